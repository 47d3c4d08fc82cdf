/*
 * Renders TuanGouBean rows from the list kept in BaseAdapter, reusing each inflated row through a
 * ViewHolder stored as its tag, and inflates with the context given to the constructor.
 */
package com.belrario.onsite.inputorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.adapter.BaseAdapter;
import com.belrario.onsite.R;
import com.belrario.onsite.inputorder.entities.TuanGouBean;

/**
 * 拓客团购套餐列表：名称、优惠内容、金额，选中的一项打勾。
 */
public class TuanGouListAdapter extends BaseAdapter {

    public TuanGouListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound, because a recycled row already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tuangou_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast is needed because this adapter extends the raw BaseAdapter, and an entry that
        // is not a TuanGouBean fails here with a ClassCastException.
        TuanGouBean bean = (TuanGouBean) mList.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvContent.setText(bean.getContent());
        // amount is a String appended after the sign, so "99.00" shows as ¥99.00 and null shows as
        // ¥null.
        holder.tvAmount.setText("¥" + bean.getAmount());
        // INVISIBLE keeps the check icon's space, so checked and unchecked rows share the same
        // layout.
        holder.ivCheck.setVisibility(bean.isCheck() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;      //套餐名称
        @Bind(R.id.tv_content)
        TextView tvContent;   //优惠内容
        @Bind(R.id.tv_amount)
        TextView tvAmount;    //金额
        @Bind(R.id.iv_check)
        ImageView ivCheck;    //选中

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
