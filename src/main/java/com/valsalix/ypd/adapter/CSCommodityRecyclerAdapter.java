/*
 * Shows a seller's product list in a RecyclerView, one row per ProductListBeanone.Shangjia, and
 * turns taps on each row's buttons into screen launches or host callbacks. onBindViewHolder fills
 * the row's text, image and badges from the item, and hands the row's position to the holder's
 * listener. When a button is tapped, that listener first copies its position into
 * currentClickedButtonPosition and then acts. Shelf toggling and deletion run the host's shared
 * updateRunnable or delRunnable with no arguments, so the host must call
 * getCurrentClickedButtonPosition inside those runnables to learn which row was tapped.
 */
package com.valsalix.ypd.adapter;

import android.app.Activity;
import android.content.Intent;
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

public class CSCommodityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final Activity mActivity;
    private List<ProductListBeanone.Shangjia> list = new ArrayList<ProductListBeanone.Shangjia>();
    /**
     * Runs only after the user confirms the delete dialog. It gets no row, so it has to read
     * getCurrentClickedButtonPosition.
     */
    private final Runnable delRunnable;
    /**
     * Runs right away when tv_offShelf is tapped, with no confirmation. Like delRunnable, it finds
     * the row through getCurrentClickedButtonPosition.
     */
    private final Runnable updateRunnable;
    private final SparseBooleanArray checkedFlag = new SparseBooleanArray();

    public SparseBooleanArray getCheckedFlag() {
        return checkedFlag;
    }

    public CSCommodityRecyclerAdapter(Activity mActivity, List<ProductListBeanone.Shangjia> list, Runnable delRunnable, Runnable updateRunnable) {
        this.mActivity = mActivity;
        this.list = list;
        this.delRunnable = delRunnable;
        this.updateRunnable = updateRunnable;
    }

    /**
     * Replaces the list reference without copying it, clears checkedFlag and redraws every row.
     * currentClickedButtonPosition is not reset, so it can still hold an index from the old list.
     */
    public void updateData(List<ProductListBeanone.Shangjia> list) {
        this.list = list;
        checkedFlag.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself becomes the click listener for the row's root view. Taps on the child
        // views that have their own listeners go to MyOnclickListener instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commodity_list_item, parent, false);
        ItemHolder holder = new ItemHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Each holder is reused for different positions, so the listener's stored position must be
        // refreshed on every bind. Otherwise a recycled row would act on the item it showed
        // before.
        itemHolder.setPosition(position);
        System.out.println("=img==>>" + MyUrlUtilsImage.getFullURL(list.get(position).lbpic));
        // The image URL is built twice, once for the log line and once for Glide. The launcher
        // icon is shown while loading and again if the load fails.
        Glide.with(mActivity).load(MyUrlUtilsImage.getFullURL(list.get(position).lbpic)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(itemHolder.commodity_pic);
        itemHolder.commodity_name.setText(list.get(position).title);
        // Plain string concatenation, so a null price is shown as the text "null" after the yen
        // sign.
        itemHolder.commodity_price.setText("￥"+list.get(position).price);
        itemHolder.tv_selledNum.setText("售出" + list.get(position).sales_number);
        itemHolder.tv_warehouseNum.setText("库存" + list.get(position).repertory);
        // Only the exact string "0" picks the first label. Any other value, including null, picks
        // the second.
        if ("0".equals(list.get(position).is_putaway)){
            itemHolder.tv_offShelf.setText("下架");
        }else {
            itemHolder.tv_offShelf.setText("上架");
        }
        // Like is_putaway and group_meals, these two fields are compared with equals called on
        // the constant, so a null accumulate_shop or distribution counts as not "1".
        if ("1".equals(list.get(position).accumulate_shop)) {
            itemHolder.commodity_jizan.setVisibility(View.VISIBLE);
        } else {
            itemHolder.commodity_jizan.setVisibility(View.GONE);
        }
        if("1".equals(list.get(position).distribution)){
            itemHolder.tv_yongjin.setTextColor(mActivity.getResources().getColor(R.color.actionsheet_blue));
        }else{
            itemHolder.tv_yongjin.setTextColor(mActivity.getResources().getColor(R.color.color_ziti));
        }
        // In both branches tv_offShelf and tv_delete stay visible. Only the marker icon and the
        // activity button swap: when group_meals is "3" the icon is shown and tvhuodong is hidden,
        // and otherwise it is the other way round.
        if ("3".equals(list.get(position).group_meals)){
            itemHolder.biaoshifu.setVisibility(View.VISIBLE);
            itemHolder.biaoshifu.setImageResource(R.mipmap.depot_kanjia_icon);
            itemHolder.tv_offShelf.setVisibility(View.VISIBLE);
            itemHolder.tv_delete.setVisibility(View.VISIBLE);
            itemHolder.tvhuodong.setVisibility(View.GONE);
        }else {
            itemHolder.biaoshifu.setVisibility(View.GONE);
            itemHolder.tv_offShelf.setVisibility(View.VISIBLE);
            itemHolder.tv_delete.setVisibility(View.VISIBLE);
            itemHolder.tvhuodong.setVisibility(View.VISIBLE);
        }
        // The row counts as already in an activity when is_active is "1" or "2". onClick repeats
        // this test to pick which screen to open, so the two checks must stay the same.
        if("1".equals(list.get(position).is_active) ||"2".equals(list.get(position).is_active)){
            itemHolder.msbiao.setVisibility(View.VISIBLE);
            itemHolder.tvhuodong.setText("管理活动");
        }else {
            itemHolder.msbiao.setVisibility(View.GONE);
            itemHolder.tvhuodong.setText("参加活动");
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor or to updateData is null.
        return list.size();
    }

    //点击事件接口实例
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(final View v) {
        // Taps do nothing until setOnItemClickListener has been called. The callback gets only the
        // view, not the row position.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    //点击事件的接口方法测调用者实现由调用者设置点击事件
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 点击事件的接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView commodity_pic;
        public final TextView commodity_name;
        public final TextView commodity_price;
        public final TextView tv_selledNum;
        public final TextView tv_warehouseNum;
        public final ImageView commodity_jizan;
        public final RelativeLayout relativeitme;
        public final TextView tv_edit;
        public final TextView tv_offShelf;
        public final TextView tvhuodong;
        public final TextView tv_delete;
        public final TextView tv_yongjin;
        public final ImageView biaoshifu;
        public final ImageView msbiao;
        public final MyOnclickListener myOnclickListener;

        public ItemHolder(View itemView) {
            super(itemView);
            msbiao = (ImageView) itemView.findViewById(R.id.msbiao);
            biaoshifu = (ImageView) itemView.findViewById(R.id.biaoshifu);
            commodity_jizan = (ImageView) itemView.findViewById(R.id.commodity_jizan);
            commodity_pic = (ImageView) itemView.findViewById(R.id.commodity_pic);
            commodity_name = (TextView) itemView.findViewById(R.id.commodity_name);
            commodity_price = (TextView) itemView.findViewById(R.id.commodity_price);
            tv_selledNum = (TextView) itemView.findViewById(R.id.tv_selledNum);
            tv_warehouseNum = (TextView) itemView.findViewById(R.id.tv_warehouseNum);
            relativeitme = (RelativeLayout) itemView.findViewById(R.id.relativeitme);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_offShelf = (TextView) itemView.findViewById(R.id.tv_offShelf);
            tvhuodong = (TextView) itemView.findViewById(R.id.tvhuodong);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_yongjin = (TextView) itemView.findViewById(R.id.tv_yongjin);
            // One listener instance is shared by all six clickable children of the row. It tells
            // them apart by view id in onClick.
            myOnclickListener = new MyOnclickListener();
            tv_edit.setOnClickListener(myOnclickListener);
            relativeitme.setOnClickListener(myOnclickListener);
            tv_offShelf.setOnClickListener(myOnclickListener);
            tvhuodong.setOnClickListener(myOnclickListener);
            tv_delete.setOnClickListener(myOnclickListener);
            tv_yongjin.setOnClickListener(myOnclickListener);
        }
        public void setPosition(int position) {
            myOnclickListener.setPosition(position);
        }
        private class MyOnclickListener implements View.OnClickListener {
            private int mPosition;

            public void setPosition(int position) {
                mPosition = position;
            }

            @Override
            public void onClick(View v) {
                // Set before the switch, so the runnables and any later call to
                // getCurrentClickedButtonPosition see the row that was just tapped.
                currentClickedButtonPosition = mPosition;
                switch (v.getId()) {
                    case R.id.relativeitme://超市店铺 详情
                        Intent intent = new Intent();
                        intent.setClass(mActivity, SupermarketDP.class);
                        // Passes the product id and its sales count to the detail screen. This is
                        // started with startActivity, so no result comes back.
                        intent.putExtra("product_id", list.get(mPosition).id);
                        intent.putExtra("shouchu", list.get(mPosition).sales_number);
                        mActivity.startActivity(intent);
                        break;
                    case R.id.tv_edit:
                        Intent intent1 = new Intent();
                        intent1.setClass(mActivity, CSAddCommodityActivity.class);
                        intent1.putExtra("id", list.get(mPosition).id);
                        // The edit screen gets the mode flag as the string "0" and the row index
                        // as an int. All three screens started for a result use request code
                        // 20000, so the host cannot tell them apart by code alone.
                        intent1.putExtra("czcll", String.valueOf(0));
                        intent1.putExtra("djxbposn", mPosition);
                        mActivity.startActivityForResult(intent1, 20000);
                        break;
                    case R.id.tv_offShelf://下架、上架
                        if(updateRunnable != null) {
                            updateRunnable.run();
                        }
                        break;
                    case R.id.tvhuodong:
                        // For example, is_active "2" opens MiaoShaHuodongActivity with both the id
                        // and that status, while null or "0" opens HouDongLiexingActivity with
                        // only the id.
                        if ("1".equals(list.get(mPosition).is_active)||"2".equals(list.get(mPosition).is_active)) {
                            Intent intent3 = new Intent();
                            intent3.setClass(mActivity, MiaoShaHuodongActivity.class);
                            intent3.putExtra("id", list.get(mPosition).id);
                            intent3.putExtra("is_active", list.get(mPosition).is_active);
                            mActivity.startActivityForResult(intent3, 20000);
                        } else {
                            Intent intent2 = new Intent();
                            intent2.setClass(mActivity, HouDongLiexingActivity.class);
                            intent2.putExtra("id", list.get(mPosition).id);
                            mActivity.startActivityForResult(intent2, 20000);
                        }
                        break;
                    case R.id.tv_delete://删除
                        // Nothing is deleted here. The confirm button only runs delRunnable, and
                        // the host does the removal using getCurrentClickedButtonPosition.
                        new AlertDialog(mActivity).builder()
                                .setTitle("删除商品")
                                .setMsg("是否删除？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(delRunnable != null) {
                                            delRunnable.run();
                                        }
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                        break;
                    case R.id.tv_yongjin:
                        // Sends the item's id and price to YouJinActivity without waiting for a
                        // result. This button's text color was set in onBindViewHolder from the
                        // distribution field.
                        Intent intent5 = new Intent(mActivity, YouJinActivity.class);
                        intent5.putExtra("id", list.get(mPosition).id);
                        intent5.putExtra("price", list.get(mPosition).price);
                        mActivity.startActivity(intent5);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Stays at -1 until the first button tap. After that it keeps the last tapped row's index
     * until another tap changes it.
     */
    private int currentClickedButtonPosition = -1;

    public int getCurrentClickedButtonPosition() {
        return currentClickedButtonPosition;
    }
}
