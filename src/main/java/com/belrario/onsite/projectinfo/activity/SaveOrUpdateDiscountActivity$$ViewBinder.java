/*
 * Binds the discount-scheme edit screen's views and click handlers into a
 * SaveOrUpdateDiscountActivity. bind resolves each layout id against source, casts the view to the
 * field's declared type and stores it in the matching package-visible field of target. It wires
 * six of those views so that clicks reach target.onClick. unbind later sets the same 30 fields
 * back to null. The activity depends on bind running before it touches any of these fields, and on
 * unbind running when it is destroyed.
 */
package com.belrario.onsite.projectinfo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class SaveOrUpdateDiscountActivity$$ViewBinder<T extends com.belrario.onsite.projectinfo.activity.SaveOrUpdateDiscountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses finder on source, so the layout must already be inflated when this runs. The
   * activity ensures this by calling setContentView before ButterKnife.bind. Any id that cannot be
   * found makes findRequiredView fail with the quoted description, so bind never leaves a field
   * silently unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every id. The listener below must therefore be attached before
    // view is reassigned on the next lookup.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener from ButterKnife collapses rapid repeated clicks. Each accepted
    // click is passed to the single onClick method, which tells the rows apart by view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener are only read or written by the activity's own code, for
    // example the title text set in initView.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_right is the save button. Its click runs the validation and then either the save request
    // or the update request in onClick.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The property-type and discount-type rows open picker screens. Their results come back
    // through onActivityResult with request codes 661 and 662.
    view = finder.findRequiredView(source, R.id.rl_property_type, "field 'rlPropertyType' and method 'onClick'");
    target.rlPropertyType = finder.castView(view, R.id.rl_property_type, "field 'rlPropertyType'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_discount_type, "field 'rlDiscountType' and method 'onClick'");
    target.rlDiscountType = finder.castView(view, R.id.rl_discount_type, "field 'rlDiscountType'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_property_type, "field 'tvPropertyType'");
    target.tvPropertyType = finder.castView(view, R.id.tv_property_type, "field 'tvPropertyType'");
    view = finder.findRequiredView(source, R.id.tv_discount_type, "field 'tvDiscountType'");
    target.tvDiscountType = finder.castView(view, R.id.tv_discount_type, "field 'tvDiscountType'");
    // scFxSetting and rgTerm get their change listeners in the activity's initListener, not here.
    // Those listeners can only be attached after this method has filled the fields.
    view = finder.findRequiredView(source, R.id.sc_fx_setting, "field 'scFxSetting'");
    target.scFxSetting = finder.castView(view, R.id.sc_fx_setting, "field 'scFxSetting'");
    view = finder.findRequiredView(source, R.id.rl_fx_je, "field 'rlFxJe'");
    target.rlFxJe = finder.castView(view, R.id.rl_fx_je, "field 'rlFxJe'");
    view = finder.findRequiredView(source, R.id.rg_term, "field 'rgTerm'");
    target.rgTerm = finder.castView(view, R.id.rg_term, "field 'rgTerm'");
    // The start-time and end-time rows open date pickers. They are hidden until the "specified
    // time" radio button is checked.
    view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onClick'");
    target.rlStartTime = finder.castView(view, R.id.rl_start_time, "field 'rlStartTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onClick'");
    target.rlEndTime = finder.castView(view, R.id.rl_end_time, "field 'rlEndTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_je, "field 'etJe'");
    target.etJe = finder.castView(view, R.id.et_je, "field 'etJe'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'");
    target.etRemarks = finder.castView(view, R.id.et_remarks, "field 'etRemarks'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    // These five containers each hold the inputs for one discount type. setDiscountContentView and
    // setUiView show at most one of them at a time.
    view = finder.findRequiredView(source, R.id.ll_discount_content_01, "field 'llDiscountContent_01'");
    target.llDiscountContent_01 = finder.castView(view, R.id.ll_discount_content_01, "field 'llDiscountContent_01'");
    view = finder.findRequiredView(source, R.id.ll_discount_content_02, "field 'llDiscountContent_02'");
    target.llDiscountContent_02 = finder.castView(view, R.id.ll_discount_content_02, "field 'llDiscountContent_02'");
    view = finder.findRequiredView(source, R.id.ll_discount_content_03, "field 'llDiscountContent_03'");
    target.llDiscountContent_03 = finder.castView(view, R.id.ll_discount_content_03, "field 'llDiscountContent_03'");
    view = finder.findRequiredView(source, R.id.ll_discount_content_04, "field 'llDiscountContent_04'");
    target.llDiscountContent_04 = finder.castView(view, R.id.ll_discount_content_04, "field 'llDiscountContent_04'");
    view = finder.findRequiredView(source, R.id.ll_discount_content_05, "field 'llDiscountContent_05'");
    target.llDiscountContent_05 = finder.castView(view, R.id.ll_discount_content_05, "field 'llDiscountContent_05'");
    // The eight edit fields are spread over the five containers. Types 1, 3 and 5 use two fields
    // each, and types 2 and 4 use one each, as setDiscountContent reads them.
    view = finder.findRequiredView(source, R.id.ed_content01, "field 'ed_content01'");
    target.ed_content01 = finder.castView(view, R.id.ed_content01, "field 'ed_content01'");
    view = finder.findRequiredView(source, R.id.ed_content02, "field 'ed_content02'");
    target.ed_content02 = finder.castView(view, R.id.ed_content02, "field 'ed_content02'");
    view = finder.findRequiredView(source, R.id.ed_content03, "field 'ed_content03'");
    target.ed_content03 = finder.castView(view, R.id.ed_content03, "field 'ed_content03'");
    view = finder.findRequiredView(source, R.id.ed_content04, "field 'ed_content04'");
    target.ed_content04 = finder.castView(view, R.id.ed_content04, "field 'ed_content04'");
    view = finder.findRequiredView(source, R.id.ed_content05, "field 'ed_content05'");
    target.ed_content05 = finder.castView(view, R.id.ed_content05, "field 'ed_content05'");
    view = finder.findRequiredView(source, R.id.ed_content06, "field 'ed_content06'");
    target.ed_content06 = finder.castView(view, R.id.ed_content06, "field 'ed_content06'");
    view = finder.findRequiredView(source, R.id.ed_content07, "field 'ed_content07'");
    target.ed_content07 = finder.castView(view, R.id.ed_content07, "field 'ed_content07'");
    view = finder.findRequiredView(source, R.id.ed_content08, "field 'ed_content08'");
    target.ed_content08 = finder.castView(view, R.id.ed_content08, "field 'ed_content08'");
    // tvDiscountContentHint is bound only so that setDiscountContentView can hide it once a
    // discount type is picked.
    view = finder.findRequiredView(source, R.id.tv_discount_content_hint, "field 'tvDiscountContentHint'");
    target.tvDiscountContentHint = finder.castView(view, R.id.tv_discount_content_hint, "field 'tvDiscountContentHint'");
  }

  /**
   * The activity calls this from onDestroy. After it runs, every bound field is null, so any late
   * callback that reads one of them would get a null reference.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlPropertyType = null;
    target.rlDiscountType = null;
    target.tvPropertyType = null;
    target.tvDiscountType = null;
    target.scFxSetting = null;
    target.rlFxJe = null;
    target.rgTerm = null;
    target.rlStartTime = null;
    target.rlEndTime = null;
    target.etJe = null;
    target.etRemarks = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llDiscountContent_01 = null;
    target.llDiscountContent_02 = null;
    target.llDiscountContent_03 = null;
    target.llDiscountContent_04 = null;
    target.llDiscountContent_05 = null;
    target.ed_content01 = null;
    target.ed_content02 = null;
    target.ed_content03 = null;
    target.ed_content04 = null;
    target.ed_content05 = null;
    target.ed_content06 = null;
    target.ed_content07 = null;
    target.ed_content08 = null;
    target.tvDiscountContentHint = null;
  }
}
