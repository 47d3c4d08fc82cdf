/*
 * Copies views from a bound layout into a LinkmanFragment: bind looks up the views with ids
 * swipe_target and swipeToLoadLayout in source and casts them into mRecyclerView and
 * swipeToLoadLayout. unbind sets both fields back to null so the fragment stops holding them.
 */
package com.belrario.onsite.projectinfo.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belrario.onsite.R;

public class LinkmanFragment$$ViewBinder<T extends LinkmanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.swipeToLoadLayout = null;
    }
}
