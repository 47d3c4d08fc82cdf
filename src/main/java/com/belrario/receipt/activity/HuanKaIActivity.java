/*
 * Runs the receipt re-issue screen. It reads the payment order, receipt numbers, total and
 * already-paid amounts from the launching intent, shows the remaining amount, and lists draw rows
 * that can be removed by swiping. Tapping a row opens DiaoQuRecActivity for a result, and
 * onActivityResult writes the chosen receipt back into that row; each row price change refreshes
 * the drawn sum. The submit button runs verify, posts the rows as JSON and, on success, opens
 * GlSuccessActivity with the parsed response and closes this screen.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.receipt.R;
import com.belrario.receipt.adapter.HuanKaIAdapter;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.DiaoQuRec;
import com.belrario.receipt.entity.DqJson;
import com.belrario.receipt.entity.GlSjRequest;
import com.belrario.receipt.tools.OnItemClickListener;
import com.belrario.receipt.utils.RequestUtil;
import com.belrario.receipt.widget.ListViewDecoration;
import com.belrario.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuanKaIActivity extends BaseActivity implements View.OnClickListener {

    private HuanKaIAdapter adapter;
    private ImageView leftImageBtn;
    private TextView toptitle;
    private SwipeMenuRecyclerView recycler;
    /**
     * Filled from the "allPrice" extra; like payPrice, it is 0 when the extra is absent.
     */
    private double totalprice;
    private double payPrice;
    private String receiptNos;
    private String paymentOrder;
    private TextView sjjhView;
    /**
     * Sum of row amounts as last reported by the adapter; it stays 0 until onItemPrice first
     * fires, so verify compares against 0 before any row amount is set.
     */
    private double pricetotal = 0d;
    private TextView priceView;
    private Button glsjBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_huankai);
        // Extras must be read before initView, which uses totalprice and payPrice to compute the
        // remaining amount it displays.
        paymentOrder = getIntent().getStringExtra("paymentOrder");
        payPrice = getIntent().getDoubleExtra("payPrice", 0);
        receiptNos = getIntent().getStringExtra("receiptNos");
        totalprice  = getIntent().getDoubleExtra("allPrice",0);
        initView();
    }

    private void initView(){
        leftImageBtn = (ImageView) findViewById(R.id.leftImageBtn);
        leftImageBtn.setOnClickListener(this);
        toptitle = (TextView) findViewById(R.id.toptitle);
        toptitle.setText("换开收据");
        recycler = (SwipeMenuRecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);
        recycler.addItemDecoration(new ListViewDecoration(this));// 添加分割线。
        recycler.setSwipeMenuCreator(swipeMenuCreator);//创建菜单
        recycler.setSwipeMenuItemClickListener(menuItemClickListener);//设置菜单的点击事件
        adapter = new HuanKaIAdapter(HuanKaIActivity.this);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecNoOnItemClickListener());
        sjjhView = (TextView) findViewById(R.id.sjjh);
        priceView = (TextView) findViewById(R.id.price);
        // Double.toString gives BigDecimal the short decimal text rather than the exact binary
        // value, so 100.3 minus 50.1 yields 50.2 instead of 50.19999….
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(totalprice));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(payPrice));
        NumberFormat nf = NumberFormat.getNumberInstance();
        // With grouping off, 12345.6 shows as "12345.6" rather than "12,345.6"; the default number
        // instance also rounds to at most three fraction digits.
        nf.setGroupingUsed(false);
        String priceViewStr = "" + nf.format(bigDecimal1.subtract(bigDecimal2).doubleValue());
        priceView.setText(priceViewStr);
        glsjBtn = (Button) findViewById(R.id.glsjBtn);
        glsjBtn.setOnClickListener(this);
    }



    //创建菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Only rows of view type 1 get a right-side delete button; other rows have no swipe
            // menu and cannot be removed this way.
            if (viewType == 1) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(HuanKaIActivity.this)
                        .setBackgroundDrawable(R.color.red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };
    //菜单的点击事件
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();//关闭被点击的菜单
            // Index 0 is the single delete item that onCreateMenu adds.
            if (menuPosition == 0) {
                adapter.delView(adapterPosition);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is handled, and the request code is not checked; a null data intent
        // throws inside the try, is printed, and leaves the row unchanged.
        if(resultCode == 1){
            try {
                DiaoQuRec  diaoQuRec= (DiaoQuRec) data.getSerializableExtra("diaoQuRec");
                // The "postion" key matches the one RecNoOnItemClickListener sends; if it is
                // missing, the first row is updated.
                int postion = data.getIntExtra("postion",0);
                adapter.setReceipt(diaoQuRec,postion);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.glsjBtn) {
            submitGlsj();
        } else if (vId == R.id.leftImageBtn) {
            finish();
        }
    }
    // 关联上送
    private void submitGlsj() {
        // verify shows its own toast on failure, so nothing more happens here when it returns
        // false.
        if (verify()){
            showLoadDialog(this,"正在关联收据...");
            Map<String,String>  map    = new HashMap<>();
            map.put("serviceCode","40012");
            map.put("methodCode","70013");
            map.put("msgBody",getMsgBody());
            final String apiUrl = ReceiptUrl.getApiUrl(this);
            // The loading dialog is closed on both the error and response paths, so it never
            // outlives the request.
            NetworkTask.getInstance().OkHttpNoteApi(apiUrl, map, new FastJsonCallback(this, apiUrl, map) {
                @Override
                public void _onError(Throwable e) {
                    closeLoadDialog();
                    ToastUtil.showSingletonToast(HuanKaIActivity.this,"关联失败，请重试");

                }
                @Override
                public void onResponse(HttpRes response) {
                    closeLoadDialog();
                    HttpRes receiptResponse = response;
                    if (receiptResponse.isSuccess()){
                        GlSjRequest glSjRequest = (GlSjRequest) RequestUtil.dateJson(receiptResponse.getData(),GlSjRequest.class);
                        Intent intent = new Intent(HuanKaIActivity.this,GlSuccessActivity.class);
                        intent.putExtra("glSjRequest",glSjRequest);
                        startActivity(intent);
                        finish();
                    }else if (!response.getErrorCode().equals("99999")){
                        ToastUtil.showSingletonToast(HuanKaIActivity.this,receiptResponse.getErrorMsg());
                    }
                }
            });
        }
    }

    /**
     * Packs receiptNos, the single paymentOrder under the plural key "paymentOrders", and the
     * adapter's row list into one object, serialized with fastjson as the msgBody string.
     */
    private String getMsgBody (){
        Map<String,Object> bodyMap = new HashMap<>();
        bodyMap.put("receiptNos",receiptNos);
        bodyMap.put("paymentOrders",paymentOrder);
        bodyMap.put("dqJson",adapter.dqJsonList());
        return JSON.toJSONString(bodyMap);
    }

    /**
     * Bridges adapter events to the activity: a row tap starts the picker for that row, and a
     * price change recomputes the drawn total.
     */
    class RecNoOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(HuanKaIActivity.this,DiaoQuRecActivity.class);
            intent.putExtra("postion",position);
            // The position travels to the picker and is expected back under the same key, so
            // onActivityResult knows which row to fill.
            startActivityForResult(intent,1);
        }

        @Override
        public void onItemPrice() {
            // Cached in the field so verify can check it later without asking the adapter again.
            pricetotal = adapter.getPriceToal();
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setGroupingUsed(false);
            String sjjhViewStr = "" + nf.format(pricetotal);
            sjjhView.setText(sjjhViewStr);
        }
    }
    // 校验
    private boolean verify() {
        // The flag is never set to true: each failed check returns false, and reaching the end
        // returns true.
        boolean falg = false;
        List<DqJson> dqJsons = adapter.dqJsonList();
        // A null list counts as empty, so only the amount check below runs.
        int size = dqJsons== null ? 0 : dqJsons.size();
        for (int i = 0;i<size;i++){
            DqJson dqJson = dqJsons.get(i);
            if (TextUtils.isEmpty(dqJson.getAccessNumbers())) {
                // i+1 turns the index into a 1-based row number for the message, e.g. index 0
                // reports row 1.
                ToastUtil.showSingletonToast(this,"请选择第"+(i+1)+"项收据/款项");
                return falg;
            }
            if ( TextUtils.isEmpty(dqJson.getAccessMoney())){
                ToastUtil.showSingletonToast(this,"请输入第"+(i+1)+"调取金额");
                return falg;
            }
        }
        // 用十进制比较金额，避免浮点误差
        BigDecimal total = new BigDecimal(Double.toString(totalprice));
        // Total must equal paid plus drawn exactly: with total 300 and paid 100, rows summing to
        // 200 pass, while rows summing to 199.99 fail; compareTo ignores scale, so 200.0 and 200
        // match.
        BigDecimal sum = new BigDecimal(Double.toString(payPrice)).add(new BigDecimal(Double.toString(pricetotal)));
        if (total.compareTo(sum) != 0){
            ToastUtil.showSingletonToast(this,"调取金额与需调取金额不一致");
            return falg;
        }
        return !falg;
    }
}
