/*
 * Lists interview invitations as rows showing the date, hour and minute, position and company.
 * Rows are grouped by day: a row hides its date label when the previous entry in the list given to
 * setmInterviewLis falls on the same day. That list must be set before binding, and its entries
 * line up with the adapter's rows because it is indexed by adapter position minus one.
 */
package com.syvaria.mvp.Per_Ver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.InterviewInvationPersonDatas;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 面试邀请adapter
 */
public class InterviewInvatationPersonAdatper extends RecyclerArrayAdapter<InterviewInvationPersonDatas.BodyBean.SchedulesBean> {
    public List<InterviewInvationPersonDatas.BodyBean.SchedulesBean> getmInterviewLis() {
        return mInterviewLis;
    }

    public void setmInterviewLis(List<InterviewInvationPersonDatas.BodyBean.SchedulesBean> mInterviewLis) {
        this.mInterviewLis = mInterviewLis;
    }

    /**
     * A separate list used only to look up the previous row's day; it is not the adapter's own
     * item list.
     */
    private List<InterviewInvationPersonDatas.BodyBean.SchedulesBean> mInterviewLis;

    public InterviewInvatationPersonAdatper(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterviewInvationPersonViewHolder(parent);
    }

    /**
     * 面试邀请person视图ViewHolder
     */
    class InterviewInvationPersonViewHolder extends BaseViewHolder<InterviewInvationPersonDatas.BodyBean.SchedulesBean> {
        private final TextView mData;
        private final TextView mTime;
        private final TextView mPosName;
        private final TextView mCompanyName;

        public InterviewInvationPersonViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_interviewinvation_person);
            mData = $(R.id.tv_interviewinvation_data);
            mTime = $(R.id.tv_interviewinvation_time);
            mPosName = $(R.id.tv_interviewinvation_posname);
            mCompanyName = $(R.id.tv_interviewinvation_companyname);
        }


        public void setData(InterviewInvationPersonDatas.BodyBean.SchedulesBean schedulesBean) {
            super.setData(schedulesBean);
            // categoryDate must have a space between a date part and an h:m time part, otherwise
            // the array indexing below throws.
            String[] split = schedulesBean.getCategoryDate().split(" ");
            String data = split[0];
            mData.setText(data);
            // Only hours and minutes are shown, so a time part of 9:30:00 becomes "9 : 30".
            String[] split1 = split[1].split(":");
            mTime.setText(split1[0] + " : " + split1[1]);
            mPosName.setText(schedulesBean.getPosName());
            mCompanyName.setText(schedulesBean.getComName());
            // Set to visible first so a recycled row that had hidden its date shows it again,
            // unless the check below hides it.
            mData.setVisibility(View.VISIBLE);
            for (int i = 0; i < mInterviewLis.size(); i++) {
                // Position 0 always keeps its date, and positions 1 to size read index position -
                // 1, the row above. An empty list skips the loop and leaves the date visible.
                if (getAdapterPosition() <= mInterviewLis.size() && getAdapterPosition() != 0) {
                    // Takes the day part of the previous entry's appointmentBeginDate, which is
                    // then compared with this row's categoryDate day.
                    String s = mInterviewLis.get(getAdapterPosition() - 1).getAppointmentBeginDate().split(" ")[0];
                    if (s.equals(data)) {
                        mData.setVisibility(View.GONE);
                    } else {
                        mData.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
