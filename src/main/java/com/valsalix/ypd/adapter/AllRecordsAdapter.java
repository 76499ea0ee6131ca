/*
 * Renders the full record history as list rows with the same row layout and text format as the
 * settlement-details list, but backed by AllRecordsBean entries. A view holder cached in each
 * row's tag avoids repeated findViewById calls when views are recycled. The constructor's list is
 * shared with the caller, and setData only appends to it, so a notifyDataSetChanged call is still
 * needed before new rows appear.
 */
package com.valsalix.ypd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.bean.AllRecordsBean;

import java.util.List;

public class AllRecordsAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<AllRecordsBean.Jilu> mList;
	private final LayoutInflater inflater;

	public AllRecordsAdapter(Context mContext, List<AllRecordsBean.Jilu> list) {
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
		// Must be non-null: size, get and addAll are called on it without a check, and outside
		// changes to the same list show up here.
		this.mList = list;
	}

	public void setData(List<AllRecordsBean.Jilu> list){
		mList.addAll(list);
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList!=null ? mList.get(position) :null;
	}

	@Override
	public long getItemId(int position) {
		// The index is returned as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null ) {
			holder = new ViewHolder();
			// Inflated without a parent, so the row root's layout_ attributes from the XML are
			// ignored.
			view = inflater.inflate(R.layout.item_zmmx,null);
			holder.textyjs = view.findViewById(R.id.textyjs);
			holder.textjssj = view.findViewById(R.id.textjssj);
			holder.textjine = view.findViewById(R.id.textjine);
			// The tag carries the holder to the reuse branch below.
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
			// A missing time is shown as empty; any other failure is swallowed, leaving a recycled
			// row with stale text from its previous item.
			try {
				String addTime = mList.get(position).add_time;
				String turnoverAdd = mList.get(position).turnover_add;
				holder.textyjs.setText((addTime == null ? "" : addTime.trim())+" 营业额-已结算");
				holder.textjssj.setText("结算时间" + (turnoverAdd == null ? "" : turnoverAdd.trim()));
				// Count and turnover are joined as given, e.g. 2 and "40" become "共2单，+40".
				holder.textjine.setText("共" + mList.get(position).number_bi+"单，+" + mList.get(position).turnover);
			}catch (Exception e){
			}
		return view;
	}

	static class ViewHolder {
		private TextView textjine;
		private TextView textjssj;
		private TextView textyjs;
	}
}
