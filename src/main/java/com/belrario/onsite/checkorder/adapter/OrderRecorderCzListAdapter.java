/*
 * Renders each payment entry of an order as a list row. Entries already registered show only a
 * status label; the others show a link button and a print button. getView reuses a row's holder
 * through the view tag, reads the PaysEntity at that position from the inherited mList, and wires
 * the click handlers. The link button opens the receipt list with the entry's transaction code and
 * amount. The print button passes the row position to the listener given to
 * setItemButtonClickListener.
 */
package com.belrario.onsite.checkorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.checkorder.entities.CommonOrderDetailBean;
import com.belrario.receipt.activity.ReceiptListActivity;

import java.math.BigDecimal;

public class OrderRecorderCzListAdapter extends BaseAdapter {
    private Context mContext;
    private OnItemButtonClickListener onItemButtonClickListener;

    public OrderRecorderCzListAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_zc_order_detail_list,
                    null);
            viewHolder = new ViewHolder(convertView);
            // The holder is kept in the tag so a recycled row skips the id lookups in the else
            // branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With a null or empty mList the row is returned with whatever it showed before.
        if (mList != null && !mList.isEmpty()) {
            final CommonOrderDetailBean.PaysEntity bean = (CommonOrderDetailBean.PaysEntity) mList.get(position);
            // Each branch sets all three visibilities, because a recycled row may still carry the
            // other state.
            if (bean.isHasDj()) {
                viewHolder.tvCenter.setVisibility(View.VISIBLE);
                viewHolder.tvCenter.setText("已登记款项");
                viewHolder.guanlian.setVisibility(View.GONE);
                viewHolder.print.setVisibility(View.GONE);
            } else {
                viewHolder.tvCenter.setVisibility(View.GONE);
                viewHolder.guanlian.setVisibility(View.VISIBLE);
                viewHolder.print.setVisibility(View.VISIBLE);
                viewHolder.guanlian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the entry again at click time, using the position captured when
                        // the row was bound.
                        CommonOrderDetailBean.PaysEntity bean = (CommonOrderDetailBean.PaysEntity) mList.get(position);
                        Intent intent = new Intent(mContext, ReceiptListActivity.class);
                        intent.putExtra("paymentOrder", bean.getTransCode());
                        // String.valueOf turns the amount into decimal text before BigDecimal
                        // parses it. A text that is not a number would throw
                        // NumberFormatException.
                        intent.putExtra("payPrice", new BigDecimal(String.valueOf(bean.getAmount())).doubleValue());
                        mContext.startActivity(intent);
                    }
                });
            }
            // Attached in both branches, but a tap can only happen where print is visible. The
            // listener is called without a null check, so setItemButtonClickListener must be
            // called first.
            viewHolder.print.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemButtonClickListener.onClick(position);
                }
            });
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from typeStr, print and guanlian in the row layout.
     */
    class ViewHolder {
        @Bind(R.id.typeStr)
        TextView tvCenter;  //步骤
        @Bind(R.id.print)
        ImageView print;    //打印
        @Bind(R.id.guanlian)
        ImageView guanlian;//关联款项

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the print button; it receives the adapter position of the tapped row.
     */
    public interface OnItemButtonClickListener {
        void onClick(int position);
    }

    public void setItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }
}
