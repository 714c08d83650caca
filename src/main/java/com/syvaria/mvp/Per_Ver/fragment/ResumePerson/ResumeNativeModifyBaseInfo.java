/*
 * Lets a user edit the basic-info section of a resume in Chinese (mLanguageType 0) or English (any
 * other value), then submits it through the presenter. newInstance stores the loaded base bean and
 * ids on the instance. initDatas then calls initViewData to build the picker lists from cached
 * dictionary JSON, fills the views from the bean, and builds a province lookup from cached area
 * JSON. Picker dialogs write their choice straight into the views, while area and email results
 * arrive later through onEventMsg. uploadBaseInfo reads the views back, validates them, and posts
 * them; postBaseInfoData closes the screen on success, and isDifference decides whether leaving
 * needs a confirmation dialog.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.GetPhoneNumData;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeCnEnData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeNativeModifyBaseInfoPresenter;
import com.syvaria.mvp.Per_Ver.uiview.CustomDateChooseWheelViewPersonDialog;
import com.syvaria.mvp.Per_Ver.uiview.CustomSingleWheelViewPersonDialog;
import com.syvaria.mvp.Per_Ver.uiview.CustomStartWorkTimeWheelViewPersonDialg;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeModifyBaseInfoV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResumeNativeModifyBaseInfo extends BaseDetailsFragment<ResumeNativeModifyBaseInfoPresenter> implements ResumeNativeModifyBaseInfoV, View.OnClickListener {
    private EditText mEditName;
    private TextView mTvSex;
    private TextView mTvBirthday;
    private TextView mTvHomeHold;
    private TextView mTvHeight;
    private TextView mTvMarriage;
    private TextView mTvEdu;
    private TextView mTvStartWork;
    private TextView mTvAddress;
    private TextView mTvPhone;
    private TextView mTvEmail;
    private EditText mEtQQ;
    private EditText mEtWx;
    private TextView mTvLive;
    private List<String> mSexList;
    private List<String> mHeightList;
    private List<String> mMarriedList;
    private List<String> mDegreeList;
    /**
     * Language switch read by every branch: 0 selects Chinese layout, lists, titles and messages;
     * any other value selects English.
     */
    private int mLanguageType;
    /**
     * Dictionary decoded from the cached "resume_native_json_str" preference; it supplies sex,
     * marriage and degree labels plus picker titles, and must be loaded before initViewData or
     * uploadBaseInfo read it.
     */
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean mResumNativeCnEnBean;

    /**
     * Texts for the unsaved-changes dialog, filled in initDatas for the current language and
     * shared by the back button and onBackPressed.
     */
    private String mDialogTitle;
    private String mDialogContent;
    private String mDialogLeftButton;
    private String mDialogrightButton;

    /**
     * Titles for the wheel pickers, taken from the dictionary's cn or en title block in
     * initViewData.
     */
    private String mSexTitleStr;
    private String mBirthdayTitleStr;
    private String mHeightTitleStr;
    private String mMarriedTitleStr;
    private String mDegreeTitleStr;

    /**
     * Resume values as loaded: shown first, compared against in isDifference, and used as fallback
     * area ids and as the minimum degree id on save.
     */
    private ResumeNativeDatas.BodyBean.BaseBean mBaseBean;
    private IBackInterface backInterface;

    /**
     * Top-level area beans keyed by id, built from the cached "area_json_str"; used only to
     * collect their children into mTempProvinceList.
     */
    private LinkedHashMap<String, Object> mAreaHashMap;
    private AreaPersonDatas mAreaData;

    private LinkedHashMap<String, Object> mAreaLiveMap;
    private List<AreaCityDatas> mAreaLiveList;
    private LinkedHashMap<String, Object> mThreeAreaMap;
    private List<AreaCityDatas> mThreeAreaList;
    /**
     * Concatenated area ids sent on save; they start from the bean's hometown and location values
     * and are replaced when onEventMsg receives an area result.
     */
    private String mCityIds;
    private String mLiveIds;
    /**
     * Phone value sent on save; stays "" until getPhoneNum receives a non-negative response code.
     */
    private String mPhoneStr = "";
    private boolean mFinished;  // 是否完善简历

    private int mResumeId;
    private String mSubResumeId;
    /**
     * Sex code computed in uploadBaseInfo: 1 or 2.
     */
    private int sexInt;

    /**
     * "1" means no work experience and "0" means a start date was chosen; only "0" makes
     * uploadBaseInfo send the start date.
     */
    private String memberClass;
    private String mStartWorkStr;
    private String mEmailStr;
    /**
     * Initial wheel position, shared by all single-choice pickers and recomputed on each click
     * before a dialog is built.
     */
    private int valuePos;
    /**
     * Second-level area entries from every top-level area; the hometown and location clicks search
     * it to turn a displayed name back into an id.
     */
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mTempProvinceList;


    /**
     * Values are assigned to instance fields, not to the Bundle, so the arguments Bundle set here
     * is empty.
     */
    public static ResumeNativeModifyBaseInfo newInstance(int languageType, ResumeNativeDatas.BodyBean.BaseBean baseBean, int resumeId, String subResumeId, boolean isFinished) {

        Bundle args = new Bundle();
        ResumeNativeModifyBaseInfo fragment = new ResumeNativeModifyBaseInfo();
        fragment.mLanguageType = languageType;
        fragment.mBaseBean = baseBean;
        fragment.mResumeId = resumeId;
        fragment.mSubResumeId = subResumeId;
        fragment.mFinished = isFinished;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumeNativeModifyBaseInfoPresenter newPresenter() {
        return new ResumeNativeModifyBaseInfoPresenter(this);
    }

    /**
     * Picks the Chinese or English layout; both must contain every view id that initDatas looks
     * up.
     */
    @Override
    public int inflateCreateView() {
        if (mLanguageType == 0) {
            return R.layout.fragment_modify_nativeresume_baseinfo;
        } else {
            return R.layout.fragment_modify_nativeresume_baseinfo_en;
        }
    }

    /**
     * Requests the bound phone number with app version name, session id and pid; the reply arrives
     * in getPhoneNum.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        //获取手机号码
        mPresenter.getPhoneNumber(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
    }

    /**
     * A head code of 0 or more counts as success; both the view and mPhoneStr are updated, because
     * uploadBaseInfo sends mPhoneStr rather than the view text. A negative code leaves both
     * unchanged.
     */
    @Override
    public void getPhoneNum(GetPhoneNumData data) {
        if (data.getHead().getCode() >= 0) {
            mTvPhone.setText(data.getBody().getMobile());
            mPhoneStr = data.getBody().getMobile();
        }
    }

    @Override
    public void initDatas(View view) {
        // Runs before the views are bound so the lists, titles and starting area ids exist before
        // any click can use them.
        initViewData();
        if (mLanguageType == 0) {
            mDialogTitle = "基本信息";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_cn);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_cn);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_cn);
        } else {
            mDialogTitle = "BasicInfo";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_en);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_en);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_en);
        }
        // Same rule as onBackPressed: if any field differs from mBaseBean, ask before finishing;
        // otherwise finish at once.
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDifference(mBaseBean)) {
                    ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                            finish(getActivity());//退出上级页面
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                        }
                    });
                } else {
                    finish(getActivity());//退出上级页面
                }
            }
        });
        TextView headTextView = view.findViewById(R.id.tv_person_head_title);
        if (mLanguageType == 0) {
            headTextView.setText("基本信息");
        } else {
            headTextView.setText("Basic Info");
        }
        // The host activity must implement IBackInterface or this cast throws; registering this
        // fragment lets the activity reach onBackPressed.
        backInterface = ((IBackInterface) getActivity());
        backInterface.setSelectedFragment(this);
        mEditName = (EditText) view.findViewById(R.id.et_modify_baseinfo_name);
        mTvSex = view.findViewById(R.id.tv_modify_baseinfo_sex);
        mTvBirthday = view.findViewById(R.id.tv_modify_baseinfo_birthday);
        mTvHomeHold = view.findViewById(R.id.tv_modify_baseinfo_homehold);
        mTvHeight = view.findViewById(R.id.tv_modify_baseinfo_hight);
        mTvMarriage = view.findViewById(R.id.tv_modify_baseinfo_marriage);
        mTvEdu = view.findViewById(R.id.tv_modify_baseinfo_edu);
        mTvStartWork = view.findViewById(R.id.tv_modify_baseinfo_startWork);
        mTvLive = view.findViewById(R.id.tv_modify_baseinfo_live);
        mTvAddress = view.findViewById(R.id.tv_modify_baseinfo_address);
        mTvPhone = view.findViewById(R.id.tv_modify_baseinfo_phone);
        mTvEmail = view.findViewById(R.id.tv_modify_baseinfo_email);
        mEtQQ = view.findViewById(R.id.et_modify_baseinfo_qq);
        mEtWx = view.findViewById(R.id.et_modify_baseinfo_wx);
        view.findViewById(R.id.tv_modify_baseinfo_save).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_baseinfo_sexTag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_baseinfo_birthdayTag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_baseinfo_hightTag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_baseinfo_marriageTag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_baseinfo_eduTag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_baseinfo_startWorkTag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_baseinfo_homeholdTag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_baseinfo_liveTag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_baseinfo_phoneTag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_baseinfo_EmailTag).setOnClickListener(this);
        mEditName.setText((mBaseBean.getName()));
        // An empty name from the server leaves the view's inflated text in place rather than
        // setting "".
        if (!mBaseBean.getSexName().equals("")) {
            mTvSex.setText(mBaseBean.getSexName());
        }
        mTvBirthday.setText(mBaseBean.getBirthday());
        if (!mBaseBean.getHometownPCName().equals("")) {
            mTvHomeHold.setText(mBaseBean.getHometownPCName());
        }
        // A height of 0 shows as "0cm", which the height picker and the save check both treat as
        // unset.
        mTvHeight.setText(mBaseBean.getHeight() + "cm");
        mTvMarriage.setText((mBaseBean.getMarriageName()));
        if (!mBaseBean.getDegreeName().equals("")) {
            mTvEdu.setText(mBaseBean.getDegreeName());
        }
        // memberClass "1" shows the no-experience label in place of a date.
        if (mBaseBean.getMemberClass().equals("1")) {
            if (mLanguageType == 0) {
                mTvStartWork.setText("无工作经验");
            } else {
                mTvStartWork.setText("Inexperienced");
            }
        } else {
            if (!mBaseBean.getWorkBeginDate().equals("")) {
                mTvStartWork.setText(mBaseBean.getWorkBeginDate());
            }
        }
        if (!mBaseBean.getLocationPCName().equals("")) {
            mTvLive.setText(mBaseBean.getLocationPCName());
        }
        mTvAddress.setText((mBaseBean.getAddress()));
        // Shows whatever getPhoneNum has stored so far, or "" if it has not stored anything yet.
        mTvPhone.setText(mPhoneStr);
        mTvEmail.setText(mBaseBean.getEmail());
        mEtQQ.setText((mBaseBean.getQq()));
        mEtWx.setText((mBaseBean.getImNum()));

        //获取地址信息
        String area_json_str = (String) SharedPreferencesUtils.get(context, "area_json_str", "");
        // Area data is parsed only when the cache is non-empty; otherwise mAreaData stays null and
        // the province list ends up empty.
        if (!"".equals(area_json_str)) {
            mAreaData = GsonUtil.GsonToBean(area_json_str, AreaPersonDatas.class);
        }
        mAreaHashMap = new LinkedHashMap<>();
        if (mAreaData != null) {
            for (AreaPersonDatas.BodyBean.DicBean.ListBean bean : mAreaData.getBody().getDic().getList()) {
                // A repeated id replaces the earlier bean but keeps its original insertion
                // position.
                mAreaHashMap.put(bean.getId(), bean);
            }
        }
        // Flattens every child of every top-level area into one list, in map order.
        mTempProvinceList = new ArrayList<>();
        Iterator areaIterator = mAreaHashMap.values().iterator();
        while (areaIterator.hasNext()) {
            AreaPersonDatas.BodyBean.DicBean.ListBean listBean = (AreaPersonDatas.BodyBean.DicBean.ListBean) areaIterator.next();
            for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX childBean : listBean.getChild()) {
                mTempProvinceList.add(childBean);
            }
        }
    }

    /**
     * Builds the picker lists and titles from the cached dictionary and copies the starting area
     * ids and memberClass from mBaseBean.
     */
    private void initViewData() {

        mSexList = new ArrayList<>();
        mHeightList = new ArrayList<>();
        mMarriedList = new ArrayList<>();
        mDegreeList = new ArrayList<>();

        mThreeAreaMap = new LinkedHashMap<>();
        mThreeAreaList = new ArrayList<>();

        mAreaLiveMap = new LinkedHashMap<>();
        mAreaLiveList = new ArrayList<>();

        mSexList.clear();
        mMarriedList.clear();
        mDegreeList.clear();

        String json_str = (String) SharedPreferencesUtils.get(context, "resume_native_json_str", "");
        if (!"".equals(json_str)) {
            mResumNativeCnEnBean = GsonUtil.GsonToBean
                    (json_str, ResumeNativeCnEnData.class).getBody().getDic().getDic();
        }
        // Heights 50cm through 249cm, 200 entries; "160cm" sits at index 110.
        for (int i = 50; i < 250; i++) {
            mHeightList.add(i + "cm");
        }
        // Starting ids come from the bean and stay as they are unless an area result replaces them
        // in onEventMsg.
        mCityIds = mBaseBean.getHometownPC();
        mLiveIds = mBaseBean.getLocationPC();

        memberClass = mBaseBean.getMemberClass();


        if (mLanguageType == 0) {
            mSexList.addAll(mResumNativeCnEnBean.getSex().getCn());
            mMarriedList.addAll(mResumNativeCnEnBean.getMarriage().getCn());

            // TreeMap orders degrees by key string, so a key "10" would sort before "2".
            // uploadBaseInfo repeats this ordering to turn the label back into its key.
            Map<String, String> cnDegree = new TreeMap<>(mResumNativeCnEnBean.getDegree().cn);
            Iterator<Map.Entry<String, String>> cnIterator = cnDegree.entrySet().iterator();
            while (cnIterator.hasNext()) {
                Map.Entry<String, String> next = cnIterator.next();
                mDegreeList.add(next.getValue());
            }

            mSexTitleStr = mResumNativeCnEnBean.getTitle().getCn().getGender();
            mBirthdayTitleStr = mResumNativeCnEnBean.getTitle().getCn().getBirthday();
            mHeightTitleStr = mResumNativeCnEnBean.getTitle().getCn().getHeight();
            mMarriedTitleStr = mResumNativeCnEnBean.getTitle().getCn().getWedLock();
            mDegreeTitleStr = mResumNativeCnEnBean.getTitle().getCn().getDegree();

        } else {
            mSexList.addAll(mResumNativeCnEnBean.getSex().getEn());
            mMarriedList.addAll(mResumNativeCnEnBean.getMarriage().getEn());

            Map<String, String> enDegree = new TreeMap<>(mResumNativeCnEnBean.getDegree().en);
            Iterator<Map.Entry<String, String>> enIterator = enDegree.entrySet().iterator();
            while (enIterator.hasNext()) {
                Map.Entry<String, String> next = enIterator.next();
                mDegreeList.add(next.getValue());
            }

            mSexTitleStr = mResumNativeCnEnBean.getTitle().getEn().getGender();
            mBirthdayTitleStr = mResumNativeCnEnBean.getTitle().getEn().getBirthday();
            mHeightTitleStr = mResumNativeCnEnBean.getTitle().getEn().getHeight();
            mMarriedTitleStr = mResumNativeCnEnBean.getTitle().getEn().getWedLock();
            mDegreeTitleStr = mResumNativeCnEnBean.getTitle().getEn().getDegree();
        }

    }

    /**
     * Success closes the hosting activity; otherwise the server's message is shown as a centred
     * toast and the screen stays open.
     */
    @Override
    public void postBaseInfoData(NativeResumeModifySuccessData baseInfoData) {
        if (baseInfoData.isSuccess()) {
            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context, baseInfoData.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_baseinfo_save:
                uploadBaseInfo();
                break;
            case R.id.tv_modify_baseinfo_sexTag:
                // With no sex chosen the wheel starts at the first entry; otherwise it starts at
                // the shown label, and indexOf gives -1 if that label is not in the list.
                if (mTvSex.getText().equals("")) {
                    valuePos = 0;
                } else {
                    valuePos = mSexList.indexOf(mTvSex.getText().toString());
                }
                CustomSingleWheelViewPersonDialog mGenderDialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String text, boolean isLongTime) {
                        mTvSex.setText(text);
                    }
                }, mSexList, valuePos);
                mGenderDialog.setDateDialogTitle(mSexTitleStr);
                mGenderDialog.showDateChooseDialog();
                break;
            case R.id.tv_modify_baseinfo_birthdayTag://出生日期
                // The current text is passed as the dialog's starting date; the chosen date
                // replaces the view text unchanged.
                String birthdayTime = mTvBirthday.getText().toString();
                CustomDateChooseWheelViewPersonDialog mBirthdayDialog = new CustomDateChooseWheelViewPersonDialog(context, new CustomDateChooseWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean isLongTime) {
                        mTvBirthday.setText(time);
                    }
                }, birthdayTime);
                mBirthdayDialog.setDateDialogTitle(mBirthdayTitleStr);
                mBirthdayDialog.showLongTime(false);
                mBirthdayDialog.showDateChooseDialog();
                break;
            case R.id.tv_modify_baseinfo_hightTag:
                String height = mTvHeight.getText().toString();
                // Empty or "0cm" starts the wheel at 160cm (index 110); any other text starts at
                // its own index, or -1 if it is not a list entry.
                if (!"".equals(height) && !"0cm".equals(height)) {
                    valuePos = mHeightList.indexOf(height);
                } else {
                    valuePos = mHeightList.indexOf("160cm");
                }

                CustomSingleWheelViewPersonDialog mHeightDialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String text, boolean isLongTime) {
                        mTvHeight.setText(text);
                    }
                }, mHeightList, valuePos);
                mHeightDialog.setDateDialogTitle(mHeightTitleStr);
                mHeightDialog.showDateChooseDialog();
                break;
            case R.id.tv_modify_baseinfo_marriageTag:
                String marriage = mTvMarriage.getText().toString();
                // Marriage and education follow the same rule as sex: empty text starts at index
                // 0.
                if (!"".equals(marriage)) {
                    valuePos = mMarriedList.indexOf(marriage);
                } else {
                    valuePos = 0;
                }
                CustomSingleWheelViewPersonDialog mMarriageDialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String text, boolean isLongTime) {
                        mTvMarriage.setText(text);
                    }
                }, mMarriedList, valuePos);
                mMarriageDialog.setDateDialogTitle(mMarriedTitleStr);
                mMarriageDialog.showDateChooseDialog();
                break;
            case R.id.tv_modify_baseinfo_eduTag://最高学历
                String edu = mTvEdu.getText().toString();
                if (!"".equals(edu)) {
                    valuePos = mDegreeList.indexOf(edu);
                } else {
                    valuePos = 0;
                }
                CustomSingleWheelViewPersonDialog mEduDialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String text, boolean isLongTime) {
                        mTvEdu.setText(text);
                    }
                }, mDegreeList, valuePos);
                mEduDialog.setDateDialogTitle(mDegreeTitleStr);
                mEduDialog.showDateChooseDialog();
                break;
            case R.id.tv_modify_baseinfo_startWorkTag://开始工作时间
                String startTime = mTvStartWork.getText().toString();
                CustomStartWorkTimeWheelViewPersonDialg mStartWorkDialog = new CustomStartWorkTimeWheelViewPersonDialg(context, new CustomStartWorkTimeWheelViewPersonDialg.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean isLongTime) {
                        // The returned string is split on "-". A first part equal to the
                        // no-experience label sets memberClass "1". Otherwise parts 1 and 2 are
                        // used, so at least three parts are needed. Example: "x-2015-3" pads "3"
                        // to "03" and shows "2015-03".
                        String[] startTimes = time.split("-");
                        if (startTimes[0].equals("无工作经验")) {
                            mTvStartWork.setText("无工作经验");
                            memberClass = "1";
                        } else {
                            if (startTimes[2].length() != 2) {
                                startTimes[2] = "0" + startTimes[2];
                            }
                            String startWorkTime = startTimes[1] + "-" + startTimes[2];
                            mTvStartWork.setText(startWorkTime);
                            memberClass = "0";
                        }
                    }
                }, startTime, mLanguageType);
                if (mLanguageType == 0) {
                    mStartWorkDialog.setDateDialogTitle("开始工作时间");
                } else {
                    mStartWorkDialog.setDateDialogTitle("Work Start");
                }
                mStartWorkDialog.showDateChooseDialog();
                break;
            case R.id.tv_modify_baseinfo_homeholdTag://户籍
                String mTempHome = mTvHomeHold.getText().toString();
                // Starts from the bean's hometown id and replaces it with the id of any province
                // entry whose cn or en name equals the shown text; the last match wins.
                String finalCityID = mBaseBean.getHometownPC();
                for (int i = 0; i < mTempProvinceList.size(); i++) {
                    if (mTempHome.equals(mTempProvinceList.get(i).getCn()) || mTempHome.equals(mTempProvinceList.get(i).getEn())) {
                        finalCityID = mTempProvinceList.get(i).getId();
                    }
                }
                if (mLanguageType == 0) {
                    // Opens the area chooser with a title and the resolved id; onEventMsg handles
                    // the residence tag that updates the hometown view and mCityIds.
                    startNativeResumeChooseArea(mLanguageType, "户籍", finalCityID);
                } else {
                    startNativeResumeChooseArea(mLanguageType, "Residence", finalCityID);
                }
                break;
            case R.id.tv_modify_baseinfo_liveTag://现居
                String mTempFocusOn = mTvLive.getText().toString();
                // Same name-to-id lookup as the hometown case, falling back to the bean's location
                // id.
                String finalCityId = mBaseBean.getLocationPC();
                for (int i = 0; i < mTempProvinceList.size(); i++) {
                    if (mTempFocusOn.equals(mTempProvinceList.get(i).getCn()) || mTempFocusOn.equals(mTempProvinceList.get(i).getEn())) {
                        finalCityId = mTempProvinceList.get(i).getId();
                    }
                }
                if (mLanguageType == 0) {
                    // The location result is handled in onEventMsg under the "Live" tag, which
                    // updates mTvLive and mLiveIds.
                    startNativeResumeChooseArea(mLanguageType, "现居", finalCityId);
                } else {
                    startNativeResumeChooseArea(mLanguageType, "Location", finalCityId);
                }
                break;
            case R.id.tv_modify_baseinfo_phoneTag:
                // Opens phone verification with the shown number and mode 0.
                startCheckTel(mTvPhone.getText().toString(), 0);
                break;
            case R.id.tv_modify_baseinfo_EmailTag:
                // Passes the shown email and the bean's verify flag; email results come back
                // through onEventMsg.
                startVerifyEmail(mTvEmail.getText().toString(), mBaseBean.getEmailVerify());
                break;
        }
    }

    /**
     * Reads every value from the views first, then runs the checks in a fixed order; the first
     * failing check toasts in the current language and returns without posting.
     */
    private void uploadBaseInfo() {
        String name = mEditName.getText().toString().trim();

        // "男", or the label at the same picker position as "男" in the Chinese list, gives 1.
        // Every other label gives 2.
        String sexLabel = mTvSex.getText().toString().trim();
        // maleIndex is -1 when the Chinese list lacks "男", and then only an exact "男" gives 1.
        // Example: with cn ["男","女"] and en ["Male","Female"], "Male" sits at index 0, equal to
        // maleIndex 0, so sexInt becomes 1.
        int maleIndex = mResumNativeCnEnBean.getSex().getCn().indexOf("男");
        if ("男".equals(sexLabel) || (maleIndex >= 0 && maleIndex == mSexList.indexOf(sexLabel))) {
            sexInt = 1;
        } else {
            sexInt = 2;
        }

        String birthday = mTvBirthday.getText().toString();
        // "175cm" becomes "175"; a height never chosen stays "0".
        String height = mTvHeight.getText().toString().replace("cm", "");
        String married = mTvMarriage.getText().toString();
        // The marriage code is the label's position in the displayed list, or -1 if the text is
        // not a list entry (for example when it is empty).
        int marriedInt = mMarriedList.indexOf(married);
        String edu = mTvEdu.getText().toString();
        String maxDegree = "";
        // Reverse lookup from degree label to dictionary key in the current language; the last
        // matching key wins, and maxDegree stays "" when nothing matches.
        if (mLanguageType == 0) {
            Map<String, String> cnDegree = new TreeMap<>(mResumNativeCnEnBean.getDegree().cn);
            Iterator<Map.Entry<String, String>> cnIterator = cnDegree.entrySet().iterator();
            while (cnIterator.hasNext()) {
                Map.Entry<String, String> next = cnIterator.next();
                if (edu.equals(next.getValue())) {
                    maxDegree = next.getKey();
                }
            }
        } else {
            Map<String, String> enDegree = new TreeMap<>(mResumNativeCnEnBean.getDegree().en);
            Iterator<Map.Entry<String, String>> enIterator = enDegree.entrySet().iterator();
            while (enIterator.hasNext()) {
                Map.Entry<String, String> next = enIterator.next();
                if (edu.equals(next.getValue())) {
                    maxDegree = next.getKey();
                }
            }
        }

        // Only memberClass "0" sends a date, with 年 and 月 turned into dashes; for example
        // "2015年03月" becomes "2015-03-". Every other memberClass value sends "".
        if ("0".equals(memberClass)) {
            mStartWorkStr = mTvStartWork.getText().toString();
            mStartWorkStr = mStartWorkStr.replace("年", "-").replace("月", "-");
        } else {
            mStartWorkStr = "";
        }
        String address = mTvAddress.getText().toString();

        mEmailStr = mTvEmail.getText().toString();
        String qq = mEtQQ.getText().toString();
        String wx = mEtWx.getText().toString();
        // Required fields, in order: name, sex, hometown, height, degree, work start, location,
        // phone, email.
        if (mEditName.getText().length() == 0) {
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "姓名不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please input your Name.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }

        if (mTvSex.getText().toString().equals("")) {
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "请选择性别", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please select  your Sex.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }

        if (mTvHomeHold.getText().toString().equals("")) {
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "请选择户籍", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please select household registration!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }

        // Height counts as unset only when it reads exactly "0cm".
        if (mTvHeight.getText().toString().equals("0cm")) {
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "请选择身高", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please select your Height.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }

        if (mTvEdu.getText().toString().equals("")) {
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "请选择最高学历", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please choose your top degree!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }

        if (mTvStartWork.getText().toString().equals("")) {
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "请选择开始工作时间", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please choose your working experience!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }

        if (mTvLive.getText().toString().equals("")) {
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "请选择现居地", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please select Location！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }

        if (mTvPhone.getText().toString().equals("")) {
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "请输入手机号码！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please input CellPhone number！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }

        if (mTvEmail.getText().toString().equals("")) {
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "请输入注册邮箱！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please input your Email！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }
        // Age check: ComUtil.getMonths is divided by 12 with integer division, so 191 months gives
        // 15 and is rejected while 192 gives 16 and passes. An unparsable birthday prints the
        // stack trace, skips the check, and leaves birthDate null.
        String birthdayStr = mTvBirthday.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date birthDate = null;
        try {
            birthDate = sdf.parse(birthdayStr);
            Calendar cal = Calendar.getInstance();
            cal.setTime(birthDate);
            Date currentDay = new Date(System.currentTimeMillis());
            //计算年龄
            if (ComUtil.getMonths(birthDate, currentDay) / 12 < 16) {
                if (mLanguageType == 0) {
                    ToastUtil.customToastGravity(context, "未满16岁，等长大一点再来找工作吧！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    ToastUtil.customToastGravity(context, "You can look for a job until 16 years old.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "2015-03" becomes "2015-03-01" before parsing. The no-experience label cannot parse as
        // yyyy-MM-dd, so that case throws ParseException, the exception is caught, and the check
        // is skipped.
        String startWork = mTvStartWork.getText().toString() + "-01";
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startWorkTime = sdf1.parse(startWork);
            Calendar cal = Calendar.getInstance();
            cal.setTime(startWorkTime);
            Date currentDay = new Date(System.currentTimeMillis());
            Logger.e("birthday  = " + birthDate);
            Logger.e("birthday222  = " + startWorkTime);
            // The month count between the start date and birthDate, divided by 12, must reach 16
            // or the save is refused.
            int age = ComUtil.getMonths(startWorkTime, birthDate);
            Logger.e("age = " + age);
            //开始工作时与出生日期相差的年数
            if (age / 12 < 16) {
                if (mLanguageType == 0) {
                    ToastUtil.customToastGravity(context, "开始工作时间需晚于出生日期16年以上，请对应检查输入是否有误！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    ToastUtil.customToastGravity(context, "The starting time must be more than 16 years later than the date of birth. Please check whether the input is correct", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Runs only when a degree key was found. The key must be numeric, and it may not be lower
        // than the highest degree id already recorded in the bean.
        if (!"".equals(maxDegree)) {
            int degreeId = Integer.valueOf(maxDegree).intValue();
            if (degreeId < mBaseBean.getHighestDegreeId()) {
                if (mLanguageType == 0) {
                    ToastUtil.customToastGravity(context, "最高学历不能低于教育经历已填写的学历", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    ToastUtil.customToastGravity(context, "You have filled in the highest degree in [education experience], higher than the current degree, please choose again.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
                return;
            }
        }

        // Length limits are checked after the other rules: the name may have at most 25 characters
        // and the address at most 40.
        if (mEditName.getText().length() > 25) {
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "姓名请不要超过25个字！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please input your correct Name, limit 50 characters.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }
        if (mTvAddress.getText().length() > 40) {
            if (mLanguageType == 0) {
                ToastUtil.customToastGravity(context, "详细地址：不要超过40个字！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please input correct Location,  limit 80 characters.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }
        // Sends the values read at the top of the method; the phone comes from mPhoneStr and the
        // area ids from mCityIds and mLiveIds, not from the views' text.
        mPresenter.postBaseInfo
                (MyApplication.mSessionId, MyApplication.mSyvariaPid, mLanguageType,
                        mResumeId, mSubResumeId, mFinished, name, sexInt, birthday,
                        mCityIds, height, marriedInt, maxDegree, memberClass, mStartWorkStr,
                        mLiveIds, address, mEmailStr, qq, wx, mPhoneStr);

    }


    /**
     * 判断简历是否有修改
     */
    private boolean isDifference(ResumeNativeDatas.BodyBean.BaseBean bodyBase) {
        // True as soon as any shown field differs from the loaded value. Height is compared in its
        // "cm" form and the phone is not compared; WeChat is compared against mBaseBean, which is
        // the argument every caller passes.
        if (!mEditName.getText().toString().equals(bodyBase.getName()) || !mTvSex.getText().toString().equals(bodyBase.getSexName())
                || !mTvBirthday.getText().toString().equals(bodyBase.getBirthday()) || !mTvHomeHold.getText().toString().equals(bodyBase.getHometownPCName())
                || !mTvHeight.getText().toString().equals(bodyBase.getHeight() + "cm")
                || !mTvMarriage.getText().toString().equals(bodyBase.getMarriageName())
                || !mTvEdu.getText().toString().equals(bodyBase.getDegreeName())
                || !mTvStartWork.getText().toString().equals(bodyBase.getWorkBeginDate())
                || !mTvAddress.getText().toString().equals(bodyBase.getAddress())
                || !mEtQQ.getText().toString().equals(bodyBase.getQq())
                || !mEtWx.getText().toString().equals(mBaseBean.getImNum())
                || !mTvLive.getText().toString().equals(bodyBase.getLocationPCName())
                || !mTvEmail.getText().toString().equals(bodyBase.getEmail())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when it showed the confirmation dialog and so handled the press, and false to
     * let the caller continue with the normal back action.
     */
    public boolean onBackPressed() {//点返回的时候
        if (isDifference(mBaseBean)) {
            // The left button closes the dialog and finishes the activity; the right button only
            // closes the dialog.
            ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                    finish(getActivity());//退出上级页面
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opts this fragment into EventBus delivery, which onEventMsg needs in order to receive email
     * and area results.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread, so it may update views directly. The tag is first mapped to a type
     * code, and an unknown tag keeps -1 and falls to the no-op default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        final String tag = msg.tag;
        int type = -1;
        switch (tag) {
            case "VERIFY_EMAIL":
                type = 3;
                break;
            case "MODIFY_EMAIL":
                type = 2;
                break;
            case "ChooseArea_Person_NativeResume_Residence":
                type = 0;
                break;
            case "ChooseArea_Person_NativeResume_Live":
                type = 1;
                break;
        }
        String mResultText = "";
        switch (type) {
            // Both email tags simply put the returned address into the view; the address is read
            // back from the view on save.
            case 3:// 认证成功后返回
                mTvEmail.setText(msg.text);
                break;
            case 2:// 去验证-再次认证
                mTvEmail.setText(msg.text);
                break;
            case 1://现居
                // Rebuilds the location map and list from the result map's values in their
                // iteration order; the previous picks are discarded.
                mAreaLiveMap.clear();
                mAreaLiveList.clear();
                for (Iterator iterator = msg.mResultList.values().iterator(); iterator.hasNext(); ) {
                    AreaCityDatas datas = (AreaCityDatas) iterator.next();
                    mAreaLiveMap.put(datas.getId(), datas);
                    mAreaLiveList.add(datas);
                }
                // Names and ids are concatenated with no separator; for example ids "A" and "B"
                // give mLiveIds "AB", and the names are joined the same way for display.
                mLiveIds = "";
                for (AreaCityDatas datas : mAreaLiveList) {
                    if (mLanguageType == 0) {
                        mResultText += datas.getCn();
                    } else {
                        mResultText += datas.getEn();
                    }
                    mLiveIds += datas.getId();
                }
                mTvLive.setText(mResultText);
                break;
            case 0://户籍
                // Same rebuild for the hometown result, replacing mCityIds and the hometown view
                // text.
                mThreeAreaMap.clear();
                mThreeAreaList.clear();
                for (Iterator iterator = msg.mResultList.values().iterator(); iterator.hasNext(); ) {
                    AreaCityDatas datas = (AreaCityDatas) iterator.next();
                    mThreeAreaMap.put(datas.getId(), datas);
                    mThreeAreaList.add(datas);
                }
                mCityIds = "";
                for (AreaCityDatas datas : mThreeAreaList) {
                    if (mLanguageType == 0) {
                        mResultText += datas.getCn();
                    } else {
                        mResultText += datas.getEn();
                    }
                    mCityIds += datas.getId();
                }
                mTvHomeHold.setText(mResultText);
                break;
            default:
                break;
        }
    }


}
