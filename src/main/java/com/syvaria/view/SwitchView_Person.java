/*
 * A RelativeLayout that inflates a SwitchButton and a line view, then keeps a selected flag that
 * each finished tap flips. The touch path toggles isOn, swaps the line's background and notifies
 * the listener. setIsOn sets the same state from code, also updating the SwitchButton, but does
 * not notify.
 */
package com.syvaria.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvaria.android.R;

public class SwitchView_Person extends RelativeLayout{
	private Context context = null;
	private SwitchButton sb;
	private View line;
	private boolean isOn = false; //是否选中
	private boolean selectable = true; //是否可选择（默认可选）
	
	public SwitchView_Person(Context context) {
		super(context);
		this.context = context;
		init();
	}
	public SwitchView_Person(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	public SwitchView_Person(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	//设置回调接口
	public void setOnSeletedListener(OnMySeletedListener onSeletedListener) {
		this.onSeletedListener = onSeletedListener;
	}
	/**
	 * May stay null; both callback calls check it first.
	 */
	OnMySeletedListener onSeletedListener;
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
	}
	//初始化相关
	private void init(){
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.switchlayout_person, this);
		// sb and line are set only here, so setIsOn depends on init having run through the
		// constructor.
		sb = (SwitchButton) view.findViewById(R.id.switchlayout_switchButton);
		sb.setImageColor(Color.parseColor("#f26b01"));
		line = view.findViewById(R.id.switchlayout_line);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Returning true consumes every event, so no child or onTouchEvent sees touches while
		// unselectable.
		if (!selectable) // 不可选
			return true;
		// Toggling only on ACTION_UP makes one down/up tap produce exactly one flip, e.g. off to
		// on with onseleted.
		if (event.getAction() == MotionEvent.ACTION_UP && sb!=null) {
			if (!isOn) { // 切换到ON
				line.setBackgroundResource(R.drawable.shape_switch_person);
				isOn = true;
				if (onSeletedListener != null) {
					onSeletedListener.onseleted(SwitchView_Person.this);
				}
			} else {// 切换到OFF
				line.setBackgroundResource(R.drawable.shape_switch_ed);
				isOn = false;
				if (onSeletedListener != null) {
					onSeletedListener.ondisseleted(SwitchView_Person.this);
				}
			}
		}
		// The event still reaches children, so the SwitchButton gets the same touch.
		return super.dispatchTouchEvent(event);
	}
	
	//定义回调接口
	public interface OnMySeletedListener{
		public void onseleted(View view);
		public void ondisseleted(View view);
	}
	//是否处于选中状态
	public boolean isOn(){ 
		return isOn;
	}
	//设置选中状态
	public void setIsOn(boolean isOn){
		this.isOn = isOn; 
		if(isOn==true){
			line.setBackgroundResource(R.drawable.shape_switch_person);
		}else{
			line.setBackgroundResource(R.drawable.shape_switch_ed);
		}
		// The background is chosen as in the touch path, but no callback fires here.
		sb.setIsOn(isOn);
	}
	//设置是否可选
	public void setSelectable(boolean selectable){
		this.selectable = selectable;
	}
}
