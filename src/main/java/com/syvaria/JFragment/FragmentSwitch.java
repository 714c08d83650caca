/*
 * Shows a screen with one button that starts MainActivityV2 and finishes the current activity.
 * When this fragment's header is set up, the shared header bar shows only a centred 18sp title.
 */
package com.syvaria.JFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.MainActivityV2;

public class FragmentSwitch extends JFmentBase{

    private View mJFView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, because the fragment manager
        // adds the returned view itself.
        mJFView = inflater.inflate(R.layout.jfm_switch, container,false);

        mJFView.findViewById(R.id.bt_switch_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nIntent = new Intent();
                nIntent.setClass(getActivity(), MainActivityV2.class);
                startActivity(nIntent);
                // The hosting activity is finished after the new one starts, so Back does not
                // return to it.
                getActivity().finish();
            }
        });
        return mJFView;
    }
    @Override
    public void initMenuLeft(View aView) {
        this.clearAllMenuStatus(aView);
        aView.findViewById(R.id.tv_com_head_center).setVisibility(View.VISIBLE);
        TextView tv = ((TextView)aView.findViewById(R.id.tv_com_head_center));
        tv.setText("切换身份");
        float size = 18;
        tv.setTextSize(size);
    }
}
