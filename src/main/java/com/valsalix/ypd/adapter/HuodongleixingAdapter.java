/*
 * Lists activity types, each row showing a name, a description and a picture, and reports row
 * clicks with the row's layout position through OnItemClickListener. The adapter keeps the
 * caller's list itself, not a copy, so setData appends into that same list. Binding failures are
 * swallowed per row instead of crashing the list.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.Miaoshahuodongbean;
import com.valsalix.ypd.utils.MyUrlUtilsImage;

import java.util.List;

public class HuodongleixingAdapter extends RecyclerView.Adapter<HuodongleixingAdapter.MyViewHolder> {
    public OnItemClickListener mOnItemClickListener;
    private final Context mContext;
    private final List<Miaoshahuodongbean> mDatas;
    private final String spid;

    public HuodongleixingAdapter(Context context, List<Miaoshahuodongbean> datas, String sppid) {
        this.mContext = context;
        this.mDatas = datas;
        this.spid = sppid;
    }

    /**
     * A null list is ignored; otherwise the items are appended and an insertion of datas.size()
     * rows is announced.
     */
    public void setData(List<Miaoshahuodongbean> datas) {
        if (datas != null) {
            int position = this.mDatas.size() + 1;
            this.mDatas.addAll(datas);
            notifyItemRangeInserted(position, datas.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent with attachToRoot false, so layout params come from the
        // parent and RecyclerView attaches the view itself.
        return new MyViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_hdlx, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        if (myViewHolder != null) {
            // Any exception while binding is swallowed, so a recycled row that fails keeps
            // whatever it showed before.
            try {
                Miaoshahuodongbean miaoshaspbean = this.mDatas.get(position);
                myViewHolder.hdlxname.setText(miaoshaspbean.active_name);
                myViewHolder.hdlxsm.setText(miaoshaspbean.description);
                // DiskCacheStrategy.ALL caches both the source and the transformed image. No
                // placeholder is set, and the launcher icon shows only on failure.
                Glide.with(this.mContext).load(MyUrlUtilsImage.getFullURL(miaoshaspbean.active_pic))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.ic_launcher)
                        .into(myViewHolder.hdlximg);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView hdlxname;
        private final TextView hdlxcy;
        private final TextView hdlxsm;
        private final ImageView hdlximg;
        final RelativeLayout llViewHolder;

        public MyViewHolder(View view) {
            super(view);
            hdlxname = view.findViewById(R.id.hdlxname);
            hdlxcy = view.findViewById(R.id.hdlxcy);
            hdlxsm = view.findViewById(R.id.hdlxsm);
            hdlximg = view.findViewById(R.id.hdlximg);
            // The item root must be a RelativeLayout, or this cast throws ClassCastException.
            llViewHolder = (RelativeLayout) view;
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
