/*
 * A bottom-anchored picker dialog for choosing either a concrete year and month or an open-ended
 * "至今"/"Present" option, with the result handed back through DateChooseInterface. The constructor
 * inflates a layout into a separate inner Dialog and finds three WheelViews (mode, year, month),
 * each fed by a CalendarTextAdapter. It then fills the backing lists, attaches listeners and
 * preselects entries parsed from the incoming tempStr. Listeners keep mStartStr, mYearStr and
 * mMonthStr in step with the wheels, and the mode wheel hides or restyles the year and month
 * wheels. On confirm, the three labels are joined with dashes and passed to the callback with the
 * checkbox state.
 */
package com.syvaria.mvp.Per_Ver.uiview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.widget.OnWheelChangedListener;
import com.syvaria.mvp.Com_Ver.widget.OnWheelScrollListener;
import com.syvaria.mvp.Com_Ver.widget.WheelView;
import com.syvaria.mvp.Com_Ver.widget.adapters.AbstractWheelTextAdapter;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Extends Dialog, but what the user sees is the inner mDialog; this dialog's own window is used
 * only to read the display width, and it is dismissed together with mDialog.
 */
public class CustomEndEduTimeWheelViewPersonDialg extends Dialog implements View.OnClickListener {
    private Context mContext;
    private DateChooseInterface dateChooseInterface;
    /**
     * The dialog actually shown; it holds the inflated layout, is anchored to the bottom and is
     * stretched to the full display width.
     */
    private Dialog mDialog;
    private WheelView mYearWheelView, mMonthWheelView,mStartWheelView;
    private View mViewYearBac;
    private TextView mTitleTextView, mSureButton;
    /**
     * Backing lists are handed to the adapters by reference, so they must be filled before the
     * matching adapter is built and its wheel's current item is set.
     */
    private ArrayList<String> arry_month = new ArrayList<>();
    private ArrayList<String> arry_day = new ArrayList<>();
    private ArrayList<String> arry_year = new ArrayList<String>();
    private CalendarTextAdapter mMonthAdapter,mDayAdapter, mYearAdapter,mStartAdapter;
    /**
     * Starts as the current year in initYear and is overwritten with the parsed year whenever the
     * year wheel stops scrolling.
     */
    private int nowYear;
    /**
     * Index of the current year in arry_year, used as the year wheel's initial item.
     */
    private int nowYearId = 0;
    private int nowMonthId = 0;
    private int nowDayId = 0;
    private CheckBox cbLongTime;
    private ArrayList<String> arry_startTemp = new ArrayList<String>();
    private int nowStartId=0;
    private boolean mBlnBeLongTerm = false;
    private boolean mBlnTimePickerGone = false;
    /**
     * Current labels of the mode, year and month wheels; onClick builds the result from mStartStr,
     * mYearStr and mMonthStr.
     */
    private String mDayStr, mMonthStr, mYearStr,mStartStr,mTempStr;
    private ConstraintLayout mLongTime;
    /**
     * Text sizes for the selected and unselected items; TextView.setTextSize(float) reads them as
     * scaled pixels.
     */
    private final int MAX_TEXT_SIZE = 18;
    private final int MIN_TEXT_SIZE = 16;
    /**
     * Value 0 selects the Chinese wheel labels; any other value selects the English ones.
     */
    private int mLangType;
    private String mSubMonth;
    private TextView mTvTempText;
    private String mCurrentTextYear;
    private String mCurrentTextYeartemp;
    private String mtempMonth;
    private String mtempYear;
    /**
     * Serves wheel item text from a string list and remembers every TextView it hands out, so that
     * visible items can be restyled after the selection changes.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;
        /**
         * Current mode label; only the mode adapter receives one through setKey, so for the year
         * and month adapters it stays empty and getItem does no restyling.
         */
        String mKey = "";
        /**
         * TextViews seen so far; the contains check keeps a recycled view from being added twice.
         */
        private ArrayList<View> arrayList = new ArrayList<>();

        /**
         * Hands the item layout, the id of its text view, the initial item index and the two text
         * sizes to the base adapter.
         */
        protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, R.id.tempValue, currentItem, maxsize, minsize);
            this.list = list;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // The base adapter builds or reuses the item view; its TextView is then recorded so
            // later restyling can reach it.
            View view = super.getItem(index, cachedView, parent);
            TextView tempView = (TextView) view.findViewById(R.id.tempValue);

            if (!arrayList.contains(tempView)) {
                arrayList.add(tempView);
            }
            // When a mode key is set, items whose text is a mode label trigger a rehighlight
            // through mStartAdapter in the current language, and every other recorded item is
            // painted text_11.
            if (mKey.equals("至今") || mKey.equals("Present")) {
                for (int i = 0; i < arrayList.size(); i++) {
                    TextView tv = (TextView) arrayList.get(i);
                    if (tv.getText().equals("至今") || tv.getText().equals("Present")){
                        if (mLangType == 0) {
                            setTextViewStyle("至今",mStartAdapter);
                        }
                        else {
                            setTextViewStyle("Present",mStartAdapter);
                        }

                    } else {
                        tv.setTextColor(mContext.getResources().getColor(R.color.text_11));
                    }
                }
            } else if (mKey.equals("具体时间") || mKey.equals("Date")) {
                for (int i = 0; i < arrayList.size(); i++) {
                    TextView tv = (TextView) arrayList.get(i);
                    if (tv.getText().equals("具体时间") || tv.getText().equals("Date")) {
                        if (mLangType == 0) {
                            setTextViewStyle("具体时间",mStartAdapter);
                        }
                        else {
                            setTextViewStyle("Date",mStartAdapter);
                        }

                    } else {
                        tv.setTextColor(mContext.getResources().getColor(R.color.text_11));
                    }
                }
            }


            return view;

        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending "" turns the element into a CharSequence; a null element would come out as
            // the text "null".
            return list.get(index) + "";
        }

        public void setKey(String mKey) {
            this.mKey = mKey;
        }
    }

    /**
     * Callback that receives the joined selection string and whether the long-term checkbox was
     * checked.
     */
    public interface DateChooseInterface {
        /**
         * @param time
         * @param cb_whether 是否是长期
         */
        void getDateTime(String time, boolean cb_whether);
    }

    /**
     * The view lookups must come before initData, because each init step dereferences the wheel
     * fields.
     */
    public CustomEndEduTimeWheelViewPersonDialg(Context context, DateChooseInterface dateChooseInterface, String tempStr,int langType) {
        super(context);
        this.mContext = context;
        this.dateChooseInterface = dateChooseInterface;
        this.mTempStr= tempStr;
        this.mLangType=langType;
        mDialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_customendedutime_person, null);
        mDialog.setContentView(view);
        // Sets the inner dialog's width to the full default display width and pins it to the
        // bottom of the screen.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = display.getWidth();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setAttributes(params);

        mYearWheelView = (WheelView) view.findViewById(R.id.year_wv);
        mMonthWheelView = (WheelView) view.findViewById(R.id.month_wv);
        mStartWheelView=(WheelView) view.findViewById(R.id.day_start);
        //初始化界面控件
        mViewYearBac = view.findViewById(R.id.view_year_bac);

        mTitleTextView = (TextView) view.findViewById(R.id.title_tv);

        mSureButton = (TextView) view.findViewById(R.id.sure_btn);

        cbLongTime = (CheckBox) view.findViewById(R.id.cb_longtime);
        mLongTime = (ConstraintLayout) view.findViewById(R.id.cons_longtime);
        mSureButton.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        initData();
    }

    /**
     * Adapters are built before initListener because the listeners dereference all three adapters.
     * initValuePosWheel runs last so its selections land on wheels that already have adapters and
     * listeners.
     */
    private void initData() {
        initStart();
        initYear();
        initMonth();
        initListener();
        initValuePosWheel();
    }

    /**
     * An empty tempStr leaves the defaults: concrete date, current year and current month.
     */
    private void initValuePosWheel() {
        if(!"".equals(mTempStr)){
            Logger.e("tempStr = "+mTempStr);
            // This exact value moves the mode wheel to index 1, the open-ended entry, and
            // highlights its label in the current language.
            if (mTempStr.equals("0000年0月")) {
                mStartWheelView.setCurrentItem(1);
                if (mLangType == 0) {
                    setTextViewStyle("至今",mStartAdapter);
                } else {
                    setTextViewStyle("Present",mStartAdapter);
                }
            } else if (mTempStr.equals("0000年6月")) {
                // This exact value moves the month wheel to index 3, the fourth entry of
                // arry_month.
                mMonthWheelView.setCurrentItem(3);
            } else if(!mTempStr.equals("")){
                mStartWheelView.setCurrentItem(0);
                // Any other value is turned into yyyy-MM form, e.g. "2019年3月" becomes "2019-3".
                // The lenient parse accepts the single-digit month. Calendar.MONTH is zero-based,
                // so 2 + 1 gives "3月", and the year becomes "2019年".
                mTempStr=   mTempStr.replace("年", "-").replace("月", "");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                try {
                    Date date = format.parse(mTempStr);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                     mtempYear= calendar.get(Calendar.YEAR) + "年";
                     mtempMonth=calendar.get(Calendar.MONTH) +1+ "月";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A linear scan finds the entry whose text equals the parsed year; a year outside
                // the 51-year range matches nothing.
                for (int i = 0; i <arry_year.size() ; i++) {
                    if(arry_year.get(i).equals(mtempYear)){
                        mYearWheelView.setCurrentItem(i);
                    }
                }
                for (int i = 0; i <arry_month.size() ; i++) {
                    if(arry_month.get(i).equals(mtempMonth)){
                        mMonthWheelView.setCurrentItem(i);
                    }
                }

            }
        }
    }

    //初始化开始时间
    private void initStart() {
        // Index 0 is the concrete-date entry and index 1 the open-ended entry, in the language
        // chosen by mLangType; nowStartId is 0, so the wheel opens on the concrete date.
        arry_startTemp = new ArrayList<String>();
        arry_startTemp.clear();
        if (mLangType == 0) {
            arry_startTemp.add("具体时间");
            arry_startTemp.add("至今");
        } else {
            arry_startTemp.add("Date");
            arry_startTemp.add("Present");
        }
        mStartAdapter = new CalendarTextAdapter(mContext, arry_startTemp, nowStartId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mStartWheelView.setVisibleItems(4);
        mStartWheelView.setViewAdapter(mStartAdapter);
        mStartWheelView.setCurrentItem(nowStartId);
        mStartStr = arry_startTemp.get(nowStartId);
        setTextViewStyle(mStartStr,mStartAdapter);
    }
    private void initListener() {
        mStartWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel,int oldValue,int newValue){
                // Highlights the new mode label and stores it in mStartStr. It is also set as the
                // adapter key so that views rebuilt later by getItem keep the highlight.
                String mstartText = (String)mStartAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(mstartText,mStartAdapter);
                mStartStr=""+arry_startTemp.get(wheel.getCurrentItem());
                Logger.e("mstartText === "+mStartStr);
                mStartAdapter.setKey(mStartStr);

               // The open-ended choice disables and hides the year and month wheels and greys
               // their items. mYearStr and mMonthStr are not cleared, so confirm still appends the
               // last year and month.
               if ("至今".equals(mStartStr) || "Present".equals(mStartStr)){
                    mYearWheelView.setEnabled(false);
                    mMonthWheelView.setEnabled(false);
                   mYearWheelView.setVisibility(View.GONE);
                   mMonthWheelView.setVisibility(View.GONE);
                   Logger.e("size = "+mYearAdapter.getTestViews());
                   setNoEnbleTextViewStyle(mYearAdapter);
                   setNoEnbleTextViewStyle(mMonthAdapter);
                }else {
                    mYearWheelView.setEnabled(true);
                    mMonthWheelView.setEnabled(true);
                    mYearWheelView.setVisibility(View.VISIBLE);
                    mMonthWheelView.setVisibility(View.VISIBLE);
                    setEnbleTextViewStyle(mYearAdapter);
                    setEnbleTextViewStyle(mMonthAdapter);
                }
            }
        });
        // One scroll listener is shared by the year and month wheels; it tells them apart by view
        // id.
        MyScrollListenner myScrollListenner=  new MyScrollListenner();

        mYearWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Keeps mYearStr equal to the label under the year wheel's current item, e.g.
                // "2015年".
                mCurrentTextYeartemp = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                mYearStr=""+arry_year.get(wheel.getCurrentItem());
            }
        });
        mYearWheelView.addScrollingListener(myScrollListenner);
        mMonthWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());

                // Keeps mMonthStr equal to the selected month label and empties arry_day.
                mMonthStr= ""+arry_month.get(wheel.getCurrentItem());
                arry_day.clear();
            }
        });
        mMonthWheelView.addScrollingListener(myScrollListenner);
    }

    /**
     * Reacts only when a wheel stops scrolling. The month wheel's id is month_wv, which falls to
     * the default branch and does nothing.
     */
    public class MyScrollListenner implements OnWheelScrollListener {

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
        @Override
        public void onScrollingFinished(WheelView wheel) {
            switch (wheel.getId()) {
                case R.id.year_wv:
                    String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                    // Cuts the text before the last "年", e.g. "2003年" becomes "2003", which is
                    // parsed into nowYear.
                    String yearStr = currentText.substring(0, currentText.lastIndexOf("年"));
                    nowYear = Integer.valueOf(yearStr);
                    break;
                case R.id.day_wv:
                    String currentTextDay = (String) mDayAdapter.getItemText(wheel.getCurrentItem());

                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Builds 51 labels running from Y-50 to Y, where Y is the current year. Only i = 50 satisfies
     * the equality, so nowYearId is 50 and the wheel opens on its last entry, the current year.
     */
    private void initYear() {
        nowYear = Calendar.getInstance().get(Calendar.YEAR);
        arry_year.clear();
        for (int i = 0; i <= 50; i++) {
            String s = nowYear - 50 + i + "";
            arry_year.add(s + "年");
            if (nowYear == nowYear - 50 + i) {
                nowYearId = arry_year.size() - 1;
            }
        }

        mYearAdapter = new CalendarTextAdapter(mContext, arry_year, nowYearId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mYearWheelView.setVisibleItems(4);
        mYearWheelView.setViewAdapter(mYearAdapter);
        mYearWheelView.setCurrentItem(nowYearId);
        mYearStr = arry_year.get(nowYearId);

    }

    /**
     * The local nowYear shadows the field. setDate fills arry_month with "1月" to "12月" and sets
     * nowMonthId to the current month minus one, e.g. index 4 in May.
     */
    private void initMonth() {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        arry_month.clear();
        setDate(nowYear);
        mMonthAdapter = new CalendarTextAdapter(mContext, arry_month, nowMonthId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mMonthWheelView.setVisibleItems(4);
        mMonthWheelView.setViewAdapter(mMonthAdapter);
        mMonthWheelView.setCurrentItem(nowMonthId);
        mMonthStr = arry_month.get(nowMonthId);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setDateDialogTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * 设置年份滚轮的布局参数
     *
     * @param mBlnTimePickerGone
     */
    public void setTimePickerGone(boolean mBlnTimePickerGone) {
        // Stores the flag. When it is true, the year wheel gets wrap_content LinearLayout
        // parameters with a right margin of 22 raw pixels.
        this.mBlnTimePickerGone = mBlnTimePickerGone;
        if (mBlnTimePickerGone) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 22;

            LinearLayout.LayoutParams paramsYear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            mYearWheelView.setLayoutParams(params);

        }
    }

    /**
     * 显示或隐藏长期选项
     *
     * @param mBlnBeLongTerm
     */
    public void showLongTime(boolean mBlnBeLongTerm) {
        // Toggles the container that holds the long-term checkbox; the parameter shadows the field
        // of the same name.
        if (mBlnBeLongTerm) {
            mLongTime.setVisibility(View.VISIBLE);
        } else {
            mLongTime.setVisibility(View.GONE);
        }
    }
    /**
     * Changes only visibility; unlike the mode listener, it leaves the wheels' enabled state and
     * text colours alone.
     */
    public void isVisible(boolean visible){
        if(visible){
            mYearWheelView.setVisibility(View.VISIBLE);
            mMonthWheelView.setVisibility(View.VISIBLE);
        }else{
            mYearWheelView.setVisibility(View.GONE);
            mMonthWheelView.setVisibility(View.GONE);
        }
    }
    /**
     * @param year
     */
    private void setDate(int year) {
        // Appends twelve month labels and, after each, that month's day labels to arry_day, which
        // grows to 365 or 366 entries. The leap-year test uses the year passed in.
        boolean isLeapYear = isRunNian(year);
        Calendar calendar = Calendar.getInstance();
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        for (int month = 1; month <= 12; month++) {
            String key_month = month + "月";
            arry_month.add(key_month);
            switch (month) {
                case 2:
                    if (isLeapYear) {
                        for (int day = 1; day <= 29; day++) {
                            String key_day = day + "日";
                            arry_day.add(key_day);
                            // nowMonthId is set inside the day loop of the current month. nowDayId
                            // is set for every month that has the current day, so it ends at that
                            // day's position within the last such month.
                            if (month == nowMonth) {
                                nowMonthId = arry_month.size() - 1;
                            }
                            if (day == nowDay) {
                                nowDayId = arry_day.size() - 1;
                            }
                        }

                    } else {
                        for (int day = 1; day <= 28; day++) {
                            String key_day = day + "日";
                            arry_day.add(key_day);
                            if (month == nowMonth) {
                                nowMonthId = arry_month.size() - 1;
                            }
                            if (day == nowDay) {
                                nowDayId = arry_day.size() - 1;
                            }
                        }

                    }
                    break;
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    for (int day = 1; day <= 31; day++) {
                        String key_day = day + "日";
                        arry_day.add(key_day);
                        if (month == nowMonth) {
                            nowMonthId = arry_month.size() - 1;
                        }
                        if (day == nowDay) {
                            nowDayId = arry_day.size() - 1;
                        }
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    for (int day = 1; day <= 30; day++) {
                        String key_day = day + "日";
                        arry_day.add(key_day);
                        if (month == nowMonth) {
                            nowMonthId = arry_month.size() - 1;
                        }
                        if (day == nowDay) {
                            nowDayId = arry_day.size() - 1;
                        }

                    }
                    break;
            }
        }


    }

    /**
     * 根据当前年，月 设置
     *
     * @param month
     * @param year
     */
    private void setDay(int month, int year) {
        // Appends one month's day labels to arry_day without clearing it, and records the index of
        // today's day number. A caller wanting only one month must clear the list first.
        boolean isLeapYear = isRunNian(year);
        Calendar calendar = Calendar.getInstance();
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        switch (month) {
            case 2:
                if (isLeapYear) {
                    for (int day = 1; day <= 29; day++) {
                        String key_day = day + "日";
                        arry_day.add(key_day);
                        if (day == nowDay) {
                            nowDayId = arry_day.size() - 1;
                        }
                    }
                } else {
                    for (int day = 1; day <= 28; day++) {
                        String key_day = day + "日";
                        arry_day.add(key_day);
                        if (day == nowDay) {
                            nowDayId = arry_day.size() - 1;
                        }
                    }
                }
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                for (int day = 1; day <= 31; day++) {
                    String key_day = day + "日";
                    arry_day.add(key_day);
                    if (day == nowDay) {
                        nowDayId = arry_day.size() - 1;
                    }
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                for (int day = 1; day <= 30; day++) {
                    String key_day = day + "日";
                    arry_day.add(key_day);
                    if (day == nowDay) {
                        nowDayId = arry_day.size() - 1;
                    }
                }
                break;
        }

    }

    /**
     * 是否闰年
     *
     * @param year
     * @return
     */
    private boolean isRunNian(int year) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; so 2000 and 2024 are
        // leap years and 1900 is not.
        if (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置中间选中的数据的样式
     *
     * @param currentText
     */
    public void setTextViewStyle(String currentText, CalendarTextAdapter adapter) {
        // Only TextViews the adapter has already recorded can be styled. An exact text match gets
        // MAX_TEXT_SIZE and text_10, and every other view gets MIN_TEXT_SIZE and text_11.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            if (currentText.equals(textView.getText().toString())) {
                textView.setTextSize(MAX_TEXT_SIZE);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_10));
            } else {
                textView.setTextSize(MIN_TEXT_SIZE);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_11));
            }
        }
    }
    /**
     * Paints every recorded item of the adapter text_11 and leaves text sizes unchanged.
     */
    public void setNoEnbleTextViewStyle(AbstractWheelTextAdapter adapter) {
            ArrayList<View> arrayList = adapter.getTestViews();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                TextView textView = (TextView) arrayList.get(i);
                String currentText=textView.getText().toString();

                    textView.setTextColor(mContext.getResources().getColor(R.color.text_11));

            }
        }
    /**
     * Paints every recorded item text_10 and leaves sizes unchanged, so the size-based highlight
     * stays as it was.
     */
    public void setEnbleTextViewStyle(AbstractWheelTextAdapter adapter) {
            ArrayList<View> arrayList = adapter.getTestViews();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                TextView textView = (TextView) arrayList.get(i);
                String currentText=textView.getText().toString();
                textView.setTextColor(mContext.getResources().getColor(R.color.text_10));

            }}


    @Override
    public void onClick(View v) {
        // Confirm joins mode, year and month with dashes after stripping "年" and "月", e.g. "具体时间",
        // "2019年" and "3月" give "具体时间-2019-3". Cancel only dismisses, and long_term_tv does
        // nothing.
        switch (v.getId()) {
            case R.id.sure_btn:
                dateChooseInterface.getDateTime(mStartStr +"-"+ mYearStr.replace("年","") + "-" + mMonthStr.replace("月",""), cbLongTime.isChecked());
                dismissDialog();
                break;
            case R.id.tv_cancel:
                dismissDialog();
                break;

            case R.id.long_term_tv:
                break;
        }
    }

    /**
     * Calls from off the main thread return silently. The context is cast to Activity, so the
     * dialog must be created with an Activity context. Both the inner dialog and this dialog are
     * dismissed, and only while the inner one is showing.
     */
    private void dismissDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        } else {
            if (mDialog != null && mDialog.isShowing()) {
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    mDialog.dismiss();
                    dismiss();
                }
            }
        }
    }

    /**
     * Shows the inner dialog only on the main thread and only when the activity is not finishing;
     * every other case returns without showing anything.
     */
    public void showDateChooseDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        } else {
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                if (mDialog != null) {
                    mDialog.show();

                    return;
                }

                if (mDialog == null) {
                    return;
                }
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.show();
            }
        }
    }

    /**
     * Turns the unit characters into dashes, e.g. "2019年" and "3月" give "2019-3-".
     */
    private String strTimeToDateFormat(String year, String month, String day) {

        return year.replace("年", "-") + month.replace("月", "-");


    }

    /**
     * Same conversion, also removing any "日" from the month text; "2019年" and "3月" give "2019-3-".
     */
    private String strTimeToDateFormat(String year, String month) {

        return year.replace("年", "-") + month.replace("月", "-").replace("日", "");


    }


}
