/* Stand-in for the Baidu map search service (not available here), not part of its SDK: a small place index
   (the seed companies' addresses and a few places near them) that the geocoder and the suggestion search answer
   from, each answer handed on the main looper, as the service's answers come. */
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Searches {
    /** How far from a point the places that describe it may lie, in metres. */
    private static final double NEARBY_METRES = 3000;

    /** name, address, city, city code, latitude, longitude. */
    private static final String[][] PLACES = {
            {"灵犀软件有限公司", "广州市天河区软件路8号", "广州市", "257", "23.13", "113.33"},
            {"天河城", "广州市天河区天河路208号", "广州市", "257", "23.1325", "113.3226"},
            {"远航电商有限公司", "广州市海珠区新港路20号", "广州市", "257", "23.10", "113.32"},
            {"越秀公园", "广州市越秀区解放北路988号", "广州市", "257", "23.1395", "113.2667"},
            {"北京路步行街", "广州市越秀区北京路", "广州市", "257", "23.1236", "113.2698"},
            {"港湾物流有限公司", "深圳市南山区港湾大道66号", "深圳市", "340", "22.53", "113.93"},
            {"绿野制造有限公司", "上海市浦东新区工业路100号", "上海市", "289", "31.22", "121.54"},
            {"建国路1号", "北京市朝阳区建国路1号", "北京市", "131", "39.91", "116.46"},
            {"文三路5号", "杭州市西湖区文三路5号", "杭州市", "179", "30.27", "120.13"},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** A place of the index. */
    public static class Place extends PoiInfo {
        public int cityCode;
    }

    /** The place at that address (or of that name) within that city (any city when none is given); null if none. */
    public static Place find(String city, String address) {
        for (Place p : all()) {
            boolean inCity = city == null || city.isEmpty() || city.contains(p.city) || p.city.contains(city);
            if (inCity && address != null && (address.contains(p.address) || address.equals(p.name))) {
                return p;
            }
        }
        return null;
    }

    /** The places near that point, the nearest first. */
    public static List<Place> near(final LatLng point) {
        List<Place> near = new ArrayList<>();
        for (Place p : all()) {
            if (metres(point, p.location) <= NEARBY_METRES) {
                near.add(p);
            }
        }
        near.sort(Comparator.comparingDouble(p -> metres(point, p.location)));
        return near;
    }

    /** The places whose name or address holds the keyword, within that city (its name or code; "全国": all). */
    public static List<Place> match(String city, String keyword) {
        List<Place> found = new ArrayList<>();
        for (Place p : all()) {
            boolean inCity = city == null || "全国".equals(city) || city.equals(String.valueOf(p.cityCode))
                    || city.contains(p.city) || p.city.contains(city);
            if (inCity && keyword != null && !keyword.isEmpty() && (p.name.contains(keyword) || p.address.contains(keyword))) {
                found.add(p);
            }
        }
        return found;
    }

    private static List<Place> all() {
        List<Place> all = new ArrayList<>();
        for (String[] row : PLACES) {
            Place p = new Place();
            p.name = row[0];
            p.address = row[1];
            p.city = row[2];
            p.cityCode = Integer.parseInt(row[3]);
            p.location = new LatLng(Double.parseDouble(row[4]), Double.parseDouble(row[5]));
            all.add(p);
        }
        return all;
    }

    private static double metres(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    /** Hands the answer to the callback later, with NO_ERROR if found, else RESULT_NOT_FOUND; true: the request was sent. */
    public boolean answer(final SearchResult result, boolean found, final Runnable callback) {
        result.error = found ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        handler.post(callback);
        return true;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
