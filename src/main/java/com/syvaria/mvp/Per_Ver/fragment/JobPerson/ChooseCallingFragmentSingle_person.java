/*
 * Lets the user pick one industry from a two-level list, search that list, and return the choice
 * to EventBus listeners. The list comes from the "calling_json_str" cache in SharedPreferences,
 * and an earlier selection can arrive as JSON through newInstance. The selection lives in
 * mCallingMap, which is also handed to the adapter and which updataAreaView draws as a row of
 * removable chips with a count. Each change to the map is followed by a chip rebuild and an
 * adapter refresh so both views agree. Saving posts the map, or a no-data message when it is
 * empty, and closes the screen.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCallingFragmentSingle_person extends
        BaseDetailsFragment<ChooseCallingPresenter_Person> implements
        View.OnClickListener, ChooseCallingV_Person {


    /**
     * Selected children keyed by child id, in insertion order. The values are ChildBean instances
     * held as Object and cast back wherever they are read.
     */
    private LinkedHashMap<String, Object> mCallingMap;
    private HorizontalScrollView mHscChooseCalling;
    private LinearLayout mLinearLayout;
    private TextView mTvTitle;
    private View mBack;
    private TextView mTvChooseCallingSelectCount;
    private TextView mTvChooseCallingClear;
    private TextView mTvChooseCallingSave;
    /**
     * Serialized earlier selection; "{}" means there is none, and initDatas then skips parsing it.
     */
    private String mJsonStr;
    private CallingPersonDatas mCallingData;
    private EasyRecyclerView mEasyRecyclerview;
    private ChooseCallingPersonAdapter mAdapter;
    private EditText mEtChooseCallingPerson;
    private List<CallingPersonDatas.BodyBean.DicBean.ListBean> listBeans;
    private int mLangtype;
    /**
     * A fresh parse of the cache made on each keystroke and filtered in place by the search code.
     */
    private CallingPersonDatas mTextChangeStringData;

    /**
     * When langtype is 0, names show in Chinese; any other value shows English.
     */
    public static ChooseCallingFragmentSingle_person newInstance(String jsonstr, int langtype) {
        Bundle args = new Bundle();

        ChooseCallingFragmentSingle_person fragment = new ChooseCallingFragmentSingle_person();
        fragment.mJsonStr = jsonstr;
        fragment.mLangtype = langtype;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when nothing is preselected; mLangtype keeps its default 0, so names show in Chinese.
     */
    public static ChooseCallingFragmentSingle_person newInstance() {
        Bundle args = new Bundle();

        ChooseCallingFragmentSingle_person fragment = new ChooseCallingFragmentSingle_person();
        fragment.mJsonStr = "{}";
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ChooseCallingPresenter_Person newPresenter() {
        return new ChooseCallingPresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {
        mCallingMap = new LinkedHashMap<>();
        // mCallingData is set only when the "calling_json_str" cache is non-empty; with nothing
        // cached yet the list stays empty.
        String json = (String) SharedPreferencesUtils.get(context, "calling_json_str", "");
        if (!"".equals(json)) {
            mCallingData = GsonUtil.GsonToBean(json, CallingPersonDatas.class);
        }

        // Drops the top-level "行业不限" entry whose category id is "0" from the browsing list,
        // leaving all other groups. The search list in onTextChanged is parsed anew and does not
        // go through this step.
        if (mCallingData != null) {
            for (Iterator<CallingPersonDatas.BodyBean.DicBean.ListBean> iterator = mCallingData.getBody().getDic().getList().iterator(); iterator.hasNext(); ) {
                CallingPersonDatas.BodyBean.DicBean.ListBean item = iterator.next();
                if (item.getCn().equals("行业不限") && item.getCategoryId().equals("0")) {
                    iterator.remove();
                }
            }
        }

        mEasyRecyclerview = view.findViewById(R.id.easyrecyc_choosecalling_person);
        mHscChooseCalling = view.findViewById(R.id.hsc_choosecalling_select);
        mLinearLayout = view.findViewById(R.id.ll_choosecalling_select);
        mTvTitle = view.findViewById(R.id.tv_person_head_title);
        mBack = view.findViewById(R.id.view_back_per);
        mTvChooseCallingSelectCount = view.findViewById(R.id.tv_choosecalling_select_count);
        mTvChooseCallingClear = view.findViewById(R.id.tv_choosecalling_clear);
        mTvChooseCallingSave = view.findViewById(R.id.tv_choosecalling_save);
        mEtChooseCallingPerson = view.findViewById(R.id.et_choosecalling_person);

        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();

        // The TypeToken makes Gson build ChildBean values rather than generic maps, which is what
        // lets the casts in the loops below hold.
        Type gsonType = new TypeToken<LinkedHashMap<String, CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean>>() {
        }.getType();
        if (!"{}".equals(mJsonStr)) {
            mCallingMap = gson.fromJson(mJsonStr, gsonType);

            // A non-empty preselection is drawn as chips at once. This runs before the adapter
            // exists, which works because updataAreaView only touches the adapter inside chip
            // clicks.
            if (mCallingMap.size() > 0)
                updataAreaView();
        }

        mTvChooseCallingClear.setOnClickListener(this);
        mTvChooseCallingSave.setOnClickListener(this);
        mBack.setOnClickListener(this);

        mTvTitle.setText("选择行业");
        // Runs after mCallingMap is parsed, so the adapter receives the final map object rather
        // than the empty one created at the top.
        initRecyclerView();
        mEtChooseCallingPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cache is parsed again on every keystroke because the filtering below removes
                // items from the parsed lists. Reusing one copy would keep earlier removals, so
                // deleting characters could never bring entries back.
                String json = (String) SharedPreferencesUtils.get(context, "calling_json_str", "");
                if (!"".equals(json)) {
                    mTextChangeStringData = GsonUtil.GsonToBean(json, CallingPersonDatas.class);
                }
                if (mTextChangeStringData == null) {
                    return;
                }
                String keywords = s.toString();
                listBeans = mTextChangeStringData.getBody().getDic().getList();
                for (Iterator<CallingPersonDatas.BodyBean.DicBean.ListBean> iterator = listBeans.iterator(); iterator.hasNext(); ) {
                    CallingPersonDatas.BodyBean.DicBean.ListBean item = iterator.next();
                    List<CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean> child = item.getChild();
                    for (Iterator<CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean> iterator1 = child.iterator(); iterator1.hasNext(); ) {
                        CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean childBean = iterator1.next();
                        // The name shown (cn, or en in English mode) is matched. An empty keyword
                        // matches every child, so clearing the search box restores the whole list.
                        if (!(mLangtype == 0 ? childBean.getCn() : childBean.getEn()).contains(keywords)) {
                            iterator1.remove();
                        }
                    }
                    // A group left with no matching children is removed entirely. For example, the
                    // keyword "x" keeps only groups with at least one child whose shown name
                    // contains "x".
                    if (item.getChild().size() == 0)
                        iterator.remove();
                }
                mAdapter.clear();
                // The adapter receives the keyword along with the filtered groups.
                mAdapter.setKeyWords(keywords);
                mAdapter.addAll(listBeans);
                mAdapter.notifyDataSetChanged();
                Logger.e("onTextChanged = " + keywords);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerView() {

        mAdapter = new ChooseCallingPersonAdapter(context, mLangtype);

        mEasyRecyclerview.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerview.setLayoutManager(manager);

        // The selection map is given to the adapter before any rows are added.
        mAdapter.setHashMap(mCallingMap);

        mAdapter.clear();
        if (mCallingData != null) {
            mAdapter.addAll(mCallingData.getBody().getDic().getList());
        }
        mAdapter.notifyDataSetChanged();

        mAdapter.setmLabelItemListenner(new ChooseCallingPersonAdapter.LabelItemListenner() {
            @Override
            public void onSelect(CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean item, int position) {
                String at = item.getId();

                if (mCallingMap.size() <= 1) {   //已选行业个数不超过1时，判断"不限"
                    for (Iterator<Object> iterator = mCallingMap.values().iterator(); iterator.hasNext(); ) {
                        CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean bean = (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) iterator.next();
                        if (item.getId().equals(bean.getId()) && mCallingMap.size() != 0) {
                            iterator.remove();
                            updataAreaView();
                            mAdapter.notifyDataSetChanged();
                            return;
                        } else if (item.getId().equals("0")) {  //选中的是"不限"
                            mCallingMap.clear();
                            mCallingMap.put(at, item);
                            updataAreaView();
                            mAdapter.notifyDataSetChanged();
                            return;
                        } else {  //选中其他行业时移除"不限"
                            for (Iterator<Object> iterator1 = mCallingMap.values().iterator(); iterator1.hasNext(); ) {
                                CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean bean1 = (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) iterator1.next();
                                if (bean1.getId().equals("0")) {
                                    iterator1.remove();
                                    updataAreaView();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    mCallingMap.clear();
                    mCallingMap.put(at, item);
                }
                updataAreaView();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds the chip row from scratch out of mCallingMap, so it has to be called after every
     * map change. The count label shows the map size, for example "1" after one pick.
     */
    private void updataAreaView() {
        mLinearLayout.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        View vChoose;
        TextView tvAreaName;
        mTvChooseCallingSelectCount.setText(mCallingMap.size() + "");

        for (Iterator<Object> iterator = mCallingMap.values().iterator(); iterator.hasNext(); ) {
            CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean bean = (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) iterator.next();

            vChoose = inflater.inflate(R.layout.view_choosecalling_select, null);
            tvAreaName = vChoose.findViewById(R.id.tv_area_name);

            // The tag carries the child id so the chip's click handler can find its map entry.
            vChoose.setTag(bean.getId());

            if (mLangtype == 0) {
                tvAreaName.setText(bean.getCn());
            } else {
                tvAreaName.setText(bean.getEn());
            }

            mLinearLayout.addView(vChoose);
            vChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the entry by id and then calling updataAreaView redraws the row
                    // without the tapped chip. The adapter is refreshed so the list reflects the
                    // new selection.
                    for (Iterator<Object> iterator = mCallingMap.values().iterator(); iterator.hasNext(); ) {
                        CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean item = (CallingPersonDatas.BodyBean.DicBean.ListBean.ChildBean) iterator.next();
                        if (v.getTag().toString().equals(item.getId()) && mCallingMap.size() != 0) {
                            iterator.remove();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    updataAreaView();
                }

            });

            // Waits 100 ms so the new chips are laid out before the row scrolls to its right end.
            // One scroll is posted per chip.
            mHscChooseCalling.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHscChooseCalling.fullScroll(View.FOCUS_RIGHT);
                }
            }, 100);
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_choosecallingsingle_person;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choosecalling_clear:
                // Clear empties the map and refreshes both the list and the chips; nothing is
                // posted until save.
                mCallingMap.clear();
                mAdapter.notifyDataSetChanged();
                updataAreaView();
                break;
            case R.id.tv_choosecalling_save:
                // An empty selection posts ChooseCalling_Person_NODATA instead of an empty map, so
                // listeners can tell the two cases apart. In either case the screen then closes.
                if (mCallingMap.size() > 0) {
                    mAdapter.setHashMap(mCallingMap);
                    EventBus.getDefault().post(new EventBusMSG("ChooseCalling_Person", mCallingMap));
                } else {
                    EventBus.getDefault().post(new EventBusMSG("ChooseCalling_Person_NODATA"));
                }
                finish(getActivity());
                break;
            case R.id.view_back_per:
                finish(getActivity());
                break;

        }
    }
}
