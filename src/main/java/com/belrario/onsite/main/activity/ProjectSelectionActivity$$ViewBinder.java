/*
 * Wires a ProjectSelectionActivity's view fields and click handling to an inflated layout. bind
 * looks up each id through the Finder, casts it to the field's type and stores it on the target.
 * For the back button and the project label it also attaches a click listener that forwards to the
 * target's click method. unbind clears the same nine fields, so bind must run before the fields
 * are read and unbind only once they are no longer needed.
 */
package com.belrario.onsite.main.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class ProjectSelectionActivity$$ViewBinder<T extends com.belrario.onsite.main.activity.ProjectSelectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error that quotes this description when the id is absent
    // from the source, so a layout missing this view cannot be bound.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one tap cannot reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_current_title, "field 'tvCurrentTitle'");
    target.tvCurrentTitle = finder.castView(view, R.id.tv_current_title, "field 'tvCurrentTitle'");
    view = finder.findRequiredView(source, R.id.ly_current, "field 'lyCurrent'");
    target.lyCurrent = finder.castView(view, R.id.ly_current, "field 'lyCurrent'");
    // The project label reuses the same click method, which tells the two sources apart by view
    // id.
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvCurrentProject' and method 'click'");
    target.tvCurrentProject = finder.castView(view, R.id.tv_project, "field 'tvCurrentProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.projectState, "field 'projectState'");
    target.projectState = finder.castView(view, R.id.projectState, "field 'projectState'");
    view = finder.findRequiredView(source, R.id.unreadMsg, "field 'unreadMsg'");
    target.unreadMsg = finder.castView(view, R.id.unreadMsg, "field 'unreadMsg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views of the old layout.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.tvCurrentTitle = null;
    target.lyCurrent = null;
    target.tvCurrentProject = null;
    target.projectState = null;
    target.unreadMsg = null;
  }
}
