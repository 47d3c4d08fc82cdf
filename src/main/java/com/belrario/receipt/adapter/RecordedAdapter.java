/*
 * Shows a paged list of recorded receipts from ReceiptInfo items, followed by one footer row whose
 * loading indicator shows while more pages may follow. Binding fills a row's text fields and
 * switches optional parts: the DqJson rows, the time row and the SkName hint and value each appear
 * only when their data is present, and one label changes with the project type. Row clicks are
 * passed with the adapter position to an optional OnItemClickListener. addItems replaces the list
 * or appends a page, then rebinds the footer so a set end-page flag hides the loader.
 */
package com.belrario.receipt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.receipt.R;
import com.belrario.receipt.entity.ReceiptInfo;
import com.belrario.receipt.widget.FooterViewHolder;
import com.belrario.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_FOOTER = 2;
    protected static final int TYPE_ITEM = 1;
    private List<ReceiptInfo> list = new ArrayList<>();
    /**
     * When true, the footer hides its loading indicator; setIsEndPage does not notify, so the
     * footer updates on its next bind.
     */
    protected boolean isEndPage = false;
    private Context context;
    /**
     * Optional; while null, row clicks do nothing.
     */
    OnItemClickListener itemOnItemClickListener;

    public RecordedAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_record, parent, false);
            holder = new HouseViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HouseViewHolder) {
            ReceiptInfo receiptInfo = list.get(position);
            // DqJson is checked for null before its access numbers are read. Visibility is set in
            // both directions because holders are recycled: a row reused from an item with DqJson
            // data would otherwise keep showing those rows.
            if (receiptInfo.getDqJson()!=null && !TextUtils.isEmpty(receiptInfo.getDqJson().getAccessNumbers())) {
                ((HouseViewHolder) holder).hkyLayout.setVisibility(View.VISIBLE);
                ((HouseViewHolder) holder).tqjeLayout.setVisibility(View.VISIBLE);
                ((HouseViewHolder) holder).bgView.setVisibility(View.GONE);
                ((HouseViewHolder) holder).hkNoView.setText(receiptInfo.getDqJson().getAccessNumbers());
                ((HouseViewHolder) holder).dqPriceView.setText(receiptInfo.getDqJson().getAccessMoney());
            }else {
                ((HouseViewHolder) holder).hkyLayout.setVisibility(View.GONE);
                ((HouseViewHolder) holder).tqjeLayout.setVisibility(View.GONE);
                ((HouseViewHolder) holder).bgView.setVisibility(View.VISIBLE);
            }
            // Project types below 3, e.g. 0, 1 or 2, get the first label text; 3 and above get the
            // second.
            if (receiptInfo.getProjectType()<3) {
                ((HouseViewHolder) holder).lable3.setText("项目名称：");
            }else {
                ((HouseViewHolder) holder).lable3.setText("物业名称：");
            }
            // Only the container's visibility depends on the date; the time text is still set
            // below, with the empty value when there is none.
            if (TextUtils.isEmpty(receiptInfo.getInsertDate())) {
                ((HouseViewHolder) holder).timeLayout.setVisibility(View.GONE);
            }else {
                ((HouseViewHolder) holder).timeLayout.setVisibility(View.VISIBLE);
            }
            // Hint and value are shown or hidden together; the value text is set only when shown,
            // so a hidden pair may still hold an earlier item's name, out of sight.
            if (StringUtils.isEmpty(receiptInfo.getSkName())){
                ((HouseViewHolder) holder).tvSknameHint.setVisibility(View.GONE);
                ((HouseViewHolder) holder).tvSkname.setVisibility(View.GONE);
            }else{
                ((HouseViewHolder) holder).tvSknameHint.setVisibility(View.VISIBLE);
                ((HouseViewHolder) holder).tvSkname.setVisibility(View.VISIBLE);
                ((HouseViewHolder) holder).tvSkname.setText(receiptInfo.getSkName());
            }
            ((HouseViewHolder) holder).time.setText(receiptInfo.getInsertDate());
            ((HouseViewHolder) holder).clientView.setText(receiptInfo.getCusName());
            ((HouseViewHolder) holder).funNameView.setText(receiptInfo.getFundsName());
            ((HouseViewHolder) holder).wyNameView.setText(receiptInfo.getPropertyAddress());
            ((HouseViewHolder) holder).priceView.setText(""+receiptInfo.getAmount());
            ((HouseViewHolder) holder).recNoView.setText(receiptInfo.getReceiptNo());
            ((HouseViewHolder) holder).gzdhView.setText(receiptInfo.getTradeNumber());


        }

        if (holder instanceof FooterViewHolder ) {
            // The loader shows only when items exist and the last page is not yet reached; an
            // empty list leaves a hidden footer.
            if (list.size()>0 && !isEndPage) {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.VISIBLE);
            }else {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 4 records give a count of 5, with the footer at position
        // 4.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position right after the last item is the footer; all others are record rows.
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }


    /**
     * Looks up every view of a record row once, so onBindViewHolder only sets text and visibility;
     * the whole row is the click target.
     */
    class HouseViewHolder extends  RecyclerView.ViewHolder  implements View.OnClickListener {
        TextView funNameView,clientView,wyNameView,priceView,recNoView,gzdhView,hkNoView,dqPriceView
                ,lable3,time,tvSkname,tvSknameHint;
        RelativeLayout hkyLayout,tqjeLayout,timeLayout;
        View bgView;
        public HouseViewHolder(View view) {
            super(view);
            tvSknameHint = (TextView) view.findViewById(R.id.tv_skname_hint);
            tvSkname = (TextView) view.findViewById(R.id.tv_skname);
            funNameView = (TextView) view.findViewById(R.id.funNameView);
            clientView = (TextView) view.findViewById(R.id.clientView);
            wyNameView = (TextView) view.findViewById(R.id.wyNameView);
            priceView = (TextView) view.findViewById(R.id.priceView);
            recNoView = (TextView) view.findViewById(R.id.recNoView);
            gzdhView = (TextView) view.findViewById(R.id.gzdhView);
            hkNoView = (TextView) view.findViewById(R.id.hkNoView);
            dqPriceView = (TextView) view.findViewById(R.id.dqPriceView);
            lable3 = (TextView) view.findViewById(R.id.lable3);
            hkyLayout = (RelativeLayout) view.findViewById(R.id.hkyLayout);
            tqjeLayout = (RelativeLayout) view.findViewById(R.id.tqjeLayout);
            time = (TextView) view.findViewById(R.id.time);
            timeLayout = (RelativeLayout) view.findViewById(R.id.timeLayout);
            bgView = view.findViewById(R.id.bgView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The adapter position equals the list index because the footer is last, so a listener
            // can pass it straight to getItemPrice.
            if (itemOnItemClickListener!=null)  itemOnItemClickListener.onItemClick(v,getAdapterPosition());
        }
    }

    public void setIsEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }
    public void setOnItemClickListener(OnItemClickListener itemChangedListener) {
        this.itemOnItemClickListener = itemChangedListener;
    }

    /**
     * A refresh replaces the list and rebinds everything; an append of 5 items to 10 notifies
     * positions 10 to 14 and moves the footer to 15. A null page is ignored when appending, while
     * a refresh with null leaves the list empty.
     */
    public void addItems(List<ReceiptInfo> newList, boolean isRefresh) {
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
        // list.size() is now the footer position; rebinding it hides the loader if
        // setIsEndPage(true) was called before this method.
        if (isEndPage) notifyItemChanged(list.size());
    }

    public interface OnItemClickListener{
        public void onItemClick(View v,int postion);
    }

    /**
     * Returns the item's amount, or 0 after printing the stack trace if the lookup or getAmount
     * throws, e.g. for the footer position.
     */
    public double getItemPrice(int postion) {
        double money = 0;
        try {
            money = list.get(postion).getAmount();
        }catch (Exception e){
            e.printStackTrace();
        }
        return money;
    }
}
