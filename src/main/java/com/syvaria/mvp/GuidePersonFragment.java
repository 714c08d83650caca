/*
 * Inflates guide_person and wires two choices. The person button and the company button each write
 * isFirst=false and an ExitFrom marker to shared preferences, start their own main activity, and
 * finish the hosting activity so that back does not return to the guide. The base fragment gets
 * its presenter from newPresenter.
 */
package com.syvaria.mvp;

import android.content.Intent;
import android.view.View;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.MainActivityV2;
import com.syvaria.mvp.Com_Ver.presenter.My.GuidePersonPersenter;
import com.syvaria.mvp.Com_Ver.view.My.GuidePersonV;
import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.SharedPreferencesUtils;

/**
 * 个人端 导航
 */
public class GuidePersonFragment extends BaseDetailsFragment<GuidePersonPersenter> implements GuidePersonV {

    @Override
    public GuidePersonPersenter newPresenter() {
        return new GuidePersonPersenter(this);
    }

    @Override
    public void initDatas(View view) {

        view.findViewById(R.id.tv_guide_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.put(context, "isFirst", false);
                // ExitFrom records which side was chosen: "person_job" here, "com_job" for the
                // company button.
                SharedPreferencesUtils.put(context, "ExitFrom", "person_job");
                startActivity(new Intent(context, MainPersonActivity.class));
                getActivity().finish();
            }
        });

        view.findViewById(R.id.tv_guide_com).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.put(getContext(), "isFirst", false);
                SharedPreferencesUtils.put(getContext(), "ExitFrom", "com_job");
                // Uses getContext() where the person handler uses the base class's context field.
                startActivity(new Intent(getContext(), MainActivityV2.class));
                getActivity().finish();
            }
        });
    }

    @Override
    public int inflateCreateView() {
        return R.layout.guide_person;
    }

}
