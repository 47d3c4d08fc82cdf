/*
 * Shows a payment-collection screen with an image loaded from a URL passed in the Intent and the
 * pay number of a GathermentOneCodeBean extra. onCreate binds views, reads the extras, starts the
 * image load and sets the title bar texts. The back button and the right-hand "finish collecting"
 * text both close the screen. Rotating to portrait posts a string on the default EventBus, and
 * onEvent turns that exact string into finish.
 */
package com.belrario.onsite.inputorder.activity;

import android.content.res.Configuration;
import android.os.Bundle;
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
import com.belrario.onsite.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

/**
 * 条形码界面
 */

public class BarCodeActivity extends BaseActivity {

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
     * Shared text of the event that onConfigurationChanged posts and onEvent matches; both must
     * use this same value.
     */
    private static final String ONBACKPRESSED = "onBackPressed";

    private String imageUrl;


    private String orderId;


    private GathermentOneCodeBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        ButterKnife.bind(this);

        imageUrl = getIntent().getStringExtra("imageUrl");

        orderId =  getIntent().getStringExtra("orderId");
        // bean is null when the extra is missing; the pay number line below then shows an empty
        // string instead of throwing.
        bean = (GathermentOneCodeBean) getIntent().getSerializableExtra("bean");

        DisplayImageOptions options = ImageOptions.getPicOptions();
        // The image loads asynchronously into image; the listener used here does nothing, so a
        // failed load is not reported to the user.
        ImageLoader.getInstance().displayImage(imageUrl, image, options, new SimpleImageLoadingListener());

        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("正在收款");
        tvRight.setText("完成收款");

        // danhao is not a bound field, so it is looked up directly after the layout is set.
        TextView danhao = (TextView) findViewById(R.id.danhao);
        danhao.setText(bean == null ? "" : bean.getPayNo());

        tvRight.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids lead to the same result, finish, so the right-hand text only closes the
            // screen.
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                finish();
                break;
        }
    }


    @Override
    public void onEvent(String event) {
        // Any other String event is ignored.
        if(event.equals(ONBACKPRESSED)){
            finish();
        }
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to portrait closes the screen, and it goes through the event bus rather
        // than calling finish directly, so it reaches onEvent only while this activity is
        // subscribed to the default bus.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//当前为竖屏
            EventBus.getDefault().post(ONBACKPRESSED);
        }

    }


}
