/*
 * Runs the feedback screen: it collects a message, phone number, name and email, pre-filling the
 * last three from the logged-in user, and shows a live length counter under the message. On
 * submit, onClick either stores a server address override in preferences or validates the input
 * with checkFormat and sends a ProptSuggest carrying the input plus device model, screen size,
 * carrier and network type through doNetWork. The request then calls back into onPreUpdateUI and
 * onPostExecute on this activity. The fields files and isSendLog are set in onClick and read in
 * onPostExecute. They decide whether a successful send deletes the crash log it uploaded or closes
 * the screen.
 */
package com.syvaria.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptSuggest;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.utils.CrashHandler;
import com.syvaria.until.JcnLog;
import com.syvaria.until.MyCoreApplication;

import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import org.apache.http.util.EncodingUtils;

public class ActMsgBack extends ActBase implements View.OnClickListener, NetTaskCallBack {
    private EditText mEtMsg;
    private EditText mEtNum;
    private EditText mEtName;
    private EditText mEtEmail;
    private Button mBtnSubmit;
    private TextView act_msg_back_count;
    /**
     * Filled by getLastLog with the crash log file names from CrashHandler. onPostExecute uses the
     * same vector later to delete the last file once it has been sent.
     */
    private Vector<String> files;
    /**
     * Holds the submit button. onPostExecute turns it back on after a failed send, because onClick
     * disables it.
     */
    private Button boback;

    /**
     * True only while the pending request carries crash log text instead of typed feedback. On
     * success it makes onPostExecute delete the log rather than finish the activity.
     */
    private boolean isSendLog = false;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_msg_back);
        initLeftTvFinish("意见反馈");
        boback = (Button) findViewById(R.id.btn_msg_submit);
        mEtNum = (EditText) findViewById(R.id.et_mb_num);
        mEtEmail = (EditText) findViewById(R.id.et_mb_email);
        mEtName = (EditText) findViewById(R.id.et_mb_name);
        act_msg_back_count = (TextView) findViewById(R.id.act_msg_back_count);
        boback.setOnClickListener(this);
        mEtMsg = (EditText) findViewById(R.id.et_msg_back_content);
        mEtMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor passes a null event when an IME action fires without a key press, so
                // those actions go to the default handling.
                if (event == null) {
                    return false;
                }
                int code = event.getKeyCode();
                // Returning true consumes the action for the Enter key. Any other code is left to
                // the editor's default handling.
                if (code == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        mEtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the count and enforces no limit here, for example 37 typed
                // characters show "37/200".
                act_msg_back_count.setText(mEtMsg.getText().toString().length() + "/200");
            }
        });


        // Pre-filling happens only for a logged-in user. The fields stay editable, and their text
        // at submit time is what gets sent.
        if (getVoUserInfo() != null && getVoUserInfo().mLogin) {
            mEtName.setText(getVoUserInfo().mPerName);
            mEtNum.setText(getVoUserInfo().mMobile);
            mEtEmail.setText(getVoUserInfo().mEmail);
        }

    }


    /**
     * Reads the whole file into one buffer sized by available() and decodes it as UTF-8. Any
     * exception is printed and the method returns "", so callers never get null from it.
     */
    public String readFileData(String fileName) {
        String res = "";
        try {
            File file = new File(fileName);
            FileInputStream fin = new FileInputStream(file);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns null when CrashHandler reports no log files, otherwise the text of the last file in
     * its list. It also stores the list in files so the sent file can be found again after the
     * request.
     */
    private String getLastLog() {
        String lastLogStr = null;
        files = CrashHandler.getInstance().GetLogFileName();
        if (files != null && files.size() > 0) {
            lastLogStr = readFileData(files.lastElement());
        }
        return lastLogStr;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_msg_submit:
                String nContent = mEtMsg.getText().toString().trim();
                String nContact = mEtNum.getText().toString().trim();
                // A message starting with this prefix is not submitted. The rest of it is saved as
                // MAIN_URL in the "dic_data" preferences, so "$syvaria_test_url$:abc" stores "abc".
                String urlStr = "$syvaria_test_url$:";
                if (nContent != null && nContent.startsWith(urlStr)) {
                    SharedPreferences preferences = MyCoreApplication.getInstance().getSharedPreferences("dic_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    urlStr = nContent.substring(urlStr.length(), nContent.length());
                    JcnLog.jLog(urlStr);
                    editor.putString("MAIN_URL", urlStr);
                    editor.commit();
                    showToastShort(this, "保存成功");
                } else {
                    // Reset on every normal submit so that a log sent earlier cannot make a later
                    // plain feedback delete a file.
                    isSendLog = false;
                    // The exact text "syvaria_log" replaces the message with the latest log. If no
                    // log exists, getLastLog returns null and checkFormat rejects it as empty
                    // content.
                    if ("syvaria_log".equals(nContent)) {
                        nContent = getLastLog();
                        isSendLog = true;
                    }
                    // Phone and content are checked in trimmed form, while the email is checked as
                    // typed.
                    if (checkFormat(nContent, nContact, mEtEmail.getText().toString())) {
                        ProptSuggest nPropt = new ProptSuggest();
                        nPropt.setSessionId(mSessionId);
                        nPropt.setContent(nContent);
                        nPropt.setNum(mEtNum.getText().toString());
                        nPropt.setmEmail(mEtEmail.getText().toString());
                        nPropt.setmMobileModel(ComUtil.getMobileModel());
                        nPropt.setmName(mEtName.getText().toString());
                        nPropt.setmScreenHeight(String.valueOf(ComUtil.getDisplayHeight(this)));
                        nPropt.setmScreenWidth(String.valueOf(ComUtil.getDisplayWidth(this)));
                        nPropt.setmServiceProvider(ComUtil.getMNCName(this));
                        nPropt.setmSignal(ComUtil.getNetTypeName(this));

                        // Passes this activity as the callback, so onPreUpdateUI shows the
                        // progress dialog and onPostExecute handles the reply.
                        doNetWork(ClientInfo.isCmwapNet,this, nPropt);
                        // v is the submit button, since this case only matches its id. Disabling
                        // it blocks duplicate sends until a failure turns it back on.
                        v.setEnabled(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order, and only the first failure shows a toast. An empty phone or email is
     * accepted, so content "hi" with phone "" passes the first two checks and is then decided by
     * the email check alone.
     */
    private boolean checkFormat(String aContent, String mobile, String email) {
        boolean ok = false;
        if (aContent == null || aContent.length() == 0) {
            showToastShort(this, "反馈的内容不能为空");
        } else if (!"".equals(mobile) && !ComUtil.isMobileNoS(mobile)) {
            showToastShort(this, "手机号码格式错误");
        } else if (!"".equals(email) && !ComUtil.isEmail(email)) {
            showToastShort(this, "邮箱格式错误");
        } else {
            ok = true;
        }
        return ok;

    }


    @Override
    public void onPostExecute(NetDataSet result) {
        closeDialog();
        if (getResponseData()) {

            showToastLong(this, "感谢您提的宝贵意见");
            if (isSendLog) {
                // Relies on files still holding the list that getLastLog loaded for this same
                // submission.
                File file = new File(files.lastElement());
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            } else {
                finish();
            }
        } else {
            ProptBase nPropt = (ProptBase) result.mDataObj;
            showToastLong(this, "提交失败：" + nPropt.getMsg());
            boback.setEnabled(true);
        }
    }

    @Override
    public void onPreUpdateUI() {
        showDialogCnot("正在提交中", null);
    }

    @Override
    public void onUpdateUI(Object aObj) {

    }
}
