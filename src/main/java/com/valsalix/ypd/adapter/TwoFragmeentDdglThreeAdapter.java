/*
 * Shows a list of order records as rows. Each row has the order number, the income, the refund
 * note, the customer name, a masked phone field and the address. Callers add pages through
 * setData, which only announces the newly inserted range. Callers may also register an item click
 * listener, which receives the layout position of the tapped row. The list given to the
 * constructor is the same list that setData appends to, so it must be mutable and must not be
 * null.
 */
package com.valsalix.ypd.adapter;

import android.Manifest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.DdgltherrBean;

import java.util.List;

public class TwoFragmeentDdglThreeAdapter extends RecyclerView.Adapter<TwoFragmeentDdglThreeAdapter.MyViewHolder> {
    public static final String[] PERMISSION = new String[]{
            Manifest.permission.CALL_PHONE};//拨打电话
    private final Context mContext;
    private final List<DdgltherrBean.Order> mDatas;

    public TwoFragmeentDdglThreeAdapter(Context context, List<DdgltherrBean.Order> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Appends and never replaces. With 10 rows already shown and 5 new items, rows 10 to 14 are
     * announced as inserted and the existing rows are not rebound. A null argument is ignored.
     */
    public void setData(List<DdgltherrBean.Order> data) {
        if (data != null) {
            int dataSizePre = mDatas.size();
            mDatas.addAll(data);
            notifyItemRangeInserted(dataSizePre, data.size());
        }
    }

    /**
     * The inflated item root must be a LinearLayout. The constructor casts the whole view to one
     * and makes it the click target for the entire row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        final TextView bianhao, name, dianhua, dizhi, bendansouru, xitong;
        final LinearLayout llViewHolder;

        public MyViewHolder(View view) {
            super(view);
            bianhao = (TextView) view.findViewById(R.id.bianhao);
            name = (TextView) view.findViewById(R.id.name);
            dianhua = (TextView) view.findViewById(R.id.dianhua);
            dizhi = (TextView) view.findViewById(R.id.dizhi);
            bendansouru = (TextView) view.findViewById(R.id.bendansouru);
            xitong = (TextView) view.findViewById(R.id.xitong);
            llViewHolder = (LinearLayout)view;
            llViewHolder.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps that happen before a listener is registered are dropped without any effect.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v,getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view ,int position);
    }

    public OnItemClickListener mOnItemClickListener;//声明自定义的接口

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ddglthreefragmentitem, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (holder != null) {
            // Any exception while binding is swallowed, for example an index past the end of the
            // list or a missing view id. Views set before the failure keep their new text. Views
            // after it keep whatever the recycled holder last showed.
            try {
                final DdgltherrBean.Order bean  = mDatas.get(position);
                //订单编号
                holder.bianhao.setText("NO." + bean.order_on);
                //本单收入
                holder.bendansouru.setText("¥ " + bean.order_sumPrice);
                //退款备注
                holder.xitong.setText(bean.refund_note);
                //姓名
                holder.name.setText(bean.address_name);
                //电话****
                holder.dianhua.setText("****");
                //地址
                holder.dizhi.setText(bean.address);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Reads the shared list directly, so items appended through setData are counted at once.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }


}
