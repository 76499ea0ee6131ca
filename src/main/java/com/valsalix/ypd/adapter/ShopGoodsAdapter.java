/*
 * Binds goods entries from a nested ShopGoodsBean list into item_shopgood rows, showing the title,
 * the price, a sales-count line and a thumbnail loaded by Glide. The list comes from the
 * constructor or from setList, and getItemCount and onBindViewHolder both read it.
 * setOnItemClickListener stores the click listener, and it is attached to each row's
 * right_dish_item layout only when that row is bound, so it reaches only rows bound after it is
 * set. A click reports the position the row had at bind time.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.ShopGoodsBean;
import com.valsalix.ypd.utils.MyUrlUtilsImage;

import java.util.List;

public class ShopGoodsAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied. A null list makes getItemCount return 0, so the adapter shows
     * no rows.
     */
    private List<ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean.GoodsBean> mGoodsBean;
    public OnItemClickListener mOnItemClickListener;//定义Item点击事件
    private View view;

    //构造方法
    public ShopGoodsAdapter(Context mContext, List<ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean.GoodsBean> mGoodsBean) {
        this.mContext = mContext;
        this.mGoodsBean = mGoodsBean;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference only and sends no change notification, so the caller has to
     * notify RecyclerView before the new items appear.
     */
    public void setList(List<ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean.GoodsBean> mGoodsBean){
        this.mGoodsBean = mGoodsBean;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false so that RecyclerView can add the row view
        // itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopgood, parent, false);
        return new DishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DishViewHolder dishHolder = (DishViewHolder) holder;
        if (dishHolder != null) {
            // position indexes mGoodsBean directly, so the list must hold at least position+1
            // items when this runs.
            ShopGoodsBean.ResultCodeBean.GoodsBeanX.ErjiBean.GoodsBean goodsBean = mGoodsBean.get(position);
            dishHolder.content.setText(goodsBean.getTitle());
            dishHolder.jiage.setText(goodsBean.getPrice());
            // The sales count gets a fixed label as prefix; a null count is appended as the text
            // null by string concatenation.
            dishHolder.xiaoliang.setText("销量：" + goodsBean.getSales_number());
            // getFullURL turns the stored lbpic path into the load address. DiskCacheStrategy.ALL
            // keeps both the original and the resized image on disk, and the launcher icon shows
            // while loading.
            Glide.with(mContext).load(MyUrlUtilsImage.getFullURL(goodsBean.getLbpic())).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_launcher).into(dishHolder.imgnl);
        }
        //判断是否设置了监听器
        if (mOnItemClickListener != null) {
            // Attached at bind time, so a listener set after a row was bound reaches that row only
            // once it is rebound. The captured position is the bind-time index and stays fixed
            // until the next bind.
            dishHolder.right_dish_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mGoodsBean != null) {
            return mGoodsBean.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up every child view of item_shopgood once per created row. onBindViewHolder uses only
     * content, jiage, xiaoliang, imgnl and right_dish_layout.
     */
    private static class DishViewHolder extends RecyclerView.ViewHolder {
        private final TextView content;
        private final ImageView imgnl;
        private final ImageView msimag;
        private final ImageView imagysk;
        private final ImageView imagyjs;
        private final ImageView bdgwc;
        private final LinearLayout linear_jj;
        private final ImageView imagyykj;
        private final TextView text;
        private final TextView tvCount;
        private final TextView tvMinus;
        private final TextView tvAdd;
        private final TextView notvAdd;
        private final TextView jiage;
        private final TextView xiaoliang;
        private final RelativeLayout right_dish_layout;

        public DishViewHolder(@NonNull View view) {
            super(view);
            content = view.findViewById(R.id.textItem);
            jiage = view.findViewById(R.id.jiage);
            xiaoliang = view.findViewById(R.id.xiaoliang);
            imgnl = view.findViewById(R.id.imgnl);
            msimag = view.findViewById(R.id.msimag);
            imagysk = view.findViewById(R.id.imagysk);
            imagyjs = view.findViewById(R.id.imagyjs);
            bdgwc = view.findViewById(R.id.bdgwc);
            linear_jj = view.findViewById(R.id.linear_jj);
            imagyykj = view.findViewById(R.id.imagyykj);
            text = view.findViewById(R.id.text);
            tvCount = view.findViewById(R.id.count);
            tvMinus = view.findViewById(R.id.tvMinus);
            tvAdd = view.findViewById(R.id.tvAdd);
            notvAdd = view.findViewById(R.id.notvAdd);
            right_dish_layout = view.findViewById(R.id.right_dish_item);
        }
    }

    //define interface 定义一个接口
    public interface OnItemClickListener {
        //参数（View parent,整个item布局文件,int position条目位置
        void onItemClick(View parent, int position);
    }

    //  setOnItemClickListener 方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        // Takes effect for rows bound from now on; passing null stops later bindings from
        // attaching a click handler.
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
