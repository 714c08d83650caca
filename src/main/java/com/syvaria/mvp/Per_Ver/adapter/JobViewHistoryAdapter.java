/*
 * Binds viewed-job history records to list rows, showing each job's name, company, description,
 * posting time, salary, an urgent flag and an optional brand logo. The holder reads a second copy
 * of the records, set through setmList, and compares each row's record date with the row above it,
 * so a date heading appears only where the date changes. setmList has to be given the same
 * records, in the same order as the adapter's own items, before rows bind, because setData reads
 * mList on every bind.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.JobViewHistoryDatas;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class JobViewHistoryAdapter extends RecyclerArrayAdapter<JobViewHistoryDatas.BodyBean.PosListBean> {

    /**
     * Parallel list used only to look up the previous row's record date, so it must line up index
     * for index with the adapter's items.
     */
    private List<JobViewHistoryDatas.BodyBean.PosListBean> mList;

    public List<JobViewHistoryDatas.BodyBean.PosListBean> getmList() {
        return mList;
    }

    public void setmList(List<JobViewHistoryDatas.BodyBean.PosListBean> mList) {
        this.mList = mList;
    }

    public JobViewHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobViewHistoryViewHolder(parent);
    }
    public class JobViewHistoryViewHolder extends BaseViewHolder<JobViewHistoryDatas.BodyBean.PosListBean>{

        private final TextView mTvNewestJobName;
        private final TextView mTvNewestCompanyName;
        private final TextView mTvNewestDesc;
        private final TextView mTvNewestTime;
        private final TextView mTvNewestMoney;
        private final ImageView mIvNewestIcon;
        private final ImageView mIvNewestFlag;
        private final TextView mTvDate;

        public JobViewHistoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_jobviewhistory_person);
            mTvNewestJobName = (TextView) $(R.id.tv_newest_person_jobname);
            mTvNewestCompanyName = (TextView) $(R.id.tv_newest_person_companyname);
            mTvNewestDesc = (TextView) $(R.id.tv_newest_person_desc);
            mTvNewestTime = (TextView) $(R.id.tv_newest_person_time);
            mTvNewestMoney = (TextView) $(R.id.tv_newest_person_money);
            mIvNewestIcon = (ImageView) $(R.id.iv_newest_person_icon);
            mIvNewestFlag = (ImageView) $(R.id.iv_newest_person_flag);
            mTvDate = (TextView) $(R.id.tv_jobviewhistory_date);
        }

        @Override
        public void setData(JobViewHistoryDatas.BodyBean.PosListBean data) {
            super.setData(data);
            // The heading always shows on the first row and on positions beyond the parallel list;
            // otherwise it shows only when the date differs from row position-1. Example with
            // dates D1, D1, D2: row 0 shows D1, row 1 hides its heading, row 2 shows D2.
            if(getAdapterPosition() > mList.size() || getAdapterPosition() == 0){
                mTvDate.setVisibility(View.VISIBLE);
            }else {
                if(data.getRecordDate().equals(mList.get(getAdapterPosition()-1).getRecordDate())){
                    mTvDate.setVisibility(View.GONE);
                }else {
                    mTvDate.setVisibility(View.VISIBLE);
                }
            }
            // Both branches set the visibility because holders are recycled and may still carry
            // the previous row's state.
            if(data.isIsEmergency()){
                mIvNewestFlag.setVisibility(View.VISIBLE);
            }else {
                mIvNewestFlag.setVisibility(View.GONE);
            }
            mTvDate.setText(data.getRecordDate());
            mTvNewestJobName.setText(data.getPosName());
            mTvNewestCompanyName.setText(data.getComName());
            mTvNewestDesc.setText(data.getDesc());
            // Appends a fixed suffix to the server's posting-date description.
            mTvNewestTime.setText(data.getPostDateDesc() + "刷新");
            mTvNewestMoney.setText(data.getSalaryFormatDesc());
            // A null or empty logo URL hides the icon, so a recycled row does not keep showing an
            // old image.
            if(data.getBrandLogoUrl() != null && !"".equals(data.getBrandLogoUrl())){
                // The corner radius is 3dp converted to pixels for the current screen density.
                CornerTransform transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(),3.0F));
                transformation.setExceptCorner(false, false, false, false);
                // Glide decodes the logo as a bitmap, skips its memory cache and applies the
                // corner transformation before placing the result in the icon view.
                Glide.with(getContext()).asBitmap().load(data.getBrandLogoUrl()).apply(new RequestOptions().skipMemoryCache(true).transform(transformation)).into(mIvNewestIcon);
                mIvNewestIcon.setVisibility(View.VISIBLE);
            }else {
                mIvNewestIcon.setVisibility(View.GONE);
            }
        }
    }
}
