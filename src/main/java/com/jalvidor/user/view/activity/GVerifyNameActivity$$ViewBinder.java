/*
 * Wires GVerifyNameActivity's view fields to its layout. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. For the submit button, tvCall
 * and tvVerify it also attaches a listener that forwards clicks to target.onClick. unbind sets the
 * same ten fields back to null, so the activity drops its view references.
 */
package com.jalvidor.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvidor.common.view.widget.ApproveStatusView;
import com.jalvidor.common.view.widget.GEditLayout;
import com.jalvidor.common.view.widget.PhotoView;
import com.jalvidor.user.R;

public class GVerifyNameActivity$$ViewBinder<T extends GVerifyNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names this description when the id is absent, so a
    // layout missing any of these ids stops binding. The found view is kept in view so the
    // listener can be attached after the cast.
    view = finder.findRequiredView(source, R.id.btnVerifySubmit, "field 'btnVerifySubmit' and method 'onClick'");
    target.btnVerifySubmit = finder.castView(view, R.id.btnVerifySubmit, "field 'btnVerifySubmit'");
    // DebouncingOnClickListener drops a repeat click that comes before the previous click's frame
    // has passed. A quick double tap therefore reaches the activity's onClick once, and onClick
    // then dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click method are found and cast in a single expression, because they need no
    // listener.
    target.llStartBootomLayout = finder.castView(finder.findRequiredView(source, R.id.ll_start_bootom_layout, "field 'llStartBootomLayout'"), R.id.ll_start_bootom_layout, "field 'llStartBootomLayout'");
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.itemVerifyName = finder.castView(finder.findRequiredView(source, R.id.itemVerifyName, "field 'itemVerifyName'"), R.id.itemVerifyName, "field 'itemVerifyName'");
    target.itemVerifyCarNum = finder.castView(finder.findRequiredView(source, R.id.itemVerifyCarNum, "field 'itemVerifyCarNum'"), R.id.itemVerifyCarNum, "field 'itemVerifyCarNum'");
    target.photoVerifyIdcardPositve = finder.castView(finder.findRequiredView(source, R.id.photo_verify_idcard_positve, "field 'photoVerifyIdcardPositve'"), R.id.photo_verify_idcard_positve, "field 'photoVerifyIdcardPositve'");
    target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"), R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tvCall, "field 'tvCall' and method 'onClick'");
    target.tvCall = finder.castView(view, R.id.tvCall, "field 'tvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvVerify, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = finder.castView(view, R.id.tvVerify, "field 'tvVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.statusView = finder.castView(finder.findRequiredView(source, R.id.statusView, "field 'statusView'"), R.id.statusView, "field 'statusView'");
  }

  /**
   * Clears exactly the fields that bind set. The listeners are not removed, so they stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.btnVerifySubmit = null;
    target.llStartBootomLayout = null;
    target.llBottom = null;
    target.itemVerifyName = null;
    target.itemVerifyCarNum = null;
    target.photoVerifyIdcardPositve = null;
    target.tvTip = null;
    target.tvCall = null;
    target.tvVerify = null;
    target.statusView = null;
  }
}
