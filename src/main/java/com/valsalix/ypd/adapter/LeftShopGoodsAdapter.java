/*
 * Renders goods categories. Each row shows a trimmed name and holds its own nested RecyclerView of
 * that row's getErji entries, driven by a fresh SpEeJifenleiAdapter. Styling depends only on
 * position: row 0 gets a white background and red text, and its nested list shows when it has more
 * than one sub-entry. Every other row is drawn plain with the nested list hidden. Taps do not
 * change the adapter's own state; they are posted on the default EventBus, as CategoryItemEvent
 * for a row and CategoryItemEventErji for a sub-entry.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.ShopGoodsBean;
import com.valsalix.ypd.utils.CategoryItemEvent;
import com.valsalix.ypd.utils.CategoryItemEventErji;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeftShopGoodsAdapter extends RecyclerView.Adapter<LeftShopGoodsAdapter.LeftMyViewHolder> {
    private final List<ShopGoodsBean.ResultCodeBean.GoodsBeanX> goodsBeans;
    public OnItemClickListener mOnItemClickListener;
    private final Context mContext;
    private final LayoutInflater inflater;

    private final int selectedPosition = 0;

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public LeftShopGoodsAdapter(List<ShopGoodsBean.ResultCodeBean.GoodsBeanX> goodsBeans,
                                Context mContext) {
        this.goodsBeans = goodsBeans;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public LeftShopGoodsAdapter.LeftMyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeftShopGoodsAdapter.LeftMyViewHolder(
                inflater.inflate(R.layout.item_left_shopgoods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final LeftShopGoodsAdapter.LeftMyViewHolder holder, final int position) {
        holder.item.setText(goodsBeans.get(position).getName().trim());
        if (position == 0) {
            holder.llViewHolder.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.item.setTextColor(Color.parseColor("#ff0000"));
            holder.hsbsf.setBackgroundColor(Color.parseColor("#ffffff"));
            // The nested list needs at least two entries to show; with zero or one it stays GONE.
            if (goodsBeans.get(position).getErji().size() > 1) {
                holder.mGroup.setVisibility(View.VISIBLE);
            } else {
                holder.mGroup.setVisibility(View.GONE);
            }
        } else {
            holder.llViewHolder.setBackgroundColor(Color.TRANSPARENT);
            holder.item.setTextColor(Color.parseColor("#393939"));
            holder.hsbsf.setBackgroundColor(Color.TRANSPARENT);
            holder.mGroup.setVisibility(View.GONE);
        }

        // The layout manager and child adapter are rebuilt on every bind so a recycled holder
        // never shows another row's sub-entries; stackFromEnd lays the inner items out from the
        // bottom.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setStackFromEnd(true);
        holder.mGroup.setLayoutManager(manager);
        holder.mGroup.setHasFixedSize(true);
        holder.mGroup.setNestedScrollingEnabled(false);
        final SpEeJifenleiAdapter erfladapter = new SpEeJifenleiAdapter(goodsBeans.get(position).getErji());
        holder.mGroup.setAdapter(erfladapter);
        // position1 is the sub-entry index inside this row and position is the row index captured
        // at bind time. Tapping the third sub-entry of row 4 marks index 2 selected, redraws the
        // child list and posts CategoryItemEventErji(2, 4).
        erfladapter.addOnItemClickListener(new SpEeJifenleiAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, List data, final int position1) {
                erfladapter.setSelectedPosition(position1);
                erfladapter.notifyDataSetChanged();
                EventBus.getDefault().post(new CategoryItemEventErji(position1, position));
            }
        });

        // A row tap re-applies the more-than-one rule to show or hide the nested list, then posts
        // CategoryItemEvent with the bound row index; the colours stay as they were bound.
        holder.llViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsBeans.get(position).getErji().size() > 1) {
                    holder.mGroup.setVisibility(View.VISIBLE);
                } else {
                    holder.mGroup.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new CategoryItemEvent(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return goodsBeans != null ? goodsBeans.size() : 0;
    }

    /**
     * Finds the row's views once at creation; llViewHolder is package-visible and the rest are
     * private.
     */
    public static class LeftMyViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mGroup;
        private final TextView item;
        private final View hsbsf;
        final RelativeLayout llViewHolder;


        public LeftMyViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            hsbsf = itemView.findViewById(R.id.hsbsf);
            mGroup = itemView.findViewById(R.id.rl_group);
            llViewHolder = itemView.findViewById(R.id.item_layout);
        }
    }
}
