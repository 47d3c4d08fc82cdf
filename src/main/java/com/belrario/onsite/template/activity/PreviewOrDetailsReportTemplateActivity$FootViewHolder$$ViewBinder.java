/*
 * Binds the footer holder's update button by id and clears it on unbind; no listener is attached
 * here because the holder's constructor registers itself as the button's listener.
 */
package com.belrario.onsite.template.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.common.ui.library.widget.FButton;
import com.belrario.onsite.R;

public class PreviewOrDetailsReportTemplateActivity$FootViewHolder$$ViewBinder<T extends PreviewOrDetailsReportTemplateActivity.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_update, "field 'btUpdate'");
    target.btUpdate = finder.castView(view, R.id.bt_update, "field 'btUpdate'");
  }

  @Override public void unbind(T target) {
    target.btUpdate = null;
  }
}
