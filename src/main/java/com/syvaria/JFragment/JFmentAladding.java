/*
 * Runs a "touch the lamp" screen that fetches one job post per tap and shows it on an animated
 * card. A tap starts a looping hand animation and sends one network request. The kind of request
 * depends on login state and on mPosSource. onPostExecute routes each reply by its PROPT_ID to a
 * handler. That handler fills mPostNode, saves it, advances mPageNo and, when a source is empty or
 * its pages are used up, moves mPosSource to another source. The reply also sets isFinished, so a
 * background loop posts STOP_HAND; the main-thread handler then ends the hand animation and, if
 * isAladdinOK, plays the sound and animates the card in. The voice setting and the unread mark are
 * kept in the "aladdin" preferences.
 */
package com.syvaria.JFragment;

import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvaria.activity.ActAladdin;
import com.syvaria.activity.ActAladdingHes;
import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActPostGroup;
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
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.JcnLog;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.view.AladdinPosView;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that listens for clicks on its own views and receives the replies to the requests it
 * sends through doNetWork.
 */
public class JFmentAladding extends JFmentBase implements View.OnClickListener, NetTaskCallBack {
	/**
	 * Message codes for mHandler: HIDDEN_GOD hides the card, MOVE_HAND flips the hand animation
	 * and STOP_HAND ends the wait for a reply.
	 */
	static final int HIDDEN_GOD = 34;
	static final int MOVE_HAND = 1000;
	static final int STOP_HAND = 1001;
	static final int SHOW_DATA = 1002;
	/**
	 * Voice states, stored as an int under "voiceState" in the "aladdin" preferences.
	 */
	static final int VOICE_ON = 17;
	static final int VOICE_OFF = 18;
	/**
	 * Static, so every instance shares it. aladdingAfterDeal and the card animation's end each
	 * toggle it once, and the text is drawn only when the animation end finds it true. Starting
	 * from false: a result sets it to true, then the animation end draws the text and resets it to
	 * false.
	 */
	static boolean mShowPosFrame = false;
	/**
	 * Static; once the animation end clears it, taps send no request and only show a toast.
	 */
	static boolean mCanTouchAladdin = true;

	private View mJView;
	private ImageView mImgUnReadMask, mImgVoiceToggle;
	AladdinPosView mPosGod;
	private ImageView mImgHand;
	
	//点此使用神灯
	private Button mBtnShowAladdin;
	//显示历史消息
	private Button mBtnShowHistory;
	/**
	 * Two alternating hand animations; mHandAnimIndex holds the one that ran last, so each
	 * MOVE_HAND starts the other.
	 */
	private Animation[] mHandAnim;
	int mHandAnimIndex = 0;
	
	private Animation mPosAnim;
	int mPageCnt = 0;
	
	/**
	 * Page of the current source to ask for next, with one post per page. It goes up after each
	 * post shown, goes back by one on a failed response and is set to 1 when the source changes.
	 */
	int mPageNo = 1;
	int mPageSize = 1;
	
	/**
	 * Compared with 3 and 10 at the end of the card animation to choose the login hints for
	 * logged-out users.
	 */
	int mRequestNum = -1;
	
	int mSearcherIndex = 0;
	
	boolean mNeedGetPage=true;
	
	/**
	 * Read from preferences in onCreateView and saved on each toggle; with VOICE_OFF no sound
	 * plays and the stream is not stopped.
	 */
	int mVoiceState = VOICE_ON;
	
	ArrayList<Integer> mPageNos;
	
	/**
	 * 该变量的作用是记录是否已经获得过浮云推荐的最后一条。
	 */
	boolean mRecommendPosOver = false;
	
	//查找神灯的相关变量 begin
	private VoAladdingPosNode mPostNode = new VoAladdingPosNode();
	//接口请求的来源
	private int POS_RECOMMEND=0x1111;
	private int POS_SEARCHER=POS_RECOMMEND+1;
	private int POS_APPLYINFO = POS_RECOMMEND+2;
	private int POS_NEARBY = POS_RECOMMEND+3;
	private int POS_HOMERANKING =POS_NEARBY+4;
	/**
	 * Starts negative so onResume can tell that no source has been chosen yet.
	 */
	private int mPosSource = -100;
	/**
	 * Set by a result handler once a post has been filled in; read on STOP_HAND to decide whether
	 * to reveal the card.
	 */
	private boolean isAladdinOK=false;
	private final String MSG_NOT_ALADDING_POST="未摸得职位，搓搓手气，再摸一摸神灯吧...";
	//查找神灯的相关变量 end
	
	private List<VoSearcher> mListSearchers = null;
	/**
	 * Search request built from the apply-intent reply and reused for later pages; null means the
	 * intent has not been fetched yet.
	 */
	private ProptPostSearch mProptApplyIntentSearch = null;
	public JFmentAladding() {}
	
	/**
	 * A no-argument Handler binds to the looper of the thread that creates it, so the background
	 * loop in onClickAlading posts messages here rather than touching views.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == HIDDEN_GOD) {
				mPosGod.setVisibility(View.INVISIBLE);
			} else if (msg.what == MOVE_HAND){
				// Flips the index between 0 and 1 and starts that animation; after the first tap
				// ran index 0, the next tick plays index 1.
				mImgHand.startAnimation(mHandAnim[mHandAnimIndex=mHandAnimIndex==0?1:0]);
			}else if(msg.what == STOP_HAND){
				stopHandAnim();
				// Only reveals the card when a post arrived; after a failed reply the hand just
				// disappears.
				if(isAladdinOK){
					playSounds(1, 0);
					//显示职位框，并启动动画
					mPosGod.setVisibility(View.VISIBLE);
					mPosGod.startAnimation(mPosAnim);
				}
			}
		};
	};

	/**
	 * Cleared when a lamp request starts and set by onPostExecute; the hand loop polls it to know
	 * when to stop.
	 */
	private boolean isFinished = true;
	
	@Override
	public void initMenuLeft(View aView) {
		clearAllMenuStatus(aView);
	}

	boolean hasinit = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mJView = inflater.inflate(R.layout.act_aladdin, container, false);
		mImgVoiceToggle = (ImageView) mJView.findViewById(R.id.img_voice);
		mImgVoiceToggle.setOnClickListener(this);
		RelativeLayout nAladdinBg = (RelativeLayout) mJView.findViewById(R.id.layout_aladdin_bg);
		// The background is decoded from the resource and set as a drawable on the root layout.
		final Drawable nDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.aladdin_bg));
		nAladdinBg.setBackgroundDrawable(nDrawable);
		mPosGod = (AladdinPosView) mJView.findViewById(R.id.pos_god);
		mPosGod.init();
		mPosGod.setOnClickListener(this);
		mImgUnReadMask = (ImageView) mJView.findViewById(R.id.img_unread_mask);
		mImgHand=(ImageView) mJView.findViewById(R.id.img_hand);
		mHandAnim = new Animation[2];
		mHandAnim[0] = AnimationUtils.loadAnimation(getActivity(), R.anim.aladdin_hand_touch);
		mHandAnim[1] = AnimationUtils.loadAnimation(getActivity(), R.anim.aladdin_hand_touch_1);
		mPosAnim=AnimationUtils.loadAnimation(getActivity(),
				R.anim.aladdin_pos_anim);
		mPosAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Hides the card text while the card animates in; the end callback may draw it
				// again.
				mPosGod.setDrawPos(false);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Stops the lamp sound that STOP_HAND started, if voice is on.
				if(mVoiceState==VOICE_ON){
					mSoundPool.stop(1);
				}
				if (mShowPosFrame) {
					mPosGod.setDrawPos(true);
					mShowPosFrame = false;
				} else {
					mShowPosFrame = true;
				}
				// Logged-out users get a login hint when mRequestNum is 3, and a hint that also
				// blocks further taps when it is 10; logged-in users return before either check.
				if (getActBase().getVoUserInfo() != null&&!getActBase().getVoUserInfo().mLogin&&mRequestNum==3) {
					Toast.makeText(getActBase(), "登录后再摸神灯，结果更神奇！", Toast.LENGTH_LONG).show();
					return;
				}
				if(getActBase().getVoUserInfo() != null&&getActBase().getVoUserInfo().mLogin){
					return;
				}
				if(mRequestNum == 10){
					Toast.makeText(getActBase(), "先登录吧亲，灯神更愿意被有身份的人召唤", Toast.LENGTH_SHORT).show();
					mCanTouchAladdin = false;
				}
			}
		});
		mBtnShowAladdin = (Button) mJView.findViewById(R.id.btn_show_aladdin);
		mBtnShowAladdin.setOnClickListener(this);
		mBtnShowHistory = (Button) mJView.findViewById(R.id.btn_show_history);
		mBtnShowHistory.setOnClickListener(this);
		mPageNos = new ArrayList<Integer>();
		// Up to two streams on the music stream; the lamp sound is loaded here, and STOP_HAND and
		// the animation end then play and stop it with the id 1.
		mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);  
		mSoundPool.load(getActBase(), R.raw.aladdin_god_come, 1);
		// Uses the same "aladdin" preferences as setHasUnReadPos and the voice toggle; the unread
		// mark stays visible only when the stored flag is true.
		SharedPreferences preferences = getActBase().getSharedPreferences("aladdin", Context.MODE_APPEND);
		boolean nHasUnRead = preferences.getBoolean("hasUnReadPos", false);
		if (!nHasUnRead) {
			mImgUnReadMask.setVisibility(View.INVISIBLE);
		}
		mVoiceState = preferences.getInt("voiceState", VOICE_ON);
		if(mVoiceState==VOICE_ON){
			mImgVoiceToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.voice_on));
		}else{
			mImgVoiceToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.voice_off));
		}
		
		return mJView;
	}

	/**
	 * Turns the lamp button back on after onClickAlading turned it off, so a new tap is possible
	 * only once the reply has been handled.
	 */
	private void stopHandAnim() {
		mImgHand.clearAnimation();
		mBtnShowAladdin.setClickable(true);
		mImgHand.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Chooses a starting source only once: logged-in users begin with recommendations, and
		// otherwise the searcher source is set, though dealAlading sends logged-out taps to nearby
		// whatever the source.
		if(getActBase().getVoUserInfo() != null && getActBase().getVoUserInfo().mLogin&&mPosSource<0){
			mPosSource = POS_RECOMMEND;
		}
		if(mPosSource<0){
			mPosSource = POS_SEARCHER;
		}
	}
		
	
	/**
	 * Builds the request for this tap. Logged-out users always get nearby posts. The searcher and
	 * apply-intent sources first fetch their criteria if those are not loaded, and the criteria
	 * reply then sends the real search. POS_NEARBY and any unmatched value fall through to nearby.
	 */
	private boolean dealAlading() {
		if (getActBase().getVoUserInfo() == null || !getActBase().getVoUserInfo().mLogin) {
			return getPostFromNearBy(mPageNo);
		}
		if (mPosSource == POS_RECOMMEND) {
			return getRecommendPos(mPageNo);
		} else if (mPosSource == POS_SEARCHER) {
			if (mListSearchers == null || mListSearchers.isEmpty()) {
				return getSearcher();
			}
			return getSearchPos(mPageNo);
		} else if (mPosSource == POS_APPLYINFO) {
			if (mProptApplyIntentSearch == null) {
				return getApplyIntent();
			}
			return getIntentPost(mPageNo);
		} else if (mPosSource == POS_HOMERANKING) {
			return getHomRanking(mPageNo);
		}
		return getPostFromNearBy(mPageNo);
	}

	private boolean getPostFromNearBy(int aPage) {
		JcnLog.jLog("devtag","devtag getPostFromNearBy");
		// Page size 1, so each page is one post; page 1 marks a new search.
		ProptPostRec nProptRec = new ProptPostRec(aPage, 1);
		nProptRec.setNearByPos(true);
		nProptRec.setSessionId(ActBase.mSessionId);
		nProptRec.setNewSearch(aPage == 1);
		MyCoreApplication cm = (MyCoreApplication)getActBase().getApplication();
		// Uses the application's location when it is non-zero, otherwise the static values in
		// ActAladdin.
		nProptRec.setLatitude(cm.latitude==0?ActAladdin.sLatitude:(float)cm.latitude);
		nProptRec.setLongitude(cm.longitude==0?ActAladdin.sLongitude:(float)cm.longitude);
		nProptRec.setRadius(20);
		nProptRec.setAction("nearbyPos");
		nProptRec.setPackage("/position/recommend");
		nProptRec.setPROPT_ID(10035);
		doNetWork(ClientInfo.isCmwapNet, this, nProptRec);
		return true;
	}

	private boolean getHomRanking(int aPage) {
		JcnLog.jLog("devtag","devtag getHomRanking");
		ProptPostHomeRanking nPropt = new ProptPostHomeRanking();
		nPropt.setPageNo(aPage);
		nPropt.setPageSize(1);
		nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		return true;
	}

	private boolean getRecommendPos(int aPage) {
		JcnLog.jLog("devtag","devtag getRecommendPos");
		ProptPostRec nProptRec = new ProptPostRec(aPage, 1);
		nProptRec.setNearByPos(false);
		nProptRec.setSessionId(getActBase().getVoUserInfo().mSessionId);
		nProptRec.setNewSearch(aPage == 1);
		nProptRec.setAction("recomFun");
		nProptRec.setPackage("/search");
		nProptRec.setAlading(true);
		nProptRec.setPROPT_ID(10003);
		doNetWork(ClientInfo.isCmwapNet, this, nProptRec);
		return true;
	}
	
	
	private boolean getSearcher() {
		ProptSearcher nProptSearch = new ProptSearcher();
		nProptSearch.setSessionId(getActBase().getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, nProptSearch);
		return true;
	}
	
	private boolean getSearchPos(int aPageNo){
		JcnLog.jLog("getSearch_pos_"+aPageNo);
		// Only the first saved searcher is used; its criteria are copied field by field, with page
		// size forced to 1.
		VoSearcher nVo = mListSearchers.get(0);
		ProptPostSearch nPropt = new ProptPostSearch();
		nPropt.mAge = nVo.mAge;
		nPropt.mCalling = nVo.mCalling;
		nPropt.mCreateTime = nVo.mCreateTime;
		nPropt.mDegreeId1 = nVo.mDegreeId1;
		nPropt.mDegreeId2 = nVo.mDegreeId2;
		nPropt.mFiltered = nVo.mFiltered;
		nPropt.mHes = nVo.mHes;
		nPropt.mIncludeNeg = nVo.mIncludeNeg;
		nPropt.mInfo = nVo.mInfo;
		nPropt.mInputSalary = nVo.mInputSalary;
		nPropt.mIsSave = nVo.mIsSave;
		nPropt.mJobFun = nVo.mJobFun;
		nPropt.mJobLocIds = nVo.mJobLocIds;
		nPropt.mJobLocTowns = nVo.mJobLocTowns;
		nPropt.mKeyword = nVo.mKeyword;
		nPropt.mKwType = nVo.mKwType;
		nPropt.mNewSearch = nVo.mNewSearch;
		nPropt.mOrderBy = nVo.mOrderBy;
		nPropt.mPageNo = aPageNo;
		nPropt.mPageSize = 1;
		nPropt.mPosPostDate = nVo.mPosPostDate;
		nPropt.mQueryNum = nVo.mQueryNum;
		nPropt.mSalary = nVo.mSalary;
		nPropt.mSearcherName = nVo.mSearcherName;
		nPropt.mSex = nVo.mSex;
		nPropt.mWorkLoc = nVo.mWorkLoc;
		nPropt.mWorkyear1 = nVo.mWorkyear1;
		nPropt.mWorkyear2 = nVo.mWorkyear2;
		nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		return true;
	}
	
	
	private boolean getIntentPost(int aPageNo){
		// Reuses the request built from the apply intent and changes only the page and the
		// session.
		mProptApplyIntentSearch.mPageNo = aPageNo;
		mProptApplyIntentSearch.setSessionId(getActBase().getVoUserInfo().mSessionId);
		doNetWork(ClientInfo.isCmwapNet, this, mProptApplyIntentSearch);
		return true;
	}
	
	private boolean getApplyIntent(){
		JcnLog.jLog("devtag","devtag getApplyIntent");
		ProptApplyIntent nPropt = new ProptApplyIntent();
		nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
		VoUserInfo vou = getActBase().getVoUserInfo();
		// The intent lookup needs the first resume and its first sub-resume; without them the tap
		// sends a nearby request instead, whose reply is handled as a nearby result.
		if(vou.mListResumeVo != null && vou.mListResumeVo.size() >= 1 && 
				vou.mListResumeVo.get(0).mSubResumes != null &&
				vou.mListResumeVo.get(0).mSubResumes.size() >= 1){
			JcnLog.jLog("devtag","devtag mListResumeVo! = null");
			nPropt.setResumeId(String.valueOf(vou.mListResumeVo.get(0).mResumeId));
			nPropt.setSubResumeId(String.valueOf(vou.mListResumeVo.get(0).mSubResumes.get(0).mPerResumeId));
			JcnLog.jLog("_______________________getApplyIntent__doNetWork");
			doNetWork(ClientInfo.isCmwapNet, this, nPropt);
		}else{
			//准备显示周边职位
			getActBase().showToastLong(getActBase(), "你还未设置求职意向，灯神很难帮到你的。");
			getPostFromNearBy(mPageNo);
		}
		return true;
	}
	
	/**
	 * onPause posts this with a delay, so it runs on mHandler's looper and hides the card through
	 * HIDDEN_GOD.
	 */
	class BgThread implements Runnable{
		@Override
		public void run() {
			Message nMsg = new Message();
			nMsg.what = HIDDEN_GOD;
			mHandler.sendMessage(nMsg);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Hides the card half a second after the fragment pauses.
		mHandler.postDelayed(new BgThread(), 500);
	}
	

	/**
	 * Handles a lamp tap. It needs a network connection and mCanTouchAladdin; otherwise it hides
	 * the card and shows a toast for the case that applies.
	 */
	private void onClickAlading() {
		if (ClientInfo.detectNetwork()) {
			if (mCanTouchAladdin && dealAlading()) {
				// Reset before the loop starts: isFinished false keeps the thread looping, and
				// isAladdinOK false keeps an earlier result from revealing the card.
				isFinished = false;
				isAladdinOK=false;
				mPosGod.setVisibility(View.INVISIBLE);
				mBtnShowAladdin.setClickable(false);
				mImgHand.setVisibility(View.VISIBLE);
				mImgHand.startAnimation(mHandAnim[mHandAnimIndex = 0]);
				// 请求未返回前，周期性地切换手势动画
				new Thread(new Runnable() {
					@Override
					public void run() {
						while (!isFinished) {
							try {
								Thread.sleep(1001L);
							} catch (Exception e) {
							}
							// Checks again after sleeping, so a reply that arrived during the
							// sleep stops the hand without one more flip.
							if (isFinished) {
								break;
							}
							Message tMsg = new Message();
							tMsg.what = MOVE_HAND;
							mHandler.sendMessage(tMsg);
						}
						Message tMsg = new Message();
						tMsg.what = STOP_HAND;
						mHandler.sendMessage(tMsg);
					}
				}).start();
			} else if (mRecommendPosOver) {
				// Reached when taps are blocked; mRecommendPosOver chooses the wording of the
				// toast.
				mPosGod.setVisibility(View.INVISIBLE);
				Toast.makeText(getActBase(), "灯神尽力了，暂且只能帮你到这！", Toast.LENGTH_SHORT).show();
			} else {
				mPosGod.setVisibility(View.INVISIBLE);
				Toast.makeText(getActBase(), "灯神累了，暂且只能帮你到这！", Toast.LENGTH_SHORT).show();
			}
		} else {
			mPosGod.setVisibility(View.INVISIBLE);
			Toast.makeText(getActBase(), "没有网络连接无法召唤出神灯！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pos_god:
			Intent nDes = new Intent();
			nDes.setClass(getActBase(), ActPostGroup.class);
			// Opens the post from the most recent result held in mPostNode.
			nDes.putExtra("post_id", mPostNode.mPosId);
			nDes.putExtra("com_id", mPostNode.mComId);
			nDes.putExtra("bidding", false);
			startActivity(nDes);
			break;
		case R.id.img_voice:
			// Toggles the state and saves it at once, so onCreateView restores the same state next
			// time.
			if(mVoiceState==VOICE_ON){
				mVoiceState = VOICE_OFF;
				mImgVoiceToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.voice_off));
			}else{
				mVoiceState = VOICE_ON;
				mImgVoiceToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.voice_on));
			}
			SharedPreferences preferences = getActBase().getSharedPreferences("aladdin", Context.MODE_APPEND);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("voiceState", mVoiceState);
			editor.commit();
			break;
		case R.id.btn_show_aladdin:
			onClickAlading();
			break;
		case R.id.btn_show_history:
			Intent intent = new Intent(getActBase(),ActAladdingHes.class);
			// onActivityResult matches request code 20.
			startActivityForResult(intent, 20);
			break;
		default:
			break;
		}
	}
	
	
	SoundPool mSoundPool;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK return from the history screen clears the unread mark.
		if(resultCode==getActBase().RESULT_OK&&requestCode==20){
			setHasUnReadPos(false);
		}
	}
	
	/**
	 * Plays the loaded sample only when voice is on; number is the loop count given to
	 * SoundPool.play, where 0 means play once.
	 */
	private void playSounds(int sound, int number) {
		AudioManager am = (AudioManager)getActBase().getSystemService(Context.AUDIO_SERVICE);  
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
        float currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);    
        float volumnRatio = audioMaxVolumn;
        if(mVoiceState==VOICE_ON){
        	mSoundPool.play(sound, volumnRatio, volumnRatio, 1, number, 1);  
        }
	}
	

	/**
	 * Last step for every handler that got a post: it shows the post's fields on the card, saves
	 * the node to the local database, raises the unread mark and toggles mShowPosFrame.
	 */
	private void aladdingAfterDeal() {
		mPosGod.setPos(mPostNode.mPosName,
				mPostNode.mComName,
				mPostNode.mJobLoc,
				mPostNode.mPostDateDesc == null ? "" : mPostNode.mPostDateDesc);
		VoAladdingPosNode.save(mPostNode, JcnDatabase.mSyvariaDB);
		setHasUnReadPos(true);
		if (mShowPosFrame) {
			mPosGod.setDrawPos(true);
			mShowPosFrame = false;
		} else {
			mShowPosFrame = true;
		}
	}
	
	
	/**
	 * Saves the flag and shows or hides the mark to match it.
	 */
	private void setHasUnReadPos(boolean has) {
		SharedPreferences preferences = getActBase().getSharedPreferences(
				"aladdin", Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("hasUnReadPos", has);
		editor.commit();
		if (has) {
			mImgUnReadMask.setVisibility(View.VISIBLE);
		} else {
			mImgUnReadMask.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Returns true only when a post was taken. A null list leaves the source and page as they are;
	 * an empty list switches to the searcher source at page 1.
	 */
	private boolean dealAfterGetRecommend(NetDataSet result) {
		boolean ok = true;
		if (mNetProcess.getResponseData()) {
			ProptPostRec nProptRect = (ProptPostRec) result.mDataObj;
			List<VoPost> nPosts = nProptRect.getListPosts();
			mPageCnt = nProptRect.getPageCnt();
			if (nPosts != null && nPosts.size() > 0) {
				VoPost nVo = nPosts.get(0);
				mPostNode.mComId = String.valueOf(nVo.getComId());
				mPostNode.mComName = nVo.getComName();
				mPostNode.mPosId = String.valueOf(nVo.getPosId());
				mPostNode.mPosName = nVo.getPosName();
				mPostNode.mPostDate = nVo.getPostDate();
				mPostNode.mJobLoc = nVo.getJobLoc();
				mPostNode.mPostDateDesc = nVo.getMdateDesc();
				if(mPostNode.mPostDateDesc==null){
					mPostNode.mPostDateDesc = "";
				}
				aladdingAfterDeal();
				mPageNo ++;
				isAladdinOK=true;
			} else if (nPosts == null) {
				ok=false;
			} else{
				mPosSource=POS_SEARCHER;
				mPageNo = 1;
				ok=false;
			}
		} else {
			// On a failed response the page goes back by one but not below 1: 3 becomes 2, and 1
			// stays 1.
			if(mPageNo > 1){
				mPageNo --;
			}
			ok=false;
		}
		return ok;
	}
	
	
	/**
	 * After each post the page goes up; once it passes the total count, or when the list is empty,
	 * the source becomes nearby at page 1. With a total of 5, showing page 5 makes mPageNo 6,
	 * which is more than 5, so the next tap asks for nearby posts.
	 */
	private boolean dealPostHomranking(NetDataSet result){
		boolean ok=true;
		if (mNetProcess.getResponseData()) {
			ProptPostHomeRanking nPropt = (ProptPostHomeRanking) result.mDataObj;
			List<VoPost> nLists = nPropt.getPosList();
			if ((nLists != null)&&nLists.size()>0) {
				VoPost nNode = nLists.get(0);
				mPostNode.mComId = String.valueOf(nNode.getComId());
				mPostNode.mComName = nNode.getComName();
				mPostNode.mIsBidding = nNode.getIsBidding();
				mPostNode.mJobLoc = nNode.getJobLoc();
				mPostNode.mPosId = String.valueOf(nNode.getPosId());
				mPostNode.mPosName = nNode.getPosName();
				mPostNode.mPostDate = nNode.getPostDate();
				mPostNode.mPostDateDesc = nNode.getMdateDesc();
				if(mPostNode.mPostDateDesc == null)
					mPostNode.mPostDateDesc = "";
				aladdingAfterDeal();
				mPageNo++;
				if(mPageNo > nPropt.getTtlCnt()){
					mPosSource=POS_NEARBY;
					mPageNo = 1;
				}
				isAladdinOK=true;
			}else{
				mPosSource=POS_NEARBY;
				mPageNo=1;
				ok=false;
			}
		}else{
			if(mPageNo > 1){
				mPageNo --;
			}
			ok=false;
		}
		return ok;
	}
	

	/**
	 * Handles both searcher and apply-intent searches, since both reply with the same id. Past the
	 * last page the saved searchers are cleared and the source moves to apply intent. An empty
	 * list moves the searcher source to apply intent, and the apply-intent source to home ranking.
	 */
	private boolean dealAfterPostSearch(NetDataSet result){
		boolean ok=true;
		if (mNetProcess.getResponseData()) {
			ProptPostSearch nPropt = (ProptPostSearch) result.mDataObj;
			List<VoPost> nLists = nPropt.getListPosts();
			if ((nLists != null)&&nLists.size()>0) {
				VoPost nNode = nLists.get(0);
				mPostNode.mComId = String.valueOf(nNode.getComId());
				mPostNode.mComName = nNode.getComName();
				mPostNode.mIsBidding = nNode.getIsBidding();
				mPostNode.mJobLoc = nNode.getJobLoc();
				mPostNode.mPosId = String.valueOf(nNode.getPosId());
				mPostNode.mPosName = nNode.getPosName();
				mPostNode.mPostDate = nNode.getPostDate();
				mPostNode.mPostDateDesc = nNode.getMdateDesc();
				if(mPostNode.mPostDateDesc == null)
					mPostNode.mPostDateDesc = "";
				aladdingAfterDeal();
				mPageNo++;
				if(mPageNo > nPropt.mTtlCnt){
					mPageNo = 1;
					// Clearing the list makes dealAlading fetch the searchers again if the source
					// comes back to searcher.
					mListSearchers.clear();
					if(mListSearchers.size() < 1){
						mPosSource = POS_APPLYINFO;
					}
				}
				isAladdinOK=true;
			}else{
				if(mPosSource==POS_SEARCHER){
					mPosSource = POS_APPLYINFO;
				}else if(mPosSource==POS_APPLYINFO){
					mPosSource=POS_HOMERANKING;
				}
				mPageNo=1;
				ok=false;
			}
		}else{
			if(mPageNo > 1){
				mPageNo --;
			}
			ok=false;
		}
		return ok;
		
	}
	
	/**
	 * Nearby replies replace the job location with a distance label before the shared display
	 * step. When the pages run out or the list is empty, logged-in users move to recommendations
	 * and others to home ranking.
	 */
	private boolean dealAfterGetNearBy(NetDataSet result){
		boolean ok=true;
		if (mNetProcess.getResponseData()) {
			ProptPostRec nProptRect = (ProptPostRec) result.mDataObj;
			List<VoPost> nPosts = nProptRect.getListPosts();
			mPageCnt = nProptRect.getPageCnt();
			if (nPosts != null && (nPosts.size() > 0)) {
				VoPost nVo = nPosts.get(0);
				mPostNode.mComId = String.valueOf(nVo.getComId());
				mPostNode.mComName = nVo.getComName();
				mPostNode.mPosId = String.valueOf(nVo.getPosId());
				mPostNode.mPosName = nVo.getPosName();
				mPostNode.mPostDate = nVo.getPostDate();
				mPostNode.mPostDateDesc = nVo.getMdateDesc();
				if(mPostNode.mPostDateDesc == null)
					mPostNode.mPostDateDesc = "";
				// A distance above 0 and under 1000 gives the within-1-km label; 1000 or more
				// gives whole kilometres by integer division, so 2500 gives 2; 0 or less gives an
				// empty label.
				if(nVo.getDistance() < 1000 && nVo.getDistance() > 0){//转化距离数据，这个地方只是展现距离
					mPostNode.mJobLoc = "1公里以内";
				}else if(nVo.getDistance() >= 1000){
					int number = nVo.getDistance() / 1000;
					mPostNode.mJobLoc = "相距" + number + "公里";
				}else{
					mPostNode.mJobLoc = "";
				}
				mPosGod.setPos(mPostNode.mPosName, mPostNode.mComName, mPostNode.mJobLoc, mPostNode.mPostDateDesc);
				aladdingAfterDeal();
				mPageNo ++;
				if(mPageNo > nProptRect.getTtlCnt()){
					if(getActBase().getVoUserInfo() != null && getActBase().getVoUserInfo().mLogin){
						mPosSource = POS_RECOMMEND;
					}else{
						mPosSource = POS_HOMERANKING;
					}
					mPageNo = 1;
				}
				isAladdinOK=true;
			} else{
				if(getActBase().getVoUserInfo() != null && getActBase().getVoUserInfo().mLogin){
					mPosSource = POS_RECOMMEND;
				}else{
					mPosSource = POS_HOMERANKING;
				}
				mPageNo = 1;
				ok=false;
			}
			
		} else {
			if(mPageNo > 1){
				mPageNo --;
			}
			ok=false;
		}
		return ok;
	}
		
	
	/**
	 * Builds mProptApplyIntentSearch from the intent. Job functions, locations and keywords are
	 * each joined with commas, so functions [12, 40] give "12,40". Salary, salary type and the
	 * user's gender are copied and the keyword type is set to post. Returns false when the reply
	 * failed or carried no intent.
	 */
	private boolean dealAfterGetApplyIntent(NetDataSet result){
		boolean ok=false;
		if(mNetProcess.getResponseData()){
			ProptApplyIntent nPropt = (ProptApplyIntent)result.mDataObj;
			VoApplyIntent nVo = (VoApplyIntent)nPropt.getVoBase();
			if(nVo == null){
				// On this false return onPostExecute then sets the source to POS_NEARBY.
				mPosSource = POS_HOMERANKING;
			}else{
				mProptApplyIntentSearch = new ProptPostSearch();
				ProptPostSearch nSpropt = mProptApplyIntentSearch;
				if(nVo.mJobF != null && nVo.mJobF.length > 0){//设置求职意向， ，， 求职意向 求职职能
					nSpropt.mJobFun = String.valueOf(nVo.mJobF[0]);
					for(int i = 1; i < nVo.mJobF.length; i ++){
						nSpropt.mJobFun += "," + String.valueOf(nVo.mJobF[i]);
					}
				}
				if(nVo.mJobLoc != null && nVo.mJobLoc.length > 0){//工作地点，，最好可以选择具体的市级的地点，这里不做过分的处理了。
					nSpropt.mJobLocIds = String.valueOf(nVo.mJobLoc[0]);
					for(int i = 1; i < nVo.mJobLoc.length; i ++){
						nSpropt.mJobLocIds += "," + String.valueOf(nVo.mJobLoc[i]);
					}
				}
				if(nVo.mJobSeecking != null && nVo.mJobSeecking.length > 0){
					nSpropt.mKeyword = nVo.mJobSeecking[0];
					for(int i = 1; i < nVo.mJobSeecking.length; i ++){
						nSpropt.mKeyword += "," + nVo.mJobSeecking[i];
					}
				}
					nSpropt.mSalary = nVo.mSalary + "";
					nSpropt.mIncludeNeg = nVo.mSalaryType;
					nSpropt.mSex = getActBase().getVoUserInfo().mGender;
					nSpropt.mKwType = ProptPostSearch.KW_TYPE_POST;
					ok=true;
			}
		}
		return ok;
	}
	
	/**
	 * Stores the saved searchers. True means at least one exists and the caller should send the
	 * first search; an empty list moves the source to apply intent at page 1.
	 */
	private boolean dealAfterGetSearch(NetDataSet result){
		boolean ok=true;
		if(mNetProcess.getResponseData()){
			ProptSearcher nPropt = (ProptSearcher)result.mDataObj;
			mListSearchers = nPropt.getLists();
			if((mListSearchers == null)||mListSearchers.size() == 0){//先，寻找是否设置过searcher / 、假如找到了，，，直接取第一条去,;;假如没找到，直接从我的，求职意向来获取单个职位数据。
				mPosSource = POS_APPLYINFO;
				mPageNo = 1;
				ok=false;
			}
		}else{
			ok=false;
		}
		return ok;
	}
	
	@Override
	public void onPostExecute(NetDataSet result) {
		ProptBase nPropt = (ProptBase) result.mDataObj;
		boolean nDealBack=false;
		switch (nPropt.getPROPT_ID()) {
		case 10035:// 周边职位
			isFinished = true;
			nDealBack=dealAfterGetNearBy(result);
			break;
		case 10003:// 推荐职位
			isFinished = true;
			nDealBack=dealAfterGetRecommend(result);
			break;
			
		case 10039:// 求职意向
			nDealBack=dealAfterGetApplyIntent(result);
			
			if(nDealBack){
				mPageNo = 1;
				getIntentPost(mPageNo);
				isFinished=false;
			}else{
				isFinished = true;
				// The apply intent failed, so the next tap goes to nearby.
				mPosSource=POS_NEARBY;
			}
			break;
		case 10036:// 搜索器
			isFinished=true;
			nDealBack=dealAfterGetSearch(result);
			if(nDealBack){
				mPageNo = 1;
				getSearchPos(mPageNo);
				// Sets isFinished back to false after the true set above, so the hand loop keeps
				// running until the search reply arrives.
				isFinished=false;
			}else{
				isFinished=true;
			}
			break;
		case 10008:// 职位搜索
			isFinished=true;
			nDealBack=dealAfterPostSearch(result);
			break;
			
		case 10040:// 首页排行
			isFinished=true;
			nDealBack=dealPostHomranking(result);
			break;
		}
		if(!nDealBack){
			getActBase().showToastLong(getActBase(), MSG_NOT_ALADDING_POST);
		}
	}

	@Override
	public void onPreUpdateUI() {
	}
	@Override
	public void onUpdateUI(Object aObj) {
	}
}
