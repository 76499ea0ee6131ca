/*
 * Works as an image-picking list like the category browser, but it is fed by search results
 * (TuPianKuSouSuoBean). Rows in sjzz_item show a title and a disk-cached thumbnail, and setData
 * appends further pages. Tapping a thumbnail finishes TuPianKuActivitySouSuo with result code
 * 20000, taking the category id, type id and names from the chosen item itself. Taps elsewhere on
 * the row go to the optional OnItemClickListener.
 */
package com.valsalix.ypd.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.TuPianKuActivitySouSuo;
import com.valsalix.ypd.bean.TuPianKuSouSuoBean;
import com.valsalix.ypd.utils.MyUrlUtilsImage;

import java.util.List;

public class TuPianKuSouSuoAdapter extends RecyclerView.Adapter<TuPianKuSouSuoAdapter.MyViewHolder> {
    public final TuPianKuActivitySouSuo mContext;
    public OnItemClickListener mOnItemClickListener;//定义Item点击事件
    /**
     * Non-null and mutable, since setData adds to it in place.
     */
    private final List<TuPianKuSouSuoBean> mDatas;

    public TuPianKuSouSuoAdapter(TuPianKuActivitySouSuo context, List<TuPianKuSouSuoBean> data) {
        this.mContext = context;
        this.mDatas = data;
    }

    /**
     * Appends a page and notifies only the inserted range: 20 existing items plus 10 new ones
     * sends notifyItemRangeInserted(20, 10). A null page changes nothing.
     */
    public void setData(List<TuPianKuSouSuoBean> list) {
        if (list != null) {
            int startIndex = mDatas.size();
            mDatas.addAll(list);
            notifyItemRangeInserted(startIndex, list.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.sjzz_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (holder != null) {
            TuPianKuSouSuoBean tuPianKuSouSuoBean = mDatas.get(position);
            holder.sjzzname.setText(tuPianKuSouSuoBean.title);
            // DiskCacheStrategy.ALL keeps the original and the resized image on disk, and the
            // launcher icon replaces the picture if loading fails.
            Glide.with(mContext).load(MyUrlUtilsImage.getFullURL(tuPianKuSouSuoBean.lbpic)).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_launcher).into(holder.sjzzimg);
            holder.sjzzimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("pdfb", "1");
                    intent.putExtra("pic", tuPianKuSouSuoBean.pic);
                    intent.putExtra("lbpic", tuPianKuSouSuoBean.lbpic);
                    // The keys match those of the category browser's result, but here cidy holds
                    // the item's typeid and cid its categoryId, so the receiver gets the chosen
                    // item's own category.
                    intent.putExtra("cidy", tuPianKuSouSuoBean.typeid);
                    intent.putExtra("cid", tuPianKuSouSuoBean.categoryId);
                    intent.putExtra("parent_name", tuPianKuSouSuoBean.parent_name);
                    intent.putExtra("child_name", tuPianKuSouSuoBean.child_name);
                    intent.putExtra("pdxg", tuPianKuSouSuoBean.title);
                    // Finishing here returns the result at once. The Intent carries both pic and
                    // lbpic, so the receiver gets both image paths.
                    mContext.setResult(20000,intent);
                    mContext.finish();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //自定义的item点击监听器
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView sjzzname;
        final ImageView sjzzimg;
        final RelativeLayout llViewHolder;

        public MyViewHolder(View itemView) {
            super(itemView);
            sjzzname = itemView.findViewById(R.id.sjzzname);
            sjzzimg = itemView.findViewById(R.id.sjzzimg);
            // The layout root must be a RelativeLayout or this cast throws; the whole row becomes
            // the click target for the item listener.
            llViewHolder = (RelativeLayout) itemView;
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

}
