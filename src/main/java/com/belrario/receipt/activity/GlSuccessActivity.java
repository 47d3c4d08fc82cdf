/*
 * Shows the details of a completed association, read from the GlSjRequest passed in the intent
 * under glSjRequest. The user can leave only through the Done text button or the back key. Both
 * exits take the same three steps: post GLSUCCESS_FINISH on the default EventBus, open
 * ReceiptRecordActivity, and finish this screen.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.base.activity.BaseActivity;
import com.belrario.receipt.R;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.GlSjRequest;

import de.greenrobot.event.EventBus;

public class GlSuccessActivity extends BaseActivity implements View.OnClickListener {
    private ImageView leftImageBtn;
    private TextView toptitle, rightTextBtn;
    private ListView listview;
    private TextView gzdhView, recNoView, priceView, wyNameView, hkNoView, dqPriceView, clientView,  funNameView,  lable3;
    private GlSjRequest glSjRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_glcg);
        // A failed cast finishes the screen. The views are still bound below, but initData is
        // skipped while the request is null, so no field of it is read.
        try {
            glSjRequest = (GlSjRequest) getIntent().getSerializableExtra("glSjRequest");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        initView();
        if (glSjRequest != null) {
            initData();
        }
    }

    private void initView() {
        leftImageBtn = (ImageView) findViewById(R.id.leftImageBtn);
        // The title-bar back arrow is hidden, leaving the Done button and the hardware back key as
        // the only exits.
        leftImageBtn.setVisibility(View.GONE);
        toptitle = (TextView) findViewById(R.id.toptitle);
        toptitle.setText("关联结果");
        rightTextBtn = (TextView) findViewById(R.id.rightTextBtn);
        rightTextBtn.setText("完成");
        rightTextBtn.setOnClickListener(this);

        listview = (ListView) findViewById(R.id.listview);
        gzdhView = (TextView) findViewById(R.id.gzdhView);
        recNoView = (TextView) findViewById(R.id.recNoView);
        priceView = (TextView) findViewById(R.id.priceView);
        wyNameView = (TextView) findViewById(R.id.wyNameView);
        funNameView = (TextView) findViewById(R.id.funNameView);
        hkNoView = (TextView) findViewById(R.id.hkNoView);
        dqPriceView = (TextView) findViewById(R.id.dqPriceView);
        clientView = (TextView) findViewById(R.id.clientView);
        lable3 = (TextView) findViewById(R.id.lable3);
    }

    private void initData() {
        gzdhView.setText(glSjRequest.getTradeNumber());
        recNoView.setText(glSjRequest.getReceiptNo());
        // The empty-string prefix turns the amount into text before it is set.
        priceView.setText("" + glSjRequest.getAmount());
        wyNameView.setText(glSjRequest.getPropertyAddress());
        clientView.setText(glSjRequest.getCusName());
        funNameView.setText(glSjRequest.getFundsName());
        // Both of these values come from the nested DqJson object of the request.
        hkNoView.setText(glSjRequest.getDqJson().getAccessNumbers());
        dqPriceView.setText(glSjRequest.getDqJson().getAccessMoney());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rightTextBtn) {
            // The event is posted first; then the record list is opened and this screen is
            // finished.
            EventBus.getDefault().post(ReceiptUrl.GLSUCCESS_FINISH);
            Intent intent = new Intent(this, ReceiptRecordActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 系统返回键的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // 重写返回键操作
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBus.getDefault().post(ReceiptUrl.GLSUCCESS_FINISH);
            Intent intent = new Intent(this, ReceiptRecordActivity.class);
            startActivity(intent);
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
