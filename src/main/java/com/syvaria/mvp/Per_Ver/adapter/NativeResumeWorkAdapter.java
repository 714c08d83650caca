/*
 * Binds a resume's work entries into the education row layout, showing a date range, the company
 * name and the position, with no degree part.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NativeResumeWorkAdapter extends RecyclerArrayAdapter<ResumeNativeDatas.BodyBean.WorkBean> {

    int langtype;
    public NativeResumeWorkAdapter(Context context) {
        super(context);
    }
    /**
     * langtype 0 picks the Chinese label for a current job and any other value the English one;
     * the one-argument constructor leaves it at 0.
     */
    public NativeResumeWorkAdapter(Context context,int langtype) {
        super(context);
        this.langtype = langtype;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NativeResumeEduAdapterHolder(parent);
    }

    public class NativeResumeEduAdapterHolder extends BaseViewHolder<ResumeNativeDatas.BodyBean.WorkBean> {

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
        public void setData(ResumeNativeDatas.BodyBean.WorkBean data) {
            super.setData(data);

            // An empty end date marks the current job: begin "2018-03" with langtype 1 gives
            // "2018-03 ~ Present", and end "2020-06" gives "2018-03 ~ 2020-06". getEndDate must
            // not return null.
            if(data.getEndDate().equals("")){
                if(langtype==0){
                    mTvTime.setText(data.getBeginDate() + " ~ 至今");
                    }else {
                        mTvTime.setText(data.getBeginDate() + " ~ Present");

                }
            }else{
                mTvTime.setText(data.getBeginDate() + " ~ "+ data.getEndDate());
            }
            mTvName.setText(data.getComName());
            mTvMajor.setText(data.getPosition());

        }
    }
}
