/*
 * Pages full-screen through a list of LqInfoImgBean images taken from the launching intent,
 * starting at a given index, with a circle indicator under the pager. Tapping a page closes the
 * screen with no transition. A long press, only when the launch type is CODE_LQ_SEE, opens a
 * dialog whose save action loads the image on a worker thread, writes it as a PNG and asks the
 * media scanner to index it. The worker reports back through the handler, which shows the result
 * toast on the main thread.
 */
package com.belrario.buildingcircle.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.custom.share.util.CacheUtil;
import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.LqInfoImgBean;
import com.belrario.buildingcircle.ui.adapter.PhotoBrowseAdatpter;
import com.belrario.buildingcircle.ui.adapter.interfaces.OnItemClickListener;
import com.belrario.buildingcircle.utils.FileUtils;
import com.belrario.buildingcircle.widget.CircleIndicator.CircleIndicator;
import com.belrario.buildingcircle.widget.HackyViewPager;
import com.belrario.buildingcircle.widget.dialog.PhotoBrowseDialong;
import com.belrario.utils.ImageUtil;
import com.belrario.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 图片浏览
 */
public class PhotoBrowseActivity extends BaseFragmentActivity {

    public static final String PHOTO_LIST = "photo_list";
    public static final String INTENT_POSITION = "position";
    /**
     * Launch modes read from the "type" extra. In the default CODE_RELEASEBUILDINGCIRCLE_SEE mode
     * a long press does nothing.
     */
    public static final int CODE_RELEASEBUILDINGCIRCLE_SEE = 0;// 发布楼圈进入
    public static final int CODE_LQ_SEE = 1;// 楼圈详情

    private Context mContext;
    private HackyViewPager photoViewpager;
    private CircleIndicator guideIndicator;
    private PhotoBrowseAdatpter mPhotoBrowseAdatpter;
    private List<LqInfoImgBean> mPhotoList;
    private int startPos;// 传入的展示位置
    private int type = CODE_RELEASEBUILDINGCIRCLE_SEE;
    /**
     * Created while the activity is being constructed on the main thread, so messages from the
     * save thread are handled there; what 0 means saved and what 1 means the bitmap could not be
     * written to a file.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showSingletonToast(mContext, "保存成功");
                    break;
                case 1:
                    ToastUtil.showSingletonToast(mContext, "保存失败，请重试");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browse);
        // getIntentData runs last because it builds the adapter with mContext, which initView
        // assigns.
        findViewsById();
        initView();
        getIntentData();
    }

    private void findViewsById() {
        photoViewpager = (HackyViewPager) findViewById(R.id.photo_viewpager);
        guideIndicator = (CircleIndicator) findViewById(R.id.guide_indicator);
    }

    private void initView() {
        mContext = this;
    }

    private void getIntentData() {
        if (getIntent() != null) {
            mPhotoList = (List<LqInfoImgBean>) getIntent().getSerializableExtra(PHOTO_LIST);
            startPos = getIntent().getIntExtra(INTENT_POSITION, 0);
            // Read from the extras bundle; when the key is missing it falls back to the
            // release-preview mode.
            type = getIntent().getExtras().getInt("type", CODE_RELEASEBUILDINGCIRCLE_SEE);
        }
        // 显示数据
        initData();
    }

    private void initData() {
        mPhotoBrowseAdatpter = new PhotoBrowseAdatpter(mContext, mPhotoList, type);
        mPhotoBrowseAdatpter.setMyOnItemClickListener(new MyOnItemClickListener());
        photoViewpager.setAdapter(mPhotoBrowseAdatpter);
        // Passing false jumps straight to the requested page without a scroll animation.
        photoViewpager.setCurrentItem(startPos, false);
        guideIndicator.setViewPager(photoViewpager);
    }

    private void saveImage(final String patch) {
        // Runs off the main thread because loadImageSync blocks until the image is fetched and
        // decoded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the SD card check fails, nothing is saved and no message is sent, so the
                // user sees no toast.
                if (FileUtils.getSDCardState()) {
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(patch);
                    String saveParentPath = CacheUtil.getSDPath(mContext.getApplicationContext());
                    // Naming the file by the current millisecond count gives each save its own
                    // file unless two saves fall in the same millisecond.
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = ImageUtil.saveBitmapToFile(saveParentPath, fileName, bitmap);
                    if (file != null) {
                        // The scan broadcast makes the new file show up for media apps; it is sent
                        // only when saveBitmapToFile returned a file.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero for both animations makes the close immediate; a tap on a page goes through this
        // same method.
        overridePendingTransition(0, 0);
    }

    private class MyDialogOnItemClickListener implements PhotoBrowseDialong.DialogOnItemClickListener {
        @Override
        public void delClick() {
        }

        @Override
        public void saveClick(LqInfoImgBean lqInfoImgBean) {
            saveImage(lqInfoImgBean.getImg());
        }
    }

    private class MyOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
        }

        @Override
        public void onItemLongClick(View view, int position) {
            // position indexes mPhotoList, the same list that was passed to the adapter.
            LqInfoImgBean lqInfoImgBean = mPhotoList.get(position);
            if (type == CODE_LQ_SEE) {
                PhotoBrowseDialong dialog = new PhotoBrowseDialong(mContext, type, lqInfoImgBean);
                dialog.setOnClickListener(new MyDialogOnItemClickListener());
                dialog.show();
            }
        }

        @Override
        public void onClick(View view, int position) {
            onBackPressed();
        }
    }
}
