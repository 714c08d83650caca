/*
 * Shows a two-page swipeable guide with a row of indicator dots. The last page has a close button
 * that ends the activity. showActGuide inflates both pages once and builds one dot per page. The
 * adapter then adds and removes those same page views as the pager needs them. The page change
 * listener repaints the dots so only the current page's dot looks focused.
 */
package com.syvaria.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.syvaria.android.R;

import java.util.ArrayList;

public class ActNewComer extends ActBase {

    ViewPager _viewpager;// 页卡内容
    ImageView _imageViews[]; // 引导图片标识数组
    ImageView image;
    ArrayList<View> _pagerlist;// 引导页list

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showActGuide();
    }

    private void showActGuide() {
        LayoutInflater inflater = this.getLayoutInflater();
        _pagerlist = new ArrayList<View>();
        _pagerlist.add(inflater.inflate(R.layout.page_guide_0, null));
        _pagerlist.add(inflater.inflate(R.layout.page_guide_1, null));
        // One indicator per page, in the same order as _pagerlist, so a page index is also its
        // dot's index.
        _imageViews = new ImageView[_pagerlist.size()];

        ViewGroup _group = (ViewGroup) inflater.inflate(R.layout.act_guide, null);
        // 获取引导图片标识容器
        ViewGroup _viewPonits = (ViewGroup) _group.findViewById(R.id.icon_circle);
        // 获取页卡容器
        _viewpager = (ViewPager) _group.findViewById(R.id.guidePages);

        // Each dot is followed by a blank ImageView used as a spacer, so two pages put four
        // children in the container. The spacers are not stored and never change.
        for (int i = 0; i < _imageViews.length; i++) {
            image = new ImageView(this);
            // LayoutParams sizes are in pixels, so dots and spacers are 20 by 20 pixels on any
            // screen.
            image.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            image.setPadding(20, 0, 20, 0);
            _imageViews[i] = image;
            // The first dot starts focused because the pager opens on page 0.
            if (i == 0) {
                _imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                _imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            _viewPonits.addView(_imageViews[i]);
            ImageView temp = new ImageView(this);
            temp.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            temp.setPadding(20, 0, 20, 0);
            _viewPonits.addView(temp);
        }
        // 设置帧容器为_group
        setContentView(_group);
        // The adapter and listener are attached after _imageViews and _pagerlist are filled,
        // because both read those fields.
        _viewpager.setAdapter(new GuidePageAdapter());
        _viewpager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    // 初始化两个内容页面：
    class GuidePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count comes from _pagerlist, so it is 2 with the pages built in showActGuide.
            return _pagerlist.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(_pagerlist.get(position));
            // Only page index 1 has its close button wired. The lookup searches the whole pager,
            // which now contains that page.
            if (position == 1) {
                Button bt = ((Button) container.findViewById(R.id.bt_close));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            return _pagerlist.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Views are matched by identity, because instantiateItem returns the page view itself
            // as the key.
            return view == obj;
        }

        /**
         * Removes only the view from the pager. The instance stays in _pagerlist and is added
         * again when the page comes back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(_pagerlist.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }

        @Override
        public Parcelable saveState() {
            return super.saveState();
        }

    }

    // 设置页卡切换监听
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * For position 1, each pass sets dot 1 focused and sets every other dot unfocused, leaving
         * dot 0 unfocused and dot 1 focused.
         */
        @Override
        public void onPageSelected(int position) {
            // 设置图片标识的背景
            for (int i = 0; i < _imageViews.length; i++) {
                _imageViews[position].setBackgroundResource(R.drawable.page_indicator_focused);
                if (position != i) {
                    _imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
            }
        }
    }
}
