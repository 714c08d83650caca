/*
 * Settings screen for the auto-login, Wi-Fi-only image and message-receiving switches, plus the
 * list of linked Sina Weibo and QQ accounts. The auto-login and message switches change flags on
 * the current user object and save it to SQLite, but only while a user is logged in. The Wi-Fi
 * image switch is written to the "wifiReceiveImg" preferences whatever the login state. onResume
 * enables or greys the rows from the login state and refreshes the account section from the stored
 * tokens. An unbind button asks for confirmation and then erases that account's stored token.
 */
package com.syvaria.JFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvaria.activity.ActBase;
import com.syvaria.android.R;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.until.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设置界面，设置用户自动登录和自动接收一切信息
 */
public class JFmentSet extends JFmentBase implements View.OnClickListener {
	/**
	 * Row containers whose clicks only flip the matching checkbox, so the checkbox listeners below
	 * do all the saving.
	 */
	private RelativeLayout mRlAuto, mRlReceiveImg, mRlGetMsg;
	private CheckBox mCbAutoLogin, mCbReceiveImg, mCbGetMsg;
	private RelativeLayout mSinaAutho;
	private RelativeLayout mQQAutho;
	private TextView mTvAutoLogin, mTvGetMsg, mTvReceiveImg;
	private Button mSinaBtn;
	private Button mQQBtn;
	private TextView mSinaNick;
	private TextView mQQNick;
	/**
	 * Divider between the two account rows; it is shown only when both accounts are linked.
	 */
	private LinearLayout mDevideLine;
	private View mJView;

	@Override
	public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer,
			Bundle aSavedInstanceState) {
		// attachToRoot is false because the fragment returns this view for the framework to
		// attach.
		mJView = aInflater.inflate(R.layout.act_set, aContainer, false);
		// 自动登录
		mRlAuto = (RelativeLayout) mJView.findViewById(R.id.rl_sys_autologin);
		// 接受图片
		mRlReceiveImg = (RelativeLayout) mJView
				.findViewById(R.id.rl_sys_receive_img);
		// 接受消息
		mRlGetMsg = (RelativeLayout) mJView.findViewById(R.id.rl_sys_getmsg);
		// 设置点击事件
		mRlAuto.setOnClickListener(this);
		mRlReceiveImg.setOnClickListener(this);
		mRlGetMsg.setOnClickListener(this);
		// 设置选择框
		mCbAutoLogin = (CheckBox) mJView.findViewById(R.id.cb_sys_autologin);
		mCbReceiveImg = (CheckBox) mJView.findViewById(R.id.cb_sys_receive_img);
		mCbGetMsg = (CheckBox) mJView.findViewById(R.id.cb_sys_getmsg);
		// 文字flag
		mTvAutoLogin = (TextView) mJView.findViewById(R.id.tv_sys_autologin);
		mTvReceiveImg = (TextView) mJView.findViewById(R.id.tv_sys_receive_img);
		mTvGetMsg = (TextView) mJView.findViewById(R.id.tv_sys_getmsg);
		// 授权文字flag
		mSinaAutho = (RelativeLayout) mJView.findViewById(R.id.rl_sina_account);
		mQQAutho = (RelativeLayout) mJView.findViewById(R.id.rl_qq_account);
		// 分割线
		mDevideLine = (LinearLayout) mJView.findViewById(R.id.ll_devide_line);
		// 用户昵称
		mSinaNick = (TextView) mJView.findViewById(R.id.tv_sina_nick);
		mQQNick = (TextView) mJView.findViewById(R.id.tv_qq_nick);
		// flag点击事件
		mCbAutoLogin
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton aButtonView,
							boolean aIsChecked) {
						// With no user or a logged-out user nothing is written, so the unchecking
						// done in onResume for logged-out users reaches here without changing
						// stored data.
						if (getActBase().getVoUserInfo() != null)
							if (getActBase().getVoUserInfo().mLogin) {
								// aIsChecked为选择框的状态
								if (aIsChecked) {
									getActBase().getVoUserInfo().mAutoLogin = true;
								} else {
									getActBase().getVoUserInfo().mAutoLogin = false;
								}
								// 根据flag更新Sqlite中数据表
								VoUserInfo.update(getActBase().getVoUserInfo(),
										JcnDatabase.mSyvariaDB);
							}
					}
				});
		// 是否仅在wifi下接收图片
		mCbReceiveImg
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean wifi) {
						// This listener is attached before the stored value is restored further
						// down, so restoring a stored true also passes through here and writes the
						// same value again.
						SharedPreferences sp = getActBase()
								.getSharedPreferences(
										"wifiReceiveImg",
										getActBase().MODE_APPEND);
						SharedPreferences.Editor editor = sp.edit();
						if (wifi) {
							editor.putBoolean("onlyWifiReceiveImg", true);
							mTvReceiveImg
									.setTextColor(getResources().getColor(
											R.color.black));
						} else {
							editor.putBoolean("onlyWifiReceiveImg", false);
							mTvReceiveImg
									.setTextColor(getResources().getColor(
											R.color.set_0));
						}
						// commit writes synchronously before returning.
						editor.commit();
					}
				});
		mCbGetMsg
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton aButtonView,
							boolean aIsChecked) {
						// aIsChecked为选择框的状态
						if (getActBase().getVoUserInfo() != null)
							if (getActBase().getVoUserInfo().mLogin) {
								if (aIsChecked) {
									getActBase().getVoUserInfo().mGetMsg = true;
								} else {
									getActBase().getVoUserInfo().mGetMsg = false;
								}
								// 根据flag更新Sqlite中数据表
								VoUserInfo.update(getActBase().getVoUserInfo(),
										JcnDatabase.mSyvariaDB);
							}
					}
				});
		// 授权按钮绑定事件
		mSinaBtn = (Button) mJView.findViewById(R.id.btn_sina);
		mQQBtn = (Button) mJView.findViewById(R.id.btn_qq);
		mSinaBtn.setOnClickListener(this);
		mQQBtn.setOnClickListener(this);
		// Both buttons start hidden, which makes the first onResume read the stored tokens.
		mSinaBtn.setVisibility(View.INVISIBLE);
		mQQBtn.setVisibility(View.INVISIBLE);
		SharedPreferences sp = getActBase().getSharedPreferences(
				"wifiReceiveImg", getActBase().MODE_APPEND);
		// A missing key reads as false, so a fresh install starts with the box unchecked and its
		// text greyed.
		boolean onlyWifiReceiveImg = sp.getBoolean("onlyWifiReceiveImg", false);
		if (onlyWifiReceiveImg) {
			mCbReceiveImg.setChecked(true);
			mTvReceiveImg.setTextColor(getResources().getColor(R.color.black));
		} else {
			mCbReceiveImg.setChecked(false);
			mTvReceiveImg.setTextColor(getResources().getColor(R.color.set_0));
		}
		return mJView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 根据存储的值更新文字初始颜色状态
		if (getActBase().getVoUserInfo() != null
				&& getActBase().getVoUserInfo().mLogin) {
			mRlAuto.setClickable(true);
			mCbAutoLogin.setClickable(true);
			mTvAutoLogin.setTextColor(getResources().getColor(
					R.color.black));
			if (getActBase().getVoUserInfo().mAutoLogin) {
				mCbAutoLogin.setChecked(true);
			} else {
				mCbAutoLogin.setChecked(false);
			}

			mRlGetMsg.setClickable(true);
			mCbGetMsg.setClickable(true);
			mTvGetMsg.setTextColor(getResources()
					.getColor(R.color.black));
			if (getActBase().getVoUserInfo().mGetMsg) {
				mCbGetMsg.setChecked(true);
			} else {
				mCbGetMsg.setChecked(false);
			}
		} else {
			// Logged out: the rows are disabled and greyed, and both boxes are cleared.
			mRlAuto.setClickable(false);
			mTvAutoLogin.setTextColor(getResources().getColor(R.color.set_0));
			mCbAutoLogin.setClickable(false);
			mRlGetMsg.setClickable(false);
			mTvGetMsg.setTextColor(getResources().getColor(R.color.set_0));
			mCbGetMsg.setClickable(false);
			mCbAutoLogin.setChecked(false);
			mCbGetMsg.setChecked(false);
		}

		// The stored tokens are read again only when at least one button is hidden. If both
		// accounts were already shown as linked, the section is left as it is.
		if (mSinaBtn.getVisibility() == View.INVISIBLE
				|| mQQBtn.getVisibility() == View.INVISIBLE) {
			getAccessTokenState();
		}
	}

	/**
	 * 判断是否取得授权，还是显示两个授权按钮
	 */
	private void getAccessTokenState() {
		// Counts linked accounts, from 0 to 2; the count decides whether the divider shows.
		int authNum = 0;
		// 新浪微博
		Oauth2AccessToken mAccessToken = AccessTokenKeeper
				.readAccessToken(getActBase().getApplicationContext());
		String sinaName = AccessTokenKeeper
				.readNickName(getActBase().getApplicationContext());
		// The formatted expiry time is only printed to the log and plays no part in the decision.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String date = sdf
				.format(new java.util.Date(mAccessToken.getExpiresTime()));
		System.out.println("新浪微博: access_token有效期：" + date);
		if (mAccessToken.isSessionValid()) {
			mSinaAutho.setVisibility(View.VISIBLE);
			mSinaBtn.setVisibility(View.VISIBLE);
			mSinaNick.setText(sinaName);
			authNum++;
		} else {
			mSinaAutho.setVisibility(View.GONE);
			mSinaBtn.setVisibility(View.INVISIBLE);
			mSinaNick.setText("");
		}

		// 腾讯QQ
		SharedPreferences thirdsp = getActBase().getSharedPreferences(
				"thirdLogin", getActBase().MODE_APPEND);
		String qqName = thirdsp.getString("nickName", "");
		long tokenexpire = thirdsp.getLong("expires_in", -1);
		sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		date = sdf.format(new java.util.Date(tokenexpire));
		System.out.println("腾讯QQ: access_token有效期：" + date);
		// The stored expiry is compared with the current time in milliseconds, and the difference
		// is divided down to whole seconds. A missing key gives -1, which is always in the past.
		// An expiry 500 ms away gives 500 / 1000 = 0, which is not greater than 0, so the account
		// already counts as unlinked.
		if ((tokenexpire - System.currentTimeMillis()) * 1 / 1000 > 0) {
			mQQAutho.setVisibility(View.VISIBLE);
			mQQBtn.setVisibility(View.VISIBLE);
			mQQNick.setText(qqName);
			authNum++;
		} else {
			mQQAutho.setVisibility(View.GONE);
			mQQBtn.setVisibility(View.INVISIBLE);
			mQQNick.setText("");
		}
		// The divider shows only when both accounts are linked; with one or none it is removed
		// from the layout.
		if (authNum == 2) {
			mDevideLine.setVisibility(View.VISIBLE);
		} else if (authNum == 1) {
			mDevideLine.setVisibility(View.GONE);
		} else {
			mDevideLine.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Row clicks flip the checkbox, and the checkbox listener then applies the change. Each
		// unbind button opens a confirmation with type 0 for Sina or 1 for QQ.
		switch (v.getId()) {
		case R.id.rl_sys_autologin:
			if (mCbAutoLogin.isChecked()) {
				mCbAutoLogin.setChecked(false);
			} else {
				mCbAutoLogin.setChecked(true);
			}
			break;
		case R.id.rl_sys_receive_img:
			if (mCbReceiveImg.isChecked()) {
				mCbReceiveImg.setChecked(false);
			} else {
				mCbReceiveImg.setChecked(true);
			}
			break;
		case R.id.rl_sys_getmsg:
			if (mCbGetMsg.isChecked()) {
				mCbGetMsg.setChecked(false);
			} else {
				mCbGetMsg.setChecked(true);
			}
			break;
		case R.id.btn_sina:
			showRemoveDialog(0);
			break;
		case R.id.btn_qq:
			showRemoveDialog(1);
			break;
		default:
			break;
		}
	}

	/**
	 * 解除授权提示
	 */
	private void showRemoveDialog(final int accountType) {
		// msg stays null for any other type, which leaves the dialog with a title and no text.
		String msg = null;
		// 0: 新浪微博, 1: 腾讯QQ
		if (accountType == 0) {
			msg = "确定要解除新浪微博对‘示例招聘’的授权吗？\n\t";
		} else if (accountType == 1) {
			msg = "确定要解除腾讯QQ对‘示例招聘’的授权吗？\n\t";
		}
		new AlertDialog.Builder(getActBase()).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the positive button unbinds; the negative button just lets the
						// dialog close.
						removeAccessToken(accountType);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * 解除绑定
	 * 
	 * @param accountType
	 */
	private void removeAccessToken(int accountType) {
		// For type 0, the Sina token is erased through AccessTokenKeeper. For type 1, the whole
		// "thirdLogin" file is cleared, which removes the QQ nickname and expiry together.
		if (accountType == 0) {
			AccessTokenKeeper.clear(getActBase());
			mSinaNick.setText("");
			mSinaBtn.setVisibility(View.INVISIBLE);
			mSinaAutho.setVisibility(View.GONE);
		} else if (accountType == 1) {
			SharedPreferences sp = getActBase().getSharedPreferences(
					"thirdLogin", getActBase().MODE_APPEND);
			SharedPreferences.Editor editor = sp.edit();
			editor.clear();
			editor.commit();
			mQQNick.setText("");
			mQQBtn.setVisibility(View.INVISIBLE);
			mQQAutho.setVisibility(View.GONE);
		}
		// The success toast is shown for any accountType, even one that matched neither branch.
		getActBase().showToastLong(getActBase(), "解除授权成功");
		// The divider stays only when both buttons are still visible, the same rule
		// getAccessTokenState applies.
		if (mSinaBtn.getVisibility() == View.INVISIBLE
				&& mQQBtn.getVisibility() == View.INVISIBLE) {
			mDevideLine.setVisibility(View.GONE);
		} else if (mSinaBtn.getVisibility() == View.INVISIBLE
				|| mQQBtn.getVisibility() == View.INVISIBLE) {
			mDevideLine.setVisibility(View.GONE);
		} else {
			mDevideLine.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initMenuLeft(View v) {
		// The left menu is set up here only by resetting the state of all its items.
		clearAllMenuStatus(v);
	}
}
