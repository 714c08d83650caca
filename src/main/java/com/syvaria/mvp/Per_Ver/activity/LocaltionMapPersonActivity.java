/*
 * Lets the user pick a place on a Baidu map and hand it back through EventBus. The device location
 * fix first centres the map. Each time a camera move ends, a reverse geocode of the map centre
 * refills the list with the centre's address followed by nearby POIs. Typed keywords request
 * suggestions for the current city instead. Tapping a row moves the map without refilling the
 * list. The save or send button posts the chosen name and coordinates, then finishes. The three
 * flags decide what a finished camera move does.
 */
package com.syvaria.mvp.Per_Ver.activity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.LocaltionMapEventMSG;
import com.syvaria.mvp.Per_Ver.adapter.LocaltionMapAdapterPerson;
import com.syvaria.mvp.Per_Ver.listenner.KeyboardChangeListener;
import com.syvaria.mvp.Per_Ver.presenter.LocationMapPresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.LocaltionMapV;
import com.syvaria.mvp.baseactivity.BaseDetailsActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人端地图页面
 */
public class LocaltionMapPersonActivity extends BaseDetailsActivity<LocationMapPresenter> implements LocaltionMapV, View.OnClickListener {

    private MapView mBmapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * Point to return to when the search is submitted or cleared empty: the map's initial target
     * at first, then each location fix.
     */
    private LatLng mLoactionLatLng;
    /**
     * With mLongtitude, these are the coordinates posted on save; a location fix, a reverse
     * geocode or a row tap overwrites them.
     */
    double mLantitude;
    double mLongtitude;
    private MyBDLocationListner mListner;
    private ImageView centerImage;
    private Point mCenterPoint;
    GeoCoder mGeoCoder = null;
    private Animation centerAnimation;
    /**
     * When true, the next finished camera move reverse-geocodes the new centre and replaces the
     * list. Row taps set it false, so moving to a chosen row keeps the rows the user is picking
     * from.
     */
    private boolean isUseGeoCoder = true;
    /**
     * Whether the centre pin plays centerAnimation when a camera move finishes.
     */
    private boolean isNeedAnimation = true;
    private EasyRecyclerView mEasyRecycler;
    private LocaltionMapAdapterPerson mAdapter;
    /**
     * Rows handed to the adapter; an item click's position indexes into this list, so it must hold
     * the same rows in the same order as the adapter.
     */
    private List<PoiInfo> mInfoList;
    private TextView mTvSave;
    /**
     * "im_local" turns the save button into a send button that also posts the address.
     */
    private String mapfrom = "";
    /**
     * Place that save or send posts; until the first reverse geocode or row tap it is null, and
     * both buttons then do nothing.
     */
    PoiInfo mCurentInfo;
    private TextView mTvReLocaltion;
    private RotateAnimation mAnimation;
    private EditText mEtSearch;
    private SuggestionSearch mSuggestionSearch;
    // 用于获取输入框的返回值  进行地图搜索
    private String changeContent;
    /**
     * City passed to the suggestion search. A location fix sets the city name, or "全国" when none
     * is known. After any successful reverse geocode it holds the city code as text instead.
     */
    private String mNowCity;
    private String selectCityCode;
    private TextView mTvSearchTag;
    // 点击键盘搜索后为true，此时在地图上标记搜索结果；输入框内容变化时重置
    private boolean isSearch;
    private KeyboardChangeListener changeListener;

    /**
     * Supplies the presenter for the base activity, giving it this activity as its view.
     */
    @Override
    public LocationMapPresenter newPresenter() {
        return new LocationMapPresenter(this);
    }

    /**
     * Sets white status and navigation bars with dark icons before inflating the layout.
     */
    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_localtionmap);
    }

    /**
     * Binds the views and chooses the save or send handler. It then builds the list, starts
     * location and attaches the search listeners in that order, because the search handlers use
     * mAdapter and mSuggestionSearch, which the two earlier calls create.
     */
    @Override
    public void init() {
        Logger.e("mNowCity Init = " + mNowCity);
        mapfrom = getIntent().getStringExtra("mapfrom");
        mBmapView = (MapView) findViewById(R.id.map_localtionview);
        centerImage = (ImageView) findViewById(R.id.center_image);
        mEasyRecycler = (EasyRecyclerView) findViewById(R.id.easy_localtionmap);
        mTvSave = (TextView) findViewById(R.id.tv_localtionmap_save);
        mTvReLocaltion = (TextView) findViewById(R.id.tv_localtionmap_person_relocaltion);
        mTvReLocaltion.setOnClickListener(this);
        mEtSearch = (EditText) findViewById(R.id.et_person_search_search);
        mTvSearchTag = (TextView) findViewById(R.id.tv_headlayout_localtionmap_tag);
        findViewById(R.id.tv_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBaiduMap = mBmapView.getMap();

        mAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(1000);// 设置动画持续时间
        mAnimation.setRepeatCount(Animation.INFINITE);// 设置重复次数
        mAnimation.setInterpolator(new LinearInterpolator());

        // Loaded once and replayed on the centre pin after each camera move that has
        // isNeedAnimation set.
        centerAnimation = AnimationUtils.loadAnimation(this, R.anim.center_anim);
        if ("im_local".equals(mapfrom)) {
            mTvSave.setText("发送");
            mTvSave.setOnClickListener(new ImLocationOnClick());
        } else {
            mTvSave.setText("保存");
            mTvSave.setOnClickListener(this);
        }
        initEasyRecyclerview();
        initMyLocation();
        initListenner();
    }

    /**
     * Wires the search box. It handles focus, keyboard-driven resizing of the list, submission
     * from the keyboard and live text changes.
     */
    private void initListenner() {
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus shows the tag again and empties the box; emptying it fires the text
                // watcher, which re-centres on mLoactionLatLng.
                if (hasFocus) {
                    Logger.e("有焦点");
                    mTvSearchTag.setVisibility(View.GONE);
                } else {
                    Logger.e("无焦点");
                    mTvSearchTag.setVisibility(View.VISIBLE);
                    mEtSearch.setText("");
                }
            }
        });

        // Runs on every layout pass. An open keyboard shrinks the visible frame, e.g. root height
        // 2000 and frame bottom 1200 give 800, so the list weight becomes 20; closed, the
        // difference is 0 and the weight is 4. The inequality checks stop setLayoutParams from
        // requesting another layout, and so re-entering here, when the weight already matches.
        mEtSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                final int heightDiff = getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
                if (heightDiff > 0) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mEasyRecycler.getLayoutParams();
                    if (layoutParams.verticalWeight != 20) {
                        layoutParams.verticalWeight = 20;
                        mEasyRecycler.setLayoutParams(layoutParams);
                    }
                } else {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mEasyRecycler.getLayoutParams();
                    if (layoutParams.verticalWeight != 4) {
                        layoutParams.verticalWeight = 4;
                        mEasyRecycler.setLayoutParams(layoutParams);
                    }
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action enters search mode, so suggestion results and
                // row taps drop markers. Returning true consumes the action; any other action
                // leaves search mode and returns false, so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;
                    //隐藏键盘
                    hideKeyboard(mEtSearch);
                    // Passes -1 as the adapter position where row taps pass the tapped index, and
                    // gives the adapter the keyword.
                    mAdapter.setPos(-1);
                    mAdapter.setmKeyWords(changeContent);
                    Logger.e("city = " + mNowCity);
                    //获取搜索框输入值
                    if (changeContent != null && !changeContent.isEmpty() && !"".equals(changeContent)) {
                        //如果定位的城市为null，则搜索全国地点
                        if (mNowCity == null) {
                            // Before the first location fix mNowCity is null, so the whole country
                            // is searched.
                            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city("全国").keyword(changeContent));
                        } else {
                            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city(mNowCity).keyword(changeContent));
                        }
                    } else {
                        // An empty submission goes back to the last known location at zoom 17. The
                        // geocode flag refills the list for that point when the move ends, and the
                        // pin does not bounce.
                        if (mLoactionLatLng != null) {
                            final MapStatus.Builder builder = new MapStatus.Builder();
                            //获取坐标位置，地图中心点移动至这里
                            builder.target(mLoactionLatLng).zoom(17.0f);
                            //设置在指定的时间间隔内把地图动画移动至指定状态。
                            final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
                            mBaiduMap.animateMapStatus(mapStatusUpdate);
                            isUseGeoCoder = true;
                            isNeedAnimation = false;
                        }
                    }

                    return true;
                }
                isSearch = false;
                return false;
            }
        });
        // 添加搜索框变化监听事件
        mEtSearch.addTextChangedListener(new SearchDevicesTextWatcher());
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        // Hides the soft keyboard attached to the given view's window.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sets up a vertical list whose row taps select a place without replacing the list.
     */
    private void initEasyRecyclerview() {
        mAdapter = new LocaltionMapAdapterPerson(this);
        mEasyRecycler.setAdapter(mAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecycler.setLayoutManager(manager);
        mAdapter.setmListenner(new LocaltionMapAdapterPerson.LocaltionMapItemListenner() {
            @Override
            public void onItem(int position, boolean isClick) {
                // 当点击 item 的时候，才执行如下操作
                if (isClick) {
                    // Suggestion rows can come without coordinates; those taps are ignored and
                    // nothing changes.
                    if (mInfoList.get(position).location == null) {
                        return;
                    }
                    // Geocoding is switched off before the camera moves, so the move ending does
                    // not overwrite the list. The pin still animates.
                    mAdapter.setPos(position);
                    isUseGeoCoder = false;
                    isNeedAnimation = true;
                    final LatLng latLng = mInfoList.get(position).location;
                    // The tapped row becomes what save or send posts, with its coordinates copied
                    // below.
                    mCurentInfo = mInfoList.get(position);
                    final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                    mAdapter.notifyDataSetChanged();
                    mLongtitude = mInfoList.get(position).location.longitude;
                    mLantitude = mInfoList.get(position).location.latitude;
                    Logger.e("adapter address = " + mInfoList.get(position).name);
                    Logger.e("adapter mCurentInfo address = " + mCurentInfo.name);
                    Logger.e("OnItemClick isSearch = " + isSearch);
                    // In search mode each tap adds another marker; markers build up until the next
                    // text change clears the map.
                    if (isSearch) {
                        final LatLng point = new LatLng(mLantitude, mLongtitude);
                        final BitmapDescriptor bitmap = BitmapDescriptorFactory
                                .fromResource(R.drawable.localtion_new);
                        // 构建MarkerOption，用于在地图上添加Marker
                        final MarkerOptions option = new MarkerOptions()
                                .position(point)
                                .icon(bitmap);
                        // 在地图上添加Marker，并显示
                        mBaiduMap.addOverlay(option);
                    }
                }
            }
        });
    }

    /**
     * Save posts the message type tag, longitude, latitude and place name, then closes the screen;
     * without a selected place it does nothing. Relocate rebuilds the location and search setup
     * through initMyLocation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_localtionmap_save:
                if (mCurentInfo == null) {
                    break;
                }
                if (EventBus.getDefault() != null) {
                    EventBus.getDefault().post(new LocaltionMapEventMSG("LocaltionMap", mLongtitude, mLantitude, mCurentInfo.name));
                }
                finish();
                break;
            case R.id.tv_localtionmap_person_relocaltion:
                initMyLocation();
                break;
        }
    }

    /**
     * Can run again from the relocate button, so it first releases the suggestion search and
     * geocoder and stops the location client before creating new ones. It sets zoom 17 and starts
     * a fresh empty row list. It then registers the location and map listeners that drive the
     * screen.
     */
    private void initMyLocation() {
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        //不显示缩放按钮
        mBmapView.showZoomControls(false);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        mBaiduMap.setMapStatus(msu);
        mInfoList = new ArrayList<>();
        //获取地图中心点的在屏幕上的位置
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
        // Gives the empty-search re-centre a target before any location fix arrives.
        mLoactionLatLng = mBaiduMap.getMapStatus().target;
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        mListner = new MyBDLocationListner();
        //注册定位监听
        mLocationClient.registerLocationListener(mListner);
        final LocationClientOption option = new LocationClientOption();
        //设置坐标类型
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();
        //创建地理编码检索实例
        mGeoCoder = GeoCoder.newInstance();
        //设置地理编码检索监听者
        mGeoCoder.setOnGetGeoCodeResultListener(mGeoListener);

        // Tapping the map or a POI only moves the camera; setting the geocode flag makes that
        // move's finish refill the list for the new centre. The POI handler returns true to
        // consume the tap.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(msu);
                isUseGeoCoder = true;
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(mapPoi.getPosition());
                mBaiduMap.animateMapStatus(msu);
                isUseGeoCoder = true;
                return true;
            }
        });

        // A finger lift ends a drag, so the move it causes reverse-geocodes and animates the pin
        // when it finishes.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    isUseGeoCoder = true;
                    isNeedAnimation = true;
                }
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Every camera move, whether a drag, a tap, a row choice, a location fix or a
            // re-centre, ends here. The flags set beforehand decide whether the pin animates and
            // whether the centre is geocoded, with the list scrolled back to row 0, the centre
            // address.
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                if (isNeedAnimation) {
                    centerImage.startAnimation(centerAnimation);
                }
                LatLng ll = status.target;
                if (isUseGeoCoder) {
                    //发起反地理编码检索
                    mGeoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(ll));
                    mEasyRecycler.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * The Baidu MapView must receive the activity's lifecycle calls to resume and pause its
     * rendering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mBmapView != null) {
            mBmapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBmapView != null) {
            mBmapView.onPause();
        }
    }

    /**
     * Releases the geocoder, location client, map view and suggestion search created in
     * initMyLocation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mBmapView != null) {
            mBmapView.onDestroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }

    /**
     * Presenter result callback; this screen does nothing with it.
     */
    @Override
    public void getDatas(String errNo, String errMSG) {

    }

    /**
     * Receives location fixes and uses them to centre the map and fill the list.
     */
    private class MyBDLocationListner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Ignores empty fixes and fixes arriving when no map view exists.
            if (bdLocation == null || mBmapView == null) {
                return;
            }
            // Shows the location dot with the fix's accuracy radius, in normal mode without
            // direction and with the default icon.
            final MyLocationData data = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(data);
            final MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
            mBaiduMap.setMyLocationConfigeration(configuration);
            mLantitude = bdLocation.getLatitude();
            mLongtitude = bdLocation.getLongitude();
            final LatLng latLng = new LatLng(mLantitude, mLongtitude);
            mLoactionLatLng = new LatLng(mLantitude, mLongtitude);
            Logger.e("定位CITY = " + bdLocation.getCity());
            // Without a city in the fix, suggestions search nationwide.
            if (bdLocation.getCity() != null) {
                mNowCity = bdLocation.getCity();
            } else {
                mNowCity = "全国";
            }

            // Moves to the fix and reverse-geocodes it directly, so the list fills even when
            // isUseGeoCoder is false at that moment.
            final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }

    /**
     * Turns each non-null suggestion into a PoiInfo row, using the suggestion key as the name. The
     * row may have no location, which row taps then ignore. In search mode each suggestion that
     * has a point also gets a growing marker.
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(final SuggestionResult suggestionResult) {
            final List<SuggestionResult.SuggestionInfo> list = suggestionResult.getAllSuggestions();
            // The list and the adapter are replaced only when at least one entry was built, so
            // with no results both keep their previous rows.
            final List<PoiInfo> found = new ArrayList<>();
            if (list != null) {
                for (final SuggestionResult.SuggestionInfo info : list) {
                    if (info == null) {
                        continue;
                    }
                    final PoiInfo poiInfo = new PoiInfo();
                    poiInfo.address = info.address;
                    final LatLng latLng = info.pt;
                    poiInfo.location = latLng;
                    poiInfo.city = info.city;
                    poiInfo.name = info.key;
                    found.add(poiInfo);
                    Logger.e(" isSearch = " + isSearch);
                    // 当搜索时，地图上出现对应标签
                    if (isSearch && latLng != null) {
                        final LatLng point = new LatLng(latLng.latitude, latLng.longitude);
                        //构建Marker图标
                        final BitmapDescriptor bitmap = BitmapDescriptorFactory
                                .fromResource(R.drawable.localtion_new);
                        // 构建MarkerOption，用于在地图上添加Marker
                        final MarkerOptions option = new MarkerOptions()
                                .position(point)
                                .perspective(true)
                                .animateType(MarkerOptions.MarkerAnimateType.grow)
                                .icon(bitmap);
                        // 在地图上添加Marker，并显示
                        mBaiduMap.addOverlay(option);
                    }
                }
                // Both mInfoList and the adapter are refilled from the new rows, keeping their
                // positions aligned for row taps.
                if (found.size() != 0) {
                    mInfoList.clear();
                    mInfoList.addAll(found);
                    mAdapter.clear();
                    mAdapter.addAll(mInfoList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Only reverse geocoding is used; forward results are ignored.
     */
    OnGetGeoCoderResultListener mGeoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // A successful result builds a head row from the address, location, semantic
            // description and city code. The nearby POIs follow it, and the whole set replaces the
            // list and becomes the current selection. A network error shows a toast; other errors
            // change nothing.
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                mCurentInfo = new PoiInfo();
                final CityInfo cityInfo = new CityInfo();
                mCurentInfo.address = reverseGeoCodeResult.getAddress();
                mCurentInfo.location = reverseGeoCodeResult.getLocation();
                mCurentInfo.name = reverseGeoCodeResult.getSematicDescription();
                // Concatenation turns the numeric city code into text, so this field is never
                // null.
                mCurentInfo.city = reverseGeoCodeResult.getCityCode() + "";
                selectCityCode = reverseGeoCodeResult.getCityCode() + "";
                mInfoList.clear();
                mInfoList.add(mCurentInfo);
                if (reverseGeoCodeResult.getPoiList() != null) {
                    mInfoList.addAll(reverseGeoCodeResult.getPoiList());
                }
                mAdapter.clear();
                mAdapter.addAll(mInfoList);
                mAdapter.notifyDataSetChanged();
                Logger.e("list = " + mCurentInfo.address);
                Logger.e("mCurentInfo.location = " + mCurentInfo.location);
                Logger.e("mCurentInfo.name = " + mCurentInfo.name);
                Logger.e("mLongtitude = " + mCurentInfo.location.longitude);
                Logger.e("mLantitude = " + mCurentInfo.location.latitude);

                // Because city is never null here, mNowCity takes the city code text after every
                // successful result.
                if (mCurentInfo.city != null) {
                    mNowCity = mCurentInfo.city;
                }
                // Copies the centre's coordinates so save posts this point unless a row is tapped
                // later.
                mLongtitude = mCurentInfo.location.longitude;
                mLantitude = mCurentInfo.location.latitude;
            } else if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NETWORK_ERROR) {
                Toast.makeText(LocaltionMapPersonActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 输入框改变事件的监听器
     */
    class SearchDevicesTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * The first edit after a keyboard search leaves search mode and clears the map's overlays,
         * removing the search markers. Every edit then requests fresh suggestions. An emptied box,
         * e.g. after focus loss, instead re-centres on the last known location and lets that
         * move's finish refill the list.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isSearch) {
                isSearch = !isSearch;
                mBaiduMap.clear();
            }
            mAdapter.setPos(-1);

            changeContent = s.toString();
            mAdapter.setmKeyWords(changeContent);
            Logger.e("city = " + mNowCity);
            //获取搜索框输入值
            if (changeContent != null && !changeContent.isEmpty() || !"".equals(changeContent)) {
                //如果定位的城市为null，则搜索全国地点
                if (mNowCity == null) {
                    // Before the first location fix the city is unknown, so the search covers the
                    // whole country.
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city("全国").keyword(changeContent));
                } else {
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city(mNowCity).keyword(changeContent));
                }
            } else {
                if (mLoactionLatLng != null) {
                    final MapStatus.Builder builder = new MapStatus.Builder();
                    //获取坐标位置，地图中心点移动至这里
                    builder.target(mLoactionLatLng).zoom(17.0f);
                    //设置在指定的时间间隔内把地图动画移动至指定状态。
                    final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                    isUseGeoCoder = true;
                    isNeedAnimation = false;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Send mode for the "im_local" caller. With a selected place it posts the same message as save
     * plus the place's address and closes the screen; with none it does nothing.
     */
    class ImLocationOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mCurentInfo == null) {
                return;
            }
            EventBus.getDefault().post(new LocaltionMapEventMSG("LocaltionMap", mLongtitude, mLantitude, mCurentInfo.name, mCurentInfo.address));
            finish();
        }
    }
}
