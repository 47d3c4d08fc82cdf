/*
 * Returns tab index 0, which BaobeiListFragment sends as status and adds to PAGETYPE_CONFIRM for
 * the adapter.
 */
package com.belrario.onsite.baobei.fragment;

/**
 * 报备管理第 1 页：待确认的报备。
 */
public class BaobeiConfirmFragment extends BaobeiListFragment {

    public static BaobeiConfirmFragment getInstance() {
        return new BaobeiConfirmFragment();
    }

    @Override
    protected int getTabIndex() {
        return 0;
    }
}
