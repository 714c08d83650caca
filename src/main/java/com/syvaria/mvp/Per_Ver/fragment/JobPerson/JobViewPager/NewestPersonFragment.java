/*
 * Shows the newest job positions in a pull-to-refresh, load-more list and tracks which positions
 * have already been viewed. initDatas builds the list, restores the viewed-id set from
 * SharedPreferences and asks the presenter for page 1. getNewestDatas replaces the list, keeps a
 * full copy of the returned cached position ids for item clicks, and drops from the id queue the
 * ids the first page already covered. onLoadMore then sends the remaining ids in slices of at most
 * pageSize, and getNextPageSearchResultData appends each returned page. "PosDetailsLooked" events
 * add ids to the viewed set, which is handed to the adapter before a redraw.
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
import com.syvaria.mvp.Per_Ver.Datas.NextPageNewestPersonData;
import com.syvaria.mvp.Per_Ver.adapter.NewestPersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.NewestPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.NewestV_Person;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewestPersonFragment extends BaseDetailsFragment<NewestPresenter_Person>
        implements RecyclerArrayAdapter.OnLoadMoreListener, NewestV_Person {

    /**
     * 1-based number of the last page requested; it is compared with the server's page count in
     * onLoadMore and reset to 1 on refresh.
     */
    private int mPageNo = 1;
    private EasyRecyclerView mEasyRecycler;
    private NewestPersonAdapter mAdapter;

    /**
     * Backing list of every position on screen: getNewestDatas replaces it and each next page
     * extends it.
     */
    private ArrayList<NewestDatas.BodyBean.PosListBean> mNewestList = new ArrayList<>();
    /**
     * Last successful first-page response; onLoadMore reads its page count, so it must be set
     * before the first load-more call.
     */
    private NewestDatas mNewestData;
    /**
     * tempIdsList is an untrimmed copy of the cached ids, passed to the details screen;
     * mPosIdsList is the queue of ids still to request, shrunk from the front as pages are
     * fetched.
     */
    private List<String> tempIdsList, mPosIdsList;
    private List<String> sublist, mSubList;
    /**
     * Ids of viewed positions; the LinkedHashSet ignores repeats from prefs and events and keeps
     * first-seen order.
     */
    private LinkedHashSet<Object> mLookedSet;
    private String mLookedStr;
    private String nextIds;
    /**
     * Maximum number of ids sent per next-page request, and the size above which the cached id
     * list is split.
     */
    private int pageSize = 10;

    public static NewestPersonFragment newInstance() {
        //newInstance 构造方法传参
        Bundle args = new Bundle();

        // The arguments bundle is empty, but attaching it means getArguments() returns a bundle
        // rather than null.
        NewestPersonFragment fragment = new NewestPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_newest_person;
    }

    /**
     * 接收通知
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg) {
        // Only the "PosDetailsLooked" tag is handled; any other tag is ignored. Parsed ids are
        // merged into mLookedSet rather than replacing it.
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
    public NewestPresenter_Person newPresenter() {
        return new NewestPresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {
        mPosIdsList = new ArrayList<>();

        mEasyRecycler = view.findViewById(R.id.easyrecyc_newest_person);
        mLookedSet = new LinkedHashSet<>();
        // initRecyclerview runs before the prefs are read, so mAdapter already exists when the
        // stored ids are handed to it.
        initRecyclerview();

        //查询是否有已访问的职位缓存,并设置Adapter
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
        // First-page request; the result comes back through getNewestDatas or showNetworkError.
        mPresenter.getNewestData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId,
                MyApplication.mSyvariaPid, mPageNo);
    }

    private void initRecyclerview() {
        mAdapter = new NewestPersonAdapter(context, getActivity());
        mEasyRecycler.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecycler.setLayoutManager(manager);                        //设置成线性布局
        mEasyRecycler.setRefreshingColor(Color.parseColor("#f26b01"));  //设置刷新View字体的颜色

        //item点击回调事件
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position goes as a string together with tempIdsList, so the details screen
                // receives every cached id, not only those still queued.
                String pos = (position + "");
                Logger.e("CacheIds = " + tempIdsList);
                startJobDetailsPerson("", pos, tempIdsList);
            }
        });

        //设置刷新数据监听
        mEasyRecycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at 1; getNewestDatas then replaces the list and rebuilds
                // the id queue.
                mPageNo = 1;
                mPresenter.getNewestData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId,
                        MyApplication.mSyvariaPid, mPageNo);
            }
        });
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        mAdapter.setMore(R.layout.footview, this);
    }

    /**
     * 加载更多下一页数据
     */
    @Override
    public void onLoadMore() {
        // The page count from the last first-page response decides whether another page exists.
        // With pageCnt 3, load-more requests pages while mPageNo is 1 and then 2, and at 3 it
        // shows the no-more footer.
        int totalpage = mNewestData.getBody().getPageCnt();  //获取搜索总页数
        if (totalpage > mPageNo) {

            ++mPageNo;
            // With 10 or fewer ids left, all of them go in one comma-joined request.
            if (mPosIdsList != null && mPosIdsList.size() <= pageSize) {

                //cachidlist不超过10条不再进行分割，直接加载下一页
                String nextIds = StringUtil.join(mPosIdsList,",");
                mPresenter.getNextPageSearchData(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId, "postdate", "",
                        nextIds);
            } else {

                //判断cacheidlist > 10条
                sublist = mPosIdsList.subList(0, pageSize);
                mSubList = new ArrayList<>(sublist);
                nextIds = StringUtil.join(mSubList, ",");

                // Removes every queue entry equal to any sent id, so later duplicates of a sent id
                // are dropped as well.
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

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 最新职位列表数据获取返回
     * @param mNewestData
     */
    @Override
    public void getNewestDatas(NewestDatas mNewestData) {
        // A non-negative head code counts as success; a negative one only stops the refresh
        // spinner and shows the server message.
        if (mNewestData.getHead().getCode() >= 0) {
            showProgress(false);
            this.mNewestData = mNewestData;
            // Rebuilt as a fresh copy before mPosIdsList is trimmed below, so it keeps every id
            // the server returned.
            tempIdsList = new ArrayList<>();
            tempIdsList.clear();
            if (mNewestData.getBody().getCachePosIds() != null) {
                tempIdsList.addAll(mNewestData.getBody().getCachePosIds());
            }

            // listsize is the number of positions on the first page; that many ids from the front
            // of the cache list count as already shown. For example, 30 cached ids and 10
            // positions leave 20 ids for load-more.
            int listsize = mNewestData.getBody().getPosList().size();
            // When the response has no cached ids, mPosIdsList keeps its previous contents.
            if (this.mNewestData.getBody().getCachePosIds() != null && this.mNewestData.getBody().getCachePosIds().size() != 0) {
                mPosIdsList = this.mNewestData.getBody().getCachePosIds();
                // Trimming happens only when more than pageSize ids came back; with 10 or fewer,
                // the whole list stays queued.
                if (mPosIdsList.size() > pageSize) {
                    sublist = mPosIdsList.subList(0, listsize);      //subList 只是原集合的视图，先复制一份再删除原集合中的元素
                    mSubList = new ArrayList<>(sublist);

                    Iterator<String> it2 = mPosIdsList.iterator();
                    while (it2.hasNext()) {
                        String str = it2.next();
                        for (int i = 0; i < mSubList.size(); i++) {
                            if (str.equals(mSubList.get(i))) {
                                it2.remove();
                            }
                        }
                    }

                }
            }
            mEasyRecycler.setRefreshing(false);
            //load data from network
            mAdapter.clear();
            mNewestList.clear();
            mNewestList.addAll(mNewestData.getBody().getPosList());
            mAdapter.addAll(mNewestList);
            mAdapter.notifyDataSetChanged();
            Logger.e("listsize -=   " + mNewestData.getBody().getPosList().size());
        } else {
            mEasyRecycler.setRefreshing(false);
            //属于正常情况下的错误
            ToastUtil.customToastGravity(context, mNewestData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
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

    /**
     * 最新职位下一页列表数据获取返回
     * @param data
     */
    @Override
    public void getNextPageSearchResultData(NextPageNewestPersonData data) {
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            // Next-page positions are appended to both the adapter and mNewestList; on failure
            // mPageNo stays at the value onLoadMore already advanced to.
            mAdapter.addAll(data.getBody().getPosList());
            mNewestList.addAll(data.getBody().getPosList());
            mAdapter.notifyDataSetChanged();
        } else {
            showProgress(false);
            //根据返回数据进行的错误提示
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

}
