/*
 * Displays a resume page, or in card mode a job card page, inside a WebView, and lets the user
 * preview, rename, delete, set as default or share that resume. onCreate reads every id and share
 * field from the launching Intent, sets up the WebView with session cookies, and loads the address
 * built by getUrl. goBack and onKeyDown send back navigation to that same address. Menu buttons
 * open a confirmation panel through setDoseView and store the chosen action in mType; the confirm
 * button then sends the matching request through doNetWork, and the answer arrives in
 * onPostExecute. Image uploads from the page go through an Android content chooser and come back
 * through onActivityResult, and onResume cancels any callback still pending.
 */
package com.syvaria.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptResumeDelete;
import com.syvaria.model.propt.ProptResumeRename;
import com.syvaria.model.propt.ProptSetMasterResume;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.Constants;
import com.syvaria.until.JcnLog;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.view.JWebChromeClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ActResumeDetail extends ActBase implements View.OnClickListener, NetTaskCallBack 
{

	private WebView mWebView;
	private EditText mEtName;
	private View mViewMenu,mViewLinearDoes,mViewRlDoes,mViewShareRl;
	/**
	 * mType holds the action picked from the menu, one of the DO_TYPE values, until the confirm
	 * button reads it. mResumeId is sent with every rename, delete and default request.
	 */
	private int mType,mResumeId;
	private final int DO_TYPE_DF = 0,DO_TYPE_RE = 1,DO_TYPE_DEL = 2;
	/**
	 * mTime is the wall-clock start of the page load being timed, and is 0 when no load is timed.
	 * The three resume ids come from the Intent and default to 0 when absent.
	 */
	private long mTime,mSubResumeId,mEnResumeId,mCnResumeId;
	private ProgressBar mPb;
	private TextView mInfo;
	/**
	 * The share fields are filled once from the Intent. mShareCant is the review status text that
	 * decides whether sharing may go ahead. mResumeName is replaced after a successful rename.
	 */
	private String mShareTitle,mShareInfo,mShareUrl,mShareCant,mResumeName;
	private boolean isJobCard;
	private String mJobCardId;
	private String mDegree,mJobFunsDesc,mWorkExpDesc;		//职场名片

	@Override
	public void onDestroy() 
	{
		// The WebView is destroyed before its reference is dropped so its native resources are
		// released. The null assignments after it only clear references.
		super.onDestroy();
		if (mWebView != null) 
			mWebView.destroy();
		mResumeName = null;
		mPb = null;
		mInfo = null;
		mWebView = null;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_resume_detail);
		Intent nIntent = getIntent();
		// Every extra is optional. A missing boolean, int or long falls back to false or 0, and a
		// missing string stays null; getUrl leaves a 0 language id out of the address.
		isJobCard = nIntent.getBooleanExtra("job_card", false);
		mJobCardId = nIntent.getStringExtra("job_card_id");
		mDegree = nIntent.getStringExtra("job_degree");
		mJobFunsDesc = nIntent.getStringExtra("jobFunsDesc");
		mWorkExpDesc = nIntent.getStringExtra("workExpDesc");
		mResumeId = nIntent.getIntExtra("resume_id", 0);
		mSubResumeId = nIntent.getLongExtra("resume_sub_id", 0);
		mEnResumeId = nIntent.getLongExtra("resume_en_id", 0);
		mCnResumeId = nIntent.getLongExtra("resume_cn_id", 0);
		mShareInfo = nIntent.getStringExtra("resume_info");
		mShareUrl = nIntent.getStringExtra("resume_url");
		mShareTitle = nIntent.getStringExtra("resume_title");
		mShareCant = nIntent.getStringExtra("resume_cant");
		mResumeName = nIntent.getStringExtra("resume_name");
		mWebView = (WebView) findViewById(R.id.wv_rd);                          
		mViewShareRl = findViewById(R.id.rl_share_bg);
		mInfo = (TextView) findViewById(R.id.tv_rd);
		// Caching is off, so each visit fetches the current resume from the network. The suffix
		// added to the user agent marks page requests as coming from this app.
		WebSettings nWSettings = mWebView.getSettings();
		nWSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		nWSettings.setDomStorageEnabled(true);
		nWSettings.setUserAgentString(nWSettings.getUserAgentString()+" jobcnapp");
		nWSettings.setSupportZoom(true);
		nWSettings.setJavaScriptEnabled(true);
		nWSettings.setBuiltInZoomControls(false);
		mPb = (ProgressBar) findViewById(R.id.pb_rd);
		// Before any navigation or resource load whose host belongs to one of the app's servers,
		// both overrides attach the two session cookies with path /, so pages reached through
		// links keep the login. Other hosts load without them.
		mWebView.setWebViewClient(new myWebClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) 
			{
				if (isServerUrl(url))
				{
					CookieSyncManager.createInstance(ActResumeDetail.this);
					CookieManager nCookieManager = CookieManager.getInstance();
					nCookieManager.setAcceptCookie(true);
					nCookieManager.setCookie(url, "jobcnpid=" + getVoUserInfo().mJobcnpid + ";path=/");
					nCookieManager.setCookie(url, "JCNID=" + getVoUserInfo().mSessionId + ";path=/");
					CookieSyncManager.getInstance().sync();
				}
				// Loading the URL here and returning true keeps every link inside this WebView
				// instead of passing it to an outside browser.
				view.loadUrl(url);
				return true;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) 
			{
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public void onLoadResource(WebView view, String url) 
			{
				if (isServerUrl(url))
				{
					CookieSyncManager.createInstance(ActResumeDetail.this);
					CookieManager nCookieManager = CookieManager.getInstance();
					nCookieManager.setAcceptCookie(true);
					nCookieManager.setCookie(url, "jobcnpid=" + getVoUserInfo().mJobcnpid + ";path=/");
					nCookieManager.setCookie(url, "JCNID=" + getVoUserInfo().mSessionId + ";path=/");
					CookieSyncManager.getInstance().sync();
				}
				super.onLoadResource(view, url);
			}
		});
		mWebView.setWebChromeClient(new JWebChromeClient(new WebChromeClient()){
			@Override
			public void onProgressChanged(WebView view, int progress) 
			{
				mPb.setVisibility(View.VISIBLE);
				mInfo.setVisibility(View.VISIBLE);
				mPb.setProgress(progress);
				// The loading label shows with the bar and hides once 3 seconds have passed since
				// the first progress callback of this load. For example, callbacks at 0 s, 1.2 s
				// and 3.4 s hide it on the third. Reaching 100 hides both and resets mTime, so the
				// next load starts a new timer.
				if(mTime == 0)
				{
					mTime = System.currentTimeMillis();
				}
				else
				{
					long nTime2 = System.currentTimeMillis();
					if(nTime2 - mTime >= 3 * 1000)
					{
						mInfo.setVisibility(View.GONE);
					}
				}
				if(progress >= 100)
				{
					mPb.setVisibility(View.GONE);
					mInfo.setVisibility(View.GONE);
					mTime = 0;
				}
			}

			@Override
			public boolean onShowFileChooser(final WebView webView,  //图片上传
					final ValueCallback<Uri[]> filePathCallback,
					final WebChromeClient.FileChooserParams fileChooserParams) 
			{
				String[] acceptTypes = fileChooserParams.getAcceptTypes();
				String temp = "";
				for (int i = 0; i < acceptTypes.length; i++) {
					if (acceptTypes[i] == null || acceptTypes[i].length() == 0) 
					{
						continue;
					}
					temp += acceptTypes[i] + ";";
				}
				if (temp.length() == 0) 
				{
					temp = "*/*";
				}
				// 回调WebView
				final ValueCallback<Uri[]> finalFilePathCallback = filePathCallback;
				// Adapts the single-Uri callback used by openFileChooser to the array form the
				// WebView expects. A null Uri is passed on as a null array, which tells the page
				// that no file was chosen.
				ValueCallback<Uri> vc = new ValueCallback<Uri>() 
				{
					@Override
					public void onReceiveValue(Uri value) {
						Uri[] result = null;
						if (value != null) 
						{
							result = new Uri[] { value };
						}
						// 将文件数组传递回WebView
						finalFilePathCallback.onReceiveValue(result);
					}
				};
				// 调起系统选择文件
				openFileChooser(vc, temp, "filesystem");
				// Returning true tells the WebView that this activity will answer
				// filePathCallback.
				return true;
			}
			@Override
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,String capture)
			{
				// Each overload stores the callback in mUploadMessage, the single slot read by
				// onActivityResult and onResume, and starts a chooser with FILECHOOSER_RESULTCODE.
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "Image Browser"),
						FILECHOOSER_RESULTCODE);
			}
			@Override
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) 
					{
				// This overload starts a chooser only when no earlier callback is pending, so a
				// second request while one is open is ignored.
				if (mUploadMessage == null) 
				{
					mUploadMessage = uploadMsg;
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.addCategory(Intent.CATEGORY_OPENABLE);
					i.setType("image/*");
					startActivityForResult(Intent.createChooser(i, "File Chooser"),
							FILECHOOSER_RESULTCODE);
				}
			}
			@Override
			public void openFileChooser(ValueCallback<Uri> uploadMsg) 
			{
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Browser"),
						FILECHOOSER_RESULTCODE);
			}
		});
		mWebView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);

		// All stored cookies are cleared and the two session cookies are set for the start address
		// before the first load, so the page opens as the current user.
		CookieSyncManager.createInstance(this);
		CookieManager nCookieManager = CookieManager.getInstance();
		nCookieManager.removeAllCookie();
		nCookieManager.setCookie(getUrl(), "jobcnpid=" + getVoUserInfo().mJobcnpid);
		nCookieManager.setCookie(getUrl(), "JCNID=" + getVoUserInfo().mSessionId);
		CookieSyncManager.getInstance().sync();
		// In normal mode the right button opens the preview, and the back label calls goBack. In
		// card mode it becomes a share button that starts the share screen with the card's public
		// address and text, and the title is fixed.
		if(!isJobCard)
		{
			Button nBtn = (Button) findViewById(R.id.btn_main_right_menu_1);
			nBtn.setOnClickListener(this);
			nBtn.setText("预览");
			nBtn.setVisibility(View.VISIBLE);
			initLeftTvFinish(mResumeName,new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					goBack();
				}

			});
		}
		else
		{
			Button nBtn = (Button) findViewById(R.id.btn_main_right_menu_1);
			nBtn.setVisibility(View.VISIBLE);
			nBtn.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{

					Intent intent=new Intent();
					String url = Constants.MainConstants.getMainUrl() + "/weixin/person/resume/resumeCard.uhtml?m.id=" + mJobCardId;
					String s_title = MyCoreApplication.getInstance().sVoUserInfo.mPerName+"正在展示个人【职场名片】，求围观" +
							"，求分享~ ";
					String s_info = "学历："+mDegree+" \r\n 工作经验："+mWorkExpDesc+"\r\n ";
					intent.putExtra("s_title", s_title);
					intent.putExtra("s_info", s_info);
					intent.putExtra("s_url", url);
					intent.putExtra("s_img", "http://www.recruit.example/touch/commImage/logo_120.png");
					intent.setClass(ActResumeDetail.this, ActShare.class);
					startActivityForResult(intent, 1000);
				}

			});
			Drawable nDraw = getResources().getDrawable(R.drawable.ico_share);
			nBtn.setCompoundDrawablesWithIntrinsicBounds(null,null, nDraw, null);
			initLeftTvFinish("职场名片");
		}

		// The result code is set at the start, so the caller receives it however this screen
		// closes.
		setResult(4143);
		mViewRlDoes = findViewById(R.id.rl_rs_does);
		// Tapping the dim background closes the panel only while the confirmation layout is
		// hidden, that is, while only the action menu is showing.
		mViewRlDoes.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				if (mViewLinearDoes.getVisibility() != View.VISIBLE) 
				{
					mViewRlDoes.setVisibility(View.GONE);
				}
			}
		});
		mViewLinearDoes = findViewById(R.id.linear_rs_does);
		mViewMenu = findViewById(R.id.linear_rs_menus);
		findViewById(R.id.btn_rs_cancel).setOnClickListener(this);
		findViewById(R.id.btn_rs_sure).setOnClickListener(this);
		findViewById(R.id.img_rs_del).setOnClickListener(this);
		findViewById(R.id.btn_rs_del).setOnClickListener(this);
		findViewById(R.id.btn_rs_se).setOnClickListener(this);
		findViewById(R.id.btn_rs_re).setOnClickListener(this);
		findViewById(R.id.btn_rs_df).setOnClickListener(this);
		findViewById(R.id.btn_rs_share).setOnClickListener(this);
		mEtName = (EditText) findViewById(R.id.et_rs_name);
		// mTime is reset before the first load so the progress timer starts fresh.
		mTime = 0;
		mWebView.loadUrl(getUrl());
	}
	public void goBack()
	{
		// On a page under either resume base, back leaves the screen. From any other page it
		// reloads the start address from getUrl instead of stepping through history.
		if(mWebView.getUrl().startsWith(Constants.SERVER_RESUME_URL) || 
				mWebView.getUrl().startsWith(Constants.SERVER_RESUME_URL_TOUCH))
		{
			finish();
		}
		else
		{
			mWebView.loadUrl(getUrl());
		}

	}
	@Override
	public void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, so a callback still set here was not answered
		// there: the pick was cancelled or returned no data. Answering with null frees the page's
		// file input so it can be used again.
		if (mUploadMessage != null) 
		{
			mUploadMessage.onReceiveValue(null);
			mUploadMessage = null;
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean nReturn = true;
		// DEL is consumed and ignored. An open overlay is closed first. BACK with history calls
		// goBack; BACK without history finishes the screen and returns false; other keys get the
		// default handling.
		if(keyCode!=KeyEvent.KEYCODE_DEL){
			if (mViewRlDoes.getVisibility() == View.VISIBLE) 
			{		//如果弹出页面
				mViewRlDoes.setVisibility(View.GONE);
			}
			else
			{
				if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) 
				{								
					goBack();
				}
				else if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					nReturn = false;
				}
				else{
					nReturn = super.onKeyDown(keyCode, event);
				}
			}	
		}
		return nReturn;
	}
	/**
	 * Card mode addresses the card by mJobCardId. Otherwise the resume address is built from the
	 * id parameters, and a 0 mCnResumeId or mEnResumeId leaves that value empty. For example, ids
	 * 12 and 3 with cn 0 and en 7 give the base followed by
	 * "12&m.subResumeId=3&m.cnResumeId=&m.enResumeId=7".
	 */
	private String getUrl() 
	{
		String nResumePreUrl;
		if(isJobCard)
		{
			StringBuffer nUrl = new StringBuffer();
			nUrl.append(Constants.MainConstants.getMainUrl());
			nUrl.append("/touch/person/resume/resumeCard.uhtml?m.id=");
			nUrl.append(mJobCardId);
			nResumePreUrl = nUrl.toString();
		}
		else
		{
			StringBuffer nUrl = new StringBuffer();
			nUrl.append(Constants.SERVER_RESUME_URL);
			nUrl.append(mResumeId);
			nUrl.append("&m.subResumeId=");
			nUrl.append(mSubResumeId);
			nUrl.append("&m.cnResumeId=");
			if (mCnResumeId != 0)
			{
				nUrl.append(mCnResumeId);
			}
			nUrl.append("&m.enResumeId=");
			if (mEnResumeId != 0) 
			{
				nUrl.append(mEnResumeId);
			}
			JcnLog.jLog(nUrl.toString());
			nResumePreUrl = nUrl.toString();
		}
		return nResumePreUrl;
	}

	/**
	 * Compares hosts only, ignoring case, path and scheme. A URL counts as a server URL when its
	 * host equals the host of any of the four configured bases. A null URL, a URL without a host,
	 * or a null base never matches.
	 */
	private boolean isServerUrl(String url)
	{
		if (url == null)
			return false;
		String nHost = Uri.parse(url).getHost();
		if (nHost == null)
			return false;
		String[] nBases = {Constants.MainConstants.getMainUrl(), Constants.SERVER_RESUME_URL,
				Constants.SERVER_RESUME_URL_TOUCH, Constants.SERVER_RESUME_PREVIEW_URL};
		for (String nBase : nBases)
		{
			if (nBase != null && nHost.equalsIgnoreCase(Uri.parse(nBase).getHost()))
				return true;
		}
		return false;
	}

	/**
	 * Unlike getUrl, this writes all four ids, zeros included, after a fixed langType=0 parameter.
	 * The address is handed to the preview screen.
	 */
	private String getPreViewUrl() {
		StringBuffer nUrl = new StringBuffer();
		nUrl.append(Constants.SERVER_RESUME_PREVIEW_URL + "langType=0&");
		nUrl.append("resumeId=" + mResumeId + "&subResumeId=" + mSubResumeId + "&enResumeId=" + mEnResumeId + "&cnResumeId=" + mCnResumeId);
		return nUrl.toString();
	}

	/**
	 * Reads the stream line by line and adds a newline after each line, so any non-empty result
	 * ends with a newline. A read error stops reading and returns what was collected so far.
	 */
	public String convertToString(InputStream is) 
	{
		StringBuffer string = new StringBuffer();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line;
		try 
		{
			while ((line = reader.readLine()) != null) 
			{
				string.append(line + "\n");
			}
		}
		catch (IOException e) 
		{

		}
		return string.toString();
	}

	/**
	 * The request code ties chooser launches to their branch in onActivityResult. mUploadMessage
	 * is the single pending upload callback, and is null when none is waiting.
	 */
	public final static int FILECHOOSER_RESULTCODE=1;  
	public ValueCallback<Uri> mUploadMessage; 
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent intent)  
	{  
		// Only a successful pick that carries data answers the callback. A content Uri is looked
		// up in MediaStore for its file path column. When a path is found the page receives a file
		// Uri for it, otherwise it receives the original Uri. Cancelled or empty picks leave
		// mUploadMessage set, and onResume answers it with null.
		switch(requestCode) 
		{
		case FILECHOOSER_RESULTCODE:
			if(null == mUploadMessage)
			{
				break;
			}
			Uri result = null;
			if (intent != null && resultCode == RESULT_OK) 
			{
				result = intent.getData();
			}
			if (result != null) 
			{
				ContentResolver resolver = getContentResolver();  
                String[] data = {MediaStore.Images.Media.DATA};  
                Cursor cursor = resolver.query(result, data, null, null, null);  
                String imgPath = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(data[0]);
                        if (columnIndex != -1) {
                            imgPath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
                JcnLog.jLog("imgPath" + " = " + imgPath);
                
                if(imgPath != null){
                	File file = new File(imgPath);
                    result = Uri.fromFile(file);  	
                }
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}
			break;
		}
	}  

	@SuppressWarnings("unused")
	private File handleFile(File file)
	{
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), option);
		int outHeight = option.outHeight;
		int outWidth = option.outWidth;
		int maxWidth = (int)(outWidth / (displayMetrics.density * 90));
		int maxHeight = (int)(outHeight / (displayMetrics.density * 90));
		option.inSampleSize = maxWidth >= maxHeight ? maxWidth : maxHeight;
		option.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), option);
		file = new File(file.getParentFile(), "upload.png");
		try
		{
			if(bm.compress(Bitmap.CompressFormat.PNG,50,new FileOutputStream(file)))
			{
				JcnLog.jLog("保存图片成功");
			}
		}catch(FileNotFoundException e)
		{
			e.printStackTrace();
			JcnLog.jLog("保存图片 fail_" + e.getMessage());
		}
		return file;
	}



	/**
	 * The base client keeps navigation inside the WebView and hides the progress bar when a page
	 * finishes. The instance built in onCreate extends it with cookie handling.
	 */
	public class myWebClient extends WebViewClient 
	{
		public void onPageStarted(WebView webView, String s, Bitmap bitmap)
		{
			super.onPageStarted(webView, s, bitmap);
		}
		public boolean shouldOverrideUrlLoading(WebView webView,String s)
		{
			webView.loadUrl(s);
			return true;
		}
		public void onPageFinished(WebView webView,String s)
		{
			super.onPageFinished(webView,s);
			mPb.setVisibility(View.GONE);
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * type 0 设置默认 1 简历改名 2 删除
	 * */
	private void setDoseView(int type) 
	{
		// Switches the overlay from the action menu to the confirmation layout. Each type first
		// hides the text field row and shows the message; rename then reverses both and fills in
		// the current name. The caller has already stored the type in mType for the confirm
		// button.
		mViewMenu.setVisibility(View.GONE);
		TextView nTvTitle = (TextView) findViewById(R.id.tv_rs_title);
		TextView nTvMsg = (TextView) findViewById(R.id.tv_rs_msg);
		View nView = findViewById(R.id.rl_rs_et);
		nView.setVisibility(View.GONE);
		nTvMsg.setVisibility(View.VISIBLE);
		switch (type) {
		case DO_TYPE_DF:
			nTvTitle.setText("设置默认简历");
			nTvMsg.setText("确认设置该份简历为默认简历？");
			break;
		case DO_TYPE_RE:
			nTvTitle.setText("简历改名");
			mEtName.setText(mResumeName);
			nView.setVisibility(View.VISIBLE);
			nTvMsg.setVisibility(View.GONE);
			break;
		case DO_TYPE_DEL:
			nTvTitle.setText("删除简历");
			nTvMsg.setText("确认删除该份简历？");
		default:
			break;
		}
		mViewLinearDoes.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View arg0) 
	{
		switch (arg0.getId()) 
		{
		case R.id.img_rs_del:
			mEtName.setText("");
			break;
		// The title button and the menu's preview item share this branch, which opens the preview
		// screen with the address from getPreViewUrl.
		case R.id.btn_main_right_menu_1:
		case R.id.btn_rs_se:
			Intent nIntent = new Intent();
			nIntent.setClass(this, ActResumePreView.class);
			nIntent.putExtra("resume_name", mResumeName);
			nIntent.putExtra("resume_url", getPreViewUrl());
			startActivity(nIntent);
			mViewRlDoes.setVisibility(View.GONE);
			break;
		case R.id.btn_rs_df:
			mType = DO_TYPE_DF;
			setDoseView(mType);
			break;
		case R.id.btn_rs_re:
			mType = DO_TYPE_RE;
			setDoseView(mType);
			break;
		case R.id.btn_rs_del:
			mType = DO_TYPE_DEL;
			setDoseView(mType);
			break;
		case R.id.btn_rs_cancel:
			mViewRlDoes.setVisibility(View.GONE);
			break;
		case R.id.btn_rs_sure:
			// Each branch sends its request through doNetWork and shows a progress dialog. The
			// panel is then hidden, and onPostExecute handles the reply.
			switch (mType) {
			case DO_TYPE_DF:
				ProptSetMasterResume nPropt = new ProptSetMasterResume();
				nPropt.setResumeId(String.valueOf(mResumeId));
				nPropt.setSessionId(getVoUserInfo().mSessionId);
				doNetWork(ClientInfo.isCmwapNet, this, nPropt);
				showDialog("", "正在设置中...");
				break;
			case DO_TYPE_RE:
				String nName = mEtName.getText().toString();		//修改简历名
				if (nName == null || "".equals(nName)) 
				{
					showToastLong(this, "简历名称不能为空");
					return;
				}
				else
				{
					// Characters above 255 count as two and all others as one, with a limit of 20.
					// "abc" counts 3, ten such wide characters count 20 and pass, and eleven count
					// 22 and are rejected.
					int length = 0;
					char[] ch = nName.toCharArray();
					for (int i = 0; i < ch.length; i++) 
					{
						if (ch[i] > 255) {							//汉字是双字节
							length += 2;
						} else {
							length++;
						}
					}
					if (length < 1) 
					{
						showToastLong(this, "简历名称非法");
						return;
					} 
					else if (length > 20) 
					{
						showToastLong(this, "请输入2-10个字，支持英文、数字");
						return;
					}
				}
				ProptResumeRename nProptName = new ProptResumeRename();
				nProptName.setResumeId(String.valueOf(mResumeId));
				nProptName.setResumeName(nName);
				nProptName.setSessionId(getVoUserInfo().mSessionId);
				doNetWork(ClientInfo.isCmwapNet, this, nProptName);
				showDialog("", "正在修改中...");
				break;
			case DO_TYPE_DEL:
				ProptResumeDelete nProptDelete = new ProptResumeDelete();
				nProptDelete.setResumeId(String.valueOf(mResumeId));
				nProptDelete.setSessionId(getVoUserInfo().mSessionId);
				doNetWork(ClientInfo.isCmwapNet, this, nProptDelete);
				showDialog("", "正在删除中...");
				break;
			default:
				break;
			}
			mViewRlDoes.setVisibility(View.GONE);
			break;
		case R.id.btn_rs_share:
			findViewById(R.id.rl_rs_does).setVisibility(View.GONE);
			// Only the exact approved status opens this screen again in card mode with the card id
			// and degree. Each other known status shows its own failure dialog, and any other
			// value, null included, shows a generic one.
			if("审核通过".equals(mShareCant)){
				Intent nIntentFirst = new Intent();
				nIntentFirst.setClass(this, ActResumeDetail.class);
				nIntentFirst.putExtra("job_card", true);
				nIntentFirst.putExtra("job_card_id", mJobCardId);
				nIntentFirst.putExtra("job_degree", mDegree);
				startActivity(nIntentFirst);
				mViewRlDoes.setVisibility(View.GONE);
			}else if("未完成".equals(mShareCant)){
				showComSureInfoDialog("简历分享失败","简历分享失败，简历未完成，请完成后再进行分享");
			}else if("待审核".equals(mShareCant)){
				showComSureInfoDialog("简历分享失败","简历分享失败，简历审核中，请等待简历审核通过后再进行分享（1~2个工作日内完成审核）");
			}else if("审核不通过".equals(mShareCant)){
				showComSureInfoDialog("简历分享失败", "简历分享失败，简历审核不通过，请修改简历中不规范内容，审核通过后再进行分享");
			}else{
				showComSureInfoDialog("简历分享失败", "简历分享失败，简历未完成或数据丢失，暂无法分享");
			}
			break;
		// These ids hide the share layer that onCreate looks up.
		case R.id.rl_share_bg:
		case R.id.btn_share_cancel:
			mViewShareRl.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	@Override
	public void onPostExecute(NetDataSet result) 
	{
		// The dialog closes first in both outcomes. The request object in result.mDataObj
		// identifies which action finished. On success, one id updates the stored name and the
		// title, one finishes the screen after a toast, and one only shows a toast. On failure,
		// the server message from mNetProcess is shown with the matching prefix. Unknown ids do
		// nothing.
		closeDialog();
		if (getResponseData()) 
		{
			ProptBase nPropt = (ProptBase) result.mDataObj;
			switch (nPropt.getPROPT_ID()) 
			{

			case 10050:
				// The new name is read from the edit field when the reply arrives, not from the
				// request that was sent.
				mResumeName = mEtName.getText().toString();
				setTitle(mResumeName);
				break;
			case 10051:
				showToastLong(this, "删除简历成功");
				finish();
				break;
			case 10068:
				showToastLong(this, "设置默认简历成功");
				break;
			}
		} 
		else 
		{
			ProptBase nPropt = (ProptBase) result.mDataObj;
			switch (nPropt.getPROPT_ID()) 
			{

			case 10050:
				showToastLong(this, "修改简历名失败：" + mNetProcess.getPropt().getMsg());
				break;
			case 10051:
				showToastLong(this, "删除简历失败：" + mNetProcess.getPropt().getMsg());
				break;
			case 10068:
				showToastLong(this, "设置主简历失败：" + mNetProcess.getPropt().getMsg());
				break;
			}
		}
	}

	/**
	 * Both update hooks from NetTaskCallBack are left empty, and all reply handling happens in
	 * onPostExecute.
	 */
	@Override
	public void onPreUpdateUI() 
	{
	}

	@Override
	public void onUpdateUI(Object aObj) 
	{

	}

}
