/*
 * Shows a bottom-anchored picker for a work-start time: a wheel chooses between having and not
 * having work experience, and year and month wheels choose the start month. The constructor
 * inflates the layout into a second Dialog (mDialog), fills the wheel lists and adapters, attaches
 * listeners, then positions the wheels from an earlier value. Change listeners keep mStartStr,
 * mYearStr and mMonthStr current and restyle the centred label. A shared scroll listener rebuilds
 * the day list when month scrolling ends. The confirm button sends "start-year-month" plus the
 * long-term checkbox state through DateChooseInterface and dismisses both dialogs.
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
import android.widget.CompoundButton;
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

public class CustomStartWorkTimeWheelViewPersonDialg extends Dialog implements View.OnClickListener{

	/**
	 * The year, month and day wheels live in the inflated layout; mStartWheelView is the
	 * experience wheel, found under the day_start id.
	 */
	private WheelView mYearWheelView;
	private WheelView mMonthWheelView;
	private WheelView mDayWheelView;
	private WheelView mStartWheelView;
	private TextView mSureButton;
    private TextView mTitleTextView;
	private CalendarTextAdapter mYearAdapter;
	private CalendarTextAdapter mMonthAdapter;
	private CalendarTextAdapter mDayAdapter;
	private CalendarTextAdapter mStartAdapter;
	/**
	 * Holds the year wheel's label after each change, such as "N年"; mYearStr holds the same value
	 * from arry_year.
	 */
	private String mCurrentTextYear,mCurrentTextYeartemp;//当前年
	private ArrayList<String> arry_month = new ArrayList<String>(); //月
	private ArrayList<String> arry_day = new ArrayList<String>(); //日
	private ArrayList<String> arry_year = new ArrayList<String>(); //年
    /**
     * Two labels, index 0 for having experience and index 1 for none, in the language chosen by
     * mLangType.
     */
    private ArrayList<String> arry_startTemp = new ArrayList<String>(); //工作经验
	private Context mContext;
	private int nowYear;
	private String mSubMonth;
	private String mYearStr, mMonthStr, mDayStr,mStartStr;
	private DateChooseInterface dateChooseInterface; //自定义接口，用来回传值
	/**
	 * Indices the wheels start on; setDate and setDay move nowMonthId and nowDayId to today's
	 * month and day when they reach them.
	 */
	private int nowYearId = 0, nowMonthId = 0, nowDayId = 0,nowStartId = 0; //各wheelView当前的position
	private View mViewYearBac; //分割线背景
	private boolean mBlnBeLongTerm = false;
	private CheckBox cbLongTime;
	private ConstraintLayout mLongTime;
	/**
	 * Receives the inflated content and is what showDateChooseDialog shows; this Dialog itself
	 * gets no content view.
	 */
	private Dialog mDialog;
	private boolean mBlnTimePickerGone = false;
	private int mLangType;

	//时间选择器
	private String mtempMonth;
	private String mtempYear;

	/**
	 * Earlier value used to position the wheels; an empty string leaves them at their defaults.
	 */
	private String mTempStr = "";

	/**
	 * 最大文字的大小
	 */
	private final int MAX_TEXT_SIZE = 18;

	/**
	 * 最小文字大小
	 */
	private final int MIN_TEXT_SIZE = 16;
	
	/**
	 * The context must be an Activity, because dismissDialog and showDateChooseDialog cast it to
	 * one. tempStr must not be null, because initValuePosWheel calls equals on it once it is not
	 * empty. langType 0 picks the Chinese labels; any other value picks the English ones.
	 */
	public CustomStartWorkTimeWheelViewPersonDialg(Context context, DateChooseInterface dateChooseInterface, String tempStr, int langType) {
		super(context);
		this.mContext = context;
		this.dateChooseInterface = dateChooseInterface;
		this.mTempStr = tempStr;
		this.mLangType = langType;
		// Must exist before initView, which sets its content view and window size.
		mDialog=new Dialog(mContext, R.style.dialog);
		// Runs before initData because every init step uses the wheel views that initView looks
		// up.
		initView();
		initData();
	}
	
	/**
	 * set Data and addListener
	 */
	private void initData() {
		// The adapters are built before initListener, whose callbacks use mYearAdapter and
		// mMonthAdapter. initValuePosWheel runs last so that any change callbacks raised by its
		// setCurrentItem calls reach listeners that are already attached.
		initStart();
		initYear();
		initMonth();
		initListener();
        initValuePosWheel();
	}

    private void initValuePosWheel() {
        // Only the Chinese no-experience label selects item 1. Any other non-empty value, the
        // English label included, is treated as a year-month and parsed.
        if(!"".equals(mTempStr)){
			Logger.e("tempStr = "+mTempStr);
			if(mTempStr.equals("无工作经验")){
				mStartWheelView.setCurrentItem(1);
			}else if(!mTempStr.equals("")){
				mStartWheelView.setCurrentItem(0);
				// Example: "N年3月" becomes "N-3" before parsing. The year is then rebuilt as "N年"
				// and the month as "3月", without a leading zero, to match the labels in arry_year
				// and arry_month.
				SimpleDateFormat sdf = new  SimpleDateFormat( "yyyy-MM" );
				try {
					Date date = sdf.parse(mTempStr.replace("年", "-").replace("月", ""));
					Calendar calendar = Calendar.getInstance();
					calendar.setTime (date);
					mtempYear = calendar.get(Calendar.YEAR) + "年";
					mtempMonth = (calendar.get(Calendar.MONTH) + 1) + "月";
					Logger.e("year = "+mtempYear);
					Logger.e("mtempMonth = "+mtempMonth);

					// A year outside the 51-year range, or a month with no matching label, matches
					// nothing and leaves that wheel where it was.
					for(int i = 0; i< arry_year.size(); i++){
						if(arry_year.get(i).equals(mtempYear)){
							mYearWheelView.setCurrentItem(i);
						}
					}
					for(int i =0; i< arry_month.size(); i++){
						if(arry_month.get(i).equals(mtempMonth)){
							mMonthWheelView.setCurrentItem(i);
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
    }

    private void initStart() {
		// The list is rebuilt from scratch, so calling this again does not duplicate the labels.
		arry_startTemp = new ArrayList<String>();
        arry_startTemp.clear();
        if(mLangType == 0){
			arry_startTemp.add("有工作经验");
			arry_startTemp.add("无工作经验");
		}else {
			arry_startTemp.add("Have work experience");
			arry_startTemp.add("Inexperienced");
		}

        // nowStartId is 0, so the wheel opens on the has-experience label.
        mStartAdapter = new CalendarTextAdapter(mContext, arry_startTemp, nowStartId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mStartWheelView.setVisibleItems(4);
        mStartWheelView.setViewAdapter(mStartAdapter);
        mStartWheelView.setCurrentItem(nowStartId);
        mStartStr = arry_startTemp.get(nowStartId);
        setTextViewStyle(mStartStr, mStartAdapter);
    }

	/**
	 * 设置监听
	 */
	private void initListener() {
	    // Hides and disables the year and month wheels when the label is the no-experience one in
	    // either language, and shows them otherwise. setKey passes the chosen label to the
	    // adapter, which greys the other rows in getItem.
	    mStartWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue,
                                  int newValue) {
                String currentText = (String) mStartAdapter
                        .getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mStartAdapter);
                mStartStr = arry_startTemp.get(wheel.getCurrentItem()) + "";
                mStartAdapter.setKey(mStartStr);
                if(!"无工作经验".equals(mStartStr) && !"Inexperienced".equals(mStartStr)) {
                    mYearWheelView.setEnabled(true);
                    mMonthWheelView.setEnabled(true);
                    setEnbleTextViewStyle(mYearAdapter);
                    setEnbleTextViewStyle(mMonthAdapter);
                    mYearWheelView.setVisibility(View.VISIBLE);
                    mMonthWheelView.setVisibility(View.VISIBLE);
                }else {
                    mYearWheelView.setEnabled(false);
                    mMonthWheelView.setEnabled(false);
                    mYearWheelView.setVisibility(View.GONE);
                    mMonthWheelView.setVisibility(View.GONE);
                    setNoEnbleTextViewStyle(mYearAdapter);
                    setNoEnbleTextViewStyle(mMonthAdapter);
                }
            }
        });
	    // One instance serves the year, month and day wheels and tells them apart by view id.
	    MyScrollListenner scrollListenner = new MyScrollListenner();
		mYearWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue,
					int newValue) {
				mCurrentTextYeartemp = (String) mYearAdapter
						.getItemText(wheel.getCurrentItem());
				setTextViewStyle(mCurrentTextYeartemp, mYearAdapter);
				mYearStr = arry_year.get(wheel.getCurrentItem()) + "";
			}
		});
		mYearWheelView.addScrollingListener(scrollListenner);
		mMonthWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue,
					int newValue) {
				String currentText = (String) mMonthAdapter
						.getItemText(wheel.getCurrentItem());
				setTextViewStyle(currentText, mMonthAdapter);
				mMonthStr = arry_month.get(wheel.getCurrentItem()) + "";
                // Empties the day list so that setDay, called when month scrolling finishes,
                // refills it rather than appending to the old days.
                arry_day.clear();
			}
		});

		mMonthWheelView.addScrollingListener(scrollListenner);
		mDayWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) mDayAdapter
						.getItemText(wheel.getCurrentItem());
				setTextViewStyle(currentText, mDayAdapter);
				// Reads arry_day at the wheel index, so the list must hold at least that many
				// entries when this fires.
				mDayStr = arry_day.get(wheel.getCurrentItem()) + "";
			}
		});
		mDayWheelView.addScrollingListener(scrollListenner);
	}
	
    /**
     * 给wheel添加滚动监听事件
     *
     */
    public class MyScrollListenner implements OnWheelScrollListener {
        @Override
       public void onScrollingStarted(WheelView wheel) {
       }

        @Override
       public void onScrollingFinished(WheelView wheel) {
           String currentText;
           switch (wheel.getId()) {
               case R.id.year_wv:
               currentText = (String) mYearAdapter
                   .getItemText(wheel.getCurrentItem());
                   String substring = currentText.substring(0, currentText.lastIndexOf("年"));
                   nowYear = Integer.valueOf(substring).intValue();
                   setTextViewStyle(currentText, mYearAdapter);
               break;
               case R.id.month_wv:
               currentText = (String) mMonthAdapter
                   .getItemText(wheel.getCurrentItem());
                   setTextViewStyle(currentText, mMonthAdapter);
                   // Example: "2月" gives "2", so setDay builds 28 or 29 day labels depending on
                   // nowYear.
                   mSubMonth = currentText.substring(0, currentText.lastIndexOf("月"));
                   //月日联动
                   setDay(Integer.valueOf(mSubMonth).intValue(), nowYear);
                   // A new adapter is needed because the day count changes with the month.
                   // getItemsCount reads arry_day live.
                   mDayAdapter = new CalendarTextAdapter(mContext, arry_day, nowDayId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
                   mDayWheelView.setVisibleItems(4);
                   mDayWheelView.setViewAdapter(mDayAdapter);
                   mDayWheelView.setCurrentItem(nowDayId);
               break;
               case R.id.day_wv:
               currentText = (String) mDayAdapter
                   .getItemText(wheel.getCurrentItem());
                   setTextViewStyle(currentText, mDayAdapter);
               break;
           }
       }
    }

	private void initYear() {
		Calendar calendar = Calendar.getInstance();
		nowYear = calendar.get(Calendar.YEAR);
        arry_year.clear();
        // Adds 51 entries, from fifty years ago up to the current year. The current year is the
        // last entry, so nowYearId ends at 50.
        for (int i = 0; i <= 50; i++) {
        	int year = nowYear - 50 + i;
            arry_year.add(year + "年");
            if (nowYear == year){
                nowYearId = arry_year.size() - 1;
            }
        }
        mYearAdapter = new CalendarTextAdapter(mContext, arry_year, nowYearId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mYearWheelView.setVisibleItems(4);
        mYearWheelView.setViewAdapter(mYearAdapter);
		mYearWheelView.setCurrentItem(nowYearId);
        mYearStr = arry_year.get(nowYearId);
    }

	//加载view
	private void initView() {
		// Inflated with a null parent, so the layout's own root layout params are not applied. The
		// width is forced to the display width below.
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_customstartwork_person, null);
		mDialog.setContentView(view);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = mDialog.getWindow()
				.getAttributes();
		layoutParams.width = display.getWidth();
		mDialog.getWindow().setGravity(Gravity.BOTTOM); 
		mDialog.getWindow().setAttributes(layoutParams);
		mYearWheelView = (WheelView)view.findViewById(R.id.year_wv);
		mMonthWheelView = (WheelView)view.findViewById(R.id.month_wv);
		mDayWheelView = (WheelView)view.findViewById(R.id.day_wv);
        mStartWheelView = (WheelView)view.findViewById(R.id.day_start);
		mViewYearBac = view.findViewById(R.id.view_year_bac);
        mTitleTextView = (TextView)view.findViewById(R.id.title_tv);
		mSureButton = (TextView)view.findViewById(R.id.sure_btn);
		cbLongTime = (CheckBox)view.findViewById(R.id.cb_longtime);
		mLongTime = (ConstraintLayout)view.findViewById(R.id.cons_longtime);

		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		mSureButton.setOnClickListener(this);
		// Checking the long-term box hides all three date wheels, and clearing it shows them
		// again. The checked state is passed on as longTime at confirm.
		cbLongTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b){
					mYearWheelView.setVisibility(View.GONE);
					mMonthWheelView.setVisibility(View.GONE);
					mDayWheelView.setVisibility(View.GONE);
				}else {
					mYearWheelView.setVisibility(View.VISIBLE);
					mMonthWheelView.setVisibility(View.VISIBLE);
					mDayWheelView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void initMonth(){
        int year = Calendar.getInstance().get(Calendar.YEAR);
        arry_month.clear();
        // Uses the current year only to pick February's length. setDate also moves nowMonthId to
        // the current month; for example, the fourth month gives index 3.
        setDate(year);
        mMonthAdapter = new CalendarTextAdapter(mContext, arry_month, nowMonthId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mMonthWheelView.setVisibleItems(4);
        mMonthWheelView.setViewAdapter(mMonthAdapter);
        mMonthWheelView.setCurrentItem(nowMonthId);
        mMonthStr = arry_month.get(nowMonthId);
    }

    private void initDay() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        arry_day.clear();
        setDay(month, year);
        mDayAdapter = new CalendarTextAdapter(mContext, arry_day, nowDayId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mDayWheelView.setVisibleItems(4);
        mDayWheelView.setViewAdapter(mDayAdapter);
        mDayWheelView.setCurrentItem(nowDayId);
        mDayStr = arry_day.get(nowDayId);
    }
	
	/**
	 * 设置标题
	 * @param title
	 */
	public void setDateDialogTitle(String title) {
        mTitleTextView.setText(title);
	}

    /**
     * 设置TimePicker是否显示
     * @param b
     */
	public void setTimePickerGone(boolean b) {
	    // Only true changes the layout. The year wheel then gets wrap-content params with a right
	    // margin of 22 pixels, and false leaves it as it is.
	    mBlnTimePickerGone = b;
	    if (b) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 22;
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mYearWheelView.setLayoutParams(params);
        }
    }

    /**
     * 显示长期布局
     * @param isLongVisible
     */
    public void showLongTime(boolean isLongVisible){
    	// Shows or hides the long-term checkbox row. Its checked state is sent at confirm even
    	// while the row is hidden.
    	if(isLongVisible){
			mLongTime.setVisibility(View.VISIBLE);
		}else {
			mLongTime.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示条目
	 * @param visible
	 */
	public void isVisible(boolean visible){
		// Sets the visibility of the date wheels only; the experience wheel is unaffected.
		if (visible){
			mYearWheelView.setVisibility(View.VISIBLE);
			mMonthWheelView.setVisibility(View.VISIBLE);
			mDayWheelView.setVisibility(View.VISIBLE);
		}else {
			mYearWheelView.setVisibility(View.GONE);
			mMonthWheelView.setVisibility(View.GONE);
			mDayWheelView.setVisibility(View.GONE);
		}
	}


	
	/**
	 * 设置日期
	 *
	 * @param year
	 */
	private void setDate(int year) {
		boolean leapYear = isRunNian(year);// 判断是否是闰年
        Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Adds the labels "1月" to "12月". arry_day collects the day labels of every month in turn,
		// and nowDayId is reassigned in each month that reaches today's day number, so it ends at
		// the last such match.
		for (int i = 1; i <= 12; i++) {
			arry_month.add(i + "月");
			switch (i) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				for (int j = 1; j <= 31; j++) {
					arry_day.add(j + "日");
					if (i == month) {
						nowMonthId = arry_month.size() - 1;
					}
					if (j == day) {
						nowDayId = arry_day.size() - 1;
					}
				}
				break;
			case 2:
				if (leapYear) {
					for (int k = 1; k <= 29; k++){
						arry_day.add(k + "日");
						if (i == month) {
							nowMonthId = arry_month.size() - 1;
						}
						if (k == day) {
							nowDayId = arry_day.size() - 1;
						}
					}
				} else {
					for (int k = 1; k <= 28; k++){
						arry_day.add(k + "日");
						if (i == month) {
							nowMonthId = arry_month.size() - 1;
						}
						if (k == day) {
							nowDayId = arry_day.size() - 1;
						}
					}
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				for (int y = 1; y <= 30; y++){
					arry_day.add(y + "日");
					if (i == month) {
						nowMonthId = arry_month.size() - 1;
					}
					if (y == day) {
						nowDayId = arry_day.size() - 1;
					}
				}
				break;
			default:
				break;
			}
		}
	}

    /**
     * Appends the day labels of one month, numbered 1 to 12, to arry_day. Any other value adds
     * nothing. nowDayId moves only when today's day number exists in that month; for example, day
     * 31 with month 4 leaves it unchanged.
     */
    private void setDay(int month,int year) {
        boolean leapYear = isRunNian(year);// 判断是否是闰年
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
            for (int j = 1; j <= 31; j++) {
                arry_day.add(j + "日");
                if (j == day) {
                    nowDayId = arry_day.size() - 1;
                }
            }
            break;
            case 2:
            if (leapYear) {
                for (int k = 1; k <= 29; k++){
                    arry_day.add(k + "日");
                    if (k == day) {
                        nowDayId = arry_day.size() - 1;
                    }
                }
            } else {
                for (int k = 1; k <= 28; k++){
                    arry_day.add(k + "日");
                    if (k == day) {
                        nowDayId = arry_day.size() - 1;
                    }
                }
            }
            break;
            case 4:
            case 6:
            case 9:
            case 11:
            for (int y = 1; y <= 30; y++){
                arry_day.add(y + "日");
                if (y == day) {
                    nowDayId = arry_day.size() - 1;
                }
            }
            break;
            default:
                break;
        }
    }

    private boolean isRunNian(int year) {
		// Gregorian rule: 1900 is divisible by 100 but not by 400, so it is not a leap year, while
		// 2000 is divisible by 400, so it is.
		return ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0));
	}

	
	/**
	 * Styles only the TextViews the adapter has created so far. The row whose text equals
	 * currentText gets size 18 and colour text_10, and every other row gets size 16 and colour
	 * text_11.
	 */
	public void setTextViewStyle(String currentText,
			CalendarTextAdapter adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textView = (TextView) arrayList.get(i);
			String currentText2 = textView.getText().toString();
			if (currentText.equals(currentText2)) {
				textView.setTextSize(MAX_TEXT_SIZE);
				textView.setTextColor(mContext.getResources().getColor(R.color.text_10));
			} else {
				textView.setTextSize(MIN_TEXT_SIZE);
				textView.setTextColor(mContext.getResources().getColor(R.color.text_11));
			}
		}
	}

    /**
     * Changes colour only and leaves text size as setTextViewStyle last set it.
     * setEnbleTextViewStyle below does the same with text_10.
     */
    public void setNoEnbleTextViewStyle(CalendarTextAdapter adapter){
        ArrayList<View> arrayList = adapter.getTestViews();
        for (int i = 0, j = arrayList.size(); i < j; i++) {
            TextView textView = (TextView) arrayList.get(i);
            String tempText = textView.getText().toString();
            textView.setTextColor(mContext.getResources().getColor(R.color.text_11));
        }
    }

    public void setEnbleTextViewStyle(CalendarTextAdapter adapter){
        ArrayList<View> arrayList = adapter.getTestViews();
        for (int i = 0, j = arrayList.size(); i < j; i++) {
            TextView textView = (TextView) arrayList.get(i);
            String tempText = textView.getText().toString();
            textView.setTextColor(mContext.getResources().getColor(R.color.text_10));
        }
    }
	
	/**
	 * Serves list entries as wheel rows and keeps each row's TextView so the dialog can restyle
	 * rows outside the wheel's own drawing.
	 */
	private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;
        private ArrayList<View> arrayList = new ArrayList<>();
        protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, R.id.tempValue, currentItem, maxsize, minsize);
            this.list = list;
        }
        String mKey = "";

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textView = (TextView) view.findViewById(R.id.tempValue);
            // Compared by reference, so a recycled cached view is recorded only once.
            if(!arrayList.contains(textView)) {
                arrayList.add(textView);
            }
			// mKey is set only through setKey, which only the experience wheel's listener calls,
			// so this restyling applies only to mStartAdapter. Rows other than the chosen label
			// are greyed, and the chosen label is restyled through setTextViewStyle in the current
			// language.
			if(mKey.equals("无工作经验") || mKey.equals("Inexperienced")){
				for(int i = 0; i< arrayList.size(); i++){
					TextView tempTV = (TextView) arrayList.get(i);
					if(!tempTV.getText().equals("无工作经验") && !tempTV.getText().equals("Inexperienced")){
						tempTV.setTextColor(mContext.getResources().getColor(R.color.text_11));
					}else {
						if(mLangType == 0){
							setTextViewStyle("无工作经验", mStartAdapter);
						}else {
							setTextViewStyle("Inexperienced", mStartAdapter);
						}
					}
				}
			}else if(mKey.equals("有工作经验") || mKey.equals("Have work experience")){
				for(int i = 0; i< arrayList.size(); i++){
					TextView tempTV = (TextView) arrayList.get(i);
					if(!tempTV.getText().equals("有工作经验") && !tempTV.getText().equals("Have work experience")){
						tempTV.setTextColor(mContext.getResources().getColor(R.color.text_11));
					}else {
						if(mLangType == 0){
							setTextViewStyle("有工作经验", mStartAdapter);
						}else {
							setTextViewStyle("Have work experience", mStartAdapter);
						}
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
            // Appending "" turns the stored label into a new String for the wheel to draw.
            return list.get(index)+"";
        }

        public void setKey(String key) {
            this.mKey = key;
        }
    }

	
	/**
	 * time has the form "start-year-month". longTime is the checkbox state.
	 */
	public interface DateChooseInterface{
		void getDateTime(String time, boolean longTime);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_btn:
			// Example: the has-experience label, "N年" and "3月" give "label-N-3"; the month has no
			// leading zero. The year and month are sent even when the no-experience label is
			// chosen and those wheels are hidden.
			dateChooseInterface.getDateTime(mStartStr + "-" + mYearStr.replace("年", "") + "-" + mMonthStr.replace("月", ""), cbLongTime.isChecked());
			dismissDialog();
			break;
		case R.id.long_term_tv:

			break;
        case R.id.tv_cancel:
            dismissDialog();
            break;
		default:
			break;
		}
	}

    private void dismissDialog(){
		// Dismisses only on the main thread, while mDialog is showing and the Activity is not
		// finishing; otherwise the call does nothing. Both dialogs are dismissed.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			if (mDialog != null && mDialog.isShowing()) {
				if (mContext != null && !((Activity) mContext).isFinishing()) {
					mDialog.dismiss();
					dismiss();
				}
			}
		}
	}

	public void showDateChooseDialog(){
		// Shows mDialog only from the main thread while the Activity is still alive.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			if (mContext != null && !((Activity) mContext).isFinishing()) {
				if(mDialog != null) {
					mDialog.show();
				}else {
					if(mDialog ==null){
						return;
					}
					mDialog.setCanceledOnTouchOutside(true);
					mDialog.show();
				}
			}
		}
	}

	/**
	 * 年、月字符串转换成日期格式
	 */
	private String strTimeToDateFormat(String y, String m, String d) {
		// Example: "N年" and "3月" give "N-3-". The day argument is ignored. The two-argument form
		// below also strips "日".
		return y.replace("年", "-") + m.replace("月", "-");
	}

	private String strTimeToDateFormat(String y, String m) {
		return y.replace("年", "-") + m.replace("月", "-").replace("日", "");
	}
}
