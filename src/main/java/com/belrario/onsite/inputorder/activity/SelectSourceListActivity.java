/*
 * onCreate inflates the layout and binds the views before initView, which turns each entry of the
 * order_source_list string array into a SourceListBean and shows them through SourceListAdapter. A
 * row tap finishes with RESULT_OK, while the back button finishes without setting a result, so the
 * caller sees RESULT_CANCELED.
 */
package com.belrario.onsite.inputorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.inputorder.adapter.SourceListAdapter;
import com.belrario.onsite.inputorder.entities.SourceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择客户渠道：点中的一项以 "data"（SourceListBean）返回给录单页。
 */
public class SelectSourceListActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_listview)
    ListView lvListview;

    private SourceListAdapter mSourceListAdapter;
    private List<SourceListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_source_list);
        // Must run before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.str_selectsourcelist_title));
        // Runs once per onCreate and appends to a list that starts empty, so each array entry
        // appears exactly once.
        for (String name : getResources().getStringArray(R.array.order_source_list)) {
            mList.add(new SourceListBean(name));
        }
        mSourceListAdapter = new SourceListAdapter(this);
        lvListview.setAdapter(mSourceListAdapter);
        mSourceListAdapter.setData(mList);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Indexes mList directly, which works only while the adapter shows that same list
                // in the same order. SourceListBean is Parcelable, so it can be put in the Intent.
                intent.putExtra("data", mList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        finish();
    }
}
