/*
 * Looks up each required view of a SelectTuanGouActivity in its source and stores it in the
 * matching target field. Clicks on btn_back, tv_right and btn_confirm all go to the target's
 * single onClick method through debouncing listeners. bind must run after the layout is inflated,
 * because every lookup is required. unbind clears the same nine fields so the activity stops
 * holding its views.
 */
package com.belrario.onsite.inputorder.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

public class SelectTuanGouActivity$$ViewBinder<T extends SelectTuanGouActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id bound here; the description names both the field and the click method it
    // serves.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener filters rapid repeat clicks, which keeps a double tap on btn_confirm
    // from firing two confirm requests through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_listtitle, "field 'tvListtitle'");
    target.tvListtitle = finder.castView(view, R.id.tv_listtitle, "field 'tvListtitle'");
    // The list view gets no listener here; the activity attaches its own item click handler in
    // initView.
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = finder.castView(view, R.id.lv_listview, "field 'lvListview'");
    view = finder.findRequiredView(source, R.id.tv_money_head, "field 'tvMoneyHead'");
    target.tvMoneyHead = finder.castView(view, R.id.tv_money_head, "field 'tvMoneyHead'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_bottom, "field 'lyBottom'");
    target.lyBottom = finder.castView(view, R.id.ly_bottom, "field 'lyBottom'");
  }

  /**
   * Nulls exactly the fields bind set; the views keep their click listeners, but the activity no
   * longer references them.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvListtitle = null;
    target.lvListview = null;
    target.tvMoneyHead = null;
    target.tvMoney = null;
    target.btnConfirm = null;
    target.lyBottom = null;
  }
}
