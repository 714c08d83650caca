/*
 * Loads one message by id, shows its subject, sender, time and HTML body, and lets the user reply
 * to it. The message id and a user id arrive through newInstance. A user id of 0 marks the message
 * as a system message, and that flag goes to MessageDetPresenter along with the application's two
 * ids. The presenter answers through getMesgDet, which on success fills the views and keeps the
 * message id, sender name, subject and recipient id that the reply button later hands to
 * startMsgResponse.
 */
package com.syvaria.mvp.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.MessageDetDatas;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.MessageDetPresenter;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.MessageDetV;
import com.syvaria.until.MyCoreApplication;

import org.greenrobot.eventbus.EventBus;

public class MessageDetFragment extends BaseDetailsFragment<MessageDetPresenter> implements MessageDetV,
        View.OnClickListener {
    private TextView mTvBack, mTvTitle, mTvFromUser, mTvTime, mTvContent, mTvTitleMsg, mTvResponse;
    private int mId, msgid, touserid, mUserid;
    private boolean isSystem = false;
    private String people, title;

    /**
     * Writes the ids both to the fields and to the arguments bundle; the bundle is what survives
     * recreation of the fragment.
     */
    public static MessageDetFragment newInstance(int mId, int userid) {
        Bundle args = new Bundle();
        args.putInt("mId", mId);
        args.putInt("userid", userid);
        MessageDetFragment fragment = new MessageDetFragment();
        fragment.mId = mId;
        fragment.mUserid = userid;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MessageDetPresenter newPresenter() {
        return new MessageDetPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_messagedet;
    }

    @Override
    public void initDatas(View view) {
        showDialog("正在加载中...", "");
        if (getArguments() != null) {
            // Argument values win, and the field values serve only as defaults when a key is
            // absent.
            mId = getArguments().getInt("mId", mId);
            mUserid = getArguments().getInt("userid", mUserid);
        }
        if (mUserid == 0) {
            isSystem = true;
        } else {
            isSystem = false;
        }
        mTvTitleMsg = (TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvTitleMsg.setText("消息详情");
        mTvTitle = (TextView) view.findViewById(R.id.tv_msgdet_title);
        mTvFromUser = (TextView) view.findViewById(R.id.tv_msgdet_fromuser);
        mTvTime = (TextView) view.findViewById(R.id.tv_msgdet_time);
        mTvContent = (TextView) view.findViewById(R.id.tv_msgdet_content);
        mTvBack = (TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_back_com);
        // The reply action in the shared header starts hidden, so it is made visible for this
        // screen.
        view.findViewById(R.id.com_head_my).findViewById(R.id.tv_com_msgdet_response).setVisibility(View.VISIBLE);
        mTvResponse = (TextView) findViewById(R.id.com_head_my).findViewById(R.id.tv_com_msgdet_response);
        mTvBack.setOnClickListener(this);
        mTvResponse.setOnClickListener(this);
        // The loading dialog opened at the start of this method stays up until getMesgDet handles
        // the answer.
        mPresenter.getMessageDet(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, mId, isSystem);
    }

    @Override
    public void getMesgDet(MessageDetDatas messageDetDatas) {
        // Code 0 fills the views. -2 marks an invalid session, so the screen closes and an
        // ErrorMsage is posted on the default EventBus. Any other code shows the server message.
        if (messageDetDatas.getHead().getCode() == 0) {
            closeDialog();
            msgid = messageDetDatas.getBody().getMsgID();
            people = messageDetDatas.getBody().getFromUserName();
            title = messageDetDatas.getBody().getSubject();
            touserid = messageDetDatas.getBody().getToUserId();
            mTvTitle.setText(messageDetDatas.getBody().getSubject());
            mTvFromUser.setText(messageDetDatas.getBody().getFromUserName());
            mTvTime.setText(messageDetDatas.getBody().getCreateDate());
            // The body is parsed as HTML, and LinkMovementMethod makes its links tappable.
            mTvContent.setText(Html.fromHtml(messageDetDatas.getBody().getMsgContent()));
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (messageDetDatas.getHead().getCode() == -2) {
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
            ToastUtil.showShort(getContext(), messageDetDatas.getHead().getMsg());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_com:
                getActivity().finish();
                break;
            case R.id.tv_com_msgdet_response:
                // These fields are set only by a successful load, so a tap before that passes 0
                // for the ids and null for the names.
                startMsgResponse(msgid, touserid, people, title);
                break;
        }
    }
}
