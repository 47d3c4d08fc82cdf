/*
 * Connects the views of the source-selection layout to the fields of SelectSourceActivity. Clicks
 * on the back button, the "next" text and the source field go to onClick, and check changes on the
 * two sex radio buttons go to sexChanged. Every lookup is required, so a missing id makes
 * ButterKnife throw while binding. The layout therefore has to be set before bind runs. unbind
 * nulls each field that bind assigned.
 */
package com.belrario.onsite.inputorder.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class SelectSourceActivity$$ViewBinder<T extends SelectSourceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // All three clickable views share one debouncing listener type and the same
        // target.onClick. The activity tells them apart by view id.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.ly_top, "field 'lyTop'");
        target.lyTop = finder.castView(view, R.id.ly_top, "field 'lyTop'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
        target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
        // Tapping the source text is what opens the source list, so this view gets a listener even
        // though it is a TextView.
        view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onClick'");
        target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        // The radio buttons need the CompoundButton cast because only that type offers
        // check-change listeners. The listener passes on the button and its new state as they are.
        view = finder.findRequiredView(source, R.id.rb_male, "field 'rbMale' and method 'sexChanged'");
        target.rbMale = finder.castView(view, R.id.rb_male, "field 'rbMale'");
        ((CompoundButton) view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(
                    CompoundButton p0,
                    boolean p1
                ) {
                    // This fires both when a button becomes checked and when it becomes unchecked.
                    // Inside a RadioGroup, choosing one button therefore produces two calls.
                    target.sexChanged(p0, p1);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.rb_female, "field 'rbFemale' and method 'sexChanged'");
        target.rbFemale = finder.castView(view, R.id.rb_female, "field 'rbFemale'");
        ((CompoundButton) view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(
                    CompoundButton p0,
                    boolean p1
                ) {
                    target.sexChanged(p0, p1);
                }
            }
        );
        // The group itself is only stored. Selection changes are handled through the individual
        // buttons above.
        view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
        target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    }

    /**
     * Clears each of the eleven fields that bind assigned, so the activity holds no views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.btnRight = null;
        target.lyTop = null;
        target.tvPhone = null;
        target.edName = null;
        target.tvSource = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.radiogroup = null;
    }
}
