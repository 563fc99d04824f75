// Stand-in for the com.angrybirds2017 map library (route planning is a server, not rebuilt): the
// route between two points is the straight line, with its great-circle length.
package com.angrybirds2017.map.mapview.route.driving;

import android.os.Handler;
import android.os.Looper;

import com.angrybirds2017.map.mapview.ABLatLng;

import java.util.Arrays;
import java.util.Collections;

public class ABDrivingRoutePlanOptionsContext {
    public enum ABDrivingPolicy {
        ECAR_DIS_FIRST
    }

    public interface OnGetDrivingRouteResultListener {
        void onGetDrivingRouteResult(ABDrivingRouteResult result);
    }

    /** The answer comes on the main thread, as a search's would; every policy gets the straight line. */
    public void search(ABLatLng from, ABLatLng to, ABDrivingPolicy policy, final OnGetDrivingRouteResultListener listener) {
        ABDrivingStep step = new ABDrivingStep(Arrays.asList(from, to));
        final ABDrivingRouteResult result = new ABDrivingRouteResult(Collections.singletonList(
                new ABDrivingRouteLine((int) Math.round(from.distanceTo(to)), Collections.singletonList(step))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }
}
