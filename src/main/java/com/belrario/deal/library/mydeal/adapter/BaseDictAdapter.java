/*
 * Backs an adapter view listing filter choices: each row shows an entity's name, and a click hands
 * that entity and its row view to the registered ItemClickListener. updata replaces the whole list
 * and asks the view to refresh. The listener can be set or changed at any time, because it is
 * looked up only when a click happens.
 */
package com.belrario.deal.library.mydeal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.mydeal.entity.BaseDictEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选面板的列表：每行显示一项的名称，点击时把这一项交给 ItemClickListener
 */
public class BaseDictAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount is 0 when the constructor receives null.
     */
    private List<BaseDictEntity> list = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public BaseDictAdapter(Context context, List<BaseDictEntity> list) {
        this.context = context;
        if (list != null) {
            // The caller's list is kept, not copied, so a later updata clears and refills that
            // same object.
            this.list = list;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 替换全部数据并刷新
     */
    public void updata(List<BaseDictEntity> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of this row layout must be a TextView, because the cast below assumes it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_common_select_deallib, parent, false);
        }
        final BaseDictEntity entity = list.get(position);
        ((TextView) convertView).setText(entity.getName());
        // Set again on every bind because a recycled row would otherwise still report the entity
        // it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still gets the click; with
                // none set the click is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(entity, v);
                }
            }
        });
        return convertView;
    }

    public interface ItemClickListener {
        void onItemClick(BaseDictEntity entity, View view);
    }
}
