package com.syvaria.mvp.Com_Ver.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

import com.syvaria.mvp.Com_Ver.Datas.DateBean;
import com.syvaria.mvp.Com_Ver.adapter.DateAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One week (Sunday to Saturday) in seven columns, starting with the current week. A swipe to the
 * left shows the next week, a swipe to the right the previous one; the listeners get the days of
 * the week now shown.
 */
public class WeekCalendarView extends GridView {

    public DateAdapter mDateAdapter;

    private final ArrayList<DateBean> mWeek = new ArrayList<>();
    private final Calendar mFirstDay = Calendar.getInstance();
    private final GestureDetector mGestureDetector;
    private onLeftScrollView mLeftListener;
    private onRightScrollView mRightListener;

    public interface onLeftScrollView {
        void onLeft(ArrayList<DateBean> data);
    }

    public interface onRightScrollView {
        void onRight(ArrayList<DateBean> data);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        mFirstDay.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - mFirstDay.get(Calendar.DAY_OF_WEEK));
        fillWeek();
        mDateAdapter = new DateAdapter(context, mWeek);
        setAdapter(mDateAdapter);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (e2.getX() < e1.getX()) {
                    showWeek(7);
                    if (mLeftListener != null) {
                        mLeftListener.onLeft(mWeek);
                    }
                } else {
                    showWeek(-7);
                    if (mRightListener != null) {
                        mRightListener.onRight(mWeek);
                    }
                }
                return true;
            }
        });
    }

    private void fillWeek() {
        mWeek.clear();
        Calendar day = (Calendar) mFirstDay.clone();
        for (int i = 0; i < 7; i++) {
            DateBean bean = new DateBean();
            bean.setYear(day.get(Calendar.YEAR));
            bean.setMonth(day.get(Calendar.MONTH) + 1);
            bean.setDay(day.get(Calendar.DAY_OF_MONTH));
            mWeek.add(bean);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void showWeek(int days) {
        mFirstDay.add(Calendar.DAY_OF_MONTH, days);
        fillWeek();
        mDateAdapter.notifyDataSetChanged();
    }

    public void setLeftScrollListener(onLeftScrollView listener) {
        mLeftListener = listener;
    }

    public void setRightlistener(onRightScrollView listener) {
        mRightListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
