/*
 * Adapts a list of strings to tupiankutupianitem rows, and the list decides only how many rows
 * appear. Each bound row gets the same fixed label and the same remote image through Glide,
 * whatever its string holds. setData appends further strings and sends a ranged insert
 * notification. The optional OnItemClickListener receives taps on the row root with the current
 * layout position.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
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

import java.util.List;

public class TukuAdapter extends RecyclerView.Adapter<TukuAdapter.MyViewHolder> {

    private final Context mContext;
    /**
     * Must be non-null and mutable, because getItemCount reads its size and setData adds to it.
     */
    private final List<String> mDatas;
    public OnItemClickListener mOnItemClickListener;//定义Item点击事件

    public TukuAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mDatas = data;
    }

    /**
     * Adds the new strings at the end. With 4 items and 3 new ones, notifyItemRangeInserted(4, 3)
     * tells RecyclerView to create rows 4 to 6. A null list is ignored.
     */
    public void setData(List<String> list) {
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
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.tupiankutupianitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Row content does not depend on position, so every row looks the same. The image is
        // cached on disk, and the launcher icon shows until it loads.
        if (holder != null) {
            holder.tukutext1.setText("寿司");
            Glide.with(mContext)
                    .load("http://imgsrc.baidu.com/imgad/pic/item/caef76094b36acaf0accebde76d98d1001e99ce7.jpg")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.tukuimg1);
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
        final TextView tukutext1;
        final ImageView tukuimg1;
        final RelativeLayout llViewHolder;

        public MyViewHolder(View itemView) {
            super(itemView);
            tukutext1 = itemView.findViewById(R.id.tukutext1);
            tukuimg1 = itemView.findViewById(R.id.tukuimg1);
            llViewHolder = (RelativeLayout) itemView;
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Uses the layout position at tap time, so the index matches the list as it is
                // currently shown.
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

}
