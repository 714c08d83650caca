/*
 * Lets the signed-in user change user name, password or email. Tapping one of three rows opens a
 * dialog, and its Save button validates the input and builds a request object carrying the session
 * id. doNetWork then sends that request with this activity as callback, so onPreUpdateUI shows a
 * progress dialog and onPostExecute closes it and reports the outcome. The requested value is kept
 * in a field before sending, because the response only tells which request finished. On success
 * that field is copied into the shared user info from getVoUserInfo(), and the email case also
 * refreshes its on-screen label.
 */
package com.syvaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptChgPw;
import com.syvaria.model.propt.ProptChgUserName;
import com.syvaria.model.propt.ProptUpdateEmail;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;

public class ActAcountSet extends ActBase implements View.OnClickListener, NetTaskCallBack {
    private TextView mEmail;
    private TextView mUserNameTv;
    private TextView mPswTv;
    private String mUserName;
    private RelativeLayout mRlUserName;
    private RelativeLayout mRlPassword;
    private RelativeLayout mRlEmail;
    /**
     * New password as typed, checked against the repeat field before alterPSW runs.
     */
    private String mPsw;
    /**
     * Pending values that onPostExecute reads when the matching request succeeds. mNewEmail is set
     * by the email dialog, and the other two by alterUserName and alterPSW, so each still holds
     * the last attempt even if that attempt failed.
     */
    private String mNewEmail;
    private String mNewName;
    private String mNewPw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_acount_set);
        mUserNameTv = (TextView) findViewById(R.id.tv_user_name);
        mPswTv = (TextView) findViewById(R.id.tv_password);
        mEmail = (TextView) findViewById(R.id.tv_email);
        mUserNameTv.setText(getVoUserInfo().mName);
        // The password view always shows a fixed row of asterisks, whatever the stored password's
        // length.
        mPswTv.setText("***********");
        mEmail.setText(getVoUserInfo().mEmail);
        mRlUserName = (RelativeLayout) findViewById(R.id.relative_user_name);
        mRlPassword = (RelativeLayout) findViewById(R.id.relative_password);
        mRlEmail = (RelativeLayout) findViewById(R.id.relative_email);
        // All three rows share this activity's onClick, which tells them apart by view id.
        mRlUserName.setOnClickListener(this);
        mRlPassword.setOnClickListener(this);
        mRlEmail.setOnClickListener(this);
        setTitle("账号设置");
        this.initLeftTvFinish();
    }

    /**
     * Builds the email dialog: the current address is shown as plain text, and the new one is read
     * from the edit field only when Save is pressed.
     */
    private void showChangeEmail() {
        AlertDialog.Builder nBuilder = new AlertDialog.Builder(this);
        LinearLayout nLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_change_email, null);
        TextView nOldUserNameTv = (TextView) nLayout.findViewById(R.id.tv_old_email);
        nOldUserNameTv.setText(getVoUserInfo().mEmail);
        final EditText nEmailEdit = (EditText) nLayout.findViewById(R.id.tv_new_email);
        nBuilder.setTitle("修改邮件地址").setView(nLayout).setPositiveButton("保存", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The statistics event is logged before validation, so every Save press counts,
                // including rejected input. AlertDialog closes on any button press, so an empty or
                // malformed address only produces a toast and the dialog has to be reopened.
                StatService.onEvent(ActAcountSet.this, BaiduLabel.PERSON_ACCOUNT_EDITEMAIL, "修改邮箱");
                // Stored in the field now so onPostExecute can apply it once the server confirms;
                // ComUtil.isEmail decides the format check.
                mNewEmail = nEmailEdit.getText().toString();
                if (mNewEmail.length() == 0) {
                    showToastShort(getApplicationContext(), "邮件地址不能为空");
                } else if (ComUtil.isEmail(mNewEmail)) {
                    alterUserEmail(mNewEmail);
                } else {
                    showToastShort(getApplicationContext(), "邮件地址不正确");
                }

            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void onClick(View v) {
        // One builder is created up front for whichever dialog the clicked row needs; the email
        // row builds its own in showChangeEmail, and unknown ids do nothing.
        AlertDialog.Builder nBuilder = new AlertDialog.Builder(this);
        switch (v.getId()) {
            case R.id.relative_user_name:
                LinearLayout nLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_alter_user_name, null);
                TextView nOldUserNameTv = (TextView) nLayout.findViewById(R.id.tv_old_userName);
                nOldUserNameTv.setText(getVoUserInfo().mName);
                final EditText nUserNameEdit = (EditText) nLayout.findViewById(R.id.tv_new_userName);
                nBuilder.setTitle("修改账号").setView(nLayout).setPositiveButton("保存", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatService.onEvent(ActAcountSet.this, BaiduLabel.PERSON_ACCOUNT_EDITUSERNAME, "修改用户名");
                        mUserName = nUserNameEdit.getText().toString();
                        // Only emptiness is checked: a single space has length 1 and is sent as
                        // the new name.
                        if (mUserName.length() == 0) {
                            showToastShort(getApplicationContext(), "新用户名不能为空");
                        } else {
                            alterUserName(mUserName);
                        }

                    }
                }).setNegativeButton("取消", null).show();

                break;
            case R.id.relative_password:
                TableLayout nTabLayout = (TableLayout) getLayoutInflater().inflate(R.layout.view_alter_password, null);
                final EditText nOldPswEdit = (EditText) nTabLayout.findViewById(R.id.edit_old_psw);
                final EditText nNewPswEdit = (EditText) nTabLayout.findViewById(R.id.edit_new_psw);
                final EditText nRepeatPswEdit = (EditText) nTabLayout.findViewById(R.id.edit_repeat_psw);
                nBuilder.setTitle("修改密码").setView(nTabLayout).setPositiveButton("保存", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatService.onEvent(ActAcountSet.this, BaiduLabel.PERSON_ACCOUNT_EDITPASSWORDS, "修改密码");
                        String nOldPsw = nOldPswEdit.getText().toString();
                        mPsw = nNewPswEdit.getText().toString();
                        String nRepeatPsw = nRepeatPswEdit.getText().toString();
                        // All three fields must be non-empty and the two new entries must match.
                        // For example, old 'a1', new 'b2', repeat 'b3' shows the mismatch toast
                        // and sends nothing.
                        if (nOldPsw.length() == 0 || mPsw.length() == 0 || nRepeatPsw.length() == 0) {
                            showToastShort(getApplicationContext(), "三项内容不能为空");
                        } else if (!mPsw.equals(nRepeatPsw)) {
                            showToastShort(getApplicationContext(), "输入的新密码，两次不一致");
                        } else {
                            // Argument order is the new password first, then the old one.
                            alterPSW(mPsw, nOldPsw);
                        }
                    }
                }).setNegativeButton("取消", null).show();

                break;
            case R.id.relative_email:
                showChangeEmail();
                break;

            default:
                break;
        }

    }

    private void showDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("若需修改邮件地址，请进入 '个人资料 '修改").setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * 修改用户名
     *
     * @param aUserName 用户名
     */
    private void alterUserName(String aUserName) {
        // Remembered for onPostExecute, which copies it into the user info when the rename
        // succeeds.
        mNewName = aUserName;
        ProptChgUserName nPropt = new ProptChgUserName();
        nPropt.setSessionId(getVoUserInfo().mSessionId);
        nPropt.setUserName(aUserName);
        // doNetWork gets this activity as the callback, so onPreUpdateUI and onPostExecute below
        // handle this request's progress and result.
        doNetWork(ClientInfo.isCmwapNet, this, nPropt);
    }

    /**
     * 修改email
     *
     * @param aEmail email
     */
    private void alterUserEmail(String aEmail) {
        // Unlike the other two alter methods, this one records no pending value; the email dialog
        // has already stored it in mNewEmail.
        ProptUpdateEmail nPropt = new ProptUpdateEmail();
        nPropt.setSessionId(getVoUserInfo().mSessionId);
        nPropt.setEmail(aEmail);
        doNetWork(ClientInfo.isCmwapNet, this, nPropt);
    }

    /**
     * 修改密码
     *
     * @param aPsw    新密码
     * @param aOldPsw 旧密码
     */
    private void alterPSW(String aPsw, String aOldPsw) {
        mNewPw = aPsw;
        ProptChgPw nPropt = new ProptChgPw();
        nPropt.setSessionId(getVoUserInfo().mSessionId);
        nPropt.setOldPsw(aOldPsw);
        nPropt.setPsw(aPsw);
        doNetWork(ClientInfo.isCmwapNet, this, nPropt);
    }

    @Override
    public void onPostExecute(NetDataSet result) {
        // The progress dialog from onPreUpdateUI is closed first, so it goes away on both success
        // and failure.
        closeDialog();
        if (getResponseData()) {
            // The propt tells which of the three requests finished, since all of them share this
            // one callback.
            ProptBase nPropt = (ProptBase) result.mDataObj;
            showToastLong(this, "修改成功");
            // Each case copies only its own pending field into the shared user info, so the other
            // account values stay as they were.
            switch (nPropt.getPROPT_ID()) {
                case 10031: // change password
                    getVoUserInfo().mPw = mNewPw;
                    break;
                case 10033: // change user name
                    getVoUserInfo().mName = mNewName;
                    break;
                case 10043: // update email
                    getVoUserInfo().mEmail = mNewEmail;
                    mEmail.setText(getVoUserInfo().mEmail);
                    break;

                default:
                    break;
            }
        } else {
            // The failure text comes from the propt held by mNetProcess, not from result.
            showToastLong(this, "修改失败：" + mNetProcess.getPropt().getMsg());
        }
    }

    @Override
    public void onUpdateUI(Object aObj) {

    }

    @Override
    public void onPreUpdateUI() {
        // Runs before each request and shows the progress dialog that onPostExecute closes.
        showDialog("正在修改中.....", null);
    }
}
