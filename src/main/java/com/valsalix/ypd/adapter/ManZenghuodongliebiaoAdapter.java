/*
 * Binds a list of MzxqlbBean items to RecyclerView rows. Each row shows the item's title and an
 * image that Glide loads from a URL built by MyUrlUtilsImage.getFullURL. The adapter works on the
 * caller's own list, so setData appends to that same list and then reports the inserted range. A
 * tap on a row goes through the view holder's click handler to the listener set with
 * setOnItemClickListener, if there is one.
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
import com.valsalix.ypd.bean.MzxqlbBean;
import com.valsalix.ypd.utils.MyUrlUtilsImage;

import java.util.List;

public class ManZenghuodongliebiaoAdapter extends RecyclerView.Adapter<ManZenghuodongliebiaoAdapter.MyViewHolder> {


    /**
     * The list passed to the constructor is kept and changed in place. It must not be null,
     * because getItemCount and setData call size on it.
     */
    private final List<MzxqlbBean> mDatas;
    private final Context mContext;


    public ManZenghuodongliebiaoAdapter(Context mContext, List<MzxqlbBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Appends instead of replacing the data. For example, with 10 rows already present and 5 new
     * items, rows 10 to 14 are reported as inserted. A null list is ignored.
     */
    public void setData(List<MzxqlbBean> list) {
        if (list != null) {
            int newPosition = mDatas.size();
            mDatas.addAll(list);
            notifyItemRangeInserted(newPosition, list.size());
        }
    }
    @Override
    public ManZenghuodongliebiaoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManZenghuodongliebiaoAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mzhdlb_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ManZenghuodongliebiaoAdapter.MyViewHolder holder, final int position) {
        if (holder != null) {
            // Any exception thrown while binding is only printed, so the row keeps whatever it
            // showed before.
            try {
                MzxqlbBean spmzBean = mDatas.get(position);
                holder.splbtext.setText(spmzBean.title);
                // The launcher icon shows while the image loads, and DiskCacheStrategy.ALL stores
                // both the fetched data and the decoded image on disk.
                Glide.with(mContext)
                        .load(MyUrlUtilsImage.getFullURL(spmzBean.lbpic))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(holder.splbimg);
            } catch (Exception e) {
                e.printStackTrace();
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

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final RelativeLayout llViewHolder;
        final TextView splbtext;
        final ImageView splbimg;



        public MyViewHolder(View itemView) {
            super(itemView);
            splbtext = (TextView) itemView.findViewById(R.id.splbtext);
            splbimg = (ImageView) itemView.findViewById(R.id.splbimg);
            // The layout root is cast to RelativeLayout, so the root of mzhdlb_item must be one.
            // The whole row is the click target.
            llViewHolder = (RelativeLayout) itemView;
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
