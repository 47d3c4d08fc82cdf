/*
 * Shows a bottom list for picking either a bank or a province and then a city, from a list passed
 * in the arguments. With type 2, a single tap reports the bank and closes the list. Otherwise the
 * first tap switches the adapter to that province's children, and the second tap reports province
 * and city before closing.
 */
package com.belrario.onsite.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrario.onsite.R;
import com.belrario.onsite.refund.adapter.CityOrBankListAdapter;
import com.belrario.onsite.refund.entities.CityOrBankBean;

import java.util.ArrayList;
import java.util.List;

public class CityOrBankBottomFragment extends BaseDialogFragment implements
		AdapterView.OnItemClickListener {

	private String provice;
	private String city;
	private String bank;

	public static final int FROM_ALBUM_CODE = 1;
	public static final int FROM_TAKE_PHOTOS_CODE = 2;
	OnCityOrBankItemClickListener lisitener = null;

	/**
	 * Separate from the base class field of the same name; onAttach sets it from the arguments.
	 */
	private int type;
	
	private CityOrBankListAdapter mCityOrBankListAdapter;
	private List<CityOrBankBean> mList = new ArrayList<CityOrBankBean>();
	
	/**
	 * False while the province list is shown. Once set it stays true, so later taps are read as
	 * city picks.
	 */
	private boolean isCityList = false;
	
	public CityOrBankBottomFragment() {
		setLayoutParamsType(2);
		setCancelableOnTouchOutside(true);
	}

	public void setOnCityOrBankItemClickListener(
			OnCityOrBankItemClickListener lisitener) {
		this.lisitener = lisitener;
	}

	public interface OnCityOrBankItemClickListener {
		public void onItem(int type,String bank,String provice,String city);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if(type == 2){	//银行
			
			bank = mList.get(position).getName();
			// The listener is called without a null check, so it must be set before the list is
			// tapped.
			lisitener.onItem(type,bank,"","");
			dismiss();
			
		}else{			//地区选择
			
			if(!isCityList){
				
				provice = mList.get(position).getName();
				mCityOrBankListAdapter.setData(mList.get(position).getChild());
				isCityList = true;
				
			}else{	//选择地市
				
				// The adapter now holds the province's children rather than mList, so the item is
				// read from the adapter and cast to ChildEntity.
				city = ((CityOrBankBean.ChildEntity)parent.getAdapter().getItem(position)).getName();
				lisitener.onItem(type,"",provice,city);
				dismiss();
			}
			
		}
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		type = getArguments().getInt("type");
		mList = getArguments().getParcelableArrayList("datas");
	}

	@Override
	public View createContentView() {
		View mMenuView = inflater
				.inflate(R.layout.window_cityorbank_select, null);
		ListView listView = (ListView) mMenuView
				.findViewById(R.id.lv_listview);
		mCityOrBankListAdapter = new CityOrBankListAdapter(context);
		mCityOrBankListAdapter.setData(mList);
		listView.setAdapter(mCityOrBankListAdapter);
		listView.setOnItemClickListener(this);
		return mMenuView;
	}

	@Override
	public void onClick(View v) {
		// Replaces the base handling: a background tap always closes the list, ignores the
		// outside-touch setting and notifies no dismiss listener.
		if (v.getId() == BG_VIEW_ID) {
			dismiss();
		}
	}
}
