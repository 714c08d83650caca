/*
 * Screen for switching identity. initDatas sets the header title, makes the back view finish the
 * host activity and wires the switch button. Pressing the switch button saves "person_job" under
 * the "ExitFrom" key in shared preferences, starts MainPersonActivity and finishes the current
 * activity. The presenter comes from newPresenter, but initDatas makes no calls on it.
 */
package com.syvaria.mvp.Com_Ver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.presenter.My.SwitchPresenter;
import com.syvaria.mvp.Com_Ver.view.My.SwitchV;
import com.syvaria.mvp.Per_Ver.activity.MainPersonActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.SharedPreferencesUtils;

public class SwitchCompanyFragment extends BaseDetailsFragment<SwitchPresenter> implements SwitchV {

    public static SwitchCompanyFragment newInstance(){
        Bundle bundle = new Bundle();
        SwitchCompanyFragment fragment = new SwitchCompanyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.activity_switch_commpeny;
    }

    @Override
    public SwitchPresenter newPresenter() {
        return new SwitchPresenter(this);
    }

    /**
     * 初始化视图与事件
     * @param view inflateCreateView()中的view
     */
    @Override
    public void initDatas(View view) {
        // Both header views are looked up inside the com_head_my container rather than the whole
        // layout.
        TextView title = (TextView) (view.findViewById(R.id.com_head_my)).findViewById(R.id.tv_title);
        title.setText("切换身份");
        View back =  view.findViewById(R.id.com_head_my).findViewById(R.id.view_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the host activity is the only action of the back view.
                getActivity().finish();
            }
        });
        View bt_gotolook = view.findViewById(R.id.bt_switch_commpeny);
        bt_gotolook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent uses the application context.
                Intent intent =new Intent(getApplicationContext(), MainPersonActivity.class);
                // Written before startActivity, so the value is already saved when
                // MainPersonActivity starts.
                SharedPreferencesUtils.put(getApplicationContext(),"ExitFrom","person_job");
                startActivity(intent);
                // Finishing after the start leaves only the person-side activity running in place
                // of this screen.
                getActivity().finish();
            }
        });
    }
}
