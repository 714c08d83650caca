/*
 * Shows a full-width dialog anchored to the bottom of the screen whose two wheels both scroll
 * through one caller-supplied list of strings. On confirm, it passes the two chosen strings to
 * DateChooseInterface and closes. Construction inflates the dialog_edunearby layout into a
 * separate Dialog kept in mDialog, gives each wheel its own CalendarTextAdapter starting at the
 * first item, and then registers listeners. The listeners keep mChooseText and mChooseMaxText in
 * step with each wheel and enlarge and recolor the selected row. The context must be an Activity,
 * and show and dismiss have effect only on the main thread.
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

public class CustomNearByWheelViewDialog extends Dialog implements View.OnClickListener {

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
     * Text size for the row matching the selection (MAX) and for all other rows (MIN). Both are
     * also passed to each adapter's constructor.
     */
    private final int MAX_TEXT_SIZE = 18;
    private final int MIN_TEXT_SIZE = 16;

    /**
     * Shared backing list for both wheels; each stored choice is looked up in it by the wheel's
     * current index.
     */
    private List<String> mTextList;

    /**
     * initView has to precede initData, because initData needs the wheel views that initView
     * finds. This Dialog shows nothing itself; all content is placed in mDialog.
     */
    public CustomNearByWheelViewDialog(Context context, DateChooseInterface dateChooseInterface, List<String> textList) {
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
        // Registering listeners last means the positioning calls above cannot trigger them, which
        // is why the initial choice and styling are assigned directly.
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Runs on every index change during movement, deriving the styled row and the stored
        // choice from getCurrentItem instead of newValue.
        mSingleWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Safe to cast because getItemText concatenates an empty string onto each element,
                // which always produces a String.
                String currentText = (String) mSingleWheelAdapter.getItemText(wheel.getCurrentItem());
                setTextViewStyle(currentText, mSingleWheelAdapter);
                // A null element in the list ends up stored as "null" through the concatenation.
                mChooseText = mTextList.get(mSingleWheelView.getCurrentItem()) + "";
            }
        });
        // Applies the same update once the wheel stops, so the stored choice reflects the resting
        // item.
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


        // Same pair of listeners for the second wheel, updating mChooseMaxText and restyling only
        // its adapter's rows. Example: list X, Y; stopping at index 1 stores "Y", draws the Y row
        // at size 18 in text_10, and draws X at 16 in text_11.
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
        // nowHourId (0) seeds both the adapter's current item and the wheel position, keeping them
        // aligned at the start.
        mSingleWheelAdapter = new CalendarTextAdapter(mContext, mTextList, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mSingleWheelView.setVisibleItems(6);
        mSingleWheelView.setViewAdapter(mSingleWheelAdapter);
        mSingleWheelView.setCurrentItem(nowHourId);
        // An empty list makes this get(0) throw IndexOutOfBoundsException, so at least one entry
        // is required.
        mChooseText = mTextList.get(nowHourId);
        setTextViewStyle(mChooseText, mSingleWheelAdapter);
    }

    /**
     * 设置日期数据
     */
    private void initMaxData() {
        // Its own adapter instance over the same list, so restyling here leaves the first wheel's
        // rows alone.
        mSingleMaxWheelAdapter = new CalendarTextAdapter(mContext, mTextList, nowHourId, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        mSingleMaxWheelView.setVisibleItems(6);
        mSingleMaxWheelView.setViewAdapter(mSingleMaxWheelAdapter);
        mSingleMaxWheelView.setCurrentItem(nowHourId);
        mChooseMaxText = mTextList.get(nowHourId);
        setTextViewStyle(mChooseMaxText, mSingleMaxWheelAdapter);
    }


    private void initView() {
        // Inflated without a parent and installed in mDialog rather than this Dialog.
        View mCompanyIdent = LayoutInflater.from(mContext).inflate(R.layout.dialog_edunearby, null);
        mDialog.setContentView(mCompanyIdent);
        // The outer Dialog's window serves only to fetch the display. Its width is copied onto
        // mDialog's window, and the gravity places that window at the bottom.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams localLayoutParams = mDialog.getWindow().getAttributes();
        localLayoutParams.width = display.getWidth();
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setAttributes(localLayoutParams);
        mSingleWheelView = (WheelView) mCompanyIdent.findViewById(R.id.wv_edu_min);
        mSingleMaxWheelView = (WheelView) mCompanyIdent.findViewById(R.id.wv_edu_max);
        mTitleTextView = (TextView) mCompanyIdent.findViewById(R.id.title_tv);
        mSureButton = (TextView) mCompanyIdent.findViewById(R.id.sure_btn);

        // Only cancel and confirm are wired here, each ending in onClick.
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
        // Styles every row view returned by getTestViews by comparing its text to the selection.
        // Duplicate strings in the list therefore get highlighted together.
        ArrayList<View> arrayList = CalendarTextAdapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            currentText = textView.getText().toString();
            // currentItemText must be non-null; all callers here pass a String from the list.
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
        // Confirm reports both wheel texts and mBlnBeLongTerm before closing; cancel just closes.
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
        // Off the main thread, this returns without dismissing.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            // Requires an Activity context and skips dismissal while it is finishing. Both mDialog
            // and the outer Dialog are dismissed.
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
        // Does nothing off the main thread or once the Activity is finishing.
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
         * min and max are the texts under the first and second wheel, taken from the list rather
         * than given as positions.
         */
        void getChooseText(String min, String max, boolean blnBeLongTerm);
    }

    /**
     * 小时Adapter
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        /**
         * The same list reference the dialog holds, not a copy.
         */
        List<String> list;

        protected CalendarTextAdapter(Context context, List<String> list, int currentItem, int maxsize, int minsize) {
            // Passes the row layout, its text view id, the start index and the two text sizes to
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
            // Item count comes straight from the list size on each call.
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index) + "";
        }
    }
}
