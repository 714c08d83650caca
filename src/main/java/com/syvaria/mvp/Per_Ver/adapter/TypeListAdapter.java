/*
 * Shows a plain list of strings, one per row in item_type_layout, with each row's text set to its
 * string on bind and no other adapter state.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TypeListAdapter extends RecyclerArrayAdapter<String> {
    public TypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeListAdapterHolder(parent);
    }

    public class TypeListAdapterHolder extends BaseViewHolder<String> {
        private final TextView mTv;

        public TypeListAdapterHolder(ViewGroup parent) {
            super(parent, R.layout.item_type_layout);
            mTv = $(R.id.item_tv);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // The text is replaced on every bind, so a recycled row never keeps an earlier string.
            mTv.setText(data);
        }
    }
}
