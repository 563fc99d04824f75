/*
 * Binds CarRequireActivity's six view fields to their layout ids and routes confirm-button clicks
 * through a debouncing listener to target.onClick. unbind nulls the same six fields.
 */
package com.jalvidor.user.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sinmon.flowtaglayout.FlowTagLayout;
import com.jalvidor.common.view.widget.GEditLayout;
import com.jalvidor.common.view.widget.ItemView;
import com.jalvidor.user.R;

public class CarRequireActivity$$ViewBinder<T extends CarRequireActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the given description in its message, when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.itemCarLong, "field 'itemCarLong'");
    target.itemCarLong = finder.castView(view, R.id.itemCarLong, "field 'itemCarLong'");
    view = finder.findRequiredView(source, R.id.itemCarType, "field 'itemCarType'");
    target.itemCarType = finder.castView(view, R.id.itemCarType, "field 'itemCarType'");
    view = finder.findRequiredView(source, R.id.flowCarType, "field 'flowCarType'");
    target.flowCarType = finder.castView(view, R.id.flowCarType, "field 'flowCarType'");
    view = finder.findRequiredView(source, R.id.flowCarLong, "field 'flowCarLong'");
    target.flowCarLong = finder.castView(view, R.id.flowCarLong, "field 'flowCarLong'");
    // The description names both the field and the click method, since this one view is used for
    // both.
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    // DebouncingOnClickListener collapses rapid repeated taps, so onClick is not run twice for one
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_weight, "field 'edit_weight'");
    target.edit_weight = finder.castView(view, R.id.edit_weight, "field 'edit_weight'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views after unbinding.
    target.itemCarLong = null;
    target.itemCarType = null;
    target.flowCarType = null;
    target.flowCarLong = null;
    target.btnConfirm = null;
    target.edit_weight = null;
  }
}
