/*
 * Connects the barcode screen's layout views to the matching fields of LeftBarCodeActivity and
 * sends clicks on the back button and on the right-hand title text to the activity's onClick.
 * unbind clears every field that bind set. bind needs the layout to be set on the source already,
 * because each view is looked up as required, and ButterKnife throws when a required id is
 * missing. The quoted string names the field and method, and it only appears in that error
 * message.
 */
package com.belrario.onsite.inputorder.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public class LeftBarCodeActivity$$ViewBinder<T extends LeftBarCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is both stored in a field and given a click listener. The looked-up view
        // is reused for the listener, so the cast only affects the field's type.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been handled. Both listeners call the same onClick, which tells the buttons apart by
        // view id.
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
        // btnRight and the fields after it are only stored. No listener is attached to them here.
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.ly_top, "field 'lyTop'");
        target.lyTop = finder.castView(view, R.id.ly_top, "field 'lyTop'");
        view = finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread'");
        target.tvUnread = finder.castView(view, R.id.tv_unread, "field 'tvUnread'");
        view = finder.findRequiredView(source, R.id.lable, "field 'lable'");
        target.lable = finder.castView(view, R.id.lable, "field 'lable'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
    }

    /**
     * Nulls each field in the same order that bind set them, so the activity keeps no view
     * references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.btnRight = null;
        target.lyTop = null;
        target.tvUnread = null;
        target.lable = null;
        target.image = null;
    }
}
