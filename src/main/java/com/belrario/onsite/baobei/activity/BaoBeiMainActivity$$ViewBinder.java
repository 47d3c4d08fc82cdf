/*
 * Connects BaoBeiMainActivity's view fields and click handlers to its inflated layout. bind looks
 * up each id in the source through the finder, casts the found view to the field's type and stores
 * it on the target. For ids that carry a handler, it also attaches a debouncing click listener
 * that forwards the tapped view to either click or onClick on the target. unbind later clears the
 * same fields, while the listeners set during bind stay on the views. bind must run after the
 * layout is set, because every id here is required.
 */
package com.belrario.onsite.baobei.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.belrario.onsite.R;

/**
 * Typed on BaoBeiMainActivity or a subclass, so the binder can write the package-visible fields
 * and call click and onClick directly, without reflection.
 */
public class BaoBeiMainActivity$$ViewBinder<T extends com.belrario.onsite.baobei.activity.BaoBeiMainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Binds in layout order, and each step reuses the local view, so a listener must be attached
   * right after its own lookup and before view is reassigned. source is the object the finder
   * searches for the ids.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout. A
    // layout change that drops any of these ids therefore breaks binding at once rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    // castView casts to the type of the btnBack field, ImageButton; a layout element of another
    // type fails here, and the error names the field.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener drops extra taps that arrive before the first one has been
    // dispatched, so a rapid double tap runs the target's handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Forwards the tapped view so click can branch on its id; the back button and most
          // drawer rows share this one handler.
          target.click(p0);
        }
      });
    // Display-only views such as the title get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.iv_search_common, "field 'ivSearchCommon'");
    target.ivSearchCommon = finder.castView(view, R.id.iv_search_common, "field 'ivSearchCommon'");
    view = finder.findRequiredView(source, R.id.ed_search_common, "field 'edSearchCommon'");
    target.edSearchCommon = finder.castView(view, R.id.ed_search_common, "field 'edSearchCommon'");
    // The close and cancel controls of the search bar route to onClick instead of click, matching
    // the two handler methods on the activity.
    view = finder.findRequiredView(source, R.id.iv_close_common, "field 'ivCloseCommon' and method 'onClick'");
    target.ivCloseCommon = finder.castView(view, R.id.iv_close_common, "field 'ivCloseCommon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right_common, "field 'tvRightCommon' and method 'onClick'");
    target.tvRightCommon = finder.castView(view, R.id.tv_right_common, "field 'tvRightCommon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_search_top, "field 'lySearchTop'");
    target.lySearchTop = finder.castView(view, R.id.ly_search_top, "field 'lySearchTop'");
    // The collapsed search label is clickable as a whole frame, and a tap there opens the edit bar
    // through click.
    view = finder.findRequiredView(source, R.id.ly_search, "field 'lySearch' and method 'click'");
    target.lySearch = finder.castView(view, R.id.ly_search, "field 'lySearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The drawer itself is only stored; its open and close events are observed by a listener the
    // activity registers later.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.ll_paiche, "field 'llPaiche' and method 'click'");
    target.llPaiche = finder.castView(view, R.id.ll_paiche, "field 'llPaiche'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'click'");
    target.llOther = finder.castView(view, R.id.ll_other, "field 'llOther'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_send_later, "field 'llSendLater' and method 'click'");
    target.llSendLater = finder.castView(view, R.id.ll_send_later, "field 'llSendLater'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_confirmed_later, "field 'llConfirmedLater' and method 'click'");
    target.llConfirmedLater = finder.castView(view, R.id.ll_confirmed_later, "field 'llConfirmedLater'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_confirmed_already, "field 'llConfirmedAlready' and method 'click'");
    target.llConfirmedAlready = finder.castView(view, R.id.ll_confirmed_already, "field 'llConfirmedAlready'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // Tick images are stored so the activity can show or hide them; they take no taps themselves.
    view = finder.findRequiredView(source, R.id.iv_paiche_tick, "field 'ivPaicheTick'");
    target.ivPaicheTick = finder.castView(view, R.id.iv_paiche_tick, "field 'ivPaicheTick'");
    view = finder.findRequiredView(source, R.id.iv_other_tick, "field 'ivOtherTick'");
    target.ivOtherTick = finder.castView(view, R.id.iv_other_tick, "field 'ivOtherTick'");
    view = finder.findRequiredView(source, R.id.iv_send_later_tick, "field 'ivSendLaterTick'");
    target.ivSendLaterTick = finder.castView(view, R.id.iv_send_later_tick, "field 'ivSendLaterTick'");
    view = finder.findRequiredView(source, R.id.iv_confirmed_tick, "field 'ivConfirmedTick'");
    target.ivConfirmedTick = finder.castView(view, R.id.iv_confirmed_tick, "field 'ivConfirmedTick'");
    view = finder.findRequiredView(source, R.id.iv_confirmed_already, "field 'ivConfirmedAlready'");
    target.ivConfirmedAlready = finder.castView(view, R.id.iv_confirmed_already, "field 'ivConfirmedAlready'");
    view = finder.findRequiredView(source, R.id.ll_pc_foot, "field 'llPcFoot'");
    target.llPcFoot = finder.castView(view, R.id.ll_pc_foot, "field 'llPcFoot'");
    // The two source rows ll_66 and ll_lyj also go to click, where each one selects its own row
    // and clears the other.
    view = finder.findRequiredView(source, R.id.ll_66, "field 'll66' and method 'click'");
    target.ll66 = finder.castView(view, R.id.ll_66, "field 'll66'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_66_tick, "field 'iv_66_tick'");
    target.iv_66_tick = finder.castView(view, R.id.iv_66_tick, "field 'iv_66_tick'");
    view = finder.findRequiredView(source, R.id.ll_lyj, "field 'll_lyj' and method 'click'");
    target.ll_lyj = finder.castView(view, R.id.ll_lyj, "field 'll_lyj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_lyj_tick, "field 'iv_lyj_tick'");
    target.iv_lyj_tick = finder.castView(view, R.id.iv_lyj_tick, "field 'iv_lyj_tick'");
    // Reset, confirm and the background view are bound only to a method, so no field is written
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_reset, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_determine, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // v_bg routes to onClick, where it is handled exactly like the cancel text of the search bar.
    view = finder.findRequiredView(source, R.id.v_bg, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each of the 29 bound fields back to null so the target no longer holds the views; click
   * listeners installed by bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.tabLayout = null;
    target.view_pager = null;
    target.ivSearchCommon = null;
    target.edSearchCommon = null;
    target.ivCloseCommon = null;
    target.tvRightCommon = null;
    target.lySearchTop = null;
    target.lySearch = null;
    target.ivClose = null;
    target.tvRight = null;
    target.drawerLayout = null;
    target.llPaiche = null;
    target.llOther = null;
    target.llSendLater = null;
    target.llConfirmedLater = null;
    target.llConfirmedAlready = null;
    target.ivPaicheTick = null;
    target.ivOtherTick = null;
    target.ivSendLaterTick = null;
    target.ivConfirmedTick = null;
    target.ivConfirmedAlready = null;
    target.llPcFoot = null;
    target.ll66 = null;
    target.iv_66_tick = null;
    target.ll_lyj = null;
    target.iv_lyj_tick = null;
  }
}
