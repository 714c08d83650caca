/*
 * Shows a single attachment image in a zoomable PhotoView with its name beneath it; tapping the
 * image finishes the screen. ResumePhotoView_Person creates one of these for each attachment as a
 * ViewPager page, passing the url and name through newInstance.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumePhotoViewDetailPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumePhotoViewDetailV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragmentNoraml;

public class ResumePhotoViewDetail_Person extends BaseDetailsFragmentNoraml<ResumePhotoViewDetailPresenter_Person> implements ResumePhotoViewDetailV_Person{

    private String mUrl;
    private String mName;

    @Override
    public ResumePhotoViewDetailPresenter_Person newPresenter() {
        return new ResumePhotoViewDetailPresenter_Person(this);
    }

    public static ResumePhotoViewDetail_Person newInstance(String url,String name){
        Bundle args = new Bundle();
        ResumePhotoViewDetail_Person fragment = new ResumePhotoViewDetail_Person();
        fragment.mUrl = url;
        fragment.mName = name;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets black status and navigation bars and full-screen layout each time the page starts.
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
        PhotoView photoView = view.findViewById(R.id.photoview);
        TextView tv_Name = view.findViewById(R.id.tv_imagename);
        // Turns on PhotoView's zoom gestures, which are off until enable() is called.
        photoView.enable();
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        Glide.with(getActivity()).load(mUrl)
                .apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                .into(photoView);
        tv_Name.setText(mName);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.resume_photoviewdetail_person;
    }

}
