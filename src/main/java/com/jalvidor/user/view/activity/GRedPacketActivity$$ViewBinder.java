/*
 * Binds the red-packet screen's close image, open image and name text for ButterKnife, failing
 * with the field name if a view is missing. Both images get a debounced click listener that
 * forwards to the activity's onViewClicked, which tells them apart by view id, and unbind sets all
 * three fields back to null.
 */
package com.jalvidor.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvidor.user.R;

public class GRedPacketActivity$$ViewBinder<T extends GRedPacketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method because this view also receives the click
    // listener attached next.
    view = finder.findRequiredView(source, R.id.ivRedClose, "field 'ivRedClose' and method 'onViewClicked'");
    target.ivRedClose = finder.castView(view, R.id.ivRedClose, "field 'ivRedClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRedOpen, "field 'ivRedOpen' and method 'onViewClicked'");
    target.ivRedOpen = finder.castView(view, R.id.ivRedOpen, "field 'ivRedOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRedPackName, "field 'tvRedPackName'");
    target.tvRedPackName = finder.castView(view, R.id.tvRedPackName, "field 'tvRedPackName'");
  }

  @Override
  public void unbind(T target) {
    target.ivRedClose = null;
    target.ivRedOpen = null;
    target.tvRedPackName = null;
  }
}
