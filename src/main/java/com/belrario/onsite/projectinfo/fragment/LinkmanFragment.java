/*
 * Lists the contacts found in the current project's detail data in a pull-to-refresh list and lets
 * the phone icon on a row start a call. A load is only sent from the refresh listener: initData
 * posts setRefreshing(true) until one load has succeeded, and onRefresh calls getLinkmanList,
 * whose callback parses the project detail, hands its contacts to the adapter and stops the
 * indicator. ButterKnife fills the view fields in onViewCreated and clears them in onDestroyView,
 * and both network callbacks return early once swipeToLoadLayout is null. The root view and
 * adapter are kept in fields and reused across view recreation.
 */
package com.belrario.onsite.projectinfo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belrario.buildingcircle.utils.SwipeToLoadLayoutUtil;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.projectinfo.adapter.LinkmanAdapter;
import com.belrario.onsite.projectinfo.entities.ProjectInfoBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.LazyBaseListFragment;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LinkmanFragment extends LazyBaseListFragment {
    /**
     * Shared instance from getInstance; cleared in onDestroy so a later call creates a new
     * fragment.
     */
    private static LinkmanFragment linkmanFragment = null;
    /**
     * Root view kept so onCreateView can return the same hierarchy when the view is recreated.
     */
    private View mView;
    @Bind(R.id.swipe_target) RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    private LinkmanAdapter mAdapter;
    /**
     * Backing list handed to LinkmanAdapter when setAdapter first creates it.
     */
    private List<ProjectInfoBean.ContactsEntity> dataList = new ArrayList<>();
    private final String TAG = this.getClass().getName();
    /**
     * Becomes true after the first load that yields a contacts list; initData only auto-refreshes
     * while it is false.
     */
    private boolean isLoad = false;

    public static LinkmanFragment getInstance() {
        if(linkmanFragment == null) {
            linkmanFragment = new LinkmanFragment();
        }
        return linkmanFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(linkmanFragment != null) {
            linkmanFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_zc_common_notitle_refresh_recyclerview, container, false);
        } else {
            // A reused root may still sit in its old parent, and Android will not add a view that
            // has a parent, so all of that parent's children are removed first.
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeAllViews();
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills mRecyclerView and swipeToLoadLayout, which initView and the network callbacks
        // read.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets both view fields to null, which the early returns in the network callbacks rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public void initView(View view) {
        // mContext is set here and used by every later toast, request and call intent.
        mContext = getActivity();
        initRecycleViews(mRecyclerView);
        SwipeToLoadLayoutUtil.getInstance().changeStyle(swipeToLoadLayout);
        SwipeToLoadLayoutUtil.getInstance().changeHeader(mContext, swipeToLoadLayout);
        // initListener calls mAdapter.setOnItemClickListener, so setAdapter must have created the
        // adapter before this runs.
        initListener();
    }

    @Override
    public void initData() {
        if(!isLoad) {
            // Posted so setRefreshing runs from the layout's message queue after the current pass
            // rather than directly inside initData.
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<ProjectInfoBean.ContactsEntity>() {
            @Override
            public void onItemClick(View view, int position, ProjectInfoBean.ContactsEntity model) {

            }

            @Override
            public void onClick(View view, int position, ProjectInfoBean.ContactsEntity model) {
                // Only clicks on the phone icon are handled; any other view id falls out of the
                // switch.
                switch (view.getId()) {
                    case R.id.iv_phone:
                        String phoneNum = model.getPhone();
                        // A call is attempted only for a non-null number that is not blank after
                        // trimming; otherwise control falls through to the no-number toast. For
                        // example a phone of "  " trims to "" and shows that toast.
                        if (phoneNum != null) {
                            try {
                                if (!phoneNum.trim().equals("")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    // The untrimmed number is what goes into the tel: URI.
                                    intent.setData(Uri.parse("tel:" + phoneNum));
                                    // ACTION_CALL dials directly and needs the CALL_PHONE
                                    // permission; if starting it throws, the catch shows the
                                    // permission-disabled toast instead.
                                    mContext.startActivity(intent);
                                    // Leaving the switch here skips the no-number toast after a
                                    // call has started.
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showSingletonToast(mContext, "您已禁用APP打电话，请在手机应用权限管理中重新打开");
                                break;
                            }
                        }
                        try {
                            // Reached only when the number is null or blank.
                            ToastUtil.showSingletonToast(mContext, "无此经纪人联系电话");
                        } catch (Exception e) {
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position, ProjectInfoBean.ContactsEntity model) {

            }
        });
        swipeToLoadLayout.setOnRefreshListener(new MySwipeToLoadLayoutListener());
    }

    /**
     * Requests the current project's detail and shows its contacts; its only caller is the refresh
     * listener's onRefresh.
     */
    private void getLinkmanList() {
        // With no connection a toast is shown, the indicator stops and no request is sent.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            swipeToLoadLayout.setRefreshing(false);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
            String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/project/detail");
            RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
                @Override
                public void _onError(Throwable e) {
                    // If the view was destroyed before the failure arrived, nothing is shown.
                    if (swipeToLoadLayout == null) {
                        return;
                    }
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                    swipeToLoadLayout.setRefreshing(false);
                }

                @Override
                public void onResponse(HttpRes response) {
                    // A response arriving after onDestroyView is dropped, so the finally block
                    // below never touches a null layout.
                    if (swipeToLoadLayout == null) {
                        return;
                    }
                    try {
                        if (response.isSuccess()) {
                            // The response holds a single project object, parsed with dataJson
                            // from getData rather than as an array.
                            ProjectInfoBean datas = (ProjectInfoBean) RequestUtil.dataJson(response.getData(), ProjectInfoBean.class);
                            if (datas != null) {
                                // A null project or a null contacts list both show the
                                // data-exception toast; only a non-null list reaches the adapter
                                // and sets isLoad.
                                List<ProjectInfoBean.ContactsEntity> contacts = datas.getContacts();
                                if(contacts != null) {
                                    mAdapter.addItems(contacts);
                                    isLoad = true;
                                } else {
                                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                                }

                            } else {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                            }
                        } else {
                            // Error code 99999 shows no toast; any other code shows the server
                            // message, or the generic load-failure text when that message is
                            // empty.
                            if (!response.getErrorCode().equals("99999")) {
                                String msg = TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg();
                                ToastUtil.showToast(mContext, msg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                    } finally {
                        // Stops the indicator after success, server error or exception; the early
                        // return above ensures the layout is still bound.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    @Override
    protected BaseRecycleViewAdapter setAdapter() {
        // Created once and reused, so the same adapter and dataList survive view recreation.
        if(mAdapter == null) {
            mAdapter = new LinkmanAdapter(mContext, dataList, R.layout.item_linkman);
        }
        return mAdapter;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener setOnRefreshListeners() {
        // No SwipeRefreshLayout listener is supplied; refreshing runs through the
        // SwipeToLoadLayout listener set in initListener.
        return null;
    }

    private class MySwipeToLoadLayoutListener implements OnRefreshListener, OnLoadMoreListener {

        @Override
        public void onLoadMore() {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 0);
        }

        @Override
        public void onRefresh() {
            // A zero delay still defers the request to a later pass of the message queue, after
            // the library's refresh callback returns.
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLinkmanList();
                }
            }, 0);
        }
    }
}
