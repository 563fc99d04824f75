package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.angrybirds2017.map.mapview.ABMapView;
import com.angrybirds2017.map.mapview.route.driving.ABDrivingStep;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.ProjectDetailBean;
import com.jalvidor.common.viewmodel.BaseShowPreviewMapVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of the way to the loading place of the "ProjectDetailBean" extra, with its address
 * below and a button that brings both ends into view.
 */
public abstract class BaseShowPreviewMapActivity<VM extends BaseShowPreviewMapVM<BaseShowPreviewMapActivity>> extends BaseActivity<BaseShowPreviewMapActivity, VM>
        implements View.OnClickListener {
    public ABMapView mapview;
    /** The view above the location marker, with the distance. */
    public View infoWindowView;
    /** The steps of the route found last; empty before any. */
    public List<ABDrivingStep> stepList = new ArrayList<>();
    private ProjectDetailBean bean;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_show_preview_map;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        bean = (ProjectDetailBean) extras.getSerializable("ProjectDetailBean");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sb_map_title);
        mapview = (ABMapView) findViewById(R.id.mapview);
        if (bean != null && !bean.from_info.isEmpty()) {
            ProjectDetailBean.FromInfoBean from = bean.from_info.get(0);
            ((TextView) findViewById(R.id.tv_start_address)).setText(getString(R.string.sb_start_address,
                    AreaPicker.join(from.getProvince(), from.getCity(), from.getDistrict(), from.getAddr())));
        }
        findViewById(R.id.tv_show_all).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onBtnClick(v);
    }

    /** The buttons of this screen; subclasses call it first from their onClick. */
    protected void onBtnClick(View v) {
        if (v.getId() == R.id.tv_show_all) {
            getViewModel().showInfoWindow();
        }
    }

    /** A new location arrived: the locating spinner stops; subclasses mark it and draw the way. */
    public void drawLocationLine() {
        setProgressBar(View.VISIBLE, View.GONE);
    }

    public abstract void setDistanceInfo(String info);

    /** The visibility of the location icon and of the spinner that replaces it. */
    public abstract void setProgressBar(int imageVisibility, int progressBarVisibility);
}
