/*
 * Collects an interview evaluation for one candidate and submits it through
 * AddInterviewAssessPresenter. A candidate record passed to newInstance fills a header card in
 * initTitleData. onClick opens wheel dialogs for the interview time and result, checks the form,
 * and hands every field to the presenter. The presenter answers through doInterviewAssess, which
 * closes the progress dialog; when the server code is 0 it finishes the activity and posts a
 * ResumeWebRefresh event so subscribers can reload. A listener keeps the star rating in mSource,
 * and the reason text is kept in mInappropriate; both are read at submit time.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.text.method.KeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDetailsWebDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeWebRefresh;
import com.syvaria.mvp.Com_Ver.presenter.Resume.AddInterviewAssessPresenter;
import com.syvaria.mvp.Com_Ver.uiview.DateChooseWheelViewDialog;
import com.syvaria.mvp.Com_Ver.uiview.InterviewWheelViewDialog;
import com.syvaria.mvp.Com_Ver.uiview.RatingBar;
import com.syvaria.mvp.Com_Ver.view.Resume.AddinterviewAssessV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class AddInterviewAssessFragment extends BaseDetailsFragment<AddInterviewAssessPresenter> implements View.OnClickListener,AddinterviewAssessV {

    /**
     * Candidate record set by newInstance. initDatas, initTitleData and onClick dereference it
     * directly, so the fragment must be built through newInstance with a non-null record.
     */
    private BaseResumeListData data;
    private TextView mTvName;
    private TextView mJobEx;
    private TextView mJobTime;
    private TextView tag;
    private FlowLayout mFlKeyword;
    private TextView mApplicationJob;
    private TextView mRefreshTime;
    private ResumeDetailsWebDatas resumeDetailsDatas;
    private ImageView mIvHead;
    private TextView mTvTime;
    private TextView mInterviewResult;
    private TextView mTvResumeInvatationJob;
    private KeyListener mlistenner;
    private EditText mPerson;
    private RatingBar mBar;
    private EditText mInterviewAssess;
    /**
     * Current time as "yyyy-MM-dd HH:mm", captured once when the view is set up. Picked interview
     * times are compared with this value, not with the clock at the moment of picking.
     */
    private String mTimeNow;
    private View viewLine;
    /**
     * Whole-star rating copied from the rating bar. 0 means nothing was rated and blocks
     * submission.
     */
    private int mSource;
    private TextView mTvInterviewInappropriateTag;
    private EditText mEtInterviewInappropriate;
    private View mViewInterviewInappropriate;
    /**
     * Reason text sent with the result. It starts empty and is only re-read when the "unsuitable"
     * result is submitted; otherwise it keeps whatever value it last held.
     */
    private String mInappropriate = "";

    /**
     * The two records are assigned straight to fields, and the Bundle attached as arguments stays
     * empty.
     */
    public static AddInterviewAssessFragment newInstance(BaseResumeListData data, ResumeDetailsWebDatas resumeDetailsDatas) {

        Bundle args = new Bundle();
        AddInterviewAssessFragment fragment = new AddInterviewAssessFragment();
        fragment.data = data;
        fragment.resumeDetailsDatas = resumeDetailsDatas;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AddInterviewAssessPresenter newPresenter() {
        return new AddInterviewAssessPresenter(this);
    }

    @Override
    public void initDatas(View views) {
        mIvHead = views.findViewById(R.id.iv_headicon);
        mTvName = views.findViewById(R.id.tv_com_resume_name);
        mJobEx = views.findViewById(R.id.tv_com_resume_job_experience);
        mJobTime = views.findViewById(R.id.tv_com_resume_job_time);
        mFlKeyword =views.findViewById(R.id.fl_keyword);
        mApplicationJob = views.findViewById(R.id.tv_com_resume_job);
        mRefreshTime = views.findViewById(R.id.tv_com_resume_refresh_time);
        mTimeNow = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis()));
        views.findViewById(R.id.tv_department_resume).setVisibility(View.GONE);

        TextView title = views.findViewById(R.id.tv_resume_title);
        views.findViewById(R.id.view_back).setOnClickListener(this);
        views.findViewById(R.id.tv_resume_addinterviewassess_result_tag).setOnClickListener(this);
        views.findViewById(R.id.tv_resume_addinterviewassess_time_tag).setOnClickListener(this);
        mTvTime = views.findViewById(R.id.tv_resumeinvation_time);
        mInterviewResult = views.findViewById(R.id.tv_resumeinvation_result);
        views.findViewById(R.id.tv_save_head).setVisibility(View.VISIBLE);
        views.findViewById(R.id.tv_save_head).setOnClickListener(this);
        views.findViewById(R.id.tv_department_resume).setVisibility(View.GONE);
        mBar = views.findViewById(R.id.addinterviewassess_ratingbar);
        mInterviewAssess = views.findViewById(R.id.edit_content_interviewassess);
        mPerson = views.findViewById(R.id.et_addinterviewassess_person);
        tag = views.findViewById(R.id.tvtag);
        viewLine = views.findViewById(R.id.view_line_item);
        mTvInterviewInappropriateTag = views.findViewById(R.id.tv_interview_inappropriate_tag);
        mEtInterviewInappropriate = views.findViewById(R.id.et_addinterviewassess_inappropriate);
        mViewInterviewInappropriate = views.findViewById(R.id.view_inappropriate);
        mBar.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {

            @Override
            public void OnStarChanged(float mark, int size) {
                // The cast truncates the mark: 3.5 becomes 3, and 0.5 becomes 0, which the save
                // check treats as unrated.
                mSource = (int) mark;
            }
        });

        // Uses the display name when it is non-null and non-empty, and otherwise falls back to the
        // personal name.
        if (data.getDisplayName() != null && !"".equals(data.getDisplayName())) {
            mTvName.setText(data.getDisplayName());
        } else {
            mTvName.setText(data.getPerName());
        }

        title.setText("面试评价");
        initTitleData();
    }

    private void initTitleData() {
        mJobEx.setText(data.getSummary());
        String wanted = "";
        // Joins the job function descriptions with one trailing space each, so ["A", "B"] gives "A
        // B " and an empty list gives "".
        for (int i = 0; i < data.getJobFunDescs().size(); i++) {
            wanted += data.getJobFunDescs().get(i) + " ";
        }
        mApplicationJob.setText(wanted);
        // Every branch of the switch below overwrites this text with a time followed by a suffix
        // word.
        mRefreshTime.setText(data.getOperationTime());
        mFlKeyword.setViews(data.getLabels(), new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {

            }
        });
        // dbType picks the tag label and the suffix on the refresh line. Type 0 shows the update
        // time and every other type the operation time. The default branch leaves the tag with its
        // layout text.
        switch (data.getDbType()){
            case 0:
                tag.setText("求职");

                mRefreshTime.setText(data.getUpdateTime() + " 求职");
                break;
            case 1:
                tag.setText("应聘");

                mRefreshTime.setText(data.getOperationTime() + " 应聘");
                break;
            case 2:
                tag.setText("适合");

                mRefreshTime.setText(data.getOperationTime() + " 推荐");
                break;
            case 3:
                tag.setText("求职");

                mRefreshTime.setText(data.getOperationTime() + " 下载");
                break;
            case 4:
                tag.setText("适合");

                mRefreshTime.setText(data.getOperationTime()+ " 收藏");
                // For type 4, an empty job list replaces the tag with the "no suitable position
                // arranged" label and clears the job line.
                if(data.getJobFunDescs().size()!=0){
                    mApplicationJob.setText(wanted);
                }else{
                    tag.setText("未安排合适职位");
                    mApplicationJob.setText("");
                }
                break;
            case 5:
                tag.setText("面试");

                mRefreshTime.setText(data.getOperationTime() + " 面试");
                break;
            default:

                mRefreshTime.setText(data.getOperationTime() + " 更新");
        }
        // Loads the profile photo and shows the default avatar while it loads.
        Glide.with(getContext()).load(data.getProfilePhoto()).apply(new RequestOptions().placeholder(R.drawable.icon_defaultavatar)).into(mIvHead);
        mJobTime.setText(data.getSummaryDuration());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resume_addinterviewassess_time_tag:
                DateChooseWheelViewDialog dateChooseWheelViewDialog = new DateChooseWheelViewDialog(getActivity(),
                        new DateChooseWheelViewDialog.DateChooseInterface() {

                            @Override
                            public void getDateTime(String time, boolean longTimeChecked) {
                                // A compare result of 1 is rejected with a "cannot pick a time not
                                // yet started" toast. A result of 2 or 3 writes the picked time
                                // into the field, and any other value leaves the field unchanged.
                                int i = ComUtil.getTimeCompareSize(time, mTimeNow);
                                switch (i) {
                                    case 1:
                                        ToastUtil.customToastGravity(context, "不能选择未开始时间", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                                        break;
                                    case 2:
                                    case 3:
                                        mTvTime.setText(time);
                                        break;
                                }
                            }
                        });
                dateChooseWheelViewDialog.setDateDialogTitle("选择日期时间");
                dateChooseWheelViewDialog.showDateChooseDialog();
                break;
            case R.id.view_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            // Checks run in a fixed order: rating, time, result, interviewer name. The first
            // failure shows a toast and nothing is sent. The assessment text is optional.
            case R.id.tv_save_head:
                String time = mTvTime.getText().toString().trim();
                String result = mInterviewResult.getText().toString().trim();
                String interviewManName = mPerson.getText().toString().trim();
                String assess = mInterviewAssess.getText().toString().trim();
                if (mSource == 0) {
                    ToastUtil.customToastGravity(context, "请输入评分", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else if (time == "" || "选择面试时间".equals(time) || time == null) {
                    ToastUtil.customToastGravity(context, "请选择时间", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else if (result == "" || "选择面试结果".equals(result) || result == null) {
                    ToastUtil.customToastGravity(context, "请选择面试结果", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else if ("".equals(interviewManName) || interviewManName == null) {
                    ToastUtil.customToastGravity(context, "请输入面试人姓名", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    // Maps the result label to its code: pending 1, passed 2, unsuitable 3. Any
                    // other text leaves -1.
                    int interviewResult = -1;
                    switch (result) {
                        case "结果待定":
                            interviewResult = 1;
                            break;
                        case "面试通过":
                            interviewResult = 2;
                            break;
                        case "不合适":
                            interviewResult = 3;
                            // The reason field is read only for the unsuitable result, so text
                            // typed under another result is not taken.
                            mInappropriate = mEtInterviewInappropriate.getText().toString().trim();
                            break;
                        default:
                            break;
                    }
                    // Appends seconds, so a picked value ending in "HH:mm" is sent ending in
                    // "HH:mm:00".
                    time += ":00";
                    // The progress dialog stays up until doInterviewAssess closes it.
                    showDialog("提交中...");
                    // Sends the session ids from MyApplication, then the record's reference id,
                    // resume id, dbType and arranged position id (as a string), then the form
                    // values and result code.
                    mPresenter.doInterviewAssess(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,
                            data.getReferenceId(), data.getPerResumeId(), data.getDbType(),
                            data.getArrangePositionId() + "", interviewManName, assess, mSource, time, interviewResult, mInappropriate);
                }
                break;
            case R.id.tv_resume_addinterviewassess_result_tag:
                // Result picker: the chosen label is written to the result field and switches the
                // reason tag, input and divider as one group.
                final InterviewWheelViewDialog interviewWheelViewDialog = new InterviewWheelViewDialog(getActivity(),
                        new InterviewWheelViewDialog.DateChooseInterface() {

                            @Override
                            public void getDateTime(String time) {
                                mInterviewResult.setText(time);

                                // Only the unsuitable result shows the reason input; any other
                                // choice hides it, though text already typed stays in the field.
                                if ("不合适".equals(time)) {
                                    mTvInterviewInappropriateTag.setVisibility(View.VISIBLE);
                                    mEtInterviewInappropriate.setVisibility(View.VISIBLE);
                                    mViewInterviewInappropriate.setVisibility(View.VISIBLE);
                                } else {
                                    mTvInterviewInappropriateTag.setVisibility(View.GONE);
                                    mEtInterviewInappropriate.setVisibility(View.GONE);
                                    mViewInterviewInappropriate.setVisibility(View.GONE);
                                }
                            }
                        });
                interviewWheelViewDialog.setDateDialogTitle("选择面试结果");
                interviewWheelViewDialog.showDateChooseDialog();

                break;
            default:
                break;
        }

    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_addinterviewassess;
    }

    @Override
    public void doInterviewAssess(FavoriteSusseccData data) {
        if (data.getHead().getCode() == 0) {
            closeDialog();
            // On success the activity is finished, a ResumeWebRefresh tagged "addInterviewAssess"
            // is posted for subscribers to reload, and the server message is shown.
            getActivity().finish();
            EventBus.getDefault().post(new ResumeWebRefresh("addInterviewAssess"));
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
