/*
 * Lets the user choose an avatar from the camera or the gallery, then passes the image to
 * ActPhotoEdit and closes with RESULT_OK once that editor returns. onClick starts the chosen
 * source with its request code, and onActivityResult moves each code to the next step. A result
 * code of 0, from any step, closes the screen.
 */
package com.syvaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.syvaria.android.R;
import com.syvaria.until.BaiduLabel;

import java.io.File;

/**
 * 选择头像
 *
 */
public class ActPtChoose extends ActBase implements OnClickListener {
	/**
	 * Request codes for startActivityForResult.
	 */
	public static final int NONE = 0;
	public static final int PHOTO_HRAPH = 1;// 拍照
	public static final int PHOTO_FILE = 2;// 文件上传
	public static final int PHOTO_RESOULT = 3;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	private Button mBtnBack;// 返回
	private Button mBtnToFile;// 拍照
	private Button mBtnToMake;// 文件上传
	private RelativeLayout mRelatvie;
	/**
	 * The file name of the current camera shot under the external storage root. It is set when the
	 * camera starts and read back when the camera returns.
	 */
	private String mHraphPath = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_photo_choose);
		mRelatvie = (RelativeLayout) this.findViewById(R.id.rl_photo_choose);
		mBtnBack = (Button) this.findViewById(R.id.btn_photo_back);
		mBtnBack.setOnClickListener(this);
		mBtnToFile = (Button) this.findViewById(R.id.btn_photo_file);
		mBtnToFile.setOnClickListener(this);
		mBtnToMake = (Button) this.findViewById(R.id.btn_photo_make);
		mBtnToMake.setOnClickListener(this);
		StatService.onEvent(this, BaiduLabel.PERSON_UPLOADAVATAR, "头像");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_photo_back:
			this.finish();
			break;
		case R.id.btn_photo_file:
			// 启动相机
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// Naming the file by the millisecond clock gives each capture its own name.
			mHraphPath = String.valueOf(System.currentTimeMillis()) + ".jpg";
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), mHraphPath)));
			startActivityForResult(intent, PHOTO_HRAPH);
			break;
		case R.id.btn_photo_make:
			// 选择相册上传
			Intent inPic = new Intent(Intent.ACTION_PICK, null);
			inPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					IMAGE_UNSPECIFIED);
			startActivityForResult(inPic, PHOTO_FILE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// NONE has the same value as Activity.RESULT_CANCELED, so cancelling the camera, the
		// gallery or the editor ends this screen.
		if (resultCode == NONE)
			this.finish();
		else {
			if (requestCode == PHOTO_HRAPH) {

				File picture = new File(
						Environment.getExternalStorageDirectory() + "/"
								+ this.mHraphPath);
				startPhotoZoom(Uri.fromFile(picture), 0, null);
			} else if (requestCode == PHOTO_FILE && data != null) {
				startPhotoZoom(data.getData(), 1, data.getData());
			} else if (requestCode == PHOTO_RESOULT) {
				this.setResult(Activity.RESULT_OK);
				this.finish();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * aType 0 marks a camera file URI, and 1 marks a gallery URI, which is also set as the intent
	 * data. Both pass the URI as a string, together with the signed-in user's account id.
	 */
	public void startPhotoZoom(Uri uri, int aType, Uri aUri) {
		Intent intent = new Intent(this, ActPhotoEdit.class);
		if (aType == 1) {
			intent.setData(aUri);
		}
		intent.putExtra("uri", uri.toString());
		intent.putExtra("type", aType);
		intent.putExtra("user_id", getVoUserInfo().mPerAccountId);
		startActivityForResult(intent, PHOTO_RESOULT);
	}
}
