/*
 * Renders the second level of an area picker, one row per city, with its name in Chinese or
 * English. A row's look comes from three inputs set by the owner: the highlighted position, a
 * background colour string and a shared map of chosen areas. The map must be set before any row is
 * bound, because every bind iterates it. Names in orange mark a city that is chosen itself, shown
 * with a tick, or one that has a chosen area under it, shown without a tick.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class ChooseAreaCityAdapter extends RecyclerArrayAdapter<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> {

    /**
     * Chosen areas keyed by area id, with AreaCityDatas values; each bind compares this row's id
     * with the keys and with each value's parent.
     */
    private LinkedHashMap<String, Object> mHashMap;
    /**
     * Adapter position of the highlighted row; -1 means no row is highlighted.
     */
    private int mProvinceCityPosition = -1;
    private boolean hasSub;

    /**
     * 0：中文
     * 1：英文
     */
    private int mLangType;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Background for rows that are not highlighted. It must be a string that Color.parseColor
     * accepts, such as "#f3f3f3", or binding throws IllegalArgumentException.
     */
    private String color = "#ffffff";

    public boolean isHasSub() {
        return hasSub;
    }

    public void setHasSub(boolean hasSub) {
        this.hasSub = hasSub;
    }

    public ChooseAreaCityAdapter(Context context, int langType) {
        super(context);
        mLangType = langType;
    }

    public void setmProvinceCityPosition(int mProvinceCityPosition) {
        this.mProvinceCityPosition = mProvinceCityPosition;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProvinceCityHolder(parent);
    }

    public void setHashMap(LinkedHashMap<String, Object> mHashMap) {
        this.mHashMap = mHashMap;
    }

    /**
     * Its views are looked up in field initialisers, which run after the super constructor has
     * inflated the item layout.
     */
    public class ProvinceCityHolder extends BaseViewHolder<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> {

        private TextView mTvProvinceCity = $(R.id.tv_provincecity);
        private ConstraintLayout mConsProvinceCity = $(R.id.cons_provincecity);
        private TextView mTvforword = $(R.id.tv_forword);

        public ProvinceCityHolder(ViewGroup parent) {
            super(parent, R.layout.item_chooseareacity);
        }

        @Override
        public void setData(AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX data) {
            super.setData(data);
            if (mLangType == 0) {
                mTvProvinceCity.setText(data.getCn());
            } else {//1：英文
                mTvProvinceCity.setText(data.getEn());
            }
            mTvProvinceCity.setBackgroundColor(Color.parseColor(getColor()));
            // The highlighted row gets a white background whatever colour was set; every other row
            // uses the configured colour and loses any tick from a previous bind.
            if (mProvinceCityPosition == getAdapterPosition()) {
                mTvProvinceCity.setTextColor(Color.parseColor("#f26b01"));
                mTvProvinceCity.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                mTvProvinceCity.setTextColor(Color.parseColor("#222222"));
                mTvProvinceCity.setBackgroundColor(Color.parseColor(getColor()));
                mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            //第一项不显示跳转
            if (getAdapterPosition() == 0) {
                mTvforword.setVisibility(View.GONE);
            } else {
                mTvforword.setVisibility(View.VISIBLE);
            }
            // The forward marker is shown only for items that report sub-areas.
            if (data.isSub()) {
                mTvforword.setVisibility(View.VISIBLE);
            } else {
                mTvforword.setVisibility(View.GONE);
            }

            // The text colour and the tick are reset first, so that the loop only needs to turn
            // them on. Example: with a map entry keyed "101" whose parent is "1" and whose gp is
            // non-empty, row id "1" turns orange without a tick, while row id "101" fails the
            // first test and matches the key, so it turns orange with a tick.
            Iterator<?> mProvinceIter = mHashMap.values().iterator();
            mTvProvinceCity.setTextColor(Color.parseColor("#222222"));
            mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            while (mProvinceIter.hasNext()) {
                AreaCityDatas mP1 = (AreaCityDatas) mProvinceIter.next();
                // A chosen area whose parent is this row marks the row as partly chosen, except
                // for rows whose Chinese name starts with 全.
                if (!"".equals(mP1.getGp()) && data.getId().equals(mP1.getParent()) && !data.getCn().startsWith("全")) {
                    mTvProvinceCity.setTextColor(Color.parseColor("#f26b01"));
                } else if (mHashMap.containsKey(data.getId())) {
                    mTvProvinceCity.setTextColor(Color.parseColor("#f26b01"));
                    mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_selected, 0);
                }

            }
        }
    }
}
