/*
 * Shows one checkbox for a resume's status code and posts the chosen code to the server. The
 * starting code comes from the launching intent. Tapping the box flips curStatus between 0 and 1,
 * and Save sends curStatus with the session id. The network layer then calls onPostExecute, which
 * branches on the reply's protocol id.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptGetResumeStatu;
import com.syvaria.model.propt.ProptSetResumeStatus;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;

public class ActResumeOpen extends ActBase implements NetTaskCallBack {

	/**
	 * Code that Save sends. 0 draws the checked box and 1 the unchecked one. It stays 1 until the
	 * intent or a server reply sets it.
	 */
	private int curStatus = 1;

	private Button mBtnSave;

	private ImageView checkedButton;

	private String resumeId;

	private View progress;

	private View groupResume;

	private int oldStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_resume_open);
		Intent intent = getIntent();
		resumeId = intent.getStringExtra("RENAMID");
		// -1 is the default when the extra is absent, and it is the value that keeps the checkbox
		// group from being revealed below.
		oldStatus = intent.getIntExtra("HIDDENFLAG", -1);
		checkedButton = (ImageView) findViewById(R.id.act_resumeopen_checked);
		progress = findViewById(R.id.pb_resumes_m);
		groupResume = findViewById(R.id.act_resumeopen_groupId);
		setcheckedButtonAction();
		// Only a known status reveals the checkbox group and hides the spinner. With -1 a toast
		// appears and the views keep their layout visibility, but Save still posts the default
		// curStatus of 1.
		if (oldStatus != -1) {
			setChecked(oldStatus);
			setReusmeCheckShow(View.VISIBLE);
			setProgressShow(View.GONE);
		} else {
			showToastLong(this, "你的简历还不能设置公开状态");
		}
		initLeftTvFinish("公开设置");
		mBtnSave = (Button) findViewById(R.id.btn_main_right_menu_1);
		mBtnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reads curStatus at click time, so the latest toggle is what gets sent.
				saveResumeStatus(resumeId, curStatus);
			}
		});
		mBtnSave.setVisibility(View.VISIBLE);
		mBtnSave.setText("保存");

	}

	private void setcheckedButtonAction() {
		if (checkedButton != null) {
			checkedButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					switchStatus();
				}
			});
		}
	}

	/**
	 * 切换状态
	 */
	private void switchStatus() {
		// Values other than 0 and 1 are left untouched, so taps do nothing until a valid status
		// has been set.
		if (getChecked() == 0) {
			setChecked(1);
		} else if (getChecked() == 1) {
			setChecked(0);
		}
	}

	/**
	 * 保存简历状态
	 */
	private void saveResumeStatus(String ResumeId, int status) {
		ProptSetResumeStatus pren = new ProptSetResumeStatus(ResumeId, status);
		pren.setSessionId(ActBase.getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, pren);
	}

	/**
	 * 获取简历状态
	 */
	private void getResumeStatus(String ResumeId) {
		ProptGetResumeStatu pren = new ProptGetResumeStatu(ResumeId);
		pren.setSessionId(ActBase.getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, pren);
	}

	private void setChecked(boolean isChecked) {
		if (checkedButton != null) {
			if (isChecked) {
				checkedButton.setBackgroundResource(R.drawable.checkbox_checked);
				curStatus = 0;
			} else {
				checkedButton.setBackgroundResource(R.drawable.checkbox_uncheck);
				curStatus = 1;
			}
		}
	}

	private int getChecked() {
		return curStatus;
	}

	private void setChecked(int isChecked) {
		if (checkedButton != null) {
			if (isChecked == 0) {
				checkedButton.setBackgroundResource(R.drawable.checkbox_checked);
			} else if (isChecked == 1) {
				checkedButton.setBackgroundResource(R.drawable.checkbox_uncheck);
			}
			// Skipped entirely when the checkbox view is missing. A value other than 0 or 1 is
			// stored here but leaves the drawable as it was.
			curStatus = isChecked;
		}
	}

	@Override
	public void onUpdateUI(Object obj) {

	}

	@Override
	public void onPreUpdateUI() {

	}

	@Override
	public void onPostExecute(NetDataSet result) {
		// The dialog is closed before the null check, so it is dismissed even when the reply
		// carries no object.
		ProptBase nPropt = (ProptBase) result.mDataObj;
		closeDialog();
		if (nPropt != null) {
			// The success flag comes from the shared network helper. On failure, the helper's
			// reply message is shown instead.
			if (mNetProcess.getResponseData()) {
				switch (nPropt.getPROPT_ID()) {
				// Reply to a status query. The server's value drives the checkbox the same way the
				// intent extra does, then the group replaces the spinner.
				case 10059:
					setChecked(((ProptGetResumeStatu) result.mDataObj).getStatus());
					setReusmeCheckShow(View.VISIBLE);
					setProgressShow(View.GONE);
					break;
				case 10060:
					showToastLong(this, "设置成功");
					// Result code 4143 is handed back to the calling activity when this one
					// finishes. The screen itself stays open.
					setResult(4143);
					break;
				default:
					break;
				}
			} else {
				showToastLong(this, mNetProcess.getPropt().getMsg());
			}
		}
	}

	/**
	 * 设置进度条加载中
	 */
	private void setProgressShow(int visible) {
		if (progress != null)
			progress.setVisibility(visible);
	}

	/**
	 * 设置是否显示否checkbox
	 */
	private void setReusmeCheckShow(int visible) {
		if (groupResume != null)
			groupResume.setVisibility(visible);
	}

}
