/*
 * Binds the certification screen's views to GMyApproveActivity by resource id: the name row, the
 * company row, the vehicle container and the add button. The two rows and the button also get a
 * debouncing click listener that forwards to the activity's onClick, so repeat taps in quick
 * succession are ignored. unbind clears only the fields and leaves the listeners on the views.
 */
package com.jalvidor.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvidor.common.view.widget.ItemView;
import com.jalvidor.user.R;

public class GMyApproveActivity$$ViewBinder<T extends GMyApproveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the field and method if the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.verify_name_status, "field 'verifyNameStatus' and method 'onClick'");
    target.verifyNameStatus = finder.castView(view, R.id.verify_name_status, "field 'verifyNameStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_company_status, "field 'verifyCompanyStatus' and method 'onClick'");
    target.verifyCompanyStatus = finder.castView(view, R.id.verify_company_status, "field 'verifyCompanyStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The vehicle container gets no listener. Rows added to it later are wired by the activity
    // itself.
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
    target.empty_ll = finder.castView(view, R.id.empty_ll, "field 'empty_ll'");
    view = finder.findRequiredView(source, R.id.btn_addnew, "field 'btn_addnew' and method 'onClick'");
    target.btn_addnew = finder.castView(view, R.id.btn_addnew, "field 'btn_addnew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the four fields are nulled, in the same set that bind assigned.
   */
  @Override public void unbind(T target) {
    target.verifyNameStatus = null;
    target.verifyCompanyStatus = null;
    target.empty_ll = null;
    target.btn_addnew = null;
  }
}
