/*
 * Shows a list of ReceiptInfo rows in a RecyclerView, followed by one extra footer row holding a
 * load-more indicator. Adapter positions 0 to size-1 are list indices, and position list.size() is
 * always the footer. addItems replaces or appends rows, and the flag set by setIsEndPage decides
 * whether the footer's indicator shows. Each row's checkbox state is copied into the entity's
 * chexbox field (1 checked, 0 unchecked). Checkbox changes and print-button taps are reported to
 * the one listener given to setItemChangedListener.
 */
package com.belrario.receipt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.receipt.R;
import com.belrario.receipt.entity.ReceiptInfo;
import com.belrario.receipt.widget.FooterViewHolder;
import com.belrario.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待录入回执单界面adapter
 */

public class UnrecordedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for all rows; getReceiptInfoList hands out this same list, so changes made
     * through it reach the screen only after a notify call.
     */
    private List<ReceiptInfo> list = new ArrayList<ReceiptInfo>();
    private Context context;
    /**
     * Optional receiver of checkbox and print events; while null, checkbox changes still update
     * the entities but nobody is told.
     */
    OnChexBoxChangedListener itemChangedListener;
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;
    /**
     * When true the footer's load-more view is hidden; addItems rebinds the footer whenever this
     * flag is set.
     */
    protected boolean isEndPage = false;

    public UnrecordedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, which gives TYPE_FOOTER only to position
        // list.size().
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_receipt_unrecord, parent, false);
            holder = new HouseViewHolder(view);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HouseViewHolder) {
            // Only positions below list.size() get a HouseViewHolder, so this index is always
            // inside the list.
            ReceiptInfo receiptInfo = list.get(position);
            ((HouseViewHolder) holder).orderNo.setText(receiptInfo.getPaymentOrder());
            ((HouseViewHolder) holder).time.setText(receiptInfo.getPayDate());
            ((HouseViewHolder) holder).receiptType.setText(receiptInfo.getPayMode() + "收款：");
            //收款金额
            ((HouseViewHolder) holder).price.setText("¥ " + receiptInfo.getAmount());
            ((HouseViewHolder) holder).checkbox.setChecked(receiptInfo.getChexbox() == 1);
            // Project types 3 and 4 hide the address, funds-name and customer rows, and any other
            // type shows and fills them. Both branches set visibility because holders are recycled
            // and may still hold the other state.
            if (receiptInfo.getProjectType() == 3 || receiptInfo.getProjectType() == 4) {
                ((HouseViewHolder) holder).wyNameLayout.setVisibility(View.GONE);
                ((HouseViewHolder) holder).funNameViewLayout.setVisibility(View.GONE);
                ((HouseViewHolder) holder).clientLayout.setVisibility(View.GONE);
            } else {
                ((HouseViewHolder) holder).wyNameLayout.setVisibility(View.VISIBLE);
                ((HouseViewHolder) holder).funNameViewLayout.setVisibility(View.VISIBLE);
                ((HouseViewHolder) holder).clientLayout.setVisibility(View.VISIBLE);
                ((HouseViewHolder) holder).funNameView.setText(receiptInfo.getFundsName());
                ((HouseViewHolder) holder).wyName.setText(receiptInfo.getPropertyAddress());
                ((HouseViewHolder) holder).clientName.setText(receiptInfo.getCusName());
            }
            // A null or empty remark hides the remark row; the text is set either way.
            if (TextUtils.isEmpty(receiptInfo.getRemark()))
                ((HouseViewHolder) holder).tipsLayout.setVisibility(View.GONE);
            else
                ((HouseViewHolder) holder).tipsLayout.setVisibility(View.VISIBLE);
            ((HouseViewHolder) holder).tips.setText(receiptInfo.getRemark());
            // The name and its hint label are shown or hidden together, depending on
            // StringUtils.isEmpty.
            if (!StringUtils.isEmpty(receiptInfo.getSkName())) {
                ((HouseViewHolder) holder).tvSknameHint.setVisibility(View.VISIBLE);
                ((HouseViewHolder) holder).tvSkname.setVisibility(View.VISIBLE);
                ((HouseViewHolder) holder).tvSkname.setText(receiptInfo.getSkName());
            } else {
                ((HouseViewHolder) holder).tvSknameHint.setVisibility(View.GONE);
                ((HouseViewHolder) holder).tvSkname.setVisibility(View.GONE);
            }
        }
        if (holder instanceof FooterViewHolder) {
            // The indicator shows only when at least one item is loaded and paging has not ended.
            // With an empty list the count is 1, the footer alone, and it stays hidden.
            if (list.size() > 0 && !isEndPage)
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.VISIBLE);
            else
                ((FooterViewHolder) holder).rLLoadMore.setVisibility(View.GONE);

        }

    }

    /**
     * Holds the views of one receipt row. A tap on the print button goes to the listener, and a
     * tap anywhere else on the row flips the checkbox.
     */
    class HouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        TextView orderNo;
        TextView time;
        TextView receiptType;
        TextView price;
        TextView tips;
        CheckBox checkbox;
        Button printBtn;
        TextView funNameView, wyName, clientName;
        RelativeLayout wyNameLayout, funNameViewLayout, tipsLayout, clientLayout;
        TextView tvSknameHint, tvSkname;

        public HouseViewHolder(View view) {
            super(view);
            tvSknameHint = view.findViewById(R.id.tv_skname_hint);
            tvSkname = view.findViewById(R.id.tv_skname);
            //收款单号
            orderNo = view.findViewById(R.id.orderNo);
            //缴款时间
            time = view.findViewById(R.id.time);
            //收款金额前字段
            receiptType = view.findViewById(R.id.receiptType);
            //收款金额
            price = view.findViewById(R.id.price);
            //备注
            tips = view.findViewById(R.id.tips);
            //打印checkbox
            checkbox = view.findViewById(R.id.checkbox);
            //经营性非经营性标识
            funNameView = view.findViewById(R.id.funNameView);
            //物业名称
            wyName = view.findViewById(R.id.wyName);
            //物业名称布局
            wyNameLayout = view.findViewById(R.id.wyNameLayout);
            //经营性非经营性
            funNameViewLayout = view.findViewById(R.id.funNameViewLayout);
            //备注布局
            tipsLayout = view.findViewById(R.id.tipsLayout);
            //客户姓名
            clientLayout = view.findViewById(R.id.clientLayout);
            clientName = view.findViewById(R.id.clientName);
            //打印按钮
            printBtn = view.findViewById(R.id.printBtn);
            // The holder itself handles row taps, print taps and checkbox changes, and onClick
            // tells them apart by view id.
            printBtn.setOnClickListener(this);
            itemView.setOnClickListener(this);
            checkbox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.printBtn) {
                if (itemChangedListener != null) {
                    itemChangedListener.onPrintBtOnclick(v, getAdapterPosition());
                }
            } else {
                // Flipping the checkbox goes through onCheckedChanged, so a row tap and a direct
                // checkbox tap update the entity the same way.
                checkbox.setChecked(!checkbox.isChecked());
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Acts only when the new state differs from the stored chexbox (0 becoming checked, or
            // 1 becoming unchecked). A setChecked that matches the entity, as onBindViewHolder
            // does, therefore changes nothing and reports nothing.
            if ((list.get(getAdapterPosition()).getChexbox() == 0 && b) || (list.get(getAdapterPosition()).getChexbox() == 1 && !b)) {
                if (b) {
                    list.get(getAdapterPosition()).setChexbox(1);
                } else {
                    list.get(getAdapterPosition()).setChexbox(0);
                }
                // Called after the entity has been updated, so the listener already sees the new
                // chexbox through getReceiptInfoList.
                if (itemChangedListener != null) {
                    itemChangedListener.onItemChanged(compoundButton, getAdapterPosition(), b);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // One slot more than the list for the footer, so an empty list still gives a count of 1.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are TYPE_ITEM and position 3 is TYPE_FOOTER.
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }


    /**
     * Only stores the flag. The footer changes at its next bind, which addItems triggers when the
     * flag is true.
     */
    public void setIsEndPage(boolean isEndPage) {
        this.isEndPage = isEndPage;
    }

    /**
     * 打印单选多选回调
     */
    public interface OnChexBoxChangedListener {

        /**
         * position is the adapter position, which equals the list index of the changed receipt.
         */
        void onItemChanged(CompoundButton compoundButton, int position, boolean isSelected);

        /**
         * Receives the print button view and the adapter position of its row.
         */
        void onPrintBtOnclick(View v, int position);
    }

    public void setItemChangedListener(OnChexBoxChangedListener listener) {
        itemChangedListener = listener;
    }

    /**
     * With isclear the whole list is replaced, or emptied if data is null, and every row is
     * redrawn. Without isclear, non-null data is appended and only the new range is announced.
     */
    public void addItems(List<ReceiptInfo> data, boolean isclear) {
        if (isclear) {
            this.list.clear();
            if (data != null)
                this.list.addAll(data);
            notifyDataSetChanged();
        } else {
            if (data != null) {
                // new items go where the footer was, the footer moves behind them
                int curSize = this.list.size();
                this.list.addAll(data);
                // Example: 5 items plus 3 new ones gives curSize 5, so positions 5 to 7 are
                // inserted and the footer moves from 5 to 8.
                notifyItemRangeInserted(curSize, data.size());
            }
        }
        // Rebinds the footer at its current position list.size(), so the load-more view hides once
        // paging has ended.
        if (isEndPage)
            notifyItemChanged(list.size());
    }

    /**
     * 返回当前条目的收款金额
     */
    public double getItemPrice(int postion) {
        // An index outside the list makes list.get throw; the catch prints the trace and the
        // method returns 0.
        double money = 0;
        try {
            money = list.get(postion).getAmount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money;
    }

    /**
     * 返回当前条目的收款单号
     */
    public String getpaymentOrder(int postion) {
        // Unlike getItemPrice, an index outside the list throws to the caller.
        return list.get(postion).getPaymentOrder();
    }


    public ReceiptInfo getReceiptInfo(int postion) {
        return list.get(postion);
    }

    /**
     * Returns the backing list itself, so checkbox states set by the rows can be read from it
     * directly.
     */
    public List<ReceiptInfo> getReceiptInfoList() {
        return list;
    }
}
