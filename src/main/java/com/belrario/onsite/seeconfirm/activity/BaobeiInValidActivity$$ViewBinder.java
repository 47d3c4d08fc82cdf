/*
 * Connects BaobeiInValidActivity's fields to the views in its inflated layout and wires their
 * taps. bind looks up eight views by id, casts each to its field's type and assigns it. The back
 * and confirm views get a listener that calls click, and the three tag views get one that calls
 * onClick; the title, input and counter views get no listener. unbind sets all eight fields back
 * to null, so it must come after bind.
 */
package com.belrario.onsite.seeconfirm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class BaobeiInValidActivity$$ViewBinder<T extends BaobeiInValidActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error ButterKnife reports when a
    // required id is absent from the layout.
    view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = (ImageButton) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores a repeat tap that arrives before the first one has been
    // handled, so a quick double tap on confirm does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The title view is only assigned; it gets no listener.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ed_content, "field 'edContent'");
    target.edContent = (EditText) finder.castView(view, R.id.ed_content, "field 'edContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_left_count, "field 'tvLeftCount'");
    target.tvLeftCount = (TextView) finder.castView(view, R.id.tv_left_count, "field 'tvLeftCount'");
    // All three tags share one handler, onClick, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1' and method 'onClick'");
    target.tvTag1 = (TextView) finder.castView(view, R.id.tv_tag1, "field 'tvTag1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2' and method 'onClick'");
    target.tvTag2 = (TextView) finder.castView(view, R.id.tv_tag2, "field 'tvTag2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3' and method 'onClick'");
    target.tvTag3 = (TextView) finder.castView(view, R.id.tv_tag3, "field 'tvTag3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reached from the activity's onDestroy through ButterKnife.unbind; after it returns, every
   * bound field is null.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.edContent = null;
    target.tvLeftCount = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
  }
}
