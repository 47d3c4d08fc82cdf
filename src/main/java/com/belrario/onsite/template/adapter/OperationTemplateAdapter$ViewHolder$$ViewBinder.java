/*
 * Fills the four view fields of OperationTemplateAdapter's ViewHolder from the row layout by id,
 * casting each to its field's type, and nulls them on unbind. A missing id makes findRequiredView
 * fail the bind.
 */
package com.belrario.onsite.template.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class OperationTemplateAdapter$ViewHolder$$ViewBinder<T extends OperationTemplateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    view = finder.findRequiredView(source, R.id.iv_disable_selected, "field 'ivDisableSelected'");
    target.ivDisableSelected = finder.castView(view, R.id.iv_disable_selected, "field 'ivDisableSelected'");
    view = finder.findRequiredView(source, R.id.v_foot_line, "field 'vFootLine'");
    target.vFootLine = view;
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.ivCheck = null;
    target.ivDisableSelected = null;
    target.vFootLine = null;
  }
}
