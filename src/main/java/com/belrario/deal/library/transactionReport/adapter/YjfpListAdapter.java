/*
 * Fills one list row per Cjyjfy entry held in the inherited mList, reusing inflated rows through a
 * ViewHolder stored as each row's tag. getView inflates the layout and looks up the five TextViews
 * only when no recycled view is passed in, then copies the entry's fields into them.
 */
package com.belrario.deal.library.transactionReport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.deal.library.R;
import com.belrario.deal.library.transactionReport.entity.Cjyjfy;

public class YjfpListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	public YjfpListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.item_yjfp_info_list_deallib, null);

			viewHolder = new ViewHolder();

			viewHolder.mTvCustomerName = (TextView) convertView
					.findViewById(R.id.tv_customer_name);
			viewHolder.mTvCustomerSex = (TextView) convertView
					.findViewById(R.id.tv_customer_sex);
			viewHolder.mTvBl = (TextView) convertView.findViewById(R.id.tv_bl);
			viewHolder.mTvTcf = (TextView) convertView
					.findViewById(R.id.tv_tcf);
			viewHolder.mTvCustomerTel = (TextView) convertView
					.findViewById(R.id.tv_customer_tel);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Each element is cast to Cjyjfy, so every entry at a shown position must be of that type;
		// a null entry skips the filling below.
		Cjyjfy bean = ( Cjyjfy)mList.get(position);
		if (bean != null) {
			viewHolder.mTvCustomerName.setText(bean.getWorkerName());
			viewHolder.mTvCustomerSex.setText(bean.getDeptName());
			// The scale gets a percent sign appended, so a value of 30 shows as "30%".
			viewHolder.mTvBl.setText(bean.getScale() + "%");
			viewHolder.mTvTcf.setText(bean.getFyTypeStr());
			// A null getJhys value is shown as an empty string.
			viewHolder.mTvCustomerTel.setText( (bean.getJhys() == null? "": bean.getJhys()) );
		}

		return convertView;
	}

	/**
	 * Caches the looked-up views so that recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView mTvCustomerName;
		TextView mTvCustomerSex;
		TextView mTvBl;
		TextView mTvTcf;
		TextView mTvCustomerTel;
	}
}
