/*
 * Province column of a multi-choice picker. It marks every province that is an ancestor of
 * something in the shared selection map. The caller supplies the row list, the selection map and a
 * click listener before binding. Each bind sets the row's icons, letter and default color from its
 * engName, then walks the selection map to apply the accent color. Clicks pass the view and the
 * current adapter position to the listener.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceCityDatas;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ProvinceChooseAdapter extends RecyclerArrayAdapter<ProvinceDatas.BodyBean.ProvinceBean> {


    private List<ProvinceDatas.BodyBean.ProvinceBean> mProvinceList;
    private int mProvincePosition;
    private onSelectListenner mSelectListener;
    private char mNextFirstLetter;
    /**
     * Insertion-ordered selection shared with the caller. Each value must be a city-level
     * ResultBean, because setData casts every value to that type.
     */
    private LinkedHashMap<String, Object> provinceHash = new LinkedHashMap<>();
    /**
     * Only stored here; no bind reads it.
     */
    private HashMap<String, Integer> mThreeMap = new HashMap<>();

    public ProvinceChooseAdapter(Context context) {
        super(context);
    }

    public void setThreeHashMap(HashMap<String, Integer> mThreeMap) {
        this.mThreeMap = mThreeMap;
    }

    public void setProvinceHash(LinkedHashMap<String, Object> provinceHash) {
        this.provinceHash = provinceHash;
    }

    public void setmSelectListener(onSelectListenner l) {
        mSelectListener = l;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new ProvinceHolder(parent);
    }

    public class ProvinceHolder extends BaseViewHolder<ProvinceDatas.BodyBean.ProvinceBean> {

        private final TextView mTvProvince;
        private final TextView mTvLetter;
        private final TextView mTvImg;
        private final TextView mTvImgHis;
        /**
         * Starts as an empty string and is never read during binding.
         */
        private String mStartId="";

        public ProvinceHolder(ViewGroup parent) {
            super(parent, R.layout.provinceitem);
            mTvProvince = $(R.id.tv_province);
            mTvLetter = $(R.id.tv_letter);
            mTvImg = $(R.id.tv_img);
            mTvImgHis = $(R.id.tv_img_his);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void setData(final ProvinceDatas.BodyBean.ProvinceBean data) {
            super.setData(data);
            mTvProvince.setText(data.getAreaName());

            // Every branch sets the text color, which resets any accent left on a recycled view.
            // The selection loop below can then override it. The hot-city entry uses its own red
            // color.
            switch (data.getEngName()) {
                case "all": //不限
                    mTvLetter.setVisibility(View.GONE);
                    mTvProvince.setTextColor(Color.parseColor("#222222"));
                    break;
                case "rmcs": //推荐(热门城市)
                    mTvLetter.setVisibility(View.GONE);
                    mTvImg.setVisibility(View.VISIBLE);
                    mTvProvince.setTextColor(Color.parseColor("#ec2b2b"));
                    break;
                case "zjxz": //最近选择
                    mTvLetter.setVisibility(View.GONE);
                    mTvImgHis.setVisibility(View.VISIBLE);
                    mTvProvince.setTextColor(Color.parseColor("#222222"));
                    break;
                default:
                    mTvLetter.setVisibility(View.VISIBLE);
                    mTvImgHis.setVisibility(View.GONE);
                    mTvImg.setVisibility(View.GONE);
                    mTvProvince.setTextColor(Color.parseColor("#222222"));
            }


            mTvProvince.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. mSelectListener must already be set, or
                    // the click throws.
                    mSelectListener.onSelect(v, getAdapterPosition());
                }
            });

            // getEngName must be non-empty, and mProvinceList must be set before binding. The
            // letter is blank when it matches the first letter of the previous item. Position 0
            // has no previous item, so its letter always shows.
            char firstLetter = data.getEngName().charAt(0);
            //与上一项首字母相同时不显示字母
            if (getAdapterPosition() <= mProvinceList.size()) {
                if (getAdapterPosition() != 0) {
                    mNextFirstLetter = mProvinceList.get(getAdapterPosition() - 1).getEngName().charAt(0);
                } else {
                    mNextFirstLetter = '\0';
                }
            }
            if (firstLetter == mNextFirstLetter) {
                mTvLetter.setText("");
            } else {
                mTvLetter.setText("" + firstLetter);
            }


            //显示已选省份
            for (Object value : provinceHash.values()) {
                ProvinceCityDatas.BodyBean.ResultBean map1 = (ProvinceCityDatas.BodyBean.ResultBean) value;
                //未选择区时，直接触发父亲字段
                if (data.getAreaNo().equals(map1.getAreaParent())) {
                        mTvProvince.setTextColor(Color.parseColor("#5f8dc9"));

                }
                //已经选中区时，向上触发祖父字段
               else if ((data.getAreaNo().equals(map1.getAreaGrandParent()))) {

                    mTvProvince.setTextColor(Color.parseColor("#5f8dc9"));
                }
            }

        }
    }


    /**
     * Stored but not read by setData; this adapter marks rows only from the selection map.
     */
    public void setmProvincePosition(int mProvincePosition) {
        this.mProvincePosition = mProvincePosition;

    }

    public void setmProvinceList(List<ProvinceDatas.BodyBean.ProvinceBean> mProvinceList) {
        this.mProvinceList = mProvinceList;

    }

    /**
     * Zero bounds make the drawable take no space next to the text.
     */
    private void setTextDrawable(int id, TextView text) {
        Drawable drawable = getContext().getResources().getDrawable(id);
        drawable.setBounds(0, 0, 0, 0);
        text.setCompoundDrawables(drawable, null, null, null);

    }

    /**
     * Receives the clicked text view and its adapter position.
     */
    public interface onSelectListenner {
        void onSelect(View view, int position);
    }


}
