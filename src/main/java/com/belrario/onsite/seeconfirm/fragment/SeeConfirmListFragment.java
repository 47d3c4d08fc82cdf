package com.belrario.onsite.seeconfirm.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.base.activity.BaseFragment;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.baobei.fragment.BaobeiListFragment;
import com.belrario.onsite.seeconfirm.activity.BaobeiInValidActivity;
import com.belrario.onsite.seeconfirm.activity.InValidActivity;
import com.belrario.onsite.seeconfirm.activity.SeeConfirmActivity;
import com.belrario.onsite.seeconfirm.activity.ValidActivity;
import com.belrario.onsite.seeconfirm.adapter.SeeConfirmAdapter;
import com.belrario.onsite.seeconfirm.entities.BaobeiItemBean;
import com.belrario.onsite.seeconfirm.entities.ConfirmItemBean;
import com.belrario.onsite.seeconfirm.event.UpdateEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.RecycleViewDivider;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SeeConfirmActivity 的一页（tab 下标 0 待确认、1 有效、2 无效、3 过保护）。页面 type 11-14 时列带看记录
 * （seeRecord/list，状态 11+下标），待确认的可去确认有效（ValidActivity）或无效（InValidActivity）；
 * type 0-3 时列报备（customer/list，状态即下标），待确认的可判有效、判无效，可复制。
 * 按页面的关键字分页，每页 10 条；收到 UpdateEvent 从第一页重新加载。
 */
public abstract class SeeConfirmListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        SeeConfirmAdapter.OnItemButtonClickListener {

    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.pb_wait)
    ProgressBar pbWait;
    @Bind(R.id.nodatalayout)
    RelativeLayout nodatalayout;
    @Bind(R.id.nodataImage)
    ImageView nodataImage;
    @Bind(R.id.nodatatips)
    TextView nodatatips;

    private final String TAG = getClass().getName();
    private SeeConfirmAdapter<Object> mAdapter;
    private LinearLayoutManager mLayoutManager;
    private HashMap<String, String> mPostArgumentMap = new HashMap<>();
    private boolean isLoading = false;
    private int currentPage = 1;
    private int totalPage = 1;

    /**
     * 本页在 SeeConfirmActivity 里的 tab 下标。
     */
    protected abstract int getTabIndex();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_list, container, false);
        ButterKnife.bind(this, view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, CommonUtils.dip2px(getActivity(), 10), getResources().getColor(R.color.activity_bg)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new SeeConfirmAdapter<>(getActivity());
        mAdapter.setPageType(SeeConfirmAdapter.PAGETYPE_CONFIRM + getTabIndex());
        mAdapter.setItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new ListScrollListener());
        swipeRefreshWidget.setOnRefreshListener(this);
        requestData(true, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(UpdateEvent event) {
        if (recyclerView != null) {
            requestData(true, event.isSearch());
        }
    }

    @Override
    public void onRefresh() {
        requestData(true, false);
    }

    /**
     * 页面 type 0-3 列报备，否则列带看。
     */
    private boolean isBaobei() {
        return getActivity() instanceof SeeConfirmActivity && ((SeeConfirmActivity) getActivity()).type < 10;
    }

    private void requestData(final boolean isRefresh, boolean isSearch) {
        if (isRefresh) {
            currentPage = 1;
            if (!swipeRefreshWidget.isRefreshing()) {
                if (isSearch) {
                    showLoadDialog(getActivity(), getString(R.string.str_loading_requesting));
                } else {
                    pbWait.setVisibility(View.VISIBLE);
                }
            }
        }
        isLoading = true;
        final boolean isBaobei = isBaobei();
        String keywords = null;
        if (getActivity() instanceof SeeConfirmActivity) {
            keywords = ((SeeConfirmActivity) getActivity()).keywords;
        }
        mPostArgumentMap.put("projectId", "" + UserPreferenceUtils.getInstance(getActivity()).getCurrentProject().getProjectId());
        mPostArgumentMap.put("workerId", "" + UserPreferenceUtils.getInstance(getActivity()).getLoginBean().getWorkerId());
        mPostArgumentMap.put("keywords", keywords == null ? "" : keywords);
        mPostArgumentMap.put("status", "" + (isBaobei ? getTabIndex() : SeeConfirmAdapter.PAGETYPE_CONFIRM + getTabIndex()));
        mPostArgumentMap.put("pageNo", "" + currentPage);
        mPostArgumentMap.put("pageSize", "10");
        String url = isBaobei ? "https://i.onsite.example/zhuchang/v1/customer/list"
                : "https://onsite-api.example/zhuchang/v1/seeRecord/list";
        RequestHelper.OkHttpNoteApi(TAG, url, mPostArgumentMap, new FastJsonCallback(getActivity(), url, mPostArgumentMap) {
            @Override
            public void _onError(Throwable e) {
                isLoading = false;
                if (!isAdded()) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getString(R.string.str_loadDataFail));
                closeLoadDialog();
                pbWait.setVisibility(View.GONE);
                swipeRefreshWidget.setRefreshing(false);
            }

            @Override
            public void onResponse(HttpRes response) {
                isLoading = false;
                if (!isAdded() || recyclerView == null) {
                    return;
                }
                try {
                    closeLoadDialog();
                    pbWait.setVisibility(View.GONE);
                    swipeRefreshWidget.setRefreshing(false);
                    if (response.isSuccess()) {
                        totalPage = response.getTotalPage();
                        currentPage = response.getCurrentPage();
                        mAdapter.setIsEndPage(currentPage >= totalPage);
                        List<Object> lists = new ArrayList<>();
                        List<?> datas = isBaobei ? RequestHelper.dataArrayJson(response.getDatas(), BaobeiItemBean.class)
                                : RequestHelper.dataArrayJson(response.getDatas(), ConfirmItemBean.class);
                        if (datas != null) {
                            lists.addAll(datas);
                        }
                        mAdapter.addItems(lists, isRefresh);
                        if (mAdapter.getmList().size() > 0) {
                            nodatalayout.setVisibility(View.GONE);
                        } else {
                            nodatalayout.setVisibility(View.VISIBLE);
                            nodatatips.setText("暂时没有数据");
                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.no_data_tips);
                            nodataImage.setImageDrawable(drawable);
                        }
                    } else if (!response.getErrorCode().equals("99999")) {
                        ToastUtil.showToast(getActivity(), TextUtils.isEmpty(response.getErrorMsg()) ? getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), getString(R.string.str_data_exception));
                }
            }
        });
    }

    private Object itemAt(int position) {
        if (position < 0 || position >= mAdapter.getmList().size()) {
            return null;
        }
        return mAdapter.getmList().get(position);
    }

    @Override
    public void onValidClick(View view, int position) {
        Object item = itemAt(position);
        if (item instanceof ConfirmItemBean) {
            Intent intent = new Intent(getActivity(), ValidActivity.class);
            intent.putExtra("ConfirmItemBean", (ConfirmItemBean) item);
            startActivityForResult(intent, 1);
        } else if (item instanceof BaobeiItemBean) {
            BaobeiListFragment.confirmValid(this, (BaobeiItemBean) item);
        }
    }

    @Override
    public void onInValidClick(View view, int position) {
        Object item = itemAt(position);
        if (item instanceof ConfirmItemBean) {
            Intent intent = new Intent(getActivity(), InValidActivity.class);
            intent.putExtra("ConfirmItemBean", (ConfirmItemBean) item);
            startActivityForResult(intent, 1);
        } else if (item instanceof BaobeiItemBean) {
            Intent intent = new Intent(getActivity(), BaobeiInValidActivity.class);
            intent.putExtra("BaobeiItemBean", (BaobeiItemBean) item);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onCopyClick(View view, int position) {
        Object item = itemAt(position);
        if (item instanceof BaobeiItemBean) {
            ((SeeConfirmActivity) getActivity()).copy(BaobeiListFragment.getCopyText((BaobeiItemBean) item));
            ToastUtil.showSingletonToast(getActivity(), "客户信息复制成功");
        }
    }

    /**
     * 滑到最后一条时加载下一页。
     */
    class ListScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstItems = mLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading && mAdapter.getmList().size() > 0 && (firstItems + visibleItemCount >= totalItemCount)) {
                if (currentPage < totalPage) {
                    isLoading = true;
                    currentPage = currentPage + 1;
                    requestData(false, false);
                }
            }
        }
    }
}
