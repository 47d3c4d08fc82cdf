/*
 * Edits a list of up to three charge-card entries in a swipe-menu RecyclerView, with an add-button
 * footer after the entries. Each entry holds a receipt number, its maximum amount and a typed
 * amount. The list starts with one blank entry; the footer appends more blank entries, setReceipt
 * fills a row once the user picks a receipt, and delView removes a row. On every edit, each row's
 * amount field writes its text back into its entry and calls onItemPrice, so getPriceToal can sum
 * the current amounts. Taps on a row's button reach the same OnItemClickListener with the row's
 * adapter position.
 */
package com.belrario.receipt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.receipt.R;
import com.belrario.receipt.entity.DiaoQuRec;
import com.belrario.receipt.entity.DqJson;
import com.belrario.receipt.tools.OnItemClickListener;
import com.belrario.receipt.utils.ReceiptUtils;
import com.belrario.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class HuanKaIAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {


    private final static int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FIRST = 3;
    /**
     * One DqJson per editable row; an entry's index equals its adapter position, and the footer
     * follows the last entry.
     */
    private List<DqJson> dqJsonList = new ArrayList<>();

    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public HuanKaIAdapter(Context context) {
        // Seeding one blank entry means the screen opens with a row ready to fill; amount and
        // number start as empty strings, not null.
        DqJson dqJson = new DqJson();
        dqJson.setAccessMoney("");
        dqJson.setAccessNumbers("");
        dqJsonList.add(dqJson);
        this.context = context;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // One more than the number of entries, for the footer; with the seeded entry the first
        // count is 2.
        return dqJsonList == null ? 1 : dqJsonList.size() + 1;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_huankai_footer, parent, false);
        } else {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_huankai, parent, false);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The footer check runs first, so with an empty list position 0 is the footer, not
        // TYPE_FIRST.
        if (position == dqJsonList.size())
            return TYPE_FOOTER;
        else if (position == 0)
            return TYPE_FIRST;
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        // TYPE_FIRST and TYPE_ITEM share the same row holder and layout; only the footer differs.
        if (viewType == TYPE_FOOTER)
            return new FooterViewHolder(realContentView);
        else
            return new DefaultViewHolder(realContentView);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Rows get the current listener on every bind because a recycled holder may be reused for
        // another row.
        if (holder instanceof DefaultViewHolder) {
            ((DefaultViewHolder) holder).setData(dqJsonList.get(position));
            ((DefaultViewHolder) holder).setOnItemClickListener(mOnItemClickListener);
        } else {
            ((FooterViewHolder) holder).setData();

        }
    }


    class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView receiptNo;
        EditText inputPrice;
        RelativeLayout btnLayout;
        OnItemClickListener mOnItemClickListener;
        /**
         * Kept so the next setData can detach it before attaching a new one; otherwise a recycled
         * holder would pile up watchers that each write into a different entry.
         */
        TextWatcher priceWatcher;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            receiptNo = (TextView) itemView.findViewById(R.id.receiptNo);
            inputPrice = (EditText) itemView.findViewById(R.id.inputPrice);
            btnLayout = (RelativeLayout) itemView.findViewById(R.id.btnLayout);
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * A blank receipt number shows an empty label; otherwise the number is followed by the
         * maximum amount in parentheses.
         */
        public void setData(DqJson dqJson) {
            String accessNumbers = dqJson.getAccessNumbers();
            if (TextUtils.isEmpty(accessNumbers)) {
                receiptNo.setText("");
            } else {
                receiptNo.setText(dqJson.getAccessNumbers()+"("+dqJson.getMaxPrice()+")");
            }

            if (priceWatcher != null) {
                inputPrice.removeTextChangedListener(priceWatcher);
            }
            priceWatcher = new TextWatcher() {
                int changeStart;
                int changeCount;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Records where the latest edit inserted text and how many characters, so
                    // afterTextChanged can remove exactly that insertion.
                    changeStart = start;
                    changeCount = count;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // If ReceiptUtils.isRightPrice rejects the text, the inserted characters are
                    // removed; otherwise its last character is dropped and the cursor moves to the
                    // end. The edit re-enters this watcher.
                    if (ReceiptUtils.isRightPrice(s.toString())) {
                    } else {
                        String priceStr = inputPrice.getText().toString();
                        if (changeCount > 0) {
                            s.delete(changeStart, changeStart + changeCount);
                        } else if (!TextUtils.isEmpty(priceStr)) {
                            inputPrice.setText(priceStr.substring(0, priceStr.length() - 1));
                            // 新的文本。
                            CharSequence text = inputPrice.getText();
                            if (text instanceof Spannable) {
                                // 设置光标。
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                    String priceStr = inputPrice.getText().toString();
                    // A two-character value that starts with zero and has no point after it loses
                    // the zero: "05" becomes "5", while "0." stays. The setText call re-enters
                    // this watcher with the new text.
                    if (priceStr != null && priceStr.length() == 2 && priceStr.substring(0, 1).equals("0") && !priceStr.substring(1, 2).equals(".")) {
                        inputPrice.setText(priceStr.substring(1, 2));
                        // 新的文本。
                        CharSequence text = inputPrice.getText();
                        if (text instanceof Spannable) {
                            // 设置光标。
                            Spannable spanText = (Spannable) text;
                            Selection.setSelection(spanText, text.length());
                        }
                    }

                    // NO_POSITION occurs while the row is being removed or laid out again, and the
                    // write-back is skipped then.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        dqJsonList.get(position).setAccessMoney(inputPrice.getText().toString());
                    }
                    if (mOnItemClickListener != null) {
                        // The listener is told after the entry is updated, so a total read through
                        // getPriceToal already includes the new amount.
                        mOnItemClickListener.onItemPrice();
                    }

                }
            };
            // The watcher is attached before setText, so loading the stored amount also runs it
            // once; that run writes the value back and calls onItemPrice.
            inputPrice.addTextChangedListener(priceWatcher);
            inputPrice.setText(dqJsonList.get(getAdapterPosition()).getAccessMoney() + "");
            btnLayout.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }


    }

    class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        TextView addbtn;

        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            addbtn = (TextView) itemView.findViewById(R.id.addbtn);
        }

        public void setData() {

            // Registering again on each bind does no harm because the handler reads the list size
            // only when clicked.
            addbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int dqJsonListSize;
                    if (dqJsonList == null)
                        dqJsonListSize = 0;
                    else
                        dqJsonListSize = dqJsonList.size();
                    // Caps the list at three entries; with three present, a toast is shown instead
                    // of adding.
                    if (dqJsonListSize < 3) {
                        addView();
                    } else {
                        ToastUtil.showSingletonToast(context, "最多只能添加三项");
                    }
                }
            });

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }


    }

    private void addView() {
        DqJson dqJson = new DqJson();
        dqJson.setAccessMoney("");
        dqJson.setAccessNumbers("");
        dqJsonList.add(dqJson);
        // Redraws everything because the footer moves to the new last position.
        notifyDataSetChanged();
    }

    public void delView(int postion) {
        // Later entries shift up by one; the position must be an entry index, not the footer's.
        dqJsonList.remove(postion);
        notifyItemRemoved(postion);
    }

    public void setReceipt(DiaoQuRec diaoQuRec, int postion) {
        // The picked record's number and its balance, stored as the maximum, go into the entry at
        // that position; the redraw updates the row label.
        dqJsonList.get(postion).setAccessNumbers(diaoQuRec.getReceiptNo());
        dqJsonList.get(postion).setMaxPrice(diaoQuRec.getBalance());
        notifyDataSetChanged();

    }


    public double getPriceToal() {
        double price = 0;
        int dqJsonListSize;
        if (dqJsonList == null)
            dqJsonListSize = 0;
        else
            dqJsonListSize = dqJsonList.size();
        for (int i = 0; i < dqJsonListSize; i++) {
            try {
                // Amounts that fail to parse, such as a new row's blank "", throw and are skipped.
                // For example, amounts "12.5", "" and "3" total 15.5.
                price += Double.valueOf(dqJsonList.get(i).getAccessMoney());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return price;
    }

    public List<DqJson> dqJsonList() {
        // Returns the backing list itself, so changes made by the caller act directly on the
        // adapter's rows.
        return dqJsonList;
    }

}
