/*
 * Shows the application-record screen: a tab bar over a ViewPager of five record lists, plus a
 * filter button that limits the records to one resume. initDatas asks the presenter for the user's
 * resume ids and names, builds the pages and prepares an "all resumes" entry with id 0. When the
 * presenter answers through getResumeIdAndName, that entry and the returned resumes fill
 * mIdAndNameList. showDialogView then lists them in a bottom dialog. Choosing an entry posts the
 * resume id on EventBus under "ApplicationPagerFragment", with an empty string for the all-resumes
 * entry, and recolours the filter header.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.ResumeIdAndNamePersonData;
import com.syvaria.mvp.Per_Ver.adapter.ResumeIdAndNameAdapter;
import com.syvaria.mvp.Per_Ver.adapter.ViewPagerAdapter;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.ApplicationPagerPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.ApplicationPagerV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplicationPagerFragment_Person extends BaseDetailsFragment<ApplicationPagerPresenter_Person>
        implements ApplicationPagerV_Person {
    /**
     * The pages, in the same order as the titles from getTabTitle: index 0 is all, 1 unviewed, 2
     * viewed, 3 invited, 4 unsuitable.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private SlidingTabLayout mTablayout;
    private ViewPager mViewPager;
    /**
     * Picks the starting tab through the switch in initViewPageAdapterData. The Bundle given as
     * arguments is empty, so this value exists only in the field.
     */
    private int mType;
    /**
     * These status codes are passed to each ApplicationRecordFragment_Person. Their values do not
     * equal the tab positions, so the switch in initViewPageAdapterData maps one to the other.
     */
    private int APPLICATION_ALL = 0;
    private int APPLICATION_INTERVIEW = 1;
    private int APPLICATION_INAPPROTITY = 2;
    private int APPLICATION_VIEWED = 3;
    private int APPLICATION_UNVIEW = 4;
    private TextView mTvHeadScreen;



    public static ApplicationPagerFragment_Person newInstance(int type){
        Bundle args = new Bundle();
        ApplicationPagerFragment_Person fragment = new ApplicationPagerFragment_Person();
        fragment.mType = type;
        fragment.setArguments(args);

        return fragment;
    }
    @Override
    public ApplicationPagerPresenter_Person newPresenter() {
        return new ApplicationPagerPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_applicationpager_person;
    }

    @Override
    public void initDatas(View mRootView) {

        // Starts empty and stays empty until the presenter answers, so a dialog opened before then
        // lists no rows.
        mIdAndNameList = new ArrayList<>();


        this.mTablayout = mRootView.findViewById(R.id.mTableLayout_application);
        this.mViewPager = mRootView.findViewById(R.id.viewpager_application);

        // Sends the app version name with the session id and pid from MyApplication. The answer
        // arrives in getResumeIdAndName.
        mPresenter.getResumeIdAndName(
                APKVersionCodeUtils.getVerName(context),
                MyApplication.mSessionId,
                MyApplication.mSyvariaPid
        );


        View backprevious = mRootView.findViewById(R.id.view_back_per);
        backprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });
        TextView headTitle = (TextView) mRootView.findViewById(R.id.tv_person_head_title);
        headTitle.setText("应聘记录");


        mTvHeadScreen = mRootView.findViewById(R.id.tv_setting_head_person);
        mTvHeadScreen.setVisibility(View.VISIBLE);
        mTvHeadScreen.setText("筛选");
        mTvHeadScreen.setTextColor(Color.parseColor("#555555"));
        mTvHeadScreen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_job_setfilter0_per,0,0,0);
        mTvHeadScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialogView();

            }
        });

        initViewPageAdapterData();

        // A local entry with id 0 that stands for every resume. Id 0 later means no filter, and
        // its name selects the default header colour.
        tempBean = new ResumeIdAndNamePersonData.BodyBean.ResumesBean();
        tempBean.setResumeId(0);
        tempBean.setResumeName("全部简历");




    }




    private List<ResumeIdAndNamePersonData.BodyBean.ResumesBean> mIdAndNameList;
    /**
     * An empty string means all resumes. Otherwise it holds the chosen resume id as decimal text.
     */
    private String perResumeIds = "";
    private AlertDialog mDialogApplyRecord;
    private EasyRecyclerView mDialogRecyclerview;
    private ResumeIdAndNamePersonData.BodyBean.ResumesBean tempBean;
    @Override
    public void getResumeIdAndName(ResumeIdAndNamePersonData data) {

        // Any code of zero or above counts as success. The all-resumes entry is added first so it
        // becomes row 0 of the dialog. Each successful answer appends again, so a second answer
        // would list the entry and the resumes twice.
        if(data.getHead().getCode()>= 0){

            mIdAndNameList.add(tempBean);
            mIdAndNameList.addAll(data.getBody().getResumes());

        }else {
            // On failure the list keeps whatever it held and the head message is shown as a
            // centred toast.
            showProgress(false);
            ToastUtil.customToastGravity(context,data.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
        }

    }

    public void showDialogView(){

        // Each tap builds a new dialog and adapter with the Dialog_FS style and replaces the ones
        // held in the fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.Dialog_FS);
        View dialogView = View.inflate(context,R.layout.resume_person_switchresume,null);
        mDialogApplyRecord = builder.create();
        mDialogApplyRecord.setView(dialogView);

        // The window attributes are changed after show(). The width is set to the display width
        // and the gravity to bottom, so the dialog appears as a full-width panel at the bottom of
        // the screen.
        mDialogApplyRecord.show();
        //设置宽满屏
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p =  mDialogApplyRecord.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕
        mDialogApplyRecord.getWindow().setGravity(Gravity.BOTTOM);
        mDialogApplyRecord.getWindow().setAttributes(p);


        this.mDialogRecyclerview = dialogView.findViewById(R.id.easy_resume_person_switch);
       initDialogRecyclerview();
        dialogView.findViewById(R.id.tv_person_searchvalue_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogApplyRecord.dismiss();
            }
        });

    }

    private void initDialogRecyclerview(){

        final ResumeIdAndNameAdapter adapter = new ResumeIdAndNameAdapter(context);
        mDialogRecyclerview.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDialogRecyclerview.setLayoutManager(linearLayoutManager);
        // Copies the current contents of mIdAndNameList into the new adapter. Row positions
        // therefore match list indices, which the click handler relies on.
        adapter.clear();
        adapter.addAll(mIdAndNameList);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Id 0 clears the filter. Any other id becomes its decimal text; for example,
                // resume id 57 posts "57".
                if(mIdAndNameList.get(position).getResumeId() == 0){
                    perResumeIds = "";
                }else {
                    perResumeIds = mIdAndNameList.get(position).getResumeId()+"";
                }

                EventBus.getDefault().post(new EventBusMSG("ApplicationPagerFragment", perResumeIds));

                //设置筛选头颜色
                if(mIdAndNameList.get(position).getResumeName().equals("全部简历") ){
                    // The colour is chosen by the entry's name, not its id. The all-resumes entry
                    // restores grey #555555 with filter icon 0, and any other entry switches to
                    // #f26b01 with filter icon 1.
                    mTvHeadScreen.setTextColor(Color.parseColor("#555555"));
                    mTvHeadScreen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_job_setfilter0_per,0,0,0);
                }else {
                    mTvHeadScreen.setTextColor(Color.parseColor("#f26b01"));
                    mTvHeadScreen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_job_setfilter1_per,0,0,0);
                }


                mDialogApplyRecord.dismiss();
            }
        });
    }




    private void initViewPageAdapterData() {
        mFragments.add(ApplicationRecordFragment_Person.newInstance(APPLICATION_ALL));
        mFragments.add(ApplicationRecordFragment_Person.newInstance(APPLICATION_UNVIEW));
        mFragments.add(ApplicationRecordFragment_Person.newInstance(APPLICATION_VIEWED));
        mFragments.add(ApplicationRecordFragment_Person.newInstance(APPLICATION_INTERVIEW));
        mFragments.add(ApplicationRecordFragment_Person.newInstance(APPLICATION_INAPPROTITY));

        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),mFragments,getTabTitle(),getApplicationContext());
        mViewPager.setAdapter(viewPagerAdapter);
        // Keeps pages up to three positions on either side of the current tab alive, so with five
        // pages most tabs stay loaded while the user switches.
        mViewPager.setOffscreenPageLimit(3);
        mTablayout.setViewPager(mViewPager);

        // Maps a status code to its tab index. For example, type 1 (interview) opens tab 3 and
        // type 4 (unviewed) opens tab 1. Any unknown type falls back to tab 0.
        switch (mType) {
            case 0:
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                mViewPager.setCurrentItem(3);
                break;
            case 2:
                mViewPager.setCurrentItem(4);
                break;
            case 3:
                mViewPager.setCurrentItem(2);
                break;
            case 4:
                mViewPager.setCurrentItem(1);
                break;
            default:
                mViewPager.setCurrentItem(0);
                break;
        }
    }


    /**
     * The titles must stay in the same order as mFragments. Arrays.asList returns a fixed-size
     * list, so it cannot be added to.
     */
    private List<String> getTabTitle() {
        return Arrays.asList(
                "全部",
                "未查看",
                "已查看",
                "已邀约",
                "不合适"
        );
    }
}
