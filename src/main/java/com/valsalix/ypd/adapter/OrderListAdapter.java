/*
 * Shows each OrderListBean.OrderBean as a row with its receive time, its order number prefixed
 * with "#", the market title and address, the delivery address and the order id. Rows whose delay
 * equals "1" get red time text and a visible marker image. All other rows get grey text and the
 * marker removed. The list is held as given and is never changed here, and no click handling is
 * attached.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.OrderListBean;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {
    private final List<OrderListBean.OrderBean> mList;
    private final Context mContext;

    public OrderListAdapter(Context mContext, List<OrderListBean.OrderBean> ddlist) {
        this.mContext = mContext;
        this.mList = ddlist;
    }

    @Override
    public OrderListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_alreadycompletednew, parent, false));
    }

    @Override
    public void onBindViewHolder(final OrderListAdapter.MyViewHolder holder, int position) {
        // The list is non-null whenever this runs, because getItemCount reports 0 rows for a null
        // list, so no bind happens.
        OrderListBean.OrderBean bean = mList.get(position);
        holder.textsdsj.setText(bean.shouhuo_time);
        holder.textdanhao.setText("#" + bean.order_on);
        // Both branches set the colour and the visibility because recycled holders keep the state
        // of the previous row. Without the else, red text or the marker from a delayed order would
        // show on a normal one.
        if (bean.delay.equals("1")) {
            holder.textsdsj.setTextColor(Color.parseColor("#db2b14"));
            holder.imag_cs.setVisibility(View.VISIBLE);
        } else {
            holder.textsdsj.setTextColor(Color.parseColor("#4d4d4d"));
            holder.imag_cs.setVisibility(View.GONE);
        }
        holder.sjtitle.setText(bean.marketTitle);
        holder.sjaddress.setText(bean.marketAddress);
        holder.khaddress.setText(bean.sh_address);
        holder.textddh.setText(bean.orderId);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView textsdsj;
        private final TextView textdanhao;
        private final ImageView imag_cs;
        private final TextView sjtitle;
        private final TextView sjaddress;
        private final TextView khaddress;
        private final TextView textddh;
        private final RelativeLayout relativexq;


        public MyViewHolder(View itemView) {
            super(itemView);
            textsdsj = itemView.findViewById(R.id.textsdsj);
            textdanhao = itemView.findViewById(R.id.textdanhao);
            imag_cs = itemView.findViewById(R.id.imag_cs);
            sjtitle = itemView.findViewById(R.id.sjtitle);
            sjaddress = itemView.findViewById(R.id.sjaddress);
            khaddress = itemView.findViewById(R.id.khaddress);
            textddh = itemView.findViewById(R.id.textddh);
            relativexq = itemView.findViewById(R.id.relativexq);

        }



    }
}
