/*
 * Binds BuildingCircleDynamicBean activity entries to item_buildingcircle_dynamic rows. A row
 * shows who acted, their area and department, and either their comment text or a like icon. On the
 * right it shows the related post's image, or that post's text when it has no image. Row taps go
 * to mOnItemClickListener with the position.
 */
package com.belrario.buildingcircle.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.BuildingCircleDynamicBean;
import com.belrario.buildingcircle.ui.adapter.viewholder.BuildingCircleDynamicViewHolder;
import com.belrario.buildingcircle.ui.base.adapter.BaseRecycleViewAdapter;
import com.belrario.buildingcircle.utils.ImageOptions;
import com.belrario.buildingcircle.utils.ImageUtils;
import com.belrario.buildingcircle.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 类概述：楼圈动态列表
 */
public class BuildingCircleDynamicAdapter extends BaseRecycleViewAdapter<BuildingCircleDynamicBean> {


    public BuildingCircleDynamicAdapter(Context mContext, List<BuildingCircleDynamicBean> list) {
        super(mContext, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_buildingcircle_dynamic, parent, false);
        viewHolder = new BuildingCircleDynamicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final BuildingCircleDynamicViewHolder holder = (BuildingCircleDynamicViewHolder) viewHolder;
        final BuildingCircleDynamicBean itemBean = mDatas.get(position);
        if (itemBean != null) {
            holder.tvName.setText(itemBean.getPublisherName());
            holder.tvDeptName.setText(itemBean.getPublisherAreaName() + " " + itemBean.getPublisherDeptName());
            // Type 0 shows the entry's text; any other type shows only the like icon. Both views
            // are set on every bind because holders are reused.
            if (itemBean.getType() == 0) {
                holder.ivLike.setVisibility(View.GONE);
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(itemBean.getContent());
            } else {
                holder.tvContent.setVisibility(View.GONE);
                holder.ivLike.setVisibility(View.VISIBLE);
            }
            // With no post image, the post's text is shown in place of the thumbnail, and the
            // banner_default placeholder is not used.
            if (StringUtils.isEmpty(itemBean.getLqInfoImg())) {
                holder.tvLqInfoContent.setVisibility(View.VISIBLE);
                holder.ivSurface.setVisibility(View.GONE);
                holder.tvLqInfoContent.setText(itemBean.getLqInfoContent());
            } else {
                ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(itemBean.getLqInfoImg()), holder.ivSurface, ImageOptions.getImageOptions(R.mipmap.banner_default));
                holder.tvLqInfoContent.setVisibility(View.GONE);
                holder.ivSurface.setVisibility(View.VISIBLE);
            }
            holder.tvReleaseTime.setText(itemBean.getTimeStr());
        }
        // The tap handler is attached only if a listener is already set when the row is bound, and
        // it reports the position from that bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }
}
