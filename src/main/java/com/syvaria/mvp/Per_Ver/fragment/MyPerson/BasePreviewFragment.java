/*
 * Shows one of two license images under a header whose title the caller supplies. A title equal to
 * the human-resources service license string shows that image; any other title shows the ICP
 * license image. Each image is fetched with Glide from a fixed remote path, and the back area in
 * the header closes the activity.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.BasePreviewPresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.BasePreviewV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;

/**
 * @Description :经营许可证/icp许可证预览
 */
public class BasePreviewFragment extends BaseDetailsFragment<BasePreviewPresenter> implements
        BasePreviewV {

    /**
     * Holds the header text and also decides which image is shown; it is set only through
     * newInstance.
     */
    private String mTitle;


    public static BasePreviewFragment newInstance(String title) {
        Bundle args = new Bundle();
        BasePreviewFragment fragment = new BasePreviewFragment();
        fragment.mTitle = title;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public BasePreviewPresenter newPresenter() {
        return new BasePreviewPresenter(this);
    }

    @Override
    public void initDatas(View mRootView) {
        TextView mTextView = (TextView) mRootView.findViewById(R.id.per_head).findViewById(R.id.tv_person_head_title);
        View mView = mRootView.findViewById(R.id.per_head).findViewById(R.id.view_back_per);
        //设置标题
        mTextView.setText(mTitle);
        //设置点击事件
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });

        ImageView mIVHrsPermit = (ImageView) mRootView.findViewById(R.id.iv_hrspermit);
        ImageView mIVIcp1 = (ImageView) mRootView.findViewById(R.id.iv_icp1s);
        // Exact string match, with the literal first so a null title simply falls to the ICP
        // branch.
        if ("人力资源服务许可证".equals(mTitle)){
            //设置显示哪个
            mIVHrsPermit.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden image's space in the layout.
            mIVIcp1.setVisibility(View.INVISIBLE);
            //设置图片路径
            String mHrsUrl = "http://www.recruit.example/about/images/hrspermit.jpg";
            // The signature is the current time in milliseconds, so each load gets a new cache key
            // and Glide fetches the image again instead of reusing a cached copy.
            Glide.with(context)
                    .load(mHrsUrl)
                    .apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(mIVHrsPermit);
        }else {
            mIVIcp1.setVisibility(View.VISIBLE);
            mIVHrsPermit.setVisibility(View.INVISIBLE);

            String mIcp1Url = "http://www.recruit.example/about/images/icp1s1x1.jpg";
            Glide.with(context)
                    .load(mIcp1Url)
                    .apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(mIVIcp1);
        }

    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_basepreview;
    }
}
