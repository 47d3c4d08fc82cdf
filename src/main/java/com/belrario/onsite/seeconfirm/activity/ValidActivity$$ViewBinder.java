/*
 * Connects ValidActivity to the views in its layout. bind looks up fourteen views by id in source,
 * casts each to its field's type and stores it on the target. The back, title-right and send-code
 * views also get debounced click listeners that forward the tapped view to target.click. unbind
 * nulls the same fields, so ButterKnife.bind must run before any of them is read.
 */
package com.belrario.onsite.seeconfirm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class ValidActivity$$ViewBinder<T extends com.belrario.onsite.seeconfirm.activity.ValidActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id and uses the quoted description in its error, so
    // every id listed here must exist in the view hierarchy that source refers to.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The listener is attached to the local view before view is reassigned by the next lookup. The
    // debouncing base class keeps a burst of taps from each reaching click, and click tells the
    // three buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = finder.castView(view, R.id.lv_listview, "field 'lvListview'");
    view = finder.findRequiredView(source, R.id.tv_phone_head, "field 'tvPhoneHead'");
    target.tvPhoneHead = finder.castView(view, R.id.tv_phone_head, "field 'tvPhoneHead'");
    view = finder.findRequiredView(source, R.id.tv_phone_end, "field 'tvPhoneEnd'");
    target.tvPhoneEnd = finder.castView(view, R.id.tv_phone_end, "field 'tvPhoneEnd'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.ly_phone, "field 'lyPhone'");
    target.lyPhone = finder.castView(view, R.id.ly_phone, "field 'lyPhone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'click'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_verly_code, "field 'lyVerlyCode'");
    target.lyVerlyCode = finder.castView(view, R.id.ly_verly_code, "field 'lyVerlyCode'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
  }

  /**
   * Clears exactly the fourteen fields that bind set. The click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.edName = null;
    target.tvPhone = null;
    target.lvListview = null;
    target.tvPhoneHead = null;
    target.tvPhoneEnd = null;
    target.edPhone = null;
    target.lyPhone = null;
    target.edCode = null;
    target.tvSendCode = null;
    target.lyVerlyCode = null;
    target.mGridView = null;
  }
}
