/*
 * Bottom-anchored date picker with three wheels for year, month and day, whose labels end in 年, 月
 * and 日, plus a long-term checkbox that hides the wheels. Construction inflates the layout into an
 * inner Dialog, fills the year list (the current year and the 65 before it), the month list and
 * the current month's days, optionally moves the wheels to a preset yyyy-MM-dd date, and only then
 * registers listeners. Change listeners keep mYearStr, mMonthStr and mDayStr in step with the
 * wheels and restyle the centered label. When a month scroll finishes, the shared day list is
 * rebuilt for that month and for the year last scrolled to. The confirm view turns the three
 * labels into a dash-separated string and passes it, with the checkbox state, to
 * DateChooseInterface before dismissing.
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
 * @desc: 自定义【个人端】通用日期选择dialog，配合WheelView使用
 */

public class CustomDateChooseWheelViewPersonDialog extends Dialog implements View.OnClickListener {

     /**
      * Cast to Activity in showDateChooseDialog and dismissDialog, so the context passed in must
      * be an Activity or those casts throw ClassCastException.
      */
     private Context mContext;
     private String[] split;
     private String mMonthStr;
     private String mYearStr;
     private String mDayStr;
     /**
      * The window that is actually shown; this Dialog itself only supplies display metrics in
      * initView and is dismissed together with it.
      */
     private Dialog mDialog;
     /**
      * Label lists are shared by reference with their adapters, so clearing or appending arry_day
      * changes what mDayAdapter reports without a new adapter.
      */
     private ArrayList<String> arry_month = new ArrayList<>();
     private ArrayList<String> arry_day = new ArrayList<>();
     private ArrayList<String> arry_year = new ArrayList<>();
     private TextView mTitleTextView;
     private TextView mSureButton;
     private WheelView mDayWheelView;
     private WheelView mMonthWheelView;
     private WheelView mYearWheelView;
     private CalendarTextAdapter mYearAdapter;
     private CalendarTextAdapter mMonthAdapter;
     private CalendarTextAdapter mDayAdapter;
     private DateChooseInterface dateChooseInterface;
     /**
      * Year used when the day list is rebuilt after a month scroll; starts as the current year and
      * is replaced each time a year scroll finishes.
      */
     private int nowYear;
     private String mSubMonth;
     private int nowYearId = 0;
     private int nowMonthId = 0;
     /**
      * Never reassigned in this class, so every day adapter and every day wheel reset starts at
      * index 0, the label 1日.
      */
     private int nowDayId = 0;
     private boolean mBlnBeLongTerm = false;
     private boolean mBlnTimePickerGone = false;
     private CheckBox cbLongTime;
     private ConstraintLayout mLongTime;
     /**
      * Size for the centered label and for all others, passed to each adapter and applied again by
      * setTextViewStyle.
      */
     private final int MAX_TEXT_SIZE = 18;
     private final int MIN_TEXT_SIZE = 16;

     private String mCurrentTextYear;
     private String mtempYear;
     private String mtempMonth;
     private String mtempDay;
     /**
      * Preset date in yyyy-MM-dd form; the empty default makes initValuePosWheel skip
      * preselection.
      */
     private String mTempStr = "";


     /**
      * initView must run before initData because every init step writes to the wheel views that
      * initView looks up.
      */
     public CustomDateChooseWheelViewPersonDialog(Context context, DateChooseInterface dateChooseInterface) {
          super(context);
          this.mContext = context;
          this.dateChooseInterface = dateChooseInterface;
          mDialog = new Dialog(context, R.style.dialog);
          initView();
          initData();
     }

     /**
      * Same as the other constructor, but tempStr preselects the wheels once the lists are built.
      */
     public CustomDateChooseWheelViewPersonDialog(Context context, DateChooseInterface dateChooseInterface, String tempStr) {
          super(context);
          this.mContext = context;
          this.dateChooseInterface = dateChooseInterface;
          this.mTempStr = tempStr;
          mDialog = new Dialog(context, R.style.dialog);
          initView();
          initData();
     }

     /**
      * Order matters: initMonth leaves stray day labels that initDay clears, and initValuePosWheel
      * runs before initListener, so its setCurrentItem calls happen while no change listener can
      * clear arry_day.
      */
     private void initData() {
          initYear();
          initMonth();
          initDay();
          initValuePosWheel();
          initListener();
     }

     /**
      * @func: 设置选中值
      */
     private void initValuePosWheel() {
          if (!"".equals(mTempStr)) {
               SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
               Date date = null;
               try {
                    // On a ParseException the temp labels stay null, none of the loops below
                    // matches, and the wheels keep today's position.
                    date = simpleDateFormat.parse(mTempStr);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    mtempYear = calendar.get(Calendar.YEAR) + "年";
                    mtempMonth = calendar.get(Calendar.MONTH) + 1 + "月";
                    mtempDay = calendar.get(Calendar.DAY_OF_MONTH) + "日";
                    Logger.e("tv_modify_baseinfo_birthdayTag = " + mtempDay);
                    arry_day.clear();
                    // The day list is rebuilt for the parsed month and year, so 29日 exists when
                    // the preset falls in February of a leap year.
                    setDay(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
                    mDayAdapter = new CalendarTextAdapter(mContext, arry_day, nowDayId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
                    this.mDayWheelView.setViewAdapter(mDayAdapter);
               } catch (ParseException e) {
                    e.printStackTrace();
               }

               //年的位置获取
               for (int i = 0; i < arry_year.size(); i++) {
                    if (arry_year.get(i).equals(mtempYear)) {
                         this.mYearWheelView.setCurrentItem(i);
                         this.mYearStr = mtempYear;
                    }
               }
               //月的数据获取
               for (int i = 0; i < arry_month.size(); i++) {
                    if (arry_month.get(i).equals(mtempMonth)) {
                         this.mMonthWheelView.setCurrentItem(i);
                         this.mMonthStr = mtempMonth;
                    }
               }

               for (int i = 0; i < arry_day.size(); i++) {
                    if (arry_day.get(i).equals(mtempDay)) {
                         this.mDayWheelView.setCurrentItem(i);
                         this.mDayStr = mtempDay;
                    }
               }
          }
     }

     /**
      * @func: 监听器
      */
     private void initListener() {
          MyScrollListenner scrollListenner = new MyScrollListenner();
          // Fires as the wheel index changes; the stored string is what the confirm button later
          // formats.
          mYearWheelView.addChangingListener(new OnWheelChangedListener() {
               @Override
               public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    String s1 = mYearAdapter.getItemText(wheel.getCurrentItem()) + "";
                    setTextViewStyle(s1, mYearAdapter);
                    mYearStr = "" + arry_year.get(wheel.getCurrentItem());

               }
          });
          mYearWheelView.addScrollingListener(scrollListenner);

          mMonthWheelView.addChangingListener(new OnWheelChangedListener() {
               @Override
               public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    String s1 = mMonthAdapter.getItemText(wheel.getCurrentItem()) + "";
                    setTextViewStyle(s1, mMonthAdapter);
                    mMonthStr = "" + arry_month.get(wheel.getCurrentItem());
                    // Days are only emptied here and are refilled by MyScrollListenner when the
                    // month scroll finishes; until then the day adapter, which holds the same
                    // list, reports zero items.
                    arry_day.clear();
               }
          });
          mMonthWheelView.addScrollingListener(scrollListenner);
          mDayWheelView.addChangingListener(new OnWheelChangedListener() {
               @Override
               public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    String s1 = mDayAdapter.getItemText(wheel.getCurrentItem()) + "";
                    setTextViewStyle(s1, mDayAdapter);
                    mDayStr = arry_day.get(wheel.getCurrentItem()) + "";
               }
          });
          mDayWheelView.addScrollingListener(scrollListenner);
     }

     /**
      * Builds 66 labels so that nowYearId ends at 65 and the wheel opens on the newest year.
      */
     private void initYear() {
          Calendar calendar = Calendar.getInstance();
          {
               int year = calendar.get(Calendar.YEAR);
               nowYear = year;
               int yearCount = year + 1;
               arry_year.clear();
               for (int i = 0; i <= 65; i++) {
                    // yearCount - 66 + i equals Y - 65 + i for current year Y, so i = 0 yields Y -
                    // 65 and i = 65 yields Y.
                    int mYear = yearCount - 66 + i;
                    arry_year.add(mYear + "年");
                    if (nowYear == mYear) {
                         nowYearId = arry_year.size() - 1;
                    }
               }

               mYearAdapter = new CalendarTextAdapter(mContext, arry_year, nowYearId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
               mYearWheelView.setVisibleItems(4);
               mYearWheelView.setViewAdapter(mYearAdapter);
               mYearWheelView.setCurrentItem(nowYearId);
               mYearStr = arry_year.get(nowYearId);

          }
     }

     /**
      * Width is read from this Dialog's window manager but applied to mDialog, so the picker spans
      * the screen width and sits at the bottom.
      */
     private void initView() {
          View timePickerView = LayoutInflater.from(mContext).inflate(R.layout.dialog_customdatachoose_person, null);
          mDialog.setContentView(timePickerView);
          Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
          WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
          p.width = d.getWidth(); // 宽度设置为屏幕宽度
          mDialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
          mDialog.getWindow().setAttributes(p);
          mYearWheelView = (WheelView) timePickerView.findViewById(R.id.year_wv);
          mMonthWheelView = (WheelView) timePickerView.findViewById(R.id.month_wv);
          mDayWheelView = (WheelView) timePickerView.findViewById(R.id.day_wv);
          mTitleTextView = (TextView) timePickerView.findViewById(R.id.title_tv);
          mSureButton = (TextView) timePickerView.findViewById(R.id.sure_btn);
          cbLongTime = timePickerView.findViewById(R.id.cb_longtime);
          mLongTime = timePickerView.findViewById(R.id.cons_longtime);
          View mCancelTextView = timePickerView.findViewById(R.id.tv_cancel);

          mCancelTextView.setOnClickListener(this);
          mSureButton.setOnClickListener(this);
          // Hiding the wheels does not change the selected labels; onClick still formats them and
          // reports the checked state as isBeLongTerm.
          cbLongTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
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

     /**
      * setDate builds 1月 to 12月 and records the current month's index in nowMonthId, for example
      * index 2 in March, so the wheel opens there.
      */
     private void initMonth() {
          int year = Calendar.getInstance().get(Calendar.YEAR);
          arry_month.clear();
          Logger.e("initMonth = " + nowDayId);
          setDate(year);
          mMonthAdapter = new CalendarTextAdapter(mContext, arry_month, nowMonthId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
          mMonthWheelView.setVisibleItems(4);
          mMonthWheelView.setViewAdapter(mMonthAdapter);
          mMonthWheelView.setCurrentItem(nowMonthId);
          mMonthStr = arry_month.get(nowMonthId);

     }

     /**
      * Clears first because setDate left every month's days in arry_day, then keeps only the
      * current month's; with nowDayId at 0 the wheel opens on 1日, not today.
      */
     private void initDay() {
          Calendar c = Calendar.getInstance();
          int year = c.get(Calendar.YEAR);
          // setDay expects a 1-based month
          int month = c.get(Calendar.MONTH) + 1;
          arry_day.clear();
          setDay(month, year);
          mDayAdapter = new CalendarTextAdapter(mContext, arry_day, nowDayId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
          this.mDayWheelView.setVisibleItems(4);
          this.mDayWheelView.setViewAdapter(mDayAdapter);
          Logger.e("initDay nowDayId = " + nowDayId);
          this.mDayWheelView.setCurrentItem(nowDayId);
          mDayStr = arry_day.get(nowDayId);
     }

     /**
      * Dialog标题
      *
      * @param title
      */
     public void setDateDialogTitle(String title) {
          this.mTitleTextView.setText(title);
     }

     /**
      * 设置日期显示
      *
      * @param isTimePickerGone
      */
     public void setTimePickerGone(boolean isTimePickerGone) {
          // Only the true case changes layout: the year wheel gets wrap-content size with a
          // 22-pixel right margin.
          mBlnTimePickerGone = isTimePickerGone;
          if (isTimePickerGone) {
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                       LinearLayout.LayoutParams.WRAP_CONTENT,
                       LinearLayout.LayoutParams.WRAP_CONTENT);
               params.rightMargin = 22;

               new LinearLayout.LayoutParams(
                       LinearLayout.LayoutParams.WRAP_CONTENT,
                       LinearLayout.LayoutParams.WRAP_CONTENT);
               mYearWheelView.setLayoutParams(params);
          }
     }

     /**
      * Shows or hides the row holding the long-term checkbox; hiding it does not uncheck the box,
      * so onClick still reports its last state.
      */
     public void showLongTime(boolean isVisible) {
          if (isVisible) {
               mLongTime.setVisibility(View.VISIBLE);
          } else {
               mLongTime.setVisibility(View.GONE);
          }
     }

     /**
      * Same visibility effect as toggling the checkbox, but the checked state is left as it is.
      */
     public void isVisible(boolean isBln) {
          if (isBln) {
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
      * @func: 设置月数组
      */
     private void setDate(final int year) {
          // Besides the month labels it appends every month's days to arry_day, 365 or 366 labels
          // that initDay discards; nowMonthId becomes current month minus one, because one label
          // is added per month.
          boolean runNian = isRunNian(year);
          Calendar calendar = Calendar.getInstance();
          int mMonth = calendar.get(Calendar.MONTH) + 1;
          int mDay = calendar.get(Calendar.DAY_OF_MONTH);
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
                         }
                         break;
                    case 2:
                         if (runNian) {
                              for (int j = 1; j <= 29; j++) {
                                   arry_day.add(j + "日");
                                   if (i == mMonth) {
                                        nowMonthId = arry_month.size() - 1;
                                   }
                              }
                         } else {
                              for (int j = 1; j <= 28; j++) {
                                   arry_day.add(j + "日");
                                   if (i == mMonth) {
                                        nowMonthId = arry_month.size() - 1;
                                   }
                              }
                         }
                         break;
               }
          }
     }

     /**
      * @func: 月份对应其有多少天
      */
     private void setDay(int mMonth, int mYear) {
          // Appends without clearing, so callers empty arry_day first; a month outside 1 to 12
          // adds nothing. Example: setDay(2, Y) adds 29 labels when Y is leap and 28 otherwise.
          boolean runNian = isRunNian(mYear);

          Calendar calendar = Calendar.getInstance();
          int mDay = calendar.get(Calendar.DAY_OF_MONTH);
          switch (mMonth) {
               case 1:
               case 3:
               case 5:
               case 7:
               case 8:
               case 10:
               case 12:
                    for (int i = 1; i <= 31; i++) {
                         arry_day.add(i + "日");
                    }
                    break;
               case 4:
               case 6:
               case 9:
               case 11:
                    for (int i = 1; i <= 30; i++) {
                         arry_day.add(i + "日");
                    }
                    break;
               case 2:
                    if (runNian) {
                         for (int i = 1; i <= 29; i++) {
                              arry_day.add(i + "日");
                         }
                    } else {
                         for (int i = 1; i <= 28; i++) {
                              arry_day.add(i + "日");
                         }
                    }
                    break;
          }
     }


     /**
      * 获取是否是闰年
      *
      * @param mYear
      * @return
      */
     private boolean isRunNian(int mYear) {
          // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; so 1900 is not
          // leap while 2000 is.
          if ((mYear % 4 == 0 && mYear % 100 != 0) || mYear % 400 == 0) {
               //是闰年
               return true;
          } else {
               return false;
          }
     }

     /**
      * Renders labels from the given list into the tempValue text of item_birth_year; the list is
      * kept by reference, so count and text follow later edits to it.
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
               return list.get(index) + "";
          }
     }

     /**
      * 本类滚动 wheel view 效果
      */
     public class MyScrollListenner implements OnWheelScrollListener {

          @Override
          public void onScrollingStarted(WheelView wheel) {
          }

          /**
           * One instance serves all three wheels and picks its action by view id; only a finished
           * scroll does work here.
           */
          @Override
          public void onScrollingFinished(WheelView wheel) {
               int id = wheel.getId();
               switch (id) {
                    case R.id.year_wv:   //年View wheel view
                         String s2 = mYearAdapter.getItemText(wheel.getCurrentItem()) + "";
                         // Strips the trailing 年, so 1990年 becomes 1990, and stores it in nowYear
                         // for later month scrolls.
                         String substring = s2.substring(0, s2.lastIndexOf("年"));

                         nowYear = Integer.valueOf(substring);
                         setTextViewStyle(s2, mYearAdapter);
                         break;
                    case R.id.month_wv:    // 每次都清空天数，然后根据月份显示天数
                         String s1 = mMonthAdapter.getItemText(wheel.getCurrentItem()) + "";
                         setTextViewStyle(s1, mMonthAdapter);
                         mSubMonth = s1.substring(0, s1.lastIndexOf("月"));
                         // Relies on the month change listener having emptied arry_day already;
                         // otherwise the new days would follow the old ones. Example: 2月 with a
                         // leap nowYear gives 29 labels.
                         setDay(Integer.valueOf(mSubMonth), nowYear);
                         // A new adapter makes the day wheel redraw with the refilled list, and
                         // the wheel returns to index 0.
                         mDayAdapter = new CalendarTextAdapter(mContext, arry_day, nowDayId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
                         mDayWheelView.setVisibleItems(4);
                         mDayWheelView.setViewAdapter(mDayAdapter);
                         mDayWheelView.setCurrentItem(nowDayId);
                         Logger.e("onScrollingFinished  nowDayId = " + nowDayId);

                         break;
                    case R.id.day_wv:
                         String s3 = mDayAdapter.getItemText(wheel.getCurrentItem()) + "";
                         setTextViewStyle(s3, mDayAdapter);
                         break;
               }
          }
     }

     /**
      * 设置字体大小、颜色
      */
     public void setTextViewStyle(String currentText, CalendarTextAdapter adapter) {

          // Walks the item views the adapter reports, enlarging and coloring text_10 the one whose
          // text equals currentText, and giving each other view the smaller size and text_11.
          ArrayList<View> arrayList = adapter.getTestViews();
          int size = arrayList.size();
          String currentTextYear;
          for (int i = 0; i < size; i++) {
               /**
                * 获取item 选中的item
                */
               TextView textView = (TextView) arrayList.get(i);
               currentTextYear = textView.getText().toString();
               if (currentText.equals(currentTextYear)) {
                    textView.setTextSize(MAX_TEXT_SIZE);
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_10));
               } else {
                    textView.setTextSize(MIN_TEXT_SIZE);
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_11));
               }
          }
     }


     @Override
     public void onClick(View v) {
          // long_term_tv has no action here; confirm sends the wheel labels even while long-term
          // is checked and the wheels are hidden.
          switch (v.getId()) {
               case R.id.sure_btn:
                    Logger.e("str = " + mYearStr);
                    // For 2017年, 1月 and 5日 the string is 2017-1-5 followed by a space, with no
                    // zero padding.
                    dateChooseInterface.getDateTime(strTimeToDateFormat(mYearStr, mMonthStr, mDayStr), cbLongTime.isChecked());
                    dismissDialog();
                    break;
               case R.id.tv_cancel:
                    dismissDialog();
                    break;
               case R.id.long_term_tv:
                    break;
          }
     }

     //dialog隐藏
     private void dismissDialog() {
          // Calls from a non-main thread, or while the Activity is finishing, return without
          // dismissing; otherwise both dialogs are dismissed.
          if (Looper.myLooper() != Looper.getMainLooper()) {
               return;
          }
          if (mDialog != null && mDialog.isShowing()) {
               if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
               }
               mDialog.dismiss();
               this.dismiss();
          }
     }

     public void showDateChooseDialog() {
          if (Looper.myLooper() != Looper.getMainLooper()) {
               return;
          }
          if (mContext == null || ((Activity) mContext).isFinishing()) {
               return;
          }
          // Both constructors assign mDialog, so it is shown here and the method returns.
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

     /**
      * Receives the string built by strTimeToDateFormat and whether the long-term checkbox is
      * checked.
      */
     public interface DateChooseInterface {
          void getDateTime(String time, boolean isBeLongTerm);
     }

     /**
      * 时间converter
      */
     private String strTimeToDateFormat(String year, String month, String day) {
          //入参例2017年1月5日
          year = year.replace("年", "-");
          month = month.replace("月", "-");
          day = day.replace("日", " ");
          // Each label is dereferenced by replace above, so all three must be non-null, which the
          // init methods ensure by setting each from its list.
          String result = year + month + day;
          return result;
     }

     /**
      * 时间converter  精确到月
      */
     private String strTimeToDateFormat(String year, String month) {
          //入参例2017年1月
          year = year.replace("年", "-");
          month = month.replace("月", "-");
          month = month.replace("日", "");
          // Gives year and month with a trailing dash, for example 2017年 and 1月 give 2017-1-; the
          // 日 replacement leaves month labels unchanged.
          String result = year + month;
          return result;
     }

}
