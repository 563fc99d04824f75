/*
 * Binds BOrderTypeFragment's tab layout, pager, search icon and upload text view through
 * ButterKnife, and sends search-icon clicks to the fragment's onClick. Unbinding sets all four
 * fields back to null.
 */
package com.jalvidor.user.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvidor.user.R;

public class BOrderTypeFragment$$ViewBinder<T extends BOrderTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.provisionalViewPager, "field 'provisionalViewPager'");
    target.provisionalViewPager = finder.castView(view, R.id.provisionalViewPager, "field 'provisionalViewPager'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The upload text view is only bound here; its click listener is set in the fragment's
    // initView.
    view = finder.findRequiredView(source, R.id.tv_upload_empty_car, "field 'tvUploadEmptyCar'");
    target.tvUploadEmptyCar = finder.castView(view, R.id.tv_upload_empty_car, "field 'tvUploadEmptyCar'");
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.provisionalViewPager = null;
    target.ivSearch = null;
    target.tvUploadEmptyCar = null;
  }
}
