/*
 * Extends ListView with a footer that stretches as the user drags past the last row and starts a
 * load-more callback on release. The footer view comes from setFooterView and is added on the next
 * touch-down while loading is not completed. onScroll tracks whether the last row is in view, and
 * only then do finger moves stretch the footer's bottom padding through addFooterViewHeight. Each
 * stretch recomputes the footer status, and lifting the finger or the scroll coming to rest acts
 * on it: a far enough pull switches to refreshing and calls doRefresh, and a short one removes the
 * footer. Separately, vertical moves at the top are reported to JcnListViewListener and kept from
 * the list's own scrolling.
 */
package com.syvaria.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvaria.android.R;

/**
 * 
 * 自定义了ListView
 * ListView底部添加一个View用于给用户提示
 *                                
 */
public class JcnListView extends ListView implements AbsListView.OnScrollListener{
		
	public static final int F_MODEL_CLICK	    = 0;	// 模式为点击更多时下一页开始加载数据
	public static final int F_MODEL_PULL	    = 1;	// 模式为下拉上一页开始加载数据
		
	/**
	 * Footer states for setFooterViewStatus; they reuse numbers from the F_MODEL constants but are
	 * stored in a separate field, so the values never meet.
	 */
	public static final int F_PULL_TO_REFRESH   = 1; 	// 上拉松开自动加载更多的状态-包括：上拉或者点击
	public static final int F_REFRESHING        = 2;	// 正在刷新中
	public static final int F_NORMAL	        = 3; 	// 等待点击或者上拉到达底部后以状态--隐藏
	public static final int F_NO_DATA			= 4;	// 状态为没有任何数据
	public static final int F_GET_DATA_FAILED	= 5;	// 获得数据失败
	
	/**
	 * Current footer state; release handling acts only on F_PULL_TO_REFRESH and F_NORMAL, and
	 * touch stretching is suspended while it is F_REFRESHING.
	 */
	private int mFooterStatus = F_NORMAL;	//默认等待或者隐藏
	private int mFooterModel  = F_MODEL_CLICK; //默认为点击加载更多
	private View footerView = null; //footerView的View
	/**
	 * Rewritten by onScroll on each scroll callback; it gates both footer stretching and the
	 * release handling.
	 */
	private boolean mLastItemShowed = false;	//listview最后一个Item是否完全显示
	/**
	 * Total upward drag in pixels since the last release, summed by addFooterViewHeight and
	 * compared against the footer's measured height.
	 */
	private int mFooterMovedDis = 0;	//footer被上拉的距离
	/**
	 * When true, onScroll always reports the last row as not shown and touch-down no longer adds
	 * the footer, so paging stops.
	 */
	private boolean mLoadCompleted = false; //是否加载完毕 
    /**
     * Read lazily on the first stretch; 0 means not yet read, so a footer that measures 0 high is
     * re-read on every stretch.
     */
    private int mFooterViewDefaultHeight = 0; //footer的高度
    private int mScrollToY = 0;
    private int mLastMotionY;
    private JcnListViewListener       mListener;
    private JcnPullRefreshListener    mPullRefreshListener; //处理上拉刷新相关的监听器
	
	/**
     * 第一个Item完全显示后的一些回调事件 
     * */
    public interface JcnListViewListener{
		//当第一个Item完全显示后的回调函数：根据滚动路径的竖值
		public void afterFirstItemFullShowed(int distance);
		
		//是否滑动到上方
		public boolean isSmoothToTop();
	}
	
	/**
     * 上拉刷新一些回调事情
     * */
    public interface JcnPullRefreshListener{
		//进入刷新的回调函数
		public void doRefresh(); 
		
		//完成刷新，可以更改listview状态
		public void afterRefresh(); 
		
	}
	
	/**
	 * Claims a scroll only when it is at least as vertical as horizontal, e.g. dx 3, dy 5 returns
	 * true and dx 5, dy 3 returns false.
	 */
	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            return Math.abs(distanceY)>=Math.abs(distanceX);
        }
    }
	
	public JcnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initData();
	}
	
	public JcnListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initData();
	}
	
	public JcnListView(Context context) {
		super(context);
		initData();
	}
	
	/**
     * 设置listview的一些属性
     * 
     * */
	private void initData(){
		
		setFooterDividersEnabled(false);
		
        // The view is its own scroll listener, so a later setOnScrollListener call from outside
        // would replace it and stop onScroll and onScrollStateChanged from running here.
        setOnScrollListener(this);
        
    }
    
	/**
	 * 返回第一个item是否完全显示，没有子View时返回true
	 */
    public boolean firstItemIsFullShowed(){
    	boolean bRet = true;
    	
    	View v = getChildAt(0);
		if (null != v){
        	int nTop = (null != v) ? v.getTop() : 0;
            int nFirstVisiblePos = getFirstVisiblePosition();
            
            // True only when adapter row 0 is the first child and sits flush at the top; row 0
            // scrolled to a top of -5 gives false.
            return (0 == nFirstVisiblePos) && (0 == nTop);
		}
		
		return bRet;
    }
    
    /**
     * 设置footerView
     * 
     * */
	public void setFooterView(View view) {
		footerView = view;
	}

	@Override
    public boolean onTouchEvent(MotionEvent ev) {
		int nAct = ev.getAction();
        final int nY = (int) ev.getY();
		
		switch(nAct) {
		    /*
		     * 首次触发Footer的界面加载
		     */
            case MotionEvent.ACTION_DOWN :
            	// The footer is added lazily on each press because removeFooterViews takes it out
            	// after a load or a short pull; the count check keeps it from being added twice.
            	if (getFooterViewsCount() == 0  &&  !mLoadCompleted) {
            		if (null != footerView) {
						addFooterView(footerView);
            		}
            	}
		        
                mLastMotionY = nY;
                break;
                
            /*
             * 手指点击移开时执行动作
             */
            case MotionEvent.ACTION_UP:
            	// Acts on the status computed during the drag, then clears the distance so the
            	// next pull starts from zero.
            	setFooterViewAfterMoveUp();
    			mFooterMovedDis = 0;
               	break;
                
            /*
             * 手指点击上下移动动作
             */
            case MotionEvent.ACTION_MOVE :
            {
            	// Negative when the finger moves up; e.g. going from y 500 to 480 gives -20, which
            	// addFooterViewHeight turns into 20 more pixels of padding.
            	int nDelty = nY - mLastMotionY;
                mLastMotionY = nY;
                
                //当ListView的位置达到最底，根据拉动距离调整Footer高度
            	if (mLastItemShowed  &&  mFooterStatus!=F_REFRESHING  &&  footerView!=null) {
            		addFooterViewHeight(nDelty);
            	}
            	
                // Upward moves go to the listener while it reports isSmoothToTop; returning false
                // without calling super keeps the list itself from scrolling.
                if (nDelty<0 && mListener!=null && mListener.isSmoothToTop()) { 
                	mListener.afterFirstItemFullShowed(nDelty*-1);
            		return false;
            	} 
                
                //当View向下拉动，ListView位置达到最顶，通知监听器
            	if (firstItemIsFullShowed() && mListener!=null && nDelty>0) {
                    mListener.afterFirstItemFullShowed(nDelty*-1);
                    return false;
            	}
            }
        }
    	// All other actions, including up and cancel, reach the default ListView handling, and the
    	// event is always reported as consumed.
    	super.onTouchEvent(ev);
		
    	return true;
	}
		
	/**
	 * 
	 * @param showed
	 */
	public void setLastItemShowed(boolean showed){
		mLastItemShowed = showed;
	}
	
	/**
	 * 
	 */
	private void setFooterViewAfterMoveUp(){
		// Nothing happens unless the last row is in view and a footer is set; statuses such as
		// F_REFRESHING or F_NO_DATA leave the footer untouched.
		if(mLastItemShowed  &&  footerView!=null) {
			switch(mFooterStatus) {
				// Pulled past the threshold: show the spinner, collapse the stretch padding, then
				// ask the listener to load; the footer stays attached until afterloadData.
				case F_PULL_TO_REFRESH :
					//1 设置view的显示内容
					setFooterViewStatus(F_REFRESHING);
					
			        //2 还原footer的底部padding
		            footerView.setPadding(footerView.getPaddingLeft(), 
		            		footerView.getPaddingTop(), 
		            		footerView.getPaddingRight(), 0);
	    			footerView.invalidate();
	    			
	    			//3 进入刷新模式，并且回调
	    			if (null != mPullRefreshListener) { 
	    				mPullRefreshListener.doRefresh();
	    			}
	    			return;
				 
				// A short pull is undone by removing the footer entirely; the next touch-down adds
				// it back.
				case F_NORMAL :
					removeFooterViews();		
					return;
			}
    	}
	}
	
	/**
	 * 
	 * @param status
	 */
	public void setFooterViewStatus(int status) {
		mFooterStatus = status;
		// Needs footerView set and holding these ids, or the lookups fail; every call first
		// restores the main row and hides the no-data and failure panes, so each state starts from
		// the same base.
		TextView nTv = (TextView) footerView.findViewById(R.id.tv_listfoot_more);
		ProgressBar nPb = (ProgressBar) footerView.findViewById(R.id.pb_listfoot);
    	
	    LinearLayout linear = (LinearLayout) footerView.findViewById(R.id.mlinear_listfoot);
	    linear.setVisibility(View.VISIBLE);
	    footerView.findViewById(R.id.linear_null_fail).setVisibility(View.GONE);
	    footerView.findViewById(R.id.linear_no_data).setVisibility(View.GONE);
	    	
		switch (mFooterStatus) {
			case F_NORMAL :
				nTv.setText("上拉加载更多");
				nPb.setVisibility(View.GONE);
				nTv.setVisibility(View.VISIBLE);
				linear.setBackgroundColor(Color.WHITE);
				nTv.setTextColor(Color.GRAY);
					
	            //去掉点击事件
	            footerView.setOnClickListener(null);
	        		
				break;
	
			case F_REFRESHING :
				nPb.setVisibility(View.VISIBLE);
				nTv.setVisibility(View.GONE);
				nTv.setText("正在加载中...");
				linear.setBackgroundColor(Color.WHITE);
				nTv.setTextColor(Color.GRAY);
					
				//去掉点击事件
				footerView.setOnClickListener(null);
				
				break;
					
			case F_PULL_TO_REFRESH :
				//松手刷新
				nTv.setText("松开立即加载");
				nPb.setVisibility(View.GONE);
				nTv.setVisibility(View.VISIBLE);
				linear.setBackgroundColor(Color.WHITE);
				nTv.setTextColor(Color.GRAY);		
	        		
				break;
					
			case F_NO_DATA:
				footerView.findViewById(R.id.linear_no_data).setVisibility(View.VISIBLE);
				linear.setVisibility(View.GONE);
				//去掉点击事件
				footerView.setOnClickListener(null);
				
				break;
					
			case F_GET_DATA_FAILED:
				//去掉点击事件
				footerView.setOnClickListener(null);
		    	
				linear.setVisibility(View.GONE);
				footerView.findViewById(R.id.linear_null_fail).setVisibility(View.VISIBLE);
				// The retry button enters loading the same way a completed pull does, but without
				// resetting padding.
				footerView.findViewById(R.id.btn_fail_load).setOnClickListener(new View.OnClickListener() {
						
		        	@Override
					public void onClick(View v) {
    					setFooterViewStatus(F_REFRESHING);
	        			
    					//2 进入刷新模式，并且回调
    					if (null != mPullRefreshListener) {
    						mPullRefreshListener.doRefresh();
    					}
    				}
    			});
	        	
		    	break;
					
			default:
				break;
		}
	}
	
	/**
	 * 
	 * @param addHeight
	 */
	private void addFooterViewHeight(int addHeight) {
		if (0 == mFooterViewDefaultHeight) {
			mFooterViewDefaultHeight = footerView.getHeight();
		}
		
        // Subtracting the delta grows the bottom padding on upward moves and shrinks it on
        // downward ones, so the footer stretches with the finger.
        footerView.setPadding(footerView.getPaddingLeft(),
        		footerView.getPaddingTop(),
        		footerView.getPaddingRight(),
        		footerView.getPaddingBottom()-addHeight);
		footerView.invalidate();
		
		// Example: with a footer 80 high, moves of -30 and -60 give a distance of 90 and switch to
		// F_PULL_TO_REFRESH; a following +20 drops it to 70 and back to F_NORMAL.
		mFooterMovedDis -= addHeight;
		
		//1 当移动距离到达某一个值后，完善listview状态
		if (mFooterMovedDis >= mFooterViewDefaultHeight) {
			setFooterViewStatus(F_PULL_TO_REFRESH);
		} else {
			setFooterViewStatus(F_NORMAL);
		}
	}
	
	/**
	 * 
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean nBack = super.onInterceptTouchEvent(ev);
		
		return nBack;
	}
	
	/**
	 *加载完成，更改listView状态
	 */
	public void afterloadData() {
		//1 更改listview状态
 		setFooterViewStatus(F_NORMAL);
		
		//2 删除listview的footview
		removeFooterViews();
		
	}
	
	/**
	 * 删除footview
	 * 将mFooterMovedDis distance设置为0
	 * */
	private void removeFooterViews() {
		if (null != footerView) {
			// Padding is reset before removal so a footer added again on the next press does not
			// keep the previous stretch.
			footerView.setPadding(footerView.getPaddingLeft(), 
					footerView.getPaddingTop(), 
					footerView.getPaddingRight(), 0);
			
			this.removeFooterView(footerView);
			mScrollToY = 0;
			mFooterMovedDis = 0;
		}
	}
	
	/**
	 * @param aListener
	 */
	public void setListener(JcnListViewListener aListener) {
		mListener = aListener;
	}
	
	/**
	 * 滚动停止时处理footer
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
         // Coming to rest is treated like a release, so a fling that ends at the bottom also
         // starts a load or collapses the footer.
         if(scrollState==OnScrollListener.SCROLL_STATE_IDLE){  
        	 if (mFooterStatus != F_REFRESHING) {
        		 setFooterViewAfterMoveUp();
        	 }
             
             if (mScrollToY!=0 && footerView.getPaddingBottom()>0) {
                 mScrollToY = view.getScrollY()+footerView.getPaddingBottom();
             }
         } 		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first visible 8, 5 visible, 13 total gives true; a list with one item never
		// counts as being at the bottom.
		mLastItemShowed = (!mLoadCompleted) && (totalItemCount > 1) && ((firstVisibleItem + visibleItemCount) == totalItemCount);
	}
	
	public JcnPullRefreshListener getPullRefreshListener() {
		return mPullRefreshListener;
	}

	public void setPullRefreshListener(JcnPullRefreshListener mPullRefreshListener) {
		this.mPullRefreshListener = mPullRefreshListener;
	}
	
	public boolean isLoadCompleted() {
		return mLoadCompleted;
	}

	public void setLoadCompleted(boolean mLoadCompleted) {
		// Only this setter changes the flag; afterloadData leaves it as it is, so paging resumes
		// only after it is set back to false.
		this.mLoadCompleted = mLoadCompleted;
	}
}
