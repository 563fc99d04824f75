/*
 * Butter Knife binder that looks up the expandable list view by id on bind and sets it on the
 * activity's field, then clears that field on unbind.
 */
package com.jalvidor.user.view.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.jalvidor.user.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BSpellOrderUploadActivity$$ViewBinder<T extends com.jalvidor.user.view.activity.BSpellOrderUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so the layout must contain
    // it.
    view = finder.findRequiredView(source, R.id.expandablelistview, "field 'expandablelistview'");
    target.expandablelistview = (ExpandableListView) finder.castView(view, R.id.expandablelistview, "field 'expandablelistview'");
  }

  @Override public void unbind(T target) {
    target.expandablelistview = null;
  }
}
