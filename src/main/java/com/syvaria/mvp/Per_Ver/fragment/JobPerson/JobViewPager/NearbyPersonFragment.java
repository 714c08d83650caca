package com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.NearByEventBus;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.NearbyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.NextPageNearByPersonData;
import com.syvaria.mvp.Per_Ver.adapter.NearbyPersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.NearbyPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.NearbyV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab listing positions near the current location. The location is taken once (Baidu location),
 * kept on MyApplication for the nearby settings, checked with isNearBy for its city, and then the
 * positions within the radius are paged by pageNo. A saved nearby setting reloads the list with
 * its radius.
 */
public class NearbyPersonFragment extends BaseDetailsFragment<NearbyPresenter_Person> implements NearbyV_Person,
        RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView mEasyRecycler;
    private NearbyPersonAdapter mAdapter;
    private TextView mTvLocation;
    private LocationClient mLocationClient;
    private int mPageNo = 1;
    private int mPageCnt;
    /**
     * Radius in km; 10 is the setting's default.
     */
    private int mRadius = 10;
    private List<String> mPosIds = new ArrayList<>();

    public static NearbyPersonFragment newInstance() {
        Bundle args = new Bundle();
        NearbyPersonFragment fragment = new NearbyPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NearbyPresenter_Person newPresenter() {
        return new NearbyPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_nearby_person;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initDatas(View view) {
        mTvLocation = view.findViewById(R.id.tv_nearby_person_location);
        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation();
            }
        });
        view.findViewById(R.id.tv_nearby_person_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNearbyScreen();
            }
        });
        mEasyRecycler = view.findViewById(R.id.easyrecyc_nearby_person);
        mAdapter = new NearbyPersonAdapter(context, getActivity());
        mEasyRecycler.setAdapter(mAdapter);
        mEasyRecycler.setLayoutManager(new LinearLayoutManager(context));
        mEasyRecycler.setRefreshingColor(Color.parseColor("#f26b01"));
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startJobDetailsPerson("", position + "", mPosIds);
            }
        });
        mEasyRecycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNearby(1);
            }
        });
        mAdapter.setMore(R.layout.footview, this);
        startLocation();
    }

    private void startLocation() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    mLocationClient.stop();
                    if (location.getLatitude() == Double.MIN_VALUE) {
                        mTvLocation.setText("定位失败，点击重新定位");
                        return;
                    }
                    String address = location.getAddrStr() != null ? location.getAddrStr() : location.getCity();
                    MyApplication.getInstance().setmLongitude(location.getLongitude());
                    MyApplication.getInstance().setMlatitude(location.getLatitude());
                    MyApplication.getInstance().setmCityStr(location.getCity());
                    MyApplication.getInstance().setmAddressStr(address);
                    mTvLocation.setText("当前位置：" + address);
                    mPresenter.getNearbyCity(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId,
                            MyApplication.mSyvariaPid, location.getCity());
                }
            });
        }
        mTvLocation.setText("定位中");
        mLocationClient.start();
    }

    private void loadNearby(int pageNo) {
        mPageNo = pageNo;
        mPresenter.getNearbyDatas(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid,
                mPageNo, MyApplication.getInstance().getmLongitude(), MyApplication.getInstance().getMlatitude(), mRadius,
                pageNo == 1, MyApplication.getInstance().getmAddressStr());
    }

    /**
     * 附近设置保存后，按新的范围重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(NearByEventBus msg) {
        if ("success_modify".equals(msg.text)) {
            mRadius = msg.mRadius;
            loadNearby(1);
        }
    }

    @Override
    public void isNearbyCity(LoginOutPersonData data) {
        if (data.getHead().getCode() >= 0) {
            loadNearby(1);
        } else {
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getNearbyDatas(NearbyPersonDatas data) {
        mEasyRecycler.setRefreshing(false);
        if (data.getHead().getCode() >= 0) {
            mPageCnt = data.getBody().getPageCnt();
            if (mPageNo == 1) {
                mAdapter.clear();
                mPosIds.clear();
            }
            if (data.getBody().getCachePosIds() != null && mPageNo == 1) {
                mPosIds.addAll(data.getBody().getCachePosIds());
            }
            mAdapter.addAll(data.getBody().getPosList());
        } else {
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onLoadMore() {
        if (mPageCnt > mPageNo) {
            loadNearby(mPageNo + 1);
        } else {
            mAdapter.stopMore();
            mAdapter.setNoMore(R.layout.footview_normore_searchresult);
        }
    }

    /**
     * Paging goes by pageNo here, so no next-page-by-ids reply arrives.
     */
    @Override
    public void getNextPageSearchResultData(NextPageNearByPersonData data) {
    }

    @Override
    public void showNetworkError(int code, String msg, String methodName) {
        showProgress(false);
        mEasyRecycler.setRefreshing(false);
        if (mPageNo > 1) {
            mPageNo--;
            mAdapter.pauseMore();
        }
        ToastUtil.customToastGravity(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
