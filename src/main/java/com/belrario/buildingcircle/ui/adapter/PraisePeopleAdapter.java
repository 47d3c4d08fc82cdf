/*
 * Binds a list of LqInteractionBean entries into RecyclerView rows that show the publisher's
 * avatar, name, area and department, and a time string. The base adapter supplies mContext and
 * mDatas. onCreateViewHolder inflates item_praise_people into a PraisePeopleViewHolder, and
 * onBindViewHolder fills it from the entry at that position.
 */
package com.belrario.buildingcircle.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.LqInteractionBean;
import com.belrario.buildingcircle.ui.adapter.viewholder.PraisePeopleViewHolder;
import com.belrario.buildingcircle.ui.base.adapter.BaseRecycleViewAdapter;
import com.belrario.buildingcircle.utils.ImageOptions;
import com.belrario.buildingcircle.utils.ImageUtils;
import com.belrario.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PraisePeopleAdapter extends BaseRecycleViewAdapter<LqInteractionBean> {
    /**
     * 默认构造方法
     *
     * @param mContext 上下文
     * @param mDatas   内容列表
     */
    public PraisePeopleAdapter(Context mContext, List<LqInteractionBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_praise_people, parent, false);
        return new PraisePeopleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PraisePeopleViewHolder viewHolder = (PraisePeopleViewHolder) holder;
        LqInteractionBean itemBean = mDatas.get(position);
        // A null entry skips binding, so the row keeps whatever its views last showed.
        if (itemBean != null) {
            if (!StringUtils.isEmpty(itemBean.getPublisherImg())) {
                ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(itemBean.getPublisherImg()), viewHolder.ivHead, ImageOptions.getImageOptions(R.mipmap.rectangle_head));
            } else {
                // Recycled rows may still have a load pending from an earlier item, and that load
                // could overwrite the placeholder unless it is cancelled first.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivHead);
                viewHolder.ivHead.setImageResource(R.mipmap.rectangle_head);
            }
            viewHolder.tvName.setText(itemBean.getPublisherName());
            // Area and department are joined by one space, so "North" and "Sales" give "North
            // Sales".
            viewHolder.tvDeptName.setText(itemBean.getPublisherAreaName() + " " + itemBean.getPublisherDeptName());
            viewHolder.tvReleaseTime.setText(itemBean.getTimeStr());
        }
    }
}
