/*
 * Looks up the four views of a picture grid cell and assigns them to GridViewPicAdapter.ViewHolder
 * fields, and unbind nulls them again. Each lookup uses findRequiredView and castView, so a
 * missing or mistyped view makes bind throw with the quoted field name.
 */
package com.belrario.onsite.checkorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class GridViewPicAdapter$ViewHolder$$ViewBinder<T extends GridViewPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Must finish before the holder's constructor registers the click listener on ivClose. Otherwise
   * that field would still be null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Clears the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.ivClose = null;
    target.ivAdd = null;
    target.tvName = null;
  }
}
