/*
 * Shows a screen with a back link and one button: the button starts ActMain and then finishes the
 * host activity, while back only finishes it. SwitchPresenter is created through newPresenter, but
 * initDatas makes no request of it.
 */
package com.syvaria.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaria.activity.ActMain;
import com.syvaria.android.R;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.SwitchPresenter;
import com.syvaria.mvp.view.SwitchV;


public class SwitchCompanyFragment extends BaseDetailsFragment<SwitchPresenter> implements SwitchV {
    public static SwitchCompanyFragment newInstance() {
        Bundle args = new Bundle();
        SwitchCompanyFragment fragment = new SwitchCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SwitchPresenter newPresenter() {
        return new SwitchPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.activity_switch_commpeny;
    }

    @Override
    public void initDatas(View view) {
        ((TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title)).setText("切换身份");
        view.findViewById(R.id.com_head_my).findViewById(R.id.tv_back_com).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.bt_switch_commpeny).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context builds the Intent, and the new activity is started
                // before the host activity is finished.
                Intent nintent = new Intent(getApplicationContext(),ActMain.class);
                startActivity(nintent);
                getActivity().finish();
            }
        });
    }

}
