/*
 * Lists all goods sources on the shared base screen and sends its navigation events to this app's
 * screens. A row tap by a logged-in user opens the goods detail screen with that row's data.
 * Otherwise the tap clears login data and opens the login screen. Re-login and token failures also
 * lead to login.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.view.activity.BaseAllGoodsActivity;
import com.jalvidor.user.application.MyApplication;
import com.jalvidor.user.viewmodel.CAllGoodsVM;

/**
 * 所有货源
 */
public class CAllGoodsActivity extends BaseAllGoodsActivity<CAllGoodsVM> {
    @Override
    public Class<CAllGoodsVM> getViewModelClass() {
        return CAllGoodsVM.class;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Every value is read from mAdapter.getDatas().get(position), so position must be a valid
        // index into the adapter's data.
        if (NetCommon.isLogin()) {
            Bundle bundle = new Bundle();
            // The detail screen reads the goods id, order id, tender flag and the whole bean.
            bundle.putString("GOODID", mAdapter.getDatas().get(position).getGoods_id());
            bundle.putString("ORDERID", mAdapter.getDatas().get(position).getOrder_id());
            bundle.putInt("TENDERTYPE", mAdapter.getDatas().get(position).getTender_flag());
            bundle.putSerializable("SourceBean", mAdapter.getDatas().get(position));
            readyGo(CGoodsDetailActivity.class, bundle);
        } else {
            MyApplication.logoutClearData();
            readyGo(GLoginMsgActivity.class);
        }
    }

    @Override
    public void reLogIn() {
        super.reLogIn();
        readyGo(GLoginMsgActivity.class);
    }

    @Override
    public void goToAlreadyAddRoute() {
        super.goToAlreadyAddRoute();
        readyGo(CAlreadyAddRouteActivity.class);
    }

    @Override
    public void tokenVerifyFailed() {
        // Starts login for a result under request code 2, unlike reLogIn, which starts it without
        // one.
        readyGoForResult(GLoginMsgActivity.class, 2);
    }
}
