/*
 * Shows a company's location on an embedded Baidu map and lets the user open that spot in an
 * external map app. init reads latitude, longitude, name and address strings from the launching
 * intent, fills the header, and starts a reverse geocode. The geocode callback clears the map,
 * drops a marker and centres on the returned point. The list button builds a chooser of map apps:
 * installed Baidu and Amap clients plus a Tencent web option that is always offered. A parallel id
 * list lets the tapped row pick its launch branch. Coordinates from the intent go to Baidu
 * unchanged and are converted into tx_lat and tx_lon before the other two launches.
 */
package com.syvaria.mvp.Per_Ver.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import com.syvaria.mvp.util.ComUtil;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * @path: 地图模式
 */

public class MapActivity extends BaseDetailsActivity<MapPresenter> implements MapV, OnGetGeoCoderResultListener {

    private String mCompanyAddress;
    GeoCoder mSearch;
    RoutePlanSearch mRpSearch = null;
    /**
     * Ids of the chooser rows in display order: "0" Baidu, "1" Amap, "2" Tencent. It is rebuilt on
     * every showMapList call, so a dialog index maps straight to its id.
     */
    List<String> mMapIdList = new ArrayList<>();
    /**
     * tx_lon and tx_lat hold the last converted coordinates and are only valid right after
     * coordinateCovertFromBaiduToGCJ02 runs. mLatitude and mLogitude are the coordinates read from
     * the intent.
     */
    double tx_lon, tx_lat, mLatitude, mLogitude;
    private TextView mTvCompanyName, mTvCompanyAddres;
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;

    @Override
    public MapPresenter newPresenter() {
        return new MapPresenter(this);
    }

    @Override
    public void init() {
        mMapView = (TextureMapView) findViewById(R.id.map);//地图
        mTvCompanyName = (TextView) findViewById(R.id.tv_mp_cpy);
        mTvCompanyAddres = (TextView) findViewById(R.id.tv_mp_adr);

        findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBaiduMap = mMapView.getMap();

        // Zoom is bounded to 6..19 before the initial level 16 is applied, so the start level
        // falls inside the range.
        mBaiduMap.setMaxAndMinZoomLevel(19, 6);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        Intent intent = getIntent();

         // The coordinates arrive as strings. Double.valueOf throws NumberFormatException on
         // non-numeric text and NullPointerException when the extra is absent, so the caller must
         // supply both.
         mLatitude = Double.valueOf(intent.getStringExtra("latitude"));
         mLogitude = Double.valueOf(intent.getStringExtra("longitude"));
        String companyName = intent.getStringExtra("companyname");
        mCompanyAddress = intent.getStringExtra("companyaddress");

        findViewById(R.id.btn_map_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapList();
            }
        });

        mTvCompanyName.setText(companyName);
        mTvCompanyAddres.setText(mCompanyAddress);

        // The listener is registered before the search starts, because the result arrives only
        // through onGetReverseGeoCodeResult.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        SearchButtonProcess(mLatitude, mLogitude);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
    }

    @Override
    public void setContentView() {
        ComUtil.setWindowStatusBarColor(this, Color.TRANSPARENT);
        setContentView(R.layout.fragment_map_view);
    }


    /**
     * Treats an app as installed when the package manager knows the package.
     */
    private boolean isInstallByread(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showMapList() {
        List<String> nameList = new ArrayList<String>(); // 名称列表
        // Clearing first keeps the id list aligned with the fresh name list when the dialog is
        // opened again.
        mMapIdList.clear();
        // 判断是否安装百度地图客户端
        if (isInstallByread("com.baidu.BaiduMap")) {
            nameList.add("百度地图");
            mMapIdList.add("0");
        }
        // 判断是否安装高德地图客户端
        if (isInstallByread("com.autonavi.minimap")) {
            nameList.add("高德地图");
            mMapIdList.add("1");
        }
        // 腾讯地图始终可选（网页方式打开）
        nameList.add("腾讯地图");
        // Example: with only Amap installed, the names are [Amap, Tencent] and the ids are
        // ["1","2"], so tapping index 1 runs the Tencent branch.
        mMapIdList.add("2");

        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setIcon(null);
        build.setTitle("请选择地图");
        String[] str = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            str[i] = nameList.get(i);
        }
        build.setItems(str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row index. Each branch below checks the id, not the index,
                // because rows shift with which apps are installed.
                String mapId = mMapIdList.get(which);
                if (mapId.equals("0")) {
                    try {
                        // Baidu's app takes the intent coordinates unchanged, declared as bd09 in
                        // the URI. Intent.getIntent parses the intent: URI and throws
                        // URISyntaxException if it is malformed, which is only printed.
                        Intent intent = Intent.getIntent("intent://map/geocoder?location=" + mLatitude + "," + mLogitude
                                + "&coord_type=bd09&src=com.syvaria.android#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                if (mapId.equals("1")) {
                    try {
                        // Amap and Tencent get converted coordinates, so the conversion must run
                        // before tx_lat and tx_lon are concatenated into the URI.
                        coordinateCovertFromBaiduToGCJ02(mLatitude, mLogitude);
                        Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=&poiname=" + mCompanyAddress + "" +
                                "&lat=" + tx_lat + "&lon=" + tx_lon + "&dev=0");
                        startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                if (mapId.equals("2")) {
                    coordinateCovertFromBaiduToGCJ02(mLatitude, mLogitude);
                    // Opened as an http URL with ACTION_VIEW, so this option needs no map app
                    // installed.
                    Uri mUri  = Uri.parse("http://apis.map.qq.com/uri/v1/marker?marker=coord:" + tx_lat + "," + tx_lon
                            + ";coord_type=3;title:目标地址;addr:" + mCompanyAddress+"&referer=syvaria");
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    startActivity(mIntent);
                }
            }
        });
        build.show();
    }

    /**
     * 发起反向地理编码检索
     */
    public void SearchButtonProcess(double LATName, double LOTName) {
        // LatLng takes latitude first. The search is asynchronous and reports to
        // onGetReverseGeoCodeResult.
        LatLng point = new LatLng(LATName, LOTName);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }


    //百度经纬度转高德经纬度
    private void coordinateCovertFromBaiduToGCJ02(double lat, double lng) {
        //百度转高德必须先减去 0.0065
        double d_lng = lng - 0.0065;
        //百度转高德必须先减去 0.0060
        double d_lat = lat - 0.0060;
        // The offsets are removed, and the point is treated as a polar vector (radius z, angle
        // theta). Small sine and cosine terms scaled by x_pi correct it, and it is then projected
        // back. Example: lat 39.915, lng 116.404 gives d_lat 39.909 and d_lng 116.3975 before the
        // polar step.
        double x_pi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(d_lng * d_lng + d_lat * d_lat) - 0.00002 * Math.sin(d_lat * x_pi);
        double theta = Math.atan2(d_lat, d_lng) - 0.000003 * Math.cos(d_lng * x_pi);
        // Results go to the fields rather than a return value, so callers read tx_lon and tx_lat
        // right after the call.
        tx_lon = z * Math.cos(theta);
        tx_lat = z * Math.sin(theta);
    }

    @Override
    public void getDatas(String s, String json) {

    }

    /**
     * 获取地理编码检索结果回调
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or any error code shows a toast and leaves the map as it was.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MapActivity.this, "抱歉，未能为你找到结果，请复制其地址在浏览器中进行搜索。", Toast.LENGTH_LONG).show();
            return;
        }
        // Clearing first leaves exactly one marker. The map is then centred on the result without
        // changing the zoom.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
    }

    /**
     * 获取反向地理编码检索结果回调
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址有误或无返回结果
            Toast.makeText(MapActivity.this, "抱歉，未能为你找到结果，请复制其地址在浏览器中进行搜索。", Toast.LENGTH_LONG).show();
            return;
        }
        // The marker goes at the location the result reports, with the same single-marker,
        // centre-only behaviour as the forward geocode callback.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_mark)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));

    }

}
