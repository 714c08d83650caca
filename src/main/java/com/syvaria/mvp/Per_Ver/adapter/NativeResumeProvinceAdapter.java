/*
 * Binds the province rows of an area picker with a letter header, the Chinese or English name, and
 * a highlight. Each bind compares the item's pinyin initial with the initial of the previous item
 * in the list passed to setmProvinceList, so a letter appears only where a new initial group
 * begins. A row is highlighted when it sits at the position given to setPopProvincePosition, or
 * when an entry in the shared selection map names its id as parent or gp. setmProvinceList must
 * receive the same list, in the same order, as the adapter's data before binding.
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

public class NativeResumeProvinceAdapter extends RecyclerArrayAdapter<AreaPersonDatas.BodyBean.DicBean.ListBean> {

    private int mProvincePosition = -1;
    private int mLanguageType = -1;
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean> mProvinceList;
    /**
     * Selected entries whose values are cast to AreaCityDatas while binding; it starts empty, so
     * no row is highlighted until setProvinceHash replaces it.
     */
    private LinkedHashMap<String,Object> provinceHash= new LinkedHashMap<>();
    /**
     * Holds the first letter of the item before the one being bound. It is shared by all holders,
     * and at position 0, which has no preceding item, it is cleared.
     */
    private char mNextFirstLetter;

    public NativeResumeProvinceAdapter(Context context, int langtype) {
        super(context);
        mLanguageType = langtype;
    }

    public void setmProvinceList(List<AreaPersonDatas.BodyBean.DicBean.ListBean> provinceList) {
        mProvinceList = provinceList;
    }

    public void setProvinceHash(LinkedHashMap<String, Object> provinceHash) {
        this.provinceHash = provinceHash;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new ProvinceHolder(parent);
    }

    public class ProvinceHolder extends BaseViewHolder<AreaPersonDatas.BodyBean.DicBean.ListBean>{
        private final TextView mTvProvince;
        private final TextView mTvLetter;
        private final TextView mTvImg;
        private final TextView mTvImgHis;
        private final ConstraintLayout mCons;
        private String mStartId="";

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

            if(mLanguageType==0){
                mTvProvince.setText(data.getCn());
            }else{
                mTvProvince.setText(data.getEn());
            }
            // getPy must be non-empty, or charAt(0) throws StringIndexOutOfBoundsException.
            char py = data.getPy().charAt(0);

            // Position p reads index p - 1 of mProvinceList. For pinyin "anhui", "aomen",
            // "beijing" at positions 0 to 2, position 0 shows "a", position 1 shows nothing and
            // position 2 shows "b".
            if(getAdapterPosition()<=mProvinceList.size() && getAdapterPosition()!=0) {
                AreaPersonDatas.BodyBean.DicBean.ListBean listBean = mProvinceList.get(getAdapterPosition() - 1);
                mNextFirstLetter = listBean.getPy().charAt(0);
            }else{
                mNextFirstLetter = '\0';
            }

            if(py == mNextFirstLetter){
                mTvLetter.setText("" );
            }else{
                mTvLetter.setText(""+py);
            }
            //设置字体颜色
            Iterator<Object> iterator = provinceHash.values().iterator();
            // The text starts gray on each bind so a recycled holder loses its old colour;
            // hasSelected records whether any entry matched.
            mTvProvince.setTextColor(Color.parseColor("#222222"));
            boolean hasSelected = false;
            while (iterator.hasNext()){
                AreaCityDatas next = (AreaCityDatas)iterator.next();
                // An entry matches when its parent equals this province's id, or when its gp is
                // non-null and equals that id.
                if(data.getId().equals(next.getParent())){
                    mTvProvince.setTextColor(Color.parseColor("#f26b01"));
                    hasSelected = true;
                }else if(next.getGp()!=null&&data.getId().equals(next.getGp())){
                    mTvProvince.setTextColor(Color.parseColor("#f26b01"));
                    hasSelected = true;
                }

            }
            // Runs after the map loop; the chosen position is highlighted, and other positions
            // keep the highlight when they hold selected entries.
            if(mProvincePosition == getAdapterPosition()){
                mTvProvince.setTextColor(Color.parseColor("#f26b01"));
                mTvProvince.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_widget_cityhover,0,0,0);
                mTvProvince.setBackgroundColor(Color.parseColor("#ffffff"));
            }else{
                mTvProvince.setTextColor(Color.parseColor(hasSelected ? "#f26b01" : "#222222"));
                mTvProvince.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                mTvProvince.setBackgroundColor(Color.parseColor("#f3f3f3"));
            }
            // Items whose pinyin is exactly "changyong" hide the letter view entirely, whatever
            // letter was set above.
            if(data.getPy().equals("changyong")){
                mTvLetter.setVisibility(View.GONE);
            }else{
                mTvLetter.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setTextDrawable(int imgid, TextView tv) {
        //绑定图片
        Drawable drawable = getContext().getResources().getDrawable(imgid);
        drawable.setBounds(0,0,0,0);
        tv.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * The new position is only read in setData, so rows change only when they are rebound.
     */
    public void setPopProvincePosition(int provincePosition) {
        mProvincePosition = provincePosition;
    }

}
