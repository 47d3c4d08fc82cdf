/*
 * Binds message beans to list rows showing title, content, time and a check box that appears only
 * in check mode. Switching the mode redraws every visible row. Each box is set from the bean's
 * isCheck flag, and any toggle is passed to the listener with the row position. The adapter never
 * writes the flag back, so the caller must update the bean.
 */
package com.belrario.onsite.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrario.adapter.BaseAdapter;
import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.message.entities.MessageListBean;

/**
 * 消息列表：每行标题、内容、时间；选择模式下每行前有勾选框，勾选变化交给 OnListItemClickListener
 */
public class MessageAdapter extends BaseAdapter<MessageListBean> {

    /**
     * False by default, so the boxes stay hidden until setCheckMode(true) is called.
     */
    private boolean checkMode = false;
    private OnListItemClickListener onListItemClickListener;

    public MessageAdapter(BaseActivity context) {
        mContext = context;
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        // Redraws so rows already on screen show or hide their box at once.
        notifyDataSetChanged();
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new view and holder are made only when there is none to reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
            holder.check = (CheckBox) convertView.findViewById(R.id.cb_check);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageListBean bean = mList.get(position);
        holder.title.setText(bean.getMessageTitle());
        holder.content.setText(bean.getMessageContent());
        holder.time.setText(bean.getInsertTime());
        // Detach the old listener first. Otherwise setChecked on a recycled row would fire the
        // previous row's listener and report a change for the wrong position.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(bean.isCheck());
        holder.check.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        // A new listener per bind captures this row's position. With no listener set, toggles are
        // ignored and only the box itself changes.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onListItemClickListener != null) {
                    onListItemClickListener.onCheckChanged(buttonView, isChecked, position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        CheckBox check;
        TextView title;
        TextView content;
        TextView time;
    }

    public interface OnListItemClickListener {
        void onCheckChanged(CompoundButton buttonView, boolean isChecked, int position);
    }
}
