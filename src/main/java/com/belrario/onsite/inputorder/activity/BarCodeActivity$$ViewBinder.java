/*
 * Connects BarCodeActivity's annotated fields to the views of its layout and sends taps on the
 * back button and the right-hand title text to its onClick. bind looks up each required view in
 * source, casts it to the field's type and stores it on target. unbind clears the same eight
 * fields so the activity stops holding those views. bind must run after the content view is set,
 * because a required view that cannot be found makes the lookup fail, reporting the description
 * string passed with it.
 */
package com.belrario.onsite.inputorder.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class BarCodeActivity$$ViewBinder<T extends com.belrario.onsite.inputorder.activity.BarCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // A debouncing listener forwards the tap to target.onClick, ignoring a second tap that arrives
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // tv_right gets the same routing, so both views end up in the one onClick, which tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.ly_top, "field 'lyTop'");
    target.lyTop = finder.castView(view, R.id.ly_top, "field 'lyTop'");
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread'");
    target.tvUnread = finder.castView(view, R.id.tv_unread, "field 'tvUnread'");
    // From here on the views are stored without listeners; only btn_back and tv_right receive
    // click handling.
    view = finder.findRequiredView(source, R.id.lable, "field 'lable'");
    target.lable = finder.castView(view, R.id.lable, "field 'lable'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.lyTop = null;
    target.tvUnread = null;
    target.lable = null;
    target.image = null;
  }
}
