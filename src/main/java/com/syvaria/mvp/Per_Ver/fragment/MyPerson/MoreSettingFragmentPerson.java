/*
 * Runs the personal settings screen: setup binds views, restores two saved switch states, and asks
 * the presenter whether an update exists, and the presenter answers through getUpdate. The switch
 * listeners store state codes in shared preferences, and the message switch also asks the
 * presenter to turn push on or off, with a confirm dialog before turning it off. A bottom share
 * sheet sends a fixed app link to WeChat, Weibo, QQ, the clipboard or the system chooser. Tapping
 * the update row downloads an APK with a progress dialog, then checks install permission before
 * installing.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.UpdataDatas;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.MoreSettingPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.MoreSettingV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.DialogUtils;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;
import com.syvaria.utils.WechatApi;
import com.syvaria.view.SwitchView_Person;
import com.maning.updatelibrary.InstallUtils;
import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter calls back into this fragment through the view interface (getUpdate,
 * getOpenPushServices). WbShareCallback receives Weibo share results, and the click listener
 * handles the about, share and update rows.
 */
public class MoreSettingFragmentPerson extends BaseDetailsFragment<MoreSettingPresenter_Person> implements MoreSettingV_Person, WbShareCallback, View.OnClickListener {
    /**
     * Only the QQ share uses this remote image URL; the WeChat share uses a bundled drawable as
     * its thumbnail instead.
     */
    public static final String IMG_SHARE_URL = "http://www.recruit.example/touch/commImage/logo_120.png";
    private Bitmap mLogoImage = null;
    private ImageView mIvRedPoint;
    private Oauth2AccessToken mAccessToken;
    /**
     * Wechat
     */
    private IWXAPI wxApi = null;
    /**
     * WeiBo相关信息
     */
    private AuthInfo mWeibo;
    /**
     * WeiBo 是否安装
     */
    private boolean isInstalledWeibo;
    private SsoHandler mSsoHandler;


    /**
     * QQ SDK handle, created once in initDatas and used only by the QQ button on the share sheet.
     */
    private Tencent mTencent;
    /**
     * One bundle is reused for every QQ share, and each click puts the same keys again, so earlier
     * values are replaced rather than added to.
     */
    private Bundle mQQparms;
    // QQ
    private MyQQIUiListener myQQIUiListener;

    /**
     * Holds -1 until initDatas reads the stored code; any value other than 10014 shows the message
     * switch as off.
     */
    private int mAccpetMsg = -1;

    private TextView mTitle;
    private SwitchView_Person mSwAutoLogin, mSwAccpetMsg;
    private View mViewBack;
    private TextView mTvTitle, mTvAccpetMsg, mTvAutoLogin, mTvAbout, mTvFriend, mTvUpdataTag, mTvUpdata;
    private int mAutoLoginStat;
    /**
     * Each showJobShareDialog call replaces this with a new dialog, and the button handlers
     * dismiss whichever dialog this field holds at click time.
     */
    private AlertDialog shareDialog;
    private int supportApiLevel;

    /**
     * The arguments bundle is empty, because the fragment reads everything it needs from
     * preferences and the presenter.
     */
    public static MoreSettingFragmentPerson newInstance() {
        Bundle args = new Bundle();
        MoreSettingFragmentPerson fragment = new MoreSettingFragmentPerson();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout resource that the base fragment inflates before it calls initDatas with the root
     * view.
     */
    @Override
    public int inflateCreateView() {
        return R.layout.fragment_moresetting_person;
    }

    /**
     * The presenter gets this fragment as its view, so its results come back through getUpdate and
     * getOpenPushServices.
     */
    @Override
    public MoreSettingPresenter_Person newPresenter() {
        return (new MoreSettingPresenter_Person(this));
    }

    /**
     * Called with the inflated root. Views are bound first because the listeners set below, and
     * the later getUpdate callback, use these fields.
     */
    @Override
    public void initDatas(View rootView) {
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_person_head_title);
        mViewBack = rootView.findViewById(R.id.view_back_per);
        mSwAccpetMsg = (SwitchView_Person) rootView.findViewById(R.id.moresetting_accpetmsg_switch_person);
        mSwAutoLogin = (SwitchView_Person) rootView.findViewById(R.id.moresetting_autologin_switch_person);
        mTvAccpetMsg = (TextView) rootView.findViewById(R.id.tv_accpet_message_person);
        mTvAutoLogin = (TextView) rootView.findViewById(R.id.tv_auto_login_person);
        mTvAbout = (TextView) rootView.findViewById(R.id.tv_about_person);
        mTvFriend = (TextView) rootView.findViewById(R.id.tv_friend_person);
        mTvUpdataTag = (TextView) rootView.findViewById(R.id.tv_updata_tag_person);
        mIvRedPoint = (ImageView) rootView.findViewById(R.id.iv_updata_redpoint_person);
        mTvUpdata = (TextView) rootView.findViewById(R.id.tv_updata);
        // Only the about and share rows are wired here. The update row gets its listener in
        // getUpdate, and only when a new version exists, so onClick can rely on upDataBodyBean
        // being set.
        mTvFriend.setOnClickListener(this);
        mTvTitle.setText("更多设置");
        mTvAbout.setOnClickListener(this);
        mViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });
        // Both switches start on, but the stored codes read a few lines below always overwrite
        // these values.
        mSwAccpetMsg.setIsOn(true);
        mSwAutoLogin.setIsOn(true);


        mQQparms = new Bundle();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        myQQIUiListener = new MyQQIUiListener();

        // The response comes back asynchronously to getUpdate, which sets the red dot, the status
        // text and the row click.
        mPresenter.getUpdate(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId);

        // The default -1 comes back when nothing is stored, so the cast still works on first
        // launch. A first launch therefore shows both switches off.
        mAutoLoginStat = (int) SharedPreferencesUtils.get(context, "person_autologin", -1);
        mAccpetMsg = (int) SharedPreferencesUtils.get(context, "person_accpetmsg", -1);

        // 10012: 自动登录开启, 10013: 关闭; 10014: 接收消息开启, 10015: 关闭
        if (mAutoLoginStat == 10012) {
            mSwAutoLogin.setIsOn(true);
        } else {
            mSwAutoLogin.setIsOn(false);
        }
        Logger.e("mAcpetMsg - " + mAccpetMsg);
        if (mAccpetMsg == 10014) {
            mSwAccpetMsg.setIsOn(true);
        } else {
            mSwAccpetMsg.setIsOn(false);
        }
        // Shows the toggles only when stored user info exists and is not an empty string;
        // otherwise all four views are hidden.
        if (UserInfo.getPersonUserInfo(context) != null && !"".equals(UserInfo.getPersonUserInfo(context))) {
            mSwAccpetMsg.setVisibility(View.VISIBLE);
            mSwAutoLogin.setVisibility(View.VISIBLE);
            mTvAccpetMsg.setVisibility(View.VISIBLE);
            mTvAutoLogin.setVisibility(View.GONE);
        } else {
            mSwAccpetMsg.setVisibility(View.GONE);
            mSwAutoLogin.setVisibility(View.GONE);
            mTvAccpetMsg.setVisibility(View.GONE);
            mTvAutoLogin.setVisibility(View.GONE);
        }


        // Turning auto-login on only stores the code. Turning it off also posts a sticky event, so
        // a subscriber that registers later still receives it.
        mSwAutoLogin.setOnSeletedListener(new SwitchView_Person.OnMySeletedListener() {
            @Override
            public void onseleted(View view) {
                SharedPreferencesUtils.put(context, "person_autologin", 10012);
            }

            @Override
            public void ondisseleted(View view) {
                SharedPreferencesUtils.put(context, "person_autologin", 10013);
                EventBus.getDefault().postSticky(new EventBusMSG("MoreSettingFragment", "close"));
            }
        });
        // Turning the message switch on stores 10014 first, then asks the presenter with true as
        // the last argument. The empty string argument is passed through as-is.
        mSwAccpetMsg.setOnSeletedListener(new SwitchView_Person.OnMySeletedListener() {
            @Override
            public void onseleted(View view) {
                SharedPreferencesUtils.put(context, "person_accpetmsg", 10014);
                mPresenter.getOpenPushOrNot(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSyvariaPid,
                        MyApplication.mSessionId,
                        MyApplication.getInstance().getChannel(),
                        MyApplication.getInstance().getDeviceToken(), "",
                        MyApplication.getInstance().getBackupDeviceToken(),
                        true);
            }

            // Nothing is stored when the switch is turned off. The notice dialog decides: confirm
            // stops push and stores 10015, and the other button restores the on state.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void ondisseleted(View view) {
                DialogUtils.showAppNoticeDialog(context, getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.getOpenPushOrNot(APKVersionCodeUtils.getVerName(context),
                                MyApplication.mSyvariaPid,
                                MyApplication.mSessionId,
                                MyApplication.getInstance().getChannel(),
                                MyApplication.getInstance().getDeviceToken(), "",
                                MyApplication.getInstance().getBackupDeviceToken(),
                                false);
                        SharedPreferencesUtils.put(context, "person_accpetmsg", 10015);
                        DialogUtils.closeNoticeDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The user declined, so the switch is turned back on and the "on" code is
                        // stored again, keeping the view and the preference in agreement.
                        mSwAccpetMsg.setIsOn(true);
                        SharedPreferencesUtils.put(context, "person_accpetmsg", 10014);
                        DialogUtils.closeNoticeDialog();
                    }
                });

            }
        });
    }

    /**
     * Dispatches by view id. The update case can only be reached after getUpdate has attached this
     * listener for a new version.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about_person:
                startAboutMyPerson();
                break;
            case R.id.tv_friend_person:
                showJobShareDialog();
                break;
            case R.id.tv_updata_tag_person:
                // The first listener only closes the dialog and the second starts the download.
                // The trailing arguments pass true, the update log and a version label, e.g.
                // version 5.2 becomes "V5.2".
                DialogUtils.showAppUpdataDialog(context, getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.closeUpdataDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.closeUpdataDialog();

                        try {
                            // The progress dialog is created once and reused on later attempts,
                            // and its style and limits are set again every time.
                            if (pd == null)
                                pd = new ProgressDialog(getActivity());
                            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            pd.setMessage("正在下载更新");
                            pd.setCanceledOnTouchOutside(false);
                            pd.setCancelable(false);
                            // The bar maximum comes from getApkSize(), and onLoading feeds in the
                            // downloaded amount cast to int, so both values drive the bar.
                            pd.setMax(upDataBodyBean.getApkSize());
                            // The APK is always written to the same fixed file name under external
                            // storage, and progress, completion and failure come back through this
                            // callback.
                            InstallUtils.with(context)
                                    .setApkUrl(upDataBodyBean.getDownloadPath())
                                    .setApkPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/syvariaUpdateAPK/" + "jobcnupdata.apk")
                                    .setCallBack(new InstallUtils.DownloadCallBack() {
                                        @Override
                                        public void onStart() {
                                            Logger.e("下载开始啦。。。。。");
                                            // The progress dialog appears only when the download
                                            // actually begins, not when the button is tapped.
                                            pd.show();

                                        }

                                        @Override
                                        public void onComplete(String path) {
                                            Logger.e("下载完成。。。。。");
                                            // The progress dialog is dismissed before the install
                                            // permission check, so the permission prompt and the
                                            // installer are not hidden behind it.
                                            pd.dismiss();
                                            // If permission is granted, installation starts at
                                            // once. If it is denied, a dialog offers the settings
                                            // screen, and installation runs from there if the user
                                            // grants it.
                                            InstallUtils.checkInstallPermission(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                                @Override
                                                public void onGranted() {
                                                    //下载完自动开始安装
                                                    InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
                                                        @Override
                                                        public void onSuccess() {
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
                                                    //弹出弹框提醒用户手动打开
                                                    ComUtil.showConfigDialog(context, "温馨提示"
                                                            , "必须授权才能安装APK，请设置允许安装", new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    InstallUtils.openInstallPermissionSetting(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                                                        @Override
                                                                        public void onGranted() {
                                                                            //授权后开始安装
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
                                                                            // Refusing in settings only shows a toast; the app
                                                                            // keeps running and the downloaded file stays at its
                                                                            // path.
                                                                            Toast.makeText(context, "不允许安装咋搞？强制更新就退出应用程序吧！", Toast.LENGTH_SHORT).show();
                                                                        }
                                                                    });
                                                                }
                                                            });

                                                } //onDenied
                                            });
                                        }

                                        @Override
                                        public void onLoading(long total, long current) {
                                            // The long byte count is narrowed to int to fit the
                                            // ProgressDialog API.
                                            pd.setProgress((int) current);
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            // On failure the base dialog is closed and the
                                            // progress dialog is dismissed, so neither one stays
                                            // on screen.
                                            closeDialog();
                                            pd.dismiss();
                                            Logger.e("下载失败。。。。。");
                                        }

                                        @Override
                                        public void cancle() {
                                            Logger.e("下载取消。。。。。");
                                        }
                                    })
                                    .startDownload();
                        } catch (Exception e) {
                            // Any exception thrown while the download is being set up is shown to
                            // the user as a long toast with its message.
                            e.printStackTrace();
                            ToastUtil.show(context, e.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                }, true, upDataBodyBean.getUpdateLog(), "V" + upDataBodyBean.getVer());
                break;
        }

    }

    // 分享
    public void showJobShareDialog() {
        // Builds a new share sheet on every tap. Width and gravity are set after show(), because
        // the dialog window's layout is applied while it is being shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.dialog_share_job_person, null);
        shareDialog = builder.create();
        shareDialog.setView(view);
        shareDialog.show();

        Display display1 = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = shareDialog.getWindow().getAttributes();
        // Makes the sheet as wide as the screen in pixels, and the gravity below pins it to the
        // bottom edge.
        attr.width = display1.getWidth();
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.getWindow().setAttributes(attr);


        // The dialog's views can only be found after show() has installed its content view, which
        // is why these lookups come after the show call.
        mTitle = (TextView) shareDialog.findViewById(R.id.tv_share_tag);
        mTitle.setText("把示例招聘APP推荐给朋友");

        //微信
        shareDialog.findViewById(R.id.tv_jobshare_person_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();

                // The WeChat API is created and registered once, on first use, and both WeChat
                // buttons share it. wechatShare needs it to be non-null.
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(context, WechatApi.APP_ID);
                    wxApi.registerApp(WechatApi.APP_ID);
                }
                // Flag 0 sends the message to a chat. The moments button below passes 1.
                wechatShare(0);
            }
        });
        //朋友圈
        shareDialog.findViewById(R.id.tv_jobshare_person_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();

                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(context, WechatApi.APP_ID);
                    wxApi.registerApp(WechatApi.APP_ID);
                }
                wechatShare(1);
            }
        });
        //微博
        shareDialog.findViewById(R.id.tv_jobshare_person_wb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();

                shareToWeibo();
            }
        });
        //qq
        shareDialog.findViewById(R.id.tv_jobshare_person_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();

                // The keys are the raw parameter names the QQ SDK reads for a share. The result
                // comes back to myQQIUiListener.
                mQQparms.putInt("req_type", 1);
                mQQparms.putString("title", "示例招聘应用分享");
                mQQparms.putString("summary", "示例招聘app，海量工作任君选，优质人才畅快聊！");
                mQQparms.putString("targetUrl", "https://m.recruit.example/touch/app.jsp?from=singlemessage&isappinstalled=0");
                mQQparms.putString("imageUrl", IMG_SHARE_URL);
                mQQparms.putString("appName", getResources().getString(R.string.app_name));
                mTencent.shareToQQ(getActivity(), mQQparms, myQQIUiListener);
            }
        });

        // 复制
        shareDialog.findViewById(R.id.tv_jobshare_person_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();

                // The same text the chooser shares is copied here as plain text, and a centred
                // toast confirms the copy.
                String content = "示例招聘应用分享\r\nhttps://m.recruit.example/touch/app.jsp?from=singlemessage&isappinstalled=0 \r\n(@示例招聘)";
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", content);
                cm.setPrimaryClip(mClipData);
                ToastUtil.customToastGravity(context, "复制成功", Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
            }
        });

        // 更多
        shareDialog.findViewById(R.id.tv_jobshare_person_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the share text to the system chooser. Unlike the other buttons, this one
                // dismisses the sheet only after starting the chooser.
                String content = "示例招聘应用分享\r\nhttps://m.recruit.example/touch/app.jsp?from=singlemessage&isappinstalled=0 \r\n(@示例招聘)";

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                Intent chooser = Intent.createChooser(intent, "示例招聘应用分享");
                startActivity(chooser);

                shareDialog.dismiss();
            }
        });

    }

    /**
     * Builds a webpage message with a title, description and bundled thumbnail and sends it
     * through wxApi, which the caller must already have created. Any nonzero flag maps to scene 1.
     */
    private void wechatShare(int flag) {
        closeDialog();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://m.recruit.example/touch/app.jsp?from=singlemessage&isappinstalled=0\n";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例招聘应用分享";
        msg.description = "示例招聘app，海量工作任君选，优质人才畅快聊！";
        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.syvaria_share_icon));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? 0 : 1;
        wxApi.sendReq(req);
    }

    /**
     * 初始化微博SDK，然后分享文本消息。
     */
    private void shareToWeibo() {
        // Installs the SDK on every share and then creates a new share handler. The handler must
        // be registered before shareMessage, and the message carries text only.
        WbSdk.install(context,new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.recruit.example", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));

        mSsoHandler = new SsoHandler(getActivity());
        mSsoHandler = new SsoHandler(getActivity());
        // This field is what onActivityResult uses to route the Weibo result back to the three
        // callback methods below.
        shareHandler = new WbShareHandler(getActivity());
        shareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObj();

        shareHandler.shareMessage(weiboMessage, false);
    }

    private WbShareHandler shareHandler;

    /**
     * The shared text is the title, the slogan and the app link, each on its own line.
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = "示例招聘应用分享\r\n示例招聘app，海量工作任君选，优质人才畅快聊！\r\n" +
                "https://m.recruit.example/touch/app.jsp?from=singlemessage&isappinstalled=0\n";
        return textObject;
    }

    /**
     * Passes the returned intent to the Weibo handler, which calls onWbShareSuccess,
     * onWbShareCancel or onWbShareFail on this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHandler.doResultIntent(data, this);
    }

    /**
     * Each of the three Weibo result callbacks only shows a short centred toast.
     */
    @Override
    public void onWbShareSuccess() {
        ToastUtil.customToastGravity(context,"分享成功",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.customToastGravity(context,"分享取消",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.customToastGravity(context,"分享失败",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
    }

    /**
     * The presenter's reply to the push toggle. By the time it arrives, the switch and its stored
     * code have already been set.
     */
    @Override
    public void getOpenPushServices(LoginOutPersonData loginOutPersonData) {
        loginOutPersonData.getHead().getCode();
    }

    /**
     * Inner class, so it can reach the fragment's context for toasts. One instance is created in
     * initDatas and passed to every QQ share.
     */
    class MyQQIUiListener implements IUiListener {

        public MyQQIUiListener() {
        }

        @Override
        public void onComplete(Object o) {
            ToastUtil.customToastGravity(context, "分享成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onError(UiError uiError) {
            // The toast joins the SDK's error message, detail and code into a single line.
            ToastUtil.customToastGravity(context, uiError.errorMessage + " message = " + uiError.errorDetail + "code == " + uiError.errorCode, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onCancel() {
            ToastUtil.customToastGravity(context, "取消分享", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }


    private ProgressDialog pd;
    /**
     * Set only by getUpdate when the response code is zero or above, and read by the update
     * download flow in onClick.
     */
    private UpdataDatas.BodyBean upDataBodyBean;

    @Override
    public void getUpdate(UpdataDatas updataDatas) {
        // Codes of zero and above count as success; a negative code shows the server's message and
        // leaves the update row as it was.
        int code = updataDatas.getHead().getCode();
        if (code >= 0) {
            upDataBodyBean = updataDatas.getBody();

            // When a new version exists, the red dot, the prompt text and the click listener are
            // all set. Otherwise the listener is removed, so tapping the row does nothing.
            if (upDataBodyBean.isNewVersionUpdate()) {
                mIvRedPoint.setVisibility(View.VISIBLE);
                mTvUpdata.setText("有新版本，请立即更新!");
                mTvUpdataTag.setOnClickListener(this);
            } else {
                mIvRedPoint.setVisibility(View.GONE);

                mTvUpdata.setText("已是最新版本");
                mTvUpdataTag.setOnClickListener(null);
            }
        } else {
            ToastUtil.customToastGravity(context, updataDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
