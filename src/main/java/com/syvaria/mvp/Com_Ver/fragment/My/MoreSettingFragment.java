/*
 * Settings screen for a company account: it shows the auto-login and message-receipt switches only
 * when a login user is stored in shared preferences, and it asks the presenter for a version check
 * as soon as it opens. The presenter answers through onUpdata, which stores the update body and
 * shows or hides the red dot. A tap on the update entry then runs a chain of steps in order: a
 * confirmation dialog, a storage permission check or request, the APK download with a progress
 * dialog, an install permission check, and the install. The other entries open feedback, about, or
 * a share activity.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.InitDatas;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.MoreSettingPresenter;
import com.syvaria.mvp.Com_Ver.view.My.MoreSettingV;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.baseactivity.BaseShareActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.DialogUtils;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.view.SwitchView;
import com.maning.updatelibrary.InstallUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class MoreSettingFragment extends BaseDetailsFragment<MoreSettingPresenter> implements MoreSettingV, View.OnClickListener {

    private boolean mIsLogin;
    private LoginDatas.BodyBean datas;
    private InitDatas mInitDatas;
    private SwitchView mAccpetMsgSwitch;
    private TextView mTvTitle;
    private SwitchView mAutoLogin;
    private ImageView mRedImg;
    private TextView mTvAccpetMsg;
    private TextView mTvAutoLogin;
    private TextView mTvUpdata;
    private TextView mTvUpdataText;
    private TextView mTvFriend;
    private TextView mTvYjfk;
    private TextView mAbout;
    /**
     * Body of the last successful version check. It stays null until onUpdata sees head code 0, so
     * taps on the update entry before then do nothing.
     */
    private UpdataDatas.BodyBean mUpDates;

    public static MoreSettingFragment newInstance(boolean isLogin) {
        Bundle args = new Bundle();
        MoreSettingFragment fragment = new MoreSettingFragment();
        fragment.mIsLogin = isLogin;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created on the first download and reused on later ones; the download callbacks show it,
     * advance it and dismiss it.
     */
    private ProgressDialog pd;

    @Override
    public MoreSettingPresenter newPresenter() {
        return new MoreSettingPresenter(this);
    }

    @Override
    public void initDatas(View parentview) {
        // Null when no login user has been saved under this key, which hides the account switches
        // further down.
        datas = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");
        mTvTitle = (TextView) parentview.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvTitle.setText("更多设置");
        parentview.findViewById(R.id.com_head_my).findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mAccpetMsgSwitch = (SwitchView) parentview.findViewById(R.id.moresetting_accpetmsg_switch);
        mAutoLogin = (SwitchView) parentview.findViewById(R.id.moresetting_autologin_switch);
        mTvAccpetMsg = (TextView) parentview.findViewById(R.id.tv_accpet_message);
        mTvAutoLogin = (TextView) parentview.findViewById(R.id.tv_auto_login);
        mRedImg = (ImageView) parentview.findViewById(R.id.iv_updata_redpoint);
        mTvUpdata = (TextView) parentview.findViewById(R.id.tv_updata_tag);
        mTvUpdataText = (TextView) parentview.findViewById(R.id.tv_updata);
        mTvFriend = (TextView) parentview.findViewById(R.id.tv_friend);
        mTvYjfk = (TextView) parentview.findViewById(R.id.tv_yjfk);
        mAbout = (TextView) parentview.findViewById(R.id.tv_about);
        // The message switch always starts on; no stored value is read for it.
        mAccpetMsgSwitch.setIsOn(true);
        // Auto-login counts as on when COM_AUTOLOGIN is 0, and 0 is also the default, so the
        // switch starts on when nothing is stored. The listeners below write 0 for on and 1 for
        // off.
        mAutoLogin.setIsOn((int) SharedPreferencesUtils.get(context, "COM_AUTOLOGIN", 0) == 0);
        mTvUpdata.setOnClickListener(this);
        mTvFriend.setOnClickListener(this);
        mTvYjfk.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        // With no stored user, both switches and both labels are hidden; otherwise all four are
        // made visible.
        if (datas == null || "".equals(datas)) {
            mAccpetMsgSwitch.setVisibility(View.GONE);
            mAutoLogin.setVisibility(View.GONE);
            mTvAccpetMsg.setVisibility(View.GONE);
            mTvAutoLogin.setVisibility(View.GONE);
        } else {
            mAccpetMsgSwitch.setVisibility(View.VISIBLE);
            mAutoLogin.setVisibility(View.VISIBLE);
            mTvAccpetMsg.setVisibility(View.VISIBLE);
            mTvAutoLogin.setVisibility(View.VISIBLE);
        }
        // The dialog opened here is closed in onUpdata when the result arrives. The request
        // carries jcnid, the current version name and an empty third argument.
        showDialog("更新中...");
        mPresenter.doUpData(MyApplication.getInstance().jcnid, APKVersionCodeUtils.getVerName(context), "");
        // When the switch is on, 0 is written back, so the default becomes an explicitly stored
        // value on the first visit.
        if (mAutoLogin.isOn()) {
            SharedPreferencesUtils.put(context, "COM_AUTOLOGIN", 0);
            if (MyApplication.getInstance().jcnid == null) {
                String jobcnid = MyApplication.getInstance().jobcnid;
            }
        }
        // Persists the auto-login choice at once on each toggle, with 0 for on and 1 for off,
        // matching the read in the setIsOn call above.
        mAutoLogin.setOnSeletedListener(new SwitchView.OnMySeletedListener() {
            @Override
            public void onseleted(View v) {
                Logger.e("打开了");
                SharedPreferencesUtils.put(context, "COM_AUTOLOGIN", 0);
            }

            @Override
            public void ondisseleted(View v) {
                SharedPreferencesUtils.put(context, "COM_AUTOLOGIN", 1);
                Logger.e("关闭了");
            }
        });
        mAccpetMsgSwitch.setOnSeletedListener(new SwitchView.OnMySeletedListener() {
            @Override
            public void onseleted(View v) {
                // Both handlers send the same request: version name, jcnid, channel, device token,
                // an empty string and the backup token. Only the last flag differs, true when the
                // switch is turned on and false when it is turned off.
                mPresenter.getOpenPushOrNot(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().jcnid, MyApplication.getInstance().getChannel(), MyApplication.getInstance().getDeviceToken(), "", MyApplication.getInstance().getBackupDeviceToken(), true);
            }

            @Override
            public void ondisseleted(View v) {
                mPresenter.getOpenPushOrNot(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().jcnid, MyApplication.getInstance().getChannel(), MyApplication.getInstance().getDeviceToken(), "", MyApplication.getInstance().getBackupDeviceToken(), false);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_updata_tag:
                // A download is offered only after a successful version check has reported a new
                // version; otherwise the tap is ignored.
                if (mUpDates != null && mUpDates.isNewVersionUpdate()) {
                    downloadApk(mUpDates.getVer(), mUpDates.getUpdateLog(), mUpDates.getApkSize(), mUpDates.getDownloadPath());
                }
                break;
            case R.id.tv_yjfk:
                startFeedBack();
                break;
            case R.id.tv_about:
                startAboutMy();
                break;
            case R.id.tv_friend:
                // The share screen reads the title, text, page URL and image URL from these four
                // extras.
                Intent intent = new Intent();
                intent.putExtra("s_title",
                        "示例招聘平台应用分享");
                intent.putExtra("s_info",
                        "示例招聘平台app，海量工作任君选，优质人才畅快聊！\r\n");
                intent.putExtra("s_url",
                        "https://m.recruit-portal.example/touch/app.jsp?from=singlemessage&isappinstalled=0");
                intent
                        .putExtra("s_img",
                                "http://www.recruit-portal.example/touch/commImage/logo_120.png");
                intent.setClass(context,
                        BaseShareActivity.class);
                // Started with request code 1000 so that a result can come back to this fragment.
                startActivityForResult(intent, 1000);
                break;
            default:
                break;

        }
    }

    @Override
    public void onUpdata(UpdataDatas datas) {
        closeDialog();
        // The dialog closes on every result, but the stored body and the red dot change only on
        // code 0. Any other code leaves the earlier mUpDates in place.
        if (datas.getHead().getCode() == 0) {
            mUpDates = datas.getBody();
            if (datas.getBody().isNewVersionUpdate()) {
                mRedImg.setVisibility(View.VISIBLE);
                mTvUpdataText.setText("发现新版本，请点击更新");
            } else {
                mRedImg.setVisibility(View.GONE);
                mTvUpdataText.setText("已是最新版本");
            }
        }
    }

    @Override
    public void getOpenPushServices(LoginOutPersonData datas) {
        datas.getHead().getCode();
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_moresetting;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void downloadApk(String finalVersion, String updateLog, final int apkSize, final String apkUrl) {
        // Cancel only closes the dialog, while update closes it and passes size and URL on to
        // downloadAPK. The version label gets a V prefix, so version 5.2 is shown as V5.2.
        DialogUtils.showAppUpdataDialog(context,
                getActivity(),
                new View.OnClickListener() {//取消
                    @Override
                    public void onClick(View v) {
                        DialogUtils.closeUpdataDialog();
                    }
                },
                new View.OnClickListener() {//更新
                    @Override
                    public void onClick(View v) {
                        DialogUtils.closeUpdataDialog();
                        downloadAPK(apkSize, apkUrl);
                    }
                }, false, updateLog, "V" + finalVersion);
    }

    public void downloadAPK(final int apkSize, final String apkUrl) {
        try {
            // With storage access already granted, the download starts directly. Without it,
            // permission is requested and this method calls itself again once the permission is
            // granted.
            if (XXPermissions.hasPermission(context, Permission.Group.STORAGE)) {
                //获取到权限了
                //创建对话框
                if (pd == null) {
                    pd = new ProgressDialog(getActivity());
                }
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setMessage("正在下载更新");
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                // The bar's maximum is apkSize, and onLoading sets the progress to the current
                // count cast to int, so both values must use the same unit for the bar to fill
                // correctly.
                pd.setMax(apkSize);
                // The APK is always saved to the same fixed file name in a folder at the root of
                // external storage.
                InstallUtils.with(context)
                        //下载地址
                        .setApkUrl(apkUrl)
                        //下载保存的文件的完整路径
                        .setApkPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/syvariaUpdateAPK/jobcnupdata.apk")
                        //下载回调
                        .setCallBack(new InstallUtils.DownloadCallBack() {
                            @Override
                            public void onStart() {
                                Logger.e("下载开始啦。。。。。");
                                // The dialog appears only when the download actually starts, not
                                // when it is configured.
                                pd.show();

                            }

                            @Override
                            public void onComplete(final String path) {
                                Logger.e("下载完成。。。。。");
                                pd.dismiss();
                                // After the progress dialog is dismissed, installing still needs
                                // install-from-unknown-sources permission; granted goes straight
                                // to the install, and denied leads to the settings path.
                                InstallUtils.checkInstallPermission(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                    @Override
                                    public void onGranted() {
                                        InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                // Only this success path also closes the ComUtil
                                                // dialog; the retry path below shows just the toast.
                                                ComUtil.closDialog();
                                                Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                Toast.makeText(context, "下载异常，可以通过浏览器下载", Toast.LENGTH_SHORT).show();

                                            }
                                        });
                                    }

                                    @Override
                                    public void onDenied() {
                                        // The explanation dialog's button opens the system
                                        // install-permission settings, and granting there retries
                                        // the install with the same downloaded path.
                                        ComUtil.showConfigDialog(context, "温馨提示", "必须授权才能安装APK，请设置允许安装", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //打开设置页面
                                                InstallUtils.openInstallPermissionSetting(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                                    @Override
                                                    public void onGranted() {
                                                        //权限允许了，再次执行安装
                                                        InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
                                                            @Override
                                                            public void onSuccess() {
                                                                Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
                                                            }

                                                            @Override
                                                            public void onFail(Exception e) {
                                                                Toast.makeText(context, "下载异常，可以通过浏览器下载", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onDenied() {
                                                        // A second refusal only shows a toast; the
                                                        // downloaded file stays and nothing else happens.
                                                        Toast.makeText(context, "不允许安装咋搞？强制更新就退出应用程序吧！", Toast.LENGTH_SHORT).show();

                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onLoading(long total, long current) {
                                // The byte count is a long cast to int, and the bar's maximum was
                                // set from apkSize before the download started.
                                pd.setProgress((int) current);
                            }

                            @Override
                            public void onFail(Exception e) {
                                //失败
                                closeDialog();
                                // Both the base-fragment dialog and the progress dialog are
                                // closed, so a failed download leaves no dialog on screen.
                                pd.dismiss();
                                Logger.e("下载失败。。。。。");
                            }

                            @Override
                            public void cancle() {
                                //取消下载
                                Logger.e("下载取消。。。。。");
                            }
                        }).
                        //开始下载
                        startDownload();
            } else {
                //申请WRITE_EXTERNAL_STORAGE权限
                XXPermissions.with(getActivity())
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // The download is retried only when every permission in the
                                // storage group was granted; partial grants do nothing.
                                if (isAll) {
                                    downloadAPK(apkSize, apkUrl);
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                ToastUtil.customToastGravity(context, "请确保应用拥有读写权限。", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                                // quick marks a permanent denial, which can only be reversed in
                                // the app's system permission page.
                                if (quick) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            // Any exception while setting up the download or the permission request ends up as a
            // long toast showing the exception message.
            e.printStackTrace();
            ToastUtil.show(context, e.getMessage(), Toast.LENGTH_LONG);
        }
    }
}
