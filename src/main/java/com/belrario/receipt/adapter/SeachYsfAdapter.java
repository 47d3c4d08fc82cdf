/*
 * Shows a paged list of NewHouse names, one text per row, followed by a footer row whose loading
 * indicator shows while more pages may follow. Row clicks pass the view and adapter position to an
 * optional SeachHouseOnItemClickListener. addItems replaces or appends pages and then rebinds the
 * footer. getEslp hands out the backing list itself, not a copy.
 */
package com.belrario.receipt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.receipt.R;
import com.belrario.receipt.entity.NewHouse;
import com.belrario.receipt.widget.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SeachYsfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewHouse> list = new ArrayList<>();
    protected boolean isEndPage = false;
    protected static final int TYPE_FOOTER = 2;
    protected static final int TYPE_ITEM = 1;
    private Context context;
    SeachHouseOnItemClickListener mItemClickListener;

    public SeachYsfAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more, parent, false);
            holder = new FooterViewHolder(view);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seach_ysf, parent, false);
            holder = new HouseViewHolder(view);
        }
        return holder;
    }

    /**
     * Returns the adapter's own list, so changes made through it reach the screen only after the
     * caller notifies the adapter.
     */
    public List<NewHouse> getEslp(){
        return list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // An item row shows only the NewHouse name.
        if (holder instanceof HouseViewHolder) {
            ((HouseViewHolder) holder).text1.setText(list.get(position).getName());
        }

        if (holder instanceof FooterViewHolder ) {
            // The loader shows only when items exist and the last page is not yet reached; with no
            // items the footer stays hidden.
            if (list.size()>0 && !isEndPage) {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.VISIBLE);
            }else {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer at position list.size().
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }


    class HouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView text1;
        public HouseViewHolder(View view) {
            super(view);
            // The row's only text view is the one with id lable.
            text1 = (TextView) view.findViewById(R.id.lable);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position equals the list index because the footer is last, so a listener can
            // look the item up in getEslp().
            if (mItemClickListener!=null) mItemClickListener.onItemClick(v,getAdapterPosition());
        }
    }

    public void setIsEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }

    public interface SeachHouseOnItemClickListener{
        public void onItemClick(View v,int postion);
    }

    public void setItemClickListener(SeachHouseOnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Refresh replaces and rebinds all rows; an append notifies only the inserted range, e.g. 5
     * new items after 10 land at positions 10 to 14. A null page on append changes nothing.
     */
    public void addItems(List<NewHouse> newList, boolean isRefresh) {
        if (isRefresh) {
            list.clear();
            if (newList!=null) list.addAll(newList);
            notifyDataSetChanged();
        }else {
            if (newList!=null) {
                int positionStart = list.size();
                list.addAll(newList);
                notifyItemRangeInserted(positionStart,newList.size());
            }
        }
        // Rebinds the footer at list.size() so it hides the loader when setIsEndPage(true) was
        // called before this method.
        if (isEndPage) notifyItemChanged(list.size());
    }
}
