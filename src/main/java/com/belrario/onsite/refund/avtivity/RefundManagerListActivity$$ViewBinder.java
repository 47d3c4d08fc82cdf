/*
 * Binds the refund list screen's views to the activity's fields and wires its click handlers. bind
 * looks up each view by id in source, casts it to its field's type and stores it on the target.
 * Eight views also get a debouncing click listener that forwards to the target's single onClick,
 * which tells them apart by view id. unbind sets every field that bind filled back to null. The
 * activity calls ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy, and those calls
 * reach this binder.
 */
package com.belrario.onsite.refund.avtivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

/**
 * T is bounded by RefundManagerListActivity, so bind and unbind can write the package-private view
 * fields directly; the binder has to stay in the activity's package for that access to compile.
 */
public class RefundManagerListActivity$$ViewBinder<T extends com.belrario.onsite.refund.avtivity.RefundManagerListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source, and the quoted description
   * names the field or method in that failure message. So removing a view from the layout breaks
   * binding here, not later at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Every listener in this method forwards to the same target.onClick. A new clickable view
    // therefore needs both a listener here and a case in that method's switch. The debouncing base
    // drops a further click until a runnable it posts to the view re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_top, "field 'lyTop'");
    target.lyTop = finder.castView(view, R.id.ly_top, "field 'lyTop'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.ly_search, "field 'lySearch' and method 'onClick'");
    target.lySearch = finder.castView(view, R.id.ly_search, "field 'lySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    view = finder.findRequiredView(source, R.id.lv_search_sort, "field 'lvSearchSort'");
    target.lvSearchSort = finder.castView(view, R.id.lv_search_sort, "field 'lvSearchSort'");
    view = finder.findRequiredView(source, R.id.v_background, "field 'vBackground' and method 'onClick'");
    // vBackground is declared as a plain View, so no castView call is needed before storing it.
    target.vBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_list, "field 'lyList'");
    target.lyList = finder.castView(view, R.id.ly_list, "field 'lyList'");
    view = finder.findRequiredView(source, R.id.iv_search_common, "field 'ivSearchCommon'");
    target.ivSearchCommon = finder.castView(view, R.id.iv_search_common, "field 'ivSearchCommon'");
    view = finder.findRequiredView(source, R.id.ed_search_common, "field 'edSearchCommon'");
    target.edSearchCommon = finder.castView(view, R.id.ed_search_common, "field 'edSearchCommon'");
    view = finder.findRequiredView(source, R.id.iv_close_common, "field 'ivCloseCommon' and method 'onClick'");
    target.ivCloseCommon = finder.castView(view, R.id.iv_close_common, "field 'ivCloseCommon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_common, "field 'tvRightCommon' and method 'onClick'");
    target.tvRightCommon = finder.castView(view, R.id.tv_right_common, "field 'tvRightCommon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_search_top, "field 'lySearchTop'");
    target.lySearchTop = finder.castView(view, R.id.ly_search_top, "field 'lySearchTop'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_wait, "field 'pbWait'");
    target.pbWait = finder.castView(view, R.id.pb_wait, "field 'pbWait'");
    view = finder.findRequiredView(source, R.id.nodatalayout, "field 'nodatalayout'");
    target.nodatalayout = finder.castView(view, R.id.nodatalayout, "field 'nodatalayout'");
    view = finder.findRequiredView(source, R.id.nodataImage, "field 'nodataImage'");
    target.nodataImage = finder.castView(view, R.id.nodataImage, "field 'nodataImage'");
    view = finder.findRequiredView(source, R.id.nodatatips, "field 'nodatatips'");
    target.nodatatips = finder.castView(view, R.id.nodatatips, "field 'nodatatips'");
    view = finder.findRequiredView(source, R.id.tv_nodata_desc, "field 'tvNodataDesc'");
    target.tvNodataDesc = finder.castView(view, R.id.tv_nodata_desc, "field 'tvNodataDesc'");
    view = finder.findRequiredView(source, R.id.btn_nodata, "field 'btnNodata'");
    target.btnNodata = finder.castView(view, R.id.btn_nodata, "field 'btnNodata'");
    // v_bg has no field on the activity; it is looked up only to attach the click listener, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.v_bg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the 23 fields set in bind so the activity stops holding its views after destruction. The
   * click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lyTop = null;
    target.tvSearch = null;
    target.lySearch = null;
    target.recyclerView = null;
    target.swipeRefreshWidget = null;
    target.lvSearchSort = null;
    target.vBackground = null;
    target.lyList = null;
    target.ivSearchCommon = null;
    target.edSearchCommon = null;
    target.ivCloseCommon = null;
    target.tvRightCommon = null;
    target.lySearchTop = null;
    target.ivClose = null;
    target.pbWait = null;
    target.nodatalayout = null;
    target.nodataImage = null;
    target.nodatatips = null;
    target.tvNodataDesc = null;
    target.btnNodata = null;
  }
}
