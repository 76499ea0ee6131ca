/*
 * Lists LianMengHongBaoBean entries in its own list, which starts empty, grows through setData and
 * is emptied by clearr. Each bound row shows the title, a day count from getGb_time, and a
 * start-to-end range whose timestamps datetime shortens to dates. Tapping baoming forwards the
 * entry's id, sign and redpack_threshold to the listener given to setMonClicklistener. That
 * listener must be set before any such tap, because it is called without a null check. Whether
 * baoming, yicanjia and yijieshu are shown depends on the entry's state and update_time.
 */
package com.valsalix.ypd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.LianMengHongBao_activity;
import com.valsalix.ypd.bean.LianMengHongBaoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LianMengHongBaoAdapter extends RecyclerView.Adapter<LianMengHongBaoAdapter.ViewHolder> {
    private onClicklistener monClicklistener;

    final LianMengHongBao_activity context;
    final List<LianMengHongBaoBean> mList;

    public LianMengHongBaoAdapter(LianMengHongBao_activity context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    public void clearr(){
        mList.clear();
        notifyDataSetChanged();

    }

    /**
     * Appends to the current items rather than replacing them; call clearr first to replace the
     * whole list.
     */
    public void setData(List<LianMengHongBaoBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LianMengHongBaoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.hong_bao_adapter_item, null);
        return new LianMengHongBaoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titletext.setText(mList.get(position).getTitle());
        holder.endtimetext.setText("距结束报名还剩"+mList.get(position).getGb_time()+"天");
        // Both ends of the range go through datetime, so an end that does not parse is shown as
        // its raw text.
        holder.timetext.setText("生效日期:"+datetime(mList.get(position).getStart_time())+"至"+datetime(mList.get(position).getEnd_time()));

        holder.baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry at the position captured when this row was bound.
                monClicklistener.success(mList.get(position).getId(),
                        mList.get(position).getSign(),
                        mList.get(position).getRedpack_threshold());
            }
        });

        // Visibility is reset on every bind because holders are reused between rows.
        holder.baoming.setVisibility(View.VISIBLE);
        holder.yijieshu.setVisibility(View.GONE);
        if (mList.get(position).getState().equals("0")){
            // Each pass sets all three views, so the pass where i equals position decides the
            // result: an empty update_time shows baoming, and any other value shows yijieshu.
            for (int i = 0;i<=position;i++){
                if (mList.get(i).getUpdate_time().equals("")){
                    holder.baoming.setVisibility(View.VISIBLE);
                    holder.yicanjia.setVisibility(View.GONE);
                    holder.yijieshu.setVisibility(View.GONE);

                }else if (!mList.get(i).getUpdate_time().equals("")){
                    holder.baoming.setVisibility(View.GONE);
                    holder.yicanjia.setVisibility(View.GONE);
                    holder.yijieshu.setVisibility(View.VISIBLE);

                }
            }

        }else {
            holder.baoming.setVisibility(View.GONE);
            holder.yicanjia.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView titletext;
        private final TextView endtimetext;
        private final TextView timetext;
        private final RelativeLayout baoming;
        private final TextView yicanjia;
        private final RelativeLayout relative_lianmeng;
        private final TextView yijieshu;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titletext = itemView.findViewById(R.id.titletext);
            endtimetext = itemView.findViewById(R.id.endtimetext);
            baoming = itemView.findViewById(R.id.baoming);
            timetext = itemView.findViewById(R.id.timetext);
            yicanjia = itemView.findViewById(R.id.yicanjia);
            yijieshu = itemView.findViewById(R.id.yijieshu);
            relative_lianmeng = itemView.findViewById(R.id.relative_lianmeng);
        }
    }

    public interface onClicklistener{
        void success(String id,String sgin,String redpack_threshold);
    }

    public void setMonClicklistener(onClicklistener monClicklistener) {
        this.monClicklistener = monClicklistener;
    }


    /**
     * 时间转换
     */
    public String datetime(String endtime) {
        // Both formatters are created per call, so no SimpleDateFormat instance is shared across
        // calls or threads. Text in the "yyyy-MM-dd HH:mm:ss" form comes back as its "yyyy-MM-dd"
        // part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(endtime);
        } catch (ParseException e) {
            // On a parse failure date stays null and the original text is returned as is.
            e.printStackTrace();
        }
        if (date == null) {
            return endtime;
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

        return sdf1.format(date);
    }
}
