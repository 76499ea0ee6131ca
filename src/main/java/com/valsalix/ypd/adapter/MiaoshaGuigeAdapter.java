/*
 * Abstract BaseAdapter for a list of spec entries, where each row is inflated from a layout the
 * caller chooses and filled by the subclass's bindView. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag. The holder caches child views by id, so each id is looked up
 * once per row.
 */
package com.valsalix.ypd.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsalix.ypd.bean.ShopSpecificationsDetailsBean;

import java.util.List;

/**
 * 秒杀活动的规格下拉列表；每行用 layoutRes 填充，由子类在 bindView 里绑定数据。
 */
public abstract class MiaoshaGuigeAdapter extends BaseAdapter {

    private final List<ShopSpecificationsDetailsBean> mData;
    private final int mLayoutRes;

    public MiaoshaGuigeAdapter(List<ShopSpecificationsDetailsBean> mData, int mLayoutRes) {
        this.mData = mData;
        this.mLayoutRes = mLayoutRes;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, so getItem is never asked for a position.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public ShopSpecificationsDetailsBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached; the list view
            // attaches it itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows already carry their holder in the tag, so no new lookups are needed.
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, getItem(position));
        return convertView;
    }

    /**
     * Called for every row shown, fresh or recycled; it must set every field it uses, or a
     * recycled row keeps old text.
     */
    public abstract void bindView(ViewHolder holder, ShopSpecificationsDetailsBean data);

    public static class ViewHolder {
        private final View item;
        /**
         * Cache of child views keyed by view id.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        ViewHolder(View item) {
            this.item = item;
        }

        public void setText(int id, CharSequence text) {
            View view = mViews.get(id);
            // The first call for an id searches the row and caches the result; the cast below
            // needs id to name a TextView.
            if (view == null) {
                view = item.findViewById(id);
                mViews.put(id, view);
            }
            ((TextView) view).setText(text);
        }
    }
}
