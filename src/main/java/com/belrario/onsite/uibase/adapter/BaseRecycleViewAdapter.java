/*
 * Holds a list of items for a RecyclerView and places it between an optional single header view
 * and an optional single footer view. getItemCount and getItemViewType set out the positions,
 * onCreateViewHolder picks a holder by type, and onBindViewHolder turns each position back into a
 * data index before calling the subclass's convert. The list mDatas is shared state: the add,
 * remove and clear methods change it and then send the matching change notice. A subclass supplies
 * convert and the item layout id.
 */
package com.belrario.onsite.uibase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrario.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description recyclerview适配器基类
 */
public abstract class BaseRecycleViewAdapter<T>  extends RecyclerView.Adapter<CommentViewHolder> {
    protected static final int ITEM_TYPE_HEADER = 0;
    protected static final int ITEM_TYPE_CONTENT = 1;
    protected static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * Layout inflated for every content row; header and footer rows use the views given to
     * addHeadView and addFootView instead.
     */
    private int layoutId;
    protected Context mContext;
    private View headView;
    private View footView;
    private int headViewSize = 0; // headview的数量 ，默认为0
    private int footViewSize = 0; // footview的数量 ，默认为0
    /**
     * Starts as an empty list so every method can call size() without a null check; the
     * constructor may replace it with the caller's own list.
     */
    protected List<T> mDatas = new ArrayList<>();
    public OnItemClickListener<T> mOnItemClickListener;

    public BaseRecycleViewAdapter(Context context, List<T> mDatas, int layoutId) {
        // A non-empty list is adopted by reference, so later changes the caller makes to it show
        // up here and the other way round; an empty one leaves the adapter's own list in place.
        if (!CommonUtils.isListEmpty(mDatas)) {
            this.mDatas = mDatas;
        }
        mContext = context;
        this.layoutId = layoutId;
    }

    public int getContentItemCount() {
        return mDatas.size();
    }


    @Override
    public int getItemCount() {
        // Example: 5 items with a header and a footer gives 5 + 1 + 1 = 7 positions; with no items
        // only the header and footer are counted.
        int contentItemCount = (mDatas.size() > 0) ? getContentItemCount() : 0;
        return contentItemCount + headViewSize + footViewSize;
    }

    /**
     * 无分页重新将数据再次添加进数组,防止直接给mData赋值使mDatas和adaptor中
     * mDatas造成不是同一地址引用，从而使adaptor中mDatas中的data未更新
     *
     * @param datas
     */

    public void addItems(List<T> datas) {
        // Clears and refills the same list object rather than assigning a new one, then redraws
        // everything; an empty input leaves the adapter with no content rows.
        mDatas.clear();
        if (!CommonUtils.isListEmpty(datas)) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 加载更多时使用方法
     *
     * @param datas
     */

    public void addItemLast(List<T> datas) {
        // start is the old size, so adding 3 items to 5 notifies 3 items from position 5; an empty
        // input notifies a range of 0 items.
        int start = mDatas.size();
        if (!CommonUtils.isListEmpty(datas)) {
            mDatas.addAll(datas);
        }

        notifyItemRangeInserted(start, mDatas.size() - start);
    }

    /**
     * 删除项
     *
     * @param pos      项列表中的位置
     * @param position
     */

    public void remove(int pos, int position) {
        // pos indexes mDatas while position is the adapter position; with a header set, position
        // is pos + 1.
        mDatas.remove(pos);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * 清空项
     */

    public void removeAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 获得适配器数据
     *
     * @return
     */

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * 获得某条数据
     *
     * @param position
     * @return
     */

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * 添加HeadView
     */
    public void addHeadView(View headView) {
        // Only one header is kept; null sets the count to 0 so the header is no longer laid out,
        // though the old view stays referenced. Neither this nor addFootView sends a change
        // notice.
        if (headView == null) {
            headViewSize = 0;
        } else {
            this.headView = headView;
            headViewSize = 1;
        }
    }

 /**
     * 添加FootView
     */
    public void addFootView(View footView) {
        if (footView == null) {
            footViewSize = 0;
        } else {
            this.footView = footView;
            footViewSize = 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = ITEM_TYPE_CONTENT;
        // Example with 3 items and both views: position 0 is the header, 1 to 3 are content, 4 is
        // the footer.
        if (headViewSize == 1 && position == 0) {
            type = ITEM_TYPE_HEADER;
        } else if (footViewSize == 1 && position == getItemCount() - 1) {
            type = ITEM_TYPE_BOTTOM;
        }
        return type;
    }

    /**
     * 点击事件接口
     *
     * @param <T>
     */

    public interface OnItemClickListener<T> {
        /**
         * No method in this class calls these callbacks.
         */
        void onClick(View v, int postion, T t);

        void onItemClick(View v, int postion, T t);

        void onItemLongClick(View v, int postion, T t);
    }


    /**
     * 设置点击响应事件
     *
     * @param onItemClickListener
     */

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;

    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentViewHolder holder = null;
        // Any view type other than header or content gets the footer holder; content rows are
        // inflated into parent without attaching, as RecyclerView requires.
        if (viewType == ITEM_TYPE_HEADER) {
            holder = new HeaderViewHolder(headView);
        } else if (viewType == ITEM_TYPE_CONTENT) {
            View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new ContentViewHolder(itemView);
        } else {
            holder = new BottomViewHolder(footView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        try {
            switch (getItemViewType(position)) {
                case ITEM_TYPE_CONTENT:
                    // Subtracting headViewSize turns the adapter position into a data index, so
                    // with a header, position 1 reads mDatas.get(0).
                    convert(
                            holder,
                            position,
                            mDatas.size() > 0 ? mDatas.get(position - headViewSize) : null
                    );
                    break;
                case ITEM_TYPE_HEADER:
                    // Header and footer rows get null as their item, so convert must check the row
                    // kind before using the data.
                    convert(holder, position, null);
                    break;
                case ITEM_TYPE_BOTTOM:
                    convert(holder, position, null);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Any exception while binding, including one from convert, is printed and swallowed,
            // so the row keeps what it showed before.
            e.printStackTrace();
        }

    }

    public abstract void convert(final CommentViewHolder holder, final int position, final T datas);

    /**
     * These holder classes add no behaviour; only their class tells the row kinds apart.
     */
    public static class ContentViewHolder extends CommentViewHolder {
        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends CommentViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class BottomViewHolder extends CommentViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
        }

    }

}
