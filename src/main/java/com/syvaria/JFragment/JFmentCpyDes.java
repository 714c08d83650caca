/*
 * Shows a company's description as server HTML in a WebView and sends taps on its links and on the
 * title-bar button to map, mobile-page and job-post screens. getCpyDes sends a request only while
 * no ProptCpyDes exists; onPreUpdateUI shows the waiting overlay and onPostExecute either loads
 * the returned HTML or shows the retry text and clears the request, so the next overlay tap
 * fetches again. For the map button, coordinates inside China open the map at once; otherwise the
 * address, cut at its first parenthesis, is geocoded and onGetGeoCodeResult opens the map with the
 * result or with the stored values. wgs is created in onCreateView and must exist before onClick
 * or a link tap, since both call outofChina.
 */
package com.syvaria.JFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syvaria.mvp.fragment.MapFragment;
import com.syvaria.activity.ActMobilePage;
import com.syvaria.activity.ActPostGroup;
import com.syvaria.activity.ActPostsOfCpy;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptCpyDes;
import com.syvaria.model.vo.VoCpy;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.Constants;
import com.syvaria.until.WGSTOGCJ02;

import java.io.File;

/**
 * 企业简介
 */
public class JFmentCpyDes extends JFmentBase implements NetTaskCallBack,View.OnClickListener,OnGetGeoCoderResultListener
{
	/**网址*/
	private WebView mWebView;
	/**
	 * Root view; it is null until onCreateView runs, which is why the callbacks check it.
	 */
	private View mJFView;
	
	/**
	 * A non-null value means a fetch has started or succeeded; onPostExecute sets it back to null
	 * on failure.
	 */
	private ProptCpyDes mProptCpyDes;
	
	/**企业ID*/
	private String mCpyId;
	
	/**
	 * Set in setComDes before the HTML loads, so the link handler reads the company that is
	 * currently shown.
	 */
	private VoCpy mVo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		super.onCreateView(inflater, container, savedInstanceState);
		mJFView = inflater.inflate(R.layout.jfm_cpy_des, container, false);
		
		mJFView.findViewById(R.id.waiting_cpy_des).setOnClickListener(this);
		
		mWebView = (WebView) mJFView.findViewById(R.id.wb_cpy_detail);
		mWebView.setWebViewClient(new myWebClient());
		mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		WebSettings webSettings = mWebView.getSettings(); 
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		mWebView.setVerticalScrollBarEnabled(false);
	    wgs = new WGSTOGCJ02();

		// If the request already holds a company, for example when the view is rebuilt after a
		// successful fetch, its HTML is shown again without a new request.
		if(getProptCpyDes()!=null&&getProptCpyDes().getVoBase()!=null){
			setComDes((VoCpy)getProptCpyDes().getVoBase());
		}

		return mJFView;
	}

	@Override
	public void onResume() 
	{
		super.onResume();
	}
	
	/**
	 * 获取企业简介
	 */
	public void getCpyDes(){
		
		// A request that already exists blocks another fetch, so repeated taps do nothing until a
		// failure clears it.
		if (getProptCpyDes() == null) 
		{
			setProptCpyDes(new ProptCpyDes());
		}else{
			return;
		}
		getProptCpyDes().setCpyId(mCpyId);
		// The result comes back through this object's NetTaskCallBack methods, ending in
		// onPostExecute.
		doNetWork(ClientInfo.isCmwapNet,this,getProptCpyDes());
	}
	
	/**
	 * 设置企业ID
	 * @param aComId
	 */
	public void setCpyId(String aComId)
	{
		mCpyId = aComId;
	}
	
	/**
	 * 设置企业简介
	 * @param aCvo
	 */
	public void setComDes(VoCpy aCvo)
	{
		mVo = aCvo;
		// The base URL is null, so links in the HTML keep their literal form, and myWebClient
		// matches them by suffix, prefix and '#'.
		mWebView.loadDataWithBaseURL(null,aCvo.mHtml, "text/html", "utf-8", null);
	}
	
	@Override
	public void onPostExecute(NetDataSet result) 
	{
		if (mNetProcess.getResponseData()) 
		{
			setComDes(((VoCpy)mNetProcess.getPropt().getVoBase()));
			mJFView.findViewById(R.id.waiting_cpy_des).setVisibility(View.GONE);
		}else{
			TextView nTv = (TextView) mJFView.findViewById(R.id.tv_waiting_msg);
			mJFView.findViewById(R.id.pb_waiting).setVisibility(View.INVISIBLE);
			nTv.setText("获取企业信息失败，点击重试");
			// Clearing the request lets the next tap on the waiting overlay reach getCpyDes and
			// send again.
			setProptCpyDes(null);
		}
	}

	@Override
	public void onPreUpdateUI() 
	{
		// This can be called before the view exists, so it returns early then.
		if (mJFView == null) return;
		
		TextView nTv = (TextView) mJFView.findViewById(R.id.tv_waiting_msg);
		nTv.setText("获取企业信息中.....");
		mJFView.findViewById(R.id.pb_waiting).setVisibility(View.VISIBLE);
		mJFView.findViewById(R.id.waiting_cpy_des).setVisibility(View.VISIBLE);
	}

	@Override
	public void onUpdateUI(Object aObj) 
	{
		
	}	
	
	@Override
	public void onClick(View v) 
	{
		VoCpy nVo = null;
		// nVo stays null when no request object exists yet.
		if(getProptCpyDes() != null) nVo = (VoCpy)getProptCpyDes().getVoBase();
		switch (v.getId()) 
		{
			case R.id.waiting_cpy_des:
				getCpyDes();
				break;
			case R.id.jfbar_right_tv:
			{	
				if (mJFView == null) break;
				// Coordinates inside China go straight to the map; any other coordinates are
				// replaced by geocoding the address.
				if(!wgs.outofChina(nVo.mLatitude,nVo.mLogitude)){
					useMap(nVo.mLatitude,nVo.mLogitude,nVo.mAddress);
					break;
				}
				
				mSearch = GeoCoder.newInstance();
				mSearch.setOnGetGeoCodeResultListener(this);
				 address_s=nVo.mAddress;
				 // 去掉地址中括号及其后的内容再进行地理编码
				 if(nVo.mAddress.contains("(")||nVo.mAddress.contains("（"))
				 {
					 // The ASCII '(' is checked first, so it wins even when a full-width one comes
					 // earlier; for example "5 A Road (Block B)" becomes "5 A Road ".
					 int indexofsq;
					 if(nVo.mAddress.contains("("))
					 {
						  indexofsq=nVo.mAddress.indexOf("(");
							 address_s=address_s.substring(0,indexofsq);
					 }else
					 {
						  indexofsq=nVo.mAddress.indexOf("（");
						  address_s=address_s.substring(0,indexofsq);
					 }
				 }
				
			
				// The trimmed address serves as both city and address, and the answer arrives
				// later in onGetGeoCodeResult.
				mSearch.geocode(new GeoCodeOption().city(address_s).address(address_s));
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 使用地图进行企业定位。
	 * @param latitude
	 * @param logitude
	 * @param address
	 */
	private void useMap(double latitude,double logitude,String address)
	{
		// A latitude of -1 selects lookup by address (type 1), and a null address then returns
		// without opening anything; any other latitude sends type 0 with coordinate extras.
		Intent nIntent = new Intent(this.getActivity(),MapFragment.class);
		
		if(latitude == -1 && latitude == -1)
		{
			if(address == null) return;
			 
			nIntent.putExtra("locateCmyType", 1);
			nIntent.putExtra("key", address);
			nIntent.putExtra("city", address);
		}
		else
		{
			 nIntent.putExtra("locateCmyType", 0);
			 nIntent.putExtra("longitude", latitude);
			 nIntent.putExtra("latitude",logitude);
		}
		 startActivity(nIntent);
	}
	 
	/**
	 * 核实当前手机系统是否安装某一应用程序
	 * @param packageName 某一应用程序的包名
	 * @return 如果该程序已安装返回true，否则返回false
	 */
	private boolean isInstallByread(String packageName) 
	{
        return new File("/data/data/" + packageName).exists();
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
			// Any exception, such as mVo still being null, is swallowed, and the URL is then left
			// to the WebView by returning false.
			try 
			{
				if(url!=null)
				{
					// A "map" link opens the map only inside China; otherwise it falls through to
					// the '#' checks and, if none match, the WebView loads it.
					if(url.endsWith("map"))
					{
						if(!wgs.outofChina(mVo.mLatitude,mVo.mLogitude))
						{
							useMap(mVo.mLatitude,mVo.mLogitude,mVo.mAddress,mVo.mComName);
							return true;
						}
					}
					else if(url.startsWith(Constants.MainConstants.getMainUrl()+"/touch/company/homepage/"))
					{
						// Company homepage links open in ActMobilePage together with the company
						// name and logo.
						Intent nIntent = new Intent(JFmentCpyDes.this.getActivity(),ActMobilePage.class);
						nIntent.putExtra("mobile_url",url);
						nIntent.putExtra("cpy_name", mVo.mComName);
						nIntent.putExtra("logo_url", mVo.mLogUrl);
						startActivity(nIntent);
						return true;
					}
					// Text before '#' picks the screen and text after it is the post id; for
					// example ".../posInfo#123" opens ActPostGroup with post_id "123".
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
							return true;
						}else if(strs[0].endsWith("comPosList"))
						{
							Intent nIntent = new Intent();
							nIntent.putExtra("cpy_id", mCpyId);
							nIntent.setClass(getActBase(), ActPostsOfCpy.class);
							startActivity(nIntent);
							return true;
						}
					}
				}
			} catch (Exception e) {
			}
			return false;
		}
    	
    	@Override
    	public void onPageFinished(WebView view, String url) 
    	{
    		super.onPageFinished(view, url);
    		// Hiding the overlay here also covers HTML loaded from onCreateView, where
    		// onPostExecute never runs.
    		mJFView.findViewById(R.id.waiting_cpy_des).setVisibility(View.GONE);
    	}
    }

	@Override
	public void initMenuLeft(View aView) 
	{
		
	}
	//Baidu
 
	String address_s;
	/**
	 * A new GeoCoder is made on each map-button tap that needs geocoding, with this fragment as
	 * its listener.
	 */
	GeoCoder mSearch = null; 
	WGSTOGCJ02 wgs;
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) 
	{
		// Only a failed reverse geocode has any effect, a toast; a success does nothing.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
		{
			Toast.makeText(getActBase(), "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		}
		else
		{
			if (mJFView == null) return;
		}

	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) 
	{
		if (mJFView == null) return;
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) 
		{
			// If geocoding fails, the stored address and coordinates are passed to the
			// four-argument useMap instead; its flag is not read.
			if(getProptCpyDes() != null && getProptCpyDes().getVoBase() != null)
			{
				VoCpy vco = (VoCpy) getProptCpyDes().getVoBase();
				useMap(vco.mAddress,vco.mLatitude, vco.mLogitude,false);
			}
			return;
		}
	useMap(result.getLocation().latitude, result.getLocation().longitude,
				result.getAddress());
	}
	/**
	 * 使用地图进行企业定位。
	 * @param address
	 * @param latitude
	 * @param logitude
	 * @param flag
	 */
	public void useMap(String address,double latitude,double logitude,boolean flag)
	{
		// Same choice between address and coordinates as the other useMap variants.
		Intent nIntent = new Intent(this.getActivity(),MapFragment.class);
		if(latitude == -1 && latitude == -1)
		{
			if(address == null) return;
			 
			nIntent.putExtra("locateCmyType", 1);
			nIntent.putExtra("key", address);
			nIntent.putExtra("city", address);
		}
		else
		{
			 nIntent.putExtra("locateCmyType", 0);
			 nIntent.putExtra("longitude", logitude);
			 nIntent.putExtra("latitude", latitude);
		}
		 startActivity(nIntent);
	}
	
	/**
	 * Used by the link handler; besides the location it sends the address and company name under
	 * "adr" and "cpy".
	 */
	private void useMap(double latitude,double logitude,String address,String cpyName)
	{
		Intent nIntent = new Intent(this.getActivity(),MapFragment.class);
		
		if(latitude == -1 && latitude == -1)
		{
			if(address == null) return;
			 
			nIntent.putExtra("locateCmyType", 1);
			nIntent.putExtra("key", address);
			nIntent.putExtra("city", address);
		}
		else
		{
			 nIntent.putExtra("locateCmyType", 0);
			 nIntent.putExtra("longitude", latitude);
			 nIntent.putExtra("latitude",logitude);
		}
		 // This overload also passes the address and company name to MapFragment.
		 nIntent.putExtra("adr", address);
		 nIntent.putExtra("cpy", cpyName);
		 startActivity(nIntent);
	}

	public ProptCpyDes getProptCpyDes() {
		return mProptCpyDes;
	}

	public void setProptCpyDes(ProptCpyDes mProptCpyDes) {
		this.mProptCpyDes = mProptCpyDes;
	}

}
