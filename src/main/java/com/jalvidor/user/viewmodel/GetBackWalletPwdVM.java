/*
 * Backs the wallet-password recovery screen with an ID-number check and a request for the recovery
 * SMS code, reporting the code button's state to the view.
 */
package com.jalvidor.user.viewmodel;

import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.utils.MatcherUtil;
import com.jalvidor.common.view.activity.BaseGetBackWalletPwdActivity;
import com.jalvidor.common.viewmodel.BaseGetBackWalletPwdVM;
import com.jalvidor.user.net.Net;

public class GetBackWalletPwdVM extends BaseGetBackWalletPwdVM<BaseGetBackWalletPwdActivity> {

    /**
     * Delegates to MatcherUtil's identity-number check, which decides whether step 2 may go on.
     */
    public boolean getTextstep2Ok(String idCard) {
        return MatcherUtil.checkIdentificationID(idCard);
    }

    @Override
    public void sendForgotPwdSms() {
        // State 1 is set before the request and moves to 2 only on success; on failure the view
        // keeps state 1.
        getView().setObtainVerCode(1);
        Net.get().sendForgotPwdSms().execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                getView().setObtainVerCode(2);
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }
}
