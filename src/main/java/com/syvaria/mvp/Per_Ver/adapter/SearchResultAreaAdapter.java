/*
 * Lists area choices as selectable chips, highlighting those whose id is a key in a map supplied
 * through setMap. setData reads the map on each bind, so setMap has to be called before rows are
 * bound, and a change to the map shows only once rows are bound again. A selected row gets the
 * selected text color and background; any other row gets the plain pair.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedHashMap;

public class SearchResultAreaAdapter extends RecyclerArrayAdapter<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> {
    /**
     * Selected ids as keys; only the keys are read here.
     */
    private LinkedHashMap<String,Object> mLinkedHashMap;
    public SearchResultAreaAdapter(Context context) {
        super(context);
    }
    public void setMap(LinkedHashMap<String, Object> map){
        mLinkedHashMap = map;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseLogoHolder(parent);
    }

    private int mPosition = -1;

    public void setPosition(int position) {
        mPosition = position;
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
            mTvMoney.setText(data.getCn());
            mTvMoney.setTextColor(Color.parseColor("#222222"));

            // Both branches set color and background because holders are recycled; a selected
            // row's background would otherwise stay on the next item bound into it.
            if (mLinkedHashMap.containsKey(data.getId())){
                mTvMoney.setTextColor(Color.parseColor("#f26b01"));
                mTvMoney.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
            }else {
                mTvMoney.setTextColor(Color.parseColor("#222222"));
                mTvMoney.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
            }

        }
    }
}
