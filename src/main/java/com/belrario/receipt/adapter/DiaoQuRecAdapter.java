/*
 * Shows retrieved charge records in a RecyclerView, each row giving a receipt number and a
 * balance, and reports row taps to a registered listener. Data enters only through addItems, which
 * either replaces the whole list or appends a page. Each view holder registers itself as its row's
 * click handler and forwards the row's current adapter position.
 */
package com.belrario.receipt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.receipt.R;
import com.belrario.receipt.entity.DiaoQuRec;

import java.util.ArrayList;
import java.util.List;

/**
 * 调取收费单
 */
public class DiaoQuRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing list, never null; addItems clears or extends it in place rather than replacing it.
     */
    private List<DiaoQuRec> list = new ArrayList<>();

    private Context context;
    GzdhOnItemClickListener mItemClickListener;

    public DiaoQuRecAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_diaoqu_rec, parent, false);
        RecyclerView.ViewHolder holder = new HouseViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HouseViewHolder) {
            // Positions map straight onto list indices because this adapter has no header or
            // footer rows. Joining the balance with an empty string hands setText its text form.
            DiaoQuRec diaoQuRec = list.get(position);
            ((HouseViewHolder) holder).receiptNo.setText(diaoQuRec.getReceiptNo());
            ((HouseViewHolder) holder).balance.setText(diaoQuRec.getBalance() + "");
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public interface GzdhOnItemClickListener {
        void onItemClick(View view, int position);
    }


    public void setItemClickListener(GzdhOnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    //刷新或者加载更多
    public void addItems(List<DiaoQuRec> newList, boolean isRefresh) {
        if (isRefresh) {
            // Refresh clears first even when newList is null, which leaves an empty list, then
            // redraws every row.
            list.clear();
            if (newList != null) {
                list.addAll(newList);
            }
            notifyDataSetChanged();
        } else {
            if (newList != null) {
                // Append mode notifies only the inserted range, so existing rows are not rebound:
                // with 10 rows and 5 new ones, the insert covers positions 10 to 14. A null
                // newList changes nothing here.
                int positionStart = list.size();
                list.addAll(newList);
                notifyItemRangeInserted(positionStart, newList.size());
            }
        }
    }

    class HouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView receiptNo;
        TextView balance;

        public HouseViewHolder(View view) {
            super(view);
            receiptNo = (TextView) view.findViewById(R.id.receiptNo);
            balance = (TextView) view.findViewById(R.id.balance);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at click time, so it stays correct after
            // rows were inserted above it.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
