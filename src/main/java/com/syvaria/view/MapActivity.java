/*
 * Shows a company's location on a Baidu map and can open it in an external map app. init reads the
 * latitude, longitude, name and address from the launching Intent, fills the title and text views,
 * and starts a reverse geocode of the coordinates. The geocoder calls back
 * onGetReverseGeoCodeResult, which drops a marker at the returned location and centers the map
 * there. The map-list button builds a chooser from the installed apps, and the chosen entry
 * launches Baidu, Amap or Tencent; the last two get converted coordinates. The map view's resume,
 * pause and destroy follow the activity's lifecycle.
 */
package com.syvaria.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.syvaria.android.R;
import com.syvaria.mvp.MapPresenter;
import com.syvaria.mvp.MapV;
import com.syvaria.mvp.baseactivity.BaseDetailsActivity;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseDetailsActivity<MapPresenter> implements MapV, OnGetGeoCoderResultListener {
	private TextView mTvCompanyName, mTvCompanyAddres;

	RoutePlanSearch mRpSearch = null;
	private TextureMapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Created in init, which must happen before SearchButtonProcess uses it.
	 */
	GeoCoder mSearch;
	double mLatitude;
	double mLogitude;
	/**
	 * Output fields of coordinateCovertFromBaiduToGCJ02, read right after each call when the Amap
	 * and Tencent URIs are built.
	 */
	double tx_lat;
	double tx_lon;
	private String mCompanyAddress;
	/**
	 * Runs parallel to the dialog's item list: entry i holds the id ("0", "1" or "2") of item i.
	 */
	List<String> mMapIdList = new ArrayList<>();

	

	@Override
	public MapPresenter newPresenter() {
		return new MapPresenter(this);
	}

	@Override
	public void init() {
		mMapView = (TextureMapView) findViewById(R.id.map);
		mTvCompanyName = (TextView) findViewById(R.id.tv_mp_cpy);
		mTvCompanyAddres = (TextView) findViewById(R.id.tv_mp_adr);
		TextView viewById = (TextView) findViewById(R.id.tv_person_head_title);

		viewById.setText("地图");
		findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 获取地图控制器
		mBaiduMap = mMapView.getMap();
		// The maximum comes first, then the minimum; the starting zoom of 16 falls inside this
		// range.
		mBaiduMap.setMaxAndMinZoomLevel(19, 6);//支持放大最大级
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0f));
		Intent intent=getIntent();
		// The launching Intent must carry both coordinates as numeric strings; a missing or
		// unparsable extra makes Double.valueOf throw, and init does not finish.
		mLatitude = Double.valueOf(intent.getStringExtra("latitude"));
		mLogitude=Double.valueOf(intent.getStringExtra("longitude"));

		String companyName=intent.getStringExtra("companyname");
		mCompanyAddress=intent.getStringExtra("companyaddress");
		findViewById(R.id.btn_map_list).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMapList();
			}
		});
		mTvCompanyName.setText(companyName);
		mTvCompanyAddres.setText(mCompanyAddress);
		//搜索
		mSearch = GeoCoder.newInstance();
		// The listener is registered before the request below is sent, so the result reaches this
		// activity.
		mSearch.setOnGetGeoCodeResultListener(this);
		SearchButtonProcess(mLatitude,mLogitude);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// TextureMapView has to be told of each lifecycle step by its host; this method, onPause
		// and onDestroy forward them.
		mMapView.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	
	@Override
	public void setContentView() {
		setContentView(R.layout.fragment_map_view);
	}


	private boolean isInstallByread(String packageName) {
		// Tests only whether a directory named after the package exists under the data path.
		return new File("/data/data/" + packageName).exists();
	}

	private void showMapList() {
		List<String> mapKindList = new ArrayList<>();
		// Cleared on each call so ids stay aligned with the new item list; stale entries would
		// shift every index.
		mMapIdList.clear();
		if(isInstallByread("com.baidu.BaiduMap")) {
			mapKindList.add("百度地图");
			mMapIdList.add("0");
		}

		if(isInstallByread("com.autonavi.minimap")) {
			mapKindList.add("高德地图");
			mMapIdList.add("1");
		}

		// Tencent opens through a web URI, so it has no install check and the list is never empty.
		mapKindList.add("腾讯地图");
		mMapIdList.add("2");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(null);
		builder.setTitle("请选择地图");
		String[] items1 = new String[mapKindList.size()];
		for (int i = 0; i < mapKindList.size(); i++) {
			items1[i] = mapKindList.get(i);
		}
		builder.setItems(items1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the index of the tapped item. With only Amap installed, the items are
				// [Amap, Tencent] and the ids are ["1","2"], so which = 0 resolves to "1".
				String mapId = mMapIdList.get(which);
				if(mapId.equals("0")) {
					try {
						// Baidu receives the stored coordinates unchanged, tagged coord_type=bd09.
						Intent intent = Intent.getIntent("intent://map/geocoder?location="+mLatitude+","+mLogitude+"&coord_type=bd09&src=com.syvaria.android#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
						startActivity(intent); //启动调用
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}

				if(mapId.equals("1")) {
					try {
						// Must run first, because it fills tx_lat and tx_lon, which the URI below
						// reads.
						coordinateCovertFromBaiduToGCJ02(mLatitude, mLogitude);
						Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=&poiname="+mCompanyAddress+"&lat="+tx_lat+"&lon="+tx_lon+"&dev=0");
						startActivity(intent); //启动调用
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}

				if(mapId.equals("2")) {
					coordinateCovertFromBaiduToGCJ02(mLatitude, mLogitude);
					// Opened as a plain ACTION_VIEW of an http URI, so any app that handles the
					// link, such as a browser, can show it.
					Uri mUri = Uri.parse("http://apis.map.qq.com/uri/v1/marker?marker=coord:"+tx_lat+","+tx_lon+";coord_type=3;title:目标地址;addr:"+mCompanyAddress+"&referer=syvaria");
					Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
					startActivity(mIntent);
				}
			}
		});

		builder.show();
	}

	/**
	 * The parameters shadow the fields of the same names, so it can reverse-geocode any point, not
	 * just the stored one.
	 */
	public void SearchButtonProcess(double mLatitude, double mLogitude) {
		LatLng pt = new LatLng(mLatitude, mLogitude);
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(pt));
	}
	/**
	 * 方法名：coordinateCovertFromBaiduToGCJ02
	 * 功  能：百度坐标转国测局坐标
	 * 参  数：纬度、经度
	 * 结  果：国测局坐标存入 tx_lat、tx_lon
	 */
	private void coordinateCovertFromBaiduToGCJ02(double lat, double lon) {
		// Shifts both axes by fixed offsets, then rebuilds the point in polar form with small sine
		// and cosine corrections. Example: lat 0.006, lon 0.0065 gives x = y = 0, z = 0, so both
		// outputs are 0.
		double x = lon - 0.0065;
		double y = lat - 0.006;//定义两个临时量存储经纬度数据
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
		tx_lon = z * Math.cos(theta);
		tx_lat = z * Math.sin(theta);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能为你找到结果，请复制其地址在浏览器中进行搜索。", Toast.LENGTH_LONG).show();
			return;
		}
		// Clearing first keeps only one marker on the map after repeated searches.
		mBaiduMap.clear();
		mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark)));
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能为你找到结果，请复制其地址在浏览器中进行搜索。", Toast.LENGTH_LONG).show();
			return;
		}
		mBaiduMap.clear();
		mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark)));
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
	}

	@Override
	public void getDatas(String obj, String tag) {

	}
}
