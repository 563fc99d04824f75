/*
 * Shows one red packet, passed in the bundle as a serialized RedPacketBean. It displays the
 * packet's title and its money, formatted by ArithUtil.keepFloatCountTwo. Nothing is loaded here.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.RedPacketBean;
import com.jalvidor.common.utils.ArithUtil;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * An opened red packet ("mRedPacketBean"): its title and the sum it put into the wallet.
 */
public class GRedPacketDetailsActivity extends BaseActivity<GRedPacketDetailsActivity, AbstractViewModel<GRedPacketDetailsActivity>> {
    private RedPacketBean redPacket;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gred_packet_details;
    }

    @Override
    public Class<AbstractViewModel<GRedPacketDetailsActivity>> getViewModelClass() {
        return null;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // Read under the "mRedPacketBean" key. initView uses it without a null check, so the
        // caller must always send it.
        redPacket = (RedPacketBean) extras.getSerializable("mRedPacketBean");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_red_packet_details);
        ((TextView) findViewById(R.id.tv_red_packet_title)).setText(redPacket.getTitle());
        ((TextView) findViewById(R.id.tv_red_packet_money)).setText(ArithUtil.keepFloatCountTwo(redPacket.getMoney()));
    }
}
