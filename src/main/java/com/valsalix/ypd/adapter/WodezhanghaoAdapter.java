/*
 * Feeds a ListView with rows that alternate between two fixed device layouts, using the Zujian
 * holder stored as the row's tag. The data maps only decide how many rows there are, because
 * getView never reads their contents. Even positions show a logout button with one fixed pair of
 * device name strings. Odd positions show a current-device label with another pair. Tapping the
 * logout button opens a confirmation dialog whose confirm action shows a toast.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.utils.AlertDialog;
import com.valsalix.ypd.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class WodezhanghaoAdapter extends BaseAdapter {
    private final List<Map<String, Object>> data;
    private final LayoutInflater layoutInflater;
    private final Context context;

    public WodezhanghaoAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count equals the number of maps, but no map value is shown in the rows.
        return data.size();
    }

    //获取数据集中与指定索引对应的数据项
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    //获取指定行对应的ID
    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids stay the same for a position even when the data
        // at that position changes.
        return position;
    }

    //获取一个视图，该视图显示数据集中指定位置的数据
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Zujian holder = null;
        // The layout is inflated only when there is no view to recycle. A recycled view brings its
        // holder back through the tag set below.
        if (convertView == null) {
            holder = new Zujian();
            //获取xml中的view
            convertView = this.layoutInflater.inflate(R.layout.dqzxitem, null);

            holder.phonename = (TextView) convertView.findViewById(R.id.phonename);
            holder.phonenametext = (TextView) convertView.findViewById(R.id.phonenametext);
            holder.xiaxiananniu = (TextView) convertView.findViewById(R.id.xiaxiananniu);
            holder.benjixians = (TextView) convertView.findViewById(R.id.benjixians);

            convertView.setTag(holder);

        } else {
            holder = (Zujian) convertView.getTag();
        }

        // Position parity picks the layout. Positions 0 and 2 show the logout button and hide the
        // label, and positions 1 and 3 do the reverse. Both visibilities are set each time because
        // recycled views may carry the other state.
        if (position % 2 == 0) {
            holder.xiaxiananniu.setVisibility(View.VISIBLE);
            holder.benjixians.setVisibility(View.GONE);

            holder.phonename.setText("iPhone");
            holder.phonenametext.setText("iPhone6s");
        } else {
            holder.xiaxiananniu.setVisibility(View.GONE);
            holder.benjixians.setVisibility(View.VISIBLE);

            holder.phonename.setText("Xiaomi");
            holder.phonenametext.setText("Xiaomi_5c");
        }

        // A listener is attached on every call, including odd rows where the button is hidden.
        holder.xiaxiananniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the project's own AlertDialog builder, not the platform dialog.
                new AlertDialog(context).builder()
                        .setTitle("退出当前帐号").setMsg("是否确认退出登录？")
                        .setPositiveButton("确认退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming shows only a toast. Cancel does nothing beyond
                                // closing the dialog.
                                ToastUtil.showShort("下线");
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });

        return convertView;
    }

    /**
     * Caches the four text views of one row so recycled rows skip findViewById.
     */
    public static final class Zujian {
        public TextView phonename;//号码-名称
        public TextView phonenametext;//号码-名称-文字
        public TextView xiaxiananniu;//下线按钮
        public TextView benjixians;//本机在线
    }

}
