/*
 * Lets the user pick one industry from a two-level list: categories in one RecyclerView and the
 * sub-industries of the chosen category in another. initDatas reads jcnid and jobcnid from the
 * application singleton, asks the presenter for categories, then builds both lists. The presenter
 * answers through getIndustryFatherData and getIndustrySonDatas. Tapping a category requests its
 * children and clears the child highlight. Tapping a child posts an EventBus message tagged
 * "SingleIndustry" with the child's name and id, then closes the activity. In both callbacks code
 * 0 fills a list, -2 posts a session error and starts login, and any other code only closes the
 * dialog.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.IndustryFatherData;
import com.syvaria.mvp.Com_Ver.Datas.IndustrySonData;
import com.syvaria.mvp.Com_Ver.adapter.IndustryFatherAdapter;
import com.syvaria.mvp.Com_Ver.adapter.IndustrySonAdapter;
import com.syvaria.mvp.Com_Ver.presenter.My.SingleIndustryPresenter;
import com.syvaria.mvp.Com_Ver.view.My.SingleIndustryV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SingleIndustryFragment extends BaseDetailsFragment<SingleIndustryPresenter> implements SingleIndustryV,View.OnClickListener{
    private TextView mTvTitle;
    private View mBack;
    private EasyRecyclerView mIndustryFatherRecycler;
    private EasyRecyclerView mIndustrySonRecycler;
    private LinearLayoutManager mLinearLayou;
    /**
     * Holds the same items as mFatherAdapter, so a click position indexes the matching category
     * bean here.
     */
    private List<IndustryFatherData.BodyBean.CategoryBean> mFatherDataList = new ArrayList<>();   //父级行业目录list
    /**
     * getIndustrySonDatas replaces this list wholesale, and child clicks read from it by position.
     */
    private List<IndustrySonData.BodyBean.CallingBean> mIndustrySonList = new ArrayList<>(); //子级目录list
    private IndustryFatherAdapter mFatherAdapter;   //父级目录适配器
    private IndustrySonAdapter mSonAdapter; //子级目录适配器
    private String jcnid;
    private String jobcnid;

    private EditText mEtSingleIndustrySearch;
    private Button mBtnDel;
    /**
     * Index of the last tapped category, passed to the adapter for highlighting.
     */
    private int fatherPosition;
    /**
     * -1 means no child is selected.
     */
    private int mSonPostion = -1;



    public static SingleIndustryFragment newInstance() {
        Bundle args = new Bundle();
        SingleIndustryFragment fragment = new SingleIndustryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public SingleIndustryPresenter newPresenter() {
        return new SingleIndustryPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        jobcnid = MyApplication.getInstance().jobcnid;
        jcnid = MyApplication.getInstance().jcnid;
        // The callback fills mFatherAdapter, which is created further down in this method by
        // initIndustryFather.
        mPresenter.getIndustryFatherData(jcnid,jobcnid);    //请求行业大类数据

        mTvTitle = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        mBack = view.findViewById(R.id.com_head_new).findViewById(R.id.view_back);
        mBtnDel = view.findViewById(R.id.btn_del);

        mEtSingleIndustrySearch = view.findViewById(R.id.et_industrysearch);

        mIndustryFatherRecycler = view.findViewById(R.id.easyrecyc_industryfather);
        mIndustrySonRecycler = view.findViewById(R.id.easyrecyc_industryson);

        mTvTitle.setText("选择行业");
        mBack.setOnClickListener(this);
        mBtnDel.setOnClickListener(this);
        initIndustryFather();   //初始化父级目录
        initIndustrySon();  //初始化子级目录
    }

    //初始化父级目录RecyclerView
    private void initIndustryFather() {
        mFatherAdapter = new IndustryFatherAdapter(context);
        mIndustryFatherRecycler.setAdapter(mFatherAdapter);
        // One field is shared by both lists and reassigned in initIndustrySon. Each RecyclerView
        // keeps the manager it was given, so the reassignment does not affect this list.
        mLinearLayou = new LinearLayoutManager(context);
        mIndustryFatherRecycler.setLayoutManager(mLinearLayou);
        //父目录列表增加点击事件
        mFatherAdapter.setmLisntener(new IndustryFatherAdapter.onSelectListenner() {
            @Override
            public void onSelect(View v, int posistion) {
                // The category id arrives as a String and is parsed for the request, so a
                // non-numeric id would throw NumberFormatException.
                String cid = mFatherDataList.get(posistion).getId();  //点击父级行业的id
                fatherPosition = posistion;                     //点击父级行业的position
                mPresenter.getIndustrySonData(jcnid,jobcnid,Integer.valueOf(cid));  //发起请求，显示子级列表

                mFatherAdapter.setFatherPosition(fatherPosition);
                // The old child index would point into the previous category's list, so the
                // highlight is reset to -1 before the new children arrive.
                mSonAdapter.setSonPosition(-1);

                //刷新列表
                mFatherAdapter.notifyDataSetChanged();
                mSonAdapter.notifyDataSetChanged();

            }
        });

    }


    //初始化子级目录RecyclerView
    private void initIndustrySon() {
        mSonAdapter = new IndustrySonAdapter(context);  //初始化子目录适配器
        mIndustrySonRecycler.setAdapter(mSonAdapter);       //绑定适配器到RecyclerView上
        mLinearLayou = new LinearLayoutManager(context);    //初始化竖向LinearLayoutManager
        mIndustrySonRecycler.setLayoutManager(mLinearLayou);    //竖向展示

        //子目录列表增加点击事件
        mSonAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                mSonPostion = position;
                mSonAdapter.setSonPosition(mSonPostion);
                mSonAdapter.notifyDataSetChanged();
                // mIndustrySonList holds the same list that was added to mSonAdapter, so the
                // clicked position selects the bean shown in that row.
                EventBus.getDefault().post(new EventBusMSG("SingleIndustry", mIndustrySonList.get(mSonPostion).getCn(),mIndustrySonList.get(mSonPostion).getId()));
                getActivity().finish();
            }
        });

    }





    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.view_back:    //返回事件
                finish(getActivity());
                break;
            case R.id.btn_del:      //删除搜索事件
                // Only the search text is cleared; neither list is reloaded.
                mEtSingleIndustrySearch.setText("");
                break;
        }

    }

    @Override
    public void getIndustryFatherData(IndustryFatherData datas) {

        if(datas.getHead().getCode() == 0){

            mFatherDataList.clear();
            // The list is cleared and refilled rather than replaced, keeping this field's list in
            // step with the adapter contents.
            mFatherDataList.addAll(datas.getBody().getCategory());

            mFatherAdapter.clear();
            mFatherAdapter.addAll(mFatherDataList);

            // Fresh data starts with no category highlighted.
            mFatherAdapter.setFatherPosition(-1); //初始时不选中任何item
            mFatherAdapter.notifyDataSetChanged();

        }else if (datas.getHead().getCode() == -2){
            //session过期，重新登陆
            closeDialog();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();

        }else {
            //请求失败
            closeDialog();
        }

    }

    @Override
    public void getIndustrySonDatas(IndustrySonData datas) {

        if(datas.getHead().getCode() == 0){

            // The field is pointed at the response's own list, the same one passed to addAll
            // below.
            mIndustrySonList = datas.getBody().getCalling();

            mSonAdapter.clear();
            mSonAdapter.addAll(datas.getBody().getCalling());
            mSonAdapter.notifyDataSetChanged();
        }else if (datas.getHead().getCode() == -2){
            //session过期，重新登陆
            closeDialog();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();

        }else {
            //请求失败
            closeDialog();
        }

    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_singleindustry;
    }
}
