/*
 * Draws a filled triangle in the underline color at the right edge of a Spinner, placed according
 * to the SpinnerStyle held in spis. onDraw rebuilds the triangle from the measured size on every
 * draw and paints it before the Spinner's own drawing, so the Spinner's content lands on top of
 * it.
 */
package com.syvaria.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Spinner;

/*
* 用户自定义的Spinner，在spinner的右边绘制一个填充的三角形
 */
public class SpinnerImitated extends Spinner{

	/**
	 * 绘制下划线的的画笔
	 */
	private Paint mPaint;
	/**
	 * 绘制三角形的画笔
	 */
	private Paint mTriangelPaint;
	private Rect mRect;
	private int height, width;
	/**
	 * 三角形的起止横坐标
	 */
	private int beginofT;
	private int endofT;
	/**
	 * 三角形的高度
	 */
	private int height_of_triangel;
	/**
	 * 下划线的颜色
	 */
	private int underLineColor = 0xFF3CB9E6;
	
	public enum SpinnerStyle {
		/**
		 * 三角形位于spinner的右下角
		 */
		UNDERRIGHTTRIANGEL,
		/**
		 * 三角形位于spinner右侧的中间
		 */
		MIDDLERIGHTTRIANGEL
	}
	/**
	 * 默认的显示样式为右下角三角形的Spinner
	 */
	private SpinnerStyle spis = SpinnerStyle.UNDERRIGHTTRIANGEL;
	
	public SpinnerImitated(Context context) {
		super(context);
		init();
	}

	public SpinnerImitated(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SpinnerImitated(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
    @SuppressLint("NewApi") 
    public SpinnerImitated(Context context, AttributeSet attrs, int defStyle, int mode) {
      super(context, attrs, defStyle, mode);
      init();
    }

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
  
	@Override
	protected void onDraw(Canvas canvas) {
		height = getMeasuredHeight();
		width = getMeasuredWidth();
		endofT = width;
		Path path = new Path();
		if(spis == SpinnerStyle.UNDERRIGHTTRIANGEL){
			// With height 60 and width 300 the points are (270,60), (300,60) and (300,30): a right
			// triangle, half the height tall, in the bottom-right corner.
			height_of_triangel = height/2;
			beginofT = endofT - height_of_triangel;
			path.moveTo(beginofT, height);
			path.lineTo(endofT, height);
			path.lineTo(endofT, height_of_triangel);
			path.close();
		}else if(spis == SpinnerStyle.MIDDLERIGHTTRIANGEL){
			// A small downward-pointing triangle hanging from the vertical middle: with height 60
			// and width 300, h is 30 and the points are (285,30), (300,30) and (292,37), since 30
			// / 4 is 7 in integer division.
			height_of_triangel = height/2;
			beginofT = endofT - height_of_triangel/2;
			path.moveTo(beginofT, height_of_triangel);
			path.lineTo(endofT, height_of_triangel);
			path.lineTo(beginofT + height_of_triangel /4, height_of_triangel + height_of_triangel /4);
			path.close();
		}
		canvas.drawPath (path , mTriangelPaint);
		super.onDraw(canvas);		
	}

	private void init(){
		mRect = new Rect();
		mPaint = new Paint();
		mTriangelPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(underLineColor);
		mTriangelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mTriangelPaint.setColor(underLineColor);
	}
}
