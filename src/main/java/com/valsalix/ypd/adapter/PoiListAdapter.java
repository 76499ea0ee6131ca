/*
 * Lists AMap points of interest in a ListView, each row showing a title and a snippet, with the
 * first row's title prefixed by a blue tag.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.valsalix.ypd.R;

import java.util.ArrayList;
import java.util.List;

public class PoiListAdapter extends BaseAdapter {
    private final Context ctx;

    /**
     * Owned by the adapter and filled only through reset, which copies the given items into it.
     */
    private final List<PoiItem> list;
    public PoiListAdapter(Context context) {
        ctx = context;
        list = new ArrayList<>();


    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces every row. data must not be null, because ArrayList.addAll throws
     * NullPointerException on null.
     */
    public void reset(List<PoiItem> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the item id.
        return i;
    }

    private static class ViewHolder {
        TextView poititle, poimiaoshu;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled: a new view is inflated, and its two TextViews are cached in a
        // ViewHolder tag, only when no old view is passed in.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(ctx, R.layout.maplistview_item, null);
            holder.poititle = (TextView) view.findViewById(R.id.poititle);
            holder.poimiaoshu = (TextView) view.findViewById(R.id.poimiaoshu);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PoiItem poi = list.get(i);
        // Every other row sets plain text in the else branch, so a recycled view never keeps the
        // span from row 0. Example: a first title of Park shows [当前]Park with characters 0 to 3
        // coloured.
        if (i == 0) {
            String head = "[当前]";
            SpannableStringBuilder sb = new SpannableStringBuilder(head + poi.getTitle());
            //第一项前4个字符“[当前]”变蓝
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#65A3E0")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.poititle.setText(sb);
        } else {
            holder.poititle.setText(poi.getTitle());
        }
        //设置 poi msg
        holder.poimiaoshu.setText(poi.getSnippet());
        return view;
    }
}
