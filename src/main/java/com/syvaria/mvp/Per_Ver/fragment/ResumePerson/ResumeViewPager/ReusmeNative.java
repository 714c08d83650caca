/*
 * Shows a job seeker's built-in résumé as one scrolling page, and each section opens its own
 * editor. On setup it reads cached label and empty-tip strings from shared preferences and fills
 * the section titles and placeholders. When the fragment starts lazily it asks the presenter for
 * the résumé ids and for the count of tips. The ids reply then triggers the full résumé request,
 * and that reply fills every section through setNativeResumeData. Click handlers stay inert until
 * mResumeNativeDatas holds a response, except the head photo and refresh views, and they pass the
 * stored ids and section beans to the editor-launch methods inherited from the base fragment.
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
 * Acts as the view side of ResumeNativePresenter: the presenter calls getPerResumeId,
 * getNativeResumeDatas and getResumeTips with replies, and the fragment calls the presenter only
 * from onFragmentStartLazy and getPerResumeId. It also serves as the shared click listener for the
 * refresh label, the head image and the per-section edit views registered in initView.
 */
public class ReusmeNative extends BaseDetailsFragment<ResumeNativePresenter> implements ResumeNativeV, View.OnClickListener {

    /**
     * Set only by the three-argument constructor. The no-argument constructor leaves it null.
     */
    private String mLanguage;
    /**
     * Starts as the id given to the constructor and is sent in the first two requests.
     * getPerResumeId then replaces it with the parsed id from the server, and every editor launch
     * uses that value.
     */
    private int mResumeId;
    /**
     * Sub-résumé id. getPerResumeId overwrites it with the server's cnResumeId before the full
     * résumé is requested, so editors and attachment viewers receive the server value.
     */
    private String mSubResumeId;
    /**
     * Language selector passed as the last argument of getNativeResumeData. It is fixed at 0, and
     * all labels in this class are read from the getCn() variants.
     */
    private final int mLanguageType = 0;
    /**
     * Scratch buffer for the joined language list. setNativeResumeData resets it to empty before
     * each rebuild, so repeated binds do not accumulate entries.
     */
    private String tempLanguageStr = "";
    private ImageView mIvHead;
    /**
     * Photo base path joined with the photo file name in setNativeResumeData. It is handed to the
     * photo editor when the head image is tapped.
     */
    private String mPhotoUrl;
    /**
     * Photo flag from the base info, passed to the photo editor together with mPhotoUrl.
     */
    private String flag;
    private TextView mTvBaseInfoKey, mTvBaseInfoHoseHoldKey, mTvBaseInfoLiveKey, mTvBaseInfoPhoneKey,
            mTvBaseInfoEmailKey, mTvBaseInfoQQlKey, mTvBaseInfoWeChatKey, mTvBaseInfoMust;
    private TextView mTvWantJobKey, mTvWantJobMust, mTvWantJobTagValue, mTvWantJobWantJobkey, mTvWantJobWantJobValue,
            mTvWantJobAreaKey, mTvWantJobAreaValue, mTvWantJobMoneyKey, mTvWantJobMoneyValue, mTvWantJobTimeKey,
            mTvWantJobTimeValue, mTvWantJobWelfareKey, mTvWantJobWelfareValue;


    private TextView mTvEducationKey, mTvEducationMust, mTvEducationTagValue, mTvEducationTagValue2, mTvWrokExprinenceKey,
            mTvWrokExprinenceMust, mTvWrokExprinenceTagValue, mTvInSchoolKey, mTvInSchoolTagValue, mTvLanguageKey, mTvLanguageTagValue,
            mTvSpecialKey, mTvSpecialTagValue, mTvProjectExpKey, mTvProjectExpTagValue, mTvTrainingKey, mTvTrainingTagValue, mTvSelfKey,
            mTvSelfTagValue, mTvAttachmentsKey, mTvAttachmentsTagValue, mTvUpDateTime, mTvTips;

    /**
     * Section titles parsed from the cached JSON in initDatas. It stays null when nothing is
     * cached, and each later use therefore falls back to an empty string.
     */
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.TitleBean mTitleBean;
    /**
     * Placeholder texts shown while a section is empty. They are read from the same cached JSON,
     * and a null value makes every empty-section placeholder an empty string.
     */
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.EmptyTipsBean mEmptyTipsBean;
    /**
     * Warning texts for the education and work consistency checks. When the cache is missing, both
     * warnings show as empty text while their views stay visible.
     */
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.CheckTipBean checkTipBean;
    private ConstraintLayout mConsInSchool, mConsNativeResumeWantJob, mConsInSchoolPratice, mConsInSchoolMajor, mConsEdu, mConsWork, mConsAttachments;
    private TextView mTvName, mTvSexAndAge, mTvEduAndWork, mTvHoseholdValue, mTvLiveValue, mTvPhoneValue, mTvEmailValue, mTvQQValue, mTvWxValue;
    private TextView mTvInSchoolMajorValue, mTvInSchoolMajorMore, mTvInSchoolPracticeValue, mTvInSchoolPracticeMore;
    private TextView mTvAbilityMore, mTvProjectMore, mTvTrainingMore, mTvSelfMore, mTvEduTipsValue, mTvWrokTipsValue;
    private TextView mTvAttachmentsEdit, mTvModifyEdu, mTvModifyWork;
    private TextView mTvPhoneVerify, mTvEmailVerify;
    /**
     * foot holds the most recently inflated list footer. The education, work and attachment
     * adapters all write to it, so it refers only to the last footer created. mViewLine is the
     * divider between the course and practice blocks.
     */
    private View foot, mViewLine;
    private ConstraintLayout mConsTips;
    /**
     * The last successful résumé response. onClick and the adapter item listeners read the current
     * section beans and check flags from it, so they see the data bound most recently.
     */
    private ResumeNativeDatas mResumeNativeDatas;
    private EasyRecyclerView mEasyEdu, mEasyWork, mEasyAttachments;
    /**
     * Job-intention section of the current response, kept after binding.
     */
    private ResumeNativeDatas.BodyBean.ApplyBean mApplyBean;

    /**
     * The system restores the page through this one; ContentActivity then builds the hub anew.
     */
    public ReusmeNative() {
    }

    /**
     * Stores the language, the initial résumé id and the sub-résumé id. Only the ids are used
     * afterwards, and the server reply can replace both before any editor opens.
     */
    public ReusmeNative(String mLanguage, int mResumeId, String subResumeId) {
        this.mLanguage = mLanguage;
        this.mResumeId = mResumeId;
        this.mSubResumeId = subResumeId;
    }

    /**
     * Called by the base fragment to create the presenter. The presenter gets this fragment as its
     * view so it can deliver the three reply callbacks.
     */
    @Override
    public ResumeNativePresenter newPresenter() {
        return new ResumeNativePresenter(this);
    }

    @Override
    public int inflateCreateView() {
        // Layout resource the base fragment inflates. Every id looked up in initView must exist in
        // it, or the matching field stays null.
        return R.layout.fragment_native_resume;
    }

    /**
     * Looks up every label, value, list and container view and registers click handlers. It must
     * run before initViewData and setNativeResumeData, because both write to these fields without
     * null checks.
     */
    private void initView(View view) {
        mTvBaseInfoKey = view.findViewById(R.id.tv_nativeResume_BaseInfo_Key);
        mTvBaseInfoMust = view.findViewById(R.id.tv_nativeResume_BaseInfo_Must);
        mTvBaseInfoHoseHoldKey = view.findViewById(R.id.tv_nativeResume_Hosehold_key);
        mTvBaseInfoLiveKey = view.findViewById(R.id.tv_nativeResume_live_key);
        mTvBaseInfoPhoneKey = view.findViewById(R.id.tv_nativeResume_phone_key);
        mTvBaseInfoEmailKey = view.findViewById(R.id.tv_nativeResume_email_key);
        mTvBaseInfoQQlKey = view.findViewById(R.id.tv_nativeResume_qq_key);
        mTvBaseInfoWeChatKey = view.findViewById(R.id.tv_nativeResume_wx_key);
        mTvWantJobKey = view.findViewById(R.id.tv_nativeResume_WantJob_Key);
        mTvWantJobMust = view.findViewById(R.id.tv_nativeResume_WantJob_Must);
        mTvWantJobTagValue = view.findViewById(R.id.tv_nativeResume_WantJob_Tag_Value);
        mTvEducationKey = view.findViewById(R.id.tv_nativeResume_Education_Key);
        mTvEducationMust = view.findViewById(R.id.tv_nativeResume_Education_Must);
        mTvEducationTagValue = view.findViewById(R.id.tv_nativeResume_Education_Tag_Value);
        mTvEducationTagValue2 = view.findViewById(R.id.tv_nativeResume_Education_Tag_Value2);
        mTvWrokExprinenceKey = view.findViewById(R.id.tv_nativeResume_WorkExprinence_Key);
        mTvWrokExprinenceMust = view.findViewById(R.id.tv_nativeResume_WorkExperience_Must);
        mTvWrokExprinenceTagValue = view.findViewById(R.id.tv_nativeResume_WorkExperience_Tag_Value);
        mTvInSchoolKey = view.findViewById(R.id.tv_nativeResume_inSchool_Key);
        mTvInSchoolTagValue = view.findViewById(R.id.tv_nativeResume_inSchool_Tag_Value);
        mTvLanguageKey = view.findViewById(R.id.tv_nativeResume_language_Key);
        mTvLanguageTagValue = view.findViewById(R.id.tv_nativeResume_language_Tag_Value);
        mTvSpecialKey = view.findViewById(R.id.tv_nativeResume_special_Key);
        mTvSpecialTagValue = view.findViewById(R.id.tv_nativeResume_special_Tag_Value);
        mTvProjectExpKey = view.findViewById(R.id.tv_nativeResume_ProjectExp_Key);
        mTvProjectExpTagValue = view.findViewById(R.id.tv_nativeResume_ProjectExp_Tag_Value);
        mTvTrainingKey = view.findViewById(R.id.tv_nativeResume_training_Key);
        mTvTrainingTagValue = view.findViewById(R.id.tv_nativeResume_training_Tag_Value);
        mTvSelfKey = view.findViewById(R.id.tv_nativeResume_self_Key);
        mTvSelfTagValue = view.findViewById(R.id.tv_nativeResume_self_Tag_Value);
        mTvAttachmentsKey = view.findViewById(R.id.tv_nativeResume_attachments_Key);
        mTvAttachmentsTagValue = view.findViewById(R.id.tv_nativeResume_attchments_Tag_Value);
        mTvUpDateTime = view.findViewById(R.id.tv_nativeResume_refresh);
        mTvTips = view.findViewById(R.id.tv_resume_person_tips);
        mConsTips = view.findViewById(R.id.cons_resume_tips);
        // The refresh label goes through onClick, which lets it through even before any résumé has
        // loaded.
        mTvUpDateTime.setOnClickListener(this);
        // The tips banner does not navigate itself. It posts a message on the default EventBus,
        // and whatever subscriber listens for it acts on the tap.
        mConsTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMSG("ResumeTips"));
            }
        });


        mTvName = view.findViewById(R.id.tv_nativeResume_name);
        mTvSexAndAge = view.findViewById(R.id.tv_nativeResume_sexAndAge);
        mTvEduAndWork = view.findViewById(R.id.tv_nativeResume_eduAndWork);
        mTvHoseholdValue = view.findViewById(R.id.tv_nativeResume_Hosehold_value);
        mTvLiveValue = view.findViewById(R.id.tv_nativeResume_live_value);
        mTvPhoneValue = view.findViewById(R.id.tv_nativeResume_phone_value);
        mTvPhoneVerify = view.findViewById(R.id.tv_nativeResume_phone_verify);
        mTvEmailValue = view.findViewById(R.id.tv_nativeResume_email_value);
        mTvEmailVerify = view.findViewById(R.id.tv_nativeResume_email_verify);
        mTvQQValue = view.findViewById(R.id.tv_nativeResume_qq_value);
        mTvWxValue = view.findViewById(R.id.tv_nativeResume_wx_value);
        mIvHead = view.findViewById(R.id.iv_nativeResume_head);
        // Base-info edit is routed through onClick. There it first computes the highest education
        // degree before opening the editor.
        view.findViewById(R.id.view_nativeResume_BaseInfo_Edit).setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        mConsNativeResumeWantJob = view.findViewById(R.id.cons_nativeResume_WantJob);
        mTvWantJobWantJobkey = view.findViewById(R.id.tv_nativeResume_WantJob_WantJobKey);
        mTvWantJobWantJobValue = view.findViewById(R.id.tv_nativeResume_WantJob_WantJobValue);
        mTvWantJobAreaKey = view.findViewById(R.id.tv_nativeResume_WantJob_AreaKey);
        mTvWantJobAreaValue = view.findViewById(R.id.tv_nativeResume_WantJob_AreaValue);
        mTvWantJobMoneyKey = view.findViewById(R.id.tv_nativeResume_WantJob_MoneyKey);
        mTvWantJobMoneyValue = view.findViewById(R.id.tv_nativeResume_WantJob_MoneyValue);
        mTvWantJobTimeKey = view.findViewById(R.id.tv_nativeResume_WantJob_TimeKey);
        mTvWantJobTimeValue = view.findViewById(R.id.tv_nativeResume_WantJob_TimeValue);
        mTvWantJobWelfareKey = view.findViewById(R.id.tv_nativeResume_WantJob_WelfareKey);
        mTvWantJobWelfareValue = view.findViewById(R.id.tv_nativeResume_WantJob_WelfareValue);
        // Job-intention edit opens the editor with the whole apply bean from the last response.
        view.findViewById(R.id.view_nativeResume_WantJob_Edit).setOnClickListener(this);

        mConsEdu = view.findViewById(R.id.cons_nativeResume_Edu);
        mEasyEdu = view.findViewById(R.id.easy_nativResume_Edu);
        mTvEduTipsValue = view.findViewById(R.id.tv_nativeResume_Tips_Value);
        mTvModifyEdu = view.findViewById(R.id.tv_nativeResume_Education_Edit);


        mConsWork = view.findViewById(R.id.cons_nativeResume_work);
        mEasyWork = view.findViewById(R.id.easy_nativResume_Work);
        mTvWrokTipsValue = view.findViewById(R.id.tv_nativeResume_Work_Tips_Value);
        mTvModifyWork = view.findViewById(R.id.tv_nativeResume_work_Edit);

        mConsInSchool = view.findViewById(R.id.layout_native_resume_inSchool);


        mTvInSchoolMajorValue = view.findViewById(R.id.tv_nativeResume_inSchool_Major_Value);
        mTvInSchoolMajorMore = view.findViewById(R.id.tv_nativeResume_inSchool_Major_More);
        mConsInSchoolMajor = view.findViewById(R.id.cons_nativeResume_inSchool_major);
        mConsInSchoolPratice = view.findViewById(R.id.cons_nativeResume_inSchool_Practice);
        mTvInSchoolPracticeValue = view.findViewById(R.id.tv_nativeResume_inSchool_Practice_Value);
        mTvInSchoolPracticeMore = view.findViewById(R.id.tv_nativeResume_inSchool_Practice_More);
        mViewLine = view.findViewById(R.id.viewline_nativeresume_1);

        mTvAbilityMore = view.findViewById(R.id.tv_nativeResume_Ability_More);
        mTvProjectMore = view.findViewById(R.id.tv_nativeResume_ProjectExp_More);
        mTvTrainingMore = view.findViewById(R.id.tv_nativeResume_Training_More);
        mTvSelfMore = view.findViewById(R.id.tv_nativeResume_Self_More);

        mConsAttachments = view.findViewById(R.id.cons_nativeResume_attachments);
        mEasyAttachments = view.findViewById(R.id.easy_nativResume_Attachments);
        mTvAttachmentsEdit = view.findViewById(R.id.tv_nativeResume_attachments_Edit);
        // The remaining section edit views share the same handler. Each case in onClick is chosen
        // by view id.
        view.findViewById(R.id.view_nativeResume_InSchool_Edit).setOnClickListener(this);
        view.findViewById(R.id.view_nativeResume_Language_Edit).setOnClickListener(this);
        view.findViewById(R.id.view_nativeResume_Special_Edit).setOnClickListener(this);
        view.findViewById(R.id.view_nativeResume_Project_Edit).setOnClickListener(this);
        view.findViewById(R.id.view_nativeResume_Training_Edit).setOnClickListener(this);
        view.findViewById(R.id.view_nativeResume_Self_Edit).setOnClickListener(this);
        view.findViewById(R.id.view_nativeResume_Attachment_Edit).setOnClickListener(this);
        view.findViewById(R.id.view_nativeResume_Education_Edit).setOnClickListener(this);
        view.findViewById(R.id.view_nativeResume_work_Edit).setOnClickListener(this);

    }

    /**
     * Entry point from the base fragment once the root view exists. It binds the views first,
     * because initViewData writes to them right after the cache is parsed.
     */
    @Override
    public void initDatas(View rootView) {
        initView(rootView);
        // Returns the empty string when nothing is cached, and that case skips parsing entirely.
        String jsonStr = (String) SharedPreferencesUtils.get(context, "resume_native_json_str", "");
        // All three label beans are taken from the same nested dictionary, so a cached JSON
        // missing any level on the path from body to dictionary fails here rather than later.
        if (!"".equals(jsonStr)) {
            //简历详情选项
            ResumeNativeCnEnData resumeNativeData = GsonUtil.GsonToBean(jsonStr, ResumeNativeCnEnData.class);
            mTitleBean = resumeNativeData.getBody().getDic().getDic().getTitle();
            mEmptyTipsBean = resumeNativeData.getBody().getDic().getDic().getEmptyTips();
            checkTipBean = resumeNativeData.getBody().getDic().getDic().getCheckTip();
        }
        // initViewData dereferences both beans without checks, so it runs only when both exist.
        // The check-tip bean is optional because its users guard against null themselves.
        if (mTitleBean != null && mEmptyTipsBean != null) {
            initViewData(mTitleBean, mEmptyTipsBean);
        }

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Closed in getNativeResumeDatas, which runs after getPerResumeId succeeds and requests
        // the native data, or in getPerResumeId when it fails.
        showDialog("");
        // First of two chained requests: its reply arrives in getPerResumeId, which then issues
        // the full résumé request with the ids the server returns.
        mPresenter.getPerResumeId(APKVersionCodeUtils.getVerName(context),
                MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId);
        // Sent at the same time as the id request, with the ids from the constructor rather than
        // the ones the server returns later. Its reply goes to getResumeTips.
        mPresenter.getResumeTipsData(APKVersionCodeUtils.getVerName(context),
                MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId, mSubResumeId);
    }

    /**
     * 获取简历待优化数量
     *
     * @param data ResuemTipsDatas
     */
    @Override
    public void getResumeTips(ResuemTipsDatas data) {
        // A negative head code means failure, and the banner then keeps whatever text it had.
        // Example: a count of 3 yields the message "您有3个待优化建议".
        if (data.getHead().getCode() >= 0) {
            mTvTips.setText("您有" + data.getBody().getResumeTipsNum() + "个待优化建议");
        }
    }

    @Override
    public void getPerResumeId(PerResumeIdData data) {
        // Non-negative codes count as success here and in getNativeResumeDatas.
        if (data.getHead().getCode() >= 0) {
            // Integer.valueOf throws NumberFormatException if the returned id is not a decimal
            // integer, and the loading dialog would then stay open.
            mResumeId = Integer.valueOf(data.getBody().getResumeId());
            // The Chinese sub-résumé id replaces the constructor value, consistent with the fixed
            // language type 0 used in the next request.
            mSubResumeId = data.getBody().getCnResumeId();
            // The dialog opened in onFragmentStartLazy stays up across this second request and is
            // closed in getNativeResumeDatas.
            mPresenter.getNativeResumeData(APKVersionCodeUtils.getVerName(context),
                    MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId,
                    mSubResumeId, mLanguageType);
        } else {
            // On failure no résumé request is made, so the dialog is closed here and the server
            // message is shown centred on screen.
            closeDialog();
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Fills section titles and empty-state placeholders from the cached dictionary before any
     * résumé data arrives. setNativeResumeData later hides or overwrites these placeholders per
     * section, and where a section is empty it restores them.
     */
    private void initViewData(ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.TitleBean titleBean,
                              ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean.EmptyTipsBean emptyTipsBean) {
        mTvBaseInfoKey.setText(titleBean.getCn().getBaseInfo());
        mTvBaseInfoMust.setText(titleBean.getCn().getRequired());
        // Two trailing spaces separate each base-info key from the value view beside it. The same
        // padding is applied to all six keys.
        mTvBaseInfoHoseHoldKey.setText(titleBean.getCn().getResidence() + "  ");
        mTvBaseInfoLiveKey.setText(titleBean.getCn().getLocation() + "  ");
        mTvBaseInfoPhoneKey.setText(titleBean.getCn().getMobile() + "  ");
        mTvBaseInfoEmailKey.setText(titleBean.getCn().getEmail() + "  ");
        mTvBaseInfoQQlKey.setText(titleBean.getCn().getQq() + "  ");
        mTvBaseInfoWeChatKey.setText(titleBean.getCn().getWechat() + "  ");
        //求职意向
        mTvWantJobKey.setText(titleBean.getCn().getCareerObjective());
        mTvWantJobMust.setText(titleBean.getCn().getRequired());
        mTvWantJobTagValue.setText(emptyTipsBean.getCn().getApply());
        //教育经历
        mTvEducationKey.setText(titleBean.getCn().getEducation());
        mTvEducationMust.setText(titleBean.getCn().getRequired());
        mTvEducationTagValue.setText(emptyTipsBean.getCn().getEducation());
        // Fixed hint under the education placeholder. It is shown and hidden together with the
        // placeholder in setNativeResumeData.
        mTvEducationTagValue2.setText("(请从最高学历开始填写)");
        //工作经验
        mTvWrokExprinenceKey.setText(titleBean.getCn().getWorkExperience());
        mTvWrokExprinenceMust.setText(titleBean.getCn().getRequired());
        mTvWrokExprinenceTagValue.setText(emptyTipsBean.getCn().getWork());
        //校园信息
        mTvInSchoolKey.setText(titleBean.getCn().getGraduatesInfo());
        mTvInSchoolTagValue.setText(emptyTipsBean.getCn().getSchool());

        //语言技能
        mTvLanguageKey.setText(titleBean.getCn().getLanguageSkills());
        // Grey (#999999) marks placeholder text. setNativeResumeData switches these four free-text
        // sections to #555555 once they hold real content.
        mTvLanguageTagValue.setTextColor(Color.parseColor("#999999"));
        mTvLanguageTagValue.setText(emptyTipsBean.getCn().getLanguage());
        //特殊技能
        mTvSpecialKey.setText(titleBean.getCn().getSpecialSkills());
        mTvSpecialTagValue.setTextColor(Color.parseColor("#999999"));
        mTvSpecialTagValue.setText(emptyTipsBean.getCn().getAbility());

        //项目经验
        mTvProjectExpKey.setText(titleBean.getCn().getProjectExp());
        mTvProjectExpTagValue.setTextColor(Color.parseColor("#999999"));
        mTvProjectExpTagValue.setText(emptyTipsBean.getCn().getProject());
        //培训经历
        mTvTrainingKey.setText(titleBean.getCn().getTraining());
        mTvTrainingTagValue.setTextColor(Color.parseColor("#999999"));
        mTvTrainingTagValue.setText(emptyTipsBean.getCn().getTraining());
        //自我评价
        mTvSelfKey.setText(titleBean.getCn().getSelfInfo());
        mTvSelfTagValue.setTextColor(Color.parseColor("#999999"));
        mTvSelfTagValue.setText(emptyTipsBean.getCn().getSelf());
        //附件
        mTvAttachmentsKey.setText(titleBean.getCn().getAttachments());
        mTvAttachmentsTagValue.setText(emptyTipsBean.getCn().getCertificate());

    }

    @Override
    protected void onDestroyViewLazy() {
        // The presenter cancels the request tagged "subResumeDetail" when the view is torn down.
        // Otherwise a late reply would be delivered to a destroyed view.
        super.onDestroyViewLazy();
        mPresenter.cancelRequest("subResumeDetail");
    }

    @Override
    public void getNativeResumeDatas(ResumeNativeDatas resumeNativeDatas) {
        // Closed before the result code is checked, so the dialog disappears whether binding
        // happens or only the error toast appears.
        closeDialog();
        // Only a successful response replaces mResumeNativeDatas. After a failure the click
        // handlers keep using the previous data, or stay inert if nothing has loaded yet.
        if (resumeNativeDatas.getHead().getCode() >= 0) {
            mResumeNativeDatas = resumeNativeDatas;
            setNativeResumeData(mResumeNativeDatas);
        } else {
            ToastUtil.customToastGravity(context, resumeNativeDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

        }
    }

    /**
     * setData 内嵌简历数据
     *
     * @param resumeNativeDatas 内嵌简历数据集合
     */
    private void setNativeResumeData(ResumeNativeDatas resumeNativeDatas) {
        // The refresh label shows the update date together with its tap prompt. Its click goes
        // through onClick to startRefreshResumePerson.
        mTvUpDateTime.setText("更新于" + resumeNativeDatas.getBody().getUpdateDate() + "    点击刷新简历");
        // Full photo URL made by appending the file name to the base path. Example: a base path
        // ending in "/photos/" and the name "a.jpg" give ".../photos/a.jpg". The same
        // concatenation is repeated for the Glide load below.
        mPhotoUrl = resumeNativeDatas.getBody().getBase().getPerPhotoPath()
                + resumeNativeDatas.getBody().getBase().getPhoto();
        flag = resumeNativeDatas.getBody().getBase().getPhotoFlag();


        //基本信息
        mTvName.setText(resumeNativeDatas.getBody().getBase().getName());

        // Builds "sex / age / heightcm / marriage". Example: age 25 and height 170 give "… / 25 /
        // 170cm / …".
        mTvSexAndAge.setText(resumeNativeDatas.getBody().getBase().getSexName() + " / " + resumeNativeDatas.getBody().getBase().getAge() +
                " / " + resumeNativeDatas.getBody().getBase().getHeight() + "cm / " +
                resumeNativeDatas.getBody().getBase().getMarriageName());

        // A member class of "1" replaces the work-experience text with a fixed "no work
        // experience" label. The same value also decides whether the campus section is shown
        // further down.
        if (resumeNativeDatas.getBody().getBase().getMemberClass().equals("1")) {
            mTvEduAndWork.setText(resumeNativeDatas.getBody().getBase().getDegreeName() +
                    " / " + "无工作经验");

        } else {
            mTvEduAndWork.setText(resumeNativeDatas.getBody().getBase().getDegreeName() +
                    " / " + resumeNativeDatas.getBody().getBase().getWorkingExperience());
        }

        // Hometown and current location are both region names. The location also appends the
        // street address with no separator between them.
        mTvHoseholdValue.setText(resumeNativeDatas.getBody().getBase().getHometownPCName());

        mTvLiveValue.setText(resumeNativeDatas.getBody().getBase().getLocationPCName() +
                resumeNativeDatas.getBody().getBase().getAddress());

        mTvPhoneValue.setText(resumeNativeDatas.getBody().getBase().getMobile());

        mTvEmailValue.setText(resumeNativeDatas.getBody().getBase().getEmail());
        // An empty QQ or instant-message number hides its value view. Only the value is hidden,
        // and the key label stays visible.
        if (resumeNativeDatas.getBody().getBase().getQq().equals("")) {
            mTvQQValue.setVisibility(View.GONE);
        } else {
            mTvQQValue.setVisibility(View.VISIBLE);
            mTvQQValue.setText(resumeNativeDatas.getBody().getBase().getQq());
        }
        if (resumeNativeDatas.getBody().getBase().getImNum().equals("")) {
            mTvWxValue.setVisibility(View.GONE);
        } else {
            mTvWxValue.setVisibility(View.VISIBLE);
            mTvWxValue.setText(resumeNativeDatas.getBody().getBase().getImNum());
        }

        // A verify flag of exactly 1 selects the verified badge. Any other value, including 0,
        // selects the unverified one.
        if (resumeNativeDatas.getBody().getBase().getMobileVerify() == 1) {
            mTvPhoneVerify.setBackground(context.getResources().getDrawable(R.drawable.bg_jobapply_yes));
        } else {
            mTvPhoneVerify.setBackground(context.getResources().getDrawable(R.drawable.bg_jobapply_no));
        }
        if (resumeNativeDatas.getBody().getBase().getEmailVerify() == 1) {
            mTvEmailVerify.setBackground(context.getResources().getDrawable(R.drawable.bg_jobapply_yes));
        } else {
            mTvEmailVerify.setBackground(context.getResources().getDrawable(R.drawable.bg_jobapply_no));
        }

        // Rounded-corner transform with a 3dp radius converted to pixels for this screen. All four
        // flags passed to setExceptCorner are false.
        CornerTransform corner = new CornerTransform(context, ComUtil.dip2px(context, 3f));
        corner.setExceptCorner(false, false, false, false);
        // skipMemoryCache keeps Glide from serving an earlier decoded bitmap from memory, so a new
        // photo stored under the same URL is shown after a refresh.
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(resumeNativeDatas.getBody().getBase().getPerPhotoPath() + resumeNativeDatas.getBody().getBase().getPhoto())
                    .apply(new RequestOptions().skipMemoryCache(true).transform(corner))
                    .into(mIvHead);
        } catch (Exception e) {
            // If building or starting the first request throws, the bundled default head image is
            // loaded instead, with the same options and corner transform.
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.resume_head_man)
                    .apply(new RequestOptions().skipMemoryCache(true).transform(corner))
                    .into(mIvHead);
        }

        //求职意向
        mApplyBean = resumeNativeDatas.getBody().getApply();

        // Entered only when at least one job function exists. If there is none, this block leaves
        // the placeholder from initViewData and the hidden details container untouched.
        if (mApplyBean.getJobFunction().size() > 0) {
            mTvWantJobTagValue.setVisibility(View.GONE);
            mConsNativeResumeWantJob.setVisibility(View.VISIBLE);
            //设置求职意向的Key值
            mTvWantJobWantJobkey.setText(mTitleBean == null ? "" : mTitleBean.getCn().getPositions());
            mTvWantJobAreaKey.setText(mTitleBean == null ? "" : mTitleBean.getCn().getLocations());
            mTvWantJobMoneyKey.setText(mTitleBean == null ? "" : mTitleBean.getCn().getSalary());
            mTvWantJobTimeKey.setText(mTitleBean == null ? "" : mTitleBean.getCn().getStart());

            //遍历拿到意向的值
            String jobFunNames = "";
            // Joins the function names with commas, and the substring below drops the final comma.
            // Example: ["A","B"] becomes "A,B," and then "A,B".
            for (String jobFunName : mApplyBean.getJobFunName()) {
                jobFunNames = jobFunNames + jobFunName + ",";
            }
            jobFunNames = jobFunNames.substring(0, jobFunNames.length() - 1);
            // Seeking entries follow a single comma and are concatenated with no separator between
            // them. Example: "A,B" plus ["x","y"] gives "A,B,xy".
            if (mApplyBean.getJobSeeking().size() > 0) {
                jobFunNames = jobFunNames + "" + ",";
                for (String str : mApplyBean.getJobSeeking()) {
                    jobFunNames = jobFunNames + "" + str;
                }
                //拼接
            }
            mTvWantJobWantJobValue.setText(jobFunNames);

            // Same comma join as above for desired locations. With an empty list the area value
            // keeps its previous text.
            if (mApplyBean.getJobLocPCName().size() > 0) {
                String jobAreaStr = "";
                for (String jobAreaName : mApplyBean.getJobLocPCName()) {
                    jobAreaStr = jobAreaStr + jobAreaName + ",";
                }
                jobAreaStr = jobAreaStr.substring(0, jobAreaStr.length() - 1);
                mTvWantJobAreaValue.setText(jobAreaStr);
            }
            // The salary string is parsed as an integer, and a non-numeric value throws
            // NumberFormatException. Example: "8000" with negotiable "1" shows "8000人民币元/月 (可面议)",
            // and "8000" otherwise shows "8000人民币元/月".
            if (Integer.valueOf(mApplyBean.getSalary()) > 0) {
                if (mApplyBean.getSalaryNegotiable().equals("1")) {
                    //可面议
                    mTvWantJobMoneyValue.setText(mApplyBean.getSalary() + "人民币元/月 (可面议)");
                } else {
                    mTvWantJobMoneyValue.setText(mApplyBean.getSalary() + "人民币元/月");
                }
            } else {
                // A salary of zero or less is shown only as negotiable, without an amount.
                mTvWantJobMoneyValue.setText("面议");
            }

            mTvWantJobTimeValue.setText(mApplyBean.getCheckinDesc());
            // Welfare rows are made visible explicitly here. Their text is the apply bean's
            // other-requirement field.
            mTvWantJobWelfareKey.setVisibility(View.VISIBLE);
            mTvWantJobWelfareValue.setVisibility(View.VISIBLE);
            mTvWantJobWelfareKey.setText(mTitleBean == null ? "" : mTitleBean.getCn().getWelfare());
            mTvWantJobWelfareValue.setText(mApplyBean.getOtherRequirement());
        }

        //教育经历
        List<ResumeNativeDatas.BodyBean.EducationBean> education = resumeNativeDatas.getBody().getEducation();
        // A non-empty list hides the empty tips and the header edit link. An empty list shows the
        // edit link and the empty tips and hides the list.
        if (education.size() > 0) {
            mTvEducationTagValue.setVisibility(View.GONE);
            mTvEducationTagValue2.setVisibility(View.GONE);
            mTvModifyEdu.setVisibility(View.GONE);
            mConsEdu.setVisibility(View.VISIBLE);
            if (education.size() > 0) {
                // Sorts the response list in place by DegreeID, highest first. Example: ids 3, 5
                // and 4 become 5, 4, 3, so index 0 holds the highest degree and the adapter shows
                // the same order.
                Collections.sort(education, new Comparator<ResumeNativeDatas.BodyBean.EducationBean>() {
                    @Override
                    public int compare(ResumeNativeDatas.BodyBean.EducationBean o1, ResumeNativeDatas.BodyBean.EducationBean o2) {
                        // Subtraction works as a comparator because degree ids are small integers.
                        // A non-numeric id throws NumberFormatException during the sort.
                        return Integer.valueOf(o2.getDegreeID()) - Integer.valueOf(o1.getDegreeID());
                    }
                });
                //外面的DegreeID代表最高学历 (no tip while the base info has no degree yet)
                if (!TextUtils.isEmpty(resumeNativeDatas.getBody().getBase().getDegree())
                        && Integer.valueOf(education.get(0).getDegreeID()) < Integer.valueOf(resumeNativeDatas.getBody().getBase().getDegree())) {
                    mTvEduTipsValue.setVisibility(View.VISIBLE);
                    mTvEduTipsValue.setText(checkTipBean == null ? "" : checkTipBean.getCn().getEducation());
                } else {
                    mTvEduTipsValue.setVisibility(View.GONE);
                }
                // A new adapter is created on each bind and replaces the previous one, so a
                // refresh does not append to old rows.
                final NativeResumeEduAdapter mEduAdapter = new NativeResumeEduAdapter(context);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mEasyEdu.setLayoutManager(layoutManager);
                mEasyEdu.setAdapter(mEduAdapter);
                // The footer opens the education editor with no bean, which means adding a new
                // entry. It reads ids and the check flag from the fields at tap time, not at bind
                // time.
                mEduAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        foot = LayoutInflater.from(context).inflate(R.layout.nativeresume_edu_footer, null);
                        foot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads mResumeNativeDatas when tapped, so it uses the latest
                                // response even if this footer was created for an earlier one.
                                startResumeNativeModifyEdu(0, null, mResumeId, mSubResumeId,
                                        mResumeNativeDatas.getBody().getCheckResume().isEducation());
                            }
                        });
                        return foot;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });
                // Adds the list that was just sorted in place, so adapter positions match indices
                // in mResumeNativeDatas.getBody().getEducation().
                mEduAdapter.addAll(resumeNativeDatas.getBody().getEducation());

                // The position is used to index the stored response list. This lines up because
                // the adapter holds the same sorted list and the footer comes after all items.
                mEduAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        startResumeNativeModifyEdu(0, mResumeNativeDatas.getBody().getEducation().get(position), mResumeId, mSubResumeId,
                                mResumeNativeDatas.getBody().getCheckResume().isEducation());
                    }
                });
            } else {
                mTvEducationTagValue.setVisibility(View.VISIBLE);
                mTvEducationTagValue2.setVisibility(View.VISIBLE);
                mConsEdu.setVisibility(View.GONE);
            }
        } else {
            mTvModifyEdu.setVisibility(View.VISIBLE);
            mTvEducationTagValue.setVisibility(View.VISIBLE);
            mTvEducationTagValue2.setVisibility(View.VISIBLE);
            mConsEdu.setVisibility(View.GONE);
        }

        //工作经验
        final List<ResumeNativeDatas.BodyBean.WorkBean> work = resumeNativeDatas.getBody().getWork();
        // The empty branch restores the tip and the edit link and hides the list, as for
        // education, so a rebind to an empty list is correct.
        if (work.size() > 0) {
            mTvWrokExprinenceTagValue.setVisibility(View.GONE);
            mConsWork.setVisibility(View.VISIBLE);
            mEasyWork.setVisibility(View.VISIBLE);
            mTvModifyWork.setVisibility(View.GONE);
            // Newest first by begin date, after ComUtil converts each date string to a timestamp.
            // If either date fails to parse, both stamps stay 0 for that comparison.
            Collections.sort(work, new Comparator<ResumeNativeDatas.BodyBean.WorkBean>() {
                @Override
                public int compare(ResumeNativeDatas.BodyBean.WorkBean o1, ResumeNativeDatas.BodyBean.WorkBean o2) {
                    long o1Stamp = 0L;
                    long o2Stamp = 0L;
                    try {
                        o1Stamp = ComUtil.dateToStampForResumeNative(o1.getBeginDate());
                        o2Stamp = ComUtil.dateToStampForResumeNative(o2.getBeginDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Never returns 0, so equal stamps, including two unparsable dates, compare as
                    // 1 and their relative order depends on which argument comes first.
                    return o1Stamp > o2Stamp ? -1 : 1;
                }
            });
            try {
                // After sorting, the last entry holds the earliest begin date. The warning appears
                // when that date is later than the base-info work start. Example: stamps 200 and
                // 100 show the tip, while 100 and 200 hide it. A parse failure skips both branches
                // and leaves the tip's visibility as it was.
                if (ComUtil.dateToStampForResumeNative(work.get(work.size() - 1).getBeginDate()) >
                        ComUtil.dateToStampForResumeNative(resumeNativeDatas.getBody().getBase().getWorkBeginDate())) {
                    mTvWrokTipsValue.setVisibility(View.VISIBLE);
                    mTvWrokTipsValue.setText(checkTipBean == null ? "" : checkTipBean.getCn().getWork());
                } else {
                    mTvWrokTipsValue.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Rebuilt on every bind, like the education adapter, with a footer that adds a new
            // work entry and item clicks that edit the entry at that position.
            final NativeResumeWorkAdapter mWorkAdapter = new NativeResumeWorkAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mEasyWork.setLayoutManager(layoutManager);
            mEasyWork.setAdapter(mWorkAdapter);
            mWorkAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    foot = LayoutInflater.from(context).inflate(R.layout.nativeresume_work_footer, null);
                    foot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startResumeNativeModifyWork(
                                    0, null, mResumeId, mSubResumeId,
                                    mResumeNativeDatas.getBody().getCheckResume().isWork());
                        }
                    });
                    return foot;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
            // Adds the sorted list, which is the same object as
            // mResumeNativeDatas.getBody().getWork(), so the click positions below index the right
            // entry.
            mWorkAdapter.addAll(work);

            // Opens the work editor with the tapped entry and the work check flag from the latest
            // response.
            mWorkAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    startResumeNativeModifyWork(
                            0, mResumeNativeDatas.getBody().getWork().get(position), mResumeId, mSubResumeId,
                            mResumeNativeDatas.getBody().getCheckResume().isWork());
                }
            });
        } else {
            mTvWrokExprinenceTagValue.setVisibility(View.VISIBLE);
            mConsWork.setVisibility(View.GONE);
            mEasyWork.setVisibility(View.GONE);
            mTvModifyWork.setVisibility(View.VISIBLE);
        }

        //校园信息
        mTvInSchoolMajorValue.setMaxLines(100);
        mTvInSchoolPracticeValue.setMaxLines(100);
        mTvSpecialTagValue.setMaxLines(100);
        mTvProjectExpTagValue.setMaxLines(100);
        mTvTrainingTagValue.setMaxLines(100);
        mTvSelfTagValue.setMaxLines(100);
        // Campus details apply only to member class "1". Other classes hide the container and show
        // the campus placeholder.
        if (resumeNativeDatas.getBody().getBase().getMemberClass().equals("1")) {
            mConsInSchool.setVisibility(View.VISIBLE);
            mTvInSchoolTagValue.setVisibility(View.GONE);
            // The placeholder appears only when both course and practice are empty. One filled
            // field is enough to hide it.
            if (resumeNativeDatas.getBody().getSchool().getPractice().equals("") &&
                    resumeNativeDatas.getBody().getSchool().getCourse().equals("")) {
                mTvInSchoolTagValue.setVisibility(View.VISIBLE);
                mTvInSchoolTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getCn().getSchool());
            } else {
                mTvInSchoolTagValue.setVisibility(View.GONE);
            }

            // The divider sits between the two blocks and appears only when both are filled.
            // Example: course filled and practice empty hides it.
            if (resumeNativeDatas.getBody().getSchool().getPractice().equals("") ||
                    resumeNativeDatas.getBody().getSchool().getCourse().equals("")) {
                mViewLine.setVisibility(View.GONE);
            } else {
                mViewLine.setVisibility(View.VISIBLE);
            }
            // The course block is measured after layout, because the line count is not known until
            // the text has been laid out at the view's width.
            if (!resumeNativeDatas.getBody().getSchool().getCourse().equals("")) {
                mConsInSchoolMajor.setVisibility(View.VISIBLE);
                mTvInSchoolMajorValue.setText(resumeNativeDatas.getBody().getSchool().getCourse());

                // The observer reference is captured here so the listener can remove itself from
                // the same observer when it finishes.
                ViewTreeObserver majorValueObserver = mTvInSchoolMajorValue.getViewTreeObserver();
                //监听绘制
                majorValueObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // More than four laid-out lines collapses the text to four and shows the
                        // toggle. Four lines or fewer hides the toggle.
                        if (mTvInSchoolMajorValue.getLayout().getLineCount() > 4) {

                            mTvInSchoolMajorValue.setMaxLines(4);
                            mTvInSchoolMajorMore.setVisibility(View.VISIBLE);
                            mTvInSchoolMajorMore.setText("查看更多");
                            mTvInSchoolMajorMore.setOnClickListener(new View.OnClickListener() {
                                // Each toggle listener keeps its own state, which starts as
                                // expanded-next. The first tap shows up to 100 lines with no
                                // ellipsis, and the second returns to four lines ending in an
                                // ellipsis.
                                Boolean flag = true;

                                @Override
                                public void onClick(View v) {
                                    if (flag) {
                                        flag = false;
                                        mTvInSchoolMajorValue.setEllipsize(null);
                                        mTvInSchoolMajorValue.setMaxLines(100);
                                        mTvInSchoolMajorMore.setText("收起");
                                    } else {
                                        flag = true;
                                        mTvInSchoolMajorValue.setEllipsize(TextUtils.TruncateAt.END);
                                        mTvInSchoolMajorValue.setMaxLines(4);
                                        mTvInSchoolMajorMore.setText("查看更多");
                                    }
                                }
                            });
                        } else {
                            mTvInSchoolMajorMore.setVisibility(View.GONE);
                        }
                        //调用此方法移除Listener
                        majorValueObserver.removeOnGlobalLayoutListener(this);
                    }
                });

            } else {
                mConsInSchoolMajor.setVisibility(View.GONE);
            }
            // Practice text uses the same measure-after-layout approach and toggle as the course
            // text.
            if (!resumeNativeDatas.getBody().getSchool().getPractice().equals("")) {
                mConsInSchoolPratice.setVisibility(View.VISIBLE);
                mTvInSchoolPracticeValue.setText(resumeNativeDatas.getBody().getSchool().getPractice());
                ViewTreeObserver practiceObserver = mTvInSchoolPracticeValue.getViewTreeObserver();
                practiceObserver.addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                // This listener removes itself only after it finds more than four
                                // lines. For shorter text it stays registered and runs again on
                                // later layout passes.
                                if (mTvInSchoolPracticeValue.getLayout().getLineCount() > 4) {
                                    mTvInSchoolPracticeMore.setVisibility(View.VISIBLE);
                                    mTvInSchoolPracticeMore.setText("查看更多");
                                    mTvInSchoolPracticeValue.setMaxLines(4);
                                    mTvInSchoolPracticeMore.setOnClickListener(new View.OnClickListener() {
                                        Boolean flag = true;

                                        @Override
                                        public void onClick(View v) {
                                            if (flag) {
                                                flag = false;
                                                mTvInSchoolPracticeValue.setEllipsize(null);
                                                mTvInSchoolPracticeValue.setMaxLines(100);
                                                mTvInSchoolPracticeMore.setText("收起");
                                            } else {
                                                flag = true;
                                                mTvInSchoolPracticeValue.setEllipsize(TextUtils.TruncateAt.END);
                                                mTvInSchoolPracticeValue.setMaxLines(4);
                                                mTvInSchoolPracticeMore.setText("查看更多");
                                            }
                                        }
                                    });
                                    practiceObserver.removeOnGlobalLayoutListener(this);
                                } else {
                                    mTvInSchoolPracticeMore.setVisibility(View.GONE);
                                }
                            }
                        }
                );
            } else {
                mConsInSchoolPratice.setVisibility(View.GONE);
            }
        } else {
            mConsInSchool.setVisibility(View.GONE);
            mTvInSchoolTagValue.setVisibility(View.VISIBLE);
            mTvInSchoolTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getCn().getSchool());

        }

        //语言技能
        List<ResumeNativeDatas.BodyBean.LanguageBean> language = resumeNativeDatas.getBody().getLanguage();
        // Non-empty lists switch the value to the darker #555555 and join the entries. An empty
        // list restores the grey placeholder.
        if (language.size() > 0) {
            mTvLanguageTagValue.setTextColor(Color.parseColor("#555555"));
            tempLanguageStr = "";
            // Each entry adds its name, plus the description in parentheses when there is one,
            // followed by " ,". Example: English with CET-6, then French with none, gives
            // "English(CET-6) ,French ," and after trimming "English(CET-6) ,French ".
            for (int i = 0; i < language.size(); i++) {
                if (language.get(i).getDesc().equals("")) {
                    tempLanguageStr = tempLanguageStr + language.get(i).getName() + " ,";
                } else {
                    tempLanguageStr = tempLanguageStr + language.get(i).getName()
                            + "(" + language.get(i).getDesc() + ") ,";
                }

            }
            // Drops only the final character, the last comma, and leaves the space before it.
            mTvLanguageTagValue.setText(tempLanguageStr.substring(0, tempLanguageStr.length() - 1));
        } else {
            mTvLanguageTagValue.setTextColor(Color.parseColor("#999999"));
            mTvLanguageTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getCn().getLanguage());
        }
        //特殊技能
        ResumeNativeDatas.BodyBean.AbilityBean ability = resumeNativeDatas.getBody().getAbility();
        // Unlike the campus blocks, this section reads the line count right away through
        // getLayout() instead of waiting for a layout pass. The project, training and
        // self-evaluation sections do the same.
        if (!ability.getStrengths().equals("")) {
            mTvSpecialTagValue.setTextColor(Color.parseColor("#555555"));
            mTvSpecialTagValue.setText(ability.getStrengths());
            // More than four lines collapses the text and shows a toggle with its own expand
            // state, the same as the campus toggles.
            if (mTvSpecialTagValue.getLayout().getLineCount() > 4) {
                mTvSpecialTagValue.setMaxLines(4);
                mTvAbilityMore.setVisibility(View.VISIBLE);
                mTvAbilityMore.setText("查看更多");
                mTvAbilityMore.setOnClickListener(new View.OnClickListener() {
                    Boolean flag = true;

                    @Override
                    public void onClick(View v) {
                        if (flag) {
                            flag = false;
                            mTvSpecialTagValue.setEllipsize(null);
                            mTvSpecialTagValue.setMaxLines(100);
                            mTvAbilityMore.setText("收起");

                        } else {
                            flag = true;
                            mTvSpecialTagValue.setEllipsize(TextUtils.TruncateAt.END);
                            mTvSpecialTagValue.setMaxLines(4);
                            mTvAbilityMore.setText("查看更多");
                        }
                    }
                });
            } else {
                mTvAbilityMore.setVisibility(View.GONE);

            }
        } else {
            mTvAbilityMore.setVisibility(View.GONE);
            mTvSpecialTagValue.setTextColor(Color.parseColor("#999999"));
            mTvSpecialTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getCn().getAbility());
        }
        //项目经验
        ResumeNativeDatas.BodyBean.ProjectBean project = resumeNativeDatas.getBody().getProject();
        // Project text follows the same rules: darker colour and an optional four-line collapse
        // when filled, and the grey placeholder with the toggle hidden when empty.
        if (!project.getContent().equals("")) {
            mTvProjectExpTagValue.setTextColor(Color.parseColor("#555555"));
            mTvProjectExpTagValue.setText(project.getContent());
            if (mTvProjectExpTagValue.getLayout().getLineCount() > 4) {
                mTvProjectExpTagValue.setMaxLines(4);
                mTvProjectMore.setVisibility(View.VISIBLE);
                mTvProjectMore.setText("查看更多");
                mTvProjectMore.setOnClickListener(new View.OnClickListener() {
                    Boolean flag = true;

                    @Override
                    public void onClick(View v) {
                        if (flag) {
                            flag = false;
                            mTvProjectExpTagValue.setEllipsize(null);
                            mTvProjectExpTagValue.setMaxLines(100);
                            mTvProjectMore.setText("收起");

                        } else {
                            flag = true;
                            mTvProjectExpTagValue.setEllipsize(TextUtils.TruncateAt.END);
                            mTvProjectExpTagValue.setMaxLines(4);
                            mTvProjectMore.setText("查看更多");
                        }
                    }
                });
            } else {
                mTvProjectMore.setVisibility(View.GONE);

            }
        } else {
            mTvProjectExpTagValue.setTextColor(Color.parseColor("#999999"));
            mTvProjectMore.setVisibility(View.GONE);
            mTvProjectExpTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getCn().getProject());
        }
        //培训经历
        ResumeNativeDatas.BodyBean.TrainBean train = resumeNativeDatas.getBody().getTrain();
        // Training text is bound the same way as the project text, with its own toggle.
        if (!train.getContent().equals("")) {
            mTvTrainingTagValue.setTextColor(Color.parseColor("#555555"));
            mTvTrainingTagValue.setText(train.getContent());
            if (mTvTrainingTagValue.getLayout().getLineCount() > 4) {
                mTvTrainingTagValue.setMaxLines(4);
                mTvTrainingMore.setVisibility(View.VISIBLE);
                mTvTrainingMore.setText("查看更多");
                mTvTrainingMore.setOnClickListener(new View.OnClickListener() {
                    Boolean flag = true;

                    @Override
                    public void onClick(View v) {
                        if (flag) {
                            flag = false;
                            mTvTrainingTagValue.setEllipsize(null);
                            mTvTrainingTagValue.setMaxLines(100);
                            mTvTrainingMore.setText("收起");
                        } else {
                            flag = true;
                            mTvTrainingTagValue.setEllipsize(TextUtils.TruncateAt.END);
                            mTvTrainingTagValue.setMaxLines(4);
                            mTvTrainingMore.setText("查看更多");
                        }
                    }
                });
            } else {
                mTvTrainingMore.setVisibility(View.GONE);
            }
        } else {
            mTvTrainingMore.setVisibility(View.GONE);
            mTvTrainingTagValue.setTextColor(Color.parseColor("#999999"));
            mTvTrainingTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getCn().getTraining());
        }

        //自我评价
        ResumeNativeDatas.BodyBean.SelfBean self = resumeNativeDatas.getBody().getSelf();
        // The self-evaluation uses the career-direction field as its displayed text, with the same
        // collapse rules as the sections above.
        if (!self.getCareerDirection().equals("")) {
            mTvSelfTagValue.setTextColor(Color.parseColor("#555555"));
            mTvSelfTagValue.setText(self.getCareerDirection());
            if (mTvSelfTagValue.getLayout().getLineCount() > 4) {
                mTvSelfTagValue.setMaxLines(4);
                mTvSelfMore.setVisibility(View.VISIBLE);
                mTvSelfMore.setText("查看更多");
                mTvSelfMore.setOnClickListener(new View.OnClickListener() {
                    Boolean flag = true;

                    @Override
                    public void onClick(View v) {
                        if (flag) {
                            flag = false;
                            mTvSelfTagValue.setEllipsize(null);
                            mTvSelfTagValue.setMaxLines(100);
                            mTvSelfMore.setText("收起");
                        } else {
                            flag = true;
                            mTvSelfTagValue.setEllipsize(TextUtils.TruncateAt.END);
                            mTvSelfTagValue.setMaxLines(4);
                            mTvSelfMore.setText("查看更多");
                        }
                    }
                });
            } else {
                mTvSelfMore.setVisibility(View.GONE);
            }
        } else {
            mTvSelfTagValue.setTextColor(Color.parseColor("#999999"));
            mTvSelfTagValue.setText(mEmptyTipsBean == null ? "" : mEmptyTipsBean.getCn().getSelf());
            mTvSelfMore.setVisibility(View.GONE);
        }
        //附件
        List<ResumeNativeDatas.BodyBean.CertificateBean> certificate = resumeNativeDatas.getBody().getCertificate();
        // Certificates build a fresh adapter whose footer adds a new attachment and whose items
        // open the attachment editor. Links and files inside an item have their own callbacks.
        if (certificate.size() > 0) {
            mTvAttachmentsEdit.setVisibility(View.GONE);
            mTvAttachmentsTagValue.setVisibility(View.GONE);
            mConsAttachments.setVisibility(View.VISIBLE);
            // The second argument 0 is passed through to the adapter, which uses it in ways not
            // shown in this class.
            final NativeResumeAttachmentsAdapter mAttachmentsAdapter = new NativeResumeAttachmentsAdapter(context, 0);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mEasyAttachments.setLayoutManager(layoutManager);
            mEasyAttachments.setAdapter(mAttachmentsAdapter);
            mAttachmentsAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    foot = LayoutInflater.from(context).inflate(R.layout.nativeresume_attachments_footer, null);
                    foot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startResumeNativeModifAttachments(0, null, mResumeId, mSubResumeId,
                                    mResumeNativeDatas.getBody().getCheckResume().isCertificate());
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
                    startResumeNativeModifAttachments(0, mResumeNativeDatas.getBody().getCertificate().get(position), mResumeId, mSubResumeId,
                            mResumeNativeDatas.getBody().getCheckResume().isCertificate());
                }
            });
            // A link inside an attachment item is logged and then opened in the shared web page
            // screen.
            mAttachmentsAdapter.setmOnLinkClick(new NativeResumeAttachmentsAdapter.OnLinkClick() {
                @Override
                public void onLinkClick(String Url) {
                    Logger.e("Url = " + Url);
                    startCommonWeb(Url);
                }
            });
            // An attachment file opens the photo viewer with the current sub-résumé id and the
            // attachment's URL.
            mAttachmentsAdapter.setmOnAttmentClick(new NativeResumeAttachmentsAdapter.OnAttachmentsClick() {
                @Override
                public void mOnAttachmentsClick(String attachmentUrl) {
                    startPhotoViewPerson(mSubResumeId, attachmentUrl);
                }
            });
        } else {
            // Only the edit link is changed here. The placeholder and list visibility keep
            // whatever state they had before.
            mTvAttachmentsEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Until a response is stored, every section edit is ignored. The head image and refresh
        // label still work, because they need no section data.
        if (mResumeNativeDatas == null && view.getId() != R.id.iv_nativeResume_head && view.getId() != R.id.tv_nativeResume_refresh) {
            return;
        }
        switch (view.getId()) {
            // Before opening the base-info editor it computes the highest degree and stores it on
            // the base bean. -1 means no education entries. The sort also reorders the stored list
            // in place.
            case R.id.view_nativeResume_BaseInfo_Edit:
                List<ResumeNativeDatas.BodyBean.EducationBean> education = mResumeNativeDatas.getBody().getEducation();
                if (education.size() > 0) {
                    Collections.sort(education, new Comparator<ResumeNativeDatas.BodyBean.EducationBean>() {
                        @Override
                        public int compare(ResumeNativeDatas.BodyBean.EducationBean o1,
                                           ResumeNativeDatas.BodyBean.EducationBean o2) {
                            return Integer.valueOf(o2.getDegreeID()) - Integer.valueOf(o1.getDegreeID());
                        }
                    });
                    // Index 0 is the highest degree after the descending sort. Example: ids 2 and
                    // 4 store 4.
                    mResumeNativeDatas.getBody().getBase().setHighestDegreeId(Integer.valueOf(education.get(0).getDegreeID()));
                } else {
                    mResumeNativeDatas.getBody().getBase().setHighestDegreeId(-1);
                }
                startResumeNativeModifyBaseInfo(0, mResumeNativeDatas.getBody().getBase(), mResumeId, mSubResumeId,
                        mResumeNativeDatas.getBody().getCheckResume().isBase());
                break;
            // Uses the photo URL and flag saved during binding. Before the first bind both fields
            // are still null.
            case R.id.iv_nativeResume_head:
                startResumeNativeModifyPhoto(0, mPhotoUrl, mResumeId, flag);
                break;
            case R.id.view_nativeResume_WantJob_Edit:
                startResumeNativeModifyApply(0, mResumeNativeDatas.getBody().getApply(), mResumeId, mSubResumeId,
                        mResumeNativeDatas.getBody().getCheckResume().isApply());
                break;
            case R.id.view_nativeResume_Education_Edit:
                startResumeNativeModifyEdu(0, null, mResumeId, mSubResumeId,
                        mResumeNativeDatas.getBody().getCheckResume().isEducation());
                break;
            case R.id.view_nativeResume_work_Edit:
                startResumeNativeModifyWork(0, null, mResumeId, mSubResumeId,
                        mResumeNativeDatas.getBody().getCheckResume().isWork());
                break;
            case R.id.view_nativeResume_InSchool_Edit:
                // The campus editor is the only one started with a fixed false check flag instead
                // of a value from the check-result bean.
                startResumeNativeModifyInSchool(0, mResumeNativeDatas.getBody().getSchool(), mResumeId, mSubResumeId, false);
                break;
            case R.id.view_nativeResume_Language_Edit:
                startResumeNativeModifyLanguage(0, mResumeNativeDatas.getBody().getLanguage(), mResumeId, mSubResumeId,
                        mResumeNativeDatas.getBody().getCheckResume().isLanguage());
                break;
            case R.id.view_nativeResume_Special_Edit:
                startResumeNativeModifyAbility(0, mResumeNativeDatas.getBody().getAbility(), mResumeId, mSubResumeId,
                        mResumeNativeDatas.getBody().getCheckResume().isAbility());
                break;
            case R.id.view_nativeResume_Project_Edit:
                // The project, training and self-evaluation editors all receive the ability check
                // flag from the check-result bean.
                startResumeNativeModifyProjectExp(0, mResumeNativeDatas.getBody().getProject(), mResumeId, mSubResumeId,
                        mResumeNativeDatas.getBody().getCheckResume().isAbility());
                break;
            case R.id.view_nativeResume_Training_Edit:
                startResumeNativeModifyTraining(0, mResumeNativeDatas.getBody().getTrain(), mResumeId, mSubResumeId,
                        mResumeNativeDatas.getBody().getCheckResume().isAbility());
                break;
            case R.id.view_nativeResume_Self_Edit:
                startResumeNativeModifySelf(0, mResumeNativeDatas.getBody().getSelf(), mResumeId, mSubResumeId,
                        mResumeNativeDatas.getBody().getCheckResume().isAbility());
                break;
            case R.id.view_nativeResume_Attachment_Edit:
                startResumeNativeModifAttachments(0, null, mResumeId, mSubResumeId,
                        mResumeNativeDatas.getBody().getCheckResume().isCertificate());
                break;
            // Starts a refresh of the person's résumé through the base fragment. This case runs
            // even before any résumé data has loaded.
            case R.id.tv_nativeResume_refresh:
                //刷新简历
                startRefreshResumePerson();
                break;
            default:
                break;
        }
    }
}
