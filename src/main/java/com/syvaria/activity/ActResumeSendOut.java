/*
 * Lets a signed-in user email one of their saved resumes to one or more addresses, guarded by a
 * server captcha. onCreate either shows an empty-state layout or wires the form, then starts two
 * network jobs: getResumes requests the resume list through doNetWork, and createCode loads the
 * captcha image through DownloadImageTask. Both doNetWork requests return through onPostExecute,
 * which tells them apart by protocol id. Pressing send runs check(), then builds a
 * ProptResumeSendOut from the form, mSelIndex and mSelIndexType. The resume chooser only has names
 * once the list response has filled mListRStr and resumelist.
 */
package com.syvaria.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.adapter.AptComSelItem;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptResumeSendOut;
import com.syvaria.model.propt.ProptResumes;
import com.syvaria.model.vo.VoPerResume;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.Code;
import com.syvaria.until.ComUtil;
import com.syvaria.until.Constants;
import com.syvaria.until.JcnLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActResumeSendOut extends ActBase implements OnClickListener, NetTaskCallBack {
	private EditText mEtName;
	private EditText mEtMail;
	private EditText mEtCpy;
	private EditText mEtOther;
	private TextView mTvEmailFormat;
	private LinearLayout mLlEmailFormat;
	/**
	 * Resume names for the chooser dialog, kept in the same order as resumelist so a chosen
	 * position is also a resumelist index.
	 */
	private List<String> mListRStr;
	private ArrayAdapter<String> msAdapter;
	private List<VoPerResume> resumelist;
	private final int REQ_RESUME = 23;
	private final int REQ_EMAIL_FORMAT = 24;
	/**
	 * Stays -1 until the resume dialog is confirmed; check() tests the tag on tv_so_resume rather
	 * than this value.
	 */
	private int mSelIndex = -1;
	/**
	 * Index into mTypeStrs for the mail format, sent as mType; 0 matches the label set in
	 * onCreate.
	 */
	private int mSelIndexType = 0;
	String[] mStrs = null;
	private String[] mTypeStrs = { "简体", "繁体" };
	private int mType = 0;
	private ProgressBar mPb;
	private Button nBtn;
	/**
	 * Set by each captcha download on its background thread.
	 */
	HttpURLConnection conn = null;
	private ImageView yanzhengma_img;
	private EditText yanzhengma_val;
	private Code code;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_resume_out_send);
		Intent nIntent = getIntent();
		initLeftTvFinish("外发简历");
		// A missing extra counts as false, so the empty-state layout is shown and none of the form
		// fields are looked up.
		if (!nIntent.getBooleanExtra("isExistFinishResume", false)) {
			findViewById(R.id.linear_no_out_resume).setVisibility(View.VISIBLE);
			findViewById(R.id.linear_resume_send_out_s).setVisibility(View.GONE);
		} else {
			mEtMail = (EditText) findViewById(R.id.tv_send_out_mail);
			mEtMail.setOnClickListener(this);
			mEtName = (EditText) findViewById(R.id.tv_send_out_name);
			mEtName.setOnClickListener(this);
			mEtCpy = (EditText) findViewById(R.id.tv_send_out_cpy);
			mEtCpy.setOnClickListener(this);
			mEtOther = (EditText) findViewById(R.id.tv_send_out_other);
			mEtOther.setOnClickListener(this);
			mLlEmailFormat = (LinearLayout) findViewById(R.id.ll_email_format);
			mTvEmailFormat = (TextView) findViewById(R.id.tv_email_format);
			yanzhengma_val = (EditText) findViewById(R.id.tv_send_out_codeE);
			findViewById(R.id.btn_send_out).setOnClickListener(this);
			findViewById(R.id.btn_so_outs).setOnClickListener(this);
			// Tag 0 and the first label match the default mSelIndexType of 0.
			mTvEmailFormat.setTag(0);
			mTvEmailFormat.setText(mTypeStrs[0]);
			mLlEmailFormat.setOnClickListener(this);
			mListRStr = new ArrayList<String>();
			findViewById(R.id.rl_rso).setOnClickListener(this);
			findViewById(R.id.rl_type_word).setOnClickListener(this);
			// The resume list request and the captcha download start together and finish in either
			// order.
			getResumes();
			createCode();
		}
	}

	// 生成验证码
	private void createCode() {
		if (getVoUserInfo() != null || getVoUserInfo().mLogin) {

			// Tapping the image fetches a fresh captcha, using the same URL as the first load
			// below.
			yanzhengma_img = (ImageView) findViewById(R.id.tv_send_out_codeI);
			yanzhengma_img.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					new DownloadImageTask().execute(Constants.SERVER_OUTSEND_URL);
				}
			});
			new DownloadImageTask().execute(Constants.SERVER_OUTSEND_URL);

		}

	}

	/**
	 * Runs on the AsyncTask worker thread. The JCNID cookie carries the session id, so the server
	 * can link the captcha to this user's session. On IOException it logs and returns null.
	 */
	private Drawable loadImageFromNetwork(String imageUrl) {
		Drawable drawable = null;
		try {
			URL url = new URL(imageUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.addRequestProperty("Cookie", "JCNID=" + getVoUserInfo().mSessionId);
			conn.setDoOutput(true);
			conn.setRequestMethod("GET");
			conn.connect();
			InputStream is = conn.getInputStream();
			drawable = Drawable.createFromStream(is, "image.jpg");
			conn.disconnect();
		} catch (IOException e) {
			Log.d("test", e.getMessage());
		}

		if (drawable == null) {
			JcnLog.jLog("null drawable");
		} else {
			JcnLog.jLog("not null drawable");
		}

		return drawable;
	}

	// 验证码处理函数
	private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {

		/**
		 * Shows a wait dialog for the duration of the download; onPostExecute closes it on the UI
		 * thread.
		 */
		@Override
		protected void onPreExecute() {
			showDialog(null, null);
		}

		@Override
		protected Drawable doInBackground(String... urls) {
			return loadImageFromNetwork(urls[0]);
		}

		@Override
		protected void onPostExecute(Drawable result) {
			closeDialog();
			// A null result from a failed download is set as-is, leaving the view with no image.
			yanzhengma_img.setImageDrawable(result);
		}
	}

	/**
	 * Called after every send result. It clears the typed answer so the field is empty for the
	 * newly loaded image.
	 */
	private void changeCode() {
		// The field is only looked up in onCreate's else branch, so it may still be null here.
		if (yanzhengma_val == null) {
			yanzhengma_val = (EditText) findViewById(R.id.tv_send_out_codeE);
		}
		yanzhengma_val.setText("");
		new DownloadImageTask().execute(Constants.SERVER_OUTSEND_URL);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_out:
			if (check()) {
				// The confirmed chooser position picks the resume. For example, confirming the
				// second name gives mSelIndex 1, and resumelist.get(1).mResumeId is sent.
				int nIndex = mSelIndex;
				ProptResumeSendOut nPropt = new ProptResumeSendOut();
				nPropt.setSessionId(getVoUserInfo().mSessionId);
				nPropt.mComName = mEtCpy.getText().toString();
				nPropt.mEmail = mEtMail.getText().toString();
				nPropt.mDemand = mEtOther.getText().toString();
				nPropt.mPosName = mEtName.getText().toString();
				nPropt.mType = mSelIndexType;
				nPropt.mCaptcha = yanzhengma_val.getText().toString().trim();
				if (nPropt.mCaptcha != null && nPropt.mCaptcha.trim().length() >= 1) {
					// A loaded but empty list shows a toast and sends nothing.
					if (resumelist != null && resumelist.size() < 1) {
						showToast(this, "你还没有简历，请建立一份新的简历吧！", Toast.LENGTH_SHORT);
						return;
					}
					if (resumelist != null && resumelist.size() >= nIndex) {
						nPropt.mResumeId = resumelist.get(nIndex).mResumeId;
						doNetWork(ClientInfo.isCmwapNet, this, nPropt);
					}
				} else {
					showToast(this, "验证码不能为空", Toast.LENGTH_SHORT);
				}
			}
			break;
		case R.id.btn_so_outs:
			Intent nIntent3 = new Intent();
			nIntent3.setClass(this, ActRecord.class);
			nIntent3.putExtra("layout_id", R.layout.lt_resume_send_out_item);
			nIntent3.putExtra("title", "外发记录");
			startActivityForResult(nIntent3, 1005);
			break;
		case R.id.rl_rso:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.com_dialog, null);
			builder.setView(view);
			builder.setCancelable(true);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_cd_title);
			tv_title.setText("请选择简历");
			TextView tv_msg = (TextView) view.findViewById(R.id.tv_cd_msg);
			tv_msg.setVisibility(View.GONE);
			ListView lv = (ListView) view.findViewById(R.id.lv_com);
			lv.setVisibility(View.VISIBLE);
			final AptComSelItem apt = new AptComSelItem(this);
			// The adapter starts on the current selection. Tapping rows only moves the adapter's
			// index; the choice is committed only on confirm.
			apt.setIndex(mSelIndex);
			apt.setLists(mListRStr);
			lv.setAdapter(apt);
			apt.notifyDataSetChanged();
			Button btn_cancel = (Button) view.findViewById(R.id.btn_cd_cancel);
			Button btn_comfirm = (Button) view.findViewById(R.id.btn_cd_sure);
			final AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			btn_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			btn_comfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Confirming with no row chosen, or with an index outside the name list,
					// leaves the dialog open and the selection unchanged.
					if (apt.getIndex() < 0 || apt.getIndex() >= mListRStr.size())
						return;
					TextView v = (TextView) findViewById(R.id.tv_so_resume);
					v.setText(mListRStr.get(mSelIndex = apt.getIndex()));
					// The non-null tag is what check() reads as proof that a resume was chosen.
					v.setTag(1);
					dialog.dismiss();
				}
			});
			lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					apt.setIndex(arg2);
					apt.notifyDataSetChanged();
				}
			});
			break;
		case R.id.rl_type_word:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			View view2 = View.inflate(this, R.layout.com_dialog, null);
			builder2.setView(view2);
			builder2.setCancelable(true);
			TextView tv_title2 = (TextView) view2.findViewById(R.id.tv_cd_title);
			tv_title2.setText("请邮件格式");
			TextView tv_msg2 = (TextView) view2.findViewById(R.id.tv_cd_msg);
			tv_msg2.setVisibility(View.GONE);
			ListView lv2 = (ListView) view2.findViewById(R.id.lv_com);
			lv2.setVisibility(View.VISIBLE);
			final AptComSelItem apt2 = new AptComSelItem(this);
			// Starts on the stored format. The two rows are built from mTypeStrs, so a row
			// position is also a mTypeStrs index.
			apt2.setIndex(mSelIndexType);
			List<String> alist = new ArrayList<String>();
			alist.add(mTypeStrs[0]);
			alist.add(mTypeStrs[1]);
			apt2.setLists(alist);
			lv2.setAdapter(apt2);
			apt2.notifyDataSetChanged();
			Button btn_cancel2 = (Button) view2.findViewById(R.id.btn_cd_cancel);
			Button btn_comfirm2 = (Button) view2.findViewById(R.id.btn_cd_sure);
			final AlertDialog dialog2 = builder2.create();
			dialog2.show();
			btn_cancel2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog2.dismiss();
				}
			});
			btn_comfirm2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Commits the format choice; it is read again only when the next send is
					// built.
					mSelIndexType = apt2.getIndex();
					mTvEmailFormat.setTag(mSelIndexType);
					mTvEmailFormat.setText(mTypeStrs[mSelIndexType]);
					dialog2.dismiss();
				}
			});
			lv2.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					apt2.setIndex(arg2);
					apt2.notifyDataSetChanged();
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reads the id and data extras only on RESULT_OK. No request code has its own branch, so
		// nothing further is done with them.
		if (resultCode == RESULT_OK) {
			int id = data.getIntExtra("id", 0);
			String tag = data.getStringExtra("data");
			switch (requestCode) {
			default:
				break;
			}
		}
	}

	public boolean check() {
		View view = findViewById(R.id.tv_so_resume);
		if (view.getTag() == null) {
			Toast.makeText(this, "请选择简历", Toast.LENGTH_SHORT).show();
		} else {
			String nStr = mEtMail.getText().toString().trim();
			if (nStr == null || nStr.equals("")) {
				Toast.makeText(this, "邮件地址不能为空", Toast.LENGTH_SHORT).show();
			} else {
				String[] nMails = nStr.split(";");
				for (int i = 0; i < nMails.length; i++) {
					if (!ComUtil.isEmail(nMails[i].trim())) {
						Toast.makeText(this, nMails[i] + "-邮件地址不合法", Toast.LENGTH_SHORT).show();
						return false;
					}
				}
				nStr = mEtName.getText().toString().trim();
				if (nStr == null || nStr.equals("")) {
					Toast.makeText(this, "职位名称不能为空", Toast.LENGTH_SHORT).show();
				} else {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Receives both kinds of doNetWork response. Id 10046 is handled as the resume list, which the
	 * cast to ProptResumes requires; any other id is treated as a send result.
	 */
	@Override
	public void onPostExecute(NetDataSet result) {
		if (getVoUserInfo() != null || getVoUserInfo().mLogin) {
			closeDialog();
			ProptBase nPropt = (ProptBase) result.mDataObj;
			switch (nPropt.getPROPT_ID()) {
			case 10046:
				if (mNetProcess.getResponseData()) {
					// When the server flags applying as disabled, the form is hidden and a tips
					// layout is shown instead of loading the list.
					if (((ProptResumes) nPropt).isApplyDisable == 1) {
						findViewById(R.id.linear_resume_send_out_s).setVisibility(View.GONE);
						findViewById(R.id.linear_resume_send_out_tips).setVisibility(View.VISIBLE);
						if (nBtn != null)
							nBtn.setVisibility(View.GONE);
						break;
					}
					resumelist = ((ProptResumes) nPropt).getLists();
					if (resumelist != null) {
						// The names are rebuilt from scratch in resumelist order, keeping chooser
						// positions aligned with resume ids.
						mListRStr = new ArrayList<String>();
						for (int i = 0; i < resumelist.size(); i++) {
							mListRStr.add(resumelist.get(i).mResumeName);
						}
					}
				}
				break;
			default:
				// On failure the toast adds the server's message. The captcha is reloaded whether
				// the send succeeded or failed.
				if (getResponseData()) {
					showToastLong(this, "发送成功");
				} else {
					showToastLong(this, "发送失败:" + nPropt.getMsg());
				}
				changeCode();
				break;
			}

		}
	}

	/**
	 * Shows the wait dialog before each doNetWork request; it is closed in onPostExecute.
	 */
	@Override
	public void onPreUpdateUI() {
		showDialog("请稍后", null);
	}

	@Override
	public void onUpdateUI(Object aObj) {
	}

	/**
	 * Sends the session id so the server returns this user's resumes; the reply is handled under
	 * id 10046 in onPostExecute.
	 */
	private void getResumes() {
		if (getVoUserInfo() != null || getVoUserInfo().mLogin) {
			ProptResumes nPropt = new ProptResumes();
			nPropt.setSessionId(getVoUserInfo().mSessionId);
			doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		}
	}
}
