/*
 * Holds references to a dynamic feed row's views, looked up once by id in the constructor so
 * binding code can set them directly.
 */
package com.belrario.buildingcircle.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.buildingcircle.R;

public class BuildingCircleDynamicViewHolder extends RecyclerView.ViewHolder{
    public TextView tvName;
    public TextView tvDeptName;
    public TextView tvContent;
    public ImageView ivLike;
    public TextView tvReleaseTime;
    public TextView tvLqInfoContent;
    public ImageView ivSurface;

    /**
     * Each field is null if the inflated layout lacks the matching id.
     */
    public BuildingCircleDynamicViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView)itemView.findViewById(R.id.tv_name);
        tvDeptName = (TextView)itemView.findViewById(R.id.tv_dept_name);
        tvContent = (TextView)itemView.findViewById(R.id.tv_content);
        ivLike = (ImageView)itemView.findViewById(R.id.iv_like);
        tvReleaseTime = (TextView)itemView.findViewById(R.id.tv_release_time);
        tvLqInfoContent = (TextView)itemView.findViewById(R.id.tv_lq_content);
        ivSurface = (ImageView)itemView.findViewById(R.id.iv_surface);
    }
}
