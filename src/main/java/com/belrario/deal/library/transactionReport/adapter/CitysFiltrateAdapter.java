/*
 * Shows one row per County name in the layout's text1 view. A County whose name is empty is shown
 * under a fixed placeholder label.
 */
package com.belrario.deal.library.transactionReport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.base.adapter.ViewHolder;
import com.belrario.entity.County;
import com.belrario.utils.StringUtils;

import java.util.List;

public class CitysFiltrateAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The caller's list is held by reference, so the caller's edits appear after
	 * notifyDataSetChanged.
	 */
	private List<County> cityAreas;
	private Context context;
	private int selectPostion = -1;
	private int type;
	
	public CitysFiltrateAdapter(Context context, List<County> cityAreas) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.cityAreas = cityAreas;
	}

	public void setSelectPostion(int pos){
		selectPostion = pos;
	}

	@Override
	public int getCount() {
		return cityAreas == null ? 0 : cityAreas.size();
	}

	@Override
	public Object getItem(int position) {
		return cityAreas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated against the parent without attaching, so it takes the parent's
			// layout params.
			convertView = inflater.inflate(R.layout.item_area_select_deallib, parent, false);
		}

		TextView title = ViewHolder.get(convertView,android.R.id.text1);
		String name = cityAreas.get(position).getName();
		// When StringUtils.isEmpty reports the name empty, the row shows "不限" ("no limit"), so a
		// nameless entry still has a visible label.
		if(StringUtils.isEmpty(name)){
			name = "不限";
		}
		title.setText(name);
		
		return convertView;
	}

}
