/*
 * Binds the city rows of an area picker, showing each city's Chinese or English name and colouring
 * it from two inputs the caller sets: a chosen adapter position and a shared map of selected area
 * entries. The chosen position only decides the row background. Text colour and the trailing icon
 * are recomputed from the map on every bind. setHashMap must be called before any row is bound,
 * because setData iterates the map without a null check.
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

public class NativeResumeChooseAreaCityAdapter extends RecyclerArrayAdapter<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> {
    /**
     * Adapter position of the chosen row, compared with getAdapterPosition in setData; -1 until
     * setmProvinceCityPosition is called.
     */
    private int mProvinceCityPosition = -1;
    /**
     * 0 selects the Chinese name (getCn); any other value selects the English name.
     */
    private int mLanguageType = -1;
    /**
     * Selected entries keyed by area id; each value is cast to AreaCityDatas while binding.
     */
    private LinkedHashMap<String,Object> mHashMap;
    /**
     * Background for rows that are not chosen; it must be a string that Color.parseColor accepts,
     * or binding throws IllegalArgumentException.
     */
    private String color ="#ffffff";

    public NativeResumeChooseAreaCityAdapter(Context context, int langtype) {
        super(context);
        mLanguageType = langtype;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    private boolean hasSub;

    public boolean isHasSub() {
        return hasSub;
    }

    public void setHasSub(boolean hasSub) {
        this.hasSub = hasSub;
    }

    public void setmProvinceCityPosition(int mProvinceCityPosition) {
        this.mProvinceCityPosition = mProvinceCityPosition;

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProvinceCityHolder(parent);
    }

    public class ProvinceCityHolder extends BaseViewHolder<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX>{

        private final TextView mTvProvinceCity;
        private final ConstraintLayout mConsProvinceCity;
        private final TextView mTvforword;

        public ProvinceCityHolder(ViewGroup parent) {
            super(parent, R.layout.item_chooseareacity);
            mTvProvinceCity = $(R.id.tv_provincecity);
            mConsProvinceCity = $(R.id.cons_provincecity);
            mTvforword = $(R.id.tv_forword);
        }

        @Override
        public void setData(AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX data) {
            super.setData(data);

            if(mLanguageType== 0){
                mTvProvinceCity.setText(data.getCn());
            }else {
                mTvProvinceCity.setText(data.getEn());
            }

            mTvforword.setVisibility(View.GONE);
            mTvProvinceCity.setBackgroundColor(Color.parseColor(getColor()));

            if(mProvinceCityPosition == getAdapterPosition()){
                mTvProvinceCity.setTextColor(Color.parseColor("#f26b01"));
                mTvProvinceCity.setBackgroundColor(Color.parseColor("#ffffff"));
            }else{
                mTvProvinceCity.setTextColor(Color.parseColor("#222222"));
                mTvProvinceCity.setBackgroundColor(Color.parseColor(getColor()));
                mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

            }
            //设置字体颜色
            Iterator<Object> iterator = mHashMap.values().iterator();
            // Each bind restarts from gray text and no icon, so a recycled holder drops the
            // highlight of its previous item before the map loop decides.
            mTvProvinceCity.setTextColor(Color.parseColor("#222222"));
            mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            while (iterator.hasNext()){
                AreaCityDatas next = (AreaCityDatas)iterator.next();
                // The row turns orange when its id is the parent of a selected entry, unless its
                // Chinese name starts with "全"; continue then skips the key test for that entry.
                if(next.getGp()!=""){
                    //把某一组的父id以及子item 全都变色
                    if(data.getId().equals(next.getParent()) && !data.getCn().startsWith("全")){
                        mTvProvinceCity.setTextColor(Color.parseColor("#f26b01"));
                        continue;
                    }
                }
                //选中的某一子是否字体变色，并且图标
                 if(mHashMap.containsKey(data.getId())){
                    // This test uses the row's own id, not the iterated entry, so any id present
                    // as a key gets orange text and the selected icon once the map has an entry;
                    // an empty map leaves every row plain.
                    mTvProvinceCity.setTextColor(Color.parseColor("#f26b01"));
                    mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_selected,0);
                }
            }

        }


    }

    public void setHashMap(LinkedHashMap<String, Object> hashMap) {
        mHashMap = hashMap;
    }
}
