/*
 * Shows project contacts with name, role description and phone, plus a phone icon; a top divider
 * appears only on the first row. Taps on the icon go to MyOnClickListener with the row position
 * and the contact, and the caller decides what to do. addItems replaces the rows in place.
 */
package com.belrario.onsite.projectinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.projectinfo.entities.ProjectInfoBean;

import java.util.List;

/**
 * 项目信息页的联系人列表：姓名、角色、电话，点电话图标回调 MyOnClickListener
 */
public class NewProjectInfoAdapter extends BaseAdapter<ProjectInfoBean.ContactsEntity> {

    private MyOnClickListener mOnClickListener;

    public NewProjectInfoAdapter(Context context, List<ProjectInfoBean.ContactsEntity> list) {
        mContext = context;
        // Keeps the caller's list itself, so addItems later clears and refills that same list
        // object.
        mList = list;
    }

    /**
     * 用新的联系人替换列表内容
     */
    public void addItems(List<ProjectInfoBean.ContactsEntity> list) {
        // Clear first so new contacts replace the old ones rather than append. A null list leaves
        // no rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(MyOnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_linkman, parent, false);
            holder = new ViewHolder();
            holder.vTopLine = convertView.findViewById(R.id.v_top_line);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.ivPhone = (ImageView) convertView.findViewById(R.id.iv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProjectInfoBean.ContactsEntity entity = mList.get(position);
        // Set on every bind, not only at creation, because a recycled first-row view can land at
        // another position.
        holder.vTopLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.tvName.setText(entity.getWorkerName());
        // A contact without a type shows an empty role instead of failing.
        holder.tvTag.setText(entity.getType() == null ? "" : entity.getType().getDesc());
        holder.tvPhone.setText(entity.getPhone());
        // A fresh listener per bind captures this row's position and contact, so a recycled view
        // never reports the old row.
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v, position, entity);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        View vTopLine;
        TextView tvName;
        TextView tvTag;
        TextView tvPhone;
        ImageView ivPhone;
    }

    /**
     * 行内控件点击回调
     */
    public interface MyOnClickListener {
        void onClick(View view, int position, ProjectInfoBean.ContactsEntity model);
    }
}
