/*
 * Runs a sign-up screen: it wires a back link, a user-agreement link, show/hide buttons for the
 * two password fields and live hint text on the four input fields. The submit handler checks
 * email, both passwords, an 11-character phone number, password match and the agreement checkbox
 * in that order, then hands the values to the presenter. The presenter answers through doRegedit,
 * which reads the email and password saved at submit time and, on success, broadcasts them over
 * EventBus before closing the activity. The two password watchers share tempPassword so the second
 * field can compare against the first.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.RegeditPersonDatas;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.RegeditPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.RegeditV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view half of the presenter pair: BaseDetailsFragment builds the presenter through
 * newPresenter, and the presenter reports the server reply back through doRegedit.
 */
public class RegeditFragment_Person extends BaseDetailsFragment<RegeditPresenter_Person> implements RegeditV_Person {

    private EditText mEtPasswordUsername;
    private TextInputLayout mTilAcount;
    private EditText mEtPassword;
    private TextInputLayout mTilPasswword;
    private EditText mEtPasswordAgain;
    private TextInputLayout mTilPasswordAgain;
    private EditText mEtTel;
    private TextInputLayout mTilTel;
    private CheckBox mCbRegedit;
    private Button mBtnVisible;
    private Button mBtnVisibleAgain;
    /**
     * Both flags start false, so the first click on each button switches its field to plain text
     * and the next click hides it again.
     */
    private boolean canSee;
    private boolean canSeeAgain;
    private String mRegitPasswordAgain;//第二次输入密码
    private String mRegitPassword;//第一次输入密码
    /**
     * Email captured on submit and read again in doRegedit when deciding whether to post the
     * success event.
     */
    private String mRegitEmail;

    /**
     * Attaches an empty Bundle, so the fragment carries no arguments and all its input comes from
     * the screen.
     */
    public static RegeditFragment_Person newInstance() {
        Bundle args = new Bundle();
        RegeditFragment_Person fragment = new RegeditFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public RegeditPresenter_Person newPresenter() {
        // Passes this fragment as the view so the presenter can later call doRegedit with the
        // response.
        return new RegeditPresenter_Person(this);
    }



    @Override
    public void initDatas(View rootView) {
        //返回
        rootView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });
        //跳转到用户协议页面
        rootView.findViewById(R.id.tv_person_regedit_register1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUserProtocol();
            }
        });

        ((TextView) rootView.findViewById(R.id.tv_person_head_title)).setText("注册");
        mEtPassword = (EditText) rootView.findViewById(R.id.et_person_regedit_password);//密码
        mEtPasswordAgain = (EditText) rootView.findViewById(R.id.et_person_regedit_password_again);//再次输入密码
        mEtPasswordUsername = (EditText) rootView.findViewById(R.id.et_person_regidit_usename);//注册邮箱
        mEtTel = (EditText) rootView.findViewById(R.id.et_person_regedit_tel);//常用电话

        mTilAcount = (TextInputLayout) rootView.findViewById(R.id.til_account);//注册邮箱
        mTilPasswword = (TextInputLayout) rootView.findViewById(R.id.til_password);//密码
        mTilPasswordAgain = (TextInputLayout) rootView.findViewById(R.id.til_password_again);//再次输入密码
        mTilTel = (TextInputLayout) rootView.findViewById(R.id.til_tel);// 常用电话
        mBtnVisible = (Button) rootView.findViewById(R.id.btn_person_login_visible);//密码是否可见
        mBtnVisibleAgain = (Button) rootView.findViewById(R.id.btn_person_login_visible_again);//再次输入密码是否可见

        mCbRegedit = (CheckBox) rootView.findViewById(R.id.cb_regedit);
        // Forced unchecked each time the view is set up, so the user must tick the agreement again
        // before every submit on a new view.
        mCbRegedit.setChecked(false);

        mBtnVisibleAgain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips between the plain-text and masked transformation and swaps the button icon
                // to match, keeping canSeeAgain equal to what the field shows.
                if (!canSeeAgain) {
                    //选择true 显示明文  设置为可见的密码
                    mEtPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBtnVisibleAgain.setBackgroundResource(R.drawable.icon_login_visible);
                    canSeeAgain = true;
                } else {
                    //否则 暗文
                    //设置文本内容的显示方式  隐藏输入的密码
                    mEtPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBtnVisibleAgain.setBackgroundResource(R.drawable.icon_login_invisible);
                    canSeeAgain = false;
                }
            }
        });
        mBtnVisible.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!canSee) {
                    //选择true 显示明文  设置为可见的密码
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBtnVisible.setBackgroundResource(R.drawable.icon_login_visible);
                    canSee = true;
                } else {
                    //否则 暗文
                    //设置文本内容的显示方式  隐藏输入的密码
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBtnVisible.setBackgroundResource(R.drawable.icon_login_invisible);
                    canSee = false;
                }
            }
        });

        rootView.findViewById(R.id.tv_person_regedit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The trimmed values go into fields before any check runs, so a failed submit
                // still overwrites them, and a later successful one replaces them again.
                mRegitEmail = mEtPasswordUsername.getText().toString().trim();
                mRegitPasswordAgain = mEtPasswordAgain.getText().toString().trim();
                mRegitPassword = mEtPassword.getText().toString().trim();
                String tel = mEtTel.getText().toString().trim();

                // Checks stop at the first failure with a centred toast, so an empty email is
                // reported before an empty password even when both are blank.
                if (TextUtils.isEmpty(mEtPasswordUsername.getText().toString().trim())) {
                    ToastUtil.customToastGravity(context, "邮箱不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                    ToastUtil.customToastGravity(context, "密码不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }

                if (TextUtils.isEmpty(mEtPasswordAgain.getText().toString().trim())) {
                    ToastUtil.customToastGravity(context, "密码不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }

                if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {

                    ToastUtil.customToastGravity(context, "常用电话不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }

                // The length is taken after trimming, so " 13800000000 " counts as 11 and passes,
                // while a 10-character number is rejected.
                if (mEtTel.getText().toString().trim().length() != 11) {
                    ToastUtil.customToastGravity(context, "请输入正确的手机号码", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                // Both passwords were trimmed above, so "abc " and "abc" count as equal here.
                if (!mRegitPasswordAgain.equals(mRegitPassword)) {
                    ToastUtil.customToastGravity(context, "两次输入密码不一致", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

                    return;
                }

                if (!mCbRegedit.isChecked()) {

                    ToastUtil.customToastGravity(context, "请阅读并同意《卓博用户服务协议》", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                // The spinner is hidden again in both branches of doRegedit, which is the only
                // place it is turned off.
                showProgress(true);
                // Sends the app version name and the shared MyApplication session id along with
                // the trimmed password, email and phone.
                mPresenter.doRegedit(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, mRegitPassword, mRegitEmail, tel);
            }
        });
        mEtTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hint swaps to a warning while the field is empty and back to the label once it
                // has text.
                if ("".equals(s) || s.length() == 0) {
                    mTilTel.setHint("常用电话不能为空");

                } else {
                    mTilTel.setHint("常用手机号");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPasswordUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s) || s.length() == 0) {
                    mTilAcount.setHint("邮箱不能为空");


                } else {
                    mTilAcount.setHint("邮箱");


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saved on every keystroke so the second password watcher can compare against the
                // current first password.
                tempPassword = s.toString();
                if ("".equals(s) || s.length() == 0) {
                    mTilPasswword.setHint("密码不能为空");


                } else {
                    mTilPasswword.setHint("请输入密码");


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tempPasswordAgain = s.toString();
                if ("".equals(s.toString()) || s.toString().length() == 0) {
                    mTilPasswordAgain.setHint("密码不能为空");


                } else {
                    mTilPasswordAgain.setHint("请输入密码");


                }
                if (tempPassword != null) {
                    // A mismatch is flagged only once the second field has text; for example first
                    // "abc" and second "ab" marks both hints as mismatched, and typing "c"
                    // restores both labels. This overrides the hint set just above for the second
                    // field, and editing only the first field later replaces its mismatch hint
                    // without rechecking.
                    if (!tempPassword.equals(s.toString()) && s.toString().length() > 0) {
                        mTilPasswword.setHint("密码输入不一致");
                        mTilPasswordAgain.setHint("密码输入不一致");
                    } else {
                        mTilPasswword.setHint("输入密码");
                        mTilPasswordAgain.setHint("再次输入密码");

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }
    /**
     * Declared after initDatas but assigned when the fragment is constructed, so tempPassword is
     * already "" before any watcher fires.
     */
    private String tempPassword = "";
    private String tempPasswordAgain = "";


    @Override
    public int inflateCreateView() {
        return R.layout.fragment_regedit_person;
    }

    @Override
    public void doRegedit(RegeditPersonDatas datas) {
        // A head code of zero or above counts as success and a negative one as failure; both
        // branches show the server's message.
        if (datas.getHead().getCode() >= 0) {

            showProgress(false);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            // After a submit that passed validation both values are non-empty, since the same
            // trimmed text was checked for emptiness there.
            if (!"".equals(mRegitEmail) && !"".equals(mRegitPassword)) {
                // The tag string together with the email and password lets a subscriber elsewhere
                // pick up the new account's credentials.
                EventBus.getDefault().post(new EventBusMSG("RegeditFragment_success", mRegitEmail, mRegitPassword));
            }
            // Closed only after the event is posted, so the broadcast goes out before this screen
            // goes away.
            finish(getActivity());

        } else {
            // On failure the screen stays open with the inputs intact so the user can correct them
            // and submit again.
            showProgress(false);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

        }
    }
}
