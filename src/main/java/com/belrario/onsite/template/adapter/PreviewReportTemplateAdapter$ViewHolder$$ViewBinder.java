/*
 * Binds the preview row's label view and value view into PreviewReportTemplateAdapter's ViewHolder
 * by id, and nulls both on unbind. A missing id fails the bind.
 */
package com.belrario.onsite.template.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class PreviewReportTemplateAdapter$ViewHolder$$ViewBinder<T extends PreviewReportTemplateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvHint = null;
    target.tvName = null;
  }
}
