/*
 * Drives the sign-in screen: a name and password form, plus QQ, Weibo and WeChat authorization
 * that first asks the server whether the third-party account is bound to a local one. Password
 * login builds a ProptLogin request and hands it to the base class's doNetWork with this fragment
 * as callback; onPreUpdateUI shows a progress dialog and onPostExecute branches on the request's
 * PROPT_ID. A third-party sign-in records mAccountType, its SDK listener stores uid, and then a
 * ProptThirdActState query is sent; dealThirdStateLogin either opens ActBindAccount or logs in
 * with the credentials the server returned. The steps share instance fields (mAccountType, uid,
 * mAccessToken) and static ones (mTencent, mSsoHandler, ActBase's user and session id), so they
 * rely on being called in that order.
 */
package com.syvaria.JFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActBindAccount;
import com.syvaria.activity.ActFindPsw;
import com.syvaria.activity.ActMain;
import com.syvaria.activity.ActRegist;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptLogin;
import com.syvaria.model.propt.ProptThirdActState;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoThirdUserInfo;
import com.syvaria.model.vo.VoThreadLogin;
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.AccessTokenKeeper;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.until.JcnLog;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.WechatApi;
import com.syvaria.utils.sina.UsersAPI;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler for every button in the layout and as the NetTaskCallBack for both
 * request kinds, so onPostExecute has to tell the replies apart by request id.
 */
public class JFmentLogin extends JFmentBase implements View.OnClickListener, NetTaskCallBack{
	EditText mEtName ;
	EditText mEtPw ;
	private View mJFView ;
	private VoThreadLogin mVoThreadLogin ;
	
	private int mLoginedToback ;	//-1 第三方账号已绑定，直接登录
	
	private String weiboPackage = "com.sina.weibo";
	private String tencentPackage = "com.tencent.mqq";
	/**
	 * Filled in onCreateView by isAppAvilible for the two package names above.
	 */
	private boolean isTencentAvilible,isWeboAvilible;
/********************************微信***********************************/
	private String weChatUid = null;
	/**
	 * Copied in onResume from values left on MyCoreApplication; the uid is sent to the state query
	 * as the account id and the openid as the union id argument.
	 */
	private String weChatOpenid = null;
	
	private Button mBtn ;
	private int mAccountType ; //1 QQ     0 SINA WEIBO   9微信
	private final int WECHATACCOUNTTYPE = 9;
	/************************* 新浪用到的 ***********/
	public static SsoHandler mSsoHandler;
	private AuthInfo mWeibo;
	/**
	 * Loaded from AccessTokenKeeper when Weibo login starts, replaced by the token built in
	 * AuthDialogListener, and later passed to UsersAPI to fetch the profile of an unbound account.
	 */
	private Oauth2AccessToken mAccessToken ;
	/**
	 * Permission list passed to Tencent.login for QQ; Weibo uses its own scope string in
	 * doSinaLogin.
	 */
	private static final String SCOPE = 
			"get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,"
			+ "add_share,add_topic,list_album,upload_pic,add_album,set_user_face,"
			+ "get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";
	/**
	 * Third-party user id written by the QQ or Weibo auth listener and read again when the Weibo
	 * profile call runs or the QQ bind data is built.
	 */
	private String uid;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mJFView = inflater.inflate(R.layout.jfm_login, container);
		isTencentAvilible=isAppAvilible(getActivity(), tencentPackage);
		isWeboAvilible=isAppAvilible(getActivity(), weiboPackage);
		// Kept in a field so the network paths can enable the button again after a reply or a
		// missing network.
		mBtn = (Button)mJFView.findViewById(R.id.btn_login);
		mBtn.setOnClickListener(this) ;
		mJFView.findViewById(R.id.sina_login).setOnClickListener(this) ;
		mJFView.findViewById(R.id.qq_login).setOnClickListener(this) ;
		mJFView.findViewById(R.id.tv_forget_psw).setOnClickListener(this) ;
		mJFView.findViewById(R.id.weixin_login).setOnClickListener(this);
		mJFView.findViewById(R.id.btn_login_ps_sec).setOnClickListener(this) ;
		mJFView.findViewById(R.id.tv_new_regist).setOnClickListener(this) ;
		// A "regist" extra on the host activity opens registration at once; the extra is removed
		// so that creating the view again does not reopen it.
		if(getActivity().getIntent().getStringExtra("regist")!=null){
			Intent nIntent = new Intent();
			nIntent.setClass(getActivity(), ActRegist.class);
			startActivityForResult(nIntent, 0x6);
			getActivity().getIntent().removeExtra("regist");
		}
		// One watcher serves both fields. The button gets the active background and is enabled
		// only while both fields are non-empty; for example, name "a" with an empty password
		// leaves it gray and disabled.
		TextWatcher watcher = new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				Button btn = (Button)mJFView.findViewById(R.id.btn_login) ;
				if(mEtName.getText().length() >0 &&mEtPw.getText().length()>0 ){
					btn.setBackgroundResource(R.drawable.shape_search_button);
					btn.setEnabled(true);
				}else{
						btn.setBackgroundResource(R.color.gray_ps);
						btn.setEnabled(false);
				}
			}
		};
		// Both fields are assigned before any text change can fire the watcher, which reads both
		// of them.
		mEtName =(EditText)mJFView.findViewById(R.id.et_login_name) ;
		mEtName.addTextChangedListener(watcher);
		mEtPw =(EditText)mJFView.findViewById(R.id.et_login_pw) ;
		mEtPw.addTextChangedListener(watcher);
		return mJFView;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Picks up one-shot values left on the application object. Saved credentials trigger an
		// automatic login, and a WeChat uid triggers the bound-state query. Each value is nulled
		// after use so the next resume does not send the request again.
		if(MyCoreApplication.getInstance()!=null){
 			if (MyCoreApplication.getInstance().tempUser != null && MyCoreApplication.getInstance().tempPass != null) {
 				//自动登录，用户名，密码保存在  MyCoreApplication中
 				login(MyCoreApplication.getInstance().tempUser,MyCoreApplication.getInstance().tempPass );
 				MyCoreApplication.getInstance().tempUser=null;
 				MyCoreApplication.getInstance().tempPass=null;
 			}
 			if(MyCoreApplication.getInstance().weChatuid!=null){
 				weChatUid=MyCoreApplication.getInstance().weChatuid;
 				weChatOpenid=MyCoreApplication.getInstance().weChatOpenid;
 				getThirdAccountState(weChatUid, 9, weChatOpenid);  //9微信
 				
 				MyCoreApplication.getInstance().weChatuid=null;
 				MyCoreApplication.getInstance().weChatOpenid=null;
 			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			 Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
		// Registration answers request 0x6 with result 0x1030; the returned name and password are
		// filled in and submitted just as a tap on the login button would submit them.
		if(resultCode == 0x1030  &&  requestCode == 0x6){
			String userName = data.getStringExtra("userName");
			String psw     = data.getStringExtra("psw");
			EditText nEtName = (EditText)mJFView.findViewById(R.id.et_login_name) ; 
			nEtName.setText(userName); 
			EditText nEtPw = (EditText)mJFView.findViewById(R.id.et_login_pw) ; 
			nEtPw.setText(psw);
			doLogin();
		}else{  //第三方授权返回
			// QQ results go to the Tencent SDK with a new LoginListener while mAccountType is 1.
			// Otherwise a pending Weibo handler consumes the result once and is cleared, so later
			// results are not routed to Weibo.
			if(mTencent!=null && mAccountType == 1) { //QQ
				LoginListener myListener = new LoginListener() ;
				Tencent.onActivityResultData(requestCode, resultCode, data, myListener);
			} else if(mSsoHandler != null){
				mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
				mSsoHandler = null;
			}
		}
	}
	
	/**
	 * Replaces the shared ActMain user with one holding these credentials and auto-login. If
	 * ClientInfo.detectNetwork reports a connection, it sends a ProptLogin request whose reply
	 * reaches onPostExecute under id 10002. With no connection it shows a toast and enables the
	 * button that onClick disabled.
	 */
	private void login(String aName, String aPw){
		ActMain.setVoUserInfo(new VoUserInfo()); 
		ActMain.getVoUserInfo().mName = aName;
		ActMain.getVoUserInfo().mPw = aPw;
		ActMain.getVoUserInfo().mAutoLogin = true;
		if(ActMain.getVoUserInfo() != null){
			boolean detectNetwork = ClientInfo.detectNetwork();
			if(detectNetwork){
				ProptLogin nPropt = 
						new ProptLogin(ActMain.getVoUserInfo().mName, ActMain.getVoUserInfo().mPw) ;
				nPropt.setVo(ActMain.getVoUserInfo());
				nPropt.setSessionId(ActBase.mSessionId);
				nPropt.setAction("login");
				nPropt.setPackage("/");
				nPropt.setSessionId("");
				// The reply arrives asynchronously; the analytics event is logged only while the
				// fragment still has an activity.
				super.doNetWork(ClientInfo.isCmwapNet,this, nPropt) ;
				if(getActivity() != null){
					StatService.onEvent(getActivity(), BaiduLabel.LOGIN_JOBCNACCOUNT, "登录界面");
				}
			} else{
				ActBase nAct = (ActBase)getActivity();
				nAct.showToast(nAct,"请打开网络",Toast.LENGTH_LONG) ;
				mBtn.setEnabled(true);
			}
		}
	}
	/**
	 * Reads the fields through findViewById and checks the name before the password, with a
	 * separate toast for each empty case; only when both hold text does it call login.
	 */
	private void doLogin(){
		if(getActivity() != null){
			ActBase nAct = (ActBase)getActivity();
			EditText nEtName = (EditText)mJFView.findViewById(R.id.et_login_name) ; 
			String nName = nEtName.getText().toString();
			if(nName != null && !nName.equals("")){
				EditText nEtPw = (EditText)mJFView.findViewById(R.id.et_login_pw) ; 
				String nPw = nEtPw.getText().toString();
				if(nPw != null && !nPw.equals("")){
					login(nName, nPw);
				}else{
					nAct.showToast(nAct,"密码不能为空，请填写",Toast.LENGTH_LONG) ;
				}
			}else{
				nAct.showToast(nAct,"帐号不能为空，请填写",Toast.LENGTH_LONG) ;
			}
		}
	}
	
	/**
	 * Starts Weibo SSO. Type 0 tells the later steps which provider is active, the kept token is
	 * loaded, and the handler is stored in the static field so onActivityResult can pass it the
	 * SSO result. AuthDialogListener receives the outcome.
	 */
	private void doSinaLogin(){
		 mAccountType = 0;
 		 mWeibo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "http://www.recruit.example",
 				 "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");  
		 mAccessToken = AccessTokenKeeper.readAccessToken(getActBase().getApplicationContext());  
		 mSsoHandler = new SsoHandler(getActivity(), mWeibo);
		 mSsoHandler.authorize(new AuthDialogListener());	 
	}
	
	/**
	 * Creates the shared Tencent instance and shows a progress dialog, which LoginListener closes
	 * on every outcome, then starts QQ login with SCOPE.
	 */
	private void doQqLogin(){
		mAccountType = 1;
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActBase().getApplicationContext());    
		LoginListener listener = new LoginListener();
		getActBase().showDialog("正在授权中.....","");
		mTencent.login(getActBase(),SCOPE, listener);
	}
	
	/**
	 * Asks whether a QQ or Weibo id is bound to a local account; the reply reaches onPostExecute
	 * under id 10004.
	 */
	public void getThirdAccountState(String uid){
		ProptThirdActState nPropt = new ProptThirdActState(uid) ;  
		nPropt.setSessionId(ActBase.mSessionId);
		nPropt.setAction(ProptThirdActState.ACTION);
		nPropt.setPackage(ProptThirdActState.PACKAGE);
		super.doNetWork(ClientInfo.isCmwapNet,this, nPropt) ;   
	}
	
	/**
	 * Same query with an account type and union id; onResume uses it for WeChat with type 9.
	 */
	public void getThirdAccountState(String uid,Integer accountType,String unionId){
		ProptThirdActState nPropt = new ProptThirdActState(uid,accountType,unionId) ;  
		nPropt.setSessionId(ActBase.mSessionId);
		nPropt.setAction(ProptThirdActState.ACTION);
		nPropt.setPackage(ProptThirdActState.PACKAGE);
		super.doNetWork(ClientInfo.isCmwapNet,this, nPropt) ;   
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_login :
				// Disabled first so repeated taps do not send duplicate logins; login and
				// onPostExecute enable it again.
				mBtn.setEnabled(false);
				doLogin();
				break ;
			case R.id.btn_login_ps_sec:
				EditText nEtPw = (EditText)mJFView.findViewById(R.id.et_login_pw) ;
				Button btn = (Button)v;
				// TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128) gives 129, the masked
				// type. At 129 the field switches to 144 and the button shows the visible icon;
				// any other value switches back to 129 with the hidden icon.
				if(nEtPw.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
						){ //129  144
					nEtPw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//144
					btn.setBackgroundResource(R.drawable.l_pw_yes);
				}else{
					nEtPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					btn.setBackgroundResource(R.drawable.l_pw_no);
				}
				break ;
			case R.id.qq_login :
				doQqLogin();
				break ;
			case R.id.sina_login :
				doSinaLogin();
				break ;
			case R.id.weixin_login :
				// The static share flag is cleared before WeChat login starts; the resulting uid
				// comes back through MyCoreApplication and is handled in onResume.
				WechatApi.isShare=false;
				WechatApi wc=new WechatApi(getActBase());
				wc.doWeChatLogin();
				mAccountType = WECHATACCOUNTTYPE;
				break;
			case R.id.tv_forget_psw:
				Intent nIntent = new Intent();
				nIntent.setClass(getActivity(), ActFindPsw.class);
				startActivity(nIntent);
				break;
			// The register link and btn_main_right_menu_1 both open registration with request code
			// 0x6, which onActivityResult matches.
			case R.id.tv_new_regist:
				nIntent = new Intent();
				nIntent.setClass(getActivity(), ActRegist.class);
				startActivityForResult(nIntent, 0x6);
				break;
			case R.id.btn_main_right_menu_1:
				nIntent = new Intent();
				nIntent.setClass(getActivity(), ActRegist.class);
				startActivityForResult(nIntent, 0x6);
				break;
		}
	}
	
	@Override
	public void onPostExecute(NetDataSet result) {
		if(getActivity() != null){
			((ActBase)getActivity()).closeDialog(); 
			if(mNetProcess.getResponseData()){
				switch(mNetProcess.getPropt().getPROPT_ID()){
					case 10002: //登录
						// The returned user becomes the shared user and its session id the global
						// session; it is flagged as logged in and auto-login, saved to the
						// database, and the home fragment is notified before this activity
						// finishes with RESULT_OK.
						getActivity().setResult(Activity.RESULT_OK);
						ActBase.setVoUserInfo((VoUserInfo)mNetProcess.getPropt().getVoBase()); 
						ActBase.mSessionId = ActBase.getVoUserInfo().mSessionId; 
						ActBase.getVoUserInfo().mLogin = true; 
						ActBase.getVoUserInfo().mAutoLogin = true; 
						ActBase.getVoUserInfo().mGetMsg = true;
						VoUserInfo.save(ActBase.getVoUserInfo(), JcnDatabase.mSyvariaDB);
						JFmentHome.mHandler.sendEmptyMessage(4010);
						JFmentHome.statehaschanged= 2;
						mBtn.setEnabled(true);
						
						getActivity().finish();
						break ;
					case 10004:  //第三方账号状态
						mVoThreadLogin = (VoThreadLogin)mNetProcess.getPropt().getVoBase();
						dealThirdStateLogin();
						break;
				}
			}else{//无数据
				((ActBase)getActivity()).showToastLong(getActivity(),"登录失败：" +mNetProcess.getPropt().getMsg());
				mBtn.setEnabled(true);
			}
		}
	}
	
	/**
	 * Branches on isBinding. With 0 it opens ActBindAccount using profile data from the provider,
	 * with 1 it logs in with the name and password from the server, and any other value only
	 * prints a line. The provider is chosen by mAccountType, so that field must still hold the
	 * type set by the click that began this flow.
	 */
	private void dealThirdStateLogin() {
		if (mVoThreadLogin.isBinding == 0) { //未绑定，去绑定账号
			if (mAccountType == 0) { //微博
				getActBase().showDialog("获取个人信息中.....", "");
				UsersAPI userApi = new UsersAPI(mAccessToken, getActBase());
				// Weibo needs a profile call first, and uid must parse as a long here or
				// Long.parseLong throws.
				userApi.show(Long.parseLong(uid), new RequestListener() {
					public void onIOException(IOException e) {
						getActBase().closeDialog();
						System.out.println("UserAPI.onIOException exception="
								+ e.getMessage());
					}

					public void onError(WeiboException e) {
						getActBase().closeDialog();
						System.out.println("UserAPI.onError exception="
								+ e.getMessage());
					}

					@Override
					public void onComplete(String response) {
						// Every "idstr" in the raw JSON text is renamed to "uid" before the whole
						// text is sent as userInfo; the screen name is kept through
						// AccessTokenKeeper as the nickname.
						String newStr = response.replace("idstr", "uid");
						String nickName = ComUtil.getJsonValue(newStr,"screen_name");

						AccessTokenKeeper.keepNickName(getActBase(), nickName);
						Intent intent = new Intent(getActivity(),ActBindAccount.class);
						intent.putExtra("accountType", mAccountType);
						intent.putExtra("userInfo", newStr);
						intent.putExtra("nickname", nickName);
						intent.putExtra("showInputEmail", true);
						intent.putExtra("request", 22);
						getActBase().closeDialog();
						startActivityForResult(intent, 0x6);
					}

					@Override
					public void onWeiboException(WeiboException e) {
						getActBase().closeDialog();
						System.out.println("UserAPI.onIOException exception="
								+ e.getMessage());
					}
				});

			} else if (mAccountType == 1) { // QQ
				// QQ needs its profile from the Tencent UserInfo API, which uses the token
				// LoginListener stored; getQQinfoListener builds the bind request from the reply.
				UserInfo qqInfo = new UserInfo(getActBase(),mTencent.getQQToken());
				qqInfo.getUserInfo(getQQinfoListener);
			} else if (mAccountType == WECHATACCOUNTTYPE) { 		
				// WeChat's profile JSON is already on MyCoreApplication, so the bind screen opens
				// without another call.
				Intent intent = new Intent(getActivity(), ActBindAccount.class);
				intent.putExtra("accountType", mAccountType);
				intent.putExtra("userInfo",MyCoreApplication.getInstance().weChatjson); //wechat为json字符串
				startActivityForResult(intent, 0x6);
			}
		} else if (mVoThreadLogin.isBinding == 1) {  // 已绑定，直接登录
			mLoginedToback = -1;
			if (mAccountType == 0) {
				AccessTokenKeeper.keepNickName(
						getActBase(),mVoThreadLogin.mNickName);
				if(getActivity() != null){
					StatService.onEvent(getActivity(), BaiduLabel.LOGIN_WEIBO, "登录方式");
				}
			} else if (mAccountType == 1) {
				if(getActivity() != null){
					StatService.onEvent(getActivity(), BaiduLabel.LOGIN_QQ, "登录方式");
				}
				
			} else if (mAccountType == WECHATACCOUNTTYPE) {
				if(getActivity() != null){
					StatService.onEvent(getActivity(), BaiduLabel.LOGIN_WECHAT, "登录方式");
				}
			}
			
			System.out.println("第三方账号绑定了ExampleJobs账号, 下一步：直接登录");
			// Finishes through the ordinary password login, so success lands in the 10002 branch
			// of onPostExecute.
			login(mVoThreadLogin.mUserName, mVoThreadLogin.mPassword);
		} else {
			System.out.println("-------------------》JConstant.ASYNCTASK_THIRD_ACCOUNT_STATE_OK:");
		}
	}
	
	@Override
	public void onPreUpdateUI() {
		if(getActivity() != null){
			((ActBase)getActivity()).showDialog("正在登录中.....","");
		}
	}

	@Override
	public void onUpdateUI(Object aObj) {	
		
	}
	
	@Override
	public void  initMenuLeft(View aView){ 
	}
	
	/************************* QQ用到的 ***********/
	public static Tencent mTencent; 
	/**
	 * Receives the QQ login outcome, and every path closes the authorization dialog. On success
	 * the openid and token are set on the shared Tencent instance before the binding query. A
	 * response missing any of the three keys throws JSONException, which is only printed, so no
	 * query is sent.
	 */
	private class LoginListener implements IUiListener{
		@Override
		public void onCancel() {
			getActBase().closeDialog();
		}
		@Override
		public void onComplete(Object response) {
			JSONObject values = (JSONObject) response;
			getActBase().closeDialog();
			try {
	    		uid = values.getString("openid");
	    		String accesstoken = values.getString("access_token");
	            String expires_in = values.getString("expires_in");
	            mTencent.setOpenId(values.getString("openid"));
	            mTencent.setAccessToken(accesstoken, expires_in);
	    		getThirdAccountState(uid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onError(UiError e) {
			getActBase().closeDialog();
		}
	};
	
	// 新浪用到的
	class AuthDialogListener implements WeiboAuthListener {
		/**
		 * Rebuilds the Weibo token from access_token and expires_in. Only a valid session is saved
		 * and followed by the binding query for uid; an invalid one ends the flow quietly.
		 */
		@Override
		public void onComplete(Bundle values) {
	        String token = values.getString("access_token");
	        String expires_in = values.getString("expires_in");
	        uid =  values.getString("uid");
	        mAccessToken = new Oauth2AccessToken(token, expires_in);
	        if (mAccessToken.isSessionValid()) {
	            // The expiry time is formatted only for the log line.
	            String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(
	                    new Date(mAccessToken.getExpiresTime()));
	            JcnLog.jLog("新浪 认证成功: \r\n" + "expires_in: " 
	            + expires_in + "\r\n有效期："+date+"\r\n"+"uid:"+uid);
	            AccessTokenKeeper.keepAccessToken(getActivity(), mAccessToken);
	    		getThirdAccountState(uid);
	        }
		}
	    @Override
	    public void onWeiboException(WeiboException e) {
	        System.out.println("Auth exception : " + e.getMessage());
	        // Duration 1 is the value of Toast.LENGTH_LONG.
	        getActBase().showToast(getActBase(), "微博认证失败 : " + e.getMessage(), 1);
	    }
	    @Override
	    public void onCancel() {

	    }
	 }

	/**
	 * 检测该包名所对应的应用是否存在
	 * @param context
	 * @param packageName
	 * @return
	 */
	private boolean isAppAvilible(Context context, String packageName) {
		// Walks the whole installed-package list and compares names without regard to case; it
		// returns false when nothing matches, an empty list included.
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
				return true;
		}
		return false;
	}
	
	/****************************** 腾讯QQ *************************/
	class BaseUiListener implements IUiListener {

		/**
		 * No-op listener; in this class it is only the callback for mTencent.reAuth in
		 * BaseApiListener.
		 */
		@Override
		public void onComplete(Object rsp) {
				
			
		}

		@Override
		public void onError(UiError e) {
			
		}

		public void onComplete(JSONObject response){
			
		}
		@Override
		public void onCancel() {
			
		}

	}

	/**
	 * Turns the QQ profile JSON into a VoThirdUserInfo keyed by the openid in uid and opens
	 * ActBindAccount with it as JSON. A missing key throws, is caught and printed, and no bind
	 * screen opens; onError and onCancel do nothing, so a failed call leaves the user on this
	 * screen.
	 */
	private IUiListener getQQinfoListener = new IUiListener() {
		@Override
		public void onError(UiError arg0) {  
		}
		@Override
		public void onComplete(Object rsp) {
			try {
				JSONObject response = (JSONObject) rsp;
				JcnLog.jLog(response.toString());
				
				VoThirdUserInfo userInfoVo = new VoThirdUserInfo();
				userInfoVo.uid = uid;
				userInfoVo.msg = response.getString("msg");
				userInfoVo.nickname = response.getString("nickname");
				userInfoVo.figureurl = response.getString("figureurl") ;
				userInfoVo.figureurl_1 = response.getString("figureurl_1") ;
				userInfoVo.figureurl_2 = response.getString("figureurl_2") ;
				userInfoVo.figureurl_qq_1 = response.getString("figureurl_qq_1") ;
				userInfoVo.figureurl_qq_2 = response.getString("figureurl_qq_2") ;
				userInfoVo.gender = response.getString("gender") ;
				userInfoVo.is_yellow_vip = response.getString("is_yellow_vip") ;
				userInfoVo.vip = response.getString("vip") ;
				userInfoVo.yellow_vip_level = response.getString("yellow_vip_level") ;
				userInfoVo.level = response.getString("level") ;
				userInfoVo.is_yellow_year_vip = response.getString("is_yellow_year_vip") ;
				
				Intent intent = new Intent(getActBase(), ActBindAccount.class);
				intent.putExtra("accountType", mAccountType);
				
				intent.putExtra("userInfo", userInfoVo.toJsonStr());
				intent.putExtra("showInputEmail", true);
				startActivityForResult(intent, 0x6);
			            
        } catch (Exception e) {
            e.printStackTrace();
        }
		}
		@Override
		public void onCancel() {
			
		}
	};
	

	/**
	 * Request-listener form of the QQ profile step. It also copies ret and adds nickname, logo URL
	 * and request 22 extras. When ret is 100030 and re-auth was requested, it schedules reAuth yet
	 * still goes on to read the profile fields.
	 */
	private class BaseApiListener implements IRequestListener {
        /**
         * These defaults are always overwritten by the only constructor.
         */
        private String mScope = "all";
        private Boolean mNeedReAuth = false;

        public BaseApiListener(String scope, boolean needReAuth) {
            mScope = scope;
            mNeedReAuth = needReAuth;
        }

        public void onComplete(JSONObject response, Object state) {
            doComplete(response, state);
        }

        protected void doComplete(JSONObject response, Object state) {
            try {
            	
        		VoThirdUserInfo userInfoVo = new VoThirdUserInfo();
                int ret = response.getInt("ret");

                // 100030：需要重新授权
                if (ret == 100030 && mNeedReAuth) {
                    Runnable r = new Runnable() {
                        public void run() {
                            mTencent.reAuth(getActBase(), mScope, new BaseUiListener());
                        }
                    };
                    // Posted with runOnUiThread so the re-authorization UI starts from the main
                    // thread.
                    getActBase().runOnUiThread(r);
                }
                
                userInfoVo.ret = ret;
                userInfoVo.uid = uid;
                userInfoVo.msg = response.getString("msg");
                userInfoVo.nickname = response.getString("nickname");
                userInfoVo.figureurl = response.getString("figureurl") ;
                userInfoVo.figureurl_1 = response.getString("figureurl_1") ;
                userInfoVo.figureurl_2 = response.getString("figureurl_2") ;
                userInfoVo.figureurl_qq_1 = response.getString("figureurl_qq_1") ;
                userInfoVo.figureurl_qq_2 = response.getString("figureurl_qq_2") ;
                userInfoVo.gender = response.getString("gender") ;
                userInfoVo.is_yellow_vip = response.getString("is_yellow_vip") ;
                userInfoVo.vip = response.getString("vip") ;
                userInfoVo.yellow_vip_level = response.getString("yellow_vip_level") ;
                userInfoVo.level = response.getString("level") ;
                userInfoVo.is_yellow_year_vip = response.getString("is_yellow_year_vip") ;
                
                Intent intent = new Intent(getActivity(), ActBindAccount.class);
                intent.putExtra("accountType", mAccountType);
               
                intent.putExtra("nickname", userInfoVo.nickname);
				intent.putExtra("logourl", userInfoVo.figureurl_1);
                
                intent.putExtra("userInfo", userInfoVo.toJsonStr());
                intent.putExtra("showInputEmail", true);
                intent.putExtra("request", 22);
                startActivityForResult(intent, 0x6);
            } catch (JSONException e) {
            }

        }

        /**
         * Transport failures are swallowed here, so no dialog or toast follows them.
         */
        @Override
        public void onConnectTimeoutException(ConnectTimeoutException arg0) {
        }

        @Override
        public void onHttpStatusException(HttpUtils.HttpStatusException arg0) {
        }

        @Override
        public void onIOException(IOException arg0) {
        }

        @Override
        public void onJSONException(JSONException arg0) {
        }

        @Override
        public void onMalformedURLException(MalformedURLException arg0) {
        }

        @Override
        public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException arg0) {
        }

        @Override
        public void onSocketTimeoutException(SocketTimeoutException arg0) {
        }

        @Override
        public void onUnknowException(Exception arg0) {
        }

		@Override
		public void onComplete(JSONObject response) {
			
		}

    }
}
