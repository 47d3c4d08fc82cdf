/*
 * Looks up each view ProjectInfoFragment declares in the inflated layout, casts it into the
 * matching field and attaches debounced click handlers to two of them. A missing id or a wrong
 * type makes the lookup fail, with the field named in the message. unbind later sets every field
 * back to null so the fragment no longer holds the view tree.
 */
package com.belrario.onsite.projectinfo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;
import com.belrario.onsite.widget.ListViewForScrollView;

/**
 * The type parameter lets the same binder serve subclasses of ProjectInfoFragment.
 */
public class ProjectInfoFragment$$ViewBinder<T extends ProjectInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the local view, so the click listener below attaches to the same view
    // that was just cast.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // btn_back taps go to click(), which takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // tv_right taps call onClick() with no arguments, unlike NewProjecFragment, whose onClick
    // receives the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // Six building-info text views, filled by refreshUI from the project entity.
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
    // Four left and three right configuration views; refreshUI fills the left ones with durations
    // and the right ones with option descriptions.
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
    // The contact list uses ListViewForScrollView, and tv_nodata takes its place when there are no
    // contacts.
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lvContact'");
    target.lvContact = finder.castView(view, R.id.lv_contact, "field 'lvContact'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
    // mScrollView is the view that refreshUI scrolls back to the top after new data arrives.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
  }

  /**
   * Clears all nineteen fields in bind's order; listeners already set on the views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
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
    target.lvContact = null;
    target.tvNodata = null;
    target.mScrollView = null;
  }
}
