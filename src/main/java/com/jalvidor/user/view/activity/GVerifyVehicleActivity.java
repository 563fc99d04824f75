/*
 * Screen where a user submits a vehicle for certification: a plate number, a vehicle-licence
 * photo, a car-head photo and a car-info item, plus a status banner. refreshView takes the
 * certification state from a MyCerStatusInfo and sets which controls are visible or editable.
 * Edits come back through onActivityResult: the plate uses request 123, the car info uses
 * REQUEST_CARINFO, and every other code is read as an image-picker result. lastClickedId is the
 * state shared between a photo tap and that result, and it picks which upload slot gets the image.
 * After each change the code writes to the view model first and then calls setBtnEnable, because
 * the check reads the view model and not the views.
 */
package com.jalvidor.user.view.activity;

import android.app.Activity;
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
import com.jalvidor.common.view.activity.PlateNumberActivity;
import com.jalvidor.common.view.activity.ShowBigPhotoActivity;
import com.jalvidor.common.view.widget.ApproveStatusView;
import com.jalvidor.common.view.widget.GEditLayout;
import com.jalvidor.common.view.widget.ItemView;
import com.jalvidor.common.view.widget.PhotoView;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.MyCarInfo;
import com.jalvidor.user.bean.MyCerStatusInfo;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.GVerifyVehicleVM;

import java.util.ArrayList;

public class GVerifyVehicleActivity extends BaseActivity<GVerifyVehicleActivity, GVerifyVehicleVM> implements IView, GEditLayout.OnGEditTextListener
        , PhotoView.PhotoClickListener {
    @Bind(R.id.btnVerifySubmit)
    Button btnVerifySubmit;
    @Bind(R.id.tvCall)
    TextView tvCall;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv1_add_bc)
    TextView tv1AddBc;
    @Bind(R.id.item_plate_no)
    TextView item_plate_no;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.photo_verify_vehicle_lic)
    PhotoView photo_verify_vehicle_lic;
    @Bind(R.id.photo_verify_car_head_photo)
    PhotoView photo_verify_car_head_photo;
    @Bind(R.id.verify_verify_info)
    ItemView verify_verify_info;
    @Bind(R.id.statusView)
    ApproveStatusView statusView;
    ABImagePicker imagePicker;

    /**
     * Id of the PhotoView tapped last. onActivityResult uses it to send a picked image to the
     * licence or car-head upload; while it is still 0, a picker result uploads nothing.
     */
    private int lastClickedId = 0;
    /**
     * Request code for CarRequireActivity. It must differ from 123 and from the picker's codes,
     * because onActivityResult treats any other code as a picked image.
     */
    public static final int REQUEST_CARINFO = 12345;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.approve_cert_car);
        // The picker is created here, before any photo tap can reach showPickerPopup,
        // showPhotoOptions or onActivityResult, all of which use it.
        imagePicker = new ABImagePicker(activity, 2, 0);
        // Both photos report to this activity. A tap arrives in onIvDefaultClick or
        // onIvDetailClick, which tell the two photos apart by v.getId().
        photo_verify_vehicle_lic.setOnPhotoClickListener(this, 0);
        photo_verify_car_head_photo.setOnPhotoClickListener(this, 0);
    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gverifyvehicle;
    }

    @Override
    public Class<GVerifyVehicleVM> getViewModelClass() {
        return GVerifyVehicleVM.class;
    }


    @Override
    public void onHasFocus(int index) {

    }

    public void showFilePhoto(String photoPath) {

    }

    @Override
    public void onLoseFocus(int index) {

    }

    boolean fiveResult, otherResult;

    /**
     * Stores the result for index 5 in fiveResult and the result for any other index in
     * otherResult; each call overwrites the last one.
     */
    @Override
    public void onFinish(boolean result, int index, CharSequence content, Editable editable) {
        if (index == 5) {
            fiveResult = result;
        } else {
            otherResult = result;
        }
    }

    /**
     * Sets up the screen for one of four certification states. For the failed state, the status
     * banner shows type 2 with vehicle_desc, the plate becomes editable again, the button is
     * relabelled for resubmission, and setBtnEnable enables it only if all four required fields
     * are present. A state that matches no case leaves visibility as it was.
     */
    public void refreshView(MyCerStatusInfo bean) {
        switch (bean.getCertStatus().getCert_vehicle()) {
            case MyCerStatusInfo.NET_CERT_NEED: {
                tvTip.setVisibility(View.VISIBLE);
                btnVerifySubmit.setVisibility(View.VISIBLE);
                statusView.setType(0, "");
                break;
            }
            // Under review: submit is hidden, the plate is locked, the call link is shown and the
            // car-info arrow is hidden. onClick also refuses to open the car-info editor in this
            // state.
            case MyCerStatusInfo.NET_CERT_ING: {
                tvTip.setVisibility(View.GONE);
                statusView.setType(1, "需要1-3个工作日");
                setPlateEditable(false);
                btnVerifySubmit.setVisibility(View.GONE);
                tvCall.setVisibility(View.VISIBLE);

                if(getViewModel().getMyCarInfo()!=null)
                    verify_verify_info.setRightText(getViewModel().getMyCarInfo().getShowText());
                verify_verify_info.setRightImageVisibility(View.GONE);
                break;
            }
            case MyCerStatusInfo.NET_CERT_FAILED: {
                tvTip.setVisibility(View.VISIBLE);
                statusView.setType(2, bean.getCertStatus().getVehicle_desc());
                setPlateEditable(true);
                btnVerifySubmit.setVisibility(View.VISIBLE);
                btnVerifySubmit.setText("重新提交认证");
                setBtnEnable();
                if(getViewModel().getMyCarInfo()!=null)
                    verify_verify_info.setRightText(getViewModel().getMyCarInfo().getShowText());
                break;
            }
            // Approved: the same lock as under review, but the call link is hidden as well.
            case MyCerStatusInfo.NET_CERT_OK: {
                tvTip.setVisibility(View.GONE);
                statusView.setType(3, "");
                tvCall.setVisibility(View.GONE);
                btnVerifySubmit.setVisibility(View.GONE);
                setPlateEditable(false);
                btnVerifySubmit.setEnabled(true);
                verify_verify_info.setRightImageVisibility(View.GONE);
                if(getViewModel().getMyCarInfo()!=null)
                    verify_verify_info.setRightText(getViewModel().getMyCarInfo().getShowText());
                break;
            }
        }
        // This runs for every state. Each photo URL is applied only if it is non-empty, so an
        // empty URL keeps the default image.
        item_plate_no.setText(bean.getCertStatus().getPlate_no());
        if (!TextUtils.isEmpty(bean.getCertStatus().getVehicle_lic_url())) {
            photo_verify_vehicle_lic.hideDefaultImage();
            photo_verify_vehicle_lic.setIvPto(bean.getCertStatus().getVehicle_lic_url());
        }
        if (!TextUtils.isEmpty(bean.getCertStatus().getImage_url())) {
            photo_verify_car_head_photo.hideDefaultImage();
            photo_verify_car_head_photo.setIvPto(bean.getCertStatus().getImage_url());
        }

    }

    private void showPickerPopup() {
        // Opens the image picker popup centred on ll_parent.
        imagePicker.shouPopupWindow(findViewById(R.id.ll_parent), Gravity.CENTER, 0, 0);
    }

    /**
     * A disabled view gets no clicks, so locking the plate also stops onClick from opening
     * PlateNumberActivity.
     */
    private void setPlateEditable(boolean editable) {
        item_plate_no.setFocusable(editable);
        item_plate_no.setEnabled(editable);
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    /**
     * Each path is applied only when non-empty, so passing null for one photo leaves it untouched.
     * The submit button is re-checked afterwards.
     */
    public void updateImage(String licPath, String imagePath) {
        if (!TextUtils.isEmpty(licPath)) {
            photo_verify_vehicle_lic.hideDefaultImage();
            photo_verify_vehicle_lic.setIvPto(licPath);
        }
        if (!TextUtils.isEmpty(imagePath)) {
            photo_verify_car_head_photo.hideDefaultImage();
            photo_verify_car_head_photo.setIvPto(imagePath);
        }
        setBtnEnable();
    }

    @Override
    public void onIvDefaultClick(View v, int index) {
        // Records which photo was tapped before opening the picker, so the image that comes back
        // in onActivityResult goes to that photo.
        lastClickedId = v.getId();
        showPickerPopup();
    }

    /**
     * The extra keys must match what ShowBigPhotoActivity reads. The viewer opens on the first
     * entry, with re-upload turned off.
     */
    private void showBigPhotos(ArrayList<String> photoList, ArrayList<String> titleList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("reupload", false);
        bundle.putSerializable("PHOTO_LIST", photoList);
        bundle.putSerializable("PHOTO_TITLE_LIST", titleList);
        bundle.putInt("position", 0);
        readyGo(ShowBigPhotoActivity.class, bundle);
    }

    private void showPhotoOptions(final ArrayList<String> photoList, final ArrayList<String> titleList) {
        imagePicker.showPopupWindow(findViewById(R.id.ll_parent)
                , getString(R.string.open_big_photo_title)
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBigPhotos(photoList, titleList);
                    }
                });
    }

    @Override
    public void onIvDetailClick(View v, int index) {

        // Setting lastClickedId here too means that an image returned to onActivityResult after
        // this photo's popup is uploaded to this photo's slot. Each list holds exactly one entry:
        // that photo's URL and its title.
        lastClickedId = v.getId();
        ArrayList<String> photoList = null, titleList = null;
        if (v.getId() == R.id.photo_verify_vehicle_lic) {
            photoList = getList(getViewModel().getMyCerStatusInfo().getCertStatus().getVehicle_lic_url());
            titleList = getList(getResources().getString(R.string.approve_driving_license));

        }
        if (v.getId() == R.id.photo_verify_car_head_photo) {
            photoList = getList(getViewModel().getMyCerStatusInfo().getCertStatus().getImage_url());
            titleList = getList(getResources().getString(R.string.approve_car_head_photo));
        }
        // Under review or approved, the photo opens straight in the full-screen viewer. In any
        // other state, the picker's popup is shown, with an entry that opens the same viewer.
        if (getViewModel().getMyCerStatusInfo().getCertStatus().getCert_vehicle() == MyCerStatusInfo.NET_CERT_ING || getViewModel().getMyCerStatusInfo().getCertStatus().getCert_vehicle() == MyCerStatusInfo.NET_CERT_OK)
            showBigPhotos(photoList, titleList);
        else
            showPhotoOptions(photoList, titleList);
    }

    @OnClick({R.id.btnVerifySubmit, R.id.tvCall, R.id.item_plate_no, R.id.verify_verify_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVerifySubmit:
                getViewModel().verify();

                break;
            case R.id.tvCall:
                JalvidorCallUtil.dialSupport(this);
                break;

            case R.id.item_plate_no:
                // Request code 123 must match the plate branch in onActivityResult.
                readyGoForResult(PlateNumberActivity.class, 123);
                break;
            case R.id.verify_verify_info:
                // car info can only be edited while not under review or approved
                if (getViewModel().getMyCerStatusInfo().getCertStatus().getCert_vehicle() != MyCerStatusInfo.NET_CERT_ING && getViewModel().getMyCerStatusInfo().getCertStatus().getCert_vehicle() != MyCerStatusInfo.NET_CERT_OK)
                    readyGoForResult(CarRequireActivity.class, REQUEST_CARINFO);
        }
    }

    /**
     * Enables submit only when plate_no, vehicle_type, vehicle_lic_url and image_url in the view
     * model's certification status are all non-empty. For example, with a plate and a licence URL
     * but an empty image_url, the button stays disabled. Because the check reads the model and not
     * the views, callers update the model before calling this.
     */
    public void setBtnEnable() {
        if (!TextUtils.isEmpty(getViewModel().getMyCerStatusInfo().getCertStatus().getPlate_no()) && !TextUtils.isEmpty(getViewModel().getMyCerStatusInfo().getCertStatus().getVehicle_type()) && !TextUtils.isEmpty(getViewModel().getMyCerStatusInfo().getCertStatus().getVehicle_lic_url()) && !TextUtils.isEmpty(getViewModel().getMyCerStatusInfo().getCertStatus().getImage_url())) {
            btnVerifySubmit.setEnabled(true);
        } else
            btnVerifySubmit.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty plate result leaves both the text and the model unchanged. The
        // model is set before setBtnEnable so that the check sees the new plate.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                String plateNumber = data.getStringExtra("plate_number");
                if (!TextUtils.isEmpty(plateNumber)) {
                    item_plate_no.setText(plateNumber);
                    getViewModel().getMyCerStatusInfo().getCertStatus().setPlate_no(plateNumber);
                    setBtnEnable();
                }

            }
        } else if (requestCode == REQUEST_CARINFO) {
            if (resultCode == Activity.RESULT_OK) {
                // The car info is stored in the view model before setBtnEnable runs, and the item
                // shows the returned car info's display text.
                MyCarInfo carInfo = (MyCarInfo) data.getSerializableExtra("CARREQUIRE");
                getViewModel().setCarInfo(carInfo);
                verify_verify_info.setRightText(carInfo.getShowText());
                setBtnEnable();

            }
        } else {
            // An empty path means no image came back, and the popup stays open. Otherwise the path
            // goes in the licence argument or the car-head argument depending on lastClickedId,
            // and the other argument is null.
            String picturePath = imagePicker.getCompressPath(requestCode, resultCode, data);
            if (!TextUtils.isEmpty(picturePath)) {
                if (lastClickedId == R.id.photo_verify_vehicle_lic) {
                    getViewModel().uploadFile(picturePath, null);
                } else if (lastClickedId == R.id.photo_verify_car_head_photo) {
                    getViewModel().uploadFile(null, picturePath);
                }
                imagePicker.dismiss();
            }
        }
    }

    /**
     * Wraps one string in a new single-element list; a null item becomes a one-element list that
     * holds null.
     */
    public ArrayList<String> getList(String item) {
        ArrayList<String> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
