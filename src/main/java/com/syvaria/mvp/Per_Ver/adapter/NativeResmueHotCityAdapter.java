/*
 * Shows area entries as selectable chips in Chinese or English and highlights the ones tied to the
 * caller's current selection map. An entry is highlighted when its id is a key in the map, or when
 * a selected value has a non-empty gp and names this entry as its parent, unless the entry's
 * Chinese name starts with a fixed prefix character. setMap must be called before rows bind, and
 * every map value must be an AreaCityDatas.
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

public class NativeResmueHotCityAdapter extends RecyclerArrayAdapter<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> {
    private LinkedHashMap<String, Object> mLinkedHashMap;
    private int mPosition = -1;
    /**
     * 0 selects the Chinese name; any other value, including the initial -1, selects the English
     * name.
     */
    private int mLanguageType = -1;

    public NativeResmueHotCityAdapter(Context context,int languageType) {
        super(context);
        mLanguageType = languageType;
    }

    public void setMap(LinkedHashMap<String, Object> linkedHashMap) {
        mLinkedHashMap = linkedHashMap;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseLogoHolder(parent);
    }

    public class ChooseLogoHolder extends BaseViewHolder<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> {

        private final TextView mTvMoney;


        public ChooseLogoHolder(ViewGroup parent) {
            super(parent, R.layout.item_searchresultarea);
            mTvMoney = (TextView) $(R.id.tv_popjobmoney);

        }

        @Override
        public void setData(AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean data) {
            super.setData(data);
            if(mLanguageType == 0){
                mTvMoney.setText(data.getCn());
            }else {
                mTvMoney.setText(data.getEn());
            }


            Iterator<Object> iterator = mLinkedHashMap.values().iterator();
            // Every bind starts from the unselected colour and background so a recycled chip does
            // not keep an earlier highlight.
            mTvMoney.setTextColor(Color.parseColor("#222222"));
            mTvMoney.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
            // Nothing inside the loop resets the chip once a pass has highlighted it, so the
            // result is true if any map value matches. Example: an entry with id 12 and a selected
            // value with parent 12 and a non-empty gp gets the highlighted style.
            while (iterator.hasNext()){
                AreaCityDatas next = (AreaCityDatas) iterator.next();
                if(!"".equals(next.getGp()) && data.getId().equals(next.getParent()) && !data.getCn().startsWith("全")){
                    mTvMoney.setTextColor(Color.parseColor("#f26b01"));
                    mTvMoney.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                }else {
                    if(mLinkedHashMap.containsKey(data.getId())){
                        mTvMoney.setTextColor(Color.parseColor("#f26b01"));
                        mTvMoney.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
                    }
                }

            }
        }


        public void setPosition(int position) {
            mPosition = position;
        }

    }
}
