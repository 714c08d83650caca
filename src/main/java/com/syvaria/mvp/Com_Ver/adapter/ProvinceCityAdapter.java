/*
 * Single-choice city list: one row at a time is shown as selected, with accent text and a check
 * icon on the right. The caller picks that row with setmProvinceCityPosition and must refresh the
 * list after changing it.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceCityDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProvinceCityAdapter extends RecyclerArrayAdapter<ProvinceCityDatas.BodyBean.ResultBean> {

    /**
     * Starts at -1 so no bound row matches until the caller chooses one.
     */
    private int mProvinceCityPosition=-1;
    private HashMap<String,Object> mHashMap;

    private List<String> mCityName = new ArrayList<>();
    private List<String> mCityName_Remove = new ArrayList<>();

    public ProvinceCityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new ProvinceCityHolder(parent);
    }

    public void setHashMap(HashMap<String, Object> mHashMap) {
        this.mHashMap = mHashMap;
    }

    public class ProvinceCityHolder extends BaseViewHolder<ProvinceCityDatas.BodyBean.ResultBean>{
        private TextView mTvProvinceCity;
        private ConstraintLayout mConsProvinceCity;

        public ProvinceCityHolder(ViewGroup parent) {
            super(parent, R.layout.item_provincecity);
            mTvProvinceCity = $(R.id.tv_provincecity);
            mConsProvinceCity = $(R.id.cons_provincecity);
        }

        @Override
        public void setData(ProvinceCityDatas.BodyBean.ResultBean data) {
            super.setData(data);
            mTvProvinceCity.setText(data.getAreaName());
            // Compares against the position at bind time, so the highlight follows the index, not
            // the item.
            if (mProvinceCityPosition==getAdapterPosition()){
                mTvProvinceCity.setTextColor(Color.parseColor("#5f8dc9"));

                // The check icon sits on the right, drawn at its own size.
                mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.com_icon_selected01, 0);
            }else {
                mTvProvinceCity.setTextColor(Color.parseColor("#222222"));
                // Clearing the icon is needed because a recycled view may still carry the check
                // from an earlier row.
                mTvProvinceCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            }


        }
    }

    public void setmProvinceCityPosition(int mProvinceCityPosition) {
        this.mProvinceCityPosition = mProvinceCityPosition;
    }
}
