/*
 * Loads the photo named in the intent into SyvariaImgView, which sizes it to the screen area below
 * the header and does the rotate and zoom steps. The upload button crops it, writes a JPEG named
 * after the account id, and uploads it on a worker thread. The thread reports back to mHandler
 * with what 0 for success or 1 for failure. On success the handler records the new local path,
 * deletes the old cached photo and closes the screen with RESULT_OK. The stream and bitmap helpers
 * at the end feed getBmp, which shows a picked image directly.
 */
package com.syvaria.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.syvaria.android.R;
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.net.NetUploadFile;
import com.syvaria.until.ComUtil;
import com.syvaria.until.Constants;
import com.syvaria.until.JcnLog;
import com.syvaria.view.SyvariaImgView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Lets the user rotate, zoom and crop a photo in SyvariaImgView. The crop is saved as a JPEG and
 * uploaded on a background thread.
 */
public class ActPhotoEdit extends ActBase implements View.OnClickListener {
	
	SyvariaImgView mRectFrame;
	int displayWidth, displayHeight;
	private ImageButton mBtnRotate;
	private ImageButton mBtnZoomIn;
	private ImageButton mBtnZoomOut;
	
	LinearLayout mLinear;
	
	Button mOkBtn;
	Button mCancelBtn;
	
	private Handler mHandler;
	
	private String mFilePath;
	
	Bitmap unscaledBitmap;
	ZoomControls zoom;
	LinearLayout layout1, mLinearC;
	
	private int mUserId=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_photo_edit);
		
		Intent nIntent = getIntent();
		// When type is 1 the "uri" extra is not read, so init gets a null file name along with the
		// type and the whole intent.
		int nType = nIntent.getIntExtra("type", 0);
		mUserId = nIntent.getIntExtra("user_id", 0);
		String fileName = null;
		if (nType != 1) {
			fileName = nIntent.getStringExtra("uri");
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		View nRl = findViewById(R.id.rl_photo_edit_headr);
		ViewGroup.LayoutParams nLay = nRl.getLayoutParams();
		
		mRectFrame = (SyvariaImgView) findViewById(R.id.img_photo_edit);
		RelativeLayout nRhear = (RelativeLayout)findViewById(R.id.rl_photo_edit_pages);

		// status bar height read from the internal dimen resource
	    int statusBarHeight = 0; 
		 // If the reflection fails the height stays 0, which makes the image area that much
		 // taller. Available height is screen minus header minus status bar: 1920 − 144 − 72 =
		 // 1704. This relies on the header having a fixed pixel height in its layout.
		 try { 
		     Class<?> c = Class.forName("com.android.internal.R$dimen"); 
		     Object obj = c.newInstance(); 
		     Field field = c.getField("status_bar_height"); 
		     int heightId = Integer.parseInt(field.get(obj).toString()); 
		     statusBarHeight = getResources().getDimensionPixelSize(heightId); 
		 } catch (Exception e1) { 
		     e1.printStackTrace(); 
		 } 
		
		nRhear.getBackground().setAlpha(255);
		try {
			// A false result and a thrown exception both close the screen; only the exception also
			// shows the "could not load your photo" toast.
			if (!mRectFrame.init(getContentResolver(), dm.widthPixels, dm.heightPixels - nLay.height-statusBarHeight, fileName, nType, this, nIntent)) {
				finish();
				return;
			}
		} catch (Exception e) {
			System.out.println("----> PhotoEditAct exception=" + e.toString());
			Toast.makeText(this, "无法加载您选择的照片", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		mOkBtn = (Button) findViewById(R.id.btn_main_right_menu_1);
		mOkBtn.setOnClickListener(this);
		mOkBtn.setVisibility(View.VISIBLE);
		mOkBtn.setText("上传");
		initLeftTvFinish("照片编辑");
		
		mBtnRotate = (ImageButton)findViewById(R.id.btn_photo_rotate_0);
		mBtnRotate.setOnClickListener(this);
		
		mBtnZoomIn = (ImageButton)findViewById(R.id.btn_photo_zoom_in);
		mBtnZoomIn.setOnClickListener(this);
		
		
		mBtnZoomOut = (ImageButton)findViewById(R.id.btn_photo_zoom_out);
		mBtnZoomOut.setOnClickListener(this);
		
		// Created on the main thread inside onCreate, so messages sent by the upload thread are
		// handled here and can close the dialog and touch the UI.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0://success
					closeDialog();
					VoUserInfo vo = getVoUserInfo();
					vo.mLocPhotoPath = mFilePath;
					
					// Removes the previously cached copy at mPhotoPath/mPhotoName; the
					// Last-Modified preference for the same name is then set to an empty string.
					File file = new File(vo.mPhotoPath + "/" + vo.mPhotoName);
					if (file.isFile() && file.exists()) {
						file.delete();
					}
					
					//清空服务器版本
					SharedPreferences sharedPreferences = getSharedPreferences("Last-Modified", MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString(vo.mPhotoName, "");
					editor.commit();
					
					showToastLong(ActPhotoEdit.this, "照片上传成功");
					
					ActPhotoEdit.this.setResult(RESULT_OK);
					ActPhotoEdit.this.finish();
					break;
				case 1://Failed
					closeDialog();
					showToastLong(ActPhotoEdit.this, "照片上传失败");
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * 调用系统裁剪
	 * @param uri
	 */
	public void cropPhoto(Uri uri) {
		// Asks the system crop activity for a 1:1 crop scaled to 150×150, with the bitmap returned
		// in the result data, under request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}
	
	/**
	 * Uses the external storage root when ComUtil.IsSaveSdCard allows it, otherwise
	 * Constants.SELF_PATH. Account 1024 gives ".../1024.jpg", so each upload reuses the same file.
	 */
	public String getNewPhotoPath() {
		// 构造要上传的文件
		File f = null;
		if (ComUtil.IsSaveSdCard()) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			f = new File(sdCardDir , "/"
					+ String.valueOf(getVoUserInfo().mPerAccountId)+ ".jpg");
		} else {
			f = new File(Constants.SELF_PATH, "/"
					+ String.valueOf(getVoUserInfo().mPerAccountId)+ ".jpg");
		}
		
		return f.getAbsolutePath();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_main_right_menu_1:
			Bitmap nBitmap = null;
			try {
				// cropBitmap throws when the selection rectangle is not fully covered by the
				// image; the toast asks the user to fill it.
				nBitmap = mRectFrame.cropBitmap();
			} catch (Exception e1) {
				Toast.makeText(getApplicationContext(), "请将要裁剪的图片区域置于白色矩形内，矩形区域必须被填满", Toast.LENGTH_SHORT).show();
				return;
			}
			
			final String filePath = getNewPhotoPath();
			File file= new File(filePath);
			// Any earlier file is deleted and an empty one is created, so the JPEG always starts
			// from zero length.
			if (file.exists()) {
				boolean nResult = file.delete();
				System.out.println("file delete " + nResult);
			}
			
			try {
				file.createNewFile();
				FileOutputStream out = new FileOutputStream(file);
				nBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();

				// The dialog is closed by the handler in both the success and the failure case.
				showDialog("正在上传照片中", null);
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						// Defaults to failure; only a non-null reply that parses as JSON with a
						// boolean "status" of true gives 0. A missing key, false, or any exception
						// stays at 1.
						int nMsg = 1;
						try {
							String nResult = NetUploadFile.uploadFile(new File(filePath), Constants.SERVER_PHOTO_PATH, getVoUserInfo().mSessionId, getVoUserInfo().mJobcnpid);
							if(nResult != null) {
								JSONObject nJson = new JSONObject(nResult);
								if(nJson.has("status")) {
									if(nJson.getBoolean("status") == true){
										nMsg = 0;
									}
								}
							}
							mFilePath = filePath;
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// Sent outside the try block, so the handler hears back even after an
						// exception and the dialog is never left open.
						mHandler.sendEmptyMessage(nMsg);
					}
				}).start();
			} catch (Exception e) {
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_photo_rotate_0:
			JcnLog.jLog("log", "btn_photo_rotate");
			mRectFrame.rotateBmp();
			mRectFrame.zoomIn(0);
			break;
		case R.id.btn_photo_zoom_in:
			mRectFrame.zoomIn(mRectFrame.mAdded);
			break;
		case R.id.btn_photo_zoom_out:
			mRectFrame.zoomIn(mRectFrame.mDowned);
			break;
			
		default:
			break;
		}
	}

	
	private boolean uploadImage(boolean aIsCmWap, String aUrl, String aPath, String aJobId, String aJobcnpid) throws Exception {
		HttpClient client = new DefaultHttpClient();
		if (aIsCmWap) {
			HttpHost proxy = new HttpHost("10.0.0.172", 80);
			client.getParams().setParameter("http.route.default-proxy", proxy);
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 60000);
		}
		client.getParams().setParameter("http.socket.timeout", 60000);

		HttpPost post = new HttpPost(aUrl);
		File nfile = new File(aPath);

		FileEntity nFileEntity = new FileEntity(nfile, "image/jpeg");
		post.setEntity(nFileEntity);
		post.addHeader("Cookie", "JCNID=" + aJobId + "; jobcnpid="+ aJobcnpid);
		post.setEntity(nFileEntity);
		HttpResponse response = client.execute(post);
		HttpEntity resEntity = response.getEntity();
		if (resEntity != null) {
			String nStr = EntityUtils.toString(resEntity);
			JSONObject nJson = new JSONObject(nStr);
			if (nJson.has("success")) {
				boolean nResult = nJson.getBoolean("success");
				if (nJson.has("url")) {
					String nPath = nJson.getString("url");
					String[] nPath1 = nPath.split("/");
					int nLen = nPath1.length;
				}
				return true;
			}
		}
		return false;
	}

	private void setResultBackValue(int aValue) {
		Intent nBackIntent = new Intent();
		nBackIntent.putExtra("photo_edit_result", aValue);
		setResult(RESULT_OK, nBackIntent);
	}
	
	/**
	 * Reads the chosen content stream into memory, capped at 3,500,000 bytes, decodes it, and
	 * replaces the whole content view with one themed ImageView. Only IOException is caught here.
	 */
	protected void getBmp(Intent data) {
		ImageView iv;
		ContentResolver resolver = getContentResolver();
		Bitmap bm = null;
		try {
			Uri originalUri = data.getData();
			byte[] sourceByte = getBytesFromInputStream(resolver.openInputStream(Uri.parse(originalUri.toString())), 3500000);
			bm = getPicFromBytes(sourceByte, null);
			iv = getThemedImageView();
			iv.setImageBitmap(bm);
			setContentView(iv);
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Null bytes return null; options are applied only when given.
	 */
	public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) { 
		if (bytes != null) 
			if (opts != null) { 
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts); 

			} else 
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length); 
		return null; 
	} 

	/**
	 * Copies the stream in 4096-byte chunks into a fixed ByteBuffer of capacity bufsiz. Input
	 * larger than bufsiz makes put throw BufferOverflowException, a runtime exception rather than
	 * IOException. After flip exactly total bytes are returned, e.g. 10000 bytes read gives a
	 * 10000-byte array.
	 */
	public static byte[] getBytesFromInputStream(InputStream is, int bufsiz) throws IOException { 
		int total = 0;
		byte bytes[] = new byte[4096];
		ByteBuffer bb = ByteBuffer.allocate(bufsiz);
		while (true) {
			int read = is.read(bytes);
			if (read == -1)
				break;
			bb.put(bytes, 0, read);
			total += read;
		}
		byte[] content = new byte[total];
		bb.flip();
		bb.get(content, 0, total);
		return content;
	}
	
	private ImageView getThemedImageView() {
		ImageView iv = new ImageView(this);
		iv.setBackgroundResource(android.R.drawable.gallery_thumb);
		return iv;
	}
}
