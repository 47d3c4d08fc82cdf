/*
 * Connects the views of a GlChengJiaoActivity layout to that activity's fields. bind looks up ten
 * views in the source by id, casts each to its field type, and stores it on the target. It also
 * sends clicks on the back button and on the right-hand title view to target.onClick. unbind
 * clears the same ten fields to null. This lets the activity drop its view references once the
 * views are no longer needed.
 */
package com.belrario.onsite.checkorder.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class GlChengJiaoActivity$$ViewBinder<T extends com.belrario.onsite.checkorder.activity.GlChengJiaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an id absent from the layout raises an error that quotes the
   * description string naming the field. Stores happen in layout order, so no field can be
   * half-bound after a successful return.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on the back button
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tvRight gets the same debounced listener as the back button, so its clicks also arrive in
    // target.onClick.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cjdh, "field 'cjdh'");
    target.cjdh = finder.castView(view, R.id.cjdh, "field 'cjdh'");
    view = finder.findRequiredView(source, R.id.nodatatips, "field 'nodatatips'");
    target.nodatatips = finder.castView(view, R.id.nodatatips, "field 'nodatatips'");
    view = finder.findRequiredView(source, R.id.nodatalayout, "field 'nodatalayout'");
    target.nodatalayout = finder.castView(view, R.id.nodatalayout, "field 'nodatalayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.infolayout, "field 'infolayout'");
    target.infolayout = finder.castView(view, R.id.infolayout, "field 'infolayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
  }

  /**
   * Nulls exactly the fields that bind set; after this call, any later access through the target's
   * view fields will meet null.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.cjdh = null;
    target.nodatatips = null;
    target.nodatalayout = null;
    target.listview = null;
    target.infolayout = null;
    target.progressBar = null;
    target.editText = null;
  }
}
