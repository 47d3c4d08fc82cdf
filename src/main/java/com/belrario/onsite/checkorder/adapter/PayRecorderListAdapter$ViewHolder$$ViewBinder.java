/*
 * Fills the three TextView fields of PayRecorderListAdapter.ViewHolder from the row view.
 * findRequiredView looks each one up by id and fails if it is absent, naming the field from the
 * description string, and castView types it as the field's class. unbind sets the same fields back
 * to null so the holder stops referencing the views.
 */
package com.belrario.onsite.checkorder.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class PayRecorderListAdapter$ViewHolder$$ViewBinder<T extends PayRecorderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trans_code, "field 'tvTransCode'");
    target.tvTransCode = finder.castView(view, R.id.tv_trans_code, "field 'tvTransCode'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_others_name, "field 'tvOthersName'");
    target.tvOthersName = finder.castView(view, R.id.tv_others_name, "field 'tvOthersName'");
  }

  @Override public void unbind(T target) {
    target.tvTransCode = null;
    target.tvAmount = null;
    target.tvOthersName = null;
  }
}
