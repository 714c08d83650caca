/*
 * Shows the sub-industries of one category as labels and marks the row whose adapter position
 * equals the value given to setSonPosition with blue text and a tick drawable at its end.
 * setSonPosition only stores the index, so the list has to be notified afterwards before the mark
 * moves.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.IndustrySonData;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class IndustrySonAdapter extends RecyclerArrayAdapter<IndustrySonData.BodyBean.CallingBean> {
    /**
     * Index of the marked row. It is 0 by default, so the first row is marked until setSonPosition
     * changes it.
     */
    private int mPosition;
    private IndustrySonAdapter.onSelectListenner mLisntener;

    public void setmLisntener(IndustrySonAdapter.onSelectListenner mLisntener) {
        this.mLisntener = mLisntener;
    }
    public IndustrySonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndustryFatherHolder(parent);
    }
    public void setSonPosition(int i) {
        mPosition = i;
    }
    public class IndustryFatherHolder extends BaseViewHolder<IndustrySonData.BodyBean.CallingBean> {
        private final TextView mTvIndustrySon= $(R.id.tv_industryson);
        public IndustryFatherHolder(ViewGroup parent) {
            super(parent, R.layout.item_industryson);
        }

        @Override
        public void setData(IndustrySonData.BodyBean.CallingBean data) {
            super.setData(data);
            if (mPosition == getAdapterPosition()) {
                mTvIndustrySon.setTextColor(Color.parseColor("#5f8dc9"));
               // The drawables are passed as resource ids in left, top, right, bottom order, so
               // the tick sits at the right. The else branch clears all four with 0 so that a
               // recycled row loses its tick.
               mTvIndustrySon.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.com_icon_selected01,0);
            } else {
                mTvIndustrySon.setTextColor(Color.parseColor("#222222"));
                mTvIndustrySon.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
            mTvIndustrySon.setText(data.getCn());
        }
    }
    public interface onSelectListenner {
        void onSelect(View v, int i);
    }
}
