package com.syvaria.mvp.Per_Ver.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the job seeker's main ViewPager. After a page of the list is replaced, setRefesh(true)
 * plus notifyDataSetChanged() rebuilds the pages that implement RefeshFragment.
 */
public class TabFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private boolean isRefesh = false;

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setRefesh(boolean refesh) {
        this.isRefesh = refesh;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (isRefesh && object instanceof RefeshFragment
                && (fragments == null || !fragments.contains(object))) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    /**
     * Marks a page that is rebuilt when the adapter is refreshed.
     */
    public interface RefeshFragment {
    }
}
