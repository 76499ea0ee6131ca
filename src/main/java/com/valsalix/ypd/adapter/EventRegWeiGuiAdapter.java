/*
 * Shows EventShowRegBean records as cards with the title, the start-to-end range, a fixed all-day
 * label, the processing time and the reject reason read from each record. setData appends to the
 * backing list and clearr empties it, so a reload calls clearr first. No click handling is
 * attached to the rows.
 */
package com.valsalix.ypd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.EventRegWeiGuiActivity;
import com.valsalix.ypd.bean.EventShowRegBean;

import java.util.ArrayList;
import java.util.List;

public class EventRegWeiGuiAdapter extends RecyclerView.Adapter<EventRegWeiGuiAdapter.ViewHolder> {
    final EventRegWeiGuiActivity context;
    final List<EventShowRegBean> mList;

    public EventRegWeiGuiAdapter(EventRegWeiGuiActivity context) {
        this.context = context;
        mList = new ArrayList<>();
    }
    /**
     * Appends after the existing rows; without a clearr before it, a second load shows the old
     * rows followed by the new ones.
     */
    public void setData(List<EventShowRegBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public void clearr() {
        mList.clear();
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public EventRegWeiGuiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        View view = View.inflate(context, R.layout.event_reg_weigui_recycler_item,null);
        return new EventRegWeiGuiAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EventRegWeiGuiAdapter.ViewHolder holder, int position) {
        holder.title.setText(mList.get(position).getTitle());
        // Start and end times appear exactly as the bean holds them, joined by a tilde, with no
        // reformatting.
        holder.datetime.setText("生效日期：" + mList.get(position).getStart_time() + "~" + mList.get(position).getEnd_time());
        holder.quantian.setText("生效时间：全天");
        // Reject time and reject reason are concatenated as-is, so a null getter result shows as
        // the text null.
        holder.chulitext.setText("处理时间：" + mList.get(position).getReject_time());
        holder.yuanyin.setText("驳回原因：" + mList.get(position).getReject_reason());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView title,datetime,zhuangtai,quantian,yuanyin,chulitext;

        public ViewHolder(View itemView) {
            super(itemView);
            chulitext=itemView.findViewById(R.id.chulitext);
            title=itemView.findViewById(R.id.title);
            zhuangtai=itemView.findViewById(R.id.zhuangtai);
            datetime=itemView.findViewById(R.id.datetime);
            quantian=itemView.findViewById(R.id.quantian);
            yuanyin=itemView.findViewById(R.id.yuanyin);
        }
    }
}
