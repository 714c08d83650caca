/*
 * Shows the logged-in user's resumes as swipeable cards with up to three page dots, and offers
 * rows for sending out resumes, quick apply, visibility settings and refreshing. onCreateView
 * inflates the layout, initView wires the fixed views, and getResumes shows a spinner and sends a
 * list request. The reply arrives in onPostExecute, which stores mVoList, builds one card per
 * resume in initViewPager and then shows or hides sections in setViewsVisable. Cards carry their
 * list position as a string tag, so mVoList and mViewList must stay in the same order for onClick
 * to find the right resume. Screens opened with request code 4143, or returning result code 4143,
 * trigger a reload; mhandler turns delete, rename and visibility messages into dialogs or screens.
 */
package com.syvaria.JFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActCreateSyvariaResume;
import com.syvaria.activity.ActFastSet;
import com.syvaria.activity.ActRecord;
import com.syvaria.activity.ActRefreshBasicInfo;
import com.syvaria.activity.ActResumeDetail;
import com.syvaria.activity.ActResumeOpen;
import com.syvaria.activity.ActResumeRename;
import com.syvaria.activity.ActResumeSendOut;
import com.syvaria.activity.ActSecurity;
import com.syvaria.activity.ActShare;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptResumeDelete;
import com.syvaria.model.propt.ProptResumes;
import com.syvaria.model.vo.VoPerResume;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.Constants;
import com.syvaria.view.ComfirmDialog;
import com.syvaria.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class JFmentResumeList extends JFmentBase implements OnClickListener,
		NetTaskCallBack {

	/**
	 * Root view inflated in onCreateView; initView and the dot lookups search inside it.
	 */
	View mJView;
	private WrapContentHeightViewPager mVp;
	private RelativeLayout mVpView;
	/**
	 * Card pages in pager order, rebuilt on every list load; the pager adapter reads its count and
	 * pages from this list.
	 */
	private ArrayList<View> mViewList;
	/**
	 * The three page-dot views v_wp_0 to v_wp_2, indexed by card position.
	 */
	private ArrayList<View> mViewListIndex;
	/**
	 * Resumes from the last list reply; a card's tag is its index here.
	 */
	private List<VoPerResume> mVoList;
	private View mMsgView, mWaitingView;
	private TextView mTvResume, mUpdateTime;
	private ImageView mUpdateImage;
	private View mViewDoes, mViewNullResume;
	private View mViewIndex;
	private LinearLayout addnew;
	private Button mBtn;
	private Button mBtnCte;
	/**
	 * Pixel sizes from dimension resources: active dot width, inactive dot width, and the
	 * horizontal margin on each dot.
	 */
	private int m_c, m_n, m_m;
	/**
	 * Copied from the last list reply and passed to the send-out screen.
	 */
	private boolean isExistFinishResume = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Pixel sizes must be read before initView and the first card build, because setViewWidth
		// uses them.
		super.onCreate(savedInstanceState);
		m_c = getActBase().getResources().getDimensionPixelSize(
				R.dimen.margin_resume_c);
		m_n = getActBase().getResources().getDimensionPixelSize(
				R.dimen.margin_resume_n);
		m_m = getActBase().getResources().getDimensionPixelSize(
				R.dimen.margin_resume_m);
		mJView = inflater.inflate(R.layout.act_resumelist, container, false);
		mViewList = new ArrayList<View>();
		mViewListIndex = new ArrayList<View>();
		mViewListIndex.add(mJView.findViewById(R.id.v_wp_0));
		mViewListIndex.add(mJView.findViewById(R.id.v_wp_1));
		mViewListIndex.add(mJView.findViewById(R.id.v_wp_2));
		// initView must run before getResumes, which changes the visibility of the views it looks
		// up.
		initView();
		getResumes();
		return mJView;
	}

	/**
	 * Shows the "not refreshed" marker only if the user is logged in, mIsFirstApplyVist is set and
	 * more than one day has passed. For example, a gap of 5 gives "5 days not refreshed", and a
	 * gap of 45 gives the capped "over 30 days" text. A gap of 0 or 1 hides both views. onResume
	 * calls it, so the marker updates each time the fragment comes back.
	 */
	private void setRefreshStatus() {
		if (ActBase.getVoUserInfo() != null
				&& ActBase.getVoUserInfo().mLogin
				&& ActBase.getVoUserInfo().mIsFirstApplyVist
				&& ActBase.getVoUserInfo().mRefreshDayGap > 1) {
			mUpdateImage.setVisibility(View.VISIBLE);
			mUpdateTime.setVisibility(View.VISIBLE);
			if (ActBase.getVoUserInfo().mRefreshDayGap > 30) {
				mUpdateTime.setText("超过30天未刷新");
			} else {
				mUpdateTime.setText(ActBase.getVoUserInfo().mRefreshDayGap
						+ "天未刷新");
			}
		} else {
			mUpdateImage.setVisibility(View.GONE);
			mUpdateTime.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the cards from list. open is the reply's default-CV flag: 1 writes the master
	 * resume's name into the quick-apply row, 0 writes "not enabled" there, and any other value
	 * leaves the row text as it was. An empty or null list only clears the pages and tells the
	 * adapter, so the old pager stays in place.
	 */
	@SuppressLint("NewApi")
	private void initViewPager(List<VoPerResume> list, int open) {
		if (list == null || list.size() == 0) {
			mViewList.clear();
			if (mVp != null && mVp.getAdapter() != null) {
				mVp.getAdapter().notifyDataSetChanged();
			}
			return;
		}
		// Each rebuild swaps in a new pager instead of reusing the old one. The new pager gets a
		// fresh adapter and listener that read mViewList.
		mVpView.removeView(mVp);
		mVp = new WrapContentHeightViewPager(getActBase());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mVp.setLayoutParams(params);
		mVpView.addView(mVp);
		// The adapter serves the stored card views directly. instantiateItem returns the view
		// itself, so isViewFromObject can compare by identity.
		PagerAdapter pagerAdapter = new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return mViewList.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
									Object object) {
				container.removeView(mViewList.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(mViewList.get(position));
				return mViewList.get(position);
			}
		};
		mVp.setAdapter(pagerAdapter);
		@SuppressWarnings("deprecation")
		ViewPager.OnPageChangeListener onpagechangelistener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				for (int i = 0; i < mVoList.size(); i++) {
					if (i == arg0) {
						setViewWidth(mViewListIndex.get(i), m_c);
						mViewListIndex.get(i).setBackgroundResource(
								R.drawable.shape_corners_btn_oringe);
					} else {
						setViewWidth(mViewListIndex.get(i), m_n);
						mViewListIndex.get(i).setBackgroundResource(
								R.drawable.shape_corners_bg_gray);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		};
		mVp.setOnPageChangeListener(onpagechangelistener);
		// All three dots are hidden first; the loop below shows one dot per card, so two resumes
		// leave the third dot hidden.
		mViewList.clear();
		mViewListIndex.get(0).setVisibility(View.GONE);
		mViewListIndex.get(1).setVisibility(View.GONE);
		mViewListIndex.get(2).setVisibility(View.GONE);
		LayoutInflater inflater = getActBase().getLayoutInflater();
		for (int i = 0; i < list.size(); i++) {
			VoPerResume vo = list.get(i);
			// Only a card with mMaster 1 sets the quick-apply text, and only when open is 1. If
			// several cards have mMaster 1, the last one wins.
			if (vo.mMaster == 1 && open == 1) {
				mTvResume.setText(vo.mResumeName);
				mTvResume.setTextColor(getResources().getColorStateList(
						R.color.resume_ks_open));
			}
			View view = inflater.inflate(R.layout.vp_resume_item, null);
			mViewList.add(view);

			mViewListIndex.get(i).setVisibility(View.VISIBLE);
			// Page 0 is shown first after a rebuild, so its dot starts active, matching what
			// onPageSelected would set.
			if (i == 0) {
				setViewWidth(mViewListIndex.get(i), m_c);
				mViewListIndex.get(i).setBackgroundResource(
						R.drawable.shape_corners_btn_oringe);
			} else {
				setViewWidth(mViewListIndex.get(i), m_n);
				mViewListIndex.get(i).setBackgroundResource(
						R.drawable.shape_corners_bg_gray);
			}

			view.findViewById(R.id.btn_resume_edit).setOnClickListener(this);
			// The edit, more and share buttons and the card body all carry the position as a
			// string; onClick parses it back to index mVoList.
			view.findViewById(R.id.btn_resume_edit).setTag(String.valueOf(i));
			view.findViewById(R.id.btn_resume_more).setOnClickListener(this);
			view.findViewById(R.id.btn_resume_more).setTag(String.valueOf(i));
			view.findViewById(R.id.btn_resume_share).setOnClickListener(this);
			view.findViewById(R.id.btn_resume_share).setTag(String.valueOf(i));

			TextView name = (TextView) view.findViewById(R.id.tv_resume_name);
			name.setText(vo.mResumeName);

			TextView master = (TextView) view
					.findViewById(R.id.tv_resume_master);
			if (vo.mMaster == 1) {
				master.setVisibility(View.VISIBLE);
			} else {
				master.setVisibility(View.GONE);
			}

			TextView infor = (TextView) view.findViewById(R.id.tv_resume_info);
			String date;
			// A server-provided date string takes priority; otherwise mUpdateDate is formatted
			// with kk, a 1 to 24 hour clock.
			if (vo.mUpdateDateStr != null) {
				date = vo.mUpdateDateStr;
			} else {
				date = DateFormat.format("yyyy-MM-dd kk:mm", vo.mUpdateDate)
						.toString();
			}
			StringBuilder sb = new StringBuilder();
			// mResumeStatus 0 is labelled a public resume, and every other value a confidential
			// one.
			if (vo.mResumeStatus == 0) {
				sb.append("公开简历 / 更新于").append(date);
			} else {
				sb.append("保密简历 / 更新于").append(date);
			}
			infor.setText(sb.toString());

			// The status badge appears only for "audit failed" and "unfinished". Only the failed
			// case is clickable; it opens the message list with request 1001, which does not
			// trigger a reload when that screen returns.
			if ("审核不通过".equals(vo.mAuditResultDesc)
					|| "未完成".equals(vo.mAuditResultDesc)) {
				Button tv = (Button) view.findViewById(R.id.tv_resume_status);
				tv.setText(vo.mAuditResultDesc);
				tv.setVisibility(View.VISIBLE);

				if ("审核不通过".equals(vo.mAuditResultDesc)) {
					tv.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent nIntent1 = new Intent();
							nIntent1.setClass(getActivity(), ActRecord.class);
							nIntent1.putExtra("layout_id",
									R.layout.lt__message_item);
							nIntent1.putExtra("title", "我的消息");
							startActivityForResult(nIntent1, 1001);
						}
					});
				}

			} else {
				view.findViewById(R.id.tv_resume_status)
						.setVisibility(View.GONE);
			}
			TextView cn = (TextView) view.findViewById(R.id.tv_resume_cn);
			cn.setText("中文简历："+vo.mCnResumeFinishedPercent);
			TextView en = (TextView) view.findViewById(R.id.tv_resume_en);
			en.setText("英文简历："+vo.mEnResumeFinishedPercent);

			// The adapter is told about each card as it is added, so the pager count follows
			// mViewList while the list is filled.
			mVp.getAdapter().notifyDataSetChanged();
			view.findViewById(R.id.linear_resume_item).setTag(
					String.valueOf(i));
			view.findViewById(R.id.linear_resume_item).setOnClickListener(this);
		}
		if (open == 0) {
			mTvResume.setText("未开启");
			mTvResume.setTextColor(getResources().getColorStateList(
					R.color.resume_ks_close));
		}

	}

	/**
	 * Copies the dot's current params into LinearLayout params, then sets the width and equal left
	 * and right margins of m_m, so all dots keep the same spacing.
	 */
	private void setViewWidth(View view, int w) {
		LayoutParams lp = new LayoutParams(view.getLayoutParams());
		lp.width = w;
		lp.setMargins(m_m, 0, m_m, 0);
		view.setLayoutParams(lp);
	}

	@Override
	public void onPostExecute(NetDataSet result) {
		if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mLogin) {
			ProptBase nPropt = (ProptBase) result.mDataObj;
			if (nPropt != null) {
				switch (nPropt.getPROPT_ID()) {
				case 10046:
					if (mNetProcess.getResponseData()) {
						mWaitingView.setVisibility(View.GONE);
						mVoList = ((ProptResumes) nPropt).getLists();
						// The list is stored before initViewPager runs, because the page listener
						// and later clicks read mVoList, not the local list.
						initViewPager(mVoList,
								((ProptResumes) nPropt).useDefaultCVFlag);
						isExistFinishResume = ((ProptResumes) nPropt).isExistFinishResume;
						setViewsVisable();
					} else {
						mMsgView.setVisibility(View.VISIBLE);
						mWaitingView.setVisibility(View.INVISIBLE);
						getActBase().showToast(getActBase(), nPropt.getMsg(), 0);
					}
					break;
				// For these two reply ids, success just reloads the whole list, so the cards show
				// the server's new state without any local edits.
				case 10050:
				case 10051:
					if (mNetProcess.getResponseData()) {
						getResumes();
					}
					break;
				default:
					break;
				}
				if (mBtnCte != null)
					mBtnCte.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The out, quick, open and refresh rows reuse one item layout, so each child is found inside
	 * its own row container. tv_myself_cnt is the quick-apply row's counter in one case and the
	 * refresh row's counter in the other.
	 */
	private void initView() {
		mVpView = (RelativeLayout) mJView.findViewById(R.id.vp_resumes);
		mViewIndex = (View) mJView.findViewById(R.id.linear_wp_index);
		mMsgView = (View) mJView.findViewById(R.id.tv_resumes_msg_m);
		mMsgView.setOnClickListener(this);

		mWaitingView = (View) mJView.findViewById(R.id.pb_resumes_m);

		addnew = (LinearLayout) mJView
				.findViewById(R.id.linear_resumes_addnew_m);
		addnew.setOnClickListener(this);

		View nView = (View) mJView.findViewById(R.id.re__out_resume);
		nView.setOnClickListener(this);
		((TextView) nView.findViewById(R.id.tv_myself_title)).setText("外发简历");
		((ImageView) nView.findViewById(R.id.img_myself_item))
				.setImageResource(R.drawable.resume_out);

		nView = (View) mJView.findViewById(R.id.re__quick);
		nView.setOnClickListener(this);
		((TextView) nView.findViewById(R.id.tv_myself_title)).setText("快速投递");
		((ImageView) nView.findViewById(R.id.img_myself_item))
				.setImageResource(R.drawable.resume_quick);
		mTvResume = (TextView) nView.findViewById(R.id.tv_myself_cnt);

		nView = (View) mJView.findViewById(R.id.re__open);
		nView.setOnClickListener(this);
		((TextView) nView.findViewById(R.id.tv_myself_title)).setText("公开设置");
		((ImageView) nView.findViewById(R.id.img_myself_item))
				.setImageResource(R.drawable.vp_open_set);

		nView = (View) mJView.findViewById(R.id.re__refresh);
		nView.setOnClickListener(this);
		((TextView) nView.findViewById(R.id.tv_myself_title)).setText("刷新简历");
		mUpdateTime = ((TextView) nView.findViewById(R.id.tv_myself_cnt));
		mUpdateTime.setTextColor(getResources().getColorStateList(
				R.color.color_red_text));
		mUpdateImage = ((ImageView) nView.findViewById(R.id.img_myself_item_mark));
		((ImageView) nView.findViewById(R.id.img_myself_item))
				.setImageResource(R.drawable.resume_refresh);

		mJView.findViewById(R.id.btn_create_resume).setOnClickListener(this);

		mViewDoes = (View) mJView.findViewById(R.id.linear_resumes_do);
		mViewNullResume = (View) mJView.findViewById(R.id.linear_no_resumes);

	}

	@Override
	public void onPreUpdateUI() {
		if (mBtnCte != null)
			mBtnCte.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onUpdateUI(Object aObj) {

	}

	/**
	 * Cards and their edit button lead to the same detail screen with request 1005. Result code
	 * 4143 from any opened screen reloads the list through onActivityResult.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_resume_item:
			int index = Integer.valueOf(v.getTag().toString());
			VoPerResume nVo = mVoList.get(index);
			int nResumeId = nVo.mResumeId;
			long nSubId = 0, nEnId = 0, nCnId = 0;
			// Sub-resumes with mLang 1 give the English id, and all others give the Chinese id; a
			// later entry overwrites an earlier one of the same kind. nSubId prefers the Chinese
			// id when it is positive. Example: subs [lang 0 id 12, lang 1 id 34] give cn 12, en
			// 34, sub 12; only [lang 1 id 34] gives sub 34. With no sub list, all three stay 0.
			if (nVo.mSubResumes != null) {
				for (VoPerResume.VoSubResume nSubVo : nVo.mSubResumes) {
					if (nSubVo.mLang == 1) {
						nEnId = nSubVo.mPerResumeId;
					} else {
						nCnId = nSubVo.mPerResumeId;
					}
				}
				if (nCnId > 0) {
					nSubId = nCnId;
				} else {
					nSubId = nEnId;
				}
			}
			Intent nIntent2 = new Intent();
			nIntent2.setClass(getActBase(), ActResumeDetail.class);
			nIntent2.putExtra("resume_id", nResumeId);
			nIntent2.putExtra("resume_sub_id", nSubId);
			nIntent2.putExtra("resume_en_id", nEnId);
			nIntent2.putExtra("resume_cn_id", nCnId);
			nIntent2.putExtra("resume_name", nVo.mResumeName);
			nIntent2.putExtra("jobFunsDesc", nVo.mJobFunsDesc);
			nIntent2.putExtra("workExpDesc", nVo.mWorkExpDesc);
			nIntent2.putExtra("job_card_id", nVo.mResumeCardId);
			nIntent2.putExtra("job_degree", nVo.mDegree);
			nIntent2.putExtra("resume_cant", nVo.mAuditResultDesc);
			startActivityForResult(nIntent2, 1005);
			break;
		case R.id.btn_resume_edit:
			index = Integer.valueOf(v.getTag().toString());
			nVo = mVoList.get(index);
			nResumeId = nVo.mResumeId;
			nSubId = 0;
			nEnId = 0;
			nCnId = 0;
			if (nVo.mSubResumes != null) {
				for (VoPerResume.VoSubResume nSubVo : nVo.mSubResumes) {
					if (nSubVo.mLang == 1) {
						nEnId = nSubVo.mPerResumeId;
					} else {
						nCnId = nSubVo.mPerResumeId;
					}
				}
				if (nCnId > 0) {
					nSubId = nCnId;
				} else {
					nSubId = nEnId;
				}
			}
			nIntent2 = new Intent();
			nIntent2.setClass(getActBase(), ActResumeDetail.class);
			nIntent2.putExtra("resume_id", nResumeId);
			nIntent2.putExtra("resume_sub_id", nSubId);
			nIntent2.putExtra("resume_en_id", nEnId);
			nIntent2.putExtra("resume_cn_id", nCnId);
			nIntent2.putExtra("resume_name", nVo.mResumeName);
			nIntent2.putExtra("jobFunsDesc", nVo.mJobFunsDesc);
			nIntent2.putExtra("workExpDesc", nVo.mWorkExpDesc);
			nIntent2.putExtra("job_card_id", nVo.mResumeCardId);
			nIntent2.putExtra("job_degree", nVo.mDegree);
			nIntent2.putExtra("resume_cant", nVo.mAuditResultDesc);
			startActivityForResult(nIntent2, 1005);
			break;

		case R.id.btn_resume_more:
			index = Integer.valueOf(v.getTag().toString());
			nVo = mVoList.get(index);
			// Opens the more-actions screen for this resume, passing the resume count so that
			// screen knows how many resumes exist; it uses request 1000.
			Intent intent = new Intent();
			intent.putExtra("resume_id", nVo.mResumeId);
			intent.putExtra("s_resume_does", true);
			intent.putExtra("s_resume_count", mVoList.size());
			intent.setClass(getActBase(), ActShare.class);
			startActivityForResult(intent, 1000);

			break;

		case R.id.btn_resume_share:
			index = Integer.valueOf(v.getTag().toString());
			nVo = mVoList.get(index);
			// Sharing goes ahead only when the audit text is exactly "approved". "Unfinished",
			// "pending", "audit failed" and any other text end in the same failure dialog.
			if ("未完成".equals(nVo.mAuditResultDesc)) {
				getActBase().showComSureInfoDialog("分享失败", "该简历未通过审核，无法生成职场名片！");
				return;
			}

			if ("待审核".equals(nVo.mAuditResultDesc)) {
				getActBase().showComSureInfoDialog("分享失败", "该简历未通过审核，无法生成职场名片！");
				return;
			}

			if ("审核不通过".equals(nVo.mAuditResultDesc)) {
				getActBase().showComSureInfoDialog("分享失败", "该简历未通过审核，无法生成职场名片！");
				return;
			}

			if ("审核通过".equals(nVo.mAuditResultDesc)) {
				nSubId = 0;
				nEnId = 0;
				nCnId = 0;
				if (nVo.mSubResumes != null) {
					for (VoPerResume.VoSubResume nSubVo : nVo.mSubResumes) {
						if (nSubVo.mLang == 1) {
							nEnId = nSubVo.mPerResumeId;
						} else {
							nCnId = nSubVo.mPerResumeId;
						}
					}
					if (nCnId > 0) {
						nSubId = nCnId;
					} else {
						nSubId = nEnId;
					}
				}
				StringBuilder nUrl = new StringBuilder();
				nUrl.append(Constants.SERVER_RESUME_PREVIEW_URL);
				nUrl.append("langType=0&resumeId=");
				nUrl.append(nVo.mResumeId);
				nUrl.append("&subResumeId=");
				nUrl.append(String.valueOf(nSubId));
				nUrl.append("&enResumeId=");
				nUrl.append(nCnId);
				nUrl.append("&cnResumeId=");
				nUrl.append(nEnId);
				// The job-card view reuses the detail screen with job_card set and is started
				// without a result, so returning from it does not reload the list.
				Intent nIntent = new Intent();
				nIntent.setClass(getActBase(), ActResumeDetail.class);
				nIntent.putExtra("job_card", true);
				nIntent.putExtra("job_card_id", nVo.mResumeCardId);
				nIntent.putExtra("jobFunsDesc", nVo.mJobFunsDesc);
				nIntent.putExtra("workExpDesc", nVo.mWorkExpDesc);
				nIntent.putExtra("job_degree", nVo.mDegree);
				startActivity(nIntent);
				return;
			}

			getActBase().showComSureInfoDialog("分享失败", "该简历未通过审核，无法生成职场名片！");
			break;

		case R.id.re__out_resume:
			nIntent2 = new Intent();
			// Passes the flag saved from the last list reply, so the send-out screen knows whether
			// a finished resume exists.
			nIntent2.putExtra("isExistFinishResume", isExistFinishResume);
			nIntent2.setClass(getActivity(), ActResumeSendOut.class);
			startActivity(nIntent2);// 外发简历
			break;

		case R.id.re__quick:
			Intent nIntent = new Intent();
			nIntent.setClass(getActivity(), ActFastSet.class);
			// Quick apply, visibility and refresh all use request 4143, so the list and
			// quick-apply text reload when the user returns.
			startActivityForResult(nIntent, 4143);// 快速投递
			break;

		case R.id.re__open:
			nIntent = new Intent();
			nIntent.setClass(getActivity(), ActSecurity.class);
			startActivityForResult(nIntent, 4143);// 公开设置
			break;

		case R.id.re__refresh:
			Intent nIntent1 = new Intent();
			nIntent1.setClass(getActivity(), ActRefreshBasicInfo.class);
			startActivityForResult(nIntent1, 4143);
			break;

		case R.id.tv_resumes_msg_m:
			getResumes();
			break;

		case R.id.btn_create_resume:
		// The empty-state create button and the add-new row go to the same create screen as the
		// header button, but without its three-resume check.
		case R.id.linear_resumes_addnew_m:
			Intent nIntenttoCreateRusume = new Intent();
			nIntenttoCreateRusume.setClass(getActBase(),
					ActCreateSyvariaResume.class);
			startActivityForResult(nIntenttoCreateRusume, 4143);
			break;
		default:
			break;
		}
	}

	/**
	 * Puts the screen into a loading state: every section is hidden and the spinner is shown. This
	 * happens before the login check, so a logged-out user is left with the spinner showing and no
	 * request sent. The reply is handled by onPostExecute as id 10046.
	 */
	private void getResumes() {
		mVpView.setVisibility(View.GONE);
		mMsgView.setVisibility(View.GONE);
		mWaitingView.setVisibility(View.VISIBLE);
		addnew.setVisibility(View.GONE);
		mViewDoes.setVisibility(View.GONE);
		mViewNullResume.setVisibility(View.GONE);
		mViewIndex.setVisibility(View.GONE);
		if (ActBase.getVoUserInfo() == null
				|| ActBase.getVoUserInfo().mLogin == false) {
			return;
		}
		ProptResumes nPropt = new ProptResumes();
		nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}

	/**
	 * Sets which sections show after a list load. No cards shows the empty-resume layout only.
	 * Cards show the pager, actions, header button and dots, but one card hides the dots and three
	 * cards hide the header button. It uses mBtn, so initMenuLeft must have run before any reply
	 * arrives.
	 */
	private void setViewsVisable() {
		if (mViewList == null || mViewList.size() == 0) {
			mVpView.setVisibility(View.GONE);
			addnew.setVisibility(View.GONE);
			mViewDoes.setVisibility(View.GONE);
			mViewNullResume.setVisibility(View.VISIBLE);
			mBtn.setVisibility(View.GONE);
			mViewIndex.setVisibility(View.GONE);
		} else {
			if (mViewList.size() >= 1) {
				mVpView.setVisibility(View.VISIBLE);

			} else {
				mVpView.setVisibility(View.GONE);
			}
			mViewDoes.setVisibility(View.VISIBLE);
			mViewNullResume.setVisibility(View.GONE);
			mBtn.setVisibility(View.VISIBLE);
			mViewIndex.setVisibility(View.VISIBLE);
		}
		if (mViewList != null && mViewList.size() == 1) {
			mViewIndex.setVisibility(View.GONE);
		}
		if (mViewList != null && mViewList.size() == 3) {
			mBtn.setVisibility(View.GONE);
		} else if (mViewList != null) {
			mBtn.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Asks the user to confirm deleting the named resume. The dialog is shown before its buttons
	 * are wired; only the positive button sends the delete request, and both buttons dismiss the
	 * dialog.
	 */
	public void showComfireDialog(String within, final String resumeid) {
		final ComfirmDialog c = new ComfirmDialog(getActBase(),
				R.style.FullHeightDialog, getActBase().getWindowManager());
		c.setInfo("确定删除'" + within + "'吗?");
		c.show();
		c.setOnPositive(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				resumeDelete(resumeid);
				c.cancel();
			}
		});
		c.setOnNagtive(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				c.cancel();
			}
		});
	}

	/**
	 * Sends the delete request. The reply comes back through onPostExecute like every other
	 * request from this fragment.
	 */
	private void resumeDelete(String resumeid) {
		ProptResumeDelete pren = new ProptResumeDelete();
		pren.setResumeId(resumeid);
		doNetWork(ClientInfo.isCmwapNet, this, pren);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A match on either code reloads the list: any screen opened with 4143, or any screen
		// returning result 4143, such as the detail screen opened with 1005.
		if (resultCode == 4143
				|| requestCode == 4143) {
			getResumes();
		}
	}

	/**
	 * Handles resume-action messages by what value. Name and id come from the bundle keys
	 * RENAMEITEMNAME and RENAMID. 0x102D asks for delete confirmation; 0x102C opens the rename
	 * screen. 0x1031 opens the visibility screen with HIDDENFLAG, which defaults to -1 when
	 * missing. Both screens use request 4143, so the list reloads on return.
	 */
	Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			String id, name;
			int status;
			Intent mintent;
			switch (msg.what) {
			case 0x102D:
				name = msg.getData().getString("RENAMEITEMNAME");
				id = msg.getData().getString("RENAMID");
				showComfireDialog(name, id);
				break;
			case 0x102C:
				name = msg.getData().getString("RENAMEITEMNAME");
				id = msg.getData().getString("RENAMID");
				mintent = new Intent();
				mintent.putExtra("RENAMEITEMNAME", name);
				mintent.putExtra("RENAMID", id);
				mintent.setClass(getActBase(), ActResumeRename.class);
				startActivityForResult(mintent, 4143);
				break;
			case 0x1031:
				name = msg.getData().getString("RENAMEITEMNAME");
				id = msg.getData().getString("RENAMID");
				status = msg.getData().getInt("HIDDENFLAG", -1);
				mintent = new Intent();
				mintent.putExtra("HIDDENFLAG", status);
				mintent.putExtra("RENAMEITEMNAME", name);
				mintent.putExtra("RENAMID", id);
				mintent.setClass(getActBase(), ActResumeOpen.class);
				startActivityForResult(mintent, 4143);
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void initMenuLeft(View aView) {
		clearAllMenuStatus(aView);
		aView.findViewById(R.id.tv_com_head_center).setVisibility(View.VISIBLE);
		mBtn = (Button) aView.findViewById(R.id.btn_main_right_menu_1);
		if (mBtn != null) {
			mBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The three-resume limit is checked on each tap against the current card
					// count. At three or more, the user gets an explanatory dialog instead of the
					// create screen.
					if (mViewList != null && mViewList.size() >= 3) {
						getActBase().showInfoDialog("最多同时创建三份简历",
								"如需创建新的简历，请删除一份已有的简历，再创建新的简历");
					} else {
						Intent nIntenttoCreateRusume = new Intent();
						nIntenttoCreateRusume.setClass(getActBase(),
								ActCreateSyvariaResume.class);
						startActivityForResult(nIntenttoCreateRusume, 4143);
					}

				}
			});

			Drawable ico = aView.getResources().getDrawable(
					R.drawable.ico_new_resume);
			mBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, ico, null);
			mBtn.setText("");

			// The initial visibility uses the same limit, so a header rebuilt after the list has
			// loaded still hides the button when three resumes exist.
			if (mViewList != null && mViewList.size() >= 3) {
				mBtn.setVisibility(View.GONE);
			} else {
				mBtn.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Saved visibility of mBtnCte, so onResume restores the state it had before onPause hid it; it
	 * starts as INVISIBLE.
	 */
	int VISIBLEBTN = View.INVISIBLE;

	@Override
	public void onPause() {
		if (mBtnCte != null) {
			// The current visibility must be saved before hiding, otherwise onResume would restore
			// GONE instead of the earlier state.
			VISIBLEBTN = mBtnCte.getVisibility();
			mBtnCte.setVisibility(View.GONE);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mBtnCte != null) {
			mBtnCte.setVisibility(VISIBLEBTN);
		}
		setRefreshStatus();
	}

}
