/*
 * Binds job-application history rows into a recycler list, showing position name, company, applied
 * date, a stop icon and one status tag per row. The adapter holds a single display mode set
 * through setType. Each holder reads that mode when a row is bound, so a mode change only reaches
 * rows that are bound again. Every visibility is set explicitly on each bind, because recycled
 * holders keep whatever the previous row left.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ApplicationRecordDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ApplicationRecordPersonAdapter extends RecyclerArrayAdapter<ApplicationRecordDatas.BodyBean.ApplyHisListBean> {

    /**
     * Display mode read by every holder at bind time; -1 until setType is called. Only 0 shows
     * status tags; any other value hides all four of them.
     */
    private int mType = -1;

    public ApplicationRecordPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplicationRecordViewHolder(parent);
    }

    /**
     * Changes only what later binds render, so rows already on screen keep their tags until the
     * list is refreshed or rebound.
     */
    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * Looks up its views once in the constructor, then rewrites every field and visibility on each
     * bind so that a recycled holder shows nothing from the row it held before.
     */
    class ApplicationRecordViewHolder extends BaseViewHolder<ApplicationRecordDatas.BodyBean.ApplyHisListBean> {

        private final TextView mTvPosName;
        private final TextView mTvCompanyName;
        private final TextView mTvTime;
        private final TextView mViewedTag;
        private final TextView mNoViewedTag;
        private final TextView mInterviewTag;
        private final TextView mInapproityTag;
        private final ImageView mIvStop;

        public ApplicationRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_applicationrecord_person);
            mTvPosName = $(R.id.tv_posname_application);
            mTvCompanyName = $(R.id.tv_companyname_application);
            mTvTime = $(R.id.tv_time_application);
            mViewedTag = $(R.id.tv_viewed_tag);
            mNoViewedTag = $(R.id.tv_noview_tag);
            mInterviewTag = $(R.id.tv_interviewed_tag);
            mInapproityTag = $(R.id.tv_inapp_tag);
            mIvStop = $(R.id.iv_applicationrecord_stop_tag);
        }

        @Override
        public void setData(ApplicationRecordDatas.BodyBean.ApplyHisListBean data) {
            super.setData(data);
            mTvPosName.setText(data.getPosName());
            mTvCompanyName.setText(data.getComName());
            // The date is shown after a fixed Chinese label, with no formatting of its own.
            mTvTime.setText("应聘时间：" + data.getAppliedDate());
            // A position state of 1 shows the stop icon; any other value hides it, which clears an
            // icon left over from a recycled row.
            if (data.getPosState() == 1) {
                mIvStop.setVisibility(View.VISIBLE);
            } else {
                mIvStop.setVisibility(View.GONE);
            }
            if (mType == 0) {
                // Exactly one of the four tags is visible per row. Flags outside 1 to 4 fall to
                // default, which shows the same unviewed tag as 4; for example a flag of 7 shows
                // only that tag.
                switch (data.getApplyFlag()) {
                    case 1://1-面试
                        mInterviewTag.setVisibility(View.VISIBLE);
                        mInapproityTag.setVisibility(View.GONE);
                        mViewedTag.setVisibility(View.GONE);
                        mNoViewedTag.setVisibility(View.GONE);
                        break;
                    case 2://2-不合适
                        mInterviewTag.setVisibility(View.GONE);
                        mInapproityTag.setVisibility(View.VISIBLE);
                        mViewedTag.setVisibility(View.GONE);
                        mNoViewedTag.setVisibility(View.GONE);
                        break;
                    case 3:// 3-已阅未反馈
                        mInterviewTag.setVisibility(View.GONE);
                        mInapproityTag.setVisibility(View.GONE);
                        mViewedTag.setVisibility(View.VISIBLE);
                        mNoViewedTag.setVisibility(View.GONE);
                        break;
                    case 4://未阅
                        mInterviewTag.setVisibility(View.GONE);
                        mInapproityTag.setVisibility(View.GONE);
                        mViewedTag.setVisibility(View.GONE);
                        mNoViewedTag.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mInterviewTag.setVisibility(View.GONE);
                        mInapproityTag.setVisibility(View.GONE);
                        mViewedTag.setVisibility(View.GONE);
                        mNoViewedTag.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                // In any mode other than 0, every tag is hidden whatever the apply flag is.
                mInterviewTag.setVisibility(View.GONE);
                mInapproityTag.setVisibility(View.GONE);
                mViewedTag.setVisibility(View.GONE);
                mNoViewedTag.setVisibility(View.GONE);
            }
        }
    }
}
