/*
 * Lists discount types for the user to pick. onCreate binds the views, sets up the RecyclerView
 * through BaseListActivity, attaches the item click handler, then requests
 * /zhuchang/v1/discount/types with no parameters. Parsed types are appended to the adapter.
 * Tapping one returns it to the caller as the "discountTypeBean" extra with RESULT_OK and closes
 * the screen. No pull-to-refresh listener is supplied.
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
import com.belrario.onsite.projectinfo.adapter.DiscountTypeAdapter;
import com.belrario.onsite.projectinfo.entities.DiscountTypeBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.BaseListActivity;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.interf.BaseViewInterface;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Des 楼盘详情-折扣类型
 */
public class DiscountTypeActivity extends BaseListActivity implements BaseViewInterface {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private Intent intent;
    private DiscountTypeAdapter mAdapter;
    /**
     * The adapter is built over this list, so the items the adapter adds belong to it.
     */
    private List<DiscountTypeBean> dataList = new ArrayList<DiscountTypeBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_type);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        // initListener dereferences mAdapter, which only setAdapter assigns, so the adapter must
        // already exist when this runs.
        initListener();
        initData();
    }

    @Override
    protected BaseRecycleViewAdapter setAdapter() {
        // Creating the adapter lazily means repeated calls return the same instance over the same
        // dataList.
        if (mAdapter == null) {
            mAdapter = new DiscountTypeAdapter(mContext, dataList, R.layout.item_discounttype);
        }
        return mAdapter;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener setOnRefreshListeners() {
        // Returning null supplies no refresh listener to the base list screen.
        return null;
    }

    @Override
    public void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_operation_discount_prompt_02));//选择折扣类型
        initRecycleViews(mRecyclerView);
    }

    @Override
    public void initData() {
        getDiscountTypeList();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<DiscountTypeBean>() {
            @Override
            public void onItemClick(View view, int position, DiscountTypeBean model) {
                // The target class is never launched here. The intent only carries the chosen type
                // back as result data through setResult.
                intent = new Intent(mContext,SaveOrUpdateDiscountActivity.class);
                intent.putExtra("discountTypeBean",model);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onClick(View view, int position, DiscountTypeBean model) {

            }

            @Override
            public void onItemLongClick(View view, int position, DiscountTypeBean model) {

            }
        });
    }

    private void getDiscountTypeList() {
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            return;
        }
        showLoadDialog(mContext, this.getResources().getString(R.string.str_loading_requesting));

        // The map stays empty, since the type list takes no parameters.
        HashMap<String, String> params = new HashMap<>();

        RequestTemplateManagement requestTemplateManagement = RequestTemplateManagement.getInstance();//公共部分
        final String url = requestTemplateManagement.getCommonURL("/zhuchang/v1/discount/types");

        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                // The dialog is closed before parsing, so it is already gone even if an exception
                // is caught below.
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        List<DiscountTypeBean> datas = (List<DiscountTypeBean>) RequestUtil.dateArrayJson(response.getDatas(), DiscountTypeBean.class);
                        if (datas != null) {
                            // addItems appends, so each call of getDiscountTypeList adds to the
                            // existing rows; onCreate makes only one such call.
                            mAdapter.addItems(datas);
                        } else {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                        }
                    } else {
                        // Error code "99999" suppresses the toast. A null error code throws here,
                        // and the catch then shows the data-exception toast.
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

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
