/*
 * Full-screen dialog that shows one image from a URL and closes when the image area is tapped. The
 * constructor inflates the layout and starts the Glide load straight away. onStart hides the
 * status and navigation bars each time the dialog is shown.
 */
package com.syvaria.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.syvaria.android.R;

/**
 * =====================================
 * 图片预览
 */

public class AvatarScanHelper extends Dialog {
	private Context mContext;
	private String avatarUrl;

	public AvatarScanHelper(Context context, String avatar) {
		super(context, R.style.CustomDialog_fill);
		this.mContext = context;
		this.avatarUrl = avatar;
		initImageView(avatar);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// 全屏，隐藏虚拟导航栏
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE);
	}
	private void initImageView(String avatarUrl) {
		setContentView(R.layout.dialog_avatar_scan);
		ImageView iv_img = (ImageView) findViewById(R.id.iv_img);
		// Taps anywhere on the container close the dialog, not only taps on the image itself.
		View view = findViewById(R.id.cons_img);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// The signature changes every millisecond, so Glide sees each load as a new cache key and
		// fetches the image again instead of reusing a cached copy. An image replaced under the
		// same URL therefore shows its new content.
		Glide.with(getContext())
				.load(avatarUrl)
				.apply(new RequestOptions()
						.signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
				.into(iv_img);
		setParams();
	}

	private void setParams() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕宽、高用
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		//保证图片在底部的控件的上方显示
		Rect rect = new Rect();
		//SystemUi隐藏则为0；
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// The height leaves out the top of the visible frame: a screen 1920 pixels high whose
		// frame starts at 72 gives 1848.
		params.height = (dm.heightPixels - rect.top);
		params.width = (dm.widthPixels);

	}
}
