package com.belrario.onsite.refund.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class RefundManagerListAdapter$ViewHolder$$ViewBinder<T extends RefundManagerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_item1, "field 'tvItem1'");
    target.tvItem1 = finder.castView(view, R.id.tv_item1, "field 'tvItem1'");
    view = finder.findRequiredView(source, R.id.tv_item2, "field 'tvItem2'");
    target.tvItem2 = finder.castView(view, R.id.tv_item2, "field 'tvItem2'");
    view = finder.findRequiredView(source, R.id.tv_item3, "field 'tvItem3'");
    target.tvItem3 = finder.castView(view, R.id.tv_item3, "field 'tvItem3'");
    view = finder.findRequiredView(source, R.id.tv_item4, "field 'tvItem4'");
    target.tvItem4 = finder.castView(view, R.id.tv_item4, "field 'tvItem4'");
    view = finder.findRequiredView(source, R.id.tv_item5, "field 'tvItem5'");
    target.tvItem5 = finder.castView(view, R.id.tv_item5, "field 'tvItem5'");
    view = finder.findRequiredView(source, R.id.tv_item6, "field 'tvItem6'");
    target.tvItem6 = finder.castView(view, R.id.tv_item6, "field 'tvItem6'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTag = null;
    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.tvItem4 = null;
    target.tvItem5 = null;
    target.tvItem6 = null;
  }
}
