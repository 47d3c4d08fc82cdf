/*
 * Shows print-receipt search results in a RecyclerView, with the search keyword colored inside
 * each receipt number. One selected row gets a shaded background and blue text. addItems replaces
 * or extends the list and updates the keyword, and setSelectPostion records the selected row
 * without redrawing, so the caller decides when the highlight appears. Taps on a row reach the
 * registered listener with the row's adapter position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.receipt.R;
import com.belrario.receipt.entity.PrintReceipt;
import com.belrario.receipt.widget.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印小票调取搜索
 */
public class PrintReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * 普通布局
     */
    protected final static int TYPE_ITEM = 1;
    /**
     * 脚布局
     */
    protected final static int TYPE_FOOTER = 2;

    private List<PrintReceipt> list = new ArrayList<>();

    private Context context;
    GzdhOnItemClickListener mItemClickListener;
    private String keword;
    /**
     * Position of the highlighted row, or -1 for none.
     */
    private int selectPostion=-1;

    public PrintReceiptAdapter(Context context, String keword) {
        this.context = context;
        this.keword = keword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        //item布局
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_receipt_print_load, parent, false);
            holder = new MyFooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_print_rec, parent, false);
            holder = new HouseViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HouseViewHolder) {
            // Same first-occurrence highlighting as the notice-number search: keyword "88" in
            // number "2088" gives fstart 2 and fend 4.
            String gzdhStr = list.get(position).getNumber();
            // A null or empty number clears the text, so a recycled holder does not keep the
            // previous row's number.
            if (!TextUtils.isEmpty(gzdhStr)) {
                int fstart = -1;
                if (!TextUtils.isEmpty(keword)) {
                    fstart = gzdhStr.indexOf(keword);
                }
                if (fstart != -1) {
                    int fend = fstart + keword.length();
                    SpannableStringBuilder style = new SpannableStringBuilder(gzdhStr);
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_se)), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((HouseViewHolder) holder).number.setText(style);
                } else {
                    ((HouseViewHolder) holder).number.setText(gzdhStr);
                }
            } else {
                ((HouseViewHolder) holder).number.setText("");
            }

            // Both branches set background and color because a recycled holder keeps whatever its
            // previous row set.
            if(selectPostion==position){
                ((HouseViewHolder) holder).linLayout.setBackgroundResource(R.color.page_bg);
                ((HouseViewHolder) holder).number.setTextColor(context.getResources().getColor(R.color.blue));
            }else{
                ((HouseViewHolder) holder).linLayout.setBackgroundResource(R.color.white);
                ((HouseViewHolder) holder).number.setTextColor(context.getResources().getColor(R.color.black));
            }

        }

        //脚布局
        if (holder instanceof FooterViewHolder) {
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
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


    public interface GzdhOnItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setItemClickListener(GzdhOnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    //刷新或者加载更多
    public void addItems(List<PrintReceipt> newList, boolean isRefresh, String keyword) {
        // The keyword is replaced before any notify call so that rebound rows use the new term.
        this.keword = keyword;
        if (isRefresh) {
            // Refresh clears the list even when newList is null, then redraws every row.
            list.clear();
            if (newList != null) {
                list.addAll(newList);
            }
            notifyDataSetChanged();
        } else {
            if (newList != null) {
                // Append mode notifies only the new range: with 20 rows and 10 new ones, the
                // insert covers positions 20 to 29. A null newList changes nothing.
                int positionStart = list.size();
                list.addAll(newList);
                notifyItemRangeInserted(positionStart, newList.size());
            }
        }
    }

    public void setSelectPostion(int postion){
        // Does not notify, so the caller must refresh the list, for example with
        // notifyDataSetChanged, to move the highlight.
        selectPostion=postion;
    }

    class HouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView number;
        LinearLayout linLayout;

        public HouseViewHolder(View view) {
            super(view);
            number = (TextView) view.findViewById(R.id.number);
            linLayout = (LinearLayout) view.findViewById(R.id.linLayout);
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

    /**
     * Holds the inflated load layout without binding anything to it.
     */
    class MyFooterViewHolder extends RecyclerView.ViewHolder {


        public MyFooterViewHolder(View view) {
            super(view);
        }

    }


}
