/*
 * Binds the views of the report-content editing screen into the activity's fields and sends clicks
 * on the back button and the right-hand title text to the activity's onClick. bind finds each view
 * by resource id in the source, casts it into the matching field and attaches click listeners to
 * the two clickable views; unbind sets the same ten fields back to null so the activity no longer
 * holds the views.
 */
package com.belrario.onsite.template.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class EditReportContentActivity$$ViewBinder<T extends com.belrario.onsite.template.activity.EditReportContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description, when the id is not found in the source,
    // so every view listed here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener suppresses repeated clicks delivered in quick succession, so a
    // fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The confirm text shares the same onClick as the back button; the activity tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_option, "field 'gvOption'");
    target.gvOption = finder.castView(view, R.id.gv_option, "field 'gvOption'");
    view = finder.findRequiredView(source, R.id.pb_wait, "field 'pbWait'");
    target.pbWait = finder.castView(view, R.id.pb_wait, "field 'pbWait'");
    view = finder.findRequiredView(source, R.id.nodatalayout, "field 'nodatalayout'");
    target.nodatalayout = finder.castView(view, R.id.nodatalayout, "field 'nodatalayout'");
    view = finder.findRequiredView(source, R.id.nodataImage, "field 'nodataImage'");
    target.nodataImage = finder.castView(view, R.id.nodataImage, "field 'nodataImage'");
    view = finder.findRequiredView(source, R.id.nodatatips, "field 'nodatatips'");
    target.nodatatips = finder.castView(view, R.id.nodatatips, "field 'nodatatips'");
    view = finder.findRequiredView(source, R.id.tv_nodata_desc, "field 'tvNodataDesc'");
    target.tvNodataDesc = finder.castView(view, R.id.tv_nodata_desc, "field 'tvNodataDesc'");
    view = finder.findRequiredView(source, R.id.btn_nodata, "field 'btnNodata'");
    target.btnNodata = finder.castView(view, R.id.btn_nodata, "field 'btnNodata'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind; the click listeners stay attached to the views
    // themselves.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.gvOption = null;
    target.pbWait = null;
    target.nodatalayout = null;
    target.nodataImage = null;
    target.nodatatips = null;
    target.tvNodataDesc = null;
    target.btnNodata = null;
  }
}
