/*
 * Shows the current project's discount schemes in a pull-to-refresh list, where a tap opens a
 * scheme's details and a long press offers to delete it. Loading always goes through the refresh
 * indicator: initData, or a matching EventBus string, posts setRefreshing(true) on the layout, and
 * the list request itself is only sent from the refresh listener's onRefresh, which calls
 * getDiscountSchemeList. That method's callback hands parsed items to the adapter and stops the
 * indicator. ButterKnife fills the view fields in onViewCreated and clears them in onDestroyView,
 * so the callbacks null-check swipeToLoadLayout before using it, while the root view and adapter
 * are kept in fields and reused when the view is recreated.
 */
package com.belrario.onsite.projectinfo.fragment;

import android.content.Intent;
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
import com.belrario.mobile.datastatistics.DSAgent;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.projectinfo.activity.DiscountDetailsActivity;
import com.belrario.onsite.projectinfo.adapter.DiscountSchemeAdapter;
import com.belrario.onsite.projectinfo.entities.DiscountBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.LazyBaseListFragment;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscountSchemeFragment extends LazyBaseListFragment {
    /**
     * Shared instance handed out by getInstance; onDestroy clears it so the next call builds a
     * fresh fragment.
     */
    private static DiscountSchemeFragment discountSchemeFragment = null;
    /**
     * Root view kept across view recreation so onCreateView can return the same hierarchy instead
     * of inflating again.
     */
    private View mView;
    @Bind(R.id.swipe_target) RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    private DiscountSchemeAdapter mAdapter;
    /**
     * Backing list given to the adapter when setAdapter first creates it.
     */
    private List<DiscountBean> dataList = new ArrayList<>();
    private MyDialog myDialog;
    private Intent intent;
    /**
     * Set after the first load that yields a non-null list; initData only starts a refresh while
     * this is still false.
     */
    private boolean isLoad = false;
    public static final String REFRESH_DISCOUNTSCHEME = "refresh_discountscheme";

    private final String TAG = this.getClass().getName();

    public static DiscountSchemeFragment getInstance() {
        if(discountSchemeFragment == null) {
            discountSchemeFragment = new DiscountSchemeFragment();
        }
        return discountSchemeFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(discountSchemeFragment != null) {
            discountSchemeFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout; later calls reuse mView.
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_zc_common_notitle_refresh_recyclerview, container, false);
        } else {
            // A reused view may still be attached to its old parent, and Android will not add a
            // view that already has a parent, so all of that parent's children are removed before
            // it is returned.
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeAllViews();
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills mRecyclerView and swipeToLoadLayout, which initView and the refresh code read.
        ButterKnife.bind(this, view);
        // Lets onEvent receive posted strings while the view exists; onDestroyView undoes this so
        // each register is paired with one unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, both view fields are null, which is why the network callbacks check
        // swipeToLoadLayout for null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // mContext is set here and used by every later toast, request, dialog and intent.
        mContext = getActivity();
        initRecycleViews(mRecyclerView);
        SwipeToLoadLayoutUtil.getInstance().changeStyle(swipeToLoadLayout);
        SwipeToLoadLayoutUtil.getInstance().changeHeader(mContext, swipeToLoadLayout);
        // initListener calls mAdapter.setOnItemClickListener, so setAdapter must already have
        // created the adapter or this throws a NullPointerException.
        initListener();
    }

    @Override
    public void initData() {
        // Only auto-refreshes until a load has succeeded; after that a refresh needs a pull or a
        // refresh event.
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

    /**
     * Fetches the discount list for the current project and hands it to the adapter; its only
     * caller is the refresh listener's onRefresh.
     */
    private void getDiscountSchemeList() {
        // With no connection a toast is shown, the indicator stops and no request is sent.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            swipeToLoadLayout.setRefreshing(false);
        } else {
            HashMap<String, String> params = new HashMap<>();
            // The project id comes from the stored current project and is sent as its string form.
            params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));
            String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/discount/list");
            RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
                @Override
                public void _onError(Throwable e) {
                    // The failure toast always shows; the indicator is stopped only if the view is
                    // still bound.
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onResponse(HttpRes response) {
                    try {
                        if (response.isSuccess()) {
                            // Parses the response's data array into DiscountBean objects; a null
                            // result is reported with the data-exception toast instead of touching
                            // the adapter.
                            List<DiscountBean> datas = (List<DiscountBean>) RequestUtil.dateArrayJson(response.getDatas(), DiscountBean.class);
                            if (datas != null) {
                                // Marks the list as loaded so initData no longer auto-refreshes.
                                mAdapter.addItems(datas);
                                isLoad = true;
                            } else {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                            }
                        } else {
                            // Error code 99999 shows no toast; any other code shows the server
                            // message, or the generic load-failure text when that message is
                            // empty. A null error code throws here and ends in the catch below.
                            if (!response.getErrorCode().equals("99999")) {
                                String msg = TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg();
                                ToastUtil.showToast(mContext, msg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while parsing or handling the response is reported as a
                        // data exception.
                        ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                    } finally {
                        // Runs on every response path, including parse exceptions, so the refresh
                        // indicator always stops while the view is still bound.
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }
                }
            });
        }
    }

    private void initListener() {
        // One listener carries all three item callbacks; only onItemClick and onItemLongClick act.
        mAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<DiscountBean>() {
            @Override
            public void onItemClick(View view, int position, DiscountBean model) {
                // Records a statistics event before opening the details screen.
                DSAgent.onEvent("A83901184", "");
                intent = new Intent(mContext, DiscountDetailsActivity.class);
                // The scheme's id is passed under the extra key discountId.
                intent.putExtra("discountId", model.getId());
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int position, DiscountBean model) {

            }

            @Override
            public void onItemLongClick(View view, int position, DiscountBean model) {
                // A long press asks for confirmation before deleting; position is the row index at
                // the moment of the press.
                showDelDiscountDialog(model, position);
            }
        });
        // This listener is what turns a refresh into a call to getDiscountSchemeList.
        swipeToLoadLayout.setOnRefreshListener(new MySwipeToLoadLayoutListener());
    }

    /**
     * Builds a new confirmation dialog on each long press and stores it in myDialog, which the
     * confirm click then dismisses.
     */
    private void showDelDiscountDialog(DiscountBean model, final int position) {
        myDialog = new MyDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // The id is sent as a string; position tells the adapter which row to drop once
                // the server confirms.
                delDiscountDialog(String.valueOf(model.getId()), position);
            }
        }, R.style.MyDialogStyle, 73, getString(R.string.str_del_discount_prompt));
        myDialog.show();
    }

    /**
     * Sends a delete request for one scheme and removes its row on success; a loading dialog
     * covers the request and is closed on every outcome.
     */
    private void delDiscountDialog(String discountId, final int position) {
        // Without a connection only a toast is shown; no loading dialog was opened, so none needs
        // closing.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
        } else {
            showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));
            HashMap<String, String> params = new HashMap<>();
            params.put("discountId", String.valueOf(discountId));
            String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/discount/delete");
            RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {
                @Override
                public void _onError(Throwable e) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                    // Closes the loading dialog opened before the request.
                    closeLoadDialog();
                }

                @Override
                public void onResponse(HttpRes response) {
                    try {
                        if (response.isSuccess()) {
                            ToastUtil.showSingletonToast(mContext, "删除成功");
                            // The row is removed from the adapter locally; the list is not
                            // reloaded.
                            mAdapter.remove(position, position);
                        } else {
                            // Same rule as the list load: code 99999 is silent, others show the
                            // server message or the generic failure text.
                            if (!response.getErrorCode().equals("99999")) {
                                String msg = TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg();
                                ToastUtil.showToast(mContext, msg);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                    } finally {
                        // Runs after success, server error or exception, so the loading dialog is
                        // closed once any response arrives.
                        closeLoadDialog();
                    }
                }
            });
        }
    }

    // EventBus callback: reloads the list when a refresh is requested
    public void onEvent(String type) {
        // Any other string is ignored; a match posts setRefreshing(true) like initData does, but
        // without checking isLoad, so it reloads even after a successful load.
        if(type.equals(REFRESH_DISCOUNTSCHEME)) {
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    protected BaseRecycleViewAdapter setAdapter() {
        // Created once and reused, so the same adapter and dataList survive view recreation.
        if(mAdapter == null) {
            mAdapter = new DiscountSchemeAdapter(mContext, dataList, R.layout.item_discount);
        }
        return mAdapter;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener setOnRefreshListeners() {
        // No SwipeRefreshLayout listener is supplied; refreshing here runs through the
        // SwipeToLoadLayout listener set in initListener.
        return null;
    }

    /**
     * Bridges SwipeToLoadLayout callbacks to this fragment by reading the outer swipeToLoadLayout
     * field, so it works only while the view is bound.
     */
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
            // A zero delay still defers the request to a later pass of the message queue, so it
            // starts after the library's refresh callback has returned.
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDiscountSchemeList();
                }
            }, 0);
        }
    }

}
