/*
 * Shared base for the four report tabs: a subclass supplies only getTabIndex, and this class
 * provides the list base's adapter, query map, endpoint and parsing. The filter fields start at -1
 * and change only through a matching BaobeiValidSideslipEvent, then go into every later list
 * request. Item actions send form POSTs through RequestHelper with a FastJsonCallback. Each
 * callback closes the loading dialog first, does UI work only while the fragment is attached, and
 * posts UpdateEvent(false) on success. confirmValid and getCopyText are static, so they work
 * without an instance of this class.
 */
package com.belrario.onsite.baobei.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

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
import com.belrario.onsite.seeconfirm.fragment.RecordListFragment;
import com.belrario.onsite.widget.MyDialog;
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
public abstract class BaobeiListFragment extends RecordListFragment implements
        BaobeiAdapter.OnItemButtonClickListener, BaobeiAdapter.MyButtonClickListener {

    /**
     * Created in createAdapter; every other method that reads it needs createAdapter to have run
     * first.
     */
    private BaobeiAdapter<BaobeiItemBean> mAdapter;
    /**
     * Kept so that a successful send can dismiss it; each sendPaiCheInfo replaces it with a new
     * dialog.
     */
    private MyDialog mPaicheDialog;
    // 侧滑筛选，-1 为不限
    private int carInfoState = -1;
    private int templateType = -1;
    private int sourceType = -1;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new BaobeiAdapter<>(getActivity());
        // The page type is PAGETYPE_CONFIRM plus the tab index, e.g. tab 2 gives PAGETYPE_CONFIRM
        // + 2.
        mAdapter.setPageType(BaobeiAdapter.PAGETYPE_CONFIRM + getTabIndex());
        mAdapter.setItemClickListener(this);
        mAdapter.setMyButtonClickListener(this);
        return mAdapter;
    }

    @Override
    protected int loadedCount() {
        return mAdapter.getmList().size();
    }

    /**
     * 侧滑筛选确定或切换 tab：只有对应的那一页换上新的筛选并重新加载。
     */
    public void onEvent(BaobeiValidSideslipEvent event) {
        // The fragment of every tab receives the event; the index check leaves the other tabs'
        // filters unchanged, and a null recyclerView also leaves the event unused, filters
        // included.
        if (event.getTabIndex() == getTabIndex() && recyclerView != null) {
            carInfoState = event.getCarInfoState();
            templateType = event.getTemplateType();
            sourceType = event.getSourceType();
            requestData(true, true);
        }
    }

    @Override
    protected String putArguments(HashMap<String, String> map) {
        String keywords = "";
        // Keywords come from the host only when it is BaoBeiMainActivity; otherwise, or when they
        // are null, an empty string is sent.
        if (getActivity() instanceof BaoBeiMainActivity) {
            keywords = ((BaoBeiMainActivity) getActivity()).keywords;
        }
        map.put("keywords", keywords == null ? "" : keywords);
        // The tab index doubles as the status code, e.g. the valid tab sends status "1".
        map.put("status", "" + getTabIndex());
        putFilter(map, "templateType", templateType);
        putFilter(map, "carInfoState", carInfoState);
        putFilter(map, "sourceType", sourceType);
        return "https://i.onsite.example/zhuchang/v1/customer/list";
    }

    @Override
    protected void addItems(HttpRes response, boolean isEndPage, boolean isRefresh) {
        mAdapter.setIsEndPage(isEndPage);
        List<BaobeiItemBean> lists = RequestHelper.dataArrayJson(response.getDatas(), BaobeiItemBean.class);
        mAdapter.addItems(lists, isRefresh);
    }

    /**
     * A value of -1 removes the key instead of sending it, so clearing a filter also clears any
     * value the map already held; e.g. 2 puts "2".
     */
    private static void putFilter(HashMap<String, String> map, String key, int value) {
        if (value != -1) {
            map.put(key, "" + value);
        } else {
            map.remove(key);
        }
    }

    /**
     * 判有效：customer/confirm valid=true，成功后所有列表刷新。
     */
    @Override
    public void onValidClick(View v, int postion) {
        // Out-of-range positions are ignored, e.g. a click reported after the list has shrunk.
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
        // The bean goes to the invalid-reason screen under the extra key "BaobeiItemBean", with
        // request code 1.
        intent.putExtra("BaobeiItemBean", mAdapter.getmList().get(postion));
        startActivityForResult(intent, 1);
    }

    /**
     * Needs the host activity to be BaoBeiMainActivity, whose copy method receives the text from
     * getCopyText.
     */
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
        // The dialog hands back the entered car info, which is sent together with the bean
        // captured here.
        mPaicheDialog = new MyDialog(getActivity(), R.style.MyDialogStyle, MyDialog.TYPE_SEND_PAICHE_INFO, new MyDialog.PaicheClickListener() {
            @Override
            public void sendPaiCheInfo(String carInfo) {
                sendCarMsg(bean, carInfo);
            }
        });
        mPaicheDialog.show();
    }

    private void sendCarMsg(BaobeiItemBean bean, String carInfo) {
        // Both callbacks close the loading dialog before the isAdded check, so it is closed even
        // when the fragment has been detached.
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
                // getString on a detached fragment throws, so UI work stops here when the fragment
                // is no longer added.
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
                        // The send dialog is dismissed only on success and stays open on any other
                        // outcome.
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
        // Static, with the fragment passed as a parameter, so any BaseFragment can run it without
        // this class's state.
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
                        // A non-empty errorMsg from the server replaces the default success text.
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
        // A null or empty field list takes the fallback branch.
        if (bean.getReportFieldList() != null && bean.getReportFieldList().size() > 0) {
            for (BaobeiItemBean.ReportFieldListBean field : bean.getReportFieldList()) {
                // Each field gives one line, e.g. fields (A, 1) and (B, 2) give "A：1\nB：2\n"; a
                // null name or value is appended as the text null.
                sb.append(field.getName()).append("：").append(field.getValue()).append("\n");
            }
        } else {
            // For example, customer X with mobile 123 gives "X(123)".
            sb.append(bean.getCustomerName()).append("(").append(bean.getCustomerMobile()).append(")");
        }
        return sb.toString();
    }
}
