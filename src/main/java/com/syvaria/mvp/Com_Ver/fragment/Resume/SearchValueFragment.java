/*
 * Runs a keyword search screen. On creation it loads saved history from shared preferences as a
 * JSON list of strings, shows it newest-first, and fills the search box and type label from the
 * fragment arguments. Each text change asks the presenter for suggestions, and getSearch switches
 * between the suggestion list and the history panel depending on whether any words came back.
 * Picking a suggestion or history entry, or pressing the keyboard search key, either posts an
 * EventBus message or opens a result screen, then closes the activity. onPauseLazy writes the
 * history list back to preferences, gated by the flag that setUserVisibleHint keeps.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.syvaria.mvp.Com_Ver.Datas.SearchValuesData;
import com.syvaria.mvp.Com_Ver.adapter.HistoryAdapter;
import com.syvaria.mvp.Com_Ver.adapter.SearchValuesAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.SearchValuesPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.SearchValuesV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchValueFragment extends BaseDetailsFragment<SearchValuesPresenter> implements SearchValuesV {
    private EasyRecyclerView mRecyclerSearchReslut;
    private EditText mEtSearch;
    private TextView mTvCancel,mTvTypeSearchResult;
    private SearchValuesAdapter adapter;
    /**
     * Search type passed on with every selection: 0 for the first label and 2 for the second. It
     * is set from the arguments, the type dialog or a clicked history entry.
     */
    int type;
    /**
     * Holds the words the suggestion adapter last received, so a clicked position indexes the same
     * list. getSearch replaces it wholesale.
     */
    private List<String> mSearchList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private ConstraintLayout mConsHis;
    private EasyRecyclerView mEasyRecycHis;
    private HistoryAdapter mHisAdapter;
    private LinearLayoutManager linearLayoutManager1;
    /**
     * History entries have the form "keywords (label)". The history adapter, the click and search
     * handlers and the save in onPauseLazy all share this one list.
     */
    private List<String> mHisList;
    protected boolean isVisible;
    /**
     * Prefill values. When the tag equals 10010, a selection is posted over EventBus instead of
     * opening a result screen.
     */
    private String mRepeatKeyWords;
    private int mRepeatType;
    private int mRepeatTag;

    /**
     * The bundle is empty, so initDatas finds no keys and keeps the field defaults: null keywords,
     * type 0 and tag 0. Selections therefore open a result screen.
     */
    public static SearchValueFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchValueFragment fragment = new SearchValueFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SearchValueFragment newInstance(String repeatKeyWords, int repeatType,int repeatTag) {
        Bundle bundle = new Bundle();
        SearchValueFragment fragment = new SearchValueFragment();
        // The repeat values are kept in the arguments bundle so they survive recreation.
        bundle.putString("repeatKeyWords", repeatKeyWords);
        bundle.putInt("repeatType", repeatType);
        bundle.putInt("repeatTag", repeatTag);
        // The fields are set as well as the bundle. initDatas reads the bundle first and uses
        // these values only as fallbacks.
        fragment.mRepeatKeyWords = repeatKeyWords;
        fragment.mRepeatType = repeatType;
        fragment.mRepeatTag = repeatTag;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SearchValuesPresenter newPresenter() {
        return new SearchValuesPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_searchvalue;
    }

    @Override
    public void initDatas(View view) {
        // Starts as an empty list so the adapter and handlers have something to work on when
        // nothing was saved.
        mHisList = new ArrayList<>();
        //获取本地SharedPreferences中的HistList
        String histJSON = (String) SharedPreferencesUtils.get(context,"HistListJsonStr","");
        if (histJSON != "" && !"".equals(histJSON)){
            // Parses the stored JSON array back into the list of "keywords (label)" strings.
            mHisList = new Gson().fromJson(histJSON,new TypeToken<List<String>>(){}.getType());
        }

        mEtSearch = view.findViewById(R.id.et_search_search);
        mRecyclerSearchReslut = view.findViewById(R.id.easyrecyclerview_searchresult);
        mTvCancel = view.findViewById(R.id.tv_cancel_search);
        mTvTypeSearchResult = view.findViewById(R.id.tv_type_searchresult);

        //点击取消返回上一页
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });

        //历史搜索内容展示
        mConsHis = view.findViewById(R.id.cons_history);
        mEasyRecycHis = view.findViewById(R.id.easyrecyc_his);
        mHisAdapter = new HistoryAdapter(context);
        mEasyRecycHis.setAdapter(mHisAdapter);
        linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecycHis.setLayoutManager(linearLayoutManager1);
        mConsHis.setVisibility(View.VISIBLE);
        mHisAdapter.clear();
        // Reverses the list in place, so mHisList itself now holds the newest entry first. The
        // handlers that append reverse it again before adding.
        Collections.reverse(mHisList);
        mHisAdapter.addAll(mHisList);
        mHisAdapter.notifyDataSetChanged();


        adapter = new SearchValuesAdapter(context);
        mRecyclerSearchReslut.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerSearchReslut.setLayoutManager(linearLayoutManager);

        // Values from the bundle win over the fields, which matters when the fragment is recreated
        // and only the arguments survive.
        Bundle args = getArguments();
        if (args != null) {
            mRepeatKeyWords = args.getString("repeatKeyWords", mRepeatKeyWords);
            mRepeatType = args.getInt("repeatType", mRepeatType);
            mRepeatTag = args.getInt("repeatTag", mRepeatTag);
        }
        type = mRepeatType;
        // Type 1 and any unknown value leave the label text as it comes from the layout.
        switch (type) {
            case 0:
                mTvTypeSearchResult.setText("简历全文");
                break;
            case 1:
                break;
            case 2:
                mTvTypeSearchResult.setText("担任职位");
                break;
            default:break;
        }

        // The prefill runs before the TextWatcher is attached further down, so it does not trigger
        // a suggestion request.
        mEtSearch.setText(mRepeatKeyWords);

        //历史搜索点击事件
        mHisAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Splits an entry back into keywords and label. For example, "java (担任职位)" loses
                // ")", the "(" becomes "!", giving "java !担任职位", which splits into "java "
                // (trailing space kept) and "担任职位".
                String[]  strings = mHisList.get(position)
                        .replace(")", "")
                        .replace("(", "!")
                        .split("!");
                String keywords = strings[0];
                String types = strings[1];
                // A label that matches neither case leaves type as it was.
                switch (types) {
                    case "简历全文":
                        type = 0;
                        break;
                    case "担任职位":
                        type = 2;
                        break;
                }
                // With tag 10010, the keywords and type go out as a "searchvalues" message.
                // Otherwise startSearchResult opens the result view. Both paths then close the
                // activity.
                if (mRepeatTag == 10010) {
                    EventBus.getDefault().post(new EventBusMSG("searchvalues",keywords,type));
                    finish(getActivity());
                }else {
                    startSearchResult(keywords,type);
                    finish(getActivity());
                }
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mRepeatTag == 10010) {
                    EventBus.getDefault().post(new EventBusMSG("searchvalues",mSearchList.get(position),type));
                    finish(getActivity());
                }else {
                    startSearchResult(mSearchList.get(position),type);
                    finish(getActivity());
                }
                // Reversing turns the newest-first list back to oldest-first, the order it was
                // loaded in, before the new entry is appended at the end. The label is chosen by
                // type: 0 gives the first label and any other value the second.
                Collections.reverse(mHisList);
                mHisList.add(mSearchList.get(position)+" ("+(type == 0?"简历全文":"担任职位")+")");
                finish(getActivity());
            }
        });

        mTvTypeSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Dialog item 0 maps to type 0 and item 1 to type 2. The fold icon is set
                    // right after show(), without waiting for a choice.
                    new AlertDialog.Builder(getContext())
                    .setItems(new String[]{"简历全文","担任职位"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case 0:
                                    type = 0;
                                    mTvTypeSearchResult.setText("简历全文");
                                    break;
                                case 1:
                                    type = 2;
                                    mTvTypeSearchResult.setText("担任职位");
                                    break;
                            }
                        }
                    }).create().show();
                setTextDrawable(R.drawable.icon_fold,mTvTypeSearchResult);
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change sends the full current text, not only the changed part, together
                // with the two application-wide ids.
                mPresenter.getSearch(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideKeyboard(mEtSearch);
                    String keywords = mEtSearch.getText().toString();
                    // Non-empty keywords are recorded in history and passed on. Empty input only
                    // shows a toast, and the screen stays open.
                    if (keywords != "" && !"".equals(keywords)) {
                        Collections.reverse(mHisList);
                        mHisList.add(keywords+" ("+(type == 0?"简历全文":"担任职位")+")");
                        if (mRepeatTag == 10010) {
                            EventBus.getDefault().post(new EventBusMSG("searchvalues",keywords,type));
                            finish(getActivity());
                        }else {
                            startSearchResult(keywords,type);
                            finish(getActivity());
                        }
                    }else {
                        ToastUtil.customToastGravity(context,"关键词为空",Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
                    }
                    // Returning true consumes the search action. Any other action returns false so
                    // the default handling still runs.
                    return true;
                }
                return false;
            }
        });

        // Moves the cursor to the end of any prefilled keywords.
        if (!"".equals(mEtSearch.getText().toString())) {
            mEtSearch.setSelection(mEtSearch.getText().toString().length());
        }

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // The history is saved only when the last visibility hint was false.
        if (isVisible!= true) {
            String histListJSON = new Gson().toJson(mHisList);
            SharedPreferencesUtils.put(context,"HistListJsonStr",histListJSON);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()){
            isVisible = true;
        }else {
            isVisible = false;
        }
    }

    //设置文字右侧的图标
    private void setTextDrawable(int icount,TextView textview) {
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to its
        // minimum size.
        Drawable drawable = getResources().getDrawable(icount);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textview.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the given view, so it hides the keyboard for that view's
        // window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void getSearch(SearchValuesData data) {
        // A negative head code shows the server message as a toast and leaves both lists as they
        // are.
        if (data.getHead().getCode() >= 0) {
            if (data.getBody().getWords() != null && data.getBody().getWords().size() != 0) {
                mRecyclerSearchReslut.setVisibility(View.VISIBLE);
                mConsHis.setVisibility(View.GONE);
                // The list is replaced, not copied into, so click positions line up with the
                // adapter contents.
                mSearchList = data.getBody().getWords();
                adapter.clear();
                adapter.addAll(data.getBody().getWords());
                adapter.notifyDataSetChanged();
            }else {
                // With no words returned, for example after the box is cleared, the history panel
                // is rebuilt from mHisList in its current order.
                mRecyclerSearchReslut.setVisibility(View.GONE);
                mConsHis.setVisibility(View.VISIBLE);
                mHisAdapter.clear();
                mHisAdapter.addAll(mHisList);
                mHisAdapter.notifyDataSetChanged();
            }
        }else {
            ToastUtil.customToastGravity(context,data.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }
    }
}
