/*
 * Lists second-level category names (ErjiBean) as selectable rows, showing the one at
 * selectedPosition in red and the others in grey. The adapter itself is the click listener of
 * every row. onCreateViewHolder registers it, onBindViewHolder stores the row's position as the
 * view tag, and onClick reads that tag back and hands the list and the position to the registered
 * listener.
 */
package com.valsalix.ypd.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.ShopGoodsBean;

import java.util.List;

public class SpEeJifenleiAdapter extends RecyclerView.Adapter<SpEeJifenleiAdapter.ViewHolder>
        implements View.OnClickListener {
    //当前默认为0
    private int selectedPosition = 0;
    private final List<ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean> erjiBeans;
    public OnRecyclerItemClickListener itemClickListener;

    //定义 构造方法
    public SpEeJifenleiAdapter(List<ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean> erjiBeans) {
        this.erjiBeans = erjiBeans;
    }

    /**
     * Only stores the index; rows repaint on their next bind, so the caller must notify the
     * adapter for the highlight to move. An index outside the list highlights no row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void addOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, List erjiBeans, int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_erjifenlei, parent, false);
        // Registered once per created view. One listener serves every row because the position
        // comes from the tag, not from the view holder.
        itemView.setOnClickListener(this);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.erjifenleiname.setText(erjiBeans.get(position).getName());
        if (selectedPosition == position) {
            holder.erjifenleiname.setTextColor(Color.parseColor("#ff0000"));
            holder.hsbsfejfl.setBackgroundColor(Color.parseColor("#fd2a3d"));
        } else {
            holder.erjifenleiname.setTextColor(Color.parseColor("#393939"));
            holder.hsbsfejfl.setBackgroundColor(Color.parseColor("#434343"));
        }
        // Rewritten on every bind so that a recycled view reports its new position; onClick casts
        // this tag to int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return erjiBeans.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Passes the whole backing list so that the listener can read the clicked category
            // itself.
            itemClickListener.onItemClick(v, erjiBeans, (int) v.getTag());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView erjifenleiname;
        public final View hsbsfejfl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            erjifenleiname = itemView.findViewById(R.id.erjifenleiname);
            hsbsfejfl = itemView.findViewById(R.id.hsbsfejfl);
        }
    }
}
