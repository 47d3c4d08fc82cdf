/*
 * Shows the current project's report templates in a pull-to-refresh list that has a header switch
 * with a hint and a footer with two add rows. onCreate binds the views, builds the list with its
 * header and footer, attaches the item tap handler and then loads the list from the server. Each
 * list response appends the templates and sets the switch, hint and footer from the returned
 * isOpen flag and size limit. Toggling the switch sends an open-template request, and on success
 * the list is reloaded so the switch reflects the server state. Tapping an item or an add row
 * starts another activity, and onEvent with the refresh code reloads the list.
 */
package com.belrario.onsite.template.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.onsite.R;
import com.belrario.onsite.template.adapter.TemplateManageAdapter;
import com.belrario.onsite.template.entities.ReportTemplateBean;
import com.belrario.onsite.template.entities.TemplateListBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.BaseListActivity;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.interf.BaseViewInterface;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateManageActivity extends BaseListActivity implements BaseViewInterface {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    /**
     * Set to this in initView, and used for inflating, dialogs, toasts, intents and request
     * callbacks.
     */
    private Context mContext;
    /**
     * Shared by the item and footer click handlers; each launch overwrites it with a new intent.
     */
    private Intent intent;
    private TemplateManageAdapter mAdapter;
    /**
     * Empty list handed to the adapter when setAdapter first creates it.
     */
    private List<TemplateListBean> dataList = new ArrayList<>();
    private HeadViewHolder mHeadViewHolder;
    private FootViewHolder mFootViewHolder;
    /**
     * Becomes true after the first list response of any kind, and from then on list requests skip
     * the loading dialog.
     */
    private boolean isLodReportTemplateList = false;
    private final String TAG = this.getClass().getName();
    /**
     * Value passed to onEvent to ask for a list reload.
     */
    public static final int TYPE_REFRESH_TEMPLATEMANAGE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_manage);
        ButterKnife.bind(this);
        // Order matters: initView creates the adapter that initListener registers on, and the
        // header and footer holders that the list response in initData writes to.
        initView();
        initListener();
        initData();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        mContext = this;
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.str_module_management));
        btnBack.setVisibility(View.VISIBLE);
        initSwipeRefreshLayout(swipeRefreshLayout);
        initRecycleViews(mRecyclerView);
        initHeadLayout();
        initFootLayout();
        setAdapter();
    }

    @Override
    public void initData() {
        requestReportTemplateList();
    }

    private void initListener() {
        // Only item taps act; the plain click and long click callbacks do nothing.
        mAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<TemplateListBean>() {
            @Override
            public void onClick(View view, int position, TemplateListBean model) {
            }

            @Override
            public void onItemClick(View view, int position, TemplateListBean model) {
                try {
                    // Opens PreviewOrDetailsReportTemplateActivity with type 1 and the tapped
                    // template; any exception while building or starting the intent is only
                    // logged.
                    intent = new Intent(mContext, PreviewOrDetailsReportTemplateActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("templateListBean", model);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position, TemplateListBean model) {
            }
        });
    }

    private void initHeadLayout() {
        // Inflated with no parent; the adapter shows it as the list header.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_templatemanage_headview, null, false);
        mHeadViewHolder = new HeadViewHolder(view);
        // setHeadViewOrFootView detaches this listener and attaches a new one around its
        // programmatic changes to the switch.
        mHeadViewHolder.scTemplateSetting.setOnCheckedChangeListener(new MyCheckBoxChangeListener());
        mAdapter.addHeadView(view);
    }

    @Override
    protected BaseRecycleViewAdapter setAdapter() {
        // Created once and reused, so every call returns the same adapter over dataList with the
        // item_common row layout.
        if (mAdapter == null) {
            mAdapter = new TemplateManageAdapter(mContext, dataList, R.layout.item_common);
        }
        return mAdapter;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener setOnRefreshListeners() {
        // A pull-to-refresh gesture reloads the template list.
        return new MySwipeRefreshLayoutRefreshListeners();
    }

    private void initFootLayout() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_templatemanage_footview, null, false);
        mFootViewHolder = new FootViewHolder(view);
        mAdapter.addFootView(view);
    }

    class HeadViewHolder {
        @Bind(R.id.sc_template_setting)
        SwitchCompat scTemplateSetting;
        @Bind(R.id.tv_report_template_setting_hint)
        TextView tvReportTemplateSettingHint;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class FootViewHolder implements View.OnClickListener {
        @Bind(R.id.addPaiche)
        RelativeLayout addPaiche;
        @Bind(R.id.addmoban)
        RelativeLayout addmoban;

        FootViewHolder(View view) {
            // Binds both add rows, then sends their taps to this holder's onClick.
            ButterKnife.bind(this, view);
            addPaiche.setOnClickListener(this);
            addmoban.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both rows start OperationTemplateActivity with type 0; the addPaiche row also passes
            // paicheType 1.
            if (v.getId() == addmoban.getId()) {
                intent = new Intent(mContext, OperationTemplateActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else if (v.getId() == addPaiche.getId()) {
                intent = new Intent(mContext, OperationTemplateActivity.class);
                intent.putExtra("paicheType", 1);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        }
    }

    /**
     * Sets the header and footer from a list response; a null bean or null isOpen leaves the views
     * as they are. Example: isOpen 1, five templates and maxLength 5 give 5 >= 5, so both add rows
     * are hidden and hint 06 shows; with three templates the rows stay visible and hint 02 shows.
     */
    private void setHeadViewOrFootView(ReportTemplateBean reportTemplateBean) {
        if (reportTemplateBean == null || reportTemplateBean.getIsOpen() == null) {
        } else {
            // Keeps the latest response on the switch as its tag.
            mHeadViewHolder.scTemplateSetting.setTag(reportTemplateBean);
            // Detach the listener so setting the state programmatically does not fire a request
            mHeadViewHolder.scTemplateSetting.setOnCheckedChangeListener(null);
            if (reportTemplateBean.getIsOpen().getValue() == 1) {
                mHeadViewHolder.scTemplateSetting.setChecked(true);

                if (reportTemplateBean.getTemplateList().size() >= reportTemplateBean.getMaxLength()) {
                    mHeadViewHolder.tvReportTemplateSettingHint.setVisibility(View.VISIBLE);
                    mFootViewHolder.addPaiche.setVisibility(View.GONE);
                    mFootViewHolder.addmoban.setVisibility(View.GONE);
                    mHeadViewHolder.tvReportTemplateSettingHint.setText(getString(R.string.str_report_template_setting_hint_06));
                } else {
                    mFootViewHolder.addPaiche.setVisibility(View.VISIBLE);
                    mFootViewHolder.addmoban.setVisibility(View.VISIBLE);
                    mHeadViewHolder.tvReportTemplateSettingHint.setVisibility(View.VISIBLE);
                    mHeadViewHolder.tvReportTemplateSettingHint.setText(getString(R.string.str_report_template_setting_hint_02));
                }
            } else {
                // When isOpen is not 1 the list is emptied, including items the response handler
                // has just appended, and both add rows are hidden.
                mAdapter.removeAll();
                mHeadViewHolder.scTemplateSetting.setChecked(false);
                mFootViewHolder.addPaiche.setVisibility(View.GONE);
                mFootViewHolder.addmoban.setVisibility(View.GONE);
                mHeadViewHolder.tvReportTemplateSettingHint.setVisibility(View.VISIBLE);
                mHeadViewHolder.tvReportTemplateSettingHint.setText(getString(R.string.str_report_template_setting_hint_01));
            }
        }
        // Attached on every path, the null case included, so user taps on the switch keep sending
        // the open request.
        mHeadViewHolder.scTemplateSetting.setOnCheckedChangeListener(new MyCheckBoxChangeListener());
    }

    class MySwipeRefreshLayoutRefreshListeners implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            requestReportTemplateList();
        }
    }

    class MyCheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Disabled until the open request ends, which blocks more toggles while it is in
            // flight; isChecked is not sent, because the request carries only the project id.
            mHeadViewHolder.scTemplateSetting.setEnabled(false);
            requestReportTempOpen();
        }
    }

    private void requestReportTemplateList() {
        // With no connection the method shows a toast, stops the swipe spinner and sends nothing.
        if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Shows the loading dialog only before the first list response has arrived.
        if (!isLodReportTemplateList) {
            showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // Uses the project id of the current project from user preferences; appType is always 1.
        params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
        params.put("appType", "1");

        String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/templateList");
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
            @Override
            public void _onError(Throwable e) {
                // On a request failure the list, header and footer stay as they were; only the
                // dialog and spinner are cleared.
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();

                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(HttpRes response) {

                try {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);

                    // Set on any response, whether it succeeded or not.
                    isLodReportTemplateList = true;

                    if (response.isSuccess()) {
                        ReportTemplateBean datas = (ReportTemplateBean) RequestUtil.dataJson(response.getData(),
                                ReportTemplateBean.class);

                        if (datas != null) {
                            // Templates are appended before the header update, whose closed branch
                            // may remove them again.
                            mAdapter.addItems(datas.getTemplateList());
                            setHeadViewOrFootView(datas);
                        }
                    } else {
                        // Error code 99999 gets no toast; other failures show the server message,
                        // or the generic load failure text when that message is empty.
                        if (!response.getErrorCode().equals("99999"))
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parsing or view errors are logged and reported with a toast, and the finally
                    // block closes the dialog on every response path.
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                } finally {
                    closeLoadDialog();
                }
            }
        });
    }

    private void requestReportTempOpen() {
        // The switch is enabled again at once, since no request will run.
        if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
            mHeadViewHolder.scTemplateSetting.setEnabled(true);
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));

        String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/openTemplate");
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                mHeadViewHolder.scTemplateSetting.setEnabled(true);
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    if (response.isSuccess()) {
                        mHeadViewHolder.scTemplateSetting.setEnabled(true);
                        // Success enables the switch and reloads the list, whose response sets the
                        // checked state from the server.
                        requestReportTemplateList();
                    } else {
                        // As with the list request, code 99999 gets no toast; other error codes
                        // show one and enable the switch again.
                        if (!response.getErrorCode().equals("99999")){
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                            mHeadViewHolder.scTemplateSetting.setEnabled(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                    mHeadViewHolder.scTemplateSetting.setEnabled(true);
                }
            }
        });
    }

    /**
     * Reloads the list when type is TYPE_REFRESH_TEMPLATEMANAGE (100) and ignores other values; a
     * null type throws NullPointerException when the switch unboxes it.
     */
    public void onEvent(Integer type) {
        switch(type) {
            case TYPE_REFRESH_TEMPLATEMANAGE:
                requestReportTemplateList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate, setting the four bound activity fields to null.
        ButterKnife.unbind(this);
    }
}
