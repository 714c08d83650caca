/*
 * Edits the career-objective section of a résumé with either a Chinese or an English layout. It
 * parses cached dictionaries for start-work options, salary types, areas and job functions,
 * resolves the ids saved in the apply bean against them, and fills the form. The position and area
 * tags open pickers whose results arrive through EventBus in onEventMsg, which rebuilds the shown
 * text and the comma-joined id strings; the start-work and salary tags open a single-wheel dialog.
 * Saving validates the form, spreads the ids over numbered bean fields and hands the bean to the
 * presenter, whose reply lands in modifyApply. Leaving compares the form with the original bean
 * and asks first when anything changed.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.JobfunctionPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ModifyNativeResumeApplyBean;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeCnEnData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeModifyApplyPresenter_Person;
import com.syvaria.mvp.Per_Ver.uiview.CustomSingleWheelViewPersonDialog;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ModifyApplyV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view through ModifyApplyV, and as the shared click listener for the four
 * tag views and the save view registered in initDatas.
 */
public class ResumeNativeModifyApplyFragment_Person extends BaseDetailsFragment<ResumeModifyApplyPresenter_Person> implements ModifyApplyV , View.OnClickListener{


    private TextView mTvModifyApplyWantJob, mTvModifyApplyArea, mTvModifyApplyStartWork, mTvModifyApplyMoney;
    private EditText mEtModifyApplyJob, mEtModifyApplyMoney, mEtModifyApplyContent;
    private ConstraintLayout mConsModifyApplyMoney;
    private CheckBox mCbMoeny;
    private TextView mTvCount;

    private Map<String, String> mapStartWork;

    /**
     * mLanguageType 0 selects the Chinese layout, labels and dictionary halves; any other value
     * selects English. mResumeId is forwarded unchanged to the presenter on save.
     */
    private int mLanguageType, mResumeId;

    private String mSubResumeId;
    private boolean mFinished;
    private IBackInterface backInterface;

    private String mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton;

    /**
     * Wheel options for the two single-choice dialogs. The position of a label in these lists
     * becomes the wheel's start index, and in mMoneyList index 0 is read as "negotiable" by
     * uploadApply.
     */
    private ArrayList<String> mStartWorkList, mMoneyList;
    private AreaPersonDatas mAreaData;    // 地区  所有数据
    private JobfunctionPersonDatas mJobFunctionData;   //意向职位所有数据

    /**
     * Saved ids taken from the apply bean in setNativeData; mAreaList order is also used to
     * reorder the matched areas.
     */
    private List<String> mJobFuncctionList = new ArrayList<>(), mAreaList = new ArrayList<>();
    /**
     * mJobfunctionId and mCityIds hold comma-joined ids such as "a,b" and are what uploadApply
     * splits; the Str fields hold the matching display text, and mStartWorkStr / mMoneyStr are the
     * wheel dialog titles.
     */
    private String mJobfunctionStr, mCityStr, mMoneyStr, mStartWorkStr, mJobfunctionId = "", mCityIds = "", mStartWorkInt;
    /**
     * Start index for whichever wheel dialog is opened next; set fresh on every tag click.
     */
    private int valuePos;

    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean mResumNativeCnEnBean;

    /**
     * Flattened second-level job-function nodes, collected once so the third-level lookup can scan
     * them without walking the top level again.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mSecList = new ArrayList<>();

    /**
     * Chosen areas keyed by id in insertion order; this map is serialized to JSON for the area
     * picker and later read back with its values cast to AreaCityDatas.
     */
    private LinkedHashMap<String, Object> mThreeAreaMap;
    private List<AreaCityDatas> mThreeAreaList;
    private LinkedHashMap<String, Object> mChooseJobFunctionMap;
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mChooseJobFunctionList;
    /**
     * Scratch copy of the matched areas, used only while mThreeAreaMap is rebuilt in saved-id
     * order.
     */
    private LinkedHashMap<String, Object> mTempAreaMap;

    /**
     * Original career-objective data: source for the initial form and the baseline that
     * isDifference compares against.
     */
    private ResumeNativeDatas.BodyBean.ApplyBean mApplyBean;


    /**
     * Stores every value directly on the new fragment's fields; the Bundle passed to setArguments
     * is left empty.
     */
    public static  ResumeNativeModifyApplyFragment_Person newInstance(int languageType, ResumeNativeDatas.BodyBean.ApplyBean applyBean, int resumeId, String subResumeId, boolean isFinished){
        Bundle args = new Bundle();
        ResumeNativeModifyApplyFragment_Person fragment = new ResumeNativeModifyApplyFragment_Person();
        fragment.mLanguageType = languageType;
        fragment.mApplyBean = applyBean;
        fragment.mResumeId = resumeId;
        fragment.mSubResumeId = subResumeId;
        fragment.mFinished = isFinished;
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * The presenter gets this fragment as its view, so its result comes back through modifyApply.
     */
    @Override
    public ResumeModifyApplyPresenter_Person newPresenter() {
        return new ResumeModifyApplyPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        // Language 0 inflates the Chinese layout, everything else the English one; both must
        // define the same view ids looked up in initDatas.
        if (mLanguageType == 0){
            return R.layout.fragment_modifynativyresume_apply;
        }else {
            return R.layout.fragment_modifynativyresume_apply_en;
        }
    }


    @Override
    public void initDatas(View mFragmentRootView) {
        // Dictionaries come from JSON cached in SharedPreferences under these keys. Each is parsed
        // only when the cached string is non-empty; an area or job-function dictionary not cached
        // yet names none of the saved ids, so those choices show empty.
        String resum_json = (String) SharedPreferencesUtils.get(context, "resume_native_json_str", "");
        if (!"".equals(resum_json)){
            mResumNativeCnEnBean = GsonUtil.GsonToBean(resum_json, ResumeNativeCnEnData.class).getBody().getDic().getDic();
        }

        String jobfunction_json = (String) SharedPreferencesUtils.get(context, "jobfunction_json_str", "");
        if (!"".equals(jobfunction_json)){
            mJobFunctionData = GsonUtil.GsonToBean(jobfunction_json, JobfunctionPersonDatas.class);
        }

        String area_json = (String) SharedPreferencesUtils.get(context, "area_json_str", "");
        if (!"".equals(area_json)){
            mAreaData = GsonUtil.GsonToBean(area_json, AreaPersonDatas.class);
        }

        // Texts for the unsaved-changes dialog, shared by the back view and onBackPressed.
        if (mLanguageType == 0){
            mDialogTitle = "求职意向";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_cn);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_cn);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_cn);
        }else {
            mDialogTitle = "Career Objective";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_en);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_en);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_en);
        }

        // Collections are created here, before setNativeData fills them; onEventMsg later clears
        // or replaces them.
        mThreeAreaMap = new LinkedHashMap<>();
        mTempAreaMap = new LinkedHashMap<>();
        mThreeAreaList = new ArrayList<>();
        mChooseJobFunctionMap = new LinkedHashMap<>();
        mChooseJobFunctionList = new ArrayList<>();
        mStartWorkList = new ArrayList<>();
        mMoneyList = new ArrayList<>();


        // The host activity must implement IBackInterface, otherwise this cast throws
        // ClassCastException; the fragment then registers itself with that host.
        backInterface = (IBackInterface)getActivity();
        backInterface.setSelectedFragment(this);


        //返回
        mFragmentRootView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as onBackPressed: with changes, the left button closes the dialog and
                // finishes, the right one only closes it; without changes the screen closes at
                // once.
                if (isDifference(mApplyBean)) {
                    ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                            finish(getActivity());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                        }
                    });
                } else {
                    finish(getActivity());
                }
            }
        });

        TextView textView = (TextView) mFragmentRootView.findViewById(R.id.tv_person_head_title);
        if (mLanguageType == 0){
            textView.setText("求职意向");
        }else {
            textView.setText("Career Objective");
        }

        mTvModifyApplyWantJob = (TextView) mFragmentRootView.findViewById(R.id.tv_modify_apply_wantjob);     // 意向职位
        mTvModifyApplyArea = (TextView) mFragmentRootView.findViewById(R.id.tv_modify_apply_area);     // 意向地区
        mTvModifyApplyStartWork = (TextView) mFragmentRootView.findViewById(R.id.tv_modify_apply_time);     // 到岗时间
        mTvModifyApplyMoney = (TextView) mFragmentRootView.findViewById(R.id.tv_modify_apply_money);     // 期望薪资
        mEtModifyApplyJob = (EditText) mFragmentRootView.findViewById(R.id.et_modify_apply_job);     // 意向职位描述
        mConsModifyApplyMoney = (ConstraintLayout) mFragmentRootView.findViewById(R.id.cons_modify_apply_moeny);     // 具体薪资布局
        mEtModifyApplyMoney = (EditText) mFragmentRootView.findViewById(R.id.edit_modify_apply_money);     // 具体薪资
        mEtModifyApplyContent = (EditText) mFragmentRootView.findViewById(R.id.edit_content_person);     // 其他福利等
        mCbMoeny = (CheckBox) mFragmentRootView.findViewById(R.id.cb_modify_apply_money);        //意向薪资结果
        mTvCount = (TextView) mFragmentRootView.findViewById(R.id.tv_modify_Apply_count);


        mFragmentRootView.findViewById(R.id.tv_modify_apply_wantjob_Tag).setOnClickListener(this);
        mFragmentRootView.findViewById(R.id.tv_modify_apply_TimeTag).setOnClickListener(this);
        mFragmentRootView.findViewById(R.id.tv_modify_apply_MoneyTag).setOnClickListener(this);
        mFragmentRootView.findViewById(R.id.tv_modify_apply_areaTag).setOnClickListener(this);
        mFragmentRootView.findViewById(R.id.tv_modify_apply_save).setOnClickListener(this);

        // Lists and titles are reset before refilling so the wheels never hold options from both
        // languages.
        mMoneyList.clear();
        mStartWorkList.clear();
        mStartWorkStr = "";
        mMoneyStr = "";
        if (mLanguageType == 0){
            // Needs the cached résumé dictionary, since mResumNativeCnEnBean stays null when that
            // JSON was missing. The TreeMap sorts entries by key as strings, so the wheel follows
            // that order: keys "1", "10", "2" would appear in exactly that order.
            Map<String, String> tempStartWorkMap = new TreeMap<String, String>(mResumNativeCnEnBean.getStart().getCn());
            for (String value : tempStartWorkMap.values()) {
                mStartWorkList.add(value);
            }

            // Salary types straight from the dictionary; uploadApply treats entry 0 as the
            // negotiable choice.
            mMoneyList.addAll(mResumNativeCnEnBean.getSalaryNegotiableType().getCn());
            // Titles shown at the top of the two wheel dialogs.
            mStartWorkStr = mResumNativeCnEnBean.getTitle().getCn().getStart();
            mMoneyStr = mResumNativeCnEnBean.getTitle().getCn().getSalary();
        }else {
            mapStartWork = new TreeMap<String, String>(mResumNativeCnEnBean.getStart().getEn());
            for (String value : mapStartWork.values()) {
                mStartWorkList.add(value);
            }

            mMoneyList.addAll(mResumNativeCnEnBean.getSalaryNegotiableType().getEn());
            mStartWorkStr = mResumNativeCnEnBean.getTitle().getEn().getStart();
            mMoneyStr = mResumNativeCnEnBean.getTitle().getEn().getSalary();
        }

        // Runs last because it needs both the parsed dictionaries and the views found above.
        setNativeData(mApplyBean);


    }


    //填充数据
    private void setNativeData(ResumeNativeDatas.BodyBean.ApplyBean applyBean) {
        // Resolves the saved ids to dictionary nodes and writes the form. The id strings are first
        // joined raw as a fallback and are rebuilt from matched nodes only when at least one match
        // is found.
        mAreaList = applyBean.getJobLocPC();
        mJobFuncctionList = applyBean.getJobFunction();

        // Joins ids and cuts the trailing comma: ["a","b"] gives "a,b," and then "a,b"; an empty
        // list leaves the field as it was.
        if (mJobFuncctionList.size() > 0) {
            for (String id1 : mJobFuncctionList) {
                mJobfunctionId = mJobfunctionId + id1 + ",";
            }
            mJobfunctionId = mJobfunctionId.substring(0, mJobfunctionId.length() - 1);
        }

        if (mAreaList.size() > 0) {
            for (String id2 : mAreaList) {
                mCityIds = mCityIds + id2 + ",";
            }
            mCityIds = mCityIds.substring(0, mCityIds.length() - 1);
        }


        //拿到区域的二、三级
        for (AreaPersonDatas.BodyBean.DicBean.ListBean listBean : mAreaData == null ? new ArrayList<AreaPersonDatas.BodyBean.DicBean.ListBean>() : mAreaData.getBody().getDic().getList()) {
            List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> listChild = listBean.getChild();
            for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX childBeanX : listChild) {
                for (String id : mAreaList) {
                    if (id.length() == 2 && id.equals(childBeanX.getId())) {
                        mThreeAreaMap.put(id, childBeanX);
                        // The continue skips the third-level scan for an id that already matched
                        // this second-level node.
                        continue;
                    }
                    if (id.length() == 4 && id.equals(childBeanX.getId())) {
                        mThreeAreaMap.put(id, childBeanX);
                        continue;
                    }
                    List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> childBeans = childBeanX.getChild();
                    for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : childBeans) {
                        if (id.length() == 6 && id.equals(childBean.getId())) {
                            mThreeAreaMap.put(id, childBean);
                        }
                    }
                }
            }
        }


        //拿到职位的二级
        for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean listBean : mJobFunctionData == null ? new ArrayList<JobfunctionPersonDatas.BodyBean.DicBean.ListBean>() : mJobFunctionData.getBody().getDic().getList()) {
            List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> list = listBean.getChild();
            for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX childBeanX : list) {
                mSecList.add(childBeanX);
            }
        }


        //拿到职位的三级

        for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX childBeanX : mSecList) {
            List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> childBeans = childBeanX.getChild();
            for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : childBeans) {
                for (int i = 0; i < mJobFuncctionList.size(); i++) {
                    if (mJobFuncctionList.get(i).equals(childBean.getId())) {
                        mChooseJobFunctionMap.put(mJobFuncctionList.get(i), childBean);
                    }
                }
            }
        }

        // Only when something matched does the display text replace the label, and the id string
        // is rebuilt from matched nodes, which drops ids the dictionary does not know.
        if (mChooseJobFunctionMap.size() > 0) {
            mChooseJobFunctionList.clear();
            for (Object parseObject : mChooseJobFunctionMap.values()) {
                JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean;
                childBean = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) parseObject;
                mChooseJobFunctionList.add(childBean);
            }
            mJobfunctionStr = "";
            mJobfunctionId = "";
            if (mLanguageType == 0){
                for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : mChooseJobFunctionList) {
                    mJobfunctionStr = mJobfunctionStr + childBean.getCn() + ",";
                    mJobfunctionId = mJobfunctionId + childBean.getId() + ",";
                }
                mJobfunctionStr = mJobfunctionStr.substring(0, mJobfunctionStr.length() - 1);
                mJobfunctionId = mJobfunctionId.substring(0, mJobfunctionId.length() - 1);

                // Removes every "全部" in the joined text, not only a leading one.
                mJobfunctionStr = mJobfunctionStr.replace("全部", "");

                mTvModifyApplyWantJob.setText(mJobfunctionStr);
            }else {
                for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : mChooseJobFunctionList) {
                    mJobfunctionStr = mJobfunctionStr + childBean.getEn() + ",";
                    mJobfunctionId = mJobfunctionId + childBean.getId() + ",";
                }
                mJobfunctionStr = mJobfunctionStr.substring(0, mJobfunctionStr.length() - 1);
                mJobfunctionId = mJobfunctionId.substring(0, mJobfunctionId.length() - 1);

                mJobfunctionStr = mJobfunctionStr.replace("All", "");

                mTvModifyApplyWantJob.setText(mJobfunctionStr);
            }


        }


        // The matched areas are in dictionary order, so they are rebuilt following mAreaList:
        // saved ids [X, Y] found as Y then X end up as X, Y. A saved id that matched nothing is
        // left out.
        if (mThreeAreaMap.size() > 0) {
            mTempAreaMap.putAll(mThreeAreaMap);

            List<String> ChooseAreaId = mAreaList;      //拿到id的集合
            Iterator<String> iterator = ChooseAreaId.iterator();

            mThreeAreaMap.clear();
            while (iterator.hasNext()) {
                String id = iterator.next();

                Iterator iterator1 = mTempAreaMap.values().iterator();      //按id的原顺序重排已选地区
                while (iterator1.hasNext()) {
                    AreaCityDatas areaCityDatas = (AreaCityDatas) iterator1.next();

                    if (areaCityDatas.getId().equals(id)) {
                        mThreeAreaMap.put(id, areaCityDatas);
                    }
                }
            }


            // A plain list mirror of the reordered map, used to build the text and id strings.
            mThreeAreaList.clear();
            Iterator iterator1 = mThreeAreaMap.values().iterator();
            while (iterator1.hasNext()) {
                AreaCityDatas areaBeanFirst = (AreaCityDatas) iterator1.next();
                mThreeAreaList.add(areaBeanFirst);
            }

            mCityStr = "";
            mCityIds = "";
            if (mLanguageType == 0){
                for (AreaCityDatas areaBean : mThreeAreaList) {
                    // In Chinese, ids of six or more characters are prefixed with their parent
                    // name from getPn, so a third-level area reads as parent plus own name;
                    // shorter ids show their own name.
                    if (areaBean.getId().length()>=6) {
                        mCityStr = mCityStr + areaBean.getPn() + areaBean.getCn() + ",";
                    }else {
                        mCityStr = mCityStr + areaBean.getCn() + ",";
                    }
                    mCityIds = mCityIds + areaBean.getId() + ",";
                }
                // Cuts the trailing comma; the map is non-empty here, so both strings hold at
                // least one entry.
                mCityStr = mCityStr.substring(0, mCityStr.length() - 1);
                mCityIds = mCityIds.substring(0, mCityIds.length() - 1);

                // A leading "全" triggers replace, which removes every "全" in the whole text.
                if (mCityStr.startsWith("全")) {

                    mTvModifyApplyArea.setText(mCityStr.replace("全", ""));
                }else {
                    mTvModifyApplyArea.setText(mCityStr);
                }

            }else {
                for (AreaCityDatas areaBean : mThreeAreaList) {
                    if (areaBean.getId().length()>=6) {
                        // English text uses the English name in both branches, with no parent
                        // prefix.
                        mCityStr = mCityStr + areaBean.getEn() +  ",";
                    }else {
                        mCityStr = mCityStr + areaBean.getEn() +  ",";
                    }
                    mCityIds = mCityIds + areaBean.getId() + ",";
                }

                Logger.e("citys = " + mCityStr);
                mCityStr = mCityStr.substring(0, mCityStr.length() - 1);
                mCityIds = mCityIds.substring(0, mCityIds.length() - 1);

                // Only when the text starts with "all" are every "all" and every space removed;
                // otherwise only the outer whitespace is trimmed.
                if (mCityStr.startsWith("all")) {

                    mTvModifyApplyArea.setText(mCityStr.replace("all", "").replace(" ", ""));
                }else {
                    mTvModifyApplyArea.setText(mCityStr.trim());
                }
            }
        }

        // Job-seeking parts are concatenated with no separator into the single text field;
        // uploadApply writes that field back only as the first job-seeking value.
        List<String> seekingList = applyBean.getJobSeeking();
        if (seekingList.size()>0){
            String seekingStr = "";
            Iterator iterator2 = seekingList.iterator();
            while(iterator2.hasNext()){
                String str = (String) iterator2.next();
                seekingStr = seekingStr + str ;
            }
            mEtModifyApplyJob.setText(seekingStr);
        }

        // Check-in description is shown as stored; it must not be null because equals is called on
        // it.
        if (!applyBean.getCheckinDesc().equals("")){
            mTvModifyApplyStartWork.setText(applyBean.getCheckinDesc());
        }


        // Salary must be numeric, since Integer.valueOf throws NumberFormatException otherwise. 0
        // shows the negotiable label and hides the amount; a positive value shows the amount and
        // ticks the box unless SalaryNegotiable is "0"; a negative value changes nothing.
        if (!applyBean.getSalary().equals("")){

            if (Integer.valueOf(applyBean.getSalary()) == 0){
                if (mLanguageType == 0){
                    mTvModifyApplyMoney.setText("薪酬面议");
                }else {
                    mTvModifyApplyMoney.setText("Negotiable");
                }
                mConsModifyApplyMoney.setVisibility(View.GONE);
            }else if (Integer.valueOf(applyBean.getSalary()) > 0){
                mConsModifyApplyMoney.setVisibility(View.VISIBLE);

                if (mLanguageType == 0){
                    mTvModifyApplyMoney.setText("具体薪酬");
                }else {
                    mTvModifyApplyMoney.setText("Public Salary");
                }
                mEtModifyApplyMoney.setText(applyBean.getSalary());

                if (!applyBean.getSalaryNegotiable().equals("0")){
                    mCbMoeny.setChecked(true);
                }else {
                    mCbMoeny.setChecked(false);
                }
            }

        }


        // Prefills the other-requirements text, shows its measured length and moves the caret to
        // the end.
        if (!applyBean.getOtherRequirement().equals("")){

            mEtModifyApplyContent.setText(applyBean.getOtherRequirement());

            mTvCount.setText("" + ComUtil.getStringLength(applyBean.getOtherRequirement(), 0));

            mEtModifyApplyContent.setSelection(applyBean.getOtherRequirement().length());
        }


        //其它福利等
        mEtModifyApplyContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart ;
            private int selectionEnd ;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                int number = ComUtil.getStringLength(s.toString(),0);
                mTvCount.setText("" + number);
                selectionStart = mEtModifyApplyContent.getSelectionStart();
                selectionEnd = mEtModifyApplyContent.getSelectionEnd();

                if (number > 250){
                    mTvCount.setTextColor(Color.parseColor("#ff0000"));
                }else {
                    mTvCount.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

    }




    /**
     * Handles the five views registered in initDatas; any other id falls through the switch with
     * no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击意向职位tag事件
            case R.id.tv_modify_apply_wantjob_Tag:
                // Complex-key serialization is enabled on the Gson instance used to turn the
                // current job-function map into JSON for the picker; the chosen items come back to
                // onEventMsg under the "JOBFUNCTION" and "JOBFUNCTION_NODATA" tags.
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.enableComplexMapKeySerialization().create();
                String jobfunctionMapJson = gson.toJson(mChooseJobFunctionMap);
                startChooseJobFuncationPerson(jobfunctionMapJson,"Subscribe_No_BuXian", mLanguageType);
                break;

            //薪资
            case R.id.tv_modify_apply_MoneyTag:
                // Empty or "请选择" starts the wheel at 0; any other label starts at its index in
                // mMoneyList, which is -1 when the label is not in that list.
                String moneyStr = mTvModifyApplyMoney.getText().toString();
                if ("".equals(moneyStr) || "请选择".equals(moneyStr)) {
                    valuePos = 0;
                } else {
                    valuePos = mMoneyList.indexOf(moneyStr);
                }

                CustomSingleWheelViewPersonDialog dialog2 = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {

                    @Override
                    public void getChooseText(String text, boolean isNull) {
                        mTvModifyApplyMoney.setText(text);
                        // Shows the amount layout for "具体薪酬" or for any option containing
                        // "Public"; every other pick hides it.
                        if (text.equals("具体薪酬") || text.contains("Public")){
                            mConsModifyApplyMoney.setVisibility(View.VISIBLE);
                        }else {
                            mConsModifyApplyMoney.setVisibility(View.GONE);
                        }
                    }
                }, mMoneyList, valuePos);
                dialog2.setDateDialogTitle(mMoneyStr);
                dialog2.showDateChooseDialog();
                break;
            //到岗时间
            case R.id.tv_modify_apply_TimeTag:
                // Same start-index rule as the salary wheel, applied to the start-work options.
                String timeStr = mTvModifyApplyStartWork.getText().toString();
                if ("".equals(timeStr) || "请选择".equals(timeStr)) {
                    valuePos = 0;
                } else {
                    valuePos = mStartWorkList.indexOf(timeStr);
                }

                CustomSingleWheelViewPersonDialog dialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {

                    @Override
                    public void getChooseText(String text, boolean isNull) {
                        mTvModifyApplyStartWork.setText(text);
                    }
                }, mStartWorkList, valuePos);
                dialog.setDateDialogTitle(mStartWorkStr);
                dialog.showDateChooseDialog();
                break;

            //意向区域
            case R.id.tv_modify_apply_areaTag:
                // Area choices are serialized the same way; onEventMsg handles the tags
                // "ChooseArea_Person" and "ChooseArea_Person_NODATA".
                GsonBuilder gsonBuilder2 = new GsonBuilder();
                Gson gson2 = gsonBuilder2.enableComplexMapKeySerialization().create();
                String cityMapJson = gson2.toJson(mThreeAreaMap);
                startAreaChoosePerson(cityMapJson, mLanguageType);
                break;
            case R.id.tv_modify_apply_save:
                uploadApply();
                break;
        }
    }




    /**
     * Builds the request bean field by field, then runs the checks; any failed check shows a toast
     * and returns before the presenter is called. Order: salary, position, area, start time, text
     * length.
     */
    private void uploadApply() {
        ModifyNativeResumeApplyBean bean = new ModifyNativeResumeApplyBean();
        if (mJobfunctionId.length() > 0) {
            String[] split = mJobfunctionId.split(",");
            // The cases fall through on purpose: for "a,b,c" the length is 3, so JobFunction3=c,
            // 2=b and 1=a are all set. Only lengths one to five have a case.
            switch (split.length) {
                case 5:
                    bean.setJobFunction5(split[4]);
                case 4:
                    bean.setJobFunction4(split[3]);
                case 3:
                    bean.setJobFunction3(split[2]);
                case 2:
                    bean.setJobFunction2(split[1]);
                case 1:
                    bean.setJobFunction1(split[0]);
            }
        }

        if (mCityIds.length() > 0) {
            String[] split2 = mCityIds.split(",");
            // Same fall-through spread for area ids, filling JobLocPC fields from the count down
            // to 1.
            switch (split2.length) {
                case 5:
                    bean.setJobLocPC5(split2[4]);
                case 4:
                    bean.setJobLocPC4(split2[3]);
                case 3:
                    bean.setJobLocPC3(split2[2]);
                case 2:
                    bean.setJobLocPC2(split2[1]);
                case 1:
                    bean.setJobLocPC1(split2[0]);
            }
        }

        String editSeeking = mEtModifyApplyJob.getText().toString();
        if (!"".equals(editSeeking)){
            bean.setJobSeeking1(editSeeking);
        }

        // Maps the shown start-work label back to its dictionary key; if several entries share
        // that text, the last key in sorted order wins, and no match leaves "".
        String startWorkStr = mTvModifyApplyStartWork.getText().toString();
        mStartWorkInt = "";
        if (mLanguageType == 0){
            Map<String, String> tempStartWorkMap = new TreeMap<String, String>(mResumNativeCnEnBean.getStart().getCn());
            for (Map.Entry<String, String> entry : tempStartWorkMap.entrySet()) {
                if (startWorkStr.equals(entry.getValue())){
                    mStartWorkInt = entry.getKey();
                }
            }
        }else {
            Map<String, String> tempStartWorkMap = new TreeMap<String, String>(mResumNativeCnEnBean.getStart().getEn());
            for (Map.Entry<String, String> entry : tempStartWorkMap.entrySet()) {
                if (startWorkStr.equals(entry.getValue())){
                    mStartWorkInt = entry.getKey();
                }
            }
        }

        // The key "-" is sent as today's date built from ComUtil as year-month-day; any other key,
        // including "", is sent unchanged.
        if(mStartWorkInt.equals("-")){
            bean.setCheckinDate(ComUtil.getYear() + "-" + ComUtil.getMonth() + "-" + ComUtil.getDay());
        }else{
            bean.setCheckinDate(mStartWorkInt);
        }

        // Index 0 of mMoneyList is the negotiable case and sends salary "0" and negotiable "0".
        // Any other index, including -1 for a label not in the list, needs an amount.
        String moneyStr = mTvModifyApplyMoney.getText().toString();
        int id = mMoneyList.indexOf(moneyStr);
        //面议薪水
        if (id == 0){
            bean.setSalary("0");
            bean.setSalaryNegotiable("0");
            //具体薪水
        }else {
            String editMoney = mEtModifyApplyMoney.getText().toString();
            // An amount is rejected when empty, "0" or longer than eight characters; "3500"
            // passes, and the checkbox then sends negotiable "1" or "0".
            if(editMoney.equals("") || editMoney.equals("0") || editMoney.length()>8){
                if (mLanguageType == 0){
                    ToastUtil.customToastGravity(context, "请填写正确的期望月薪，如：3500！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }else {
                    ToastUtil.customToastGravity(context, "Please input the correct Salary, such as: 3500!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
                return;
            }else {
                bean.setSalary(editMoney);

                if (mCbMoeny.isChecked()){
                    bean.setSalaryNegotiable("1");
                }else {
                    bean.setSalaryNegotiable("0");
                }
            }

        }


        // Required fields are checked on their shown labels, so a position or area with display
        // text but an empty id string still passes.
        if (mTvModifyApplyWantJob.getText().toString().equals("")){
            if (mLanguageType == 0){
                ToastUtil.customToastGravity(context, "请选择意向职位",Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }else {
                ToastUtil.customToastGravity(context, "Please select Target Positions!",Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }

        if (mTvModifyApplyArea.getText().toString().equals("")){
            if (mLanguageType == 0){
                ToastUtil.customToastGravity(context,"请选择您期望工作的地区！",Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }else {
                ToastUtil.customToastGravity(context,"Please select Target Locations!",Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }

        if (mTvModifyApplyStartWork.getText().toString().equals("")){
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "请选择到岗时间！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }else {
                ToastUtil.customToastGravity(context, "Please select start work time!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }

            return;
        }




        String editContent = mEtModifyApplyContent.getText().toString();
        // Same 250 limit and measure as the live counter in the watcher.
        if (ComUtil.getStringLength(editContent,0) > 250) {

            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "字数不能超过250个字",Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }else {
                ToastUtil.customToastGravity(context, "Please input the correct Welfare, limit 500 characters.",Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }else {
            bean.setOtherRequirement(editContent);
        }

        // Shows a loading dialog that modifyApply closes, then sends the bean together with the
        // session and id values held by MyApplication.
        showDialog("");
        mPresenter.ModifyApply(MyApplication.mSessionId,MyApplication.mSyvariaPid, mLanguageType, mResumeId, mSubResumeId, mFinished, bean);

    }



    @Override
    public void modifyApply(NativeResumeModifySuccessData data) {
        closeDialog();
        if (data.isSuccess()){
            finish(getActivity());
        }else {
            ToastUtil.customToastGravity(context, data.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }


    //判断是否变化
    private boolean isDifference(ResumeNativeDatas.BodyBean.ApplyBean applyBean) {
        // True when the form differs from applyBean, judged on display text rather than ids.
        // Salary is checked first, then all five text fields must match for a false result; a null
        // applyBean counts as unchanged.
        if (mLanguageType == 0){
            // Also changes the field itself: in Chinese a leading "全" makes replace remove every
            // "全" from mCityStr.
            if (mCityStr != null){
                if (mCityStr.startsWith("全")) {
                    mCityStr = mCityStr.replace("全", "");
                }
            }
        }


        if (applyBean != null){
            String jobFun= "";
            String jobSeek= "";
            String jobLay= "";
            // The baseline texts follow the setNativeData joining rules: names comma-joined,
            // job-seeking parts joined with no separator.
            List<String> jobFunList = applyBean.getJobFunName();
            if (jobFunList.size()>0){
                Iterator iterator = jobFunList.iterator();
                while(iterator.hasNext()){
                    String str3 = (String) iterator.next();
                    jobFun = jobFun + str3 + ",";
                }
                jobFun = jobFun.substring(0, jobFun.length() - 1);
            }


            List<String> jobSeekList = applyBean.getJobSeeking();
            if (jobSeekList.size()>0){
                Iterator iterator2 = jobSeekList.iterator();
                while(iterator2.hasNext()){
                    String str = (String) iterator2.next();
                    jobSeek = jobSeek + str;
                }
            }

            List<String> jobLayList = applyBean.getJobLocPCName();
            if (jobLayList.size()>0){
                Iterator iterator3 = jobLayList.iterator();
                while(iterator3.hasNext()){
                    String str2 = (String) iterator3.next();
                    jobLay = jobLay + str2 + ",";
                }
                jobLay = jobLay.substring(0, jobLay.length() - 1);
            }


            if (mLanguageType == 0){
                String moneyStr = mTvModifyApplyMoney.getText().toString();
                // Original salary "0" expects the negotiable label; otherwise the specific label,
                // the same amount and a checkbox matching SalaryNegotiable are all required.
                if(applyBean.getSalary().equals("0")){
                    if (!"薪酬面议".equals(moneyStr)){
                        return true;
                    }
                }else {
                    if (!"具体薪酬".equals(moneyStr)){
                        return true;
                    }else {
                        if (!mEtModifyApplyMoney.getText().toString().equals(applyBean.getSalary())){
                            return true;
                        }else {
                            if (!mApplyBean.getSalaryNegotiable().equals("0")){
                                if (!mCbMoeny.isChecked()){
                                    return true;
                                }
                            }else {
                                if (mCbMoeny.isChecked()){
                                    return true;
                                }
                            }
                        }
                    }
                }

                if (mTvModifyApplyWantJob.getText().toString().equals(jobFun)
                        && mEtModifyApplyContent.getText().toString().equals(applyBean.getOtherRequirement())
                        && mEtModifyApplyJob.getText().toString().equals(jobSeek)
                        && mTvModifyApplyArea.getText().toString().equals(jobLay)
                        && mTvModifyApplyStartWork.getText().toString().equals(applyBean.getCheckinDesc())
                        ) {

                    return false;
                } else {
                    return true;
                }
            }else {
                String moneyStr = mTvModifyApplyMoney.getText().toString();
                // The English check compares label and amount only; the checkbox state does not
                // count here.
                if(applyBean.getSalary().equals("0")){
                    if (!"Negotiable".equals(moneyStr)){
                        return true;
                    }
                }else {
                    if (!"Public Salary".equals(moneyStr)){
                        return true;
                    }else {
                        if (!mEtModifyApplyMoney.getText().toString().equals(applyBean.getSalary())){
                            return true;
                        }
                    }
                }

                Logger.e("str = " + mTvModifyApplyArea.getText().toString().trim());

                // The area text is trimmed before comparing, because the English form may keep
                // surrounding spaces.
                if (mTvModifyApplyWantJob.getText().toString().equals(jobFun)
                        && mEtModifyApplyContent.getText().toString().equals(applyBean.getOtherRequirement())
                        && mEtModifyApplyJob.getText().toString().equals(jobSeek)
                        && mTvModifyApplyArea.getText().toString().trim().equals(jobLay)
                        && mTvModifyApplyStartWork.getText().toString().equals(applyBean.getCheckinDesc())
                        ) {

                    return false;
                } else {
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * Shows the same confirm dialog as the back view and returns true when there are changes;
     * returns false when there are none.
     */
    public boolean onBackPressed() {
        if (isDifference(mApplyBean)) {
            ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                    finish(getActivity());
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                }
            });
            return true;
        }
        return false;
    }



    //eventbus监听，接收意向职位和意向地区的选择结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg){

        // Only these four tags are handled; any other message is ignored.
        switch (msg.tag) {

            case "JOBFUNCTION":
                // Takes the map carried by the message itself, so later clearing in the NODATA
                // case clears that same map.
                mChooseJobFunctionMap = msg.mResultList;
                mChooseJobFunctionList.clear();
                for (Object parseObject : mChooseJobFunctionMap.values()) {
                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean;
                    childBean = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) parseObject;
                    mChooseJobFunctionList.add(childBean);
                }
                mJobfunctionStr = "";
                mJobfunctionId = "";
                if (mLanguageType == 0){
                    for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : mChooseJobFunctionList) {
                        // In Chinese, a leading "全部" is stripped from each chosen name.
                        if (childBean.getCn().startsWith("全部")){
                            mJobfunctionStr = mJobfunctionStr + childBean.getCn().replace("全部", "") + ",";
                        }else {
                            mJobfunctionStr = mJobfunctionStr + childBean.getCn() + ",";
                        }

                        mJobfunctionId = mJobfunctionId + childBean.getId() + ",";
                    }
                }else {
                    for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : mChooseJobFunctionList) {
                        if (childBean.getCn().startsWith("All")){
                            mJobfunctionStr = mJobfunctionStr + childBean.getEn();
                        }else {
                            mJobfunctionStr = mJobfunctionStr + childBean.getEn() + ",";
                        }
                        mJobfunctionId = mJobfunctionId + childBean.getId() + ",";
                    }
                }

                // Cuts the trailing comma: "a,b," becomes "a,b". This expects at least one chosen
                // item.
                mJobfunctionStr = mJobfunctionStr.substring(0, mJobfunctionStr.length() - 1);
                mJobfunctionId = mJobfunctionId.substring(0, mJobfunctionId.length() - 1);

                mTvModifyApplyWantJob.setText(mJobfunctionStr);

                break;
            // Empties the chosen positions, their ids and the label, so the save check asks for a
            // position.
            case "JOBFUNCTION_NODATA":
                mJobfunctionId = "";
                mJobfunctionStr = "";
                mTvModifyApplyWantJob.setText("");
                mChooseJobFunctionList.clear();
                mChooseJobFunctionMap.clear();
                break;
            // Rebuilds the area map and list in the order received, keyed by each area's id. The
            // text follows the setNativeData rules but without the "全" or "all" stripping.
            case "ChooseArea_Person":
                mThreeAreaMap.clear();
                mThreeAreaList.clear();
                Iterator iterator2 = msg.mResultList.values().iterator();
                while(iterator2.hasNext()){
                    AreaCityDatas area = (AreaCityDatas) iterator2.next();
                    mThreeAreaMap.put(area.getId(), area);
                    mThreeAreaList.add(area);
                }

                mCityStr = "";
                mCityIds = "";
                if (mLanguageType == 0){
                    for (AreaCityDatas areaBean : mThreeAreaList) {
                        if (areaBean.getId().length()>=6) {
                            mCityStr = mCityStr + areaBean.getPn() + areaBean.getCn() + ",";
                        }else {
                            mCityStr = mCityStr + areaBean.getCn() + ",";
                        }
                        mCityIds = mCityIds + areaBean.getId() + ",";
                    }
                }else {
                    for (AreaCityDatas areaBean : mThreeAreaList) {
                        if (areaBean.getId().length()>=6) {
                            mCityStr = mCityStr + areaBean.getEn() + ",";
                        }else {
                            mCityStr = mCityStr + areaBean.getEn() + ",";
                        }
                        mCityIds = mCityIds + areaBean.getId() + ",";
                    }
                }


                mCityStr = mCityStr.substring(0, mCityStr.length() - 1);
                mCityIds = mCityIds.substring(0, mCityIds.length() - 1);
                mTvModifyApplyArea.setText(mCityStr);
                break;
            // Clears the area ids, list and map.
            case "ChooseArea_Person_NODATA":
                mCityIds = "";
                mThreeAreaList.clear();
                mThreeAreaMap.clear();
                break;

        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
