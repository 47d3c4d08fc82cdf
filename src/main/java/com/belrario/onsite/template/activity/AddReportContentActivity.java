/*
 * Screen for adding custom field names to the report templates of the current project. On start it
 * fetches the project's existing field names, turns them into TemplateFieldListBean items on an
 * AsyncTask, and appends them to dataList, the list handed to the grid adapter. Tapping add
 * appends the trimmed name from the text box unless it is empty or already listed; the close icon
 * on an item removes it. Tapping complete sends all names joined by commas to the server and, on
 * success, returns dataList to the caller as "newSelectList" with RESULT_OK.
 */
package com.belrario.onsite.template.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.ui.library.widget.FButton;
import com.belrario.base.activity.BaseActivity;
import com.belrario.buildingcircle.widget.MyGridView;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.onsite.R;
import com.belrario.onsite.template.adapter.AddReportContentAdapter;
import com.belrario.onsite.template.entities.TemplateFieldListBean;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.interf.BaseViewInterface;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.RequestUtil;
import com.belrario.utils.StringUtils;
import com.belrario.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddReportContentActivity extends BaseActivity implements BaseViewInterface, AdapterView.OnItemClickListener {

	@Bind(R.id.btn_back)
	ImageButton btnBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.et_report_template_name)
	EditText etReportTemplateName;
	@Bind(R.id.rl_add_field)
	RelativeLayout rlAddField;
	@Bind(R.id.gv_template_content)
	MyGridView gvTemplateContent;
	@Bind(R.id.bt_complete)
	FButton btComplete;

	private Context mContext;
	private AddReportContentAdapter mAdapter;
	private Intent intent;

    /**
     * Every add or remove changes this list and then calls notifyDataSetChanged, so the grid
     * follows it.
     */
    private List<TemplateFieldListBean> dataList        = new ArrayList<>();
	/**
	 * Carries the result of the duplicate scan in onClick to the branch after it, and is reset to
	 * false once a duplicate is reported.
	 */
	private boolean isIdentical = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_reportcontent);
		mContext = this;
		// Views must be bound before initView, which sets text and visibility on them.
		ButterKnife.bind(this);
		initView();
		initData();
	}

	@Override
	public void initView() {
		tvTitle.setText(getString(R.string.str_new_content));
		btnBack.setVisibility(View.VISIBLE);
		setAdapter();
	}

	@Override
	public void initData() {
		reportedFieldList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Handles the back, add and complete buttons; the listeners are attached by
	 * AddReportContentActivity$$ViewBinder.
	 */
	@OnClick({R.id.btn_back, R.id.tv_add, R.id.bt_complete, })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.bt_complete:
				saveTemplateContent();
				break;
			case R.id.tv_add:
				try {
					// checkEmpty shows its own toast when the trimmed name is empty, so nothing
					// more happens here in that case.
					if (checkEmpty()) {
						TemplateFieldListBean templateFieldListBean = new TemplateFieldListBean();
						templateFieldListBean.setFieldName(etReportTemplateName.getText().toString().trim());
						// Names added here are marked selected, unlike those built in
						// TransformDefaultCheckDataAsyncTask, which only get a name.
						templateFieldListBean.setSelect(true);

						// The comparison is exact after trimming: with "Area" listed, typing "
						// Area " is rejected but "area" is added.
						for (int i = 0; i < mAdapter.getData().size(); i++) {
							if (((TemplateFieldListBean) mAdapter.getData().get(i)).getFieldName().equals(templateFieldListBean.getFieldName())) {
								isIdentical = true;
								break;
							}
						}

						if (!isIdentical) {
							dataList.add(templateFieldListBean);
							mAdapter.notifyDataSetChanged();

							// These views are hidden after an empty server load, so they are shown
							// again once a name exists.
							rlAddField.setVisibility(View.VISIBLE);
							gvTemplateContent.setVisibility(View.VISIBLE);
							btComplete.setVisibility(View.VISIBLE);
						} else {
							isIdentical = false;
							ToastUtil.showToast(mContext, "添加的字段已存在");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	//***************************************************************** adapter *******************************************************************
	private void setAdapter() {
		// The adapter is created once around dataList; later calls only refresh it.
		if (mAdapter == null) {
			mAdapter = new AddReportContentAdapter(mContext, dataList);
			mAdapter.setOnReportContentClickListener(new MyOnClickListener());
			gvTemplateContent.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	//***************************************************************** web request *******************************************************************
	private void reportedFieldList() {
		// Without a connection only a toast is shown; no request is made and the views keep their
		// layout state.
		if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
			ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
		} else {
			showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));

			HashMap<String, String> params = new HashMap<>();
			// A current project is required; its id selects whose field names come back.
			params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));

			String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/selectFieldNamesByProjectId");

			NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {

				@Override
				public void onResponse(HttpRes s) {
					try {
						closeLoadDialog();
						if (s.isSuccess()) {
							// The data is parsed as a list of strings, then converted off the main
							// thread.
							List<String> data = (List<String>) RequestUtil.dateArrayJson(s.getData(), String.class);
							new TransformDefaultCheckDataAsyncTask(data).execute();
						} else {
							// Error code "99999" gets no toast; other errors show the server
							// message, or a generic load failure if it is empty.
							if (!s.getErrorCode().equals("99999")) {
								ToastUtil.showToast(mContext, TextUtils.isEmpty(s.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : s.getErrorMsg());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
					}
				}

				@Override
				public void _onError(Throwable error) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
					closeLoadDialog();
				}
			});
		}
	}

	private void saveTemplateContent() {
		if (!CommonUtils.hasNetWorkConection(getApplicationContext())) {
			ToastUtil.showSingletonToast(getApplicationContext(), "请检查网络是否连接");
		} else {
			showLoadDialog(mContext, getResources().getString(R.string.str_loading_requesting));

			HashMap<String, String> params = new HashMap<>();
			// appendName joins every name in dataList, including names loaded from the server.
			params.put("fieldsNames", appendName());
			params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(mContext).getCurrentProject().getProjectId()));

			String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportTemplate/saveCustomField");

			NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {

				@Override
				public void onResponse(HttpRes s) {
					try {
						closeLoadDialog();
						if (s.isSuccess()) {
							// The server message is shown if present, otherwise a fixed success
							// text.
							ToastUtil.showToast(mContext, TextUtils.isEmpty(s.getErrorMsg()) ? "操作成功" : s.getErrorMsg());
							intent = new Intent(mContext, OperationTemplateActivity.class);
							// The cast works because dataList holds an ArrayList; the caller reads
							// it back under "newSelectList".
							intent.putExtra("newSelectList", (Serializable) dataList);
							setResult(RESULT_OK, intent);
							finish();
						} else {
							if (!s.getErrorCode().equals("99999")) {
								ToastUtil.showToast(mContext, TextUtils.isEmpty(s.getErrorMsg()) ? mContext.getString(R.string.str_loadDataFail) : s.getErrorMsg());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.showToast(mContext, mContext.getString(R.string.str_data_exception));
					}
				}

				@Override
				public void _onError(Throwable error) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.str_loadDataFail));
					closeLoadDialog();
				}
			});
		}
	}

	//***************************************************************** private method *******************************************************************
	private String appendName() {
		StringBuffer strName = new StringBuffer();
		for (TemplateFieldListBean datasEntity : dataList) {
			// The first name goes in bare and each later one after a comma: ["A", "B", "C"] gives
			// "A,B,C", and an empty dataList gives an empty string.
			if ("".equals(strName.toString())) {
				strName.append(datasEntity.getFieldName());
			} else {
				strName.append("," + datasEntity.getFieldName());
			}
		}
		return strName.toString();
	}

	private boolean checkEmpty() {
		boolean isNotEmpty = true;
		// Whitespace-only input counts as empty, shows the toast and makes the method return
		// false.
		if (StringUtils.isEmpty(etReportTemplateName.getText().toString().trim())) {
			ToastUtil.showToast(mContext, "模版名称不能为空");
			isNotEmpty = false;
		}
		return isNotEmpty;
	}

	//***************************************************************** 类列表 *******************************************************************
	/**
	 * 列表item内部控件点击监听
	 */
	private class MyOnClickListener implements AddReportContentAdapter.OnReportContentClickListener {
		@Override
		public void onClick(View v, int position, TemplateFieldListBean model) {
			// Only the close icon removes an item; remove matches by equals, taking the passed
			// model out of dataList.
			if (v.getId() == R.id.iv_close) {// 删除
				dataList.remove(model);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 将默认的数据转换成页面需要的样式
	 */
	class TransformDefaultCheckDataAsyncTask extends AsyncTask<Void, Void, List<TemplateFieldListBean>> {
		/**
		 * Must not be null, since doInBackground iterates it.
		 */
		private List<String> mLsit;// 网络请求下来的数据

		public TransformDefaultCheckDataAsyncTask(List<String> lsit) {
			mLsit = lsit;
		}

		@Override
		protected List<TemplateFieldListBean> doInBackground(Void... params) {
			// Each name becomes a bean with only its field name set.
			List<TemplateFieldListBean> middleList = new ArrayList<TemplateFieldListBean>();
			for (String name : mLsit) {
				TemplateFieldListBean templateFieldListBean = new TemplateFieldListBean();
				templateFieldListBean.setFieldName(name);
				middleList.add(templateFieldListBean);
			}
			return middleList;
		}

		@Override
		protected void onPostExecute(List<TemplateFieldListBean> newList) {
			super.onPostExecute(newList);
			// A null or empty result hides the add row, grid and complete button; a non-empty one
			// is appended after whatever dataList already holds, and the views are shown.
			if ((newList != null) && (newList.size() > 0)) {
				dataList.addAll(newList);
				mAdapter.notifyDataSetChanged();

				rlAddField.setVisibility(View.VISIBLE);
				gvTemplateContent.setVisibility(View.VISIBLE);
				btComplete.setVisibility(View.VISIBLE);
			} else {
				rlAddField.setVisibility(View.GONE);
				gvTemplateContent.setVisibility(View.GONE);
				btComplete.setVisibility(View.GONE);
			}
		}
	}
}
