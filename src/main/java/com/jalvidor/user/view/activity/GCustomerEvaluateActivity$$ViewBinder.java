/*
 * Binds the four views of the evaluation screen to the GCustomerEvaluateActivity fields through
 * ButterKnife's ViewBinder contract. bind looks up each view by resource id in source and casts it
 * to the field's type. unbind clears the same four fields. Every lookup is required, so a layout
 * missing one of these ids fails at bind time, with the quoted field name in the error.
 */
package com.jalvidor.user.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.example.sinmon.flowtaglayout.FlowTagLayout;
import com.jalvidor.common.view.widget.MyRatingBar;
import com.jalvidor.user.R;

public class GCustomerEvaluateActivity$$ViewBinder<T extends GCustomerEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rb_ratingbar, "field 'rbRatingbar'");
    target.rbRatingbar = finder.castView(view, R.id.rb_ratingbar, "field 'rbRatingbar'");
    view = finder.findRequiredView(source, R.id.ftl_evaluate, "field 'ftlEvaluate'");
    target.ftlEvaluate = finder.castView(view, R.id.ftl_evaluate, "field 'ftlEvaluate'");
  }

  /**
   * Nulling the fields lets the activity's views be released after unbind. The fields cleared here
   * must match the ones set in bind.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.rbRatingbar = null;
    target.ftlEvaluate = null;
  }
}
