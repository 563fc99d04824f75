/*
 * Sends a carrier's price quote for an order and checks identity verification before quoting.
 * offer() posts the inherited quote fields (price, prepaid and final cash and oil-card amounts,
 * order id, offer type, remark) through Net; on success it closes the view's dialog and hands the
 * price back to the view. authentication() loads the user's profile: a verified user has the real
 * name written into the cached USER_INFO and is then routed by login state, and anyone else gets
 * the certification dialog. That dialog lives in the shared dialog field and is built only once.
 */
package com.jalvidor.user.viewmodel;

import android.text.TextUtils;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.event.ABNET_STATUS;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.view.activity.BaseQuotedPriceActivity;
import com.jalvidor.common.viewmodel.BaseQuotedPriceVM;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.MineInfoBean;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GLoginMsgActivity;
import com.jalvidor.user.view.activity.GMyApproveActivity;

public class QuotedPriceVM extends BaseQuotedPriceVM<BaseQuotedPriceActivity> {

    public QuotedPriceVM() {
    }


    @Override
    public void offer() {
        // Without an order id no request is sent; only a debug log is written, so the user sees no
        // message.
        if(TextUtils.isEmpty(order_id)){
            Log.d("zheng", "goods_id不能为空");
        }else {

            // Each amount is turned into text by string concatenation before sending; order_id,
            // offer_type and remark go through as held.
            Net.get().offer(price + "", prepay_cash + "", prepay_oilcard + "", final_cash + "", final_oilcard + "", order_id,offer_type,remark)
                    .showProgress(getView())
                    .execute(new OnABNetEventListener() {
                        @Override
                        public void netRequestSuccess(ABNetEvent event) {
                            ToastUtils.showCustomMessage("报价成功");
                            // The quote dialog is closed before backResult passes the price, as
                            // text, back to the view.
                            getView().dialog.dismiss();
                            getView().backResult(price+"");
                        }

                        @Override
                        public boolean netRequestFail(ABNetEvent event) {
                            // Every failure returns false, and because only the success path
                            // dismisses the dialog, the dialog stays open and no result is passed
                            // back.
                            return false;
                        }
                    });
        }


    }


    /**
     * 个人认证
     */
    @Override
    public void authentication() {
        Net.get().myInfo()
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        MineInfoBean bean = event.getNetResult();

                        /**
                         * 已认证的情况下再用该接口返回的人名做缓存value值
                         */
                        if (bean.getCert_realname() == MineInfoBean.NET_CERT_OK) {

                            /**
                             * 将用户信息保存到本地缓存
                             */
                            User user = (User) DataCache.getSerializableDirect("USER_INFO");
                            user.setUsername(bean.getRealname());
                            DataCache.save("USER_INFO", user);

                            // Login is checked only after verification: logged-in users get the
                            // view's second-style dialog, others are sent to the login message
                            // screen.
                            if (NetCommon.isLogin()) {
                                getView().NormalDialogStyleTwo();
                            } else {
                                getView().readyGo(GLoginMsgActivity.class);
                            }
                        } else {
                            showCertifyDialog();
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        // A token verification failure returns true and every other failure
                        // returns false.
                        if (event.netStatus == ABNET_STATUS.TOKEN_VERIFY_FAILED) {
                            return true;
                        }
                        return false;
                    }

                });
    }

    /**
     * 需要去认证
     */
    private void showCertifyDialog() {
        // The dialog is created and given its button listeners only on the first call; later calls
        // just show the same instance again.
        if (dialog == null) {
            dialog = DialogUtils.showDoubleNoTitleDialog(
                    getView(),
                    "需要通过认证才能报价",
                    "取消", "去认证",
                    getView().getResources().getColor(R.color.C2),
                    getView().getResources().getColor(R.color.C1),
                    false
            );
            dialog.contentTextSize(15);
            dialog.show();
            // The left button only closes the dialog; the right one closes it and then opens the
            // approval screen.
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {//left btn click listener
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {//right btn click listener
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            getView().readyGo(GMyApproveActivity.class);
                        }
                    }
            );
        } else {
            dialog.show();
        }

    }

    /**
     * Applies the same order id rule as offer, but reports the outcome as a boolean instead of
     * skipping a request.
     */
    public boolean checkData() {
        if(TextUtils.isEmpty(order_id)){
            Log.d("zheng","goods_id不能为空");
            return false;
        }else {
            return true;
        }
    }

}
