/*
 * Handles JPush broadcasts. Every action is logged with its extras, and two actions do real work.
 * For a received notification, the extras JSON is parsed into a
 * MessageListBean.MessageExtrasEntity. That entity bumps the stored system-message count when
 * sendType is 1, picks a sound by state, and shows an in-app heads-up whose tap target is picked
 * by state. For an opened notification, the same JSON is parsed and an activity is started based
 * on sendType and state, with SystemMsgListActivity as the fallback when anything throws. Counters
 * are kept in AppPrefs, and the string "refshMsg" is posted on the default EventBus after each
 * increment.
 */
package com.belrario.onsite.jpush;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.belrario.onsite.OnSiteApplication;
import com.belrario.onsite.R;
import com.belrario.onsite.checkorder.activity.CheckOrderDetailActivity;
import com.belrario.onsite.message.activity.BaobeiConfirmActivity;
import com.belrario.onsite.message.activity.DaikanConfirmActivity;
import com.belrario.onsite.message.activity.MsgListActivity;
import com.belrario.onsite.message.activity.SystemMsgDetailActivity;
import com.belrario.onsite.message.activity.SystemMsgListActivity;
import com.belrario.onsite.message.entities.MessageListBean;
import com.belrario.onsite.refund.avtivity.RefundDetailActivity;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.prefs.AppPrefs;
import com.belrario.utils.CommonUtils;
import com.belrario.widget.headup.HeadsUp;
import com.belrario.widget.headup.HeadsUpManager;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        // printBundle runs before the action is checked, so it reads every extra of every
        // broadcast; the Bundle must be non-null here because printBundle iterates its keys.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            // processCustomMessage only logs, so the steps below run whether or not a worker
            // number is stored.
            processCustomMessage(context);
            try {
                // The title is read by its raw key string and later becomes the heads-up content
                // title.
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                // Any exception thrown while parsing, or in the steps below, is caught and logged,
                // and the remaining steps are skipped, including the sound and the heads-up.
                MessageListBean.MessageExtrasEntity messageListBean = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), MessageListBean.MessageExtrasEntity.class);
                // sendType 1 raises SYSTEM_COUNT by one, for example from 4 to 5, and then posts
                // "refshMsg"; other send types leave the count alone.
                if (messageListBean.getSendType() == 1) {
                    //系统消息
                    int sysCount = AppPrefs.get(context).getInt(AppPrefs.SYSTEM_COUNT, 0);
                    ++sysCount;
                    AppPrefs.get(context).putInt(AppPrefs.SYSTEM_COUNT, sysCount);
                    EventBus.getDefault().post("refshMsg");
                }
                // State "1" plays the raw/baobei resource; every other state, including null,
                // plays raw/msg.
                if ("1".equals(messageListBean.getState())) {
                    //报备
                    OnSiteApplication.getInstance().ringtoneAndVibrator(context, "android.resource://" + context.getPackageName() + "/raw/baobei");
                } else {
                    //代看、退款、审核、系统消息
                    OnSiteApplication.getInstance().ringtoneAndVibrator(context, "android.resource://" + context.getPackageName() + "/raw/msg");
                }
                // showHeadsUp may return without showing anything, for example when bId is empty
                // or the app is in the background.
                showHeadsUp(context, messageListBean, notifactionId, title);
            } catch (Exception e) {
                Log.e(TAG, "Get message extra JSON error!");
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            try {
                String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
                MessageListBean.MessageExtrasEntity messageListBean = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), MessageListBean.MessageExtrasEntity.class);
                gotoActivityByType(context, messageListBean);
            } catch (Exception e) {
                Log.e(TAG, "Get message extra JSON error!");
                // If parsing or navigation throws, the user is sent to the system message list
                // instead. The list is started as a new task because a receiver context has no
                // activity task.
                Intent i = new Intent(context, SystemMsgListActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(i);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and the connection flag are stored as int and boolean, so each
            // is read with its matching getter rather than getString.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // The extras value must be non-null here because isEmpty is called on it; an empty
                // string is skipped with an info log and adds nothing to the output.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // Each JSON member becomes its own line; for example, {"state":"1"} adds a
                        // line ending in value: [state - 1].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the lines already built for other keys
                    // are kept.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Every other extra is read as a String.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context) {
        // Only writes a debug log when no worker number is stored; no state is changed.
        if (TextUtils.isEmpty(UserPreferenceUtils.getInstance(context).getWorkerNo())) {
            Log.d(TAG, "[MyReceiver] 清除掉消息 ****** ");
        }
    }

    /**
     * 处理系统消息跳入的逻辑
     *
     * @param messageListBean 消息实体
     */
    private void gotoActivityByType(Context context, MessageListBean.MessageExtrasEntity messageListBean) {
        if (null == messageListBean) {
            return;
        }
        if (messageListBean.getSendType() == 1) {
            if (messageListBean.getContent().startsWith("http://") || messageListBean.getContent().startsWith("https://")) {
                Intent i = new Intent(context, SystemMsgDetailActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                i.putExtra("url", messageListBean.getContent());
                context.startActivity(i);
            } else {
                Intent i = new Intent(context, SystemMsgListActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(i);
            }
        } else {
            String state = messageListBean.getState();
            String bld = messageListBean.getbId();
            String pId = messageListBean.getpId();
            String customerId = messageListBean.getCustomerId();
            Intent i;
            // State "1" opens BaobeiConfirmActivity and "2" opens DaikanConfirmActivity, both with
            // bld and pId. State "4" passes bId as refundsId to RefundDetailActivity, and "3"
            // passes it as orderId to CheckOrderDetailActivity. Any other state opens
            // MsgListActivity with no extras. State must be non-null because equals is called on
            // it.
            if (state.equals("1")) {
                i = new Intent(context, BaobeiConfirmActivity.class);
                i.putExtra("bld", bld);
                i.putExtra("pId", pId);
            } else if (state.equals("2")) {
                i = new Intent(context, DaikanConfirmActivity.class);
                i.putExtra("bld", bld);
                i.putExtra("pId", pId);
            } else if (state.equals("4")) {
                i = new Intent(context, RefundDetailActivity.class);
                i.putExtra("refundsId", bld);
                i.putExtra("pId", pId);
            } else if (state.equals("3")) {
                i = new Intent(context, CheckOrderDetailActivity.class);
                i.putExtra("orderId", bld);
                i.putExtra("pId", pId);
            } else {
                i = new Intent(context, MsgListActivity.class);
            }
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-Activity context
            // such as a receiver; EXCLUDE_FROM_RECENTS keeps the opened screen out of the recents
            // list.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(i);
        }
    }


    /**
     * 悬浮推送
     *
     * @param context
     * @param title
     */
    private void showHeadsUp(Context context, MessageListBean.MessageExtrasEntity messageListBean, int notifactionId, String title) {
        // A heads-up is built only for a parsed entity with a non-empty bId.
        if (null == messageListBean || TextUtils.isEmpty(messageListBean.getbId())) {
            return;
        }
        Intent i;
        String state = messageListBean.getState();
        String bld = messageListBean.getbId();
        String pId = messageListBean.getpId();
        String customerId = messageListBean.getCustomerId();
        // headNotId starts at 0 and becomes bId as an int when bId parses. For example, "1024"
        // gives 1024 while "A7" stays 0. It is used both as the PendingIntent request code and as
        // the heads-up id.
        int headNotId = 0;
        try {
            headNotId = Integer.valueOf(bld);
        } catch (Exception e) {
        }
        // Same state mapping as gotoActivityByType, except that every target also gets
        // notifactionId as an extra.
        if (state.equals("1")) {
            i = new Intent(context, BaobeiConfirmActivity.class);
            i.putExtra("bld", bld);
            i.putExtra("pId", pId);
            i.putExtra("notifactionId", notifactionId);
        } else if (state.equals("2")) {
            i = new Intent(context, DaikanConfirmActivity.class);
            i.putExtra("bld", bld);
            i.putExtra("pId", pId);
            i.putExtra("notifactionId", notifactionId);
        } else if (state.equals("4")) {
            // State "4" raises TUI_KUANG_COUNT and posts "refshMsg" here, before the background
            // check, so the count rises even when no heads-up is shown.
            int tkCount = AppPrefs.get(context).getInt(AppPrefs.TUI_KUANG_COUNT, 0);
            ++tkCount;
            AppPrefs.get(context).putInt(AppPrefs.TUI_KUANG_COUNT, tkCount);
            EventBus.getDefault().post("refshMsg");
            i = new Intent(context, RefundDetailActivity.class);
            i.putExtra("refundsId", bld);
            i.putExtra("pId", pId);
            i.putExtra("notifactionId", notifactionId);
        } else if (state.equals("3")) {
            i = new Intent(context, CheckOrderDetailActivity.class);
            i.putExtra("orderId", bld);
            i.putExtra("pId", pId);
            i.putExtra("notifactionId", notifactionId);
        } else {
            i = new Intent(context, MsgListActivity.class);
            i.putExtra("notifactionId", notifactionId);
        }
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // When CommonUtils.isBackground reports true, the method returns after any count update
        // and builds no PendingIntent or heads-up.
        if (CommonUtils.isBackground(context)) {
            return;
        }
        // With FLAG_UPDATE_CURRENT and request code headNotId, a later message with the same bId
        // and target activity updates the extras of the existing PendingIntent. Every non-numeric
        // bId shares request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, headNotId, i, PendingIntent.FLAG_UPDATE_CURRENT);
        //1.构造HeadsUpManager
        HeadsUpManager manage = HeadsUpManager.getInstant(context);
        //2.构造界面
        View view = LayoutInflater.from(context).inflate(R.layout.view_msg_notif, null);
        // These views come from view_msg_notif: msgcontent shows the message content and
        // msg_closeTime shows the countdown.
        final TextView msgcontent = (TextView) view.findViewById(R.id.msgcontent);
        final TextView msg_closeTime = (TextView) view.findViewById(R.id.msg_closeTime);
        String msgcontentStr = messageListBean.getContent();
        msgcontent.setText(msgcontentStr);
        //3.构造Notification对象
        HeadsUp.Builder builder = new HeadsUp.Builder(context)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setContentText(msgcontentStr);
        // The heads-up uses the notification title, the launcher icon, the message content as
        // text, and the PendingIntent as its tap action.
        HeadsUp headsUp = builder.buildHeadUp();
        //4.设置悬浮界面
        headsUp.setCustomView(view);
        //5.设置悬浮消息窗口显示倒计时中的时间
        Daojishi daojishi = new Daojishi(context, msg_closeTime, headsUp);
        // The countdown starts before notify and cancels the heads-up through HeadsUpManager after
        // three one-second ticks.
        daojishi.daojishi();
        //6.显示悬浮
        manage.notify(headNotId, headsUp);
    }

}
