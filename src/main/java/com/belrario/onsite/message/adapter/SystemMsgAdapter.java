/*
 * A RecyclerView adapter for system notices. Each row is inflated from one layout and filled with
 * the title, the send time and a summary. Row clicks are reported with the adapter position at the
 * moment of the click. The list is held as given, with an empty list standing in for null, so
 * changes to it appear only after the caller notifies the adapter.
 */
package com.belrario.onsite.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.onsite.R;
import com.belrario.onsite.message.entities.MessageListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知列表：每行标题、发送时间和摘要（无摘要时为内容），点击交给 OnItemClickListener
 */
public class SystemMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MessageListBean> mList;
    private OnItemClickListener mItemClickListener;

    public SystemMsgAdapter(Context context, List<MessageListBean> list) {
        mContext = context;
        // Null becomes an empty list, so later size and get calls always have a list to read.
        mList = list == null ? new ArrayList<MessageListBean>() : list;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_system_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder vh = (ViewHolder) holder;
        MessageListBean bean = mList.get(position);
        vh.title.setText(bean.getMessageTitle());
        vh.time.setText(bean.getInsertTime());
        // Falls back to the full content when the summary is null or empty. For example, summary
        // "" and content "Maintenance tonight" shows "Maintenance tonight".
        vh.summary.setText(TextUtils.isEmpty(bean.getSummaryContent()) ? bean.getMessageContent() : bean.getSummaryContent());
        // The listener reads getAdapterPosition at click time rather than the bound position, so
        // the index stays right after items move. It can be NO_POSITION (-1) while a row is being
        // removed.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guarded against null, though the constructor already replaces a null list.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Static holder that finds its three views once, when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView summary;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_sys_msg_title);
            time = (TextView) itemView.findViewById(R.id.tv_sys_msg_time);
            summary = (TextView) itemView.findViewById(R.id.tv_sys_msg_summary);
        }
    }
}
