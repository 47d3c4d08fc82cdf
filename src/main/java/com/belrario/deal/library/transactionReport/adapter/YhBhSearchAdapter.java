/*
 * Shows a list of strings in a RecyclerView with one footer row appended after the last string.
 * getItemCount and getItemViewType together reserve the final position for the footer, and
 * onCreateViewHolder inflates the layout that matches each type. onBindViewHolder fills string
 * rows or marks the footer as the end of the list. Tapping a string row hands that string to the
 * registered listener, and updateData replaces the contents in place.
 */
package com.belrario.deal.library.transactionReport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.base.adapter.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class YhBhSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; only the
     * footer position gets TYPE_FOOTER.
     */
    protected static final int TYPE_FOOTER = 2;
    protected static final int TYPE_ITEM = 1;

    private Context context;
    private List<String> list = new ArrayList<>();
    
    /**
     * Stays null until setOnItemClickListener is called, and row taps do nothing while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    
    public YhBhSearchAdapter( Context context ,List<String> mList ) {
        this.context = context;
        // Keeps the caller's list object itself, so a later updateData clears and refills that
        // same list and the caller sees the change.
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        
        if (viewType == TYPE_FOOTER ){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more_deallib, parent, false);
            holder = new FooterViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yhbh_list_deallib, parent, false);
            holder = new ViewHolder(view);
        }
        
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder && list !=null) {

            // Only item rows reach this, at positions 0 to size-1, so the index is always inside
            // the list.
            final String bean = list.get(position);
            if (bean != null) {
                ((ViewHolder) holder).mTvWorkerName.setText(bean);

                ((ViewHolder) holder).mLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The field is read at tap time, so a listener set after binding still
                        // receives clicks.
                        if( mOnItemClickListener!=null){
                            mOnItemClickListener.onItemClick( bean);
                        }
                    }
                });

            }

        }
        // The footer never shows progress: its spinner is hidden and it always displays a fixed
        // end-of-list message.
        if (holder instanceof FooterViewHolder){
            ((FooterViewHolder)holder).progressBar.setVisibility(View.GONE);
            ((FooterViewHolder)holder).tvLoadMore.setText("没有更多数据了！");
        }
        
    }

    
    @Override
    public int getItemCount() {
        // Adds one position for the footer: 3 strings give a count of 4, with positions 0-2 as
        // items and 3 as the footer, while a null list gives 0 rows.
        return list == null ? 0 : list.size()+1;
    }
    
    
    
    @Override
    public int getItemViewType(int position) {
        // Position equal to the list size is the last one counted by getItemCount, so with 3
        // strings position 3 is the footer.
        return position ==  list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }
    
    
    /**
     * 更新数据
     * @param newList
     */
    public void updateData(List<String> newList){
        // A null newList leaves the adapter showing only the footer.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        if (newList != null) {
            list.addAll( newList);
        }
        notifyDataSetChanged();
        // After the refill, list.size() is the footer's position, so this call targets the footer
        // row.
        notifyItemChanged( list.size());
    }
    
    
    /**
     * 点击监听相关
     * @param listener
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(String data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    
    
    
    /*
     *   样式 构造 ViewHolder
    */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout mLayoutMain;
        TextView mTvWorkerName;

        public ViewHolder(View itemView) {
            super(itemView);

            mLayoutMain = (LinearLayout) itemView.findViewById(R.id.layout_main);
            mTvWorkerName = (TextView) itemView.findViewById(R.id.tv_worker_name);

        }

        @Override
        public void onClick(View view) {
        }
    }

    
    
    
    
}
