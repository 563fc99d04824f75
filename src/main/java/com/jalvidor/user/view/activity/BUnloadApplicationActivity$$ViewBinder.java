/*
 * Binds the activity's recycler view from its layout, and sets the field back to null on unbind so
 * the activity stops holding the view.
 */
package com.jalvidor.user.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvidor.user.R;

public class BUnloadApplicationActivity$$ViewBinder<T extends BUnloadApplicationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the layout has no
    // rv_recyclerview, so that id must stay in the activity's layout.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_recyclerview, "field 'recyclerView'"), R.id.rv_recyclerview, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
