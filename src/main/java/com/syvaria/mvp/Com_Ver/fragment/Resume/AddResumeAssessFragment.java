/*
 * Collects a resume evaluation for one candidate and submits it through AddResumeAssessPresenter:
 * a star rating, a reviewer name and an optional comment. newInstance stores the candidate record,
 * and initDatas binds the views, then calls initTitleData to fill the header card from that
 * record. onClick checks the form before calling the presenter. The presenter answers through
 * doAddResumeAssess, which closes the progress dialog and, by the response head code, handles
 * success, a session error or any other failure.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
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
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDetailsWebDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeWebRefresh;
import com.syvaria.mvp.Com_Ver.presenter.Resume.AddResumeAssessPresenter;
import com.syvaria.mvp.Com_Ver.uiview.RatingBar;
import com.syvaria.mvp.Com_Ver.view.Resume.AddResumeAssessV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.yang.flowlayoutlibrary.FlowLayout;

import org.greenrobot.eventbus.EventBus;

public class AddResumeAssessFragment extends BaseDetailsFragment<AddResumeAssessPresenter> implements AddResumeAssessV, View.OnClickListener {

    /**
     * Candidate record set by newInstance. initDatas logs and reads it directly, so it must be
     * non-null before the view is set up.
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
    private RatingBar mBar;
    /**
     * Whole-star rating written by the bar listener. 0 means unrated and blocks saving.
     */
    private int mSource;
    private EditText mEtPerson;
    private EditText mEtContent;
    private View viewLine;


    /**
     * The records go straight into fields, and the argument Bundle stays empty.
     */
    public static AddResumeAssessFragment newInstance(BaseResumeListData data, ResumeDetailsWebDatas resumeDetailsDatas) {
        Bundle args = new Bundle();
        AddResumeAssessFragment fragment = new AddResumeAssessFragment();
        fragment.data = data;
        fragment.resumeDetailsDatas = resumeDetailsDatas;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AddResumeAssessPresenter newPresenter() {
        return new AddResumeAssessPresenter(this);
    }

    @Override
    public void initDatas(View views) {
        // Logs the whole record at error level through Logger on each view setup.
        Logger.e("data = " + data.toString());
        mIvHead = views.findViewById(R.id.iv_headicon);
        mTvName = views.findViewById(R.id.tv_com_resume_name);
        mJobEx = views.findViewById(R.id.tv_com_resume_job_experience);
        mJobTime = views.findViewById(R.id.tv_com_resume_job_time);
        mFlKeyword = views.findViewById(R.id.fl_keyword);
        mApplicationJob = views.findViewById(R.id.tv_com_resume_job);
        mRefreshTime = views.findViewById(R.id.tv_com_resume_refresh_time);
        views.findViewById(R.id.tv_department_resume).setVisibility(View.GONE);
        tag = views.findViewById(R.id.tvtag);
        TextView title = views.findViewById(R.id.tv_resume_title);
        views.findViewById(R.id.view_back).setOnClickListener(this);
        views.findViewById(R.id.tv_save_head).setOnClickListener(this);
        views.findViewById(R.id.tv_save_head).setVisibility(View.VISIBLE);
        viewLine = views.findViewById(R.id.view_line_item);
        title.setText("简历评价");
        mBar = views.findViewById(R.id.addresumeassess_ratingbar);
        mEtPerson = views.findViewById(R.id.et_addresumeassess_person);
        // Moves the cursor after any text the layout pre-fills in the reviewer field.
        mEtPerson.setSelection(mEtPerson.getText().length());
        mEtContent = views.findViewById(R.id.edit_content_addresumeassess);
        mBar.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float mark, int size) {
                // Truncates the mark: 4.5 becomes 4, and 0.5 becomes 0, which counts as unrated.
                mSource = (int) mark;
            }
        });
        initTitleData();
    }

    private void initTitleData() {
        // Display name when non-null and non-empty, otherwise the personal name.
        if (data.getDisplayName() != null && !"".equals(data.getDisplayName())) {
            mTvName.setText(data.getDisplayName());
        } else {
            mTvName.setText(data.getPerName());
        }
        mJobEx.setText(data.getSummary());
        String wanted = "";
        // Joins the job function descriptions with one trailing space each, e.g. ["A", "B"] gives
        // "A B ".
        for (int i = 0; i < data.getJobFunDescs().size(); i++) {
            wanted += data.getJobFunDescs().get(i) + " ";
        }
        mApplicationJob.setText(wanted);
        mRefreshTime.setText(data.getOperationTime());
        mFlKeyword.setViews(data.getLabels(), new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {

            }
        });
        // dbType picks the tag and the refresh-line suffix. Type 0 shows the update time and the
        // others show the operation time, so the earlier refresh text is always replaced.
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
                // For type 4 with no job functions, the tag reads "no suitable position arranged"
                // and the job line is cleared.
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
        // Loads the profile photo with the default avatar as placeholder.
        Glide.with(getContext()).load(data.getProfilePhoto()).apply(new RequestOptions().placeholder(R.drawable.icon_defaultavatar)).into(mIvHead);
        mJobTime.setText(data.getSummaryDuration());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_save_head:
                // Only the rating and the reviewer name are required, checked in that order; the
                // comment may be empty.
                String personName = mEtPerson.getText().toString().trim();
                String content = mEtContent.getText().toString().trim();
                if (mSource == 0) {
                    ToastUtil.customToastGravity(context, "请输入评分", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else if ("".equals(personName) || personName == null) {
                    ToastUtil.customToastGravity(context, "请输入简历评价人", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    // The progress dialog stays up until doAddResumeAssess closes it.
                    showDialog("提交中...");
                    // Sends the session ids from MyApplication, the record's reference id, resume
                    // id, dbType and arranged position id as a string, then the form values.
                    mPresenter.doAddResumeAssess(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,
                            data.getReferenceId(), data.getPerResumeId(), data.getDbType(),
                            data.getArrangePositionId() + "", personName, content, mSource);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_addresumeassess;
    }

    @Override
    public void doAddResumeAssess(FavoriteSusseccData data) {
        if (data.getHead().getCode() == 0) {
            closeDialog();
            if(getActivity()!=null){
                getActivity().finish();
            }
            EventBus.getDefault().post(new ResumeWebRefresh("addResumeAssess"));
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else if (data.getHead().getCode() == -2) {
            closeDialog();
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
