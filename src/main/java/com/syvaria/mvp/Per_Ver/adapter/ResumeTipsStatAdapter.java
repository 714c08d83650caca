/*
 * Lists resume-status tips: each ResumeStatusBean row shows getTip() in the item_resumetips layout
 * shared with the other tip adapters. A language type can be passed to the second constructor; the
 * first leaves it at 0.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResuemTipsDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ResumeTipsStatAdapter extends RecyclerArrayAdapter<ResuemTipsDatas.BodyBean.TipsBean.ResumeStatusBean> {

    private int mLangType; //语言
    public ResumeTipsStatAdapter(Context context) {
        super(context);
    }
    public ResumeTipsStatAdapter(Context context,int langType) {
        super(context);
        mLangType = langType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NativeResumeEduAdapterHolder(parent);
    }


    public class NativeResumeEduAdapterHolder extends BaseViewHolder<ResuemTipsDatas.BodyBean.TipsBean.ResumeStatusBean>{
        private final TextView mTvItem;


        /**
         * Same layout and view id as the string tip adapters; only the bound text source differs.
         */
        public NativeResumeEduAdapterHolder(ViewGroup parent) {
            super(parent, R.layout.item_resumetips);
            mTvItem = $(R.id.tv_item_content);
        }

        @Override
        public void setData(ResuemTipsDatas.BodyBean.TipsBean.ResumeStatusBean data) {
            super.setData(data);
            mTvItem.setText(data.getTip());

        }
    }
}
