/*
 * Lists notice-number search results in a RecyclerView with a trailing load-more footer, and
 * colors the search keyword inside each result's notice number and property name. getItemCount
 * reserves one slot past the data, and getItemViewType maps that slot to the footer.
 * onCreateViewHolder and onBindViewHolder then branch on that type. The keyword and the
 * end-of-page flag are shared state: addItems replaces the keyword, and when the last page is
 * flagged it rebinds the footer so that it hides. Row taps reach the registered listener with the
 * row's adapter position.
 */
package com.belrario.receipt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.receipt.R;
import com.belrario.receipt.entity.Gzdh;
import com.belrario.receipt.widget.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知单号搜索
 */
public class GzdhAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * 普通布局
     */
    protected final static int TYPE_ITEM = 1;
    /**
     * 脚布局
     */
    protected final static int TYPE_FOOTER = 2;

    private List<Gzdh> list = new ArrayList<>();

    private Context context;
    GzdhOnItemClickListener mItemClickListener;
    /**
     * setIsEndPage changes this without redrawing, so the footer shows the new value only on its
     * next bind, such as the one addItems triggers.
     */
    protected boolean isEndPage = false;
    /**
     * Substring to highlight; null or empty means no highlighting.
     */
    private String keword;

    public GzdhAdapter(Context context,String keword) {
        this.context = context;
        this.keword=keword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        //item布局
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_gzdh, parent, false);
            holder = new HouseViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The footer position never gets a HouseViewHolder, so list.get(position) stays within
        // range here.
        if (holder instanceof HouseViewHolder) {
            String gzdhStr = list.get(position).getGzdh();
            if (!TextUtils.isEmpty(gzdhStr)) {
                int fstart = -1;
                if (!TextUtils.isEmpty(keword)) {
                    fstart = gzdhStr.indexOf(keword);
                }
                // Only the first occurrence is colored. For example, notice number "A1023" with
                // keyword "02" gives fstart 2 and fend 4, so "02" is colored.
                if (fstart != -1) {
                    int fend = fstart + keword.length();
                    SpannableStringBuilder style = new SpannableStringBuilder(gzdhStr);
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_se)), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((HouseViewHolder) holder).gzdh.setText(style);
                } else {
                    ((HouseViewHolder) holder).gzdh.setText(gzdhStr);
                }
            } else {
                ((HouseViewHolder) holder).gzdh.setText(gzdhStr);
            }

            // The property name uses the same first-occurrence highlighting as the notice number.
            String tenementStr = list.get(position).getWymc();
            if (!TextUtils.isEmpty(tenementStr)) {
                int fstart = -1;
                if (!TextUtils.isEmpty(keword)) {
                    fstart = tenementStr.indexOf(keword);
                }
                if (fstart != -1) {
                    int fend = fstart + keword.length();
                    SpannableStringBuilder style = new SpannableStringBuilder(tenementStr);
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_se)), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((HouseViewHolder) holder).tenementName.setText(style);
                } else {
                    ((HouseViewHolder) holder).tenementName.setText(tenementStr);
                }
            } else {
                ((HouseViewHolder) holder).tenementName.setText(tenementStr);
            }
            ((HouseViewHolder) holder).clientName.setVisibility(View.GONE);


        }

        //脚布局
        if (holder instanceof FooterViewHolder) {
            // The load-more view shows only while there are rows and more pages may follow; an
            // empty list or the last page hides it.
            if (list.size() > 0 && !isEndPage) {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.VISIBLE);
            } else {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.GONE);
            }
        }

    }


    /**
     * One extra slot is counted for the footer, so an empty list still reports a count of 1.
     */
    @Override
    public int getItemCount() {
        // 脚布局 也需要
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个位置添加脚布局
        if (position == list.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * 是否最后一页
     */
    public void setIsEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }

    public interface GzdhOnItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setItemClickListener(GzdhOnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    //刷新或者加载更多
    public void addItems(List<Gzdh> newList, boolean isRefresh, String keyword) {
        // The keyword is replaced before any notify call so that rebound rows highlight the new
        // search term.
        this.keword=keyword;
        if (isRefresh) {
            list.clear();
            if (newList != null) {
                list.addAll(newList);
            }
            notifyDataSetChanged();
        } else {
            if (newList != null) {
                // The inserted range starts at the old size, which was the footer's position, so
                // the footer moves down below the new rows.
                int positionStart = list.size();
                list.addAll(newList);
                notifyItemRangeInserted(positionStart, newList.size());
            }
        }
        // 最后一页时通知脚布局更新
        if (isEndPage) {
            // After the update the footer sits at position list.size(); rebinding it applies the
            // end-of-page flag and hides the load-more view.
            notifyItemChanged(list.size());
        }
    }

    class HouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView gzdh;
        TextView tenementName;
        TextView clientName;

        public HouseViewHolder(View view) {
            super(view);
            gzdh = (TextView) view.findViewById(R.id.gzdh);
            tenementName = (TextView) view.findViewById(R.id.wyName);
            clientName = (TextView) view.findViewById(R.id.clientName);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            if (mItemClickListener != null) {
                // getAdapterPosition reflects the row's position at the moment of the tap.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }

    }

}
