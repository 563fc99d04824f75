/*
 * Collects a vehicle plate. Tapping a grid cell puts that single character into the province
 * label, and the edit box takes up to seven upper-cased characters. The confirm button joins the
 * two and checks the result with MatcherUtil.isPlateNumber. An invalid plate only shows a toast
 * and keeps the screen open. A valid one goes back to the caller as the "plate_number" extra with
 * RESULT_OK, and the screen closes.
 */
package com.jalvidor.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.R;
import com.jalvidor.common.utils.MatcherUtil;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Plate number entry: a province from the grid plus letters and digits; a valid plate goes back
 * as the "plate_number" extra with RESULT_OK.
 */
public class PlateNumberActivity extends BaseActivity<PlateNumberActivity, AbstractViewModel<PlateNumberActivity>> {
    private TextView tvProvince;
    private EditText etNumber;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_plate_number;
    }

    @Override
    public Class<AbstractViewModel<PlateNumberActivity>> getViewModelClass() {
        return null;
    }

    /**
     * This screen reads no extras.
     */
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
        setTitle(R.string.sa_plate_title);
        tvProvince = (TextView) findViewById(R.id.tv_plate_province);
        etNumber = (EditText) findViewById(R.id.et_plate_number);
        // AllCaps upper-cases typed letters and LengthFilter limits the box to 7 characters, so
        // the joined plate is at most the province character plus seven.
        etNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(7)});
        // Splitting on the empty pattern yields one string per character, so each character of the
        // resource becomes its own grid cell, and the click position indexes this same array.
        final String[] provinces = getString(R.string.sa_plate_provinces).split("");
        GridView grid = (GridView) findViewById(R.id.gv_plate_province);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, provinces));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvProvince.setText(provinces[position]);
            }
        });
        findViewById(R.id.btn_plate_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The province comes first and the typed number is trimmed, e.g. the chosen
                // province character plus " AB123 " gives that character followed by "AB123".
                String plate = tvProvince.getText().toString() + etNumber.getText().toString().trim();
                if (!MatcherUtil.isPlateNumber(plate)) {
                    ToastUtils.showCustomMessage(R.string.sa_plate_wrong);
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("plate_number", plate));
                finish();
            }
        });
    }
}
