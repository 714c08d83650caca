/*
 * Shows one resume inside a WebView for a company user and drives the actions offered on it:
 * favoriting, viewing contact details through a counted download, inviting to interview, marking
 * unsuitable, starting a chat and sharing. initDatas asks the presenter for the resume.
 * getResumeDetailsDatas stores the response in mDetailsData and loads its HTML. When the page
 * finishes loading, myWebClient picks which bottom bar to show and which listener each button
 * gets, using mDbtype and the response's flags. Presenter callbacks such as doFavorite,
 * doResumeDownload and doInappropriate refetch the same resume with the same argument list on
 * success, so the page and bar are rebuilt from fresh server state; links tapped inside the page
 * are turned into native screens or dialogs, and EventBus messages feed back a chosen position, a
 * refresh request or a search keyword.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.CancelFavoriteMsg;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.InitImChatCompanyDatas;
import com.syvaria.mvp.Com_Ver.Datas.InvatationSuccess;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDetailsWebDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDownloadCountDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsgForDetails;
import com.syvaria.mvp.Com_Ver.Datas.ResumeWebRefresh;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ResumeDetailsPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeDetailsV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.baseactivity.ImChatActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.WechatApi;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view (ResumeDetailsV) and as the click listener set up in initDatas and
 * on the dialogs it opens. Most result callbacks follow one pattern: code 0 means success, and any
 * other code shows the server message.
 */
public class ResumeDetailsFragment extends BaseDetailsFragment<ResumeDetailsPresenter> implements View.OnClickListener, ResumeDetailsV {
    private TextView mTvCloseShare;
    private TextView mTvFavorite;
    private TextView mTvFavoriteThree;
    private TextView mTvBottom;
    private TextView mTvBottomThree;
    private TextView mTvInappropriateThree;
    /**
     * mSourec and mDbtype are passed unchanged into most presenter calls. mDbtype also picks the
     * branch in onPageFinished, and it decides whether a resume that is already favorited may be
     * unfavorited, which only the value 4 allows.
     */
    private int mSourec;
    private int mDbtype;
    /**
     * Read from mData in initDatas and sent with every details request.
     */
    private String groupsId;
    private String mName;
    private String mShareJob;
    private TextView mTvShare;
    private TextView mTvWxShare;
    private TextView mTvEmailShare;
    private String mRefreceId;
    private String mPerResumeId;
    private String mDirFlag;
    /**
     * Copies of the application-wide ids taken in initDatas. Several calls below read
     * MyApplication directly instead, so the two sources only agree while the application values
     * stay unchanged.
     */
    private String jobcnid = "";
    private String JCNID = "";
    private TextView mTvChat;
    private TextView mTvChatThree;
    private String mJobName;
    /**
     * Starts empty. It is replaced by the second newInstance overload or by a
     * "SearchResultFragment" event, and it is sent with every details refetch.
     */
    private String mKeyWords = "";
    /**
     * Remaining download count from the last getDownlaodCount response, shown in the download
     * sheet.
     */
    private int mResumeDownloadCount;
    private int mArrangePositionId;
    private int myPosition;
    /**
     * Job id text taken from a ResumeScreenMsgForDetails event; it must hold an integer because it
     * is parsed with Integer.valueOf.
     */
    private String mPosId;
    private int myPosition_job;
    private TextView mTitle;
    /**
     * Share sheet built by showForward; the WeChat and email actions close it.
     */
    private AlertDialog mDialog;
    private BaseResumeListData mData;
    private ConstraintLayout mConstraintLayoutThree;
    private ConstraintLayout mConstraintLayoutTwo;
    private WebView mWebView;
    /**
     * Null until the first successful details response. Handlers that read it, such as the
     * favorite, chat and bottom buttons, onPageFinished and the link handlers, require that
     * response to have arrived.
     */
    private ResumeDetailsWebDatas mDetailsData;
    private String departMentName;
    /**
     * Download sheet from showDialogView. doResumeDownload cancels it on success, so a download
     * must not finish before this sheet has been shown.
     */
    private AlertDialog alertDialog;
    /**
     * Set by checkImChat for statuses -4 and -5, flipped by the "ResumeScreenMsg_forIM" event, and
     * cleared by the next successful details response.
     */
    private boolean isIM = false;
    /**
     * Only the third newInstance overload sets this; it makes getIMHomeWithMeData close the
     * activity instead of opening a chat screen.
     */
    private boolean mIsFromCompany = false;

    /**
     * Assigns every value directly to fields; the Bundle attached as arguments carries none of
     * them. mData must be non-null because initDatas reads its group id straight away.
     */
    public static ResumeDetailsFragment newInstance(int mDbtype, int mSourec, int mArrangePositionId, String mDirFlag, String mRefreceId, String mPerResumeId, String name, BaseResumeListData mData) {
        Bundle args = new Bundle();
        ResumeDetailsFragment fragment = new ResumeDetailsFragment();
        fragment.mRefreceId = mRefreceId;
        fragment.mPerResumeId = mPerResumeId;
        fragment.mDirFlag = mDirFlag;
        fragment.mSourec = mSourec;
        fragment.mDbtype = mDbtype;
        fragment.mName = name;
        fragment.mArrangePositionId = mArrangePositionId;
        fragment.setArguments(args);
        fragment.mData = mData;
        return fragment;
    }

    /**
     * Same as the first factory, plus a keyword string that is forwarded to every details request.
     */
    public static ResumeDetailsFragment newInstance(int mDbtype, int mSourec, int mArrangePositionId, String mDirFlag, String mRefreceId, String mPerResumeId, String name, BaseResumeListData mData, String mKeyWords) {
        Bundle args = new Bundle();
        ResumeDetailsFragment fragment = new ResumeDetailsFragment();
        fragment.mRefreceId = mRefreceId;
        fragment.mPerResumeId = mPerResumeId;
        fragment.mDirFlag = mDirFlag;
        fragment.mSourec = mSourec;
        fragment.mDbtype = mDbtype;
        fragment.mName = name;
        fragment.mArrangePositionId = mArrangePositionId;
        fragment.setArguments(args);
        fragment.mData = mData;
        fragment.mKeyWords = mKeyWords;
        return fragment;
    }

    /**
     * Same as the first factory, plus the flag that makes a successful chat lookup finish the
     * activity rather than start ImChatActivity.
     */
    public static ResumeDetailsFragment newInstance(int mDbtype, int mSourec, int mArrangePositionId, String mDirFlag, String mRefreceId, String mPerResumeId, String name, BaseResumeListData mData, boolean isFromCompany) {
        Bundle args = new Bundle();
        ResumeDetailsFragment fragment = new ResumeDetailsFragment();
        fragment.mRefreceId = mRefreceId;
        fragment.mPerResumeId = mPerResumeId;
        fragment.mDirFlag = mDirFlag;
        fragment.mSourec = mSourec;
        fragment.mDbtype = mDbtype;
        fragment.mName = name;
        fragment.mArrangePositionId = mArrangePositionId;
        fragment.setArguments(args);
        fragment.mData = mData;
        fragment.mIsFromCompany = isFromCompany;
        return fragment;
    }

    /**
     * The presenter receives this fragment and answers through the ResumeDetailsV callbacks below.
     */
    @Override
    public ResumeDetailsPresenter newPresenter() {
        return new ResumeDetailsPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resumedetails;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Starts the details request, then finds the views, configures the WebView and wires the
     * initial click listeners. The listeners set here point at this fragment. onPageFinished later
     * replaces several of them with myWebClient or with dedicated listeners, depending on the
     * response.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void initDatas(View root) {
        // The loading dialog is closed by onPageFinished, or by the -1 and -2 branches of
        // getResumeDetailsDatas; other response codes leave it open.
        showDialog("加载中...");
        jobcnid = MyApplication.getInstance().jobcnid;
        JCNID = MyApplication.getInstance().jcnid;
        // Requires mData to be non-null, since getGroupsRefId is called on it directly.
        groupsId = mData.getGroupsRefId();
        mPresenter.getResumeDetailsData(jobcnid, JCNID, mDbtype, mSourec, mArrangePositionId, mDirFlag, mRefreceId, mPerResumeId, groupsId, mKeyWords);
        root.findViewById(R.id.view_back).setOnClickListener(this);
        mTitle = root.findViewById(R.id.tv_resume_title);
        // A null or empty name falls back to the fixed placeholder title; a non-empty server title
        // replaces either one later.
        if (mName == null || "".equals(mName)) {
            mTitle.setText("异常简历");
        } else {
            mTitle.setText(mName);
        }

        // The department label in the layout is always hidden for this screen.
        root.findViewById(R.id.tv_department_resume).setVisibility(View.GONE);
        mTvBottom = root.findViewById(R.id.tv_resume_details_bottom);
        mTvBottomThree = root.findViewById(R.id.tv_resume_details_bottom_three);
        mConstraintLayoutTwo = root.findViewById(R.id.resume_details_bottom_two);
        mConstraintLayoutThree = root.findViewById(R.id.resume_details_bottom_three);
        mTvFavorite = root.findViewById(R.id.btn_favorite);
        mTvFavoriteThree = root.findViewById(R.id.btn_favorite_three);
        // The share button sits inside the included header layout, so it is looked up through that
        // header, and it is hidden until it is made visible here.
        mTvShare = root.findViewById(R.id.com_resume_head).findViewById(R.id.btn_share);
        mTvShare.setVisibility(View.VISIBLE);

        mTvInappropriateThree = root.findViewById(R.id.btn_inappropriate_three);
        mTvChat = root.findViewById(R.id.btn_chat);
        mTvChatThree = root.findViewById(R.id.btn_chat_three);
        mWebView = root.findViewById(R.id.web_resumedetails);
        // myWebClient intercepts link taps and rebuilds the bottom toolbar after every page load.
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings settings = mWebView.getSettings();
        // Caching is off, so every load asks the network again. DOM storage and JavaScript are on
        // for the resume page's scripts. Zoom support is enabled, but with built-in zoom controls
        // off the WebView offers no pinch or button zoom.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        mWebView.setVerticalScrollBarEnabled(false);

        // These are the first listeners; btn_favorite and btn_favorite_three get theirs only in
        // onPageFinished.
        mTvBottom.setOnClickListener(this);
        mTvBottomThree.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        mTvInappropriateThree.setOnClickListener(this);
        mTvChat.setOnClickListener(this);
        mTvChatThree.setOnClickListener(this);
    }

    /**
     * Presenter callback for every details request, the first one and each refetch. Code 0 stores
     * the response and loads its HTML, which triggers onPageFinished. Code -2 sends the user to
     * login. Code -1 only shows the message. Any other code does nothing, and the loading dialog
     * stays open.
     */
    @Override
    public void getResumeDetailsDatas(ResumeDetailsWebDatas datas) {
        if (datas.getHead().getCode() == 0) {
            // Keeps the title from initDatas when the server title is empty.
            if (datas.getBody().getTitleName() != "" && !"".equals(datas.getBody().getTitleName())) {

                mTitle.setText(datas.getBody().getTitleName());
            }
            // Stored before the HTML is loaded, so onPageFinished and the link handlers read this
            // response and not the previous one.
            mDetailsData = datas;
            // With null HTML the WebView is not reloaded, so onPageFinished does not run for this
            // response and the toolbar keeps its previous state.
            if (datas.getBody().getResumeHtml() != null) {

                mWebView.loadDataWithBaseURL(null, datas.getBody().getResumeHtml(), "text/html", "utf-8", null);
            }
            // A successful reload ends any chat flow started by checkImChat, so the flag is
            // cleared here.
            if (isIM) {
                isIM = !isIM;
            }
        } else if (datas.getHead().getCode() == -2) {
            // Session failure: the login screen opens, the loading dialog closes, the server
            // message is shown, and an ErrorMsage tagged "sessionid_error" is broadcast to other
            // subscribers.
            startLogin();
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else if (datas.getHead().getCode() == -1) {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Handler for the views wired in initDatas and for the download sheet's confirm button;
     * myWebClient.onClick duplicates most of these cases for the buttons it takes over.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                // getActivity() returns null once the fragment is detached, so the finish call is
                // guarded.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.btn_share:
                showForward();
                break;
            case R.id.btn_favorite_three:
            case R.id.btn_favorite:
                // Not favorited starts doFavorite. Favorited with mDbtype 4 asks for confirmation
                // and then cancels. Favorited with any other mDbtype does nothing.
                if (mDetailsData.getBody().isIsFavorite() == false) {
                    showDialog("收藏中...");
                    mPresenter.doFavorite(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbtype, mSourec, mDirFlag, mRefreceId, mPerResumeId);
                } else if (mDetailsData.getBody().isIsFavorite() && mDbtype == 4) {
                    ComUtil.showConfigDialog(context, "确认取消收藏", "此简历取消收藏后，记录无法找回，请谨慎操作，是否继续？", "取消", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.doCancelFavorite(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbtype, mDirFlag, mRefreceId, mPerResumeId);

                        }
                    });
                }
                break;
            // This id belongs to the confirm button of the sheet built in showDialogView, which
            // sets this fragment as its listener; the result arrives in doResumeDownload.
            case R.id.tv_config_download:
                showDialog("下载中...");
                mPresenter.doResumeDownload(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mRefreceId, mPerResumeId, mDirFlag, mDbtype, mSourec);
                break;
            case R.id.btn_chat_three:
            case R.id.btn_chat:
                // The chat address is the candidate's account id with a fixed domain suffix, sent
                // with the resume id; the answer comes back in tryImChata.
                showDialog("");
                mPresenter.tryImChat(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mArrangePositionId, mDetailsData.getBody().getPerAccountId() + "@syvaria.com", mDetailsData.getBody().getPerResumeId());
                break;
            case R.id.btn_inappropriate_three:
                // The action runs only after the user confirms. The false argument is passed
                // through to the presenter unchanged, and the result lands in doInappropriate.
                ComUtil.showConfigDialog(context, "确认标记不合适", "简历标记不合适，即表示求职者本次招聘流程已完结，请谨慎操作！是否继续？", "取消", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog("正在标记...");
                        mPresenter.doInappropriate(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbtype, mRefreceId, false);
                    }

                });
                break;
            case R.id.tv_resume_details_bottom:
            case R.id.tv_resume_details_bottom_three:
                // A relation flag of 1 shows a choice first: "continue" asks for the download
                // count, and "chat" starts the same chat request as the chat button. Any other
                // flag asks for the download count directly. Either way a successful count opens
                // the sheet from showDialogView.
                Logger.e("flag = " + mDetailsData.getBody().getResumeRelationFlag());
                if (mDetailsData.getBody().getResumeRelationFlag() == 1) {
                    ComUtil.showConfigDialog(context, "联系方式保密提示", "简历已被求职者设置联系方式保密，建议您使用 在线沟通方式与求职者联系，或直接下载。", "继续下载", "聊一聊", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComUtil.closeCustomerDialog();
                            mPresenter.getDownloadCount(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComUtil.closeCustomerDialog();

                            showDialog("");
                            mPresenter.tryImChat(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mArrangePositionId, mDetailsData.getBody().getPerAccountId() + "@syvaria.com", mDetailsData.getBody().getPerResumeId());
                        }
                    });
                } else {
                    mPresenter.getDownloadCount(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
                }
                break;
        }
    }

    /**
     * Watches the resume page and also acts as the click listener for the buttons rebound in
     * onPageFinished. Its onClick matches the fragment's, except that share opens startForward
     * directly instead of the share sheet.
     */
    public class myWebClient extends WebViewClient implements View.OnClickListener {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Maps taps on in-page links to native actions. Suffixes are tested in order and the first
         * match handles the link and returns true. For example, a link ending in "add" opens the
         * add-assessment screen. Links that match nothing fall through to the tel: and attachment
         * checks, and anything left returns false so the WebView loads it itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false for a null url hands it back to the WebView's default handling.
            if (url == null) return false;

            if (url.endsWith("list")) {
                startResumeAssess(mData, mDetailsData);
                return true;
            } else if (url.endsWith("add")) {
                startAddResumeAssess(mData, mDetailsData);
                return true;
            } else if (url.endsWith("resumeDynamic")) {
                // Html.fromHtml parses the dynamic's markup; concatenating with an empty string
                // turns the Spanned into a plain String, so the tags are removed and their styling
                // is dropped.
                ComUtil.showDialog(context, "简历动态", Html.fromHtml(mDetailsData.getBody().getResumeDynamic()) + "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ComUtil.closDialog();
                    }
                });
                return true;
            } else if (url.endsWith("arrangePosTips")) {
                // Opens the position-screening screen; the chosen position comes back as a
                // "ResumeScreenMsg_fordetails" event handled in onEventMsg.
                startScreenForDetailsFragment();
                return true;
            } else if (url.endsWith("requestReopenResume")) {
                // The result arrives in RequestOpenResume, which refetches the page only after the
                // user dismisses its dialog.
                mPresenter.getOpenResume(jobcnid, JCNID, mPerResumeId);
                return true;
            } else if (url.endsWith("submitCert")) {
                // Uses the login user saved in shared preferences. Check flags 0 and 1 open the
                // licence entry screen, and 2 and 3 open the licence edit screen. Any other value
                // opens nothing, but the link is still consumed.
                LoginDatas.BodyBean user = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");
                if (user != null) {
                    int flag = user.getComCertCheckFlag();
                    switch (flag) {
                        case 0:
                        case 1:
                            startCompanyLicence();
                            break;
                        case 2:
                        case 3:
                            startModifyCompanyLicence();
                            break;
                    }
                    return true;
                }

            }
            // Without a stored login user, a "submitCert" link still goes through the checks below
            if (url.startsWith("tel:")) {
                // ACTION_DIAL opens the dialer with the number filled in and lets the user place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.contains("/resume/attachments")) {
                Logger.e("split url = " + url);
                // The file name is the last path segment. For example,
                // "a/resume/attachments/cv.png" splits into five parts, and "cv.png" is passed
                // with the response's attachment list to the photo viewer.
                String[] attachments = url.split("/");
                Logger.e("split  = " + attachments.length);
                String fileName = attachments[attachments.length - 1];
                startPhotoViewPerson("company", mDetailsData.getBody().getAttachments(), fileName);
                return true;
            }

            // Any other link is loaded by the WebView itself.
            return false;

        }

        /**
         * Runs after every HTML load. It closes the loading dialog and, when the response allows
         * the toolbar, configures the bar for the current mDbtype. In most branches a downloaded
         * resume gets an invite button that runs the company check, and a resume not yet
         * downloaded gets a "view contact" button routed to onClick below. A favorited resume gets
         * the collected label and icon, and an unfavorited one gets the favorite label with
         * onClick as its listener. An mDbtype outside 0 to 5 leaves both bars as they were.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            closeDialog();
            // Set before the switch so the favorite button is clickable even when no branch below
            // rebinds it; most branches replace this listener.
            if (mDetailsData.getBody().isIsFavorite()) {
                mTvFavorite.setOnClickListener(this);
            }
            if (mDetailsData.getBody().isCanUseToolbar()) {
                switch (mDbtype) {
                    // Type 0 always uses the two-button bar and hides the three-button one.
                    case 0:
                        if (mDetailsData.getBody().isIsDownload()) {
                            mConstraintLayoutThree.setVisibility(View.GONE);
                            mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                            mTvBottom.setText("邀请面试");
                            mTvBottom.setOnClickListener(new InvatationOnClickListener());
                            if (mDetailsData.getBody().isIsFavorite()) {
                                mTvFavorite.setText("已收藏");
                                mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                mTvFavorite.setOnClickListener(new MyIsFavoriteEndListenner());
                            } else {
                                mTvFavorite.setText("收藏");
                                mTvFavorite.setOnClickListener(this);
                            }
                        } else {
                            mConstraintLayoutThree.setVisibility(View.GONE);
                            mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                            mTvBottom.setText("查看联系方式");
                            mTvBottom.setOnClickListener(this);
                            if (mDetailsData.getBody().isIsFavorite()) {
                                mTvFavorite.setText("已收藏");
                                mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                mTvFavorite.setOnClickListener(new MyIsFavoriteEndListenner());
                            } else {
                                mTvFavorite.setText("收藏");
                                mTvFavorite.setOnClickListener(this);
                            }
                        }
                        break;
                    // Types 1 and 2 use the three-button bar whenever the resume may be marked
                    // unsuitable, and that bar shows the unsuitable button. Without that
                    // permission, the bar is chosen by the download state.
                    case 1:
                        if (mDetailsData.getBody().isCanSetUnfitting()) {
                            mTvInappropriateThree.setVisibility(View.VISIBLE);
                            if (mDetailsData.getBody().isIsDownload()) {
                                mConstraintLayoutThree.setVisibility(View.VISIBLE);
                                mTvBottomThree.setText("邀请面试");
                                mTvBottomThree.setOnClickListener(new InvatationOnClickListener());
                                if (mDetailsData.getBody().isIsFavorite()) {
                                    mTvFavoriteThree.setText("已收藏");
                                    mTvFavoriteThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                    mTvFavoriteThree.setOnClickListener(new MyIsFavoriteEndListenner());
                                } else {
                                    mTvFavoriteThree.setText("收藏");
                                    mTvFavoriteThree.setOnClickListener(this);
                                }
                            } else {
                                mConstraintLayoutThree.setVisibility(View.VISIBLE);
                                mTvBottomThree.setText("查看联系方式");
                                mTvBottomThree.setOnClickListener(this);
                                if (mDetailsData.getBody().isIsFavorite()) {
                                    mTvFavoriteThree.setText("已收藏");
                                    mTvFavoriteThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                    mTvFavoriteThree.setOnClickListener(new MyIsFavoriteEndListenner());
                                } else {
                                    mTvFavoriteThree.setText("收藏");
                                    mTvFavoriteThree.setOnClickListener(this);
                                }
                            }
                        } else {
                            mTvInappropriateThree.setVisibility(View.GONE);
                            if (mDetailsData.getBody().isIsDownload()) {
                                mConstraintLayoutTwo.setVisibility(View.GONE);
                                mConstraintLayoutThree.setVisibility(View.VISIBLE);
                                mTvBottomThree.setText("邀请面试");
                                mTvBottomThree.setOnClickListener(new InvatationOnClickListener());
                                if (mDetailsData.getBody().isIsFavorite()) {
                                    mTvFavoriteThree.setText("已收藏");
                                    mTvFavoriteThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                    mTvFavoriteThree.setOnClickListener(new MyIsFavoriteEndListenner());
                                } else {
                                    mTvFavoriteThree.setText("收藏");
                                    mTvFavoriteThree.setOnClickListener(this);
                                }
                            } else {
                                mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                                mConstraintLayoutThree.setVisibility(View.GONE);
                                mTvBottom.setText("查看联系方式");
                                mConstraintLayoutTwo.setOnClickListener(this);
                                if (mDetailsData.getBody().isIsFavorite()) {
                                    mTvFavorite.setText("已收藏");
                                    mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                    mTvFavorite.setOnClickListener(new MyIsFavoriteEndListenner());
                                } else {
                                    mTvFavorite.setText("收藏");
                                    mTvFavorite.setOnClickListener(this);
                                }
                            }
                        }
                        break;
                    case 2:
                        if (mDetailsData.getBody().isCanSetUnfitting()) {
                            mTvInappropriateThree.setVisibility(View.VISIBLE);
                            if (mDetailsData.getBody().isIsDownload()) {
                                mConstraintLayoutThree.setVisibility(View.VISIBLE);
                                mTvBottomThree.setText("邀请面试");
                                mTvBottomThree.setOnClickListener(new InvatationOnClickListener());
                                if (mDetailsData.getBody().isIsFavorite()) {
                                    mTvFavoriteThree.setText("已收藏");
                                    mTvFavoriteThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                    mTvFavoriteThree.setOnClickListener(new MyIsFavoriteEndListenner());
                                } else {
                                    mTvFavoriteThree.setText("收藏");
                                    mTvFavoriteThree.setOnClickListener(this);
                                }
                            } else {
                                mConstraintLayoutThree.setVisibility(View.VISIBLE);
                                mTvBottomThree.setText("查看联系方式");
                                mTvBottomThree.setOnClickListener(this);
                                if (mDetailsData.getBody().isIsFavorite()) {
                                    mTvFavoriteThree.setText("已收藏");
                                    mTvFavoriteThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                    mTvFavoriteThree.setOnClickListener(new MyIsFavoriteEndListenner());
                                } else {
                                    mTvFavoriteThree.setText("收藏");
                                    mTvFavoriteThree.setOnClickListener(this);
                                }
                            }
                        } else {
                            mTvInappropriateThree.setVisibility(View.GONE);
                            if (mDetailsData.getBody().isIsDownload()) {
                                mConstraintLayoutThree.setVisibility(View.VISIBLE);
                                mConstraintLayoutTwo.setVisibility(View.GONE);
                                mTvBottomThree.setText("邀请面试");
                                mTvBottomThree.setOnClickListener(new InvatationOnClickListener());
                                if (mDetailsData.getBody().isIsFavorite()) {
                                    mTvFavoriteThree.setText("已收藏");
                                    mTvFavoriteThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                    mTvFavoriteThree.setOnClickListener(new MyIsFavoriteEndListenner());
                                } else {
                                    mTvFavoriteThree.setText("收藏");
                                    mTvFavoriteThree.setOnClickListener(this);
                                }

                            } else {
                                mConstraintLayoutThree.setVisibility(View.GONE);
                                mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                                mTvBottom.setText("查看联系方式");
                                mTvBottom.setOnClickListener(this);
                                if (mDetailsData.getBody().isIsFavorite()) {
                                    mTvFavorite.setText("已收藏");
                                    mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                    mTvFavorite.setOnClickListener(new MyIsFavoriteEndListenner());
                                } else {
                                    mTvFavorite.setText("收藏");
                                    mTvFavorite.setOnClickListener(this);
                                }
                            }
                        }
                        break;
                    // Type 3 always shows the invite button, whatever the download state, and sets
                    // the uncollected icon explicitly when the resume is not favorited.
                    case 3:
                        mConstraintLayoutThree.setVisibility(View.GONE);
                        mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                        mTvBottom.setText("邀请面试");
                        mTvBottom.setOnClickListener(new InvatationOnClickListener());
                        if (mDetailsData.getBody().isIsFavorite()) {
                            mConstraintLayoutThree.setVisibility(View.GONE);
                            mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                            mTvFavorite.setText("已收藏");
                            mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                            mTvFavorite.setOnClickListener(new MyIsFavoriteEndListenner());
                        } else {
                            mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_nocollected, 0, 0);
                            mTvFavorite.setText("收藏");
                            mTvFavorite.setOnClickListener(this);
                        }
                        break;
                    // Type 4 keeps onClick on the favorite button even when it is favorited. A
                    // second tap then reaches the cancel-favorite confirmation, which onClick
                    // allows only for mDbtype 4.
                    case 4:
                        if (mDetailsData.getBody().isIsDownload()) {
                            mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                            mConstraintLayoutThree.setVisibility(View.GONE);
                            mTvBottom.setText("邀请面试");
                            mTvBottom.setOnClickListener(new InvatationOnClickListener());
                            if (mDetailsData.getBody().isIsFavorite()) {
                                mTvFavorite.setText("已收藏");
                                mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                mTvFavorite.setOnClickListener(this);
                            } else {
                                mTvFavorite.setText("收藏");
                                mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_nocollected, 0, 0);
                                mTvFavorite.setOnClickListener(this);
                            }

                        } else {
                            mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                            mConstraintLayoutThree.setVisibility(View.GONE);
                            mTvBottom.setText("查看联系方式");
                            mTvBottom.setOnClickListener(this);
                            if (mDetailsData.getBody().isIsFavorite()) {
                                mTvFavorite.setText("已收藏");
                                mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                mTvFavorite.setOnClickListener(this);
                            } else {
                                mTvFavorite.setText("收藏");
                                mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_nocollected, 0, 0);
                                mTvFavorite.setOnClickListener(this);
                            }
                        }
                        break;
                    // Type 5 replaces the invite button with one that opens the interview-result
                    // screen through FallinInvatationOnClickListener.
                    case 5:
                        if (mDetailsData.getBody().isIsDownload()) {
                            mConstraintLayoutThree.setVisibility(View.GONE);
                            mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                            mTvBottom.setText("填写面试结果");
                            mTvBottom.setOnClickListener(new FallinInvatationOnClickListener());
                            if (mDetailsData.getBody().isIsFavorite()) {
                                mConstraintLayoutThree.setVisibility(View.GONE);
                                mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                                mTvFavorite.setText("已收藏");
                                mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                mTvFavorite.setOnClickListener(new MyIsFavoriteEndListenner());
                            } else {
                                mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_nocollected, 0, 0);
                                mTvFavorite.setText("收藏");
                                mTvFavorite.setOnClickListener(this);
                            }
                        } else {
                            mConstraintLayoutThree.setVisibility(View.GONE);
                            mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                            mTvBottom.setText("查看联系方式");
                            mTvBottom.setOnClickListener(this);
                            if (mDetailsData.getBody().isIsFavorite()) {
                                mConstraintLayoutThree.setVisibility(View.GONE);
                                mConstraintLayoutTwo.setVisibility(View.VISIBLE);
                                mTvFavorite.setText("已收藏");
                                mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
                                mTvFavorite.setOnClickListener(new MyIsFavoriteEndListenner());
                            } else {
                                mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_nocollected, 0, 0);
                                mTvFavorite.setText("收藏");
                                mTvFavorite.setOnClickListener(this);
                            }
                        }
                        break;
                }
            } else {
                // When the response disallows the toolbar, both bars are hidden, so no action
                // buttons remain.
                mConstraintLayoutTwo.setVisibility(View.GONE);
                mConstraintLayoutThree.setVisibility(View.GONE);
            }
        }

        /**
         * Listener for the bottom-bar buttons given this client in onPageFinished. Its cases call
         * the same presenter methods as the fragment's onClick, so results arrive in the same
         * callbacks.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_favorite_three:
                case R.id.btn_favorite:
                    if (mDetailsData.getBody().isIsFavorite() == false) {
                        showDialog("收藏中...");
                        mPresenter.doFavorite(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbtype, mSourec, mDirFlag, mRefreceId, mPerResumeId);
                    } else if (mDetailsData.getBody().isIsFavorite() && mDbtype == 4) {
                        ComUtil.showConfigDialog(context, "确认取消收藏", "此简历取消收藏后，记录无法找回，请谨慎操作，是否继续？", "取消", "确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.doCancelFavorite(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbtype, mDirFlag, mRefreceId, mPerResumeId);

                            }
                        });
                    }
                    break;
                case R.id.tv_resume_details_bottom_three:
                case R.id.tv_resume_details_bottom:
                    //flag 表示是显示联系方式还是保密联系方式
                    Logger.e("flag = " + mDetailsData.getBody().getResumeRelationFlag());
                    // Same choice dialog as in the fragment's onClick: continue to the download
                    // count, or start a chat instead.
                    if (mDetailsData.getBody().getResumeRelationFlag() == 1) {
                        ComUtil.showConfigDialog(context, "联系方式保密提示", "简历已被求职者设置“联系方式保密”，建议您使用 在线沟通方式与求职者联系，或直接下载。", "继续下载", "去聊聊", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ComUtil.closeCustomerDialog();
                                mPresenter.getDownloadCount(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ComUtil.closeCustomerDialog();

                                showDialog("");
                                mPresenter.tryImChat(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mArrangePositionId, mDetailsData.getBody().getPerAccountId() + "@syvaria.com", mDetailsData.getBody().getPerResumeId());
                            }
                        });
                    } else {
                        mPresenter.getDownloadCount(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
                    }
                    break;
                case R.id.btn_inappropriate_three:
                    ComUtil.showConfigDialog(context, "确认标记不合适", "简历标记不合适，即表示求职者本次招聘流程已完结，请谨慎操作！是否继续？", "取消", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog("正在标记...");
                            mPresenter.doInappropriate(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbtype, mRefreceId, false);
                        }

                    });
                    break;
                case R.id.btn_chat_three:
                case R.id.btn_chat:
                    showDialog("");
                    mPresenter.tryImChat(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mArrangePositionId, mDetailsData.getBody().getPerAccountId() + "@syvaria.com", mDetailsData.getBody().getPerResumeId());
                    break;
                case R.id.tv_config_download:
                    showDialog("下载中...");
                    mPresenter.doResumeDownload(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mRefreceId, mPerResumeId, mDirFlag, mDbtype, mSourec);
                    break;
                case R.id.btn_share:
                    // Unlike the header button wired in initDatas, this path opens the forward
                    // screen directly without the share sheet.
                    startForward(mData);
                    break;
                case R.id.view_back:
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * Opens the interview-assessment entry screen with the list item and the loaded details. A
     * ResumeWebRefresh event named "addInterviewAssess" makes this fragment refetch the resume.
     */
    public class FallinInvatationOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startAddInterviewAssessFragment(mData, mDetailsData);
        }
    }

    /**
     * Checks the company first; CheckCompeny opens the invitation screen only when that check
     * returns code 0.
     */
    public class InvatationOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            mPresenter.getCheckCompeny(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
        }
    }

    /**
     * Bound to a favorite button that is already favorited (except for mDbtype 4), where the only
     * response is a notice that the resume is already collected.
     */
    public class MyIsFavoriteEndListenner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ToastUtil.customToastGravity(context, "此份简历已收藏，无需再次操作！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Builds the bottom sheet that confirms a contact download. It must run after getDownlaodCount
     * has stored mResumeDownloadCount. The sheet is kept in alertDialog so doResumeDownload can
     * close it, and its confirm button is handled by this fragment's onClick.
     */
    public void showDialogView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View inflate = View.inflate(context, R.layout.resume_download, null);
        alertDialog = builder.create();
        alertDialog.setView(inflate);
        // Width and gravity are applied after show(), once the dialog window is set up, so the
        // sheet spans the full display width and sits at the bottom.
        alertDialog.show();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        attributes.width = display.getWidth();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.getWindow().setAttributes(attributes);
        TextView consum = inflate.findViewById(R.id.tv_consume_count_resumedownload);
        TextView surplus = inflate.findViewById(R.id.tv_surplus_resumedownload);
        TextView comfin = inflate.findViewById(R.id.tv_config_download);
        // The cost shown is the constant 1, and the remaining figure comes from the last count
        // response; with 5 remaining, the sheet shows 1 and 5.
        consum.setText(1 + "");
        surplus.setText(mResumeDownloadCount + "");
        inflate.findViewById(R.id.close_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

        // The confirm tap reaches the tv_config_download case in the fragment's onClick, which
        // starts doResumeDownload.
        comfin.setOnClickListener(this);


    }

    /**
     * Only the two-button bar's favorite button is relabelled here. The refetch that follows runs
     * onPageFinished again, and that rebuilds whichever bar applies. On failure the loading dialog
     * closes and the message is shown.
     */
    @Override
    public void doFavorite(FavoriteSusseccData datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            mTvFavorite.setText("已收藏");
            // The same CancelFavoriteMsg tag is posted after both favoriting and unfavoriting, so
            // subscribers get one signal for either change.
            EventBus.getDefault().post(new CancelFavoriteMsg("cancel_favorite"));
            mTvFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_collected, 0, 0);
            mPresenter.getResumeDetailsData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbtype, mSourec, mArrangePositionId, mDirFlag, mRefreceId, mPerResumeId, groupsId, mKeyWords);
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Success closes the confirmation dialog, broadcasts the change and refetches the resume, so
     * the button state comes from the server again. A nonzero code produces no message and leaves
     * the dialog open.
     */
    @Override
    public void doCancelFavorite(FavoriteSusseccData datas) {
        if (datas.getHead().getCode() == 0) {
            ComUtil.closDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            EventBus.getDefault().post(new CancelFavoriteMsg("cancel_favorite"));
            mPresenter.getResumeDetailsData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbtype, mSourec, mArrangePositionId, mDirFlag, mRefreceId, mPerResumeId, groupsId, mKeyWords);

        }
    }

    /**
     * Both the loading dialog and the confirmation dialog are closed on either outcome. Success
     * also broadcasts InvatationSuccess and refetches the page, so the toolbar reflects the new
     * state.
     */
    @Override
    public void doInappropriate(FavoriteSusseccData datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            ComUtil.closDialog();
            EventBus.getDefault().post(new InvatationSuccess("invatation_success"));
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            mPresenter.getResumeDetailsData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbtype, mSourec, mArrangePositionId, mDirFlag, mRefreceId, mPerResumeId, groupsId, mKeyWords);

        } else {
            closeDialog();
            ComUtil.closDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Code 0 stores the remaining downloads and opens the confirmation sheet; any other code shows
     * the server message in a dialog and no sheet appears.
     */
    @Override
    public void getDownlaodCount(ResumeDownloadCountDatas datas) {
        if (datas.getHead().getCode() == 0) {
            mResumeDownloadCount = datas.getBody().getDownloadRemainTime();
            showDialogView();
        } else {
            ComUtil.showDialog(context, "查看联系方式失败", datas.getHead().getMsg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                }
            });
        }
    }

    /**
     * Success closes the loading dialog and the download sheet, then refetches the resume. The new
     * response normally marks it downloaded, so onPageFinished swaps "view contact" for the invite
     * button. Failure keeps the sheet open behind an error dialog.
     */
    @Override
    public void doResumeDownload(FavoriteSusseccData datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            alertDialog.cancel();
            mPresenter.getResumeDetailsData(jobcnid, JCNID, mDbtype, mSourec, mArrangePositionId, mDirFlag, mRefreceId, mPerResumeId, groupsId, mKeyWords);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            closeDialog();
            ComUtil.showDialog(context, "下载失败提示", datas.getHead().getMsg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                }
            });
        }
    }

    /**
     * Result of the doArrangePosition request sent from onEventMsg; success reloads the page so it
     * shows the newly arranged position.
     */
    @Override
    public void doArrangePos(FavoriteSusseccData datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            mPresenter.getResumeDetailsData(jobcnid, JCNID, mDbtype, mSourec, mArrangePositionId, mDirFlag, mRefreceId, mPerResumeId, groupsId, mKeyWords);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Answer to the company check started by InvatationOnClickListener. Only code 0 continues to
     * the invitation screen, with the list item and the loaded details.
     */
    @Override
    public void CheckCompeny(FavoriteSusseccData favoriteSusseccData) {
        if (favoriteSusseccData.getHead().getCode() == 0) {
            startinvatation(mData, mDetailsData);
        } else {
            ComUtil.showDialog(context, "邀请面试失败", favoriteSusseccData.getHead().getMsg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();

                }
            });
        }
    }

    /**
     * On success the refetch waits until the user acknowledges the dialog, so the page reloads
     * after the message has been read.
     */
    @Override
    public void RequestOpenResume(FavoriteSusseccData favoriteSusseccData) {
        if (favoriteSusseccData.getHead().getCode() == 0) {
            ComUtil.showDialog(context, "操作提示", favoriteSusseccData.getHead().getMsg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getResumeDetailsData(jobcnid, JCNID, mDbtype, mSourec, mArrangePositionId, mDirFlag, mRefreceId, mPerResumeId, groupsId, mKeyWords);
                    ComUtil.closDialog();
                }
            });
        } else {
            ToastUtil.customToastGravity(context, favoriteSusseccData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The loading dialog shown before the chat request closes first. A non-negative response code
     * then hands the body's status and tips to checkImChat, which makes the actual decision; a
     * negative code only shows the message.
     */
    @Override
    public void tryImChata(InitImChatCompanyDatas datas) {
        closeDialog();
        if (datas.getHead().getCode() >= 0) {
            checkImChat(datas.getBody().getStatus(), datas.getBody().getTips());
        } else if (datas.getHead().getCode() < 0) {
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Loads the chat partner after status 1 from checkImChat. The first item is serialized to JSON
     * and passed to ImChatActivity with a source marker, so the body's item list needs at least
     * one entry.
     */
    @Override
    public void getIMHomeWithMeData(ImHomeWithMePersonDatas datas) {
        closeDialog();
        if (datas.getHead().getCode() >= 0) {
            // When the screen was opened from the company side, the activity is finished so the
            // user returns there instead of stacking a new chat screen.
            if (mIsFromCompany) {
                finish(getActivity());
            } else {
                Intent intent = new Intent(getActivity(), ImChatActivity.class);
                String chatInfo = GsonUtil.GsonString(datas.getBody().getItems().get(0));
                intent.putExtra("cahtInfoFrom", "Chat_Company");
                intent.putExtra("chatInfo", chatInfo);
                startActivity(intent);
            }
        } else if (datas.getHead().getCode() < 0) {
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Maps the chat pre-check status to an action. 1 fetches the chat partner. -1, -2 and -3 show
     * the server tips. -4 asks the user to download the resume first. -5 opens the
     * position-screening screen in chat mode. Any other status does nothing.
     */
    private void checkImChat(int status, String tips) {
        switch (status) {
            case 1:
                mPresenter.getImWithMeData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDetailsData.getBody().getPerAccountId() + "@syvaria.com");
                break;
            case -1:
                ToastUtil.customToastGravity(context, tips, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                break;
            case -2:
                ToastUtil.customToastGravity(context, tips, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                break;
            case -3:
                ToastUtil.customToastGravity(context, tips, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                break;
            case -4:
                // The flag stays set until the next successful details response clears it, for
                // example after the download that this dialog offers.
                isIM = true;
                showCheckTelDialog();
                break;
            case -5:
                // The screen opened here reports its choice as a "ResumeScreenMsg_forIM" event.
                // onEventMsg then flips isIM back to false and retries the chat with the chosen
                // job id.
                isIM = true;
                startScreenForDetailsFragment(isIM);
                break;
        }

    }

    /**
     * Prompt shown for chat status -4; it is kept in a field so its own buttons can dismiss it.
     */
    private AlertDialog downloadDialog;

    /**
     * Full-width bottom prompt with confirm and cancel. Confirm requests the download count before
     * dismissing, so the count response opens the download sheet from showDialogView; cancel only
     * dismisses.
     */
    public void showCheckTelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.dialog_download_im, null);

        downloadDialog = builder.create();
        downloadDialog.setView(view);
        downloadDialog.show();

        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = downloadDialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        downloadDialog.getWindow().setGravity(Gravity.BOTTOM);
        downloadDialog.getWindow().setAttributes(attributes);

        downloadDialog.findViewById(R.id.tv_resume_del_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getDownloadCount(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
                downloadDialog.dismiss();
            }
        });

        downloadDialog.findViewById(R.id.tv_resume_del_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadDialog.dismiss();
            }
        });
    }

    /**
     * Receives the position picked on the screening screen. The "_fordetails" tag arranges the
     * resume under that position, with the result in doArrangePos. The "_forIM" tag retries the
     * chat with that position. jobId must be numeric text, because Integer.valueOf throws
     * NumberFormatException otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsgForDetails msgg) {
        switch (msgg.tag) {
            case "ResumeScreenMsg_fordetails":
                mPosId = msgg.jobId;
                // The job id is kept in mPosId before parsing. Unlike arrange requests from other
                // places, this one uses the id chosen on the screening screen rather than
                // mArrangePositionId.
                mPresenter.doArrangePosition(jobcnid, JCNID, mDbtype, mSourec, Integer.valueOf(mPosId), mDirFlag, mRefreceId, mPerResumeId);
                break;
            case "ResumeScreenMsg_forIM":
                showDialog("");
                // Flipping rather than setting means a flag raised by status -5 goes back to false
                // before the retried chat request is sent.
                isIM = !isIM;
                mPresenter.tryImChat(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, Integer.valueOf(msgg.jobId), mDetailsData.getBody().getPerAccountId() + "@syvaria.com", mDetailsData.getBody().getPerResumeId());
                break;
        }
    }

    /**
     * Refetches the resume after an assessment or an interview assessment is added elsewhere, so
     * the page shows the new entry; other names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeWebRefresh refresh) {
        switch (refresh.name) {
            case "addResumeAssess":
            case "addInterviewAssess":
                mPresenter.getResumeDetailsData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDbtype, mSourec, mArrangePositionId, mDirFlag, mRefreceId, mPerResumeId, groupsId, mKeyWords);
                break;
        }

    }

    /**
     * Requests tagged "view" are cancelled when the view goes away, since their callbacks update
     * views and dialogs of this fragment.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mPresenter.cancelRequest("view");
    }

    /**
     * Bottom share sheet with three actions: close, share to WeChat, and forward through
     * startForward. The sheet is kept in mDialog so the actions can close it.
     */
    public void showForward() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View inflate = View.inflate(context, R.layout.forword_share, null);
        mDialog = builder.create();
        mDialog.setView(inflate);
        mDialog.show();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.width = display.getWidth();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setAttributes(attributes);
        mTvCloseShare = inflate.findViewById(R.id.tv_close_forword);
        mTvWxShare = inflate.findViewById(R.id.tv_wxshare);
        mTvEmailShare = inflate.findViewById(R.id.tv_email_share);
        mTvCloseShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.cancel();
            }
        });
        mTvWxShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The WeChat API object is created and registered with the app id on the first
                // WeChat tap only, and later taps reuse it. WechatApi.isShare is set just before
                // the object is first created.
                if (wxApi == null) {
                    WechatApi.isShare = true;
                    wxApi = WXAPIFactory.createWXAPI(context, WechatApi.APP_ID);
                    wxApi.registerApp(WechatApi.APP_ID);
                }

                wechatShare();
            }
        });
        mTvEmailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startForward(mData);
                mDialog.cancel();
            }
        });
    }

    private IWXAPI wxApi = null;

    /**
     * Sends a WeChat mini-program card to a chat session. The link, the program user name and the
     * path come from the server's miniProgramShare block, and the title comes from the resume and
     * the list item's job descriptions. It requires both mDetailsData and mData, and it closes the
     * share sheet after sending the request.
     */
    private void wechatShare() {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = mDetailsData.getBody().getMiniProgramShare().getWebpageUrl(); // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = mDetailsData.getBody().getMiniProgramShare().getUserName();     // 小程序原始id

        miniProgramObj.path = mDetailsData.getBody().getMiniProgramShare().getPath();
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        List<String> jobFunDescs = mData.getJobFunDescs();
        mShareJob = "";
        // The descriptions are joined with commas; for example, ["Sales", "Support"] builds
        // "Sales,Support," before the last character is cut below.
        for (String jobFunDesc : jobFunDescs) {
            mShareJob += jobFunDesc + ",";
        }
        // Drop the trailing comma
        if (mShareJob.length() > 0) {
            mShareJob = mShareJob.substring(0, mShareJob.length() - 1);
        }
        // The title is the resume's title name in 【】 brackets followed by the joined job list.
        msg.title = "【" + mDetailsData.getBody().getTitleName() + "】求职:" + mShareJob;      // 小程序消息title
        msg.description = "小程序消息Desc";               // 小程序消息desc

        // The url argument is empty because getNetBitmap does not use it; the thumbnail comes from
        // the cached or bundled image.
        msg.setThumbImage(getNetBitmap(""));                    // 小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram"; // transaction字段用于唯一标识一个请求
        req.message = msg;
        // WXSceneSession sends the card to a single chat instead of a moments feed or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        wxApi.sendReq(req);

        // The sheet closes right after sendReq returns, whatever WeChat does with the request.
        mDialog.cancel();

    }

    private Bitmap mLogoImage = null;

    /**
     * The url parameter is not read. The method returns mLogoImage when it is set, and otherwise
     * decodes the bundled project_share drawable again on each call.
     */
    private Bitmap getNetBitmap(String url) {

        if (mLogoImage == null) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.project_share);
        }
        return mLogoImage;
    }

    /**
     * Stores the keyword from a "SearchResultFragment" message. The current page is not reloaded;
     * the keyword is used from the next details request onward.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msgg) {
        switch (msgg.tag) {
            case "SearchResultFragment":
                mKeyWords = msgg.text;
                break;
        }
    }
}
