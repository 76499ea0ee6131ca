/*
 * Lists past feedback entries, with each row showing the content above its submit time. Rows are
 * built in code as a vertical LinearLayout with two TextViews rather than inflated. The holder
 * kept in the row's tag lets recycled rows skip that setup.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsalix.ypd.bean.YijianfankuisujuBean;

import java.util.List;

/**
 * 意见反馈历史列表：每行显示反馈内容和提交时间，行视图在代码里建。
 */
public class YiyianfankuiAdapte extends BaseAdapter {
    private final Context mContext;
    private final List<YijianfankuisujuBean> mList;

    public YiyianfankuiAdapte(Context mContext, List<YijianfankuisujuBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            // 12 dp turned into pixels; at density 2.0 the padding is 24 px on each side.
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            holder.content = new TextView(mContext);
            holder.content.setTextColor(Color.parseColor("#333333"));
            // The one-argument setTextSize takes sp, so 15 and 12 scale with the user's font size.
            holder.content.setTextSize(15);
            holder.time = new TextView(mContext);
            holder.time.setTextColor(Color.parseColor("#999999"));
            holder.time.setTextSize(12);
            row.addView(holder.content);
            row.addView(holder.time);
            view = row;
            // The holder is stored on the row so later calls can recover both TextViews.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both texts are set on every call, so a recycled row never shows another entry's data.
        YijianfankuisujuBean bean = mList.get(position);
        holder.content.setText(bean.content);
        holder.time.setText(bean.add_time);
        return view;
    }

    static class ViewHolder {
        private TextView content;
        private TextView time;
    }
}
