/*
 * Lists the receipts held by the current worker, lets the user filter them by number and link the
 * chosen one to a payment order. onCreate reads the payment order from the launching intent,
 * builds the views and then loads the list from the server. Typing in the search box filters the
 * loaded list locally, falling back to a server lookup for an unmatched 11-character number.
 * Tapping a row stores its number in receiptNo, and submit sends that number with the payment
 * order. On success the result is passed to GlSuccessActivity and this screen closes.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseActivity;
import com.belrario.constant.ServiceCode;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.receipt.R;
import com.belrario.receipt.adapter.PrintReceiptAdapter;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.GlSjRequest;
import com.belrario.receipt.entity.PrintReceipt;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintReceiptActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private PrintReceiptAdapter adapter;
    private EditText seach;
    /**
     * printReceiptList is the full list from the server; seachPrintRec is whatever the adapter
     * currently shows, so adapter positions index into it.
     */
    private List<PrintReceipt> printReceiptList,
            seachPrintRec;
    private TextView submit;

    private TextView printError;
    /**
     * paymentOrder is null when the launching intent has no "paymentOrder" extra; receiptNo stays
     * null until a row is tapped.
     */
    private String paymentOrder,
            receiptNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_print_rec);
        paymentOrder =  getIntent().getStringExtra("paymentOrder");
        // Views and the adapter must exist before getData, because its callback fills the adapter.
        initview();
        getData();
    }

    private void setData(HttpRes receiptResponse){
        if(receiptResponse.isSuccess()){
            printReceiptList = RequestUtil.strArrayJson(receiptResponse.getData(),"data",PrintReceipt.class);
            // Both fields point at the same list until a non-empty search replaces seachPrintRec
            // with a new one.
            seachPrintRec = printReceiptList;
            adapter.addItems(printReceiptList,true,"");
        }else {
            ToastUtil.showToast(PrintReceiptActivity.this,receiptResponse.getErrorMsg());
        }
    }

    private void getData(){
        String handle = UserPreferenceUtils.getInstance(this).getWorkerId();
        showLoadDialog(this,"正在获取收据...");

        Map<String, String> msgBody = new HashMap<>();
        // The worker id is serialised to JSON and then nested as a string under "msgBody" in the
        // outer parameter map.
        msgBody.put("workerId",handle);

        Map<String, String> map = new HashMap<>();
        map.put("msgBody", JSON.toJSONString(msgBody));

        String url = ReceiptUrl.getReceiptHost(this) + "/aicp/mainremote";

        NetworkTask.getInstance().OkHttpJJSOAApi(url, ServiceCode.SK_V2.getValue(), "70009", "3", map, new FastJsonCallback(PrintReceiptActivity.this,url,map) {
            @Override
            public void _onError(Throwable e) {
                // Both callbacks close the loading dialog opened above, so it never stays up after
                // the request ends.
                closeLoadDialog();
                ToastUtil.showSingletonToast(PrintReceiptActivity.this, "获取收据失败");
            }
            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                HttpRes receiptResponse = ((HttpRes) response);
                setData(receiptResponse);
            }
        });
    }

    private void initview(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        seach = (EditText) findViewById(R.id.seach);
        seach.addTextChangedListener(new SeachGZDHListener());

        submit = (TextView) findViewById(R.id.submit);

        // Returning 300 from getExtraLayoutSpace makes the layout manager lay out 300 extra pixels
        // of rows beyond the visible area.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this){
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new PrintReceiptAdapter(this,"");
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new RecyclerListener());

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting is blocked until a row tap has set receiptNo; otherwise a toast asks
                // the user to pick a receipt.
                if(!TextUtils.isEmpty(receiptNo)){
                    glsj();
                }else{
                    ToastUtil.showSingletonToast(PrintReceiptActivity.this, "请选择收据");
                }
            }
        });

        printError = (TextView) findViewById(R.id.printError);
        printError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 关联收据
     */
    private void glsj(){
        showLoadDialog(this,"正在关联收据...");
        Map<String, String> map = new HashMap<>();
        map.put("serviceCode", "40012");
        map.put("methodCode", "70010");
        map.put("msgBody", getMsgBody());

        String url = ReceiptUrl.getApiUrl(this);

        NetworkTask.getInstance().OkHttpNoteApi(url, map, new FastJsonCallback(PrintReceiptActivity.this, url, map) {
            @Override
            public void _onError(Throwable e) {
                closeLoadDialog();
                ToastUtil.showSingletonToast(PrintReceiptActivity.this, "关联失败，请重新提交");
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                HttpRes newReceiptResponse = ((HttpRes) response);
                if(newReceiptResponse.isSuccess()) {
                    // The success data is parsed into a GlSjRequest and handed to
                    // GlSuccessActivity as an intent extra, and finish removes this screen from
                    // the back stack.
                    GlSjRequest glSjRequest = com.belrario.receipt.utils.RequestUtil.dateJson(newReceiptResponse.getData(), GlSjRequest.class);
                    Intent intent = new Intent(PrintReceiptActivity.this,GlSuccessActivity.class);
                    intent.putExtra("glSjRequest",glSjRequest);
                    startActivity(intent);
                    finish();
                }else{
                    ToastUtil.showSingletonToast(PrintReceiptActivity.this, newReceiptResponse.getErrorMsg());
                }
            }
        });
    }

    private String getMsgBody(){
        Map<String, String> map = new HashMap<>();
        map.put("paymentOrder",paymentOrder);
        map.put("receiptNo",receiptNo);
        // Produces a flat JSON object with the two keys paymentOrder and receiptNo, taken from the
        // fields at call time.
        return JSON.toJSONString(map);
    }

    /**
     * 按收据号过滤本地列表
     */
    private void seachGzdh(String keyWords) {
        // A fresh list is built rather than clearing the old one, since seachPrintRec may still be
        // the same object as printReceiptList.
        seachPrintRec = new ArrayList<>();
        int size = printReceiptList == null ? 0 : printReceiptList.size();
        for (int i = 0; i < size; i++) {
            PrintReceipt printReceipt = printReceiptList.get(i);
            String number = printReceipt.getNumber();
            // Matching is a plain substring test, so "234" matches both "12345" and "92341".
            if (number.contains(keyWords)) {
                seachPrintRec.add(printReceiptList.get(i));
            }
        }
        adapter.addItems(seachPrintRec,true,keyWords);
        // The server is queried only when nothing matched locally and the keyword is exactly 11
        // characters. Typing "123" with no match only empties the list, while an unmatched
        // 11-character entry triggers seachSj.
        if(seachPrintRec.size() == 0){
            if(keyWords.length() == 11){
                seachSj(keyWords);
            }
        }
    }

    /**
     * 按收据号远程搜索
     */
    private void seachSj(final String keyWords) {

        // No loading dialog is shown here, so typing is not interrupted while the lookup runs.
        Map<String, String> map = new HashMap<>();
        map.put("serviceCode", "40012");
        map.put("methodCode", "70020");
        map.put("msgBody", getSeachMsgBody(keyWords));

        String url = ReceiptUrl.getApiUrl(this);

        NetworkTask.getInstance().OkHttpNoteApi(url, map, new FastJsonCallback(PrintReceiptActivity.this, url, map) {
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showSingletonToast(PrintReceiptActivity.this, "关联失败，请重新提交");
            }

            @Override
            public void onResponse(HttpRes response) {
                // A reply for a keyword that no longer matches the search box is dropped, so a
                // slow response cannot overwrite results for newer text.
                if(!keyWords.equals(seach.getText().toString())) {
                    return;
                }
                HttpRes newReceiptResponse = ((HttpRes) response);
                if(newReceiptResponse.isSuccess()) {
                    PrintReceipt printReceipt = RequestUtil.dateJson(newReceiptResponse.getData()  , PrintReceipt.class);
                    seachPrintRec = new ArrayList<>();
                    // The list shown is either that one receipt or empty when the returned number
                    // is empty. An unsuccessful reply leaves the local filter result in place.
                    if(!TextUtils.isEmpty(printReceipt.getNumber()))
                    seachPrintRec.add(printReceipt);
                    adapter.addItems(seachPrintRec, true, keyWords);
                }
            }
        });
    }

    private String getSeachMsgBody(String keyWords){
        Map<String, String> map = new HashMap<>();
        map.put("receiptNo",keyWords);
        return JSON.toJSONString(map);
    }

    class SeachGZDHListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        @Override
        public void afterTextChanged(Editable s) {
            // The text is read from the EditText rather than from s; both hold the same content
            // after the change.
            String keyword = seach.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                seachGzdh(keyword);
            } else {
                // Clearing the search restores the full server list and passes an empty keyword to
                // the adapter.
                seachPrintRec = printReceiptList;
                adapter.addItems(seachPrintRec, true, keyword);
            }
        }
    }

    class RecyclerListener implements PrintReceiptAdapter.GzdhOnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // The position is looked up in seachPrintRec, the list last given to the adapter, so
            // the tapped row and the stored number stay in step.
            receiptNo = seachPrintRec.get(position).getNumber();
            adapter.setSelectPostion(position);
            // notifyDataSetChanged redraws every row so the new selection mark shows and the old
            // one is cleared.
            adapter.notifyDataSetChanged();
        }
    }

}
