/*
 * Loads the two option lists for the requirements screen when the view is bound: truck types and
 * truck lengths. The two requests are independent and may finish in any order. Each success passes
 * its list through toFlowTagBeans and hands the result to the view's loader for that list.
 * Failures only return false.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.FlowTagBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.CarRequireActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 具体要求
 */
public class CarRequireVM extends AbstractViewModel<CarRequireActivity> {

    @Override
    public void onBindView(@NonNull CarRequireActivity view) {
        super.onBindView(view);
        requestTruckTypes();
        requestTruckLengths();
    }

    /**
     * 车型规格
     */
    private void requestTruckTypes() {
        // Only this request shows a progress indicator; the length request below runs silently.
        Net.get().getTruckType()
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        // Skips the update when no view is bound, for example when the screen
                        // closed before the response arrived.
                        if (getView() != null)
                            getView().loadCarTypelowTag(toFlowTagBeans(((CommonList) event.getNetResult()).getList()));
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }

    /**
     * 车长
     */
    private void requestTruckLengths() {
        Net.get().getTruckLength()
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        if (getView() != null)
                            getView().loadCarLonglowTag(toFlowTagBeans(((CommonList) event.getNetResult()).getList()));
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }


    /**
     * Turns each string into a tag bean and drops entries equal to "不限", keeping the order of the
     * rest; ["不限", "A", "B"] gives two beans, A and B. An empty list gives an empty list.
     */
    private List<FlowTagBean> toFlowTagBeans(List<String> datas) {
        List<FlowTagBean> beans = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (!"不限".equals(datas.get(i))) {
                FlowTagBean flowTagBean = new FlowTagBean();
                flowTagBean.setName(datas.get(i));
                beans.add(flowTagBean);
            }
        }
        return beans;
    }
}
