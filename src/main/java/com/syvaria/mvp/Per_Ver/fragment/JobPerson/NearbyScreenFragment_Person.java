/*
 * Lets a job seeker view and edit the filters for a nearby job search: radius, job functions,
 * experience, education, sort order and location. On creation it reads a cached job-function
 * dictionary and then asks the presenter for the saved settings. The reply fills the labels and
 * numeric fields, and only after that are the picker dialogs built. Pickers, the job-function
 * screen and the map screen write back into the same fields and labels; the last two do so through
 * EventBus messages. Saving sends the numeric fields through the presenter, and a successful reply
 * broadcasts the shown labels and closes the screen.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.uiview.CustomSingleNearByWheelViewDialog;
import com.syvaria.mvp.Com_Ver.uiview.CustomSingleWheelViewDialog;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.EventBusMsg.LocaltionMapEventMSG;
import com.syvaria.mvp.EventBusMsg.NearByEventBus;
import com.syvaria.mvp.Per_Ver.Datas.JobfunctionPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.NearByCfgPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.SaveNearbyCfgPersonDatas;
import com.syvaria.mvp.Per_Ver.activity.LocaltionMapPersonActivity;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.NearbyScreenPresneter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.NearbyScreenV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's view callback target and as the click listener for every tag row.
 * The numeric fields hold what is sent on save, while the TextViews hold what is shown and later
 * broadcast.
 */
public class NearbyScreenFragment_Person extends BaseDetailsFragment<NearbyScreenPresneter_Person> implements NearbyScreenV_Person, View.OnClickListener {

    private CustomSingleWheelViewDialog mNearbyDialog;//周边范围的对话框
    private CustomSingleNearByWheelViewDialog exDialog;//经验要求的对话框
    private CustomSingleNearByWheelViewDialog eduDialog;//学历要求的对话框

    /**
     * Radius choices "1KM" through "10KM", filled in initDatas; the radius dialog parses the
     * number back out of the chosen label.
     */
    private List<String> mNearbyNearList = new ArrayList<>();
    /**
     * Display labels for the two sort orders; the sort dialog maps them to "distance" and
     * "postdate".
     */
    private List<String> mSortByList = new ArrayList<>();
    /**
     * Replaced in initDatas by Arrays.asList over the resource array, which gives a fixed-size
     * list, so nothing may be added to it afterwards.
     */
    private List<String> mEduList = new ArrayList<>();
    private String[] mFlowLayoutSearchResultMoreScreenExData;
    private String[] mFlowLayoutSearchResultMoreScreenEduData;
    private List<String> mNearByScreenJobList = new ArrayList<>();//周边搜索职位的职位编码id

    private List<String> mJobNameList = new ArrayList<>();//周边搜索职位的职位中文名

    /**
     * Experience picker items. A pick changes workerYear1/2 only when its text matches a case in
     * the experience dialog callback.
     */
    private List<String> mMoreScreenExList;
    /**
     * Job-function dictionary parsed from the cached JSON. It is null when nothing is cached, and
     * then no saved job id can be matched.
     */
    private JobfunctionPersonDatas mJobFunctionData;
    /**
     * Sort key sent on save, either "distance" or "postdate".
     */
    private String mSortBy;
    /**
     * Chosen job functions keyed by id in insertion order. Values are dictionary leaf entries
     * stored as Object and cast back when read, and the whole map is replaced by the job-function
     * screen's result.
     */
    private LinkedHashMap<String, Object> mChooseJobFunctionMap;
    /**
     * Ordered copy of the map's values, rebuilt before use; its size decides how many of the five
     * id slots are filled on save.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mChooseJobFunctionList = new ArrayList<>();
    /**
     * Flattened leaf entries of the dictionary, used to match the saved ids.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mTempJobList = new ArrayList<>();
    private JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX childBeanX;
    /**
     * Comma-joined ids and names of the chosen functions; the name string is what the save
     * broadcast carries.
     */
    private String mJobfunctionId;
    private String mJobfunctionStr;
    /**
     * The five job-function ids sent on save, with 0 for an unused slot.
     */
    private int mJobFunctionId1, mJobFunctionId2, mJobFunctionId3, mJobFunctionId4, mJobFunctionId5;

    /**
     * Lower and upper experience and education codes sent on save. For experience, -1 is a
     * student, 0 a new graduate, 11 over ten years and -100 no limit. Education uses 10 to 70 in
     * steps of 10, one code per degree, while 不限 is stored as -1 by the picker and as 0 by reset.
     */
    private int workerYear1, workerYear2, eduYears1, eduYears2;
    private String tempYear1, tempYear2, tempEduYears1, tempEduYears2; //经验 教育临时参数
    private TextView mTvNear;
    /**
     * Radius in kilometres sent on save; reset sets it to 10.
     */
    private int mNear;
    /**
     * Ids taken from the loaded settings and sent back unchanged on save.
     */
    private int mRefId;
    private int mPerId;
    private TextView mTvSortBy;
    private TextView mTvNearByJob;
    private TextView mTvNearByEx;
    private TextView mTvNearByEdu;
    private TextView mTvLocal;
    /**
     * Coordinates from the map picker. They are copied to the application object but are not part
     * of the save request.
     */
    private double mLongTitude;
    private double mLantitude;
    private String mAddress;

    /**
     * Builds the fragment with an empty argument bundle; the fragment reads no arguments.
     */
    public static NearbyScreenFragment_Person newInstance() {
        Bundle args = new Bundle();
        NearbyScreenFragment_Person fragment = new NearbyScreenFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NearbyScreenPresneter_Person newPresenter() {
        return new NearbyScreenPresneter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_screen_nearby;
    }

    @Override
    public void initDatas(View contentRootView) {
        // Produces "1KM" through "10KM"; the radius dialog relies on the "KM" suffix to recover
        // the number.
        for (int i = 1; i <= 10; i++) {
            mNearbyNearList.add(i + "KM");
        }
        mSortByList.add("距离");
        mSortByList.add("刷新时间");
        mChooseJobFunctionMap = new LinkedHashMap<>();
        // The dictionary comes from shared preferences, not the network. An empty string means
        // none is cached, and mJobFunctionData then stays null.
        String mJobFunctionStr = (String) SharedPreferencesUtils.get(context, "jobfunction_json_str", "");
        if (!"".equals(mJobFunctionStr)) {
            mJobFunctionData = GsonUtil.GsonToBean(mJobFunctionStr, JobfunctionPersonDatas.class);
        }
        mFlowLayoutSearchResultMoreScreenExData = getResources().getStringArray(R.array.NearByMoreScreenExDataForNearBy);
        mFlowLayoutSearchResultMoreScreenEduData = getResources().getStringArray(R.array.NearByMoreScreenEduData);
        // Both pickers show the resource arrays in their declared order.
        mMoreScreenExList = Arrays.asList(mFlowLayoutSearchResultMoreScreenExData);
        mEduList = Arrays.asList(mFlowLayoutSearchResultMoreScreenEduData);
        TextView mTvHeadTitle = contentRootView.findViewById(R.id.tv_person_head_title);
        mTvNear = contentRootView.findViewById(R.id.tv_nearby_near);
        mTvHeadTitle.setText("筛选周边职位");
        // Back closes the host activity without saving.
        contentRootView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });
        contentRootView.findViewById(R.id.tv_screennearby_nearby_tag).setOnClickListener(this);
        contentRootView.findViewById(R.id.tv_screennearby_job_tag).setOnClickListener(this);
        contentRootView.findViewById(R.id.tv_screennearby_edu_tag).setOnClickListener(this);
        contentRootView.findViewById(R.id.tv_screennearby_ex_tag).setOnClickListener(this);
        contentRootView.findViewById(R.id.tv_nearbyscreen_save).setOnClickListener(this);
        contentRootView.findViewById(R.id.tv_screennearby_sortby_tag).setOnClickListener(this);
        contentRootView.findViewById(R.id.tv_nearbyscreen_rest).setOnClickListener(this);//重置
        contentRootView.findViewById(R.id.tv_screennearby_local_tag).setOnClickListener(this);
        mTvSortBy = contentRootView.findViewById(R.id.tv_nearby_sortby);
        mTvNearByJob = contentRootView.findViewById(R.id.tv_nearby_job);
        mTvNearByEx = contentRootView.findViewById(R.id.tv_nearby_ex);
        mTvNearByEdu = contentRootView.findViewById(R.id.tv_nearby_edu);
        mTvLocal = contentRootView.findViewById(R.id.tv_nearby_screen_local);
        // The progress indicator stays up until getNearByCfg reports back. modifyNearByData hides
        // it on success and getNearByCfg hides it on failure, and the dialogs stay null until a
        // successful reply.
        showProgress(true);
        mPresenter.getNearByCfg(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
    }

    /**
     * Builds the experience, education and radius dialogs. The experience and education dialogs
     * take the current label text as their starting selection, so this must run after
     * modifyNearByData has set those labels. The dialogs stay null until then, and the radius,
     * experience and education tags do nothing while they are.
     */
    private void initWheelViewData() {
        // The last constructor argument is the label text at build time, used as the wheel's
        // starting choice.
        exDialog = new CustomSingleNearByWheelViewDialog(context, new CustomSingleNearByWheelViewDialog.DateChooseInterface() {
            @Override
            public void getChooseText(String chooseText, boolean isChoose) {
                // Each label maps to a lower and upper bound. For example, "3-5年" gives (3, 5),
                // which mappingWorkYears turns back into "3-5年" when the settings are loaded next
                // time. An unlisted label keeps the previous bounds but still changes the
                // displayed text.
                switch (chooseText) {
                    case "在校生":
                        workerYear1 = workerYear2 = -1;
                        break;
                    case "应届生":
                        workerYear1 = workerYear2 = 0;
                        break;
                    case "3年以下":
                        workerYear1 = -1;
                        workerYear2 = 3;
                        break;
                    case "3-5年":
                        workerYear1 = 3;
                        workerYear2 = 5;
                        break;
                    case "5-10年":
                        workerYear1 = 5;
                        workerYear2 = 10;
                        break;
                    case "10年以上":
                        workerYear1 = workerYear2 = 11;
                        break;
                    case "不限":
                        //不限传-100
                        workerYear1 = workerYear2 = -100;
                        break;
                }
                mTvNearByEx.setText(chooseText);
            }
        }, mMoreScreenExList, mTvNearByEx.getText().toString());
        eduDialog = new CustomSingleNearByWheelViewDialog(context, new CustomSingleNearByWheelViewDialog.DateChooseInterface() {

            @Override
            public void getChooseText(String chooseText, boolean isChoose) {
                // Education picks set both bounds to the same code, so a range is only shown when
                // the server returns two different codes.
                switch (chooseText) {
                    case "不限":
                        eduYears1 = eduYears2 = -1;
                        break;
                    case "初中及以下":
                        eduYears1 = eduYears2 = 10;
                        break;
                    case "高中":
                        eduYears1 = eduYears2 = 20;
                        break;
                    case "中专":
                        eduYears1 = eduYears2 = 30;
                        break;
                    case "大专":
                        eduYears1 = eduYears2 = 40;
                        break;
                    case "本科":
                        eduYears1 = eduYears2 = 50;
                        break;
                    case "硕士":
                        eduYears1 = eduYears2 = 60;
                        break;
                    case "博士":
                        eduYears1 = eduYears2 = 70;
                        break;
                }
                mTvNearByEdu.setText(chooseText);
            }
        }, mEduList, mTvNearByEdu.getText().toString());
        mNearbyDialog = new CustomSingleWheelViewDialog(context, new CustomSingleWheelViewDialog.DateChooseInterface() {
            @Override
            public void getChooseText(String chooseText, boolean isChoose) {
                mTvNear.setText(chooseText);
                // "7KM".split("KM") yields ["7"], so mNear becomes 7.
                mNear = Integer.valueOf(chooseText.split("KM")[0]);
            }
        }, mNearbyNearList);
    }

    @Override
    public void getNearByCfg(NearByCfgPersonDatas nearByCfgPersonDatas) {
        // A non-negative head code counts as success. The body is then applied, and the progress
        // indicator is cleared at the end of modifyNearByData.
        if (nearByCfgPersonDatas.getHead().getCode() >= 0) {
            modifyNearByData(nearByCfgPersonDatas.getBody());
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, nearByCfgPersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void saveNearByCfg(SaveNearbyCfgPersonDatas saveNearbyCfgPersonDatas) {
        // Uses the same success rule as loading. On success it broadcasts the radius, the joined
        // job names, the experience and education label texts and the location label, then closes
        // the host activity. On failure the screen stays open and shows the server message.
        if (saveNearbyCfgPersonDatas.getHead().getCode() >= 0) {
            showProgress(false);
            // The address is read from the label, which holds the map pick or the application's
            // stored address.
            mAddress = mTvLocal.getText().toString();
            EventBus.getDefault().post(new NearByEventBus("NearbyScreenFragment", "success_modify", mNear, mJobfunctionStr, mTvNearByEx.getText().toString(), mTvNearByEdu.getText().toString(), mAddress));
            finish(getActivity());
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, saveNearbyCfgPersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Applies the loaded settings to fields and labels, then builds the dialogs. The labels must
     * be set first because the experience and education dialogs take their starting choice from
     * them.
     */
    private void modifyNearByData(NearByCfgPersonDatas.BodyBean body) {
        mRefId = body.getRefId();
        mPerId = body.getPerAccountId();
        mNear = body.getRadius();
        mTvNear.setText(mNear + "KM");
        // The location label checks the city string but shows the address string; with no city it
        // shows the prompt instead.
        if (MyApplication.getInstance().getmCityStr() == null) {
            mTvLocal.setText("请选择");
        } else {
            mTvLocal.setText(MyApplication.getInstance().getmAddressStr());
        }

        // The five saved ids are turned into strings ("" + 0 gives "0") so they can be compared
        // with the dictionary's string ids.
        mNearByScreenJobList.add("" + body.getJobFunction1());
        mNearByScreenJobList.add("" + body.getJobFunction2());
        mNearByScreenJobList.add("" + body.getJobFunction3());
        mNearByScreenJobList.add("" + body.getJobFunction4());
        mNearByScreenJobList.add("" + body.getJobFunction5());

        mJobNameList.add(body.getJobFunDesc1());
        mJobNameList.add(body.getJobFunDesc2());
        mJobNameList.add(body.getJobFunDesc3());
        mJobNameList.add(body.getJobFunDesc4());
        mJobNameList.add(body.getJobFunDesc5());
        if (mJobFunctionData != null) {
            // Flattens the dictionary's three levels, collecting every leaf under every
            // second-level entry of every top-level entry.
            for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean bean : mJobFunctionData.getBody().getDic().getList()) {
                List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> childBeanX = bean.getChild();
                for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX temp : childBeanX) {
                    mTempJobList.addAll(temp.getChild());
                }
            }
        }
        // Checks each leaf against all five saved ids. The map is keyed by id, so a repeated id
        // yields one entry, and the entries follow dictionary order, not the saved slot order.
        for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean tempbean : mTempJobList) {
            for (String workID : mNearByScreenJobList) {
                if (tempbean.getId().equals(workID)) {
                    mChooseJobFunctionMap.put(tempbean.getId(), tempbean);
                }
            }
        }
        // With no matches the label reads 不限. Otherwise it shows the first saved description plus
        // the match count, so three matches give "<desc1> 等3个职位".
        if (mJobNameList.size() > 0) {
            if (mChooseJobFunctionMap.size() == 0) {
                mTvNearByJob.setText("不限");
            } else {
                mTvNearByJob.setText(mJobNameList.get(0) + " 等" + mChooseJobFunctionMap.size() + "个职位");
            }
        } else {
            mTvNearByJob.setText("请选择");
        }

        workerYear1 = body.getReqWorkYear1();
        workerYear2 = body.getReqWorkYear2();
        eduYears1 = body.getReqDegreeId1();
        eduYears2 = body.getReqDegreeId2();
        // For experience, any bound below -1, such as -100, shows 不限. Otherwise both bounds go
        // through mappingWorkYears: (-1, 3) shows "3年以下" and (11, 11) shows "10年以上".
        if (workerYear1 < -1 || workerYear2 < -1) {
            mTvNearByEx.setText("不限");
        } else {
            mappingWorkYears(workerYear1, workerYear2);
        }
        // For education, a bound of zero or less shows 不限. Otherwise the codes go through
        // mappingEduYears, so (40, 50) shows "大专 ~ 本科".
        if (eduYears1 <= 0 || eduYears2 <= 0) {
            mTvNearByEdu.setText("不限");
        } else {
            mappingEduYears(eduYears1, eduYears2);
        }

        // A sort value other than the two known ones leaves mSortBy and the label as they were.
        switch (body.getSortBy()) {
            case "distance":
                mTvSortBy.setText("距离");
                mSortBy = "distance";
                break;
            case "postdate":
                mTvSortBy.setText("刷新时间");
                mSortBy = "postdate";
                break;
        }
        // Must follow the label updates above, since the dialogs read their starting choice from
        // these labels.
        initWheelViewData();
        showProgress(false);
    }

    /**
     * Turns two education codes into labels, showing a single label when both match and "lower ~
     * upper" otherwise. Only the codes 10 through 70 in steps of 10 have a label.
     */
    private void mappingEduYears(int year1, int year2) {
        switch (year1) {
            case 10:
                tempEduYears1 = "初中及以下";
                break;
            case 20:
                tempEduYears1 = "高中";
                break;
            case 30:
                tempEduYears1 = "中专";
                break;
            case 40:
                tempEduYears1 = "大专";
                break;
            case 50:
                tempEduYears1 = "本科";
                break;
            case 60:
                tempEduYears1 = "硕士";
                break;
            case 70:
                tempEduYears1 = "博士";
                break;
        }
        switch (year2) {
            case 10:
                tempEduYears2 = "初中及以下";
                break;
            case 20:
                tempEduYears2 = "高中";
                break;
            case 30:
                tempEduYears2 = "中专";
                break;
            case 40:
                tempEduYears2 = "大专";
                break;
            case 50:
                tempEduYears2 = "本科";
                break;
            case 60:
                tempEduYears2 = "硕士";
                break;
            case 70:
                tempEduYears2 = "博士";
                break;
        }
        if (tempEduYears1.equals(tempEduYears2)) {
            mTvNearByEdu.setText(tempEduYears1);
        } else {
            mTvNearByEdu.setText(tempEduYears1 + " ~ " + tempEduYears2);
        }

    }

    /**
     * The lower bound is formatted without the unit and the upper bound with 年. So (3, 5) reads
     * "3" and "5年" and joins as "3-5年", while equal bounds such as (0, 0) show one label, 应届生.
     */
    private void mappingWorkYears(int year1, int year2) {
        switch (year1) {
            case -1:
                tempYear1 = "在校生";
                break;
            case 0:
                tempYear1 = "应届生";
                break;
            case 1:
                tempYear1 = "1";
                break;
            case 2:
                tempYear1 = "2";
                break;
            case 3:
                tempYear1 = "3";
                break;
            case 4:
                tempYear1 = "4";
                break;
            case 5:
                tempYear1 = "5";
                break;
            case 6:
                tempYear1 = "6";
                break;
            case 7:
                tempYear1 = "7";
                break;
            case 8:
                tempYear1 = "8";
                break;
            case 9:
                tempYear1 = "9";
                break;
            case 10:
                tempYear1 = "10";
                break;
            case 11:
                tempYear1 = "10年以上";
                break;
            case -100:
                tempYear1 = "不限";
                break;
        }
        switch (year2) {
            case -1:
                tempYear2 = "在校生";
                break;
            case 0:
                tempYear2 = "应届生";
                break;
            case 1:
                tempYear2 = "1年";
                break;
            case 2:
                tempYear2 = "2年";
                break;
            case 3:
                tempYear2 = "3年";
                break;
            case 4:
                tempYear2 = "4年";
                break;
            case 5:
                tempYear2 = "5年";
                break;
            case 6:
                tempYear2 = "6年";
                break;
            case 7:
                tempYear2 = "7年";
                break;
            case 8:
                tempYear2 = "8年";
                break;
            case 9:
                tempYear2 = "9年";
                break;
            case 10:
                tempYear2 = "10年";
                break;
            case 11:
                tempYear2 = "10年以上";
                break;
            case -100:
                tempYear2 = "不限";
                break;
        }
        if (tempYear1.equals(tempYear2)) {
            mTvNearByEx.setText(tempYear1);
        } else if (year1 == -1 && year2 == 3) {
            mTvNearByEx.setText("3年以下");
        } else {
            mTvNearByEx.setText(tempYear1 + "-" + tempYear2);
        }
    }

    @Override
    public void onClick(View view) {
        // The radius, experience and education tags do nothing until the settings have loaded and
        // the dialogs exist.
        switch (view.getId()) {
            case R.id.tv_screennearby_nearby_tag:
                if (mNearbyDialog == null) break;
                mNearbyDialog.setDateDialogTitle("周边范围");
                mNearbyDialog.showDateChooseDialog();
                break;
            case R.id.tv_screennearby_job_tag:
                // The current selection is passed to the job-function screen as JSON built with
                // complex-key serialization enabled. The result arrives later as a JOBFUNCTION or
                // JOBFUNCTION_NODATA event.
                Gson gson = new GsonBuilder()
                        .enableComplexMapKeySerialization()
                        .create();
                String funMapJsonStr = gson.toJson(mChooseJobFunctionMap);
                startChooseJobFuncationPerson(funMapJsonStr);
                break;
            case R.id.tv_screennearby_ex_tag:
                if (exDialog == null) break;
                exDialog.setDateDialogTitle("经验要求");
                exDialog.showDateChooseDialog();
                break;
            case R.id.tv_screennearby_edu_tag:
                if (eduDialog == null) break;
                eduDialog.setDateDialogTitle("学历要求");
                eduDialog.showDateChooseDialog();
                break;
            case R.id.tv_nearbyscreen_save:
                // Rebuilds the list and the joined strings from the map only when something is
                // chosen; with an empty map the list and strings keep their earlier values.
                if (mChooseJobFunctionMap.size() != 0) {
                    mChooseJobFunctionList.clear();
                    for (Object jobFunction : mChooseJobFunctionMap.values()) {
                        JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) jobFunction;
                        mChooseJobFunctionList.add(childBean);
                    }
                    mJobfunctionStr = "";
                    mJobfunctionId = "";
                    for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean chooseJobFunctionList : mChooseJobFunctionList) {
                        mJobfunctionStr = mJobfunctionStr + chooseJobFunctionList.getCn() + ",";
                        mJobfunctionId = mJobfunctionId + chooseJobFunctionList.getId() + ",";
                    }
                    // Drops the trailing comma, so ids 12 and 34 join to "12,34," and become
                    // "12,34".
                    mJobfunctionStr = mJobfunctionStr.substring(0, mJobfunctionStr.length() - 1);
                    mJobfunctionId = mJobfunctionId.substring(0, mJobfunctionId.length() - 1);
                }
                // Fills as many slots as there are chosen functions and zeroes the rest, so two
                // choices give (id0, id1, 0, 0, 0). Any other size, including zero, leaves the
                // five fields untouched.
                switch (mChooseJobFunctionList.size()) {
                    case 1:
                        mJobFunctionId1 = Integer.valueOf(mChooseJobFunctionList.get(0).getId());
                        mJobFunctionId2 = 0;
                        mJobFunctionId3 = 0;
                        mJobFunctionId4 = 0;
                        mJobFunctionId5 = 0;
                        break;
                    case 2:
                        mJobFunctionId1 = Integer.valueOf(mChooseJobFunctionList.get(0).getId());
                        mJobFunctionId2 = Integer.valueOf(mChooseJobFunctionList.get(1).getId());
                        mJobFunctionId3 = 0;
                        mJobFunctionId4 = 0;
                        mJobFunctionId5 = 0;
                        break;
                    case 3:
                        mJobFunctionId1 = Integer.valueOf(mChooseJobFunctionList.get(0).getId());
                        mJobFunctionId2 = Integer.valueOf(mChooseJobFunctionList.get(1).getId());
                        mJobFunctionId3 = Integer.valueOf(mChooseJobFunctionList.get(2).getId());
                        mJobFunctionId4 = 0;
                        mJobFunctionId5 = 0;
                        break;
                    case 4:
                        mJobFunctionId1 = Integer.valueOf(mChooseJobFunctionList.get(0).getId());
                        mJobFunctionId2 = Integer.valueOf(mChooseJobFunctionList.get(1).getId());
                        mJobFunctionId3 = Integer.valueOf(mChooseJobFunctionList.get(2).getId());
                        mJobFunctionId4 = Integer.valueOf(mChooseJobFunctionList.get(3).getId());
                        mJobFunctionId5 = 0;
                        break;
                    case 5:
                        mJobFunctionId1 = Integer.valueOf(mChooseJobFunctionList.get(0).getId());
                        mJobFunctionId2 = Integer.valueOf(mChooseJobFunctionList.get(1).getId());
                        mJobFunctionId3 = Integer.valueOf(mChooseJobFunctionList.get(2).getId());
                        mJobFunctionId4 = Integer.valueOf(mChooseJobFunctionList.get(3).getId());
                        mJobFunctionId5 = Integer.valueOf(mChooseJobFunctionList.get(4).getId());
                        break;
                }
                // The response arrives in saveNearByCfg, which clears the progress indicator.
                showProgress(true);
                mPresenter.saveNearByCfg(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mRefId, mPerId, mNear, workerYear1, workerYear2, eduYears1, eduYears2, mJobFunctionId1, mJobFunctionId2, mJobFunctionId3, mJobFunctionId4, mJobFunctionId5, mSortBy);
                Logger.e("job id = " + mJobfunctionId);
                Logger.e("job str = " + mJobfunctionStr);
                break;
            case R.id.tv_screennearby_sortby_tag:
                // A fresh sort dialog is built on each tap and not kept in a field.
                CustomSingleWheelViewDialog customSingleWheelViewDialog = new CustomSingleWheelViewDialog(context, new CustomSingleWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String chooseText, boolean isChoose) {
                        mTvSortBy.setText(chooseText);
                        switch (chooseText) {
                            case "距离":
                                mSortBy = "distance";
                                break;
                            case "刷新时间":
                                mSortBy = "postdate";
                                break;
                        }
                    }
                }, mSortByList);
                customSingleWheelViewDialog.setDateDialogTitle("排序方式");
                customSingleWheelViewDialog.showDateChooseDialog();
                break;

            case R.id.tv_nearbyscreen_rest:
                // Reset changes only local state and labels, and nothing is sent until save. It
                // sets the radius to 10, all job ids to 0, education to 0 and experience to -100,
                // which modifyNearByData would later show as 不限.
                mChooseJobFunctionList.clear();
                mChooseJobFunctionMap.clear();
                mJobfunctionStr = null;
                mTvNear.setText("10KM");
                mNear = 10;
                mJobFunctionId1 = mJobFunctionId2 = mJobFunctionId3 = mJobFunctionId4 = mJobFunctionId5 = 0;
                eduYears1 = eduYears2 = 0;
                workerYear1 = workerYear2 = -100;
                mSortBy = "distance";
                mTvNearByJob.setText("不限");
                mTvNearByEx.setText("所有");//经验要求
                mTvNearByEdu.setText("不限");//学历要求
                mTvSortBy.setText("距离");//排序方式
                break;
            case R.id.tv_screennearby_local_tag:
                // Opens the map picker; the chosen place comes back through onMapEventMsg.
                Intent in = new Intent();
                in.setClass(context, LocaltionMapPersonActivity.class);
                getActivity().startActivity(in);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Handlers run on the main thread, so labels can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        switch (msg.tag) {
            case "JOBFUNCTION":
                // Takes the map from the message as the new selection, then rebuilds the ordered
                // list, the ids and the names from it.
                mChooseJobFunctionMap = msg.mResultList;
                mChooseJobFunctionList.clear();
                for (Object jobFunction : mChooseJobFunctionMap.values()) {
                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) jobFunction;
                    mChooseJobFunctionList.add(childBean);
                }
                mJobfunctionStr = "";
                mJobfunctionId = "";
                for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean chooseJobFunctionList : mChooseJobFunctionList) {
                    // A name starting with 全部 has that prefix removed, so "全部X" becomes "X"; ids
                    // are joined unchanged.
                    if (chooseJobFunctionList.getCn().startsWith("全部")) {
                        mJobfunctionStr = mJobfunctionStr + chooseJobFunctionList.getCn().replace("全部", "") + ",";
                    } else {
                        mJobfunctionStr = mJobfunctionStr + chooseJobFunctionList.getCn() + ",";
                    }
                    mJobfunctionId = mJobfunctionId + chooseJobFunctionList.getId() + ",";

                }
                mJobfunctionStr = mJobfunctionStr.substring(0, mJobfunctionStr.length() - 1);
                mJobfunctionId = mJobfunctionId.substring(0, mJobfunctionId.length() - 1);
                // Unlike the load path, this label lists every chosen name joined by commas.
                mTvNearByJob.setText(mJobfunctionStr);
                break;
            // Clears the selection, the id string and the name string.
            case "JOBFUNCTION_NODATA":
                mTvNearByJob.setText("请选择");
                mJobfunctionId = "";
                mJobfunctionStr = null;
                mChooseJobFunctionList.clear();
                mChooseJobFunctionMap.clear();

                break;
        }
    }

    //这个EVENTBUS  用来接收 地图选择的 回调消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEventMsg(LocaltionMapEventMSG msg) {
        // Only the LocaltionMap tag is handled; other tags are ignored.
        switch (msg.tag) {
            case "LocaltionMap":
                mLongTitude = msg.mLongtitude;
                mLantitude = msg.mLantitude;
                mTvLocal.setText(msg.mAddress);
                Logger.e("mADDRESSS  = " + msg.mAddress);
                // The address and coordinates are also stored on the application object, whose
                // address string modifyNearByData reads to fill the location label.
                MyApplication.getInstance().setmAddressStr(msg.mAddress);
                MyApplication.getInstance().setmLongitude(mLongTitude);
                MyApplication.getInstance().setMlatitude(mLantitude);
                break;
        }

    }
}
