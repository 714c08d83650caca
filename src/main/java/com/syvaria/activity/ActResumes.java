/*
 * Shows the signed-in user's resume list and lets them open or create a resume. onCreate wires the
 * list and buttons, then requests the list; the create dialog sends a create request. Both
 * requests pass this activity as the callback, so onPreUpdateUI and onPostExecute branch on the
 * request's id to toggle the progress bar, message and buttons. A successful create triggers a
 * fresh list request, so the shown list always comes from the server rather than being edited
 * locally.
 */
package com.syvaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvaria.adapter.AptPerResume;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptCtResume;
import com.syvaria.model.propt.ProptResumes;
import com.syvaria.model.vo.VoPerResume;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;

/**
 *功能描述：我的简历
 */
public class ActResumes extends ActBase implements NetTaskCallBack,
		View.OnClickListener {

	private ListView mListView;
	private AptPerResume mApt;
	private Button mBtnCte;
	private Button mBtnSet;

	Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4140:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jfm_resumes);

		mListView = (ListView) findViewById(R.id.lv_resumes);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// The row position indexes the adapter's backing list directly, so it relies on
				// the adapter holding the list last set in onPostExecute.
				VoPerResume nVo = (VoPerResume) mApt.getAdpt().get(arg2);
				int nResumeId = nVo.mResumeId;
				long nSubId = 0;
				long nEnId = 0;
				long nCnId = 0;
				VoPerResume.VoSubResume nSubVo = null;
				// The first sub-resume's id fills both the sub and cn extras and the second fills
				// en; with ids 7 and 9 that gives sub=7, cn=7, en=9, while a missing or empty list
				// leaves all three at 0.
				if (nVo.mSubResumes != null) {

					if (nVo.mSubResumes.size() > 0) {
						nSubVo = nVo.mSubResumes.get(0);
					}

					if (nSubVo != null) {
						nSubId = nSubVo.mPerResumeId;
						nCnId = nSubVo.mPerResumeId;
					}

					if (nVo.mSubResumes.size() > 1) {
						nSubVo = nVo.mSubResumes.get(1);
						if (nSubVo != null) {
							nEnId = nSubVo.mPerResumeId;
						}
					}

				}

				Intent nIntent2 = new Intent();
				nIntent2.setClass(ActResumes.this, ActResumeDetail.class);
				nIntent2.putExtra("resume_id", nResumeId);
				nIntent2.putExtra("resume_sub_id", nSubId);
				nIntent2.putExtra("resume_en_id", nEnId);
				nIntent2.putExtra("resume_cn_id", nCnId);
				nIntent2.putExtra("resume_name", nVo.mResumeName);
				// The request code lets a result from the detail screen be told apart, though no
				// result handler appears in this class.
				startActivityForResult(nIntent2, 1005);
			}
		});
		mApt = new AptPerResume(this, mhandler);
		mListView.setAdapter(mApt);

		// The list request goes out before the title and buttons are set up; its reply arrives
		// through onPostExecute.
		getResumes();

		initLeftTvFinish("我的简历");

		mBtnCte = (Button) findViewById(R.id.btn_main_right_menu_1);
		mBtnCte.setOnClickListener(this);
		mBtnCte.setText("新建简历");

		mBtnSet = (Button) findViewById(R.id.btn_fast_set);
		mBtnSet.setOnClickListener(this);

	}

	private void showCteResume() {
		AlertDialog.Builder nBuilder = new AlertDialog.Builder(this);
		LinearLayout nLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.view_resume_create, null);
		final EditText nEdit = (EditText) nLayout
				.findViewById(R.id.et_resume_create);
		nBuilder.setTitle("新建简历").setView(nLayout)
				.setPositiveButton("新建", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String nName = nEdit.getText().toString();
						// An empty name only shows a toast and sends nothing; the dialog still
						// closes, so the user must reopen it.
						if (nName.length() == 0) {
							showToastShort(getApplicationContext(),"简历名称不能为空");
						} else {
							ProptCtResume nPropt = new ProptCtResume();
							nPropt.setSessionId(getVoUserInfo().mSessionId);
							nPropt.setResumeName(nName);
							doNetWork(ClientInfo.isCmwapNet, ActResumes.this,
									nPropt);
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	private void getResumes() {
		// Without user info there is no session id, so no request is sent and the progress and
		// message views keep their layout state.
		if (getVoUserInfo() != null) {
			ProptResumes nPropt = new ProptResumes();
			nPropt.setSessionId(getVoUserInfo().mSessionId);
			doNetWork(ClientInfo.isCmwapNet, ActResumes.this, nPropt);
		}
	}

	@Override
	public void onPostExecute(NetDataSet result) {

		// The finished request object comes back in the result, and its id decides which branch
		// handles the reply.
		ProptBase nPropt = (ProptBase) result.mDataObj;
		closeDialog();
		switch (nPropt.getPROPT_ID()) {

		case 10046:
			if (getResponseData()) {

				mApt.setAdpt(((ProptResumes) nPropt).getLists());
				mApt.notifyDataSetChanged();

				findViewById(R.id.pb_resumes).setVisibility(View.GONE);
				findViewById(R.id.tv_resumes_msg).setVisibility(View.GONE);

				// For example a count of 2 keeps the create button visible, while 3 hides it.
				if (mApt.getCount() >= 3) {// 最多可以创建3个简历
					mBtnCte.setVisibility(View.GONE);
				} else {
					mBtnCte.setVisibility(View.VISIBLE);
				}
				mBtnSet.setVisibility(View.VISIBLE);

			} else {
				// On failure the progress bar is hidden but keeps its space, and the message view
				// appears instead.
				findViewById(R.id.pb_resumes).setVisibility(View.INVISIBLE);
				findViewById(R.id.tv_resumes_msg)
						.setVisibility(View.VISIBLE);
			}
			break;

		case 10045:
			if (getResponseData()) {

				// Instead of inserting the new resume locally, a successful create reloads the
				// whole list.
				getResumes();

			} else {
				showDialog("创建建立失败:" + nPropt.getMsg(), "");
			}
			break;
		}

	}

	@Override
	public void onPreUpdateUI() {
		showDialog("请稍后", null);

		// Only the list request swaps the message view for the progress bar; a create request
		// shows just the waiting dialog.
		switch (mNetProcess.getPropt().getPROPT_ID()) {
		case 10046:
			findViewById(R.id.pb_resumes).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_resumes_msg)
					.setVisibility(View.INVISIBLE);
			break;
		}

	}

	@Override
	public void onUpdateUI(Object aObj) {
		showDialog("正在生成简历", null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left_item:
			finish();
			break;
		case R.id.btn_main_right_menu_1:
			showCteResume();
			break;
		case R.id.tv_resumes_msg:
			// Tapping the message view sent by a failed load retries the list request.
			getResumes();
			break;
		case R.id.btn_fast_set:
			Intent nIntent = new Intent();
			nIntent.setClass(this, ActFastSet.class);
			startActivity(nIntent);
			break;
		}
	}
}
