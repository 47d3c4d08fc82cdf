/*
 * Finds the footer's addPaiche and addmoban rows in the given view by id, casts each to
 * RelativeLayout and stores it on the holder, failing with the field named if one is absent;
 * unbind clears both.
 */
package com.belrario.onsite.template.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class TemplateManageActivity$FootViewHolder$$ViewBinder<T extends TemplateManageActivity.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addPaiche, "field 'addPaiche'");
    target.addPaiche = finder.castView(view, R.id.addPaiche, "field 'addPaiche'");
    view = finder.findRequiredView(source, R.id.addmoban, "field 'addmoban'");
    target.addmoban = finder.castView(view, R.id.addmoban, "field 'addmoban'");
  }

  @Override
  public void unbind(T target) {
    target.addPaiche = null;
    target.addmoban = null;
  }
}
