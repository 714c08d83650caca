/*
 * Manages the fast-apply setting: a switch that turns it on or off and a choice of one resume from
 * up to three. On start all resume rows are hidden and the current setting is requested; the reply
 * fills the rows, stores each resume id in mResumeSubId, selects the row whose mMaster is 1, and
 * records the loaded switch and index as a baseline. Save sends the setting only when the switch
 * or selection differs from that baseline, and a successful save makes the current values the new
 * baseline. Turning the switch off sends the setting at once. The load and save requests share the
 * same callbacks and are told apart by request id 10047.
 */
package com.syvaria.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptFastApply;
import com.syvaria.model.propt.ProptFastApplySet;
import com.syvaria.model.vo.VoResumeFast;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.view.SwitchView;
import com.syvaria.view.SwitchView.OnMySeletedListener;

import java.util.List;

/**
 * 快速投递设置
 *
 */
public class ActFastSet extends ActBase implements NetTaskCallBack,
		OnClickListener {
	private Button mBtnSave;
	private SwitchView mSvOpen;
	private boolean mSwitchOpen = false;
	/**
	 * Switch state as last loaded or saved; Save compares against it to detect changes.
	 */
	private boolean mInitSwitch;
	private int mSelectIndex = 0;
	/**
	 * Stays -1 until a loaded resume has mMaster equal to 1, so with no such resume the first Save
	 * always counts as a change.
	 */
	private int mInitSelectIndex = -1;
	private ImageView mImgViews[] = new ImageView[3];
	private View mLinearResume;

	private View[] mViews = new View[3];
	TextView[] mTvs = new TextView[3];
	private TextView mTvOpen;
	/**
	 * Parallel to the three rows; a row that was never filled keeps -1.
	 */
	private int mResumeSubId[] = {-1,-1,-1};// 再次设置的简历ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_resume_qusu_set);
		setTitle("快速投递设置");
		initLeftTvFinish("快速投递设置");
		mBtnSave = (Button) findViewById(R.id.btn_qs_set);
		mBtnSave.setOnClickListener(this);
		mSvOpen = (SwitchView) findViewById(R.id.sv_open);
		mSvOpen.setIsOn(false);
		mSvOpen.setSelectable(true);
		mSvOpen.setOnSeletedListener(new OnMySeletedListener() {

			@Override
			public void onseleted(View view) {
				// Switching on only unlocks the rows and Save button; nothing is sent until Save
				// is pressed.
				mSwitchOpen = true;
				mTvOpen.setText("快速投递");
				setTouchable(true);
				setViewsVisiable();
			}

			@Override
			public void ondisseleted(View view) {
				mSwitchOpen = false;
				mTvOpen.setText("快速投递");
				setTouchable(false);
				setViewsVisiable();
				// Switching off is sent at once with flag 0 and the id of the current row, which
				// is -1 if that row was never loaded.
				setFastApplyInfo(mSwitchOpen?1:0,mResumeSubId[mSelectIndex]);
			}
		});
		mTvOpen = (TextView) findViewById(R.id.tv_resume_qusu_set_open);
		mImgViews[0] = (ImageView) findViewById(R.id.img_resume_qusu_set_0);
		mImgViews[1] = (ImageView) findViewById(R.id.img_resume_qusu_set_1);
		mImgViews[2] = (ImageView) findViewById(R.id.img_resume_qusu_set_2);

		mViews[0] = (View) findViewById(R.id.rl_resume_qusu_set_0);
		mViews[1] = (View) findViewById(R.id.rl_resume_qusu_set_1);
		mViews[2] = (View) findViewById(R.id.rl_resume_qusu_set_2);
		// Rows stay hidden until the load reply shows one per returned resume.
		for(int i=0;i<3;i++){
			mViews[i].setOnClickListener(this);
			mViews[i].setVisibility(View.GONE);
		}

		mTvs[0] = (TextView) findViewById(R.id.tv_resume_qusu_set_0);
		mTvs[1] = (TextView) findViewById(R.id.tv_resume_qusu_set_1);
		mTvs[2] = (TextView) findViewById(R.id.tv_resume_qusu_set_2);
		findViewById(R.id.rl_resume_qusu_set_open).setOnClickListener(this);
		// This message view doubles as a retry button that requests the setting again.
		findViewById(R.id.tv_resume_qset_msg).setOnClickListener(this);
		mLinearResume = (View) findViewById(R.id.linear_qs_resume);
		getFastApplyInfo();
	}

	private void getFastApplyInfo() {
		// Without logged-in user info no request is sent and the screen keeps its initial hidden
		// state.
		if(getVoUserInfo() != null){
			ProptFastApply nPropt = new ProptFastApply();
			nPropt.setSessionId(getVoUserInfo().mSessionId);
			doNetWork(ClientInfo.isCmwapNet,ActFastSet.this, nPropt);
		}
	}

	private void setFastApplyInfo(int aOpen,int aResumeId){
		if(getVoUserInfo() != null){
			ProptFastApplySet nPropt = new ProptFastApplySet();
			nPropt.setCvFlag(aOpen);
			nPropt.setResumeId(aResumeId);
			nPropt.setSessionId(getVoUserInfo().mSessionId);
			doNetWork(ClientInfo.isCmwapNet,ActFastSet.this, nPropt);
		}
	}

	/**
	 * Expects an index from 0 to 2; the old row's check mark is cleared before the new one is set.
	 */
	private void changeSelectedStatus(int aNewSelectedIndex){
		if(mSelectIndex >= 0){
			mImgViews[mSelectIndex].setBackgroundResource(R.drawable.resume_uncheced);
		}
		mSelectIndex = aNewSelectedIndex;
		mImgViews[mSelectIndex].setBackgroundResource(R.drawable.resume_checked);
	}

	private void setViewsVisiable(){
		if(mSwitchOpen){
			mBtnSave.setVisibility(View.VISIBLE);
			mLinearResume.setVisibility(View.VISIBLE);
		}else{
			mBtnSave.setVisibility(View.GONE);
			mLinearResume.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case  R.id.btn_qs_set:
				// Example: loaded with the switch on and row 1 selected, tapping row 1 again
				// leaves both equal, so only the toast appears.
				if(mInitSwitch == mSwitchOpen && mInitSelectIndex == mSelectIndex){
					showToastShort(this, "未修改，无须保存");
				}else{
					if(mSelectIndex < 0){
						showToastShort(this, "未选择简历，无须保存");
					}else if(mResumeSubId == null || mResumeSubId.length == 0){
						showToastShort(this, "数据异常，无须保存");
					}else{
						setFastApplyInfo(mSwitchOpen?1:0,mResumeSubId[mSelectIndex]);
						// The result code is set as soon as the request is sent, before its reply
						// is known.
						setResult(4143);
					}
				}
				break;
			case R.id.rl_resume_qusu_set_0:
				changeSelectedStatus(0);
				break;
			case R.id.rl_resume_qusu_set_1:
				changeSelectedStatus(1);
				break;
			case R.id.rl_resume_qusu_set_2:
				changeSelectedStatus(2);
				break;
			case R.id.tv_resume_qset_msg:
				getFastApplyInfo();
				break;
		}
	}

	@Override
	public void onPreUpdateUI() {
		// The save request gets a blocking dialog; the load request only shows an inline progress
		// bar.
		if(mNetProcess.getPropt().getPROPT_ID() == 10047){
			showDialogCnot("正在保存中.....", null);
		}else{
			findViewById(R.id.pb_resume_qset).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_resume_qset_msg).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onUpdateUI(Object aObj) {

	}

	@Override
	public void onPostExecute(NetDataSet result) {
		// The dialog is closed first for every reply, including load replies that never opened
		// one.
		closeDialog();
		if (getResponseData()) {
			if(mNetProcess.getPropt().getPROPT_ID() == 10047){
				showToastLong(this, "保存成功");
				// Makes the saved values the new baseline, so pressing Save again reports no
				// change.
				mInitSelectIndex = mSelectIndex;
				mInitSwitch = mSwitchOpen;
			}else{
				findViewById(R.id.pb_resume_qset).setVisibility(View.GONE);
				findViewById(R.id.tv_resume_qset_msg).setVisibility(View.GONE);
				findViewById(R.id.linear_qset).setVisibility(View.VISIBLE);
				findViewById(R.id.linear_qs_null).setVisibility(View.GONE);
				ProptFastApply nPropt = (ProptFastApply)mNetProcess.getPropt();
				mSwitchOpen = nPropt.isUseDefaultCVFlag();
				mInitSwitch = mSwitchOpen;
				if(mSwitchOpen){
					mSvOpen.setIsOn(true);
					setTouchable(true);
				}else{
					mSvOpen.setIsOn(false);
					setTouchable(false);
				}
				List<VoResumeFast> nLists = nPropt.getRList();
				if(nLists != null){
					// At most three resumes are shown; with five returned, only the first three
					// fill rows and ids.
					for(int i=0;i <nLists.size() && i < 3;i++){
						VoResumeFast nVo = nLists.get(i);
						mViews[i].setVisibility(View.VISIBLE);
						mTvs[i].setText(nVo.mResumeName);
						// If several resumes have mMaster equal to 1, the last one among the first
						// three becomes the selection.
						if(nVo.mMaster == 1){
							mInitSelectIndex = i;
							mSelectIndex = i;
						}
						mResumeSubId[i] = nVo.mResumeId;
					}
					// An empty list switches to the empty-state view and hides Save.
					if(nLists.size() < 1){
						findViewById(R.id.linear_qs_null).setVisibility(View.VISIBLE);
						findViewById(R.id.linear_qset).setVisibility(View.GONE);
						mBtnSave.setVisibility(View.GONE);
					}else{
						findViewById(R.id.linear_qs_null).setVisibility(View.GONE);
						findViewById(R.id.linear_qset).setVisibility(View.VISIBLE);
						mBtnSave.setVisibility(View.VISIBLE);
					}
				}
				if(mSelectIndex >= 0)
					mImgViews[mSelectIndex].setBackgroundResource(R.drawable.resume_checked);
				setViewsVisiable();
				// Repeated because setViewsVisiable shows Save whenever the switch is on, even
				// with no resumes.
				if(nLists != null && nLists.size() < 1)
					mBtnSave.setVisibility(View.GONE);
			}
		} else {
			// A failed load restores the message view so the user can tap it to retry.
			if(mNetProcess.getPropt().getPROPT_ID() == 10047){
				showToastLong(this, "保存失败");
			}else{
				findViewById(R.id.pb_resume_qset).setVisibility(View.INVISIBLE);
				findViewById(R.id.tv_resume_qset_msg).setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Disabling greys the text, blocks row clicks and hides the check images; enabling applies a
	 * different colour.
	 */
	private void setTouchable(boolean touchable){
		if(mTvs != null && mImgViews != null && mViews != null 
				&& mTvs.length >= 3 && mImgViews.length >= 3 && mViews.length >= 3){
			for(int i=0; i<3; i++){
				mTvs[i].setClickable(touchable);
				mViews[i].setClickable(touchable);
				int color = Color.GRAY;
				// Enabled rows get Color.GRAY minus this constant; disabled rows keep plain gray.
				color = touchable ? color-5592405:color; 
				mTvs[i].setTextColor(color);
				mImgViews[i].setVisibility(touchable? View.VISIBLE:View.GONE);
			}
		}
	}
}
