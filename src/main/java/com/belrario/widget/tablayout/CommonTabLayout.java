/*
 * Builds one equally weighted tab view per CustomTabEntity inside a horizontal LinearLayout and
 * draws the tab at mCurrentTab as selected. setTabData rebuilds the row through
 * notifyDataSetChanged. The fragment overload first adds every fragment to the container, hidden,
 * in one transaction, then builds the tabs and shows the current one. A tap on another tab goes to
 * setCurrentTab, which recolors titles, swaps icons and shows only that tab's fragment. A child's
 * index in mTabsContainer is its index in mTabEntitys and in mFragments, and the dot methods use
 * the same index.
 */
package com.belrario.widget.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.onsite.R;
import com.belrario.widget.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * 底部 Tab 栏：每个 Tab 一个图标和标题，可带小红点；
 * 用 setTabData(..., fragments) 时切换 Tab 即显示对应的 Fragment（其余隐藏）。
 */
public class CommonTabLayout extends FrameLayout {
    private LinearLayout mTabsContainer;
    private ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    /**
     * Starts at 0 and is kept across setTabData calls, so rebuilding the tabs keeps the previous
     * selection.
     */
    private int mCurrentTab;

    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    /**
     * Stays null until the fragment overload of setTabData runs; until then showFragment does
     * nothing.
     */
    private ArrayList<Fragment> mFragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        if (tabEntitys != null) {
            mTabEntitys.addAll(tabEntitys);
        }
        notifyDataSetChanged();
    }

    /**
     * Tab 与 fragments 一一对应，Fragment 放进 containerViewId
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        mFragmentManager = fa.getSupportFragmentManager();
        mContainerViewId = containerViewId;
        mFragments = fragments;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Every fragment is added and hidden in the same commit, so none shows before showFragment
        // picks one.
        for (Fragment fragment : mFragments) {
            ft.add(containerViewId, fragment);
            ft.hide(fragment);
        }
        ft.commit();
        setTabData(tabEntitys);
        // This show transaction is committed after the add transaction, so it finds every fragment
        // already added.
        showFragment(mCurrentTab);
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_tab, mTabsContainer, false);
            // The tag carries the tab's index for the shared click handler. The title gets the
            // same tag and listener, so a tap landing on the title also selects the tab.
            tabView.setTag(i);
            OnClickListener clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    // Tapping the tab that is already current does nothing.
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                    }
                }
            };
            tabView.setOnClickListener(clickListener);
            TextView title = (TextView) tabView.findViewById(R.id.common_tab_title);
            title.setText(mTabEntitys.get(i).getTabTitle());
            title.setTag(i);
            title.setOnClickListener(clickListener);
            // Width 0 with weight 1 splits the row equally: four tabs in a 1080 px row get 270 px
            // each.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            mTabsContainer.addView(tabView, i, lp);
        }
        // Reapplies the current selection to the freshly inflated views, which start without
        // selection colors or icons.
        updateTabSelection(mCurrentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tabView = mTabsContainer.getChildAt(i);
            boolean isSelect = i == position;
            TextView title = (TextView) tabView.findViewById(R.id.common_tab_title);
            title.setTextColor(getResources().getColor(isSelect ? R.color.common_tab_text_selected : R.color.common_tab_text_unselected));
            title.setSelected(isSelect);
            ImageView icon = (ImageView) tabView.findViewById(R.id.common_tab_icon);
            CustomTabEntity entity = mTabEntitys.get(i);
            icon.setImageResource(isSelect ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
        }
    }

    private void showFragment(int position) {
        // Returns without a transaction when no fragments were given or the position is past the
        // end of the list.
        if (mFragmentManager == null || mFragments == null || position >= mFragments.size()) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == position) {
                ft.show(mFragments.get(i));
            } else {
                ft.hide(mFragments.get(i));
            }
        }
        ft.commit();
    }

    /**
     * Unlike a tap, a direct call has no same-tab check and commits a new transaction even when
     * currentTab is already selected.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
        showFragment(currentTab);
    }

    /**
     * 显示 position 处 Tab 的小红点
     */
    public void showDot(int position) {
        View dot = dotAt(position);
        if (dot != null) {
            dot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏 position 处 Tab 的小红点
     */
    public void hideMsg(int position) {
        View dot = dotAt(position);
        if (dot != null) {
            dot.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for positions outside the built tabs, so showDot and hideMsg ignore them. A dot
     * appears only if the tab layout contains common_tab_dot.
     */
    private View dotAt(int position) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return null;
        }
        return mTabsContainer.getChildAt(position).findViewById(R.id.common_tab_dot);
    }
}
