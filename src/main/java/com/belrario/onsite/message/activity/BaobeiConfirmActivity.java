/*
 * Shows one customer report record for confirmation. The record is loaded by the id and project id
 * passed in the launching intent. Each report field becomes a row, and the valid and invalid
 * actions appear only when the record's status allows them and its project matches the user's
 * current project. Confirming as valid sends a request and closes the screen on success. Marking
 * it invalid opens another screen, and a result code of 1 from that screen finishes this one. The
 * loaded record, held in bean, is shared by rendering, the click handlers and the copy action.
 * Until the first successful response it stays null, and initData does nothing.
 */
package com.belrario.onsite.message.activity;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.entity.RequestList;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.callback.FastJsonListCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.baobei.view.BaobeiItemView;
import com.belrario.onsite.main.activity.ProjectSelectionActivity;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.seeconfirm.activity.BaobeiInValidActivity;
import com.belrario.onsite.seeconfirm.entities.BaobeiItemBean;
import com.belrario.onsite.seeconfirm.event.SeeConfirmListEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class BaobeiConfirmActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.ly_top)
    RelativeLayout lyTop;
    @Bind(R.id.tv_unread)
    TextView tvUnread;
    @Bind(R.id.item_layout)
    LinearLayout itemLayout;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_invalid)
    TextView tvInvalid;
    @Bind(R.id.tv_valid)
    TextView tvValid;
    @Bind(R.id.v_divide)
    View vDivide;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.qiehuan)
    TextView qiehuan;

    private ProjectListBean mProjectListBean; // 当前登录人的项目

    /**
     * The first record returned by the list request. It stays null until then, and stays null if
     * the list comes back empty.
     */
    private BaobeiItemBean bean;
    /**
     * Record id taken from the intent extra "bld" and sent as the "id" filter of the list request.
     */
    private String bld;
    /**
     * Project id the record belongs to, taken from the intent. isSamePrId compares it with the
     * current project.
     */
    private String pId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_baobei);
        ButterKnife.bind(this);

        // Both extras must be set by whoever starts this screen, since the list request and
        // isSamePrId depend on them.
        bld = getIntent().getStringExtra("bld");
        pId = getIntent().getStringExtra("pId");
        mProjectListBean = UserPreferenceUtils.getInstance(this).getCurrentProject();

         // The response arrives asynchronously and renders through initData, so setting up the
         // views below before the data arrives is fine.
         requestData(true);

        tvTitle.setText("报备确认");
        btnBack.setVisibility(View.VISIBLE);
            /* 复制android内置服务剪贴板的对象 */
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //清除通知消息
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears the notification whose id came with the intent. If the extra is missing, id 0 is
        // used.
        nm.cancel(getIntent().getIntExtra("notifactionId", 0));
    }

    /**
     * Asks for page 1, ten rows, with empty keywords, filtered by the record id and project id.
     * Only the first returned record is rendered.
     */
    private void requestData(boolean isSamePrId) {
        //开始加载
        showLoadDialog(this, "加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("projectId", "" + pId);
        map.put("keywords", "");
        map.put("pageNo", "" + 1);
        map.put("pageSize", "" + 10);
        map.put("id", "" + bld);

        String URL = "https://i.onsite.example/zhuchang/v1/customer/list";

        RequestHelper.OkHttpNoteApiList("com.belrario.onsite.seeconfirm.fragment.ConfirmFragment", URL, map, new FastJsonListCallback(RequestList.class) {

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showSingletonToast(BaobeiConfirmActivity.this, "请求失败");
                closeLoadDialog();
            }

            @Override
            public void onResponse(Object response) {
                // The dialog is closed before the result is checked, so every response path
                // dismisses it.
                closeLoadDialog();
                RequestList result = (RequestList) response;
                if (result.isSuccess()) {
                    List<BaobeiItemBean> datas = (List<BaobeiItemBean>) RequestHelper.dataArrayJson(result.getDatas(), BaobeiItemBean.class);
                    // An empty or missing list leaves bean null and the screen without rows, with
                    // no message shown.
                    if (datas == null || datas.size() == 0) {
                        return;
                    }
                    bean = datas.get(0);
                    initData();
                } else if (!result.getErrorCode().equals("99999")) {
                    ToastUtil.showSingletonToast(BaobeiConfirmActivity.this, result.getErrorMsg());
                }
            }
        });
    }

    public void onEvent(SeeConfirmListEvent event) {
    }

    /**
     * 有效报备的请求
     */
    private void requestData(BaobeiItemBean mBaobeiItemBean) {
        //开始加载
        showLoadDialog(this, getString(R.string.str_loading_requesting));

        // Confirms the record as valid by sending its id and project id with valid set to "true".
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + mBaobeiItemBean.getId());
        map.put("projectId", "" + mBaobeiItemBean.getProjectId());
        map.put("valid", "true");

        String URL = "https://i.onsite.example/zhuchang/v1/customer/confirm";
        RequestHelper.OkHttpNoteApi("com.belrario.onsite.seeconfirm.fragment.ConfirmFragment", URL, map, new FastJsonCallback(mContext, URL, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showSingletonToast(BaobeiConfirmActivity.this, "请求失败");
                closeLoadDialog();
            }


            @Override
            public void onResponse(HttpRes result) {
                closeLoadDialog();
                if (result.isSuccess()) {
                    // On success the screen closes through the normal back handling.
                    onBackPressed();
                } else if (!result.getErrorCode().equals("99999")) {
                    ToastUtil.showSingletonToast(BaobeiConfirmActivity.this, result.getErrorMsg());
                }
            }
        });
    }

    /**
     * Reads the current project from preferences on every call, so a project switched on another
     * screen is seen here on return. Example: pId "12" and a current project id of 12 give "12"
     * equal to "12", which returns true.
     */
    private boolean isSamePrId() {
        ProjectListBean proJectbean = UserPreferenceUtils.getInstance(this).getCurrentProject();
        if (pId.equals("" + proJectbean.getProjectId())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Renders again from the cached bean without fetching it again. Only the project check in
     * initData can change the outcome here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The current project may have been switched while this screen was hidden.
        initData();
    }

    /**
     * Rebuilds all rows from bean, then sets which action views are visible, first from the status
     * and then from the project check. The project check runs last, so it wins.
     */
    private void initData() {
        if (bean != null) {
            // Clearing first keeps repeated calls, such as the one from onRestart, from stacking
            // duplicate rows.
            itemLayout.removeAllViews();//移除所有view
            int size = 0;
            if (bean != null && bean.getReportFieldList() != null) {
                size = bean.getReportFieldList().size();
            }
            for (int i = 0; i < size; i++) {
                BaobeiItemBean.ReportFieldListBean reportFieldListBean = bean.getReportFieldList().get(i);
                BaobeiItemView baobeiItemView = new BaobeiItemView(this);
                // Only a field of type value 6 that is also named "客户号码" gets its value drawn in
                // blue.
                if (reportFieldListBean.getType().getValue() == 6 && reportFieldListBean.getName().equals("客户号码")) {
                    baobeiItemView.setLableText(reportFieldListBean.getName());
                    baobeiItemView.setValueText(reportFieldListBean.getValue());
                    baobeiItemView.setValueColor(Color.parseColor("#0084ED"));
                } else {
                    baobeiItemView.setLableText(reportFieldListBean.getName());
                    baobeiItemView.setValueText(reportFieldListBean.getValue());
                }
                // Only the first row shows a copy button, but that button copies every field of
                // the record, as OnCopyClick shows.
                if (i == 0) {
                    baobeiItemView.setCopyBtView(View.VISIBLE);
                    baobeiItemView.setCopyListener(new OnCopyClick());
                } else {
                    baobeiItemView.setCopyBtView(View.INVISIBLE);
                }
                try {
                    //设置拨打电话
                    if (reportFieldListBean.getType().getValue() == 6 && !reportFieldListBean.getValue().contains("*")) {
                        baobeiItemView.setPhoneView(View.VISIBLE);
                        baobeiItemView.setPhoneLitener(this, reportFieldListBean.getValue());
                    } else {
                        baobeiItemView.setPhoneView(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    baobeiItemView.setPhoneView(View.INVISIBLE);
                }
                itemLayout.addView(baobeiItemView);
            }

            // Status 0 shows the valid and invalid actions with their separator line. Every other
            // status value hides them and shows vDivide instead.
            switch (bean.getStatus().getValue()) {
                case 0:
                    //可以操作
                    String userName = bean.getCustomerName();
                    if (userName != null && userName.length() > 3) {
                        String substring = userName.substring(0, 3) + "..";
                    }


                    tvValid.setVisibility(View.VISIBLE);
                    tvInvalid.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    vDivide.setVisibility(View.GONE);

                    break;
                case 1:
                    tvValid.setVisibility(View.GONE);
                    tvInvalid.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    vDivide.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvValid.setVisibility(View.GONE);
                    tvInvalid.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    vDivide.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvValid.setVisibility(View.GONE);
                    tvInvalid.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    vDivide.setVisibility(View.VISIBLE);
                    break;
                default: {
                    tvValid.setVisibility(View.GONE);
                    tvInvalid.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    vDivide.setVisibility(View.VISIBLE);

                    break;
                }
            }

            // If the record belongs to another project, all actions and vDivide are hidden, even
            // for status 0, and the tip and switch views take their place.
            if (!isSamePrId()) {
                tips.setVisibility(View.VISIBLE);
                String projectStr = bean.getProjectName();
                // Falls back to the raw project id when the record has no project name.
                if (TextUtils.isEmpty(projectStr))
                    projectStr = pId;
                tips.setText("客户报备项目【" + projectStr + "】，请切换项目后进行确认操作");
                qiehuan.setVisibility(View.VISIBLE);

                tvValid.setVisibility(View.GONE);
                tvInvalid.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                vDivide.setVisibility(View.GONE);
            } else {
                tips.setVisibility(View.GONE);
                qiehuan.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.qiehuan, R.id.tv_valid, R.id.tv_invalid, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_valid:
                // bean's static type is BaobeiItemBean, so this calls the confirm overload, not
                // the list request.
                requestData(bean);
                break;
            case R.id.tv_invalid:
                Intent intent = new Intent();
                intent.setClass(this, BaobeiInValidActivity.class);
                // Passes the whole record to the invalid screen. Request code 1 is not checked in
                // onActivityResult.
                intent.putExtra("BaobeiItemBean", bean);
                startActivityForResult(intent, 1);
                break;
            case R.id.qiehuan:
                startActivity(new Intent(BaobeiConfirmActivity.this, ProjectSelectionActivity.class));
                break;
        }
    }

    @OnClick(R.id.tips)
    public void onClick() {
        Intent intent = new Intent(BaobeiConfirmActivity.this, ProjectSelectionActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked. A result of 1 finishes this screen, and any other
        // result leaves it open.
        switch (resultCode) {
            case 1:
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ClipData myClip;
    private ClipboardManager myClipboard;

    /**
     * Builds one "name：value" line per field, each ending in a newline. Example: fields A=x and
     * B=y give "A：x\nB：y\n".
     */
    private String getStringFromConfirmItemBean(BaobeiItemBean bean) {
        StringBuilder sb = new StringBuilder();
        List<BaobeiItemBean.ReportFieldListBean> reportFieldListBeanList = bean.getReportFieldList();
        for (BaobeiItemBean.ReportFieldListBean reportFieldListBean : reportFieldListBeanList) {
            sb.append(reportFieldListBean.getName() + "：").append(reportFieldListBean.getValue()).append("\n");
        }
        return sb.toString();
    }

    /**
     * Puts the text on the system clipboard as plain text labelled "text", replacing whatever was
     * there before.
     */
    public void copy(String content) {
        myClip = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(myClip);
    }

    /**
     * Reads bean when the click happens, so it copies the record as it stands at that moment.
     */
    class OnCopyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String copyStr = getStringFromConfirmItemBean(bean);
            copy(copyStr);
            ToastUtil.showSingletonToast(BaobeiConfirmActivity.this, "客户信息复制成功");
        }
    }
}
