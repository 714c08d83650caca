/*
 * Edits a person's subscription filter: job functions, areas, callings, expected salary and an
 * on/off switch. newInstance hands in the saved setting bean. initDatas parses the dictionaries
 * cached in SharedPreferences, and ToUpdataData turns the saved ids into selection maps and view
 * labels. Tapping a tag turns the matching selection map into JSON and opens a chooser, whose
 * result returns through EventBus to onEventMsg; that method rebuilds the comma-joined ids and
 * labels. Save checks the form and sends everything through the presenter. Each presenter callback
 * closes the progress dialog and, on success, posts a "SubscribeScreen_Modify" event.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.os.Bundle;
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
import com.syvaria.mvp.Com_Ver.uiview.CustomSingleWheelViewDialog;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.CallingPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.JobfunctionPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.SubscribePersonDatas;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.SubscribeScreenPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.SubscribeScreenV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.view.SwitchView_Person;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：订阅筛选
 */
public class SubscribeScreenFragment_Person extends BaseDetailsFragment<SubscribeScreenPresenter_Person> implements View.OnClickListener ,
        SubscribeScreenV_Person{

    private TextView mTvSubscribeJob;
    private TextView mTvSubscribeArea;
    private TextView mTvSubscribeCalling;
    private EditText mEtSubscribeMoney;
    private TextView mTvSubscribeScreenSave;
    /**
     * Taken from the setting bean and sent back unchanged with each save, together with
     * subResumeId; it stays 0 when no bean was given.
     */
    private int resumeId;
    private long subResumeId;
    /**
     * Comma-joined ids of the chosen job functions, for example "12,34". This is the value sent on
     * save, and it is rebuilt whenever the selection changes.
     */
    private String mJobfunctionId = "";
    private String mCallingId = "";
    //设置了地区后的展示
    private String mCityStr = "";
    /**
     * Comma-joined area ids sent on save. It is built in the same order as the labels shown in
     * mTvSubscribeArea.
     */
    private String mCityIds = "";
    private String mCallingStr1;
    //设置了职能领域的具体名称
    private String mJobfunctionStr;
    private List<String> mJobFuncctionList = new ArrayList<>();
    private List<String> mAreaList = new ArrayList<>();
    private String mCallingStr;
    private List<String>mCallingList;
    private JobfunctionPersonDatas mJobFunctionData;
    //地区字典数据
    private AreaPersonDatas mAreaData;
    private CallingPersonDatas mCallingData;
    /**
     * Keyed by id and holding the chosen beans. A LinkedHashMap keeps the order of choice, and
     * that order drives both the label text and the id string. It is also serialized and handed to
     * the chooser, so the chooser opens with these items preselected.
     */
    private LinkedHashMap<String,Object> mChooseJobFunctionMap;
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mChooseJobFunctionList;
    private LinkedHashMap<String,Object> mChooseCallingMap;
    private List<CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean> mChooseCallingList;
    /**
     * Selected areas keyed by id. onEventMsg and the reordering step in ToUpdataData read its
     * values back as AreaCityDatas.
     */
    private LinkedHashMap<String,Object> mThreeAreaMap;
    //地区之前的存储数据集
    private LinkedHashMap<String,Object> mTempAreaMap;
    private List<AreaCityDatas>mThreeAreaList;
    private TextView mTvSuscribeMoeny;
    /**
     * The two options offered by the salary wheel. Picking the second option shows the salary
     * input block; picking the first hides it.
     */
    private List<String> mMoneyList = new ArrayList<>();
    /**
     * Salary sent on save. It starts at 0 and is parsed from the input only when the salary block
     * is visible at save time.
     */
    private int mSalay = 0;
    private ConstraintLayout mConsSubMoney;
    /**
     * The last switch state the user asked for. switchSubscribe reads it to decide which
     * visibility to apply and which event to post.
     */
    private boolean isSwitch;
    private ConstraintLayout mConsSubContent;
    private String mJobSeeking;
    private String mOtherReq;
    private CheckBox mCbSubscribe;
    /**
     * Flat list of every second-level job-function node. ToUpdataData fills it so it can search
     * their children for the saved ids.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX>mSecList = new ArrayList<>();
    private SwitchView_Person mSwSub;
    /**
     * The saved subscription setting. When it is null, initDatas skips prefilling and the form
     * starts empty with the switch on.
     */
    private SubscribePersonDatas.BodyBean.SettingBean mSettingBean;

    /**
     * The bean is kept only in the field. The Bundle passed to setArguments is empty, so nothing
     * about the setting travels through the arguments.
     */
    public static SubscribeScreenFragment_Person newInstance(SubscribePersonDatas.BodyBean.SettingBean bean){
        Bundle bundle = new Bundle();
        SubscribeScreenFragment_Person fragment = new SubscribeScreenFragment_Person();
        fragment.mSettingBean = bean;
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public SubscribeScreenPresenter_Person newPresenter() {
        return new SubscribeScreenPresenter_Person(this);
    }

    /**
     * The order matters: the dictionaries are parsed, the maps and lists are created and the views
     * are looked up before ToUpdataData runs, because it writes into all of them.
     */
    @Override
    public void initDatas(View rootView) {
        if (mSettingBean != null) {
            resumeId = mSettingBean.getResumeId();
            subResumeId = mSettingBean.getSubResumeId();
            mJobSeeking = mSettingBean.getJobSeeking();
            mOtherReq = mSettingBean.getOtherReq();
        }
        // The wheel options are added here on every call to initDatas, so the list must start
        // empty.
        mMoneyList.add("薪酬面议");
        mMoneyList.add("具体薪酬");
        // An empty string means that dictionary has not been cached. Its data field then stays
        // null, and ToUpdataData matches nothing against it.
        String jobfunction_json_str = (String) SharedPreferencesUtils.get(context, "jobfunction_json_str", "");
        if (!"".equals(jobfunction_json_str)) {
            mJobFunctionData = GsonUtil.GsonToBean(jobfunction_json_str, JobfunctionPersonDatas.class);
        }
        String area_json_str = (String) SharedPreferencesUtils.get(context, "area_json_str", "");
        if (!"".equals(area_json_str)) {
            mAreaData = GsonUtil.GsonToBean(area_json_str, AreaPersonDatas.class);
        }
        String calling_json_str = (String) SharedPreferencesUtils.get(context, "calling_json_str", "");
        if (!"".equals(calling_json_str)) {
            mCallingData = GsonUtil.GsonToBean(calling_json_str, CallingPersonDatas.class);
        }
        mChooseJobFunctionMap = new LinkedHashMap<>();
        mChooseJobFunctionList = new ArrayList<>();
        mChooseCallingMap = new LinkedHashMap<>();
        mChooseCallingList = new ArrayList<>();
        mThreeAreaMap = new LinkedHashMap<>();
        mTempAreaMap = new LinkedHashMap<>();
        mThreeAreaList = new ArrayList<>();
        //设置头部标题
        TextView headName = rootView.findViewById(R.id.tv_person_head_title);
        headName.setText("设置求职意向");
        rootView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        rootView.findViewById(R.id.tv_subscreen_job_tag).setOnClickListener(this);
        rootView.findViewById(R.id.tv_subscribescreen_calling_tag).setOnClickListener(this);
        rootView.findViewById(R.id.tv_subscribescreen_area_tag).setOnClickListener(this);
        mTvSubscribeScreenSave = rootView.findViewById(R.id.tv_subscribescreen_save);
        mTvSubscribeScreenSave.setOnClickListener(this);
        rootView.findViewById(R.id.tv_subscribescreen_money_tag).setOnClickListener(this);
        mTvSubscribeJob = rootView.findViewById(R.id.tv_subscibe_job);
        mTvSubscribeArea = rootView.findViewById(R.id.tv_subscibe_area);
        mTvSubscribeCalling = rootView.findViewById(R.id.tv_subscribe_calling);
        mEtSubscribeMoney = rootView.findViewById(R.id.edit_subscribe_screen);
        mCbSubscribe = rootView.findViewById(R.id.cb_subscribe_select);
        mTvSuscribeMoeny = rootView.findViewById(R.id.tv_subscribe_money);
        mConsSubMoney = rootView.findViewById(R.id.cons_subscribe_money);
        mConsSubContent = rootView.findViewById(R.id.cons_subscribe_content);
        mSwSub = rootView.findViewById(R.id.sub_switch_person);
        // Defaults the switch to on. ToUpdataData sets it from the saved bean when one exists.
        mSwSub.setIsOn(true);
        if (mSettingBean != null) {
            ToUpdataData(mSettingBean);
        }

        // Each toggle updates the visible UI straight away and then asks the presenter to persist
        // the new state. switchSubscribe applies the final visibility once the response arrives.
        mSwSub.setOnSeletedListener(new SwitchView_Person.OnMySeletedListener() {
            @Override
            public void onseleted(View v) {
                showDialog("");
                isSwitch = true;
                mConsSubContent.setVisibility(View.VISIBLE);
                mTvSubscribeScreenSave.setVisibility(View.VISIBLE);
                mPresenter.switchSubscribe(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, isSwitch);
            }

            @Override
            public void ondisseleted(View v) {
                showDialog("");
                isSwitch = false;
                mConsSubContent.setVisibility(View.GONE);
                mTvSubscribeScreenSave.setVisibility(View.GONE);
                mPresenter.switchSubscribe(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, isSwitch);
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_subscribe_screen;
    }

    /**
     * For each selector tag, the current selection map is serialized with complex map key
     * serialization, so the chooser can rebuild what is already picked. The chooser's answer comes
     * back asynchronously as an EventBus message, not as a return value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subscreen_job_tag:
                Gson gson4Jobfunction = new GsonBuilder().enableComplexMapKeySerialization().create();
                String jsonJobFunction = gson4Jobfunction.toJson(mChooseJobFunctionMap);
                // The second argument is passed to the chooser as it stands.
                startChooseJobFuncationPerson(jsonJobFunction,"Subscribe_No_BuXian");
               break;
            case R.id.tv_subscribescreen_calling_tag:
                Gson gson4Calling = new GsonBuilder().enableComplexMapKeySerialization().create();
                String jsonCalling = gson4Calling.toJson(mChooseCallingMap);
                startChooseCallingPerson(jsonCalling);
                break;
            case R.id.tv_subscribescreen_area_tag:
                Gson gson4Area = new GsonBuilder().enableComplexMapKeySerialization().create();
                String jsonArea = gson4Area.toJson(mThreeAreaMap);
                startAreaChoosePerson(jsonArea);
                break;
            case R.id.tv_subscribescreen_money_tag:
                // The callback sets the label to the chosen text. Only the two known options
                // change the salary block's visibility; any other text leaves it as it was.
                CustomSingleWheelViewDialog singleWheelViewDialog = new CustomSingleWheelViewDialog(context, new CustomSingleWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String chooseText, boolean isForever) {
                        mTvSuscribeMoeny.setText(chooseText);
                        if (chooseText.equals("薪酬面议")){
                            mConsSubMoney.setVisibility(View.GONE);
                        }else if (chooseText.equals("具体薪酬")){
                            mConsSubMoney.setVisibility(View.VISIBLE);
                        }
                    }
                }, mMoneyList);
                singleWheelViewDialog.setDateDialogTitle("期望月薪");
                singleWheelViewDialog.showDateChooseDialog();
                break;
            // Validation compares the label text with the placeholder "请选择". A selection therefore
            // counts as missing only while the label still shows that placeholder.
            case R.id.tv_subscribescreen_save:
                if (mTvSubscribeJob.getText().toString().equals("请选择")){
                    ToastUtil.customToastGravity(context, "请选择意向职位", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                if (mTvSubscribeArea.getText().toString().equals("请选择")){
                    ToastUtil.customToastGravity(context, "请选择意向地区", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                // A salary is required only while the salary block is visible. The text is trimmed
                // before it is parsed into mSalay.
                if (mConsSubMoney.getVisibility() == View.VISIBLE && mEtSubscribeMoney.getText().toString().equals("")){
                    ToastUtil.customToastGravity(context, "请填写期望薪资", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }else if (mConsSubMoney.getVisibility() == View.VISIBLE && !mEtSubscribeMoney.getText().toString().equals("")){
                     mSalay =  Integer.valueOf(mEtSubscribeMoney.getText().toString().trim());
                }
                // The checkbox state is sent as its own flag alongside the salary.
                boolean isChecked = mCbSubscribe.isChecked();
                showDialog("");
                mPresenter.modifyScreenSetting(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,resumeId,subResumeId,mJobfunctionId,mCityIds,mCallingId,mSalay,isChecked,mJobSeeking,mOtherReq);
                break;
        }
    }


    /**
     * Runs on the main thread because it updates views. The tag first maps to a case number: even
     * numbers mean a new selection arrived and odd numbers mean the chooser returned nothing.
     * Cases 0 and 1 cover job functions, 2 and 3 callings, and 4 and 5 areas.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        int i = -1;
        switch (msg.tag) {
            case "JOBFUNCTION":
                i = 0;
                break;
            case "ChooseCalling_Person":
                i = 2;
                break;
            case "ChooseArea_Person":
                i = 4;
                break;
            case "JOBFUNCTION_NODATA":
                i = 1;
                break;
            case "ChooseCalling_Person_NODATA":
                i = 3;
                break;
            case "ChooseArea_Person_NODATA":
                i = 5;
                break;
        }
        switch (i){
            case 0:
                //职位
                mChooseJobFunctionMap = msg.mResultList;
                mChooseJobFunctionList.clear();
                for (Object childBean : mChooseJobFunctionMap.values()) {
                    mChooseJobFunctionList.add((JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) childBean);
                }
                mJobfunctionStr = "";
                mJobfunctionId = "";
                for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : mChooseJobFunctionList) {
                    //只展示二级职能
                    if (childBean.getCn().startsWith("全部")) {
                        mJobfunctionStr = mJobfunctionStr + childBean.getCn().replace("全部", "") + ",";
                    } else {
                        mJobfunctionStr = mJobfunctionStr + childBean.getCn() + ",";
                    }
                    mJobfunctionId = mJobfunctionId + childBean.getId() + ",";
                }
                // Drops the trailing comma left by the join loop. For example, ids 12 and 34 build
                // "12,34," and end as "12,34".
                mJobfunctionStr = mJobfunctionStr.substring(0, mJobfunctionStr.length() - 1);
                mJobfunctionId = mJobfunctionId.substring(0, mJobfunctionId.length() - 1);

                mTvSubscribeJob.setText(mJobfunctionStr);
                break;
            case 1:
                // Clearing both the map and mJobfunctionId means the placeholder check on save
                // blocks saving until a job function is chosen again.
                mTvSubscribeJob.setText("请选择");
                mJobfunctionId = "";
                mChooseJobFunctionList.clear();
                mChooseJobFunctionMap.clear();
                break;
            case 2:
                //行业
                mChooseCallingMap = msg.mResultList;
                mChooseCallingList.clear();
                for (Object childBean : mChooseCallingMap.values()) {
                    mChooseCallingList.add((CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) childBean);
                }
                mCallingStr1 = "";
                mCallingId = "";
                for (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean childBean : mChooseCallingList) {
                    mCallingStr1 = mCallingStr1 + childBean.getCn() + ",";
                    mCallingId = mCallingId + childBean.getId() + ",";
                }
                mCallingStr1 = mCallingStr1.substring(0, mCallingStr1.length() - 1);
                mCallingId = mCallingId.substring(0, mCallingId.length() - 1);

                mTvSubscribeCalling.setText(mCallingStr1);
                break;
            case 3:
                mCallingId = "";
                mTvSubscribeCalling.setText("请选择");
                mChooseCallingList.clear();
                mChooseCallingMap.clear();
                break;

            case 4:
                //地区
                mThreeAreaMap.clear();
                mThreeAreaList.clear();
                for (Object value : msg.mResultList.values()) {
                    AreaCityDatas area = (AreaCityDatas) value;
                    mThreeAreaMap.put(area.getId(),area);
                    mThreeAreaList.add(area);
                }
                mCityStr = "";
                mCityIds = "";
                for (AreaCityDatas area : mThreeAreaList) {
                    // Ids of 6 or more characters get their pn text prefixed to cn. Shorter ids
                    // show cn alone, so a 6-character id with pn "P" and cn "C" shows "PC".
                    if (area.getId().length() >= 6) {
                        mCityStr = mCityStr + area.getPn() + area.getCn() + ",";
                    } else {
                        mCityStr = mCityStr + area.getCn() + ",";
                    }
                    mCityIds = mCityIds + area.getId() + ",";
                }
                mCityStr = mCityStr.substring(0, mCityStr.length() - 1);
                mCityIds = mCityIds.substring(0, mCityIds.length() - 1);

                mTvSubscribeArea.setText(mCityStr);
                break;

            case 5:
                // Resetting both the id string and the label means the placeholder check on save
                // blocks saving until an area is chosen again.
                mCityIds = "";
                mTvSubscribeArea.setText("请选择");
                mThreeAreaList.clear();
                mThreeAreaMap.clear();
                break;
        }

    }

    /**
     * Any code of 0 or above counts as success. On success, the screen posts the calling ids to
     * listeners and then closes; otherwise the server message is shown as a centered toast.
     */
    @Override
    public void modifyScreenSetting(LoginOutPersonData bean) {
        if(bean.getHead().getCode() >= 0){
            closeDialog();
            EventBus.getDefault().post(new EventBusMSG("SubscribeScreen_Modify","success_modify",mCallingId));
            finish(getActivity());
        }else{
            closeDialog();
            ToastUtil.customToastGravity(context, bean.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Unlike the save callback, only code 0 counts as success here. On any other code the dialog
     * closes, and isSwitch and the visibility keep whatever the listener set.
     */
    @Override
    public void switchSubscribe(LoginOutPersonData bean) {
        if (bean.getHead().getCode() == 0){
            closeDialog();
            if (isSwitch){
                mConsSubContent.setVisibility(View.VISIBLE);
                mTvSubscribeScreenSave.setVisibility(View.VISIBLE);
                // The event's second argument tells listeners which state the switch reached.
                EventBus.getDefault().post(new EventBusMSG("SubscribeScreen_Modify","isSitchOpen",mCallingId));
            }else {
                mConsSubContent.setVisibility(View.GONE);
                mTvSubscribeScreenSave.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusMSG("SubscribeScreen_Modify","isSitchClose",mCallingId));
            }

        }else {
            closeDialog();
        }
    }

    /**
     * Turns the stored id lists into map entries from the cached dictionaries and fills the views.
     * A dictionary not cached yet (mAreaData, mJobFunctionData or mCallingData null) names none of
     * its stored ids.
     */
    private void ToUpdataData(SubscribePersonDatas.BodyBean.SettingBean mSettingBean) {
        // Both lists come from the bean itself, so later lookups read the saved ids in their
        // stored order.
        mAreaList = mSettingBean.getJobLocations();
        mJobFuncctionList = mSettingBean.getJobFunctions();
        // First pass: join the raw saved ids. If any id matches the dictionary, the later rebuild
        // replaces this string; if none match, the raw join is kept.
        if (mJobFuncctionList.size() > 0) {
            for (String js : mJobFuncctionList) {
                mJobfunctionId = mJobfunctionId + js + ",";
            }
            mJobfunctionId = mJobfunctionId.substring(0, mJobfunctionId.length() - 1);
        }
        if (mAreaList.size() > 0) {
            for (String area : mAreaList) {
                mCityIds = mCityIds + area + ",";
            }
            mCityIds = mCityIds.substring(0, mCityIds.length() - 1);
        }
        // Area dictionary lookup. Ids of 2 or 4 characters are matched against second-level
        // entries, and 6-character ids against those entries' children. A 2- or 4-character id
        // that does not match a second-level entry still falls into the child scan, where only
        // 6-character ids can match.
        for (AreaPersonDatas.BodyBean.DicBean.ListBean listBean : mAreaData == null ? new ArrayList<AreaPersonDatas.BodyBean.DicBean.ListBean>() : mAreaData.getBody().getDic().getList()) {
            List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> child = listBean.getChild();
            for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX area : child) {
                for (String id : mAreaList) {
                    if (id.length() == 2 && id.equals(area.getId())) {
                        mThreeAreaMap.put(id, area);
                    }else if(id.length() == 4 && id.equals(area.getId())){
                        mThreeAreaMap.put(id, area);
                    }else{
                        for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean thirdArea : area.getChild()) {
                            if (id.length() == 6 && id.equals(thirdArea.getId())) {
                                mThreeAreaMap.put(id, thirdArea);
                            }
                        }
                    }

                }

            }
        }

        //处理职位id
        List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean> bodyList = mJobFunctionData == null ? new ArrayList<JobfunctionPersonDatas.BodyBean.DicBean.ListBean>() : mJobFunctionData.getBody().getDic().getList();
        for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean item : bodyList) {
            List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> childX = item.getChild();
            for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX youth : childX) {
                mSecList.add(youth);
            }
        }

        for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX child : mSecList) {
            List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> thirdChildBeanX= child.getChild();
            for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean secChild : thirdChildBeanX) {
                for (int i = 0; i < mJobFuncctionList.size(); i++) {
                    if (mJobFuncctionList.get(i).equals(secChild.getId())) {
                        mChooseJobFunctionMap.put(mJobFuncctionList.get(i), secChild);
                    }
                }
            }
        }
        // Calling ids are matched against the children of each top-level calling entry. Ids with
        // no match are simply left out of mChooseCallingMap.
        mCallingList = mSettingBean.getCallings();
        //处理行业id
        List<CallingPersonDatas.BodyBean.DicBean.ListBean> bodyCallingList = mCallingData == null ? new ArrayList<CallingPersonDatas.BodyBean.DicBean.ListBean>() : mCallingData.getBody().getDic().getList();
        for (CallingPersonDatas.BodyBean.DicBean.ListBean itemBody : bodyCallingList) {
            List<CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean> bodyChild = itemBody.getChild();
            for (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean child : bodyChild) {
                for (String id : mCallingList) {
                    if (id.equals(child.getId())) {
                        mChooseCallingMap.put(id, child);
                    }
                }
            }
        }

        // Rebuilds the label and the id string from the matched beans in map order. Unlike
        // onEventMsg, names are shown as they are, without removing "全部".
        if (mChooseJobFunctionMap.size() > 0) {
            mChooseJobFunctionList.clear();
            for (Object childBean : mChooseJobFunctionMap.values()) {
                mChooseJobFunctionList.add((JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) childBean);
            }
            mJobfunctionStr = "";
            mJobfunctionId = "";
            for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean : mChooseJobFunctionList) {
                mJobfunctionStr = mJobfunctionStr + childBean.getCn() + ",";
                mJobfunctionId = mJobfunctionId + childBean.getId() + ",";
            }
            mJobfunctionStr = mJobfunctionStr.substring(0, mJobfunctionStr.length() - 1);
            mJobfunctionId = mJobfunctionId.substring(0, mJobfunctionId.length() - 1);

            mTvSubscribeJob.setText(mJobfunctionStr);
        } else {
            mTvSubscribeJob.setText("请选择");
        }

        // The map was filled in dictionary order, so it is copied aside and refilled following
        // mAreaList. If the saved order is "3301" then "11" but the dictionary holds "11" first,
        // the label still lists 3301's area first.
        if (mThreeAreaMap.size() > 0) {
            mTempAreaMap.putAll(mThreeAreaMap);
            Iterator<String> iterator = mAreaList.iterator();
            mThreeAreaMap.clear();
            while (iterator.hasNext()) {
                String area = iterator.next();
                for (Object value : mTempAreaMap.values()) {
                    AreaCityDatas areaCityDatas = (AreaCityDatas) value;
                    if (areaCityDatas.getId().equals(area)) {
                        mThreeAreaMap.put(area, areaCityDatas);
                    }
                }
            }
            mThreeAreaList.clear();
            for (Object area : mThreeAreaMap.values()) {
                mThreeAreaList.add((AreaCityDatas) area);
            }
            mCityStr = "";
            mCityIds = "";
            for (AreaCityDatas area : mThreeAreaList) {
                if (area.getId().length() >= 6) {
                    mCityStr = mCityStr + area.getPn() + area.getCn() + ",";
                } else {
                    mCityStr = mCityStr + area.getCn() + ",";
                }
                mCityIds = mCityIds + area.getId() + ",";
            }
            mCityStr = mCityStr.substring(0, mCityStr.length() - 1);
            mCityIds = mCityIds.substring(0, mCityIds.length() - 1);
            // The replace removes every "全" in the label, not just the first one, whenever the
            // label starts with that character. mCityIds is left as it is.
            if (mCityStr.startsWith("全")) {
                mTvSubscribeArea.setText(mCityStr.replace("全", ""));
            } else {
                mTvSubscribeArea.setText(mCityStr);
            }
        } else {
            mTvSubscribeArea.setText("请选择");
        }

        if (mChooseCallingMap.size() > 0) {
            // A non-empty map means mCallingList contained a matching id, so get(0) is within
            // range here.
            CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean childBean = (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) mChooseCallingMap.get(mCallingList.get(0));
            for (Object chilBean : mChooseCallingMap.values()) {
                mChooseCallingList.add((CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) chilBean);
            }
            mCallingStr1 = "";
            mCallingId = "";
            for (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean callBean : mChooseCallingList) {
                mCallingStr1 = mCallingStr1 + callBean.getCn() + ",";
                mCallingId = mCallingId + callBean.getId() + ",";
            }
            mCallingStr1 = mCallingStr1.substring(0, mCallingStr1.length() - 1);
            mCallingId = mCallingId.substring(0, mCallingId.length() - 1);

            mTvSubscribeCalling.setText(mCallingStr1);
        } else {
            mTvSubscribeCalling.setText("请选择");
        }

        // A salary above 0 selects the specific-salary option and sets the checkbox from the
        // negotiable flag. Otherwise the negotiated option is shown and the checkbox is left
        // unchanged.
        int salary = mSettingBean.getSalary();
        if (salary > 0){
            mConsSubMoney.setVisibility(View.VISIBLE);
            mEtSubscribeMoney.setText(salary+"");
            mTvSuscribeMoeny.setText("具体薪酬");
            boolean negotiable = mSettingBean.isNegotiable();
            if (negotiable){
                mCbSubscribe.setChecked(true);
            }else {
                mCbSubscribe.setChecked(false);
            }
        }else {
            mConsSubMoney.setVisibility(View.GONE);
            mEtSubscribeMoney.setText("");
            mTvSuscribeMoeny.setText("薪酬面议");
        }

        // Brings the switch, the content block and the save button in line with the saved switch
        // state. isSwitch is set too, so the first switch response handles the correct branch.
        boolean switchs = mSettingBean.isSubscribeSwitch();
        if (switchs){
            isSwitch = true;
            mSwSub.setIsOn(isSwitch);
            mConsSubContent.setVisibility(View.VISIBLE);
            mTvSubscribeScreenSave.setVisibility(View.VISIBLE);
        }else{
            isSwitch = false;
            mSwSub.setIsOn(isSwitch);
            mConsSubContent.setVisibility(View.GONE);
            mTvSubscribeScreenSave.setVisibility(View.GONE);
        }
        // Closes any progress dialog that is showing once prefilling ends.
        closeDialog();
    }

}
