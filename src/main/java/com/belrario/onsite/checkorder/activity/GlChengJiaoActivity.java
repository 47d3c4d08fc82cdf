/*
 * Links a contract note to an order. The user types a note number; a dash is inserted after the
 * eighth character, and once the text is longer than ten characters the server is queried. A
 * successful answer lands in contractNote and contractNoteNo and is turned into label/value rows.
 * The handler then pushes those rows into the list, whose footer button starts the link. orderId
 * comes from the launching intent and goes with both requests. The link is sent at once or after a
 * confirm dialog, depending on the note's canConnect value. Success shows a dialog whose confirm
 * button closes the activity.
 */
package com.belrario.onsite.checkorder.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.checkorder.adapter.ContractNoteAdapter;
import com.belrario.onsite.checkorder.entities.Clients;
import com.belrario.onsite.checkorder.entities.ContractInfo;
import com.belrario.onsite.checkorder.entities.ContractNote;
import com.belrario.onsite.checkorder.event.OrderContractEvent;
import com.belrario.onsite.checkorder.event.OrderContractNoteEvent;
import com.belrario.receipt.widget.ReceiptDialog;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GlChengJiaoActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.cjdh)
    EditText cjdh;
    @Bind(R.id.nodatatips)
    TextView nodatatips;
    @Bind(R.id.nodatalayout)
    RelativeLayout nodatalayout;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.infolayout)
    LinearLayout infolayout;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.edit_text)
    ImageView editText;
    private Button btnGlcjd;
    /**
     * Text length seen by the previous afterTextChanged run; the dash is only auto-added while the
     * text is growing.
     */
    private int lastLenth = 0;
    private final String TAG = getClass().getName();
    private ContractNoteAdapter adapter;
    private ContractNote contractNote;
    private String contractNoteNo;
    private String orderId;
    private List<ContractInfo> contractInfoList;
    private ReceiptDialog glDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gl_chengjiao);
        ButterKnife.bind(this);
        // Read once here and reused by both requests; an absent extra leaves it null.
        orderId = getIntent().getStringExtra("orderId");
        initView();
        adapter = new ContractNoteAdapter(this);
        listview.setAdapter(adapter);
        // The link button lives in a list footer, so it scrolls with the note details and appears
        // below the rows the adapter holds.
        View view = LayoutInflater.from(this).inflate(R.layout.view_button, null);
        btnGlcjd = (Button) view.findViewById(R.id.btn_glcjd);
        listview.addFooterView(view);
        btnGlcjd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts on the note from the last successful query. 1 links at once, 2
                // first asks for confirmation because of the phone number mismatch, and any other
                // value does nothing.
                if(contractNote.getCanConnect()==1) {
                    showLoadDialog(GlChengJiaoActivity.this, "正在关联...");
                    glchengjiaodan();
                }else if(contractNote.getCanConnect()==2){
                    glDialog = new ReceiptDialog(GlChengJiaoActivity.this, "该成交报告的客户与订单客户的手机号码不匹配，仍要关联此成交单么", "", "取消","确定");
                    glDialog.show();
                    glDialog.setOnClickListener(new GlchenDanListener());
                }
            }
        });
    }

    private void glchengjiaodan() {
        HashMap<String, String> params = new HashMap<>();
        // The number is the one the last shown note was queried with, dash included.
        params.put("contractNoteNo", ""+contractNoteNo);
        // Because of the string concatenation, a null order id or note number is sent as the text
        // "null" rather than being left out.
        params.put("orderId", ""+orderId);
        String url = "https://i.example/zhuchang/v1/order/connectContractNote";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {

            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                // Closes the loading dialog that the footer button or the confirm dialog opened
                // before calling this method.
                closeLoadDialog();
                try{
                    if(response.isSuccess()){
                        // The dialog shows the number that was linked.
                        glSuccess = new ReceiptDialog(GlChengJiaoActivity.this, "已关联成交单号:" + contractNoteNo, "", "", "知道了");
                        glSuccess.show();
                        glSuccess.setOnClickListener(new GlSuccessListener());
                    }else if (!response.getErrorCode().equals("99999")){
                        ToastUtil.showToast(mContext,
                                        TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there. It ignores the
     * message content and simply replaces the adapter's rows with contractInfoList, then switches
     * from the no-data layout to the info layout.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.clear();
            adapter.add(contractInfoList);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.INVISIBLE);
            editText.setVisibility(View.VISIBLE);
            setListView();
        }
    };
    public void onEvent(OrderContractEvent event) {

    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("关联成交单");
        // setText inside afterTextChanged runs this watcher again on the new text before the outer
        // call resumes.
        cjdh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String cjdhStr = cjdh.getText().toString();
                int cuCount = cjdhStr.length();
                //输入满8位时自动在后面补“-”
                if (cuCount > lastLenth) {
                    if (cjdhStr.length() == 8) {
                        cjdh.setText(cjdhStr + "-");
                        cjdh.setSelection(cjdh.length());
                    }
                }
                // Records the length read at the start of this run, not the length after any
                // setText above.
                lastLenth = cjdhStr.length();
                // Covers text longer than eight characters with no dash, such as a paste:
                // "123456789" becomes "12345678-9".
                if (cjdhStr.length() > 8 && !cjdhStr.contains("-")) {
                    String qian = cjdhStr.substring(0, 8);
                    String hou = cjdhStr.substring(8, cjdhStr.length());
                    cjdh.setText(qian + "-" + hou);
                    cjdh.setSelection(cjdh.length());
                }
                // Uses the Editable, which already holds any dash added above; every change that
                // leaves more than ten characters sends a new query.
                if (isSuccess(s.toString())) {
                    //根据成交单号查询成交单
                    queryByContractNote();

                }
            }
        });
    }

    /**
     * True only for 11 or more characters, so "12345678-12" is the first length that queries.
     */
    private boolean isSuccess(String s) {
        boolean b = false;
        if (s.length() > 10) {
            b = true;
        }
        return b;
    }

    /**
     * Both ids are routed here, but only the back button has a case, which runs the normal back
     * navigation.
     */
    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The progress bar shown here is hidden when the query answers or fails, not by
     * closeLoadDialog.
     */
    private void queryByContractNote() {
        progressBar.setVisibility(View.VISIBLE);
        // Captured before the request so the response can be matched against the text still in the
        // field.
        final String noteNo = cjdh.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("contractNoteNo", ""+cjdh.getText().toString());
        params.put("orderId", ""+orderId);
        String url = "https://i.example/zhuchang/v1/order/queryByContractNote";
        RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(mContext, url, params) {

            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                progressBar.setVisibility(View.INVISIBLE);
                try{
                    if(response.isSuccess()){
                        // A response for a number no longer in the field is dropped.
                        if (!noteNo.equals(cjdh.getText().toString())) {
                            return;
                        }
                        // contractNote is replaced on every matching success, even when it becomes
                        // null, so the footer button always acts on the newest answer.
                        contractNote = (ContractNote) RequestHelper.dataJson(response.getData(), ContractNote.class);
                        contractNoteNo = noteNo;
                        // Null shows a request failed message and canConnect 0 shows the server's
                        // own message; both hide the edit icon. Any other value builds the detail
                        // rows.
                        if(contractNote == null || contractNote.getCanConnect()!=0){
                        if (contractNote != null) {
                            // The rows are built on the UI thread, then handed over through the
                            // handler, which fills the adapter.
                            contractInfoList = contractInfoList();
                            handler.sendEmptyMessage(0);

                        } else {
                            setNoDateView("请求失败了！");
                            editText.setVisibility(View.INVISIBLE);
                        }}else {
                            setNoDateView(contractNote.getMassage());
                            editText.setVisibility(View.INVISIBLE);
                        }
                    }else if (!response.getErrorCode().equals("99999")){
                        ToastUtil.showToast(mContext,
                                TextUtils.isEmpty(response.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : response.getErrorMsg());
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
                }
            }
        });
    }



    public void onEvent(OrderContractNoteEvent event) {

    }

    /**
     * Counterpart of setNoDateView; the progress bar and edit icon are already handled by the
     * handler.
     */
    private void setListView() {
        nodatalayout.setVisibility(View.GONE);
        infolayout.setVisibility(View.VISIBLE);

    }

    /**
     * Also hides the progress bar, so every no-data outcome leaves no spinner behind.
     */
    private void setNoDateView(String str) {
        nodatatips.setText(str);
        nodatalayout.setVisibility(View.VISIBLE);
        infolayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs a non-null contractNote. It builds two rows (the number as typed in the field, and the
     * project name), then a name row and a phone row per client, then five agent and deal rows.
     * With two clients that is 2 + 4 + 5 = 11 rows.
     */
    private List<ContractInfo> contractInfoList() {
        String[] lable1 = {"成交单号：", "项目名称："};
        List<ContractInfo> contractInfos = new ArrayList<>();
        for (int i = 0; i < lable1.length; i++) {
            ContractInfo contractInfo = new ContractInfo();
            contractInfo.setLable(lable1[i]);
            if (i == 0) {
                contractInfo.setVaule(cjdh.getText().toString());
            } else if (i == 1) {
                contractInfo.setVaule(contractNote.getProjectName());
            }
            contractInfos.add(contractInfo);
        }
        //客户列表
        List<Clients> clients = contractNote.getClients();
        // A null client list counts as empty, giving 9 rows.
        int clientsSize= clients == null ? 0 : clients.size();
        for (int i = 0; i < clientsSize; i++) {
            ContractInfo contractInfo = new ContractInfo();
            contractInfo.setLable("客户姓名：");
            contractInfo.setVaule(clients.get(i).getName());
            contractInfos.add(contractInfo);
            ContractInfo contractInfo_phone = new ContractInfo();
            contractInfo_phone.setLable("客户电话：");
            contractInfo_phone.setVaule(clients.get(i).getPhone());
            contractInfos.add(contractInfo_phone);
        }
        // The index picks each value: 0 agent name, 1 department, 2 deal time, 3 amount, 4 layout
        // type.
        String[] lable2 = {"登 记 人：", "登记部门", "成交时间：", "成交总价：", "成交户型："};
        for (int i = 0; i < lable2.length; i++) {
            ContractInfo contractInfo = new ContractInfo();
            contractInfo.setLable(lable2[i]);
            if (i == 0) {
                contractInfo.setVaule(contractNote.getAgentName());
            } else if (i == 1) {
                contractInfo.setVaule(contractNote.getAgentDept());
            } else if (i == 2) {
                contractInfo.setVaule(contractNote.getDealTime());
            } else if (i == 3) {
                contractInfo.setVaule(contractNote.getDealAmount());
            } else if (i == 4) {
                contractInfo.setVaule(contractNote.getDealPrototype());
            }
            contractInfos.add(contractInfo);
        }
        return contractInfos;
    }

    /**
     * Handles the mismatch confirm dialog: the left button only closes it, and the right one
     * closes it, shows the loading dialog and sends the link request.
     */
    class GlchenDanListener implements ReceiptDialog.DialogOnItemClickListener {

        @Override
        public void lefrClick() {
            glDialog.dismiss();
        }

        @Override
        public void rightClick() {
            glDialog.dismiss();
            showLoadDialog(GlChengJiaoActivity.this, "正在关联...");
            glchengjiaodan();
        }
    }

    /**
     * Assigned in the link response when the server reports success, and used by GlSuccessListener
     * to dismiss that dialog.
     */
    private ReceiptDialog glSuccess;
    /**
     * The right button, the only one with a label, dismisses the dialog and ends the activity; the
     * left one only dismisses it.
     */
    class GlSuccessListener implements ReceiptDialog.DialogOnItemClickListener {

        @Override
        public void lefrClick() {
            glSuccess.dismiss();
        }

        @Override
        public void rightClick() {
            glSuccess.dismiss();
            finish();
        }
    }
}
