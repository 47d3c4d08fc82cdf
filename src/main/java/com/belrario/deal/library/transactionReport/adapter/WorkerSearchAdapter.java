/*
 * Shows staff search results, one row per WorkerInfo with name and department, followed by one
 * end-of-data footer row. The caller's list is kept by reference, and updateData refills it in
 * place before rebinding every row. A tap on a row sends the bound WorkerInfo to the listener
 * registered through setOnItemClickListener.
 */
package com.belrario.deal.library.transactionReport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.base.adapter.FooterViewHolder;
import com.belrario.deal.library.transactionReport.entity.WorkerInfo;

import java.util.ArrayList;
import java.util.List;

public class WorkerSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item类型 ： 正常的项
     */
    protected static final int TYPE_ITEM = 1;
    /**
     * Item类型 ： 底部FootView
     */
    protected static final int TYPE_FOOTER = 2;
    private Context context;
    /**
     * The constructor replaces this with the caller's list, which updateData later clears and
     * refills.
     */
    private List<WorkerInfo> list = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public WorkerSearchAdapter(Context context, List<WorkerInfo> mList) {
        this.context = context;
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more_deallib, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worker_list_deallib, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows below list.size() are item holders. The footer row is handled further down.
        if (holder instanceof ViewHolder) {
            if (null != list) {
                final WorkerInfo bean = list.get(position);
                if (null != bean) {
                    ((ViewHolder) holder).mTvWorkerName.setText(bean.getWorkerName());
                    // When the department is empty the view is cleared, so it does not keep the
                    // text it last had.
                    if (!TextUtils.isEmpty(bean.getDeptName())) {
                        ((ViewHolder) holder).mTvWorkerDeptName.setText(bean.getDeptName());
                    } else {
                        ((ViewHolder) holder).mTvWorkerDeptName.setText("");
                    }
                    ((ViewHolder) holder).mLayoutMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read when the tap happens and the bean is captured
                            // at bind time, so recycled rows report the worker they show now.
                            if (mOnItemClickListener != null && null != bean) {
                                mOnItemClickListener.onItemClick(bean);
                            }
                        }
                    });
                }
            }
        }

        // The footer is not a loading indicator here. It always hides the progress bar and shows
        // the end-of-data text.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((FooterViewHolder) holder).tvLoadMore.setText("没有更多数据了！");
        }
    }

    @Override
    public int getItemCount() {
        // For example, 2 workers give 3 rows, and the row at position 2 is the footer.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the list size is the footer. Every lower position is a worker
        // row.
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvWorkerName;
        TextView mTvWorkerDeptName;
        LinearLayout mLayoutMain;

        public ViewHolder(View itemView) {
            super(itemView);
            mLayoutMain = (LinearLayout) itemView.findViewById(R.id.layout_main);
            mTvWorkerName = (TextView) itemView.findViewById(R.id.tv_worker_name);
            mTvWorkerDeptName = (TextView) itemView.findViewById(R.id.tv_worker_deptName);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * A null newList clears the shared list, so only the footer stays on screen.
     */
    public void updateData(List<WorkerInfo> newList) {
        this.list.clear();
        if (null != newList) {
            this.list.addAll(newList);
        }
        this.notifyDataSetChanged();
        // The footer's index is the new list size, so this asks for it to be rebound along with
        // the full refresh.
        this.notifyItemChanged(list.size());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(WorkerInfo worker);
    }
}
