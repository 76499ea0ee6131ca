/*
 * Holds LianMengHongBaoCreateBean items in its own list, which starts empty, grows through setData
 * and is emptied by clearr. It inflates one event_reg_adapter_item row per item. The view holder
 * looks up the row's text views and baoming layout once. A four-string listener can be registered
 * through setMonClicklistener, and datetime shortens "yyyy-MM-dd HH:mm:ss" text to its date part.
 */
package com.valsalix.ypd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.LianMengHongBaoCreateActivity;
import com.valsalix.ypd.bean.LianMengHongBaoCreateBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LianMengHongBaoCreateAdapter extends RecyclerView.Adapter<LianMengHongBaoCreateAdapter.ViewHolder> {

    private onClicklistener monClicklistener;
    final LianMengHongBaoCreateActivity context;
    final List<LianMengHongBaoCreateBean> mList;

    public LianMengHongBaoCreateAdapter(LianMengHongBaoCreateActivity context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    public void clearr(){
        mList.clear();
        notifyDataSetChanged();

    }

    /**
     * Appends rather than replaces, so a caller that wants a fresh list calls clearr first.
     */
    public void setData(List<LianMengHongBaoCreateBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LianMengHongBaoCreateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row has no layout params of its own and RecyclerView
        // supplies defaults.
        View view = View.inflate(context, R.layout.event_reg_adapter_item, null);
        return new LianMengHongBaoCreateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count comes straight from mList, so it is zero until setData adds items.
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView titletext;
        private final TextView endtimetext;
        private final TextView timetext;
        private final TextView messagetext;
        private final RelativeLayout baoming;
        private final TextView yicanjia;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titletext = itemView.findViewById(R.id.titletext);
            endtimetext = itemView.findViewById(R.id.endtimetext);
            baoming = itemView.findViewById(R.id.baoming);
            messagetext = itemView.findViewById(R.id.messagetext);
            timetext = itemView.findViewById(R.id.timetext);
            yicanjia = itemView.findViewById(R.id.yicanjia);
        }
    }

    public interface onClicklistener{
        void success(String id,String sgin,String redpack_threshold,String text);
    }

    public void setMonClicklistener(onClicklistener monClicklistener) {
        this.monClicklistener = monClicklistener;
    }


    /**
     * 时间转换
     */
    public String datetime(String endtime) {
        // A fresh formatter on each call means no instance is shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(endtime);
        } catch (ParseException e) {
            // On a parse failure the original text is returned as is.
            e.printStackTrace();
            // Returning from the catch means the formatting below runs only on a date that parsed.
            return endtime;
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

        return sdf1.format(date);
    }
}
