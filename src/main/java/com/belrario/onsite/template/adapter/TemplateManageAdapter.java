/*
 * Shows template names in a RecyclerView through the project's BaseRecycleViewAdapter, which
 * supplies the holder and the item layout. convert fills each item with its template name and
 * forwards item clicks to the base class's mOnItemClickListener. Any exception thrown while
 * binding is caught and printed, so a failing item stays partly bound instead of crashing the
 * list.
 */
package com.belrario.onsite.template.adapter;

import android.content.Context;
import android.view.View;

import com.belrario.onsite.R;
import com.belrario.onsite.template.entities.TemplateListBean;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.adapter.CommentViewHolder;

import java.util.List;

public class TemplateManageAdapter extends BaseRecycleViewAdapter<TemplateListBean> {

    public TemplateManageAdapter(Context mContext, List<TemplateListBean> list, int layoutId) {
        super(mContext, list, layoutId);
    }

    @Override
    public void convert(final CommentViewHolder holder, final int position, final TemplateListBean templateListBean) {

        try {
            // Only view type 1 is filled in. Items of any other type are left exactly as the base
            // class created or recycled them.
            switch (getItemViewType(position)) {
                case 1:
                    if (templateListBean != null) {
                        holder.setText(R.id.tv_name, templateListBean.getName());
                    }

                    // The listener is checked at bind time, so a listener registered after an item
                    // is bound takes effect only once that item is bound again.
                    if (mOnItemClickListener != null) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position and templateListBean are the values captured at bind
                                // time, not looked up again when the click happens.
                                mOnItemClickListener.onItemClick(holder.itemView, position, templateListBean);

                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
