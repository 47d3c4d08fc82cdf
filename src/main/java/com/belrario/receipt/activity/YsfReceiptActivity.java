/*
 * Collects a project receipt (project, client name, fund type, amount, payment method and an
 * optional payer acting for the client), checks it, posts it to the receipt API and opens
 * ScanCodeActivity with the parsed reply. onCreate reads receiveType from the launching intent,
 * restores the last chosen project from AppPrefs and fetches the fund types, which are cached in
 * fundsItemList and reused by the picker dialog. The checkbox and switch listeners copy the user's
 * choices into payMode and payOther, and getMsgBody reads these fields only at submit time. A
 * "close_receipt" event finishes the activity.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.R;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.FundsItem;
import com.belrario.receipt.entity.NewHouse;
import com.belrario.receipt.entity.ReceiptSumit;
import com.belrario.receipt.fragment.FundsFragment;
import com.belrario.receipt.msgbody.MethodCode700001;
import com.belrario.receipt.utils.PriceTextWatcher;
import com.belrario.receipt.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class YsfReceiptActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Starts at 3 to match the card checkbox, which initView checks before any listener is
     * attached; afterwards only the three checkbox listeners change it.
     */
    private int payMode = 3;//收款方式：微信为1，支付宝为2，刷卡为3
    /**
     * The default is replaced straight away by setDaiFuview in initView, which sets it from the
     * switch state.
     */
    private int payOther = 2;//是否本人支付1代表为他人支付，2代表为本人支付
    private int projectType = 1;//收款类型1代表项目收款，2代表VIP收款
    /**
     * onCreate replaces this with the intent extra "receiveType", falling back to 1 when the extra
     * is absent.
     */
    private int receiveType = 1;//收款类别 1代表类似POS回执的正常收款，2代表直接扫码打印

    private RelativeLayout projectLayout;//选择项目
    private RelativeLayout receiptTypeLayout;//款项类型
    private RelativeLayout daifuLayout;//代付部分
    private TextView receiptType;
    private TextView toptitle;
    private TextView projectName;
    private EditText inputPrice;
    private EditText daifuName;
    private EditText clientName;
    private ImageView leftImageBtn;
    private SwitchCompat choice;
    private RelativeLayout cardLayout, zfbLayout, weixinLayout;
    private CheckBox card, zfb, weixin;
    private Button submit;

    /**
     * AppPrefs keys for the last picked project, written in onActivityResult and read in initView
     * so the next launch is pre-filled.
     */
    private static final String PROJECTID = "projectId";
    private static final String PROJECTNAME = "projectName";

    /**
     * Used as the request code in startActivityForResult and compared with resultCode in
     * onActivityResult.
     */
    private static final int RESULT_PROJECT = 1;

    /**
     * Becomes true only when the user taps the fund type row before any list is cached, so the
     * reply to getFundItem opens the picker instead of applying the default.
     */
    private boolean isShowDialog = false;

    /**
     * Stay null until setFundsItemView or FundsListener fills them; verification refuses to submit
     * while fundsItemId is empty.
     */
    private String fundsItemName;
    private String fundsItemId;

    private List<FundsItem> fundsItemList;

    private FundsFragment fundsFragment;

    /**
     * 0 means no project is chosen, and verification rejects it.
     */
    private int projectId = 0;
    private String projectNameStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_ysf);
        receiveType = getIntent().getIntExtra("receiveType", 1);
        // initView must run before getFundItem because the reply writes into receiptType and reads
        // the views set up there.
        initView();
        getFundItem();
    }

    private void initView() {
        // Restores the project saved by onActivityResult, so a returning user does not have to
        // choose it again.
        projectNameStr = AppPrefs.get(this).getString(PROJECTNAME, "");
        projectId = AppPrefs.get(this).getInt(PROJECTID, 0);

        leftImageBtn = (ImageView) findViewById(R.id.leftImageBtn);
        leftImageBtn.setOnClickListener(this);
        toptitle = (TextView) findViewById(R.id.toptitle);
        toptitle.setText("项目收款");
        projectLayout = (RelativeLayout) findViewById(R.id.project_layout);
        projectLayout.setOnClickListener(this);
        receiptTypeLayout = (RelativeLayout) findViewById(R.id.receipt_type_layout);
        receiptTypeLayout.setOnClickListener(this);

        daifuLayout = (RelativeLayout) findViewById(R.id.daifu_layout);

        //控件初始化
        receiptType = (TextView) findViewById(R.id.receiptType);
        projectName = (TextView) findViewById(R.id.projectName);
        clientName = (EditText) findViewById(R.id.clientName);
        clientName.setHorizontallyScrolling(true);
        inputPrice = (EditText) findViewById(R.id.inputPrice);
        inputPrice.addTextChangedListener(new InputPriceListener());
        daifuName = (EditText) findViewById(R.id.daifuName);
        daifuName.setHorizontallyScrolling(true);
        choice = (SwitchCompat) findViewById(R.id.choice);
        choice.setOnCheckedChangeListener(new ChoiceListener());
        // Runs after choice and daifuLayout are assigned so that payOther and the payer field's
        // visibility match the switch's starting state.
        setDaiFuview();

        cardLayout = (RelativeLayout) findViewById(R.id.cardLayout);
        cardLayout.setOnClickListener(this);
        zfbLayout = (RelativeLayout) findViewById(R.id.zfbLayout);
        zfbLayout.setOnClickListener(this);
        weixinLayout = (RelativeLayout) findViewById(R.id.weixinLayout);
        weixinLayout.setOnClickListener(this);
        card = (CheckBox) findViewById(R.id.checkbox_card);
        zfb = (CheckBox) findViewById(R.id.checkbox_zfb);
        weixin = (CheckBox) findViewById(R.id.checkbox_weixin);
        // Checked before CardListener is attached, so no listener fires for this initial state.
        card.setChecked(true);
        card.setOnCheckedChangeListener(new CardListener());
        zfb.setOnCheckedChangeListener(new ZfbListener());
        weixin.setOnCheckedChangeListener(new Weixinlistener());


        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        inputPrice.addTextChangedListener(new PriceTextWatcher(inputPrice));


        // With no saved project, a hint is shown instead of text.
        if (TextUtils.isEmpty(projectNameStr)) {
            projectName.setHint("请选择");
        } else {
            projectName.setText(projectNameStr);

        }

    }

    class InputPriceListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    /**
     * Sends service 40012, method 70001 with the JSON body from getMsgBody; both callbacks close
     * the loading dialog. On success the data is parsed into ReceiptSumit and handed to
     * ScanCodeActivity with the current payMode, otherwise the server's error message is shown.
     */
    private void getData() {

        showLoadDialog(this, "提交中...");
        Map<String, String> params = new HashMap<>();
        params.put("serviceCode", "40012");
        params.put("methodCode", "70001");
        params.put("msgBody", getMsgBody());
        String url = ReceiptUrl.getApiUrl(this);
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(this, url, params) {

            @Override
            public void _onError(Throwable t) {
                YsfReceiptActivity.this.closeLoadDialog();
                ToastUtil.showSingletonToast(YsfReceiptActivity.this, "请求失败,请稍后重试");
            }

            @Override
            public void onResponse(HttpRes response) {
                YsfReceiptActivity.this.closeLoadDialog();
                if (response.isSuccess()) {
                    ReceiptSumit sumit = (ReceiptSumit) RequestUtil.dateJson(response.getData(), ReceiptSumit.class);
                    Intent intent = new Intent(YsfReceiptActivity.this, ScanCodeActivity.class);
                    // Key spelled "receipType" as written, with value 1.
                    intent.putExtra("receipType", 1);
                    intent.putExtra("receiptSumit", sumit);
                    intent.putExtra("payMode", payMode);
                    YsfReceiptActivity.this.startActivity(intent);
                } else {
                    ToastUtil.showSingletonToast(YsfReceiptActivity.this, response.getErrorMsg());
                }

            }
        });

    }

    /**
     * Serializes a MethodCode700001 with fastjson, so the constructor's argument order decides
     * which value goes into which field. Worker id and name come from AppPrefs and default to
     * empty strings. The amount is sent as the raw text of the field, which verification has
     * already parsed as a non-zero number.
     */
    private String getMsgBody() {
        String workerId = AppPrefs.get(this).getString(AppPrefs.WORKERID, "");
        String workerName = AppPrefs.get(this).getString(AppPrefs.NAME, "");

        MethodCode700001 code700001 = new MethodCode700001(
                workerId,
                workerName,
                payOther, //是否本人支付1代表为他人支付，2代表为本人支付
                projectType, //收款类型1代表项目收款，2代表VIP收款
                inputPrice.getText().toString(), //收款金额
                payMode, //收款方式：微信为1，支付宝为2，刷卡为3
                receiveType, //收款类别 1代表类似POS回执的正常收款，2代表直接扫码打印
                projectId, //大楼Id
                daifuName.getText().toString(), //代付人姓名
                clientName.getText().toString(),
                fundsItemName, //款项类型名称
                fundsItemId, //款项类型id
                projectNameStr
        );

        return JSON.toJSONString(code700001);
    }

    //获取款项类型
    private void getFundItem() {
        // Called from onCreate and again from onClick when the type row is tapped with no cached
        // list; method 70006 takes an empty JSON object as its body.
        showLoadDialog(this, "正在加载款项类型");
        Map<String, String> params = new HashMap<>();
        params.put("serviceCode", "40012");
        params.put("methodCode", "70006");
        params.put("msgBody", "{}");
        String url = ReceiptUrl.getApiUrl(this);
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(this, url, params) {

            @Override
            public void _onError(Throwable t) {
                // A failure here only closes the dialog, leaving fundsItemList null, so the next
                // tap on the type row requests the list again.
                YsfReceiptActivity.this.closeLoadDialog();

            }

            @Override
            public void onResponse(HttpRes response) {
                YsfReceiptActivity.this.closeLoadDialog();
                if (!response.isSuccess()) {
                    ToastUtil.showSingletonToast(YsfReceiptActivity.this, response.getErrorMsg());
                    return;
                }
                // Cached so later taps on the type row open the picker without a request.
                fundsItemList = (List<FundsItem>) RequestUtil.strArrayJson(response.getData(), FundsItem.class);
                // isShowDialog is never reset, so once set, every later successful load opens the
                // picker.
                if (isShowDialog) {
                    //用户点击款项类型时才弹出选择框
                    fundsFragment = new FundsFragment();
                    fundsFragment.setOkBtnListener(new FundsListener());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fundsItemList", (Serializable) fundsItemList);
                    fundsFragment.setArguments(bundle);
                    fundsFragment.show(getFragmentManager(), "fundFragment");
                } else {
                    //设置款项默认信息
                    setFundsItemView();
                }


            }
        });
    }

    /**
     * Applies a default fund type by picking the first item whose name equals "团购费". If the list
     * is empty or no name matches, the fields stay unset and the user must choose a type before
     * submitting.
     */
    private void setFundsItemView() {
        if (fundsItemList == null || fundsItemList.size() == 0) {
            return;
        }

        for (FundsItem item : fundsItemList) {
            if (item.getName().equals("团购费")) {
                fundsItemName = item.getName();
                fundsItemId = item.getId();
                receiptType.setText(item.getName());
                break;
            }
        }
    }

    /**
     * OK-button handler for the picker. getSelectId gives an index into fundsItemList, the same
     * list passed to the fragment, and a negative value means nothing was chosen, so the dialog
     * stays open.
     */
    class FundsListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int selectPosition = fundsFragment.getSelectId();
            if (selectPosition < 0) {
                ToastUtil.showSingletonToast(YsfReceiptActivity.this, "你还没有选择任何款项类型");
            } else {
                fundsFragment.dismiss();
                FundsItem item = fundsItemList.get(selectPosition);
                fundsItemId = item.getId();
                fundsItemName = item.getName();
                receiptType.setText(fundsItemName);
            }
        }
    }

    //设置代付View
    private void setDaiFuview() {
        // Switch on means someone else is paying: payOther becomes 1 and the payer name field is
        // shown. Switch off gives 2 and hides the field, though any text already typed stays in it
        // and is still sent.
        if (choice.isChecked()) {
            payOther = 1;
            daifuLayout.setVisibility(View.VISIBLE);
        } else {
            payOther = 2;
            daifuLayout.setVisibility(View.GONE);
        }
    }

    class ChoiceListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            setDaiFuview();
        }
    }

    /**
     * Single click handler for every view registered with this, dispatched on the view id.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.project_layout) { //选择项目
            Intent intent = new Intent(this, YsfListActivity.class);
            startActivityForResult(intent, RESULT_PROJECT);
        } else if (viewId == R.id.receipt_type_layout) { //选择款项类型
            // With no cached list the picker cannot open yet, so the list is fetched and the reply
            // opens it through isShowDialog.
            if (fundsItemList == null || fundsItemList.size() == 0) {
                isShowDialog = true;
                getFundItem();
            } else {
                fundsFragment = new FundsFragment();
                fundsFragment.setOkBtnListener(new FundsListener());
                Bundle bundle = new Bundle();
                bundle.putSerializable("fundsItemList", (Serializable) fundsItemList);
                fundsFragment.setArguments(bundle);
                fundsFragment.show(getFragmentManager(), "fundFragment");
            }

        } else if (viewId == R.id.submit) { //确认提交
            // A request is sent only when verification passes; each failure shows its own toast.
            if (verification()) {
                getData();
            }

        } else if (viewId == R.id.cardLayout) { //刷卡
            // Toggling fires CardListener. Unchecking the only checked method is undone by that
            // listener, so tapping the row of the active method leaves it selected.
            card.setChecked(card.isChecked() ? false : true);
        } else if (viewId == R.id.zfbLayout) { //支付宝
            zfb.setChecked(zfb.isChecked() ? false : true);

        } else if (viewId == R.id.weixinLayout) { //微信
            weixin.setChecked(weixin.isChecked() ? false : true);
        } else if (viewId == R.id.leftImageBtn) {
            onBackPressed();
        }
    }


    //校验信息
    private boolean verification() {
        // Checks run in order, and the first one that fails shows its message and yields false.
        // For example, an amount of "0.00" parses to 0.0 and is rejected as zero, while "1."
        // parses to 1.0 and passes. Text that Double.valueOf cannot parse throws, and the catch
        // reports an invalid amount.
        boolean result = false;
        if (projectId == 0) {
            ToastUtil.showSingletonToast(this, "请选择项目");
        } else if (TextUtils.isEmpty(clientName.getText().toString())) {
            ToastUtil.showSingletonToast(this, "请输入客户姓名");
        } else if (TextUtils.isEmpty(fundsItemId)) {
            ToastUtil.showSingletonToast(this, "请选择款项类型");
        } else if (TextUtils.isEmpty(inputPrice.getText().toString())) {
            ToastUtil.showSingletonToast(this, "请输入收款金额");
        } else {
            double price = 0;
            try {
                price = Double.valueOf(inputPrice.getText().toString());
                if (price == 0) {
                    ToastUtil.showSingletonToast(this, "收款金额不能为零");
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showSingletonToast(this, "请输入正确的收款金额");
                return result;
            }

            // The payer name is required only in pay-for-others mode.
            if (payOther == 1 && TextUtils.isEmpty(daifuName.getText().toString())) {
                ToastUtil.showSingletonToast(this, "请输入代付人姓名");
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_PROJECT) { //返回了项目信息
            try {
                // If the intent or the "ysfInfo" extra is missing, the exception is caught and the
                // current project is kept unchanged.
                NewHouse ysf = (NewHouse) intent.getSerializableExtra("ysfInfo");
                projectId = ysf.getProjectId();
                projectNameStr = ysf.getName();
                projectName.setText(ysf.getName());
                // Saved so that initView restores this project on the next launch.
                AppPrefs.get(this).putString(PROJECTNAME, projectNameStr);
                AppPrefs.get(this).putInt(PROJECTID, projectId);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Together with ZfbListener and Weixinlistener, this keeps one payment method checked at a
     * time and copies it into payMode: 3 for card, 2 for Alipay, 1 for WeChat.
     */
    class CardListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                payMode = 3;
                // Unchecking the other boxes fires their listeners with false; because card is
                // already checked, they do not re-check themselves.
                zfb.setChecked(false);
                weixin.setChecked(false);
            } else {
                // Refuses to leave no method selected by re-checking card, which calls this
                // listener again with true and resets payMode to 3.
                if (!zfb.isChecked() && !weixin.isChecked()) {
                    card.setChecked(true);
                }
            }
        }
    }

    /**
     * Same rule for Alipay: checking it sets payMode to 2 and clears the other two, and unchecking
     * it while the others are off checks it again.
     */
    class ZfbListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                payMode = 2;
                card.setChecked(false);
                weixin.setChecked(false);
            } else {
                if (!card.isChecked() && !weixin.isChecked()) {
                    zfb.setChecked(true);
                }
            }
        }
    }

    /**
     * Same rule for WeChat: checking it sets payMode to 1 and clears card and Alipay.
     */
    class Weixinlistener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                payMode = 1;
                zfb.setChecked(false);
                card.setChecked(false);
            } else {
                if (!card.isChecked() && !zfb.isChecked()) {
                    weixin.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onEvent(String type) {
        // Only the "close_receipt" type acts; every other event type is ignored.
        if(type.equals("close_receipt")) {
            finish ();
        }
    }
}
