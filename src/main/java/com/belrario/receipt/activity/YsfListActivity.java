/*
 * Lets the user search NewHouse entries by keyword and pick one, then returns it to the caller.
 * onCreate sends a request with an empty keyword. After that, every text change sends a new
 * request. requestSeq numbers the requests so that only the latest response fills the adapter.
 * Tapping an item returns it under "ysfInfo" with result code 1, while back and submit both just
 * call onBackPressed and set no result here.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.receipt.R;
import com.belrario.receipt.adapter.SeachYsfAdapter;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.NewHouse;
import com.belrario.receipt.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按关键字搜索并选择，结果通过 ysfInfo 返回
 */
public class YsfListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView submint;
    private RecyclerView recyclerView;
    private SeachYsfAdapter adapter;

    private EditText seach;
    private List<NewHouse> newHouseList;
    /**
     * Incremented for each request; a response is applied only if its captured number still equals
     * this.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_ysf_list);
        initView();
        getData("");
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        seach = (EditText) findViewById(R.id.seach);
        back.setOnClickListener(this);
        submint = (TextView) findViewById(R.id.submint);
        submint.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Returns 300 as extra layout space, so items just beyond the visible area are
                // laid out ahead of scrolling.
                return 300;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SeachYsfAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setIsEndPage(true);
        adapter.setItemClickListener(new MyGzdhOnItemClickListener());
        seach.addTextChangedListener(new SeachLpLietener());
    }

    @Override
    public void onClick(View v) {
        // Submit behaves exactly like back; a choice is only returned by tapping an item.
        if (v.getId() == R.id.back || v.getId() == R.id.submint) {
            onBackPressed();
        }
    }

    private void getData(String kewords) {
        Map<String, String> params = new HashMap<>();
        params.put("serviceCode", "40012");
        params.put("methodCode", "70003");
        // 用 JSON 序列化关键字，避免输入中的引号等破坏请求体
        JSONObject body = new JSONObject();
        body.put("keyWords", kewords);
        String msgbody = body.toJSONString();
        params.put("msgBody", msgbody);
        String url = ReceiptUrl.getApiUrl(this);
        // Example: typing "a" then "ab" sends seq 1 and then seq 2. If the response for "a"
        // arrives last, 1 != 2 and it is ignored.
        final int seq = ++requestSeq;
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(this, url, params) {
            @Override
            public void _onError(Throwable e) {
                // Errors are not checked against seq, so any failed request shows the toast.
                closeLoadDialog();
                ToastUtil.showSingletonToast(YsfListActivity.this, "请求失败");
            }

            @Override
            public void onResponse(HttpRes response) {
                if (seq != requestSeq) {
                    return;
                }
                HttpRes receiptResponse = response;
                // Kept in a field because item clicks look up the tapped entry by position in this
                // same list that is handed to the adapter.
                newHouseList = (List<NewHouse>) RequestUtil.strArrayJson(receiptResponse.getData(), NewHouse.class);
                adapter.addItems(newHouseList, true);
            }
        });
    }

    class MyGzdhOnItemClickListener implements SeachYsfAdapter.SeachHouseOnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes newHouseList, which holds the list from the latest applied
            // response.
            NewHouse info = newHouseList.get(position);
            Intent intent = new Intent();
            intent.putExtra("ysfInfo", info);
            // The literal result code 1 is what the caller receives along with the chosen entry.
            setResult(1, intent);
            finish();
        }
    }

    class SeachLpLietener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s, which holds the same text; every edit sends a
            // request, with no delay or minimum length.
            String keywors = seach.getText().toString();
            getData(keywors);
        }
    }
}
