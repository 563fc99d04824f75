// Stand-in for the com.angrybirds2017 map library (location is the device's): hears each fix.
package com.angrybirds2017.map.location.listener;

import com.angrybirds2017.map.location.ABLocationData;

public interface ABLocationListener {
    void onReceiveLocation(ABLocationData location);
}
