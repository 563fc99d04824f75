// Stand-in for the com.angrybirds2017 map library: one step of a route, as the points it passes.
package com.angrybirds2017.map.mapview.route.driving;

import com.angrybirds2017.map.mapview.ABLatLng;

import java.util.List;

public class ABDrivingStep {
    private final List<ABLatLng> wayPoints;

    public ABDrivingStep(List<ABLatLng> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public List<ABLatLng> getWayPoints() {
        return wayPoints;
    }
}
