/*
 * Shows a paged, vertically scrolling list of job positions fetched through the presenter, and
 * marks entries whose ids appear in a "looked" string that is restored from shared preferences or
 * delivered by an event. initDatas builds the list and requests page 1. getRecommendDatas replaces
 * the list and keeps the server's cached position ids in mPosIdsList, dropping the first pageSize
 * of them when there are more than pageSize. Each onLoadMore call advances mPageNo while it is
 * below the response's page count and requests the next batch by joining up to pageSize remaining
 * ids with commas. getNextPageSearchResultData appends that batch, and pull-to-refresh resets
 * mPageNo to 1 and repeats the first request.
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
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.EmergencyPresenter_Person;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmergencyFragment_Person extends BaseDetailsFragment<EmergencyPresenter_Person>
        implements RecyclerArrayAdapter.OnLoadMoreListener, RecommendV_Person {
    private EasyRecyclerView mEasyRecycler;
    private RecommendPersonAdapter mAdapter;
    /**
     * One-based page number; onLoadMore compares it with the page count of the last successful
     * first-page response.
     */
    private int mPageNo = 1;
    private List<String> mIdList;
    /**
     * Looked ids in insertion order without duplicates; the same set object is handed to the
     * adapter.
     */
    private LinkedHashSet<Object> mLookedSet;
    private String mLookedStr;
    private ArrayList<NewestDatas.BodyBean.PosListBean> mNewestList = new ArrayList<>();
    /**
     * Copy of the cached ids taken before any trimming, so removals from mPosIdsList never reach
     * it; it is passed to the details screen on every item click.
     */
    private List<String> mOnClickIdsList;
    /**
     * Last successful first-page response; onLoadMore reads the page count from it, so it relies
     * on such a response having arrived.
     */
    private NewestDatas mDatas;
    /**
     * sublist is a view over mPosIdsList, and a subList view becomes unusable once its backing
     * list is changed structurally, so mSubList copies it before entries are removed.
     */
    private List<String> sublist,mSubList;
    /**
     * Number of cached ids sent with each next-page request.
     */
    private int pageSize = 10;
    /**
     * Cached ids not yet requested; it is the response body's own list, not a copy, so removals
     * here change that list.
     */
    private List<String> mPosIdsList;

    public EmergencyFragment_Person() {
    }

    public static EmergencyFragment_Person newInstance(){
        Bundle args = new Bundle();
        EmergencyFragment_Person fragment = new EmergencyFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public EmergencyPresenter_Person newPresenter() {
        return new EmergencyPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_recommend_person;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initDatas(View root) {
        mIdList = new ArrayList<>();
        mEasyRecycler = root.findViewById(R.id.easyrecyc_recommend_person);
        mLookedSet = new LinkedHashSet<>();
        initRecyclerview();
        // The looked string is stored under "mLookedList" with an empty default; a null or empty
        // value leaves the set empty.
        mLookedStr = (String) SharedPreferencesUtils.get(context,"mLookedList","");
        if(mLookedStr==null||"".equals(mLookedStr)){

        }else{
            Logger.e("read Str = "+mLookedStr);
            List<Object> tempList = ComUtil.StringToList(mLookedStr);
            mLookedSet.addAll(tempList);
            // initRecyclerview has already run, so the adapter exists and receives the restored
            // set.
            if(mAdapter!=null){
                mAdapter.setmSet(mLookedSet);
                mAdapter.notifyDataSetChanged();
            }
            Logger.e("mLookedSet = "+mLookedSet);
        }
        // The progress indicator stays up until a response callback or showNetworkError hides it.
        showProgress(true);
        mPresenter.getRecommendData(APKVersionCodeUtils.getVerName(context),
                MyApplication.mSessionId,MyApplication.mSyvariaPid,mPageNo);
    }

    /**
     * Runs on the main thread and handles only the "PosDetailsLooked" tag; ids are only added to
     * the set, never removed, so earlier looked items stay marked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg){
        switch (msg.tag){
            case "PosDetailsLooked":
                mLookedStr = msg.text;
                List<Object> tempList = ComUtil.StringToList(mLookedStr);
                mLookedSet.addAll(tempList);
                if(mAdapter!=null){
                    mAdapter.setmSet(mLookedSet);
                    mAdapter.notifyDataSetChanged();
                }
                Logger.e("mLookedSet = "+mLookedSet);
                break;
        }
    }

    private void initRecyclerview() {
        mAdapter = new RecommendPersonAdapter(context,getActivity());
        mEasyRecycler.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecycler.setLayoutManager(manager);
        mEasyRecycler.setRefreshingColor(Color.parseColor("#f26b01"));

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter position is passed as a string together with the full cached id
                // list.
                String posId = position + "";
                startJobDetailsPerson("",posId,mOnClickIdsList);
            }
        });
        mEasyRecycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //请求接口
                mPageNo = 1;
                mPresenter.getRecommendData(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId,MyApplication.mSyvariaPid,mPageNo);
            }
        });
        // Shows the footer layout while more is loading and routes the load-more trigger to this
        // fragment's onLoadMore.
        mAdapter.setMore(R.layout.footview,this);

    }

    @Override
    public void onLoadMore() {

        // Example: with a page count of 3 and mPageNo 1, mPageNo becomes 2 and a batch is
        // requested; once mPageNo reaches 3, loading stops and the no-more footer is shown
        // instead.
        if(mDatas.getBody().getPageCnt()>mPageNo){
            mPageNo += 1;
        }else{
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
            return;
        }
        // With pageSize or fewer ids left, all of them go in one comma-joined string, so ["7","9"]
        // is sent as "7,9".
        if(mPosIdsList!=null && mPosIdsList.size()<=pageSize){
            String id = StringUtil.join(mPosIdsList, ",");
            mPresenter.getNextPageSearchData(APKVersionCodeUtils.getVerName(context),
                    MyApplication.mSessionId,"postdate","",id);
        }else{
            // With more than pageSize ids, the first ten are sent and every entry equal to one of
            // them is removed, so 25 ids leave 15 for the next call.
            sublist = mPosIdsList.subList(0, pageSize);
            mSubList = new ArrayList(sublist);
            String id = StringUtil.join(mSubList, ",");
            Iterator<String> sListIterator = mPosIdsList.iterator();
            while (sListIterator.hasNext()) {
                String iteratorValue = sListIterator.next();
                for (int i = 0 ; i < mSubList.size() ; i++) {
                    if(iteratorValue.equals(mSubList.get(i))){
                        sListIterator.remove();
                    }
                }
            }
            mPresenter.getNextPageSearchData(APKVersionCodeUtils.getVerName(context),
                    MyApplication.mSessionId,"postdate","",id);
        }

    }

    @Override
    public void getRecommendDatas(NewestDatas mDatas) {
        int code = mDatas.getHead().getCode();
        // A non-negative head code means success; a negative one shows the server message as a
        // centered toast.
        if(code>=0){

            showProgress(false);
            this.mDatas = mDatas;
            // Copied so the later trimming of the body's list does not change the ids used for
            // clicks.
            mOnClickIdsList = mDatas.getBody().getCachePosIds() == null ? new ArrayList<String>()
                    : new ArrayList<>(mDatas.getBody().getCachePosIds());
            // An empty page only stops the refresh spinner and keeps the items already shown.
            if(mDatas.getBody().getPosList().size() == 0 ){
                mEasyRecycler.setRefreshing(false);
            }else{
                mEasyRecycler.setRefreshing(false);
                // A non-empty first page replaces the adapter contents rather than appending.
                mAdapter.clear();
                mNewestList.clear();
                mNewestList.addAll(mDatas.getBody().getPosList());
                mAdapter.addAll(mNewestList);
                mAdapter.notifyDataSetChanged();

                if(mDatas.getBody().getCachePosIds() != null && mDatas.getBody().getCachePosIds().size() != 0){
                    mPosIdsList = mDatas.getBody().getCachePosIds();
                    // With more than pageSize cached ids, the first pageSize are dropped before
                    // any load more, so the first next-page request starts at the eleventh id;
                    // with pageSize or fewer, the list is kept whole.
                    if(mPosIdsList.size() > pageSize){

                        sublist = mPosIdsList.subList(0, pageSize);
                        mSubList = new ArrayList(sublist);
                        Iterator<String> sListIterator = mPosIdsList.iterator();
                        while (sListIterator.hasNext()) {
                            String iteratorValue = sListIterator.next();
                            for (int i = 0 ; i < mSubList.size() ; i++) {
                                if(iteratorValue.equals(mSubList.get(i))){
                                    sListIterator.remove();
                                }
                            }
                        }

                    }
                }
            }
        }else{
            showProgress(false);
            mEasyRecycler.setRefreshing(false);
            ToastUtil.customToastGravity(context,mDatas.getHead().getMsg(),Toast.LENGTH_SHORT,
                    Gravity.CENTER,0,0);
        }

    }

    /**
     * 下一页数据
     */
    @Override
    public void getNextPageSearchResultData(NextPageRecommedPersonData data) {
        // On success the batch is appended to both the adapter and mNewestList; mPageNo is not
        // changed here.
        int code = data.getHead().getCode();
        if(code<0){
            showProgress(false);
            ToastUtil.customToastGravity(context,data.getHead().getMsg(),Toast.LENGTH_SHORT,
                    Gravity.CENTER,0,0);
        }else{
            showProgress(false);
            mAdapter.addAll(data.getBody().getPosList());
            mNewestList.addAll(data.getBody().getPosList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNetworkError(int code, String msg, String methodName) {
        // Network errors clear both the progress indicator and the refresh spinner before the
        // message is shown.
        showProgress(false);
        mEasyRecycler.setRefreshing(false);
        ToastUtil.customToastGravity(context,msg,Toast.LENGTH_SHORT,
                Gravity.CENTER,0,0);
    }
}
