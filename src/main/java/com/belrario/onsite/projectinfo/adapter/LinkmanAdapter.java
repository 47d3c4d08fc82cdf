/*
 * Binds project contacts into rows that show the name, the description of the contact type and the
 * phone number. The whole row is not clickable. Only the phone icon reports taps, through the
 * listener's onClick, which receives the icon view, the position and the contact. Only rows of
 * view type 1 are filled in, and binding exceptions are printed.
 */
package com.belrario.onsite.projectinfo.adapter;

import android.content.Context;
import android.view.View;

import com.belrario.onsite.R;
import com.belrario.onsite.projectinfo.entities.ProjectInfoBean;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.adapter.CommentViewHolder;

import java.util.List;

public class LinkmanAdapter extends BaseRecycleViewAdapter<ProjectInfoBean.ContactsEntity> {

    public LinkmanAdapter(Context mContext, List<ProjectInfoBean.ContactsEntity> list, int itemLayoutID) {
        super(mContext, list, itemLayoutID);
    }

    @Override
    public void convert(final CommentViewHolder holder, final int position, final ProjectInfoBean.ContactsEntity entity) {
        try {
            switch (getItemViewType(position)) {
                case 1:
                    // Both branches are needed because holders are recycled, so the divider shows
                    // on the first row only.
                    if (position == 0) {
                        holder.setVisibility(R.id.v_top_line, true);
                    } else {
                        holder.setVisibility(R.id.v_top_line, false);
                    }
                    if (entity != null) {
                        holder.setText(R.id.tv_name, entity.getWorkerName());
                        // getType() is used without a null check. If it returns null, the
                        // exception is caught below, and this row's phone text and icon listener
                        // are left unset.
                        holder.setText(R.id.tv_tag, entity.getType().getDesc());
                        holder.setText(R.id.tv_phone, entity.getPhone());
                    }
                    if (mOnItemClickListener != null) {
                        // The icon handler is attached only if a listener existed when the row was
                        // bound, and the icon's view from this holder is passed to onClick.
                        holder.setListener(R.id.iv_phone, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClickListener.onClick(holder.getView(R.id.iv_phone), position, entity);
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
