/*
 * Lets a user edit the requirements of one job position (education, work years, age range, sex and
 * residence location) and send them to the presenter. initDatas loads the option lists and a
 * cached area tree from shared preferences, then fills the views from the position bean. Clicks
 * open wheel dialogs that write the chosen text back into the views; the location choice goes to
 * an area chooser whose result returns as an EventBus message. Saving turns the shown text into
 * numeric codes on the bean and passes it to the presenter, whose reply arrives in
 * pushJobRequirement. The bean is set only by newInstance, so the fragment must be built through
 * it before initDatas runs.
 */
package com.syvaria.mvp.Com_Ver.fragment.Job;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobReleasePushDatas;
import com.syvaria.mvp.Com_Ver.presenter.Job.ModifyJobRequirementPresenter;
import com.syvaria.mvp.Com_Ver.view.Job.ModifyJobRequirementV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.syvaria.mvp.Per_Ver.uiview.CustomSingleWheelViewPersonDialog;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the view for ModifyJobRequirementPresenter and the click listener for every tag
 * row, so onClick routes all rows by view id.
 */
public class ModifyJobRequirementFragment extends BaseDetailsFragment<ModifyJobRequirementPresenter> implements ModifyJobRequirementV, View.OnClickListener {

    /**
     * The position being edited; the views start from it, saveValue writes the edits into it, and
     * it is the object sent to the presenter.
     */
    private JobReleaseDatas.BodyBean.PosInfoBean mPosInfoBean;
    private boolean isNewRelease;
    private TextView mTvEdu, mTvWork,mTvSex,mTvLive;
    private EditText mEtAge1,mEtAge2;
    /**
     * Option lists for the wheel dialogs; the position of the shown text in these lists picks the
     * dialog's starting row.
     */
    private List<String> eduList;
    private List<String> workList;
    private List<String> sexList;

    /**
     * Filled from "ChooseArea_Person_NativeResume_Residence" messages; the map is keyed by area id
     * and the list keeps arrival order for building the display text.
     */
    private LinkedHashMap<String, Object> mThreeAreaMap;
    private List<AreaCityDatas> mThreeAreaList;
    private String mCityIds;

    /**
     * Filled from "ChooseArea_Person_NativeResume_Live" messages; their ids, joined in mLiveIds,
     * become the bean's ReqLocation_C_id.
     */
    private LinkedHashMap<String, Object> mAreaLiveMap;
    private List<AreaCityDatas> mAreaLiveList;
    private String mLiveIds;

    /**
     * Parsed from the "area_json_str" preference; stays null when that preference is empty, and
     * initDatas then works with an empty list.
     */
    private AreaPersonDatas mAreaData;
    /**
     * Top-level area entries keyed by id in insertion order; a repeated id replaces the earlier
     * value but keeps its first position.
     */
    private LinkedHashMap mAreaHashMap;
    /**
     * The children of every top-level area, flattened, used to match the shown location text back
     * to an id.
     */
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mTempProvinceList;

    /**
     * Starting row for whichever wheel dialog is being opened; each click case recomputes it.
     */
    private int valuePos;

    /**
     * The bean and flag go into fields, not into the Bundle, so args stays empty.
     */
    public static ModifyJobRequirementFragment newInstance(JobReleaseDatas.BodyBean.PosInfoBean posInfoBean, boolean isNewRelease) {
        Bundle args = new Bundle();
        ModifyJobRequirementFragment fragment = new ModifyJobRequirementFragment();
        fragment.mPosInfoBean = posInfoBean;
        fragment.isNewRelease = isNewRelease;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_job_modifyrequirement;
    }

    @Override
    public ModifyJobRequirementPresenter newPresenter() {
        return new ModifyJobRequirementPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        // Arrays.asList gives fixed-size lists backed by the resource arrays, which is enough
        // because they are only read.
        eduList = Arrays.asList(getResources().getStringArray(R.array.SearchResultMoreScreenEduData));
        workList = Arrays.asList(getResources().getStringArray(R.array.NearByMoreScreenExData_fornearby));

        // Order matters: saveValue stores the index of the chosen sex as ReqSex, so "不限" is 0, "男"
        // is 1 and "女" is 2.
        sexList = new ArrayList<>();
        sexList.add("不限");
        sexList.add("男");
        sexList.add("女");

        mThreeAreaMap = new LinkedHashMap<>();
        mThreeAreaList = new ArrayList<>();

        mAreaLiveMap = new LinkedHashMap<>();
        mAreaLiveList = new ArrayList<>();

        // The stored string is parsed only when non-empty, so without cached area data mAreaData
        // stays null.
        String area = (String) SharedPreferencesUtils.get(context, "area_json_str", "");
        if (!"".equals(area)) {
            mAreaData = GsonUtil.GsonToBean(area, AreaPersonDatas.class);
        }
        mAreaHashMap = new LinkedHashMap();
        List<AreaPersonDatas.BodyBean.DicBean.ListBean> alllist = mAreaData != null ? mAreaData.getBody().getDic().getList() : new ArrayList<AreaPersonDatas.BodyBean.DicBean.ListBean>();
        for (AreaPersonDatas.BodyBean.DicBean.ListBean mListBean : alllist) {
            mAreaHashMap.put(mListBean.getId(), mListBean);
        }
        // Two-level flattening: for a map holding areas A (children a1, a2) and B (child b1), the
        // list becomes a1, a2, b1.
        mTempProvinceList = new ArrayList<>();
        for (Iterator areaIterator = this.mAreaHashMap.values().iterator(); areaIterator.hasNext(); ) {
            AreaPersonDatas.BodyBean.DicBean.ListBean mListBean = (AreaPersonDatas.BodyBean.DicBean.ListBean) areaIterator.next();

            List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> child = mListBean.getChild();

            for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX mChildBeanX : child) {
                mTempProvinceList.add(mChildBeanX);
            }
        }

        ((TextView)view.findViewById(R.id.tv_title)).setText("编辑职位要求");
        view.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });

        view.findViewById(R.id.tv_modify_requirement_edutag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_requirement_worktag).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_requirement_sextag).setOnClickListener(this);
        view.findViewById(R.id.tv_jobrequirement_save).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_requirement_livetag).setOnClickListener(this);

        mTvEdu = (TextView) view.findViewById(R.id.tv_modify_requirement_edu);
        mTvWork = (TextView) view.findViewById(R.id.tv_modify_requirement_work);
        mEtAge1 = (EditText) view.findViewById(R.id.et_modify_requirement_age1);
        mEtAge2 = (EditText) view.findViewById(R.id.et_modify_requirement_age2);
        mTvSex = (TextView) view.findViewById(R.id.tv_modify_requirement_sex);
        mTvLive = (TextView) view.findViewById(R.id.tv_modify_requirement_live);

        // The views show the bean's description texts, and saveValue later maps those same texts
        // back to codes.
        mTvEdu.setText(mPosInfoBean.getReqDegreeDesc());
        mTvWork.setText(mPosInfoBean.getWorkYearDesc());
        // Concatenating with "" turns the numeric ages into strings for the edit fields.
        mEtAge1.setText(mPosInfoBean.getReqAge1()+"");
        mEtAge2.setText(mPosInfoBean.getReqAge2()+"");
        mTvSex.setText(mPosInfoBean.getSexDesc());
        // Location is shown as the province text directly followed by the city text, with no
        // separator.
        mTvLive.setText(mPosInfoBean.getReqLocation_P()+mPosInfoBean.getReqLocation_C());

    }

    /**
     * True so that onEventMsg receives the area chooser's result.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_requirement_edutag:
                // An empty text starts the dialog at row 0; otherwise it starts at the row whose
                // text matches what is shown.
                String eduStr = mTvEdu.getText().toString();
                if (!"".equals(eduStr)) {
                    valuePos = eduList.indexOf(eduStr);
                } else {
                    valuePos = 0;
                }
                // The callback only updates the shown text; the bean changes only when saveValue
                // runs.
                CustomSingleWheelViewPersonDialog mSelectEduDialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String datestr, boolean isOnClick) {
                        mTvEdu.setText(datestr);
                    }
                }, eduList, valuePos);

                mSelectEduDialog.setDateDialogTitle("学历选择");
                mSelectEduDialog.showDateChooseDialog();
                break;

            case R.id.tv_modify_requirement_worktag:
                String yearStr = mTvWork.getText().toString();
                if (!"".equals(yearStr)) {
                    valuePos = workList.indexOf(yearStr);
                } else {
                    valuePos = 0;
                }
                CustomSingleWheelViewPersonDialog mSelectYearDialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String datestr, boolean isOnClick) {
                        mTvWork.setText(datestr);
                    }
                }, workList, valuePos);

                mSelectYearDialog.setDateDialogTitle("工作经验");
                mSelectYearDialog.showDateChooseDialog();
                break;

            case R.id.tv_modify_requirement_sextag:
                String sexStr = mTvSex.getText().toString();
                if (!"".equals(sexStr)) {
                    valuePos = sexList.indexOf(sexStr);
                } else {
                    valuePos = 0;
                }
                CustomSingleWheelViewPersonDialog mSelectSexDialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String datestr, boolean isOnClick) {
                        mTvSex.setText(datestr);
                    }
                }, sexList, valuePos);

                mSelectSexDialog.setDateDialogTitle("性别选择");
                mSelectSexDialog.showDateChooseDialog();
                break;

            case R.id.tv_jobrequirement_save:
                saveValue();
                break;

            case R.id.tv_modify_requirement_livetag:
                String liveStr = mTvLive.getText().toString();
                // Chooses the id to preselect: "0" by default, then the bean's city id if it is
                // non-empty, then any flattened area whose Chinese or English name equals the
                // shown text.
                String liveId = "0";
                if (!mPosInfoBean.getReqLocation_C_id().equals("")) {
                    liveId = mPosInfoBean.getReqLocation_C_id();
                }
                // The loop does not break, so if several entries match, the last match wins.
                for (int i = 0; i < mTempProvinceList.size(); i++) {
                    if (liveStr.equals(mTempProvinceList.get(i).getCn()) ||
                            liveStr.equals(mTempProvinceList.get(i).getEn())) {
                        liveId = mTempProvinceList.get(i).getId();
                    }
                }

                // Starts the area chooser; its result is expected back through onEventMsg.
                startNativeResumeChooseArea(0, "现居", liveId);
                break;

        }
    }


    /**
     * Copies the edited fields into the bean as codes before the presenter sends it.
     */
    private void saveValue() {
        // Maps the education text to a degree code from 0 to 70 in steps of 10; text outside these
        // cases leaves the bean's current code unchanged.
        switch (mTvEdu.getText().toString()) {
            case "不限":
                mPosInfoBean.setReqDegreeId(0);
                break;
            case "初中及以下":
                mPosInfoBean.setReqDegreeId(10);
                break;
            case "高中":
                mPosInfoBean.setReqDegreeId(20);
                break;
            case "中专":
                mPosInfoBean.setReqDegreeId(30);
                break;
            case "大专":
                mPosInfoBean.setReqDegreeId(40);
                break;
            case "本科":
                mPosInfoBean.setReqDegreeId(50);
                break;
            case "硕士":
                mPosInfoBean.setReqDegreeId(60);
                break;
            case "博士":
                mPosInfoBean.setReqDegreeId(70);
                break;
        }

        // Maps the work-year text to a code: "不限" is -100, "在校生" -1, "应届生" 0, "1年" to "10年" give 1
        // to 10, and "10年以上" gives 11; text outside these cases leaves the old value.
        switch (mTvWork.getText().toString()) {
            case "不限":
                mPosInfoBean.setReqWorkYear(-100);
                break;
            case "在校生":
                mPosInfoBean.setReqWorkYear(-1);
                break;
            case "应届生":
                mPosInfoBean.setReqWorkYear(0);
                break;
            case "1年":
                mPosInfoBean.setReqWorkYear(1);
                break;
            case "2年":
                mPosInfoBean.setReqWorkYear(2);
                break;
            case "3年":
                mPosInfoBean.setReqWorkYear(3);
                break;
            case "4年":
                mPosInfoBean.setReqWorkYear(4);
                break;
            case "5年":
                mPosInfoBean.setReqWorkYear(5);
                break;
            case "6年":
                mPosInfoBean.setReqWorkYear(6);
                break;
            case "7年":
                mPosInfoBean.setReqWorkYear(7);
                break;
            case "8年":
                mPosInfoBean.setReqWorkYear(8);
                break;
            case "9年":
                mPosInfoBean.setReqWorkYear(9);
                break;
            case "10年":
                mPosInfoBean.setReqWorkYear(10);
                break;
            case "10年以上":
                mPosInfoBean.setReqWorkYear(11);
                break;
        }
        // An empty age field keeps the bean's current age; otherwise the text is parsed as an
        // integer, e.g. "25" sets ReqAge1 to 25.
        if (!"".equals(mEtAge1.getText().toString())) {
            mPosInfoBean.setReqAge1(Integer.valueOf(mEtAge1.getText().toString()));
        }
        if (!"".equals(mEtAge2.getText().toString())) {
            mPosInfoBean.setReqAge2(Integer.valueOf(mEtAge2.getText().toString()));
        }
        // The code is the index in sexList, e.g. "女" gives 2.
        mPosInfoBean.setReqSex(sexList.indexOf(mTvSex.getText().toString()));

        // Shows a progress dialog that pushJobRequirement closes when the presenter replies.
        showDialog("");
        mPresenter.pushJobRequirement(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,mPosInfoBean);
    }

    /**
     * Presenter callback after the push; it closes the progress dialog first so it does not stay
     * up in either outcome.
     */
    @Override
    public void pushJobRequirement(JobReleasePushDatas mDatas) {
        closeDialog();
        // A head code of zero or more closes the screen; a negative code keeps it open and shows
        // the server's message as a centred toast.
        if (mDatas.getHead().getCode()>=0){
            finish(getActivity());
        }else {
            ToastUtil.customToastGravity(context,mDatas.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }
    }

    /**
     * Delivered on the main thread, so the text views can be updated here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        String addr = "";
        switch (msg.tag) {
            // Rebuilds the residence selection from scratch, so an earlier choice never mixes with
            // the new one.
            case "ChooseArea_Person_NativeResume_Residence":
                mThreeAreaMap.clear();
                mThreeAreaList.clear();
                Iterator resultIterator = msg.mResultList.values().iterator();
                while (resultIterator.hasNext()) {
                    AreaCityDatas mAreaChoosed = (AreaCityDatas) resultIterator.next();
                    mThreeAreaMap.put(mAreaChoosed.getId(), mAreaChoosed);
                    mThreeAreaList.add(mAreaChoosed);
                }
                // Names and ids are joined with no separator, e.g. areas "A" (id 3) and "B" (id 7)
                // give display text "AB" and ids "37".
                mCityIds = "";
                for (AreaCityDatas areaChoosedNeed : mThreeAreaList) {
                    addr += areaChoosedNeed.getCn();
                    mCityIds += areaChoosedNeed.getId();
                }
                mTvLive.setText(addr);

                break;
            // Same rebuild as the residence case, but the joined ids are also written to the bean
            // as its city id.
            case "ChooseArea_Person_NativeResume_Live":
                mAreaLiveMap.clear();
                mAreaLiveList.clear();
                Iterator liveIterator = msg.mResultList.values().iterator();
                while (liveIterator.hasNext()) {
                    AreaCityDatas mAreaChoosedLive = (AreaCityDatas) liveIterator.next();
                    mAreaLiveMap.put(mAreaChoosedLive.getId(), mAreaChoosedLive);
                    mAreaLiveList.add(mAreaChoosedLive);
                }
                mLiveIds = "";
                for (AreaCityDatas areaChoosedLive : mAreaLiveList) {
                    addr += areaChoosedLive.getCn();
                    mLiveIds += areaChoosedLive.getId();
                }
                mTvLive.setText(addr);
                // saveValue does not touch the location, so this line is the one place the chosen
                // location reaches the bean before it is sent.
                mPosInfoBean.setReqLocation_C_id(mLiveIds);

                break;
        }
    }

}
