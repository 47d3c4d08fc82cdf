/*
 * Binds PropertyTypeBean items as rows that show only a name, and passes each row tap with its
 * position and bean to the item listener. PropertyTypeActivity uses that tap to return the chosen
 * type. Only rows of view type 1 are bound, and binding errors are printed, not thrown.
 */
package com.belrario.onsite.projectinfo.adapter;

import android.content.Context;
import android.view.View;

import com.belrario.onsite.R;
import com.belrario.onsite.projectinfo.entities.PropertyTypeBean;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.adapter.CommentViewHolder;

import java.util.List;

public class PropertyTypeAdapter extends BaseRecycleViewAdapter<PropertyTypeBean> {

    public PropertyTypeAdapter(Context mContext, List<PropertyTypeBean> list, int itemLayoutID) {
        super(mContext, list, itemLayoutID);
    }

    @Override
    public void convert(final CommentViewHolder holder, final int position, final PropertyTypeBean entity) {
        try {
            switch (getItemViewType(position)) {
                case 1:
                    // Only the first row shows the top divider. The else branch clears it on
                    // recycled holders.
                    if (position == 0) {
                        holder.setVisibility(R.id.v_top_line, true);
                    } else {
                        holder.setVisibility(R.id.v_top_line, false);
                    }
                    if (entity != null) {
                        holder.setText(R.id.tv_name, entity.getName());
                    }
                    // The handler is attached only when a listener exists at bind time.
                    // PropertyTypeActivity sets it in onCreate, before any data arrives.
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
