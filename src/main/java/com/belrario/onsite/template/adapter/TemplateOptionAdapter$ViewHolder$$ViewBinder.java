/*
 * Assigns the row's name text from its view tree and clears it on unbind, in the form of
 * ButterKnife's generated binders; ViewHolder's constructor reaches it through ButterKnife.bind.
 */
package com.belrario.onsite.template.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class TemplateOptionAdapter$ViewHolder$$ViewBinder<T extends TemplateOptionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
