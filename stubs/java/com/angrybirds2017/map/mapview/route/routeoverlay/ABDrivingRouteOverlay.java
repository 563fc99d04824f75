// Stand-in for the com.angrybirds2017 map library: the overlay type of a driving route. The app
// declares a field of it but draws routes as ABPolylines, so it has no members.
package com.angrybirds2017.map.mapview.route.routeoverlay;

public class ABDrivingRouteOverlay {
}
