/*
 * Shows a picture behind a fixed crop frame, lets the user drag the picture under the frame,
 * rescale or rotate it, and cuts out the framed part. init must run first: it decodes the bitmap,
 * sizes the frame from resources, shrinks it to fit the picture, and centres both frame and
 * picture in the given parent size. onDraw paints mBmpCpy at the mLeft/mTop offset that touch
 * dragging moves, then dims everything outside the frame. zoomIn, zoomOut and rotateBmp change
 * mBmp or rebuild mBmpCpy from it, and cropBitmap cuts the frame's rectangle out of mBmpCpy.
 */
package com.syvaria.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.until.JcnLog;
import com.syvaria.until.ScalingUtilities;

/**
 * 
 * 1 拖动功能
 * 2 放大
 * 3 缩小
 * 4 裁剪
 *
 */
public class SyvariaImgView extends View {
	
	/**
	 * 原始图片
	 */
	private Bitmap   mBmp;
	
	/**
	 * 复制加工图片变化的数据
	 */
	private Bitmap   mBmpCpy;
	
	private Canvas   mCanvas;
	
	/**
	 * 左上角点 x坐标
	 */
    int 	 mStartX;
    
    /**
     * 左上角点 y坐标
     */
    int       mStartY;
    
    /**
	 * 右下角点x坐标
	 */
    int         mStopX;
 
    /**
	 * 右下角点y坐标
	 */
    int         mStopY;
    
    /**
     * 矩形边框的高度
     */
    int       mRectHeight = 400;
    
    /**
     * 矩形边框的宽度
     */
    int       mRectWidth = 145;
    
    /**
     * bitmap图片在屏幕上x坐标
     */
    float       mLeft = 0;
    
    /**
     * bitmap图片在屏幕上y坐标
     */
    float       mTop = 10;
    
    /**
     * 裁剪框的初始宽度
     */
    private int        scaleWidth  = 1;
    
    /**
     * 底部阴影绘制到的高度
     */
    private int        scaleHeight = 1;
    
    /**
     * 父类的宽度
     */
    private int        mParentWidth = 0;
    
    /**
     * 父类的高度
     */
    private int        mParentHight = 0;
    
    /**
     * Used for the toasts; set only by the bitmap constructor or by init, so one of them must run
     * before zoomIn can show a message.
     */
    private Context    mContext;
    
    private boolean    mMove = true;
    
    /**
     * 屏幕点击点初始x坐标
     */
    float mSx;
    
    /**
     * 屏幕点击点初始y坐标
     */
    float mSy;
    
    /**
     * 屏幕移动时候x坐标
     */
    float mCurX;
    
    /**
     * 屏幕移动时候y坐标
     */
    float mCurY;
    
    /**
     * Drag anchor: set on press and moved to the finger after each applied shift, so each step is
     * measured from the last redraw.
     */
    float mFirstX;
    
    float mFirstY;
    
    float mOneX;
    float mOneY;
    float mTwoX;
    float mTwoY;
    
    float mOneCurX;
    float mOneCurY;
    float mTwoCurX;
    float mTwoCurY;
    
    /**
     * 旋转的角度
     */
    private float mAngle = 90;
    
    private float mAngleAdd = 90;
    
    private float mFrontDis = 0;
    
    private float mCurDis = 0;
    
    public float mAdded = 0.1f; 
    public float mDowned = -0.1f; 
    
    /**
     * Zoom factor that zoomIn applies to mBmp when it rebuilds mBmpCpy; 1 means unscaled.
     */
    public float mCurLen = 1;
	
	public SyvariaImgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SyvariaImgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Stores the bitmap but sets no frame or offsets; init computes those and replaces mBmp.
	 */
	public SyvariaImgView(Context context,Bitmap aBmp) {
		super(context);
		mContext = context;
		
		mBmp = aBmp;
	}
	
	/**
	 * 
	 */
	public boolean init(ContentResolver aCr, int aWidth, int aHeight, String filePath, int aType, Context aCxt, Intent data) {
		boolean bRet = false;
		mContext     = aCxt;
		mParentWidth = aWidth;
		mParentHight = aHeight;

		//1 计算mRectHeight,mRectWidth
		mRectWidth = scaleWidth = getResources().getDimensionPixelSize(R.dimen.photo_width);
		mRectHeight = getResources().getDimensionPixelSize(R.dimen.photo_height);
		
		//2 从照相机和相册获取图片
		try {
			// Type 1 reads the picture from the returned intent's URI and fits it to the parent
			// size; any other type parses filePath as a URI and fits it to the frame size.
			if (aType == 1) {
				Uri originalUri = data.getData();   
	            Bitmap cameraBmp = ScalingUtilities.decodeStream(aCr, originalUri, aWidth, aHeight, ScalingUtilities.ScalingLogic.FIT);
	            mBmp = ScalingUtilities.createScaledBitmap(cameraBmp, aWidth, aHeight, ScalingUtilities.ScalingLogic.FIT);
			} else {
				mBmp = ScalingUtilities.decodeStream(aCr, Uri.parse(filePath), mRectWidth, mRectHeight, ScalingUtilities.ScalingLogic.FIT);
			}
	    } catch (Exception e) {
			// Decode failures are only logged, leaving mBmp as it was, so the null check below
			// decides the outcome.
			System.out.println("----> SyvariaImgView exception=" + e.toString());
		}
			
		//3 判断是否加载到图片
		if (mBmp == null) {
	    	Toast.makeText(mContext, "无法加载您选择的照片", Toast.LENGTH_SHORT).show();
		} else {
			//3 调整图片的角度
			int nDegree = 0;
			if (nDegree != 0) {
				Matrix nMatrix = new Matrix();     
				nMatrix.setRotate(nDegree,(float)mBmp.getWidth(),(float)mBmp.getHeight());      
				
				//获得旋转后的图片
				mBmp = Bitmap.createBitmap(mBmp,0,0,mBmp.getWidth(),mBmp.getHeight(),nMatrix,true);
			}
			
			//4 缩放裁剪框，保证不超出图片
			int w1 = mBmp.getWidth();
			int h1 = mBmp.getHeight();
			// Example: a 300x400 frame on a picture 240 wide scales by 0.8 to 240x320; a picture
			// 200 high then scales it by 0.625 to 150x200, keeping the frame's shape.
			if (mRectWidth > w1) {
				double nRt = (double)w1/mRectWidth;
				mRectWidth = (int)(nRt * mRectWidth);
				mRectHeight =  (int)(nRt * mRectHeight);
			}
			
			if (mRectHeight > h1) {
				double nRt = (double)h1 / mRectHeight;
				mRectWidth = (int)(nRt * mRectWidth);
				mRectHeight =  (int)(nRt * mRectHeight);
			}
			
			scaleHeight = aHeight;
			
			//5 计算x,y坐标
			mStartX = (aWidth - mRectWidth) / 2;
			mStopX  = mStartX + mRectWidth - 1;			
			mStartY = (mParentHight  -  mRectHeight) / 2;
			mStopY  = mStartY + mRectHeight;
			
			mLeft = (mParentWidth  - w1)/2;
			mTop = (mParentHight- h1)/2;
			
			// Int truncation can shrink a frame to 0 on a tiny image. The method then returns
			// false and mBmpCpy stays unset, so onDraw draws only the frame.
			if (mRectHeight == 0  ||  mRectWidth == 0) {
				Toast.makeText(mContext, "无法加载您选择的照片", Toast.LENGTH_SHORT).show();
			} else {
				// The drawn copy starts as the same bitmap object as mBmp.
				mBmpCpy = mBmp;
				bRet    = true;
			}
		}		
		
		return bRet;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint nPaint = new Paint();
		nPaint.setColor(Color.WHITE); 
		
		//绘制图片
		if (mBmpCpy != null) {
			canvas.drawBitmap(mBmpCpy, mLeft, mTop, null);
		}
		
		//绘制方框阴影
		Paint nPaint1 = new Paint();
		nPaint1.setColor(Color.BLACK);
		nPaint1.setAlpha(150);
		// Dark bands with alpha 150 of 255 cover the areas above, left of and right of the frame
		// so the picture shows through dimmed; the band below is drawn last.
		canvas.drawRect(new RectF(0,0,mParentWidth, mStartY),nPaint1);
		canvas.drawRect(new RectF(0,mStartY,mStartX, mStopY+1), nPaint1);
		canvas.drawRect(new RectF(mStopX, mStartY, mParentWidth, mStopY+1), nPaint1);
		
		//绘制方框
		canvas.drawLine(mStartX, mStartY, mStopX, mStartY, nPaint);
		canvas.drawLine(mStopX, mStartY, mStopX, mStopY, nPaint);
		canvas.drawLine(mStartX, mStopY, mStopX, mStopY, nPaint);
		canvas.drawLine(mStartX, mStopY, mStartX, mStartY, nPaint);
		
		//阴影
		canvas.drawRect(new RectF(0, mStopY+1, mParentWidth, scaleHeight), nPaint1);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {   
		//只区分移动事件和其他事件
		switch (event.getAction() & MotionEvent.ACTION_MOVE) { 
			// Masking with ACTION_MOVE (2) leaves 2 for a move and 0 for both ACTION_DOWN (0) and
			// ACTION_UP (1), so a release also lands here and resets the anchor.
			case MotionEvent.ACTION_DOWN:  
			{
				mSx = event.getX();
				mSy = event.getY();
				mFirstX = mSx;
				mFirstY = mSy;
				
				break;  
			}
			
			case MotionEvent.ACTION_MOVE: 
			{
				if (mMove) {
					//1 记录移动坐标值,当移动差别大于10时，重新绘制图形
					mCurX = event.getX();
					mCurY = event.getY();
					// Moves within 10 px of the anchor are ignored; e.g. with the anchor at x 100
					// and the finger at 112, mLeft shifts by 12 and 112 becomes the new anchor.
					if (Math.abs(mCurX - mFirstX) > 10 || Math.abs(mCurY - mFirstY) > 10) {
						JcnLog.jLog("Life", String.valueOf(mFirstX) + "_f_:_f_" + String.valueOf(mFirstY));
		
						mLeft += mCurX - mFirstX;
						mTop  += mCurY - mFirstY;
						mFirstX = mCurX;
						mFirstY = mCurY;
						this.invalidate(); 
					}  
				} else {
					mMove = true;
				}
				
				break;  
			}
		}   
		
		return true;  
	}
	
	/**
	 * 裁切bitmap，依据已经绘制的框的坐标
	 */
	public Bitmap cropBitmap() throws Exception {
		Bitmap bmp = null;
		try {
			System.out.println("y+height="+(mStartY + mRectHeight));
			// Converts the frame into the image's own coordinates, e.g. a frame at x 90 over a
			// picture drawn at 30 gives column 60; createBitmap throws IllegalArgumentException if
			// the rectangle reaches outside mBmpCpy, and the exception goes to the caller.
			int x    = (int)(mStartX - mLeft);
			int y    = (int)(mStartY - mTop);
			
			bmp = Bitmap.createBitmap(mBmpCpy, x, y, mRectWidth, mRectHeight);
		} catch (Exception e) {
			throw e;
		}
		
		return bmp;
	}
	
	/**
	 * 
	 * @param aChange
	 */
	public void zoomIn(float aChange) {
		// Limits are checked before adding, so the factor can end just past them, e.g. 1.45 plus
		// 0.1 gives 1.55; a change of 0 always passes and only rebuilds the copy.
		if (mCurLen < 0.6f && aChange < 0) {
			Toast.makeText(mContext, "无法继续缩小", Toast.LENGTH_SHORT).show();
		} else if (mCurLen > 1.5f && aChange > 0) {
			Toast.makeText(mContext, "无法继续放大", Toast.LENGTH_SHORT).show();
		} else {
			mCurLen += aChange;
			//处理放大缩小
			Matrix nMatrix = new Matrix();     
			nMatrix.postScale(mCurLen, mCurLen);
			
			// The copy is always rebuilt from mBmp, not from the previous copy, so zoom steps do
			// not compound and the result is mBmp scaled by mCurLen.
			mBmpCpy = Bitmap.createBitmap(mBmp, 0, 0, mBmp.getWidth(), mBmp.getHeight(), nMatrix, true); 
			
			this.invalidate();
			System.gc();
		}
	}
	
	/**
	 * 
	 */
	public void zoomOut() {
		// Halving mBmp is permanent and compounds, so two calls leave a quarter of the size, which
		// mCurLen then scales further.
		Matrix nMatrix = new Matrix();     
		nMatrix.postScale(0.5f, 0.5f);
		// mBmp is halved, then the drawn copy is rebuilt from it at the current mCurLen, as zoomIn
		// does.
		mBmp = Bitmap.createBitmap(mBmp, 0, 0, mBmp.getWidth(), mBmp.getHeight(), nMatrix, true); 
			
		zoomIn(0);
	}
	
	/**
	 * 
	 */
	public void rotateBmp() {
		Matrix nMatrix = new Matrix();     
		// Each call turns mBmp by mAngle, 90 degrees, swapping width and height; mBmpCpy is not
		// rebuilt here, so the turn shows after the next zoomIn or zoomOut.
		nMatrix.setRotate(mAngle);
		
		mBmp = Bitmap.createBitmap(mBmp, 0, 0, mBmp.getWidth(), mBmp.getHeight(), nMatrix, true);
	}
}
