/*
 * Shows the personal page: a profile header with name, mobile and email, rows for messages, saved
 * jobs, searchers, settings and identity switching, plus login and register buttons. onCreateView
 * wires the rows; the message, saved-job, searcher and header taps only open their screen when
 * getActBase().gotoLoginForm() returns false. onResume switches the header between the logged-in
 * and logged-out looks. When logged in, it sends a ProptUserInfo request with this fragment as
 * callback and fills the counts from the shared user info straight away. onPostExecute fills them
 * again once the request reports response data. loadPerPhoto draws the round head image in both
 * states.
 */
package com.syvaria.JFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.activity.ActAccountSet;
import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActLogin;
import com.syvaria.activity.ActMain;
import com.syvaria.activity.ActRecord;
import com.syvaria.activity.ActSetting;
import com.syvaria.activity.ActSwitch;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptUserInfo;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.until.MyCoreApplication;
import com.orhanobut.logger.Logger;

public class JFmentMyself extends JFmentBase implements NetTaskCallBack {

	private View mJFView;
	private TextView mTvName;
	private TextView mTvMobile;
	private TextView mTvEmail;
	private TextView mTvSearcherCnt;
	private TextView mTvCltCnt;
	private TextView mTvMsgCnt;
	private Button mBtnLogin;
	private Button mBtnReg;
	private ImageView mImgNewMsg;
	private ImageView mImgNewApp;
	private TextView tv_shenfen;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mJFView = inflater.inflate(R.layout.jfm_myself, container, false);
		// The rows share one item layout with the same child ids, so each row's title, icon and
		// count view are set by hand, and `item` is reused for each row in turn.
		View item = mJFView.findViewById(R.id.myself_item_msg);

		((TextView) item.findViewById(R.id.tv_myself_title)).setText("我的消息");
		mImgNewMsg = (ImageView) item.findViewById(R.id.img_myself_item_mark);
		mTvMsgCnt = (TextView) item.findViewById(R.id.tv_myself_cnt);
		((ImageView) item.findViewById(R.id.img_myself_item)).setImageResource(R.drawable.my_msg);
		item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The three ActRecord rows differ only in the layout_id and title extras. They
				// share request code 1001 with the settings row.
				if (!getActBase().gotoLoginForm()) {
					Intent nIntent = new Intent();
					nIntent.setClass(getActivity(), ActRecord.class);
					nIntent.putExtra("layout_id", R.layout.lt__message_item);
					nIntent.putExtra("title", "我的消息");
					startActivityForResult(nIntent, 1001);
				}
			}
		});
		item = mJFView.findViewById(R.id.myself_item_clt);
		((TextView) item.findViewById(R.id.tv_myself_title)).setText("职位收藏");
		mTvCltCnt = (TextView) item.findViewById(R.id.tv_myself_cnt);
		((ImageView) item.findViewById(R.id.img_myself_item))
				.setImageResource(R.drawable.my_collect);
		item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!getActBase().gotoLoginForm()) {
					Intent nIntent = new Intent();
					nIntent.setClass(getActivity(), ActRecord.class);
					nIntent.putExtra("layout_id", R.layout.lt_post_col_item);
					nIntent.putExtra("title", "职位收藏");
					startActivityForResult(nIntent, 1001);
				}
			}
		});
		item = mJFView.findViewById(R.id.myself_item_searcher);
		((TextView) item.findViewById(R.id.tv_myself_title)).setText("搜索器");
		mTvSearcherCnt = (TextView) item.findViewById(R.id.tv_myself_cnt);
		((ImageView) item.findViewById(R.id.img_myself_item))
				.setImageResource(R.drawable.my_searcher);
		item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!getActBase().gotoLoginForm()) {
					Intent nIntent = new Intent();
					nIntent.setClass(getActivity(), ActRecord.class);
					nIntent.putExtra("layout_id", R.layout.lt_persearcher_item);
					nIntent.putExtra("title", "搜索器");
					startActivityForResult(nIntent, 1001);
				}
			}
		});

		item = mJFView.findViewById(R.id.myself_item_more);
		((TextView) item.findViewById(R.id.tv_myself_title)).setText("更多设置");
		mImgNewApp = (ImageView) item.findViewById(R.id.img_myself_item_mark);

		((ImageView) item.findViewById(R.id.img_myself_item)).setImageResource(R.drawable.my_set_more);
		// Settings opens without the login check, unlike the rows above.
		item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent nIntent = new Intent();
				nIntent.setClass(getActivity(), ActSetting.class);
				startActivityForResult(nIntent, 1001);
			}
		});

		item=mJFView.findViewById(R.id.myself_item_switch);
		TextView title = (TextView) item.findViewById(R.id.tv_myself_title);
		// On this row the count view holds a grey edition label. setTextSize with a bare number is
		// in scaled pixels.
		tv_shenfen = (TextView) item.findViewById(R.id.tv_myself_cnt);
		title.setText("切换身份");
		tv_shenfen.setText("当前：个人版");
		tv_shenfen.setTextColor(Color.parseColor("#aaaaaa"));
		tv_shenfen.setTextSize(12);

		((ImageView) item.findViewById(R.id.img_myself_item)).setImageResource(R.drawable.icon_switch);
		item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent nIntent = new Intent();
				nIntent.setClass(getActivity(), ActSwitch.class);
				// Started without a request code, so no result comes back to this fragment.
				startActivity(nIntent);

			}
		});
		mTvName = (TextView) mJFView.findViewById(R.id.tv_my_name);
		mTvMobile = (TextView) mJFView.findViewById(R.id.tv_my_mobile);
		mTvEmail = (TextView) mJFView.findViewById(R.id.tv_my_email);
		mBtnLogin = (Button) mJFView.findViewById(R.id.btn_my_login);
		mBtnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent nIntent = new Intent();
				nIntent.setClass(getActivity(), ActLogin.class);
				startActivityForResult(nIntent, 6);
			}
		});
		mBtnReg = (Button) mJFView.findViewById(R.id.btn_my_reg);
		mBtnReg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent nIntent = new Intent();
				nIntent.setClass(getActivity(), ActLogin.class);
				nIntent.putExtra("regist", "regist");
				// Registering opens the same login activity as the login button, with the extra
				// "regist", and uses the same request code 6.
				startActivityForResult(nIntent, 6);
			}
		});
		// Tapping the whole top area opens account settings with request code 1000, also gated by
		// gotoLoginForm.
		mJFView.findViewById(R.id.rlt_myself_top).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (!getActBase().gotoLoginForm()) {
							Intent nIntent = new Intent();
							nIntent.setClass(getActivity(),
									ActAccountSet.class);
							startActivityForResult(nIntent, 1000);
						}
					}
				});
		return mJFView;
	}

	/**
	 * Reads the shared user info without a null check. The call in onResume sits inside the
	 * logged-in branch.
	 */
	private void initData() {

		String nTxt;
		// With unread messages, the count shows as "unread/total" with the unread part in orange.
		// For example, mUnreadMsg 3 and mNewMsgCnt 10 give "3/10" with the 3 coloured. Otherwise
		// it shows just the total and hides the new-message marker.
		if (ActBase.getVoUserInfo().mUnreadMsg > 0) {
			nTxt = "<font color=\"#F26B01\">"
					+ ActBase.getVoUserInfo().mUnreadMsg + "</font>/"
					+ ActBase.getVoUserInfo().mNewMsgCnt;
			mTvMsgCnt.setText(Html.fromHtml(nTxt));
			mImgNewMsg.setVisibility(View.VISIBLE);
		} else {
			mTvMsgCnt.setText(String
					.valueOf(ActBase.getVoUserInfo().mNewMsgCnt));
			mImgNewMsg.setVisibility(View.GONE);
		}

		// The new-app marker follows the application-wide flag and is also refreshed in the
		// logged-out branch of onResume.
		if (MyCoreApplication.getInstance().mNewApp)
			mImgNewApp.setVisibility(View.VISIBLE);
		else
			mImgNewApp.setVisibility(View.GONE);
		mTvName.setText(ActBase.getVoUserInfo().mName);
		mTvMobile.setText(ActBase.getVoUserInfo().mMobile);
		mTvEmail.setText(ActBase.getVoUserInfo().mEmail);
		mTvCltCnt.setText(String.valueOf(ActBase.getVoUserInfo().mCntClt));
		mTvSearcherCnt.setText(String.valueOf(ActBase.getVoUserInfo()
				.mCntSearcher));
	}

	@Override
	public void onResume() {
		super.onResume();

		if (ActBase.getVoUserInfo() != null
				&& ActBase.getVoUserInfo().mLogin) {
			mTvName.setVisibility(View.VISIBLE);
			mTvMobile.setVisibility(View.VISIBLE);
			mTvEmail.setVisibility(View.VISIBLE);
			mBtnLogin.setVisibility(View.GONE);
			mBtnReg.setVisibility(View.GONE);
			mJFView.findViewById(R.id.img_myself_right).setVisibility(
					View.VISIBLE);
			ProptUserInfo nPropt = new ProptUserInfo();
			nPropt.setVo(ActBase.getVoUserInfo());
			nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);

			// The request runs with this fragment as callback. initData runs right after it,
			// without waiting, so the page shows the values already held.
			doNetWork(ClientInfo.isCmwapNet, this, nPropt);
			initData();
		} else {
			mBtnLogin.setVisibility(View.VISIBLE);
			mBtnReg.setVisibility(View.VISIBLE);
			mJFView.findViewById(R.id.img_myself_right)
					.setVisibility(View.GONE);
			mTvName.setVisibility(View.GONE);
			mTvMobile.setVisibility(View.GONE);
			mTvEmail.setVisibility(View.GONE);
			// Counts are emptied rather than zeroed while logged out.
			mTvMsgCnt.setText("");
			mTvCltCnt.setText("");
			mTvSearcherCnt.setText("");


			if (MyCoreApplication.getInstance().mNewApp)
				mImgNewApp.setVisibility(View.VISIBLE);
			else
				mImgNewApp.setVisibility(View.GONE);
		}

		// Runs in both branches; the photo itself is only read when logged in.
		loadPerPhoto();
	}

	/**
	 * Public and guarded on mJFView, so it can be called to redraw the head image even before the
	 * view exists, in which case it does nothing.
	 */
	public void loadPerPhoto(){
		if(mJFView!=null){
			ImageView nImgPerLog = (ImageView) mJFView.findViewById(R.id.img_my_head);
			Bitmap nImg = null;
			// The local photo path takes priority; otherwise the directory path and photo name are
			// joined with "/".
			if(ActMain.getVoUserInfo()!=null && ActMain.getVoUserInfo().mLocPhotoPath!=null && ActMain.getVoUserInfo().mLogin){
				nImg = BitmapFactory.decodeFile(ActMain.getVoUserInfo().mLocPhotoPath);
			}else if(ActMain.getVoUserInfo()!=null && ActMain.getVoUserInfo().mPhotoPath!=null && ActMain.getVoUserInfo().mLogin ){
				nImg = BitmapFactory.decodeFile(ActMain.getVoUserInfo().mPhotoPath  + "/" + ActMain.getVoUserInfo().mPhotoName);
				Logger.e("photopayt === "+ActMain.getVoUserInfo().mPhotoPath  + "/" + ActMain.getVoUserInfo().mPhotoName);
			}
			// A null decode (missing or unreadable file, or not logged in) falls back to the
			// bundled default head, which is then cropped round like a real photo.
			if(nImg==null)
				nImg = BitmapFactory.decodeResource(getResources(),R.drawable.home_default_head);
			nImg = ComUtil.toRoundBitmap(nImg);
			nImgPerLog.setImageBitmap(nImg);
		}

	}

	@Override
	public void initMenuLeft(View aView) {
		// Resets the shared header's menu state first, then shows only the centre title for this
		// page.
		clearAllMenuStatus(aView);
		aView.findViewById(R.id.tv_com_head_center).setVisibility(View.VISIBLE);

	}

	@Override
	public void onPreUpdateUI() {

	}

	@Override
	public void onPostExecute(NetDataSet result) {
		// Counts are redrawn only when the base class's network process reports response data.
		if (mNetProcess.getResponseData())
			initData();
	}

	@Override
	public void onUpdateUI(Object aObj) {
	}

}
