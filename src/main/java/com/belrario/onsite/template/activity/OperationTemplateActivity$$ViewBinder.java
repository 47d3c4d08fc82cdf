/*
 * Connects the views of OperationTemplateActivity's layout to its fields and its click handler.
 * bind looks up each view by resource id in the given source, casts it to the field's declared
 * type and stores it on the target. Four of those views also get a click listener that forwards to
 * target.onClick, where the activity switches on the view id. unbind only clears what bind stored,
 * so it is meant to follow a bind call.
 */
package com.belrario.onsite.template.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;
import com.belrario.onsite.widget.DragSort.DragSortGridView;

public class OperationTemplateActivity$$ViewBinder<T extends com.belrario.onsite.template.activity.OperationTemplateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find-and-cast pair overwrites it before the
    // next field.
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source. The
    // quoted text names the expected field and method, so the failure message says what was
    // missing.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // castView converts the found view to the field's declared type and uses the description text
    // if that conversion fails.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed through unchanged, so its id picks the back branch in the
          // activity's switch.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gv_option, "field 'gvOption'");
    target.gvOption = finder.castView(view, R.id.gv_option, "field 'gvOption'");
    view = finder.findRequiredView(source, R.id.nodatalayout, "field 'nodatalayout'");
    target.nodatalayout = finder.castView(view, R.id.nodatalayout, "field 'nodatalayout'");
    view = finder.findRequiredView(source, R.id.nodataImage, "field 'nodataImage'");
    target.nodataImage = finder.castView(view, R.id.nodataImage, "field 'nodataImage'");
    view = finder.findRequiredView(source, R.id.nodatatips, "field 'nodatatips'");
    target.nodatatips = finder.castView(view, R.id.nodatatips, "field 'nodatatips'");
    view = finder.findRequiredView(source, R.id.tv_nodata_desc, "field 'tvNodataDesc'");
    target.tvNodataDesc = finder.castView(view, R.id.tv_nodata_desc, "field 'tvNodataDesc'");
    view = finder.findRequiredView(source, R.id.btn_nodata, "field 'btnNodata'");
    target.btnNodata = finder.castView(view, R.id.btn_nodata, "field 'btnNodata'");
    // rl_new_content is bound both as a field and as a click source, in the same way as the back,
    // preview and save buttons.
    view = finder.findRequiredView(source, R.id.rl_new_content, "field 'rlNewContent' and method 'onClick'");
    target.rlNewContent = finder.castView(view, R.id.rl_new_content, "field 'rlNewContent'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_report_template_name, "field 'etReportTemplateName'");
    target.etReportTemplateName = finder.castView(view, R.id.et_report_template_name, "field 'etReportTemplateName'");
    view = finder.findRequiredView(source, R.id.btn_preview_template, "field 'btnPreviewTemplate' and method 'onClick'");
    target.btnPreviewTemplate = finder.castView(view, R.id.btn_preview_template, "field 'btnPreviewTemplate'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save_template, "field 'btnSaveTemplate' and method 'onClick'");
    target.btnSaveTemplate = finder.castView(view, R.id.btn_save_template, "field 'btnSaveTemplate'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.gvOption = null;
    target.nodatalayout = null;
    target.nodataImage = null;
    target.nodatatips = null;
    target.tvNodataDesc = null;
    target.btnNodata = null;
    target.rlNewContent = null;
    target.etReportTemplateName = null;
    target.btnPreviewTemplate = null;
    target.btnSaveTemplate = null;
  }
}
