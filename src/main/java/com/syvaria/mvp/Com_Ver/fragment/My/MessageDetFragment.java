/*
 * Loads and shows one message by its reference id and lets the user reply to it. newInstance puts
 * the id and a flag into the arguments; initDatas reads them back and asks MessageDetPresenter for
 * the message. The reply arrives in getMesgDet, which fills the views and keeps the sender,
 * subject and ids that the reply button passes to startMsgResponse.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.MessageDetDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.MessageDetPresenter;
import com.syvaria.mvp.Com_Ver.view.My.MessageDetV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息详情
 */

public class MessageDetFragment extends BaseDetailsFragment<MessageDetPresenter> implements MessageDetV, View.OnClickListener {

    /**
     * Each comes from the arguments in initDatas and is sent with the message request.
     */
    private int refId;
    private TextView mTvTitleMsg;
    private boolean mToUserId;
    private TextView mTvTitle, mTvBack;
    private TextView mTvFromUser, mTvResponse;
    private TextView mTvTime;
    private TextView mTvContent;
    /**
     * Filled only by a successful getMesgDet; until then the reply button passes 0 for both ids
     * and null for the names.
     */
    private int msgid, touserid;
    private String people, title;

    public static MessageDetFragment newInstance(int refId, boolean mToUserId) {
        Bundle bundle = new Bundle();
        MessageDetFragment f = new MessageDetFragment();
        // Both fields and arguments are set; fields alone would be lost if the fragment is
        // recreated, so initDatas reads the arguments and uses the fields only as defaults.
        f.refId = refId;
        f.mToUserId = mToUserId;
        bundle.putInt("refId", refId);
        bundle.putBoolean("mToUserId", mToUserId);
        f.setArguments(bundle);

        return f;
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
        showDialog("正在加载中...");
        mTvTitleMsg = (TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvTitleMsg.setText("消息详情");
        mTvTitle = (TextView) view.findViewById(R.id.tv_msgdet_title);
        mTvFromUser = (TextView) view.findViewById(R.id.tv_msgdet_fromuser);
        mTvTime = (TextView) view.findViewById(R.id.tv_msgdet_time);
        mTvContent = (TextView) view.findViewById(R.id.tv_msgdet_content);
        view.findViewById(R.id.com_head_my).findViewById(R.id.view_back).setOnClickListener(this);
        view.findViewById(R.id.com_head_my).findViewById(R.id.tv_com_msgdet_response).setVisibility(View.VISIBLE);
        mTvResponse = (TextView) findViewById(R.id.com_head_my).findViewById(R.id.tv_com_msgdet_response);
        mTvBack = (TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_back_com);
        mTvBack.setOnClickListener(this);
        mTvResponse.setOnClickListener(this);
        // If an argument is missing, the value set directly by newInstance is used instead.
        refId = getArguments().getInt("refId", refId);
        mToUserId = getArguments().getBoolean("mToUserId", mToUserId);
        mPresenter.getMessageDet(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, refId, mToUserId);
    }

    @Override
    public void getMesgDet(final MessageDetDatas messageDetDatas) {
        // Code 0 fills the views and the reply fields; -2 closes the screen and posts a
        // "sessionid_error" event; any other code shows the server message as a toast.
        if (messageDetDatas.getHead().getCode() == 0) {
            closeDialog();
            msgid = messageDetDatas.getBody().getMsgID();
            people = messageDetDatas.getBody().getFromUserName();
            title = messageDetDatas.getBody().getSubject();
            touserid = messageDetDatas.getBody().getToUserId();
            mTvTitle.setText(messageDetDatas.getBody().getSubject());
            mTvFromUser.setText(messageDetDatas.getBody().getFromUserName());
            mTvTime.setText(messageDetDatas.getBody().getCreateDate());
            // The body is rendered as HTML, and the link movement method makes its links respond
            // to taps.
            mTvContent.setText(Html.fromHtml(messageDetDatas.getBody().getMsgContent()));
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (messageDetDatas.getHead().getCode() == -2) {
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, messageDetDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.view_back:
                getActivity().finish();
                break;
            case R.id.tv_back_com:
                getActivity().finish();
                break;
            case R.id.tv_com_msgdet_response:
                // Opens the reply screen with the message id, recipient id, sender name and
                // subject from the loaded message.
                startMsgResponse(msgid, touserid, people, title);
                break;

        }
    }

}
