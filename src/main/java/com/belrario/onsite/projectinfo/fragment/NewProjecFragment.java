/*
 * Shows a three-page ViewPager with a TabLayout under a title holding the current project's name,
 * and gives the right-hand header button a different job on each tab. onCreateView binds the views
 * and loads the tab titles; onActivityCreated then registers with EventBus and builds the pages,
 * so the titles exist before the adapter needs them. Selecting a tab records tabIndex, which
 * onClick reads: on page 1 it toggles isEditor and posts a string event, and on page 2 it opens
 * the discount editor. onEvent resets the edit state when the restore string arrives.
 */
package com.belrario.onsite.projectinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.base.activity.BaseFragment;
import com.belrario.onsite.R;
import com.belrario.onsite.projectinfo.activity.SaveOrUpdateDiscountActivity;
import com.belrario.onsite.projectinfo.adapter.MyFragmentPagerAdapter;
import com.belrario.onsite.util.UserPreferenceUtils;
import com.tendcloud.tenddata.ab;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewProjecFragment extends BaseFragment{
    private final String TAG = getClass().getName();

    /**
     * String posted over EventBus that makes onEvent reset isEditor to true.
     */
    public static final String RESTORE_ORIGINAL_SHAPE = "000";

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    private MyFragmentPagerAdapter fragmentViewPagerAdapter;
    private List<Fragment> fragmentList;
    private Intent intent;
    private String[] tabTitles;
    /**
     * Position of the last selected tab, set only by onTabSelected; it starts at 0, where onClick
     * does nothing.
     */
    private int tabIndex = 0;

    //是否是编辑状态
    private boolean isEditor = true;

    public static NewProjecFragment getInstance() {
        NewProjecFragment fragment = new NewProjecFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_new_projec, container, false);
        ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initFragment();

    }

    private void initView() {
        // Reads the project name from the stored current project each time the view is created.
        tvTitle.setText(UserPreferenceUtils.getInstance(getActivity()).getCurrentProject().getProjectName());

        tabTitles = getResources().getStringArray(R.array.projec_title);
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(NewProjectInfoFragment.getInstance());
        fragmentList.add(ZshxFragment.getInstance());
        fragmentList.add(DiscountSchemeFragment.getInstance());

        fragmentViewPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabTitles);
        viewPager.setAdapter(fragmentViewPagerAdapter);
        // A limit equal to the page count (3) keeps every page alive once it is created, so
        // switching tabs does not destroy a page's state.
        viewPager.setOffscreenPageLimit(fragmentViewPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(fragmentViewPagerAdapter);
        // onTabSelected moves the pager itself, without smooth scrolling, and updates the header
        // button for the chosen page.
        tabLayout.setOnTabSelectedListener(new OnMyTabSelectedListener());
    }

    @OnClick(R.id.tv_right)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Example on page 1 with isEditor true: the first tap sets it false, posts "666"
                // and shows str_complete; the second tap sets it true, posts "999" and shows
                // str_edit.
                if(tabIndex==1){
                    if(isEditor){
                        isEditor=false;
                        EventBus.getDefault().post("666");
                    }else{
                        isEditor=true;
                        EventBus.getDefault().post("999");
                    }

                    tvRight.setText(isEditor? getResources().getString(R.string.str_edit):getResources().getString(R.string.str_complete));
                }else if(tabIndex==2){//添加折扣
                    // Opens SaveOrUpdateDiscountActivity with operation 0; no result is expected
                    // back here.
                    intent = new Intent(ab.mContext, SaveOrUpdateDiscountActivity.class);
                    intent.putExtra("operation", 0);
                    startActivity(intent);
                }
                break;
        }
    }

    private class OnMyTabSelectedListener implements TabLayout.OnTabSelectedListener{
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabIndex = tab.getPosition();
            // Page 1 shows the edit or complete label that matches isEditor, page 2 shows the
            // add-discount label, and any other page hides the button, so each of onClick's
            // branches is reached only from a visible button.
            switch (tab.getPosition()){
                case 1:
                    tvRight.setText(isEditor? getResources().getString(R.string.str_edit):getResources().getString(R.string.str_complete));
                    tvRight.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvRight.setText(getResources().getString(R.string.str_add_discount));
                    tvRight.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvRight.setVisibility(View.GONE);
                    break;
            }

            viewPager.setCurrentItem(tab.getPosition(),false);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    //订阅EventBus
    public void onEvent(String operation) {
        // Every posted String reaches this handler, including the ones onClick posts; only
        // RESTORE_ORIGINAL_SHAPE acts, and the label is refreshed so it shows str_edit again.
        if (operation.equals(RESTORE_ORIGINAL_SHAPE)) {//还原成原来的状态
            isEditor=true;
            tvRight.setText(isEditor? getResources().getString(R.string.str_edit):getResources().getString(R.string.str_complete));
        }
    }
}
