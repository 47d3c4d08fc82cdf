/*
 * Looks up the payment row's label view and its two image buttons by id, stores them in the
 * holder's fields, and sets those fields back to null on unbind.
 */
package com.belrario.onsite.checkorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.onsite.R;

public  class OrderRecorderCzListAdapter$ViewHolder$$ViewBinder<T extends OrderRecorderCzListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        Object resource;

        // findRequiredView fails with the given field description if the row layout has no view
        // with this id. castView then checks that the view matches the field's type.
        view = (View) finder.findRequiredView(source, R.id.typeStr, "field 'tvCenter'");
        resource = finder.castView(view, R.id.typeStr, "field 'tvCenter'");
        target.tvCenter = (TextView) resource;

        view = (View) finder.findRequiredView(source, R.id.print, "field 'print'");
        resource = finder.castView(view, R.id.print, "field 'print'");
        target.print = (ImageView) resource;

        view = (View) finder.findRequiredView(source, R.id.guanlian, "field 'guanlian'");
        resource = finder.castView(view, R.id.guanlian, "field 'guanlian'");
        target.guanlian = (ImageView) resource;
    }

    @Override
    public void unbind(T target) {
        // Setting each field to null means the holder no longer keeps the row's views.
        target.tvCenter = null;
        target.print = null;
        target.guanlian = null;
    }

}
