/* Stand-in for the Baidu location SDK (not available here): one position report of LocationClient, either the
   position a run set with LocationClient.setMockLocation or a failed fix (TypeServerError, no coordinates). */
package com.baidu.location;

public class BDLocation {
    /** Location type of a fix that could not be had: the service was not reachable. */
    public static final int TypeServerError = 167;
    /** Location type of a fix taken from a set (mock) position. */
    static final int TYPE_FIX = 61;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String streetNumber;

    BDLocation(int locType, double latitude, double longitude, String[] address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = part(address, 0);
        this.province = part(address, 1);
        this.city = part(address, 2);
        this.district = part(address, 3);
        this.street = part(address, 4);
        this.streetNumber = part(address, 5);
    }

    private static String part(String[] address, int i) {
        return address != null && i < address.length ? address[i] : null;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres: a set position is exact. */
    public float getRadius() {
        return 0f;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    /** The whole address: the parts that are known, joined. */
    public String getAddrStr() {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{country, province, city, district, street, streetNumber}) {
            if (s != null) {
                sb.append(s);
            }
        }
        return sb.length() > 0 ? sb.toString() : null;
    }
}
