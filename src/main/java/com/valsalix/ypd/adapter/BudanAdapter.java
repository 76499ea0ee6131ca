/*
 * Lists order records in a RecyclerView, all sharing one status that is fixed when the adapter is
 * constructed. Status "0" styles each row as under review, "1" as approved, and any other value as
 * rejected, showing the record's rejection reason. Every row also shows time, customer name,
 * phone, address, note, total and order id. Tapping the phone line starts a call, and tapping the
 * row reports its layout position to an optional listener. setData appends a page and notifies
 * only the inserted range.
 */
package com.valsalix.ypd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.BdxsBean;

import java.util.List;

/**
 * Description :补单共用的适配器
 */

public class BudanAdapter extends RecyclerView.Adapter<BudanAdapter.MyViewHolder> {

    private final Context mContext;
    private final List<BdxsBean> mDatas;
    /**
     * Applies to every row for the adapter's whole life; another status needs another adapter
     * instance.
     */
    private final String pdzt;

    public BudanAdapter(Context context, String sst, List<BdxsBean> datas) {
        mContext = context;
        pdzt = sst;
        // Shared with the caller and must be non-null, since getItemCount and setData use it
        // directly.
        mDatas = datas;
    }

    public void setData(List<BdxsBean> mmList) {
        if (mmList != null) {
            // With 10 rows and 5 new ones, the call below is notifyItemRangeInserted(10, 5), so
            // only the new rows are bound; a null page is ignored.
            int index = mDatas.size();
            mDatas.addAll(mmList);
            notifyItemRangeInserted(index, mmList.size());
        }
    }

    /**
     * 点击事件暴露的接口
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * May stay null; row taps are then ignored by the null check in MyViewHolder.onClick.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the XML layout params and leaves
        // attaching to the RecyclerView.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.reitem_budan, parent, false));
        return myViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (holder != null) {
            try {
                final BdxsBean bean = mDatas.get(position);
                // Each branch sets the reason view's visibility because holders are recycled, so a
                // row that showed a rejection reason must be hidden again when reused.
                if ("0".equals(pdzt) || "0".equals(pdzt)){
                    holder.jujueliyou.setVisibility(View.GONE);
                    holder.budanzhuangtai.setText("审核中");
                    holder.budanzhuangtai.setTextColor(Color.parseColor("#12a7fd"));
                }else if ("1".equals(pdzt) || "1".equals(pdzt)){
                    holder.jujueliyou.setVisibility(View.GONE);
                    holder.budanzhuangtai.setText("已通过");
                    holder.budanzhuangtai.setTextColor(Color.parseColor("#4dc15d"));
                }else {
                    holder.jujueliyou.setVisibility(View.VISIBLE);
                    holder.budanzhuangtai.setText("已拒绝");
                    holder.budanzhuangtai.setTextColor(Color.parseColor("#ff0204"));
                    // The reason text is written only in this branch; other branches hide the view
                    // instead of clearing it.
                    holder.jujueliyou.setText("拒绝原因："+bean.reason);
                }
                holder.xdtime.setText("补单时间: "+bean.replace_time);
                holder.name.setText("客户姓名："+bean.userName);
                holder.dianhua.setText("客户电话："+bean.mobile);
                // The listener is set on every bind so the captured bean belongs to the row's
                // current item after recycling.
                holder.dianhua.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent=new Intent();
                            // ACTION_CALL dials directly and needs the CALL_PHONE permission.
                            // Without it, startActivity throws a SecurityException, the catch
                            // swallows it, and the tap does nothing.
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:"+bean.mobile));
                            mContext.startActivity(intent);
                        }catch (Exception e){}
                    }
                });
                holder.dizhi.setText("收货地址："+bean.address);
                holder.beizhu.setText("备        注："+bean.note);
                holder.zje.setText("总  金  额："+bean.price);
                holder.bddingdanhao.setText("订单号："+bean.orderId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Non-static so the click handler can read the adapter's listener field.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        final TextView budanzhuangtai;
        final TextView xdtime;
        final TextView jujueliyou;
        final TextView name;
        final TextView dianhua;
        final TextView dizhi;
        final TextView zje;
        final TextView beizhu;
        final TextView bddingdanhao;
        final RelativeLayout llViewHolder;
        public MyViewHolder(View view) {
            super(view);
            budanzhuangtai = view.findViewById(R.id.budanzhuangtai);
            xdtime = view.findViewById(R.id.xdtime);
            jujueliyou = view.findViewById(R.id.jujueliyou);
            name = view.findViewById(R.id.name);
            dianhua = view.findViewById(R.id.dianhua);
            dizhi = view.findViewById(R.id.dizhi);
            zje = view.findViewById(R.id.zje);
            beizhu = view.findViewById(R.id.beizhu);
            bddingdanhao = view.findViewById(R.id.bddingdanhao);
            // The root of reitem_budan must be a RelativeLayout, or this cast throws when the
            // holder is created.
            llViewHolder = (RelativeLayout)view;
            llViewHolder.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener!=null){
                // Reports the position as currently laid out, which can briefly differ from the
                // adapter position while updates are pending.
                mOnItemClickListener.onItemClick(v,getLayoutPosition());
            }
        }
    }
}
