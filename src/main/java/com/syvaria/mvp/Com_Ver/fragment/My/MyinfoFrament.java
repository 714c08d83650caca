/*
 * Shows the logged-in company account's details and lets the user edit fields, log out, and bind
 * or unbind a WeChat account. initDatas asks the presenter for the account info, and the presenter
 * answers through MyInfo; values cached there feed the edit screens opened from onClick, and
 * ModifyCodeMSG events update them later. WeChat binding takes two steps: BindOnClick starts a
 * WeChat login, and when the fragment resumes with a weChatuid set on MyApplication, onResumeLazy
 * sends bindAccount. doBindAccount and MyInfo then clear those shared WeChat fields. Logout
 * removes stored login keys, posts EventBus messages and logs out of the Tencent IM SDK.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BindAccountForLoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.LogOutDatas;
import com.syvaria.mvp.Com_Ver.Datas.ModifyCodeMSG;
import com.syvaria.mvp.Com_Ver.Datas.MyInfoDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.MyinfoPresenter;
import com.syvaria.mvp.Com_Ver.view.My.MyinfoV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.MD5;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.WechatApi;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MyinfoV view for MyinfoPresenter, and as the click listener for the logout button
 * and every editable row.
 */
public class MyinfoFrament  extends BaseDetailsFragment<MyinfoPresenter> implements MyinfoV, View.OnClickListener {

    // 账户类型，大于0为个人用户，决定加载的布局
    private String mType;

    /**
     * Bound in both layouts, because both contain btn_quite_login_com, so logout works for either
     * account type.
     */
    private TextView quiteButton;

    // 标题控件
    private TextView mTvTitle;

    /**
     * The type is stored both in the field and in the arguments Bundle. If the system recreates
     * the fragment, the field is null again and inflateCreateView reads the type back from the
     * arguments.
     */
    public static MyinfoFrament newInstance(String type) {

        Bundle bundle = new Bundle();

        MyinfoFrament fragment = new MyinfoFrament();

        fragment.mType = type ;

        bundle.putString("type", type);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public MyinfoPresenter newPresenter() {
        return new MyinfoPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        if (mType == null) mType = getArguments().getString("type");
        // mType must be a numeric string, or Integer.valueOf throws. Example: "1" gives the person
        // layout, while "0" or "-1" give the admin layout.
        if ((Integer.valueOf(mType)) > 0) {
            return R.layout.fragment_com_myinfo_person;
        } else {
            return R.layout.fragment_com_myinfo_admin;
        }

    }

    // 个人类型
    private TextView personUsername, personPassword, personLinkman, personEmail, personTel, personPhone, personType, mTvPersonWeChatTag, mTvPersonWeChat;
    // 企业账户类型
    private TextView mAdminUsername, mAdminType, mTvAdminWeChat, mTvAdminWeChatTag;

    /**
     * Cached from the last successful MyInfo call, handed to startModify from onClick, and
     * overwritten by onEvent after an edit succeeds.
     */
    private String username, linkname, email, tel, quhao, dianhua, fenji;
    /**
     * Sign of the server-side powerId: zero or less drives the admin views, and anything greater
     * drives the person views. MyInfo, unBindWeChat and onEvent all branch on it.
     */
    private int powerId;
    /**
     * Kept so doBindAccount can choose the layout branch and read the unionId when it builds the
     * unbind listener.
     */
    private MyInfoDatas myInfoDatas;
    @Override
    public void initDatas(View view){
        // Each branch of MyInfo closes this dialog, whatever code the server returns.
        showDialog("更新中...");
        mPresenter.getMyInfo( MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);

        // 标题栏
        mTvTitle = (TextView) findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvTitle.setText("我的账户");
        // The back arrow in the header finishes the whole host activity, not only this fragment.
        findViewById(R.id.com_head_my).findViewById(R.id.view_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });


        // Uses the same test as inflateCreateView, so these ids are looked up in the layout that
        // was actually inflated. Only the person layout wires the linkman, email, tel and phone
        // rows; the admin layout exposes just username and password.
        if ((Integer.valueOf(mType)) > 0) {

            personUsername = view.findViewById(R.id.tv_com_myinfo_person_username);
            personPassword = view.findViewById(R.id.tv_com_myinfo_person_password);
            personLinkman = view.findViewById(R.id.tv_com_myinfo_person_linkman);
            personEmail = view.findViewById(R.id.tv_com_myinfo_person_email);
            personTel = view.findViewById(R.id.tv_com_myinfo_person_tel);
            personPhone = view.findViewById(R.id.tv_com_myinfo_person_phone);
            personType = view.findViewById(R.id.tv_com_myinfo_person_type);
            quiteButton = view.findViewById(R.id.btn_quite_login_com);
            mTvPersonWeChatTag = view.findViewById(R.id.tv_com_myinfo_person_wechat_tag);
            mTvPersonWeChat = view.findViewById(R.id.tv_com_myinfo_person_wechat);

            quiteButton.setOnClickListener(this);
            personPassword.setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_person_username_tag).setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_person_linkman_tag).setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_person_email_tag).setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_person_tel_tag).setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_person_phone_tag).setOnClickListener(this);

        } else {

            mAdminUsername = view.findViewById(R.id.tv_com_myinfo_admin_username);
            mAdminType = view.findViewById(R.id.tv_com_myinfo_admin_accounttype);
            quiteButton = view.findViewById(R.id.btn_quite_login_com);
            mTvAdminWeChat = view.findViewById(R.id.tv_com_myinfo_admin_wechat);
            mTvAdminWeChatTag = view.findViewById(R.id.tv_com_myinfo_wechat_tag);

            quiteButton.setOnClickListener(this);

            view.findViewById(R.id.tv_com_myinfo_username_tag).setOnClickListener(this);
            view.findViewById(R.id.tv_com_myinfo_admin_password).setOnClickListener(this);
        }
    }

    private String uids, openids;
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // 触发微信绑定
        if (MyApplication.getInstance().weChatuid != null)
        {
            uids =MyApplication.getInstance().weChatuid;
            openids =MyApplication.getInstance().weChatOpenid;
            String tel = (String) SharedPreferencesUtils.get(context, "login_username", "");
            String md5_password = MD5.getMd5Value((String) SharedPreferencesUtils.get(context, "login_password", ""));
            // The sign is MD5(MD5(stored password) + jcnid). The stored password is hashed once
            // more together with the session's jcnid, so the raw password is not sent.
            String sign = MD5.getMd5Value(md5_password + MyApplication.getInstance().jcnid);
            mPresenter.bindAccount(MyApplication.getInstance().jcnid, MyApplication.getInstance().jobcnid,
                    tel, sign, MyApplication.getInstance().weChatOpenid,
                    MyApplication.getInstance().weChatuid, MyApplication.getInstance().weChatjson);
        }
    }
    @Override
    public void MyInfo(MyInfoDatas myinfo) {
        // Head code 0 means success, -2 means the session id has expired, and any other code only
        // shows the server's message.
        if(myinfo.getHead().getCode() == 0){
            closeDialog();
            myInfoDatas =myinfo;
            // 重置微信绑定标识
            MyApplication.getInstance().weChatOpenid = null;
            MyApplication.getInstance().weChatuid = null;

            username = myinfo.getBody().getAccountInfo().getUserName();
            powerId = myinfo.getBody().getAccountInfo().getPowerId();
            linkname = myinfo.getBody().getAccountInfo().getConperson();
            email = myinfo.getBody().getAccountInfo().getEmail();
            tel = myinfo.getBody().getAccountInfo().getMobilePhone();
            quhao = myinfo.getBody().getAccountInfo().getContactTel_z();
            dianhua = myinfo.getBody().getAccountInfo().getContactTel();
            fenji = myinfo.getBody().getAccountInfo().getContactTel_e();

            // This branch writes only the views bound for the mType layout, so it relies on
            // powerId having the same sign as mType.
            if (myinfo.getBody().getAccountInfo().getPowerId() <= 0) {

                mAdminUsername.setText(myinfo.getBody().getAccountInfo().getUserName());
                mAdminType.setText("管理员");
                if (myinfo.getBody().getAccountInfo().isBindWechat()) {
                    mTvAdminWeChat.setText(myinfo.getBody().getAccountInfo().getWechatName() + " | 解除绑定");
                    // The unbind listener captures this myinfo to supply the unionId, and it asks
                    // for confirmation before calling the presenter. unBindWeChat handles the
                    // result.
                    mTvAdminWeChatTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComUtil.showConfigDialog(context, "解除账号绑定",
                                    "确定解除与微信账号的绑定吗？\n\n解除后，将无法使用微信账号直接登录！", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mPresenter.unBindWeChat(MyApplication.getInstance().jcnid, MyApplication.getInstance().jobcnid, myinfo.getBody().getAccountInfo().getUnionId());
                                }
                            });
                        }
                    });
                } else {
                    mTvAdminWeChat.setText("立即绑定微信");
                    mTvAdminWeChatTag.setOnClickListener(new BindOnClick());
                }

            } else {

                // 赋值
                personUsername.setText(myinfo.getBody().getAccountInfo().getUserName());
                personLinkman.setText(myinfo.getBody().getAccountInfo().getConperson());
                personEmail.setText(myinfo.getBody().getAccountInfo().getEmail());
                // Example: quhao "010", dianhua "12345678", fenji "8" are shown as "010 - 12345678
                // 转 8".
                personTel.setText(myinfo.getBody().getAccountInfo().getContactTel_z() + " - " +
                        myinfo.getBody().getAccountInfo().getContactTel() + " 转 " + myinfo.getBody().getAccountInfo().getContactTel_e());
                personPhone.setText(myinfo.getBody().getAccountInfo().getMobilePhone());
                personType.setText("普通用户");
                if (myinfo.getBody().getAccountInfo().isBindWechat()) {
                    mTvPersonWeChat.setText(myinfo.getBody().getAccountInfo().getWechatName() + " | 解除绑定");
                    mTvPersonWeChatTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComUtil.showConfigDialog(context, "解除账号绑定",
                                    "确定解除与微信账号的绑定吗？\n\n解除后，将无法使用微信账号直接登录！", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mPresenter.unBindWeChat(MyApplication.getInstance().jcnid, MyApplication.getInstance().jobcnid, myinfo.getBody().getAccountInfo().getUnionId());
                                        }
                                    });
                        }
                    });
                } else {
                    mTvPersonWeChat.setText("立即绑定微信");
                    mTvPersonWeChatTag.setOnClickListener(new BindOnClick());
                }

            }
        }else if(myinfo.getHead().getCode() == -2) {// sessionid失效
            closeDialog();
            // Other EventBus subscribers learn of the expired session. This fragment's own
            // onEventError also receives the event and finishes the activity.
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
            ToastUtil.customToastGravity(context, myinfo.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            getActivity().finish();
        }else{
            closeDialog();
            ToastUtil.customToastGravity(context, myinfo.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

    }

    // 登出
    @Override
    public void LogOut(LogOutDatas logout) {
        // On success the activity is finished before the stored keys are cleared and the events
        // are posted. The IM SDK is only uninitialised when the IM logout succeeds.
        if (logout.getHead().getCode() == 0) {
            closeDialog();
            getActivity().finish();
            SharedPreferencesUtils.remove(context, "com_login_user");
            // 清除自动登录标识
            SharedPreferencesUtils.remove(context, "COM_AUTOLOGIN");
            // 退出清除红点
            EventBus.getDefault().post(new ErrorMsage("red_gone"));
            // "red_gone" and "logout" are plain ErrorMsage names; whichever subscribers listen for
            // them react to this logout.
            EventBus.getDefault().post(new ErrorMsage("logout"));
            //退出IM
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // Uninitialising inside onSuccess means the SDK stays initialised when the
                    // logout reports an error.
                    V2TIMManager.getInstance().unInitSDK();
                    Logger.e("IM退出成功");
                }

                @Override
                public void onError(int code, String desc) {
                    Logger.e("IM退出onError" + code + " - " + desc);
                }
            });
        } else {
            ToastUtil.customToastGravity(context, "退出失败", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    // 绑定微信回调
    @Override
    public void doBindAccount(BindAccountForLoginDatas doBind) {
        // Any code of zero or more counts as success here, unlike MyInfo, which accepts only 0.
        if (doBind.getHead().getCode() >= 0) {
            closeDialog();
            //重置微信标识
            MyApplication.getInstance().weChatuid= null;
            MyApplication.getInstance().weChatOpenid = null;

            ToastUtil.customToastGravity(context,doBind.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            // The full info is requested again, and the label is also updated at once from
            // doBind's wechatName so the user sees the binding before the refresh returns.
            mPresenter.getMyInfo( MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
            // Chooses the branch from the cached myInfoDatas, which must have been set by an
            // earlier successful MyInfo.
            if (myInfoDatas.getBody().getAccountInfo().getPowerId() <= 0) {
                mTvAdminWeChat.setText(doBind.getBody().getWechatName() + " | 解除绑定");
                mTvAdminWeChatTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ComUtil.showConfigDialog(context, "解除账号绑定",
                                "确定解除与微信账号的绑定吗？\n\n解除后，将无法使用微信账号直接登录！", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Reads the unionId from myInfoDatas when the button is
                                        // pressed, so a MyInfo refresh that lands first supplies
                                        // the updated value.
                                        mPresenter.unBindWeChat(MyApplication.getInstance().jcnid, MyApplication.getInstance().jobcnid, myInfoDatas.getBody().getAccountInfo().getUnionId());
                                    }
                                });
                    }
                });
            } else {
                mTvPersonWeChat.setText(doBind.getBody().getWechatName() + " | 解除绑定");
                mTvPersonWeChatTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ComUtil.showConfigDialog(context, "解除账号绑定",
                                "确定解除与微信账号的绑定吗？\n\n解除后，将无法使用微信账号直接登录！", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mPresenter.unBindWeChat(MyApplication.getInstance().jcnid, MyApplication.getInstance().jobcnid, myInfoDatas.getBody().getAccountInfo().getUnionId());
                                    }
                                });
                    }
                });
            }
        } else {
            // A failed bind also clears the WeChat fields, so the next resume does not retry with
            // the same login result.
            closeDialog();
            //重置微信标识
            MyApplication.getInstance().weChatOpenid = null;
            MyApplication.getInstance().weChatuid = null;
            ToastUtil.customToastGravity(context, doBind.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    // 解绑微信回调
    @Override
    public void unBindWeChat(FavoriteSusseccData data) {
        // A code of zero or more restores the "立即绑定微信" label and the BindOnClick listener on
        // whichever view set powerId selects. A negative code only shows the server's message.
        if (data.getHead().getCode() >= 0) {
            ComUtil.closDialog();
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            if (powerId <= 0) {
                mTvAdminWeChat.setText("立即绑定微信");
                mTvAdminWeChatTag.setOnClickListener(new BindOnClick());
            } else {
                mTvPersonWeChat.setText("立即绑定微信");
                mTvPersonWeChatTag.setOnClickListener(new BindOnClick());
            }
        } else {
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // The two password rows pass username rather than a password. The tel row passes quhao,
        // dianhua and fenji as separate values for startModify.
        switch (view.getId()) {

            case R.id.btn_quite_login_com:

                ComUtil.showConfigDialog(context, "退出账号",
                        "请您确认是否退出当前账号？", "取消", "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Logout is only sent after the user confirms in the dialog, and
                                // the presenter reports the result to LogOut.
                                mPresenter.doLogout(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, MyApplication.getInstance().getChannel(),
                                        MyApplication.getInstance().getDeviceToken(), MyApplication.getInstance().getBackupDeviceToken());
                                // This progress dialog is closed in LogOut when the code is 0.
                                showDialog("正在退出...");
                            }
                        });
                break;

            // 以下为个人用户
            case R.id.tv_com_myinfo_person_username_tag:
                startModify("username", username);
                break;
            case R.id.tv_com_myinfo_person_linkman_tag:
                startModify("linkman", linkname);
                break;
            case R.id.tv_com_myinfo_person_email_tag:
                startModify("email", email);
                break;
            case R.id.tv_com_myinfo_person_tel_tag:
                startModify("tel", quhao, dianhua, fenji);
                break;
            case R.id.tv_com_myinfo_person_phone_tag:
                startModify("phone", tel);
                break;
            case R.id.tv_com_myinfo_person_password:
                startModify("password", username);
                break;

            // 以下为企业用户
            case R.id.tv_com_myinfo_username_tag:
                startModify("username", username);
                break;
            case R.id.tv_com_myinfo_admin_password:
                startModify("password", username);
                break;
            default:
                break;
        }
    }

    /**
     * Serves as the listener for every "立即绑定微信" label. It sets two static flags on WechatApi and
     * then starts a WeChat login, and the bind itself happens later in onResumeLazy.
     */
    public class BindOnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            WechatApi.isShare = false;
            WechatApi.isCom = true;
            new WechatApi(context).doWeChatLogin();
        }
    }

    // 修改成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModifyCodeMSG event) {
        // Only events whose stat is "success" change anything; event.type selects which cached
        // field and view are updated.
        if ("success".equals(event.stat)) {
            Logger.e(event.name);
            switch (event.type) {
                case "modifyusername":
                    username = event.name;
                    // The username row exists in both layouts, so the powerId sign picks between
                    // the person view and the admin view.
                    if (powerId > 0)
                        personUsername.setText(event.name);
                    else
                        mAdminUsername.setText(event.name);
                    break;
                case "modifylinkname":
                    linkname = event.name;
                    personLinkman.setText(event.name);
                    break;
                case "modifyemail":
                    email = event.name;
                    personEmail.setText(event.name);
                    break;
                case "modifytel":
                    // event.name must contain at least two "-" separators. Example:
                    // "010-12345678-8" splits into quhao "010", dianhua "12345678" and fenji "8".
                    String[] temp = event.name.split("-");
                    quhao = temp[0];
                    dianhua = temp[1];
                    fenji = temp[2];
                    personTel.setText(quhao + " - " + dianhua + " 转 " + fenji);
                    break;
                case "modifyphone":
                    tel = event.name;
                    personPhone.setText(event.name);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventError(ErrorMsage msage) {
        // Finishes the activity on "sessionid_error", including the one MyInfo posts when the head
        // code is -2.
        if ("sessionid_error".equals(msage.name)) {
            getActivity().finish();
        }
    }

}
