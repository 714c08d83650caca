/*
 * Lets the user pick a job function from a three-level dictionary cached as JSON in shared
 * preferences, and returns the choice over EventBus. initDatas parses the cache, initRecycData
 * flattens the second and third levels into lists, and initRecyclerview shows the second-level
 * entries. Tapping a row opens a popup of its third-level tags through updataAreaView(list), and
 * tapping a tag changes mJobFunctionHashMap. updataAreaView() then redraws the strip of chosen
 * entries and refreshes both adapters. Typing in the search field swaps the main list for a
 * filtered one. Save posts the map, or a no-data message, and closes the screen.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.JobfunctionPersonDatas;
import com.syvaria.mvp.Per_Ver.adapter.ChooseJobFunctionPersonAdapter;
import com.syvaria.mvp.Per_Ver.adapter.ChooseJobFunctionSearchPersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.ChooseJobFunctionPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.ChooseJobFunctionV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.view.AutoNxtLinearLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Works with the presenter type given to BaseDetailsFragment, and is its own click listener for
 * the popup backdrop, clear, save and back views.
 */
public class ChooseJobFunctionFragmentSingle_Person extends BaseDetailsFragment<ChooseJobFunctionPresenter_Person>
        implements View.OnClickListener, ChooseJobFunctionV_Person {

    private EasyRecyclerView mEasyRecyclerview;
    private ConstraintLayout mConsJobFunctionBottom, mConsPop;
    private View mViewOutSide;
    private TextView mTvPopTitle;
    private AutoNxtLinearLayout mAutoLl;
    private HorizontalScrollView mHscJobfunction;
    private LinearLayout mLljobfunction;
    private TextView mTvClear, mTvSave, mTvTitle, mTvChooseJobfunctionSelectCount;
    private View mViewBack;

    /**
     * JSON of the entries chosen before this screen opened, passed in through newInstance; the
     * text "{}" means nothing was chosen yet.
     */
    private String mJsonStr;
    /**
     * Chosen entries keyed by id, with ChildBean values, kept in insertion order. The tag handlers
     * clear it before putting the tapped entry, so after a tap it holds a single entry. The same
     * map object is handed to both adapters.
     */
    private LinkedHashMap<String, Object> mJobFunctionHashMap;
    private JobfunctionPersonDatas mJobFunctionData;
    private ChooseJobFunctionPersonAdapter mAdapter;
    /**
     * Every second-level entry from all first-level groups, in dictionary order. It is also the
     * item source of the main list, so a row position indexes into it.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mSecList = new ArrayList<>();
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mThreeList = new ArrayList<>();
    /**
     * The third-level entries shown in the popup right now, kept so the popup can be redrawn after
     * the selection changes.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> threeList = new ArrayList<>();

    /**
     * 0 selects the Chinese layout and cn texts; any other value selects the English layout and en
     * texts.
     */
    private int mLangType;
    private String mTag;

    /**
     * The three values are written straight to fields; the Bundle given to setArguments is left
     * empty.
     */
    public static ChooseJobFunctionFragmentSingle_Person newInstance(String mJsonStr, String mTag, int mLangType) {
        Bundle bundle = new Bundle();
        ChooseJobFunctionFragmentSingle_Person mFrag = new ChooseJobFunctionFragmentSingle_Person();
        mFrag.mJsonStr = mJsonStr;
        mFrag.mTag = mTag;
        mFrag.mLangType = mLangType;
        mFrag.setArguments(bundle);
        return mFrag;
    }

    @Override
    public ChooseJobFunctionPresenter_Person newPresenter() {
        return new ChooseJobFunctionPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        // mLangType must already be set, which newInstance does before the fragment inflates.
        return mLangType == 0 ? R.layout.fragment_choosejobfunctionsingle_person : R.layout.fragment_choosejobfunctionsingle_person_en;
    }


    private EditText mEditJobFunctionPerson;
    private EasyRecyclerView mEasyRcyclerviewSearch;
    private AlertDialog mPopAlter;
    private ChooseJobFunctionSearchPersonAdapter mSearchAdapter;
    /**
     * Second-level entries that still have matching children after a search filter.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mSearchListBean = new ArrayList<>();
    private JobfunctionPersonDatas mTextChangeStringData;

    /**
     * Order matters here. The cache is parsed first, so that initRecycData can fill mSecList
     * before initRecyclerview hands it to the adapter. Restoring the earlier selection comes last,
     * because updataAreaView() needs mAdapter to exist.
     */
    @Override
    public void initDatas(View mRootView) {
        //已选择的职位类别,键值对
        mJobFunctionHashMap = new LinkedHashMap<>();

        // The job function dictionary is cached under "jobfunction_json_str". If it is missing,
        // mJobFunctionData stays null and the lists stay empty.
        String currentData = (String) SharedPreferencesUtils.get(context, "jobfunction_json_str", "");
        if (!"".equals(currentData)) {
            mJobFunctionData = GsonUtil.GsonToBean(currentData,
                    JobfunctionPersonDatas.class);
        }
        // The TypeToken makes Gson build ChildBean values instead of generic maps. The casts to
        // ChildBean that appear wherever the map is read rely on this.
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        Type infoType = new TypeToken<LinkedHashMap<String, JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean>>() {
        }.getType();


        mEasyRecyclerview = (EasyRecyclerView) mRootView.findViewById(R.id.easyrecyc_jobfunction_person);
        mConsJobFunctionBottom = (ConstraintLayout) mRootView.findViewById(R.id.cons_jobfunction_bottom);
        mConsPop = (ConstraintLayout) mRootView.findViewById(R.id.cons_choosejobfunction_pop);
        mViewOutSide = mRootView.findViewById(R.id.view_outside_choosejobfunction);
        mTvPopTitle = (TextView) mRootView.findViewById(R.id.tv_choosejobfunction_poptitle);
        mAutoLl = (AutoNxtLinearLayout) mRootView.findViewById(R.id.autonxt_choosejobfunction);
        mTvChooseJobfunctionSelectCount = (TextView) mRootView.findViewById(R.id.tv_jobfunction_select_count);
        mHscJobfunction = (HorizontalScrollView) mRootView.findViewById(R.id.hsc_jobfunction_select);
        mLljobfunction = (LinearLayout) mRootView.findViewById(R.id.ll_jobfunction_select);
        mTvClear = (TextView) mRootView.findViewById(R.id.tv_jobfunction_clear);
        mTvSave = (TextView) mRootView.findViewById(R.id.tv_jobfunction_save);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_person_head_title);
        mViewBack = mRootView.findViewById(R.id.view_back_per);

        mEditJobFunctionPerson = (EditText) mRootView.findViewById(R.id.et_jobfunction_person);
        mEasyRcyclerviewSearch = (EasyRecyclerView) mRootView.findViewById(R.id.easyrecyc_jobfunction_person_search);
        // Giving this view an empty listener makes it take the taps itself, so they do nothing.
        mRootView.findViewById(R.id.view_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mEditJobFunctionPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change to non-empty text rebuilds the search list from scratch. Clearing
                // the field shows the main list again without touching the search adapter.
                if (s.length() > 0) {
                    mEasyRecyclerview.setVisibility(View.GONE);
                    mEasyRcyclerviewSearch.setVisibility(View.VISIBLE);
                    initSearchRecyclerview(s.toString());
                } else {
                    mEasyRecyclerview.setVisibility(View.VISIBLE);
                    mEasyRcyclerviewSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (mLangType == 0) {
            mTvTitle.setText("选择职位类别");
        } else {
            mTvTitle.setText("Positions");
        }
        mViewOutSide.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mViewBack.setOnClickListener(this);

        initRecycData();
        initRecyclerview();

        //初次进入当Datas不为空的时候,将其加入到hashmap中,并刷新view显示
        if (!"{}".equals(mJsonStr)) {
            mJobFunctionHashMap = gson.fromJson(mJsonStr, infoType);
            if (mJobFunctionHashMap.size() > 0) {
                updataAreaView();
            }
        }
    }

    /***
     * 初始化搜索的RecyclerView
     */
    private void initSearchRecyclerview(String mSearchStr) {
        // The cache is parsed again on every keystroke. When it is present this yields fresh
        // objects, so the removals below change only this copy and not the entries held by
        // mSecList and the main adapter.
        mSearchListBean.clear();
        String currentData2 = (String) SharedPreferencesUtils.get(context, "jobfunction_json_str", "");
        if (!"".equals(currentData2)) {
            mJobFunctionData = GsonUtil.GsonToBean(currentData2,
                    JobfunctionPersonDatas.class);
        }
        if (mJobFunctionData == null) {
            return;
        }

        for (int i = 0; i < mJobFunctionData.getBody().getDic().getList().size(); i++) {
            List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> child = mJobFunctionData.getBody().getDic().getList().get(i).getChild();
            for (int j = 0; j < child.size(); j++) {
                mSearchListBean.add(child.get(j));
            }
        }

        // A new search adapter is made for each query and given the current selection map.
        mSearchAdapter = new ChooseJobFunctionSearchPersonAdapter(context, mLangType);
        mEasyRcyclerviewSearch.setAdapter(mSearchAdapter);
        LinearLayoutManager mLy = new LinearLayoutManager(context);
        mLy.setOrientation(OrientationHelper.VERTICAL);
        mEasyRcyclerviewSearch.setLayoutManager(mLy);
        mSearchAdapter.setHashMap(mJobFunctionHashMap);


        //根据不同语言进行不同的tag筛选
        for (Iterator<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> it = mSearchListBean.iterator(); it.hasNext(); ) {
            JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX next = it.next();
            for (Iterator<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> iterator = next.getChild().iterator(); iterator.hasNext(); ) {
                JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean mInfo = iterator.next();
                if (mLangType == 0) {
                    if (!mInfo.getCn().contains(mSearchStr)) {
                        iterator.remove();
                    }
                } else {
                    if (!mInfo.getEn().contains(mSearchStr)) {
                        iterator.remove();
                    }
                }
            }
            if (next.getChild().size() == 0) {
                it.remove();
            }
        }

        mSearchAdapter.clear();
        mSearchAdapter.addAll(mSearchListBean);
        mSearchAdapter.setKeyWords(mSearchStr);
        mSearchAdapter.notifyDataSetChanged();
        mSearchAdapter.setmLabelItemListenner(new ChooseJobFunctionSearchPersonAdapter.LabelItemListenner() {
            @Override
            public void onSelect(JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean mBean, int position) {
                // The selection is allowed only while the map holds 0 or 1 entries; otherwise a
                // toast is shown. An existing entry that is the tapped entry's parent or child is
                // removed. Tapping the entry that is already chosen removes it and returns, which
                // deselects it.
                if (mJobFunctionHashMap.size() <= 1) {
                    //移除与所选标签有父子关系的已选项
                    for (Iterator<Object> it = mJobFunctionHashMap.values().iterator(); it.hasNext(); ) {
                        JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean region = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) it.next();
                        if (region.getId().equals(mBean.getParent())) {
                            if (mJobFunctionHashMap.size() != 0) {
                                it.remove();
                                updataAreaView(threeList);
                                updataAreaView();
                            }
                        }
                        if (region.getParent().equals(mBean.getId())) {
                            if (mJobFunctionHashMap.size() != 0) {
                                it.remove();
                                updataAreaView(threeList);
                                updataAreaView();
                            }
                        }
                        //再次点击已选中的标签则取消选择
                        if (region.getId().equals(mBean.getId())) {
                            if (mJobFunctionHashMap.size() != 0) {
                                it.remove();
                                updataAreaView(threeList);
                                updataAreaView();
                                return;
                            }
                        }

                    }
                    // The map is cleared before the put, so it ends up holding only the tapped
                    // entry.
                    mJobFunctionHashMap.clear();
                    mJobFunctionHashMap.put(mBean.getId(), mBean);
                    updataAreaView();
                    mSearchAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.customToastGravity(context, "最多选择1个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
            }
        });
    }


    //----------------------------------------------------------------- @related RecyclerView -----------------------------------------------------------------

    /***
     * 将二级、三级数据保存在集合中
     * 订阅不需要"不限"时,移除"不限"与"全部"的选项
     */
    private void initRecycData() {
        // With no cached dictionary both lists stay empty, and the main list shows nothing.
        if (mJobFunctionData == null) {
            return;
        }
        // Flattens the second level first, then collects the children of every second-level entry
        // into mThreeList. Entries with a null child list are skipped.
        for (int i = 0; i < mJobFunctionData.getBody().getDic().getList().size(); i++) {
            List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> child = mJobFunctionData.getBody().getDic().getList().get(i).getChild();
            for (int j = 0; j < child.size(); j++) {
                mSecList.add(child.get(j));
            }
        }
        for (int i = 0; i < mSecList.size(); i++) {
            if (mSecList.get(i).getChild() != null) {
                List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> child = mSecList.get(i).getChild();
                for (int j = 0; j < child.size(); j++) {
                    mThreeList.add(child.get(j));
                }
            }
        }

        // For the "Subscribe_No_BuXian" tag, three removals run. First-level entries are dropped
        // by exact cn plus id "0000", second-level entries by exact cn plus id "0001", and
        // third-level entries whose cn contains "全部" or whose en contains "all". The en check is
        // case-sensitive.
        if (mTag != null && mTag.equals("Subscribe_No_BuXian")) {
            // mSecList was already built from this list, so second-level entries of a removed
            // first-level group stay in mSecList unless the next loop removes them.
            for (Iterator<JobfunctionPersonDatas.BodyBean.DicBean.ListBean> it = mJobFunctionData.getBody().getDic().getList().iterator(); it.hasNext(); ) {
                JobfunctionPersonDatas.BodyBean.DicBean.ListBean mInfo = it.next();
                if (mInfo.getCn().equals("职位不限") && mInfo.getId().equals("0000")) {
                    it.remove();
                }
            }

            for (Iterator<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> it = mSecList.iterator(); it.hasNext(); ) {
                JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX mInfo = it.next();
                if (mInfo.getCn().equals("不限") && mInfo.getId().equals("0001")) {
                    it.remove();
                }
            }

            // The child lists are the same objects the popup later shows, so these removals also
            // hide the entries there; mThreeList was filled earlier and keeps them.
            for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX mInfo : mSecList) {
                for (Iterator<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> it = mInfo.getChild().iterator(); it.hasNext(); ) {
                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean mInfo2 = it.next();
                    if (mInfo2.getCn().contains("全部") || mInfo2.getEn().contains("all")) {
                        it.remove();
                    }
                }
            }
        }
    }


    /**
     * 初始化recyclerview
     */
    private void initRecyclerview() {
        // Main list of second-level entries. The adapter also gets mSecList and the first-level
        // list, the latter only when the dictionary was parsed.
        mAdapter = new ChooseJobFunctionPersonAdapter(context, mLangType);
        mEasyRecyclerview.setAdapter(mAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mEasyRecyclerview.setLayoutManager(mLayoutManager);

        mAdapter.clear();
        mAdapter.addAll(mSecList);
        mAdapter.setmSecList(mSecList);
        if (mJobFunctionData != null) {
            mAdapter.setmList(mJobFunctionData.getBody().getDic().getList());
        }
        mAdapter.notifyDataSetChanged();

        // A row tap shows the popup titled with that second-level entry. The position is used as
        // an index into mSecList, matching the order the items were added.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mConsPop.setVisibility(View.VISIBLE);

                if (mLangType == 0) {
                    mTvPopTitle.setText(mSecList.get(position).getCn());
                } else {
                    mTvPopTitle.setText(mSecList.get(position).getEn());
                }
                updataAreaView(mSecList.get(position).getChild());
            }
        });

    }


    //----------------------------------------------------------------- @related view -----------------------------------------------------------------

    /**
     * 刷新弹窗中的三级标签
     */
    private void updataAreaView(List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mThreeList) {
        // Saving the list lets the tag handlers redraw the same popup after a change. Old tags are
        // removed before new ones are added.
        this.threeList = mThreeList;
        mAutoLl.removeAllViews();
        LayoutInflater mInflater = getLayoutInflater();
        for (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean mInfo : this.threeList) {
            LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.view_choosejobfunction_pop, null);
            TextView mTvJobName = (TextView) view.findViewById(R.id.tv_job_name);
            // The view's tag carries the entry, so the click handler can read it back.
            view.setTag(mInfo);

            //三级页面有个 “其他相关职位” 需要拼接
            if (mInfo.getCn().equals("其他相关职位")) {
                if (mLangType == 0) {
                    mTvJobName.setText(mInfo.getPcn() + mInfo.getCn());
                } else {
                    mTvJobName.setText(mInfo.getEn());
                }
            } else {
                if (mLangType == 0) {
                    mTvJobName.setText(mInfo.getCn());
                } else {
                    mTvJobName.setText(mInfo.getEn());
                }
            }

            mAutoLl.addView(view);
            /**
             * 三级列表标签的点击事件
             * 1.清空hashmap
             * 2.将点击的标签放入hashmap
             */
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry read from the tag is the same object as mInfo, which the closure
                    // captures.
                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean mChildBean = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) view.getTag();
                    // Runs only while at most one entry is chosen. Each chosen entry is checked
                    // against the tapped one. It is removed if its parent is the tapped id (and
                    // the cn texts differ), or if it is the tapped entry's parent. If it is the
                    // tapped entry itself, it is removed and the method returns, which deselects
                    // it.
                    if (mJobFunctionHashMap.size() <= 1) {
                        //移除与所点标签有父子关系的已选项
                        for (Iterator<Object> it = mJobFunctionHashMap.values().iterator(); it.hasNext(); ) {
                            JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean region = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) it.next();
                            if (region.getParent().equals(mChildBean.getId())) {
                                if (!mChildBean.getCn().equals(region.getCn())) {
                                    it.remove();
                                    //刷新已选择的数据
                                    updataAreaView();
                                    if (mSearchAdapter != null)
                                        mSearchAdapter.notifyDataSetChanged();
                                }
                            }
                            if (!region.getId().equals(mChildBean.getId())) {
                                if (mChildBean.getParent().equals(region.getId())) {
                                    it.remove();
                                    //刷新已选择的数据
                                    updataAreaView();
                                    if (mSearchAdapter != null)
                                        mSearchAdapter.notifyDataSetChanged();
                                }
                            }
                            //再次点击已选中的标签则取消选择
                            if (region.getId().equals(mChildBean.getId())) {
                                if (mJobFunctionHashMap.size() != 0) {
                                    it.remove();
                                    //刷新已选择的数据
                                    updataAreaView();
                                    if (mSearchAdapter != null)
                                        mSearchAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                            // Ids starting with "00" are kept apart from the others. Tapping one
                            // removes the current choice; tapping any other entry removes a chosen
                            // entry whose id starts with "00".
                            if (mChildBean.getId().startsWith("00")) {
                                it.remove();
                                updataAreaView(threeList);
                                mAdapter.notifyDataSetChanged();
                                if (mSearchAdapter != null)
                                    mSearchAdapter.notifyDataSetChanged();

                                updataAreaView();
                            } else {
                                for (Iterator<Object> it2 = mJobFunctionHashMap.values().iterator(); it2.hasNext(); ) {
                                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean mInfo2 = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) it2.next();
                                    if (mInfo2.getId().startsWith("00")) {
                                        it2.remove();
                                        updataAreaView(threeList);
                                        mAdapter.notifyDataSetChanged();
                                        if (mSearchAdapter != null)
                                            mSearchAdapter.notifyDataSetChanged();

                                        updataAreaView();
                                    }
                                }
                            }
                        }
                        // Whatever the loop removed, the map is cleared here and the tapped entry
                        // is put under its id. In Chinese, the "其他相关职位" entry first has its own cn
                        // rewritten to pcn + cn. That rewrite changes the shared object, so the
                        // strip and later popups show the combined name.
                        if (mLangType == 0) {
                            mJobFunctionHashMap.clear();
                            if (mInfo.getCn().equals("其他相关职位")) {
                                mInfo.setCn(mInfo.getPcn() + mInfo.getCn());
                                mJobFunctionHashMap.put(mChildBean.getId(), mInfo);
                            } else {
                                mJobFunctionHashMap.put(mChildBean.getId(), mInfo);
                            }
                        } else {
                            mJobFunctionHashMap.clear();
                            if ((mInfo.getEn().equals("Other"))) {
                                mInfo.setEn(mInfo.getEn() + mInfo.getEn());
                                mJobFunctionHashMap.put(mChildBean.getId(), mInfo);
                            } else {
                                mJobFunctionHashMap.put(mChildBean.getId(), mInfo);
                            }
                        }
                        // Redraws the popup from the saved list.
                        updataAreaView(threeList);
                    } else {
                        ToastUtil.customToastGravity(context, "最多选择1个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                }
            });
            // Redraws the chosen strip and refreshes the adapters; this runs once for each tag
            // added.
            updataAreaView();
        }
    }

    /**
     * 添加View
     */
    private void updataAreaView() {
        // Rebuilds the strip from the map in insertion order and shows the map size as the count.
        // mAdapter must already exist, because the new map object is handed to it on every call.
        mLljobfunction.removeAllViews();
        mTvChooseJobfunctionSelectCount.setText("" + mJobFunctionHashMap.size());
        LayoutInflater mInflater = getLayoutInflater();
        for (Iterator<Object> it = mJobFunctionHashMap.values().iterator(); it.hasNext(); ) {
            JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean region = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) it.next();
            LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.view_choosecalling_select, null);
            TextView tvarea = (TextView) view.findViewById(R.id.tv_area_name);
            // The chip is tagged with its entry id. Tapping it removes the entry with that id,
            // then redraws.
            view.setTag(region.getId());
            if (mLangType == 0) {
                tvarea.setText(region.getCn());
            } else {
                tvarea.setText(region.getEn());
            }
            mLljobfunction.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (Iterator<Object> it2 = mJobFunctionHashMap.values().iterator(); it2.hasNext(); ) {
                        JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean region = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) it2.next();
                        if (view.getTag().toString().equals(region.getId())) {
                            if (mJobFunctionHashMap.size() != 0) {
                                it2.remove();
                            }
                        }
                    }
                    updataAreaView();
                }
            });
            // The scroll is delayed so it runs after the new chip is laid out, bringing the newest
            // chip into view at the right end.
            mHscJobfunction.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHscJobfunction.fullScroll(View.FOCUS_RIGHT);
                }
            }, 100);
        }
        mAdapter.setmHashMap(mJobFunctionHashMap);
        mAdapter.notifyDataSetChanged();

        if (mSearchAdapter != null)
            mSearchAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap outside the popup hides it without changing the selection.
            case R.id.view_outside_choosejobfunction:
                if (mConsPop.getVisibility() == View.VISIBLE) {
                    mConsPop.setVisibility(View.GONE);
                }
                break;
            // Clear empties the selection and refreshes both lists and the strip.
            case R.id.tv_jobfunction_clear:
                mJobFunctionHashMap.clear();
                mAdapter.notifyDataSetChanged();
                if (mSearchAdapter != null)
                    mSearchAdapter.notifyDataSetChanged();

                updataAreaView();
                break;
            case R.id.tv_jobfunction_save:
                // Save posts "JOBFUNCTION" with the map when it has entries, or
                // "JOBFUNCTION_NODATA" when it is empty, and then closes the screen.
                if (mJobFunctionHashMap.size() > 0) {
                    EventBus.getDefault().post(new EventBusMSG("JOBFUNCTION", mJobFunctionHashMap));
                } else {
                    EventBus.getDefault().post(new EventBusMSG("JOBFUNCTION_NODATA"));
                }
                finish(getActivity());
                break;
            // Back closes the screen without posting anything, so the caller gets no update.
            case R.id.view_back_per:
                finish(getActivity());
                break;
        }
    }

}
