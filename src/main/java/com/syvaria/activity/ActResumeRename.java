/*
 * Renames a resume. The current name and the resume id come in the intent, the confirm button
 * sends the edited text with the session id, and the network callback either finishes with result
 * 4143 or shows the server's error message.
 */
package com.syvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptResumeRename;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.view.UnderLineAutoCompleteTextView;

public class ActResumeRename extends ActBase implements NetTaskCallBack {

	private UnderLineAutoCompleteTextView edit_rename;

	private Button insure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_resumerename);
		edit_rename = (UnderLineAutoCompleteTextView) findViewById(R.id.act_resumerename_et);
		insure = (Button) findViewById(R.id.btn_main_right_menu_1);
		insure.setText("确定");
		insure.setVisibility(View.VISIBLE);
		String name = getIntent().getStringExtra("RENAMEITEMNAME");
		final String id = getIntent().getStringExtra("RENAMID");
		// A missing name extra gives an empty field instead of null.
		edit_rename.setText(name == null ? "" : name);
		insure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Text is read at click time and sent exactly as typed, with no trimming or empty
				// check.
				resumeRename(id, edit_rename.getText().toString());
			}
		});
		initLeftTvFinish("更改简历名称");
	}

	/**
	 * 重命名
	 */
	private void resumeRename(String resumeid, String newname) {
		ProptResumeRename pren = new ProptResumeRename();
		pren.setSessionId(ActBase.getVoUserInfo().mSessionId);
		pren.setResumeId(resumeid);
		pren.setResumeName(newname);
		doNetWork(ClientInfo.isCmwapNet, this, pren);
	}

	@Override
	public void onUpdateUI(Object obj) {

	}

	@Override
	public void onPreUpdateUI() {
		// The progress dialog opened before the request is closed first thing in onPostExecute, on
		// both success and failure.
		showDialog("正在为你服务...", null);
	}

	@Override
	public void onPostExecute(NetDataSet result) {
		closeDialog();
		// On success the activity finishes, returning 4143, the same code the status screen uses.
		// On failure it stays open so the user can edit and retry.
		if (getResponseData()) {
			setResult(4143);
			finish();
		} else {
			showToastLong(this, "修改简历名失败：" + mNetProcess.getPropt().getMsg());
		}
	}

}
