/*
 * Binds tab index 0 to the shared list behaviour; getInstance returns a new fragment each call.
 */
package com.belrario.onsite.seeconfirm.fragment;

/**
 * 带看确认（或报备确认）第 1 页：待确认。
 */
public class ConfirmFragment extends SeeConfirmListFragment {

    public static ConfirmFragment getInstance() {
        return new ConfirmFragment();
    }

    @Override
    protected int getTabIndex() {
        return 0;
    }
}
