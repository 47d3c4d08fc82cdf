/*
 * Connects a project fragment's layout to its view fields and click handler. bind looks up each
 * view id in source, casts it to the type of the matching field on target, and for some views adds
 * a debounced click listener that forwards to target.onClick. unbind clears the same thirty fields
 * that bind fills, so bind must run before the fields are read and unbind once the views are torn
 * down. Listeners are not removed by unbind; they go away with the views.
 */
package com.belrario.onsite.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

/**
 * ButterKnife finds this binder by the fragment's class name. The type bound T extends
 * ProjectFragment, so a subclass of the fragment can use it and still reach the fields and onClick
 * it inherits.
 */
public class ProjectFragment$$ViewBinder<T extends ProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until its field is
    // set and its listener is attached.
    View view;
    // The description string goes into ButterKnife's error when the id is absent, naming both the
    // field and the method that needed the view.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    // castView returns the view as the declared type of tvTitle. If the layout's view has a
    // different type the cast fails, and the message names this field.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // A DebouncingOnClickListener drops a click that comes right after another accepted click, so
    // a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same target.onClick with the clicked view, so onClick
        // has to tell them apart, for example by p0's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread' and method 'onClick'");
    target.tvUnread = finder.castView(view, R.id.tv_unread, "field 'tvUnread'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSearch gets a field but no listener. Search clicks are taken by the ly_search view bound
    // further down.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.tv_top1, "field 'tvTop1' and method 'onClick'");
    target.tvTop1 = finder.castView(view, R.id.tv_top1, "field 'tvTop1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The numbered unread views get fields only, not click handlers, so a tap on one is not sent
    // to onClick by this binder.
    view = finder.findRequiredView(source, R.id.tv_unread1, "field 'tvUnread1'");
    target.tvUnread1 = finder.castView(view, R.id.tv_unread1, "field 'tvUnread1'");
    view = finder.findRequiredView(source, R.id.tv_top2, "field 'tvTop2' and method 'onClick'");
    target.tvTop2 = finder.castView(view, R.id.tv_top2, "field 'tvTop2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unread2, "field 'tvUnread2'");
    target.tvUnread2 = finder.castView(view, R.id.tv_unread2, "field 'tvUnread2'");
    view = finder.findRequiredView(source, R.id.tv_top3, "field 'tvTop3' and method 'onClick'");
    target.tvTop3 = finder.castView(view, R.id.tv_top3, "field 'tvTop3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unread3, "field 'tvUnread3'");
    target.tvUnread3 = finder.castView(view, R.id.tv_unread3, "field 'tvUnread3'");
    view = finder.findRequiredView(source, R.id.tv_top4, "field 'tvTop4' and method 'onClick'");
    target.tvTop4 = finder.castView(view, R.id.tv_top4, "field 'tvTop4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unread4, "field 'tvUnread4'");
    target.tvUnread4 = finder.castView(view, R.id.tv_unread4, "field 'tvUnread4'");
    view = finder.findRequiredView(source, R.id.tv_top5, "field 'tvTop5' and method 'onClick'");
    target.tvTop5 = finder.castView(view, R.id.tv_top5, "field 'tvTop5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unread5, "field 'tvUnread5'");
    target.tvUnread5 = finder.castView(view, R.id.tv_unread5, "field 'tvUnread5'");
    view = finder.findRequiredView(source, R.id.tv_top6, "field 'tvTop6' and method 'onClick'");
    target.tvTop6 = finder.castView(view, R.id.tv_top6, "field 'tvTop6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unread6, "field 'tvUnread6'");
    target.tvUnread6 = finder.castView(view, R.id.tv_unread6, "field 'tvUnread6'");
    view = finder.findRequiredView(source, R.id.tv_top7, "field 'tvTop7' and method 'onClick'");
    target.tvTop7 = finder.castView(view, R.id.tv_top7, "field 'tvTop7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unread7, "field 'tvUnread7'");
    target.tvUnread7 = finder.castView(view, R.id.tv_unread7, "field 'tvUnread7'");
    view = finder.findRequiredView(source, R.id.tv_top8, "field 'tvTop8' and method 'onClick'");
    target.tvTop8 = finder.castView(view, R.id.tv_top8, "field 'tvTop8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unread8, "field 'tvUnread8'");
    target.tvUnread8 = finder.castView(view, R.id.tv_unread8, "field 'tvUnread8'");
    // The centre and bottom views, numbered from tvCenter2 and tvBottom1, get fields only. Nothing
    // in this binder makes them clickable.
    view = finder.findRequiredView(source, R.id.tv_center2, "field 'tvCenter2'");
    target.tvCenter2 = finder.castView(view, R.id.tv_center2, "field 'tvCenter2'");
    view = finder.findRequiredView(source, R.id.tv_center3, "field 'tvCenter3'");
    target.tvCenter3 = finder.castView(view, R.id.tv_center3, "field 'tvCenter3'");
    view = finder.findRequiredView(source, R.id.tv_center4, "field 'tvCenter4'");
    target.tvCenter4 = finder.castView(view, R.id.tv_center4, "field 'tvCenter4'");
    view = finder.findRequiredView(source, R.id.tv_center5, "field 'tvCenter5'");
    target.tvCenter5 = finder.castView(view, R.id.tv_center5, "field 'tvCenter5'");
    view = finder.findRequiredView(source, R.id.tv_bottom1, "field 'tvBottom1'");
    target.tvBottom1 = finder.castView(view, R.id.tv_bottom1, "field 'tvBottom1'");
    view = finder.findRequiredView(source, R.id.tv_bottom2, "field 'tvBottom2'");
    target.tvBottom2 = finder.castView(view, R.id.tv_bottom2, "field 'tvBottom2'");
    view = finder.findRequiredView(source, R.id.tv_bottom3, "field 'tvBottom3'");
    target.tvBottom3 = finder.castView(view, R.id.tv_bottom3, "field 'tvBottom3'");
    view = finder.findRequiredView(source, R.id.tv_bottom4, "field 'tvBottom4'");
    target.tvBottom4 = finder.castView(view, R.id.tv_bottom4, "field 'tvBottom4'");
    // ly_search_root and ly_search are separate ids. The root is kept as a field, while only the
    // inner view gets a click listener.
    view = finder.findRequiredView(source, R.id.ly_search_root, "field 'lySearchRoot'");
    target.lySearchRoot = finder.castView(view, R.id.ly_search_root, "field 'lySearchRoot'");
    view = finder.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch'");
    target.tvSwitch = finder.castView(view, R.id.tv_switch, "field 'tvSwitch'");
    // ly_search is looked up only for its click listener and is stored in no field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ly_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_swith, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Setting every bound field to null lets the fragment drop its views when they are destroyed,
   * and the fragment object itself can live on. The fields are null again until the next bind.
   */
  @Override
  public void unbind(T target) {
    // The thirty assignments match, one for one, the thirty fields that bind sets. A field added
    // to bind must be added here too, or its view stays referenced.
    target.tvTitle = null;
    target.btnRight = null;
    target.tvUnread = null;
    target.tvSearch = null;
    target.tvTop1 = null;
    target.tvUnread1 = null;
    target.tvTop2 = null;
    target.tvUnread2 = null;
    target.tvTop3 = null;
    target.tvUnread3 = null;
    target.tvTop4 = null;
    target.tvUnread4 = null;
    target.tvTop5 = null;
    target.tvUnread5 = null;
    target.tvTop6 = null;
    target.tvUnread6 = null;
    target.tvTop7 = null;
    target.tvUnread7 = null;
    target.tvTop8 = null;
    target.tvUnread8 = null;
    target.tvCenter2 = null;
    target.tvCenter3 = null;
    target.tvCenter4 = null;
    target.tvCenter5 = null;
    target.tvBottom1 = null;
    target.tvBottom2 = null;
    target.tvBottom3 = null;
    target.tvBottom4 = null;
    target.lySearchRoot = null;
    // tvSwitch is the last field that bind sets. The two listener-only views after it in bind have
    // no fields, so no line follows for them here.
    target.tvSwitch = null;
  }
}
