/*
 * Shows the messages of one category, one row per bean with its content and time. Row views are
 * reused through a holder.
 */
package com.belrario.onsite.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.message.entities.MessageListBean;

import java.util.List;

/**
 * 一类消息（客户退款、客户已结佣）的列表：每行消息内容和时间
 */
public class MsgInfoLisAdapter extends BaseAdapter<MessageListBean> {

    public MsgInfoLisAdapter(BaseActivity context, List<MessageListBean> list) {
        mContext = context;
        // A null list is skipped, so mList is left as it was.
        if (list != null) {
            mList = list;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up views only for a new row. Recycled rows keep their holder in the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_info, parent, false);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only content and time are bound. The bean's title is not shown in this row.
        MessageListBean bean = mList.get(position);
        holder.content.setText(bean.getMessageContent());
        holder.time.setText(bean.getInsertTime());
        return convertView;
    }

    class ViewHolder {
        TextView content;
        TextView time;
    }
}
