/*
 * Shows a single-column wheel of strings in a full-width dialog pinned to the bottom and passes
 * the picked string to DateChooseInterface on confirm. Construction inflates the layout into a
 * separate themed Dialog, builds a text adapter over the caller's list, and selects the first
 * entry. It then attaches listeners that keep mChooseText and the highlighted row in step with the
 * wheel. Positioning on a given string happens afterwards through setScrollCurrent, which stores
 * the keyword and scans the list for it. Showing and dismissing need the main thread and a Context
 * that is a live Activity.
 */
package com.syvaria.mvp.Com_Ver.uiview;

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
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.widget.OnWheelChangedListener;
import com.syvaria.mvp.Com_Ver.widget.OnWheelScrollListener;
import com.syvaria.mvp.Com_Ver.widget.WheelView;
import com.syvaria.mvp.Com_Ver.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomSingleWheelViewDialog extends Dialog implements View.OnClickListener {

    private WheelView mSingleWheelView;
    private TextView mSureButton;
    private String mHourStr;
    /**
     * Index used by both the wheel and the adapter at start; initHour reads the list at this
     * index, so an empty list fails during construction.
     */
    private int nowHourId = 0;
    // 设置标题
    private TextView mTitleTextView;

    /**
     * Result passed to the callback on confirm; it is seeded with the first entry and replaced by
     * the listeners whenever the wheel moves.
     */
    private String mChooseText;
    private DateChooseInterface dateChooseInterface;
    private Context mContext;
    private boolean mBlnBeLongTerm = false;
    private boolean mBlnTimePickerGone = false;
    private List<String> mTextList;

    private Dialog mDialog;

    private boolean mIsSetCurrent;
    /**
     * This is null while the constructor runs. The null != "" test is therefore true, and every
     * equals(null) in initListener is false, so nothing is selected there. Only setScrollCurrent
     * gives it a usable value.
     */
    private String mKeyWords;


    /**
     * Size of the highlighted row in scaled pixels, the unit TextView.setTextSize(float) applies;
     * it is also passed to the adapter.
     */
    private final int MAX_TEXT_SIZE = 18;

    private final int MIN_TEXT_SIZE = 16;

    private CalendarTextAdapter mSingleWheelAdapter;

    public CustomSingleWheelViewDialog(Context context, DateChooseInterface dateChooseInterface, List<String> textList) {
        super(context);
        this.mContext = context;
        this.dateChooseInterface = dateChooseInterface;
        this.mTextList = textList;

        // The visible dialog; this outer instance only supplies its window for reading the display
        // size, and it is dismissed together with mDialog.
        mDialog = new Dialog(context, R.style.dialog);
        // initView must run before initData, since it finds the wheel that initHour and
        // initListener configure.
        initView();
        initData();
    }

    private void initData() {
        initHour();
        initListener();
    }

    private void initListener() {
        mSingleWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the label at the wheel's new position and restyles every tracked row
                // against it.
                String currentText = (String) mSingleWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mSingleWheelAdapter);

                mChooseText = "" + mTextList.get(mSingleWheelView.getCurrentItem());
            }
        });
        mSingleWheelView.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Applies the same update when the wheel stops, so the highlight and the selection
                // land on the resting item.
                String currentText = (String) mSingleWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mSingleWheelAdapter);

                mChooseText = "" + mTextList.get(mSingleWheelView.getCurrentItem());
            }
        });


        // 定位到与关键字相同的条目
        if(mKeyWords != "" || !mKeyWords.equals("")){
            for(int i = 0;i < mTextList.size(); i++) {
                if (mTextList.get(i).equals(mKeyWords)) {
                    mSingleWheelView.setCurrentItem(i);
                }
            }
        }

    }

    private void initHour() {
        mSingleWheelAdapter = new CalendarTextAdapter(mContext, mTextList, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mSingleWheelView.setVisibleItems(6);
        mSingleWheelView.setViewAdapter(mSingleWheelAdapter);
        // The wheel and the adapter start on the same index, with six rows visible at once.
        mSingleWheelView.setCurrentItem(nowHourId);

        // Makes confirm without any scrolling return the first entry; mTextList.get throws
        // IndexOutOfBoundsException if the list is empty.
        mChooseText = mTextList.get(nowHourId);
        setTextViewStyle(mChooseText, mSingleWheelAdapter);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View timepickerview = inflater.inflate(R.layout.dialog_customwheelview, null);

        mDialog.setContentView(timepickerview);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Sizes the inner dialog to the full display width; with bottom gravity it sits flush
        // against the bottom edge.
        lp.width = d.getWidth();

        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setAttributes(lp);

        mSingleWheelView = (WheelView) timepickerview.findViewById(R.id.wv_single);
        mTitleTextView = (TextView) timepickerview.findViewById(R.id.title_tv);
        mSureButton = (TextView) timepickerview.findViewById(R.id.sure_btn);
        timepickerview.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mSureButton.setOnClickListener(this);
    }

    public void setDateDialogTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * Checks each view from getTestViews against currentText. Equal text receives size 18 and
     * colour text_10, and anything else receives 16 and text_11. For example, currentText "b"
     * among rows "a", "b", "c" enlarges only "b".
     */
    public void setTextViewStyle(String currentText, CalendarTextAdapter mAdapter) {
        ArrayList<View> arrayList = mAdapter.getTestViews();
        int size = arrayList.size();
        TextView textvew = null;
        for (int i = 0; i < size; i++) {
            textvew = (TextView) arrayList.get(i);
            String currentText2 = textvew.getText().toString();
            if (currentText.equals(currentText2)) {
                textvew.setTextSize(MAX_TEXT_SIZE);
                textvew.setTextColor(mContext.getResources().getColor(R.color.text_10));

            } else {
                textvew.setTextSize(MIN_TEXT_SIZE);
                textvew.setTextColor(mContext.getResources().getColor(R.color.text_11));
            }
        }
    }

    public interface DateChooseInterface {
        void getChooseText(String time, boolean blnBeLongTerm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.long_term_tv:
                break;

            case R.id.sure_btn:
                if (mBlnTimePickerGone) {
                    // Delivers the current selection before the dialog closes; mChooseText holds
                    // whatever the listeners last stored.
                    dateChooseInterface.getChooseText(mChooseText, mBlnBeLongTerm);
                } else {
                    dateChooseInterface.getChooseText(mChooseText, mBlnBeLongTerm);

                }
                dismissDialog();
                break;
            case R.id.tv_cancel:
                // Cancel dismisses without notifying the callback.
                dismissDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The class is use to create adapter
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        List<String> list;

        protected CalendarTextAdapter(Context context, List<String> list, int currentItem, int maxsize, int minsize) {
            // Rows come from item_birth_year with the label in tempValue; the starting index and
            // both text sizes go to the base adapter.
            super(context, R.layout.item_birth_year, R.id.tempValue, currentItem, maxsize, minsize);
            this.list = list;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // The adapter keeps a reference to the caller's list, so the count follows that list's
            // current size.
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending an empty string converts the element to text, so a null element is shown
            // as the string null.
            return list.get(index) + "";
        }


    }

    /**
     * 关闭时间控件
     */

    private void dismissDialog() {
        // Off the main thread this returns without doing anything.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        // A non-Activity Context makes this cast throw ClassCastException. Dismissal is skipped
        // when the dialog is not showing or the Activity is finishing.
        if (mDialog != null && mDialog.isShowing() && mContext != null && !((Activity) mContext).isFinishing()) {
            mDialog.dismiss();
            dismiss();
        }
    }

    /**
     * 显示时间控件
     */
    public void showDateChooseDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        // The dialog is shown only while the Activity is alive; since mDialog is set in the
        // constructor, the first branch always runs.
        if ((mContext != null) && (!((Activity) mContext).isFinishing())) {
            if (mDialog != null) {
                mDialog.show();
            } else {
                if (mDialog == null) {
                    return;
                }

                mDialog.setCanceledOnTouchOutside(true);
                mDialog.show();
            }
        }
    }

    /**
     * Sets the keyword used to position the wheel; false clears it. Positioning happens in
     * initListener during construction and again here when a keyword is given.
     */
    public void setScrollCurrent(boolean isCurrent,String text){

        // Each matching index is applied in turn, so duplicates leave the wheel on the last match.
        // For example, [x, y, x] with text x ends on index 2; when nothing matches, the position
        // is unchanged.
        if(isCurrent){
            mKeyWords = text;
            for (int i = 0; i < mTextList.size(); i++) {
                if (mTextList.get(i).equals(mKeyWords)) {
                    mSingleWheelView.setCurrentItem(i);
                }
            }
        }else {
            // Clearing only resets the stored keyword; the wheel keeps its current position and
            // selection.
            mKeyWords = "";
        }

    }


}
