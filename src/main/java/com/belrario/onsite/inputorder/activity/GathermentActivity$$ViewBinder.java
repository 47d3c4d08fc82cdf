/*
 * Wires the GathermentActivity layout to the activity through ButterKnife. bind looks up each
 * required view by its resource id in source and casts it into the matching field of the target.
 * For clickable ids it also attaches a debounced listener that forwards to the target's onClick.
 * unbind clears the same fields so the target stops holding the views. bind must run after the
 * layout has been set on source, because every lookup is required.
 */
package com.belrario.onsite.inputorder.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

/**
 * The type parameter lets one binder serve GathermentActivity or a subclass of it. Fields are
 * assigned directly from this class, so they must stay non-private in the activity.
 */
public class GathermentActivity$$ViewBinder<T extends GathermentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for each lookup, and every id is looked up again before its field
    // and listener are set.
    View view;
    // The description string appears only in the error that findRequiredView raises when the id is
    // absent from the layout. A missing id therefore fails the whole bind here instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_top_item2, "field 'tvTopItem2'");
    target.tvTopItem2 = finder.castView(view, R.id.tv_top_item2, "field 'tvTopItem2'");
    view = finder.findRequiredView(source, R.id.tv_top_item2_right, "field 'tvTopItem2Right' and method 'onClick'");
    target.tvTopItem2Right = finder.castView(view, R.id.tv_top_item2_right, "field 'tvTopItem2Right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_item3, "field 'tvTopItem3'");
    target.tvTopItem3 = finder.castView(view, R.id.tv_top_item3, "field 'tvTopItem3'");
    view = finder.findRequiredView(source, R.id.tv_top_item4, "field 'tvTopItem4'");
    target.tvTopItem4 = finder.castView(view, R.id.tv_top_item4, "field 'tvTopItem4'");
    view = finder.findRequiredView(source, R.id.tv_top_btn1, "field 'tvTopBtn1' and method 'onClick'");
    target.tvTopBtn1 = finder.castView(view, R.id.tv_top_btn1, "field 'tvTopBtn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_btn2, "field 'tvTopBtn2' and method 'onClick'");
    target.tvTopBtn2 = finder.castView(view, R.id.tv_top_btn2, "field 'tvTopBtn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_top_btn, "field 'lyTopBtn'");
    target.lyTopBtn = finder.castView(view, R.id.ly_top_btn, "field 'lyTopBtn'");
    view = finder.findRequiredView(source, R.id.tv_center_start, "field 'tvCenterStart'");
    target.tvCenterStart = finder.castView(view, R.id.tv_center_start, "field 'tvCenterStart'");
    view = finder.findRequiredView(source, R.id.ed_price, "field 'edPrice'");
    target.edPrice = finder.castView(view, R.id.ed_price, "field 'edPrice'");
    view = finder.findRequiredView(source, R.id.tv_center_end, "field 'tvCenterEnd' and method 'onClick'");
    target.tvCenterEnd = finder.castView(view, R.id.tv_center_end, "field 'tvCenterEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_center, "field 'lyCenter'");
    target.lyCenter = finder.castView(view, R.id.ly_center, "field 'lyCenter'");
    view = finder.findRequiredView(source, R.id.iv_bottom_refresh, "field 'ivBottomRefresh' and method 'onClick'");
    target.ivBottomRefresh = finder.castView(view, R.id.iv_bottom_refresh, "field 'ivBottomRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_bottom_record, "field 'lvBottomRecord'");
    target.lvBottomRecord = finder.castView(view, R.id.lv_bottom_record, "field 'lvBottomRecord'");
    view = finder.findRequiredView(source, R.id.ly_center4, "field 'lyCenter4'");
    target.lyCenter4 = finder.castView(view, R.id.ly_center4, "field 'lyCenter4'");
    view = finder.findRequiredView(source, R.id.tv_payment_nodata, "field 'tvPaymentNodata'");
    target.tvPaymentNodata = finder.castView(view, R.id.tv_payment_nodata, "field 'tvPaymentNodata'");
    view = finder.findRequiredView(source, R.id.paychoice, "field 'paychoice'");
    target.paychoice = finder.castView(view, R.id.paychoice, "field 'paychoice'");
    view = finder.findRequiredView(source, R.id.payOtherName, "field 'payOtherName'");
    target.payOtherName = finder.castView(view, R.id.payOtherName, "field 'payOtherName'");
    view = finder.findRequiredView(source, R.id.payotherLayout, "field 'payotherLayout'");
    target.payotherLayout = finder.castView(view, R.id.payotherLayout, "field 'payotherLayout'");
    view = finder.findRequiredView(source, R.id.lv_center4_record_caozuo, "field 'lvCenter4RecordCaozuo'");
    target.lvCenter4RecordCaozuo = finder.castView(view, R.id.lv_center4_record_caozuo, "field 'lvCenter4RecordCaozuo'");
    view = finder.findRequiredView(source, R.id.lanyaTips, "field 'lanyaTips'");
    target.lanyaTips = finder.castView(view, R.id.lanyaTips, "field 'lanyaTips'");
    // lanya_layout has no field on the target. Only its click listener is installed, and it goes
    // to the no-argument onClick overload rather than onClick(View).
    view = finder.findRequiredView(source, R.id.lanya_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears only the field references. The listeners installed in bind stay on the views, and
   * lanya_layout has no field to clear.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.tvTopItem2 = null;
    target.tvTopItem2Right = null;
    target.tvTopItem3 = null;
    target.tvTopItem4 = null;
    target.tvTopBtn1 = null;
    target.tvTopBtn2 = null;
    target.lyTopBtn = null;
    target.tvCenterStart = null;
    target.edPrice = null;
    target.tvCenterEnd = null;
    target.lyCenter = null;
    target.ivBottomRefresh = null;
    target.lvBottomRecord = null;
    target.lyCenter4 = null;
    target.tvPaymentNodata = null;
    target.paychoice = null;
    target.payOtherName = null;
    target.payotherLayout = null;
    target.lvCenter4RecordCaozuo = null;
    target.lanyaTips = null;
  }
}
