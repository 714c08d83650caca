/*
 * Lets the user write a reply to the message passed in as the "msg_vo" extra. It shows that
 * message's subject with a "回复:" prefix, its sender and its send date. On the reply button it
 * checks the subject and content, then sends a ProptMsgReply filled from the user's account. A
 * successful send sets RESULT_OK and closes the screen, and the opening activity reads that
 * result.
 */
package com.syvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptMsgReply;
import com.syvaria.model.vo.VoMsgDetail;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;

public class ActMsgReply extends ActBase implements View.OnClickListener, NetTaskCallBack {

    Button mBtnReply;
    TextView mTvSubject;
    TextView mTvInfo;
    EditText mEdtContent;
    private VoMsgDetail mVoMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_msg_reply);
        // The extra must be present: its fields are read on the next lines, so this screen can
        // only be opened with a message attached.
        mVoMsg = (VoMsgDetail) getIntent().getSerializableExtra("msg_vo");
        mTvSubject = (TextView) findViewById(R.id.tv_reply_subject);
        mTvInfo = (TextView) findViewById(R.id.tv_reply_info);
        mEdtContent = (EditText) findViewById(R.id.edt_reply_content);
        mBtnReply = (Button) findViewById(R.id.btn_reply);
        mBtnReply.setOnClickListener(this);
        mTvSubject.setText("回复:" + mVoMsg.mSubject);
        mTvInfo.setText(mVoMsg.mFromUserName + "  " + mVoMsg.mSendDate);
        initLeftTvFinish("回复消息");
        StatService.onEvent(this, BaiduLabel.PERSON_MESSAGE_REPLY, "回复消息");
    }

    private void replyMsg() {
        ProptMsgReply nPropt = new ProptMsgReply();
        // The subject is read back from the header, which holds "回复:" plus the original subject,
        // for example "回复:Hello". The empty check therefore passes whenever onCreate has set it.
        nPropt.mSub = mTvSubject.getText().toString();
        if (nPropt.mSub != null && !nPropt.mSub.equals("")) {
            nPropt.mContent = mEdtContent.getText().toString();
            // Content is not trimmed, so a reply of only spaces passes this check.
            if (nPropt.mContent != null && !nPropt.mContent.equals("")) {
                // The reply id is copied from the message being answered. Sender email, name and
                // account id come from the logged-in user.
                nPropt.mInitReplyId = mVoMsg.mInitReplyId;
                nPropt.mFromUserEmail = getVoUserInfo().mEmail;
                nPropt.mFromUserName = getVoUserInfo().mName;
                nPropt.mFromUserId = getVoUserInfo().mPerAccountId;
                doNetWork(ClientInfo.isCmwapNet, this, nPropt);
            } else
                showToastShort(this, "内容不能为空");
        } else
            showToastShort(this, "标题不能为空");
    }

    @Override
    public void onClick(View aView) {
        switch (aView.getId()) {
            case R.id.btn_reply:
                replyMsg();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostExecute(NetDataSet result) {
        closeDialog();
        // On failure the screen stays open with the typed text intact, so the user can press reply
        // again.
        if (getResponseData()) {
            showToastShort(this, "回复成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showToastShort(this, "回复失败");
        }
    }

    @Override
    public void onPreUpdateUI() {
        // Shows the progress dialog before the request. onPostExecute closes it on both success
        // and failure.
        showDialog("正在回复中.....", null);
    }

    @Override
    public void onUpdateUI(Object aObj) {

    }
}
