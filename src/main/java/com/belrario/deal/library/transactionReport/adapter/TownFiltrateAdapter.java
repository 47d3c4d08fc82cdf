/*
 * Feeds a ListView with the towns that belong to one county, chosen by selectId from the county
 * list. A row is inflated only when no recycled row is passed in. The town name is then written
 * into the text1 view of that row, and a fixed label is shown in place of an empty name.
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
import com.belrario.entity.Town;
import com.belrario.utils.StringUtils;

import java.util.List;

public class TownFiltrateAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<County> cityAreas;
    private int selectId;

    private int selectPostion = -1;

    public void setSelectPostion(int selectPostion) {
        this.selectPostion = selectPostion;
    }

    private int type;

    public TownFiltrateAdapter(Context context, List<County> cityAreas, int selectId) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.cityAreas = cityAreas;
        this.selectId = selectId;
    }

    public TownFiltrateAdapter(Context context, List<County> cityAreas, int selectId, int type) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.cityAreas = cityAreas;
        this.selectId = selectId;
        this.type = type;
    }

    @Override
    public int getCount() {
        // When cityAreas is non-empty, selectId must be a valid index into it, or get throws.
        return (cityAreas == null || cityAreas.size() == 0) ? 0 : cityAreas.get(selectId).getSubCities().size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the raw sub-city entry. getView casts the same entry to Town.
        return cityAreas.get(selectId).getSubCities().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the ListView has no recycled row to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_area_select_deallib, parent, false);
        }
        TextView textView = (TextView) ViewHolder.get(convertView, android.R.id.text1);
        String name = ((Town) cityAreas.get(selectId).getSubCities().get(position)).getName();
        // An empty town name shows the fixed catch-all label instead of a blank row.
        if (StringUtils.isEmpty(name)) {
            name = "不限";
        }
        textView.setText(name);
        return convertView;
    }
}
