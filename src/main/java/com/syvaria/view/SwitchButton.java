/*
 * Draws a round knob bitmap and slides it across the view to show an on or off state. The first
 * onDraw measures the drawing rect, derives the radius and the two end positions, renders two knob
 * bitmaps, and then applies the current state once. A touch release toggles the state; setIsOn
 * sets it from code, and both paths end in changeIsOnView, which swaps the image to the matching
 * bitmap and animates the slide.
 */
package com.syvaria.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.syvaria.utils.MyLog;

public class SwitchButton extends ImageView {

	ImageView cricleIm;

	/**
	 * The knob's center at the off (beginX) and on (endX) positions, fixed on the first draw.
	 */
	float beginX;
	float ballY, ballX;
	float beginY;
	float endX;
	float endY;

	private float positionX;
	private float positionY;
	/**
	 * Guards the one-time geometry and bitmap setup in onDraw, so later draws reuse it.
	 */
	private boolean hasonDraw = false;
	private Paint mpaint;
	private Paint tempaint;
	private Paint lpaint;
	private Paint wpaint;
	private Paint ypaint;

	private float lineLength;

	private float bounder;

	private float r;
	private Rect rect;
	Bitmap cricle1;
	Bitmap cricle2;
	Bitmap tempcricle;
	private Canvas canvas;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SwitchButton(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Rounds to the nearest pixel; e.g. 1 dp at density 2.0 gives (int)(2.5) = 2.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	private void init(Context context) {
		mpaint = new Paint();
		mpaint.setColor(0xffffffff);
		mpaint.setStyle(Paint.Style.STROKE);
		mpaint.setStrokeWidth(0);
		mpaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mpaint.setAntiAlias(true);

		wpaint = new Paint();
		wpaint.setColor(0xffffffff);
		wpaint.setStyle(Paint.Style.FILL);
		wpaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		wpaint.setAntiAlias(true);

		ypaint = new Paint();
		ypaint.setColor(0xffffffff);
		ypaint.setStyle(Paint.Style.FILL);
		ypaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		ypaint.setAntiAlias(true);

		// Recomputed in device pixels here, replacing the field's initial value of 1.
		marginLeft = dip2px(context, 1);
	}

	private boolean isOn = false;
	final int TVALUE = 5;
	private int marginLeft = 1;
	private int imageColor=0;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;
		if (!hasonDraw) {
			rect = new Rect();
			getDrawingRect(rect);
			// Radius is half the height. Example: 100x40 with marginLeft 2 gives r = 20, beginX =
			// 22, endX = 79, and a 57-pixel slide.
			r = rect.bottom / 2;
			beginX = rect.left + r + marginLeft;
			beginY = r;
			endX = rect.right - r - 1;
			endY = r;
			ballX = rect.left;
			ballY = rect.top;
			bounder = r / 10;
			// A 40-pixel-high view gives bounder 2, so the outline keeps stroke width 0 (a
			// hairline); only taller views get a thicker ring.
			if (bounder > 3)
				mpaint.setStrokeWidth(bounder);
			// Each bitmap is the full view size, with the knob at the off position; the on state
			// reuses it shifted by the translate animation.
			cricle1 = Bitmap.createBitmap(rect.right, rect.bottom,
					Bitmap.Config.ARGB_8888);
			cricle2 = Bitmap.createBitmap(rect.right, rect.bottom,
					Bitmap.Config.ARGB_8888);
			Canvas ca1 = new Canvas(cricle1);
			ca1.drawCircle(beginX, beginY, r - 2, wpaint);
			// cricle1 gets a white fill plus an outline, while cricle2 gets only a fill.
			ca1.drawCircle(beginX, beginY, r - 2, mpaint);
			Canvas ca2 = new Canvas(cricle2);
			ca2.drawCircle(beginX, beginY, r - 2, ypaint);
			lineLength = endX - beginX;
			tempaint = lpaint;
			tempcricle = cricle1;
		}

		drawABall(canvas, ballX, ballY, tempcricle, lpaint);

		if (!hasonDraw) {
			hasonDraw = true;
			// Applies the initial state only after the geometry exists, because changeIsOnView
			// needs endX and beginX.
			changeIsOnView();
		}
	}

	private void drawABall(Canvas canvas, float x, float y, Bitmap b, Paint p) {
		canvas.drawBitmap(b, x, y, p);
		canvas.drawBitmap(b, x, y, p);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning true on DOWN keeps the rest of the gesture coming to this view, so the UP
			// below arrives.
			return true;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			MyLog.e(TAG, "Action_up beginX:" + beginX + " endX:" + endX
					+ " beginY:" + beginY + " endY:" + endY);
			changeIsOn();
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		default:
			break;
		}
		return false;
	}

	public boolean getIsOn() {
		return isOn;
	}
	public void setImageColor(int imageColor){
		this.imageColor=imageColor;
	}
	public void setIsOn(boolean b) {
		// An unchanged value returns early, so no animation replays.
		if (isOn == b)
			return;
		isOn = b;
		changeIsOnView();
	}

	private void changeIsOnView() {
		if (isOn) {
			// fillAfter keeps the knob at the end of the slide once the 300 ms animation stops.
			Animation an = new TranslateAnimation(0, endX - beginX, 0, 0);
			an.setDuration(300);
			an.setFillAfter(true);
			Animation a = new AlphaAnimation(1.0f, 0.0f);
			a.setDuration(250);
			this.startAnimation(a);
			this.setImageBitmap(cricle2);
			tempcricle = cricle2;
			Animation b = new AlphaAnimation(0.0f, 1.0f);
			b.setDuration(250);
			this.startAnimation(b);
			this.startAnimation(an);
			tempaint = ypaint;
		} else {
			// Slides back from the on offset to 0.
			Animation an = new TranslateAnimation(endX - beginX, 0, 0, 0);
			an.setDuration(300);
			an.setFillAfter(true);
			Animation a = new AlphaAnimation(1.0f, 0.0f);
			a.setDuration(250);
			this.startAnimation(a);
			this.setImageBitmap(cricle1);
			tempcricle = cricle1;
			Animation b = new AlphaAnimation(0.0f, 1.0f);
			b.setDuration(250);
			this.startAnimation(b);
			this.startAnimation(an);
			tempaint = lpaint;
		}
	}

	private void changeIsOn() {
		isOn = !isOn;
		changeIsOnView();
	}

	public void setinvalidate() {
		// Re-runs the view update for the current state without changing it.
		changeIsOnView();
	}

	private static final String TAG = "SwitchButton";
}
