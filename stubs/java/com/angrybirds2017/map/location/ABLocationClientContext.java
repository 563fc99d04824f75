// Stand-in for the com.angrybirds2017 map library: picks the location client; here the one over
// Android's LocationManager.
package com.angrybirds2017.map.location;

public class ABLocationClientContext {
    public ABLocationClient getResult() {
        return new ABLocationClient();
    }
}
