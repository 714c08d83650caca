/*
 * Lists resumes by name for a selection list: each ResumesBean row shows only getResumeName() in
 * the single text view of item_resumeperson_swich. The holder finds that view once and overwrites
 * its text on every bind, so recycled rows need no reset.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResumeIdAndNamePersonData;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ResumeIdAndNameAdapter extends RecyclerArrayAdapter<ResumeIdAndNamePersonData.BodyBean.ResumesBean> {
    public ResumeIdAndNameAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResumeIdAndNameHolder(parent);
    }

    class ResumeIdAndNameHolder extends BaseViewHolder<ResumeIdAndNamePersonData.BodyBean.ResumesBean> {
        private final TextView mTvSwitch;

        public ResumeIdAndNameHolder(ViewGroup parent) {
            // Same layout and view id as ResumeLookedDialogAdapter and ResumePersonSwitchAdapter,
            // so a change to that layout affects all three lists.
            super(parent, R.layout.item_resumeperson_swich);
            mTvSwitch = $(R.id.tv_resumeperson_switch);
        }

        @Override
        public void setData(ResumeIdAndNamePersonData.BodyBean.ResumesBean data) {
            super.setData(data);
            mTvSwitch.setText(data.getResumeName());
        }
    }
}
