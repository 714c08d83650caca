/*
 * Shows one job posting as server-built HTML in a WebView and turns the page's link clicks into
 * native actions such as login, favoriting, applying, chatting, opening a map, dialing and
 * sharing. Each presenter callback (getJobDetails, doFastApply, doApply, initIMData and others)
 * reads the response code and either toasts the message or moves to the next step, often by
 * opening a bottom dialog. Applying runs from the "apply" link through doFastApply, then to an
 * immediate doApply, a resume picker or a create-resume prompt; success may lead to a batch-apply
 * dialog of recommended jobs. Chatting runs from the "chat" link through initIM and
 * getIMHomeWithMeData, with a resume picker in between when the server asks for one. mWebDatas,
 * set by a successful details load, is read by the link handlers that use it and by every share
 * path, so those actions depend on a page having loaded.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ApplySuccessAgainApplyDatas;
import com.syvaria.mvp.Per_Ver.Datas.DialogJobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.InitImDatasForJob;
import com.syvaria.mvp.Per_Ver.Datas.JobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.JobDetailsPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.activity.MapActivity;
import com.syvaria.mvp.Per_Ver.adapter.DialogJobApplyAdapter;
import com.syvaria.mvp.Per_Ver.adapter.DialogJobApplySuccessAdapter;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.JobDetailsWebPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.JobDetailsWebV_Person;
import com.syvaria.mvp.baseactivity.ImChatActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragmentNoraml;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;
import com.syvaria.utils.WechatApi;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements WbShareCallback so that Weibo share results, which onActivityResult forwards through
 * shareHandler, arrive at the three onWbShare methods below.
 */
public class JobDetailsWebFragment_Person extends BaseDetailsFragmentNoraml<JobDetailsWebPresenter_Person> implements WbShareCallback, JobDetailsWebV_Person {

    /**
     * Position id kept as a string; initIM calls and the recommendation request parse it with
     * Integer.valueOf, so those paths need a numeric value.
     */
    private String mPosId;
    private String mKeyWords;
    private WebView mWebView;

    /**
     * Resume chosen for applying or chatting. The first resume of a fast-apply response sets it,
     * and tapping a row in the resume picker replaces it.
     */
    private int mResumeId;
    private String mSubResumeId;
    private DialogJobApplyAdapter mAdapter;

    /**
     * "single" selects the standalone layout with its own title bar and back button, and the
     * getJobDetailsWeb overload that takes a trailing false; any other value, including the
     * default "", uses the embedded layout.
     */
    private String mTag = "";
    private String mMasterId;
    private String mMasterSubId;
    private String mMasterEnId;
    private String mIndex;
    /**
     * Loading indicator: myWebClient shows it when a page starts and hides it when the page
     * finishes.
     */
    private ImageView mIvTag;
    /**
     * Body of the last successful details response. It stays null until getJobDetails succeeds,
     * and a failed reload keeps the previous value.
     */
    private JobDetailsPersonDatas.BodyBean mWebDatas;
    private Tencent mTencent;
    private MyQQIUiListener myQQIUiListener;
    private Bundle mQQparms;
    /**
     * Company logo scaled to 150x150 by downloadLogoUrl on a worker thread. getNetBitmap reads it,
     * and it is null when there was no download or the download failed.
     */
    private Bitmap mLogoImage = null;
    private IWXAPI wxApi = null;
    /**
     * Runs the WeChat share on this Handler's looper once downloadLogoUrl posts its flag: what 1
     * sends a moments webpage share, what 0 sends a mini-program share to a chat. The looper is
     * the one of the thread that constructed the fragment.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                wechatShare(1);
            } else if (msg.what == 0) {
                wechatShare();
            }
        }
    };

    /**
     * index must parse as an int, or Integer.valueOf throws NumberFormatException. It is stored
     * one-based, so "0" becomes "1". The values are also kept in the arguments bundle, so they
     * survive recreation.
     */
    public static JobDetailsWebFragment_Person newInstance(String posId, String keyword, String index) {
        Bundle args = new Bundle();
        JobDetailsWebFragment_Person fragment = new JobDetailsWebFragment_Person();
        fragment.mPosId = posId;
        fragment.mKeyWords = keyword;
        fragment.mIndex = String.valueOf(Integer.valueOf(index) + 1);
        args.putString("posId", posId);
        args.putString("keyword", keyword);
        args.putString("index", fragment.mIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Default-CV flag from the last fast-apply response. It is -1 until one arrives, and every
     * doApply and doReApply call passes it along.
     */
    private int mFastCVFlag = -1;
    /**
     * When true, a successful chat lookup finishes the host activity instead of opening a new chat
     * screen.
     */
    private boolean isIm = false;

    /**
     * Used when the screen is opened from chat. No index is stored, so mIndex stays null for the
     * details request.
     */
    public static JobDetailsWebFragment_Person newInstance(String posId, String keyword, boolean isFromIm) {
        Bundle args = new Bundle();
        JobDetailsWebFragment_Person fragment = new JobDetailsWebFragment_Person();
        fragment.mPosId = posId;
        fragment.mKeyWords = keyword;
        fragment.isIm = isFromIm;
        args.putString("posId", posId);
        args.putString("keyword", keyword);
        args.putBoolean("isIm", isFromIm);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only the id and the tag; keyword and index stay null, and a tag of "single" switches to
     * the standalone layout.
     */
    public static JobDetailsWebFragment_Person newInstance(String posId, String tag) {
        Bundle args = new Bundle();
        JobDetailsWebFragment_Person fragment = new JobDetailsWebFragment_Person();
        fragment.mPosId = posId;
        fragment.mTag = tag;
        args.putString("posId", posId);
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in shareToWeibo. onActivityResult needs it to hand Weibo's result intent back to
     * this fragment.
     */
    private WbShareHandler shareHandler;
    private Oauth2AccessToken mAccessToken;
    private AuthInfo mWeibo;
    private SsoHandler mSsoHandler;

    private boolean isInstalledWeibo;

    private int supportApiLevel;

    @Override
    public JobDetailsWebPresenter_Person newPresenter() {
        return new JobDetailsWebPresenter_Person(this);
    }


    /**
     * Reads the arguments bundle on every creation, so a fragment rebuilt by the system gets the
     * values newInstance stored. A missing tag defaults to "" and a missing isIm to false, which
     * gives the embedded layout and the normal chat flow.
     */
    @Override
    public int inflateCreateView() {
        Bundle args = getArguments();
        if (args != null) {
            mPosId = args.getString("posId");
            mKeyWords = args.getString("keyword");
            mIndex = args.getString("index");
            mTag = args.getString("tag", "");
            isIm = args.getBoolean("isIm", false);
        }
        return "single".equals(mTag) ? R.layout.fragment_jobdetailsweb_single_person : R.layout.fragment_jobdetailsweb_person;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initDatas(View view) {
        // Standalone mode uses a different WebView id and has a header: the title is set here, and
        // the back view finishes the host activity.
        if ("single".equals(mTag)) {
            mWebView = (WebView) view.findViewById(R.id.web_jobdetails_person_single);
            TextView mTvTitle = (TextView) view.findViewById(R.id.tv_person_head_title);
            mTvTitle.setText("职位详情");
            view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish(getActivity());
                }
            });
        } else {
            mWebView = (WebView) view.findViewById(R.id.web_jobdetails_person);
        }

        mIvTag = (ImageView) view.findViewById(R.id.iv_tag_web);
        // Routes navigations through myWebClient, which keeps the page's action links from loading
        // and runs native code instead.
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mWebView.getSettings();
        // No caching, so each load in onResume fetches a fresh copy of the page with the current
        // favorite and apply state.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage(本地缓存) API 功能
        webSettings.setSupportZoom(true); //用户可以缩放

        //设置WebView中可执行javascript脚本
        webSettings.setJavaScriptEnabled(true);

        //不显示内置缩放控件
        webSettings.setBuiltInZoomControls(false);

        //隐藏垂直滚动条
        mWebView.setVerticalScrollBarEnabled(false);

        // 从接口地址中取出主机名（去掉协议与端口），用作 cookie 的 domain
        mHtmlHost = RequestType.ADDRESS_PERSON.substring(RequestType.ADDRESS_PERSON.indexOf(":")).split("//")[1].trim();
        if (mHtmlHost.contains(":")) {
            mHtmlHost = mHtmlHost.substring(0, mHtmlHost.indexOf(":")).trim();
        }
        // Cookies are written here in initDatas, before onResume issues the first details request,
        // so the first page load already has the session cookies.
        syncCookie(context, mHtmlHost);

        mQQparms = new Bundle();
        // The QQ SDK instance and its listener are built once here; the QQ button in the share
        // dialog reuses them together with mQQparms.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        myQQIUiListener = new MyQQIUiListener();
        // Uses the application's stored position only when both coordinates are non-zero. If
        // either is exactly 0.0, both are sent as 999.0, a value outside the valid range for
        // latitude and longitude.
        if (MyApplication.getInstance().getmLongitude() != 0.0 && MyApplication.getInstance().getMlatitude() != 0.0) {
            mLongitude = MyApplication.getInstance().getmLongitude();
            mlatitude = MyApplication.getInstance().getMlatitude();
        } else {
            mLongitude = 999.0;
            mlatitude = 999.0;
        }
    }


    /**
     * Checkbox choice from the resume picker: -1 until toggled, then 1 for checked and 0 for
     * unchecked. The picker's confirm button and the batch apply send it.
     */
    private int cvFlag = -1;

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("111111");
        if ("single".equals(mTag)) {
            mPresenter.getJobDetailsWeb(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, mKeyWords, mPosId, mIndex, mLongitude, mlatitude, MyApplication.getInstance().mSyvariaPid, false);
        } else {
            mPresenter.getJobDetailsWeb(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, mKeyWords, mPosId, mIndex, mLongitude, mlatitude, MyApplication.getInstance().mSyvariaPid);
        }
    }

    /**
     * Scales a drawable to the screen width, keeping its aspect ratio, and crops it around the
     * vertical center to the view's measured height. For a 540x300 image on a 1080-pixel-wide
     * screen, scaleHeight = round(300*1080/540) = 600. A decode that returns null leaves the view
     * untouched.
     */
    public static void scaleImage(Activity activity, View view, int drawableRes, Context context) {
        Point point = new Point();
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        display.getSize(point);
        Bitmap bmpOld = BitmapFactory.decodeResource(activity.getResources(), drawableRes);
        if (bmpOld == null) {
            return;
        }
        int scaleHeight = Math.round(bmpOld.getHeight() * point.x * 1.0f / bmpOld.getWidth());
        final Bitmap bmpScale = Bitmap.createScaledBitmap(bmpOld, point.x, scaleHeight, false);
        // The crop waits for a pre-draw pass because the view's measured height is only known
        // after layout. The listener is never removed, so it runs on each later pre-draw as well.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int height = 0;
                // The first successful crop recycles the scaled source, so later pre-draw passes
                // return here at once and keep the background already set.
                if (bmpScale.isRecycled()) {
                    return true;
                }
                int viewHeight = view.getMeasuredHeight();
                Logger.e("viewHeight = " + viewHeight);
                // With a 600-pixel bitmap and a 400-pixel view, offsetY = 100 and rows 100 to 499
                // are kept, a 400-pixel strip. A view taller than the bitmap gives a negative
                // offset, and the whole bitmap is used.
                int offsetY = (bmpScale.getHeight() - viewHeight) / 2;
                Logger.e("scaledBitmap.getHeight = " + bmpScale.getHeight());
                Logger.e("scaledBitmap.getHeight = " + bmpScale.getHeight());
                if (offsetY >= 0) {
                    height = bmpScale.getHeight() - offsetY * 2;
                    finallyBitmap = Bitmap
                            .createBitmap(bmpScale, 0, offsetY, bmpScale.getWidth(), height);
                } else {
                    height = bmpScale.getHeight();
                    finallyBitmap = Bitmap
                            .createBitmap(bmpScale, 0, 0, bmpScale.getWidth(), height);
                }
                // createBitmap can return the source object itself when the requested region is
                // the whole bitmap. That object is about to become the background, so it is
                // recycled only when a new bitmap was made.
                if (!finallyBitmap.equals(bmpScale)) {
                    bmpScale.recycle();
                    System.gc();
                }
                view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), finallyBitmap));
                return true;
            }

            private Bitmap finallyBitmap;
        });
    }

    @Override
    public void getJobDetails(JobDetailsPersonDatas datas) {
        if (datas.getHead().getCode() >= 0) {
            mWebDatas = datas.getBody();
            mWebView.loadDataWithBaseURL(RequestType.ADDRESS_PERSON, datas.getBody().getHtml(), "text/html", "utf-8", null);
        } else {
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void doFavorite(LoginOutPersonData data) {
        if (data.getHead().getCode() >= 0) {
            mPresenter.getJobDetailsWeb(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, mKeyWords, mPosId, mIndex, mLongitude, mlatitude, MyApplication.getInstance().mSyvariaPid);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void doFastApply(DialogJobApplyPersonDatas datas) {
        if (datas.getHead().getCode() >= 0) {
            mFastCVFlag = datas.getBody().getUseDefaultCVFlag();
            if (mFastCVFlag == 1) {
                mPresenter.doApply(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, mPosId, mResumeId, mSubResumeId, 1, mFastCVFlag);
            } else {
                showProgress(false);
                if (datas.getBody().getResumes().size() != 0) {
                    mResumeId = datas.getBody().getResumes().get(0).getResumeId();
                    mSubResumeId = datas.getBody().getResumes().get(0).getCnSubResumeId();
                    // The picker must be shown first, because showJobDetailsApply builds a new
                    // mAdapter through initDialogRecyclerview. Filling the list before that would
                    // fill the previous adapter, or none at all.
                    showJobDetailsApply();
                    mAdapter.clear();
                    mAdapter.addAll(datas.getBody().getResumes());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPresenter.getPerResumeId(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid);
                }

            }
        } else {
            // On an error code the progress and any open picker are closed before the message is
            // shown, so no dialog is left waiting for a response that has already failed.
            showProgress(false);
            if (applyDialog != null && applyDialog.isShowing()) {
                applyDialog.dismiss();
            }
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    // 将会话 id 与 jobcnpid 以 cookie 的形式写入 WebView
    private void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All existing cookies are cleared first, so cookies from an earlier session cannot
            // sit next to the current ones.
            cookieManager.removeSessionCookie();//移除
            cookieManager.removeAllCookie();

            String sessionCookie = String.format("JCNID=%s", MyApplication.getInstance().mSessionId) +
                    String.format(";domain=%s", mHtmlHost) + String.format(";path=%s", "/");
            String syvariaPidCookie = String.format("jobcnpid=%s", MyApplication.getInstance().mSyvariaPid) +
                    String.format(";domain=%s", mHtmlHost) + String.format(";path=%s", "/");

            cookieManager.setCookie(url, sessionCookie);
            cookieManager.setCookie(url, syvariaPidCookie);

            // Flushes the new cookies through CookieSyncManager before the first page load.
            CookieSyncManager.getInstance().sync();
            Logger.e("cookie == ", sessionCookie.toString());

            cookieManager.getCookie(url);

        } catch (Exception e) {
            Log.e("TAG", e.toString());
        }
    }

    private CheckBox mCbJobApply;
    private EasyRecyclerView mDialogEasyRecyc;
    private AlertDialog applyDialog;
    private TextView mTvApplyAgainOk;
    private EasyRecyclerView mDialogEasyApplySuccess;
    private AlertDialog applySuccesAgainDialog;
    private DialogJobApplySuccessAdapter mDialogApplySuccessAdapter;
    private AlertDialog shareDialog;

    /**
     * Recommended position ids selected for batch apply, keyed by posId. getApplySuccessAgainData
     * fills it with every recommendation, so all start selected. Toggling a row removes it, or
     * adds it back with an empty-string value. Insertion order is kept, so the joined id string
     * follows that order.
     */
    Map<String, Object> mIdsMap = new LinkedHashMap<>();
    /**
     * Every recommended id in list order. A tapped row passes it to the details screen so the user
     * can page through the list.
     */
    List<String> mIdsList = new ArrayList<>();

    /**
     * Bottom, full-width dialog listing recommended jobs after a successful apply.
     * getApplySuccessAgainData must create mDialogApplySuccessAdapter before this runs, because
     * initDialogApplySuccess attaches it. Closing the dialog in any way reloads the details page.
     */
    public void showJobDetailsApplySuccessAgain() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.dialog_job_apply_again_person, null);
        applySuccesAgainDialog = dialog.create();
        applySuccesAgainDialog.setView(dialogView);
        applySuccesAgainDialog.show();
        // Cleared as soon as the dialog opens, so the doApply result of the batch apply does not
        // request recommendations again.
        isApplySuccess = false;
        Display dm = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = applySuccesAgainDialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width and, together with the gravity below,
        // pins it to the bottom as a sheet; the other dialogs in this class use the same steps.
        wl.width = dm.getWidth();
        applySuccesAgainDialog.getWindow().setGravity(Gravity.BOTTOM);
        applySuccesAgainDialog.getWindow().setAttributes(wl);
        mDialogEasyApplySuccess = (EasyRecyclerView) dialogView.findViewById(R.id.easyrecyc_pop_jobapply_again);
        View viewTag = dialogView.findViewById(R.id.view_tag_applyagain);
        initDialogApplySuccess();

        dialogView.findViewById(R.id.tv_job_apply_again_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySuccesAgainDialog.dismiss();
            }
        });
        applySuccesAgainDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if ("single".equals(mTag)) {
                    mPresenter.getJobDetailsWeb(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, mKeyWords, mPosId, mIndex, mLongitude, mlatitude, MyApplication.getInstance().mSyvariaPid, false);
                } else {
                    mPresenter.getJobDetailsWeb(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, mKeyWords, mPosId, mIndex, mLongitude, mlatitude, MyApplication.getInstance().mSyvariaPid);
                }
            }
        });
        mTvApplyAgainOk = (TextView) dialogView.findViewById(R.id.tv_job_apply_again_ok);
        mTvApplyAgainOk.setText("批量应聘【已选" + mIdsMap.size() + "个】");
        mTvApplyAgainOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Joins the selected ids with commas and leaves a trailing comma; for example,
                // selected keys "11" and "12" give "11,12,". With nothing selected it toasts a
                // prompt and returns, and the dialog stays open.
                String ids = "";
                if (mIdsMap.size() > 0) {
                    Set entrys = mIdsMap.keySet();
                    Iterator iter = entrys.iterator();
                    while (iter.hasNext()) {
                        String id = (String) iter.next();
                        ids += id + ",";
                    }
                }
                if (ids.equals("")) {
                    ToastUtil.customToastGravity(context, "请选择投递职位", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                // Dismissing first also runs the dismiss listener, so a details reload is sent
                // before the batch apply request.
                if (applySuccesAgainDialog.isShowing() && null != applySuccesAgainDialog) {
                    applySuccesAgainDialog.dismiss();
                }
                // The joined id string goes in the parameter that single applies fill with mPosId,
                // along with the current resume, cvFlag and mFastCVFlag.
                mPresenter.doApply(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, ids, mResumeId, mSubResumeId, cvFlag, mFastCVFlag);
            }
        });

    }

    /**
     * Starts true. After the recommendation dialog has been shown once, later successful applies
     * in this fragment skip the recommendation request.
     */
    private boolean isApplySuccess = true;

    /**
     * Attaches the recommendation adapter and its listeners. The checkbox listener works as a
     * toggle on mIdsMap: starting from {11, 12}, tapping 12 removes it and the label shows 1;
     * tapping 12 again adds it and the label shows 2.
     */
    private void initDialogApplySuccess() {
        mDialogEasyApplySuccess.setAdapter(mDialogApplySuccessAdapter);
        LinearLayoutManager mRecyLayoutManger = new LinearLayoutManager(context);
        mRecyLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        mDialogEasyApplySuccess.setLayoutManager(mRecyLayoutManger);

        mDialogApplySuccessAdapter.setmCheckListenner(new DialogJobApplySuccessAdapter.CheckBoxListenner() {
            @Override
            public void onCheck(String posId) {

                if (mIdsMap.size() >= 0 && mIdsMap != null) {

                    Iterator<String> it = mIdsMap.keySet().iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        // A match is removed through the iterator so the map is not changed while
                        // it is being iterated, and the method returns, which skips the add below.
                        if (key.equals(posId)) {
                            it.remove();
                            mTvApplyAgainOk.setText("批量应聘【已选" + mIdsMap.size() + "个】");
                            return;
                        }
                    }
                    mIdsMap.put(posId, "");
                }
                mTvApplyAgainOk.setText("批量应聘【已选" + mIdsMap.size() + "个】");

            }
        });
        mDialogApplySuccessAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the tapped recommendation's details, passing its position as the index
                // string and the full id list.
                startJobDetailsPerson("", String.valueOf(position), mIdsList);
            }
        });

        mDialogApplySuccessAdapter.notifyDataSetChanged();
    }

    /**
     * Resume picker for applying. Each call builds a new adapter, so the caller fills it
     * afterwards, as doFastApply does. The confirm button applies to mPosId with the selected
     * resume, cvFlag as last set by the checkbox (-1 if it was never toggled) and mFastCVFlag.
     */
    public void showJobDetailsApply() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.dialog_job_apply_person, null);
        applyDialog = dialog.create();
        applyDialog.setView(dialogView);
        applyDialog.show();
        Display dm = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = applyDialog.getWindow().getAttributes();
        wl.width = dm.getWidth();
        applyDialog.getWindow().setGravity(Gravity.BOTTOM);
        applyDialog.getWindow().setAttributes(wl);
        mDialogEasyRecyc = (EasyRecyclerView) dialogView.findViewById(R.id.easyrecyc_pop_jobapply);
        mCbJobApply = (CheckBox) dialogView.findViewById(R.id.cb_jobapply_select);
        initDialogRecyclerview();

        mCbJobApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cvFlag = 1;
                } else {
                    cvFlag = 0;
                }
            }
        });
        dialogView.findViewById(R.id.tv_job_apply_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_job_apply_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCbJobApply != null && mCbJobApply.isChecked()) {
                    mPresenter.doApply(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, mPosId, mResumeId, mSubResumeId, cvFlag, mFastCVFlag);
                } else {
                    mPresenter.doApply(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, mPosId, mResumeId, mSubResumeId, cvFlag, mFastCVFlag);
                }

            }
        });
    }

    /**
     * Reuses the apply picker layout to choose a resume for starting a chat: the title is
     * replaced, the checkbox and its label are hidden, and the dialog cannot be cancelled by back
     * or an outside tap. The caller's preselected id arrives as subresmueid, because mSubResumeId
     * is cleared at the start.
     */
    public void showJobDetailsApplyForIm(final String subresmueid) {
        // An empty mSubResumeId is how the confirm handler tells that no row was tapped; the
        // cancel button clears it again for the same reason.
        mSubResumeId = "";
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.dialog_job_apply_person, null);
        applyDialog = dialog.create();
        applyDialog.setCancelable(false);
        applyDialog.setView(dialogView);
        applyDialog.show();
        Display dm = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = applyDialog.getWindow().getAttributes();
        wl.width = dm.getWidth();
        applyDialog.getWindow().setGravity(Gravity.BOTTOM);
        applyDialog.getWindow().setAttributes(wl);
        TextView mTvTag = (TextView) dialogView.findViewById(R.id.tv_rename_tag);
        mTvTag.setText("选择沟通简历");
        mDialogEasyRecyc = (EasyRecyclerView) dialogView.findViewById(R.id.easyrecyc_pop_jobapply);
        mCbJobApply = (CheckBox) dialogView.findViewById(R.id.cb_jobapply_select);
        mCbJobApply.setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_jobapply_tag).setVisibility(View.GONE);
        initDialogRecyclerview();

        mCbJobApply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cvFlag = 1;
                } else {
                    cvFlag = 0;
                }
            }
        });
        dialogView.findViewById(R.id.tv_job_apply_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubResumeId = "";
                applyDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_job_apply_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id passed in when the dialog opened is used only when no row was tapped.
                if (mSubResumeId == null || mSubResumeId.isEmpty()) {
                    mSubResumeId = subresmueid;
                }
                showDialog("");
                // Requires a numeric mPosId and loaded details for the company id. The loading
                // dialog stays up until initIMData closes it.
                mPresenter.initIM(MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, Integer.valueOf(mPosId), mWebDatas.getComId(), mSubResumeId);
                applyDialog.dismiss();

            }
        });
    }

    @Override
    public void doApply(JobApplyPersonDatas datas) {
        if (datas.getHead().getCode() >= 0 && datas.getHead().getCode() != 15) {
            showProgress(false);
            if (applyDialog != null && applyDialog.isShowing()) {
                applyDialog.dismiss();
            }
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            // Whether to fetch recommendations is decided by the recommendation list in the loaded
            // page data, not by the apply response.
            if (mWebDatas.getApplyRecommend().size() > 0) {
                if (isApplySuccess) {
                    mPresenter.getApplySuccessAgainData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, Integer.valueOf(mPosId));
                }
            } else {
                if ("single".equals(mTag)) {
                    mPresenter.getJobDetailsWeb(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, mKeyWords, mPosId, mIndex, mLongitude, mlatitude, MyApplication.getInstance().mSyvariaPid, false);
                } else {
                    mPresenter.getJobDetailsWeb(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, mKeyWords, mPosId, mIndex, mLongitude, mlatitude, MyApplication.getInstance().mSyvariaPid);
                }
            }

        } else if (datas.getHead().getCode() == 15) {
            // Closes the picker before opening the re-apply prompt, so only one bottom dialog is
            // on screen.
            showProgress(false);
            if (applyDialog != null && applyDialog.isShowing()) {
                applyDialog.dismiss();
            }
            showApplyAgainDialog(datas.getHead().getMsg());
        } else {
            showProgress(false);
            if (applyDialog != null && applyDialog.isShowing()) {
                applyDialog.dismiss();
            }
            if (mJobApplyAgainDialog != null && mJobApplyAgainDialog.isShowing()) {
                mJobApplyAgainDialog.dismiss();
            }
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getApplySuccessAgainData(ApplySuccessAgainApplyDatas datas) {
        if (datas.getHead().getCode() >= 0) {
            mIdsMap.clear();
            mIdsList.clear();
            for (ApplySuccessAgainApplyDatas.BodyBean.applyRecommendBean bean : datas.getBody().getApplyRecommend()) {
                mIdsMap.put(bean.getPosId(), bean);
                mIdsList.add(bean.getPosId());
            }
            mDialogApplySuccessAdapter = new DialogJobApplySuccessAdapter(context, mIdsMap);
            mDialogApplySuccessAdapter.addAll(datas.getBody().getApplyRecommend());
            if (datas.getBody().getApplyRecommend().size() > 0) {
                showJobDetailsApplySuccessAgain();
            }
        } else {
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Creates a new adapter for the picker. Tapping a row stores its resume ids and highlights the
     * row through setPosition. The preview button opens that resume's details without changing the
     * selection.
     */
    private void initDialogRecyclerview() {
        mAdapter = new DialogJobApplyAdapter(context);
        mDialogEasyRecyc.setAdapter(mAdapter);
        LinearLayoutManager mRecyLayoutManger = new LinearLayoutManager(context);
        mRecyLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        mDialogEasyRecyc.setLayoutManager(mRecyLayoutManger);
        mAdapter.setListener(new DialogJobApplyAdapter.OnCheckClickListener() {
            @Override
            public void onClick(View v, int position, int resumeId, String subResumeId) {
                mResumeId = resumeId;
                mSubResumeId = subResumeId;
                mAdapter.setPosition(position);
                mAdapter.notifyDataSetChanged();
                Logger.e("resumeId = " + resumeId);
            }
        });
        mAdapter.setmPreListenner(new DialogJobApplyAdapter.OnPreViewClickListenner() {
            @Override
            public void onPreview(View itemview, int position, int resumeId, String cnSubResume, String enSubResume) {
                Logger.e("jobdetails_ReusmeId = " + resumeId);
                startResumeDetailsPerson(resumeId, cnSubResume, enSubResume);
            }
        });
    }

    /**
     * Coordinates sent with every details request; initDatas sets them from the application or to
     * 999.0.
     */
    private double mlatitude;
    private double mLongitude;

    private AlertDialog mJobApplyAgainDialog;

    /**
     * Prompt for re-applying to a job already applied to, showing the server's message. On
     * confirm, the CV flag sent is 1 or 0 depending on whether the picker checkbox is currently
     * checked (0 if no picker was ever shown), not the cvFlag field.
     */
    public void showApplyAgainDialog(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.dialog_job_applyagain, null);
        mJobApplyAgainDialog = dialog.create();
        mJobApplyAgainDialog.setView(dialogView);
        mJobApplyAgainDialog.show();
        Display dm = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = mJobApplyAgainDialog.getWindow().getAttributes();
        wl.width = dm.getWidth();
        mJobApplyAgainDialog.getWindow().setGravity(Gravity.BOTTOM);
        mJobApplyAgainDialog.getWindow().setAttributes(wl);
        // Views are looked up on the dialog itself, which works only because show() has already
        // installed the content view.
        TextView mTvContent = (TextView) mJobApplyAgainDialog.findViewById(R.id.tv_content_tag);
        mTvContent.setText(msg);

        mJobApplyAgainDialog.findViewById(R.id.tv_resume_default_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(true);
                if (mCbJobApply != null && mCbJobApply.isChecked()) {
                    mPresenter.doReApply(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, mPosId, mResumeId, mSubResumeId, 1, mFastCVFlag);
                } else {
                    mPresenter.doReApply(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, mPosId, mResumeId, mSubResumeId, 0, mFastCVFlag);
                }
                mJobApplyAgainDialog.dismiss();
            }
        });
        mJobApplyAgainDialog.findViewById(R.id.tv_resume_default_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJobApplyAgainDialog.dismiss();
            }
        });

    }

    @Override
    public void getPerResumeId(PerResumeIdData data) {
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            mMasterId = data.getBody().getResumeId();
            mMasterSubId = data.getBody().getCnResumeId();
            mMasterEnId = data.getBody().getEnResumeId();
            showJobNoResumeDialog();
        } else {
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void doFastApplyForIm(DialogJobApplyPersonDatas datas) {
        closeDialog();
        if (datas.getHead().getCode() >= 0) {

            mFastCVFlag = datas.getBody().getUseDefaultCVFlag();
            if (mFastCVFlag == 1) {
                showDialog("");
                if (datas.getBody().getResumes().size() != 0) {
                    mPresenter.initIM(MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, mWebDatas.getPosId(), mWebDatas.getComId(), datas.getBody().getResumes().get(0).getCnSubResumeId());
                }
            } else {
                if (datas.getBody().getResumes().size() != 0) {
                    mResumeId = datas.getBody().getResumes().get(0).getResumeId();
                    mSubResumeId = datas.getBody().getResumes().get(0).getCnSubResumeId();
                    // The picker builds a new mAdapter, so it must open before the list is filled;
                    // the preselected id is passed as an argument because the picker clears
                    // mSubResumeId.
                    showJobDetailsApplyForIm(mSubResumeId);
                    mAdapter.clear();
                    mAdapter.addAll(datas.getBody().getResumes());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPresenter.getPerResumeId(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid);
                }
            }
        } else {
            if (applyDialog != null && applyDialog.isShowing()) {
                applyDialog.dismiss();
            }
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void initIMData(InitImDatasForJob job) {
        closeDialog();
        if (job.getHead().getCode() == 0) {
            mPresenter.getImWithMeData(MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, job.getBody().getComUserId() + "@hire.recruit.example");
        } else if (job.getHead().getCode() == 40000) {
            showCheckTelDialog();
        } else if (job.getHead().getCode() == 40001) {
            mPresenter.doFastApplyForIm(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid);
        } else {
            ToastUtil.customToastGravity(context, job.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    private AlertDialog checkTelDialog;

    /**
     * The confirm button opens the phone-check screen with an empty string and 0; both buttons
     * close the dialog.
     */
    public void showCheckTelDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.dialog_checktel, null);
        checkTelDialog = dialog.create();
        checkTelDialog.setView(dialogView);
        checkTelDialog.show();
        Display dm = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = checkTelDialog.getWindow().getAttributes();
        wl.width = dm.getWidth();
        checkTelDialog.getWindow().setGravity(Gravity.BOTTOM);
        checkTelDialog.getWindow().setAttributes(wl);
        checkTelDialog.findViewById(R.id.tv_resume_del_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCheckTel("", 0);
                checkTelDialog.dismiss();
            }
        });
        checkTelDialog.findViewById(R.id.tv_resume_del_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTelDialog.dismiss();
            }
        });
    }

    @Override
    public void getIMHomeWithMeData(ImHomeWithMePersonDatas datas) {
        closeDialog();
        if (datas.getHead().getCode() >= 0) {
            if (!isIm) {
                String mJsonString = GsonUtil.GsonString(datas.getBody().getItems().get(0));
                Intent mIntent = new Intent(getActivity(), ImChatActivity.class);
                mIntent.putExtra("cahtInfoFrom", "Chat_Person");
                mIntent.putExtra("chatInfo", mJsonString);
                startActivity(mIntent);
            } else {
                finish(getActivity());
            }
        } else {
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

    }

    private AlertDialog mJobNoResumeDialog;

    /**
     * The confirm button opens the resume editor for the master resume stored by getPerResumeId
     * and needs mMasterId to be numeric.
     */
    public void showJobNoResumeDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.dialog_job_noresume, null);
        mJobNoResumeDialog = dialog.create();
        mJobNoResumeDialog.setView(dialogView);
        mJobNoResumeDialog.show();
        Display dm = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = mJobNoResumeDialog.getWindow().getAttributes();
        wl.width = dm.getWidth();
        mJobNoResumeDialog.getWindow().setGravity(Gravity.BOTTOM);
        mJobNoResumeDialog.getWindow().setAttributes(wl);
        mJobNoResumeDialog.findViewById(R.id.tv_resume_default_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startModifyResumeDetailPerson(Integer.valueOf(mMasterId), mMasterSubId, mMasterEnId);
                mJobNoResumeDialog.dismiss();
            }
        });
        mJobNoResumeDialog.findViewById(R.id.tv_resume_default_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJobNoResumeDialog.dismiss();
            }
        });
    }


    /**
     * Host part of the API address, worked out in initDatas and used as the cookie domain.
     */
    private String mHtmlHost;

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHandler != null) {
            shareHandler.doResultIntent(data, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.customToastGravity(context, "分享成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.customToastGravity(context, "分享取消", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.customToastGravity(context, "分享失败", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the QQ SDK's result to the user; errors show the SDK's message, detail and code
     * together.
     */
    class MyQQIUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            ToastUtil.customToastGravity(context, "分享成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.customToastGravity(context, e.errorMessage + " message = " + e.errorDetail + "code == " + e.errorCode, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onCancel() {
            ToastUtil.customToastGravity(context, "取消分享", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * The page triggers native actions by navigating to URLs that end with a keyword. Returning
     * true cancels the WebView load; returning false lets the WebView load the URL itself, which
     * also happens after any exception.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url == null) return false;
                if (url.endsWith("login")) {//登录
                    startPersonLogin(context);
                    return true;
                } else if (url.endsWith("share")) {//分享
                    showJobShareDialog();
                    return true;
                } else if (url.endsWith("add")) {//关注
                    // Favorite, unfavorite, apply and chat all need a stored user; without one
                    // they open the login screen and still cancel the navigation.
                    if (UserInfo.getPersonUserInfo(context) == null) {
                        startPersonLogin(context);
                        return true;
                    }
                    mPresenter.doFavorite(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, mWebDatas.getPosId(), 1);
                    return true;
                } else if (url.endsWith("remove")) {//取消关注
                    if (UserInfo.getPersonUserInfo(context) == null) {
                        startPersonLogin(context);
                        return true;
                    }
                    mPresenter.doFavorite(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, mWebDatas.getPosId(), 0);
                    return true;
                } else if (url.endsWith("apply")) {//投递
                    if (UserInfo.getPersonUserInfo(context) == null) {
                        startPersonLogin(context);
                        return true;
                    }
                    // Progress stays visible until doFastApply or doApply hides it.
                    showProgress(true);
                    mPresenter.doFastApply(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid);
                    return true;
                } else if (url.endsWith("comDetail")) {//公司首页
                    startCompanyHomePerson("" + mWebDatas.getComId());
                    return true;
                } else if (url.endsWith("return")) {//退出详情主页
                    finish(getActivity());
                    return true;
                } else if (url.endsWith("openMap")) {//打开地图
                    Intent mapIntent = new Intent(getActivity(), MapActivity.class);
                    mapIntent.putExtra("latitude", mWebDatas.getLatitude());
                    mapIntent.putExtra("longitude", mWebDatas.getLongitude());
                    mapIntent.putExtra("companyname", mWebDatas.getComName());
                    mapIntent.putExtra("companyaddress", mWebDatas.getAddress());
                    startActivity(mapIntent);
                    return true;
                } else if (url.endsWith("login")) {//登录
                    startPersonLogin(context);
                    return true;
                } else if (url.endsWith("chat")) {//沟通
                    if (UserInfo.getPersonUserInfo(context) == null) {
                        startPersonLogin(context);
                        return true;
                    }
                    showDialog("");
                    // The resume id sent is whatever mSubResumeId holds, which may be null before
                    // any picker has run. The server then answers 40001, and resume selection
                    // follows.
                    mPresenter.initIM(MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid, Integer.valueOf(mPosId), mWebDatas.getComId(), mSubResumeId);
                    return true;
                } else if (url.startsWith("tel:")) {//拨号
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.contains("?")) {
                    String suburl = "";
                    String head[] = url.split("[?]");
                    suburl = Uri.parse(url).getQueryParameter("id");
                    String index = Uri.parse(url).getQueryParameter("index");
                    // For example, ".../position?id=5&index=2" opens the details screen at index
                    // "2" over the cached position ids. Other URLs with a query fall through and
                    // load in the WebView.
                    if (head[0].endsWith("position")) {
                        startJobDetailsPerson("", index, mWebDatas.getCachePosIds());
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown on every page start, including the first loadDataWithBaseURL, and hidden again
            // in onPageFinished.
            mIvTag.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mIvTag.setVisibility(View.GONE);
        }

    }

    /**
     * Share sheet with six targets: WeChat chat (as a mini program), WeChat moments (as a
     * webpage), Weibo, QQ, clipboard copy and the system chooser. The two WeChat targets create
     * and register the API on first use. When the page has a logo URL, they download it first and
     * let mHander send the share.
     */
    public void showJobShareDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.dialog_share_job_person, null);
        shareDialog = dialog.create();
        shareDialog.setView(dialogView);
        shareDialog.show();
        Display dm = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = shareDialog.getWindow().getAttributes();
        wl.width = dm.getWidth();
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.getWindow().setAttributes(wl);

        shareDialog.findViewById(R.id.tv_jobshare_person_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(context, WechatApi.APP_ID);
                    wxApi.registerApp(WechatApi.APP_ID);
                }
                // With no logo URL the share is sent right away, and getNetBitmap falls back to
                // the bundled default logo.
                if (mWebDatas.getComLogoUrl() == null) {
                    wechatShare();
                } else {
                    downloadLogoUrl(mWebDatas.getComLogoUrl(), 0);
                }
            }
        });
        shareDialog.findViewById(R.id.tv_jobshare_person_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(context, WechatApi.APP_ID);
                    wxApi.registerApp(WechatApi.APP_ID);
                }
                if (mWebDatas.getComLogoUrl() == null) {
                    wechatShare(1);

                } else {
                    downloadLogoUrl(mWebDatas.getComLogoUrl(), 1);
                }
            }
        });
        shareDialog.findViewById(R.id.tv_jobshare_person_wb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                shareToWeibo();
            }
        });
        shareDialog.findViewById(R.id.tv_jobshare_person_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QQ receives the title, summary, detail URL and the remote logo URL. The logo is
                // not downloaded first, because the SDK is given its URL.
                mQQparms.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                mQQparms.putString(QQShare.SHARE_TO_QQ_TITLE, getShareTitle());
                mQQparms.putString(QQShare.SHARE_TO_QQ_SUMMARY, getShareInfo());
                mQQparms.putString(QQShare.SHARE_TO_QQ_TARGET_URL, mWebDatas.getPosDetailUrl());
                mQQparms.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, mWebDatas.getComLogoUrl());
                mQQparms.putString(QQShare.SHARE_TO_QQ_APP_NAME, getResources().getResourceName(R.string.app_name));
                mTencent.shareToQQ(getActivity(), mQQparms, myQQIUiListener);
            }
        });
        shareDialog.findViewById(R.id.tv_jobshare_person_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the share title, the detail URL and a fixed site suffix on separate
                // lines, then closes the sheet.
                ClipData mClipData = ClipData.newPlainText("text", getShareTitle() + "\r\n" + mWebDatas.getPosDetailUrl() + " \r\n(@示例招聘网)");
                cm.setPrimaryClip(mClipData);
                ToastUtil.customToastGravity(context, "复制成功", Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
                shareDialog.dismiss();

            }
        });
        shareDialog.findViewById(R.id.tv_jobshare_person_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String info = getShareTitle() + "\r\n" + mWebDatas.getPosDetailUrl() + " \r\n(@示例招聘网)";
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                share_intent.setType("text/plain");//设置分享内容的类型
                share_intent.putExtra(Intent.EXTRA_SUBJECT, "分享");//添加分享内容标题
                share_intent.putExtra(Intent.EXTRA_TEXT, info);//添加分享内容
                // Wrapping the intent in a chooser titled with the share title makes the system
                // show its app picker.
                share_intent = Intent.createChooser(share_intent, getShareTitle());
                startActivity(share_intent);
                shareDialog.dismiss();
            }
        });
    }


    /**
     * Sends the job as a webpage message. Flag 0 targets a chat session and any other value the
     * moments timeline. The current time as the transaction string gives each request its own id,
     * and the thumbnail comes from getNetBitmap.
     */
    private void wechatShare(int flag) {
        closeDialog();
        WechatApi.isShare = true;
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = mWebDatas.getPosDetailUrl();
        final WXMediaMessage msg = new WXMediaMessage(webObj);
        msg.title = getShareTitle();
        msg.description = getShareInfo();
        msg.setThumbImage(getNetBitmap(mWebDatas.getComLogoUrl()));
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Downloads and scales the company logo off the main thread. Any failure is caught and leaves
     * mLogoImage null, and the handler message is sent in every case, so the share still runs,
     * using the default logo.
     */
    private void downloadLogoUrl(final String urlstr, final int flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mLogoImage = null;
                    try {
                        URL url = new URL(urlstr);
                        Bitmap bitmap = BitmapFactory.decodeStream(url.openStream());
                        // Scales to a fixed 150x150 with filtering for use as the share thumbnail.
                        mLogoImage = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        // createScaledBitmap may return the original object when it is already the
                        // target size; recycling it then would destroy the logo.
                        if (bitmap != mLogoImage) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mHander.sendEmptyMessage(flag);
            }
        }).start();
    }

    //微信小程序
    private void wechatShare() {
        // Sends the job to a WeChat chat as a mini-program card. The mini-program id and page path
        // come from the details data, and the detail URL is the fallback webpage. The transaction
        // string is fixed, unlike the webpage share.
        WXMiniProgramObject mProgramObj = new WXMiniProgramObject();
        mProgramObj.webpageUrl = mWebDatas.getPosDetailUrl();
        // 正式版:0，测试版:1，体验版:2
        mProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;

        // 小程序原始id
        mProgramObj.userName = mWebDatas.getWxAppId();

        // 小程序页面路径
        mProgramObj.path = mWebDatas.getPosWxAppShareUrl();

        // 图标与文案
        final WXMediaMessage msg = new WXMediaMessage(mProgramObj);
        msg.title = getShareTitle();
        msg.description = getShareInfo();
        msg.setThumbImage(getNetBitmap(mWebDatas.getComLogoUrl()));
        // 发送请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * For example, company "A" and position "B" give "职位分享：A正在热招【B】". WeChat, QQ, the clipboard
     * and the chooser use this title.
     */
    public String getShareTitle() {
        return "职位分享：" + mWebDatas.getComName() + "正在热招【" + mWebDatas.getPosName() + "】";
    }

    /**
     * Two lines: the work location, then the salary description prefixed with the yen sign.
     */
    public String getShareInfo() {
        return "工作地区：" + mWebDatas.getJobLoc() + "\r\n" + "月薪待遇：" + "\u00a5" + mWebDatas.getSalaryDesc();
    }

    /**
     * Same as getShareTitle without the leading label; the Weibo text message uses it.
     */
    public String getWeiboShareTitle() {

        return mWebDatas.getComName() + "正在热招【" + mWebDatas.getPosName() + "】";
    }

    public String getWeiboShareInfo() {
        return mWebDatas.getJobLoc() + "\r\n" + mWebDatas.getSalaryDesc();
    }


    /**
     * Registers the Weibo SDK with an app key, redirect URL and permission scopes, then builds and
     * stores the share handler that onActivityResult uses. It sends a text-only message made by
     * getTextObj.
     */
    private void shareToWeibo() {
        WbSdk.install(context, new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.recruit.example",
                "email,direct_messages_read,direct_messages_write," +
                        "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                        "follow_app_official_microblog," + "invitation_write"));
        mSsoHandler = new SsoHandler(getActivity());

        mSsoHandler = new SsoHandler(getActivity());

        // 1. 初始化微博的分享
        shareHandler = new WbShareHandler(getActivity());
        shareHandler.registerApp();
        // 2. 初始化分享到微博的消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        //初始化文本消息
        weiboMessage.textObject = getTextObj();

        // 不限于客户端分享
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        // The text joins the Weibo title, the location and salary lines, and the detail URL with
        // CRLF line breaks; the action URL points at the same page.
        TextObject textObject = new TextObject();
        textObject.text = getWeiboShareTitle() + "\r\n" + getWeiboShareInfo() + "\r\n" + mWebDatas.getPosDetailUrl();
        textObject.title = getWeiboShareTitle();
        textObject.actionUrl = mWebDatas.getPosDetailUrl();
        return textObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj() {
        // Builds a webpage message with a new GUID, the bundled share icon as thumbnail, the
        // general share title and info, and a default text that joins title, info and URL.
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = getShareTitle();
        mediaObject.description = getShareInfo();
        //设置缩略图
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.syvaria_share_icon);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = mWebDatas.getPosDetailUrl();
        mediaObject.defaultText = getShareTitle() + "\r\n" + getShareInfo() + "\r\n" + mWebDatas.getPosDetailUrl();
        return mediaObject;
    }


    /**
     * The result depends only on mLogoImage, the last downloaded logo; when that is null it
     * decodes the bundled default logo.
     */
    private Bitmap getNetBitmap(String urlpath) {
        Bitmap mBitmap = null;
        if (mLogoImage == null) {
            mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cpy_de_logo);
        } else {
            return mLogoImage;
        }
        return mBitmap;
    }

}
