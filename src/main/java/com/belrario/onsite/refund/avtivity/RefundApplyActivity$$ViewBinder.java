/*
 * Connects the views of the refund apply layout to fields of RefundApplyActivity and sends their
 * clicks to its onClick. bind looks up each view by id in source through the Finder, casts it to
 * the type of the matching field and stores it on the target. For six of the views it also
 * attaches a listener that forwards the click to target.onClick. unbind sets the same 28 fields
 * back to null, so the activity must not use its views between unbind and the next bind.
 */
package com.belrario.onsite.refund.avtivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;
import com.belrario.onsite.widget.GridViewForScrollView;

/**
 * T is bounded by RefundApplyActivity so the binder can assign the activity's package-private view
 * fields and call its public onClick directly.
 */
public class RefundApplyActivity$$ViewBinder<T extends RefundApplyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView makes binding fail, with the given description naming the field and method,
     * when an id is absent from the layout. castView likewise checks that the view fits the
     * field's declared type, so a layout change that swaps a widget class fails here rather than
     * later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached right after its own
        // lookup and before view is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so a fast double tap on back reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the single onClick, which tells the views apart by
                // their id.
                target.onClick(p0);
            }
        });
        // tv_title is bound only as a field; initView sets its text.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // tv_right is clickable as well; the activity treats it the same as btn_submit.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Most text views from here on only display values that refreshUI sets and get no
        // listener.
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.tv_top_item1, "field 'tvTopItem1'");
        target.tvTopItem1 = finder.castView(view, R.id.tv_top_item1, "field 'tvTopItem1'");
        view = finder.findRequiredView(source, R.id.tv_top_item2, "field 'tvTopItem2'");
        target.tvTopItem2 = finder.castView(view, R.id.tv_top_item2, "field 'tvTopItem2'");
        view = finder.findRequiredView(source, R.id.tv_top_item3, "field 'tvTopItem3'");
        target.tvTopItem3 = finder.castView(view, R.id.tv_top_item3, "field 'tvTopItem3'");
        view = finder.findRequiredView(source, R.id.tv_top_item4, "field 'tvTopItem4'");
        target.tvTopItem4 = finder.castView(view, R.id.tv_top_item4, "field 'tvTopItem4'");
        view = finder.findRequiredView(source, R.id.tv_top_item5, "field 'tvTopItem5'");
        target.tvTopItem5 = finder.castView(view, R.id.tv_top_item5, "field 'tvTopItem5'");
        view = finder.findRequiredView(source, R.id.tv_top_item6, "field 'tvTopItem6'");
        target.tvTopItem6 = finder.castView(view, R.id.tv_top_item6, "field 'tvTopItem6'");
        view = finder.findRequiredView(source, R.id.tv_center1_item1, "field 'tvCenter1Item1'");
        target.tvCenter1Item1 = finder.castView(view, R.id.tv_center1_item1, "field 'tvCenter1Item1'");
        view = finder.findRequiredView(source, R.id.tv_center1_item2, "field 'tvCenter1Item2'");
        target.tvCenter1Item2 = finder.castView(view, R.id.tv_center1_item2, "field 'tvCenter1Item2'");
        // lyCenter2 is bound only as a field and gets no listener.
        view = finder.findRequiredView(source, R.id.ly_center2, "field 'lyCenter2'");
        target.lyCenter2 = finder.castView(view, R.id.ly_center2, "field 'lyCenter2'");
        view = finder.findRequiredView(source, R.id.tv_center2_item2, "field 'tvCenter2Item2'");
        target.tvCenter2Item2 = finder.castView(view, R.id.tv_center2_item2, "field 'tvCenter2Item2'");
        view = finder.findRequiredView(source, R.id.tv_center2_item3, "field 'tvCenter2Item3'");
        target.tvCenter2Item3 = finder.castView(view, R.id.tv_center2_item3, "field 'tvCenter2Item3'");
        // edCenter2Item4, edCenter3Item2 and edCenter3Item4 are EditText fields; the activity
        // reads their text when it validates the form.
        view = finder.findRequiredView(source, R.id.ed_center2_item4, "field 'edCenter2Item4'");
        target.edCenter2Item4 = finder.castView(view, R.id.ed_center2_item4, "field 'edCenter2Item4'");
        view = finder.findRequiredView(source, R.id.tv_center2_item5, "field 'tvCenter2Item5'");
        target.tvCenter2Item5 = finder.castView(view, R.id.tv_center2_item5, "field 'tvCenter2Item5'");
        view = finder.findRequiredView(source, R.id.tv_center2_item6, "field 'tvCenter2Item6'");
        target.tvCenter2Item6 = finder.castView(view, R.id.tv_center2_item6, "field 'tvCenter2Item6'");
        view = finder.findRequiredView(source, R.id.tv_upper_price, "field 'tvUpperPrice'");
        target.tvUpperPrice = finder.castView(view, R.id.tv_upper_price, "field 'tvUpperPrice'");
        view = finder.findRequiredView(source, R.id.ed_center3_item2, "field 'edCenter3Item2'");
        target.edCenter3Item2 = finder.castView(view, R.id.ed_center3_item2, "field 'edCenter3Item2'");
        view = finder.findRequiredView(source, R.id.ed_center3_item4, "field 'edCenter3Item4'");
        target.edCenter3Item4 = finder.castView(view, R.id.ed_center3_item4, "field 'edCenter3Item4'");
        // tv_center3_item5 and tv_center3_item6 open the bank picker and the province/city picker
        // in the activity.
        view = finder.findRequiredView(source, R.id.tv_center3_item5, "field 'tvCenter3Item5' and method 'onClick'");
        target.tvCenter3Item5 = finder.castView(view, R.id.tv_center3_item5, "field 'tvCenter3Item5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_center3_item6, "field 'tvCenter3Item6' and method 'onClick'");
        target.tvCenter3Item6 = finder.castView(view, R.id.tv_center3_item6, "field 'tvCenter3Item6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_center3_item7, "field 'tvCenter3Item7'");
        target.tvCenter3Item7 = finder.castView(view, R.id.tv_center3_item7, "field 'tvCenter3Item7'");
        // The ly_add row is clickable as a whole and starts picture selection.
        view = finder.findRequiredView(source, R.id.ly_add, "field 'lyAdd' and method 'onClick'");
        target.lyAdd = finder.castView(view, R.id.ly_add, "field 'lyAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The grid is cast to GridViewForScrollView, the type the activity declares for gridview.
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        // btn_submit is bound last; its listener runs the same validation and submit path as
        // tv_right.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears all 28 fields that bind set, in the same order; the click listeners stay on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvNumber = null;
        target.tvTag = null;
        target.tvTopItem1 = null;
        target.tvTopItem2 = null;
        target.tvTopItem3 = null;
        target.tvTopItem4 = null;
        target.tvTopItem5 = null;
        target.tvTopItem6 = null;
        target.tvCenter1Item1 = null;
        target.tvCenter1Item2 = null;
        target.lyCenter2 = null;
        target.tvCenter2Item2 = null;
        target.tvCenter2Item3 = null;
        target.edCenter2Item4 = null;
        target.tvCenter2Item5 = null;
        target.tvCenter2Item6 = null;
        target.tvUpperPrice = null;
        target.edCenter3Item2 = null;
        target.edCenter3Item4 = null;
        target.tvCenter3Item5 = null;
        target.tvCenter3Item6 = null;
        target.tvCenter3Item7 = null;
        target.lyAdd = null;
        target.gridview = null;
        target.btnSubmit = null;
    }
}
