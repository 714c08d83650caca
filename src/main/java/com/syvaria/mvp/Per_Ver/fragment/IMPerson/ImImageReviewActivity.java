package com.syvaria.mvp.Per_Ver.fragment.IMPerson;

import android.view.View;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.presenter.ImPerson.ImImageReviewPresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.ImImageReviewV;
import com.syvaria.mvp.baseactivity.BaseDetailsActivity;

/**
 * 查看图片：全屏显示聊天中的图片（extra "chat_imageurl"），可缩放，单击关闭。
 */
public class ImImageReviewActivity extends BaseDetailsActivity<ImImageReviewPresenter> implements ImImageReviewV {

    @Override
    public ImImageReviewPresenter newPresenter() {
        return new ImImageReviewPresenter(this);
    }

    @Override
    public void setContentView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .navigationBarColor(R.color.black)
                .fullScreen(true)
                .init();
        setContentView(R.layout.resume_photoviewdetail_person);
    }

    @Override
    public void init() {
        String imageUrl = getIntent().getStringExtra("chat_imageurl");
        PhotoView photoView = findViewById(R.id.photoview);
        photoView.enable();
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(this).load(imageUrl).into(photoView);
    }
}
