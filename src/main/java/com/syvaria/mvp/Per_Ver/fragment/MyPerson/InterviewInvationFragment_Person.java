/*
 * Shows a paged list of interview invitations with two tabs, a resume filter and a detail dialog,
 * all backed by a presenter that answers through the two view callbacks at the end of the file.
 * Every list request sends the same five values: version name, session id, pid, the shared `page`
 * and `type`, and the resume filter `perResumeIds`. A tab click, pull-to-refresh or filter choice
 * resets `page` to 1 and replaces the list. Load-more raises `page` and sets `mLoadMore`, so the
 * response is appended. `mList` mirrors what the adapter shows, and the detail dialog steps
 * through it by index.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.InterviewInvationPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumeIdAndNamePersonData;
import com.syvaria.mvp.Per_Ver.adapter.InterviewInvatationPersonAdatper;
import com.syvaria.mvp.Per_Ver.adapter.ResumeIdAndNameAdapter;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.InterviewInvationPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.InterviewInvationV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.CornerTransform;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that draws the list, handles the two tab views through its own onClick, and receives
 * presenter results as the view interface.
 */
public class InterviewInvationFragment_Person extends BaseDetailsFragment<InterviewInvationPresenter_Person> implements
        View.OnClickListener, InterviewInvationV_Person {


    private EasyRecyclerView mEasyRecyclerview;

    private TextView mTvInterviewSoon;
    private TextView mTvInterviewOld;
    private InterviewInvatationPersonAdatper mAdapter;
    /**
     * Page number sent with every list request; it starts at 1 and goes back to 1 whenever the
     * list is reloaded rather than extended.
     */
    private int page = 1;
    /**
     * List type sent to the presenter, 0 or 1, chosen by the two tabs; the initial 0 matches the
     * tab that initTitle shows as selected.
     */
    private int type = 0;
    /**
     * Set only just before a load-more request, and cleared when its response arrives, so the
     * callback knows whether to append or replace.
     */
    private boolean mLoadMore;
    /**
     * Last successful response; load-more reads its page count, so it stays null until the first
     * success.
     */
    private InterviewInvationPersonDatas mInterviewData;
    private AlertDialog mInterviewDialog;
    private TextView mTvDelTag;
    private TextView mTvDialogCompanyName;
    private TextView mTvDialogCompanyDataForyou;
    private ImageView mIvInterviewDialogCompany;
    private TextView mTvDialogPosName;
    private TextView mTvDialogTime;
    private TextView mTvDialogAddress;
    private TextView mTvDialogContent;
    private TextView mTvDialogTel;
    /**
     * Items shown in the list, handed to the adapter in initRecyclerview and indexed by the detail
     * dialog and its buttons.
     */
    List<InterviewInvationPersonDatas.BodyBean.SchedulesBean> mList = new ArrayList<>();
    /**
     * Index into mList of the item open in the detail dialog; -1 until an item is tapped.
     */
    private int mListPosition = -1;
    private TextView mTvInterviewDesc;
    private TextView mTvHeadScreen;
    private AlertDialog mDialogApplyRecord;
    private EasyRecyclerView mDialogRecyclerview;
    /**
     * Choices for the filter dialog: tempBean first, then the resumes from the presenter.
     */
    private List<ResumeIdAndNamePersonData.BodyBean.ResumesBean> mIdAndNameList;
    /**
     * Resume filter sent with each list request; empty means no filter, otherwise the decimal
     * resume id.
     */
    private String perResumeIds = "";
    /**
     * Extra filter entry with id 0 and the all-resumes label, put at the head of mIdAndNameList
     * when resumes arrive.
     */
    private ResumeIdAndNamePersonData.BodyBean.ResumesBean tempBean;

    /**
     * Creates the fragment with an empty argument bundle; nothing is read from it here.
     */
    public static InterviewInvationFragment_Person newInstance() {
        Bundle bundle = new Bundle();
        InterviewInvationFragment_Person fragment = new InterviewInvationFragment_Person();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public InterviewInvationPresenter_Person newPresenter() {
        return new InterviewInvationPresenter_Person(this);
    }

    @Override
    public void initDatas(View inflateView) {
        mTvInterviewSoon = (TextView) inflateView.findViewById(R.id.tv_interviewinvation_soon);
        mTvInterviewOld = (TextView) inflateView.findViewById(R.id.tv_interviewinvation_old);
        mEasyRecyclerview = (EasyRecyclerView) inflateView.findViewById(R.id.easyrecyc_interviewinvatation);
        mIdAndNameList = new ArrayList<>();

        initTitle(inflateView);
        initRecyclerview();
        // The spinner is hidden again by whichever callback runs.
        showProgress(true);
        mPresenter.getResumeIdAndName(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
        mPresenter.getInterviewInvatationData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page, type,perResumeIds);
        tempBean = new ResumeIdAndNamePersonData.BodyBean.ResumesBean();
        tempBean.setResumeId(0);
        tempBean.setResumeName("全部简历");

        // The header's right-hand text becomes the filter button; grey with the plain icon means
        // no filter is active, as in the filter click handler.
        mTvHeadScreen = (TextView) inflateView.findViewById(R.id.tv_setting_head_person);
        mTvHeadScreen.setVisibility(View.VISIBLE);
        mTvHeadScreen.setText("筛选");
        mTvHeadScreen.setTextColor(Color.parseColor("#555555"));
        mTvHeadScreen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_job_setfilter0_per, 0, 0, 0);
        mTvHeadScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogView();
            }
        });

    }

    /**
     * Opens the resume filter as a full-width sheet anchored to the bottom of the screen.
     */
    public void showDialogView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View inflate = View.inflate(context, R.layout.resume_person_switchresume, null);
        mDialogApplyRecord = builder.create();
        mDialogApplyRecord.setView(inflate);
        mDialogApplyRecord.show();

        // The width is copied from the display and written back after show(), so the window takes
        // the new size.
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mDialogApplyRecord.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        mDialogApplyRecord.getWindow().setGravity(Gravity.BOTTOM);
        mDialogApplyRecord.getWindow().setAttributes(p);
        // The list is filled from mIdAndNameList as it stands now, so resumes that have not
        // arrived yet are missing from it.
        mDialogRecyclerview = (EasyRecyclerView) inflate.findViewById(R.id.easy_resume_person_switch);
        initDialogRecyclerview();

        inflate.findViewById(R.id.tv_person_searchvalue_dialog_cancel).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogApplyRecord.dismiss();
            }
        });

    }

    /**
     * Fills the filter list and, on a tap, applies that resume as the filter and reloads from page
     * 1.
     */
    private void initDialogRecyclerview() {
        ResumeIdAndNameAdapter adapter = new ResumeIdAndNameAdapter(context);
        mDialogRecyclerview.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDialogRecyclerview.setLayoutManager(manager);
        // The adapter is new on each call, so clear() only ensures it starts empty before the
        // current choices are added.
        adapter.clear();
        adapter.addAll(mIdAndNameList);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Id 0 marks tempBean, so choosing it removes the filter; for example, id 57 sends
                // "57".
                if (mIdAndNameList.get(position).getResumeId()==0){
                    perResumeIds="";
                }else {
                    perResumeIds=""+mIdAndNameList.get(position).getResumeId();
                }
                // Highlight depends on the label: the all-resumes label restores the grey icon,
                // any other choice turns the button orange.
                if (mIdAndNameList.get(position).getResumeName().equals("全部简历")){
                    mTvHeadScreen.setTextColor(Color.parseColor("#555555"));
                    mTvHeadScreen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_job_setfilter0_per, 0, 0, 0);
                }else {
                    mTvHeadScreen.setTextColor(Color.parseColor("#f26b01"));
                    mTvHeadScreen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_job_setfilter1_per, 0, 0, 0);
                }
                // mLoadMore stays false here, so the response replaces the list instead of
                // extending it.
                page = 1;
                mPresenter.getInterviewInvatationData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page, type,perResumeIds);
                mDialogApplyRecord.dismiss();
            }
        });
    }

    /**
     * Sets up the main list: pull-to-refresh reloads page 1, the footer fetches the next page, and
     * a tap opens the detail dialog.
     */
    private void initRecyclerview() {
        mAdapter = new InterviewInvatationPersonAdatper(context);
        mEasyRecyclerview.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerview.setLayoutManager(manager);
        mEasyRecyclerview.setRefreshingColor(Color.parseColor("#f26b01"));
        mAdapter.setmInterviewLis(mList);
        mEasyRecyclerview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh keeps the current type and filter and only rewinds the page.
                page = 1;
                mPresenter.getInterviewInvatationData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page, type,perResumeIds);
            }
        });
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for another page only while the server reports more. For example, with a
                // page count of 3, pages 2 and 3 are fetched, and at page 3 the no-more footer is
                // shown.
                if (mInterviewData.getBody().getPageCnt() > page) {
                    mLoadMore = true;
                    page++;
                    mPresenter.getInterviewInvatationData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page, type,perResumeIds);
                } else {
                    mAdapter.stopMore();
                    // Swaps the loading footer for the no-more footer; tapping it only logs.
                    mAdapter.setNoMore(R.layout.footview_normore, new RecyclerArrayAdapter.OnNoMoreListener() {
                        @Override
                        public void onNoMoreShow() {

                        }

                        @Override
                        public void onNoMoreClick() {
                            Logger.e("no more");
                        }
                    });
                }
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped index is kept in the field so the dialog's previous, next, job and
                // phone buttons all act on the item being shown.
                mListPosition = position;
                showInterviewDialog(mListPosition);
                Logger.e("refid = " + mList.get(position).getInterviewId());
            }
        });
    }

    /**
     * Builds the bottom detail dialog for mList[position] and wires stepping, closing, opening the
     * job and dialling the contact.
     */
    public void showInterviewDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View inflate = View.inflate(context, R.layout.dialog_interview_dialog, null);
        mInterviewDialog = builder.create();
        mInterviewDialog.setView(inflate);
        mInterviewDialog.show();

        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mInterviewDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        mInterviewDialog.getWindow().setGravity(Gravity.BOTTOM);
        mInterviewDialog.getWindow().setAttributes(p);

        // The view fields are rebound on every call, so updataDialog always writes into the dialog
        // that is currently open.
        mTvDelTag = (TextView) inflate.findViewById(R.id.tv_del_tag);
        mTvDialogCompanyName = (TextView) inflate.findViewById(R.id.tv_interview_dialog_companyname);
        mTvDialogCompanyDataForyou = (TextView) inflate.findViewById(R.id.tv_interview_dialog_dateforyou);
        mIvInterviewDialogCompany = (ImageView) inflate.findViewById(R.id.iv_interview_dialog_company);
        mTvDialogPosName = (TextView) inflate.findViewById(R.id.tv_interview_dialog_posname);
        mTvDialogTime = (TextView) inflate.findViewById(R.id.tv_interview_dialog_time);
        mTvDialogAddress = (TextView) inflate.findViewById(R.id.tv_interview_dialog_address);
        mTvDialogContent = (TextView) inflate.findViewById(R.id.tv_interview_dialog_content);
        mTvDialogTel = (TextView) inflate.findViewById(R.id.tv_interview_dialog_tel);
        mTvInterviewDesc = (TextView) inflate.findViewById(R.id.tv_interview_dialog_desc_tag);
        // Lets long interview tips scroll inside their text view.
        mTvDialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        updataDialog(mList, position);

        inflate.findViewById(R.id.tv_interview_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first item; mListPosition is changed before the redraw so the other
                // buttons follow it.
                if (mListPosition > 0) {
                    mListPosition = mListPosition - 1;
                    updataDialog(mList, mListPosition);
                }
            }
        });

        inflate.findViewById(R.id.tv_interview_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last item; with 5 items, index 4 does not advance.
                if (mListPosition < mList.size() - 1) {
                    mListPosition = mListPosition + 1;
                    updataDialog(mList, mListPosition);
                }
            }
        });

        inflate.findViewById(R.id.view_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterviewDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_interview_dialog_posname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the job page for the shown item, passing its position id as a string and
                // the mode "single".
                startJobDetailsSinglePerson(mList.get(mListPosition).getPosId()+"","single");
            }
        });

        inflate.findViewById(R.id.tv_interview_dialog_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number in the dialer; the user still has to place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mList.get(mListPosition).getContactTel()));
                startActivity(intent);
            }
        });

    }

    /**
     * Writes item `position` of `lis` into the open detail dialog; it needs the view fields that
     * showInterviewDialog binds.
     */
    private void updataDialog(List<InterviewInvationPersonDatas.BodyBean.SchedulesBean> lis, int position) {
        // Counter is one-based, e.g. index 0 of 5 items shows 1 / 5.
        mTvDelTag.setText("面试详情（" + (position + 1) + " / " + lis.size() + "）");
        mTvDialogCompanyName.setText(lis.get(position).getComName());
        // Only the text before the first space of the invite time is shown, e.g. "A B" shows "A".
        String[] split = lis.get(position).getInviteTime().split(" ");
        mTvDialogCompanyDataForyou.setText(split[0] + "  向你发出面试邀请");
        // When the salary text is the literal 不公开, only the position name is shown; otherwise the
        // salary is joined to it with a dot.
        if (lis.get(position).getSalaryDesc().equals("不公开")) {
            mTvDialogPosName.setText(lis.get(position).getPosName());
        } else {
            mTvDialogPosName.setText(lis.get(position).getPosName() + "  ·  " + lis.get(position).getSalaryDesc());
        }
        // Equal start and end dates show one date; otherwise both are joined with 至.
        if (lis.get(position).getAppointmentBeginDate().equals(lis.get(position).getAppointmentEndDate())) {
            mTvDialogTime.setText(lis.get(position).getAppointmentBeginDate());
        } else {
            mTvDialogTime.setText(lis.get(position).getAppointmentBeginDate() + "至" + lis.get(position).getAppointmentEndDate());
        }
        mTvDialogAddress.setText(lis.get(position).getAppointmentAddress());
        // Empty tips hide the tips label and clear the text left over from the previous item.
        if (lis.get(position).getInterviewTips().equals("")) {
            mTvInterviewDesc.setVisibility(View.GONE);
            mTvDialogContent.setText("");
        } else {
            mTvInterviewDesc.setVisibility(View.VISIBLE);
            mTvDialogContent.setText(lis.get(position).getInterviewTips());
        }

        mTvDialogTel.setText(lis.get(position).getContactPerson() + "   " + lis.get(position).getContactTel());
        // Rounds all four corners of the logo by 3dp converted to pixels.
        CornerTransform cornerTransform = new CornerTransform(this.getContext(), ComUtil.dip2px(this.getContext(), 3));
        cornerTransform.setExceptCorner(false, false, false, false);
        // Skips the memory cache, and the key built from the current time differs on each call, so
        // the logo is never served from an earlier cached load.
        Glide.with(getContext()).asBitmap().load(lis.get(position).getCompanyLogo()).apply(new RequestOptions().skipMemoryCache(true).transform(cornerTransform).signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).into(mIvInterviewDialogCompany);
    }


    /**
     * Sets the title, makes back close the activity, and puts the tabs in their starting state:
     * the type 0 tab selected and disabled, the type 1 tab active.
     */
    private void initTitle(View inflateView) {
        TextView title = (TextView) inflateView.findViewById(R.id.tv_person_head_title);
        title.setText("面试邀请");
        inflateView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });

        mTvInterviewSoon.setOnClickListener(this);
        mTvInterviewSoon.setEnabled(false);
        mTvInterviewSoon.setTextColor(Color.parseColor("#ffffff"));
        mTvInterviewOld.setEnabled(true);
        mTvInterviewOld.setTextColor(Color.parseColor("#f26b01"));
        mTvInterviewOld.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_interviewinvation_soon:
                mTvInterviewSoon.setEnabled(false);
                mTvInterviewSoon.setTextColor(Color.parseColor("#ffffff"));
                mTvInterviewOld.setEnabled(true);
                mTvInterviewOld.setTextColor(Color.parseColor("#f26b01"));
                type = 0;
                page = 1;
                showProgress(true);
                mPresenter.getInterviewInvatationData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page, type,perResumeIds);
                break;
            case R.id.tv_interviewinvation_old:
                mTvInterviewSoon.setEnabled(true);
                mTvInterviewSoon.setTextColor(Color.parseColor("#f26b01"));
                mTvInterviewOld.setEnabled(false);
                mTvInterviewOld.setTextColor(Color.parseColor("#ffffff"));
                type = 1;
                page = 1;
                showProgress(true);
                mPresenter.getInterviewInvatationData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page, type,perResumeIds);
                break;
        }

    }

    @Override
    public void getInterviewInvatationDatas(InterviewInvationPersonDatas interviewData) {
        if (interviewData.getHead().getCode()>=0){
            mInterviewData = interviewData;
            showProgress(false);
            // An empty page shows the empty view without touching mList or the adapter.
            if (mInterviewData.getBody().getSchedules().size() == 0) {
                mEasyRecyclerview.showEmpty();
            } else {
                if (mLoadMore) {
                    mLoadMore = false;
                    // Load-more response: the new items are appended to both the adapter and mList
                    // so the dialog indexes stay aligned.
                    mAdapter.addAll(interviewData.getBody().getSchedules());
                    mList.addAll(interviewData.getBody().getSchedules());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mEasyRecyclerview.setRefreshing(false);
                    // First-page response: mList is rebuilt, then copied into the cleared adapter,
                    // so both hold the same items in the same order.
                    mAdapter.clear();
                    mList.clear();
                    mList.addAll(interviewData.getBody().getSchedules());
                    mAdapter.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }else {
            showProgress(false);
            // A failed load-more rolls the page back, e.g. 3 becomes 2, so the next scroll asks
            // for the same page again.
            if (mLoadMore) {
                mLoadMore = false;
                page--;
            }
            mEasyRecyclerview.setRefreshing(false);
            ToastUtil.customToastGravity(context,interviewData.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }

    }

    @Override
    public void getResumeIdAndName(ResumeIdAndNamePersonData obtinRes) {
        if (obtinRes.getHead().getCode() >= 0) {
            showProgress(false);
            mIdAndNameList.add(tempBean);
            mIdAndNameList.addAll(obtinRes.getBody().getResumes());
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, obtinRes.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_interviewinvation;
    }
}
