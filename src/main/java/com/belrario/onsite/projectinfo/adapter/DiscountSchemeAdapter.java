/*
 * Binds DiscountBean items into rows of a discount list. Each row shows the content text, property
 * type, type tag, an amount with a yuan sign and a validity period, and passes taps and long
 * presses to the item listener held by the base adapter. Only rows whose view type is 1 are filled
 * in. Any exception while binding is printed, and the row is left as far as binding got.
 */
package com.belrario.onsite.projectinfo.adapter;

import android.content.Context;
import android.view.View;

import com.belrario.buildingcircle.utils.StringUtils;
import com.belrario.onsite.R;
import com.belrario.onsite.projectinfo.entities.DiscountBean;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.adapter.CommentViewHolder;
import com.belrario.utils.CommonUtils;

import java.util.List;

public class DiscountSchemeAdapter extends BaseRecycleViewAdapter<DiscountBean> {

    public DiscountSchemeAdapter(Context mContext, List<DiscountBean> list, int itemLayoutID) {
        super(mContext, list, itemLayoutID);
    }

    @Override
    public void convert(final CommentViewHolder holder, final int position, final DiscountBean entity) {
        try {
            switch (getItemViewType(position)) {
                case 1:
                    // Both branches are needed because holders are recycled. Only the first row
                    // shows the top divider, and without the else a reused holder would keep the
                    // divider it showed before.
                    if (position == 0) {
                        holder.setVisibility(R.id.v_top_line, true);
                    } else {
                        holder.setVisibility(R.id.v_top_line, false);
                    }
                    if (entity != null) {
                        holder.setText(R.id.tv_name, entity.getContentStr());
                        holder.setText(R.id.tv_property_type, entity.getProTypeStr());
                        holder.setText(R.id.tv_tag, entity.getTypeStr());
                        // The amount goes through transformationNumber with 2 as its second
                        // argument and gets the ￥ prefix.
                        holder.setText(R.id.tv_money, "￥"+ CommonUtils.transformationNumber(entity.getJe(),2));
                        // When both dates are empty the period reads 不限. If only one is empty, the
                        // text is still joined with 至, with the other date on its side.
                        if (StringUtils.isEmpty(entity.getBeginDate()) && StringUtils.isEmpty(entity.getEndDate())) {
                            holder.setText(R.id.tv_time, "不限");
                        } else {
                            holder.setText(R.id.tv_time, entity.getBeginDate() + "至" + entity.getEndDate());
                        }
                    }
                    // Handlers are attached only if an item listener was set before this row was
                    // bound. The position and entity are captured when the row is bound.
                    if (mOnItemClickListener != null) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClickListener.onItemClick(holder.itemView, position, entity);
                            }
                        });
                        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                mOnItemClickListener.onItemLongClick(holder.itemView, position, entity);
                                // Returning false leaves the long press unconsumed.
                                return false;
                            }
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
