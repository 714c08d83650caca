/*
 * Shows the areas at the bottom of a city hierarchy as selectable chips in a grid, with each label
 * in Chinese or English. Selection state comes from a shared map of chosen areas, passed in
 * through setMap, which must be set before binding. On each bind the chip is reset to its plain
 * text colour and background, then switched to the orange selected style when the map marks it.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class ChooseAreaHotCityAdapter extends RecyclerArrayAdapter<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> {

    private int mPosition = -1;
    /**
     * Chosen areas keyed by area id, with AreaCityDatas values.
     */
    private LinkedHashMap<String, Object> mLinkedHashMap;

    /**
     * 0：中文
     * 1：英文
     */
    private int mLangType;

    public void setMap(LinkedHashMap<String,Object> map){
        mLinkedHashMap = map;
    }

    public ChooseAreaHotCityAdapter(Context context, int langType) {
        super(context);
        mLangType = langType;
    }



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseLogoHolder(parent);
    }

    public class ChooseLogoHolder extends BaseViewHolder<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> {

        private final TextView mTvMoney;

        public ChooseLogoHolder(ViewGroup parent) {
            super(parent, R.layout.item_searchresultarea);
            mTvMoney = $(R.id.tv_popjobmoney);
        }

        @Override
        public void setData(AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean data) {
            super.setData(data);
            if (mLangType == 0) {
                mTvMoney.setText(data.getCn());
            } else {
                mTvMoney.setText(data.getEn());
            }


            // The plain style is applied before the loop, so a recycled chip that was selected
            // earlier shows as unselected unless the map still marks it.
            Iterator<?> mProvinceIter = mLinkedHashMap.values().iterator();
            mTvMoney.setTextColor(Color.parseColor("#222222"));
            mTvMoney.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
            while (mProvinceIter.hasNext()){
                AreaCityDatas mP1 = ((AreaCityDatas) mProvinceIter.next());
                // A chosen entry whose parent is this item marks the chip as selected, except for
                // items whose Chinese name starts with 全.
                if (mP1.getGp()!="" && data.getId().equals(mP1.getParent()) && !data.getCn().startsWith("全")){
                    mTvMoney.setTextColor(Color.parseColor("#f26b01"));
                    mTvMoney.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));

                }else if(mLinkedHashMap.containsKey(data.getId())){
                    mTvMoney.setTextColor(Color.parseColor("#f26b01"));
                    mTvMoney.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                }

            }



        }

        public void setPosition(int position) {

            mPosition = position;
        }


    }
}
