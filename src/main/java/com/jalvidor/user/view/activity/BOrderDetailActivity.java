/*
 * Shows one order's detail on top of BaseOrderDetailActivity, with BOrderDetailVM holding the
 * loaded bean. initView injects orderId from the Intent, and getOrderId hands it to the base
 * class. Bottom buttons, the title popup and a shared left panel route either to the view model or
 * to other screens, choosing by order state, pub_type and tender flags. Steps that leave for a
 * screen that may change the order set refreshOnResume so that onResume reloads once. A receipt
 * photo pick sets awaitingPhotoResult so that onResume uploads the chosen image; onActivityResult
 * handles pay-password and quote results, and an EventBus event with what 3 also reloads.
 */
package com.jalvidor.user.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.event.ABEvent;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.dialoglib.animation.BounceEnter.BounceTopEnter;
import com.angrybirds2017.dialoglib.animation.SlideExit.SlideTopExit;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.imagepickerlib.pictureselector.entity.ImgSelectResult;
import com.angrybirds2017.imagepickerlib.pictureselector.model.FunctionConfig;
import com.angrybirds2017.imagepickerlib.pictureselector.model.PictureConfig;
import com.jalvidor.common.application.CommonApp;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.JalvidorCallUtil;
import com.jalvidor.common.view.activity.BaseExtraFressActivity;
import com.jalvidor.common.view.activity.BaseInputWalletPwdActivity;
import com.jalvidor.common.view.activity.BaseOrderDetailActivity;
import com.jalvidor.common.view.activity.HtmlActivity;
import com.jalvidor.common.view.widget.SimpleCustomPop;
import com.jalvidor.user.C;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.viewmodel.BOrderDetailVM;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <b>描         述: </b>b端订单详情<br/>
 */
@Route(path = "/halisdriver/order")
public class BOrderDetailActivity extends BaseOrderDetailActivity<BOrderDetailVM> implements IView, SimpleCustomPop.OnPopListener {

    /**
     * Built on the first right-title click and then reused; closeSimpleCustomPop dismisses it and
     * sets it to null, so the next click builds a new one.
     */
    private SimpleCustomPop popup;

    /**
     * Set by ARouter.inject in initView from the "order_id" extra and returned by getOrderId.
     */
    @Autowired(name = "order_id")
    String orderId;
    /**
     * These four views sit inside leftView and are looked up in initLeftView, so they are null
     * until that runs.
     */
    LinearLayout uploadInfoLayout;

    RelativeLayout uploadInfoContainer;

    ImageView uploadInfoImage;

    TextView uploadInfoNumText;

    @Override
    public Class<BOrderDetailVM> getViewModelClass() {
        return BOrderDetailVM.class;
    }

    /**
     * Request code for the quote editor, kept apart from BaseInputWalletPwdActivity.REQUEST_CODE,
     * which onActivityResult uses for the pay password.
     */
    private int quotePriceRequestCode = 1123;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Copies the "order_id" extra into orderId; until this line runs, getOrderId returns null.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void rightClick() {
        super.rightClick();
        showPopuWindow();
    }

    public void showPopuWindow() {
        if (popup == null) {
            // The uid of the cached "USER_INFO" user is passed to the popup only when it is built,
            // so a later change of user is not picked up while this popup is kept.
            User userBean = (User) DataCache.getSerializableDirect("USER_INFO");
            popup = new SimpleCustomPop(this, BOrderDetailActivity.this, 3, userBean.getUid());
            popup.anchorView(rightTitle).offset(0, 0).gravity(Gravity.BOTTOM).showAnim(new BounceTopEnter()).dismissAnim(new SlideTopExit()).dimEnabled(false).show();
        } else {
            popup.show();
        }
        // The popup's state is only set once the bean has loaded; before that it shows with the
        // state it was built with.
        if (getViewModel().bean != null) {
            popup.setState(getOrderState(), getViewModel().bean.getPub_type(), getViewModel().bean.getTender_status(), getViewModel().bean.getCancel_apply());
        }
    }

    private View leftView;

    @Override
    public void initLeftView() {
        super.initLeftView();
        // One inflated view serves as the left, remark and receipt views: initRemarkView and
        // initReceiptView pass this same leftView.
        leftView = LayoutInflater.from(mContext).inflate(R.layout.b_order_left, null);
        setLeftView(leftView);
        uploadInfoLayout = (LinearLayout) leftView.findViewById(R.id.orderUploadInfoLayout);
        uploadInfoContainer = (RelativeLayout) leftView.findViewById(R.id.rlUploadInfo);
        uploadInfoContainer.setOnClickListener(this);
        uploadInfoImage = (ImageView) leftView.findViewById(R.id.ivUploadInfo);
        uploadInfoNumText = (TextView) leftView.findViewById(R.id.uploadInfoNumTv);
        // An alpha of 95 out of 255 makes the count badge's background about 37% opaque.
        uploadInfoNumText.getBackground().setAlpha(95);
    }

    @Override
    public void addLeftView() {
        super.addLeftView();
    }

    @Override
    public void initRemarkView() {
        super.initRemarkView();
        setRemarkView(leftView);
    }

    @Override
    public void initReceiptView() {
        super.initReceiptView();
        setReceiptView(leftView);
    }

    @Override
    public void loadLayoutShipment(int expire_time, int send_time, int cancel_time, int deliver_time) {
        super.loadLayoutShipment(expire_time, send_time, cancel_time, deliver_time);
        // Each layout load re-applies the upload-info panel's visibility from the bean's
        // individual flag.
        updateInfoLayoutVisibility();
    }


    @Override
    public void loadLayoutAffirm(int expire_time, int cancel_time, int pickup_time) {
        super.loadLayoutAffirm(expire_time, cancel_time, pickup_time);
        updateInfoLayoutVisibility();
    }

    @Override
    public void loadLayoutUnReceipt(int expire_time, int cancel_time, int arrive_time) {
        super.loadLayoutUnReceipt(expire_time, cancel_time, arrive_time);
        updateInfoLayoutVisibility();
        // Sets the shared picker config used later when rlUploadReceipt opens the photo picker: no
        // cropping, at most 5 images.
        FunctionConfig config = new FunctionConfig();
        config.setEnableCrop(false);
        config.setMaxSelectNum(5);
        PictureConfig.init(config);
        setBottomRightTextViewAuth(8388608L, null);
    }

    @Override
    public void loadLayoutReceipt(int paycancel_time, int pay_time, int receipt_time) {
        super.loadLayoutReceipt(paycancel_time, pay_time, receipt_time);
        updateInfoLayoutVisibility();
        setBottomRightTextViewAuth(8388608L, null);
    }

    private void updateInfoLayoutVisibility() {
        // An individual value of 0 shows the panel and any other value hides it; this reads the
        // bean, so it needs data to be loaded first.
        if (getViewModel().bean.getIndividual() == 0) {
            uploadInfoLayout.setVisibility(View.VISIBLE);
        } else {
            uploadInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class handles the click first; the ids below add this screen's own handling.
        switch (v.getId()) {
            case R.id.itemExtraFree: {//额外付款
                Bundle extraFeeBundle = new Bundle();
                extraFeeBundle.putInt(BaseExtraFressActivity.PUB_TYPE, getViewModel().bean.getPub_type());
                extraFeeBundle.putString("order_id", getViewModel().bean.getOrder_id());
                extraFeeBundle.putSerializable(BaseExtraFressActivity.SUBGOODSBEAN, (Serializable) getViewModel().bean.getSub_goods());
                readyGo(BExtraFreeActivity.class, extraFeeBundle);
                break;
            }
            case R.id.orderLikeLayout://收藏
                getViewModel().showAddCustomerDialog();
                break;
            case R.id.orderContact://联系客服
                JalvidorCallUtil.dialSupport(this);
                break;
            case R.id.orderLeftTv://左下角
                // The left button only acts for status 60 or 50, opening the evaluation; for other
                // statuses it does nothing here.
                if (getViewModel().bean.getStatus() == 60 || getViewModel().bean.getStatus() == 50)
                    getViewModel().goBEvaluate();
                break;
            case R.id.orderRightTv://右下角
                // A tender_status of -1 is checked before the order state, so it shows the
                // add-customer dialog whatever the state is.
                if (getViewModel().bean.getTender_status() == -1) {
                    getViewModel().showAddCustomerDialog();
                } else {
                    // The unbraced inner if/else belongs to state 10; the else-if chain after it
                    // tests state 21, then 40, then 50 or 60.
                    if (getOrderState() == 10)//报价
                        if (getViewModel().bean.getTender_flag() == 2) {//我要取消报价
                            getViewModel().showCancelOrderDialog();
                        } else {
                            getViewModel().editQuotedPrice(quotePriceRequestCode);
                            // Reload on return as well, because a cancelled quote editor gives no
                            // RESULT_OK for onActivityResult to act on.
                            refreshOnResume = true;
                        }
                    else if (getOrderState() == 21)//付款
                        getViewModel().checkMoney();
                    else if (getOrderState() == 40) {
                        // In state 40, a pub_type of 2 opens the unload application with all sub
                        // goods, and other types show the confirm-car dialog.
                        if (getViewModel().bean.getPub_type() == 2) {//卸货申请
                            Bundle unloadBundle = new Bundle();
                            unloadBundle.putSerializable("goodId", (Serializable) getViewModel().bean.getSub_goods());
                            unloadBundle.putString("orderId", getViewModel().bean.getOrder_id());
                            readyGo(BUnloadApplicationActivity.class, unloadBundle);
                            refreshOnResume = true;
                        } else {
                            getViewModel().showAffrimCarDialog();
                        }
                    } else if (getOrderState() == 50 || getOrderState() == 60)//评价
                        getViewModel().goBEvaluate();
                }
                break;
            case R.id.orderLocationDistance:
            case R.id.ivLocation:
                Bundle bundle = new Bundle();
                // The map preview receives the goods detail bean from the view model under
                // "ProjectDetailBean".
                bundle.putSerializable("ProjectDetailBean", getViewModel().getGoodDetailBean());
                readyGo(CShowPreviewMapActivity.class, bundle);
                break;
            case R.id.rlUploadReceipt://拼车上传回单
                if (getViewModel().bean.getPub_type() == 2) {//拼车回单
                    Bundle receiptBundle = new Bundle();
                    receiptBundle.putSerializable("goodId", (Serializable) getViewModel().bean.getSub_goods());
                    receiptBundle.putString("orderId", getViewModel().bean.getOrder_id());
                    readyGo(BSpellReceiptActivity.class, receiptBundle);
                    refreshOnResume = true;
                } else {//整车回单
                    // For non-shared orders, existing receipt URLs open the photo viewer; with
                    // none, the picker opens so a receipt can be uploaded.
                    if (getViewModel().bean.getReceipt_urls() != null && getViewModel().bean.getReceipt_urls().size() > 0) {//查看回单
                        Bundle receiptBundle = new Bundle();
                        receiptBundle.putString("orderId", getViewModel().bean.getOrder_id());
                        // Only the first goods id is passed to the viewer.
                        receiptBundle.putString("goodId", getViewModel().bean.getGoods().get(0));
                        receiptBundle.putInt("type", BShowPhotoActivity.TYPE_RECEIPTPIC);
                        readyGo(BShowPhotoActivity.class, receiptBundle);
                        refreshOnResume = true;
                    } else {//整车上传回单
                        // Set before opening the picker so that onResume, on return in state 50,
                        // reads the picked result and uploads it.
                        awaitingPhotoResult = true;
                        PictureConfig.getPictureConfig().openPhoto(context, null);
                    }
                }
                break;
            case R.id.rlUploadInfo:
                // Reload on return, since the upload screen may change the upload info.
                getViewModel().skipUploadActivity();
                refreshOnResume = true;
                break;
        }
    }

    @Override
    public void rightClick(int action) {
        super.rightClick(action);
        // The action from the popup is passed unchanged to showCallorGpsPhone.
        getViewModel().showCallorGpsPhone(action);
    }

    @Override
    public String getOrderId() {//必须实现
        return orderId;
    }

    /**
     * A one-shot flag: onResume clears it before calling initData, so each return from a flagged
     * screen reloads exactly once.
     */
    private boolean refreshOnResume;
    /**
     * 等待图片选择返回结果
     */
    private boolean awaitingPhotoResult = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshOnResume) {
            refreshOnResume = false;
            getViewModel().initData();
        }
        // 上传业务回单图片
        if (awaitingPhotoResult && getOrderState() == 50) {
            awaitingPhotoResult = false;

            // The picker result is read through a callback under "img_grid_picker_result_path";
            // only a non-null result with a non-empty result string is uploaded.
            DataCache.getSerializable("img_grid_picker_result_path", new DataCache.Callback<ImgSelectResult>() {
                @Override
                public void getResult(ImgSelectResult result) {
                    Log.d("test=" + (result != null ? result.toString() : ""));
                    if (result != null && !TextUtils.isEmpty(result.result)) {
                        getViewModel().uploadReceipt(result.result);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK an empty password shows a toast and a non-empty one opens the pay dialog;
        // other result codes are ignored.
        if (requestCode == BaseInputWalletPwdActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String payPwd = data.getStringExtra("TAG_IMPUT_WALLET");
                if (TextUtils.isEmpty(payPwd)) {//输入的支付密码格式不正确
                    ToastUtils.showCustomMessage("密码不正确");
                } else {
                    getViewModel().showPayDialog(payPwd);
                }
            }
        } else if (requestCode == quotePriceRequestCode) {
            // A cancelled or empty result is ignored; for example, a "PRICE" of "120" shows
            // "已报价120元", and then the order reloads.
            if (resultCode == RESULT_OK && data != null) {
                setMoney("已报价" + data.getStringExtra("PRICE") + "元");
                getViewModel().initData();
            }
        }
    }

    @Override
    protected void gotoGuide() {
        // State 30 starts the navigation guide and state 21 the payment guide; other states show
        // none.
        if (getOrderState() == 30) {
            ((CommonApp) CommonApp.getInstance()).getGuideUtils().startUtils(this, "gorderdetail_naviga");
        } else if (getOrderState() == 21) {
            ((CommonApp) CommonApp.getInstance()).getGuideUtils().startUtils(this, "gorderdetail_pay");
        }
    }

    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.tv_item_3:
                Bundle bundle = new Bundle();
                // For order id "A1", the page loads host +
                // "/common/protocol/transport?order_id=A1", and ISPRINT is true.
                bundle.putString("HTML_URL", C.NET.getHost() + "/common/protocol/transport?order_id=" + getOrderId());
                bundle.putBoolean("ISPRINT", true);
                readyGo(HtmlActivity.class, bundle);
                break;
            case R.id.tv_item_4:
                getViewModel().showCancelOrderReasonDialog();
                break;
        }
    }

    @Override
    public void cancelApplyOrder(NormalDialog dialog, long cancel_apply) {
        // Passes the dialog and the cancel_apply value to the view model's revokecancel.
        getViewModel().revokecancel(dialog, cancel_apply);
    }

    @Override
    public void closeSimpleCustomPop() {
        super.closeSimpleCustomPop();
        if (popup != null) {
            popup.dismiss();
        }
        // Cleared even when already null, so showPopuWindow builds a fresh popup and reads the
        // user again.
        popup = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onABEventMain(ABEvent event) {
        // Runs on the main thread; only events whose what is 3 reload the order, and others are
        // ignored.
        if (event.whatEquals(3)) {
            getViewModel().initData();
        }
    }

    @Override
    public void showUploadInfo(String url, int count) {
        super.showUploadInfo(url, count);
        // A positive count shows the badge and loads the thumbnail with loading and failure
        // placeholders on white; zero or less hides the badge and uses the upload background,
        // leaving uploadInfoImage as it was.
        if (count > 0) {
            uploadInfoNumText.setVisibility(View.VISIBLE);
            uploadInfoNumText.setText(count + "");
            NetCommon.imageLoader(mContext, url, uploadInfoImage, R.mipmap.icon_loading, R.mipmap.icon_loadfail);
            uploadInfoContainer.setBackgroundColor(getResources().getColor(R.color.bg_white));
        } else {
            uploadInfoNumText.setVisibility(View.GONE);
            uploadInfoContainer.setBackgroundResource(R.mipmap.bg_upload);
        }
    }
}
