/*
 * Shows a three-row message menu: system messages, customer refunds and customer commission
 * settled. Each row shows the first message in its category and that message's insert time. On
 * every onStart the screen requests the worker's received messages with range "30". msgtypeList
 * sorts them into per-category lists, and messageTypeListList builds the row summaries, which are
 * handed to the adapter. Tapping a row passes that category's list and title to
 * SystemMsgListActivity or MsgInfoLisActivity. onCreate also cancels the notification whose id
 * came in the intent and zeroes the stored refund and system counters.
 */
package com.belrario.onsite.message.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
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
import com.belrario.onsite.message.adapter.MsgListAdapter;
import com.belrario.onsite.message.entities.MessageListBean;
import com.belrario.onsite.message.entities.MessageTypeList;
import com.belrario.onsite.message.entities.MsgListBean;
import com.belrario.onsite.message.event.MessageListEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.prefs.AppPrefs;
import com.belrario.utils.StringUtils;
import com.belrario.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description：  消息界面
 */
public class MsgListActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_unread)
    TextView tvUnread;
    @Bind(R.id.listview)
    ListView listview;
    private MsgListAdapter adapter;
    /**
     * Titles are indexed by list position. Position 0 opens SystemMsgListActivity, and positions 1
     * and 2 open MsgInfoLisActivity. The rows built in messageTypeListList follow the same order.
     */
    private String[] title = {"系统消息", "客户退款", "客户已结佣"};
    /**
     * These lists stay null until the first successful response reaches msgtypeList, so a tap
     * before then passes null to the next screen.
     */
    private List<MessageListBean> systemList;
    private List<MessageListBean> tukuangList;
    private List<MessageListBean> yijieyongList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
        initView();
        NotificationManager nm = (NotificationManager) getSystemService(Context
                .NOTIFICATION_SERVICE);
        // With no "notifactionId" extra, this cancels notification id 0.
        nm.cancel(getIntent().getIntExtra("notifactionId", 0));
        AppPrefs.get(this).putInt(AppPrefs.TUI_KUANG_COUNT, 0);
        AppPrefs.get(this).putInt(AppPrefs.SYSTEM_COUNT, 0);
    }


    @Override
    protected void onStart() {
        // Loading in onStart rather than onCreate reloads the lists each time the screen becomes
        // visible again, for example after returning from a detail screen.
        super.onStart();
        requestListData();
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        onBackPressed();
    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_message_title));
        tvRight.setVisibility(View.GONE);
        // The adapter starts with no data; its rows arrive later through adapter.addView in
        // requestListData.
        adapter = new MsgListAdapter(this, null);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Any position other than 0 or 1 takes the else branch. That branch reuses
                // MsgInfoLisActivity and its "tukuangList" key for yijieyongList, because that
                // screen reads its list only from that key.
                if (position == 0) {
                    Intent intent = new Intent(MsgListActivity.this,
                            SystemMsgListActivity.class);
                    // After a response the lists are ArrayLists, so the Serializable cast holds.
                    intent.putExtra("systemList", (Serializable) systemList);
                    intent.putExtra("title", title[position]);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(MsgListActivity.this, MsgInfoLisActivity.class);
                    intent.putExtra("tukuangList", (Serializable) tukuangList);
                    intent.putExtra("title", title[position]);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MsgListActivity.this, MsgInfoLisActivity.class);
                    intent.putExtra("tukuangList", (Serializable) yijieyongList);
                    intent.putExtra("title", title[position]);

                    startActivity(intent);
                }
            }
        });
    }

    private List<MsgListBean> getMsgListBeanList() {
        List<MsgListBean> listBeen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MsgListBean msgListBean = new MsgListBean();
            msgListBean.setTitle(title[i]);
            listBeen.add(msgListBean);
        }
        return listBeen;
    }

    private void requestListData() {
        // The loading dialog is closed on both paths: in _onError, and in the finally block of
        // onResponse.
        showLoadDialog(this, "加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("businessCode", "BUSINESS_CODE");
        map.put("receiverId", UserPreferenceUtils.getInstance(this).getWorkerNo());
        map.put("range", "30");
        String url = "https://api.example/msgapi/api/getReceiveList";
        RequestHelper.OkHttpNoteApi(TAG, url, map, new FastJsonCallback(mContext, url, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    if (response.isSuccess()) {
                        List<MessageListBean> datas =
                                (List<MessageListBean>) RequestHelper.dataArrayJson(response.getData(),
                                        MessageListBean.class);

                        // 消息的分类
                        msgtypeList(datas);

                        // 把消息的分类 添加到listView上
                        List<MessageTypeList> messageTypeListList = messageTypeListList();
                        // Sorting has to run before messageTypeListList, which reads the three
                        // lists that msgtypeList has just replaced.
                        adapter.addView(messageTypeListList);
                    } else {
                        String errorCode = response.getErrorCode();
                        // Error code "99999" shows no toast. Any other failure shows the server's
                        // message, or the generic load-failure text when that message is empty.
                        if (!errorCode.equals("99999")) {
                            ToastUtil.showToast(mContext,
                                    TextUtils.isEmpty(response.getErrorMsg()) ?
                                            mContext.getString(R.string.str_loadDataFail) :
                                            response.getErrorMsg());
                        }
                    }
                } catch (Exception e) {
                    // A parse or sorting failure shows the data-exception toast, and
                    // adapter.addView is skipped.
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                } finally {
                    closeLoadDialog();
                }
            }
        });
    }
    public void onEvent(MessageListEvent event) {

    }
    // 消息的分类
    private void msgtypeList(List<MessageListBean> datas) {
        // The lists are new on each call, so repeated onStart loads do not pile up duplicate
        // entries.
        systemList = new ArrayList<>();
        tukuangList = new ArrayList<>();
        yijieyongList = new ArrayList<>();

        // A null response counts as empty. All three lists then stay empty, and every row shows
        // the no-messages text.
        int size = datas == null ? 0 : datas.size();

        for (int i = 0; i < size; i++) {
            MessageListBean messageListBean = datas.get(i);

            // Missing extras and an empty state both become "", which never matches "4".
            String status = (messageListBean.getMessageExtras() == null) ? "" :
                    (StringUtils.isEmpty(datas.get(i).getMessageExtras().getState()) ? "" :
                            datas.get(i).getMessageExtras().getState());

            // Only state "4" goes to tukuangList. This check and the sendType check below are
            // independent, so one message can land in both lists.
            if (status.equals("4")) {
                tukuangList.add(messageListBean);
            }

            // A message counts as a system message when either its own sendType or its extras'
            // sendType is 1. For example, sendType 0 with extras sendType 1 still goes to
            // systemList.
            if (messageListBean.getSendType() == 1 || (messageListBean.getMessageExtras() != null
                    && datas.get(i).getMessageExtras().getSendType() == 1)) {
                systemList.add(messageListBean);
            }
        }
    }

    // 把消息的分类 添加到listView上
    private List<MessageTypeList> messageTypeListList() {
        // Rows are added in the same order as title, so list positions 0 to 2 line up with the
        // branches in the click handler.
        List<MessageTypeList> msgList = new ArrayList<>();

        // 系统消息
        String systemListLastName = systemList.size() == 0 ? "暂无消息" : systemList.get(0).getMessageContent();
        // Together with the line above, this takes element 0 of the list, so the row shows
        // whichever message came first in the response. An empty list gives "暂无消息" (no messages
        // yet) and an empty time.
        String systemListLastTime = systemList.size() == 0 ? "" : systemList.get(0).getInsertTime();

        // All three rows pass the same constants 1 and 0. Only the texts and the icon differ from
        // row to row.
        MessageTypeList messageTypeList = new MessageTypeList(1, "系统消息", systemListLastName, systemListLastTime,
                0, R.mipmap.sys_msg);
        msgList.add(messageTypeList);

        // 客户退款
        String tukuangListLastName = tukuangList.size() == 0 ? "暂无消息" : tukuangList.get(0).getMessageContent();
        String tukuangListLastTime = tukuangList.size() == 0 ? "" : tukuangList.get(0).getInsertTime();
        MessageTypeList tukuangListTypeList = new MessageTypeList(1, "客户退款", tukuangListLastName,
                tukuangListLastTime,
                0, R.mipmap.msg_rectangle);
        msgList.add(tukuangListTypeList);

        // 客户已结佣
        String yijieyongListLastName = yijieyongList.size() == 0 ? "暂无消息" : yijieyongList.get(0).getMessageContent();
        String yijieyongListLastTime = yijieyongList.size() == 0 ? "" : yijieyongList.get(0).getInsertTime();
        MessageTypeList yijieyongListTypeList = new MessageTypeList(1, "客户已结佣", yijieyongListLastName,
                yijieyongListLastTime,
                0, R.mipmap.mag_rectangle);
        msgList.add(yijieyongListTypeList);

        return msgList;
    }
}
