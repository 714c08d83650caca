/*
 * Shows the first-launch guide. onCreate inflates guide_activity and fills the NoScrolViewPager
 * with a single GuidePersonFragment page through an anonymous FragmentPagerAdapter. It then writes
 * isFirst=false to shared preferences as soon as the guide is shown, before the user picks
 * anything.
 */
package com.syvaria.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvaria.android.R;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.view.NoScrolViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity {

    private NoScrolViewPager vp;
    private List<Fragment> mFragmentList;
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        vp = findViewById(R.id.vp_guide);
        initViewPage();
        // Written on create, so even leaving the guide without choosing a side still leaves
        // isFirst false.
        SharedPreferencesUtils.put(getApplicationContext(),"isFirst",false);
    }

    private void initViewPage() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new GuidePersonFragment());
        // The adapter reads mFragmentList on every call, so the page count and pages come straight
        // from that list.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Returns 1 here, since only one fragment is added.
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        };
        vp.setAdapter(mAdapter);
        vp.setOffscreenPageLimit(0);
        vp.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
