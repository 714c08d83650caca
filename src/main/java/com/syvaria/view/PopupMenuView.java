/*
 * Shows a list menu as an overlay on a given FrameLayout. The constructors fill the item list,
 * build an AptMenu adapter over it, and inflate the menu view, which is added to the parent and
 * kept GONE. openMenu makes it visible and plays the enter animation on the list; closeMenu plays
 * the exit animation and hides the view once that animation ends, with mOpening keeping repeated
 * calls from restarting either. A tap on row i runs the i-th click listener, if there is one, and
 * then closes the menu.
 */
package com.syvaria.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvaria.adapter.AptMenu;
import com.syvaria.adapter.PopMenuItem;
import com.syvaria.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单类
 *
 */
public class PopupMenuView implements View.OnClickListener {
    /**
     * 菜单容器
     */
    private RelativeLayout mMenuView;
    /**
     * 手机的物理菜单的数组
     */
    private int[] mMenuIds = null;
    /**
     * 是否打开
     */
    private boolean mOpening = false;
    /**
     * 菜单的父视图
     */
    private FrameLayout mFatherView;
    private Context mCxt;
    private ListView mListView;
    private List<PopMenuItem> mActMenuItems;
    private AptMenu mPopAdapter;
    /**
     * Indexed by list position; a row with no matching listener only closes the menu.
     */
    private View.OnClickListener []itemOnClickListeners;
    /**
     * 构造函数
     *
     * @param aMenuIds   手机的物理菜单的数组
     * @param aFatherView 菜单的父视图
     * @param aCxt 上下文
     */
    public PopupMenuView(ArrayList<PopMenuItem> lPopMenuItem, View.OnClickListener []itemOnClickListeners, 
    		int[] aMenuIds, FrameLayout aFatherView, Context aCxt) {

        mMenuIds = aMenuIds;
        mFatherView = aFatherView;
        mCxt = aCxt;
        loadActMenusItem(lPopMenuItem);
        mPopAdapter = new AptMenu(mCxt, mActMenuItems);
        loadMenuView();
        // Assigned after loadMenuView, which still works because the row click handler reads this
        // field only when a row is clicked.
        this.itemOnClickListeners = itemOnClickListeners;
    }

    /**
     * Uses the five built-in labels and no row listeners, so tapping a row only closes the menu.
     */
    public PopupMenuView(int[] aMenuIds, FrameLayout aFatherView, Context aCxt) {

        mMenuIds = aMenuIds;
        mFatherView = aFatherView;
        mCxt = aCxt;
        loadActMenusItem();
        mPopAdapter = new AptMenu(mCxt, mActMenuItems);
        loadMenuView();
    }

    public boolean isOpening() {
        return mOpening;
    }

    public void loadActMenusItem(ArrayList<PopMenuItem> lPopMenuItem) {
        // Stores the caller's list reference; the adapter is created only in the constructors, so
        // a later call does not rebuild it.
        mActMenuItems = lPopMenuItem;
    }
    public void loadActMenusItem() {
        mActMenuItems = new ArrayList<PopMenuItem>();
        mActMenuItems.add(new PopMenuItem("我的账户"));
        mActMenuItems.add(new PopMenuItem("注销"));
        mActMenuItems.add(new PopMenuItem("意见反馈"));
        mActMenuItems.add(new PopMenuItem("检测更新"));
        mActMenuItems.add(new PopMenuItem("关于"));
    }

    /**
     * 加载菜单视图
     */
    public void loadMenuView() {
        // Inflated with no root, then added to mFatherView and hidden until openMenu.
        mMenuView = (RelativeLayout) LayoutInflater.from(mCxt).inflate(R.layout.view_popup_menu, null).findViewById(
                R.id.rel_view_menu);

        mListView = (ListView) mMenuView.findViewById(R.id.list_view_menu);
        mListView.setAdapter(mPopAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            	if (itemOnClickListeners != null && itemOnClickListeners.length > arg2){
            		// The listener receives null in place of the clicked row view.
            		itemOnClickListeners[arg2].onClick(null);
            	}
                closeMenu();
            }

        });

        mFatherView.addView(mMenuView);
        mMenuView.setVisibility(View.GONE);
    }

    /**
     * 弹出菜单
     */
    public void openMenu() {
        if (!mOpening) {
            mOpening = true;
            mMenuView.setVisibility(View.VISIBLE);
            // Stops any animation still running on the list, such as an unfinished exit, before
            // the enter animation starts.
            mListView.clearAnimation();
            Animation lOpenAnimation = AnimationUtils.loadAnimation(mCxt, R.anim.zoom_enter);
            mListView.startAnimation(lOpenAnimation);
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        if (mOpening) {
            mOpening = false;
            mListView.clearAnimation();
            Animation lExitAnimation = AnimationUtils.loadAnimation(mCxt, R.anim.zoom_exit);
            lExitAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // Hiding waits for the exit animation so the list is seen zooming out.
                    mMenuView.setVisibility(View.GONE);
                }
            });
            mListView.startAnimation(lExitAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        // Only a click on a view whose id is rel_view_menu closes the menu; other ids are ignored.
        switch (v.getId()) {
            case R.id.rel_view_menu:
                closeMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Bounds come from getLeft, getTop, getRight and getBottom, so they are in the coordinates of
     * the list's parent, not the screen.
     */
    public Rect getListViewRect() {
        final Rect lTempRect = new Rect();
        lTempRect.left = mListView.getLeft();
        lTempRect.bottom = mListView.getBottom();
        lTempRect.right = mListView.getRight();
        lTempRect.top = mListView.getTop();
        return lTempRect;
    }

    public boolean checkXYisInListView(int x, int y) {
        // Edges count as inside; x and y must use the same parent-relative coordinates as
        // getListViewRect, and a null list gives false.
        if (mListView != null &&
                mListView.getLeft() <= x &&
                mListView.getRight() >= x &&
                mListView.getTop() <= y &&
                mListView.getBottom() >= y) {
            return true;
        }
        return false;
    }

}
