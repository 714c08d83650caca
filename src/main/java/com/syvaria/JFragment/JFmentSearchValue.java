/*
 * Builds a search form whose keyword box, type spinner and "clear conditions" button live in the
 * host's head bar, while the area, HY and ZY pickers and the history list live in this fragment's
 * own layout. Picker activities return their choices through onActivityResult, which updates the
 * selection lists, id strings and label text that doSearch later reads. doSearch turns the form
 * into a ProptPostSearch, saves it to the SQLite history, passes it and a title through the
 * MyCoreApplication singleton, and opens ActSearchResult. Tapping a history row reruns the stored
 * search without saving it again, and every text change fetches network suggestions for the
 * autocomplete dropdown.
 */
package com.syvaria.JFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.activity.ActAreaSel;
import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActNearbySet;
import com.syvaria.activity.ActSearchResult;
import com.syvaria.activity.ActSelPost;
import com.syvaria.adapter.AptPostHes;
import com.syvaria.adapter.AptSpinner;
import com.syvaria.adapter.AutoCompleteAdapter;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostSearch;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoSearcher;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.net.NetDownFile;
import com.syvaria.until.AtlasFinger;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ComUtil;
import com.syvaria.until.Constants;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.PostFinger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 职位搜索窗口
 */
public class JFmentSearchValue extends JFmentBase implements OnClickListener {
	/**
	 * Set from outside through setClickListener; onCreateView registers it on btn_search but later
	 * gives that button this fragment's own onClick, which replaces it.
	 */
	private View.OnClickListener mClickListener;

	private View mJFView;
	/**
	 * Head bar view that holds the keyword box and spinner; initMenuLeft stores it, and
	 * onCreateView looks it up from the activity only when it is still null.
	 */
	private View mHeadView;
	private ListView mLvHes;
	private AptPostHes mApt;
	private ProptPostSearch mProptSearch;
	private TextView mTvHy, mTvZy, mTvArea;
	private AutoCompleteTextView searchValue;// 搜索关键字输入框
	private Button mBtn;
	private View value_selectedContent;// 搜索范围选择区域
	/**
	 * Keyword scope 0..2, used as an index into mHintTypeStrs and sent as mKwType; the spinner
	 * overwrites it through setKeyType.
	 */
	private int mType = 2;// @0 职位,1 ：企业,2：全文
	private String[] mTypeStrs = {"职位", "企业", "全文"};
	// 0 职位,1 ：企业 ,2：全文；默认是全文搜索
	private String[] mHintTypeStrs = {"请输入职位关键字", "请输入企业关键字", "请输入职位或企业关键字"};
	/**
	 * All three placeholders hold the same "不限" text; doSearch compares the area label against
	 * ALLAREACLASS to decide that no area was chosen.
	 */
	public static final String ALLINCLASS = "不限";
	public static final String ALLJOBSCLASS = "不限";
	public static final String ALLAREACLASS = "不限";
	/**
	 * Cleared when the area picker is opened and set again at the end of every onActivityResult.
	 */
	private boolean mEdtEvent = true;
	/**
	 * Current area choices; sent to ActAreaSel as "key_list" and rebuilt from its result, leaving
	 * out entries whose title_id is "0000".
	 */
	public ArrayList<AtlasFinger> mSelectedAtlas = new ArrayList<AtlasFinger>();// 已选地区
	/**
	 * HY choices from ActSelPost; sent back to that picker for preselection and forwarded to
	 * ActSearchResult as "sel_calling".
	 */
	private ArrayList<PostFinger> mSelectedCalling = new ArrayList<PostFinger>();
	private ArrayList<PostFinger> mSelectedJobFun = new ArrayList<PostFinger>();
	/**
	 * Comma-joined post ids of the HY choice; doSearch treats the initial "999" as no filter, and
	 * picker results store "" for no filter.
	 */
	private String mTypeHY = "999";
	/**
	 * Semicolon-joined display names of the HY choice, or "不限"; null until a picker result
	 * arrives.
	 */
	private String mNameHY = null;
	private String mTypeZY = "999";
	private String mNameZY = null;

	private ImageButton mImgDelHy = null;
	private ImageButton mImgDelZw = null;
	private AutoCompleteAdapter autoadapter;

	/**
	 * Holds the stored "postVer" value; it is passed as a mutable builder to sendHttpGet and saved
	 * back to preferences only when that call returns true.
	 */
	private StringBuilder lastModified;

	/**
	 * Request code shared by the area picker and the search result screen.
	 */
	public static final int GUARDCORN = 3300;

	/**
	 * In-memory copy of the saved history, rebuilt by loadHes and used by savaHes to skip
	 * duplicates.
	 */
	private List<VoSearcher> mListCon = new ArrayList<VoSearcher>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Context is captured here so the background thread does not have to call getContext
		// itself.
		final Context nCxt = getContext();
		// Runs on every onCreateView: after a 500 ms pause it makes a "postver" folder under the
		// app's root folder and asks NetDownFile to fetch the job-function dictionary, passing
		// along the stored version value.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					String nPath = ComUtil.getRootDirs() + "/postver";
					if (ComUtil.MakeDirs(nPath)) {
						NetDownFile mNetDown = new NetDownFile();
						// Defaults to an empty version when nothing has been saved yet.
						lastModified = new StringBuilder((String) SharedPreferencesUtils.get(nCxt, "postVer", ""));
						boolean b = mNetDown.sendHttpGet(false, "https://m.dictsite.example/public/dic/jobFunction.json", "postVer", lastModified, nPath, nCxt);
						if (b) {
							SharedPreferencesUtils.put(nCxt, "postVer", lastModified.toString());
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}


			}
		}).start();
		mJFView = inflater.inflate(R.layout.jfm_search_value, container, false);
		mJFView.findViewById(R.id.btn_search).setOnClickListener(mClickListener);
		mJFView.findViewById(R.id.jfm_search_value_atlas).setOnClickListener(this);

		// initMenuLeft usually sets the head bar first; otherwise it is found in the host
		// activity.
		if (null == mHeadView) {
			mHeadView = this.getActBase().findViewById(R.id.head_bar_main);
		}
		searchValue = (AutoCompleteTextView) mHeadView.findViewById(R.id.et_search_key);
		setOnKeyBoardSearch(searchValue);
		// With the default scope 2, this shows the third hint, which covers both post and company
		// keywords.
		searchValue.setHint(mHintTypeStrs[getKeyType()]);

		timer = new Timer();


		mJFView.findViewById(R.id.rl_search_area).setOnClickListener(this);
		mJFView.findViewById(R.id.rl_search_zy).setOnClickListener(this);
		mJFView.findViewById(R.id.rl_search_hy).setOnClickListener(this);
		mJFView.findViewById(R.id.linear_his_top).setOnClickListener(this);
		mJFView.findViewById(R.id.btn_search).setOnClickListener(this);
		mJFView.findViewById(R.id.btn_searcher_box).setOnClickListener(this);

		mJFView.findViewById(R.id.jfm_search_value_atlas).setOnClickListener(this);

		mTvArea = (TextView) mJFView.findViewById(R.id.tv_search_area);
		mTvHy = (TextView) mJFView.findViewById(R.id.tv_search_class_hy);
		mTvZy = (TextView) mJFView.findViewById(R.id.tv_search_class_zw);

		mApt = new AptPostHes(getActivity());
		// mApt must exist before loadHes, because loadHes passes the list to the adapter; mJFView
		// is already inflated, so the history header visibility is updated here too.
		loadHes();
		mLvHes = (ListView) mJFView.findViewById(R.id.lv_post_his);
		mLvHes.setAdapter(mApt);
		mLvHes.setOnItemClickListener(mItemClickListener);
		// Wires the spinner inside the head bar and selects the full-text scope by default.
		setSpinner(mHeadView);
		initAutoCompletedText(searchValue);
		return mJFView;

	}

	/**
	 * 初始化AutoCompletedText
	 *
	 * @param at
	 */
	private void initAutoCompletedText(AutoCompleteTextView at) {
		// Up to five distinct recent keywords; the same limit is passed to the adapter.
		mOriginalValues = getHeslines(5); // 第一个参数决定历史记录条数

		autoadapter = new AutoCompleteAdapter(getActivity(), mOriginalValues, 5);

		at.setAdapter(autoadapter);
		// 输入一个字符就开始过滤
		at.setThreshold(1);
		at.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The history is reread on each tap, so searches saved since the last tap show in
				// the dropdown.
				mOriginalValues = getHeslines(5);

				autoadapter.SetItems(mOriginalValues);
				autoadapter.notifyDataSetInvalidated();
				at.showDropDown();
			}
		});

		//网络联想
		at.addTextChangedListener(new TextWatcher() {

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			// Each non-empty edit starts its own GetSuggestKeyWords task; clearing the box starts
			// none.
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s)) { //判定输入框有输入内容
					String newText = s.toString(); //获得输入内容
					new GetSuggestKeyWords().execute(newText); //启动搜索线程获取搜索提示信息
				}
			}
		});
	}

	/**
	 * Looks at only the first linecount history entries and then drops empty and repeated
	 * keywords, so the result can be shorter than linecount. Example: entries "java", "java",
	 * "android" with linecount 5 reduce linecount to 3 and return ["java", "android"].
	 */
	private ArrayList<String> getHeslines(int linecount) {
		List<VoSearcher> hislist = getHisList();
		ArrayList<String> hiss = new ArrayList<String>();
		//关键词有多少 就展示多少，最多5条
		if (linecount > hislist.size()) {
			linecount = hislist.size();
		}
		for (int i = 0; i < linecount; i++) {
			String keyword = hislist.get(i).mKeyword;
			if (keyword != null && !TextUtils.isEmpty(keyword) ) {
				if(hiss.size()>=1) {
					// j reaches hiss.size() only when the loop finishes with no match; on a match
					// the decrement plus break leave j below the size, so the keyword is not added
					// again.
					int j=0;
					for ( j = 0; j < hiss.size(); j++) {
						if (keyword.equals(hiss.get(j))) {
							j--;
							break;
						}
					}
					if(j==hiss.size()){
						hiss.add(keyword);
					}
				}else{
					hiss.add(keyword);
				}
			}

		}
		return hiss;
	}

	private Spinner spi_searchRange;
	private String[] typesof_searchRange;

	private int[] typesof_searchRange_int;

	//  职位，企业，全文
	private void setSpinner(View view) {
		if (view != null) {
			spi_searchRange = (Spinner) view.findViewById(R.id.spi_searchRange);
			typesof_searchRange = new String[]{"职位", "企业", "全文"};
			typesof_searchRange_int = new int[]{0, 1, 2};
			final AptSpinner adapter = new AptSpinner(getActBase(),
					typesof_searchRange);

			spi_searchRange.setAdapter(adapter);
			int i1 = typesof_searchRange_int[0];
			spi_searchRange
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> adapr, View view,
								int postion, long arg3) {
							adapter.setSelectedId(postion);
							// setKeyType also records the value in currentKeywordSelected, so
							// init() reapplies the same scope on every resume.
							setKeyType(typesof_searchRange_int[postion]);
							setJobSearchRange(typesof_searchRange_int[postion]);
							// 提示语切换
							searchValue.setHint(mHintTypeStrs[getKeyType()]);
						}

						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
			// 默认设置为搜索范围 全文 查询
			spi_searchRange.setSelection(2, true);
		}
	}

	/**
	 * Shows the city name kept by the application object; a null or empty name leaves the label
	 * unchanged.
	 */
	private void initLocalFrist(TextView tv) {
		String cityname = null;
		if (((MyCoreApplication) getActivity().getApplication()) != null) {
			cityname = ((MyCoreApplication) getActivity().getApplication()).cityname;
		}
		if (cityname != null && cityname.length() > 0) {
			tv.setText(cityname);
		}
	}

	/**
	 * Handles only key-down events for hardware Enter that come with a KeyEvent; IME actions that
	 * arrive with a null event return false, so default handling goes on.
	 */
	private void setOnKeyBoardSearch(EditText searchValue) {
		if (searchValue != null) {
			searchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView TextView, int actionId,
				                              KeyEvent event) {
					if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
						closeKeyboard();
						JFmentSearchValue.this.doSearch();
						return true;
					}
					return false;
				}
			});
		}
	}

	/**
	 * Scores each filled condition: keyword 8, area 4, ZY label 2, HY label 1; a total of 0 shows
	 * a toast and nothing else happens. Example: empty keyword, area "不限", HY "不限", ZY "Sales"
	 * gives 2, so the search runs. The title joins the keyword and the names with "+", and a
	 * leading "+" is removed when the keyword is empty, so "+Beijing" becomes "Beijing".
	 */
	private void doSearch() {
		AutoCompleteTextView nEt = (AutoCompleteTextView) mHeadView.findViewById(R.id.et_search_key);
		// 处理没有搜索关键字的问题
		String nKeyStr = nEt.getText().toString().trim();
		StringBuilder nConStr = new StringBuilder();
		nConStr.append(nKeyStr);
		int aCondtions = 0;
		mProptSearch = new ProptPostSearch();
		mProptSearch.mKeyword = nKeyStr;
		if (!(mProptSearch.mKeyword == null || mProptSearch.mKeyword.trim().equals(""))) {
			aCondtions += 8;
		}
		// The placeholder label means no area; the full label text, which may hold several areas
		// joined by ";", is sent as mWorkLoc.
		if (ALLAREACLASS.equals(mTvArea.getText().toString())) {
			mProptSearch.mWorkLoc = "";
		} else {
			mProptSearch.mWorkLoc = mTvArea.getText().toString();
		}
		if (mProptSearch.mWorkLoc == null) {
			mProptSearch.mWorkLoc = "";
		}
		if (!(mProptSearch.mWorkLoc == null || mProptSearch.mWorkLoc.trim().equals(""))) {
			aCondtions += 4;
			nConStr.append("+").append(mProptSearch.mWorkLoc);
		}
		if (!(mNameZY == null || mNameZY.trim().equals(""))) {
			nConStr.append("+").append(mNameZY);
		}
		if (!(mNameHY == null || mNameHY.trim().equals(""))) {
			nConStr.append("+").append(mNameHY);
		}
		// Maps the "999" start value to an empty filter; otherwise the comma-joined id list is
		// sent as is.
		mProptSearch.mCalling = getTypeHY().trim().equals("999") ? "" : getTypeHY();
		mProptSearch.mJobFun = getTypeZY().trim().equals("999") ? "" : getTypeZY();
		mProptSearch.mKwType = getKeyType();
		mProptSearch.mPageNo = 0;
		mProptSearch.mOrderBy = "postdate";
		mProptSearch.setSessionId(ActBase.mSessionId);
		// The HY and ZY conditions are judged from the visible label text, not from mNameHY or
		// mNameZY.
		TextView nTv = (TextView) mJFView.findViewById(R.id.tv_search_class_hy);
		String nStr = nTv.getText().toString();
		if (!nStr.trim().equals("不限")) {
			aCondtions += 1;
		}
		TextView nTv1 = (TextView) mJFView.findViewById(R.id.tv_search_class_zw);
		String nStr1 = nTv1.getText().toString();
		if (!nStr1.trim().equals("不限")) {
			aCondtions += 2;
		}
		if (aCondtions == 0) {
			getActBase().showToastShort(getActivity(), "搜索条件不能为空");
		} else {
			VoSearcher nVo = getSearchVo();
			// The search is saved to history before the result screen opens; duplicates are
			// skipped inside savaHes.
			savaHes(nVo);
			StatService.onEvent(getActivity(),
					BaiduLabel.JOBSEARCH_BY_INPUT,
					"输入搜索");

			Intent nIntent = new Intent();
			nIntent.setClass(getActivity(), ActSearchResult.class);
			nIntent.putExtra("sel_calling", mSelectedCalling);
			nIntent.putExtra("sel_jobfun", mSelectedJobFun);
			// Search parameters and the title go through the application singleton instead of
			// intent extras, so ActSearchResult has to read them from there.
			MyCoreApplication.getInstance().setActSrProptPostSearch(mProptSearch);
			String tmpcondition = nConStr.toString();
			if (tmpcondition.startsWith("+")) {
				MyCoreApplication.getInstance().setActSrTitle(tmpcondition.substring(1, tmpcondition.length()));
			} else {
				MyCoreApplication.getInstance().setActSrTitle(tmpcondition);
			}
			// Shares GUARDCORN with the area picker; the area branch of onActivityResult runs only
			// when the result code equals ActAreaSel.RESULT_CODE_OK.
			this.startActivityForResult(nIntent, GUARDCORN);
		}
	}

	/**
	 * Copies the query fields from mProptSearch, so it must be called after doSearch fills that
	 * object; savaHes adds the display names afterwards.
	 */
	private VoSearcher getSearchVo() {
		VoSearcher nVo = new VoSearcher();
		nVo.mKeyword = mProptSearch.mKeyword;
		nVo.mWorkLoc = mProptSearch.mWorkLoc;
		nVo.mCalling = mProptSearch.mCalling;//233,123
		nVo.mJobFun = mProptSearch.mJobFun;
		nVo.mKwType = mProptSearch.mKwType;
		return nVo;
	}


	/**
	 * Runs on every resume: it reapplies the stored scope, which also sends a scope analytics
	 * event, and then restores the labels.
	 */
	private void init() {
		setKeyType(currentKeywordSelected);
		setJobSearchRange(currentKeywordSelected);
		onKeyTypeSelected(currentKeywordSelected);
		// A one-shot flag set elsewhere: it resets the ZY choice to the placeholder and clears the
		// flag so the reset happens only once.
		if (ActNearbySet.sShow) {
			mSelectedJobFun = new ArrayList<PostFinger>();
			mNameZY = "不限";
			mTypeZY = "";
			ActNearbySet.sShow = false;
		}
		// Only names longer than one character overwrite the label, so the "" written by
		// initDefaultPage leaves "不限" on screen.
		if (mNameZY != null && mNameZY.length() > 1) {
			mTvZy.setText(mNameZY);
		}
		if (mNameHY != null && mNameHY.length() > 1) {
			mTvHy.setText(mNameHY);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		init();
	}

	/**
	 * Returns null before the adapter exists, that is, before onCreateView.
	 */
	public List<VoSearcher> getHisList() {
		return mApt == null ? null : mApt.getSearcherItems();
	}

	//用于判断搜索历史保存的时候选择了“不限”不要保存选择的结果
	private String getMNameHY() {
		return mNameHY == null ? "" : (mNameHY.equals("不限") ? "" : mNameHY);
	}

	private String getMNameZY() {
		return mNameZY == null ? "" : (mNameZY.equals("不限") ? "" : mNameZY);
	}

	/**
	 * Duplicates are found by comparing whole JSON strings with each cached entry; an exact match
	 * returns at once. A null JSON saves nothing; otherwise the row is written and the cache and
	 * list are reloaded.
	 */
	public void savaHes(VoSearcher aVo) {
		aVo.mCallingName = getMNameHY();
		aVo.mJobFunName = getMNameZY();
		String nSJson = aVo.toJsonStr();
		if (nSJson != null) {
			for (int i = 0; i < mListCon.size(); i++) {
				String nCJson = mListCon.get(i).toJsonStr();
				if (nSJson.equals(nCJson)) {
					return;
				}
			}
			VoSearcher.save(nSJson, JcnDatabase.mSyvariaDB);
			loadHes();
		}
	}

	/**
	 * Clears the cache, the database rows and the adapter; the reload in between hides the delete
	 * header because no rows remain.
	 */
	public void deleteALL() {
		mListCon.clear();
		VoSearcher.deleteAll(JcnDatabase.mSyvariaDB);
		loadHes();
		mApt.removeAll();
	}

	/**
	 * Parses every stored JSON row into a VoSearcher; the delete-history header is shown only when
	 * at least one row exists. mApt must already exist.
	 */
	private void loadHes() {
		mListCon.clear();
		String[] nJsonHes = VoSearcher.getAllHes(JcnDatabase.mSyvariaDB);
		if (nJsonHes != null) {
			for (int i = 0; i < nJsonHes.length; i++) {

				VoSearcher nPvo = new VoSearcher();
				nPvo.formJson(nJsonHes[i]);
				mListCon.add(nPvo);
			}
		}
		if (nJsonHes == null || nJsonHes.length < 1) {
			if (mJFView != null) {
				mJFView.findViewById(R.id.linear_his_top).setVisibility(View.GONE);
			}
		} else {
			if (mJFView != null) {
				mJFView.findViewById(R.id.linear_his_top).setVisibility(View.VISIBLE);
			}
		}
		mApt.setSearcherItems(mListCon);
		mApt.notifyDataSetChanged();
	}

	public View.OnClickListener getClickListener() {
		return mClickListener;
	}

	public void setClickListener(View.OnClickListener mClickListener) {
		this.mClickListener = mClickListener;
	}

	/**
	 * The search button, the searcher box, the atlas view and the area row all open ActAreaSel
	 * with the current area choices.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_search:
				doSearch();
				break;
			case R.id.btn_searcher_box:
			case R.id.jfm_search_value_atlas:
			case R.id.rl_search_area:
				Intent nintent = new Intent();
				nintent.setClass(getActivity(), ActAreaSel.class);
				nintent.putExtra("key_list", mSelectedAtlas);
				this.startActivityForResult(nintent, GUARDCORN);
				mEdtEvent = false;
				break;
			case R.id.et_search_key:
				if (value_selectedContent != null) {
					value_selectedContent.setVisibility(View.VISIBLE);
				}
				break;
			// Asks before deleting: only the confirm button calls deleteALL; touching outside does
			// not close the dialog, though it stays cancelable.
			case R.id.linear_his_top:
				// 删除历史记录按钮事件
				AlertDialog.Builder builder = new AlertDialog.Builder(getActBase());
				View view = View.inflate(getActivity(), R.layout.com_dialog, null);
				builder.setView(view);
				builder.setCancelable(true);
				TextView tv_title = (TextView) view.findViewById(R.id.tv_cd_title);
				tv_title.setText("删除历史记录");
				TextView tv_msg = (TextView) view.findViewById(R.id.tv_cd_msg);
				tv_msg.setText("确定删除所有历史记录？");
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
				btn_comfirm.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
						deleteALL();
					}
				});
				break;
			// Request codes 1000 and 1001 go with FILE_POST_TYPE 0 and 1 and pick the HY or ZY
			// branch in onActivityResult.
			case R.id.rl_search_hy:
				Intent nIntent = new Intent();
				nIntent.putExtra("FILE_POST_TYPE", 0);
				nIntent.setClass(getActivity(), ActSelPost.class);
				nIntent.putExtra(ActSelPost.KEY_SEL_POST, mSelectedCalling);
				this.startActivityForResult(nIntent, 1000);
				break;
			case R.id.rl_search_zy:
				Intent nIntent2 = new Intent();
				nIntent2.putExtra("FILE_POST_TYPE", 1);
				nIntent2.setClass(getActivity(), ActSelPost.class);
				nIntent2.putExtra(ActSelPost.KEY_SEL_POST, mSelectedJobFun);
				this.startActivityForResult(nIntent2, 1001);
				break;
		}
	}

	/**
	 * Sets a scope-specific hint drawn at a fixed 15 dp size; other ids leave the hint as it is.
	 */
	private void changeHint(int selectedId) {
		if (mJFView != null) {
			AutoCompleteTextView nEt = (AutoCompleteTextView) mHeadView.findViewById(R.id.et_search_key);
			if (nEt != null) {
				AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
				switch (selectedId) {
					case 0:
						SpannableString msg = new SpannableString("请输入职位名称");
						msg.setSpan(ass, 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						nEt.setHint(new SpannedString(msg));
						break;
					case 1:
						SpannableString msg2 = new SpannableString("请输入企业名称");
						msg2.setSpan(ass, 0, msg2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						nEt.setHint(new SpannedString(msg2));
						break;
					case 2:
						SpannableString msg3 = new SpannableString("请输入职位名称或企业名称");
						msg3.setSpan(ass, 0, msg3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						nEt.setHint(new SpannedString(msg3));
						break;
				}
			}
		}
	}

	private void onKeyTypeSelected(int selectedId) {
	}

	private void changeViewColors(View view, int dTColor, int dBColor) {
	}

	/**
	 * Maps scope 0..2 to its analytics label and reports it; any other value leaves the label
	 * null.
	 */
	private void setJobSearchRange(int aSel) {
		String nStr = null;
		switch (aSel) {
			case 0:
				nStr = BaiduLabel.JOBSEARCH_RANGE_JOB;
				break;
			case 1:
				nStr = BaiduLabel.JOBSEARCH_RANGE_COMPANY;
				break;
			case 2:
				nStr = BaiduLabel.JOBSEARCH_RANGE_ALL;
				break;
		}
		StatService.onEvent(this.getActivity(), nStr, "搜索范围选择");
	}

	/**
	 * For an area result, the label joins each kept entry's title_cn_area, or its title_cn when
	 * title_cn_area is null, " ", "" or " null", with ";". Example: entries with area "A" and with
	 * title_cn "B" and no area give "A;B"; if nothing is kept, "不限" is shown.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10001：地区选择页返回的结果码
		if (requestCode == GUARDCORN && resultCode == ActAreaSel.RESULT_CODE_OK) {
			if (mTvArea != null) {
				String area = "";
				ArrayList<AtlasFinger> alist = (ArrayList<AtlasFinger>) data.getSerializableExtra("key_list");
				if (alist != null) {
					mSelectedAtlas.clear();
					for (AtlasFinger tmp : alist) {
						if (!"0000".equals(tmp.title_id)) {
							if (tmp.title_cn_area != null && !" ".equals(tmp.title_cn_area)
									&& !"".equals(tmp.title_cn_area) && !" null".equals(tmp.title_cn_area)) {
								area += tmp.title_cn_area + ";";
							} else {
								area += tmp.title_cn + ";";
							}
							mSelectedAtlas.add(tmp);
						}
					}
					if (area.length() > 0) {
						area = area.substring(0, area.length() - 1);
					}
					mTvArea.setText(area == "" ? "不限" : area);
				}
			}
		}
		// HY and ZY results join names with ";" and ids with ",": {"A","11"} and {"B","12"} give
		// "A;B" and "11,12". A lone "不限" choice or an empty list resets to the placeholder with an
		// empty id; a null list keeps the previous selection.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1000) {
				ArrayList<PostFinger> alist = (ArrayList<PostFinger>) data.getSerializableExtra(ActSelPost.KEY_SEL_POST);
				if (alist != null) {
					mSelectedCalling = alist;
				}

				if (mSelectedCalling != null && mSelectedCalling.size() > 0) {
					mNameHY = mSelectedCalling.get(0).post_cn;
					mTypeHY = mSelectedCalling.get(0).post_id;
					for (int i = 1; i < mSelectedCalling.size(); i++) {
						mNameHY += ";" + mSelectedCalling.get(i).post_cn;
						mTypeHY += "," + mSelectedCalling.get(i).post_id;
					}
					if ("不限".equals(mNameHY)) {
						mTypeHY = "";
						mNameHY = "不限";
					}
				} else {
					mNameHY = "不限";
					mTypeHY = "";
				}
				if (mNameHY != null) {
					mTvHy.setText(mNameHY);
				}
			} else if (requestCode == 1001) {
				ArrayList<PostFinger> alist = (ArrayList<PostFinger>) data.getSerializableExtra(ActSelPost.KEY_SEL_POST);
				if (alist != null) {
					mSelectedJobFun = alist;
				}
				if (mSelectedJobFun != null && mSelectedJobFun.size() > 0) {
					mNameZY = mSelectedJobFun.get(0).post_cn;
					mTypeZY = mSelectedJobFun.get(0).post_id;
					for (int i = 1; i < mSelectedJobFun.size(); i++) {
						mNameZY += ";" + mSelectedJobFun.get(i).post_cn;
						mTypeZY += "," + mSelectedJobFun.get(i).post_id;
					}
					if ("不限".equals(mNameZY)) {
						mTypeZY = "";
						mNameZY = "不限";
					}
				} else {
					mNameZY = "不限";
					mTypeZY = "";
				}
				if (mNameZY != null) {
					mTvZy.setText(mNameZY);
				}
			}
		}
		mEdtEvent = true;
	}

	public String getTypeZY() {
		return mTypeZY;
	}

	public void setTypeZY(String mTypeZY) {
		this.mTypeZY = mTypeZY;
	}

	public String getTypeHY() {
		return mTypeHY;
	}

	public void setTypeHY(String mTypeHY) {
		this.mTypeHY = mTypeHY;
	}

	private int currentKeywordSelected = 2;

	public int getKeyType() {
		return mType;
	}

	/**
	 * Keeps mType and currentKeywordSelected in step so that init() restores the same scope.
	 */
	public void setKeyType(int mType) {
		this.mType = mType;
		currentKeywordSelected = mType;
	}

	public AdapterView.OnItemClickListener getItemClickListener() {
		return mItemClickListener;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	/**
	 * Reruns a history row: the click position indexes the adapter's list directly, the stored
	 * fields rebuild the query, and the title is built as in doSearch but from the stored names.
	 * mOrderBy is left at its default, nothing is saved again, and "ex_is_his" marks the launch,
	 * which expects no result.
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			List<VoSearcher> nList = getHisList();
			if (nList != null) {
				VoSearcher nVo = nList.get(arg2);
				mProptSearch = new ProptPostSearch();
				mProptSearch.mKeyword = nVo.mKeyword;
				mProptSearch.mWorkLoc = nVo.mWorkLoc;
				mProptSearch.mCalling = nVo.mCalling;//233,123
				mProptSearch.mJobFun = nVo.mJobFun;
				mProptSearch.mKwType = nVo.mKwType;
				mProptSearch.mPageNo = 0;
				mProptSearch.setSessionId(ActBase.mSessionId);
				StringBuilder nConStr = new StringBuilder();
				nConStr.append(nVo.mKeyword);
				if (!(mProptSearch.mWorkLoc == null || mProptSearch.mWorkLoc.equals(""))) {
					nConStr.append("+").append(mProptSearch.mWorkLoc);
				}
				if (!(nVo.mJobFunName == null || nVo.mJobFunName.equals(""))) {
					nConStr.append("+").append(nVo.mJobFunName);
				}
				if (!(nVo.mCallingName == null || nVo.mCallingName.equals(""))) {
					nConStr.append("+").append(nVo.mCallingName);
				}
				Intent nIntent = new Intent();
				nIntent.setClass(getActivity(), ActSearchResult.class);
				nIntent.putExtra("ex_is_his", true);
				MyCoreApplication.getInstance().setActSrProptPostSearch(mProptSearch);
				String tmpcondition = nConStr.toString();
				if (tmpcondition.startsWith("+")) {
					MyCoreApplication.getInstance().setActSrTitle(tmpcondition.substring(1, tmpcondition.length()));
				} else {
					MyCoreApplication.getInstance().setActSrTitle(tmpcondition);
				}
				startActivity(nIntent);
			}
		}
	};

	/**
	 * Sets up the shared head bar for this page: the right button becomes "clear conditions" and
	 * calls initDefaultPage, the center title is hidden and the search box is shown. The view is
	 * kept as mHeadView for onCreateView.
	 */
	@Override
	public void initMenuLeft(View aView) {
		clearAllMenuStatus(aView);
		mBtn = (Button) aView.findViewById(R.id.btn_main_right_menu_1);
		if (null != mBtn) {
			mBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initDefaultPage();
				}
			});
		}
		mBtn.setText("清空条件 ");
		mBtn.setVisibility(View.VISIBLE);
		mBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		aView.findViewById(R.id.tv_com_head_center).setVisibility(View.GONE);
		aView.findViewById(R.id.linear_head_search_key).setVisibility(View.VISIBLE);
		mHeadView = aView;
	}

	/**
	 * 恢复默认设置：不限，不限
	 */
	public void initDefaultPage() {
		if (mTvZy == null || mTvHy == null)
			return;
		mNameZY = "";
		mNameHY = "";
		mTvZy.setText("不限");
		mTvHy.setText("不限");
		mTypeHY = "";
		mTypeZY = "";
		if (mJFView != null) {
			searchValue.setText("");
			mTvArea.setText("不限");
			if (mSelectedAtlas != null) {
				mSelectedAtlas.clear();
			}
			if (mSelectedCalling != null) {
				mSelectedCalling.clear();
			}
			if (mSelectedJobFun != null) {
				mSelectedJobFun.clear();
			}
		}
	}

	/**
	 * Hiding the fragment cancels the pending timer task and resets the keyboard flag.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			cancelTask();
		}
	}

	private TimerTask task;
	private Timer timer;
	private boolean keyboradisopen = false;

	/**
	 * Cancels only the TimerTask; the Timer itself stays alive.
	 */
	private void cancelTask() {
		if (task != null) {
			task.cancel();
		}
		keyboradisopen = false;
	}

	//点击 按钮的时候 隐藏输入法
	private void closeKeyboard() {
		InputMethodManager inputManager = (InputMethodManager)
				searchValue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Suggestion list written by the background task and read in onPostExecute; each request
	 * replaces it with a new list.
	 */
	private ArrayList<String> datas = new ArrayList<>();
	private ArrayList<String> mOriginalValues = new ArrayList<String>();

	/**
	 * Fetches at most 5 suggestions for the typed text from Constants.LENOVEURL and reads the
	 * "keywords" array of the JSON reply into datas. The returned string is only the input;
	 * onPostExecute reads datas instead.
	 */
	class GetSuggestKeyWords extends AsyncTask<String, String, String> {
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The adapter gets the new suggestions only while the box still holds text.
			if ((searchValue != null || autoadapter == null) && !TextUtils.isEmpty(searchValue.getText())) {
				autoadapter.SetSuggestItems(datas);
				try {
					autoadapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
		}

		@Override
		protected String doInBackground(String... key) {
			String newText = key[0];
			// The single-argument encode uses the platform default charset.
			newText = URLEncoder.encode(newText.trim());
			try {
				HttpClient hClient = new DefaultHttpClient();
				String url = Constants.LENOVEURL + newText + "&max=" + 5;
				HttpGet hGet = new HttpGet(url);
				ResponseHandler<String> rHandler = new BasicResponseHandler();
				String result = hClient.execute(hGet, rHandler);
				datas = new ArrayList<String>();
				// An empty reply leaves datas as a new empty list; after a failure datas keeps
				// whatever was filled before the exception.
				if (TextUtils.isEmpty(result))
					return key[0]; //如果没有联想词，就显示input的string方便搜索下一个联想词
				JSONArray jArray = null;
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has("keywords")) {
					jArray = jsonObject.getJSONArray("keywords");
				}
				if (jArray == null)
					return key[0];
				for (int i = 0; i < jArray.length(); i++) {
					String SuggestKey = jArray.getString(i);
					datas.add(SuggestKey);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("pumkid", "e: " + e.getMessage());
			}
			return key[0];
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Ensures datas is not null before a request starts.
			if (datas == null) {
				datas = new ArrayList<>();
				return;
			}
		}

	}
}
