/*
 * Lets the user pick a DgEntity and then an FhEntity, using two stacked instances of this same
 * screen. With pos -1, the screen loads DgEntity rows for the community passed in
 * "seachCommunity". Tapping one of those rows starts a new instance with that row's id, its name,
 * and its position as pos; that instance loads FhEntity rows for the id. Tapping an FhEntity posts
 * a DgFhInfoEvent carrying both ids and both names, then calls ActivityUtils.closeActs. Loaded
 * rows are cached so the keyword box can refilter from the full list.
 */
package com.belrario.deal.library.transactionReport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.deal.library.R;
import com.belrario.deal.library.base.utils.ActivityUtils;
import com.belrario.deal.library.transactionReport.adapter.BudingHouseListAdapter;
import com.belrario.deal.library.transactionReport.api.TrApi;
import com.belrario.deal.library.transactionReport.entity.DgEntity;
import com.belrario.deal.library.transactionReport.entity.FhEntity;
import com.belrario.deal.library.transactionReport.entity.LpNameEntity;
import com.belrario.deal.library.transactionReport.event.DgFhInfoEvent;
import com.belrario.deal.library.transactionReport.event.DgListEvent;
import com.belrario.deal.library.transactionReport.event.FhListEvent;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class BuildingListActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    private EditText keywordView;
    private ArrayList<String> arrayList;
    /**
     * clz and arrayList are not used here except to be forwarded to the next instance.
     */
    private String clz;
    private ListView listView;
    private BudingHouseListAdapter adapter;
    private LpNameEntity seachCommunity;
    /**
     * -1 selects DgEntity mode. Any other value selects FhEntity mode; that value is the tapped
     * row's position and is also handed to the adapter.
     */
    private int pos = -1;
    private TextView title;
    private String lpName;
    /**
     * keyword holds the last filter text and starts out empty.
     */
    private String fhName, fhId, dgName, dgId, keyword = "";
    private boolean isFrom_400 = false;
    /**
     * Full lists from the last successful load, kept so that filtering can always start again from
     * them.
     */
    private ArrayList<DgEntity> mDgEntities = new ArrayList<>();
    private ArrayList<FhEntity> mFhEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_list_deallib);
        // Registers this instance with ActivityUtils, whose closeActs is called in onItemClick
        // after an FhEntity pick.
        ActivityUtils.getInstance(this).addActivity1(this);
        initView();
    }


    // 获取栋阁信息
    // 根据栋阁Id获取房号信息
    private void seachHouseNoList() {
        // The query depends on the mode: the community id for DgEntity rows, or dgId for FhEntity
        // rows. The onEvent handlers close the dialog.
        showLoadDialog(this, "正在获取数据...");
        HashMap map = new HashMap();
        if (pos == -1) {
            map.put("comId", seachCommunity.getComId());
            TrApi.queryDgInfoByComId(this, map);
        } else {
            map.put("dgId", dgId);
            TrApi.queryFhInfoByDgId(this, map);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }

    }

    /**
     * Replaces both the cache and the adapter data with the new DgEntity list, and shows a toast
     * when the list is empty. On failure it shows the server message unless responseCode is
     * "99999".
     */
    public void onEvent(DgListEvent event) {
        closeLoadDialog();
        if (event.success) {
            mDgEntities.clear();
            mDgEntities.addAll(event.list);
            adapter.addDgData(event.list,true);
            if (event.list == null || event.list.size() == 0) {
                ToastUtil.showToast(BuildingListActivity.this, "无栋阁房号");
            }
        } else {
            if (!"99999".equals(event.responseCode))
                ToastUtil.showToast(this, event.responseMsg);
        }
    }

    /**
     * Works like the DgEntity handler but for FhEntity rows, except that failures always show the
     * message.
     */
    public void onEvent(FhListEvent event) {
        closeLoadDialog();
        if (event.success) {
            mFhEntities.clear();
            mFhEntities.addAll(event.list);
            adapter.addFhData(event.list,true);
            if (event.list == null || event.list.size() == 0) {
                ToastUtil.showToast(BuildingListActivity.this, "无栋阁房号");
            }
        } else {

            ToastUtil.showToast(BuildingListActivity.this, event.responseMsg);
        }
    }

    /**
     * Reads the mode from the "pos" extra before building the adapter, because the adapter is
     * created with it. In DgEntity mode the "seachCommunity" extra is required.
     */
    private void initView() {
        keywordView = (EditText) findViewById(R.id.keywordView);

        title = (TextView) findViewById(R.id.title);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_more).setVisibility(View.GONE);
        Intent intent = getIntent();
        clz = intent.getStringExtra("clz");
        arrayList = intent.getStringArrayListExtra("arrayList");
        pos = intent.getIntExtra("pos", -1);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        adapter = new BudingHouseListAdapter(BuildingListActivity.this, pos);
        listView.setAdapter(adapter);
        if (pos == -1) {
            title.setText("栋阁房号选择");
            keywordView.setHint("请输入栋阁名称");
            seachCommunity = intent.getParcelableExtra("seachCommunity");
            lpName = seachCommunity.getFhName();
            ((TextView) findViewById(R.id.tvText)).setText("栋阁名称");
        } else {
            title.setText("栋阁房号选择");
            keywordView.setHint("请输入房号名称");
            lpName = intent.getStringExtra("lpName");
            dgName = intent.getStringExtra("dgName");
            dgId = intent.getStringExtra("dgId");
            ((TextView) findViewById(R.id.tvText)).setText("房号名称");
        }

        // Loads the first list only after the mode fields are set, because seachHouseNoList reads
        // them.
        seachHouseNoList();

        keywordView.addTextChangedListener(new KeyWordListener());

    }

    /**
     * In DgEntity mode the tapped position becomes the child's pos; for example, tapping row 3
     * opens an FhEntity-mode instance with pos 3. In FhEntity mode the choice goes out on the
     * default EventBus instead of as an activity result.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (pos == -1) {
            Intent intent = new Intent(BuildingListActivity.this, BuildingListActivity.class);
            if (arrayList != null && arrayList.size() != 0) {
                intent.putStringArrayListExtra("arrayList", arrayList);
            }
            intent.putExtra("pos", position);
            if (!TextUtils.isEmpty(clz)) {
                intent.putExtra("clz", clz);
            }
            intent.putExtra("dgName", ((DgEntity) adapter.getItem(position)).getName());
            intent.putExtra("dgId", ((DgEntity) adapter.getItem(position)).getId());
            intent.putExtra("lpName", lpName);
            startActivity(intent);
        } else {
            fhId = ((FhEntity) adapter.getItem(position)).getId();
            fhName = ((FhEntity) adapter.getItem(position)).getName();

            DgFhInfoEvent event = new DgFhInfoEvent();
            event.fhId = fhId;
            event.fhName = fhName;
            event.dgId = dgId;
            event.dgName = dgName;
            EventBus.getDefault().post(event);

            ActivityUtils.getInstance(this).closeActs();
        }
    }

    class KeyWordListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every keyword starts from the full cached list, so a shorter or empty keyword brings
            // rows back before the filter is applied.
            if(pos == -1)
                adapter.addDgData(mDgEntities,true);
            else
                adapter.addFhData(mFhEntities,true);
            // The filter is set again only when the text differs from the stored keyword.
            if (!keyword.equals(s)) {
                keyword = s.toString();
                adapter.setFilter(keyword);

            }
        }
    }
}
