/*
 * Shows each selected template field's name in one row, from a list shared with the caller. Rows
 * reuse inflated views through a ViewHolder kept in the view tag. addItems refills that same list
 * in place and then refreshes the view.
 */
package com.belrario.onsite.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.onsite.R;
import com.belrario.onsite.template.entities.TemplateFieldListBean;

import java.util.List;

/**
 * 模板已选字段的可拖动列表：每行一个字段名；列表按引用持有
 */
public class TemplateOptionAdapter extends BaseAdapter {
    /**
     * Must not be null: getCount, getView and addItems all use it directly.
     */
    private List<TemplateFieldListBean> list = null;
    private Context mContext;

    public TemplateOptionAdapter(Context mContext, List<TemplateFieldListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return this.list.get(position);
    }

    /**
     * Position doubles as the id, so ids shift when rows are dragged to new places.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup arg2) {
        final TemplateFieldListBean itemBean = this.list.get(position);
        final ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_template_option, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvName.setText(itemBean.getFieldName());
        return view;
    }

    /**
     * 用 datas 替换列表内容（同一个列表对象）
     */
    public void addItems(List<TemplateFieldListBean> datas) {
        // Passing the held list itself skips the clear, which would otherwise empty it before
        // copying from it. addItems(getItem-source list) therefore only refreshes.
        if (datas != list) {
            list.clear();
            // A null argument leaves the list empty after the clear.
            if (datas != null) {
                list.addAll(datas);
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
