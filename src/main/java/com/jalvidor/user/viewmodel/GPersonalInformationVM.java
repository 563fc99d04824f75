/*
 * Loads the driver's vehicle profile when the view binds, keeps the latest result in driverInfo
 * and passes it to the activity through refreshData. editcar combines three values the user typed
 * with the other cached vehicle fields and sends them back, so it depends on an earlier successful
 * profile load. The profile and edit requests both report to this object, and netRequestSuccess
 * tells them apart by comparing the event with the stored request handles. Changing the avatar
 * takes three steps in a chain: upload the file, save the returned filename through uploadInfo,
 * then reload the profile.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.NetRequest;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonFileUploadRes;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.user.bean.DriverInfoBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GPersonalInformationActivity;

import java.io.File;

public class GPersonalInformationVM extends AbstractViewModel<GPersonalInformationActivity> implements OnABNetEventListener{

    /**
     * Handle that lets netRequestSuccess recognise the profile response. Each getDriverInfo call
     * replaces it, so only the most recent request matches.
     */
    private NetRequest<DriverInfoBean> driverInfoRequest;
    private NetRequest editCarRequest;
    /**
     * Last profile received. It is null until the first successful load, and editcar sends nothing
     * while it is null.
     */
    private DriverInfoBean driverInfo;

    @Override
    public void onBindView(@NonNull GPersonalInformationActivity view) {
        super.onBindView(view);
        // The load starts only while a view is attached, because showProgress needs the view.
        if (getView()!=null)
        {
            getDriverInfo();
        }
    }

    /**
     * 获得个人信息
     */
    public void getDriverInfo() {
        driverInfoRequest=Net.get().getDriverInfo().showProgress(getView()).execute(this);
    }

    public void editcar(String volume,String height,String wide)
    {
        // Checks run in the order volume, height, width. The first empty field shows its toast and
        // stops the method, so each attempt shows at most one message. TextUtils.isEmpty treats
        // both null and "" as empty.
        if (TextUtils.isEmpty(volume))
        {
            ToastUtils.showCustomMessage("体积不能为空");
            return;
        }
        if (TextUtils.isEmpty(height))
        {
            ToastUtils.showCustomMessage("车高长度不能为空");
            return;
        }
        if (TextUtils.isEmpty(wide))
        {
            ToastUtils.showCustomMessage("车宽长度不能为空");
            return;
        }
        // The caller supplies only volume, height and width. Every other vehicle field is resent
        // from driverInfo, so nothing is sent until getDriverInfo has succeeded. Numeric
        // fields become strings by appending "".
        if (driverInfo == null) {
            return;
        }
        editCarRequest=Net.get().editcar(driverInfo.getVehicle_id(),driverInfo.getPlate_no(),driverInfo.getVehicle_long()+"",
                wide,height,driverInfo.getVehicle_payload()+"",volume, driverInfo.getVehicle_type(),
                driverInfo.getVehicle_lic_url(), driverInfo.getImage_url(),driverInfo.getBind_flag()+"")
                .showProgress(getView()).execute(this);
    }

    @Override
    public void netRequestSuccess(ABNetEvent event) {
        // whatEqual matches the event against a stored request. An event that matches neither
        // request falls through both branches and is ignored.
        if (event.whatEqual(driverInfoRequest))
        {
            driverInfo = event.getNetResult();
            // The response can arrive after the view has been detached, so the view is checked
            // before it is refreshed.
            if (driverInfo!=null&&getView()!=null)
            {
                getView().refreshData(driverInfo);
            }
        }else if (event.whatEqual(editCarRequest)) {
            ToastUtils.showCustomMessage("修改成功");
        }
    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {
        // Returns false. The upload listeners below return true after showing their own failure
        // toast.
        return false;
    }

    public void uploadHeadImage(String path) {
        NetCommon.getFileApi()
                .uploadFile(new File(path))
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        CommonFileUploadRes uploadRes = event.getNetResult();
                        // A null upload result stops the chain quietly: nothing is saved and no
                        // toast appears.
                        if (uploadRes != null) {
                            saveHeadImage(uploadRes.getFilename());
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        ToastUtils.showCustomMessage("头像上传失败，请重新上传");
                        return true;
                    }
                });
    }

    private void saveHeadImage(String filename) {
        Net.get().uploadInfo(filename, "", "")
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        ToastUtils.showCustomMessage("头像上传成功");
                        // Reloads the profile so the view shows the new avatar and driverInfo
                        // stays current.
                        getDriverInfo();
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        ToastUtils.showCustomMessage("头像上传失败，请重新上传");
                        return true;
                    }
                });
    }
}
