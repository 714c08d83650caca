/*
 * Shows job details in a swipeable pager, one JobDetailsWebFragment_Person per id in mIdsList,
 * opening at the index given by position. Each viewed id is appended to the application-wide
 * mLookedList. When the fragment stops, that list is written to SharedPreferences and, if it is
 * not empty, posted over EventBus. A full-width tip dialog is shown the first time, tracked by the
 * "mImageTipsFist" preference. The static scaleImage helper scales a drawable resource to the
 * screen width and crops it to the view's height just before the view draws.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.presenter.JobPerson.JobDetailsPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.JobDetailsV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JobDetailsFragment_Person extends BaseDetailsFragment<JobDetailsPresenter_Person> implements JobDetailsV_Person, View.OnClickListener {

    private TextView mTitle;
    private View mBack;
    private List<Fragment> mList;
    private ViewPager mViewPager;
    private ImageView mIvVpTag;
    private String mKeyWords;
    private String mPosition = "0";
    private List<String> mIdsList = new ArrayList<String>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Shared through MyApplication, so ids recorded here add to those from earlier screens.
     */
    private ArrayList<String> mLookedList;
    private LinkedHashSet<Object> mtempSet;
    private int tempLookedPos;
    private AlertDialog mJobFirstTips;
    private ImageView mIvTips;
    boolean mIsFistTips;

    /**
     * position is a decimal string index into mIdsList. All values go into fields and are also
     * kept in the Bundle so they survive recreation.
     */
    public static JobDetailsFragment_Person newInstance(String keyWords, String position, List<String> mIdsList) {
        Bundle args = new Bundle();
        JobDetailsFragment_Person fragment = new JobDetailsFragment_Person();
        fragment.mKeyWords = keyWords;
        fragment.mPosition = position;
        fragment.mIdsList = mIdsList;
        args.putString("keyWords", keyWords);
        args.putString("position", position);
        args.putStringArrayList("idsList", mIdsList == null ? null : new ArrayList<String>(mIdsList));
        fragment.setArguments(args);
        return fragment;
    }

    public JobDetailsFragment_Person() {
    }

    @Override
    public JobDetailsPresenter_Person newPresenter() {
        return new JobDetailsPresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {
        // Values from the arguments take priority, so the state set in newInstance is restored
        // when the fragment is recreated and the fields start empty.
        Bundle args = getArguments();
        if (args != null && args.containsKey("idsList")) {
            mKeyWords = args.getString("keyWords");
            mPosition = args.getString("position");
            mIdsList = args.getStringArrayList("idsList");
        }
        mLookedList =  MyApplication.getInstance().getmLookedList();
        mtempSet = new LinkedHashSet<>();
        mTitle = (TextView) view.findViewById(R.id.tv_person_head_title);
        mBack = view.findViewById(R.id.view_back_per);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_jobdetails_person);
        mIvVpTag = view.findViewById(R.id.iv_vp_tag);
        // Integer.valueOf throws on a non-numeric position, and get throws when the index is
        // outside mIdsList.
        tempLookedPos = Integer.valueOf(mPosition);
        // The start page is recorded here because setCurrentItem runs before the page listener is
        // attached, so onPageSelected does not report it.
        mLookedList.add(mIdsList.get(tempLookedPos));
        mIsFistTips = (boolean) SharedPreferencesUtils.get(context, "mImageTipsFist", false);
        if (!mIsFistTips) {
            showJobNoResumeDialog();
            // The flag is written as soon as the dialog is shown, so the tip appears only once
            // while the preference is kept.
            SharedPreferencesUtils.put(context,"mImageTipsFist",true);
        }
        mList = new ArrayList<>();
        if (mIdsList != null) {
            for (int i = 0; i < mIdsList.size(); i++) {
                // Every page gets the same keywords and the same starting position string along
                // with its own id.
                mList.add(JobDetailsWebFragment_Person.newInstance(mIdsList.get(i), mKeyWords, mPosition));
            }
        }
        mAdapter = new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }
        };

        mViewPager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(Integer.valueOf(mPosition));

        mBack.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: position 2 of ten pages shows the title with (3/10).
                mTitle.setText("职位详情" + "(" + (position + 1) + "/" + mList.size() + ")");
            }

            @Override
            public void onPageSelected(int position) {
                if (position != 0) {
                    // Position 0 is not recorded here, and because the list is an ArrayList,
                    // returning to a page appends its id again.
                    mLookedList.add(mIdsList.get(position));
                }
                Logger.e(" mLookedSet = " + mLookedList.toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void showJobNoResumeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        // 获取布局
        View view = View.inflate(context, R.layout.dialog_job_first_tips, null);
        // 赋值操作
        mJobFirstTips = builder.create();
        // The width is changed after show() so that it applies to the dialog's live window.
        mJobFirstTips.setView(view);
        mJobFirstTips.show();
        //更改AlertDialog宽度
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        //获取窗口属性
        WindowManager.LayoutParams lp = mJobFirstTips.getWindow().getAttributes();
        //设置宽度
        lp.width = mDisplay.getWidth();
        mJobFirstTips.getWindow().setAttributes(lp);
        mIvTips = mJobFirstTips.findViewById(R.id.img_tips);
        mIvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tip image hides it and closes the dialog.
                mIvTips.setVisibility(View.GONE);
                mJobFirstTips.dismiss();
            }
        });
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // The preference is written even when the string is empty; the event is posted only when
        // it is not.
        String mString = ComUtil.ListToString(mLookedList);
        SharedPreferencesUtils.put(context, "mLookedList", mString);
        if (!"".equals(mString)) {
            EventBus.getDefault().post(new EventBusMSG("PosDetailsLooked", mString));
        }
        Logger.e("save String = " + mString);
    }


    /**
     * 将图片按屏幕宽度缩放并居中裁剪后设为View的背景
     *
     * @param activity 当前的Activity
     * @param view     设置背景的View
     * @param resId    图片资源ID
     * @param context  上下文
     */
    public static void scaleImage(final Activity activity, final View view, final int resId, final Context context) {
        // Scales the image to the screen width while keeping its aspect ratio, then crops equal
        // amounts from top and bottom to fit the view's measured height on pre-draw.
        Point outSize = new Point();
        // 获得目标区域的大小
        activity.getWindow().getWindowManager().getDefaultDisplay()
                .getSize(outSize);
        // 解码资源图片
        final Bitmap temp = BitmapFactory.decodeResource(activity.getResources(),
                resId);
        if (null == temp) {
            return;
        }
        // 根据屏幕宽度按比例计算缩放后的高度
        final int theight = Math
                .round(temp.getHeight() * outSize.x * 1.0f / temp.getWidth());
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(temp, outSize.x,
                theight, false);
        // 在View绘制前裁剪图片
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    private Bitmap	finallyBitmap;

                    @Override
                    public boolean onPreDraw() {
                        // After the first crop the scaled bitmap is usually recycled, so later
                        // pre-draw passes return here without cropping again.
                        if (scaledBitmap.isRecycled()) {
                            return true;
                        }
                        // 获取View的高度
                        final int viewHeight = view.getMeasuredHeight();
                        Logger.e("viewHeight = " +viewHeight);
                        // Example: a 1920-high bitmap in a 1600-high view gives 160, so the crop
                        // starts at y = 160 and is 1920 - 320 = 1600 high. A taller view makes
                        // this negative, and the else branch keeps the whole bitmap.
                        final int heightExtra = (scaledBitmap.getHeight() - viewHeight) / 2;
                        Logger.e("scaledBitmap.getHeight = " +scaledBitmap.getHeight());
                        Logger.e("scaledBitmap.getHeight = " +scaledBitmap.getHeight());
                        if (heightExtra >= 0) {
                            finallyBitmap = Bitmap.createBitmap(scaledBitmap, 0,
                                    heightExtra, scaledBitmap.getWidth(),
                                   scaledBitmap.getHeight() - 2 * heightExtra);
                        } else {
                            finallyBitmap=  Bitmap.createBitmap(scaledBitmap, 0,
                                    0, scaledBitmap.getWidth(),
                                    scaledBitmap.getHeight() );
                        }

                        // 裁剪后的图片与原图不同时回收原图
                        if (!finallyBitmap.equals(scaledBitmap)) {
                            scaledBitmap.recycle();
                            System.gc();
                        }
                        // 填充到View的背景中去
                        view.setBackgroundDrawable(new BitmapDrawable(context
                                .getResources(), finallyBitmap));
                        // Returning true lets the current draw pass go ahead.
                        return true;
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_per:
                finish(getActivity());
                break;

        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_jobdetails_person;
    }

}
