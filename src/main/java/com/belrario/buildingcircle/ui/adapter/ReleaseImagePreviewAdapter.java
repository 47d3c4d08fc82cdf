/*
 * Pager adapter that shows local images as zoomable PhotoView pages. The base class recycles the
 * view holders. onCreateViewHolder inflates item_pager_image, and onBindViewHolder loads the
 * bean's image path from disk into the holder's PhotoView.
 */
package com.belrario.buildingcircle.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.galleryfinal.adapter.ViewHolderRecyclingPagerAdapter;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.LqInfoImgBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览Adapter
 */
public class ReleaseImagePreviewAdapter extends ViewHolderRecyclingPagerAdapter<ReleaseImagePreviewAdapter.ReleaseImagePreviewViewHolder, LqInfoImgBean> {

    public ReleaseImagePreviewAdapter(Context context, List<LqInfoImgBean> data) {
        super(context, data);
    }

    @Override
    public ReleaseImagePreviewViewHolder onCreateViewHolder(ViewGroup container, int position) {
        // With a null parent, the layout params declared on the XML root are not resolved against
        // the pager container.
        View contentView = getLayoutInflater().inflate(R.layout.item_pager_image, null);
        ReleaseImagePreviewViewHolder viewHolder = new ReleaseImagePreviewViewHolder(contentView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ReleaseImagePreviewViewHolder holder, int position) {
        LqInfoImgBean photoInfo = getDatas().get(position);
        String path = "";
        if (photoInfo != null){
            path = photoInfo.getImg();
        }
        ImageLoader.getInstance().displayImage("file://" + path, holder.mImageView);
    }

    /**
     * Looks up the PhotoView by img_01 once, so binding can reuse it without searching the view
     * tree again.
     */
    static class ReleaseImagePreviewViewHolder extends ViewHolderRecyclingPagerAdapter.ViewHolder {
        PhotoView mImageView;

        public ReleaseImagePreviewViewHolder(View view) {
            super(view);
            mImageView = (PhotoView)view.findViewById(R.id.img_01);
        }
    }
}
