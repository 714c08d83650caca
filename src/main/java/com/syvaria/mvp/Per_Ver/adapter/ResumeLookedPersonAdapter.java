/*
 * Binds records of companies that viewed a resume: company name, which resume was viewed, when,
 * and badges for favorite, download and how the view came about. setData derives every badge from
 * the record on each bind and sets both its shown and hidden state, since holders are recycled
 * between rows. The two source badges are exclusive: at most one of the application and
 * company-search tags is visible for a record.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResumeLookedPersonData;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ResumeLookedPersonAdapter extends RecyclerArrayAdapter<ResumeLookedPersonData.BodyBean.ResumeViewedListBean> {
    private final Activity mAct;

    public ResumeLookedPersonAdapter(Context context, Activity activity) {
        super(context);
        mAct = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row shares one holder type and layout; viewType is ignored.
        return new ResumeLookedPersonViewHolder(parent);
    }

    public class ResumeLookedPersonViewHolder extends BaseViewHolder<ResumeLookedPersonData.BodyBean.ResumeViewedListBean> {
        private final TextView mTvResumeLookedCompanyName;
        private final TextView mTvResumeLookedLookTime;
        private final TextView mTvResumeLookedLookResume;
        private final TextView mTvResumeLookedApplicationTag;
        private final TextView mTvResumeLookedCompanySearchTag;
        private final TextView mTvResumeLookedDownload;
        private final TextView mTvResumeLookedFavorite;

        public ResumeLookedPersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_resumelooked_person);
            // All seven views are found once per holder so setData only updates them.
            mTvResumeLookedCompanyName = $(R.id.tv_resumelooked_companyname);
            mTvResumeLookedLookTime = $(R.id.tv_resumelooked_looktime);
            mTvResumeLookedLookResume = $(R.id.tv_resumelooked_lookresume);
            mTvResumeLookedApplicationTag = $(R.id.tv_application_tag);
            mTvResumeLookedCompanySearchTag = $(R.id.tv_companysearch_tag);
            mTvResumeLookedDownload = $(R.id.tv_reusmelooked_download);
            mTvResumeLookedFavorite = $(R.id.tv_reusmelooked_favorite);
        }

        @Override
        public void setData(ResumeLookedPersonData.BodyBean.ResumeViewedListBean data) {
            super.setData(data);
            mTvResumeLookedCompanyName.setText(data.getComName());
            mTvResumeLookedLookResume.setText("查看简历: " + data.getResumeName());
            // The favorite and download badges each follow one boolean from the record, shown when
            // true and removed from layout when false.
            if (data.isBeCollected()) {
                mTvResumeLookedFavorite.setVisibility(View.VISIBLE);
            } else {
                mTvResumeLookedFavorite.setVisibility(View.GONE);
            }
            if (data.isBeDownloaded()) {
                mTvResumeLookedDownload.setVisibility(View.VISIBLE);
            } else {
                mTvResumeLookedDownload.setVisibility(View.GONE);
            }
            // Source picks the tag: 1 shows only the company-search tag, 2 only the application
            // tag; 0 and any other value, for example 3, hide both.
            switch (data.getSource()) {
                case 0:
                    mTvResumeLookedApplicationTag.setVisibility(View.GONE);
                    mTvResumeLookedCompanySearchTag.setVisibility(View.GONE);
                    break;
                case 1:
                    mTvResumeLookedCompanySearchTag.setVisibility(View.VISIBLE);
                    mTvResumeLookedApplicationTag.setVisibility(View.GONE);
                    break;
                case 2:
                    mTvResumeLookedCompanySearchTag.setVisibility(View.GONE);
                    mTvResumeLookedApplicationTag.setVisibility(View.VISIBLE);
                    break;
                default:
                    mTvResumeLookedApplicationTag.setVisibility(View.GONE);
                    mTvResumeLookedCompanySearchTag.setVisibility(View.GONE);
                    break;

            }

            // The view time text gets a fixed label prefix.
            mTvResumeLookedLookTime.setText("查看时间：" + data.getViewedDate());
        }
    }
}
