/*
 * Shows customer search results in a RecyclerView, one row per CustomerEntity, followed by one
 * footer row that marks the end of the data. The list passed to the constructor is kept by
 * reference. updateData empties and refills that same list, then asks the view to rebind every
 * row. Taps on a row go to the listener set through setOnItemClickListener, which can be set at
 * any time because the click handler reads the field only when the tap happens.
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
import com.belrario.deal.library.transactionReport.entity.CustomerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户搜索RecycleAdapter
 */

public class CustomerSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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
     * The constructor replaces this initial ArrayList with the caller's list, so updateData
     * changes the caller's own list object.
     */
    private List<CustomerEntity> list = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public CustomerSearchAdapter(Context context, List<CustomerEntity> mList) {
        this.context = context;
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType gives the footer type only to the position just after the last customer,
        // so there is exactly one footer row.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more_deallib, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_list_deallib, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            if (null != list) {
                // Only positions below list.size() get the item type, so the footer position never
                // reaches this get.
                final CustomerEntity bean = list.get(position);
                // The name is the surname followed directly by the given name, with no separator.
                // A sex code of 1 shows the male honorific, and every other value shows the female
                // one.
                if (null != bean) {
                    ((ViewHolder) holder).name.setText(bean.getSurName() + bean.getName());
                    ((ViewHolder) holder).sex.setText(bean.getSex() == 1 ? "先生" : "女士");
                    // When the number is empty the tel view is cleared.
                    if (!TextUtils.isEmpty(bean.getPhoneNumber())) {
                        // A phone string that holds several numbers separated by semicolons is
                        // shown on one line, with each ';' replaced by a full-width space.
                        if (bean.getPhoneNumber().contains(";")){
                            ((ViewHolder) holder).tel.setText(bean.getPhoneNumber().replace(";", "　"));
                        }else {
                            ((ViewHolder) holder).tel.setText(bean.getPhoneNumber());
                        }
                    } else {
                        ((ViewHolder) holder).tel.setText("");
                    }
                    ((ViewHolder) holder).layoutMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The handler is replaced on every bind and captures this row's bean,
                            // so a recycled row reports the customer it shows now.
                            if (mOnItemClickListener != null && null != bean) {
                                mOnItemClickListener.onItemClick(bean);
                            }
                        }
                    });
                }
            }
        }

        // The footer never shows loading: its progress bar is hidden and it shows the no-more-data
        // text.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((FooterViewHolder) holder).tvLoadMore.setText("没有更多数据了！");
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the footer: 3 customers give 4 rows, and an empty list gives
        // 1 footer row.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        TextView sex;
        TextView tel;
        LinearLayout layoutMain;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_customer_name);
            sex = (TextView) itemView.findViewById(R.id.tv_customer_sex);
            tel = (TextView) itemView.findViewById(R.id.tv_customer_tel);
            layoutMain = (LinearLayout) itemView.findViewById(R.id.layout_main);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Replaces the contents of the held list, not the reference. A null newList leaves the list
     * empty, so only the footer is shown.
     */
    public void updateData(List<CustomerEntity> newList) {
        this.list.clear();
        if (null != newList) {
            this.list.addAll(newList);
        }
        this.notifyDataSetChanged();
        // The footer's position equals the new size, so this flags the footer for rebinding as
        // well.
        this.notifyItemChanged(list.size());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(CustomerEntity entity);
    }
}
