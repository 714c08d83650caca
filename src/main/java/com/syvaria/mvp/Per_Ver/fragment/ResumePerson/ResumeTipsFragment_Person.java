/*
 * Shows a person's resume-improvement tips in four lists: resume status, base info, work and
 * education. On each lazy start it styles the system bars, shows a loading dialog and asks the
 * presenter for tips by resume and sub-resume id. The presenter answers through getResumeTips,
 * which closes the dialog, fills the adapters, hides empty sections and keeps the job search
 * values that status items need. getResumeTips depends on the views and adapters that initDatas
 * looks up and creates. Status items route by redirect code, while every base, work and education
 * item opens the same resume detail editor.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResuemTipsDatas;
import com.syvaria.mvp.Per_Ver.adapter.ResumeTipsBaseinfoAdapter;
import com.syvaria.mvp.Per_Ver.adapter.ResumeTipsEducationAdapter;
import com.syvaria.mvp.Per_Ver.adapter.ResumeTipsStatAdapter;
import com.syvaria.mvp.Per_Ver.adapter.ResumeTipsWorkAdapter;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeTipsPresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeTipsV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ResumeTipsFragment_Person extends BaseDetailsFragment<ResumeTipsPresenter> implements ResumeTipsV {
    private EasyRecyclerView mEasyStat;
    private ResumeTipsStatAdapter mStatAdapter;
    /**
     * Holds the same list handed to mStatAdapter, so a clicked position indexes both. It stays
     * null until the first successful response.
     */
    private List<ResuemTipsDatas.BodyBean.TipsBean.ResumeStatusBean> resumeStatusBeanList;
    private EasyRecyclerView mEasyEducation;
    private EasyRecyclerView mEasyBaseInfo;
    private EasyRecyclerView mEasyWork;
    private TextView mTvTipsNum,mTvBaseinfoTag,mTvEducationTag,mTvWorkTag;
    /**
     * mCnFinished and mEnFinsihed are never read here except to be passed unchanged to the detail
     * editor.
     */
    private int mResumeId,mCnFinished,mEnFinsihed;
    private String mSubResumeId,mEnSubResumeID,mTitle;
    private ResumeTipsWorkAdapter mTipsWorkAdapter;
    private ResumeTipsBaseinfoAdapter mTipsBaseAdapter;
    private ResumeTipsEducationAdapter mTipsEducationAdapter;
    /**
     * Filled from the response body and used only by status redirect code 3. They are null before
     * a successful response.
     */
    private String mJobid,mJobLocal,mjobDesc,mJobLocalDesc;

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Makes the status bar transparent with dark icons and a white navigation bar.
        // fitsSystemWindows(false) lets the layout draw under the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).
                navigationBarColor(R.color.white).
                statusBarDarkFont(true).
                fitsSystemWindows(false).keyboardEnable(true).init();
        // The dialog opened here is closed at the top of getResumeTips, on both the success and
        // the error path.
        showDialog("");
        // This runs on every lazy start, so coming back to the fragment fetches again. Only the
        // resume id and the sub-resume id are sent. The English sub-resume id is not.
        mPresenter.getResumeTipsData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId,MyApplication.mSyvariaPid,mResumeId,mSubResumeId);

    }

    /**
     * The ids, flags and title are kept in these fields and also in the arguments Bundle, from
     * which onCreate restores them when the fragment is recreated.
     */
    public static ResumeTipsFragment_Person newInstance(int resumeId,String subResumeId,String EnSubresumeId,int cnFinished,int enFinished,String title){
        Bundle bundle = new Bundle();
        ResumeTipsFragment_Person fragment = new ResumeTipsFragment_Person();
        fragment.mResumeId = resumeId;
        fragment.mSubResumeId = subResumeId;
        fragment.mEnSubResumeID = EnSubresumeId;
        fragment.mCnFinished = cnFinished;
        fragment.mEnFinsihed = enFinished;
        fragment.mTitle = title;
        bundle.putInt("resumeId", resumeId);
        bundle.putString("subResumeId", subResumeId);
        bundle.putString("enSubResumeId", EnSubresumeId);
        bundle.putInt("cnFinished", cnFinished);
        bundle.putInt("enFinished", enFinished);
        bundle.putString("title", title);

        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The containsKey check skips a Bundle that newInstance did not build. In that case the
        // fields keep their defaults of 0 and null.
        if (args != null && args.containsKey("resumeId")) {
            mResumeId = args.getInt("resumeId");
            mSubResumeId = args.getString("subResumeId");
            mEnSubResumeID = args.getString("enSubResumeId");
            mCnFinished = args.getInt("cnFinished");
            mEnFinsihed = args.getInt("enFinished");
            mTitle = args.getString("title");
        }
    }

    @Override
    public ResumeTipsPresenter newPresenter() {
        // The presenter holds this fragment as its ResumeTipsV, which is how the tips response
        // comes back to getResumeTips.
        return new ResumeTipsPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        Logger.e("mresumeid = "+mResumeId);
        Logger.e("mSubresumeid = "+mSubResumeId);
        // These ids must exist in the fragment_resume_resumetips layout. A missing one leaves the
        // field null and fails when the adapters are set.
        mEasyStat = (EasyRecyclerView)findViewById(R.id.easy_resumestatus);
        mEasyEducation = (EasyRecyclerView)findViewById(R.id.easy_education);
        mEasyBaseInfo = (EasyRecyclerView)findViewById(R.id.easy_baseinfo);
        mEasyWork = (EasyRecyclerView)findViewById(R.id.easy_work);

        mTvTipsNum = (TextView)findViewById(R.id.tv_content_tips);
        mTvBaseinfoTag = (TextView)findViewById(R.id.tv_baseinfo_tag);
        mTvEducationTag = (TextView)findViewById(R.id.tv_education_tag);
        mTvWorkTag = (TextView)findViewById(R.id.tv_work_tag);


        // The back view finishes the host activity rather than popping only this fragment.
        findViewById(R.id.view_resumetip_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });

        // Each of the four lists gets its own LinearLayoutManager, because a RecyclerView layout
        // manager can be attached to only one view.
        mStatAdapter = new ResumeTipsStatAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mEasyStat.setLayoutManager(layoutManager);
        mEasyStat.setAdapter(mStatAdapter);

        mTipsWorkAdapter = new ResumeTipsWorkAdapter(context);
        LinearLayoutManager layoutManagerWork = new LinearLayoutManager(context);
        layoutManagerWork.setOrientation(RecyclerView.VERTICAL);
        mEasyWork.setLayoutManager(layoutManagerWork);
        mEasyWork.setAdapter(mTipsWorkAdapter);

        mTipsBaseAdapter = new ResumeTipsBaseinfoAdapter(context);
        LinearLayoutManager layoutmanagerBase = new LinearLayoutManager(context);
        layoutmanagerBase.setOrientation(RecyclerView.VERTICAL);
        mEasyBaseInfo.setLayoutManager(layoutmanagerBase);
        mEasyBaseInfo.setAdapter(mTipsBaseAdapter);

        mTipsEducationAdapter = new ResumeTipsEducationAdapter(context);
        LinearLayoutManager layoutmanagerEducation = new LinearLayoutManager(context);
        layoutmanagerEducation.setOrientation(RecyclerView.VERTICAL);
        mEasyEducation.setLayoutManager(layoutmanagerEducation);
        mEasyEducation.setAdapter(mTipsEducationAdapter);

        mStatAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item's redirect code picks the target screen. Codes other than 1, 2 and 3 do
                // nothing. For example, a status item with code 2 opens resume refresh.
                switch (resumeStatusBeanList.get(position).getRedirectCode()){
                    case 1:
                        starResumePublicSettingPerson(mResumeId);
                        break;
                    case 2:
                        startRefreshResumePerson();
                        break;
                    case 3:
                        // Uses the job function and location values stored by getResumeTips. A
                        // status row can only exist after that response, so these fields are
                        // already set by then.
                        startSearchResult_Person(mJobid,mJobLocal,mjobDesc,mJobLocalDesc);
                        break;
                }
            }
        });

        mTipsEducationAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is ignored here and in the work and base listeners below, so every
                // tip opens the same editor with the six values from newInstance.
                startModifyResumeDetailPerson(mResumeId,mSubResumeId,mEnSubResumeID,mCnFinished,mEnFinsihed,mTitle);
            }
        });

        mTipsWorkAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startModifyResumeDetailPerson(mResumeId,mSubResumeId,mEnSubResumeID,mCnFinished,mEnFinsihed,mTitle);
            }
        });

        mTipsBaseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startModifyResumeDetailPerson(mResumeId,mSubResumeId,mEnSubResumeID,mCnFinished,mEnFinsihed,mTitle);
            }
        });


    }

    @Override
    public void getResumeTips(ResuemTipsDatas datas) {
        // The dialog is closed before the code is checked, so a failed response does not leave it
        // on screen.
        closeDialog();
        // A head code of 0 or more counts as success. A negative code shows the server message in
        // a short toast centered on the screen instead.
        if (datas.getHead().getCode()>=0){
            resumeStatusBeanList = datas.getBody().getTips().getResumeStatus();
            mJobid = datas.getBody().getJobFun();
            mJobLocal = datas.getBody().getJobLocIds();
            mjobDesc = datas.getBody().getJobFunDesc();
            mJobLocalDesc = datas.getBody().getJobLocDesc();


            // A section's tag and list are shown only when it has at least one tip, and both are
            // hidden otherwise. The work and education blocks below follow the same rule.
            if (datas.getBody().getTips().getBase().size()>0){
                mTvBaseinfoTag.setVisibility(View.VISIBLE);
                mEasyBaseInfo.setVisibility(View.VISIBLE);
                // The adapter is cleared before addAll because this callback runs after every
                // fetch. Without it, items from a repeat visit would be appended to the old ones.
                mTipsBaseAdapter.clear();
                mTipsBaseAdapter.addAll(datas.getBody().getTips().getBase());
                mTipsBaseAdapter.notifyDataSetChanged();
            }else {
                mTvBaseinfoTag.setVisibility(View.GONE);
                mEasyBaseInfo.setVisibility(View.GONE);
            }

            // Puts the tip count from the body into the header sentence.
            mTvTipsNum.setText("您有"+ datas.getBody().getResumeTipsNum()+"个待优化建议");
            // Unlike the other three, the status list is always refilled and is never hidden, even
            // when it is empty.
            mStatAdapter.clear();
            mStatAdapter.addAll(datas.getBody().getTips().getResumeStatus());
            mStatAdapter.notifyDataSetChanged();

            if (datas.getBody().getTips().getWork().size()>0){
                mTvWorkTag.setVisibility(View.VISIBLE);
                mEasyWork.setVisibility(View.VISIBLE);
                mTipsWorkAdapter.clear();
                mTipsWorkAdapter.addAll(datas.getBody().getTips().getWork());
                mTipsWorkAdapter.notifyDataSetChanged();
            }else {
                mTvWorkTag.setVisibility(View.GONE);
                mEasyWork.setVisibility(View.GONE);
            }

            if (datas.getBody().getTips().getEducation().size()>0){
                mTvEducationTag.setVisibility(View.VISIBLE);
                mEasyEducation.setVisibility(View.VISIBLE);
                mTipsEducationAdapter.clear();
                mTipsEducationAdapter.addAll(datas.getBody().getTips().getEducation());
                mTipsEducationAdapter.notifyDataSetChanged();
            }else {
                mTvEducationTag.setVisibility(View.GONE);
                mEasyEducation.setVisibility(View.GONE);
            }


            // All four lists are reset to WRAP_CONTENT after their data is loaded, so each one
            // takes the height of its items. The cast requires each list's parent to be a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mEasyStat.getLayoutParams();
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            mEasyStat.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams layoutParamsEducation = (ConstraintLayout.LayoutParams)mEasyEducation.getLayoutParams();
            layoutParamsEducation.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            mEasyEducation.setLayoutParams(layoutParamsEducation);

            ConstraintLayout.LayoutParams layoutParamsWork = (ConstraintLayout.LayoutParams)mEasyWork.getLayoutParams();
            layoutParamsWork.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            mEasyWork.setLayoutParams(layoutParamsWork);

            ConstraintLayout.LayoutParams layoutParamsBaseinfo = (ConstraintLayout.LayoutParams)mEasyBaseInfo.getLayoutParams();
            layoutParamsBaseinfo.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            mEasyBaseInfo.setLayoutParams(layoutParamsBaseinfo);



        }else
        ToastUtil.customToastGravity(context,datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
    }

    @Override
    public int inflateCreateView() {
        // This layout must hold the four lists, the tag and count TextViews and the back view that
        // initDatas looks up.
        return R.layout.fragment_resume_resumetips;
    }
}
