/*
 * Adapter for pay records: each row reuses a recycled view and its ViewHolder when one is given.
 * Otherwise it inflates item_pay_recorder_list and stores a new holder in the view's tag. Rows
 * read PaysEntity items from the inherited mList.
 */
package com.belrario.onsite.checkorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.checkorder.entities.CommonOrderDetailBean;

/**
 * 收款记录：每笔已支付款项一行（支付单号、金额、代付人）。
 */
public class PayRecorderListAdapter extends BaseAdapter {

    public PayRecorderListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_recorder_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every list element must be a PaysEntity, or this cast throws ClassCastException.
        CommonOrderDetailBean.PaysEntity bean = (CommonOrderDetailBean.PaysEntity) mList.get(position);
        holder.tvTransCode.setText(bean.getTransCode());
        // Two decimals in the device's default locale, e.g. 12.5 becomes ¥12.50; some locales
        // write a comma instead.
        holder.tvAmount.setText(String.format("¥%.2f", bean.getAmount()));
        // Null or empty payer names show "--".
        holder.tvOthersName.setText(TextUtils.isEmpty(bean.getOthersName()) ? "--" : bean.getOthersName());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_trans_code)
        TextView tvTransCode;   //支付单号
        @Bind(R.id.tv_amount)
        TextView tvAmount;      //金额
        @Bind(R.id.tv_others_name)
        TextView tvOthersName;  //代付人

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
