package com.belrario.onsite.refund.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.onsite.R;
import com.belrario.onsite.refund.entities.RefundListBean;
import com.belrario.onsite.seeconfirm.adapter.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款列表适配器：每个退款一行，最后一项为加载更多。
 */
public class RefundManagerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;  //底部加载更多
    private static final int TYPE_ITEM = 2;    //退款项
    protected boolean isEndPage = false;
    private Context mContext;
    private List<RefundListBean> mList = new ArrayList<>();
    private OnListItemClickListener mOnListItemClickListener;

    public RefundManagerListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_load_more, parent, false);
            return new FooterViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_list, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            RefundListBean itemBean = mList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvTitle.setText(itemBean.getOrderNum() + "");
            viewHolder.tvTag.setText(itemBean.getStatus() == null ? "" : itemBean.getStatus().getDesc());
            viewHolder.tvItem1.setText(itemBean.getCustomerName());
            viewHolder.tvItem2.setText(itemBean.getCustomerMobile());
            viewHolder.tvItem3.setText(itemBean.getOrderId());
            viewHolder.tvItem4.setText(String.format("¥%.2f", itemBean.getAmout()));
            if (TextUtils.isEmpty(itemBean.getPeopleName())) {
                viewHolder.tvItem5.setText("");
            } else {
                viewHolder.tvItem5.setText(itemBean.getPeopleName() + " (" + itemBean.getPeopleMobile() + ")");
            }
            viewHolder.tvItem6.setText(itemBean.getApplyTime());
        }
        if (holder instanceof FooterViewHolder) {
            if (mList.size() > 0 && !isEndPage) {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.VISIBLE);
            } else {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void setIsEndPage(boolean isComplete) {
        this.isEndPage = isComplete;
    }

    /**
     * isNewRequest replaces the rows, otherwise the new rows are appended.
     */
    public void addItems(List<RefundListBean> newList, boolean isNewRequest) {
        if (isNewRequest) {
            mList.clear();
            if (newList != null) {
                mList.addAll(newList);
            }
            notifyDataSetChanged();
        } else if (newList != null && newList.size() > 0) {
            int oldSize = mList.size();
            mList.addAll(newList);
            notifyItemRangeInserted(oldSize, newList.size());
        }
        if (isEndPage) {
            notifyItemChanged(mList.size());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_title)
        TextView tvTitle;     //退款单号
        @Bind(R.id.tv_tag)
        TextView tvTag;       //状态
        @Bind(R.id.tv_item1)
        TextView tvItem1;     //客户姓名
        @Bind(R.id.tv_item2)
        TextView tvItem2;     //客户手机
        @Bind(R.id.tv_item3)
        TextView tvItem3;     //订单号
        @Bind(R.id.tv_item4)
        TextView tvItem4;     //退款金额
        @Bind(R.id.tv_item5)
        TextView tvItem5;     //报备人
        @Bind(R.id.tv_item6)
        TextView tvItem6;     //申请时间

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnListItemClickListener != null) {
                mOnListItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setOnListItemClickListener(OnListItemClickListener l) {
        mOnListItemClickListener = l;
    }

    public interface OnListItemClickListener {
        void onItemClick(View view, int position);
    }
}
