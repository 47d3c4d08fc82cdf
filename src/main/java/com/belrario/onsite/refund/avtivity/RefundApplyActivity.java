/*
 * Runs a refund application screen for one order: it loads the order's refund data, lets the user
 * enter a remark, card holder and card number, choose a bank and province/city, attach up to eight
 * pictures, and submits the request. Pictures flow from PhotoSelectFragment through
 * onActivityResult into datas and photoLists, are compressed on a background thread, and MyHandler
 * refreshes the grid on message 31. Submit validates with isInfoComplete, then either shows
 * InvestigationUploadPhotosFragment with the pending pictures or calls commit directly. After an
 * upload, commit runs when an UploadImageFinishEvent of upload type 1 arrives with a photo list.
 */
package com.belrario.onsite.refund.avtivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.OnSiteApplication;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.checkorder.adapter.GridViewPicAdapter;
import com.belrario.onsite.checkorder.event.UploadImageFinishEvent;
import com.belrario.onsite.checkorder.fragment.InvestigationUploadPhotosFragment;
import com.belrario.onsite.main.event.GetBankOrCityEvent;
import com.belrario.onsite.refund.entities.CityOrBankBean;
import com.belrario.onsite.refund.entities.RefundApplyBean;
import com.belrario.onsite.refund.entities.RefundApplySuccessBean;
import com.belrario.onsite.refund.event.RefundApplyCommitlEvent;
import com.belrario.onsite.seeconfirm.entities.PhotoBean;
import com.belrario.onsite.util.CompressRunnable;
import com.belrario.onsite.util.FileUtils;
import com.belrario.onsite.util.IntentUtils;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.util.VerifyUtil;
import com.belrario.onsite.widget.CityOrBankBottomFragment;
import com.belrario.onsite.widget.GridViewForScrollView;
import com.belrario.onsite.widget.PhotoSelectFragment;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.ab;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as listener for three sources: PhotoSelectFragment through onItem(int), the grid adapter
 * through onItemClick and onDeleteClick, and CityOrBankBottomFragment through onItem(int, String,
 * String, String). The two onItem overloads differ only in their parameters.
 */
public class RefundApplyActivity extends BaseFragmentActivity implements PhotoSelectFragment.OnPhotoListItemClickListener, GridViewPicAdapter.OnGridItemClickListener, CityOrBankBottomFragment.OnCityOrBankItemClickListener {

    @Bind(R.id.btn_back)
    ImageButton btnBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.tv_number)
    TextView tvNumber;

    @Bind(R.id.tv_tag)
    TextView tvTag;

    @Bind(R.id.tv_top_item1)
    TextView tvTopItem1;

    @Bind(R.id.tv_top_item2)
    TextView tvTopItem2;

    @Bind(R.id.tv_top_item3)
    TextView tvTopItem3;

    @Bind(R.id.tv_top_item4)
    TextView tvTopItem4;

    @Bind(R.id.tv_top_item5)
    TextView tvTopItem5;

    @Bind(R.id.tv_top_item6)
    TextView tvTopItem6;

    @Bind(R.id.tv_center1_item1)
    TextView tvCenter1Item1;

    @Bind(R.id.tv_center1_item2)
    TextView tvCenter1Item2;

    @Bind(R.id.ly_center2)
    LinearLayout lyCenter2;

    @Bind(R.id.tv_center2_item2)
    TextView tvCenter2Item2;

    @Bind(R.id.tv_center2_item3)
    TextView tvCenter2Item3;

    @Bind(R.id.ed_center2_item4)
    EditText edCenter2Item4;

    @Bind(R.id.tv_center2_item5)
    TextView tvCenter2Item5;

    @Bind(R.id.tv_center2_item6)
    TextView tvCenter2Item6;

    @Bind(R.id.tv_upper_price)
    TextView tvUpperPrice;

    @Bind(R.id.ed_center3_item2)
    EditText edCenter3Item2;

    @Bind(R.id.ed_center3_item4)
    EditText edCenter3Item4;

    @Bind(R.id.tv_center3_item5)
    TextView tvCenter3Item5;

    @Bind(R.id.tv_center3_item6)
    TextView tvCenter3Item6;

    @Bind(R.id.tv_center3_item7)
    TextView tvCenter3Item7;

    @Bind(R.id.ly_add)
    LinearLayout lyAdd;

    @Bind(R.id.gridview)
    GridViewForScrollView gridview;

    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Pictures shown in the grid. onActivityResult adds each new PhotoBean to both datas and
     * photoLists, and onDeleteClick removes it from both, so until an upload finishes they hold
     * the same beans.
     */
    private List<PhotoBean> datas = new ArrayList<>();

    /**
     * ly_add refuses to open the picker once photoLists holds this many entries; the toast text
     * also says 8, so keep both in step.
     */
    private int maxPicUpload = 8;

    private GridViewPicAdapter mGridViewPicAdapter;

    private RefundApplyBean mRefundApplyBean;
    //orderId
    private String orderId;
    //退款说明
    private String remark;
    //Card Holder
    private String cardHolder;
    //银行卡账号
    private String cardNo;
    //开户行
    private String bank;
    //省份城市
    private String province ;
    private String city ;
    //大写金额
    private String applyMcaptial;

    private String appointDate;
    /////////////////以上是提交的参数//////////////////////////////////////////////

    //选择图片的请求码
    private int requestCode ;

    /**
     * Path of the picture being added. It is set before the camera intent so the camera result can
     * be written there, or resolved from the gallery URI. MyHandler resets it to null once message
     * 31 arrives, unless a newer pick has already replaced it.
     */
    private String imgPath;
    //最近一次开始压缩的图片路径
    private String compressImgPath;
    //图片来源 0：拍照，1：相册
    private int picType;

    /**
     * Passed to each CompressRunnable together with what code 31, which is the only code MyHandler
     * handles.
     */
    private MyHandler handler = new MyHandler(this);


    // 显示图片
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Equals the 3 that ly_add stores in requestCode before opening the picker, so
     * onActivityResult starts compression only for results of that request.
     */
    private final int PIC_PROXY = 3;

    ////////////////////////////////////////////////上传附件图片时需要用到////////////////////////////////////////////////////

    private ArrayList<PhotoBean> photoLists = new ArrayList<>();
    /**
     * Comma-joined picture URLs and names, rebuilt by commit each time it sends attachments.
     */
    private String attUrl;
    private String attName;

    //是否已经上传图片了
    private boolean hasUploadImage = false;



    private final String TAG = getClass().getName();

    /**
     * Order matters here: bind must run before initView touches views, and initView must read
     * orderId before requestBaseInfoData puts it into its params.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_apply);

        ButterKnife.bind(this);
        initView();

        requestBaseInfoData();

        // The bank list (type 2) and the province/city list (type 5) are cached in
        // OnSiteApplication, so each is fetched only while its cache is still null, and later
        // visits reuse it.
        if(OnSiteApplication.getInstance().getBanks() == null){
            requestBankOrCityByType(2);
        }
        if(OnSiteApplication.getInstance().getProviceAndCitys() == null) {
            requestBankOrCityByType(5);
        }
    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_refund_detail_title));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_btn_submit));

        mGridViewPicAdapter = new GridViewPicAdapter(this,2);
        mGridViewPicAdapter.setIsRefundApplyFrom(true);
        gridview.setAdapter(mGridViewPicAdapter);

        // Without the extra, orderId is null and requestBaseInfoData and commit send the text
        // "null", because they prefix it with an empty string.
        orderId = getIntent().getStringExtra("orderId");
    }

    /**
     * btn_submit and tv_right run the same path: validate, then either show the upload fragment
     * for pictures not yet uploaded or commit directly. Once hasUploadImage is true, a later
     * submit skips the upload and reuses the uploaded photoLists.
     */
    @OnClick({ R.id.ly_add,R.id.tv_center3_item5,R.id.tv_center3_item6,R.id.tv_right,R.id.btn_submit,R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: {
                if (isInfoComplete()){
                    // Example: two pictures picked and none uploaded yet shows the fragment with
                    // type 1; with no pictures, commit runs at once.
                    if (!hasUploadImage&&photoLists.size() > 0 ) {
                        //继续上传图片
                        InvestigationUploadPhotosFragment areaSelectFragment = InvestigationUploadPhotosFragment.newInstance(1,photoLists);
                        areaSelectFragment.show(getSupportFragmentManager(), "uploadPhotosFragment");
                    } else {
                        commit();
                    }
                }
                break;
            }
            case R.id.tv_right:{
                if (isInfoComplete()){
                    if (!hasUploadImage&&photoLists.size() > 0 ) {
                        //继续上传图片
                        InvestigationUploadPhotosFragment areaSelectFragment = InvestigationUploadPhotosFragment.newInstance(1,photoLists);
                        areaSelectFragment.show(getSupportFragmentManager(), "uploadPhotosFragment");
                    } else {
                        commit();
                    }
                }
                break;
            }
            case R.id.btn_back:{
                onBackPressed();
                break;
            }
            case R.id.tv_center3_item5:{//开户行
                showBankOrCityFragment(2);
                break;
            }
            case R.id.tv_center3_item6:{//开户行城市
                showBankOrCityFragment(5);
                break;
            }
            // Once pictures are uploaded, adding is refused, since later submits skip the upload
            // step.
            case R.id.ly_add:{
                if (!hasUploadImage) {
                    if (photoLists.size() >= maxPicUpload) {
                        ToastUtil.showSingletonToast(RefundApplyActivity.this, "最多允许上传8张附件");
                        return;
                    }
                    // Stored so onItem can pass it to the camera or gallery intent; it comes back
                    // as onActivityResult's requestCode and must equal PIC_PROXY for compression
                    // to start.
                    requestCode = 3;
                    PhotoSelectFragment photoSelectFragment = new PhotoSelectFragment();
                    photoSelectFragment.setOnPhotoListItemClickListener(this);
                    photoSelectFragment.show(getSupportFragmentManager(), "photoSelectFragment");
                }else {
                    ToastUtil.showSingletonToast(RefundApplyActivity.this, "上次提交已成功上传图片，再次提交无需重新上传");
                }
                break;
            }

        }
    }


    /**
     * Passes the type and the matching cached list from OnSiteApplication: type 2 gets the banks
     * and any other value the provinces and cities. The bundle receives whatever the cache holds
     * at that moment, null if the fetch from onCreate has not stored it yet. The choice comes back
     * through onItem(int, String, String, String).
     */
    private void showBankOrCityFragment(int type){
        CityOrBankBottomFragment mCityOrBankBottomFragment = new CityOrBankBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        if(type == 2) {
            bundle.putParcelableArrayList("datas", OnSiteApplication.getInstance().getBanks());
        }else{
            bundle.putParcelableArrayList("datas", OnSiteApplication.getInstance().getProviceAndCitys());
        }
        mCityOrBankBottomFragment.setArguments(bundle);
        mCityOrBankBottomFragment.setOnCityOrBankItemClickListener(this);
        mCityOrBankBottomFragment.show(getSupportFragmentManager(),"CityOrBankBottomFragment");
    }

    /**
     * 图片选择弹窗的监听：0 拍照，1 相册
     *
     * @param position
     */
    @Override
    public void onItem(int position) {

        // picType tells onActivityResult whether to read the gallery URI or the camera bitmap. For
        // the camera, imgPath is chosen first and handed to the intent, so the result can be saved
        // at that path.
        switch (position) {
            case 0://拍照
                picType = 0;
                imgPath = FileUtils.getImgPath();
                IntentUtils.tackPicIntent(this, requestCode, imgPath);

                break;
            case 1://相册
                picType = 1;
                IntentUtils.openPicIntent(this, requestCode);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK results are handled; a cancelled pick leaves datas and photoLists
        // untouched.
        if (resultCode == RESULT_OK) {
            try {
                imageLoader.clearMemoryCache();
                imageLoader.clearDiscCache();

                if (picType == 1) {//相册
                    if (intent != null && intent.getData() != null) {
                        Uri uri = intent.getData();

                        // FileUtils resolves the content URI to a file path; if the result intent
                        // has no data, imgPath keeps its previous value.
                        imgPath = FileUtils.getFilePath(this, uri);

                    }
                } else {//相机
                    // The camera result is read as a bitmap under the "data" extra and saved to
                    // the imgPath chosen in onItem. An exception anywhere in this block stops
                    // processing only when imgPath is null.
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        Bitmap photo = (Bitmap) bundle.get("data"); //get bitmap
                        Log.d("onSite", "photo.getWidth() ; " + photo.getWidth() + " -- photo.photo.getHeight() : " + photo.getHeight());
                        FileUtils.saveImage(photo, imgPath); // 保存图片
                    }
                }
            } catch (Exception e) {
                if (imgPath == null) {
                    return;
                }
            }

            // type is the text from the last '.' to the end, e.g. "/sdcard/a.JPG" gives ".JPG".
            // With no '.' or a null imgPath, substring throws and type stays empty, so the format
            // check below lets it through.
            String type = "";
            try {
                // 不添加判断的话，当用户选择照片乱点的时候，imgPath就变成null了，在获取后缀的时候直接导致崩溃
                type = imgPath.substring(imgPath.lastIndexOf("."), imgPath.length());
            }catch (Exception e1){

            }
            // The comparison ignores case, so ".gif", ".GIF", ".bmp" and ".BMP" are all refused.
            if(type.equalsIgnoreCase(".gif")||type.equalsIgnoreCase(".bmp")){
                ToastUtil.showSingletonToast(RefundApplyActivity.this,"图片格式不正确");
                return;
            }

            Log.d("onSite", "imgPath ; " + imgPath);
            try{
                // imgName is the text after the last '/', e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg".
                // A null imgPath throws here and the catch shows the camera-permission toast, so
                // nothing is added.
                String imgName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());

                PhotoBean bean = new PhotoBean();
                bean.setPicName(imgName);
                bean.setLocalUrl(imgPath);
                // The same bean goes into both lists so onDeleteClick can remove it from each.
                datas.add(bean);
                photoLists.add(bean);

                // This switch reads the method's requestCode parameter, which hides the field of
                // the same name. The field is set to 3 before the picker opens, so a result for
                // request 3 matches PIC_PROXY and compression starts; for any other code the
                // picture is added to the lists but no compression starts and the grid is not
                // refreshed by this call.
                switch (requestCode) {
                    case PIC_PROXY:
                        // Records which path is being compressed so MyHandler can tell whether
                        // imgPath has since been replaced by a newer pick.
                        compressImgPath = imgPath;
                        // Compression runs on a new thread, which gets handler, what code 31 and
                        // the value 800 * 1024 = 819200.
                        Thread thread = new Thread(new CompressRunnable(this, handler, 800 * 1024, 31, imgPath)) {
                        };
                        thread.start();

                        break;
                }


            }catch (Exception e){
                ToastUtil.showSingletonToast(RefundApplyActivity.this, "您禁用了拍照权限，请重新在权限管理中开启");
            }
        }
    }


    /**
     * 点击item事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * 删除按钮 事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onDeleteClick(View view, int position) {
        // position indexes datas, the list the grid shows; removing by bean keeps photoLists in
        // step. Deleting is refused once hasUploadImage is true. When the last picture goes the
        // grid is hidden, and MyHandler shows it again after the next compression.
        if (!hasUploadImage) {
            PhotoBean bean = datas.get(position);
            photoLists.remove(bean);
            datas.remove(bean);
            mGridViewPicAdapter.setData(datas);
            if (datas.size() == 0) {
                gridview.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showSingletonToast(RefundApplyActivity.this, "图片已成功上传不支持删除");
        }
    }

    @Override
    public void onItem(int type, String bank, String provice, String city) {
        if(type == 2){
            this.bank = bank;
            tvCenter3Item5.setText(bank);
        }else{
            province = provice;
            this.city = city;
            if(provice.contains(city)) {
                tvCenter3Item6.setText(provice);
            }else{
                tvCenter3Item6.setText(provice + city);
            }
        }
    }

    /**
     * Holds the activity weakly and does nothing once it has been collected. It is created while
     * the activity is built on the main thread, so handleMessage runs there and may touch views.
     * For what code 31 it pushes datas into the adapter, shows the grid when datas is non-empty,
     * and clears imgPath only if it still equals compressImgPath, so a pick started after this
     * compression keeps its path.
     */
    public class MyHandler extends Handler {
        private final WeakReference<RefundApplyActivity> activityWeakReference;

        public MyHandler(RefundApplyActivity fragment) {
            activityWeakReference = new WeakReference<RefundApplyActivity>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RefundApplyActivity activity = activityWeakReference.get();
            msg.getData();

            if (activity != null) {
                switch (msg.what) {

                    case 31://图片压缩完成

                        mGridViewPicAdapter.setData(datas);

                        if (datas.size() != 0) {
                            gridview.setVisibility(View.VISIBLE);
                        }

                        if (imgPath != null && imgPath.equals(compressImgPath)) {
                            imgPath = null;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Only upload type 1, the type the submit path passes to InvestigationUploadPhotosFragment, is
     * handled. A non-null list marks the upload done, replaces photoLists with the returned beans
     * whose getPicUrl commit reads, and submits at once. A null list resets hasUploadImage and
     * closes the loading dialog so the user can try again.
     */
    public void onEvent(final UploadImageFinishEvent event) {
        if (event.getUploadType() == 1) {
            if (event.getPhotoLists() != null) {
                hasUploadImage = true;
                photoLists = null;
                photoLists = (ArrayList<PhotoBean>) event.getPhotoLists();
                commit();//上传成功后提交退款申请
                ToastUtil.showSingletonToast(RefundApplyActivity.this, "图片上传成功");
            } else {
                hasUploadImage=false;
                closeLoadDialog();
                ToastUtil.showSingletonToast(RefundApplyActivity.this, "图片上传失败");
            }
        }
    }

    /**
     * 请求页面基本数据
     */
    private void requestBaseInfoData() {
        // The loading dialog opened here is closed by both callbacks: _onError directly and
        // onResponse in finally, so it closes on success, on server error and on a parse failure.
        // Error code "99999" produces no toast.
        showLoadDialog(this, getResources().getString(R.string.str_loading_requesting));

        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", "" + orderId);

        String url = "https://api.example/zhuchang/v1/refund/queryRefundsApplyInfo";

        RequestHelper.OkHttpNoteApi(TAG, url,  params, new FastJsonCallback(ab.mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {

                try {
                    if (response.isSuccess()) {

                        mRefundApplyBean = (RefundApplyBean) RequestHelper.dataJson(response.getData(), RefundApplyBean.class);
                        if (mRefundApplyBean != null) {
                            refreshUI(mRefundApplyBean);
                        }

                    }else{
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(ab.mContext,
                                    TextUtils.isEmpty(response.getErrorMsg()) ? ab.mContext.getString(R.string.str_loadDataFail):response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_data_exception));
                } finally {
                    closeLoadDialog();
                }
            }
        });
    }

    /**
     * Each field is set in its own try block, so a null nested object such as getFullStatus()
     * leaves only that view unchanged while the rest still fill in.
     */
    private void refreshUI(RefundApplyBean mRefundApplyBean) {
        try{ tvNumber.setText(""+mRefundApplyBean.getOrderId()); }catch (Exception e){ }
        try{ tvTag.setText(mRefundApplyBean.getFullStatus().getDesc()); }catch (Exception e){ }

        try{ tvTopItem1.setText(mRefundApplyBean.getCustomerName()); }catch (Exception e){ }
        try{ tvTopItem2.setText(mRefundApplyBean.getCustomerMobile()); }catch (Exception e){ }
        try{ tvTopItem3.setText(mRefundApplyBean.getProjectName()); }catch (Exception e){ }
        try{ tvTopItem4.setText(mRefundApplyBean.getChannel().getDesc()); }catch (Exception e){ }
        try{
            // Shows peopleName as "name (mobile)"; an empty or missing name, or any exception,
            // shows "--".
            if(mRefundApplyBean.getPeopleName() != null
                    && !mRefundApplyBean.getPeopleName().equals("")) {
                tvTopItem5.setText(mRefundApplyBean.getPeopleName() + " (" + mRefundApplyBean.getPeopleMobile() + ")");
            }else{
                tvTopItem5.setText("--");
            }
        }catch (Exception e){ tvTopItem5.setText("--");}
        try{
            if(TextUtils.isEmpty(mRefundApplyBean.getBranchName())){
                tvTopItem6.setText("--");
            }else{
                tvTopItem6.setText(mRefundApplyBean.getBranchName());
            }

        }catch (Exception e){tvTopItem6.setText("--"); }


        // Amounts are prefixed with ¥; a null value shows "¥null", since string concatenation does
        // not throw.
        try{ tvCenter1Item1.setText("¥"+mRefundApplyBean.getReceivable()); }catch (Exception e){ }
        try{tvCenter1Item2.setText("¥"+mRefundApplyBean.getReceived());  }catch (Exception e){ }

        try{ tvCenter2Item2.setText(mRefundApplyBean.getGzdh()); }catch (Exception e){ }
        try{ tvCenter2Item3.setText(mRefundApplyBean.getProjectName()); }catch (Exception e){ }

        //金额
        try{ tvCenter2Item6.setText(""+mRefundApplyBean.getReceived()); }catch (Exception e){ }
        //大写
        try {
            // applyMcaptial, which commit sends, is set only here. If getReceived cannot be turned
            // into a BigDecimal, the exception is swallowed, tvUpperPrice keeps its text and
            // applyMcaptial stays null.
            BigDecimal bigDecimal = new BigDecimal(mRefundApplyBean.getReceived());
            applyMcaptial = CommonUtils.number2CNMontrayUnit(bigDecimal);
            tvUpperPrice.setText(applyMcaptial);
        }catch (Exception e){

        }
    }

    /**
     * 省份城市 开户行
     */
    private void requestBankOrCityByType(final int type) {
        // Results for type 2 go to the bank cache and results for any other type to the
        // province/city cache in OnSiteApplication; the parsed list is cast to ArrayList because
        // the cache setters take that type.
        HashMap<String,String> params = new HashMap<>();
        params.put("type",""+type);
        String url = "https://api.example/zhuchang/v1/refund/selectRefundCityOrBank";

        RequestHelper.OkHttpNoteApi(TAG, url,  params, new FastJsonCallback(ab.mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {

                        // This local datas hides the picture list field of the same name.
                        List<CityOrBankBean> datas = (List<CityOrBankBean>) RequestHelper.dataArrayJson(response.getData(), CityOrBankBean.class);
                        if(type == 2){
                            OnSiteApplication.getInstance().setBanks((ArrayList<CityOrBankBean>) datas);
                        }else{
                            OnSiteApplication.getInstance().setProviceAndCitys((ArrayList<CityOrBankBean>) datas);
                        }
                    }else{
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(ab.mContext,
                                    TextUtils.isEmpty(response.getErrorMsg()) ? ab.mContext.getString(R.string.str_loadDataFail):response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }
    public void onEvent(final GetBankOrCityEvent event) {

    }

    /**
     * 提交退款申请
     */
    private void commit() {
        // Parameters come from fields filled by isInfoComplete (remark, cardHolder, cardNo), by
        // the pickers (bank, province, city) and by refreshUI (applyMcaptial), so commit must only
        // follow a successful isInfoComplete.
        showLoadDialog(this, getString(R.string.str_loading_requesting));

        HashMap<String, String> params = new HashMap<>();
        params.put("projectId",""+ UserPreferenceUtils.getInstance(this).getCurrentProject().getProjectId());
        params.put("orderId", "" + orderId);
        params.put("cardHolder",cardHolder);
        params.put("cardNo", cardNo);
        params.put("bank", bank);
        params.put("remark", remark);
        params.put("applyMcaptial", applyMcaptial);
        params.put("province",province);
        params.put("city",city);

        // Attachments are sent only when photoLists is non-null and non-empty. Each value is
        // followed by a comma and the last comma is then deleted, e.g. names a.jpg and b.jpg give
        // "a.jpg,b.jpg".
        if (photoLists != null && photoLists.size() > 0) {
            StringBuilder sbAttUrl = new StringBuilder("");
            StringBuilder sbAttName = new StringBuilder("");
            for (int i = 0; i < photoLists.size(); i++) {
                sbAttUrl.append(photoLists.get(i).getPicUrl()).append(",");
                sbAttName.append(photoLists.get(i).getPicName()).append(",");
            }

            attUrl = sbAttUrl.deleteCharAt(sbAttUrl.lastIndexOf(",")).toString();
            attName = sbAttName.deleteCharAt(sbAttName.lastIndexOf(",")).toString();

            params.put("attachUrls", attUrl);
            params.put("attachNames", attName);
        }
        String url = "https://api.example/zhuchang/v1/refund/applyRefund";

        RequestHelper.OkHttpNoteApi(TAG, url,  params, new FastJsonCallback(ab.mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {

                        // On success the new refund id is passed as the "refundsId" extra to
                        // RefundDetailActivity and this screen finishes. A null bean throws here
                        // and falls into the data-exception toast.
                        RefundApplySuccessBean refundApplySuccessBean = (RefundApplySuccessBean) RequestHelper.dataJson(response.getData(), RefundApplySuccessBean.class);
                        Log.d("onSite","RefundApplyCommitlEvent : "+response.getData());
                        ToastUtil.showSingletonToast(RefundApplyActivity.this,"退款申请提交成功");

                        Intent intent = new Intent(RefundApplyActivity.this,RefundDetailActivity.class);
                        intent.putExtra("refundsId",""+refundApplySuccessBean.getRefundId());
                        RefundApplyActivity.this.startActivity(intent);
                        RefundApplyActivity.this.finish();
                    }else{
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(ab.mContext,
                                    TextUtils.isEmpty(response.getErrorMsg()) ? ab.mContext.getString(R.string.str_loadDataFail):response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }

    public void onEvent(final RefundApplyCommitlEvent event) {

    }

    /**
     * Checks fields in a fixed order and toasts only the first failure: remark of at least 2
     * characters after trimming, a card holder of at least 2 characters made only of characters
     * matched by the pattern, a card number of at least 2 characters, then a chosen bank and
     * province. It also stores remark, cardHolder and cardNo, so commit sends exactly what was
     * validated. City has no check of its own, since the picker sets it in the same call as
     * province.
     */
    private boolean isInfoComplete() {
        boolean isComplete = false;

        remark = edCenter2Item4.getText().toString().trim();
        if(TextUtils.isEmpty(remark)){
            ToastUtil.showSingletonToast(RefundApplyActivity.this,"请输入付款说明");
        }else{
            if(remark.length()<2){
                ToastUtil.showSingletonToast(RefundApplyActivity.this,"付款说明至少2个字");
            }else{
                cardHolder = edCenter3Item2.getText().toString().trim();
                if(TextUtils.isEmpty(cardHolder)){
                    ToastUtil.showSingletonToast(RefundApplyActivity.this,"请输入正确的户名");
                }else{
                    if(!VerifyUtil.verifyInfo(cardHolder,"^[\\u4E00-\\u9FFF]+$")) {
                        ToastUtil.showSingletonToast(RefundApplyActivity.this,"户名只能输入中文");
                    }else{
                        if(cardHolder.length()<2){
                            ToastUtil.showSingletonToast(RefundApplyActivity.this,"户名至少2个字");
                        }else{
                            cardNo = edCenter3Item4.getText().toString().trim();
                            if(TextUtils.isEmpty(cardNo)){
                                ToastUtil.showSingletonToast(RefundApplyActivity.this,"请输入正确的银行卡账号");
                            }else{
                                if(cardNo.length()<2){
                                    ToastUtil.showSingletonToast(RefundApplyActivity.this,"银行卡账号至少输入2位");
                                }else{
                                    if(TextUtils.isEmpty(bank)){
                                        ToastUtil.showSingletonToast(RefundApplyActivity.this,"请选择开户行");
                                    }else{
                                        if(TextUtils.isEmpty(province)){
                                            ToastUtil.showSingletonToast(RefundApplyActivity.this,"请选择开户行省市");
                                        }else{
                                            isComplete = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return isComplete;
    }

    /**
     * Finishes the activity directly; btn_back also routes here through onClick.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
