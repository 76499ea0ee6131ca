/*
 * Feeds a list widget with goods search results. Each row shows a title, a yuan price, the first
 * image and a checkbox. setData appends rows and rebuilds a static map from position to boolean
 * with every entry false. getView then sets each row's checkbox from that map, so the checked
 * state lives in the map and not in the recycled views.
 */
package com.valsalix.ypd.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.OpenRedSelectGoods;
import com.valsalix.ypd.bean.GoodsOpenRedSearchBean;
import com.valsalix.ypd.utils.MyUrlUtilsImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListSelectAdapter extends BaseAdapter {

    final OpenRedSelectGoods context;
    final List<GoodsOpenRedSearchBean.ListBean> mList;
    private LayoutInflater inflater = null;
    /**
     * Static, so one map is shared by every instance of this adapter. Keys are list positions and
     * values are the checkbox states that getView shows. It stays null until setData or
     * setIsSelected first runs.
     */
    private static HashMap<Integer, Boolean> isSelected;


    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        ListSelectAdapter.isSelected = isSelected;
    }

    public ListSelectAdapter(OpenRedSelectGoods context) {
        this.context = context;
        mList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Marks every current position from 0 to size-1 as unchecked, so it has to run after the items
     * are added.
     */
    private void initDate() {
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, false);
        }
    }

    /**
     * Removes the items but leaves the selection map as it is; the next setData replaces it.
     */
    public void clearr() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, and the map is recreated for the whole combined list, so
     * earlier checks are lost. For example, 3 old items plus 2 new ones give keys 0-4, all false.
     */
    public void setData(List<GoodsOpenRedSearchBean.ListBean> list) {
        mList.addAll(list);
        isSelected = new HashMap<Integer, Boolean>();
        initDate();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = convertView;
        final ViewHolder holder;
        // Only a freshly inflated row looks up its child views and caches them in the ViewHolder
        // tag; recycled rows reuse that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            mView = inflater.inflate(R.layout.goods_sousuo_recycler_item, null);
            holder.goodsicon = (ImageView) mView.findViewById(R.id.goodsicon);
            holder.title = (TextView) mView.findViewById(R.id.title);
            holder.price = (TextView) mView.findViewById(R.id.price);
            holder.selectsp = (CheckBox) mView.findViewById(R.id.selectsp);
            holder.rediogroup = (RadioGroup) mView.findViewById(R.id.rediogroup);

            mView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(mList.get(position).title);

        // Parsing to double reformats the number, so "12" shows as "¥12.0". Non-numeric text
        // throws here.
        double price = Double.parseDouble(mList.get(position).price);

        holder.price.setText("¥" + price);
        // Loads only the first entry of the comma-separated pic field, so "a.jpg,b.jpg" loads
        // "a.jpg". The launcher icon shows while loading and on error.
        Glide.with(context).load(MyUrlUtilsImage.getFullURL(mList.get(position).pic.split(",")[0])).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.goodsicon);
        // Both branches set the checkbox to the stored flag, so a recycled row never keeps the
        // previous row's checked state.
        if (getIsSelected().get(position) ) {
            holder.selectsp.setChecked(getIsSelected().get(position));
        } else if (!getIsSelected().get(position)) {
            holder.selectsp.setChecked(getIsSelected().get(position));
        }
        Log.e("aaa",mList.get(position).isChcked()+"");

        return mView;
    }

    public static class ViewHolder {
        public TextView tv = null;
        public CheckBox cb = null;
        public ImageView goodsicon = null;
        public TextView title = null;
        public TextView price = null;
        public CheckBox selectsp = null;
        public RadioGroup rediogroup = null;
    }
}
