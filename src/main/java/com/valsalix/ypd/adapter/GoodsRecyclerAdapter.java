/*
 * Shows goods search results as rows with a picture, title, price and a checkbox, and tracks the
 * selection in three pieces of state that change together. mList holds the rows, map holds checked
 * state keyed by row position, and multipleFileList holds the ids of checked goods. Every checkbox
 * change updates all three and reports the id list, its size and the map through JihePosition.
 * setMapData and setDataChose let a caller restore an earlier selection. setmJihePosition must be
 * called before any checkbox changes, because the listener calls mJihePosition without a null
 * check.
 */
package com.valsalix.ypd.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.OpenRedSelectGoods;
import com.valsalix.ypd.bean.GoodsOpenRedSearchBean;
import com.valsalix.ypd.utils.MyUrlUtilsImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsRecyclerAdapter extends RecyclerView.Adapter<GoodsRecyclerAdapter.ViewHolder> {
    final OpenRedSelectGoods context;
    final List<GoodsOpenRedSearchBean.ListBean> mList;
    /**
     * Ids of the checked goods; the checkbox listener removes duplicates after each addition.
     */
    final ArrayList<String> multipleFileList = new ArrayList<>();
    ArrayList<Integer> posss = new ArrayList<>();
    /**
     * Keys are row positions, not goods ids, so a checked state stays with a position even if the
     * row at that position changes.
     */
    private final Map<Integer, Boolean> map = new HashMap<>();
    private JihePosition mJihePosition;

    /**
     * Only the rows are cleared; map and multipleFileList keep their contents.
     */
    public void clearr() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * A non-null argument is merged over the existing entries, and positions it lacks keep their
     * old value. A null argument instead marks every current row index unchecked.
     */
    public void setMapData(Map<Integer, Boolean> mapp) {
        if (mapp != null) {
            map.putAll(mapp);
        } else {
            initMap();
        }
        notifyDataSetChanged();
    }


    /**
     * Appends ids from an earlier selection without removing duplicates; an empty list is ignored,
     * and a null list throws on size().
     */
    public void setDataChose(ArrayList<String> fileIdList) {
        if (fileIdList.size() != 0) {
            multipleFileList.addAll(fileIdList);

        }
    }

    /**
     * Covers only indexes 0 to mList.size() - 1; rows added later get their entry in
     * onBindViewHolder.
     */
    private void initMap() {
        for (int i = 0; i < mList.size(); i++) {
            map.put(i, false);
        }
    }

    /**
     * Returns the live map, so changes the caller makes reach this adapter directly.
     */
    public Map<Integer, Boolean> getData() {
        return map;
    }

    public GoodsRecyclerAdapter(OpenRedSelectGoods context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    /**
     * Appends rows without touching map, so a new row takes any checked state already stored for
     * its position.
     */
    public void setData(List<GoodsOpenRedSearchBean.ListBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView does not supply layout params for the
        // item root.
        View view = View.inflate(context, R.layout.goods_sousuo_recycler_item, null);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(mList.get(position).title);
        // The price string goes through a double before display, so "12" shows as ¥12.0, and a
        // non-numeric price throws NumberFormatException.
        double price = Double.parseDouble(mList.get(position).price);
        holder.price.setText("¥" + price);
        // pic can hold several comma-separated names, and only the first is loaded. The launcher
        // icon shows while loading and on error.
        Glide.with(context).
                load(MyUrlUtilsImage.getFullURL(mList.get(position).pic.split(",")[0]))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.goodsicon);

        Log.e("aaa", mList.get(position).isChcked() + "");

        // This listener is attached before setChecked below, so rebinding a recycled checkbox to a
        // different state fires it as well, and it calls back with the stored value.
        holder.selectsp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                map.put(position, isChecked);
                if (map.get(position)) {

                    mList.get(position).setChcked(true);
                    multipleFileList.add(mList.get(position).id);
                    //数组去重
                    for (int i1 = 0; i1 < multipleFileList.size() - 1; i1++) {
                        for (int i2 = multipleFileList.size() - 1; i2 > i1; i2--) {
                            if (multipleFileList.get(i2).equals(multipleFileList.get(i1))) {
                                multipleFileList.remove(i2);
                            }
                        }
                    }
                    mList.get(position).setChcked(true);
                    // Passes the live list and map rather than copies.
                    mJihePosition.success(multipleFileList, multipleFileList.size(), map);
                    map.put(position, true);
                    mList.get(position).setChcked(true);
                } else {
                    mList.get(position).setChcked(false);
                    // remove(Object) drops the first matching id string.
                    multipleFileList.remove(mList.get(position).id);
                    mJihePosition.success(multipleFileList, multipleFileList.size(), map);
                    map.put(position, false);
                    mList.get(position).setChcked(false);
                }
            }
        });
        // Gives unseen positions a default of unchecked, so the unboxing at setChecked never meets
        // null.
        if (map.get(position) == null) {
            map.put(position, false);
        }
        holder.selectsp.setChecked(map.get(position));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView goodsicon;
        private final TextView title;
        private final TextView price;
        private final CheckBox selectsp;
        private final RadioGroup rediogroup;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsicon = itemView.findViewById(R.id.goodsicon);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            selectsp = itemView.findViewById(R.id.selectsp);
            rediogroup = itemView.findViewById(R.id.rediogroup);
        }
    }

    public void setmJihePosition(JihePosition mJihePosition) {
        this.mJihePosition = mJihePosition;
    }

    public interface JihePosition {
        void success(ArrayList<String> list, int l, Map<Integer, Boolean> map);

    }
}
