/*
 * Looks up each view of EditorZshxActivity by resource id and casts it into the matching field of
 * the target. Clicks on the back and save buttons are routed to the target's onClick. unbind later
 * clears the same seven fields that bind set.
 */
package com.belrario.onsite.projectinfo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class EditorZshxActivity$$ViewBinder<T extends EditorZshxActivity> implements ButterKnife.ViewBinder<T>
{
  /**
   * findRequiredView fails when an id is missing and uses the description string in that failure
   * message, so the layout must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener lets rapid repeated taps reach onClick at most once per debounce
    // window. The back and save buttons share the one target handler, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sv_authentication_tab, "field 'svAuthenticationTab'");
    target.svAuthenticationTab = finder.castView(view, R.id.sv_authentication_tab, "field 'svAuthenticationTab'");
    view = finder.findRequiredView(source, R.id.et_average_price, "field 'etAveragePrice'");
    target.etAveragePrice = finder.castView(view, R.id.et_average_price, "field 'etAveragePrice'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_doormodel_update, "field 'tvDoormodelUpdate'");
    target.tvDoormodelUpdate = finder.castView(view, R.id.tv_doormodel_update, "field 'tvDoormodelUpdate'");
    view = finder.findRequiredView(source, R.id.et_zshx, "field 'etZshx'");
    target.etZshx = finder.castView(view, R.id.et_zshx, "field 'etZshx'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target)
  {
    target.btnBack = null;
    target.tvTitle = null;
    target.svAuthenticationTab = null;
    target.etAveragePrice = null;
    target.btSave = null;
    target.tvDoormodelUpdate = null;
    target.etZshx = null;
  }
}
