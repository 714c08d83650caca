/*
 * Lets a signed-in user view and edit contact details for their resume, trigger a resume refresh,
 * and switch two auto-refresh options, all through server requests. Each action builds a request
 * object, stores it in mPropt and passes it to doNetWork with this activity as the callback.
 * onPreUpdateUI and onPostExecute then read the PROPT_ID of whatever mPropt holds to choose the
 * progress display and how to handle the result. The edit form is usable only after getBasicInfo's
 * response has filled mBasicInfoVo, because refreshResume and initValue both depend on it.
 */
package com.syvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.model.propt.PorptAutoRefresh;
import com.syvaria.model.propt.ProptAppAutoRefresh;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptBasicInfo;
import com.syvaria.model.propt.ProptRefreshInfo;
import com.syvaria.model.propt.ProptWarn;
import com.syvaria.model.vo.VoBasicInfo;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.view.SwitchView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActRefreshBasicInfo extends ActBase implements NetTaskCallBack {
	private TextView mLastModifyTv;
	private EditText mMobileEdit;
	private EditText mEmailEdit;
	private EditText mAddressEdit;
	private EditText mZipEdit;
	private Button mRefreshBtn;
	/**
	 * The request most recently started; both callbacks interpret the response by its PROPT_ID, so
	 * starting a new request changes how any pending response is handled.
	 */
	private ProptBase mPropt;
	/**
	 * Stays null until the load response arrives, and is set to null again when the load returns
	 * no VO.
	 */
	private VoBasicInfo mBasicInfoVo=null;
	private ProgressBar mProcess;
	private SwitchView mSwitchView;
	private SwitchView mSwitchViewApp;
	private LinearLayout mLinearInfo;
	private TextView mTvMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_refresh_resume);

		getIntent();

		mLastModifyTv = (TextView) findViewById(R.id.tv_last_modify_time);
		mMobileEdit = (EditText) findViewById(R.id.edit_mobile);
		mEmailEdit = (EditText) findViewById(R.id.edit_email);
		mAddressEdit = (EditText) findViewById(R.id.edit_address);
		mZipEdit = (EditText) findViewById(R.id.edit_zip);

		Button mBtnRefresh = (Button) findViewById(R.id.btn_refresh_auto);
		mBtnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored until a load has produced a VO, since checkFormat and the
				// refresh request both need it.
				if (mBasicInfoVo != null) {
					refreshResume();
				}
			}
		});
		initLeftTvFinish("刷新简历");
		mProcess = (ProgressBar) findViewById(R.id.pb_resume_refresh);
		mTvMsg = (TextView) findViewById(R.id.tv_resume_refresh_msg);
		mTvMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The message view is shown only after a failed load, so tapping it retries the
				// load.
				getBasicInfo();
			}
		});
		mLinearInfo = (LinearLayout) findViewById(R.id.linear_resume_refresh);
		mSwitchView = (SwitchView) findViewById(R.id.sv_auto);
		mSwitchViewApp=(SwitchView) findViewById(R.id.sv_yp);
		mSwitchView.setOnSeletedListener(new SwitchView.OnMySeletedListener() {
			@Override
			public void onseleted(View view) {
				setAutoRefresh(true);

			}

			@Override
			public void ondisseleted(View view) {
				setAutoRefresh(false);

			}
		});
		mSwitchViewApp.setOnSeletedListener(new SwitchView.OnMySeletedListener() {
			@Override
			public void onseleted(View view) {
				setAppAutoRefresh(1);

			}

			@Override
			public void ondisseleted(View view) {
				setAppAutoRefresh(0);

			}
		});

		// Loads the basic info at once; the form stays hidden until onPostExecute handles the
		// reply.
		getBasicInfo();

	}

	private void getBasicInfo() {
		ProptBasicInfo nPropt = new ProptBasicInfo();
		nPropt.setSessionId(getVoUserInfo().mSessionId);
		mPropt = nPropt;
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}
	private void doColse(){
		ProptWarn nPropt=new ProptWarn();
		nPropt.mType=ProptWarn.T_REFRESH_NOTIFY;
		nPropt.setSessionId(getVoUserInfo().mSessionId);
		mPropt=nPropt;
		doNetWork(ClientInfo.isCmwapNet,this,mPropt);
	}
	private void setAutoRefresh(boolean isAuto) {
		PorptAutoRefresh nPropt = new PorptAutoRefresh();
		nPropt.mAutoFlag = isAuto;
		nPropt.setSessionId(getVoUserInfo().mSessionId);
		mPropt = nPropt;
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}
	private void setAppAutoRefresh(int isAutoFlag){
		ProptAppAutoRefresh pApp=new ProptAppAutoRefresh();
		pApp.mAutoFlag=isAutoFlag;
		pApp.setSessionId(getVoUserInfo().mSessionId);
		mPropt=pApp;
		doNetWork(ClientInfo.isCmwapNet, this, mPropt);
	}

	private void initValue() {
		if (mBasicInfoVo.mMobile != null) {
			mMobileEdit.setText(mBasicInfoVo.mMobile);
			// Places the cursor at the end of the filled text; the same is done for each of the
			// four fields.
			mMobileEdit.setSelection(mBasicInfoVo.mMobile.length());
		}
		if (mBasicInfoVo.mEmail != null) {
			mEmailEdit.setText(mBasicInfoVo.mEmail);
			mEmailEdit.setSelection(mBasicInfoVo.mEmail.length());
		}
		if (mBasicInfoVo.mAddress != null) {
			mAddressEdit.setText(mBasicInfoVo.mAddress);
			mAddressEdit.setSelection(mBasicInfoVo.mAddress.length());
		}
		if (mBasicInfoVo.mZip != null) {
			mZipEdit.setText(mBasicInfoVo.mZip);
			mZipEdit.setSelection(mBasicInfoVo.mZip.length());
		}

		// Both switches are set to the server flags, so they show the stored state before the user
		// changes them.
		mSwitchView.setIsOn(mBasicInfoVo.mAutoRefreshFlag);
		mSwitchViewApp.setIsOn(mBasicInfoVo.mApplyAutoRefreshFlag);
		Date nDate = new Date(mBasicInfoVo.mLastUpdate);
		SimpleDateFormat nSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		mLastModifyTv.setText(nSdf.format(nDate));
		//判断是否显示简历未刷新
		if(ActBase.getVoUserInfo()!=null&&getVoUserInfo().mLogin&&ActBase.getVoUserInfo().mIsFirstApplyVist&&getVoUserInfo().mRefreshDayGap>1){
			TextView info=(TextView)findViewById(R.id.tv_refresh_no);
			// Gaps over 30 use fixed text, so a gap of 45 shows the 30-day message, while a gap of
			// 7 shows "7天未刷新   X".
			if(getVoUserInfo().mRefreshDayGap>30){
				info.setText("超过30天未刷新   X");
			}
			else{
				info.setText(getVoUserInfo().mRefreshDayGap+"天未刷新   X");
			}
			findViewById(R.id.rl_refresh_no).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_refresh_no).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 直接关闭
					findViewById(R.id.rl_refresh_no).setVisibility(View.GONE);
					// The notice only appears while this flag is true, so a tap normally turns it
					// false before the close request is sent.
					getVoUserInfo().mIsFirstApplyVist=!getVoUserInfo().mIsFirstApplyVist;//反向
					doColse();
				}
			});
		}else{
			findViewById(R.id.rl_refresh_no).setVisibility(View.GONE);
		}

	}

	/**
	 * Trimmed form values, overwritten by checkFormat on each validation.
	 */
	String mMobile;
	String mEmail;
	String mAddress;
	String mZip;
	String mTelephone;

	/**
	 * Checks the mobile number first and then the email, returning false with a toast at the first
	 * failure; address and zip are not checked. It also returns false when no VO has been loaded.
	 */
	private boolean checkFormat() {
		if (mBasicInfoVo != null) {
			mMobile = mMobileEdit.getText().toString().trim();
			mEmail = mEmailEdit.getText().toString().trim();
			mAddress = mAddressEdit.getText().toString().trim();
			mZip = mZipEdit.getText().toString().trim();
			if (mMobile == null || mMobile.length() == 0) {
				showToastShort(this, "手机不能为空");
				return false;
			} else if (!ComUtil.isMobileNoS(mMobile)) {
				showToastShort(this, "手机号码格式不合法");
				return false;
			} else if (mEmail == null || mEmail.length() == 0) {
				showToastShort(this, "邮箱不能为空");
				return false;
			} else if (!ComUtil.isEmail(mEmail)) {
				showToastShort(this, "邮箱格式不合法");
				return false;
			}

			return true;
		} else {
			return false;
		}
	}
	private void refreshResume(){
		if(checkFormat()){
			ProptRefreshInfo nPropt=new ProptRefreshInfo();
			// Mobile, email, address and zip from the form are written into the VO sent.
			mBasicInfoVo.mMobile=mMobileEdit.getText().toString().trim();
			mBasicInfoVo.mEmail=mEmailEdit.getText().toString().trim();
			mBasicInfoVo.mAddress=mAddressEdit.getText().toString().trim();
			mBasicInfoVo.mZip=mZipEdit.getText().toString().trim();
			nPropt.setVoBaiscInfo(mBasicInfoVo);
			nPropt.setSessionId(getVoUserInfo().mSessionId);
			mPropt=nPropt;
			doNetWork(ClientInfo.isCmwapNet,this,mPropt);
		}
	}

	@Override
	public void onPostExecute(NetDataSet result) {
		// Closes the dialog for every response, including loads, which show the inline progress
		// bar instead of a dialog.
		closeDialog();
		if(getResponseData()){
			if(mPropt.getPROPT_ID()==10075){
				if(mSwitchViewApp.isOn()){
					showToastLong(this, "开启应聘自动刷新简历成功");
				}
				else{
					showToastLong(this, "关闭应聘自动刷新简历成功");
				}
			}
			else if(mPropt.getPROPT_ID()==10076){
				showToastLong(this, "关闭成功");
			}
			else if (mPropt.getPROPT_ID() == 10061) {
				if (mSwitchView.isOn()) {
					showToastLong(this, "开启登录自动刷新简历成功");
				} else {
					showToastLong(this, "关闭登录自动刷新简历成功");
				}
			} else if (mPropt.getPROPT_ID() == 10048) {
				// Shows the VO's mLastUpdate and copies it to the shared user info, which then
				// sets the day gap to zero and clears both first-visit flags.
				Date nDate = new Date(mBasicInfoVo.mLastUpdate);
				SimpleDateFormat nSdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				mLastModifyTv.setText(nSdf.format(nDate));
				showToastLong(this, "刷新简历成功");
				findViewById(R.id.rl_refresh_no).setVisibility(View.GONE);
				ActBase.getVoUserInfo().mLastRefreshDate=mBasicInfoVo.mLastUpdate;
				ActBase.getVoUserInfo().mLastRefreshDateStr=nSdf.format(nDate);
				ActBase.getVoUserInfo().mIsFirstApplyVist=!ActBase.getVoUserInfo().mIsFirstApplyVist;//反向
				ActBase.getVoUserInfo().mIsFirstApplyVistDetail=false;
				ActBase.getVoUserInfo().mRefreshDayGap=0;
			} else {
				mTvMsg.setVisibility(View.GONE);
				mProcess.setVisibility(View.GONE);
				ProptBase nPropt = (ProptBase) result.mDataObj;
				mBasicInfoVo = (VoBasicInfo) nPropt.getVoBase();
				if (mBasicInfoVo == null || mBasicInfoVo.mResumeCnt == 0) {
					mLinearInfo.setVisibility(View.GONE);
					findViewById(R.id.linear_as_refresh_null).setVisibility(View.VISIBLE);
					return;
				}
				mLinearInfo.setVisibility(View.VISIBLE);
				initValue();
			}
		}
		else{
			if(mPropt.getPROPT_ID()==10075){
				if(mSwitchViewApp.isOn()){
					showToastLong(this, "开启应聘自动刷新简历失败");
				}
				else{
					showToastLong(this, "关闭应聘自动刷新简历失败");
				}
				// Inverts whatever state the switch shows now, after the failure toast has been
				// built from that state.
				mSwitchViewApp.setIsOn(mSwitchViewApp.isOn()?false:true);
			}
			else if(mPropt.getPROPT_ID()==10076){
				showToastLong(this, "关闭失败");
			}

			else if (mPropt.getPROPT_ID() == 10061) {
				if (mSwitchView.isOn()) {
					showToastLong(this, "开启登录自动刷新简历失败");
				} else {
					showToastLong(this, "关闭登录自动刷新简历失败");
				}
				mSwitchView.setIsOn(mSwitchView.isOn()?false:true);
			} else if (mPropt.getPROPT_ID() == 10048) {
				showToastLong(this, "刷新简历失败");
			} else {
				// A failed load hides the form and shows the message view that retries the load
				// when tapped.
				mTvMsg.setVisibility(View.VISIBLE);
				mLinearInfo.setVisibility(View.GONE);
				mProcess.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onUpdateUI(Object result) {
    }

	@Override
	public void onPreUpdateUI() {
		// Refresh and the two switch requests show a blocking dialog, the close request shows
		// nothing, and any other request shows the inline progress bar.
		if(mPropt.getPROPT_ID()==10048){
			showDialog("正在刷新中.....", null);
		}
		else if(mPropt.getPROPT_ID()==10061){
			showDialog("正在设置中.....", null);
		}
		else if(mPropt.getPROPT_ID()==10075){
			showDialog("正在设置中.....", null);
		}
		else if(mPropt.getPROPT_ID()==10076){
			// closing the refresh notice shows no progress
		}
		else{
			mTvMsg.setVisibility(View.GONE);
			mLinearInfo.setVisibility(View.GONE);
			mProcess.setVisibility(View.VISIBLE);
		}

	}

}
