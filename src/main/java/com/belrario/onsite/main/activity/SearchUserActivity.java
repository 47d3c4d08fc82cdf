/*
 * Lets the user search the current project's customers as they type, and opens the page that
 * matches a chosen result's status. Each change that leaves the box non-blank sends a search
 * request through RequestHelper. The reply fills mSearchListBeans and the adapter only if the box
 * still holds the text that was sent. A tap on a row reads the row's status code, maps it to a
 * target activity and extra, starts it, and then finishes this screen. whereComeFrom, read from
 * the launching intent, both filters the search request and picks the target page for some
 * statuses.
 */
package com.belrario.onsite.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.baobei.activity.BaoBeiMainActivity;
import com.belrario.onsite.checkorder.activity.CheckOrderListActivity;
import com.belrario.onsite.main.adapter.SearchListAdapter;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.main.entities.SearchListBean;
import com.belrario.onsite.main.event.HiddenSearchViewEvent;
import com.belrario.onsite.main.event.SearchUserEvent;
import com.belrario.onsite.refund.avtivity.RefundManagerListActivity;
import com.belrario.onsite.seeconfirm.activity.SeeConfirmActivity;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchUserActivity extends BaseActivity {

    @Bind(R.id.lv_listview)
    ListView lvListview;
    @Bind(R.id.iv_close_common)
    ImageView ivClose;
    @Bind(R.id.ed_search_common)
    EditText edSearch;
    @Bind(R.id.tv_right_common)
    TextView tvRight;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Launch context read from the "whereComeFrom" extra, 0 when absent; a nonzero value is sent
     * as the request's status filter, and 102 changes the target page for statuses 0 to 4, 11 and
     * 12.
     */
    private int whereComeFrom;

    private SearchListAdapter mSearchListAdapter;
    /**
     * Rows behind the list, indexed by the click position in onItemClick; replaced as a whole on
     * each matching non-empty reply.
     */
    private List<SearchListBean> mSearchListBeans = new ArrayList<>();
    /**
     * Current project read once in initView; requestData sends its id with every request.
     */
    private ProjectListBean mProjectListBean;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_search, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        initView();
        // Posted on the default EventBus each time this screen is created, after the views are
        // bound.
        EventBus.getDefault().post(new HiddenSearchViewEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field references set by ButterKnife.bind in onCreate.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_nodata, R.id.tv_right_common})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nodata:
                // tvNodata doubles as a tap target: at alpha 0 no "no data" message is shown and a
                // tap closes the screen with a fade; at alpha 1 the message is shown and the tap
                // is ignored.
                if (tvNodata.getAlpha() == 0) {
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            case R.id.tv_right_common:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_close_common)
    public void onClose() {
        // Clearing the text triggers afterTextChanged with an empty value, which also hides the
        // list and the message.
        edSearch.setText("");
        ivClose.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        mProjectListBean = UserPreferenceUtils.getInstance(this).getCurrentProject();
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.str_btn_cancel));
        whereComeFrom = getIntent().getIntExtra("whereComeFrom", 0);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text sends no request; non-blank text is sent
                // untrimmed, e.g. " 138" is searched as " 138", and onResponse later compares it
                // against the untrimmed box text.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    ivClose.setVisibility(View.VISIBLE);
                    requestData(s.toString());
                } else {
                    ivClose.setVisibility(View.INVISIBLE);
                    // Only the backing list is cleared; the adapter keeps its rows, but the list
                    // view is hidden, so they are not shown until the next matching reply replaces
                    // them.
                    mSearchListBeans.clear();
                    tvNodata.setAlpha(0);
                    lvListview.setVisibility(View.GONE);
                }
            }
        });
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes mSearchListBeans, which holds the same rows last passed to the
                // adapter.
                final SearchListBean bean = mSearchListBeans.get(i);
                int type = -1;
                try {
                    // A missing or non-numeric status ends up as -1 and falls to the default case,
                    // which shows a toast.
                    type = Integer.valueOf(bean.getFullStatus().getValue());
                } catch (Exception e) {
                    type = -1;
                }

                switch (type) {
                    // Status 4 is passed on as type 3, e.g. to BaoBeiMainActivity with "type" 3,
                    // because the case falls through into the group below.
                    case 4:
                        // status 4 is opened as status 3
                        type = 3;
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 11:
                    case 12:
                        // For 101 and for any launch value other than 102, types below 10 open
                        // BaoBeiMainActivity and 11 or 12 open SeeConfirmActivity, with the type
                        // as "type"; 102 sends every type in this group to CheckOrderListActivity
                        // as "orderStatus".
                        if (whereComeFrom == 101) {
                            Intent intent = new Intent();
                            if (type < 10) {
                                intent.setClass(SearchUserActivity.this, BaoBeiMainActivity.class);
                            } else {
                                intent.setClass(SearchUserActivity.this, SeeConfirmActivity.class);
                            }
                            intent.putExtra("type", type);
                            intent.putExtra("keywords", bean.getCustomerMobile());// 客户电话
                            startActivity(intent);
                        } else if (whereComeFrom == 102) {
                            Intent intent = new Intent();
                            intent.setClass(SearchUserActivity.this, CheckOrderListActivity.class);
                            intent.putExtra("keywords", bean.getCustomerMobile());// 客户电话
                            intent.putExtra("orderStatus", type);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            if (type < 10) {
                                intent.setClass(SearchUserActivity.this, BaoBeiMainActivity.class);
                            } else {
                                intent.setClass(SearchUserActivity.this, SeeConfirmActivity.class);
                            }
                            intent.putExtra("type", type);
                            intent.putExtra("keywords", bean.getCustomerMobile());// 客户电话
                            startActivity(intent);
                        }
                        break;
                    case 13:
                    case 14:
                        // With type 13 or 14 the type < 10 test is false, so these open
                        // SeeConfirmActivity.
                        Intent intent = new Intent();
                        if (type < 10) {
                            intent.setClass(SearchUserActivity.this, BaoBeiMainActivity.class);
                        } else {
                            intent.setClass(SearchUserActivity.this, SeeConfirmActivity.class);
                        }
                        intent.putExtra("type", type);
                        intent.putExtra("keywords", bean.getCustomerMobile());// 客户电话
                        startActivity(intent);
                        break;
                    case 21:
                    case 22:
                    case 23:
                        // Statuses 21 to 23 go to CheckOrderListActivity whatever whereComeFrom
                        // is.
                        Intent intent1 = new Intent();
                        intent1.setClass(SearchUserActivity.this, CheckOrderListActivity.class);
                        intent1.putExtra("keywords", bean.getCustomerMobile());// 客户电话
                        intent1.putExtra("orderStatus", type);
                        startActivity(intent1);
                        break;
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        // Statuses 31 to 34 open RefundManagerListActivity with the code under the
                        // "status" key.
                        Intent intent2 = new Intent();
                        intent2.setClass(SearchUserActivity.this, RefundManagerListActivity.class);
                        intent2.putExtra("keywords", bean.getCustomerMobile());// 客户电话
                        intent2.putExtra("status", type);
                        startActivity(intent2);
                        break;
                    default:
                        ToastUtil.showSingletonToast(SearchUserActivity.this, "此条消息不在已知类型当中，无法进入相关页面");
                        break;
                }

                // The screen closes after every tap, including unknown statuses where only the
                // toast is shown.
                finish();
            }
        });
    }

    /**
     * Sends one search request per call; earlier requests are not cancelled, so replies can arrive
     * out of order, and onResponse filters them by the text they were sent for.
     */
    private void requestData(final String context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("projectId", "" + mProjectListBean.getProjectId());
        map.put("workerId", UserPreferenceUtils.getInstance(this).getLoginBean().getWorkerId());
        map.put("keywords", context);
        // A nonzero launch value is forwarded as "status"; the default 0 sends no status filter.
        if (whereComeFrom != 0) {
            map.put("status", "" + whereComeFrom);
        }
        String url = "https://api.example/zhuchang/v1/customer/search";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(mContext, url, map) {
            @Override
            public void onResponse(HttpRes response) {
                try {
                    // If the box was cleared while the request was pending, the results stay
                    // hidden whatever the reply holds.
                    if (TextUtils.isEmpty(edSearch.getText().toString().trim())) {
                        tvNodata.setAlpha(0);
                        lvListview.setVisibility(View.GONE);
                    } else if (!context.equals(edSearch.getText().toString())) {
                        // This reply is for an earlier text; the reply for the current text updates the list.
                    } else {
                        if (response.isSuccess()) {
                            List<SearchListBean> beans = (List<SearchListBean>) RequestHelper.dataArrayJson(response.getDatas(), SearchListBean.class);
                            if (beans != null && beans.size() > 0) {
                                tvNodata.setAlpha(0);
                                lvListview.setVisibility(View.VISIBLE);
                                mSearchListBeans.clear();
                                mSearchListBeans.addAll(beans);
                                // The adapter is created and attached on the first non-empty reply
                                // only; later replies just hand it the new rows.
                                if (mSearchListAdapter == null) {
                                    mSearchListAdapter = new SearchListAdapter(SearchUserActivity.this);
                                    lvListview.setAdapter(mSearchListAdapter);
                                }
                                mSearchListAdapter.setData(beans);
                            } else {
                                // An empty list and a failed reply both show the "no data" message
                                // (alpha 1), which also turns off tap-to-close on tvNodata.
                                tvNodata.setAlpha(1);
                                lvListview.setVisibility(View.GONE);
                            }
                        } else {
                            tvNodata.setAlpha(1);
                            lvListview.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    // Any exception while handling the reply, including a parse error, is logged
                    // and reported with a data-exception toast; the list state stays as it was.
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }

            @Override
            public void _onError(Throwable e) {
                // Network failures show a load-failure toast and leave the current list as it is.
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

        });
    }

    public void onEvent(SearchUserEvent event) {
    }

}
