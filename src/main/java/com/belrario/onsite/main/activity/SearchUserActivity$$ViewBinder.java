/*
 * Binds the views of a SearchUserActivity layout to its fields and wires their click handlers,
 * using ButterKnife's Finder to look up each view by resource id inside source. bind must run
 * after the layout is set, and unbind only clears the fields again.
 */
package com.belrario.onsite.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class SearchUserActivity$$ViewBinder<T extends com.belrario.onsite.main.activity.SearchUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the description string names the field so that a missing id can
    // be reported against it.
    view = (View) finder.findRequiredView(source, R.id.ed_search_common, "field 'edSearch'");
    target.edSearch = (EditText) finder.castView(view, R.id.ed_search_common, "field 'edSearch'");
    view = (View) finder.findRequiredView(source, R.id.tv_right_common, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right_common, "field 'tvRight'");
    // Clicks on tvRight and tvNodata both go to onClick with the clicked view, which tells them
    // apart by id; the debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) finder.castView(view, R.id.lv_listview, "field 'lvListview'");
    view = (View) finder.findRequiredView(source, R.id.iv_close_common, "field 'ivClose' and method 'onClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close_common, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata' and method 'onClick'");
    target.tvNodata = (TextView) finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.edSearch = null;
    target.tvRight = null;
    target.lvListview = null;
    target.ivClose = null;
    target.tvNodata = null;
  }
}
