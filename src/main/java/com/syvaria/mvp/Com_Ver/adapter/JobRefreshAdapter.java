/*
 * Binds job postings to rows on a refresh screen. Each row shows the name, department, refresh
 * time, a daily refresh count capped for display, two tag badges and a selection checkbox. A
 * checkbox click and a row click both go to one OnCheckClickListener with the row's adapter
 * position. The caller keeps selection in each item's isSelect flag. A row click also redraws the
 * whole list so new checkbox states appear. The listener has to be set before any click, since
 * both handlers call it directly.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 职位列表刷新页面adpater
 */
public class JobRefreshAdapter extends RecyclerArrayAdapter<JobFragmentDatas.BodyBean.PosInfoBean> {

    private static final int MYLIVE_MODE_CHECK = 0;
    private int mEditMode = MYLIVE_MODE_CHECK;
    public OnCheckClickListener listener;
    private Map<Integer, Boolean> map = new HashMap<>();

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked view (the checkbox or the whole row) and the adapter position at the
     * moment of the click.
     */
    public interface OnCheckClickListener {
        void onClick(View v, int position);
    }

    public JobRefreshAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobFragmentHolder(parent);
    }


    public class JobFragmentHolder extends BaseViewHolder<JobFragmentDatas.BodyBean.PosInfoBean> {

        private final TextView mTvJobName;
        private final TextView mTvFastJob;
        private final TextView mTvGaoxin;
        private final TextView mTvDept;
        private final TextView mTvTime;
        private final TextView mTvCount;
        private JobFragmentDatas.BodyBean.PosInfoBean PosBean;
        CheckBox cbSelect;
        // 适用于全选时 item的选中和未选中问题


        public JobFragmentHolder(ViewGroup parent) {
            super(parent, R.layout.item_jobreflesh);
            mTvJobName = $(R.id.tv_jobname_reflesh);
            mTvFastJob = $(R.id.tv_fastjob_tag_jobreflesh);
            mTvGaoxin = $(R.id.tv_gaoxin_tag_jobreflesh);
            mTvDept = $(R.id.tv_dept_jobreflesh);
            mTvTime = $(R.id.tv_reflesh_time);
            cbSelect = $(R.id.cb_select);
            mTvCount = $(R.id.tv_reflesh_count_item);

        }

        @Override
        public void setData(JobFragmentDatas.BodyBean.PosInfoBean data) {
            super.setData(data);
            PosBean = data;
            // Both badges are hidden first because holders are reused; otherwise a recycled row
            // would keep the badge of an earlier posting.
            mTvFastJob.setVisibility(View.GONE);
            mTvGaoxin.setVisibility(View.GONE);

            if (PosBean.isIsEmergency()) {
                mTvFastJob.setVisibility(View.VISIBLE);
            }
            if (PosBean.isHighSalaryJob()) {
                mTvGaoxin.setVisibility(View.VISIBLE);
            }
            mTvJobName.setText(PosBean.getPosName());
            mTvDept.setText(PosBean.getDeptName());
            // The time text is the server's post-date description with a refresh suffix appended.
            mTvTime.setText(PosBean.getPostDateDesc() + "刷新");
            //刷新数量不超过 99
            if (PosBean.getPCount()>=99){
                // A count of 99 or more shows as "99+". For example, 120 and 99 both show
                // "今日刷新99+", while 42 shows "今日刷新42".
                mTvCount.setText("今日刷新" + "99+" );

            } else {
                mTvCount.setText("今日刷新" + PosBean.getPCount());

            }
            // The checked state comes from the item's isSelect flag, so a select-all that sets
            // every flag and then redraws shows every box checked.
            cbSelect.setChecked(PosBean.isSelect);
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows the row even after items
                    // move. It is NO_POSITION (-1) while the row is being removed.
                    listener.onClick(v, getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, getAdapterPosition());
                    // Redraws every row after the callback so that isSelect changes made by the
                    // listener become visible. The checkbox handler does not redraw, because the
                    // box toggles itself.
                    notifyDataSetChanged();
                }
            });
        }

    }

}
