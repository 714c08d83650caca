/*
 * Holds a column of cyclic rows and drives them as one picker. initCycItem must run first: it
 * creates one row per visible line at consecutive start indices around the chosen string, and it
 * records which child is the middle line. Each touch move is passed as a pixel delta to every row
 * so they scroll in step. On release each row snaps to a full item, and the selection is read from
 * the middle row's index.
 */
package com.syvaria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvaria.android.R;

public class CycLicLayout extends LinearLayout {
	private int lastY;
	private int lastX;
	private int offY;
	
	//当前选中的项目的索引
	private int mSelectItemIndex = -1;
	
	//控件需要显示的字符串
	private String[] mTexts;
	private boolean mShowLast = false;
	private boolean mShowFirst = false;
	private int mMaxLen = 0;
	
	public CycLicLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	
	public CycLicLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public CycLicLayout(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = this.getChildAt(i);
			if (v instanceof CyclicMovedLayout) {
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				lp.height = context.getResources().getDimensionPixelSize(R.dimen.cm_item);
				this.setLayoutParams(lp);
			}
		}
	}
	
	/**
	 * 获得当前选中项目的索引
	 * @return
	 */
    public int getSelectIndex(){
    	// mSelectItemIndex is the middle row's child position set by initCycItem; before that call
    	// it is -1, so this must not be called first.
    	CyclicMovedLayout item = (CyclicMovedLayout) this.getChildAt(mSelectItemIndex);
    	return item.getIndex();
    }
    public String getSelectValue(){
    	return mTexts[getSelectIndex()];
    }
    
    /**
     * 初始化每一个项目
     * @param aTexts  每一项要显示的字符串
     * @param aCount  一共需要显示的行数 (3,5,或者其他数)
     * @param aContext
     * @param aMid 选中行在控件中的位置
     * @param aColorsId 在资源文件中设置的文字颜色Id
     * @param aSizesId 字体大小
     * @param aDiff 大于0时限制每一项可选择的最小和最大索引
     * @param aSelectIndex 选中的字符串在数组中的索引
     */
    public void initCycItem(String[] aTexts, int aCount, Context aContext,int aMid,int[] aColorsId, float[] aSizesId,int aDiff ,int aSelectIndex){
    	this.mTexts = aTexts;
    	this.mSelectItemIndex = aMid;
    	int itemHeight = aContext.getResources().getDimensionPixelSize(R.dimen.cm_item);
    	int first = 0;
    	// With aDiff > 0, row i gets limits i and (length - aCount) + i, so all rows reach their
    	// limits together; 10 strings and 5 rows let the top row show 0 to 5.
    	int last = aTexts.length - aCount;
    	// The middle row starts on aSelectIndex; aSelectIndex 4 and aMid 2 give starts 2, 3, 4, 5,
    	// 6. Each start must lie within the array, because the row reads its neighbours directly.
    	int index = aSelectIndex - aMid;
    	
    	for (int i = 0; i < aCount; i++) {
    		CyclicMovedLayout item = new CyclicMovedLayout(aContext); 
    		item.setTexts(aTexts);
    		item.setIndex(index++);
    		item.setViewText();
    		if (aDiff > 0) {
				item.setMinIndex(first++);
				item.setMaxIndex(last++);
			} else {
				// -1 means no limit, because an in-range index never equals it.
				item.setMinIndex(-1);
				item.setMaxIndex(-1);
			}
    		// aColorsId and aSizesId need at least aCount entries, one per row.
    		item.setTextColor(aColorsId[i], aContext);
    		item.setTextSize(aSizesId[i]);
    		item.setCycLayout(this);
        	item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, itemHeight));
        	if (i == aMid) {
        		item.setLineVisibility(true);
			}
        	this.addView(item);
        }
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            
            case MotionEvent.ACTION_MOVE:
            	// Rows receive only the change since the previous event, because lastY is updated
            	// after each move.
            	offY = y - lastY;
            	int count = this.getChildCount();
            	for (int i = 0; i < count; i++) {
        			View v = this.getChildAt(i);
        			if (v instanceof CyclicMovedLayout) {
						CyclicMovedLayout temp = (CyclicMovedLayout) v;
						temp.moveItem(offY);
					}
        		}
				lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            	offY = y - lastY;
            	int count1 = this.getChildCount();
            	for (int i = 0; i < count1; i++) {
        			View v = this.getChildAt(i);
        			if (v instanceof CyclicMovedLayout) {
						CyclicMovedLayout temp = (CyclicMovedLayout) v;
						// Each row completes a partly scrolled item in the direction of its last
						// move.
						temp.checkIsShowFull(offY);
					}
        		}
                break;
            default:
                break;
        }
		// Returning true from ACTION_DOWN onward keeps the later move and up events coming to this
		// view.
		return true;
	}


	public boolean isShowLast() {
		return mShowLast;
	}


	public void setShowLast(boolean mShowLast) {
		this.mShowLast = mShowLast;
	}


	public boolean isShowFirst() {
		return mShowFirst;
	}


	public void setShowFirst(boolean mShowFirst) {
		this.mShowFirst = mShowFirst;
	}
	
}
