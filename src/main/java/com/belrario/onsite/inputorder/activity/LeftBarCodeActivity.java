/*
 * Shows a payment screen with an image loaded from a URL extra, the pay number from a serialized
 * bean, and a "finish collecting" action. While the activity is started, BarCodeScreenSwitchUtils
 * sends orientation readings to mHandler as message 888. When the activity is in the foreground
 * and the angle falls in the upright or upside-down ranges, the handler posts the string
 * "onBackPressed" on the default EventBus. That string comes back through onEvent(String), which
 * finishes the screen. Sideways angles only set isGoActivity. onStart resets isGoActivity and
 * starts the watcher, and onStop stops it, so readings are only handled between those two calls.
 */
package com.belrario.onsite.inputorder.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.inputorder.entities.GathermentOneCodeBean;
import com.belrario.onsite.util.BarCodeScreenSwitchUtils;
import com.belrario.onsite.util.ImageOptions;
import com.belrario.utils.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

public class LeftBarCodeActivity extends BaseActivity {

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
    TextView tvUnread;
    @Bind(R.id.lable)
    TextView lable;
    @Bind(R.id.image)
    ImageView image;

    /**
     * These three values are read from the intent once in onCreate and are not changed afterwards.
     */
    private String imageUrl;
    private String orderId;
    private GathermentOneCodeBean bean;
    /**
     * 条形码切换工具类
     */
    private BarCodeScreenSwitchUtils instance;
    /**
     * Set to true when a sideways angle is seen in the foreground, and set back to false on every
     * onStart.
     */
    private boolean isGoActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        ButterKnife.bind(this);
        // A missing "imageUrl" extra leaves the string null, and that null is passed as-is to the
        // image loader.
        imageUrl = getIntent().getStringExtra("imageUrl");
        orderId = getIntent().getStringExtra("orderId");
        bean = (GathermentOneCodeBean) getIntent().getSerializableExtra("bean");
        DisplayImageOptions options = ImageOptions.getPicOptions();
        // The image is loaded asynchronously with the shared picture options. The empty listener
        // means nothing reacts when loading finishes or fails.
        ImageLoader.getInstance().displayImage(imageUrl, image, options, new SimpleImageLoadingListener());
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("正在收款");
        tvRight.setText("完成收款");
        TextView danhao = (TextView) findViewById(R.id.danhao);
        // When no "bean" extra was passed, the order number view shows an empty string instead of
        // failing.
        danhao.setText(bean != null ? bean.getPayNo() : "");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh watcher is obtained on every start and bound to mHandler. onStop must stop this
        // same instance, so instance has to be set here before onStop can run.
        instance=BarCodeScreenSwitchUtils.init(this, mHandler);
        instance.start(this);
        isGoActivity=false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        instance.stop();
    }

    /**
     * Both the back button and the right-hand "finish collecting" text only close this screen. No
     * result is returned to the caller.
     */
    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                finish();
                break;
        }
    }

    /**
     * The same string is used both as the EventBus message and as the key that onEvent compares
     * against.
     */
    private static final String ONBACKPRESSED = "onBackPressed";

    /**
     * Receives string events from BaseActivity's EventBus handling. Only an exact match with
     * ONBACKPRESSED finishes the screen, and any other string is ignored.
     */
    @Override
    public void onEvent(String event) {
        if (event.equals(ONBACKPRESSED)) {
            finish();
        }
    }

    /**
     * This handler is created with the looper of the thread that constructs the activity, so
     * handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // For message 888, arg1 carries the orientation angle in degrees. Only this
                // message id is handled, and every other id is ignored.
                case 888:
                    // Taking the absolute value folds negative readings into the same ranges. For
                    // example, -170 becomes 170 and takes the upside-down branch.
                    int orientation = Math.abs(msg.arg1);
                    // Every bound is exclusive, so angles of exactly 0, 45, 135, 225 and 315 match
                    // no branch and nothing happens. For example, 90 sets isGoActivity only while
                    // the activity is in the foreground.
                    if (orientation > 45 && orientation < 135) {
                        Log.e("=============", "切换成横屏" + orientation);
                        // The foreground check keeps a background instance from acting on readings
                        // that are still queued.
                        if (CommonUtils.isForeground(LeftBarCodeActivity.this, LeftBarCodeActivity.this.getClass().getName())) {
                            isGoActivity = true;
                        }
                    } else if (orientation > 135 && orientation < 225) {
                        Log.e("==============", "切换成竖屏" + orientation);
                        if (CommonUtils.isForeground(LeftBarCodeActivity.this, LeftBarCodeActivity.this.getClass().getName())) {
                            EventBus.getDefault().post(ONBACKPRESSED);
                        }
                    } else if (orientation > 225 && orientation < 315) {
                        if (CommonUtils.isForeground(LeftBarCodeActivity.this, LeftBarCodeActivity.this.getClass().getName())) {
                            isGoActivity = true;
                        }
                    } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                        if (CommonUtils.isForeground(LeftBarCodeActivity.this, LeftBarCodeActivity.this.getClass().getName())) {
                            EventBus.getDefault().post(ONBACKPRESSED);
                        }
                    }
                    break;
            }
        }
    };
}
