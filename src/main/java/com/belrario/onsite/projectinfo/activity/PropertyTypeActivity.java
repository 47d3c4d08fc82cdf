/*
 * Shows the property types of the user's current project as a list and returns the one tapped to
 * the calling screen. onCreate sets the layout, binds the views, sets the title and list, attaches
 * the item-click handler, and then sends a single network request. The response is parsed into
 * PropertyTypeBean items, which are added to the adapter. A tap puts the chosen bean into a result
 * Intent, sets RESULT_OK and closes the screen.
 */
package com.belrario.onsite.projectinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.projectinfo.adapter.PropertyTypeAdapter;
import com.belrario.onsite.projectinfo.entities.PropertyTypeBean;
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

/**
 * @Description: 物业类型
 */
public class PropertyTypeActivity extends BaseListActivity implements BaseViewInterface {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    /**
     * Created once by setAdapter and then reused. initListener uses it without a null check, so it
     * must exist before that call.
     */
    private PropertyTypeAdapter mAdapter;
    /**
     * Given to the adapter as its list when the adapter is first created.
     */
    private List<PropertyTypeBean> dataList = new ArrayList<>();
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the views in it. initView
        // then relies on those bound fields, and the request in initData runs last so the adapter
        // and its click handler are in place before results arrive.
        setContentView(R.layout.activity_property_type);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected BaseRecycleViewAdapter setAdapter() {
        // Lazy creation means repeated calls return the same adapter and never replace one that
        // already holds items.
        if (mAdapter == null) {
            mAdapter = new PropertyTypeAdapter(mContext, dataList, R.layout.item_propertytype);
        }
        return mAdapter;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener setOnRefreshListeners() {
        // No refresh listener is supplied here, so this screen gives the base list no refresh
        // handler.
        return null;
    }

    @Override
    public void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_operation_discount_prompt_01));
        initRecycleViews(mRecyclerView);
    }

    @Override
    public void initData() {
        getPropertyTypeList();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<PropertyTypeBean>() {
            @Override
            public void onItemClick(View view, final int position, PropertyTypeBean model) {
                // The chosen bean goes back under the key propertyTypeBean. setResult comes before
                // finish so the caller receives RESULT_OK together with this Intent.
                intent = new Intent(mContext, SaveOrUpdateDiscountActivity.class);
                intent.putExtra("propertyTypeBean", model);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position, PropertyTypeBean model) {

            }

            @Override
            public void onClick(View view, int position, PropertyTypeBean model) {

            }
        });
    }


    private void getPropertyTypeList() {
        // With no connection only a toast appears; no loading dialog is opened and no request is
        // sent.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
        } else {
            showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));
            HashMap<String, String> params = new HashMap<>();
            //楼盘ID
            params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
            final String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/project/protypes");
            RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
                @Override
                public void _onError(Throwable e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                    closeLoadDialog();
                }

                @Override
                public void onResponse(HttpRes response) {
                    // The dialog is closed first so it goes away on every outcome below, including
                    // an exception caught at the end.
                    closeLoadDialog();
                    try {
                        if (response.isSuccess()) {

                            List<PropertyTypeBean> datas = (List<PropertyTypeBean>) RequestUtil.dateArrayJson(response.getDatas(), PropertyTypeBean.class);
                            // A null parse result is reported as a data error, and nothing is
                            // added.
                            if (datas != null) {
                                mAdapter.addItems(datas);
                            } else {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                            }
                        } else {
                            // A failure with error code 99999 shows no toast. Any other failure
                            // shows the server's message, or the generic load-failure text when
                            // that message is empty. A null error code throws here and ends in the
                            // catch block.
                            if (!response.getErrorCode().equals("99999")) {
                                ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                            }
                        }
                    } catch (Exception e) {
                        // Any parsing, casting or adapter failure ends in the data-exception
                        // toast, and the screen stays open.
                        e.printStackTrace();
                        ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                    }
                }
            });
        }
    }


    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the view fields that the binder set.
        ButterKnife.unbind(this);
    }
}
