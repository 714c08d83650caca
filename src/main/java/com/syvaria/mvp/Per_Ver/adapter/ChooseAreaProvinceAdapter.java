/*
 * Renders the first level of an area picker, one row per province, under alphabetical letter
 * headers. The owner supplies the same province list that the adapter shows, so that each bind can
 * compare a row's first pinyin letter with the letter of the row above it, and a header is shown
 * only where that letter changes. A map of chosen areas colours provinces that contain a chosen
 * city or district. A popup position then decides the highlighted row. Rows whose pinyin is
 * "changyong" never show a letter header.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class ChooseAreaProvinceAdapter extends RecyclerArrayAdapter<AreaPersonDatas.BodyBean.DicBean.ListBean> {

    /**
     * Starts as an empty map, so rows can be bound before setProvinceHash is called.
     */
    private LinkedHashMap<String, Object> provinceHash = new LinkedHashMap<>();
    private int mProvincePosition = -1;
    /**
     * Shared by all holders. It holds the first pinyin letter of the item before the row bound
     * most recently, or '\0' when that row is row 0.
     */
    private char mNextFirstLetter;
    /**
     * Must hold the same items in the same order as the adapter, because the header for row n is
     * decided by the pinyin of item n-1 in this list.
     */
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean> mProvinceList;

    /**
     * 0：中文
     * 1：英文
     */
    private int mLangType;
    public ChooseAreaProvinceAdapter(Context context, int langType) {
        super(context);
        mLangType = langType;
    }

    public void setmProvinceList(List<AreaPersonDatas.BodyBean.DicBean.ListBean> mProvinceList) {
        this.mProvinceList = mProvinceList;
    }

    public void setProvinceHash(LinkedHashMap<String, Object> provinceHash) {
        this.provinceHash = provinceHash;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProvinceHolder(parent);
    }


    public class ProvinceHolder extends BaseViewHolder<AreaPersonDatas.BodyBean.DicBean.ListBean> {
        private final TextView mTvProvince;
        private final TextView mTvLetter;
        private final TextView mTvImg;
        private final TextView mTvImgHis;
        /**
         * Not read in setData.
         */
        private String mStartId = "";
        private final ConstraintLayout mCons;

        public ProvinceHolder(ViewGroup parent) {
            super(parent, R.layout.provinceitem);
            mTvProvince = $(R.id.tv_province);
            mTvLetter = $(R.id.tv_letter);
            mTvImg = $(R.id.tv_img);
            mTvImgHis = $(R.id.tv_img_his);
            mCons = $(R.id.cons_chooseprovinceadapter);


        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void setData(AreaPersonDatas.BodyBean.DicBean.ListBean data) {
            super.setData(data);
            if (mLangType == 0) {
                mTvProvince.setText(data.getCn());
            } else {
                mTvProvince.setText(data.getEn());
            }
            // Takes the first character of the pinyin, so an empty pinyin string throws
            // StringIndexOutOfBoundsException.
            char mCurrentFirstLetter = data.getPy().charAt(0);
            // Example: for rows with pinyin "anhui", "aomen" and "beijing", row 1 compares 'a'
            // with 'a' and blanks its header, while row 2 compares 'b' with 'a' and shows "b". Row
            // 0 compares with '\0', which no pinyin letter equals, so its header is always shown.
            if (getAdapterPosition() <= mProvinceList.size() && getAdapterPosition() != 0) {
                mNextFirstLetter = mProvinceList.get(getAdapterPosition() - 1).getPy().charAt(0);
            } else if (getAdapterPosition() == 0) {
                mNextFirstLetter = '\0';
            }

            if (mCurrentFirstLetter == mNextFirstLetter) {
                mTvLetter.setText("");
            } else {
                String str = mCurrentFirstLetter + "";
                mTvLetter.setText(str);
            }
            // Turns the row orange when any chosen entry names this province as its parent, for a
            // chosen city, or as its gp, for a chosen district below one of its cities.
            Iterator<?> mProvinceIter = provinceHash.values().iterator();
            mTvProvince.setTextColor(Color.parseColor("#222222"));
            while (mProvinceIter.hasNext()) {
                AreaCityDatas mP1 = ((AreaCityDatas) mProvinceIter.next());
                if (data.getId().equals(mP1.getParent())) {
                    mTvProvince.setTextColor(Color.parseColor("#f26b01"));
                } else if (mP1.getGp() != null) {
                    if (data.getId().equals(mP1.getGp())) {
                        mTvProvince.setTextColor(Color.parseColor("#f26b01"));
                    }
                }
            }

            // The row chosen in the popup gets the hover icon on its left and a white background;
            // every other row gets the grey background and no icon.
            if (mProvincePosition == getAdapterPosition()) {
                mTvProvince.setTextColor(Color.parseColor("#f26b01"));
                mTvProvince.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_widget_cityhover, 0, 0, 0);
                mTvProvince.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                mTvProvince.setTextColor(Color.parseColor("#222222"));
                mTvProvince.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTvProvince.setBackgroundColor(Color.parseColor("#f3f3f3"));
            }
            // The "changyong" group hides its letter header completely rather than showing a
            // letter.
            if (data.getPy().equals("changyong")) {
                mTvLetter.setVisibility(View.GONE);
            } else {
                mTvLetter.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setTextDrawable(int id, TextView textView) {
        Drawable mDrawableLeft = getContext().getResources().getDrawable(id);
        mDrawableLeft.setBounds(0, 0, 0, 0);
        textView.setCompoundDrawables(mDrawableLeft, null, null, null);
    }

    /**
     * Takes an adapter position; -1 leaves no row highlighted. The value is only read when rows
     * are bound again.
     */
    public void setPopProvincePosition(int provincePosition) {
        mProvincePosition = provincePosition;
    }
}
