package com.syvaria.mvp.Com_Ver.uiview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.widget.OnWheelChangedListener;
import com.syvaria.mvp.Com_Ver.widget.WheelView;
import com.syvaria.mvp.Com_Ver.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom picker of a date and time (year, month, day, hour, minute wheels), opened on now. Confirm
 * sends "yyyy-MM-dd HH:mm" (or "yyyy-MM-dd" without the time wheels) to the DateChooseInterface,
 * with the state of the long-term box (hidden unless showLongTime(true)). Like the other pickers,
 * the Dialog this class extends only gives the window size; what is shown is mDialog.
 */
public class DateChooseWheelViewDialog extends Dialog implements View.OnClickListener {

    private static final int MAX_TEXT_SIZE = 18;
    private static final int MIN_TEXT_SIZE = 16;
    private static final int VISIBLE_ITEMS = 5;

    private Context mContext;
    private Dialog mDialog;
    private DateChooseInterface dateChooseInterface;
    private TextView mTitleTextView;
    private CheckBox mCbLongTime;
    private View mLongTime;
    private WheelView mYearWheelView;
    private WheelView mMonthWheelView;
    private WheelView mDayWheelView;
    private WheelView mHourWheelView;
    private WheelView mMinuteWheelView;
    private int mFirstYear;
    private int mYearCount;
    private boolean mWithTime;

    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTimeChecked);
    }

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this(context, dateChooseInterface, Calendar.getInstance().get(Calendar.YEAR) - 10, 21, true);
    }

    /**
     * @param firstYear first year on the year wheel
     * @param yearCount years on the year wheel
     * @param withTime  whether the hour and minute wheels are shown and sent
     */
    protected DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface, int firstYear,
                                        int yearCount, boolean withTime) {
        super(context);
        this.mContext = context;
        this.dateChooseInterface = dateChooseInterface;
        this.mFirstYear = firstYear;
        this.mYearCount = yearCount;
        this.mWithTime = withTime;
        mDialog = new Dialog(context, R.style.dialog);
        initView();
        initData();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_datechoose_com, null);
        mDialog.setContentView(view);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setAttributes(p);
        mTitleTextView = (TextView) view.findViewById(R.id.title_tv);
        mYearWheelView = (WheelView) view.findViewById(R.id.year_wv);
        mMonthWheelView = (WheelView) view.findViewById(R.id.month_wv);
        mDayWheelView = (WheelView) view.findViewById(R.id.day_wv);
        mHourWheelView = (WheelView) view.findViewById(R.id.hour_wv);
        mMinuteWheelView = (WheelView) view.findViewById(R.id.minute_wv);
        mCbLongTime = (CheckBox) view.findViewById(R.id.cb_longtime);
        mLongTime = view.findViewById(R.id.cons_longtime);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.sure_btn).setOnClickListener(this);
        mLongTime.setVisibility(View.GONE);
        if (!mWithTime) {
            mHourWheelView.setVisibility(View.GONE);
            mMinuteWheelView.setVisibility(View.GONE);
        }
        // a long-term choice needs no date: the wheels are hidden while it is ticked
        mCbLongTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int visibility = isChecked ? View.GONE : View.VISIBLE;
                mYearWheelView.setVisibility(visibility);
                mMonthWheelView.setVisibility(visibility);
                mDayWheelView.setVisibility(visibility);
                if (mWithTime) {
                    mHourWheelView.setVisibility(visibility);
                    mMinuteWheelView.setVisibility(visibility);
                }
            }
        });
    }

    private void initData() {
        Calendar now = Calendar.getInstance();
        initWheel(mYearWheelView, numbers(mFirstYear, mYearCount, "年"),
                Math.max(0, Math.min(mYearCount - 1, now.get(Calendar.YEAR) - mFirstYear)));
        initWheel(mMonthWheelView, numbers(1, 12, "月"), now.get(Calendar.MONTH));
        initWheel(mDayWheelView, numbers(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), "日"),
                now.get(Calendar.DAY_OF_MONTH) - 1);
        initWheel(mHourWheelView, numbers(0, 24, "时"), now.get(Calendar.HOUR_OF_DAY));
        initWheel(mMinuteWheelView, numbers(0, 60, "分"), now.get(Calendar.MINUTE));
        // the days of the month follow the chosen year and month
        OnWheelChangedListener monthListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        mYearWheelView.addChangingListener(monthListener);
        mMonthWheelView.addChangingListener(monthListener);
    }

    private List<String> numbers(int first, int count, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            list.add(i + unit);
        }
        return list;
    }

    private void initWheel(WheelView wheel, List<String> list, int current) {
        setWheelItems(wheel, list, current);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                setTextViewStyle((CalendarTextAdapter) wheel.getTag(), newValue);
            }
        });
    }

    private void setWheelItems(WheelView wheel, List<String> list, int current) {
        CalendarTextAdapter adapter = new CalendarTextAdapter(mContext, list, current);
        wheel.setTag(adapter);
        wheel.setVisibleItems(VISIBLE_ITEMS);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(current);
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mFirstYear + mYearWheelView.getCurrentItem(), mMonthWheelView.getCurrentItem(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (((CalendarTextAdapter) mDayWheelView.getTag()).getItemsCount() != days) {
            setWheelItems(mDayWheelView, numbers(1, days, "日"), Math.min(mDayWheelView.getCurrentItem(), days - 1));
        }
    }

    /**
     * The item at current is drawn large in text_10, the others small in text_11.
     */
    private void setTextViewStyle(CalendarTextAdapter adapter, int current) {
        String currentText = adapter.getItemText(current).toString();
        for (View view : adapter.getTestViews()) {
            TextView textView = (TextView) view;
            boolean selected = currentText.equals(textView.getText().toString());
            textView.setTextSize(selected ? MAX_TEXT_SIZE : MIN_TEXT_SIZE);
            textView.setTextColor(mContext.getResources().getColor(selected ? R.color.text_10 : R.color.text_11));
        }
    }

    public void setDateDialogTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * Shows or hides the long-term box.
     */
    public void showLongTime(boolean isVisible) {
        mLongTime.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void showDateChooseDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return;
        }
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    private void dismissDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (mDialog.isShowing() && mContext != null && !((Activity) mContext).isFinishing()) {
            mDialog.dismiss();
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_btn:
                String time = String.format("%d-%02d-%02d", mFirstYear + mYearWheelView.getCurrentItem(),
                        mMonthWheelView.getCurrentItem() + 1, mDayWheelView.getCurrentItem() + 1);
                if (mWithTime) {
                    time += String.format(" %02d:%02d", mHourWheelView.getCurrentItem(), mMinuteWheelView.getCurrentItem());
                }
                dateChooseInterface.getDateTime(time, mCbLongTime.isChecked());
                dismissDialog();
                break;
            case R.id.tv_cancel:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        private List<String> list;

        CalendarTextAdapter(Context context, List<String> list, int currentItem) {
            super(context, R.layout.item_birth_year, R.id.tempValue, currentItem, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }
    }
}
