/*
 * Shows a report screen with five reason rows; tapping a row opens a feedback flow for the
 * reported user, using that row's text as the reason. The user id, company flag and company id
 * come from newInstance and are read again from the arguments bundle in initDatas. The flag
 * chooses between startFeedBack and startFeedBackPerson, and only the second one receives the
 * company id.
 */
package com.syvaria.mvp.Per_Ver.fragment.IMPerson;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.presenter.ImPerson.ReportPresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.ReportV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;

public class ReportFragment_Person extends
        BaseDetailsFragment<ReportPresenter> implements ReportV, View.OnClickListener {


    private String mUserId;
    private TextView mTvReport1, mTvReport2, mTvReport3, mTvReport4, mTvReport5;
    /**
     * When true, onClick uses startFeedBack and mCompanyId is not passed on; when false,
     * startFeedBackPerson also gets mCompanyId.
     */
    private boolean isFromCompany;
    private String mCompanyId;

    @Override
    public ReportPresenter newPresenter() {
        return new ReportPresenter(this);
    }

    /**
     * The values are kept in fields and also in the arguments bundle attached here.
     */
    public static ReportFragment_Person newInstance(String userid, boolean isComReplay,String companyid) {
        Bundle args = new Bundle();
        args.putString("userid", userid);
        args.putBoolean("isComReplay", isComReplay);
        args.putString("companyid", companyid);
        ReportFragment_Person fragment = new ReportFragment_Person();
        fragment.mUserId = userid;
        fragment.isFromCompany = isComReplay;
        fragment.mCompanyId = companyid;
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void initDatas(View view) {
        // Reading from the arguments rather than relying on the fields set in newInstance keeps
        // the values after the system recreates the fragment, because only the bundle survives
        // that.
        Bundle args = getArguments();
        if (args != null) {
            mUserId = args.getString("userid");
            isFromCompany = args.getBoolean("isComReplay");
            mCompanyId = args.getString("companyid");
        }
        TextView tvTitleNav = view.findViewById(R.id.tv_person_head_title);
        tvTitleNav.setText("举报");

        mTvReport1 = view.findViewById(R.id.tv_report_1);
        mTvReport2 = view.findViewById(R.id.tv_report_2);
        mTvReport3 = view.findViewById(R.id.tv_report_3);
        mTvReport4 = view.findViewById(R.id.tv_report_4);
        mTvReport5 = view.findViewById(R.id.tv_report_5);

        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control closes the host activity, not just this fragment.
                finish(getActivity());
            }
        });

        mTvReport1.setOnClickListener(this);
        mTvReport2.setOnClickListener(this);
        mTvReport3.setOnClickListener(this);
        mTvReport4.setOnClickListener(this);
        mTvReport5.setOnClickListener(this);

    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_report;
    }

    @Override
    public void onClick(View v) {
        // The first four rows send their own visible text as the reason, so changing a label in
        // the layout changes what is sent. For example, tapping tv_report_2 sends mTvReport2's
        // text.
        switch (v.getId()) {
            case R.id.tv_report_1:
                if (isFromCompany) {
                    startFeedBack(mUserId, mTvReport1.getText().toString());
                } else {
                    startFeedBackPerson(mUserId, mTvReport1.getText().toString(), mCompanyId);
                }
                break;
            case R.id.tv_report_2:
                if (isFromCompany)
                    startFeedBack(mUserId, mTvReport2.getText().toString());
                else  {
                    startFeedBackPerson(mUserId, mTvReport2.getText().toString(), mCompanyId);
                }
                break;
            case R.id.tv_report_3:
                if (isFromCompany)
                    startFeedBack(mUserId, mTvReport3.getText().toString());
                else  {
                    startFeedBackPerson(mUserId, mTvReport3.getText().toString(), mCompanyId);
                }
                break;
            case R.id.tv_report_4:
                if (isFromCompany)
                    startFeedBack(mUserId, mTvReport4.getText().toString());
                else  {
                    startFeedBackPerson(mUserId, mTvReport4.getText().toString(), mCompanyId);
                }
                break;
            case R.id.tv_report_5:
                // The fifth row sends an empty string as the reason instead of its label.
                if (isFromCompany)
                    startFeedBack(mUserId, "");
                else  {
                    startFeedBackPerson(mUserId, "", mCompanyId);
                }
                break;
        }
    }
}
