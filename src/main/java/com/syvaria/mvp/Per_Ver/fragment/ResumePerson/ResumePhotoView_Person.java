/*
 * Pages through a resume's attachment images in a ViewPager, one ResumePhotoViewDetail_Person per
 * attachment, under an "n / total" title. mSubId selects the source. With "company", the list
 * comes from newInstance and the pager opens at the 1-based pos. With "imchat", nothing is loaded.
 * Any other value is sent to the presenter as the id whose attachments are fetched. The fetched
 * list arrives in getAttachments, which builds the pages and opens on the attachment whose url
 * equals mUrl.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDetailsWebDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumePhotoViewDetailsDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ReusmePhotoViewPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumePhotoViewV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ResumePhotoView_Person extends BaseDetailsFragment<ReusmePhotoViewPresenter_Person> implements ResumePhotoViewV_Person{

    private String mSubId;
    private String mUrl;
    private ViewPager mViewPager;
    private TextView mTvTitle;
    /**
     * Index of the first page to show in the fetched case; it stays 0 when no attachment url
     * matches mUrl.
     */
    private int position = 0;

    private List<ResumePhotoViewDetailsDatas.BodyBean.AttachmentsBean> mAttachmentsList;
    /**
     * Set only by the company overload of newInstance and never written to the Bundle.
     */
    List<ResumeDetailsWebDatas.BodyBean.AttachmentsBean> mCompanyAttachmentList;
    private List<Fragment> mList;
    private FragmentPagerAdapter mAdapter;
    /**
     * 1-based page number as text, supplied by the company overload.
     */
    private String pos;

    @Override
    public ReusmePhotoViewPresenter_Person newPresenter() {
        return new ReusmePhotoViewPresenter_Person(this);
    }

    public static ResumePhotoView_Person newInstance(String subId , String url){
        Bundle args = new Bundle();
        ResumePhotoView_Person fragment = new ResumePhotoView_Person();
        fragment.mSubId = subId;
        fragment.mUrl = url;
        args.putString("subId", subId);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public static ResumePhotoView_Person newInstance(String subId , List<ResumeDetailsWebDatas.BodyBean.AttachmentsBean> companyAttachments,String position){
        Bundle args = new Bundle();
        ResumePhotoView_Person fragment = new ResumePhotoView_Person();
        fragment.mSubId = subId;
        fragment.mCompanyAttachmentList = companyAttachments;
        fragment.pos = position;
        args.putString("subId", subId);
        args.putString("pos", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)     //状态栏颜色，不写默认透明色
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fullScreen(true)
                .init();
    }

    @Override
    public void initDatas(View view) {
        mViewPager = view.findViewById(R.id.vp_photoview_person);
        mTvTitle = view.findViewById(R.id.tv_photoview_title);
        view.findViewById(R.id.view_photoview_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });
        mList = new ArrayList<>();
        Bundle args = getArguments();
        // Restores subId, url and pos from the arguments. The company list is not in the Bundle,
        // so it comes only from the field that newInstance set.
        if (args != null) {
            mSubId = args.getString("subId");
            mUrl = args.getString("url");
            pos = args.getString("pos");
        }
        // 简历详情页
        if(mSubId.equals("company")){
            // A null list leaves mList empty, so the adapter has no pages.
            if(mCompanyAttachmentList!= null) {
                for (int i = 0 ; i < mCompanyAttachmentList.size() ; i++){
                    mList.add(ResumePhotoViewDetail_Person.newInstance(mCompanyAttachmentList.get(i).getUrl(),mCompanyAttachmentList.get(i).getName()));
                }
            }
            // 设置ViewPager适配器
            mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public int getCount() {
                    return mList.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return mList.get(position);
                }

            };
            mViewPager.setAdapter(mAdapter);
            mViewPager.setOffscreenPageLimit(2);    //当前页左右各保留2个Fragment不被销毁
            //设置打开时子fragment展示位置
            mViewPager.setCurrentItem(Integer.valueOf(pos) - 1);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Updates the title while scrolling; for example, index 0 of 5 attachments
                    // shows "1 / 5".
                    mTvTitle.setText( (position+1)+" / "+mCompanyAttachmentList.size());
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // 聊天列表页：无需加载
        else if(mSubId.equals("imchat")){
        }
        // 简历预览
        else{
            // Shows a progress dialog that getAttachments closes on both outcomes.
            showDialog("");
            mPresenter.getAttachments(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, mSubId);
        }
    }

    @Override
    public void getAttachments(ResumePhotoViewDetailsDatas datas) {
        // A head code of zero or more counts as success; a negative code shows the head message as
        // a toast instead.
        if(datas.getHead().getCode() >= 0){
            closeDialog();
            mAttachmentsList = datas.getBody().getAttachments();
            if(mAttachmentsList!= null) {
                for (int i = 0 ; i < mAttachmentsList.size() ; i++){
                    // If several attachments share mUrl, the last match wins. Every attachment is
                    // still added as a page.
                    if(mUrl.equals(mAttachmentsList.get(i).getUrl())){
                        position = i;
                    }
                    mList.add(ResumePhotoViewDetail_Person.newInstance(mAttachmentsList.get(i).getUrl(),mAttachmentsList.get(i).getName()));
                }
            }
            Logger.e("position =- "+ position);
            // 设置ViewPager适配器
            mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public int getCount() {
                    return mList.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return mList.get(position);
                }

            };
            mViewPager.setAdapter(mAdapter);
            mViewPager.setOffscreenPageLimit(2);    //当前页左右各保留2个Fragment不被销毁
            //设置打开时子fragment展示位置
            mViewPager.setCurrentItem(position);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Title total comes from the fetched list, e.g. "2 / 4" on index 1 of 4.
                    mTvTitle.setText( (position+1)+" / "+mAttachmentsList.size());
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else{
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.resume_photoview_person;
    }
}
