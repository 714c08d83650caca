/* Stand-in for the Baidu map SDK (not available here): a change of the map status; what it leaves unset (null target, NaN zoom) stays as it was. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
