/*
 * Shows recommended positions as checkable rows in a RecyclerView, each with the position name,
 * the company, a location/degree/work-year line and the salary. The caller owns a map keyed by
 * position id that decides which boxes appear checked, and this adapter only reads it. Clicks are
 * passed on as the row's position id to a CheckBoxListenner, so changes the handler makes to the
 * map show up on the next bind.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ApplySuccessAgainApplyDatas;
import com.syvaria.mvp.Per_Ver.Datas.DialogJobApplyPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Map;

public class DialogJobApplySuccessAdapter extends RecyclerArrayAdapter<ApplySuccessAgainApplyDatas.BodyBean.applyRecommendBean> {

    /**
     * Selected positions keyed by position id; only key presence is read and the values are
     * ignored. A null map makes every row show as checked.
     */
    private Map<String, Object> mCheckPosIDList;
    /**
     * Must be set before any box is clicked, because the click handler calls it without checking
     * for null.
     */
    private CheckBoxListenner mCheckListenner;

    public CheckBoxListenner getmCheckListenner() {
        return mCheckListenner;
    }

    public void setmCheckListenner(CheckBoxListenner mCheckListenner) {
        this.mCheckListenner = mCheckListenner;
    }

    /**
     * The map is held by reference, so changes the caller makes to it later are picked up whenever
     * rows are rebound.
     */
    public DialogJobApplySuccessAdapter(Context context, Map<String, Object> checkPosIDList) {
        super(context);
        mCheckPosIDList = checkPosIDList;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialogJobApplyViewHolder(parent);
    }

    /**
     * 员工视图ViewHolder
     */
    public class DialogJobApplyViewHolder extends BaseViewHolder<ApplySuccessAgainApplyDatas.BodyBean.applyRecommendBean> {
        private final CheckBox mCheckBox;
        private final TextView mTvJobName;
        private final TextView mTvCompanyName;
        private final TextView mTvDesc;
        private final TextView mTvMoney;
        private DialogJobApplyPersonDatas.BodyBean.ResumesBean.SubResumeHiddenMapBean bean;

        public DialogJobApplyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_job_apply_again_person);
            mCheckBox = $(R.id.cb_applyagain_person);
            mTvJobName = $(R.id.tv_applyagain_person_jobname);
            mTvCompanyName = $(R.id.tv_applyagain_person_companyname);
            mTvDesc = $(R.id.tv_applyagain_person_desc);
            mTvMoney = $(R.id.tv_applyagain_person_money);

        }

        @Override
        public void setData(ApplySuccessAgainApplyDatas.BodyBean.applyRecommendBean data) {
            super.setData(data);

            mTvJobName.setText(data.getPosName());
            mTvCompanyName.setText(data.getComName());
            // Joins three fields with " | ", so location A, degree B and work years C give "A | B
            // | C".
            mTvDesc.setText(data.getJobLocation() + " | " + data.getRegDegree() + " | " + data.getReqWorkyear());
            mTvMoney.setText(data.getSalaryDesc());

            // Every bind sets the box from the selection map, so a rebound row keeps what was
            // clicked before. Keeping track of which ids are selected is left to the onCheck handler.
            mCheckBox.setChecked(mCheckPosIDList == null || mCheckPosIDList.containsKey(data.getPosId()));
            // A new listener is attached on each bind and replaces the one left from the row's
            // previous item, so a click always reports the id of the item now shown.
            mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckListenner.onCheck(data.getPosId());
                }
            });

        }
    }


    //复选框监听回调接口
    public interface CheckBoxListenner {
        /**
         * Receives the clicked row's position id. The box has already toggled on screen by then,
         * but its state is set again from the map on the next bind.
         */
        void onCheck(String posID);
    }


}
