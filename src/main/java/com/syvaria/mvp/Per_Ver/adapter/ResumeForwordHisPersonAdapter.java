/*
 * Shows one row per forward-history record: the position name plus company, email, send time and
 * resume name, each after a fixed label. The adapter only creates holders; each holder finds its
 * five text views once and rewrites all of them in setData, so nothing carries over between
 * recycled rows.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResumeForwordHisDataPerson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ResumeForwordHisPersonAdapter extends RecyclerArrayAdapter<ResumeForwordHisDataPerson.BodyBean.RowsBean> {
    public ResumeForwordHisPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout and holder for every row; viewType is not used.
        return new ResumeForwordHisViewHolder(parent);
    }

    class ResumeForwordHisViewHolder extends BaseViewHolder<ResumeForwordHisDataPerson.BodyBean.RowsBean> {
        private final TextView mTvForwordHisJob;
        private final TextView mTvForwordHisCompany;
        private final TextView mTvForwordHisEmail;
        private final TextView mTvForwordHisTime;
        private final TextView mTvForwordHisResume;

        public ResumeForwordHisViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_resume_forword);
            mTvForwordHisJob = $(R.id.tv_forword_item_job);
            mTvForwordHisCompany = $(R.id.tv_forword_item_company);
            mTvForwordHisEmail = $(R.id.tv_forword_item_email);
            mTvForwordHisTime = $(R.id.tv_forword_item_time);
            mTvForwordHisResume = $(R.id.tv_forword_item_resume);
        }

        @Override
        public void setData(ResumeForwordHisDataPerson.BodyBean.RowsBean data) {
            super.setData(data);
            mTvForwordHisJob.setText(data.getPosName());
            // Each label is joined to its value with string concatenation, which turns a null
            // value into the text null instead of throwing.
            mTvForwordHisCompany.setText("企业名称："+data.getComName());
            mTvForwordHisEmail.setText("发送邮箱："+data.getEmail());
            mTvForwordHisTime.setText("发送时间："+data.getSendDate());
            mTvForwordHisResume.setText("发送简历："+data.getResumeName());
        }
    }
}
