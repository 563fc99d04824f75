package com.jalvidor.common.viewmodel;

import android.Manifest;
import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.map.location.ABLocationClient;
import com.angrybirds2017.map.location.ABLocationClientContext;
import com.angrybirds2017.map.location.ABLocationConvert;
import com.angrybirds2017.map.location.ABLocationData;
import com.angrybirds2017.map.location.listener.ABLocationListener;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.LocationModel;
import com.jalvidor.common.permissions.HiPermission;
import com.jalvidor.common.permissions.PermissionCallback;
import com.jalvidor.common.permissions.PermissionItem;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.view.activity.BaseMainActivity;

import java.util.Collections;

/**
 * The main screen's tab data, and its location: the located city is shown unless the user picked
 * another one, in which case switching is offered.
 */
public abstract class BaseMainVM<T extends BaseMainActivity> extends AbstractViewModel<T> implements ABLocationListener {
    /** DataCache key of the city the user picked. */
    private static final String SELECTED_AREA = "SELECTED_AREA";
    protected BaseMainActivity activity;
    protected String[] mTabList;
    protected int[] mIconSelectIds;
    protected int[] mIconUnselectIds;
    public ABLocationClient abLocationClient;
    /** The last fix, null until one came. */
    protected ABLocationData location;
    protected LocationModel selectedAreaModel;

    /** Fills mTabList and the two icon arrays, one entry per tab. */
    protected abstract void setInitCommonTabLayout();

    /** Runs once location may be used. */
    protected abstract void onGetLocationPermissions();

    @Override
    public void onBindView(@NonNull T view) {
        super.onBindView(view);
        setInitCommonTabLayout();
        view.getCommonTabLayout().setTabData(mTabList, mIconSelectIds, mIconUnselectIds);
        selectedAreaModel = (LocationModel) DataCache.getSerializableDirect(SELECTED_AREA);
        initLocation();
        abLocationClient.initLocation(view, 5 * 1000);
        abLocationClient.registerLocationListener(this);
    }

    /** Picks the location client. */
    protected void initLocation() {
        abLocationClient = new ABLocationClientContext().getResult();
    }

    /** Asks for the location permission, then locates until the first fix. */
    @Override
    public void onStart() {
        super.onStart();
        HiPermission.create(getView())
                .setPermissions(Collections.singletonList(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION,
                        getView().getString(R.string.sa_permission_location))))
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        getView().setCityContent(getView().getString(R.string.sa_location_failed));
                    }

                    @Override
                    public void onFinish() {
                        onGetLocationPermissions();
                        if (location == null && abLocationClient != null) {
                            abLocationClient.start();
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                });
    }

    @Override
    public void onReceiveLocation(ABLocationData data) {
        // One fix is enough here.
        abLocationClient.unRegisterLocationListener(this);
        abLocationClient.stop();
        location = ABLocationConvert.convertData(data);
        LocationModel model = new LocationModel();
        model.province = location.getProvince();
        model.city = location.getCity();
        model.district = location.getDistrict();
        model.lat = location.getLatitude();
        model.lng = location.getLongitude();
        setLocationSuccess(model);
    }

    /** Keeps the fix for the requests that send it. */
    protected void setLocationSuccess(LocationModel model) {
        DataCache.save(LocationModel.CACHE_KEY, model);
    }

    /** The user picked a city. */
    public void setSelectedArea(String city) {
        selectedAreaModel = new LocationModel();
        selectedAreaModel.city = city;
        DataCache.save(SELECTED_AREA, selectedAreaModel);
    }

    /** The located city differs from the picked one: offers to switch to it. */
    protected void normalDialogStyleTwo(final LocationModel model) {
        final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(activity, activity.getString(R.string.sa_switch_city, model.city));
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                setSelectedArea(model.city);
                activity.setCityContent(model.city);
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (abLocationClient != null) {
            abLocationClient.unRegisterLocationListener(this);
        }
    }
}
