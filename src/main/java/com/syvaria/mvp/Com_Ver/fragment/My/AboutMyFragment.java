/*
 * Shows the about screen: the app's version name, a fixed title and links to the user protocol and
 * two licence previews. initDatas wires every view. The icon also carries a hidden tap counter
 * that opens the URL settings screen after six taps.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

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

public class AboutMyFragment extends BaseDetailsFragment<AboutMyPresenter> implements AboutMyV {
    private InitDatas mInitDatas;
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvVer;
    private TextView tvUserProtocol;
    /**
     * Counts taps on the app icon for the hidden URL settings entry. It lives as long as the
     * fragment and is reset only when it reaches 6.
     */
    private int count = 0;

    public static AboutMyFragment newInstance(){
        Bundle bundle = new Bundle();
        AboutMyFragment fragment = new AboutMyFragment();
        fragment.setArguments(bundle);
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
        mInitDatas = (InitDatas) SharedPreferencesUtils.getObjectFromShare(context,"initData");
        mTvTitle = view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvVer = view.findViewById(R.id.tv_com_version);
        mIvIcon = view.findViewById(R.id.iv_icon_app);
        tvUserProtocol = view.findViewById(R.id.tv_user_protocol);
        tvUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUserProtocol();
            }
        });

        mTvVer.setText(APKVersionCodeUtils.getVerName(context));
        mTvTitle.setText("关于我们");
        view.findViewById(R.id.com_head_my).findViewById(R.id.view_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });


        mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count ++;
                // Example: taps 1 to 5 do nothing, the 6th calls startSetUrl and resets the count
                // to 0, so the 12th tap opens the screen again.
                if(count == 6){
                    startSetUrl();
                    count = 0;
                }
            }
        });
        view.findViewById(R.id.tv_hr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label passed to the base-class preview is the licence name shown for that
                // entry.
                startBasePreview("人力资源服务许可证");
            }
        });
        view.findViewById(R.id.tv_icp1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startBasePreview("增值电信业务许可证");
            }
        });

    }

}
