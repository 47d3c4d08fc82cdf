/*
 * Connects DiscountDetailsActivity's annotated fields to views in its layout. bind looks up each
 * required view by resource id and casts it into the matching field. It also routes clicks on the
 * back button and the right-hand title text to the activity's onClick. unbind sets all ten fields
 * back to null. bind needs the content view to be set first, because findRequiredView throws when
 * an id is not in the layout.
 */
package com.belrario.onsite.projectinfo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class DiscountDetailsActivity$$ViewBinder<T extends com.belrario.onsite.projectinfo.activity.DiscountDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the exception message raised when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'"); 
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'"); 
    // This shares the back button's handler, and the activity's onClick tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'"); 
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_discount_title, "field 'tvDiscountTitle'");
    target.tvDiscountTitle = finder.castView(view, R.id.tv_discount_title, "field 'tvDiscountTitle'"); 
    view = finder.findRequiredView(source, R.id.tv_property_type, "field 'tvPropertyType'");
    target.tvPropertyType = finder.castView(view, R.id.tv_property_type, "field 'tvPropertyType'"); 
    view = finder.findRequiredView(source, R.id.tv_discount_type, "field 'tvDiscountType'");
    target.tvDiscountType = finder.castView(view, R.id.tv_discount_type, "field 'tvDiscountType'"); 
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'"); 
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'"); 
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'"); 
    view = finder.findRequiredView(source, R.id.tv_bz, "field 'tvBz'");
    target.tvBz = finder.castView(view, R.id.tv_bz, "field 'tvBz'"); 
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvDiscountTitle = null;
    target.tvPropertyType = null;
    target.tvDiscountType = null;
    target.tvMoney = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvBz = null;
  }
}
