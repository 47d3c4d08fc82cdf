/*
 * Returns tab index 3, which BaobeiListFragment sends as status and adds to PAGETYPE_CONFIRM for
 * the adapter.
 */
package com.belrario.onsite.baobei.fragment;

/**
 * 报备管理第 4 页：过保护期的报备。
 */
public class BaobeiOverProtectFragment extends BaobeiListFragment {

    public static BaobeiOverProtectFragment getInstance() {
        return new BaobeiOverProtectFragment();
    }

    @Override
    protected int getTabIndex() {
        return 3;
    }
}
