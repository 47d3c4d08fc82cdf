/*
 * Returns tab index 1, which BaobeiListFragment sends as status and adds to PAGETYPE_CONFIRM for
 * the adapter.
 */
package com.belrario.onsite.baobei.fragment;

/**
 * 报备管理第 2 页：有效的报备。
 */
public class BaobeiValidFragment extends BaobeiListFragment {

    public static BaobeiValidFragment getInstance() {
        return new BaobeiValidFragment();
    }

    @Override
    protected int getTabIndex() {
        return 1;
    }
}
