package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceCityDatas;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceDatas;
import com.syvaria.mvp.Com_Ver.adapter.ProvinceChooseAdapter;
import com.syvaria.mvp.Com_Ver.adapter.ProvinceCityChooseAdapter;
import com.syvaria.mvp.Com_Ver.adapter.ProvinceCityThreeChooseAdapter;
import com.syvaria.mvp.Com_Ver.presenter.My.AreaSingleChoosePresenter;
import com.syvaria.mvp.Com_Ver.view.My.AreaSingleChooseV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 简历搜索的意向地区（多选）：省、市、区县三列。点省加载市，点市加载区县；"全…"的市级条目和区县条目
 * 点一下选中、再点取消。确定时把所选地区（areaNo → ResultBean）经 EventBus 交回搜索结果页。
 */
public class AreaChoose extends BaseDetailsFragment<AreaSingleChoosePresenter> implements AreaSingleChooseV, View.OnClickListener {
    private String mSelectJson;
    private LinkedHashMap<String, Object> mCityHash = new LinkedHashMap<>();
    private List<ProvinceDatas.BodyBean.ProvinceBean> provinceBeanList = new ArrayList<>();
    private List<ProvinceCityDatas.BodyBean.ResultBean> mCityList = new ArrayList<>();
    private List<ProvinceCityDatas.BodyBean.ResultBean> mThreeList = new ArrayList<>();
    private ProvinceChooseAdapter mAdapterProvince;
    private ProvinceCityChooseAdapter mAdapterCity;
    private ProvinceCityThreeChooseAdapter mAdapterThree;

    public static AreaChoose newInstance(String selectJson) {
        Bundle bundle = new Bundle();
        AreaChoose fragment = new AreaChoose();
        fragment.mSelectJson = selectJson;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public AreaSingleChoosePresenter newPresenter() {
        return new AreaSingleChoosePresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_areachoose;
    }

    @Override
    public void initDatas(View view) {
        // The search result page passes its current selection as JSON; "{}" means none.
        if (mSelectJson != null && !"".equals(mSelectJson) && !"{}".equals(mSelectJson)) {
            LinkedHashMap<String, ProvinceCityDatas.BodyBean.ResultBean> selected = new GsonBuilder().enableComplexMapKeySerialization().create()
                    .fromJson(mSelectJson, new TypeToken<LinkedHashMap<String, ProvinceCityDatas.BodyBean.ResultBean>>() {
                    }.getType());
            mCityHash.putAll(selected);
        }
        TextView mTvTitle = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        mTvTitle.setText("意向地区");
        view.findViewById(R.id.com_head_new).findViewById(R.id.view_back).setOnClickListener(this);
        view.findViewById(R.id.tv_areachoose_clear).setOnClickListener(this);
        view.findViewById(R.id.tv_areachoose_save).setOnClickListener(this);

        mAdapterProvince = new ProvinceChooseAdapter(context);
        mAdapterProvince.setProvinceHash(mCityHash);
        mAdapterProvince.setmSelectListener(new ProvinceChooseAdapter.onSelectListenner() {
            @Override
            public void onSelect(View v, int position) {
                ProvinceDatas.BodyBean.ProvinceBean bean = provinceBeanList.get(position);
                mAdapterThree.clear();
                mPresenter.getProvinceCity(MyApplication.getInstance().jcnid, bean.getAreaNo(), bean.getType(), true);
            }
        });
        mAdapterCity = new ProvinceCityChooseAdapter(context);
        mAdapterCity.setHashMap(mCityHash);
        mAdapterCity.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProvinceCityDatas.BodyBean.ResultBean bean = mCityList.get(position);
                if (bean.getAreaName().startsWith("全")) {
                    toggle(bean);
                } else {
                    mPresenter.getProvinceThreeCity(MyApplication.getInstance().jcnid, bean.getAreaNo(), bean.getType(), true);
                }
            }
        });
        mAdapterThree = new ProvinceCityThreeChooseAdapter(context);
        mAdapterThree.setHashMap(mCityHash);
        mAdapterThree.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                toggle(mThreeList.get(position));
            }
        });
        initRecyclerView((EasyRecyclerView) view.findViewById(R.id.easyrecyc_province), mAdapterProvince);
        initRecyclerView((EasyRecyclerView) view.findViewById(R.id.easyrecyc_city), mAdapterCity);
        initRecyclerView((EasyRecyclerView) view.findViewById(R.id.easyrecyc_three), mAdapterThree);

        mPresenter.getProvince(MyApplication.getInstance().jcnid, false);
    }

    private void initRecyclerView(EasyRecyclerView recyclerView, RecyclerArrayAdapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Adds the area to the selection, or removes it when it is already there.
     */
    private void toggle(ProvinceCityDatas.BodyBean.ResultBean bean) {
        if (mCityHash.containsKey(bean.getAreaNo())) {
            mCityHash.remove(bean.getAreaNo());
        } else {
            mCityHash.put(bean.getAreaNo(), bean);
        }
        mAdapterProvince.notifyDataSetChanged();
        mAdapterCity.notifyDataSetChanged();
        mAdapterThree.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish(getActivity());
                break;
            case R.id.tv_areachoose_clear:
                mCityHash.clear();
                mAdapterProvince.notifyDataSetChanged();
                mAdapterCity.notifyDataSetChanged();
                mAdapterThree.notifyDataSetChanged();
                break;
            case R.id.tv_areachoose_save:
                if (mCityHash.size() > 0) {
                    EventBus.getDefault().post(new EventBusMSG("AreaChoose", mCityHash));
                } else {
                    EventBus.getDefault().post(new EventBusMSG("AreaChooseNoData"));
                }
                finish(getActivity());
                break;
        }
    }

    /**
     * 0 means success. -2 means the session is invalid: the error is broadcast and login is opened.
     */
    private boolean checkCode(int code) {
        if (code == 0) {
            return true;
        }
        closeDialog();
        if (code == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        }
        return false;
    }

    @Override
    public void getProvince(ProvinceDatas provinceDatas) {
        if (checkCode(provinceDatas.getHead().getCode())) {
            provinceBeanList = provinceDatas.getBody().getProvince();
            mAdapterProvince.setmProvinceList(provinceBeanList);
            mAdapterProvince.addAll(provinceBeanList);
        }
    }

    @Override
    public void getProvinceCityData(ProvinceCityDatas datas) {
        if (checkCode(datas.getHead().getCode())) {
            mCityList = datas.getBody().getResult();
            mAdapterCity.clear();
            mAdapterCity.addAll(mCityList);
        }
    }

    @Override
    public void getProvinceThreeCityData(ProvinceCityDatas datas) {
        if (checkCode(datas.getHead().getCode())) {
            mThreeList = datas.getBody().getResult();
            mAdapterThree.clear();
            mAdapterThree.addAll(mThreeList);
        }
    }

    @Override
    public void getLocalArea(ProvinceCityDatas datas) {

    }
}
