/*
 * Shows one confirmation record identified by intent extras and lets the user open the valid or
 * invalid screen for it. onCreate reads the record and project ids, cancels the notification whose
 * id came in the intent, and calls requestData. The request callback stores the first returned
 * ConfirmItemBean in bean and calls initData, which fills the rows and shows or hides them
 * according to the record's status. initData then compares the record's project with the currently
 * selected one and, when they differ, replaces the confirm buttons with a prompt that opens
 * project selection. onRestart reruns initData, and a child screen returning result code 1 closes
 * this one.
 */
package com.belrario.onsite.message.activity;

import android.app.NotificationManager;
import android.content.Intent;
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
import com.belrario.entity.RequestList;
import com.belrario.okhttp.callback.FastJsonListCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.main.activity.ProjectSelectionActivity;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.seeconfirm.activity.InValidActivity;
import com.belrario.onsite.seeconfirm.activity.ValidActivity;
import com.belrario.onsite.seeconfirm.adapter.SeeConfirmAdapter;
import com.belrario.onsite.seeconfirm.entities.ConfirmItemBean;
import com.belrario.onsite.seeconfirm.event.SeeConfirmListEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * showLoadDialog and closeLoadDialog, used around the request, are inherited rather than defined
 * here.
 */
public class DaikanConfirmActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    /**
     * Read from preferences in onCreate. isSamePrId reads the current project again on each call
     * instead of using this copy, so a project switched elsewhere is picked up.
     */
    private ProjectListBean mProjectListBean;
    @Bind(R.id.ly_top)
    RelativeLayout lyTop;
    @Bind(R.id.tv_unread)
    TextView tvUnread;
    @Bind(R.id.tv_item1)
    TextView tvItem1;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.ly_item1)
    LinearLayout lyItem1;
    @Bind(R.id.tv_item2)
    TextView tvItem2;
    @Bind(R.id.ly_item2)
    LinearLayout lyItem2;
    @Bind(R.id.tv_item3)
    TextView tvItem3;
    @Bind(R.id.ly_item3)
    LinearLayout lyItem3;
    @Bind(R.id.tv_item4)
    TextView tvItem4;
    @Bind(R.id.ly_item4)
    LinearLayout lyItem4;
    @Bind(R.id.tv_item5)
    TextView tvItem5;
    @Bind(R.id.ly_item5)
    LinearLayout lyItem5;
    @Bind(R.id.tv_item6)
    TextView tvItem6;
    @Bind(R.id.ly_item6)
    LinearLayout lyItem6;
    @Bind(R.id.tv_item7)
    TextView tvItem7;
    @Bind(R.id.ly_item7)
    LinearLayout lyItem7;
    @Bind(R.id.tv_item8)
    TextView tvItem8;
    @Bind(R.id.ly_item8)
    LinearLayout lyItem8;
    @Bind(R.id.tv_item9)
    TextView tvItem9;
    @Bind(R.id.ly_item9)
    LinearLayout lyItem9;
    @Bind(R.id.tv_item10)
    TextView tvItem10;
    @Bind(R.id.ly_item10)
    LinearLayout lyItem10;
    @Bind(R.id.tv_item11)
    TextView tvItem11;
    @Bind(R.id.ly_item11)
    LinearLayout lyItem11;
    @Bind(R.id.tv_item12_head)
    TextView tvItem12Head;
    @Bind(R.id.tv_item12)
    TextView tvItem12;
    @Bind(R.id.ly_item12)
    LinearLayout lyItem12;
    @Bind(R.id.tv_item13_head)
    TextView tvItem13Head;
    @Bind(R.id.tv_item13)
    TextView tvItem13;
    @Bind(R.id.ly_item13)
    LinearLayout lyItem13;
    @Bind(R.id.v_divide_line)
    View vDivideLine;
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

    /**
     * Project id of the record, taken from the "pId" extra. It is sent as projectId in the request
     * and compared, as a string, with the current project's id.
     */
    private String pId;
    /**
     * The record on screen. It stays null until a response succeeds with at least one item, and
     * initData does nothing while it is null. It is also handed to ValidActivity and
     * InValidActivity as the "ConfirmItemBean" extra.
     */
    private ConfirmItemBean bean;
    /**
     * Record id from the "bld" extra, sent as the id request parameter.
     */
    private String bld;
    /**
     * initData matches these four values against bean.getStatus().getValue(). Any other value
     * takes the default branch, which lays the screen out like 14.
     */
    public static final int PAGETYPE_CONFIRM = 11;//待确认
    public static final int PAGETYPE_VALID = 12;//有效
    public static final int PAGETYPE_INVALID = 13;//无效
    public static final int PAGETYPE_PROTECT = 14;//保护期

    /**
     * The layout must be set before ButterKnife.bind so every required view can be found. bind
     * must come before requestData and the setText calls, because all of them touch bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_daikan);
        ButterKnife.bind(this);
        bld = getIntent().getStringExtra("bld");
        pId = getIntent().getStringExtra("pId");
        mProjectListBean = UserPreferenceUtils.getInstance(DaikanConfirmActivity.this).getCurrentProject();
        requestData(true);
        tvTitle.setText("带看待确认");
        btnBack.setVisibility(View.VISIBLE);
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id comes from the "notifactionId" extra with 0 as the default, so an intent without
        // it cancels notification 0.
        nm.cancel(getIntent().getIntExtra("notifactionId", 0));
    }

    /**
     * Opens a loading dialog that both callbacks close. On error only a toast appears, and the
     * screen keeps what it showed before.
     */
    private void requestData(boolean isRefresh) {
        showLoadDialog(this, "加载中...");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("projectId", "" + pId);
        map.put("keywords", "");
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        map.put("id", "" + bld);
        // Asks for page 1 with a page size of 10, empty keywords, the project id and the record
        // id.
        RequestHelper.OkHttpNoteApiList("com.belrario.onsite.seeconfirm.fragment.ConfirmFragment", "https://onsite-api.example/zhuchang/v1/seeRecord/list", map, new FastJsonListCallback(RequestList.class) {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showSingletonToast(DaikanConfirmActivity.this, "请求失败");
                closeLoadDialog();
            }

            @Override
            public void onResponse(Object response) {
                closeLoadDialog();
                RequestList result = (RequestList) response;
                // If the request is not successful, the server's message is toasted unless the
                // error code is "99999". That code produces no message at all.
                if (result.isSuccess()) {
                    List<ConfirmItemBean> datas = (List<ConfirmItemBean>) RequestHelper.dataArrayJson(result.getDatas(), ConfirmItemBean.class);
                    // An empty or missing list leaves bean and every view unchanged, and no
                    // message is shown.
                    if (datas == null || datas.size() == 0) {
                        return;
                    }
                    // Only the first record is used, even if the server returns several.
                    bean = datas.get(0);
                    initData();
                } else if (!result.getErrorCode().equals("99999"))
                    ToastUtil.showSingletonToast(DaikanConfirmActivity.this, result.getErrorMsg());
            }
        });
    }

    public void onEvent(SeeConfirmListEvent event) {
    }

    /**
     * Dispatches on the id of the view clicked, for the five views the binder wires to this
     * method.
     */
    @OnClick({R.id.qiehuan, R.id.btn_back, R.id.tips, R.id.tv_invalid, R.id.tv_valid})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // tips and qiehuan both open ProjectSelectionActivity without asking for a result.
            // When the user comes back, onRestart refreshes the layout against the newly selected
            // project.
            case R.id.tips:
                Intent intent2 = new Intent(DaikanConfirmActivity.this, ProjectSelectionActivity.class);
                startActivity(intent2);
                break;
            case R.id.qiehuan: {
                Intent intent3 = new Intent(DaikanConfirmActivity.this, ProjectSelectionActivity.class);
                startActivity(intent3);
                break;
            }
            // Both confirm actions start their screen with request code 1 and pass the current
            // bean. onActivityResult closes this screen when that screen returns result code 1.
            case R.id.tv_invalid:
                Intent intent1 = new Intent();
                intent1.setClass(DaikanConfirmActivity.this, InValidActivity.class);
                intent1.putExtra("ConfirmItemBean", bean);
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_valid:
                Intent intent = new Intent();
                intent.setClass(DaikanConfirmActivity.this, ValidActivity.class);
                intent.putExtra("ConfirmItemBean", bean);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    //判断通知pid跟当前所处pid是否相同
    private boolean isSamePrId() {
        // Reads the current project afresh on every call, so a switch made in
        // ProjectSelectionActivity is seen the next time initData runs.
        ProjectListBean projectListBean = UserPreferenceUtils.getInstance(DaikanConfirmActivity.this).getCurrentProject();
        // The project id is turned into a string with "" + before comparing it with the pId extra.
        // For example, pId "42" and project id 42 match.
        boolean similar = pId.equals("" + projectListBean.getProjectId());
        return similar;
    }

    /**
     * initData returns without changes while bean is still null, for example when the request has
     * not yet come back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The current project may have been switched while this screen was hidden.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any request returning 1 ends this screen. Other
        // codes, including a cancel, leave it open.
        if (resultCode == 1) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills every text row from bean, then chooses the visible rows and buttons from the record's
     * status. The project check at the end can override the button visibility that the status
     * chose.
     */
    private void initData() {
        if (bean != null) {
            // Any exception while filling rows, such as one from a null nested object like the
            // channel or status, is swallowed. It stops the remaining updates and leaves the rows
            // already set, and the project check below still runs.
            try {
                tvItem2.setText(bean.getChannel().getDesc());
                tvItem3.setText(bean.getPeopleName());
                tvItem4.setText(bean.getPeopleMobile());
                tvItem5.setText(bean.getBranchName());
                tvItem6.setText(bean.getReportTime());
                tvItem7.setText(bean.getConfirmTime());
                // Rows 8 and 9 both show the see-confirm time. The status switch shows at most one
                // of them: row 8 for status 12 and row 9 for status 13.
                tvItem8.setText(bean.getSeeConfirmTime());
                tvItem9.setText(bean.getSeeConfirmTime());
                tvItem10.setText(bean.getInvalidTime());
                tvItem11.setText(bean.getConfirmName());
                // Row 12 is set only for a non-empty reason, passed through
                // SeeConfirmAdapter.replaceBlank first, and otherwise keeps its earlier text. Row
                // 13 always gets the raw reason, even an empty one.
                if (!TextUtils.isEmpty(bean.getInvalidReason())) {
                    tvItem12.setText(SeeConfirmAdapter.replaceBlank(bean.getInvalidReason()));
                }
                tvItem13.setText(bean.getInvalidReason());
                tvItem12Head.setText(getString(R.string.str_see_confirm_item12));
                tvItem13Head.setText(getString(R.string.str_see_confirm_item13));
                tvCopy.setVisibility(View.GONE);
                // The status chooses the layout. 11 hides rows 8 to 13 and shows both confirm
                // buttons. 12 shows rows 8 and 11. 13 shows rows 9, 11 and 12. 14 and any other
                // value show rows 10, 11 and 13. Each branch sets row 1 to name(mobile); for
                // example, name "A" and mobile "138" give "A(138)".
                switch (bean.getStatus().getValue()) {
                    // Only this status leaves tvValid and tvInvalid visible, and only if the
                    // project check below does not hide them again.
                    case PAGETYPE_CONFIRM://待确认
                        tvItem1.setText(bean.getCustomerName() + "(" + bean.getCustomerMobile() + ")");
                        lyItem8.setVisibility(View.GONE);
                        lyItem9.setVisibility(View.GONE);
                        lyItem10.setVisibility(View.GONE);
                        lyItem11.setVisibility(View.GONE);
                        lyItem12.setVisibility(View.GONE);
                        lyItem13.setVisibility(View.GONE);
                        vDivideLine.setVisibility(View.VISIBLE);
                        tvValid.setVisibility(View.VISIBLE);
                        tvInvalid.setVisibility(View.VISIBLE);
                        vDivide.setVisibility(View.GONE);
                        break;
                    // Every branch except status 11 hides both confirm buttons and vDivideLine and
                    // shows vDivide in their place.
                    case PAGETYPE_VALID://有效
                        tvItem1.setText(bean.getCustomerName() + "(" + bean.getCustomerMobile() + ")");
                        lyItem8.setVisibility(View.VISIBLE);
                        lyItem9.setVisibility(View.GONE);
                        lyItem10.setVisibility(View.GONE);
                        lyItem11.setVisibility(View.VISIBLE);
                        lyItem12.setVisibility(View.GONE);
                        lyItem13.setVisibility(View.GONE);
                        vDivideLine.setVisibility(View.GONE);
                        tvValid.setVisibility(View.GONE);
                        tvInvalid.setVisibility(View.GONE);
                        vDivide.setVisibility(View.VISIBLE);
                        tvCopy.setVisibility(View.GONE);
                        break;
                    case PAGETYPE_INVALID://无效
                        tvItem1.setText(bean.getCustomerName() + "(" + bean.getCustomerMobile() + ")");
                        lyItem8.setVisibility(View.GONE);
                        lyItem9.setVisibility(View.VISIBLE);
                        lyItem10.setVisibility(View.GONE);
                        lyItem11.setVisibility(View.VISIBLE);
                        lyItem12.setVisibility(View.VISIBLE);
                        lyItem13.setVisibility(View.GONE);
                        vDivideLine.setVisibility(View.GONE);
                        tvValid.setVisibility(View.GONE);
                        tvInvalid.setVisibility(View.GONE);
                        vDivide.setVisibility(View.VISIBLE);
                        tvCopy.setVisibility(View.GONE);
                        break;
                    case PAGETYPE_PROTECT://保护期
                        tvItem1.setText(bean.getCustomerName() + "(" + bean.getCustomerMobile() + ")");
                        lyItem8.setVisibility(View.GONE);
                        lyItem9.setVisibility(View.GONE);
                        lyItem10.setVisibility(View.VISIBLE);
                        lyItem11.setVisibility(View.VISIBLE);
                        lyItem12.setVisibility(View.GONE);
                        lyItem13.setVisibility(View.VISIBLE);
                        vDivideLine.setVisibility(View.GONE);
                        tvValid.setVisibility(View.GONE);
                        tvInvalid.setVisibility(View.GONE);
                        vDivide.setVisibility(View.VISIBLE);
                        tvCopy.setVisibility(View.GONE);
                        break;
                    // Lays the screen out exactly like status 14.
                    default:
                        tvItem1.setText(bean.getCustomerName() + "(" + bean.getCustomerMobile() + ")");
                        lyItem8.setVisibility(View.GONE);
                        lyItem9.setVisibility(View.GONE);
                        lyItem10.setVisibility(View.VISIBLE);
                        lyItem11.setVisibility(View.VISIBLE);
                        lyItem12.setVisibility(View.GONE);
                        lyItem13.setVisibility(View.VISIBLE);
                        vDivideLine.setVisibility(View.GONE);
                        tvValid.setVisibility(View.GONE);
                        tvInvalid.setVisibility(View.GONE);
                        vDivide.setVisibility(View.VISIBLE);
                        tvCopy.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
            }
            // This check sits outside the try, so the prompt logic still applies after a partial
            // failure while filling rows.
            if (!isSamePrId()) {
                tips.setVisibility(View.VISIBLE);
                String projectStr = bean.getProjectName();
                // Falls back to the raw pId when the record has no project name. A null or empty
                // name therefore shows the id inside the brackets.
                if (TextUtils.isEmpty(projectStr)) {
                    projectStr = pId;
                }
                tips.setText("客户待看项目【" + projectStr + "】，请切换项目后进行确认操作");
                vDivide.setVisibility(View.VISIBLE);
                qiehuan.setVisibility(View.VISIBLE);
                // Hiding both buttons here overrides a status 11 layout. A record from another
                // project can't be confirmed until the project is switched and onRestart reruns
                // initData.
                tvValid.setVisibility(View.GONE);
                tvInvalid.setVisibility(View.GONE);
            } else {
                // On a matching project only the prompt and the switch link are hidden; the
                // buttons keep whatever the status switch set.
                tips.setVisibility(View.GONE);
                qiehuan.setVisibility(View.GONE);
            }
        }
    }
}
