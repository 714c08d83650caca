/*
 * Draws a horizontal line under an EditText's text, with 10px upward ticks at both ends, and
 * switches its color between two resource colors as focus comes and goes. init sets up the paint
 * and line spacing and takes a snapshot of the padding; onDraw derives the line on each draw from
 * the last text line's bounds and the measured text width, so the line moves down as lines are
 * added.
 */
package com.syvaria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.syvaria.android.R;

/**
 * ClassName:UnderLineAutoCompleteTextView
 * 下划线的自动补齐控件，只有两种颜色，获得焦点的橙色和失去焦点在灰色
 */
public class UnderLineAutoCompleteTextView extends EditText {

    private static final String TAG = "UnderlineEditText";
    
	private Rect mRect;  
	private Paint mPaint;  
	/**
	 * ADD and THINLINE are handed to setLineSpacing as extra pixels and multiplier.
	 */
	private float mult = 1.5f, ADD = 1.5f, THINLINE = 1.0f;
	private float bannerHight, bannerEnd;
	
	int n, mywidth;
	/**
	 * Captured once in init, so padding set later is not reflected; paddingRight is fixed at 0.
	 */
	private int paddingleft, paddingRight, paddingTop, paddingBottom;
    private int mcolor = 0xFF888888; 	// Default to grey.
	private int gray ,oringe;

	/**
	 * isAuthCode用来指明该控件是不是验证码
	 * 当该控件是非验证码的正常的文本输入控件的时候，isAuthCode = false；
	 * 当该控件是验证码控件的时候，isAuthCode = true；
	 * 默认为非验证码控件，即false；
	 */
	private boolean isAuthCode = false;

	float baseline;
	float scale;//dpi的比例
	float sizeofText, rectLeft, rectRight;

    public UnderLineAutoCompleteTextView(Context context) {
        super(context);
        init();
        dip2px(context);
    }

    public UnderLineAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        dip2px(context);
    }

    public UnderLineAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        dip2px(context);
    }
    
    public void dip2px(Context context){
        // Stores the display density, pixels per dp, in scale.
        scale = context.getResources().getDisplayMetrics().density;
    }
  
  @Override
  protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        n = getLineCount() - 1;
        getLineBounds(n, mRect);
        // A single line sits 2px above its bounds' bottom, shifted by bottom padding minus top
        // padding; from the second line on, the bounds' bottom is used as is.
        baseline = mRect.bottom - 2 - paddingTop + paddingBottom;
		if(n > 0){
			baseline = mRect.bottom;
		}
		
		bannerHight = baseline - 10;
		sizeofText = getPaint().measureText(getText().toString());
		rectLeft = mRect.left - paddingleft;
		rectRight = getWidth() - paddingRight - 1;

		// The line reaches at least the right edge: at width 400 (rectRight 399) with left padding
		// 20, text 300px wide gives 399, while text 500px wide gives 519, the end of the text;
		// multi-line text always stops at rectRight.
		bannerEnd = sizeofText + paddingleft - paddingRight - rectRight <= 0 ? rectRight : sizeofText -1 + paddingleft;
		if (n > 0){
			bannerEnd = rectRight;
		}

		// Left tick, right tick, then the base line, which runs one pixel past the right tick.
		canvas.drawLine (rectLeft + 1, baseline, rectLeft + 1, bannerHight, mPaint);
		canvas.drawLine (bannerEnd, baseline, bannerEnd, bannerHight, mPaint);
		canvas.drawLine (rectLeft + 1, baseline, bannerEnd + 1, baseline, mPaint);
  }

  private void init() {
	  oringe = getResources().getColor(R.color.common_oringe);
	  gray = getResources().getColor(R.color.gray);
      mRect = new Rect();
      mPaint = new Paint();
      // A 2px anti-aliased stroke that starts in mcolor until focus first changes.
      mPaint.setStrokeWidth(2.0f);
      mPaint.setStyle(Paint.Style.STROKE);
      mPaint.setColor(mcolor);
      mPaint.setAntiAlias(true);
      setLineSpacing(ADD, THINLINE); 
      paddingleft = getPaddingLeft();
      paddingRight = 0;
      paddingTop = getPaddingTop();
      paddingBottom = getPaddingBottom(); 
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
 
  }
  
  @Override  
  protected void onFocusChanged(boolean focused, int direction,  
          Rect previouslyFocusedRect) {  
      super.onFocusChanged(focused, direction, previouslyFocusedRect);  
      // Each focus change sets the paint color, replacing whatever color it had before.
      if (focused){
    	  mPaint.setColor(oringe);
      }else{
    	  mPaint.setColor(gray);
      }
      invalidate();  
  }

    /**
     * @return the isAuthCode
     */
    public boolean isAuthCode() {
        return isAuthCode;
    }

    /**
     * @param isAuthCode the isAuthCode to set
     */
    public void setAuthCode(boolean isAuthCode) {
        this.isAuthCode = isAuthCode;
    }

  /**
   * 更改颜色。
   * @param resource 要使用的颜色。
   */
  public void setColor(int resource){
      // Updates mcolor only; the paint's color is set in init and onFocusChanged.
      mcolor = resource;
  }

}
