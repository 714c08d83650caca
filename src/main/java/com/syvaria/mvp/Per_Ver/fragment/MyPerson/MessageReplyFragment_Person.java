/*
 * Shows a reply form for one message and sends the typed text to the server as a reply through
 * MessageReplyPresenter_Person. newInstance packs the message's ids, subject and both parties into
 * the fragment arguments. initDatas reads them back with sender and recipient swapped, fills the
 * title and recipient views, and wires the back and send buttons. Sending turns the progress
 * indicator on and calls replyMsg. The presenter answers through getReply, which turns progress
 * off, shows the server message, and closes the screen only when the result code is zero or above.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.MessageDetailPersonDatas;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.MessageReplyPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.MessageReplyV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;

/**
 * 根据msgId获取回复邮件
 */
public class MessageReplyFragment_Person extends BaseDetailsFragment<MessageReplyPresenter_Person> implements MessageReplyV_Person {

    //回复邮件msgId
    private int				currReplyId	= -1;
    //收件人名字
    private				String	toUserName					= "";
    //收件人email
    private				String	toUserEmail					= "";
    //发件人名字
    private				String	fromUserName				= "";
    //发件人email
    private				String	fromUserEmail				= "";
    //发件人type
    private				int		fromType					= -1;
    //发件人id
    private				int		fromUserId					= -1;
    //邮件标题
    private				String	subject						= "";
    //邮件贴
    private				int		initReplyId					= -1;
    //收件人type
    private				int		toType						= -1;
    //收件人id
    private				int		toUserId					= -1;

    /**
     * Stores every value initDatas needs in the argument Bundle, because the framework restores a
     * fragment's arguments when it is recreated but not fields set directly; bean must not be
     * null.
     */
    public static MessageReplyFragment_Person newInstance(int msgId, MessageDetailPersonDatas.BodyBean bean) {
        Bundle args = new Bundle();
        MessageReplyFragment_Person fragment = new MessageReplyFragment_Person();
        // This direct field write is overwritten in initDatas, which reads msgId back from the
        // arguments.
        fragment.currReplyId = msgId;
        args.putInt("msgId", msgId);
        args.putInt("beanMsgId", bean.getMsgId());
        args.putInt("initReplyId", bean.getInitReplyId());
        args.putString("subject", bean.getSubject());
        args.putInt("toType", bean.getToType());
        args.putInt("toUserId", bean.getToUserId());
        args.putString("toUserName", bean.getToUserName());
        args.putString("toUserEmail", bean.getToUserEmail());
        args.putInt("fromType", bean.getFromType());
        args.putInt("fromUserId", bean.getFromUserId());
        args.putString("fromUserName", bean.getFromUserName());
        args.putString("fromUserEmail", bean.getFromUserEmail());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MessageReplyPresenter_Person newPresenter() {
        return new MessageReplyPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_messagereply_person;
    }

    @Override
    public void initDatas(View rootView) {

        final Bundle args = getArguments();
        // -1 is the fallback only when the arguments have no msgId key.
        currReplyId = args.getInt("msgId", -1);
        initReplyId = args.getInt("initReplyId");
        subject = args.getString("subject");
        // Sender and recipient are swapped here: the original recipient becomes the sender of the
        // reply and the original sender becomes its recipient.
        fromType = args.getInt("toType");
        fromUserId = args.getInt("toUserId");
        fromUserName = args.getString("toUserName");
        fromUserEmail = args.getString("toUserEmail");
        toType = args.getInt("fromType");
        toUserId = args.getInt("fromUserId");
        toUserName = args.getString("fromUserName");
        toUserEmail = args.getString("fromUserEmail");

        TextView mTvTitle = (TextView) rootView.findViewById(R.id.tv_msgreply_title);
        TextView mTvPerson = (TextView) rootView.findViewById(R.id.tv_msgreply_people);
        TextView mTvSend = (TextView) rootView.findViewById(R.id.tv_per_msgreply);
        final EditText mEtContent = (EditText) rootView.findViewById(R.id.edit_msgreplye_content);

        // The back control closes the screen without sending anything.
        rootView.findViewById(R.id.view_back_msgreply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });

        mTvTitle.setText(subject);
        mTvPerson.setText(toUserName);
        // Content is trimmed before the empty check, so text made only of spaces shows the prompt
        // toast and sends no request.
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 判断邮件内容是否为空
                 */
                if ("".equals(mEtContent.getText().toString().trim())) {
                    ToastUtil.customToastGravity(context, "请输入内容", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    // Progress stays visible until the presenter calls getReply.
                    showProgress(true);
                    /**
                     * 判断是否initReplyId，如果为0
                     * 则当前邮件ID为发件的ID
                     * 否则，initReplyId为当前的initReplyId
                     */
                    initReplyId = (args.getInt("initReplyId") == 0) ? args.getInt("beanMsgId") : args.getInt("initReplyId");
                    // The thread id chosen just above falls back to the message's own id when its
                    // initReplyId is 0; for example initReplyId 0 with beanMsgId 57 sends 57,
                    // while initReplyId 12 sends 12. The swapped sender and recipient fields go in
                    // with the trimmed content.
                    mPresenter.replyMsg(
                            APKVersionCodeUtils.getVerName(context),
                            MyApplication.mSessionId,
                            MyApplication.mSyvariaPid,
                            initReplyId,
                            currReplyId,
                            subject,
                            mEtContent.getText().toString().trim(),
                            fromType,
                            fromUserId,
                            fromUserName,
                            fromUserEmail,
                            toType,
                            toUserId,
                            toUserEmail
                    );
                }
            }
        });

    }

    /**
     * 回复邮件
     *
     * @param mResultsPersonData
     */
    @Override
    public void getReply(LoginOutPersonData mResultsPersonData) {
        // A result code of zero or above counts as success, so the screen closes after the toast.
        if (mResultsPersonData.getHead().getCode() >= 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, mResultsPersonData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity());

        } else {
            // On a negative code the screen stays open with the typed text, so the user can send
            // again.
            showProgress(false);
            ToastUtil.customToastGravity(context, mResultsPersonData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

}
