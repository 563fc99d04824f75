/*
 * Shows the signed-in user's summary (balance plus frozen amount, oil card figure, verification
 * status, client count, points, avatar) and routes taps on those rows to other screens. Every tap
 * goes through onClick, which first sends a logged-out user to login and otherwise switches on the
 * view id. refreshView fills the widgets and stores the avatar and invite code used to build the
 * QR pop-up, dropping any cached window so the next tap rebuilds it. Data is requested from MineVM
 * when the fragment becomes visible while the saved FRAGMENTPAGE value is 2. Returning from
 * settings logged out resets the app to tab 0 and opens login.
 */
package com.jalvidor.user.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.DisplayMoneyUtil;
import com.jalvidor.common.view.activity.InvitePriceActivity;
import com.jalvidor.common.view.fragment.BaseFragment;
import com.jalvidor.common.view.widget.ItemView;
import com.jalvidor.common.view.widget.MyQRCodePopWindow;
import com.jalvidor.user.R;
import com.jalvidor.user.application.MyApplication;
import com.jalvidor.user.bean.MineInfoBean;
import com.jalvidor.user.view.activity.GLoginMsgActivity;
import com.jalvidor.user.view.activity.GMyApproveActivity;
import com.jalvidor.user.view.activity.GMyConsumerActivity;
import com.jalvidor.user.view.activity.GMyPointsActivity;
import com.jalvidor.user.view.activity.GPersonalInformationActivity;
import com.jalvidor.user.view.activity.GSettingActivity;
import com.jalvidor.user.view.activity.GWalletActivity;
import com.jalvidor.user.view.activity.MainActivity;
import com.jalvidor.user.viewmodel.MineVM;

public class MineFragment extends BaseFragment<MineFragment, MineVM> implements View.OnClickListener, IView {
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_img_edit)
    TextView tv_img_edit;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_money_title)
    TextView tv_money_title;
    @Bind(R.id.tv_oil_num)
    TextView tvOilCardNum;
    @Bind(R.id.cci_mine_approve)
    ItemView cciMineApprove;
    @Bind(R.id.itv_client)
    ItemView itvClient;
    @Bind(R.id.cci_mine_assure)
    ItemView cciMineAssure;
    @Bind(R.id.cci_mine_tool)
    ItemView cciMineTool;
    @Bind(R.id.cci_mine_setting)
    ItemView cciMineSetting;
    @Bind(R.id.itv_my_points)
    ItemView itvMyPoints;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Request code matched in onActivityResult to detect a return from the settings screen.
     */
    public static final int REQUEST_SETTING = 1;

    private String avatarUrl;//头像url
    private String inviteCode;//邀请码
    /**
     * Cached pop-up; null means the next QR tap builds a new one from avatarUrl and inviteCode.
     */
    private MyQRCodePopWindow qrPopWindow;

    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.ll_oilcard, R.id.tv_client_num_title, R.id.tv_oil_num,
            R.id.cci_mine_approve,
            R.id.itv_my_points, R.id.itv_client,
            R.id.cci_mine_assure, R.id.cci_mine_tool,
            R.id.cci_mine_setting, R.id.cci_my_qr_code,//二维码
            R.id.iv_icon, R.id.tv_money_title, R.id.tv_money,
            R.id.cci_my_invite_prize,//邀请有奖
    })
    @Override
    public void onClick(View view) {
        // The login check runs before the switch for every bound id, so even the rows that only
        // show a toast send a logged-out user to login instead.
        if (!NetCommon.isLogin()) {
            //未登录
            MyApplication.logoutClearData();
            readyGo(GLoginMsgActivity.class);
            return;
        }
        // Ids with no case, such as cci_mine_assure and cci_mine_tool, do nothing here once the
        // login check passes.
        switch (view.getId()) {
            case R.id.iv_icon:
                readyGo(GPersonalInformationActivity.class);//个人信息
                break;
            case R.id.tv_money_title:
            case R.id.tv_money:
                readyGo(GWalletActivity.class);//钱包
                break;

            case R.id.tv_oil_num:///油卡信息
            case R.id.ll_oilcard://油卡详情
            case R.id.tv_client_num_title:///我的客户信息
                ToastUtils.showCustomMessage("敬请期待");
                break;
            case R.id.cci_mine_approve:
                readyGo(GMyApproveActivity.class);//我的认证
                break;
            case R.id.itv_client:
                readyGo(GMyConsumerActivity.class);//我的货主
                break;
            case R.id.itv_my_points:
                readyGo(GMyPointsActivity.class);//我的积分
                break;
            case R.id.cci_mine_setting:
                readyGoForResult(GSettingActivity.class, REQUEST_SETTING);//设置
                break;
            case R.id.cci_my_qr_code:
                //我的二维码
                if (qrPopWindow == null) {
                    // Falls back to the phone number when the username is null or empty; both come
                    // from the view model's user and mineInfoBean at the moment of the first QR
                    // tap.
                    String inviteName = TextUtils.isEmpty(getViewModel().user.getUsername()) ? getViewModel().mineInfoBean.getPhone() : getViewModel().user.getUsername();
                    // The window is built with the avatar and invite code stored at that moment.
                    // Later clicks reshow the same window until refreshView stores new values.
                    qrPopWindow = MyQRCodePopWindow.show(
                            getActivity(),
                            ll_root,
                            avatarUrl,
                            inviteCode
                            , inviteName);

                } else {
                    qrPopWindow.show(ll_root);
                }
                break;
            case R.id.cci_my_invite_prize:
                readyGo(InvitePriceActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These rows are hidden at setup, and while GONE they receive no taps even though their
        // listeners stay attached.
        cciMineAssure.setVisibility(View.GONE);//我的保证金
        cciMineTool.setVisibility(View.GONE);//我的工具
        tv_img_edit.setVisibility(View.GONE);//铅笔
        cciMineSetting.setVisibility(View.GONE);//设置
    }

    /**
     * The caller supplies the fetched summary and the invite code. The whole update sits in one
     * try block, so if any step throws, including the cast of the host to MainActivity, the later
     * steps are skipped. In that case avatarUrl, inviteCode and the cached window keep their old
     * values.
     */
    public void refreshView(MineInfoBean mineInfoBean, String inviteCode) {

        try {
            // Shows the sum of the two amounts; for example, money 1000 and frozen 250 display as
            // 1250, formatted with the #,###.00 pattern.
            tvMoney.setText(DisplayMoneyUtil.commaNum(mineInfoBean.getMoney() + mineInfoBean.getFrozen_balance(), "#,###.00"));//账户余额 +冻结中的额度
            tvOilCardNum.setText(DisplayMoneyUtil.commaNum(mineInfoBean.getOil(), "#,###.00"));//油卡数量
            cciMineApprove.setRightText(mineInfoBean.getStatusStr());//证件认证
            itvClient.setRightText("" + mineInfoBean.getCustomer_count());//货主数量
            itvMyPoints.setRightText("" + mineInfoBean.getBonus_points());//我的积分
            NetCommon.imageCircleLoader(getContext(), mineInfoBean.getAvatar(), ivIcon, R.mipmap.default_icon, R.mipmap.default_icon);//头像
            ((MainActivity) getActivity()).getMainTitleManager().refreshMine();//刷新toolBar

            // Stored only after every widget update has succeeded, so the QR window always matches
            // what the screen currently shows.
            this.avatarUrl = mineInfoBean.getAvatar();
            this.inviteCode = inviteCode;
            // the QR window is built again with these values on the next tap
            qrPopWindow = null;
        } catch (Exception e) {
            // The exception is printed and swallowed, so a failed refresh leaves the screen partly
            // updated and shows no error to the user.
            e.printStackTrace();
        }
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        Log.d("zheng", "MineFragment-onUserVisible");
        // The cast needs the stored value to be an Integer, or it throws ClassCastException; only
        // the value 2 triggers a new request.
        int currentPage = (int) SPUtils.get("FRAGMENTPAGE", 0);
        if (currentPage == 2){
            Log.d("zheng", "MineFragment-onUserVisible-执行");
            getViewModel().request();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold: the result is for the settings request, it returned
        // RESULT_OK, and the user is now logged out. The shown fragment and the tab bar are then
        // both reset to index 0 before login opens.
        if (requestCode == REQUEST_SETTING && resultCode == Activity.RESULT_OK && !NetCommon.isLogin()) {//是否登录
            //如果已注销,切回首页并跳转登录
            ((MainActivity) activity).switchFragment(0, null);
            ((MainActivity) activity).getCommonTabLayout().setCurrentTab(0);
            readyGo(GLoginMsgActivity.class);
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Nullable
    @Override
    public Class<MineVM> getViewModelClass() {
        return MineVM.class;
    }

    @Override
    public void tokenVerifyFailed() {
        // Clears the stored login data first, then opens login with request code 2, which
        // onActivityResult here does not act on.
        MyApplication.logoutClearData();
        readyGoForResult(GLoginMsgActivity.class, 2);
    }

}
