/*
 * Combines an inflated SwitchButton and a line view into one toggle with a selection listener.
 * Each touch release flips isOn, swaps the line's background and calls onseleted or ondisseleted.
 * setIsOn sets the state from code without calling the listener and also updates the button.
 * setSelectable(false) makes the view consume all touches.
 */
package com.syvaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvaria.android.R;

public class SwitchView extends RelativeLayout {
	private Context context;
	public SwitchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	public SwitchView(Context context) {
		super(context);
		this.context=context;
		init();
	}

	OnMySeletedListener onSeletedListener;
	public interface OnMySeletedListener {
		void onseleted(View v);
		void ondisseleted(View v);
	}

	public void setOnSeletedListener(OnMySeletedListener onSeletedListener) {
		this.onSeletedListener = onSeletedListener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * 私有变量
	 */
	private SwitchButton sb;
	private View line;
	private boolean isOn = false;// 首先不选中
	private boolean selectable = true;// 可以选择

	private void init() {
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this layout, so the children named below become its own.
		View v = inflate.inflate(R.layout.switchlayout, this);
		sb = (SwitchButton) v.findViewById(R.id.switchlayout_switchButton);
		// Stores the color on the button; nothing in SwitchButton's drawing reads it.
		sb.setImageColor(0xffff8468);
		line = v.findViewById(R.id.switchlayout_line);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/*
	 * 抬起时切换选中状态
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true without calling super consumes the event, so children, including the
		// button, never see any touch while not selectable.
		if (!selectable) {
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_HOVER_ENTER:
			break;
		case MotionEvent.ACTION_HOVER_EXIT:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			// Toggles on every release, wherever the finger went. The listener is called after
			// isOn and the background are updated, so it can read the new state.
			if (sb != null) {
				if (!isOn) {
					line.setBackgroundResource(R.drawable.shape_switch);
					isOn = true;
					if(onSeletedListener!=null){
						onSeletedListener.onseleted(this);
					}
				} else {
					line.setBackgroundResource(R.drawable.shape_switch_ed);
					isOn = false;
					if(onSeletedListener!=null){
						onSeletedListener.ondisseleted(this);
					}
				}
			}
			break;
		}
		// The event still goes on to super, so children such as the SwitchButton can handle it
		// too.
		return super.dispatchTouchEvent(ev);
	}

	public boolean isOn() {
		return isOn;
	}

	public void setIsOn(boolean isOn) {
		this.isOn = isOn;
		if (isOn) {
			line.setBackgroundResource(R.drawable.shape_switch);
		} else {
			line.setBackgroundResource(R.drawable.shape_switch_ed);
		}
		// Keeps the button's knob in step with the line; SwitchButton ignores a call that would
		// not change its state.
		sb.setIsOn(isOn);
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
}
