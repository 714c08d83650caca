/*
 * Runs a two-tab screen where the user either creates an empty resume by name or imports one from
 * one of three recruiting sites with a username and password. Each button builds a request object
 * carrying the session id and hands it to doNetWork, with this activity as the callback. The
 * callback shows a dialog before the request and, on a successful create or import reply, returns
 * result code 4143 and finishes. The shared iscraeting flag blocks a second request until
 * onPostExecute clears it, and resumetype holds the spinner's current import source.
 */
package com.syvaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptCtResume;
import com.syvaria.model.propt.ProptResumeImport;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.view.SpinnerImitated;

/**
 * 创建简历/导入简历
 *
 */
public class ActCreateSyvariaResume extends ActBase implements NetTaskCallBack {

	/**
	 * Only one of these two panes is visible at a time; viewselector swaps them.
	 */
	private LinearLayout contentview_c;
	private LinearLayout contentview_i;
	private Button tabch_c;
	private Button tabch_i;
	private Button create_b;// 创建按钮
	private Button import_b;// 导入按钮
	private EditText createName_t;// 创建简历名称
	private EditText userName_t;// 用户名
	private EditText passwrod_t;// 密码
	private SpinnerImitated recuitWebSite;
	/** 简历从何处导入 */
	private String typesof_recuitWebSite[];
	/** 简历从何处导入_ */
	private int typesof_recuitWebSite_int[];
	/** 简历类型 1,4, 5 */
	private int resumetype = -1;
	private ArrayAdapter<String> adapter;
	/**
	 * Set before any request is sent and cleared in onPostExecute, so repeated taps while a
	 * request is running do nothing.
	 */
	boolean iscraeting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_createjobcbresume);
		init();
		initLeftTvFinish("新建简历");
	}

	private void init() {
		create_b = (Button) findViewById(R.id.act_createJobResume_create_button);
		import_b = (Button) findViewById(R.id.act_createJobResume_import_button);
		createName_t = (EditText) findViewById(R.id.act_createSyvariaResume_createname);
		userName_t = (EditText) findViewById(R.id.act_createSyvariaResume_username);
		passwrod_t = (EditText) findViewById(R.id.act_createSyvariaResume_password);
		contentview_i = (LinearLayout) findViewById(R.id.act_createjobresume_tabi);
		contentview_c = (LinearLayout) findViewById(R.id.act_createjobresume_tabc);
		tabch_i = (Button) findViewById(R.id.act_createjobcbreume_rei);
		tabch_c = (Button) findViewById(R.id.act_createjobcbreume_rec);
		tabch_i.setOnClickListener(viewselector);
		tabch_c.setOnClickListener(viewselector);

		recuitWebSite = (SpinnerImitated) findViewById(R.id.act_createSyvariaResume_Spinner);// 简历导入来源地
		// 简历导入来源
		typesof_recuitWebSite = new String[] { "前程无忧", "中国人才热线","智通人才网"};
		// 简历导入来源_
		typesof_recuitWebSite_int = new int[] { 1, 4, 5};
		// Items appear in the same order as typesof_recuitWebSite_int, so a spinner position
		// indexes both arrays.
		adapter = new ArrayAdapter<String>(this,
				R.layout.syvaria_spinner_item, typesof_recuitWebSite);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		recuitWebSite.setAdapter(adapter);
		// Defaults to the first source so an import sent without touching the spinner still
		// carries a valid type.
		resumetype = typesof_recuitWebSite_int[0];
		recuitWebSite.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position maps straight into the parallel int array; choosing position 2 gives
				// resumetype 5.
				resumetype = typesof_recuitWebSite_int[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		/** 导入简历 */
		recuitWebSite.setVisibility(View.VISIBLE);
		/** 创建简历 */
		create_b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!iscraeting) {
					String nName = createName_t.getText().toString().trim();
					// The name is trimmed first, so a name made only of spaces counts as empty and
					// sends nothing.
					if (nName.length() == 0) {
						showToastShort(ActCreateSyvariaResume.this, "简历名称不能为空");
					} else {
						// The flag is raised only once validation passes, so a rejected empty name
						// leaves both buttons usable.
						iscraeting = true;
						ProptCtResume nPropt = new ProptCtResume();
						nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
						nPropt.setResumeName(nName);
						doNetWork(ClientInfo.isCmwapNet, ActCreateSyvariaResume.this, nPropt);
					}
				}
			}
		});
		import_b.setOnClickListener(new View.OnClickListener() {// 导入简历

					@Override
					public void onClick(View arg0) {
						// Unlike create, the username and password are sent as typed, with no
						// trimming or empty check.
						if (!iscraeting) {
							iscraeting = true;
							ProptResumeImport porImport = new ProptResumeImport();
							porImport.setSessionId(ActBase.getVoUserInfo().mSessionId);
							porImport.setPassword(passwrod_t.getText().toString());
							porImport.setUserName(userName_t.getText().toString());
							porImport.setResumeRes(resumetype);
							doNetWork(ClientInfo.isCmwapNet,ActCreateSyvariaResume.this, porImport);
						}
					}
				});
	}

	/**
	 * 控制界面显示的TAB
	 * */
	View.OnClickListener viewselector = new View.OnClickListener() {

		@Override
		public void onClick(View contentview) {
			// Comparing by reference works because only tabch_i and tabch_c are registered with
			// this listener.
			if (contentview == tabch_i) {
				contentview_i.setVisibility(View.VISIBLE);
				contentview_c.setVisibility(View.GONE);
				tabch_i.setTextColor(getResources().getColor(R.color.common_oringe));
				tabch_c.setTextColor(getResources().getColor(R.color.content_common_color));
				// INVISIBLE rather than GONE keeps the indicator's space, so the tab row layout
				// does not shift when switching.
				findViewById(R.id.act_createjobcbreume_linear_bind_0).setVisibility(View.INVISIBLE);
				findViewById(R.id.act_createjobcbreume_linear_bind_1).setVisibility(View.VISIBLE);
			} else if (contentview == tabch_c) {
				contentview_i.setVisibility(View.GONE);
				contentview_c.setVisibility(View.VISIBLE);
				tabch_c.setTextColor(getResources().getColor(R.color.common_oringe));
				tabch_i.setTextColor(getResources().getColor(R.color.content_common_color));
				findViewById(R.id.act_createjobcbreume_linear_bind_0).setVisibility(View.VISIBLE);
				findViewById(R.id.act_createjobcbreume_linear_bind_1).setVisibility(View.INVISIBLE);
			}

		}
	};

	@Override
	public void onPreUpdateUI() {
		showDialog("数据正在同步中...", "");
	}

	@Override
	public void onUpdateUI(Object aObj) {

	}

	@Override
	public void onPostExecute(NetDataSet result) {
		// The same success toast is shown for both create and import replies.
		if (getResponseData()) {
			showToastLong(this, "创建成功");
			ProptBase nPropt = (ProptBase) result.mDataObj;
			// The request id is read from the returned data object, and only the two ids below
			// close the screen.
			switch (nPropt.getPROPT_ID()) {
			// 创建或导入简历完成
			case 10045:
			case 10056:
				// The caller receives result code 4143 only on a successful create or import.
				setResult(4143);
				finish();
				break;
			}
		} else {
			// On failure the message comes from the request object held by mNetProcess.
			showToastLong(this, mNetProcess.getPropt().getMsg());
		}
		// Cleared on every outcome so the user can retry after an error.
		iscraeting = false;
		closeDialog();
	}
}
