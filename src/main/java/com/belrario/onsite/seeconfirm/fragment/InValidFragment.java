/*
 * Binds tab index 2 to the shared list behaviour; getInstance returns a new fragment each call.
 */
package com.belrario.onsite.seeconfirm.fragment;

/**
 * 带看确认（或报备确认）第 3 页：无效。
 */
public class InValidFragment extends SeeConfirmListFragment {

    public static InValidFragment getInstance() {
        return new InValidFragment();
    }

    @Override
    protected int getTabIndex() {
        return 2;
    }
}
