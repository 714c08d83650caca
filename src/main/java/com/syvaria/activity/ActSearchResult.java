/*
 * Shows a search-results screen for job postings: it builds a search condition, hands it to a
 * JFmentSearchResult fragment, and lets the user edit the keyword and the keyword type. The
 * condition comes either from a VoPerSearcher passed in the Intent, converted by initPropt, or
 * from the condition stored on MyCoreApplication; if that source is missing, the activity finishes
 * at once. The keyword box offers up to five distinct past keywords from the search history. Each
 * non-empty edit starts a GetSuggestKeyWords task, which fetches server suggestions into the
 * shared datas list and then pushes them to the same adapter. The spinner writes the chosen
 * keyword type into the fragment and changes the input hint.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.syvaria.JFragment.JFmentSearchResult;
import com.syvaria.adapter.AptPostHes;
import com.syvaria.adapter.AptSpinner;
import com.syvaria.adapter.AutoCompleteAdapter;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostSearch;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoPerSearcher;
import com.syvaria.model.vo.VoSearcher;
import com.syvaria.until.Constants;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.PostFinger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActSearchResult extends ActBase
{
	public static final String EX_IS_HIS = "ex_is_his";// 是否为历史查询的标记

	public String mTitle;
	public ProptPostSearch mProptSearch;// 查询的条件

	private JFmentSearchResult mJFsearch;

	private AutoCompleteTextView searchValue;
	private Spinner spi_searchRange;

	private String[] typesof_searchRange; // 关键字查询类型
	private int[] typesof_searchRange_int;

	/**
	 * Indexed by spinner position, parallel to typesof_searchRange: job, company, or both.
	 */
	private String[] mHintTypeStrs = new String[] { "请输入职位关键字", "请输入企业关键字", "请输入职位或企业关键字" };
	private boolean mIsHis;
	/**
	 * When true, the condition is rebuilt from the VoPerSearcher extra instead of the
	 * application-wide condition.
	 */
	private boolean mIsPerSearch;//是否为个人查询

	private AptPostHes mApt;// 历史记录的适配器
	private List<VoSearcher> mListCon = new ArrayList<VoSearcher>();// 搜索历史
	/**
	 * Intent extra keys whose values are read as ArrayList<PostFinger> and passed to the fragment
	 * as the already-selected industries and job functions.
	 */
	public static final String SEL_CALLING = "sel_calling";
	public static final String SEL_JOBFUN = "sel_jobfun";

	private AutoCompleteAdapter autoadapter;
	/**
	 * Holds at most five distinct non-empty keywords taken from the start of the history list.
	 */
	private ArrayList<String> mOriginalValues = new ArrayList<String>();// 历史记录
	/**
	 * Replaced on the background thread by doInBackground and read on the UI thread by
	 * onPostExecute.
	 */
	private ArrayList<String> datas = new ArrayList<String>();// 智能搜索后台返回的list

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_search_result);

		searchValue = (AutoCompleteTextView) findViewById(R.id.et_search_key);
		@SuppressWarnings("unchecked")
		ArrayList<PostFinger> callingList = (ArrayList<PostFinger>)getIntent().getSerializableExtra(SEL_CALLING);
		@SuppressWarnings("unchecked")
		ArrayList<PostFinger> jobFunList = (ArrayList<PostFinger>)getIntent().getSerializableExtra(SEL_JOBFUN);
		
		// mApt must exist before loadHes and initAutoCompletedText, because getHisList returns
		// null without it and getHeslines would then fail on size().
		mApt = new AptPostHes(this);
		loadHes();
		initAutoCompletedText(searchValue);

		ImageView back_button = (ImageView) this.findViewById(R.id.btn_main_left_menu);
		back_button.setImageResource(R.drawable.back_icon);
		back_button.setVisibility(View.VISIBLE);
		back_button.setOnClickListener(backicon_listener);

		Intent nIntent = getIntent();
		mIsPerSearch = nIntent.getBooleanExtra("is_per_search", false);
		mIsHis = nIntent.getBooleanExtra(EX_IS_HIS, false);
		if(mIsPerSearch){
			VoPerSearcher nVoPs = (VoPerSearcher) nIntent.getSerializableExtra("VoPerSearcher");
			if(nVoPs==null){
				finish();
				return;
			}
			initPropt(nVoPs);
		}else{
			if(MyCoreApplication.getInstance()==null 
					|| null== (mProptSearch=MyCoreApplication.getInstance().getActSrProptPostSearch()) ){
				finish();
				return;
			}
			mTitle = MyCoreApplication.getInstance().getActSrTitle();
		}

		// The fragment is configured only after mProptSearch is known, so setNewPropt and the
		// keyword text below always get a non-null condition.
		JcnDatabase.initDB(this);
		mJFsearch = new JFmentSearchResult();
		mJFsearch.setSelCallingList(callingList);
		mJFsearch.setSelJobFunList(jobFunList);// 初始化已选的行业和职能
		mJFsearch.setActBase(this);
		mJFsearch.setNewPropt(mProptSearch);
		mJFsearch.clearPost();// 初步初始化查询信息
		mJFsearch.mEtkey = searchValue;
		mJFsearch.mIsHisSearch = mIsHis;
		if(mIsPerSearch){
			mJFsearch.mIsHisSearch = true;//每次个人查询都是第一次加载
		}
        mJFsearch.setOnKeyBoardSearch(searchValue);
        mJFsearch.setIsNewSearch(true);

		// The TextWatcher is already attached, so a non-empty keyword here also starts a
		// suggestion request.
		searchValue.setText(mProptSearch.mKeyword);

		// Must run after mJFsearch is created, since the spinner's selection calls setKeyType,
		// which writes into the fragment.
		setSpinner();

		getSupportFragmentManager().beginTransaction().add(R.id.jfg_search_result, mJFsearch).commit();

		findViewById(R.id.img_search_key).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{// 重新查询
				// Starts a fresh search with argument 0, then closes the fragment's filter panel.
				mJFsearch.childDoNewSearch(0);
				mJFsearch.closeFilter();
			}
		});
	}

	public List<VoSearcher> getHisList()
	{
		return mApt == null ? null : mApt.getSearcherItems();
	}

	// 加载历史记录，用于adapter展示
	private ArrayList<String> getHeslines(int linecount)
	{// 加载历史记录中一定条数

		List<VoSearcher> hislist = getHisList();
		ArrayList<String> hiss = new ArrayList<String>();
		if (linecount > hislist.size())
		{
			linecount = hislist.size();
		}
		for (int i = 0; i < linecount; i++)
		{
			String keyword = hislist.get(i).mKeyword;
			int j = 0;
			if (keyword != null && !TextUtils.isEmpty(keyword))
			{
				if (hiss.size() >= 1)
				{// 去除重复的关键字
					for (j = 0; j < hiss.size(); j++)
					{
						if (keyword.equals(hiss.get(j)))
						{
							j--;// 与实际值差1
							break;
						}
					}

					if (j == hiss.size())
					{
						hiss.add(keyword);
					}
				} else
				{
					hiss.add(keyword);
				}
			}
		}
		return hiss;
	}

	private void loadHes()
	{
		// Rebuilds the history from the database: each stored JSON string becomes one VoSearcher,
		// in the order getAllHes returns them.
		mListCon.clear();

		String[] nJsonHes = VoSearcher.getAllHes(JcnDatabase.mSyvariaDB);
		if (nJsonHes != null)
		{
			for (int i = 0; i < nJsonHes.length; i++)
			{
				VoSearcher nPvo = new VoSearcher();
				nPvo.formJson(nJsonHes[i]);
				mListCon.add(nPvo);
			}
		}
		mApt.setSearcherItems(mListCon);
		mApt.notifyDataSetChanged();
	}

	private void initAutoCompletedText(final AutoCompleteTextView at)
	{
		mOriginalValues = getHeslines(5);
		autoadapter = new AutoCompleteAdapter(this, mOriginalValues, 5);
		at.setAdapter(autoadapter);
		// Filtering starts after a single typed character.
		at.setThreshold(1);
		at.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Clicking the box reloads the history, so keywords saved since creation appear,
				// and it opens the list even before anything is typed.
				mOriginalValues=getHeslines(5);
				autoadapter.SetItems(mOriginalValues);
				autoadapter.notifyDataSetInvalidated();
				at.showDropDown();
			}
		});
		// 监听自动完成输入框改动事件
		at.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (!TextUtils.isEmpty(s))
				{
					final String newText = s.toString();
					GetSuggestKeyWords getSuggestKeyWords = new GetSuggestKeyWords();
					getSuggestKeyWords.execute(new String[] { newText });
				}
			}
		});
	}

	class GetSuggestKeyWords extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);

			// The result argument is ignored. Suggestions are taken from datas and shown only
			// while the box still holds text.
			if ((searchValue != null || autoadapter == null)
					&& !TextUtils.isEmpty(searchValue.getText()))
			{
				autoadapter.SetSuggestItems(datas);
				try
				{
					autoadapter.notifyDataSetChanged();
				} catch (Exception e)
				{

				}
			}
		}

		@Override
		protected String doInBackground(String... key)
		{
			final String newText = key[0];
			// Uses the one-argument URLEncoder.encode, which encodes with the platform default
			// charset.
			String url = URLEncoder.encode(newText.trim());
			try
			{
				HttpClient hClient = new DefaultHttpClient();
				String url2 = Constants.LENOVEURL + url + "&max=5";
				HttpGet hGet = new HttpGet(url2);
				ResponseHandler<String> rHandler = new BasicResponseHandler();
				String result = hClient.execute(hGet, rHandler);
				// datas is replaced only after the HTTP call returns. If execute throws, the
				// previous suggestions stay in datas and are shown again.
				datas = new ArrayList<String>();
				if (result == null || TextUtils.isEmpty(result))
				{
					return key[0];
				}

				JSONObject jsonObject = new JSONObject(result);
				JSONArray jArray = null;

				// Expects a JSON object with a "keywords" string array. A missing key leaves datas
				// empty.
				if (jsonObject.has("keywords"))
				{
					jArray = jsonObject.getJSONArray("keywords");
				}
				if (jArray == null)
					return key[0];

				for (int i = 0; i < jArray.length(); i++)
				{
					String SuggestKey = jArray.getString(i);
					datas.add(SuggestKey);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				Log.d("jdev", "e: " + e.getMessage());
			}
			return key[0];
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Guarantees onPostExecute never passes a null list to the adapter.
			if (datas == null)
				datas = new ArrayList<String>();
		}
	}

	private void setSpinner()
	{
		spi_searchRange = (Spinner) findViewById(R.id.spi_searchRange);
		typesof_searchRange = new String[] { "职位", "企业", "全文" };
		// The type code equals the spinner position, so setKeyType receives 0 for job, 1 for
		// company and 2 for both.
		typesof_searchRange_int = new int[] { 0, 1, 2 };
		final AptSpinner adapter = new AptSpinner(this, typesof_searchRange);
		spi_searchRange.setAdapter(adapter);
		int i1 = typesof_searchRange_int[0];// 默认是职位
		spi_searchRange.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapr, View view, int postion, long arg3)
			{
				adapter.setSelectedId(postion);
				setKeyType(typesof_searchRange_int[postion]);
				searchValue.setHint(mHintTypeStrs[postion]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{

			}
		});

		int i = 0;
		// Any mKwType other than 1 or 2 falls back to position 0. For example, 5 selects "职位" with
		// its matching hint.
		if(mProptSearch.mKwType==2){
			i = 2;
		}else if(mProptSearch.mKwType==1){
			i = 1;
		}
		// Applies the selection, key type and hint directly rather than relying on the listener,
		// so the fragment has a key type even if no selection event fires.
		adapter.setSelectedId(i);
		setKeyType(typesof_searchRange_int[i]);
		searchValue.setHint(mHintTypeStrs[i]);
		spi_searchRange.setSelection(i, true);
	}

	public void setKeyType(int mType)
	{
		mJFsearch.mKeyType = mType;
	}

	private void initPropt(VoPerSearcher aVo)
	{
		mProptSearch = new ProptPostSearch();

		mProptSearch.mAge = aVo.mAge ;
		StringBuffer nSb = new StringBuffer();
		// Industries and job functions are joined with commas whatever their values, so there are
		// always three and five fields respectively.
		nSb.append(aVo.mCalling1).append(",");
		nSb.append(aVo.mCalling2).append(",");
		nSb.append(aVo.mCalling3);
		mProptSearch.mCalling = nSb.toString();
		mProptSearch.mDegreeId1 = String.valueOf(aVo.mDegreeId1);
		mProptSearch.mDegreeId2 = String.valueOf(aVo.mDegreeId2);
		mProptSearch.mIncludeNeg = aVo.mIncludeNeg;
		mProptSearch.mInputSalary = aVo.mInputSalary;
		StringBuffer nSb1 = new StringBuffer();
		nSb1.append(aVo.mJobFun1).append(",");
		nSb1.append(aVo.mJobFun2).append(",");
		nSb1.append(aVo.mJobFun3).append(",");
		nSb1.append(aVo.mJobFun4).append(",");
		nSb1.append(aVo.mJobFun5);
		mProptSearch.mJobFun = nSb1.toString();
		StringBuffer nSb2 = new StringBuffer();
		// Only positive location ids are kept. Example: locations 3,0,7,0,0 build "3,7,", and the
		// trailing comma is cut to give "3,7". If none are positive, mJobLocIds keeps the value
		// set by the ProptPostSearch constructor.
		if(aVo.mJobLoc1>0)
			nSb2.append(aVo.mJobLoc1).append(",");
		if(aVo.mJobLoc2>0)
			nSb2.append(aVo.mJobLoc2).append(",");
		if(aVo.mJobLoc3>0)
			nSb2.append(aVo.mJobLoc3).append(",");
		if(aVo.mJobLoc4>0)
			nSb2.append(aVo.mJobLoc4).append(",");
		if(aVo.mJobLoc5>0)
			nSb2.append(aVo.mJobLoc5);
		if(nSb2.length()>0){
			if(nSb2.charAt(nSb2.length()-1) == ','){
				mProptSearch.mJobLocIds = nSb2.toString().substring(0,nSb2.length()-1 );
			}else{
				mProptSearch.mJobLocIds = nSb2.toString();
			}
		}
		mProptSearch.mJobLocTowns = aVo.mJobLoactionTown ;
		mProptSearch.mKeyword = aVo.mKeyword ;
		mProptSearch.mKwType = aVo.mkeywordType ;
		mProptSearch.mOtherFlag = aVo.mOtherFlag ;
		mProptSearch.mPosPostDate = String.valueOf(aVo.mPosPostDate) ;
		mProptSearch.mQueryNum = aVo.mQueryRowCnt ;
		mProptSearch.mSalary = String.valueOf(aVo.mSalary) ;
		mProptSearch.mSex = aVo.mGender ;
		mProptSearch.mWorkLoc = aVo.mWrokLocation ;
		mProptSearch.mWorkyear1 = String.valueOf(aVo.mWorkYear1) ;
		mProptSearch.mWorkyear2 = String.valueOf(aVo.mWorkYear2) ;
		// A condition rebuilt from a personal search is marked as not to be saved.
		mProptSearch.mIsSave = false ;

		searchValue.setText(aVo.mKeyword);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Drops the condition and title references once the activity is destroyed.
		mProptSearch = null;
		mTitle = null;
	}

}
