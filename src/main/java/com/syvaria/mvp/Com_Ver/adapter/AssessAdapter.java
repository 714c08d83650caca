/*
 * Fills a recycler list with assessment rows of type ResumeAssessSuccessData.BodyBean.RowsBean.
 * Each item_assess row holds two panels, one for a resume assessment and one for an interview
 * assessment. setData shows only one panel per row. When getInterviewResult is above zero it fills
 * the interview panel, and otherwise it fills the resume panel. setType stores a value in mType
 * that binding does not read.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ResumeAssessSuccessData;
import com.syvaria.mvp.Com_Ver.uiview.RatingBar;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AssessAdapter extends RecyclerArrayAdapter<ResumeAssessSuccessData.BodyBean.RowsBean> {
    private int mType;

    public AssessAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResumeAdapterHolder(parent);
    }

    /**
     * Holds both panels' views for one row. Every view is looked up once in the constructor and
     * then refilled on each bind.
     */
    public class ResumeAdapterHolder extends BaseViewHolder<ResumeAssessSuccessData.BodyBean.RowsBean> {
        private final RatingBar bar, mBarInterviewAssess;
        private final TextView mTvJob, mTvAssess, mTvSourceDes, mTvPersonDes, mTvInterviewSourceDes, mTvInterviewPersonDes, mTvInterviewJob, mTvInterviewTime, mTvInterviewAssess,
                mTvPass, mTvNoPass, mTvUndetermined, mTvNoPassResult;
        private final ConstraintLayout mResumeAssessCon, mInterviewAssessCon;

        public ResumeAdapterHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_assess);
            bar = $(R.id.ratingbar_resume_assess);
            mTvJob = $(R.id.tv_resumeassess_job);
            mTvAssess = $(R.id.tv_resumeassess_assess);
            mTvSourceDes = $(R.id.tv_resumeasseess_sourcedes);
            mTvPersonDes = $(R.id.tv_resumeasseess_persondes);
            //面试评估
            mBarInterviewAssess = $(R.id.ratingbar_interview_assess);
            mTvInterviewJob = $(R.id.tv_interviewassess_job);
            mTvInterviewTime = $(R.id.tv_interviewassess_time);
            mTvInterviewAssess = $(R.id.tv_interviewassess_assess);
            mTvInterviewSourceDes = $(R.id.tv_interviewassess_sourcedes);
            mTvInterviewPersonDes = $(R.id.tv_interviewassess_persondes);

            //简历评估
            mResumeAssessCon = $(R.id.resume_assess_constraintlayout);
            //面试评估
            mInterviewAssessCon = $(R.id.interview_assess_constraintlayout);

            mTvPass = $(R.id.tv_interview_pass);
            mTvNoPass = $(R.id.tv_interview_nopass);
            mTvUndetermined = $(R.id.tv_interview_undetermined);
            mTvNoPassResult = $(R.id.tv_nopass_result);
        }

        @Override
        public void setData(ResumeAssessSuccessData.BodyBean.RowsBean data) {
            super.setData(data);
            // Any positive interview result picks the interview panel; zero or a negative value
            // falls back to the resume panel, and the other panel is hidden in either case.
            if (data.getInterviewResult() > 0) {
                mInterviewAssessCon.setVisibility(View.VISIBLE);
                mResumeAssessCon.setVisibility(View.GONE);

                // Returning true consumes every touch, so the interview rating bar only displays
                // the score and cannot be changed by the user.
                mBarInterviewAssess.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                mBarInterviewAssess.setSelectedNumber(data.getScore());
                mTvInterviewJob.setText(data.getPosName());
                // Concatenating with an empty string turns the value into text before it reaches
                // setText; a null value becomes the word null.
                mTvInterviewTime.setText(data.getInterviewTimeDesc() + "");
                int interviewStatus = data.getInterviewResult();

                // Picks which verdict labels are shown: 1 shows undetermined, 2 shows pass, and 3
                // shows no-pass together with the reason text. Any other positive value leaves
                // these four labels as they were from this holder's previous bind.
                switch (interviewStatus) {
                    case 1:
                        mTvUndetermined.setVisibility(View.VISIBLE);
                        mTvNoPass.setVisibility(View.GONE);
                        mTvPass.setVisibility(View.GONE);
                        mTvNoPassResult.setVisibility(View.GONE);
                        break;
                    case 2:
                        mTvUndetermined.setVisibility(View.GONE);
                        mTvNoPass.setVisibility(View.GONE);
                        mTvPass.setVisibility(View.VISIBLE);
                        mTvNoPassResult.setVisibility(View.GONE);
                        break;
                    case 3:
                        mTvUndetermined.setVisibility(View.GONE);
                        mTvNoPass.setVisibility(View.VISIBLE);
                        mTvPass.setVisibility(View.GONE);
                        mTvNoPassResult.setVisibility(View.VISIBLE);
                        mTvNoPassResult.setText(data.getReason());
                        break;
                }
                mTvInterviewAssess.setText(data.getEvaluate());
                mTvInterviewSourceDes.setText(data.getSourceDesc());
                mTvInterviewPersonDes.setText(data.getNameDesc());

            } else {
                mResumeAssessCon.setVisibility(View.VISIBLE);
                mInterviewAssessCon.setVisibility(View.GONE);

                // Consumes every touch in the same way, so the resume rating bar also stays
                // read-only.
                bar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                bar.setSelectedNumber(data.getScore());
                mTvJob.setText(data.getPosName());
                mTvAssess.setText(data.getEvaluate());
                mTvSourceDes.setText(data.getSourceDesc());
                mTvPersonDes.setText(data.getNameDesc());
            }

        }
    }

    public void setType(int type) {
        this.mType = type;
    }
}
