/*
 * Binds MessageActivity's annotated view fields and handlers to its inflated layout. bind looks up
 * each view by id through the Finder and casts it into the matching field on the target. The back,
 * right-title, delete and read views get a debouncing click listener that forwards to
 * target.click, and the checkbox forwards checked-state changes to target.checkChange. unbind
 * undoes only the field half by setting every bound field to null; the listeners stay attached to
 * the views.
 */
package com.belrario.onsite.message.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belrario.onsite.R;
import com.belrario.onsite.widget.MySwipeRefreshLayout;

public class MessageActivity$$ViewBinder<T extends com.belrario.onsite.message.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with a message naming the field, and the method where one is bound,
   * when an id is absent. All eleven ids looked up here must therefore exist in the content view
   * before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on back, delete or read reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_listview, "field 'myListview'");
    target.myListview = finder.castView(view, R.id.my_listview, "field 'myListview'");
    // This is a checked-change listener rather than a click listener, so checkChange also runs
    // when the checked state is changed from code, not only when the user taps.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'checkChange'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.checkChange(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_select_or_not, "field 'tvSelectOrNot'");
    target.tvSelectOrNot = finder.castView(view, R.id.tv_select_or_not, "field 'tvSelectOrNot'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'click'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'click'");
    target.tvRead = finder.castView(view, R.id.tv_read, "field 'tvRead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_news, "field 'noNews'");
    target.noNews = finder.castView(view, R.id.no_news, "field 'noNews'");
    view = finder.findRequiredView(source, R.id.ly_bottom, "field 'lyBottom'");
    target.lyBottom = finder.castView(view, R.id.ly_bottom, "field 'lyBottom'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mySwipeRefreshLayout'");
    target.mySwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'mySwipeRefreshLayout'");
  }

  /**
   * Clears the same eleven fields that bind assigned; the target must not use them again until
   * bind is called once more.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.myListview = null;
    target.checkbox = null;
    target.tvSelectOrNot = null;
    target.tvDelete = null;
    target.tvRead = null;
    target.noNews = null;
    target.lyBottom = null;
    target.mySwipeRefreshLayout = null;
  }
}
