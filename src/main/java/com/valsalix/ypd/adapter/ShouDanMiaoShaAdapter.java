/*
 * Shows a list of SDMSBean activities in reitem_shoudanlijian rows, each with a status label,
 * title, goods name, time and detail text. The status does not come from each item: pdzt is given
 * once in the constructor and puts the same label and color on every row. The activity passed in
 * serves as the inflation context. The item click listener, set through setOnItemClickListener, is
 * called from each view holder's root click with its current layout position.
 */
package com.valsalix.ypd.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.ShouDanMiaoShaActivity;
import com.valsalix.ypd.bean.SDMSBean;

import java.util.List;

public class ShouDanMiaoShaAdapter extends RecyclerView.Adapter<ShouDanMiaoShaAdapter.MyViewHolder> {
    private final ShouDanMiaoShaActivity mContext;
    public OnItemClickListener mOnItemClickListener;//定义Item点击事件
    private final int baseIndex = 0;
    private String url;
    /**
     * Final and held by reference; getItemCount calls size on it, so it must not be null.
     */
    private final List<SDMSBean> mDatas;
    private final String pdzt;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * pdzt selects the status for all rows: "1" gives the pending label in blue, "2" the running
     * label in green, and any other value, null included, the ended label in red.
     */
    public ShouDanMiaoShaAdapter(ShouDanMiaoShaActivity context ,String pdzt, List<SDMSBean> data) {
        this.mContext = context;
        this.mDatas = data;
        this.pdzt=pdzt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.reitem_shoudanlijian, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (holder != null) {
                // An exception while binding a row is printed and stops binding for that row only;
                // later rows still bind.
                try{
                    SDMSBean sdmsBean = mDatas.get(position);

                    // equals is called on the literal, so a null pdzt falls through to the last
                    // branch instead of throwing.
                    if(("1").equals(pdzt) || ("1").equals(pdzt)){
                        holder.budanzhuangtai.setText("待开始");
                        holder.budanzhuangtai.setTextColor(Color.parseColor("#12a7fd"));
                    }else if(("2").equals(pdzt) || ("2").equals(pdzt)){
                        holder.budanzhuangtai.setText("进行中");
                        holder.budanzhuangtai.setTextColor(Color.parseColor("#4dc15d"));
                    }else{
                        holder.budanzhuangtai.setText("已结束");
                        holder.budanzhuangtai.setTextColor(Color.parseColor("#ff0204"));
                    }

                    holder.sdmc.setText(sdmsBean.title);


                    holder.spmc.setText("商品名称：" + sdmsBean.good_name);
                    try {
                        // Builds a span that sizes the first two characters to 18 (the true flag
                        // means dip units); flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. If
                        // activity_time is null or shorter than two characters, the constructor or
                        // setSpan throws and the catch writes the plain text instead.
                        SpannableString HUODONGSJ = new SpannableString(sdmsBean.activity_time);
                        AbsoluteSizeSpan HUODONGSJBIgSpan = new AbsoluteSizeSpan(18, true);
                        HUODONGSJ.setSpan(HUODONGSJBIgSpan,0,2, 18);
                        holder.hdsj.setText("活动时间："+HUODONGSJ);
                    } catch (Exception e) {
                        holder.hdsj.setText("活动时间：" + sdmsBean.activity_time);
                    }

                    try {
                        // Applies the same two-character size span to activity_price, with the
                        // same plain-text fallback when the value is null or too short.
                        SpannableString HDXQ = new SpannableString(sdmsBean.activity_price);
                        AbsoluteSizeSpan HDXQBigSpan = new AbsoluteSizeSpan(18, true);
                        HDXQ.setSpan(HDXQBigSpan,0,2, 18);
                        holder.hdxq.setText("活动详情："+HDXQ);
                    } catch (Exception e) {
                        holder.hdxq.setText("活动详情：" + sdmsBean.activity_price);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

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
        final TextView sdmc;
        final TextView budanzhuangtai;
        final TextView spmc;
        final TextView hdsj;
        final TextView hdxq;
        final RelativeLayout llViewHolder;
        public MyViewHolder(View itemView) {
            super(itemView);
            sdmc  = itemView.findViewById(R.id. sdmc);
            budanzhuangtai  = itemView.findViewById(R.id. budanzhuangtai);
            spmc = itemView.findViewById(R.id. spmc);
            hdsj = itemView.findViewById(R.id. hdsj);
            hdxq = itemView.findViewById(R.id. hdxq);
            // The cast requires the layout's root view to be a RelativeLayout, and it makes the
            // whole row the click target.
            llViewHolder=(RelativeLayout) itemView;
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getLayoutPosition gives the position as currently laid out, so it follows moves
                // made since the row was bound.
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

}
