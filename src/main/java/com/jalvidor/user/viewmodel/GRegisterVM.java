/*
 * Runs the first registration step. It asks the server whether a phone number is registered and
 * lets the view continue only when the answer fits the current flow. The view's type 2 needs a
 * number that is already registered. Every other type needs a number that is not registered. As in
 * the other login steps, the phone is saved under "PHONE_NUM" and set as the header phone before
 * the request is built.
 */
package com.jalvidor.user.viewmodel;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.IsRegist;
import com.jalvidor.common.bean.LoginRequestCommonBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.view.activity.BaseRegistStep1Activity;
import com.jalvidor.common.viewmodel.BaseLoginVM;
import com.jalvidor.user.R;
import com.jalvidor.user.net.Net;

public class GRegisterVM extends BaseLoginVM<BaseRegistStep1Activity> {

    //注册验证

    @Override
    public void isreg(String phone) {
        LoginRequestCommonBean commonBean = LoginRequestCommonBean.getFromDache(getView());
        SPUtils.put("PHONE_NUM", phone);
        NetCommon.NetInstance.setHeaderPhone(phone);
        Net.get().isreg(commonBean.getImei(), commonBean.getBrand(), commonBean.getOstype(), commonBean.getOsversion(),
                commonBean.getSp_type(), commonBean.getNetworktype(), commonBean.getMaptype(), commonBean.getChannel(),
                commonBean.getCity(), commonBean.getLng(), commonBean.getLat(), phone)
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        IsRegist response = event.getNetResult();
                        // Worked cases: type 2 with isreg 0 shows phone_noregist. Type 2 with any
                        // nonzero isreg calls goNext. Any other type with isreg 0 calls goNext,
                        // and with a nonzero isreg it shows phone_isregist.
                        if (getView().type == 2) {//须为已注册号码
                            if (response.getIsreg() == 0) {// 0 没有注册
                                ToastUtils.showCustomMessage(R.string.phone_noregist);
                            } else {//已注册
                                getView().goNext();
                            }
                        } else {
                            if (response.getIsreg() == 0) {
                                getView().goNext();
                            } else {
                                ToastUtils.showCustomMessage(R.string.phone_isregist);
                            }
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }
}
