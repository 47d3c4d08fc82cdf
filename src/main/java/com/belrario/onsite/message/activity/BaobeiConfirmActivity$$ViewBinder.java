/*
 * Connects thirteen views of BaobeiConfirmActivity's layout to its fields and wires the click
 * handlers. unbind sets the same thirteen fields back to null. bind looks up each id as a required
 * view and casts it to the field's declared type. For five of the ids it also attaches a listener
 * that calls back into the activity.
 */
package com.belrario.onsite.message.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class BaobeiConfirmActivity$$ViewBinder<T extends com.belrario.onsite.message.activity.BaobeiConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description string if the id is
    // missing from the layout, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener suppresses rapid repeated clicks. This handler forwards the
    // clicked view to onClick(View), which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.ly_top, "field 'lyTop'");
    target.lyTop = finder.castView(view, R.id.ly_top, "field 'lyTop'");
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread'");
    target.tvUnread = finder.castView(view, R.id.tv_unread, "field 'tvUnread'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
    // The line and vDivide fields are declared as plain View, so they need no cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_invalid, "field 'tvInvalid' and method 'onClick'");
    target.tvInvalid = finder.castView(view, R.id.tv_invalid, "field 'tvInvalid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_valid, "field 'tvValid' and method 'onClick'");
    target.tvValid = finder.castView(view, R.id.tv_valid, "field 'tvValid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
    target.vDivide = view;
    view = finder.findRequiredView(source, R.id.tips, "field 'tips' and method 'onClick'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tips view calls the no-argument onClick overload, unlike the other four handlers,
        // which pass the view.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.qiehuan, "field 'qiehuan' and method 'onClick'");
    target.qiehuan = finder.castView(view, R.id.qiehuan, "field 'qiehuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.lyTop = null;
    target.tvUnread = null;
    target.itemLayout = null;
    target.line = null;
    target.tvInvalid = null;
    target.tvValid = null;
    target.vDivide = null;
    target.tips = null;
    target.qiehuan = null;
  }
}
