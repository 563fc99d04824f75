/*
 * Wires GConsumerDetailActivity's annotated fields and click handler to its layout. bind looks up
 * each view by id in source, casts it to the field's type and stores it, then attaches debounced
 * click listeners for five ids, all forwarding to the single onViewClicked method. unbind later
 * nulls the stored fields so the activity stops holding the views. bind must run before any field
 * is read, and findRequiredView fails with the quoted field description if an id is absent from
 * the layout.
 */
package com.jalvidor.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvidor.user.R;

public class GConsumerDetailActivity$$ViewBinder<T extends GConsumerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView checks the found view against the field's declared type, so a layout change that
    // swaps a widget type fails here, with the same description text in the error.
    target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.flHead = finder.castView(finder.findRequiredView(source, R.id.fl_head, "field 'flHead'"), R.id.fl_head, "field 'flHead'");
    target.tvCarApproveStatus = finder.castView(finder.findRequiredView(source, R.id.tv_car_approve_status, "field 'tvCarApproveStatus'"), R.id.tv_car_approve_status, "field 'tvCarApproveStatus'");
    target.tvConsumerName = finder.castView(finder.findRequiredView(source, R.id.tvConsumerName, "field 'tvConsumerName'"), R.id.tvConsumerName, "field 'tvConsumerName'");
    target.tvConsumerPhone = finder.castView(finder.findRequiredView(source, R.id.tvConsumerPhone, "field 'tvConsumerPhone'"), R.id.tvConsumerPhone, "field 'tvConsumerPhone'");
    target.tvConsumerCompName = finder.castView(finder.findRequiredView(source, R.id.tvConsumerCompName, "field 'tvConsumerCompName'"), R.id.tvConsumerCompName, "field 'tvConsumerCompName'");
    target.tvConsumerAddress = finder.castView(finder.findRequiredView(source, R.id.tvConsumerAddress, "field 'tvConsumerAddress'"), R.id.tvConsumerAddress, "field 'tvConsumerAddress'");
    target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
    // viewLine1 and viewLine2 are plain View fields, so no cast step is needed.
    target.viewLine2 = finder.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    target.tvContactNum = finder.castView(finder.findRequiredView(source, R.id.tvContactNum, "field 'tvContactNum'"), R.id.tvContactNum, "field 'tvContactNum'");
    target.rlRoute = finder.castView(finder.findRequiredView(source, R.id.rlRoute, "field 'rlRoute'"), R.id.rlRoute, "field 'rlRoute'");
    target.viewLine1 = finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.tvRouteFrom = finder.castView(finder.findRequiredView(source, R.id.tvRouteFrom, "field 'tvRouteFrom'"), R.id.tvRouteFrom, "field 'tvRouteFrom'");
    target.tvRouteTo = finder.castView(finder.findRequiredView(source, R.id.tvRouteTo, "field 'tvRouteTo'"), R.id.tvRouteTo, "field 'tvRouteTo'");
    target.rlContact2 = finder.castView(finder.findRequiredView(source, R.id.rlContact2, "field 'rlContact2'"), R.id.rlContact2, "field 'rlContact2'");
    target.detailAssessModel = finder.castView(finder.findRequiredView(source, R.id.dam_assess, "field 'detailAssessModel'"), R.id.dam_assess, "field 'detailAssessModel'");
    target.detailTransactionModel = finder.castView(finder.findRequiredView(source, R.id.dam_transaction, "field 'detailTransactionModel'"), R.id.dam_transaction, "field 'detailTransactionModel'");
    target.scrollview = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    View view;
    // bottom_btn_1 both fills a field and takes a click listener, so one lookup serves both, and
    // the description names both uses so a missing view reports each of them.
    view = finder.findRequiredView(source, R.id.bottom_btn_1, "field 'bottomBtn1' and method 'onViewClicked'");
    target.bottomBtn1 = finder.castView(view, R.id.bottom_btn_1, "field 'bottomBtn1'");
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, so a quick double tap does not run onViewClicked twice, for example opening two
    // call dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // bottom_btn_3 forwards to the same handler as bottom_btn_1; onViewClicked tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.bottom_btn_3, "field 'bottomBtn3' and method 'onViewClicked'");
    target.bottomBtn3 = finder.castView(view, R.id.bottom_btn_3, "field 'bottomBtn3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.llButtons = finder.castView(finder.findRequiredView(source, R.id.ll_buttons, "field 'llButtons'"), R.id.ll_buttons, "field 'llButtons'");
    target.tvProjectName = finder.castView(finder.findRequiredView(source, R.id.tvProjectName, "field 'tvProjectName'"), R.id.tvProjectName, "field 'tvProjectName'");
    target.rlRouteItem = finder.castView(finder.findRequiredView(source, R.id.rlRouteItem, "field 'rlRouteItem'"), R.id.rlRouteItem, "field 'rlRouteItem'");
    // These three views carry only a click handler and no field, so the lookup result stays in the
    // local variable and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_check_all_customer_route, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_all_assess, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_all_business, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field that bind set, in the same order; the click listeners stay attached to the
   * views, so onViewClicked can still be reached through them.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.flHead = null;
    target.tvCarApproveStatus = null;
    target.tvConsumerName = null;
    target.tvConsumerPhone = null;
    target.tvConsumerCompName = null;
    target.tvConsumerAddress = null;
    target.llTop = null;
    target.viewLine2 = null;
    target.tvContactNum = null;
    target.rlRoute = null;
    target.viewLine1 = null;
    target.tvRouteFrom = null;
    target.tvRouteTo = null;
    target.rlContact2 = null;
    target.detailAssessModel = null;
    target.detailTransactionModel = null;
    target.scrollview = null;
    target.bottomBtn1 = null;
    target.bottomBtn3 = null;
    target.llButtons = null;
    target.tvProjectName = null;
    target.rlRouteItem = null;
  }
}
