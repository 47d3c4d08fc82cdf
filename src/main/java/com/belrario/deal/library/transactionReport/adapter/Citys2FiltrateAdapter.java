/*
 * Shows one row per County in the list passed to the constructor, with the County name in the
 * layout's text1 view and nothing else bound.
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

import java.util.List;

public class Citys2FiltrateAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * This is the caller's own list reference. Items the caller adds or removes appear once
	 * notifyDataSetChanged is called.
	 */
	private List<County> cityAreas;
	private Context context;
	private int selectPostion = -1;
	private int type;
	
	public Citys2FiltrateAdapter(Context context, List<County> cityAreas) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.cityAreas = cityAreas;
	}
	public Citys2FiltrateAdapter(Context context, List<County> cityAreas,int type) {
		super();
		this.type = type;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.cityAreas = cityAreas;
	}

	public void setSelectPostion(int pos){
		selectPostion = pos;
	}

	@Override
	public int getCount() {
		// Reports the list size, so every County is shown. A null list
		// counts as zero.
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
			// The parent is passed with attachToRoot false, so the row gets the parent's layout
			// params without being added to it. The ListView adds the row itself.
			convertView = inflater.inflate(R.layout.item_area_select_deallib, parent, false);
		}

		TextView title = ViewHolder.get(convertView,android.R.id.text1);
		String name = cityAreas.get(position).getName();
		// A null or empty name is set as it is, with no placeholder text.
		title.setText(name);
		
		return convertView;
	}

}
