/*
 * Lets the user add, edit or delete one education entry of a native resume, using a Chinese layout
 * and texts when mLangType is 0 and English ones otherwise. initDatas fills the form from the
 * entry handed to newInstance, or from a blank entry whose id is "" when none was given, and
 * builds the degree choices from a dictionary cached as JSON in shared preferences. The picker
 * dialogs write the degree and dates into text views; uploadEdu later reads those views back,
 * validates them and sends a single ModifyEduBean through the presenter, while the delete button
 * sends only the entry id. The presenter answers through postEduData or delEduData, which close
 * the page on success. Leaving an existing entry with unsaved edits first shows a confirmation
 * dialog, both from the back arrow and from onBackPressed.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Per_Ver.Datas.ModifyEduBean;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeCnEnData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeNativeModifyEduPresenter_Person;
import com.syvaria.mvp.Per_Ver.uiview.CustomEndEduTimeWheelViewPersonDialg;
import com.syvaria.mvp.Per_Ver.uiview.CustomSingleWheelViewPersonDialog;
import com.syvaria.mvp.Per_Ver.uiview.CustomStartEduTimeWheelViewPersonDialg;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeModifyEduV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Acts as the view for its presenter and as the click listener for the degree, date, save and
 * delete controls.
 */
public class ResumeNativeModifyEduFragment_Person extends BaseDetailsFragment<ResumeNativeModifyEduPresenter_Person> implements View.OnClickListener,
        ResumeNativeModifyEduV_Person {

    private EditText mEtEduSchool, mEtEduMajor;
    private TextView mTvEduStart, mTvEduEnd, mTvDegree, mTvEduStartTag, mTvEduEndTag;
    /**
     * initDatas shows mConsButtonValue only when an entry was passed in, and mConsButtonNull
     * otherwise.
     */
    private ConstraintLayout mConsButtonNull, mConsButtonValue;

    /**
     * Degree names in the key order of the cached dictionary; the wheel dialog shows them and its
     * start index comes from this list.
     */
    private List<String> mDegreeList;
    /**
     * Payload for modifyEdu; uploadEdu clears it before adding, so each request carries exactly
     * one entry.
     */
    private List<ModifyEduBean> mList;

    /**
     * valuePos is recomputed on every degree click as the index at which the wheel opens.
     */
    private int mLangType, valuePos, mResumeId;
    private String mSubResumeId;

    private IBackInterface backInterface;
    /**
     * Outgoing values, reused across save attempts; picker callbacks set its dates early, but
     * uploadEdu overwrites every field from the text views before sending.
     */
    private ModifyEduBean modifyEduBean;

    private String mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton;
    /**
     * Degree dictionary and titles; stays null when no JSON is cached, and the degree code in
     * initDatas and uploadEdu reads it without a check.
     */
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean mResumNativeCnEnBean;

    /**
     * Dash forms of the start and end text, computed in uploadEdu and used for the date
     * comparison.
     */
    private String mDegreeTitleStr, mStartStr, mEndStr;

    /**
     * Passed unchanged to the presenter's modifyEdu call.
     */
    private boolean isFinished = false;
    //为空  or 已有数据
    private ResumeNativeDatas.BodyBean.EducationBean mEduBean;

    /**
     * Values are stored straight into fields; the Bundle set as arguments stays empty, so nothing
     * is read back from it.
     */
    public static ResumeNativeModifyEduFragment_Person newInstance(int langType,
            ResumeNativeDatas.BodyBean.EducationBean bean, int resumeId,
            String subresumeId, boolean isFinished) {
        final Bundle args = new Bundle();
        ResumeNativeModifyEduFragment_Person fragment = new ResumeNativeModifyEduFragment_Person();
        fragment.mLangType = langType;
        fragment.mEduBean = bean;
        fragment.mResumeId = resumeId;
        fragment.mSubResumeId = subresumeId;
        fragment.isFinished = isFinished;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumeNativeModifyEduPresenter_Person newPresenter() {
        return new ResumeNativeModifyEduPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return mLangType == 0 ? R.layout.fragment_modify_nativeresume_edu : R.layout.fragment_modify_nativeresume_edu_en;
    }

    @Override
    public void initDatas(View rootView) {

        mDegreeList = new ArrayList<>();
        mList = new ArrayList<>();

        modifyEduBean = new ModifyEduBean();

        // The hosting activity must implement IBackInterface, or this cast throws
        // ClassCastException.
        backInterface = (IBackInterface) getActivity();
        //将该fragment注册到activity
        backInterface.setSelectedFragment(this);

        if (mLangType == 0) {
            mDialogTitle = "教育经历";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_cn);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_cn);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_cn);
        } else {
            mDialogTitle = "Education";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_en);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_en);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_en);
        }

        // The default "" means no dictionary is cached; the degree list built at the end of this
        // method then has nothing to read.
        String jsonstr = (String) SharedPreferencesUtils.get(context,
                "resume_native_json_str", "");
        if (!"".equals(jsonstr)) {
            mResumNativeCnEnBean = GsonUtil.GsonToBean(jsonstr, ResumeNativeCnEnData.class)
                    .getBody().getDic().getDic();
        }

        // The back arrow follows the same rule as onBackPressed: confirm only when isDifference
        // reports an edit, otherwise close at once.
        rootView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDifference()) {
                    ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton,
                            mDialogrightButton, new View.OnClickListener() {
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
        TextView mResumeHeadTitle = rootView.findViewById(R.id.tv_person_head_title);

        if (mLangType == 0) {
            mResumeHeadTitle.setText("教育经历");
        } else {
            mResumeHeadTitle.setText("Education");
        }

        mTvEduStartTag = rootView.findViewById(R.id.tv_modify_Edu_startTag);
        mTvEduEndTag = rootView.findViewById(R.id.tv_modify_Edu_endTag);
        mTvEduStart = rootView.findViewById(R.id.tv_modify_Edu_start);
        mTvEduEnd = rootView.findViewById(R.id.tv_modify_Edu_end);
        mEtEduSchool = rootView.findViewById(R.id.et_modify_edu_school);
        mEtEduMajor = rootView.findViewById(R.id.et_modify_edu_major);
        mTvDegree = rootView.findViewById(R.id.tv_modify_Edu_degree);

        mConsButtonValue = rootView.findViewById(R.id.cons_nativeResume_Education_Value);
        mConsButtonNull = rootView.findViewById(R.id.cons_nativeResume_Education_null);

        rootView.findViewById(R.id.tv_modify_Edu_degreeTag).setOnClickListener(this);
        rootView.findViewById(R.id.tv_modify_baseinfo_save).setOnClickListener(this);
        rootView.findViewById(R.id.tv_modify_baseinfo_save_value).setOnClickListener(this);
        rootView.findViewById(R.id.tv_modify_del_value).setOnClickListener(this);

        mTvEduStartTag.setOnClickListener(this);
        mTvEduEndTag.setOnClickListener(this);

        mDegreeList.clear();

        // Existing entry: show the save-and-delete bar and copy each stored field into the form.
        if (mEduBean != null) {
            mConsButtonValue.setVisibility(View.VISIBLE);
            mConsButtonNull.setVisibility(View.GONE);

            mEtEduSchool.setText(mEduBean.getSchool());
            mEtEduMajor.setText(mEduBean.getSpeciality());
            mTvEduStart.setText(mEduBean.getBeginDate());
            // An empty end date means the entry is ongoing, so the label is shown instead;
            // isDifference maps it to the same label, so an untouched form compares equal.
            if (mEduBean.getEndDate().equals("")) {
                if (mLangType == 0) {
                    mTvEduEnd.setText("至今");
                } else {
                    mTvEduEnd.setText("Present");
                }
            } else {
                mTvEduEnd.setText(mEduBean.getEndDate());
            }
            mTvDegree.setText(mEduBean.getDegreeName());
        } else {
            mConsButtonValue.setVisibility(View.GONE);
            mConsButtonNull.setVisibility(View.VISIBLE);

            // Blank bean with id "" lets later code tell a new entry from an existing one.
            mEduBean = new ResumeNativeDatas.BodyBean.EducationBean();
            mEduBean.setId("");
        }

        mDegreeTitleStr = "";

        if (mLangType == 0) {

            // Copying into a TreeMap orders the values by key, so the wheel order is fixed;
            // uploadEdu walks the same key order to turn the chosen name back into its key.
            Map<String, String> cn = new TreeMap<>(mResumNativeCnEnBean.getDegree().cn);
            for (String val : cn.values()) {
                mDegreeList.add(val);
            }

            mDegreeTitleStr = mResumNativeCnEnBean.getTitle().getCn().getDegree();
        } else {
            Map<String, String> en = new TreeMap<>(mResumNativeCnEnBean.getDegree().en);
            for (String val : en.values()) {
                mDegreeList.add(val);
            }

            mDegreeTitleStr = mResumNativeCnEnBean.getTitle().getEn().getDegree();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_Edu_degreeTag://学历

                String chooseDegree = mTvDegree.getText().toString();
                if ("".equals(chooseDegree) || "请选择".equals(chooseDegree)) {
                    // Empty text or the placeholder opens the wheel at the first item; otherwise
                    // the wheel opens at the current name, and indexOf gives -1 if that name is
                    // not in the list.
                    valuePos = 0;
                } else {
                    valuePos = mDegreeList.indexOf(chooseDegree);
                }

                CustomSingleWheelViewPersonDialog customSingleWheelViewDialog = new CustomSingleWheelViewPersonDialog(context,
                        new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                            @Override
                            public void getChooseText(String chooseText, boolean isCurrent) {
                                // Only the visible text changes here; the degree id is resolved
                                // from this text in uploadEdu.
                                mTvDegree.setText(chooseText);
                            }
                        }, mDegreeList, valuePos);

                customSingleWheelViewDialog.setDateDialogTitle(mDegreeTitleStr);
                customSingleWheelViewDialog.showDateChooseDialog();

                break;
            case R.id.tv_modify_Edu_startTag://开始时间

                String nowStartTime = mTvEduStart.getText().toString();
                if (nowStartTime.equals("请选择") || "".equals(nowStartTime)) {
                    // With no start chosen yet, a fixed seed string is passed to the dialog
                    // instead of the view text.
                    nowStartTime = "0000年9月";
                }

                CustomStartEduTimeWheelViewPersonDialg startEduDialg = new CustomStartEduTimeWheelViewPersonDialg(context,
                        new CustomStartEduTimeWheelViewPersonDialg.DateChooseInterface() {

                            @Override
                            public void getDateTime(String timePicker, boolean part) {

                                // The picker returns year and month joined by "-"; a one-digit
                                // month is padded, so "2015-9" becomes "2015-09".
                                String[] split = timePicker.split("-");
                                if (split[1].length() != 2) {
                                    split[1] = "0" + split[1];
                                }

                                mTvEduStart.setText(split[0] + "-" + split[1]);

                                modifyEduBean.setBeginDate(mTvEduStart.getText().toString());
                            }

                        }, nowStartTime);

                if (mLangType == 0) {
                    startEduDialg.setDateDialogTitle("入学时间");
                } else {
                    startEduDialg.setDateDialogTitle("Start Date");
                }

                startEduDialg.showDateChooseDialog();
                break;
            case R.id.tv_modify_Edu_endTag://结束时间

                // Placeholder or empty text and the ongoing label are each swapped for a fixed
                // seed before opening the dialog; the English placeholder is matched by containing
                // "Please".
                String nowEndTime = mTvEduEnd.getText().toString();
                if (mLangType == 0) {
                    if (nowEndTime.equals("请选择") || "".equals(nowEndTime)) {
                        nowEndTime = "0000年6月";
                    } else if (nowEndTime.equals("至今")) {
                        nowEndTime = "0000年0月";
                    }
                } else {
                    if (nowEndTime.contains("Please") || "".equals(nowEndTime)) {
                        nowEndTime = "0000年6月";
                    } else if (nowEndTime.equals("Present")) {
                        nowEndTime = "0000年0月";
                    }
                }

                CustomEndEduTimeWheelViewPersonDialg endEduDialg = new CustomEndEduTimeWheelViewPersonDialg(context,
                        new CustomEndEduTimeWheelViewPersonDialg.DateChooseInterface() {

                            @Override
                            public void getDateTime(String timePicker, boolean part) {

                                // The first part is a marker: "具体时间" or "Date" means a concrete
                                // date follows, so "Date-2019-6" shows "2019-06"; any other marker
                                // means the entry is still ongoing.
                                String[] split = timePicker.split("-");

                                if (split[0].equals("具体时间") || "Date".equals(split[0])) {//默认

                                    if (split[2].length() != 2) {
                                        split[2] = "0" + split[2];
                                    }

                                    mTvEduEnd.setText(split[1] + "-" + split[2]);

                                    modifyEduBean.setEndDate(mTvEduEnd.getText().toString());

                                } else {
                                    if (mLangType == 0) {
                                        mTvEduEnd.setText("至今");
                                    } else {
                                        mTvEduEnd.setText("Present");
                                    }
                                    // Empty end date stands for ongoing, the same rule initDatas
                                    // uses when loading.
                                    modifyEduBean.setEndDate("");
                                }
                            }
                        }, nowEndTime, mLangType);

                if (mLangType == 0) {
                    endEduDialg.setDateDialogTitle("毕业时间");
                } else {
                    endEduDialg.setDateDialogTitle("End Date");
                }

                endEduDialg.showDateChooseDialog();

                break;
            case R.id.tv_modify_baseinfo_save:
            case R.id.tv_modify_baseinfo_save_value:
                uploadEdu();
                break;
            case R.id.tv_modify_del_value://删除
                // The delete request carries the id of the loaded entry; the progress dialog shown
                // here is closed in delEduData.
                showDialog("");
                mPresenter.delEduData(MyApplication.mSessionId, MyApplication.mSyvariaPid,
                        mSubResumeId, mEduBean.getId());
                break;
        }
    }

    /**
     * Checks run in a fixed order (degree, school, major, start date, end date); the first failure
     * shows a toast and returns before any request is sent.
     */
    private void uploadEdu() {

        String jobTypeStr = mTvDegree.getText().toString();

        if (jobTypeStr.equals("")) {

            if (mLangType == 0) {
                ToastUtil.customToastGravity(context, "请选择学历！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please choose your degree!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        } else {
            if (mLangType == 0) {

                // All entries are scanned and the last key whose value matches the shown name
                // wins; if nothing matches, degreeID keeps whatever value it already had.
                Map<String, String> cn = new TreeMap<>(mResumNativeCnEnBean.getDegree().cn);
                Set<Map.Entry<String, String>> entries = cn.entrySet();
                for (Map.Entry<String, String> val : entries) {
                    if (jobTypeStr.equals(val.getValue())) {
                        String jobId = val.getKey();
                        modifyEduBean.setDegreeID(jobId);
                    }
                }
            } else {
                Map<String, String> en = new TreeMap<>(mResumNativeCnEnBean.getDegree().en);
                Set<Map.Entry<String, String>> entries = en.entrySet();
                for (Map.Entry<String, String> val : entries) {
                    if (jobTypeStr.equals(val.getValue())) {
                        String jobId = val.getKey();
                        modifyEduBean.setDegreeID(jobId);
                    }
                }
            }
        }

        String schoolStr = mEtEduSchool.getText().toString();
        String majorStr = mEtEduMajor.getText().toString();

        if (schoolStr.equals("")) {
            if (mLangType == 0) {
                ToastUtil.customToastGravity(context, "请输入学校！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please input your School Name!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        } else {
            modifyEduBean.setSchool(schoolStr);
        }

        if (majorStr.equals("")) {
            if (mLangType == 0) {
                ToastUtil.customToastGravity(context, "请输入专业！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please input your Major!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        } else {
            modifyEduBean.setSpeciality(majorStr);
        }

        // Only an existing entry copies its id; a new entry leaves the id in modifyEduBean as it
        // was.
        if (!mEduBean.getId().equals("")) {
            modifyEduBean.setId(mEduBean.getId());
        }

        String startTimeStr = mTvEduStart.getText().toString();
        if (startTimeStr.equals("")) {
            if (mLangType == 0) {
                ToastUtil.customToastGravity(context, "请选择入学时间！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please input the correct Date!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        } else {
            // Stored dates such as "2015年9月" become "2015-9"; text already in picker form, such as
            // "2015-09", passes through unchanged.
            mStartStr = startTimeStr.replace("年", "-").replace("月", "");
            modifyEduBean.setBeginDate(mStartStr);
        }

        String endTimeStr = mTvEduEnd.getText().toString();
        if (endTimeStr.equals("")) {
            if (mLangType == 0) {
                ToastUtil.customToastGravity(context, "请选择毕业时间！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please input the correct Date!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        } else {

            mEndStr = endTimeStr.replace("年", "-").replace("月", "");
            // The ongoing label holds neither character, so it survives the replace and is matched
            // here, giving an empty end date.
            if (mEndStr.equals("至今") || "Present".equals(mEndStr)) {
                modifyEduBean.setEndDate("");
            } else {
                modifyEduBean.setEndDate(mEndStr);
            }

            // Both sides get a "-01" day, so "2015-09" against "2019-06" compares "2015-09-01"
            // with "2019-06-01".
            int timeCompareSize = ComUtil.getTimeCompareSizeNoHours(mStartStr + "-01", mEndStr + "-01");

            Logger.e("timeCompareSize = " + timeCompareSize);

            // Only results 1 and 2 block the save; any other result goes on to build the payload.
            if (timeCompareSize == 1 || timeCompareSize == 2) {//毕业时间早于入学时间
                if (mLangType == 0) {
                    ToastUtil.customToastGravity(context, "毕业时间小于入学时间，请重新填写！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    ToastUtil.customToastGravity(context, "Start Date should be less than now!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
                return;
            } else {
                // A retry after a failed save sends the entry once, not again on top of the last
                // try.
                mList.clear();
                mList.add(modifyEduBean);
            }
        }

        // This progress dialog is closed in postEduData once the presenter replies.
        showDialog("");
        mPresenter.modifyEdu(MyApplication.mSessionId, MyApplication.mSyvariaPid,
                mLangType, mResumeId, mSubResumeId, isFinished, mList);
    }

    /**
     * Presenter reply to a delete: the progress dialog closes, success closes the page, and
     * failure shows the server message and keeps the form open.
     */
    @Override//删除
    public void delEduData(NativeResumeModifySuccessData successBean) {
        closeDialog();
        if (successBean.isSuccess()) {
            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context, successBean.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Presenter reply to a save: success closes the page; failure shows the server message and
     * keeps the form, so the user can save again with a fresh single-entry list.
     */
    @Override//保存
    public void postEduData(NativeResumeModifySuccessData successBean) {
        closeDialog();
        if (successBean.isSuccess()) {
            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context, successBean.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * True only for an existing entry where any of the five shown values differs from the stored
     * bean; a new entry always gives false, so leaving a half-filled new form asks nothing.
     */
    private boolean isDifference() {

        if (!mEduBean.getId().equals("")) {
            String beginDate = mEduBean.getBeginDate();
            String endDate;
            // Mirrors initDatas: an empty stored end date is compared as the ongoing label the
            // form shows.
            if (mEduBean.getEndDate().equals("")) {
                if (mLangType == 0) {
                    endDate = "至今";
                } else {
                    endDate = "Present";
                }
            } else {
                endDate = mEduBean.getEndDate();
            }

            // The begin date is compared as stored, without the year-month rewriting used in
            // uploadEdu, so picking a date in a different text form counts as a change.
            if (mEtEduSchool.getText().toString().equals(mEduBean.getSchool())
                    && mEtEduMajor.getText().toString().equals(mEduBean.getSpeciality())
                    && mTvDegree.getText().toString().equals(mEduBean.getDegreeName())
                    && mTvEduStart.getText().toString().equals(beginDate)
                    && mTvEduEnd.getText().toString().equals(endDate)) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    //处理Fragment回退监听
    public boolean onBackPressed() {
        // Returning true tells the caller the back press was handled here by showing the dialog;
        // false lets normal back handling go on.
        if (isDifference()) {
            ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton,
                    mDialogrightButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm button: close the dialog, then leave the page without
                            // saving.
                            ComUtil.closDialog();
                            finish(getActivity());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel button: close the dialog only and stay on the form.
                            ComUtil.closDialog();
                        }
                    });
            return true;
        } else {
            return false;
        }
    }
}
