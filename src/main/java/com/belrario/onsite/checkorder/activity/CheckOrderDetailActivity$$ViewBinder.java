/*
 * Connects CheckOrderDetailActivity's view fields and click handlers to its inflated layout. bind
 * looks up each required id in the source, casts it into the matching field on the target and, for
 * the clickable ids, attaches a DebouncingOnClickListener that forwards to one of the target's
 * onClick methods. unbind later nulls the same fields so the target stops holding the views. bind
 * has to run after the activity's content view is set, because every lookup here is required and
 * throws when an id is absent. The field names and the onClick signatures used here must stay in
 * step with the activity's declarations.
 */
package com.belrario.onsite.checkorder.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

/**
 * ButterKnife.bind(this) in the activity reaches this class, with the activity passed both as
 * target and as source, so the lookups search the activity's own view hierarchy.
 */
public class CheckOrderDetailActivity$$ViewBinder<T extends CheckOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener below is attached right after its
    // own lookup, before the variable is overwritten by the next id.
    View view;
    // The description string only feeds the error message that ButterKnife raises when btn_back is
    // missing or has the wrong type; it does not affect binding.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener drops a second click until the first has been handed to the main
    // thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick(View) can switch on its id; every
        // clickable id in this method shares that one handler.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_right is both a field and a click source. Its handler chooses a screen from the order
    // status loaded later, so clicks before the data arrives fall through the activity's null
    // check.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_top_item1, "field 'tvTopItem1'");
    target.tvTopItem1 = finder.castView(view, R.id.tv_top_item1, "field 'tvTopItem1'");
    view = finder.findRequiredView(source, R.id.tv_top_item2, "field 'tvTopItem2'");
    target.tvTopItem2 = finder.castView(view, R.id.tv_top_item2, "field 'tvTopItem2'");
    view = finder.findRequiredView(source, R.id.tv_top_item3, "field 'tvTopItem3'");
    target.tvTopItem3 = finder.castView(view, R.id.tv_top_item3, "field 'tvTopItem3'");
    view = finder.findRequiredView(source, R.id.tv_top_item4, "field 'tvTopItem4'");
    target.tvTopItem4 = finder.castView(view, R.id.tv_top_item4, "field 'tvTopItem4'");
    view = finder.findRequiredView(source, R.id.tv_top_item5, "field 'tvTopItem5'");
    target.tvTopItem5 = finder.castView(view, R.id.tv_top_item5, "field 'tvTopItem5'");
    view = finder.findRequiredView(source, R.id.tv_top_item6, "field 'tvTopItem6'");
    target.tvTopItem6 = finder.castView(view, R.id.tv_top_item6, "field 'tvTopItem6'");
    view = finder.findRequiredView(source, R.id.tv_center1_item1, "field 'tvCenter1Item1'");
    target.tvCenter1Item1 = finder.castView(view, R.id.tv_center1_item1, "field 'tvCenter1Item1'");
    view = finder.findRequiredView(source, R.id.tv_center1_item2, "field 'tvCenter1Item2'");
    target.tvCenter1Item2 = finder.castView(view, R.id.tv_center1_item2, "field 'tvCenter1Item2'");
    view = finder.findRequiredView(source, R.id.tv_center1_item3, "field 'tvCenter1Item3'");
    target.tvCenter1Item3 = finder.castView(view, R.id.tv_center1_item3, "field 'tvCenter1Item3'");
    view = finder.findRequiredView(source, R.id.tv_center2_item1, "field 'tvCenter2Item1'");
    target.tvCenter2Item1 = finder.castView(view, R.id.tv_center2_item1, "field 'tvCenter2Item1'");
    view = finder.findRequiredView(source, R.id.tv_center2_item2, "field 'tvCenter2Item2'");
    target.tvCenter2Item2 = finder.castView(view, R.id.tv_center2_item2, "field 'tvCenter2Item2'");
    view = finder.findRequiredView(source, R.id.tv_center2_item3, "field 'tvCenter2Item3'");
    target.tvCenter2Item3 = finder.castView(view, R.id.tv_center2_item3, "field 'tvCenter2Item3'");
    view = finder.findRequiredView(source, R.id.tv_center2_item4_head, "field 'tvCenter2Item4Head'");
    target.tvCenter2Item4Head = finder.castView(view, R.id.tv_center2_item4_head, "field 'tvCenter2Item4Head'");
    view = finder.findRequiredView(source, R.id.tv_center2_item4, "field 'tvCenter2Item4'");
    target.tvCenter2Item4 = finder.castView(view, R.id.tv_center2_item4, "field 'tvCenter2Item4'");
    // The refund text view is clickable as well. In the activity its click starts the refund check
    // request.
    view = finder.findRequiredView(source, R.id.tv_center2_item4_tuikuan, "field 'tvCenter2Item4Tuikuan' and method 'onClick'");
    target.tvCenter2Item4Tuikuan = finder.castView(view, R.id.tv_center2_item4_tuikuan, "field 'tvCenter2Item4Tuikuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center2_item5, "field 'tvCenter2Item5'");
    target.tvCenter2Item5 = finder.castView(view, R.id.tv_center2_item5, "field 'tvCenter2Item5'");
    // Here the field name (mGridView) differs from the id (gridview); the string names the field
    // so that a failure message points at the right declaration.
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.lv_center4_record, "field 'lvCenter4Record'");
    target.lvCenter4Record = finder.castView(view, R.id.lv_center4_record, "field 'lvCenter4Record'");
    view = finder.findRequiredView(source, R.id.lv_bottom_record, "field 'lvBottomRecord'");
    target.lvBottomRecord = finder.castView(view, R.id.lv_bottom_record, "field 'lvBottomRecord'");
    view = finder.findRequiredView(source, R.id.ly_center2, "field 'lyCenter2'");
    target.lyCenter2 = finder.castView(view, R.id.ly_center2, "field 'lyCenter2'");
    view = finder.findRequiredView(source, R.id.ly_center4, "field 'lyCenter4'");
    target.lyCenter4 = finder.castView(view, R.id.ly_center4, "field 'lyCenter4'");
    view = finder.findRequiredView(source, R.id.ly_top5, "field 'lyTop5'");
    target.lyTop5 = finder.castView(view, R.id.ly_top5, "field 'lyTop5'");
    view = finder.findRequiredView(source, R.id.ly_top6, "field 'lyTop6'");
    target.lyTop6 = finder.castView(view, R.id.ly_top6, "field 'lyTop6'");
    view = finder.findRequiredView(source, R.id.tv_payment_nodata, "field 'tvPaymentNodata'");
    target.tvPaymentNodata = finder.castView(view, R.id.tv_payment_nodata, "field 'tvPaymentNodata'");
    view = finder.findRequiredView(source, R.id.tv_order_nodata, "field 'tvOrderNodata'");
    target.tvOrderNodata = finder.castView(view, R.id.tv_order_nodata, "field 'tvOrderNodata'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // tv_center5_item1 is clickable; the activity uses it to open a web page, but only for the
    // worker recorded on the order.
    view = finder.findRequiredView(source, R.id.tv_center5_item1, "field 'tvCenter5Item1' and method 'onClick'");
    target.tvCenter5Item1 = finder.castView(view, R.id.tv_center5_item1, "field 'tvCenter5Item1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center5_item2, "field 'tvCenter5Item2'");
    target.tvCenter5Item2 = finder.castView(view, R.id.tv_center5_item2, "field 'tvCenter5Item2'");
    view = finder.findRequiredView(source, R.id.tv_center5_item3, "field 'tvCenter5Item3'");
    target.tvCenter5Item3 = finder.castView(view, R.id.tv_center5_item3, "field 'tvCenter5Item3'");
    view = finder.findRequiredView(source, R.id.tv_center5_item4, "field 'tvCenter5Item4'");
    target.tvCenter5Item4 = finder.castView(view, R.id.tv_center5_item4, "field 'tvCenter5Item4'");
    view = finder.findRequiredView(source, R.id.tv_center5_item5, "field 'tvCenter5Item5'");
    target.tvCenter5Item5 = finder.castView(view, R.id.tv_center5_item5, "field 'tvCenter5Item5'");
    view = finder.findRequiredView(source, R.id.tv_center5_item6, "field 'tvCenter5Item6'");
    target.tvCenter5Item6 = finder.castView(view, R.id.tv_center5_item6, "field 'tvCenter5Item6'");
    view = finder.findRequiredView(source, R.id.ly_center5, "field 'lyCenter5'");
    target.lyCenter5 = finder.castView(view, R.id.ly_center5, "field 'lyCenter5'");
    // glcjd is bound like the others, but its listener below calls the no-argument onClick
    // overload, which sends its own request, instead of onClick(View).
    view = finder.findRequiredView(source, R.id.glcjd, "field 'glcjd' and method 'onClick'");
    target.glcjd = finder.castView(view, R.id.glcjd, "field 'glcjd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed here, so the no-argument onClick cannot tell which view fired; glcjd
        // is its only source in this binder.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_center4_record_caozuo, "field 'lvCenter4RecordCaozuo'");
    target.lvCenter4RecordCaozuo = finder.castView(view, R.id.lv_center4_record_caozuo, "field 'lvCenter4RecordCaozuo'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.lanyaTips, "field 'lanyaTips'");
    target.lanyaTips = finder.castView(view, R.id.lanyaTips, "field 'lanyaTips'");
    // lanya_layout's click either opens the device list or retries the printer connection,
    // depending on the activity's isBound and hasOnclick flags.
    view = finder.findRequiredView(source, R.id.lanya_layout, "field 'lanyaLayout' and method 'onClick'");
    target.lanyaLayout = finder.castView(view, R.id.lanya_layout, "field 'lanyaLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_center4_refresh has no backing field, so only a listener is attached and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_center4_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls the fields in the same order bind set them. The listeners stay attached to the
   * views; only the activity's references are dropped.
   */
  @Override
  public void unbind(T target) {
    // Any activity code that touches these fields after unbind would see null, so such code must
    // run only while bound.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvNumber = null;
    target.tvTag = null;
    target.tvTopItem1 = null;
    target.tvTopItem2 = null;
    target.tvTopItem3 = null;
    target.tvTopItem4 = null;
    target.tvTopItem5 = null;
    target.tvTopItem6 = null;
    target.tvCenter1Item1 = null;
    target.tvCenter1Item2 = null;
    target.tvCenter1Item3 = null;
    target.tvCenter2Item1 = null;
    target.tvCenter2Item2 = null;
    target.tvCenter2Item3 = null;
    target.tvCenter2Item4Head = null;
    target.tvCenter2Item4 = null;
    target.tvCenter2Item4Tuikuan = null;
    target.tvCenter2Item5 = null;
    target.mGridView = null;
    target.lvCenter4Record = null;
    target.lvBottomRecord = null;
    target.lyCenter2 = null;
    target.lyCenter4 = null;
    target.lyTop5 = null;
    target.lyTop6 = null;
    target.tvPaymentNodata = null;
    target.tvOrderNodata = null;
    target.mScrollView = null;
    target.tvCenter5Item1 = null;
    target.tvCenter5Item2 = null;
    target.tvCenter5Item3 = null;
    target.tvCenter5Item4 = null;
    target.tvCenter5Item5 = null;
    target.tvCenter5Item6 = null;
    target.lyCenter5 = null;
    target.glcjd = null;
    target.lvCenter4RecordCaozuo = null;
    target.tips = null;
    target.lanyaTips = null;
    target.lanyaLayout = null;
  }
}
