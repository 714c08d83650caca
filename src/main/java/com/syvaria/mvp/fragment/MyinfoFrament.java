/*
 * Shows the signed-in account's details on one of two layouts and lets the user edit fields or log
 * out. newInstance stores a numeric type string. inflateCreateView picks the person layout when
 * that number is above zero and the admin layout otherwise. initDatas binds only that layout's
 * views, registers with EventBus and asks MyinfoPresenter for the account. The presenter answers
 * through MyInfo and LogOut, and MyInfo caches username and powerId, which the click handler and
 * the ModifyCodeMSG subscriber read later.
 */
package com.syvaria.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.LogOutDatas;
import com.syvaria.mvp.Com_Ver.Datas.ModifyCodeMSG;
import com.syvaria.mvp.Com_Ver.Datas.MyInfoDatas;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.MyinfoPresenter;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.MyinfoV;
import com.syvaria.until.MyCoreApplication;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class MyinfoFrament extends BaseDetailsFragment<MyinfoPresenter> implements MyinfoV, View.OnClickListener {
    private TextView personUsername;
    private TextView personPassword;
    private TextView personLinkman;
    private TextView personEmail;
    private TextView personTel;
    private TextView personPhone;
    private TextView personType;
    /**
     * Account name from the last successful MyInfo; it is null until then and is passed to every
     * edit screen.
     */
    private String username;
    private TextView mTvTitle;
    private TextView mAdminUsername;
    private TextView mAdminType;
    private Button quiteButton;
    private String mType;
    /**
     * Set by MyInfo; above zero selects the person views, zero or below the admin views, both in
     * MyInfo and in onEvent.
     */
    private int powerId;

    /**
     * The type goes into the arguments Bundle as well as the field, and inflateCreateView reads it
     * back from the Bundle.
     */
    public static MyinfoFrament newInstance(String mType) {
        Bundle args = new Bundle();
        args.putString("mType", mType);
        MyinfoFrament fragment = new MyinfoFrament();
        fragment.mType = mType;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        showDialog("更新中...", "");
    }

    @Override
    public MyinfoPresenter newPresenter() {
        return new MyinfoPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        // mType must be a decimal integer string or Integer.valueOf throws; for example "1" gives
        // the person layout, while "0" or "-1" gives the admin layout.
        mType = getArguments().getString("mType");
        return Integer.valueOf(mType) > 0 ? R.layout.fragment_com_myinfo_person : R.layout.fragment_com_myinfo_admin;
    }

    @Override
    public void initDatas(View view) {
        // Paired with the unregister in onDestroy, so both subscriber methods below receive events
        // from here until the fragment is destroyed.
        EventBus.getDefault().register(this);
        // The reply arrives in MyInfo; both ids are read from the application singleton.
        mPresenter.getMyInfo(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid);
        mTvTitle = (TextView) findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvTitle.setText("我的账户");
        findViewById(R.id.com_head_my).findViewById(R.id.tv_back_com).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Only the views of the inflated layout are looked up, so the fields for the other layout
        // stay null.
        if (Integer.valueOf(mType) > 0) {
            closeDialog();
            personUsername = (TextView) view.findViewById(R.id.tv_com_myinfo_person_username);
            personPassword = (TextView) view.findViewById(R.id.tv_com_myinfo_person_password);
            personLinkman = (TextView) view.findViewById(R.id.tv_com_myinfo_person_linkman);
            personEmail = (TextView) view.findViewById(R.id.tv_com_myinfo_person_email);
            personTel = (TextView) view.findViewById(R.id.tv_com_myinfo_person_tel);
            personPhone = (TextView) view.findViewById(R.id.tv_com_myinfo_person_phone);
            personType = (TextView) view.findViewById(R.id.tv_com_myinfo_person_type);
            quiteButton = (Button) view.findViewById(R.id.btn_quite_login_com);
            // The password text itself and the tag labels act as edit buttons, and all of them are
            // routed to onClick.
            quiteButton.setOnClickListener(this);
            personPassword.setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_person_username_tag).setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_person_linkman_tag).setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_person_email_tag).setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_person_tel_tag).setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_person_phone_tag).setOnClickListener(this);

        } else {
            closeDialog();
            mAdminUsername = (TextView) view.findViewById(R.id.tv_com_myinfo_admin_username);
            mAdminType = (TextView) view.findViewById(R.id.tv_com_myinfo_admin_accounttype);
            quiteButton = (Button) view.findViewById(R.id.btn_quite_login_com);
            quiteButton.setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_username_tag).setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_admin_password).setOnClickListener(this);
        }


    }


    @Override
    public void MyInfo(MyInfoDatas datas) {

        // Code 0 is success, -2 a session error, and any other code only shows the server's
        // message.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            username = datas.getBody().getAccountInfo().getUserName();
            powerId = datas.getBody().getAccountInfo().getPowerId();
            // The branch follows powerId, not mType, and the admin views it writes exist only when
            // mType was also zero or below.
            if (datas.getBody().getAccountInfo().getPowerId() <= 0) {
                mAdminUsername.setText(datas.getBody().getAccountInfo().getUserName());
                mAdminType.setText("管理员");
            } else {
                personUsername.setText(datas.getBody().getAccountInfo().getUserName());
                personLinkman.setText(datas.getBody().getAccountInfo().getConperson());
                personEmail.setText(datas.getBody().getAccountInfo().getEmail());
                // Joins three parts, for example "010", "12345678" and "8" become
                // "010-12345678转8".
                personTel.setText(datas.getBody().getAccountInfo().getContactTel_z() + "-" + datas.getBody().getAccountInfo().getContactTel() + "转" + datas.getBody().getAccountInfo().getContactTel_e());
                personPhone.setText(datas.getBody().getAccountInfo().getMobilePhone());
                personType.setText("普通用户");
            }

        } else if (datas.getHead().getCode() == -2) {
            // Code -2 closes the host activity and broadcasts the session error; this fragment is
            // still registered, so its own onEventError also receives the event.
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
            ToastUtil.showShort(getContext(), datas.getHead().getMsg());
        } else {
            ToastUtil.showShort(getContext(), datas.getHead().getMsg());
        }
    }


    @Override
    public void LogOut(LogOutDatas datas) {
        // On success removes the stored entries under com_login_user and COM_AUTOLOGIN, then posts
        // "logout", which onEventError here ignores.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            getActivity().finish();
            SharedPreferencesUtils.remove(context, "com_login_user");
            SharedPreferencesUtils.remove(context, "COM_AUTOLOGIN");
            EventBus.getDefault().post(new ErrorMsage("logout"));
        } else {
            ToastUtil.showShort(getContext(), "退出失败");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_quite_login_com:
                // The dialog shown next is closed by LogOut on success.
                mPresenter.doLogout(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid);
                showDialog("正在退出...", "");
                break;
            case R.id.tv_com_myinfo_person_username_tag:
                // Each edit entry passes a field key and the cached username, which is null if
                // MyInfo has not succeeded yet; the two password entries share one key, as do the
                // two username entries.
                startModify("username",username);
                break;
            case R.id.tv_com_myinfo_person_linkman_tag:
                startModify("linkman",username);
                break;
            case R.id.tv_com_myinfo_person_email_tag:
                startModify("email",username);
                break;
            case R.id.tv_com_myinfo_person_tel_tag:
                startModify("tel",username);
                break;
            case R.id.tv_com_myinfo_person_password:
                startModify("password",username);
                break;
            case R.id.tv_com_myinfo_admin_password:
                startModify("password",username);
                break;
            case R.id.tv_com_myinfo_person_phone_tag:
                startModify("phone",username);
                break;
            case R.id.tv_com_myinfo_username_tag:
                startModify("username",username);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyCodeMSG messageEvent) {
        // Only successful edits change the screen, and name carries the new value.
        if ("success".equals(messageEvent.stat) || "success" == messageEvent.stat) {
            Logger.e(messageEvent.name);
            // Username edits go to whichever layout powerId selects, the other types only touch
            // person-layout views, and unknown types are ignored.
            switch (messageEvent.type) {
                case "modifyusername":
                    if(powerId > 0){
                        personUsername.setText(messageEvent.name);
                    }else {
                        mAdminUsername.setText(messageEvent.name);
                    }
                    break;
                case "modifylinkname":
                    personLinkman.setText(messageEvent.name);
                    break;
                case "modifytel":
                    personTel.setText(messageEvent.name);
                    break;
                case "modifyphone":
                    personPhone.setText(messageEvent.name);
                    break;
                case "modifyemail":
                    personEmail.setText(messageEvent.name);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventError(ErrorMsage messageEvent) {
        // Only "sessionid_error" closes the host activity; other names such as "logout" have no
        // effect here.
        if ("sessionid_error".equals(messageEvent.name)) {
            Logger.e(messageEvent.name);
            getActivity().finish();
        }
    }


}
