/*
 * Hosts one screen per launch. An int extra under "key_fragment" picks which of many company-side
 * and person-side fragments to build, and the other intent extras become that fragment's factory
 * arguments. onCreate stores the key in fragmentKey and inflates the layout that holds fl_content.
 * swichFragment then replaces the container's content, and executePendingTransactions applies that
 * replace at once. The same fragmentKey later steers onResume, which skips the status-bar color
 * for key 291, and onBackPressed, which for some keys asks the fragment registered through
 * setSelectedFragment whether the activity may leave.
 */
package com.syvaria.mvp.Com_Ver.actvity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.Datas.ModifyContactInformationBean;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDetailsWebDatas;
import com.syvaria.mvp.Com_Ver.fragment.Job.DepartMentFragment;
import com.syvaria.mvp.Com_Ver.fragment.Job.JobDetailsFragment;
import com.syvaria.mvp.Com_Ver.fragment.Job.JobRefreshFragment;
import com.syvaria.mvp.Com_Ver.fragment.Job.ModifyJobContactFragment;
import com.syvaria.mvp.Com_Ver.fragment.Job.ModifyJobDescFragment;
import com.syvaria.mvp.Com_Ver.fragment.Job.ModifyJobFragment;
import com.syvaria.mvp.Com_Ver.fragment.Job.ModifyJobInfoFragment;
import com.syvaria.mvp.Com_Ver.fragment.Job.ModifyJobInterviewDescFragment;
import com.syvaria.mvp.Com_Ver.fragment.Job.ModifyJobPreviewFragment;
import com.syvaria.mvp.Com_Ver.fragment.Job.ModifyJobRequirementFragment;
import com.syvaria.mvp.Com_Ver.fragment.Job.RefreshJobDepartMentFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.ADFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.AboutMyFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.AreaSingleChoose;
import com.syvaria.mvp.Com_Ver.fragment.My.ChooseLogoFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.CompanyLicenceFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.EditCompanyProfileFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.FeedBackFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.LoginFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.MessageDetFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.MessageFragmentCom;
import com.syvaria.mvp.Com_Ver.fragment.My.MobilePageFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.ModifyCompanyLicenceFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.ModifyCompanyMessageFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.ModifyContactInformation;
import com.syvaria.mvp.Com_Ver.fragment.My.ModifyFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.MoreSettingFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.MsgResFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.MyinfoFrament;
import com.syvaria.mvp.Com_Ver.fragment.My.ReasonFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.SingleIndustryFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.WeChatBindAccountFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.WebComInfoFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.setUrlFragment;
import com.syvaria.mvp.Com_Ver.fragment.My.userPotocolFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.AddInterviewAssessFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.AddResumeAssessFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ApplicationDownloadFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ApplicationResumeForJobJumpFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ApplicationResumeFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.AreaChoose;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ChooseAcountTypeFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ChooseJobFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ChooseJobFragmentForFavorite;
import com.syvaria.mvp.Com_Ver.fragment.Resume.FavoriteFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ForwardFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.InterViewScheduleFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.InvitationInterviewFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ModifyTipsFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeAssessFragmentWeb;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeDepartMentFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeDetailsFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeDetailsInvatationFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeFileterFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeScreenForInvatationFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeScreenFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeScreenFragmentFavorite;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeScreenFragmentForInvatation;
import com.syvaria.mvp.Com_Ver.fragment.Resume.ResumeScreenFragmentForResumeDetails;
import com.syvaria.mvp.Com_Ver.fragment.Resume.SearchResultFragment;
import com.syvaria.mvp.Com_Ver.fragment.Resume.SearchValueFragment;
import com.syvaria.mvp.Com_Ver.fragment.SwitchCompanyFragment;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Per_Ver.Datas.MessageDetailPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.Datas.SearchDatas;
import com.syvaria.mvp.Per_Ver.Datas.SubscribePersonDatas;
import com.syvaria.mvp.Per_Ver.fragment.IMPerson.CommonWordsSettingFragment;
import com.syvaria.mvp.Per_Ver.fragment.IMPerson.ReportFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.ChooseAreaFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.ChooseCallingFragmentSingle_person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.ChooseCallingFragment_person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.ChooseJobFunctionFragmentSingle_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.ChooseJobFunctionFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobDetailsFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobDetailsWebFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.NearbyScreenFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.SeachResultFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.SeachValueFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.SubscribeFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.SubscribeScreenFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.JobPerson.WantAreaModifyForSearchFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.ADFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.AboutMyFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.AccountBindLoginFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.AccountBindRegeditFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.AccountFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.ApplicationPagerFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.BasePreviewFragment;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.CheckTelFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.CommonWebFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.CompanyHomeFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.FavoriteFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.FeedBackFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.FindPasswordFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.InterviewInvationFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.JobViewHistoryFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.MessageDetailFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.MessageFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.MessageReplyFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.ModifyFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.MoreSettingFragmentPerson;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.RegeditFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.ResumeLookedFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.SetUrlFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.BlackListFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.NativeResumeChooseArea_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeCardFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeDetaiFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeForwordFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeForwordHisFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeLanguageFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeModifyDetaiFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeModifyEmailFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeModifyForSearchFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeAttachmentsFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeModifyAbilityFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeModifyApplyFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeModifyBaseInfo;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeModifyEduFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeModifyInSchoolFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeModifyLanguageFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeModifyPhotoFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeModifyProjectExpFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeModifySelfFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeModifyTrainingFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeNativeModifyWorkFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumePhotoView_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumePublicFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeRefreshFragment_Person;
import com.syvaria.mvp.Per_Ver.fragment.ResumePerson.ResumeTipsFragment_Person;
import com.syvaria.utils.ActivityCollector;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.MyLog;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Callers start it with an Intent carrying "key_fragment" plus the extras named in that key's case
 * of swichFragment. A key with no case, including the default 0 when the extra is absent, leaves
 * the container empty and only writes a log entry.
 */
public class ContentActivity extends AppCompatActivity implements IBackInterface {

    /**
     * Set only through setSelectedFragment. onBackPressed casts it to the class that belongs to
     * fragmentKey, so for those keys the shown fragment must register itself here before back is
     * pressed, and it must be of that same class.
     */
    private Fragment fragment;
    /**
     * Copied from the intent once in onCreate and never reassigned afterwards, so swichFragment,
     * onResume and onBackPressed all branch on the same value for the whole life of the activity.
     */
    private int fragmentKey;
    /**
     * Public and read only in onResume. Setting it to false before the activity resumes stops
     * ComUtil.setWindowStatusBarColor from being called, whatever the key.
     */
    public boolean setStatusBar = true;
    /**
     * Passed unchanged to ComUtil.setWindowStatusBarColor in onResume. Nothing in this class
     * changes it from 0; it is protected, so code in the same package or a subclass can set it
     * before onResume runs.
     */
    protected int mStatusType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The super call comes first so that the fragment manager has restored any saved fragments
        // before this method places its own.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getIntExtra returns 0 when the extra is missing. No case matches 0, so such a launch
        // reaches the default branch of swichFragment and shows nothing but a log line.
        fragmentKey = intent.getIntExtra("key_fragment", 0);

        // The content view must be set before swichFragment, because replaceFragment targets
        // R.id.fl_content, and that view has to exist in this layout.
        setContentView(R.layout.contentacvitivy);
        // This runs on every creation, including recreation after a configuration change. The
        // fragment manager restores the previous fragment, and this replace then swaps in a fresh
        // instance built from the same intent, at once, before the restored one builds its view.
        swichFragment(intent);
        // commit only schedules the replace. Running the pending transactions here attaches the
        // chosen fragment before onCreate returns, so the first onResume already finds it in
        // place.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call is the only work. It keeps the FragmentActivity behaviour of passing
        // results on to fragments that started their own requests for a result, so it must not be
        // removed.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The suppression covers the raw List casts of serializable extras in cases 97, 102, 256, 258
     * and 275, which would otherwise give unchecked warnings when passed to the factories.
     */
    @SuppressWarnings("unchecked")
    public void swichFragment(Intent intent) {
        // Each case reads its own extras by key, picks a factory overload and hands the new
        // fragment to replaceFragment. Extra names must match the sender exactly: a misspelled key
        // gives null for String and Serializable extras, and the default written here for ints and
        // booleans. No error is raised.
        switch (fragmentKey) {
            case 1:
                // Cases with no extras, like this one, build the fragment from its no-argument
                // factory, so their screens depend only on the key.
                replaceFragment(LoginFragment.newInstance());
                break;
            case 2:
                replaceFragment(SwitchCompanyFragment.newInstance());
                break;

            case 3:
                String tag_commyinfo = intent.getStringExtra("tag_commyinfo");
                // "tag_commyinfo" may be null if the sender omits it; it is passed to
                // MyinfoFrament as it is.
                replaceFragment(MyinfoFrament.newInstance(tag_commyinfo));
                break;
            case 4:
                String tag_modify = intent.getStringExtra("tag_modify");
                String tag_username = intent.getStringExtra("tag_username");
                String tag_quhao=intent.getStringExtra("tag_quhao");
                String tag_fenji = intent.getStringExtra("tag_fenji");

                String tag_dianhua = intent.getStringExtra("tag_dianhua");
                // Picks the overload from which parts of the phone number are present. When
                // tag_quhao and tag_dianhua are both null or empty, only tag_modify and
                // tag_username reach ModifyFragment. If either one has text, the four-argument
                // form gets tag_modify, tag_quhao, tag_dianhua and tag_fenji, and tag_username is
                // dropped. For example, quhao null with dianhua "123" takes the inner else, and
                // quhao "010" takes the outer else; both make the same four-argument call.
                if ("".equals(tag_quhao) || tag_quhao==null)
                {
                    if ("".equals(tag_dianhua) || tag_dianhua==null)
                    {
                        replaceFragment(ModifyFragment.newInstance(tag_modify,tag_username));
                    }else
                    {
                        replaceFragment(ModifyFragment.newInstance(tag_modify,tag_quhao,tag_dianhua,tag_fenji));
                    }

                }else
                {
                    replaceFragment(ModifyFragment.newInstance(tag_modify,tag_quhao,tag_dianhua,tag_fenji));
                }

                break;
            case 5:
                replaceFragment(MessageFragmentCom.newInstance());
                break;
            case 6:
                // -99 is the value passed on when the sender leaves out "powerid";
                // WebComInfoFragment receives it unchanged.
                int powerid = intent.getIntExtra("powerid", -99);
                replaceFragment(WebComInfoFragment.newInstance(powerid));
                break;
            case 7:
                replaceFragment(MobilePageFragment.newInstance());
                break;
            case 8:
                // The extra read here is "tag_messagposition". A missing value gives 0, and a
                // missing "tag_messag_system" gives false.
                int tag_messid = intent.getIntExtra("tag_messagposition", 0);
                boolean system_mess = intent.getBooleanExtra("tag_messag_system", false);
                replaceFragment(MessageDetFragment.newInstance(tag_messid, system_mess));
                break;

            case 9:
                // Both ids default to 0 when absent. The system marker is read as an int here,
                // while case 8 reads its system marker as a boolean, so senders for keys 8 and 9
                // must put different types.
                int tag_msgid = intent.getIntExtra("tag_msgid", 0);
                int tag_issystem = intent.getIntExtra("tag_issystem", 0);
                String tag_people = intent.getStringExtra("tag_people");
                String tag_msgtitle = intent.getStringExtra("tag_msgtitle");
                replaceFragment(MsgResFragment.newInstance(tag_msgid, tag_issystem, tag_people,tag_msgtitle));
                break;

            case 18:
                // Only the position is an int, defaulting to 0. Each of the three strings may be
                // null if the sender leaves it out, and each is passed on as it is.
                int position = intent.getIntExtra("tag_jobdetails", 0);
                String jobdetails_posname=intent.getStringExtra("tag_jobdetails_posname");
                String jobdetails_salary=intent.getStringExtra("tag_jobdetails_salary");
                String location=intent.getStringExtra("tag_jobdetails_location");
                replaceFragment(JobDetailsFragment.newInstance(position,jobdetails_posname,jobdetails_salary,location));
                break;
            case 19:
                replaceFragment(JobRefreshFragment.newInstance());
                break;
            case 20:
                int refreshdepartment_position = intent.getIntExtra("refreshdepartment_position", 0);
                // Cases 17 and 20 each read their own position key, both defaulting to 0, so a
                // sender for key 20 must use "refreshdepartment_position" rather than
                // "department_position".
                replaceFragment(RefreshJobDepartMentFragment.newInstance(refreshdepartment_position));
                break;
            case 17:
                int department_position = intent.getIntExtra("department_position", 0);
                replaceFragment(DepartMentFragment.newInstance(department_position));
                break;
            case 16:
                // Without "tag_islogin" the flag is false, and MoreSettingFragment is built with
                // false.
                boolean islogin = intent.getBooleanExtra("tag_islogin", false);
                replaceFragment(MoreSettingFragment.newInstance(islogin));
                break;

            case 21:

                replaceFragment(AboutMyFragment.newInstance());
                break;
            case 22:
                String userid = intent.getStringExtra("IM_Feed_UserId");
                String tag = intent.getStringExtra("IM_Feed_Tag");
                // Only an exactly empty user id selects the no-argument FeedBackFragment. A null
                // user id, for example when "IM_Feed_UserId" was never put, makes !"".equals(null)
                // true and takes the two-argument form with null values.
                if (!"".equals(userid)) {
                    replaceFragment(FeedBackFragment.newInstance(userid,tag));
                } else {
                    replaceFragment(FeedBackFragment.newInstance());
                }
                break;
            case 23:
                replaceFragment(setUrlFragment.newInstance());
                break;
            case 24:
                replaceFragment(userPotocolFragment.newInstance());
                break;
            case 25:
                String com_adurl=intent.getStringExtra("com_adurl");
                // The URL under "com_adurl" is passed on without a check and may be null.
                replaceFragment(ADFragment.newInstance(com_adurl));
                break;
            case 32:
                // "resume_type" defaults to 0. Case 57 reads the same key for
                // ApplicationResumeForJobJumpFragment, so one sender setting can serve both keys.
                replaceFragment(ApplicationResumeFragment.newInstance(intent.getIntExtra("resume_type", 0)));
                break;
            case 33:
                replaceFragment(InterViewScheduleFragment.newInstance());
                break;
            case 34:
                replaceFragment(ApplicationDownloadFragment.newInstance());
                break;
            case 81:
                String SEARCHRESULTLIST = intent.getStringExtra("SEARCHRESULTLIST");
                // The String extra is named "SEARCHRESULTLIST", but it is read and passed as a
                // single string, not as a list.
                replaceFragment(AreaChoose.newInstance(SEARCHRESULTLIST));
                break;
            case 82:
                replaceFragment(ChooseLogoFragment.newInstance());
                break;
            case 83:
                // -1 is passed when "acount_pos" is absent. Case 84 uses the same -1 default for
                // "fileter_pos", while most department positions in this switch default to 0.
                int acount_pos = intent.getIntExtra("acount_pos", -1);
                replaceFragment(ChooseAcountTypeFragment.newInstance(acount_pos));
                break;
            case 84:
                int fileter_pos = intent.getIntExtra("fileter_pos", -1);
                replaceFragment(ResumeFileterFragment.newInstance(fileter_pos));
                break;
            case 85:
                String my_reason = intent.getStringExtra("my_reason");
                String fragmentTag = intent.getStringExtra("fragment_tag");
                // ReasonFragment receives the reason text and the caller's tag from
                // "fragment_tag"; either one can be null.
                replaceFragment(ReasonFragment.newInstance(my_reason,fragmentTag));
                break;
            case 86:
                // Cases 86, 87 and 88 share the "modifyjob_isnewrelease" flag, which defaults to
                // false. Cases 86 and 87 take the whole JobReleaseDatas under "modifyjob_bean",
                // while 88 takes only a PosInfoBean under "modifyjob_posinfo". A value of another
                // class under these keys throws ClassCastException at the cast, before the factory
                // runs.
                replaceFragment(ModifyJobFragment.newInstance((JobReleaseDatas) intent.getSerializableExtra("modifyjob_bean"), intent.getBooleanExtra("modifyjob_isnewrelease", false), intent.getStringExtra("modifyjob_jobname")));
                break;
            case 87:
                replaceFragment(ModifyJobInfoFragment.newInstance((JobReleaseDatas) intent.getSerializableExtra("modifyjob_bean"), intent.getBooleanExtra("modifyjob_isnewrelease", false)));
                break;
            case 88:
                replaceFragment(ModifyJobRequirementFragment.newInstance((JobReleaseDatas.BodyBean.PosInfoBean) intent.getSerializableExtra("modifyjob_posinfo"), intent.getBooleanExtra("modifyjob_isnewrelease", false)));
                break;
            case 89:
                replaceFragment(ModifyJobContactFragment.newInstance((JobReleaseDatas) intent.getSerializableExtra("modifyjob_bean")));
                break;
            case 90:
                // Cases 90 and 91 read the same "modifyjob_text" key, so one kind of sender setup
                // works for both editors; only key_fragment differs.
                replaceFragment(ModifyJobDescFragment.newInstance(intent.getStringExtra("modifyjob_text")));
                break;
            case 91:
                replaceFragment(ModifyJobInterviewDescFragment.newInstance(intent.getStringExtra("modifyjob_text")));
                break;
            case 92:
                // "modifyjob_posid" defaults to 0 when missing, and it is sent with the same
                // new-release flag as cases 86 to 88.
                replaceFragment(ModifyJobPreviewFragment.newInstance(intent.getIntExtra("modifyjob_posid", 0), intent.getBooleanExtra("modifyjob_isnewrelease", false)));
                break;
            case 36:
                int department_position_for_resume = intent.getIntExtra("department_position_for_resume", 0);
                String department_type = intent.getStringExtra("department_type");
                // Pairs the department position, default 0, with a "department_type" string, which
                // is null if absent.
                replaceFragment(ResumeDepartMentFragment.newInstance(department_position_for_resume, department_type));
                break;
            case 37:
                // Cases 37 and 56 read the same "departmentid" and "departmentpos" keys with
                // default -1. They differ only in the fragment class they build.
                int choosejob_departmentid = intent.getIntExtra("departmentid", -1);
                int choosejob_departmentpos = intent.getIntExtra("departmentpos", -1);
                replaceFragment(ChooseJobFragment.newInstance(choosejob_departmentid, choosejob_departmentpos));
                break;
            case 39:
                replaceFragment(InvitationInterviewFragment.newInstance());
                break;
            case 40:
                int resumedetails_dbtype = intent.getIntExtra("resumedetails_dbtype", 0);
                int resumedetails_source = intent.getIntExtra("resumedetails_source", 0);
                int resumedetails_arrangeposid = intent.getIntExtra("resumedetails_arrangeposid", 0);

                String resumedetails_dirflag = intent.getStringExtra("resumedetails_dirflag");
                String resumedetails_referenceid = intent.getStringExtra("resumedetails_referenceid");
                String resumedetails_perresumeid = intent.getStringExtra("resumedetails_perresumeid");
                String resumedetails_name = intent.getStringExtra("resumedetails_name");
                // The bean is cast from a Serializable extra. It is null when absent, and it is
                // passed to every overload below.
                BaseResumeListData resumedetails_bean = (BaseResumeListData) intent.getSerializableExtra("resumedetails_bean");

                String resumedetails_keywords = intent.getStringExtra("resumedetails_keywords");
                boolean Is_company = intent.getBooleanExtra("resumedetails_from_company", false);

                // The keywords extra decides first: any non-null value, even an empty string,
                // takes the keyword overload and ignores "resumedetails_from_company". Only when
                // keywords is null does Is_company choose between the form that also passes true
                // and the eight-argument form, so the boolean overload only ever receives true.
                // For example, null keywords with from_company true give the boolean call, and
                // keywords "" give the keyword call.
                if (resumedetails_keywords == null) {
                    if (Is_company) {
                        replaceFragment(ResumeDetailsFragment.newInstance(resumedetails_dbtype, resumedetails_source, resumedetails_arrangeposid, resumedetails_dirflag, resumedetails_referenceid, resumedetails_perresumeid, resumedetails_name, resumedetails_bean, Is_company));
                    } else {
                        replaceFragment(ResumeDetailsFragment.newInstance(resumedetails_dbtype, resumedetails_source, resumedetails_arrangeposid, resumedetails_dirflag, resumedetails_referenceid, resumedetails_perresumeid, resumedetails_name, resumedetails_bean));
                    }
                } else {
                    replaceFragment(ResumeDetailsFragment.newInstance(resumedetails_dbtype, resumedetails_source, resumedetails_arrangeposid, resumedetails_dirflag, resumedetails_referenceid, resumedetails_perresumeid, resumedetails_name, resumedetails_bean, resumedetails_keywords));
                }
                break;

            case 41:
                BaseResumeListData resumedetails_bean_forward = (BaseResumeListData) intent.getSerializableExtra("resumedetails_bean");
                // Reads the same "resumedetails_bean" key as case 40, so a sender can move from
                // key 40 to 41 without renaming the bean extra.
                replaceFragment(ForwardFragment.newInstance(resumedetails_bean_forward));
                break;
            case 38:
                replaceFragment(FavoriteFragment.newInstance());
                break;
            case 53:
                // These four extra names end in "_intationinterview" and differ from the ones read
                // by cases 35, 55 and 64, so senders for key 53 must use this longer set.
                int department_position_for_resume_intationinterview = intent.getIntExtra("department_position_for_resume_intationinterview", 0);
                String department_name_for_resume_intationinterview = intent.getStringExtra("department_name_for_resume_intationinterview");

                int department_position_job_for_resume_intationinterview = intent.getIntExtra("department_position_job_for_resume_intationinterview", 0);
                String department_name_job_for_resume_intationinterview = intent.getStringExtra("department_name_job_for_resume_intationinterview");

                replaceFragment(ResumeScreenForInvatationFragment.newInstance(department_position_for_resume_intationinterview, department_name_for_resume_intationinterview, department_position_job_for_resume_intationinterview, department_name_job_for_resume_intationinterview));
                break;

            case 56:
                int departmentid = intent.getIntExtra("departmentid", -1);
                int departmentpos = intent.getIntExtra("departmentpos", -1);
                replaceFragment(ChooseJobFragmentForFavorite.newInstance(departmentid, departmentpos));
                break;
            case 55:
                // Reads the "department_position_for_resume" family of keys that cases 35 and 64
                // also read. Positions default to 0 and names to null.
                int department_position_for_resume_favorite = intent.getIntExtra("department_position_for_resume", 0);
                String department_name_for_resume_favorite = intent.getStringExtra("department_name_for_resume");

                int department_position_job_for_resume_favorite = intent.getIntExtra("department_position_job_for_resume", 0);
                String department_name_job_for_resume_favorite = intent.getStringExtra("department_name_job_for_resume");

                replaceFragment(ResumeScreenFragmentFavorite.newInstance(department_position_for_resume_favorite, department_name_for_resume_favorite, department_position_job_for_resume_favorite, department_name_job_for_resume_favorite));
                break;
            case 48:
                // Cases 48, 50, 51 and 52 read the same pair of serializable extras,
                // "resumedetails_bean" and "resumedetails_detailbean", and cast each one before
                // use. A sender can reuse one intent setup across these keys by changing only
                // key_fragment.
                replaceFragment(ResumeDetailsInvatationFragment.newInstance((BaseResumeListData) intent.getSerializableExtra("resumedetails_bean"), (ResumeDetailsWebDatas) intent.getSerializableExtra("resumedetails_detailbean")));
                break;
            case 49:
                String modifytipsvalue = intent.getStringExtra("modifytipsvalue");
                // The text under "modifytipsvalue" is passed on as it is, null included.
                replaceFragment(ModifyTipsFragment.newInstance(modifytipsvalue));
                break;
            case 50:
                replaceFragment(AddInterviewAssessFragment.newInstance((BaseResumeListData) intent.getSerializableExtra("resumedetails_bean"), (ResumeDetailsWebDatas) intent.getSerializableExtra("resumedetails_detailbean")));
                break;

            case 51:
                replaceFragment(ResumeAssessFragmentWeb.newInstance((BaseResumeListData) intent.getSerializableExtra("resumedetails_bean"), (ResumeDetailsWebDatas) intent.getSerializableExtra("resumedetails_detailbean")));
                break;

            case 52:
                replaceFragment(AddResumeAssessFragment.newInstance((BaseResumeListData) intent.getSerializableExtra("resumedetails_bean"), (ResumeDetailsWebDatas) intent.getSerializableExtra("resumedetails_detailbean")));
                break;

            case 57:
                int resumetype = intent.getIntExtra("resume_type", 0);
                String com_jobnameforjob = intent.getStringExtra("com_jobnameforjob");
                // The job id and department name come straight from the intent as strings. The
                // department id defaults to -1 when "com_deptidforjob" is absent, and the resume
                // type shares the "resume_type" key with case 32.
                replaceFragment(ApplicationResumeForJobJumpFragment.newInstance(resumetype, intent.getStringExtra("com_jobidforjob"), com_jobnameforjob, intent.getIntExtra("com_deptidforjob", -1), intent.getStringExtra("com_deptnameforjob")));
                break;

            case 64:
                replaceFragment(ResumeScreenFragmentForInvatation.newInstance(intent.getIntExtra("department_position_for_resume", 0), intent.getStringExtra("department_name_for_resume"), intent.getIntExtra("department_position_job_for_resume", 0), intent.getStringExtra("department_name_job_for_resume")));
                break;
            case 35:
                // Unlike cases 55 and 64, this key also passes "department_filter_position",
                // defaulting to 0, as a fifth argument.
                replaceFragment(ResumeScreenFragment.newInstance(intent.getIntExtra("department_position_for_resume", 0), intent.getStringExtra("department_name_for_resume"), intent.getIntExtra("department_position_job_for_resume", 0), intent.getStringExtra("department_name_job_for_resume"),intent.getIntExtra("department_filter_position",0)));
                break;
            case 54:
                boolean tag_isIM=intent.getBooleanExtra("tag_isIM",false);
                // A true flag uses the one-argument overload. False, including a missing extra,
                // uses the no-argument form, so the boolean overload only ever receives true.
                if(tag_isIM){
                    replaceFragment(ResumeScreenFragmentForResumeDetails.newInstance(tag_isIM));
                }else{
                    replaceFragment(ResumeScreenFragmentForResumeDetails.newInstance());
                }
                break;
            case 65:
                replaceFragment(ModifyCompanyMessageFragment.newInstance());
                break;
            case 66:
                // The contact bean is cast from "modifycontactinformation_bean". The same fragment
                // class is later cast in onBackPressed for key 66.
                replaceFragment(ModifyContactInformation.newInstance((ModifyContactInformationBean) intent.getSerializableExtra("modifycontactinformation_bean")));
                break;
            case 67:
                replaceFragment(AreaSingleChoose.newInstance());
                break;
            case 68:
                // Case 68 hands the editor the current text from "companymessage_text", while the
                // neighbouring company screens for keys 65, 67 and 69 to 71 take no arguments.
                replaceFragment(EditCompanyProfileFragment.newInstance(intent.getStringExtra("companymessage_text")));
                break;
            case 69:
                replaceFragment(SingleIndustryFragment.newInstance());
                break;
            case 70:
                replaceFragment(CompanyLicenceFragment.newInstance());
                break;
            case 71:
                replaceFragment(ModifyCompanyLicenceFragment.newInstance());
                break;
            case 80:
                String serach_keywords = intent.getStringExtra("serach_keywords");
                int serach_type = intent.getIntExtra("serach_type", 0);
                // Cases 80 and 73 read the same "serach_keywords" and "serach_type" keys, spelled
                // this way; the type defaults to 0.
                replaceFragment(SearchResultFragment.newInstance(serach_keywords, serach_type));
                break;
            case 73:
                String serach_keywords_value = intent.getStringExtra("serach_keywords");
                int serach_type_value = intent.getIntExtra("serach_type", 0);
                int searchvalue_repeat=intent.getIntExtra("searchvalue_repeat",0);
                // Only the exact value 10010 passes the keywords, the search type and this value
                // to SearchValueFragment. Any other value, including the default 0 when the extra
                // is missing, builds the no-argument form and drops both search extras.
                if (searchvalue_repeat==10010)
                {
                    replaceFragment(SearchValueFragment.newInstance(serach_keywords_value,serach_type_value,searchvalue_repeat));
                }else
                {
                    replaceFragment(SearchValueFragment.newInstance());
                }

                break;
            case 72:
                // The JSON string under "wechat_json" is passed unparsed. Key 72 is also one of
                // the keys whose back press asks the fragment first.
                replaceFragment(WeChatBindAccountFragment.newInstance(intent.getStringExtra("wechat_json")));
                break;

            // Key 96 matches a case with no body. The container stays empty and, unlike an unknown
            // key, nothing is logged.
            case 96:
                break;
            case 97:
                String search_job_tag = intent.getStringExtra("person_search_job_tag");
                String search_keywordsagain = intent.getStringExtra("person_search_keywordsagain");
                int search_keytypeagain = intent.getIntExtra("person_search_keytypeagain", 0);
                // The list arrives as a raw List cast from a Serializable extra. It is only
                // forwarded when the tag check below passes.
                List search_job_list = (List) intent.getSerializableExtra("person_search_job_list");
                // Calling equals on the literal means a null tag simply takes the else branch.
                // Only "searchresult_resume" passes on the list and the repeated keywords and
                // type; every other tag opens SeachValueFragment_Person from its no-argument
                // factory.
                if ("searchresult_resume".equals(search_job_tag)) {
                    replaceFragment(SeachValueFragment_Person.newInstance("searchresult_resume", search_job_list, search_keywordsagain, search_keytypeagain));
                } else {
                    replaceFragment(SeachValueFragment_Person.newInstance());
                }
                break;
            case 98:
                String searchvalue_kw = intent.getStringExtra("searchvalue_person_kw");
                int searchvalue_kwtype = intent.getIntExtra("searchvalue_person_kwtype", -1);
                String searchvalue_jobid = intent.getStringExtra("searchvalue_person_jobid");
                String searchvalue_joblocid = intent.getStringExtra("searchvalue_person_joblocid");
                String searchvalue_jobdesc = intent.getStringExtra("searchvalue_person_jobdesc");
                String searchvalue_joblocdesc = intent.getStringExtra("searchvalue_person_joblocdesc");
                SearchDatas.BodyBean.ListBean searchvalue_bean = (SearchDatas.BodyBean.ListBean) intent.getSerializableExtra("searchvalue_person_searchbean");
                // Three sources are tried in order. A non-null serialized ListBean wins outright.
                // Otherwise a keyword that is neither null nor empty is used with its type, which
                // defaults to -1. Otherwise the four job and location strings are passed, each
                // possibly null. For example, with no bean and keyword "java", the keyword
                // overload runs even when job ids are present too.
                if (searchvalue_bean != null) {
                    replaceFragment(SeachResultFragment_Person.newInstance(searchvalue_bean));
                } else if (!"".equals(searchvalue_kw) && searchvalue_kw != null) {
                    replaceFragment(SeachResultFragment_Person.newInstance(searchvalue_kw, searchvalue_kwtype));
                } else {
                    replaceFragment(SeachResultFragment_Person.newInstance(searchvalue_jobid, searchvalue_joblocid, searchvalue_jobdesc, searchvalue_joblocdesc));
                }
                break;
            case 99:
                // Case 99 takes only the JSON string; case 272 reads the same
                // "choosecalling_jsonstr" key plus a language type.
                replaceFragment(ChooseCallingFragment_person.newInstance(intent.getStringExtra("choosecalling_jsonstr")));
                break;
            case 100:
                String choosejobfucntion_jsonstr = intent.getStringExtra("choosejobfucntion_jsonstr");
                String choosejobfucntion_tag = intent.getStringExtra("choosejobfucntion_tag");
                int choosejobfucntion_languagetype = intent.getIntExtra("choosejobfucntion_languagetype", 0);
                // A tag that is neither null nor empty chooses between two overloads by language
                // type: 0, also the default, uses the two-argument form, and any other value adds
                // the type as a third argument. With no tag, the language type is ignored and only
                // the JSON string is passed.
                if (choosejobfucntion_tag != null && !"".equals(choosejobfucntion_tag)) {
                    if (choosejobfucntion_languagetype == 0) {
                        replaceFragment(ChooseJobFunctionFragment_Person.newInstance(choosejobfucntion_jsonstr, choosejobfucntion_tag));
                    } else {
                        replaceFragment(ChooseJobFunctionFragment_Person.newInstance(choosejobfucntion_jsonstr, choosejobfucntion_tag, choosejobfucntion_languagetype));
                    }
                } else {
                    replaceFragment(ChooseJobFunctionFragment_Person.newInstance(choosejobfucntion_jsonstr));
                }
                break;
            case 101:
                String choosearea_jsonstr = intent.getStringExtra("choosearea_jsonstr");
                int choosearea_languagetype = intent.getIntExtra("choosearea_jsonstr_languagetype", 0);
                // Only language types 0 and 1 build a fragment. Any other value, such as 2,
                // matches neither branch and leaves the container empty with no log entry.
                if (choosearea_languagetype == 0) {
                    replaceFragment(ChooseAreaFragment_Person.newInstance(choosearea_jsonstr));
                } else if (choosearea_languagetype == 1) {
                    replaceFragment(ChooseAreaFragment_Person.newInstance(choosearea_jsonstr, choosearea_languagetype));
                }
                break;
            case 102:
                // Two strings and a raw List of position ids. Each is null if the sender leaves it
                // out.
                replaceFragment(JobDetailsFragment_Person.newInstance(intent.getStringExtra("jobdetails_keywords_person"), intent.getStringExtra("jobdetails_position_person"), (List) intent.getSerializableExtra("jobdetails_posidList_person")));
                break;
            case 103:
                replaceFragment(MoreSettingFragmentPerson.newInstance());
                break;
            case 104:
                replaceFragment(AboutMyFragment_Person.newInstance());
                break;
            case 105:
                replaceFragment(SetUrlFragment_Person.newInstance());
                break;
            case 112:
                replaceFragment(AccountFragment_Person.newInstance());
                break;
            case 113:
                // Case 113 reads "modify_account_tag_person" as a String; case 117 reads the same
                // key as an int.
                replaceFragment(ModifyFragment_Person.newInstance(intent.getStringExtra("modify_account_tag_person")));
                break;
            case 114:
                replaceFragment(ResumeLookedFragment_Person.newInstance());
                break;
            case 115:
                replaceFragment(InterviewInvationFragment_Person.newInstance());
                break;
            case 116:
                replaceFragment(FavoriteFragment_Person.newInstance());
                break;
            case 117:
                // The int under "modify_account_tag_person" defaults to -1. Because case 113 reads
                // a String under the same key, what a sender puts there must match the type the
                // launched key expects.
                replaceFragment(ApplicationPagerFragment_Person.newInstance(intent.getIntExtra("modify_account_tag_person", -1)));
                break;
            case 118:
                replaceFragment(MessageFragment_Person.newInstance());
                break;
            case 119:
                // Both the reference id and the system flag default to -1 when absent.
                replaceFragment(MessageDetailFragment_Person.newInstance(intent.getIntExtra("person_message_refid", -1), intent.getIntExtra("person_message_systemflag", -1)));
                break;
            case 120:
                String feed_userid = intent.getStringExtra("IM_Feed_UserId");
                String feed_tag = intent.getStringExtra("IM_Feed_Tag");
                String feed_companyid = intent.getStringExtra("IM_Feed_CompanyId");
                // Same test as case 22: only an empty "IM_Feed_UserId" takes the no-argument form.
                // Null or any text passes user id, company id and tag in that order, which is not
                // the order in which they were read.
                if (!"".equals(feed_userid)) {
                    replaceFragment(FeedBackFragment_Person.newInstance(feed_userid, feed_companyid, feed_tag));
                } else {
                    replaceFragment(FeedBackFragment_Person.newInstance());
                }
                break;
            case 121:
                replaceFragment(NearbyScreenFragment_Person.newInstance());
                break;
            case 128:
                // The SettingBean from "person_subscribe_bean" is null if absent and is passed on
                // without a check.
                replaceFragment(SubscribeScreenFragment_Person.newInstance((SubscribePersonDatas.BodyBean.SettingBean) intent.getSerializableExtra("person_subscribe_bean")));
                break;
            case 129:
                replaceFragment(ResumePublicFragment_Person.newInstance(intent.getIntExtra("person_resume_resumeid", -1)));
                break;
            case 130:
                replaceFragment(BlackListFragment_Person.newInstance());
                break;
            case 131:
                replaceFragment(ResumeRefreshFragment_Person.newInstance());
                break;
            case 132:
                // The account id defaults to 0 here, not to the -1 used by most person-side ids in
                // this switch.
                replaceFragment(CheckTelFragment_Person.newInstance(intent.getStringExtra("person_check_tel"), intent.getIntExtra("person_check_tel_accountid", 0)));
                break;
            case 133:
                // The resume id is an int defaulting to -1, and the two sub-resume ids arrive as
                // strings that may be null.
                replaceFragment(ResumeDetaiFragment_Person.newInstance(intent.getIntExtra("person_resume_id", -1), intent.getStringExtra("person_subresume_id"), intent.getStringExtra("person_ensubresume_id")));
                break;
            case 134:
                replaceFragment(ResumeForwordFragment_Person.newInstance(intent.getIntExtra("person_resumeforword_id", -1)));
                break;
            case 135:
                replaceFragment(ResumeForwordHisFragment_Person.newInstance());
                break;
            case 136:
                int modifydetail_id = intent.getIntExtra("person_resumemodifydetail_id", -1);
                String modifydetail_subid = intent.getStringExtra("person_resumemodifydetail_subid");
                String modifydetail_ensubid = intent.getStringExtra("person_resumemodifydetail_ensubid");
                String modifydetail_titlename = intent.getStringExtra("person_resumemodifydetail_titlename");
                // Besides the four "person_resumemodifydetail_" ids and title, reads the
                // cnfinished and enfinished extras as ints defaulting to 0. Case 291 reuses these
                // same keys for ensubid, title and both ints.
                replaceFragment(ResumeModifyDetaiFragment_Person.newInstance(modifydetail_id, modifydetail_subid, modifydetail_ensubid, intent.getIntExtra("person_resumemodifydetail_cnfinished", 0),
                        intent.getIntExtra("person_resumemodifydetail_enfinished", 0), modifydetail_titlename));
                break;
            case 137:
                replaceFragment(FindPasswordFragment_Person.newInstance());
                break;
            case 144:
                replaceFragment(RegeditFragment_Person.newInstance());
                break;
            case 145:
                int accountbind_type = intent.getIntExtra("person_accountbind_type", -1);
                // Only types 0, 8 and 1 are handled, and each reads a different set of string
                // extras: 0 takes token, weiboex and uid; 8 takes one JSON string; 1 takes qquid
                // and qqtag. Any other value, including the default -1 when the extra is absent,
                // leaves the container empty.
                if (accountbind_type == 0) {
                    replaceFragment(AccountBindLoginFragment_Person.newInstance(accountbind_type, intent.getStringExtra("person_accountbind_token"),
                            intent.getStringExtra("person_accountbind_weiboex"), intent.getStringExtra("person_accountbind_uid")));
                } else if (accountbind_type == 8) {
                    replaceFragment(AccountBindLoginFragment_Person.newInstance(accountbind_type, intent.getStringExtra("person_accountbind_wechatjson")));
                } else if (accountbind_type == 1) {
                    replaceFragment(AccountBindLoginFragment_Person.newInstance(accountbind_type, intent.getStringExtra("person_accountbind_qquid"),
                            intent.getStringExtra("person_accountbind_qqtag")));
                }
                break;
            case 146:
                // The type defaults to -1 and, unlike case 145, is not checked here; it goes to
                // the factory with the nickname, head URL and JSON strings.
                replaceFragment(AccountBindRegeditFragment_Person.newInstance(intent.getIntExtra("person_accountbindregedit_type", -1),
                        intent.getStringExtra("person_accountbindregedit_nickname"), intent.getStringExtra("person_accountbindregedit_headurl"),
                        intent.getStringExtra("person_accountbindregedit_json")));
                break;
            case 147:
                // Case 257 builds the same class from the same two extras and adds a trailing
                // true. A sender switches between the two forms by key alone.
                replaceFragment(JobDetailsWebFragment_Person.newInstance(intent.getStringExtra("jobdetails_posid_single_person"), intent.getStringExtra("jobdetails_tag_single_person")));
                break;
            case 148:
                replaceFragment(CompanyHomeFragment_Person.newInstance(intent.getStringExtra("person_company_home_comid")));
                break;
            case 149:
                // The reference id defaults to -1, and the reply bean is cast from
                // "person_msgreaply_bean".
                replaceFragment(MessageReplyFragment_Person.newInstance(intent.getIntExtra("person_msgreaply_refid", -1), (MessageDetailPersonDatas.BodyBean) intent.getSerializableExtra("person_msgreaply_bean")));
                break;
            case 150:
                String resumecard_id = intent.getStringExtra("person_resumecard_id");
                String resumecard_subresumeid = intent.getStringExtra("person_resumecard_subresumeid");
                String resumecard_enresumeid = intent.getStringExtra("person_resumecard_enresumeid");
                String resumecard_headphotourl = intent.getStringExtra("person_resumecard_headphotourl");
                String resumecard_pername = intent.getStringExtra("person_resumecard_pername");
                // The int resume id from "person_resumecard_resumeid", default -1, is the second
                // argument, placed next to the separate string id from "person_resumecard_id".
                replaceFragment(ResumeCardFragment_Person.newInstance(resumecard_id, intent.getIntExtra("person_resumecard_resumeid", -1),
                        resumecard_subresumeid, resumecard_enresumeid, resumecard_headphotourl, resumecard_pername));
                break;
            case 151:
                replaceFragment(ResumeModifyForSearchFragment_Person.newInstance(intent.getStringExtra("person_modifyresumeforsearch_id"), intent.getStringExtra("person_modifyresumeforsearch_subid")));
                break;
            case 152:
                replaceFragment(WantAreaModifyForSearchFragment_Person.newInstance(intent.getStringExtra("person_modifyresumeforsearch_id"), intent.getStringExtra("person_modifyresumeforsearch_subid")));
                break;
            case 153:
                replaceFragment(ADFragment_Person.newInstance(intent.getStringExtra("ad_person_url")));
                break;

            case 257:
                replaceFragment(JobDetailsWebFragment_Person.newInstance(intent.getStringExtra("jobdetails_posid_single_person"), intent.getStringExtra("jobdetails_tag_single_person"), true));
                break;
            case 258:
                // Cases 258 and 290 both read the boolean "cahtInfoFrom", spelled this way and
                // defaulting to false.
                replaceFragment(CommonWordsSettingFragment.newInstance((List) intent.getSerializableExtra("commonwords_bean"), intent.getBooleanExtra("cahtInfoFrom", false)));
                break;
            case 259:
                replaceFragment(BasePreviewFragment.newInstance(intent.getStringExtra("basepreview_title")));
                break;
            case 260:
                // Cases 260, 263 to 265 and 274 to 280 share one pattern: a language type
                // defaulting to -1, one serialized section bean (a List for 275), a resume id
                // defaulting to -1, a sub-resume id string and a finished flag defaulting to
                // false. All are read under keys prefixed with "modify_nativeResume_". The
                // spellings vary between cases, and senders must copy them exactly.
                replaceFragment(ResumeNativeModifyBaseInfo.newInstance(intent.getIntExtra("modify_nativeResume_languageType", -1),
                        (ResumeNativeDatas.BodyBean.BaseBean) intent.getSerializableExtra("modify_nativeResume_baseBean"),
                        intent.getIntExtra("modify_nativeResume_resumeid", -1), intent.getStringExtra("modify_nativeResume_subresumeid"),
                        intent.getBooleanExtra("modify_nativeResume_finished", false)));
                break;
            case 261:
                replaceFragment(NativeResumeChooseArea_Person.newInstance(intent.getIntExtra("modify_nativeResume_choosearea_languagetype", -1),
                        intent.getStringExtra("modify_nativeResume_choosearea_title"), intent.getStringExtra("modify_nativeResume_choosearea_selectcity")));
                break;
            case 262:
                replaceFragment(ResumeModifyEmailFragment_Person.newInstance(intent.getStringExtra("modify_nativeResume_modify_email"),
                        intent.getIntExtra("modify_nativeResume_modify_email_verify", -1)));
                break;
            case 263:
                // The language-type key here is "modify_nativeResume_aapply_languageType", while
                // the other apply keys use "_apply_".
                replaceFragment(ResumeNativeModifyApplyFragment_Person.newInstance(intent.getIntExtra("modify_nativeResume_aapply_languageType", -1),
                        (ResumeNativeDatas.BodyBean.ApplyBean) intent.getSerializableExtra("modify_nativeResume_apply_bean"),
                        intent.getIntExtra("modify_nativeResume_apply_resumeid", -1), intent.getStringExtra("modify_nativeResume_apply_subresumeid"),
                        intent.getBooleanExtra("modify_nativeResume_apply_isfinished", false)));
                break;
            case 264:
                replaceFragment(ResumeNativeModifyEduFragment_Person.newInstance(intent.getIntExtra("modify_nativeResume_edu_languageType", -1),
                        (ResumeNativeDatas.BodyBean.EducationBean) intent.getSerializableExtra("modify_nativeResume_edu_bean"),
                        intent.getIntExtra("modify_nativeResume_edu_resumeid", -1), intent.getStringExtra("modify_nativeResume_edu_subresumeid"),
                        intent.getBooleanExtra("modify_nativeResume_edu_isfinish", false)));
                break;
            case 265:
                replaceFragment(ResumeNativeModifyWorkFragment_Person.newInstance(intent.getIntExtra("modify_nativeResume_work_languageType", -1),
                        (ResumeNativeDatas.BodyBean.WorkBean) intent.getSerializableExtra("modify_nativeResume_work_bean"),
                        intent.getIntExtra("modify_nativeResume_work_resumeid", -1), intent.getStringExtra("modify_nativeResume_work_subresumeid"),
                        intent.getBooleanExtra("modify_nativeResume_work_isfinish", false)));
                break;
            case 272:
                replaceFragment(ChooseCallingFragmentSingle_person.newInstance(intent.getStringExtra("choosecalling_jsonstr"),
                        intent.getIntExtra("choosecalling_jsonstr_langtype", 0)));
                break;
            case 273:
                replaceFragment(ChooseJobFunctionFragmentSingle_Person.newInstance(intent.getStringExtra("choosejobfucntionsingle_jsonstr"),
                        intent.getStringExtra("choosejobfucntionsingle_tag"), intent.getIntExtra("choosejobfucntionsingle_languagetype", 0)));
                break;
            case 274:
                // Every key in this case uses the "_inshcool_" spelling.
                replaceFragment(ResumeNativeModifyInSchoolFragment_Person.newInstance(intent.getIntExtra("modify_nativeResume_inshcool_languageType", -1),
                        (ResumeNativeDatas.BodyBean.SchoolBean) intent.getSerializableExtra("modify_nativeResume_inshcool_bean"),
                        intent.getIntExtra("modify_nativeResume_inshcool_resumeid", -1), intent.getStringExtra("modify_nativeResume_inshcool_subresumeid"),
                        intent.getBooleanExtra("modify_nativeResume_inshcool_isfinished", false)));
                break;
            case 275:
                replaceFragment(ResumeNativeModifyLanguageFragment_Person.newInstance(intent.getIntExtra("modify_nativeResume_language_languageType", -1),
                        (List) intent.getSerializableExtra("modify_nativeResume_language_bean"),
                        intent.getIntExtra("modify_nativeResume_language_resumeid", -1), intent.getStringExtra("modify_nativeResume_language_subresumeid"),
                        intent.getBooleanExtra("modify_nativeResume_language_isfinished", false)));
                break;
            case 276:
                replaceFragment(ResumeNativeModifyAbilityFragment_Person.newInstance(intent.getIntExtra("modify_nativeResume_ability_languageType", -1),
                        (ResumeNativeDatas.BodyBean.AbilityBean) intent.getSerializableExtra("modify_nativeResume_ability_bean"),
                        intent.getIntExtra("modify_nativeResume_ability_resumeid", -1), intent.getStringExtra("modify_nativeResume_ability_subresumeid"),
                        intent.getBooleanExtra("modify_nativeResume_ability_isfinished", false)));
                break;
            case 277:
                replaceFragment(ResumeNativeModifyProjectExpFragment_Person.newInstance(intent.getIntExtra("modify_nativeResume_projectexp_languageType", -1),
                        (ResumeNativeDatas.BodyBean.ProjectBean) intent.getSerializableExtra("modify_nativeResume_projectexp_bean"),
                        intent.getIntExtra("modify_nativeResume_projectexp_resumeid", -1), intent.getStringExtra("modify_nativeResume_projectexp_subresumeid"),
                        intent.getBooleanExtra("modify_nativeResume_projectexp_isfinished", false)));
                break;
            case 278:
                replaceFragment(ResumeNativeModifyTrainingFragment_Person.newInstance(intent.getIntExtra("modify_nativeResume_training_languageType", -1),
                        (ResumeNativeDatas.BodyBean.TrainBean) intent.getSerializableExtra("modify_nativeResume_training_bean"),
                        intent.getIntExtra("modify_nativeResume_training_resumeid", -1), intent.getStringExtra("modify_nativeResume_training_subresumeid"),
                        intent.getBooleanExtra("modify_nativeResume_training_isfinished", false)));
                break;
            case 279:
                replaceFragment(ResumeNativeModifySelfFragment_Person.newInstance(intent.getIntExtra("modify_nativeResume_self_languageType", -1),
                        (ResumeNativeDatas.BodyBean.SelfBean) intent.getSerializableExtra("modify_nativeResume_self_bean"),
                        intent.getIntExtra("modify_nativeResume_self_resumeid", -1), intent.getStringExtra("modify_nativeResume_self_subresumeid"),
                        intent.getBooleanExtra("modify_nativeResume_self_isfinished", false)));
                break;
            case 280:
                replaceFragment(ResumeNativeAttachmentsFragment_Person.newInstance(intent.getIntExtra("modify_nativeResume_attachments_languageType", -1),
                        (ResumeNativeDatas.BodyBean.CertificateBean) intent.getSerializableExtra("modify_nativeResume_attachments_bean"),
                        intent.getIntExtra("modify_nativeResume_attachments_resumeid", -1), intent.getStringExtra("modify_nativeResume_attachments_subresumeid"),
                        intent.getBooleanExtra("modify_nativeResume_attachments_isfinished", false)));
                break;
            case 281:
                // Unlike the other section editors, the photo case has no bean and no finished
                // flag. It passes the language type, the resume id, the photo URL and a flag
                // string.
                replaceFragment(ResumeNativeModifyPhotoFragment_Person.newInstance(intent.getIntExtra("modify_nativeResume_photo_languageType", -1),
                        intent.getIntExtra("modify_nativeResume_photo_resumeid", -1), intent.getStringExtra("modify_nativeResume_photo_url"),
                        intent.getStringExtra("modify_nativeResume_photo_flag")));
                break;

            case 288:
                replaceFragment(CommonWebFragment_Person.newInstance(intent.getStringExtra("common_url")));
                break;
            case 290:
                // Reads the user id, the "cahtInfoFrom" flag and the company id, in the order the
                // factory takes them.
                replaceFragment(ReportFragment_Person.newInstance(intent.getStringExtra("Chat_ReportUserId"),intent.getBooleanExtra("cahtInfoFrom",false),intent.getStringExtra("Chat_ReportCompanyId")));
                break;
            case 291:
                // Mixes two key families. The resume id, default 0, and the sub id come from
                // "resumetips_" keys, while ensubid, title and both finished ints come from the
                // "person_resumemodifydetail_" keys of case 136. Key 291 is also the one key for
                // which onResume skips the status-bar color.
                int resuemid=intent.getIntExtra("resumetips_resumeid",0);
                String subid=intent.getStringExtra("resumetips_subresumeid");
                String ensubid=intent.getStringExtra("person_resumemodifydetail_ensubid");
                String titleName=intent.getStringExtra("person_resumemodifydetail_titlename");
                replaceFragment(ResumeTipsFragment_Person.newInstance(resuemid,subid,ensubid,intent.getIntExtra("person_resumemodifydetail_cnfinished",0),
                        intent.getIntExtra("person_resumemodifydetail_enfinished",0),titleName));
                break;
            case 292:
                replaceFragment(SubscribeFragment_Person.newInstance());
                break;
            case 293:
                replaceFragment(JobViewHistoryFragment_Person.newInstance());
                break;

            case 289:
                replaceFragment(ResumeLanguageFragment_Person.newInstance(intent.getIntExtra("person_resume_langugaeresumeid", -1)));
                break;
            case 256:
                String photoview_person_subid=intent.getStringExtra("photoview_person_subid");
                // The subid extra must be present, because equals is called on it directly. Only
                // "company" passes the raw photo list and the position string; any other value
                // passes a single URL from "photoview_person_url".
                if (photoview_person_subid.equals("company")){
                    replaceFragment(ResumePhotoView_Person.newInstance(photoview_person_subid, (List) intent.getSerializableExtra("photoview_list"),intent.getStringExtra("photoview_pos")));

                }else {
                    replaceFragment(ResumePhotoView_Person.newInstance(photoview_person_subid, intent.getStringExtra("photoview_person_url")));
                }

                break;


            default:
                // Logs the key in hex. An unknown key of 300 appears as "12c", and the higher
                // known keys read as hex groups, with 256 to 265 shown as 100 to 109. Nothing is
                // placed in the container.
                MyLog.e("Not found fragment:", Integer.toHexString(fragmentKey));
                break;
        }
    }

    public void replaceFragment(Fragment fragment) {
        // Every case places its fragment in R.id.fl_content from the contentacvitivy layout; the
        // two-argument form allows another container.
        replaceFragment(R.id.fl_content, fragment);
    }

    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        // replace removes whatever fragment is in the container. These transactions add nothing to
        // the back stack, so a back press cannot undo them. A plain commit runs later and throws
        // IllegalStateException if called after the activity's state has been saved, so callers
        // should use it only before that point.
        getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Key 291 is the one screen left out of the status-bar color. For all other keys the call
        // depends on setStatusBar and uses mStatusType, and it runs again on each resume.
        if (setStatusBar &&(fragmentKey!=291))
            ComUtil.setWindowStatusBarColor(this, mStatusType);
        // Runs on every resume, not only the first. The matching removeActivity runs only in
        // onDestroy.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity calls in onResume, so ActivityCollector is told when this
        // activity is destroyed.
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void setSelectedFragment(Fragment selectedFragment) {
        // Only stores the reference; onBackPressed reads it for the keys that consult a fragment.
        // If several fragments call this, the last one wins.
        this.fragment = selectedFragment;
    }

    // Fragments whose onBackPressed() returns true keep the activity open.
    @Override
    public void onBackPressed() {
        boolean isDispatch;
        // Only the keys listed here consult the fragment; every other key goes straight to
        // super.onBackPressed. Each consulting case casts the stored fragment to the class its
        // swichFragment case built, so the key and the registered fragment must match.
        switch (fragmentKey) {
            case 65:
                ModifyCompanyMessageFragment modifyCompanyMessageFragment = (ModifyCompanyMessageFragment) fragment;
                // A true result keeps the activity and writes a log entry through Logger. False
                // hands back to super, which, since the replaces add no back-stack entry, applies
                // the activity's default back handling.
                isDispatch = modifyCompanyMessageFragment.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                else
                    Logger.e("有改动，是否返回。");
                break;
            case 66:
                ModifyContactInformation modifyContactInformation = (ModifyContactInformation) fragment;
                // Cases 66, 86, 98, 151 and 152 work like 65 except that nothing is logged when
                // the fragment holds the activity open.
                isDispatch = modifyContactInformation.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                break;
            case 86:
                ModifyJobFragment modifyJobFragment = (ModifyJobFragment) fragment;
                isDispatch = modifyJobFragment.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                break;
            case 72:
                WeChatBindAccountFragment weChatBindAccountFragment = (WeChatBindAccountFragment) fragment;
                isDispatch = weChatBindAccountFragment.onBackPressed();
                if (!isDispatch || fragment == null) {
                    super.onBackPressed();
                }else
                {
                    // When the fragment holds back, the shared weChatuid and weChatOpenid on
                    // MyApplication are set to null. When it lets back through, they are left as
                    // they are. Case 145 does the same.
                    MyApplication.getInstance().weChatuid=null;
                    MyApplication.getInstance().weChatOpenid=null;
                }
                break;
            case 133 :
                ResumeDetaiFragment_Person resumeDetaiFragment_person=(ResumeDetaiFragment_Person)fragment;
                // Same pattern as case 65, with the same log entry when the resume detail fragment
                // returns true.
                isDispatch=resumeDetaiFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                {
                    super.onBackPressed();
                }else
                {
                    Logger.e("有改动，是否返回。");
                }
                break;
            case 98:
                SeachResultFragment_Person seachResultFragment_person=(SeachResultFragment_Person)fragment;
                // The search result fragment decides first; only false leaves the activity.
                isDispatch=seachResultFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                {
                    super.onBackPressed();
                }
                break;
            case 152:
                WantAreaModifyForSearchFragment_Person wantAreaModifyForSearchFragment_person=(WantAreaModifyForSearchFragment_Person) fragment;
                isDispatch=wantAreaModifyForSearchFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                {
                    super.onBackPressed();
                }
            break;
            case 151:
                ResumeModifyForSearchFragment_Person resumeModifyForSearchFragment_person = (ResumeModifyForSearchFragment_Person) fragment;
                // Keys 151 and 152 both hand back to the fragment first and log nothing when it
                // returns true.
                isDispatch = resumeModifyForSearchFragment_person.onBackPressed();
                if (!isDispatch || fragment == null) {
                    super.onBackPressed();
                }
                break;
            case 145:
                AccountBindLoginFragment_Person accountBindLoginFragment_person = (AccountBindLoginFragment_Person) fragment;
                isDispatch = accountBindLoginFragment_person.onBackPressed();
                if (!isDispatch || fragment == null) {
                    super.onBackPressed();
                }else
                {
                    MyApplication.getInstance().weChatuid=null;
                    MyApplication.getInstance().weChatOpenid=null;
                }
                break;

            case 260:
                ResumeNativeModifyBaseInfo resumeNativeModifyBaseInfo = (ResumeNativeModifyBaseInfo) fragment;
                // Section editors 260, 263 to 265 and 275 to 280 share this shape: the fragment
                // answers first, and true logs instead of leaving. Keys 274 and 281 are not
                // listed, so back there goes straight to super.
                isDispatch = resumeNativeModifyBaseInfo.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                else
                    Logger.e("有改动，是否返回。");
                break;
            case 263:
                ResumeNativeModifyApplyFragment_Person resumeNativeModifyApplyFragment_person = (ResumeNativeModifyApplyFragment_Person) fragment;
                isDispatch = resumeNativeModifyApplyFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                else
                    Logger.e("有改动，是否返回。");
                break;
            case 264:
                ResumeNativeModifyEduFragment_Person resumeNativeModifyEduFragment_person = (ResumeNativeModifyEduFragment_Person) fragment;
                isDispatch = resumeNativeModifyEduFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                else
                    Logger.e("有改动，是否返回。");
                break;
            case 265:
                ResumeNativeModifyWorkFragment_Person resumeNativeModifyWorkFragment_person = (ResumeNativeModifyWorkFragment_Person) fragment;
                isDispatch = resumeNativeModifyWorkFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                else
                    Logger.e("有改动，是否返回。");
                break;
            case 275:
                ResumeNativeModifyLanguageFragment_Person resumeNativeModifyLanguageFragment_person = (ResumeNativeModifyLanguageFragment_Person) fragment;
                isDispatch = resumeNativeModifyLanguageFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                else
                    Logger.e("有改动，是否返回。");
                break;
            case 276:
                ResumeNativeModifyAbilityFragment_Person resumeNativeModifyAbilityFragment_person = (ResumeNativeModifyAbilityFragment_Person) fragment;
                isDispatch = resumeNativeModifyAbilityFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                else
                    Logger.e("有改动，是否返回。");
                break;
            case 277:
                ResumeNativeModifyProjectExpFragment_Person resumeNativeModifyProjectExpFragment_person = (ResumeNativeModifyProjectExpFragment_Person) fragment;
                isDispatch = resumeNativeModifyProjectExpFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                else
                    Logger.e("有改动，是否返回。");
                break;
            case 278:
                ResumeNativeModifyTrainingFragment_Person resumeNativeModifyTrainingFragment_person = (ResumeNativeModifyTrainingFragment_Person) fragment;
                isDispatch = resumeNativeModifyTrainingFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                else
                    Logger.e("有改动，是否返回。");
                break;
            case 279:
                ResumeNativeModifySelfFragment_Person resumeNativeModifySelfFragment_person = (ResumeNativeModifySelfFragment_Person) fragment;
                isDispatch = resumeNativeModifySelfFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                else
                    Logger.e("有改动，是否返回。");
                break;
            case 280:
                ResumeNativeAttachmentsFragment_Person resumeNativeAttachmentsFragment_person = (ResumeNativeAttachmentsFragment_Person) fragment;
                isDispatch = resumeNativeAttachmentsFragment_person.onBackPressed();
                if (!isDispatch || fragment == null)
                    super.onBackPressed();
                else
                    Logger.e("有改动，是否返回。");
                break;

            default:
                // Keys without a fragment check, including unknown keys and 96 with an empty
                // container, go straight to the default back handling.
                super.onBackPressed();
                break;
        }
    }
}
