package com.belrario.onsite.baobei.fragment;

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
import com.belrario.onsite.baobei.activity.BaoBeiMainActivity;
import com.belrario.onsite.baobei.adapter.BaobeiAdapter;
import com.belrario.onsite.seeconfirm.activity.BaobeiInValidActivity;
import com.belrario.onsite.seeconfirm.entities.BaobeiItemBean;
import com.belrario.onsite.seeconfirm.event.BaobeiValidSideslipEvent;
import com.belrario.onsite.seeconfirm.event.UpdateEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.onsite.widget.RecycleViewDivider;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 报备管理的一页：当前项目里某一状态（tab 下标 0 待确认、1 有效、2 无效、3 过保护）的报备，
 * 按 BaoBeiMainActivity 的关键字和侧滑筛选（派车/其他模板、车源状态、货源方）分页列出，每页 10 条。
 * 待确认的可判有效、判无效；有效的派车模板报备可发送派车信息；每条可复制、拨打或短信经纪人。
 * 任何一条被处理后都发 UpdateEvent(false)，四页（和首页的计数）一起重新加载。
 */
public abstract class BaobeiListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaobeiAdapter.OnItemButtonClickListener, BaobeiAdapter.MyButtonClickListener {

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
    private BaobeiAdapter<BaobeiItemBean> mAdapter;
    private LinearLayoutManager mLayoutManager;
    private MyDialog mPaicheDialog;
    private HashMap<String, String> mPostArgumentMap = new HashMap<>();
    private boolean isLoading = false;
    private int currentPage = 1;
    private int totalPage = 1;
    // 侧滑筛选，-1 为不限
    private int carInfoState = -1;
    private int templateType = -1;
    private int sourceType = -1;

    /**
     * 本页在 BaoBeiMainActivity 里的 tab 下标，也是所列报备的状态值。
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
        mAdapter = new BaobeiAdapter<>(getActivity());
        mAdapter.setPageType(BaobeiAdapter.PAGETYPE_CONFIRM + getTabIndex());
        mAdapter.setItemClickListener(this);
        mAdapter.setMyButtonClickListener(this);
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

    /**
     * 关键字变了或某条报备被处理了：从第一页重新加载。
     */
    public void onEvent(UpdateEvent event) {
        if (recyclerView != null) {
            requestData(true, event.isSearch());
        }
    }

    /**
     * 侧滑筛选确定或切换 tab：只有对应的那一页换上新的筛选并重新加载。
     */
    public void onEvent(BaobeiValidSideslipEvent event) {
        if (event.getTabIndex() == getTabIndex() && recyclerView != null) {
            carInfoState = event.getCarInfoState();
            templateType = event.getTemplateType();
            sourceType = event.getSourceType();
            requestData(true, true);
        }
    }

    @Override
    public void onRefresh() {
        requestData(true, false);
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
        String keywords = "";
        if (getActivity() instanceof BaoBeiMainActivity) {
            keywords = ((BaoBeiMainActivity) getActivity()).keywords;
        }
        mPostArgumentMap.put("projectId", "" + UserPreferenceUtils.getInstance(getActivity()).getCurrentProject().getProjectId());
        mPostArgumentMap.put("workerId", "" + UserPreferenceUtils.getInstance(getActivity()).getLoginBean().getWorkerId());
        mPostArgumentMap.put("keywords", keywords == null ? "" : keywords);
        mPostArgumentMap.put("status", "" + getTabIndex());
        putFilter("templateType", templateType);
        putFilter("carInfoState", carInfoState);
        putFilter("sourceType", sourceType);
        mPostArgumentMap.put("pageNo", "" + currentPage);
        mPostArgumentMap.put("pageSize", "10");
        String url = "https://i.onsite.example/zhuchang/v1/customer/list";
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
                        List<BaobeiItemBean> lists = RequestHelper.dataArrayJson(response.getDatas(), BaobeiItemBean.class);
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

    private void putFilter(String key, int value) {
        if (value != -1) {
            mPostArgumentMap.put(key, "" + value);
        } else {
            mPostArgumentMap.remove(key);
        }
    }

    /**
     * 判有效：customer/confirm valid=true，成功后所有列表刷新。
     */
    @Override
    public void onValidClick(View v, int postion) {
        if (postion < 0 || postion >= mAdapter.getmList().size()) {
            return;
        }
        confirmValid(this, mAdapter.getmList().get(postion));
    }

    /**
     * 判无效：填写原因的页面，提交成功后它发 UpdateEvent。
     */
    @Override
    public void onInValidClick(View v, int postion) {
        if (postion < 0 || postion >= mAdapter.getmList().size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), BaobeiInValidActivity.class);
        intent.putExtra("BaobeiItemBean", mAdapter.getmList().get(postion));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCopyClick(View v, int postion) {
        if (postion < 0 || postion >= mAdapter.getmList().size()) {
            return;
        }
        ((BaoBeiMainActivity) getActivity()).copy(getCopyText(mAdapter.getmList().get(postion)));
        ToastUtil.showSingletonToast(getActivity(), "客户信息复制成功");
    }

    /**
     * 派车模板的有效报备：填写派车信息后 customer/sendCarMsg。
     */
    @Override
    public void sendPaiCheInfo(View v, final BaobeiItemBean bean) {
        mPaicheDialog = new MyDialog(getActivity(), R.style.MyDialogStyle, MyDialog.TYPE_SEND_PAICHE_INFO, new MyDialog.PaicheClickListener() {
            @Override
            public void sendPaiCheInfo(String carInfo) {
                sendCarMsg(bean, carInfo);
            }
        });
        mPaicheDialog.show();
    }

    private void sendCarMsg(BaobeiItemBean bean, String carInfo) {
        showLoadDialog(getActivity(), getString(R.string.str_loading_requesting));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + bean.getId());
        map.put("projectId", "" + bean.getProjectId());
        map.put("carInfo", carInfo);
        String url = "https://i.onsite.example/zhuchang/v1/customer/sendCarMsg";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(getActivity(), url, map) {
            @Override
            public void _onError(Throwable e) {
                closeLoadDialog();
                if (!isAdded()) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getString(R.string.str_loadDataFail));
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                if (!isAdded()) {
                    return;
                }
                try {
                    if (response.isSuccess()) {
                        if (mPaicheDialog != null) {
                            mPaicheDialog.dismiss();
                        }
                        ToastUtil.showSingletonToast(getActivity(), "派车信息发送成功");
                        EventBus.getDefault().post(new UpdateEvent(false));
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

    /**
     * 判一条报备有效（customer/confirm valid=true）；成功时提示服务端的话并发 UpdateEvent(false)。
     */
    public static void confirmValid(final BaseFragment fragment, BaobeiItemBean bean) {
        fragment.showLoadDialog(fragment.getActivity(), fragment.getString(R.string.str_loading_requesting));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + bean.getId());
        map.put("projectId", "" + bean.getProjectId());
        map.put("valid", "true");
        String url = "https://i.onsite.example/zhuchang/v1/customer/confirm";
        RequestHelper.OkHttpNoteApi(fragment.getClass().getName(), url, map, new FastJsonCallback(fragment.getActivity(), url, map) {
            @Override
            public void _onError(Throwable e) {
                fragment.closeLoadDialog();
                if (!fragment.isAdded()) {
                    return;
                }
                ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.str_loadDataFail));
            }

            @Override
            public void onResponse(HttpRes response) {
                fragment.closeLoadDialog();
                if (!fragment.isAdded()) {
                    return;
                }
                try {
                    if (response.isSuccess()) {
                        ToastUtil.showSingletonToast(fragment.getActivity(), TextUtils.isEmpty(response.getErrorMsg()) ? "报备已确认有效" : response.getErrorMsg());
                        EventBus.getDefault().post(new UpdateEvent(false));
                    } else if (!response.getErrorCode().equals("99999")) {
                        ToastUtil.showToast(fragment.getActivity(), TextUtils.isEmpty(response.getErrorMsg()) ? fragment.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.str_data_exception));
                }
            }
        });
    }

    /**
     * 复制的文字：每个报备字段一行“名称：值”；没有字段时是“姓名(手机号)”。
     */
    public static String getCopyText(BaobeiItemBean bean) {
        StringBuilder sb = new StringBuilder();
        if (bean.getReportFieldList() != null && bean.getReportFieldList().size() > 0) {
            for (BaobeiItemBean.ReportFieldListBean field : bean.getReportFieldList()) {
                sb.append(field.getName()).append("：").append(field.getValue()).append("\n");
            }
        } else {
            sb.append(bean.getCustomerName()).append("(").append(bean.getCustomerMobile()).append(")");
        }
        return sb.toString();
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
