/*
 * Runs the user-center screen: it fills profile, current-project and version text from stored
 * preferences, turns taps on its rows into navigation, a version check or a logout, and keeps the
 * report-docking row in step with the server. onCreateView binds the views through ButterKnife and
 * registers on EventBus before initView reads them, and onDestroyView reverses both. Each time the
 * fragment is shown again, onHiddenChanged sends two requests for the current project: one decides
 * whether the docking row is enabled and how it is coloured, the other sets its on/off text and
 * stores the value. Posting REFRESH_REPORT_OPENSTATUS on the bus repeats only the second request.
 */
package com.belrario.onsite.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseFragment;
import com.belrario.buildingcircle.utils.StringUtils;
import com.belrario.entity.HttpRes;
import com.belrario.mobile.datastatistics.DSAgent;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.bugfix.JJsPatchManager;
import com.belrario.onsite.bugfix.Patch;
import com.belrario.onsite.main.activity.LoginActivity;
import com.belrario.onsite.main.activity.ProjectSelectionActivity;
import com.belrario.onsite.main.entities.LoginBean;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.service.SettingTagService;
import com.belrario.onsite.template.tool.RequestTemplateManagement;
import com.belrario.onsite.uibase.updata.UpdateManager;
import com.belrario.onsite.user.activity.AboutActivity;
import com.belrario.onsite.user.activity.ReportDockingActivity;
import com.belrario.onsite.user.activity.SuggestionActivity;
import com.belrario.onsite.user.entities.UpdateBean;
import com.belrario.onsite.user.event.CheckEvent;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.CircleImageView;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tendcloud.tenddata.ab;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class UserFragment extends BaseFragment {

	@Bind(R.id.imgUser)
	CircleImageView imgUser;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_position)
	TextView tvPosition;
	@Bind(R.id.iv_left_icon1)
	ImageView ivLeftIcon1;
	@Bind(R.id.tv_building_name)
	TextView tvBuildingName;
	@Bind(R.id.iv_right_icon1)
	ImageView ivRightIcon1;
	@Bind(R.id.ly_user_center1)
	RelativeLayout lyUserCenter1;
	@Bind(R.id.iv_left_icon2)
	ImageView ivLeftIcon2;
	@Bind(R.id.iv_right_icon2)
	ImageView ivRightIcon2;
	@Bind(R.id.ly_user_center2)
	RelativeLayout lyUserCenter2;
	@Bind(R.id.iv_left_icon3)
	ImageView ivLeftIcon3;
	@Bind(R.id.tv_version_name)
	TextView tvVersionName;
	@Bind(R.id.iv_right_icon3)
	ImageView ivRightIcon3;
	@Bind(R.id.ly_user_center3)
	RelativeLayout lyUserCenter3;
	@Bind(R.id.iv_left_icon4)
	ImageView ivLeftIcon4;
	@Bind(R.id.iv_right_icon4)
	ImageView ivRightIcon4;
	@Bind(R.id.ly_user_center4)
	RelativeLayout lyUserCenter4;
    @Bind(R.id.btn_logout)
    TextView btnLogout;
	@Bind(R.id.iv_docking)
	ImageView ivDocking;
	@Bind(R.id.tv_report_docking_hint)
	TextView tvReportDockingHint;
	@Bind(R.id.rl_report_docking)
	RelativeLayout rlReportDocking;

	@Bind(R.id.tv_report_docking_state)
	TextView tvReportDockingState;

	/**
	 * Passed as the first argument of every request made here; getClass() gives the runtime class,
	 * so a subclass would send its own name.
	 */
	private final String TAG = getClass().getName();
	public static final String REFRESH_REPORT_OPENSTATUS = "refresh_report_OpenStatus"; //刷新报备状态
	/**
	 * Returns a new instance on every call with no arguments bundle; all displayed data is read
	 * from UserPreferenceUtils later.
	 */
	public static UserFragment getInstance() {
		UserFragment f = new UserFragment();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false: container only supplies layout parameters, and the fragment
		// system adds the returned view itself.
		View view = inflater.inflate(R.layout.fragment_user_center, container,
				false);
		// Binding must come before initView, which writes to the bound fields. Registration is
		// paired with the unregister in onDestroyView, so a recreated view does not register the
		// same fragment twice.
		ButterKnife.bind(this, view);
		EventBus.getDefault().register(this);
		initView();
		return view;
	}

	private void initView() {

		// Both values come from stored preferences, not the network; without a stored login bean
		// the image, name and position keep their layout defaults.
		LoginBean mLoginBean = UserPreferenceUtils.getInstance(getActivity())
				.getLoginBean();
		ProjectListBean mProjectListBean = UserPreferenceUtils
				.getInstance(getActivity()).getCurrentProject();
		if (mLoginBean != null) {
			String imgpathStr = mLoginBean.getHeadPic();
			// A relative head-picture path gets a fixed image host prepended, e.g. "/head/1.jpg"
			// becomes host + "/head/1.jpg"; empty paths and full http or https addresses pass
			// through unchanged.
			if (!TextUtils.isEmpty(imgpathStr) && !imgpathStr.startsWith("http://")
					&& !imgpathStr.startsWith("https://")) {
				imgpathStr = "https://img.vendor.example" + imgpathStr;
			}
			ImageLoader.getInstance().displayImage(imgpathStr, imgUser,
					new SimpleImageLoadingListener() {
						// The completion override is empty, so loading has no effect beyond
						// drawing the image into imgUser.
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {

						}
					});

			tvName.setText(mLoginBean.getName());
			tvPosition.setText(mLoginBean.getDutyName());
		}
		tvBuildingName.setText(mProjectListBean.getProjectName());
		tvVersionName.setText("V2.6.2");

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Handles all seven bound clickable ids. imgUser has no case and falls to default, so tapping
	 * the avatar does nothing.
	 */
	@OnClick({ R.id.imgUser, R.id.ly_user_center1, R.id.ly_user_center2,R.id.ly_user_center3,
			R.id.ly_user_center4, R.id.btn_logout, R.id.rl_report_docking})
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.ly_user_center1:
			// The analytics event is recorded before the project list is checked, so the tap is
			// counted even when the toast path returns early.
			DSAgent.onEvent("A24593920", "");
			List<ProjectListBean> projectListBeans = UserPreferenceUtils
					.getInstance(getActivity()).getProjectList();
			// With no stored projects, a toast saying no project is bound is shown and the
			// selection screen is not opened.
			if (projectListBeans.size() == 0) {
				ToastUtil.showSingletonToast(getActivity(), "暂无绑定项目");
				return;
			}
			intent = new Intent();
			intent.setClass(getActivity(), ProjectSelectionActivity.class);
			startActivity(intent);
			break;

		case R.id.rl_report_docking:
			DSAgent.onEvent("A62883072", "");
			startActivity(new Intent(getActivity(), ReportDockingActivity.class));
			break;

		case R.id.ly_user_center2:
			intent = new Intent();
			intent.setClass(getActivity(), SuggestionActivity.class);
			startActivity(intent);
			break;
		case R.id.ly_user_center3:

			// A new UpdateManager is built on every tap; checkVersion starts the check from this
			// fragment's activity.
			UpdateManager mUpdateManager = new UpdateManager(getActivity(), true);
			mUpdateManager.checkVersion();
			break;

		case R.id.ly_user_center4:
			intent = new Intent();
			intent.setClass(getActivity(), AboutActivity.class);
			startActivity(intent);
			break;
		// Logout clears the login flag and the stored project, login bean, project list and worker
		// number before SettingTagService and LoginActivity are started, so both start after that
		// data is already gone.
		case R.id.btn_logout:
			UserPreferenceUtils.getInstance(getActivity()).setIsLogin(false);
            UserPreferenceUtils.getInstance(getActivity()).clearCunrrentProject();
            UserPreferenceUtils.getInstance(getActivity()).clearLoginBean();
            UserPreferenceUtils.getInstance(getActivity()).clearProjectList();
            UserPreferenceUtils.getInstance(getActivity()).clearWorkerNo();
			Intent serviceIntent = new Intent(getActivity(),SettingTagService.class);
			getActivity().startService(serviceIntent);
			intent = new Intent();
			intent.setClass(getActivity(), LoginActivity.class);
			startActivity(intent);
			// Finishing the host activity takes it off the back stack, so Back from the login
			// screen does not return here.
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Requests version info with fixed appId, terminalType and version parameters behind a loading
	 * dialog. A successful response is parsed into an UpdateBean whose download page and
	 * description fill a MyDialog. A failed one whose error code is not "99999" shows the server
	 * message. If its data still parses to an UpdateBean, that bean's patch url and code go to
	 * JJsPatchManager.hasLoadApatch.
	 */
	@SuppressWarnings("unused")
    private void checkUpdate() {
		showLoadDialog(getActivity(), getResources().getString(R.string.str_loading_requesting));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", "6");
		params.put("terminalType", "2");
		params.put("version", "2.6.2");
		String url = "https://api.vendor.example/app/getVersion.json";
		RequestHelper.OkHttpNoteApi(TAG, url, params, new FastJsonCallback(ab.mContext, url, params) {
			@Override
			public void _onError(Throwable e) {
				ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_loadDataFail));
				UserFragment.this.closeLoadDialog();
			}

			@Override
			public void onResponse(HttpRes response) {
				try {
					UserFragment.this.closeLoadDialog();
					if (response.isSuccess()) {
						UpdateBean updateBean = (UpdateBean) RequestHelper.dataJson(response.getData(), UpdateBean.class);
						MyDialog dialog = new MyDialog(getActivity(), null,
								R.style.MyDialogStyle, 1);
						dialog.setUpgradeUrl(updateBean.getDownloadPage());
						dialog.setContent(updateBean.getDescription());
						dialog.show();

					} else {
						if (!response.getErrorCode().equals("99999")) {
                            ToastUtil.showSingletonToast(getActivity(), response.getErrorMsg());
                            UpdateBean updateBean = (UpdateBean) RequestHelper.dataJson(response.getData(), UpdateBean.class);
                            if (updateBean != null) {
                                Patch updatePatch = new Patch(updateBean.getPatchUrl(),updateBean.getPatchCode());
                                JJsPatchManager mergeManager = new JJsPatchManager(getActivity());
                                mergeManager.hasLoadApatch(updatePatch);
                            }
                        }
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast(ab.mContext, ab.mContext.getString(R.string.str_data_exception));
				}finally {
					UserFragment.this.closeLoadDialog();
				}

			}
		});
	}

	/**
	 * Receives each CheckEvent posted on the bus and does nothing with it.
	 */
	public void onEvent(CheckEvent event) {
	}

	/**
	 * onHiddenChanged fires when the hidden state changes, not when the fragment is first added,
	 * so both status requests run only when it becomes visible after being hidden.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			checkOpenPower();
			checkOpenStatus();
		}
	}

	/**
	 * Asks the server whether docking can be opened for the current project and passes the answer
	 * to setLayoutReportDocking. Without a network it shows a toast, only if an activity is
	 * attached, and sends nothing.
	 */
	private void checkOpenPower() {
		// Read once, so the callback below uses the same context the request was sent from.
		Context context = getActivity();
		if (!CommonUtils.hasNetWorkConection(context)) {
			if (context != null) {
				ToastUtil.showSingletonToast(context, "请检查网络是否连接");
			}
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(context).getCurrentProject().getProjectId()));
		String url = RequestTemplateManagement.getInstance().getCommonURL(
				"/zhuchang/v1/reportContact/checkOpenPower");
		RequestHelper.OkHttpNoteApi(TAG, url ,params, new FastJsonCallback(context, url, params) {
			@Override
			public void _onError(Throwable e) {
				if (context != null) {
					ToastUtil.showToast(context, context.getResources()
							.getString(R.string.str_loadDataFail));
				}
			}

			@Override
			public void onResponse(HttpRes response) {
				try {
					if (response.isSuccess()) {
						// Empty data or the text "null" leaves the row as it is. Anything else
						// goes through Boolean.parseBoolean, which is true only for "true" in any
						// case, so "TRUE" enables the row while "1" or "yes" disables it.
						if (response.getData().length() != 0
                                && !"null".equalsIgnoreCase(response.getData())) {
							setLayoutReportDocking(Boolean.parseBoolean(response.getData()));
						}
					} else {
						// Error code "99999" is passed over without a toast; other failures show
						// the server's message, or the generic load-failure text when that message
						// is empty.
						if (!response.getErrorCode().equals("99999")) {
							if (TextUtils.isEmpty(response.getErrorMsg())) {
								ToastUtil.showToast(context, context.getResources()
										.getString(R.string.str_loadDataFail));
							} else {
								ToastUtil.showToast(context, response.getErrorMsg());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (context != null) {
						ToastUtil.showToast(context, context.getResources()
								.getString(R.string.str_data_exception));
					}
				}
			}
		});
	}

	/**
	 * Fetches the docking on/off value for the current project, stores it with
	 * putSwitchReportDocking and shows it in tvReportDockingState. Unlike checkOpenPower, it calls
	 * getActivity() at each use instead of holding one context.
	 */
	private void checkOpenStatus() {
		if (!CommonUtils.hasNetWorkConection(getActivity())) {
			ToastUtil.showSingletonToast(getActivity(), "请检查网络是否连接");
			return;
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("projectId", String.valueOf(UserPreferenceUtils.getInstance(getActivity())
				.getCurrentProject().getProjectId()));
		String url = RequestTemplateManagement.getInstance().getCommonURL("/zhuchang/v1/reportContact/openStatus");
		RequestHelper.OkHttpNoteApi(TAG, url ,params, new FastJsonCallback(getActivity(),url, params) {
			@Override
			public void _onError(Throwable e) {
                ToastUtil.showToast(getActivity(), "服务器开小差啦~请联系技术人员！");
			}

			@Override
			public void onResponse(HttpRes response) {
				try {
					if (response.isSuccess()) {
						if (response.getData() == null || StringUtils.isEmpty(response.getData())) {
							ToastUtil.showToast(getActivity(), "报备对接人状态获取失败");
						} else {
                            // The data is parsed before anything is stored, so non-numeric data
                            // such as "on" throws NumberFormatException, stores nothing and ends
                            // in the data-exception toast. "1" shows the on text; any other
                            // integer, e.g. "0" or "2", shows the off text.
                            UserPreferenceUtils.getInstance(getActivity()).putSwitchReportDocking(Integer.parseInt(response.getData()));
							if (Integer.parseInt(response.getData()) == 1) {
								tvReportDockingState.setText("已开启");
							} else {
								tvReportDockingState.setText("未开启");
							}
						}
					} else {
						if (!response.getErrorCode().equals("99999")) {
							if (TextUtils.isEmpty(response.getErrorMsg())) {
								ToastUtil.showToast(getActivity(), getResources()
										.getString(R.string.str_loadDataFail));
							} else {
								ToastUtil.showToast(getActivity(), response.getErrorMsg());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (getActivity() != null) {
						ToastUtil.showToast(getActivity(), getResources()
								.getString(R.string.str_data_exception));
					}
				}
			}
		});
	}

	/*
	 * 收到刷新事件时重新获取报备对接状态
	 */
	public void onEvent(String message) {
		// EventBus delivers every posted String here. Only an exact, case-sensitive match of
		// REFRESH_REPORT_OPENSTATUS re-runs the status request; other strings are ignored.
		if (message.equals(REFRESH_REPORT_OPENSTATUS)) {
			checkOpenStatus();
		}
	}

	/**
	 * Disabling rlReportDocking stops it from delivering taps to onClick, so the docking screen
	 * cannot be opened while unavailable. The open state uses the normal icon with colours C1 and
	 * C2, the closed state the abnormal icon with C5 for both texts.
	 */
	private void setLayoutReportDocking(boolean isOpen) {
		rlReportDocking.setEnabled(isOpen);
		if (isOpen) {
			ivDocking.setImageResource(R.mipmap.docking_normal);
			tvReportDockingState.setTextColor(getResources().getColor(R.color.C1));
			tvReportDockingHint.setTextColor(getResources().getColor(R.color.C2));
		} else {
			ivDocking.setImageResource(R.mipmap.docking_abnormal);
			tvReportDockingState.setTextColor(getResources().getColor(R.color.C5));
			tvReportDockingHint.setTextColor(getResources().getColor(R.color.C5));
		}
	}

}
