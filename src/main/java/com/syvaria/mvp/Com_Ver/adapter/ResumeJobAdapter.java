/*
 * Shows position names as a single-choice list. The adapter keeps one checked adapter position.
 * Each holder colors its row blue with a check icon when its position matches, and grey with no
 * icon otherwise.
 */
package com.syvaria.mvp.Com_Ver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ResumeJobDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ResumeJobAdapter extends RecyclerArrayAdapter<ResumeJobDatas.BodyBean.RowsBean.PositionsBean> {

    /**
     * Checked adapter position. The value -1 matches no row, so nothing appears selected until
     * setIsChecked is called.
     */
    public int isChecked = -1;

    public ResumeJobAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResumeJobHolder(parent);
    }

    public class ResumeJobHolder extends BaseViewHolder<ResumeJobDatas.BodyBean.RowsBean.PositionsBean> {

        private final TextView mTvJob;

        public ResumeJobHolder(ViewGroup parent) {
            super(parent, R.layout.item_resuemjob);
            mTvJob = $(R.id.tv_item_job);
        }

        @Override
        public void setData(ResumeJobDatas.BodyBean.RowsBean.PositionsBean data) {
            super.setData(data);
            mTvJob.setText(data.getPosName());
            // Compares against the holder's adapter position, so the highlight follows a place in
            // the list rather than a particular item.
            if (getAdapterPosition() == isChecked) {
                mTvJob.setTextColor(Color.parseColor("#4f8eef"));
                mTvJob.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.com_icon_selected01, 0);
            } else {
                mTvJob.setTextColor(Color.parseColor("#444444"));
                mTvJob.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    /**
     * 设置选中的位置
     *
     * @param position
     */
    public void setIsChecked(int position) {
        // Only stores the position. Rows show the new selection when they are bound again, so
        // callers need to refresh the affected rows.
        isChecked = position;
    }


}
