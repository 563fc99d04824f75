/*
 * Drives the goods detail screen on the driver side. Binding loads the goods detail, shows it,
 * then asks whether this driver already made an offer, using the fixed-price query when
 * tender_flag is 2 and the plain offer query otherwise. Each answer is passed to the view through
 * setHasoffer as 0, 1 or -1. authentication checks real-name certification before any bid action
 * and then, by the view's isQuotedPrice and the goods' tender_flag, asks to bid, asks to cancel,
 * or opens the quote screen. applyfixedprice and cancelfixedprice send the fixed-price bid or
 * cancellation and then set the view's offer state to 1 or 0.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.event.ABNET_STATUS;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.ConversantCarQuoteBean;
import com.jalvidor.common.bean.HasofferBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.ToastUtils;
import com.jalvidor.common.view.activity.BaseGoodsDetailActivity;
import com.jalvidor.common.viewmodel.BaseGoodsDetailVM;
import com.jalvidor.user.bean.MineInfoBean;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.CQuotedPriceActivity;
import com.jalvidor.user.view.activity.GLoginMsgActivity;

//司机入口的货源详情界面

public class CGoodsDetailVM extends BaseGoodsDetailVM<BaseGoodsDetailActivity> {
    /**
     * Holds the latest reply of getHasoffer or hasFixedPrice; null until one of them succeeds.
     */
    public HasofferBean hasofferbean;
    public ConversantCarQuoteBean carQuoteBean;
    protected NormalDialog cancelFixedPriceDailog;

    @Override
    public void onBindView(@NonNull BaseGoodsDetailActivity activity) {
        super.onBindView(activity);
        // The detail fetch starts as soon as the view is bound, using the goods_id held in the
        // base class.
        getGoodsData();
    }

    @Override
    public void getGoodsData() {
        Net.get()
                .getGoodsDetail(goods_id)
                .showProgress(getView())
                .execute(new OnABNetEventListener() {


                    @Override
                    public void netRequestSuccess(ABNetEvent event) {

                        // projectDetailBean must be set before queryAllInfo, which reads its
                        // tender_flag.
                        projectDetailBean = event.getNetResult();

                        getView().refreshData(projectDetailBean, "app_qrcode_driver");
                        queryAllInfo();
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {

                        getView().showErrorView();
                        return false;
                    }
                });
    }

    public void queryAllInfo() {
        // Requires projectDetailBean to be loaded; tender_flag 2 uses the fixed-price query, and
        // any other value, 1 included, uses getHasoffer.
        if (projectDetailBean.tender_flag == 2) {
            hasFixedPrice();
        }else  {
            getHasoffer();
        }
    }

    //查询司机是否已报价
    public void getHasoffer() {
        Net.get().hasoffer(goods_id).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                hasofferbean = event.getNetResult();
                // A has_offer other than 0 or 1 leaves the view's offer state unchanged.
                if (hasofferbean.has_offer == 0) {
                    getView().setHasoffer(0);
                } else if (hasofferbean.has_offer == 1) {
                    getView().setHasoffer(1);
                }
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                getView().setHasoffer(-1);//传-1表示失败
                return false;
            }
        });
    }



    /**
     * Fetches the user's own info each time so the certification state is current before a bid,
     * quote or cancel.
     */
    public void authentication() {
        Net
                .get()
                .myInfo()
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        MineInfoBean mineInfo = event.getNetResult();
                        // Only a certified user goes on; anyone else gets showDailog from the else
                        // branch below.
                        if (mineInfo.getCert_realname() == MineInfoBean.NET_CERT_OK) {
                            // Copies the real name into the cached user record and saves it back
                            // under the same key.
                            User user = (User) DataCache.getSerializableDirect("USER_INFO");
                            user.setUsername(mineInfo.getRealname());  //修该个人信息中用户中心姓名
                            DataCache.save("USER_INFO", user);

                            // Login is checked after the cache write; a user who is not logged in
                            // goes to the login screen and nothing else happens.
                            if (!NetCommon.isLogin()) {
                                getView().readyGo(GLoginMsgActivity.class);
                                return;
                            }
                            //当项目还未加载时，重新请求
                            if (projectDetailBean == null) {
                                getGoodsData();
                                return;
                            }
                            // isQuotedPrice 0 leads to a bid or quote, 1 to cancelling a
                            // fixed-price bid, and any other value re-runs queryAllInfo to refresh
                            // the offer state.
                            if (getView().isQuotedPrice == 0 ) {
                                if (projectDetailBean.tender_flag == 2) {
                                    showFixedPriceDailog(getView().isQuotedPrice,"您是否确认竞标？");
                                }
                                if (projectDetailBean.tender_flag == 1) {
                                    // The loaded goods detail is passed to the quote screen under
                                    // the "ProjectDetailBean" key.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("ProjectDetailBean", projectDetailBean);
                                    // Both branches open the same quote screen with the same
                                    // bundle.
                                    if (projectDetailBean.individual == 0) {    // 为零代表此项目是公共项目
                                        getView().readyGo(CQuotedPriceActivity.class, bundle);    //调入报价界面---common公共项目
                                    } else {
                                        getView().readyGo(CQuotedPriceActivity.class, bundle);    //调入报价界面---specified特定项目
                                    }

                                }
                            } else if (getView().isQuotedPrice == 1 ) {
                                // With isQuotedPrice 1 and any tender_flag other than 2, nothing
                                // is done.
                                if (projectDetailBean.tender_flag == 2) {
                                    showFixedPriceDailog(getView().isQuotedPrice, "确定取消竞标");
                                }
                            }else{
                                queryAllInfo();
                            }
                        } else {
                            showDailog();
                        }

                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        // A token check failure returns true; every other failure returns false.
                        if (event.netStatus == ABNET_STATUS.TOKEN_VERIFY_FAILED) {
                            return true;
                        }
                        return false;
                    }
                });
    }

    //固定价格的竞标
    @Override
    public void applyfixedprice(){
        // Does nothing until the goods detail has loaded, since the goods id comes from
        // projectDetailBean.
        if(projectDetailBean == null)return;
        Net.get()
                .applyfixedprice(projectDetailBean.goods_id,"")
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {

                        ToastUtils.showCustomMessage("竞标成功");
                        // The view is marked as offered without a new query to the server.
                        getView().setHasoffer(1);

                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        ToastUtils.showCustomMessage("竞标失败，请重试！");
                        return false;
                    }
                });
    }

    //固定价格的取消竞标
    @Override
    public void cancelfixedprice(){
        // Same guard as applyfixedprice: no request before the detail is loaded.
        if(projectDetailBean == null)return;
        Net.get()
                .cancelfixedprice(projectDetailBean.goods_id,"")
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        ToastUtils.showCustomMessage("已取消竞标");
                        // Sets the offer state back to 0, so a later authentication offers bidding
                        // again.
                        getView().setHasoffer(0);

                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        ToastUtils.showCustomMessage("取消竞标失败，请重试");

                        return false;
                    }
                });
    }

    //表示是否报价过---固定价格项目
    public void hasFixedPrice(){
        // Same handling as getHasoffer, but this call shows progress.
        Net.get().hasFixedPrice(goods_id).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                hasofferbean = event.getNetResult();
                if (hasofferbean.has_offer == 0) {
                    getView().setHasoffer(0);
                } else if (hasofferbean.has_offer == 1) {
                    getView().setHasoffer(1);
                }
            }

            // Fails the same way as getHasoffer, giving the view -1.
            @Override
            public boolean netRequestFail(ABNetEvent event) {
                getView().setHasoffer(-1);//传-1表示失败
                return false;
            }
        });
    }
}
