/*
 * Binds the four views of TuanGouListAdapter.ViewHolder for ButterKnife. bind finds each required
 * view by id in the row and assigns it to the holder's field, throwing if the row layout lacks
 * one; unbind sets them all back to null. The holder fields must stay non-private so this class
 * can assign them.
 */
package com.belrario.onsite.inputorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class TuanGouListAdapter$ViewHolder$$ViewBinder<T extends TuanGouListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvContent = null;
    target.tvAmount = null;
    target.ivCheck = null;
  }
}
