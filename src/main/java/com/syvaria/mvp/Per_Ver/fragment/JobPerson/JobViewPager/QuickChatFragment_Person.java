/*
 * Lists quick-chat job positions page by page through the presenter and marks looked positions
 * from the same stored or event-delivered id string. initDatas restores that string and requests
 * page 1, and getQuickChatData replaces the adapter contents and keeps a copy of the cached
 * position ids for item clicks. onLoadMore compares mPageNo with the total page count of the
 * latest response, sets mLoadMore and requests the next page. getQuickChatForNextData appends that
 * page while mLoadMore is set and replaces the list otherwise. Pull-to-refresh resets mPageNo to 1
 * and repeats the first-page request.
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
import com.syvaria.mvp.Per_Ver.Datas.QuickChatPersonDatas;
import com.syvaria.mvp.Per_Ver.adapter.QucikChatPersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.QuickChatPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.QucikChatV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickChatFragment_Person extends BaseDetailsFragment<QuickChatPresenter_Person>
        implements QucikChatV_Person ,RecyclerArrayAdapter.OnLoadMoreListener{

    private EasyRecyclerView mEasyRecycler;
    private QucikChatPersonAdapter mAdapter;
    private int mPageNo = 1;
    /**
     * Looked ids without duplicates, in insertion order; the same set object is given to the
     * adapter.
     */
    private LinkedHashSet mLookedSet;
    private String mLookedStr;
    private ArrayList<QuickChatPersonDatas.BodyBean.QuickChatPositionsBean> mNewestList = new ArrayList<>();
    /**
     * Copy of the cached position ids, replaced by every successful first-page or next-page
     * response and passed along on item clicks.
     */
    private List<String> mOnClickIdsList;
    /**
     * Latest successful response of either kind; onLoadMore reads the total page count from it.
     */
    private QuickChatPersonDatas mDatas;
    /**
     * Set while a next-page request is pending; the next-page callback uses it to append instead
     * of replace, and to roll back mPageNo on failure.
     */
    private boolean mLoadMore = false;
    private int pageSize = 10;
    private List<String> sublist,mSubList;
    private List<String> mPosIdsList;

    public QuickChatFragment_Person() {
    }

    public static QuickChatFragment_Person newInstance(){
        Bundle args = new Bundle();
        QuickChatFragment_Person fragment = new QuickChatFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public QuickChatPresenter_Person newPresenter() {
        return new QuickChatPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_quickchat_person;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initDatas(View root) {
        mEasyRecycler = root.findViewById(R.id.easyrecyc_quickchat_person);
        mLookedSet = new LinkedHashSet();
        initRecyclerview();
        // The looked string is stored under "mLookedList" with an empty default; a null or empty
        // value leaves the set empty.
        mLookedStr = (String) SharedPreferencesUtils.get(context,"mLookedList","");
        if(mLookedStr==null||"".equals(mLookedStr)){

        }else{
            Logger.e("read Str = "+mLookedStr);
            List<Object> tempList = ComUtil.StringToList(mLookedStr);
            mLookedSet.addAll(tempList);
            if(mAdapter!=null){
                mAdapter.setmSet(mLookedSet);
                mAdapter.notifyDataSetChanged();
            }
            Logger.e("mLookedSet = "+mLookedSet);
        }
        showProgress(true);
        mPresenter.getQuickChatData(APKVersionCodeUtils.getVerName(context),
                MyApplication.mSessionId,MyApplication.mSyvariaPid,mPageNo);
    }
    /**
     * Handles only the "PosDetailsLooked" tag on the main thread, adding ids to the existing set
     * and redrawing the list.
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
        mAdapter = new QucikChatPersonAdapter(context,getActivity());
        mEasyRecycler.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecycler.setLayoutManager(manager);
        mEasyRecycler.setRefreshingColor(Color.parseColor("#f26b01"));

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter position is passed as a string together with the cached id list.
                String posId = position + "";
                startJobDetailsPerson("",posId,mOnClickIdsList);
            }
        });
        mEasyRecycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //请求接口
                mPageNo = 1;
                mPresenter.getQuickChatData(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId,MyApplication.mSyvariaPid,mPageNo);
            }
        });
        // Shows the footer layout while loading more and routes the load-more trigger to
        // onLoadMore.
        mAdapter.setMore(R.layout.footview,this);

    }

    @Override
    public void getQuickChatData(QuickChatPersonDatas mDatas) {
        int code = mDatas.getHead().getCode();
        // A non-negative head code means success; otherwise the server message is shown as a
        // centered toast.
        if(code>=0){
            showProgress(false);
            this.mDatas = mDatas;
            mOnClickIdsList = new ArrayList<>(mDatas.getBody().getCachedPosIds());
            // A null position list shows the empty view; otherwise the page replaces the adapter
            // contents.
            if(mDatas.getBody().getQuickChatPositions() == null || "".equals(mDatas.getBody().getQuickChatPositions())){
                mEasyRecycler.showEmpty();
            }else{
                mNewestList.clear();
                mNewestList.addAll(mDatas.getBody().getQuickChatPositions());
                mAdapter.clear();
                mAdapter.addAll(mNewestList);
                mAdapter.notifyDataSetChanged();
            }
        }else{
            showProgress(false);
            mEasyRecycler.setRefreshing(false);
            ToastUtil.customToastGravity(context,mDatas.getHead().getMsg(),Toast.LENGTH_SHORT,
                    Gravity.CENTER,0,0);
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPage 4 and mPageNo 2, mPageNo becomes 3 and page 3 is requested; at
        // mPageNo 4 loading stops and the no-more footer is shown.
        int totalPage = mDatas.getBody().getPage().getTotalPage();

        if(totalPage>mPageNo){
            mLoadMore = true;
            mPageNo += 1;
        }else{
            mAdapter.stopMore();
            mAdapter.setNoMore(R.layout.footview_normore);
            return;
        }
        mPresenter.getQuickChatDataForNext(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,
                MyApplication.mSyvariaPid,mPageNo);
    }

    @Override
    public void getQuickChatForNextData(QuickChatPersonDatas mDatas) {
        int code = mDatas.getHead().getCode();
        if(code>=0){
            showProgress(false);
            this.mDatas = mDatas;
            mOnClickIdsList = new ArrayList<>(mDatas.getBody().getCachedPosIds());

            // mNewestList is cleared first, so it holds only the new page, and addAll appends just
            // that page after the existing items.
            if(mLoadMore){
                mLoadMore = false;
                mEasyRecycler.setRefreshing(false);
                mNewestList.clear();
                mNewestList.addAll(mDatas.getBody().getQuickChatPositions());
                mAdapter.addAll(mNewestList);
                mAdapter.notifyDataSetChanged();
            }else{
                if(mDatas.getBody().getQuickChatPositions() == null || "".equals(mDatas.getBody().getQuickChatPositions())){
                    mEasyRecycler.showEmpty();
                }else{
                    mNewestList.clear();
                    mNewestList.addAll(mDatas.getBody().getQuickChatPositions());
                    mAdapter.clear();
                    mAdapter.addAll(mNewestList);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }else{
            // Rolls back the increment made in onLoadMore: if mPageNo went from 2 to 3 and the
            // request failed, it returns to 2, so the next load more asks for page 3 again.
            if(mLoadMore){
                mLoadMore = false;
                mPageNo -= 1;
            }
            showProgress(false);
            mEasyRecycler.setRefreshing(false);
            ToastUtil.customToastGravity(context,mDatas.getHead().getMsg(),Toast.LENGTH_SHORT,
                    Gravity.CENTER,0,0);
        }
    }
}
