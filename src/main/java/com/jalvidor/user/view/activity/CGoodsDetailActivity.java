/*
 * Driver-side goods detail screen built on the shared base. The quote button and the price banner
 * follow the goods' tender_flag and whether this user has already quoted. With flag 2 the button
 * leads to bidding and a fixed-price breakdown is shown. With flag 1 only the plain quote button
 * shows. Any other value hides the bottom bar and shows a toast. A token failure clears login data
 * and opens login for a result with request code 2; that result reloads the goods data.
 */
package com.jalvidor.user.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalvidor.common.bean.ProjectDetailBean;
import com.jalvidor.common.bean.SourceBean;
import com.jalvidor.common.interfaces.NoDoubleClickListener;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.StringUtil;
import com.jalvidor.common.utils.ToastUtils;
import com.jalvidor.common.view.activity.BaseGoodsDetailActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.application.MyApplication;
import com.jalvidor.user.viewmodel.CGoodsDetailVM;

/**
 * 货物详情
 */
public class CGoodsDetailActivity extends BaseGoodsDetailActivity<CGoodsDetailVM> {


    @Override
    public Class<CGoodsDetailVM> getViewModelClass() {
        return CGoodsDetailVM.class;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ARouter.getInstance().inject(this);
        ll_agent_dirver.setVisibility(View.VISIBLE);
        ll_buttons.setVisibility(View.GONE);
        setListener();
        appType = "app_qrcode_driver";
    }

    @Override
    protected void setListener() {
        super.setListener();

        // NoDoubleClickListener drops rapid repeat taps. A logged-in tap asks the view model for
        // authentication(). Otherwise login data is cleared and the login screen opens.
        tvBjNow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if(NetCommon.isLogin()){
                    getViewModel().authentication();
                }else{
                    MyApplication.logoutClearData();
                    readyGo(GLoginMsgActivity.class);
                }


            }
        });


    }

    @Override
    public void refreshData(ProjectDetailBean projectDetailBean, String shipper_logo) {
        super.refreshData(projectDetailBean, shipper_logo);
        // A null bean changes nothing here. setBottomInfo reads tender_flag from the view model's
        // projectDetailBean, not from this argument, so both must describe the same goods.
        if(projectDetailBean!=null) {
            if (projectDetailBean.tender_flag == 1) {
                setBottomInfo(projectDetailBean.pay_amount);
                tvBjNow.setText("立即报价");
            } else if (projectDetailBean.tender_flag == 2) {
                setBottomInfo(projectDetailBean.pay_amount);
                tvBjNow.setText("去竞标");
                // The breakdown row is shown only for tender_flag 2.
                rl_goodsBuyIt.setVisibility(View.VISIBLE);
            } else {
                setBottomInfo(projectDetailBean.pay_amount);
                rl_goodsBuyIt.setVisibility(View.GONE);
                tvBjNow.setText("立即报价");
            }
        }


    }

    @Override
    protected void getBundleExtras(@NonNull Bundle bundle) {
        super.getBundleExtras(bundle);
        // Runs after the base reads its extras. It takes the SourceBean extra that
        // CAllGoodsActivity puts in.
        sourceBean = (SourceBean) bundle.getSerializable("SourceBean");
    }


    @Override
    public void rightClick() {
        super.rightClick();
    }

    @Override
    public void reLogin() {
        super.reLogin();
        readyGo(GLoginMsgActivity.class);
    }

    @Override
    public void goToShowPreviewMap(Bundle bundle) {
        super.goToShowPreviewMap(bundle);
        readyGo(CShowPreviewMapActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setHasoffer(int hasoffer) {
        // A negative value means the quote state is not known yet, so the button offers to check
        // and stays enabled. 1 means already quoted: a bid can be cancelled, while a plain quote
        // disables the button. Any other non-negative value counts as not quoted. For example,
        // hasoffer 1 with tender_flag 1 shows a disabled "已报价". projectDetailBean must be loaded
        // first.
        this.isQuotedPrice = hasoffer;
        if (isQuotedPrice >= 0) {
            if (hasoffer == 1) {
                if (getViewModel().projectDetailBean.tender_flag == 2) {
                    tvBjNow.setText("取消竞标");
                    tvBjNow.setEnabled(true);
                    rl_goodsBuyIt.setVisibility(View.VISIBLE);
                } else {
                    tvBjNow.setText("已报价");
                    tvBjNow.setEnabled(false);
                    rl_goodsBuyIt.setVisibility(View.GONE);
                }
            } else {
                if (getViewModel().projectDetailBean.tender_flag == 2) {
                    tvBjNow.setText("去竞标");
                    tvBjNow.setEnabled(true);
                    rl_goodsBuyIt.setVisibility(View.VISIBLE);
                } else {
                    tvBjNow.setText("立即报价");
                    tvBjNow.setEnabled(true);
                    rl_goodsBuyIt.setVisibility(View.GONE);
                }

            }
        } else {
            if (getViewModel().projectDetailBean.tender_flag == 2) {
                tvBjNow.setText("查询是否已竞标");
            } else {
                tvBjNow.setText("查询是否已报价");
            }

            tvBjNow.setEnabled(true);
        }
    }


    public void setBottomInfo(float pay_amount) {

        // The bottom bar is shown first and hidden again only in the final branch.
        ll_bottom.setVisibility(View.VISIBLE);

        if (getViewModel().projectDetailBean.tender_flag == 2) {
            ll_driverport.setVisibility(View.VISIBLE);
            // stringBuilder is shared, so it is cleared here to keep parts from an earlier call
            // out of the text.
            stringBuilder.setLength(0);
            // Amounts above 0.0001 count as present. Each part that is added ends with a
            // full-width comma.
            if (getViewModel().projectDetailBean.prepay_cash > 0.0001) {
                stringBuilder.append("预付现金" + getViewModel().projectDetailBean.prepay_cash + "元，");
            }
            if (getViewModel().projectDetailBean.prepay_oilcard > 0.0001) {
                stringBuilder.append("预付油卡" + getViewModel().projectDetailBean.prepay_oilcard + "元，");
            }

            if (getViewModel().projectDetailBean.final_cash > 0.0001) {
                stringBuilder.append("尾款现金" + getViewModel().projectDetailBean.final_cash + "元，");
            }

            if (getViewModel().projectDetailBean.final_oilcard > 0.0001) {
                stringBuilder.append("尾款油卡" + getViewModel().projectDetailBean.final_oilcard + "元，");
            }

            // drop the trailing separator, if any part was appended
            String payDetails = stringBuilder.length() > 0 ? stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1) : "";

            // For example, pay_amount 1000 with only prepay_cash 200 gives
            // "货主一口价1000.0元\n【预付现金200.0元】".
            String moneyRule = "货主一口价" + pay_amount + "元\n" + "【" + payDetails + "】";

            // 5 is the length of the five-character prefix and indexOf("元") marks the end of the
            // price. Together they bound the price text, 5 to 11 for "1000.0".
            tv_goodsBuyIt.setText(StringUtil.getCustomSpanString(context, moneyRule, R.color.C04, 13, 5, moneyRule.indexOf("元"), 1));
        } else if (getViewModel().projectDetailBean.tender_flag == 1) {
            ll_driverport.setVisibility(View.GONE);
        } else {
            // Any flag other than 1 or 2 hides both bottom views after the toast.
            ToastUtils.showCustomMessage("非竞价一口价，不能报价");
            ll_driverport.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
        }
    }


    @Override
    public void goToMyApprove() {
        readyGo(GMyApproveActivity.class);
    }


    @Override
    public void tokenVerifyFailed() {
        super.tokenVerifyFailed();
        MyApplication.logoutClearData();
        readyGoForResult(GLoginMsgActivity.class, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs whatever resultCode comes back, so the goods are fetched again even if
        // login was cancelled.
        if (requestCode == 2) {
            getViewModel().getGoodsData();
        }
    }
}
