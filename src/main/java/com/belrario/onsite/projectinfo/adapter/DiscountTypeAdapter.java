/*
 * Binds DiscountTypeBean items as rows that show only a name, and reports row taps to the item
 * listener held by the base adapter. Only rows of view type 1 are filled in. A null entity leaves
 * the name as it was, and any binding exception is printed rather than thrown.
 */
package com.belrario.onsite.projectinfo.adapter;

import android.content.Context;
import android.view.View;

import com.belrario.onsite.R;
import com.belrario.onsite.projectinfo.entities.DiscountTypeBean;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.adapter.CommentViewHolder;

import java.util.List;

public class DiscountTypeAdapter extends BaseRecycleViewAdapter<DiscountTypeBean> {

    public DiscountTypeAdapter(Context mContext, List<DiscountTypeBean> list, int itemLayoutID) {
        super(mContext, list, itemLayoutID);
    }

    @Override
    public void convert(final CommentViewHolder holder, final int position, final DiscountTypeBean entity) {
        try {
            switch (getItemViewType(position)) {
                case 1:
                    // Only the first row shows the top divider. The else branch resets recycled
                    // holders that showed it before.
                    if (position == 0) {
                        holder.setVisibility(R.id.v_top_line, true);
                    } else {
                        holder.setVisibility(R.id.v_top_line, false);
                    }
                    if (entity != null) {
                        holder.setText(R.id.tv_name, entity.getName());
                    }
                    // If no listener exists when the row is bound, the row gets no click handler.
                    // A listener set later affects only rows bound after that.
                    if (mOnItemClickListener != null) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClickListener.onItemClick(holder.itemView, position, entity);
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
