/*
 * Shows one TextView per XuanZeBean name. Taps on any row are reported to an optional listener
 * with that row's position. A null list gives an empty adapter.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.XuanZeBean;

import java.util.List;

public class XuanzechengshiAdapter extends RecyclerView.Adapter<XuanzechengshiAdapter.MyViewHolder> {
    private final Context mContext;
    private final List<XuanZeBean> list;

    private OnItemClickListener mOnClickListener;

    public interface OnItemClickListener{
        void onItemClick(View view ,int position);
    }

    /**
     * May be called at any time, because each click reads the current listener rather than one
     * captured at bind time.
     */
    public void setOnClickListener(OnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public XuanzechengshiAdapter(Context context, List<XuanZeBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载item布局
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_xuanze, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final XuanZeBean bean = list.get(position);
        //给item设置数据
        holder.tv_name.setText(bean.name);
        //添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called with a null list.
        return list == null ? 0 : list.size();
    }

    /**
     * A static nested class, so it holds no reference to the adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
