/*
 * Binds four OrderFragment views by id into its fields through the finder and clears them in
 * unbind; it attaches no click listeners, because the fragment sets the upload button's listener
 * itself.
 */
package com.jalvidor.user.view.fragment;

import butterknife.ButterKnife;

import com.jalvidor.user.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required, so a layout missing any of these ids throws during bind.
    target.rgOrder = finder.castView(finder.findRequiredView(source, R.id.rg_order, "field 'rgOrder'"), R.id.rg_order, "field 'rgOrder'");
    target.llWaybillYew = finder.castView(finder.findRequiredView(source, R.id.ll_waybill_yew, "field 'llWaybillYew'"), R.id.ll_waybill_yew, "field 'llWaybillYew'");
    target.llWaybillNo = finder.castView(finder.findRequiredView(source, R.id.ll_waybill_no, "field 'llWaybillNo'"), R.id.ll_waybill_no, "field 'llWaybillNo'");
    target.tv_upload_empty_car = finder.castView(finder.findRequiredView(source, R.id.tv_upload_empty_car, "field 'tv_upload_empty_car'"), R.id.tv_upload_empty_car, "field 'tv_upload_empty_car'");
  }

  @Override
  public void unbind(T target) {
    target.rgOrder = null;
    target.llWaybillYew = null;
    target.llWaybillNo = null;
    target.tv_upload_empty_car = null;
  }
}
