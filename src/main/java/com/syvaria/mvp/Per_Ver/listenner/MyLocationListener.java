/*
 * Receives each location fix from the Baidu location SDK and copies its coordinates and address
 * text into the MyApplication singleton. It then posts a sticky EventBus event. When the fix is a
 * server error the event carries only a no-data marker. Otherwise the event carries the whole
 * BDLocation.
 */
package com.syvaria.mvp.Per_Ver.listenner;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.syvaria.MyApplication;
import com.syvaria.mvp.EventBusMsg.LocalTextEventBus;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class MyLocationListener implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation location) {

		String addrStr = location.getAddrStr();
		// 文本描述的地址
		String country = location.getCountry();
		// 国家
		String province = location.getProvince();
		// 省份
		String city = location.getCity();
		// 城市
		String district = location.getDistrict();
		// 区县
		String street = location.getStreet();
		// 街道

		double mLongitude = location.getLongitude();
		double mlatitude = location.getLatitude();

		// Coordinates are stored only when the fix is not a server error, so a failed lookup
		// leaves the previously stored longitude and latitude in place.
		if (location.getLocType() != BDLocation.TypeServerError) {
			MyApplication.getInstance().setmLongitude(mLongitude);
			MyApplication.getInstance().setMlatitude(mlatitude);
		}
		Logger.e(" addr == " + addrStr + "   /country == " + country + "    /province  == " + province + "    /city ==  "
				+ city + "    /district == " + district +
				"    /street  === " + street);

		// City, province and address text are written on every callback, including server errors.
		// The address is the district followed directly by the street, with no separator.
		MyApplication.getInstance().setmCityStr(city);
		MyApplication.getInstance().setmProvinceStr(province);
		MyApplication.getInstance().setmAddressStr(district + street);

		Logger.e(" mLongitude = " + MyApplication.getInstance().getmLongitude());
		Logger.e(" mlatitude = " + MyApplication.getInstance().getMlatitude());

		// Posting sticky lets a subscriber that registers after this callback still receive the
		// latest location event. The error branch uses the marker string as both the tag and the
		// payload.
		if (location.getLocType() != BDLocation.TypeServerError) {
			final LocalTextEventBus event = new LocalTextEventBus("local_baidu", location);
			EventBus.getDefault().postSticky(event);
		} else {
			final LocalTextEventBus event = new LocalTextEventBus("local_baidu_noData", "local_baidu_noData");
			EventBus.getDefault().postSticky(event);
		}

	}


}
