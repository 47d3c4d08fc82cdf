/*
 * Renders SearchListBean rows from BaseAdapter's mList. It looks up the three TextViews once per
 * inflated row and keeps them in a ViewHolder stored as the row's tag for reuse.
 */
package com.belrario.onsite.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.main.entities.SearchListBean;

/**
 * 客户搜索结果列表：每行客户姓名、电话和所处阶段
 */
public class SearchListAdapter extends BaseAdapter<SearchListBean> {

    public SearchListAdapter(BaseActivity context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with parent and false applies the parent's layout params without attaching
            // the row, which the ListView does itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_user, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_search_name);
            holder.mobile = (TextView) convertView.findViewById(R.id.tv_search_mobile);
            holder.status = (TextView) convertView.findViewById(R.id.tv_search_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The adapter is typed as BaseAdapter<SearchListBean>, so no cast is needed here, unlike
        // in TuanGouListAdapter.
        SearchListBean bean = mList.get(position);
        holder.name.setText(bean.getCustomerName());
        holder.mobile.setText(bean.getCustomerMobile());
        // A null fullStatus gives empty text instead of a NullPointerException, and setting ""
        // also clears a recycled row's old status.
        holder.status.setText(bean.getFullStatus() == null ? "" : bean.getFullStatus().getName());
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView mobile;
        TextView status;
    }
}
