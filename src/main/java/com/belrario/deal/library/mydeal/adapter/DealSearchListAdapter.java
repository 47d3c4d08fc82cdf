/*
 * Shows deal search results in a RecyclerView, followed by a footer row that always reads as the
 * end of data with its progress bar hidden. UpdateData replaces the whole list and refreshes every
 * row. Unlike DealListAdapter, each row also fills in the current task text, and tapping a row
 * only notifies the optional item listener.
 */
package com.belrario.deal.library.mydeal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.base.adapter.FooterViewHolder;
import com.belrario.deal.library.mydeal.entity.DealInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交搜索列表适配器
 */
public class DealSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DealInfo> list = new ArrayList<>();
    // The View Type
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;
    private Context context;

    public DealSearchListAdapter(Context mContext, List<DealInfo> mList) {
        this.context = mContext;
        // Keeps the caller's list object itself, so clear and addAll in UpdateData also change
        // that list; the ArrayList created at the field declaration is discarded.
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // The type comes from getItemViewType, where only the position equal to list.size() is the
        // footer.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more_deallib, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_list_deallib, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            if (list != null) {
                // Item positions run from 0 to list.size() - 1, so this index is within range; the
                // footer position never reaches this branch.
                final DealInfo bean = list.get(position);
                if (bean != null) {
                    ((ViewHolder) holder).cjdh.setText(bean.getGzdh());
                    ((ViewHolder) holder).cjrq.setText(bean.getCjrqY());
                    ((ViewHolder) holder).wymc.setText(bean.getWymc());
                    ((ViewHolder) holder).yzxm.setText(bean.getYzxm());
                    ((ViewHolder) holder).khxm.setText(bean.getKhxm());
                    ((ViewHolder) holder).cjj.setText(bean.getCjj());
                    ((ViewHolder) holder).currYwjd.setText(bean.getCurrYwjd());
                    // Both visibility branches are needed because a recycled holder keeps the
                    // visibility set for its previous row.
                    if (TextUtils.isEmpty(bean.getCjlx())){
                        ((ViewHolder) holder).type.setVisibility(View.GONE);
                    }else{
                        ((ViewHolder) holder).type.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).type.setText(bean.getCjlx());
                    }
                    ((ViewHolder) holder).layoutMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null){
                                mOnItemClickListener.onItemClick(bean);
                            }
                        }
                    });
                }
            }
        }
        // The footer here always shows the end-of-data text with no spinner, whatever the list
        // size, since this adapter has no end-page flag.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((FooterViewHolder) holder).tvLoadMore.setText("没有更多数据了！");
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer. For example, 3 results give 4 rows with the footer at
        // position 3, and an empty list still shows the footer.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == list.size()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView cjdh;
        TextView cjrq;
        TextView wymc;
        TextView yzxm;
        TextView khxm;
        TextView cjj;
        TextView currYwjd;
        TextView type;
        RelativeLayout layoutMain;
        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so each bind only sets text and visibility.
            cjdh = (TextView) itemView.findViewById(R.id.id_content);
            cjrq = (TextView) itemView.findViewById(R.id.time_ym);
            wymc = (TextView) itemView.findViewById(R.id.house_name);
            yzxm = (TextView) itemView.findViewById(R.id.yezhu);
            khxm = (TextView) itemView.findViewById(R.id.kehu);
            cjj = (TextView) itemView.findViewById(R.id.price);
            currYwjd = (TextView) itemView.findViewById(R.id.task);
            type = (TextView) itemView.findViewById(R.id.house_type);
            layoutMain = (RelativeLayout) itemView.findViewById(R.id.layout_main);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Replaces all results. A null list leaves only the footer, at position 0.
     */
    public void UpdateData(List<DealInfo> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
        // footer 位于最后一条数据之后
        notifyItemChanged(this.list.size());
    }

    /**
     * 定义接口
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Replaces any earlier listener. With null, row taps do nothing.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(DealInfo info);
    }
}
