/*
 * Connects PropertyTypeActivity to its layout. bind looks up the back button, title and list views
 * by id, stores them in the activity's fields, and sends back-button clicks to the activity's
 * onClick. unbind clears those same three fields. Every lookup is a required one, so bind needs
 * the content view already set, or it fails with the given field description.
 */
package com.belrario.onsite.projectinfo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class PropertyTypeActivity$$ViewBinder<T extends com.belrario.onsite.projectinfo.activity.PropertyTypeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // The debouncing listener ignores taps that arrive in quick succession, so a burst of taps
        // on the back button does not call onClick once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.tvTitle = null;
        target.mRecyclerView = null;
    }
}
