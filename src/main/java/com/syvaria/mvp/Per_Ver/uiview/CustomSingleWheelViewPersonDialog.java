/*
 * Shows a full-width picker anchored at the bottom of the screen, with one scroll wheel over a
 * list of strings, and reports the chosen string through DateChooseInterface when the confirm view
 * is tapped. The class extends Dialog but builds and shows a separate inner Dialog that holds the
 * inflated layout. The outer dialog supplies the display metrics and is dismissed together with
 * the inner one. Construction runs initView, then initHour, then initListener, because the adapter
 * and listeners need the wheel that initView finds. The wheel listeners keep mChooseText and the
 * enlarged, recoloured selected text in step with the current item.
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
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.widget.OnWheelChangedListener;
import com.syvaria.mvp.Com_Ver.widget.OnWheelScrollListener;
import com.syvaria.mvp.Com_Ver.widget.WheelView;
import com.syvaria.mvp.Com_Ver.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 单独项滚轮选择
 */

public class CustomSingleWheelViewPersonDialog extends Dialog implements
		View.OnClickListener {

	/**
	 * The inner dialog that actually holds the layout and is shown; the outer dialog is only
	 * dismissed together with it.
	 */
	private Dialog mDialog;
	private WheelView mSingleWheelView;
	private TextView mTitleTextView;
	private TextView mSureButton;
	/**
	 * Supplies both the wheel labels and the returned text; it must be non-empty, because initHour
	 * reads index 0 unconditionally.
	 */
	private List<String> mTextList;

	private Context mContext;
	private DateChooseInterface dateChooseInterface;
	private CalendarTextAdapter mSingleWheelAdapter;

	/**
	 * Starting index handed to the adapter and the wheel before any preselection; it stays 0.
	 */
	private int nowHourId = 0;
	/**
	 * mChooseText holds the last selected entry, is updated on each wheel change or scroll end,
	 * and is passed to the callback on confirm.
	 */
	private String mHourStr,mChooseText;
	/**
	 * mBlnBeLongTerm is passed to the callback as it is; nothing in this class changes it or
	 * mBlnTimePickerGone after initialization.
	 */
	private boolean mIsSetCurrent = false,mBlnBeLongTerm=false,mBlnTimePickerGone=false;

	/**
	 * The entry matching the current item is drawn at MAX_TEXT_SIZE and every other visible entry
	 * at MIN_TEXT_SIZE; both are also passed to the adapter.
	 */
	private final int MAX_TEXT_SIZE = 18;
	private final int MIN_TEXT_SIZE = 16;
	/**
	 * Index of the entry to preselect; it stays 0 with the three-argument constructor, e.g.
	 * position 2 on the list [A, B, C] selects C.
	 */
	private int mValuePosition;

	private String mKeyWords = "";

	public void setScrollCurrent(boolean isSetCurrent, String keyWords) {
		if (isSetCurrent) {

			mKeyWords = keyWords;

		} else {

			mKeyWords = "";
		}

	}

	/**
	 * 时间选择接口
	 * 
	 */
	public interface DateChooseInterface {
		void getChooseText(String text, boolean blnBeLongTerm);
	}

	public CustomSingleWheelViewPersonDialog(Context context,
			DateChooseInterface dateChooseInterface, List<String> textList) {
		super(context);
		this.mContext = context;
		this.dateChooseInterface = dateChooseInterface;
		this.mTextList = textList;
		// The styled dialog is created before initView, because initView inflates the layout into
		// it.
		mDialog = new Dialog(context, R.style.dialog);
		initView();
		initData();
	}
	
	public CustomSingleWheelViewPersonDialog(Context context,
			DateChooseInterface dateChooseInterface, List<String> textList, int valuePosition) {
		super(context);
		this.mContext = context;
		this.dateChooseInterface = dateChooseInterface;
		this.mTextList = textList;
		this.mValuePosition = valuePosition;
		mDialog = new Dialog(context, R.style.dialog);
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
				// Takes the label from the adapter so that the styling compares the same text the
				// item views show, while the stored choice is read from mTextList at the same
				// index.
				String currentText = (String) mSingleWheelAdapter.getItemText(wheel.getCurrentItem());
				setTextViewStyle(currentText, mSingleWheelAdapter);
				mChooseText = mTextList.get(mSingleWheelView.getCurrentItem())+"";
			}
		});
		mSingleWheelView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) mSingleWheelAdapter.getItemText(wheel.getCurrentItem());
				setTextViewStyle(currentText, mSingleWheelAdapter);
				mChooseText = mTextList.get(mSingleWheelView.getCurrentItem())+"";
			}
		});

		// The preselection keyword is the list entry at mValuePosition, which replaces any earlier
		// value; an out-of-range position throws.
		mKeyWords = mTextList.get(mValuePosition);

		if (!mKeyWords.equals("")) {
			// The loop does not stop at the first match, so a repeated keyword leaves the wheel on
			// the last matching index, e.g. [A, B, A] with A selects index 2.
			for (int i = 0; i < mTextList.size(); i++) {

				if (mTextList.get(i).equals(mKeyWords)) {
					mSingleWheelView.setCurrentItem(i);

				}

			}
		}

	}
	

	private void initHour() {
		mSingleWheelAdapter = new CalendarTextAdapter(mContext,
				mTextList, nowHourId, MAX_TEXT_SIZE,
				MIN_TEXT_SIZE);

		mSingleWheelView.setVisibleItems(6);
		mSingleWheelView.setViewAdapter(mSingleWheelAdapter);
		mSingleWheelView.setCurrentItem(nowHourId);
		// The default choice is the first entry, so confirming without scrolling returns it.
		mChooseText = mTextList.get(nowHourId);
		setTextViewStyle(mChooseText, mSingleWheelAdapter);
	}

	private void initView() {
		// 弹出时间选择框
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_customwheelview_person, null);
		mDialog.setContentView(view);
		// The width comes from the outer dialog's display, so the inner dialog stretches across
		// the screen.
		Display display = getWindow().getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.width = display.getWidth(); // 设置宽度
		mDialog.getWindow().setGravity(Gravity.BOTTOM);

		mDialog.getWindow().setAttributes(lp);

		mSingleWheelView = (WheelView) view.findViewById(R.id.wv_single);
		mTitleTextView = (TextView) view.findViewById(R.id.title_tv);
		mSureButton = (TextView) view.findViewById(R.id.sure_btn);

		// Cancel and confirm both go to onClick, which switches on the view id.
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		mSureButton.setOnClickListener(this);

	}

	public void setDateDialogTitle(String title) {
		mTitleTextView.setText(title);

	}

	public void setTextViewStyle(String currentText, CalendarTextAdapter adapter) {

		// Only item views the adapter has created are restyled, matched by text rather than index,
		// so every view whose text equals currentText is enlarged, duplicates included.
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		String textvalue;
		for (int i = 0; i < size; i++) {
			TextView textView = (TextView) arrayList.get(i);
			textvalue = textView.getText().toString();
			if (currentText.equals(textvalue)) {
				textView.setTextSize(MAX_TEXT_SIZE);
				textView.setTextColor(mContext.getResources().getColor(
						R.color.text_10));
			} else {
				textView.setTextSize(MIN_TEXT_SIZE);
				textView.setTextColor(mContext.getResources().getColor(
						R.color.text_11));

			}
		}
	}

	private class CalendarTextAdapter extends AbstractWheelTextAdapter {
		List<String> list;

		protected CalendarTextAdapter(Context context, List<String> list,
				int currentItem, int maxsize, int minsize) {
			super(context, R.layout.item_birth_year, R.id.tempValue,
					currentItem, maxsize, minsize);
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
			// Appending "" turns a null entry into the text "null" rather than returning null.
			return list.get(index) + "";
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Either branch passes mChooseText and mBlnBeLongTerm to the callback, then closes both
		// dialogs.
		case R.id.sure_btn: 
			
			/* 滚轮不显示的不需要判断 */
			if(mBlnTimePickerGone){
				dateChooseInterface.getChooseText(mChooseText, mBlnBeLongTerm);
				
			}
	
			else{
				/* 其中的滚轮获得值一样 */
				dateChooseInterface.getChooseText(mChooseText, mBlnBeLongTerm);
			}
			
			dismissDialog();
			break;

		case R.id.tv_cancel:
			dismissDialog();
			break;
		}
	}

	private void dismissDialog() {
		// Off the main thread the call does nothing, because Android dialog windows must be
		// changed on the UI thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			return;
		}

		if (mDialog != null && mDialog.isShowing() && mContext != null) {
			// Casts mContext to Activity, so a context that is not an Activity throws
			// ClassCastException here; dismissing both dialogs keeps them closed together.
			if (!((Activity) mContext).isFinishing() && mDialog != null) {
				mDialog.dismiss();
				CustomSingleWheelViewPersonDialog.this.dismiss();
			}
		}

	}

	public void showDateChooseDialog() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			return;
		}

		if (mContext == null) {
			return;
		}

		// Shows the dialog only while the host Activity is not finishing, using the same Activity
		// cast as dismissDialog.
		if (!((Activity) mContext).isFinishing()) {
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
