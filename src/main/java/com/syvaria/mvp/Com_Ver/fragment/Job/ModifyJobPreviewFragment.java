/*
 * Shows a read-only preview of one job posting and opens a separate editor for each of its
 * sections. initDatas binds the views and routes every edit button and the save button to onClick.
 * onFragmentStartLazy asks the presenter for the posting by mPosId, and getPosReleaseData caches
 * the reply and fills the views through initPreviewData. A description edit arrives as an EventBus
 * message; it is pushed through the presenter, and getPushJobDescData refetches the posting when
 * the push succeeds. Once isModifyJobDesc is set, later lazy starts no longer reload, so the
 * refetch after an edit is the only reload path.
 */
package com.syvaria.mvp.Com_Ver.fragment.Job;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobReleasePushDatas;
import com.syvaria.mvp.Com_Ver.presenter.Job.ModifyJobPreviewPresenter;
import com.syvaria.mvp.Com_Ver.view.Job.ModifyJobPreviewV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;
import com.syvaria.view.FlowLayout;
import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改职位
 * 职位Edit
 */
public class ModifyJobPreviewFragment extends BaseDetailsFragment<ModifyJobPreviewPresenter> implements ModifyJobPreviewV, View.OnClickListener {
    /**
     * Id of the posting being previewed; it is passed to every presenter call and to
     * startJobDetails on save.
     */
    private int mPosId;
    /**
     * Only forwarded unchanged to the job-info and requirement editors; nothing in this class
     * branches on it.
     */
    private boolean isNewRelease;

    private ConstraintLayout mConsJobPromotion, mConsJobWelfare;
    private FlowLayout mFlowLayouJobPromotion, mFlowLayouJobWelfare;
    /**
     * Last reply whose head code was non-negative. It is null until the first successful load, and
     * onClick relies on that to ignore most buttons.
     */
    private JobReleaseDatas mJobReleaseData;
    /**
     * Set true by the first ModifyjobDesc event and never reset in this class, so
     * onFragmentStartLazy stops loading from then on.
     */
    private boolean isModifyJobDesc;
    /**
     * Position part of the cached reply; the save button reads name, salary description and
     * location from it.
     */
    private JobReleaseDatas.BodyBean.PosInfoBean mPosInfoBean;
    private TextView mTvPreviewJobInfoJobName, mTvPreviewJobInfoAddress, mTvPreviewJobInfoMoney, mTvPreviewJobRequirement, mTvPreviewJobRequirementNoData,
            mTvPreviewJobDesc, mTvPreviewJobDescNoData, mTvPreviewContactPeople, mTvPreviewContactEmail, mTvPreviewContactTel, mTvPreviewContactAddress, mTvPreviewContactInterviewAddress,
            mTvPreviewPhone, mTvPreviewContactInterviewTips;

    /**
     * Builds the fragment with the posting id and the flag so that initDatas can read them back
     * from the arguments.
     */
    public static ModifyJobPreviewFragment newInstance(int posId, boolean isNewRelease) {
        Bundle bundle = new Bundle();
        bundle.putInt("posId", posId);
        bundle.putBoolean("isNewRelease", isNewRelease);
        ModifyJobPreviewFragment fragment = new ModifyJobPreviewFragment();
        // The id and the flag are kept in the bundle as well as in these fields.
        fragment.mPosId = posId;
        fragment.isNewRelease = isNewRelease;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_job_details_preview;
    }

    @Override
    public ModifyJobPreviewPresenter newPresenter() {
        return new ModifyJobPreviewPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        // The arguments win over the fields because a fragment recreated by the framework gets its
        // arguments back while its fields return to their defaults.
        Bundle args = getArguments();
        if (args != null) {
            mPosId = args.getInt("posId");
            isNewRelease = args.getBoolean("isNewRelease");
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText("编辑职位");
        view.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });

        //职位信息 data 数据
        ConstraintLayout consJobInfoData = view.findViewById(R.id.cons_preview_jobinfo_data);
        //职位信息 nodata 数据
        TextView tvJobInfoNoData = view.findViewById(R.id.tv_preview_jobinfo_nodata);
        //职位名称
        mTvPreviewJobInfoJobName = view.findViewById(R.id.tv_preview_jobinfo_jobname);
        //工作地点 地址
        mTvPreviewJobInfoAddress = view.findViewById(R.id.tv_preview_jobinfo_address);
        //月薪
        mTvPreviewJobInfoMoney = view.findViewById(R.id.tv_preview_jobinfo_money);
        //任职要求
        mTvPreviewJobRequirement = view.findViewById(R.id.tv_preview_jobrequirement);
        //任职要求 nodata 数据
        mTvPreviewJobRequirementNoData = view.findViewById(R.id.tv_preview_jobrequirement_nodata);
        //职位详情 data
        mTvPreviewJobDesc = view.findViewById(R.id.tv_preview_jobdesc);
        //职位详情 nodata 数据
        mTvPreviewJobDescNoData = view.findViewById(R.id.tv_preview_jobdesc_nodata);
        //职位福利 数据
        mConsJobWelfare = view.findViewById(R.id.cons_preview_jobwelfare);
        //职位推广 数据
        mConsJobPromotion = view.findViewById(R.id.cons_preview_jobpromotion);
        //职位推广标签
        mFlowLayouJobPromotion = view.findViewById(R.id.flowlayout_jobpromotion);
        //职位福利标签
        mFlowLayouJobWelfare = view.findViewById(R.id.flowlayout_jobwelfare);
        //联系方式
        mTvPreviewContactPeople = view.findViewById(R.id.tv_preview_jobcontact_people);
        mTvPreviewContactEmail = view.findViewById(R.id.tv_preview_jobcontact_email);
        mTvPreviewContactTel = view.findViewById(R.id.tv_preview_jobcontact_tel);
        mTvPreviewContactAddress = view.findViewById(R.id.tv_preview_jobcontact_address);
        //面试地点
        mTvPreviewContactInterviewAddress = view.findViewById(R.id.tv_preview_jobcontact_interviewaddress);
        //手机
        mTvPreviewPhone = view.findViewById(R.id.tv_preview_jobcontact_phone);
        //面试提示
        mTvPreviewContactInterviewTips = view.findViewById(R.id.tv_preview_jobcontact_interviewtips);

        // All five buttons share onClick, which tells them apart by view id.
        view.findViewById(R.id.tv_preview_save).setOnClickListener(this);
        view.findViewById(R.id.view_preview_Jobinfo_Edit).setOnClickListener(this);
        view.findViewById(R.id.view_preview_jobrequirement_Edit).setOnClickListener(this);
        view.findViewById(R.id.view_preview_jobdesc_Edit).setOnClickListener(this);
        view.findViewById(R.id.view_preview_jobcontact_Edit).setOnClickListener(this);
    }

    /**
     * Treats an empty string as "not filled in" for each optional section and switches that
     * section to its no-data view or hides it, so every getter used with equals is expected to
     * return a non-null string. The telephone joins area code, number and extension with " - " and
     * drops any empty part: area "010", number "1234", extension "56" gives "010 - 1234 - 56", and
     * with no extension "010 - 1234". The interview address joins its three parts with no
     * separator.
     */
    private void initPreviewData(JobReleaseDatas.BodyBean.PosInfoBean datas) {
        //职位名称
        mTvPreviewJobInfoJobName.setText(datas.getPosName());
        //工作城市
        mTvPreviewJobInfoAddress.setText(datas.getJobLocation());
        //月薪
        if (datas.getSalary() == 0) {
            // A salary of 0 hides the whole money line. Otherwise the line shows the salary
            // description, not the number, after a yuan sign.
            mTvPreviewJobInfoMoney.setVisibility(View.GONE);
        } else {
            mTvPreviewJobInfoMoney.setVisibility(View.VISIBLE);
            mTvPreviewJobInfoMoney.setText("￥" + datas.getSalaryDesc());
        }
        //任职要求
        if (!datas.getDesc().equals("")) {
            mTvPreviewJobRequirement.setVisibility(View.VISIBLE);
            mTvPreviewJobRequirementNoData.setVisibility(View.GONE);
            mTvPreviewJobRequirement.setText(datas.getDesc());
        } else {
            mTvPreviewJobRequirement.setVisibility(View.GONE);
            mTvPreviewJobRequirementNoData.setVisibility(View.VISIBLE);
        }
        //职位详情
        if (!datas.getPosDescription().equals("")) {
            mTvPreviewJobDesc.setVisibility(View.VISIBLE);
            mTvPreviewJobDescNoData.setVisibility(View.GONE);
            mTvPreviewJobDesc.setText(datas.getPosDescription());
        } else {
            mTvPreviewJobDesc.setVisibility(View.GONE);
            mTvPreviewJobDescNoData.setVisibility(View.VISIBLE);
        }
        //职位推广
        if (!datas.getPromotionPath().equals("")) {
            //内容不为空 找到;将其分割开 显示 标签
            mConsJobPromotion.setVisibility(View.VISIBLE);
            // Tags are separated by semicolons, so "a;b" yields two chips. String.split drops
            // trailing empty strings, so "a;b;" also yields two chips, while "a;;b" yields an
            // empty chip in the middle.
            initFlowJobPromotion(Arrays.asList(datas.getPromotionPath().split(";")));
        } else {
            mConsJobPromotion.setVisibility(View.GONE);
        }
        //职位福利
        if (!datas.getBenefitTags().equals("")) {
            //内容不为空 找到;将其分割开 显示 标签
            mConsJobWelfare.setVisibility(View.VISIBLE);
            // Welfare tags follow the same semicolon rule as the promotion tags above.
            initFlowJobWelfare(Arrays.asList(datas.getBenefitTags().split(";")));
        } else {
            mConsJobWelfare.setVisibility(View.GONE);
        }
        //联系人
        mTvPreviewContactPeople.setText(datas.getContactPerson());
        //邮箱
        mTvPreviewContactEmail.setText(datas.getEmail());
        //联系电话
        if (!datas.getContactTel_Z().equals("") && !"".equals(datas.getContactTel_E())) {
            //既有分机号 又有区号
            mTvPreviewContactTel.setText(datas.getContactTel_Z() + " - " + datas.getContactTel() + " - " + datas.getContactTel_E());
        } else if (!datas.getContactTel_Z().equals("")) {
            //有区号 没分机号
            mTvPreviewContactTel.setText(datas.getContactTel_Z() + " - " + datas.getContactTel());
        } else if (!"".equals(datas.getContactTel_E())) {
            //没区号 有分机号
            mTvPreviewContactTel.setText(datas.getContactTel() + " - " + datas.getContactTel_E());
        } else {
            //区号 分机号  都没有
            mTvPreviewContactTel.setText(datas.getContactTel());
        }
        //手机
        mTvPreviewPhone.setText(datas.getMobile());
        //工作地点
        mTvPreviewContactAddress.setText(datas.getWorkLocationPC());
        //面试地址
        mTvPreviewContactInterviewAddress.setText(datas.getExamAddress_P() + datas.getExamAddress_C() + datas.getExamAddress());
        //面试提示
        mTvPreviewContactInterviewTips.setText(datas.getExamNotice());
    }

    //职位福利  流式布局
    public void initFlowJobWelfare(List<String> flows) {
        // Clears the old chips first, so a refetch after an edit replaces the tags instead of
        // adding to them. It then adds one styled TextView per entry.
        String[] str_flows = flows.toArray(new String[flows.size()]);
        mFlowLayouJobWelfare.removeAllViews();
        for (int i = 0; i < str_flows.length; i++) {
            TextView textView = new TextView(context);

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The last chip gets 12 px above and below instead of 10 px. Margins and padding here
            // are raw pixels, while the text size of 14 is in sp.
            if (i == str_flows.length - 1) {
                layoutParams.setMargins(10, 12, 10, 12);//4个参数按顺序分别是左上右下
            } else {
                layoutParams.setMargins(10, 10, 10, 10);//4个参数按顺序分别是左上右下
            }
            textView.setLayoutParams(layoutParams);
            textView.setTag(false);
            textView.setBackgroundResource(R.drawable.normal);
            textView.setText(str_flows[i]);
            textView.setTextColor(Color.parseColor("#555555"));
            textView.setTextSize(14);
            textView.setPadding(30, 14, 30, 14);
            mFlowLayouJobWelfare.addView(textView);
            mFlowLayouJobWelfare.requestLayout();
        }
    }

    //职位推广  流式布局
    public void initFlowJobPromotion(List<String> flows) {
        // Identical to initFlowJobWelfare apart from filling the promotion layout.
        String[] str_flows = flows.toArray(new String[flows.size()]);
        mFlowLayouJobPromotion.removeAllViews();
        for (int i = 0; i < str_flows.length; i++) {
            TextView textView = new TextView(context);

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == str_flows.length - 1) {
                layoutParams.setMargins(10, 12, 10, 12);//4个参数按顺序分别是左上右下
            } else {
                layoutParams.setMargins(10, 10, 10, 10);//4个参数按顺序分别是左上右下
            }
            textView.setLayoutParams(layoutParams);
            textView.setTag(false);
            textView.setBackgroundResource(R.drawable.normal);
            textView.setText(str_flows[i]);
            textView.setTextColor(Color.parseColor("#555555"));
            textView.setTextSize(14);
            textView.setPadding(30, 14, 30, 14);
            mFlowLayouJobPromotion.addView(textView);
            mFlowLayouJobPromotion.requestLayout();
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Reloading is skipped once a description edit has come in, because that path already
        // refetches through getPushJobDescData. The dialog is shown here only when a load starts.
        if (!isModifyJobDesc) {
            showDialog("");
            // The company ids come from MyApplication globals. The reply arrives in
            // getPosReleaseData, which dismisses the dialog opened here.
            mPresenter.getJobRelease(MyApplication.jobcnid, MyApplication.jcnid, mPosId);
        }
    }

    @Override
    public void getPosReleaseData(JobReleaseDatas datas) {
        // The dialog is closed before the code check, so a failed reply also dismisses it. A
        // failed reply changes no view and leaves mJobReleaseData as it was, which is null on a
        // first load.
        closeDialog();
        // A non-negative head code counts as success. Anything lower is silently ignored.
        if (datas.getHead().getCode() >= 0) {
            this.mJobReleaseData = datas;
            mPosInfoBean = mJobReleaseData.getBody().getPosInfo();
            initPreviewData(datas.getBody().getPosInfo());
        }
    }

    @Override
    public void onClick(View v) {
        // Until a load succeeds, every button except the description editor does nothing. The
        // description editor only needs the text currently in the description view, so it still
        // works without a loaded reply.
        if (mJobReleaseData == null && v.getId() != R.id.view_preview_jobdesc_Edit) {
            return;
        }
        switch (v.getId()) {
            case R.id.view_preview_Jobinfo_Edit:
                startModifyJobInfo(mJobReleaseData, isNewRelease);
                break;
            case R.id.view_preview_jobrequirement_Edit:
                startModifyJobRequirement(mJobReleaseData.getBody().getPosInfo(), isNewRelease);
                break;
            case R.id.view_preview_jobdesc_Edit:
                // Passes the displayed text rather than the cached field, so text already applied
                // from an edit event carries into the next edit.
                startModifyJobDesc(mTvPreviewJobDesc.getText().toString());
                break;
            case R.id.view_preview_jobcontact_Edit:
                startModifyJobContact(mJobReleaseData);
                break;
            case R.id.tv_preview_save:
                // Saving sends nothing to the presenter. It opens the details screen with the
                // cached name, salary description and location, then closes this screen.
                startJobDetails(mPosId, mPosInfoBean.getPosName(), mPosInfoBean.getSalaryDesc(), mPosInfoBean.getJobLocation());
                finish(getActivity());
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread because the handler changes views. Only the ModifyjobDesc tag
     * is handled; other tags fall through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG message) {
        switch (message.tag) {
            case "ModifyjobDesc":
                /*
                 * 修改职位详情 经过 更新操作
                 * 重新获取 职位发布数据
                 * */
                isModifyJobDesc = true;
                String text = message.text;
                Logger.e("text = " + text);
                // Empty text keeps the old description on screen but is still sent to the
                // presenter below.
                if (!TextUtils.isEmpty(text)) {
                    mTvPreviewJobDesc.setText(text);
                }
                showDialog("");
                // The dialog stays open until the result reaches getPushJobDescData, and on
                // success until the refetch reaches getPosReleaseData.
                mPresenter.updataJobDesc(MyApplication.jobcnid, MyApplication.jcnid, mPosId, text);
                break;
        }
    }

    @Override
    public void getPushJobDescData(JobReleasePushDatas datas) {
        // On success the dialog is left open and the posting is fetched again, so the views show
        // the saved state. On failure the dialog closes and the server's message appears in a
        // centered short toast.
        if (datas.getHead().getCode() >= 0) {
            mPresenter.getJobRelease(MyApplication.jobcnid, MyApplication.jcnid, mPosId);
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
