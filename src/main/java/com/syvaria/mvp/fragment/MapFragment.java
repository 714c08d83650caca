/*
 * Activity screen that shows one place on a Baidu map and offers to open it in an external map
 * app. The launching intent chooses the lookup: type 0 reverse-geocodes a given coordinate pair,
 * and type 1 geocodes a city plus an address. Either search calls back into this class, which
 * clears the map, drops a marker and centres on the result. mLatitude and mLogitude hold the
 * coordinates used by the external-map dialog, which first converts them through tx_lat and tx_lon
 * before building the Amap and Tencent links. The map view is forwarded pause, resume and destroy,
 * and both searchers are released on destroy.
 */
package com.syvaria.mvp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.syvaria.activity.ActBase;
import com.syvaria.android.R;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapFragment extends ActBase implements
        OnGetGeoCoderResultListener{
    BaiduMap mBaiduMap = null;
	RoutePlanSearch mRpSearch = null;
    //地理编码相关
    GeoCoder mSearch;
    RoutePlanSearch mRoutePlanSearch;
	boolean useDefaultIcon = false;
    MapView mMapView = null;
    private String key = null;
    private String city = null;
    double mLatitude;
    double mLogitude;
    double tx_lat;
    double tx_lon;
	RouteLine route = null;
	TransitRouteResult nowResult = null;
    DrivingRouteResult nowResultd = null;
	int nodeIndex = -1;
	Button mBtnPre = null;//上一个节点
	Button mBtnNext = null;//下一个节点
	private TextView popupText = null;//泡泡view
	private String mCpy;
	private String mAdr;
	/**
	 * Runs parallel to the label list built in showMapList: entry i holds the app id for dialog
	 * row i (0 Baidu, 1 Amap, 2 Tencent). It is cleared and rebuilt on every call.
	 */
	List<String> mMapIdList=new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map);
        CharSequence titleLable="地理编码功能";
        setTitle(titleLable);
        //初始化地图
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // Zoom is clamped between levels 6 and 19 and starts at 16.
        mBaiduMap.setMaxAndMinZoomLevel(19f, 6f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        //初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // Geocode and reverse-geocode results both arrive through this activity's listener
        // methods, so the listener must be set before the searches below start.
        mSearch.setOnGetGeoCodeResultListener(this);

        mRpSearch = RoutePlanSearch.newInstance();
        // Any type other than 0 or 1 starts no search and leaves the map at its default position.
        int nType=getIntent().getIntExtra("locateCmyType",0);//0：按坐标定位，1：按地址定位
        if (nType==0) {
        	mLatitude=getIntent().getDoubleExtra("latitude", 0);
        	mLogitude=getIntent().getDoubleExtra("longitude", 0);
        	// Callers put the longitude in the latitude extra and the latitude in the longitude
        	// extra, so mLogitude holds the latitude here; passing it first gives LatLng its
        	// latitude.
        	SearchButtonProcess(mLogitude,mLatitude);
		}else if (nType==1) {
			key=getIntent().getStringExtra("key");
			city=getIntent().getStringExtra("city");
			mSearch.geocode(new GeoCodeOption().city(city).address(key));
		}
        TextView nTvCpy=(TextView)findViewById(R.id.tv_mp_cpy);
        String nStrCpy=getIntent().getStringExtra("cpy");
        nTvCpy.setText(nStrCpy);
        mCpy=nStrCpy;
        TextView nTvAdr=(TextView)findViewById(R.id.tv_mp_adr);
        String nStrAdr=getIntent().getStringExtra("adr");
        nTvAdr.setText(nStrAdr);
        mAdr=nStrAdr;
        findViewById(R.id.btn_map_list).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showMapList();
			}
		});

        mBtnPre = (Button) findViewById(R.id.pre);
        mBtnNext = (Button) findViewById(R.id.next);
		mBtnPre.setVisibility(View.INVISIBLE);
		mBtnNext.setVisibility(View.INVISIBLE);
    }



    //发起搜索
    public void SearchButtonProcess(double lo,double la) {
    	//Geo搜索
        LatLng ptCenter = new LatLng(lo, la);
        // LatLng takes the latitude first, so lo must carry the latitude. The result arrives in
        // onGetReverseGeoCodeResult.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
	}
    //显示地图列表
	private void showMapList(){
		List<String> nMapList=new ArrayList<String>();
		mMapIdList.clear();
        // Baidu and Amap are offered only when their package data directory exists. Tencent is
        // always added because it opens through a web URL.
        if(isInstallByread("com.baidu.BaiduMap")){//百度地图
        	nMapList.add("百度地图");
        	mMapIdList.add("0");
        }
        if(isInstallByread("com.autonavi.minimap")){//高德地图
        	nMapList.add("高德地图");
        	mMapIdList.add("1");
        }
        nMapList.add("腾讯地图");
        mMapIdList.add("2");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(null);
        builder.setTitle("请选择地图");
        String []localMaps =new String[nMapList.size()];
        // Copies the labels into the array form that setItems needs, keeping the same row order as
        // mMapIdList.
        for (int i = 0; i < nMapList.size(); i++) {
			localMaps[i]=nMapList.get(i);
		}
        builder.setItems(localMaps,new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Example: with only Amap installed, the rows are Amap and Tencent with ids 1 and
				// 2, so tapping row 1 looks up 2 and opens Tencent.
				String nId=mMapIdList.get(which);
				if (nId.equals("0")) {
					Intent intent;
					try {
						// Baidu's own app takes the bd09 coordinates unconverted, latitude first,
						// because mLogitude holds the latitude.
						intent = Intent.getIntent("intent://map/geocoder?location="+mLogitude+","+mLatitude+
								"&coord_type=bd09&src=com.syvaria.android#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
						startActivity(intent);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
				/*高德地图*/
				if (nId.equals("1")) {
					try {
						// Must run before the URL is built, because it fills the tx_lat and tx_lon
						// values that the link reads.
						coordinateCovertFromBaiduToGCJ02(mLogitude, mLatitude);//百度地图坐标转腾讯坐标系
						Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=&poiname="+mAdr+
								"&lat="+tx_lat+"&lon="+tx_lon+"&dev=0");
						startActivity(intent);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
				/*腾讯地图*/
				if (nId.equals("2")) {
					coordinateCovertFromBaiduToGCJ02(mLogitude, mLatitude);//百度地图坐标转腾讯坐标系
					Uri uri = Uri.parse("http://apis.map.qq.com/uri/v1/marker?marker=coord:"
							+tx_lat+","+tx_lon+";coord_type=3;title:目标地址;addr:"+mAdr+"&referer=YOUR_REFERER");
			        Intent it = new Intent(Intent.ACTION_VIEW,uri);
			        startActivity(it);
				}
			}
		});
        builder.show();
	}
	//百度坐标转腾讯坐标系
	private void coordinateCovertFromBaiduToGCJ02(double lat,double lon) {
		// Shifts x and y by fixed offsets, turns them into a radius and an angle, nudges each by a
		// small sine or cosine term, then turns them back into x and y. x carries the longitude,
		// so the second argument must be the longitude. Results go to tx_lon and tx_lat instead of
		// being returned.
		double x_pi = 3.141592653589793 * 3000.0 / 180.0;
		double x = lon - 0.0065;
		double y = lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		tx_lon = z * Math.cos(theta);
		tx_lat = z * Math.sin(theta);
	}
	/*判断地图是否安装*/
	private boolean isInstallByread(String packageName) {
		// Treats an app as installed when its directory under /data/data can be seen; whenever the
		// path is not visible it reports not installed.
		return new File("/data/data/" + packageName).exists();
	}

	@Override
	protected void onPause() {
		// Forwards the activity lifecycle to the MapView so map rendering pauses and resumes with
		// the screen.
		mMapView.onPause();
		super.onPause();
	}
	//重写这两页面管理
	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

    @Override
    public void onDestroy() {
        //退出时销毁地图与搜索
        mMapView.onDestroy();
        // Releases both search objects created in onCreate; neither may be used after this point.
        mSearch.destroy();
        mRpSearch.destroy();
        super.onDestroy();

    }

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null or failed result only shows a toast and keeps whatever the map already shows.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapFragment.this,"抱歉，未能为你找到结果，请复制其地址在浏览器中进行搜索。", Toast.LENGTH_LONG).show();
            return;
        }

		// Clearing first keeps a single marker on the map.
		mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
            .icon(BitmapDescriptorFactory
            .fromResource(R.drawable.map_mark)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        String strInfo = String.format("纬度：%f 经度：%f", result.getLocation().latitude, result.getLocation().longitude);
        // stored swapped, as the callers hand them in ("latitude" holds the longitude)
        mLatitude = result.getLocation().longitude;
        mLogitude = result.getLocation().latitude;
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Unlike the forward result, this leaves mLatitude and mLogitude as they were read from
        // the intent.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
	    	Toast.makeText(MapFragment.this,"抱歉，未能为你找到结果，请复制其地址在浏览器中进行搜索。", Toast.LENGTH_LONG).show();
	    else{
	    	mBaiduMap.clear();
	        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
	                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark)));
	        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
	    }
	}


}
