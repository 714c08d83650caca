/*
 * Runs the "more settings" screen: a title bar with a back button, a message switch, an auto-login
 * switch, and rows for checking updates, sharing, feedback and about. The auto-login choice is
 * kept in SharedPreferences under "COM_AUTOLOGIN", where 0 means on and 1 means off. While it is
 * on, the session identifiers held by MyCoreApplication are copied into preferences as well. An
 * update check goes out through the presenter and comes back in onUpdata. If a newer version is
 * reported, a dialog offers a download through NetDownFile, once the system download provider is
 * confirmed to be enabled.
 */
package com.syvaria.mvp.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.activity.ActShare;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.MoreSettingPresenter;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.MoreSettingV;
import com.syvaria.net.NetDownFile;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.view.SwitchView;
import com.orhanobut.logger.Logger;

/**
 * Implements MoreSettingV so the presenter can deliver update results to onUpdata, and acts as the
 * click listener for the update, share, feedback and about rows.
 */
public class MoreSettingFragment extends  BaseDetailsFragment<MoreSettingPresenter> implements MoreSettingV,View.OnClickListener{

    private SwitchView mAccpetMsgSwitch,mAutoLogin;
    private TextView  mTvFriend,mTvYjfk,mAbout,mTvTitle;
    private TextView mTvUpdata,mTvUpdataText;
    private TextView mTvAccpetMsg,mTvAutoLogin;
    private boolean mIsLogin;
    /**
     * Saved login user read in initDatas; when it is null, the message and auto-login controls are
     * hidden.
     */
    private LoginDatas datas;
    /**
     * 获取本类实例
     * @return
     */
    public static MoreSettingFragment newInstance(boolean islogin) {
        Bundle arg = new Bundle();
        MoreSettingFragment f = new MoreSettingFragment();
        // The flag is set directly on the instance, while the arguments bundle stays empty.
        f.mIsLogin = islogin;
        f.setArguments(arg);
        return f;
    }

    /**
     * 创建对应的presenter
     * @return
     */
    @Override
    public MoreSettingPresenter newPresenter() {
        return  new MoreSettingPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_moresetting;
    }

    /**
     * 代替oncreate方法
     */
    @Override
    public void initDatas(View v) {
        // Converts the object stored under "com_login_user" into LoginDatas.
        datas=LoginDatas.of(SharedPreferencesUtils.getObjectFromShare(context,"com_login_user"));
        // Title and back button live inside the included header com_head_my, so they are looked up
        // through it.
        mTvTitle=(TextView) v.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvTitle.setText("更多设置");
        v.findViewById(R.id.com_head_my).findViewById(R.id.tv_back_com).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mAccpetMsgSwitch=(SwitchView)v.findViewById(R.id.moresetting_accpetmsg_switch);
        mAutoLogin=(SwitchView)v.findViewById(R.id.moresetting_autologin_switch);
        /*
        * 我接收到的消息和自动登录 两个顶部状态显示
        * */
        mTvAccpetMsg=(TextView) v.findViewById(R.id.tv_accpet_message);
        mTvAutoLogin=(TextView) v.findViewById(R.id.tv_auto_login);
        /*
        * 版本更新
        * */
        mTvUpdata=(TextView) v.findViewById(R.id.tv_updata_tag);
        mTvUpdataText=(TextView) v.findViewById(R.id.tv_updata);
        mTvFriend=(TextView)v.findViewById(R.id.tv_friend);
        mTvYjfk=(TextView)v.findViewById(R.id.tv_yjfk);
        mAbout=(TextView)v.findViewById(R.id.tv_about);
        // The accept-message switch always starts on and gets no listener here.
        mAccpetMsgSwitch.setIsOn(true);
        // A stored 0, which is also the default when the key is absent, turns the switch on; a
        // stored 1 turns it off.
        mAutoLogin.setIsOn((int) SharedPreferencesUtils.get(context,"COM_AUTOLOGIN",0) == 0);
        mTvUpdata.setOnClickListener(this);
        mTvFriend.setOnClickListener(this);
        mTvYjfk.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        // Without a saved login user, both switches and their labels are removed from the layout.
        if(datas == null || "".equals(datas)){
            mAccpetMsgSwitch.setVisibility(View.GONE);
            mAutoLogin.setVisibility(View.GONE);
            mTvAccpetMsg.setVisibility(View.GONE);
            mTvAutoLogin.setVisibility(View.GONE);
        }else{
            mAccpetMsgSwitch.setVisibility(View.VISIBLE);
            mAutoLogin.setVisibility(View.VISIBLE);
            mTvAccpetMsg.setVisibility(View.VISIBLE);
            mTvAutoLogin.setVisibility(View.VISIBLE);
        }
        //自动登录开关打开时，保存自动登录标记和当前的会话标识
        if(mAutoLogin.isOn()){
            SharedPreferencesUtils.put(context,"COM_AUTOLOGIN", 0);
            if (MyCoreApplication.getInstance().jcnid ==null && MyCoreApplication.getInstance().jobcnid==null){

            }else {
                SharedPreferencesUtils.put(context,"jcnid",MyCoreApplication.getInstance().jcnid);
                SharedPreferencesUtils.put(context,"jobcid",MyCoreApplication.getInstance().jobcnid);
            }
        }
        // Turning the switch on stores 0 and saves the session ids; turning it off stores only 1
        // and leaves any saved ids in place.
        mAutoLogin.setOnSeletedListener(new SwitchView.OnMySeletedListener() {
            @Override
            public void onseleted(View v) {
                Logger.e("打开了");
                SharedPreferencesUtils.put(context,"COM_AUTOLOGIN",0);
                // When both ids are null, the user gets a toast asking them to re-enter the app,
                // but the flag has already been written as 0.
                if (MyCoreApplication.getInstance().jcnid ==null && MyCoreApplication.getInstance().jobcnid==null){
                    ToastUtil.showShort(context,"sessionid为空，请重新进入APP");
                }else {
                    SharedPreferencesUtils.put(context,"jcnid",MyCoreApplication.getInstance().jcnid);
                    SharedPreferencesUtils.put(context,"jobcid",MyCoreApplication.getInstance().jobcnid);
                }
            }
            @Override
            public void ondisseleted(View v) {
                SharedPreferencesUtils.put(context,"COM_AUTOLOGIN",1);
                Logger.e("关闭了");

            }
        });
    }

    /**
     * 处理点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //关于我们
            case R.id.tv_about:
                startAboutMy();
                break;
            //用户反馈
            case R.id.tv_yjfk:
                startFeedBack();
                break;
            //检查更新
            case R.id.tv_updata_tag:
                // Sends an empty string, the installed package version and "2.0"; the reply
                // arrives asynchronously in onUpdata.
                mPresenter.doUpData("",ClientInfo.getPackageVer(),"2.0");
                break;
            case R.id.tv_friend:

                //新建一个Intent对象
                Intent i = new Intent();
                //为Intent设置分享参数
                i.putExtra("s_title","卓博人才网应用分享");
                i.putExtra("s_info","亲，下载卓博人才网客户端，好工作触手可得 \r\n");
                i.putExtra("s_url","https://m.syvaria.com/touch/app.jsp");
                i.putExtra("s_img","http://www.syvaria.com/touch/commImage/logo_120.png");
                //设置目标界面
                i.setClass(context,ActShare.class);
                //通过Intent启动分享界面
                startActivityForResult(i,1000);

                break;

        }
    }

    /*
    * 版本更新
    * */
    @Override
    public void onUpdata(final UpdataDatas updataDatas) {
        // Only head code 0 is handled; any other code produces no dialog and no message.
        if(updataDatas.getHead().getCode() == 0){
            // The dialog appears only when the server version and ClientInfo.getPackageVer()
            // compare unequal.
            if(ClientInfo.getPackageVer() != updataDatas.getBody().getVer()){
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The update log is rendered as HTML, and the version number goes into the title.
                builder.setMessage(Html.fromHtml(updataDatas.getBody().getUpdateLog()));
                builder.setTitle("更新提示（版本:"+updataDatas.getBody().getVer()+"）");
                builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The download relies on the system download provider, so its enabled
                        // state is checked first; any of the three disabled states sends the user
                        // to settings instead.
                        int state =getActivity().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                        if(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER){
                            Toast.makeText(getActivity(), "下载失败，请确认是否启动了系统下载管理器", Toast.LENGTH_LONG).show();
                            // Opens the download provider's app details page first; if no activity
                            // handles that, it falls back to the general application list.
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:com.android.providers.downloads"));
                                getActivity().startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                getActivity().startActivity(intent);
                            }
                        }else{
                            try {
                                // NetDownFile gets the download URL, ComUtil's root directory, the
                                // APK name and size, then starts downloading; any exception is
                                // only printed, and the toast is skipped.
                                NetDownFile mDf = new NetDownFile();
                                mDf.init(getActivity() , updataDatas.getBody().getDownloadPath(), ComUtil.getRootDirs(), updataDatas.getBody().getApkName(), updataDatas.getBody().getApkSize());
                                mDf.download(getActivity());
                                ToastUtil.showLong(context,"正在下载新版本中.....");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }

        }

    }
}
