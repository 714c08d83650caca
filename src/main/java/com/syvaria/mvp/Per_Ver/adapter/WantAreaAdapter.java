/*
 * Shows a list of area id strings as text chips by looking up each id in a shared map set through
 * setMap, and highlights the ids that are keys in a second map set through setmOnClickHashMap. The
 * display name is first chosen by the id's length: for 2 or 4 characters the entry is read as one
 * bean type, and for 6 characters as its nested child type. The same entry is then read as
 * AreaCityDatas, which can replace the text. A tap passes the entry, the id and the position to
 * the listener. Both maps and the listener must be set before rows bind or are tapped, because
 * setData and the click handler use them without null checks.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class WantAreaAdapter extends RecyclerArrayAdapter<String> {
    /**
     * Adapter-wide field written by any holder's setPosition, so it keeps only the value from the
     * last call.
     */
    private int mPosition = -1;
    /**
     * Keyed by area id; the value's runtime type depends on how the id is read in setData, so
     * callers must store the matching bean type for each id.
     */
    private LinkedHashMap<String, Object> mLinkedHashMap;

    /**
     * Only the keys are read here: an id that is present marks that row as selected.
     */
    private LinkedHashMap<String, Object> mOnClickHashMap;
    private WantAreaOnClickListenner mOnclickListenner;

    public WantAreaOnClickListenner getmOnclickListenner() {
        return mOnclickListenner;
    }

    public void setmOnclickListenner(WantAreaOnClickListenner mOnclickListenner) {
        this.mOnclickListenner = mOnclickListenner;
    }

    public LinkedHashMap<String, Object> getmOnClickHashMap() {
        return mOnClickHashMap;
    }

    public void setmOnClickHashMap(LinkedHashMap<String, Object> mOnClickHashMap) {
        this.mOnClickHashMap = mOnClickHashMap;
    }

    /**
     * Must be called before the first bind, because setData reads this map with no null check.
     */
    public void setMap(LinkedHashMap<String, Object> stringObjectLinkedHashMap) {
        mLinkedHashMap = stringObjectLinkedHashMap;
    }

    public WantAreaAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WantAreaHolder(parent);
    }

    public class WantAreaHolder extends BaseViewHolder<String> {

        private final TextView mTvName;
        private String mData;


        public WantAreaHolder(ViewGroup parent) {
            super(parent, R.layout.item_wantarea);
            mTvName = $(R.id.tv_area_name);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // Kept in the holder so the click handler reads the id bound to this row when the
            // click happens, not when the listener was created.
            mData = data;

            Collection<Object> values = mLinkedHashMap.values();
            Iterator<Object> it = values.iterator();

            // For a 2-character id, a name that starts with 全 shows the text after the first 全, so
            // "全北京" splits into "" and "北京" and shows "北京".
            if (String.valueOf(data).length() == 2) {
                AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX childBeanX1 = (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX) mLinkedHashMap.get(String.valueOf(data));
                if (childBeanX1.getCn().startsWith("全")) {
                    String[] split = childBeanX1.getCn().split("全");
                    mTvName.setText(split[1]);
                } else {
                    mTvName.setText(childBeanX1.getCn());
                }
            } else if (String.valueOf(data).length() == 4) {
                // A 4-character id uses the same bean type and the same 全-stripping as a
                // 2-character id.
                AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX childBeanX1 = (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX) mLinkedHashMap.get(String.valueOf(data));
                if (childBeanX1.getCn().startsWith("全")) {
                    String[] split = childBeanX1.getCn().split("全");
                    mTvName.setText(split[1]);
                } else {
                    mTvName.setText(childBeanX1.getCn());
                }
            } else if (String.valueOf(data).length() == 6) {
                // A 6-character id is read as the nested child bean, one level deeper than the
                // shorter ids.
                AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean = (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) mLinkedHashMap.get(String.valueOf(data));
                if (childBean.getCn().startsWith("全")) {
                    String[] split = childBean.getCn().split("全");
                    mTvName.setText(split[1]);
                } else {
                    mTvName.setText(childBean.getCn());
                }
            }


            // The same map entry is read again as AreaCityDatas, and the branches below can
            // replace the text set above.
            AreaCityDatas areaCityDatas = (AreaCityDatas) mLinkedHashMap.get(String.valueOf(mData));
            // replace removes every 全 in the name, not only the leading one that split handled
            // above.
            if (areaCityDatas.getGp() != null && areaCityDatas.getCn().startsWith("全")) {
                mTvName.setText(areaCityDatas.getCn().replace("全", ""));
            } else if (areaCityDatas.getGp() == null && areaCityDatas.getCn().startsWith("全")) {
                mTvName.setText(areaCityDatas.getCn().replace("全", ""));
            } else if (areaCityDatas.getGp() != null && "".equals(areaCityDatas.getGp()) && areaCityDatas.getCn().startsWith("全")) {
                mTvName.setText(areaCityDatas.getCn().replace("全", ""));
            }
            //适配地区显示 -上级-下级
            else if (areaCityDatas.getPn() != null && areaCityDatas.getGp() != null && !areaCityDatas.getCn().startsWith("全")) {
                mTvName.setText(areaCityDatas.getPn() + "-" + areaCityDatas.getCn());
            }
            // A new listener is attached on each bind, so a recycled view always reports its
            // current id and position. getAdapterPosition is read at click time.
            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnclickListenner.getWantAreaOnClick(v, mLinkedHashMap.get(String.valueOf(mData)),mData,getAdapterPosition());
                }
            });
            // Selection depends only on whether the id is a key. Both branches set the colour and
            // background, so a recycled row never keeps the previous row's highlight.
            if (mOnClickHashMap.containsKey(data)){
                mTvName.setTextColor(Color.parseColor("#f26b01"));
                mTvName.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));

            }else {
                mTvName.setTextColor(Color.parseColor("#555555"));
                mTvName.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
            }

        }

        /**
         * Writes the adapter-level field, so every holder shares one value.
         */
        public void setPosition(int position) {
            mPosition = position;
        }
    }

    /**
     * The callback receives the tapped view, the raw map entry (which may be either bean type),
     * the id and the adapter position.
     */
    public interface WantAreaOnClickListenner {
        void getWantAreaOnClick(View v, Object item,String id,int position);
    }
}
