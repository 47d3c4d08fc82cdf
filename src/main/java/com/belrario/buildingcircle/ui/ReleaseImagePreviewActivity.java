/*
 * Shows a swipeable preview of the images passed in under PHOTO_LIST, starting at INTENT_POSITION,
 * and lets the user delete the image on screen. The page listener keeps startPos equal to the
 * visible page, so a delete removes the image the user is looking at. Each delete moves that bean
 * into delPhotoList and rebuilds the pager. When the user leaves by the return icon or the back
 * key, the deleted beans go back to the caller with RESULT_OK under "delList", but only if at
 * least one image was removed.
 */
package com.belrario.buildingcircle.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.LqInfoImgBean;
import com.belrario.buildingcircle.ui.adapter.ReleaseImagePreviewAdapter;
import com.belrario.buildingcircle.widget.HackyViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 楼圈---发布发布图片选择预览
 */
public class ReleaseImagePreviewActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * 头部展示
     */
    private TextView tvTitle, tvConfirm;
    /**
     * 头部返回
     */
    private ImageView ivReturn;
    /**
     * viewPager
     */
    private HackyViewPager photoViewpager;
    /**
     * 展示的集合图片
     */
    private List<LqInfoImgBean> mPhotoList;
    /**
     * 默认选择起始位置
     */
    private int startPos;
    /**
     * 已经删除的图片数组
     */
    private List<LqInfoImgBean> delPhotoList;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 跳转传值
     */
    public static final String PHOTO_LIST = "photo_list";
    /**
     * 图片位置
     */
    public static final String INTENT_POSITION = "position";

    /**
     * Holds the result intent built when leaving after a delete.
     */
    private Intent intent;
    /**
     * 预览适配器
     */
    private ReleaseImagePreviewAdapter mReleaseImagePreviewAdapter;
    /**
     * 是否删除过图片
     */
    private boolean isDel = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_image_preview);
        findViewsById();
        initView();
        initListener();
        // Runs last because setAdapter writes to tvTitle and the pager, which findViewsById must
        // already have found.
        getIntentData();
    }

    /**
     * 加载布局
     */
    private void findViewsById() {
        photoViewpager = (HackyViewPager) findViewById(R.id.photo_viewpager);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivReturn = (ImageView) findViewById(R.id.iv_return);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

    }

    /**
     * 初始化
     */
    private void initView() {
        delPhotoList=new ArrayList<>();
        mContext = this;
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText(getString(R.string.str_delete));
    }

    /**
     * 开始监听
     */
    private void initListener() {
        ivReturn.setOnClickListener(this);
        photoViewpager.addOnPageChangeListener(new FragmentOnPageChangeListener());
        tvConfirm.setOnClickListener(this);
    }

    /**
     * 获取传递的数据
     */
    private void getIntentData() {
        if (getIntent() != null) {
            // The extra is cast without a check to a list of LqInfoImgBean; the same list object
            // is then edited in place by deletes.
            mPhotoList = (List<LqInfoImgBean>) getIntent().getSerializableExtra(PHOTO_LIST);
            startPos = getIntent().getIntExtra(INTENT_POSITION, 0);
        }
        initData();
    }

    /**
     * 内容显示
     */
    private void initData() {
        setAdapter();
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // Capping the index at the list size keeps the title sensible after deletes; for example,
        // an empty list shows "0/0" instead of "1/0".
        tvTitle.setText(Math.min(startPos + 1, mPhotoList.size()) + "/" + mPhotoList.size());
        // A fresh adapter is built on each call rather than notifying the old one, so the pager
        // re-creates its pages from the shortened list.
        mReleaseImagePreviewAdapter = new ReleaseImagePreviewAdapter(mContext, mPhotoList);
        photoViewpager.setAdapter(mReleaseImagePreviewAdapter);
        // Passing false jumps straight to the page without a scroll animation.
        photoViewpager.setCurrentItem(startPos, false);
    }

    /**
     * OnPageChangeListener
     */
    class FragmentOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            // The title is 1-based, so index 0 of 5 shows "1/5".
            tvTitle.setText((index + 1) + "/" + mPhotoList.size());
            startPos = index;

        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the return icon, so deletions are reported either
        // way.
        onClick(ivReturn);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivReturn.getId()) {
            // Without a delete no result is set, so the caller receives the default cancelled
            // result.
            if (isDel) {
                Bundle bundle = new Bundle();
                intent = new Intent(mContext, ReleaseBuildingCircleActivity.class);
                bundle.putSerializable("delList", (Serializable) delPhotoList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else if (v.getId() == tvConfirm.getId()) {
            //删除
            if (mPhotoList.isEmpty()) {
                return;
            }
            isDel = true;
            // The bean is saved before it is removed, and remove(int) removes by index because
            // startPos is an int.
            delPhotoList.add(mPhotoList.get(startPos));
            mPhotoList.remove(startPos);
            // 删除最后一张后，位置移到新的最后一张
            if (startPos >= mPhotoList.size()) {
                // Example: with 3 images, on index 2, a delete leaves 2 images and startPos
                // becomes 1. Deleting the only image leaves startPos at 0.
                startPos = Math.max(mPhotoList.size() - 1, 0);
            }
            setAdapter();
        }
    }


}
