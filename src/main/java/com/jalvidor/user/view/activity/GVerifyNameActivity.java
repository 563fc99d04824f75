/*
 * Real-name certification screen: the user enters a name and a licence number and picks a licence
 * photo, and the view model submits them. refreshView applies the status from GVerifyNameVM's
 * MyCerStatusInfo: it shows or hides the tip, the submit button and the bottom layout, and it
 * locks the fields while certification is in review or approved. Edits reach the model through
 * onFinish and photos through onActivityResult and uploadFile. After each change setBtnEnable
 * checks that name, number and photo URL are all present. The photo handlers read the same status,
 * so a new photo can be picked only when the status is neither in review nor approved.
 */
package com.jalvidor.user.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.imagepickerlib.ABImagePicker;
import com.jalvidor.common.utils.JalvidorCallUtil;
import com.jalvidor.common.view.activity.ShowBigPhotoActivity;
import com.jalvidor.common.view.widget.ApproveStatusView;
import com.jalvidor.common.view.widget.GEditLayout;
import com.jalvidor.common.view.widget.PhotoView;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.MyCerStatusInfo;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.GVerifyNameVM;

import java.util.ArrayList;

public class GVerifyNameActivity extends BaseActivity<GVerifyNameActivity, GVerifyNameVM>
        implements IView, GEditLayout.OnGEditTextListener, PhotoView.PhotoClickListener {

    @Bind(R.id.btnVerifySubmit)
    Button btnVerifySubmit;
    @Bind(R.id.itemVerifyName)
    GEditLayout itemVerifyName;
    @Bind(R.id.itemVerifyCarNum)
    GEditLayout itemVerifyCarNum;

    @Bind(R.id.photo_verify_idcard_positve)
    PhotoView photoVerifyIdcardPositve;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.tvCall)
    TextView tvCall;
    @Bind(R.id.tvVerify)
    TextView tvVerify;
    @Bind(R.id.statusView)
    ApproveStatusView statusView;
    @Bind(R.id.ll_start_bootom_layout)
    LinearLayout llStartBootomLayout;
    @Bind(R.id.ll_bottom)
    LinearLayout  llBottom;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gverifyname;
    }

    @Override
    public Class<GVerifyNameVM> getViewModelClass() {
        return GVerifyNameVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.approve_cert_realname);
        imagePicker = new ABImagePicker(activity, 2, 0);
        // The ids 5 and 6 come back in onFinish to tell which field finished editing. The photo's
        // 0 comes back as position in the photo click handlers.
        itemVerifyName.setListener(this, 5);
        itemVerifyCarNum.setListener(this, 6);
        photoVerifyIdcardPositve.setOnPhotoClickListener(this, 0);
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    /**
     * Visibility is set by status first. The fields and photo are then always filled from the same
     * data, and setBtnEnable runs last. The NET_CERT_NEED case leaves editability as it was, and
     * an unknown status changes no visibility. The setEnabled(true) in the NET_CERT_OK case is
     * overruled by setBtnEnable when any of the three values is empty.
     */
    public void refreshView(MyCerStatusInfo myCerStatusInfo) {
        switch (myCerStatusInfo.getCertStatus().getCert_realname()) {
            case MyCerStatusInfo.NET_CERT_NEED:
                tvTip.setVisibility(View.VISIBLE);
                btnVerifySubmit.setVisibility(View.VISIBLE);
                statusView.setType(0, "");
                break;
            case MyCerStatusInfo.NET_CERT_ING:
                tvTip.setVisibility(View.GONE);
                statusView.setType(1, "");
                setFieldsEditable(false);
                btnVerifySubmit.setVisibility(View.GONE);
                llStartBootomLayout.setVisibility(View.VISIBLE);
                break;
            case MyCerStatusInfo.NET_CERT_FAILED:
                statusView.setType(2, myCerStatusInfo.getCertStatus().getRealname_desc());
                tvTip.setVisibility(View.VISIBLE);
                setFieldsEditable(true);
                btnVerifySubmit.setVisibility(View.VISIBLE);
                btnVerifySubmit.setText("重新提交认证");
                break;
            case MyCerStatusInfo.NET_CERT_OK:
                statusView.setType(3, "");
                tvTip.setVisibility(View.GONE);
                llStartBootomLayout.setVisibility(View.VISIBLE);
                tvCall.setVisibility(View.GONE);
                btnVerifySubmit.setVisibility(View.GONE);
                setFieldsEditable(false);
                btnVerifySubmit.setEnabled(true);
                break;
            default:
        }
        itemVerifyName.setText(myCerStatusInfo.getCertStatus().getRealname());
        itemVerifyCarNum.setText(myCerStatusInfo.getCertStatus().getDriving_lic_no());
        // An empty URL leaves the default image showing.
        if (!TextUtils.isEmpty(myCerStatusInfo.getCertStatus().getDriving_lic_url())) {
            photoVerifyIdcardPositve.hideDefaultImage();
            photoVerifyIdcardPositve.setIvPto(myCerStatusInfo.getCertStatus().getDriving_lic_url());
        }
        setBtnEnable();
    }

    /**
     * Shows the given photo in the licence view without touching the model or calling
     * setBtnEnable; an empty path is ignored.
     */
    public void showFilePhoto(String file) {
        if (!TextUtils.isEmpty(file)) {
            photoVerifyIdcardPositve.hideDefaultImage();
            photoVerifyIdcardPositve.setIvPto(file);
        }
    }

    /**
     * Focusable and enabled are always set together, so a locked field can neither be focused nor
     * typed into.
     */
    private void setFieldsEditable(boolean enable) {
        itemVerifyCarNum.setFocusable(enable);
        itemVerifyCarNum.setEnabled(enable);
        itemVerifyName.setFocusable(enable);
        itemVerifyName.setEnabled(enable);
    }

    private int currentPhotoIndex;

    /**
     * Tapping the empty photo opens the picker only while the status is neither in review nor
     * approved; otherwise the tap does nothing.
     */
    @Override
    public void onIvDefaultClick(View v, int position) {
        currentPhotoIndex = position;
        if (getViewModel().getMyCerStatusInfo().getCertStatus().getCert_realname() != MyCerStatusInfo.NET_CERT_ING
                && getViewModel().getMyCerStatusInfo().getCertStatus().getCert_realname() != MyCerStatusInfo.NET_CERT_OK) {
            showPickerPopup();
        }
    }

    /**
     * For an editable status the tap shows a popup whose action opens the viewer, so the picker
     * stays reachable. Once the status is in review or approved, the viewer opens at once with the
     * single licence URL and its title.
     */
    @Override
    public void onIvDetailClick(View v, int position) {
        if (getViewModel().getMyCerStatusInfo().getCertStatus().getCert_realname() != MyCerStatusInfo.NET_CERT_ING
                && getViewModel().getMyCerStatusInfo().getCertStatus().getCert_realname() != MyCerStatusInfo.NET_CERT_OK) {
            showBigPhotoPopup();
        } else {
            openBigPhotos(getList(getViewModel().getMyCerStatusInfo().getCertStatus().getDriving_lic_url())
                    , getList(getResources().getString(R.string.approve_driving_licence)));
        }
    }

    /**
     * Passes one-item lists of URLs and titles to ShowBigPhotoActivity, starting at position 0
     * with reupload set to false.
     */
    private void openBigPhotos(ArrayList<String> urls, ArrayList<String> tips) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("reupload", false);
        bundle.putSerializable("PHOTO_LIST", urls);
        bundle.putSerializable("PHOTO_TITLE_LIST", tips);
        bundle.putInt("position", 0);
        readyGo(ShowBigPhotoActivity.class, bundle);
    }

    private void showPickerPopup() {
        imagePicker.shouPopupWindow(findViewById(R.id.ll_parent), Gravity.CENTER, 0, 0);
    }

    private ABImagePicker imagePicker;

    private void showBigPhotoPopup() {
        imagePicker.showPopupWindow(findViewById(R.id.ll_parent),
                getString(R.string.open_big_photo_title),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBigPhotos(getList(getViewModel().getMyCerStatusInfo().getCertStatus().getDriving_lic_url())
                                , getList(getResources().getString(R.string.approve_driving_licence)));
                    }
                }  );

    }

    /**
     * getCompressPath is asked for every result, and an empty path skips the upload. The picker
     * popup is dismissed in either case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String tempPath = imagePicker.getCompressPath(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(tempPath)) {
            getViewModel().uploadFile(tempPath);
        }
        imagePicker.dismiss();
    }

    @OnClick({R.id.btnVerifySubmit, R.id.tvCall, R.id.tvVerify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVerifySubmit:
                getViewModel().certrealname();
                break;
            case R.id.tvCall:
                JalvidorCallUtil.dialSupport(this);
                break;
            case R.id.tvVerify:

                readyGo(GVerifyVehicleActivity.class);
                break;
        }
    }

    /**
     * A successful edit copies the text into the model's cert status. A failed edit sets the value
     * to null, which makes setBtnEnable disable submit. For example, id 5 with success and the
     * text "abc" stores realname "abc".
     */
    @Override
    public void onFinish(boolean success, int id, CharSequence result,Editable editable) {
        if (id == 5) {
            if (success) {
                getViewModel().getMyCerStatusInfo().getCertStatus().setRealname(editable.toString());
            } else {
                getViewModel().getMyCerStatusInfo().getCertStatus().setRealname(null);
            }

        } else if (id == 6) {
            if (success) {
                getViewModel().getMyCerStatusInfo().getCertStatus().setDriving_lic_no(editable.toString());
            } else {
                getViewModel().getMyCerStatusInfo().getCertStatus().setDriving_lic_no(null);
            }
        }
        setBtnEnable();
    }

    @Override
    public void onLoseFocus(int id) {

    }

    @Override
    public void onHasFocus(int id) {
    }

    /**
     * Realname, licence number and licence URL must all be non-empty. For example, a name and a
     * number with no uploaded photo leave submit disabled.
     */
    public void setBtnEnable() {
        if (!TextUtils.isEmpty(getViewModel().getMyCerStatusInfo().getCertStatus().getRealname())
                && !TextUtils.isEmpty(getViewModel().getMyCerStatusInfo().getCertStatus().getDriving_lic_no())
                && !TextUtils.isEmpty(getViewModel().getMyCerStatusInfo().getCertStatus().getDriving_lic_url())) {
            btnVerifySubmit.setEnabled(true);
        } else {
            btnVerifySubmit.setEnabled(false);
        }
    }

    /**
     * Wraps one value in a new mutable list, which openBigPhotos puts into the bundle as a
     * Serializable.
     */
    public ArrayList<String> getList(String item) {
        ArrayList<String> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
