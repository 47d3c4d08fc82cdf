/*
 * Butter Knife binding for AddReportContentActivity. bind looks up each view by id and stores it
 * in the activity's matching field. It gives the back, complete and add buttons a debouncing
 * listener that forwards to the activity's onClick. unbind clears the six fields.
 */
package com.belrario.onsite.template.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.ui.library.widget.FButton;
import com.belrario.buildingcircle.widget.MyGridView;
import com.belrario.onsite.R;

public class AddReportContentActivity$$ViewBinder<T extends com.belrario.onsite.template.activity.AddReportContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup in turn.
    View view;
    // A required lookup: if the layout lacks this id, binding fails with this text naming the
    // field and method.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_report_template_name, "field 'etReportTemplateName'");
    target.etReportTemplateName = finder.castView(view, R.id.et_report_template_name, "field 'etReportTemplateName'");
    view = finder.findRequiredView(source, R.id.rl_add_field, "field 'rlAddField'");
    target.rlAddField = finder.castView(view, R.id.rl_add_field, "field 'rlAddField'");
    view = finder.findRequiredView(source, R.id.gv_template_content, "field 'gvTemplateContent'");
    target.gvTemplateContent = finder.castView(view, R.id.gv_template_content, "field 'gvTemplateContent'");
    view = finder.findRequiredView(source, R.id.bt_complete, "field 'btComplete' and method 'onClick'");
    target.btComplete = finder.castView(view, R.id.bt_complete, "field 'btComplete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The add button only gets a listener; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.btnBack = null;
    target.tvTitle = null;
    target.etReportTemplateName = null;
    target.rlAddField = null;
    target.gvTemplateContent = null;
    target.btComplete = null;
  }
}
