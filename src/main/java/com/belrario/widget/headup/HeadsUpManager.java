/*
 * Posts a HeadsUp as a high-importance system notification and, when it has a custom view, also
 * adds that view as a floating window at the top of the screen. getInstant keeps one instance per
 * application context. notify always cancels the previous float view and notification first, so at
 * most one of each is tracked in floatView and notifyId. cancel removes both and resets them, and
 * a click on the float view calls it too. Both public methods are synchronized on the instance.
 */
package com.belrario.widget.headup;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 显示悬浮通知：发一条系统通知，有自定义界面时再把它浮在屏幕顶部（需要悬浮窗权限，没有时只发通知）。
 * cancel() 收起悬浮界面并撤掉通知。
 */
public class HeadsUpManager {
    private static final String CHANNEL_ID = "onsite_heads_up";
    /**
     * Replaced whenever a caller's application context differs from the stored one.
     */
    private static HeadsUpManager instance;

    private Context context;
    private NotificationManager notificationManager;
    private WindowManager windowManager;
    private View floatView;
    /**
     * -1 means no notification is tracked; cancel calls NotificationManager.cancel only for other
     * ids.
     */
    private int notifyId = -1;

    private HeadsUpManager(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized HeadsUpManager getInstant(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new HeadsUpManager(context);
        }
        return instance;
    }

    public synchronized void notify(int id, HeadsUp headsUp) {
        cancel();
        notifyId = id;
        // Android 8.0 and later need a channel before a notification can be posted, and creating
        // an existing channel again is allowed, so this runs on every notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "消息提醒", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(headsUp.getContentTitle())
                .setContentText(headsUp.getContentText())
                .setSmallIcon(headsUp.getSmallIcon())
                .setAutoCancel(true);
        PendingIntent intent = headsUp.getContentIntent();
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        notificationManager.notify(id, builder.build());

        View view = headsUp.getCustomView();
        if (view != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // From Android 8.0 an app overlay has to use TYPE_APPLICATION_OVERLAY; older versions
            // use TYPE_PHONE.
            lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            // FLAG_NOT_FOCUSABLE keeps the overlay from taking key focus away from the window
            // beneath.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            lp.format = PixelFormat.TRANSLUCENT;
            lp.gravity = Gravity.TOP;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (intent != null) {
                final PendingIntent pendingIntent = intent;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            pendingIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                        // A tap fires the intent first and then removes both the float view and
                        // the notification.
                        cancel();
                    }
                });
            }
            try {
                windowManager.addView(view, lp);
                // floatView is set only after addView succeeds, so cancel never tries to remove a
                // view that was never added.
                floatView = view;
            } catch (Exception e) {
                // 没有悬浮窗权限：只留系统通知
                e.printStackTrace();
            }
        }
    }

    public synchronized void cancel() {
        if (floatView != null) {
            try {
                windowManager.removeView(floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            floatView = null;
        }
        if (notifyId != -1) {
            notificationManager.cancel(notifyId);
            notifyId = -1;
        }
    }
}
