/*
 * Main tab screen that hosts five fragments in a CommonTabLayout and starts background work when
 * it is created. onCreate builds the tabs, starts a version check, and registers a receiver that
 * it triggers at once by broadcasting its custom action. It also loads the bank and province/city
 * lists into the application object, starts SettingTagService and warns if the current project
 * lacks reporting parameters. The onEvent handlers react to update results, finish requests and
 * new-count events. A forced update sets isForceUpdate, which then makes onBackPressed ignore back
 * presses.
 */
package com.belrario.onsite.main.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.buildingcircle.event.LqNewCountEvent;
import com.belrario.buildingcircle.ui.BuildingCircleActivity;
import com.belrario.buildingcircle.utils.AppUrlPrefs;
import com.belrario.entity.HttpRes;
import com.belrario.entity.TabEntity;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.onsite.OnSiteApplication;
import com.belrario.onsite.R;
import com.belrario.onsite.api.RequestHelper;
import com.belrario.onsite.bugfix.JJsPatchManager;
import com.belrario.onsite.bugfix.Patch;
import com.belrario.onsite.main.entities.HomePushInfo;
import com.belrario.onsite.main.entities.HomePushInfoDetails;
import com.belrario.onsite.main.entities.ProjectListBean;
import com.belrario.onsite.main.event.FinishMainActivityEvent;
import com.belrario.onsite.main.event.GetBankOrCityEvent;
import com.belrario.onsite.main.event.MainCheckUpdateEvent;
import com.belrario.onsite.main.fragment.MainFragment;
import com.belrario.onsite.main.fragment.ProjectFragment;
import com.belrario.onsite.main.fragment.TabFragment;
import com.belrario.onsite.projectinfo.activity.OperationReportParameterActivity;
import com.belrario.onsite.projectinfo.fragment.NewProjecFragment;
import com.belrario.onsite.receiver.CheckLqNewCountReceiver;
import com.belrario.onsite.refund.entities.CityOrBankBean;
import com.belrario.onsite.service.SettingTagService;
import com.belrario.onsite.uibase.updata.UpdateManager;
import com.belrario.onsite.user.entities.UpdateBean;
import com.belrario.onsite.user.fragment.UserFragment;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.belrario.onsite.widget.MyDialog;
import com.belrario.prefs.AppPrefs;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.ToastUtil;
import com.belrario.widget.tablayout.CommonTabLayout;
import com.belrario.widget.tablayout.listener.CustomTabEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MyUpdateListener only through doHomePush, whose body here is empty.
 */
public class MainActivity extends BaseFragmentActivity implements UpdateManager.MyUpdateListener {
    private Context mContext;

    private FrameLayout fragmentView;
    private CommonTabLayout tabLayout;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles, both icon arrays and mFragments are matched by index, so all four must keep the same
     * length and order; index 2 is the tab whose dot the LqNewCountEvent handler toggles.
     */
    private String[] mTitles = {"案场", "渠道", "楼盘圈", "项目", "个人"};

    private int[] mIconUnselectIds = {
            R.mipmap.tab_home_unselect, R.mipmap.tab_speech_unselect,
            R.mipmap.ico_lq_normal, R.mipmap.tab_project_unselect,
            R.mipmap.tab_contact_unselect};

    private int[] mIconSelectIds = {
            R.mipmap.tab_home_select, R.mipmap.tab_speech_select,
            R.mipmap.ico_lq_pressed, R.mipmap.tab_project_select,
            R.mipmap.tab_contact_select};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Built lazily by showTipsDialog and reused afterwards; the update handler creates its own
     * local dialog instead.
     */
    private MyDialog myDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        initView();
        checkUpdate();
        // The receiver listens for connectivity changes, device unlock and a process-scoped custom
        // action; sending that action right after registering makes the first check run
        // immediately instead of waiting for a system event.
        CheckLqNewCountReceiver mReceiver;
        IntentFilter checkLqIntentFilter;
        //请求楼圈消息
        mReceiver = new CheckLqNewCountReceiver();
        checkLqIntentFilter = new IntentFilter();
        // Prefixing the action with the process name keeps the custom broadcast specific to this
        // app's process.
        String mPackage = CommonUtils.getAppProcessName(this);
        checkLqIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        checkLqIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
        checkLqIntentFilter.addAction(mPackage + ".CHECKLQNEWCOUNT");
        registerReceiver(mReceiver, checkLqIntentFilter);
        Intent intent1 = new Intent(mPackage + ".CHECKLQNEWCOUNT");
        sendBroadcast(intent1) ;
        //请求退款城市和银行
        requestBankOrCityByType(2);
        requestBankOrCityByType(5);
        Intent intent=new Intent(mContext, SettingTagService.class);
        startService(intent);
        //当前项目未设置报备参数时弹提示
        isBaobeiCanshu();

    }
    /**
     * Prompts only when openFxSetting is 0 and the project id is not -1; a project id of -1 never
     * triggers the prompt.
     */
    private void isBaobeiCanshu(){
        ProjectListBean bean = UserPreferenceUtils.getInstance(this).getCurrentProject();
        if(bean.getOpenFxSetting()==0&&bean.getProjectId()!=-1){
            showTipsDialog("还没设置报备参数，经纪人无法进行报备，点击前往立即设置");
        }
    }
    /**
     * The first call builds and shows the dialog with the given text; later calls reuse that
     * dialog and only re-show it if hidden, so a different str passed later is not applied. Any
     * exception while building or showing is printed and swallowed.
     */
    private void showTipsDialog(String str){
        try {
            if (myDialog == null) {
                myDialog = new MyDialog(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the dialog's button opens the report parameter screen and
                        // dismisses the dialog.
                        Intent intent = new Intent(MainActivity.this, OperationReportParameterActivity.class);
                        startActivity(intent);
                        myDialog.dismiss();
                    }
                }, R.style.MyDialogStyle, 76, str);
                myDialog.show();
            }

            // Right after creation the dialog is already showing, so this branch only acts on
            // later calls.
            if (!myDialog.isShowing()) {
                myDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        fragmentView = (FrameLayout) findViewById(R.id.tab);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);

        //初始化tabLayout
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        //添加Fragment
        mFragments.add(ProjectFragment.getInstance());
        mFragments.add(TabFragment.getInstance("Switch ViewPager a"));
        mFragments.add(com.belrario.buildingcircle.ui.BuildingCircleActivity.getInstance());
        mFragments.add(NewProjecFragment.getInstance());
        mFragments.add(UserFragment.getInstance());

        tabLayout.setTabData(mTabEntities, this, R.id.tab, mFragments);
        // Tab 0 is selected first, so ProjectFragment is the initial page.
        tabLayout.setCurrentTab(0);
    }


    private void checkUpdate(){
        // The second argument is passed as false; this activity is registered as the update
        // listener before checkVersion runs.
        UpdateManager updateManager = new UpdateManager(this,false);
        updateManager.setMyUpdateListener(this);
        updateManager.checkVersion();
    }
    /**
     * Stays true after a forced update is announced, which turns onBackPressed into a no-op so the
     * user cannot leave past the upgrade dialog.
     */
    private boolean isForceUpdate=false;
    /**
     * On success shows an upgrade dialog carrying the download page and description. On failure
     * the data is still parsed, and if that yields a bean, its patch URL and code are handed to
     * JJsPatchManager.
     */
    public void onEvent(MainCheckUpdateEvent mainCheckUpdateEvent) {
        if (mainCheckUpdateEvent.isSuccess()) {
            UpdateBean updateBeansBean = (UpdateBean) RequestHelper.dataJson(mainCheckUpdateEvent.getData(), UpdateBean.class);
            // Only a forceUpdate value of 1 counts as forced; any other value leaves back
            // navigation enabled.
            isForceUpdate=updateBeansBean.getForceUpdate()==1?true:false;
            MyDialog myDialog = new MyDialog(this , null, R.style.MyDialogStyle, 1, isForceUpdate);
            myDialog.setUpgradeUrl(updateBeansBean.getDownloadPage());
            myDialog.setContent(updateBeansBean.getDescription());
            myDialog.show();
        }else{
            UpdateBean updateBeansBean = (UpdateBean) RequestHelper.dataJson(mainCheckUpdateEvent.getData(), UpdateBean.class);
            if(updateBeansBean!=null) {
                Patch patch = new Patch(updateBeansBean.getPatchUrl(), updateBeansBean.getPatchCode());
                JJsPatchManager jJsPatchManager = new JJsPatchManager(this);
                jJsPatchManager.hasLoadApatch(patch);
            }
        }
    }
    public void onEvent(FinishMainActivityEvent finishMainActivityEvent){
        MainActivity.this.finish();
    }
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    @Override
    public void doHomePush() {

    }

    @Override
    public void onBackPressed() {
        if(!isForceUpdate) {
            // Needs two presses within 2000 ms: a press at t shows the toast and stores t, a press
            // at t+1500 exits, and a press at t+2500 shows the toast again and stores the new
            // time.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.showSingletonToast(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * 2、银行（退款）
     * 其他、省市（退款）
     */
    private void requestBankOrCityByType(final int type){
        Map<String,String> map=new HashMap<>();
        map.put("type",""+type);
        String url= "https://api.onsite.example/zhuchang/v1/refund/selectRefundCityOrBank";
        // Errors show the load-failure toast and close the loading dialog.
        RequestHelper.OkHttpNoteApi(TAG, url, map,new FastJsonCallback(mContext,url,map){
            @Override
            public void _onError(Throwable e) {
                ToastUtil.showToast(mContext,mContext.getString(R.string.str_loadDataFail));
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {
                try {
                    if (response.isSuccess()) {
                        // If the parsed list is not an ArrayList, the casts below throw and the
                        // catch shows the data-exception toast instead.
                        List<CityOrBankBean> datas= (List<CityOrBankBean>) RequestHelper.dataArrayJson(response.getData(),CityOrBankBean.class);
                        if(type==2){
                            //银行
                            OnSiteApplication.getInstance().setBanks((ArrayList<CityOrBankBean>) datas);
                        }else{
                            //省市
                            OnSiteApplication.getInstance().setProviceAndCitys((ArrayList<CityOrBankBean>) datas);
                        }

                    } else {
                        // Error code "99999" is skipped silently; any other failure shows the
                        // server message, or the default load-failure text when that message is
                        // empty.
                        if(!response.getErrorCode().equals("99999")){
                            ToastUtil.showToast(mContext,TextUtils.isEmpty(response.getErrorMsg())?mContext.getString(R.string.str_loadDataFail):response.getErrorMsg());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showToast(mContext,mContext.getString(R.string.str_data_exception));
                }finally {
                    // Runs on every response path, so the loading dialog closes whether parsing
                    // succeeds, fails or throws.
                    closeLoadDialog();
                }
            }
        });
    }
    public void onEvent(GetBankOrCityEvent getBankOrCityEvent){

    }

    /**
     * Saves both counts in AppUrlPrefs, then shows a dot on tab 2 if either count is above zero
     * and hides it otherwise; for example, 0 unread news and 3 new posts still show the dot.
     */
    public void onEvent(LqNewCountEvent lqNewCountBean){
        if(lqNewCountBean!=null){
            AppUrlPrefs.get(this).putInt("zc&buildingCircleNewCount_unreadNewsCount",lqNewCountBean.getLqNewCountBean().getUnreadNewsCount());
            AppUrlPrefs.get(this).putInt("zc&buildingCircle_newLqCount",lqNewCountBean.getLqNewCountBean().getNewLqCount());
            if(lqNewCountBean.getLqNewCountBean().getUnreadNewsCount()>0||lqNewCountBean.getLqNewCountBean().getNewLqCount()>0){
                tabLayout.showDot(2);
            }else{
                tabLayout.hideMsg(2);
            }
        }
    }
    /**
     * Fetches the newest push with empty params plus NetworkTask headers; errors are only printed.
     * A non-empty, not-yet-seen detail list is passed in a Bundle to a new MainFragment.
     */
    private void getHomePush() {
        Map<String, String> params = new HashMap<>();
        String url = "https://api.onsite.example/zhuchang/v1/project/selectNewestPushInfo";
        NetworkTask.getInstance().OkHttpNoteApi(url, params, new FastJsonCallback(mContext, url, params, NetworkTask.getHeaders()) {
            @Override
            public void _onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(HttpRes response) {
                if (response.isSuccess()) {
                    HomePushInfo homePushInfo = JSONObject.parseObject(response.getData(), HomePushInfo.class);
                    List<HomePushInfoDetails> homePushInfoDetailses = getHomePush(homePushInfo);
                    if (homePushInfoDetailses != null && homePushInfoDetailses.size() != 0) {
                        MainFragment mainFragment = new MainFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("homePushInfoDetailses", (Serializable) homePushInfoDetailses);
                        bundle.putString("title", homePushInfo.getTitle());
                        mainFragment.setArguments(bundle);
                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // The fragment is added by tag only, with no container view, and
                        // commitAllowingStateLoss avoids an exception if the activity state was
                        // already saved.
                        ft.add(mainFragment, "MainFragment");
                        ft.commitAllowingStateLoss();
                    }
                }
            }
        });

    }

    /**
     * Returns the push details only when this worker has not seen this push id yet; null input or
     * an already seen push gives an empty list. The key is workerId followed by the push id, so
     * worker "12" with push 7 stores "127".
     */
    private List<HomePushInfoDetails> getHomePush(HomePushInfo homePushInfo) {
        List<HomePushInfoDetails> homePushInfoDetailses = new ArrayList<HomePushInfoDetails>();
        if (homePushInfo != null) {
            String pushId = AppPrefs.get(this).getString("home_push", "");
            String workerId = com.belrario.prefs.UserPreferenceUtils.getInstance(this).getWorkerId();
            // The key is stored before the comparison, so each push is offered at most once per
            // worker, even if showing it fails later.
            AppPrefs.get(this).putString("home_push", workerId + homePushInfo.getId());
            String thisPushId = workerId + homePushInfo.getId();
            if (!thisPushId.equals(pushId)) {
                homePushInfoDetailses = homePushInfo.getPushInfoDetails();
            }
        }
        return homePushInfoDetailses;
    }

}
