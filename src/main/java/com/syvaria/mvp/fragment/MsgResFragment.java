/*
 * Shows a reply form for a message: the sender and title are displayed, and the user types a reply
 * and may tick an email option. newInstance stores its values both in fields and in the arguments
 * bundle, and initDatas reads them back from the bundle before filling the views. Pressing reply
 * shows a progress dialog and calls the presenter. The presenter's answer arrives in getMsgRes,
 * which closes the screen or shows the server message depending on the head code.
 */
package com.syvaria.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.MsgResDatas;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.MsgResPresenter;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.Com_Ver.view.My.MsgResV;
import com.syvaria.until.MyCoreApplication;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class MsgResFragment extends BaseDetailsFragment<MsgResPresenter> implements MsgResV,View.OnClickListener{

    private TextView mTvBack,mTvMsgResPeople,mTvMsgRestitle,mTvMsgResRes;
    private EditText mEditMsgResContent;
    private CheckBox mCbMsgResEmail;
    /**
     * issystemint holds newInstance's userid parameter; isEmail is set to 1 or 0 from the checkbox
     * each time a reply is sent.
     */
    private  int msgid,issystemint,isEmail;
    private  String mPeople,mTitle;
    private boolean issystem;


    /**
     * 获取本类实例
     * @return
     */
    public static MsgResFragment newInstance(int id,int userid,String people,String title) {
        Bundle arg = new Bundle();
        MsgResFragment f = new MsgResFragment();
        f.msgid=id;
        f.issystemint=userid;
        f.mPeople=people;
        f.mTitle=title;
        // The values are copied into the arguments because a fragment the system recreates keeps
        // its arguments but not its fields.
        arg.putInt("msgid", id);
        arg.putInt("issystemint", userid);
        arg.putString("people", people);
        arg.putString("title", title);
        f.setArguments(arg);
        return f;
    }

    /**
     * 创建对应的presenter
     * @return
     */
    @Override
    public MsgResPresenter newPresenter() {
        return  new MsgResPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_messageresponse;
    }

    /**
     * 代替oncreate方法
     */


    @Override
    public void initDatas(View v) {


        Bundle arg = getArguments();
        if (arg != null) {
            // Each default is the current field value, so a missing key leaves whatever
            // newInstance assigned.
            msgid = arg.getInt("msgid", msgid);
            issystemint = arg.getInt("issystemint", issystemint);
            mPeople = arg.getString("people", mPeople);
            mTitle = arg.getString("title", mTitle);
        }
        // A value of 0 makes issystem true and any other value makes it false; the flag is passed
        // on to the presenter.
        if(issystemint == 0){
            issystem=true;
        }else {
            issystem=false;
        }
        mTvMsgResPeople=(TextView)v.findViewById(R.id.tv_msgresponse_people);
        mTvMsgRestitle=(TextView)v.findViewById(R.id.tv_msgresponse_title);
        mTvMsgResRes=(TextView)v.findViewById(R.id.tv_com_msgdet_response);
        mEditMsgResContent=(EditText)v.findViewById(R.id.edit_msgresponse_content);
        mTvBack=(TextView) v.findViewById(R.id.tv_back_com);
        mCbMsgResEmail=(CheckBox)v.findViewById(R.id.cb_msgresponse_email);
        mTvBack.setOnClickListener(this);
        mTvMsgResRes.setOnClickListener(this);
        mTvMsgResPeople.setText(mPeople);
        mTvMsgRestitle.setText(mTitle);





    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            //返回
            case R.id.tv_back_com:
                getActivity().finish();
                break;
            //回复消息按钮
            case R.id.tv_com_msgdet_response:
                // The reply text and the checkbox state are read at the moment of the click.
                String strs=mEditMsgResContent.getText().toString();
                if(mCbMsgResEmail.isChecked()){
                    isEmail=1;
                }else {
                    isEmail=0;
                }
                Logger.e("isEmail ==== "+isEmail);
                // This progress dialog stays open until getMsgRes closes it.
                showDialog("正在发送...","");
                // Session ids come from the MyCoreApplication singleton, and the original message
                // title is sent as the reply title.
                mPresenter.getMsgRes(MyCoreApplication.getInstance().jobcnid,MyCoreApplication.getInstance().jcnid,mTitle,strs,msgid,isEmail,issystem);
                break;
        }
    }
    @Override
    public void getMsgRes(MsgResDatas msgResDatas) {
        // Code 0 means success: close the dialog, show the server message, then leave the screen.
        if(msgResDatas.getHead().getCode() == 0){
            closeDialog();
            ToastUtil.showShort(getContext(),msgResDatas.getHead().getMsg());
            getActivity().finish();
        }else if (msgResDatas.getHead().getCode() == -2){
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else if (msgResDatas.getHead().getCode() == -1){
            closeDialog();
            ToastUtil.showShort(getContext(),msgResDatas.getHead().getMsg());
        }else {
            closeDialog();
            ToastUtil.showShort(getContext(),msgResDatas.getHead().getMsg());
        }
    }
}
