/*
 * Lists the person-side common phrases: every row uses one view holder that inflates
 * item_commonwords_person, looks up its text view once in the constructor, and shows each bound
 * item's content in setData.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.BaseCommonWordsDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PersonCommonWordsAdapter extends RecyclerArrayAdapter<BaseCommonWordsDatas> {
    public PersonCommonWordsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share this holder.
        return new PersonCommonWordsViewHolder(parent);
    }

    class PersonCommonWordsViewHolder extends BaseViewHolder<BaseCommonWordsDatas>{
        private final TextView mTvOften;

        public PersonCommonWordsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_commonwords_person);
            mTvOften = $(R.id.tv_imchat_often);
        }

        @Override
        public void setData(BaseCommonWordsDatas data) {
            super.setData(data);
            mTvOften.setText(data.getContent());
        }
    }
}
