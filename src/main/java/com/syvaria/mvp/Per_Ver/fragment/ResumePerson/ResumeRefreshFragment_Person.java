/*
 * Shows when the person's resume was last refreshed, their phone and email, and two switches for
 * automatic refresh on login and on applying; it also offers a manual refresh and phone or email
 * verification. onResumeLazy asks the presenter for the current state. That state comes back to
 * getRefreshData, which fills the views and the email-verified flag. Each switch toggle and the
 * refresh button show progress and call the presenter. The matching callbacks hide progress, show
 * the server message on failure and, for a manual refresh, update the time shown.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeRefreshPersonData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeRefreshPersonDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeRefreshPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeRefreshV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.syvaria.view.SwitchView_Person;

public class ResumeRefreshFragment_Person extends BaseDetailsFragment<ResumeRefreshPresenter_Person> implements View.OnClickListener, ResumeRefreshV_Person {

    private SwitchView_Person mSwLoginAuto;
    private SwitchView_Person mSwApplyAuto;
    private TextView mTvRefreshTime;
    private TextView mTvRefreshTel;
    private TextView mTvRefreshEmail;
    private TextView mTvRefresh;
    int mPerAccountId;
    /**
     * Holds whether the last fetched data reported the email as verified; it decides whether 1 or
     * 0 is passed when email verification is opened.
     */
    private boolean isEmailV;
    public static ResumeRefreshFragment_Person newInstance() {
        Bundle args = new Bundle();
        ResumeRefreshFragment_Person fragment = new ResumeRefreshFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public ResumeRefreshPresenter_Person newPresenter() {
        return new ResumeRefreshPresenter_Person(this);
    }


    @Override
    public void initDatas(View view) {
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        ((TextView) view.findViewById(R.id.tv_person_head_title)).setText("刷新简历");
        mSwLoginAuto = (SwitchView_Person) view.findViewById(R.id.sw_loginauto);
        mSwApplyAuto = (SwitchView_Person) view.findViewById(R.id.sw_applyauto);
        mTvRefreshTime = (TextView) view.findViewById(R.id.tv_resumerefresh_time);
        mTvRefreshTel = (TextView) view.findViewById(R.id.tv_refresh_tel);
        mTvRefresh = (TextView) view.findViewById(R.id.tv_refresh_refresh);
        mTvRefreshEmail = (TextView) view.findViewById(R.id.et_refresh_email);


        view.findViewById(R.id.tv_refresh_tel_tag).setOnClickListener(this);
        view.findViewById(R.id.tv_refresh_emailtag).setOnClickListener(this);
        mTvRefresh.setOnClickListener(this);

        // Both switches start off until getRefreshData applies the server state.
        mSwLoginAuto.setIsOn(false);
        mSwApplyAuto.setIsOn(false);

        // Each toggle sends the new state at once. The login-refresh callback only hides progress
        // on success and shows the message on failure, leaving the switch as the user set it.
        mSwLoginAuto.setOnSeletedListener(new SwitchView_Person.OnMySeletedListener() {
            @Override
            public void onseleted(View v) {
                //打开自动登陆刷新的开关
                showProgress(true);
                mPresenter.doLoginRefresh(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, true);
            }

            @Override
            public void ondisseleted(View v) {
                showProgress(true);
                mPresenter.doLoginRefresh(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, false);
            }
        });
        // Works like the login switch; its answer arrives in doApplyForRefresh with the same
        // success and failure handling.
        mSwApplyAuto.setOnSeletedListener(new SwitchView_Person.OnMySeletedListener() {
            @Override
            public void onseleted(View v) {
                //打开自动投递刷新的开关
                showProgress(true);
                mPresenter.doApplyRefresh(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, true);
            }

            @Override
            public void ondisseleted(View v) {
                showProgress(true);
                mPresenter.doApplyRefresh(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, false);
            }
        });

    }

    /**
     * Fetching here rather than in initDatas loads the data again on each lazy resume of the
     * fragment.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        showProgress(true);
        mPresenter.getRefreshData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);

    }


    /**
     * 获取刷新信息回调
     * @param data
     */

    @Override
    public void getRefreshData(ResumeRefreshPersonData data) {
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            isEmailV = data.getBody().isEmailVerify();
            // updateTime arrives as text and is parsed with Double.valueOf before ComUtil formats
            // it, so it must be numeric text.
            mTvRefreshTime.setText(ComUtil.formateTrackTime(Double.valueOf(data.getBody().getUpdateTime())));

            if (data.getBody().isApplyAutoRefresh()) {
                mSwApplyAuto.setIsOn(true);
            } else {
                mSwApplyAuto.setIsOn(false);
            }

            if (data.getBody().isLoginAutoRefresh()) {
                mSwLoginAuto.setIsOn(true);
            } else {
                mSwLoginAuto.setIsOn(false);
            }

            mTvRefreshTel.setText(data.getBody().getPhone());
            mTvRefreshEmail.setText(data.getBody().getEmail());
            mPerAccountId = (data.getBody().getPerAccountId());


        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void doRefresh(ResumeRefreshPersonDatas datas) {
        if (datas.getHead().getCode() >= 0) {
            showProgress(false);
            // The manual refresh answer carries the new time as lastUpdateDate, parsed the same
            // way as in getRefreshData.
            mTvRefreshTime.setText(ComUtil.formateTrackTime(Double.valueOf(datas.getBody().getLastUpdateDate())));
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void doLoginForRefresh(LoginOutPersonData data) {
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void doApplyForRefresh(LoginOutPersonData data) {
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh_tel_tag://电话验证
                // Opens phone verification with the phone text currently shown and a fixed 0.
                startCheckTel(mTvRefreshTel.getText().toString(), 0);
                break;
            case R.id.tv_refresh_emailtag://邮箱验证
                // Passes 1 when the last fetch said the email is verified, else 0. Before any
                // fetch completes the flag is false, so 0 is sent.
                startVerifyEmail(mTvRefreshEmail.getText().toString(), isEmailV ? 1 : 0);
                break;
            case R.id.tv_refresh_refresh://刷新简历
                // Sends whatever phone and email text the views hold, which getRefreshData filled
                // from the server.
                String tel = mTvRefreshTel.getText().toString();
                String email = mTvRefreshEmail.getText().toString();
                showProgress(true);
                mPresenter.doRefresh(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,tel,email);
                break;

        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resumerefresh_person;
    }


}
