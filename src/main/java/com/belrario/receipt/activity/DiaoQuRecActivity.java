/*
 * Searches receipts by a typed number and returns the tapped one to the caller. A search sends a
 * request with fixed service and method codes through NetworkTask and shows a loading dialog until
 * the callback fires. On success, the "data" array is parsed into diaoQuRecList and handed to the
 * adapter. Tapping a row puts that DiaoQuRec and the "postion" value received at launch into the
 * result intent, then closes the screen.
 */
package com.belrario.receipt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.receipt.R;
import com.belrario.receipt.adapter.DiaoQuRecAdapter;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.DiaoQuRec;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiaoQuRecActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private DiaoQuRecAdapter adapter;
    private TextView seachBtn;
    private List<DiaoQuRec> diaoQuRecList;
    private EditText seach;
    private ImageView leftImageBtn;
    /**
     * Read from the launch intent (0 when absent) and echoed back unchanged in the result; it is
     * not used otherwise.
     */
    private int postion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_diaoqu);
        postion = getIntent().getIntExtra("postion",0);
        initview();
    }

    /**
     * On failure, the server's error message is shown and the list already displayed is left as it
     * was.
     */
    private void setData(HttpRes receiptResponse) {
        if (receiptResponse.isSuccess()) {
            // The unchecked cast relies on strArrayJson having built DiaoQuRec entries, as
            // requested by the class argument.
            diaoQuRecList = (List<DiaoQuRec>) RequestUtil.strArrayJson(receiptResponse.getData(), "data", DiaoQuRec.class);
            adapter.addItems(diaoQuRecList, true);
        } else {
            ToastUtil.showToast(this, receiptResponse.getErrorMsg());
        }

    }

    private void getData(String keyWords) {
        showLoadDialog(this,"正在获取收据...");
        Map<String, String> map = new HashMap<>();
        map.put("serviceCode", "40012");
        map.put("methodCode", "70015");
        // 转义关键字，避免破坏 JSON 结构
        String number = keyWords.replace("\\", "\\\\").replace("\"", "\\\"");
        map.put("msgBody", "{\"number\":\"" + number + "\"}");
        String url = ReceiptUrl.getApiUrl(this);

        NetworkTask.getInstance().OkHttpNoteApi(url, map, new FastJsonCallback(this, url, map) {
            @Override
            public void _onError(Throwable e) {
                // Both the error and response paths close the dialog opened in getData.
                closeLoadDialog();
                ToastUtil.showSingletonToast(DiaoQuRecActivity.this, "获取收据失败");
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                HttpRes receiptResponse = response;
                setData(receiptResponse);
            }
        });

    }

    private void initview() {
        seachBtn = (TextView) findViewById(R.id.seachBtn);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        seach = (EditText) findViewById(R.id.seach);
        leftImageBtn = (ImageView) findViewById(R.id.leftImageBtn);

        // Asks RecyclerView to lay out 300 extra pixels beyond the visible area, so rows just off
        // screen are prepared ahead of scrolling.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new DiaoQuRecAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new RecyclerListener());

        leftImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        seachBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field sends nothing, but whitespace-only text is not empty and is still
                // sent.
                if (!TextUtils.isEmpty(seach.getText().toString())) {
                    getData(seach.getText().toString());
                }
            }
        });
    }

    class RecyclerListener implements DiaoQuRecAdapter.GzdhOnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent();
            // The cast to Serializable throws unless DiaoQuRec implements it.
            intent.putExtra("diaoQuRec", (Serializable) diaoQuRecList.get(position));
            intent.putExtra("postion",postion);
            // Result code 1 is not RESULT_OK, so a caller must test for 1 itself.
            setResult(1, intent);
            finish();
        }
    }

}
