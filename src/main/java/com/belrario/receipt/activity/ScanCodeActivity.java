/*
 * Shows a payment code for one order and polls the server until it reports success, then opens
 * PayResultActivity. onCreate reads the order, pay mode and receipt type from the intent and
 * closes the screen if no order arrived. initData then builds a POS barcode URL locally in mode 3,
 * or asks the server for a QR code URL in any other mode. Polling begins in onResume once imageUrl
 * is set, or when the QR image finishes loading. Each check that fails or is not successful
 * re-posts itself after one second, but only while the screen is resumed and its generation is
 * still current.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.receipt.R;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.PayResult;
import com.belrario.receipt.entity.ReceiptSumit;
import com.belrario.receipt.utils.RequestUtil;
import com.belrario.receipt.utils.SaveImageUtils;
import com.belrario.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

public class ScanCodeActivity extends BaseActivity implements View.OnClickListener {
    private TextView price;
    private TextView name;
    private TextView scanTip;
    private TextView savecode;
    private ImageView codeImage;
    private ImageView posImage;
    private ScrollView scrollView;
    private ReceiptSumit receiptSumit;
    private int payMode = 3;  //  3POS扫码   1微信扫码  0支付宝扫码
    /**
     * Set to 1 in onResume and 0 in onPause; the retry runnables check it, so polling stops while
     * the screen is paused.
     */
    private int isLoadPayRequest = 0;
    /**
     * Bumped in onResume. A polling chain started under an older value stops at its next step.
     */
    private int pollGeneration = 0;
    /**
     * Stays null until a code URL is known; onResume uses a non-empty value as the signal that
     * polling may start.
     */
    private String imageUrl;
    /**
     * Not used here except to be forwarded unchanged to the result screen.
     */
    private int receipType;
    private TextView toptitle;
    private ImageView leftImageBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_scan_code);
        receipType = getIntent().getIntExtra("receipType",0);
        // The try covers the cast; if it throws, receiptSumit stays null and the activity finishes
        // below.
        try {
            receiptSumit = (ReceiptSumit) getIntent().getSerializableExtra("receiptSumit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing extra defaults to 3, so the screen falls back to POS mode.
        payMode = getIntent().getIntExtra("payMode", 3);
        // initView runs before the null check, so the layout is bound even on the path that
        // finishes at once.
        initView();
        if (receiptSumit != null) {
            initData();
        } else {
            finish();
        }
    }

    private void initView() {
        leftImageBtn = (ImageView) findViewById(R.id.leftImageBtn);
        leftImageBtn.setOnClickListener(this);
        toptitle = (TextView) findViewById(R.id.toptitle);
        toptitle.setText("请扫码付款");
        price = (TextView) findViewById(R.id.price);
        name = (TextView) findViewById(R.id.name);
        scanTip = (TextView) findViewById(R.id.scan_tip);
        savecode = (TextView) findViewById(R.id.save_code);
        savecode.setOnClickListener(this);

        codeImage = (ImageView) findViewById(R.id.code_image);
        posImage = (ImageView) findViewById(R.id.pos_image);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

    }

    private void initData() {
        price.setText("¥" + receiptSumit.getAmount());
        String houseName = receiptSumit.getCompanyName();
        name.setText(houseName);
        if (payMode == 3) {
            scanTip.setText("请使用扫码POS机扫描下方一维码");
            savecode.setVisibility(View.GONE);
            posImage.setVisibility(View.VISIBLE);
            // The POS barcode URL is built locally, so imageUrl is already set before the first
            // onResume and polling starts there, not also from the image's load (one result screen).
            imageUrl = ReceiptUrl.getPosCode(this) + receiptSumit.getPaymentOrder();
            ImageLoader.getInstance().displayImage(imageUrl, posImage);
        } else if (payMode == 1) {
            scanTip.setText("微信扫一扫，向" + houseName + "付款");
            savecode.setVisibility(View.VISIBLE);
            codeImage.setVisibility(View.VISIBLE);
            getImageUrl();
        } else {
            // Any payMode other than 3 or 1, including 0, takes this branch.
            scanTip.setText("支付宝扫一扫，向" + houseName + "付款");
            savecode.setVisibility(View.VISIBLE);
            codeImage.setVisibility(View.VISIBLE);
            getImageUrl();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isLoadPayRequest = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLoadPayRequest = 1;
        pollGeneration++;
        // In QR modes imageUrl is still null on the first resume, so the first poll waits for
        // ImageCodeListener; on later resumes polling restarts here under the new generation.
        if (!TextUtils.isEmpty(imageUrl)) {
            seachPayStatus();
        }

    }

    /**
     * 请求二维码
     */
    private void getImageUrl() {
        Map<String, String> params = new HashMap<>();
        params.put("serviceCode", "40012");
        params.put("methodCode", "70002");
        // The order number is concatenated straight into the JSON body.
        String msgbody = "{\"paymentOrder\":\"" + receiptSumit.getPaymentOrder() + "\"}";
        params.put("msgBody", msgbody);
        String url = ReceiptUrl.getApiUrl(this);
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(this, url, params) {
            @Override
            public void _onError(Throwable e) {
                closeLoadDialog();
                ToastUtil.showSingletonToast(ScanCodeActivity.this, "获取二维码失败");
            }

            @Override
            public void onResponse(HttpRes response) {
                HttpRes receiptResponse = response;
                if (receiptResponse.isSuccess()) {
                    // The response is nested: getData is parsed to JSON, its "data" string is
                    // parsed again, and that object's "url" is appended to the QR base URL.
                    JSONObject object = RequestUtil.dataJson(receiptResponse.getData());
                    object = RequestUtil.dataJson(object.getString("data"));
                    imageUrl = ReceiptUrl.getQrsCode(ScanCodeActivity.this) + object.getString("url");
                    // imageUrl is assigned before the load, so even if the load fails a later
                    // onResume can still start polling.
                    ImageLoader.getInstance().displayImage(imageUrl, codeImage, new ImageCodeListener());
                } else {
                    ToastUtil.showSingletonToast(ScanCodeActivity.this, receiptResponse.getErrorMsg());
                }
                // Runs on both branches, so the dialog also closes when the server reports an
                // error.
                closeLoadDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.leftImageBtn) {
            finish();
        } else if (vId == R.id.save_code) {
            // Captures the whole scroll view, including price, name and code, compresses it and
            // saves it; a non-empty path counts as success.
            Bitmap bitmap = SaveImageUtils.getBitmapByView(scrollView);
            Bitmap newbitmap = SaveImageUtils.compressImage(bitmap);
            String path = SaveImageUtils.savePic(newbitmap,this);
            if (!TextUtils.isEmpty(path)) {
                ToastUtil.showSingletonToast(this, "保存成功，已保存至:/sdcard/image");
            }else{
                ToastUtil.showSingletonToast(this, "保存失败");
            }
        }
    }

    /**
     * Only onLoadingComplete adds behaviour: it starts the first poll in QR modes. onLoadingFailed
     * just defers to the base class, so no polling starts from a failed load.
     */
    class ImageCodeListener extends SimpleImageLoadingListener {
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            super.onLoadingFailed(imageUri, view, failReason);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            super.onLoadingComplete(imageUri, view, loadedImage);
            seachPayStatus();
        }
    }

    private void seachPayStatus() {
        // Captured so that this request and its retries can tell whether onResume has started a
        // newer chain. Example: a chain starts under generation 1, the screen pauses and then
        // resumes, making it 2. The old runnable sees 1 != 2 and stops, so only one chain keeps
        // running.
        final int generation = pollGeneration;
        Map<String, String> params = new HashMap<>();
        params.put("serviceCode", "40012");
        params.put("methodCode", "70005");
        String msgbody = "{\"paymentOrder\":\"" + receiptSumit.getPaymentOrder() + "\"}";
        params.put("msgBody", msgbody);
        String url = ReceiptUrl.getApiUrl(this);
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(this, url, params) {
            @Override
            public void _onError(Throwable e) {
                // This branch does not check the generation before posting; the runnable checks
                // both conditions when it fires one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoadPayRequest == 1 && generation == pollGeneration)
                            seachPayStatus();
                    }
                }, 1000);
            }

            @Override
            public void onResponse(HttpRes response) {
                // Drops a response that belongs to a chain started before the latest onResume.
                if (generation != pollGeneration) {
                    return;
                }
                HttpRes receiptResponse = response;
                // Only a success response ends polling. Any other response is retried after one
                // second.
                if (receiptResponse.isSuccess()) {
                    // The response data is mapped onto PayResult and passed on together with
                    // receipType.
                    PayResult payResult = (PayResult) RequestUtil.dateJson(receiptResponse.getData(), PayResult.class);
                    Intent intent = new Intent(ScanCodeActivity.this, PayResultActivity.class);
                    intent.putExtra("payResult", payResult);
                    intent.putExtra("receipType", receipType);
                    startActivity(intent);
                    // Finishing means Back from the result screen does not return to this code.
                    finish();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isLoadPayRequest == 1 && generation == pollGeneration)
                                seachPayStatus();
                        }
                    }, 1000);
                }
            }
        });
    }
}
