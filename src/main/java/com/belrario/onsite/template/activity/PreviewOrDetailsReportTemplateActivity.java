/*
 * Shows a report template's fields in a list, either as a preview of a selection passed in or as
 * the details of a saved template that can be deleted or opened for editing. onCreate reads the
 * intent, builds the title bar, header, footer and adapter, then loads the list through a
 * background task. The type read from the intent sets the title text, whether delete and update
 * are shown, and where dataList comes from. A successful delete finishes the screen and posts the
 * integer 100 on the default EventBus, the same value onEvent answers by finishing.
 */
package com.belrario.onsite.template.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.ui.library.widget.FButton;
import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.template.adapter.PreviewReportTemplateAdapter;
import com.belrario.onsite.template.entities.TemplateFieldListBean;
import com.belrario.onsite.template.entities.TemplateListBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.interf.BaseViewInterface;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreviewOrDetailsReportTemplateActivity extends BaseActivity implements BaseViewInterface {


    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_right)
    TextView tvRight;

    private Context mContext;
    private Intent intent;
    private PreviewReportTemplateAdapter mAdapter;
    /**
     * Starts empty; details mode appends the template's fields to it, while preview mode replaces
     * the reference with the intent's list, which may be null.
     */
    private List<TemplateFieldListBean> dataList = new ArrayList<>();
    /**
     * Set only in details mode; the delete action, the update action and the header name read it.
     */
    private TemplateListBean templateListBean;
    private String templateName;
    /**
     * TYPE_PREVIEW or TYPE_DETAILS; it stays TYPE_PREVIEW when the intent has no extras or omits
     * the value.
     */
    private int type;
    public static final int TYPE_PREVIEW = 0;
    public static final int TYPE_DETAILS = 1;
    /**
     * Kept in a field so that the confirm listener created in onClick can dismiss the same dialog.
     */
    private MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_report_template);
        // Binding must follow setContentView and come before getIntentData, because its initView
        // call touches the bound views and uses mContext.
        ButterKnife.bind(this);
        mContext = this;
        getIntentData();
        initData();
    }

    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right: {
                // Delete first asks for confirmation; only the dialog's confirm listener sends the
                // request.
                myDialog = new MyDialog(this, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        // When no template bean came in the intent, it reports failure instead of
                        // sending a request.
                        if (templateListBean == null) {
                            ToastUtil.showSingletonToast(getApplicationContext(), "删除失败");
                        } else {
                            requestReportTemplateDelete(templateListBean.getId() + "");
                        }
                    }
                }, R.style.MyDialogStyle, 0x45, getString(R.string.str_report_template_del_hint));
                myDialog.show();
            }
            break;
        }
    }

    private void requestReportTemplateDelete(String id) {
        // Without a connection it returns before the loading dialog is shown, so no dialog is left
        // open.
        if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
            ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
            return;
        }
        showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));
        HashMap<String, String> params = new HashMap<>();
        params.put("templateId", id);
        String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/delete");
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {

            @Override
            public void _onError(Throwable error) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    closeLoadDialog();
                    // Each branch closes the loading dialog first, since the call above it runs
                    // before the success check.
                    if (response.isSuccess()) {
                        ToastUtil.showToast(mContext, "删除成功");
                        // Posting 100 after finishing lets other subscribers that handle 100, as
                        // onEvent here does, close as well.
                        finish();
                        EventBus.getDefault().post(100);
                    } else {
                        // Error code 99999 shows no toast; any other failure shows the server's
                        // message, or a generic failure text when that message is empty.
                        if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, including a null error code, ends
                    // in a data-exception toast.
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }


    public void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getIntExtra("type", TYPE_PREVIEW);
            templateName = getIntent().getStringExtra("templateName");
            if (type == TYPE_DETAILS) {
                templateListBean = getIntent().getParcelableExtra("templateListBean");
                dataList.addAll(templateListBean.getTemplateFieldList());
            } else {
                // Preview data arrives as a serialized list under selectList; the cast is
                // unchecked, so element types are not verified here.
                dataList = (List<TemplateFieldListBean>) getIntent().getExtras().getSerializable("selectList");
            }
        }
        // initView runs even without extras, leaving type 0, a null bean and the empty list.
        initView();
    }

    @Override
    public void initView() {
        btnBack.setVisibility(View.VISIBLE);
        if (type == TYPE_PREVIEW) {
            tvTitle.setText(getString(R.string.str_preview_content));
            tvRight.setVisibility(View.GONE);
        } else {
            tvTitle.setText(getString(R.string.str_template_details));
            tvRight.setText(getString(R.string.str_delete));
            tvRight.setVisibility(View.VISIBLE);
        }
        initHeadLayout();
        initFootLayout();
        setAdapter();
    }

    private void initHeadLayout() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_editreportcontent_headview, null);
        HeadViewHolder mHeadViewHolder = new HeadViewHolder(view);
        mHeadViewHolder.tvName.setText(getString(R.string.str_preview_hint));
        // The saved template's name takes precedence; the templateName extra is used only when no
        // bean was passed.
        if (templateListBean != null) {
            mHeadViewHolder.tvTemplateName.setText(templateListBean.getName());
        } else {
            mHeadViewHolder.tvTemplateName.setText(templateName);
        }
        // Added as non-selectable, and before setAdapter runs, which older ListView versions
        // require.
        listview.addHeaderView(view, null, false);
    }

    private void initFootLayout() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_template_details_foot, null);
        FootViewHolder mFootViewHolder = new FootViewHolder(view);
        // The update button shows only in details mode, where templateListBean exists to pass to
        // the editor.
        if (type == TYPE_PREVIEW) {
            mFootViewHolder.btUpdate.setVisibility(View.GONE);
        }
        listview.addFooterView(view, null, false);
    }

    private void setAdapter() {
        // The first call creates the adapter over dataList; later calls only refresh it.
        if (mAdapter == null) {
            mAdapter = new PreviewReportTemplateAdapter(mContext, dataList);
            listview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        // A null list, as when selectList is missing in preview mode, shows a data error and skips
        // loading, so no loading dialog is opened.
        if (dataList != null) {
            showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));
            new InitDataAsyncTask().execute();
        } else {
            ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
        }
    }

    /**
     * Copies dataList on a worker thread, then closes the loading dialog opened by initData and
     * hands the copy to the adapter on the main thread.
     */
    class InitDataAsyncTask extends AsyncTask<Void, Void, List<TemplateFieldListBean>> {

        @Override
        protected List<TemplateFieldListBean> doInBackground(Void... params) {
            List<TemplateFieldListBean> mList = new ArrayList<>();
            mList.addAll(dataList);
            return mList;
        }

        @Override
        protected void onPostExecute(List<TemplateFieldListBean> newList) {
            super.onPostExecute(newList);
            closeLoadDialog();
            // mAdapter is already set here because setAdapter ran inside initView before initData
            // started this task.
            mAdapter.addItems(newList);
        }
    }

    class HeadViewHolder implements View.OnClickListener {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_template_name)
        TextView tvTemplateName;

        /**
         * Binds tvName and tvTemplateName from the inflated header view; this holder's click
         * handler does nothing.
         */
        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
        }
    }

    class FootViewHolder implements View.OnClickListener {

        @Bind(R.id.bt_update)
        FButton btUpdate;

        /**
         * The holder itself is the update button's click listener.
         */
        FootViewHolder(View view) {
            ButterKnife.bind(this, view);
            btUpdate.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == btUpdate.getId()) {// 修改
                // Opens the edit screen with type 1 and the current bean, keeping the intent in
                // the activity's intent field.
                intent = new Intent(mContext, OperationTemplateActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("templateListBean", templateListBean);
                startActivity(intent);
            }
        }
    }

    /**
     * Only 100, the value posted after a successful delete, finishes this screen; other integers
     * are ignored.
     */
    public void onEvent(Integer type) {
        switch (type) {
            case 100:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate once the base teardown has run.
        ButterKnife.unbind(this);
    }

}
