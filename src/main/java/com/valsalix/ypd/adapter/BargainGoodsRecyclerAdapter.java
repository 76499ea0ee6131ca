/*
 * Shows goods in a RecyclerView for the bargain-goods chooser, each row giving title, price,
 * stock, sales count and a first image. The adapter owns its list: clearr empties it and setData
 * appends a page, and both trigger a full refresh. Binding reads the item at the bound position. A
 * tap sends that item's raw fields to the callback registered through setmbargainJihePosition,
 * which must be set before rows can be tapped because the click handler calls it without a null
 * check.
 */
package com.valsalix.ypd.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.ChooseBargainGoods;
import com.valsalix.ypd.bean.GoodsOpenRedSearchBean;
import com.valsalix.ypd.utils.MyUrlUtilsImage;

import java.util.ArrayList;
import java.util.List;

public class BargainGoodsRecyclerAdapter extends RecyclerView.Adapter<BargainGoodsRecyclerAdapter.ViewHolder> {
    final List<GoodsOpenRedSearchBean.ListBean> mList;
    final ChooseBargainGoods context;

    public BargainGoodsRecyclerAdapter(ChooseBargainGoods context) {
        this.context = context;
        // The adapter's own list, so setData copies the caller's entries rather than sharing the
        // caller's list.
        mList = new ArrayList<>();
    }
    public void clearr() {
        mList.clear();
        notifyDataSetChanged();
    }
    public void setData(List<GoodsOpenRedSearchBean.ListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout_ attributes of the item XML's root.
        View view = View.inflate(context, R.layout.goods_bargainsou_recycler_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.title.setText(mList.get(position).title);
        // The price string is parsed and printed back, so "12" shows as "¥12.0" and "12.50" as
        // "¥12.5"; a null or non-numeric price throws out of the bind.
        double v =Double.parseDouble( mList.get(position).price);
        holder.price.setText("¥" + v);
        holder.kucun.setText("库存 " + mList.get(position).repertory);
        holder.yishou.setText("已售 "+mList.get(position).sales_number);
        // pic holds comma-separated paths and only the first is shown, e.g. "a.jpg,b.jpg" loads
        // "a.jpg"; the launcher icon appears while loading and on failure.
        Glide.with(context).load(MyUrlUtilsImage.getFullURL(mList.get(position).pic.split(",")[0])).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.goodsicon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound. pic is passed whole with every
                // path, and price is passed as the original unparsed string.
                mbargainJihePosition.success(
               mList.get(position).market_id
                ,mList.get(position).id
                ,mList.get(position).pic
                ,mList.get(position).price
                ,mList.get(position).repertory
                ,mList.get(position).sales_number
                ,mList.get(position).title,

                       mList.get(position).is_active

                );
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private bargainJihePosition mbargainJihePosition;


    /**
     * Argument order matters: repertory arrives as stock and sales_number as sales_volume.
     */
    public interface bargainJihePosition {
        void success(String market_id,String goods_id,String images,String price,String stock,String sales_volume,String goods_name,  String is_active);
    }
    public void setmbargainJihePosition(bargainJihePosition mbargainJihePosition) {
        this.mbargainJihePosition = mbargainJihePosition;
    }

    /**
     * Looks up the row's views once at creation so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title, kucun,  price,yishou;
        private final ImageView goodsicon;

        public ViewHolder(View inflate) {
            super(inflate);
            goodsicon = inflate.findViewById(R.id.goodsicon);
            title = inflate.findViewById(R.id.title);
            kucun = inflate.findViewById(R.id.kucun);
            yishou = inflate.findViewById(R.id.yishou);
            price = inflate.findViewById(R.id.price);
        }
    }
}
