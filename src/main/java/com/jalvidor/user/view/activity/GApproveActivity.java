/*
 * Runs a two-stage certification screen: a real-name stage with name, ID number and an ID-card
 * image, then a vehicle stage with car description, plate and two licence images. Each public
 * verify* method takes a MyCerStatusInfo and sets the status list, the visible panels, texts and
 * image slots, and whether images may be picked. Four filled flags gate the submit button through
 * refreshSubmitButton. Text watchers, activity results, updateImg and the verify* methods change
 * these flags. In onClick the button's label marks the step, and final submission writes the form
 * into the view model and calls verify after a confirm dialog.
 */
package com.jalvidor.user.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.imagepickerlib.ABImagePicker;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.CheckRule;
import com.jalvidor.common.utils.DensityUtil;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.utils.MatcherUtil;
import com.jalvidor.common.view.activity.PlateNumberActivity;
import com.jalvidor.common.view.widget.VerifyImageView;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.ApproveStatus;
import com.jalvidor.user.bean.MyCarInfo;
import com.jalvidor.user.bean.MyCerStatusInfo;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.view.adapter.GApproveAdapter;
import com.jalvidor.user.viewmodel.GApproveVM;

import java.io.File;
import java.text.ParseException;
import java.util.List;

/**
 * Listens for its own clicks: the car description field, the three image slots and the submit
 * button all route to onClick.
 */
public class GApproveActivity extends BaseActivity<GApproveActivity, GApproveVM> implements View.OnClickListener, IView {

    /**
     * Request codes for the car-description and plate screens. onActivityResult sends any other
     * code to the image picker, so a new request code needs its own branch there.
     */
    public static final int REQUEST_CARINFO = 12345;

    public static final int REQUEST_PLATE_NUMBER = 123;

    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.ll_verify_status)
    LinearLayout llVerifyStatus;
    @Bind(R.id.rl_complete_data)
    RelativeLayout rlCompleteData;
    @Bind(R.id.ll_image)
    LinearLayout llImage;
    @Bind(R.id.ll_image2)
    RelativeLayout llImage2;
    @Bind(R.id.ll_verify_info)
    LinearLayout llVerifyInfo;
    @Bind(R.id.ll_verify_company_info)
    LinearLayout llVerifyCompanyInfo;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.ed_verify_name)
    EditText edVerifyName;
    @Bind(R.id.ed_verify_id_card)
    EditText edVerifyIdCard;
    @Bind(R.id.iv_verify_img1)
    VerifyImageView ivVerifyImgFileIDcarPositive;
    @Bind(R.id.iv_verify_img3)
    VerifyImageView ivVerifyImgFileBusinessLicence;
    @Bind(R.id.iv_verify_img4)
    VerifyImageView ivVerifyImgFileTransportationLicense;
    @Bind(R.id.tv_verify_status)
    TextView tvVerifyStatus;
    @Bind(R.id.tv_verify_reason)
    TextView tvVerifyReason;
    @Bind(R.id.tv_verify_title1)
    TextView tvVerifyTitle1;
    @Bind(R.id.tv_verify_title2)
    TextView tvVerifyTitle2;
    @Bind(R.id.tv_verify_company_address)
    TextView tvVerifyCompanyAddress;
    @Bind(R.id.tv_verify_company_name)
    TextView tvVerifyCompanyName;
    @Bind(R.id.rl_complete_data2)
    RelativeLayout rl_complete_data2;
    @Bind(R.id.ed_all_car_discrib)
    TextView ed_all_car_discrib;
    @Bind(R.id.ed_licence_plate)
    EditText ed_licence_plate;
    GApproveAdapter adapter;
    /**
     * The image slot last tapped while images were editable. The picker result and updateImg both
     * write into it, so it must be set by a tap before either of them runs.
     */
    VerifyImageView currentImageView;
    /**
     * Checked on each image tap. Every verify* method sets it: true for the states that accept new
     * images, false for the in-review and all-passed states.
     */
    boolean imageEditable;
    /**
     * Both stages share these four flags. In the real-name stage they track name, ID number and
     * the ID-card image. In the vehicle stage they track plate, car description and the two
     * licences. All four must be true to enable submit.
     */
    boolean nameOrPlateFilled;
    boolean idOrCarFilled;
    boolean firstImageFilled;
    boolean secondImageFilled;
    ABImagePicker imagePicker;
    /**
     * Built on the first final submit and reused afterwards, so its button listener is attached
     * only once.
     */
    NormalDialog confirmDialog;

    /**
     * 布局资源ID
     */
    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gapprove;
    }

    /**
     * 获取ViewModel的Class
     */
    @Override
    public Class<GApproveVM> getViewModelClass() {
        return GApproveVM.class;
    }


    /**
     * 从Bundle中提取出来很重要的数据
     */
    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.approve_cert);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The status items from the adapter lay out in one horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GApproveAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        ed_all_car_discrib.setOnClickListener(this);
        ivVerifyImgFileIDcarPositive.setOnClickListener(this);
        ivVerifyImgFileBusinessLicence.setOnClickListener(this);
        ivVerifyImgFileTransportationLicense.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The picker is used again in onActivityResult and onRequestPermissionsResult, and
        // onDestroy clears its cache and nulls it.
        this.imagePicker = new ABImagePicker(activity, 2, 0);
        // All four flags are still false here, so the button starts disabled.
        refreshSubmitButton();
        edVerifyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text sets the flag, and clearing the field resets it.
                nameOrPlateFilled = !TextUtils.isEmpty(edVerifyName.getText().toString());
                refreshSubmitButton();
            }
        });
        edVerifyIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name field: only an empty ID field clears idOrCarFilled.
                idOrCarFilled = !TextUtils.isEmpty(edVerifyIdCard.getText().toString());
                refreshSubmitButton();
            }
        });
        // TYPE_NULL keeps the soft keyboard from opening. The plate is chosen in
        // PlateNumberActivity and written back in onActivityResult.
        ed_licence_plate.setInputType(InputType.TYPE_NULL);
        ed_licence_plate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press opens the plate screen, and returning true consumes that
                // press. Other actions pass through.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    readyGoForResult(PlateNumberActivity.class, REQUEST_PLATE_NUMBER);
                    return true;
                }
                return false;
            }
        });
        ed_licence_plate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the name watcher, this one only sets the flag, so emptying the plate
                // leaves nameOrPlateFilled as it was. Text set in code, as in verifyCompanyFailed
                // or the plate result, counts the same as typed text.
                if (!TextUtils.isEmpty(ed_licence_plate.getText().toString())) {
                    nameOrPlateFilled = true;
                    refreshSubmitButton();
                }
            }
        });
    }

    /**
     * The two forms exclude each other: this shows the real-name form rlCompleteData and hides the
     * vehicle form rl_complete_data2, and showCompanyPanel does the reverse.
     */
    private void showRealNamePanel() {
        rl_complete_data2.setVisibility(View.GONE);
        rlCompleteData.setVisibility(View.VISIBLE);
    }

    private void showCompanyPanel() {
        rl_complete_data2.setVisibility(View.VISIBLE);
        rlCompleteData.setVisibility(View.GONE);
    }

    /**
     * Acts only on a list of exactly two labels and uses just the first, for the single ID-card
     * slot. With null or any other size, the slot's text stays unchanged.
     */
    public void setImageViewStep1Status(List<Integer> texts) {
        if (texts != null && texts.size() == 2) {
            ivVerifyImgFileIDcarPositive.setText(texts.get(0));
        }
    }

    /**
     * Same size rule as step one, but both entries are used: index 0 labels the business-licence
     * slot and index 1 the transportation-licence slot.
     */
    public void setImageViewStep2Status(List<Integer> texts) {
        if (texts != null && texts.size() == 2) {
            ivVerifyImgFileBusinessLicence.setText(texts.get(0));
            ivVerifyImgFileTransportationLicense.setText(texts.get(1));
        }
    }


    /**
     * A non-empty server URL wins over the local file, and the same drawable serves as placeholder
     * and error image. When both are empty, the image view is left as it was.
     */
    public void setImage(ImageView imageView, String localCache, String urlCache) {
        if (!TextUtils.isEmpty(urlCache)) {  //如果已经上传了，就取网络上的图片
            NetCommon.imageLoader(this, urlCache, imageView, R.mipmap.bg_transport_approve, R.mipmap.bg_transport_approve);
        } else if (!TextUtils.isEmpty(localCache)) { //如果没有上传，但是有本地缓存，就取本地缓存
            NetCommon.imageLoaderFile(this, new File(localCache), imageView);
        }
    }

    /**
     * Expects getCertStatus to be non-null. Each verify* method calls this after
     * setImageViewStep1Status, so the getImageStatus text here replaces the label from that list.
     */
    public void setStep1Image(MyCerStatusInfo myCerStatusInfo) {
        ivVerifyImgFileIDcarPositive.setText(myCerStatusInfo.getImageStatus());
        setImage(ivVerifyImgFileIDcarPositive.getImageView(), myCerStatusInfo.getImageLocalCacheIDcardPositive(), myCerStatusInfo.getCertStatus().getDriving_lic_url());
    }

    /**
     * Both licence slots get the same getImageTextCar label. This runs after
     * setImageViewStep2Status, so it replaces the per-slot labels that call set. Each slot still
     * loads its own URL or cached file.
     */
    public void setStep2Image(MyCerStatusInfo myCerStatusInfo) {
        ivVerifyImgFileBusinessLicence.setText(myCerStatusInfo.getImageTextCar());
        ivVerifyImgFileTransportationLicense.setText(myCerStatusInfo.getImageTextCar());
        setImage(ivVerifyImgFileBusinessLicence.getImageView(), myCerStatusInfo.getImageLocalCacheBusinessLicence(), myCerStatusInfo.getCertStatus().getVehicle_lic_url());
        setImage(ivVerifyImgFileTransportationLicense.getImageView(), myCerStatusInfo.getImageLocalCacheTransportationLicense(), myCerStatusInfo.getCertStatus().getImage_url());
    }

    private String resolveString(int id) {
        return this.getResources().getString(id);
    }

    /**
     * getDimension returns pixels, and setTextSize(float) scales its argument again, so the
     * dimension is first converted back through px2dip.
     */
    private void applyStatusStyle(TextView textView, int colorId, int fontSizeId) {
        textView.setTextColor(this.getResources().getColor(colorId));
        textView.setTextSize(DensityUtil.px2dip(this, this.getResources().getDimension(fontSizeId)));
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ed_all_car_discrib:
                readyGoForResult(CarRequireActivity.class, REQUEST_CARINFO);
                break;
            case R.id.iv_verify_img1:
            case R.id.iv_verify_img3:
            case R.id.iv_verify_img4:
                // Taps on image slots do nothing unless the current state allows new images. The
                // tapped slot is stored so the picker result knows where it belongs.
                if (imageEditable) {
                    this.currentImageView = (VerifyImageView) v;
                    showImagePopup();
                }
                break;
            case R.id.btn_submit: {
                // The button label doubles as the step marker. approve_next runs the ID check and
                // moves to the vehicle stage, and approve_submit runs the final submit. Any other
                // label, including one set through setBtnSubmitText, matches neither branch.
                if (getString(R.string.approve_next).equals(btnSubmit.getText())) {  //第2步
                    // Name and ID number are written into the view model before the check, so they
                    // stay stored even when the ID is rejected.
                    getViewModel().getMyCerStatusInfo().getCertStatus().setRealname(edVerifyName.getText().toString());
                    getViewModel().getMyCerStatusInfo().getCertStatus().setDriving_lic_no(edVerifyIdCard.getText().toString());
                    getViewModel().getMyCerStatusInfo().setDatasApproves(true, true);
                    try {
                        // A ParseException from the ID check gets the same toast as a failed
                        // check. In both cases the step and the label stay unchanged.
                        if (CheckRule.checkIdentificationID(getViewModel().getMyCerStatusInfo().getCertStatus().getDriving_lic_no())) {
                            // Below 2, the vehicle form opens with its flags cleared and the button
                            // disabled until they fill. At 2 or more, the failed-vehicle layout opens,
                            // prefilled and enabled.
                            if (getViewModel().getMyCerStatusInfo().getCertStatus().getCert_vehicle() < 2) {
                                setFieldFilled(false, false, false, false);
                                verifyRealNameOK(getViewModel().getMyCerStatusInfo());
                            } else {
                                verifyCompanyFailed(getViewModel().getMyCerStatusInfo());
                            }
                            // Changing the label here is what sends the next tap to the
                            // final-submit branch.
                            btnSubmit.setText(R.string.approve_submit);
                        } else {
                            ToastUtils.showCustomMessage(R.string.driving_licence_error);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        ToastUtils.showCustomMessage(R.string.driving_licence_error);
                    }
                } else if (getString(R.string.approve_submit).equals(btnSubmit.getText())) {  //第3步
                    // An empty plate passes, and only a non-empty plate that fails isPlateNumber
                    // is refused. Example: "" goes on to the image check.
                    if (!TextUtils.isEmpty(ed_licence_plate.getText().toString()) && !MatcherUtil.isPlateNumber(ed_licence_plate.getText().toString())) {
                        ToastUtils.showCustomMessage("车牌号码不正确");
                        return;
                    }
                    // Only the two server URLs are checked, so a licence held only as a local
                    // cache path is refused here.
                    if (getViewModel().getMyCerStatusInfo().getCertStatus().getVehicle_lic_url() == null || getViewModel().getMyCerStatusInfo().getCertStatus().getImage_url() == null) {
                        ToastUtils.showCustomMessage("图片信息不能为空");
                        return;
                    }
                    // The form is written again on every final submit so the view model holds the
                    // current field text when verify runs.
                    getViewModel().getMyCerStatusInfo().getCertStatus().setRealname(edVerifyName.getText().toString());
                    getViewModel().getMyCerStatusInfo().getCertStatus().setDriving_lic_no(edVerifyIdCard.getText().toString());
                    getViewModel().getMyCerStatusInfo().getCertStatus().setPlate_no(ed_licence_plate.getText().toString());
                    if (confirmDialog == null) {
                        confirmDialog = DialogUtils.showDoubleNoTitleDialog(this, getString(R.string.approve_make_sure), getString(R.string.approve_back_modify), getString(R.string.approve_ok));
                        // Only the second button gets a listener here. It sends the request
                        // through the view model and then dismisses the dialog.
                        confirmDialog.setOnBtnClickL(null, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                getViewModel().verify();
                                confirmDialog.dismiss();
                            }
                        });
                    }
                    confirmDialog.show();
                }
                 break;
            }
            default:
                break;
        }
    }

    /**
     * Sets all four flags together and refreshes once. The state methods use it to reset or force
     * the gate.
     */
    private void setFieldFilled(boolean nameOrPlate, boolean idOrCar, boolean firstImage, boolean secondImage) {
        this.nameOrPlateFilled = nameOrPlate;
        this.idOrCarFilled = idOrCar;
        this.firstImageFilled = firstImage;
        this.secondImageFilled = secondImage;
        refreshSubmitButton();
    }

    /**
     * onClick reads the label to pick the step, so changing the text here also changes what the
     * next tap does.
     */
    public void setBtnSubmitText(int stringId) {
        btnSubmit.setText(stringId);
    }

    private void refreshSubmitButton() {
        if (nameOrPlateFilled && idOrCarFilled && firstImageFilled && secondImageFilled) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    public void setData(List<ApproveStatus> datasApprove) {
        adapter.setDatas(datasApprove);
    }

    /*
    * 未认证
    */
    public void verifyNo(MyCerStatusInfo myCerStatusInfo) {
        if (myCerStatusInfo == null)
            return;
        adapter.setDatas(myCerStatusInfo.getDatas());
        llVerifyStatus.setVisibility(View.GONE);
        rlCompleteData.setVisibility(View.VISIBLE);
        llVerifyInfo.setVisibility(View.GONE);
        llVerifyCompanyInfo.setVisibility(View.GONE);
        llImage2.setVisibility(View.GONE);
        llImage.setVisibility(View.VISIBLE);
        showRealNamePanel();
        setImageViewStep1Status(myCerStatusInfo.getApproveImageTypeText(0));
        setStep1Image(myCerStatusInfo);
        imageEditable = true;
    }

    /*
    * 实名和车辆认证中
    */
    public void verifyAllIng(MyCerStatusInfo myCerStatusInfo) {
        if (myCerStatusInfo == null)
            return;
        rl_complete_data2.setVisibility(View.GONE);
        adapter.setDatas(myCerStatusInfo.getDatas());
        llVerifyStatus.setVisibility(View.VISIBLE);
        rlCompleteData.setVisibility(View.GONE);
        llVerifyInfo.setVisibility(View.GONE);
        llVerifyCompanyInfo.setVisibility(View.GONE);
        llImage2.setVisibility(View.VISIBLE);
        llImage.setVisibility(View.VISIBLE);
        tvVerifyStatus.setText(R.string.approve_verify_ing);
        applyStatusStyle(tvVerifyStatus, R.color.C1, R.dimen.Z11);
        tvVerifyReason.setText(R.string.approve_need_time);
        // These calls come after the GONE settings above, so both info blocks end up shown.
        llVerifyCompanyInfo.setVisibility(View.VISIBLE);
        llVerifyInfo.setVisibility(View.VISIBLE);
        // Appending "" turns a null field into the text "null" rather than passing null to
        // setText.
        tvVerifyTitle1.setText(myCerStatusInfo.getCertStatus().getRealname() + "");
        tvVerifyTitle2.setText(myCerStatusInfo.getCertStatus().getDriving_lic_no() + "");
        tvVerifyCompanyAddress.setText(buildCarDescription(myCerStatusInfo));
        tvVerifyCompanyName.setText(myCerStatusInfo.getCertStatus().getPlate_no() + "");
        btnSubmit.setVisibility(View.GONE);
        setImageViewStep1Status(myCerStatusInfo.getApproveImageTypeText(0));
        setImageViewStep2Status(myCerStatusInfo.getApproveImageTypeText(1));
        setStep1Image(myCerStatusInfo);
        setStep2Image(myCerStatusInfo);
        imageEditable = false;
    }

    /*
  * 实名认证中
  */
    public void verifyNameIng(MyCerStatusInfo myCerStatusInfo) {
        if (myCerStatusInfo == null)
            return;
        adapter.setDatas(myCerStatusInfo.getDatas());
        llVerifyStatus.setVisibility(View.VISIBLE);
        rlCompleteData.setVisibility(View.GONE);
        llVerifyInfo.setVisibility(View.GONE);
        llVerifyCompanyInfo.setVisibility(View.GONE);
        llImage2.setVisibility(View.GONE);
        llImage.setVisibility(View.VISIBLE);
        tvVerifyStatus.setText(R.string.approve_verify_ing);
        applyStatusStyle(tvVerifyStatus, R.color.C1, R.dimen.Z11);
        tvVerifyReason.setText(R.string.approve_need_time);
        llVerifyCompanyInfo.setVisibility(View.GONE);
        llVerifyInfo.setVisibility(View.VISIBLE);
        tvVerifyTitle1.setText(myCerStatusInfo.getCertStatus().getRealname() + "");
        tvVerifyTitle2.setText(myCerStatusInfo.getCertStatus().getDriving_lic_no() + "");
        btnSubmit.setVisibility(View.GONE);
        setImageViewStep1Status(myCerStatusInfo.getApproveImageTypeText(0));
        setStep1Image(myCerStatusInfo);
        imageEditable = false;
    }

    /*
    * 实名认证不通过
    */
    public void verifyNameFailed(MyCerStatusInfo myCerStatusInfo) {
        if (myCerStatusInfo == null)
            return;
        adapter.setDatas(myCerStatusInfo.getDatas());
        llVerifyStatus.setVisibility(View.VISIBLE);
        rlCompleteData.setVisibility(View.VISIBLE);
        llVerifyInfo.setVisibility(View.GONE);
        llVerifyCompanyInfo.setVisibility(View.GONE);
        llImage2.setVisibility(View.GONE);
        llImage.setVisibility(View.VISIBLE);
        tvVerifyStatus.setText(R.string.approve_verify_failed);
        applyStatusStyle(tvVerifyStatus, R.color.C03, R.dimen.Z3);
        tvVerifyReason.setText(myCerStatusInfo.getCertStatus().getRealname_desc());
        btnSubmit.setText(R.string.approve_resubmit);
        showRealNamePanel();
        setImageViewStep1Status(myCerStatusInfo.getApproveImageTypeText(0));
        setStep1Image(myCerStatusInfo);
        // Setting these texts fires the field watchers, which set the flags from the text.
        // setFieldFilled runs afterwards, so the button ends enabled even when a saved value is
        // empty.
        edVerifyName.setText(myCerStatusInfo.getCertStatus().getRealname());
        edVerifyIdCard.setText(myCerStatusInfo.getCertStatus().getDriving_lic_no());
        imageEditable = true;
        setFieldFilled(true, true, true, true);
        btnSubmit.setEnabled(true);
    }

    /*
    * 实名认证通过
    */
    public void verifyRealNameOK(MyCerStatusInfo myCerStatusInfo) {
        // Also reached from onClick, which clears the flags first. The vehicle flags then have
        // to fill before the button enables.
        if (myCerStatusInfo == null)
            return;
        llVerifyStatus.setVisibility(View.GONE);
        rlCompleteData.setVisibility(View.VISIBLE);
        llVerifyInfo.setVisibility(View.GONE);
        llVerifyCompanyInfo.setVisibility(View.GONE);
        llImage2.setVisibility(View.VISIBLE);
        llImage.setVisibility(View.GONE);
        adapter.setDatas(myCerStatusInfo.getDatas());
        showCompanyPanel();
        setImageViewStep2Status(myCerStatusInfo.getApproveImageTypeText(1));
        setStep2Image(myCerStatusInfo);
        imageEditable = true;
    }

    /*
    * 车辆认证中
    */
    public void verifyCompanyIng(MyCerStatusInfo myCerStatusInfo) {
        if (myCerStatusInfo == null)
            return;
        adapter.setDatas(myCerStatusInfo.getDatas());
        llVerifyStatus.setVisibility(View.VISIBLE);
        rlCompleteData.setVisibility(View.GONE);
        rl_complete_data2.setVisibility(View.GONE);
        llVerifyInfo.setVisibility(View.GONE);
        llVerifyCompanyInfo.setVisibility(View.GONE);
        llImage2.setVisibility(View.VISIBLE);
        llImage.setVisibility(View.GONE);
        tvVerifyStatus.setText(R.string.approve_verify_ing);
        applyStatusStyle(tvVerifyStatus, R.color.C1, R.dimen.Z11);
        tvVerifyReason.setText(R.string.approve_need_time);
        imageEditable = false;
        llVerifyCompanyInfo.setVisibility(View.VISIBLE);
        llVerifyInfo.setVisibility(View.GONE);
        tvVerifyCompanyAddress.setText(buildCarDescription(myCerStatusInfo));
        tvVerifyCompanyName.setText(myCerStatusInfo.getCertStatus().getPlate_no() + "");
        btnSubmit.setVisibility(View.GONE);
        setImageViewStep2Status(myCerStatusInfo.getApproveImageTypeText(1));
        setStep2Image(myCerStatusInfo);
    }

    /*
    * 车辆认证失败
    */
    public void verifyCompanyFailed(MyCerStatusInfo myCerStatusInfo) {
        if (myCerStatusInfo == null)
            return;
        adapter.setDatas(myCerStatusInfo.getDatas());
        llVerifyStatus.setVisibility(View.VISIBLE);
        rlCompleteData.setVisibility(View.VISIBLE);
        llVerifyInfo.setVisibility(View.GONE);
        llVerifyCompanyInfo.setVisibility(View.GONE);
        llImage2.setVisibility(View.VISIBLE);
        llImage.setVisibility(View.GONE);
        tvVerifyStatus.setText(R.string.approve_verify_failed);
        applyStatusStyle(tvVerifyStatus, R.color.C03, R.dimen.Z3);
        tvVerifyReason.setText(myCerStatusInfo.getCertStatus().getRealname_desc());
        btnSubmit.setText(R.string.approve_resubmit);
        ed_all_car_discrib.setText(buildCarDescription(myCerStatusInfo));
        // Setting the plate fires its watcher, which can only set nameOrPlateFilled. The direct
        // assignments and setFieldFilled below fix all four flags regardless.
        ed_licence_plate.setText(myCerStatusInfo.getCertStatus().getPlate_no());
        showCompanyPanel();
        setImageViewStep2Status(myCerStatusInfo.getApproveImageTypeText(1));
        setStep2Image(myCerStatusInfo);
        imageEditable = true;
        nameOrPlateFilled = true;
        idOrCarFilled = true;
        setFieldFilled(true, true, true, true);
        btnSubmit.setEnabled(true);
    }

    /*
    * 都认证成功
    */
    public void verifyAll(MyCerStatusInfo myCerStatusInfo) {
        if (myCerStatusInfo == null)
            return;
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setDatas(myCerStatusInfo.getDatas());
        llVerifyStatus.setVisibility(View.GONE);
        rlCompleteData.setVisibility(View.GONE);
        llVerifyInfo.setVisibility(View.VISIBLE);
        llVerifyCompanyInfo.setVisibility(View.VISIBLE);
        llImage2.setVisibility(View.VISIBLE);
        llImage.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.GONE);
        imageEditable = false;
        tvVerifyTitle1.setText(myCerStatusInfo.getCertStatus().getRealname());
        applyStatusStyle(tvVerifyTitle1, R.color.C2, R.dimen.Z11);
        tvVerifyTitle2.setText(myCerStatusInfo.getCertStatus().getDriving_lic_no());
        tvVerifyCompanyName.setText(myCerStatusInfo.getCertStatus().getPlate_no());
        tvVerifyCompanyAddress.setText(buildCarDescription(myCerStatusInfo));
        setImageViewStep1Status(myCerStatusInfo.getApproveImageTypeText(0));
        setImageViewStep2Status(myCerStatusInfo.getApproveImageTypeText(1));
        setStep1Image(myCerStatusInfo);
        setStep2Image(myCerStatusInfo);
    }

    /**
     * Joins vehicle type, length with a 米 suffix and payload with a 吨 suffix, with no separators.
     * Example: type "A", length 4.2 and payload 10 give "A4.2米10吨". Only a null argument returns
     * an empty string.
     */
    private String buildCarDescription(MyCerStatusInfo myCerStatusInfo) {
        if (myCerStatusInfo == null)
            return "";
        String description = "";
        description += myCerStatusInfo.getCertStatus().getVehicle_type();
        description += myCerStatusInfo.getCertStatus().getVehicle_long() + "米";
        description += myCerStatusInfo.getCertStatus().getVehicle_payload() + "吨";
        return description;

    }

    public void updateImg(String idCardPath, String businessLicencePath, String transportationPath) {
        // All-null arguments do nothing. Otherwise the last non-null argument decides what is
        // displayed: transportationPath, then businessLicencePath, then idCardPath.
        if (idCardPath != null || businessLicencePath != null || transportationPath != null) {
            String path = null;
            // Step one shows only the ID-card slot, and an ID-card path sets both image flags, so
            // that one image meets both image conditions. Each licence path sets only its own
            // flag.
            if (idCardPath != null) {
                path = idCardPath;
                firstImageFilled = true;
                secondImageFilled = true;
                refreshSubmitButton();
            }
            if (businessLicencePath != null) {
                path = businessLicencePath;
                firstImageFilled = true;
                refreshSubmitButton();
            }
            if (transportationPath != null) {
                path = transportationPath;
                secondImageFilled = true;
                refreshSubmitButton();
            }
            // The image goes into whichever slot was tapped last, not into a slot chosen by which
            // argument was given.
            NetCommon.imageLoaderFile(this, new File(path), currentImageView.getImageView());
        }
    }

    /**
     * Non-OK results from the plate and car screens change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PLATE_NUMBER) {
            if (resultCode == RESULT_OK) {
                // A non-empty plate is copied into the field, and the plate watcher then sets
                // nameOrPlateFilled.
                String plate_number = data.getStringExtra("plate_number");
                if (!TextUtils.isEmpty(plate_number)) {
                    ed_licence_plate.setText(plate_number);
                }

            }
        } else if (requestCode == REQUEST_CARINFO) {
            if (resultCode == RESULT_OK) {
                // The chosen car goes to the view model and its display text to the read-only
                // field. idOrCarFilled is set because the car description fills that flag in the
                // vehicle stage.
                MyCarInfo myCarInfo = (MyCarInfo) data.getSerializableExtra("CARREQUIRE");
                getViewModel().setCarInfo(myCarInfo);
                ed_all_car_discrib.setText(myCarInfo.getShowText());
                idOrCarFilled = true;
                refreshSubmitButton();
            }
        } else {
            // An empty compressed path skips the slot update, and the picker is dismissed either
            // way.
            String path = imagePicker.getCompressPath(requestCode, resultCode, data);
            if (!TextUtils.isEmpty(path)) {
                // The slot decides which cache setter is used and which of uploadFile's three
                // positions carries the path. The order is the same as updateImg's arguments.
                switch (this.currentImageView.getId()) {
                    case R.id.iv_verify_img1:
                        ivVerifyImgFileIDcarPositive.setText(-1);
                        getViewModel().getMyCerStatusInfo().setImageLocalCacheIDcardPositive(path);
                        getViewModel().uploadFile(path, null, null);
                        break;
                    case R.id.iv_verify_img3:
                        ivVerifyImgFileBusinessLicence.setText(-1);
                        getViewModel().getMyCerStatusInfo().setImageLocalCacheBusinessLicence(path);
                        getViewModel().uploadFile(null, path, null);
                        break;
                    case R.id.iv_verify_img4:
                        ivVerifyImgFileTransportationLicense.setText(-1);
                        getViewModel().getMyCerStatusInfo().setImageLocalCacheTransportationLicense(path);
                        getViewModel().uploadFile(null, null, path);
                        break;
                }
            }
            imagePicker.dismiss();
        }
    }


    private void showImagePopup() {
        // The picker popup opens centered over the ll_parent view with no offset.
        imagePicker.shouPopupWindow(findViewById(R.id.ll_parent), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the picker first, then to the base class.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // The null check skips clearCache when no picker exists, and nulling it afterwards makes a
        // repeated call skip it too.
        super.onDestroy();
        if (imagePicker != null)
            imagePicker.clearCache();
        imagePicker = null;
    }
}
