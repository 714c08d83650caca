/*
 * Shows a full-width dialog pinned to the bottom of the screen with two wheels that scroll over
 * the same caller-supplied list of strings. When the confirm button is tapped, it hands the two
 * chosen strings back through DateChooseInterface. The constructor inflates the dialog_exnearby
 * layout into a second Dialog held in mDialog, binds one CalendarTextAdapter to each wheel with
 * the first item selected, and then attaches listeners. Those listeners keep mChooseText and
 * mChooseMaxText equal to the text under each wheel, and restyle the visible rows so the selected
 * one is larger and a different color. The context passed in must be an Activity, and showing or
 * dismissing only takes effect on the main thread.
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

public class CustomNearByExWheelViewDialog extends Dialog implements View.OnClickListener {

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 对话框
     */
    private Dialog mDialog;

    /**
     * 日期选择接口
     */
    private DateChooseInterface dateChooseInterface;

    /**
     * 显示当前小时
     */
    private String mHourStr;

    /**
     * 最小日期WheelView
     */
    private WheelView mSingleWheelView;

    /**
     * 最大日期WheelView
     */
    private WheelView mSingleMaxWheelView;


    /**
     * 选择出来的最小日期
     */
    private String mChooseText;
    /**
     * 选择出来的最大日期
     */
    private String mChooseMaxText;
    /**
     * 最小日期
     */
    private CalendarTextAdapter mSingleWheelAdapter;
    /**
     * 最大日期
     */
    private CalendarTextAdapter mSingleMaxWheelAdapter;

    /**
     * 最后选择按钮
     */
    private TextView mSureButton;

    /**
     * 标题控件
     */
    private TextView mTitleTextView;


    /**
     * 当前时间
     */
    private int nowHourId = 0;

    /**
     * 标识是否选择长期
     */
    private boolean mBlnBeLongTerm = false;

    /**
     * 标识显示日期
     */
    private boolean mBlnTimePickerGone = false;

    /**
     * Text sizes for the row matching the selection (MAX) and for every other row (MIN). Both are
     * also handed to each adapter when it is built.
     */
    private final int MAX_TEXT_SIZE = 18;
    private final int MIN_TEXT_SIZE = 16;

    /**
     * Backing list for both wheels; each stored selection is read from it by the wheel's current
     * index.
     */
    private List<String> mTextList;

    /**
     * Order matters: initView must run first because initData binds adapters to the wheels that
     * initView looks up. The outer Dialog itself gets no content; everything visible lives in
     * mDialog.
     */
    public CustomNearByExWheelViewDialog(Context context, DateChooseInterface dateChooseInterface, List<String> textList) {
        super(context);
        this.mContext = context;
        this.dateChooseInterface = dateChooseInterface;
        this.mTextList = textList;
        mDialog = new Dialog(mContext, R.style.dialog);
        initView();
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        initHour();
        initMaxData();
        // Listeners are added only after both wheels are positioned, so those initial
        // setCurrentItem calls cannot reach them; the starting text and styling are set directly
        // instead.
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Fires on each index change while the wheel moves. It recomputes the highlighted row and
        // the stored choice from the wheel's current index rather than from newValue.
        mSingleWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The cast holds because getItemText builds its result by appending an empty
                // string, which always yields a String.
                String currentText = (String) mSingleWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mSingleWheelAdapter);
                // A null list element is stored as the text "null" by the string concatenation.
                mChooseText = mTextList.get(mSingleWheelView.getCurrentItem()) + "";
            }
        });
        // Repeats the same update once scrolling stops, so the styling and mChooseText match the
        // item the wheel settles on.
        mSingleWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mSingleWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mSingleWheelAdapter);
                mChooseText = mTextList.get(mSingleWheelView.getCurrentItem()) + "";
            }
        });


        // Mirrors the first wheel's listeners but writes mChooseMaxText and styles only the second
        // wheel's rows. Example: with a list of A, B, C, landing on index 2 stores "C", makes the
        // C row size 18 in text_10, and sets the others to 16 in text_11.
        mSingleMaxWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mSingleMaxWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mSingleMaxWheelAdapter);
                mChooseMaxText = mTextList.get(mSingleMaxWheelView.getCurrentItem()) + "";
            }
        });
        mSingleMaxWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mSingleMaxWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mSingleMaxWheelAdapter);
                mChooseMaxText = mTextList.get(mSingleMaxWheelView.getCurrentItem()) + "";
            }
        });
    }

    /**
     * 设置小时数据
     */
    private void initHour() {
        // nowHourId (0) is both the adapter's current item and the wheel position, so adapter and
        // wheel agree on the starting row.
        mSingleWheelAdapter = new CalendarTextAdapter(mContext, mTextList, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mSingleWheelView.setVisibleItems(6);
        mSingleWheelView.setViewAdapter(mSingleWheelAdapter);
        mSingleWheelView.setCurrentItem(nowHourId);
        // Reading index 0 throws IndexOutOfBoundsException for an empty list, so the caller must
        // supply at least one entry.
        mChooseText = mTextList.get(nowHourId);
        setTextViewStyle(mChooseText, mSingleWheelAdapter);
    }

    /**
     * 设置日期数据
     */
    private void initMaxData() {
        // A separate adapter instance over the same list, so styling this wheel only touches this
        // adapter's row views.
        mSingleMaxWheelAdapter = new CalendarTextAdapter(mContext, mTextList, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mSingleMaxWheelView.setVisibleItems(6);
        mSingleMaxWheelView.setViewAdapter(mSingleMaxWheelAdapter);
        mSingleMaxWheelView.setCurrentItem(nowHourId);
        mChooseMaxText = mTextList.get(nowHourId);
        setTextViewStyle(mChooseMaxText, mSingleMaxWheelAdapter);
    }


    private void initView() {
        // Inflated with no parent and set as mDialog's content, not this Dialog's.
        View mCompanyIdent = LayoutInflater.from(mContext).inflate(R.layout.dialog_exnearby, null);
        mDialog.setContentView(mCompanyIdent);
        // The outer Dialog's window is used only to reach the display. Its width becomes the width
        // of mDialog's window, and the gravity pins that window to the bottom edge.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams localLayoutParams = mDialog.getWindow().getAttributes();
        localLayoutParams.width = display.getWidth();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setAttributes(localLayoutParams);
        mSingleWheelView = (WheelView) mCompanyIdent.findViewById(R.id.wv_edu_min);
        mSingleMaxWheelView = (WheelView) mCompanyIdent.findViewById(R.id.wv_edu_max);
        mTitleTextView = (TextView) mCompanyIdent.findViewById(R.id.title_tv);
        mSureButton = (TextView) mCompanyIdent.findViewById(R.id.sure_btn);

        // Only the cancel and confirm views are wired to this class; both route into onClick.
        mCompanyIdent.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mSureButton.setOnClickListener(this);

    }

    /**
     * 初始化标题
     */
    public void setDateDialogTitle(String mTitle) {

        mTitleTextView.setText(mTitle);
    }

    /**
     * 改变当前item以及其左右两边的item以显示不同的颜色和大小
     *
     * @param currentItemText 当前item中的文本
     */
    public void setTextViewStyle(String currentItemText, CalendarTextAdapter CalendarTextAdapter) {
        // Walks the row views the adapter exposes through getTestViews and matches them by text,
        // not by index. If the list holds the same string twice, every visible row with that text
        // is highlighted.
        ArrayList<View> arrayList = CalendarTextAdapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            currentText = textView.getText().toString();
            // currentItemText must be non-null or this call throws; every caller here passes a
            // String taken from the list.
            if (currentItemText.equals(currentText)) {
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
        // Confirm reports the current first and second wheel text plus mBlnBeLongTerm, then
        // closes. Cancel only closes and reports nothing.
        switch (v.getId()) {
            case R.id.sure_btn:
                if (mBlnTimePickerGone) {
                    dateChooseInterface.getChooseText(mChooseText, mChooseMaxText, mBlnBeLongTerm);
                } else {
                    dateChooseInterface.getChooseText(mChooseText, mChooseMaxText, mBlnBeLongTerm);
                }
                dismissDialog();
                break;
            case R.id.long_term_tv:
                break;
            case R.id.tv_cancel:
                dismissDialog();
                break;
        }
    }

    /**
     * 隐藏对话框，并且结束对话框
     */
    private void dismissDialog() {
        // Calls from any thread other than the main one return without closing anything.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            // The cast requires the context to be an Activity, and nothing is dismissed while it
            // is finishing. Both mDialog and this outer Dialog are dismissed.
            if (mContext != null && !((Activity) mContext).isFinishing()) {
                mDialog.dismiss();
                this.dismiss();
            }
        }
    }

    /**
     * 显示日期Dialog
     */
    public void showDateChooseDialog() {
        // Like dismissDialog, this does nothing off the main thread or once the Activity is
        // finishing.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        if (mContext != null && !((Activity) mContext).isFinishing()) {
            if (mDialog != null) {
                mDialog.show();
                return;
            } else if (mDialog == null) {
                return;
            }
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
        }
    }

    /**
     * 选择接口
     */
    public interface DateChooseInterface {
        /**
         * min and max receive the texts under the first and second wheel, as list entries rather
         * than indices.
         */
        void getChooseText(String min, String max, boolean blnBeLongTerm);
    }

    /**
     * 小时Adapter
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        /**
         * Holds the dialog's own list reference, not a copy.
         */
        List<String> list;

        protected CalendarTextAdapter(Context context, List<String> list, int currentItem, int maxsize, int minsize) {
            // Forwards the row layout, its text view id, the starting index and both text sizes to
            // the base adapter.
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
            // The wheel's item count is the list size, read on each call.
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index) + "";
        }
    }
}
