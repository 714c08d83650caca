/*
 * Shows a resume page in a WebView. The page URL and title come from the launching intent. Before
 * loading, it stores the user's two session cookies for that URL, adds a fixed token to the user
 * agent, and turns on JavaScript and DOM storage. Navigation goes through MyWebClient, which sends
 * mailto and tel links to system intents and loads everything else in place. MyWebChromeClient
 * drives the progress bar, and the back key steps back through page history before leaving the
 * screen.
 */
package com.syvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.syvaria.android.R;
import com.syvaria.until.BaiduLabel;

import java.util.HashMap;

public class ActResumePreView extends ActBase {

	private WebView mWebView;
	private ProgressBar mPb;
	private String mUrl;
	private String mResumeName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_resume_preview);
		Intent nIntent = getIntent();
		mResumeName = nIntent.getStringExtra("resume_name");
		mUrl = nIntent.getStringExtra("resume_url");
		mWebView = (WebView) findViewById(R.id.wv_pre_rd);
		WebSettings webSettings = mWebView.getSettings();
		// Appends a fixed token to the default agent string, so every request from this view
		// carries it.
		String ua = webSettings.getUserAgentString() + " " + "jobcnapp";
		webSettings.setUserAgentString(ua);
		mPb = (ProgressBar) findViewById(R.id.pb_pre_rd);
		
		mWebView.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("---> shouldOverrideUrlLoading url="+url);
				CookieSyncManager.createInstance(ActResumePreView.this);  
				CookieManager cm = CookieManager.getInstance(); 
				cm.setAcceptCookie(true);
				cm.setCookie(url, "jobcnpid="+ActResumePreView.getVoUserInfo().mJobcnpid+";path=/");
				cm.setCookie(url, "JCNID="+ActResumePreView.getVoUserInfo().mSessionId+";path=/");
				CookieSyncManager.getInstance().sync();
				view.loadUrl(url);
				return true;
			}
			
			@Override 
			public void onPageStarted(WebView view, String url,Bitmap favicon) {
				System.out.println("---> onPageStarted url="+url);
				super.onPageStarted(view, url, favicon); 
			}
			
			@Override  
			public void onLoadResource(WebView view, String url) {
				System.out.println("---> onLoadResource url="+url);
				
				CookieSyncManager.createInstance(ActResumePreView.this);  
				CookieManager cm = CookieManager.getInstance(); 
				cm.setAcceptCookie(true);
				cm.setCookie(url, "jobcnpid="+ActResumePreView.getVoUserInfo().mJobcnpid+";path=/");
				cm.setCookie(url, "JCNID="+ActResumePreView.getVoUserInfo().mSessionId+";path=/");
				CookieSyncManager.getInstance().sync();
				super.onLoadResource(view, url);  
			}
		});
		
		WebSettings settings = mWebView.getSettings();  
		// Script and DOM storage are needed for pages that build their content in the browser.
		settings.setJavaScriptEnabled(true);  
		settings.setDomStorageEnabled(true); 
		WebChromeClient wvcc = new MyWebChromeClient();
		mWebView.setWebChromeClient(wvcc);
		MyWebClient wvc = new MyWebClient();
		mWebView.setWebViewClient(wvc);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// Cookies are written for the start URL before loadUrl, so the very first request already
		// carries the session id and person id. The sync call flushes the cookie store on Android
		// versions that use CookieSyncManager.
		CookieSyncManager.createInstance(this);  
		CookieManager cm = CookieManager.getInstance(); 
		cm.setAcceptCookie(true);
		cm.setCookie(mUrl, "jobcnpid="+getVoUserInfo().mJobcnpid);
		cm.setCookie(mUrl, "JCNID="+getVoUserInfo().mSessionId);
		CookieSyncManager.getInstance().sync();
		mWebView.loadUrl(mUrl);
		// The title bar shows the name passed in the intent; a missing extra gives null here.
		initLeftTvFinish(mResumeName);
		
		// Records a preview event with the Baidu analytics service each time the screen is
		// created.
		StatService.onEvent(this, BaiduLabel.PERSON_RESUME_PREVIEW, "简历详情");
	}
	
	public void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);  
        CookieManager cookieManager = CookieManager.getInstance();  
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }  
	
	private HashMap<String, String> getHeaders() {
		HashMap<String, String> nHeaders = new HashMap<String, String>();
		nHeaders.put("Cookie", "JCNID="+getVoUserInfo().mSessionId+";"
				+ "jobcnpid="+getVoUserInfo().mJobcnpid);
		nHeaders.put("Cookie", 
				"jobcnpid=" + getVoUserInfo().mJobcnpid);
		nHeaders.put("no-transform:no-cache", "Cache-Control");
		nHeaders.put("no-cache", "Pragma");
		nHeaders.put("application/xml", "Content-Type");
		return nHeaders;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean nReturn = false;
		// Back first walks the WebView's history; only when there is no earlier page does the
		// activity handle the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			nReturn = true;
		} else {
			nReturn = super.onKeyDown(keyCode, event);
		}
		return nReturn;
	}
	
	/**
	 * ACTION_SENDTO with the mailto URI as data lets the mail app fill in the address, and the
	 * subject and body are fixed strings.
	 */
	public void sendEmail(String url){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(url));
        intent.putExtra(Intent.EXTRA_SUBJECT, "标题"); // 主题
        intent.putExtra(Intent.EXTRA_TEXT, "内容"); // 正文
        startActivity(intent);
    }
	
	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
	 */
	public void makeTel(String url){
        Intent intent;
        intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
	}
	
	/**
	 * Returning true means the WebView never navigates on its own. Matching uses contains, so a
	 * URL with "mailto:" or "tel:" anywhere in it goes to the intent, and the mailto check wins
	 * when both appear.
	 */
	private class MyWebClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(url.contains("mailto:")){
				sendEmail(url);
			}else if(url.contains("tel:")){
				makeTel(url);
			}else{
				view.loadUrl(url);
			}
			return true;
		}
	}
	
	
	private class MyWebChromeClient extends WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar is re-shown on every update, so a new navigation brings it back after it was
			// hidden at 100.
			mPb.setVisibility(View.VISIBLE);
			mPb.setProgress(newProgress);
			if (newProgress >= 100) {
				mPb.setVisibility(View.GONE);
			}
		}
	}
}
