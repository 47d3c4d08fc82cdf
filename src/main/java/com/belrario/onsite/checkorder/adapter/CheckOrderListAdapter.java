/*
 * Feeds a RecyclerView with order summaries plus one trailing "load more" footer row. getItemCount
 * adds one slot after the data, and getItemViewType marks that slot as the footer.
 * onCreateViewHolder inflates either the footer layout or an order row to match. onBindViewHolder
 * fills each row from mList and hides some sub-rows depending on channel and discount. It also
 * shows the footer only while data exists and isEndPage is false. Callers page data in through
 * addItems and report the last page through setIsEndPage, and a registered listener receives row
 * clicks.
 */
package com.belrario.onsite.checkorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.onsite.R;
import com.belrario.onsite.checkorder.entities.CommonOrderListBean;
import com.belrario.onsite.seeconfirm.adapter.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description
 * 查看订单列表适配器
 */
public class CheckOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder. Any value
     * other than TYPE_FOOTER gets an order row.
     */
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    private static final int TYPE_ITEM = 2;  //说明是不带有header和footer的
    /**
     * Once true, the footer is bound INVISIBLE. addItems reads it to decide whether to refresh the
     * footer slot.
     */
    protected boolean isEndPage = false;
    private Context mContext;
    /**
     * Rows in display order. The footer always sits at index mList.size(), just past the last
     * element.
     */
    private List<CommonOrderListBean> mList=new ArrayList<>();
    private OnListItemClickListener mOnListItemClickListener;
    private int pageType;

    /**
     * The context is kept for string lookups in onBindViewHolder.
     */
    public CheckOrderListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself. The footer
     * reuses FooterViewHolder from another package.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_load_more, parent, false);
            holder = new FooterViewHolder(view);
            return holder;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkorder_list, parent, false);
            holder = new ViewHolder(view);
            return holder;
        }
    }

    /**
     * Fills order rows from mList. For the footer, it shows rLLoadMore only when at least one
     * order is loaded and more pages remain, and otherwise sets it INVISIBLE, so the footer keeps
     * its space. Any exception thrown while filling an order row is caught and dropped. Fields set
     * before the throw keep their new text, and the rest keep whatever the recycled row held.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            try {
                // position can be used directly as the list index, because only positions below
                // mList.size() reach this branch.
                CommonOrderListBean itemBean = mList.get(position);
                ((ViewHolder) holder).tvTitleHead.setText(mContext.getString(R.string.str_checkorder_detail_top_item1));
                ((ViewHolder) holder).tvTitle.setText(itemBean.getId() + "");
                ((ViewHolder) holder).tvTag.setText(itemBean.getOrderStatus().getDesc());
                ((ViewHolder) holder).tvItem1.setText(itemBean.getCustomerName());
                ((ViewHolder) holder).tvItem2.setText(itemBean.getCustomerMobile());
                ((ViewHolder) holder).tvItem3.setText(itemBean.getChannel().getDesc());
                // With an empty or null name, tvItem4 is cleared. Otherwise name and mobile are
                // joined, so name "A" and mobile "123" give "A (123)".
                if (TextUtils.isEmpty(itemBean.getPeopleName())) {
                    ((ViewHolder) holder).tvItem4.setText("");
                } else {
                    ((ViewHolder) holder).tvItem4.setText(itemBean.getPeopleName() + " (" + itemBean.getPeopleMobile() + ")");
                }
                ((ViewHolder) holder).tvItem5.setText(itemBean.getBranchName());
                ((ViewHolder) holder).tvItem6.setText(itemBean.getDisCountContent());
                ((ViewHolder) holder).tvItem7.setText(String.format("¥%.2f", itemBean.getReceivable()));
                ((ViewHolder) holder).tvItem8.setText(String.format("¥%.2f", itemBean.getReceived()));

                // Only channel value 1 shows the ly_item4 and ly_item5 rows, and every other
                // channel value hides both.
                if (itemBean.getChannel().getValue() == 1) {
                    ((ViewHolder) holder).lyItem4.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).lyItem5.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).lyItem4.setVisibility(View.GONE);
                    ((ViewHolder) holder).lyItem5.setVisibility(View.GONE);
                }
                // The three discount rows appear only when a discount id exists and the received
                // amount is above zero. For example, a discount id with received 0 keeps all three
                // rows GONE.
                if (TextUtils.isEmpty(itemBean.getDiscountId())) {
                    ((ViewHolder) holder).lyItem6.setVisibility(View.GONE);
                    ((ViewHolder) holder).lyItem7.setVisibility(View.GONE);
                    ((ViewHolder) holder).lyItem8.setVisibility(View.GONE);
                } else {
                    if (itemBean.getReceived() > 0) {
                        ((ViewHolder) holder).lyItem6.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).lyItem7.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).lyItem8.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder) holder).lyItem6.setVisibility(View.GONE);
                        ((ViewHolder) holder).lyItem7.setVisibility(View.GONE);
                        ((ViewHolder) holder).lyItem8.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {

            }
        }
        // 底部加载更多
        if (holder instanceof FooterViewHolder) {
            // 当前页数据为空或者已经是最后一页时，都不显示
            if (mList.size() > 0 && !isEndPage) {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.VISIBLE);
            }else{
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The list always has one extra slot for the footer, so an empty list still returns 1 and
     * shows only the footer.
     */
    @Override
    public int getItemCount() {
        // 多出的一项为底部加载更多布局
        return mList.size() + 1;
    }

    /**
     * Should be set before the matching addItems call, because addItems reads the flag to refresh
     * the footer.
     */
    public void setIsEndPage(boolean isComplete){
        this.isEndPage = isComplete;
    }

    public void setPageType(int type){
        this.pageType = type;
    }
    /**
     * When isNewRequest is true, the list is replaced and fully redrawn, and a null or empty page
     * leaves the list empty. Otherwise the page is appended and only the new range is announced,
     * and a null or empty page changes nothing.
     */
    public void addItems(List<CommonOrderListBean> newList, boolean isNewRequest) {
        if (isNewRequest) {
            mList.clear();
            if (newList != null && newList.size() != 0) {
                mList.addAll(newList);
            }
            notifyDataSetChanged();
        } else {
            // oldSize is where the new rows start: with 10 rows loaded and 5 more added, the
            // insertion is announced as (10, 5). The footer moves from position 10 to position 15.
            int oldSize = mList.size();
            if (newList != null && newList.size() != 0) {
                mList.addAll(newList);
                // 如果数据中有新增，那么就使用局部更新来展示新增的部分
                notifyItemRangeInserted(oldSize, newList.size());
            }
        }

        // 如果是最后一页，那么就更新下添加上拉加载更多的这个布局刷新，使得这个布局消失掉
        if (isEndPage) {
            // mList.size() is the footer's current position, so rebinding it applies the INVISIBLE
            // state for the last page.
            notifyItemChanged(mList.size());
        }
    }

    /**
     * Positions 0 to size-1 are orders and position size is the footer. With 3 orders, position 3
     * returns TYPE_FOOTER.
     */
    @Override
    public int getItemViewType(int position) {
        // 这个方法返回的值就是onCreateViewHolder中的view type
        int itemCount = mList.size();

        // 最后一项为加载更多布局
        if (position == itemCount) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * @Description: 订单列表项View
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_title_head)
        TextView tvTitleHead;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.tv_item1)
        TextView tvItem1;
        @Bind(R.id.tv_item2)
        TextView tvItem2;
        @Bind(R.id.tv_item3)
        TextView tvItem3;
        @Bind(R.id.ly_item4)
        LinearLayout lyItem4;
        @Bind(R.id.tv_item4)
        TextView tvItem4;
        @Bind(R.id.ly_item5)
        LinearLayout lyItem5;
        @Bind(R.id.tv_item5)
        TextView tvItem5;
        @Bind(R.id.ly_item6)
        LinearLayout lyItem6;
        @Bind(R.id.tv_item6)
        TextView tvItem6;
        @Bind(R.id.ly_item7)
        LinearLayout lyItem7;
        @Bind(R.id.tv_item7)
        TextView tvItem7;
        @Bind(R.id.ly_item8)
        LinearLayout lyItem8;
        @Bind(R.id.tv_item8)
        TextView tvItem8;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the adapter position at click time rather than at bind time. RecyclerView
            // returns NO_POSITION (-1) while the row's position is unresolved, and listeners
            // receive that value unchanged.
            if (mOnListItemClickListener != null) {
                mOnListItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Can be set or replaced at any time, because each click reads the field anew. Passing null
     * silences clicks.
     */
    public void setOnListItemClickListener(OnListItemClickListener l) {
        mOnListItemClickListener = l;
    }

    /**
     * @描述: 定义订单列表点击监听器
     */
    public interface OnListItemClickListener {
        /**
         * position is an index into the adapter. It is also the mList index, because the footer
         * never registers a click.
         */
        void onItemClick(View view, int position);
    }

}
