package com.jalvidor.common.interfaces;

import com.angrybirds2017.map.mapview.route.driving.ABDrivingRouteResult;

/**
 * The answer of a driving route search: the result (null when none was found) and its length
 * in metres.
 */
public interface OnMyGetDrivingRouteResultListener {

    void onGetDrivingRouteResult(ABDrivingRouteResult result, int distance);
}
