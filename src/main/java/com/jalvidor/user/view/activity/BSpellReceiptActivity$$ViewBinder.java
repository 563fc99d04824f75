/*
 * Butter Knife binder that looks up the refresh layout and the recycler view by id and sets them
 * on the activity's fields. On unbind it sets both fields back to null. Each lookup uses
 * findRequiredView, which throws if the layout lacks the id, so the layout must contain both
 * views.
 */
package com.jalvidor.user.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.jalvidor.user.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BSpellReceiptActivity$$ViewBinder<T extends com.jalvidor.user.view.activity.BSpellReceiptActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (ABRefreshLayout) finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_recyclerview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
