/*
 * Connects the three views of a HomeFragment layout to its fields: bind finds each id under source
 * and stores it, and unbind sets the same fields back to null.
 */
package com.jalvidor.user.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvidor.user.R;

public class HomeFragment$$ViewBinder<T extends com.jalvidor.user.view.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'rlRefresh'");
    target.rlRefresh = finder.castView(view, R.id.rl_refresh, "field 'rlRefresh'");
    view = finder.findRequiredView(source, R.id.my_location_view, "field 'my_location_view'");
    // The field is a plain View, so it is assigned directly without castView.
    target.my_location_view = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.rlRefresh = null;
    target.my_location_view = null;
  }
}
