/*
 * Shows TuPianKuBean images in sjzz_item rows, each with a title and a Glide-loaded thumbnail, and
 * grows its list page by page through setData. Tapping a thumbnail ends the hosting
 * TuPianKuActivity with result code 20000. The result Intent carries the picture paths, the title
 * and the category values given to the constructor. A separate OnItemClickListener, if one is set,
 * receives taps on the rest of the row with the row's layout position.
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
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.TuPianKuActivity;
import com.valsalix.ypd.bean.TuPianKuBean;
import com.valsalix.ypd.utils.MyUrlUtilsImage;

import java.util.List;

public class TuPianKuAdapter extends RecyclerView.Adapter<TuPianKuAdapter.MyViewHolder> {

    public final TuPianKuActivity mContext;
    public OnItemClickListener mOnItemClickListener;//定义Item点击事件
    private final int baseIndex = 0;
    private String url;
    /**
     * Must be a non-null, mutable list, because setData appends to it in place and getItemCount
     * reads its size.
     */
    private final List<TuPianKuBean> mDatas;
    private final String cid;
    private final String cidy;
    private final String parent_name;
    private final String child_name;

    /**
     * cid, cidy, parent_name and child_name stay fixed for the adapter's life and go into every
     * result Intent, whichever image is chosen.
     */
    public TuPianKuAdapter(TuPianKuActivity context, List<TuPianKuBean> data, String cid,
                           String cidy, String parent_name, String child_name) {
        this.mContext = context;
        this.mDatas = data;
        this.cid = cid;
        this.cidy = cidy;
        this.parent_name = parent_name;
        this.child_name = child_name;
    }

    /**
     * Appends the page and announces only the new range, so existing rows are not rebound. For
     * example, with 10 items and a page of 5, the new items take positions 10 to 14 and
     * notifyItemRangeInserted(10, 5) is sent. A null page is ignored, and an empty one notifies a
     * zero-length range.
     */
    public void setData(List<TuPianKuBean> list) {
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
            TuPianKuBean tuPianKuBean = mDatas.get(position);
            holder.sjzzname.setText(tuPianKuBean.title);
            // If loading fails, the launcher icon is shown in place of the picture.
            Glide.with(mContext).load(MyUrlUtilsImage.getFullURL(tuPianKuBean.lbpic)).error(R.mipmap.ic_launcher).into(holder.sjzzimg);
            // The image has its own click listener, so taps on it are handled here and not by the
            // row listener set in the view holder.
            holder.sjzzimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("pdfb", "1");
                    intent.putExtra("pic", tuPianKuBean.pic);
                    intent.putExtra("lbpic", tuPianKuBean.lbpic);
                    intent.putExtra("cid", cid);
                    intent.putExtra("cidy", cidy);
                    intent.putExtra("parent_name", parent_name);
                    intent.putExtra("child_name", child_name);
                    intent.putExtra("pdxg", tuPianKuBean.title);
                    // The result goes to the activity that started this one for a result. pdfb is
                    // always "1" and pdxg carries the item title.
                    mContext.setResult(20000, intent);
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
