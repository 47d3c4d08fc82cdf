/*
 * Connects UserFragment's annotated view fields to the inflated layout and routes taps back to the
 * fragment. bind looks up each required id in the source through the Finder and casts the view
 * into the matching field. For the seven clickable views it also attaches a debouncing listener
 * that forwards the tapped view to target.onClick, where the id decides the action. unbind sets
 * the same fields back to null, so bind must run before any field is read.
 */
package com.belrario.onsite.user.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

/**
 * Typed to UserFragment or a subclass so that the package-visible fields declared there can be
 * assigned directly.
 */
public class UserFragment$$ViewBinder<T extends com.belrario.onsite.user.fragment.UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after the
    // lookup it belongs to; moving it below the next findRequiredView would attach the listener to
    // a different view.
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent from
    // the layout, so every id listed here must exist in the inflated view; the text only feeds
    // that message.
    view = finder.findRequiredView(source, R.id.imgUser, "field 'imgUser' and method 'onClick'");
    // castView converts to the field's declared type, here CircleImageView, so a view of another
    // class under this id fails here instead of leaving a wrong object in the field.
    target.imgUser = finder.castView(view, R.id.imgUser, "field 'imgUser'");
    // DebouncingOnClickListener keeps one enabled flag shared by all such listeners, so a second
    // tap on this or any other bound view before the main thread re-enables it is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener hands the view to the same onClick, which branches on getId, so a newly
        // bound clickable view also needs a case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.iv_left_icon1, "field 'ivLeftIcon1'");
    target.ivLeftIcon1 = finder.castView(view, R.id.iv_left_icon1, "field 'ivLeftIcon1'");
    view = finder.findRequiredView(source, R.id.tv_building_name, "field 'tvBuildingName'");
    target.tvBuildingName = finder.castView(view, R.id.tv_building_name, "field 'tvBuildingName'");
    view = finder.findRequiredView(source, R.id.iv_right_icon1, "field 'ivRightIcon1'");
    target.ivRightIcon1 = finder.castView(view, R.id.iv_right_icon1, "field 'ivRightIcon1'");
    view = finder.findRequiredView(source, R.id.ly_user_center1, "field 'lyUserCenter1' and method 'onClick'");
    target.lyUserCenter1 = finder.castView(view, R.id.ly_user_center1, "field 'lyUserCenter1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_icon2, "field 'ivLeftIcon2'");
    target.ivLeftIcon2 = finder.castView(view, R.id.iv_left_icon2, "field 'ivLeftIcon2'");
    view = finder.findRequiredView(source, R.id.iv_right_icon2, "field 'ivRightIcon2'");
    target.ivRightIcon2 = finder.castView(view, R.id.iv_right_icon2, "field 'ivRightIcon2'");
    view = finder.findRequiredView(source, R.id.ly_user_center2, "field 'lyUserCenter2' and method 'onClick'");
    target.lyUserCenter2 = finder.castView(view, R.id.ly_user_center2, "field 'lyUserCenter2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_icon3, "field 'ivLeftIcon3'");
    target.ivLeftIcon3 = finder.castView(view, R.id.iv_left_icon3, "field 'ivLeftIcon3'");
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.iv_right_icon3, "field 'ivRightIcon3'");
    target.ivRightIcon3 = finder.castView(view, R.id.iv_right_icon3, "field 'ivRightIcon3'");
    view = finder.findRequiredView(source, R.id.ly_user_center3, "field 'lyUserCenter3' and method 'onClick'");
    target.lyUserCenter3 = finder.castView(view, R.id.ly_user_center3, "field 'lyUserCenter3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_icon4, "field 'ivLeftIcon4'");
    target.ivLeftIcon4 = finder.castView(view, R.id.iv_left_icon4, "field 'ivLeftIcon4'");
    view = finder.findRequiredView(source, R.id.iv_right_icon4, "field 'ivRightIcon4'");
    target.ivRightIcon4 = finder.castView(view, R.id.iv_right_icon4, "field 'ivRightIcon4'");
    view = finder.findRequiredView(source, R.id.ly_user_center4, "field 'lyUserCenter4' and method 'onClick'");
    target.lyUserCenter4 = finder.castView(view, R.id.ly_user_center4, "field 'lyUserCenter4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // btnLogout is declared as a TextView in the fragment, so this cast targets TextView.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_docking, "field 'ivDocking'");
    target.ivDocking = finder.castView(view, R.id.iv_docking, "field 'ivDocking'");
    view = finder.findRequiredView(source, R.id.tv_report_docking_hint, "field 'tvReportDockingHint'");
    target.tvReportDockingHint = finder.castView(view, R.id.tv_report_docking_hint, "field 'tvReportDockingHint'");
    // This row gets a listener like the others, but the fragment can later call setEnabled(false)
    // on it, and a disabled view delivers no clicks.
    view = finder.findRequiredView(source, R.id.rl_report_docking, "field 'rlReportDocking' and method 'onClick'");
    target.rlReportDocking = finder.castView(view, R.id.rl_report_docking, "field 'rlReportDocking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_report_docking_state, "field 'tvReportDockingState'");
    target.tvReportDockingState = finder.castView(view, R.id.tv_report_docking_state, "field 'tvReportDockingState'");
  }

  /**
   * Clears all 22 fields written by bind, in the same order; the click listeners set in bind stay
   * on their views and still hold target.
   */
  @Override public void unbind(T target) {
    target.imgUser = null;
    target.tvName = null;
    target.tvPosition = null;
    target.ivLeftIcon1 = null;
    target.tvBuildingName = null;
    target.ivRightIcon1 = null;
    target.lyUserCenter1 = null;
    target.ivLeftIcon2 = null;
    target.ivRightIcon2 = null;
    target.lyUserCenter2 = null;
    target.ivLeftIcon3 = null;
    target.tvVersionName = null;
    target.ivRightIcon3 = null;
    target.lyUserCenter3 = null;
    target.ivLeftIcon4 = null;
    target.ivRightIcon4 = null;
    target.lyUserCenter4 = null;
    target.btnLogout = null;
    target.ivDocking = null;
    target.tvReportDockingHint = null;
    target.rlReportDocking = null;
    target.tvReportDockingState = null;
  }
}
