/*
 * Attaches the activity's onClick to the weight and volume radio buttons through debouncing
 * listeners, which drop a click that arrives right after another. unbind has nothing to clear
 * because no view fields are bound.
 */
package com.jalvidor.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvidor.user.R;

public class CQuotedPriceActivity$$ViewBinder<T extends CQuotedPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the layout. Each listener passes the clicked view on, so onClick can
    // switch on its id.
    view = (View) finder.findRequiredView(source, R.id.rb_isWeigth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_isVolume, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
