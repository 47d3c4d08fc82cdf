/*
 * Shows projects in a RecyclerView with one extra footer row after the last project, which reports
 * loading or the end of the data. Data comes in through the UpdateData overloads, which change the
 * adapter's list in place and send change notifications. A separate end-page flag decides the
 * footer text and has to be set before an update for that update to refresh the footer. A click on
 * a row's main layout passes that row's project to the registered listener.
 */
package com.belrario.onsite.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.deal.library.base.adapter.FooterViewHolder;
import com.belrario.onsite.R;
import com.belrario.onsite.main.entities.ProjectListBean;

import java.util.ArrayList;
import java.util.List;

public class ProjectRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * View type for a project row, returned by getItemViewType for every position before the
     * footer.
     */
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;

    /**
     * Replaced in the constructor by the caller's list, so the clear and addAll calls in
     * UpdateData change that same list object.
     */
    private List<ProjectListBean> list = new ArrayList<>();

    /**
     * Read when the footer is bound. When true, the footer shows its "no more data" text.
     */
    protected boolean isEndPage = false;

    public ProjectRecyAdapter(Context context, List<ProjectListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setIsEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }

    /**
     * Replaces the whole contents. A null argument leaves the list empty, and the adapter then
     * shows only the footer.
     */
    public void UpdateData(List<ProjectListBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Footer holders are built from the load-more layout. Every other type gets a project row.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more_deallib, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_project, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list check comes before get(position). A null entry leaves the recycled row's
        // previous text in place.
        if (holder instanceof ViewHolder && list != null) {
            ProjectListBean project = list.get(position);
            if (project!=null) {
                ((ViewHolder) holder).mTvProject.setText(project.getProjectName());
                if (project.getToHandleReportCount() == 0) {
                    ((ViewHolder) holder).mUnreadMsg.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).mUnreadMsg.setText(project.getToHandleReportCount() + "");
                    ((ViewHolder) holder).mUnreadMsg.setVisibility(View.VISIBLE);
                }
                ((ViewHolder) holder).mProjectState.setVisibility(View.VISIBLE);
                // Here 20 selects the plain style and 50 the red one, with all other values using
                // the "old" style. The label text comes from the state's getDesc.
                if(project.getProjectState().getValue() == 20){
                    ((ViewHolder) holder).mProjectState.setBackgroundResource(R.drawable.text_style);
                    ((ViewHolder) holder).mProjectState.setTextColor(context.getResources().getColor(R.color.tips_tets));
                }else if(project.getProjectState().getValue() == 50){
                    ((ViewHolder) holder).mProjectState.setBackgroundResource(R.drawable.text_style_red);
                    ((ViewHolder) holder).mProjectState.setTextColor(context.getResources().getColor(R.color.color_FF3B30));
                }else{
                    ((ViewHolder) holder).mProjectState.setBackgroundResource(R.drawable.text_style_old);
                    ((ViewHolder) holder).mProjectState.setTextColor(context.getResources().getColor(R.color.tips_tets_old));
                }
                ((ViewHolder) holder).mProjectState.setText(project.getProjectState().getDesc());
            }
        }
        // The footer shows a spinner and a loading message only while there are projects and more
        // pages remain. An empty list shows the end message even when isEndPage is false.
        if (holder instanceof FooterViewHolder) {
            if (list.size() > 0 && !isEndPage) {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).tvLoadMore.setText("正在加载...");
            } else {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((FooterViewHolder) holder).tvLoadMore.setText("没有更多数据了！");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One slot more than the list size, for the footer. For example, 3 projects give 4 items,
        // and position 3 is the footer.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to list.size() is the footer, and that is always the last
        // position counted by getItemCount.
        boolean footer = position == list.size() ? true : false;
        return footer ? TYPE_FOOTER : TYPE_ITEM;//判断当前item是否是FooterView
    }

    /**
     * Caches the row's views and handles clicks on its main layout. Being an inner class, it can
     * read the adapter's list and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout mLayoutMain;
        TextView mTvProject;
        TextView mProjectState;
        TextView mUnreadMsg;

        public ViewHolder(View itemView) {
            super(itemView);
            mLayoutMain = itemView.findViewById(R.id.layout_main);
            mTvProject = itemView.findViewById(R.id.tv_project);
            mProjectState = itemView.findViewById(R.id.projectState);
            mUnreadMsg = itemView.findViewById(R.id.unreadMsg);
            // layout_main must exist in item_listview_project, since the listener is attached here
            // without a null check.
            mLayoutMain.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_main:
                    if (mOnItemClickListener != null) {
                        // Finds the project by the holder's current adapter position, so the value
                        // stays correct after items are inserted above it.
                        mOnItemClickListener.onItemClick(list.get(getAdapterPosition()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A refresh replaces everything and redraws everything. Otherwise the new items are appended
     * with a range insert, so the rows already shown are not rebound. For example, with 5 items
     * and 3 appended, the call is notifyItemRangeInserted(5, 3) and the footer moves from position
     * 5 to 8.
     */
    public void UpdateData(List<ProjectListBean> list, boolean isRefresh) {
        if (isRefresh) {
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
            notifyDataSetChanged();
        } else {
            if (list != null) {
                // new items take the footer's old position; the footer moves behind them
                int startIndex = this.list.size();
                this.list.addAll(list);
                notifyItemRangeInserted(startIndex, list.size());
            }
        }
        // The footer is only rebound here when isEndPage is already true, so setIsEndPage(true)
        // has to come before this call for the end text to appear.
        if (isEndPage) {
            // the footer sits right after the last item
            notifyItemChanged(this.list.size());
        }
    }

    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        /**
         * Receives the project of the clicked row, not its position.
         */
        void onItemClick(ProjectListBean bean);

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
