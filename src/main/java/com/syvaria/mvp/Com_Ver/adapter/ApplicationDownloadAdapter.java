/*
 * Fills a recycler list with downloaded resume rows of type
 * ApplicationDownloadDatas.BodyBean.RowsBean. OnCreateViewHolder always builds a
 * JobFragmentHolder. Its constructor looks up every child view of item_resume_download once.
 * setData then copies one row's fields into those views each time a row is bound. Visibility is
 * set on both sides of every choice, so a recycled holder does not keep the previous row's visible
 * or hidden state.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ApplicationDownloadDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yang.flowlayoutlibrary.FlowLayout;

public class ApplicationDownloadAdapter extends RecyclerArrayAdapter<ApplicationDownloadDatas.BodyBean.RowsBean> {
    public ApplicationDownloadAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobFragmentHolder(parent);
    }

    /**
     * Holds the views of one item_resume_download row, looked up once in the constructor through $
     * and reused for every row bound to this holder.
     */
    public class JobFragmentHolder extends BaseViewHolder<ApplicationDownloadDatas.BodyBean.RowsBean> {
        private final ImageView mIvHeadIcon;
        private final TextView mTvResumeName;
        private final TextView mTvResumeJobEx;
        private final TextView mTvResumeJobTime;
        private final TextView mTvResumeJob;
        private final TextView mTvResumeRefreshTime;
        private final FlowLayout flKeyword;
        private final TextView mTvOnline;
        private final View line;
        private final TextView tag;
        private final ConstraintLayout mConsResumeStatus, mConsResumeStatus2, mConsResumeStatus3;

        public JobFragmentHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_resume_download);
            mIvHeadIcon = $(R.id.iv_headicon);
            mTvResumeName = $(R.id.tv_com_resume_name);
            mTvResumeJobEx = $(R.id.tv_com_resume_job_experience);
            mTvResumeJobTime = $(R.id.tv_com_resume_job_time);
            mTvResumeJob = $(R.id.tv_com_resume_job);

            mTvResumeRefreshTime = $(R.id.tv_com_resume_refresh_time);
            flKeyword = $(R.id.fl_keyword);

            mTvOnline = $(R.id.tv_online);

            line = $(R.id.view_line_item);
            tag = $(R.id.tvtag);
            mConsResumeStatus = $(R.id.cons_resumestatus);
            mConsResumeStatus2 = $(R.id.cons_resumestatus_1);
            mConsResumeStatus3 = $(R.id.cons_resumestatus_2);
        }

        @Override
        public void setData(ApplicationDownloadDatas.BodyBean.RowsBean data) {
            super.setData(data);
            mTvResumeName.setText(data.getDisplayName());
            mTvResumeJobEx.setText(data.getSummary());
            // An empty summary duration hides the time label entirely instead of showing blank
            // text; any other value makes it visible again and shows it.
            if ("".equals(data.getSummaryDuration()) || data.getSummaryDuration() == "") {
                mTvResumeJobTime.setVisibility(View.GONE);
            } else {
                mTvResumeJobTime.setVisibility(View.VISIBLE);
                mTvResumeJobTime.setText(data.getSummaryDuration());
            }
            mTvResumeJobEx.setText(data.getSummary());
            // Joins the job function descriptions with a space after each one, including the last;
            // for ["A", "B"] the label reads "A B ". An empty list gives an empty label.
            String infoContent = "";
            for (int i = 0; i < data.getJobFunDescs().size(); i++) {
                infoContent += data.getJobFunDescs().get(i) + " ";
            }
            mTvResumeJob.setText(infoContent);
            // Appends the fixed suffix 下载 to the operation time so the label reads as when the
            // resume was downloaded.
            mTvResumeRefreshTime.setText(data.getOperationTime()+"下载");
            // Hands the whole label list to the flow layout; the click listener does nothing, so
            // tapping a keyword has no effect.
            flKeyword.setViews(data.getLabels(), new FlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(String key) {
                }
            });

            // Loads the profile photo into the head icon and shows the default avatar drawable
            // until the image arrives.
            Glide.with(getContext()).load(data.getProfilePhoto()).apply(new RequestOptions().placeholder(R.drawable.icon_defaultavatar)).into(mIvHeadIcon);
            if (data.isIsOnline() == true) {
                mTvOnline.setVisibility(View.VISIBLE);
            } else {
                mTvOnline.setVisibility(View.GONE);
            }

            // Shows at most one of the three status panels: -3 shows the third, -2 the second and
            // -1 the first. A value of 0, or any other value, hides all three.
            switch (data.getResumeStatus()) {
                case -3:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.VISIBLE);
                    break;
                case -2:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.VISIBLE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    break;
                case -1:
                    mConsResumeStatus.setVisibility(View.VISIBLE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    break;
                case 0:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    break;
                default:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    break;
            }

        }
    }
}
