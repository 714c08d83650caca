/*
 * Handles WeChat sign-in through the WeChat SDK and its public OAuth endpoints. regToWx creates
 * and registers the API object. doWeChatLogin sends the authorisation request, registering first
 * if needed. The resulting code goes to reqInfo, which exchanges it in the background and stores
 * openid, unionid and access_token. reqUserInfo uses those stored values to fetch the user
 * profile, so it does nothing until reqInfo has succeeded.
 */
package com.syvaria.until;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.syvaria.model.vo.VoThirdUserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatApi {
	public static boolean isShare = false;

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String APPSECRET = "YOUR_WECHAT_APP_SECRET";
	/**
	 * Both base URLs end in "?", so query parameters are appended directly.
	 */
	public static final String URL = "https://api.weixin.qq.com/sns/oauth2/access_token?";
	public static final String USERINFOURL ="https://api.weixin.qq.com/sns/userinfo?";
	private IWXAPI api;
	private Context context;
	private String access_token;
	private String unionid;
	private String openid;
	private String nickname;
	private VoThirdUserInfo userInfoVo = null;
	public WechatApi(Context context) {
		this.context = context;

	}

	/**
	 * 注册activity到微信
	 */
	public void regToWx() {
		api = WXAPIFactory.createWXAPI(context, APP_ID, true);
		api.registerApp(APP_ID);
	}

	/**
	 * 登录
	 */
	public void doWeChatLogin() {
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		// Lazy registration lets login work without an earlier regToWx call.
		if(api==null){
			regToWx();
		}
		// sendReq returns false when the request could not be handed to WeChat; the user is then
		// shown a toast.
		boolean bb = api.sendReq(req);
		if(	!bb){
			Toast.makeText(context, "微信登录失败，请确定是否安装微信客户端", Toast.LENGTH_SHORT).show();
		}
	}
	public IWXAPI getAPIwxapi() {
		if(api==null){
			regToWx();
		}
		return api;
	}
	/*
	 * 获得微信用户信息
	 */
	public void reqUserInfo(final WeChatAuthOKLinstener listener) {
		// doInBackground runs off the main thread, and onPostExecute runs on the main thread, so
		// the listener is called there.
		AsyncTask<String,String,String> reqTask = new AsyncTask<String, String, String>(){
			@Override
			protected String doInBackground(String... urls) {
				// Argument order is base URL, token, openid, giving for example USERINFOURL +
				// "access_token=T&openid=O". The values are appended without URL encoding.
				String url = urls[0];
				StringBuilder sb = new StringBuilder();
				sb.append(url);
				sb.append("access_token=");
				sb.append(urls[1]);
				sb.append("&openid=");
				sb.append(urls[2]);
				URL urls_ = null;
				InputStream inptStream = null;
				try {
					urls_ = new URL(sb.toString());
					HttpURLConnection httpURLConnection = (HttpURLConnection) urls_.openConnection();
					httpURLConnection.connect();
					int resCode = httpURLConnection.getResponseCode();
					// Any status other than 200, or any exception, yields null, and the listener
					// is then not called.
					if(resCode==200){
						inptStream = httpURLConnection.getInputStream();
						String result = dealResponseResult(inptStream);
						return result;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(String result) {
				// The raw body is passed on as is, without checking it for an errcode reply.
				if(result != null){
					if(listener !=null){
						listener.WeChatUSERINOLinstener(result);
					}
				}
				super.onPostExecute(result);
			}
		};
		// Without a stored openid and token, no request is made and the listener is never called.
		if(openid !=null && access_token !=null){
			reqTask.execute(new String[]{USERINFOURL ,access_token,openid });
		}
	}
	
	/*
	 * 获得微信授权
	 */
	public void reqInfo(final String code,final WeChatAuthOKLinstener listener) {
		AsyncTask<String,String,String> reqTask = new AsyncTask<String, String, String>(){
			@Override
			protected String doInBackground(String... urls) {
				// Argument order is base URL, app id, secret, code; grant_type is always
				// authorization_code.
				String url = urls[0];
				StringBuilder sb = new StringBuilder();
				sb.append(url);
				sb.append("appid=");
				sb.append(urls[1]);
				sb.append("&secret=");
				sb.append(urls[2]);
				sb.append("&code=");
				sb.append(urls[3]);
				sb.append("&grant_type=");
				sb.append("authorization_code");
				URL urls_ = null;
				InputStream inptStream = null;
				try {
					urls_ = new URL(sb.toString());
					HttpURLConnection httpURLConnection = (HttpURLConnection) urls_.openConnection();
					httpURLConnection.connect();
					int resCode = httpURLConnection.getResponseCode();
					if(resCode==200){
						inptStream = httpURLConnection.getInputStream();
						String result = dealResponseResult(inptStream);
						return result;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(String result) {
				// Fields are stored before the listener runs, so the listener can call reqUserInfo
				// at once. Keys missing from the reply keep their previous values, so unionid may
				// be null. An error reply (errcode: an expired or used code) fails like a non-200
				// code: the listener is not called.
				if(result != null){
					JSONObject objcet;
					try {
						objcet = new JSONObject(result);
						if(objcet.has("openid")){
							openid = objcet.getString("openid");
						}
						if(objcet.has("unionid")){
							unionid = objcet.getString("unionid");
						}
						if(objcet.has("access_token")){
							access_token = objcet.getString("access_token");
						}
						if(listener !=null && !objcet.has("errcode")){
							listener.WeChatAuthOKLinstener(unionid, openid);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				super.onPostExecute(result);
			}
		};
		// The array order must match the urls[1] to urls[3] reads in doInBackground.
		reqTask.execute(new String[]{URL ,APP_ID ,APPSECRET ,code });
	}

	/**
	 * WeChatAuthOKLinstener fires after a successful code exchange; WeChatUSERINOLinstener
	 * receives the raw profile JSON.
	 */
	public interface WeChatAuthOKLinstener{
		void  WeChatUSERINOLinstener(String userInfo);
		void WeChatAuthOKLinstener(String unionid ,String openid);
	}
	
	/**
	 * Reads the stream to its end in 1 KB chunks and decodes it with the platform default charset.
	 * It returns null on an IOException.
	 */
	public static String dealResponseResult(InputStream inputStream) {
		String resultData = null;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int len = 0;
		try {
			while ((len = inputStream.read(data)) != -1) {
				byteArrayOutputStream.write(data, 0, len);
			}
			resultData = new String(byteArrayOutputStream.toByteArray());
			inputStream.close();
			byteArrayOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return resultData;
	}
}
