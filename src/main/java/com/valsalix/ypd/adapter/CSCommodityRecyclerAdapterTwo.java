/*
 * Shows a seller's product list in a RecyclerView, binding each ProductListBeanone.Xiajia to a
 * commodity_list_item row with picture, price, sales, stock and status badges. Each ItemHolder
 * owns one MyOnclickListener that is handed its row position on every bind, so the edit,
 * commission, shelf, delete, activity and row-body clicks all act on the item at that position.
 * Every such click also records currentClickedButtonPosition, which the host can read through
 * getCurrentClickedButtonPosition while its shelf or delete Runnable runs. Edit and activity
 * screens are started with request code 20000, so their results come back to the host activity.
 * updateData replaces the whole list and clears checkedFlag.
 */
package com.valsalix.ypd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valsalix.ypd.R;
import com.valsalix.ypd.activity.CSAddCommodityActivity;
import com.valsalix.ypd.activity.HouDongLiexingActivity;
import com.valsalix.ypd.activity.MiaoShaHuodongActivity;
import com.valsalix.ypd.activity.SupermarketDP;
import com.valsalix.ypd.activity.YouJinActivity;
import com.valsalix.ypd.bean.ProductListBeanone;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.MyUrlUtilsImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is also the click listener for each inflated row root, and it forwards those clicks
 * to mOnItemClickListener with only the view, not a position.
 */
public class CSCommodityRecyclerAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final Activity mActivity;
    private List<ProductListBeanone.Xiajia> list = new ArrayList<>();
    /**
     * Within this class checkedFlag is only cleared, in updateData. Other code reaches it through
     * getCheckedFlag.
     */
    private final SparseBooleanArray checkedFlag = new SparseBooleanArray();
    /**
     * The delete Runnable runs after the delete dialog is confirmed, and the update Runnable runs
     * on a tv_offShelf click. Either may be null, because both are checked before use.
     */
    private final Runnable delRunnable;
    private final Runnable updateRunnable;


    /**
     * The list is kept by reference, so the removal done after a confirmed delete also changes the
     * caller's list. It must not be null, because getItemCount reads its size.
     */
    public CSCommodityRecyclerAdapterTwo(Activity activity, List<ProductListBeanone.Xiajia> list, Runnable del, Runnable update) {
        this.mActivity = activity;
        this.list = list;
        this.delRunnable = del;
        this.updateRunnable = update;
    }

    public SparseBooleanArray getCheckedFlag() {
        return checkedFlag;
    }

    /**
     * Flags in checkedFlag are keyed by position, so they are cleared with the swap; otherwise
     * they would point at different items in the new list.
     */
    public void updateData(List<ProductListBeanone.Xiajia> list) {
        this.list = list;
        checkedFlag.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.commodity_list_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(inflate);
        // Row clicks that no child listener consumes reach this adapter's onClick. The holder's
        // own listener covers the buttons and relativeitme.
        inflate.setOnClickListener(this);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Holders are recycled, so the listener's position has to be refreshed on every bind.
        // After a delete, notifyItemRangeChanged rebinds the rows that moved up, which gives their
        // listeners the new positions.
        itemHolder.setPosition(position);
        // The image URL is built from lbpic by MyUrlUtilsImage.getFullURL, and the launcher icon
        // shows while the image loads.
        Glide.with(mActivity).load(MyUrlUtilsImage.getFullURL(list.get(position).lbpic))
                .placeholder(R.mipmap.ic_launcher)
                .into(itemHolder.commodity_pic);
        itemHolder.commodity_name.setText(list.get(position).title);
        itemHolder.commodity_price.setText("￥" + list.get(position).price);
        itemHolder.tv_selledNum.setText("售出" + list.get(position).sales_number);
        itemHolder.tv_warehouseNum.setText("库存" + list.get(position).repertory);
        if ("0".equals(list.get(position).is_putaway)) {
            itemHolder.tv_offShelf.setText("下架");
        } else if ("1".equals(list.get(position).is_putaway)) {
            itemHolder.tv_offShelf.setText("上架");
        }
        // When accumulate_shop is "1" the commodity_jizan badge is shown; any other value hides
        // it. Both branches set visibility because the view may be reused from another item.
        if ("1".equals(list.get(position).accumulate_shop)) {
            itemHolder.commodity_jizan.setVisibility(View.VISIBLE);
        } else {
            itemHolder.commodity_jizan.setVisibility(View.GONE);
        }
        // When distribution is "1" the commission text is coloured actionsheet_blue, and otherwise
        // color_ziti.
        if ("1".equals(list.get(position).distribution)) {
            itemHolder.tv_yongjin.setTextColor(mActivity.getResources().getColor(R.color.actionsheet_blue));
        } else {
            itemHolder.tv_yongjin.setTextColor(mActivity.getResources().getColor(R.color.color_ziti));
        }

        // group_meals chooses the badge icon and which actions stay available. "0" or any unknown
        // value shows no badge and all actions. "1" and "2" show their icon and hide shelf, delete
        // and activity. "3" shows its icon and hides only activity. For example, "2" leaves just
        // tv_edit and tv_yongjin, which this method never hides. Every branch sets all four views
        // because holders are recycled.
        if ("0".equals(list.get(position).group_meals) || "0".equals(list.get(position).group_meals) ) {
            itemHolder.biaoshifu.setVisibility(View.GONE);
            itemHolder.tv_offShelf.setVisibility(View.VISIBLE);
            itemHolder.tv_delete.setVisibility(View.VISIBLE);
            itemHolder.tvhuodong.setVisibility(View.VISIBLE);
        } else if ("1".equals(list.get(position).group_meals) || "1".equals(list.get(position).group_meals)) {
            itemHolder.biaoshifu.setVisibility(View.VISIBLE);
            itemHolder.biaoshifu.setImageResource(R.mipmap.depot_zengping_icon);
            itemHolder.tv_offShelf.setVisibility(View.GONE);
            itemHolder.tv_delete.setVisibility(View.GONE);
            itemHolder.tvhuodong.setVisibility(View.GONE);
        } else if ("2".equals(list.get(position).group_meals) || "2".equals(list.get(position).group_meals)) {
            itemHolder.biaoshifu.setVisibility(View.VISIBLE);
            itemHolder.biaoshifu.setImageResource(R.mipmap.depot_tuancan_icon);
            itemHolder.tv_offShelf.setVisibility(View.GONE);
            itemHolder.tv_delete.setVisibility(View.GONE);
            itemHolder.tvhuodong.setVisibility(View.GONE);
        } else if ("3".equals(list.get(position).group_meals) || "3".equals(list.get(position).group_meals)) {
            itemHolder.biaoshifu.setVisibility(View.VISIBLE);
            itemHolder.biaoshifu.setImageResource(R.mipmap.depot_kanjia_icon);
            itemHolder.tv_offShelf.setVisibility(View.VISIBLE);
            itemHolder.tv_delete.setVisibility(View.VISIBLE);
            itemHolder.tvhuodong.setVisibility(View.GONE);
        } else {
            itemHolder.biaoshifu.setVisibility(View.GONE);
            itemHolder.tv_offShelf.setVisibility(View.VISIBLE);
            itemHolder.tv_delete.setVisibility(View.VISIBLE);
            itemHolder.tvhuodong.setVisibility(View.VISIBLE);
        }


        // When is_active is "1" or "2", msbiao is shown and the activity button reads 管理活动;
        // otherwise it reads 参加活动. The tvhuodong click handler repeats this test to pick its
        // screen, so the two checks must stay in step.
        if ("1".equals(list.get(position).is_active) || "2".equals(list.get(position).is_active)) {
            itemHolder.msbiao.setVisibility(View.VISIBLE);
            itemHolder.tvhuodong.setText("管理活动");
        } else {
            itemHolder.msbiao.setVisibility(View.GONE);
            itemHolder.tvhuodong.setText("参加活动");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The forwarded view carries no position, and row-root clicks do not update
     * currentClickedButtonPosition.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }

    //setter
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * This field is null until setOnItemClickListener is called, and onClick checks it before use.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    /**
     * ItemHolder is a non-static inner class, so its listener can reach list, mActivity and the
     * two Runnables of the enclosing adapter.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout relativeitme;
        public final MyOnclickListener myOnclickListener;

        public final ImageView commodity_pic;
        public final ImageView msbiao;
        public final ImageView commodity_jizan;
        public final TextView tvhuodong;
        public final ImageView biaoshifu;
        public final TextView commodity_name;
        public final TextView commodity_price;
        public final TextView tv_selledNum;
        public final TextView tv_warehouseNum;
        public final TextView tv_edit;
        public final TextView tv_offShelf;
        public final TextView tv_delete;
        public final TextView tv_yongjin;

        public ItemHolder(View itemView) {
            super(itemView);
            commodity_pic = itemView.findViewById(R.id.commodity_pic);
            commodity_jizan = itemView.findViewById(R.id.commodity_jizan);
            msbiao = itemView.findViewById(R.id.msbiao);
            biaoshifu = itemView.findViewById(R.id.biaoshifu);
            tvhuodong = itemView.findViewById(R.id.tvhuodong);
            commodity_name = itemView.findViewById(R.id.commodity_name);
            commodity_price = itemView.findViewById(R.id.commodity_price);
            tv_selledNum = itemView.findViewById(R.id.tv_selledNum);
            tv_warehouseNum = itemView.findViewById(R.id.tv_warehouseNum);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_offShelf = itemView.findViewById(R.id.tv_offShelf);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            tv_yongjin = itemView.findViewById(R.id.tv_yongjin);

            relativeitme = itemView.findViewById(R.id.relativeitme);
            // One listener instance serves all six clickable views of this holder and tells them
            // apart by view id in onClick.
            myOnclickListener = new MyOnclickListener();
            tv_edit.setOnClickListener(myOnclickListener);
            tv_offShelf.setOnClickListener(myOnclickListener);
            relativeitme.setOnClickListener(myOnclickListener);
            tv_delete.setOnClickListener(myOnclickListener);
            tvhuodong.setOnClickListener(myOnclickListener);

            tv_yongjin.setOnClickListener(myOnclickListener);

        }

        public void setPosition(int position) {
            myOnclickListener.setPosition(position);
        }

        private class MyOnclickListener implements View.OnClickListener {
            /**
             * mPosition holds the adapter position from the last bind. It is only corrected when
             * the row is bound again.
             */
            private int mPosition;

            public MyOnclickListener() {
            }

            public void setPosition(int position) {
                mPosition = position;
            }


            @Override
            public void onClick(final View v) {
                // The position is stored before any branch runs, so the host can read it through
                // getCurrentClickedButtonPosition while updateRunnable or delRunnable executes.
                currentClickedButtonPosition = mPosition;
                switch (v.getId()) {
                    case R.id.tv_edit:


                        Intent intent = new Intent();
                        intent.setClass(mActivity, CSAddCommodityActivity.class);
                        // The edit screen receives the item id, czcll "0" and the row position as
                        // djxbposn. Its request code 20000 is the same one the activity screens
                        // use, so the code alone cannot tell these results apart.
                        intent.putExtra("id", list.get(currentClickedButtonPosition).id);
                        Log.e("aaa", "----requestID adapter---"+ list.get(mPosition).id);
                        intent.putExtra("czcll", String.valueOf(0));
                        intent.putExtra("djxbposn", mPosition);
                        mActivity.startActivityForResult(intent, 20000);


                        break;
                    case R.id.tv_yongjin:
                        Intent intent1 = new Intent(mActivity, YouJinActivity.class);
                        intent1.putExtra("id", list.get(currentClickedButtonPosition).id);
                        intent1.putExtra("price", list.get(currentClickedButtonPosition).price);
                        mActivity.startActivity(intent1);
                        break;
                    case R.id.tv_offShelf:
                        // Only the host Runnable runs here. This method changes neither the list
                        // nor the label, so the host must refresh the rows itself, for example
                        // through updateData.
                        if (updateRunnable != null) {
                            updateRunnable.run();
                        }
                        break;
                    case R.id.tv_delete:
                        // The delete action waits for confirmation in a dialog. Its cancel button
                        // does nothing.
                        new AlertDialog(mActivity).builder()
                                .setTitle("删除商品")
                                .setMsg("是否删除？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The item is removed locally only when delRunnable is
                                        // set. The Runnable runs first, while the item is still at
                                        // mPosition, so the host can still look it up.
                                        if (delRunnable != null) {
                                            delRunnable.run();
                                            // Removing the item shifts every later row up by one.
                                            // notifyItemRangeChanged rebinds those rows so their
                                            // listeners get the new positions. For example,
                                            // deleting position 1 of 5 leaves 4 items and rebinds
                                            // positions 1 to 3. Deleting the last row makes
                                            // mPosition equal to the new size, so nothing needs
                                            // rebinding.
                                            list.remove(mPosition);
                                            notifyItemRemoved(mPosition);
                                            if (mPosition != list.size()) {
                                                notifyItemRangeChanged(mPosition, list.size() - mPosition);
                                            }

                                        }
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                        break;
                    // For an active item ("1" or "2") this opens MiaoShaHuodongActivity with the
                    // id and is_active, and otherwise HouDongLiexingActivity with the id. Both use
                    // request code 20000.
                    case R.id.tvhuodong:
                        //参加活动

                        if ("1".equals(list.get(currentClickedButtonPosition).is_active) || "2".equals(list.get(currentClickedButtonPosition).is_active)) {
                            //管理活动
                            Intent intent2 = new Intent();
                            intent2.setClass(mActivity, MiaoShaHuodongActivity.class);
                            intent2.putExtra("id", list.get(currentClickedButtonPosition).id);
                            intent2.putExtra("is_active", list.get(currentClickedButtonPosition).is_active);
                            mActivity.startActivityForResult(intent2, 20000);
                        } else {
                            Intent intent3 = new Intent();
                            intent3.setClass(mActivity, HouDongLiexingActivity.class);
                            intent3.putExtra("id", list.get(currentClickedButtonPosition).id);
                            mActivity.startActivityForResult(intent3, 20000);
                        }
                        break;
                    case R.id.relativeitme:
                        Intent intent4 = new Intent();
                        intent4.setClass(mActivity, SupermarketDP.class);
                        // The row body opens SupermarketDP with the product id and sales count and
                        // does not wait for a result.
                        intent4.putExtra("product_id", list.get(currentClickedButtonPosition).id);
                        intent4.putExtra("shouchu", list.get(currentClickedButtonPosition).sales_number);

                        mActivity.startActivity(intent4);
                        break;

                }
            }
        }
    }

    /**
     * This returns -1 until the first button click. After that it returns the position recorded at
     * the last click, which is not updated when later rows move.
     */
    public int getCurrentClickedButtonPosition() {
        return currentClickedButtonPosition;
    }

    private int currentClickedButtonPosition = -1;


}
