/*
 * Search-input screen for the person side. It restores search history from SharedPreferences and
 * shows it with server hot-recommend keywords as tappable chips. It asks the presenter for keyword
 * suggestions as the user types and, for a logged-in user, lists saved searchers. Each way of
 * submitting a keyword (suggestion row, history or hot chip, keyboard search key, search icon)
 * reads the type label into kwType, appends a suffixed entry to mHisList and saves it as JSON
 * under "HistListJsonStr_Person". It then either posts a SearchValueEventBusMsg or calls
 * startSearchResult_Person, and closes; presenter replies arrive through getSearchValues,
 * getSearchHotRecommendDatas and getSearchListData.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.SearchValueEventBusMsg;
import com.syvaria.mvp.Per_Ver.Datas.SearchDatas;
import com.syvaria.mvp.Per_Ver.Datas.SearchValueHotRecommendDatas;
import com.syvaria.mvp.Per_Ver.adapter.SearchListPersonAdapter;
import com.syvaria.mvp.Per_Ver.adapter.SearchValuesPersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.SearchValuePresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.SearchValuesV_Persosn;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;
import com.syvaria.view.FlowLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeachValueFragment_Person extends BaseDetailsFragment<SearchValuePresenter_Person>
        implements SearchValuesV_Persosn, View.OnClickListener {
    private EditText mEtSearch;
    private String[] data = {};
    /**
     * Scratch value written by addHisList: the keyword with its type suffix removed. It keeps
     * whatever it held before when the input carries none of the three suffixes.
     */
    private String newStr;
    private EasyRecyclerView mEasyRecyclerValues;
    private SearchValuesPersonAdapter mAdapter;
    private TextView mTvTypeSearch;
    private View mViewIconSearchPerson;
    /**
     * Keyword preset by newInstance. initDatas copies it into the search box before the
     * TextWatcher is attached, so a preset keyword does not start a suggestion request.
     */
    private String mkeyWords;
    /**
     * The type label is set from this value in initDatas and changed through the type dialog;
     * every submit path reads the label text back into this field before using it.
     */
    private int kwType = 2; // 0职位  1 企业 2全文
    /**
     * History entries, each a keyword followed by a full-width-bracket type suffix such as "（职位）".
     * Loaded from and saved to SharedPreferences as a JSON array of strings; initDatas reverses it
     * in place for display, and it may hold duplicates.
     */
    private List<String> mHisList = new ArrayList<>();
    /**
     * Suggestions from the last reply of getSearchValues that had a non-zero count; suggestion row
     * positions index into this list.
     */
    private List<String> mKeysList = new ArrayList<>();
    private TextView mTvSearchvalueHisTag;
    private AlertDialog alertDialog;
    private TextView mTvHisClean;
    private FlowLayout mFlowLayoutHis;
    private FlowLayout mFlowLayoutHotRecommend;
    private List<String> mHotRecommendList;
    /**
     * JSON text of mHisList as last written to SharedPreferences.
     */
    private String mHistListStr;
    private TextView mTvSearchValueDialogContent;
    private TextView mTvSearchValueDialogJob;
    private TextView mTvSearchValueDialogCompany;
    private TextView mTvSearchValueDialogCancel;
    /**
     * When equal to "searchresult_resume", submits post an EventBus message carrying the keyword
     * and close, instead of calling startSearchResult_Person.
     */
    private String mTag;
    /**
     * Tag carried by each posted SearchValueEventBusMsg; the non-resume submit paths set it to the
     * empty string.
     */
    private String mEventBusTag = "SearchValueForResule";
    private List<String> tempList;
    private ConstraintLayout mConsSearchList;
    private TextView mTvSearchListTag;
    private SearchListPersonAdapter mSearchListAdapter;
    /**
     * Backing list for the saved-searcher adapter. Both are filled from the same reply, so an
     * adapter position is also a valid index here.
     */
    private List<SearchDatas.BodyBean.ListBean> mSearchList = new ArrayList<>();

    /**
     * Creates the fragment with defaults: no tag, no preset keyword and the full-text type (2).
     */
    public static SeachValueFragment_Person newInstance() {
        Bundle args = new Bundle();
        SeachValueFragment_Person fragment = new SeachValueFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Configures the fragment by writing tag, list, keyword and type straight into fields; the
     * arguments bundle stays empty.
     */
    public static SeachValueFragment_Person newInstance(String tag, List<String> temp, String keyWord, int type) {
        Bundle args = new Bundle();
        SeachValueFragment_Person fragment = new SeachValueFragment_Person();
        fragment.mTag = tag;
        fragment.tempList = temp;
        fragment.mkeyWords = keyWord;
        fragment.kwType = type;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is given this fragment as its view, the SearchValuesV_Persosn callbacks
     * implemented below.
     */
    @Override
    public SearchValuePresenter_Person newPresenter() {
        return new SearchValuePresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_searchvalue_person;
    }

    /**
     * Binds views, restores and shows history, fires the hot-recommend request and, for a
     * logged-in user, the saved-searcher request, then attaches the listeners that submit
     * keywords. The listener order matters: the preset keyword is written before the TextWatcher
     * exists.
     */
    @Override
    public void initDatas(View inflateView) {
        // The stored value is a JSON array of strings. When nothing is stored, the empty default
        // leaves mHisList as the empty list created with the field.
        String object = (String) SharedPreferencesUtils.get(context, "HistListJsonStr_Person", "");
        if (object != "" && !"".equals(object)) {
            Gson gs = new Gson();
            mHisList = gs.fromJson(object, new TypeToken<List<String>>() {
            }.getType());
        }
        mFlowLayoutHis = (FlowLayout) findViewById(R.id.flowlayout_his);
        mFlowLayoutHotRecommend = (FlowLayout) findViewById(R.id.flowlayout_hotrecommend);

        mEtSearch = (EditText) findViewById(R.id.et_person_search_search);
        mEasyRecyclerValues = (EasyRecyclerView) findViewById(R.id.easyrecyclerview_searchvalue_person);
        mTvTypeSearch = (TextView) findViewById(R.id.tv_type_searchvalues_person);
        mTvTypeSearch.setOnClickListener(this);
        inflateView.findViewById(R.id.tv_cancel_search).setOnClickListener(this);
        mTvHisClean = inflateView.findViewById(R.id.tv_person_searchvalue_cleanhis);
        mTvSearchvalueHisTag = inflateView.findViewById(R.id.tv_person_searchvalue_histag);
        mTvHisClean.setOnClickListener(this);
        mViewIconSearchPerson = inflateView.findViewById(R.id.view_searchvalue_person);
        mViewIconSearchPerson.setOnClickListener(this);

        // Saved-searcher panel. It is hidden whenever suggestions are on screen and shown again
        // when the box is blank or suggestions come back empty.
        mConsSearchList = inflateView.findViewById(R.id.cons_person_searchvalue_searchList);
        mTvSearchListTag = inflateView.findViewById(R.id.tv_person_searchvalue_searchListTag);
        // Saved-searcher rows open results through the ListBean overload of
        // startSearchResult_Person.
        EasyRecyclerView easyRecyclerView = inflateView.findViewById(R.id.easy_person_searchlist);
        mSearchListAdapter = new SearchListPersonAdapter(context);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        easyRecyclerView.setLayoutManager(linearLayoutManager1);
        easyRecyclerView.setAdapter(mSearchListAdapter);


        // Suggestion list; its rows are filled by getSearchValues and tapped through the listener
        // set below.
        mAdapter = new SearchValuesPersonAdapter(context);
        mEasyRecyclerValues.setAdapter(mAdapter);
        //设置键盘弹出
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        // Focus plus the SOFT_INPUT_STATE_ALWAYS_VISIBLE mode set below makes the keyboard appear
        // when the screen opens.
        mEtSearch.requestFocus();

        if (mkeyWords != null && !"".equals(mkeyWords)) {
            mEtSearch.setText(mkeyWords);
            // Puts the cursor after the preset keyword so typing continues from its end.
            mEtSearch.setSelection(mEtSearch.getText().length());
        }

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyclerValues.setLayoutManager(linearLayoutManager);

        // The label set here is the value every later submit reads back into kwType; a kwType
        // outside 0..2 leaves the label unchanged.
        switch (kwType) {
            case 0:
                mTvTypeSearch.setText("职位");
                break;
            case 1:
                mTvTypeSearch.setText("企业");
                break;
            case 2:
                mTvTypeSearch.setText("全文");
                break;

        }

        // Suggestion row tap. The size check means a tap does nothing before any suggestions have
        // been loaded.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mKeysList.size() != 0) {
                    if ("searchresult_resume".equals(mTag)) {

                        // Re-derive kwType from the visible label, since the type dialog may have
                        // changed it after this screen opened.
                        switch (mTvTypeSearch.getText().toString().trim()) {
                            case "全文":
                                kwType = 2;
                                break;
                            case "职位":
                                kwType = 0;
                                break;
                            case "企业":
                                kwType = 1;
                                break;
                        }

                        // Below 10 entries the list is reversed back from the display order before
                        // appending; otherwise the last entry is removed first. Example: with 10
                        // entries, the last is dropped, leaving 9, and the append brings it back
                        // to 10.
                        if (mHisList.size() < 10) {
                            Collections.reverse(mHisList);
                            switch (kwType) {
                                case 0:
                                    addHisList(mKeysList.get(position) + "（职位）");
                                    break;
                                case 1:
                                    addHisList(mKeysList.get(position) + "（企业）");
                                    break;
                                case 2:
                                    addHisList(mKeysList.get(position) + "（全文）");
                                    break;
                            }
                        } else {
                            if (mHisList.size() != 0) {
                                mHisList.remove(mHisList.size() - 1);
                            }
                            switch (kwType) {
                                case 0:
                                    addHisList(mKeysList.get(position) + "（职位）");
                                    break;
                                case 1:
                                    addHisList(mKeysList.get(position) + "（企业）");
                                    break;
                                case 2:
                                    addHisList(mKeysList.get(position) + "（全文）");
                                    break;
                            }
                        }
                        // History is persisted before the screen finishes so the next open of this
                        // screen reads the new entry.
                        mHistListStr = new Gson().toJson(mHisList);
                        SharedPreferencesUtils.put(context, "HistListJsonStr_Person", mHistListStr);

                        // Hands the chosen suggestion and type to subscribers of the default
                        // EventBus, then closes this screen.
                        EventBus.getDefault().post(new SearchValueEventBusMsg(mEventBusTag, mKeysList.get(position), kwType));
                        finish(getActivity());
                    } else {
                        // Non-resume path: the tag is emptied, the keyword goes to
                        // startSearchResult_Person, and history is updated and saved before the
                        // screen closes.
                        mEventBusTag = "";
                        startSearchResult_Person(mKeysList.get(position), kwType);
                        // This branch uses a threshold of 10 inclusive and no reversal. Above 10
                        // entries index 9 is removed first; e.g. 11 entries become 10 after
                        // remove(9) and 11 again after the append.
                        if (mHisList.size() <= 10) {
                            switch (kwType) {
                                case 0:
                                    addHisList(mKeysList.get(position) + "（职位）");
                                    break;
                                case 1:
                                    addHisList(mKeysList.get(position) + "（企业）");
                                    break;
                                case 2:
                                    addHisList(mKeysList.get(position) + "（全文）");
                                    break;
                            }
                        } else {
                            mHisList.remove(9);
                            switch (kwType) {
                                case 0:
                                    addHisList(mKeysList.get(position) + "（职位）");
                                    break;
                                case 1:
                                    addHisList(mKeysList.get(position) + "（企业）");
                                    break;
                                case 2:
                                    addHisList(mKeysList.get(position) + "（全文）");
                                    break;
                            }
                        }

                        mHistListStr = new Gson().toJson(mHisList);
                        SharedPreferencesUtils.put(context, "HistListJsonStr_Person", mHistListStr);
                        finish(getActivity());
                    }
                }
            }
        });
        // Reverse so the most recently appended entries come first, then drop duplicates with a
        // LinkedHashSet, which keeps the first occurrence and its order. Example: stored [a, b, c,
        // b] becomes [b, c, b, a] and shows chips b, c, a. mHisList itself stays reversed and
        // keeps its duplicates.
        Collections.reverse(mHisList);
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>(mHisList);
        ArrayList<String> l = new ArrayList<>(linkedHashSet);
        String[] mHis = l.toArray(new String[l.size()]);
        initFlowHis(mHis);

        // The whole history section, title and clear button included, is hidden when nothing is
        // stored.
        if (mHisList.size() == 0) {
            mTvSearchvalueHisTag.setVisibility(View.GONE);
            mTvHisClean.setVisibility(View.GONE);
            mFlowLayoutHis.setVisibility(View.GONE);
        } else {
            mTvSearchvalueHisTag.setVisibility(View.VISIBLE);
            mTvHisClean.setVisibility(View.VISIBLE);
            mFlowLayoutHis.setVisibility(View.VISIBLE);
        }

        // Progress is turned off in getSearchHotRecommendDatas, and only when the reply code is
        // non-negative.
        showProgress(true);
        mPresenter.getSearchHotRecommendDatas(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, "", 0);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change with non-blank trimmed text gives the adapter the keyword and sends
                // a suggestion request whose reply lands in getSearchValues. Blank text hides the
                // suggestions and brings back the saved-searcher panel.
                if (!"".equals(s.toString().trim())) {
                    mAdapter.setmKeyWords(s.toString().trim());
                    mPresenter.getSearchValuesDatas(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, s.toString().trim());
                } else {
                    mEasyRecyclerValues.setVisibility(View.GONE);
                    mConsSearchList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(mEtSearch);
                    String s = mEtSearch.getText().toString();
                    // Only an empty box is rejected with a toast; text made of spaces passes and
                    // is used untrimmed.
                    if (s != "" && !"".equals(s)) {
                        switch (mTvTypeSearch.getText().toString().trim()) {
                            case "全文":
                                kwType = 2;
                                break;
                            case "职位":
                                kwType = 0;
                                break;
                            case "企业":
                                kwType = 1;
                                break;
                        }

                        // Resume path: history is appended without reversing first, then saved,
                        // and the keyword is posted before the screen closes.
                        if ("searchresult_resume".equals(mTag)) {
                            if (mHisList.size() <= 10) {
                                switch (kwType) {
                                    case 0:
                                        addHisList(s + "（职位）");
                                        break;
                                    case 1:
                                        addHisList(s + "（企业）");
                                        break;
                                    case 2:
                                        addHisList(s + "（全文）");
                                        break;
                                }
                            } else {
                                mHisList.remove(9);
                                switch (kwType) {
                                    case 0:
                                        addHisList(s + "（职位）");
                                        break;
                                    case 1:
                                        addHisList(s + "（企业）");
                                        break;
                                    case 2:
                                        addHisList(s + "（全文）");
                                        break;
                                }
                            }
                            mHistListStr = new Gson().toJson(mHisList);
                            SharedPreferencesUtils.put(context, "HistListJsonStr_Person", mHistListStr);

                            EventBus.getDefault().post(new SearchValueEventBusMsg(mEventBusTag, s, kwType));
                            finish(getActivity());
                        } else {
                            mEventBusTag = "";
                            // Non-resume path: results start first, then history is updated and
                            // saved, and the screen closes last.
                            startSearchResult_Person(s, kwType);
                            if (mHisList.size() <= 10) {
                                // Reversal here puts the display-ordered list back into the stored
                                // order before the new entry goes on the end.
                                Collections.reverse(mHisList);
                                switch (kwType) {
                                    case 0:
                                        addHisList(s + "（职位）");
                                        break;
                                    case 1:
                                        addHisList(s + "（企业）");
                                        break;
                                    case 2:
                                        addHisList(s + "（全文）");
                                        break;
                                }
                            } else {
                                mHisList.remove(9);
                                switch (kwType) {
                                    case 0:
                                        addHisList(s + "（职位）");
                                        break;
                                    case 1:
                                        addHisList(s + "（企业）");
                                        break;
                                    case 2:
                                        addHisList(s + "（全文）");
                                        break;
                                }
                            }

                            mHistListStr = new Gson().toJson(mHisList);
                            SharedPreferencesUtils.put(context, "HistListJsonStr_Person", mHistListStr);
                            finish(getActivity());
                        }
                    } else {
                        // Toast text says the keyword is empty, centred on screen.
                        ToastUtil.customToastGravity(context, "关键词为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });


        // A logged-in person sees the saved-searcher panel and a dialog that getSearchListData
        // closes; without a person user the panel stays hidden and no request is sent.
        if (UserInfo.getPersonUserInfo(context) != null) {
            mConsSearchList.setVisibility(View.VISIBLE);
            showDialog("");
            mPresenter.getSearchListDatas(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
        } else {
            mConsSearchList.setVisibility(View.GONE);
        }

        // Positions match mSearchList because getSearchListData fills the adapter from that same
        // list.
        mSearchListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startSearchResult_Person(mSearchList.get(position));
            }
        });
    }


    @Override
    public void getSearchListData(SearchDatas datas) {
        // Non-negative code: both the list and the adapter are replaced and the header shows the
        // count, e.g. three items give "搜索器（3)". Negative code: the server message is shown as a
        // toast. The dialog closes in both cases.
        if (datas.getHead().getCode() >= 0) {
            closeDialog();
            mSearchListAdapter.clear();
            mSearchList.clear();
            mSearchList.addAll(datas.getBody().getList());
            mSearchListAdapter.addAll(mSearchList);
            mSearchListAdapter.notifyDataSetChanged();
            mTvSearchListTag.setText("搜索器（" + datas.getBody().getList().size() + ")");
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 搜素历史
     */
    public void initFlowHis(String[] labels) {
        // Rebuilds the history chips from scratch; initDatas passes the labels already reversed
        // and de-duplicated.
        mFlowLayoutHis.removeAllViews();

        for (int i = 0; i < labels.length; i++) {

            //因为TextView是在代码中生成的，所以需要在代码中加入MarginLayoutParams
            final TextView child = new TextView(context);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // The last chip gets 12 px top and bottom margins instead of 10; margins and padding
            // are in pixels, text size in sp.
            if (i == labels.length - 1) {
                layoutParams.setMargins(10, 12, 10, 12);
            } else {
                layoutParams.setMargins(10, 10, 10, 10);
            }

            //child布局参数
            child.setLayoutParams(layoutParams);
            child.setTag(false);

            child.setBackgroundResource(R.drawable.normal);
            child.setText(labels[i]);
            child.setTextColor(Color.parseColor("#555555"));
            child.setTextSize(14f);
            child.setPadding(30, 14, 30, 14);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chip submits with the type currently on the label, not the type in its own
                    // suffix.
                    switch (mTvTypeSearch.getText().toString().trim()) {
                        case "全文":
                            kwType = 2;
                            break;
                        case "职位":
                            kwType = 0;
                            break;
                        case "企业":
                            kwType = 1;
                            break;
                    }

                    if ("searchresult_resume".equals(mTag)) {
                        if (mHisList.size() <= 10) {
                            Collections.reverse(mHisList);
                            // Strip the chip's old suffix so the entry is saved again with the
                            // current type; e.g. "Java（职位）" tapped while the label reads 企业 is
                            // stored as "Java（企业）".
                            String str = child.getText().toString();
                            if (str.contains("（职位）")) {
                                str = str.replace("（职位）", "");
                            } else if (str.contains("（企业）")) {
                                str = str.replace("（企业）", "");
                            } else if (str.contains("（全文）")) {
                                str = str.replace("（全文）", "");
                            }
                            switch (kwType) {
                                case 0:
                                    addHisList(str + "（职位）");
                                    break;
                                case 1:
                                    addHisList(str + "（企业）");
                                    break;
                                case 2:
                                    addHisList(str + "（全文）");
                                    break;
                            }
                        } else {
                            // Above 10 entries index 9 is removed before the re-suffixed keyword
                            // is appended.
                            mHisList.remove(9);
                            String str = child.getText().toString();
                            if (str.contains("（职位）")) {
                                str = str.replace("（职位）", "");
                            } else if (str.contains("（企业）")) {
                                str = str.replace("（企业）", "");
                            } else if (str.contains("（全文）")) {
                                str = str.replace("（全文）", "");
                            }
                            switch (kwType) {
                                case 0:
                                    addHisList(str + "（职位）");
                                    break;
                                case 1:
                                    addHisList(str + "（企业）");
                                    break;
                                case 2:
                                    addHisList(str + "（全文）");
                                    break;
                            }
                        }
                        mHistListStr = new Gson().toJson(mHisList);
                        SharedPreferencesUtils.put(context, "HistListJsonStr_Person", mHistListStr);
                        // The posted keyword is the chip text with its old suffix still attached.
                        EventBus.getDefault().post(new SearchValueEventBusMsg(mEventBusTag, child.getText().toString(), kwType));
                        finish(getActivity());
                    } else {
                        mEventBusTag = "";
                        if (mHisList.size() <= 10) {
                            Collections.reverse(mHisList);
                            String str = child.getText().toString();
                            if (str.contains("（职位）")) {
                                str = str.replace("（职位）", "");
                            } else if (str.contains("（企业）")) {
                                str = str.replace("（企业）", "");
                            } else if (str.contains("（全文）")) {
                                str = str.replace("（全文）", "");
                            }
                            switch (kwType) {
                                case 0:
                                    addHisList(str + "（职位）");
                                    break;
                                case 1:
                                    addHisList(str + "（企业）");
                                    break;
                                case 2:
                                    addHisList(str + "（全文）");
                                    break;
                            }
                        } else {
                            mHisList.remove(9);
                            String str = child.getText().toString();
                            if (str.contains("（职位）")) {
                                str = str.replace("（职位）", "");
                            } else if (str.contains("（企业）")) {
                                str = str.replace("（企业）", "");
                            } else if (str.contains("（全文）")) {
                                str = str.replace("（全文）", "");
                            }
                            switch (kwType) {
                                case 0:
                                    addHisList(str + "（职位）");
                                    break;
                                case 1:
                                    addHisList(str + "（企业）");
                                    break;
                                case 2:
                                    addHisList(str + "（全文）");
                                    break;
                            }
                        }
                        mHistListStr = new Gson().toJson(mHisList);
                        SharedPreferencesUtils.put(context, "HistListJsonStr_Person", mHistListStr);
                        // Here too the keyword passed on is the full chip text, suffix included,
                        // while kwType comes from the label.
                        startSearchResult_Person(child.getText().toString(), kwType);
                        finish(getActivity());
                    }
                }
            });
            mFlowLayoutHis.addView(child);
            // Layout is requested after each chip is added so the flow layout places the new
            // child.
            mFlowLayoutHis.requestLayout();
        }

    }

    @Override
    public void getSearchValues(SearchValueHotRecommendDatas datas) {
        if (datas.getHead().getCode() >= 0) {
            // Count above zero: the suggestions replace mKeysList and the adapter, and the
            // saved-searcher panel hides so the list shows. Zero: the panel returns and the
            // adapter empties, while mKeysList keeps the previous suggestions.
            if (datas.getBody().getCount() > 0) {
                mEasyRecyclerValues.setVisibility(View.VISIBLE);
                mKeysList.clear();
                mKeysList.addAll(datas.getBody().getKeywords());
                mAdapter.clear();
                mAdapter.addAll(mKeysList);
                mAdapter.notifyDataSetChanged();

                mConsSearchList.setVisibility(View.GONE);
            } else {
                mEasyRecyclerValues.setVisibility(View.GONE);
                mConsSearchList.setVisibility(View.VISIBLE);
                mAdapter.clear();
            }

        } else {
            // Negative code: the server message is shown and the current list state is left
            // untouched.
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getSearchHotRecommendDatas(SearchValueHotRecommendDatas datas) {
        // Non-negative code stops the progress indicator; chips are built only when the reply has
        // at least one keyword, otherwise the hot section keeps its previous children.
        if (datas.getHead().getCode() >= 0) {
            showProgress(false);
            if (datas.getBody().getCount() > 0) {
                mHotRecommendList = datas.getBody().getKeywords();
                initFlowHotRecommend(mHotRecommendList);
            }
        } else {
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 搜素热推
     */
    public void initFlowHotRecommend(List<String> list) {
        // Builds hot-recommend chips with the same layout as initFlowHis. These labels carry no
        // type suffix, so a tap appends the current suffix directly.
        String[] labels = list.toArray(new String[list.size()]);
        mFlowLayoutHotRecommend.removeAllViews();

        for (int i = 0; i < labels.length; i++) {

            //因为TextView是在代码中生成的，所以需要在代码中加入MarginLayoutParams
            final TextView child = new TextView(context);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            if (i == labels.length - 1) {
                layoutParams.setMargins(10, 12, 10, 12);
            } else {
                layoutParams.setMargins(10, 10, 10, 10);
            }

            //child布局参数
            child.setLayoutParams(layoutParams);
            child.setTag(false);

            child.setBackgroundResource(R.drawable.normal);
            child.setText(labels[i]);
            child.setTextColor(Color.parseColor("#555555"));
            child.setTextSize(14f);
            child.setPadding(30, 14, 30, 14);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current label decides the type for a hot keyword, as for history chips.
                    switch (mTvTypeSearch.getText().toString().trim()) {
                        case "全文":
                            kwType = 2;
                            break;
                        case "职位":
                            kwType = 0;
                            break;
                        case "企业":
                            kwType = 1;
                            break;
                    }

                    if ("searchresult_resume".equals(mTag)) {
                        if (mHisList.size() <= 10) {
                            // Reversing here puts the display-ordered history back into stored
                            // order before the append; above 10 entries index 9 is removed
                            // instead.
                            Collections.reverse(mHisList);
                            switch (kwType) {
                                case 0:
                                    addHisList(child.getText().toString() + "（职位）");
                                    break;
                                case 1:
                                    addHisList(child.getText().toString() + "（企业）");
                                    break;
                                case 2:
                                    addHisList(child.getText().toString() + "（全文）");
                                    break;
                            }
                        } else {
                            mHisList.remove(9);
                            switch (kwType) {
                                case 0:
                                    addHisList(child.getText().toString() + "（职位）");
                                    break;
                                case 1:
                                    addHisList(child.getText().toString() + "（企业）");
                                    break;
                                case 2:
                                    addHisList(child.getText().toString() + "（全文）");
                                    break;
                            }
                        }
                        mHistListStr = new Gson().toJson(mHisList);
                        SharedPreferencesUtils.put(context, "HistListJsonStr_Person", mHistListStr);

                        // Hot keywords have no suffix, so the posted keyword is the plain chip
                        // text.
                        EventBus.getDefault().post(new SearchValueEventBusMsg(mEventBusTag, child.getText().toString(), kwType));
                        finish(getActivity());
                    } else {
                        // Non-resume path for hot chips: history is updated and saved, then
                        // results start and the screen closes; mEventBusTag is not changed here.
                        if (mHisList.size() <= 10) {
                            Collections.reverse(mHisList);
                            switch (kwType) {
                                case 0:
                                    addHisList(child.getText().toString() + "（职位）");
                                    break;
                                case 1:
                                    addHisList(child.getText().toString() + "（企业）");
                                    break;
                                case 2:
                                    addHisList(child.getText().toString() + "（全文）");
                                    break;
                            }
                        } else {
                            mHisList.remove(9);
                            switch (kwType) {
                                case 0:
                                    addHisList(child.getText().toString() + "（职位）");
                                    break;
                                case 1:
                                    addHisList(child.getText().toString() + "（企业）");
                                    break;
                                case 2:
                                    addHisList(child.getText().toString() + "（全文）");
                                    break;
                            }
                        }

                        mHistListStr = new Gson().toJson(mHisList);
                        SharedPreferencesUtils.put(context, "HistListJsonStr_Person", mHistListStr);

                        startSearchResult_Person(child.getText().toString(), kwType);
                        finish(getActivity());
                    }
                }
            });
            mFlowLayoutHotRecommend.addView(child);
            mFlowLayoutHotRecommend.requestLayout();
        }

    }

    /**
     * Opens the type picker as a dialog pinned to the bottom and stretched to the display width.
     * The option matching kwType is coloured orange; all four options route to onClick, which
     * updates kwType and the label and dismisses alertDialog.
     */
    public void showDialogView() {
        // 实例化一个对话框建造类，导入对话框样式
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view1 = View.inflate(context, R.layout.searchvalue_person_type, null);
        alertDialog = builder.create();
        alertDialog.setView(view1);
        alertDialog.show();

        // The dialog window width is set to the display width in pixels after show, and gravity
        // moves it to the bottom edge.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.getWindow().setAttributes(lp);

        mTvSearchValueDialogContent = view1.findViewById(R.id.tv_person_searchvalue_dialog_content);
        mTvSearchValueDialogJob = view1.findViewById(R.id.tv_person_searchvalue_dialog_job);
        mTvSearchValueDialogCompany = view1.findViewById(R.id.tv_person_searchvalue_dialog_company);
        mTvSearchValueDialogCancel = view1.findViewById(R.id.tv_person_searchvalue_dialog_cancel);

        // Only the current type's option is highlighted; the other two keep the layout's colour.
        switch (kwType) {
            case 0:
                mTvSearchValueDialogJob.setTextColor(Color.parseColor("#f26b01"));
                break;
            case 1:
                mTvSearchValueDialogCompany.setTextColor(Color.parseColor("#f26b01"));
                break;
            case 2:
                mTvSearchValueDialogContent.setTextColor(Color.parseColor("#f26b01"));
                break;
        }

        mTvSearchValueDialogContent.setOnClickListener(this);
        mTvSearchValueDialogJob.setOnClickListener(this);
        mTvSearchValueDialogCompany.setOnClickListener(this);
        mTvSearchValueDialogCancel.setOnClickListener(this);
    }

    /**
     * Shared handler for the screen's cancel, type, search-icon and clear-history views and for
     * the type dialog's options.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_search:
                finish(getActivity());
                break;
            case R.id.tv_type_searchvalues_person:
                // The dialog options handled below exist only after this call, so alertDialog is
                // set before any of them can be tapped.
                showDialogView();
                break;
            // Search-icon submit: the same flow as the keyboard search action, without the action
            // check.
            case R.id.view_searchvalue_person: {
                hideKeyboard(mEtSearch);
                String s = mEtSearch.getText().toString();
                if (s != "" && !"".equals(s)) {
                    switch (mTvTypeSearch.getText().toString().trim()) {
                        case "全文":
                            kwType = 2;
                            break;
                        case "职位":
                            kwType = 0;
                            break;
                        case "企业":
                            kwType = 1;
                            break;
                    }

                    if ("searchresult_resume".equals(mTag)) {

                        // Resume path: history is appended without reversing first; above 10
                        // entries index 9 is removed before the append.
                        if (mHisList.size() <= 10) {
                            switch (kwType) {
                                case 0:
                                    addHisList(s + "（职位）");
                                    break;
                                case 1:
                                    addHisList(s + "（企业）");
                                    break;
                                case 2:
                                    addHisList(s + "（全文）");
                                    break;
                            }
                        } else {
                            mHisList.remove(9);
                            switch (kwType) {
                                case 0:
                                    addHisList(s + "（职位）");
                                    break;
                                case 1:
                                    addHisList(s + "（企业）");
                                    break;
                                case 2:
                                    addHisList(s + "（全文）");
                                    break;
                            }
                        }
                        mHistListStr = new Gson().toJson(mHisList);
                        SharedPreferencesUtils.put(context, "HistListJsonStr_Person", mHistListStr);

                        EventBus.getDefault().post(new SearchValueEventBusMsg(mEventBusTag, s, kwType));
                        finish(getActivity());
                    } else {
                        mEventBusTag = "";
                        // Non-resume path: results start first, then history is updated, saved and
                        // the screen closes.
                        startSearchResult_Person(s, kwType);
                        if (mHisList.size() <= 10) {
                            Collections.reverse(mHisList);
                            switch (kwType) {
                                case 0:
                                    addHisList(s + "（职位）");
                                    break;
                                case 1:
                                    addHisList(s + "（企业）");
                                    break;
                                case 2:
                                    addHisList(s + "（全文）");
                                    break;
                            }
                        } else {
                            mHisList.remove(9);
                            switch (kwType) {
                                case 0:
                                    addHisList(s + "（职位）");
                                    break;
                                case 1:
                                    addHisList(s + "（企业）");
                                    break;
                                case 2:
                                    addHisList(s + "（全文）");
                                    break;
                            }
                        }

                        mHistListStr = new Gson().toJson(mHisList);
                        SharedPreferencesUtils.put(context, "HistListJsonStr_Person", mHistListStr);
                        finish(getActivity());
                    }
                } else {
                    ToastUtil.customToastGravity(context, "关键词为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
                break;
            }
            case R.id.tv_person_searchvalue_cleanhis:
                // Clearing saves "[]" so the next open finds an empty list; the chips are only
                // hidden here, not removed from the flow layout.
                mHisList.clear();
                mFlowLayoutHis.setVisibility(View.GONE);
                // v is the clicked clear button, and findViewById on a view returns the view
                // itself when the id matches, so this hides the button.
                v.findViewById(R.id.tv_person_searchvalue_cleanhis).setVisibility(View.GONE);
                mTvSearchvalueHisTag.setVisibility(View.GONE);
                mHistListStr = new Gson().toJson(mHisList);
                SharedPreferencesUtils.put(context, "HistListJsonStr_Person", mHistListStr);
                break;
            // Each type option sets kwType and the label together so the next submit reads the
            // same type back, then closes the dialog.
            case R.id.tv_person_searchvalue_dialog_content:
                kwType = 2;
                mTvTypeSearch.setText("全文");
                alertDialog.dismiss();
                break;
            case R.id.tv_person_searchvalue_dialog_job:
                kwType = 0;
                mTvTypeSearch.setText("职位");
                alertDialog.dismiss();
                break;
            case R.id.tv_person_searchvalue_dialog_company:
                kwType = 1;
                mTvTypeSearch.setText("企业");
                alertDialog.dismiss();
                break;
            case R.id.tv_person_searchvalue_dialog_cancel:
                // Cancel closes the dialog and leaves the current type unchanged.
                alertDialog.dismiss();
                break;
        }


    }

    /**
     * Hides the soft keyboard of the window holding view; the view must be attached to have a
     * window token.
     */
    public void hideKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Appends str to mHisList with its type suffix replaced by the one for the current kwType. The
     * first matching suffix, checked in the order 职位, 企业, 全文, is removed everywhere it occurs, so
     * "A（全文）" with kwType 0 is stored as "A（职位）". Every caller passes a suffixed string; with
     * kwType outside 0..2 nothing is appended.
     */
    public void addHisList(String str) {
        if (str.contains("（职位）")) {
            newStr = str.replace("（职位）", "");
        } else if (str.contains("（企业）")) {
            newStr = str.replace("（企业）", "");
        } else if (str.contains("（全文）")) {
            newStr = str.replace("（全文）", "");
        }
        switch (kwType) {
            case 0:
                mHisList.add(newStr + "（职位）");
                break;
            case 1:
                mHisList.add(newStr + "（企业）");
                break;
            case 2:
                mHisList.add(newStr + "（全文）");
                break;
        }
    }
}
