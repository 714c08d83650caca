/*
 * Registration screen that creates an account from an email, a password and an optional mobile
 * number, or starts a Weibo, QQ or WeChat login that asks the server whether that external account
 * is already bound. Form input passes through the shared InputFilter and a MyTextWatcher per
 * field. doRegist validates it and sends a ProptRegist through doNetWork, and the replies to
 * requests sent here arrive in onPostExecute. Third-party flows set mAccountType first, obtain an
 * external id, query the binding state, and for an unbound account open ActBindAccount with
 * request code 6. A successful registration or bind finishes this screen with result code 4144
 * carrying userName and psw.
 */
package com.syvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptRegist;
import com.syvaria.model.propt.ProptThirdActState;
import com.syvaria.model.vo.VoThirdUserInfo;
import com.syvaria.model.vo.VoThreadLogin;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.AccessTokenKeeper;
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
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 注册页面
 */
public class ActRegist extends ActBase implements OnClickListener, NetTaskCallBack{
	/**
	 * Only a holder while wiring listeners; each EditText keeps the watcher instance it was given.
	 */
	private MyTextWatcher nTw;
	private EditText mEtMail;
	private EditText mEtPw0;
	private EditText mEtPw1;
	private EditText mEtNum;
	/**
	 * Copied from the form in doRegist so onPostExecute can hand them back to the caller once the
	 * server accepts the registration.
	 */
	String mName, mPw;
	private TextView social_type1;
	private TextView social_type2;
	
	/* 微信登录 */
	private final int WECHATACCOUNTTYPE = 8;
	/**
	 * Filled in onResume from MyCoreApplication when a WeChat login has left an id there.
	 */
	String weChatUid;
	String weChatOpenid;
	
	//透传账号
	private String uid;
	private Tencent mTencent;
	/**
	 * Selects the third-party branch: 0 is set by doSinaLogin, 1 by doQqLogin and
	 * WECHATACCOUNTTYPE by the WeChat button. onActivityResult and dealThirdStateLogin both branch
	 * on it, so it must be set before a login starts.
	 */
	private int mAccountType;
	private AuthInfo mWeibo; //微博 集成类
	SsoHandler mSsoHandler;
	private Oauth2AccessToken mAccessToken;
	/**
	 * Set from the binding-state reply in onPostExecute and read straight after by
	 * dealThirdStateLogin.
	 */
	private VoThreadLogin mVoThreadLogin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_regist);
		// The register button starts gray; MyTextWatcher.afterTextChanged switches its background
		// and enabled state as the fields change.
		Button nBtn = (Button) findViewById(R.id.jfm_btn_regist);
		nBtn.setBackgroundResource(R.color.gray_ps);
		nBtn.setOnClickListener(this);
		findViewById(R.id.btn_r_ps_sec_0).setOnClickListener(this);						//密码后缀按钮
		findViewById(R.id.btn_r_ps_sec_1).setOnClickListener(this);		
		mEtPw1 = (EditText) findViewById(R.id.et_regist_pw_1);
		mEtPw0 = (EditText) findViewById(R.id.et_regist_pw);
		mEtMail = (EditText) findViewById(R.id.et_regist_email);
		mEtNum = (EditText) findViewById(R.id.et_regist_mp);
		// All four fields share the one space and newline filter, while each gets its own watcher
		// bound to that field.
		nTw = new MyTextWatcher(mEtMail);
		mEtMail.addTextChangedListener(nTw);
		mEtMail.setFilters(new InputFilter[] { filter });
		nTw = new MyTextWatcher(mEtPw0);
		mEtPw0.addTextChangedListener(nTw);
		mEtPw0.setFilters(new InputFilter[] { filter });
		nTw = new MyTextWatcher(mEtPw1);
		mEtPw1.addTextChangedListener(nTw);
		mEtPw1.setFilters(new InputFilter[] { filter });
		nTw = new MyTextWatcher(mEtNum);
		mEtNum.addTextChangedListener(nTw);
		mEtNum.setFilters(new InputFilter[] { filter });
		initLeftTvFinish("注册");
		findViewById(R.id.act_re_sina_login).setOnClickListener(this);				//新浪
		findViewById(R.id.act_re_qq_login).setOnClickListener(this);				//QQ
		findViewById(R.id.weixin_re_login).setOnClickListener(this);                //微信
		
		ForegroundColorSpan blueSpan;
		blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.hint_bule));
		TextView declartion = (TextView)findViewById(R.id.act_regist_declaration_t);
		SpannableStringBuilder builder = new SpannableStringBuilder(declartion.getText().toString());
		
		// Colours characters 7 up to but not including 20 (13 characters) of the layout text, so
		// that text must be at least 20 characters long or setSpan throws.
		builder.setSpan(blueSpan, 7, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		declartion.setText(builder);
		
		declartion.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent mintent = new Intent();
				mintent.setClass(ActRegist.this, ActLaw.class);
				startActivity(mintent);
			}});
		
		ForegroundColorSpan blueSpan1;
		blueSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.hint_bule));
		TextView declartion1 = (TextView)findViewById(R.id.act_regist_login);
		SpannableStringBuilder builder1 = new SpannableStringBuilder(declartion1.getText().toString());
		
		// Same colouring for characters 7 to 10 of the login hint; clicking it simply closes this
		// screen and returns to the previous one.
		builder1.setSpan(blueSpan1, 7, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		declartion1.setText(builder1);
		
		declartion1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
			}});
	}
	@Override
    public void onResume() {
        super.onResume();
       // If the application already holds a temporary user and password, there is nothing to
       // register and the screen closes.
       if(MyCoreApplication.getInstance()!=null&&MyCoreApplication.getInstance().tempUser!=null&&MyCoreApplication.getInstance().tempPass!=null){
    	   finish();
       }
        // 第三方登陆返回页面
		if(MyCoreApplication.getInstance().weChatuid != null){
			// The ids are consumed here and cleared at once, so a later resume does not query the
			// same WeChat account again.
			weChatUid = MyCoreApplication.getInstance().weChatuid;
			weChatOpenid = MyCoreApplication.getInstance().weChatOpenid;
			getThirdAccountState(weChatUid, WECHATACCOUNTTYPE, weChatOpenid);
			MyCoreApplication.getInstance().weChatuid = null;
			MyCoreApplication.getInstance().weChatOpenid = null;
		}
    }

	/**
	 * Index returned by typeStrsSelect: 0 for social_type2, 1 for social_type1, -1 when the
	 * clicked view is neither.
	 */
	private int mType = 0;
	View.OnClickListener onSelected = new View.OnClickListener() {
		@Override
		public void onClick(View who) {
			mType = typeStrsSelect(who);
		}
	};
	//第三方登陆  检查是否已经绑定
	public void getThirdAccountState(String uid, Integer accountType,String unionId) {
		// The WeChat openid is sent as the union id; the reply comes back in onPostExecute like
		// every request sent with this callback.
		ProptThirdActState nPropt = new ProptThirdActState(uid, accountType, unionId);
		nPropt.setSessionId(mSessionId);
		nPropt.setAction(ProptThirdActState.ACTION);
		nPropt.setPackage(ProptThirdActState.PACKAGE);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}
	/**
	 * Gives the clicked view an orange background with white text and resets the other to the
	 * default colour with gray text, returning its array index. Matching is by identity, so only
	 * those same TextView instances count.
	 */
	private int typeStrsSelect(View Textview){//点击单选按钮 改变背景色
		//社交身份选择
		TextView[] tvSelect = { social_type2, social_type1};
		int result = -1;
		for(int i=0;i<tvSelect.length;i++){
			if(Textview == tvSelect[i]){
				tvSelect[i].setBackgroundResource(R.color.common_oringe);
				tvSelect[i].setTextColor(Color.WHITE);
				result = i;
			}else{
				tvSelect[i].setBackgroundResource(R.color.regsiter_typeofsocial);
				tvSelect[i].setTextColor(Color.GRAY);
			}
		}
		return result;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_re_qq_login:
				doQqLogin();
				break;
			case R.id.act_re_sina_login:
				doSinaLogin();
				break;

			case R.id.btn_r_ps_sec_0:
				Button btn = (Button)v;
				// The hidden password type (text class with password variation) switches to the
				// visible-password variation. The button drawable follows the current state.
				if(mEtPw0.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){   //监听按钮，根据输入类型，切换到相应的EditText，并修改按钮背景
					mEtPw0.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					btn.setBackgroundResource(R.drawable.l_pw_yes);
				}else{
					mEtPw0.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					btn.setBackgroundResource(R.drawable.l_pw_no);
				}
				break;
			case R.id.btn_r_ps_sec_1:
				Button btn1 = (Button)v;
				// Same toggle as for the first password field, for the confirmation field and its
				// own button.
				if(mEtPw1.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){   //监听按钮，根据输入类型，切换到相应的EditText，并修改按钮背景
					mEtPw1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					btn1.setBackgroundResource(R.drawable.l_pw_yes);
				}else{
					mEtPw1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					btn1.setBackgroundResource(R.drawable.l_pw_no);
				}
				break;
			case R.id.jfm_btn_regist:
				doRegist();
				break;
				case R.id.weixin_re_login:	// 微信登录
					// The WeChat id is read later from MyCoreApplication in onResume; mAccountType
					// is set here so dealThirdStateLogin picks the WeChat branch.
					WechatApi wc = new WechatApi(ActRegist.this);
			        wc.doWeChatLogin();
					mAccountType = WECHATACCOUNTTYPE;
				break;
		}

	}

	/**
	 * Checks run in order and stop at the first failure with a toast: email present and well
	 * formed, password of 6 to 20 characters after trimming, confirmation equal, mobile checked
	 * only when filled in. For example, a 5-character password fails the length check before the
	 * confirmation is compared. On success the email and password are kept and a ProptRegist with
	 * customer class "0" is sent.
	 */
	private void doRegist() {
		String nEmail = mEtMail.getText().toString().trim();
		if (nEmail == null || nEmail.equals("")) {
			showToastShort(this, "请输入邮箱！");
			return;
		}
		if (!ComUtil.isEmail(nEmail)) {
			showToastShort(this, "请输入正确的邮箱地址");
			return;
		}
		String nPw0 = mEtPw0.getText().toString().trim();
		if (nPw0 == null || nPw0.equals("")) {
			showToastShort(this, "请输入密码！");
			return;
		}
		if (nPw0.length() < 6) {
			showToastShort(this, "仅能输入6-20个字母、数字和下划线！");
			return;
		}
		if (nPw0.length() > 20) {
			showToastShort(this, "仅能输入6-20个字母、数字和下划线！");
			return;
		}
		String nPw1 = mEtPw1.getText().toString().trim();
		if (!nPw1.equals(nPw0)) {
			showToastShort(this, "两次输入的密码不一致！");
			return;
		}
		String nNum = mEtNum.getText().toString().trim();
		// An empty mobile number is allowed and is sent as the empty string.
		if(nNum != null && !nNum.equals("")){
			if (!ComUtil.isMobileNoS(nNum)) {
				showToastShort(this, "请输入正确的手机号码！");
				return;
			}
		}
		
		ProptRegist nPropt = new ProptRegist();
		mName = nEmail;
		nPropt.setEmail(nEmail);
		mPw = nPw0;
		nPropt.setPsw(nPw0);
		nPropt.setMobile(nNum);
		nPropt.setCusClass(String.valueOf(0));
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}

	@Override
	public void onPostExecute(NetDataSet result) {
		// The dialog is closed first, whatever the outcome.
		closeDialog();
		if (getResponseData()) {
			// A request with PROPT_ID 10004 carries a VoThreadLogin binding state and continues
			// the third-party flow; any other request is handled as the registration reply.
			switch (mNetProcess.getPropt().getPROPT_ID()) {
				case 10004:
					mVoThreadLogin = (VoThreadLogin) mNetProcess.getPropt().getVoBase();
					dealThirdStateLogin();
					break;
				default:
					showToastLong(this, "注册成功");
					Intent nIntent = new Intent();
					nIntent.putExtra("userName", mName);
					nIntent.putExtra("psw", mPw);
					// 4144 is the result code the caller reads to log in with userName and psw;
					// the bind branch in onActivityResult returns the same code.
					setResult(4144, nIntent);
					finish();
					break;
			}
		} else {
			String nMsg = mNetProcess.getPropt().getMsg();
			showToastLong(this, "注册失败：" + mNetProcess.getPropt().getMsg());
		}
	}

	@Override
	public void onPreUpdateUI() {
		// Shown before every request sent with this callback, the binding-state queries included.
		showDialog("正在注册中.....", "");
	}

	@Override
	public void onUpdateUI(Object aObj) {
		
	}
	
	/**
	 * Watches one field. For the two password fields it strips disallowed characters, and for
	 * every field it updates the register button from the state of all four fields.
	 */
	public class MyTextWatcher implements TextWatcher {

		private EditText mEditText;

		public MyTextWatcher(EditText aEt) {
			mEditText = aEt;
		}
		public void onTextChanged(CharSequence s, int start, int before, int count) {				//过滤密码
			// setText fires this watcher again; on that second pass the filtered text equals the
			// field, so the comparison stops the recursion. Example: "abc!" becomes "abc" with the
			// cursor at its end.
			if(mEditText == mEtPw0 || mEditText == mEtPw1 ){
				String editable = mEditText.getText().toString();
				String str = stringFilter(editable.toString());
				if(!editable.equals(str)){ 
					mEditText.setText(str);
					mEditText.setSelection(str.length());  
				}
			}
			
			
		}
		/**
		 * Removes every character outside a-z, A-Z, 0-9 and underscore; the pattern is compiled on
		 * each call.
		 */
		public String stringFilter(String str)throws PatternSyntaxException{
		    String regEx ="[^a-zA-Z0-9_]";
		    Pattern p = Pattern.compile(regEx);
		    return p.matcher(str).replaceAll("").trim();
		} 

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			// The button is enabled only when email, mobile and both password fields are all
			// non-empty; otherwise it turns gray and is disabled.
			Button btn = (Button)findViewById(R.id.jfm_btn_regist);
			if( mEtMail.getText().length() > 0 && mEtNum.getText().length() >0 && mEtPw0.getText().length() > 0 && mEtPw1.getText().length() > 0){
				btn.setBackgroundResource(R.drawable.shape_search_button);
				btn.setEnabled(true);
			}else{
				btn.setBackgroundResource(R.color.gray_ps);
				btn.setEnabled(false);
			}
		}

		public EditText getEditText() {
			return mEditText;
		}

		public void setEditText(EditText mEditText) {
			this.mEditText = mEditText;
		}

	}
	/**
	 * Drops an inserted chunk only when it is exactly one space or one newline by returning empty
	 * text; null keeps the input. A pasted "a b" is longer than one character and passes
	 * unchanged.
	 */
	private InputFilter filter = new InputFilter() {																//限制编辑框输入 禁止空格和换行
		public CharSequence filter(CharSequence source, int start, int end,
                Spanned dest, int dstart, int dend) {
			 
			if(source.equals(" ")|| source.toString().contentEquals("\n"))
			return "";
			else
			return null;
		}
		};
	// 第三方登录
	private static final String SCOPE = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends," + "add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,"
		        + "get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";
	/**
	 * Starts Weibo SSO authorization. The result reaches AuthDialogListener through
	 * mSsoHandler.authorizeCallBack in onActivityResult, so mSsoHandler must stay set until then.
	 */
	private void doSinaLogin() {
		mAccountType = 0;
		mWeibo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.jobsite.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// The stored token read here is replaced by the new one in AuthDialogListener.onComplete.
		mAccessToken = AccessTokenKeeper
				.readAccessToken(getApplicationContext());
		mSsoHandler = new SsoHandler(this, mWeibo);
		mSsoHandler.authorize(new AuthDialogListener());
	}
	/**
	 * Scans every installed package and compares names ignoring case, returning false when none
	 * match.
	 */
	private boolean isAppAvilible(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		// 定义一个装载应用程序信息的集合
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		// 遍历所有应用，找到指定包名，返回true
		for (int i = 0; i < pinfo.size(); i++) {
			if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * The dialog opened here is closed by LoginListener on completion, cancel or error.
	 */
	private void doQqLogin() {
		mAccountType = 1;
		mTencent = Tencent.createInstance(
				"YOUR_QQ_APP_ID",
				ActRegist.this.getApplicationContext());

		LoginListener listener = new LoginListener();
		showDialog("正在授权中.....", "");
		mTencent.login(ActRegist.this, SCOPE, listener);
	}
	
	/**
	 * Form used by the QQ and Weibo listeners; only the external id is sent.
	 */
	public void getThirdAccountState(String uid) {
		ProptThirdActState nPropt = new ProptThirdActState(uid);
		nPropt.setSessionId(mSessionId);
		nPropt.setAction(ProptThirdActState.ACTION);
		nPropt.setPackage(ProptThirdActState.PACKAGE);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the Tencent SDK only while QQ is the active account type (1) and the
		// request is not the bind screen (6). Sina (0) and WeChat (8) fall through to the branch below.
		if (mTencent != null && mAccountType == 1 && requestCode != 6) {
			LoginListener myListener = new LoginListener();
			Tencent.onActivityResultData(requestCode, resultCode, data, myListener);
		} else {
			// A bind completed in ActBindAccount returns 4144 with userName and psw, which are
			// passed on with the same code before this screen closes.
			if (resultCode == 4144 && requestCode == 6) {// 绑定现有账号 立即登录
				Intent nIntent = new Intent();
				nIntent.putExtra("userName", data.getStringExtra("userName"));
				nIntent.putExtra("psw", data.getStringExtra("psw"));
				setResult(RESULT_OK, nIntent);
				setResult(4144, nIntent);
				finish();
			}
			if (mSsoHandler != null) { // 微博登陆相关
				// Cleared after one use so later results are not handed to the Weibo handler
				// again.
				mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
				mSsoHandler =null;
			}
		}
	}
	
	/*-qq登陆监听-*/
	private class LoginListener implements IUiListener {

		@Override
		public void onCancel() {
			closeDialog();
		}

		@Override
		public void onComplete(Object arg0) {
			JSONObject values = (JSONObject) arg0;
			closeDialog();
			try {
				// The openid becomes uid, and openid and token are set on mTencent so that
				// dealThirdStateLogin can build UserInfo from mTencent.getQQToken(). A missing key
				// throws JSONException and the flow ends after the stack trace.
				uid = values.getString("openid");
				String accesstoken = values.getString("access_token");
				String expires_in = values.getString("expires_in");
				mTencent.setOpenId(values.getString("openid"));
				mTencent.setAccessToken(accesstoken, expires_in);
				// 到服务端验证是否已经绑定
				getThirdAccountState(uid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(UiError arg0) {
			closeDialog();
		}
	}
	/**
	 * 第三方登陆相关类
	 */
	// 腾讯 QQ
	private IUiListener getQQinfoListener = new IUiListener() {
		@Override
		public void onCancel() {
		}
		@Override
		public void onComplete(Object rsp) {
			// Receives the QQ profile for an unbound account. Every listed key must be present or
			// getString throws and the bind screen is not opened; otherwise the profile goes as
			// JSON to ActBindAccount under request code 6.
			try {
				JSONObject response = (JSONObject) rsp;
				JcnLog.jLog(response.toString());
				VoThirdUserInfo userInfoVo = new VoThirdUserInfo();
				userInfoVo.uid = uid;
				userInfoVo.msg = response.getString("msg");
				userInfoVo.nickname = response.getString("nickname");
				userInfoVo.figureurl = response.getString("figureurl");
				userInfoVo.figureurl_1 = response.getString("figureurl_1");
				userInfoVo.figureurl_2 = response.getString("figureurl_2");
				userInfoVo.figureurl_qq_1 = response.getString("figureurl_qq_1");
				userInfoVo.figureurl_qq_2 = response.getString("figureurl_qq_2");
				userInfoVo.gender = response.getString("gender");
				userInfoVo.is_yellow_vip = response.getString("is_yellow_vip");
				userInfoVo.vip = response.getString("vip");
				userInfoVo.yellow_vip_level = response.getString("yellow_vip_level");
				userInfoVo.level = response.getString("level");
				userInfoVo.is_yellow_year_vip = response.getString("is_yellow_year_vip");
				Intent intent = new Intent(ActRegist.this, ActBindAccount.class);
				intent.putExtra("accountType", mAccountType);
				intent.putExtra("userInfo", userInfoVo.toJsonStr());
				intent.putExtra("activityPAGE", "activityPAGE");
				intent.putExtra("showInputEmail", true);
				startActivityForResult(intent, 6);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(UiError uiError) {
		}
	};
	// 新浪微博
	class AuthDialogListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			uid = values.getString("uid");
			mAccessToken = new Oauth2AccessToken(token, expires_in);
			// Only a valid session is stored and checked against the server; an invalid token ends
			// the flow without a message.
			if (mAccessToken.isSessionValid()) {
				// The expiry time is formatted only for the log line.
				String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(mAccessToken.getExpiresTime()));
				JcnLog.jLog("新浪 认证成功: \r\nexpires_in: " + expires_in + "\r\n有效期：" + date + "\r\nuid:" + uid);
				AccessTokenKeeper.keepAccessToken(ActRegist.this, mAccessToken);
				// 到服务端验证是否已经绑定
				getThirdAccountState(uid);
			}
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onWeiboException(WeiboException e) {
			showToast(ActRegist.this, "微博认证失败 : " + e.getMessage(), Toast.LENGTH_LONG);
		}
	}
	/**
	 * Acts on the binding state. 0 means unbound, so profile data is fetched for the current
	 * account type and ActBindAccount opens with request code 6. 1 only tells the user the account
	 * can log in directly, and any other value is just printed.
	 */
	private void dealThirdStateLogin() {
		if (mVoThreadLogin.isBinding == 0) {// 未绑定
			if (mAccountType == 0) {// 新浪
				showDialog("获取个人信息中.....", "");
				UsersAPI userApi = new UsersAPI(mAccessToken, ActRegist.this);
				// The Weibo uid must parse as a long, or Long.parseLong throws
				// NumberFormatException.
				userApi.show(Long.parseLong(uid), new RequestListener() {
					public void onIOException(IOException e) {
						closeDialog();
						System.out.println("UserAPI.onIOException exception=" + e.getMessage());
					}

					public void onError(WeiboException e) {
						closeDialog();
						System.out.println("UserAPI.onError exception=" + e.getMessage());
					}

					@Override
					public void onComplete(String response) {
						// 微博未传（screen_name：昵称）responseStr json数据中，调用方法获得
						String newStr = response.replace("idstr", "uid");
						String nickName = ComUtil.getJsonValue(newStr, "screen_name");
    					AccessTokenKeeper.keepNickName(ActRegist.this, nickName);
    					Intent intent = new Intent(ActRegist.this, ActBindAccount.class);
    					intent.putExtra("accountType", mAccountType);
    					intent.putExtra("userInfo", newStr);
    					intent.putExtra("showInputEmail", true);
    					intent.putExtra("request", 22);
    					closeDialog();
    					startActivityForResult(intent, 6);
					}

					@Override
					public void onWeiboException(WeiboException e) {
						closeDialog();
						System.out.println("UserAPI.onIOException exception=" + e.getMessage());
					}
				});
			} else if (mAccountType == 1) {// QQ
				// Uses the token set on mTencent by LoginListener; the profile then arrives in
				// getQQinfoListener.
				UserInfo qqInfo = new UserInfo(ActRegist.this,mTencent.getQQToken());
				qqInfo.getUserInfo(getQQinfoListener);
			}else if (mAccountType == WECHATACCOUNTTYPE) {
				// WeChat needs no extra request: the JSON held in MyCoreApplication.weChatjson is
				// passed as is.
				Intent intent = new Intent(this, ActBindAccount.class);
				intent.putExtra("accountType", mAccountType);
				intent.putExtra("userInfo", MyCoreApplication.getInstance().weChatjson);
				startActivityForResult(intent, 6);
			}
		} else if (mVoThreadLogin.isBinding == 1) {// 已绑定
			showToastShort(this, "该账号已被绑定，可以直接登录");
		} else {
			System.out.println("-------------------》JConstant.ASYNCTASK_THIRD_ACCOUNT_STATE_OK:"); // 请求错误
		}
	}
	
}
