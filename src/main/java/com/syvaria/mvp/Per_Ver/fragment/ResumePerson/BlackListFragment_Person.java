/*
 * Shows the person's list of blocked company keywords and lets the user add or remove entries,
 * keeping the local list comBlacklist and the adapter rows in step with server results. initDatas
 * asks the presenter for the list, and getBlackList replaces both the local list and the rows.
 * onClick appends a keyword and asks the presenter to add it; on failure addBlackList removes it
 * again. The delete callback removes the entry locally first and then asks the presenter, with the
 * result arriving in delBlackList. Every request shows the progress indicator, and each of the
 * three view callbacks hides it in both branches.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.BlackListPersonData;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.adapter.BlackListPersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.BlakcListPresneter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeBlackListV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 屏蔽公司简历列表
 */

public class BlackListFragment_Person extends BaseDetailsFragment<BlakcListPresneter_Person>implements View.OnClickListener,ResumeBlackListV_Person{

    private EditText mEtBlack;
    private EasyRecyclerView mEasyRecyc;
    private BlackListPersonAdapter mAdapter;
    /**
     * Local copy of the block list. getBlackList replaces it with the list object from the
     * response, so later adds and removals change that same object, which the adapter also holds
     * through setmList.
     */
    private List<String> comBlacklist=new ArrayList<>();
    /**
     * Last keyword submitted by onClick; addBlackList reads it to undo the local add when the
     * server rejects it.
     */
    private String mName;
    private String delName;

    public static BlackListFragment_Person newInstance() {
        Bundle args = new Bundle();

        BlackListFragment_Person fragment = new BlackListFragment_Person();
        fragment.setArguments(args);

        return fragment;
    }
    @Override
    public int inflateCreateView() {
        return R.layout.fragment_blacklist_person;
    }

    @Override
    public BlakcListPresneter_Person newPresenter() {
        return new BlakcListPresneter_Person(this);
    }

    @Override
    public void initDatas(View view) {
        findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        ((TextView) view.findViewById(R.id.tv_person_head_title)).setText("屏蔽企业");
        mEtBlack = (EditText) view.findViewById(R.id.et_blacklist);
        view.findViewById(R.id.tv_blacklist_add).setOnClickListener(this);
        mEasyRecyc = (EasyRecyclerView) view.findViewById(R.id.easy_blacklist);
        initRecyclerview();
        showProgress(true);
        // Passes the app version name, session id and pid; the response comes back through
        // getBlackList.
        mPresenter.getBlackListData(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerview() {
        mAdapter = new BlackListPersonAdapter(context);
        mEasyRecyc.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyc.setLayoutManager(linearLayoutManager);

        mAdapter.setmListenner(new BlackListPersonAdapter.OnDelLinstenner() {
            @Override
            public void onDel(int position) {//移除某条黑名单
                // The name is read before anything is removed, because position indexes the list
                // as it was before removal.
                delName=comBlacklist.get(position);

                // The iterator removes every entry equal to the name, not only the one at
                // position, so duplicates leave together.
                Iterator<String> mCombliace = comBlacklist.iterator();
                while (mCombliace.hasNext()) {
                    String Delname = mCombliace.next();
                    if (Delname.equals(delName)) {
                         mCombliace.remove();
                    }
                }

                // The adapter row is removed by value so the visible rows match comBlacklist
                // before the server answers.
                mAdapter.remove(delName);
                showProgress(true);
                mPresenter.delBlackList(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,position,delName);
            }
        });
    }

    //获取黑名单
    @Override
    public void getBlackList(BlackListPersonData data) {
        // A code of zero or more counts as success; a negative code shows the server's message
        // instead.
        if(data.getHead().getCode()>=0){
            showProgress(false);
            comBlacklist = data.getBody().getComBlacklist();

            mAdapter.setmList(comBlacklist);

            // The rows are cleared and refilled from the new list, so a repeated load does not
            // stack duplicate rows.
            mAdapter.clear();
            mAdapter.addAll(comBlacklist);
            mAdapter.notifyDataSetChanged();
        }else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void addBlackList(LoginOutPersonData data) {
        if(data.getHead().getCode()>=0){
            showProgress(false);
            // onClick cleared the rows before sending the request, so both branches refill them
            // from comBlacklist, which already holds the new keyword.
            mAdapter.addAll(comBlacklist);
            mAdapter.notifyDataSetChanged();
        }else {
            showProgress(false);
            // Removes the keyword that onClick appended, so the local list again matches the
            // server before the rows are refilled.
            comBlacklist.remove(mName);
            mAdapter.addAll(comBlacklist);
            mAdapter.notifyDataSetChanged();
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void delBlackList(LoginOutPersonData data) {
        if(data.getHead().getCode()>=0){
            showProgress(false);
            // The entry was already removed locally in onDel, so success only needs a redraw.
            mAdapter.notifyDataSetChanged();
        }else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_blacklist_add://添加简历屏蔽

                mName=mEtBlack.getText().toString().trim();

                // Length is counted in chars after trimming; for example "ab" passes, while "a" or
                // a five-char keyword is rejected.
                if(mName.length()<2||mName.length()>4){//限制2-4个字
                    ToastUtil.customToastGravity(context, "关键词为2-4个字", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                // The duplicate check uses exact equals, so case or inner-space differences count
                // as new keywords.
                if(comBlacklist.size()!=0){
                    for(int i=0;i<comBlacklist.size();i++){
                        String name = comBlacklist.get(i);
                        if(name.equals(mName)){
                            ToastUtil.customToastGravity(context, "请勿重复添加", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                            return;
                        }
                    }
                }

                // The rows stay empty until addBlackList refills them from comBlacklist, which
                // happens in both of its branches.
                mAdapter.clear();
                comBlacklist.add(mName);

                showProgress(true);
                mPresenter.addBlackList(APKVersionCodeUtils.getVerName(context),MyApplication.mSessionId,MyApplication.mSyvariaPid,mName);
                break;
        }
    }
}
