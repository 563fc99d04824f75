/*
 * Loads the message summary list for the message center in one request and switches the view
 * between its data, empty and error states.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.event.ABNET_STATUS;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.view.activity.BaseMessageCenterActivity;
import com.jalvidor.common.viewmodel.BaseMessageCenterVM;
import com.jalvidor.user.net.Net;

public class MessageCenterVM extends BaseMessageCenterVM<BaseMessageCenterActivity> {
    @Override
    public void onBindView(@NonNull BaseMessageCenterActivity view) {
        super.onBindView(view);

    }

    @Override
    public void getData() {
        Net.get().summylists(2).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                // The result is stored in the inherited messageCenterList before use. An empty
                // list shows the empty view and ends the refresh; the data branch does not call
                // endRefresh here.
                messageCenterList = ((CommonList) event.getNetResult()).getList();
                if (messageCenterList.size() > 0) {
                    getView().showDataView();
                    getView().loadData(messageCenterList);

                } else {
                    getView().showEmptyView();
                    getView().endRefresh();
                }

            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                // NO_MORE_DATA is treated like an empty list and returns true; any other failure
                // shows the error view and returns false. Both branches end the refresh.
                if (event.netStatus == ABNET_STATUS.NO_MORE_DATA) {
                    getView().showEmptyView();
                    getView().endRefresh();
                    return true;

                } else {
                    getView().showErrorView();
                    getView().endRefresh();
                }
                return false;
            }
        });
    }

}
