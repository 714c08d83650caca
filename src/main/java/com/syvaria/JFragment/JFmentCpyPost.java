/*
 * Shows a company's latest job posts as HTML returned by the server in a WebView. getCpyPost
 * builds a page-1 request only when none exists and then sends the request on every call;
 * onPostExecute either loads the HTML and hides the waiting overlay or swaps the spinner for the
 * retry text. Tapping the overlay brings the spinner back and calls getCpyPost again, which reuses
 * the same request object. The WebView client claims every link, and only links ending in
 * "posInfo" before a '#' open a screen.
 */
package com.syvaria.JFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaria.activity.ActPostGroup;
import com.syvaria.adapter.AptPost;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostCpy;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;

/**
 * 公司最新职位
 */
public class JFmentCpyPost extends JFmentBase implements NetTaskCallBack
{
	/**网址*/
	private WebView mWebView;
	private View mJFView;
	
	
	/**
	 * Made once and reused on every retry, so the company id and page number stay as first set.
	 */
	private ProptPostCpy mPropt = null;
	
	/**企业ID*/
	private String mCpyId;
	/**
	 * The click listener uses mPb and mTvMsg, which are assigned before the view is returned and
	 * so before any tap can occur.
	 */
	private View mWaiting = null;
	private View mPb = null;
	private TextView mTvMsg = null;
	private AptPost mApt;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		super.onCreateView(inflater, container, savedInstanceState);
		mJFView = inflater.inflate(R.layout.jfm_cpy_post, container, false);
		
		mWebView = (WebView) mJFView.findViewById(R.id.wb_cpy_post);

		WebSettings webSettings = mWebView.getSettings(); 
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		mWebView.setWebViewClient(new myWebClient());
		// Alerts fall back to the default WebChromeClient handling.
		mWebView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) 
			{
				return super.onJsAlert(view, url, message, result);
			}
		});
		
		mWaiting = mJFView.findViewById(R.id.waiting_cpy_post);
		mWaiting.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				mPb.setVisibility(View.VISIBLE);
				mTvMsg.setVisibility(View.GONE);
				getCpyPost();
			}
		});
		
		mPb = mJFView.findViewById(R.id.pb_waiting);
		mTvMsg = (TextView) mJFView.findViewById(R.id.tv_waiting_msg);
		// The text is set once here; afterwards only its visibility changes.
		mTvMsg.setText("加载失败，点击重试");
		mPb.setVisibility(View.VISIBLE);
		mTvMsg.setVisibility(View.GONE);

		return mJFView;
	}

		
	/**
	 * 设置企业ID
	 * @param mComId
	 */
	public void setCpyId(String mComId)
	{
		mCpyId = mComId;
	}
	
	/**
	 * 获取企业职位
	 */
	public void getCpyPost()
	{
		if (getPropt() == null) 
		{
			setPropt(new ProptPostCpy());
			getPropt().setCpyId(mCpyId);
			getPropt().setPageNo(1);
			
			// Adapter items are cleared only when a new page-1 request is built.
			if(mApt != null){
				mApt.clear();
			}
		}
		// Unlike the existence check above, this send runs on every call, so a retry resends the
		// existing request.
		doNetWork(ClientInfo.isCmwapNet, this, getPropt());
	}
	
	@Override
	public void onPostExecute(NetDataSet result) 
	{
		if (mNetProcess.getResponseData()) 
		{
			// Success loads the HTML that the request object now holds and hides the whole
			// overlay.
			mWebView.loadDataWithBaseURL(null,mPropt.getHtml(), "text/html", "utf-8", null);
			mWaiting.setVisibility(View.GONE);
		}else{
			// On failure the overlay stays visible and clickable, now showing the retry text in
			// place of the spinner.
			mPb.setVisibility(View.GONE);
			mTvMsg.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPreUpdateUI() 
	{
			
	}

	@Override
	public void onUpdateUI(Object aObj) 
	{
		
	}	
	
	public ProptPostCpy getPropt() {
		return mPropt;
	}

	public void setPropt(ProptPostCpy mPropt) {
		this.mPropt = mPropt;
	}

	/**自定义webclient,解析链接*/
    public class myWebClient extends WebViewClient
    {
    	@Override
    	public void onPageStarted(WebView view, String url, Bitmap favicon) 
    	{
    		super.onPageStarted(view, url, favicon);
    	}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			if(url!=null)
			{
				try 
				{
					// For example ".../posInfo#42" opens ActPostGroup with post_id "42" and com_id
					// taken from mCpyId.
					String [] strs = url.split("#");
					if(strs.length>1)
					{
						if(strs[0].endsWith("posInfo"))
						{
							Intent nIntent = new Intent();
							nIntent.putExtra("cpy_post", true);
							nIntent.putExtra("com_id", mCpyId);
							nIntent.putExtra("post_id", strs[1]);
							nIntent.setClass(getActBase(), ActPostGroup.class);
							startActivity(nIntent);
					 
						}
					}
				} catch (Exception e) {
				}
			}
			// Returning true for every URL stops the WebView from navigating, so links without a
			// handler do nothing.
			return  true;
		}
	    	
    	@Override
    	public void onPageFinished(WebView view, String url) 
    	{
    		super.onPageFinished(view, url);
    	}
    }

	@Override
	public void initMenuLeft(View aView) 
	{
		
	}
	}
