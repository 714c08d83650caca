/*
 * Shows the top-level industry categories as a column of labels and highlights the one whose
 * adapter position equals the value stored by setFatherPosition. A tap on a label reports that
 * label's adapter position to the onSelectListenner given to setmLisntener. setFatherPosition does
 * not redraw anything, so the caller has to notify the adapter after changing it before the new
 * highlight shows.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.IndustryFatherData;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class IndustryFatherAdapter extends RecyclerArrayAdapter<IndustryFatherData.BodyBean.CategoryBean> {
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setFatherPosition is called.
     */
    private int mPosition;
    private IndustryFatherAdapter.onSelectListenner mLisntener;

    public void setmLisntener(IndustryFatherAdapter.onSelectListenner mLisntener) {
        this.mLisntener = mLisntener;
    }
    public IndustryFatherAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndustryFatherHolder(parent);

    }
    public void setFatherPosition(int i) {
        mPosition = i;
    }
    public class IndustryFatherHolder extends BaseViewHolder<IndustryFatherData.BodyBean.CategoryBean> {
        private final TextView mTvIndustryFather= $(R.id.tv_industryfather);
        public IndustryFatherHolder(ViewGroup parent) {
            super(parent, R.layout.item_industryfather);
        }

        @Override
        public void setData(IndustryFatherData.BodyBean.CategoryBean data) {
            super.setData(data);
            // Both branches set the background and the text colour because views are recycled. The
            // selected row gets a white background and blue text; every other row gets a grey
            // background and dark text.
            if (mPosition == getAdapterPosition()) {
                mTvIndustryFather.setBackgroundColor(Color.parseColor("#ffffff"));
                mTvIndustryFather.setTextColor(Color.parseColor("#5f8dc9"));
            } else {
                mTvIndustryFather.setBackgroundColor(Color.parseColor("#f7f7f7"));
                mTvIndustryFather.setTextColor(Color.parseColor("#222222"));
            }
            mTvIndustryFather.setText(data.getCn());
            mTvIndustryFather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLisntener.onSelect(v,getAdapterPosition());
                }
            });
        }
    }
    public interface onSelectListenner {
        void onSelect(View v, int i);
    }
}
