/*
 * Binds tab index 3 to the shared list behaviour; getInstance returns a new fragment on every
 * call.
 */
package com.belrario.onsite.seeconfirm.fragment;

/**
 * 带看确认（或报备确认）第 4 页：过保护期。
 */
public class OverProtectFragment extends SeeConfirmListFragment {

    public static OverProtectFragment getInstance() {
        return new OverProtectFragment();
    }

    @Override
    protected int getTabIndex() {
        return 3;
    }
}
