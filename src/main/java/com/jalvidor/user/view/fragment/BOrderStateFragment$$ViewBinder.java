/*
 * Connects BOrderStateFragment's refresh layout and list fields to their views in the given source
 * through ButterKnife, and sets both fields back to null on unbind.
 */
package com.jalvidor.user.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.jalvidor.user.R;

public class BOrderStateFragment$$ViewBinder<T extends BOrderStateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, and
    // castView fails if the view is not the field's type.
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_recyclerview, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
