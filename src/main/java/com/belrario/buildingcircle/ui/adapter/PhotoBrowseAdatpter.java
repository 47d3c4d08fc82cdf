/*
 * Pager adapter that builds one zoomable PhotoView per page and removes it when the pager drops
 * the page. Each page loads its image through the shared image loader. Single taps and long
 * presses are forwarded, with the page position, to the one optional listener set by
 * setMyOnItemClickListener. A null list is replaced by an empty one, which gives zero pages.
 */
package com.belrario.buildingcircle.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.LqInfoImgBean;
import com.belrario.buildingcircle.ui.adapter.interfaces.OnItemClickListener;
import com.belrario.buildingcircle.utils.ImageOptions;
import com.belrario.buildingcircle.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览：每页一张可缩放的大图；单击回调 onClick，长按回调 onItemLongClick
 */
public class PhotoBrowseAdatpter extends PagerAdapter {
    private Context mContext;
    private List<LqInfoImgBean> mPhotoList;
    private int type;
    private OnItemClickListener mOnItemClickListener;

    public PhotoBrowseAdatpter(Context context, List<LqInfoImgBean> photoList, int type) {
        this.mContext = context;
        this.mPhotoList = photoList == null ? new ArrayList<LqInfoImgBean>() : photoList;
        this.type = type;
    }

    public void setMyOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mPhotoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so matching is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final PhotoView photoView = new PhotoView(mContext);
        LqInfoImgBean bean = mPhotoList.get(position);
        // A null bean or img leads to an empty address from ImageUtils, and the loader then shows
        // the default image.
        String img = bean == null ? null : bean.getImg();
        // 发布前预览的是本地文件，其余为网络图片
        String uri = img != null && img.startsWith("/") ? "file://" + img : ImageUtils.getImageUrl(img);
        ImageLoader.getInstance().displayImage(uri, photoView, ImageOptions.getImageOptions(R.mipmap.banner_default));
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(photoView, position);
                }
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(photoView, position);
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
        // The view must be added to the container before it is returned; destroyItem later removes
        // this same object.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
