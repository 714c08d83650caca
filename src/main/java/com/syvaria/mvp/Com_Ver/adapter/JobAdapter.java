/*
 * Binds a company's job postings into rows showing name, department, city, degree, experience and
 * salary. Extra tags and labels appear according to per-job flags and to a list-wide mode set with
 * setType, which stores the mode and redraws every row. Until setType is called the mode is -1,
 * which matches none of the mode branches. Four listener interfaces receive the adapter position
 * of a tapped area: the status label, the system-deleted label, the job block and the resume-count
 * block. Each listener has to be registered before its area can be tapped.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class JobAdapter extends RecyclerArrayAdapter<JobFragmentDatas.BodyBean.PosInfoBean> {
    public OnStatClickListener listener;
    public OnSysDelClickListener mListenner;
    /**
     * List-wide mode read by every bind. Mode 1 shows resume counts, mode 2 shows the status label
     * for some review flags, and modes 3 and 5 show the system-deleted label. Any other value
     * shows neither label.
     */
    private int type = -1;
    private int pos = -1;
    public OnOtherItemClickListener mOtherLinstener;
    public OnCountItemListenner mCountListener;


    public void setmCountListener(OnCountItemListenner mCountListener) {
        this.mCountListener = mCountListener;
    }

    public void setmOtherLinstener(OnOtherItemClickListener mOtherLinstener) {
        this.mOtherLinstener = mOtherLinstener;
    }

    public void setOnStatClickListener(OnStatClickListener listener) {
        this.listener = listener;
    }
    public void setOnSysDelClickListenner(OnSysDelClickListener mListenner) {
        this.mListenner = mListenner;
    }

    public JobAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobFragmentHolder(parent);
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }
    public void setItemPos(int pos) {
        this.pos = pos;
    }
    public class JobFragmentHolder extends BaseViewHolder<JobFragmentDatas.BodyBean.PosInfoBean> {
        /**
         * 职位名
         */
        private final TextView mTvJobName = $(R.id.tv_jobname);
        /**
         * 加急
         */
        private final TextView mTvFastJob = $(R.id.tv_fastjob_tag);
        /**
         * 高薪
         */
        private final TextView mTvGaoxin = $(R.id.tv_gaoxin_tag);
        /**
         * 部门，城市，学历，经验，薪资
         */
        private final TextView mTvDept = $(R.id.tv_dept);
        private final TextView mTvJobCity = $(R.id.tv_jobcity);
        private final TextView mTvJobReqdegree = $(R.id.tv_jobreqdegree);
        private final TextView mTvJobWorkYear = $(R.id.tv_jobworkyear);
        private final TextView mTvJobMoneyDes = $(R.id.tv_jobmoneydes);
        /**
         * 职位状态
         */
        public TextView mTvJobStat = $(R.id.tv_item_stat);
        /**
         * 系统删除/查看原因
         */
        private final TextView mTvSysDel = $(R.id.tv_item_issysdel);

        private final TextView mTvTextView7 = $(R.id.textView7);
        /**
         * 职位模块容器
         */
        private final ConstraintLayout mConsJob = $(R.id.constraintlayout_job);
        /**
         * 简历总数
         */
        private final TextView mTvResumeCount = $(R.id.tv_job_resumecount);
        private final ImageView mIvRedResumeCount = $(R.id.tv_red_recommend);

        /**
         * 简历背景容器
         */
        private final ConstraintLayout mConsCount=$(R.id.cons_2);

        /**
         * 简历标签
         */
        private final TextView mTvResumeCountTag=$(R.id.tv_job_resumecount_tag);

        public JobFragmentHolder(ViewGroup parent) {
            super(parent, R.layout.item_job);


        }

        @Override
        public void setData(JobFragmentDatas.BodyBean.PosInfoBean jobFragmentDatas) {
            super.setData(jobFragmentDatas);
            // Every optional label is hidden first and the row is re-enabled, because a recycled
            // holder may carry the visibility or disabled state of a previous job. The branches
            // below then switch on only what this job needs.
            mTvJobStat.setVisibility(View.GONE);
            mTvFastJob.setVisibility(View.GONE);
            mTvGaoxin.setVisibility(View.GONE);
            mTvSysDel.setVisibility(View.GONE);
            itemView.setEnabled(true);


            // Read plus unread applications; for example, 3 read and 2 unread give 5. The count
            // block shows only when this sum is above zero and the mode is 1. Otherwise its
            // listener is removed, so a hidden block cannot report taps.
            int resumeCount=jobFragmentDatas.getReadApplyCvSum()+jobFragmentDatas.getUnreadApplyCvSum();
            if(resumeCount>0  && type==1){
                mTvResumeCountTag.setVisibility(View.VISIBLE);
                mTvResumeCount.setVisibility(View.VISIBLE);
                mTvResumeCount.setText(resumeCount+"");
                mConsCount.setVisibility(View.VISIBLE);
                mConsCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCountListener.onClick(getAdapterPosition());
                    }
                });
            }else {
                mTvResumeCountTag.setVisibility(View.GONE);
                mTvResumeCount.setVisibility(View.GONE);
                mConsCount.setOnClickListener(null);
                mConsCount.setVisibility(View.GONE);
            }

            if (type == 2) {
                // In mode 2 the status label appears only for review flags 0, 2 and 4. For flag 1,
                // for example, it stays hidden from the reset above.
                if (jobFragmentDatas.getDeptPassFlag() == 0||jobFragmentDatas.getDeptPassFlag() == 2||jobFragmentDatas.getDeptPassFlag() == 4) {

                    mTvJobStat.setVisibility(View.VISIBLE);
                }else{
                    mTvSysDel.setVisibility(View.GONE);
                }
            }else if(type==5) {
                // A job removed by the system shows the label and disables the row's root view.
                if (jobFragmentDatas.isIsDeleteBySys()) {
                    mTvSysDel.setVisibility(View.VISIBLE);
                    itemView.setEnabled(false);
                }else{
                    mTvSysDel.setVisibility(View.GONE);
                }
            }else if(type==3) {
                // Mode 3 shows the label on every row, with its text replaced by the 查看原因 string.
                mTvSysDel.setText("查看原因");
                mTvSysDel.setVisibility(View.VISIBLE);
            }else{
                mTvSysDel.setVisibility(View.GONE);
                mTvJobStat.setVisibility(View.GONE);
            }

            // These tags start hidden from the reset, so they appear only when their flag is true.
            if (jobFragmentDatas.isIsEmergency()) {
                mTvFastJob.setVisibility(View.VISIBLE);
            }
            if (jobFragmentDatas.isHighSalaryJob()) {
                mTvGaoxin.setVisibility(View.VISIBLE);
            }

            // Listeners are attached on every bind, but each tap reads getAdapterPosition at click
            // time, so the reported index follows the row even after items move.
            mTvSysDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListenner.onClick(v,getAdapterPosition());
                }
            });
            mTvJobStat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, getAdapterPosition());
                }
            });
            mTvJobName.setText(jobFragmentDatas.getPosName());
            mTvDept.setText(jobFragmentDatas.getDeptName());
            mTvJobCity.setText(jobFragmentDatas.getJobLocation());
            mTvJobReqdegree.setText(jobFragmentDatas.getReqDegreeDesc());
            mTvJobWorkYear.setText(jobFragmentDatas.getReqWorkYearDesc());
            mTvJobMoneyDes.setText(jobFragmentDatas.getSalaryDesc());
            // The empty-string check comes before the null check. Because "".equals(null) is
            // false, a null salary still reaches the second test and hides textView7.
            if("".equals(jobFragmentDatas.getSalaryDesc())||jobFragmentDatas.getSalaryDesc()==null){
                mTvTextView7.setVisibility(View.GONE);
            }else{
                mTvTextView7.setVisibility(View.VISIBLE);
            }


            // A tap anywhere in the job block goes to the listener set with setmOtherLinstener.
            mConsJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOtherLinstener.onClick(getAdapterPosition());
                }
            });


        }

    }

    public interface OnSysDelClickListener {
        void onClick(View v, int i);
    }

    public interface OnStatClickListener {
        void onClick(View v, int i);
    }

    public interface OnOtherItemClickListener {
        void onClick(int i);
    }
    public interface OnCountItemListenner {
        void onClick(int i);
    }
}
