/*
 * Shows one customer's detail page: getBundleExtras copies contract type, customer type and uid
 * from the intent into the view model, initView hides the route and second contact sections when
 * contract type is 1, and public fill-in methods write the header, route and attention state into
 * the bound views. The header methods also store phone and displayName, which the click handler
 * and confirmAndDial use for the call-confirmation dialog; before either has run, phone is null
 * and a call tap only shows a toast. The other taps open list screens keyed by the view model's
 * uid and customerType.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.angrybirds2017.baselib.ABTelephoneCall;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.CheckRule;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.view.widget.DetailAssessModel;
import com.jalvidor.common.view.widget.DetailTransactionModel;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.AgentDetailBean;
import com.jalvidor.user.bean.CustomerRouteBean;
import com.jalvidor.user.bean.Pl3DetailBean;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.GConsumerDetailVM;

public class GConsumerDetailActivity extends BaseActivity<GConsumerDetailActivity, GConsumerDetailVM> implements IView {

    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.fl_head)
    FrameLayout flHead;
    @Bind(R.id.tv_car_approve_status)
    TextView tvCarApproveStatus;
    @Bind(R.id.tvConsumerName)
    TextView tvConsumerName;
    @Bind(R.id.tvConsumerPhone)
    TextView tvConsumerPhone;
    @Bind(R.id.tvConsumerCompName)
    TextView tvConsumerCompName;
    @Bind(R.id.tvConsumerAddress)
    TextView tvConsumerAddress;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.viewLine2)
    View viewLine2;
    @Bind(R.id.tvContactNum)
    TextView tvContactNum;
    @Bind(R.id.rlRoute)
    RelativeLayout rlRoute;
    @Bind(R.id.viewLine1)
    View viewLine1;
    @Bind(R.id.tvRouteFrom)
    TextView tvRouteFrom;
    @Bind(R.id.tvRouteTo)
    TextView tvRouteTo;
    @Bind(R.id.rlContact2)
    LinearLayout rlContact2;
    /**
     * Public, unlike the other bound views, so code outside this class can reach these two widgets
     * directly.
     */
    @Bind(R.id.dam_assess)
    public DetailAssessModel detailAssessModel;
    @Bind(R.id.dam_transaction)
    public DetailTransactionModel detailTransactionModel;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.bottom_btn_1)
    TextView bottomBtn1;
    @Bind(R.id.bottom_btn_3)
    TextView bottomBtn3;
    @Bind(R.id.ll_buttons)
    LinearLayout llButtons;
    @Bind(R.id.tvProjectName)
    TextView tvProjectName;
    @Bind(R.id.rlRouteItem)
    RelativeLayout rlRouteItem;

    /**
     * Bundle keys for CustomerRouteActivity only; the assessment and transaction screens get
     * literal keys instead.
     */
    public static final String CUSTOMERID = "CUSTOMERID";
    public static final String CUSTOMERTYPE = "CUSTOMERTYPE";
    /**
     * Set only by initTopViewAgent or initTopViewPl3; phone is what gets validated and dialled,
     * displayName is what the dialog text shows.
     */
    String phone;
    String displayName;
    private NormalDialog callDialog;


    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gconsumer_detail;
    }

    @Override
    public Class<GConsumerDetailVM> getViewModelClass() {
        return GConsumerDetailVM.class;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // Bundle.getInt and getLong yield 0 for a missing key, so an absent contract_type leaves
        // the route sections visible.
        getViewModel().contractType = extras.getInt("contract_type");
        getViewModel().customerType = extras.getInt("customer_type");
        getViewModel().uid = extras.getLong("uid");
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setToolbarTransparent();
        // Contract type 1 hides the route row, its divider line and the second contact block;
        // every other value keeps all three.
        if (getViewModel().contractType == 1) {
            rlRoute.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            rlContact2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick listeners; fields read before this
        // returns are still null.
        ButterKnife.bind(this);
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }


    public void setRlContact2Gone() {
        rlContact2.setVisibility(View.GONE);
    }

    public void initTopViewAgent(AgentDetailBean agentDetailBean) {
        phone = agentDetailBean.getPhone();
        // getRealname() must be non-null because equals is called on it; an empty real name falls
        // back to the phone, so that customer is titled by their number.
        if (!agentDetailBean.getRealname().equals("")) {
            displayName = agentDetailBean.getRealname();
        } else {
            displayName = agentDetailBean.getPhone();
        }

        tvConsumerName.setText(displayName);
        // Mirrored into the view model so its own code works with the same name and number the
        // screen shows.
        getViewModel().name = displayName;
        getViewModel().phone = phone;
        tvConsumerPhone.setText(agentDetailBean.getPhone());
        tvConsumerCompName.setText(agentDetailBean.getCompany());
        // Parts are joined with no separator, e.g. province "A", city "B", district "C" and
        // address "D" show as "ABCD".
        tvConsumerAddress.setText(agentDetailBean.getProvince() + agentDetailBean.getCity() + agentDetailBean.getDistrict() + agentDetailBean.getAddress());
        NetCommon.imageCircleLoader(mContext, agentDetailBean.getAvatar(), ivHead, R.mipmap.default_head_big, R.mipmap.default_head_big);
        // Only cert_realname 3 enables the approval status view; every other value, including 0,
        // disables it. The view is fetched by id here rather than through the bound field.
        if (agentDetailBean.getCert_realname() == 3) {
            getView(R.id.tv_car_approve_status).setEnabled(true);
        } else {
            getView(R.id.tv_car_approve_status).setEnabled(false);
        }
    }

    /**
     * Same steps as initTopViewAgent, except the name comes from getName(), which likewise must be
     * non-null.
     */
    public void initTopViewPl3(Pl3DetailBean pl3DetailBean) {
        phone = pl3DetailBean.getPhone();
        if (!pl3DetailBean.getName().equals("")) {
            displayName = pl3DetailBean.getName();
        } else {
            displayName = pl3DetailBean.getPhone();
        }
        tvConsumerName.setText(displayName);
        getViewModel().name = displayName;
        getViewModel().phone = phone;
        tvConsumerPhone.setText(pl3DetailBean.getPhone());
        tvConsumerCompName.setText(pl3DetailBean.getCompany());
        tvConsumerAddress.setText(pl3DetailBean.getProvince() + pl3DetailBean.getCity() + pl3DetailBean.getDistrict() + pl3DetailBean.getAddress());
        NetCommon.imageCircleLoader(mContext, pl3DetailBean.getAvatar(), ivHead, R.mipmap.default_head_big, R.mipmap.default_head_big);
        if (pl3DetailBean.getCert_realname() == 3) {
            getView(R.id.tv_car_approve_status).setEnabled(true);
        } else {
            getView(R.id.tv_car_approve_status).setEnabled(false);
        }
    }

    public void initRouteView(CustomerRouteBean customerRouteBean, int num) {
        // The from and to labels join province and city with no space; num is shown in brackets,
        // e.g. 4 becomes "(4)".
        tvRouteFrom.setText(customerRouteBean.getSender_info().getFrom_province() + customerRouteBean.getSender_info().getFrom_city());
        tvRouteTo.setText(customerRouteBean.getSender_info().getTo_province() + customerRouteBean.getSender_info().getTo_city());
        tvContactNum.setText("(" + num + ")");
        tvProjectName.setText(customerRouteBean.getName());
    }


    public void setIsAttention(boolean isAttention) {
        // The attention flag is shown through the selected state of the first bottom button.
        bottomBtn1.setSelected(isAttention);
    }

    /**
     * One handler for five ids that branches on the id; the three check-all entries open new
     * screens keyed by uid and customerType.
     */
    @OnClick({R.id.tv_check_all_customer_route, R.id.tv_check_all_assess, R.id.bottom_btn_1, R.id.bottom_btn_3, R.id.tv_check_all_business})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {

            case R.id.tv_check_all_customer_route://查看全部常跑路线
                bundle = new Bundle();
                bundle.putLong(CUSTOMERID, getViewModel().uid);
                bundle.putInt(CUSTOMERTYPE, getViewModel().customerType);
                readyGo(CustomerRouteActivity.class, bundle);
                break;
            case R.id.tv_check_all_assess://查看全部评价
                bundle = new Bundle();
                bundle.putLong("NAME_CAR_DRIVER_ID", getViewModel().uid);
                bundle.putInt("CUSTOMER_TYPE", getViewModel().customerType);
                readyGo(GCustomerEvaluateActivity.class, bundle);
                break;
            case R.id.bottom_btn_1:
                // The button's action depends on its current label: matching contact_customer
                // starts the call flow, matching follow_with asks the view model for its
                // add-customer dialog, and any other label does nothing.
                TextView textView = (TextView) view;
                if (textView.getText().equals(getString(R.string.contact_customer))) {
                    // The dialog is built before the phone is checked; confirmAndDial decides
                    // whether it is ever shown.
                    callDialog = DialogUtils.showDoubleNoTitleDialog(this, "确定拨打" + displayName + "的电话?");
                    confirmAndDial(callDialog);
                }

                if (textView.getText().equals(getString(R.string.follow_with))) {
                    getViewModel().showAddCustomerDialog();
                }
                break;
            // Same label-driven choice as bottom_btn_1, so either button can carry either action.
            case R.id.bottom_btn_3:
                TextView textView3 = (TextView) view;
                if (textView3.getText().equals(getString(R.string.contact_customer))) {
                    callDialog = DialogUtils.showDoubleNoTitleDialog(this, "确定拨打" + displayName + "的电话?");
                    confirmAndDial(callDialog);
                }
                if (textView3.getText().equals(getString(R.string.follow_with))) {
                    getViewModel().showAddCustomerDialog();
                }
                break;
            case R.id.tv_check_all_business:
                bundle = new Bundle();
                bundle.putLong("NAME_CAR_DRIVER_ID", getViewModel().uid);
                bundle.putInt("CUSTOMER_TYPE", getViewModel().customerType);
                readyGo(BCustomerTransactionActivity.class, bundle);
                break;
        }

    }

    /**
     * Validates phone before offering the call: null or empty shows a "phone does not exist"
     * toast, a number rejected by CheckRule.checkTelephone shows a format toast, and only a
     * passing number opens the dialog. Of the two listeners, the first just dismisses the dialog
     * and the second dials.
     */
    private void confirmAndDial(final NormalDialog dialog) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showCustomMessage("电话不存在");
        } else {

            if (!CheckRule.checkTelephone(phone)) {
                ToastUtils.showCustomMessage("手机号码格式不正确");
            } else {
                dialog.show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // phone is read again at confirm time, since a header method may have
                        // replaced it while the dialog was open; if it is empty then, the dialog
                        // stays open and nothing is dialled.
                        if (!TextUtils.isEmpty(phone)) {
                            ABTelephoneCall.dial(GConsumerDetailActivity.this, phone);
                            dialog.dismiss();
                        }
                    }
                });
            }

        }
    }
}
