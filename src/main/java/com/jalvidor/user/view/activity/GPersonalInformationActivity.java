/*
 * Driver profile screen: it shows the phone and truck details, lets the driver edit volume, height
 * and width, and lets the driver change the avatar. initView creates an ABImagePicker and hides
 * the three editable rows, and refreshData fills every row from a DriverInfoBean and remembers the
 * avatar URL. Tapping the avatar opens the picker popup when no URL is known, and otherwise a
 * popup that leads to ShowBigPhotoActivity. A picked image comes back through onActivityResult, is
 * shown in photoTarget and is uploaded with uploadHeadImage, while save sends the three edit texts
 * to editcar.
 */
package com.jalvidor.user.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.imagepickerlib.ABImagePicker;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.view.activity.ShowBigPhotoActivity;
import com.jalvidor.common.view.widget.ItemView;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.DriverInfoBean;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.GPersonalInformationVM;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GPersonalInformationActivity extends BaseActivity<GPersonalInformationActivity,GPersonalInformationVM> implements IView{
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.itv_tel)
    ItemView itvTel;
    @Bind(R.id.itv_truck_len)
    ItemView itvTruckLen;
    @Bind(R.id.itv_truck_type)
    ItemView itvTruckType;
    @Bind(R.id.itv_weight)
    ItemView itvWeight;
    @Bind(R.id.itv_volume)
    ItemView itvVolume;
    @Bind(R.id.itv_car_high)
    ItemView itvCarHigh;
    @Bind(R.id.itv_car_wide)
    ItemView itvCarWide;
    @Bind(R.id.ivHead)
    ImageView ivHead;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * The image view a picked image is loaded into; onHeadClick sets it before any popup opens,
     * and onActivityResult reads it.
     */
    ImageView photoTarget;


    /**
     * Empty until refreshData runs; while it is empty or null, a tap on the avatar opens the
     * picker instead of the big-photo popup.
     */
    private String   avatarUrl = "";
    String compressedHeadPath;
    /**
     * Holds at most one entry, the avatar URL, added the first time the big photo is opened.
     */
    private List<String> photoList = new ArrayList<>();

    ABImagePicker imagePicker;

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }
    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gpersonalinformation;
    }
    @Override
    public Class<GPersonalInformationVM> getViewModelClass() {
        return GPersonalInformationVM.class;
    }
    @Override
    protected View getStatusTargetView() {
        return null;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("个人资料");
        imagePicker = new ABImagePicker(this,2,0);
        // The volume, height and width rows start hidden.
        itvCarHigh.setVisibility(View.GONE);
        itvCarWide.setVisibility(View.GONE);
        itvVolume.setVisibility(View.GONE);
    }
    /**
     * 刷新司机信息
     */
    public void refreshData(DriverInfoBean entity) {
        itvTel.setRightText(entity.getPhone());
        // Appending an empty string turns the numeric value into text for the row.
        itvTruckLen.setRightText(entity.getVehicle_long()+"");
        itvTruckType.setRightText(entity.getVehicle_type());
        itvWeight.setRightText(entity.getVehicle_payload()+"");
        // Only positive values are written, so a volume of 0 leaves the edit field as it was
        // instead of showing 0; height and width follow the same rule.
        if(entity.getVehicle_volume()>0){
            itvVolume.setEdit2Text(entity.getVehicle_volume()+"");
        }
        if(entity.getVehicle_height()>0){
            itvCarHigh.setEdit2Text(entity.getVehicle_height()+"");
        }
        if(entity.getVehicle_wide()>0){
            itvCarWide.setEdit2Text(entity.getVehicle_wide()+"");
        }

        // Stored before the image loads, so that a later avatar tap can choose between the picker
        // and the big-photo popup.
        avatarUrl = entity.getAvatar();
        NetCommon.imageRoundLoader(this,entity.getAvatar(),ivHead,R.mipmap.default_icon,R.mipmap.default_icon);

    }
    @OnClick({R.id.btn_save,R.id.ivHead })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivHead:
                onHeadClick();
                break;
            case R.id.btn_save:
               // Save sends the three dimension strings as they are typed, even while their rows
               // are hidden.
               getViewModel().editcar(itvVolume.getEdit2Text(),itvCarHigh.getEdit2Text(),itvCarWide.getEdit2Text());
                break;
            default:
                break;
        }
    }
    private void onHeadClick() {
        // Set before either popup opens, so that onActivityResult knows which image view the
        // result belongs to.
        photoTarget = ivHead;
        if (TextUtils.isEmpty(avatarUrl)) {
            showPickerPopup();
        } else {
            //查看大图
            showBigPhotoPopup();
        }
    }

    private void showBigPhotoPopup() {
        imagePicker.showPopupWindow(llParent, getString(R.string.open_big_photo_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBigPhoto();
            }
        });
    }
    private void openBigPhoto() {
        // Nothing opens while avatarUrl is empty; the size check adds the URL only on the first
        // open, so repeated opens do not add duplicates.
        if (!avatarUrl.equals("")) {
            if (photoList.size() < 1) {
                photoList.add(avatarUrl);
            }
            Bundle bundle = new Bundle();
            // The cast holds because photoList is an ArrayList; the list goes under PHOTO_LIST,
            // with the start index under position.
            bundle.putSerializable("PHOTO_LIST", (Serializable) photoList);
            //位置默认第0位
            bundle.putInt("position", 0);
            readyGo(ShowBigPhotoActivity.class, bundle);
            // The popup is closed after the navigation has been started.
            imagePicker.dismiss();
        }
    }
    private void showPickerPopup() {
        imagePicker.shouPopupWindow(llParent, Gravity.CENTER, 0, 0);//居中，x和y的偏移量为0
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The picker receives the permission result before the base class does.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imagePicker != null) {
            //清理缓存
            imagePicker.clearCache();
        }
        // Set to null after the cache has been cleared, so the destroyed activity no longer holds
        // the picker.
        imagePicker = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The raw result triple goes to the picker; an empty path means there is no image to show,
        // so only the popup is dismissed.
        String compressPath = imagePicker.getCompressPath(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(compressPath)) {
            NetCommon.imageLoaderFile(activity, new File(compressPath), photoTarget);
            // Only the avatar target starts an upload, and its compressed path is kept in
            // compressedHeadPath.
            if (photoTarget.getId() == R.id.ivHead) {
                compressedHeadPath = compressPath;
                getViewModel().uploadHeadImage(compressedHeadPath);
            }
        }
        imagePicker.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
