/*
 * Lets a worker add up to a given number of images for an order from the camera or the gallery,
 * shows them in a grid and submits them as attachments. Each picked file becomes a PhotoBean. It
 * is placed before the trailing add cell in datas and also kept in photoLists, then compressed on
 * a background thread whose completion comes back through MyHandler. Submitting opens
 * InvestigationUploadPhotosFragment. Its UploadImageFinishEvent returns the uploaded list, locks
 * further edits through hasUpload7niu and starts uploadAttach, which posts the joined names and
 * URLs with the order and closes the screen on success.
 */
package com.belrario.onsite.checkorder.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.checkorder.adapter.GridViewPicAdapter;
import com.belrario.onsite.checkorder.event.UploadAttchFinishEvent;
import com.belrario.onsite.checkorder.event.UploadImageFinishEvent;
import com.belrario.onsite.checkorder.fragment.InvestigationUploadPhotosFragment;
import com.belrario.onsite.seeconfirm.entities.PhotoBean;
import com.belrario.onsite.util.CompressRunnable;
import com.belrario.onsite.util.FileUtils;
import com.belrario.onsite.util.IntentUtils;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.PhotoSelectFragment;
import com.belrario.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.ab;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as both the grid's item listener and the listener of the camera-or-gallery chooser, so
 * every user action comes back to this activity.
 */
public class UploadImageActivity extends BaseFragmentActivity implements GridViewPicAdapter.OnGridItemClickListener, PhotoSelectFragment.OnPhotoListItemClickListener {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.gridview)
    GridView mGridView;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Backs the grid. It ends with the empty PhotoBean added in initView, which acts as the add
     * cell, and new picks are inserted at index 0 in front of it.
     */
    private List<PhotoBean> datas=new ArrayList<>();
    private GridViewPicAdapter mGridViewPicAdapter;
    /**
     * Local paths of images whose compression has finished, added in handler case 31.
     * onDeleteClick removes a path by value.
     */
    private ArrayList<String> pic_list = new ArrayList<String>();
    /**
     * Holds only the real picks, without the add cell. Submit hands this list to the upload
     * fragment, and it is later replaced by the uploaded list from the event.
     */
    private ArrayList<PhotoBean> photoLists=new ArrayList<>();
    private ArrayList<String> removeList = new ArrayList<String>();
    /**
     * Read from the intent. If it stays 0, onItemClick never opens the chooser.
     */
    private int canUploadCount=0;
    /**
     * Created without a Looper argument while the activity is constructed, so its messages are
     * handled on that thread.
     */
    private MyHandler handler = new MyHandler(this);
    private String imgPath; // 图片路径
    //最近一次开始压缩的图片路径
    private String compressImgPath;

    private final int DEL_QUICK_RENT_AGREEMENT = 22;
    /**
     * Request code used for both the camera and gallery intents, which sends every such result
     * down the compression branch of onActivityResult.
     */
    private final int PIC_PROXY = 3;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 0 after choosing the camera, 1 after choosing the gallery, 3 after addClildView. Only 1
     * makes onActivityResult resolve the path from the returned Uri.
     */
    private int  picType;
    private int requestCode;
    /**
     * Becomes true once the upload event returns a list. While it is true, adding and deleting
     * images are refused.
     */
    private boolean hasUpload7niu = false;
    /**
     * Comes from the intent. Values 0, 1 and 2 pick the title word, and the value is also sent as
     * the type field of the attachment request.
     */
    private int type = -1;
    private String orderId;
    private final String TAG = getClass().getName();
    private String url;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        // setContentView must come first so the binder can find the views. Binding must come
        // before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        mGridViewPicAdapter = new GridViewPicAdapter(this, 2);
        mGridView.setAdapter(mGridViewPicAdapter);
        mGridViewPicAdapter.setOnGridItemClickListener(this);
        // The empty bean is the add cell, and onItemClick treats the last grid position as that
        // cell.
        datas.add(new PhotoBean());
        mGridViewPicAdapter.setData(datas);

        // If reading the extras throws, any value not yet read keeps its default: type -1, orderId
        // null, upload limit 0.
        try{
            type = getIntent().getIntExtra("type",-1);
            orderId = getIntent().getStringExtra("orderId");
            canUploadCount = getIntent().getIntExtra("canUploadCount",0);
        }catch (Exception e){

        }

        // Type -1 and any other unknown value get the same title word as type 0.
        if(type == 0){
            tvTitle.setText(String.format(getString(R.string.str_upload_image_title),"看房"));
        }else if(type == 1){
            tvTitle.setText(String.format(getString(R.string.str_upload_image_title),"团购"));
        }else if(type == 2){
            tvTitle.setText(String.format(getString(R.string.str_upload_image_title),"订购书"));
        }else {
            tvTitle.setText(String.format(getString(R.string.str_upload_image_title),"看房"));
        }

    }

    @OnClick({R.id.btn_submit, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The 2 passed here is the same upload type that onEvent checks before handling an
                // UploadImageFinishEvent.
                if(photoLists.size()>0){
                    InvestigationUploadPhotosFragment areaSelectFragment = InvestigationUploadPhotosFragment.newInstance(2, photoLists);
                    areaSelectFragment.show(getSupportFragmentManager(), "uploadPhotosFragment");
                }else {
                    ToastUtil.showSingletonToast(this,"请先选择要上传的附件");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.d("onSite", "position : " + position + " -- datas.size : " + datas.size());
        if(hasUpload7niu){
            ToastUtil.showSingletonToast(this,"图片已经上传服务器，请勿重复上传");
            return;
        }
        // Only a tap on the add cell opens the chooser, and only below the limit. Example with
        // canUploadCount 3: datas starts at size 1, so position 0 opens it. After three picks
        // datas has size 4, the add cell is at 3, and 3 < 3 fails, so the limit toast shows.
        if (position == datas.size() - 1&& datas.size()-1<canUploadCount) {
            PhotoSelectFragment photoSelectFragment = new PhotoSelectFragment();
            photoSelectFragment.setOnPhotoListItemClickListener(this);
            photoSelectFragment.show(getSupportFragmentManager(), "photoSelectFragment");
        } else {
            ToastUtil.showSingletonToast(this,"最多只能上传" + canUploadCount + "张附件");
        }
    }

    @Override
    public void onDeleteClick(View view, int position) {
        if(hasUpload7niu){
            ToastUtil.showSingletonToast(this,"图片已经上传服务器，无法删除图片");
            return;
        }
        // Removes the bean by object from both lists and its local path from pic_list, then
        // redraws the grid from datas.
        PhotoBean bean = datas.get(position);
        photoLists.remove(bean);
        datas.remove(bean);
        pic_list.remove(bean.getLocalUrl());
        mGridViewPicAdapter.setData(datas);
    }

    @Override
    public void onItem(int position) {
        switch (position) {
            case 0:
                // The camera writes to this freshly chosen path, which onActivityResult reads
                // back. For the gallery the path is resolved from the returned Uri instead.
                imgPath = FileUtils.getImgPath();
                Log.d("onSite", "imgPath FileUtils.getImgPath() ; " + imgPath);
                picType = 0;
                IntentUtils.tackPicIntent(this, PIC_PROXY, imgPath);
                break;
            case 1:
                picType = 1;
                IntentUtils.openPicIntent(this, PIC_PROXY);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            try {
                imageLoader.clearMemoryCache();
                imageLoader.clearDiscCache();
                if (picType == 1) {
                    if (intent != null) {
                        if (intent.getData() != null) {
                            Uri uri = intent.getData();
                            imgPath = FileUtils.getFilePath(this, uri);
                        }
                    }
                }
                Log.d("onSite", "imgPath start ; " + imgPath);
            } catch (Exception e) {
                ToastUtil.showSingletonToast(this, "图片获取失败！");
                // If a path is already known, as in the camera case, processing continues despite
                // the error. Otherwise nothing is added.
                if (null == imgPath) {
                    return;
                }
            }

            String imageType = "";
            try {
                // Without a dot, lastIndexOf gives -1 and substring throws. The catch leaves
                // imageType empty, so the file is accepted. The match ignores case, so ".GIF"
                // or ".bmp" are also rejected.
                imageType = imgPath.substring(imgPath.lastIndexOf("."), imgPath.length());
            } catch (Exception e) {
            }
            if (imageType.equalsIgnoreCase(".gif") || imageType.equalsIgnoreCase(".bmp")) {
                ToastUtil.showSingletonToast(this, "图片格式不正确");
            } else {
                Log.d("onSite", "imgPath ; " + imgPath);
                try{
                    String imgName = imgPath.substring(imgPath.lastIndexOf("/") + 1,
                            imgPath.length());
                    // The bean goes into photoLists for upload and to the front of datas, so the
                    // add cell stays at the last position.
                    PhotoBean bean=new PhotoBean();
                    bean.setPicName(imgName);
                    bean.setLocalUrl(imgPath);
                    photoLists.add(bean);
                    datas.add(0,bean);
                    // This switches on the method parameter requestCode, not the field of the same
                    // name. compressImgPath records which path this compression run started on.
                    // The 31 passed in is the value the handler's completion case switches on.
                    switch (requestCode) {
                        case PIC_PROXY:
                            compressImgPath = imgPath;
                            new Thread(new CompressRunnable(this, handler, 819200L, 31,
                                    imgPath)) {
                            }.start();
                            break;
                        case DEL_QUICK_RENT_AGREEMENT:
                            if (removePicFromList(intent, pic_list)) {
                                addClildView();
                            }
                            break;
                    }
                }catch(Exception e){
                    // Any exception while building the bean or starting compression ends here and
                    // shows the permission message.
                    ToastUtil.showSingletonToast(this,"您禁用了拍照权限，请重新在权限管理中开启");
                }

            }
        }

    }

    private boolean removePicFromList(Intent data, ArrayList<String> list) {
        // Returns true if the intent's removeList extra had at least one entry. That list is
        // cleared before returning.
        boolean isDelete = false;
        removeList = data.getStringArrayListExtra("removeList");
        for (int i = 0; i < removeList.size(); i++) {
            list.remove(removeList.get(i));
            photoLists.remove(i);
            isDelete = true;
        }
        removeList.clear();
        return isDelete;
    }

    /**
     * 描述：动态添加子布局
     */
    private void addClildView() {
        imageLoader.getMemoryCache();
        mGridViewPicAdapter.setData(photoLists);
        // The value 3 matches no branch in onActivityResult, so a later result is not read as a
        // gallery Uri until onItem sets picType again.
        picType = 3;
    }


    /**
     * Switches on msg.what. 5 replaces photoLists with msg.obj, 2 closes the loading dialog and
     * reports failure, and 31 marks the current image as compressed.
     */
    public class MyHandler extends Handler {
        private final WeakReference<UploadImageActivity> activityWeakReference;

        public MyHandler(UploadImageActivity fragment) {
            activityWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Does nothing once the weakly held activity has been collected.
            final UploadImageActivity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 5:
                        photoLists=null;
                        photoLists=(ArrayList<PhotoBean>) msg.obj;
                        ToastUtil.showSingletonToast(UploadImageActivity.this, "图片上传成功");
                        break;
                    case 2:
                        closeLoadDialog();
                        ToastUtil.showSingletonToast(UploadImageActivity.this, "上传失败");
                        break;
                    case 31:
                        // Uses the current imgPath, which is the path compression started on
                        // unless another pick replaced it in the meantime.
                        pic_list.add(imgPath);
                        // The bean was already inserted in onActivityResult, and this redraw is
                        // where it first appears in the grid.
                        mGridViewPicAdapter.setData(datas);
                        // Cleared so the next pick starts without a stale path, unless a newer
                        // pick has already replaced it.
                        if (imgPath != null && imgPath.equals(compressImgPath)) {
                            imgPath = null;
                        }
                        break;

                }
            }
        }

    }

    /**
     * A non-null list sets the edit lock and replaces photoLists with it, so later getPicUrl calls
     * read this list. It then sends the attachment request. A null list lifts the lock, closes the
     * dialog and reports failure.
     */
    public void onEvent(UploadImageFinishEvent event) {
        if(event.getUploadType() == 2){
            if(event.getPhotoLists()!=null){
                hasUpload7niu = true;
                photoLists=null;
                photoLists=(ArrayList<PhotoBean>) event.getPhotoLists();
                uploadAttach(event);
            }else {
                hasUpload7niu = false;
                closeLoadDialog();
                ToastUtil.showSingletonToast(UploadImageActivity.this, "图片上传失败");
            }

        }
    }

    public void onEvent(UploadAttchFinishEvent event) {
    }

    private void uploadAttach(UploadImageFinishEvent event) {
        // workerId comes from the stored login. orderId and type are sent as strings, so a null
        // orderId goes out as the text "null".
        HashMap map = new HashMap<>();
        map.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());
        map.put("orderId", orderId + "");
        map.put("type", "" + type);
        StringBuilder sbAttUrl = new StringBuilder("");
        StringBuilder sbAttName = new StringBuilder("");
        // One photo is sent as it is. With more, each value gets a trailing comma and the last
        // comma is then deleted. Example: URLs a and b build "a,b," and are sent as "a,b". Names
        // are joined the same way.
        if (photoLists.size() == 1) {
            sbAttUrl.append(photoLists.get(0).getPicUrl());
            sbAttName.append(photoLists.get(0).getPicName());
            url = sbAttUrl.toString();
            name = sbAttName.toString();
        } else {
            for (int i = 0; i < photoLists.size(); i++) {
                sbAttUrl.append(photoLists.get(i).getPicUrl()).append(",");
                sbAttName.append(photoLists.get(i).getPicName()).append(",");
            }
            url = sbAttUrl.deleteCharAt(sbAttUrl.lastIndexOf(",")).toString();
            name = sbAttName.deleteCharAt(sbAttName.lastIndexOf(",")).toString();
        }
        map.put("name", name);
        map.put("url", url);
        // This local url is the endpoint and shadows the field url, which has already been put
        // into the map as the joined image URLs.
        final String url = "https://i.upload-host.example/zhuchang/v1/order/uploadAttachment";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(ab.mContext, url, map) {
            @Override
            public void _onError(Throwable e) {
                // A request error shows the generic load-failure text and closes the loading
                // dialog.
                ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_loadDataFail));
                UploadImageActivity.this.closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                // The loading dialog is closed on every response before it is inspected. Success
                // shows a toast and closes the screen.
                UploadImageActivity.this.closeLoadDialog();
                try{
                    if (response.isSuccess()) {
                        ToastUtil.showSingletonToast(UploadImageActivity.this, "图片上传成功");
                        UploadImageActivity.this.finish();
                    }else if (!response.getErrorCode().equals("99999")) {
                        ToastUtil.showToast(ab.mContext,TextUtils.isEmpty(response.getErrorMsg()) ? ab.mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }
}
