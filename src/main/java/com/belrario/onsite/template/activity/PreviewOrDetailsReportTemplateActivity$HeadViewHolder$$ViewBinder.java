/*
 * Binds the header holder's two text views, the label and the template name, by id from the
 * inflated header layout, and nulls both on unbind.
 */
package com.belrario.onsite.template.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class PreviewOrDetailsReportTemplateActivity$HeadViewHolder$$ViewBinder<T extends PreviewOrDetailsReportTemplateActivity.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the inflated header lacks that id,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_template_name, "field 'tvTemplateName'");
    target.tvTemplateName = finder.castView(view, R.id.tv_template_name, "field 'tvTemplateName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTemplateName = null;
  }
}
