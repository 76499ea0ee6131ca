/*
 * Shows a list of Bluetooth devices in a RecyclerView, one row per BluetoothDevice with its name,
 * and reports row taps to an optional listener. The caller passes the device list in the
 * constructor, and the adapter reads that same list on every bind and count. Changes to the list
 * therefore appear only after the caller notifies the adapter.
 */
package com.valsalix.ypd.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;

import java.util.List;

public class LanYaAdapter extends RecyclerView.Adapter<LanYaAdapter.LanYaViewHolder>{
    private final List<BluetoothDevice> devices;
    /**
     * Null until setOnItemClickListener is called; while it is null, the check in onBindViewHolder
     * ignores taps.
     */
    public OnItemClickListener mOnItemClickListener;
    private final Context mContext;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public LanYaAdapter(Context context, List<BluetoothDevice> devices) {
        this.mContext = context;
        this.devices = devices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public LanYaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while RecyclerView does the attaching.
        return new LanYaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lanya, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final LanYaViewHolder holder, final int position) {
        BluetoothDevice device = devices.get(position);
        holder.tv_lanya_name.setText(device.getName());
        // The tap target is the ll_lanya_list layout, and the listener receives the position
        // captured when this row was bound.
        holder.ll_lanya_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return devices != null ? devices.size() : 0;
    }

    public static class LanYaViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_lanya_name;
        private final TextView tv_lanya_state;
        private final LinearLayout ll_lanya_list;

        public LanYaViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_lanya_name = itemView.findViewById(R.id.tv_lanya_name);
            tv_lanya_state = itemView.findViewById(R.id.tv_lanya_state);
            ll_lanya_list = itemView.findViewById(R.id.ll_lanya_list);

        }
    }

}
