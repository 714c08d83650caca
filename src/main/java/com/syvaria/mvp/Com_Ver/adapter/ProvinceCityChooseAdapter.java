/*
 * City column of a multi-choice picker. Rows are colored from the shared selection map, whose
 * values must be city-level ResultBeans. A row is marked either because it is selected itself or
 * because a selected district lies under it. The isNextSelect flag turns off the second,
 * parent-based marking. mHashMap must be set before any row binds.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceCityDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ProvinceCityChooseAdapter extends RecyclerArrayAdapter<ProvinceCityDatas.BodyBean.ResultBean> {

    private int mProvinceCityPosition=-1;
    private LinkedHashMap<String,Object> mHashMap;

    private List<String> mCityName = new ArrayList<>();
    private List<String> mCityName_Remove = new ArrayList<>();
    /**
     * When true, a city is no longer marked just because one of its districts is selected.
     */
    private boolean isNextSelect=false;

    /**
     * Returns the stored index; no bind reads it.
     */
    public int getmProvinceCityPosition() {
        return mProvinceCityPosition;
    }

    public ProvinceCityChooseAdapter(Context context) {
        super(context);
    }

    public boolean isNextSelect() {
        return isNextSelect;
    }

    public void setNextSelect(boolean nextSelect) {
        isNextSelect = nextSelect;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new ProvinceCityHolder(parent);
    }

    public void setHashMap(LinkedHashMap<String, Object> mHashMap) {
        this.mHashMap = mHashMap;
    }

    public class ProvinceCityHolder extends BaseViewHolder<ProvinceCityDatas.BodyBean.ResultBean>{
        private TextView mTvProvinceCity;
        private ConstraintLayout mConsProvinceCity;
        private ProvinceCityDatas.BodyBean.ResultBean next;
        public ProvinceCityHolder(ViewGroup parent) {
            super(parent, R.layout.item_provincecity);
            mTvProvinceCity = $(R.id.tv_provincecity);
            mConsProvinceCity = $(R.id.cons_provincecity);
        }

        @Override
        public void setData(ProvinceCityDatas.BodyBean.ResultBean data) {
            super.setData(data);
            mTvProvinceCity.setText(data.getAreaName());

            // Resetting to the default color first keeps recycled views from carrying an old
            // accent. With an empty map, the loop never runs and the row stays default.
            mTvProvinceCity.setTextColor(Color.parseColor("#222222"));
            for (Object value : mHashMap.values()) {
                    ProvinceCityDatas.BodyBean.ResultBean map1 = (ProvinceCityDatas.BodyBean.ResultBean) value;
                    //未选择区时，直接触发父亲字段
                    if (data.getAreaNo().equals(map1.getAreaParent()) && !"".equals(map1.getAreaGrandParent())
                            && !isNextSelect){
                        mTvProvinceCity.setTextColor(Color.parseColor("#5f8dc9"));
                        continue;
                    }
                    // The test does not depend on the loop value, so it gives the same result on
                    // every pass. A selected city is marked by its own areaNo being a map key.
                    if (mHashMap.containsKey(data.getAreaNo())) {
                        mTvProvinceCity.setTextColor(Color.parseColor("#5f8dc9"));
                    }
               }


        }
    }

    /**
     * Stored and exposed by the getter, but binding ignores it.
     */
    public void setmProvinceCityPosition(int mProvinceCityPosition) {
        this.mProvinceCityPosition = mProvinceCityPosition;
    }
}
