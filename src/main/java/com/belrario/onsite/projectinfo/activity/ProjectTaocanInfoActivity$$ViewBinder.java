/*
 * Binds a ProjectTaocanInfoActivity's list, empty-state text, back button and title to its fields
 * by id, and sets its four fields back to null on unbind. Every lookup is required, so a layout
 * missing any of these ids fails when bind runs.
 */
package com.belrario.onsite.projectinfo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class ProjectTaocanInfoActivity$$ViewBinder<T extends ProjectTaocanInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = finder.castView(view, R.id.lv_listview, "field 'lvListview'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The back button's debounced listener calls the activity's click, which goes back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears the same four fields that bind set, so the destroyed activity drops its views.
   */
  @Override public void unbind(T target) {
    target.lvListview = null;
    target.tvNodata = null;
    target.btnBack = null;
    target.tvTitle = null;
  }
}
