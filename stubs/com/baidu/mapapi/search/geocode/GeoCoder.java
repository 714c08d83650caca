/* Stand-in for the Baidu map search SDK (not available here): finds the point of an address and the address of a
   point in the stand-in's place index (Searches); each request is answered on the main looper. After destroy() no
   answer comes. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Searches;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Searches searches = new Searches();
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult(option.address);
        Searches.Place place = Searches.find(option.city, option.address);
        result.location = place == null ? null : place.location;
        return searches.answer(result, place != null, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location);
        List<Searches.Place> near = Searches.near(option.location);
        if (!near.isEmpty()) {
            result.address = near.get(0).address;
            result.sematicDescription = near.get(0).name;
            result.cityCode = near.get(0).cityCode;
            result.poiList = new ArrayList<PoiInfo>(near);
        }
        return searches.answer(result, !near.isEmpty(), new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }

    public void destroy() {
        searches.cancel();
        listener = null;
    }
}
