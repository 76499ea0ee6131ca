/*
 * Binds opening-hour periods to rows with a switch, a delete button and a tap area for editing.
 * The rows do not change the backend themselves. The switch and the delete button post
 * MessageEventTime events carrying the period id, and a tap opens Tankuangactivity with the parsed
 * hours and minutes. The overlay image follows the enabled state: it is shown while a period is
 * off.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.Tankuangactivity;
import com.valsalix.ypd.bean.TimeBean;
import com.valsalix.ypd.utils.MessageEventTime;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShijianguanliAdapter extends RecyclerView.Adapter {
    private final Context mcontext;
    /**
     * Row order matches this list; removeData changes it directly.
     */
    private final List<TimeBean> mnclbListnr;
    public ShijianguanliAdapter(Context mcontext, List<TimeBean> mnclbListnr) {
        this.mcontext = mcontext;
        this.mnclbListnr = mnclbListnr;
    }
    @Override
    public ShijianguanliAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int Type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yingyeshijactivityitem, viewGroup, false);
        ShijianguanliAdapter.ViewHolder holder = new ShijianguanliAdapter.ViewHolder(view);
        return holder;
    }
    /**
     * The caller must pass a valid index; removing and then notifying lets RecyclerView animate
     * only that row.
     */
    public void removeData(int position){
        mnclbListnr.remove(position);
        //删除动画
        notifyItemRemoved(position);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewAHolder = (ShijianguanliAdapter.ViewHolder) holder;
        if (viewAHolder != null) {
            try {
                String time_open=mnclbListnr.get(position).time_open;
                String time_over=mnclbListnr.get(position).time_over;
                final String id=mnclbListnr.get(position).id;
                // Times are "hour:minute" strings; "08:30" gives 8 and 30, and "22:05" gives 22
                // and 5.
                String tbjsks[]=time_open.split(":");
                final int ksint= Integer.parseInt(tbjsks[0]);
                final int kfint= Integer.parseInt(tbjsks[1]);
                String tbjsjs[]=time_over.split(":");
                final int jsint= Integer.parseInt(tbjsjs[0]);
                final int jfint= Integer.parseInt(tbjsjs[1]);
                viewAHolder.kstimes.setText(time_open);
                viewAHolder.jstimes.setText(time_over);
                // Clearing the old listener first stops setChecked below from firing a recycled
                // row's listener and posting a false toggle event.
                viewAHolder.sb_default.setOnCheckedChangeListener(null);
                // State "0" means disabled: overlay shown, switch off; any other value counts as
                // enabled.
                if (mnclbListnr.get(position).state.equals("0")) {
                     //状态为零，蒙版出现，switch为false
                    viewAHolder.mengbanimg.setVisibility(View.VISIBLE);
                    viewAHolder.sb_default.setChecked(false);
                } else {
                    //状态为1，蒙版不出现，switch为true
                    viewAHolder.sb_default.setChecked(true);
                    viewAHolder.mengbanimg.setVisibility(View.GONE);
                }
                //switch的监听
                viewAHolder.sb_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The first event argument "2" marks a toggle, the last carries the new
                        // state, "1" on or "0" off, for the period id.
                        if (isChecked) {
                            viewAHolder.mengbanimg.setVisibility(View.GONE);
                            MessageEventTime messageEventTime = new MessageEventTime("2", id, "1");
                            EventBus.getDefault().post(messageEventTime);
                        } else {
                            viewAHolder.mengbanimg.setVisibility(View.VISIBLE);
                            MessageEventTime messageEventTime = new MessageEventTime("2", id, "0");
                            EventBus.getDefault().post(messageEventTime);
                        }
                    }
                });
                viewAHolder.tv_deletesj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "1" asks the subscriber to delete this id; the row is not removed
                        // here, removeData does that.
                        EventBus.getDefault().post(new MessageEventTime("1", id, ""));
                    }
                });
                viewAHolder.djre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击进入设置界面修改时间
                        Intent intent=new Intent();
                        // The four parsed parts go out as ints; pd 0 marks editing an existing
                        // period, identified by id.
                        intent.putExtra("ks",ksint);
                        intent.putExtra("kf",kfint);
                        intent.putExtra("js",jsint);
                        intent.putExtra("jf",jfint);
                        intent.putExtra("pd",0);//0代表修改
                        intent.putExtra("id",id);
                        intent.setClass(mcontext, Tankuangactivity.class);
                        mcontext.startActivity(intent);
                    }
                });
            } catch (Exception e) {
            }
        }
    }
    @Override
    public int getItemCount() {
        // The list must not be null, as size is called on it directly.
        return mnclbListnr.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout item_layout;
        private final SwitchButton sb_default;
        public final TextView kstimes;
        public final TextView jstimes;
        public final RelativeLayout djre;
        public final TextView tv_deletesj;
        private final ImageView mengbanimg;
        public ViewHolder(View itemView) {
            super(itemView);
            sb_default = itemView.findViewById(R.id.sb_default);
            item_layout = itemView.findViewById(R.id.item_layout);
            kstimes = itemView.findViewById(R.id.kstimes);
            jstimes = itemView.findViewById(R.id.jstimes);
            djre = itemView.findViewById(R.id.djre);
            tv_deletesj = itemView.findViewById(R.id.tv_deletesj);
            mengbanimg = itemView.findViewById(R.id.mengbanimg);
        }
    }
}
