/*
 * Counts a TextView down from 3 to 0 and then cancels the heads-up notification. A background
 * thread sleeps one second three times and posts a message to a Handler on each tick. The Handler
 * steps the text 3, 2, 1, 0 and cancels through HeadsUpManager when it reaches 0.
 */
package com.belrario.onsite.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.belrario.widget.headup.HeadsUp;
import com.belrario.widget.headup.HeadsUpManager;

public class Daojishi {

    private TextView msg_closeTime;
    private HeadsUp headsUp;
    private Context context;

    public Daojishi(Context context, TextView msg_closeTime, HeadsUp headsUp) {
        this.msg_closeTime = msg_closeTime;
        this.headsUp = headsUp;
        this.context = context;
    }

    public void daojishi() {
        msg_closeTime.setText("3");
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                while (i < 3) {
                    try {
                        Thread.sleep(1000);
                        Message message = new Message();
                        message.obj = msg_closeTime;
                        message.what = 0;  // 消息  
                        handler.sendMessage(message);
                        i++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * This Handler is created without a Looper argument, so it binds to the Looper of the thread
     * that constructs Daojishi. That thread must have a Looper, and the text updates run on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    TextView tvone = (TextView) msg.obj;
                    // The next value comes from the current text, so any text other than "3" or
                    // "2" goes straight to 0 and triggers the cancel.
                    if (tvone.getText().toString().equals("3")) {
                        tvone.setText("2");
                    } else if (tvone.getText().toString().equals("2")) {
                        tvone.setText("1");
                    } else {
                        tvone.setText("0");
                        HeadsUpManager.getInstant(context).cancel();
                    }
                    break;
            }
        }
    };
}
