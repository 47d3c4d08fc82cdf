/*
 * Binds the eight views of a timeline log row to the holder's fields by id and sets them back to
 * null on unbind. The two line views are stored as plain View with no type check. The dot, the
 * layout and the text views are cast to their declared widget types.
 */
package com.belrario.onsite.checkorder.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public  class OrderRecorderListAdapter$ViewHolder$$ViewBinder<T extends OrderRecorderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        Object resource;

        // No castView here because the field is declared as View, so any view with this id is
        // accepted.
        view = (View) finder.findRequiredView(source, R.id.iv_line_top, "field 'ivLineTop'");
        resource = view;
        target.ivLineTop = (View) resource;

        // castView fails with the field description when the view's class does not match
        // RelativeLayout.
        view = (View) finder.findRequiredView(source, R.id.iv_dot, "field 'ivDot'");
        resource = finder.castView(view, R.id.iv_dot, "field 'ivDot'");
        target.ivDot = (RelativeLayout) resource;

        view = (View) finder.findRequiredView(source, R.id.iv_line_bottom, "field 'ivLineBottom'");
        resource = view;
        target.ivLineBottom = (View) resource;

        view = (View) finder.findRequiredView(source, R.id.ly_dot, "field 'lyDot'");
        resource = finder.castView(view, R.id.ly_dot, "field 'lyDot'");
        target.lyDot = (LinearLayout) resource;

        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        resource = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) resource;

        view = (View) finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
        resource = finder.castView(view, R.id.tv_people, "field 'tvPeople'");
        target.tvPeople = (TextView) resource;

        view = (View) finder.findRequiredView(source, R.id.tv_middle, "field 'tvMiddle'");
        resource = finder.castView(view, R.id.tv_middle, "field 'tvMiddle'");
        target.tvMiddle = (TextView) resource;

        view = (View) finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
        resource = finder.castView(view, R.id.tv_result, "field 'tvResult'");
        target.tvResult = (TextView) resource;
    }

    @Override
    public void unbind(T target) {
        // Every field is set to null, so the holder no longer keeps the row's views.
        target.ivLineTop = null;
        target.ivDot = null;
        target.ivLineBottom = null;
        target.lyDot = null;
        target.tvTime = null;
        target.tvPeople = null;
        target.tvMiddle = null;
        target.tvResult = null;
    }

}
