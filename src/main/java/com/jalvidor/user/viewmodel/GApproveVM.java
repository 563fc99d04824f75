/*
 * Runs a real-name and vehicle certification screen. On bind it fetches the certification status,
 * stores it in certStatusInfo, renders the view for that status type, and rebuilds the vehicle
 * info from the response. Photo uploads write the returned filenames into the same stored
 * CertStatus. verify then dispatches on the status type to submit real-name data, add a car or
 * edit a car. Each submit re-fetches status on success, which re-renders the screen, and closes
 * the screen on failure.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonFileUploadRes;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.CheckRule;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.CertStatus;
import com.jalvidor.user.bean.MyCarInfo;
import com.jalvidor.user.bean.MyCerStatusInfo;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GApproveActivity;

import java.io.File;
import java.text.ParseException;

public class GApproveVM extends AbstractViewModel <GApproveActivity>{
    /**
     * Last vehicle info passed to setCarInfo; the same object is also pushed into certStatusInfo.
     */
    MyCarInfo carInfo;
    String pendingUrl;
    /**
     * Single holder of server status, vehicle info and uploaded filenames that every request here
     * reads from or writes to. It is created once and never reassigned, so getMyCerStatusInfo
     * never returns null.
     */
    MyCerStatusInfo certStatusInfo = new MyCerStatusInfo();

    public MyCerStatusInfo getMyCerStatusInfo(){
        return certStatusInfo;
    }

    @Override
    public void onBindView(@NonNull GApproveActivity view) {
        super.onBindView(view);
        // Status is fetched every time a view binds, so the screen always starts from the server's
        // current state.
        certstatus();
    }

    public void setCarInfo(MyCarInfo carInfo){
        this.carInfo = carInfo;
        // Copied into the status holder so the object handed to the view carries the current
        // vehicle values.
        certStatusInfo.setCarInfo(carInfo);
    }
    public void verify(){
        // Codes follow the table above renderStatus. Nothing is sent for 2, 3, 8 and 10. Type 1
        // sends real name and a new car, 4 and 9 only edit the car, 5 and 7 only resend real name,
        // and 6 sends real name and edits the car. Where two requests start back to back, each
        // success re-fetches status on its own.
        switch (certStatusInfo.getType()){
            case 1:
                submitRealName();
                addNewCar();
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                editCar();
                break;
            case 5:
                submitRealName();
                break;
            case 6:
                submitRealName();
                editCar();
                break;
            case 7:
                submitRealName();
                break;
            case 8:
                break;
            case 9:
                editCar();
                break;
            case 10:
                break;
        }
    }

    /**
     * Only the first non-null path is uploaded, but on success the returned filename is stored in
     * every field whose path argument is non-null. For example, passing only photoPath2 uploads
     * that file and sets only the vehicle licence URL.
     */
    public void uploadFile(String photoPath1, String photoPath2, String photoPath3) {
        if (photoPath1 ==null&&photoPath2==null&&photoPath3==null) {//参数为空
            return;
        }
        // 按顺序取第一个非空路径
        String path = photoPath1;
        if (path==null){
            path = photoPath2;
        }
        if (path==null){
            path = photoPath3;
        }

        NetCommon.getFileApi().uploadFile(new File(path))
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        CommonFileUploadRes fileUploadRes = event.getNetResult();
                        // The view is updated with the local image paths before the server
                        // filenames are recorded.
                        getView().updateImg(photoPath1,photoPath2,photoPath3);
                        //单个更新图片url
                        if (photoPath1!=null){
                            // Argument position picks the field: path1 is the driving licence,
                            // path2 the vehicle licence and path3 the general image.
                            certStatusInfo.getCertStatus().setDriving_lic_url(
                                    fileUploadRes.getFilename());
                        }
                        if (photoPath2!=null){
                            certStatusInfo.getCertStatus().setVehicle_lic_url(
                                    fileUploadRes.getFilename());
                        }
                        if (photoPath3!=null){
                            certStatusInfo.getCertStatus().setImage_url(
                                    fileUploadRes.getFilename());
                        }
                    }
                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });

    }

    /**
     * On success this replaces the stored CertStatus, re-renders for the new type and rebuilds the
     * vehicle info from the response. The submit methods call it again after a successful request
     * so the screen moves to the next state.
     */
    public void certstatus(){
        Net.get().certstatus()
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        CertStatus result = event.getNetResult();
                        certStatusInfo.setCertStatus(result);
                        // renderStatus runs before setCarInfo, so at render time certStatusInfo
                        // still holds the vehicle info from the previous setCarInfo call.
                        renderStatus(certStatusInfo);
                        // Constructor order is length, width, height, payload, volume, type.
                        setCarInfo(new MyCarInfo(result.getVehicle_long(),result.getVehicle_wide(),result.getVehicle_height(),result.getVehicle_payload(),result.getVehicle_volume(), result.getVehicle_type()));
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }
    public void certCar(boolean isAdd,String car_code){


    }
    public void cert(String name,String num){
        // For type 4 and above nothing is sent; below that the locally cached front ID-card photo
        // is uploaded.
        if (certStatusInfo.getType()>=4){
        }else {
            NetCommon.getFileApi().uploadFile(new File(certStatusInfo.getImageLocalCacheIDcardPositive()))
                    .showProgress(getView())
                    .execute(new OnABNetEventListener() {
                                 @Override
                                 public void netRequestSuccess(ABNetEvent event) {
                                     CommonFileUploadRes fileUploadRes = event.getNetResult();
                                 }

                                 @Override
                                 public boolean netRequestFail(ABNetEvent event) {
                                     return false;
                                 }
                             }

                    );
        }
    }

    //将文件的路径url转换成末尾的 name
    private String toRelativePath(String imgUrl){
        try {
            // Only strings starting with http are cut, keeping the text after the first "images/".
            // For example, a URL ending in "images/a/b.jpg" becomes "a/b.jpg". If "images/" is
            // absent, indexOf gives -1 and the cut starts at index 6.
            if (imgUrl.startsWith("http")) {
                imgUrl=imgUrl.substring(imgUrl.indexOf("images/")+7,imgUrl.length());
            }
        }catch (Exception e ){
            e.printStackTrace();
        }
        return imgUrl;
    }

    /**
     * Sends the stored real name, the number held in driving_lic_no and the relative licence-photo
     * path. The number must first pass CheckRule.checkIdentificationID. A failed check, a
     * ParseException from it or any other exception during setup shows the same driving-licence
     * error toast.
     */
    private void submitRealName() {
        try {
            if (CheckRule.checkIdentificationID(getMyCerStatusInfo().getCertStatus().getDriving_lic_no())) {
                Net.get().certrealname(certStatusInfo.getCertStatus().getRealname(),
                        certStatusInfo.getCertStatus().getDriving_lic_no(),
                        toRelativePath(certStatusInfo.getCertStatus().getDriving_lic_url()))
                        .showProgress(getView())
                        .execute(new OnABNetEventListener() {
                            @Override
                            public void netRequestSuccess(ABNetEvent event) {
                                // The view may have been unbound while the request was in flight,
                                // and certstatus needs it for the progress display and rendering.
                                if (getView()!=null){
                                    certstatus();
                                }
                            }
                            @Override
                            public boolean netRequestFail(ABNetEvent event) {
                                if (getView() != null) {
                                    // A failed submission closes the screen instead of leaving it
                                    // in an uncertain state.
                                    getView().finish();
                                }
                                return false;
                            }
                        });
            }
            else{
                ToastUtils.showCustomMessage(R.string.driving_licence_error);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            ToastUtils.showCustomMessage(R.string.driving_licence_error);

        }catch (Exception e ){
            e.printStackTrace();
            ToastUtils.showCustomMessage(R.string.driving_licence_error);
        }


    }
    /**
     1	当前处于未认证状态, type:1
     2	实名认证 待审核 type:2
     3	车辆认证 待审核 type:3
     4	车辆认证失败, type:4
     5	实名认证失败, type:5
     6	实名认证未认证, 车辆认证失败, type:6
     7	实名认证失败, 车辆未认证, type:7
     8	实名已认证, 车辆待审核, type:8
     9	实名已认证, 车辆认证失败, type:9

     10	认证成功, type:10
     */
    private void renderStatus(MyCerStatusInfo status) {
        // Types 1, 4, 5, 6, 7 and 9 also set the submit button text. These are exactly the types
        // for which verify sends a request. Types 2, 3, 8 and 10 only show a pending or finished
        // view.
        switch (status.getType()) {
            case 1:
                getView().verifyNo(status);
                getView().setBtnSubmitText(status.getBtnText());
                break;
            case 2:
                getView().verifyNameIng(status);
                break;
            case 3:
                getView().verifyAllIng(status);
                break;
            case 4:
                // Types 4 and 9 share the vehicle-failure view; types 5, 6 and 7 share the
                // name-failure view.
                getView().verifyCompanyFailed(status);
                getView().setBtnSubmitText(status.getBtnText());
                break;
            case 5:
                getView().verifyNameFailed(status);
                getView().setBtnSubmitText(status.getBtnText());
                break;
            case 6:
                getView().verifyNameFailed(status);
                getView().setBtnSubmitText(status.getBtnText());
                break;
            case 7:
                getView().verifyNameFailed(status);
                getView().setBtnSubmitText(status.getBtnText());
                break;
            case 8:
                getView().verifyCompanyIng(status);
                break;
            case 9:
                getView().verifyCompanyFailed(status);
                getView().setBtnSubmitText(status.getBtnText());
                break;
            case 10:
                getView().verifyAll(status);
                break;
        }

    }

    /**
     * Every vehicle field comes from the current CertStatus, including the licence and image
     * filenames set by uploadFile. Both URLs pass through toRelativePath, and a fixed "0" is sent
     * as the last argument.
     */
    private void addNewCar() {
        String plat_no = certStatusInfo.getCertStatus().getPlate_no();
        String vehicle_long = certStatusInfo.getCertStatus().getVehicle_long();
        String vehicle_wide = certStatusInfo.getCertStatus().getVehicle_wide();
        String vehicle_height = certStatusInfo.getCertStatus().getVehicle_height();
        String vehicle_payload = certStatusInfo.getCertStatus().getVehicle_payload();
        String vehicle_volume = certStatusInfo.getCertStatus().getVehicle_volume();
        String vehicle_type = certStatusInfo.getCertStatus().getVehicle_type();
        String vehicle_lic_url = certStatusInfo.getCertStatus().getVehicle_lic_url();
        String image_url = certStatusInfo.getCertStatus().getImage_url();

        Net.get().addnewcar(plat_no, vehicle_long, vehicle_wide, vehicle_height, vehicle_payload,
                vehicle_volume, vehicle_type,toRelativePath(vehicle_lic_url), toRelativePath(image_url), "0")
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        if (getView()!=null){
                            // Re-fetching status re-renders the screen for whatever type the
                            // server now reports.
                            certstatus();
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        if (getView() != null) {
                            getView().finish();
                        }
                        return false;
                    }
                });

    }

    private void editCar() {
        // Concatenating with an empty string turns the id into the string form the request takes.
        String vehicle_id = certStatusInfo.getCertStatus().getVehicle_id()+"";
        String plat_no = certStatusInfo.getCertStatus().getPlate_no();
        String vehicle_long = certStatusInfo.getCertStatus().getVehicle_long();
        String vehicle_wide = certStatusInfo.getCertStatus().getVehicle_wide();
        String vehicle_height = certStatusInfo.getCertStatus().getVehicle_height();
        String vehicle_payload = certStatusInfo.getCertStatus().getVehicle_payload();
        String vehicle_volume = certStatusInfo.getCertStatus().getVehicle_volume();
        String vehicle_type = certStatusInfo.getCertStatus().getVehicle_type();
        String vehicle_lic_url = certStatusInfo.getCertStatus().getVehicle_lic_url();
        String image_url = certStatusInfo.getCertStatus().getImage_url();

        // Same payload as addNewCar with the vehicle id sent first, so the server updates that car
        // instead of creating one.
        Net.get().editcar(vehicle_id,plat_no, vehicle_long, vehicle_wide, vehicle_height, vehicle_payload, vehicle_volume, vehicle_type,
                toRelativePath(vehicle_lic_url), toRelativePath(image_url), "0").showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                if (getView()!=null){
                    certstatus();
                }
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                if (getView() != null) {
                    getView().finish();
                }
                return false;
            }
        });

    }
}
