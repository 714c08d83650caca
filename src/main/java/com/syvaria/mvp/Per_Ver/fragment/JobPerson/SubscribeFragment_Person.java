/*
 * Shows the signed-in person's subscribed job list and drives it through the presenter. On setup
 * it restores viewed job ids from shared preferences and asks for the resume ids. It requests page
 * 1 only when a person user is stored; otherwise it shows the login panel. The first response
 * picks one of four screens (no job intention, subscription off, empty result, or list) and keeps
 * the cached position ids. Later pages are fetched by sending the next batch of at most 20 of
 * those ids rather than a page number, while EventBus messages trigger reloads after filter
 * changes and merge newly viewed ids into the adapter's set.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.NextPageSubscribePersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.SubscribePersonDatas;
import com.syvaria.mvp.Per_Ver.adapter.SubscribePersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.SubscribePresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.SubscribeV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.until.StringUtil;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;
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

public class SubscribeFragment_Person extends
        BaseDetailsFragment<SubscribePresenter_Person> implements
        View.OnClickListener, SubscribeV_Person {

    private EasyRecyclerView mEasyRecyclerview;
    private SubscribePersonAdapter mAdapter;
    private String callings;
    /**
     * One-based page counter: reset to 1 on first load, pull refresh and a successful filter
     * change, raised before each next-page request and compared with the server's page count.
     */
    private int mPageNo;
    private boolean mLoadMore;
    /**
     * Latest first-page response; load-more reads its page count from here.
     */
    private SubscribePersonDatas mSubscribeData;
    private TextView mSubscribeScreen;
    private List<SubscribePersonDatas.BodyBean.PosListBean> mSubscribeList;
    private TextView mTvSubscribe;
    private ConstraintLayout mNoDataConstraintlayout;
    private TextView mTvSubscribeLogin;
    private TextView mSubscribeScreenBtn;
    private TextView mTvGoto;
    private SubscribePersonDatas mSubData;
    /**
     * Copy of every cached position id from the first-page response, handed to job details on item
     * click; being a separate list, it keeps its entries when batches are removed from
     * mPosIdsList.
     */
    private List<String> mOnClickIdsList;
    private String mResumeId;
    private String mSubResumeId;
    /**
     * Cached position ids not yet requested; each batch taken for a page is removed from this
     * list.
     */
    private List<String> mPosIdsList;
    private ConstraintLayout mNoDataFailConstraintlayout;
    private TextView mTvSubscribeFail;
    /**
     * Batch size for next-page id requests.
     */
    private int pageSize = 20;
    private List<String> sublist;
    private List<String> mSubList;
    private String nextIds;
    private ConstraintLayout mConsSubscribeHead;
    private ConstraintLayout mConsNoLogin;
    /**
     * Viewed position ids; the linked set drops repeats while keeping first-seen order, and the
     * same set object is handed to the adapter.
     */
    private LinkedHashSet<Object> mLookedSet;
    private String mLookedStr;

    /**
     * Starts on page 1 with an empty list and an empty callings value, before any view exists.
     */
    public SubscribeFragment_Person() {
        callings = "";
        mPageNo = 1;
        mLoadMore = false;
        mSubscribeList = new ArrayList<>();

    }
    /**
     * Subscription settings from the last response that carried them, passed to the screen page
     * from the header label and the failure panel's button.
     */
    private SubscribePersonDatas.BodyBean.SettingBean mSubSettingBean;
    /**
     * Factory that attaches an empty argument bundle.
     */
    public static SubscribeFragment_Person newInstance() {
        final Bundle args = new Bundle();
        final SubscribeFragment_Person fragment = new SubscribeFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public SubscribePresenter_Person newPresenter() {
        return new SubscribePresenter_Person(this);
    }

    /**
     * Binds views and listeners and builds the list, then starts network work; initRecyclerview
     * runs before the stored viewed ids are read, so mAdapter already exists to receive them.
     */
    @Override
    public void initDatas(View view) {
        //无数据
        mNoDataConstraintlayout = view.findViewById(R.id.cons_subscribe_nodata);
        mConsSubscribeHead = view.findViewById(R.id.cons_subscribe_head);
        mNoDataFailConstraintlayout = view
                .findViewById(R.id.cons_subscribe_nodata_fail);
        mTvSubscribe = view.findViewById(R.id.tv_subscribe_sub);
        mTvSubscribeFail = view.findViewById(R.id.tv_nearby_tag_fail);


        final TextView mSubscribeTitle = view
                .findViewById(R.id.tv_person_head_title);
        mSubscribeTitle.setText("职位订阅");

        final View view_back_per = view.findViewById(R.id.view_back_per);
        view_back_per.setOnClickListener((View v) -> SubscribeFragment_Person.this
                .finish(SubscribeFragment_Person.this.getActivity()));

        mSubscribeScreen = view.findViewById(R.id.tv_screen_subscribe);

        mSubscribeScreen.setVisibility(View.VISIBLE);

        mEasyRecyclerview = view
                .findViewById(R.id.easyrecyc_subscribe_person);


        mSubscribeScreenBtn = view.findViewById(R.id.tv_subscribe_goto);
        mTvSubscribeLogin = view.findViewById(R.id.tv_subscribe_gotologin);
        mConsNoLogin = view.findViewById(R.id.cons_subscribe_noLogin);
        mTvGoto = view.findViewById(R.id.tv_subscribe_gotoreumemodify);
        mTvGoto.setOnClickListener(this);
        mSubscribeScreen.setOnClickListener(this);
        mSubscribeScreenBtn.setOnClickListener(this);
        mTvSubscribeLogin.setOnClickListener(this);
        //查看过取到的
        mLookedSet = new LinkedHashSet<>();
        initRecyclerview();

         //获取查看过的职位
        mLookedStr = (String) SharedPreferencesUtils.get(context, "mLookedList","");
        if (mLookedStr!=null && !"".equals(mLookedStr)){
            Logger.e("read Str = " + mLookedStr);
            List<Object> list = ComUtil.StringToList(mLookedStr);
            mLookedSet.addAll(list);
            if (mAdapter != null) {
                mAdapter.setmSet(mLookedSet);
                mAdapter.notifyDataSetChanged();
            }
            Logger.e("mLookedSet = " + mLookedSet);
        }


        //获取简历id
        mPresenter.getPerResumeId(
                APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId, MyApplication.getInstance().mSyvariaPid);
        // Only a stored person user gets the page-1 request; without one, swipe refresh is
        // disabled and the login panel replaces the other three panels.
        if (!(null == UserInfo.getPersonUserInfo(context))) {
            //开始获取数据
            this.showDialog("");
            mEasyRecyclerview.getSwipeToRefresh().setEnabled(true);
            mPresenter
                    .getSubscribeDatas(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId,
                            MyApplication.getInstance().mSyvariaPid, mPageNo);
        } else {
            mConsNoLogin.setVisibility(View.VISIBLE);
            mNoDataConstraintlayout.setVisibility(View.GONE);
            mNoDataFailConstraintlayout.setVisibility(View.GONE);
            mConsSubscribeHead.setVisibility(View.GONE);
            mTvSubscribe.setText("请先登录");
            mEasyRecyclerview.getSwipeToRefresh().setEnabled(false);
        }
    }

    /**
     * The header screen label and the failure panel's button both open the screen page with the
     * saved settings, while tv_subscribe_goto opens the area editor with the two resume ids, which
     * are still null if their request has not yet succeeded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_subscribe_gotoreumemodify:
                startSubscribeScreen(mSubSettingBean);
                break;
            case R.id.tv_subscribe_goto://跳转筛选页
                startWantAreaModifyForSearch(mResumeId, mSubResumeId);
                break;
            case R.id.tv_screen_subscribe:
                startSubscribeScreen(mSubSettingBean);
                break;
            case R.id.tv_subscribe_gotologin:
                startPersonLogin(context);

                break;
            default:
                break;
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_subscribe_person;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it touches views and shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG eventBusMSG) {
        String tag = eventBusMSG.tag;

        switch (tag) {
            // After a successful edit or turning the switch on, loading restarts from page 1 with
            // the new area value; turning it off reloads at the current page number without
            // changing callings.
            case "SubscribeScreen_Modify":
                if (("success_modify").equals(eventBusMSG.text)) {
                    //开始获取数据
                    this.showDialog("");
                    mPageNo = 1;
                    callings = eventBusMSG.areaNo;
                    mPresenter
                            .getSubscribeDatas(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId,
                                    MyApplication.getInstance().mSyvariaPid, mPageNo);
                }else if (("isSitchOpen").equals(eventBusMSG.text)) {
                    //开始获取数据
                    this.showDialog("");
                    mPageNo = 1;
                    callings = eventBusMSG.areaNo;
                    mPresenter
                            .getSubscribeDatas(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId,
                                    MyApplication.getInstance().mSyvariaPid, mPageNo);
                }else if (("isSitchClose").equals(eventBusMSG.text)) {
                    //开始获取数据
                    this.showDialog("");
                    mPresenter
                            .getSubscribeDatas(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId,
                                    MyApplication.getInstance().mSyvariaPid, mPageNo);
                }
                break;
            // A job detail page reports viewed ids as one string; they are merged into the
            // existing set, so repeats are ignored and earlier ids are kept.
            case "PosDetailsLooked":

                mLookedStr = eventBusMSG.text;
                List<Object> list = ComUtil.StringToList(mLookedStr);
                mLookedSet.addAll(list);
                if (mAdapter != null) {
                    mAdapter.setmSet(mLookedSet);
                    mAdapter.notifyDataSetChanged();
                }
                Logger.e("mLookedSet = " + mLookedSet);
                break;
        }
    }

    /**
     * Sets up the adapter, vertical layout, pull refresh, item clicks and the load-more footer.
     */
    private void initRecyclerview() {
        mAdapter = new SubscribePersonAdapter(context, getActivity());
        mEasyRecyclerview.setAdapter(mAdapter);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerview.setLayoutManager(mLayoutManager);
        mEasyRecyclerview.setRefreshingColor(Color.parseColor("#f26b01"));
        mEasyRecyclerview
                .setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull refresh restarts at page 1; getSubscribeData then clears and
                        // refills the adapter.
                        mPageNo = 1;
                        mPresenter
                                .getSubscribeDatas(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId,
                                        MyApplication.getInstance().mSyvariaPid, mPageNo);
                    }
                });
        // The clicked position is passed as text together with the full id list copied in
        // getSubscribeData.
        mAdapter.setOnItemClickListener((int position) -> {
            String position2 = position+"";

            startJobDetailsPerson("",position2,mOnClickIdsList);
        });

        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //显示下一页的加载更多
                //判断是否有更多的id
                if (mSubscribeData.getBody().getPageCnt() > mPageNo) {
                    mPageNo++;
                    // A list that fits in one batch is sent whole and left unchanged.
                    if (mPosIdsList != null && mPosIdsList.size() <= pageSize) {
                        String ids = StringUtil.join(mPosIdsList, ",");
                        //根据id获取数据
                        mPresenter.getNextPageSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId,
                                "postdate", "", ids);
                    } else {

                        // The batch is copied before anything is removed, because a subList view
                        // cannot be used once its backing list is structurally modified.
                        sublist = mPosIdsList.subList(0, pageSize);
                        mSubList = new ArrayList<>(sublist);
                        nextIds = StringUtil.join(mSubList, ",");
                        //避免重复，在对原来的list进行删除
                        for (Iterator<String> iterator_for_del = mPosIdsList.iterator(); iterator_for_del.hasNext(); ) {
                            String str = iterator_for_del.next();

                            for (int i = 0; i < mSubList.size(); i++) {
                                if (str.equals(mSubList.get(i))) {
                                    iterator_for_del.remove();
                                }
                            }
                        }
                        //根据id获取数据
                        mPresenter.getNextPageSearchData(APKVersionCodeUtils.getVerName(context), MyApplication.getInstance().mSessionId,
                                "postdate", "", nextIds);
                    }

                } else {
                    // When the pages run out, the loading footer stops and the no-more footer is
                    // shown.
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
        });
    }

    @Override
    public void getSubscribeData(SubscribePersonDatas subscribePersonDatas) {
        // A non-negative head code means success; the body is then checked in a fixed order, and
        // the first matching case decides which panel shows.
        if (subscribePersonDatas.getHead().getCode() >= 0) {
            closeDialog();
            // A fresh copy, or an empty list when the server sends none, so item clicks after a
            // success get a list rather than null.
            mOnClickIdsList = subscribePersonDatas.getBody().getCachePosIds() == null ? new ArrayList<String>()
                    : new ArrayList<>(subscribePersonDatas.getBody().getCachePosIds());
            mSubscribeData = subscribePersonDatas;
            //没有填写职位意向
            if(!subscribePersonDatas.getBody().isFillJobIntention()){
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                mEasyRecyclerview.getSwipeToRefresh().setEnabled(true);
                closeDialog();
                closeDialog();
                mNoDataConstraintlayout.setVisibility(View.VISIBLE);
                mConsSubscribeHead.setVisibility(View.GONE);
                mConsNoLogin.setVisibility(View.GONE);
                mTvSubscribe.setText(subscribePersonDatas.getHead().getMsg());
                mTvSubscribeFail.setText(subscribePersonDatas.getHead().getMsg());

            }else if(!subscribePersonDatas.getBody().getSetting().isSubscribeSwitch())//没有开启订阅
           {
               // Subscription switch off: the failure panel offers to turn it on, and the saved
               // settings are what the screen page opens with.
               mAdapter.clear();
               mAdapter.notifyDataSetChanged();
                mSubSettingBean = subscribePersonDatas.getBody().getSetting();
                mNoDataFailConstraintlayout.setVisibility(View.VISIBLE);
                mNoDataConstraintlayout.setVisibility(View.GONE);
                mConsNoLogin.setVisibility(View.GONE);
                mConsSubscribeHead.setVisibility(View.GONE);
                mTvGoto.setText("去开启职位订阅");
                mTvSubscribeFail.setText("您暂未开启职位订阅功能");

            }else if(subscribePersonDatas.getBody().getPosList().size() == 0){//筛选为0
               // Switch on but no matching positions: the same panel now sends the user to edit
               // the job intention.
               mAdapter.clear();
               mAdapter.notifyDataSetChanged();
                mSubSettingBean = subscribePersonDatas.getBody().getSetting();
                closeDialog();
                mNoDataFailConstraintlayout.setVisibility(View.VISIBLE);
                mNoDataConstraintlayout.setVisibility(View.GONE);
                mConsNoLogin.setVisibility(View.GONE);
                mConsSubscribeHead.setVisibility(View.GONE);
                mTvGoto.setText("去修改求职意向");
                mTvSubscribeFail.setText(subscribePersonDatas.getHead().getMsg());
            }
            else {
                // Normal case: the header shows the server's condition text and the settings are
                // kept.
                mEasyRecyclerview.setRefreshing(false);
                mNoDataFailConstraintlayout.setVisibility(View.GONE);
                mConsNoLogin.setVisibility(View.GONE);
                mConsSubscribeHead.setVisibility(View.VISIBLE);
                mTvSubscribe.setText(subscribePersonDatas.getBody().getConditions());
                mSubSettingBean = subscribePersonDatas.getBody().getSetting();
                // Only a non-empty id cache replaces mPosIdsList; otherwise the list from an
                // earlier response stays.
                if (subscribePersonDatas.getBody().getCachePosIds()!=null&&subscribePersonDatas.getBody().getCachePosIds().size()!=0){
                    mPosIdsList = subscribePersonDatas.getBody().getCachePosIds();
                    // With more than 20 ids, the first batch is removed, so the first load-more
                    // request starts with the 21st id.
                    if (mPosIdsList.size()> 20) {
                        sublist = mPosIdsList.subList(0,pageSize );
                        mSubList = new ArrayList<>(sublist);
                        Logger.e("newsize Subscribe= " + mSubList.size());
                        for (Iterator<String> iterator = mPosIdsList.iterator(); iterator.hasNext(); ) {
                            String str = iterator.next();

                            for (int i = 0; i < mSubList.size(); i++) {
                                if (str.equals(mSubList.get(i))){
                                    iterator.remove();
                                }
                            }
                        }
                        Logger.e("newsize_for_del = " + mSubList.size());
                    }
                }



                            // Replaces rather than appends: the adapter and mSubscribeList are
                            // both cleared first, so a refresh does not duplicate rows.
                            closeDialog();
                            mSubData = subscribePersonDatas;
                            mEasyRecyclerview.setRefreshing(false);
                            mAdapter.clear();
                            mSubscribeList.clear();
                            mSubscribeList.addAll(subscribePersonDatas.getBody().getPosList());
                            mAdapter.addAll(mSubscribeList);
                            mAdapter.notifyDataSetChanged();

                            // Tells other subscribers that a list loaded; the unread marker
                            // position comes from the server and is set after the rows are added.
                            EventBus.getDefault().post(new EventBusMSG("SubscribeFragment", "success"));
                            mAdapter.setUnReadPosition(subscribePersonDatas.getBody().getUnReadIndex());
            }
        }else {
            // On an error code, pull refresh is disabled and the message is shown as a centred
            // toast.
            mEasyRecyclerview.getSwipeToRefresh().setEnabled(false);
            mEasyRecyclerview.setRefreshing(false);
            closeDialog();
            ToastUtil.customToastGravity(context, subscribePersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT,
                    Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Stores both resume ids only on success; on failure they keep their earlier values, which are
     * null at first.
     */
    @Override
    public void getPerResumeId(PerResumeIdData perResumeIdData) {
        if(perResumeIdData.getHead().getCode()>=0){

            mResumeId = perResumeIdData.getBody().getResumeId();
            mSubResumeId = perResumeIdData.getBody().getCnResumeId();
        }
    }

    /**
     * Closes the dialog and the refresh spinner of whichever request was pending and shows the
     * message centred.
     */
    @Override
    public void showNetworkError(int i, String s, String s1) {
        closeDialog();
        mEasyRecyclerview.setRefreshing(false);
        ToastUtil.customToastGravity(context, s, Toast.LENGTH_SHORT,
                Gravity.CENTER, 0, 0);

    }

    @Override
    public void getNextPageSearchResultData(NextPageSubscribePersonData nextPageSubscribePersonData) {
        // Appends the batch to both the adapter and mSubscribeList so they stay in step; on an
        // error only a toast is shown, and mPageNo keeps the increment made before the request.
        if (nextPageSubscribePersonData.getHead().getCode() >= 0) {
            closeDialog();
            mAdapter.addAll(nextPageSubscribePersonData.getBody().getPosList());
            mSubscribeList.addAll(nextPageSubscribePersonData.getBody().getPosList());
            mAdapter.notifyDataSetChanged();
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context,nextPageSubscribePersonData.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);

        }

    }

    SubscribePersonDatas mOnClickSubData = new SubscribePersonDatas();
}
