/*
 * Third-level (district) list of a multi-choice picker. A row is marked exactly when its areaNo is
 * a key in the shared selection map. mHashMap must be set before the first bind, or the key lookup
 * throws.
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

import java.util.LinkedHashMap;

public class ProvinceCityThreeChooseAdapter extends RecyclerArrayAdapter<ProvinceCityDatas.BodyBean.ResultBean> {

    /**
     * Set by the caller but never read while binding.
     */
    private int mProvinceCityPosition=-1;
    private LinkedHashMap<String,Object> mHashMap;


    public ProvinceCityThreeChooseAdapter(Context context) {
        super(context);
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

        public ProvinceCityHolder(ViewGroup parent) {
            super(parent, R.layout.item_provincecity);
            mTvProvinceCity = $(R.id.tv_provincecity);
            mConsProvinceCity = $(R.id.cons_provincecity);
        }

        @Override
        public void setData(ProvinceCityDatas.BodyBean.ResultBean data) {
            super.setData(data);

            mTvProvinceCity.setText(data.getAreaName());
              // Both branches set the color, so recycled views always match the current map. The
              // caller must refresh rows after changing the map.
              if (mHashMap.containsKey(data.getAreaNo())){
                  mTvProvinceCity.setTextColor(Color.parseColor("#5f8dc9"));
              }else {
                  mTvProvinceCity.setTextColor(Color.parseColor("#222222"));

              }


        }
    }

    public void setmProvinceCityPosition(int mProvinceCityPosition) {
        this.mProvinceCityPosition = mProvinceCityPosition;
    }
}
