/*
 * Supplies the record list pages of SeeConfirmActivity. It builds one SeeConfirmAdapter per view
 * and decides, from the host activity's type, whether to request report records or see records.
 * Each page is parsed into the matching bean class. Item buttons come back from the adapter as
 * positions, which itemAt turns into beans, and the bean's class, not the page type, then chooses
 * the action. Confirm and invalid screens are started with request code 1.
 */
package com.belrario.onsite.seeconfirm.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrario.entity.HttpRes;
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
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SeeConfirmActivity 的一页（tab 下标 0 待确认、1 有效、2 无效、3 过保护）。页面 type 11-14 时列带看记录
 * （seeRecord/list，状态 11+下标），待确认的可去确认有效（ValidActivity）或无效（InValidActivity）；
 * type 0-3 时列报备（customer/list，状态即下标），待确认的可判有效、判无效，可复制。
 * 按页面的关键字分页，每页 10 条；收到 UpdateEvent 从第一页重新加载。
 */
public abstract class SeeConfirmListFragment extends RecordListFragment implements SeeConfirmAdapter.OnItemButtonClickListener {

    /**
     * Replaced each time createAdapter runs; loadedCount and itemAt read whichever adapter is
     * current.
     */
    private SeeConfirmAdapter<Object> mAdapter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SeeConfirmAdapter<>(getActivity());
        // Page type is the adapter's confirm constant plus the tab index, the same offset used for
        // the see-record status below.
        mAdapter.setPageType(SeeConfirmAdapter.PAGETYPE_CONFIRM + getTabIndex());
        mAdapter.setItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected int loadedCount() {
        return mAdapter.getmList().size();
    }

    /**
     * 页面 type 0-3 列报备，否则列带看。
     */
    private boolean isBaobei() {
        // With a host other than SeeConfirmActivity this is false, so the page lists see records.
        return getActivity() instanceof SeeConfirmActivity && ((SeeConfirmActivity) getActivity()).type < 10;
    }

    @Override
    protected String putArguments(HashMap<String, String> map) {
        boolean isBaobei = isBaobei();
        String keywords = null;
        // When the host is missing or has a null keyword, an empty keywords value is sent, so the
        // key is present on every request.
        if (getActivity() instanceof SeeConfirmActivity) {
            keywords = ((SeeConfirmActivity) getActivity()).keywords;
        }
        map.put("keywords", keywords == null ? "" : keywords);
        // Report status is the bare tab index; see-record status adds the adapter's confirm
        // constant.
        map.put("status", "" + (isBaobei ? getTabIndex() : SeeConfirmAdapter.PAGETYPE_CONFIRM + getTabIndex()));
        return isBaobei ? "https://i.onsite.example/zhuchang/v1/customer/list"
                : "https://onsite-api.example/zhuchang/v1/seeRecord/list";
    }

    @Override
    protected void addItems(HttpRes response, boolean isEndPage, boolean isRefresh) {
        mAdapter.setIsEndPage(isEndPage);
        List<Object> lists = new ArrayList<>();
        // The bean class follows isBaobei at arrival time, so it matches the address chosen when
        // the request was built as long as the host's type has not changed in between.
        List<?> datas = isBaobei() ? RequestHelper.dataArrayJson(response.getDatas(), BaobeiItemBean.class)
                : RequestHelper.dataArrayJson(response.getDatas(), ConfirmItemBean.class);
        // A null parse result still passes an empty list, so the adapter is still called with
        // isRefresh.
        if (datas != null) {
            lists.addAll(datas);
        }
        mAdapter.addItems(lists, isRefresh);
    }

    /**
     * Returns null for positions outside the current list. null fails both instanceof tests in the
     * click handlers, so a stale position does nothing.
     */
    private Object itemAt(int position) {
        if (position < 0 || position >= mAdapter.getmList().size()) {
            return null;
        }
        return mAdapter.getmList().get(position);
    }

    @Override
    public void onValidClick(View view, int position) {
        // See records open ValidActivity for a result. Report records are confirmed in place
        // through BaobeiListFragment.confirmValid, called with this fragment.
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
        // Both record kinds open a screen for a result with code 1, each passing its bean under
        // its own class-name key.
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
        // Only report records can be copied. The text comes from BaobeiListFragment.getCopyText,
        // goes to the host's copy method, and then a single toast confirms it.
        Object item = itemAt(position);
        if (item instanceof BaobeiItemBean) {
            ((SeeConfirmActivity) getActivity()).copy(BaobeiListFragment.getCopyText((BaobeiItemBean) item));
            ToastUtil.showSingletonToast(getActivity(), "客户信息复制成功");
        }
    }
}
