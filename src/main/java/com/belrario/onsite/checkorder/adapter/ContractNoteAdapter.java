/*
 * Shows label and value pairs of contract details in a list, one row per ContractInfo held in the
 * inherited mList. getView reuses a recycled row by keeping its two TextViews in a Viewholder
 * stored as the view's tag. A new view is inflated only when none is handed in.
 */
package com.belrario.onsite.checkorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.checkorder.entities.ContractInfo;

public class ContractNoteAdapter extends BaseAdapter {
    private Context context;
    public ContractNoteAdapter(Context context){
        this.context = context;
    }
    /**
     * On first use, the view is inflated and its TextViews are looked up once and cached in the
     * tag. Later calls only fetch the cached holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder holder;
        if (convertView == null) {
            holder = new Viewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contractnote, null);
            holder.lable = (TextView)convertView.findViewById(R.id.lable);
            holder.vaule = (TextView)convertView.findViewById(R.id.vaule);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        // When the list is null or empty, no text is set, so a recycled row keeps its earlier
        // text.
        if (mList != null && mList.size() != 0) {
            // Every element of mList must be a ContractInfo, or this cast throws.
            ContractInfo bean = (ContractInfo) mList.get(position);
            //设置数据
            holder.lable.setText(bean.getLable());
            holder.vaule.setText(bean.getVaule());
        }
        return convertView;
    }
    class Viewholder {
        private TextView lable;
        private TextView vaule;
    }
}
