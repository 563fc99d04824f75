// Stand-in for the com.angrybirds2017 map library: the routes a driving search found.
package com.angrybirds2017.map.mapview.route.driving;

import java.util.List;

public class ABDrivingRouteResult {
    private final List<ABDrivingRouteLine> routeLines;

    public ABDrivingRouteResult(List<ABDrivingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }

    public List<ABDrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
