/*
 * Lets the user build or edit a report template by picking fields from a drag-sortable two-column
 * grid, then saving or previewing it. onCreate reads the launching intent to choose save or update
 * mode, binds the views, and asks the server for the project's available fields. A background task
 * then marks which fields start selected and hands the list to the adapter. Taps toggle fields in
 * selectList, and dropping a selected mandatory field needs a confirmation first. Preview and save
 * both turn the selection into grid order through transformationList. Save also posts the name,
 * the template type and the comma-joined field ids, then finishes and broadcasts on EventBus.
 */
package com.belrario.onsite.template.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.belrario.buildingcircle.widget.dialog.CustomDialog;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.template.adapter.OperationTemplateAdapter;
import com.belrario.onsite.template.entities.TemplateFieldListBean;
import com.belrario.onsite.template.entities.TemplateListBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.interf.BaseViewInterface;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.DragSort.DragSortGridView;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.StringUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class OperationTemplateActivity extends BaseActivity implements BaseViewInterface,AdapterView.OnItemClickListener{

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.gv_option)
    DragSortGridView gvOption;
    @Bind(R.id.nodatalayout)
    RelativeLayout nodatalayout;
    @Bind(R.id.nodataImage)
    ImageView nodataImage;
    @Bind(R.id.nodatatips)
    TextView nodatatips;
    @Bind(R.id.tv_nodata_desc)
    TextView tvNodataDesc;
    @Bind(R.id.btn_nodata)
    Button btnNodata;
    @Bind(R.id.rl_new_content)
    RelativeLayout rlNewContent;
    @Bind(R.id.et_report_template_name)
    EditText etReportTemplateName;
    @Bind(R.id.btn_preview_template)
    Button btnPreviewTemplate;
    @Bind(R.id.btn_save_template)
    Button btnSaveTemplate;
    private Context mContext;
    private OperationTemplateAdapter mAdapter;
    /**
     * Fields returned by the server. The list is cleared and refilled on every load, and the
     * adapter is built around this same list.
     */
    private List<TemplateFieldListBean> dataList = new ArrayList<>();//数据源
    /**
     * Reused buffer that transformationList clears and refills, so each call overwrites the list
     * an earlier caller got back.
     */
    private List<TemplateFieldListBean> middleList = new ArrayList<>();//中间变量
    /**
     * Mode from the intent, with TYPE_SAVE as the default. When saving, any value other than
     * TYPE_SAVE takes the update URL.
     */
    private int type = 0;//报备状态
    private TemplateListBean templateListBean;
    /**
     * Holds the template id in update mode and the current project id otherwise. Save refuses to
     * run while it is empty, for example in update mode launched without a template.
     */
    private String strId = "";//模板或者项目id
    public static final int TYPE_SAVE = 0;//保存
    public static final int TYPE_UPDATE = 1;//修改
    public static final int TYPE_REPORT_TEMPLATE_LIST = 200;
    /**
     * The fields the user currently has ticked. Membership in this list, not the bean's select
     * flag, decides which way a tap toggles.
     */
    private List<TemplateFieldListBean> selectList = new ArrayList<>();//点击时保存列表
    /**
     * Fields returned from AddReportContentActivity. They are matched by field name against the
     * next server load so they start selected.
     */
    private List<TemplateFieldListBean> newSelectList = new ArrayList<>();//默认选择列表
    private Intent intent;
    /**
     * Set only by checkEmpty, so save must go through checkEmpty before
     * requestReportTempSaveOrUpdate reads it.
     */
    private String reportTemplateName;
    /**
     * Sent as the type parameter on save or update, and 0 when the intent has no such extra.
     */
    private int paicheType;//派车模板
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_reportcontent);
        mContext = this;
        ButterKnife.bind(this);
        // Order matters here. Views must be bound before getIntentData writes the template name
        // into the EditText, and the adapter must exist before initData's response reaches it.
        getIntentData();
        initView();
        initListener();
        initData();
    }

    /**
     * The title depends on type, so it is only correct after getIntentData. getIntentData calls
     * initView itself and onCreate calls it again; setAdapter's null check turns the second call
     * into a plain refresh.
     */
    @Override
    public void initView() {
        if (type == TYPE_UPDATE) {
            tvTitle.setText(getString(R.string.str_update_template));
        } else {
            tvTitle.setText(getString(R.string.str_add_template));
        }
        btnBack.setVisibility(View.VISIBLE);
        setAdapter();
    }

    @Override
    public void initData() {
        requestReportTemplate();
    }

    /**
     * Handles the four views wired by the binder. Preview passes the ordered selection and the
     * trimmed name without validating them, while save needs checkEmpty to pass first.
     */
    @OnClick({R.id.rl_new_content, R.id.btn_preview_template, R.id.btn_save_template, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_new_content://添加自定义报备内容
                intent = new Intent(mContext, AddReportContentActivity.class);
                startActivityForResult(intent,666);
                break;
            case R.id.btn_preview_template://预览
                Bundle bundle = new Bundle();
                intent = new Intent(mContext,PreviewOrDetailsReportTemplateActivity.class);
                bundle.putSerializable("selectList", (Serializable) transformationList());
                bundle.putSerializable("templateName",etReportTemplateName.getText().toString().trim());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_save_template://保存
                if (checkEmpty()) {
                    requestReportTempSaveOrUpdate(strId);
                }
                break;
            case R.id.btn_back://返回
                finish();
                break;

        }
    }

    private void initListener() {
        gvOption.setOnItemClickListener(this);
    }

    private void setAdapter() {
        // The adapter is created once and wraps dataList itself, so later changes to that list
        // appear after a notify.
        if (mAdapter == null) {
            mAdapter = new OperationTemplateAdapter(mContext, dataList);
            gvOption.setDragModel(1);
            gvOption.setNumColumns(2);
            gvOption.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取intent数据
     */
    public void getIntentData() {
        // Reads the mode first. In update mode it fills the name box and strId from the passed
        // template. In save mode strId gets the current project id, which only needs to be
        // non-empty at save time.
        if (getIntent() != null) {
            paicheType = getIntent().getIntExtra("paicheType",0);
            type = getIntent().getIntExtra("type", 0);
            if (type == TYPE_UPDATE) {
                templateListBean = getIntent().getParcelableExtra("templateListBean");
                if (templateListBean != null) {
                    etReportTemplateName.setText(templateListBean.getName());
                    etReportTemplateName.setSelection(etReportTemplateName.getText().length());
                    strId = String.valueOf(templateListBean.getId());
                } else {
                    strId = "";
                }
            } else {
                strId = String.valueOf(UserPreferenceUtils.getInstance(this).getCurrentProject().getProjectId());
            }
        }
        initView();
    }


    /**
     * 报备模板初始化
     */
    private void requestReportTemplate() {
        // Without a connection it only shows a toast and returns, leaving the grid unchanged and
        // no loading dialog shown.
        if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
            return;
        }
        showLoadDialog(mContext, getResources()
                .getString(R.string.str_loading_requesting));

        HashMap<String, String> params = new HashMap<>();
        params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
        String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/initDate");
        // The callback runs once the request completes. On success it parses the datas array into
        // dataList, then DefaultCheckDataAsyncTask decides the preselection before the adapter
        // sees the new list.
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params,NetworkTask.getHeaders()) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    // The dialog is closed first so it goes away even if the parsing below throws.
                    // A parse failure lands in the catch and shows a data-exception toast.
                    closeLoadDialog();
                    if (response.isSuccess()) {
                        List<TemplateFieldListBean> datas = (List<TemplateFieldListBean>) RequestUtil.dateArrayJson(response.getDatas(), TemplateFieldListBean.class);
                        dataList.clear();
                        dataList.addAll(datas);
                        new DefaultCheckDataAsyncTask().execute();
                    } else {
                        // An error code of 99999 shows no toast. Other failures show the server
                        // message, or a generic load-failure text when that message is empty.
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });

    }

    /**
     * 保存或者修改模板
     */
    private void requestReportTempSaveOrUpdate(String id) {
        if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
            return;
        }
        // Checks the field strId rather than the id parameter. The only caller passes strId, so
        // both hold the same value.
        if (StringUtils.isEmpty(strId)) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
            return;
        }
        showLoadDialog(mContext, getResources()
                .getString(R.string.str_loading_requesting));

        HashMap<String, String> params = new HashMap<>();
        // projectId always comes from the current project in preferences, even in update mode.
        params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));

        String url = null;
        // TYPE_SAVE posts to the save path. Every other type posts to the update path and adds
        // templateId.
        if (type == TYPE_SAVE) {
            url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/save");
        } else {
            url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/update");
            params.put("templateId", id);
        }
        params.put("name", reportTemplateName);
        params.put("type",paicheType+"");
        // templateFieldArr is the comma-joined ids of the selected fields in current grid order,
        // for example "3,7,9".
        params.put("templateFieldArr", appendId());
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    closeLoadDialog();
                    if (response.isSuccess()) {
                        ToastUtil.showToast(mContext, "操作成功");
                        // After success the screen closes and the integer 100 is posted on the
                        // default EventBus for any subscriber.
                        finish();
                        EventBus.getDefault().post(100);
                        } else {
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });

    }

    /**
     * The nested loop keeps adapter order: with the adapter holding A, B, C and selectList holding
     * C then A, the result is A, C. Matching is by field name, and a name present twice in
     * selectList adds the adapter item twice.
     */
    private List<TemplateFieldListBean> transformationList(){ //通过名称去转换 转换成adapter的list数据
         middleList.clear();
        for (TemplateFieldListBean templateFieldListBean : mAdapter.getDataList()) {
            for (TemplateFieldListBean datasEntity : selectList) {
                if (templateFieldListBean.getFieldName().equals(datasEntity.getFieldName())) {
                    middleList.add(templateFieldListBean);
                }
            }
        }
        return middleList;
    }

    /**
     * 拼接选中字段的id，以逗号分隔
     */
    private String appendId() {
        // A comma goes before every id except the first, detected by the buffer still being empty.
        // No selection gives an empty string, which checkEmpty treats as nothing chosen.
        StringBuffer strEmpId = new StringBuffer();
        for (TemplateFieldListBean datasEntity : transformationList()) {
            if ("".equals(strEmpId.toString())) {
                strEmpId.append(datasEntity.getId());
            } else {
                strEmpId.append("," + datasEntity.getId());
            }
        }
        return strEmpId.toString();
    }

    /**
     * 检查空
     */
    private boolean checkEmpty() {
        boolean b = false;
        // Stores the trimmed name for the save request. A blank name returns false before the
        // selection is checked.
        reportTemplateName = etReportTemplateName.getText().toString().trim();
        if (StringUtils.isEmpty(reportTemplateName)){
            ToastUtil.showToast(mContext,"请输出报备模板名称");
            return b;
        }

        if (StringUtils.isEmpty(appendId())) {
            ToastUtil.showToast(mContext, "报备内容不能为空");
        } else {
            b = true;
        }
        return b;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            TemplateFieldListBean model = (TemplateFieldListBean) mAdapter.getItem(position);
            if (model == null)
                return;
            if ("客户姓名".equals(model.getFieldName()) || "客户号码".equals(model.getFieldName()))
                return;
            if (model.getIsMust() != null && model.getIsMust().getValue() == 1 && model.isSelect()) {
                showMustModelOptionDialog(model);
            } else {
                clickModel(model);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择必选item
     */
    private void showMustModelOptionDialog(final TemplateFieldListBean model) {
        // The left button confirms and deselects through clickModel. The right button just closes
        // the dialog, leaving the field selected.
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitleStr("您确定不用报备" + model.getFieldName() + "吗？");
        builder.setBodysStr("");
        builder.isSingle(false);
        builder.setLeftbtnStr("确定");
        builder.setRightbtnStr("取消");
        builder.setLeftBtnColor(R.color.buildingcircle_C1);
        builder.setrRightBtnColor(R.color.buildingcircle_C1);
        builder.setOnClickListener(new CustomDialog.DialogOnItemClickListener() {
            @Override
            public void lefrClick() {
                clickModel(model);
            }

            @Override
            public void rightClick() {

            }
        });
        final CustomDialog create = builder.create();
        create.show();
    }

    /**
     * 点击adapter的item操作
     */
    private void clickModel(TemplateFieldListBean model) {
        // selectList.contains picks the direction of the toggle, and the bean's select flag is set
        // to match so the adapter can draw it. notifyDataSetChanged then redraws the grid.
        if (selectList.contains(model)) {
            model.setSelect(false);
            selectList.remove(model);
        } else {
            model.setSelect(true);
            selectList.add(model);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only requestCode 666 is handled, which matches the startActivityForResult call in
        // onClick. The result code is not checked, so any returned data is used. The returned
        // fields replace newSelectList, and the field list is reloaded so the background task can
        // preselect them.
        if (data != null) {
            Bundle bundle = data.getExtras();
            switch (requestCode){
                case 666:
                     newSelectList.clear();
                     newSelectList.addAll((Collection<? extends TemplateFieldListBean>) bundle.getSerializable("newSelectList"));
                     requestReportTemplate();
                     break;
            }
        }
    }

    /**
     * 加载默认数据
     */
    class DefaultCheckDataAsyncTask extends AsyncTask<Void, Void, List<TemplateFieldListBean>> {
        /**
         * Filled on the background thread and read in onPostExecute on the main thread, which
         * AsyncTask runs only after doInBackground finishes.
         */
        private final List<TemplateFieldListBean> picked = new ArrayList<>();

        @Override
        protected List<TemplateFieldListBean> doInBackground(Void... voids) {
            // Marks beans inside dataList itself, then returns a new list holding those same
            // beans. picked collects the beans that should start selected.
            List<TemplateFieldListBean> mList = new ArrayList<>();
            try {
                picked.clear();
                // Every dataList entry whose name matches a field returned from
                // AddReportContentActivity is selected.
                for (TemplateFieldListBean newSelectItem : newSelectList) {
                    for (TemplateFieldListBean dataItem : dataList) {
                        if (dataItem.getFieldName().equals(newSelectItem.getFieldName())){
                            dataItem.setSelect(true);
                            picked.add(dataItem);
                        }
                    }
                }
                mList.addAll(dataList);
                // Save mode also selects every mandatory field. Update mode selects only the
                // fields that are mandatory in the edited template, matched by name. The contains
                // checks stop a bean entering picked twice when it matched both rules, since
                // picked holds the same bean objects as mList.
                if (type == TYPE_SAVE) {
                    for (TemplateFieldListBean datasEntity : mList) {
                        if (datasEntity.getIsMust() != null && datasEntity.getIsMust().getValue() == 1) {
                            datasEntity.setSelect(true);
                            if (!picked.contains(datasEntity)) {
                                picked.add(datasEntity);
                            }
                        }
                    }

                } else {
                    // Without a template, update mode keeps only the name matches made above.
                    if (templateListBean == null)
                        return mList;
                    for (TemplateFieldListBean datasEntity : mList) {
                        for (TemplateFieldListBean datasEntity1 : templateListBean.getTemplateFieldList()) {
                            if (datasEntity1.getIsMust() != null && datasEntity1.getIsMust().getValue() == 1 && datasEntity.getFieldName().equals(datasEntity1.getFieldName())) {
                                if (!picked.contains(datasEntity)) {
                                    datasEntity.setSelect(true);
                                    picked.add(datasEntity);
                                }
                            }
                        }
                    }
                }


            } catch (Exception e) {
                // A failure is printed, and whatever was collected so far is still returned and
                // applied.
                e.printStackTrace();
            }

            return mList;
        }

        @Override
        protected void onPostExecute(List<TemplateFieldListBean> newList) {
            super.onPostExecute(newList);
            // selectList is replaced wholesale, so earlier taps are discarded on every reload.
            selectList.clear();
            selectList.addAll(picked);
            // A non-empty list shows the grid and passes the list to the adapter. An empty list
            // hides the grid and shows the no-data layout with only the tip text and the image.
            if (newList != null && newList.size() > 0) {
                nodatalayout.setVisibility(View.GONE);
                gvOption.setVisibility(View.VISIBLE);
                mAdapter.addItems(newList);
            } else {
                nodatalayout.setVisibility(View.VISIBLE);
                nodatatips.setVisibility(View.VISIBLE);
                tvNodataDesc.setVisibility(View.GONE);
                btnNodata.setVisibility(View.GONE);
                gvOption.setVisibility(View.GONE);
                nodatatips.setText("暂时没有数据");
                Drawable drawable = ContextCompat.getDrawable(mContext,R.mipmap.no_data_tips);
                nodataImage.setImageDrawable(drawable);
            }
        }
    }
}
