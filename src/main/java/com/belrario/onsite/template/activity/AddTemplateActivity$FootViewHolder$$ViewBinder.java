/*
 * Binds the footer holder's single field, the report-content row, from the inflated footer view;
 * unbind clears it again.
 */
package com.belrario.onsite.template.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class AddTemplateActivity$FootViewHolder$$ViewBinder<T extends com.belrario.onsite.template.activity.AddTemplateActivity.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_edit_report_content, "field 'rlEditReportContent'");
    target.rlEditReportContent = finder.castView(view, R.id.rl_edit_report_content, "field 'rlEditReportContent'");
  }

  @Override
  public void unbind(T target) {
    // Leaves the holder with no view reference once unbinding is done.
    target.rlEditReportContent = null;
  }
}
