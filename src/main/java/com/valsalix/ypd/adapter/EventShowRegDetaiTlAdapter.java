/*
 * Lists the ReducesBean entries of one event and shows the full and reduce amounts only for
 * entries that carry no subsidy. Each row starts hidden and is shown only when subsidies is "0"
 * and agent_subsidy is "0.0". EventShowRegDetailAdapter applies the opposite of the same test to
 * the same bean type. setData appends and clearr empties, so a reload clears first.
 */
package com.valsalix.ypd.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.EventRegDetailsActivity;
import com.valsalix.ypd.bean.EventShowRegBean;

import java.util.ArrayList;
import java.util.List;

public class EventShowRegDetaiTlAdapter extends RecyclerView.Adapter<EventShowRegDetaiTlAdapter.ViewHolder>{

        final EventRegDetailsActivity context;
        final List<EventShowRegBean.ReducesBean> mList;

public EventShowRegDetaiTlAdapter(EventRegDetailsActivity context) {
        this.context = context;
        mList = new ArrayList<>();
        }
public void clearr() {
        mList.clear();
        notifyDataSetChanged();
    }

        public void setData(List<EventShowRegBean.ReducesBean> list) {
                mList.addAll(list);
                notifyDataSetChanged();
        }
        @NonNull
        @Override
        public EventShowRegDetaiTlAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(context, R.layout.event_shou_reg_detail_adapter_ti_item,null);
                return new EventShowRegDetaiTlAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull EventShowRegDetaiTlAdapter.ViewHolder holder, int position) {
                // 仅在没有补贴时显示满减
                holder.tiao.setVisibility(View.GONE);
                // The test compares exact strings, so an agent_subsidy of "0" or "0.00" counts as
                // subsidised and the row stays hidden. A null getter result would throw here.
                if (mList.get(position).getSubsidies().equals("0") && mList.get(position).getAgent_subsidy().equals("0.0")) {
                        // Visibility is reset to GONE just above because holders are recycled.
                        // Without that reset, a row shown for an unsubsidised entry would stay
                        // visible when rebound to a subsidised one.
                        holder.tiao.setVisibility(View.VISIBLE);

                        // Concatenating with an empty string turns the getter values into text for
                        // setText; a null value would show as the text null.
                        holder.mane.setText(""+mList.get(position).getFull());
                        holder.jiane.setText(""+mList.get(position).getReduce());
                        Log.e("aaa","zhi满"+mList.get(position).getFull()+"zhi减"+mList.get(position).getReduce());
                }

        }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
                private final TextView mane,jiane;

                private final LinearLayout tiao;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mane=itemView.findViewById(R.id.mane);
            jiane=itemView.findViewById(R.id.jiane);
            tiao=itemView.findViewById(R.id.tiao);
        }
    }
}
