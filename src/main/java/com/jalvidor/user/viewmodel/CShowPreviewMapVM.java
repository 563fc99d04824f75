/*
 * Tracks the device's location on a map preview screen and draws a route line from the fix.
 * Binding the view sets up the shared location client, then asks for coarse location permission.
 * Only when that permission flow finishes does the object register itself as the location listener
 * and start the client. Each fix goes through setOnReceiveLocation. A fix counts as failed when
 * its city is empty or either coordinate is exactly 0.0; a good fix fills latLng, draws the line
 * when a start point exists, and then stops the client. onStop only stops the client, while
 * onDestroy also unregisters the listener.
 */
package com.jalvidor.user.viewmodel;

import android.Manifest;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.map.location.ABLocationConvert;
import com.angrybirds2017.map.location.ABLocationData;
import com.angrybirds2017.map.location.listener.ABLocationListener;
import com.angrybirds2017.map.mapview.ABLatLng;
import com.jalvidor.common.interfaces.OnMyGetDrivingRouteResultListener;
import com.jalvidor.common.permissions.HiPermission;
import com.jalvidor.common.permissions.PermissionCallback;
import com.jalvidor.common.permissions.PermissionItem;
import com.jalvidor.common.utils.ToastUtils;
import com.jalvidor.common.view.activity.BaseShowPreviewMapActivity;
import com.jalvidor.common.viewmodel.BaseShowPreviewMapVM;
import com.jalvidor.user.R;
import com.jalvidor.user.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class CShowPreviewMapVM extends BaseShowPreviewMapVM<BaseShowPreviewMapActivity> implements ABLocationListener,OnMyGetDrivingRouteResultListener{

    @Override
    public void onBindView(@NonNull BaseShowPreviewMapActivity activity) {
        super.onBindView(activity);


        initLocation();
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
    }

    private void initLocation() {
        // Created once here because setOnReceiveLocation writes latitude and longitude into this
        // object in place rather than replacing it.
        latLng=new ABLatLng(0, 0);
        abLocationClient = MyApplication.getUserDefABLocationClient();
        // Passes the view and 2 * 1000 (2000) to the client; the client is only started later,
        // from setRegisterLocationListener or onStartLocation.
        abLocationClient.initLocation(getView(),2 * 1000);
        // Permission is checked last, so the client is initialised before onFinish can register
        // and start it.
        setPermissions();
    }

    private List<PermissionItem> buildPermissionList() {
        List<PermissionItem> list = new ArrayList<>();
        // Only coarse location is requested; the second argument is the label handed to the
        // permission helper.
        list.add(new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION," 定位权限"));
        return list;
    }

    public void setPermissions() {
        HiPermission permission = HiPermission.create(getView());
        permission.setPermissions(buildPermissionList());
        // Location updates begin only from onFinish; onClose just logs and shows a toast, so after
        // a refusal this code never registers or starts the client.
        permission.checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Log.d("maplog", "您已拒绝定位服务");
                        ToastUtils.showCustomMessage("您已拒绝定位服务");
                    }

                    @Override
                    public void onFinish() {
                        Log.d("maplog", "onFinish");
                        setRegisterLocationListener();
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        Log.d("maplog", "onDeny");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        Log.d("maplog", "onGuarantee");
                    }
                });
    }

    /**
     * Registration must come before start so the first fix reaches onReceiveLocation; both steps
     * are skipped when no client was obtained.
     */
    protected void setRegisterLocationListener() {
        if (null != abLocationClient) {
            abLocationClient.registerLocationListener(this);
            abLocationClient.start();
        }
    }

    /**
     * Restarts the client without registering again, since onStop stops it but leaves this object
     * registered as the listener.
     */
    public void onStartLocation() {
        super.onStart();
        if (null != abLocationClient) {
            abLocationClient.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        setUnRegisterLocationListener();
    }

    public void setUnRegisterLocationListener() {
        if (null != abLocationClient) {
            abLocationClient.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before stopping keeps a late fix from reaching a view model whose view is
        // being torn down.
        super.onDestroy();
        if (null != abLocationClient) {
            abLocationClient.unRegisterLocationListener(this);
            abLocationClient.stop();
        }
    }

    @Override
    public void onReceiveLocation(ABLocationData location) {
        if (null == abLocationClient) {
            Log.d("maplog", "无定位");
        } else {
            setOnReceiveLocation(location);
        }
    }

    @Override
    public void showInfoWindow() {
        super.showInfoWindow();
        // Shows the view's info window over the location marker only once a marker exists; before
        // that only the base behaviour runs.
        if (locationMarker != null) {
            mapOperation.showInfoWindow(getView().infoWindowView,locationMarker);
        }
    }

    public void setOnReceiveLocation(ABLocationData data) {
        location = ABLocationConvert.convertData(data);
        // For example, latitude 0.0 with longitude 116.4 counts as a failure even when a city is
        // present; latLng stays unchanged and the client keeps running, so the next fix is tried
        // again.
        if (TextUtils.isEmpty(location.getCity()) || location.getLatitude() == 0.0 || location.getLongitude() == 0.0) {
            Log.d("maplog", getView().getResources().getString(R.string.error_location));
            ToastUtils.showCustomMessage("定位失败");
            getView().setDistanceInfo("距离装货地\n定位失败");
            getView().setProgressBar(View.VISIBLE, View.GONE);
        } else {
            Log.d("maplog", "latitude=" + location.getLatitude() + " longitude=" + location.getLongitude());
            Log.d("maplog", "city=" + location.getCity());
            Log.d("maplog", "getStreet=" + location.getStreet());
            Log.d("maplog", "getDistrict=" + location.getDistrict());
            Log.d("maplog", "getAddrStr=" + location.getAddrStr());
            Log.d("maplog", "getAreaName=" + location.getProvince());
            Log.d("maplog", "getCountry=" + location.getCountry());
            Log.d("maplog", "getLocationDescribe=" + location.getLocationDescribe());
            Log.d("maplog", "getStreetNumber=" + location.getStreetNumber());
            Log.d("maplog", "getAoiName=" + location.getAoiName());
            Log.d("maplog", "getAdCode=" + location.getAdCode());
            Log.d("maplog", "getCityCode=" + location.getCityCode());
            latLng.latitude = location.getLatitude();
            latLng.longitude = location.getLongitude();
            // Clears the view's previous route steps so the new line does not add to an old one.
            getView().stepList.clear();
            if (latLng != null && starLatlng != null) {
                getView().drawLocationLine();
                // Stops the client after the first drawn line, so one fix produces one line until
                // onStartLocation runs again.
                onStop();
            }
        }
    }
}
