/*
 * Shows interview invitations one at a time from a list of reference IDs passed in the intent.
 * Each entry is fetched over the network and rendered into an HTML template asset inside a
 * WebView. getData starts a request, and onPostExecute handles the reply by building a new
 * WebView, storing the result, committing the requested index and calling showDetail to fill the
 * template placeholders. Links clicked in the page are caught by myWebClient, which sets mIndexTo
 * and requests the neighbouring entry. mIndex changes only after a load succeeds, so a failed
 * request leaves the current entry on screen.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptInviteDetail;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ActInviteDetail extends ActBase implements
		NetTaskCallBack{
	private WebView mWb;
	private RelativeLayout mBg;
	/**
	 * mIndex is the position on screen; mIndexTo is the position last requested and is copied into
	 * mIndex only when its data arrives.
	 */
	private int mIndex,mIndexTo;
	private ArrayList<String> mLists;//存储收到的面试通知ID的列表
	private ArrayList<String> mListsPn;//存储收到的面试通知职位的列表
	ProptInviteDetail mPropt;
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_invite_detail);
		mBg = (RelativeLayout) findViewById(R.id.rl_invite_bg);
		Intent nIntent = getIntent();
		mIndex = nIntent.getIntExtra("index", 0);
		mIndexTo = mIndex;
		mLists = nIntent.getStringArrayListExtra("list");
		mListsPn = nIntent.getStringArrayListExtra("listPn");
		
		// Requires the "list" extra; without an "index" extra the first entry, position 0, is
		// loaded.
		getData(mLists.get(mIndex));
	}

	public class myWebClient extends WebViewClient {
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url,Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * Page links act as commands: returning true for every URL stops the WebView from loading
		 * any of them, while close finishes the activity and pre/nxt request the neighbour.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			//webview 点击的链接由activity处理
			if (url.equals("https://www.careers.example/close")) {
				finish();
			//上一个面试通知
			}else if (url.equals("https://www.careers.example/pre")) {
				// Bounds check, e.g. at position 0 of 3 the previous link is ignored, and at
				// position 2 the next link is ignored.
				if (mIndex > 0) {
					mIndexTo = mIndex - 1;
					getData(mLists.get(mIndexTo));					
				}
				
			//下一个面试通知
			}else if (url.equals("https://www.careers.example/nxt")) {
				if (mIndex < mLists.size()-1) {
					mIndexTo = mIndex + 1;
					getData(mLists.get(mIndexTo));					
				}
			//点击为无效点
			}else if (url.equals("https://www.careers.example/not")) {
			}	
			return true;
	}
}


	private void showDetail(){
		AssetManager am = this.getAssets();
		try {
			InputStream is = am.open("invite_detail.html");
			String data = readTextFile(is);
			// The displayed position is one-based: mIndex 2 renders as 3.
			data = data.replace("${invite_idx}", String.valueOf(mIndex+1));
			// Counts above 999 are capped for display, e.g. 1200 entries render as "999+".
			data = data.replace("${invite_cnt}", (mLists.size()>999)?"999+":String.valueOf(mLists.size()));
			//不是原先的那个职位，则显示标题：以下为企业推荐您面试的职位
			if (!mPropt.mPosName.equals(mListsPn.get(mIndex))) {
				data = data.replace("${invite_other}", "<div class=\"tip_info\">以下为企业推荐您面试的职位</div>");				
			}else{
				data = data.replace("${invite_other}", "");
			}
			StringBuilder sb = new StringBuilder(" <dl><dt>面试职位：</dt><dd>");
			sb.append(htmlText(mPropt.mPosName)).append("</dd></dl>");
			// The time row appears only with a begin date; a missing end date repeats the begin
			// date as both ends.
			if (mPropt.mBeginDate != null && !"".equals(mPropt.mBeginDate)) {
				if (mPropt.mEndDate != null && !"".equals(mPropt.mEndDate)) {
					sb.append("<dl><dt>面试时间：</dt><dd>").append(htmlText(mPropt.mBeginDate)).append(" 至<br>")
					.append(htmlText(mPropt.mEndDate)).append("</dd></dl>");
				}else{
					sb.append("<dl><dt>面试时间：</dt><dd>").append(htmlText(mPropt.mBeginDate)).append(" 至<br>")
					.append(htmlText(mPropt.mBeginDate)).append("</dd></dl>");
				}				
			}
			if (mPropt.mInterviewAddress != null && !"".equals(mPropt.mInterviewAddress)) {
				sb.append("<dl><dt>面试地址：</dt>")
				.append("<dd><span class=\"_address\">")
				.append(htmlText(mPropt.mInterviewAddress))
				.append("</span><br></dd></dl>");
			}
			if (mPropt.mContactTel != null && !"".equals(mPropt.mContactTel)) {
				sb.append("<dl><dt>联系信息：</dt>")
				.append("<dd>").append(htmlText(mPropt.mInterviewPer)).append("(")
				.append(htmlText(mPropt.mContactTel))
				.append(")</dd></dl>");
			}
			if (mPropt.mMemo!= null && !"".equals(mPropt.mMemo)) {
				sb.append(" <dl><dt>面试须知：</dt>")
				.append("<dd>" ).append(htmlText(mPropt.mMemo))
				.append("</dd></dl>");
			}
			data = data.replace("${invite_detail}", sb.toString());
			// The first and last entries get a no-op link with their own class, so pre and nxt
			// never point past the list ends.
			if (mIndex == 0) {
				data = data.replace("${invite_pre}", "<a class=\"first\" href=\"https://www.careers.example/not\">上一个</a>");
			}else{
				data = data.replace("${invite_pre}", "<a class=\"prev\" href=\"https://www.careers.example/pre\">上一个</a>");
			}
			if (mIndex == mLists.size()-1) {
				data = data.replace("${invite_nxt}", "<a class=\"last\" href=\"https://www.careers.example/not\">下一个</a>");
			}else{
				data = data.replace("${invite_nxt}", "<a class=\"next\" href=\"https://www.careers.example/nxt\">下一个</a>");
			}
			
			mWb.getSettings().setDefaultTextEncodingName("UTF-8");			
			mWb.loadData(data, "text/html; charset=UTF-8", null); 
		} catch (IOException e) {
		}
		
	}
	/**
	 * Escapes HTML special characters in server text before it is spliced into the page; null
	 * passes through unchanged.
	 */
	private static String htmlText(String s) {
		return s == null ? null : TextUtils.htmlEncode(s);
	}
	private void getData(String refid){
		ProptInviteDetail nPropt = new ProptInviteDetail();
		nPropt.setSessionId(getVoUserInfo().mSessionId);
		nPropt.mRefId = refid;
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}
	/**
	 * Reads the whole stream in 1024-byte chunks and decodes it as UTF-8; a read error is
	 * swallowed and whatever was read so far is returned.
	 */
	private String readTextFile(InputStream inputStream) throws UnsupportedEncodingException {
	    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	    byte buf[] = new byte[1024];
	    int len;
	    try {
	    while ((len = inputStream.read(buf)) != -1) {
	        outputStream.write(buf, 0, len);
	    }
	    outputStream.close();
	    inputStream.close();
	    } catch (IOException e) {
	    }
	    return new String(outputStream.toByteArray(),"utf-8");
	}
	@Override
	public void onPreUpdateUI() {
		// Runs before each request, so every navigation shows the loading dialog.
		showDialogCnot("", "正在加载中...");
	}
	@Override
	public void onUpdateUI(Object aObj) {
		
	}
	@Override
	public void onPostExecute(NetDataSet result) {
		closeDialog();
		// On success the old WebView is removed and a fresh transparent one is created for each
		// entry instead of reusing it.
		if (getResponseData()) {
			if (mWb != null) {
				mWb.setVisibility(View.GONE);
				mBg.removeView(mWb);				
			}
			LayoutParams para;
			para = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			para.setMargins(80, 0, 80, 0);
			WebView wb = new WebView(this);
			// Fully transparent, so mBg shows through.
			wb.setBackgroundColor(Color.TRANSPARENT);
			wb.setLayoutParams(para);
			wb.setWebViewClient(new myWebClient());
			//强制webview不使用缓存
			wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			mBg.addView(wb);
			mWb = wb;			
			
			mPropt = (ProptInviteDetail) mNetProcess.getPropt();
			// Must come before showDetail, which reads mIndex for the position, the listed name
			// and the pre/nxt links.
			mIndex = mIndexTo;
			showDetail();
		}else{
			// If nothing has been shown yet, the first load failed and the activity closes;
			// otherwise the current entry stays and an error dialog appears.
			if (mWb == null) {
				finish();
			}else{
				showInfoDialog("加载失败", "加载数据失败，请稍后再试");
			}
		}
	}
}
