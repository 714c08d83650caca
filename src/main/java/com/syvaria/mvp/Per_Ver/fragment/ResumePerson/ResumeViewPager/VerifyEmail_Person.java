/*
 * Lets a user confirm their current email address, which is passed in through newInstance, by
 * requesting a verification code for that address and then submitting the code. There is no field
 * for entering an address, so the address from the arguments is used for both requests. Each
 * request goes through the presenter with the app version name, session id and
 * MyApplication.mSyvariaPid. A dialog is shown before each request and closed in the response
 * callback. A head code of zero or more counts as success: the code request then starts the
 * 60-second TimeCount that locks the button, and verification posts a VERIFY_EMAIL EventBus
 * message with the address and finishes the activity.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeViewPager;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.VerifyEmailPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.VerifyEmailV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class VerifyEmail_Person extends BaseDetailsFragment<VerifyEmailPresenter_Person> implements VerifyEmailV_Person {
    private TextView mTvGetCode;
    private EditText mEtVerifyCode;
    private String mEmail;
    private TimeCount time;

    public static VerifyEmail_Person newInstance(String email) {

        Bundle args = new Bundle();
        VerifyEmail_Person fragment = new VerifyEmail_Person();
        // Sets the field and also saves the address in the arguments Bundle under "email";
        // initDatas then replaces the field with the arguments value.
        fragment.mEmail = email;
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public VerifyEmailPresenter_Person newPresenter() {
        return new VerifyEmailPresenter_Person(this);
    }


    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resume_verifyemail;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initDatas(View view) {
        // A total of 60000 ms in 1000 ms steps gives about sixty ticks; the timer is only started
        // by a successful code request.
        time = new TimeCount(60000, 1000);
        if (getArguments() != null) {
            // No default value is given here, so if the key is missing, getString returns null and
            // that replaces the value set by newInstance.
            mEmail = getArguments().getString("email");
        }

        mTvGetCode = view.findViewById(R.id.tv_getverifyCode);
        /*获取验证码 验证邮箱确认框*/
        TextView tv_oldEmail = view.findViewById(R.id.tv_modifyresume_email_old);
        mEtVerifyCode = view.findViewById(R.id.et_modifyresume_verifycode);
        // The label shows the address that will be verified, which is the same address used by
        // both requests below.
        tv_oldEmail.setText("旧邮箱： " + mEmail);

        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*获取验证码*/
                if (!"".equals(mEmail)) {
                    showDialog("");
                    mPresenter.getVerifyCode(APKVersionCodeUtils.getVerName(context),
                            MyApplication.mSessionId, MyApplication.mSyvariaPid, mEmail);
                } else {
                    ToastUtil.customToastGravity(context, "邮箱不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
            }
        });

        view.findViewById(R.id.tv_modify_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击提交验证*/
                String verifyCode = mEtVerifyCode.getText().toString();
                // Only the code is checked, because the address is fixed for this screen.
                if (!"".equals(verifyCode)) {
                    showDialog("");
                    mPresenter.verifyEmial(APKVersionCodeUtils.getVerName(context),
                            MyApplication.mSessionId, MyApplication.mSyvariaPid, mEmail, verifyCode);
                } else {
                    ToastUtil.customToastGravity(context, "验证码不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels the countdown so that its callbacks stop touching mTvGetCode once the view has
        // been destroyed.
        time.cancel();
    }

    @Override
    public void getVerifyCode(LoginOutPersonData loginData) {
        closeDialog();
        // The lock starts only on success; after a failed request the button stays clickable for
        // an immediate retry.
        if (loginData.getHead().getCode() >= 0){
            time.start();
        }else {
            ToastUtil.customToastGravity(context, loginData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void verifyEmail(LoginOutPersonData loginData) {
        closeDialog();
        if (loginData.getHead().getCode() >= 0) {
            // Posts mEmail, the address that was just verified, so that listeners for VERIFY_EMAIL
            // can update their display.
            EventBus.getDefault().post(new EventBusMSG("VERIFY_EMAIL", mEmail));
            ToastUtil.customToastGravity(context, loginData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity());
        }else {
            ToastUtil.customToastGravity(context, loginData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Runs the same countdown as in the modify screen; a non-static inner class, so it can reach
     * mTvGetCode and the fragment's resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long l) {
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.btn_getverifycode_cancel));
            mTvGetCode.setTextColor(Color.parseColor("#555555"));
            mTvGetCode.setClickable(false);
            // The seconds use integer division: for example, 30999 ms left shows "(30)". Each tick
            // also keeps the button disabled.
            mTvGetCode.setText("(" + l / 1000 + ") 秒后可重新发送");
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onFinish() {
            // Shows the retry text and restores the enabled background and clickability when the
            // countdown ends.
            mTvGetCode.setText("重新获取验证码");
            mTvGetCode.setClickable(true);
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.btn_getverifycode));
        }
    }


}
