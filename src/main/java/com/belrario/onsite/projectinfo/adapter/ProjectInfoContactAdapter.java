/*
 * Lists project contacts with name, role and phone, using the same row layout as
 * NewProjectInfoAdapter but with no top-line handling and no phone-icon tap.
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
 * 项目信息页（旧版）的联系人列表：姓名、角色、电话
 */
public class ProjectInfoContactAdapter extends BaseAdapter<ProjectInfoBean.ContactsEntity> {

    /**
     * Only the context is set. The contact rows must be supplied through the base adapter's list.
     */
    public ProjectInfoContactAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder holder;
        if (convertView == null) {
            // Only three views of item_linkman are looked up. Any other views in that layout keep
            // whatever the layout sets.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_linkman, parent, false);
            holder = new Viewholder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        ProjectInfoBean.ContactsEntity entity = mList.get(position);
        holder.tvName.setText(entity.getWorkerName());
        // A contact without a type shows an empty role instead of failing.
        holder.tvTag.setText(entity.getType() == null ? "" : entity.getType().getDesc());
        holder.tvPhone.setText(entity.getPhone());
        return convertView;
    }

    class Viewholder {
        TextView tvName;
        TextView tvTag;
        TextView tvPhone;
    }
}
