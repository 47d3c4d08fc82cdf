/*
 * Fills the six view fields of a record list fragment from a view tree and clears them again. bind
 * looks up each id with findRequiredView, which throws with the quoted field description when the
 * id is missing. castView then converts the view to the field's type. unbind sets the same six
 * fields back to null.
 */
package com.belrario.onsite.seeconfirm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

/**
 * ButterKnife binder of the record list page, written by hand in the form of the generated ones. Its
 * subclasses have none of their own, so ButterKnife finds this one through the superclass.
 */
public class RecordListFragment$$ViewBinder<T extends RecordListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached from ButterKnife.bind(this, view) in onCreateView. Fields are assigned in this order,
   * so when a later id is missing, the earlier fields are already set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefreshWidget = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.pb_wait, "field 'pbWait'");
    target.pbWait = (ProgressBar) finder.castView(view, R.id.pb_wait, "field 'pbWait'");
    view = (View) finder.findRequiredView(source, R.id.nodatalayout, "field 'nodatalayout'");
    target.nodatalayout = (RelativeLayout) finder.castView(view, R.id.nodatalayout, "field 'nodatalayout'");
    view = (View) finder.findRequiredView(source, R.id.nodataImage, "field 'nodataImage'");
    target.nodataImage = (ImageView) finder.castView(view, R.id.nodataImage, "field 'nodataImage'");
    view = (View) finder.findRequiredView(source, R.id.nodatatips, "field 'nodatatips'");
    target.nodatatips = (TextView) finder.castView(view, R.id.nodatatips, "field 'nodatatips'");
  }

  /**
   * Reached from ButterKnife.unbind in onDestroyView. Once it runs, recyclerView is null, which is
   * what the fragment's network callbacks and onEvent test before touching views.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshWidget = null;
    target.recyclerView = null;
    target.pbWait = null;
    target.nodatalayout = null;
    target.nodataImage = null;
    target.nodatatips = null;
  }
}
