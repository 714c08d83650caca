/*
 * Shows one job seeker's resume in its English form as a read-only page, with an edit entry point
 * for each section. initDatas binds the views and labels them from a dictionary JSON cached in
 * shared preferences. onFragmentStartLazy then asks the presenter for the resume ids and the tip
 * count. getPerResumeId uses the returned ids to request the resume, and getNativeResumeDatas
 * passes it to setNativeResumeData, which fills every section. The loaded resume and the two ids
 * are shared with onClick and the list callbacks, which hand them to the section editors.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeViewPager;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.ResuemTipsDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeCnEnData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.adapter.NativeResumeAttachmentsAdapter;
import com.syvaria.mvp.Per_Ver.adapter.NativeResumeEduAdapter;
import com.syvaria.mvp.Per_Ver.adapter.NativeResumeWorkAdapter;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeNativePresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for ResumeNativePresenter, whose answers come back through the three
 * ResumeNativeV callbacks below. It is also the single click listener: onClick routes by view id
 * for every edit area, the head image and the refresh line.
 */
public class ReusmeNativeEn extends BaseDetailsFragment<ResumeNativePresenter> implements ResumeNativeV, View.OnClickListener {

    private String mLanguage;
    /**
     * Starts as the constructor argument. getPerResumeId overwrites it with the server's resume id
     * before the resume itself is requested, and every editor launch passes the current value.
     */
    private int mResumeId;
    /**
     * Also replaced in getPerResumeId, taken from the body's English resume id; the attachment
     * photo viewer receives it as well.
     */
    private String mSubResumeId;
    /**
     * Section titles from the cached dictionary. It stays null when no cache exists, which is why
     * setNativeResumeData reads it only behind null checks.
     */
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.TitleBean mTitleBean;
    /**
     * Placeholder texts for empty sections, from the same dictionary and null under the same
     * condition.
     */
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.EmptyTipsBean mEmptyTipsBean;
    /**
     * Warning texts for the education and work consistency checks. It may be null independently of
     * the other two beans, so each use falls back to an empty string.
     */
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.CheckTipBean checkTipBean;
    /**
     * Holds whichever footer view was inflated last. The education, work and attachment footers
     * all assign it, so it does not refer to one list in particular.
     */
    private View foot;
    /**
     * Base photo path joined with the photo file name. It is null until the first successful load,
     * and is still handed to the photo editor in that state because the head click passes the
     * guard in onClick.
     */
    private String mPhotoUrl;
    /**
     * Photo flag from the base info, passed with mPhotoUrl to the photo editor; it is null under
     * the same condition.
     */
    private String flag;
    private TextView mTvWantJobTagValue;
    private TextView mTvBaseInfoKey;
    private TextView mTvBaseInfoMust;

    private TextView mTvWantJobKey;
    private TextView mTvWantJobMust;
    private TextView mTvEducationKey;
    private TextView mTvEducationMust;
    private TextView mTvEducationTagValue;
    private TextView mTvEducationTagValue2;
    private TextView mTvWrokExprinenceKey;
    private TextView mTvWrokExprinenceMust;
    private TextView mTvWrokExprinenceTagValue;
    private TextView mTvInSchoolKey;
    private TextView mTvInSchoolTagValue;
    private TextView mTvLanguageKey;
    private TextView mTvLanguageTagValue;
    private TextView mTvSpecialKey;
    private TextView mTvSpecialTagValue;
    private TextView mTvProjectExpKey;
    private TextView mTvProjectExpTagValue;
    private TextView mTvTrainingKey;
    private TextView mTvTrainingTagValue;
    private TextView mTvSelfKey;
    private TextView mTvSelfTagValue;
    private TextView mTvAttachmentsKey;
    private TextView mTvAttachmentsTagValue;
    private TextView mTvUpDateTime;
    private TextView mTvName;
    private TextView mTvSexAndAge;
    private TextView mTvEduAndWork;
    private TextView mTvHoseholdValue;
    private TextView mTvLiveValue;
    private TextView mTvPhoneValue;
    private TextView mTvEmailValue;
    private TextView mTvQQValue;
    private TextView mTvWxValue;
    private ImageView mIvHead;
    /**
     * Last successfully loaded resume, null until then. onClick ignores every edit area while it
     * is null, and the list callbacks read entries from it by position.
     */
    private ResumeNativeDatas mResumeNativeDatas;
    private ConstraintLayout mConsNativeResumeWantJob;
    private TextView mTvWantJobWantJobkey;
    private TextView mTvWantJobWantJobValue;
    private TextView mTvWantJobAreaKey;
    private TextView mTvWantJobAreaValue;
    private TextView mTvWantJobMoneyKey;
    private TextView mTvWantJobMoneyValue;
    private TextView mTvWantJobTimeKey;
    private TextView mTvWantJobTimeValue;
    private TextView mTvWantJobWelfareKey;
    private TextView mTvWantJobWelfareValue;
    private TextView mTvBaseInfoHoseHoldKey;
    private TextView mTvBaseInfoLiveKey;
    private TextView mTvBaseInfoPhoneKey;
    private TextView mTvBaseInfoEmailKey;
    private TextView mTvBaseInfoQQlKey;
    private TextView mTvBaseInfoWeChatKey;
    /**
     * The career objective part of the loaded resume, replaced on every fill.
     */
    private ResumeNativeDatas.BodyBean.ApplyBean mApplyBean;
    private ConstraintLayout mConsEdu;
    private EasyRecyclerView mEasyEdu;
    private TextView mTvWrokTipsValue;
    private TextView mTvEduTipsValue;
    private ConstraintLayout mConsWork;
    private EasyRecyclerView mEasyWork;
    private TextView mTvModifyWork;
    private TextView mTvModifyEdu;
    private TextView mTvMajorTag;
    private TextView mTvPracticeTag;
    private TextView mTvInSchoolMajorValue;
    private TextView mTvInSchoolPracticeValue;
    private ConstraintLayout mConsInSchoolMajor;
    private ConstraintLayout mConsInSchoolPratice;
    private ConstraintLayout mConsInSchool;
    private TextView mTvInSchoolMajorMore;
    private TextView mTvInSchoolPracticeMore;
    private TextView mTvAbilityMore;
    private TextView mTvProjectMore;
    private TextView mTvTrainingMore;
    private TextView mTvSelfMore;
    private ConstraintLayout mConsAttachments;
    private EasyRecyclerView mEasyAttachments;
    private TextView mTvTips;
    private TextView mTvTipsTag;
    private ConstraintLayout mConsTips;
    private TextView mTvAttachmentsEdit;
    private TextView mTvPhoneVerify;
    private TextView mTvEmailVerify;

    /**
     * The system restores the page through this one; ContentActivity then builds the hub anew.
     */
    public ReusmeNativeEn() {
    }

    /**
     * Keeps the arguments for later; the two ids feed the first requests sent in
     * onFragmentStartLazy.
     */
    public ReusmeNativeEn(String language, int resumeId, String subResumeId) {
        super();
        this.mLanguage = language;
        this.mResumeId = resumeId;
        this.mSubResumeId = subResumeId;
    }

    /**
     * Builds the presenter with this fragment as its view, so each request's result comes back
     * through getPerResumeId, getResumeTips or getNativeResumeDatas.
     */
    @Override
    public ResumeNativePresenter newPresenter() {
        return new ResumeNativePresenter(this);
    }

    /**
     * Looks up every view field from the inflated root and wires click handling. It must run
     * before initViewData or any presenter callback touches these fields, which initDatas ensures
     * by calling it first.
     */
    private void initView(View mRootView) {
        mTvBaseInfoKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_BaseInfo_Key);
        mTvBaseInfoMust = (TextView) mRootView.findViewById(R.id.tv_nativeResume_BaseInfo_Must);
        mTvBaseInfoHoseHoldKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Hosehold_key);
        mTvBaseInfoLiveKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_live_key);
        mTvBaseInfoPhoneKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_phone_key);
        mTvBaseInfoEmailKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_email_key);
        mTvBaseInfoQQlKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_qq_key);
        mTvBaseInfoWeChatKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_wx_key);

        mTvWantJobKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_Key);
        mTvWantJobMust = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_Must);
        mTvWantJobTagValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_Tag_Value);
        mTvEducationKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Education_Key);
        mTvEducationMust = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Education_Must);
        mTvEducationTagValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Education_Tag_Value);
        mTvEducationTagValue2 = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Education_Tag_Value2);
        mTvWrokExprinenceKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WorkExprinence_Key);
        mTvWrokExprinenceMust = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WorkExperience_Must);
        mTvWrokExprinenceTagValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WorkExperience_Tag_Value);
        mTvInSchoolKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_inSchool_Key);
        mTvInSchoolTagValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_inSchool_Tag_Value);
        mTvLanguageKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_language_Key);
        mTvLanguageTagValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_language_Tag_Value);
        mTvSpecialKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_special_Key);
        mTvSpecialTagValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_special_Tag_Value);
        mTvProjectExpKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_ProjectExp_Key);
        mTvProjectExpTagValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_ProjectExp_Tag_Value);
        mTvTrainingKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_training_Key);
        mTvTrainingTagValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_training_Tag_Value);
        mTvSelfKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_self_Key);
        mTvSelfTagValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_self_Tag_Value);
        mTvAttachmentsKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_attachments_Key);
        mTvAttachmentsTagValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_attchments_Tag_Value);
        mTvUpDateTime = (TextView) mRootView.findViewById(R.id.tv_nativeResume_refresh);

        mTvTips = (TextView) mRootView.findViewById(R.id.tv_resume_person_tips);
        mTvTipsTag = (TextView) mRootView.findViewById(R.id.tv_reusme_tips_tag);
        // The banner's action text is fixed English here, while mTvTips later gets the count from
        // getResumeTips; the banner itself starts hidden.
        mTvTipsTag.setText("Optimize now");
        mConsTips = (ConstraintLayout) mRootView.findViewById(R.id.cons_resume_tips);
        mConsTips.setVisibility(View.GONE);
        // The refresh line goes to onClick, which lets it through even before any resume is
        // loaded.
        mTvUpDateTime.setOnClickListener(this);
        // A tap on the banner opens nothing itself; it posts an EventBusMSG tagged "ResumeTips" on
        // the default EventBus for whichever subscriber handles it.
        mConsTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //定义标志事件
                EventBus.getDefault().post(new EventBusMSG("ResumeTips"));
            }
        });
        mTvName = (TextView) mRootView.findViewById(R.id.tv_nativeResume_name);
        mTvSexAndAge = (TextView) mRootView.findViewById(R.id.tv_nativeResume_sexAndAge);
        mTvEduAndWork = (TextView) mRootView.findViewById(R.id.tv_nativeResume_eduAndWork);
        mTvHoseholdValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Hosehold_value);
        mTvLiveValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_live_value);
        mTvPhoneValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_phone_value);
        mTvPhoneVerify = (TextView) mRootView.findViewById(R.id.tv_nativeResume_phone_verify);
        mTvEmailValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_email_value);
        mTvEmailVerify = (TextView) mRootView.findViewById(R.id.tv_nativeResume_email_verify);
        mTvQQValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_qq_value);
        mTvWxValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_wx_value);
        mIvHead = (ImageView) mRootView.findViewById(R.id.iv_nativeResume_head);
        // The base info edit area shares the onClick switch with the head image and, further down,
        // with each section's edit area.
        mRootView.findViewById(R.id.view_nativeResume_BaseInfo_Edit).setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        mConsNativeResumeWantJob = (ConstraintLayout) mRootView.findViewById(R.id.cons_nativeResume_WantJob);
        mTvWantJobWantJobkey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_WantJobKey);
        mTvWantJobWantJobValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_WantJobValue);
        mTvWantJobAreaKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_AreaKey);
        mTvWantJobAreaValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_AreaValue);
        mTvWantJobMoneyKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_MoneyKey);
        mTvWantJobMoneyValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_MoneyValue);
        mTvWantJobTimeKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_TimeKey);
        mTvWantJobTimeValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_TimeValue);
        mTvWantJobWelfareKey = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_WelfareKey);
        mTvWantJobWelfareValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_WantJob_WelfareValue);
        mRootView.findViewById(R.id.view_nativeResume_WantJob_Edit).setOnClickListener(this);
        mConsEdu = (ConstraintLayout) mRootView.findViewById(R.id.cons_nativeResume_Edu);
        mEasyEdu = (EasyRecyclerView) mRootView.findViewById(R.id.easy_nativResume_Edu);
        mTvEduTipsValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Tips_Value);
        mTvModifyEdu = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Education_Edit);
        mConsWork = (ConstraintLayout) mRootView.findViewById(R.id.cons_nativeResume_work);
        mEasyWork = (EasyRecyclerView) mRootView.findViewById(R.id.easy_nativResume_Work);
        mTvWrokTipsValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Work_Tips_Value);
        mTvModifyWork = (TextView) mRootView.findViewById(R.id.tv_nativeResume_work_Edit);

        mConsInSchool = (ConstraintLayout) mRootView.findViewById(R.id.layout_native_resume_inSchool);
        mTvMajorTag = (TextView) mRootView.findViewById(R.id.tv_nativeResume_inSchool_Major_Tag);
        mTvPracticeTag = (TextView) mRootView.findViewById(R.id.tv_nativeResume_inSchool_Practice_Tag);
        mTvInSchoolMajorValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_inSchool_Major_Value);
        mTvInSchoolMajorMore = (TextView) mRootView.findViewById(R.id.tv_nativeResume_inSchool_Major_More);
        mConsInSchoolMajor = (ConstraintLayout) mRootView.findViewById(R.id.cons_nativeResume_inSchool_major);
        mConsInSchoolPratice = (ConstraintLayout) mRootView.findViewById(R.id.cons_nativeResume_inSchool_Practice);
        mTvInSchoolPracticeValue = (TextView) mRootView.findViewById(R.id.tv_nativeResume_inSchool_Practice_Value);
        mTvInSchoolPracticeMore = (TextView) mRootView.findViewById(R.id.tv_nativeResume_inSchool_Practice_More);

        mTvAbilityMore = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Ability_More);
        mTvProjectMore = (TextView) mRootView.findViewById(R.id.tv_nativeResume_ProjectExp_More);
        mTvTrainingMore = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Training_More);
        mTvSelfMore = (TextView) mRootView.findViewById(R.id.tv_nativeResume_Self_More);

        mConsAttachments = (ConstraintLayout) mRootView.findViewById(R.id.cons_nativeResume_attachments);
        mEasyAttachments = (EasyRecyclerView) mRootView.findViewById(R.id.easy_nativResume_Attachments);
        mTvAttachmentsEdit = (TextView) mRootView.findViewById(R.id.tv_nativeResume_attachments_Edit);
        // Each of these edit areas lands in onClick, where its id maps to one section editor.
        mRootView.findViewById(R.id.view_nativeResume_InSchool_Edit).setOnClickListener(this);
        mRootView.findViewById(R.id.view_nativeResume_Language_Edit).setOnClickListener(this);
        mRootView.findViewById(R.id.view_nativeResume_Special_Edit).setOnClickListener(this);
        mRootView.findViewById(R.id.view_nativeResume_Project_Edit).setOnClickListener(this);
        mRootView.findViewById(R.id.view_nativeResume_Training_Edit).setOnClickListener(this);
        mRootView.findViewById(R.id.view_nativeResume_Self_Edit).setOnClickListener(this);
        mRootView.findViewById(R.id.view_nativeResume_Attachment_Edit).setOnClickListener(this);
        mRootView.findViewById(R.id.view_nativeResume_Education_Edit).setOnClickListener(this);
        mRootView.findViewById(R.id.view_nativeResume_work_Edit).setOnClickListener(this);
    }

    /**
     * Runs initView first, then reads the cached dictionary. An absent key yields the empty
     * default, so the beans stay null and the labels keep whatever the layout holds.
     */
    @Override
    public void initDatas(View view) {
        initView(view);
        String mResumeNativeJsonStr = (String) SharedPreferencesUtils.get(context, "resume_native_json_str", "");
        if (!"".equals(mResumeNativeJsonStr)) {
            /*这里GSON解析 mResumeNativeJsonStr*/
            ResumeNativeCnEnData mNativeResumeDatas = GsonUtil.GsonToBean(mResumeNativeJsonStr, ResumeNativeCnEnData.class);
            // The dictionary sits under body, then dic, then dic again; title, empty tips and
            // check tips are siblings at that level.
            mTitleBean = mNativeResumeDatas.getBody().getDic().getDic().getTitle();
            mEmptyTipsBean = mNativeResumeDatas.getBody().getDic().getDic().getEmptyTips();
            checkTipBean = mNativeResumeDatas.getBody().getDic().getDic().getCheckTip();
        }
        // Labels are applied only when both the title and empty-tip beans exist; check tips are
        // not needed here.
        if (mTitleBean != null && mEmptyTipsBean != null) {
            initViewData(mTitleBean, mEmptyTipsBean);
        }
    }

    /**
     * Shows the loading dialog and sends two requests at once. The dialog is closed by
     * getNativeResumeDatas, or by getPerResumeId on failure; getResumeTips does not touch it. The
     * tips request uses the ids held now, because it is sent before getPerResumeId can replace
     * them.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        showDialog("");
        mPresenter.getPerResumeId(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId);
        mPresenter.getResumeTipsData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId, mSubResumeId);
    }

    @Override
    public void getPerResumeId(PerResumeIdData data) {
        // A head code of zero or more counts as success. Only then does the chain continue to the
        // resume request, using the freshly returned ids.
        if (data.getHead().getCode() >= 0) {
            // The id arrives as a string and is parsed, so a non-numeric value throws
            // NumberFormatException here.
            mResumeId = Integer.valueOf(data.getBody().getResumeId());
            mSubResumeId = data.getBody().getEnResumeId();
            // The trailing 1 matches the first argument that every editor launch in this fragment
            // receives.
            mPresenter.getNativeResumeData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId, mSubResumeId, 1);
        } else {
            // No further request follows a failure, so the dialog has to be closed here before the
            // server's message is shown centred.
            closeDialog();
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getResumeTips(ResuemTipsDatas resuemTipsDatas) {
        // On success the banner text becomes the tip count; for example, 3 gives "You have  3
        // things to optimize", with two spaces on each side. On failure the text is left as it
        // was.
        if (resuemTipsDatas.getHead().getCode() >= 0) {
            mTvTips.setText("You have  " + resuemTipsDatas.getBody().getResumeTipsNum() + "  things to optimize");
        }
    }

    /**
     * Fills the static labels from the English part of both beans. The key labels for base info
     * values get two trailing spaces as a gap before the value beside them. The optional sections
     * start in grey #999999 with their placeholder, which setNativeResumeData swaps for darker
     * #555555 once content exists.
     */
    private void initViewData(ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.TitleBean titleBean, ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.EmptyTipsBean emptyTipsBean) {
        mTvBaseInfoKey.setText(titleBean.getEn().getBaseInfo());
        mTvBaseInfoMust.setText(titleBean.getEn().getRequired());
        mTvBaseInfoHoseHoldKey.setText(titleBean.getEn().getResidence() + "  ");
        mTvBaseInfoLiveKey.setText(titleBean.getEn().getLocation() + "  ");
        mTvBaseInfoPhoneKey.setText(titleBean.getEn().getMobile() + "  ");
        mTvBaseInfoEmailKey.setText(titleBean.getEn().getEmail() + "  ");
        mTvBaseInfoQQlKey.setText(titleBean.getEn().getQq() + "  ");
        mTvBaseInfoWeChatKey.setText(titleBean.getEn().getWechat() + "  ");
        mTvWantJobKey.setText(titleBean.getEn().getCareerObjective());
        mTvWantJobMust.setText(titleBean.getEn().getRequired());
        mTvWantJobTagValue.setText(emptyTipsBean.getEn().getApply());
        mTvEducationKey.setText(titleBean.getEn().getEducation());
        mTvEducationMust.setText(titleBean.getEn().getRequired());
        mTvEducationTagValue.setText(emptyTipsBean.getEn().getEducation());
        // This second hint line is fixed English, not taken from the dictionary.
        mTvEducationTagValue2.setText("(Please start with the highest degree)");
        mTvWrokExprinenceKey.setText(titleBean.getEn().getWorkExperience());
        mTvWrokExprinenceMust.setText(titleBean.getEn().getRequired());
        mTvWrokExprinenceTagValue.setText(emptyTipsBean.getEn().getWork());
        mTvInSchoolKey.setText(titleBean.getEn().getGraduatesInfo());
        mTvInSchoolTagValue.setText(emptyTipsBean.getEn().getSchool());
        mTvLanguageKey.setText(titleBean.getEn().getLanguageSkills());
        mTvLanguageTagValue.setTextColor(Color.parseColor("#999999"));
        mTvLanguageTagValue.setText(emptyTipsBean.getEn().getLanguage());
        mTvSpecialKey.setText(titleBean.getEn().getSpecialSkills());
        mTvSpecialTagValue.setTextColor(Color.parseColor("#999999"));
        mTvSpecialTagValue.setText(emptyTipsBean.getEn().getAbility());
        mTvProjectExpKey.setText(titleBean.getEn().getProjectExp());
        mTvProjectExpTagValue.setTextColor(Color.parseColor("#999999"));
        mTvProjectExpTagValue.setText(emptyTipsBean.getEn().getProject());
        mTvTrainingKey.setText(titleBean.getEn().getTraining());
        mTvTrainingTagValue.setTextColor(Color.parseColor("#999999"));
        mTvTrainingTagValue.setText(emptyTipsBean.getEn().getTraining());
        mTvSelfKey.setText(titleBean.getEn().getSelfInfo());
        mTvSelfTagValue.setTextColor(Color.parseColor("#999999"));
        mTvSelfTagValue.setText(emptyTipsBean.getEn().getSelf());
        mTvAttachmentsKey.setText(titleBean.getEn().getAttachments());
        mTvAttachmentsTagValue.setText(emptyTipsBean.getEn().getCertificate());
    }

    @Override
    public void getNativeResumeDatas(ResumeNativeDatas mNativeResumeDatas) {
        // Closes the dialog on both outcomes. The resume is stored only on success, so a failed
        // reload keeps the previously shown views and leaves mResumeNativeDatas untouched.
        closeDialog();
        if (mNativeResumeDatas.getHead().getCode() >= 0) {
            mResumeNativeDatas = mNativeResumeDatas;
            setNativeResumeData(mResumeNativeDatas);
        } else {
            ToastUtil.customToastGravity(context, mNativeResumeDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Fills each section from the loaded resume in page order. Most sections take one of two
     * states: content shown with the placeholder hidden, or the placeholder (and, for lists, an
     * edit link) shown with the content hidden. Long free-text sections fold to four lines with a
     * More/Fold toggle.
     */
    private void setNativeResumeData(ResumeNativeDatas body) {
        // The server's update date sits between the "Refresh time:" prefix and a prompt; tapping
        // this line reaches startRefreshResumePerson through onClick.
        mTvUpDateTime.setText("Refresh time:" + body.getBody().getUpdateDate() + "," + "Click refresh resume");
        // The URL is the server's photo directory and file name concatenated with nothing between
        // them, so any separator has to come from one of the two values.
        mPhotoUrl = body.getBody().getBase().getPerPhotoPath() + body.getBody().getBase().getPhoto();
        flag = body.getBody().getBase().getPhotoFlag();
        mTvName.setText(body.getBody().getBase().getName());
        // Builds one line from four base fields; for example, sex "Male", age 25, height 175 and
        // marriage "Single" give "Male / 25 / 175cm / Single".
        mTvSexAndAge.setText(body.getBody().getBase().getSexName() + " / " + body.getBody().getBase().getAge() + " / "
                + body.getBody().getBase().getHeight() + "cm / " + body.getBody().getBase().getMarriageName());
        // Member class "1" shows "Inexperienced" in place of the work experience text. The same
        // value later decides whether the in-school section appears.
        if (body.getBody().getBase().getMemberClass().equals("1")) {
            mTvEduAndWork.setText(body.getBody().getBase().getDegreeName() + " / " + "Inexperienced");
        } else {
            mTvEduAndWork.setText(body.getBody().getBase().getDegreeName() + " / " + body.getBody().getBase().getWorkingExperience());
        }
        mTvHoseholdValue.setText(body.getBody().getBase().getHometownPCName());
        mTvLiveValue.setText(body.getBody().getBase().getLocationPCName() + body.getBody().getBase().getAddress());
        mTvPhoneValue.setText(body.getBody().getBase().getMobile());
        mTvEmailValue.setText(body.getBody().getBase().getEmail());
        // An empty QQ or IM number hides only the value view; its key label stays visible.
        if (body.getBody().getBase().getQq().equals("")) {
            mTvQQValue.setVisibility(View.GONE);
        } else {
            mTvQQValue.setVisibility(View.VISIBLE);
            mTvQQValue.setText(body.getBody().getBase().getQq());
        }
        if (body.getBody().getBase().getImNum().equals("")) {
            mTvWxValue.setVisibility(View.GONE);
        } else {
            mTvWxValue.setVisibility(View.VISIBLE);
            mTvWxValue.setText(body.getBody().getBase().getImNum());
        }

        // Both badges read " V ". A verify value of exactly 1 picks the yes background, and any
        // other value picks the no background.
        mTvPhoneVerify.setText(" V ");
        if (body.getBody().getBase().getMobileVerify() == 1) {
            mTvPhoneVerify.setBackground(context.getResources().getDrawable(R.drawable.bg_jobapply_yes));
        } else {
            mTvPhoneVerify.setBackground(context.getResources().getDrawable(R.drawable.bg_jobapply_no));
        }
        mTvEmailVerify.setText(" V ");
        if (body.getBody().getBase().getEmailVerify() == 1) {
            mTvEmailVerify.setBackground(context.getResources().getDrawable(R.drawable.bg_jobapply_yes));
        } else {
            mTvEmailVerify.setBackground(context.getResources().getDrawable(R.drawable.bg_jobapply_no));
        }

        // The head photo gets rounded corners of 3dp converted to pixels, and skipMemoryCache
        // makes Glide bypass its in-memory cache for this load.
        CornerTransform mMyTransform = new CornerTransform(context, ComUtil.dip2px(context, 3));
        mMyTransform.setExceptCorner(false, false, false, false);
        RequestOptions options = new RequestOptions().skipMemoryCache(true).transform(mMyTransform);
        // Loads the same path-plus-name string as mPhotoUrl as a bitmap into the head view.
        Glide.with(context)
                .asBitmap()
                .load(body.getBody().getBase().getPerPhotoPath() + body.getBody().getBase().getPhoto())
                .apply(options)
                .into(mIvHead);
        mApplyBean = body.getBody().getApply();
        // The career objective block is filled only when at least one job function exists.
        if (mApplyBean.getJobFunction().size() > 0) {
            mTvWantJobTagValue.setVisibility(View.GONE);
            mConsNativeResumeWantJob.setVisibility(View.VISIBLE);
            mTvWantJobWantJobkey.setText(mTitleBean == null ? "" : mTitleBean.getEn().getPositions());
            mTvWantJobAreaKey.setText(mTitleBean == null ? "" : mTitleBean.getEn().getLocations());
            mTvWantJobMoneyKey.setText(mTitleBean == null ? "" : mTitleBean.getEn().getSalary());
            mTvWantJobTimeKey.setText(mTitleBean == null ? "" : mTitleBean.getEn().getStart());

            // Job function names are joined with commas and the last comma dropped. If job seeking
            // entries exist, one comma follows and they are appended with no separator. For
            // example, names ["Sales","Design"] and seeking ["Full-time"] give
            // "Sales,Design,Full-time".
            String temp = "";
            for (String s : mApplyBean.getJobFunName()) {
                temp = temp + s + ",";
            }
            temp = temp.substring(0, temp.length() - 1);
            List<String> jobSeeking = mApplyBean.getJobSeeking();
            if (jobSeeking.size() > 0) {
                temp = temp + ",";
                for (String s1 : jobSeeking) {
                    temp = temp + s1;
                }
            }
            mTvWantJobWantJobValue.setText(temp);
            // Location names are joined the same way, but here the trim is guarded, so an empty
            // list yields an empty string.
            String temp2 = "";
            for (String name : mApplyBean.getJobLocPCName()) {
                temp2 = temp2 + name + ",";
            }
            if (temp2.length() > 0) {
                temp2 = temp2.substring(0, temp2.length() - 1);
            }
            mTvWantJobAreaValue.setText(temp2);
            // The salary string is parsed as an int. "8000" with negotiable "0" shows
            // "8000Rmb/Month(Negotiated)", "8000" with any other negotiable value shows
            // "8000Rmb/Month", and "0" shows only "Negotiated".
            if (Integer.valueOf(mApplyBean.getSalary()) > 0) {
                if (mApplyBean.getSalaryNegotiable().equals("0")) {
                    mTvWantJobMoneyValue.setText(mApplyBean.getSalary() + "Rmb/Month" + "(Negotiated)");
                } else mTvWantJobMoneyValue.setText(mApplyBean.getSalary() + "Rmb/Month");
            } else mTvWantJobMoneyValue.setText("Negotiated");
            mTvWantJobTimeValue.setText(mApplyBean.getCheckinDesc());
            // The welfare row is made visible explicitly and shows the other-requirement text
            // under the dictionary's welfare title.
            mTvWantJobWelfareKey.setVisibility(View.VISIBLE);
            mTvWantJobWelfareValue.setVisibility(View.VISIBLE);
            mTvWantJobWelfareKey.setText(mTitleBean == null ? "" : mTitleBean.getEn().getWelfare());
            mTvWantJobWelfareValue.setText(mApplyBean.getOtherRequirement());
        }

        List<ResumeNativeDatas.BodyBean.EducationBean> education = body.getBody().getEducation();
        // When education entries exist, both placeholder lines and the edit link are hidden and
        // the list is shown.
        if (education.size() > 0) {
            mTvEducationTagValue.setVisibility(View.GONE);
            mTvEducationTagValue2.setVisibility(View.GONE);
            mConsEdu.setVisibility(View.VISIBLE);
            mTvModifyEdu.setVisibility(View.GONE);
            if (education.size() > 0) {
                // Sorts in place with the highest degree first, by integer degree id; ids "3" and
                // "5" put 5 before 3. The row click below looks entries up by position in
                // getEducation(), so that list has to match the adapter's order.
                Collections.sort(education, new Comparator<ResumeNativeDatas.BodyBean.EducationBean>() {
                    @Override
                    public int compare(ResumeNativeDatas.BodyBean.EducationBean t1, ResumeNativeDatas.BodyBean.EducationBean t2) {
                        return Integer.valueOf(t2.getDegreeID()) - Integer.valueOf(t1.getDegreeID());
                    }
                });

                // 学历小于最高学历 (no tip while the base info has no degree yet)
                if (!TextUtils.isEmpty(body.getBody().getBase().getDegree())
                        && Integer.valueOf(education.get(0).getDegreeID()) < Integer.valueOf(body.getBody().getBase().getDegree())) {
                    mTvEduTipsValue.setVisibility(View.VISIBLE);
                    mTvEduTipsValue.setText(checkTipBean == null ? "" : checkTipBean.getEn().getEducation());
                } else mTvEduTipsValue.setVisibility(View.GONE);
            }
            // The adapter, layout manager and list binding are rebuilt on each fill, so a reload
            // replaces the rows rather than appending to them.
            NativeResumeEduAdapter mEduAdapter = new NativeResumeEduAdapter(context, 1);
            LinearLayoutManager mEduLayoutManager = new LinearLayoutManager(context);
            mEduLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mEasyEdu.setLayoutManager(mEduLayoutManager);
            mEasyEdu.setAdapter(mEduAdapter);

            // The footer row opens the education editor with null for the entry, while a tap on a
            // row passes that row's entry.
            mEduAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    foot = LayoutInflater.from(context).inflate(R.layout.nativeresume_edu_footer_en, null);
                    foot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startResumeNativeModifyEdu(1, null,mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isEducation());
                        }
                    });
                    return foot;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });

            mEduAdapter.addAll(body.getBody().getEducation());
            mEduAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    startResumeNativeModifyEdu(1, mResumeNativeDatas.getBody().getEducation().get(position),mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isEducation());
                }
            });
        } else {
            // 显示学历去编辑
            mTvModifyEdu.setVisibility(View.VISIBLE);
            // The first placeholder line (mTvEducationTagValue) is shown again and the list
            // hidden; the "highest degree" hint is hidden.
            mTvEducationTagValue.setVisibility(View.VISIBLE);
            mTvEducationTagValue2.setVisibility(View.GONE);
            mConsEdu.setVisibility(View.GONE);

        }

        List<ResumeNativeDatas.BodyBean.WorkBean> work = body.getBody().getWork();
        // When work entries exist, the list and its container are shown and the placeholder and
        // edit link are hidden.
        if (work.size() > 0) {
            mTvWrokExprinenceTagValue.setVisibility(View.GONE);
            mTvModifyWork.setVisibility(View.GONE);
            mConsWork.setVisibility(View.VISIBLE);
            mEasyWork.setVisibility(View.VISIBLE);
            // Orders jobs with the newest begin date first. Equal stamps return 1 rather than 0,
            // and a date that fails to parse leaves both stamps at 0 for that comparison.
            Collections.sort(work, new Comparator<ResumeNativeDatas.BodyBean.WorkBean>() {
                @Override
                public int compare(ResumeNativeDatas.BodyBean.WorkBean work2, ResumeNativeDatas.BodyBean.WorkBean work1) {
                    long current = 0;
                    long future = 0;
                    try {
                        current = ComUtil.dateToStampForResumeNative(work2.getBeginDate());
                        future = ComUtil.dateToStampForResumeNative(work1.getBeginDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return current > future ? -1 : 1;
                }
            });
            try {
                // After the sort, the last entry has the earliest begin date. If even that date is
                // after the base info's work begin date, the warning shows; for example, an
                // earliest job that starts a year after the stated career start triggers it. A
                // parse failure here leaves the warning's visibility unchanged.
                long timeYear = ComUtil.dateToStampForResumeNative(work.get(work.size() - 1).getBeginDate());
                long timework = ComUtil.dateToStampForResumeNative(body.getBody().getBase().getWorkBeginDate());
                if (timeYear > timework) {
                    mTvWrokTipsValue.setVisibility(View.VISIBLE);
                    mTvWrokTipsValue.setText(checkTipBean == null ? "" : checkTipBean.getEn().getWork());
                } else {
                    mTvWrokTipsValue.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Built the same way as education: a fresh adapter on each fill, a footer that opens
            // the work editor with null, and rows that open it with their entry from getWork() by
            // position.
            NativeResumeWorkAdapter mWorkAdapter = new NativeResumeWorkAdapter(context, 1);
            LinearLayoutManager mWorkLayoutManager = new LinearLayoutManager(context);
            mWorkLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mEasyWork.setLayoutManager(mWorkLayoutManager);
            mEasyWork.setAdapter(mWorkAdapter);
            mWorkAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    foot = LayoutInflater.from(context).inflate(R.layout.nativeresume_work_footer_en, null);
                    foot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startResumeNativeModifyWork(1, null,mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isWork());
                        }
                    });
                    return foot;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
            mWorkAdapter.addAll(work);
            mWorkAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    startResumeNativeModifyWork(1, mResumeNativeDatas.getBody().getWork().get(position),mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isWork());
                }
            });
        } else {
            mTvWrokExprinenceTagValue.setVisibility(View.VISIBLE);
            mConsWork.setVisibility(View.GONE);
            mEasyWork.setVisibility(View.GONE);
            // 显示工作经验去编辑
            mTvModifyWork.setVisibility(View.VISIBLE);
        }
        // Every free-text view is reset to 100 lines before the fold checks, so each fill starts
        // unfolded and only text over four lines gets folded again.
        mTvInSchoolMajorValue.setMaxLines(100);
        mTvInSchoolPracticeValue.setMaxLines(100);
        mTvSpecialTagValue.setMaxLines(100);
        mTvProjectExpTagValue.setMaxLines(100);
        mTvTrainingTagValue.setMaxLines(100);
        mTvSelfTagValue.setMaxLines(100);

        // These two headings are fixed English strings.
        mTvMajorTag.setText("Graduates Info");
        mTvPracticeTag.setText("Self Info");
        // Member class "1" shows the in-school block. Its placeholder appears only when both
        // course and practice text are empty, and each sub-block shows only when its own text is
        // non-empty.
        if (body.getBody().getBase().getMemberClass().equals("1")) {
            mConsInSchool.setVisibility(View.VISIBLE);
            mTvInSchoolTagValue.setVisibility(View.GONE);

            if (body.getBody().getSchool().getPractice().equals("") && body.getBody().getSchool().getCourse().equals("")) {
                mTvInSchoolTagValue.setVisibility(View.VISIBLE);
                mTvInSchoolTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getEn().getSchool());
            } else mTvInSchoolTagValue.setVisibility(View.GONE);

            if (!body.getBody().getSchool().getCourse().equals("")) {
                mConsInSchoolMajor.setVisibility(View.VISIBLE);
                mTvInSchoolMajorValue.setText(body.getBody().getSchool().getCourse());
                // The line count exists only after layout, so the check waits for the next global
                // layout pass. More than four lines folds the text to four and shows a More
                // toggle; four or fewer hides the toggle.
                ViewTreeObserver vto = mTvInSchoolMajorValue.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //  当布局加载完成后执行
                        if (mTvInSchoolMajorValue.getLayout().getLineCount() > 4) {
                            mTvInSchoolMajorValue.setMaxLines(4);
                            mTvInSchoolMajorMore.setVisibility(View.VISIBLE);
                            mTvInSchoolMajorMore.setText("More");
                            mTvInSchoolMajorMore.setOnClickListener(new View.OnClickListener() {
                                // Per-listener state where true means folded. The first tap
                                // expands to 100 lines without ellipsis and shows "Fold"; the next
                                // tap folds back to four lines with an end ellipsis.
                                Boolean flag = true;

                                @Override
                                public void onClick(View view) {
                                    if (flag) {
                                        flag = false;
                                        mTvInSchoolMajorValue.setEllipsize(null);
                                        mTvInSchoolMajorValue.setMaxLines(100);
                                        mTvInSchoolMajorMore.setText("Fold");
                                    } else {
                                        flag = true;
                                        mTvInSchoolMajorValue.setEllipsize(TextUtils.TruncateAt.END);
                                        mTvInSchoolMajorValue.setMaxLines(4);
                                        mTvInSchoolMajorMore.setText("More");
                                    }
                                }
                            });

                        } else {
                            mTvInSchoolMajorMore.setVisibility(View.GONE);
                        }
                        //  保证此方法只被执行一次
                        vto.removeOnGlobalLayoutListener(this);
                    }
                });


            } else mConsInSchoolMajor.setVisibility(View.GONE);

            if (!body.getBody().getSchool().getPractice().equals("")) {
                mConsInSchoolPratice.setVisibility(View.VISIBLE);
                mTvInSchoolPracticeValue.setText(body.getBody().getSchool().getPractice());

                // Same fold check for the practice text, but this listener removes itself only in
                // the over-four-lines branch. With four lines or fewer it stays registered and
                // hides the toggle on every later layout pass.
                ViewTreeObserver vto = mTvInSchoolPracticeValue.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //  当布局加载完成后执行
                        if (mTvInSchoolPracticeValue.getLayout().getLineCount() > 4) {

                            mTvInSchoolPracticeMore.setVisibility(View.VISIBLE);
                            mTvInSchoolPracticeMore.setText("More");
                            mTvInSchoolPracticeValue.setMaxLines(4);
                            mTvInSchoolPracticeMore.setOnClickListener(new View.OnClickListener() {
                                Boolean flag = true;

                                @Override
                                public void onClick(View view) {
                                    if (flag) {
                                        flag = false;
                                        mTvInSchoolPracticeValue.setEllipsize(null);
                                        mTvInSchoolPracticeValue.setMaxLines(100);
                                        mTvInSchoolPracticeMore.setText("Fold");
                                    } else {
                                        flag = true;
                                        mTvInSchoolPracticeValue.setEllipsize(TextUtils.TruncateAt.END);
                                        mTvInSchoolPracticeValue.setMaxLines(4);
                                        mTvInSchoolPracticeMore.setText("More");
                                    }
                                }
                            });
                            //  保证此方法只被执行一次
                            vto.removeOnGlobalLayoutListener(this);

                        } else {
                            mTvInSchoolPracticeMore.setVisibility(View.GONE);
                        }


                    }
                });


            } else mConsInSchoolPratice.setVisibility(View.GONE);
        } else {
            // For any other member class the block is hidden and only the placeholder shows.
            mConsInSchool.setVisibility(View.GONE);
            mTvInSchoolTagValue.setVisibility(View.VISIBLE);
            mTvInSchoolTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getEn().getSchool());
        }


        List<ResumeNativeDatas.BodyBean.LanguageBean> language = body.getBody().getLanguage();
        //这里需要对languag的数据做些处理
        if (language.size() > 0) {
            // Each language becomes "Name ," or "Name(desc) ,", and then only the final comma is
            // cut. English with "Fluent" and French with no desc give "English(Fluent) ,French ",
            // with the trailing space kept.
            tempLanguageStr = "";
            for (int i = 0; i < language.size(); i++) {
                if (language.get(i).getDesc().equals("")) {
                    tempLanguageStr = tempLanguageStr + language.get(i).getName() + " ,";
                } else {
                    tempLanguageStr = tempLanguageStr + language.get(i).getName() + "(" + language.get(i).getDesc() + ") ,";
                }
            }
            mTvLanguageTagValue.setTextColor(Color.parseColor("#555555"));
            mTvLanguageTagValue.setText(tempLanguageStr.substring(0, tempLanguageStr.length() - 1));
        } else {
            // With no languages the grey placeholder comes back, replacing the darker colour a
            // previous fill may have set.
            mTvLanguageTagValue.setTextColor(Color.parseColor("#999999"));
            mTvLanguageTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getEn().getLanguage());
        }
        ResumeNativeDatas.BodyBean.AbilityBean ability = body.getBody().getAbility();
        // When strengths are present the text turns darker. If the current layout has more than
        // four lines, it folds to four with a More/Fold toggle built like the in-school ones;
        // unlike those, the line count is read right away rather than in a layout listener.
        if (!ability.getStrengths().equals("")) {
            mTvSpecialTagValue.setTextColor(Color.parseColor("#555555"));
            mTvSpecialTagValue.setText(ability.getStrengths());
            if (mTvSpecialTagValue.getLayout().getLineCount() > 4) {
                mTvSpecialTagValue.setMaxLines(4);
                mTvAbilityMore.setVisibility(View.VISIBLE);
                mTvAbilityMore.setText("More");
                mTvAbilityMore.setOnClickListener(new View.OnClickListener() {
                    // Same fold state as the other toggles: true means folded, and each tap flips
                    // it and swaps the label between "More" and "Fold".
                    Boolean flag = true;

                    @Override
                    public void onClick(View view) {
                        if (flag) {
                            flag = false;
                            mTvSpecialTagValue.setEllipsize(null);
                            mTvSpecialTagValue.setMaxLines(100);
                            mTvAbilityMore.setText("Fold");
                        } else {
                            flag = true;
                            mTvSpecialTagValue.setEllipsize(TextUtils.TruncateAt.END);
                            mTvSpecialTagValue.setMaxLines(4);
                            mTvAbilityMore.setText("More");
                        }
                    }
                });

            } else {
                mTvAbilityMore.setVisibility(View.GONE);
            }
        } else {
            // Empty strengths hide the toggle and restore the grey placeholder.
            mTvAbilityMore.setVisibility(View.GONE);
            mTvSpecialTagValue.setTextColor(Color.parseColor("#999999"));
            mTvSpecialTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getEn().getAbility());
        }

        ResumeNativeDatas.BodyBean.ProjectBean project = body.getBody().getProject();
        // Project content follows the strengths pattern: darker text and folding past four lines,
        // or otherwise the grey placeholder with the toggle hidden.
        if (!project.getContent().equals("")) {
            mTvProjectExpTagValue.setTextColor(Color.parseColor("#555555"));
            mTvProjectExpTagValue.setText(project.getContent());
            if (mTvProjectExpTagValue.getLayout().getLineCount() > 4) {
                mTvProjectExpTagValue.setMaxLines(4);
                mTvProjectMore.setVisibility(View.VISIBLE);
                mTvProjectMore.setText("More");
                mTvProjectMore.setOnClickListener(new View.OnClickListener() {
                    Boolean flag = true;

                    @Override
                    public void onClick(View view) {
                        if (flag) {
                            flag = false;
                            mTvProjectExpTagValue.setEllipsize(null);
                            mTvProjectExpTagValue.setMaxLines(100);
                            mTvProjectMore.setText("Fold");
                        } else {
                            flag = true;
                            mTvProjectExpTagValue.setEllipsize(TextUtils.TruncateAt.END);
                            mTvProjectExpTagValue.setMaxLines(4);
                            mTvProjectMore.setText("More");
                        }
                    }
                });
            } else {
                mTvProjectMore.setVisibility(View.GONE);

            }
        } else {
            mTvProjectMore.setVisibility(View.GONE);
            mTvProjectExpTagValue.setTextColor(Color.parseColor("#999999"));
            mTvProjectExpTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getEn().getProject());
        }

        ResumeNativeDatas.BodyBean.TrainBean train = body.getBody().getTrain();
        // Training content gets the same fold and placeholder handling as project.
        if (!train.getContent().equals("")) {
            mTvTrainingTagValue.setTextColor(Color.parseColor("#555555"));
            mTvTrainingTagValue.setText(train.getContent());
            if (mTvTrainingTagValue.getLayout().getLineCount() > 4) {
                mTvTrainingTagValue.setMaxLines(4);
                mTvTrainingMore.setVisibility(View.VISIBLE);
                mTvTrainingMore.setText("More");
                mTvTrainingMore.setOnClickListener(new View.OnClickListener() {
                    Boolean flag = true;

                    @Override
                    public void onClick(View view) {
                        if (flag) {
                            flag = false;
                            mTvTrainingTagValue.setEllipsize(null);
                            mTvTrainingTagValue.setMaxLines(100);
                            mTvTrainingMore.setText("Fold");
                        } else {
                            flag = true;
                            mTvTrainingTagValue.setEllipsize(TextUtils.TruncateAt.END);
                            mTvTrainingTagValue.setMaxLines(4);
                            mTvTrainingMore.setText("More");
                        }
                    }
                });
            } else {
                mTvTrainingMore.setVisibility(View.GONE);
            }
        } else {
            mTvTrainingMore.setVisibility(View.GONE);
            mTvTrainingTagValue.setTextColor(Color.parseColor("#999999"));
            mTvTrainingTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getEn().getTraining());
        }

        ResumeNativeDatas.BodyBean.SelfBean self = body.getBody().getSelf();
        // Self info uses the career direction text, with the same fold and placeholder handling.
        if (!self.getCareerDirection().equals("")) {
            mTvSelfTagValue.setTextColor(Color.parseColor("#555555"));
            mTvSelfTagValue.setText(self.getCareerDirection());
            if (mTvSelfTagValue.getLayout().getLineCount() > 4) {
                mTvSelfTagValue.setMaxLines(4);
                mTvSelfMore.setVisibility(View.VISIBLE);
                mTvSelfMore.setText("More");
                mTvSelfMore.setOnClickListener(new View.OnClickListener() {
                    Boolean flag = true;

                    @Override
                    public void onClick(View view) {
                        if (flag) {
                            flag = false;
                            mTvSelfTagValue.setEllipsize(null);
                            mTvSelfTagValue.setMaxLines(100);
                            mTvSelfMore.setText("Fold");
                        } else {
                            flag = true;
                            mTvSelfTagValue.setEllipsize(TextUtils.TruncateAt.END);
                            mTvSelfTagValue.setMaxLines(4);
                            mTvSelfMore.setText("More");
                        }
                    }
                });
            } else {
                mTvSelfMore.setVisibility(View.GONE);
            }
        } else {
            mTvSelfTagValue.setTextColor(Color.parseColor("#999999"));
            mTvSelfTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getEn().getSelf());
            mTvSelfMore.setVisibility(View.GONE);
        }
        List<ResumeNativeDatas.BodyBean.CertificateBean> certificate = body.getBody().getCertificate();
        // When certificates exist, the edit link and placeholder are hidden and a list with a
        // footer is built as for education and work.
        if (certificate.size() > 0) {
            mTvAttachmentsEdit.setVisibility(View.GONE);
            mTvAttachmentsTagValue.setVisibility(View.GONE);
            mConsAttachments.setVisibility(View.VISIBLE);
            NativeResumeAttachmentsAdapter mAttachmentsAdapter = new NativeResumeAttachmentsAdapter(context, 1);
            LinearLayoutManager mAttachmentsLayoytmanager = new LinearLayoutManager(context);
            mAttachmentsLayoytmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mEasyAttachments.setLayoutManager(mAttachmentsLayoytmanager);
            mEasyAttachments.setAdapter(mAttachmentsAdapter);
            mAttachmentsAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    foot = LayoutInflater.from(context).inflate(R.layout.nativeresume_attachments_footer_en, null);
                    foot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startResumeNativeModifAttachments(1, null,mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isCertificate());
                        }
                    });
                    return foot;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
            mAttachmentsAdapter.addAll(certificate);
            mAttachmentsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    startResumeNativeModifAttachments(1, mResumeNativeDatas.getBody().getCertificate().get(position),mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isCertificate());
                }
            });
            // A link inside a row is logged and opened in the common web page.
            mAttachmentsAdapter.setmOnLinkClick(new NativeResumeAttachmentsAdapter.OnLinkClick() {
                @Override
                public void onLinkClick(String url) {
                    Logger.e("Url = " + url);
                    startCommonWeb(url);
                }
            });

            // An attachment image opens the photo viewer with the sub resume id and that picture's
            // URL.
            mAttachmentsAdapter.setmOnAttmentClick(new NativeResumeAttachmentsAdapter.OnAttachmentsClick() {
                @Override
                public void mOnAttachmentsClick(String picurl) {
                    startPhotoViewPerson(mSubResumeId, picurl);
                }
            });
        } else {
            // With no certificates, only the edit link is made visible here.
            mTvAttachmentsEdit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // Until a resume has loaded, only the head image and the refresh line respond. Every other
        // area returns early, because each of their branches dereferences mResumeNativeDatas.
        if (mResumeNativeDatas == null && v.getId() != R.id.iv_nativeResume_head && v.getId() != R.id.tv_nativeResume_refresh) {
            return;
        }
        switch (v.getId()) {
            case R.id.view_nativeResume_BaseInfo_Edit:
                // Before the base editor opens, the education list is sorted in place with the
                // highest degree first, as in setNativeResumeData. The top degree id is stored on
                // the base info, or -1 when there are no entries; ids 2 and 4 store 4.
                List<ResumeNativeDatas.BodyBean.EducationBean> educationBean = mResumeNativeDatas.getBody().getEducation();
                if (educationBean.size() > 0) {
                    //这里需要做个排序，从大到小排序,找出最高学历id.
                    Collections.sort(educationBean, new Comparator<ResumeNativeDatas.BodyBean.EducationBean>() {
                        @Override
                        public int compare(ResumeNativeDatas.BodyBean.EducationBean t1, ResumeNativeDatas.BodyBean.EducationBean t2) {
                            return Integer.valueOf(t2.getDegreeID()) - Integer.valueOf(t1.getDegreeID());
                        }
                    });
                    mResumeNativeDatas.getBody().getBase().setHighestDegreeId(Integer.valueOf(educationBean.get(0).getDegreeID()));
                } else mResumeNativeDatas.getBody().getBase().setHighestDegreeId(-1);
                // Each launch passes the relevant part of the loaded resume, both ids and a check
                // flag from getCheckResume().
                startResumeNativeModifyBaseInfo(1, mResumeNativeDatas.getBody().getBase(),mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isBase());
                break;
            case R.id.view_nativeResume_WantJob_Edit:
                startResumeNativeModifyApply(1, mResumeNativeDatas.getBody().getApply(),mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isApply());
                break;
            case R.id.view_nativeResume_Education_Edit:
                // These two open their editors with null, like the list footers do.
                startResumeNativeModifyEdu(1, null,mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isEducation());
                break;
            case R.id.view_nativeResume_work_Edit:
                startResumeNativeModifyWork(1, null,mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isWork());
                break;
            case R.id.view_nativeResume_InSchool_Edit:
                // The in-school editor gets false as its flag rather than a getCheckResume()
                // value.
                startResumeNativeModifyInSchool(1, mResumeNativeDatas.getBody().getSchool(),mResumeId,mSubResumeId,false);
                break;
            case R.id.view_nativeResume_Language_Edit:
                startResumeNativeModifyLanguage(1, mResumeNativeDatas.getBody().getLanguage(),mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isLanguage());
                break;
            case R.id.view_nativeResume_Special_Edit:
                startResumeNativeModifyAbility(1, mResumeNativeDatas.getBody().getAbility(),mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isAbility());
                break;
            case R.id.view_nativeResume_Project_Edit:
                // The project, training and self editors each receive isAbility() as their check
                // flag.
                startResumeNativeModifyProjectExp(1, mResumeNativeDatas.getBody().getProject(),mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isAbility());
                break;
            case R.id.view_nativeResume_Training_Edit:
                startResumeNativeModifyTraining(1, mResumeNativeDatas.getBody().getTrain(),mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isAbility());
                break;
            case R.id.view_nativeResume_Self_Edit:
                startResumeNativeModifySelf(1, mResumeNativeDatas.getBody().getSelf(),mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isAbility());
                break;
            case R.id.view_nativeResume_Attachment_Edit:
                startResumeNativeModifAttachments(1, null,mResumeId,mSubResumeId,mResumeNativeDatas.getBody().getCheckResume().isCertificate());
                break;
            case R.id.iv_nativeResume_head://修改头像
                // The photo URL and flag may still be null here when no resume has loaded.
                startResumeNativeModifyPhoto(1, mPhotoUrl,mResumeId,flag);
                break;
            case R.id.tv_nativeResume_refresh:
                startRefreshResumePerson();
                break;
        }
    }

    /**
     * Working string for the language line, reset to empty before each build in
     * setNativeResumeData.
     */
    private String tempLanguageStr = "";
    private final int mLanguageType = 1;

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_native_resume;
    }
}
