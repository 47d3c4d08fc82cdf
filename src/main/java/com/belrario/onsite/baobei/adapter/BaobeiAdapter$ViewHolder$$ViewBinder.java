/*
 * Looks up the seven views of one list row inside a row view and stores them in the matching
 * fields of a BaobeiAdapter.ViewHolder, then clears those fields again on unbind. Each lookup uses
 * the finder's required-view call, so a missing id makes bind fail with the quoted field name in
 * its message. castView checks each found view against the field's declared type.
 */
package com.belrario.onsite.baobei.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;
import com.belrario.onsite.widget.ListViewForScrollView;

/**
 * ButterKnife Inner Class
 *
 */
public class BaobeiAdapter$ViewHolder$$ViewBinder<T extends BaobeiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        final View view = (View) finder.findRequiredView(source, R.id.lv_center4_record, "field 'lvCenter4Record'");
        target.lvCenter4Record = (ListViewForScrollView) finder.castView(view, R.id.lv_center4_record, "field 'lvCenter4Record'");
        final View view2 = (View) finder.findRequiredView(source, R.id.tv_invalid, "field 'tvInvalid'");
        target.tvInvalid = (TextView) finder.castView(view2, R.id.tv_invalid, "field 'tvInvalid'");
        final View view3 = (View) finder.findRequiredView(source, R.id.tv_valid, "field 'tvValid'");
        target.tvValid = (TextView) finder.castView(view3, R.id.tv_valid, "field 'tvValid'");
        final View view4 = (View) finder.findRequiredView(source, R.id.ly_btn, "field 'lyBtn'");
        target.lyBtn = (RelativeLayout) finder.castView(view4, R.id.ly_btn, "field 'lyBtn'");
        // vDivide and line are plain View fields, so the found view is assigned directly with no
        // cast check.
        final View view5 = (View) finder.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
        target.vDivide = view5;
        final View view6 = (View) finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
        target.itemLayout = (LinearLayout) finder.castView(view6, R.id.item_layout, "field 'itemLayout'");
        final View view7 = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view7;
    }

    /**
     * Sets every field that bind filled back to null so the holder stops holding the row's views.
     */
    @Override public void unbind(T target) {
        target.lvCenter4Record = null;
        target.tvInvalid = null;
        target.tvValid = null;
        target.lyBtn = null;
        target.vDivide = null;
        target.itemLayout = null;
        target.line = null;
    }
}
