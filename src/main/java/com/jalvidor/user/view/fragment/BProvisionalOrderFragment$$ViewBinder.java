/*
 * Binds BProvisionalOrderFragment's pager and tab layout through ButterKnife, and sets both fields
 * back to null on unbind, so neither can be used after unbinding.
 */
package com.jalvidor.user.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvidor.user.R;

public class BProvisionalOrderFragment$$ViewBinder<T extends BProvisionalOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes findRequiredView or castView fail, with the
    // quoted field name in the error.
    view = finder.findRequiredView(source, R.id.provisionalViewPager, "field 'provisionalViewPager'");
    target.provisionalViewPager = finder.castView(view, R.id.provisionalViewPager, "field 'provisionalViewPager'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
  }

  @Override
  public void unbind(T target) {
    target.provisionalViewPager = null;
    target.tablayout = null;
  }
}
