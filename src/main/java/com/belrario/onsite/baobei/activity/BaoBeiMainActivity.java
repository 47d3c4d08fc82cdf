/*
 * Hosts a four-page report list with tabs, a keyword search bar and a right-hand filter drawer,
 * and announces changes over EventBus. The pager shows fixed fragment instances from fragments
 * with labels from titles, and the initial page and keyword come from the starting intent. Search
 * toggles between a collapsed label, lySearch, and an edit bar, lySearchTop; submitting stores the
 * trimmed text in keywords and posts UpdateEvent. Drawer rows set three filter ints, which are
 * posted with the current tab in BaobeiValidSideslipEvent when confirm is pressed or a tab is
 * selected, and screenReset returns them to -1. A guide fragment is added on the first start only.
 */
package com.belrario.onsite.baobei.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseFragmentActivity;
import com.belrario.onsite.R;
import com.belrario.onsite.baobei.fragment.BaobeiConfirmFragment;
import com.belrario.onsite.baobei.fragment.BaobeiInValidFragment;
import com.belrario.onsite.baobei.fragment.BaobeiOverProtectFragment;
import com.belrario.onsite.baobei.fragment.BaobeiValidFragment;
import com.belrario.onsite.baobei.fragment.BaobeiYinDaoFragment;
import com.belrario.onsite.seeconfirm.event.BaobeiValidSideslipEvent;
import com.belrario.onsite.seeconfirm.event.UpdateEvent;
import com.belrario.prefs.AppPrefs;
import com.belrario.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 报备管理
 */
public class BaoBeiMainActivity extends BaseFragmentActivity {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @Bind(R.id.ll_paiche)
    LinearLayout llPaiche;
    @Bind(R.id.ll_other)
    LinearLayout llOther;
    @Bind(R.id.ll_send_later)
    LinearLayout llSendLater;
    @Bind(R.id.ll_confirmed_later)
    LinearLayout llConfirmedLater;
    @Bind(R.id.ll_confirmed_already)
    LinearLayout llConfirmedAlready;

    @Bind(R.id.iv_paiche_tick)
    ImageView ivPaicheTick;
    @Bind(R.id.iv_other_tick)
    ImageView ivOtherTick;
    @Bind(R.id.iv_send_later_tick)
    ImageView ivSendLaterTick;
    @Bind(R.id.iv_confirmed_tick)
    ImageView ivConfirmedTick;
    @Bind(R.id.iv_confirmed_already)
    ImageView ivConfirmedAlready;

    @Bind(R.id.iv_search_common)
    ImageView ivSearchCommon;
    @Bind(R.id.ed_search_common)
    EditText edSearchCommon;
    @Bind(R.id.iv_close_common)
    ImageView ivCloseCommon;
    @Bind(R.id.tv_right_common)
    TextView tvRightCommon;

    @Bind(R.id.ly_search_top)
    LinearLayout lySearchTop;
    /**
     * Collapsed search label; the search actions show either it or lySearchTop and hide the other.
     */
    @Bind(R.id.ly_search)
    FrameLayout lySearch;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    /**
     * Visible only while tab 1 or 3 is current, per onTabSelected; the ll_paiche row shows it
     * again on those tabs and the ll_other row hides it.
     */
    @Bind(R.id.ll_pc_foot)
    LinearLayout llPcFoot;

    /**
     * 货源方切换
     **/
    @Bind(R.id.ll_66)
    LinearLayout ll66;
    @Bind(R.id.iv_66_tick)
    ImageView iv_66_tick;
    @Bind(R.id.ll_lyj)
    LinearLayout ll_lyj;
    @Bind(R.id.iv_lyj_tick)
    ImageView iv_lyj_tick;

    /**
     * 页面适配器
     */
    private BaoBeiMainPagerAdapter mSeeConfirmPagerAdapter;
    //当前选中的Tab下标 默认第一个
    private int currentTabIndex = 0;
    // 车源状态筛选，-1为不限
    private int carInfoState = -1;
    // 0:其他车源,1:派车车源，-1为不限
    private int templateType = -1;
    //货源方
    private int sourceType = -1;
    //抽屉关闭时是否重置筛选
    private boolean isCloseDrawers = true;
    /**
     * 搜索关键字
     */
    public String keywords;

    //剪切板
    private ClipboardManager myClipboard;
    private ClipData myClip;

    /**
     * tab页面及标题
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels, indexed like fragments; initPage fills this list only when type is 0 to 3.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * 初始选中的tab类型
     **/
    public int type = -1;

    /**
     * Order matters here. The layout must be set before bind finds views, and initTitle must run
     * before initPage because initPage reads type and keywords. The clipboard is fetched last, so
     * copy relies on onCreate having finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_bei_main);
        ButterKnife.bind(this);
        initTitle();
        initPage();

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    private void initTitle() {
        // A missing extra defaults to 0, the first tab.
        type = this.getIntent().getIntExtra("type", 0);
        keywords = this.getIntent().getStringExtra("keywords");
        // keywords is non-null from here on, and the later writes in this class come from trim()
        // or are "", so keywords.length() in click has a string to measure.
        keywords = keywords == null ? "" : keywords;

        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.str_baobei_confirm));
        tvRightCommon.setVisibility(View.VISIBLE);
        tvRightCommon.setText(getResources().getString(R.string.str_btn_cancel));

        //筛选
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("筛选");
        // Hidden to match the rule in onTabSelected for tabs 0 and 2; tab 0 is the default.
        llPcFoot.setVisibility(View.GONE);
    }

    private void initPage() {
        BaobeiConfirmFragment mConfirmFragment = BaobeiConfirmFragment.getInstance();//确认约看
        BaobeiValidFragment mValidFragment = BaobeiValidFragment.getInstance();//报备成功
        BaobeiInValidFragment mInValidFragment = BaobeiInValidFragment.getInstance();//报备失败
        BaobeiOverProtectFragment mOverProtectFragment = BaobeiOverProtectFragment.getInstance();//报备过保护

        // Insertion order fixes page order: 0 confirm, 1 valid, 2 invalid, 3 over-protect. This is
        // also the index posted as currentTabIndex.
        fragments.add(mConfirmFragment);
        fragments.add(mValidFragment);
        fragments.add(mInValidFragment);
        fragments.add(mOverProtectFragment);

        //添加标题
        if (type == 0 || type == 1 || type == 2 || type == 3) {
            String[] tabs = getResources().getStringArray(R.array.baobei_confirm_tabs);
            for (int i = 0; i < tabs.length; i++) {
                titles.add(tabs[i]);
            }
        }

        mSeeConfirmPagerAdapter = new BaoBeiMainPagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(mSeeConfirmPagerAdapter);
        // The limit equals the page count, 4, so every fragment stays alive while the user swipes.
        view_pager.setOffscreenPageLimit(fragments.size());
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(view_pager);
        // Tabs are rebuilt from the adapter's titles, and the custom listener is set after
        // setupWithViewPager. That listener calls setCurrentItem itself, without smooth scroll.
        tabLayout.setTabsFromPagerAdapter(mSeeConfirmPagerAdapter);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabLayout.setOnTabSelectedListener(new OnMyTabSelectedListener());

        // With the fixed four fragments this takes the else branch, and the tab strip is shown.
        if (fragments.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        // Out-of-range types leave the pager on its first page.
        if (type == 0 || type == 1 || type == 2 || type == 3) {
            view_pager.setCurrentItem(type);
        }
        if (!TextUtils.isEmpty(keywords)) {
            tvSearch.setText(keywords);
        }


        edSearchCommon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so the clear icon stays invisible for "
                // ".
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    ivCloseCommon.setVisibility(View.VISIBLE);
                } else {
                    ivCloseCommon.setVisibility(View.INVISIBLE);
                }
            }
        });
        edSearchCommon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's GO and SEARCH actions submit; other actions return false so
                // the editor handles them normally.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());
                    lySearchTop.setVisibility(View.GONE);
                    lySearch.setVisibility(View.VISIBLE);
                    // The text is read before the field is cleared on the next line; reversing the
                    // two would always submit an empty keyword.
                    keywords = edSearchCommon.getText().toString().trim();
                    edSearchCommon.setText("");
                    // An empty keyword gets fresh layout params that centre the label with dp10
                    // side margins, and the close icon is hidden. A non-empty keyword keeps the
                    // current params, adds left alignment and shows the close icon.
                    if (TextUtils.isEmpty(keywords)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) getResources().getDimension(R.dimen.dp10), 0, (int) getResources().getDimension(R.dimen.dp10), 0);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                        tvSearch.setLayoutParams(params);
                        ivClose.setVisibility(View.GONE);
                    } else {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                    tvSearch.setText(keywords);
                    // UpdateEvent(true) is posted on every submit, including one with an empty
                    // keyword.
                    EventBus.getDefault().post(new UpdateEvent(true));
                    return true;
                }
                return false;
            }
        });


        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Each opening re-arms the reset, so only the close that follows the confirm
                // button skips it.
                isCloseDrawers = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer any other way, such as a swipe, discards the unconfirmed
                // choices through screenReset.
                if (isCloseDrawers) {
                    screenReset();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


    }

    /**
     * 复制文本到剪切板
     **/
    public void copy(String content) {
        // Creates a new text clip to put on the clipboard
        myClip = ClipData.newPlainText("text", content);
        // Set the clipboard's primary clip.
        myClipboard.setPrimaryClip(myClip);
    }

    /**
     * 自定义ViewPagerAdapter
     */
    class BaoBeiMainPagerAdapter extends FragmentPagerAdapter {

        /**
         * 构造函数
         *
         * @param fm FragmentManager
         */
        public BaoBeiMainPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instances every time; FragmentPagerAdapter calls getItem only when
            // it has no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs up to getCount()-1, and getCount() is fragments.size(), so titles must
            // hold at least four entries.
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Handles the back button, the filter button, every drawer row and the collapsed search label.
     * Drawer rows only change local selection state, and nothing is posted until btn_determine.
     */
    @OnClick({R.id.btn_back, R.id.tv_right, R.id.ll_paiche, R.id.ll_other, R.id.ll_send_later, R.id.ll_confirmed_later, R.id.ll_confirmed_already, R.id.ll_66, R.id.ll_lyj, R.id.btn_reset, R.id.btn_determine, R.id.ly_search})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ly_search:
                lySearchTop.setVisibility(View.VISIBLE);
                edSearchCommon.requestFocus();
                // Refills the edit bar with the current keyword and puts the cursor after it; for
                // example, "abc" gives selection 3.
                edSearchCommon.setText(keywords);
                edSearchCommon.setSelection(keywords.length());
                CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());
                lySearch.setVisibility(View.GONE);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                drawerLayout.openDrawer(Gravity.RIGHT); //开启右侧侧滑菜单
                break;
            case R.id.ll_paiche:
                setSideslipView(llPaiche, ivPaicheTick, true);
                setSideslipView(llOther, ivOtherTick, false);

                // With paiche chosen, the footer is shown only on tabs 1 and 3.
                if (currentTabIndex == 0 || currentTabIndex == 2) {
                    llPcFoot.setVisibility(View.GONE);
                } else {
                    llPcFoot.setVisibility(View.VISIBLE);
                }
                // carInfoState is left as it was, so an earlier status choice survives switching
                // to paiche.
                templateType = 1;
                break;
            case R.id.ll_other:
                // Status rows only combine with paiche, so choosing other clears all three status
                // ticks and resets carInfoState to -1.
                llPcFoot.setVisibility(View.GONE);
                setSideslipView(llPaiche, ivPaicheTick, false);
                setSideslipView(llOther, ivOtherTick, true);
                setSideslipView(llSendLater, ivSendLaterTick, false);
                setSideslipView(llConfirmedLater, ivConfirmedTick, false);
                setSideslipView(llConfirmedAlready, ivConfirmedAlready, false);
                templateType = 0;
                carInfoState = -1;
                break;
            case R.id.ll_send_later:
                // Picking a status also selects paiche when it is not already the type. For
                // example, from templateType -1, tapping this row yields templateType 1 and
                // carInfoState 0.
                if (templateType != 1) {
                    setSideslipView(llPaiche, ivPaicheTick, true);
                    templateType = 1;
                }
                setSideslipView(llSendLater, ivSendLaterTick, true);
                setSideslipView(llConfirmedLater, ivConfirmedTick, false);
                setSideslipView(llConfirmedAlready, ivConfirmedAlready, false);
                carInfoState = 0;
                break;
            case R.id.ll_confirmed_later:
                if (templateType != 1) {
                    setSideslipView(llPaiche, ivPaicheTick, true);
                    templateType = 1;
                }
                setSideslipView(llSendLater, ivSendLaterTick, false);
                setSideslipView(llConfirmedLater, ivConfirmedTick, true);
                setSideslipView(llConfirmedAlready, ivConfirmedAlready, false);
                carInfoState = 1;
                break;
            case R.id.ll_confirmed_already:
                if (templateType != 1) {
                    setSideslipView(llPaiche, ivPaicheTick, true);
                    templateType = 1;
                }
                setSideslipView(llSendLater, ivSendLaterTick, false);
                setSideslipView(llConfirmedLater, ivConfirmedTick, false);
                setSideslipView(llConfirmedAlready, ivConfirmedAlready, true);
                carInfoState = 2;
                break;

            // The two source rows behave as a pair: selecting one sets sourceType (2 here, 1 for
            // ll_lyj) and unmarks the other.
            case R.id.ll_66:
                if (sourceType != 2) {
                    setSideslipView(ll66, iv_66_tick, true);
                    sourceType = 2;
                }
                sourceType = 2;
                setSideslipView(ll_lyj, iv_lyj_tick, false);
                break;
            case R.id.ll_lyj:
                if (sourceType != 1) {
                    setSideslipView(ll_lyj, iv_lyj_tick, true);
                    sourceType = 1;
                }
                sourceType = 1;
                setSideslipView(ll66, iv_66_tick, false);
                break;
            case R.id.btn_reset:
                screenReset();
                break;
            case R.id.btn_determine:
                // Cleared before closing, so onDrawerClosed keeps the confirmed choices instead of
                // resetting them.
                isCloseDrawers = false;
                drawerLayout.closeDrawers();
                // On tabs 0 and 2 the status is forced to -1. For example, tab 2 with paiche and
                // send_later posts (2, -1, 1, -1).
                if (currentTabIndex == 0 || currentTabIndex == 2) {
                    carInfoState = -1;
                }
                EventBus.getDefault().post(new BaobeiValidSideslipEvent(currentTabIndex, carInfoState, templateType, sourceType));
                break;
            default:
                break;
        }
    }


    /**
     * Handles the search bar's clear, close and cancel controls and the background view; v_bg and
     * tv_right_common share one submit branch.
     */
    @OnClick({R.id.iv_close, R.id.v_bg, R.id.iv_close_common, R.id.tv_right_common})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Clearing the keyword reopens the edit bar empty and recentres the label; unlike
                // the submit branches, it posts no UpdateEvent.
                keywords = "";
                tvSearch.setText(keywords);
                ivClose.setVisibility(View.GONE);

                lySearchTop.setVisibility(View.VISIBLE);
                edSearchCommon.requestFocus();
                edSearchCommon.setText(keywords);
                CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());
                lySearch.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins((int) getResources().getDimension(R.dimen.dp10), 0, (int) getResources().getDimension(R.dimen.dp10), 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                tvSearch.setLayoutParams(params);
                break;
            case R.id.v_bg:
            case R.id.tv_right_common:
                lySearchTop.setVisibility(View.GONE);
                lySearch.setVisibility(View.VISIBLE);

                CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());

                // Follows the same submit steps as the keyboard action: read and trim first, clear
                // the edit text afterwards, then post UpdateEvent.
                keywords = edSearchCommon.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params1.setMargins((int) getResources().getDimension(R.dimen.dp10), 0, (int) getResources().getDimension(R.dimen.dp10), 0);
                    params1.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                    tvSearch.setLayoutParams(params1);
                    ivClose.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
                    params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                    ivClose.setVisibility(View.VISIBLE);
                }
                tvSearch.setText(keywords);

                edSearchCommon.setText("");
                EventBus.getDefault().post(new UpdateEvent(true));
                break;
            case R.id.iv_close_common:
                // Only empties the edit text; the afterTextChanged watcher then hides this clear
                // icon.
                edSearchCommon.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * @param layout  需要更改背景的布局
     * @param tick    需要选中的对钩
     * @param isCilck 是否选中
     */
    private void setSideslipView(LinearLayout layout, ImageView tick, boolean isCilck) {
        // Selected rows get the blue background and a visible tick. Unselected rows get the gray
        // background, and the tick is removed from layout with GONE.
        if (isCilck) {
            layout.setBackgroundResource(R.drawable.ly_blue_radius_4dp);
            tick.setVisibility(View.VISIBLE);
        } else {
            layout.setBackgroundResource(R.drawable.ly_gray_radius_4dp);
            tick.setVisibility(View.GONE);
        }
    }

    private class OnMyTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // currentTabIndex holds the tab position 0 to 3, and click uses it to decide footer
            // visibility and whether the status is posted.
            currentTabIndex = tab.getPosition();
            switch (tab.getPosition()) {
                case 0:
                    llPcFoot.setVisibility(View.GONE);
                    break;
                case 2:
                    llPcFoot.setVisibility(View.GONE);
                    break;
                default:
                    llPcFoot.setVisibility(View.VISIBLE);
                    break;
            }
            // false switches pages without the smooth-scroll animation.
            view_pager.setCurrentItem(tab.getPosition(), false);
            // Filters are reset before posting, so each tab change posts (index, -1, -1, -1); for
            // the last tab that is (3, -1, -1, -1).
            screenReset();

            EventBus.getDefault().post(new BaobeiValidSideslipEvent(currentTabIndex, carInfoState, templateType, sourceType));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag defaults to true when never written and is set to false before the guide is
        // added. The guide is therefore added once per stored preferences, even though onStart
        // runs on every return to the activity.
        if (AppPrefs.get(this).getBoolean("isFirst_baobei", true)) {
            AppPrefs.get(this).putBoolean("isFirst_baobei", false);
            BaobeiYinDaoFragment mainFragment = new BaobeiYinDaoFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Added by tag with no container view.
            ft.add(mainFragment, "IndexFragment");
            // commitAllowingStateLoss lets the transaction commit even if the activity's state has
            // already been saved, at the cost of the transaction not being restored.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 筛选选项重置
     */
    private void screenReset() {
        // Clears all seven option rows and the three filters, but leaves llPcFoot and
        // currentTabIndex untouched.
        setSideslipView(llPaiche, ivPaicheTick, false);
        setSideslipView(llOther, ivOtherTick, false);
        setSideslipView(llSendLater, ivSendLaterTick, false);
        setSideslipView(llConfirmedLater, ivConfirmedTick, false);
        setSideslipView(llConfirmedAlready, ivConfirmedAlready, false);

        setSideslipView(ll66, iv_66_tick, false);
        setSideslipView(ll_lyj, iv_lyj_tick, false);

        templateType = -1;
        carInfoState = -1;
        sourceType = -1;
    }
}
