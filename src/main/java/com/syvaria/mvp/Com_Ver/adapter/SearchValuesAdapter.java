/*
 * Lists plain strings, one item_searchresult row each, with every string shown unchanged in
 * tv_search_result. The data itself is held by the RecyclerArrayAdapter base.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

/**
 * 搜索的适配器
 */
public class SearchValuesAdapter extends RecyclerArrayAdapter<String> {

    private ArrayList<String> mList;

    public SearchValuesAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(parent);
    }

    /**
     * Rebinding only replaces the text, so a recycled row needs no other reset.
     */
    private class SearchResultViewHolder extends BaseViewHolder<String> {

        private final TextView mTvSearch;

        public SearchResultViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_searchresult);
            mTvSearch = $(R.id.tv_search_result);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            mTvSearch.setText(data);
        }
    }

}
