/*
 * Drives real-name verification around one shared MyCerStatusInfo, which the view reads through
 * getMyCerStatusInfo. Binding fetches the certification status into it and shows it. uploadFile
 * sends a photo and stores the returned URL as the licence image. certrealname validates the
 * licence number, submits the name, the number and the image path without its URL prefix, then
 * either refetches the status or finishes the activity.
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
import com.jalvidor.user.bean.MyCerStatusInfo;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GVerifyNameActivity;

import java.io.File;
import java.text.ParseException;

public class GVerifyNameVM extends AbstractViewModel<GVerifyNameActivity> {

    /**
     * Its CertStatus is set only by certstatus(), so uploadFile and certrealname depend on a
     * status fetch having succeeded first.
     */
    MyCerStatusInfo certStatusInfo = new MyCerStatusInfo();

    public MyCerStatusInfo getMyCerStatusInfo() {
        return certStatusInfo;
    }

    @Override
    public void onBindView(@NonNull GVerifyNameActivity view) {
        super.onBindView(view);
        certstatus();
    }

    /**
     * 上传文件文件
     *
     * @param filePath
     */
    public void uploadFile(String filePath) {
        NetCommon.getFileApi().uploadFile(new File(filePath)).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                CommonFileUploadRes uploadRes = event.getNetResult();
                // The same URL is both shown and stored, and the submit button is enabled only
                // after that.
                getView().showFilePhoto(uploadRes.getUrl());
                certStatusInfo.getCertStatus().setDriving_lic_url(uploadRes.getUrl());
                getView().setBtnEnable();
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });

    }

    /**
     * 获取认证状态
     */
    public void certstatus() {
        Net.get().certstatus().showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                CertStatus bean = event.getNetResult();
                certStatusInfo.setCertStatus(bean);
                getView().refreshView(certStatusInfo);
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }

    /**
     * 提交认证信息
     */
    public void certrealname() {
        // The outer catch turns any other exception, such as a missing status or number, into the
        // same error toast, and no request is sent.
        try {
            try {
                // The number is checked in lower case, so a letter such as a final X is tested as
                // x. A ParseException from the check is treated the same as an invalid number.
                boolean licenceNoValid = CheckRule.checkIdentificationID(getMyCerStatusInfo().getCertStatus().getDriving_lic_no().toLowerCase());
                if (!licenceNoValid) {
                    ToastUtils.showCustomMessage(R.string.driving_licence_error);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtils.showCustomMessage(R.string.driving_licence_error);
                return;
            }

            // The number is sent as entered, not lowercased. Calling toString on a String returns
            // the same text.
            Net.get().certrealname(certStatusInfo.getCertStatus().getRealname(), certStatusInfo.getCertStatus().getDriving_lic_no().toString(), stripImagePrefix(certStatusInfo.getCertStatus().getDriving_lic_url()))
                    .showProgress(getView()).execute(new OnABNetEventListener() {
                @Override
                public void netRequestSuccess(ABNetEvent event) {
                    // On success the status is fetched again so the view shows the updated state.
                    if (getView() != null)
                        certstatus();
                }

                @Override
                public boolean netRequestFail(ABNetEvent event) {
                    // A failed submission closes the screen.
                    if (getView() != null)
                        getView().finish();
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showCustomMessage(R.string.driving_licence_error);
        }
    }


    private String stripImagePrefix(String urlPath) {
        try {
            if (urlPath.startsWith("http")) {
                urlPath = urlPath.substring(urlPath.indexOf("images/") + 7, urlPath.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return urlPath;
    }
}
