/*
 * Shows a paged feed of posts in a RecyclerView wrapped by a SwipeToLoadLayout, and lets the user
 * like, comment on, reply to and delete posts through server endpoints, applying each result to
 * the in-memory rows instead of reloading the page. Pull-down and pull-up reach getLpList through
 * MySwipeToLoadLayoutListener, and the parsed page goes to the adapter. Adapter clicks and
 * EventBus events (registered in onActivityCreated, unregistered in onDestroy) open detail screens
 * and dialogs or show the comment input bar. That bar shares commentConfig and several measured
 * heights with a global-layout listener, which detects the soft keyboard and scrolls the chosen
 * post so that it sits just above the bar.
 */
package com.belrario.buildingcircle.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belrario.buildingcircle.R;
import com.belrario.buildingcircle.bean.BuildingCircleBean;
import com.belrario.buildingcircle.bean.CommentConfig;
import com.belrario.buildingcircle.bean.LqInteractionBean;
import com.belrario.buildingcircle.constant.BuildingCircleConstant;
import com.belrario.buildingcircle.event.BuildingCircleDynamicEvent;
import com.belrario.buildingcircle.event.CommentEvent;
import com.belrario.buildingcircle.event.DelectLpListEvent;
import com.belrario.buildingcircle.event.LqNewCountEvent;
import com.belrario.buildingcircle.event.PhotoBrowseEvent;
import com.belrario.buildingcircle.event.RefreshLqListEvent;
import com.belrario.buildingcircle.event.ReleaseBuildingCircleEvent;
import com.belrario.buildingcircle.ui.adapter.BuildingCircleAdapter;
import com.belrario.buildingcircle.ui.adapter.interfaces.OnItemClickListener;
import com.belrario.buildingcircle.ui.base.BaseListFragment;
import com.belrario.buildingcircle.ui.base.adapter.BaseRecycleViewAdapter;
import com.belrario.buildingcircle.utils.AppUrlPrefs;
import com.belrario.buildingcircle.utils.KeyBoardUtils;
import com.belrario.buildingcircle.utils.SetBadgeViewUtils;
import com.belrario.buildingcircle.utils.SwipeToLoadLayoutUtil;
import com.belrario.buildingcircle.widget.CommentListView.CommentListView;
import com.belrario.buildingcircle.widget.FButton;
import com.belrario.buildingcircle.widget.dialog.CommentDialog;
import com.belrario.buildingcircle.widget.dialog.CustomDialog;
import com.belrario.entity.HttpRes;
import com.belrario.mobile.datastatistics.DSAgent;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 楼圈列表页面
 */
public class BuildingCircleActivity extends BaseListFragment implements View.OnClickListener {
    /**
     * Tag for the Log calls in the keyboard layout listener and in getListviewOffset.
     */
    private final String TAG = getClass().getName();
    private SwipeToLoadLayout swipeToLoadLayout;
    private BuildingCircleAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter when setAdapter creates it; the rest of the class reads
     * and changes rows only through mAdapter.
     */
    private List<BuildingCircleBean> dataList = new ArrayList<>();
    private LinearLayout llSendDynamic, llPictureDynamic, llWritingDynamic;
    private ImageView imgMore, ivReturn;

    /**
     * 未读消息部分
     */
    private BGABadgeTextView tvUncontactNo;
    /**
     * Shared by the navigation branches, each of which builds a new Intent before starting an
     * activity.
     */
    private Intent intent;
    private RelativeLayout bodyLayout, edittextbody;
    private EditText etContent;
    private FButton btComment;
    private LinearLayoutManager layoutManager;
    /**
     * screenHeight, currentKeyboardH and editTextBodyHeight are written by the global-layout
     * listener; selectCircleItemH and selectCommentItemOffset are written by
     * measureCircleItemHighAndCommentItemOffset. getListviewOffset combines all five into one
     * scroll offset.
     */
    private int screenHeight;
    private int editTextBodyHeight;
    /**
     * Last keyboard height seen by the layout listener, starting at 0; the listener acts only when
     * a new measurement differs from it.
     */
    private int currentKeyboardH;
    private int selectCircleItemH;
    private int selectCommentItemOffset;
    /**
     * Target of the comment being typed. Every updateEditTextBodyVisible call overwrites it:
     * touching the list while the bar is open sets it to null, while submitting and the
     * keyboard-hidden path keep the current value. addLqInfoComment reads it when the request is
     * sent and again inside its response callback.
     */
    private CommentConfig commentConfig;
    private CustomDialog.Builder builder;

    private TextView tvTitle;
    /**
     * 未读消息总数
     */
    private int unreadNewsCount;
    /**
     * 是否加载数据了吗？
     */
    private boolean isLoad = false;

    /**
     * Creates a new instance with no arguments; no state is passed in.
     */
    public static BuildingCircleActivity getInstance() {
        BuildingCircleActivity mBuildingCircleFragment = new BuildingCircleActivity();
        return mBuildingCircleFragment;
    }

    /**
     * The order matters: findViewsById must bind the widget fields before initView, because
     * initView immediately dereferences them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.activity_building_circle, container, false);
        findViewsById(mView);
        initView(mView);
        return mView;
    }

    /**
     * The EventBus registration is what delivers posted events to the onEvent methods below.
     * initListener calls mAdapter.setOnItemClickListener, so setAdapter must already have created
     * the adapter by this point.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initListener();
    }

    /**
     * Runs each time the screen is shown again. It reloads the unread count from storage into the
     * badge and, if no page has loaded yet, posts setRefreshing(true) to the layout's message
     * queue rather than calling it inline.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            unreadNewsCount = BuildingCircleConstant.getLqUnreadNewsCount(mContext);
            SetBadgeViewUtils.setFrameBGABadgeTextView(tvUncontactNo, unreadNewsCount);
            if (!isLoad) {
                /**
                 * 设置刷新数据
                 */
                swipeToLoadLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
            }
        }
    }

    /**
     * Replaces both the stored unread count and the badge with the server's number; a null event
     * is ignored.
     */
    public void onEvent(LqNewCountEvent event) {
        if (event != null) {
            unreadNewsCount = event.getLqNewCountBean().getUnreadNewsCount();
            SetBadgeViewUtils.setFrameBGABadgeTextView(tvUncontactNo, unreadNewsCount);
        }
    }

    /**
     * Binds every widget that the other methods use. initView and initListener both dereference
     * these fields, so this must run first.
     */
    private void findViewsById(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivReturn = (ImageView) view.findViewById(R.id.iv_return);
        imgMore = (ImageView) view.findViewById(R.id.img_more);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        llPictureDynamic = (LinearLayout) view.findViewById(R.id.ll_picture_dynamic);
        llWritingDynamic = (LinearLayout) view.findViewById(R.id.ll_writing_dynamic);
        tvUncontactNo = (BGABadgeTextView) view.findViewById(R.id.tv_uncontact_no);
        edittextbody = (RelativeLayout) view.findViewById(R.id.rl_editview);
        etContent = (EditText) view.findViewById(R.id.et_content);
        btComment = (FButton) view.findViewById(R.id.bt_comment);
        llSendDynamic = (LinearLayout) view.findViewById(R.id.ll_send_dynamic);
    }

    /**
     * mContext is set here from the hosting activity, and every later toast, network call and
     * Intent uses it. layoutManager is read back after initRecycleView and cast to
     * LinearLayoutManager, so the RecyclerView must be configured with that type.
     */
    private void initView(View view) {
        mContext = getActivity();
        llSendDynamic.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_building_circle));
        ivReturn.setVisibility(View.GONE);
        imgMore.setVisibility(View.VISIBLE);
        imgMore.setImageResource(R.mipmap.ico_buid);
        initRecycleView(mRecyclerView);
        SwipeToLoadLayoutUtil.getInstance().changeStyle(swipeToLoadLayout);
        SwipeToLoadLayoutUtil.getInstance().changeHeader(mContext, swipeToLoadLayout);
        SwipeToLoadLayoutUtil.getInstance().changeFooter(mContext, swipeToLoadLayout);
        layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        setViewTreeObserver(view);
    }

    /**
     * The refresh and load-more listeners are two separate instances of the same stateless class,
     * so they behave identically. The touch listener closes the comment bar whenever the user
     * touches the list.
     */
    private void initListener() {
        imgMore.setOnClickListener(this);
        llPictureDynamic.setOnClickListener(this);
        llWritingDynamic.setOnClickListener(this);
        btComment.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(new MySwipeToLoadLayoutListener());
        swipeToLoadLayout.setOnLoadMoreListener(new MySwipeToLoadLayoutListener());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Failures in the lookup or the cast are printed and swallowed, so a bad position
                // leaves the user on this screen. The list position is sent along with the post id
                // as a string extra.
                try {
                    BuildingCircleBean buildingCircleBean = (BuildingCircleBean) mAdapter.getItem(position);
                    intent = new Intent(mContext, BuildingCircleDetailsActivity.class);
                    intent.putExtra("lqInfoId", String.valueOf(buildingCircleBean.getId()));
                    intent.putExtra("position", position);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onClick(View view, int position) {

                // The clicked child view's id selects the action for the post at this adapter
                // position.
                BuildingCircleBean buildingCircleBean = (BuildingCircleBean) mAdapter.getItem(position);
                // 点赞人列表
                if (view.getId() == R.id.ll_praise) {
                    intent = new Intent(mContext, PraisePeopleActivity.class);
                    intent.putExtra("buildingCircleBean", buildingCircleBean);
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_delete) {// 删除
                    if (buildingCircleBean != null) {
                        // The confirm dialog has two buttons. Only the right button acts:
                        // DelDialogListener then calls deleteLqInfo with the id and the position
                        // captured now.
                        builder = new CustomDialog.Builder(mContext);
                        builder.setTitleStr("\n" + getString(R.string.str_determine_prompt, getString(R.string.str_delete)) + "\n");
                        builder.setBodysStr("");
                        builder.isSingle(false);
                        builder.setLeftbtnStr(getString(R.string.str_cancel));
                        builder.setRightbtnStr(getString(R.string.str_determine));
                        builder.setLeftBtnColor(R.color.buildingcircle_C1);
                        builder.setrRightBtnColor(R.color.buildingcircle_C1);
                        builder.setOnClickListener(new DelDialogListener(String.valueOf(buildingCircleBean.getId()), position));
                        builder.create().show();
                    }
                } else if (view.getId() == R.id.tv_comment) {// 评论
                    DSAgent.onEvent("A44537344","");//埋点
                    // This does not open the input bar directly. It posts a CommentConfig with
                    // PUBLIC type and no lqInteractionBean, which this class's own
                    // onEvent(CommentConfig) receives; the missing target makes addLqInfoComment
                    // send a top-level comment without target parameters.
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    EventBus.getDefault().post(config);
                } else if (view.getId() == R.id.tv_all_comment) {// 查看全部评论
                    try {
                        intent = new Intent(mContext, BuildingCircleDetailsActivity.class);
                        intent.putExtra("lqInfoId", String.valueOf(buildingCircleBean.getId()));
                        intent.putExtra("position", position);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // While the comment bar is visible, a touch hides it, clears commentConfig and returns
        // true, so the list does not scroll for that touch. Otherwise it returns false and the
        // list handles the touch normally.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (edittextbody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Dispatches on the clicked view's id. The picture entry passes enterType 1 to the posting
     * screen; the text entry passes no extra.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == imgMore.getId()) {
            startActivity(new Intent(mContext, BuildingCircleDynamicActivity.class));
        } else if (v.getId() == llPictureDynamic.getId()) {
            DSAgent.onEvent("A58014464","");//埋点
            intent = new Intent(mContext, ReleaseBuildingCircleActivity.class);
            intent.putExtra("enterType", 1);
            startActivity(intent);
        } else if (v.getId() == llWritingDynamic.getId()) {
            DSAgent.onEvent("A02098176","");//埋点
            startActivity(new Intent(mContext, ReleaseBuildingCircleActivity.class));
        }
        // 提交评论
        else if (v.getId() == btComment.getId()) {
            // The text is trimmed, so input made only of whitespace counts as empty. A submission
            // is sent only when commentConfig is non-null. The bar is hidden right after the
            // request is dispatched, and commentConfig is passed back in so it is still set when
            // the response callback reads its reply target.
            final String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showSingletonToast(mContext, getString(R.string.str_common_content_fail_prompt));
            } else {
                if (commentConfig != null) {
                    addLqInfoComment(content);
                    updateEditTextBodyVisible(View.GONE, commentConfig);
                }
            }
        }
    }

    /**
     * 获取楼圈列表
     */
    private void getLpList(final int operation) {
        // operation 1 is a refresh from page 1 and operation 2 loads the next page; any other
        // value re-sends the current pageIndex unchanged. When offline, both loading indicators
        // are stopped so the layout does not keep spinning.
        if (!CommonUtils.checkNetworkStatus(mContext)) {
            ToastUtil.showSingletonToast(mContext, getString(R.string.the_current_network));
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            if (operation == 1) {
                pageIndex = 1;
                // Stores the current time in milliseconds as a string under this key in
                // AppUrlPrefs, on every refresh attempt made while online.
                AppUrlPrefs.get(mContext).putString("zc&RefreshTime", String.valueOf(System.currentTimeMillis()));
            } else if (operation == 2) {
                // Load-more stops once pageIndex reaches or passes totalPage. totalPage comes
                // from the last successful response.
                if (pageIndex >= totalPage) {
                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_no_more_data));
                    swipeToLoadLayout.setLoadingMore(false);
                    return;
                }
                // The page number is advanced before the request and rolled back by the error
                // paths, so a failed load-more retries the same page. For example, pageIndex 3
                // with totalPage 5 requests page 4 and drops back to 3 on failure; pageIndex 5
                // with totalPage 5 only shows the no-more-data toast.
                pageIndex++;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("pageNo", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
            final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/getLqList");
            NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
                @Override
                public void _onError(Throwable e) {
                    // Undoes the increment made before the request, so the next load-more asks for
                    // the same page again.
                    if (operation == 2) {
                        pageIndex--;
                    }
                    ToastUtil.showSingletonToast(mContext, "出现异常啦~请稍后重试！");
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                @Override
                public void onResponse(HttpRes response) {
                    try {
                        if (response.isSuccess()) {
                            // totalPage is refreshed only by a successful response, and the next
                            // load-more compares against it.
                            totalPage = response.getTotalPage();
                            List<BuildingCircleBean> datas = (List<BuildingCircleBean>) RequestUtil.dateArrayJson(response.getDatas(), BuildingCircleBean.class);
                            if (datas != null) {
                                isLoad = true;
                                // The adapter gets true on refresh and false on load-more; the
                                // adapter decides from that flag how the new rows are combined
                                // with the existing ones.
                                mAdapter.addItems(datas, operation == 1 ? true : false);
                            }
                        } else {
                            if (operation == 2) {
                                pageIndex--;
                            }
                            // A failure whose error code is "99999" shows no toast. Any other code
                            // shows the server's message, or a generic load-failure text when that
                            // message is empty.
                            if (!response.getErrorCode().equals("99999")) {
                                ToastUtil.showSingletonToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? getString(R.string.str_loadDataFail) : response.getErrorMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                    } finally {
                        // Stops both indicators whatever the outcome, including parse exceptions
                        // caught above.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }
            });
        }
    }

    /**
     * 楼圈点赞
     */
    private void spotPraise(final BuildingCircleBean buildingCircleBean) {
        // Called when a like checkbox changes. The offline and failure paths call
        // notifyDataSetChanged so the rows are redrawn from the unchanged data.
        if (!CommonUtils.checkNetworkStatus(mContext)) {
            ToastUtil.showSingletonToast(mContext, getString(R.string.the_current_network));
            mAdapter.notifyDataSetChanged();
        } else {
            showLoadDialog(mContext, getString(R.string.str_submit_prompt));
            HashMap<String, String> params = new HashMap<>();
            params.put("lqInfoId", String.valueOf(buildingCircleBean.getId()));
            params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
            final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/thumbUp");
            NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
                @Override
                public void _onError(Throwable e) {
                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                    closeLoadDialog();
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponse(HttpRes response) {
                    try {
                        closeLoadDialog();
                        if (response.isSuccess()) {
                            // The server returns the new state as a string. Boolean.parseBoolean
                            // yields true only for "true" (in any case), so any other value,
                            // including null, is handled as an unlike.
                            boolean isPraise = Boolean.parseBoolean(response.getData());
                            if (isPraise) {
                                // A like is applied locally instead of refetching: the count goes
                                // up by one and an entry built from the current user's stored
                                // name, worker id and avatar is appended, with a fixed time label.
                                buildingCircleBean.setThumbUpCount(buildingCircleBean.getThumbUpCount() + 1);
                                LqInteractionBean lqInteractionBean = new LqInteractionBean();
                                lqInteractionBean.setPublisherName(UserPreferenceUtils.getInstance(mContext).getWorkerName());
                                lqInteractionBean.setPublisherWorkerId(UserPreferenceUtils.getInstance(mContext).getWorkerId());
                                lqInteractionBean.setTimeStr("1分钟前");
                                lqInteractionBean.setPublisherImg(UserPreferenceUtils.getInstance(mContext).getHeadPic());
                                buildingCircleBean.getThumbUpList().add(lqInteractionBean);
                            } else {
                                // An unlike lowers the count by one and removes liker entries
                                // whose publisher worker id equals the current user's id.
                                buildingCircleBean.setThumbUpCount(buildingCircleBean.getThumbUpCount() - 1);
                                for (int i = 0; i < buildingCircleBean.getThumbUpList().size(); i++) {
                                    if (buildingCircleBean.getThumbUpList().get(i).getPublisherWorkerId().equals(UserPreferenceUtils.getInstance(mContext).getWorkerId())) {
                                        buildingCircleBean.getThumbUpList().remove(i);
                                    }
                                }
                            }
                            // The bean's liked flag is always set to the server's answer, whatever
                            // it was before.
                            buildingCircleBean.setHasThumbUp(isPraise);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyDataSetChanged();
                            if (!response.getErrorCode().equals("99999")) {
                                ToastUtil.showSingletonToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? getString(R.string.str_loadDataFail) : response.getErrorMsg());

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showSingletonToast(mContext, getString(R.string.str_data_exception));
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 删除楼圈信息
     */
    private void deleteLqInfo(final String lqInfoId, final int position) {
        // On success the row is removed by the position captured when the confirm dialog was
        // built, not by looking up the id again.
        if (!CommonUtils.checkNetworkStatus(mContext)) {
            ToastUtil.showSingletonToast(mContext, getString(R.string.the_current_network));
        } else {
            showLoadDialog(mContext, getString(R.string.str_delete_prompt));
            HashMap<String, String> params = new HashMap<>();
            params.put("lqInfoId", lqInfoId);
            params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
            final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/deleteLqInfo");
            NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
                @Override
                public void _onError(Throwable e) {
                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                    closeLoadDialog();
                }

                @Override
                public void onResponse(HttpRes response) {
                    try {
                        if (response.isSuccess()) {
                            ToastUtil.showSingletonToast(mContext, getString(R.string.str_operation_success));
                            mAdapter.remove(position);
                        } else {
                            if (!response.getErrorCode().equals("99999")) {
                                ToastUtil.showSingletonToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? getString(R.string.str_loadDataFail) : response.getErrorMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showSingletonToast(mContext, getString(R.string.str_data_exception));
                    } finally {
                        closeLoadDialog();
                    }

                }
            });
        }
    }

    /**
     * 添加评论
     */
    private void addLqInfoComment(final String content) {
        if (!CommonUtils.checkNetworkStatus(mContext)) {
            ToastUtil.showSingletonToast(mContext, getString(R.string.the_current_network));
        } else {
            final BuildingCircleBean buildingCircleBean = (BuildingCircleBean) mAdapter.getItem(commentConfig.circlePosition);
            if (buildingCircleBean != null) {
                showLoadDialog(mContext, getString(R.string.str_submit_prompt));
                HashMap<String, String> params = new HashMap<>();
                params.put("lqInfoId", String.valueOf(buildingCircleBean.getId()));
                params.put("content", content);
                if (commentConfig.lqInteractionBean != null) {
                    params.put("targetInfoId", String.valueOf(commentConfig.lqInteractionBean.getId()));
                    params.put("targetWorkerId", commentConfig.lqInteractionBean.getPublisherWorkerId());
                }
                params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
                final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/postComment");
                NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
                    @Override
                    public void _onError(Throwable e) {
                        ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                        closeLoadDialog();
                    }

                    @Override
                    public void onResponse(HttpRes response) {
                        try {
                            if (response.isSuccess()) {
                                LqInteractionBean lqInteractionBean = new LqInteractionBean();
                                // The server's data string becomes the new comment's id. The text
                                // is read again from etContent, which still holds it because it is
                                // cleared only in the finally block below.
                                lqInteractionBean.setId(response.getData());
                                lqInteractionBean.setLqInfoId(buildingCircleBean.getId());
                                lqInteractionBean.setContent(etContent.getText().toString().trim());
                                lqInteractionBean.setPublisherName(UserPreferenceUtils.getInstance(mContext).getWorkerName());
                                lqInteractionBean.setPublisherWorkerId(UserPreferenceUtils.getInstance(mContext).getWorkerId());
                                lqInteractionBean.setTimeStr("1分钟前");
                                // For a reply, the target's worker id and name are copied so the
                                // new row can show who was answered.
                                if (commentConfig.lqInteractionBean != null) {
                                    lqInteractionBean.setTargetWorkerId(commentConfig.lqInteractionBean.getPublisherWorkerId());
                                    lqInteractionBean.setTargetName(commentConfig.lqInteractionBean.getPublisherName());
                                }
                                // The comment is appended to the post's list and the count goes up
                                // by one, so the row updates without a reload.
                                buildingCircleBean.getCommentList().add(lqInteractionBean);
                                buildingCircleBean.setCommentCount(buildingCircleBean.getCommentCount() + 1);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (!response.getErrorCode().equals("99999")) {
                                    ToastUtil.showSingletonToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? getString(R.string.str_loadDataFail) : response.getErrorMsg());

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showSingletonToast(mContext, getString(R.string.str_data_exception));
                        } finally {
                            closeLoadDialog();
                            // The input is cleared after a success, a server failure or an
                            // exception, but not on the _onError path.
                            etContent.setText("");
                        }
                    }
                });
            }
        }
    }

    /**
     * 删除评论
     */
    private void deleteLqInfoComment(final int circlePosition, final int commentPosition) {
        // Looks up the comment by index within the post's comment list; an index outside that list
        // makes List.get throw before any request is sent. On success the same index is removed
        // and the comment count goes down by one.
        if (!CommonUtils.checkNetworkStatus(mContext)) {
            ToastUtil.showSingletonToast(mContext, getString(R.string.the_current_network));
        } else {
            final BuildingCircleBean buildingCircleBean = (BuildingCircleBean) mAdapter.getItem(circlePosition);
            if (buildingCircleBean != null) {
                final LqInteractionBean lqInteractionBean = (LqInteractionBean) buildingCircleBean.getCommentList().get(commentPosition);
                if (lqInteractionBean != null) {
                    showLoadDialog(mContext, getString(R.string.str_delete_prompt));
                    HashMap<String, String> params = new HashMap<>();
                    params.put("interactionId", String.valueOf(lqInteractionBean.getId()));
                    params.put("workerId", UserPreferenceUtils.getInstance(mContext).getWorkerId());
                    final String url = BuildingCircleConstant.getCommonURL(mContext, "/zhuchang/v1/louquan/deleteLqInfoComment");
                    NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
                        @Override
                        public void _onError(Throwable e) {
                            ToastUtil.showSingletonToast(mContext, getString(R.string.str_loadDataFail));
                            closeLoadDialog();
                        }

                        @Override
                        public void onResponse(HttpRes response) {
                            try {
                                if (response.isSuccess()) {
                                    ToastUtil.showSingletonToast(mContext, getString(R.string.str_operation_success));
                                    buildingCircleBean.getCommentList().remove(commentPosition);
                                    buildingCircleBean.setCommentCount(buildingCircleBean.getCommentCount() - 1);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    if (!response.getErrorCode().equals("99999")) {
                                        ToastUtil.showSingletonToast(mContext, TextUtils.isEmpty(response.getErrorMsg()) ? getString(R.string.str_loadDataFail) : response.getErrorMsg());

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showSingletonToast(mContext, getString(R.string.str_data_exception));
                            } finally {
                                closeLoadDialog();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Holds the post id and row position for one delete confirmation. The left button does nothing
     * and the right button starts the delete.
     */
    class DelDialogListener implements CustomDialog.DialogOnItemClickListener {
        private String lqInfoId;
        private int position;

        public DelDialogListener(String lqInfoId, int position) {
            this.lqInfoId = lqInfoId;
            this.position = position;
        }

        @Override
        public void lefrClick() {

        }

        @Override
        public void rightClick() {
            deleteLqInfo(lqInfoId, position);
        }
    }

    /**
     * Created by onEvent(CommentEvent) with the indices of the tapped comment; the dialog's right
     * button deletes that comment.
     */
    class CommentDialogListener implements CommentDialog.DialogOnItemClickListener {
        private int circlePosition;
        private int commentPosition;

        public CommentDialogListener(int circlePosition, int commentPosition) {
            this.circlePosition = circlePosition;
            this.commentPosition = commentPosition;
        }

        @Override
        public void rightClick() {
            deleteLqInfoComment(circlePosition, commentPosition);
        }
    }

    /**
     * On every layout pass, the keyboard height is the root view's height minus the visible
     * frame's height, with the frame's top forced to 48. For example, a root height of 1920 with
     * r.bottom 1100 gives 1920 - (1100 - 48) = 868, so the list is scrolled; r.bottom 1920 gives
     * 48, which is below 160, so the bar is hidden.
     */
    private void setViewTreeObserver(View view) {
        bodyLayout = (RelativeLayout) view.findViewById(R.id.bodyLayout);
        final ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = 48;//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    // r.top代表状态栏高度，沉浸式状态栏时r.top＝0，此处统一使用固定的状态栏高度
                    r.top = statusBarH;
                }
                int keyboardH = screenH - (r.bottom - r.top);
                Log.d(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);
                if (keyboardH == currentKeyboardH) {// 有变化时才处理，否则会陷入死循环
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;// 应用屏幕的高度
                // The bar's height is sampled whenever the keyboard height changes, so
                // getListviewOffset uses the bar's current size.
                editTextBodyHeight = edittextbody.getHeight();

                if (keyboardH < 160) {// 说明是隐藏键盘的情况
                    // The current commentConfig is passed back in, so hiding here does not forget
                    // the comment target.
                    updateEditTextBodyVisible(View.GONE, commentConfig);
                    return;
                }
                //偏移listview
                if (layoutManager != null && commentConfig != null) {
                    // Puts the chosen post's top at the computed offset from the list's top, which
                    // places its bottom, or the replied-to comment's bottom, just above the input
                    // bar.
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getListviewOffset(commentConfig));
                }
            }
        });
    }

    /**
     * getChildAt indexes only the attached rows, hence the subtraction of the first visible
     * position. If the post is not on screen, selectCircleItemH keeps its previous value. For a
     * reply, the loop climbs from the comment row to the post row and adds each parent's height
     * minus the child's bottom. For example, a comment ending at 200 in a 260-tall list (60), and
     * a list ending at 500 in a 540-tall row (40), give 100.
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition - firstPosition);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //对应所选Item的评论的高度
            if (selectCircleItem == null || selectCircleItem.findViewById(R.id.ll_comment) == null) {
                return;
            }
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.ll_comment);
            if (commentLv == null) {
                return;
            }
            View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
            if (selectCommentItem != null) {
                //选择的commentItem距选择的CircleItem底部的距离
                selectCommentItemOffset = 0;
                View parentView = selectCommentItem;
                do {
                    int subItemBottom = parentView.getBottom();
                    parentView = (View) parentView.getParent();
                    if (parentView != null) {
                        selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                    }
                } while (parentView != null && parentView != selectCircleItem);
            }
        }
    }

    /**
     * 显示或隐藏评论输入框，并相应弹出或隐藏键盘
     */
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        edittextbody.setVisibility(visibility);
        measureCircleItemHighAndCommentItemOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            etContent.requestFocus();
            //弹出键盘
            KeyBoardUtils.openKeybord(etContent, mContext);
        } else if (View.GONE == visibility) {
            //隐藏键盘
            KeyBoardUtils.closeKeybord(etContent, mContext);
        }
    }

    /**
     * 1.所选Item顶部到屏幕顶部的距离
     * 2.若以点击评论,在原有基础上+所选Item底部到所选评论item底部的距离
     *
     * @param commentConfig
     * @return
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        // The offset is the space left above the bar, minus the post's height. For example, 1920 -
        // 600 - 868 - 120 - 48 = 284, so the post's bottom lands at 884. A reply adds
        // selectCommentItemOffset (say 100, giving 384), which moves the replied-to comment's
        // bottom to that line instead.
        if (commentConfig == null)
            return 0;
        int listviewOffset = screenHeight
                - selectCircleItemH
                - currentKeyboardH
                - editTextBodyHeight
                - 48;//这里的48如果变化的话需要变化的**
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }
        Log.i(TAG, "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    /**
     * Both callbacks post getLpList with a zero delay, so the request starts on a later turn of
     * the message loop instead of inside the library's callback.
     */
    private class MySwipeToLoadLayoutListener implements OnRefreshListener, OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLpList(2);
                }
            }, 0);
        }

        @Override
        public void onRefresh() {
            swipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLpList(1);
                }
            }, 0);
        }
    }

    /**
     * The checkbox tag must be the Integer row position, which is cast directly; untagged
     * checkboxes are ignored. Every change sends a toggle request, and the server's answer decides
     * the final liked state.
     */
    private class MySelectallCheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getTag() != null) {
                DSAgent.onEvent("A70655232","");
                Integer position = (Integer) buttonView.getTag();
                BuildingCircleBean buildingCircleBean = (BuildingCircleBean) mAdapter.getItem(position);
                spotPraise(buildingCircleBean);
            }
        }
    }

    /**
     * Removes the row at the position carried by the event, and only when the event reports
     * success.
     */
    public void onEvent(DelectLpListEvent event) {
        if (event.isSuccess()) {
            mAdapter.remove(event.getPosition());
        }
    }

    /**
     * Opens the comment dialog for the comment at the event's post and comment indices, passing
     * the current user's worker id; confirming it deletes that comment through
     * CommentDialogListener.
     */
    public void onEvent(CommentEvent event) {
        BuildingCircleBean buildingCircleBean = (BuildingCircleBean) mAdapter.getItem(event.getPosition());
        LqInteractionBean lqInteractionBean = buildingCircleBean.getCommentList().get(event.getCommentPosition());
        CommentDialog dialog = new CommentDialog(mContext, lqInteractionBean, UserPreferenceUtils.getInstance(mContext).getWorkerId());
        dialog.setOnClickListener(new CommentDialogListener(event.getPosition(), event.getCommentPosition()));
        dialog.show();
    }

    /**
     * The reply hint is set only when the event names a target comment; for a top-level comment
     * the hint is left as it was. In both cases the bar is shown and the keyboard opened.
     */
    public void onEvent(CommentConfig event) {
        if (event != null && event.lqInteractionBean != null) {
            etContent.setHint(getString(R.string.str_reply_hint, event.lqInteractionBean.getPublisherName()));
        }
        updateEditTextBodyVisible(View.VISIBLE, event);
    }

    /**
     * Copies the like and comment state from the event's bean into the row at the event's position
     * and redraws the list. Any exception, such as a bad position, is printed and ignored.
     */
    public void onEvent(RefreshLqListEvent event) {
        try {
            BuildingCircleBean buildingCircleBean = (BuildingCircleBean) mAdapter.getItem(event.getCirclePosition());
            buildingCircleBean.setThumbUpList(event.getBuildingCircleBean().getThumbUpList());
            buildingCircleBean.setThumbUpCount(event.getBuildingCircleBean().getThumbUpCount());
            buildingCircleBean.setHasThumbUp(event.getBuildingCircleBean().isHasThumbUp());
            buildingCircleBean.setCommentCount(event.getBuildingCircleBean().getCommentCount());
            buildingCircleBean.setCommentList(event.getBuildingCircleBean().getCommentList());
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The badge shows the stored unread count minus one, while unreadNewsCount itself is left
     * unchanged. Every row whose id matches the event's post id is removed, and the loop runs
     * backwards so each removal does not shift indices it has not yet visited.
     */
    public void onEvent(BuildingCircleDynamicEvent event) {
        if (event != null) {
            SetBadgeViewUtils.setFrameBGABadgeTextView(tvUncontactNo, unreadNewsCount - 1);
            for (int i = mAdapter.getDatas().size() - 1; i >= 0; i--) {
                BuildingCircleBean buildingCircleBean = (BuildingCircleBean) mAdapter.getDatas().get(i);
                if (buildingCircleBean.getId().intValue() == event.getBuildingCircleDynamicBean().getLqInfoId()) {
                    mAdapter.remove(i);
                }
            }
        }
    }

    /**
     * Builds a new list with the released post first, followed by all current rows, and hands it
     * to addItems with the same true flag that a refresh uses.
     */
    public void onEvent(ReleaseBuildingCircleEvent event) {
        if (event != null) {
            List<BuildingCircleBean> newList = new ArrayList<>();
            newList.add(event.getBuildingCircleBean());
            newList.addAll(mAdapter.getDatas());
            mAdapter.addItems(newList, true);
        }
    }

    /**
     * The post's image list is cast to Serializable for the Intent extra. position is the tapped
     * image's index within that list, and type is sent as 1.
     */
    public void onEvent(PhotoBrowseEvent event) {
        if (event != null) {
            BuildingCircleBean buildingCircleBean = (BuildingCircleBean) mAdapter.getItem(event.getCirclePosition());
            Intent intent = new Intent(mContext, PhotoBrowseActivity.class);
            intent.putExtra("photo_list", (Serializable) buildingCircleBean.getImgList());
            intent.putExtra("position", event.getPosition());
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    @Override
    protected BaseRecycleViewAdapter setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BuildingCircleAdapter(mContext, dataList, new MySelectallCheckBoxChangeListener());
        }
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
