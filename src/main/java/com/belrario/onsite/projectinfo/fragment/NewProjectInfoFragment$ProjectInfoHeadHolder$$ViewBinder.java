/*
 * Fills the header holder's twenty view fields from an inflated header layout, finding each view
 * by its id and casting it to the field's declared type, and nulls every field again on unbind.
 * bind must run on the header view before any field is read; the holder's constructor triggers it
 * through ButterKnife.bind, so a freshly built holder is ready to use. The fields span the project
 * detail texts, the settings texts in two columns, the contacts label, the edit and set-up
 * buttons, the listing status text, and the settings block with its empty-state prompt.
 */
package com.belrario.onsite.projectinfo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.ui.library.widget.FButton;
import com.belrario.onsite.R;

public class NewProjectInfoFragment$ProjectInfoHeadHolder$$ViewBinder<T extends NewProjectInfoFragment.ProjectInfoHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is scratch space reused for every lookup; only the cast result is kept, in the target's
    // field.
    View view;
    // Every lookup is required: a missing id throws with the quoted field name in the message, so
    // the header layout must define all twenty ids or binding fails on the first absent one.
    view = finder.findRequiredView(source, R.id.tv_building_item1, "field 'tvBuildingItem1'");
    target.tvBuildingItem1 = finder.castView(view, R.id.tv_building_item1, "field 'tvBuildingItem1'");
    view = finder.findRequiredView(source, R.id.tv_building_item2, "field 'tvBuildingItem2'");
    target.tvBuildingItem2 = finder.castView(view, R.id.tv_building_item2, "field 'tvBuildingItem2'");
    view = finder.findRequiredView(source, R.id.tv_building_item3, "field 'tvBuildingItem3'");
    target.tvBuildingItem3 = finder.castView(view, R.id.tv_building_item3, "field 'tvBuildingItem3'");
    view = finder.findRequiredView(source, R.id.tv_building_item4, "field 'tvBuildingItem4'");
    target.tvBuildingItem4 = finder.castView(view, R.id.tv_building_item4, "field 'tvBuildingItem4'");
    view = finder.findRequiredView(source, R.id.tv_building_item5, "field 'tvBuildingItem5'");
    target.tvBuildingItem5 = finder.castView(view, R.id.tv_building_item5, "field 'tvBuildingItem5'");
    view = finder.findRequiredView(source, R.id.tv_building_item6, "field 'tvBuildingItem6'");
    target.tvBuildingItem6 = finder.castView(view, R.id.tv_building_item6, "field 'tvBuildingItem6'");
    // castView checks the found view against the field's type, so each tv_config view must be a
    // TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.tv_config_left1, "field 'tvConfigLeft1'");
    target.tvConfigLeft1 = finder.castView(view, R.id.tv_config_left1, "field 'tvConfigLeft1'");
    view = finder.findRequiredView(source, R.id.tv_config_left2, "field 'tvConfigLeft2'");
    target.tvConfigLeft2 = finder.castView(view, R.id.tv_config_left2, "field 'tvConfigLeft2'");
    view = finder.findRequiredView(source, R.id.tv_config_left3, "field 'tvConfigLeft3'");
    target.tvConfigLeft3 = finder.castView(view, R.id.tv_config_left3, "field 'tvConfigLeft3'");
    view = finder.findRequiredView(source, R.id.tv_config_left4, "field 'tvConfigLeft4'");
    target.tvConfigLeft4 = finder.castView(view, R.id.tv_config_left4, "field 'tvConfigLeft4'");
    view = finder.findRequiredView(source, R.id.tv_config_right1, "field 'tvConfigRight1'");
    target.tvConfigRight1 = finder.castView(view, R.id.tv_config_right1, "field 'tvConfigRight1'");
    view = finder.findRequiredView(source, R.id.tv_config_right2, "field 'tvConfigRight2'");
    target.tvConfigRight2 = finder.castView(view, R.id.tv_config_right2, "field 'tvConfigRight2'");
    view = finder.findRequiredView(source, R.id.tv_config_right3, "field 'tvConfigRight3'");
    target.tvConfigRight3 = finder.castView(view, R.id.tv_config_right3, "field 'tvConfigRight3'");
    view = finder.findRequiredView(source, R.id.tv_config_right4, "field 'tvConfigRight4'");
    target.tvConfigRight4 = finder.castView(view, R.id.tv_config_right4, "field 'tvConfigRight4'");
    view = finder.findRequiredView(source, R.id.tv_linkman, "field 'tvLinkman'");
    target.tvLinkman = finder.castView(view, R.id.tv_linkman, "field 'tvLinkman'");
    // btnEdit is declared as a TextView in the holder, so any TextView subclass placed under
    // btn_edit passes the cast.
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.tv_shelves, "field 'tvShelves'");
    target.tvShelves = finder.castView(view, R.id.tv_shelves, "field 'tvShelves'");
    // The fragment shows these two views as opposites: the settings block when settings data
    // exists, the prompt when it does not.
    view = finder.findRequiredView(source, R.id.baobeicanshuLayout, "field 'baobeicanshuLayout'");
    target.baobeicanshuLayout = finder.castView(view, R.id.baobeicanshuLayout, "field 'baobeicanshuLayout'");
    view = finder.findRequiredView(source, R.id.rl_report_parameter_prompt, "field 'rlReportParameterPrompt'");
    target.rlReportParameterPrompt = finder.castView(view, R.id.rl_report_parameter_prompt, "field 'rlReportParameterPrompt'");
    // The view under bt_set_up must be an FButton or a subclass of it, otherwise the cast throws.
    view = finder.findRequiredView(source, R.id.bt_set_up, "field 'btSetUp'");
    target.btSetUp = finder.castView(view, R.id.bt_set_up, "field 'btSetUp'");
  }

  /**
   * After unbind every field is null, so the holder has to be bound again before its views are
   * touched.
   */
  @Override
  public void unbind(T target) {
    target.tvBuildingItem1 = null;
    target.tvBuildingItem2 = null;
    target.tvBuildingItem3 = null;
    target.tvBuildingItem4 = null;
    target.tvBuildingItem5 = null;
    target.tvBuildingItem6 = null;
    target.tvConfigLeft1 = null;
    target.tvConfigLeft2 = null;
    target.tvConfigLeft3 = null;
    target.tvConfigLeft4 = null;
    target.tvConfigRight1 = null;
    target.tvConfigRight2 = null;
    target.tvConfigRight3 = null;
    target.tvConfigRight4 = null;
    target.tvLinkman = null;
    target.btnEdit = null;
    target.tvShelves = null;
    target.baobeicanshuLayout = null;
    target.rlReportParameterPrompt = null;
    target.btSetUp = null;
  }
}
