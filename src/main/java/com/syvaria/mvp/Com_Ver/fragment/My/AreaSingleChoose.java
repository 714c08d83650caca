/*
 * Two-column area picker: provinces on the left, the chosen province's cities on the right.
 * initDatas asks the presenter for provinces, and getProvince fills the left list. Tapping a
 * province stores its name and asks for its cities, which getProvinceCityData puts in the right
 * list. Tapping a city posts an EventBusMSG tagged "AreaSingleChoose" with the city's name, number
 * and parent plus the province name, then closes the screen. A head code of -2 in either reply
 * posts a "sessionid_error_job" error and opens login.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceCityDatas;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceDatas;
import com.syvaria.mvp.Com_Ver.adapter.ProvinceAdapter;
import com.syvaria.mvp.Com_Ver.adapter.ProvinceCityAdapter;
import com.syvaria.mvp.Com_Ver.presenter.My.AreaSingleChoosePresenter;
import com.syvaria.mvp.Com_Ver.view.My.AreaSingleChooseV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AreaSingleChoose extends BaseDetailsFragment<AreaSingleChoosePresenter> implements AreaSingleChooseV , View.OnClickListener{
    private TextView mTvTitle;//标题栏
    private View mBack;//返回
    private EditText mEtAreaSearch;//输入框
    private EasyRecyclerView mEasyRecyclerProvince;//省布局
    private EasyRecyclerView mEasyRecyclerCity;//市布局
    private LinearLayoutManager mLinearLayou;//省布局管理器
    private LinearLayoutManager mLinearLayou1;//市布局管理器
    /**
     * Same order as the province adapter, so a tapped position can be looked up here.
     */
    private List<ProvinceDatas.BodyBean.ProvinceBean> provinceBeanList = new ArrayList<>();
    /**
     * Replaced by each city reply and kept in the same order as the city adapter, so the click
     * handler can index it by position.
     */
    private List<ProvinceCityDatas.BodyBean.ResultBean> mProvinceCityList = new ArrayList<>();
    private HashMap<String,Object> mCityHashMap;
    private HashMap<String,Integer> mProvinceHashMap;
    private ProvinceAdapter mAdapterProvince;
    private ProvinceCityAdapter mAdapterProvinceCity;
    /**
     * Index of the last tapped city, -1 until one is chosen.
     */
    private int mCityPosition = -1;
    private Button mBtnDel;
    /**
     * Name of the last tapped province. It is sent with the city, and a city can only be tapped
     * after a province has loaded the city list.
     */
    private String mProvinceName;

    public static AreaSingleChoose newInstance() {
        Bundle bundle = new Bundle();
        AreaSingleChoose fragment = new AreaSingleChoose();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public AreaSingleChoosePresenter newPresenter() {
        return new AreaSingleChoosePresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_areasinglechoose;
    }

    @Override
    public void initDatas(View view) {
        mCityHashMap = new HashMap<>();
        mProvinceHashMap = new HashMap<>();
        mTvTitle = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        mBack = view.findViewById(R.id.com_head_new).findViewById(R.id.view_back);
        mEtAreaSearch = view.findViewById(R.id.et_areasearch);
        mBtnDel = view.findViewById(R.id.btn_del);

        mTvTitle.setText("地区选择");
        mBack.setOnClickListener(this);
        mBtnDel.setOnClickListener(this);
        mEasyRecyclerProvince = view.findViewById(R.id.easyrecyc_province);
        mEasyRecyclerCity  = view.findViewById(R.id.easyrecyc_city);

        // The reply reaches getProvince, which uses mAdapterProvince, so the adapters created by
        // the two calls below must exist before it arrives.
        mPresenter.getProvince(MyApplication.getInstance().jcnid,false);
        initProvinceRecyclerView();//初始化省的easyRecyclerView布局
        initCityRecyclerView();//初始化市的easyRecyclerView布局
    }

    private void initCityRecyclerView() {
        mAdapterProvinceCity = new ProvinceCityAdapter(context);
        mEasyRecyclerCity.setAdapter(mAdapterProvinceCity);
        mLinearLayou1 = new LinearLayoutManager(context);
        mEasyRecyclerCity.setLayoutManager(mLinearLayou1);
        mAdapterProvinceCity.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mCityPosition = position;
                // The city highlight is set and both lists are redrawn before the event is posted
                // and the screen closes.
                mAdapterProvinceCity.setmProvinceCityPosition(position);
                mAdapterProvinceCity.notifyDataSetChanged();
                mAdapterProvince.notifyDataSetChanged();
                // Subscribers tell this picker's result apart by the "AreaSingleChoose" tag. The
                // province name comes from the last province tapped.
                EventBus.getDefault().post(new EventBusMSG("AreaSingleChoose",mProvinceCityList.get(mCityPosition).getAreaName(),mProvinceCityList.get(mCityPosition).getAreaNo(),mProvinceCityList.get(mCityPosition).getAreaParent(),mProvinceName));
                finish(getActivity());
            }
        });

    }

    private void initProvinceRecyclerView() {
        mAdapterProvince  = new ProvinceAdapter(context);
        mEasyRecyclerProvince.setAdapter(mAdapterProvince);
        mLinearLayou = new LinearLayoutManager(context);
        mEasyRecyclerProvince.setLayoutManager(mLinearLayou);
        // -1 means no province is highlighted when the screen opens.
        mAdapterProvince.setmProvincePosition(-1);
        mAdapterProvince.setmSelectListener(new ProvinceAdapter.onSelectListenner() {
            @Override
            public void onSelect(View view, int position) {
                String areaNo = provinceBeanList.get(position).getAreaNo();
                int type = provinceBeanList.get(position).getType();
                mProvinceName = provinceBeanList.get(position).getAreaName();
                // A new city list is requested for this province, and getProvinceCityData replaces
                // the right-hand list when it arrives.
                mPresenter.getProvinceCity(MyApplication.getInstance().jcnid,areaNo,type,false);
                mAdapterProvince.setmProvincePosition(position);
                // The city highlight is cleared because the right list is about to be replaced by
                // the new province's cities.
                mAdapterProvinceCity.setmProvinceCityPosition(-1);
                mAdapterProvince.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_back:
                finish(getActivity());
                break;
            case R.id.btn_del:
                // The delete button only empties the search box.
                mEtAreaSearch.setText("");
                break;
        }
    }


    @Override
    public void getProvince(ProvinceDatas provinceDatas) {
        // Code 0 is success and -2 is a session error that sends the user to login. Any other code
        // just closes the dialog.
        if(provinceDatas.getHead().getCode() == 0){
            provinceBeanList = provinceDatas.getBody().getProvince();
            // The adapter is appended to without clearing, since the only province request is made
            // once, in initDatas.
            mAdapterProvince.addAll(provinceBeanList);
            mAdapterProvince.setmProvinceList(provinceBeanList);
        }else if(provinceDatas.getHead().getCode() == -2){
            closeDialog();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        }else {
            closeDialog();
        }
    }

    @Override
    public void getProvinceCityData(ProvinceCityDatas datas) {
        if(datas.getHead().getCode() == 0){
            mProvinceCityList = datas.getBody().getResult();
            // The city adapter is cleared and refilled from the same reply as mProvinceCityList,
            // so positions stay aligned.
            mAdapterProvinceCity.clear();
            mAdapterProvinceCity.addAll(datas.getBody().getResult());
            mAdapterProvinceCity.notifyDataSetChanged();
        }else if(datas.getHead().getCode() == -2){
            closeDialog();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        }else {
            closeDialog();
        }
    }

    @Override
    public void getProvinceThreeCityData(ProvinceCityDatas threeCityData) {

    }

    @Override
    public void getLocalArea(ProvinceCityDatas threeCityData) {

    }
}
