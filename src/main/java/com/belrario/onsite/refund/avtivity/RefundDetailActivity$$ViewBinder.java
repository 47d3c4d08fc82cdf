/*
 * Binds the refund detail screen's views to the fields of RefundDetailActivity through
 * ButterKnife. bind looks up each required view id in the source, casts it to the field's type and
 * stores it in the target. It also attaches debounced click listeners that forward the back button
 * and the right-hand text to the activity's one onClick. unbind clears the same 24 fields that
 * bind sets, so bind must run before any of those fields is read.
 */
package com.belrario.onsite.refund.avtivity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

/**
 * The type bound lets this binder serve RefundDetailActivity or a subclass, because it only writes
 * fields declared on that activity and calls its onClick.
 */
public class RefundDetailActivity$$ViewBinder<T extends RefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws when the id is missing from
    // the source, and the description string names the field and method in that error.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // castView checks the found view against the field's declared type, here ImageButton, and
    // reports the same description if they do not match.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores a click that arrives before it has re-enabled on the
        // next main-thread pass, so a double tap does not run onClick twice.
        @Override
        public void doClick(View p0) {
          // Forwards to the activity's single onClick, which tells the back button apart from the
          // right-hand text by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tvRight is both a field and a click source, so it gets the same debounced forwarding as the
    // back button.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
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
    view = finder.findRequiredView(source, R.id.tv_center2_item1, "field 'tvCenter2Item1'");
    target.tvCenter2Item1 = finder.castView(view, R.id.tv_center2_item1, "field 'tvCenter2Item1'");
    view = finder.findRequiredView(source, R.id.tv_center2_item2, "field 'tvCenter2Item2'");
    target.tvCenter2Item2 = finder.castView(view, R.id.tv_center2_item2, "field 'tvCenter2Item2'");
    view = finder.findRequiredView(source, R.id.tv_center2_item3, "field 'tvCenter2Item3'");
    target.tvCenter2Item3 = finder.castView(view, R.id.tv_center2_item3, "field 'tvCenter2Item3'");
    view = finder.findRequiredView(source, R.id.tv_center2_item4, "field 'tvCenter2Item4'");
    target.tvCenter2Item4 = finder.castView(view, R.id.tv_center2_item4, "field 'tvCenter2Item4'");
    view = finder.findRequiredView(source, R.id.tv_center2_item5, "field 'tvCenter2Item5'");
    target.tvCenter2Item5 = finder.castView(view, R.id.tv_center2_item5, "field 'tvCenter2Item5'");
    view = finder.findRequiredView(source, R.id.tv_center2_item7, "field 'tvCenter2Item7'");
    target.tvCenter2Item7 = finder.castView(view, R.id.tv_center2_item7, "field 'tvCenter2Item7'");
    view = finder.findRequiredView(source, R.id.tv_center2_item8, "field 'tvCenter2Item8'");
    target.tvCenter2Item8 = finder.castView(view, R.id.tv_center2_item8, "field 'tvCenter2Item8'");
    // lyCenter2Item8 is bound as a LinearLayout container rather than a TextView, because the
    // activity shows or hides the whole row.
    view = finder.findRequiredView(source, R.id.ly_center2_item8, "field 'lyCenter2Item8'");
    target.lyCenter2Item8 = finder.castView(view, R.id.ly_center2_item8, "field 'lyCenter2Item8'");
    // The grid is bound here, but its adapter is attached later by the activity's own setup, not
    // by this binder.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tv_attach_nodata, "field 'tvAttachNodata'");
    target.tvAttachNodata = finder.castView(view, R.id.tv_attach_nodata, "field 'tvAttachNodata'");
    // The layout id scrollView maps to the field mScrollView; the field name and the id differ, so
    // both must be renamed together.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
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
    target.tvCenter2Item1 = null;
    target.tvCenter2Item2 = null;
    target.tvCenter2Item3 = null;
    target.tvCenter2Item4 = null;
    target.tvCenter2Item5 = null;
    target.tvCenter2Item7 = null;
    target.tvCenter2Item8 = null;
    target.lyCenter2Item8 = null;
    target.gridview = null;
    target.tvAttachNodata = null;
    target.mScrollView = null;
  }
}
