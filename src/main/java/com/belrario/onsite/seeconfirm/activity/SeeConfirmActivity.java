/*
 * Shows one of two confirmation lists, report confirm or visit confirm as chosen by the intent's
 * type extra, as four fragment tabs in a ViewPager. A search bar switches between a collapsed
 * label and an edit field. onCreate sets the layout and binds the views, then initTitle reads type
 * and keywords before initPage uses them to pick the tab titles and the starting page. The search
 * text lives in keywords, which is shared by click, the editor action listener and onClick;
 * finishing or cancelling a search stores the trimmed text there, redraws tvSearch and posts an
 * UpdateEvent on the default EventBus.
 */
package com.belrario.onsite.seeconfirm.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.belrario.onsite.seeconfirm.event.UpdateEvent;
import com.belrario.onsite.seeconfirm.fragment.ConfirmFragment;
import com.belrario.onsite.seeconfirm.fragment.InValidFragment;
import com.belrario.onsite.seeconfirm.fragment.OverProtectFragment;
import com.belrario.onsite.seeconfirm.fragment.ValidFragment;
import com.belrario.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SeeConfirmActivity extends BaseFragmentActivity{

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.iv_search_common)
    ImageView ivSearchCommon;// 搜索
    @Bind(R.id.ed_search_common)
    EditText edSearchCommon;// 搜索
    @Bind(R.id.iv_close_common)
    ImageView ivCloseCommon;// 关闭
    @Bind(R.id.tv_right_common)
    TextView tvRightCommon;// 右侧信息 如取消
    @Bind(R.id.ly_search_top)
    LinearLayout lySearchTop;
    @Bind(R.id.ly_search)
    FrameLayout lySearch;

    /**
     * Fetched at the end of onCreate, so copy works only once onCreate has finished.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Set to 100 for types 0–3 and 101 for types 11–14; any other type leaves it at 0.
     */
    private int whereComeFrom;//100:报备确认   101：带看确认
    /**
     * fragments and titles are filled in initPage and read by the adapter by index, so position i
     * pairs fragments[i] with titles[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private SeeConfirmPagerAdapter mSeeConfirmPagerAdapter;
    /**
     * Starts at -1, but initTitle overwrites it with the extra, which defaults to 0 when absent.
     */
    public int type = -1;
    /**
     * Null when the intent has no keywords extra; otherwise the trimmed text of the last finished
     * search, or empty after iv_close.
     */
    public String keywords;

    @OnClick({R.id.ly_search,R.id.btn_back})
     void click(View v){
        switch (v.getId()){
            case R.id.ly_search:{
                lySearchTop.setVisibility(View.VISIBLE);
                edSearchCommon.requestFocus();
                edSearchCommon.setText(keywords);
                // keywords may be null when the activity started without the extra, so the cursor
                // goes to 0; keywords "ab" puts it at 2, after the text.
                edSearchCommon.setSelection(keywords == null ? 0 : keywords.length());
                CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());
                lySearch.setVisibility(View.GONE);
            }break;

            case R.id.btn_back:
                onBackPressed();break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the views exist, and initTitle must
        // precede initPage because initPage reads type and keywords.
        setContentView(R.layout.activity_see_confirm);
        ButterKnife.bind(this);
        initTitle();
        initPage();
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    private void initTitle(){
        // A missing type extra gives 0, which counts as the first report-confirm tab.
        type = getIntent().getIntExtra("type",0);
        keywords = getIntent().getStringExtra("keywords");
        btnBack.setVisibility(View.VISIBLE);
        // Types 0–3 select the report-confirm title and types 11–14 the visit-confirm title; any
        // other value leaves tvTitle as the layout has it.
        if(type == 0
                || type == 1
                || type == 2
                || type == 3){//报备确认显示
            tvTitle.setText(getResources().getString(R.string.str_baobei_confirm));
            whereComeFrom = 100;
        }else if(type == 11
                || type == 12
                || type == 13
                || type == 14){//带看确认显示
            tvTitle.setText(getResources().getString(R.string.str_see_confirm));
            whereComeFrom = 101;
        }
        // The right-hand text of the search bar acts as its cancel button, handled in onClick.
        tvRightCommon.setVisibility(View.VISIBLE);
        tvRightCommon.setText(getResources().getString(R.string.str_btn_cancel));
    }

    private void initPage(){
        // The four fragments are added in a fixed order that matches the page index derived from
        // type in the setCurrentItem calls below.
        ConfirmFragment mConfirmFragment = ConfirmFragment.getInstance();//待确认
        ValidFragment mValidFragment = ValidFragment.getInstance();//有效
        InValidFragment mInValidFragment = InValidFragment.getInstance();//无效
        OverProtectFragment mOverProtectFragment = OverProtectFragment.getInstance();//过保护期

        fragments.add(mConfirmFragment);
        fragments.add(mValidFragment);
        fragments.add(mInValidFragment);
        fragments.add(mOverProtectFragment);

        // Tab titles come from one of two string arrays chosen by the same type ranges;
        // getPageTitle reads titles by fragment position, so the chosen array must hold at least
        // as many entries as there are fragments.
        if(type == 0
                || type == 1
                || type == 2
                || type == 3) {//报备确认显示
            String[] tabs = getResources().getStringArray(R.array.baobei_confirm_tabs);
            for (int i = 0; i < tabs.length; i++) {
                titles.add(tabs[i]);
            }
        }else if(type == 11
                || type == 12
                || type == 13
                || type == 14) {//带看确认显示
            String[] tabs = getResources().getStringArray(R.array.see_confirm_tabs);
            for (int i = 0; i < tabs.length; i++) {
                titles.add(tabs[i]);
            }
        }
        mSeeConfirmPagerAdapter = new SeeConfirmPagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(mSeeConfirmPagerAdapter);
        // An offscreen limit equal to the page count keeps all four fragments alive while swiping.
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
        // setupWithViewPager links tab selection and page swipes both ways;
        // setTabsFromPagerAdapter then builds the tabs from getPageTitle.
        tabLayout.setupWithViewPager(view_pager);
        tabLayout.setTabsFromPagerAdapter(mSeeConfirmPagerAdapter);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // Four fragments are always added above, so the tab strip ends up visible.
        if(fragments.size() == 1)
            tabLayout.setVisibility(View.GONE);
        else
            tabLayout.setVisibility(View.VISIBLE);

        // Maps type to the starting page: 0–3 are used directly and 11–14 are shifted down by 11,
        // so type 13 opens page 2, the third tab.
        if(type == 0
                || type == 1
                || type == 2
                || type == 3) {//报备确认显示
            view_pager.setCurrentItem(type);
        }else if(type == 11
                || type == 12
                || type == 13
                || type == 14) {//带看确认显示
            view_pager.setCurrentItem(type - 11);
        }
        // Only a non-empty incoming keyword replaces the label text.
        if(!TextUtils.isEmpty(keywords)){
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
                // The clear icon turns INVISIBLE rather than GONE when the text is blank, so it
                // keeps its space in the bar.
                if (!TextUtils.isEmpty(s.toString().trim()))
                    ivCloseCommon.setVisibility(View.VISIBLE);
                else
                    ivCloseCommon.setVisibility(View.INVISIBLE);
            }
        });
        edSearchCommon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for search or go reports the action as consumed; other
                // actions fall through to the default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_GO) {// 点击键盘上的搜索或前往按钮时发起搜索
                    CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());
                    lySearchTop.setVisibility(View.GONE);
                    lySearch.setVisibility(View.VISIBLE);
                    // The trimmed text is saved before the field is cleared, so keywords keeps it
                    // after the setText below.
                    keywords = edSearchCommon.getText().toString().trim();
                    edSearchCommon.setText("");
                    // A blank search centres the label with the dp10 side margins and hides the
                    // clear button; otherwise the label is left-aligned and the clear button is
                    // shown.
                    if (TextUtils.isEmpty(keywords)) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) getResources().getDimension(R.dimen.dp10),
                                0, (int) getResources().getDimension(R.dimen.dp10), 0);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                        tvSearch.setLayoutParams(params);
                        ivClose.setVisibility(View.GONE);
                    } else {
                        // This branch adds a rule to the existing params in place rather than
                        // setting new ones.
                        RelativeLayout.LayoutParams tvSearchParams = (RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
                        tvSearchParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                    tvSearch.setText(keywords);
                    // keywords is updated before the event is posted, so a handler that reads the
                    // public keywords field sees the new value.
                    EventBus.getDefault().post(new UpdateEvent(true));
                    flag = true;
                }

                return flag;
            }
        });
    }

    /**
     * Stores content as plain text labelled "text" on the system clipboard; myClipboard is null
     * until onCreate has run.
     */
    public void copy(String content){
        myClip = ClipData.newPlainText("text", content);
        myClipboard.setPrimaryClip(myClip);
    }

    @OnClick({R.id.v_bg, R.id.tv_right_common, R.id.iv_close_common, R.id.iv_close})
    public void onClick(View view) {
        // v_bg falls through to the cancel case, so tapping the background below the search box
        // ends the search the same way as the cancel text.
        switch (view.getId()) {
            case R.id.v_bg://搜索框下面背景 点他也退出搜索
            case R.id.tv_right_common: {//取消搜索
                lySearchTop.setVisibility(View.GONE);
                lySearch.setVisibility(View.VISIBLE);
                CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());
                // Cancelling still keeps whatever was typed as the new keywords and posts
                // UpdateEvent, just like pressing search on the keyboard.
                keywords = edSearchCommon.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins((int) getResources().getDimension(R.dimen.dp10),
                            0, (int) getResources().getDimension(R.dimen.dp10), 0);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    tvSearch.setLayoutParams(params);
                    ivClose.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams tvSearchParams = (RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
                    tvSearchParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    ivClose.setVisibility(View.VISIBLE);
                }
                tvSearch.setText(keywords);
                edSearchCommon.setText("");
                EventBus.getDefault().post(new UpdateEvent(true));
            }
            break;

            // Clears only the edit field; keywords and the label stay until the search is finished
            // or cancelled.
            case R.id.iv_close_common://清空
                edSearchCommon.setText("");
                break;

            // Resets the search fully: empties keywords and the label, reopens the editor and
            // re-centres the label, without posting UpdateEvent.
            case R.id.iv_close://完全清空
                keywords = "";
                tvSearch.setText(keywords);
                ivClose.setVisibility(View.GONE);
                lySearchTop.setVisibility(View.VISIBLE);
                edSearchCommon.requestFocus();
                edSearchCommon.setText(keywords);
                CommonUtils.showOrHideSoftInputFromWindow(getBaseContext());
                lySearch.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins((int)getResources().getDimension(R.dimen.dp10),
                        0, (int)getResources().getDimension(R.dimen.dp10), 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tvSearch.setLayoutParams(params);
                break;
        }
    }

    /**
     * Serves the activity's fragments and titles lists by position; FragmentPagerAdapter keeps
     * fragments it has created in the FragmentManager, so getItem is asked for a position only
     * when no fragment for it exists yet.
     */
    class SeeConfirmPagerAdapter extends FragmentPagerAdapter {
        public SeeConfirmPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows fragments, so titles must be at least as long for
            // getPageTitle to succeed.
            return fragments.size();
        }
    }
}
