/*
 * Lets the user pick contacts for the current project from a list and save the picks. onCreate
 * inflates the layout, binds views, sets up the list through the base class, registers row clicks,
 * and then loads the candidates from the server. The selection lives in selectMap, keyed by
 * contact id and shared with the adapter. Both row clicks and row checkboxes update it, and
 * tvNumber shows its size. Confirm sends the selected ids as one comma-joined string. On success
 * the screen closes and posts a refresh event on the EventBus.
 */
package com.belrario.onsite.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.BaseListActivity;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.uibase.interf.BaseViewInterface;
import com.belrario.onsite.user.adapter.ReportDockingPeopleAdapter;
import com.belrario.onsite.user.entities.DockingPeopleBean;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddReportDockingActivity extends BaseListActivity implements BaseViewInterface {

    private final String TAG = getClass().getName();

    private Context mContext;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_number)
    TextView tvNumber;

    /**
     * Backing list handed to the adapter; server results are appended to it through
     * mAdapter.addItems.
     */
    private List<DockingPeopleBean> dataList = new ArrayList<>();
    /**
     * Keyed by contact id, so a contact can be selected at most once. HashMap order is
     * unspecified, so the order of ids sent on save is unspecified too.
     */
    private Map<String,DockingPeopleBean> selectMap = new HashMap<>();
    /**
     * Created only in setAdapter; initListener dereferences it, so the base class must have
     * obtained the adapter before initListener runs.
     */
    private ReportDockingPeopleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before initView, because
        // initView writes to the bound tvTitle and btnBack.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reportdocking);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected BaseRecycleViewAdapter setAdapter() {
        // Lazy creation means repeated calls return the same adapter. That adapter shares dataList
        // and selectMap with this activity.
        if (mAdapter == null){
            mAdapter = new ReportDockingPeopleAdapter(mContext,dataList,R.layout.item_add_reportdocking_people,selectMap,new MyCheckBoxChangeListener());
        }
        return mAdapter;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener setOnRefreshListeners() {
        // No pull-to-refresh listener is supplied; the candidate list is loaded once from
        // initData.
        return null;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.str_add_report_docking));
        btnBack.setVisibility(View.VISIBLE);
        initRecycleViews(mRecyclerView);
    }

    @Override
    public void initData() {
        getLinkmanList();
    }

    /**
     * 获取可选择的联系人列表
     */
    private void getLinkmanList(){
        // Without a connection only a toast is shown: no loading dialog and no request.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            return;
        }
        showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));

        final HashMap<String, String> params = new HashMap<>();
        // Reads the project id from the stored current project, so a current project must already
        // be set in preferences.
        params.put("projectId",String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
        final String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportContact/selectContactsByProjectId");
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                // Failures while parsing the response or filling the adapter are caught and
                // reported as a data-exception toast.
                try {
                    if (response.isSuccess()) {
                        List<DockingPeopleBean> datas = (List<DockingPeopleBean>) RequestUtil.dateArrayJson(response.getDatas(), DockingPeopleBean.class);
                        // A null parse result counts as bad data; an empty list is accepted and
                        // simply adds no rows.
                        if (datas != null) {
                            mAdapter.addItems(datas);
                        } else {
                            ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                        }
                    } else {
                        // Error code "99999" suppresses the toast. Any other failure shows the
                        // server's message, or the generic load-failure text when that message is
                        // empty.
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
     * 保存选中的联系人
     */
    private void saveLinkman(){
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            return;
        }
        showLoadDialog(mContext, getString(R.string.str_loading_requesting));

        final HashMap<String, String> params = new HashMap<>();
        params.put("projectId",String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
        // For example, selecting ids 7 and 12 sends "7,12" or "12,7", depending on map iteration
        // order.
        params.put("xmContactIds",appendId());
        final String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportContact/save");
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                try {
                    if (response.isSuccess()) {
                        // The refresh event is posted after finish(); the post still runs because
                        // finish only schedules the activity's teardown.
                        ToastUtil.showSingletonToast(mContext,"操作成功");
                        finish();
                        EventBus.getDefault().post("refresh_reportdocking");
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

    private void initListener(){
        mAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<DockingPeopleBean>() {
            @Override
            public void onClick(View view, int postion, DockingPeopleBean model) {

            }

            @Override
            public void onItemClick(View view, int postion, DockingPeopleBean model) {
                // A click toggles the row: an already selected id is removed, otherwise the item
                // is added under its id. Then the count is refreshed and every row is rebound.
                if (selectMap.get(model.getId()) != null){
                    selectMap.remove(model.getId());
                }else{
                    selectMap.put(model.getId(),model);
                }
                tvNumber.setText(String.valueOf(selectMap.size()));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int postion, DockingPeopleBean model) {

            }
        });
    }

    /**
     * Joins the ids of all selected contacts with commas, using an empty buffer to mark the first
     * id so no leading comma is written. An empty selection yields an empty string, but onClick
     * never saves in that case.
     */
    private String appendId(){
        StringBuffer strId = new StringBuffer();
        for (String key : selectMap.keySet()){
            if ("".equals(strId.toString())){
                strId.append(selectMap.get(key).getId());
            }else{
                strId.append("," + selectMap.get(key).getId());
            }
        }
        return strId.toString();
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Saving only happens with at least one contact selected; otherwise a toast asks
                // for a selection and nothing is sent.
                if (selectMap.size() > 0){
                    saveLinkman();
                }else{
                    ToastUtil.showSingletonToast(mContext,"请至少选择一位");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The views are unbound after the base class's onDestroy has run.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Keeps selectMap in step with a row checkbox. It reads the row position from the checkbox
     * tag, fetches that item from the adapter, and adds or removes it by id. Unlike a row click,
     * it updates only the count and does not rebind rows.
     */
    private class MyCheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener{


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                // Checkboxes without a tag are ignored. A failure in the cast or the item lookup
                // is printed and swallowed, leaving the selection unchanged.
                if (buttonView.getTag() != null) {
                    Integer position = (Integer) buttonView.getTag();
                    DockingPeopleBean model = (DockingPeopleBean) mAdapter.getItem(position);

                    if (isChecked) {
                        selectMap.put(model.getId(),model);
                    } else {
                        selectMap.remove(model.getId());
                    }
                    tvNumber.setText(String.valueOf(selectMap.size()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
