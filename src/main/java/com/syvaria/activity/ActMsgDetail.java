/*
 * Shows one message fetched from the server by the id passed in the starting intent, and lets the
 * user reply to it. onCreate starts loadMsgDetail, and onPreUpdateUI shows a spinner and locks the
 * waiting area while the request runs. onPostExecute then either fills the screen through initUI
 * or turns the waiting area into a tap-to-retry prompt. The reply button opens ActMsgReply with
 * the loaded VoMsgDetail. A RESULT_OK from it marks the message as replied here and in the result
 * returned to the caller. initUI must run before any reply, because it assigns both mVoMsgDetail's
 * views and the reply button.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptMsgDetail;
import com.syvaria.model.vo.VoMsgDetail;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;

public class ActMsgDetail extends ActBase implements View.OnClickListener, NetTaskCallBack {

    /**
     * Message id from the "refId" extra, 0 when the extra is absent.
     */
    private int mId;
    private int mInitID;

    /**
     * Value of the "isSystemFlag" extra, sent to the server unchanged as the message source, 0
     * when absent.
     */
    private int mFrom;
    private boolean mReaded = false;// 是否已读

    private Button mBtnReply;
    private TextView mTvMsgSubject;
    private TextView mTvMsgSender;
    private TextView mTvSendDate;
    private TextView mTvMsgState;
    private TextView mTvMsgDetail;
    private VoMsgDetail mVoMsgDetail;

    @Override
    public void onCreate(Bundle aBundle) {
        super.onCreate(aBundle);
        Intent nIntent = getIntent();
        mId = nIntent.getIntExtra("refId", 0);
        mFrom = nIntent.getIntExtra("isSystemFlag", 0);
        setContentView(R.layout.act_msg_detail);
        // The waiting area doubles as the retry button. onPreUpdateUI disables it during a load,
        // and onPostExecute enables it again only on failure.
        findViewById(R.id.waiting_md).setOnClickListener(this);
        loadMsgDetail();
        initLeftTvFinish("消息详情");
        StatService.onEvent(this, BaiduLabel.PERSON_MESSAGE_CHECK_DETAIL, "消息详情");
    }

    public void loadMsgDetail() {
        ProptMsgDetail nPropt = new ProptMsgDetail();
        nPropt.setId(mId);
        nPropt.setIsFromSys(mFrom);
        // The session id comes from the current user info, so this screen expects a logged-in
        // user.
        nPropt.setSessionId(getVoUserInfo().mSessionId);
        doNetWork(ClientInfo.isCmwapNet, this, nPropt);
    }

    public void initUI() {
        mTvMsgSubject = (TextView) findViewById(R.id.tv_msg_subject);
        mTvMsgSender = (TextView) findViewById(R.id.tv_msg_sender);
        mTvSendDate = (TextView) findViewById(R.id.tv_msg_send_date);
        mTvMsgState = (TextView) findViewById(R.id.tv_msg_state);
        mTvMsgDetail = (TextView) findViewById(R.id.tv_msg_detail);

        mTvMsgSubject.setText(mVoMsgDetail.mSubject);
        mTvMsgSender.setText(mVoMsgDetail.mFromUserName);
        mTvSendDate.setText(mVoMsgDetail.mSendDate);
        // Flag 0 shows unread, 1 read and 2 replied. Any other value leaves the label with the
        // layout's text.
        if (mVoMsgDetail.mViewedFlag == 0)
            mTvMsgState.setText("未读");
        else if (mVoMsgDetail.mViewedFlag == 1)
            mTvMsgState.setText("已读");
        else if (mVoMsgDetail.mViewedFlag == 2)
            mTvMsgState.setText("已回复");

        // The content is rendered as HTML, so markup in the message body is formatted rather than
        // shown as text.
        mTvMsgDetail.setText(Html.fromHtml(mVoMsgDetail.mContent));
        // The shared header button is shown only after a successful load, so a reply cannot start
        // before mVoMsgDetail exists.
        mBtnReply = (Button) findViewById(R.id.btn_main_right_menu_1);
        mBtnReply.setOnClickListener(this);
        mBtnReply.setText("回复");
        mBtnReply.setVisibility(View.VISIBLE);
        findViewById(R.id.relative_msg_info).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View aView) {
        switch (aView.getId()) {
            case R.id.btn_main_right_menu_1:
                Intent nIntent = new Intent(this, ActMsgReply.class);
                nIntent.putExtra("msg_vo", mVoMsgDetail);
                // onActivityResult ignores the request code and reacts only to the result code.
                startActivityForResult(nIntent, 1);
                break;
            case R.id.waiting_md:
                loadMsgDetail();
                break;
            default:
                break;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A successful reply updates the label and replaces the plain RESULT_OK set after loading
        // with one carrying viewFlag 2.
        if (resultCode == RESULT_OK) {
            Intent nIntent = new Intent();
            mTvMsgState.setText("已回复");
            nIntent.putExtra("viewFlag", 2);
            setResult(RESULT_OK, nIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPostExecute(NetDataSet result) {
        closeDialog();
        if (getResponseData()) {
            mVoMsgDetail = (VoMsgDetail) mNetProcess.getPropt().getVoBase();
            initUI();
            // Reports RESULT_OK without data as soon as the message is shown, so the caller learns
            // it was opened even when no reply follows.
            setResult(RESULT_OK);
            findViewById(R.id.waiting_md).setVisibility(View.GONE);
        } else {
            // On failure the spinner is hidden and the retry text shown, and the area is
            // re-enabled so that a tap calls loadMsgDetail again.
            findViewById(R.id.pb_waiting).setVisibility(View.GONE);
            TextView nTv = (TextView) findViewById(R.id.tv_waiting_msg);
            nTv.setText("加载失败，点击重新加载");
            nTv.setVisibility(View.VISIBLE);
            findViewById(R.id.waiting_md).setEnabled(true);
        }
    }

    @Override
    public void onPreUpdateUI() {
        findViewById(R.id.pb_waiting).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_waiting_msg).setVisibility(View.GONE);
        findViewById(R.id.waiting_md).setEnabled(false);
    }

    @Override
    public void onUpdateUI(Object aObj) {
    }

}
