/*
 * Lets a worker pick receipts to link to a payment order and submits the link to the server.
 * onCreate reads the order and the amount paid from the intent, then initView wires the views and
 * getData loads the worker's receipts into the adapter. Checkbox changes and the delete key edit
 * the selection list and its running total, and both rewrite the search field so the latest picks
 * show ahead of the typed keyword. Typing a keyword either filters the loaded list or asks the
 * server for one receipt. The link button submits only when the total equals the amount paid, and
 * offers a reissue screen when the total is higher.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.R;
import com.belrario.receipt.adapter.ReceiptListAdapter;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.GlSjRequest;
import com.belrario.receipt.entity.ReceiptLis;
import com.belrario.receipt.widget.ReceiptDialog;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择收据
 */
public class ReceiptListActivity extends BaseActivity implements View.OnClickListener {
    private String paymentOrder;
    private EditText seachEdit;
    private RecyclerView recycler;
    private Button glsjBtn;
    /**
     * Amount paid on the order, read from the intent with 0 as the default; submission needs the
     * selected total to match it exactly.
     */
    private double payPrice;
    private TextView sjjhView, priceView;
    private ReceiptListAdapter adapter;
    /**
     * Sum of the selected receipts' amounts, kept through BigDecimal so it can be compared exactly
     * with payPrice.
     */
    private double pricetotal = 0;
    /**
     * Selected receipts, newest first, because picks are inserted at index 0; the order decides
     * which numbers the search field shows and the order of the submitted list.
     */
    private List<ReceiptLis> sleectRecNo = new ArrayList<>();
    /**
     * Full list from the worker-ID query; it is shown again whenever the keyword becomes empty and
     * is the source for local filtering.
     */
    private List<ReceiptLis> receiptLisList;
    private List<ReceiptLis> seachList;
    private ImageView leftImageBtn;
    private TextView toptitle;
    /**
     * Last keyword acted on; it suppresses repeated searches and lets a late server reply for an
     * older keyword be dropped.
     */
    private String olderkeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_list);
        paymentOrder = getIntent().getStringExtra("paymentOrder");
        payPrice = getIntent().getDoubleExtra("payPrice", 0);

        initView();
    }

    private void initView() {
        leftImageBtn = (ImageView) findViewById(R.id.leftImageBtn);
        leftImageBtn.setOnClickListener(this);
        toptitle = (TextView) findViewById(R.id.toptitle);
        toptitle.setText("选择收据");

        sjjhView = (TextView) findViewById(R.id.sjjh);
        priceView = (TextView) findViewById(R.id.price);
        glsjBtn = (Button) findViewById(R.id.glsjBtn);
        glsjBtn.setOnClickListener(this);
        seachEdit = (EditText) findViewById(R.id.seachEdit);
        seachEdit.addTextChangedListener(new SeachEditListener());
        seachEdit.setOnKeyListener(new SeachEditOnkeyListener());
        recycler = (RecyclerView) findViewById(R.id.recycler);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            // Lays out an extra 300 pixels beyond the visible area, so rows are bound before they
            // scroll into view.
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        recycler.setLayoutManager(mLayoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given the selection list so it can work with the receipts already picked.
        adapter = new ReceiptListAdapter(this, "", sleectRecNo);
        adapter.setItemChangedListener(new ChexBoxChangedListener());
        recycler.setAdapter(adapter);
        priceView.setText("¥" + payPrice);

        getData();
    }

    /**
     * 通过工号加载收据
     */
    private void getData() {
        // An empty worker ID is sent if none is stored.
        String workerId = AppPrefs.get(this).getString(AppPrefs.WORKERID, "");
        showLoadDialog(this, "正在获取收据列表...");
        Map<String, String> map = new HashMap<String, String>();
        map.put("serviceCode", "40012");
        map.put("methodCode", "70011");
        // The JSON body is built by string concatenation around the worker ID.
        map.put("msgBody", "{\"workerId\":\"" + workerId + "\"}");

        String url = ReceiptUrl.getApiUrl(this);
        NetworkTask.getInstance().OkHttpNoteApi(url, map, new FastJsonCallback(this, url, map) {
            @Override
            public void _onError(Throwable e) {
                closeLoadDialog();
                ToastUtil.showSingletonToast(ReceiptListActivity.this, "获取收据失败");
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                setData(response);
            }

        });
    }

    /**
     * 通过收据单号加载收据
     */
    private void getSeachData(final String receiptNo) {
        // Used when the keyword is exactly 11 characters long; the server returns a single receipt
        // for that number.
        Map<String, String> map = new HashMap<String, String>();
        map.put("serviceCode", "40012");
        map.put("methodCode", "70012");
        Map<String, String> body = new HashMap<>();
        body.put("receiptNo", receiptNo);
        map.put("msgBody", JSON.toJSONString(body));
        String url = ReceiptUrl.getApiUrl(this);
        NetworkTask.getInstance().OkHttpNoteApi(url, map, new FastJsonCallback(this, url, map) {
            @Override
            public void _onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(HttpRes response) {
                // Drops the reply if the user has typed a different keyword since the request, so
                // an old result cannot replace a newer list.
                if (!receiptNo.equals(olderkeyword)) {
                    return;
                }
                setSeachData(response);
            }
        });
    }

    private void setSeachData(HttpRes response) {
        if (response.isSuccess()) {
            seachList = new ArrayList<>();
            ReceiptLis receiptLis = (ReceiptLis) RequestUtil.dateJson(response.getData(), ReceiptLis.class);
            // The looked-up receipt always starts unchecked before it is shown as a one-item list.
            receiptLis.setIsChex(0);
            seachList.add(receiptLis);
            adapter.addItems(seachList, true, "", sleectRecNo);
            adapter.setIsEndPage(true);
        } else {
            ToastUtil.showToast(this, response.getErrorMsg());
        }
    }

    private void setData(HttpRes response) {
        if (response.isSuccess()) {
            // The receipt array is read from the "data" field of the response payload.
            receiptLisList = (List<ReceiptLis>) RequestUtil.strArrayJson(response.getData(), "data", ReceiptLis.class);
            adapter.addItems(receiptLisList, true, "", sleectRecNo);
            adapter.setIsEndPage(true);
        } else {
            ToastUtil.showToast(this, response.getErrorMsg());
        }
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.leftImageBtn) {
            finish();
        } else if (vId == R.id.glsjBtn) {
            submitGlsj();  //提交关联收据
        }
    }

    /**
     * 设置请求参数
     */
    private String getMsgBody() {
        // Request body for the link call: comma-joined receipt numbers, the payment order, and an
        // empty dqJson array.
        Map<String, String> map = new HashMap<>();
        String receiptNos = getSleectRecNo();
        map.put("receiptNos", receiptNos);
        map.put("paymentOrders", paymentOrder);
        map.put("dqJson", "[]");
        return JSON.toJSONString(map);
    }

    /**
     * 获取选中的单号，以逗号分隔
     */
    private String getSleectRecNo() {
        // Joins the numbers in selection order, newest first. For example, picks A then C give
        // "C,A"; an empty selection gives "".
        String selectNo = "";
        for (ReceiptLis receiptLis : sleectRecNo) {
            if (TextUtils.isEmpty(selectNo)) {
                selectNo = receiptLis.getReceiptNo();
            } else {
                selectNo = selectNo + "," + receiptLis.getReceiptNo();
            }
        }
        // Spaces are removed from the joined string, including any inside the receipt numbers.
        selectNo = selectNo.replace(" ", "");
        return selectNo;
    }

    /**
     * 提交收据关联
     */
    private void submitGlsj() {
        // verify shows its own toast or dialog on failure, so nothing is sent unless the totals
        // match.
        if (verify()) {
            showLoadDialog(this, "正在关联收据...");
            Map<String, String> map = new HashMap<String, String>();
            map.put("serviceCode", "40012");
            map.put("methodCode", "70013");
            map.put("msgBody", getMsgBody());

            String url = ReceiptUrl.getApiUrl(this);
            NetworkTask.getInstance().OkHttpNoteApi(url, map, new FastJsonCallback(this, url, map) {
                @Override
                public void _onError(Throwable e) {
                    closeLoadDialog();
                    ToastUtil.showSingletonToast(ReceiptListActivity.this, "关联失败，请重试");
                }

                @Override
                public void onResponse(HttpRes response) {
                    closeLoadDialog();
                    if (response.isSuccess()) {
                        // On success, the result is passed to the success screen and this activity
                        // closes.
                        GlSjRequest glSjRequest = (GlSjRequest) com.belrario.receipt.utils.RequestUtil.dateJson(response.getData(), GlSjRequest.class);
                        Intent intent = new Intent(ReceiptListActivity.this, GlSuccessActivity.class);
                        intent.putExtra("glSjRequest", glSjRequest);
                        startActivity(intent);
                        finish();

                    } else {
                        ToastUtil.showSingletonToast(ReceiptListActivity.this, response.getErrorMsg());
                    }
                }
            });
        }
    }

    /**
     * 提交验证，
     * 校验开具金额是否大于收款金额
     */
    private boolean verify() {
        boolean verify = false;
        if (sleectRecNo == null || sleectRecNo.size() == 0) {
            ToastUtil.showSingletonToast(this, "请选择要关联的收据");
        } else if (pricetotal == payPrice) {
            verify = true;
        } else if (payPrice < pricetotal) {
            //提示换开
            ReceiptDialog receiptDialog = new ReceiptDialog(this, "", "您选择的收据" + getSleectRecNo() + "开具金额大于收款金额,是否需要进行换开?", "取消", "换开");
            receiptDialog.setOnClickListener(new HuanKaiLinstener());
            receiptDialog.show();
        } else {
            ToastUtil.showSingletonToast(this, "收据金额不能小于收款金额");
        }
        return verify;
    }

    /**
     * 监听换开对话框的按钮
     */
    class HuanKaiLinstener implements ReceiptDialog.DialogOnItemClickListener {

        @Override
        public void lefrClick() {

        }

        @Override
        public void rightClick() {
            // Passes the order, the amount paid, the selected total and the joined numbers to the
            // reissue screen; this activity stays open.
            Intent intent = new Intent(ReceiptListActivity.this, HuanKaIActivity.class);
            intent.putExtra("paymentOrder", paymentOrder);
            intent.putExtra("payPrice", payPrice);
            intent.putExtra("allPrice", pricetotal);
            intent.putExtra("receiptNos", getSleectRecNo());
            startActivity(intent);
        }
    }

    /**
     * 按单号或付款人查找收据
     */
    private void seachGzdh(String keyWords) {
        // Case-sensitive substring match on receipt number or payer over the full list, passing
        // the keyword on to the adapter.
        seachList = new ArrayList<>();
        int gzdhsSize = receiptLisList == null ? 0 : receiptLisList.size();
        for (int i = 0; i < gzdhsSize; i++) {
            ReceiptLis receiptLis = receiptLisList.get(i);
            if (receiptLis.getReceiptNo().contains(keyWords) || receiptLis.getPayer().contains(keyWords)) {
                seachList.add(receiptLisList.get(i));
            }
        }
        adapter.addItems(seachList, true, keyWords, sleectRecNo);
    }

    /**
     * 删除选中的单号
     */
    private void remove(String receiptNo) {
        // Removes only the first selected receipt with a matching number.
        for (int i = 0; i < sleectRecNo.size(); i++) {
            if (sleectRecNo.get(i).getReceiptNo().equals(receiptNo)) {
                sleectRecNo.remove(i);
                break;
            }
        }
    }

    /**
     * 监听搜索框
     */
    class SeachEditListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the text after the last ";" counts as the keyword, because the picks shown in
            // front end with ";". For example, "A1;B2;78" gives "78".
            String keyword = seachEdit.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                keyword = keyword.substring(keyword.lastIndexOf(";") + 1);
                // A keyword equal to the last one is ignored. This stops setSeachEditView's
                // rewrite of the field, which fires this watcher again, from repeating a search.
                if (TextUtils.isEmpty(keyword) || keyword.equals(olderkeyword)) {
                    if (TextUtils.isEmpty(keyword)) {
                        olderkeyword = "";
                        adapter.addItems(receiptLisList, true, keyword, sleectRecNo);
                    }
                } else {
                    olderkeyword = keyword;
                    // An 11-character keyword is looked up on the server; any other length filters
                    // the loaded list.
                    if (keyword.length() == 11) {
                        getSeachData(keyword);
                    } else {
                        seachGzdh(keyword);
                    }
                }
            } else {
                olderkeyword = "";
                adapter.addItems(receiptLisList, true, keyword, sleectRecNo);
            }
        }
    }

    /**
     * 添加或取消选中的收据号
     */
    class ChexBoxChangedListener implements ReceiptListAdapter.OnChexBoxChangedListener {

        @Override
        public void onItemChanged(CompoundButton view, int position, boolean chx) {
            if (chx) {
                // A receipt is added only when its number does not already appear in the selection
                // list's string form, which blocks duplicate picks.
                if (!sleectRecNo.toString().contains(adapter.getReceipyNo(position))) {
                    sleectRecNo.add(0, adapter.getReceiptLis(position));
                    double itemPric = adapter.getItemPrice(position);
                    BigDecimal one = new BigDecimal(Double.toString(pricetotal));
                    BigDecimal two = new BigDecimal(Double.toString(itemPric));
                    // Adding through BigDecimal built from Double.toString keeps the decimal value
                    // of each amount and avoids binary rounding drift.
                    pricetotal = one.add(two).doubleValue();
                    sjjhView.setText("¥" + pricetotal);
                    // Type 1 clears the typed keyword after a pick; the resulting text change
                    // resets the list to the full receipt list.
                    setSeachEditView(1);
                }
            } else {
                if (sleectRecNo.toString().contains(adapter.getReceipyNo(position))) {
                    String sleectRecNoStr = adapter.getReceipyNo(position);
                    remove(sleectRecNoStr);
                    sleectRecNo.remove(sleectRecNoStr);
                    double itemPric = adapter.getItemPrice(position);
                    BigDecimal one = new BigDecimal(Double.toString(pricetotal));
                    BigDecimal two = new BigDecimal(Double.toString(itemPric));
                    pricetotal = one.subtract(two).doubleValue();
                    sjjhView.setText("¥" + pricetotal);
                    // Type 0 keeps the typed keyword and only refreshes the picks shown in front
                    // of it.
                    setSeachEditView(0);
                }
            }
        }
    }

    /**
     * 设置编辑搜索框显示内容
     */
    private void setSeachEditView(int type) {
        // Keeps just the keyword part, dropping the previously shown picks.
        String keywordStr = seachEdit.getText().toString();
        if (!TextUtils.isEmpty(keywordStr) && keywordStr.contains(";")) {
            keywordStr = keywordStr.substring(keywordStr.lastIndexOf(";") + 1);
        }
        if (type == 1) {
            keywordStr = "";
        }
        String sleectRecNoStr = getSeachEdit();
        // Setting the text fires SeachEditListener again; the keyword left in the field decides
        // whether the list is reset or kept.
        seachEdit.setText(colorText(sleectRecNoStr, keywordStr));
        seachEdit.setSelection(seachEdit.getText().length());
    }

    /**
     * 获取选中单号（最多两个）
     */
    private String getSeachEdit() {
        String sleectRecNoStr = "";
        // At most the two newest picks are shown, and each is prepended. For example, selection
        // [C, B, A] gives "B;C;", so the newest appears last.
        int sleectRecNoSize = sleectRecNo == null ? 0 : sleectRecNo.size();
        sleectRecNoSize = sleectRecNoSize > 2 ? 2 : sleectRecNoSize;
        for (int i = 0; i < sleectRecNoSize; i++) {
            sleectRecNoStr = sleectRecNo.get(i).getReceiptNo() + ";" + sleectRecNoStr;
            if (i == 2) {
                break;
            }
        }
        return sleectRecNoStr;
    }

    /**
     * 显示颜色
     */
    private Spanned colorText(String text, String seachStr) {
        // 使用html设置字体颜色，需通过 fromHtml 解析
        return Html.fromHtml(String.format("<font color='#0084ED'>%1$s</font>", text) + seachStr);
    }

    /**
     * 从总额中减去该收据金额
     */
    private void removePrice(ReceiptLis receiptLis) {
        // Uses the same decimal-string subtraction as the checkbox path, so the total stays
        // comparable with payPrice.
        double itemPric = receiptLis.getMoney();
        BigDecimal one = new BigDecimal(Double.toString(pricetotal));
        BigDecimal two = new BigDecimal(Double.toString(itemPric));
        pricetotal = one.subtract(two).doubleValue();
        sjjhView.setText("¥" + pricetotal);
    }

    /**
     * 监听删除键
     */
    class SeachEditOnkeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of backspace is handled; other keys and the key-up go on to normal
            // handling.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                int location = seachEdit.getSelectionStart();
                int sum = 0;
                for (int i = 0; i < sleectRecNo.size(); i++) {
                    // Each pick is searched from the start of the field: newer picks come first in
                    // the list but are shown last in the field.
                    sum = seachEdit.getText().toString().indexOf(sleectRecNo.get(i).getReceiptNo() + ";");
                    if (sum != -1) {
                        // The cursor must lie inside the "number;" token or right after its ";".
                        // For example, in "B4;C7;" with the cursor at 6, C7's token starts at 3,
                        // has length 3, and 3 < 6 <= 6 matches.
                        if (location != 0 && location > sum &&
                                location <= (sleectRecNo.get(i).getReceiptNo() + ";").length() + sum) {
                            String sss = seachEdit.getText().toString();
                            // Cuts the whole token out of the text and removes the receipt from
                            // the total and the selection; the field is then rebuilt from the
                            // remaining picks.
                            sss = sss.substring(0, sum) + sss.substring(sum + (sleectRecNo.get(i).getReceiptNo() + ";").length());
                            seachEdit.setText(sss);
                            removePrice(sleectRecNo.get(i));
                            sleectRecNo.remove(i);
                            setSeachEditView(0);
                            seachEdit.setSelection(seachEdit.length());
                            adapter.notifyDataSetChanged();
                            // Consuming the event stops backspace from also deleting a character
                            // from the rebuilt text.
                            return true;
                        }
                    }
                }
                // No shown pick contains the cursor, so backspace deletes one character as usual;
                // picks beyond the two shown are never found in the text.
                return false;
            }
            return false;
        }
    }

    @Override
    public void onEvent(String tag) {
        // Closes this screen when the finish tag for a successful link arrives, for example from a
        // screen opened later.
        if (tag.equals(ReceiptUrl.GLSUCCESS_FINISH)) {
            finish();
        }
    }

}
