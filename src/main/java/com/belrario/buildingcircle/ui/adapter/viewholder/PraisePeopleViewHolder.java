/*
 * Caches the four views of a praise row (name, department line, time and avatar), which
 * PraisePeopleAdapter fills during binding.
 */
package com.belrario.buildingcircle.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.buildingcircle.R;

/**
 * 点赞人ViewHolder
 */
public class PraisePeopleViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public TextView tvDeptName;
    public TextView tvReleaseTime;
    public ImageView ivHead;

    public PraisePeopleViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvDeptName = (TextView) itemView.findViewById(R.id.tv_dept_name);
        tvReleaseTime = (TextView) itemView.findViewById(R.id.tv_release_time);
        ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
    }
}
