package com.jalvidor.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.angrybirds2017.baselib.event.ABEvent;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.view.activity.BaseBankCardActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.viewmodel.GMyBankCardVM;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 我的银行卡
 */

public class GMyBankCardActivity extends BaseBankCardActivity<GMyBankCardVM> {

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // When type is 1, the tapped card goes back to the caller with RESULT_OK and the screen
        // closes. Any other value opens the card details.
        if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("GMyBankCardEntity", mAdapter.getDatas().get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("GMyBankCardEntity", mAdapter.getDatas().get(position));
            readyGo(GBankCardDetailsActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar right button is handled; super.onClick is never called.
        switch (v.getId()) {
            case R.id.toolbar_right:
                getViewModel().request();
                break;
        }
    }

    @Override
    public Class<GMyBankCardVM> getViewModelClass() {
        return GMyBankCardVM.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onABEventMain(ABEvent event) {
        // Event 14 (a card added or unbound) reloads the list from the first page. It runs on the
        // main thread.
        if (event.whatEquals(14)) {
            getViewModel().setAction(PageSign.ACTION_REFRESH);
            getViewModel().loadData();
        }
    }
}
