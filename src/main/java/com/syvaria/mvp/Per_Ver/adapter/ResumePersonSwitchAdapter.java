/*
 * Shows the resumes from ResumePersonDatas as a list of names, one per row, reusing the
 * item_resumeperson_swich layout. The holder finds its text view once and replaces its text with
 * getResumeName() on every bind, so recycled rows need no reset.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResumePersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ResumePersonSwitchAdapter extends RecyclerArrayAdapter<ResumePersonDatas.BodyBean.ResumesBean> {
    public ResumePersonSwitchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call inflates a new row; viewType is ignored.
        return new ResumePersonSwitchHolder(parent);
    }

    class ResumePersonSwitchHolder extends BaseViewHolder<ResumePersonDatas.BodyBean.ResumesBean> {
        private final TextView mTvSwitch;

        public ResumePersonSwitchHolder(ViewGroup parent) {
            super(parent, R.layout.item_resumeperson_swich);
            mTvSwitch = $(R.id.tv_resumeperson_switch);
        }

        @Override
        public void setData(ResumePersonDatas.BodyBean.ResumesBean data) {
            super.setData(data);
            mTvSwitch.setText(data.getResumeName());
        }
    }
}
