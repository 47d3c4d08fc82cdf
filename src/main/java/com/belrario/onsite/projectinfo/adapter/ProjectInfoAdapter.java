/*
 * Lists a project's discount entries. Each row shows the content text and its type text, and row
 * views are reused through a holder.
 */
package com.belrario.onsite.projectinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.projectinfo.entities.ProjectInfoBean;

/**
 * 项目套餐信息列表：优惠内容与分类
 */
public class ProjectInfoAdapter extends BaseAdapter<ProjectInfoBean.DiscountListEntity> {

    /**
     * Only the context is set here. The rows must be supplied through the base adapter's list
     * before anything is drawn.
     */
    public ProjectInfoAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder holder;
        // Inflate and look up the two text views only for a new row. Recycled rows keep their
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discounttype, parent, false);
            holder = new Viewholder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        ProjectInfoBean.DiscountListEntity entity = mList.get(position);
        // Both texts come from the entity as ready-made strings. Nothing is formatted here.
        holder.tvName.setText(entity.getContentStr());
        holder.tvTag.setText(entity.getTypeStr());
        return convertView;
    }

    class Viewholder {
        TextView tvName;
        TextView tvTag;
    }
}
