/*
 * Binds the user's resumes in a job-application dialog, one row per resume. Each row shows the
 * resume name, a check box checked only on the row whose adapter position equals mPosition, and cn
 * and en badges. A badge uses the bg_jobapply_yes drawable when the matching value in the resume's
 * SubResumeHiddenMap is 0 and bg_jobapply_no otherwise. Taps on the check box and on the preview
 * text go to the two listeners with the resume's ids, so both listeners must be set before a row
 * is tapped.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.DialogJobApplyPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

public class DialogJobApplyAdapter extends RecyclerArrayAdapter<DialogJobApplyPersonDatas.BodyBean.ResumesBean> {
    /**
     * Index of the checked row; 0 by default, so the first row starts checked.
     */
    private int mPosition = 0;

    public OnCheckClickListener listener;
    private HashMap<String, DialogJobApplyPersonDatas.BodyBean.ResumesBean.SubResumeHiddenMapBean> map;
    public OnPreViewClickListenner mPreListenner;

    public void setmPreListenner(OnPreViewClickListenner mPreListenner) {
        this.mPreListenner = mPreListenner;
    }

    public DialogJobApplyAdapter(Context context) {
        super(context);
    }

    public void setListener(OnCheckClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialogJobApplyViewHolder(parent);
    }

    public class DialogJobApplyViewHolder extends BaseViewHolder<DialogJobApplyPersonDatas.BodyBean.ResumesBean> {
        private final CheckBox mCheckBox;
        private final TextView mTvResumeName;
        private final TextView mTvJobApplyCn;
        private final TextView mTvJobApplyEn;
        private final TextView mTvPreview;

        /**
         * Holds the hidden-state object of the resume last bound to this holder.
         */
        private DialogJobApplyPersonDatas.BodyBean.ResumesBean.SubResumeHiddenMapBean bean;

        public DialogJobApplyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_job_apply_person);
            mCheckBox = $(R.id.cb_jobapply);
            mTvResumeName = $(R.id.tv_jobapply_resumename);
            mTvJobApplyCn = $(R.id.tv_jobapply_cn);
            mTvJobApplyEn = $(R.id.tv_jobapply_en);
            mTvPreview = $(R.id.tv_jobapply_view);
        }

        @Override
        public void setData(DialogJobApplyPersonDatas.BodyBean.ResumesBean data) {
            super.setData(data);
            mTvResumeName.setText(data.getResumeName());
            // The -1 defaults are replaced when bean is reassigned from
            // data.getSubResumeHiddenMap() further down; the badges read only that object, which
            // must be non-null.
            bean = new DialogJobApplyPersonDatas.BodyBean.ResumesBean.SubResumeHiddenMapBean();
            //init
            bean.setCn(-1);
            bean.setEn(-1);
            // Comparing against mPosition on every bind keeps a single checked row as holders are
            // reused.
            if (mPosition == getAdapterPosition()) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }
            bean = data.getSubResumeHiddenMap();
            // Only 0 picks the yes drawable; any other value, including -1, picks the no drawable.
            if (bean.getCn() == 0) {
                mTvJobApplyCn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_jobapply_yes));
            } else {
                mTvJobApplyCn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_jobapply_no));
            }
            if (bean.getEn() == 0) {
                mTvJobApplyEn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_jobapply_yes));
            } else {
                mTvJobApplyEn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_jobapply_no));
            }
            //点击选择回调
            mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the Chinese sub-resume id is passed here, whereas the preview callback
                    // also passes the English one.
                    listener.onClick(v, getAdapterPosition(), data.getResumeId(), data.getCnSubResumeId());
                }
            });
            //点击预览回调
            mTvPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPreListenner.onPreview(v, getAdapterPosition(), data.getResumeId(), data.getCnSubResumeId(), data.getEnSubResumeId());
                }
            });
        }
    }

    /**
     * Stores the index only; rows show the new check state when they are next bound.
     */
    public void setPosition(int position) {
        mPosition = position;
    }


    public interface OnCheckClickListener {
        /**
         * resumeId is numeric while the sub-resume id is passed as a string, as the bean getters
         * return them.
         */
        void onClick(View v, int position, int resumeId, String cnSubResume);
    }


    public interface OnPreViewClickListenner {
        /**
         * Carries both the cn and en sub-resume ids along with the resume id and row position.
         */
        void onPreview(View v, int position, int resumeId, String cnSubResume, String enSubResume);
    }
}
