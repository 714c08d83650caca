/*
 * A year–month picker shown as a full-width dialog anchored to the bottom of the screen. The
 * constructor builds an inner themed dialog, inflates the layout into it, then fills a 51-entry
 * year wheel and a 12-entry month wheel. It can also preselect both wheels from a preset string.
 * Change listeners record the label under each wheel in mYearStr/mMonthStr. A shared scroll
 * listener restyles labels and rebuilds the day list when scrolling ends. The confirm button joins
 * year and month into "YYYY-M" and passes it to DateChooseInterface together with the long-term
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

/**
 *
 * 人才版开始时间选择器 年-月
 */
public class CustomStartEduTimeWheelViewPersonDialg extends Dialog implements View.OnClickListener {
	/**
	 * Year, month and day wheels found in initView; the day wheel gets an adapter only when a
	 * month scroll finishes.
	 */
	private WheelView mYearWheelView;
	private WheelView mMonthWheelView;
	private WheelView mDayWheelView;
	private String mCurrentTextYear;
	/**
	 * Month labels "1月" to "12月"; arry_day holds "N日" labels and arry_year holds "YYYY年" labels.
	 */
	private ArrayList<String> arry_month = new ArrayList<>();
	private ArrayList<String> arry_day = new ArrayList<>();
	private ArrayList<String> arry_year = new ArrayList<>();
	private ArrayList<String> arry_startTemp = new ArrayList<>();
	/**
	 * Starts as the current year, then becomes the year picked when a year-wheel scroll ends;
	 * setDay uses it to decide February's length.
	 */
	private int nowYear;
	/**
	 * Index of the current year, month and day in their lists, passed to each adapter and used as
	 * the wheel's starting item.
	 */
	private int nowYearId = 0;
	private int nowMonthId = 0;
	private int nowDayId = 0;
	private int nowStartId = 0;
	private CalendarTextAdapter mYearAdapter;
	private CalendarTextAdapter mMonthAdapter;
	private CalendarTextAdapter mDayAdapter;
	private CalendarTextAdapter mStartAdapter;
	private DateChooseInterface dateChooseInterface;
	/**
	 * Labels currently under the year and month wheels; onClick reads these two to build the
	 * result.
	 */
	private String mYearStr;
	private String mMonthStr;
	private String mDayStr;
	private String mStartStr;
	private CheckBox cbLongTime;
	private Context mContext;
	private TextView mTitleTextView;
	private TextView mSureButton;
	private boolean mBlnBeLongTerm = false;
	private boolean mBlnTimePickerGone = false;
	/**
	 * Text size for the label matching the selection in setTextViewStyle; MIN_TEXT_SIZE is used
	 * for every other label.
	 */
	private final int MAX_TEXT_SIZE = 18;
	private final int MIN_TEXT_SIZE = 16;
	/**
	 * The dialog actually shown and dismissed; this object's own window is only used to read the
	 * display width.
	 */
	private Dialog mDialog;
	private View mViewYearBac;
	/**
	 * Numeric part of the month label, e.g. "11" from "11月".
	 */
	private String mSubMonth;
	private ConstraintLayout mLongTime;
	/**
	 * Preset selection in the form "YYYY年M月", or "" for none; must not be null, since initvalue
	 * calls equals on it.
	 */
	private String mTempStr;
	private String mtempYear;
	private String mtempMonth;
	private String mCurrentTextYeartemp;


	/**
	 * The themed dialog must exist before initView inflates into it. initView must run before
	 * initData, because the init methods configure the wheels it looks up.
	 */
	public CustomStartEduTimeWheelViewPersonDialg(Context context, DateChooseInterface dateChooseInterface,String TempStr) {
		super(context);
		this.mContext = context;
		this.dateChooseInterface = dateChooseInterface;
		this.mTempStr = TempStr;

		mDialog = new Dialog(context, R.style.dialog);

		initView();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		initYear();
		initMonth();
		initListener();
		initvalue();
	}


	/**
	 * Preselects the wheels from mTempStr. A preset "YYYY年5月" becomes "YYYY-5", is parsed with
	 * yyyy-MM, and the resulting "YYYY年" and "5月" are matched against the wheel labels. A year
	 * outside the 51-year range matches nothing, so the year wheel stays on the current year.
	 */
	private void initvalue() {

		if (!"".equals(mTempStr)) {
			Logger.e("tempStr = " + mTempStr);
			// This exact preset only moves the month wheel to index 8, which is "9月". The year
			// wheel keeps the current year.
			if (mTempStr.equals("0000年9月")) {
				mMonthWheelView.setCurrentItem(8);
			} else if (!mTempStr.equals("")){
				// Replacing the Chinese markers turns the preset into the hyphenated shape the
				// yyyy-MM pattern expects.
				mTempStr = mTempStr.replace("年", "-");
				mTempStr = mTempStr.replace("月", "");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
				Date date = null;
				try {
					date = sdf.parse(mTempStr);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					mtempYear = calendar.get(Calendar.YEAR) + "年";
					// Calendar.MONTH is zero-based, so 1 is added to match labels like "5月".
					mtempMonth= calendar.get(Calendar.MONTH) + 1 + "月";
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// initListener has already attached the change listeners by the time these calls
				// move the wheels.
				for (int i = 0; i < arry_year.size(); i++) {
					if (arry_year.get(i).equals(mtempYear)) {
						mYearWheelView.setCurrentItem(i);
					}
				}
				for (int i = 0; i < arry_month.size(); i++) {
					if (arry_month.get(i).equals(mtempMonth)) {
						mMonthWheelView.setCurrentItem(i);
					}
				}
			}
		}
	}

	/**
	 * Each change listener restyles the visible labels and stores the new label. All three wheels
	 * share one scroll listener, which dispatches by view id.
	 */
	private void initListener() {
		MyScrollListenner myScrollListenner = new MyScrollListenner();
		mYearWheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				mCurrentTextYeartemp = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
				setTextViewStyle(mCurrentTextYeartemp, mYearAdapter);
				mYearStr = arry_year.get(wheel.getCurrentItem()) + "";
			}
		});
		mYearWheelView.addScrollingListener(myScrollListenner);
		mMonthWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String text = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
				setTextViewStyle(text, mMonthAdapter);
				mMonthStr = arry_month.get(wheel.getCurrentItem()) + "";
				// Emptying the day list here lets setDay, run when the month scroll ends, rebuild
				// it for the new month instead of appending to old entries.
				arry_day.clear();
			}
		});
		mMonthWheelView.addScrollingListener(myScrollListenner);
		mDayWheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String text = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
				setTextViewStyle(text, mDayAdapter);
				mDayStr = arry_day.get(wheel.getCurrentItem()) + "";
			}
		});
		mDayWheelView.addScrollingListener(myScrollListenner);
	}

	//初始化年
	private void initYear() {
		// Builds 51 labels. Index 0 is fifty years back and index 50, the last, is the current
		// year, so nowYearId ends as 50.
		Calendar calendar = Calendar.getInstance();
		nowYear = calendar.get(Calendar.YEAR);
		arry_year.clear();
		int mMIN_YEAR = nowYear-50;
		for (int i = 0; i <= 50 ; i++) {
			int x = mMIN_YEAR + i;
			arry_year.add(x + "年");
			if (nowYear == x) {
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
	 * The layout goes into mDialog, whose width is set to the display width and whose gravity is
	 * bottom.
	 */
	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_customstartedutime_person, null);
		mDialog.setContentView(view);
		Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度设置为屏幕宽度
		mDialog.getWindow().setGravity(Gravity.BOTTOM);
		mDialog.getWindow().setAttributes(p);     //设置生效

		mYearWheelView = (WheelView) view.findViewById(R.id.year_wv);
		mMonthWheelView = (WheelView) view.findViewById(R.id.month_wv);
		mDayWheelView = (WheelView) view.findViewById(R.id.day_wv);
		mViewYearBac = view.findViewById(R.id.view_year_bac);
		mTitleTextView = view.findViewById(R.id.title_tv);
		mSureButton = view.findViewById(R.id.sure_btn);
		cbLongTime = view.findViewById(R.id.cb_longtime);
		mLongTime = view.findViewById(R.id.cons_longtime);
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		mSureButton.setOnClickListener(this);

		// Checking "long term" hides all three wheels and unchecking shows them again. The checked
		// state is passed to the callback separately in onClick.
		cbLongTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					mYearWheelView.setVisibility(View.GONE);
					mMonthWheelView.setVisibility(View.GONE);
					mDayWheelView.setVisibility(View.GONE);
				} else {
					mYearWheelView.setVisibility(View.VISIBLE);
					mMonthWheelView.setVisibility(View.VISIBLE);
					mDayWheelView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	//初始化月
	private void initMonth() {
		// setDate also appends the day labels of all twelve months to arry_day. nowMonthId ends as
		// the current month minus one, e.g. 6 for July.
		int nowYear = Calendar.getInstance().get(Calendar.YEAR);
		arry_month.clear();
		setDate(nowYear);
		mMonthAdapter = new CalendarTextAdapter(mContext, arry_month, nowMonthId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
		mMonthWheelView.setVisibleItems(4);
		mMonthWheelView.setViewAdapter(mMonthAdapter);
		mMonthWheelView.setCurrentItem(nowMonthId);
		mMonthStr = arry_month.get(nowMonthId);
	}

	//初始化日
	private void initDay() {
		// Rebuilds the day list through setDay using the month and year read from Calendar, then
		// binds a new adapter and selects nowDayId.
		Calendar calendar = Calendar.getInstance();
		int nowYear = calendar.get(Calendar.YEAR);
		int nowMonth = calendar.get(Calendar.MONTH);

		arry_day.clear();
		setDay(nowMonth, nowYear);
		mDayAdapter = new CalendarTextAdapter(mContext, arry_day, nowDayId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
		mDayWheelView.setVisibleItems(4);
		mDayWheelView.setViewAdapter(mDayAdapter);
		mDayWheelView.setCurrentItem(nowDayId);
		mDayStr = arry_day.get(nowDayId);
	}

	/**
	 * 设置title
	 *
	 * @param title
	 */
	public void setDateDialogTitle(String title) {
		mTitleTextView.setText(title);
	}

	/**
	 * 设置隐藏时间选择时年份的布局
	 *
	 * @param isTimePickerGone
	 */
	public void setTimePickerGone(boolean isTimePickerGone) {
		// When true, the year wheel gets wrap_content params with a right margin of 22 raw pixels.
		mBlnTimePickerGone = isTimePickerGone;
		if (mBlnTimePickerGone) {
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearParams.rightMargin = 22;
			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mYearWheelView.setLayoutParams(linearParams);
		}
	}


	/**
	 * 设置可以设置长期
	 *
	 * @param isLongTime
	 */
	public void showLongTime(boolean isLongTime) {
		// Shows or hides the row holding the long-term checkbox.
		if (isLongTime) {
			mLongTime.setVisibility(View.VISIBLE);
		} else {
			mLongTime.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置wheelview是否显示
	 *
	 * @param isShow
	 */
	public void isVisible(boolean isShow) {
		// Same visibility switch the checkbox handler performs, but driven by the caller.
		if (isShow) {
			mYearWheelView.setVisibility(View.VISIBLE);
			mMonthWheelView.setVisibility(View.VISIBLE);
			mDayWheelView.setVisibility(View.VISIBLE);
		} else {
			mYearWheelView.setVisibility(View.GONE);
			mMonthWheelView.setVisibility(View.GONE);
			mDayWheelView.setVisibility(View.GONE);
		}
	}


	/**
	 * The year only matters for February, which gets 29 labels in a leap year and 28 otherwise.
	 * nowDayId ends as the index, within the combined list of every month's days, of the last
	 * month containing today's day number.
	 */
	private void setDate(int year) {
		boolean isRunNian = isRunNian(year);
		Calendar ca = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so 1 is added to compare with the loop's 1 to 12.
		int mMonth = ca.get(Calendar.MONTH) + 1;
		int mDay = ca.get(Calendar.DAY_OF_MONTH);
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
						if (i == mMonth) {
							nowMonthId = arry_month.size() - 1;
						}
						if (j == mDay) {
							nowDayId = arry_day.size() - 1;
						}
					}
					break;
				case 4:
				case 6:
				case 9:
				case 11:
					for (int j = 1; j <= 30; j++) {
						arry_day.add(j + "日");
						if (i == mMonth) {
							nowMonthId = arry_month.size() - 1;
						}
						if (j == mDay) {
							nowDayId = arry_day.size() - 1;
						}
					}
					break;
				case 2:
					// 闰年
					if (isRunNian) {
						for (int j = 1; j <= 29; j++) {
							arry_day.add(j + "日");
							if (i == mMonth) {
								nowMonthId = arry_month.size() - 1;
							}
							if (j == mDay) {
								nowDayId = arry_day.size() - 1;
							}
						}
					} else {
						for (int j = 1; j <= 28; j++) {
							arry_day.add(j + "日");
							if (i == mMonth) {
								nowMonthId = arry_month.size() - 1;
							}
							if (j == mDay) {
								nowDayId = arry_day.size() - 1;
							}
						}
					}

					break;
			}

		}
	}


	/**
	 * Appends the day labels of one month, numbered 1 to 12, without clearing arry_day first.
	 * Month 2 in a leap year yields 29 labels, and a month outside 1 to 12 adds nothing. If
	 * today's day number is beyond this month's length, e.g. 31 in a 30-day month, nowDayId keeps
	 * its previous value.
	 */
	private void setDay(int month, int year) {
		boolean isRunNian = isRunNian(year);
		Calendar ca = Calendar.getInstance();
		int mDay = ca.get(Calendar.DAY_OF_MONTH);

		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				for (int i = 1; i <= 31; i++) {
					arry_day.add(i + "日");
					if (i == mDay) {
						nowDayId = arry_day.size() - 1;
					}
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				for (int i = 1; i <= 30; i++) {
					arry_day.add(i + "日");
					if (i == mDay) {
						nowDayId = arry_day.size() - 1;
					}
				}
				break;
			case 2:
				// 闰年
				if (isRunNian) {
					for (int i = 1; i <= 29; i++) {
						arry_day.add(i + "日");
						if (i == mDay) {
							nowDayId = arry_day.size() - 1;
						}
					}
				} else {
					for (int i = 1; i <= 28; i++) {
						arry_day.add(i + "日");
						if (i == mDay) {
							nowDayId = arry_day.size() - 1;
						}
					}
				}
				break;
		}

	}

	/**
	 * 判断闰年
	 *
	 * @param year
	 * @return
	 */
	private boolean isRunNian(int year) {
		// Gregorian rule: a year divisible by 4 is leap unless divisible by 100, with years
		// divisible by 400 leap again. So 2000 is leap and 1900 is not.
		return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
	}


	/**
	 * Label views are matched by their text, so the one equal to curriteTextValue gets the large
	 * size and text_10 color. Every other label gets the small size and text_11 color.
	 */
	public void setTextViewStyle(String curriteTextValue, CalendarTextAdapter adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		String currentText;
		String curriteText;
		for (int i = 0; i < size; i++) {
			TextView textView = (TextView) arrayList.get(i);
			currentText = textView.getText().toString();
			curriteText = curriteTextValue;
			if (curriteText.equals(currentText)) {
				textView.setTextSize(MAX_TEXT_SIZE);
				textView.setTextColor(mContext.getResources().getColor(R.color.text_10));
			} else {
				textView.setTextSize(MIN_TEXT_SIZE);
				textView.setTextColor(mContext.getResources().getColor(R.color.text_11));
			}
		}
	}

	/**
	 * 设置不可用颜色
	 *
	 * @param adapter
	 */
	public void setNoEnbleTextViewStyle(CalendarTextAdapter adapter) {
		// Recolors every label with text_11 and leaves the sizes unchanged.
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		String currentText;
		for (int i = 0; i < size; i++) {
			TextView textView = (TextView) arrayList.get(i);
			currentText = textView.getText().toString();

			textView.setTextColor(mContext.getResources().getColor(R.color.text_11));
		}
	}

	/**
	 * Recolors every label with text_10 and leaves the sizes unchanged.
	 */
	public void setEnbleTextViewStyle(CalendarTextAdapter adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		String currentText;
		for (int i = 0; i < size; i++) {
			TextView textView = (TextView) arrayList.get(i);
			currentText = textView.getText().toString();

			textView.setTextColor(mContext.getResources().getColor(R.color.text_10));
		}
	}

	/**
	 * 滚动时间
	 */
	public class MyScrollListenner implements OnWheelScrollListener {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {

			// Only runs once scrolling stops, so the day list is rebuilt once per month gesture
			// rather than on every intermediate change.
			switch (wheel.getId()) {
				case R.id.day_wv: {//天
					String currentTextDay = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
					setTextViewStyle(currentTextDay, mDayAdapter);
				}
				break;
				case R.id.month_wv: {//月
					String currentTextMonth = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
					setTextViewStyle(currentTextMonth, mMonthAdapter);
					// Strips the trailing "月", e.g. "11月" gives "11", to feed setDay's 1 to 12
					// switch.
					mSubMonth = currentTextMonth.substring(0, currentTextMonth.lastIndexOf("月"));
					setDay(Integer.valueOf(mSubMonth), nowYear);
					//重新设置天
					mDayAdapter = new CalendarTextAdapter(mContext, arry_day, nowDayId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
					mDayWheelView.setVisibleItems(4);
					mDayWheelView.setViewAdapter(mDayAdapter);
					mDayWheelView.setCurrentItem(nowDayId);
					break;
				}
				case R.id.year_wv: //年
				{
					String currentTextYear = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
					String s = currentTextYear.substring(0, currentTextYear.lastIndexOf("年"));
					// Keeps nowYear in step with the chosen year, so later month scrolls size
					// February for that year.
					nowYear =Integer.valueOf(s);
					setTextViewStyle(currentTextYear, mYearAdapter);
				}

				break;
			}
		}
	}

	/**
	 * 事件监听
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.sure_btn: //确定
				// "YYYY年" and "3月" give "YYYY-3"; the month is not zero-padded.
				String timer = mYearStr.replace("年", "") + "-" + mMonthStr.replace("月", "");
				dateChooseInterface.getDateTime(timer, cbLongTime.isChecked());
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
	 * Does nothing off the main thread. mContext must be an Activity, since it is cast without a
	 * check. Both the inner dialog and this one are dismissed.
	 */
	private void dismissDialog() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			return;
		} else if (mDialog != null && mDialog.isShowing()) {
			if (mContext != null && !((Activity) mContext).isFinishing()) {
				mDialog.dismiss();
				dismiss();
			}
		}
	}

	/**
	 * 展示日期选择对话框
	 */
	public void showDateChooseDialog() {
		// Shows the inner dialog only on the main thread and while the hosting Activity is not
		// finishing. mDialog is assigned in the constructor, so the first branch is the one taken.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			return;
		} else if (mContext != null && !((Activity) mContext).isFinishing()) {
			if (mDialog != null) {
				mDialog.show();
				return;
			} else {
				if (mDialog == null)
					return;
				mDialog.setCanceledOnTouchOutside(true);
				mDialog.show();
			}
		}
	}

	/**
	 * 格式化日期
	 *
	 * @param year  年
	 * @param month 月
	 * @param day   日
	 * @return 格式化日期
	 */

	private String strTimeToDateFormat(String year, String month, String day) {
		// The day argument is not used: "YYYY年" and "3月" give "YYYY-3-".
		StringBuffer sbNewTime = new StringBuffer();
		sbNewTime.append(year.replace("年", "-")).append(month.replace("月", "-"));
		return sbNewTime.toString();
	}

	/**
	 * 格式化日期
	 *
	 * @param year  年
	 * @param month 月
	 * @return 格式化日期
	 */

	private String strTimeToDateFormat(String year, String month) {
		// Same joining as the three-argument form, but also strips "日" from the month part.
		StringBuffer sbNewTime = new StringBuffer();
		sbNewTime.append(year.replace("年", "-")).append(month.replace("月", "-").replace("日", ""));
		return sbNewTime.toString();
	}

	/**
	 * 接口回调
	 */

	public interface DateChooseInterface {
		/**
		 * Receives the "YYYY-M" string and whether the long-term box was checked.
		 */
		void getDateTime(String time, boolean isBeLongTerm);
	}

	/**
	 * Holds the caller's list by reference rather than a copy, so the count and texts reflect
	 * later changes to that list.
	 */
	private class CalendarTextAdapter extends AbstractWheelTextAdapter {
		ArrayList<String> list;

		protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
			super(context, R.layout.item_birth_year, R.id.tempValue, currentItem, maxsize, minsize);
			this.list = list;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Appending "" turns the stored label into a CharSequence for the base adapter.
			return list.get(index) + "";
		}

	}
}
