/*
 * Lists province names in the left column of a popup area picker. The row at the position set
 * through setPopProvincePosition gets an icon and a white background, and every other row gets
 * none and a grey background. The map set through setmHashMap holds the chosen entries as
 * AreaCityDatas values, and a province matching any of them is drawn with orange text. setData
 * reads the map on every bind, so it must be set before the first row is bound.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * @Description 弹出Pop中左边工作区域的适配器
 */
public class SearchResultPopAreaAdapter extends RecyclerArrayAdapter<String> {
    //选中的省份位置
    private int mProvincePosition;
    /**
     * Every value must be an AreaCityDatas, since each is cast to that type in setData.
     */
    private LinkedHashMap<String, Object> mHashMap;

    public int getmProvincePosition() {
        return mProvincePosition;
    }

    public SearchResultPopAreaAdapter(Context context) {
        super(context);
    }

    public LinkedHashMap<String, Object> getmHashMap() {
        return mHashMap;
    }

    public void setmHashMap(LinkedHashMap<String, Object> mHashMap) {
        this.mHashMap = mHashMap;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultPopAreaViewHolder(parent);
    }

    /**
     * Defaults to 0, so the first row is drawn as current until this is called; the change shows
     * once rows are rebound.
     */
    public void setPopProvincePosition(int pos) {
        mProvincePosition = pos;
    }

    class SearchResultPopAreaViewHolder extends BaseViewHolder<String> {
        private final TextView mTvProvince;
        private final ConstraintLayout mCons;

        public SearchResultPopAreaViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_searchresultpopworkareaprovince);
            mTvProvince = $(R.id.tv_item_searchresultpopworkareaprovince);
            mCons = $(R.id.cons_item);
        }

        @Override
        public void setData(String province) {
            super.setData(province);
            mTvProvince.setText(province);
            // The stored position is compared with the holder's adapter position, and both
            // branches reset icon and background because rows are reused.
            if (mProvincePosition == getAdapterPosition()) {
                mTvProvince.setTextColor(Color.parseColor("#f26b01"));
                mTvProvince.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_widget_cityhover, 0, 0, 0);
                mCons.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                mTvProvince.setTextColor(Color.parseColor("#222222"));
                mTvProvince.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mCons.setBackgroundColor(Color.parseColor("#f3f3f3"));
            }
            if (province.equals("常用")) {
                mTvProvince.setTextColor(Color.parseColor("#222222"));
            }
            //设置已经选中的省份项样式
            Iterator<Object> it = mHashMap.values().iterator();
            // From here the text starts dark and turns orange only if a chosen entry matches this
            // province.
            mTvProvince.setTextColor(Color.parseColor("#222222"));
            while (it.hasNext()) {
                AreaCityDatas next = (AreaCityDatas) it.next();
                //省份匹配
                if (next.getPn() != null && province.contains(next.getPn())) {
                    mTvProvince.setTextColor(Color.parseColor("#f26b01"));
                } else if (next.getCn().replace("全", "").equals(province)) {
                    mTvProvince.setTextColor(Color.parseColor("#f26b01"));
                }
            }
        }
    }
}
