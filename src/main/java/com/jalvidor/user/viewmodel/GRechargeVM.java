/*
 * Runs the recharge screen: it fetches configuration switches into configBean, loads bank cards
 * for the view's pop-up picker and decides where "add bank card" leads. request reads the user's
 * real-name certification first. A certified user goes to the add-card flow only when the cfca_pay
 * switch in configBean is 1. Any other user gets a dialog that offers to start certification.
 * getConfig fills configBean asynchronously after bind, so request treats a missing config the
 * same as the switch being off.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.ConfigBean;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.view.activity.BaseRechargeActivity;
import com.jalvidor.common.viewmodel.BaseRechargeVM;
import com.jalvidor.user.bean.MineInfoBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GAddBankCardStep1Activity;

import java.util.List;

public class GRechargeVM extends BaseRechargeVM<BaseRechargeActivity> {

    /**
     * Created on the first uncertified request and reused afterwards. Its button listeners are set
     * again each time it is shown.
     */
    NormalDialog certDialog;
    //查询快捷支付银行卡列表
    @Override
    public void mybank() {
        Net.get()
                .getBankCardList(1)
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        CommonList bankCardList = event.getNetResult();
                        //刷新银行卡列表
                        List bankCards = bankCardList.getList();
                        // Success passes the returned list straight to the view's pop-up.
                        getView().initPopupWindow(bankCards);
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        // Failure passes null to initPopupWindow, so the view is called on both
                        // outcomes. Returning true here differs from the other listeners in this
                        // class, which return false.
                        getView().initPopupWindow(null);
                        return true;
                    }
                });
    }

    //按实名认证状态进入添加银行卡
    @Override
    public void request() {
        Net.get().myInfo().execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                MineInfoBean infoBean = event.getNetResult();
                if (null != infoBean) {
                    // Only the value NET_CERT_OK counts as certified. Any other value takes the
                    // dialog branch.
                    if (infoBean.getCert_realname()==MineInfoBean.NET_CERT_OK){
                        // configBean is still null if getConfig has not returned yet. In that
                        // case, and for any cfca_pay value other than 1, the user sees the "coming
                        // soon" toast (敬请期待) instead of the add-card screen.
                        if (configBean!=null&&configBean.getCfca_pay()==1) {
                            getView().readyGo(GAddBankCardStep1Activity.class);
                        }else {
                            ToastUtils.showCustomMessage("敬请期待");
                        }
                    } else {
                        if (certDialog == null) {
                            certDialog =
                                    DialogUtils.showDoubleNoTitleDialog(
                                            getView(),
                                            "绑定银行卡需要完成认证",
                                            "否", "去认证");
                        }
                        certDialog.show();
                        // The left button (否) only closes the dialog. The right button (去认证)
                        // closes it and opens step 1 of adding a bank card.
                        certDialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                if (certDialog != null) certDialog.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                if (certDialog != null) certDialog.dismiss();
                                Bundle bundle = new Bundle();
                                // The bundle carries type 1. The certified path opens the same
                                // activity without a bundle, so the next screen can tell the two
                                // entries apart.
                                bundle.putInt("type", 1);
                                getView().readyGo(GAddBankCardStep1Activity.class, bundle);
                            }
                        });
                    }
                }
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }

    /**
     * Written by getConfig's success callback and read by request.
     */
    public ConfigBean configBean;
    @Override
    public void onBindView(@NonNull BaseRechargeActivity view) {
        super.onBindView(view);
        // Called after super.onBindView so getView is available for the progress indicator.
        getConfig();
    }
    /**
     * 查询配置开关
     */
    @Override
    public void getConfig() {
        Net.get().getConfig().showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                configBean= event.getNetResult();
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }
}
