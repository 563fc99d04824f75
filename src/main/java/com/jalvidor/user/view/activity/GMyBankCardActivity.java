package com.jalvidor.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.angrybirds2017.baselib.event.ABEvent;
import com.jalvidor.common.view.activity.BaseBankCardActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.viewmodel.GMyBankCardVM;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 我的银行卡
 */

public class GMyBankCardActivity extends BaseBankCardActivity<GMyBankCardVM> {

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // When type is 1, the tapped card goes back to the caller with RESULT_OK and the screen
        // closes. Any other value opens the card details. position must index mAdapter's data.
        if (type == 1) {
            Intent intent = new Intent();
            // The item is cast to Serializable, so a list item that is not Serializable throws
            // ClassCastException here.
            intent.putExtra("GMyBankCardEntity", (Serializable) mAdapter.getDatas().get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("GMyBankCardEntity", (Serializable) mAdapter.getDatas().get(position));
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
        // Event 14 reloads the list with action 0, the same action used for pull-to-refresh. It
        // runs on the main thread.
        if (event.whatEquals(14)) {
            getViewModel().setAction(0);
            getViewModel().loadData();
        }
    }
}
