/* Stand-in for the Baidu location SDK (not available here). There is no location service on this machine: start()
   reports, on the main looper, the position a run or test set with the stand-in-only
   LocationClient.setMockLocation(latitude, longitude, country, province, city, district, street, streetNumber)
   (as an emulator's mock location does), or, with none set (or after clearMockLocation()), a failed fix: locType
   BDLocation.TypeServerError, latitude and longitude Double.MIN_VALUE, no address. One report per start(). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static double mockLatitude;
    private static double mockLongitude;
    private static String[] mockAddress;
    private static boolean mockSet;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();

    /** Stand-in only: the position the following fixes report; address parts in the order country, province,
     *  city, district, street, street number (fewer may be given). */
    public static synchronized void setMockLocation(double latitude, double longitude, String... address) {
        mockLatitude = latitude;
        mockLongitude = longitude;
        mockAddress = address;
        mockSet = true;
    }

    /** Stand-in only: no position is set any more; the following fixes fail. */
    public static synchronized void clearMockLocation() {
        mockSet = false;
        mockAddress = null;
    }

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = currentLocation();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation currentLocation() {
        synchronized (LocationClient.class) {
            if (!mockSet) {
                return new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE, null);
            }
            return new BDLocation(BDLocation.TYPE_FIX, mockLatitude, mockLongitude,
                    option != null && option.isNeedAddress ? mockAddress : null);
        }
    }
}
