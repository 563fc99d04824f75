/*
 * Handles verification for one vehicle. onCreate takes the vehicle id from the state bundle.
 * onBindView shows the held status and, when an id is known, fetches the vehicle detail and
 * rebuilds CertStatus and MyCarInfo from it. uploadFile stores a returned file name as the licence
 * or vehicle image. verify then adds the vehicle or edits it, depending on its current
 * certification state, sending the form fields with image paths stripped of any URL prefix. A
 * successful add keeps the new id so the following detail fetch can run, while a failed add or
 * edit finishes the activity.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.BMyCarsBean;
import com.jalvidor.common.bean.CommonFileUploadRes;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.user.bean.CertStatus;
import com.jalvidor.user.bean.MyCarInfo;
import com.jalvidor.user.bean.MyCerStatusInfo;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GVerifyVehicleActivity;

import java.io.File;

public class GVerifyVehicleVM extends AbstractViewModel<GVerifyVehicleActivity> {

    /**
     * Set only through setCarInfo, which also keeps certStatusInfo's copy in step.
     */
    MyCarInfo carInfo;
    public static final String VERIFY_VEHICLE  = "VERIFY_VEHICLE";
    /**
     * While null, certstatus() sends nothing. It is set from the bundle or after a successful add.
     */
    String vehicleId;
    MyCerStatusInfo certStatusInfo = new MyCerStatusInfo();


    public MyCarInfo getMyCarInfo() {
        return carInfo;
    }


    public MyCerStatusInfo getMyCerStatusInfo() {
        return certStatusInfo;
    }


    public void setCarInfo(MyCarInfo carInfo) {
        this.carInfo = carInfo;
        certStatusInfo.setCarInfo(carInfo);
    }

    @Override
    public void onCreate(@Nullable Bundle stateData, @Nullable Bundle sharedViewModeData) {
        super.onCreate(stateData, sharedViewModeData);

        if (stateData != null) {
            // Defaults to null when the key is absent.
            vehicleId = stateData.getString(VERIFY_VEHICLE,null);
        }
    }

    @Override
    public void onBindView(@NonNull GVerifyVehicleActivity view) {
        super.onBindView(view);

        // Shows the current info before any fetch, so the screen has content even when no id is
        // known and no request is sent.
        getView().refreshView(certStatusInfo);

        certstatus();
    }

    public void verify() {
        // Status 0 adds and status 2 (failed) edits. Any other status does nothing here.
        switch (certStatusInfo.getCertStatus().getCert_vehicle()) {
            case MyCerStatusInfo.NET_CERT_NEED:/* 未申请 */
                addCar();
                break;
            case MyCerStatusInfo.NET_CERT_FAILED:/* 认证失败 */
                editCar();
                break;
            default:
                break;

        }

    }

    /**
     * 新增车辆
     */
    private void addCar() {

        // Every field is read from the status object as it stands at the time of the call.
        String plate_no = certStatusInfo.getCertStatus().getPlate_no();
        String vehicle_long = certStatusInfo.getCertStatus().getVehicle_long();
        String vehicle_wide = certStatusInfo.getCertStatus().getVehicle_wide();
        String vehicle_height = certStatusInfo.getCertStatus().getVehicle_height();
        String vehicle_payload = certStatusInfo.getCertStatus().getVehicle_payload();
        String vehicle_volume = certStatusInfo.getCertStatus().getVehicle_volume();
        String vehicle_type = certStatusInfo.getCertStatus().getVehicle_type();
        String vehicle_lic_url = certStatusInfo.getCertStatus().getVehicle_lic_url();
        String image_url = certStatusInfo.getCertStatus().getImage_url();

        Net.get().addnewcar(plate_no, vehicle_long,vehicle_wide, vehicle_height, vehicle_payload,vehicle_volume,vehicle_type,stripImagePrefix(vehicle_lic_url),stripImagePrefix(image_url),"0").showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                if (getView() != null){

                    BMyCarsBean bean = event.getNetResult();
                    // The new id becomes a string by concatenation, for example 57 becomes "57",
                    // so certstatus() can fetch the vehicle just added.
                    vehicleId = ""+bean.getVehicle_id();
                    certstatus();
                }
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                if (getView() != null)
                    getView().finish();
                return false;
            }

        });
    }


    /**
     * 编辑车辆
     */
    private void editCar() {
        // The id comes from the status object, not from the vehicleId field.
        String id = ""+certStatusInfo.getCertStatus().getVehicle_id();//获取车辆ID
        String plate_no = certStatusInfo.getCertStatus().getPlate_no();
        String vehicle_long = certStatusInfo.getCertStatus().getVehicle_long();
        String vehicle_wide = certStatusInfo.getCertStatus().getVehicle_wide();
        String vehicle_height = certStatusInfo.getCertStatus().getVehicle_height();
        String vehicle_payload = certStatusInfo.getCertStatus().getVehicle_payload();
        String vehicle_volume = certStatusInfo.getCertStatus().getVehicle_volume();
        String vehicle_type = certStatusInfo.getCertStatus().getVehicle_type();
        String vehicle_lic_url = certStatusInfo.getCertStatus().getVehicle_lic_url();
        String image_url = certStatusInfo.getCertStatus().getImage_url();

        Net.get().editcar(id, plate_no, vehicle_long, vehicle_wide, vehicle_height, vehicle_payload, vehicle_volume, vehicle_type, stripImagePrefix(vehicle_lic_url), stripImagePrefix(image_url), "0")
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        if (getView() != null) {
                            certstatus();//刷新界面
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        if (getView() != null)
                            getView().finish();
                        return false;
                    }
                });
    }

    /**
     * 上传证件照片
     *
     * @param licPath
     * @param imagePath
     */
    public void uploadFile(String licPath, String imagePath) {
        // With neither path given, no upload is sent.
        if (licPath == null && imagePath == null)
            return;

        String filePath;
        // When a licence path is given, that file is uploaded in preference to the image path.
        if (licPath != null)
            filePath = licPath;
        else
            filePath = imagePath;

        NetCommon.getFileApi().uploadFile(new File(filePath)).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                CommonFileUploadRes uploadRes = event.getNetResult();
                // Stores the returned file name rather than a URL. stripImagePrefix later leaves
                // such non-http names unchanged.
                if (licPath != null) {
                    certStatusInfo.getCertStatus().setVehicle_lic_url(uploadRes.getFilename());
                }

                if (imagePath != null) {
                    certStatusInfo.getCertStatus().setImage_url(uploadRes.getFilename());
                }
                // The view is given the local paths, not the uploaded names.
                getView().updateImage(licPath, imagePath);
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }

    /**
     * 车辆详情
     */
    public void certstatus() {

        // Without an id the request is skipped and the view keeps what onBindView showed.
        if (vehicleId == null)
            return;
        Net.get().vehicleDetail(vehicleId).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                BMyCarsBean carBean = event.getNetResult();
                // Both wrappers are built from the same response. setCarInfo also updates
                // certStatusInfo's car info, and then its status is replaced.
                CertStatus bean = new CertStatus(carBean);
                MyCarInfo myCarInfo = new MyCarInfo(carBean);
                setCarInfo(myCarInfo);
                certStatusInfo.setCertStatus(bean);

                getView().refreshView(certStatusInfo);

            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });

    }

    private String stripImagePrefix(String urlPath){
        try {
            if (urlPath.startsWith("http")) {
                urlPath = urlPath.substring(urlPath.indexOf("images/") + 7,urlPath.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urlPath;
    }


}
