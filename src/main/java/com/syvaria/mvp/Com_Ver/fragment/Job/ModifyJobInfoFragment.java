/*
 * Edits a job posting held in a JobReleaseDatas object and submits it through
 * ModifyJobInfoPresenter. initDatas fills the form from the posting's PosInfo, then initLocalData
 * rebuilds the chosen work areas and job functions by matching the posting's comma-joined ids
 * against area and job-function dictionaries cached as JSON in SharedPreferences. Taps on the
 * category, area and description rows open other screens, and their results come back as EventBus
 * messages. onEventMsg updates the labels and writes the chosen ids straight into PosInfo. The
 * publish tap checks the form, copies the typed values into the same PosInfo and calls jobRelease.
 * getJobReleasePushData then closes the progress dialog and either opens the preview or shows the
 * server message.
 */
package com.syvaria.mvp.Com_Ver.fragment.Job;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.GsonBuilder;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobReleasePushDatas;
import com.syvaria.mvp.Com_Ver.presenter.Job.ModifyJobInfoPresenter;
import com.syvaria.mvp.Com_Ver.view.Job.ModifyJobInfoV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.JobfunctionPersonDatas;
import com.syvaria.mvp.Per_Ver.uiview.CustomSingleWheelViewPersonDialog;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyJobInfoFragment extends BaseDetailsFragment<ModifyJobInfoPresenter> implements ModifyJobInfoV, View.OnClickListener {

    /**
     * The posting being edited, shared by the form, the event handlers and the publish call.
     * newInstance sets it directly on the instance, not through the arguments Bundle, and
     * initDatas dereferences it at once.
     */
    private JobReleaseDatas mJobReleaseDatas;
    private TextView mTvModifyJobInfoJob;
    private TextView mTvModifyJobInfoDepartment;
    private TextView mTvModifyJobInfoCategory;
    private TextView mTvModifyJobInfoIndustry;
    private TextView mTvModifyJobInfoNature;
    private EditText mEtModifyJobInfoPeople;
    private EditText mEtModifyJobInfoMoney1;
    private EditText mEtModifyJobInfoMoney2;
    private EditText mEtModifyJobInfoAreaDesc;
    private TextView mTvModifyJobInfoArea;
    private TextView mTvModifyJobInfoJobDesc;
    /**
     * Index into mNatureList that the work-nature wheel dialog opens on.
     */
    private int valuePos;
    /**
     * Position matters here: a list index is what gets stored as the posting's jobnature, so the
     * order of the four entries added in initDatas fixes the meaning of 0 to 3.
     */
    private List<String> mNatureList;
    private TextView mTvModifyJobInfoModify;
    private ConstraintLayout mConsModifyJobInfoSelect;
    private CheckBox mCbSelect;
    /**
     * Comma-joined display names and comma-joined ids of the chosen areas, both rebuilt from
     * mThreeAreaList each time the area selection changes.
     */
    private String mCityStr,mCityIds;
    /**
     * mThreeAreaMap holds the chosen areas keyed by id, in insertion order. It is serialized to
     * JSON so the area picker opens with them preselected. mTempAreaMap is only a scratch copy
     * used while initLocalData reorders that map.
     */
    private LinkedHashMap<String, Object> mThreeAreaMap,mTempAreaMap;
    /**
     * Same areas as mThreeAreaMap, in the same order, as a list the label-building loops walk.
     */
    private List<AreaCityDatas> mThreeAreaList;
    private AreaPersonDatas mAreaData;
    /**
     * True when publishing for the first time. This shows the agreement row and makes its checkbox
     * mandatory before submitting.
     */
    private boolean isNewRelease;
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mChooseJobFunctionList;
    /**
     * Chosen third-level job functions keyed by id. Its JSON is passed to the category picker to
     * preselect them.
     */
    private LinkedHashMap<String, Object> mChooseJobFunctionMap;
    private JobfunctionPersonDatas mJobFunctionData;
    private String mJobfunctionStr, mJobfunctionId,mSingleIndustryText;
    /**
     * Second-level job-function entries flattened from every first-level group. initLocalData
     * fills it from the cached dictionary.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mSecList = new ArrayList<>();
    /**
     * Every third-level job-function entry, flattened from mSecList. Saved job-function ids are
     * matched only against this list.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mJobFuncationThreeList = new ArrayList<>();
    private List<String> mAreaList = new ArrayList<>();

    /**
     * Builds the fragment with the posting and the first-release flag. Both are assigned as plain
     * fields, and the Bundle stays empty.
     */
    public static ModifyJobInfoFragment newInstance(JobReleaseDatas data, boolean isNewRelease) {

        Bundle args = new Bundle();
        ModifyJobInfoFragment fragment = new ModifyJobInfoFragment();
        fragment.mJobReleaseDatas = data;
        fragment.isNewRelease = isNewRelease;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_job_modifyjobinfo;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public ModifyJobInfoPresenter newPresenter() {
        return new ModifyJobInfoPresenter(this);
    }

    /**
     * Order matters. The area dictionary must load and mNatureList must be filled before
     * initPosData indexes it, and the maps must exist before initLocalData fills them.
     */
    @Override
    public void initDatas(View view) {
        //取出本地保存的地区json字符串
        String areaJson = (String) SharedPreferencesUtils.get(context, "area_json_str", "");
        // With no cached area JSON, mAreaData stays null and initLocalData falls back to an empty
        // province list, so no area is preselected.
        if (!"".equals(areaJson)){
            mAreaData = GsonUtil.GsonToBean(areaJson, AreaPersonDatas.class);
        }

        mNatureList = new ArrayList<>();

        // Entry order matches the jobnature codes. For example, a jobnature of 2 shows the third
        // entry.
        mNatureList.add("不限");
        mNatureList.add("全职");
        mNatureList.add("兼职");
        mNatureList.add("实习");

        mThreeAreaMap = new LinkedHashMap<>();
        mTempAreaMap = new LinkedHashMap<>();
        mThreeAreaList = new ArrayList<>();


        ((TextView) view.findViewById(R.id.tv_title)).setText("编辑职位信息");
        // The back arrow just closes the hosting activity and submits nothing.
        view.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });

        mTvModifyJobInfoJob = (TextView) view.findViewById(R.id.tv_modifyjobinfo_job);
        mTvModifyJobInfoDepartment = (TextView) view.findViewById(R.id.tv_modifyjobinfo_department);
        mTvModifyJobInfoCategory = (TextView) view.findViewById(R.id.tv_modifyjobinfo_category);
        mTvModifyJobInfoIndustry = (TextView) view.findViewById(R.id.tv_modifyjobinfo_industry);
        mTvModifyJobInfoNature = (TextView) view.findViewById(R.id.tv_modifyjobinfo_nature);
        mEtModifyJobInfoPeople = (EditText) view.findViewById(R.id.et_modifyjob_people);
        mEtModifyJobInfoMoney1 = (EditText) view.findViewById(R.id.et_modifyjob_money1);
        mEtModifyJobInfoMoney2 = (EditText) view.findViewById(R.id.et_modifyjob_money2);
        mEtModifyJobInfoAreaDesc = (EditText) view.findViewById(R.id.et_modifyjob_areadesc);
        mTvModifyJobInfoArea = (TextView) view.findViewById(R.id.tv_modifyjobinfo_area);
        mTvModifyJobInfoJobDesc = (TextView) view.findViewById(R.id.tv_modifyjobinfo_jobdesc);
        mTvModifyJobInfoModify = (TextView) view.findViewById(R.id.tv_modifyjobinfo_modify);
        mConsModifyJobInfoSelect = (ConstraintLayout) view.findViewById(R.id.cons_modifyjobinfo_select);
        mCbSelect = (CheckBox) view.findViewById(R.id.cb_select);

        mTvModifyJobInfoModify.setOnClickListener(this);
        view.findViewById(R.id.tv_modifyjobinfo_categorytag).setOnClickListener(this);
        view.findViewById(R.id.tv_modifyjobinfo_industrytag).setOnClickListener(this);
        view.findViewById(R.id.tv_modifyjobinfo_naturetag).setOnClickListener(this);
        view.findViewById(R.id.tv_modifyjobinfo_areatag).setOnClickListener(this);
        view.findViewById(R.id.tv_modifyjobinfo_jobdesctag).setOnClickListener(this);
        view.findViewById(R.id.tv_preview_save).setOnClickListener(this);
        view.findViewById(R.id.tvtag2).setOnClickListener(this);
        view.findViewById(R.id.tvtag4).setOnClickListener(this);

        // Only a first release shows the agreement row, so only that path can reach the checkbox
        // check in the publish branch.
        if (isNewRelease){
            mConsModifyJobInfoSelect.setVisibility(View.VISIBLE);
        }else{
            mConsModifyJobInfoSelect.setVisibility(View.GONE);
        }

        // Must run after mNatureList is filled, because initPosData uses the saved jobnature as an
        // index into it.
        initPosData(mJobReleaseDatas.getBody().getPosInfo());

        //对选择岗位和工作地区进行初始化
        initLocalData();
    }

    /**
     * Copies the saved posting into the views. Empty description strings and zero salaries are
     * skipped, so those views keep their layout text. The placeholder text is what the publish
     * checks compare against.
     */
    private void initPosData(JobReleaseDatas.BodyBean.PosInfoBean posInfo) {

        mTvModifyJobInfoJob.setText(posInfo.getPosName());
        mTvModifyJobInfoDepartment.setText(posInfo.getDeptName());
        if (!posInfo.getJobFunctionDesc().equals(""))
            mTvModifyJobInfoCategory.setText(posInfo.getJobFunctionDesc());
        if (!posInfo.getCallingDesc().equals(""))
            mTvModifyJobInfoIndustry.setText(posInfo.getCallingDesc());
        // jobnature is used directly as a list index, so it must be 0 to 3.
        mTvModifyJobInfoNature.setText(mNatureList.get(posInfo.getJobnature()));
        mEtModifyJobInfoPeople.setText(posInfo.getCandidatesNum());
        // A salary of zero counts as unset and leaves the box empty. Otherwise the double is shown
        // as text, so a stored 5000 appears as "5000.0".
        if (posInfo.getSalary() != 0.0)
            mEtModifyJobInfoMoney1.setText(posInfo.getSalary() + "");
        if (posInfo.getSalaryMax() != 0.0)
            mEtModifyJobInfoMoney2.setText(posInfo.getSalaryMax() + "");
        if (!posInfo.getJobLocation().equals(""))
            mTvModifyJobInfoArea.setText(posInfo.getJobLocation());

        // The free-text address is always copied, even when empty, unlike the fields above.
        mEtModifyJobInfoAreaDesc.setText(posInfo.getWorkLocation());

        if (!posInfo.getPosDescription().equals(""))
            mTvModifyJobInfoJobDesc.setText(posInfo.getPosDescription());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_modifyjobinfo_modify:
                // Opens the job-editing screen with the posting, a true flag and the job name
                // currently shown.
                startModifyJob(mJobReleaseDatas,true,mTvModifyJobInfoJob.getText().toString());
                break;
            case R.id.tv_modifyjobinfo_categorytag:
                // Sends the current selection as JSON so the category picker opens with it
                // preselected. The result comes back through the JOBFUNCTION or JOBFUNCTION_NODATA
                // event.
                String jobFunction = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(mChooseJobFunctionMap);
                startChooseJobFuncationPerson(jobFunction, "Subscribe_No_BuXian");
                break;
            case R.id.tv_modifyjobinfo_industrytag:
                startSingleIndustry();
                break;
            case R.id.tv_modifyjobinfo_naturetag:
                // An empty label opens the wheel on the first entry. Otherwise the wheel opens on
                // the index of the shown text, and indexOf gives -1 for text not in the list.
                if (mTvModifyJobInfoNature.getText().equals("")) {
                    valuePos = 0;
                }else {
                    valuePos = mNatureList.indexOf(mTvModifyJobInfoNature.getText().toString());
                }
                CustomSingleWheelViewPersonDialog customSWPD = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String dataText, boolean isLongDate) {
                        mTvModifyJobInfoNature.setText(dataText);
                        // Stores the chosen entry's index as jobnature. For example, picking the
                        // fourth entry sets 3.
                        mJobReleaseDatas.getBody().getPosInfo().setJobnature(mNatureList.indexOf(mTvModifyJobInfoNature.getText().toString()));
                    }
                }, mNatureList, valuePos);
                customSWPD.setDateDialogTitle("工作性质");
                customSWPD.showDateChooseDialog();

                break;
            case R.id.tv_modifyjobinfo_areatag: //工作地区选择
                // Same pattern as the category picker. The chosen areas return through the
                // ChooseArea_Person or ChooseArea_Person_NODATA event.
                String areas = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(mThreeAreaMap);
                startAreaChoosePerson(areas, 0);

                break;
            case R.id.tv_modifyjobinfo_jobdesctag:
                startModifyJobDesc(mTvModifyJobInfoJobDesc.getText().toString());
                break;
            // Both branches run the same checks in the same order, but only a first release
            // requires the agreement checkbox. Each failure shows a toast and returns before any
            // request. Values that pass are written into PosInfo as the checks proceed, so earlier
            // fields may already be updated when a later check stops the submit.
            case R.id.tv_preview_save: //发布
                if (isNewRelease){
                    //第一次提交
                    if (!mCbSelect.isChecked()){
                        ToastUtil.customToastGravity(context, "请先同意协议", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    } else if (mTvModifyJobInfoCategory.getText().toString().equals("请选择")){
                        ToastUtil.customToastGravity(context, "请选择职位类别", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    } else if (mTvModifyJobInfoIndustry.getText().toString().equals("请选择")){
                        ToastUtil.customToastGravity(context, "请选择行业类别", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    } else if (mEtModifyJobInfoPeople.getText().toString().equals("")){
                        ToastUtil.customToastGravity(context, "请输入招聘人数", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    } else {
                        // The head count is stored as the typed string, not parsed.
                        mJobReleaseDatas.getBody().getPosInfo().setCandidatesNum(mEtModifyJobInfoPeople.getText().toString());
                    }//判断发布信息是否填写完整
                    // Both salary bounds must be non-empty. Each is then parsed with
                    // Double.valueOf and stored separately.
                    if (mEtModifyJobInfoMoney1.getText().toString().equals("")
                            || mEtModifyJobInfoMoney2.getText().toString().equals("")) {
                        ToastUtil.customToastGravity(context, "请输入正确薪资范围", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    }else {
                        mJobReleaseDatas.getBody().getPosInfo().setSalary(Double.valueOf(mEtModifyJobInfoMoney1.getText().toString()));
                        mJobReleaseDatas.getBody().getPosInfo().setSalaryMax(Double.valueOf(mEtModifyJobInfoMoney2.getText().toString()));
                    }
                    if (mTvModifyJobInfoArea.getText().toString().equals("请选择")) {
                        ToastUtil.customToastGravity(context, "请选择工作地区", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    } else {
                        // Only the free-text address is copied here. The area ids themselves were
                        // already written to jobLocationId by the area event handler.
                        mJobReleaseDatas.getBody().getPosInfo().setWorkLocation(mEtModifyJobInfoAreaDesc.getText().toString());
                    }
                    // "去填写" is what the ModifyjobDesc handler shows for an empty description, so
                    // both it and an empty label count as missing. The description text itself was
                    // already stored by that handler.
                    if (mTvModifyJobInfoJobDesc.getText().toString().equals("")
                            || mTvModifyJobInfoJobDesc.getText().toString().equals("去填写")){
                        ToastUtil.customToastGravity(context, "请填写职位描述", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    }
                    // The progress dialog opened here is closed in getJobReleasePushData.
                    showDialog("");
                    // Sends the posting, with all the edits above applied in place, under the two
                    // ids held by MyApplication.
                    mPresenter.jobRelease(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobReleaseDatas);
                }else{
                    if (mTvModifyJobInfoCategory.getText().toString().equals("请选择")){
                        ToastUtil.customToastGravity(context, "请选择职位类别", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    } else if (mTvModifyJobInfoIndustry.getText().toString().equals("请选择")){
                        ToastUtil.customToastGravity(context, "请选择行业类别", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    } else if (mEtModifyJobInfoPeople.getText().toString().equals("")){
                        ToastUtil.customToastGravity(context, "请输入招聘人数", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    } else {
                        mJobReleaseDatas.getBody().getPosInfo().setCandidatesNum(mEtModifyJobInfoPeople.getText().toString());
                    }//判断发布信息是否填写完整
                    if (mEtModifyJobInfoMoney1.getText().toString().equals("")
                            || mEtModifyJobInfoMoney2.getText().toString().equals("")) {
                        ToastUtil.customToastGravity(context, "请输入正确薪资范围", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    }else {
                        mJobReleaseDatas.getBody().getPosInfo().setSalary(Double.valueOf(mEtModifyJobInfoMoney1.getText().toString()));
                        mJobReleaseDatas.getBody().getPosInfo().setSalaryMax(Double.valueOf(mEtModifyJobInfoMoney2.getText().toString()));
                    }
                    if (mTvModifyJobInfoArea.getText().toString().equals("请选择")) {
                        ToastUtil.customToastGravity(context, "请选择工作地区", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    } else {
                        mJobReleaseDatas.getBody().getPosInfo().setWorkLocation(mEtModifyJobInfoAreaDesc.getText().toString());
                    }
                    if (mTvModifyJobInfoJobDesc.getText().toString().equals("")
                            || mTvModifyJobInfoJobDesc.getText().toString().equals("去填写")){
                        ToastUtil.customToastGravity(context, "请填写职位描述", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    }
                    showDialog("");
                    mPresenter.jobRelease(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobReleaseDatas);
                }
                break;
            case R.id.tvtag2:
            // Both agreement labels open the same user-protocol screen.
            case R.id.tvtag4: //用户协议
                startUserProtocol();
                break;
        }
    }

    /**
     * Presenter callback for the publish request. Any head code of zero or more counts as success:
     * it opens the preview for the returned posId with the same first-release flag, then closes
     * this screen. A negative code shows the server's message and keeps the form open for changes.
     */
    @Override
    public void getJobReleasePushData(JobReleasePushDatas data) {
        closeDialog();
        if (data.getHead().getCode() >= 0){
            startModifyJobPreview(data.getBody().getPosId(), isNewRelease);
            finish(getActivity());
        }else{
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return;
        }
    }
    //初始化选择工作地区和岗位信息
    private void initLocalData() {

        // Rebuilds the saved area selection. The posting's jobLocationId is split on commas, so
        // "12,1234,123456" gives three ids of two, four and six characters.
        List<String> areaStringIds = Arrays.asList(mJobReleaseDatas.getBody().getPosInfo().getJobLocationId().split(","));

        // A missing area dictionary gives an empty list, so the loops do nothing and mThreeAreaMap
        // stays empty.
        List<AreaPersonDatas.BodyBean.DicBean.ListBean> provinceList = mAreaData == null ? new ArrayList<AreaPersonDatas.BodyBean.DicBean.ListBean>() : mAreaData.getBody().getDic().getList();
        //通过地区id遍历取出每个地区信息
        for (AreaPersonDatas.BodyBean.DicBean.ListBean provinceData : provinceList) {
            List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> cityList = provinceData.getChild();
            for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX cityData : cityList) {
                for (String areaStringId : areaStringIds) {
                    //先判断地区id长度是两位还是四位
                    if (areaStringId.length() == 2 && areaStringId.equals(cityData.getId())) {
                        // The reorder step below casts every stored value to AreaCityDatas.
                        mThreeAreaMap.put(areaStringId, cityData);
                    }else if (areaStringId.length() == 4 && areaStringId.equals(cityData.getId())){
                        mThreeAreaMap.put(areaStringId, cityData);
                    }else{
                        //六位地区id在下一级中查找
                        List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> areaList = cityData.getChild();
                        for (AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean areaData : areaList) {
                            if (areaStringId.length() == 6 && areaStringId.equals(areaData.getId())) {
                                mThreeAreaMap.put(areaStringId, areaData);
                            }
                        }
                    }
                }
            }
        }

        // The dictionary walk inserts areas in dictionary order, so the map is rebuilt in the
        // order the ids appear in jobLocationId. For example, saved ids "1234,12" found as 12 then
        // 1234 end up as 1234 then 12.
        if (mThreeAreaMap.size() > 0){
            //把所选的数据放在本地的map中
            mTempAreaMap.putAll(mThreeAreaMap);
            Iterator resultIterator = areaStringIds.iterator();
            mThreeAreaMap.clear();

            //按原地区id顺序重新放入map
            while (resultIterator.hasNext()){
                String resultIds = (String) resultIterator.next();
                // For each saved id, every copied value is scanned and the ones with that id are
                // re-inserted.
                Iterator iterator = mTempAreaMap.values().iterator();
                while (iterator.hasNext()){
                    AreaCityDatas areaCityData = (AreaCityDatas) iterator.next();
                    if (areaCityData.getId().equals(resultIds)){
                        mThreeAreaMap.put(resultIds, areaCityData);
                    }
                }
            }

            // The list mirrors the reordered map so the label follows the saved order.
            mThreeAreaList.clear();
            Iterator threeAreaIterator = mThreeAreaMap.values().iterator();
            while (threeAreaIterator.hasNext()){
                //将数据放在集合里方便更新地区标签
                AreaCityDatas areaCityData = (AreaCityDatas) threeAreaIterator.next();
                mThreeAreaList.add(areaCityData);
            }

            mCityStr = "";
            mCityIds = "";
            for (AreaCityDatas threeAreaData : mThreeAreaList) {
                // Ids of six or more characters show their parent name before their own name.
                // Shorter ids show only their own name.
                if (threeAreaData.getId().length() >= 6) {
                    mCityStr += threeAreaData.getPn()+threeAreaData.getCn()+",";
                }else {
                    mCityStr+= threeAreaData.getCn()+",";
                }
                mCityIds += threeAreaData.getId()+",";
            }
            //截取逗号拼接的字符串
            String result = mCityStr;
            // Drops the trailing comma. The size check above guarantees at least one entry, so
            // neither string is empty here.
            mCityStr = result.substring(0,result.length()-1);
            String result2 = mCityIds;
            mCityIds = result2.substring(0,result2.length()-1);
            // A label starting with "全" has that character removed by replace, which removes every
            // occurrence in the string. mCityIds is built but not written back to the posting
            // here.
            if (mCityStr.startsWith("全")){
                mTvModifyJobInfoArea.setText(mCityStr.replace("全",""));
            }else {
                mTvModifyJobInfoArea.setText(mCityStr);
            }
        }

        mChooseJobFunctionMap = new LinkedHashMap<>();
        mChooseJobFunctionList = new ArrayList<>();

        // The saved job-function ids, split on commas, are matched only against third-level
        // dictionary entries below.
        List<String> jobFunctionAraayId = Arrays.asList(mJobReleaseDatas.getBody().getPosInfo().getJobFunction().split(","));

        //取出本地保存的职位类别json字符串
        String jobfunctionJson = (String) SharedPreferencesUtils.get(context, "jobfunction_json_str", "");
        // With no cached job-function JSON, mJobFunctionData stays null and the lists below stay
        // empty.
        if (!"".equals(jobfunctionJson)){
            mJobFunctionData = GsonUtil.GsonToBean(jobfunctionJson, JobfunctionPersonDatas.class);
        }


        List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean> oneList;

        oneList = mJobFunctionData == null ? new ArrayList<JobfunctionPersonDatas.BodyBean.DicBean.ListBean>() : mJobFunctionData.getBody().getDic().getList();
        // Flattens every second-level entry into mSecList, in dictionary order.
        for (int i = 0;i<oneList.size();i++){
            List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> twoList;
            twoList = oneList.get(i).getChild();

            for (int j = 0;j<twoList.size();j++){
                mSecList.add(twoList.get(j));
            }

        }
        for (int i = 0;i<mSecList.size();i++){

            // Second-level entries with no child list are skipped.
            if (mSecList.get(i).getChild() != null) {
                List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> threeList = mSecList.get(i).getChild();
                for (int k = 0; k < threeList.size(); k++) {
                    mJobFuncationThreeList.add(threeList.get(k));
                }
            }

        }

        // Map order follows the saved id order. Repeated ids overwrite the same key, so each id
        // appears once.
        for (int m = 0;m<jobFunctionAraayId.size();m++){

            for(int z = 0;z<mJobFuncationThreeList.size();z++){

                if(jobFunctionAraayId.get(m).equals(mJobFuncationThreeList.get(z).getId())){
                    mChooseJobFunctionMap.put(jobFunctionAraayId.get(m), mJobFuncationThreeList.get(z));
                }
            }
        }
    }

    /**
     * Receives results from the picker and editor screens on the main thread and keeps the label
     * and PosInfo in step for each tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG event) {
        switch (event.tag){
            case "SingleIndustry": //选择行业数据返回
                // The industry label changes only for non-empty text, but areaNo is always written
                // to calling.
                mSingleIndustryText = event.text;
                if (!TextUtils.isEmpty(mSingleIndustryText))
                    mTvModifyJobInfoIndustry.setText(mSingleIndustryText);
                mJobReleaseDatas.getBody().getPosInfo().setCalling(event.areaNo);
                break;
            case "JOBFUNCTION": { //选择岗位数据返回

                // The picker's map replaces the local one, so later picker launches preselect
                // exactly what was returned.
                mChooseJobFunctionMap = event.mResultList;

                mChooseJobFunctionList.clear();
                Iterator iterator = mChooseJobFunctionMap.values().iterator();

                while (iterator.hasNext()){
                    //将数据放在集合里方便更新职位类别标签
                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean jobFunctionData =
                            (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) iterator.next();
                    mChooseJobFunctionList.add(jobFunctionData);

                }
                mJobfunctionStr = "";
                mJobfunctionId = "";
                for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean jobFunctionaData : mChooseJobFunctionList) {
                    // A leading "全部" is removed from the name before joining. For example, "全部X"
                    // with id 1 and "Y" with id 2 give the label "X,Y" and the ids "1,2".
                    if (jobFunctionaData.getCn().startsWith("全部")){
                        mJobfunctionStr+= jobFunctionaData.getCn().replace("全部","")+",";
                    }else{
                        mJobfunctionStr+= jobFunctionaData.getCn()+",";
                    }

                    mJobfunctionId+= jobFunctionaData.getId()+",";
                }
                //截取逗号拼接的字符串
                String result = mJobfunctionStr;
                // The substring calls need at least one entry in the returned map.
                mJobfunctionStr = result.substring(0, result.length() - 1);
                String result2 = mJobfunctionId;
                mJobfunctionId = result2.substring(0,result2.length()-1);
                mTvModifyJobInfoCategory.setText(mJobfunctionStr);
                // The comma-joined ids become the posting's jobFunction, which the publish call
                // sends.
                mJobReleaseDatas.getBody().getPosInfo().setJobFunction(mJobfunctionId);

                break;
            }
            // Restores the placeholder so the publish check rejects an empty category, and clears
            // the stored ids.
            case "JOBFUNCTION_NODATA": //未选择岗位时，重置岗位信息
                mTvModifyJobInfoCategory.clearComposingText();
                mTvModifyJobInfoCategory.setText("请选择");
                mJobfunctionId = "";
                mChooseJobFunctionList.clear();
                mChooseJobFunctionMap.clear();
                mJobReleaseDatas.getBody().getPosInfo().setJobFunction("");

                break;
            // Rebuilds the area selection from the picker's result in its iteration order, keyed
            // by each item's own id. Unlike initLocalData, no leading "全" is stripped here.
            case "ChooseArea_Person": {
                mThreeAreaMap.clear();
                mThreeAreaList.clear();
                Iterator resultIterator = event.mResultList.values().iterator();
                while (resultIterator.hasNext()){
                    //将数据放在集合里方便更新地区标签
                    AreaCityDatas areaCityData = (AreaCityDatas) resultIterator.next();
                    mThreeAreaMap.put(areaCityData.getId(), areaCityData);
                    mThreeAreaList.add(areaCityData);
                }
                mCityStr = "";
                mCityIds = "";
                for (AreaCityDatas threeAreaData : mThreeAreaList) {
                    if (threeAreaData.getId().length() >= 6){
                        mCityStr += threeAreaData.getPn()+threeAreaData.getCn()+",";
                    }else{
                        mCityStr+= threeAreaData.getCn()+",";
                    }

                    mCityIds += threeAreaData.getId()+",";
                }
                //截取逗号拼接的字符串
                String result = mCityStr;
                // Trims the trailing commas. Like the job-function case, this needs a non-empty
                // result.
                mCityStr = result.substring(0,result.length()-1);
                String result2 = mCityIds;
                mCityIds = result2.substring(0,result2.length()-1);
                mTvModifyJobInfoArea.setText(mCityStr);
                // The joined ids become the posting's jobLocationId.
                mJobReleaseDatas.getBody().getPosInfo().setJobLocationId(mCityIds);

                break;
            }
            // Restores the placeholder so publishing stops at the area check, and clears the
            // stored ids.
            case "ChooseArea_Person_NODATA":
                mCityIds = "";
                mTvModifyJobInfoArea.setText("请选择");
                mJobReleaseDatas.getBody().getPosInfo().setJobLocationId("");
                mThreeAreaList.clear();
                mThreeAreaMap.clear();

                break;
            case "ModifyjobDesc":
                String describe = event.text;
                Logger.e("text = "+describe);
                // An empty description shows "去填写", which the publish check treats as missing. The
                // raw text, even if empty, is still stored in PosInfo.
                if (!TextUtils.isEmpty(describe)){
                    mTvModifyJobInfoJobDesc.setText(describe);
                }else {
                    mTvModifyJobInfoJobDesc.setText("去填写");
                }
                mJobReleaseDatas.getBody().getPosInfo().setPosDescription(describe);
                break;
        }
    }
}
