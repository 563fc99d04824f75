/*
 * Fills each consumer row with name, phone and company, and registers the phone icon so its taps
 * are reported as item-child clicks.
 */
package com.jalvidor.user.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.ConsumerBean;

public class ConsumerAdapter extends RecyclerViewAdapter<ConsumerBean> {
    public ConsumerAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_consumer);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, ConsumerBean item) {
        helper.setText(R.id.tvConsumerName, item.getName());
        helper.setText(R.id.tvConsumerPhone, item.getPhone());
        helper.setText(R.id.tvConsumerCompName,item.getCompany());
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {
        // iv_phone is the only child view registered here.
        helper.setItemChildClickListener(R.id.iv_phone);
    }
}
