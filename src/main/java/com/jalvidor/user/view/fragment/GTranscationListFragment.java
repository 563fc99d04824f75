/*
 * Shipper trade list built on BaseTranscationListFragment. It supplies the view-model class and,
 * when a row is tapped, opens GTranscationDetailActivity with that row's trade number under
 * GTranscationDetailVM.TRAND_NO.
 */
package com.jalvidor.user.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.jalvidor.common.view.fragment.BaseTranscationListFragment;
import com.jalvidor.user.view.activity.GTranscationDetailActivity;
import com.jalvidor.user.viewmodel.GTransListFragmentVM;
import com.jalvidor.user.viewmodel.GTranscationDetailVM;

//货主交易列表模块

public class GTranscationListFragment extends BaseTranscationListFragment<GTransListFragmentVM> {

    @Nullable
    @Override
    public Class<GTransListFragmentVM> getViewModelClass() {
        return GTransListFragmentVM.class;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int position) {
        // The base class handling runs first, then the detail screen opens for the row at position
        // in mAdapter.
        super.onRVItemClick(parent,childView,position);

        Bundle bundle = new Bundle();
        bundle.putString(GTranscationDetailVM.TRAND_NO, mAdapter.getItem(position).getTrade_no());
        readyGo(GTranscationDetailActivity.class, bundle);
    }

    /**
     * Nothing happens here on token failure, unlike HomeFragment, which sends the user to login.
     */
    @Override
    public void tokenVerifyFailed() {

    }
}
