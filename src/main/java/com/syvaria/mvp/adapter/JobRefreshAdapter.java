/*
 * Shows job postings in the bulk refresh list. Each row has a selection checkbox, its urgent and
 * high-salary tags, its last refresh time and today's refresh count. Selection lives in each
 * posting's isSelect field, so the checkbox state survives recycling. Each tap toggles that field
 * before reporting the row's position to the listener.
 */
package com.syvaria.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/*
* 批量刷新适配器
* */
public class JobRefreshAdapter extends RecyclerArrayAdapter<JobFragmentDatas.BodyBean.PosInfoBean> {

    private static final int MYLIVE_MODE_CHECK = 0;
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * Called on every checkbox tap, so it must be set before any tap.
     */
    public OnCheckClickListener listener;

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.listener = listener;
    }

    public JobRefreshAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobFragmentHolder(parent);
    }

    public class JobFragmentHolder extends BaseViewHolder<JobFragmentDatas.BodyBean.PosInfoBean> {
        private JobFragmentDatas.BodyBean.PosInfoBean PosBean;


        private final TextView mTvJobName, mTvFastJob, mTvGaoxin, mTvDept, mTvTime, mTvCount;
        CheckBox cbSelect;

        public JobFragmentHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_jobreflesh);


            mTvJobName = $(R.id.tv_jobname_reflesh);
            mTvFastJob = $(R.id.tv_fastjob_tag_jobreflesh);
            mTvGaoxin = $(R.id.tv_gaoxin_tag_jobreflesh);
            mTvDept = $(R.id.tv_dept_jobreflesh);

            mTvTime = $(R.id.tv_reflesh_time);
            cbSelect = (CheckBox) $(R.id.cb_select);
            mTvCount = $(R.id.tv_reflesh_count_item);
        }

        @Override
        public void setData(JobFragmentDatas.BodyBean.PosInfoBean data) {
            super.setData(data);
            // Kept so the click handler toggles the posting currently bound to this holder.
            PosBean = data;
            // Restoring the box from the model on each bind prevents a recycled row from showing
            // another posting's state.
            cbSelect.setChecked(PosBean.isSelect);
            mTvFastJob.setVisibility(View.GONE);
            mTvGaoxin.setVisibility(View.GONE);

            //是否快速招聘
            if (PosBean.isIsEmergency()) {
                mTvFastJob.setVisibility(View.VISIBLE);
            }
            //是否是高薪职位
            if (PosBean.isHighSalaryJob()) {
                mTvGaoxin.setVisibility(View.VISIBLE);
            }

            mTvJobName.setText(PosBean.getPosName());//职位名称
            mTvDept.setText(PosBean.getDeptName());//公司部门名称
            mTvTime.setText(PosBean.getPostDateDesc() + "刷新");//刷新时间
            // The count is capped for display: 120 shows 今日刷新99+, 42 shows 今日刷新42, and exactly 99
            // also shows 99+.
            if (PosBean.getPCount() >= 99) {
                mTvCount.setText("今日刷新" + "99+");
            } else {
                mTvCount.setText("今日刷新" + PosBean.getPCount());
            }

            cbSelect.setVisibility(View.VISIBLE);
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model is flipped first, so the listener already sees the new selection
                    // when it runs.
                    PosBean.isSelect = !PosBean.isSelect;
                    listener.onClick(view, getAdapterPosition());
                }
            });
        }
    }

    public interface OnCheckClickListener {
        void onClick(View view, int position);
    }

}
