/*
 * Base fragment that splits setup into initView, which runs once the view exists, and initData,
 * which runs only while the view exists and the page is marked visible to the user.
 * onActivityCreated and setUserVisibleHint both go through lazyLoad, which checks the shared
 * isPrepared flag, so whichever of the two happens last triggers the load.
 */
package com.belrario.onsite.uibase;

import android.content.Context;
import android.os.Bundle;

import com.belrario.base.activity.BaseFragment;
import com.belrario.onsite.uibase.interf.BaseFragmentInterface;

/**
 * 懒加载Fragment基类：视图建好后调用 initView(View)，页面对用户可见时才调用 initData()
 * （ViewPager 里切到该页时；不在 ViewPager 里时视图建好即加载）。
 */
public abstract class LazyBaseFragment extends BaseFragment implements BaseFragmentInterface {

    protected Context mContext;
    /**
     * initView 已经跑过（视图就绪）
     */
    private boolean isPrepared = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before isPrepared is set, so initData never sees an uninitialised view. A
        // page that is already visible loads here, because its hint arrived earlier.
        initView(getView());
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can fire before onCreate; isPrepared is then false and lazyLoad does nothing.
        // initData runs again each later time the page becomes visible.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a hint arriving while the view is gone does not call initData until
        // initView has run again.
        isPrepared = false;
    }

    private void lazyLoad() {
        if (isPrepared && getUserVisibleHint()) {
            initData();
        }
    }
}
