// Stand-in for the com.angrybirds2017 map library: a line drawn on an ABMapView.
package com.angrybirds2017.map.mapview.overlay.line;

import com.angrybirds2017.map.mapview.ABLatLng;
import com.angrybirds2017.map.mapview.ABMapView;

import java.util.List;

public class ABPolyline {
    public final List<ABLatLng> points;
    public final int color;
    public final int width;
    private final ABMapView map;

    public ABPolyline(ABMapView map, List<ABLatLng> points, int color, int width) {
        this.map = map;
        this.points = points;
        this.color = color;
        this.width = width;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
