/*
 * Shows a candidate's resume summary with a form for inviting them to an interview, and sends the
 * invitation. Setup shows a loading dialog, asks the presenter for company invitation data and
 * fills the header from the list item. The presenter answers through getInvatationCompanyInfo,
 * which prefills address, contact, phone and tips and may set the job and department. Job and
 * department picks arrive as EventBus messages. A job pick triggers a second fetch, answered by
 * getInvatationInfo. The send button checks the interview time and calls the presenter, and
 * doInvatation either closes the screen or reports the error.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.DetailsInvatationInfo;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.InvatationCompanyDatas;
import com.syvaria.mvp.Com_Ver.Datas.InvatationSuccess;
import com.syvaria.mvp.Com_Ver.Datas.ModifyCodeMSG;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDepartmentMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDetailsWebDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeJobMsg;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsgForInterview;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ResumeDetailsInvationPresenter;
import com.syvaria.mvp.Com_Ver.uiview.DateChooseWheelViewDialog;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeDetailsInvationV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for ResumeDetailsInvationPresenter: the presenter's results come back through
 * the three ResumeDetailsInvationV callbacks below, and the fragment itself handles every click it
 * registers.
 */
public class ResumeDetailsInvatationFragment extends BaseDetailsFragment<ResumeDetailsInvationPresenter> implements View.OnClickListener, ResumeDetailsInvationV{
    private ImageView mIvHead;
    private TextView mTvName,mJobEx,mJobTime,tag,mRefreshTime,mApplicationJob,mTvResumeInvatationJob,
            mTvResumeInvatationTime,mTvTips,mTvSms;
    /**
     * List item for the candidate; supplies the ids sent with both presenter requests and the
     * header texts.
     */
    private BaseResumeListData data;
    private ResumeDetailsWebDatas resumeDetailsDatas;
    /**
     * Body of the detail response, cached in initDatas; the send step reads the account id and
     * email from it, so it must be set before the send button is pressed.
     */
    private ResumeDetailsWebDatas.BodyBean resumeDetailsDatasBody;
    private FlowLayout mFlKeyword;
    private EditText mAddress,mLinkMan,mTel;
    /**
     * timeNow holds the chosen interview time, and mTimeNow holds the moment the screen opened, in
     * the same "yyyy-MM-dd HH:mm" form, as the lower bound for picked times.
     */
    private String timeNow,mTimeNow;
    private CheckBox checkBox;
    private TextView tvSendInavatation;
    private String njob;
    /**
     * List positions of the last department and job picked in the screening screen; -1 means
     * nothing has been picked yet, and both are handed back to that screen on the next tap.
     */
    private int myPosition = -1;
    private int myPosition_job = -1;
    /**
     * name and mJobId are the job actually sent with the invitation, while mJobName is only the
     * label passed to the screening screen.
     */
    private String mDepartmentName,mJobId,name,mJobName;
    /**
     * Stays 0 until a server response or a job pick sets it; it is sent as a string, so an unset
     * value goes out as "0".
     */
    private int departmentid;

    /**
     * The arguments bundle stays empty; both objects are kept only on the new instance's fields.
     */
    public static ResumeDetailsInvatationFragment newInstance(BaseResumeListData data, ResumeDetailsWebDatas datas) {
        Bundle args = new Bundle();
        ResumeDetailsInvatationFragment fragment = new ResumeDetailsInvatationFragment();
        fragment.data = data;
        fragment.resumeDetailsDatas = datas;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumeDetailsInvationPresenter newPresenter() {
        return new ResumeDetailsInvationPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resumedetailsinvatation;
    }

    @Override
    public void initDatas(View view) {
        // The dialog opened here is closed by getInvatationCompanyInfo on both its success and
        // failure paths.
        showDialog("加载中...");
        mPresenter.getInvatationCompanyData(MyApplication.getInstance().jobcnid,
                MyApplication.getInstance().jcnid,data.getReferenceId(),data.getArrangePositionId(),data.getSource(),data.getDbType(),data.getDirFlag());
        // Cached now because the later send call needs the body's account id and email.
        resumeDetailsDatasBody = resumeDetailsDatas.getBody();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Captured once per screen, so a time picked later is compared against the opening moment,
        // not the moment of picking.
        mTimeNow = sdf.format(new Date(System.currentTimeMillis())); // 时间戳转换成时间
        mIvHead = (ImageView) view.findViewById(R.id.iv_headicon);
        mTvName = (TextView)view.findViewById(R.id.tv_com_resume_name);
        mJobEx = (TextView)view.findViewById(R.id.tv_com_resume_job_experience);
        mJobTime = (TextView)view.findViewById(R.id.tv_com_resume_job_time);
        mFlKeyword = (FlowLayout) view.findViewById(R.id.fl_keyword);
        mApplicationJob = (TextView) view.findViewById(R.id.tv_com_resume_job);
        tag = (TextView) view.findViewById(R.id.tvtag);
        mRefreshTime = (TextView) view.findViewById(R.id.tv_com_resume_refresh_time);
        view.findViewById(R.id.tv_department_resume).setVisibility(View.GONE);
        TextView mTitle = (TextView) view.findViewById(R.id.tv_resume_title);
        view.findViewById(R.id.view_back).setOnClickListener(this);
        mTitle.setText("邀请面试");
        view.findViewById(R.id.tv_resume_job_tag).setOnClickListener(this);
        mTvResumeInvatationJob = (TextView) view.findViewById(R.id.tv_resumeinvation_job);
        view.findViewById(R.id.tv_resume_time_tag).setOnClickListener(this);
        mTvResumeInvatationTime = (TextView) view.findViewById(R.id.tv_resumeinvation_time);
        mAddress = (EditText) view.findViewById(R.id.et_resumeinvation_place);
        mLinkMan = (EditText) view.findViewById(R.id.et_resumeinvation_linkman);
        mTel = (EditText) view.findViewById(R.id.et_resumeinvation_tel);
        mTvTips = (TextView) view.findViewById(R.id.tv_resumeinvation_tips);
        checkBox = (CheckBox) view.findViewById(R.id.cb_select);
        tvSendInavatation = (TextView) view.findViewById(R.id.tv_send_invatation);
        tvSendInavatation.setOnClickListener(this);
        view.findViewById(R.id.tv_resume_tips_tag).setOnClickListener(this);
        mTvSms = (TextView)view.findViewById(R.id.tv_sms);
        // Moves each cursor to the end of any preset text so typing appends rather than inserts at
        // the start.
        mAddress.setSelection(mAddress.getText().length());
        mLinkMan.setSelection(mLinkMan.getText().length());
        mTel.setSelection(mTel.getText().length());
        initTitleData(view);
        // Caps the address field and the tips label at a third of the screen width, for example
        // 360 px on a 1080 px display.
        mAddress.setWidth(ComUtil.getDisplayWidth(getActivity())/3);
        mTvTips.setWidth(ComUtil.getDisplayWidth(getActivity())/3);
    }

    /**
     * Fills the header from the list item and sets the default job and department labels according
     * to the item's dbType.
     */
    private void initTitleData(View view) {
        mTvName.setText(data.getDisplayName());//姓名
        mJobEx.setText(data.getSummary());//工作经历
        mJobTime.setText(data.getSummaryDuration());//工作时间
        // Joins every job function with a trailing space, so ["A", "B"] becomes "A B "; an empty
        // list leaves an empty string and the job label falls back to the pick-a-job prompt.
        njob = "";
        for(int i = 0;i < data.getJobFunDescs().size();i++){
            njob = njob + data.getJobFunDescs().get(i) + " ";
        }
        mApplicationJob.setText(njob);//求职职位
        mJobName = njob;
        if(njob != null && !njob.equals("")){
            mTvResumeInvatationJob.setText(njob);//邀请面试职位
        }else {
            mTvResumeInvatationJob.setText("选择职位");
        }
        mRefreshTime.setText(data.getOperationTime());
        mFlKeyword.setViews(data.getLabels(), new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {

            }//关键词
        });

        // Loads the profile photo with a default avatar shown while loading and when there is no
        // photo.
        Glide.with(getContext()).load(data.getProfilePhoto()).apply(new RequestOptions().placeholder(R.drawable.icon_defaultavatar)).into(mIvHead);
        // dbType picks the tag text and the suffix on the refresh time. Types 0 and 3 always force
        // the pick-a-job and pick-a-department labels, and 0 alone uses the update time. Types 1
        // and 2 keep the joined job text. Type 4 resets the labels only when the item has no job
        // functions.
        switch (data.getDbType()){
            case 0:
                mTvResumeInvatationJob.setText("选择职位");
                tag.setText("求职");
                mRefreshTime.setText(data.getUpdateTime() + " 求职");
                mDepartmentName = "选择部门";
                mJobName = "选择职位";
                break;
            case 1:
                tag.setText("应聘");
                mRefreshTime.setText(data.getOperationTime() + " 应聘");
                if(njob != null && !njob.equals("")){
                    mTvResumeInvatationJob.setText(njob);//邀请面试职位
                }else {
                    mTvResumeInvatationJob.setText("选择职位");
                }
                break;
            case 2:
                tag.setText("适合");
                mRefreshTime.setText(data.getOperationTime() + " 推荐");
                if(njob != null && !njob.equals("")){
                    mTvResumeInvatationJob.setText(njob);//邀请面试职位
                }else {
                    mTvResumeInvatationJob.setText("选择职位");
                }
                break;
            case 3:
                tag.setText("求职");
                mRefreshTime.setText(data.getOperationTime() + " 下载");
                mTvResumeInvatationJob.setText("选择职位");
                mDepartmentName = "选择部门";
                mJobName = "选择职位";
                break;
            case 4:
                tag.setText("适合");
                mRefreshTime.setText(data.getOperationTime() + " 收藏");
                if(data.getJobFunDescs().size() == 0){
                    tag.setText("未安排合适职位");
                    mApplicationJob.setText("");
                    mDepartmentName = "选择部门";
                    mJobName = "选择职位";
                }else {
                    mApplicationJob.setText(njob);
                }
                break;
            default :
                mRefreshTime.setText(data.getOperationTime() + " 更新");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_resume_job_tag:
                Logger.e("name == " + mDepartmentName);
                // Opens the job screening screen with the last picks; the choices come back
                // through the ResumeDepartmentMsg, ResumeJobMsg and ResumeScreenMsgForInterview
                // handlers.
                startScreenForInvatationFragment(myPosition,mDepartmentName,myPosition_job,mJobName);
                break;
            case R.id.tv_resume_time_tag:
                DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(
                        getActivity(), new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {
                        timeNow = time;
                        // Result 3 means the picked time is before mTimeNow and is rejected with a
                        // toast; 1 and 2 are both accepted and shown. timeNow is overwritten even
                        // when rejected, but the send step re-reads the time from the label.
                        int i = ComUtil.getTimeCompareSize(timeNow,mTimeNow);
                        switch (i){
                            case 3:
                                ToastUtil.customToastGravity(context,"不能选择之前时间",Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
                                break;
                            case 1:
                                mTvResumeInvatationTime.setText(time);
                                break;
                            case 2:
                                mTvResumeInvatationTime.setText(time);
                                break;
                        }
                    }
                });
                dateChooseDialog.setDateDialogTitle("选择日期时间");
                dateChooseDialog.showDateChooseDialog();
                break;
            case R.id.view_back:
                if(getActivity() != null){
                    getActivity().finish();
                }
                break;
            case R.id.tv_send_invatation:
                String address = mAddress.getText().toString().trim();
                String linkMan = mLinkMan.getText().toString().trim();
                String tel = mTel.getText().toString().trim();
                String tips = mTvTips.getText().toString().trim();
                // The label is the source of truth, so only a time that passed the picker check is
                // sent; while the label still shows the choose-time prompt, a toast asks for a
                // time instead.
                timeNow = mTvResumeInvatationTime.getText().toString().trim();
                if(timeNow != null && !"选择面试时间".equals(timeNow)){
                    showDialog("发送中...");
                    // The checkbox only changes the final flag, 1 when ticked and 0 otherwise; the
                    // chosen time is passed twice, in two adjacent parameters.
                    if(checkBox.isChecked()){
                        mPresenter.doInvatation(MyApplication.getInstance().jobcnid,
                                MyApplication.getInstance().jcnid, data.getReferenceId(),
                                data.getPerResumeId(),data.getSource(),data.getDbType(),data.getDirFlag(),data.getDisplayName(),
                                resumeDetailsDatasBody.getPerAccountId()+"",resumeDetailsDatasBody.getEmail(),departmentid + "",
                                mDepartmentName,mJobId,name,timeNow,timeNow,address,linkMan,tel,tips,
                                1);
                    }else {
                        mPresenter.doInvatation(MyApplication.getInstance().jobcnid,
                                MyApplication.getInstance().jcnid, data.getReferenceId(),
                                data.getPerResumeId(),data.getSource(),data.getDbType(),data.getDirFlag(),data.getDisplayName(),
                                resumeDetailsDatasBody.getPerAccountId()+"",resumeDetailsDatasBody.getEmail(),departmentid + "",
                                mDepartmentName,mJobId,name,timeNow,timeNow,address,linkMan,tel,tips,
                                0);
                    }
                }else {
                    ToastUtil.customToastGravity(context,"请选择面试时间",Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
                }
                break;
            case R.id.tv_resume_tips_tag:
                // Opens the tips editor with the current text; the edited text returns as a
                // "modify_tips" ModifyCodeMSG.
                startModifyTips(mTvTips.getText().toString().trim());
                break;
        }
    }

    /**
     * Answers the fetch made after a job pick, overwriting address, contact, phone and tips with
     * that job's settings. Code 0 is success, -2 posts a session error event, and any other code
     * shows the server message.
     */
    @Override
    public void getInvatationInfo(DetailsInvatationInfo info) {
        if(info.getHead().getCode() == 0){
            closeDialog();
            if(info.getBody().getIterviewAddr() == null && "".equals(info.getBody().getIterviewAddr())){

            }else{
                mAddress.setText(info.getBody().getIterviewAddr());
                // Filled fields switch to the grey text colour, which also marks them as set by
                // the server.
                mAddress.setTextColor(Color.parseColor("#666666"));
            }
            if(info.getBody().getContactPerson() == null && "".equals(info.getBody().getContactPerson())){

            }else{
                mLinkMan.setText(info.getBody().getContactPerson());
                mLinkMan.setTextColor(Color.parseColor("#666666"));
            }

            if(info.getBody().getContactTel() == null && "".equals(info.getBody().getContactTel())){

            }else{
                mTel.setText(info.getBody().getContactTel());
                mTel.setTextColor(Color.parseColor("#666666"));
            }
            if(info.getBody().getTips() == null && "".equals(info.getBody().getTips())){

            }else{
                mTvTips.setText(info.getBody().getTips());
                mTvTips.setTextColor(Color.parseColor("#666666"));
            }
        }else if(info.getHead().getCode() == -2){
            closeDialog();
            ToastUtil.customToastGravity(context, info.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else{
            closeDialog();
            ToastUtil.customToastGravity(context, info.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
        }
    }

    @Override
    public void doInvatation(FavoriteSusseccData datas) {
        if(datas.getHead().getCode() == 0){
            closeDialog();
            getActivity().finish();
            EventBus.getDefault().post(new InvatationSuccess("invatation_success"));
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
        }else if(datas.getHead().getCode() == -2){
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
            startLogin();
            getActivity().finish();
        }else{
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
        }
    }

    @Override
    public void getInvatationCompanyInfo(InvatationCompanyDatas datas) {
        if(datas.getHead().getCode() == 0){
            closeDialog();
            // Shows the expected SMS cost and the remaining SMS balance from the response.
            mTvSms.setText("本次预计消耗" + datas.getBody().getCostCnt() + "条短信，账户剩余" + datas.getBody().getSmsRemainCnt() + "条。");
            // When the resume already has an arranged position, the contact block supplies the
            // form values and also the job and department ids, so an invitation can be sent
            // without a pick; otherwise the company block fills the form and those ids keep their
            // defaults.
            if(datas.getBody().isHadArrangePosition()){
                if(datas.getBody().getContactInfo().getIterviewAddress() == null && "".equals(datas.getBody().getContactInfo().getIterviewAddress())){

                }else{
                    mAddress.setText(datas.getBody().getContactInfo().getIterviewAddress());
                    mAddress.setTextColor(Color.parseColor("#666666"));
                }
                if(datas.getBody().getContactInfo().getContactPerson() == null && "".equals(datas.getBody().getContactInfo().getContactPerson())){

                }else{
                    mLinkMan.setText(datas.getBody().getContactInfo().getContactPerson());
                    mLinkMan.setTextColor(Color.parseColor("#666666"));
                }

                if(datas.getBody().getContactInfo().getContactTel() == null && "".equals(datas.getBody().getContactInfo().getContactTel())){

                }else{
                    mTel.setText(datas.getBody().getContactInfo().getContactTel());
                    mTel.setTextColor(Color.parseColor("#666666"));
                }
                if(datas.getBody().getContactInfo().getTips() == null && "".equals(datas.getBody().getContactInfo().getTips())){

                }else{
                    mTvTips.setText(datas.getBody().getContactInfo().getTips());
                    mTvTips.setTextColor(Color.parseColor("#666666"));
                }
                // These four values are what the send step passes as department and job unless a
                // later pick replaces them.
                mJobId = datas.getBody().getContactInfo().getPosId();
                name = datas.getBody().getContactInfo().getPosition();
                departmentid = datas.getBody().getContactInfo().getDeptId();
                mDepartmentName = datas.getBody().getContactInfo().getDeptName();
            }else{
                if(datas.getBody().getComInfo().getInterviewAddress() == null && "".equals(datas.getBody().getComInfo().getInterviewAddress())){

                }else{
                    mAddress.setText(datas.getBody().getComInfo().getInterviewAddress());
                    mAddress.setTextColor(Color.parseColor("#666666"));
                }
                if(datas.getBody().getComInfo().getContactPerson() == null && "".equals(datas.getBody().getComInfo().getContactPerson())){

                }else{
                    mLinkMan.setText(datas.getBody().getComInfo().getContactPerson());
                    mLinkMan.setTextColor(Color.parseColor("#666666"));
                }

                if(datas.getBody().getComInfo().getContactPhone() == null && "".equals(datas.getBody().getComInfo().getContactPhone())){

                }else{
                    mTel.setText(datas.getBody().getComInfo().getContactPhone());
                    mTel.setTextColor(Color.parseColor("#666666"));
                }
                if(datas.getBody().getComInfo().getCompanyName() == null && "".equals(datas.getBody().getComInfo().getCompanyName())){

                }else{
                    mTvTips.setText(datas.getBody().getContactInfo().getTips());
                    mTvTips.setTextColor(Color.parseColor("#666666"));
                }
            }
        }else{
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsgForInterview msg){
        switch (msg.tag){
            case "ResumeScreenMsg_forinterview":
                name = msg.jobName;
                mJobId = msg.jobId;
                departmentid = msg.departmentid;
                mDepartmentName = msg.departmentName;
                mTvResumeInvatationJob.setText(name);
                mTvResumeInvatationJob.setTextColor(Color.parseColor("#666666"));
                // mJobId must be a numeric string here, because Integer.valueOf parses it.
                mPresenter.getDetailsInvatationInfo(MyApplication.getInstance().jobcnid,
                        MyApplication.getInstance().jcnid,Integer.valueOf(mJobId));
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ModifyCodeMSG msg){
        switch (msg.type){
            case "modify_tips":
                mTvTips.setText(msg.name);
                mTvTips.setTextColor(Color.parseColor("#666666"));
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeDepartmentMsg msg){
        switch (msg.name){
            case "ResumeDepartment":
                myPosition = msg.myPosition;
                mDepartmentName = msg.departmentName;
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeJobMsg msg){
        switch (msg.name){
            case "resumeJobMsg":
                myPosition_job = msg.myPosition;
                mJobName = msg.jobname;
                break;
        }
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

}
