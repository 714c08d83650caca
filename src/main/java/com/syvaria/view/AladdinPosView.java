/*
 * Draws a picture scaled to the screen width and, when enabled, lays a rounded frame over it
 * holding a job title, company, location and date. init must run once before the first draw. It
 * decodes the bitmap and derives every coordinate, text size and rectangle from the display width.
 * setPos only stores the strings. setDrawPos sets the flag and invalidates, and onDraw then paints
 * the picture, adding the frame and the ellipsized texts only when the flag is set.
 */
package com.syvaria.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.syvaria.android.R;

public class AladdinPosView extends View {
	private Paint mKeyPaint;
	private Paint mNormalPaint;
	private Paint mArrowPaint;
	private Paint mPosFramePaint;
	private Bitmap mBmpGod;
	
	private TextPaint mComTextPaint;
	private TextPaint mPosTextPaint;
	
	private String mPosName = "";
	private String mComName = "";
	private String mJobLoc = "";
	private String mPostDate = "";
	
	RectF mPosFrameRect;
	RectF mGodDstRect;
	Rect mGodSrcRect;
	
	DisplayMetrics dm;
	PaintFlagsDrawFilter drawFilter;
	int imgWidth;
	float imgHeight;
	float posNameX;
	float posNameY;
	float posNameStrWidth;
	float comNameX;
	float comNameY;
	float jobLocX;
	float jobLocY;
	float jobLocStrWidth;
	float postDateX;
	float postDateY;
	float arrowX;
	float arrowY;
	float pointX;
	float frameX;
	float frameWidth;
	float frameHeight;
	
	boolean mDrawPos = false;
	
	public AladdinPosView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AladdinPosView(Context context) {
		super(context);
	}
	
	public void init(){
		mBmpGod = BitmapFactory.decodeResource(getResources(), R.drawable.aladdin_god);
		
		dm = new DisplayMetrics();    
		dm = getResources().getDisplayMetrics();
		// The picture spans the screen width less 20 px, and its height keeps a fixed ratio to
		// that width; on a 1080 px wide screen imgWidth is 1060 and imgHeight about 1008.7.
		imgWidth = dm.widthPixels - 20;
		imgHeight = imgWidth * 0.95158595f;
		
		pointX = 10;
		frameWidth = imgWidth - 8;
		frameHeight = frameWidth * 0.21346469f;
		// Positions are scaled from a 599-unit-wide layout by imgWidth/599, with y values also
		// multiplied by 1.2; for imgWidth 1060, posNameX is about 67.2 and posNameY about 418.3.
		posNameX = imgWidth * 38 / 599f;
		posNameY = imgWidth * 197 * 1.2f / 599f;
		comNameX = imgWidth * 38 / 599f;
		comNameY = imgWidth * 224 * 1.2f / 599f;
		jobLocX = imgWidth * 38 / 599f;
		jobLocY = imgWidth * 249 * 1.2f / 599f;
		postDateX = imgWidth * 490 / 599f;
		postDateY = imgWidth * 249 * 1.2f / 599f;
		arrowX = imgWidth * 558 / 599f;
		arrowY = imgWidth * 221 * 1.2f / 599f;
		// The title may run up to the arrow column and the location up to the date column before
		// being ellipsized.
		posNameStrWidth = arrowX - posNameX;
		jobLocStrWidth = postDateX - jobLocX;
		
		// Text sizes follow the width plus a fixed 0.2; at imgWidth 1060 the factor is about 1.91,
		// giving about 53.5 px for the 28 base and 38.2 px for the 20 base.
		float factor = imgWidth/619f + 0.2f;
		mKeyPaint = new Paint();
		mKeyPaint.setColor(Color.WHITE);
		mKeyPaint.setTextSize(28f * factor);
		mKeyPaint.setAntiAlias(true);
		
		mNormalPaint = new Paint();
		mNormalPaint.setColor(getResources().getColor(R.color.pos_gray_color));
		mNormalPaint.setTextSize(20f * factor);
		
		mArrowPaint = new Paint();
		mArrowPaint.setColor(getResources().getColor(R.color.pos_gray_color));
		mArrowPaint.setTextSize(28f * factor);
		
		mPosFramePaint = new Paint();
		mPosFramePaint.setColor(getResources().getColor(R.color.light_purple));
		mPosFramePaint.setAntiAlias(true); 
		mPosFramePaint.setStyle(Paint.Style.FILL);
		
		mPosTextPaint = new TextPaint(mKeyPaint);
		mComTextPaint = new TextPaint(mNormalPaint);
		
		mGodSrcRect = new Rect(0, 0, mBmpGod.getWidth(), mBmpGod.getHeight());
		mGodDstRect = new RectF(pointX, 0, imgWidth, imgHeight);
		
		mPosFrameRect = new RectF();
		mPosFrameRect.left = pointX;
		// At imgWidth 1060 the frame top is about 339.8, and a height of about 224.6 (from the
		// 1052 frame width) puts its bottom near 564.3.
		mPosFrameRect.top = imgWidth * 160 * 1.2f / 599f;
		mPosFrameRect.right = pointX + frameWidth;
		mPosFrameRect.bottom = mPosFrameRect.top + frameHeight;
		
		// Adds anti-aliasing and bitmap filtering to each draw on the canvas, smoothing the
		// stretched picture.
		drawFilter = new PaintFlagsDrawFilter(0,  Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}
	
	/**
	 * 保存最新的需要显示的职位信息
	 * @param aPosName
	 * @param aComName
	 * @param aJobLoc
	 * @param aPostDate
	 */
	public void setPos(String aPosName, String aComName, String aJobLoc, String aPostDate){
		mPosName = aPosName;
		mComName = aComName;
		mJobLoc = aJobLoc;
		// Nothing is redrawn here; invalidate runs through setDrawPos. A null date becomes an
		// empty string.
		mPostDate = (aPostDate == null ? "" : aPostDate);
	}
	
	/**
	 * 设置显示职位信息的标志并重绘
	 * @param isDrawPos
	 */
	public void setDrawPos(boolean isDrawPos){
		this.mDrawPos = isDrawPos;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas aCanvas) {
		super.onDraw(aCanvas);
		aCanvas.setDrawFilter(drawFilter);
		aCanvas.drawBitmap(mBmpGod, mGodSrcRect, mGodDstRect, null);
		if (!mDrawPos) {
			return;
		}
		
		// Each string is cut at its end with an ellipsis to fit its width; the company line reuses
		// the title width but is measured with the smaller company paint.
		String posName = (String) TextUtils.ellipsize(mPosName, mPosTextPaint, posNameStrWidth, TextUtils.TruncateAt.END);
		String comName = (String) TextUtils.ellipsize(mComName, mComTextPaint, posNameStrWidth, TextUtils.TruncateAt.END);
		String jobLoc = (String) TextUtils.ellipsize(mJobLoc, mComTextPaint, jobLocStrWidth, TextUtils.TruncateAt.END);
		// The frame is drawn before the texts so they appear on top of it.
		aCanvas.drawRoundRect(mPosFrameRect , 6, 6, mPosFramePaint );	
		aCanvas.drawText(posName, posNameX, posNameY, mKeyPaint);
		aCanvas.drawText(comName, comNameX, comNameY, mNormalPaint);
		aCanvas.drawText(jobLoc, jobLocX, jobLocY, mNormalPaint);
		aCanvas.drawText(mPostDate, postDateX, postDateY, mNormalPaint);
	}
}
