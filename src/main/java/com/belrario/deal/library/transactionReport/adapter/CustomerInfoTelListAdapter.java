/*
 * Builds a list of phone entries from one CustomerEntity and shows each with a checkbox for
 * multi-selection. PhoneNumber values come first with type 1, then ZjNumber values with type 2,
 * each split on ";". Checked state is kept in states, keyed by the string form of a position.
 * getSelectTel reads it back as entities, and setSelectTel pre-checks entries by number. setData
 * rebuilds the list from a new customer but leaves states as it is.
 */
package com.belrario.deal.library.transactionReport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.transactionReport.entity.CustomerEntity;
import com.belrario.deal.library.transactionReport.entity.CustomerTelEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description：成交客户电话列表
 */

public class CustomerInfoTelListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Filled only by initData; the list reference itself never changes.
     */
    private List<CustomerTelEntity> telList =new ArrayList<>();
    private CustomerEntity custome;

    public CustomerInfoTelListAdapter(Context context, CustomerEntity bean){
        this.context = context;
        custome=bean;
        initData();
    }
    private void initData(){
        // A null customer leaves the current list and the display untouched.
        if(custome!=null){
            telList.clear();

            if(!TextUtils.isEmpty(custome.getPhoneNumber())||!TextUtils.isEmpty(custome.getZjNumber())){
                if(!TextUtils.isEmpty(custome.getPhoneNumber())){
                    if(custome.getPhoneNumber().contains(";")){
                        // Java's split drops trailing empty strings, so "a;b;" gives two entries,
                        // while "a;;b" keeps an empty middle entry.
                        String[] phones =custome.getPhoneNumber().split(";");
                        for(int i=0; i<phones.length; i++){
                            CustomerTelEntity tel=new CustomerTelEntity();
                            tel.setNo(phones[i]);
                            // Type 1 marks entries from getPhoneNumber, type 2 entries from
                            // getZjNumber. Since phone entries are added first, the ZjNumber
                            // entries take the later positions.
                            tel.setType(1);
                            telList.add(tel);
                        }
                    }else{
                        CustomerTelEntity tel=new CustomerTelEntity();
                        tel.setNo(custome.getPhoneNumber());
                        tel.setType(1);
                        telList.add(tel);
                    }
                }
                if(!TextUtils.isEmpty(custome.getZjNumber())){
                    if(custome.getZjNumber().contains(";")){
                        String[] phones =custome.getZjNumber().split(";");
                        for(int i=0; i<phones.length; i++){
                            CustomerTelEntity tel=new CustomerTelEntity();
                            tel.setNo(phones[i]);
                            tel.setType(2);
                            telList.add(tel);
                        }
                    }else{
                        CustomerTelEntity tel=new CustomerTelEntity();
                        tel.setNo(custome.getZjNumber());
                        tel.setType(2);
                        telList.add(tel);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setData(CustomerEntity bean){
        custome=bean;
        initData();
    }

    @Override
    public int getCount() {
        return telList == null ? 0 : telList.size();
    }

    @Override
    public Object getItem(int i) {
        return telList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_customer_info_tel_list_deallib, null);
            holder = new ViewHolder();
            holder.mRadioBtnTel = view.findViewById(R.id.radio_btn_tel);
            holder.mTvTelNo = view.findViewById(R.id.tv_tel_no);
            holder.mContentLayout = view.findViewById(R.id.content_layout);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // The checkbox is looked up again so a final local is available to the number-click
        // listener.
        final CheckBox radio= view.findViewById(R.id.radio_btn_tel);
        holder.mRadioBtnTel = radio;
        if (telList != null && telList.size() > 0) {
            holder.mTvTelNo.setText(telList.get(i).getNo());
            holder.mTvTelNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the number stores the opposite of the checkbox's current state and
                    // redraws, which toggles the row.
                    states.put(String.valueOf(i), !radio.isChecked());
                    notifyDataSetChanged();
                }
            });

            // The listener is replaced before setChecked below. A recycled checkbox whose state
            // changes fires it for the new position with the stored value. That leaves the map
            // unchanged but asks for another redraw.
            holder.mRadioBtnTel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    states.put(String.valueOf(i), b);
                    notifyDataSetChanged();
                }
            });

            // A first bind stores false, so every shown position has a key.
            boolean isSelect = false;
            if (states.get(String.valueOf(i)) != null) {
                isSelect = states.get(String.valueOf(i));
            } else {
                states.put(String.valueOf(i), false);
            }
            holder.mRadioBtnTel.setChecked(isSelect);
        }

        return view;
    }

    /**
     * HashMap iteration order is unspecified, so the returned entries may not follow list order.
     */
    public List<CustomerTelEntity> getSelectTel() {
        List<CustomerTelEntity> list=new ArrayList<>();
        for (String key : states.keySet()) {
            if (states.get(key)) {
                list.add(telList.get(Integer.parseInt(key)));
            }
        }
        return list;
    }

    /**
     * Matches by exact number string and only adds checks, never clears them. For example, with
     * list "a","b" and list2 "b", key "1" becomes true.
     */
    public void setSelectTel(List<CustomerTelEntity> list2){
        for(int i=0; i<telList.size(); i++){
            for(int j=0; j<list2.size(); j++){
                if(telList.get(i).getNo().equals(list2.get(j).getNo())){
                    states.put(String.valueOf(i), true);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keys are positions as strings; a value of true means that position's checkbox is checked.
     */
    HashMap<String, Boolean> states=new HashMap<String, Boolean>();

    static class ViewHolder {
        CheckBox mRadioBtnTel;
        LinearLayout mRadioBtnLayout;
        View mLineTel;
        TextView mTvTelNo;
        RelativeLayout mContentLayout;
    }
}
