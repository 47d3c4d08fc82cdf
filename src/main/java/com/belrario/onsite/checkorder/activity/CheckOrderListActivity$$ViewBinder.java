/*
 * Connects a CheckOrderListActivity to the views in its layout. bind looks up each required view
 * in source by resource id, casts it to the field's type and stores it in the matching field on
 * target. For the clickable views it also attaches a listener that forwards the click to
 * target.onClick. unbind clears the same fields, so the activity stops holding its views. bind
 * must run after the layout is in place, because findRequiredView throws when it cannot find a
 * required id.
 */
package com.belrario.onsite.checkorder.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class CheckOrderListActivity$$ViewBinder<T extends com.belrario.onsite.checkorder.activity.CheckOrderListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Nine ids get a click listener, and every one forwards to the single target.onClick, which
   * tells the views apart by id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners never read it: they use the clicked view
    // p0 and the captured target, so reassigning view later does not change earlier listeners.
    View view;
    // The description string names the field and the method that depend on this id. It is used
    // only to word the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view is only stored and gets no listener, because it does not appear in onClick's
    // id list.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.lv_search_sort, "field 'lvSearchSort'");
    target.lvSearchSort = finder.castView(view, R.id.lv_search_sort, "field 'lvSearchSort'");
    view = finder.findRequiredView(source, R.id.v_background, "field 'vBackground' and method 'onClick'");
    // vBackground is declared as a plain View, so the found view is assigned directly with no
    // cast.
    target.vBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_common, "field 'tvRightCommon' and method 'onClick'");
    target.tvRightCommon = finder.castView(view, R.id.tv_right_common, "field 'tvRightCommon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_search_top, "field 'lySearchTop'");
    target.lySearchTop = finder.castView(view, R.id.ly_search_top, "field 'lySearchTop'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nodatalayout, "field 'nodatalayout'");
    target.nodatalayout = finder.castView(view, R.id.nodatalayout, "field 'nodatalayout'");
    view = finder.findRequiredView(source, R.id.nodataImage, "field 'nodataImage'");
    target.nodataImage = finder.castView(view, R.id.nodataImage, "field 'nodataImage'");
    view = finder.findRequiredView(source, R.id.nodatatips, "field 'nodatatips'");
    target.nodatatips = finder.castView(view, R.id.nodatatips, "field 'nodatatips'");
    view = finder.findRequiredView(source, R.id.tv_nodata_desc, "field 'tvNodataDesc'");
    target.tvNodataDesc = finder.castView(view, R.id.tv_nodata_desc, "field 'tvNodataDesc'");
    view = finder.findRequiredView(source, R.id.btn_nodata, "field 'btnNodata' and method 'onClick'");
    target.btnNodata = finder.castView(view, R.id.btn_nodata, "field 'btnNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_bg has no matching field, so only its click handler is attached and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.v_bg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each of the 21 bound fields back to null. The listeners added in bind stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lyTop = null;
    target.tvSearch = null;
    target.lySearch = null;
    target.recyclerView = null;
    target.lvSearchSort = null;
    target.vBackground = null;
    target.lyList = null;
    target.ivSearchCommon = null;
    target.edSearchCommon = null;
    target.ivCloseCommon = null;
    target.tvRightCommon = null;
    target.lySearchTop = null;
    target.ivClose = null;
    target.nodatalayout = null;
    target.nodataImage = null;
    target.nodatatips = null;
    target.tvNodataDesc = null;
    target.btnNodata = null;
  }
}
