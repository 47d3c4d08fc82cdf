/*
 * Shows a paged list of receipts with a checkbox on each row, followed by one footer row whose
 * loading indicator shows while more pages may follow. Each row binds the money, receipt number
 * and payer from a ReceiptLis, and colors the first match of the current search keyword in the
 * number and the payer. A row's checked state comes from the selected-receipts list and is written
 * back to the item's isChex flag. User toggles update that flag and notify the registered
 * listener, and getSelectList collects every flagged item. addItems replaces or appends a page and
 * also swaps in the keyword and selection that later binds use.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrario.receipt.R;
import com.belrario.receipt.entity.ReceiptLis;
import com.belrario.receipt.widget.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReceiptListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the single footer row, which getItemViewType places at position list.size(),
     * right after the last item.
     */
    protected static final int TYPE_FOOTER = 2;
    protected static final int TYPE_ITEM = 1;
    private List<ReceiptLis> list = new ArrayList<>();
    /**
     * When true, the footer hides its loading indicator. Setting it through setIsEndPage does not
     * notify, so the footer changes only on its next bind, such as the one addItems triggers.
     */
    protected boolean isEndPage = false;
    private Context context;
    /**
     * Receives each user-driven checkbox change; while null, a change only updates the item's
     * isChex flag.
     */
    OnChexBoxChangedListener itemChangedListener;
    /**
     * Keyword to highlight; null or empty turns highlighting off for both number and payer.
     */
    private String keword;
    /**
     * Rows whose receipt number equals the number of any entry here are bound checked; matching is
     * by receipt number string, not by object identity.
     */
    private List<ReceiptLis> sleectRecNo;
    /**
     * True only while onBindViewHolder sets the checkbox, so the checkbox listener can tell a
     * programmatic change from a user tap.
     */
    private boolean isBinding = false;

    public ReceiptListAdapter(Context context,String keword,List<ReceiptLis> sleectRecNo) {
        this.context = context;
        this.keword = keword;
        this.sleectRecNo = sleectRecNo;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_list, parent, false);
            holder = new HouseViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HouseViewHolder) {
            // Only positions below list.size() reach this branch, so the lookup stays in range.
            ReceiptLis receiptLis = list.get(position);
            ((HouseViewHolder) holder).price.setText("¥ "+receiptLis.getMoney());
                // A row starts checked when its receipt number equals one in the selected list,
                // and isChex is set to match. The change listener is muted while binding.
                boolean checked = isPreselected(receiptLis.getReceiptNo());
                receiptLis.setIsChex(checked ? 1 : 0);
                // Without this flag, setChecked would fire the change listener, rewriting isChex
                // and reporting a change to itemChangedListener for a row the user never touched.
                isBinding = true;
                ((HouseViewHolder) holder).checkbox.setChecked(checked);
                isBinding = false;

            String recNoStr = receiptLis.getReceiptNo();
            // Every branch sets the text, including null or empty numbers, so a recycled row never
            // keeps the previous receipt's number.
            if (!TextUtils.isEmpty(recNoStr)) {
                int fstart = -1,fend = -1;
                // indexOf is case-sensitive and finds only the first match; e.g. number "A1023"
                // with keyword "102" gives fstart 1 and fend 4, coloring characters 1 to 3.
                if (!TextUtils.isEmpty(keword)) fstart = recNoStr.indexOf(keword);
                if (fstart!=-1) {
                    fend = fstart+keword.length();
                    //高亮收据号中的关键字
                    SpannableStringBuilder style=new SpannableStringBuilder(recNoStr);
                    // The color comes from the R.color.lv_se resource, read through the context
                    // passed to the constructor.
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_se)),fstart,fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((HouseViewHolder) holder).recNo.setText(style);
                }else {
                    ((HouseViewHolder) holder).recNo.setText(recNoStr);
                }
            } else {
                ((HouseViewHolder) holder).recNo.setText(recNoStr);
            }
            String tenementStr = receiptLis.getPayer();
            if (!TextUtils.isEmpty(tenementStr)) {
                int fstart = -1,fend = -1;
                // Same first-match highlighting as the receipt number, applied to the payer name.
                if (!TextUtils.isEmpty(keword)) fstart = tenementStr.indexOf(keword);
                if (fstart!=-1) {
                    fend = fstart+keword.length();
                    //高亮付款人中的关键字
                    SpannableStringBuilder style=new SpannableStringBuilder(tenementStr);
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lv_se)),fstart,fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((HouseViewHolder) holder).name.setText(style);
                }else {
                    ((HouseViewHolder) holder).name.setText(tenementStr);
                }
            } else {
                ((HouseViewHolder) holder).name.setText(tenementStr);
            }
        }

        if (holder instanceof FooterViewHolder ) {
            // The loader shows only when at least one item is loaded and the last page is not yet
            // reached; with an empty list the footer is present but hidden.
            if (list.size()>0 && !isEndPage) {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.VISIBLE);
            }else {
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One slot more than the items for the footer: 3 receipts give a count of 4, with items at
        // positions 0 to 2 and the footer at 3.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }


    class HouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView recNo,price,name;
        CheckBox checkbox;
        public HouseViewHolder(View view) {
            super(view);
            checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            recNo = (TextView) view.findViewById(R.id.recNo);
            price = (TextView) view.findViewById(R.id.price);
            name = (TextView) view.findViewById(R.id.name);
            // A click anywhere on the row toggles the checkbox, which then runs the change
            // listener below just as a direct tap would.
            itemView.setOnClickListener(this);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (isBinding) return;
                    if (b) {
                        // The holder's adapter position is used as the list index, which works
                        // because the footer is always last.
                        list.get(getAdapterPosition()).setIsChex(1);
                    } else {
                        list.get(getAdapterPosition()).setIsChex(0);
                    }
                    if (itemChangedListener!=null) itemChangedListener.onItemChanged(compoundButton,getAdapterPosition(),b);
                }
            });
        }

        @Override
        public void onClick(View v) {
            checkbox.setChecked(!checkbox.isChecked());
        }
    }

    public void setIsEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }

    /**
     * Returns the money of the item at postion, or 0 after printing the stack trace if the lookup
     * or getMoney throws, e.g. for the footer position list.size().
     */
    public double getItemPrice(int postion) {
        double money = 0;
        try {
            money = list.get(postion).getMoney();
        }catch (Exception e){
            e.printStackTrace();
        }
        return money;
    }

    public interface OnChexBoxChangedListener {
        public void onItemChanged(CompoundButton compoundButton,int postion,boolean b);
    }

    public void setItemChangedListener(OnChexBoxChangedListener itemChangedListener) {
        this.itemChangedListener = itemChangedListener;
    }

    public void addItems(List<ReceiptLis> newList, boolean isRefresh,String keyword,List<ReceiptLis> sleectRecNo) {
        // The new keyword and selection apply to every later bind, including rows that are already
        // loaded once they are rebound.
        this.sleectRecNo = sleectRecNo;
        this.keword = keyword;
        // A refresh clears and refills the list, then rebinds every row, so highlight and check
        // state follow the new keyword and selection at once.
        if (isRefresh) {
            list.clear();
            if (newList!=null) list.addAll(newList);
            notifyDataSetChanged();
        }else {
            if (newList!=null) {
                // Appending 5 items to 10 inserts positions 10 to 14 and moves the footer from 10
                // to 15; rows already bound are not notified, so they keep the earlier highlight
                // until rebound.
                int positionStart = list.size();
                list.addAll(newList);
                notifyItemRangeInserted(positionStart,newList.size());
            }
        }
        // After either path list.size() is the footer position; rebinding it lets the footer hide
        // its loader, so setIsEndPage(true) must be called before addItems for the change to show
        // here.
        if (isEndPage) notifyItemChanged(list.size());
    }

    private boolean isPreselected(String recNo) {
        // A row without a receipt number is never preselected, even when a selected entry also has
        // no number.
        if (recNo == null) return false;
        for (ReceiptLis selected : sleectRecNo) {
            if (recNo.equals(selected.getReceiptNo())) return true;
        }
        return false;
    }

    /**
     * Builds a new list on each call, in display order, from the isChex flags; bound rows take
     * their flag from the selection, and user toggles change it afterwards.
     */
    public List<ReceiptLis> getSelectList() {
        List<ReceiptLis> receiptLises = new ArrayList<ReceiptLis>();
        for (ReceiptLis receiptLis : list) {
            if (receiptLis.getIsChex()==1) {
                receiptLises.add(receiptLis);
            }
        }
        return receiptLises;
    }

    /**
     * Unlike getItemPrice, this and getReceiptLis throw for positions outside the item range,
     * including the footer position.
     */
    public String getReceipyNo(int postion) {
        return list.get(postion).getReceiptNo();
    }

    public ReceiptLis getReceiptLis(int postion) {
        return list.get(postion);
    }
}
