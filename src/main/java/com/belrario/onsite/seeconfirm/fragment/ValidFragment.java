package com.belrario.onsite.seeconfirm.fragment;

/**
 * 带看确认（或报备确认）第 2 页：有效。
 */
public class ValidFragment extends SeeConfirmListFragment {

    public static ValidFragment getInstance() {
        return new ValidFragment();
    }

    @Override
    protected int getTabIndex() {
        return 1;
    }
}
