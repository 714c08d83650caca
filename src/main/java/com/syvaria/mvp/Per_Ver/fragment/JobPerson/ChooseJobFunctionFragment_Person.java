/*
 * Lets the user pick up to five job categories from a three-level dictionary that is cached in
 * shared preferences. There are two ways to pick: open a second-level category and tap its
 * third-level tags in a popup, or type a keyword and tap in a filtered search list. The picks live
 * in one insertion-ordered map keyed by id, which the category adapter, the search adapter, the
 * popup tags and the chip bar all read. Changes to the map are followed by the no-argument
 * updataAreaView, which redraws the chips and refreshes both adapters. Save posts the map on the
 * default EventBus, or a no-data message when the map is empty, and then closes the screen.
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
 * 选择职位类别
 */
public class ChooseJobFunctionFragment_Person extends BaseDetailsFragment<ChooseJobFunctionPresenter_Person> implements View.OnClickListener, ChooseJobFunctionV_Person {

    /**
     * Preselection handed in by newInstance: a JSON object whose values parse as third-level
     * beans. The exact text "{}" makes initDatas skip parsing.
     */
    private String mJsonStr;
    /**
     * Parsed dictionary. It stays null when the cache is empty, and it is reassigned from the
     * cache on every search keystroke.
     */
    private JobfunctionPersonDatas mJobFunctionData;
    private EasyRecyclerView mEasyRecyclerview;
    /**
     * Second-level categories flattened across all top-level entries in dictionary order. They are
     * the rows of the category list, so a click position indexes straight into this list.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mSecList = new ArrayList<>();
    /**
     * Every third-level item under the flattened categories, filled by initRecycData.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> mThreeList = new ArrayList<>();
    /**
     * Third-level list currently shown as popup tags, kept so that later calls can rebuild the
     * same tags after the selection changes.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> threeList = new ArrayList<>();
    private ChooseJobFunctionPersonAdapter mAdapter;

    private ChooseJobFunctionSearchPersonAdapter mSearchAdapter;

    private ConstraintLayout mConsJobFunctionBottom;
    private ConstraintLayout mConsPop;
    private AutoNxtLinearLayout mAutoLl;
    private AlertDialog mPopAlter;
    private TextView mTvPopTitle;

    private HorizontalScrollView mHscJobfunction;
    private LinearLayout mLljobfunction;
    private TextView mTvClear;
    private TextView mTvSave;
    private TextView mTvTitle;
    private View mViewBack;
    /**
     * When this is "Subscribe_No_BuXian", initRecycData strips the catch-all entries. A null or
     * any other value keeps them.
     */
    private String mTag;
    /**
     * Zero selects the Chinese layout and cn labels; any other value selects the English layout
     * and en labels.
     */
    private int mLangType;
    private EditText mEditJobFunctionPerson;

    // 搜索
    private EasyRecyclerView mEasyRcyclerviewSearch;
    /**
     * Second-level categories that still have matching children for the current keyword, rebuilt
     * from scratch on each keystroke.
     */
    private List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mSearchListBean = new ArrayList<>();
    private JobfunctionPersonDatas mTextChangeStringData;
    private TextView mTvChooseJobfunctionSelectCount;
    private View mViewOutSide;

    /**
     * Current picks: key is the item id and value is the third-level bean. Because it is a
     * LinkedHashMap, chips appear in the order the items were picked. initDatas replaces this
     * instance when a preselection is parsed.
     */
    private LinkedHashMap<String, Object> mJobFunctionHashMap;


    /**
     * The arguments go straight into fields and the Bundle stays empty. With this overload mTag is
     * null and mLangType is 0, so the screen is Chinese and unfiltered.
     */
    public static ChooseJobFunctionFragment_Person newInstance(String str) {
        Bundle bundle = new Bundle();
        ChooseJobFunctionFragment_Person fragment = new ChooseJobFunctionFragment_Person();
        fragment.mJsonStr = str;
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ChooseJobFunctionFragment_Person newInstance(String str, String mTag) {
        Bundle bundle = new Bundle();
        ChooseJobFunctionFragment_Person fragment = new ChooseJobFunctionFragment_Person();
        fragment.mJsonStr = str;
        fragment.mTag = mTag;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the other overloads, plus the language switch that inflateCreateView and every label
     * choice read.
     */
    public static ChooseJobFunctionFragment_Person newInstance(String str, String mTag, int mLangType) {
        Bundle bundle = new Bundle();
        ChooseJobFunctionFragment_Person fragment = new ChooseJobFunctionFragment_Person();
        fragment.mJsonStr = str;
        fragment.mTag = mTag;
        fragment.mLangType = mLangType;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ChooseJobFunctionPresenter_Person newPresenter() {
        return new ChooseJobFunctionPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        // Only the value 0 gets the Chinese layout, so 1, 2 or any other value all get the English
        // one.
        if (mLangType == 0) {
            return R.layout.fragment_choosejobfunction_person;
        } else {
            return R.layout.fragment_choosejobfunction_person_en;
        }
    }

    @Override
    public void initDatas(View view) {

        // Starts with an empty map so that later code always has a map when no preselection is
        // parsed.
        mJobFunctionHashMap = new LinkedHashMap<>();
        // The position dictionary comes from the preference cache. If the cache is empty,
        // mJobFunctionData stays unset and the lists stay empty.
        String mJobFunctionStr = (String) SharedPreferencesUtils.get(context, "jobfunction_json_str", "");

        if (!"".equals(mJobFunctionStr)) {
            mJobFunctionData = GsonUtil.GsonToBean(mJobFunctionStr, JobfunctionPersonDatas.class);
        }

        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        // The TypeToken keeps the generic value type, so Gson builds third-level beans as values
        // rather than plain nested maps. That is why the later casts from Object succeed.
        Type type = new TypeToken<LinkedHashMap<String, JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean>>() {
        }.getType();

        mEasyRecyclerview = view.findViewById(R.id.easyrecyc_jobfunction_person); // 分类列表
        mConsJobFunctionBottom = (ConstraintLayout) view.findViewById(R.id.cons_jobfunction_bottom);

        //popwindow
        mConsPop = (ConstraintLayout) view.findViewById(R.id.cons_choosejobfunction_pop);
        mViewOutSide = view.findViewById(R.id.view_outside_choosejobfunction);
        mTvPopTitle = (TextView) view.findViewById(R.id.tv_choosejobfunction_poptitle); // popwindow标题
        mAutoLl = (AutoNxtLinearLayout) view.findViewById(R.id.autonxt_choosejobfunction); // 标签布局

        // 已选区域
        mTvChooseJobfunctionSelectCount = (TextView) view.findViewById(R.id.tv_jobfunction_select_count);
        mHscJobfunction = (HorizontalScrollView) view.findViewById(R.id.hsc_jobfunction_select); //已选区域
        mLljobfunction = (LinearLayout) view.findViewById(R.id.ll_jobfunction_select); // 已选区域
        mTvClear = (TextView) view.findViewById(R.id.tv_jobfunction_clear); //清除
        mTvSave = (TextView) view.findViewById(R.id.tv_jobfunction_save); // 保存
        mTvTitle = (TextView) view.findViewById(R.id.tv_person_head_title); //标题
        mViewBack = view.findViewById(R.id.view_back_per);
        mEditJobFunctionPerson = (EditText) view.findViewById(R.id.et_jobfunction_person); //编辑框

        mEasyRcyclerviewSearch = (EasyRecyclerView) view.findViewById(R.id.easyrecyc_jobfunction_person_search); // 搜索结果

        // This view sits over the area under the first-level menu and swallows its taps.
        View llJobfunctionBottom = view.findViewById(R.id.view_view); // 吃掉一级菜单下按钮的点击事件

        llJobfunctionBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 吃掉底部分类点击事件 不做任何事情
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
        // The order matters. initRecycData must fill mSecList before initRecyclerview hands it to
        // the adapter, and mAdapter must exist before updataAreaView runs, because updataAreaView
        // calls mAdapter.setmHashMap unconditionally.
        initRecycData();  // 组合数据
        initRecyclerview();  // 初始化分类列表

        if (!"{}".equals(mJsonStr)) {
            // Replaces the empty map with the parsed preselection, then draws its chips if it
            // holds anything.
            mJobFunctionHashMap = gson.fromJson(mJsonStr, type);

            if (mJobFunctionHashMap.size() > 0) {
                updataAreaView();
            }
        }

        /*
         * 编辑框输入值改变就执行
         * */
        mEditJobFunctionPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text at all switches to the search list and rebuilds it from the whole
                // dictionary. Clearing the box restores the category list without touching the
                // search adapter.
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
    }

    /**
     * Rebuilds the search list for one keyword. It flattens all second-level categories, prunes
     * their third-level children by a substring match, and drops categories left without children.
     * Taps then update the shared selection map under the same five-item limit.
     */
    private void initSearchRecyclerview(String keyWords) {

        mSearchListBean.clear();

        // Re-parses the cache on each call, so the pruning below runs on objects from a new parse
        // rather than on the ones built for the category list.
        String mJobFunctionStr = (String) SharedPreferencesUtils.get(context, "jobfunction_json_str", "");
        if (!"".equals(mJobFunctionStr)) {
            mJobFunctionData = GsonUtil.GsonToBean(mJobFunctionStr, JobfunctionPersonDatas.class);
        }
        if (mJobFunctionData == null) {
            return;
        }

        // Copies every second-level category into the search list before filtering, in dictionary
        // order.
        for (int i = 0; i < mJobFunctionData.getBody().getDic().getList().size(); i++) {
            List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> child = mJobFunctionData.getBody().getDic().getList().get(i).getChild();
            for (int j = 0; j < child.size(); j++) {
                mSearchListBean.add(child.get(j));
            }
        }


        /*
         * 关键字搜索
         * */

        mSearchAdapter = new ChooseJobFunctionSearchPersonAdapter(context, mLangType);
        // A new adapter and layout manager are created on every keystroke.
        mEasyRcyclerviewSearch.setAdapter(mSearchAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mEasyRcyclerviewSearch.setLayoutManager(manager);

        // Hands over the same map instance, so the search rows and the popup see the same picks.
        mSearchAdapter.setHashMap(mJobFunctionHashMap);

        // Matching is a case-sensitive contains on cn or en, depending on the language. For
        // example, with the English language and keyword "Java", a category with children "Java
        // Developer" and "Sales" keeps only the first; a category with no English match at all is
        // removed.
        Iterator<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> iterator = mSearchListBean.iterator();
        while (iterator.hasNext()) {
            JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX childBeanX = iterator.next();

            Iterator<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> iterator1 = childBeanX.getChild().iterator();
            while (iterator1.hasNext()) {
                JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean = iterator1.next();
                if (mLangType == 0) {
                    if (!childBean.getCn().contains(keyWords)) {
                        iterator1.remove();
                    }
                } else {
                    if (!childBean.getEn().contains(keyWords)) {
                        iterator1.remove();
                    }
                }
            }

            // Categories are removed only after their children have been pruned, so a category
            // survives exactly when at least one of its items matched.
            if (childBeanX.getChild().size() == 0) {
                iterator.remove();
            }
        }

        mSearchAdapter.clear();
        mSearchAdapter.addAll(mSearchListBean);
        mSearchAdapter.setKeyWords(keyWords);

        mSearchAdapter.notifyDataSetChanged();
        // A tap resolves conflicts against the current picks before adding. A picked parent of the
        // tapped item is dropped, a picked child of it is dropped, and the tapped item itself is
        // unpicked and the method returns.
        mSearchAdapter.setmLabelItemListenner(new ChooseJobFunctionSearchPersonAdapter.LabelItemListenner() {
            @Override
            public void onSelect(JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean mThreeChildBean, int position) {
                if (mJobFunctionHashMap.size() <= 5) {
                    Iterator<Object> iterator = mJobFunctionHashMap.values().iterator();
                    while (iterator.hasNext()) {
                        JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) iterator.next();

                        // The tapped item's parent is already picked, so the parent gives way to
                        // the more specific item.
                        if (childBean.getId().equals(mThreeChildBean.getParent())) {
                            if (mJobFunctionHashMap.size() != 0) {
                                iterator.remove();
                                updataAreaView(threeList);
                                updataAreaView();
                            }
                        }

                        // A child of the tapped item is already picked, so the child gives way.
                        if (childBean.getParent().equals(mThreeChildBean.getId())) {
                            if (mJobFunctionHashMap.size() != 0) {
                                iterator.remove();
                                updataAreaView(threeList);
                                updataAreaView();
                            }
                        }

                        // Tapping a picked item only deselects it; the return skips the add below.
                        if (childBean.getId().equals(mThreeChildBean.getId())) {
                            if (mJobFunctionHashMap.size() != 0) {
                                iterator.remove();
                                updataAreaView(threeList);
                                updataAreaView();
                                return;
                            }
                        }
                    }

                    // The add happens only below five. For example, with five picks, tapping a new
                    // unrelated item shows the limit toast. With five picks, tapping a child of a
                    // picked parent removes the parent first, so the count falls to four and the
                    // child is added.
                    if (mJobFunctionHashMap.size() != 5) {
                        mJobFunctionHashMap.put(mThreeChildBean.getId(), mThreeChildBean);
                        updataAreaView();
                        mSearchAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                } else {
                    ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
            }
        });



    }

    /**
     * Builds mSecList and mThreeList from the dictionary and, for the subscribe tag, prunes the
     * catch-all entries. It does nothing when the cache was empty.
     */
    private void initRecycData() {
        if (mJobFunctionData == null) {
            return;
        }
        for (int i = 0; i < mJobFunctionData.getBody().getDic().getList().size(); i++) {
            List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> child = mJobFunctionData.getBody().getDic().getList().get(i).getChild();
            for (int j = 0; j < child.size(); j++) {
                mSecList.add(child.get(j));
            }
        }

        // 直接定位三级
        for (int i = 0; i < mSecList.size(); i++) {
            if (mSecList.get(i).getChild() != null) {
                List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> threeLists = mSecList.get(i).getChild();
                for (int j = 0; j < threeLists.size(); j++) {
                    mThreeList.add(threeLists.get(j));
                }
            }
        }

        /*
         * 去除职位不限
         * */
        if (mTag != null) {
            // Top-level entries are removed from the dictionary list itself, and second-level
            // entries from mSecList. Both the name and the id must match for an entry to go.
            if (mTag.equals("Subscribe_No_BuXian")) {
                Iterator<JobfunctionPersonDatas.BodyBean.DicBean.ListBean> iterator = mJobFunctionData.getBody().getDic().getList().iterator();

                while (iterator.hasNext()) {
                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean childBean = iterator.next();
                    if (childBean.getCn().equals("职位不限")) {
                        if (childBean.getId().equals("0000")) {
                            iterator.remove();
                        }
                    }
                }

                Iterator<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> iterator1 = mSecList.iterator();
                while (iterator1.hasNext()) {
                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX childBean = iterator1.next();
                    if (childBean.getCn().equals("不限")) {
                        if (childBean.getId().equals("0001")) {
                            iterator1.remove();
                        }
                    }
                }

            }
        }
    }

    /**
     * Fills the category list with mSecList. A row click opens the popup titled with that category
     * and shows its third-level items as tags.
     */
    private void initRecyclerview() {
        mAdapter = new ChooseJobFunctionPersonAdapter(context, mLangType);
        mEasyRecyclerview.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mEasyRecyclerview.setLayoutManager(manager);

        mAdapter.clear();
        mAdapter.addAll(mSecList);

        // The adapter receives the flat rows and, when the dictionary exists, the top-level list
        // as well.
        mAdapter.setmSecList(mSecList);
        if (mJobFunctionData != null) {
            mAdapter.setmList(mJobFunctionData.getBody().getDic().getList());
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The popup stays visible until the outside view is tapped.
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

    /*
     * 在弹窗中展示所点分类下的三级职位标签
     * */
    private void updataAreaView(final List<JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean> threeList) {
        // Stores the list being shown, so that redraws triggered by picks rebuild the same tags.
        this.threeList = threeList;
        mAutoLl.removeAllViews();
        LayoutInflater flater = getLayoutInflater();
        // Each tag view carries its own bean as the tag, and its click handler reads the bean back
        // from there.
        for (final JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean mThreeChildBean : this.threeList) {
            final LinearLayout viewArea = (LinearLayout) flater.inflate(R.layout.view_choosejobfunction_pop, null);
            TextView tvName = (TextView) viewArea.findViewById(R.id.tv_job_name);
            viewArea.setTag(mThreeChildBean);
            if (mLangType == 0) {
                // In Chinese, an item named "其他相关职位" is shown with its pcn prefixed so that it is
                // distinguishable across categories. The English label is en either way.
                if (mThreeChildBean.getCn().equals("其他相关职位")) {
                    tvName.setText(mThreeChildBean.getPcn() + mThreeChildBean.getCn());
                } else {
                    tvName.setText(mThreeChildBean.getCn());
                }
            } else {
                if (mThreeChildBean.getCn().equals("other")) {
                    tvName.setText(mThreeChildBean.getEn());
                } else {
                    tvName.setText(mThreeChildBean.getEn());
                }
            }

            mAutoLl.addView(viewArea);
            viewArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) viewArea.getTag();

                    // Before adding, the loop removes a picked child of the tapped item, a picked
                    // parent of it, and the tapped item itself. Removing the tapped item means it
                    // is being unpicked, so the handler returns.
                    if (mJobFunctionHashMap.size() <= 5) {
                        Iterator<Object> iterator = mJobFunctionHashMap.values().iterator();
                        while (iterator.hasNext()) {
                            JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean beanX = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) iterator.next();

                            // A picked entry whose parent is the tapped item is dropped, unless
                            // both carry the same cn.
                            if (beanX.getParent().equals(childBean.getId())) {
                                if (!childBean.getCn().equals(beanX.getCn())) {
                                    iterator.remove();
                                    updataAreaView();
                                    if (mSearchAdapter != null) {
                                        mSearchAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            // The tapped item's parent is already picked under a different id, so
                            // that parent is dropped.
                            if (!beanX.getId().equals(childBean.getId())) {
                                if (childBean.getParent().equals(beanX.getId())) {
                                    iterator.remove();
                                    updataAreaView();
                                    if (mSearchAdapter != null) {
                                        mSearchAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            // A second tap on a picked item unpicks it and stops there, without
                            // adding it again.
                            if (beanX.getId().equals(childBean.getId())) {
                                if (mJobFunctionHashMap.size() != 0) {
                                    iterator.remove();
                                    updataAreaView();
                                    if (mSearchAdapter != null) {
                                        mSearchAdapter.notifyDataSetChanged();
                                    }
                                    return;
                                }
                            }

                            // Ids starting with "00" are exclusive. Choosing one removes each
                            // other selected entry as the loop reaches it. Choosing any other item
                            // removes selected "00" entries, and the outer scan then starts over on
                            // the changed map.
                            if (childBean.getId().startsWith("00")) {
                                iterator.remove();
                                updataAreaView(threeList);
                                mAdapter.notifyDataSetChanged();
                                if (mSearchAdapter != null) {
                                    mSearchAdapter.notifyDataSetChanged();
                                }
                                updataAreaView();
                            } else {
                                Iterator<Object> iterator1 = mJobFunctionHashMap.values().iterator();

                                while (iterator1.hasNext()) {
                                    JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean1 = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) iterator1.next();
                                    if (childBean1.getId().startsWith("00")) {
                                        iterator1.remove();
                                        iterator = mJobFunctionHashMap.values().iterator();
                                        updataAreaView(threeList);
                                        mAdapter.notifyDataSetChanged();
                                        if (mSearchAdapter != null) {
                                            mSearchAdapter.notifyDataSetChanged();
                                        }
                                        updataAreaView();
                                    }
                                }
                            }
                        }

                        // Add only while under five; the tapped bean itself becomes the map value.
                        if (mJobFunctionHashMap.size() != 5) {
                            if (mThreeChildBean.getCn().equals("其他相关职位")) {
                                // Renames the dictionary bean in place. For example, with pcn "P"
                                // the cn becomes "P其他相关职位". Later redraws then no longer match the
                                // plain name and show this combined cn unchanged, and the chip
                                // uses the same text.
                                mThreeChildBean.setCn(mThreeChildBean.getPcn() + mThreeChildBean.getCn());
                                mJobFunctionHashMap.put(childBean.getId(), mThreeChildBean);
                            } else {
                                mJobFunctionHashMap.put(childBean.getId(), mThreeChildBean);
                            }

                            // Redraws the popup tags, which in turn redraws the chip bar for each
                            // tag.
                            updataAreaView(threeList);
                        } else {
                            ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }
                    } else {
                        ToastUtil.customToastGravity(context, "最多选择5个", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                }
            });
            // The chip bar is rebuilt once for every tag added to the popup.
            updataAreaView();
        }
    }


    /*
     *
     * 已选区域标签动态创建
     * */
    private void updataAreaView() {
        // Rebuilds the chip bar from scratch, so the chips always mirror the map's current
        // contents and order.
        mLljobfunction.removeAllViews();
        // The counter shows the map size, which is 0 after a clear.
        mTvChooseJobfunctionSelectCount.setText(mJobFunctionHashMap.size() + "");

        LayoutInflater flater = getLayoutInflater();
        Iterator<Object> iterator = mJobFunctionHashMap.values().iterator();
        while (iterator.hasNext()) {
            JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) iterator.next();
            final LinearLayout viewArea = (LinearLayout) flater.inflate(R.layout.view_choosecalling_select, null);
            TextView tvAreaName = (TextView) viewArea.findViewById(R.id.tv_area_name);

            // The chip's tag is the item id, which its click handler compares against each map
            // value's id.
            viewArea.setTag(childBean.getId());

            if (mLangType == 0) {
                tvAreaName.setText(childBean.getCn());
            } else {
                tvAreaName.setText(childBean.getEn());
            }
            mLljobfunction.addView(viewArea);
            viewArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes every entry whose id equals this chip's id, then redraws the chip
                    // bar.
                    Iterator<Object> iterator = mJobFunctionHashMap.values().iterator();
                    while (iterator.hasNext()) {
                        JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean childBean = (JobfunctionPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX.ChildBean) iterator.next();
                        if (view.getTag().toString().equals(childBean.getId())) {
                            if (mJobFunctionHashMap.size() != 0) {
                                iterator.remove();
                            }
                        }
                    }
                    updataAreaView();
                }
            });

            // 保证你所新增的元素一定能显示出来
            // Scrolling waits 100 ms so the newly added chip has been laid out before fullScroll
            // runs. A scroll is posted for each chip.
            mHscJobfunction.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHscJobfunction.fullScroll(View.FOCUS_RIGHT);
                }
            }, 100);
        }
        // Both adapters get refreshed so that their rows show the new picks.
        mAdapter.setmHashMap(mJobFunctionHashMap);
        mAdapter.notifyDataSetChanged();

        if (mSearchAdapter != null) {
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Outside tap hides the popup, clear empties the picks, save publishes and closes, and
        // back closes without publishing anything.
        switch (view.getId()) {
            // 关闭popwindow
            case R.id.view_outside_choosejobfunction:
                if (mConsPop.getVisibility() == View.VISIBLE) {
                    mConsPop.setVisibility(View.GONE);
                }
                break;
            // 清除操作 清空所有选择
            case R.id.tv_jobfunction_clear:
                // Empties the picks in place. Both adapters hold this same map, so one refresh is
                // enough for each.
                mJobFunctionHashMap.clear();
                mAdapter.notifyDataSetChanged();
                if (mSearchAdapter != null) {
                    mSearchAdapter.notifyDataSetChanged();
                }
                updataAreaView();
                break;
            case R.id.tv_jobfunction_save:
                // With picks, the map itself is posted under "JOBFUNCTION"; with none, only the
                // "JOBFUNCTION_NODATA" message is posted.
                if (mJobFunctionHashMap.size() > 0) {
                    EventBus.getDefault().post(new EventBusMSG("JOBFUNCTION", mJobFunctionHashMap));
                } else {
                    EventBus.getDefault().post(new EventBusMSG("JOBFUNCTION_NODATA"));
                }
                finish(getActivity());
                break;
            // 返回
            case R.id.view_back_per:
                // Leaves without any EventBus message, so the picks made on this screen are not
                // reported.
                finish(getActivity());
                break;
        }
    }
}
