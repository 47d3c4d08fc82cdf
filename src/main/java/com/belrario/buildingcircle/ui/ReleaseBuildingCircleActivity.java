/*
 * Screen for composing and publishing a post made of text, a chosen project and, when opened in
 * image mode, up to nine picked photos. Tapping publish checks the text and project, then either
 * posts at once or first starts BcUploadPhotosService with the photo list and a Messenger wrapping
 * MyHandler. The handler hands the service's result back to releaseBuildingCircle, which sends the
 * form to the server. On success it builds a local BuildingCircleBean, posts it on EventBus and
 * closes the screen. Three lists stay in step: mPhotoList feeds the grid, upLoadList holds the
 * photos to send, and middleList holds the picker's raw selection.
 */
package com.belrario.buildingcircle.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.BuildingCircleBean;
import com.belrario.buildingcircle.bean.LqInfoImgBean;
import com.belrario.buildingcircle.bean.LqInteractionBean;
import com.belrario.buildingcircle.bean.PeopleTypeBean;
import com.belrario.buildingcircle.bean.PhotoInfoBean;
import com.belrario.buildingcircle.bean.ProjectListBean;
import com.belrario.buildingcircle.bean.ReleaseBuildingCircleInfoBean;
import com.belrario.buildingcircle.constant.BuildingCircleConstant;
import com.belrario.buildingcircle.event.ReleaseBuildingCircleEvent;
import com.belrario.buildingcircle.service.BcUploadPhotosService;
import com.belrario.buildingcircle.ui.adapter.ExhibitionImgAdapter;
import com.belrario.buildingcircle.utils.KeyBoardUtils;
import com.belrario.buildingcircle.widget.MyGridView;
import com.belrario.entity.HttpRes;
import com.belrario.mobile.datastatistics.DSAgent;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener, so onClick tells the back, publish and project-row taps
 * apart by view id.
 */
public class ReleaseBuildingCircleActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Context mContext;

    private TextView tvTitle;
    private ImageView ivReturn;
    private TextView tvConfirm;

    private RelativeLayout rlSelProject;
    private EditText etContent;
    private MyGridView glImage;
    private TextView tvProjectName;
    private TextView tvInpPrompt;

    private Intent intent;
    private ProjectListBean projectListBean;

    private ExhibitionImgAdapter mExhibitionImgAdapter;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private final int REQUEST_CODE_CROP = 1002;
    private final int REQUEST_CODE_EDIT = 1003;

    /**
     * Backing list passed to ExhibitionImgAdapter; it holds the picked photos followed by a
     * trailing entry whose url is "default". Changes are made in place and then shown with
     * setExhibitionImgAdapter, which refreshes the existing adapter.
     */
    private List<PhotoInfoBean> mPhotoList = new ArrayList<>();
    /**
     * Photos to publish. It holds local picker paths until the upload handler replaces it with the
     * service's list, whose urls become imagesJson and the local post's image urls.
     */
    private List<PhotoInfoBean> upLoadList = new ArrayList<>();
    /**
     * Raw PhotoInfo objects handed back to the picker through setSelected, so earlier picks reopen
     * as already selected.
     */
    private List<PhotoInfo> middleList = new ArrayList<>();
    /**
     * The same cap limits the picker and decides whether the trailing "default" entry is kept
     * after picking.
     */
    private int MUTISELECTMAXSIZE = 9;
    private MyHandler handler;
    /**
     * Read from the intent; only TYPE_IMAGE shows the photo grid and sends publishing through the
     * upload service.
     */
    private int enterType;
    public static final int TYPE_WRITING = 0;
    public static final int TYPE_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_buildingcircle);
        // Created first so the Messenger built at publish time has a live handler to wrap.
        handler = new MyHandler(this);
        findViewsById();
        initView();
        initListener();
        // Runs last because initData may create the grid adapter, which needs glImage and mContext
        // set by the earlier calls.
        getIntentData();
    }

    private void findViewsById() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivReturn = (ImageView) findViewById(R.id.iv_return);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        rlSelProject = (RelativeLayout) findViewById(R.id.rl_sel_project);
        etContent = (EditText) findViewById(R.id.et_content);
        glImage = (MyGridView) findViewById(R.id.gl_image);
        tvProjectName = (TextView) findViewById(R.id.tv_project_name);
        tvInpPrompt = (TextView) findViewById(R.id.tv_inp_prompt);
    }

    private void initListener() {
        ivReturn.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        rlSelProject.setOnClickListener(this);
        glImage.setOnItemClickListener(new MyGridViewOnItemClickListener());
        etContent.addTextChangedListener(textWatcher);
    }

    private void initView() {
        mContext = this;
        tvTitle.setText(getString(R.string.str_release_buildingcircle));
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText(getString(R.string.str_release));

    }

    private void getIntentData() {
        if (getIntent() != null) {
            // With no "enterType" extra the screen falls back to text-only mode.
            enterType = getIntent().getIntExtra("enterType", TYPE_WRITING);
        }
        initData();
    }

    private void initData() {
        // In text mode no adapter is ever set, so the grid stays empty and cannot open the picker.
        if (enterType == TYPE_IMAGE) {
            setDefaultPhoto();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivReturn.getId()) {
            finish();
        } else if (v.getId() == tvConfirm.getId()) {
            DSAgent.onEvent("A68498432", "");
            // Trimmed, so text made only of whitespace is rejected as empty.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showSingletonToast(mContext, getString(R.string.str_content_fail_prompt));
                return;
            }
            if (projectListBean == null) {
                ToastUtil.showSingletonToast(mContext, "请选择项目");
                return;
            }

            // The loading dialog opens before either branch, so every later outcome, whether
            // upload failure, network failure or server response, must call closeLoadDialog.
            KeyBoardUtils.closeKeybord(etContent, mContext);
            showLoadDialog(mContext, getString(R.string.str_submit_prompt));
            if (enterType == TYPE_IMAGE) {
                // Photos are uploaded first; the service reports back through the handler
                Intent intentService = new Intent(mContext, BcUploadPhotosService.class);
                intentService.putExtra("KEY_FILES", (Serializable) upLoadList);
                intentService.putExtra("KEY_MESSAGER", new Messenger(handler));
                startService(intentService);
            } else {
                // Text mode posts directly; upLoadList is only filled through the grid, so it
                // stays empty here and no imagesJson is sent.
                releaseBuildingCircle();
            }

        } else if (v.getId() == rlSelProject.getId()) {
            DSAgent.onEvent("A71467008", "");
            intent = new Intent(mContext, SelectProjectActivity.class);
            // The current selection is passed along; the chosen project comes back under request
            // code 788 in onActivityResult.
            intent.putExtra("projectListBean", projectListBean);
            startActivityForResult(intent, 788);
        }
    }

    /**
     * 添加默认选图
     */
    private void setDefaultPhoto() {
        // A grid entry is recognized as the "add" tile only by the url "default"; it is marked as
        // not deletable.
        PhotoInfoBean photoInfoBean = new PhotoInfoBean();
        photoInfoBean.setUrl("default");
        photoInfoBean.setDelete(false);

        // Clearing first leaves the placeholder as the only entry.
        mPhotoList.clear();
        mPhotoList.add(photoInfoBean);
        setExhibitionImgAdapter();
    }

    /**
     * 删除后补回默认选图
     */
    private void restoreDefaultPhoto() {
        // Appends a placeholder only when the list is empty or its last entry is not one. For
        // example, [a, b] becomes [a, b, default] and [a, default] is left unchanged. A full grid
        // of nine that loses one photo therefore gets its add tile back.
        if (mPhotoList.isEmpty() || !"default".equals(mPhotoList.get(mPhotoList.size() - 1).getUrl())) {
            PhotoInfoBean defaultBean = new PhotoInfoBean();
            defaultBean.setUrl("default");
            defaultBean.setDelete(false);
            mPhotoList.add(defaultBean);
        }
    }

    public void setExhibitionImgAdapter() {
        // The first call binds a new adapter to mPhotoList; later calls only refresh it, since the
        // list was changed in place.
        if (mExhibitionImgAdapter == null) {
            mExhibitionImgAdapter = new ExhibitionImgAdapter(mContext, mPhotoList, new MyDelOnClickListener());
            glImage.setAdapter(mExhibitionImgAdapter);
        } else {
            mExhibitionImgAdapter.notifyDataSetChanged();
        }
    }

    private void releaseBuildingCircle() {
        // Closes the dialog opened in onClick, because no response callback will run.
        if (!CommonUtils.checkNetworkStatus(mContext)) {
            ToastUtil.showSingletonToast(mContext, getString(R.string.the_current_network));
            closeLoadDialog();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
        // projectListBean is non-null here because onClick refuses to publish without a project.
        params.put("projectId", String.valueOf(projectListBean.getProjectId()));
        params.put("projectName", projectListBean.getProjectName());
        params.put("content", etContent.getText().toString().trim());
        // The image list is sent only when photos exist, so text-only posts omit the key.
        if (upLoadList.size() > 0) {
            params.put("imagesJson", JSON.toJSONString(upLoadList));
        }

        String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/postInfo");
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    if (response.isSuccess()) {
                        ReleaseBuildingCircleInfoBean data = (ReleaseBuildingCircleInfoBean) RequestUtil.dataJson(response.getData(), ReleaseBuildingCircleInfoBean.class);
                        if (data != null) {
                            // The local bean mirrors the new post from the response, the user
                            // preferences and the form, so subscribers can show it without
                            // reloading. Counts start at zero and the interaction lists start
                            // empty.
                            BuildingCircleBean buildingCircleBean = new BuildingCircleBean();
                            buildingCircleBean.setId(data.getLqInfoId());
                            buildingCircleBean.setPublisherWorkerId(UserPreferenceUtils.getInstance(mContext).getWorkerId());
                            buildingCircleBean.setPublisherName(UserPreferenceUtils.getInstance(mContext).getWorkerName());
                            buildingCircleBean.setPublisherImg(UserPreferenceUtils.getInstance(mContext).getHeadPic());
                            PeopleTypeBean peopleTypeBean = new PeopleTypeBean();
                            peopleTypeBean.setName(data.getPeopleType());
                            buildingCircleBean.setPublisherType(peopleTypeBean);
                            buildingCircleBean.setPublisherAreaName(data.getAreaName());
                            buildingCircleBean.setPublisherDeptName(data.getDeptName());
                            buildingCircleBean.setContent(etContent.getText().toString().trim());
                            buildingCircleBean.setProjectId(projectListBean.getProjectId());
                            buildingCircleBean.setProjectName(projectListBean.getProjectName());
                            buildingCircleBean.setThumbUpCount(0);
                            buildingCircleBean.setCommentCount(0);
                            buildingCircleBean.setProxyState(data.getProxyState());

                            List<LqInfoImgBean> imgList = new ArrayList<>();
                            // Each uploaded entry carries one url, so it fills both the full image
                            // and the thumbnail.
                            for (PhotoInfoBean photoInfoBean : upLoadList) {
                                LqInfoImgBean img = new LqInfoImgBean();
                                img.setLqInfoId(buildingCircleBean.getId());
                                img.setImg(photoInfoBean.getUrl());
                                img.setImgThumb(photoInfoBean.getUrl());
                                imgList.add(img);
                            }

                            buildingCircleBean.setImgList(imgList);

                            List<LqInteractionBean> thumbUpList = new ArrayList<>();
                            buildingCircleBean.setThumbUpList(thumbUpList);

                            List<LqInteractionBean> commentList = new ArrayList<>();
                            buildingCircleBean.setCommentList(commentList);

                            buildingCircleBean.setTimeStr("1分钟前");

                            // Subscribers to ReleaseBuildingCircleEvent receive the new post; the
                            // text is then cleared and the screen closes.
                            EventBus.getDefault().post(new ReleaseBuildingCircleEvent(buildingCircleBean));
                            etContent.setText("");
                            finish();
                        } else {
                            ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                        }
                    } else if (!response.getErrorCode().equals("99999")) {
                        String errorMsg = TextUtils.isEmpty(response.getErrorMsg()) ? getString(R.string.str_loadDataFail) : response.getErrorMsg();
                        ToastUtil.showSingletonToast(mContext, errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_data_exception));
                } finally {
                    // Runs after every response path, including the exception path, so the dialog
                    // opened in onClick is always closed.
                    closeLoadDialog();
                    etContent.setHint(getString(R.string.str_comment_hint_01));
                }
            }
        });
    }

    private class MyGridViewOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PhotoInfoBean itemBean = (PhotoInfoBean) mExhibitionImgAdapter.getItem(position);
            // Tapping the placeholder opens the multi-picker preloaded with middleList, so the
            // picker returns the whole new selection rather than an addition to it.
            if (itemBean.getUrl().equals("default")) {
                FunctionConfig functionConfig = new FunctionConfig.Builder()
                        .setEnableCamera(true)
                        .setEnablePreview(true)
                        .setMutiSelectMaxSize(MUTISELECTMAXSIZE)
                        .setSelected(middleList)
                        .build();
                GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
            } else {
                // The preview list is built from upLoadList and opened at the grid position. This
                // relies on photos preceding the trailing placeholder in the same order as
                // upLoadList.
                List<LqInfoImgBean> imgList = new ArrayList<>();
                for (PhotoInfoBean photoInfoBean : upLoadList) {
                    LqInfoImgBean lqInfoImgBean = new LqInfoImgBean();
                    lqInfoImgBean.setId(photoInfoBean.getPhotoId());
                    lqInfoImgBean.setImg(photoInfoBean.getUrl());
                    imgList.add(lqInfoImgBean);
                }

                Intent intent = new Intent(mContext, ReleaseImagePreviewActivity.class);
                intent.putExtra("photo_list", (Serializable) imgList);
                intent.putExtra("position", position);
                // Photos removed in the preview come back as "delList" under request code 789.
                startActivityForResult(intent, 789);
            }
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result leaves the current selection untouched.
            if (resultList != null) {
                // All three lists are rebuilt from scratch because the picker returns the full
                // selection, including photos kept from before.
                middleList.clear();
                mPhotoList.clear();
                upLoadList.clear();

                middleList.addAll(resultList);
                for (PhotoInfo photoInfo : resultList) {
                    PhotoInfoBean photoInfoBean = new PhotoInfoBean();
                    photoInfoBean.setPhotoId(photoInfo.getPhotoId());
                    photoInfoBean.setWidth(photoInfo.getWidth());
                    photoInfoBean.setHeight(photoInfo.getHeight());
                    photoInfoBean.setUrl(photoInfo.getPhotoPath());
                    photoInfoBean.setThumbUrl(photoInfo.getPhotoPath());
                    // Real photos are marked deletable, unlike the placeholder.
                    photoInfoBean.setDelete(true);

                    mPhotoList.add(photoInfoBean);
                    upLoadList.add(photoInfoBean);
                }

                // Keep the "add" placeholder while more photos can be picked
                if (resultList.size() < MUTISELECTMAXSIZE) {
                    PhotoInfoBean photoInfoBean = new PhotoInfoBean();
                    photoInfoBean.setUrl("default");
                    photoInfoBean.setDelete(false);
                    mPhotoList.add(photoInfoBean);
                }

                // The adapter exists here because the picker can only be opened from the grid,
                // which has an adapter in image mode.
                mExhibitionImgAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtil.showSingletonToast(mContext, errorMsg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result is ignored and resultCode is not checked, so any returned data is applied.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (requestCode == 788) {
                // The chosen project replaces the previous one and its name is shown in the row.
                projectListBean = (ProjectListBean) bundle.getSerializable("projectListBean");
                if (projectListBean != null) {
                    tvProjectName.setText(projectListBean.getProjectName());
                }
            } else if (requestCode == 789) {
                List<LqInfoImgBean> delList = (List<LqInfoImgBean>) bundle.getSerializable("delList");
                // Entries are matched by photoId and removed walking backwards, so a removal never
                // shifts an index still to be visited. For example, with delList holding id 5, [3,
                // 5, default] becomes [3, default].
                for (int j = mPhotoList.size() - 1; j >= 0; j--) {
                    for (LqInfoImgBean lqInfoImgBean : delList) {
                        if (mPhotoList.get(j).getPhotoId() == lqInfoImgBean.getId()) {
                            mPhotoList.remove(j);
                            break;
                        }
                    }
                }
                // The same ids are dropped from middleList so the next picker session no longer
                // preselects them.
                for (int k = middleList.size() - 1; k >= 0; k--) {
                    for (LqInfoImgBean lqInfoImgBean : delList) {
                        if (middleList.get(k).getPhotoId() == lqInfoImgBean.getId()) {
                            middleList.remove(k);
                            break;
                        }
                    }
                }
                // The same ids are dropped from upLoadList so the deleted photos are not uploaded.
                for (int i = upLoadList.size() - 1; i >= 0; i--) {
                    for (LqInfoImgBean lqInfoImgBean : delList) {
                        if (upLoadList.get(i).getPhotoId() == lqInfoImgBean.getId()) {
                            upLoadList.remove(i);
                            break;
                        }
                    }
                }

                // Deleting can remove the trailing placeholder's slot or empty the grid, so it is
                // added back before refreshing.
                restoreDefaultPhoto();

                setExhibitionImgAdapter();
            }
        }
    }

    private class MyDelOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The adapter stores each item's grid position on the delete view under
            // R.id.select_position.
            int position = (int) v.getTag(R.id.select_position);
            // Fetched before removal so its photoId can still be matched in the other two lists.
            PhotoInfoBean itemBean = (PhotoInfoBean) mExhibitionImgAdapter.getItem(position);
            mPhotoList.remove(position);

            // The same photo is removed from the picker selection and the upload list, keeping all
            // three lists in step.
            for (int i = 0; i < middleList.size(); i++) {
                if (middleList.get(i).getPhotoId() == itemBean.getPhotoId()) {
                    middleList.remove(i);
                }
            }
            for (int i = 0; i < upLoadList.size(); i++) {
                if (upLoadList.get(i).getPhotoId() == itemBean.getPhotoId()) {
                    upLoadList.remove(i);
                }
            }

            // Puts the add tile back, for instance after deleting from a full grid of nine.
            restoreDefaultPhoto();

            setExhibitionImgAdapter();
        }
    }

    /**
     * Keeps the remaining-characters prompt in step with the text box.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remaining count is 500 minus the current length; for example, 120 characters shows
            // 380.
            int surNumb = 500 - s.length();
            tvInpPrompt.setText("剩余" + surNumb + "字");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Static, holding the activity only weakly, so a reply that arrives after the screen is gone
     * is dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<ReleaseBuildingCircleActivity> mActivity;

        public MyHandler(ReleaseBuildingCircleActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReleaseBuildingCircleActivity activity = mActivity.get();
            // A collected activity means the screen has closed, so the message is ignored.
            if (activity != null) {
                switch (msg.what) {
                    // Upload finished: msg.obj holds the uploaded photo list
                    case 666:
                        activity.upLoadList.clear();
                        // The service's list replaces the local one, so releaseBuildingCircle
                        // sends the uploaded urls in imagesJson.
                        activity.upLoadList = (List<PhotoInfoBean>) msg.obj;
                        activity.releaseBuildingCircle();
                        break;

                    // Upload failed: msg.obj holds the error message
                    case 999:
                        String strMsg = (String) msg.obj;
                        try {
                            ToastUtil.showSingletonToast(activity.getApplicationContext(), strMsg);
                            // Only the dialog is closed; the screen stays open with its form
                            // intact, so the user can publish again.
                            activity.closeLoadDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }
}
