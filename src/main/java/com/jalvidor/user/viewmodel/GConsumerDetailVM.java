/*
 * Loads a customer detail page. On bind it fetches the profile and reviews for customerType 1 or
 * 2, then trade records and regular routes for any type. The public uid, customerType,
 * contractType, name and phone fields feed every request, so they must be set before onBindView
 * starts loading. Follow state lives in isAdd: it comes from the profile's isfocus flag and is
 * toggled through a confirm dialog. The class itself listens for the follow and unfollow requests
 * and tells them apart by the stored request handles.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.NetRequest;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.AllEvaluateBean;
import com.jalvidor.common.bean.AllTransactionBean;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.user.bean.AgentDetailBean;
import com.jalvidor.user.bean.CustomerRouteBean;
import com.jalvidor.user.bean.Pl3DetailBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GConsumerDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GConsumerDetailVM extends AbstractViewModel<GConsumerDetailActivity> implements OnABNetEventListener {

    public long uid;
    public int customerType;
    public int contractType;
    public String phone = "";
    public String name = "";
    /**
     * Kept so the shared netRequestSuccess can tell which request a response belongs to.
     */
    private NetRequest addFocusRequest;
    private NetRequest removeFocusRequest;
    /**
     * True when the customer is followed; it picks the dialog text and whether confirming adds or
     * removes.
     */
    public boolean isAdd;
    private NormalDialog confirmDialog;
    /**
     * Page action codes for pageSign; the loads here set only actionRefresh.
     */
    private final int actionLoadMore = 1;
    private final int actionRefresh = 0;

    @Override
    public void onBindView(@NonNull GConsumerDetailActivity view) {
        super.onBindView(view);
        loadDetail();
    }

    private void loadDetail(){
        // Type 1 uses the pl3 endpoints and type 2 the agent endpoints. Any other value skips
        // profile and reviews but still requests trades and routes.
        if (customerType==1)
        {
            pl3Detail(uid+"");
            evaluateDataPl3(uid);
        }else if (customerType ==2)
        {
            agentDetail(uid+"");
            evaluateDataAgent(uid);
        }
        getTransactionData(uid,customerType);
        getCustomerProjects();
    }

    /**
     * One PageSign is shared by the route and review requests; each sets the refresh action before
     * reading page.
     */
    PageSign pageSign = new PageSign();

    /**
     * 常跑路线
     */
    public void getCustomerProjects() {
        pageSign.setAction(actionRefresh);
        Net.get().customerProjects(uid, customerType, pageSign.page)
                .showProgress(getView()).execute(new ABRefreshAndLoadNetCallBack<CustomerRouteBean>(pageSign) {
            @Override
            public void refreshOkCallback(CommonList<CustomerRouteBean> data) {
                // Only the first route is shown, together with the total route count.
                getView().initRouteView(data.getList().get(0), data.getCount());
            }

            @Override
            public void loadMoreOkCallback(CommonList<CustomerRouteBean> data) {

            }

            @Override
            public boolean emptyCallback(ABNetEvent event) {
                // With no routes, the second contact row is hidden.
                getView().setRlContact2Gone();
                return true;
            }

            @Override
            public boolean requestFail(ABNetEvent event) {
                return false;
            }
        });
    }

    public void addone() {
        // Follow request built from the stored identity and contract type with seven empty
        // strings. Its response arrives in this class's netRequestSuccess.
        addFocusRequest = Net.get().addFocus((uid), customerType, name, phone, contractType, "", "", "", "", "", "", "")
                .showProgress(getView()).execute(this);

    }

    public void removeone() {
        // Unfollow is keyed by uid, phone and customer type; its response also arrives in
        // netRequestSuccess.
        removeFocusRequest = Net.get().removeFocus((uid), phone, customerType)
                .showProgress(getView()).execute(this);

    }

    /**
     * 商圈-发货人展示 （货方）
     *
     * @param customerId
     */
    public void agentDetail(String customerId) {

        Net.get().agentDetail(customerId).showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        AgentDetailBean bean = event.getNetResult();
                        getView().initTopViewAgent(bean);
                        // Only an isfocus value of 1 counts as followed; any other value is
                        // treated as not followed.
                        if (bean.getIsfocus() == 1) {
                            isAdd = true;
                        } else {
                            isAdd = false;
                        }
                        getView().setIsAttention(isAdd);
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });

    }

    /**
     * 商圈-物流公司展示
     *
     * @param pl3Id
     */
    public void pl3Detail(String pl3Id) {

        Net.get().pl3Detail(pl3Id).showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        Pl3DetailBean bean = event.getNetResult();
                        getView().initTopViewPl3(bean);
                        if (bean.getIsfocus() == 1) {
                            isAdd = true;
                        } else {
                            isAdd = false;
                        }
                        getView().setIsAttention(isAdd);
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });

    }
    /**
     * 商圈-发货人碑评价信息查询
     */
    public void evaluateDataAgent(long customerUid) {
        pageSign.setAction(actionRefresh);
        Net.get().agentComment(3, customerUid, pageSign.page).showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<AllEvaluateBean>(pageSign) {
                    @Override
                    public void refreshOkCallback(CommonList<AllEvaluateBean> data) {
                        // Shows the first review, with the total comment count and hot tags taken
                        // from the summary.
                        getView().detailAssessModel.refreshView(data.getList().get(0),data.getSummary().getTotal_comment(),data.getSummary().getHot_tags());
                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<AllEvaluateBean> data) {

                    }

                    @Override
                    public boolean emptyCallback(ABNetEvent event) {
                        // With no reviews the view shows its empty state.
                        getView().showEmptyView();
                        return true;
                    }

                    @Override
                    public boolean requestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }

    /**
     * 商圈-物流公司碑评价信息查询
     */
    public void evaluateDataPl3(long customerUid) {
        pageSign.setAction(actionRefresh);
        Net.get().pl3Comment(3, customerUid, pageSign.page).showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<AllEvaluateBean>(pageSign) {
                    @Override
                    public void refreshOkCallback(CommonList<AllEvaluateBean> data) {
                        getView().detailAssessModel.refreshView(data.getList().get(0),data.getSummary().getTotal_comment(),data.getSummary().getHot_tags());
                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<AllEvaluateBean> data) {

                    }

                    @Override
                    public boolean emptyCallback(ABNetEvent event) {
                        getView().showEmptyView();
                        return true;
                    }

                    @Override
                    public boolean requestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }
    /**
     * 商圈-车辆历史交易信息查询
     */
    public void getTransactionData(long customerUid,int type) {
        // Always requests page 1 of the trade records.
        Net.get().tradeRecord(customerUid,type,1).showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        AllTransactionBean allTransactionBean = event.getNetResult();
                        if (allTransactionBean.getList().size()>0){
                            getView().detailTransactionModel.refreshView(allTransactionBean.getList(),allTransactionBean.getCount());
                            // At most three records go to the view, while the full count is still
                            // passed. For example, a count of 5 shows the first three records and
                            // passes 5. This relies on the list holding at least three items
                            // whenever the count exceeds three.
                            if (allTransactionBean.getCount()<=3){//少于三个 加载全部
                                getView().detailTransactionModel.refreshView(allTransactionBean.getList(),allTransactionBean.getCount());
                            }else{//加载三个 限制 三个
                                List list = new ArrayList<>();
                                for (int i = 0; i < 3; i++) {
                                    list.add(allTransactionBean.getList().get(i));
                                }
                                getView().detailTransactionModel.refreshView(list,allTransactionBean.getCount());
                            }
                            // The list footer is hidden whether or not records came back.
                            getView().detailTransactionModel.setListFoot(false);
                        }else{
                            getView().detailTransactionModel.setListFoot(false);

                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }

    public void showAddCustomerDialog() {
        if (getView() != null) {
            if (!isAdd) {
                // The prompt depends on isAdd: add when not followed, cancel the follow when
                // followed.
                confirmDialog = DialogUtils.showDoubleNoTitleDialog(getView(), "确定添加发货人" + name + "为客户?");
            } else {
                confirmDialog = DialogUtils.showDoubleNoTitleDialog(getView(), "确定取消关注发货人" + name + "?");
            }

            confirmDialog.show();
            confirmDialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            // The first button only closes the dialog.
                            confirmDialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            // The second button does not dismiss the dialog; it stays open until
                            // netRequestSuccess closes it after the follow or unfollow succeeds.
                            if (isAdd) {
                                removeone();
                            } else {
                                addone();
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void netRequestSuccess(ABNetEvent event) {
        // Matches the response to the stored request handle; responses that match neither handle
        // are ignored.
        if (event.whatEqual(addFocusRequest)) {
            isAdd = true;
            getView().setIsAttention(isAdd);
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        } else if (event.whatEqual(removeFocusRequest)) {
            isAdd = false;
            getView().setIsAttention(isAdd);
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        }
    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {
        // On failure isAdd and the dialog stay as they were.
        return false;
    }

}
