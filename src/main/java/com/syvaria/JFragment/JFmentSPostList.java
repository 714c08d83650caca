/*
 * Shows paged job-post search results in a pull-to-load list and fills an AptPostSearched adapter
 * from each network response in onPostExecute. Each request goes through doNetWork with a
 * ProptPostSearch object: either the main mPropt or a separate filter request, which replaces
 * mPropt once it succeeds. The SEARCHER_STATUS field drives the footer text and stops getNxtPage
 * when its value is not-found or completed. A broadcast receiver passes applied post ids to the
 * adapter. After the first page, a worker thread and a handler slide the total-count banner out of
 * view.
 */
package com.syvaria.JFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.syvaria.activity.ActPostGroup;
import com.syvaria.adapter.AptPostSearched;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptPostSearch;
import com.syvaria.model.vo.VoPost;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.JcnLog;
import com.syvaria.until.ViewOperator;
import com.syvaria.view.JcnListView;

import java.util.List;

/**
 * Receives request lifecycle callbacks through NetTaskCallBack (onPreUpdateUI, then onPostExecute)
 * and pull-up events through JcnPullRefreshListener, which route to getNxtPage.
 */
public class JFmentSPostList extends JFmentBase implements NetTaskCallBack,JcnListView.JcnPullRefreshListener
{
	// --------------attributes-----------------------
	private ProptPostSearch mPropt;
	private View mView;
	private AptPostSearched mApt;

	// listView
	private JcnListView mListView;
	private JcnListView.JcnListViewListener mListener;
	private View mFooterView;

	// filter
	private boolean isFilterSearch=false;
	/**
	 * Pending filter request: after a successful filter search it becomes mPropt, and after a
	 * failed one it is discarded.
	 */
	private ProptPostSearch mProptFilter=null;
	public boolean mShowTvCnt=false;

	// textview
	private TextView mTvPostCnt;
	private TextView mFTvTitle;

	// search status
	private int SEARCHER_STATUS=SEARCHER_STATUS_NEW;
	public static final int SEARCHER_STATUS_NEW=0;
	public static final int SEARCHER_STATUS_OK=1;
	public static final int SEARCHER_STATUS_FAILED=2;
	public static final int SEARCHER_STATUS_NOT_FOUND=3;
	public static final int SEARCHER_STATUS_COMPLETED=4;
	/**
	 * Set true after any successful response and never reset in this class.
	 */
	public boolean isDoSearchedOk=false;

	//mApt-->view
	public int getAptSize()
	{
		return mApt==null?0:mApt.getCount();
	}
	public AptPostSearched.PostItem getPostNode(int aIndex)
	{
		return mApt==null?null:mApt.getPostItem(aIndex);
	}

	/**
	 * One-shot flag: onResume runs newSearch and then clears it.
	 */
	public boolean mDoSearchOnResume=false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView=inflater.inflate(R.layout.jfm_postlist, container,false);
		mListView=(JcnListView)mView.findViewById(R.id.lv_jfm_postlist);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0,View arg1,int arg2,long arg3)
			{
				// "-1000" marks the end-of-list placeholder item
				if(!"-1000".equals(mApt.getPostItem(arg2).mPostId))
				{
					Intent nIntent=new Intent();
					nIntent.putExtra("search_post", true);
					nIntent.putExtra("com_id", mApt.getPostItem(arg2).mComId);
					nIntent.putExtra("post_id", mApt.getPostItem(arg2).mPostId);
					nIntent.putExtra("bidding", mApt.getPostItem(arg2).mBidding);
					// Passes the 1-based position of the tapped row along with the total count.
					nIntent.putExtra("index", arg2+1);
					nIntent.putExtra("tlCnt", mPropt.mTtlCnt);
					nIntent.putExtra("keyword", getPropt().mKeyword);

					nIntent.setClass(getActivity(), ActPostGroup.class);
					// The fragment is handed over through a static field, not the intent, so it
					// must be assigned before startActivity.
					ActPostGroup.mJFment=JFmentSPostList.this;
					startActivity(nIntent);
				}
			}
		});


		// The adapter is only created here if a request object was set before the view was built.
		if(mApt==null&&getPropt()!=null)
		{
			mApt=new AptPostSearched(getActivity());
			mApt.setKeyWord(getPropt().mKeyword);
		}

		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView after an adapter is set.
		mFooterView=inflater.inflate(R.layout.view_post_lv_footer, null);
		mFooterView.setVisibility(View.VISIBLE);

		mListView.addFooterView(mFooterView);
		mListView.setAdapter(mApt);
		mListView.setListener(mListener);
		mListView.setFooterView(mFooterView);
		mListView.setPullRefreshListener(this);

		// textview

		mTvPostCnt=(TextView)mView.findViewById(R.id.tv_search_post_cnt);
		//---------registerMsgReceiver----------------

		registerMessageReceiver();
		return mView;
	}

	//---------ReceiverApplyed-----------------
	private ApplyedReceiver mMessageReceiver;

	public void registerMessageReceiver()
	{
		// Unregisters the earlier receiver first, so a repeated onCreateView leaves only one
		// registered.
		if (mMessageReceiver!=null) getActBase().unregisterReceiver(mMessageReceiver);
		mMessageReceiver=new ApplyedReceiver( );
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.syvaria.client.applyed");
		getActBase().registerReceiver(mMessageReceiver, filter);
	}

	private boolean mShowApplyed;

	public void setShowAppled(boolean applyed)
	{
		mShowApplyed=applyed;
	}
	public class ApplyedReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String applyedPostId=intent.getExtras().getString("post_id");
			mApt.setApplyedPostId(applyedPostId);
		}
	}

	public void getNxtPage()
	{
		// Returns without paging when there are no more results, no network process exists, or a
		// request is still running. The busy check stops a second pull from incrementing mPageNo
		// twice.
		if(SEARCHER_STATUS==JFmentSPostList.SEARCHER_STATUS_NOT_FOUND
			||SEARCHER_STATUS==JFmentSPostList.SEARCHER_STATUS_COMPLETED
			||this.mNetProcess==null||this.mNetProcess.isBusy())
			return;

		// The page number is raised before the request, and a failure in onPostExecute lowers it
		// again. Example: page 3 shown, pull raises it to 4, the request fails, it drops back to
		// 3, and the next pull asks for 4 again.
		getPropt().mPageNo++;
		// Only the first page is flagged as a new search.
		if(getPropt().mPageNo<=1)getPropt().mNewSearch=true;
		else getPropt().mNewSearch=false;
		doNetWork(ClientInfo.isCmwapNet,this,getPropt());
		StatService.onEvent(getActivity(),BaiduLabel.JOBSEARCH_RESULT_LOADNEXTPAGE,"搜索下一页");
	}

	public void setFTitle()
	{
		if(mPropt!=null&&mFTvTitle!=null)
			mFTvTitle.setText("共"+mPropt.mTtlCnt+"个职位");
	}
	public void setFTitleNull()
	{
		if(mPropt!=null&&mFTvTitle!=null)
			mFTvTitle.setText("  ");
	}
	private void setFooterViewStatus()
	{
		// The footer is made visible, then shows a spinner on white for NEW and a status message
		// on a transparent (0) background for the other states.
		if(mFooterView!=null)
		{

			mFooterView.setVisibility(View.VISIBLE);

			TextView nTv=(TextView)mFooterView.findViewById(R.id.tv_listfoot_more);
			ProgressBar nPb=(ProgressBar)mFooterView.findViewById(R.id.pb_listfoot);

			switch(getSEARCHER_STATUS())
			{
				case SEARCHER_STATUS_NEW:
					JcnLog.jLog("SEARCHER_STATUS_NEW");
					nPb.setVisibility(View.VISIBLE);
					nTv.setVisibility(View.GONE);
					ViewOperator.setBgColor(mFooterView,Color.WHITE);
					break;
				case SEARCHER_STATUS_OK:
					JcnLog.jLog("SEARCHER_STATUS_OK");
					nPb.setVisibility(View.GONE);
					nTv.setVisibility(View.VISIBLE);
					nTv.setText("上拉加载更多");
					ViewOperator.setBgColor(mFooterView,0);
					break;
				case SEARCHER_STATUS_FAILED:
					nPb.setVisibility(View.GONE);
					nTv.setVisibility(View.VISIBLE);
					nTv.setText("搜索数据失败，点击重试");
					ViewOperator.setBgColor(mFooterView,0);
					break;
				case SEARCHER_STATUS_NOT_FOUND:
					nPb.setVisibility(View.GONE);
					nTv.setVisibility(View.VISIBLE);
					nTv.setText("未搜索到数据，请重新设置条件");
					ViewOperator.setBgColor(mFooterView,0);
					break;
				case SEARCHER_STATUS_COMPLETED:
					mFooterView.setVisibility(View.VISIBLE);
					nPb.setVisibility(View.GONE);
					nTv.setVisibility(View.VISIBLE);
					nTv.setText("已加载所有职位");
					ViewOperator.setBgColor(mFooterView,0);
					break;
			}
		}
	}
	public int getAptCount()
	{
		return mApt==null?0:mApt.getCount();
	}
	public void clearApt()
	{
		if(mApt!=null)mApt.clear();
		// Resetting to NEW also clears a NOT_FOUND or COMPLETED status that would otherwise block
		// getNxtPage.
		setSEARCHER_STATUS(SEARCHER_STATUS_NEW);
	}
	public void setPropt(ProptPostSearch aPropt)
	{
		mPropt=aPropt;
	}
	public void setJcnListViewListener(JcnListView.JcnListViewListener aListener)
	{
		mListener=aListener;
	}
	public JcnListView getListView()
	{
		return mListView;
	}

	//--------------------mAdt.notifyDataSetChanged()-------------------
	public void aptNotifyDataSetChanged()
	{
		if(mApt!=null)mApt.notifyDataSetChanged();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Re-syncs the footer with a status that may have changed while the fragment was paused.
		setFooterViewStatus();
		if(mDoSearchOnResume)
		{
			newSearch(getActivity());
			mDoSearchOnResume=false;
		}
		if(mApt!=null)mApt.notifyDataSetChanged();

	}

	public void newSearch(Context aCxt)
	{
		if(mApt!=null)mApt.clear();
		else mApt=new AptPostSearched(getActivity());
		mApt.setKeyWord(getPropt().mKeyword);
		mApt.mShowApplyed=mShowApplyed;
		// A filter request is sent as configured, while a normal search rewinds the main request
		// to page 1.
		if(isFilterSearch())
			doNetWork(false,this,getProptFilter(),aCxt);
		else
		{
			mPropt.mPageNo=1;
			mPropt.mNewSearch=true;
			doNetWork(false,this,mPropt,aCxt);
		}
	}
	public void doFilterSearch()
	{
		doNetWork(false,this,getProptFilter());
	}

	@Override
	public void onPostExecute(NetDataSet result)
	{
		// The dialog is closed whatever the outcome; onPreUpdateUI only opens it for filter
		// searches.
		getActBase().closeDialog();
		if(mNetProcess.getResponseData())
		{
			// A filter search replaces the results, so the old rows are cleared before the new
			// ones are appended.
			if(isFilterSearch())mApt.clear();
			isDoSearchedOk=true;
			mApt.setCxt(getActivity());
			// The response is read from the request object held by the network process, which is
			// either mPropt or the filter request.
			ProptPostSearch nPropt=(ProptPostSearch)mNetProcess.getPropt();
			List<VoPost> nList=nPropt.getListPosts();

			for(int i=0;i<nList.size();i++)
			{
				VoPost nVo=nList.get(i);
				int nPage=0;
				// only the first item of a page carries the page number
				if(i==0)
				{
					nPage=mApt.getCurPage();
				}
				// A null salary is shown as the fixed text "面议".
				mApt.addItem(String.valueOf(nVo.getPosId()),nVo.getPosName(),nVo.getComName(),
					nVo.getJobLoc(),nVo.getPostDate(),nVo.getJobLoc(),String.valueOf(nVo.getComId()),
					nVo.getIsBidding(),null,nVo.getSalary()==null?"面议":nVo.getSalary(),
					nVo.getSalaryColor(),nPage,nVo.getMdateDesc(),nVo.mIsEmergency,nVo.mIsHighSalary,nVo.mAplyed);
			}
			mApt.notifyDataSetChanged();
			// The filter request becomes the main request, so later paging continues with its
			// criteria.
			if(isFilterSearch())
			{
				setFilterSearch(false);
				mPropt=getProptFilter();
				setProptFilter(null);
			}
			// The count banner is shown only for a first page that has rows. Its top margin is
			// reset to 0 so it reappears after an earlier slide-out.
			if(mPropt.mPageNo==1&&nList.size()>0)
			{
				mTvPostCnt.setVisibility(View.VISIBLE);
				ViewGroup.MarginLayoutParams margin=(ViewGroup.MarginLayoutParams)mTvPostCnt.getLayoutParams();
				margin.topMargin=0;
				mTvPostCnt.setLayoutParams(margin);
				// Totals above 1000 are shown as "1000+".
				if(mPropt.mTtlCnt>1000)
					mTvPostCnt.setText("共搜索到1000+个招聘职位");
				else mTvPostCnt.setText("共搜索到"+String.valueOf(mPropt.mTtlCnt)+"个招聘职位");

				// after a second, slide the count banner up step by step via mhandler
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							Thread.sleep(1000);
						}
						catch(InterruptedException e)
						{}
						// moving and len are shared with mhandler. The thread posts a message
						// every 25 ms until the handler clears moving.
						moving=true;
						len=-1f;
						while(moving)
						{
							mhandler.sendEmptyMessage(5);
							try
							{
								Thread.sleep(25);
							}
							catch(InterruptedException e)
							{}
						}
					}

				}).start();
			}
			// No new rows and an empty adapter give NOT_FOUND. Reaching the last page (e.g.
			// mPageNo 3 of mPageCnt 3) marks the list complete and appends a "-1000" placeholder
			// row. Otherwise more pages remain. The status stays OK in both of the latter cases;
			// the list's load-completed flag is what marks the end.
			if(nList.size()==0&&mApt.getCount()==0)
			{
				SEARCHER_STATUS=SEARCHER_STATUS_NOT_FOUND;
			}
			else if(nPropt.mPageNo==nPropt.mPageCnt&&mApt.getCount()>0)
			{
				mListView.setLoadCompleted(true);
				SEARCHER_STATUS=SEARCHER_STATUS_OK;
				// Placeholder end row, which onItemClick ignores.
				mApt.addItem("-1000","","","","","","",0,
					null,"",-1,-1,"",false,false,0);
				mApt.addOnePage();
			}
			else
			{
				mListView.setLoadCompleted(false);
				SEARCHER_STATUS=SEARCHER_STATUS_OK;
				mApt.addOnePage();
			}
			setFTitle();

			Intent mIntent=new Intent(JFmentPostDeail.ACTION_LOADED_NEXT_PAGEPOST_OK);
			getActBase().sendBroadcast(mIntent);

		}
		else
		{
			if(isFilterSearch())
			{

				setFilterSearch(false);
				setProptFilter(null);
				getActBase().showToastShort(getActivity(),"搜索失败，请稍后再试");
			}

			else
			{
				// Undoes the increment made in getNxtPage; the guard keeps mPageNo from dropping
				// below 0.
				if(getPropt().mPageNo>0)getPropt().mPageNo--;
				SEARCHER_STATUS=SEARCHER_STATUS_FAILED;


				Intent mIntent=new Intent(JFmentPostDeail.ACTION_LOADED_NEXT_PAGEPOST_FAIL);
				getActBase().sendBroadcast(mIntent);
			}
		}
		// Ends the list's loading state. NOT_FOUND, and a failure with no rows, each set a list
		// footer status and re-add the footer; a failure with rows already shown only raises a
		// toast.
		mListView.afterloadData();
		if(SEARCHER_STATUS==SEARCHER_STATUS_NOT_FOUND)
		{
			mListView.setFooterViewStatus(4);
			mListView.addFooterView(mFooterView);
		}
		else if(SEARCHER_STATUS==SEARCHER_STATUS_FAILED&&mApt.getCount()==0)
		{
			mListView.setFooterViewStatus(5);
			mListView.addFooterView(mFooterView);
		}
		else if(SEARCHER_STATUS==SEARCHER_STATUS_FAILED)
			Toast.makeText(getActBase(),"加载失败",Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onPreUpdateUI()
	{
		// A filter search blocks the screen with a dialog, while normal paging only shows the
		// footer spinner.
		if(isFilterSearch())
			getActBase().showDialog("正在努力搜索中.....","");
		else
		{
			SEARCHER_STATUS=SEARCHER_STATUS_NEW;
			setFooterViewStatus();
		}
	}
	@Override
	public void onUpdateUI(Object aObj)
	{}
	/**
	 * Passing true shows the spinner and hides the text; passing false does the reverse.
	 */
	private void changeProcessStatus(boolean aVisible)
	{
		if(mFooterView!=null)
		{
			View nView=mFooterView.findViewById(R.id.pb_listfoot);
			View nView1=mFooterView.findViewById(R.id.tv_listfoot_more);
			if(aVisible)
			{
				nView.setVisibility(View.VISIBLE);
				nView1.setVisibility(View.GONE);
			}
			else
			{
				nView.setVisibility(View.GONE);
				nView1.setVisibility(View.VISIBLE);
			}
		}
	}
	public ProptPostSearch getPropt()
	{
		return mPropt;
	}
	public boolean isFilterSearch()
	{
		return isFilterSearch;
	}
	public void setFilterSearch(boolean isFilterSearch)
	{
		this.isFilterSearch=isFilterSearch;
	}
	public ProptPostSearch getProptFilter()
	{
		return mProptFilter;
	}
	public void setProptFilter(ProptPostSearch mProptFilter)
	{
		this.mProptFilter=mProptFilter;
	}
	@Override
	public void initMenuLeft(View aView)
	{}
	public int getSEARCHER_STATUS()
	{
		return SEARCHER_STATUS;
	}
	public void setSEARCHER_STATUS(int sEARCHER_STATUS)
	{
		SEARCHER_STATUS=sEARCHER_STATUS;
	}
	public TextView getFTvTitle()
	{
		return mFTvTitle;
	}
	public void setFTvTitle(TextView aFTvTitle)
	{
		mFTvTitle=aFTvTitle;
	}
	// moves the count banner up with growing steps until it is fully hidden
	float len=-1L;
	boolean moving=false;
	/**
	 * Created without a looper argument, so it binds to the looper of the thread that builds the
	 * fragment. The margin changes therefore run there, even though the messages come from the
	 * worker thread.
	 */
	android.os.Handler mhandler=new android.os.Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			ViewGroup.MarginLayoutParams margin=(ViewGroup.MarginLayoutParams)mTvPostCnt.getLayoutParams();
			margin.topMargin+=len;
			len--;
			// Clamps the margin at minus the banner height, which hides the banner fully and stops
			// the worker loop.
			if(margin.topMargin<=mTvPostCnt.getHeight()*-1)
			{
				margin.topMargin=mTvPostCnt.getHeight()*-1;
				moving=false;
			}
			mTvPostCnt.setLayoutParams(margin);
		}
	};
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Unregisters the receiver registered in onCreateView and nulls the field so it is not
		// unregistered twice.
		if(mMessageReceiver!=null)
		{
			getActBase().unregisterReceiver(mMessageReceiver);
			mMessageReceiver=null;
		}
	}
	@Override
	public void doRefresh()
	{
		// A pull-up on the list loads the next page.
		getNxtPage();
	}
	@Override
	public void afterRefresh()
	{
	}

}
