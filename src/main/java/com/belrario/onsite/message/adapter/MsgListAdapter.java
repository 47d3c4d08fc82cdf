/*
 * Lists message categories, one row per MessageTypeList, with its icon, name, latest message and
 * that message's time. Rows reuse views through a holder kept in the view tag. New rows arrive
 * through addView.
 */
package com.belrario.onsite.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.message.entities.MessageTypeList;

import java.util.List;

/**
 * 消息中心的分类列表：每行一个分类的图标、名称、最新一条消息和时间
 */
public class MsgListAdapter extends BaseAdapter<MessageTypeList> {

    public MsgListAdapter(BaseActivity context, List<MessageTypeList> list) {
        mContext = context;
        // A null list is skipped, so mList is left as it was.
        if (list != null) {
            mList = list;
        }
    }

    /**
     * 换上新的分类行
     */
    public void addView(List<MessageTypeList> list) {
        // Delegates to setData on the base adapter. Nothing else happens here.
        setData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New views are inflated only when there is no recycled row to reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_list, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            // The latest message is shown in the content view of the row layout.
            holder.lastMsg = (TextView) convertView.findViewById(R.id.tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageTypeList bean = mList.get(position);
        // getTypeIcon must return a drawable resource id, because it goes straight to
        // setImageResource.
        holder.icon.setImageResource(bean.getTypeIcon());
        holder.name.setText(bean.getTypeName());
        holder.lastMsg.setText(bean.getLastMsg());
        holder.time.setText(bean.getLastMsgtime());
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
        TextView lastMsg;
        TextView time;
    }
}
