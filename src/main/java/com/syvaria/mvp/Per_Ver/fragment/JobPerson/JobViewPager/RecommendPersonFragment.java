/*
 * Shows recommended job positions in a pull-to-refresh, load-more list, paging through
 * server-supplied position ids. initDatas restores the viewed-id set from SharedPreferences, shows
 * progress and requests page 1. getRecommendDatas fills the list, copies the cached ids for item
 * clicks and drops the first pageSize of them from the queue. onLoadMore sends further ids in
 * slices of at most pageSize, and getNextPageSearchResultData appends the results. An empty first
 * page clears the list and posts a "RecommendNoData" EventBus message, while "PosDetailsLooked"
 * events extend the viewed set.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson.JobViewPager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.NewestDatas;
import com.syvaria.mvp.Per_Ver.Datas.NextPageRecommedPersonData;
import com.syvaria.mvp.Per_Ver.adapter.RecommendPersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.RecommendPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.RecommendV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.until.StringUtil;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendPersonFragment extends BaseDetailsFragment<RecommendPresenter_Person>
        implements RecyclerArrayAdapter.OnLoadMoreListener,RecommendV_Person {

    private EasyRecyclerView mEasyRecycler;
    /**
     * 1-based number of the last page requested; it is compared with the server's page count in
     * onLoadMore and reset to 1 on refresh.
     */
    private int mPageNo = 1;
    /**
     * Last successful first-page response; onLoadMore reads its page count, so it must be set
     * before the first load-more call.
     */
    private NewestDatas mDatas;
    private ArrayList<NewestDatas.BodyBean.PosListBean> mNewestList = new ArrayList<>();
    private RecommendPersonAdapter mAdapter;
    private List<String> sublist,mSubList;
    /**
     * mPosIdsList is the queue of cached ids still to request; it stays null until a first page
     * arrives with both positions and cached ids.
     */
    private List<String> mPosIdsList,mIdList;
    /**
     * Copy of the full cached id list from the latest first page, handed to the details screen on
     * item click; a successful first page always leaves it non-null.
     */
    private List<String> mOnClickIdsList;
    private LinkedHashSet<Object> mLookedSet;
    private String mLookedStr;
    /**
     * Maximum number of ids per next-page request, and the size above which the cached id list is
     * split.
     */
    private int pageSize = 10;

    public static RecommendPersonFragment newInstance() {
        //newInstance 构造方法传参
        Bundle args = new Bundle();

        // The arguments bundle is empty, but attaching it means getArguments() returns a bundle
        // rather than null.
        RecommendPersonFragment fragment = new RecommendPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_recommend_person;
    }

    /**
     * 接收通知
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        // Only the "PosDetailsLooked" tag is handled; parsed ids are merged into the existing set,
        // and other tags are ignored.
        switch (msg.tag){
            case "PosDetailsLooked":  //详情职位变灰色通知
                mLookedStr = msg.text;
                List<Object> datalist = ComUtil.StringToList(mLookedStr);
                mLookedSet.addAll(datalist);
                if (mAdapter != null){
                    mAdapter.setmSet(mLookedSet);
                    mAdapter.notifyDataSetChanged();
                }
                Logger.e("mLookedSet = " + mLookedSet);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public RecommendPresenter_Person newPresenter() {
        return new RecommendPresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {
        mIdList = new ArrayList<>();

        mEasyRecycler = view.findViewById(R.id.easyrecyc_recommend_person);
        mLookedSet = new LinkedHashSet<>();
        // initRecyclerview runs before the prefs are read, so mAdapter already exists when the
        // stored ids are applied.
        initRecyclerview();

        //查询是否有已访问的职位缓存
        mLookedStr = (String) SharedPreferencesUtils.get(context, "mLookedList", "");
        // A missing or empty stored string skips parsing and leaves the viewed set empty.
        if (mLookedStr != null && !"".equals(mLookedStr)) {
            Logger.e("read Str = " + mLookedStr);
            //将string分割
            List<Object> datalist = ComUtil.StringToList(mLookedStr);
            mLookedSet.addAll(datalist);
            if (mAdapter != null){
                mAdapter.setmSet(mLookedSet);
                mAdapter.notifyDataSetChanged();
            }
            Logger.e("mLookedSet = " + mLookedSet);
        }

        // Progress is shown before the request; every response path in this class, and
        // showNetworkError, hides it again.
        showProgress(true);
        mPresenter.getRecommendData(APKVersionCodeUtils.getVerName(context),
                MyApplication.mSessionId, MyApplication.mSyvariaPid, mPageNo);
    }

    private void initRecyclerview() {

        mAdapter = new RecommendPersonAdapter(context, getActivity());
        mEasyRecycler.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecycler.setLayoutManager(manager);                        //设置成线性布局
        mEasyRecycler.setRefreshingColor(Color.parseColor("#f26b01"));  //设置刷新View字体的颜色

        //item点击回调事件
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String pos = (position + "");
                // Passes the tapped position as a string together with the full cached id list
                // from the latest first page.
                startJobDetailsPerson("",pos,mOnClickIdsList);
            }
        });

        //设置刷新数据监听
        mEasyRecycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at 1; getRecommendDatas then replaces the list.
                mPageNo = 1;
                mPresenter.getRecommendData(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId, MyApplication.mSyvariaPid, mPageNo);
            }
        });
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        mAdapter.setMore(R.layout.footview, this);
    }

    /**
     * 加载下一页数据
     */
    @Override
    public void onLoadMore() {
        // More pages are requested only while the server's page count exceeds mPageNo. With
        // pageCnt 2, one load-more request is sent, and the next call shows the no-more footer.
        int totalpage = mDatas.getBody().getPageCnt();  //获取搜索总页数
        if (totalpage > mPageNo) {

            ++mPageNo;
            // With 10 or fewer ids left, all of them go in one comma-joined request.
            if (mPosIdsList != null && mPosIdsList.size() <= pageSize) {

                //cachidlist不超过10条不再进行分割，直接加载下一页
                String nextIds = StringUtil.join(mPosIdsList, ",");
                mPresenter.getNextPageSearchData(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId, "postdate", "",
                        nextIds);
            } else {

                //判断cacheidlist > 10条
                sublist = mPosIdsList.subList(0, pageSize);
                mSubList = new ArrayList<>(sublist);
                String nextIds = StringUtil.join(mSubList, ",");

                // Removes every queue entry equal to any sent id, so later duplicates of a sent id
                // are dropped too.
                Iterator<String> it2 = mPosIdsList.iterator();
                while (it2.hasNext()) {
                    String str = it2.next();
                    for (int i = 0; i < mSubList.size(); i++) {
                        if (str.equals(mSubList.get(i))) {
                            it2.remove();
                        }
                    }
                }
                mPresenter.getNextPageSearchData(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId, "postdate", "",
                        nextIds);
            }
        } else {
            // stopMore ends the loading footer, and the no-more footer replaces it; clicking that
            // footer only logs.
            mAdapter.stopMore();
            mAdapter.setNoMore(R.layout.footview_normore_searchresult, new RecyclerArrayAdapter.OnNoMoreListener() {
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


    /**
     * 职位推荐列表数据获取返回
     * @param mDatas
     */
    @Override
    public void getRecommendDatas(NewestDatas mDatas) {
        // A non-negative head code counts as success; a negative one hides progress, stops
        // refreshing and shows the server message.
        if (mDatas.getHead().getCode() >= 0) {
            showProgress(false);
            this.mDatas = mDatas;
            // A new list, so later trimming of mPosIdsList cannot shrink the ids the details
            // screen receives; a null id list becomes an empty one.
            mOnClickIdsList = mDatas.getBody().getCachePosIds() == null ? new ArrayList<String>()
                    : new ArrayList<>(mDatas.getBody().getCachePosIds());

            //load data from network
            if (mDatas.getBody().getPosList().size() != 0){
                // The list is replaced wholesale, so a refresh does not append to old rows.
                mEasyRecycler.setRefreshing(false);
                mAdapter.clear();
                mNewestList.clear();
                mNewestList.addAll(mDatas.getBody().getPosList());
                mAdapter.addAll(mNewestList);
                mAdapter.notifyDataSetChanged();

                //add ids
                if (mDatas.getBody().getCachePosIds() != null && mDatas.getBody().getCachePosIds().size() != 0) {
                    // Ids are queued only when cached ids exist; otherwise mPosIdsList keeps its
                    // previous value, which is null before the first such response.
                    mPosIdsList = mDatas.getBody().getCachePosIds();

                    // Unlike a count of shown rows, exactly pageSize ids count as covered here.
                    // For example, 23 ids leave 13 queued, and 10 or fewer stay queued in full.
                    if (mPosIdsList.size() > pageSize) {
                        sublist = mPosIdsList.subList(0, pageSize);      //subList 只是原集合的视图，先复制一份再删除原集合中的元素
                        mSubList = new ArrayList<>(sublist);
                        Logger.e("newsize Subscribe= " + mSubList.size());

                        // Removes every entry equal to any of the first pageSize ids, duplicates
                        // included.
                        Iterator<String> it2 = mPosIdsList.iterator();
                        while (it2.hasNext()) {
                            String str = it2.next();
                            for (int i = 0; i < mSubList.size(); i++) {
                                if (str.equals(mSubList.get(i))) {
                                    it2.remove();
                                }
                            }
                        }
                        Logger.e("newsize_for_del = " + mSubList.size());
                    }
                }
            } else {
                // An empty first page clears the list and posts an EventBusMSG built from
                // "NewestPersonFragment" and "RecommendNoData" on the default bus; mPosIdsList is
                // left unchanged.
                mEasyRecycler.setRefreshing(false);
                mAdapter.clear();
                mNewestList.clear();
                EventBus.getDefault().post(new EventBusMSG("NewestPersonFragment","RecommendNoData"));
            }
        } else {
            showProgress(false);
            mEasyRecycler.setRefreshing(false);
            //属于正常情况下的错误
            ToastUtil.customToastGravity(context, mDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 职位推荐下一页列表数据获取返回
     * @param data
     */
    @Override
    public void getNextPageSearchResultData(NextPageRecommedPersonData data) {
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            // Next-page positions are appended to both the adapter and mNewestList; on failure
            // mPageNo stays at the value onLoadMore already advanced to.
            mAdapter.addAll(data.getBody().getPosList());
            mNewestList.addAll(data.getBody().getPosList());
            mAdapter.notifyDataSetChanged();
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void showNetworkError(int code, String msg, String methodName) {
        // Handles any failed presenter request: hides progress, stops the refresh spinner and
        // shows the message as a centred toast.
        showProgress(false);
        mEasyRecycler.setRefreshing(false);
        ToastUtil.customToastGravity(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }
}
