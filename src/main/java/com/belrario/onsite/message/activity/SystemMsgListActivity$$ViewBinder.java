/*
 * Connects the system-message list screen's twelve views to fields of its activity. bind looks up
 * each resource id in source and casts the view into the matching field. Only the back and right
 * buttons also get a debouncing listener that calls target.onClick. unbind nulls all twelve
 * fields, so any activity code that runs after destruction sees null views.
 */
package com.belrario.onsite.message.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class SystemMsgListActivity$$ViewBinder<T extends com.belrario.onsite.message.activity.SystemMsgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view missing from the layout makes findRequiredView fail with the quoted description. The
    // list and empty-state views further down get only field assignments, no listeners.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // These listeners match the activity's @OnClick ids, btn_back and btn_right. Both go through
    // the one onClick method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_top, "field 'lyTop'");
    target.lyTop = finder.castView(view, R.id.ly_top, "field 'lyTop'");
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread'");
    target.tvUnread = finder.castView(view, R.id.tv_unread, "field 'tvUnread'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.nodataImage, "field 'nodataImage'");
    target.nodataImage = finder.castView(view, R.id.nodataImage, "field 'nodataImage'");
    view = finder.findRequiredView(source, R.id.nodatatips, "field 'nodatatips'");
    target.nodatatips = finder.castView(view, R.id.nodatatips, "field 'nodatatips'");
    view = finder.findRequiredView(source, R.id.nodatalayout, "field 'nodatalayout'");
    target.nodatalayout = finder.castView(view, R.id.nodatalayout, "field 'nodatalayout'");
    view = finder.findRequiredView(source, R.id.no_data_parent, "field 'noDataParent'");
    target.noDataParent = finder.castView(view, R.id.no_data_parent, "field 'noDataParent'");
    // The refresh widget is bound last. After bind returns, the activity passes this same instance
    // to its scroll listener and registers itself as the widget's refresh listener.
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
  }

  /**
   * Runs from ButterKnife.unbind in the activity's onDestroy. Afterwards every bound field reads
   * null, including for network callbacks that arrive late.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.lyTop = null;
    target.tvUnread = null;
    target.rvList = null;
    target.nodataImage = null;
    target.nodatatips = null;
    target.nodatalayout = null;
    target.noDataParent = null;
    target.swipeRefreshWidget = null;
  }
}
