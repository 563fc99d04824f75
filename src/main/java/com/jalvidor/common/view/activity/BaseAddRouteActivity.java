/*
 * Lets the user choose a start area and an end area and saves them as a route through the view
 * model. Each area text opens AreaPicker, and its callback writes the chosen province and city
 * straight into the view model's from_ or to_ fields and shows them on the tapped text. The add
 * button calls addLine only once both provinces are non-empty. A single onClick serves all three
 * views and tells them apart by id.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseAddRouteVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Adds a route: the from and to province and city are picked from the areas that ship with the
 * app, then the view model saves it.
 */
public abstract class BaseAddRouteActivity<VM extends BaseAddRouteVM<BaseAddRouteActivity>> extends BaseActivity<BaseAddRouteActivity, VM>
        implements View.OnClickListener {
    private TextView tvFrom, tvTo;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_add_route;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sb_add_route);
        tvFrom = (TextView) findViewById(R.id.tv_from_area);
        tvTo = (TextView) findViewById(R.id.tv_to_area);
        tvFrom.setOnClickListener(this);
        tvTo.setOnClickListener(this);
        findViewById(R.id.btn_add_route).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final VM vm = getViewModel();
        if (v.getId() == R.id.btn_add_route) {
            // The province fields are read with length(), so the view model must start them as
            // non-null strings; an empty string means not picked. Only the provinces are checked,
            // so a route can be added without either city.
            if (vm.from_province.length() == 0) {
                ToastUtils.showCustomMessage(getString(R.string.sb_pick_from));
            } else if (vm.to_province.length() == 0) {
                ToastUtils.showCustomMessage(getString(R.string.sb_pick_to));
            } else {
                vm.addLine();
            }
            return;
        }
        // Every click that is not the add button comes from one of the two area texts, so from is
        // false exactly for the to text.
        final boolean from = v.getId() == R.id.tv_from_area;
        AreaPicker.show(this, getString(from ? R.string.sb_from : R.string.sb_to), false, new AreaPicker.OnPick() {
            @Override
            public void onPick(String province, String city) {
                if (from) {
                    vm.from_province = province;
                    vm.from_city = city;
                    // AreaPicker.text gets an empty third argument here, while the goods filters
                    // pass their label string in that place.
                    tvFrom.setText(AreaPicker.text(province, city, ""));
                } else {
                    vm.to_province = province;
                    vm.to_city = city;
                    tvTo.setText(AreaPicker.text(province, city, ""));
                }
            }
        });
    }
}
