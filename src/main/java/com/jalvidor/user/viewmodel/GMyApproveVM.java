/*
 * Supplies GMyApproveActivity with the user's vehicles and profile information. Binding
 * immediately requests the vehicle list. request() fetches the profile, updates the cached user
 * name when real-name verification has passed, and then refreshes the view.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.event.ABNET_STATUS;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.user.bean.MineInfoBean;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GMyApproveActivity;

public class GMyApproveVM extends AbstractViewModel<GMyApproveActivity> {

    @Override
    public void onBindView(@NonNull GMyApproveActivity view) {
        super.onBindView(view);
        vehicleList();
    }

    public void request() {
        Net.get().myInfo().showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent result) {
                MineInfoBean bean = result.getNetResult();
                // 如果已经认证通过，更新用户名称
                if (bean.getCert_realname() == MineInfoBean.NET_CERT_OK) {
                    // The cached "USER_INFO" object is read, given the verified real name, and
                    // saved back under the same key.
                    User user = (User) DataCache.getSerializableDirect("USER_INFO");
                    user.setUsername(bean.getRealname());
                    DataCache.save("USER_INFO", user);
                }
                // Runs whether or not the name was updated.
                getView().refreshView(bean);
            }

            @Override
            public boolean netRequestFail(ABNetEvent result) {
                // TOKEN_VERIFY_FAILED is the only status that returns true; every other failure
                // returns false.
                if (result.netStatus == ABNET_STATUS.TOKEN_VERIFY_FAILED) {
                    return true;
                }
                return false;
            }

        });
    }
    /**
     * 获取车辆信息
     */
    public void vehicleList() {
        Net.get().vehicleList().showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent result) {
                // The list is read through a raw CommonList, so its elements reach addVehicles
                // untyped.
                CommonList vehicles = result.getNetResult();
                getView().addVehicles(vehicles.getList());
            }

            @Override
            public boolean netRequestFail(ABNetEvent result) {
                return false;
            }
        });
    }


}
