/*
 * Creates a new report template or edits an existing one. A drag-sortable list shows the chosen
 * fields between a header holding the template name and a footer that opens the field picker.
 * onCreate binds views, then getIntentData reads the mode and seed data and calls initView, which
 * adds header and footer, sets the adapter and fetches the field pool; initListener then attaches
 * the drop handler. dataList holds the chosen fields in order and middleList holds the pool from
 * the server. Saving, updating and deleting post form requests and, on success, finish and post
 * 100 on EventBus.
 */
package com.belrario.onsite.template.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.template.adapter.TemplateOptionAdapter;
import com.belrario.onsite.template.entities.TemplateFieldListBean;
import com.belrario.onsite.template.entities.TemplateListBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.StringUtils;
import com.belrario.utils.ToastUtil;
import com.belrario.widget.dragsortlist.DragSortListView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @title 添加/修改报备模板
 */
public class AddTemplateActivity extends BaseActivity {

    /**
     * Passed as the first argument to RequestHelper.OkHttpNoteApi by the save/update and delete
     * requests.
     */
    private final String TAG = getClass().getName();

    /**
     * Mode read from the "type" extra. initView and getIntentData treat any value other than
     * TYPE_UPDATE as a new template, while the save request sends any value other than TYPE_SAVE
     * to the update endpoint.
     */
    public static final int TYPE_SAVE = 0;       //保存
    public static final int TYPE_UPDATE = 1;     //更新

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.draglistview)
    DragSortListView draglistview;
    @Bind(R.id.btn_preview_template)
    Button btnPreviewTemplate;
    @Bind(R.id.btn_save_template)
    Button btnSaveTemplate;

    private Context mContext;
    /**
     * Kept in a field so the dialog's own confirm handler can dismiss it after starting the delete
     * request.
     */
    private MyDialog myDialog;

    private int type;
    /**
     * Reused for both the preview launch and the field-picker launch.
     */
    private Intent intent;
    /**
     * Set only by checkEmpty and read by the save/update request, so checkEmpty must run before
     * that request.
     */
    private String reportTemplateName;
    /**
     * Chosen fields in display order. This is the list handed to the adapter's constructor, and
     * appendId, the preview and the picker all read it.
     */
    private List<TemplateFieldListBean> dataList = new ArrayList<>();
    /**
     * Every available field returned by the init request. It is the pool for automatic must-pick
     * selection and is passed to the picker.
     */
    private List<TemplateFieldListBean> middleList = new ArrayList<>();
    /**
     * Set only in update mode; it also supplies the initial name in initHeadLayout.
     */
    private TemplateListBean templateListBean;
    private String strId = "";  //id(更新值为模板ID，保存值为项目ID)

    /**
     * Created once in setAdapter; the drop listener and both result handlers call it directly, so
     * they assume setAdapter has already run.
     */
    private TemplateOptionAdapter mAdapter;

    /**
     * Null until initHeadLayout runs, which is why onTouchEvent checks it.
     */
    private HeadViewHolder mHeadViewHolder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_add);
        mContext = this;
        // Binding must come before getIntentData, because that calls initView, which writes to the
        // bound views.
        ButterKnife.bind(this);

        getIntentData();
        // Needs only draglistview, which is bound by now; the adapter it relies on was created
        // inside getIntentData.
        initListener();
    }

    //点击屏幕空白区域隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mHeadViewHolder != null) imm.hideSoftInputFromWindow(mHeadViewHolder.etReportTemplateName.getWindowToken(), 0);
        return super.onTouchEvent(event);
    }

    /**
     * One handler serves the four views the view binder wires; each case is picked by view id.
     */
    @OnClick({R.id.tv_right, R.id.btn_preview_template, R.id.btn_save_template, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // The right-hand view is shown only in update mode, so deletion is offered only for an
            // existing template, and strId then holds its template id.
            case R.id.tv_right:
                //删除模板
                myDialog = new MyDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //请求接口
                        requestReportTemplateDelete(strId);
                        myDialog.dismiss();
                    }
                }, R.style.MyDialogStyle, 69, getString(R.string.str_report_template_del_hint));
                myDialog.show();
                break;
            case R.id.btn_save_template:
                // checkEmpty also stores the trimmed name in reportTemplateName, which the request
                // reads.
                if (checkEmpty()) {
                    //请求接口：保存/修改
                    requestReportTempSaveOrUpdate(strId);
                }
                break;
            case R.id.btn_preview_template:
                //预览模板
                Bundle bundle = new Bundle();
                // The preview receives dataList in its current drag order under the key
                // "selectList".
                intent = new Intent(mContext, PreviewOrDetailsReportTemplateActivity.class);
                bundle.putSerializable("selectList", (Serializable) dataList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        // Only update mode shows the delete action; a new template hides it with GONE so it takes
        // no space.
        if (type == TYPE_UPDATE) {   //编辑
            tvTitle.setText(getString(R.string.str_update_template));
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getString(R.string.str_delete));
        } else { //新增
            tvRight.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.str_add_template));
        }
        btnBack.setVisibility(View.VISIBLE);

        // Header and footer are added before setAdapter, since ListView on older Android releases
        // rejects addHeaderView and addFooterView once an adapter is set. In update mode dataList
        // is already filled, so the saved fields show at once.
        initHeadLayout();
        initFootLayout();
        setAdapter();

        //获取报备内容
        requestReportTempInitdata();
    }

    /**
     * 获取上个页面传递过来的值
     */
    public void getIntentData() {
        // Without an intent, type keeps its default TYPE_SAVE and strId stays empty, so save and
        // delete later stop at their empty-id check; initView still runs.
        if (getIntent() != null) {
            // Defaults to TYPE_SAVE when the extra is absent.
            type = getIntent().getIntExtra("type", TYPE_SAVE);
            if (type == TYPE_UPDATE) {
                //更新模板数据
                templateListBean = getIntent().getParcelableExtra("templateListBean");
                // Without the parcel, dataList stays empty and strId is cleared, so later requests
                // stop at the empty-id check.
                if (templateListBean != null) {
                    dataList.clear();
                    dataList.addAll(templateListBean.getTemplateFieldList());
                    strId = String.valueOf(templateListBean.getId());
                } else strId = "";
            } else {
                //保存
                strId = String.valueOf(UserPreferenceUtils.getInstance(this).getCurrentProject().getProjectId());
            }
        }
        // Runs whether or not an intent was present, so the screen is always built.
        initView();
    }

    /**
     * DragSortListView事件监听
     */
    private void initListener() {
        //上下拖拽
        draglistview.setDropListener(onDrop);
    }

    /**
     * 获取报备模板初始化数据
     */
    private void requestReportTempInitdata() {
        // With no network the method toasts and returns before any dialog is shown, so middleList
        // stays empty and, in save mode, nothing is preselected.
        if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
            return;
        } else {
            showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // Always the current project's id, in update mode as well as save mode.
        params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));//项目ID

        final String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/initDate");
        // This call goes through NetworkTask with explicit headers, while save, update and delete
        // go through RequestHelper.
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
            @Override
            public void _onError(Throwable throwable) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    closeLoadDialog();
                    // Only a successful response with a non-empty list replaces middleList; a null
                    // or empty list leaves both lists unchanged.
                    if (response.isSuccess()) {
                        List<TemplateFieldListBean> datas = (List<TemplateFieldListBean>) RequestUtil.dateArrayJson(response.getDatas(),
                                TemplateFieldListBean.class);
                        if (datas != null && datas.size() > 0) {
                            middleList.clear();
                            middleList.addAll(datas);
                            // In update mode dataList already holds the saved fields, so only the
                            // pool is refreshed. In save mode the must-pick fields are chosen in
                            // the background task.
                            if (type == TYPE_UPDATE) {
                                closeLoadDialog();
                            } else {
                                //处理报备内容数据（即：从所有的报备内容中自动勾选出：必选（即isMust=1）的项）
                                new EditReportContentTransformationAsyncTask().execute();
                            }
                        }
                    } else {
                        // A failed response with error code "99999" gets no toast; any other code
                        // shows the server message, or a generic failure text when that message is
                        // empty.
                        if (!response.getErrorCode().equals("99999"))
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling the lists is reported as a data
                    // exception; the loading dialog was already closed as the first step of the
                    // try.
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }

    /**
     * 适配器
     */
    public void setAdapter() {
        // Builds the adapter from dataList once; later calls only notify it, so callers must
        // change dataList in place rather than replace it.
        if (mAdapter == null) {
            mAdapter = new TemplateOptionAdapter(mContext, dataList);
            draglistview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化头部布局
     */
    private void initHeadLayout() {
        // Inflated without a parent so it can be handed to the list as a header.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_addtemplate_headview, null);
        mHeadViewHolder = new HeadViewHolder(view);
        // This watcher is added after the character filter from the HeadViewHolder constructor. It
        // shows the clear icon only while the trimmed text is non-empty; for example, three spaces
        // hide it and "a" shows it.
        mHeadViewHolder.etReportTemplateName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mHeadViewHolder.ivClose.setVisibility(View.VISIBLE);
                } else {
                    mHeadViewHolder.ivClose.setVisibility(View.INVISIBLE);
                }
            }
        });
        // In update mode this seeds the name, and the setText fires both watchers, so a non-blank
        // saved name also shows the clear icon.
        if (templateListBean != null) {
            mHeadViewHolder.etReportTemplateName.setText(templateListBean.getName());
        }
        // The false flag makes the header row not selectable in the list.
        draglistview.addHeaderView(view, null, false);
    }

    /**
     * 初始化尾部布局
     */
    private void initFootLayout() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_addtemplate_footview, null);
        // The holder is not stored; the click listener it sets on the footer row keeps it
        // reachable.
        new FootViewHolder(view);
        draglistview.addFooterView(view, null, false);
    }

    /**
     * 拼接字段ID（逗号分隔）
     */
    private String appendId() {
        // Joins ids in dataList order, so the dragged order is what the server receives. Example:
        // ids 3, 7, 9 give "3,7,9", and an empty dataList gives an empty string, which checkEmpty
        // treats as no content.
        StringBuffer strEmpId = new StringBuffer();
        for (TemplateFieldListBean datasEntity : dataList) {
            if ("".equals(strEmpId.toString())) {
                strEmpId.append(datasEntity.getId());
            } else {
                strEmpId.append("," + datasEntity.getId());
            }
        }
        return strEmpId.toString();
    }

    /**
     * 保存/修改报备模板
     *
     * @param id 新增值为projectId、更新值为templateId
     */
    private void requestReportTempSaveOrUpdate(String id) {
        // Guards run network, then id, then loading dialog, so an early return never leaves a
        // dialog open.
        if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
            return;
        }
        // Checks the strId field rather than the id argument; the only caller passes strId, so the
        // two match.
        if (StringUtils.isEmpty(strId)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
            return;
        }
        showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));

        HashMap<String, String> params = new HashMap<String, String>();
        String url;
        // Only TYPE_SAVE uses the save endpoint with projectId; every other type uses the update
        // endpoint with templateId.
        if (type == TYPE_SAVE) {
            url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/save");
            params.put("projectId", id);
        } else {
            url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/update");
            params.put("templateId", id);
        }
        // The name comes from the most recent checkEmpty call.
        params.put("name", reportTemplateName);//报备模板名称
        params.put("templateFieldArr", appendId());//拼接字段ID

        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable throwable) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    // The loading dialog is closed on every path: success, server error, network
                    // error and exception.
                    if (response.isSuccess()) {
                        closeLoadDialog();
                        ToastUtil.showToast(mContext, "操作成功");
                        finish();
                        EventBus.getDefault().post(100); //发送刷新事件
                    } else {
                        closeLoadDialog();
                        if (!response.getErrorCode().equals("99999") && !response.getErrorCode().equals("99999"))
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                    closeLoadDialog();
                }
            }
        });
    }

    /**
     * 删除报备模板
     *
     * @param id 模板ID
     */
    private void requestReportTemplateDelete(String id) {
        // Same guard order as the save request: network, then strId, then the loading dialog.
        if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
            return;
        }
        if (StringUtils.isEmpty(strId)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
            return;
        }
        showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));

        HashMap<String, String> params = new HashMap<String, String>();
        // strId is a template id here, because the delete action is only visible in update mode.
        params.put("templateId", id);//模板ID

        final String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/delete");
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable throwable) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    // Success closes the screen and posts the same event value 100 that a save
                    // posts.
                    if (response.isSuccess()) {
                        closeLoadDialog();
                        ToastUtil.showToast(mContext, "删除成功");
                        finish();
                        EventBus.getDefault().post(100); //发送刷新事件
                    } else {
                        closeLoadDialog();
                        if (!response.getErrorCode().equals("99999"))
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                    closeLoadDialog();
                }
            }
        });
    }

    /**
     * 字段信息非空校验
     *
     * @return 校验通过返回true
     */
    private boolean checkEmpty() {
        // The name is checked before the content, so at most one toast shows; it returns true only
        // for a non-blank name and a non-empty id list.
        boolean isComplete = false;
        // Side effect: stores the trimmed name for the save/update request.
        reportTemplateName = mHeadViewHolder.etReportTemplateName.getText().toString().trim();
        if (StringUtils.isEmpty(reportTemplateName)) {
            ToastUtil.showToast(mContext, "请输出报备模板名称");
        } else if (StringUtils.isEmpty(appendId())) {
            ToastUtil.showToast(mContext, "报备内容不能为空");
        } else {
            isComplete = true;
        }
        return isComplete;
    }

    /**
     * 增加拖拽监听，方便item在ListView中的拖拽排序
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // Reads the item at from, removes it from dataList by equals and reinserts it at to.
            // Example: with A, B, C and drop(0, 2), removing A gives B, C, and inserting at 2
            // gives B, C, A.
            TemplateFieldListBean itemBean = (TemplateFieldListBean) mAdapter.getItem(from);
            dataList.remove(itemBean);
            dataList.add(to, itemBean);
            // Redraws the list in the new order after dataList has changed.
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored, and resultCode is not checked, so any returned
        // intent is processed.
        if (data != null) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                // 666 is the request code the footer uses to open the field picker. The returned
                // "selectList" replaces dataList and is also passed to mAdapter.addItems.
                case 666:
                    dataList.clear();
                    dataList.addAll((List<TemplateFieldListBean>) bundle.getSerializable("selectList"));
                    mAdapter.addItems((List<TemplateFieldListBean>) bundle.getSerializable("selectList"));
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the views bound in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * 编辑报备数据，转化处理
     */
    private class EditReportContentTransformationAsyncTask extends AsyncTask<Void, Void, List<TemplateFieldListBean>> {

        @Override
        protected List<TemplateFieldListBean> doInBackground(Void... params) {
            // Runs off the main thread and only reads middleList, keeping the fields whose isMust
            // value is 1. For example, a pool with isMust values 1, 0, 1 yields the first and
            // third fields.
            List<TemplateFieldListBean> mList = new ArrayList<TemplateFieldListBean>();
            for (TemplateFieldListBean templateFieldListBean : middleList) {
                if (templateFieldListBean.getIsMust().getValue() == 1) mList.add(templateFieldListBean);
            }
            return mList;
        }

        @Override
        protected void onPostExecute(List<TemplateFieldListBean> newList) {
            super.onPostExecute(newList);
            // Back on the main thread, the must-pick list replaces dataList and is passed to the
            // adapter as well.
            closeLoadDialog();
            dataList.clear();
            dataList.addAll(newList);
            mAdapter.addItems(newList);
        }
    }

    /**
     * 头部
     */
    class HeadViewHolder implements View.OnClickListener {
        @Bind(R.id.et_report_template_name)
        EditText etReportTemplateName;
        @Bind(R.id.iv_close)
        ImageView ivClose;

        HeadViewHolder(View view) {
            // Binding must come first, because the following lines use both bound views.
            ButterKnife.bind(this, view);

            ivClose.setOnClickListener(this);

            //只允许输入中英文字符，否则删除不允许的字符
            etReportTemplateName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only when the whole text fails isChinaEn is it rebuilt one character at a
                    // time, keeping each character that passes on its own. For instance, if
                    // isChinaEn rejected '#', "ab#c" would become "abc".
                    if (!CommonUtils.isChinaEn(s.toString())) {
                        String priceStr = etReportTemplateName.getText().toString();
                        StringBuilder validStr = new StringBuilder();
                        for (int i = 0; i < priceStr.length(); i++) {
                            String ch = priceStr.substring(i, i + 1);
                            if (CommonUtils.isChinaEn(ch)) validStr.append(ch);
                        }
                        // This length check ends the recursion: setText fires this watcher again,
                        // a second pass removes nothing, and so setText is not called again.
                        if (validStr.length() < priceStr.length()) {
                            etReportTemplateName.setText(validStr.toString());
                            setedit(1);
                        }
                    }
                }
            });
        }

        /**
         * 将光标移到文本末尾
         *
         * @param type
         */
        private void setedit(int type) {
            Editable etext = type == 1 ? etReportTemplateName.getText() : etReportTemplateName.getText();
            if (etext instanceof Spannable) {
                Spannable spanText = (Spannable) etext;
                Selection.setSelection(spanText, etext.length());
            }
        }

        @Override
        public void onClick(View v) {
            // Clearing the text also hides this icon through the watcher added in initHeadLayout.
            if (v.getId() == ivClose.getId()) {
                etReportTemplateName.setText("");
            }
        }
    }

    /**
     * 尾部
     */
    class FootViewHolder implements View.OnClickListener {
        @Bind(R.id.rl_edit_report_content)
        RelativeLayout rlEditReportContent;

        FootViewHolder(View view) {
            ButterKnife.bind(this, view);
            // A click on the footer row opens the field picker.
            rlEditReportContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == rlEditReportContent.getId()) {
                //选择报备内容
                Bundle bundle = new Bundle();
                // Sends both the full pool and the current choice; the picker's result comes back
                // to onActivityResult under request code 666.
                intent = new Intent(mContext, EditReportContentActivity.class);
                bundle.putSerializable("allReportContent", (Serializable) middleList);
                bundle.putSerializable("selectList", (Serializable) dataList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 666);
            }
        }
    }

}
