/*
 * Loads the current worker's tracking numbers from the receipt API, shows them in a RecyclerView,
 * and filters them as the user types in the search box. gzdhs holds the full loaded list, and
 * seachGzdhs holds the list on screen. seachGzdhs is either that same list object or a filtered
 * list built from it. A tapped position is looked up in seachGzdhs, and the chosen Gzdh is
 * returned to the caller with result code 1.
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

import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.R;
import com.belrario.receipt.adapter.GzdhAdapter;
import com.belrario.receipt.api.ReceiptUrl;
import com.belrario.receipt.entity.Gzdh;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:跟踪单号列表
 */
public class GzdhListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private GzdhAdapter adapter;
    private EditText seach;
    private List<Gzdh> gzdhs, seachGzdhs;
    private TextView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_gzdh);
        // The adapter must exist before getData runs, because setData writes into it when the
        // response arrives.
        initview();
        getData();
    }

    private void setData(HttpRes response) {
        if (response.isSuccess()) {
            gzdhs = (List<Gzdh>) RequestUtil.strArrayJson(response.getData(), "data",
                    Gzdh.class);
            // Both fields point to the same list object until a search builds a separate filtered
            // list.
            seachGzdhs = gzdhs;
            adapter.addItems(gzdhs, true, "");
            // The whole list arrives in one response, so the adapter is told there are no further
            // pages.
            adapter.setIsEndPage(true);
        } else {
            ToastUtil.showToast(this, response.getErrorMsg());
        }
    }

    private void getData() {
        String workerId = AppPrefs.get(this).getString(AppPrefs.WORKERID, "");
        showLoadDialog(this, "正在获取跟踪单号...");

        Map<String, String> params = new HashMap<>();
        params.put("serviceCode", "40012");
        params.put("methodCode", "70007");
        // The body JSON is built by string concatenation around the stored worker id, which is an
        // empty string when nothing is stored.
        params.put("msgBody", "{\"workerId\":\"" + workerId + "\"}");

        String url = ReceiptUrl.getApiUrl(this);
        NetworkTask.getInstance().OkHttpNoteApi(url, params,
                new FastJsonCallback(this, url, params) {
                    @Override
                    public void _onError(Throwable error) {
                        closeLoadDialog();
                        ToastUtil.showSingletonToast(GzdhListActivity.this, "获取跟踪单号失败");
                    }

                    @Override
                    public void onResponse(HttpRes response) {
                        closeLoadDialog();
                        setData(response);
                    }
                });

    }

    private void initview() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        seach = (EditText) findViewById(R.id.seach);
        seach.addTextChangedListener(new SeachGZDHListener());
        back = (TextView) findViewById(R.id.back);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Lays out 300 extra pixels beyond the visible area, so rows just off screen are
                // prepared before they scroll in.
                return 300;
            }
        };

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new GzdhAdapter(this, "");
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new RecyclerListener());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    class RecyclerListener implements GzdhAdapter.GzdhOnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent();
            // The position refers to the list currently displayed, so it is read from seachGzdhs
            // rather than gzdhs. With a filter active, position 0 is the first match, not the
            // first loaded item.
            intent.putExtra("gzdh", (Serializable) seachGzdhs.get(position));
            // The caller receives result code 1, with the selected item under the gzdh extra.
            setResult(1, intent);
            finish();
        }


    }


    /**
     * 根据关键字搜索跟踪单号
     *
     * @param keyWords 关键字
     */
    private void seachGzdh(String keyWords) {
        seachGzdhs = new ArrayList<>();
        // Before the data has loaded, gzdhs is null, so a search yields an empty list.
        int size = gzdhs == null ? 0 : gzdhs.size();
        for (int i = 0; i < size; i++) {
            Gzdh gzdh = gzdhs.get(i);
            // A case-sensitive substring match on either getGzdh or getWymc. For example, the
            // keyword 12 matches the tracking number A123.
            if (gzdh.getGzdh().contains(keyWords) || gzdh.getWymc().contains(keyWords)) {
                seachGzdhs.add(gzdhs.get(i));
            }
        }
        // The keyword is passed to the adapter along with the filtered list.
        adapter.addItems(seachGzdhs, true, keyWords);
    }

    /**
     * 搜索框监听类
     */
    class SeachGZDHListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty box restores the full loaded list without filtering. Any other text
            // rebuilds seachGzdhs from gzdhs, so each search starts from all items rather than
            // from the previous results.
            String keyword = seach.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                seachGzdh(keyword);
            } else {
                seachGzdhs = gzdhs;
                adapter.addItems(seachGzdhs, true, keyword);
            }
        }
    }

}
