/*
 * Shows the About screen: it reads the cached "initData" object, sets the app version and the
 * title, and wires taps to the user agreement, two licence previews and closing the activity.
 * Tapping the app icon six times opens the URL settings screen.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.InitDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.AboutMyPresenter;
import com.syvaria.mvp.Com_Ver.view.My.AboutMyV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.SharedPreferencesUtils;

public class AboutMyFragment_Person extends BaseDetailsFragment<AboutMyPresenter> implements AboutMyV {

    private InitDatas mInitDatas;
    private TextView mTvTitle, mTvVer;
    private ImageView mIvIcon;
    private TextView tvUserProtocol;
    /**
     * Counts taps on the app icon for as long as the fragment lives, and is reset to 0 when it
     * reaches 6.
     */
    private int count = 0;

    public static AboutMyFragment_Person newInstance() {
        Bundle args = new Bundle();
        AboutMyFragment_Person fragment = new AboutMyFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AboutMyPresenter newPresenter() {
        return new AboutMyPresenter(this);
    }

    @Override
    public void initDatas(View view) {

        // 从本地缓存读取初始化数据
        mInitDatas = (InitDatas) SharedPreferencesUtils.getObjectFromShare(context, "initData");

        mTvTitle = view.findViewById(R.id.per_head).findViewById(R.id.tv_person_head_title);
        mTvVer = view.findViewById(R.id.tv_com_version);
        mIvIcon = view.findViewById(R.id.iv_icon_app);
        tvUserProtocol = view.findViewById(R.id.tv_user_protocol);
        tvUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUserProtocol();
            }
        });

        //进入证照详情页面
        view.findViewById(R.id.tv_hr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two licence listeners differ only in the title string they pass to
                // startBasePreview.
                startBasePreview("人力资源服务许可证");
            }
        });
        //进入证照详情页面
        view.findViewById(R.id.tv_icp1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBasePreview("增值电信业务许可证");
            }
        });

        mTvVer.setText(APKVersionCodeUtils.getVerName(context));
        mTvTitle.setText("关于我们");

        // 返回
        view.findViewById(R.id.per_head).findViewById(R.id.view_back_per)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });

        // 点击6次打开设置URL的界面
        mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count++;
                // Example: taps 1 to 5 only count up; the 6th opens the settings screen and resets
                // the count, so the 12th tap opens it again. Taps are not timed, so they may be
                // spread out.
                if (count == 6) {
                    startSetUrlPerson();
                    count = 0;
                }
            }
        });

    }
    @Override
    public int inflateCreateView() {
        return R.layout.fragment_aboutmy_person;
    }
}
