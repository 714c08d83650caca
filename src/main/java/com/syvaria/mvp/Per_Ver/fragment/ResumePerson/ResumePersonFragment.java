/*
 * Shows the signed-in person's resume summary screen and the bottom sheets used to manage several
 * resumes. A full load from the presenter arrives in getResumeDatas, which makes the first resume
 * current through updataview. A reload arrives in getResumeDatasRest, which keeps the selected
 * resume by matching its ID and redraws it through restInitData. The current resume's IDs,
 * percentages, language and flags live in fields that click handlers, sheets and inner listeners
 * read at click time, so whichever resume was last applied is the one acted on. Rename, delete,
 * add, set-default and quick-apply requests go to the presenter, and each of their success
 * callbacks starts a reload to redraw the screen.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.AddResumePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.ResumePersonDatas;
import com.syvaria.mvp.Per_Ver.adapter.ResumePersonSwitchAdapter;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumePresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.syvaria.utils.FileOpen;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;
import com.syvaria.view.SwitchView_Person;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of ResumePresenter_Person: it sends requests through mPresenter and
 * receives results through the ResumeV_Person callbacks. It also subscribes to EventBus for login,
 * logout, tips and public-setting messages.
 */
public class ResumePersonFragment extends BaseDetailsFragment<ResumePresenter_Person> implements View.OnClickListener, ResumeV_Person {
    private ImageView mIvHead;
    private TextView mTvResumeTag;
    private TextView mTvTips;
    private TextView mTvResumeName;
    private TextView mTvProgress;
    private TextView mTvDefault;
    private SwipeRefreshLayout mSwipe;
    private ConstraintLayout mConsTips;
    private ConstraintLayout mConsFastApply;
    private EasyRecyclerView mEasyRecy;
    private ConstraintLayout mConsResumeNoLogin;
    /**
     * Shared by the share sheet and the export sheet, so it holds whichever of the two was opened
     * last.
     */
    private AlertDialog mSwitchAlerDialog;
    /**
     * Backing list for the switch sheet's adapter. Every full load refills it, and so does every
     * reload while the adapter exists.
     */
    private List<ResumePersonDatas.BodyBean.ResumesBean> mResumeList = new ArrayList<>();
    private AlertDialog alertDialog;
    private AlertDialog moreAlertDialog;
    private AlertDialog mAddResumeAlertDialog;
    private AlertDialog mRenameAlertDialog;
    private AlertDialog noPassAlertDialog;
    /**
     * Created only when the switch sheet is first opened, so reloads check it for null before
     * refreshing the rows.
     */
    private ResumePersonSwitchAdapter mAdapter;
    private TextView mTvResumeLanguage;
    /**
     * Chinese sub-resume ID of the current resume, empty until data arrives. A value of "0" hides
     * the quick-apply panel.
     */
    private String mSubResumID = "";
    private String mEnResumeId;
    /**
     * Completion percentages of the current resume's Chinese and English parts. They are passed on
     * to the editor and tips screens.
     */
    private int mCnFinished;
    private int mEnFinished;
    private String mResumeName;
    /**
     * The resume the user picked last. It starts as an empty bean so reloads can compare its ID
     * without a null check, and each full load resets it to the first resume.
     */
    private ResumePersonDatas.BodyBean.ResumesBean mResumeBean = new ResumePersonDatas.BodyBean.ResumesBean();
    private TextView mTvPublic;
    private TextView mTvBlackList;
    /**
     * Quick-apply toggle. Each load sets its state, and a failed toggle request puts it back.
     */
    private SwitchView_Person mSwButton;
    private String mPerName;
    private EditText mEtRename;
    private EditText mEtResumeAdd;
    private AlertDialog defaultAlertDialog;
    private AlertDialog delAlertDialog;
    /**
     * Body of the latest response from either load path. It supplies the person's name, the mobile
     * number and the first resume's disable reason.
     */
    private ResumePersonDatas.BodyBean mBodyData;
    private String mHeadPhotot;
    /**
     * Language setting of the current resume: 0 means Chinese only, and any other value means
     * Chinese plus English. It also picks which download overload runs.
     */
    private int mIntLanguage;
    private ProgressBar progressBar;
    /**
     * Card ID of the current resume, passed to the card screen from the share sheet.
     */
    private String mResumeCardId;
    private String newResumeAddName;
    /**
     * Audit state of the current resume. When it is true, the tips bar offers to show the reason.
     */
    private boolean auditUnpassed;
    /**
     * Body from the last full load only; reloads do not replace it. The share buttons read the
     * first resume's share flags from it.
     */
    private ResumePersonDatas.BodyBean mBodyBean;
    private String mWxShareUrl;
    /**
     * IDs of the default resume as returned by getPerResumeId. They are used to open the
     * audit-failure sheet.
     */
    private String mMasterId;
    private String mMasterSubId;
    private String mMasterEnId;
    private TextView mTvResumeTipsTag;
    private WebView mWebView;
    /**
     * Dot on the refresh button. It is shown when the stored user carries a refresh reminder.
     */
    private ImageView mIvRedPointRefresh;
    /**
     * Main ID of the current resume. It stays 0 until data arrives, and the edit click checks for
     * that.
     */
    private int mResumeID;
    private int validSessionCount = -1;//校验次数
    /**
     * Whether the current resume is the default. It decides how the set-default item in the more
     * menu looks and whether that item can be tapped.
     */
    private boolean isMaster = false;

    /**
     * Builds the presenter, which takes this fragment as its callback view.
     */
    @Override
    public ResumePresenter_Person newPresenter() {
        return new ResumePresenter_Person(this);
    }

    /**
     * Factory that returns a fragment holding an empty argument bundle.
     */
    public static ResumePersonFragment newInstance() {
        Bundle args = new Bundle();
        ResumePersonFragment fragment = new ResumePersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resume_person;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Starts the first full load, then binds the views and click targets. If no person is signed
     * in, it opens the login screen and shows the logged-out overlay. The quick-apply switch
     * starts off until data sets it.
     */
    @Override
    public void initDatas(View view) {
        // The full load makes the first resume current; its result arrives in getResumeDatas.
        mPresenter.getResumeData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
        mTvResumeName = view.findViewById(R.id.tv_person_resume_name);
        mTvProgress = view.findViewById(R.id.tv_person_resume_progress);
        mIvHead = view.findViewById(R.id.iv_person_resume_head);
        mTvResumeTag = view.findViewById(R.id.tv_reusme_person_resumetag);
        mConsTips = view.findViewById(R.id.cons_resume_tips);
        mTvTips = view.findViewById(R.id.tv_resume_person_tips);
        mSwipe = view.findViewById(R.id.swipe_my_resume);
        // Pull-to-refresh is turned off. Reloads come from the lifecycle, from events and from
        // actions instead.
        mSwipe.setEnabled(false);
        mConsFastApply = view.findViewById(R.id.cons_fastapply);
        mTvResumeLanguage = view.findViewById(R.id.tv_person_resume_language);
        view.findViewById(R.id.view_language).setOnClickListener(this);
        mIvRedPointRefresh = view.findViewById(R.id.iv_redpoint_refresh);
        view.findViewById(R.id.tv_person_resume_refresh).setOnClickListener(this);
        view.findViewById(R.id.tv_person_resume_previewed).setOnClickListener(this);
        view.findViewById(R.id.tv_person_resume_share).setOnClickListener(this);
        view.findViewById(R.id.tv_person_resume_more).setOnClickListener(this);
        view.findViewById(R.id.tv_reusme_person_switchresume).setOnClickListener(this);
        view.findViewById(R.id.iv_tips).setOnClickListener(this);
        view.findViewById(R.id.view_resume_modify).setOnClickListener(this);
        view.findViewById(R.id.view_publicsetting).setOnClickListener(this);
        view.findViewById(R.id.view_blacklist).setOnClickListener(this);
        view.findViewById(R.id.tv_resume_person_gotologin).setOnClickListener(this);
        view.findViewById(R.id.cons_resume_import).setOnClickListener(this);

        progressBar = view.findViewById(R.id.progress_person_resume);
        mConsResumeNoLogin = view.findViewById(R.id.cons_resumeperson_noLogin);
        mTvPublic = view.findViewById(R.id.tv_person_resume_public);
        mTvBlackList = view.findViewById(R.id.tv_person_resume_blacklist);
        mSwButton = view.findViewById(R.id.swtchbutton_reumse_person);
        mTvResumeTipsTag = view.findViewById(R.id.tv_reusme_tips_tag);
        // A null stored user means nobody is signed in.
        if (UserInfo.getPersonUserInfo(context) == null) {
            startPersonLogin(context);
            mConsResumeNoLogin.setVisibility(View.VISIBLE);//显示退出登录
        } else {
            mConsResumeNoLogin.setVisibility(View.GONE);
        }
        //先设置为关闭状态
        mSwButton.setIsOn(false);

    }

    /**
     * Runs each time the fragment becomes visible. It sets a transparent status bar with dark
     * icons and a white navigation bar. It then reloads through the keep-selection path, so a
     * resume picked in the switch sheet stays current.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(true).init();
        mPresenter.getResumeDataRest(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
    }

    /**
     * Routes clicks from the main layout and from the more menu. The more-menu items close that
     * sheet before opening the next one, so moreAlertDialog must already exist for those cases.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reusme_person_switchresume://多份简历切换

                showDialogView();
                break;
            // Only wired while the current resume is not the default; see showResumeMore.
            case R.id.tv_resume_default://设为默认
                moreAlertDialog.dismiss();
                showResumeDefaultDialog();
                break;
            case R.id.tv_resume_cancel://取消
                moreAlertDialog.dismiss();

                break;
            case R.id.tv_resume_add://新增简历
                moreAlertDialog.dismiss();
                showAddResumeDialog();
                break;
            case R.id.tv_resume_del://删除
                moreAlertDialog.dismiss();
                showResumeDelDialog();
                break;
            case R.id.tv_resume_rename://重命名
                moreAlertDialog.dismiss();
                showRenameDialog();
                break;
            case R.id.tv_person_resume_more://更多
                showResumeMore();
                break;
            // The share sheet reads the current-resume fields when its buttons are tapped, not
            // when it opens.
            case R.id.tv_person_resume_share://分享
                showResumeShareDialog();
                break;
            case R.id.tv_person_resume_refresh://刷新
                startRefreshResumePerson();
                break;

            // Preview and the other navigation cases pass the current-resume fields as they stand
            // at click time.
            case R.id.tv_person_resume_previewed: //预览
                startResumeDetailsPerson(mResumeID, mSubResumID, mEnResumeId);
                break;

            case R.id.iv_tips:
                // Explains quick apply in a centred toast.
                ToastUtil.customToastGravity(context, "开启此功能后，30天内应聘职位，直接投递该简历", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                break;

            case R.id.view_resume_modify: ///基本信息修改
                // mResumeID is still 0 before any data has loaded, so the editor does not open
                // until then.
                if (mResumeID != 0) {
                    startModifyResumeDetailPerson(
                            mResumeID,
                            mSubResumID,
                            mEnResumeId,
                            mCnFinished,
                            mEnFinished, mResumeName);
                }

                break;

            case R.id.view_publicsetting://公开设置
                starResumePublicSettingPerson(mResumeID);
                break;
            case R.id.view_blacklist://屏蔽公司黑名单
                startBlackListPerson();
                break;

            case R.id.tv_resume_person_gotologin:
                startPersonLogin(context);
                break;

            // Export shows a loading dialog that downFile closes. Chinese-only resumes (language
            // 0) request the PDF by language and Chinese sub-resume ID. Any other setting requests
            // it by the main resume ID.
            case R.id.cons_resume_import:
                showDialog("");
                if (mIntLanguage == 0) {
                    mPresenter.downPDF(MyApplication.mSessionId, MyApplication.mSyvariaPid, mIntLanguage, mSubResumID);

                } else {
                    mPresenter.downPDF(MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeID);
                }

                break;

            case R.id.view_language://切换中英文
                // Opens the language setting for the current resume.
                starResumeLanguagePerson(mResumeID);
                break;

            default:
                break;
        }
    }

    /**
     * Receives events on the main thread and matches them first by tag string, then by text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG busMSG) {
        String eventMessage = busMSG.tag;
        switch (eventMessage) {
            case "PersonLoginFragment"://登录
                // After login the overlay is hidden and a full load runs, so the first resume
                // becomes current.
                if ("loginSuccess".equals(busMSG.text)) {
                    mConsResumeNoLogin.setVisibility(View.GONE);
                    mPresenter.getResumeData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
                }
                break;
            case "AccountFragment_LoginOut"://退出登录
                if ("LoginOut_Success".equals(busMSG.text)) {
                    mConsResumeNoLogin.setVisibility(View.VISIBLE);//显示退出登录
                }

                break;
            case "ResumeTips":
                // Opens the tips screen for whichever resume is current.
                startResumeTips(mResumeID, mSubResumID, mEnResumeId, mCnFinished, mEnFinished, mResumeName);
                break;
            case "ResumePublicFragment"://保密简历修改 改变简历公开权

                // A successful public-setting change reloads while keeping the selected resume.
                if (busMSG.text.equals("success")) {
                    mPresenter.getResumeDataRest(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Handles a full load, where a non-negative head code counts as success. The first resume
     * becomes both mResumeBean and the displayed resume through updataview. On failure, the server
     * message is shown in a toast.
     */
    @Override
    public void getResumeDatas(ResumePersonDatas datas) {

        if (datas.getHead().getCode() >= 0) {
            showProgress(false);
            mBodyData = datas.getBody();
            // Set here so that later reloads can find this resume again by its ID.
            mResumeBean = datas.getBody().getResumes().get(0);
            updataview(datas.getBody());

        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Handles a reload that keeps the selection. It looks up mResumeBean's ID among the new
     * resumes and redraws that entry through restInitData. If the ID is no longer present, nothing
     * is redrawn and the current-resume fields keep their old values.
     */
    @Override
    public void getResumeDatasRest(ResumePersonDatas datas) {

        if (datas.getHead().getCode() >= 0) {

            showProgress(false);
            mBodyData = datas.getBody();
            List<ResumePersonDatas.BodyBean.ResumesBean> resumes = datas.getBody().getResumes();
            if (mResumeBean != null) {
                for (int i = 0; i < resumes.size(); i++) {
                    // Example: with resumes 11, 12 and 13 and 12 selected, only i = 1 matches, so
                    // restInitData receives the second entry.
                    if (mResumeBean.getResumeId() == resumes.get(i).getResumeId()) {
                        restInitData(datas.getBody().getResumes().get(i), i);
                    }
                }
            }

            // Both the adapter and mResumeList are cleared before adding, so rows are not
            // duplicated.
            if (mAdapter != null) {
                mAdapter.clear();
                mResumeList.clear();
                mResumeList.addAll(datas.getBody().getResumes());
                mAdapter.addAll(mResumeList);
                mAdapter.notifyDataSetChanged();
            }
            // A count of 0 shows blank text rather than the digit.
            if (datas.getBody().getShieldCompanyCount() == 0) {
                mTvBlackList.setText("");
            } else {
                mTvBlackList.setText(datas.getBody().getShieldCompanyCount() + "");
            }
            // The corner radius is 3 dp, converted to pixels for this screen.
            CornerTransform transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3));
            transformation.setExceptCorner(false, false, false, false);
            // Skipping the memory cache makes Glide decode the photo again on each load instead of
            // reusing a bitmap held in memory.
            Glide.with(getContext()).asBitmap().load(datas.getBody().getPhoto()).apply(new RequestOptions().skipMemoryCache(true).transform(transformation)).into(mIvHead);
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * On success, a reload refreshes the switch state. On failure, the switch is put back off,
     * since the user had just turned it on.
     */
    @Override
    public void setOpenFastApply(LoginOutPersonData data) {
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            mPresenter.getResumeDataRest(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
        } else {
            showProgress(false);
            mSwButton.setIsOn(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Mirror of setOpenFastApply: a failed close puts the switch back on.
     */
    @Override
    public void setCloseFastApply(LoginOutPersonData data) {
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            mPresenter.getResumeDataRest(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
        } else {
            showProgress(false);
            mSwButton.setIsOn(true);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * On success, the reload redraws the default mark and the server message is also shown.
     */
    @Override
    public void setMasterResume(LoginOutPersonData data) {
        if (data.getHead().getCode() >= 0) {
            mPresenter.getResumeDataRest(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The rename sheet closes only on success, so after a failure the typed name is still there
     * for another try.
     */
    @Override
    public void modifyResumeName(LoginOutPersonData data) {
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            mRenameAlertDialog.dismiss();
            mPresenter.getResumeDataRest(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * After a delete, a full load runs rather than a keep-selection reload, so the first remaining
     * resume becomes current.
     */
    @Override
    public void delResume(LoginOutPersonData data) {
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            mPresenter.getResumeData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * On success, the new resume opens straight in the editor with 0% for both languages and the
     * name typed in the add sheet, then a full load refreshes the list. The add sheet closes on
     * success and on failure alike.
     */
    @Override
    public void addResume(AddResumePersonDatas datas) {
        if (datas.getHead().getCode() >= 0) {
            showProgress(false);
            // The server returns the main resume ID as a string; Integer.valueOf turns it into the
            // int the editor takes.
            startModifyResumeDetailPerson(Integer.valueOf(datas.getBody().getResumeId()),
                    datas.getBody().getCnResumeId(),
                    datas.getBody().getEnResumeId(),
                    0, 0, newResumeAddName);
            mPresenter.getResumeData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
            mAddResumeAlertDialog.dismiss();
        } else {
            showProgress(false);
            mAddResumeAlertDialog.dismiss();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Answers the audit-reason request made from the tips bar. It stores the default resume's
     * three IDs and shows the no-pass sheet with the disable reason of the first resume from the
     * last load. If the user chooses to edit, the editor opens with 0% and an empty name.
     */
    @Override
    public void getPerResumeId(PerResumeIdData data) {
        if (data.getHead().getCode() >= 0) {

            mMasterId = data.getBody().getResumeId();
            mMasterSubId = data.getBody().getCnResumeId();
            mMasterEnId = data.getBody().getEnResumeId();
            // The resume ID arrives as a string and is converted here for the sheet's int
            // parameter.
            showResumeNoPassDialog(Integer.valueOf(mMasterId), mMasterSubId, mMasterEnId,
                    mBodyData.getResumes().get(0).getDisableReasonHtml(),
                    0, 0, "");
        } else {
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Builds a new bottom menu on every call, as wide as the screen, and wires its items back to
     * onClick. The set-default item is grey and cannot be tapped when the current resume is
     * already the default; otherwise it is dark and clickable.
     */
    public void showResumeMore() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.resume_more_person, null);
        //设置自定义的对话框界面
        moreAlertDialog = builder.create();
        moreAlertDialog.setView(view);
        moreAlertDialog.show();
        // The width and bottom gravity are applied to the window after show(). The same steps
        // recur in every sheet below.
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = moreAlertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        moreAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        moreAlertDialog.getWindow().setAttributes(p);
        mTvDefault = view.findViewById(R.id.tv_resume_default);
        view.findViewById(R.id.tv_resume_rename).setOnClickListener(this);
        view.findViewById(R.id.tv_resume_del).setOnClickListener(this);
        view.findViewById(R.id.tv_resume_add).setOnClickListener(this);
        view.findViewById(R.id.tv_resume_cancel).setOnClickListener(this);
        if (isMaster) {
            mTvDefault.setText("已是默认");
            mTvDefault.setTextColor(Color.parseColor("#999999"));
            // With the listener removed, a tap on this item does nothing.
            mTvDefault.setOnClickListener(null);
        } else {
            mTvDefault.setText("设为默认");
            mTvDefault.setTextColor(Color.parseColor("#222222"));
            mTvDefault.setOnClickListener(this);
        }

    }

    /**
     * Applies a full load. It copies the first resume's IDs, name, percentages, share URL, card ID
     * and language into the current-resume fields. It then redraws the header, photo, progress,
     * privacy label, language label, blacklist count and quick-apply switch. Finally, the tips bar
     * shows the first unmet item in a fixed order and returns: base info, job intention, work
     * history, education, phone verification, failed audit, then pending suggestions.
     */
    private void updataview(ResumePersonDatas.BodyBean mBodyBean) {
        mResumeList.clear();
        mResumeList.addAll(mBodyBean.getResumes());
        this.mBodyBean = mBodyBean;
        mPerName = mBodyBean.getName();
        mResumeName = mBodyBean.getResumes().get(0).getResumeName();
        auditUnpassed = mBodyBean.getResumes().get(0).isAuditUnpassed();
        mResumeID = mBodyBean.getResumes().get(0).getResumeId();
        mSubResumID = mBodyBean.getResumes().get(0).getCnSubResumeId();
        mEnResumeId = mBodyBean.getResumes().get(0).getEnSubResumeId();
        mCnFinished = mBodyBean.getResumes().get(0).getCnResumeFinishedPercent();
        mEnFinished = mBodyBean.getResumes().get(0).getEnResumeFinishedPercent();
        mWxShareUrl = mBodyBean.getResumes().get(0).getWxAppShareUrl();
        mResumeCardId = mBodyBean.getResumes().get(0).getResumeCardId();
        mHeadPhotot = mBodyBean.getPhoto();
        mIntLanguage = mBodyBean.getResumes().get(0).getLanguageSetting();

        CornerTransform transformation = new CornerTransform(getContext(), ComUtil.dip2px(getContext(), 3));
        transformation.setExceptCorner(false, false, false, false);
        Glide.with(getContext()).asBitmap().load(mBodyBean.getPhoto()).apply(new RequestOptions().skipMemoryCache(true).transform(transformation)).into(mIvHead);

        // The resume tag and the switch button appear only when there is more than one resume to
        // switch between.
        if (mBodyBean.getResumes().size() > 1) {
            mTvResumeTag.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_reusme_person_switchresume).setVisibility(View.VISIBLE);
            mTvResumeTag.setText(mBodyBean.getResumes().get(0).getResumeName());
        } else {

            mTvResumeTag.setVisibility(View.GONE);
            findViewById(R.id.tv_reusme_person_switchresume).setVisibility(View.GONE);
        }

        // The bar follows the Chinese percentage only. Example: values of 80 and 45 give a bar at
        // 80 and the text 中文:80% / 英文:45%.
        progressBar.setProgress(mBodyBean.getResumes().get(0).getCnResumeFinishedPercent());
        mTvProgress.setText("中文:" + mBodyBean.getResumes().get(0).getCnResumeFinishedPercent() + "% / 英文:" + mBodyBean.getResumes().get(0).getEnResumeFinishedPercent() + "%");
        mTvResumeName.setText(mPerName);
        if (mBodyBean.getResumes().get(0).isIsSecret()) {
            mTvPublic.setText("保密简历");
        } else {
            mTvPublic.setText("公开简历");
        }
        if (mIntLanguage == 0) {
            mTvResumeLanguage.setText("中文");
        } else {
            mTvResumeLanguage.setText("中文+英文");
        }
        if (mBodyBean.getShieldCompanyCount() == 0) {
            mTvBlackList.setText("");
        } else {
            mTvBlackList.setText(mBodyBean.getShieldCompanyCount() + "");
        }
        if (mBodyBean.getResumes().get(0).isOpenQuickDispatch()) {
            mSwButton.setIsOn(true);
        } else {
            mSwButton.setIsOn(false);
        }

        // The listener is registered again on each full load. It reads mResumeID when toggled, so
        // it targets whichever resume is current then. The value 1 asks to open quick apply and 0
        // asks to close it.
        mSwButton.setOnSeletedListener(new SwitchView_Person.OnMySeletedListener() {
            @Override
            public void onseleted(View v) {
                mPresenter.setOpenFastApply(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, 1, mResumeID);
            }

            @Override
            public void ondisseleted(View v) {
                mPresenter.setCloseFastApply(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, 0, mResumeID);
            }
        });
        // The four completeness checks open the editor with the current-resume fields read at
        // click time.
        if (!mBodyBean.getResumes().get(0).isBaseComplete()) {
            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("基本资料不完整");
            mConsTips.setOnClickListener(new MymodifyResumeClick());
            return;
        }
        if (!mBodyBean.getResumes().get(0).isFindingJobComplete()) {

            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("求职意向不完整");
            mConsTips.setOnClickListener(new MymodifyResumeClick());
            return;
        }
        if (!mBodyBean.getResumes().get(0).isExperienceComplete()) {

            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("工作经历不完整");
            mConsTips.setOnClickListener(new MymodifyResumeClick());
            return;
        }
        if (!mBodyBean.getResumes().get(0).isEducationComplete()) {

            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("教育经历不完整");
            mConsTips.setOnClickListener(new MymodifyResumeClick());
            return;
        }

        // Phone verification is checked only on this full-load path. The tag switches to the
        // verify action, and a click starts verification with the stored mobile number.
        if (!mBodyBean.isIsVerifiedPhone()) {

            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("手机号码未验证");
            mTvResumeTipsTag.setText("立即验证");
            mConsTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startCheckTel(mBodyData.getMobile(), 0);
                }
            });
            return;
        }
        // A failed audit first asks the presenter for the default resume's IDs; the sheet itself
        // opens from getPerResumeId.
        if (auditUnpassed) {
            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("简历审核不通过");
            mTvResumeTipsTag.setText("查看原因");
            mConsTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.getPerResumeId(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid);
                }
            });
            return;
        }
        // Example: a count of 3 reads 您有3个待优化建议.
        if (mBodyBean.getResumes().get(0).getResumeTipsNum() > 0) {
            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("您有" + mBodyBean.getResumes().get(0).getResumeTipsNum() + "个待优化建议");
            mTvResumeTipsTag.setText("立即优化");
            mConsTips.setOnClickListener(new ResumeTipsClick());
        } else {

            // With no tip left, this branch sets the default mark, the refresh reminder dot and
            // the quick-apply panel. Within updataview, isMaster is updated only here.
            mConsTips.setVisibility(View.GONE);
            mConsTips.setOnClickListener(null);
            if (mBodyBean.getResumes().get(0).isMaster()) {
                isMaster = true;
                mTvResumeTag.setText(mBodyBean.getResumes().get(0).getResumeName() + "（默认）");
            } else {
                isMaster = false;
                mTvResumeTag.setText(mBodyBean.getResumes().get(0).getResumeName());
            }

            if (UserInfo.getPersonUserInfo(context).isRemindRefreshResume()) {
                mIvRedPointRefresh.setVisibility(View.VISIBLE);
            } else {
                mIvRedPointRefresh.setVisibility(View.GONE);
            }
            // A Chinese sub-resume ID of "0" hides the quick-apply panel.
            if (mBodyBean.getResumes().get(0).getCnSubResumeId().equals("0")) {
                mConsFastApply.setVisibility(View.GONE);
            } else {
                mConsFastApply.setVisibility(View.VISIBLE);
            }
            return;
        }

    }

    /**
     * Opens the bottom resume switcher and builds its list. Picking a row closes the sheet and
     * makes that resume current.
     */
    public void showDialogView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.resume_person_switchresume, null);
        //设置自定义的对话框界面
        alertDialog = builder.create();
        alertDialog.setView(view);
        alertDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.getWindow().setAttributes(p);
        mEasyRecy = view.findViewById(R.id.easy_resume_person_switch);

        view.findViewById(R.id.tv_person_searchvalue_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        // Must follow the lookup of mEasyRecy above, which it uses.
        initRecyclerview();


    }

    /**
     * Creates a new adapter each time the switcher opens and fills it from mResumeList, so the
     * rows match the last load.
     */
    private void initRecyclerview() {

        mAdapter = new ResumePersonSwitchAdapter(context);
        mEasyRecy.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecy.setLayoutManager(linearLayoutManager);
        mAdapter.clear();
        mAdapter.addAll(mResumeList);
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                // Saving the pick in mResumeBean is what lets later reloads keep it selected.
                mResumeBean = mResumeList.get(position);


                restInitData(mResumeBean, position);
            }
        });

    }

    /**
     * Makes the given resume current. It copies the resume's fields, redraws the header parts that
     * belong to a single resume, and runs the tips checks in order with early returns. It differs
     * from updataview in four ways: the editor clicks capture this bean, phone verification is not
     * checked, a failed audit shows the reason taken from the bean directly, and the progress
     * dialog is closed when no tip applies.
     */
    private void restInitData(ResumePersonDatas.BodyBean.ResumesBean finalResumesBean, int position) {
        mResumeID = finalResumesBean.getResumeId();
        mSubResumID = finalResumesBean.getCnSubResumeId();
        mEnResumeId = finalResumesBean.getEnSubResumeId();
        auditUnpassed = finalResumesBean.isAuditUnpassed();
        mWxShareUrl = finalResumesBean.getWxAppShareUrl();
        mResumeCardId = finalResumesBean.getResumeCardId();
        mCnFinished = finalResumesBean.getCnResumeFinishedPercent();
        mEnFinished = finalResumesBean.getEnResumeFinishedPercent();
        mResumeName = finalResumesBean.getResumeName();
        mIntLanguage = finalResumesBean.getLanguageSetting();

        if (finalResumesBean.getCnSubResumeId().equals("0")) {
            mConsFastApply.setVisibility(View.GONE);
        } else {
            mConsFastApply.setVisibility(View.VISIBLE);
        }

        // The （默认） suffix marks the default resume. isMaster also decides how the more menu's
        // set-default item behaves.
        if (finalResumesBean.isMaster()) {
            isMaster = true;
            mTvResumeTag.setText(finalResumesBean.getResumeName() + "（默认）");
        } else {
            isMaster = false;
            mTvResumeTag.setText(finalResumesBean.getResumeName());
        }
        // The name comes from mBodyData, which both load paths set.
        mTvResumeName.setText(mBodyData.getName());
        progressBar.setProgress(finalResumesBean.getCnResumeFinishedPercent());
        mTvProgress.setText("中文:" + finalResumesBean.getCnResumeFinishedPercent() + "% / 英文:" + finalResumesBean.getEnResumeFinishedPercent() + "%");

        if (finalResumesBean.isIsSecret()) {
            mTvPublic.setText("保密简历");
        } else {
            mTvPublic.setText("公开简历");
        }
        if (mIntLanguage == 0) {
            mTvResumeLanguage.setText("中文");
        } else {
            mTvResumeLanguage.setText("中文+英文");
        }
        if (finalResumesBean.isOpenQuickDispatch()) {
            mSwButton.setIsOn(true);
        } else {
            mSwButton.setIsOn(false);
        }
        // Each incomplete section captures this bean, so the editor opens for this resume even if
        // the fields change later.
        if (!finalResumesBean.isBaseComplete()) {
            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("基本资料不完整");
            mTvResumeTipsTag.setText("立即完善");
            mConsTips.setOnClickListener(new MymodifyResumeClickChooseResume(finalResumesBean));
            return;
        }
        if (!finalResumesBean.isFindingJobComplete()) {

            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("求职意向不完整");
            mTvResumeTipsTag.setText("立即完善");
            mConsTips.setOnClickListener(new MymodifyResumeClickChooseResume(finalResumesBean));
            return;
        }
        if (!finalResumesBean.isExperienceComplete()) {

            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("工作经历不完整");
            mTvResumeTipsTag.setText("立即完善");
            mConsTips.setOnClickListener(new MymodifyResumeClickChooseResume(finalResumesBean));
            return;
        }
        if (!finalResumesBean.isEducationComplete()) {

            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("教育经历不完整");
            mTvResumeTipsTag.setText("立即完善");
            mConsTips.setOnClickListener(new MymodifyResumeClickChooseResume(finalResumesBean));
            return;
        }

        // The reason HTML is already on the bean, so no request is needed, unlike the full-load
        // path.
        if (finalResumesBean.isAuditUnpassed()) {
            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("简历审核不通过");
            mTvResumeTipsTag.setText("查看原因");
            mConsTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showResumeNoPassDialog(Integer.valueOf(finalResumesBean.getResumeId()),
                            finalResumesBean.getCnSubResumeId(),
                            finalResumesBean.getEnSubResumeId(),
                            finalResumesBean.getDisableReasonHtml(),
                            finalResumesBean.getCnResumeFinishedPercent(),
                            finalResumesBean.getEnResumeFinishedPercent(),
                            finalResumesBean.getResumeName()
                    );
                }
            });
            return;
        }
        if (finalResumesBean.getResumeTipsNum() > 0) {
            mConsTips.setVisibility(View.VISIBLE);
            mTvTips.setText("您有" + finalResumesBean.getResumeTipsNum() + "个待优化建议");
            mTvResumeTipsTag.setText("立即优化");
            mConsTips.setOnClickListener(new ResumeTipsClick());
            return;
        } else {

            // No tip applies, so the bar is hidden and the progress indicator closed.
            mConsTips.setVisibility(View.GONE);
            showProgress(false);
            return;
        }
    }

    /**
     * 分享
     */
    public void showResumeShareDialog() {
        // Builds the share sheet. The email button and the card button each check a share flag
        // before acting.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.dialog_resume_share, null);
        //设置自定义的对话框界面
        mSwitchAlerDialog = builder.create();
        mSwitchAlerDialog.setView(view);
        mSwitchAlerDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mSwitchAlerDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        mSwitchAlerDialog.getWindow().setGravity(Gravity.BOTTOM);
        mSwitchAlerDialog.getWindow().setAttributes(p);

        ImageView mIBtnEmail = view.findViewById(R.id.iv_resume_switch2);
        mIBtnEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view1) {
                // The flag comes from the first resume of the last full load in mBodyBean, while
                // the forwarded ID is the current mResumeID.
                if (mBodyBean.getResumes().get(0).isCanEmailShare()) {
                    startEmailForwordPerson(mResumeID);
                    mSwitchAlerDialog.dismiss();

                } else {
                    ToastUtil.customToastGravity(context, "你的简历处于未完成或被禁止应聘，不能外发简历", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
            }
        });

        ImageView mIBtnWx = view.findViewById(R.id.iv_switch1);
        mIBtnWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (mBodyBean.getResumes().get(0).isCanWeChatShare()) {
                    // The card screen receives the current card ID, the three resume IDs, the
                    // photo URL and the person's name.
                    startResumeCardPerson(mResumeCardId, mResumeID, mSubResumID, mEnResumeId, mHeadPhotot, mPerName);
                } else {
                    ToastUtil.customToastGravity(context, "该简历未通过审核，无法生成职场名片", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }


            }
        });
    }

    public void showResumeimport() {
        // Builds an export sheet with PDF and Word buttons. Both follow the same language rule as
        // the export click in onClick and show a loading dialog that downFile closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.dialog_resume_import, null);
        //设置自定义的对话框界面
        mSwitchAlerDialog = builder.create();
        mSwitchAlerDialog.setView(view);
        mSwitchAlerDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mSwitchAlerDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        mSwitchAlerDialog.getWindow().setGravity(Gravity.BOTTOM);
        mSwitchAlerDialog.getWindow().setAttributes(p);

        // The layout ids match the share sheet: here iv_resume_switch2 is PDF and iv_switch1 is
        // Word.
        ImageView mIBtnPDF = view.findViewById(R.id.iv_resume_switch2);
        ImageView mIBtnWORD = view.findViewById(R.id.iv_switch1);
        mIBtnPDF.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view1) {
                showDialog("");
                if (mIntLanguage == 0) {
                    mPresenter.downPDF(MyApplication.mSessionId, MyApplication.mSyvariaPid, mIntLanguage, mSubResumID);

                } else {
                    mPresenter.downPDF(MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeID);
                }
            }
        });

        mIBtnWORD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                showDialog("");
                if (mIntLanguage == 0) {
                    mPresenter.downWORD(MyApplication.mSessionId, MyApplication.mSyvariaPid, mIntLanguage, mSubResumID);

                } else {
                    mPresenter.downWORD(MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeID);
                }

            }
        });
    }

    @Override
    public void downFile(String msg, String path, File file) {
        closeDialog();
        String result = msg + "下载成功，请在" + path + "查看";
        ToastUtil.customToastGravity(context, result, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        FileOpen.openFile(context, file);
    }

    //修改简历名称
    public void showRenameDialog() {
        // Rename sheet. The OK button sends the trimmed name for the current resume, and the sheet
        // stays open until modifyResumeName reports success.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.dialog_resume_rename, null);
        //设置自定义的对话框界面
        mRenameAlertDialog = builder.create();
        mRenameAlertDialog.setView(view);
        mRenameAlertDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mRenameAlertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        mRenameAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        mRenameAlertDialog.getWindow().setAttributes(p);
        // Looked up through the dialog after show(), once its content is in place.
        mEtRename = mRenameAlertDialog.findViewById(R.id.et_resume_rename);
        mRenameAlertDialog.findViewById(R.id.tv_resume_rename_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRenameAlertDialog.dismiss();
            }
        });

        mRenameAlertDialog.findViewById(R.id.tv_resume_rename_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mEtRename.getText().toString().trim();
                // Example: input of only spaces trims to empty, so a toast asks for a name and no
                // request is sent.
                if (!"".equals(name)) {
                    mPresenter.modifyResumeName(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeID, name);
                } else {
                    ToastUtil.customToastGravity(context, "请输入简历名称", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

                }

            }
        });


    }

    //查看原因
    public void showResumeNoPassDialog(int mMasterId, String mMasterSubId, String enSubResumeId, String disableReasonHtml, int cnFinished, int enFinished, String resumeName) {
        // Shows the audit reason as HTML in a WebView. The edit button opens the editor with the
        // IDs, percentages and name passed in, and cancel closes the sheet.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.dialog_resume_nopass, null);
        //设置自定义的对话框界面
        noPassAlertDialog = builder.create();
        noPassAlertDialog.setView(view);
        noPassAlertDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = noPassAlertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        noPassAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        noPassAlertDialog.getWindow().setAttributes(p);
        WebView webView = noPassAlertDialog.findViewById(R.id.webview_tips);

        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);//开启DOM存储
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setBuiltInZoomControls(false);//不显示缩放按钮

        // With a null base URL the page loads as about:blank, so relative links in the reason HTML
        // do not resolve.
        webView.loadDataWithBaseURL(null, disableReasonHtml,
                "text/html", "utf-8", null);//解决js乱码
        noPassAlertDialog.findViewById(R.id.tv_resume_default_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startModifyResumeDetailPerson(
                        mMasterId,
                        mMasterSubId,
                        enSubResumeId,
                        cnFinished,
                        enFinished, resumeName);
            }
        });

        noPassAlertDialog.findViewById(R.id.tv_resume_default_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noPassAlertDialog.dismiss();

            }
        });


    }

    //新增简历
    public void showAddResumeDialog() {
        // Add sheet. The trimmed text is kept in newResumeAddName so that addResume can pass it to
        // the editor after the server replies.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.dialog_resume_add, null);
        //设置自定义的对话框界面
        mAddResumeAlertDialog = builder.create();
        mAddResumeAlertDialog.setView(view);
        mAddResumeAlertDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mAddResumeAlertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        mAddResumeAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        mAddResumeAlertDialog.getWindow().setAttributes(p);
        mEtResumeAdd = mAddResumeAlertDialog.findViewById(R.id.et_resume_add);

        mAddResumeAlertDialog.findViewById(R.id.tv_resume_add_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newResumeAddName = mEtResumeAdd.getText().toString().trim();
                mPresenter.addResume(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, newResumeAddName);

            }
        });
        mAddResumeAlertDialog.findViewById(R.id.tv_resume_add_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddResumeAlertDialog.dismiss();
            }
        });
    }

    //设为默认
    public void showResumeDefaultDialog() {
        // Confirm sheet for making the current resume the default. The request uses mResumeID at
        // click time, and the sheet closes right after sending.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.dialog_resume_default, null);
        //设置自定义的对话框界面
        defaultAlertDialog = builder.create();
        defaultAlertDialog.setView(view);
        defaultAlertDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = defaultAlertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        defaultAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        defaultAlertDialog.getWindow().setAttributes(p);

        defaultAlertDialog.findViewById(R.id.tv_resume_default_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.setMasterResume(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeID);
                defaultAlertDialog.dismiss();

            }
        });
        defaultAlertDialog.findViewById(R.id.tv_resume_default_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultAlertDialog.dismiss();
            }
        });

    }

    //删除简历
    public void showResumeDelDialog() {
        // Confirm sheet for deleting the current resume. The sheet closes right after the request
        // is sent, and delResume handles the reply.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.dialog_resume_del, null);
        //设置自定义的对话框界面
        delAlertDialog = builder.create();
        delAlertDialog.setView(view);
        delAlertDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = delAlertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        delAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        delAlertDialog.getWindow().setAttributes(p);
        delAlertDialog.findViewById(R.id.tv_resume_del_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.delResume(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeID);
                delAlertDialog.dismiss();

            }
        });
        delAlertDialog.findViewById(R.id.tv_resume_del_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delAlertDialog.dismiss();
            }
        });
    }

    @Override
    public void validSession(LoginOutPersonData data) {
    }


    /**
     * Tips-bar click that captures one resume bean when built, so it always edits that resume.
     */
    class MymodifyResumeClickChooseResume implements View.OnClickListener {
        ResumePersonDatas.BodyBean.ResumesBean mBean;

        public MymodifyResumeClickChooseResume(ResumePersonDatas.BodyBean.ResumesBean resumesBean) {
            mBean = resumesBean;
        }

        @Override
        public void onClick(View view) {
            startModifyResumeDetailPerson(
                    mBean.getResumeId(),
                    mBean.getCnSubResumeId(),
                    mBean.getEnSubResumeId(),
                    mBean.getCnResumeFinishedPercent(),
                    mBean.getEnResumeFinishedPercent(), mBean.getResumeName());
        }
    }


    /**
     * Tips-bar click that reads the current-resume fields at click time; the full-load path uses
     * it.
     */
    class MymodifyResumeClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            startModifyResumeDetailPerson(
                    mResumeID,
                    mSubResumID,
                    mEnResumeId,
                    mCnFinished,
                    mEnFinished, mResumeName);
        }
    }

    /**
     * Opens the tips screen for whichever resume is current at click time.
     */
    class ResumeTipsClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            startResumeTips(mResumeID, mSubResumID, mEnResumeId, mCnFinished, mEnFinished, mResumeName);
        }
    }
}
