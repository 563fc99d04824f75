package com.jalvidor.common.viewmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.map.location.ABLocationClient;
import com.angrybirds2017.map.location.ABLocationData;
import com.angrybirds2017.map.mapview.ABLatLng;
import com.angrybirds2017.map.mapview.overlay.marker.ABMarker;
import com.angrybirds2017.map.mapview.route.driving.ABDrivingRouteResult;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.ProjectDetailBean;
import com.jalvidor.common.interfaces.OnMyGetDrivingRouteResultListener;
import com.jalvidor.common.operation.MapOperation;
import com.jalvidor.common.utils.ArithUtil;
import com.jalvidor.common.view.activity.BaseShowPreviewMapActivity;

/**
 * The map from the user's location (latLng) to the loading place (starLatlng, the first loading
 * place of the "ProjectDetailBean" extra). Subclasses run the location client and draw the way.
 */
public abstract class BaseShowPreviewMapVM<T extends BaseShowPreviewMapActivity> extends AbstractViewModel<T>
        implements OnMyGetDrivingRouteResultListener {
    public ABLatLng latLng;
    public ABLatLng starLatlng;
    public ABLocationClient abLocationClient;
    public ABLocationData location;
    public ABMarker locationMarker;
    public MapOperation mapOperation;
    public Bitmap location_Bitmap;

    @Override
    public void onBindView(@NonNull T view) {
        super.onBindView(view);
        ProjectDetailBean bean = (ProjectDetailBean) view.getIntent().getSerializableExtra("ProjectDetailBean");
        if (bean != null && !bean.from_info.isEmpty()) {
            starLatlng = new ABLatLng(bean.from_info.get(0).getLat(), bean.from_info.get(0).getLng());
        }
        location_Bitmap = BitmapFactory.decodeResource(view.getResources(), R.mipmap.sb_icon_location);
        mapOperation = new MapOperation(view, view.mapview);
        mapOperation.init(7);
        mapOperation.setonMyGetDrivingRouteResultListener(this);
        onMapLoaded();
    }

    /** The map is ready: the loading place gets its marker. */
    public void onMapLoaded() {
        if (starLatlng != null) {
            mapOperation.setSingleOverlay(starLatlng, BitmapFactory.decodeResource(getView().getResources(), R.mipmap.sb_icon_start));
        }
    }

    /** Brings the location and the loading place into view. */
    public void showInfoWindow() {
        mapOperation.showReadyMap(latLng, starLatlng);
    }

    /** A route searched on this view model's map: its length goes to the info window. */
    @Override
    public void onGetDrivingRouteResult(ABDrivingRouteResult result, int distance) {
        if (getView() != null && distance > 0) {
            getView().setDistanceInfo(getView().getString(R.string.sb_distance_to_start, ArithUtil.keepFloatCountTwo(distance / 1000f)));
        }
    }
}
