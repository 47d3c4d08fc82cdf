/*
 * Feeds a ListView with Bluetooth device rows that show each device's name and address, and can
 * mark one row as selected in blue. The device list and the selected index are the state every
 * method shares. The addView overloads and clear change the list without redrawing. setSelect and
 * refresh call notifyDataSetChanged, so a caller that only adds or clears must trigger the redraw
 * itself.
 */
package com.belrario.receipt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrario.receipt.R;
import com.belrario.receipt.entity.MyBluetoothdevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {

    private List<MyBluetoothdevice> mData;

    private Context mContext;

    /**
     * Index of the highlighted row, or -1 when no row is selected; getView compares it with each
     * position it draws.
     */
    private int selectPostion=-1;

    public DeviceAdapter(List<MyBluetoothdevice> data, Context context) {
        this.mData = data;
        // The application context is used only to inflate rows and read colors, so the adapter
        // keeps no Activity alive.
        mContext = context.getApplicationContext();
        selectPostion=-1;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 加载设备View
     *
     * @param list
     */
    public void addView(List<MyBluetoothdevice> list) {
        // Null or empty lists are ignored, and a null backing list is created before the first
        // append.
        if (list != null && list.size() > 0) {
            if (mData == null){
                mData = new ArrayList<>();
            }
            mData.addAll(list);
        }
    }

    public void addView(MyBluetoothdevice device) {
        if (device != null) {
            if (mData == null){
                mData = new ArrayList<>();
            }
            mData.add(device);
        }
    }

    public void clear(){
        // Selection is reset because old indices no longer match the new empty list.
        selectPostion=-1;
        mData = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_receipt_device, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView address = (TextView) convertView.findViewById(R.id.address);
        // Both branches set colors because a recycled convertView still carries the colors of the
        // row it showed before.
        if(selectPostion==position){
            name.setTextColor(mContext.getResources().getColor(R.color.blue));
            address.setTextColor(mContext.getResources().getColor(R.color.blue));
        }else{
            name.setTextColor(mContext.getResources().getColor(R.color.black));
            address.setTextColor(mContext.getResources().getColor(R.color.black_des));
        }
        MyBluetoothdevice myBluetoothdevice=mData.get(position);
        name.setText(myBluetoothdevice.getName());
        address.setText(myBluetoothdevice.getAddress());
        return convertView;
    }

    public void setSelect(int postion){
        selectPostion=postion;
        notifyDataSetChanged();
    }

    public void refresh(List<MyBluetoothdevice> list){
        // Selection survives only when the same list object is passed back, for example after
        // devices were appended to it; any other list, including null, resets it to -1.
        if (list != mData) {
            selectPostion=-1;
        }
        this.mData= list;
        notifyDataSetChanged();
    }
}
