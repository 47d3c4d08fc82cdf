/*
 * Confirms a visit record passed in as a ConfirmItemBean extra. The screen fills in the customer
 * name and phone, lists the record's person plus accompanying people to check off, and lets the
 * user attach up to eight photos. The record's type and needVerifyCode flag choose one of three
 * input modes: an SMS code, nothing extra, or four typed phone characters. On submit, photos are
 * uploaded first by InvestigationUploadPhotosFragment, whose UploadImageFinishEvent leads to
 * requestData; with no photos, requestData runs at once. Photo picking runs from the grid's last
 * cell through PhotoSelectFragment and onActivityResult to a background compression that reports
 * back through MyHandler.
 */
package com.belrario.onsite.seeconfirm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.belrario.onsite.checkorder.event.UploadImageFinishEvent;
import com.belrario.onsite.checkorder.fragment.InvestigationUploadPhotosFragment;
import com.belrario.onsite.seeconfirm.adapter.ValidAdapter;
import com.belrario.onsite.seeconfirm.entities.ConfirmItemBean;
import com.belrario.onsite.seeconfirm.entities.PhotoBean;
import com.belrario.onsite.seeconfirm.entities.ValidPeopleBean;
import com.belrario.onsite.seeconfirm.event.UpdateEvent;
import com.belrario.onsite.seeconfirm.event.ValidEvent;
import com.belrario.onsite.util.CompressRunnable;
import com.belrario.onsite.util.FileUtils;
import com.belrario.onsite.util.IntentUtils;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.GridViewForScrollView;
import com.belrario.onsite.widget.ListViewForScrollView;
import com.belrario.onsite.widget.PhotoSelectFragment;
import com.belrario.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the listener for the people list adapter and the photo grid adapter, both wired in
 * initView, and for the photo source chooser created in onItemClick.
 */
public class ValidActivity extends BaseFragmentActivity implements ValidAdapter.OnValidItemClickListener, PhotoSelectFragment.OnPhotoListItemClickListener, GridViewPicAdapter.OnGridItemClickListener {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ed_name)
    EditText edName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.lv_listview)
    ListViewForScrollView lvListview;
    @Bind(R.id.tv_phone_head)
    TextView tvPhoneHead;
    @Bind(R.id.tv_phone_end)
    TextView tvPhoneEnd;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ly_phone)
    RelativeLayout lyPhone;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.tv_send_code)
    TextView tvSendCode;
    @Bind(R.id.ly_verly_code)
    LinearLayout lyVerlyCode;
    @Bind(R.id.gridview)
    GridViewForScrollView mGridView;

    private GridViewPicAdapter mGridViewPicAdapter;
    private ValidAdapter mValidAdapter;
    private List<ValidPeopleBean> mValidPeopleBeans;
    private Context mContext;
    private ConfirmItemBean mConfirmItemBean;
    private String valid;
    private String cancel;
    private String id;

    // 拍照后照片路径
    private String imgPath;
    //最近一次开始压缩的图片路径
    private String compressImgPath;
    private final int DEL_QUICK_SALE_AGREEMENT = 21;
    private final int DEL_QUICK_RENT_AGREEMENT = 22;
    // 拍照类型，拍照还是相册选取
    private int picType;
    /**
     * onItemClick stores this in requestCode before opening the chooser, and onActivityResult
     * compresses only results that come back with it.
     */
    private final int PIC_PROXY = 3;
    // 请求code
    private int requestCode;
    /**
     * Holds the local paths of photos whose compression has reported back through MyHandler;
     * onDeleteClick removes entries by local path string.
     */
    private ArrayList<String> pic_list = new ArrayList<String>();
    private ArrayList<String> removeList = new ArrayList<>();
    /**
     * onItemClick compares this with datas.size() minus the trailing add cell.
     */
    private int maxPicUpload = 8;//最大上传图片张数
    /**
     * Receives the compression result as message what 31 and keeps only a weak reference to this
     * activity.
     */
    private MyHandler handler = new MyHandler(this);
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Holds the photos chosen for this submission. After an upload, onEvent swaps in the list
     * returned by the upload fragment, and requestData reads picUrl and picName from its entries.
     */
    private ArrayList<PhotoBean> photoLists = new ArrayList<>();
    //获取同行人id列表
    private List<String> accompanyIdsList = new ArrayList<>();
    private String accompanyIds;
    private String actualSeeIds;
    private String cancelType;
    //照片，adapter改变用集合
    private List<PhotoBean> datas = new ArrayList<>();
    // 照片上传是否已经完成
    private boolean hasUploadImage = false;
    private String attUrl;
    private String attName;
    private final String TAG = getClass().getName();
    /**
     * This timer is restarted by each send-code tap and cancelled in onDestroy, so it keeps
     * counting while the user reads the SMS in another app.
     */
    private TimeCount timer = new TimeCount(60000, 1000);//60秒,1秒一次回调
    /**
     * Submit checks run in order and stop at the first failure with a toast: a non-empty name
     * first. Then, for type 1 needing a code, a non-empty code of exactly six characters; for any
     * other type, exactly four phone characters. Type 1 without a code needs nothing more.
     */
    @OnClick({R.id.tv_send_code, R.id.btn_back, R.id.tv_right})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code://发送验证码
                // The button stays disabled until TimeCount.onFinish whether or not sendCode
                // succeeds, and the countdown starts before the request is sent.
                tvSendCode.setEnabled(false);
                timer.start();
                sendCode();
                break;
            case R.id.btn_back://返回
                onBackPressed();
                break;
            case R.id.tv_right://提交
                if (TextUtils.isEmpty(edName.getText().toString().trim())) {
                    ToastUtil.showSingletonToast(this, "请先填写客户姓名");
                    break;
                }
                if (mConfirmItemBean.getType().getValue() == 1 && mConfirmItemBean.isNeedVerifyCode()) {
                    if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                        ToastUtil.showSingletonToast(this, "请先填写验证码");
                        break;
                    }
                    if (edCode.getText().toString().trim().length() != 6) {
                        ToastUtil.showSingletonToast(this, "请先填写完整的验证码");
                        break;
                    }
                } else if (mConfirmItemBean.getType().getValue() != 1) {
                    if(TextUtils.isEmpty(edPhone.getText().toString().trim())){
                        ToastUtil.showSingletonToast(this, "请先补全客户手机号");
                        break;
                    }
                    if(edPhone.getText().toString().trim().length() != 4){
                        ToastUtil.showSingletonToast(this, "手机号位数不正确");
                        break;
                    }
                }
                // With no photos, the confirmation is sent directly. With photos not yet uploaded,
                // the upload fragment is shown with upload type 1, and
                // onEvent(UploadImageFinishEvent) sends the confirmation once the upload ends.
                // After a successful upload, a second tap sends directly without uploading again.
                if (photoLists == null || photoLists.size() == 0) {
                    requestData();
                } else {
                    if (!hasUploadImage) {
                        InvestigationUploadPhotosFragment areaSelectFragment =
                                InvestigationUploadPhotosFragment.newInstance(1, photoLists);
                        areaSelectFragment.show(getSupportFragmentManager(), "uploadPhotosFragment");
                    } else {
                        requestData();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valid);
        // Binding must come before initView, which reads the bound views immediately.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before unbind nulls tvSendCode, which its callbacks write to.
        timer.cancel();
        ButterKnife.unbind(this);
    }

    /**
     * Without a ConfirmItemBean extra, the form stays empty and only the photo grid is set up.
     */
    private void initView() {
        tvTitle.setText(getString(R.string.str_see_confirm_valid_title));
        btnBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_btn_submit));
        mConfirmItemBean = (ConfirmItemBean) getIntent().getSerializableExtra("ConfirmItemBean");
        if (mConfirmItemBean != null) {
            edName.setText(mConfirmItemBean.getCustomerName());
            // Places the cursor after at most 10 characters: a 12-character name gives 10, a
            // 4-character name gives 4.
            edName.setSelection(mConfirmItemBean.getCustomerName().length() > 10 ? 10 : mConfirmItemBean.getCustomerName().length());
            tvPhone.setText(mConfirmItemBean.getCustomerMobile());
            // mValidAdapter is null on the first call, so the people list is built from the bean
            // before the adapter is created and given that list.
            if (mValidAdapter == null) {
                getValidPeopleBeans(mConfirmItemBean);
                mValidAdapter = new ValidAdapter(this, 1);
                mValidAdapter.add(mValidPeopleBeans);
                lvListview.setAdapter(mValidAdapter);
                mValidAdapter.setOnValidItemClickListener(this);
            } else {
                mValidAdapter.add(mValidPeopleBeans);
            }
            // Type 1 needing a code shows the code row and the full phone. Type 1 without a code
            // shows only the full phone. Any other type hides the full phone and shows the row
            // where the missing digits are typed.
            if (mConfirmItemBean.getType().getValue() == 1 && mConfirmItemBean.isNeedVerifyCode()) {//出验证
                lyVerlyCode.setVisibility(View.VISIBLE);
                lyPhone.setVisibility(View.GONE);
                tvPhone.setVisibility(View.VISIBLE);

            } else if (mConfirmItemBean.getType().getValue() == 1 && !mConfirmItemBean.isNeedVerifyCode()) {//不用展示验证 直接操作确认
                lyVerlyCode.setVisibility(View.GONE);
                lyPhone.setVisibility(View.GONE);
                tvPhone.setVisibility(View.VISIBLE);

            } else {
                lyVerlyCode.setVisibility(View.GONE);
                lyPhone.setVisibility(View.VISIBLE);
                tvPhone.setVisibility(View.GONE);
                try {
                    // For an 11-digit number such as 13812345678, the head shows 138 and the end
                    // shows 5678 (indices 7 to 10), so indices 3 to 6 appear in neither view. A
                    // null or too-short number throws and falls back to zeros.
                    tvPhoneHead.setText(mConfirmItemBean.getCustomerMobile().substring(0, 3));
                } catch (Exception e) {
                    tvPhoneHead.setText("000");
                }
                try {
                    tvPhoneEnd.setText(mConfirmItemBean.getCustomerMobile().substring(7, 11));
                } catch (Exception e) {
                    tvPhoneEnd.setText("0000");
                }


            }


        }

        mGridViewPicAdapter = new GridViewPicAdapter(this, 2);
        mGridView.setAdapter(mGridViewPicAdapter);
        mGridViewPicAdapter.setOnGridItemClickListener(this);
        // One empty PhotoBean always sits at the end of datas. onItemClick treats that last
        // position as the add cell, and onActivityResult inserts new photos before it.
        datas.add(new PhotoBean());
        mGridViewPicAdapter.setData(datas);


    }

    /**
     * The first entry is always the record's own person. Accompanying people follow in the order
     * of the comma-separated id, name and phone fields, matched by index.
     */
    private void getValidPeopleBeans(ConfirmItemBean confirmItemBeans) {
        mValidPeopleBeans = new ArrayList<>();
        ValidPeopleBean validPeopleBean = new ValidPeopleBean();
        validPeopleBean.setId(confirmItemBeans.getPeopleId());
        validPeopleBean.setName(confirmItemBeans.getPeopleName());
        validPeopleBean.setPhone(confirmItemBeans.getPeopleMobile());
        mValidPeopleBeans.add(validPeopleBean);
        if (confirmItemBeans != null && !TextUtils.isEmpty(confirmItemBeans.getAccompanyIds())) {
            if (confirmItemBeans.getAccompanyIds().contains(",")) {//字段存在多个元素用，拼缀
                // ids drops trailing empty parts, while names and phones keep them because of
                // limit -1. For example, ids "a,b" with names "N1," gives names ["N1",""], so b
                // gets an empty name. Names or phones with fewer parts than ids make the loop
                // index past their end and throw.
                String[] ids = confirmItemBeans.getAccompanyIds().split(",");
                String[] names = confirmItemBeans.getAccompanyNames().split(",", -1);
                String[] phones = confirmItemBeans.getAccompanyPhones().split(",", -1);
                for (int i = 0; i < ids.length; i++) {
                    ValidPeopleBean validPeopleBean2 = new ValidPeopleBean();
                    validPeopleBean2.setId(ids[i]);
                    validPeopleBean2.setName(names[i]);
                    validPeopleBean2.setPhone(phones[i]);
                    mValidPeopleBeans.add(validPeopleBean2);
                }
            } else {//字段只存在了1个元素
                ValidPeopleBean validPeopleBean2 = new ValidPeopleBean();
                validPeopleBean2.setId(confirmItemBeans.getAccompanyIds());
                validPeopleBean2.setName(confirmItemBeans.getAccompanyNames());
                validPeopleBean2.setPhone(confirmItemBeans.getAccompanyPhones());
                mValidPeopleBeans.add(validPeopleBean2);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled, so a cancelled pick leaves every list unchanged.
        if (resultCode == RESULT_OK) {
            try {
                imageLoader.clearMemoryCache();
                imageLoader.clearDiscCache();
                // 打开相册
                if (picType == 1) {
                    // A gallery result carries a content Uri, which FileUtils.getFilePath turns
                    // into a file path stored in imgPath.
                    if (intent != null && intent.getData() != null) {
                        Uri uri = intent.getData();
                        imgPath = FileUtils.getFilePath(this, uri);
                    }
                } else {
                    // 拍照
                    Bundle bundle = intent.getExtras();
                    // A camera result with a "data" Bitmap extra is saved into imgPath, which
                    // onItem chose before starting the camera. A null intent throws here and is
                    // caught below.
                    if (bundle != null) {
                        Bitmap photo = (Bitmap) bundle.get("data"); // 获取相机返回的数据，并转换为Bitmap图片格式
                        Log.d("onSite", "photo.getWidth() ; " + photo.getWidth() + " -- photo.photo.getHeight() : " + photo.getHeight());
                        FileUtils.saveImage(photo, imgPath);
                    }
                }
            } catch (Exception e) {
                // After a failure, processing continues with whatever imgPath already holds and
                // stops only when it is null.
                if (imgPath == null) {
                    return;
                }
            }

            String imageType = "";
            try {
                // Takes the text from the last dot, so "/x/a.JPG" gives ".JPG". A path with no dot
                // makes substring(-1) throw, which leaves imageType empty, so the image is
                // accepted.
                imageType = imgPath.substring(imgPath.lastIndexOf("."), imgPath.length());
            } catch (Exception e) {
            }
            // ".gif" and ".bmp" are rejected in any letter case.
            if (imageType.equalsIgnoreCase(".gif") || imageType.equalsIgnoreCase(".bmp")) {
                ToastUtil.showSingletonToast(this, "图片格式不正确");
            } else {
                Log.d("onSite", "imgPath ; " + imgPath);
                try {
                    // The name is the part after the last slash, so "/x/a.JPG" gives "a.JPG".
                    String imgName = imgPath.substring(imgPath.lastIndexOf("/")+1, imgPath.length()) ;
                    PhotoBean photoBean = new PhotoBean() ;
                    photoBean.setPicName(imgName);
                    photoBean.setLocalUrl(imgPath);
                    photoLists.add(photoBean);
                    // Inserts before the trailing add cell, so [add] becomes [photo, add].
                    datas.add(datas.size()-1,photoBean) ;
                    // This switch reads the requestCode parameter, the code the picker was started
                    // with, not the field of the same name.
                    switch (requestCode) {
                        case PIC_PROXY:
                            // 压缩完成后由handler以31回调
                            compressImgPath = imgPath;
                            // CompressRunnable is given the handler and message code 31, which
                            // MyHandler.handleMessage matches.
                            new Thread(new CompressRunnable(this, handler, 819200L,
                                    31, imgPath)) {
                            }.start();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Any exception while adding the photo or starting compression shows this
                    // permission message.
                    ToastUtil.showSingletonToast(this, "您禁用了拍照权限，请重新在权限管理中开启");
                }

            }
        }

    }

    @Override
    public void onItem(int position) {
        switch (position) {
            case 0:
                picType = 0;
                // 拍照
                imgPath = FileUtils.getImgPath();
                IntentUtils.tackPicIntent(this, requestCode, imgPath);
                break;
            case 1:
                // 相册选取
                picType = 1;
                IntentUtils.openPicIntent(this, requestCode);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCheckChanged(View v, boolean isChecked, int position) {
        // accompanyIdsList collects the ids of checked people in check order for actualSeeIds.
        // Unchecking removes only the first equal id. position indexes mValidPeopleBeans, which
        // holds the record's own person at 0.
        ValidPeopleBean validPeopleBean = mValidPeopleBeans.get(position);
        if (isChecked) {
            accompanyIdsList.add(mValidPeopleBeans.get(position).getId());
        } else {
            accompanyIdsList.remove(validPeopleBean.getId());
        }
    }

    @Override
    public void onPhoneClick(View v, int position) {
        ToastUtil.showSingletonToast(this, "onPhoneClick : " + position);
        // A non-blank number is called directly with ACTION_CALL; a null or blank number only
        // shows a toast.
        String phoneNum = mValidPeopleBeans.get(position).getPhone();
        if (phoneNum != null) {
            try {
                if (!phoneNum.trim().equals("")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                } else {
                    try {
                        ToastUtil.showSingletonToast(this, "无此经纪人联系电话");
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                // startActivity with ACTION_CALL throws a SecurityException when the call
                // permission is missing, and that ends up here.
                e.printStackTrace();
                ToastUtil.showSingletonToast(this,"您已禁用APP打电话，请在手机应用权限管理中重新打开");
                return;
            }
        } else {
            try {
                ToastUtil.showSingletonToast(this, "无此经纪人联系电话");
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.d("onSite", "position : " + position + " -- datas.size : " + datas.size());
        // The limit is datas.size() < maxPicUpload + 1 because datas also holds the add cell. With
        // 7 photos, the size is 8 and the add cell at position 7 opens the chooser; with 8 photos,
        // the size is 9 and the limit toast appears. Taps on photo cells do nothing here.
        if (!hasUploadImage) {
            if (datas.size()<(maxPicUpload+1)) {
                if (position == datas.size() - 1) {
                    requestCode = PIC_PROXY;
                    PhotoSelectFragment photoSelectFragment = new PhotoSelectFragment();
                    photoSelectFragment.setOnPhotoListItemClickListener(this);
                    photoSelectFragment.show(getSupportFragmentManager(), "photoSelectFragment");
                }
            } else {
                ToastUtil.showSingletonToast(this, "最多只能上传" + maxPicUpload + "张");
            }
        } else {
            ToastUtil.showSingletonToast(this, "本次提交图片已经上传完毕");
        }
    }

    /**
     * photoLists, datas and pic_list are all matched by the photo, so a photo whose compression
     * has not finished yet can be deleted too.
     */
    @Override
    public void onDeleteClick(View view, int position) {
        // Removes the bean from photoLists and datas by equality and its local path string from
        // pic_list, then redraws the grid.
        PhotoBean photoBean = datas.get(position) ;
        photoLists.remove(photoBean) ;
        datas.remove(photoBean) ;
        pic_list.remove(photoBean.getLocalUrl());
        mGridViewPicAdapter.setData(datas);


    }

    private void requestData() {
        // Every response path below, error, success or exception, closes this loading dialog.
        showLoadDialog(this, getString(R.string.loading));
        HashMap params = new HashMap<>();
        params.put("id", "" + mConfirmItemBean.getId());
        params.put("projectId", "" + mConfirmItemBean.getProjectId());
        // This screen always sends valid true and cancel false.
        params.put("valid", "true");
        params.put("cancel", "false");
        // verifyCode carries the SMS code for type 1 needing one and the four typed phone
        // characters for other types. It is omitted for type 1 without a code.
        if(mConfirmItemBean.getType().getValue() == 1 && mConfirmItemBean.isNeedVerifyCode()){//传验证码
            params.put("verifyCode", edCode.getText().toString().trim());
        }else if(mConfirmItemBean.getType().getValue() != 1){//传客户自行补全的手机号后四位
            params.put("verifyCode", edPhone.getText().toString().trim());
        }
        if (photoLists != null && photoLists.size() > 0) {
            StringBuilder sbAttUrl = new StringBuilder("");
            StringBuilder sbAttName = new StringBuilder("");
            // Joins picUrl and picName with commas and drops the last comma, so two photos with
            // urls u1 and u2 give "u1,u2".
            for (int i = 0; i < photoLists.size(); i++) {
                sbAttUrl.append(photoLists.get(i).getPicUrl()).append(",");
                sbAttName.append(photoLists.get(i).getPicName()).append(",");
            }
            attUrl = sbAttUrl.deleteCharAt(sbAttUrl.lastIndexOf(",")).toString();
            attName = sbAttName.deleteCharAt(sbAttName.lastIndexOf(",")).toString();
            params.put("attUrl", attUrl);
            params.put("attName", attName);
        }
        String needVerifyCode ;
        if(mConfirmItemBean.isNeedVerifyCode()){
            needVerifyCode = "true";
        }else{
            needVerifyCode = "false";
        }
        params.put("needVerifyCode", needVerifyCode);

        // actualSeeIds is sent only when someone is checked; checked ids a and b give "a,b".
        if (accompanyIdsList != null && accompanyIdsList.size() > 0) {
            StringBuilder sbAccompanyIds = new StringBuilder("");
            for (int i = 0; i < accompanyIdsList.size(); i++) {
                sbAccompanyIds.append(accompanyIdsList.get(i)).append(",");
            }
            actualSeeIds = sbAccompanyIds.deleteCharAt(sbAccompanyIds.lastIndexOf(",")).toString();
            params.put("actualSeeIds", actualSeeIds);
        }
        params.put("customerName", edName.getText().toString().trim());
        String url = "https://i.housing-app.example/zhuchang/v1/seeRecord/confirm";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(ValidActivity.this.mContext, ValidActivity.this.mContext.getString(R.string.str_loadDataFail));
                ValidActivity.this.closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    // On success, an UpdateEvent(false) is posted, result code 1 is set and the
                    // screen closes. Otherwise the server's message is shown, or a generic one
                    // when it is empty.
                    if (response.isSuccess()) {
                        EventBus.getDefault().post(new UpdateEvent(false));
                        Intent intent = new Intent();
                        ValidActivity.this.setResult(1, intent);
                        ValidActivity.this.finish();
                    } else {
                        ToastUtil.showToast(ValidActivity.this.mContext, TextUtils.isEmpty(response.getErrorMsg()) ? ValidActivity.this.mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(ValidActivity.this.mContext, ValidActivity.this.mContext.getString(R.string.str_data_exception));
                } finally {
                    ValidActivity.this.closeLoadDialog();
                }
            }
        });
    }

    public void onEvent(ValidEvent event) {


    }

    /**
     * The handler is created while the activity is constructed, so with no Looper argument it
     * delivers messages on that constructing thread.
     */
    public class MyHandler extends Handler {
        private final WeakReference<ValidActivity> activityWeakReference;

        public MyHandler(ValidActivity fragment) {
            activityWeakReference = new WeakReference<ValidActivity>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Work is skipped only once the activity has been collected; the updates themselves go
            // to the enclosing activity's fields.
            ValidActivity activity = activityWeakReference.get();
            msg.getData();
            if (activity != null) {
                switch (msg.what) {
                    case 31:
                        // Records imgPath as compressed and redraws the grid with the new photo.
                        pic_list.add(imgPath);
                        mGridViewPicAdapter.setData(datas);
                        // imgPath is cleared only if it still names the photo just compressed. If
                        // onItem has already set a new camera path, that path stays for the
                        // pending result.
                        if (imgPath != null && imgPath.equals(compressImgPath)) {
                            imgPath = null;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
    public void onEvent(UploadImageFinishEvent event) {//图片上传结束后提交确认
        // Acts only on upload type 1, the type the submit button passes to the upload fragment. A
        // non-null photo list marks the upload done, replaces photoLists and submits. A null list
        // marks failure, so the next submit uploads again.
        if (event.getUploadType() == 1) {
            if (event.getPhotoLists() != null) {
                hasUploadImage = true;
                photoLists = null;
                photoLists = (ArrayList<PhotoBean>) event.getPhotoLists();
                requestData();
                ToastUtil.showSingletonToast(this, "图片上传成功");
            } else {
                closeLoadDialog();
                hasUploadImage = false;
                ToastUtil.showSingletonToast(this, "图片上传失败");
            }
        }
    }
    //发送验证码
    private void sendCode() {
        // Asks the server to resend the SMS for this record, identified by seeId and the logged-in
        // worker's id.
        HashMap params = new HashMap<>();
        params.put("seeId", "" + mConfirmItemBean.getId());
        params.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());
        String url = "https://i.housing-app.example/zhuchang/v1/seeRecord/reSendSms";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(ValidActivity.this.mContext, ValidActivity.this.mContext.getString(R.string.str_loadDataFail));
                ValidActivity.this.closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                ValidActivity.this.closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        ToastUtil.showSingletonToast(ValidActivity.this.mContext, "验证码发送成功");
                    } else {
                        // Errors with code "99999" stay silent, while other errors show the
                        // server's message or a generic one. A null error code throws and falls to
                        // the data-exception toast.
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(ValidActivity.this.mContext, TextUtils.isEmpty(response.getErrorMsg()) ? ValidActivity.this.mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(ValidActivity.this.mContext, ValidActivity.this.mContext.getString(R.string.str_data_exception));
                }
            }
        });

    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the button disabled in click and relabels it for a resend.
            tvSendCode.setEnabled(true);
            tvSendCode.setText("补发短信");
            tvSendCode.setTextColor(Color.parseColor("#000000"));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The cast binds before the division, so 59000 ms becomes 59 and the label shows 59
            // seconds left.
            tvSendCode.setText(String.format("剩余%d秒", (int) millisUntilFinished / 1000));
            tvSendCode.setTextColor(Color.parseColor("#7E7E7E"));
        }
    }


}
