/*
 * Supplies the order fragment with its two child pages and the empty-car button text. On bind it
 * builds a provisional-order fragment and an order-type fragment with ORDERTYPE 2. vehicleList
 * looks up the first vehicle and chains into getidlestatus, which writes the server's button text
 * into the fragment's tv_upload_empty_car.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.BMyCarsBean;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.user.bean.StatusEmptyCarBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.fragment.BOrderTypeFragment;
import com.jalvidor.user.view.fragment.BProvisionalOrderFragment;
import com.jalvidor.user.view.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderVM extends AbstractViewModel<OrderFragment> {
    @Override
    public void onBindView(@NonNull OrderFragment view) {
        super.onBindView(view);
        // Fresh child fragment instances are built on every bind.
        if (getView() != null)
            getView().loadFragment(getListFragment());
    }

    /**
     * Returns new instances on each call, in a fixed order: the provisional-order page at index 0
     * and the type-2 order page at index 1.
     */
    public List<Fragment> getListFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BProvisionalOrderFragment());
        BOrderTypeFragment orderTypeFragment = new BOrderTypeFragment();
        Bundle args = new Bundle();
        // The order type travels in the fragment arguments under ORDERTYPE; Android keeps
        // arguments when it recreates a fragment.
        args.putInt("ORDERTYPE", 2);
        orderTypeFragment.setArguments(args);
        fragments.add(orderTypeFragment);
        return fragments;
    }

    public void vehicleList() {
        Net.get().vehicleList().showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                CommonList<BMyCarsBean> carList = event.getNetResult();
                List<BMyCarsBean> cars = carList.getList();
                // With no vehicles no status request is sent and the button text stays as it was.
                // With several, only the first vehicle's id is queried, converted to a String by
                // concatenation.
                if (cars != null && cars.size() > 0){
                    BMyCarsBean myCarsBean = carList.getList().get(0);
                    getidlestatus(myCarsBean.getVehicle_id() + "");
                }
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }


    /**
     * 获取车辆空闲状态，设置报空车按钮文本
     */
    public void getidlestatus(String vehicleId) {
        Net.get().getidlestatus(vehicleId).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                StatusEmptyCarBean statusEmptyCarBean = event.getNetResult();
                // The text is set straight on the fragment's public view field, replacing whatever
                // the button showed before.
                getView().tv_upload_empty_car.setText(statusEmptyCarBean.getUploadBtnText());

            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }

}
