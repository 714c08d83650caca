/*
 * Lists plain tip strings, one per row, in the item_resumetips layout with the text shown
 * unchanged. A language type can be passed to the second constructor; the first leaves it at 0.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ResumeTipsEducationAdapter extends RecyclerArrayAdapter<String>{

    private int mLangType; //语言
    public ResumeTipsEducationAdapter(Context context) {
        super(context);
    }
    public ResumeTipsEducationAdapter(Context context,int langType) {
        super(context);
        mLangType = langType;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NativeResumeEduAdapterHolder(parent);
    }


    public class NativeResumeEduAdapterHolder extends BaseViewHolder<String>{
        private final TextView mTvItem;


        /**
         * The content view is found once per holder, and each bind overwrites its text.
         */
        public NativeResumeEduAdapterHolder(ViewGroup parent) {
            super(parent, R.layout.item_resumetips);
            mTvItem = $(R.id.tv_item_content);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            mTvItem.setText(data);
        }
    }
}
