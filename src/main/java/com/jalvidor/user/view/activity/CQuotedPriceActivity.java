/*
 * Quote entry screen built on the shared base. The user can price by weight or by volume, and a
 * successful submit returns to the main screen. Choosing a unit is refused with a toast when the
 * goods have no usable amount in that unit.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.angrybirds2017.baselib.ActivityManager;
import com.jalvidor.common.utils.ToastUtils;
import com.jalvidor.common.view.activity.BaseQuotedPriceActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.viewmodel.QuotedPriceVM;

/**
 * 立即报价
 */
public class CQuotedPriceActivity extends BaseQuotedPriceActivity<QuotedPriceVM> implements View.OnClickListener {
    @Override
    public Class<QuotedPriceVM> getViewModelClass() {
        return QuotedPriceVM.class;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    @OnClick({R.id.rb_isWeigth, R.id.rb_isVolume})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_isWeigth:
                // A weigth below 0.001 counts as zero. For example, weight 0 and volume 5 allow
                // only a volume quote. Otherwise isWeigth is set and switch2type updates the form
                // for it.
                if (weigth < 0.001) {
                    ToastUtils.showCustomMessage("不能按照吨报价");
                } else {
                    isWeigth = true;
                    switch2type(isWeigth);
                }
                break;
            case R.id.rb_isVolume:
                if (volume < 0.001) {
                    ToastUtils.showCustomMessage("不能按照方报价");
                } else {
                    isWeigth = false;
                    switch2type(isWeigth);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void backResult(String numBack) {
        // Opens MainActivity with COMMITSUCCESS set to 1, then finishes the activity that
        // ActivityManager holds as current.
        Bundle bundle = new Bundle();
        bundle.putInt("COMMITSUCCESS", 1);//1代表报价成功
        readyGo(MainActivity.class, bundle);
        ActivityManager.getAppManager().finishActivity();
    }

    @Override
    public void tokenVerifyFailed() {
        super.tokenVerifyFailed();
        // The base handling runs before login opens, and no result is requested.
        readyGo(GLoginMsgActivity.class);
    }

}
