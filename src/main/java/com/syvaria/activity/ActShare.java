/*
 * Shows one of two bottom panels, chosen by a boolean extra. The share panel sends the title,
 * summary and link in the extras to the clipboard, the system chooser, WeChat chat or timeline,
 * QQ, or Weibo. The resume panel lets the user set a resume as master, rename it or delete it.
 * Each action opens a confirm view and sends a request through doNetWork, and onPostExecute
 * reports the outcome. For WeChat, a background thread loads the thumbnail into mLogoImage and
 * then hands control back through mHander. Every exit goes through the overridden finish, which
 * adds a fade.
 */
package com.syvaria.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptResumeDelete;
import com.syvaria.model.propt.ProptResumeRename;
import com.syvaria.model.propt.ProptSetMasterResume;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.AccessTokenKeeper;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.JcnLog;
import com.syvaria.until.WechatApi;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.net.URL;

/**
 * The activity registers itself for clicks, network callbacks and Weibo share responses; its own
 * WeiboAuthListener methods are empty, because authorization results go to AuthListener or an
 * inline listener.
 */
public class ActShare extends ActBase implements View.OnClickListener,
		NetTaskCallBack, IWeiboHandler.Response, WeiboAuthListener {
	/**
	 * Created on the first WeChat tap and reused afterwards; the timeline button uses the
	 * two-argument factory, the chat button the three-argument one with true.
	 */
	private IWXAPI wxApi = null;
	public static final String IMG_SHARE_URL = "http://www.recruit.example/touch/commImage/logo_120.png";

	public static final int RESULT = 1000;
	// 我的简历
	public static final String S_RESUME_DOES = "s_resume_does";
	// 简历个数
	public static final String S_RESUME_COUNT = "s_resume_count";
	// 分享内容
	public static final String S_URL = "s_url";
	/**
	 * When S_IMG is absent, mImgUrl is null and the WeChat buttons share at once with the bundled
	 * logo instead of downloading one.
	 */
	public static final String S_IMG = "s_img";
	public static final String S_INFO = "s_info";
	public static final String S_TITLE = "s_title";
	private IWeiboShareAPI mWeiboShareAPI = null;
	private AuthInfo mWeibo;
	// 微博授权令牌
	private Oauth2AccessToken mAccessToken;
	// SSO 授权认证实例
	private SsoHandler mSsoHandler;
	/**
	 * Both are filled by weiboShare from SDK queries and decide between client SSO and the web
	 * authorize flow.
	 */
	private boolean isInstalledWeibo = false;
	private int supportApiLevel = 0;

	/**
	 * Written by the download thread and read on the main thread by getNetBitmap; null means the
	 * bundled logo is used.
	 */
	private Bitmap mLogoImage = null;

	private String mShareUrl;
	private String mImgUrl;
	private String mInfo;
	private String mTitle;

	private Tencent mTencent;

	private BaseUiListener myListener;

	/**
	 * Set by the three resume action buttons and read when the confirm button is tapped, so the
	 * confirm view knows which request to send.
	 */
	private int mType;
	private final int DO_TYPE_DF = 0;
	private final int DO_TYPE_RE = 1;
	private final int DO_TYPE_DEL = 2;
	/**
	 * Read from the "resume_id" extra, default 0, and sent to the server as a decimal string.
	 */
	private int mResumeId;
	private EditText mEtName;
	/**
	 * A default of 0, when the extra is missing, counts as a single resume, so deletion is
	 * refused.
	 */
	private int mResumeCount = 0;
	/**
	 * Assigned only in resume mode; setDoseView dereferences it, and only resume-mode buttons lead
	 * there.
	 */
	private View mViewLinearDoes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.act_share);
		// 初始化参数
		Intent nIntent = getIntent();
		// A missing extra reads as false, which selects share mode.
		boolean resume = nIntent.getBooleanExtra(S_RESUME_DOES, false);
		mResumeCount = nIntent.getIntExtra(S_RESUME_COUNT, 0);
		if (!resume) {
			mShareUrl = nIntent.getStringExtra(S_URL);
			mImgUrl = nIntent.getStringExtra(S_IMG);
			mInfo = nIntent.getStringExtra(S_INFO);
			mTitle = nIntent.getStringExtra(S_TITLE);
			// 分享
			findViewById(R.id.rl_share_bg).setOnClickListener(this);
			findViewById(R.id.btn_share_cancel).setOnClickListener(this);
			findViewById(R.id.btn_share_copy).setOnClickListener(this);
			findViewById(R.id.btn_share_other).setOnClickListener(this);
			findViewById(R.id.btn_share_pyq).setOnClickListener(this);
			findViewById(R.id.btn_share_qq).setOnClickListener(this);
			findViewById(R.id.btn_share_wb).setOnClickListener(this);
			findViewById(R.id.btn_share_wx).setOnClickListener(this);
			// The panel slides in with share_act_open while the background plays share_act_apla;
			// resume mode repeats this on its own panel.
			Animation an = AnimationUtils.loadAnimation(this,
					R.anim.share_act_open);
			Animation an1 = AnimationUtils.loadAnimation(this,
					R.anim.share_act_apla);
			findViewById(R.id.rl_share_bg_1).startAnimation(an);
			findViewById(R.id.rl_share_bg).startAnimation(an1);
			// Registered here so onNewIntent can pass the Weibo client's reply to this API; in
			// resume mode the field stays null.
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this,
					"YOUR_WEIBO_APP_KEY");
			mWeiboShareAPI.registerApp();
		} else {
			// 简历操作
			mResumeId = nIntent.getIntExtra("resume_id", 0);
			// Resume mode hides the share panel and shows the action list in the same layout.
			findViewById(R.id.rl_share_bg_1).setVisibility(View.GONE);
			findViewById(R.id.rl_resume_does).setVisibility(View.VISIBLE);
			Animation an = AnimationUtils.loadAnimation(this,
					R.anim.share_act_open);
			Animation an1 = AnimationUtils.loadAnimation(this,
					R.anim.share_act_apla);
			findViewById(R.id.rl_resume_does).startAnimation(an);
			findViewById(R.id.rl_share_bg).startAnimation(an1);

			findViewById(R.id.btn_resume_master).setOnClickListener(this);
			findViewById(R.id.btn_resume_rename).setOnClickListener(this);
			findViewById(R.id.btn_resume_delete).setOnClickListener(this);
			findViewById(R.id.btn_resume_cancel).setOnClickListener(this);
			findViewById(R.id.btn_rs_cancel).setOnClickListener(this);
			findViewById(R.id.btn_rs_sure).setOnClickListener(this);
			findViewById(R.id.img_rs_del).setOnClickListener(this);
			mEtName = (EditText) findViewById(R.id.et_rs_name);
			mViewLinearDoes = findViewById(R.id.linear_rs_does);
		}
	}

	/**
	 * Switches from the action list to the confirm view. It first hides the edit row and shows the
	 * message, so only DO_TYPE_RE swaps them. For example, type 1 sets the rename title, shows the
	 * name field and hides the message. An unknown type leaves the title and message text
	 * unchanged but still swaps the panels.
	 */
	private void setDoseView(int type) {
		TextView title = (TextView) findViewById(R.id.tv_rs_title);
		TextView msg = (TextView) findViewById(R.id.tv_rs_msg);
		View nView = findViewById(R.id.rl_rs_et);
		nView.setVisibility(View.GONE);
		msg.setVisibility(View.VISIBLE);
		switch (type) {
		case DO_TYPE_DF:
			title.setText("设置默认简历");
			msg.setText("确认设置该份简历为默认简历？");
			break;
		case DO_TYPE_RE:
			title.setText("简历改名");
			nView.setVisibility(View.VISIBLE);
			msg.setVisibility(View.GONE);
			break;
		case DO_TYPE_DEL:
			title.setText("删除简历");
			msg.setText("确认删除该份简历？");
			break;
		default:
			break;
		}
		findViewById(R.id.rl_resume_does).setVisibility(View.GONE);
		mViewLinearDoes.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPostExecute(NetDataSet result) {
		// Closes the progress dialog opened when the request was queued in onClick.
		closeDialog();

		if (getResponseData()) {
			// The request object comes back in the result, and its id tells which of the three
			// resume actions this response belongs to.
			ProptBase nPropt = (ProptBase) result.mDataObj;
			switch (nPropt.getPROPT_ID()) {
			// On success, each of the three known ids shows its toast, returns result code 4143 to
			// the caller and closes; other ids are ignored.
			case 10050:
				showToastLong(this, "修改简历名成功");
				setResult(4143);
				finish();
				break;
			case 10051:
				showToastLong(this, "删除简历成功");
				setResult(4143);
				finish();
				break;
			case 10068:
				showToastLong(this, "设置默认简历成功");
				setResult(4143);
				finish();
				break;
			default:
				break;
			}
		} else {
			ProptBase nPropt = (ProptBase) result.mDataObj;
			switch (nPropt.getPROPT_ID()) {
			// On failure, the toast appends the server message from mNetProcess and the activity
			// stays open, so the user can confirm again.
			case 10050:
				showToastLong(this, "修改简历名失败：" +
						mNetProcess.getPropt().getMsg());
				break;
			case 10051:
				showToastLong(this, "删除简历失败：" +
						mNetProcess.getPropt().getMsg());
				break;
			case 10068:
				showToastLong(this, "设置主简历失败：" +
						mNetProcess.getPropt().getMsg());
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onPreUpdateUI() {
	}

	@Override
	public void onUpdateUI(Object obj) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		// One handler serves both modes, because only the views of the current mode were given
		// this listener in onCreate.
		int tag = view.getId();
		switch (tag) {
		case R.id.btn_resume_master:// 设为主简历
			mType = DO_TYPE_DF;
			setDoseView(mType);
			break;
		case R.id.btn_resume_rename:// 改名
			mType = DO_TYPE_RE;
			setDoseView(mType);
			break;
		case R.id.btn_resume_delete:// 删除
			mType = DO_TYPE_DEL;
			setDoseView(mType);
			break;
		case R.id.btn_resume_cancel:// 取消
		case R.id.btn_rs_cancel:
		case R.id.btn_share_cancel:
			finish();
			break;
		case R.id.btn_rs_sure:// 确认
			// Dispatches on mType, which the action button chose before the confirm view appeared.
			switch (mType) {
			case DO_TYPE_DF:
				ProptSetMasterResume nPropt = new ProptSetMasterResume();
				// Sends the resume id and the session id; the dialog shown after queuing is closed
				// by onPostExecute.
				nPropt.setResumeId(String.valueOf(mResumeId));
				nPropt.setSessionId(getVoUserInfo().mSessionId);
				doNetWork(ClientInfo.isCmwapNet, this, nPropt);
				showDialog("", "正在设置中...");
				break;
			case DO_TYPE_RE:
				String name = mEtName.getText().toString();
				if (name == null || "".equals(name)) {
					showToastLong(this, "简历名称不能为空");
					return;
				}
				// Length is weighted: chars above 255 count 2, others 1. For example, "AB" plus
				// two CJK characters gives 1+1+2+2 = 6. Ten CJK characters give 20 and pass;
				// eleven give 22, and 21 ASCII chars give 21, and both are rejected.
				int count = 0;
				// 统计中文占2个字符
				char[] ch = name.toCharArray();
				for (int i = 0; i < ch.length; i++) {
					if (ch[i] > 255) {
						count += 2;
					} else {
						count++;
					}
				}

				if (count < 1) {
					showToastLong(this, "简历名称非法");
					return;
				}
				if (count > 20) {
					showToastLong(this, "请输入2-10个字，支持英文、数字");
					return;
				}
				ProptResumeRename nPropt1 = new ProptResumeRename();
				nPropt1.setResumeId(String.valueOf(mResumeId));
				nPropt1.setResumeName(name);
				nPropt1.setSessionId(getVoUserInfo().mSessionId);
				doNetWork(ClientInfo.isCmwapNet, this, nPropt1);
				showDialog("", "正在修改中...");
				break;
			case DO_TYPE_DEL:
				// Refused when the count is 1 or less, including the default 0; the activity
				// closes without sending a request.
				if (mResumeCount <= 1) {
					showToastShort(this, "您不能删除仅有的一份简历");
					finish();
					return;
				}
				ProptResumeDelete nPropt2 = new ProptResumeDelete();
				nPropt2.setResumeId(String.valueOf(mResumeId));
				nPropt2.setSessionId(getVoUserInfo().mSessionId);
				doNetWork(ClientInfo.isCmwapNet, this, nPropt2);
				showDialog("", "正在删除中...");
				break;
			default:
				break;
			}
			break;
		case R.id.img_rs_del:// 清空名称
			// Only clears the field; the confirm view stays open.
			mEtName.setText("");
			break;
		case R.id.rl_share_bg:// 空白区
			finish();
			break;
		case R.id.btn_share_pyq:// 朋友圈
			if (wxApi == null) {
				wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
				wxApi.registerApp("YOUR_WECHAT_APP_ID");
			}
			// Flag 1 later selects the timeline scene. Without an image URL the share happens
			// immediately; otherwise the download thread calls back and wechatShare closes the
			// loading dialog.
			if (mImgUrl == null) {
				wechatShare(1);
			} else {
				downloadLogoUrl(mImgUrl, 1);
				showDialogCnot("", "加载中...");
			}
			break;
		case R.id.btn_share_wx:// 微信
			if (wxApi == null) {
				wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
				wxApi.registerApp("YOUR_WECHAT_APP_ID");
			}
			// Flag 0 selects a chat session; the image handling matches the timeline branch.
			if (mImgUrl == null) {
				wechatShare(0);
			} else {
				downloadLogoUrl(mImgUrl, 0);
				showDialogCnot("", "加载中...");
			}
			break;
		case R.id.btn_share_qq:// QQ
			// A new Tencent instance is created on each tap, before shareToQQ reads mTencent.
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
					getApplicationContext());
			shareToQQ();
			break;
		case R.id.btn_share_copy:// 复制
			ClipboardManager myClipboard;
			myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// The text is the title, a CRLF, the link and a site suffix on its own line; the toast
			// still shows after finish, because it is built from this context.
			String text = mTitle + "\r\n" + mShareUrl + " \r\n(@示例招聘网)";
			ClipData myClip = ClipData.newPlainText("text", text);
			myClipboard.setPrimaryClip(myClip);
			finish();
			Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
			break;
		case R.id.btn_share_other:// 其它
			String text1 = mTitle + "\r\n" + mShareUrl + " \r\n(@示例招聘网)";
			// Opens the system chooser with plain text titled by the activity title, then
			// finishes, so the chosen app runs while this panel closes.
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "分享");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, text1);
			startActivity(Intent.createChooser(intent, getTitle()));
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Starts client-side SSO; the client answers through onActivityResult, which passes the result
	 * to mSsoHandler and on to AuthListener.
	 */
	private void shareToWeiboClient() {
		// 创建授权认证信息
		mWeibo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.recruit.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		mSsoHandler = new SsoHandler(this, mWeibo);
		mSsoHandler.authorizeClientSso(new AuthListener());
	}

	private void shareToWeiBo() {
		// The status text puts the title, the summary and the link on separate lines, and the
		// transaction is the current time in milliseconds.
		String info = mTitle + "\r\n" + mInfo + "\r\n" + mShareUrl;

		// 初始化从第三方到微博的消息请求
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		textObject.text = info;
		weiboMessage.textObject = textObject;

		// 用transaction唯一标识一个请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
	}

	/**
	 * Builds auth info, reads any saved token, registers the share API and handles a reply already
	 * in the launch intent. With the Weibo app installed at support level 10351 or above it uses
	 * client SSO; otherwise the web authorize flow posts the status directly.
	 */
	private void weiboShare() {
		// 创建授权认证信息
		mWeibo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.recruit.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		mAccessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
		// 创建微博 SDK 接口实例
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this,
				"YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		// 接收微博客户端返回的数据
		mWeiboShareAPI.handleWeiboResponse(getIntent(), this);

		isInstalledWeibo = mWeiboShareAPI.isWeiboAppInstalled();
		supportApiLevel = mWeiboShareAPI.getWeiboAppSupportAPI();

		if (isInstalledWeibo && supportApiLevel >= 10351) {
			shareToWeiboClient();
		} else {
			mSsoHandler = new SsoHandler(this, mWeibo);
			mSsoHandler.authorize(new WeiboAuthListener() {

				@Override
				public void onWeiboException(WeiboException arg0) {
					ActShare.this.showToast(ActShare.this,
							"微博认证失败 : " + arg0.getMessage(),
							Toast.LENGTH_LONG);
					finish();
				}

				@Override
				public void onComplete(Bundle values) {
					// 从 Bundle 中解析 Token
					String token = values.getString("access_token");
					String expires_in = values.getString("expires_in");
					// The token is built from the bundle's access_token and expires_in strings and
					// saved before its validity is checked.
					mAccessToken = new Oauth2AccessToken(token, expires_in);
					// 保存 Token
					AccessTokenKeeper.keepAccessToken(ActShare.this,
							mAccessToken);
					// Only a valid session with a non-empty token posts the status; both outcomes
					// toast and finish, and an invalid session only logs, leaving the panel open.
					if (mAccessToken.isSessionValid()) {
						StatusesAPI statusesAPI = new StatusesAPI(
								ActShare.this, "YOUR_WEIBO_APP_KEY", mAccessToken);
						if (!TextUtils.isEmpty(mAccessToken.getToken())) {
							String info = mTitle + "\r\n" + mInfo + "\r\n"
									+ mShareUrl;
							statusesAPI.update(info, "", "",
									new RequestListener() {
										@Override
										public void onWeiboException(
												WeiboException arg0) {
											Toast.makeText(ActShare.this,
													"微博分享失败",
													Toast.LENGTH_SHORT).show();
											finish();
										}

										@Override
										public void onComplete(String arg0) {
											Toast.makeText(ActShare.this,
													"微博分享成功",
													Toast.LENGTH_SHORT).show();
											finish();
										}
									});
						}
					} else {
						JcnLog.jLog("以下几种情况，您会收到 Code");
					}
				}

				@Override
				public void onCancel() {
					finish();
				}
			});
		}
	}

	private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		// The launcher icon is cast to BitmapDrawable to get a bitmap for the share object.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) this.getResources()
				.getDrawable(R.drawable.ic_launcher);
		imageObject.setImageObject(bitmapDrawable.getBitmap());
		return imageObject;
	}

	/**
	 * Created during field setup on the activity's thread, so handleMessage runs there; msg.what
	 * carries the WeChat flag, 0 for chat and 1 for timeline.
	 */
	private Handler mHander = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			wechatShare(msg.what);
		}
	};

	/**
	 * Runs the download on a new thread. mLogoImage is reset first, so a failed load falls back to
	 * the bundled logo rather than an earlier image. The handler message is sent after success or
	 * any caught exception, so sharing always continues.
	 */
	private void downloadLogoUrl(final String urlstr, final int type) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					mLogoImage = null;
					Bitmap bmp=null;
					try {
						bmp = BitmapFactory.decodeStream(new URL(urlstr)
								.openStream());
						// The thumbnail is scaled to 150×150 and the full-size bitmap is recycled
						// unless it is already the thumbnail itself.
						// If decodeStream returns null, the scaling call throws, the catch absorbs
						// it, and mLogoImage stays null.
						mLogoImage=Bitmap.createScaledBitmap(bmp, 150, 150, true);
						if (mLogoImage != bmp) {
							bmp.recycle();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				mHander.sendEmptyMessage(type);
			}
		}).start();
	}

	private void wechatShare(int flag) {
		// Closes the loading dialog from onClick and sets WechatApi.isShare before building the
		// request.
		closeDialog();
		WechatApi.isShare = true;
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = mShareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mTitle;
		msg.description = mInfo;
		// The thumbnail depends only on mLogoImage: the downloaded 150×150 image, or cpy_de_logo
		// when it is null.
		Bitmap thumb = getNetBitmap(mImgUrl);
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Flag 0 maps to a chat session; any other value maps to the timeline.
		req.scene = (flag == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline);
		// 在主线程中发送请求
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				// The send and finish are posted to the main thread, because wechatShare may run
				// from the handler callback.
				wxApi.sendReq(req);
				finish();
			}
		});
	}

	private void shareToQQ() {
		myListener = new BaseUiListener();
		Bundle params = new Bundle();
		// req_type 1 with title, summary, target URL and image URL; a null mImgUrl is passed
		// through unchanged.
		params.putInt("req_type", 1);
		params.putString("title", mTitle);
		params.putString("summary", mInfo);
		params.putString("targetUrl", mShareUrl);
		params.putString("imageUrl", mImgUrl);
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				// finish runs right after the share call is handed to the QQ SDK, in the same
				// posted task.
				mTencent.shareToQQ(ActShare.this, params, myListener);
				finish();
			}
		});
	}

	/**
	 * Every QQ outcome, whether completion, error or cancel, just closes the activity.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			finish();
		}

		@Override
		public void onError(UiError e) {
			finish();
		}

		@Override
		public void onCancel() {
			finish();
		}
	}

	private Bitmap getNetBitmap(String strUrl) {
		// A null mLogoImage decodes cpy_de_logo on each call.
		return mLogoImage == null ? BitmapFactory.decodeResource(getResources(),
				R.drawable.cpy_de_logo) : mLogoImage;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo client returns through a new intent; handleWeiboResponse routes it to
		// onResponse.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 each toast success, cancel or failure and close; any other code leaves
		// the panel open.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, "分享到微博成功", Toast.LENGTH_LONG).show();
			finish();
			break;
		case 1:
			Toast.makeText(this, "取消分享到微博", Toast.LENGTH_LONG).show();
			finish();
			break;
		case 2:
			Toast.makeText(this, "分享到微博失败: " + baseResp.errMsg, Toast.LENGTH_LONG)
					.show();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onWeiboException(WeiboException arg0) {
	}

	@Override
	public void onComplete(Bundle arg0) {
	}

	@Override
	public void onCancel() {
	}

	/**
	 * Handles the client SSO result: a valid token is saved and shareToWeiBo runs; an invalid one
	 * only toasts, and a cancel does nothing, so the panel stays open.
	 */
	class AuthListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			if (mAccessToken.isSessionValid()) {
				// 保存 Token
				AccessTokenKeeper.keepAccessToken(ActShare.this, mAccessToken);
				shareToWeiBo();
			} else {
				Toast.makeText(ActShare.this, "微博认证失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(ActShare.this, "分享到微博失败", Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	public void finish() {
		super.finish();
		// Applying the fade here means every close path, including callbacks, leaves with the same
		// transition.
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mTencent != null) {
		}
		// 将 SSO 授权结果交给 SsoHandler 处理
		if (data != null && mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
