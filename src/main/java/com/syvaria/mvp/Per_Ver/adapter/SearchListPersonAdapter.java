/*
 * Shows search entries, each with a name, a result count and a description, in
 * item_searchlist_person rows. The holder looks its three text views up once and overwrites all of
 * them on every bind, so recycled rows keep nothing from earlier items.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.SearchDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchListPersonAdapter extends RecyclerArrayAdapter<SearchDatas.BodyBean.ListBean> {
    public SearchListPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchListPersonHolder(parent);
    }
    public class SearchListPersonHolder extends BaseViewHolder<SearchDatas.BodyBean.ListBean>{
        private final TextView mTvName;
        private final TextView mTvCount;
        private final TextView mTvDesc;

        public SearchListPersonHolder(ViewGroup parent) {
            super(parent, R.layout.item_searchlist_person);
            mTvName = $(R.id.tv_searchlist_name);
            mTvCount = $(R.id.tv_searchlist_count);
            mTvDesc = $(R.id.tv_searchlist_desc);
        }

        @Override
        public void setData(SearchDatas.BodyBean.ListBean data) {
            super.setData(data);
            mTvName.setText(data.getSearchName());
            // Joining the count to an empty string turns it into text, so setText shows the
            // number; if getQueryRowCnt returns an int, passing it directly would pick the setText
            // overload that expects a string resource id.
            mTvCount.setText(""+data.getQueryRowCnt());
            mTvDesc.setText(data.getDesc());

        }
    }
}
