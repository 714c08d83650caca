/*
 * Lets the user pick up to five industry entries from a two-level group/child list, parsed from
 * JSON cached in SharedPreferences under "calling_json_str", optionally starting from entries
 * chosen earlier and passed in as JSON. The current choice lives in mCallingMap, keyed by child id
 * in insertion order, and the adapter is given that same map object so its rows can reflect the
 * selection. Every change to the map is followed by updataAreaView, which redraws the chip strip
 * and count, and by an adapter refresh. Typing in the search box rebuilds the list from a fresh
 * parse of the cached JSON, keeping only children whose cn contains the text. Save posts the map,
 * or a no-data event, over EventBus and closes the activity.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.CallingPersonDatas;
import com.syvaria.mvp.Per_Ver.adapter.ChooseCallingPersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.ChooseCallingPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.ChooseCallingV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCallingFragment_person extends BaseDetailsFragment<ChooseCallingPresenter_Person> implements View.OnClickListener, ChooseCallingV_Person {
    private EasyRecyclerView mEasyRecyclerview;
    private TextView mTvChooseCallingSelectCount, mTvChooseCallingClear, mTvChooseCallingSave;
    /**
     * Selected children keyed by id; values are cast to ChildBean wherever they are read.
     */
    private LinkedHashMap<String, Object> mCallingMap;
    private String mJsonStr;//传入的已选行业json
    private HorizontalScrollView mHscChooseCalling;
    private LinearLayout mLinearLayout;
    private ChooseCallingPersonAdapter mAdapter;

    private TextView mTvTitle;
    private View mBack;//标题栏和返回
    private CallingPersonDatas mCallingData;//从json获取数据
    private EditText mEtChooseCallingPerson;

    public ChooseCallingFragment_person() {
    }

    /**
     * The JSON is held only in the field; the Bundle passed to setArguments stays empty.
     */
    public static ChooseCallingFragment_person newInstance(String jsonStr) {
        Bundle args = new Bundle();
        ChooseCallingFragment_person fragment = new ChooseCallingFragment_person();
        fragment.mJsonStr = jsonStr;
        fragment.setArguments(args);
        return fragment;
    }

    public static ChooseCallingFragment_person newInstance() {
        Bundle args = new Bundle();
        ChooseCallingFragment_person fragment = new ChooseCallingFragment_person();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ChooseCallingPresenter_Person newPresenter() {
        return new ChooseCallingPresenter_Person(this);
    }

    @Override
    public void initDatas(View mRootView) {
        mCallingMap = new LinkedHashMap<String, Object>();
        // An empty string means nothing is cached, so mCallingData stays null and the list starts
        // empty (see the null check in initRecyclerView).
        String mSave = (String) SharedPreferencesUtils.get(context, "calling_json_str", "");
        if (!"".equals(mSave)) {
            mCallingData = GsonUtil.GsonToBean(mSave, CallingPersonDatas.class);
        }
        mEasyRecyclerview = mRootView.findViewById(R.id.easyrecyc_choosecalling_person);
        mHscChooseCalling = mRootView.findViewById(R.id.hsc_choosecalling_select);
        mLinearLayout = mRootView.findViewById(R.id.ll_choosecalling_select);
        mTvTitle = mRootView.findViewById(R.id.tv_person_head_title);
        mBack = mRootView.findViewById(R.id.view_back_per);
        mTvChooseCallingSelectCount = mRootView.findViewById(R.id.tv_choosecalling_select_count);
        mTvChooseCallingClear = mRootView.findViewById(R.id.tv_choosecalling_clear);
        mTvChooseCallingSave = mRootView.findViewById(R.id.tv_choosecalling_save);
        mEtChooseCallingPerson = mRootView.findViewById(R.id.et_choosecalling_person);

        // The TypeToken makes Gson build a LinkedHashMap whose values are real ChildBean objects,
        // which the casts in the selection and chip code depend on.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        Type typeOfHashMap = new TypeToken<LinkedHashMap<String, CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean>>() {
        }.getType();
        // A literal "{}" is skipped as an empty selection; otherwise the parsed map replaces the
        // empty one created above.
        if (mJsonStr != null && !"{}".equals(mJsonStr)) {
            mCallingMap = gson.fromJson(mJsonStr, typeOfHashMap);
            if (mCallingMap.size() > 0) {
                updataAreaView();
            }
        }
        mTvChooseCallingClear.setOnClickListener(this);
        mTvChooseCallingSave.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mTvTitle.setText("选择行业");
        // This must come after mCallingMap is final, because the adapter keeps a reference to that
        // exact map object.
        initRecyclerView();
        mEtChooseCallingPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //获取全部行业
                String mSave = (String) SharedPreferencesUtils.get(context, "calling_json_str", "");
                if (!"".equals(mSave)) {
                    mTextChangeStringData = GsonUtil.GsonToBean(mSave, CallingPersonDatas.class);
                }
                // With nothing cached and nothing parsed before, typing leaves the list as it is.
                if (mTextChangeStringData == null) {
                    return;
                }
                // An empty keyword matches every cn through contains(""), so clearing the box
                // brings back the full list.
                String keyWords = s.toString();
                listBeans = mTextChangeStringData.getBody().getDic().getList();
                //遍历指定的关键字=keyWords
                for (Iterator<CallingPersonDatas.BodyBean.DicBean.ListBean> iterator = listBeans.iterator(); iterator.hasNext(); ) {
                    CallingPersonDatas.BodyBean.DicBean.ListBean next = iterator.next();
                    for (Iterator<CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean> childIterator = next.getChild().iterator(); childIterator.hasNext(); ) {
                        CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean nextChild = childIterator.next();
                        //不包含关键字则移除
                        if (!nextChild.getCn().contains(keyWords)) {
                            childIterator.remove();
                        }
                    }
                    if (next.getChild().size()==0){
                        iterator.remove();
                    }
                }
                mAdapter.clear();
                mAdapter.setKeyWords(keyWords);
                mAdapter.addAll(listBeans);
                mAdapter.notifyDataSetChanged();
                Logger.e("onTextChanged = " + keyWords);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    private CallingPersonDatas mTextChangeStringData;
    private List<CallingPersonDatas.BodyBean.DicBean.ListBean> listBeans;
    /**
     * RecyclerView初始化
     */
    private void initRecyclerView() {
        mAdapter = new ChooseCallingPersonAdapter(context);
        mEasyRecyclerview.setAdapter(mAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerview.setLayoutManager(mLayoutManager);
        mAdapter.setHashMap(mCallingMap);
        mAdapter.clear();
        if (mCallingData != null) {
            mAdapter.addAll(mCallingData.getBody().getDic().getList());
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.setmLabelItemListenner(new ChooseCallingPersonAdapter.LabelItemListenner() {
            @Override
            public void onSelect(CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean s, int pos) {
                String id = s.getId();
                // The map never grows past five, so this check normally passes and the cap is
                // enforced at the put below.
                if (mCallingMap.size() <= 5) {
                    //如果是选择过滤,那么清空选择过的行业
                    Iterator<Object> iterator = mCallingMap.values().iterator();
                    while (iterator.hasNext()) {
                        CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean next = (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) iterator.next();
                        //判断是否存在相同的数据
                        if (s.getId().equals(next.getId())) {
                            if (mCallingMap.size()!=0){
                                iterator.remove();
                                updataAreaView();
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        //如果没有相同数据,判断
                        if (s.getId().equals("0")) {
                            mCallingMap.clear();
                            mCallingMap.put(id, s);
                            updataAreaView();
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        // Removes any "0" entry so it never sits beside other picks.
                        for (Iterator<Object> iterator1 = mCallingMap.values().iterator(); iterator1.hasNext(); ) {
                            CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean next1 = (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) iterator1.next();
                            if (next1.getId().equals("0")) {
                                iterator1.remove();
                                updataAreaView();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Example: with four selected a new pick makes five; the next new pick shows
                    // the toast and the map stays at five.
                    if (mCallingMap.size() != 5) {
                        mCallingMap.put(id, s);
                        updataAreaView();
                        mAdapter.notifyDataSetChanged();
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
     * 更新选择的行业
     */
    private void updataAreaView() {
        LinearLayout tmpView;
        // Rebuilds the whole strip from the map each time, so the chips follow insertion order and
        // match the map exactly.
        mLinearLayout.removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        mTvChooseCallingSelectCount.setText(mCallingMap.size() + "");
        for (Iterator<Object> iterator = mCallingMap.values().iterator(); iterator.hasNext(); ) {
            CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean next = (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) iterator.next();
            tmpView = (LinearLayout) layoutInflater.inflate(R.layout.view_choosecalling_select, null);
            TextView mTextView = tmpView.findViewById(R.id.tv_area_name);
            // The id is stored as the tag so the click handler can find the matching map entry.
            tmpView.setTag(next.getId());
            mTextView.setText(next.getCn());
            mLinearLayout.addView(tmpView);
            tmpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry whose id equals the chip's tag, then redraws the strip,
                    // which also updates the count.
                    for (Iterator<Object> iterator1 = mCallingMap.values().iterator(); iterator1.hasNext(); ) {
                        CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean next1 = (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) iterator1.next();
                        if (v.getTag().toString().equals(next1.getId())) {
                            if (mCallingMap.size()!=0) {
                                iterator1.remove();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    updataAreaView();
                }
            });
            // The delay lets the new chip be laid out before scrolling, so the newest chip at the
            // right end comes into view.
            mHscChooseCalling.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHscChooseCalling.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 100);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choosecalling_clear:
                mCallingMap.clear();
                mAdapter.notifyDataSetChanged();
                updataAreaView();
                break;
            case R.id.tv_choosecalling_save:
                // The map is handed to the adapter again and sent with the event as the same
                // object; an empty choice sends the separate no-data event.
                if (mCallingMap.size() > 0) {
                    mAdapter.setHashMap(mCallingMap);
                    EventBus.getDefault().post(new EventBusMSG("ChooseCalling_Person", mCallingMap));
                } else {
                    EventBus.getDefault().post(new EventBusMSG("ChooseCalling_Person_NODATA"));
                }
                // Both branches close the activity right after posting.
                finish(getActivity());
                break;
            case R.id.view_back_per:
                finish(getActivity());
                break;
        }
    }


    @Override
    public int inflateCreateView() {
        return R.layout.fragment_choosecalling_person;
    }


}
