/*
 * bind looks up the required view R.id.photoGv from the source, casts it to the field's type and
 * stores it in target.photoGv. unbind sets that field back to null so the target stops holding the
 * view.
 */
package com.jalvidor.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvidor.user.R;

public class BShowPhotoActivity$$ViewBinder<T extends BShowPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.photoGv = finder.castView((View) finder.findRequiredView(source, R.id.photoGv, "field 'photoGv'"), R.id.photoGv, "field 'photoGv'");
  }

  @Override
  public void unbind(T target) {
    target.photoGv = null;
  }
}
