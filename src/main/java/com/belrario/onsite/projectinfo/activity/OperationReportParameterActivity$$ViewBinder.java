/*
 * Wires the activity's view fields and click handling to its inflated layout. bind looks up each
 * view by resource ID, casts it into the matching field of the target, and adds a debouncing click
 * listener to the back, save and parameter-description buttons. Each of those listeners forwards
 * to the target's single onClick. unbind clears the same twelve fields so the target stops holding
 * views. bind must run after the target's content view is set, and unbind is its counterpart at
 * teardown.
 */
package com.belrario.onsite.projectinfo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class OperationReportParameterActivity$$ViewBinder<T extends com.belrario.onsite.projectinfo.activity.OperationReportParameterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the ID is
    // absent from source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // castView converts the view to the field's declared type; the ID and description only feed
    // its error message if the type does not fit.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops clicks that arrive in rapid succession, so doClick runs
        // once per burst and hands the view to onClick, which dispatches on its ID.
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Plain display and input views only get a field assignment, with no listener attached here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sv_distribution_mode_tab, "field 'svDistributionModeTab'");
    target.svDistributionModeTab = finder.castView(view, R.id.sv_distribution_mode_tab, "field 'svDistributionModeTab'");
    view = finder.findRequiredView(source, R.id.sv_report_way_tab, "field 'svReportWayTab'");
    target.svReportWayTab = finder.castView(view, R.id.sv_report_way_tab, "field 'svReportWayTab'");
    view = finder.findRequiredView(source, R.id.sv_report_confirm_way_tab, "field 'svReportConfirmWayTab'");
    target.svReportConfirmWayTab = finder.castView(view, R.id.sv_report_confirm_way_tab, "field 'svReportConfirmWayTab'");
    view = finder.findRequiredView(source, R.id.sc_sms_verification, "field 'scSmsVerification'");
    target.scSmsVerification = finder.castView(view, R.id.sc_sms_verification, "field 'scSmsVerification'");
    view = finder.findRequiredView(source, R.id.et_advance_report_time_way, "field 'etAdvanceReportTimeWay'");
    target.etAdvanceReportTimeWay = finder.castView(view, R.id.et_advance_report_time_way, "field 'etAdvanceReportTimeWay'");
    view = finder.findRequiredView(source, R.id.et_customer_protection_period, "field 'etCustomerProtectionPeriod'");
    target.etCustomerProtectionPeriod = finder.castView(view, R.id.et_customer_protection_period, "field 'etCustomerProtectionPeriod'");
    view = finder.findRequiredView(source, R.id.et_deal_protection_period, "field 'etDealProtectionPeriod'");
    target.etDealProtectionPeriod = finder.castView(view, R.id.et_deal_protection_period, "field 'etDealProtectionPeriod'");
    view = finder.findRequiredView(source, R.id.tv_report_protection_period, "field 'tvReportProtectionPeriod'");
    target.tvReportProtectionPeriod = finder.castView(view, R.id.tv_report_protection_period, "field 'tvReportProtectionPeriod'");
    // Save shares the same onClick entry point as back; the view ID passed along is what tells
    // them apart.
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_parameter_description, "field 'btnParameterDescription' and method 'onClick'");
    target.btnParameterDescription = finder.castView(view, R.id.btn_parameter_description, "field 'btnParameterDescription'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views themselves.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.svDistributionModeTab = null;
    target.svReportWayTab = null;
    target.svReportConfirmWayTab = null;
    target.scSmsVerification = null;
    target.etAdvanceReportTimeWay = null;
    target.etCustomerProtectionPeriod = null;
    target.etDealProtectionPeriod = null;
    target.tvReportProtectionPeriod = null;
    target.btSave = null;
    target.btnParameterDescription = null;
  }
}
