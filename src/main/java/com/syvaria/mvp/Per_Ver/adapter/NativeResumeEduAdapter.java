/*
 * Binds a resume's education entries into a row of three texts: a date range with the degree, the
 * school, and the speciality.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NativeResumeEduAdapter extends RecyclerArrayAdapter<ResumeNativeDatas.BodyBean.EducationBean> {

    private int mLangType;

    public NativeResumeEduAdapter(Context context) {
        super(context);
    }

    /**
     * langtype 0 picks the Chinese label for an ongoing period and any other value the English
     * one; the one-argument constructor leaves it at 0.
     */
    public NativeResumeEduAdapter(Context context,int langtype) {
        super(context);
        mLangType = langtype;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NativeResumeEduAdapterHolder(parent);
    }

    public class NativeResumeEduAdapterHolder extends BaseViewHolder<ResumeNativeDatas.BodyBean.EducationBean>{

        private final TextView mTvTime;
        private final TextView mTvName;
        private final TextView mTvMajor;

        public NativeResumeEduAdapterHolder(ViewGroup parent) {
            super(parent, R.layout.item_nativeresume_edu);
            mTvTime = $(R.id.tv_edu_time);
            mTvName = $(R.id.tv_edu_name);
            mTvMajor = $(R.id.tv_edu_major);
            $(R.id.view_edu_edit);
        }

        @Override
        public void setData(ResumeNativeDatas.BodyBean.EducationBean data) {
            super.setData(data);

            // An empty end date marks an ongoing entry: begin "2015-09", degree "Bachelor" and
            // langtype 1 give "2015-09 ~ Present/ Bachelor", while end "2019-06" gives "2015-09 ~
            // 2019-06 / Bachelor". getEndDate must not return null here.
            if(data.getEndDate().equals("")){
                if(mLangType==0){
                    mTvTime.setText(data.getBeginDate() + " ~ 至今/ "+ data.getDegreeName());
                }else {
                    mTvTime.setText(data.getBeginDate() + " ~ Present/ "+ data.getDegreeName());
                }

            }else{
                mTvTime.setText(data.getBeginDate() + " ~ "+ data.getEndDate()+ " / "+ data.getDegreeName());
            }
            mTvName.setText(data.getSchool());
            mTvMajor.setText(data.getSpeciality());

        }
    }
}
