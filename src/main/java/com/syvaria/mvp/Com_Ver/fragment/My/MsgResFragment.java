/*
 * Screen for replying to a message. newInstance packs the message id, the system flag, the sender
 * and the title into the arguments, and initDatas reads them back and shows the sender and title.
 * The send tap collects the typed text and the email checkbox and passes everything to the
 * presenter. getMsgRes then acts on the head code: 0 shows a toast and closes, -2 closes and posts
 * a session error, and other codes only show a toast.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.MsgResDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.MsgResPresenter;
import com.syvaria.mvp.Com_Ver.view.My.MsgResV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class MsgResFragment extends BaseDetailsFragment<MsgResPresenter> implements MsgResV, View.OnClickListener {

    private TextView mTvBack;
    private TextView mTvMsgResPeople;
    private TextView mTvMsgRestitle;
    private TextView mTvMsgResRes;
    private EditText mEditMsgResContent;
    private CheckBox mCbMsgResEmail;
    private String mTitle;
    private String mPeople;
    private int msgid;
    /**
     * Raw flag from the arguments: 0 maps to issystem true, and any other value maps to false.
     */
    private int issystemint;
    private boolean issystem;
    /**
     * 1 when the email checkbox is ticked at send time, 0 otherwise.
     */
    private int isEmail;

    public static MsgResFragment newInstance(int msgid, int issystemint, String people, String title) {
        Bundle args = new Bundle();
        MsgResFragment fragment = new MsgResFragment();
        args.putInt("msgid", msgid);
        args.putInt("issystemint", issystemint);
        args.putString("people", people);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MsgResPresenter newPresenter() {
        return new MsgResPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        Bundle args = getArguments();
        // Without arguments, every field keeps its default: msgid 0, issystemint 0 (so issystem
        // becomes true), and null people and title.
        if (args != null) {
            msgid = args.getInt("msgid");
            issystemint = args.getInt("issystemint");
            mPeople = args.getString("people");
            mTitle = args.getString("title");
        }
        if (issystemint == 0) {
            issystem = true;
        } else {
            issystem = false;
        }
        mTvMsgResPeople = (TextView) view.findViewById(R.id.tv_msgresponse_people);
        mTvMsgRestitle = (TextView) view.findViewById(R.id.tv_msgresponse_title);
        mTvMsgResRes = (TextView) view.findViewById(R.id.tv_com_msgdet_response);
        mEditMsgResContent = (EditText) view.findViewById(R.id.edit_msgresponse_content);
        view.findViewById(R.id.view_back).setOnClickListener(this);
        mCbMsgResEmail = (CheckBox) view.findViewById(R.id.cb_msgresponse_email);
        mTvMsgResRes.setOnClickListener(this);
        mTvMsgResPeople.setText(mPeople);
        mTvMsgRestitle.setText(mTitle);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_messageresponse;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                getActivity().finish();
                break;
            case R.id.tv_com_msgdet_response:
                String content = mEditMsgResContent.getText().toString();
                if (mCbMsgResEmail.isChecked()) {
                    isEmail = 1;
                } else {
                    isEmail = 0;
                }
                showDialog("正在发送...");
                // Sends jobcnid, jcnid, the title from the arguments, the typed text (possibly
                // empty), msgid, the email flag and the boolean system flag.
                mPresenter.getMsgRes(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mTitle, content, msgid, isEmail, issystem);
                break;
        }
    }

    @Override
    public void getMsgRes(MsgResDatas datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            getActivity().finish();
        } else if (datas.getHead().getCode() == -2) {
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else if (datas.getHead().getCode() == -1) {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
