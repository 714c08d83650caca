/*
 * Shows an about page. It has a header with a title and a back control that finishes the activity,
 * a version string read from cached init data, and an app icon that counts taps. The base fragment
 * gets the presenter and the layout through newPresenter and inflateCreateView.
 */
package com.syvaria.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Datas.InitDatas;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.AboutMyPresenter;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.mvp.view.AboutMyV;

public class AboutMyFragment extends BaseDetailsFragment<AboutMyPresenter> implements AboutMyV  {

    private TextView mTvTitle;
    private InitDatas mInitDatas;
    private TextView mTvVer;
    private ImageView mIvIcon;
    /**
     * Number of icon taps so far. It starts at 0 and is never reset while this instance lives.
     */
    private int count=0;

    public static AboutMyFragment newInstance() {
        Bundle
                args = new Bundle();
        AboutMyFragment fragment = new AboutMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AboutMyPresenter newPresenter() {
        return new AboutMyPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_aboutmy;
    }

    @Override
    public void initDatas(View view) {
        // The version text below is read from this cached object, so it must already have been
        // stored under the "initData" key before this page opens.
        mInitDatas = (InitDatas) SharedPreferencesUtils.getObjectFromShare(context, "initData");
        mTvTitle = (TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvVer = (TextView) view.findViewById(R.id.tv_com_version);
        mIvIcon=(ImageView) view.findViewById(R.id.iv_icon_app);
        mTvVer.setText(mInitDatas.getBody().getVer());

        mTvTitle.setText("关于我们");
        view.findViewById(R.id.com_head_my).findViewById(R.id.tv_back_com).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Tapping the app icon six times opens the URL settings
        mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count++;
                // The test is equality, not >=, so only the sixth tap calls startSetUrl; the
                // seventh and later taps only keep incrementing the counter.
                if (count==6){
                    startSetUrl();
                }
            }
        });
    }
}
