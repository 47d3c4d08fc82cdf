/*
 * Finds the header's settings switch and hint text in the given view by id, casts each to its
 * field's type and stores it on the holder. A missing view fails the bind with a message naming
 * the field, and unbind sets both fields back to null.
 */
package com.belrario.onsite.template.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class TemplateManageActivity$HeadViewHolder$$ViewBinder<T extends TemplateManageActivity.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sc_template_setting, "field 'scTemplateSetting'");
    target.scTemplateSetting = finder.castView(view, R.id.sc_template_setting, "field 'scTemplateSetting'");
    view = finder.findRequiredView(source, R.id.tv_report_template_setting_hint, "field 'tvReportTemplateSettingHint'");
    target.tvReportTemplateSettingHint = finder.castView(view, R.id.tv_report_template_setting_hint, "field 'tvReportTemplateSettingHint'");
  }

  @Override
  public void unbind(T target) {
    target.scTemplateSetting = null;
    target.tvReportTemplateSettingHint = null;
  }
}
