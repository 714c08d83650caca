/*
 * Edits one account detail, the user name, the password or the email, with the mode chosen by the
 * tag given to newInstance. initDatas reads the tag and shows only the matching layout section. It
 * binds that section's inputs, attaches the matching save listener, and adds watchers that turn an
 * emptied field's hint into a warning. Each save listener checks its inputs locally, turns
 * progress on, and calls the presenter. The presenter then calls one of the three result methods
 * on this view. On success the new user name or password is also written to SharedPreferences
 * under a fixed key before the screen closes.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.ModifyPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.ModifyV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

/**
 * 修改用户名、密码等
 */
public class ModifyFragment_Person extends BaseDetailsFragment<ModifyPresenter_Person> implements ModifyV_Person {

    /**
     * newUserName and newPassword are written by the save listeners and read back by the result
     * methods, so they hold the values from the last save tap.
     */
    private String							newUserName;
    private String							email;
    /**
     * Mode tag; the cases in initDatas handle "username", "password" and "email".
     */
    private String							mTag;

    /**
     * Each input and layout below is bound only in its own mode's case, and only that mode's save
     * listener is attached, so no listener reads an unbound view.
     */
    private EditText						mEtUserName;        //用户修改的用户名
    private EditText				mEtOldPassword;     //旧密码
    private EditText				mEtNewPassword;     //新密码
    private EditText				mEtNewPasswordAgain;//再次输入密码
    private EditText				mEtEmail;       //邮箱

    private TextInputLayout			mTilUserName;
    private TextInputLayout			mTilOldPassword;//旧密码
    private TextInputLayout			mTilNewPassword;//新密码
    private TextInputLayout			mTilNewPasswordAgain;//再次输入密码

    /**
     * Both start false, so the first tap on each eye button shows plain text; each button changes
     * only its own flag and field.
     */
    private boolean					canSee;//明文显示或者密文显示
    private boolean					canSee2;//明文显示或者密文显示
    private String					newPassword;        //新密码

    /**
     * The tag goes into the arguments as well as the field, because initDatas reads it from the
     * arguments.
     */
    public static ModifyFragment_Person newInstance(String mTag) {
        Bundle args = new Bundle();
        ModifyFragment_Person fragment = new ModifyFragment_Person();
        fragment.mTag = mTag;
        args.putString("mTag", mTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ModifyPresenter_Person newPresenter() {
        return new ModifyPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_modify_person;
    }

    @Override
    public void initDatas(View rootView) {

        // Any tag other than the three cases leaves section visibility as the layout sets it and
        // attaches no save listener; a null tag throws in the String switch.
        mTag = getArguments().getString("mTag");
        switch (mTag) {
            // User name mode: show only the user name section and send its save tap to
            // UserNameOnClickListener.
            case "username":
                rootView.findViewById(R.id.fragment_modifyusername_person).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.fragment_modifypassword_person).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_modifyemail_person).setVisibility(View.GONE);
                TextView mTvTitle_username = (TextView) rootView.findViewById(R.id.tv_person_head_title);
                TextView mTvSave_username = (TextView) rootView.findViewById(R.id.tv_save_head_person);
                mTvSave_username.setVisibility(View.VISIBLE);
                mTvSave_username.setOnClickListener(new UserNameOnClickListener());
                mTvTitle_username.setText("修改用户名");
                mEtUserName = (EditText) rootView.findViewById(R.id.et_modifyusename_person);
                mTilUserName = (TextInputLayout) rootView.findViewById(R.id.til_modifyusername);
                // When the field becomes empty the hint becomes a warning, and it goes back to the
                // plain label once any character is typed.
                mEtUserName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Logger.e("char = " + s);
                        if ("".equals(s) || s.length() == 0) {
                            mTilUserName.setHint("用户名不能为空");
                        } else {
                            mTilUserName.setHint("用户名");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;

            // Password mode: old, new and repeated new password fields, with eye toggles on the
            // two new password fields only.
            case "password":
                rootView.findViewById(R.id.fragment_modifyusername_person).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_modifypassword_person).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.fragment_modifyemail_person).setVisibility(View.GONE);
                TextView mTvTitle_password = (TextView) rootView.findViewById(R.id.tv_person_head_title);
                TextView mTvSave_password = (TextView) rootView.findViewById(R.id.tv_save_head_person);
                mTvSave_password.setVisibility(View.VISIBLE);
                mTvSave_password.setOnClickListener(new PasswordOnClickListener());
                mTvTitle_password.setText("修改密码");
                mEtOldPassword = (EditText) rootView.findViewById(R.id.et_modifyoldpassword_person);
                mEtNewPassword = (EditText) rootView.findViewById(R.id.et_modifypassword);
                mEtNewPasswordAgain = (EditText) rootView.findViewById(R.id.et_modifypassword_again);
                mTilOldPassword = (TextInputLayout) rootView.findViewById(R.id.til_modifyoldpassword);
                mTilNewPassword = (TextInputLayout) rootView.findViewById(R.id.til_newpassword);
                mTilNewPasswordAgain = (TextInputLayout) rootView.findViewById(R.id.til_newpassword_again);

                /**
                 * 明文显示或者密文显示
                 */
                final Button mBtnNewPassword = (Button) rootView.findViewById(R.id.btn_newpassword);
                final Button mBtnNewPasswordAgain = (Button) rootView.findViewById(R.id.btn_newpassword_again);

                // HideReturnsTransformationMethod shows the characters and
                // PasswordTransformationMethod masks them; the button background changes to match
                // the new state.
                mBtnNewPassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canSee == false) {
                            mEtNewPassword.setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                            mBtnNewPassword.setBackgroundResource(R.drawable.icon_login_visible);
                            canSee = true;
                        } else if (canSee == true) {
                            mEtNewPassword.setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                            mBtnNewPassword.setBackgroundResource(R.drawable.icon_login_invisible);
                            canSee = false;
                        }
                    }
                });

                // Same toggle as above, applied to the repeat field with its own flag canSee2.
                mBtnNewPasswordAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canSee2 == false) {
                            mEtNewPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                            mBtnNewPasswordAgain.setBackgroundResource(R.drawable.icon_login_visible);
                            canSee2 = true;
                        } else if (canSee2 == true) {
                            mEtNewPasswordAgain.setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                            mBtnNewPasswordAgain.setBackgroundResource(R.drawable.icon_login_invisible);
                            canSee2 = false;
                        }
                    }
                });

                /**
                 * 检查密码是否为空
                 */
                mEtOldPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if ("".equals(s) || s.length() == 0) {
                            mTilOldPassword.setHint("当前密码不能为空");
                        } else {
                            mTilOldPassword.setHint("当前密码");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // The three password watchers follow one pattern: zero length sets a warning hint
                // and any text sets the field's normal label.
                mEtNewPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if ("".equals(s) || s.length() == 0) {
                            mTilNewPassword.setHint("密码不能为空");
                        } else {
                            mTilNewPassword.setHint("新密码");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                mEtNewPasswordAgain.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if ("".equals(s) || s.length() == 0) {
                            mTilNewPasswordAgain.setHint("密码不能为空");
                        } else {
                            mTilNewPasswordAgain.setHint("再次输入的密码");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;

            // Email mode: show only the email section and send its save tap to
            // EmailOnClickListener.
            case "email":
                rootView.findViewById(R.id.fragment_modifyusername_person).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_modifypassword_person).setVisibility(View.GONE);
                rootView.findViewById(R.id.fragment_modifyemail_person).setVisibility(View.VISIBLE);
                TextView mTvTitle_email = (TextView) rootView.findViewById(R.id.tv_person_head_title);
                TextView mTvSave_email = (TextView) rootView.findViewById(R.id.tv_save_head_person);
                mTvSave_email.setVisibility(View.VISIBLE);
                mTvSave_email.setOnClickListener(new EmailOnClickListener());
                mTvTitle_email.setText("修改邮箱");
                mEtEmail = (EditText) rootView.findViewById(R.id.et_modifyemail_person);
                // Kept local and final because only this watcher uses it.
                final TextInputLayout mTilEmail = (TextInputLayout) rootView.findViewById(R.id.til_modifyemail);
                mEtEmail.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Logger.e("char = " + s);
                        if ("".equals(s) || s.length() == 0) {
                            mTilEmail.setHint("邮箱不能为空");
                        } else {
                            mTilEmail.setHint("邮箱");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;

        }
        // The back control is wired in every mode and closes the screen without saving.
        rootView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
    }

    /**
     * 用户名
     */
    public class UserNameOnClickListener implements View.OnClickListener {

        /**
         * The trimmed user name is kept in newUserName so modifyUserName can save the same value
         * after the server accepts it.
         */
        @Override
        public void onClick(View v) {
            newUserName = mEtUserName.getText().toString().trim();
            // Whitespace-only input becomes empty after trim, so it shows the toast and no request
            // is sent.
            if (newUserName == null || "".equals(newUserName)) {
                ToastUtil.customToastGravity(context, "账号不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                showProgress(true);
                mPresenter.modifyUserName(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId, MyApplication.mSyvariaPid, newUserName);
            }
        }

    }

    /**
     * 更改密码
     */
    public class PasswordOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String oldPassword = mEtOldPassword.getText().toString().trim();
            // The new password is written to the field before checking, so modifyPassword later
            // saves the value from the latest request.
            newPassword = mEtNewPassword.getText().toString().trim();
            String newPassword_again = mEtNewPasswordAgain.getText().toString().trim();
            // Checks run in order, old, then new, then repeat, and only the first empty field is
            // reported in a toast.
            if (oldPassword == null || "".equals(oldPassword)) {
                ToastUtil.customToastGravity(context, "当前密码不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else if (newPassword == null || "".equals(newPassword)) {
                ToastUtil.customToastGravity(context, "新密码不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else if (newPassword_again == null || "".equals(newPassword_again)) {
                ToastUtil.customToastGravity(context, "再次输入密码不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                // The comparison uses the trimmed values, so "abc " and "abc" match, while "abc"
                // and "abd" show the mismatch toast with no request.
                if (!newPassword.equals(newPassword_again)) {
                    ToastUtil.customToastGravity(context, "两次输入的密码不一致", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    // Progress stays on until the presenter calls modifyPassword on this view.
                    showProgress(true);
                    mPresenter.modifyPassword(APKVersionCodeUtils.getVerName(context),
                            MyApplication.mSessionId, MyApplication.mSyvariaPid, oldPassword, newPassword);
                }
            }
        }
    }

    /**
     * 更改邮箱
     */
    public class EmailOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Unlike the other two modes, the email is not saved locally, so it is only used for
            // this request.
            email = mEtEmail.getText().toString().trim();
            if (email == null || "".equals(email)) {
                ToastUtil.customToastGravity(context, "邮箱不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                showProgress(true);
                mPresenter.modifyEmail(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId, MyApplication.mSyvariaPid, email);
            }
        }
    }

    /**
     * 修改用户名之后的数据处理
     *
     * @param mResultsPersonData
     */
    @Override
    public void modifyUserName(LoginOutPersonData mResultsPersonData) {
        // A code of zero or above is success: the server message is shown, the new name is saved,
        // and the screen closes.
        if (mResultsPersonData.getHead().getCode() >= 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, mResultsPersonData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            // The saved value is newUserName as set by the last save tap.
            SharedPreferencesUtils.put(context, "username_person", newUserName);
            finish(getActivity());
        } else {
            // On a negative code the screen stays open so the user can edit and save again.
            showProgress(false);
            ToastUtil.customToastGravity(context, mResultsPersonData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 修改密码之后的数据处理
     *
     * @param mResultsPersonData
     */
    @Override
    public void modifyPassword(LoginOutPersonData mResultsPersonData) {
        // Same success rule as modifyUserName; here the new password is the value that gets saved.
        if (mResultsPersonData.getHead().getCode() >= 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, mResultsPersonData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            // The new password is stored under "password_person", replacing any earlier stored
            // value for that key.
            SharedPreferencesUtils.put(context, "password_person", newPassword);
            finish(getActivity());

        } else {
            // On failure nothing is stored and the fields keep their text.
            showProgress(false);
            ToastUtil.customToastGravity(context, mResultsPersonData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 修改邮箱之后的数据处理
     *
     * @param mResultsPersonData
     */
    @Override
    public void modifyEmail(LoginOutPersonData mResultsPersonData) {
        // On success only the toast and closing happen; nothing is written to SharedPreferences
        // for the email.
        if (mResultsPersonData.getHead().getCode() >= 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, mResultsPersonData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity());

        } else {
            // On a negative code the server message is shown and the screen stays open.
            showProgress(false);
            ToastUtil.customToastGravity(context, mResultsPersonData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
