/*
 * Connects the views of an inflated DaikanConfirmActivity layout to the activity's fields, and
 * sends clicks on five of those views to its onClick handler. For each field, bind asks the
 * ButterKnife Finder for the view with that id inside source, casts it to the field's type and
 * stores it on target. unbind later clears the same fields. Every lookup is required, so the
 * layout must contain all forty-one ids. bind has to run after the content view is set and before
 * any bound field is read.
 */
package com.belrario.onsite.message.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

/**
 * Generic over T, so one binder serves DaikanConfirmActivity and any subclass of it. The fields
 * are written directly on target, so they must be visible from this package.
 */
public class DaikanConfirmActivity$$ViewBinder<T extends DaikanConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed to each lookup and cast appears only in the error ButterKnife
   * raises for a missing or wrongly typed view. It names the field, and the method where there is
   * one, so the failing declaration can be found. source is the object the Finder searches, such
   * as the activity handed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws instead of returning null when btn_back is absent. A layout without
    // it therefore fails here, inside bind, rather than later on a null field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = (ImageButton) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // After one click, DebouncingOnClickListener ignores further clicks on every debouncing
    // listener until a reset it posts runs on the main thread. A fast double tap on back therefore
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards the clicked view unchanged, so onClick must tell the five
        // sources apart by view.getId().
        target.onClick(p0);
      }
    });
    // Display-only fields get a plain find-and-cast with no listener. Each one reuses the shared
    // view local, which only ever holds the most recent lookup.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The cast target follows the field type, ImageView here and not ImageButton. A layout whose
    // btn_right is some other widget type fails in castView.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (ImageView) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.ly_top, "field 'lyTop'");
    target.lyTop = (RelativeLayout) finder.castView(view, R.id.ly_top, "field 'lyTop'");
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread'");
    target.tvUnread = (TextView) finder.castView(view, R.id.tv_unread, "field 'tvUnread'");
    view = finder.findRequiredView(source, R.id.tv_item1, "field 'tvItem1'");
    target.tvItem1 = (TextView) finder.castView(view, R.id.tv_item1, "field 'tvItem1'");
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy'");
    target.tvCopy = (TextView) finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    view = finder.findRequiredView(source, R.id.ly_item1, "field 'lyItem1'");
    target.lyItem1 = (LinearLayout) finder.castView(view, R.id.ly_item1, "field 'lyItem1'");
    view = finder.findRequiredView(source, R.id.tv_item2, "field 'tvItem2'");
    target.tvItem2 = (TextView) finder.castView(view, R.id.tv_item2, "field 'tvItem2'");
    view = finder.findRequiredView(source, R.id.ly_item2, "field 'lyItem2'");
    target.lyItem2 = (LinearLayout) finder.castView(view, R.id.ly_item2, "field 'lyItem2'");
    view = finder.findRequiredView(source, R.id.tv_item3, "field 'tvItem3'");
    target.tvItem3 = (TextView) finder.castView(view, R.id.tv_item3, "field 'tvItem3'");
    view = finder.findRequiredView(source, R.id.ly_item3, "field 'lyItem3'");
    target.lyItem3 = (LinearLayout) finder.castView(view, R.id.ly_item3, "field 'lyItem3'");
    view = finder.findRequiredView(source, R.id.tv_item4, "field 'tvItem4'");
    target.tvItem4 = (TextView) finder.castView(view, R.id.tv_item4, "field 'tvItem4'");
    view = finder.findRequiredView(source, R.id.ly_item4, "field 'lyItem4'");
    target.lyItem4 = (LinearLayout) finder.castView(view, R.id.ly_item4, "field 'lyItem4'");
    view = finder.findRequiredView(source, R.id.tv_item5, "field 'tvItem5'");
    target.tvItem5 = (TextView) finder.castView(view, R.id.tv_item5, "field 'tvItem5'");
    view = finder.findRequiredView(source, R.id.ly_item5, "field 'lyItem5'");
    target.lyItem5 = (LinearLayout) finder.castView(view, R.id.ly_item5, "field 'lyItem5'");
    view = finder.findRequiredView(source, R.id.tv_item6, "field 'tvItem6'");
    target.tvItem6 = (TextView) finder.castView(view, R.id.tv_item6, "field 'tvItem6'");
    view = finder.findRequiredView(source, R.id.ly_item6, "field 'lyItem6'");
    target.lyItem6 = (LinearLayout) finder.castView(view, R.id.ly_item6, "field 'lyItem6'");
    view = finder.findRequiredView(source, R.id.tv_item7, "field 'tvItem7'");
    target.tvItem7 = (TextView) finder.castView(view, R.id.tv_item7, "field 'tvItem7'");
    view = finder.findRequiredView(source, R.id.ly_item7, "field 'lyItem7'");
    target.lyItem7 = (LinearLayout) finder.castView(view, R.id.ly_item7, "field 'lyItem7'");
    view = finder.findRequiredView(source, R.id.tv_item8, "field 'tvItem8'");
    target.tvItem8 = (TextView) finder.castView(view, R.id.tv_item8, "field 'tvItem8'");
    view = finder.findRequiredView(source, R.id.ly_item8, "field 'lyItem8'");
    target.lyItem8 = (LinearLayout) finder.castView(view, R.id.ly_item8, "field 'lyItem8'");
    view = finder.findRequiredView(source, R.id.tv_item9, "field 'tvItem9'");
    target.tvItem9 = (TextView) finder.castView(view, R.id.tv_item9, "field 'tvItem9'");
    view = finder.findRequiredView(source, R.id.ly_item9, "field 'lyItem9'");
    target.lyItem9 = (LinearLayout) finder.castView(view, R.id.ly_item9, "field 'lyItem9'");
    view = finder.findRequiredView(source, R.id.tv_item10, "field 'tvItem10'");
    target.tvItem10 = (TextView) finder.castView(view, R.id.tv_item10, "field 'tvItem10'");
    view = finder.findRequiredView(source, R.id.ly_item10, "field 'lyItem10'");
    target.lyItem10 = (LinearLayout) finder.castView(view, R.id.ly_item10, "field 'lyItem10'");
    view = finder.findRequiredView(source, R.id.tv_item11, "field 'tvItem11'");
    target.tvItem11 = (TextView) finder.castView(view, R.id.tv_item11, "field 'tvItem11'");
    view = finder.findRequiredView(source, R.id.ly_item11, "field 'lyItem11'");
    target.lyItem11 = (LinearLayout) finder.castView(view, R.id.ly_item11, "field 'lyItem11'");
    // Rows 12 and 13 also bind a separate head TextView, besides the value text and the row
    // container. The activity fills these heads from string resources.
    view = finder.findRequiredView(source, R.id.tv_item12_head, "field 'tvItem12Head'");
    target.tvItem12Head = (TextView) finder.castView(view, R.id.tv_item12_head, "field 'tvItem12Head'");
    view = finder.findRequiredView(source, R.id.tv_item12, "field 'tvItem12'");
    target.tvItem12 = (TextView) finder.castView(view, R.id.tv_item12, "field 'tvItem12'");
    view = finder.findRequiredView(source, R.id.ly_item12, "field 'lyItem12'");
    target.lyItem12 = (LinearLayout) finder.castView(view, R.id.ly_item12, "field 'lyItem12'");
    view = finder.findRequiredView(source, R.id.tv_item13_head, "field 'tvItem13Head'");
    target.tvItem13Head = (TextView) finder.castView(view, R.id.tv_item13_head, "field 'tvItem13Head'");
    view = finder.findRequiredView(source, R.id.tv_item13, "field 'tvItem13'");
    target.tvItem13 = (TextView) finder.castView(view, R.id.tv_item13, "field 'tvItem13'");
    view = finder.findRequiredView(source, R.id.ly_item13, "field 'lyItem13'");
    target.lyItem13 = (LinearLayout) finder.castView(view, R.id.ly_item13, "field 'lyItem13'");
    // vDivideLine is declared as a plain View, so the found view is assigned without castView and
    // no cast error is possible for it. vDivide below is handled the same way.
    view = finder.findRequiredView(source, R.id.v_divide_line, "field 'vDivideLine'");
    target.vDivideLine = view;
    // The description mentions method 'onClick' because this view gets both a field and a click
    // listener. The same holds for tvValid, tips and qiehuan.
    view = finder.findRequiredView(source, R.id.tv_invalid, "field 'tvInvalid' and method 'onClick'");
    target.tvInvalid = (TextView) finder.castView(view, R.id.tv_invalid, "field 'tvInvalid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_valid, "field 'tvValid' and method 'onClick'");
    target.tvValid = (TextView) finder.castView(view, R.id.tv_valid, "field 'tvValid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
    target.vDivide = view;
    // tips is clickable as well as a text field. In the activity, tips and qiehuan lead to the
    // same action, opening project selection.
    view = finder.findRequiredView(source, R.id.tips, "field 'tips' and method 'onClick'");
    target.tips = (TextView) finder.castView(view, R.id.tips, "field 'tips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qiehuan, "field 'qiehuan' and method 'onClick'");
    target.qiehuan = (TextView) finder.castView(view, R.id.qiehuan, "field 'qiehuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, in the same order, so the activity holds no view references
   * afterwards. The click listeners set in bind are not removed and still point at target.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.lyTop = null;
    target.tvUnread = null;
    target.tvItem1 = null;
    target.tvCopy = null;
    target.lyItem1 = null;
    target.tvItem2 = null;
    target.lyItem2 = null;
    target.tvItem3 = null;
    target.lyItem3 = null;
    target.tvItem4 = null;
    target.lyItem4 = null;
    target.tvItem5 = null;
    target.lyItem5 = null;
    target.tvItem6 = null;
    target.lyItem6 = null;
    target.tvItem7 = null;
    target.lyItem7 = null;
    target.tvItem8 = null;
    target.lyItem8 = null;
    target.tvItem9 = null;
    target.lyItem9 = null;
    target.tvItem10 = null;
    target.lyItem10 = null;
    target.tvItem11 = null;
    target.lyItem11 = null;
    target.tvItem12Head = null;
    target.tvItem12 = null;
    target.lyItem12 = null;
    target.tvItem13Head = null;
    target.tvItem13 = null;
    target.lyItem13 = null;
    target.vDivideLine = null;
    target.tvInvalid = null;
    target.tvValid = null;
    target.vDivide = null;
    target.tips = null;
    target.qiehuan = null;
  }
}
