/*
 * Lets a user replace their email address. The user types a new address and requests a
 * verification code for it, then submits the address and the code together. Each request goes
 * through the presenter with the app version name, session id and MyApplication.mSyvariaPid. A
 * dialog is shown before each request and closed in the matching response callback. A head code of
 * zero or more counts as success: a code request then starts TimeCount, which locks the button for
 * the countdown, and a successful change posts a MODIFY_EMAIL EventBus message with the submitted
 * address and finishes the activity, while a negative code only shows the server's message.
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
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ModifyEmailPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ModifyEmailV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ModifyEmail_Person extends BaseDetailsFragment<ModifyEmailPresenter_Person> implements ModifyEmailV_Person {
    private EditText mEtEmail, mEtVerifyCode;
    private TextView mTvGetCode;
    /**
     * mEmail holds the current address, shown as the old one; mEmailStr holds the address last
     * submitted for the change, which is read back when the success event is posted.
     */
    private String mEmail, mEmailStr;
    private TimeCount time;

    /**
     * Sets the address on the field and also saves it in the arguments Bundle under "email", so
     * initDatas can read it back from there.
     */
    public static ModifyEmail_Person newInstance(String email) {

        Bundle args = new Bundle();
        ModifyEmail_Person fragment = new ModifyEmail_Person();
        args.putString("email", email);
        fragment.mEmail = email;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ModifyEmailPresenter_Person newPresenter() {
        return new ModifyEmailPresenter_Person(this);
    }


    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resume_modifyemail;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initDatas(View view) {
        // A total of 60000 ms in 1000 ms steps gives about sixty ticks before the button is
        // enabled again; the timer is only started by a successful code request.
        time = new TimeCount(60000, 1000);

        mTvGetCode = (TextView) view.findViewById(R.id.tv_getverifyCode);
        /*获取验证码 修改邮箱确认框*/
        TextView tv_oldEmail = view.findViewById(R.id.tv_modifyresume_email_old);
        mEtEmail = view.findViewById(R.id.et_modifyresume_email);
        mEtVerifyCode = view.findViewById(R.id.et_modifyresume_verifycode);

        if (getArguments() != null) {
            // Reads the address back from the arguments, and uses the field value as the default
            // if the key is missing.
            mEmail = getArguments().getString("email", mEmail);
        }
        tv_oldEmail.setText("旧邮箱： " + mEmail);

        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*获取验证码*/
                String email = mEtEmail.getText().toString();
                // Only an exact empty string is rejected, so input made only of spaces is still
                // sent. The code is requested for the newly typed address, not the old one.
                if (!"".equals(email)) {
                    showDialog("");
                    mPresenter.getVerifyCode(APKVersionCodeUtils.getVerName(context),
                            MyApplication.mSessionId, MyApplication.mSyvariaPid, email);
                } else {
                    ToastUtil.customToastGravity(context, "邮箱不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
            }
        });

        view.findViewById(R.id.tv_modify_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击提交修改*/
                mEmailStr = mEtEmail.getText().toString();
                String verifyCode = mEtVerifyCode.getText().toString();
                if (!"".equals(mEmailStr) && !"".equals(verifyCode)) {
                    showDialog("");
                    mPresenter.modifyEmail(APKVersionCodeUtils.getVerName(context),
                            MyApplication.mSessionId, MyApplication.mSyvariaPid, mEmailStr, verifyCode);
                } else {
                    ToastUtil.customToastGravity(context, "邮箱或验证码不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    public void modifyEmail(LoginOutPersonData loginData) {
        closeDialog();
        // A head code of zero counts as success, the same as any positive code.
        if (loginData.getHead().getCode() >= 0) {
            EventBus.getDefault().post(new EventBusMSG("MODIFY_EMAIL", mEmailStr));
            ToastUtil.customToastGravity(context, loginData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            // The event is posted and the toast is shown before the hosting activity is finished.
            finish(getActivity());
        }else {
            ToastUtil.customToastGravity(context, loginData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getVerifyCode(LoginOutPersonData loginData) {
        closeDialog();
        if (loginData.getHead().getCode() >= 0){
            // The countdown starts only on success, so after a failed request the button stays
            // clickable and the user can retry at once.
            time.start();
        }else {
            ToastUtil.customToastGravity(context, loginData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Stops the timer so that later ticks do not update mTvGetCode after the view has been
        // destroyed.
        time.cancel();
    }

    /**
     * A non-static inner class, so its callbacks can reach mTvGetCode and the enclosing fragment's
     * getResources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long l) {
            // Each tick applies the disabled background again and turns off clicks. The seconds
            // use integer division: for example, 45500 ms left shows "(45)".
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.btn_getverifycode_cancel));
            mTvGetCode.setTextColor(Color.parseColor("#555555"));
            mTvGetCode.setClickable(false);
            mTvGetCode.setText("(" + l / 1000 + ") 秒后可重新发送");
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onFinish() {
            // Restores the retry text, clickability and enabled background once the full 60
            // seconds have passed.
            mTvGetCode.setText("重新获取验证码");
            mTvGetCode.setClickable(true);
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.btn_getverifycode));
        }
    }

}
