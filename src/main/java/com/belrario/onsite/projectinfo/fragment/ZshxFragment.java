/*
 * Shows a pull-to-refresh list of the current project's entries, fetched from the server, with an
 * edit mode in which entries can be checked and sent to an editing screen. String events on
 * EventBus show or hide the footer that holds the select-all box and buttons, and can request a
 * reload. The footer's visibility is the flag that gates selection. Item clicks, item check boxes
 * and the select-all box all feed one selection list, which is kept in step with each entry's
 * select flag and with the select-all box. A refresh fetches the list, replaces the data and
 * resets the selection.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belrario.buildingcircle.bean.LqInfoImgBean;
import com.belrario.buildingcircle.ui.PhotoBrowseActivity;
import com.belrario.buildingcircle.utils.SwipeToLoadLayoutUtil;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.projectinfo.activity.EditorZshxActivity;
import com.belrario.onsite.projectinfo.adapter.ZshxAdapter;
import com.belrario.onsite.projectinfo.entities.AlbumListEntity;
import com.belrario.onsite.projectinfo.entities.ZshxBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.LazyBaseListFragment;
import com.belrario.onsite.uibase.adapter.BaseRecycleViewAdapter;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZshxFragment extends LazyBaseListFragment implements ZshxAdapter.OnCheckedChangeListener {
    public static final String SHOW_EDITOR = "666";//显示编辑页面
    public static final String HIDE_EDITOR = "999";//隐藏编辑页面
    public static final String REFRESH_ZSHX_LIET = "refresh_zshx_liet";//刷新列表

    /**
     * getInstance hands out one shared instance; onDestroy drops it, so the next call after
     * destruction builds a fresh fragment.
     */
    private static ZshxFragment mZshxFragment = null;
    public static ZshxFragment getInstance() {
        if(mZshxFragment == null){
            mZshxFragment = new ZshxFragment();
        }
        return mZshxFragment;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mZshxFragment != null){
            mZshxFragment = null;
        }
    }

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.cb_selectall)
    CheckBox cbSelectall;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_update)
    Button btnUpdate;
    @Bind(R.id.rl_foot_view)
    RelativeLayout rlFootView;

    private Intent intent;
    /**
     * This is the same list object the adapter is built on in setAdapter.
     */
    private List<ZshxBean> dataList = new ArrayList<>();//列表数据
    /**
     * This is the subset of dataList that is currently checked; each entry here also has its
     * select flag set, and the two are always changed together.
     */
    private List<ZshxBean> selectList = new ArrayList<>();//选中的数据
    private ZshxAdapter mAdapter;
    private final String TAG = getClass().getName();
    private View mView;
    /**
     * Set after the first successful load, so initData no longer triggers an automatic refresh.
     */
    private boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view recreations. A cached view still attached
        // elsewhere has its old parent's children removed so it can be returned again, since a
        // view may have only one parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_zshx, container, false);
        } else {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeAllViews();
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is undone in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so the two calls must stay paired.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View containerView) {
        mContext = getActivity();
        initRecycleViews(mRecyclerView);
        SwipeToLoadLayoutUtil.getInstance().changeStyle(swipeToLoadLayout);
        SwipeToLoadLayoutUtil.getInstance().changeHeader(mContext, swipeToLoadLayout);
        // initListener dereferences mAdapter, which only setAdapter creates, so the adapter must
        // already exist when this runs.
        initListener();
    }

    @Override
    public void initData() {
        if(!isLoad){
            // Turning on the refreshing state starts the layout's refresh cycle, whose listener
            // fetches the list; posting defers this until the layout is attached.
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    private void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new MySwipeToLoadLayoutListener());
        cbSelectall.setOnCheckedChangeListener(new MySelectallCheckBoxChangeListener());
        mAdapter.setOnCheckedChangeListener(this);
        mAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener<ZshxBean>() {
            @Override
            public void onItemClick(View itemView, int position, ZshxBean model) {
                // Selection only toggles while the footer is shown, which is edit mode; otherwise
                // a click does nothing.
                if(rlFootView.getVisibility() != View.GONE){
                    if(model.isSelect()){
                        selectList.remove(model);
                        model.setSelect(false);
                    }else {
                        selectList.add(model);
                        model.setSelect(true);
                    }
                    // Example with three entries all selected: deselecting one leaves 2 < 3, so
                    // the box is unchecked with its listener detached. If the listener stayed
                    // attached, unchecking would run noSelectAllList and clear the other two as
                    // well. Reaching 3 of 3 checks the box, and its listener then rebuilds the
                    // selection from dataList.
                    if(selectList.size() == dataList.size()){
                        cbSelectall.setChecked(true);
                    }else if(selectList.size() < dataList.size()){
                        cbSelectall.setOnCheckedChangeListener(null);
                        cbSelectall.setText(getString(R.string.str_selectall));
                        cbSelectall.setChecked(false);
                        cbSelectall.setOnCheckedChangeListener(new MySelectallCheckBoxChangeListener());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClick(View itemView, int position, ZshxBean model) {
                int id = itemView.getId();
                // Tapping the cover opens the photo browser on the first image. It uses every
                // album image when an album list exists, and the single image URL otherwise.
                if (id == R.id.iv_cover) {
                    try {
                        List<LqInfoImgBean> mImageUrl2 = new ArrayList<>();
                        String scanImageUrl = null;
                        // 如果相册列表不为空，则取相册列表
                        if (model.getAlbumList() != null && model.getAlbumList().size() != 0) {
                            for (AlbumListEntity albumListEntity:model.getAlbumList()){
                                scanImageUrl = albumListEntity.getImageUrl();
                                LqInfoImgBean lqInfoImgBean = new LqInfoImgBean();
                                lqInfoImgBean.setImg(scanImageUrl);
                                lqInfoImgBean.setImgThumb(scanImageUrl);
                                mImageUrl2.add(lqInfoImgBean);
                            }
                        }else {
                            scanImageUrl = model.getImageUrl();
                            LqInfoImgBean lqInfoImgBean = new LqInfoImgBean();
                            lqInfoImgBean.setImg(scanImageUrl);
                            lqInfoImgBean.setImgThumb(scanImageUrl);
                            mImageUrl2.add(lqInfoImgBean);
                        }

                        Intent intent = new Intent(mContext, PhotoBrowseActivity.class);
                        // The ArrayList cast selects the Serializable overload of putExtra.
                        intent.putExtra("photo_list", (Serializable) mImageUrl2);
                        intent.putExtra("position", 0);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position, ZshxBean model) {
            }
        });
    }

    /**
     * 当CheckBox改变时调用
     */
    @Override
    public void myOnCheckedChangeListener(boolean isChecked, int position, ZshxBean model) {
        // Mirrors the item-click toggle, but takes the new state from the check box instead of
        // flipping the entry's flag.
        try {
            if(rlFootView.getVisibility() != View.GONE){
                if (isChecked) {
                    selectList.add(model);
                    model.setSelect(true);
                } else {
                    selectList.remove(model);
                    model.setSelect(false);
                }
                if (selectList.size() == dataList.size()) {
                    cbSelectall.setChecked(true);
                } else if (selectList.size() < dataList.size()) {
                    cbSelectall.setOnCheckedChangeListener(null);
                    cbSelectall.setText(getString(R.string.str_selectall));
                    cbSelectall.setChecked(false);
                    cbSelectall.setOnCheckedChangeListener(new MySelectallCheckBoxChangeListener());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectAllList() {
        // The list is rebuilt from dataList rather than appended to, so entries already selected
        // are not added twice.
        selectList.clear();
        for (ZshxBean examSelectPersonnelBean : dataList) {
            selectList.add(examSelectPersonnelBean);
            examSelectPersonnelBean.setSelect(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void noSelectAllList() {
        for (ZshxBean examSelectPersonnelBean : dataList) {
            examSelectPersonnelBean.setSelect(false);
        }
        selectList.clear();
        mAdapter.notifyDataSetChanged();
    }

    private void getZshxList() {
        // When offline, only a toast is shown; no request is made and the refresh indicator is
        // stopped here.
        if (!CommonUtils.hasNetWorkConection(mContext)) {
            ToastUtil.showSingletonToast(mContext, "请检查网络是否连接");
            swipeToLoadLayout.setRefreshing(false);

        } else {
            HashMap<String, String> params = new HashMap<>();
            // 项目id
            long projectId = UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId();
            params.put("projectId", String.valueOf(projectId));

            final String commonURL = RequestTemplateManagement.getInstance().getCommonURL( "/zhuchang/layout/list");

            RequestHelper.OkHttpNoteApi(TAG, commonURL, params, new FastJsonCallback(mContext,commonURL,params) {
                @Override
                public void _onError(Throwable e) {
                    // The reply can arrive after onDestroyView has unbound the views, in which
                    // case nothing is touched.
                    if (swipeToLoadLayout == null) {
                        return;
                    }
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                    swipeToLoadLayout.setRefreshing(false);
                }

                @Override
                public void onResponse(HttpRes response) {
                    try {
                        // The indicator is stopped first, so it ends whatever the outcome.
                        swipeToLoadLayout.setRefreshing(false);
                        if (response.isSuccess()) {
                            List<ZshxBean> datas = (List<ZshxBean>) RequestUtil.dateArrayJson(response.getDatas(), ZshxBean.class);
                            if(datas != null){
                                // A parsed list replaces dataList, goes to the adapter and resets
                                // the selection. Unchecking the box runs noSelectAllList through
                                // its listener if it was checked.
                                dataList.clear();
                                dataList.addAll(datas);
                                mAdapter.addItems(datas);
                                selectList.clear();
                                cbSelectall.setChecked(false);
                                isLoad = true;
                            } else {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                            }
                        } else if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                    }
                }
            });
        }
    }

    @Override
    protected BaseRecycleViewAdapter setAdapter() {
        // The adapter is created once and bound to dataList, so the screen shows changes to
        // dataList after notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new ZshxAdapter(mContext, dataList, R.layout.item_zshx);
        }
        return mAdapter;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener setOnRefreshListeners() {
        return null;
    }

    //监听EventBus事件
    public void onEvent(String operation) {
        // SHOW_EDITOR enters edit mode only when the footer is hidden. Sent while the footer is
        // already shown, it falls to the last branch and leaves edit mode.
        if(operation.equals(SHOW_EDITOR) && rlFootView.getVisibility() == View.GONE){
            rlFootView.setVisibility(View.VISIBLE);
            mAdapter.setShowCheckBox(true);
        }else if(operation.equals(REFRESH_ZSHX_LIET)){//刷新列表
            // This fragment is itself registered, so EventBus also delivers this post back here.
            // "000" then takes the last branch and hides the item check boxes.
            EventBus.getDefault().post("000");
            rlFootView.setVisibility(View.GONE);
            selectList.clear();
            cbSelectall.setChecked(false);
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                }
            });

        }else{
            rlFootView.setVisibility(View.GONE);
            mAdapter.setShowCheckBox(false);
        }
    }

    /**
     * The view binder also routes both buttons' clicks through this method.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // This fragment's own onEvent receives "000" as well and takes its last branch,
                // which hides the footer and check boxes.
                EventBus.getDefault().post("000");
                rlFootView.setVisibility(View.GONE);
                selectList.clear();
                cbSelectall.setChecked(false);
                mAdapter.setShowCheckBox(false);
                break;
            case R.id.btn_update:
                // At least one selected entry is required before the editor opens.
                if(selectList.size() == 0){
                    ToastUtil.showToast(mContext,"至少选中一个户型");
                    return;
                }
                //跳转至编辑
                intent = new Intent(mContext, EditorZshxActivity.class);
                intent.putExtra("selectList", (Serializable) selectList);
                startActivity(intent);
                break;
        }
    }

    /**
     * 下拉刷新实现类
     */
    private class MySwipeToLoadLayoutListener implements OnRefreshListener, OnLoadMoreListener {

        @Override
        public void onRefresh() {
            // A zero delay still defers the fetch to a later pass of the UI thread's message queue
            // instead of running it inside the refresh callback.
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getZshxList();
                }
            }, 0);
        }

        @Override
        public void onLoadMore() {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 0);
        }
    }

    private class MySelectallCheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // This listener also fires on setChecked calls elsewhere. Checking the box in code
            // selects everything and unchecking it clears the selection, unless the listener was
            // detached first.
            if (isChecked) {
                cbSelectall.setText(getString(R.string.str_noselectall));
                selectAllList();
            } else {
                cbSelectall.setText(getString(R.string.str_selectall));
                noSelectAllList();
            }
        }
    }
}
