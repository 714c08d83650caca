/*
 * Renders the third level of an area picker, one row per district, with its name in Chinese or
 * English on a white background. A row is styled as chosen, in orange with a tick icon, from
 * either a highlighted position or its id being a key in a shared map of chosen areas. Both inputs
 * come from the owner, and the map must be set before any row is bound, because each bind queries
 * it.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedHashMap;

public class ChooseAreaThreeCityAdapter extends RecyclerArrayAdapter<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> {

    /**
     * Chosen areas keyed by area id; a row counts as chosen only when its own id is a key.
     */
    private LinkedHashMap<String, Object> mHashMap;
    public void setHashMap(LinkedHashMap<String,Object> map){
        mHashMap = map;
    }
    /**
     * 0：中文
     * 1：英文
     */
    private int mLangType;

    public ChooseAreaThreeCityAdapter(Context context,int langType) {
        super(context);
        mLangType = langType;
    }

    /**
     * Adapter position of the highlighted row; -1 means none.
     */
    private int mProvinceCityPosition = -1;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProvinceCityHolder(parent);
    }

    public class ProvinceCityHolder extends BaseViewHolder<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> {

        /**
         * Its views are looked up in field initialisers, which run after the super constructor has
         * inflated the item layout.
         */
        private TextView mTvProvinceCity = $(R.id.tv_provincecity);
        private ConstraintLayout mConsProvinceCity = $(R.id.cons_provincecity);

        public ProvinceCityHolder(ViewGroup parent) {
            super(parent, R.layout.item_chooseareathreecity);
        }

        @Override
        public void setData(AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean data) {
            super.setData(data);
            if (mLangType == 0) {
                mTvProvinceCity.setText(data.getCn());
            } else {//1：英文
                mTvProvinceCity.setText(data.getEn());
            }
            // The background is white in every case, so no recycled row can keep a different
            // colour.
            mTvProvinceCity.setBackgroundColor(Color.parseColor("#ffffff"));
            if (mProvinceCityPosition == getAdapterPosition()) {
                mTvProvinceCity.setTextColor(Color.parseColor("#f26b01"));
                mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selected,0);
                mTvProvinceCity.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                mTvProvinceCity.setTextColor(Color.parseColor("#222222"));
                mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTvProvinceCity.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // Unlike the city level, this level checks only the row's own id against the map and
            // does not look at parent entries.
            if (mHashMap.containsKey(data.getId())){
                mTvProvinceCity.setTextColor(Color.parseColor("#f26b01"));
                mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selected,0);
            }else {
                mTvProvinceCity.setTextColor(Color.parseColor("#222222"));
                mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }


    public void setmProvinceCityPosition(int mProvinceCityPosition) {
        this.mProvinceCityPosition = mProvinceCityPosition;
    }
}
