/*
 * Shows EventRegBaomingBean records in a RecyclerView as cards with title, content, remaining time
 * and a date range, and passes taps on the baoming area to a listener that the host sets. setData
 * appends to the backing list and clearr empties it, so a reload has to call clearr first or rows
 * repeat. Each row's state value picks which of baoming and yicanjia is visible, and datetime cuts
 * the start and end timestamps down to the date part.
 */
package com.valsalix.ypd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.EventRegActivity;
import com.valsalix.ypd.bean.EventRegBaomingBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventRegAdapter extends RecyclerView.Adapter<EventRegAdapter.ViewHolder> {
    final EventRegActivity context;
    final List<EventRegBaomingBean> mList;


    public EventRegAdapter(EventRegActivity context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    /**
     * Empties the backing list and redraws every row. setData only appends, so calling this first
     * is what stops a refresh from duplicating rows.
     */
    public void clearr(){
        mList.clear();
        notifyDataSetChanged();
    }
    /**
     * Adds the given records after any existing ones and redraws the whole list rather than
     * notifying only the inserted range.
     */
    public void setData(List<EventRegBaomingBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EventRegAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params on the item root are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.event_reg_adapter_item,null);
        return new EventRegAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.titletext.setText(mList.get(position).getTitle());
        holder.messagetext.setText(mList.get(position).getContent());
        holder.endtimetext.setText("距结束报名还剩"+mList.get(position).getOver_time());
        // Both ends pass through datetime, so a value shaped like yyyy-MM-dd HH:mm:ss loses its
        // time part, and a value in any other shape is shown unchanged.
        holder.timetext.setText("生效日期:"+datetime(mList.get(position).getStart_time())+"至"+datetime(mList.get(position).getEnd_time()));

        holder.baoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // monClicklistener has to be set through setMonClicklistener before the first tap.
                // The row's id, start_time, end_time and gb_time are read at the position captured
                // when the row was bound.
                monClicklistener.success(mList.get(position).getId(),
                        mList.get(position).getStart_time(),
                        mList.get(position).getEnd_time(),
                        mList.get(position).getGb_time());

            }
        });

        // Only a state of exactly "0" shows baoming and hides yicanjia. Any other value does the
        // reverse, and both branches set both views, so a recycled holder never keeps the old
        // visibility.
        if (mList.get(position).getState().equals("0")){
            holder.baoming.setVisibility(View.VISIBLE);
            holder.yicanjia.setVisibility(View.GONE);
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
        private final TextView titletext,endtimetext;
        private final RelativeLayout baoming;
        private final TextView messagetext,timetext,yicanjia;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titletext=itemView.findViewById(R.id.titletext);
            endtimetext=itemView.findViewById(R.id.endtimetext);
            baoming=itemView.findViewById(R.id.baoming);
            messagetext=itemView.findViewById(R.id.messagetext);
            timetext=itemView.findViewById(R.id.timetext);
            yicanjia=itemView.findViewById(R.id.yicanjia);

        }
    }

    private EventRegAdapter.onClicklistener monClicklistener;

    public void setMonClicklistener(EventRegAdapter.onClicklistener monClicklistener) {
        this.monClicklistener = monClicklistener;
    }
    public interface onClicklistener {
        void success(String baomingid,String starttime,String endtime,String futime);
    }
    /**
     * Parses with yyyy-MM-dd HH:mm:ss and formats the result again with yyyy-MM-dd, building a new
     * formatter on each call. On a ParseException it logs the trace and returns the input as it
     * came in.
     */
    public String datetime(String mTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(mTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return mTime;
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd");
// 转换成yyyy-MM-dd格式的日期
        String da = sdf.format(date);
        return da;

    }

}
