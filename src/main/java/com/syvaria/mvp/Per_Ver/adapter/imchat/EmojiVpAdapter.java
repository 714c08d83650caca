/*
 * Serves a fixed list of ready-made views as ViewPager pages, using each view itself as its page
 * key, so nothing is inflated here.
 */
package com.syvaria.mvp.Per_Ver.adapter.imchat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmojiVpAdapter extends PagerAdapter {
    private List<View> mViewList;

    public EmojiVpAdapter(List<View> list) {
        mViewList = list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view found at this position in the list, so the list must keep its order
        // while the pager shows it.
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        // The returned view is the key that isViewFromObject later compares by identity.
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
