/*
 * Shows a panel over the current activity, built on a support Fragment that returns no view of its
 * own. onCreateView builds an overlay of a dimmed full-screen background and a bottom-anchored
 * vertical panel. It puts the subclass's createContentView result in the panel, adds the overlay
 * straight to the activity's content view and animates it in. show and dismiss add and remove the
 * fragment through back-stack transactions guarded by mDismissed, and onDestroyView animates the
 * overlay out and removes it. Callers set the arguments bundle, then call setView, setView2 or
 * setHandler to copy its values into the protected fields that subclasses read.
 */
package com.belrario.deal.library.base.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.deal.library.R;
import com.belrario.deal.library.base.utils.ViewAnimtionUtils;
import com.belrario.deal.library.transactionReport.entity.TiChengFangEntity;
import com.belrario.entity.Citys;

import java.util.List;

/**
 * Fragmengt框架实现Dialog
 *
 */
public abstract class BaseDialogFragment extends Fragment implements
        View.OnClickListener {
    protected static final String TAG = BaseDialogFragment.class.getSimpleName();
    private ViewGroup mGroup;
    public View mView;
    /**
     * True while the fragment is not showing; show only proceeds when it is true and dismiss only
     * when it is false, so repeated calls do nothing.
     */
    private boolean mDismissed = true;
    private LinearLayout mPanel;
    private View mBg;
    private static final int ALPHA_DURATION = 300;
    /**
     * 点击整个布局是否dismiss 不能dimiss 只能 false
     */
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "CANCLEABLE_OUTSIDE";
    protected Context context;
    protected LayoutInflater inflater = null;
    protected String title = "";
    protected int type;
    protected TextView pwTitle = null;
    public static final String IS_NEED_BUXIAN = "isNeedBuXian";
    protected int isNeedBuXian;
    protected int rsType = 1;
    protected String startData;
    protected String endData;
    protected List<String> list;
    protected TextView tv;
    protected TextView tvClear;
    TextView tvClear1;
    public List<Citys> citysList;
    public List<TiChengFangEntity> tiChengFangList;
    protected String fhId;

    @SuppressLint("NewApi")
    public void setHandler(Handler handler) {
        this.handler = handler;

        Bundle bundle = getArguments();
        try {
            type = bundle.getInt("type");

        } catch (Exception e) {
        }
        try {
            title = bundle.getString("title");
        } catch (Exception e) {
        }
        try {
            citysList = (List<Citys>) bundle.getSerializable("citysList");

        } catch (Exception e) {
        }
        try {
            tiChengFangList = (List<TiChengFangEntity>) bundle.getSerializable("tiChengFangList");

        } catch (Exception e) {
        }


    }

    /**
     * 获取传递过来的参数
     *
     * @param tv 要显示区域的view
     */
    public void setView(TextView tv) {
        this.tv = tv;

        Bundle bundle = getArguments();
        // type, title and rsType are read outside any try, so the arguments must be set before
        // this call. rsType falls back to 1 when absent, while isNeedBuXian and tiChengFangList
        // are read guarded.
        type = bundle.getInt("type");
        title = bundle.getString("title");
        rsType = bundle.getInt("rsType", 1);
        try {
            isNeedBuXian = bundle.getInt(IS_NEED_BUXIAN);
        } catch (Exception e) {
        }
        try {
            tiChengFangList = (List<TiChengFangEntity>) bundle.getSerializable("tiChengFangList");

        } catch (Exception e) {
        }


    }

    public void setView2(TextView tv, TextView tvClear) {
        this.tvClear = tvClear;
        setView(tv);
    }

    public void setView2(TextView tv, TextView tvClear, TextView tvClear1) {
        this.tvClear = tvClear;
        this.tvClear1 = tvClear1;
        setView(tv);
    }


    protected int BG_VIEW_ID;
    protected Handler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        inflater = LayoutInflater.from(context);
        // The background view gets this id in createView and onClick matches on it, so it must be
        // read here, before onCreateView runs.
        BG_VIEW_ID = getResources().getInteger(R.integer.bg_view_id);
    }

    /**
     * Must be set before show: 1 makes the panel fill the screen, and any other value, 0 by
     * default, wraps its height.
     */
    protected int layoutParamsType;

    public void setLayoutParamsType(int layoutParamsType) {
        this.layoutParamsType = layoutParamsType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mGroup is the activity's content frame; the overlay goes there rather than into
        // container.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // createView must come first because it creates mPanel and mBg, which the next lines use.
        mView = createView();
        mPanel.addView(createContentView());
        mGroup.addView(mView);
        mBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(0, 1, false));
        mPanel.startAnimation(ViewAnimtionUtils.createTranslationAnimation(1,
                0, true));
        hideInput();
        // The Fragment default returns null, so the fragment itself owns no view and the overlay
        // lives only in mGroup until onDestroyView removes it.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Hides the soft keyboard from the focused view so it does not stay open over the panel;
     * returns early when no input method is active.
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm.isActive())
            return;
        View focusView = getActivity().getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            // Adds the fragment with no container and puts it on the back stack, so the back key
            // pops it and leads to onDestroyView.
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            // Pops the back-stack entry that show pushed, which undoes its add; the remove follows
            // as its own transaction.
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    @Override
    public void onDestroyView() {
        mPanel.startAnimation(ViewAnimtionUtils.createTranslationAnimation(0, 1,
                false));
        mBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1, 0, true));
        // Removal waits ALPHA_DURATION, 300 ms, so the exit animations play on views that are
        // still attached.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroup.removeView(mView);
            }
        }, ALPHA_DURATION);
        // Resetting the flag here as well lets a fragment closed by the back key be shown again.
        mDismissed = true;
        super.onDestroyView();
    }

    private View createView() {
        FrameLayout parent = new FrameLayout(getActivity());
        parent.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBg = new View(getActivity());
        mBg.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 136 of 255 gives a partly see-through black over the screen behind.
        mBg.setBackgroundColor(Color.argb(136, 0, 0, 0));
        mBg.setId(BG_VIEW_ID);
        mBg.setOnClickListener(this);

        mPanel = new LinearLayout(getActivity());
        FrameLayout.LayoutParams params = null;
        switch (layoutParamsType) {
            case 1:
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            default:
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
            mPanel.setLayoutParams(params);
        }
        mPanel.setOrientation(LinearLayout.VERTICAL);
        parent.addView(mBg);
        parent.addView(mPanel);
        return parent;
    }

    private boolean isCancelableOnTouchOutside = true;

    public void setCancelableOnTouchOutside(boolean isCancelableOnTouchOutside) {
        this.isCancelableOnTouchOutside = isCancelableOnTouchOutside;
    }

    @Override
    public void onClick(View v) {
        // Only the background view is matched. The listener gets onItem(true) before dismiss
        // starts, and closing by the back key or a direct dismiss call does not notify it.
        if (v.getId() == BG_VIEW_ID) {
            if (isCancelableOnTouchOutside) {
                if (dismissLisitener != null) {
                    dismissLisitener.onItem(true);
                }
                dismiss();
            }
        }
    }

    public interface OnDismissListener {
        public void onItem(boolean b);

    }


    OnDismissListener dismissLisitener;

    public void setOnDismissListener(OnDismissListener lisitener) {
        this.dismissLisitener = lisitener;
    }

    protected int msgWhat;

    /**
     * Called once per onCreateView, after onAttach has set context and inflater; the returned view
     * is added to the panel.
     */
    public abstract View createContentView();

}
