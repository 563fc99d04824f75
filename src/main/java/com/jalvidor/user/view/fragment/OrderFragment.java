/*
 * Hosts the order tab: it shows the waybill container, hides the empty-state layout, and opens the
 * empty-car upload screen from its button. Once loadFragment supplies the child fragments, the
 * radio group switches them inside R.id.waybillFrame. Every resume asks OrderVM for the vehicle
 * list. Becoming unhidden while the saved FRAGMENTPAGE value is 1 resets the two containers again.
 */
package com.jalvidor.user.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.utils.FragmentTabUtil;
import com.jalvidor.common.view.fragment.BaseFragment;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.UploadEmptyCarActivity;
import com.jalvidor.user.viewmodel.OrderVM;

import java.util.List;

public class OrderFragment extends BaseFragment<OrderFragment, OrderVM> implements IView {


    @Bind(R.id.rg_order)
    RadioGroup rgOrder;
    @Bind(R.id.ll_waybill_yew)
    LinearLayout llWaybillYew;
    @Bind(R.id.ll_waybill_no)
    RelativeLayout llWaybillNo;
    @Bind(R.id.tv_upload_empty_car)
    public TextView tv_upload_empty_car;

    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reLoadView();
        tv_upload_empty_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGo(UploadEmptyCarActivity.class);
            }
        });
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
    }

    @Override
    protected void onUserInvisible() {

    }

    @Nullable
    @Override
    public Class<OrderVM> getViewModelClass() {
        return OrderVM.class;
    }

    /**
     * Each call builds a new FragmentTabUtil over rgOrder and the given fragments without keeping
     * a reference, so it must run after binding, while rgOrder is set.
     */
    public void loadFragment(List<Fragment> list_fragment) {
        new FragmentTabUtil(getActivity(), list_fragment, rgOrder, R.id.waybillFrame);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from the upload screen requests
        // the list again.
        getViewModel().vehicleList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // equals(1) compares against a boxed Integer 1, so a stored Long 1 or String "1" does not
        // match.
        if (hidden == false && SPUtils.get("FRAGMENTPAGE", 0).equals(1)) {
            reLoadView();
        }
    }

    /**
     * Within this class, llWaybillNo is only ever hidden.
     */
    public void reLoadView() {
        llWaybillNo.setVisibility(View.GONE);
        llWaybillYew.setVisibility(View.VISIBLE);
    }
}
