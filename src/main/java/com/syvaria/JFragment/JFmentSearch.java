/*
 * Runs a job search screen as two pages in a ViewPager: a page for entering search values and
 * history, and a page of results built on demand. A typed search, a tapped history item or a
 * personal-delivery search each build a ProptPostSearch, add the result fragment if needed, hand
 * it the query and switch to the results. The setters for the entry mode and the personal-delivery
 * searcher must be called before onCreateView, which reads them. The filter button starts a filter
 * activity on a clone of the current query, and onActivityResult applies the edited query to the
 * result list.
 */
package com.syvaria.JFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActSearchFilter;
import com.syvaria.adapter.AptFragmentPager;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostSearch;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoPerSearcher;
import com.syvaria.model.vo.VoSearcher;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.JcnLog;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.view.ChildViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for its own header and for the value page's search button, and as network
 * callback for a progress dialog around searches.
 */
public class JFmentSearch extends JFmentBase implements View.OnClickListener,NetTaskCallBack{
	
	private View mJView;//fragment的根节点
	
	/**ViewPager用来切换搜索首页跟搜索结果，
	 *mJValue 搜索值  mJResult 搜索结果
	 */
	private ViewPager mPager;
	/**
	 * Backs the pager adapter, so list order is page order: normally index 0 is the value page and
	 * index 1 the results. For a personal-delivery search the value page is never added, so the
	 * results sit at index 0.
	 */
	private ArrayList<JFmentBase> mJragList;
	private JFmentSearchValue mJValue;
	private JFmentSearchResult mJResult;
	private AptFragmentPager mApt;
	//搜索条件Button
	private Button mBtnCondtion;
	private TextView mTvTitle;//标题
	private TextView mTvTitleBottom;//下面 tv
	//搜索条件请求码
	private int REQUEST_CODE = 100;
	//是否从主页进入
	private boolean isFromMain = true;
	
	//是否是个人投递的职位搜索
    private boolean mIsPerSearch;
    /**
     * Rebuilt on each search; getSearchVo reads it, so it must hold the search that was just run.
     */
    private ProptPostSearch mProptSearch;
    /**
     * Must be non-null whenever mIsPerSearch is true, because onCreateView reads its fields in
     * that case.
     */
    VoPerSearcher mVoPs;

    private View mViewTmp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// The header views and the pager are looked up from this root, so it must be set before
		// initViewPager and initMenuLeft run.
		mJView = inflater.inflate(R.layout.jfm_search, container, false);
		//初始化数据库
		JcnDatabase.initDB(getActivity());

		initViewPager();
		// Only when not entered from the main page does this fragment show and wire its own
		// header. Otherwise the header fields are set nowhere in this class.
		if(!isFromMain){
			View nHeadView = mJView.findViewById(R.id.head_view_search);
	        nHeadView.setVisibility(View.VISIBLE);
	        initMenuLeft(nHeadView);
	        ImageView back_button = (ImageView)mJView.findViewById(R.id.btn_main_left_menu);
	        back_button.setImageResource(R.drawable.back_icon);
	        back_button.setVisibility(View.VISIBLE);
	        back_button.setOnClickListener(this);
	        setTitle("职位搜索", nHeadView);
		}

        // Goes straight to results: the query is built from mVoPs, and the result fragment becomes
        // the only page because initViewPager skipped the value page.
        if(mIsPerSearch){
            initPropt(mVoPs);
            addResultFragment();
            mJResult.setPerPropt(mProptSearch);
            mTvTitleBottom.setText(mVoPs.mKeyword);
            mTvTitleBottom.setVisibility(View.VISIBLE);
        }

		//首先默认显示的是搜索页
        mPager.setCurrentItem(0);
		return mJView;
	}

    /**
     * Must be called before the fragment's view is created for the value to take effect.
     */
    public void setVoPerSearch(VoPerSearcher aVo)
    {
        mVoPs = aVo;
    }

    /**
     * 标志是个人投递进来
     * @param aIsPerSearch
     */
    public void setIsPerSearch(boolean aIsPerSearch)
    {
        // Read in onCreateView, initViewPager and the back handling, so set it before the view is
        // created.
        this.mIsPerSearch = aIsPerSearch;
    }

	/**
	 * true 是从主页进入的搜索
	 * @param aFromMain
	 */
	public void setFromMain(boolean aFromMain)
	{
		this.isFromMain = aFromMain;
	}
	
	private void initViewPager()
	{
		mPager= (ViewPager) mJView.findViewById(R.id.vp_search);
		//把这个viewPager传入ChildViewPager 用于触摸动作的传递
		ChildViewPager.mPager = mPager;
		mJragList = new ArrayList<JFmentBase>();
		
		// Keeps an existing value page across view re-creation, but its listeners are set again
		// each time.
		if(mJValue == null)
		{
			mJValue = new JFmentSearchValue();
		}
		mJValue.setClickListener(this);
		//设置listener进去，这样在fragment里面触发点击
		mJValue.setItemClickListener(mItemClickListener);
		//个人投递的搜索不需要这个
		if(!mIsPerSearch){
			mJragList.add(mJValue);
		}
		
		mApt = new AptFragmentPager(getActivity().getSupportFragmentManager(),mJragList);
		mPager.setAdapter(mApt);
		//监听
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
		{
			@Override
			public void onPageSelected(int position) 
			{
				// Reads the pager's current item rather than the position argument. Page 0 is the
				// value page, and any later page is treated as the results.
				if(mPager.getCurrentItem()==0)
				{
					mBtnCondtion.setVisibility(View.GONE);
					if(isFromMain){
						mTvTitle.setVisibility(View.GONE);
					}
					else{
						mTvTitle.setText("职位搜索");
					}
					// In personal-delivery mode the keyword line under the title stays visible,
					// since page 0 is then the result page.
					if(!mIsPerSearch){
						mTvTitleBottom.setVisibility(View.GONE);	
					}
				}
				else
				{
					mBtnCondtion.setVisibility(View.VISIBLE);
					// mJResult is non-null here only if a result page was added, which is the only
					// way a page other than 0 exists.
					mJResult.setFirstTitle();
					mTvTitleBottom.setVisibility(View.VISIBLE);
					mTvTitle.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}
	
	/**
	 * 添加结果页面的fragment；
	 */
	private void addResultFragment()
	{
		// The result fragment is created once and reused. Callers check that the list has fewer
		// than 2 pages before calling, so one copy is added per search screen.
		if(mJResult == null)
		{
			mJResult = new JFmentSearchResult();
			mJResult.setTvTitle(mTvTitle);
		}
		mJragList.add(mJResult);
		// Without this notify, the adapter would not show the new page and setCurrentItem(1) would
		// have nothing to move to.
		mApt.notifyDataSetChanged();
	}

    private void initPropt(VoPerSearcher aVo){
        mProptSearch = new ProptPostSearch();
        mProptSearch.mAge = aVo.mAge;//年龄
        // Industries and job functions are joined with commas whether or not each slot is set.
        // Only locations skip unset slots.
        StringBuffer nSb = new StringBuffer();
        nSb.append(aVo.mCalling1).append(",");
        nSb.append(aVo.mCalling2).append(",");
        nSb.append(aVo.mCalling3);
        mProptSearch.mCalling = nSb.toString();//行业
        mProptSearch.mDegreeId1 = String.valueOf(aVo.mDegreeId1);//最低学历
        mProptSearch.mDegreeId2 = String.valueOf(aVo.mDegreeId2);//最高学历
        mProptSearch.mIncludeNeg = aVo.mIncludeNeg;
        mProptSearch.mInputSalary = aVo.mInputSalary;//想要薪金
        StringBuffer nSb1 = new StringBuffer();
        nSb1.append(aVo.mJobFun1).append(",");
        nSb1.append(aVo.mJobFun2).append(",");
        nSb1.append(aVo.mJobFun3).append(",");
        nSb1.append(aVo.mJobFun4).append(",");
        nSb1.append(aVo.mJobFun5);
        mProptSearch.mJobFun = nSb1.toString();//职位
        //只拼接已选的地点，避免拼成“,,,,”的形式
        StringBuffer nSb2 = new StringBuffer();
        // Only positive location ids are kept. For example, loc1=3, loc3=7 and the rest 0 give
        // "3,7,", which is trimmed below to "3,7". If all are 0, mJobLocIds is left unassigned.
        if(aVo.mJobLoc1 >0){
            nSb2.append(aVo.mJobLoc1).append(",");
        }
        if(aVo.mJobLoc2 >0){
            nSb2.append(aVo.mJobLoc2).append(",");
        }
        if(aVo.mJobLoc3 >0){
            nSb2.append(aVo.mJobLoc3).append(",");
        }
        if(aVo.mJobLoc4 >0){
            nSb2.append(aVo.mJobLoc4).append(",");
        }
        if(aVo.mJobLoc5 >0){
            nSb2.append(aVo.mJobLoc5);
        }
        if(nSb2.length() > 0){
            if(nSb2.charAt(nSb2.length() - 1) == ','){
                mProptSearch.mJobLocIds = nSb2.toString().substring(0,nSb2.length() - 1);
            }
            else{
                mProptSearch.mJobLocIds = nSb2.toString();
            }
        }
        mProptSearch.mJobLocTowns = aVo.mJobLoactionTown;//地址市
        mProptSearch.mKeyword = aVo.mKeyword;//关键字
        mProptSearch.mKwType = aVo.mkeywordType;//关键字类型
        mProptSearch.mOtherFlag = aVo.mOtherFlag;//其他标签
        mProptSearch.mPosPostDate = String.valueOf(aVo.mPosPostDate);//发布时间
        mProptSearch.mQueryNum = aVo.mQueryRowCnt;//查询条数
        mProptSearch.mSalary = String.valueOf(aVo.mSalary);//过滤薪金
        mProptSearch.mSex = aVo.mGender;//性别
        mProptSearch.mWorkLoc = aVo.mWrokLocation;//过滤地点
        mProptSearch.mWorkyear1 = String.valueOf(aVo.mWorkYear1);//最低工作年限
        mProptSearch.mWorkyear2 = String.valueOf(aVo.mWorkYear2);//最高工作年限
        // The flag is set to false, as this query comes from a stored searcher.
        mProptSearch.mIsSave = false;
    }
	
	/**
	 * 获取viewPager当前页
	 * @return
	 */
	public int getPagerIndex()
	{
		// Needs the view created first, since mPager is set in initViewPager.
		return mPager.getCurrentItem();
	}
	
	/**
	 * 设置viewPager 的当前页
	 * @param aIndex
	 */
	public void setPagerIndex(int aIndex)
	{
		mPager.setCurrentItem(aIndex);
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			// This id is the value page's search button, which reaches here through
			// setClickListener(this).
			case R.id.btn_search:
				doSearch();
				break;
			case R.id.btn_main_left_menu:
			case R.id.tv_left_item:
				// On the results in normal mode, back returns to the value page. In
				// personal-delivery mode, or already on page 0, it finishes the hosting activity.
				if(mPager.getCurrentItem() >0 )
				{
					//有搜索值页的 搜索result 跳转到 值页；
					if(!mIsPerSearch){
						mPager.setCurrentItem(0);
						break;						
					}
				}
				//搜索值页面 直接关闭当前页面
				getActBase().finish();
				break;
			// The button is only shown on the result page, where mJResult exists. The answer comes
			// back in onActivityResult under REQUEST_CODE.
			case R.id.btn_main_right_menu_1://搜索条件
				ProptPostSearch nPropt = mJResult.getCurPropt();
				Intent nIntent = new Intent();
				nIntent.setClass(getActivity(), ActSearchFilter.class);
				// The filter screen gets a clone through MyCoreApplication, so its edits reach the
				// result only through onActivityResult.
				MyCoreApplication.getInstance().setActSfProptPostSearch(nPropt.clone());
				startActivityForResult(nIntent, REQUEST_CODE);
				StatService.onEvent(getActivity(), BaiduLabel.JOBSEARCH_RESULT_SETFILTER, "筛选条件");
				break;
			default:
				break;
		}
	}
	
	private void doSearch()
	{
		//写搜索的内容
		AutoCompleteTextView nEt = (AutoCompleteTextView) mJView.findViewById(R.id.et_search_key);
		TextView nEtArea=(TextView) mJView.findViewById(R.id.et_search_area);
		String nKeyStr = nEt.getText().toString().trim();
		
		// trim() never returns null, so this test only rejects an empty or all-space keyword,
		// which shows a toast instead.
		if(nKeyStr!= null && !nKeyStr.equals(""))
		{
			StringBuilder nConStr = new StringBuilder();
			nConStr.append(nKeyStr);
			//记录使用的搜索条件，因为统计
            int aCondtions = 0;
            mProptSearch = new ProptPostSearch();
            
            //关键字
            mProptSearch.mKeyword = nKeyStr;
            if(mProptSearch.mKeyword != null){
            	aCondtions = aCondtions + 8;
            }
            mProptSearch.mWorkLoc = nEtArea.getText().toString();//工作地点
            if(mProptSearch.mWorkLoc != null){
            	aCondtions = aCondtions + 4;
            }
            mProptSearch.mCalling = mJValue.getTypeHY();//行业id
            mProptSearch.mJobFun = mJValue.getTypeZY();//职业id
            mProptSearch.mKwType = mJValue.getKeyType();//关键字类型
            mProptSearch.mPageNo = 0;
            mProptSearch.setSessionId(ActBase.mSessionId);
            
            //拼接表头显示的搜索条件
            //工作地点
            if(mProptSearch.mWorkLoc != null && !mProptSearch.mWorkLoc.equals(""))
            {
            	nConStr.append("+").append(mProptSearch.mWorkLoc);
            }
            //行业字符串
            TextView nTv = (TextView) mJView.findViewById(R.id.tv_search_class_hy);
            String nStr = nTv.getText().toString();
            nConStr.append("+").append(nStr);
            aCondtions = aCondtions + 1;
            //职业字符串
            TextView nTv1= (TextView) mJView.findViewById(R.id.tv_search_class_zw);
            nStr = nTv1.getText().toString();
            nConStr.append("+").append(nStr);
            aCondtions = aCondtions + 2;
            
            //如果只有一个SearchValue页面，则需要添加 searchResult 页面，否则只需要设置props 去加载。
            if(mJragList.size() < 2)
            {
            	addResultFragment();
            }
            mTvTitleBottom.setText(nConStr.toString());
            //设置值
            mJResult.setNewPropt(mProptSearch);
            //加载数据
            mJResult.childDoNewSearch(0);
            mJResult.clearPost();
			//跳转
			mPager.setCurrentItem(1,true);
            //设置第一个为当前页
			mJResult.setCurPage(0);
			mJResult.setSearchNotOk();
		
			//保存搜索历史
			VoSearcher nVo = getSearchVo();
			mJValue.savaHes(nVo);
			setCondtionEvent(aCondtions);
			StatService.onEvent(getActivity(), BaiduLabel.JOBSEARCH_BY_INPUT, "输入搜索");
		}
		else
		{
			//提示关键字为空；
			getActBase().showToastShort(getActivity(), "搜索关键字为空");
		}
	}
	
	/**
	 * Maps the summed weights to a statistics label, for example keyword plus location is 8+4=12
	 * and gives CONDITION_3. Sums without a case leave nStr null when the event is sent.
	 */
	private void setCondtionEvent(int aCondtions){
		 String nStr = null;
		 switch(aCondtions){//关键字8 地点4 职业2 行业1
		 	case 7://行业+职业+地点
		 		nStr = BaiduLabel.JOBSEARCH_CONDITION_9;
		 		break;
		 	case 6://职业+地点
	            nStr = BaiduLabel.JOBSEARCH_CONDITION_7;
	            break;
		 	case 12://关键字+地点
	            nStr = BaiduLabel.JOBSEARCH_CONDITION_3;
	            break;
		 	case 10://关键字+职业
	            nStr = BaiduLabel.JOBSEARCH_CONDITION_4;
	            break;
		 	case 9://关键字+行业
	            nStr = BaiduLabel.JOBSEARCH_CONDITION_5;
	            break;
		 	case 11://关键字+职业+行业
	            nStr = BaiduLabel.JOBSEARCH_CONDITION_6;
	            break;
		 	case 4://地点
	            nStr = BaiduLabel.JOBSEARCH_CONDITION_2;
	            break;
		 	case 5://地点+行业
	            nStr = BaiduLabel.JOBSEARCH_CONDITION_8;
	            break;
		 	case 8://关键字
	            nStr = BaiduLabel.JOBSEARCH_CONDITION_1;
	            break;
		 	case 15://关键字+地点+职业+行业
	            nStr = BaiduLabel.JOBSEARCH_CONDITION_10;
	            break;
	        default:
	            break;
		 }
		 StatService.onEvent(getActivity(), nStr, "搜索条件组合");
	}
	
	/**
	 * 点击搜索历史，直接搜索并跳转到结果页
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() 
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
		{
			//数据库的值
			if(mJValue!=null)
			{
				// position indexes straight into the history list, so the list must match the rows
				// of the adapter view that was clicked.
				List<VoSearcher> nList = mJValue.getHisList();
				if(nList !=null)
				{
					VoSearcher nVo = nList.get(position);
					/**
		             * 1.包装搜索prop；
		             * 2. 设置值到ResultFragment 和搜索；
		             * 3.如果result fragment没有添加 则添加；
		             */
					mProptSearch = new ProptPostSearch();
		            //关键字
		            mProptSearch.mKeyword = nVo.mKeyword;
		            // Only these five fields are copied from history, so filters not stored in
		            // VoSearcher start at their ProptPostSearch defaults.
		            mProptSearch.mWorkLoc = nVo.mWorkLoc;
		            mProptSearch.mCalling = nVo.mCalling;
		            mProptSearch.mJobFun = nVo.mJobFun;
		            mProptSearch.mKwType = nVo.mKwType;
		            mProptSearch.mPageNo = 0;
		            mProptSearch.setSessionId(ActBase.mSessionId);
		            //拼接表头显示的搜索条件
		            StringBuilder nConStr = new StringBuilder();
		            nConStr.append(nVo.mKeyword);
		            if(mProptSearch.mWorkLoc!= null && !mProptSearch.mWorkLoc.equals(""))
		            {
		            	nConStr.append("+").append(mProptSearch.mWorkLoc);
		            }
		            if(nVo.mJobFunName != null && !nVo.mJobFunName.equals("")){
		            	nConStr.append("+").append(nVo.mJobFunName);
		            }
		            if(nVo.mCallingName !=null  && !nVo.mCallingName.equals("") ){
		            	nConStr.append("+").append(nVo.mCallingName);
		            }
		            
                  //如果只有一个SearchValue页面，则需要添加 searchResult 页面，否则只需要设置props 去加载。
                    if(mJragList.size() < 2)
                    {
                    	addResultFragment();
                    }
                    mTvTitleBottom.setText(nConStr.toString());
		            //设置值
		            mJResult.setNewPropt(mProptSearch);
		            //加载数据
		            mJResult.childDoNewSearch(0);
		            mJResult.clearPost();
 					//跳转到结果页
		            mPager.setCurrentItem(1,true);
		            //设置第一个为当前页
		            mJResult.setCurPage(0);
		            mJResult.setSearchNotOk();
		            StatService.onEvent(getActivity(), BaiduLabel.JOBSEARCH_BY_SEARCH_HISTORY, "历史记录搜索");
				}
			}
		}
	};
	
  	/**
  	 * vo 传递给mJValue 保存记录；
  	 * @return
  	 */
  	private VoSearcher getSearchVo()
  	{
  		// Mirrors the fields read back in the history click handler, so the two must change
  		// together.
  		VoSearcher nVo = new VoSearcher();
  		
  		nVo.mKeyword = mProptSearch.mKeyword;
  		nVo.mWorkLoc = mProptSearch.mWorkLoc;
  		nVo.mCalling = mProptSearch.mCalling;
  		nVo.mJobFun = mProptSearch.mJobFun;
  		nVo.mKwType = mProptSearch.mKwType;
  		return nVo;
  	}

	@Override
	public void onPostExecute(NetDataSet result) 
	{
		//搜索结束
		getActBase().closeDialog();
		// The dialog is closed before the response data is read.
		mNetProcess.getResponseData();
	}

	@Override
	public void onPreUpdateUI() {
		// Paired with closeDialog in onPostExecute.
		getActBase().showDialog("正在努力搜索中.....", "");
	}

	@Override
	public void onUpdateUI(Object aObj) 
	{}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the filter activity started from onClick with REQUEST_CODE is handled, and only
		// when it reports success.
		if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK)
		{
			JcnLog.jLog("actSearch_result_back");
			//根据结果页当前的页得到对应的fragment
			JFmentSPostList nJfr = null;
			// The result page holds one list, which index 0, 1 and 2 all map to. Any other index
			// leaves nJfr null and the filter result is dropped.
			int nCurPage = mJResult.getCurIndex();
			switch(nCurPage)
			{
				case 0:
					nJfr = mJResult.getJfKAll();
					break;
				case 1:
					nJfr = mJResult.getJfKAll();
					break;
				case 2:
					nJfr = mJResult.getJfKAll();
					break;
			}
			//设置filter搜索标志；
			if(nJfr!= null)
			{
				//重置页数只显示一页
				MyCoreApplication.getInstance().getActSfProptPostSearch().mPageNo = 1;
				// The filter flag is set before the query and the search call, so doFilterSearch
				// runs in filter mode.
				nJfr.setFilterSearch(true);
				nJfr.setProptFilter(MyCoreApplication.getInstance().getActSfProptPostSearch());
				nJfr.doFilterSearch();
			}
		}
	}

    @Override
    public void onDestroy() {
            // The area field held statically in ActBase is cleared when this fragment is
            // destroyed.
            super.onDestroy();
        //销毁时置空地区输入框
        ActBase.mEtArea = null;
    }

    /**
	 * 菜单默认初始化。
	 */
	@Override
	public void initMenuLeft(View aView)
	{
		// Fills the title, subtitle and filter-button fields that the page listener and the search
		// paths use. In normal mode nothing else in this class sets them.
		clearAllMenuStatus(aView);
		mTvTitleBottom = (TextView)aView.findViewById(R.id.tv_com_head_center_bottom);
		mBtnCondtion = (Button)aView.findViewById(R.id.btn_main_right_menu_1);
		mBtnCondtion.setText("筛选");
		// Filter-button clicks go to onClick's btn_main_right_menu_1 case.
		mBtnCondtion.setOnClickListener(this);
		mTvTitle = (TextView) aView.findViewById(R.id.tv_com_head_center);
	}
	
}
