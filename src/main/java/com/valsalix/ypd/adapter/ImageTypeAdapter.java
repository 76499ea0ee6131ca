/*
 * Shows a list of image type names, each numbered from 1, and forwards row clicks to an optional
 * listener, then redraws every row so the listener's changes show.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;

import java.util.List;

public class ImageTypeAdapter extends RecyclerView.Adapter<ImageTypeAdapter.ViewHolder> {
    private final List<String> img_types;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public ImageTypeAdapter(List<String> img_types, Context context) {
        this.img_types = img_types;
        this.mContext = context;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_img_type, viewGroup, false));
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String s = this.img_types.get(position);
        if (viewHolder != null) {
            viewHolder.tv_type_name.setText(s);
            // Numbering is one-based, so position 0 shows "1.".
            viewHolder.tv_type_position.setText((position + 1) + ".");
        }
    }

    @Override
    public int getItemCount() {
        List<String> list = this.img_types;
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView tv_type_name;
        private final TextView tv_type_position;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            tv_type_name = view.findViewById(R.id.tv_type_name);
            tv_type_position = view.findViewById(R.id.tv_type_position);

            // The holder is an inner class, so this listener can read the adapter's
            // mOnItemClickListener and call notifyDataSetChanged.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the click does nothing, not even a redraw; with one, all
                    // rows rebind after the callback.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getLayoutPosition());
                        // 当item被点击时更新UI
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
