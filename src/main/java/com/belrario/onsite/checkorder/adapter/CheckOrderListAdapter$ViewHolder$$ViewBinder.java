/*
 * Looks up each view that an order-list row needs and stores it on that row holder's fields, then
 * clears those fields again on unbind. bind pairs each view id with one holder field:
 * findRequiredView finds the view inside the source, and castView turns it into the field's type.
 * The quoted text names the field in the error that ButterKnife raises if the view is missing or
 * has the wrong type. bind has to run before CheckOrderListAdapter.onBindViewHolder reads the
 * fields. unbind nulls the same sixteen fields, so after it runs the holder keeps no reference to
 * the row's views.
 */
package com.belrario.onsite.checkorder.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

/**
 * Bound to CheckOrderListAdapter.ViewHolder through the generic bound, so each assignment writes
 * directly to that holder's package-visible fields.
 */
public class CheckOrderListAdapter$ViewHolder$$ViewBinder<T extends CheckOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills fields in layout-id order, and the one local view variable is reused for each lookup. A
   * failed lookup throws and stops binding, so any fields after it stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_head, "field 'tvTitleHead'");
    target.tvTitleHead = finder.castView(view, R.id.tv_title_head, "field 'tvTitleHead'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_item1, "field 'tvItem1'");
    target.tvItem1 = finder.castView(view, R.id.tv_item1, "field 'tvItem1'");
    view = finder.findRequiredView(source, R.id.tv_item2, "field 'tvItem2'");
    target.tvItem2 = finder.castView(view, R.id.tv_item2, "field 'tvItem2'");
    view = finder.findRequiredView(source, R.id.tv_item3, "field 'tvItem3'");
    target.tvItem3 = finder.castView(view, R.id.tv_item3, "field 'tvItem3'");
    view = finder.findRequiredView(source, R.id.tv_item4, "field 'tvItem4'");
    target.tvItem4 = finder.castView(view, R.id.tv_item4, "field 'tvItem4'");
    view = finder.findRequiredView(source, R.id.tv_item5, "field 'tvItem5'");
    target.tvItem5 = finder.castView(view, R.id.tv_item5, "field 'tvItem5'");
    view = finder.findRequiredView(source, R.id.tv_item6, "field 'tvItem6'");
    target.tvItem6 = finder.castView(view, R.id.tv_item6, "field 'tvItem6'");
    view = finder.findRequiredView(source, R.id.tv_item7, "field 'tvItem7'");
    target.tvItem7 = finder.castView(view, R.id.tv_item7, "field 'tvItem7'");
    view = finder.findRequiredView(source, R.id.tv_item8, "field 'tvItem8'");
    target.tvItem8 = finder.castView(view, R.id.tv_item8, "field 'tvItem8'");
    // The five ly_item containers are the rows that the adapter shows or hides as a whole. The
    // tv_item fields above only carry their text.
    view = finder.findRequiredView(source, R.id.ly_item4, "field 'lyItem4'");
    target.lyItem4 = finder.castView(view, R.id.ly_item4, "field 'lyItem4'");
    view = finder.findRequiredView(source, R.id.ly_item5, "field 'lyItem5'");
    target.lyItem5 = finder.castView(view, R.id.ly_item5, "field 'lyItem5'");
    view = finder.findRequiredView(source, R.id.ly_item6, "field 'lyItem6'");
    target.lyItem6 = finder.castView(view, R.id.ly_item6, "field 'lyItem6'");
    view = finder.findRequiredView(source, R.id.ly_item7, "field 'lyItem7'");
    target.lyItem7 = finder.castView(view, R.id.ly_item7, "field 'lyItem7'");
    view = finder.findRequiredView(source, R.id.ly_item8, "field 'lyItem8'");
    target.lyItem8 = finder.castView(view, R.id.ly_item8, "field 'lyItem8'");
  }

  /**
   * Nulls exactly the fields assigned in bind. A field added to one method must also be added to
   * the other.
   */
  @Override public void unbind(T target) {
    target.tvTitleHead = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.tvItem4 = null;
    target.tvItem5 = null;
    target.tvItem6 = null;
    target.tvItem7 = null;
    target.tvItem8 = null;
    target.lyItem4 = null;
    target.lyItem5 = null;
    target.lyItem6 = null;
    target.lyItem7 = null;
    target.lyItem8 = null;
  }
}
