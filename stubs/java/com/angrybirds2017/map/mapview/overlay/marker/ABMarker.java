// Stand-in for the com.angrybirds2017 map library: an icon at a point of an ABMapView.
package com.angrybirds2017.map.mapview.overlay.marker;

import android.graphics.Bitmap;

import com.angrybirds2017.map.mapview.ABLatLng;
import com.angrybirds2017.map.mapview.ABMapView;

public class ABMarker {
    public final ABLatLng position;
    public final Bitmap icon;
    private final ABMapView map;

    public ABMarker(ABMapView map, ABLatLng position, Bitmap icon) {
        this.map = map;
        this.position = position;
        this.icon = icon;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
