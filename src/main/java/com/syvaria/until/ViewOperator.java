/*
 * Sets the background of the view's mlinear_listfoot child if present; a ColorID of 0 picks a
 * fixed default colour.
 */
package com.syvaria.until;

import android.view.View;

import com.syvaria.android.R;

public class ViewOperator {
	
	/**
	 * 改变View背景
	 * @param view
	 */
	public static void setBgColor(View view,int ColorID){
		// 应该设置背景的View是 mlinear_listfoot
		View bg = view.findViewById(R.id.mlinear_listfoot);
		if(bg != null){
			bg.setBackgroundColor(ColorID == 0 ? 0XFFE6E6E6 : ColorID);
		}
	}
	
}
