/*
 * Lets the user choose which report fields a template includes and returns that choice to the
 * calling screen. The caller passes every field as "allReportContent" and the current choice as
 * "selectList". The choice is kept both as a list, which is what gets returned, and as a map keyed
 * by field name for lookups. On start, a background task adds every mandatory field (isMust value
 * 1) to the choice, marks each row and fills the grid, and taps on a row or its toggle add or
 * remove a non-mandatory field. Confirm and the hardware back key both return the list with
 * RESULT_OK, while the title-bar back button finishes without setting a result.
 */
package com.belrario.onsite.template.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.template.adapter.EditReportContentAdapter;
import com.belrario.onsite.template.entities.TemplateFieldListBean;
import com.belrario.onsite.uibase.interf.BaseViewInterface;
import com.belrario.onsite.widget.GridViewWithHeaderAndFooter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：编辑模板下的报告内容
 */

public class EditReportContentActivity extends BaseActivity implements BaseViewInterface, AdapterView.OnItemClickListener {


    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.gv_option)
    GridViewWithHeaderAndFooter gvOption;
    @Bind(R.id.pb_wait)
    protected ProgressBar pbWait;
    @Bind(R.id.nodatalayout)
    protected RelativeLayout nodatalayout;
    @Bind(R.id.nodataImage)
    protected ImageView nodataImage;
    @Bind(R.id.nodatatips)
    protected TextView nodatatips;
    @Bind(R.id.tv_nodata_desc)
    protected TextView tvNodataDesc;
    @Bind(R.id.btn_nodata)
    protected Button btnNodata;
    private Context mContext;
    /**
     * Every field offered for selection; it is replaced by the "allReportContent" extra, and its
     * objects have their select flag set by the background tasks.
     */
    private List<TemplateFieldListBean> dataList = new ArrayList<TemplateFieldListBean>();
    /**
     * Chosen fields by field name; every toggle updates it together with selectList so that the
     * two hold the same fields.
     */
    private Map<String, TemplateFieldListBean> selectMap = new HashMap<String, TemplateFieldListBean>();
    /**
     * Chosen fields in the order they were added; returned to the caller under "selectList".
     */
    private List<TemplateFieldListBean> selectList = new ArrayList<TemplateFieldListBean>();
    private EditReportContentAdapter mAdapter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editreportcontent);
        mContext = this;
        ButterKnife.bind(this);

        // initView creates the adapter while dataList is still the empty initial list; the rows
        // reach the adapter later through addItems when DefaultCheckDataAsyncTask finishes.
        initView();
        initListener();
        getIntentData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.str_edit_report_content));
        btnBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_btn_confirm));
        initHeadLayout();
        setAdapter();
    }

    private void getIntentData() {
        // Without extras both lists keep their empty initial values, and the screen ends up
        // showing the no-data layout.
        if (getIntent() != null && getIntent().getExtras() != null) {
            selectList = (List<TemplateFieldListBean>) getIntent().getExtras().getSerializable("selectList");
            dataList = (List<TemplateFieldListBean>) getIntent().getExtras().getSerializable("allReportContent");
        }
        // Rebuilds the lookup map from the passed selection so that membership checks by field
        // name agree with selectList; if two entries share a field name, the later one replaces
        // the earlier in the map.
        selectMap.clear();
        for (TemplateFieldListBean datasEntity : selectList) {
            selectMap.put(datasEntity.getFieldName(), datasEntity);
        }
        initData();
    }

    @Override
    public void initData() {
        requestReportTempInitdata();

    }

    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                intent = new Intent(mContext, AddTemplateActivity.class);
                // putSerializable needs a Serializable, hence the cast of the List.
                bundle.putSerializable("selectList", (Serializable) selectList);
                intent.putExtras(bundle);
                // The selection goes back under the same key it arrived with, so the caller can
                // read it the same way it wrote it.
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    private void initListener() {
        gvOption.setOnItemClickListener(this);
    }

    /**
     * The adapter is created only once; later calls only refresh it, so a dataList reference
     * assigned afterwards is not handed to the adapter by this method.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new EditReportContentAdapter(mContext, dataList, new MyIvChangeListener());
            gvOption.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initHeadLayout() {
        // Inflating with a null parent means the layout params of the header's root view are not
        // applied.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_editreportcontent_headview, null);
        // The false argument makes the header row not selectable.
        gvOption.addHeaderView(headView, null, false);

    }

    /**
     * 获取编辑内容的初始化数据
     */
    private void requestReportTempInitdata() {
        // Marking and the insertion of mandatory fields run in the background before the grid is
        // filled.
        new DefaultCheckDataAsyncTask().execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            TemplateFieldListBean model = (TemplateFieldListBean) mAdapter.getItem(position);
            if (model != null && (model.getIsMust() == null || model.getIsMust().getValue() != 1)) {
                if (selectMap.get(model.getFieldName()) != null) {
                    selectMap.remove(model.getFieldName());
                    // The list is searched by field name rather than by object, because the passed
                    // selection and dataList may hold different objects for the same field.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getFieldName().equals(model.getFieldName())) {
                            selectList.remove(i);
                            break;
                        }
                    }
                } else {
                    selectMap.put(model.getFieldName(), model);
                    selectList.add(model);
                }
                // Re-marks every row from selectMap in the background and then refreshes the grid.
                new CheckDataAsyncTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 返回事件被重写
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ret = true;
        // Unlike the title-bar back button, the hardware back key returns the selection with
        // RESULT_OK, so changes are kept when leaving this way; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            Bundle bundle = new Bundle();
            intent = new Intent(mContext, AddTemplateActivity.class);
            bundle.putSerializable("selectList", (Serializable) selectList);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (selectMap != null) {
            selectMap.clear();
        }
        // Unbinding sets the view fields to null, which is why DefaultCheckDataAsyncTask checks
        // nodatalayout before touching the views.
        ButterKnife.unbind(this);
    }

    /**
     * 选中监听
     */
    class MyIvChangeListener implements View.OnClickListener {

        /**
         * Handed to the adapter when it is created; it expects the clicked view's tag to hold the
         * Integer adapter position. A missing tag is ignored, and the toggle follows the same
         * rules as onItemClick.
         */
        @Override
        public void onClick(View v) {
            try {
                if (v.getTag() != null) {
                    Integer position = (Integer) v.getTag();
                    TemplateFieldListBean model = (TemplateFieldListBean) mAdapter
                            .getItem(position);
                    if (model != null && (model.getIsMust() == null || model.getIsMust().getValue() != 1)) {
                        if (selectMap.get(model.getFieldName()) != null) {
                            selectMap.remove(model.getFieldName());
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getFieldName().equals(model.getFieldName())) {
                                    selectList.remove(i);
                                    break;
                                }
                            }
                        } else {
                            selectMap.put(model.getFieldName(), model);
                            selectList.add(model);
                        }
                        new CheckDataAsyncTask().execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 选中异步
     */
    class CheckDataAsyncTask extends AsyncTask<Void, Void, List<TemplateFieldListBean>> {

        @Override
        protected List<TemplateFieldListBean> doInBackground(Void... params) {
            // Sets each row's select flag from its field name's presence in selectMap; the grid
            // shows the new flags only after notifyDataSetChanged in onPostExecute.
            for (TemplateFieldListBean datasEntity : dataList) {
                if (selectMap.get(datasEntity.getFieldName()) != null) {
                    datasEntity.setSelect(true);
                } else {
                    datasEntity.setSelect(false);
                }
            }
            return dataList;
        }

        @Override
        protected void onPostExecute(List<TemplateFieldListBean> newList) {
            super.onPostExecute(newList);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 默认选中异步
     */
    class DefaultCheckDataAsyncTask extends AsyncTask<Void, Void, List<TemplateFieldListBean>> {

        @Override
        protected List<TemplateFieldListBean> doInBackground(Void... params) {
            // The copy holds the same objects as dataList, so flags set here are also set on
            // dataList's entries.
            List<TemplateFieldListBean> mList = new ArrayList<TemplateFieldListBean>();
            mList.addAll(dataList);
            for (TemplateFieldListBean datasEntity : mList) {
                // Mandatory fields are always marked and added to the map and list when missing.
                // Example: with selectList [a] and mandatory fields a and m, m is appended to give
                // [a, m], and a is not added twice.
                if (datasEntity.getIsMust() != null && datasEntity.getIsMust().getValue() == 1) {
                    if (selectMap.get(datasEntity.getFieldName()) != null) {
                        datasEntity.setSelect(true);
                    } else {
                        selectMap.put(datasEntity.getFieldName(), datasEntity);
                        selectList.add(datasEntity);
                        datasEntity.setSelect(true);
                    }
                } else {
                    // Optional fields are marked only when the passed selection already contains
                    // their field name.
                    if (selectMap.get(datasEntity.getFieldName()) != null) {
                        datasEntity.setSelect(true);
                    } else {
                        datasEntity.setSelect(false);
                    }
                }

            }

            return mList;
        }

        @Override
        protected void onPostExecute(List<TemplateFieldListBean> newList) {
            super.onPostExecute(newList);
            // A task that finishes after onDestroy finds the views unbound and stops here.
            if (nodatalayout == null) {
                return;
            }
            // A non-empty result is appended to the adapter; an empty one shows the no-data layout
            // with only the tip text and image visible.
            if (newList != null && newList.size() > 0) {
                nodatalayout.setVisibility(View.GONE);
                mAdapter.addItems(newList);
            } else {
                nodatalayout.setVisibility(View.VISIBLE);
                nodatatips.setVisibility(View.VISIBLE);
                tvNodataDesc.setVisibility(View.GONE);
                btnNodata.setVisibility(View.GONE);
                nodatatips.setText("暂时没有数据");
                Drawable drawable = ContextCompat.getDrawable(EditReportContentActivity.this.mContext, R.mipmap.no_data_tips);
                nodataImage.setImageDrawable(drawable);
            }
        }

    }
}
