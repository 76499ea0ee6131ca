/*
 * Lists the ReducesBean entries of one event and, for each entry with any subsidy, shows the full
 * and reduce amounts plus a summary that splits the reduction into a platform subsidy and the
 * merchant's share. Entries whose subsidies is "0" and agent_subsidy is "0.0" get a hidden
 * yincang, the opposite of the test in EventShowRegDetaiTlAdapter. setData appends and clearr
 * empties, so a reload clears first.
 */
package com.valsalix.ypd.adapter;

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

public class EventShowRegDetailAdapter extends RecyclerView.Adapter<EventShowRegDetailAdapter.ViewHolder>{

        final EventRegDetailsActivity context;
        final List<EventShowRegBean.ReducesBean> mList;

public EventShowRegDetailAdapter(EventRegDetailsActivity context) {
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
    public EventShowRegDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(context, R.layout.event_shou_reg_detail_adapter_item,null);
                return new EventShowRegDetailAdapter.ViewHolder(view);
        }

    @Override
    public void onBindViewHolder(@NonNull EventShowRegDetailAdapter.ViewHolder holder, int position) {
                // 有补贴时显示补贴与商家承担金额
                if (mList.get(position).getSubsidies().equals("0") && mList.get(position).getAgent_subsidy().equals("0.0")) {

            // Hiding yincang here matters because holders are recycled and the other branch sets
            // it visible.
            holder.yincang.setVisibility(View.GONE);
                }else {
                        holder.yincang.setVisibility(View.VISIBLE);

                        holder.mane.setText(""+mList.get(position).getFull());
                        holder.jiane.setText(""+mList.get(position).getReduce());

                        // The platform subsidy is subsidies plus agent_subsidy as floats, and the
                        // merchant share is reduce minus that sum. For example, reduce "10",
                        // subsidies "3" and agent_subsidy "2" give platform 5.0 and merchant 5.0,
                        // printed in float form. A non-numeric value makes Float.parseFloat throw
                        // NumberFormatException, which nothing here catches.
                        holder.textbutie.setText("最终满减：满"
                                        +mList.get(position).getFull()+"减"
                                        +mList.get(position).getReduce()
                                        +"（平台补贴"+(
                                        Float.parseFloat(mList.get(position).getSubsidies())+
                                                Float.parseFloat(mList.get(position).getAgent_subsidy())
                                )+"元，商家承担"+( Float.parseFloat( mList.get(position).getReduce()  )-
                                 (   Float.parseFloat(mList.get(position).getAgent_subsidy())+
                                         Float.parseFloat(mList.get(position).getSubsidies())    )   )+"元）"

                                        );
                }

    }

        @Override
        public int getItemCount() {
                return mList.size();
        }

public static class ViewHolder extends RecyclerView.ViewHolder{
                private final TextView mane,jiane,textbutie;

                private final LinearLayout yincang;

public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mane=itemView.findViewById(R.id.mane);
            jiane=itemView.findViewById(R.id.jiane);
            textbutie=itemView.findViewById(R.id.textbutie);
                        yincang=itemView.findViewById(R.id.yincang);

        }
        }
}
