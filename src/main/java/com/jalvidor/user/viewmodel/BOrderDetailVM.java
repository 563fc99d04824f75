/*
 * Drives an order-detail screen. On binding it resolves the order id and fetches the order detail;
 * a successful response fills the bound activity with state, addresses, goods, prices, carpool
 * sub-orders and receipts. Every request sent with this object as listener reports back through
 * netRequestSuccess or netRequestFail, which tell responses apart by matching the event against
 * the stored request fields. The loaded `bean` is state shared by nearly every other method, and
 * most of them read it without a null check, so they need a finished detail load first. The
 * screen's actions (fee payment, following the sender, unload request, cancellation, bid cancel,
 * receipt upload) show a dialog, send a request, and mostly reload through initData on success.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.event.ABEvent;
import com.angrybirds2017.baselib.event.ABEventBusManager;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.NetRequest;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonFileUploadRes;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.CostDetailsBean;
import com.jalvidor.common.bean.OrderDetailBean;
import com.jalvidor.common.bean.ProjectDetailBean;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.view.activity.BaseOrderDetailActivity;
import com.jalvidor.common.view.widget.SpellOrderModel;
import com.jalvidor.common.viewmodel.BaseOrderDetailVM;
import com.jalvidor.user.R;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.utils.PayUtil;
import com.jalvidor.user.view.activity.BEvaluateActivity;
import com.jalvidor.user.view.activity.BSpellOrderUploadActivity;
import com.jalvidor.user.view.activity.BUploadInfoActivity;
import com.jalvidor.user.view.activity.CQuotedPriceActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BOrderDetailVM extends BaseOrderDetailVM<BaseOrderDetailActivity> implements OnABNetEventListener {
    /**
     * Intent-extra key that onBindView reads when the activity supplies no order id of its own.
     */
    public static String ORDERID = "order_id";
    /**
     * Set once in onBindView; initData, payAgencyfee and receiptOrder use it, while the cancel,
     * revoke and receipt calls take the id from bean instead.
     */
    private String orderId;
    /**
     * Null until the first detail response arrives, then replaced by each later successful reload.
     */
    public OrderDetailBean bean;
    /**
     * Whether the sender is followed as a customer. It is seeded from getIsfocus() and flipped by
     * addone/removeone success, and it picks both the prompt and the request in
     * showAddCustomerDialog.
     */
    public boolean isAdd;
    private NormalDialog payDialog;
    private NormalDialog addCustomerDialog;
    private NormalDialog unloadDialog;
    private NormalDialog tipDialog;
    NormalDialog revokeCancelDialog;
    /**
     * netRequestSuccess routes each response by comparing it with these handles through whatEqual,
     * so each new request of a kind overwrites the handle of the previous one.
     */
    private NetRequest<OrderDetailBean> orderDetailRequest;
    private NetRequest addOneRequest, removeOneRequest;
    private NetRequest payAgencyFeeRequest;
    private NetRequest receiptRequest;
    private NetRequest cancelOrderRequest;
    private NormalDialog cancelOrderDialog;
    private NetRequest cancelFixedPriceRequest;
    private NetRequest uploadReceiptRequest;
    private NetRequest revokeCancelRequest;
    private double amount = 0.0;
    /**
     * Order type that selects the type-1 variant in addone and allows the agency fee line in
     * showPriceInfo.
     */
    private final int defaultType = 1;
    private final int defaultState = 0;
    String extra = null;

    @Override
    public void onBindView(@NonNull BaseOrderDetailActivity view) {
        // Runs first so that getView() returns the bound activity in the checks below.
        super.onBindView(view);
        if (getView() != null) {
            // With no id on the activity, the id comes from the launching intent. Otherwise the
            // activity's id is used and the order classify is set to 3, the same value the
            // cost-detail builders set.
            if (TextUtils.isEmpty(getView().getOrderId())) {
                orderId = getView().getIntent().getStringExtra(ORDERID);
            } else {
                orderId = getView().getOrderId();
                getView().setOrderClassify(3);
            }

            // Only starts the load; all screen content is filled in later by netRequestSuccess.
            initData();

        }
    }

    public void initData() {
        // Shows progress on the view while loading; the response is recognised in
        // netRequestSuccess by this handle.
        orderDetailRequest = Net.get().getOrderDetail(orderId).showProgress(getView()).execute(this);
    }

    public void payAgencyfee(String payPassWord) {
        // Sends the loaded agency fee, as a string, with the password. No progress is shown, and
        // on success netRequestSuccess reloads the detail.
        payAgencyFeeRequest = Net.get().payAgencyfee(orderId, bean.getAgency_fee() + "", payPassWord).execute(this);
    }

    public void addone() {
        // The two calls differ only in the fifth argument: 1 when the view's order type equals
        // defaultType, 2 otherwise. For example, order type 3 sends 2.
        if (getView().getOrderType() == defaultType) {
            addOneRequest = Net.get().addone(bean.getDisp_id(), bean.getDisp_type(), bean.getDisp_name(), bean.getDisp_phone(), 1, "", "", "", "", "", "", "").showProgress(getView()).execute(this);
        } else {
            addOneRequest = Net.get().addone(bean.getDisp_id(), bean.getDisp_type(), bean.getDisp_name(), bean.getDisp_phone(), 2, "", "", "", "", "", "", "").showProgress(getView()).execute(this);
        }
    }

    public void removeone() {
        // Identifies the sender by id, type and phone; success sets isAdd to false.
        removeOneRequest = Net.get().removeone(bean.getDisp_id(), bean.getDisp_type(), bean.getDisp_phone()).showProgress(getView()).execute(this);
    }

    public void showPayDialog(final String payPassword) {
        if (getView() != null) {
            // A new dialog is built on each call. Its confirm button pays with the password
            // captured by this call and then dismisses.
            payDialog = DialogUtils.showDoubleNoTitleDialog(getView(), "确定支付信息费" + bean.getAgency_fee() + "元?");
            payDialog.show();
            payDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    payDialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    payAgencyfee(payPassword);
                    payDialog.dismiss();
                }
            });
        }
    }

    public void showAddCustomerDialog() {
        if (getView() != null && bean != null) {
            // Not yet followed gives the add-as-customer prompt; followed gives the unfollow
            // prompt.
            if (!isAdd) {
                addCustomerDialog = DialogUtils.showDoubleNoTitleDialog(getView(), "确定添加发货人" + bean.getDisp_name() + "为客户?");
            } else {
                addCustomerDialog = DialogUtils.showDoubleNoTitleDialog(getView(), "确定取消关注发货人" + bean.getDisp_name() + "?");
            }
            addCustomerDialog.show();
            addCustomerDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    addCustomerDialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // Confirm does not dismiss. The dialog stays up until the add or remove
                    // request succeeds or fails, and then the matching handler closes it.
                    if (isAdd) {
                        removeone();
                    } else {
                        addone();
                    }
                }

            });

        }
    }

    public void showCallorGpsPhone(int action) {
        if (bean != null) {
            // Only action 1, a call to the sender's phone, is handled; any other value does
            // nothing.
            switch (action) {
                case 1:
                    getView().showCallPhone("确定拨打" + bean.getDisp_name() + "电话?", bean.getDisp_phone());
                    break;//电话
            }
        }
    }

    public void showAffrimCarDialog() {
        if (getView() != null) {
            // After it is first created the dialog is reused, and its button listeners are set
            // again on each call.
            if (unloadDialog != null) {
                unloadDialog.show();
            } else {
                unloadDialog = DialogUtils.showDoubleNoTitleDialog(getView(), "是否发起卸货申请?", "否", "是");
                unloadDialog.show();
            }
            unloadDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    unloadDialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // Confirm leaves the dialog open; the receipt success or failure handler
                    // dismisses it.
                    receiptOrder();
                }
            });

        }
    }

    private void receiptOrder() {
        // Sends only the first goods id. With no goods nothing is sent, and the dialog stays open.
        if (bean.getGoods() != null && bean.getGoods().size() > 0) {
            receiptRequest = Net.get().receipted(orderId, bean.getGoods().get(0)).showProgress(getView()).execute(this);
        }
    }

    @Override
    public void netRequestSuccess(ABNetEvent event) {
        if (event.whatEqual(orderDetailRequest)) {
            this.bean = event.getNetResult();
            if (getView() != null && bean != null) {
                // The status fields go to the base class's initState before any other view setup.
                initState(bean.getIndividual(), bean.getStatus(), bean.getLast_status(), bean.getOrder_type(), bean.getUser_type(), bean.getTender_flag(), bean.getTender_status());
                // Only an isfocus value of 1 counts as followed; any other value means not
                // followed.
                if (bean.getIsfocus() == 1) {
                    isAdd = true;//是否取消关注
                } else {
                    isAdd = false;
                }
                getView().setIsAttention(isAdd);
                setAddresses();
                getView().setAgencyFee(bean.getAgency_fee() + "");
                setGoodInfo();
                showPriceInfo();
                if (bean.getPub_type() == 2) {
                    //拼车
                    for (int i = 0; i < getView().getLeftView().getChildCount(); i++) {
                        // Removes a carpool model left over from an earlier load, found by its id,
                        // so that reloads through initData do not stack copies. Only the first
                        // match is removed.
                        if (getView().getLeftView().getChildAt(i).getId() == R.id.spell_order) {
                            getView().getLeftView().removeView(getView().getLeftView().getChildAt(i));
                            break;
                        }
                    }

                    SpellOrderModel model = new SpellOrderModel(getView());
                    model.setId(R.id.spell_order);
                    model.setData(3, bean.getStatus(), bean.getSub_goods());
                    // The new model goes in at child index 3 of the left view. The single from/to
                    // list is then hidden, because the model shows the addresses for each
                    // sub-order.
                    getView().getLeftView().addView(model, 3);

                    getView().showFrom_To_List(View.GONE);
                } else {
                    // For non-carpool orders, individual 0 fills separate to and from lists and
                    // any other value fills the combined person data. Both read only the first
                    // sub-good.
                    if (bean.getIndividual() == 0) {
                        setToInfo();
                        setFromInfo();
                    } else {
                        setFrom_ToInfo();
                    }
                }
                getView().setSendName(bean.getDisp_name(), bean.getDisp_phone(), bean.getDisp_type());
                // Shows how many sub-goods have unloading_tip 1 against the total number of
                // sub-goods.
                getView().setCompleteApplyCount(bean.getPub_type(), getCompleteApply() + "", bean.getSub_goods().size() + "");
                // The bill picture is shown only when the detail carries one.
                if (bean.getBillpic() != null) {
                    getView().showUploadInfo(bean.getBillpic().getUrl(), bean.getBillpic().getTotal());
                }
                getView().setRemarks(bean.getLabels(), bean.getRemark());
                getView().setReceiptPrice(bean.getReceipt_fee() + "");

                // Loading/unloading tags are shown only for individual 0, and only when the first
                // sub-good has both address lists. The sizes of those lists are passed.
                if (bean.getIndividual() == 0) {
                    if (bean.getSub_goods() != null && bean.getSub_goods().size() > 0) {
                        if (bean.getSub_goods().get(0).getFrom_info() != null && bean.getSub_goods().get(0).getTo_info() != null) {
                            getView().showLoadingAndUnloadingTag(bean.getPub_type(), bean.getSub_goods().get(0).getFrom_info().size(), bean.getSub_goods().get(0).getTo_info().size());
                        }
                    }
                }
                getView().setCancelReason(bean.getDesc());

                // Receipt URLs are applied last, from the freshly loaded bean.
                setReceipt();
            }
        } else if (event.whatEqual(payAgencyFeeRequest)) {
            // A successful fee payment reloads the whole detail so that the new state shows.
            initData();
        } else if (event.whatEqual(addOneRequest)) {
            // Follow state is updated locally without a reload.
            isAdd = true;
            getView().setIsAttention(isAdd);
            if (addCustomerDialog != null) {
                addCustomerDialog.dismiss();
            }
        } else if (event.whatEqual(removeOneRequest)) {
            isAdd = false;
            getView().setIsAttention(isAdd);
            if (addCustomerDialog != null) {
                addCustomerDialog.dismiss();
            }
        } else if (event.whatEqual(receiptRequest)) {
            ToastUtils.showCustomMessage("发起卸货申请成功");
            if (unloadDialog != null) {
                unloadDialog.dismiss();
            }
            // After a successful unload request: toast, close the dialog, then reload so the new
            // status appears.
            initData();
        } else if (event.whatEqual(cancelOrderRequest)) {
            ToastUtils.showCustomMessage("申请取消订单成功");
            if (cancelOrderDialog != null) {
                cancelOrderDialog.dismiss();
            }
            // Closes the popup holding the cancel action before reloading.
            getView().closeSimpleCustomPop();
            initData();
        } else if (event.whatEqual(cancelFixedPriceRequest)) {
            ToastUtils.showCustomMessage("取消成功");

            // A cancelled bid broadcasts an ABEvent whose what is 3, then finishes the activity
            // instead of reloading.
            ABEvent busEvent = new ABEvent();
            busEvent.what = 3;
            ABEventBusManager.instance.post(busEvent);
            getView().finish();
        } else if (event.whatEqual(uploadReceiptRequest)) {
            // The upload response is cast to CommonList. Its URL list is stored on bean and shown,
            // and the same what-3 event is posted only while a view is attached.
            List<String> urls = ((CommonList) event.getNetResult()).getList();
            bean.setReceipt_urls(urls);
            if (getView() != null) {
                getView().setDefaultReceipt(urls);
                ABEvent busEvent = new ABEvent();
                busEvent.what = 3;
                ABEventBusManager.instance.post(busEvent);
            }

        }else if (event.whatEqual(revokeCancelRequest)) {
            // Dismisses the dialog that was handed to revokecancel, closes the popup and reloads.
            ToastUtils.showCustomMessage("取消成功");
            if (revokeCancelDialog != null) {
                revokeCancelDialog.dismiss();
            }
            getView().closeSimpleCustomPop();
            initData();
        }

    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {
        // Any failed request closes the follow and unload dialogs, whichever exist. The cancel and
        // revoke dialogs are left as they are.
        if (addCustomerDialog != null) {
            addCustomerDialog.dismiss();
        }
        if (unloadDialog != null) {
            unloadDialog.dismiss();
        }
        return false;
    }

    private void setAddresses() {

        // When the province equals the city, only the city is shown. Otherwise the two are joined
        // with no separator, so province "A" and city "B" give "AB". The destination below follows
        // the same rule.
        if (bean.getFrom_province().equals(bean.getFrom_city())) {
            getView().setStartAddr(bean.getFrom_city());
        } else {
            getView().setStartAddr(bean.getFrom_province() + bean.getFrom_city());
        }
        if (bean.getTo_province().equals(bean.getTo_city())) {
            getView().setEndAddr(bean.getTo_city());
        } else {
            getView().setEndAddr(bean.getTo_province() + bean.getTo_city());
        }
    }

    private void showPriceInfo() {
        // Driver layout and driver figures are used when individual is not 0, and also for
        // individual 0 with order_type, disp_type and payee_type all equal to 2. Every other case
        // uses setPriceInfo with buildCostDetails. For example, individual 0, order_type 2,
        // disp_type 2, payee_type 1 gives setPriceInfo with an empty quote price. For individual 0
        // with an order_type other than 1 or 2, no price info is set at all.
        if (bean.getIndividual() == 0) {
            if (bean.getOrder_type() == 2) {
                if (bean.getDisp_type() == 2) {
                    if (bean.getPayee_type() == 2) {
                        getView().setOrderDetailFeesModelLayout(R.layout.b_item_order_payinfo);
                        getView().setPriceInfo_driver(bean.getTender_flag(), bean.getFirst_amount() + "", bean.getPay_amount() + "",
                                "", bean.getQoute_cash() + "", bean.getQoute_oilcard() + "", bean.getQoute_cash_final() + "",
                                bean.getQoute_oilcard_final() + "", buildDriverCostDetails());
                    } else {
                        getView().setPriceInfo(bean.getTender_flag(), bean.getFirst_amount() + "", bean.getPay_amount() + "",
                                "", bean.getQoute_cash() + "", bean.getQoute_oilcard() + "", bean.getQoute_cash_final() + "",
                                bean.getQoute_oilcard_final() + "", buildCostDetails());
                    }


                } else {
                    getView().setPriceInfo(bean.getTender_flag(), bean.getFirst_amount() + "", bean.getPay_amount() + "",
                            "", bean.getQoute_cash() + "", bean.getQoute_oilcard() + "", bean.getQoute_cash_final() + "",
                            bean.getQoute_oilcard_final() + "", buildCostDetails());
                }
            } else if (bean.getOrder_type() == 1) {
                getView().setPriceInfo(bean.getTender_flag(), bean.getFirst_amount() + "", bean.getPay_amount() + "",
                        bean.getQoute_price(), bean.getQoute_cash() + "", bean.getQoute_oilcard() + "", bean.getQoute_cash_final() + "",
                        bean.getQoute_oilcard_final() + "", buildCostDetails());
            }
        } else {
            getView().setOrderDetailFeesModelLayout(R.layout.b_item_order_payinfo);
            getView().setPriceInfo_driver(bean.getTender_flag(), bean.getFirst_amount() + "", bean.getPay_amount() + "",
                    bean.getQoute_price(), bean.getQoute_cash() + "", bean.getQoute_oilcard() + "", bean.getQoute_cash_final() + "",
                    bean.getQoute_oilcard_final() + "", buildDriverCostDetails());
        }
        // The agency fee line appears only when individual is not 1 and the view's order type
        // equals defaultType.
        if ((bean.getIndividual() != 1) && (getView().getOrderType() == defaultType)) {
            getView().showAgencyFee(bean.getAgency_fee() + "");
        }
        // Extra fees are shown in every case, according to payee type.
        getView().showExtraFress(bean.getPayee_type());
    }

    /**
     * Copies the shipper-side amounts, each turned into a string by concatenation, with the
     * classify fixed at 3. Unlike the driver version, it also carries the oil card number and
     * info.
     */
    private CostDetailsBean buildCostDetails() {
        CostDetailsBean costDetailsBean = new CostDetailsBean();
        costDetailsBean.setOrderClassify(3);
        costDetailsBean.setOrderType(getView().getOrderType());
        costDetailsBean.setIndividual(bean.getIndividual());
        costDetailsBean.setDispType(bean.getDisp_type());
        costDetailsBean.setOrderStatus(bean.getStatus());
        costDetailsBean.setPay_amount(bean.getPay_amount() + "");
        costDetailsBean.setPrepay_cash(bean.getPrepay_cash() + "");
        costDetailsBean.setPrepay_oilcard(bean.getPrepay_oilcard() + "");
        costDetailsBean.setPrepay_type(bean.getPrepay_type());
        costDetailsBean.setFinal_cash(bean.getFinal_cash() + "");
        costDetailsBean.setFinal_oilcard(bean.getFinal_oilcard() + "");
        costDetailsBean.setFinal_type(bean.getFinal_type());
        costDetailsBean.setOilcard_no(bean.getOilcard_no());
        costDetailsBean.setOilcard_info(bean.getOilcard_info());
        costDetailsBean.setPayee_type(bean.getPayee_type());
        return costDetailsBean;
    }

    /**
     * Same shape as buildCostDetails but reads the driver-side fields. Here the prepay type comes
     * from getPay_type_driver, and no oil card number or info is set.
     */
    private CostDetailsBean buildDriverCostDetails() {
        CostDetailsBean costDetailsBean = new CostDetailsBean();
        costDetailsBean.setOrderClassify(3);
        costDetailsBean.setOrderType(getView().getOrderType());
        costDetailsBean.setDispType(bean.getDisp_type());
        costDetailsBean.setIndividual(bean.getIndividual());
        costDetailsBean.setOrderStatus(bean.getStatus());
        costDetailsBean.setPay_amount(bean.getPay_amount_driver() + "");
        costDetailsBean.setPrepay_cash(bean.getPrepay_cash_driver() + "");
        costDetailsBean.setPrepay_oilcard(bean.getPrepay_oilcard_driver() + "");
        costDetailsBean.setPrepay_type(bean.getPay_type_driver());
        costDetailsBean.setFinal_cash(bean.getFinal_cash_driver() + "");
        costDetailsBean.setFinal_oilcard(bean.getFinal_oilcard_driver() + "");
        costDetailsBean.setFinal_type(bean.getFinal_type_driver());
        costDetailsBean.setPayee_type(bean.getPayee_type());
        return costDetailsBean;
    }

    public void setToInfo() {
        // This and the next two setters read only the first sub-good, so they expect sub_goods to
        // be non-empty.
        getView().setToData(bean.getSub_goods().get(0).getTo_info());
    }

    public void setFromInfo() {
        getView().setFromData(bean.getSub_goods().get(0).getFrom_info());
    }

    public void setFrom_ToInfo() {
        getView().setPersonData(bean.getSub_goods().get(0).getFrom_info(), bean.getSub_goods().get(0).getTo_info());
    }

    public void setGoodInfo() {
        getView().setOrderId(bean.getOrder_sn(), bean.getOrder_id());
        String weight = "", volume = "", items = "";
        // Weight and volume arrive as strings and are parsed as floats. Each part is added only
        // when it is above zero, with its unit and a trailing space. For example, weight "5",
        // volume "0" and 3 items give name + " 5吨 3件 ".
        if (Float.parseFloat(bean.getWeight()) > 0) {
            weight = bean.getWeight() + "吨 ";
        }
        if (Float.parseFloat(bean.getVolume()) > 0) {
            volume = bean.getVolume() + "方 ";
        }
        if (bean.getItems() > 0) {
            items = bean.getItems() + "件 ";
        }
        // Carpool orders label the line as the total goods and show the carpool views with the
        // first start time. Other orders show the vehicle requirements instead.
        if (bean.getPub_type() == 2) {
            getView().setGoodsInfo("货物总量", bean.getGoods_name() + " " + weight + volume + items);
            getView().showSpellViewVisible(bean.getFrom_time_beg() + "");
        } else {
            getView().setGoodsInfo(bean.getGoods_name() + " " + weight + volume + items);
            getView().setCarReq(bean.getSub_type(), bean.getVehicle_type(), bean.getVehicle_long(), bean.getBoard_flag());
        }

        getView().setDistance(bean.getDistance() + "");
        getView().setProjectName(bean.getProject_name());
    }

    /*
    * 去评价
    * */
    public void goBEvaluate() {
        // Does nothing before the detail has loaded.
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("individual", bean.getIndividual());
        bundle.putInt("type", bean.getDisp_type());
        // The pl3 fields come from the dispatcher when individual is 0 and from the publisher
        // otherwise. The agent and take fields always come from the sender and the receiver.
        if (bean.getIndividual() == 0) {
            bundle.putString("pl3_id", bean.getDispatcher_id());
            bundle.putString("pl3_name", bean.getDispatcher_name());
            bundle.putString("pl3_avatar", bean.getDispatcher_avatar());
        } else {
            bundle.putString("pl3_id", bean.getPublisher_id());
            bundle.putString("pl3_name", bean.getPublisher_realname());
            bundle.putString("pl3_avatar", bean.getPublisher_avatar());
        }
        bundle.putString("agent_id", bean.getDisp_id());
        bundle.putString("order_id", bean.getOrder_id());
        bundle.putString("agent_name", bean.getDisp_name());
        bundle.putString("agent_avatar", bean.getDisp_avatar());
        bundle.putString("take_name", bean.getTo_username());
        bundle.putString("take_id", bean.getTo_userid());
        bundle.putString("take_avatar", bean.getTo_avatar());
        if (getView() != null) {
            getView().readyGo(BEvaluateActivity.class, bundle);
        }
    }

    /**
     * Counts sub-goods whose unloading_tip is 1, and returns 0 for a null or empty list. For
     * example, tips [1, 0, 1] give 2.
     */
    public int getCompleteApply() {
        int completeApply = 0;
        if (bean.getSub_goods() != null && bean.getSub_goods().size() > 0) {
            for (int i = 0; i < bean.getSub_goods().size(); i++) {
                if (bean.getSub_goods().get(i).getUnloading_tip() == 1) {
                    completeApply++;
                }
            }
        }
        return completeApply;
    }

    /**
     * 支付信息费
     */
    public void checkMoney() {
        // Hands the agency fee and its label to PayUtil; nothing here sends payAgencyfee directly.
        new PayUtil(getView()).gotoPay(bean.getAgency_fee(), "信息费金额");
    }

    /**
     * 填写取消订单的原因
     */
    public void showCancelOrderReasonDialog() {
        // The dialog is created once and then reused, and nothing here clears its reason field, so
        // earlier text stays between showings.
        if (cancelOrderDialog == null) {
            cancelOrderDialog = DialogUtils.showCustomNoTitleDoubleDialog(getView(), R.layout.dialog_cancelorder,
                    "取消", "提交");
        }
        final EditText reasonEdit = (EditText) cancelOrderDialog.getChildView().findViewById(R.id.cancelEdit);

        cancelOrderDialog.show();
        cancelOrderDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                cancelOrderDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Submits whatever text is in the field, even empty; the success handler dismisses
                // the dialog.
                cancelOrder(reasonEdit.getText().toString());
            }
        });
    }

    public void cancelOrder(String reason) {
        cancelOrderRequest = Net.get().applycancel(bean.getOrder_id(), reason).showProgress(getView()).execute(this);
    }

    /**
     * 显示取消竞标的对话框
     */
    public void showCancelOrderDialog() {
        // A new dialog is built on each call. Confirm does not dismiss it, and a successful cancel
        // finishes the whole activity.
        final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(getView(), "确定取消竞标?",
                "否", "是");
        dialog.show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                cancelFixedPrice();
            }
        });
    }

    /**
     * 取消竞标
     */
    public void cancelFixedPrice() {
        // Uses the first goods id and skips the request when that id is empty; the second argument
        // is always an empty string.
        if (!TextUtils.isEmpty(bean.getGoods().get(0))) {
            cancelFixedPriceRequest = Net.get().cancelfixedprice(bean.getGoods().get(0), "").showProgress(getView()).execute(this);
        }
    }

    /**
     * 编辑竞标
     */
    public void editQuotedPrice(int quotedPriceRequsetCode) {
        Bundle bundle = new Bundle();
        // The snapshot travels under the key "ProjectDetailBean", and the result comes back to the
        // activity under the caller's request code.
        bundle.putSerializable("ProjectDetailBean", getGoodDetailBean());
        if (getView() != null) {
            getView().readyGoForResult(CQuotedPriceActivity.class, quotedPriceRequsetCode, bundle);
        }
    }

    /**
     * Builds the snapshot from top-level bean fields: remark comes from desc, the goods id is the
     * first goods id, and there is exactly one from entry and one to entry. Volume and weight are
     * parsed from strings.
     */
    public ProjectDetailBean getGoodDetailBean() {
        ProjectDetailBean projectDetailBean = new ProjectDetailBean();
        projectDetailBean.setVehicle_type(bean.getVehicle_type());
        projectDetailBean.setRemark(bean.getDesc());
        projectDetailBean.setDistance(bean.getDistance() + "");
        projectDetailBean.setSub_type(bean.getSub_type());
        projectDetailBean.setVolume(Float.parseFloat(bean.getVolume()));
        projectDetailBean.setWeight(Float.parseFloat(bean.getWeight()));
        projectDetailBean.setGoods_name(bean.getGoods_name());
        projectDetailBean.setGoods_id(bean.getGoods().get(0));
        projectDetailBean.setOrder_id(bean.getOrder_id());
        ProjectDetailBean.FromInfoBean fromInfoBean = new ProjectDetailBean.FromInfoBean();
        fromInfoBean.setProvince(bean.getFrom_province());
        fromInfoBean.setCity(bean.getFrom_city());
        fromInfoBean.setAddr(bean.getFrom_addr());
        fromInfoBean.setLng(bean.getFrom_lng());
        fromInfoBean.setLat(bean.getFrom_lat());
        fromInfoBean.setDistrict(bean.getFrom_district());
        fromInfoBean.setTime_beg(bean.getFrom_time_beg());
        fromInfoBean.setTime_end(bean.getFrom_time_end());
        projectDetailBean.from_info.add(fromInfoBean);
        ProjectDetailBean.ToInfoBean toInfoBean = new ProjectDetailBean.ToInfoBean();
        toInfoBean.setProvince(bean.getTo_province());
        toInfoBean.setCity(bean.getTo_city());
        toInfoBean.setAddr(bean.getTo_addr());
        toInfoBean.setLng(bean.getTo_lng());
        toInfoBean.setLat(bean.getTo_lat());
        toInfoBean.setDistrict(bean.getTo_district());
        toInfoBean.setTime_beg(bean.getTo_time_beg());
        toInfoBean.setTime_end(bean.getTo_time_end());
        projectDetailBean.to_info.add(toInfoBean);
        return projectDetailBean;
    }

    /**
     * 上传文件跳转
     */
    public void skipUploadActivity() {
        // 拼车 orders open the spell upload screen, others the single upload screen, each under
        // its view model's uploadReqCode.
        Bundle b = new Bundle();
        if (bean.getPub_type() == 2) {
            b.putString("order_id", bean.getOrder_id());
            b.putString("driver_id", bean.getDriver_id());
            // The sub-goods list is cast to Serializable, so it must be serializable at runtime
            // for the cast to succeed.
            b.putSerializable("good", (Serializable) bean.getSub_goods());
            b.putInt("state", getView().getOrderState());
            getView().readyGoForResult(BSpellOrderUploadActivity.class, BSpellOrderUploadVM.uploadReqCode, b);
        } else {
            b.putString("order_id", bean.getOrder_id());
            b.putString("driver_id", bean.getDriver_id());
            // putStringArrayList needs an ArrayList, hence the cast, which succeeds only if
            // getGoods returns one.
            b.putStringArrayList("good_id", (ArrayList<String>) bean.getGoods());
            b.putInt("state", getView().getOrderState());
            getView().readyGoForResult(BUploadInfoActivity.class, BUploadInfoVM.uploadReqCode, b);
        }
    }

    public void setReceipt() {
        // Shows the receipt URLs exactly as stored on bean.
        getView().setDefaultReceipt(bean.getReceipt_urls());
    }

    /**
     * 上传回执
     */
    public void uploadReceipt(final String path) {
        // path is a comma-separated list of local file paths, and empty pieces are skipped. For
        // example, "a.jpg,,b.jpg" gives two files.
        String pathSplit[] = path.split(",");

        List<File> files = new ArrayList<>();
        for (int i = 0; i < pathSplit.length; i++) {
            if (!TextUtils.isEmpty(pathSplit[i])) {
                File file = new File(pathSplit[i]);
                files.add(file);

                Log.i("test=", "file:" + file.getName());
            }
        }
        Log.i("test=", "path:" + path);
        // The upload reports to its own listener, not to this object. Only the follow-up
        // three-argument uploadReceipt call reaches this object's netRequestSuccess.
        Net.uploadFiles(getView(), files, new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {

                Log.i("test=", "event.getNetResult():" + event.getNetResult());
                if ("img_grid_picker_result_path" != null) {
                    // Clears the cached picker result under this key once the upload succeeds.
                    DataCache.remove("img_grid_picker_result_path");
                }
                //上传文件成功调用提交接口
                List<CommonFileUploadRes> uploadedFiles = ((CommonList) event.getNetResult()).getList();
                if (uploadedFiles!=null){
                    if (uploadedFiles.size()>0){
                        // Joins the returned file names with commas and no trailing comma. For
                        // example, ["x","y","z"] gives "x,y,z" and a single name gives just "x".
                        StringBuilder sb = new StringBuilder();
                        for (int i=0;i<uploadedFiles.size();i++){
                            if (uploadedFiles.size()==1){
                                sb.append(uploadedFiles.get(i).getFilename());
                            }else{
                                if (i==uploadedFiles.size()-1){
                                    sb.append(uploadedFiles.get(i).getFilename());

                                }else{
                                    sb.append(uploadedFiles.get(i).getFilename()+",");
                                }
                            }
                        }
                        Log.i("ww", sb.toString());
                        // Submits the joined names against the order id and the first goods id. A
                        // null or empty upload result submits nothing.
                        uploadReceipt(bean.getOrder_id(), bean.getGoods().get(0), sb.toString());
                    }
                }



            }



            @Override
            public boolean netRequestFail(ABNetEvent event) {
                Log.i("test=", "event:" + event.getNetResult());
                return false;
            }
        });
    }

    public void uploadReceipt(String orderId,String goodsId, String pics) {
        // No progress is shown. The response lands in the uploadReceiptRequest branch, which
        // updates bean's receipt URLs.
        uploadReceiptRequest = Net.get().upreceiptpic(orderId,goodsId, pics).execute(this);
    }
    /**
     * 重新开启订单
     */
    public void revokecancel(NormalDialog dialog,long applyId) {
        // Keeps the caller's dialog so that the success branch can dismiss it. netRequestFail
        // leaves this dialog alone.
        revokeCancelDialog = dialog;
        revokeCancelRequest = Net.get().revokecancel(applyId).execute(this);
    }
}
