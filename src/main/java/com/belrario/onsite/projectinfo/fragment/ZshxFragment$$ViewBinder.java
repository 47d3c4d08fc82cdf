/*
 * Connects the fragment's view fields to the views in its layout, wires the cancel and update
 * buttons to the fragment's onClick, and clears those fields again on unbind. bind looks up each
 * view by id, casts it to the field's type and assigns it; unbind nulls the same six fields.
 */
package com.belrario.onsite.projectinfo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belrario.onsite.R;

public class ZshxFragment$$ViewBinder<T extends com.belrario.onsite.projectinfo.fragment.ZshxFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id listed here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.cb_selectall, "field 'cbSelectall'");
    target.cbSelectall = finder.castView(view, R.id.cb_selectall, "field 'cbSelectall'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_foot_view, "field 'rlFootView'");
    target.rlFootView = finder.castView(view, R.id.rl_foot_view, "field 'rlFootView'");
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.swipeToLoadLayout = null;
    target.cbSelectall = null;
    target.btnCancel = null;
    target.btnUpdate = null;
    target.rlFootView = null;
  }
}
