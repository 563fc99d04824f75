/*
 * Manages the bank-card screen: a paged card list and the way into adding a card. Each bind resets
 * paging and loads the list, and setAction lets the activity switch the shared pageSign before
 * calling loadData. request() checks real-name verification first. It either opens a confirmation
 * dialog or goes straight to GAddBankCardStep1Activity.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.GMyBankCardEntity;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.view.activity.BaseBankCardActivity;
import com.jalvidor.common.viewmodel.BaseBankCardVM;
import com.jalvidor.user.bean.MineInfoBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GAddBankCardStep1Activity;
import com.jalvidor.user.view.activity.GApproveActivity;

public class GMyBankCardVM extends BaseBankCardVM<BaseBankCardActivity> {

    /**
     * Created the first time an unverified profile is found and kept afterwards, so later checks
     * show the same dialog.
     */
    NormalDialog dialog;

    /**
     * Passed to every list callback and supplies the page number of each request.
     */
    private PageSign pageSign = new PageSign();


    @Override
    public void setAction(int action) {
        pageSign.setAction(action);
    }

    @Override
    public void onBindView(@NonNull BaseBankCardActivity view) {
        super.onBindView(view);
        // Each bind resets paging to a refresh and loads immediately.
        pageSign.setAction(PageSign.ACTION_REFRESH);
        loadData();
    }


    @Override
    public void loadData() {
        // The base loadData runs before the page is read for the request.
        super.loadData();
        Net.get().getBankCardList(pageSign.page).showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<GMyBankCardEntity>(pageSign) {
                    @Override
                    public void refreshOkCallback(CommonList<GMyBankCardEntity> responseBeanList) {
                        getView().showDataView();
                        getView().refreshData(responseBeanList.getList());
                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<GMyBankCardEntity> responseBeanList) {
                        getView().moreData(responseBeanList.getList());
                    }

                    // Shows the empty view, ends the refresh and returns true, unlike requestFail,
                    // which returns false.
                    @Override
                    public boolean emptyCallback(ABNetEvent abNetEvent) {
                        getView().showEmptyView();
                        getView().endRefresh();
                        return true;
                    }

                    @Override
                    public boolean requestFail(ABNetEvent abNetEvent) {
                        // On failure the error view is shown and refresh is ended.
                        getView().showErrorView();
                        getView().endRefresh();
                        return false;
                    }
                });
    }

    public void request() {
        // No progress indicator is shown for this check, and a null profile does nothing at all.
        Net.get().myInfo()
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent result) {
                        MineInfoBean bean = result.getNetResult();
                        if (bean != null) {
                            // Any status other than NET_CERT_OK counts as unverified and shows the
                            // dialog. Its prompt reads "Binding a bank card requires
                            // verification", with the buttons "No" and "Go verify".
                            if (bean.getCert_realname() != MineInfoBean.NET_CERT_OK) {
                                if (dialog == null) {
                                    dialog = DialogUtils.showDoubleNoTitleDialog(getView(), "绑定银行卡需要完成认证", "否", "去认证");
                                }
                                dialog.show();
                                // The listeners are attached again on every check, after show()
                                // has been called. The first button only dismisses the dialog; the
                                // second dismisses it and opens GApproveActivity.
                                dialog.setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        if(dialog != null){
                                            dialog.dismiss();
                                        }
                                    }
                                }, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        if(dialog != null){
                                            dialog.dismiss();
                                        }
                                        getView().readyGo(GApproveActivity.class);
                                    }
                                });
                                // 未认证
                            } else {
                                getView().readyGo(GAddBankCardStep1Activity.class);
                            }
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent result) {
                        return false;
                    }
                });
    }


}
