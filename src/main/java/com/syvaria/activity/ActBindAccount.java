/*
 * Screen shown after a third-party sign-in that links that account to a site account, either by
 * logging into an existing account or by quick-registering with email, phone and password.
 * onCreate reads the account type and the third-party profile JSON from the intent, fills in the
 * name and avatar, and starts an avatar download whose result reaches the UI through mHandler.
 * Each submit path validates the visible form and sends a request object through doNetWork, with
 * this activity as the callback. onPreUpdateUI shows a progress dialog, and onPostExecute closes
 * it; on success it returns the credentials to the caller and finishes. isBind selects which form
 * is visible and which request a submit builds.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptBindThirdAccount;
import com.syvaria.model.propt.ProptQuickRegist;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.until.MyCoreApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ActBindAccount extends ActBase implements View.OnClickListener, NetTaskCallBack{
	
	/**
	 * Third-party account type from the intent. The values 0, 1 and 9 each read the name and
	 * avatar from different JSON keys, and any other value leaves both unset. The type is also
	 * sent with every request.
	 */
	int mAccountType;
	/**
	 * Profile of the third-party account as a JSON string, parsed here for display and passed
	 * unchanged in both requests.
	 */
	String mUserInfo;
	int RequestCode = 0;
	//true: 显示绑定已有账号, false: 显示快速注册
	private boolean isBind = true;
	private Button mBtnBind, mBtnRegist;
	private LinearLayout mLayoutBind, mLayoutRegist;
	/**
	 * Written by the download thread and read on the main thread only after message 1000 arrives.
	 */
	private Bitmap mHeadImage;
	private String mHeadImgUrl;
	private Handler mHandler;
	boolean misfromAccountSet;
	boolean mShowInputEmail;
	/**
	 * Credentials from the last doBindAccount call, returned to the caller on success; quick
	 * registration does not set them.
	 */
	String password;
	String userName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent nIntent = getIntent();
		mAccountType = nIntent.getIntExtra("accountType", 0);
		mUserInfo = nIntent.getStringExtra("userInfo");
		RequestCode = nIntent.getIntExtra("request", 0);
		setContentView(R.layout.act_bind_account);
		//直接绑定
		if(getVoUserInfo() != null&&getVoUserInfo().mLogin) {
			doBindAccount(getVoUserInfo().mName, getVoUserInfo().mPw);
			findViewById(R.id.linear_bind_bg).setVisibility(View.GONE);
		}
		TextView tvType = (TextView)findViewById(R.id.tv_bind_type);
		TextView tvName = (TextView)findViewById(R.id.tv_bind_name);
		final ImageView imgView = ((ImageView)findViewById(R.id.bind_head_img));
		// Runs on the main thread, so the download thread posts here instead of touching the
		// ImageView: 1000 shows the downloaded bitmap rounded, and 1004 shows the default head
		// image rounded.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1000:
					imgView.setImageBitmap(ComUtil.toRoundBitmap(mHeadImage));
					break;
				case 1004:
					imgView.setImageBitmap(ComUtil.toRoundBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_default_head)));
					break;

				default:
					break;
				}
			}
		};
		// Each type reads the nickname and avatar URL from its own JSON keys, so mHeadImgUrl is
		// set before downloadPerImg reads it.
		switch (mAccountType) {
			case 0:
				tvName.setText(ComUtil.getJsonValue(mUserInfo, "screen_name"));
				mHeadImgUrl = ComUtil.getJsonValue(mUserInfo, "profile_image_url");
				downloadPerImg();
				tvType.setText("您已经登录新浪微博账号");
				break;
			case 1:
				tvName.setText(ComUtil.getJsonValue(mUserInfo, "nickname"));
				tvType.setText("您已经登录腾讯QQ账号");
				mHeadImgUrl = ComUtil.getJsonValue(mUserInfo, "figureurl_qq_1");
				downloadPerImg();
				break;
			case 9:
				tvName.setText(ComUtil.getJsonValue(mUserInfo, "nickname"));
				mHeadImgUrl = ComUtil.getJsonValue(mUserInfo, "headimgurl");
				downloadPerImg();
				tvType.setText("您已经登录微信账号");
				break;
			}
		// Callers from account settings pass this marker to open the screen on the quick-register
		// form.
		if(nIntent.getStringExtra("activityPAGE") != null) {
		 if(nIntent.getStringExtra("activityPAGE").equals("activityPAGE")) {
			 misfromAccountSet = true;
		 }
		}
		 mShowInputEmail = nIntent.getBooleanExtra("showInputEmail", true);
		mBtnBind = (Button)findViewById(R.id.btn_bind_bind);
		mBtnBind.setOnClickListener(this);
		mBtnRegist = (Button)findViewById(R.id.btn_bind_register);
		mBtnRegist.setOnClickListener(this);
		findViewById(R.id.btn_new_regist).setOnClickListener(this);
		// Colours the label characters from index 8 to 14; the label text must be at least 14
		// characters long or setSpan throws.
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.hint_bule));
		SpannableStringBuilder builder = new SpannableStringBuilder(mBtnRegist.getText().toString());
		builder.setSpan(blueSpan, 8, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//里面的数值是你想要变色的位置，setSpan()的参数详见API
		mBtnRegist.setText(builder);
		mLayoutBind = (LinearLayout)findViewById(R.id.linear_bind_login);
		mLayoutRegist = (LinearLayout)findViewById(R.id.linear_bind_regist);
		// The bind form shows first unless the settings marker switches isBind below.
		this.mLayoutRegist.setVisibility(View.GONE);
		findViewById(R.id.btn_r_ps_sec_0).setOnClickListener(this);
		findViewById(R.id.btn_r_ps_sec_1).setOnClickListener(this);
		TextView nTv = (TextView)findViewById(R.id.tv_com_head_center);
		nTv.setVisibility(View.VISIBLE);
		findViewById(R.id.btn_bind_account).setOnClickListener(this);
		initLeftTvFinish("绑定账号");
		if(misfromAccountSet) {
			isBind = false;
			changeBindAndRegist();
		}
	}
	
	/**
	 * Fetches mHeadImgUrl on a new thread because network access is not allowed on the main
	 * thread. Any exception, including a null or malformed URL from a missing JSON key, falls back
	 * to the default head image via message 1004.
	 */
	private void downloadPerImg() {

		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					URL url = new URL(mHeadImgUrl);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream input = connection.getInputStream();
					mHeadImage = BitmapFactory.decodeStream(input);
					mHandler.sendEmptyMessage(1000);
				} catch (Exception e) {
					mHandler.sendEmptyMessage(1004);
				}
			}
		}).start();
	}
	
	/**
	 * Shows exactly one of the two forms according to isBind, so the flag must be set before this
	 * is called.
	 */
	private void changeBindAndRegist() {
		if(isBind) {
			mLayoutBind.setVisibility(View.VISIBLE);
			mLayoutRegist.setVisibility(View.GONE);
		}
		else {
			mLayoutBind.setVisibility(View.GONE);
			mLayoutRegist.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Submits whichever form is visible. Bind mode needs a non-empty name, then a non-empty
		// password. Register mode checks, in order, that the email is present and well formed, the
		// phone is present and valid, and the password is 6 to 20 characters inclusive. It stops
		// at the first failure with a toast; for example, a 5- or 21-character password is
		// rejected and a 20-character one is sent.
		case R.id.btn_bind_account:
		{
			if(isBind) {
				EditText nEtName = (EditText)findViewById(R.id.et_bind_username);
				String nName = nEtName.getText().toString();
				if(nName != null && !nName.equals("")) {
					EditText nEtPw = (EditText)findViewById(R.id.et_bind_password);
					String nPw = nEtPw.getText().toString();
					if(nPw != null && !nPw.equals("")) {
						doBindAccount(nName,nPw);
					} else {
						showToastShort(ActBindAccount.this, "密码不能为空，请填写");
					}
				}else {
					showToastShort(ActBindAccount.this, "用户名不能为空，请填写");
				}
			}
			else {
				EditText nEt = (EditText)findViewById(R.id.et_bind_email);
				EditText nEtPhone = (EditText)findViewById(R.id.et_bind_phone);
				EditText nEtps = (EditText)findViewById(R.id.et_bind_ps);
				String nEmail = nEt.getText().toString();
				String nPhone = nEtPhone.getText().toString();
				String nPs = nEtps.getText().toString();
				if(nEmail != null && !nEmail.equals("")) {
					if(!ComUtil.isEmail(nEmail)) {
						showToast(ActBindAccount.this, "邮箱格式错误", Toast.LENGTH_SHORT);
						break;
					}
					if(nPhone != null && !nPhone.equals("")) {
						if(!ComUtil.isMobileNoS(nPhone)) {
							showToast(ActBindAccount.this, "手机号码格式错误", Toast.LENGTH_SHORT);
							break;
						}
						if(nPs != null && !nPs.equals("")) {
							if(nPs.length() < 6) {
								showToastShort(ActBindAccount.this, "仅能输入6-20个字母、数字和下划线！");
								break;
							}
							if(nPs.length() > 20) {
								showToastShort(ActBindAccount.this, "仅能输入6-20个字母、数字和下划线！");
								break;
							}
							doQuickRegist(nEmail, nPhone, nPs);
						} else {
							showToastShort(ActBindAccount.this, "密码不能为空，请填写");
						}
					}else {
						showToast(ActBindAccount.this, "手机号码不能为空", Toast.LENGTH_SHORT);
						break;
					}
				}
				else {
					showToast(ActBindAccount.this, "邮箱不能为空", Toast.LENGTH_SHORT);
				}
			}
			break;
		}
		// Runs the same validation and submission as btn_bind_account, so a change to one branch
		// should be mirrored in the other.
		case R.id.btn_new_regist: 
		{
			if(isBind) {
				EditText nEtName = (EditText)findViewById(R.id.et_bind_username);
				String nName = nEtName.getText().toString();
				if(nName != null && !nName.equals("")) {
					EditText nEtPw = (EditText)findViewById(R.id.et_bind_password);
					String nPw = nEtPw.getText().toString();
					if(nPw != null && !nPw.equals("")) {
						doBindAccount(nName,nPw);
					} else {
						showToastShort(ActBindAccount.this, "密码不能为空，请填写");
					}
				}else {
					showToastShort(ActBindAccount.this, "用户名不能为空，请填写");
				}
			}
			else {
				EditText nEt = (EditText)findViewById(R.id.et_bind_email);
				EditText nEtPhone = (EditText)findViewById(R.id.et_bind_phone);
				EditText nEtps = (EditText)findViewById(R.id.et_bind_ps);
				String nEmail = nEt.getText().toString();
				String nPhone = nEtPhone.getText().toString();
				String nPs = nEtps.getText().toString();
				if(nEmail != null && !nEmail.equals("")) {
					if(!ComUtil.isEmail(nEmail)) {
						showToast(ActBindAccount.this, "邮箱格式错误", Toast.LENGTH_SHORT);
						break;
					}
					if(nPhone != null && !nPhone.equals("")) {
						if(!ComUtil.isMobileNoS(nPhone)) {
							showToast(ActBindAccount.this, "手机号码格式错误", Toast.LENGTH_SHORT);
							break;
						}
						if(nPs != null && !nPs.equals("")) {
							if(nPs.length() < 6) {
								showToastShort(ActBindAccount.this, "仅能输入6-20个字母、数字和下划线！");
								break;
							}
							if(nPs.length() > 20) {
								showToastShort(ActBindAccount.this, "仅能输入6-20个字母、数字和下划线！");
								break;
							}
							doQuickRegist(nEmail, nPhone, nPs);
						} else {
							showToastShort(ActBindAccount.this, "密码不能为空，请填写");
						}
					}else {
						showToast(ActBindAccount.this, "手机号码不能为空", Toast.LENGTH_SHORT);
						break;
					}
				}
				else {
					showToast(ActBindAccount.this, "邮箱不能为空", Toast.LENGTH_SHORT);
				}
			}
			break;
		}
		// Both toggle buttons flip the mode rather than set it, so each press alternates the
		// visible form.
		case R.id.btn_bind_bind:
			isBind = !isBind;
			changeBindAndRegist();
			break;
		case R.id.btn_bind_register:
			isBind = !isBind;
			changeBindAndRegist();
			break;
		case R.id.btn_r_ps_sec_0:
		{
			Button btn = (Button)v;
			EditText et = (EditText)findViewById(R.id.et_bind_password);
			// Any input type other than the hidden password one is switched back to it, and the
			// button icon follows the field's state.
			if(et.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
				et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				btn.setBackgroundResource(R.drawable.l_pw_yes);
			}
			else {
				et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				btn.setBackgroundResource(R.drawable.l_pw_no);
			}
		}
			break;
		// Same show/hide toggle as above, applied to the quick-register password field.
		case R.id.btn_r_ps_sec_1:
		{
			Button btn = (Button)v;
			EditText et = (EditText)findViewById(R.id.et_bind_ps);
			if(et.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
				et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				btn.setBackgroundResource(R.drawable.l_pw_yes);
			}
			else {
				et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				btn.setBackgroundResource(R.drawable.l_pw_no);
			}
		}
			break;
		}
	}
	
	/**
	 * Builds the quick-register request from the new credentials plus the third-party type and
	 * profile; the result arrives in onPostExecute as a ProptQuickRegist.
	 */
	private void doQuickRegist(String aEmail, String aPhone, String ps) {
		ProptQuickRegist nPropt = new ProptQuickRegist();
		nPropt.setEmail(aEmail);
		nPropt.setPhone(aPhone);
		nPropt.setPassword(ps);
		nPropt.setAccountType(mAccountType);
		nPropt.setUserInfo(mUserInfo);
		nPropt.setSessionId(mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}
	
	/**
	 * Remembers the credentials so onPostExecute can return them, then sends the bind request the
	 * same way doQuickRegist does.
	 */
	private void doBindAccount(String aName, String aPw) {
		ProptBindThirdAccount nPropt = new ProptBindThirdAccount();
		nPropt.setPw(aPw);
		nPropt.setUserName(aName);
		userName = aName;
		password = aPw;
		nPropt.setAccountType(mAccountType);
		nPropt.setUserInfo(mUserInfo);
		nPropt.setSessionId(mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}
	/**
	 * Nothing to do here; all result handling happens in onPostExecute.
	 */
	@Override
	public void onUpdateUI(Object aObj) {
		
	}

	@Override
	public void onPostExecute(NetDataSet result) {
		closeDialog();
		// The request object tells the two flows apart, since both share this callback.
		ProptBase nPropt = mNetProcess.getPropt();
		if(getResponseData()) {
			Intent nIntent = new Intent();
			if(nPropt instanceof ProptQuickRegist) {
				// Keeps the account created by quick registration on the application object for
				// later use.
				MyCoreApplication.getInstance().tempUser = ((ProptQuickRegist)nPropt).getaVo().mUserName;
				MyCoreApplication.getInstance().tempPass = ((ProptQuickRegist)nPropt).getaVo().mPassword;
			}
			nIntent.putExtra("userName", userName);
			nIntent.putExtra("psw", password);
			//成功返回
			setResult(RESULT_OK, nIntent);
			// This second call replaces the result code set just above, so the caller receives
			// 4144 with the extras.
			setResult(4144, nIntent);
			finish();
		}
		else {
			// Code 2 only shows the existing-email message and keeps the screen open, even for a
			// logged-in user.
			if(nPropt.getCode() == 2 ) {
				showToastShort(ActBindAccount.this, "邮箱已经存在");
				return;
			}
			showToastShort(ActBindAccount.this, "绑定失败："+nPropt.getMsg());
			//已登录时直接关闭页面
			if(getVoUserInfo() != null&&getVoUserInfo().mLogin) {
				finish();
			}
		}
	}

	@Override
	public void onPreUpdateUI() {
		// Shown before each request; onPostExecute closes it on every outcome.
		showDialog("正在绑定中...", "");
	}
	
}
