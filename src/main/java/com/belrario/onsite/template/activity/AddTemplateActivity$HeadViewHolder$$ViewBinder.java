/*
 * Binds the header holder's template-name field and clear icon from the inflated header view. Both
 * ids must be present, or findRequiredView fails. unbind nulls both fields.
 */
package com.belrario.onsite.template.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class AddTemplateActivity$HeadViewHolder$$ViewBinder<T extends com.belrario.onsite.template.activity.AddTemplateActivity.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_report_template_name, "field 'etReportTemplateName'");
    target.etReportTemplateName = finder.castView(view, R.id.et_report_template_name, "field 'etReportTemplateName'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
  }

  /**
   * Meant to run after bind; it drops only these two references and leaves the listeners set in
   * the holder's constructor on the views.
   */
  @Override
  public void unbind(T target) {
    target.etReportTemplateName = null;
    target.ivClose = null;
  }
}
