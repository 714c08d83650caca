/*
 * Shows a paged list of resume search results for a keyword and a search type, and lets the user
 * re-run the search with a different sort order, region filter, search type or keyword. Every
 * change goes through the presenter's doSearch request with the current fields (keyword, type,
 * sort key, page, area ids and rsCount), and the result returns through the doSearch callback,
 * which either replaces or appends the list. The region picker and the keyword editor hand their
 * results back through EventBus messages handled in onEventMsg. That handler rebuilds the filter
 * fields and issues a new first-page search.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.GsonBuilder;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.ProvinceCityDatas;
import com.syvaria.mvp.Com_Ver.Datas.SearchDatas;
import com.syvaria.mvp.Com_Ver.adapter.SearchResultAdapter;
import com.syvaria.mvp.Com_Ver.adapter.SortAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.SearchResultPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.SearchResultV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseDetailsFragment<SearchResultPresenter> implements SearchResultV, View.OnClickListener {
    private String jobcnid;
    private String jcnid;
    private ConstraintLayout mConsScreen;
    private ConstraintLayout mConsHead;
    private EasyRecyclerView mSearchRecyc;
    private TextView mTvSort;
    private int type;
    private TextView mTvArea;
    private TextView mTvUpData;
    private TextView mTvResultCount;
    private TextView mTvSearchType;
    private TextView mTvSearch;
    private List<String> mList;
    private SortAdapter mPopAdaper;
    private PopupWindow popupWindow;
    private View popView;
    private EasyRecyclerView recyclerViewPop;
    /**
     * Sort key sent with every request; it is one of "ranking", "online", "apply" or "update", and
     * it starts as "ranking" to match the first entry of the sort popup.
     */
    private String mSortBy = "ranking";
    /**
     * Selected regions keyed as the area chooser sent them; it is serialized back to that chooser
     * so the previous selection can be shown again.
     */
    private LinkedHashMap<String, Object> mCityHash;
    private List<ProvinceCityDatas.BodyBean.ResultBean> mResultBeanList = new ArrayList<>();
    private int mTotalPage;
    /**
     * True when the next tap on tv_updata should switch to sorting by "update", and false when
     * that tap should go back to "ranking".
     */
    private boolean isPress = true;
    /**
     * Comma-joined area numbers from the last region selection, with a trailing comma; it is empty
     * when no region filter applies.
     */
    private String areaId = "";
    private SearchResultAdapter mSearchAdapter;
    /**
     * Mirrors the adapter's rows in the same order, so item clicks can look up the clicked resume
     * by position.
     */
    private List<SearchDatas.BodyBean.ResumesBean> bodyBeanList=new ArrayList<>();
    private int mPageNo=1;
    private BaseResumeListData bean;
    /**
     * Tracks whether the next tv_sort tap should open the sort popup (true) or close it (false);
     * showDialogView and the close branch each flip it.
     */
    private boolean isSort=true;
    /**
     * Set just before a load-more request so the callback appends the page instead of replacing
     * the list; it is cleared when the response arrives.
     */
    private boolean mLoadMore=false;
    private String mKeyWords;
    private int mType;
    private boolean newSearch = false;
    private AlertDialog alertDialog;
    private int mRsCountTag;
    private View mViewBack;
    private ImageView mImgClean;
    /**
     * Count returned by the last successful response and passed back on every later request.
     */
    private int rsCount=0;
    private int mRepeatTag;

    /**
     * Stores the keyword and type both in fields and in the argument bundle, so initDatas can
     * restore them from the bundle when the fields are null after the fragment is recreated.
     */
    public static SearchResultFragment newInstance(String mKeyWords, int mType) {
        Bundle bundle = new Bundle();
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        searchResultFragment.mKeyWords = mKeyWords;
        searchResultFragment.mType = mType;
        bundle.putString("mKeyWords", mKeyWords);
        bundle.putInt("mType", mType);
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    /**
     * Sets the fields directly and leaves the bundle empty, so initDatas only uses these values
     * while the fields still hold them.
     */
    public static SearchResultFragment newInstance(String mKeyWords, int mType, int mRepeatTag) {
        Bundle bundle = new Bundle();
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        searchResultFragment.mKeyWords = mKeyWords;
        searchResultFragment.mType = mType;
        searchResultFragment.mRepeatTag = mRepeatTag;
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }


    @Override
    public SearchResultPresenter newPresenter() {
        return new SearchResultPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_searchresult;
    }

    @Override
    public void initDatas(View view) {
        jobcnid = MyApplication.getInstance().jobcnid;
        jcnid = MyApplication.getInstance().jcnid;
        mCityHash = new LinkedHashMap<>();
        Bundle args = getArguments();
        // Falls back to the arguments only when the field was not set by newInstance.
        if (mKeyWords == null && args != null) {
            mKeyWords = args.getString("mKeyWords", mKeyWords);
            mType = args.getInt("mType", mType);
        }
        showDialog("更新中...");
        // The first search starts before the views and adapters below are bound; its result is
        // handled later in the doSearch callback.
        mPresenter.doSearch(jobcnid,jcnid, mKeyWords, mType, "ranking", 1, "", true,rsCount);
        mList = new ArrayList<>();
        mList.add("综合排序");
        mList.add("最近在线");
        mList.add("最近求职");
        mTvSort = view.findViewById(R.id.tv_sort);
        mTvSort.setOnClickListener(this);
        mConsScreen = view.findViewById(R.id.cons_screen);
        mConsHead = view.findViewById(R.id.cons_searchresult);
        mSearchRecyc = view.findViewById(R.id.recyc_searchresult);
        mTvSearchType = view.findViewById(R.id.tv_type_search);
        mTvSearch = view.findViewById(R.id.et_search_search);
        mTvResultCount = view.findViewById(R.id.tv_resultcount);
        mTvArea = view.findViewById(R.id.tv_area);
        mTvUpData = view.findViewById(R.id.tv_updata);
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the keyword editor with the current keyword and type; the new values come
                // back as the "searchvalues" event.
                startSearchValues(10010,mKeyWords,mType);

            }
        });
        mViewBack = view.findViewById(R.id.view_back);
        mImgClean = view.findViewById(R.id.img_clean);
        mImgClean.setVisibility(View.GONE);
        mViewBack.setOnClickListener(this);
        mTvUpData.setOnClickListener(this);
        mImgClean.setOnClickListener(this);
        mTvArea.setOnClickListener(this);
        mTvSearchType.setOnClickListener(this);
        mPopAdaper = new SortAdapter(context);
        mPopAdaper.addAll(mList);
        // The header shows the keyword as entered, before the replace call further down changes
        // mKeyWords for the adapter and for all later requests.
        mTvSearch.setText(mKeyWords.trim());
        // Inflated once here; showDialogView reuses this view each time it builds or shows the
        // popup.
        popView = LayoutInflater.from(getContext()).inflate(R.layout.popsort, null);
        recyclerViewPop = popView.findViewById(R.id.pop_recyc);
        LinearLayoutManager layoutManagerPop = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recyclerViewPop.setLayoutManager(layoutManagerPop);
        recyclerViewPop.setAdapter(mPopAdaper);
        mPopAdaper.notifyDataSetChanged();
        //初始化布局控制器
        mSearchAdapter = new SearchResultAdapter(context, getActivity());
        // From here on mKeyWords holds the replaced form, and every later doSearch call and the
        // result-count header use that form.
        mKeyWords=SearchResultAdapter.replace(mKeyWords);
        mSearchAdapter.setmKeyWords(mKeyWords);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mSearchRecyc.setLayoutManager(layoutManager);
        mSearchRecyc.setAdapter(mSearchAdapter);
        // Type 0 shows the full-text label, and any other value shows the position label; the type
        // dialog only sets 0 or 2.
        mTvSearchType.setText(mType==0?"简历全文":"担任职位");
        mTvSort.setTextColor(Color.parseColor("#4f8def"));

        //设置排序点击事件
        mPopAdaper.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking a sort item resets isPress, so the next tap on tv_updata sorts by
                // update.
                isPress=true;
                mTvUpData.setTextColor(Color.parseColor("#444444"));
                mPopAdaper.setIsChecked(position);
                mPopAdaper.notifyDataSetChanged();
                mTvSort.setText(mList.get(position));
                mTvSort.setTextColor(Color.parseColor("#4f8def"));
                // Maps the chosen label to the sort key: index 0 gives "ranking", 1 gives "online"
                // and 2 gives "apply".
                switch (mList.get(position))
                {
                    case "综合排序":
                        mSortBy="ranking";
                        break;
                    case "最近求职":
                        mSortBy="apply";
                        break;
                    case "最近在线":
                        mSortBy="online";
                        break;
                }
                showDialog("更新中...");
                // A new sort always asks for page 1 with the current area filter, so the callback
                // replaces the list.
                mPresenter.doSearch(jobcnid,jcnid, mKeyWords, mType, mSortBy, 1, areaId, true,rsCount);
                // Dismissed directly without flipping isSort, so isSort keeps the value
                // showDialogView gave it, and the next tv_sort tap takes the dismiss branch and
                // flips it back.
                popupWindow.dismiss();
            }
        });
        mSearchRecyc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showDialog("更新中...");
                // Pull-to-refresh reloads page 1 with the current sort and area filter.
                mPresenter.doSearch(jobcnid,jcnid, mKeyWords, mType, mSortBy, 1, areaId, true,rsCount);

            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String referenceId = bodyBeanList.get(position).getReferenceId();
                String perResumeId = bodyBeanList.get(position).getPerResumeId();
                String dirFlag = bodyBeanList.get(position).getDirFlag();
                int dbType = bodyBeanList.get(position).getDbType();
                int source = bodyBeanList.get(position).getSource();
                int arrangePositionId = bodyBeanList.get(position).getArrangePositionId();
                String displayName = bodyBeanList.get(position).getDisplayName();
                // Copies the clicked resume into a BaseResumeListData to pass to the details
                // screen.
                bean=ComUtil.modelAtoB(bodyBeanList.get(position),BaseResumeListData.class);
                // Posted before the details screen opens, tagged with this class name and carrying
                // the current keyword.
                EventBus.getDefault().post(new EventBusMSG("SearchResultFragment",mKeyWords));
                startResumeDetails(dbType, source, arrangePositionId, dirFlag, referenceId, perResumeId, displayName,bean,mKeyWords);
            }
        });
        mSearchAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests another page only while the server reports more pages; for example,
                // with totalPage 3 and pageNo 1 it asks for page 2, and once pageNo reaches 3 it
                // shows the no-more footer.
                if (mTotalPage>mPageNo)
                {
                    mLoadMore=true;
                    ++mPageNo;
                    mPresenter.doSearch(jobcnid,jcnid, mKeyWords, mType, mSortBy, mPageNo, areaId,false,rsCount);
                }else {
                    mSearchAdapter.stopMore();
                    mSearchAdapter.setNoMore(R.layout.footview_normore);

                }
            }
        });

    }


    @Override
    public void doSearch(SearchDatas bean) {
        if (bean.getHead().getCode() >= 0) {
            closeDialog();
            mTotalPage = bean.getBody().getTotalPage();
            // The page number is taken from the response, so the next load-more increments from
            // the page the server actually returned.
            mPageNo=bean.getBody().getPageNo();
            mSearchAdapter.setmKeyWords(mKeyWords);
            // An empty page shows the empty view, but processing continues, so a fresh search
            // still clears the old rows below.
            if (bean.getBody().getResumes().size()==0)
            {
                mSearchRecyc.showEmpty();

            }
            mSearchRecyc.setRefreshing(false);
            //加载更多赋值
            rsCount=bean.getBody().getRsCount();//新的搜索数

            if (mLoadMore)
            {
                mLoadMore=false;
                mSearchAdapter.addAll(bean.getBody().getResumes());
                mSearchAdapter.notifyDataSetChanged();
                bodyBeanList.addAll(bean.getBody().getResumes());
            } else {
                // Only a first-page search updates the header count, so loading more pages keeps
                // the count from the first search.
                mRsCountTag=bean.getBody().getRsCount();//初次搜索数
                mTvResultCount.setText("以下是\""+mKeyWords.trim()+"\"相关的搜索结果：前"+mRsCountTag+"条");
                // Replaces both bodyBeanList and the adapter together so positions stay aligned
                // for item clicks.
                bodyBeanList.clear();
                bodyBeanList.addAll(bean.getBody().getResumes());
                mSearchAdapter.clear();
                mSearchAdapter.addAll(bodyBeanList);
                mSearchAdapter.notifyDataSetChanged();
            }

        } else if(bean.getHead().getCode()==-2) {
            closeDialog();
            ToastUtil.customToastGravity(context,bean.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
            // Broadcasts the session error before sending the user to login.
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
            startLogin();

        }else {
            closeDialog();
            // Clears the load-more flag on failure so the next successful response replaces the
            // list rather than appending to it.
            mLoadMore=false;
            mSearchRecyc.setRefreshing(false);
            ToastUtil.customToastGravity(context,bean.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort:
                if (isSort)
                {
                    showDialogView();
                } else {
                    popupWindow.dismiss();
                    isSort=!isSort;
                }
                break;
            //意向地区
            case R.id.tv_area:
                if (popupWindow!=null&&popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                }
                // Complex map key serialization makes Gson write the map as key/value entries
                // instead of calling toString on the keys; the chooser's reply arrives as an
                // "AreaChoose" or "AreaChooseNoData" event.
                String hashJson = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(mCityHash);
                startAreaChoose(hashJson);
                break;
            //最新上传
            case R.id.tv_updata:
                if (popupWindow!=null&&popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                }
                // Alternates between sorting by upload time and the default ranking, and recolours
                // the two labels to show which sort is active.
                if (isPress) {
                    mTvUpData.setTextColor(Color.parseColor("#4f8def"));
                    mTvSort.setTextColor(Color.parseColor("#444444"));
                    showDialog("更新中...");
                    mSortBy = "update";
                    isPress = !isPress;
                    mPresenter.doSearch(jobcnid,jcnid, mKeyWords, mType, mSortBy, 1, areaId,true,rsCount);
                } else {
                    mTvUpData.setTextColor(Color.parseColor("#444444"));
                    showDialog("更新中...");
                    // Going back to "ranking" leaves the sort label text unchanged, so it may
                    // still show an earlier popup choice.
                    mSortBy = "ranking";
                    isPress = !isPress;
                    mPresenter.doSearch(jobcnid,jcnid, mKeyWords, mType, mSortBy, 1, areaId,true,rsCount);
                }
                break;
            case R.id.tv_type_search:
                // Changing the type re-runs page 1 right away; unlike the other triggers, no
                // progress dialog is shown first.
                new AlertDialog.Builder(getContext())
                        .setItems(new String[]{"简历全文", "担任职位"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which)
                                {
                                    case 0:
                                        mType=0;
                                        mTvSearchType.setText("简历全文");
                                        //开启更新
                                        mPresenter.doSearch(jobcnid,jcnid, mKeyWords, mType, mSortBy, 1, areaId,true,rsCount);
                                        break;
                                    case 1:
                                        // The second option maps to type 2, not 1.
                                        mType=2;
                                        mTvSearchType.setText("担任职位");
                                        //开启更新
                                        mPresenter.doSearch(jobcnid,jcnid, mKeyWords, mType, mSortBy, 1, areaId,true,rsCount);

                                        break;
                                }
                            }
                        }).create().show();
                break;
            case R.id.img_clean:
                mImgClean.setVisibility(View.GONE);
                break;
            case R.id.view_back:
                finish(getActivity());
                break;

        }
    }
    /**
     * Builds the popup on first use as a full-width, non-focusable window, then drops it below the
     * filter bar.
     */
    public void showDialogView() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // With focus off, the popup does not take touches outside it, so the filter bar's
            // buttons stay clickable while it is open.
            popupWindow.setFocusable(false);
            popupWindow.setContentView(popView);
        }
        popupWindow.showAsDropDown(mConsScreen);
        isSort=!isSort;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG event) {
        switch (event.tag)
        {
            case "AreaChoose":
                // Replaces the stored selection with the chooser's map, then copies its values
                // into mResultBeanList in key order, since the map is a LinkedHashMap.
                mCityHash=event.mResultList;
                mResultBeanList.clear();
                Set<String> set = mCityHash.keySet();
                for (Iterator it=set.iterator();it.hasNext();)
                {
                    ProvinceCityDatas.BodyBean.ResultBean o = (ProvinceCityDatas.BodyBean.ResultBean)mCityHash.get(it.next());
                    mResultBeanList.add(o);
                }
                // areaId and the label are rebuilt from scratch for each selection; for example,
                // two regions with area numbers 10 and 20 give areaId "10,20,".
                areaId="";
                String cityNames="";
                for (ProvinceCityDatas.BodyBean.ResultBean bean:mResultBeanList) {
                    // A name that starts with the leading marker character has it removed,
                    // whatever the grandparent is; a type-12 area with a parent name gets the
                    // parent name prefixed; any other area uses its own name.
                    if (bean.getAreaGrandParent()!="" && bean.getAreaName().startsWith("全"))
                    {
                        cityNames+=bean.getAreaName().replace("全","")+",";
                    } else if("".equals(bean.getAreaGrandParent())&& bean.getAreaName().startsWith("全"))
                    {
                        cityNames+=bean.getAreaName().replace("全","")+",";
                    }else if (bean.getType()==12&&!"".equals(bean.getAreaParentName()))
                        {
                            cityNames+=bean.getAreaParentName()+bean.getAreaName()+",";

                        } else
                        {
                            cityNames+=bean.getAreaName()+",";
                        }

                    areaId+=bean.getAreaNo()+",";

                }
                // Only the label loses its trailing comma; areaId is sent with its trailing comma
                // still in place.
                cityNames=cityNames.substring(0,cityNames.length()-1);
                mTvArea.setText(cityNames);
                showDialog("更新中...");
                // A new region filter always restarts at page 1 with the current sort and type.
                mPresenter.doSearch(jobcnid,jcnid, mKeyWords, mType, mSortBy, 1, areaId,true,rsCount);
                break;

            // Clearing the regions resets the label, the stored map and areaId, then searches
            // without a progress dialog.
            case "AreaChooseNoData":
                mTvArea.setText("意向地区");
                mCityHash.clear();
                areaId="";
                mPresenter.doSearch(jobcnid,jcnid, mKeyWords, mType, mSortBy, 1, "", true,rsCount);

                break;
            // A new keyword from the editor resets the whole filter state to the defaults set in
            // initDatas: ranking sort, no area, the update toggle re-armed and the first popup
            // item checked.
            case "searchvalues":
                showDialog("获取中...");
                // This keyword is not passed through SearchResultAdapter.replace, unlike the one
                // set in initDatas.
                mKeyWords=event.text;
                mType=event.mPosition;
                mTvSearch.setText(mKeyWords);
                mTvSearchType.setText(mType==0?"简历全文":"担任职位");
                mTvArea.setText("意向地区");
                areaId="";
                mSortBy="ranking";
                isPress=true;
                mCityHash.clear();
                mTvUpData.setTextColor(Color.parseColor("#444444"));
                mTvSort.setTextColor(Color.parseColor("#4f8def"));
                mTvSort.setText("综合排序");
                mPopAdaper.setIsChecked(0);
                mPopAdaper.notifyDataSetChanged();
                mPresenter.doSearch(jobcnid,jcnid, mKeyWords, mType, mSortBy, 1, areaId,true,rsCount);
                break;
        }

    }


}
