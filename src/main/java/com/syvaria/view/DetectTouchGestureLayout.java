/*
 * A two-thumb range slider: the layout finds which caller-supplied thumb view a touch lands on,
 * moves it by changing its left or right margin, and turns margins into integer values shown as
 * "nK" labels. On down, onInterceptTouchEvent records the start point, works out the track length
 * and step weights once, and returns true when a thumb is hit so later events reach onTouchEvent.
 * Each move shifts the thumb and its two labels, stretches the background bar between the thumbs,
 * recomputes both values and notifies the listener. The scale is piecewise: the first 70% of the
 * track covers values 0 to 19 and the last 30% covers the rest. The thumb, label and bar views
 * must be set before the first touch.
 */
package com.syvaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DetectTouchGestureLayout extends RelativeLayout{
	private Context mCxt;
	private TextView mTvInfo;
	private View mSlider;
	private TextView mTvInfoR;
	private View mSliderR;
	
	private TextView mTvOtherInfo;
	private int mMaxValue=99;//最大
	private int mCurValue=0;//当前选中的值
	
	/**
	 * Right thumb's value, taken from the starting maximum when the object is built; later calls
	 * to setMaxValue do not change it.
	 */
	private int mCurValueR=mMaxValue;//当前选中的值（右边滑动）
	/**
	 * Set on down when the touch falls inside the left or right thumb; both are true when the
	 * thumbs overlap.
	 */
	private boolean mInside=false;
	private boolean mInsideR=false;
	
	private int viewWidth;
	private int mDownX;
	private int mDownY;
	/**
	 * Raw X of the previous event, so each move produces a delta from the last event rather than
	 * from the down point.
	 */
	private int mTempX;
	private int mTouchSlop;
	
	private final int mWeightLeftCnt=19;//等份段落数
	private final int mWeightRightCnt=80;//等份段落数
	
	private float mWeightLeft;
	private float mWeightRight;
	private View mViewBg;
	private View mViewBgBottom;
	/**
	 * Track length in pixels that a thumb can travel; 0 means it has not been computed yet.
	 */
	private int mLen;
	private View mTvInfoBg;
	
	private TextView mTvInfoM;
	private TextView mTvInfoRM;
	
	private int totalMoveX=0;
	
	public DetectTouchGestureLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		totalMoveX=0;
	}
	
	public interface onSwipeGestureListener{
		  void onMoved();
		 }
	 
	 private onSwipeGestureListener swipeListener;
	 /**
	  * Measures the layout with unconstrained specs so that it gets a measured size before it is
	  * laid out.
	  */
	 public void getSize(){
         int w = MeasureSpec.makeMeasureSpec(0,  
                 MeasureSpec.UNSPECIFIED);  
         int h = MeasureSpec.makeMeasureSpec(0,  
                 MeasureSpec.UNSPECIFIED);  
         measure(w, h);  
         getHeight();  
         getWidth();  
	 }
	 
	public void setSwipeGestureListener(onSwipeGestureListener swipeListener) {
		 this.swipeListener = swipeListener;
	 }

	public void setTvInfo(TextView tvInfo) {
		this.mTvInfo = tvInfo;
	}

	public void setSlider(View slider) {
		this.mSlider = slider;
	}
	
	public void setTvInfoR(TextView tvInfo) {
		this.mTvInfoR = tvInfo;
	}

	public void setSliderR(View slider) {
		this.mSliderR = slider;
	}
	/**
	 * 判断触摸点是否在slider里面
	 * @param e
	 * @param v
	 * @return
	 */
	public boolean isOnSlider(MotionEvent e,View v){
		// Uses raw screen coordinates against the view's on-screen bounds, edges included, so the
		// result does not depend on which parent dispatched the event.
		if(null==v)return false;
		boolean isOnTv=false;
		float	x = e.getRawX();
		float	y = e.getRawY();
		int[] l=new int[2];
		v.getLocationOnScreen(l);
		if(x>=(l[0]) && x<=(l[0]+v.getWidth())&&y>=(l[1]) && y<=(l[1]+v.getHeight())){
			isOnTv=true;
		}
		return isOnTv;
	}

	
	public void setCxt(Context cxt) {
		this.mCxt = cxt;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r,
			int b) {
		super.onLayout(changed, l, t, r, b);
		viewWidth = getWidth();
	}
    /**
     * 设置时个状态
     */
    public void setSarStatus(){
		// While a thumb is being dragged its alternate "M" label is shown in place of the normal
		// one; all four labels must be non-null here.
		if (mInside) {
			mTvInfo.setVisibility(View.GONE);
			mTvInfoM.setVisibility(View.VISIBLE);
		} else {
			mTvInfoM.setVisibility(View.GONE);
			mTvInfo.setVisibility(View.VISIBLE);
		}
		
		if (mInsideR) {
			mTvInfoR.setVisibility(View.GONE);
			mTvInfoRM.setVisibility(View.VISIBLE);
		} else {
			mTvInfoR.setVisibility(View.VISIBLE);
			mTvInfoRM.setVisibility(View.GONE);
		}
    }
    
    /**
     * 更新view
     */
    public void setBgViewMarginLayout(){
    	// Stretches the bar between the thumbs: its left margin follows the left thumb and its
    	// right margin follows the right thumb.
    	if(null!=mViewBg){
	    MarginLayoutParams p = (MarginLayoutParams) mSlider.getLayoutParams();
	    MarginLayoutParams pr = (MarginLayoutParams) mSliderR.getLayoutParams();
	    MarginLayoutParams p2 = (MarginLayoutParams) mViewBg.getLayoutParams();
	    p2.leftMargin=p.leftMargin;
	    p2.rightMargin=pr.rightMargin;
	    mViewBg.setLayoutParams(p2);
    	}
    }
    
    /**
     * 设置为不在里面
     */
    public void setInVisibleStatus(){
    	mInsideR=false;
		mInside=false;
		setSarStatus();
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int y;
        int x;
		switch (ev.getAction()) {                                 
		case MotionEvent.ACTION_DOWN:                     
            x = mDownX = (int) ev.getRawX();  
            y = mDownY = (int) ev.getRawY();
            mTempX=x;                
            mInside=isOnSlider(ev, mSlider);
            mInsideR=isOnSlider(ev, mSliderR);
            //初始化参数
            if(0==mLen){
            	//自动减去按钮的长度
            	mLen=mViewBgBottom.getWidth()-mSlider.getWidth();
            	mWeightLeft=(float)((mLen*0.7))/(mWeightLeftCnt);
            	mWeightRight=(float)((mLen*0.3))/(mWeightRightCnt);
            }
            // Claiming the gesture here sends the rest of it to onTouchEvent; touches that miss
            // the thumbs go to the children.
            if(mInside||mInsideR){
            	return true;
            }
            break;                                

		case MotionEvent.ACTION_MOVE: {
			// 获取手指移动的距离
			x =  (int) ev.getRawX();  
			y = (int) ev.getRawY();
			int dValX = x - mDownX;
			int dValY = y - mDownY;

			// 判断是否为左右移动,以避免与上下滚动冲突
			if (Math.abs(dValX) > mTouchSlop && Math.abs(dValY) < mTouchSlop) {
			}
			break;
		}
		// Hides the alternate labels when the gesture ends without being intercepted.
		case MotionEvent.ACTION_UP: {
			setInVisibleStatus();
			break;
		}
		}
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int	x = 0;
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_MOVE:
			x =  (int) 	event.getRawX();  
			// Positive when the finger moves left; e.g. from x=300 to x=310 deltaX is -10, so the
			// left thumb's leftMargin grows by 10.
			int deltaX =  mTempX-x;
			mTempX =x;
			if(Math.abs(x-mDownX)>=0){
				totalMoveX+=deltaX;
				//当点击同一区域的时，进行位置调整
				if (mInside&&mInsideR) {
						if (deltaX>0) {
							mInsideR=false;
						} else {
							mInside=false;
						}
				}
				
				if (mInside&&checkedDiff(deltaX,mSlider)) {
					// The labels follow only if the thumb really moved, so they never go past a
					// thumb held at the end of the track.
					if(moveView(deltaX, mSlider)){
						moveView(deltaX, mTvInfo);
						moveView(deltaX, mTvInfoM);
					}				
				}
				if (mInsideR&&checkedDiff(deltaX,mSliderR)) {
					// The right thumb is placed by its rightMargin, so the delta is negated:
					// moving the finger right shrinks that margin.
					if(moveViewR(-deltaX, mSliderR)){
						moveViewR(-deltaX, mTvInfoR);
						moveViewR(-deltaX, mTvInfoRM);
					} 
				}
				
				setBgViewMarginLayout();
				
				setTvInfoValue();
				setSarStatus();
				
				if(null!=swipeListener){
					swipeListener.onMoved();
				}
			}
			break;
			
		case MotionEvent.ACTION_UP:        
			totalMoveX=0;
			setInVisibleStatus();
			break;
		}            
		// Consumes every event so the gesture is not passed on to parents.
		return true; 
	}
	
	/**
	 * 检查移动后左右两端的值是否仍然有效
	 * @param deltax
	 * @param view
	 */
	private boolean checkedDiff(int deltax,View view){
		boolean isCheck=true;
		if (null==view) {
			isCheck=false;
		} else {
			//左滑，最大值的限制
			if (view==mSlider) {
				// Only moves toward the other thumb are checked; moves toward the outer ends
				// always pass. E.g. with mCurValueR=60, a leftMargin of 840 and deltax -20, the
				// new position 860 maps to 62, so the move is refused.
				if(deltax<0){
					//check 小于最大值
					MarginLayoutParams p;
					p=(MarginLayoutParams) mSlider.getLayoutParams();
					/**
					 * 1、获取当前值
					 * 2、根据deltax获取预期margin
					 * 3、根据预期修改左边的margin的预期值，然后获取mCurValueL1
					 */
					int tempCurValueL=getValueWithMargin(p.leftMargin-deltax);
					if (tempCurValueL>=mCurValueR) {
						isCheck=false;
					}
				}
			}
			//右滑，最小值的限制
			if (view==mSliderR) {
				//右滑
				if (deltax>0) {
					//check 大于最小值
					MarginLayoutParams p;
					p=(MarginLayoutParams) mSliderR.getLayoutParams();
					// Turns the right margin into the same left-based position the value scale
					// uses before it subtracts the move.
					int tempCurValueR=getValueWithMargin(mLen-p.rightMargin-deltax);
					if (tempCurValueR<=mCurValue) {
						isCheck=false;
					} 
				}
			}
		}
		return isCheck;
	}
	
	private void setTvInfoValue() {
		mCurValue = 	setTvInfoValue(mTvInfo, mSlider);
		mTvInfoM.setText(mTvInfo.getText());
		{
			MarginLayoutParams p0;
			p0=(MarginLayoutParams) mTvInfo.getLayoutParams();
			MarginLayoutParams p01;
			p01=(MarginLayoutParams) mTvInfoM.getLayoutParams();
			// Keeps each alternate label at the same left margin as its normal label, so swapping
			// them does not make the text jump.
			p01.leftMargin=p0.leftMargin;
			mTvInfoM.setLayoutParams(p01);
		}
		mCurValueR = setTvInfoValue(mTvInfoR, mSliderR);
		mTvInfoRM.setText(mTvInfoR.getText());
		{
			MarginLayoutParams p0;
			p0=(MarginLayoutParams) mTvInfoR.getLayoutParams();
			MarginLayoutParams p01;
			p01=(MarginLayoutParams) mTvInfoRM.getLayoutParams();
			p01.leftMargin=p0.leftMargin;
			mTvInfoRM.setLayoutParams(p01);
		}
		setSelValueInfo();
	}
	/**
	 * 根据margin大小返回值
	 */
	private int getValueWithMargin(int margin){
		float value=0.0f;
		
		int L=mLen;
		//此处的值控制两端的增长速度（左边占七成长度，右边占三成长度）
		int left_l=(int)(L*0.7);
		
		// With a track length of 1000: margin 350 gives 350/36.84 ≈ 9, margin 850 gives
		// 20+150/3.75 = 60, and the full length gives the maximum.
		if (margin==L) {
			value=mMaxValue;
		} else if(margin<=left_l){
			value=(margin)/mWeightLeft;
		} else {
			value=(20.0f+(margin-left_l)/mWeightRight);
		}
		return (int)value;
	
	}
	
	/**
	 * 根据view当前的margin设置文字
	 * @param tvInfo
	 * @param view
	 * @return
	 */
	private int setTvInfoValue(TextView tvInfo,View view) {
		// Returns -1 when there is no thumb, and leaves the label unchanged.
		if(null==view)return -1;
		float value=0.0f;
		
		MarginLayoutParams p;
		p=(MarginLayoutParams) view.getLayoutParams();
		int L=mLen;
		//此处的值控制两端的增长速度（左边占七成长度，右边占三成长度）
		int left_l=(int)(L*0.7);
		if(view==mSlider){
			if (p.leftMargin==L) {
				value=mMaxValue;
			} else if(p.leftMargin<=left_l){
				value=(p.leftMargin)/mWeightLeft;
			} else {
				value=(20.0f+(p.leftMargin-left_l)/mWeightRight);
			}
		} else {
			// A right margin of 0 means the right thumb is at the far end, which is the maximum
			// value.
			if (p.rightMargin==0) {
				value=mMaxValue;
			} else {
				int leftMargin=L-p.rightMargin;
				if(leftMargin<=left_l){
					value=(leftMargin)/mWeightLeft;
				} else {
					value=(20.0f+(leftMargin-left_l)/mWeightRight);
				}
			}
		}
		
		if (null!=tvInfo) {
			// Labels count from 1, so a value of 0 is shown as "1K".
			tvInfo.setText(String.valueOf((int)(value)+1) + "K");  
		}
		return (int)value;
	
	}
	
	
	/**
	 * 初始化选中值
	 */
	public void setViewInfoStatus(int l,int r){
		mCurValue=l;
		
		if (null!=mTvInfo) {
			mTvInfo.setText(String.valueOf(l + 1) + "K");
			mTvInfoM.setText(String.valueOf(l + 1) + "K");
		}
		setMarginLeft(l, mSlider);
		setMarginLeft(l, mTvInfo);
		setMarginLeft(l, mTvInfoM);
		
		mCurValueR=r;
		if (null!=mTvInfoR) {
			mTvInfoR.setText(String.valueOf(r + 1) + "K");
			mTvInfoRM.setText(String.valueOf(r + 1) + "K");
		}
		setMarginRight(r, mSliderR);
		setMarginRight(r, mTvInfoR);
		setMarginRight(r, mTvInfoRM);		
		setSelValueInfo();
		
	}
	
	private void setSelValueInfo() {
		if (null!=mTvOtherInfo) {
			// The full range gets a special text; any other range is shown as "(aK-bK)" using the
			// same +1 offset as the labels.
			if (mCurValue==0&&mCurValueR==mMaxValue) {
				mTvOtherInfo.setText("(不限)");
			} else {
				mTvOtherInfo.setText("(" + String.valueOf(mCurValue + 1) + "K-"
						+ String.valueOf(mCurValueR + 1) + "K)");
			}
		}
	}
	
	/**
	 * 
	 * @param value
	 * @return 返回left margin值
	 */
	private int getMarginLeft(int value) {
		int size = 0;
		int L = mLen;
		// 此处的值控制两端的增长速度（左边占七成长度，右边占三成长度）
		int l_left = (int) (L * 0.7);
		int l_right = (int) (L * 0.3);
		// Inverse of the value scale; e.g. with a track length of 1000, value 60 gives 3.75*41+700
		// ≈ 853, which maps back to 60.
		if (value > mWeightLeftCnt) {
			size = (int) (l_right / (float) mWeightRightCnt * (value - mWeightLeftCnt)) + l_left;
		} else {
			size = (int) (value * (l_left / (float) mWeightLeftCnt));
		}
		return size;
	}

	/**
	 * 根据value值获取view的Margin值
	 * @param value
	 * @param view
	 */
	public void setMarginLeft(int value, View view) {
		if (null == view) {
			return;
		}
		int size = getMarginLeft(value);
		MarginLayoutParams p;
		p = (MarginLayoutParams) view.getLayoutParams();
		p.leftMargin = size;
		// Limits the margin to the track length so a value above the scale cannot push the view
		// past the end.
		if (p.leftMargin >= mLen) {
			p.leftMargin = mLen;
		}
		view.setLayoutParams(p);
		setBgViewMarginLayout();
	}

	/**
	 * 根据value值获取右边区域view的Margin值
	 * @param value
	 * @param view
	 */
	public void setMarginRight(int value, View view) {
		if (null == view) {
			return;
		}
		MarginLayoutParams p;
		p = (MarginLayoutParams) view.getLayoutParams();
		// The maximum pins the view to the far end; any other value is changed from a left
		// position into a margin on the right.
		if (value == mMaxValue) {
			p.rightMargin = 0;
		} else {
			int left_size = getMarginLeft(value);
			p.rightMargin = mLen - left_size;
			if (p.rightMargin >= mLen) {
				p.rightMargin = mLen;
			}
		}
		view.setLayoutParams(p);
		setBgViewMarginLayout();
	}
	
	
	
	private boolean moveView(int deltax,View view){
		if (null==view) {
			return false;
		}
		boolean isSet=true;
		MarginLayoutParams p;
		p=(MarginLayoutParams) view.getLayoutParams();
		// A negative delta moves right by adding to leftMargin, up to mLen; a positive one moves
		// left down to 0. When the view is already at that limit it returns false and changes
		// nothing.
		if (deltax<0) {
			if(p.leftMargin>=mLen){
				isSet=false;
			} else {
				p.leftMargin=p.leftMargin-deltax;
				if (p.leftMargin>mLen) {
					p.leftMargin=mLen;
				}
			}
		} else {
			if (p.leftMargin<=0) {
				isSet=false;
			} else {
				p.leftMargin=p.leftMargin-deltax;
				if (p.leftMargin<0) {
					p.leftMargin=0;
				}
			}
		}
		if (isSet) {
			view.setLayoutParams(p);
		}
		return isSet;
	}
	private boolean moveViewR(int deltax,View view){
		if (null==view) {
			return false;
		}
		boolean isSet=true;
		MarginLayoutParams p;
		p=(MarginLayoutParams) view.getLayoutParams();
		// Same as moveView but on rightMargin, so a negative delta moves the view left, toward the
		// start of the track.
		if (deltax<0) {
			if(p.rightMargin>=mLen){
				isSet=false;
			} else {
				p.rightMargin=p.rightMargin-deltax;
				if (p.rightMargin>mLen) {
					p.rightMargin=mLen;
				}
			}
		} else {
			if (p.rightMargin<=0) {
				isSet=false;
			} else {
				p.rightMargin=p.rightMargin-deltax;
				if (p.rightMargin<0) {
					p.rightMargin=0;
				}
			}
		}
		if (isSet) {
			view.setLayoutParams(p);
		}
		return isSet;
	}
	
	public int getMaxValue() {
		return mMaxValue;
	}

	public void setMaxValue(int maxValue) {
		this.mMaxValue = maxValue;
	}

	public int getCurValue() {
		return mCurValue;
	}
	
	public int getCurValueR(){
		return mCurValueR;
	}

	public void setCurValue(int curValue) {
		this.mCurValue = curValue;
	}
	
	public TextView getTvOtherInfo() {
		return mTvOtherInfo;
	}

	public void setTvOtherInfo(TextView tvOtherInfo) {
		this.mTvOtherInfo = tvOtherInfo;
	}

	public View getViewBg() {
		return mViewBg;
	}

	public void setViewBg(View viewBg) {
		this.mViewBg = viewBg;
	}
	public TextView getTvInfoM() {
		return mTvInfoM;
	}

	public void setTvInfoM(TextView tvInfoM) {
		this.mTvInfoM = tvInfoM;
	}
	
	public TextView getTvInfoRM() {
		return mTvInfoRM;
	}

	public void setTvInfoRM(TextView tvInfoRM) {
		this.mTvInfoRM = tvInfoRM;
	}
	
	public int getLen() {
		return mLen;
	}

	/**
	 * Also recomputes the step weights; a non-zero length set here keeps the down handler from
	 * working the length out from the bar.
	 */
	public void setLen(int len) {
		this.mLen = len;
		mWeightLeft=(float)((mLen*0.7))/(mWeightLeftCnt);
		mWeightRight=(float)((mLen*0.3))/(mWeightRightCnt);
	}
	
	public View getViewBgBottom() {
		return mViewBgBottom;
	}

	public void setViewBgBottom(View viewBgBottom) {
		this.mViewBgBottom = viewBgBottom;
	}
	
	
	public View getTvInfoBg() {
		return mTvInfoBg;
	}

	public void setTvInfoBg(View tvInfoBg) {
		this.mTvInfoBg = tvInfoBg;
	}
}
