/*
 * Shows salary options in a popup list, drawing the option at mPosition with orange text on the
 * selected background and every other option dark on the plain background. mPosition starts at 0,
 * so the first option looks selected until setPosition is called. A new position shows only after
 * the rows are bound again.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchResultPopJobMoneyAdapter extends RecyclerArrayAdapter<String> {
    private int mPosition = 0;

    public SearchResultPopJobMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseLogoHolder(parent);
    }

    /**
     * Only changes the stored index; the caller must refresh the list for the new selection to be
     * drawn.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    public class ChooseLogoHolder extends BaseViewHolder<String> {
        private final TextView mTvMoney;

        public ChooseLogoHolder(ViewGroup parent) {
            super(parent, R.layout.item_searchresultpopjobmoney);
            mTvMoney = $(R.id.tv_popjobmoney);
        }

        @Override
        public void setData(final String data) {
            super.setData(data);
            mTvMoney.setText(data);
            // Both branches set the color and background because a reused holder would otherwise
            // keep the previous row's look.
            if (mPosition == getAdapterPosition()) {
                mTvMoney.setTextColor(Color.parseColor("#f26b01"));
                mTvMoney.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney_select));
            } else {
                mTvMoney.setTextColor(Color.parseColor("#222222"));
                mTvMoney.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_pop_searchresultjobmoney));
            }
        }
    }
}
