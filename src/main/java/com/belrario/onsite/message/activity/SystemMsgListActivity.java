/*
 * Shows the system notices received by the current worker, keeping only those with send type 1,
 * and opens a detail screen for a tapped row. onCreate binds views, takes an optional list from
 * the intent, builds the adapter and request parameters, and fetches from the server only when no
 * list arrived. A fetch starts in onReflushData, which shows the spinner and calls
 * onRefresh(HashMap). The response callback filters with msgtypeList, refills mList and installs a
 * fresh adapter. A swipe gesture reruns the same fetch with the shared para map.
 */
package com.belrario.onsite.message.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.message.adapter.SystemMsgAdapter;
import com.belrario.onsite.message.entities.MessageListBean;
import com.belrario.onsite.message.event.SysMessageListEvent;
import com.belrario.onsite.widget.SwipeRefreshLayoutToggleScrollListener;
import com.belrario.prefs.AppPrefs;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.ToastUtil;
import com.tendcloud.tenddata.ab;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统通知列表页面
 */
public class SystemMsgListActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set true when a request starts, and set back to false in both the error and the response
     * callbacks.
     */
    boolean isLoading = false;
    int pageNum = 1;

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.ly_top)
    RelativeLayout lyTop;
    @Bind(R.id.tv_unread)
    TextView tvUnread;//未读消息条数

    @Bind(R.id.rv_list)
    RecyclerView rvList;
    /**
     * The adapter shown after onCreate or after a successful reload. mAdapter below holds the
     * first adapter, made in setupView.
     */
    SystemMsgAdapter adapter;
    private List<MessageListBean> mList = new ArrayList<>();

    @Bind(R.id.nodataImage)
    ImageView nodataImage;
    @Bind(R.id.nodatatips)
    TextView nodatatips;
    @Bind(R.id.nodatalayout)
    RelativeLayout nodatalayout;
    @Bind(R.id.no_data_parent)
    LinearLayout noDataParent;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    SystemMsgAdapter mAdapter;
    /**
     * Request parameters built once in onCreate and reused unchanged by every refresh, including
     * swipe refreshes.
     */
    HashMap<String, String> para = new HashMap<>();

    /**
     * 判断进程是否运行
     *
     * @param context
     * @param proessName 进程名
     * @return 是否运行
     */
    public static boolean isProessRunning(Context context, String proessName) {
        // The loop checks every running app process and does not stop at a match. The result is
        // true when at least one process name equals proessName exactly; for example, names [x, y]
        // with proessName y give true.
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(proessName)) {
                isRunning = true;
            }
        }

        return isRunning;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_list);
        // Resets the stored SYSTEM_COUNT value to 0 each time this screen is created.
        AppPrefs.get(this).putInt(AppPrefs.SYSTEM_COUNT, 0);

        // Binding must come before setupView and the listener setup below, because both use the
        // bound rvList, btnBack and swipeRefreshWidget.
        ButterKnife.bind(this);
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this);
        }
        try {
            // A missing extra yields null rather than an exception, which leaves mList null; the
            // null check before the first fetch below covers that case. A value that cannot be
            // cast to a list is caught and replaced by an empty list.
            mList = (List<MessageListBean>) getIntent().getSerializableExtra(
                    "systemList");
        } catch (Exception e) {
            mList = new ArrayList<MessageListBean>();
            e.printStackTrace();
        }


        setupView();

        // This adapter replaces the one installed in setupView, and both wrap the same mList. The
        // click handler reads the mList field at click time, so after a reload it indexes the
        // refreshed contents.
        adapter = new SystemMsgAdapter(SystemMsgListActivity.this, mList);
        adapter.setItemClickListener(new SystemMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MessageListBean msgBean = mList.get(position);
                if (null != msgBean) {
                    Intent intent = new Intent(SystemMsgListActivity.this,
                            SystemMsgDetailActivity.class);
                    intent.putExtra("detail", msgBean);
                    startActivity(intent);
                }
            }
        });
        // Replaces the layout manager set in setupView with an explicitly vertical, non-reversed
        // one.
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new ListScrollListener(swipeRefreshWidget));
        swipeRefreshWidget.setOnRefreshListener(this);

        // A fixed business code and a range of "30" go with every request. receiverId is added
        // only when a worker number is stored; with none, requests are sent without it.
        para.put("businessCode", "JJSXM001");
        String workerNo = UserPreferenceUtils.getInstance(this).getWorkerNo();
        if (!TextUtils.isEmpty(workerNo)) {
            para.put("receiverId", workerNo);
        }
        para.put("range", "30");
        // A list passed in the intent is shown as it is, with no fetch. An absent or empty list
        // triggers the first load.
        if (mList == null || mList.size() == 0) {
            onReflushData(para);
        }
    }


    @Override
    public void onRefresh() {
        // Swipe-gesture callback: it resets pageNum to 1, then reloads through onReflushData with
        // the same para map.
        pageNum = 1;
        onReflushData(para);
    }

    /**
     * 列表刷新
     */
    public void onReflushData(final HashMap<String, String> para) {
        // After ButterKnife.unbind the widget field is null, so no refresh is posted. Posting
        // defers setRefreshing and the request to the widget's message queue, and any exception
        // inside is only printed.
        if (swipeRefreshWidget != null) {
            swipeRefreshWidget.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        swipeRefreshWidget.setRefreshing(true);
                        onRefresh(para);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 请求系统消息列表
     *
     * @param para 参数
     */
    public void onRefresh(final HashMap<String, String> para) {
        isLoading = true;
        final String url = "https://i.msgsite.example/msgapi/api/getReceiveList";
        // On failure the callback shows a load-failure toast. On a reply it parses and filters the
        // data, then updates the views.
        RequestHelper.OkHttpNoteApi(TAG, url, para, new FastJsonCallback(ab.mContext, url, para) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
                isLoading = false;
                // The try covers the case where the activity was unbound before the error arrived,
                // leaving the widget field null.
                try {
                    swipeRefreshWidget.setRefreshing(false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                isLoading = false;
                if (response.isSuccess()) {
                    // Parses the data payload into beans, then keeps only what msgtypeList
                    // accepts. A null parsed list gives an empty result, not null.
                    List<MessageListBean> datas = (List<MessageListBean>) RequestHelper.dataArrayJson(response.getData(), MessageListBean.class);
                    List<MessageListBean> list = msgtypeList(datas);
                    // When the filtered list is empty, mList keeps its previous contents and only
                    // the visibility switches to the no-data views.
                    if (list != null && list.size() != 0) {
                        noDataParent.setVisibility(View.GONE);
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        // mList is cleared and refilled in place, so existing holders of the same
                        // list see the new rows. A new adapter is still built over it.
                        mList.clear();
                        mList.addAll(list);
                        adapter = new SystemMsgAdapter(SystemMsgListActivity.this, mList);
                        // mAdapter exists only after setupView has run in onCreate, so this call
                        // depends on that order.
                        adapter.setItemClickListener(mAdapter.getItemClickListener());// mended: the reloaded list's rows open the notice too
                        rvList.setAdapter(adapter);
                        rvList.setVisibility(View.VISIBLE);
                    } else {
                        rvList.setVisibility(View.GONE);
                        noDataParent.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed reply shows the server's message in a single toast, except when the
                    // error code equals "99999", which shows nothing.
                    if (!response.getErrorCode().equals("99999")) {
                        ToastUtil.showSingletonToast(SystemMsgListActivity.this, response.getErrorMsg());
                    }
                }
                try {
                    swipeRefreshWidget.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_right})
    public void onClick(View view) {
        // The back button closes the screen through onBackPressed. The right button is routed here
        // by the binder, but its case takes no action.
        switch (view.getId()) {
            case R.id.btn_back:// 返回
                onBackPressed();
                break;
            case R.id.btn_right:
                break;
        }
    }

    /**
     * EventBus finds this handler by the name onEvent and calls it for SysMessageListEvent posts.
     * The body is empty, so such posts change nothing on this screen.
     */
    public void onEvent(SysMessageListEvent event) {


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field, then the EventBus registration made in onCreate
        // is removed.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void setupView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("系统消息");

        // The first adapter over mList. Its click listener is later copied onto each adapter built
        // after a successful reload.
        mAdapter = new SystemMsgAdapter(this, mList);
        mAdapter.setItemClickListener(new SystemMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SystemMsgListActivity.this, SystemMsgDetailActivity.class);
                intent.putExtra("detail", mList.get(position));
                startActivity(intent);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
    }

    // 只保留发送类型为1的消息
    private List<MessageListBean> msgtypeList(List<MessageListBean> datas) {
        // Builds a new list instead of filtering in place, and a null input gives an empty list.
        // The message's own send type is checked first, and the extras' send type is read only
        // when that is not 1. For example, sendType 2 with extras sendType 1 is kept, while
        // sendType 1 is kept without reading the extras.
        List<MessageListBean> messageListBeen = new ArrayList<>();
        int datasSize = datas == null ? 0 : datas.size();
        for (int i = 0; i < datasSize; i++) {
            MessageListBean messageListBean = datas.get(i);
            if (messageListBean.getSendType() == 1 || datas.get(i).getMessageExtras().getSendType() == 1) {
                messageListBeen.add(messageListBean);
            }
        }
        return messageListBeen;
    }

    /**
     * Adds no behaviour of its own: both overrides only call the superclass, which receives the
     * refresh widget.
     */
    class ListScrollListener extends SwipeRefreshLayoutToggleScrollListener {
        public ListScrollListener(SwipeRefreshLayout swipeLayout) {
            super(swipeLayout);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
