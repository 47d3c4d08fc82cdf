/*
 * Wires the back button and title view of ReportedParameterDescriptionActivity into its fields and
 * sends back-button clicks to its onClick. unbind clears both fields. Both views are required, so
 * a layout missing either id fails when bind runs.
 */
package com.belrario.onsite.projectinfo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class ReportedParameterDescriptionActivity$$ViewBinder<T extends com.belrario.onsite.projectinfo.activity.ReportedParameterDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so onClick is not fired twice for one
    // tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
  }
}
