/*
 * Returns tab index 2, which BaobeiListFragment sends as status and adds to PAGETYPE_CONFIRM for
 * the adapter.
 */
package com.belrario.onsite.baobei.fragment;

/**
 * 报备管理第 3 页：无效的报备。
 */
public class BaobeiInValidFragment extends BaobeiListFragment {

    public static BaobeiInValidFragment getInstance() {
        return new BaobeiInValidFragment();
    }

    @Override
    protected int getTabIndex() {
        return 2;
    }
}
