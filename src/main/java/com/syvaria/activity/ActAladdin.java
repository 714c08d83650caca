/*
 * Runs the "rub the lamp" screen: each tap on the lamp button sends one network request for a
 * single job posting, animates a hand until the reply arrives, then reveals the posting in an
 * AladdinPosView. mPosSource and mPageNo together act as a cursor. dealAlading reads them to
 * choose which request to send, and the deal* reply handlers called from onPostExecute advance
 * them, moving to the next source when one runs dry (recommended, saved searchers, resume intent,
 * home ranking, nearby). A worker thread and mHandler coordinate through isFinished and
 * isAladdinOK. The static mShowPosFrame pairs each reply with its reveal animation. Sound and
 * unread state persist in the "aladdin" preferences.
 */
package com.syvaria.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.model.propt.ProptApplyIntent;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptPostHomeRanking;
import com.syvaria.model.propt.ProptPostRec;
import com.syvaria.model.propt.ProptPostSearch;
import com.syvaria.model.propt.ProptSearcher;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoAladdingPosNode;
import com.syvaria.model.vo.VoApplyIntent;
import com.syvaria.model.vo.VoPost;
import com.syvaria.model.vo.VoSearcher;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.JcnLog;
import com.syvaria.view.AladdinPosView;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位阿拉丁界面：摸神灯获取职位
 */

public class ActAladdin extends ActBase implements View.OnClickListener,
		NetTaskCallBack {
	/**
	 * Message codes read by mHandler: HIDDEN_GOD hides the posting view after onPause, MOVE_HAND
	 * swaps the hand frame, STOP_HAND ends the hand loop.
	 */
	final static int HIDDEN_GOD = 34;
	final static int MOVE_HAND = 1000;
	final static int STOP_HAND = 1001;
	final static int SHOW_DATA = 1002;

	/**
	 * Sound states, stored as an int under "voiceState" so onCreate can restore the last choice.
	 */
	final static int VOICE_ON = 17;
	final static int VOICE_OFF = 18;

	private ImageView mImgVoiceToggle;
	private ImageView mImgUnReadMask;
	private ImageView mImgHand;

	private Button mBtnShowAladdin;
	private Button mBtnShowHistory;

	AladdinPosView mPosGod;

	/**
	 * Two hand animations that are alternated while a request is in flight; mHandAnimIndex (0 or
	 * 1) picks the current one.
	 */
	private Animation mHandAnim[];
	private Animation mPosAnim;

	SoundPool mSoundPool;

	int mHandAnimIndex = 0;

	ArrayList<Integer> mPageNos;

	int mPageCnt = 0;
	/**
	 * Starts at 1 and rises by one after each posting shown; usually reset to 1 when mPosSource
	 * changes.
	 */
	int mPageNo = 1; // 页码
	int mPageSize = 1; // 分页大小
	int mRequestNum = -1;
	int mSearcherIndex = 0;

	boolean mNeedGetPage = true;
	boolean mRecommendPosOver = false;
	/**
	 * Static toggle that pairs a successful reply with the end of the reveal animation; whichever
	 * event flips it second draws the posting text and clears it.
	 */
	static boolean mShowPosFrame = false;
	/**
	 * Only ever set to false here, and being static it then blocks the lamp for any later instance
	 * as well.
	 */
	static boolean mCanTouchAladdin = true;

	int mVoiceState = VOICE_ON;

	/**
	 * The posting currently shown, overwritten by each successful reply and read when the view is
	 * tapped.
	 */
	private VoAladdingPosNode mPostNode = new VoAladdingPosNode();

	/**
	 * Source codes are distinct and positive, so a negative mPosSource (the -100 start) means no
	 * source has been picked yet, which onResume checks.
	 */
	private int POS_RECOMMEND = 0x1111;
	private int POS_SEARCHER = POS_RECOMMEND + 1;
	private int POS_APPLYINFO = POS_RECOMMEND + 2;
	private int POS_NEARBY = POS_RECOMMEND + 3;
	private int POS_HOMERANKING = POS_NEARBY + 4;

	// 用来表示展示的职位的来源
	private int mPosSource = -100;
	/**
	 * Set by a reply handler when a posting was taken; STOP_HAND reveals the lamp only if it is
	 * true.
	 */
	private boolean isAladdinOK = false;

	private final String MSG_NOT_ALADDING_POST = "未摸得职位，搓搓手气，再摸一摸神灯吧...";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_aladdin);

		mImgVoiceToggle = (ImageView) findViewById(R.id.img_voice);
		mImgVoiceToggle.setOnClickListener(this);

		RelativeLayout nAladdinBg = (RelativeLayout) findViewById(R.id.layout_aladdin_bg);
		// The background is decoded from the resource and wrapped as a drawable instead of being
		// set from the layout.
		Drawable nDrawable = new BitmapDrawable(BitmapFactory.decodeResource(
				getResources(), R.drawable.aladdin_bg));
		nAladdinBg.setBackgroundDrawable(nDrawable);

		mPosGod = (AladdinPosView) findViewById(R.id.pos_god);
		mPosGod.init();
		mPosGod.setOnClickListener(this);

		mImgUnReadMask = (ImageView) findViewById(R.id.img_unread_mask);
		mImgHand = (ImageView) findViewById(R.id.img_hand);

		mHandAnim = new Animation[2];
		mHandAnim[0] = AnimationUtils.loadAnimation(this,
				R.anim.aladdin_hand_touch);
		mHandAnim[1] = AnimationUtils.loadAnimation(this,
				R.anim.aladdin_hand_touch_1);
		mPosAnim = AnimationUtils.loadAnimation(this, R.anim.aladdin_pos_anim);
		// The animation listener hides the posting text while the lamp animates and restores it at
		// the end.
		mPosAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				mPosGod.setDrawPos(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Stops stream 1 started by playSounds, and only if sound is on.
				if (VOICE_ON == mVoiceState) {
					mSoundPool.stop(1);
				}
				// Second half of the mShowPosFrame pairing: since the reply handler already
				// flipped it to true, the end of the animation draws the text and resets the flag.
				if (mShowPosFrame) {
					mPosGod.setDrawPos(true);
					mShowPosFrame = false;
				} else {
					mShowPosFrame = true;
				}
				// Login nudges depend on mRequestNum; at 10 the lamp is also locked for logged-out
				// users.
				if (ActBase.getVoUserInfo() != null
						&& ActBase.getVoUserInfo().mLogin == false
						&& mRequestNum == 3) {
					Toast.makeText(ActAladdin.this, "登录后再摸神灯，结果更神奇！",
							Toast.LENGTH_LONG).show();
				} else if ((ActBase.getVoUserInfo() == null || ActBase
						.getVoUserInfo().mLogin == false)
						&& mRequestNum == 10) {
					Toast.makeText(ActAladdin.this,
							"先登录吧亲，灯神更愿意被有身份的人召唤", Toast.LENGTH_SHORT)
							.show();
					mCanTouchAladdin = false;
				}

			}
		});
		mBtnShowAladdin = (Button) findViewById(R.id.btn_show_aladdin);
		mBtnShowAladdin.setOnClickListener(this);

		mBtnShowHistory = (Button) findViewById(R.id.btn_show_history);
		mBtnShowHistory.setOnClickListener(this);

		mPageNos = new ArrayList<Integer>();

		// Allows up to two simultaneous streams on the music stream; the clip is loaded once here
		// and played on each reveal.
		mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		mSoundPool.load(this, R.raw.aladdin_god_come, 1);

		final SharedPreferences preferences = getSharedPreferences("aladdin",
				MODE_APPEND);
		// The unread mask starts hidden unless a previous reveal left "hasUnReadPos" true.
		boolean nHasUnRead = preferences.getBoolean("hasUnReadPos", false);
		if (!nHasUnRead) {
			mImgUnReadMask.setVisibility(View.INVISIBLE);
		}

		mVoiceState = preferences.getInt("voiceState", VOICE_ON);
		if (mVoiceState == VOICE_ON) {
			mImgVoiceToggle.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.voice_on));
		} else {
			mImgVoiceToggle.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.voice_off));
		}
		setTitle("职位阿拉丁");
		initLeftTvFinish();
	}

	/**** 停止手的动画 *****/
	private void stopHandAnim() {
		// Also re-enables the lamp button that onClickAlading disabled.
		mImgHand.clearAnimation();
		mBtnShowAladdin.setClickable(true);
		mImgHand.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Picks a starting source only while none is set: recommended for logged-in users,
		// otherwise saved searchers; logged-out taps still go to nearby in dealAlading.
		if ((ActBase.getVoUserInfo() != null)
				&& (ActBase.getVoUserInfo().mLogin == true)
				&& (mPosSource < 0)) {
			mPosSource = POS_RECOMMEND;
		}
		if (mPosSource < 0) {
			mPosSource = POS_SEARCHER;
		}
	}

	/******** 开始摸神灯 ********/
	private boolean dealAlading() {
		// Returns whether a request was sent; the reply arrives later in onPostExecute, which
		// advances the cursor.
		boolean nGetJobSuc = false;
		if ((getVoUserInfo() != null) && (getVoUserInfo().mLogin == true)) {
			if (mPosSource == POS_RECOMMEND) {
				nGetJobSuc = getRecommendPos(mPageNo);
			} else if (mPosSource == POS_SEARCHER) {
				// A null or empty list means the saved searchers have not been fetched yet or were
				// used up. That reply then triggers getSearchPos from onPostExecute.
				if (mListSearchers == null || mListSearchers.isEmpty()) {
					nGetJobSuc = getSearcher();
				} else {
					nGetJobSuc = getSearchPos(mPageNo);
				}
			} else if (mPosSource == POS_APPLYINFO) {
				// Pages after the first reuse the cached intent search; otherwise the intent is
				// fetched first and its reply builds that search and sends page 1.
				nGetJobSuc = (mPageNo > 1 && mProptApplyIntentSearch != null) ? getIntentPost(mPageNo)
						: getApplyIntent();
			} else if (mPosSource == POS_HOMERANKING) {
				nGetJobSuc = getHomRanking(mPageNo);
			} else if (mPosSource == POS_NEARBY) {
				nGetJobSuc = getPostFromNearBy(mPageNo);
			}

		} else {
			// Logged-out users always get the nearby request whatever mPosSource holds; the page
			// restarts at 1 only when the source is already POS_NEARBY.
			if (mPosSource == POS_NEARBY) {
				mPosSource = POS_NEARBY;
				mPageNo = 1;
			}
			nGetJobSuc = getPostFromNearBy(mPageNo);
		}
		return nGetJobSuc;
	}

	/***** 从附近获取职位 ****/
	private boolean getPostFromNearBy(int aPage) {
		// Asks for one nearby posting per page within radius 20 of sLatitude/sLongitude, using
		// ActBase.mSessionId so it works without login; page 1 marks a new search, and ID 10035
		// routes the reply.
		ProptPostRec nProptRec = new ProptPostRec(aPage, 1);
		nProptRec.setNearByPos(true);
		nProptRec.setSessionId(ActBase.mSessionId);
		nProptRec.setNewSearch(aPage == 1 ? true : false);
		nProptRec.setLatitude(sLatitude);
		nProptRec.setLongitude(sLongitude);
		nProptRec.setRadius(20);
		nProptRec.setAction("nearbyPos");
		nProptRec.setPackage("/position/recommend");
		nProptRec.setPROPT_ID(10035);
		doNetWork(ClientInfo.isCmwapNet, this, nProptRec);
		return true;
	}

	private boolean getHomRanking(int aPage) {
		// One posting per page; the reply is handled by the 10040 branch of onPostExecute.
		ProptPostHomeRanking nPropt = new ProptPostHomeRanking();
		nPropt.setPageNo(aPage);
		nPropt.setPageSize(1);
		nPropt.setSessionId(getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		return true;
	}

	private boolean getRecommendPos(int aPage) {
		// One recommended posting per page; ID 10003 routes the reply to dealAfterGetRecommend.
		ProptPostRec nProptRec = new ProptPostRec(aPage, 1);
		nProptRec.setNearByPos(false);
		nProptRec.setSessionId(getVoUserInfo().mSessionId);
		nProptRec.setNewSearch((aPage == 1 ? true : false));
		nProptRec.setAction("recomFun");
		nProptRec.setPackage("/search");
		nProptRec.setAlading(true);
		nProptRec.setPROPT_ID(10003);
		doNetWork(ClientInfo.isCmwapNet, this, nProptRec);
		return true;
	}

	// 1.获得搜索条件
	private boolean getSearcher() {
		// The reply (10036) stores the searcher list, and on success onPostExecute sends
		// getSearchPos for page 1 at once.
		ProptSearcher nProptSearch = new ProptSearcher();
		nProptSearch.setSessionId(getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, nProptSearch);
		return true;
	}

	// 2.根据搜索条件获得职位
	private boolean getSearchPos(int aPageNo) {
		// Only the first saved searcher is used, so mListSearchers must be non-empty; every
		// criterion is copied, but the page comes from the argument and the size is forced to 1.
		JcnLog.jLog("getSearch_pos_" + aPageNo);
		VoSearcher nVo = mListSearchers.get(0);
		ProptPostSearch nPropt = new ProptPostSearch();
		nPropt.mAge = (nVo.mAge);
		nPropt.mCalling = (nVo.mCalling);
		nPropt.mCreateTime = (nVo.mCreateTime);
		nPropt.mDegreeId1 = (nVo.mDegreeId1);
		nPropt.mDegreeId2 = (nVo.mDegreeId2);
		nPropt.mFiltered = (nVo.mFiltered);
		nPropt.mHes = (nVo.mHes);
		nPropt.mIncludeNeg = (nVo.mIncludeNeg);
		nPropt.mInfo = (nVo.mInfo);
		nPropt.mInputSalary = (nVo.mInputSalary);
		nPropt.mIsSave = (nVo.mIsSave);
		nPropt.mJobFun = (nVo.mJobFun);
		nPropt.mJobLocIds = (nVo.mJobLocIds);
		nPropt.mJobLocTowns = (nVo.mJobLocTowns);
		nPropt.mKeyword = (nVo.mKeyword);
		nPropt.mKwType = (nVo.mKwType);
		nPropt.mNewSearch = (nVo.mNewSearch);
		nPropt.mOrderBy = (nVo.mOrderBy);
		nPropt.mPageNo = (aPageNo);
		nPropt.mPageSize = (1);
		nPropt.mPosPostDate = (nVo.mPosPostDate);
		nPropt.mQueryNum = (nVo.mQueryNum);
		nPropt.mSalary = (nVo.mSalary);
		nPropt.mSearcherName = (nVo.mSearcherName);
		nPropt.mSex = (nVo.mSex);
		nPropt.mWorkLoc = (nVo.mWorkLoc);
		nPropt.mWorkyear1 = (nVo.mWorkyear1);
		nPropt.mWorkyear2 = (nVo.mWorkyear2);
		nPropt.setSessionId(getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		return true;
	}

	// 根据意向简历生成的搜索条件获得职位
	private boolean getIntentPost(int aPageNo) {
		// Reuses the search built by dealAfterGetApplyIntent, changing only the page and the
		// session.
		mProptApplyIntentSearch.mPageNo = aPageNo;
		mProptApplyIntentSearch.setSessionId(getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, mProptApplyIntentSearch);
		return true;
	}

	// 3.获得意向简历
	private boolean getApplyIntent() {
		// Needs the user's first resume and its first sub-resume; if either is missing it shows a
		// toast and returns false, so onClickAlading starts no animation.
		JcnLog.jLog("_______________________getApplyIntent");
		ProptApplyIntent nPropt = new ProptApplyIntent();
		nPropt.setSessionId(getVoUserInfo().mSessionId);
		if ((getVoUserInfo().mListResumeVo == null)
				|| getVoUserInfo().mListResumeVo.get(0) == null) {
			showToastLong(this, MSG_NOT_ALADDING_POST);
			return false;
		}
		nPropt.setResumeId(String.valueOf(getVoUserInfo().mListResumeVo.get(0).mResumeId));
		if (getVoUserInfo().mListResumeVo.get(0).mSubResumes == null
				|| getVoUserInfo().mListResumeVo.get(0).mSubResumes.get(0) == null) {
			showToastLong(this, MSG_NOT_ALADDING_POST);
			return false;
		}
		nPropt.setSubResumeId(String.valueOf(getVoUserInfo().mListResumeVo
				.get(0).mSubResumes.get(0).mPerResumeId));
		JcnLog.jLog("_______________________getApplyIntent__doNetWork");
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the posting view 500 ms after pausing, by posting BgThread to mHandler.
		mHandler.postDelayed(new BgThread(), 500);

	}

	/**
	 * 处理事件
	 */
	private void onClickAlading() {
		if (ClientInfo.detectNetwork()) {
			if (mCanTouchAladdin && dealAlading()) {
				// Flags are reset before the worker starts, so the loop runs and the reveal waits
				// for this request's result.
				isFinished = false;
				isAladdinOK = false;
				mPosGod.setVisibility(View.INVISIBLE);
				mBtnShowAladdin.setClickable(false);
				mImgHand.setVisibility(View.VISIBLE);
				mImgHand.startAnimation(mHandAnim[mHandAnimIndex = 0]);

				// The worker wakes about every second and asks mHandler to swap the hand frame.
				// Once a reply handler sets isFinished, it posts STOP_HAND once and exits; views
				// are touched only through mHandler.
				new Thread(new Runnable() {
					public void run() {
						while (!isFinished) {
							try {
								Thread.sleep(1001);
							} catch (Exception e) {
							}
							if (isFinished) {
								break;
							} else {
								// 移动手指动画
								Message message = new Message();
								message.what = MOVE_HAND;
								mHandler.sendMessage(message);
							}
						}

						Message message = new Message();
						message.what = STOP_HAND;
						mHandler.sendMessage(message);
					}
				}).start();
			} else if (mRecommendPosOver) {
				mPosGod.setVisibility(View.INVISIBLE);
				Toast.makeText(this, "灯神累了，暂且只能帮你到这！",
						Toast.LENGTH_SHORT).show();
			} else {
				mPosGod.setVisibility(View.INVISIBLE);
				Toast.makeText(this, "先登录吧亲，灯神更愿意被有身份的人召唤",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			mPosGod.setVisibility(View.INVISIBLE);
			Toast.makeText(this, "没有网络连接无法召唤出神灯！", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * True while no request is pending. Written on the main thread by onClickAlading and
	 * onPostExecute, and polled by the worker thread.
	 */
	private boolean isFinished = true;

	/**
	 * Runs on mHandler's thread through postDelayed and only enqueues HIDDEN_GOD.
	 */
	class BgThread implements Runnable {

		public void run() {
			Message message = new Message();
			message.what = HIDDEN_GOD;
			mHandler.sendMessage(message);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == HIDDEN_GOD) {
				mPosGod.setVisibility(View.INVISIBLE);
				return;
			}
			if (msg.what == MOVE_HAND) {
				// 1 - index alternates 0, 1, 0, ... so the two hand animations take turns.
				mImgHand.startAnimation(mHandAnim[mHandAnimIndex = 1
						- mHandAnimIndex]);
			} else if (msg.what == STOP_HAND) {
				stopHandAnim();
				// Reveal only after a reply produced a posting; the sound plays and mPosAnim
				// starts, and its end listener draws the text.
				if (isAladdinOK) {
					playSounds(1, 0);
					mPosGod.setVisibility(View.VISIBLE);
					mPosGod.startAnimation(mPosAnim);
				}

			}

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pos_god:
			// Opens the details of the last revealed posting from the ids in mPostNode, always
			// with bidding false.
			Intent nDes = new Intent();
			nDes.setClass(ActAladdin.this, ActPostGroup.class);
			nDes.putExtra("post_id", mPostNode.mPosId);
			nDes.putExtra("com_id", mPostNode.mComId);
			nDes.putExtra("bidding", false);
			startActivity(nDes);
			break;
		case R.id.img_voice:
			if (mVoiceState == VOICE_ON) {
				mVoiceState = VOICE_OFF;
				mImgVoiceToggle.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.voice_off));
			} else {
				mVoiceState = VOICE_ON;
				mImgVoiceToggle.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.voice_on));
			}
			// Persisted so onCreate shows the same state next time.
			final SharedPreferences preferences = getSharedPreferences(
					"aladdin", MODE_APPEND);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("voiceState", mVoiceState);
			editor.commit();
			break;
		case R.id.btn_show_aladdin:
			onClickAlading();
			break;
		case R.id.btn_show_history:

			Intent intent = new Intent(this, ActAladdingHes.class);
			// Request code 20 is matched in onActivityResult.
			startActivityForResult(intent, 20);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the history screen clears the unread mark.
		if (resultCode == RESULT_OK && requestCode == 20) {
			setHasUnReadPos(false);
		}
	}

	/**** 播放指定id号的声音 *****/
	private void playSounds(int sound, int number) {
		// Plays only when sound is on; number is the SoundPool loop count (0 plays once), with
		// priority 1 and normal rate.
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		float volumnRatio = audioMaxVolumn;
		if (mVoiceState == VOICE_ON) {
			mSoundPool.play(sound, volumnRatio, volumnRatio, 1, number, 1);
		}

	}

	private void aladdingAfterDeal() {
		// Shared success path: fills the view text, saves the posting through
		// VoAladdingPosNode.save and sets the unread mark. It then flips mShowPosFrame, for
		// example false to true, so the later animation end draws the text.
		mPosGod.setPos(mPostNode.mPosName, mPostNode.mComName,
				mPostNode.mJobLoc, mPostNode.mPostDate);
		VoAladdingPosNode.save(mPostNode, JcnDatabase.mSyvariaDB);
		setHasUnReadPos(true);
		if (mShowPosFrame) {
			mPosGod.setDrawPos(true);
			mShowPosFrame = false;
		} else {
			mShowPosFrame = true;
		}
	}

	/**** 保存并显示是否有未读职位 ****/
	private void setHasUnReadPos(boolean has) {
		// Persists the flag first, so the mask state survives into the next onCreate.
		final SharedPreferences preferences = getSharedPreferences("aladdin",
				MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("hasUnReadPos", has);
		editor.commit();
		if (has) {
			mImgUnReadMask.setVisibility(View.VISIBLE);
		} else {
			mImgUnReadMask.setVisibility(View.INVISIBLE);
		}
	}

	/**** 处理推荐结果 ****/
	private boolean dealAfterGetRecommend(NetDataSet result) {
		// On a posting, copies the first result into mPostNode and moves to the next page. A null
		// list changes nothing, so the next tap retries the same page; an empty list switches to
		// saved searchers at page 1.
		boolean nDealBack = false;
		if (super.getResponseData()) {
			ProptPostRec nProptRect = (ProptPostRec) result.mDataObj;
			List<VoPost> nPosts = nProptRect.getListPosts();
			mPageCnt = nProptRect.getPageCnt();
			if ((nPosts != null) && (nPosts.size() > 0)) {
				VoPost nVo = nPosts.get(0);
				mPostNode.mComId = String.valueOf(nVo.getComId());
				mPostNode.mComName = nVo.getComName();
				mPostNode.mPosId = String.valueOf(nVo.getPosId());
				mPostNode.mPosName = nVo.getPosName();
				mPostNode.mPostDate = nVo.getPostDate();
				mPostNode.mJobLoc = nVo.getJobLoc();
				aladdingAfterDeal();
				mPageNo++;
				nDealBack = true;
				isAladdinOK = true;
			} else if (nPosts == null) {
				nDealBack = false;
			} else {
				mPosSource = POS_SEARCHER;
				mPageNo = 1;
				nDealBack = false;
			}
		} else {
			// A failed reply steps the page back by one, never below 1.
			if (mPageNo > 1) {
				mPageNo--;
			}
		}
		return nDealBack;
	}

	/**** 处理首页排行 ****/
	private boolean dealPostHomranking(NetDataSet result) {
		boolean nDealBack = false;
		if (super.getResponseData()) {
			ProptPostHomeRanking nPropt = (ProptPostHomeRanking) result.mDataObj;
			List<VoPost> nLists = nPropt.getPosList();
			if (nLists != null && nLists.size() > 0) {
				VoPost nNode = nLists.get(0);
				mPostNode.mComId = String.valueOf(nNode.getComId());
				mPostNode.mComName = nNode.getComName();
				mPostNode.mIsBidding = nNode.getIsBidding();
				mPostNode.mJobLoc = nNode.getJobLoc();
				mPostNode.mPosId = String.valueOf(nNode.getPosId());
				mPostNode.mPosName = nNode.getPosName();
				mPostNode.mPostDate = nNode.getPostDate();
				aladdingAfterDeal();
				mPageNo++;
				// Past the total count the source moves on; for example, with a total of 3,
				// showing page 3 makes mPageNo 4 and switches to nearby at page 1.
				if (mPageNo > nPropt.getTtlCnt()) {
					mPosSource = POS_NEARBY;
					mPageNo = 1;
				}
				nDealBack = true;
				isAladdinOK = true;
			} else {
				mPosSource = POS_NEARBY;
				mPageNo = 1;
				nDealBack = false;
			}

		} else {
			if (mPageNo > 1) {
				mPageNo--;
			}
		}
		return nDealBack;
	}

	/**** 处理复合搜索结果 *****/
	private boolean dealAfterPostSearch(NetDataSet result) {
		boolean nDealBack = false;
		if (super.getResponseData()) {
			ProptPostSearch nPropt = (ProptPostSearch) result.mDataObj;
			List<VoPost> nLists = nPropt.getListPosts();
			if (nLists != null && nLists.size() > 0) {
				VoPost nNode = nLists.get(0);
				mPostNode.mComId = String.valueOf(nNode.getComId());
				mPostNode.mComName = nNode.getComName();
				mPostNode.mIsBidding = nNode.getIsBidding();
				mPostNode.mJobLoc = nNode.getJobLoc();
				mPostNode.mPosId = String.valueOf(nNode.getPosId());
				mPostNode.mPosName = nNode.getPosName();
				mPostNode.mPostDate = nNode.getPostDate();
				aladdingAfterDeal();
				mPageNo++;
				// After the last page the searcher list is cleared, and since it is now empty the
				// source moves to the resume intent. This applies to intent searches too, so the
				// intent is fetched again next time.
				if (mPageNo > nPropt.mTtlCnt) {
					mPageNo = 1;
					mListSearchers.clear();
					if (mListSearchers.size() < 1) {
						mPosSource = POS_APPLYINFO;
					}
				}
				nDealBack = true;
				isAladdinOK = true;
			} else {
				// An empty page moves searchers on to the intent, and the intent on to home
				// ranking, restarting at page 1.
				if (mPosSource == POS_SEARCHER) {
					mPosSource = POS_APPLYINFO;
				} else if (mPosSource == POS_APPLYINFO) {
					mPosSource = POS_HOMERANKING;
				}
				mPageNo = 1;
				nDealBack = false;

			}
		} else {
			if (mPageNo > 1) {
				mPageNo--;
			}
		}
		return nDealBack;
	}

	/**** 处理附近职位结果 *****/
	private boolean dealAfterGetNearBy(NetDataSet result) {
		boolean nDealBack = false;
		if (super.getResponseData()) {
			ProptPostRec nProptRect = (ProptPostRec) result.mDataObj;
			List<VoPost> nPosts = nProptRect.getListPosts();
			mPageCnt = nProptRect.getPageCnt();
			if (nPosts.size() > 0) {

				VoPost nVo = nPosts.get(0);
				mPostNode.mComId = String.valueOf(nVo.getComId());
				mPostNode.mComName = nVo.getComName();
				mPostNode.mPosId = String.valueOf(nVo.getPosId());
				mPostNode.mPosName = nVo.getPosName();
				mPostNode.mPostDate = nVo.getPostDate();
				// Distance becomes a label in whole kilometres by integer division; for example
				// 2500 gives "相距2公里", and anything under 1000 gives "1公里以内".
				if (nVo.getDistance() < 1000) {
					mPostNode.mJobLoc = "1公里以内";
				} else if (nVo.getDistance() >= 1000) {
					int number = nVo.getDistance() / 1000;
					mPostNode.mJobLoc = "相距" + number + "公里";
				}
				// Nearby postings skip aladdingAfterDeal, so they are neither saved to the
				// database nor marked unread; the text and the frame toggle are set here directly.
				mPosGod.setPos(mPostNode.mPosName, mPostNode.mComName,
						mPostNode.mJobLoc, mPostNode.mPostDate);
				if (mShowPosFrame) {
					mPosGod.setDrawPos(true);
					mShowPosFrame = false;
				} else {
					mShowPosFrame = true;
				}
				mPageNo++;
				// When results run out, logged-in users return to recommended and others go to
				// home ranking, though dealAlading still sends nearby for logged-out users.
				if (mPageNo > nProptRect.getTtlCnt()) {
					if ((ActBase.getVoUserInfo() != null)
							&& (ActBase.getVoUserInfo().mLogin == true)) {
						mPosSource = POS_RECOMMEND;
					} else {
						mPosSource = POS_HOMERANKING;
					}
					mPageNo = 1;
				}
				nDealBack = true;
				isAladdinOK = true;
			} else {
				if ((ActBase.getVoUserInfo() != null)
						&& (ActBase.getVoUserInfo().mLogin == true)) {
					mPosSource = POS_RECOMMEND;
				} else {
					mPosSource = POS_HOMERANKING;
				}
				mPageNo = 1;
				nDealBack = false;
			}
		} else {
			if (mPageNo > 1) {
				mPageNo--;
			}
		}
		return nDealBack;
	}

	/**** 处理意向简历 ****/
	private boolean dealAfterGetApplyIntent(NetDataSet result) {
		boolean nDealBack = false;
		if (super.getResponseData()) {
			ProptApplyIntent nPropt = (ProptApplyIntent) result.mDataObj;
			VoApplyIntent nVo = (VoApplyIntent) nPropt.getVoBase();
			// POS_HOMERANKING set here does not last: the false result makes onPostExecute switch
			// to POS_NEARBY.
			if (nVo == null) {
				mPosSource = POS_HOMERANKING;
				nDealBack = false;
			} else {
				// Builds the cached intent search, joining each array with commas; for example job
				// functions {12, 34} give "12,34". Keyword type 0 is used, and sex comes from the
				// user info.
				mProptApplyIntentSearch = new ProptPostSearch();
				ProptPostSearch nSpropt = mProptApplyIntentSearch;
				if (nVo.mJobF != null && nVo.mJobF.length > 0) {
					nSpropt.mJobFun = String.valueOf(nVo.mJobF[0]);
					for (int i = 1; i < nVo.mJobF.length; i++) {
						nSpropt.mJobFun = nSpropt.mJobFun + "," + nVo.mJobF[i];
					}
				}
				if (nVo.mJobLoc != null && nVo.mJobLoc.length > 0) {
					nSpropt.mJobLocIds = String.valueOf(nVo.mJobLoc[0]);
					for (int i = 1; i < nVo.mJobLoc.length; i++) {
						nSpropt.mJobLocIds = nSpropt.mJobLocIds + ","
								+ nVo.mJobLoc[i];
					}
				}
				if (nVo.mJobSeecking != null && nVo.mJobSeecking.length > 0) {
					nSpropt.mKeyword = nVo.mJobSeecking[0];
					for (int i = 1; i < nVo.mJobSeecking.length; i++) {
						nSpropt.mKeyword = nSpropt.mKeyword + ","
								+ nVo.mJobSeecking[i];
					}
				}
				nSpropt.mSalary = nVo.mSalary + "";
				nSpropt.mIncludeNeg = nVo.mSalaryType;
				nSpropt.mSex = getVoUserInfo().mGender;
				nSpropt.mKwType = 0;
				nDealBack = true;
			}
		}
		return nDealBack;
	}

	/**
	 * mListSearchers is null until the first 10036 reply and is cleared once its results run out;
	 * mProptApplyIntentSearch is rebuilt from each intent reply and reused for later pages.
	 */
	private List<VoSearcher> mListSearchers = null;
	private ProptPostSearch mProptApplyIntentSearch = null;

	/**** 处理搜索框列表 ****/
	private boolean dealAfterGetSearch(NetDataSet result) {
		boolean nDealBack = false;
		if (super.getResponseData()) {
			ProptSearcher nPropt = (ProptSearcher) result.mDataObj;
			mListSearchers = nPropt.getLists();
			// An empty or missing list skips straight to the resume intent at page 1.
			if ((mListSearchers == null) || (mListSearchers.size() == 0)) {
				nDealBack = false;
				mPosSource = POS_APPLYINFO;
				mPageNo = 1;
			} else
				nDealBack = true;
		}
		return nDealBack;
	}

	@Override
	public void onPostExecute(NetDataSet result) {
		// Dispatches on the PROPT_ID of the request that produced the reply; setting isFinished
		// lets the hand loop stop on its next tick.
		ProptBase nPropt = (ProptBase) result.mDataObj;
		boolean nDealBack = false;
		switch (nPropt.getPROPT_ID()) {
		case 10003:
			isFinished = true;
			nDealBack = dealAfterGetRecommend(result);
			break;
		case 10036:
			isFinished = true;
			nDealBack = dealAfterGetSearch(result);
			// On success a second request is sent at once, and isFinished goes back to false so
			// the hand keeps moving until that reply arrives.
			if (nDealBack) {
				mPageNo = 1; // 别忘了恢复状态
				getSearchPos(mPageNo);
				isFinished = false;
			} else {
				isFinished = true;
			}
			break;
		case 10008:
			nDealBack = dealAfterPostSearch(result);
			isFinished = true;
			break;
		case 10039:
			nDealBack = dealAfterGetApplyIntent(result);
			if (nDealBack) {
				mPageNo = 1; // 别忘了恢复状态
				getIntentPost(mPageNo);
				isFinished = false;
			} else {
				// Any failure of the intent step sends the cursor to nearby, overriding the source
				// set in dealAfterGetApplyIntent.
				isFinished = true;
				mPosSource = POS_NEARBY;
			}
			break;
		case 10040:
			nDealBack = dealPostHomranking(result);
			isFinished = true;
			break;
		case 10035:
			isFinished = true;
			nDealBack = dealAfterGetNearBy(result);
			break;
		default:
			break;
		}

		// A toast is shown whenever no posting was taken, including a failed first step of a
		// chained request and unknown IDs.
		if (!nDealBack) {
			showToastLong(this, MSG_NOT_ALADDING_POST);
		}
	}

	@Override
	public void onPreUpdateUI() {
	}

	@Override
	public void onUpdateUI(Object aObj) {
	}
}
