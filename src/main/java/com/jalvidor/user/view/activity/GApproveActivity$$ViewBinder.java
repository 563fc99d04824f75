/*
 * Copies each view reference the verification screen uses from an inflated layout into the
 * matching field of a GApproveActivity target, and clears those fields again on unbind. bind makes
 * two calls per field. findRequiredView looks the view up by resource id in source and fails with
 * the given field description if it is absent. castView then casts it to the field's declared
 * type. unbind must null the same fields that bind fills, so adding or removing a bound view means
 * editing both methods and the field's @Bind annotation together.
 */
package com.jalvidor.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvidor.user.R;

/**
 * T is bounded by GApproveActivity so the binder can write that activity's package-private view
 * fields directly, which requires the binder to sit in the same package.
 */
public class GApproveActivity$$ViewBinder<T extends GApproveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is cast and stored at once. A missing
    // or wrongly typed view therefore stops binding at that field, and later fields stay unset.
    View view;
    view = finder.findRequiredView(source, R.id.rv_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_verify_status, "field 'llVerifyStatus'");
    target.llVerifyStatus = finder.castView(view, R.id.ll_verify_status, "field 'llVerifyStatus'");
    view = finder.findRequiredView(source, R.id.rl_complete_data, "field 'rlCompleteData'");
    target.rlCompleteData = finder.castView(view, R.id.rl_complete_data, "field 'rlCompleteData'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage'");
    target.llImage = finder.castView(view, R.id.ll_image, "field 'llImage'");
    view = finder.findRequiredView(source, R.id.ll_image2, "field 'llImage2'");
    target.llImage2 = finder.castView(view, R.id.ll_image2, "field 'llImage2'");
    view = finder.findRequiredView(source, R.id.ll_verify_info, "field 'llVerifyInfo'");
    target.llVerifyInfo = finder.castView(view, R.id.ll_verify_info, "field 'llVerifyInfo'");
    view = finder.findRequiredView(source, R.id.ll_verify_company_info, "field 'llVerifyCompanyInfo'");
    target.llVerifyCompanyInfo = finder.castView(view, R.id.ll_verify_company_info, "field 'llVerifyCompanyInfo'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.ed_verify_name, "field 'edVerifyName'");
    target.edVerifyName = finder.castView(view, R.id.ed_verify_name, "field 'edVerifyName'");
    view = finder.findRequiredView(source, R.id.ed_verify_id_card, "field 'edVerifyIdCard'");
    target.edVerifyIdCard = finder.castView(view, R.id.ed_verify_id_card, "field 'edVerifyIdCard'");
    // The image slot fields do not follow the id numbering: iv_verify_img1 feeds the ID-card
    // field, and iv_verify_img3 and iv_verify_img4 feed the two licence fields. Match them by id,
    // not by field name.
    view = finder.findRequiredView(source, R.id.iv_verify_img1, "field 'ivVerifyImgFileIDcarPositive'");
    target.ivVerifyImgFileIDcarPositive = finder.castView(view, R.id.iv_verify_img1, "field 'ivVerifyImgFileIDcarPositive'");
    view = finder.findRequiredView(source, R.id.iv_verify_img3, "field 'ivVerifyImgFileBusinessLicence'");
    target.ivVerifyImgFileBusinessLicence = finder.castView(view, R.id.iv_verify_img3, "field 'ivVerifyImgFileBusinessLicence'");
    view = finder.findRequiredView(source, R.id.iv_verify_img4, "field 'ivVerifyImgFileTransportationLicense'");
    target.ivVerifyImgFileTransportationLicense = finder.castView(view, R.id.iv_verify_img4, "field 'ivVerifyImgFileTransportationLicense'");
    view = finder.findRequiredView(source, R.id.tv_verify_status, "field 'tvVerifyStatus'");
    target.tvVerifyStatus = finder.castView(view, R.id.tv_verify_status, "field 'tvVerifyStatus'");
    view = finder.findRequiredView(source, R.id.tv_verify_reason, "field 'tvVerifyReason'");
    target.tvVerifyReason = finder.castView(view, R.id.tv_verify_reason, "field 'tvVerifyReason'");
    view = finder.findRequiredView(source, R.id.tv_verify_title1, "field 'tvVerifyTitle1'");
    target.tvVerifyTitle1 = finder.castView(view, R.id.tv_verify_title1, "field 'tvVerifyTitle1'");
    view = finder.findRequiredView(source, R.id.tv_verify_title2, "field 'tvVerifyTitle2'");
    target.tvVerifyTitle2 = finder.castView(view, R.id.tv_verify_title2, "field 'tvVerifyTitle2'");
    view = finder.findRequiredView(source, R.id.tv_verify_company_address, "field 'tvVerifyCompanyAddress'");
    target.tvVerifyCompanyAddress = finder.castView(view, R.id.tv_verify_company_address, "field 'tvVerifyCompanyAddress'");
    view = finder.findRequiredView(source, R.id.tv_verify_company_name, "field 'tvVerifyCompanyName'");
    target.tvVerifyCompanyName = finder.castView(view, R.id.tv_verify_company_name, "field 'tvVerifyCompanyName'");
    // The last three fields keep their underscore names. The description strings must match the
    // field names because they label the binding errors.
    view = finder.findRequiredView(source, R.id.rl_complete_data2, "field 'rl_complete_data2'");
    target.rl_complete_data2 = finder.castView(view, R.id.rl_complete_data2, "field 'rl_complete_data2'");
    view = finder.findRequiredView(source, R.id.ed_all_car_discrib, "field 'ed_all_car_discrib'");
    target.ed_all_car_discrib = finder.castView(view, R.id.ed_all_car_discrib, "field 'ed_all_car_discrib'");
    view = finder.findRequiredView(source, R.id.ed_licence_plate, "field 'ed_licence_plate'");
    target.ed_licence_plate = finder.castView(view, R.id.ed_licence_plate, "field 'ed_licence_plate'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.llVerifyStatus = null;
    target.rlCompleteData = null;
    target.llImage = null;
    target.llImage2 = null;
    target.llVerifyInfo = null;
    target.llVerifyCompanyInfo = null;
    target.btnSubmit = null;
    target.edVerifyName = null;
    target.edVerifyIdCard = null;
    target.ivVerifyImgFileIDcarPositive = null;
    target.ivVerifyImgFileBusinessLicence = null;
    target.ivVerifyImgFileTransportationLicense = null;
    target.tvVerifyStatus = null;
    target.tvVerifyReason = null;
    target.tvVerifyTitle1 = null;
    target.tvVerifyTitle2 = null;
    target.tvVerifyCompanyAddress = null;
    target.tvVerifyCompanyName = null;
    target.rl_complete_data2 = null;
    target.ed_all_car_discrib = null;
    target.ed_licence_plate = null;
  }
}
