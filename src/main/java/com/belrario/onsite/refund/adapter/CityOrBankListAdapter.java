package com.belrario.onsite.refund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.refund.entities.CityOrBankBean;

/**
 * 开户银行 / 省份 / 城市列表：每行显示名称。行可以是 CityOrBankBean，也可以是它的 ChildEntity。
 */
public class CityOrBankListAdapter extends BaseAdapter {

    public CityOrBankListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder holder;
        if (convertView == null) {
            holder = new Viewholder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cityorbank, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        Object item = mList.get(position);
        if (item instanceof CityOrBankBean) {
            holder.name.setText(((CityOrBankBean) item).getName());
        } else if (item instanceof CityOrBankBean.ChildEntity) {
            holder.name.setText(((CityOrBankBean.ChildEntity) item).getName());
        }
        return convertView;
    }

    class Viewholder {
        private TextView name;
    }
}
