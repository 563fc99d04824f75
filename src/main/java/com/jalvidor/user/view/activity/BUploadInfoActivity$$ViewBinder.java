/*
 * Finds the two photo views in the activity's layout and stores them in its fields. unbind sets
 * both back to null so the activity no longer holds them.
 */
package com.jalvidor.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvidor.common.view.widget.PhotoView;
import com.jalvidor.user.R;

public class BUploadInfoActivity$$ViewBinder<T extends BUploadInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Both ids are required. If either is missing, findRequiredView fails with the quoted field
    // name.
    target.protocolView = finder.castView((View) finder.findRequiredView(source, R.id.protocolView, "field 'protocolView'"), R.id.protocolView, "field 'protocolView'");
    target.dispatchBillView = finder.castView((View) finder.findRequiredView(source, R.id.dispatchBillView, "field 'dispatchBillView'"), R.id.dispatchBillView, "field 'dispatchBillView'");
  }

  @Override
  public void unbind(T target) {
    target.protocolView = null;
    target.dispatchBillView = null;
  }
}
