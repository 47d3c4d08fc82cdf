/*
 * Wires AddTemplateActivity to its layout. bind looks up six views by id and casts each into the
 * matching activity field. For the back, right-hand, preview and save views it also routes clicks
 * to the activity's onClick through a DebouncingOnClickListener. unbind sets the same six fields
 * back to null, so bind must run before the activity touches them.
 */
package com.belrario.onsite.template.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class AddTemplateActivity$$ViewBinder<T extends com.belrario.onsite.template.activity.AddTemplateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying this description if the id is absent from the
    // source view, so every listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing wrapper drops clicks that arrive too soon after the previous one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.draglistview, "field 'draglistview'");
    target.draglistview = finder.castView(view, R.id.draglistview, "field 'draglistview'");
    view = finder.findRequiredView(source, R.id.btn_preview_template, "field 'btnPreviewTemplate' and method 'onClick'");
    target.btnPreviewTemplate = finder.castView(view, R.id.btn_preview_template, "field 'btnPreviewTemplate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save_template, "field 'btnSaveTemplate' and method 'onClick'");
    target.btnSaveTemplate = finder.castView(view, R.id.btn_save_template, "field 'btnSaveTemplate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the view fields; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.draglistview = null;
    target.btnPreviewTemplate = null;
    target.btnSaveTemplate = null;
  }
}
