package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeHeadDatas;
import com.syvaria.mvp.Com_Ver.adapter.ResumeAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ResumePresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 简历首页（企业端第一个tab）：收到的/推荐的简历未查看数、今日和本周面试数，进入收到的、推荐的、下载的、
 * 收藏的简历和面试日程，搜索简历；下面是推荐简历列表，按 remainResumeIds 分批加载更多。
 */
public class ResumeFragment extends BaseDetailsFragment<ResumePresenter> implements ResumeV, View.OnClickListener {

    private TextView mTvApplyCount, mTvRecommendCount, mTvInterviewCount;
    private EasyRecyclerView mEasyRecyclerView;
    private ResumeAdapter mAdapter;
    /**
     * Ids of the recommended resumes not loaded yet; load-more sends them pageSize at a time.
     */
    private List<String> mRemainIds = new ArrayList<>();
    private int mPageSize = 20;
    /**
     * Set after the first home reply, so later starts only refresh the counters.
     */
    private boolean isLoaded = false;

    @Override
    public ResumePresenter newPresenter() {
        return new ResumePresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resume_com;
    }

    @Override
    public void initDatas(View view) {
        mTvApplyCount = view.findViewById(R.id.tv_resume_apply_count);
        mTvRecommendCount = view.findViewById(R.id.tv_resume_recommend_count);
        mTvInterviewCount = view.findViewById(R.id.tv_resume_interview_count);
        view.findViewById(R.id.tv_resume_search).setOnClickListener(this);
        view.findViewById(R.id.ll_resume_apply).setOnClickListener(this);
        view.findViewById(R.id.ll_resume_recommend).setOnClickListener(this);
        view.findViewById(R.id.ll_resume_interview).setOnClickListener(this);
        view.findViewById(R.id.tv_resume_download).setOnClickListener(this);
        view.findViewById(R.id.tv_resume_favorite).setOnClickListener(this);
        mEasyRecyclerView = view.findViewById(R.id.easyrecyc_resume_recommend);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new ResumeAdapter(context, getActivity());
        mEasyRecyclerView.setAdapter(mAdapter);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mEasyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        mEasyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getResumeData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ResumeDatas.BodyBean.RecommendResumesBean.RowsBean row = mAdapter.getItem(position);
                BaseResumeListData mData = ComUtil.modelAtoB(row, BaseResumeListData.class);
                startResumeDetails(row.getDbType(), row.getSource(), row.getArrangePositionId(), row.getDirFlag(),
                        row.getReferenceId(), row.getPerResumeId(), row.getDisplayName(), mData);
            }
        });
        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mRemainIds.size() > 0) {
                    List<String> nextIds = new ArrayList<>(mRemainIds.subList(0, Math.min(mPageSize, mRemainIds.size())));
                    mRemainIds.removeAll(nextIds);
                    mPresenter.getMoreResumeData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, nextIds);
                } else {
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore);
                }
            }
        });
    }

    /**
     * Loads only for a logged-in company: the whole home the first time, the counters afterwards.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        LoginDatas.BodyBean loginDatas = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");
        if (loginDatas == null || "".equals(MyApplication.getInstance().jcnid)) {
            return;
        }
        if (isLoaded) {
            mPresenter.getResumeHeadData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
        } else {
            showDialog("正在初始化...");
            mPresenter.getResumeData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resume_search://搜索简历
                startSearchValues();
                break;
            case R.id.ll_resume_apply://收到的简历
                startApplicationResume(1);
                break;
            case R.id.ll_resume_recommend://推荐的简历
                startApplicationResume(2);
                break;
            case R.id.ll_resume_interview://面试日程
                startInterviewSchedule();
                break;
            case R.id.tv_resume_download://下载的简历
                startApplicationDownload();
                break;
            case R.id.tv_resume_favorite://收藏的简历
                startFavorite();
                break;
        }
    }

    /**
     * Shows the counters and lights the tab's red point while applications or recommendations are
     * unviewed.
     */
    private void setCounts(int applyUnView, int recommendUnView, int today, int thisWeek) {
        mTvApplyCount.setText(String.valueOf(applyUnView));
        mTvRecommendCount.setText(String.valueOf(recommendUnView));
        mTvInterviewCount.setText(today + " / " + thisWeek);
        EventBus.getDefault().post(new ErrorMsage(applyUnView + recommendUnView > 0 ? "red_show_resume" : "red_gone_resume"));
    }

    /**
     * 0 is success. -2 means the session is invalid: the error is broadcast and login is opened.
     * Any other code shows the server's message.
     */
    private boolean checkCode(int code, String msg) {
        closeDialog();
        mEasyRecyclerView.setRefreshing(false);
        if (code == 0) {
            return true;
        } else if (code == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else {
            ToastUtil.customToastGravity(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
        return false;
    }

    @Override
    public void getResumeData(ResumeDatas entity) {
        if (checkCode(entity.getHead().getCode(), entity.getHead().getMsg())) {
            isLoaded = true;
            ResumeDatas.BodyBean body = entity.getBody();
            setCounts(body.getApplyUnViewNum(), body.getRecommendUnViewNum(), body.getTodayInterviewNum(), body.getThisWeekInterviewNum());
            mAdapter.clear();
            mRemainIds.clear();
            if (body.getRecommendResumes() != null) {
                mAdapter.addAll(body.getRecommendResumes().getRows());
                if (body.getRecommendResumes().getRemainResumeIds() != null) {
                    mRemainIds.addAll(body.getRecommendResumes().getRemainResumeIds());
                }
                if (body.getRecommendResumes().getPageSize() > 0) {
                    mPageSize = body.getRecommendResumes().getPageSize();
                }
            }
        }
    }

    @Override
    public void getHeadData(ResumeHeadDatas entity) {
        if (checkCode(entity.getHead().getCode(), entity.getHead().getMsg())) {
            ResumeHeadDatas.BodyBean body = entity.getBody();
            setCounts(body.getApplyUnViewNum(), body.getRecommendUnViewNum(), body.getTodayInterviewNum(), body.getThisWeekInterviewNum());
        }
    }

    @Override
    public void getMoreResumeData(ResumeDatas entity) {
        if (checkCode(entity.getHead().getCode(), entity.getHead().getMsg()) && entity.getBody().getRecommendResumes() != null) {
            mAdapter.addAll(entity.getBody().getRecommendResumes().getRows());
        }
    }
}
