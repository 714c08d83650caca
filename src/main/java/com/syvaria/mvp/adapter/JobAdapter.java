/*
 * Binds job postings to list rows and shows status badges according to a list type set from
 * outside. setType stores the type and rebinds every row. setData first hides all optional badges
 * and re-enables the row, then turns on what the type and the posting's flags call for. Taps on
 * the two status badges are passed, with the row's position, to the listeners set through the two
 * setters.
 */
package com.syvaria.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/*
* 职位列表适配器
* */
public class JobAdapter extends RecyclerArrayAdapter<JobFragmentDatas.BodyBean.PosInfoBean> {
    /**
     * Selects the badge rules in setData: 2, 3 and 5 have their own branches, while -1 or any
     * other value shows no status badge.
     */
    private int type = -1;
    /**
     * Must be set before the status badge is tapped, since the click handler calls it directly.
     */
    public OnStatClickListener listener;
    /**
     * Receives taps on the tv_item_issysdel badge; like listener, it must be set before a tap.
     */
    public OnSysDelClickListener mListenner;
    private int pos = -1;

    public void setOnStatClickListener(OnStatClickListener listener) {
        this.listener = listener;
    }

    public void setOnSysDelClickListenner(OnSysDelClickListener listener) {
        mListenner = listener;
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
        // Every visible row must rebind, because the badges depend on this value.
        notifyDataSetChanged();
    }

    public void setItemPos(int position) {
        this.pos = position;
    }

    public class JobFragmentHolder extends BaseViewHolder<JobFragmentDatas.BodyBean.PosInfoBean> {
        private final TextView mTvJobName, mTvFastJob, mTvGaoxin, mTvDept, mTvJobCity, mTvJobReqdegree, mTvJobWorkYear, mTvJobMoneyDes, mTvJobStat, mTvSysDel, mTvTextView7;

        public JobFragmentHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_job);
            mTvJobName = $(R.id.tv_jobname);
            mTvFastJob = $(R.id.tv_fastjob_tag);
            mTvGaoxin = $(R.id.tv_gaoxin_tag);
            mTvDept = $(R.id.tv_dept);
            mTvJobCity = $(R.id.tv_jobcity);
            mTvJobReqdegree = $(R.id.tv_jobreqdegree);
            mTvJobWorkYear = $(R.id.tv_jobworkyear);
            mTvJobMoneyDes = $(R.id.tv_jobmoneydes);


            mTvJobStat = $(R.id.tv_item_stat);
            mTvSysDel = $(R.id.tv_item_issysdel);

            mTvTextView7 = $(R.id.textView7);
        }

        @Override
        public void setData(JobFragmentDatas.BodyBean.PosInfoBean data) {
            super.setData(data);
            // Resetting first matters because holders are recycled. Without it, a row could show a
            // badge or a disabled state left by the posting it showed before.
            mTvJobStat.setVisibility(View.GONE);
            mTvFastJob.setVisibility(View.GONE);
            mTvGaoxin.setVisibility(View.GONE);
            mTvSysDel.setVisibility(View.GONE);
            itemView.setEnabled(true);

            if (type == 2) {
                // For example, a posting with flag 2 shows the status badge, while flag 1 or 3
                // does not.
                if (data.getDeptPassFlag() == 0 || data.getDeptPassFlag() == 2 || data.getDeptPassFlag() == 4) {
                    mTvJobStat.setVisibility(View.VISIBLE);
                } else {
                    mTvSysDel.setVisibility(View.GONE);
                }
            } else if (type == 5) {//系统删除
                if (data.isIsDeleteBySys()) {//true是系统删除，false 用户删除
                    mTvSysDel.setVisibility(View.VISIBLE);
                    // A posting deleted by the system still shows its badge, but the row itself is
                    // disabled.
                    itemView.setEnabled(false);
                } else {
                    mTvSysDel.setVisibility(View.GONE);
                }
            } else if (type == 3) {
                mTvSysDel.setText("查看原因");
                mTvSysDel.setVisibility(View.VISIBLE);
            } else {
                mTvSysDel.setVisibility(View.GONE);
                mTvJobStat.setVisibility(View.GONE);
            }

            //是否快速招聘
            if (data.isIsEmergency()) {
                mTvFastJob.setVisibility(View.VISIBLE);
            }
            //是否是高薪职位
            if (data.isHighSalaryJob()) {
                mTvGaoxin.setVisibility(View.VISIBLE);
            }

            // Listeners are attached on every bind and read getAdapterPosition at click time, so
            // the reported position matches the row's current place even after items move.
            mTvSysDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListenner.onClick(view, getAdapterPosition());
                }
            });

            mTvJobStat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view, getAdapterPosition());
                }
            });
            mTvJobName.setText(data.getPosName());//职位名称
            mTvDept.setText(data.getDeptName());//公司部门名称
            mTvJobCity.setText(data.getJobLocation());//工作地点
            mTvJobReqdegree.setText(data.getReqDegreeDesc());//学历要求
            mTvJobWorkYear.setText(data.getReqWorkYearDesc());//经验要求
            mTvJobMoneyDes.setText(data.getSalaryDesc());//薪水

            // Comparing against the literal first avoids calling equals on null. A null or empty
            // salary hides the companion label textView7.
            if (("").equals(data.getSalaryDesc()) || data.getSalaryDesc() == null) {
                mTvTextView7.setVisibility(View.GONE);
            } else {
                mTvTextView7.setVisibility(View.VISIBLE);
            }
        }
    }


    //管理职位点击监听
    public interface OnSysDelClickListener {
        void onClick(View view, int position);
    }

    public interface OnStatClickListener {
        void onClick(View view, int position);
    }

}
