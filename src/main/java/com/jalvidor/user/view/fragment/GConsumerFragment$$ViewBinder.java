/*
 * Connects the three views of a GConsumerFragment layout to its fields: bind finds each id under
 * source and casts it into the matching field, and unbind sets the same three fields back to null.
 */
package com.jalvidor.user.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvidor.user.R;

public class GConsumerFragment$$ViewBinder<T extends com.jalvidor.user.view.fragment.GConsumerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so a layout missing
    // any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.editSearchView, "field 'editSearchView'");
    target.editSearchView = finder.castView(view, R.id.editSearchView, "field 'editSearchView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.editSearchView = null;
  }
}
