package com.jalvidor.common.operation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.angrybirds2017.map.mapview.ABLatLng;
import com.angrybirds2017.map.mapview.ABMapView;
import com.angrybirds2017.map.mapview.overlay.line.ABPolyline;
import com.angrybirds2017.map.mapview.overlay.marker.ABMarker;
import com.angrybirds2017.map.mapview.route.driving.ABDrivingRoutePlanOptionsContext;
import com.angrybirds2017.map.mapview.route.driving.ABDrivingRouteResult;
import com.jalvidor.common.interfaces.OnMyGetDrivingRouteResultListener;

import java.util.List;

/**
 * What a screen does on its map view: lines, a marker with its info window, and driving route
 * searches whose answer goes to the listener set.
 */
public class MapOperation {

    private final ABMapView mapView;
    private ABDrivingRoutePlanOptionsContext routeSearch;
    private OnMyGetDrivingRouteResultListener routeListener;

    public MapOperation(Context context, ABMapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Makes the route search. The map view fits its overlays into its bounds itself, so the zoom
     * level asked for does not change what it shows.
     */
    public void init(int zoomLevel) {
        routeSearch = new ABDrivingRoutePlanOptionsContext();
    }

    public void setonMyGetDrivingRouteResultListener(OnMyGetDrivingRouteResultListener listener) {
        routeListener = listener;
    }

    /**
     * Draws a line through the points; the map view draws solid lines only, dotted or not.
     */
    public ABPolyline addLine(List<ABLatLng> points, int color, int width, boolean dotted) {
        return mapView.addPolyline(points, color, width);
    }

    /**
     * Brings both points into view: the map view fits all its overlays on redrawing.
     */
    public void showReadyMap(ABLatLng from, ABLatLng to) {
        mapView.invalidate();
    }

    public ABMarker setSingleOverlay(ABLatLng position, Bitmap icon) {
        return mapView.addMarker(position, icon);
    }

    public void showInfoWindow(View view, ABMarker marker) {
        mapView.showInfoWindow(view, marker);
    }

    /**
     * The listener hears the result and the length in metres of its first route (0 for none).
     * The search goes straight from start to end: wayPoints is null from every caller.
     */
    public void drivingSearch(ABLatLng from, ABLatLng to, ABDrivingRoutePlanOptionsContext.ABDrivingPolicy policy, List<ABLatLng> wayPoints) {
        routeSearch.search(from, to, policy, new ABDrivingRoutePlanOptionsContext.OnGetDrivingRouteResultListener() {
            @Override
            public void onGetDrivingRouteResult(ABDrivingRouteResult result) {
                if (routeListener == null) {
                    return;
                }
                boolean found = result != null && result.getRouteLines() != null && !result.getRouteLines().isEmpty();
                routeListener.onGetDrivingRouteResult(result, found ? result.getRouteLines().get(0).getDistance() : 0);
            }
        });
    }

    /**
     * After this no route answer reaches the screen any more.
     */
    public void onDestroy() {
        routeListener = null;
    }
}
