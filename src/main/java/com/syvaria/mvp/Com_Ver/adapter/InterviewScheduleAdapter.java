/*
 * Binds interview schedule rows: a time range, the position, the candidate's name and labels, a
 * read-only star score, an avatar loaded with Glide, and two groups of status views. The interview
 * status code picks which label groups show, and the resume status code picks which resume
 * container shows. Each bind sets the visibility of every status view explicitly, because a
 * recycled row may still show the views of the entry it held before. The adapter keeps no state of
 * its own and exposes no click callbacks.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.InterviewScheduleDatas;
import com.syvaria.mvp.Com_Ver.uiview.RatingBar;
import com.syvaria.mvp.Com_Ver.uiview.RoundImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class InterviewScheduleAdapter extends RecyclerArrayAdapter<InterviewScheduleDatas.BodyBean.RowsBean> {
    public InterviewScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterviewScheduleHolder(parent);
    }

    public class InterviewScheduleHolder extends BaseViewHolder<InterviewScheduleDatas.BodyBean.RowsBean> {
        private final TextView mTvBeginTime = $(R.id.tv_begintime);
        private final TextView mTvEndTime = $(R.id.tv_endtime);
        /**
         * Separator shown between the begin and end times. It is hidden when both date strings are
         * equal.
         */
        private final TextView tvTimeTag = $(R.id.tag);
        private final TextView mTvJob = $(R.id.tv_job);
        private final TextView mTvName = $(R.id.tv_name_interviewschedule);
        private final TextView mTvLabes = $(R.id.tv_labes);
        private final RatingBar mRatingBar = $(R.id.ratingbar);
        private final RoundImageView mIvHeadIcon = $(R.id.iv_headicon_interviewschedule);

        /**
         * 状态0-3的
         */
        private final TextView mTvInterviewPass = $(R.id.tv_interview_pass);
        private final TextView mTvInterviewNoPass = $(R.id.tv_interview_nopass);
        private final TextView mTvInterviewUndetermined = $(R.id.tv_interview_undetermined);
        private final TextView mTvInterviewWait = $(R.id.tv_interview_wait);
        /**
         * Shown in place of the star score while the interview is still waiting, which is status
         * 0.
         */
        private final TextView mTvNoAssess = $(R.id.tv_noassess);


        /**
         * 简历状态
         *
         */
        private final ConstraintLayout mConsResumeStatus = $(R.id.cons_resumestatus_interviewschedule);
        /**
         * Each of the four containers belongs to one negative resume status code: -1 to the first,
         * -2 to the second, -3 to the third and -4 to the fourth; the second switch in setData
         * applies this.
         */
        private final ConstraintLayout mConsResumeStatus2 = $(R.id.cons_resumestatus_interviewschedule_1);
        private final ConstraintLayout mConsResumeStatus3 = $(R.id.cons_resumestatus_interviewschedule_2);
        private final ConstraintLayout mConsResumeStatus4 = $(R.id.cons_resumestatus_interviewschedule_3);

        public InterviewScheduleHolder(ViewGroup parent) {
            super(parent, R.layout.item_interviewschedule);
        }

        @Override
        public void setData(InterviewScheduleDatas.BodyBean.RowsBean rowsBean) {
            super.setData(rowsBean);
            // The two dates are compared as strings with equals, so getInterviewBeginDate must not
            // return null. When they match, the row shows a single time and hides the separator
            // and the end time.
            if (rowsBean.getInterviewBeginDate().equals(rowsBean.getInterviewEndDate())) {
                tvTimeTag.setVisibility(View.GONE);
                mTvEndTime.setVisibility(View.GONE);
                mTvBeginTime.setText(rowsBean.getInterviewBeginDate());
            } else {
                tvTimeTag.setVisibility(View.VISIBLE);
                mTvEndTime.setVisibility(View.VISIBLE);
                mTvBeginTime.setText(rowsBean.getInterviewBeginDate());
                mTvEndTime.setText(rowsBean.getInterviewEndDate());
            }
            mTvJob.setText(rowsBean.getInterviewPosition());
            mTvName.setText(rowsBean.getPerName());
            mTvLabes.setText(rowsBean.getLabelsStl());
            // Returning true consumes every touch event, so the rating bar only displays the score
            // and the user cannot change it.
            mRatingBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return true;
                }
            });
            // The score is applied on every bind, even when status 0 hides the bar, so the bar's
            // value always belongs to the current row.
            mRatingBar.setSelectedNumber(rowsBean.getScore());
            // The default avatar drawable is shown while the photo is loading.
            Glide.with(getContext()).load(rowsBean.getProfilePhoto()).apply(new RequestOptions().placeholder(R.drawable.icon_defaultavatar)).into(mIvHeadIcon);
            // Interview status 0 shows the waiting label and the not-assessed label and hides the
            // stars. Statuses 1, 2 and 3 show the undetermined, passed and failed label
            // respectively, together with the stars.
            switch (rowsBean.getStatus()) {
                case 0:
                    mTvInterviewWait.setVisibility(View.VISIBLE);
                    mTvInterviewUndetermined.setVisibility(View.GONE);
                    mTvInterviewPass.setVisibility(View.GONE);
                    mTvInterviewNoPass.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.GONE);
                    mTvNoAssess.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mTvInterviewUndetermined.setVisibility(View.VISIBLE);
                    mTvInterviewWait.setVisibility(View.GONE);
                    mTvInterviewPass.setVisibility(View.GONE);
                    mTvInterviewNoPass.setVisibility(View.GONE);
                    mTvNoAssess.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mTvInterviewPass.setVisibility(View.VISIBLE);
                    mTvInterviewWait.setVisibility(View.GONE);
                    mTvInterviewUndetermined.setVisibility(View.GONE);
                    mTvInterviewNoPass.setVisibility(View.GONE);
                    mTvNoAssess.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mTvInterviewNoPass.setVisibility(View.VISIBLE);
                    mTvInterviewWait.setVisibility(View.GONE);
                    mTvInterviewUndetermined.setVisibility(View.GONE);
                    mTvInterviewPass.setVisibility(View.GONE);
                    mTvNoAssess.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.VISIBLE);
                    break;
                // Any status outside 0 to 3 hides all four labels and the not-assessed label but
                // keeps the stars visible. Status 4, for example, shows only the stars.
                default:
                    mTvInterviewWait.setVisibility(View.GONE);
                    mTvInterviewUndetermined.setVisibility(View.GONE);
                    mTvInterviewPass.setVisibility(View.GONE);
                    mTvInterviewNoPass.setVisibility(View.GONE);
                    mTvNoAssess.setVisibility(View.GONE);
                    mRatingBar.setVisibility(View.VISIBLE);
                    break;
            }

            //简历状态
            switch (rowsBean.getResumeStatus()) {
                // Exactly one container is shown for each code from -1 to -4; for example, -3
                // shows only mConsResumeStatus3. Status 0 and any unlisted code hide all four, so
                // a row never shows two resume states at once.
                case -3:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.VISIBLE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    break;
                case -2:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.VISIBLE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    break;
                case 0:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    break;
                case -1:
                    mConsResumeStatus.setVisibility(View.VISIBLE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    break;
                case -4:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.VISIBLE);
                    break;
                default:
                    mConsResumeStatus.setVisibility(View.GONE);
                    mConsResumeStatus2.setVisibility(View.GONE);
                    mConsResumeStatus3.setVisibility(View.GONE);
                    mConsResumeStatus4.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
