/*
 * Shows one kind of paged record list (invitations, application history, sent-out résumés, résumé
 * views or saved posts), chosen by the layout id passed to setLayoutId before the view is created.
 * getData builds a request object for that kind once and reuses it, raising its page number on
 * each call. doNetWork is given this fragment as the callback: onPreUpdateUI shows the busy
 * footer, and onPostExecute appends the page or applies a deletion. The isDeling flag tells the
 * two kinds of response apart. A shared menu button switches the adapter into checkbox mode, where
 * the selected rows or all invalid rows can be deleted after a confirm dialog.
 */
package com.syvaria.JFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.activity.ActPostCpyDetail;
import com.syvaria.activity.ActPostGroup;
import com.syvaria.adapter.AptRecord;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptApplyHis;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptDelApply;
import com.syvaria.model.propt.ProptDelInValids;
import com.syvaria.model.propt.ProptDelInvite;
import com.syvaria.model.propt.ProptDelPostCols;
import com.syvaria.model.propt.ProptInvite;
import com.syvaria.model.propt.ProptPostCols;
import com.syvaria.model.propt.ProptRecordBase;
import com.syvaria.model.propt.ProptResumeCheck;
import com.syvaria.model.propt.ProptSendOutResume;
import com.syvaria.model.propt.ProptSendOutResumeDel;
import com.syvaria.model.vo.VoCheckResume;
import com.syvaria.model.vo.VoInvite;
import com.syvaria.model.vo.VoPostCollect;
import com.syvaria.model.vo.VoRecordApply;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.ViewOperator;
import com.syvaria.view.ComfirmDialog;

public class JFmentRecord extends JFmentBase implements OnClickListener , NetTaskCallBack {
	private View mJView;
	private AptRecord mApt;
	/**
	 * Stays 0 unless setLayoutId runs before onCreateView; with 0 no case in getData matches, so
	 * mPropt stays null and nothing is fetched.
	 */
	private int mLayoutId = 0;
	private ListView mListView;
	private Button mBtnDel , mBtnDelAll , mBtn;
	/**
	 * Whether the list is in checkbox (delete) mode; flipped by the menu button in onClick.
	 */
	private boolean isDel = false;
	/**
	 * Index 0 is the menu button text outside delete mode, index 1 inside it.
	 */
	private String[] mBtnTxt = {"管理" ,"取消"};
	private View mDelView;
	
	private View mFooterView;
	/**
	 * Set true just before a delete request so onPostExecute treats the response as a deletion;
	 * cleared after every response and in getData.
	 */
	private boolean isDeling = false;
	
	/**
	 * Current list request; it holds the page number and page count across pages, and setting it
	 * to null makes getData start again from page 1.
	 */
	private ProptRecordBase mPropt;
	private boolean isManageable = false;//is the button can be visible
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		mJView = inflater.inflate(R.layout.act_record, container, false);
		// The adapter is built with mLayoutId, so the layout id has to be set before this point.
		mApt = new AptRecord(mLayoutId, getActivity());
		mFooterView = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_post_lv_footer, null);
		
		mFooterView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (mPropt != null) {
					// Loads the next page only while the page count is above the page number, or
					// when the count is 0 or below; e.g. count 3 and page 3 does nothing, count 0
					// always requests.
					if (mPropt.getPageCnt() > mPropt.getPageNo()
							|| mPropt.getPageCnt() <= 0) {
						getData();
					} 
				} 
			}
		});
		mListView = (ListView)mJView.findViewById(R.id.lv_record);
		mListView.addFooterView(mFooterView); 
		mListView.setAdapter(mApt);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			CheckBox temcheck;
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// In delete mode a tap toggles the row: the checkbox's current state decides, and
				// an unchecked row is put into the adapter's map (item to position) while a
				// checked one is removed; the redraw then updates the checkboxes.
				if(mApt.isDel()
						&& (temcheck = (CheckBox)view.findViewById(R.id.cb_post_col_del)) != null) {
					if(!temcheck.isChecked()) {
						mApt.getHashMap().put(mApt.getVoItem(position), position);
					}else {
						mApt.getHashMap().remove(mApt.getVoItem(position));
					}
					mApt.notifyDataSetChanged();
				}else {
					// Outside delete mode each layout opens its own detail screen for the tapped
					// item.
					switch (mLayoutId) {
						case R.layout.lt_record_invite_item:{
							VoInvite nVo = (VoInvite) mApt.getVoItem(position);
							// Invitations with a post id of 0 open nothing.
							if (nVo.mPosId != 0) {
								Intent nIntent = new Intent();
								nIntent.setClass(getActivity(), ActPostGroup.class);
								nIntent.putExtra("com_id", String.valueOf(nVo.mComId));
								nIntent.putExtra("post_id", String.valueOf(nVo.mPosId));
								nIntent.putExtra("bidding", false);
								startActivity(nIntent);
							}
							
						}
							break;
						case R.layout.lt_record_apply_item://职位详情
							
							Intent nIntent = new Intent();
							VoRecordApply nVo = (VoRecordApply)mApt.getVoItem(position);
							nIntent.setClass(getActivity(), ActPostGroup.class);
							nIntent.putExtra("com_id",String.valueOf(nVo.mComId));
							nIntent.putExtra("post_id", String.valueOf(nVo.mPosId));
							nIntent.putExtra("bidding", false);
							startActivity(nIntent);
							
							break;
							
						case R.layout.lt_resume_check_item://跳转到企业详情页
							VoCheckResume nVoCheck = (VoCheckResume) mApt.getVoItem(position);
							Intent nIntentCheck = new Intent();
							nIntentCheck.setClass(getActivity(), ActPostCpyDetail.class);
							nIntentCheck.putExtra("cpy_id", String.valueOf(nVoCheck.mComId));
							nIntentCheck.putExtra("cpy_info", true);
							startActivity(nIntentCheck);
							break;
						case R.layout.lt_post_col_item://跳转到职位详情页
							VoPostCollect nPvo = (VoPostCollect) mApt.getVoItem(position);
							// A saved post opens only when its state is 0, and this intent carries
							// no "bidding" extra.
							if (nPvo.mPosState == 0) {
								Intent nIntent3 = new Intent();
								nIntent3.setClass(getActivity(), ActPostGroup.class);
								nIntent3.putExtra("com_id",String.valueOf(nPvo.mComId));
								nIntent3.putExtra("post_id", String.valueOf(nPvo.mPosId));
								startActivity(nIntent3);
							}
							break;
					}
				}
			}
		});
		// The résumé-view layout gets no delete buttons, so mBtnDel, mBtnDelAll and mDelView stay
		// null for it.
		if (mLayoutId != R.layout.lt_resume_check_item) {
			mBtnDel = (Button) mJView.findViewById(R.id.btn_record_del);
			mBtnDel.setOnClickListener(this);
			
			mBtnDelAll = (Button) mJView.findViewById(R.id.btn_record_del_all);
			mBtnDelAll.setOnClickListener(this);
			
			// Delete-all is shown only for the two layouts that onClick has a delete-invalid
			// action for.
			if (mLayoutId == R.layout.lt_record_apply_item
				|| mLayoutId == R.layout.lt_post_col_item) {
				mBtnDelAll.setVisibility(View.VISIBLE);
			}
			
			mDelView = mJView.findViewById(R.id.linear_record_del);
		}
		// The first page is requested at once; isinited is set only afterwards, so initMenuLeft
		// cannot restart loading before the view exists.
		getData();
		isinited = true;
		return mJView;
		
	}
	public void setLayoutId(int aId) {
		mLayoutId = aId;
	}
	/**
	 * When not busy the footer text is set in order, with each later step winning: the page
	 * status, then "no records" if the adapter is empty, then aMsg if given. When busy only the
	 * spinner shows, on a white background.
	 */
	private void setFooterStatus(String aMsg, boolean isBusy) {
		if (mPropt != null || mFooterView != null) {
			TextView nTvMsg = (TextView) mFooterView
					.findViewById(R.id.tv_listfoot_more);
			ProgressBar nPb = (ProgressBar) mFooterView
					.findViewById(R.id.pb_listfoot);
			if (!isBusy) {
				nPb.setVisibility(View.GONE);
				nTvMsg.setVisibility(View.VISIBLE);
				ViewOperator.setBgColor(mFooterView, Color.TRANSPARENT);
				// For example, page 2 of 2 reads as all records loaded; page 1 of 2 invites a tap
				// to load more.
				if (mPropt.getPageNo() >= mPropt.getPageCnt()) {
					nTvMsg.setText("已加载所有记录");
				} else {
					nTvMsg.setText("点击加载更多记录");
				}
				if (mApt == null || mApt.getCount() < 1) {
					nTvMsg.setText("暂时没有记录");
				}
				if (aMsg != null) {
					nTvMsg.setText(aMsg);
				}
			} else {
				nPb.setVisibility(View.VISIBLE);
				nTvMsg.setVisibility(View.GONE);
				ViewOperator.setBgColor(mFooterView, Color.WHITE);
				
			}
		}
	}
	/**
	 * The request is created lazily at page 0 and raised before sending, so the first call asks
	 * for page 1 and each later call asks for the next page.
	 */
	private void getData() {
		if (mPropt == null) {
			switch (mLayoutId) {
				case R.layout.lt_record_invite_item:
					ProptInvite nProptInvite = new ProptInvite();
					nProptInvite.setSessionId(getActBase().getVoUserInfo().mSessionId);
					nProptInvite.setPageNo(0);
					nProptInvite.setPerResumeIds("");
					mPropt = nProptInvite;
					break;
				case R.layout.lt_record_apply_item:
					ProptApplyHis nProptHis = new ProptApplyHis();
					nProptHis.setSessionId(getActBase().getVoUserInfo().mSessionId);
					nProptHis.setPageNo(0);
					nProptHis.setPerResumeIds("");
					mPropt = nProptHis;
					break;
				case R.layout.lt_resume_send_out_item:
					ProptSendOutResume nProptSr = new ProptSendOutResume();
					nProptSr.setSessionId(getActBase().getVoUserInfo().mSessionId);
					nProptSr.setPageNo(0);
					nProptSr.setPerResumeIds("");
					mPropt = nProptSr;
					break;
				case R.layout.lt_resume_check_item:
					ProptResumeCheck nProptRc = new ProptResumeCheck();
					nProptRc.setSessionId(getActBase().getVoUserInfo().mSessionId);
					nProptRc.setPageNo(0);
					nProptRc.setPerResumeIds("");
					mPropt = nProptRc;
					break;
				case R.layout.lt_post_col_item:
					ProptPostCols nProptCl= new ProptPostCols();
					nProptCl.setSessionId(getActBase().getVoUserInfo().mSessionId);
					nProptCl.setPageNo(0);
					mPropt = nProptCl;
					break;
			}
		}
		if (mPropt != null) {
			mPropt.setPageNo(mPropt.getPageNo() + 1);
			doNetWork(ClientInfo.isCmwapNet, this, mPropt);
			// Marks the coming response as a page load, not a deletion.
			isDeling = false;
		}
	}
	
	/**
	 * The request whose id the comment marks as delete-all removes invalid items from the adapter;
	 * any other delete removes the rows selected in its map.
	 */
	private void AfterDelete(ProptBase aPropt) {
		if (aPropt.getPROPT_ID() == 10020) {//全部删除
			mApt.deleteValidVo();
		} else {
			mApt.deleteHashMapVo();
		}
	}
	@Override
	public void onPostExecute(NetDataSet result) {
		
		if (mNetProcess.getResponseData()) {
			if (isDeling) {
				getActBase().showToastLong(getActivity(), "删除成功");
				// Resetting to page 0 makes the next getData ask for page 1 again, which clears
				// the list before refilling it.
				mPropt.setPageNo(0);
				AfterDelete(mNetProcess.getPropt());
			} else{
				// Page 1 replaces the list; later pages are appended.
				if (mPropt.getPageNo() == 1) {
					mApt.clearItems();
				}
				mApt.addItems(mPropt.getLists(), null);
				isManageable = true;
				setBtmVisible(mBtn);
			}
			setFooterStatus(null, false);
				// Every successful response, load or delete, raises the application's
				// cookieTsneededreflash flag.
				MyCoreApplication mapp = (MyCoreApplication) getActBase().getApplication();//完成一次请求后，
				if (mapp != null) { 
					mapp.cookieTsneededreflash = true;
				}
				isManageable = true;
				setBtmVisible(mBtn);
				mApt.notifyDataSetChanged();
		} else {
			isManageable = false;
			mBtn.setVisibility(View.INVISIBLE);
			if (isDeling ) {
				getActBase().showToastLong(getActivity(), "删除失败：" + mNetProcess.getPropt().getMsg());
			}  else {
				setFooterStatus("加载失败，点击重新加载：" + mPropt.getMsg(), false);
				// A failed load steps the page number back so a retry asks for the same page; e.g.
				// a failure on page 2 leaves it at 1, and the next tap requests 2 again.
				mPropt.setPageNo(mPropt.getPageNo()-1);
			}
		}
		isDeling = false;//一次操作完成后，初始化
	}
	@Override
	public void onPreUpdateUI() {
		// Before any request the footer shows the spinner and the manage button is hidden until a
		// response makes it available again.
		if (isDeling) {
			setFooterStatus(null, true);
		} else{
			setFooterStatus(null, true);
		}
		mBtn.setVisibility(View.INVISIBLE);
		isManageable = false;
	}
	@Override
	public void onUpdateUI(Object aObj) {
		
	}
	
	@Override
	public void onClick(View arg0) {
		// The manage button toggles delete mode and drops earlier selections, so each session
		// starts with no boxes checked.
		switch (arg0.getId()) {
			case R.id.btn_main_right_menu_1:{
				isDel = !isDel;
				mBtn.setText(isDel?mBtnTxt[1]:mBtnTxt[0]);
				mDelView.setVisibility(isDel?View.VISIBLE:View.GONE);
				mApt.setDel(isDel);
				mApt.clearHashMap();//清除复选框的内容，
				mApt.notifyDataSetChanged();
				break;
			}
			case R.id.btn_record_del:
				//弹出确认对话框
				if (mApt != null) {
					// Deletion needs at least one selected row; otherwise a short toast says
					// nothing is selected.
					if (mApt.getHashMap() != null && mApt.getHashMap().size() >= 1) {
						final ComfirmDialog c = new ComfirmDialog(getActBase(), R.style.FullHeightDialog,getActBase().getWindowManager());
						c.setInfo("确定要删除这些记录吗？");
						c.show();
						c.setOnPositive(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The delete runs first, then the dialog is closed.
								doDelete();
								c.cancel();
							}
						});
						c.setDefaultNagtive();
					} else 
						getActBase().showToast(getActBase(), "没有选中任何记录", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.btn_record_del_all:
				final ComfirmDialog c2 = new ComfirmDialog(getActBase(), R.style.FullHeightDialog,getActBase().getWindowManager());
				c2.setInfo("确定要删除无效记录吗？");
				c2.show();
				c2.setOnPositive(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ProptDelInValids nPropt = new ProptDelInValids();
						nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
						// The server action depends on the list kind; only these two layouts show
						// this button.
						if (mLayoutId == R.layout.lt_record_apply_item) {
							nPropt.setAction("delVoidPosApplyHis");
						} else if (mLayoutId == R.layout.lt_post_col_item){
							nPropt.setAction("delVoidPosCollect");
						}
						isDeling = true;
						doNetWork(ClientInfo.isCmwapNet, JFmentRecord.this, nPropt);
						c2.cancel();
					}
				});
				c2.setDefaultNagtive();
				break;
		}
	}
	/**
	 * Sends the ids of the selected rows, as returned by the adapter, with a delete request type
	 * that fits the list; a null id string sends nothing, and the résumé-view layout has no case
	 * here.
	 */
	private void doDelete() {
		switch (mLayoutId) {
			case R.layout.lt_record_invite_item:
				String nIds = mApt.getIds();
				if (nIds != null) {
					ProptDelInvite nPropt = new ProptDelInvite();
					nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
					nPropt.setRefId(nIds);
					isDeling = true;
					
					doNetWork(ClientInfo.isCmwapNet, this, nPropt);
				}
				break;
			case R.layout.lt_record_apply_item:
				String nIds1 = mApt.getIds();
				if (nIds1 != null) {
					ProptDelApply nPropt1 = new ProptDelApply();
					nPropt1.setSessionId(getActBase().getVoUserInfo().mSessionId);
					nPropt1.setRIds(nIds1);
					isDeling = true;
					doNetWork(ClientInfo.isCmwapNet, this, nPropt1);
				}
				break;
			case R.layout.lt_resume_send_out_item:
				String nIds2 = mApt.getIds();
				if (nIds2 != null) {
					ProptSendOutResumeDel nPropt2 = new ProptSendOutResumeDel();
					nPropt2.setSessionId(getActBase().getVoUserInfo().mSessionId);
					nPropt2.setRefIds(nIds2);
					isDeling = true;
					doNetWork(ClientInfo.isCmwapNet, this, nPropt2);
				}
				break;
			case R.layout.lt_post_col_item:
				String nIds3 = mApt.getIds();
				if (nIds3 != null) {
					ProptDelPostCols nPropt3 = new ProptDelPostCols();
					nPropt3.setSessionId(getActBase().getVoUserInfo().mSessionId);
					nPropt3.setRIds(nIds3);
					isDeling = true;
					doNetWork(ClientInfo.isCmwapNet, this, nPropt3);
				}
				break;
		}
	}
	/**
	 * Becomes true at the end of onCreateView and gates the refresh in initMenuLeft.
	 */
	private boolean isinited=false;
	@Override
	public void initMenuLeft(View aView) {
		
		clearAllMenuStatus(aView);
		mBtn = (Button) aView.findViewById(R.id.btn_main_right_menu_1);
		if (mBtn != null) {
			if (mLayoutId != R.layout.lt_resume_check_item) {
				mBtn.setOnClickListener(this);
				mBtn.setText(isDel?mBtnTxt[1]:mBtnTxt[0]);
			}
			if(isManageable) {//set gone or visible
				setBtmVisible(mBtn);
			}else {
				mBtn.setVisibility(View.INVISIBLE);//invisable
			}
			MyCoreApplication mapp = (MyCoreApplication) getActBase().getApplication();
			if (mapp != null && mapp.cookieAsneededreflash && isinited) {//切换到此页面，并且应该刷新cookie，请空上次请求，开始一个新请求
				// Dropping the request makes getData rebuild it at page 1, so the reply replaces
				// the list.
				mPropt = null;
				getData();
				mapp.cookieAsneededreflash = false;//此次已执行请求
			}
		}
	}
	/**
	 * Shows the menu button only when the application's current content is this fragment and hides
	 * it otherwise; if there is no current content, the visibility is left as it is.
	 */
	public void setBtmVisible(Button btm){//set btm visible ,ensure the only one btn is visibled
		if (btm!=null&&getActBase()!=null) {
		MyCoreApplication mapp = (MyCoreApplication) getActBase().getApplication();
		if (mapp.getMContent()!=null) {
			if (this!=mapp.getMContent()) {//is not the mcontent
				mBtn.setVisibility(View.INVISIBLE);//just set invisible for this btn, not the other btn
			}else {
				mBtn.setVisibility(View.VISIBLE);
			}
		}
		}
		
		
	}
}
