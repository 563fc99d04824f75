/*
 * Binds the personal-information screen's eleven views into the activity's fields by id for
 * ButterKnife, failing with a message that names the field when a view is missing. The save button
 * and the avatar image also get a debounced click listener that forwards to the activity's single
 * onClick, which tells the two apart by view id. unbind sets every field back to null, so the
 * activity keeps no views after unbinding.
 */
package com.jalvidor.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvidor.user.R;

public class GPersonalInformationActivity$$ViewBinder<T extends GPersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and onClick because this one view feeds both; the listener
    // below has to be attached to this view before the variable is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    // DebouncingOnClickListener ignores a click that arrives too soon after a previous one, so a
    // quick double tap on save is less likely to send the edit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.itv_tel, "field 'itvTel'");
    target.itvTel = finder.castView(view, R.id.itv_tel, "field 'itvTel'");
    view = finder.findRequiredView(source, R.id.itv_truck_len, "field 'itvTruckLen'");
    target.itvTruckLen = finder.castView(view, R.id.itv_truck_len, "field 'itvTruckLen'");
    view = finder.findRequiredView(source, R.id.itv_truck_type, "field 'itvTruckType'");
    target.itvTruckType = finder.castView(view, R.id.itv_truck_type, "field 'itvTruckType'");
    view = finder.findRequiredView(source, R.id.itv_weight, "field 'itvWeight'");
    target.itvWeight = finder.castView(view, R.id.itv_weight, "field 'itvWeight'");
    view = finder.findRequiredView(source, R.id.itv_volume, "field 'itvVolume'");
    target.itvVolume = finder.castView(view, R.id.itv_volume, "field 'itvVolume'");
    view = finder.findRequiredView(source, R.id.itv_car_high, "field 'itvCarHigh'");
    target.itvCarHigh = finder.castView(view, R.id.itv_car_high, "field 'itvCarHigh'");
    view = finder.findRequiredView(source, R.id.itv_car_wide, "field 'itvCarWide'");
    target.itvCarWide = finder.castView(view, R.id.itv_car_wide, "field 'itvCarWide'");
    // The second view that shares onClick; in the activity its id makes the tap open either the
    // image picker or the big-photo popup.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llParent has no click handler; the activity uses it as the anchor view for both of its
    // popups.
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
  }

  @Override
  public void unbind(T target) {
    target.btnSave = null;
    target.ivRight = null;
    target.itvTel = null;
    target.itvTruckLen = null;
    target.itvTruckType = null;
    target.itvWeight = null;
    target.itvVolume = null;
    target.itvCarHigh = null;
    target.itvCarWide = null;
    target.ivHead = null;
    target.llParent = null;
  }
}
