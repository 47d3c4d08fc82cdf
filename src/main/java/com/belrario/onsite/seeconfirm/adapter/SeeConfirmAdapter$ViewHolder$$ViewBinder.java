/*
 * Connects each annotated view field of the item row holder to its view in the inflated row, and
 * clears those fields again. bind looks up every id in the source view through the finder, casts
 * it to the field's declared type and stores it on the target holder; unbind sets the same fields
 * back to null. The holder's constructor triggers bind through ButterKnife.bind, so every field is
 * set before that constructor attaches click listeners to three of them.
 */
package com.belrario.onsite.seeconfirm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

/**
 * Typed on any subclass of the row holder so it can fill the fields declared there; each field is
 * assigned directly, so none of them may be private.
 */
public class SeeConfirmAdapter$ViewHolder$$ViewBinder<T extends SeeConfirmAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the row layout lacks an id, findRequiredView fails and the quoted
   * field text names the field, so adding a field to the holder means adding its id to the row
   * layout. The source is the row view passed to ButterKnife.bind, and one View local is reused
   * for every step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item1, "field 'tvItem1'");
    target.tvItem1 = finder.castView(view, R.id.tv_item1, "field 'tvItem1'");
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    view = finder.findRequiredView(source, R.id.tv_item2, "field 'tvItem2'");
    target.tvItem2 = finder.castView(view, R.id.tv_item2, "field 'tvItem2'");
    view = finder.findRequiredView(source, R.id.ly_item2, "field 'lyItem2'");
    target.lyItem2 = finder.castView(view, R.id.ly_item2, "field 'lyItem2'");
    view = finder.findRequiredView(source, R.id.tv_item3, "field 'tvItem3'");
    target.tvItem3 = finder.castView(view, R.id.tv_item3, "field 'tvItem3'");
    view = finder.findRequiredView(source, R.id.ly_item3, "field 'lyItem3'");
    target.lyItem3 = finder.castView(view, R.id.ly_item3, "field 'lyItem3'");
    view = finder.findRequiredView(source, R.id.tv_item4, "field 'tvItem4'");
    target.tvItem4 = finder.castView(view, R.id.tv_item4, "field 'tvItem4'");
    view = finder.findRequiredView(source, R.id.ly_item4, "field 'lyItem4'");
    target.lyItem4 = finder.castView(view, R.id.ly_item4, "field 'lyItem4'");
    view = finder.findRequiredView(source, R.id.tv_item5, "field 'tvItem5'");
    target.tvItem5 = finder.castView(view, R.id.tv_item5, "field 'tvItem5'");
    view = finder.findRequiredView(source, R.id.ly_item5, "field 'lyItem5'");
    target.lyItem5 = finder.castView(view, R.id.ly_item5, "field 'lyItem5'");
    view = finder.findRequiredView(source, R.id.tv_item6, "field 'tvItem6'");
    target.tvItem6 = finder.castView(view, R.id.tv_item6, "field 'tvItem6'");
    view = finder.findRequiredView(source, R.id.ly_item6, "field 'lyItem6'");
    target.lyItem6 = finder.castView(view, R.id.ly_item6, "field 'lyItem6'");
    view = finder.findRequiredView(source, R.id.tv_item7, "field 'tvItem7'");
    target.tvItem7 = finder.castView(view, R.id.tv_item7, "field 'tvItem7'");
    view = finder.findRequiredView(source, R.id.ly_item7, "field 'lyItem7'");
    target.lyItem7 = finder.castView(view, R.id.ly_item7, "field 'lyItem7'");
    view = finder.findRequiredView(source, R.id.tv_item8, "field 'tvItem8'");
    target.tvItem8 = finder.castView(view, R.id.tv_item8, "field 'tvItem8'");
    view = finder.findRequiredView(source, R.id.ly_item8, "field 'lyItem8'");
    target.lyItem8 = finder.castView(view, R.id.ly_item8, "field 'lyItem8'");
    view = finder.findRequiredView(source, R.id.tv_item9, "field 'tvItem9'");
    target.tvItem9 = finder.castView(view, R.id.tv_item9, "field 'tvItem9'");
    view = finder.findRequiredView(source, R.id.ly_item9, "field 'lyItem9'");
    target.lyItem9 = finder.castView(view, R.id.ly_item9, "field 'lyItem9'");
    view = finder.findRequiredView(source, R.id.tv_item10, "field 'tvItem10'");
    target.tvItem10 = finder.castView(view, R.id.tv_item10, "field 'tvItem10'");
    view = finder.findRequiredView(source, R.id.ly_item10, "field 'lyItem10'");
    target.lyItem10 = finder.castView(view, R.id.ly_item10, "field 'lyItem10'");
    view = finder.findRequiredView(source, R.id.tv_item11, "field 'tvItem11'");
    target.tvItem11 = finder.castView(view, R.id.tv_item11, "field 'tvItem11'");
    view = finder.findRequiredView(source, R.id.ly_item11, "field 'lyItem11'");
    target.lyItem11 = finder.castView(view, R.id.ly_item11, "field 'lyItem11'");
    view = finder.findRequiredView(source, R.id.tv_item12, "field 'tvItem12'");
    target.tvItem12 = finder.castView(view, R.id.tv_item12, "field 'tvItem12'");
    // Rows 12 and 13 also have a separate head text view, which the adapter relabels per record
    // type; the other numbered rows bind only a text view and its layout, and row 1 has no layout
    // field.
    view = finder.findRequiredView(source, R.id.tv_item12_head, "field 'tvItem12Head'");
    target.tvItem12Head = finder.castView(view, R.id.tv_item12_head, "field 'tvItem12Head'");
    view = finder.findRequiredView(source, R.id.ly_item12, "field 'lyItem12'");
    target.lyItem12 = finder.castView(view, R.id.ly_item12, "field 'lyItem12'");
    view = finder.findRequiredView(source, R.id.tv_item13, "field 'tvItem13'");
    target.tvItem13 = finder.castView(view, R.id.tv_item13, "field 'tvItem13'");
    view = finder.findRequiredView(source, R.id.tv_item13_head, "field 'tvItem13Head'");
    target.tvItem13Head = finder.castView(view, R.id.tv_item13_head, "field 'tvItem13Head'");
    view = finder.findRequiredView(source, R.id.ly_item13, "field 'lyItem13'");
    target.lyItem13 = finder.castView(view, R.id.ly_item13, "field 'lyItem13'");
    // The divider is declared as a plain View, so the found view is stored with no cast; the
    // castView steps fail if the layout holds a different widget type than the field declares.
    view = finder.findRequiredView(source, R.id.v_divide_line, "field 'vDivideLine'");
    target.vDivideLine = view;
    view = finder.findRequiredView(source, R.id.tv_invalid, "field 'tvInvalid'");
    target.tvInvalid = finder.castView(view, R.id.tv_invalid, "field 'tvInvalid'");
    view = finder.findRequiredView(source, R.id.tv_valid, "field 'tvValid'");
    target.tvValid = finder.castView(view, R.id.tv_valid, "field 'tvValid'");
    view = finder.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
    target.vDivide = view;
    view = finder.findRequiredView(source, R.id.ly_btn, "field 'lyBtn'");
    target.lyBtn = finder.castView(view, R.id.ly_btn, "field 'lyBtn'");
  }

  /**
   * Nulls the same 33 fields that bind set, in the same order, so afterwards the holder no longer
   * refers to the row's views; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvItem1 = null;
    target.tvCopy = null;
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
    target.tvItem12 = null;
    target.tvItem12Head = null;
    target.lyItem12 = null;
    target.tvItem13 = null;
    target.tvItem13Head = null;
    target.lyItem13 = null;
    target.vDivideLine = null;
    target.tvInvalid = null;
    target.tvValid = null;
    target.vDivide = null;
    target.lyBtn = null;
  }
}
