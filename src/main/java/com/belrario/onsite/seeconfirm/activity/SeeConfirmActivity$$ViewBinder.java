/*
 * Connects the SeeConfirmActivity fields to the views in its content layout and routes their
 * clicks. bind finds each view by id in source through finder, casts it to the field's type and
 * stores it on target. Six views also get a debouncing click listener that forwards to
 * target.click or target.onClick. unbind clears the same twelve fields, so bind must run after the
 * layout is set and before any field is read.
 */
package com.belrario.onsite.seeconfirm.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class SeeConfirmActivity$$ViewBinder<T extends com.belrario.onsite.seeconfirm.activity.SeeConfirmActivity> implements ButterKnife.ViewBinder<T> {
/**
 * Each findRequiredView call fails with the quoted description if the id is absent from source, so
 * a layout missing any of these ids stops binding at that view.
 */
@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
View view;
// btn_back and ly_search both forward to click, which switches on the view id; the other four
// listeners forward to onClick.
view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
target.btnBack = (ImageButton) finder.castView(view, R.id.btn_back, "field 'btnBack'");
// The debouncing wrapper drops further clicks until the main thread has run its next queued task,
// so a fast double tap calls click once.
view.setOnClickListener(
new DebouncingOnClickListener() {
@Override public void doClick(View p0) {
target.click(p0);
}
});
view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
target.tabLayout = (TabLayout) finder.castView(view, R.id.tabs, "field 'tabLayout'");
view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
target.view_pager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'view_pager'");
view = finder.findRequiredView(source, R.id.iv_search_common, "field 'ivSearchCommon'");
target.ivSearchCommon = (ImageView) finder.castView(view, R.id.iv_search_common, "field 'ivSearchCommon'");
view = finder.findRequiredView(source, R.id.ed_search_common, "field 'edSearchCommon'");
target.edSearchCommon = (EditText) finder.castView(view, R.id.ed_search_common, "field 'edSearchCommon'");
// The description names both the field and the handler because this view is stored and also wired
// to onClick.
view = finder.findRequiredView(source, R.id.iv_close_common, "field 'ivCloseCommon' and method 'onClick'");
target.ivCloseCommon = (ImageView) finder.castView(view, R.id.iv_close_common, "field 'ivCloseCommon'");
view.setOnClickListener(
new DebouncingOnClickListener() {
@Override public void doClick(View p0) {
target.onClick(p0);
}
});
view = finder.findRequiredView(source, R.id.tv_right_common, "field 'tvRightCommon' and method 'onClick'");
target.tvRightCommon = (TextView) finder.castView(view, R.id.tv_right_common, "field 'tvRightCommon'");
view.setOnClickListener(
new DebouncingOnClickListener() {
@Override public void doClick(View p0) {
target.onClick(p0);
}
});
view = finder.findRequiredView(source, R.id.ly_search_top, "field 'lySearchTop'");
target.lySearchTop = (LinearLayout) finder.castView(view, R.id.ly_search_top, "field 'lySearchTop'");
view = finder.findRequiredView(source, R.id.ly_search, "field 'lySearch' and method 'click'");
target.lySearch = (FrameLayout) finder.castView(view, R.id.ly_search, "field 'lySearch'");
view.setOnClickListener(
new DebouncingOnClickListener() {
@Override public void doClick(View p0) {
target.click(p0);
}
});
view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
view.setOnClickListener(
new DebouncingOnClickListener() {
@Override public void doClick(View p0) {
target.onClick(p0);
}
});
// v_bg has no field, only a click handler, so unbind has nothing of it to clear.
view = finder.findRequiredView(source, R.id.v_bg, "method 'onClick'");
view.setOnClickListener(
new DebouncingOnClickListener() {
@Override public void doClick(View p0) {
target.onClick(p0);
}
});
}

/**
 * Nulls every bound field so the activity stops holding the views; the click listeners set in bind
 * stay on the views.
 */
@Override public void unbind(T target) {
target.btnBack = null;
target.tvTitle = null;
target.tvSearch = null;
target.tabLayout = null;
target.view_pager = null;
target.ivSearchCommon = null;
target.edSearchCommon = null;
target.ivCloseCommon = null;
target.tvRightCommon = null;
target.lySearchTop = null;
target.lySearch = null;
target.ivClose = null;
}
}
