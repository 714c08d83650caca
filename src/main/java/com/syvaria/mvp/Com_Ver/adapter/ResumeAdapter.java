/*
 * Binds recommended-resume rows into item_resume cards for an EasyRecyclerView
 * RecyclerArrayAdapter. OnCreateViewHolder builds a ResumeAdapterHolder, which looks up its views
 * once and then fills them in setData each time the list binds a row. The holder reads the
 * enclosing adapter's Activity to size the job-intention text to the screen width. Each visibility
 * in setData is set on both branches, because holders are reused and a row must not keep the state
 * of the item it showed before.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDatas;
import com.syvaria.mvp.Com_Ver.uiview.RoundImageView;
import com.syvaria.mvp.util.ComUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yang.flowlayoutlibrary.FlowLayout;

public class ResumeAdapter extends RecyclerArrayAdapter<ResumeDatas.BodyBean.RecommendResumesBean.RowsBean> {

    /**
     * Activity whose display width sets the job-intention text width on each bind.
     */
    private final Activity mAct;
    private int mType;

    public ResumeAdapter(Context context, Activity activity) {
        super(context);
        mAct = activity;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResumeAdapterHolder(parent);
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Holder for one resume card. Its views are looked up once in the constructor with the
     * library's $ lookup and reused for every later bind.
     */
    public class ResumeAdapterHolder extends BaseViewHolder<ResumeDatas.BodyBean.RecommendResumesBean.RowsBean> {

        private final RoundImageView mIvHeadIcon;
        private final TextView mTvResumeName;
        private final TextView mTvResumeJobEx;
        private final TextView mTvResumeJobTime;
        private final TextView mTvResumeJob;
        private final TextView mTvResumeRefreshTime;
        private final FlowLayout flKeyword;
        private final TextView mTvOnline;
        private final ConstraintLayout mConsResumeStatus;
        private final ConstraintLayout mConsResumeStatus2;
        private final ConstraintLayout mConsResumeStatus3;
        private final ConstraintLayout mConsResumeStatus4;
        private final TextView mTagTextView;

        public ResumeAdapterHolder(ViewGroup parent) {
            super(parent, R.layout.item_resume);
            mIvHeadIcon = $(R.id.iv_headicon);
            mTvResumeName = $(R.id.tv_com_resume_name);
            mTvResumeJobEx = $(R.id.tv_com_resume_job_experience);
            mTvResumeJobTime = $(R.id.tv_com_resume_job_time);
            mTvResumeJob = $(R.id.tv_com_resume_job);
            mTvResumeRefreshTime = $(R.id.tv_com_resume_refresh_time);
            flKeyword = $(R.id.fl_keyword);
            mTvOnline = $(R.id.tv_online);
            mConsResumeStatus = $(R.id.cons_resumestatus);
            mConsResumeStatus2 = $(R.id.cons_resumestatus_1);
            mConsResumeStatus3 = $(R.id.cons_resumestatus_2);
            mConsResumeStatus4 = $(R.id.cons_resumestatus_3);
            mTagTextView = $(R.id.tvtag);
        }

        @Override
        public void setData(ResumeDatas.BodyBean.RecommendResumesBean.RowsBean data) {
            super.setData(data);

            mTvResumeName.setText(data.getDisplayName());//简历名称
            mTvResumeJobEx.setText(data.getSummary());//工作经验

            // An empty duration hides the time view so the row collapses. Any other value,
            // including null, takes the else branch, which shows the view and sets the text.
            if ("".equals(data.getSummaryDuration()) || data.getSummaryDuration() == "") {
                mTvResumeJobTime.setVisibility(View.GONE);
            } else {
                mTvResumeJobTime.setVisibility(View.VISIBLE);
                mTvResumeJobTime.setText(data.getSummaryDuration());//工作时间
            }
            // Joins the job-function descriptions with commas. For example, [Sales, Marketing]
            // builds "Sales,Marketing," and the trailing comma is dropped below.
            String a = "";
            for (int i = 0; i < data.getJobFunDescs().size(); i++) {
                a += data.getJobFunDescs().get(i) + ",";
            }
            // 去掉末尾的逗号
            if (a.length() > 0) {
                mTvResumeJob.setText(a.substring(0, a.length() - 1));
            } else {
                // Clearing to an empty string keeps a recycled row from showing the previous
                // resume's jobs.
                mTvResumeJob.setText("");
            }

            // Sets the job text to a third of the width ComUtil.getDisplayWidth reports for the
            // Activity, so 1080 gives 360. The width is set again on every bind.
            mTvResumeJob.setWidth(ComUtil.getDisplayWidth(mAct) / 3);//求职意向
            // Appends the "updated" suffix to the raw update time string.
            mTvResumeRefreshTime.setText(data.getUpdateTime() + "更新");

            // Labels are rendered as chips in the flow layout. The click listener is empty, so
            // tapping a label does nothing.
            flKeyword.setViews(data.getLabels(), new FlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(String label) {
                }
            });

            // Glide loads the profile photo into the round image and shows the default avatar
            // placeholder while it loads.
            Glide.with(getContext()).load(data.getProfilePhoto()).apply(new RequestOptions().placeholder(R.drawable.icon_defaultavatar)).into(mIvHeadIcon);

            if (data.isIsOnline()) {
                mTvOnline.setVisibility(View.VISIBLE);
            } else {
                mTvOnline.setVisibility(View.GONE);
            }

            // Status codes -4 to -1 each show exactly one of the four status overlays and hide the
            // avatar, so -3 shows only cons_resumestatus_2. Status 0 and any other value hide all
            // overlays and show the avatar. All five views are set in every case so a recycled
            // card cannot keep an earlier overlay.
            int i = data.getResumeStatus();
            switch (i) {
                case -4:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.VISIBLE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case -3:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.VISIBLE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case -2:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.VISIBLE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case -1:
                    mConsResumeStatus.setVisibility(View.VISIBLE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.GONE);
                    break;
                case 0:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    mIvHeadIcon.setVisibility(View.VISIBLE);
                    break;
            }

            // The tag reads "适合" when the resume is recommended for a position and "求职" otherwise.
            mTagTextView.setText(data.isPositionRecommend() ? "适合" : "求职");

        }
    }
}
