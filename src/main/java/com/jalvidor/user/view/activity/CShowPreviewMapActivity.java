/*
 * Shows the user's location on a map with an info window giving the driving distance to the
 * loading site, and draws the route there as one line per step. Tapping the bar in the info window
 * shows a spinner and asks the view model to start locating. drawLocationLine then places the
 * location marker and its info window. If a route is already cached in stepList, it redraws that
 * route; otherwise setDistance starts a driving search. The route listener fills in the distance
 * text, caches the steps, draws them into polylines and frames the map.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.map.mapview.ABLatLng;
import com.angrybirds2017.map.mapview.overlay.line.ABPolyline;
import com.angrybirds2017.map.mapview.route.driving.ABDrivingRoutePlanOptionsContext;
import com.angrybirds2017.map.mapview.route.driving.ABDrivingRouteResult;
import com.angrybirds2017.map.mapview.route.routeoverlay.ABDrivingRouteOverlay;
import com.jalvidor.common.interfaces.OnMyGetDrivingRouteResultListener;
import com.jalvidor.common.operation.MapOperation;
import com.jalvidor.common.utils.ArithUtil;
import com.jalvidor.common.view.activity.BaseShowPreviewMapActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.viewmodel.CShowPreviewMapVM;

import java.util.ArrayList;
import java.util.List;

public class CShowPreviewMapActivity extends BaseShowPreviewMapActivity<CShowPreviewMapVM> implements IView {

    /**
     * Map helper built over mapview in initView and released in onDestroy. The route lines are
     * drawn through this helper, while the marker and info window go through the view model's own
     * mapOperation.
     */
    private MapOperation mapOperation;

    /**
     * Lines currently drawn for the route's steps, one per step, kept so drawLocationLine can
     * remove them before redrawing.
     */
    private List<ABPolyline> polylines = new ArrayList<>();

    private RelativeLayout barLayout;

    private ImageView progressImage;
    private ProgressBar progressBar;

    private TextView distanceText;

    private ABDrivingRouteOverlay drivingRouteOverlay;

    @Override
    public Class<CShowPreviewMapVM> getViewModelClass() {
        return CShowPreviewMapVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The distance text, bar and progress views all live inside this inflated info window, so
        // they can only be looked up after this line.
        infoWindowView = View.inflate(context,R.layout.location_infowin,null);
        distanceText = (TextView) infoWindowView.findViewById(R.id.tv_distance);
        barLayout = (RelativeLayout) infoWindowView.findViewById(R.id.rl_bar);
        progressImage = (ImageView) infoWindowView.findViewById(R.id.iv_pb);
        progressBar = (ProgressBar) infoWindowView.findViewById(R.id.pb_bar);
        mapOperation = new MapOperation(context,mapview);
        mapOperation.init(7);
        // Must come after mapOperation and the views exist, because the listeners use both.
        setListeners();

    }

    private void setListeners() {
        barLayout.setOnClickListener(this);
        mapOperation.setonMyGetDrivingRouteResultListener(new OnMyGetDrivingRouteResultListener() {
            @Override
            public void onGetDrivingRouteResult(ABDrivingRouteResult drivingRouteResult, int distance) {
                // The spinner is hidden and the image shown whatever the result, so a failed
                // search also stops the spinner.
                setProgressBar(View.VISIBLE,View.GONE);
                if (drivingRouteResult != null && drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                    // Only the first route line is used; its distance is in metres. For example,
                    // 12345 becomes 12.345 km before ArithUtil.keepFloatCountTwo formats it.
                    float dis = drivingRouteResult.getRouteLines().get(0).getDistance();
                    setDistanceInfo("距离装货地\n" + ArithUtil.keepFloatCountTwo(dis / 1000) + "公里");
                    Log.d("trace","距离装货地："+ArithUtil.keepFloatCountTwo(dis / 1000) + "公里");
                    // Cached so drawLocationLine can redraw this route later without a new search.
                    stepList = drivingRouteResult.getRouteLines().get(0).getAllSteps();
                    Log.d("trace",stepList.get(0).getWayPoints().toString());
                    // clear only drops the held references; lines are removed from the map in
                    // drawLocationLine.
                    polylines.clear();
                    for (int i = 0; i < stepList.size(); i++) {
                        if (getResources() != null) {
                            polylines.add(mapOperation.addLine(stepList.get(i).getWayPoints(), getResources().getColor(R.color.C02), 10, false));
                        }
                    }
                    // Frames the map around the two view-model points after the lines are drawn.
                    mapOperation.showReadyMap(getViewModel().latLng,getViewModel().starLatlng);

                } else {
                    // A null result, null route lines or an empty list all end here.
                    setDistanceInfo("距离装货地\n无法获取");
                }
            }
        });
    }



    @Override
    public void onClick(View view) {
        // The base class handles its shared buttons before this screen's own ids.
        onBtnClick(view);
        switch (view.getId()) {
            case R.id.rl_bar:
                setDistanceInfo("距离装货地\n定位中,请稍后...");
                // Swaps the image for the spinner until a result resets it.
                setProgressBar(View.GONE, View.VISIBLE);
                getViewModel().onStartLocation();
                break;
            default:
                break;
        }
    }


    @Override
    public void drawLocationLine() {
        super.drawLocationLine();
        // The old marker is removed so only one location marker is on the map.
        if (getViewModel().locationMarker != null) {
            getViewModel().locationMarker.remove();
        }
        getViewModel().locationMarker = getViewModel().mapOperation.setSingleOverlay(new ABLatLng(getViewModel().location.getLatitude(), getViewModel().location.getLongitude()), getViewModel().location_Bitmap);
        getViewModel().mapOperation.showInfoWindow(infoWindowView,getViewModel().locationMarker);
        // A non-empty stepList means a route is already known, so it is redrawn rather than
        // searched again.
        if (stepList.size() > 0){
            // Removing and redrawing the lines runs on the UI thread, as the route listener that
            // also draws them does; the map is framed straight away.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < polylines.size(); i++) {
                        polylines.get(i).remove();
                    }
                    polylines.clear();
                    for (int i = 0; i < stepList.size(); i++) {
                        if (getResources() != null) {
                            polylines.add(mapOperation.addLine(stepList.get(i).getWayPoints(), getResources().getColor(R.color.C02), 10, false));
                        }
                    }
                }
            });
            mapOperation.showReadyMap(getViewModel().latLng,getViewModel().starLatlng);
        }else {
            // No route yet: starts a driving search between the two view-model points.
            setDistance(getViewModel().latLng, getViewModel().starLatlng);
        }
    }

    /**
     * Returns without changing the display when either point is null. Otherwise it shows the
     * spinner and a "calculating" text, then starts the search; the result arrives in the listener
     * set in setListeners.
     */
    public void setDistance(ABLatLng starLatlng, ABLatLng endLatlng) {
        if (starLatlng == null || endLatlng == null) {
            return;
        }
        setProgressBar(View.GONE, View.VISIBLE);
        setDistanceInfo("距离装货地\n正在计算距离...");
        mapOperation.drivingSearch(starLatlng, endLatlng, ABDrivingRoutePlanOptionsContext.ABDrivingPolicy.ECAR_DIS_FIRST, null);
    }

    @Override
    public void setDistanceInfo(String info) {
        distanceText.setText(info);
    }

    @Override
    public void setProgressBar(int imageVisibility, int progressBarVisibility) {
        progressImage.setVisibility(imageVisibility);
        progressBar.setVisibility(progressBarVisibility);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapOperation != null) {
            // Released and nulled so the helper is not used after the screen is destroyed.
            mapOperation.onDestroy();
            mapOperation = null;
        }
    }

}
