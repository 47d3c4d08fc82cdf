/*
 * Connects DiscountTypeActivity's back button, title text and list view to their layout ids.
 * Back-button clicks reach the activity's onClick through a debouncing listener, and unbind sets
 * the three fields back to null.
 */
package com.belrario.onsite.projectinfo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class DiscountTypeActivity$$ViewBinder<T extends com.belrario.onsite.projectinfo.activity.DiscountTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'"); 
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
    // The RecyclerView field is bound from the swipe_target id, so the layout must give the list
    // that id.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'"); 
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
  }
}
