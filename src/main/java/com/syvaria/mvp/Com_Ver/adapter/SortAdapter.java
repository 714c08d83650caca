/*
 * Shows a list of strings in RecyclerView rows and highlights at most one of them. The selected
 * row is kept as an adapter position in isChecked, with -1 meaning none. setIsChecked only stores
 * that index, so the caller must trigger a rebind afterwards. Each row's setData compares its own
 * position with isChecked to choose between the selected and the default style.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

public class SortAdapter extends RecyclerArrayAdapter<String> {
    /**
     * Adapter positions start at 0, so -1 matches no row. The field is public because the view
     * holder reads it while binding.
     */
    public int isChecked = -1;
    private ArrayList<String> mList;

    public SortAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(parent);
    }

    /**
     * Only stores the index. Rows already on screen keep their old style until the caller rebinds
     * them, for example with notifyDataSetChanged.
     */
    public void setIsChecked(int position) {
        isChecked = position;
    }

    private class SearchResultViewHolder extends BaseViewHolder<String> {
        private final TextView mTvSearch;

        public SearchResultViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_searchresult);
            mTvSearch = $(R.id.tv_search_result);
        }

        @Override
        public void setData(String str) {
            super.setData(str);
            mTvSearch.setText(str);
            // With isChecked 2, the third row gets the selected color and the trailing check icon.
            // The else branch resets recycled holders, which would otherwise keep a previous row's
            // highlight.
            if (getAdapterPosition() == isChecked) {
                //设置字体的颜色
                mTvSearch.setTextColor(Color.parseColor("#4f8eef"));
                //设置图片
                mTvSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.com_icon_selected01, 0);
            } else {
                //设置默认颜色
                mTvSearch.setTextColor(Color.parseColor("#444444"));
                //清空图片
                mTvSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
