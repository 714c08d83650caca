/*
 * Runs a one-to-one chat screen in one of two modes, picked by the "cahtInfoFrom" extra:
 * "Chat_Company" or any other value, which the code treats as the person side. init parses the
 * conversation item, binds the views and starts server checks through the presenter, which later
 * calls back into the ImChatV methods here. In person mode init builds the emoji panel, the
 * message list and the history load itself; in company mode that waits for getResumeForIm. Sent
 * text, image, location and resume-card messages go into the adapter at once, then into updateMsg
 * and pushMessage when the send succeeds. EventBus delivers location picks and position changes,
 * and myMsgReciver handles live messages, read receipts and revocations.
 */
package com.syvaria.mvp.baseactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDataForIm;
import com.syvaria.mvp.Com_Ver.Datas.ResumeScreenMsgForDetails;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.EventBusMsg.LocaltionMapEventMSG;
import com.syvaria.mvp.EventBusMsg.MyRedPointEvent;
import com.syvaria.mvp.Per_Ver.Datas.BaseCommonWordsDatas;
import com.syvaria.mvp.Per_Ver.Datas.ChangePosDatas;
import com.syvaria.mvp.Per_Ver.Datas.CommonWordsData;
import com.syvaria.mvp.Per_Ver.Datas.CompanyCommonWordsDatas;
import com.syvaria.mvp.Per_Ver.Datas.DialogJobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.EmojiBean;
import com.syvaria.mvp.Per_Ver.Datas.EventBusImMSG;
import com.syvaria.mvp.Per_Ver.Datas.ImDelPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.InitImDatasForJob;
import com.syvaria.mvp.Per_Ver.Datas.JobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumeCardsDatas;
import com.syvaria.mvp.Per_Ver.Datas.ValidSessionData;
import com.syvaria.mvp.Per_Ver.Datas.VerifyChatDatas;
import com.syvaria.mvp.Per_Ver.activity.LocaltionMapPersonActivity;
import com.syvaria.mvp.Per_Ver.adapter.DialogJobApplyAdapter;
import com.syvaria.mvp.Per_Ver.adapter.imchat.EmojiAdapter;
import com.syvaria.mvp.Per_Ver.adapter.imchat.EmojiVpAdapter;
import com.syvaria.mvp.Per_Ver.adapter.imchat.IMChatAdapter;
import com.syvaria.mvp.Per_Ver.adapter.imchat.PersonCommonWordsAdapter;
import com.syvaria.mvp.Per_Ver.adapter.imchat.TextItemProvider;
import com.syvaria.mvp.Per_Ver.presenter.ImPerson.ImChatPresneter;
import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.ImChatV;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.MD5;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.view.IndicatorView;
import com.syvaria.view.WrapContentHeightViewPager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.widget.Toast.LENGTH_LONG;
import static android.widget.Toast.LENGTH_SHORT;

public class ImChatActivity extends BaseDetailsActivity<ImChatPresneter> implements ImChatV, View.OnClickListener {

    private TextView mTvName;
    private TextView mTvCompany;
    private TextView mTvPos;
    private TextView mTvMoney;
    private EasyRecyclerView mRecyclerview;
    private ConstraintLayout mConsNotice;
    private TextView mTvImNameTag;
    private EditText mEtIm;
    private TextView mTvSend;
    private TextView mTvMore;
    private TextView mTvEmoji;
    private LinearLayout mLlemotion;
    private WrapContentHeightViewPager mVp;
    private IndicatorView indEmoji;
    private List<EmojiBean> cateList;
    private LinearLayout mLlMore;
    private RelativeLayout mRlPhoto;
    private RelativeLayout mRlCamre;
    private RelativeLayout mRlLocation;
    private RelativeLayout mRlResume;
    private RelativeLayout mRlPos;
    private ConstraintLayout mConsOften;
    private EasyRecyclerView mRecyclerOften;
    private TextView mTvCommonWordsAdd;
    private TextView mTvCommonwordsSetting;

    /**
     * Holds the raw text of emoji.json once initEmoji has read it; it is parsed into map right
     * after.
     */
    private StringBuilder builder;
    /**
     * Emoji lookup table parsed from emoji.json: emoji codes are the keys and image file names are
     * the values. The emoji click handler searches it by value, and it is handed to IMChatAdapter
     * so the adapter can render the codes.
     */
    private Map map;
    private AlertDialog moreDialog;
    /**
     * The most recently sent message that pushMessage is watching for a peer read. A later send
     * replaces it, so only the newest message can trigger the server push.
     */
    private V2TIMMessage mTimePushMessage;
    /**
     * Mode switch read from the "cahtInfoFrom" extra. Only the exact value "Chat_Company" selects
     * the company branches; any other value takes the person branches.
     */
    private String chatFrom;
    /**
     * Timer started by pushMessage. It is kept in a field so the next send can cancel the pending
     * one before a new one starts.
     */
    private CountDownTimer countDownTimer;
    private PersonCommonWordsAdapter mPersonCommonWordsAdapter;
    private CommonWordsData commonWordsData;

    @Override
    public void setContentView() {
        // Sets the status bar and navigation bar to white with dark icons and turns on keyboard
        // handling, so the input bar moves above the soft keyboard. onResume repeats the same
        // call.
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).init();
        setContentView(R.layout.act_imchat);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).init();
        String username_person = (String) SharedPreferencesUtils.get(ImChatActivity.this,"username_person","");//账号
        String password_person = (String) SharedPreferencesUtils.get(ImChatActivity.this,"password_person","");//密码
        String loginName = (String) SharedPreferencesUtils.get(ImChatActivity.this,"login_username","");//登陆账号
        String loginPw = (String) SharedPreferencesUtils.get(ImChatActivity.this,"login_password","");//登陆密码

        // Shows the loading dialog before the session check; getVaildSession closes it whichever
        // way the check ends.
        showDialog(ImChatActivity.this);
        // The company side checks its session with jobcnid/jcnid, the login name and an MD5 digest
        // of the stored login password followed by jcnid. The person side uses the session id, pid
        // and the stored person credentials.
        if ("Chat_Company".equals(chatFrom)) {
            mPresenter.getVaildSessionCom(MyApplication.jobcnid, MyApplication.jcnid, loginName, MD5.getMd5Value(loginPw + MyApplication.jcnid));
        } else {
            mPresenter.getVaildSession(MyApplication.mSessionId, MyApplication.mSyvariaPid, username_person, password_person);
        }
        // Reloads the common-words list each time the screen returns, for example after the
        // settings page edits it. The null check skips the reload while the list view is still
        // unbound.
        if (mRecyclerOften != null) {
            if ("Chat_Company".equals(chatFrom)) {
                mPresenter.getCompanyCommonWords(MyApplication.jobcnid, MyApplication.jcnid);
            } else {
                mPresenter.getPersonCommonWords(MyApplication.mSessionId, MyApplication.mSyvariaPid);
            }
        }
    }

    @Override
    public ImChatPresneter newPresenter() {
        return new ImChatPresneter(this);
    }

    @Override
    public void init() {
        Bundle extras = getIntent().getExtras();
        // The chat item arrives as a JSON string under a Serializable key, so it is cast to String
        // before GsonUtil turns it into the conversation bean. getIMHomeWithMeData starts this
        // activity with exactly such a string.
        String tempStr = (String) extras.getSerializable("chatInfo");
        chatFrom = extras.getString("cahtInfoFrom");
        Logger.e("tempStr = " + tempStr);

        mChatInfo = GsonUtil.GsonToBean(tempStr, ImHomeWithMePersonDatas.BodyBean.ItemsBean.class);
        // Revoked message ids and the message list must exist before any history callback or
        // listener runs, because both write to them.
        mRevokeMsgMap = new LinkedHashMap<>();
        mMessageList = new ArrayList<>();
        mTvName = findViewById(R.id.tv_imchat_name);
        mTvCompany = findViewById(R.id.tv_imchat_company);
        mTvPos = findViewById(R.id.tv_imchat_pos);
        mTvMoney = findViewById(R.id.tv_imchat_money);
        mRecyclerview = findViewById(R.id.recycler_imchat_content);
        mViewOutSide = findViewById(R.id.view_recyc_outside);
        mConsNotice = findViewById(R.id.cons_imchat_notice);
        mTvImNameTag = findViewById(R.id.tv_imchat_name_tag);
        mEtIm = findViewById(R.id.et_imchat_content);
        mTvSend = findViewById(R.id.tv_imchat_send);
        mTvMore = findViewById(R.id.tv_imchat_more);
        mTvEmoji = findViewById(R.id.tv_imchat_emoji);
        mLlemotion = findViewById(R.id.rlEmotion);
        mLlMore = findViewById(R.id.llAdd);
        mConsOften = findViewById(R.id.includeoften);
        mTvApplyStat = findViewById(R.id.tv_imchat_applystat);
        mConsTips = findViewById(R.id.cons_imchat_tips);
        mTvImchatTipsTag = findViewById(R.id.tv_imchat_tips_tag);
        mVp = mLlemotion.findViewById(R.id.vp_emoji);
        indEmoji = mLlemotion.findViewById(R.id.ind_emoji);
        mRlPhoto = mLlMore.findViewById(R.id.rlPhoto);
        mRlCamre = mLlMore.findViewById(R.id.rlCamre);
        mRlLocation = mLlMore.findViewById(R.id.rlLocation);
        mRlResume = mLlMore.findViewById(R.id.rlFile);
        mRlPos = mLlMore.findViewById(R.id.rlPos);
        mRecyclerOften = mConsOften.findViewById(R.id.easy_often);
        mTvCommonWordsAdd = mConsOften.findViewById(R.id.tv_commonwords_add);
        mTvCommonwordsSetting = mConsOften.findViewById(R.id.tv_commonwords_setting);
        mConsImChatBottom = findViewById(R.id.cons_imchat_bottom);
        mConsImChatBottomTips = findViewById(R.id.cons_imchat_bottom_tips);
        mTvBottomTips = findViewById(R.id.tv_imchat_bottom_tips);
        mTvOften = findViewById(R.id.tv_imchat_often);
        mViewMore = findViewById(R.id.view_imchat_more);
        mTvTopMore = findViewById(R.id.tv_imchat_top_more);
        mTvName4Services = findViewById(R.id.tv_imchat_name4services);
        mConsEmpty = findViewById(R.id.cons_empty_data);

        findViewById(R.id.view_imchat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvSend.setOnClickListener(this);
        mTvEmoji.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
        mRlPhoto.setOnClickListener(this);
        mRlCamre.setOnClickListener(this);
        mRlLocation.setOnClickListener(this);
        mRlResume.setOnClickListener(this);
        mTvOften.setOnClickListener(this);
        mRlPos.setOnClickListener(this);
        mTvCommonWordsAdd.setOnClickListener(this);
        mTvCommonwordsSetting.setOnClickListener(this);
        mViewMore.setOnClickListener(this);
        mTvName.setText(mChatInfo.getName());
        // Company mode offers the position card and hides the resume card in the "more" panel.
        // Person mode does the opposite.
        if (chatFrom.equals("Chat_Company")) {
            mTvCompany.setText(mChatInfo.getPosName());
            mRlResume.setVisibility(View.GONE);
            mRlPos.setVisibility(View.VISIBLE);
        } else {
            // A peer id containing "pos-push@service." marks a service account. Its name moves to
            // the separate name view, and with no conversation object the empty-state view shows
            // and the top "more" view gets no click handler.
            if (mChatInfo.getThem().contains("pos-push@service.")) {
                mTvCompany.setText("");
                mTvName.setText("");
                mTvName4Services.setText(mChatInfo.getName());
                if (mChatInfo.getConversation() == null) {
                    mViewMore.setOnClickListener(null);
                    mConsEmpty.setVisibility(View.VISIBLE);
                } else {
                    mViewMore.setOnClickListener(this);
                    mConsEmpty.setVisibility(View.GONE);
                }
            } else {
                mTvCompany.setText(mChatInfo.getComName());
                mViewMore.setOnClickListener(this);
                mConsEmpty.setVisibility(View.GONE);
            }
            mRlResume.setVisibility(View.VISIBLE);
            mRlPos.setVisibility(View.GONE);

        }
        // The message manager must be set here, before any history load, send or listener
        // registration uses it.
        messageManager = V2TIMManager.getMessageManager();
        if (chatFrom.equals("Chat_Company")) {
            // Company mode asks whether chat is allowed and loads the candidate's resume rows.
            // getResumeForIm then builds the emoji panel and the list, loads history and registers
            // the listener, so none of that happens in this branch.
            mPresenter.getVerifyChat(MyApplication.jobcnid, MyApplication.jcnid, mChatInfo.getPosId(), mChatInfo.getUserId(), mChatInfo.getInitiatedBy());
            mPresenter.getResumeForIm(MyApplication.jobcnid, MyApplication.jcnid, mChatInfo.getResumeId());
        } else {
            // Service accounts skip the person-side chat check.
            if (!mChatInfo.getThem().contains("pos-push@service.")) {
                mPresenter.getVerifyChatPerson(MyApplication.mSessionId, MyApplication.mSyvariaPid);
            }
            // A disabled applicant loses the input bar and sees a fixed tip instead. The status
            // branches below write the same views again, so for each view the last write wins.
            if (mChatInfo.isApplyDisable()) {
                mConsImChatBottom.setVisibility(View.GONE);
                mConsImChatBottomTips.setVisibility(View.VISIBLE);
                mTvBottomTips.setText("该账号已被禁止应聘，无法在线沟通");
            } else {
                mConsImChatBottom.setVisibility(View.VISIBLE);
                mConsImChatBottomTips.setVisibility(View.GONE);
                mTvBottomTips.setText("");
            }
            // Four cases, from the deleted/disabled flags combined with manager status -2 or -1,
            // decide whether the top tips bar, its action tag and the bottom tip show. Only the -1
            // cases show the tag, and its click calls initIM to open a fresh conversation.
            if ((mChatInfo.isDeleted() || mChatInfo.isDisabled()) && mChatInfo.getManagerStatus() == -2) {
                mConsTips.setVisibility(View.VISIBLE);
                mTvImchatTipsTag.setVisibility(View.GONE);
                mConsImChatBottomTips.setVisibility(View.VISIBLE);
                mConsImChatBottom.setVisibility(View.GONE);
                mTvBottomTips.setText("对方已设置不接收消息，暂无法发送消息");
            } else if ((mChatInfo.isDeleted() || mChatInfo.isDisabled()) && mChatInfo.getManagerStatus() == -1) {
                mConsTips.setVisibility(View.VISIBLE);
                mTvImchatTipsTag.setVisibility(View.VISIBLE);
                mConsImChatBottomTips.setVisibility(View.VISIBLE);
                mTvImchatTipsTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog("");
                        mPresenter.initIM(MyApplication.mSessionId, MyApplication.mSyvariaPid, mChatInfo.getPosId(), mChatInfo.getComId(), mChatInfo.getResumeId());
                    }
                });
                mConsImChatBottom.setVisibility(View.GONE);
                mTvBottomTips.setText("对方已设置不接收消息，暂无法发送消息");
            } else if (!mChatInfo.isDeleted() && !mChatInfo.isDisabled() && mChatInfo.getManagerStatus() == -2) {
                mConsTips.setVisibility(View.VISIBLE);
                mTvImchatTipsTag.setVisibility(View.GONE);
                mConsImChatBottomTips.setVisibility(View.GONE);
                mTvBottomTips.setText("");
            } else if (!mChatInfo.isDeleted() && !mChatInfo.isDisabled() && mChatInfo.getManagerStatus() == -1) {
                mConsTips.setVisibility(View.VISIBLE);
                mTvImchatTipsTag.setVisibility(View.VISIBLE);
                mConsImChatBottomTips.setVisibility(View.GONE);
                mTvImchatTipsTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog("");
                        mPresenter.initIM(MyApplication.mSessionId, MyApplication.mSyvariaPid, mChatInfo.getPosId(), mChatInfo.getComId(), mChatInfo.getResumeId());
                    }
                });
                mTvBottomTips.setText("");
            } else {
                mConsTips.setVisibility(View.GONE);
                mConsImChatBottomTips.setVisibility(View.GONE);
            }
            // A user id of 0 hides the input bar and the top "more" view. This runs after the
            // status block, so it overrides whatever that block set for the input bar.
            if (mChatInfo.getUserId() == 0) {
                mConsImChatBottom.setVisibility(View.GONE);
                mTvTopMore.setVisibility(View.GONE);
            }
            // The emoji panel has to be built before initRecyclerview, because the adapter
            // receives cateList and map.
            initEdit();
            initEmoji();
            initRecyclerview();
            //开始同步消息
            messageManager.getC2CHistoryMessageList(mChatInfo.getThem(), 1000, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    //拉去历史消息
                    Logger.e("拉去历史记录 = " + i + "msg = " + s);
                }

                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    // Requests up to 1000 history messages. Before sorting, the last element of
                    // the returned list is kept as nextMessageStart and the count as tempListSize;
                    // an empty result leaves the list untouched and marks nothing read.
                    if (v2TIMMessages.size() > 0) {
                        nextMessageStart = v2TIMMessages.get(v2TIMMessages.size() - 1);
                        tempListSize = v2TIMMessages.size();
                        // Orders by timestamp and then by seq. Example: A(ts 10, seq 5) and B(ts
                        // 10, seq 7) compare as A before B, because the timestamps tie and A's seq
                        // is lower.
                        v2TIMMessages.sort(new Comparator<V2TIMMessage>() {
                            @Override
                            public int compare(V2TIMMessage v2TIMMessage, V2TIMMessage t1) {
                                if (v2TIMMessage.getTimestamp() < t1.getTimestamp()) {
                                    return -1;
                                } else if (v2TIMMessage.getSeq() < t1.getSeq()) {
                                    return -1;
                                } else {
                                    return 1;
                                }

                            }
                        });
                        // The sorted history replaces mMessageList before it goes to the adapter,
                        // then the list scrolls to the last row.
                        mMessageList.clear();
                        mMessageList.addAll(v2TIMMessages);
                        imChatAdapter.addData(mMessageList);
                        mRecyclerview.scrollToPosition(imChatAdapter.getItemCount() - 1);
                        // Above 5 rows the list stacks from the bottom so the newest messages sit
                        // next to the input. With 5 or fewer they start at the top.
                        if (imChatAdapter.getItemCount() > 5) {
                            linearLayoutManager.setStackFromEnd(true);
                        } else {
                            linearLayoutManager.setStackFromEnd(false);
                        }
                        //标记为已读
                        messageManager.markC2CMessageAsRead(mChatInfo.getThem(), new V2TIMCallback() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess() {
                                // A sticky event tells other screens that this conversation has
                                // been read; the sticky post lets a subscriber that registers
                                // later still receive it.
                                EventBus.getDefault().postSticky(new MyRedPointEvent(6, "IMRECIVER_READ"));
                            }
                        });
                    }
                }
            });

            // Loads the person common words. onResume does the same when the view is bound, so the
            // list can be requested twice.
            mPresenter.getPersonCommonWords(MyApplication.mSessionId, MyApplication.mSyvariaPid);
            // Registers the live-message listener. onDestroy removes it.
            myMsgReciver = new myMsgReciver();
            messageManager.addAdvancedMsgListener(myMsgReciver);
        }
    }

    @Override
    public void initIMData(InitImDatasForJob datas) {
        // Code 0 means the new conversation exists. The code then looks up the company user's chat
        // item by comUserId with "@hire.example" appended; any other code closes the loader and
        // shows the server message.
        if (datas.getHead().getCode() == 0) {
            mPresenter.getImWithMeData(MyApplication.mSessionId, MyApplication.mSyvariaPid, datas.getBody().getComUserId() + "@hire.example");
        } else {
            closeDialog();
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getIMHomeWithMeData(ImHomeWithMePersonDatas datas) {
        closeDialog();
        if (datas.getHead().getCode() >= 0) {
            // Takes the first returned item, serializes it back to JSON and restarts this screen
            // in person mode with it, finishing the current one. An empty item list would make
            // get(0) throw.
            String tempChatStr = GsonUtil.GsonString(datas.getBody().getItems().get(0));
            Intent intent = new Intent(ImChatActivity.this, ImChatActivity.class);
            intent.putExtra("cahtInfoFrom", "Chat_Person");
            intent.putExtra("chatInfo", tempChatStr);
            //跳转人才会话页面
            startActivity(intent);
            finish();
        } else {
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getVaildSession(ValidSessionData datas) {
        closeDialog();
        // Only failures show anything; a valid session needs no further action.
        if (datas.getHead().getCode() < 0) {
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getResumeForIm(ResumeDataForIm datas) {
        if (datas.getHead().getCode() >= 0) {
            // rowsBean starts as an empty list, so the non-null branch is the usual path. Both
            // branches add the rows and build the emoji panel, the input and the list, and
            // repeated calls keep adding rows.
            if (rowsBean == null) {
                rowsBean = new ArrayList<>();
                rowsBean.addAll(datas.getBody().getRows());
                initEdit();
                initEmoji();
                initRecyclerview();
            } else {
                rowsBean.addAll(datas.getBody().getRows());
                initEdit();
                initEmoji();
                initRecyclerview();
            }
            // Company mode loads its common words only after the resume rows arrive, at the same
            // point where the person side starts its history load in init.
            mPresenter.getCompanyCommonWords(MyApplication.jobcnid, MyApplication.jcnid);
            //开始同步消息
            messageManager.getC2CHistoryMessageList(mChatInfo.getThem(), 1000, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    //拉去历史消息
                    Logger.e("拉去历史记录 = " + i + "msg = " + s);
                }

                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    Logger.e("message size = " + v2TIMMessages.size());
                    if (v2TIMMessages.size() > 0) {
                        nextMessageStart = v2TIMMessages.get(v2TIMMessages.size() - 1);
                        v2TIMMessages.sort(new Comparator<V2TIMMessage>() {
                            @Override
                            public int compare(V2TIMMessage v2TIMMessage, V2TIMMessage t1) {
                                if (v2TIMMessage.getTimestamp() < t1.getTimestamp()) {
                                    return -1;
                                } else if (v2TIMMessage.getSeq() < t1.getSeq()) {
                                    return -1;
                                } else {
                                    return 1;
                                }
                            }
                        });
                        mMessageList.clear();
                        mMessageList.addAll(v2TIMMessages);
                        imChatAdapter.addData(mMessageList);
                        mRecyclerview.scrollToPosition(imChatAdapter.getItemCount() - 1);
                        if (imChatAdapter.getItemCount() > 5) {
                            linearLayoutManager.setStackFromEnd(true);
                        } else {
                            linearLayoutManager.setStackFromEnd(false);
                        }
                        //标记为已读
                        messageManager.markC2CMessageAsRead(mChatInfo.getThem(), new V2TIMCallback() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().postSticky(new MyRedPointEvent(6, "IMRECIVER_READ"));
                            }
                        });
                    }
                }
            });
            // Registered here rather than in init for company mode, so live messages can only
            // reach the adapter after initRecyclerview has created it.
            myMsgReciver = new myMsgReciver();
            messageManager.addAdvancedMsgListener(myMsgReciver);
            // With at least one row, tapping the name tag opens the details of the first resume.
            // The row is converted to BaseResumeListData with ComUtil.modelAtoB, and its ids and
            // flags are passed on.
            if (rowsBean != null && rowsBean.size() != 0) {
                mTvImNameTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String referenceId = rowsBean.get(0).getReferenceId();
                        String perResumeID = rowsBean.get(0).getPerResumeId();
                        String dirFlag = rowsBean.get(0).getDirFlag();
                        int dbType = rowsBean.get(0).getDbType();
                        int source = rowsBean.get(0).getSource();
                        int arrangePositionId = rowsBean.get(0).getArrangePositionId();
                        String displayName = rowsBean.get(0).getDisplayName();
                        BaseResumeListData jobdetailsBean = ComUtil.modelAtoB(rowsBean.get(0), BaseResumeListData.class);
                        startResumeDetails(dbType, source, arrangePositionId, dirFlag, referenceId, perResumeID, displayName, jobdetailsBean);
                    }
                });
            }
        } else {
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Opens ContentActivity with fragment key 40 and the resume identifiers as extras. The bean is
     * passed whole as an extra.
     */
    protected void startResumeDetails(int dbType, int source, int arrangeId, String dirflag, String referenceId, String perResumeId, String displayName, BaseResumeListData jobdetailsBean) {
        Intent detailIntent = new Intent(ImChatActivity.this, ContentActivity.class);
        detailIntent.putExtra("key_fragment", 40);
        detailIntent.putExtra("resumedetails_dbtype", dbType);
        detailIntent.putExtra("resumedetails_source", source);
        detailIntent.putExtra("resumedetails_dirflag", dirflag);
        detailIntent.putExtra("resumedetails_referenceid", referenceId);
        detailIntent.putExtra("resumedetails_arrangeposid", arrangeId);
        detailIntent.putExtra("resumedetails_perresumeid", perResumeId);
        detailIntent.putExtra("resumedetails_name", displayName);
        detailIntent.putExtra("resumedetails_bean", jobdetailsBean);
        startActivity(detailIntent);
    }

    @Override
    public void getCompanyCommonDatas(CompanyCommonWordsDatas datas) {
        if (datas.getHead().getCode() >= 0) {
            // initCommonWords creates a new adapter on every response, so addAll fills an empty
            // adapter and repeated loads do not duplicate rows. commonWordsBeanList is refilled in
            // the same order because the click handler indexes it by adapter position.
            initCommonWords();
            commonWordsBeanList.clear();
            commonWordsBeanList.addAll(datas.getBody().getList());
            mPersonCommonWordsAdapter.addAll(datas.getBody().getList());
        } else {
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getPersonCommonData(CommonWordsData datas) {
        if (datas.getHead().getCode() >= 0) {

            initCommonWords();
            commonWordsBeanList.clear();
            commonWordsBeanList.addAll(datas.getBody().getCommonWords());
            mPersonCommonWordsAdapter.addAll(datas.getBody().getCommonWords());

        } else {
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Binds a fresh common-words adapter and a vertical layout to the panel list. A tap puts the
     * chosen phrase into the input, collapses the panel and fires the send button's click, so the
     * phrase goes out at once.
     */
    private void initCommonWords() {
        mPersonCommonWordsAdapter = new PersonCommonWordsAdapter(getApplicationContext());
        mRecyclerOften.setAdapter(mPersonCommonWordsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerOften.setLayoutManager(layoutManager);
        mPersonCommonWordsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                mEtIm.setText(commonWordsBeanList.get(i).getContent());
                mEtIm.setSelection(mEtIm.getText().length());
                mTvOften.setText("常用语");
                mConsOften.setVisibility(View.GONE);
                // performClick runs the send branch of onClick even when the send button is
                // hidden, which happens when the input was empty before setText.
                mTvSend.performClick();
            }
        });
    }

    @Override
    public void getVerifyChat(VerifyChatDatas datas) {
        if (datas.getHead().getCode() >= 0) {
            // Any status other than 1 replaces the input bar with the server's tip text; status 1
            // restores the input bar.
            if (datas.getBody().getStatus() != 1) {
                mConsImChatBottom.setVisibility(View.GONE);
                mConsImChatBottomTips.setVisibility(View.VISIBLE);
                mTvBottomTips.setText(datas.getBody().getTips());
            } else {
                mConsImChatBottom.setVisibility(View.VISIBLE);
                mConsImChatBottomTips.setVisibility(View.GONE);
                mTvBottomTips.setText("");
            }
        } else {
            ToastUtil.customToastGravity(getApplicationContext(), datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    private void initEmoji() {
        cateList = new ArrayList<>();
        String[] childNames = null;
        try {
            // Lists every file in the assets "emotion" folder. Each file becomes one EmojiBean
            // whose cate_id is its index in the whole list, not its index within a page.
            childNames = getAssets().list("emotion");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < childNames.length; i++) {
            InputStream inputStream = null;
            try {
                inputStream = getAssets().open("emotion/" + childNames[i]);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                EmojiBean emojiBean = new EmojiBean();
                emojiBean.setName(childNames[i]);
                emojiBean.setBitmap(bitmap);
                emojiBean.setCate_id(i);
                cateList.add(emojiBean);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         *读取表情对照表
         */
        AssetManager assets = getAssets();
        try {
            // The emoji table is read as GBK text line by line and joined without separators, so
            // line breaks in the file are dropped before parsing.
            InputStreamReader inputStreamReader = new InputStreamReader(assets.open("emoji.json"), "GBK");
            BufferedReader br = new BufferedReader(inputStreamReader);
            String str;
            builder = new StringBuilder();
            while ((str = br.readLine()) != null) {
                builder.append(str);
            }
            br.close();
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //创建gson解析对象    emojiName为key，表情图片为value
        map = new Gson().fromJson(builder.toString(), Map.class);
        // Pages are ceil(count / EVERY_PAGE_SIZE) grids of 6 columns, and each page holds 18
        // icons, so 3 rows. Example: 40 icons make 3 pages covering items 0–17, 18–35 and 36–39,
        // and only the last page takes a short sublist.
        int ceil = (int) Math.ceil((cateList.size() * 1.0) / EVERY_PAGE_SIZE);
        List<View> viewList = new ArrayList<>();
        //viewpager中一页为6列，最多EVERY_PAGE_SIZE个表情
        for (int pages = 0; pages < ceil; pages++) {
            EmojiAdapter emojiAdapter;
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.item_emoji_vprecy, mVp, false);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
            //使用子列表，每个子列表中最多EVERY_PAGE_SIZE个元素
            if (pages == ceil - 1) {
                List<EmojiBean> subList = cateList.subList(pages * EVERY_PAGE_SIZE, cateList.size());
                emojiAdapter = new EmojiAdapter(subList, pages, EVERY_PAGE_SIZE);
            } else {
                List<EmojiBean> subList = cateList.subList(pages * EVERY_PAGE_SIZE, (pages + 1) * EVERY_PAGE_SIZE);
                emojiAdapter = new EmojiAdapter(subList, pages, EVERY_PAGE_SIZE);
            }
            emojiAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Finds the emoji code by searching the map for the value equal to the image
                    // file name. If several keys match, the last one seen wins; if none match, an
                    // empty string is inserted.
                    EmojiBean emojiBean1 = (EmojiBean) adapter.getData().get(position);
                    //按图片名在对照表中反查表情代码
                    String emojiName = "";
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (entry.getValue().equals(emojiBean1.getName())) {
                            emojiName = (String) entry.getKey();
                        }
                    }
                    String s = mEtIm.getText().toString();
                    StringBuffer stringBuffer = new StringBuffer(s);
                    // Inserting at s.length() appends the code to the end of the text whatever the
                    // cursor position, then moves the cursor to the end. Example: "hi" plus code X
                    // becomes "hiX".
                    if (s.length() > 0) {
                        stringBuffer = stringBuffer.insert(s.length(), emojiName);
                        mEtIm.setText(stringBuffer.toString());
                        mEtIm.setSelection(mEtIm.getText().toString().length());
                    } else {
                        mEtIm.setText(emojiName);
                        mEtIm.setSelection(mEtIm.getText().toString().length());
                    }
                    mEtIm.setLineSpacing(10, 1);
                }
            });
            recyclerView.setAdapter(emojiAdapter);
            viewList.add(recyclerView);
        }

        EmojiVpAdapter emojiVpAdapter = new EmojiVpAdapter(viewList);
        mVp.setAdapter(emojiVpAdapter);
        // The indicator gets one dot per page and follows the selected page through the change
        // listener below.
        indEmoji.setIndicatorCount(mVp.getAdapter().getCount());
        indEmoji.setCurrentIndicator(mVp.getCurrentItem());

        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indEmoji.setCurrentIndicator(position);
            }
        });
    }

    /**
     * Label of the common-words toggle. Several handlers reset its text to the collapsed label
     * when they close the panel.
     */
    private TextView mTvOften;
    private EasyRecyclerView mDialogEasyRecyc;
    private DialogJobApplyAdapter mDialogApplyAdapter;


    /**
     * Resume chosen in the apply dialog. doFastApply preselects the first resume, a row check
     * overwrites it, and doApply and the card request read it.
     */
    private int mResumeId;
    private String mSubResumeId;
    private EditText mEtAddCommonWords;
    private AlertDialog mAddCommonWordsDialog;

    private void initRecyclerview() {
        Logger.e("chatFrom = " + chatFrom);
        // Company mode gives the adapter a true flag and the resume rows; person mode passes false
        // and null.
        if (chatFrom.equals("Chat_Company")) {
            imChatAdapter = new IMChatAdapter(this, cateList, map, mChatInfo, this, true, rowsBean);
        } else {
            imChatAdapter = new IMChatAdapter(this, cateList, map, mChatInfo, this, false, null);
        }
        mRecyclerview.setAdapter(imChatAdapter);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        // On a recall tap for the user's own text message, the text goes back into the input when
        // the message id is in mRevokeMsgMap or the message status is 6.
        imChatAdapter.getTextItemProvider().setOnReCallClick(new TextItemProvider.onReCallClick() {
            @Override
            public void onReCall(V2TIMMessage data, int position) {
                if (data.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    if (data.isSelf()) {
                        if (mRevokeMsgMap.containsKey(data.getMsgID()) || data.getStatus() == 6) {
                            mEtIm.setText(data.getTextElem().getText());
                        }
                    }
                }
            }
        });
        // A long press on the user's own text or image opens the action dialog, and it is consumed
        // by returning true. Images pass an empty string, so Copy on them copies nothing.
        imChatAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                V2TIMMessage v2TIMMessage = (V2TIMMessage) adapter.getData().get(position);
                // The message timestamp is in seconds and becomes milliseconds before it is
                // compared with the current time through ComUtil.timeStamp4min.
                // showReCallDialogView hides Recall when the result is above 2.
                long timeStamp = ComUtil.timeStamp4min(System.currentTimeMillis(), v2TIMMessage.getTimestamp() * 1000L);
                if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    if (v2TIMMessage.isSelf()) {
                        showReCallDialogView(adapter, v2TIMMessage, v2TIMMessage.getTextElem().getText(), timeStamp);
                    }
                } else if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    if (v2TIMMessage.isSelf()) {
                        showReCallDialogView(adapter, v2TIMMessage, "", timeStamp);
                    }
                }
                return true;
            }
        });
    }

    public void showMoreDialogView() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ImChatActivity.this, R.style.Dialog_FS);
        View dialogview = View.inflate(ImChatActivity.this, R.layout.dialog_im_more, null);
        moreDialog = alertDialog.create();
        moreDialog.setView(dialogview);
        moreDialog.show();
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = moreDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        moreDialog.getWindow().setGravity(Gravity.BOTTOM);
        moreDialog.getWindow().setAttributes(p);  //设置生效
        TextView mTvDoTop = dialogview.findViewById(R.id.tv_imchat_dotop);
        TextView mTvDel = dialogview.findViewById(R.id.tv_imchat_delconversation);
        TextView mTvCancel = dialogview.findViewById(R.id.tv_imchat_cancel);
        TextView mTvReport = dialogview.findViewById(R.id.tv_imchat_report);

        // A non-empty pinned time means the conversation is pinned, so the first option unpins it;
        // otherwise it pins.
        if (mChatInfo.getPinnedTime().length() > 0) {
            mTvDoTop.setText("取消置顶");
        } else {
            mTvDoTop.setText("置顶");
        }

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreDialog.dismiss();
            }
        });
        // Report opens the report page with the peer id, the company id as a string and a flag for
        // company mode; startReport also closes this dialog.
        mTvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatFrom.equals("Chat_Company")) {
                    startReport(mChatInfo.getThem(), true, mChatInfo.getComId() + "");
                } else {
                    Logger.e("chat - > " + mChatInfo.getComId());
                    startReport(mChatInfo.getThem(), false, mChatInfo.getComId() + "");
                }

            }
        });
        // Pin and unpin call mode-specific presenter endpoints. The loader stays up until doTop or
        // doCancelTop answers; the company-side results are handled outside this file.
        mTvDoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatFrom.equals("Chat_Company")) {
                    if (mChatInfo.getPinnedTime().length() > 0) {
                        showDialog(ImChatActivity.this);
                        mPresenter.doComCancelTop(MyApplication.jobcnid, MyApplication.jcnid, mChatInfo.getThem());
                    } else {
                        showDialog(ImChatActivity.this);
                        mPresenter.doComTop(MyApplication.jobcnid, MyApplication.jcnid, mChatInfo.getThem());
                    }
                } else {
                    if (mChatInfo.getPinnedTime().length() > 0) {
                        showDialog(ImChatActivity.this);
                        mPresenter.doCancelTop(MyApplication.mSessionId, MyApplication.mSyvariaPid, mChatInfo.getThem());
                    } else {
                        showDialog(ImChatActivity.this);
                        mPresenter.doTop(MyApplication.mSessionId, MyApplication.mSyvariaPid, mChatInfo.getThem());
                    }
                }
            }
        });
        // Delete does not call the server here. It posts a sticky event with the peer id, tagged
        // by mode, and finishes straight away, leaving the deletion to whichever subscriber
        // handles that event.
        mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatFrom.equals("Chat_Company")) {
                    showDialog(ImChatActivity.this);
                    EventBus.getDefault().postSticky(new EventBusImMSG("delConversation_Com", mChatInfo.getThem()));
                    finish();
                } else {
                    showDialog(ImChatActivity.this);
                    EventBus.getDefault().postSticky(new EventBusImMSG("delConversation_Person", mChatInfo.getThem()));
                    finish();
                }
            }
        });
    }

    /**
     * A successful pin closes the chat, which returns the user to the previous screen. A failure
     * keeps the chat open and shows the server message.
     */
    @Override
    public void doTop(ImDelPersonDatas datas) {
        closeDialog();
        if (datas.getHead().getCode() >= 0) {
            finish();
        } else {
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void doCancelTop(ImDelPersonDatas datas) {
        closeDialog();
        if (datas.getHead().getCode() >= 0) {
            finish();
        } else {
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    public void showReCallDialogView(BaseQuickAdapter adapter, V2TIMMessage v2TIMMessage, String content, long timeStamp) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ImChatActivity.this, R.style.Dialog_FS);
        View dialogview = View.inflate(ImChatActivity.this, R.layout.dialog_im_longclick, null);
        imRecallDialog = alertDialog.create();
        imRecallDialog.setView(dialogview);
        imRecallDialog.show();
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = imRecallDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        imRecallDialog.getWindow().setGravity(Gravity.BOTTOM);
        imRecallDialog.getWindow().setAttributes(p);  //设置生效
        TextView mTvCopy = dialogview.findViewById(R.id.tv_imchat_copy);
        TextView mTvReCall = dialogview.findViewById(R.id.tv_imchat_recall);
        TextView mTvCancel = dialogview.findViewById(R.id.tv_imchat_cancel);

        // The Recall option shows only while the ComUtil.timeStamp4min result is 2 or less; Copy
        // and Cancel always show.
        if (timeStamp > 2) {
            mTvReCall.setVisibility(View.GONE);
        } else {
            mTvReCall.setVisibility(View.VISIBLE);
        }

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imRecallDialog.dismiss();
            }
        });
        // Copy puts the given content on the system clipboard as plain text labelled "text", then
        // closes the dialog.
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", content);
                cm.setPrimaryClip(mClipData);
                ToastUtil.customToastGravity(ImChatActivity.this, "复制成功", LENGTH_LONG, Gravity.CENTER, 0, 0);
                imRecallDialog.dismiss();
            }
        });
        // Recall closes the dialog and shows the loader before calling revokeMessage. On success
        // the message goes into mRevokeMsgMap under its msgID and the whole list redraws; on
        // failure the SDK's error text is shown.
        mTvReCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(ImChatActivity.this);
                imRecallDialog.dismiss();
                //调用撤回接口
                messageManager.revokeMessage(v2TIMMessage, new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {
                        closeDialog();
                        ToastUtil.customToastGravity(getApplicationContext(), s, LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }

                    @Override
                    public void onSuccess() {
                        closeDialog();
                        mRevokeMsgMap.put(v2TIMMessage.getMsgID(), v2TIMMessage);
                        imChatAdapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    private void initEdit() {
        mEtIm.requestFocus();
        // The send button replaces the "more" button whenever the trimmed text is non-empty.
        // Whitespace-only input therefore keeps "more" visible.
        mEtIm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEtIm.getText().toString().trim().length() > 0) {
                    mTvSend.setVisibility(View.VISIBLE);
                    mTvMore.setVisibility(View.GONE);
                } else {
                    mTvSend.setVisibility(View.GONE);
                    mTvMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Touching the area outside the input hides the keyboard, clears focus, resets both icons
        // and the common-words label, and collapses all three panels. It returns false, so the
        // touch is not consumed and still reaches the view below.
        mViewOutSide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtIm.getWindowToken(), 0);
                mEtIm.clearFocus();
                mTvEmoji.setBackgroundResource(R.drawable.im_biaoqing);
                mTvMore.setBackgroundResource(R.drawable.im_more);
                mTvOften.setText("常用语");
                if (mLlemotion.isShown()) {
                    mLlemotion.setVisibility(View.GONE);
                }
                if (mLlMore.isShown()) {
                    mLlMore.setVisibility(View.GONE);
                }
                if (mConsOften.isShown()) {
                    mConsOften.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Camera: opens the camera directly when permission is already held, otherwise
            // requests it. If the user denied it permanently (quick), the app settings page opens
            // after the toast.
            case R.id.rlCamre:
                /*拍照*/
                if (XXPermissions.hasPermission(ImChatActivity.this, Manifest.permission.CAMERA)) {
                    takeCamera();
                } else {
                    XXPermissions.with(ImChatActivity.this)
                            .permission(Manifest.permission.CAMERA)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    takeCamera();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtil.customToastGravity(ImChatActivity.this, "请确保应用拥有相机权限。", LENGTH_SHORT, Gravity.CENTER, 0, 0);
                                    if (quick) {
                                        XXPermissions.startPermissionActivity(ImChatActivity.this);
                                    }
                                }
                            });
                }
                break;
            // Resume card: first fetches the user's resumes. doFastApply then opens the picker,
            // and the chosen resume is applied to this position before its card is sent.
            case R.id.rlFile:
                /*创建人才卡片*/
                //获取简历列表
                mPresenter.doFastApply(APKVersionCodeUtils.getVerName(this), MyApplication.mSessionId, MyApplication.mSyvariaPid);
                break;
            case R.id.rlLocation:
                /*位置*/
                Intent mapIntent = new Intent();
                mapIntent.putExtra("mapfrom", "im_local");
                mapIntent.setClass(ImChatActivity.this, LocaltionMapPersonActivity.class);
                startActivity(mapIntent);
                break;
            // Gallery works the same way as camera but checks the storage permission group before
            // opening the picker.
            case R.id.rlPhoto:
                /*照片*/
                if (XXPermissions.hasPermission(ImChatActivity.this, Permission.Group.STORAGE)) {
                    openGallery();
                } else {
                    XXPermissions.with(ImChatActivity.this)
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    openGallery();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtil.customToastGravity(ImChatActivity.this, "请确保应用拥有读取图库权限。", LENGTH_SHORT, Gravity.CENTER, 0, 0);
                                    if (quick) {
                                        XXPermissions.startPermissionActivity(ImChatActivity.this);
                                    }
                                }
                            });
                }
                break;
            // Position card: sets isIM and opens the screening page. The chosen job returns
            // through onEventMsg.
            case R.id.rlPos:
                isIM = true;
                startScreenForDetailsFragment(isIM);
                break;
            case R.id.tv_commonwords_add:
                showAddCommonWordsDialog();
                break;
            // The settings page receives the current common-words list and a boolean for company
            // mode.
            case R.id.tv_commonwords_setting:
                if ("Chat_Company".equals(chatFrom)) {
                    //点击设置-跳转--公司版常用语编辑
                    startCommonWordsSetting(commonWordsBeanList, true);
                } else {
                    //点击设置-跳转--人才版常用语编辑
                    startCommonWordsSetting(commonWordsBeanList, false);
                }
                break;
            // The emoji, more and common-words panels exclude one another: opening one collapses
            // the other two, and each toggle icon or label is reset when its panel closes.
            case R.id.tv_imchat_emoji:
                if (mLlemotion.isShown()) {
                    mTvEmoji.setBackgroundResource(R.drawable.im_biaoqing);
                    mLlemotion.setVisibility(View.GONE);
                } else {
                    mTvEmoji.setBackgroundResource(R.drawable.im_backkeybord);
                    mLlemotion.setVisibility(View.VISIBLE);
                }
                if (mLlMore.isShown()) {
                    mTvMore.setBackgroundResource(R.drawable.im_more);
                    mLlMore.setVisibility(View.GONE);
                }
                if (mConsOften.isShown()) {
                    mTvOften.setText("常用语");
                    mConsOften.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_imchat_more:
                if (mLlMore.isShown()) {
                    mTvMore.setBackgroundResource(R.drawable.im_more);
                    mLlMore.setVisibility(View.GONE);
                } else {
                    mTvMore.setBackgroundResource(R.drawable.im_closemore);
                    mLlMore.setVisibility(View.VISIBLE);
                }
                if (mLlemotion.isShown()) {
                    mTvEmoji.setBackgroundResource(R.drawable.im_biaoqing);
                    mLlemotion.setVisibility(View.GONE);
                }
                if (mConsOften.isShown()) {
                    mTvOften.setText("常用语");
                    mConsOften.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_imchat_often:
                // The label switches between the collapsed and expanded text; size and color are
                // set the same in both states.
                if (mConsOften.isShown()) {
                    mTvOften.setText("常用语");
                    mTvOften.setTextSize(14);
                    mTvOften.setTextColor(Color.parseColor("#555555"));
                    mConsOften.setVisibility(View.GONE);
                } else {
                    mTvOften.setText("收起");
                    mTvOften.setTextSize(14);
                    mTvOften.setTextColor(Color.parseColor("#555555"));
                    mConsOften.setVisibility(View.VISIBLE);
                }
                if (mLlMore.isShown()) {
                    mTvMore.setBackgroundResource(R.drawable.im_more);
                    mLlMore.setVisibility(View.GONE);
                }
                if (mLlemotion.isShown()) {
                    mTvEmoji.setBackgroundResource(R.drawable.im_biaoqing);
                    mLlemotion.setVisibility(View.GONE);
                }
                break;
            // Sends the raw, untrimmed input text. The input is cleared and the message added to
            // the list before sending, so it shows at once and the adapter can redraw it when the
            // send finishes.
            case R.id.tv_imchat_send:
                V2TIMMessage v2TIMMessage = messageManager.createTextMessage(mEtIm.getText().toString());
                mEtIm.setText("");
                imChatAdapter.addData(v2TIMMessage);
                mRecyclerview.scrollToPosition(imChatAdapter.getItemCount() - 1);
                messageManager.sendMessage(v2TIMMessage, mChatInfo.getThem(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.customToastGravity(getApplicationContext(), s, LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }

                    // On success updateMsg redraws the row and stamps the conversation time on the
                    // server, and pushMessage starts the 10-second unread push timer.
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        //这里是本地刷新
                        updateMsg(v2TIMMessage);
                        //这是接口刷新
                        pushMessage(v2TIMMessage);
                    }
                });
                break;
            case R.id.view_imchat_more:
                showMoreDialogView();
                break;
        }
    }

    /**
     * Toggled by the rlPos click (set to true) and by each position-pick event (inverted).
     */
    private boolean isIM;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ResumeScreenMsgForDetails msg) {
        switch (msg.tag) {
            case "ResumeScreenMsg_forIM":
                showDialog("");
                // A matching tag inverts isIM and asks the server to switch the conversation to
                // msg.jobId. changePos shows the new position name when the server accepts.
                isIM = !isIM;
                mPresenter.changePos(MyApplication.jobcnid, MyApplication.jcnid, mChatInfo.getThem(), msg.jobId);
                break;
        }
    }

    @Override
    public void changePos(ChangePosDatas datas) {
        closeDialog();
        if (datas.getHead().getCode() >= 0) {
            mTvCompany.setText(datas.getBody().getPosInfo().getPosName());
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void doFastApply(DialogJobApplyPersonDatas datas) {
        if (datas.getHead().getCode() >= 0) {
            // Nothing opens when the user has no resumes, and no message is shown in that case.
            // Otherwise the first resume is preselected before the dialog opens.
            if (datas.getBody().getResumes().size() != 0) {
                mResumeId = datas.getBody().getResumes().get(0).getResumeId();
                mSubResumeId = datas.getBody().getResumes().get(0).getCnSubResumeId();
                // showJobDetailsApply must run before the adapter is filled, because it creates
                // mDialogApplyAdapter through initDialogRecyclerview.
                showJobDetailsApply();
                mDialogApplyAdapter.clear();
                mDialogApplyAdapter.addAll(datas.getBody().getResumes());
                mDialogApplyAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    private void initDialogRecyclerview() {
        mDialogApplyAdapter = new DialogJobApplyAdapter(ImChatActivity.this);
        mDialogEasyRecyc.setAdapter(mDialogApplyAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ImChatActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mDialogEasyRecyc.setLayoutManager(layoutManager);
        // Checking a row makes it the selected resume and redraws the list so only that row shows
        // as checked.
        mDialogApplyAdapter.setListener(new DialogJobApplyAdapter.OnCheckClickListener() {
            @Override
            public void onClick(View v, int position, int resumeId, String subResumeId) {
                mResumeId = resumeId;
                mSubResumeId = subResumeId;
                mDialogApplyAdapter.setPosition(position);
                mDialogApplyAdapter.notifyDataSetChanged();
                Logger.e("resumeId = " + resumeId);
            }
        });
        // Preview opens the resume details for the given resume id and its Chinese and English
        // sub-resume ids.
        mDialogApplyAdapter.setmPreListenner(new DialogJobApplyAdapter.OnPreViewClickListenner() {
            @Override
            public void onPreview(View view, int position, int resumeid, String cnSubResume, String enSubResume) {
                Logger.e("jobdetails_ReusmeId = " + resumeid);
                startResumeDetailsPerson(resumeid, cnSubResume, enSubResume);
            }
        });
    }

    /**
     * Opens the resume preview through the base class's fragment intent for key 133, passing the
     * three ids as extras.
     */
    protected void startResumeDetailsPerson(int resumeId, String cnSubResume, String enSubResume) {
        Intent intent = getFragmentIntent(133);
        intent.putExtra("person_resume_id", resumeId);
        intent.putExtra("person_subresume_id", cnSubResume);
        intent.putExtra("person_ensubresume_id", enSubResume);
        startActivity(intent);
    }

    private void startCommonWordsSetting(List<BaseCommonWordsDatas> commonWordsBeanList, boolean chatFrom) {
        Intent detailIntent = new Intent(ImChatActivity.this, ContentActivity.class);
        detailIntent.putExtra("key_fragment", 258);
        detailIntent.putExtra("commonwords_bean", (Serializable) commonWordsBeanList);
        // Under the same key this activity reads as a String, this intent puts a boolean. The
        // parameter named chatFrom shadows the field.
        detailIntent.putExtra("cahtInfoFrom", chatFrom);
        startActivity(detailIntent);
    }

    private void startReport(String userId, boolean isCom, String comId) {
        // Dismisses the "more" dialog, so startReport can only be used while that dialog exists.
        moreDialog.dismiss();
        Intent detailIntent = new Intent(ImChatActivity.this, ContentActivity.class);
        detailIntent.putExtra("key_fragment", 290);
        detailIntent.putExtra("Chat_ReportUserId", userId);
        detailIntent.putExtra("Chat_ReportCompanyId", comId);
        detailIntent.putExtra("cahtInfoFrom", isCom);
        startActivity(detailIntent);
    }

    public void showJobDetailsApply() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ImChatActivity.this, R.style.Dialog_FS);
        View dialogview = View.inflate(ImChatActivity.this, R.layout.dialog_job_apply_person, null);
        applyDialog = alertDialog.create();
        applyDialog.setView(dialogview);
        applyDialog.show();
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = applyDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度为屏幕宽度
        applyDialog.getWindow().setGravity(Gravity.BOTTOM);
        applyDialog.getWindow().setAttributes(p);  //设置生效

        mDialogEasyRecyc = dialogview.findViewById(R.id.easyrecyc_pop_jobapply);
        dialogview.findViewById(R.id.cb_jobapply_select).setVisibility(View.GONE);
        dialogview.findViewById(R.id.tv_jobapply_tag).setVisibility(View.GONE);
        TextView mTvTag = dialogview.findViewById(R.id.tv_rename_tag);
        mTvTag.setText("选择简历");
        // The dialog's list adapter is created here, after the dialog view is inflated, because it
        // binds to a list inside that view.
        initDialogRecyclerview();
        View mBtnCancel = dialogview.findViewById(R.id.tv_job_apply_cancel);
        View mBtnSure = dialogview.findViewById(R.id.tv_job_apply_ok);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyDialog.dismiss();
            }
        });
        // Confirm applies the chosen resume to the chat's position. The dialog stays open until
        // doApply or getResumeCardsDatas closes it.
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(ImChatActivity.this);
                //投递简历，成功后发送简历卡片
                mPresenter.doApply(APKVersionCodeUtils.getVerName(ImChatActivity.this), MyApplication.mSessionId, MyApplication.mSyvariaPid, String.valueOf(mChatInfo.getPosId()), mResumeId, mSubResumeId);
            }
        });

    }

    @Override
    public void doApply(JobApplyPersonDatas datas) {
        closeDialog();
        // Both a successful apply and a code of -1 with the repeat flag set lead on to sending the
        // card. Example: applying twice for the same job still sends the card. Any other failure
        // closes the dialog and shows the message.
        if (datas.getHead().getCode() >= 0 || (datas.getHead().getCode() == -1 && datas.getHead().isRepeat())) {
            showDialog(ImChatActivity.this);
            mPresenter.getResumeCard(APKVersionCodeUtils.getVerName(ImChatActivity.this), MyApplication.mSessionId, MyApplication.mSyvariaPid, mSubResumeId);
        } else {
            if (applyDialog.isShowing()) {
                applyDialog.dismiss();
            }
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getResumeCardsDatas(ResumeCardsDatas datas) {
        if (datas.getHead().getCode() >= 0) {
            closeDialog();
            applyDialog.dismiss();
            // Sends the first returned resume card as a custom message whose bytes are the card's
            // JSON in the platform default charset. It follows the same add, send and on-success
            // path as a text message.
            String cardejson = GsonUtil.GsonString(datas.getBody().getResumes().get(0));
            V2TIMMessage v2TIMMessage = messageManager.createCustomMessage(cardejson.getBytes());
            mEtIm.setText("");
            imChatAdapter.addData(v2TIMMessage);
            mRecyclerview.scrollToPosition(imChatAdapter.getItemCount() - 1);
            messageManager.sendMessage(v2TIMMessage, mChatInfo.getThem(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int i) {
                }

                @Override
                public void onError(int i, String s) {
                    ToastUtil.customToastGravity(getApplicationContext(), s, LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    //这里是本地刷新
                    updateMsg(v2TIMMessage);
                    //这是接口刷新
                    pushMessage(v2TIMMessage);
                }
            });
        } else {
            ToastUtil.customToastGravity(getApplicationContext(), datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    public void showAddCommonWordsDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ImChatActivity.this, R.style.Dialog_FS);
        View dialogview = View.inflate(ImChatActivity.this, R.layout.dialog_chat_addcommonwords, null);
        mAddCommonWordsDialog = alertDialog.create();
        mAddCommonWordsDialog.setView(dialogview);
        mAddCommonWordsDialog.show();
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mAddCommonWordsDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度为屏幕宽度
        mAddCommonWordsDialog.getWindow().setGravity(Gravity.BOTTOM);
        mAddCommonWordsDialog.getWindow().setAttributes(p);  //设置生效
        mEtAddCommonWords = mAddCommonWordsDialog.findViewById(R.id.et_chat_add);
        mAddCommonWordsDialog.findViewById(R.id.tv_chat_addcommonwords_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddCommonWordsDialog.dismiss();
            }
        });
        mAddCommonWordsDialog.findViewById(R.id.tv_chat_addcommonwords_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is checked on the trimmed text, but the 200-character limit counts the
                // untrimmed text. Example: 195 characters with 10 spaces around them are rejected.
                String addStr = mEtAddCommonWords.getText().toString().trim();
                if ("".equals(addStr)) {
                    ToastUtil.customToastGravity(getApplicationContext(), "输入内容不能为空", LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    if (mEtAddCommonWords.getText().toString().length() > 200) {
                        ToastUtil.customToastGravity(getApplicationContext(), "最多只能输入200字", LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    } else {
                        showDialog("");
                        if ("Chat_Company".equals(chatFrom)) {
                            mPresenter.addCompanyCommonWords(MyApplication.jobcnid, MyApplication.jcnid, addStr);
                        } else {
                            mPresenter.addCommonWords(MyApplication.mSessionId, MyApplication.mSyvariaPid, addStr);
                        }
                        // The dialog closes as soon as the request is sent. The list refreshes
                        // later through addPersonCommonWords or addCompanyCommonDatas.
                        mAddCommonWordsDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void addPersonCommonWords(ValidSessionData datas) {
        // A successful add reloads the whole person list, which rebuilds the adapter in
        // getPersonCommonData.
        if (datas.getHead().getCode() >= 0) {
            closeDialog();
            mPresenter.getPersonCommonWords(MyApplication.mSessionId, MyApplication.mSyvariaPid);
        } else {
            ToastUtil.customToastGravity(getApplicationContext(), datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void addCompanyCommonDatas(ValidSessionData datas) {
        if (datas.getHead().getCode() >= 0) {
            closeDialog();
            mPresenter.getCompanyCommonWords(MyApplication.jobcnid, MyApplication.jcnid);
        } else {
            ToastUtil.customToastGravity(getApplicationContext(), datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEventMsg(LocaltionMapEventMSG msg) {
        switch (msg.tag) {
            case "LocaltionMap":
                double mLongtitude = msg.mLongtitude;
                double mLantitude = msg.mLantitude;
                Logger.e("LocalMsg = " + msg);
                // The location message carries a JSON object with "name" set to the picked address
                // and "address" set to its description, along with the longitude and latitude.
                Map map = new HashMap();
                map.put("name", msg.mAddress);
                map.put("address", msg.desc);
                String content = GsonUtil.GsonString(map);
                V2TIMMessage v2TIMMessage = messageManager.createLocationMessage(content, mLongtitude, mLantitude);
                imChatAdapter.addData(v2TIMMessage);
                mRecyclerview.scrollToPosition(imChatAdapter.getItemCount() - 1);
                messageManager.sendMessage(v2TIMMessage, mChatInfo.getThem(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                        Logger.e("progrss = " + i);
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.customToastGravity(getApplicationContext(), s, LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }

                    // Location sends skip updateMsg, so a successful send neither redraws the row
                    // nor stamps the conversation time; it only starts the push timer.
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        //这是接口刷新
                        pushMessage(v2TIMMessage);
                    }
                });
                break;
        }
    }

    /**
     * Asks for any image from external media; the result arrives in onActivityResult under
     * IMAGE_REQUEST_CODE.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /**
     * File name and URI of the pending camera shot, kept across the camera round trip so
     * onActivityResult can find the photo.
     */
    private String cameraFielPath;
    private Uri imageUri;
    private String takePath;

    private void takeCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (ComUtil.IsSaveSdCard()) {
            // Names the photo after the current time plus ".jpg" and asks the camera app to write
            // to the URI from ComUtil.getImageUri. The URI read grant lets that app use it.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MMdd_hhmmss");
            cameraFielPath = sdf.format(new Date()) + ".jpg";
            imageUri = ComUtil.getImageUri(this, cameraFielPath);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0); //0x00:最低级别，值越大，价别越大
            startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
        } else {
            ToastUtil.customToastGravity(ImChatActivity.this, "SD卡不存在", LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 2;
    public static final int CROP_REREQUEST_CODE = 3;
    /**
     * Icons per emoji page. With 6 columns this gives 3 rows a page.
     */
    public static final int EVERY_PAGE_SIZE = 18;

    /**
     * Redraws one row after a send or receive: the last row whose user id equals the message's
     * user id, or row 0 if none match.
     */
    private void updateMsg(V2TIMMessage v2TIMMessage) {
        mRecyclerview.scrollToPosition(imChatAdapter.getItemCount() - 1);
        int itemPosition = 0;
        for (int i = 0; i < imChatAdapter.getData().size(); i++) {
            V2TIMMessage imMessage = imChatAdapter.getData().get(i);
            if (v2TIMMessage.getUserID().equals(imMessage.getUserID())) {
                itemPosition = i;
            }
        }
        imChatAdapter.notifyItemChanged(itemPosition);
        Intent mIntent = new Intent();
        mIntent.setClassName("com.syvaria.android", "ImChatActivity");
        if (mPresenter != null) {
            if ("Chat_Company".equals(chatFrom)) {
                // Stamps the conversation time on the server. The peer id is wrapped as a
                // one-element JSON array, so peer "abc" becomes ["abc"].
                mPresenter.updataTimeCom(MyApplication.jobcnid, MyApplication.jcnid, "[\"" + mChatInfo.getThem() + "\"]");
            } else {
                mPresenter.updataTime(MyApplication.mSessionId, MyApplication.mSyvariaPid, "[\"" + mChatInfo.getThem() + "\"]");
            }
        }
    }

    @Override
    public void getPushData(ValidSessionData datas) {
        // Push results only surface on failure.
        if (datas.getHead().getCode() < 0) {
            ToastUtil.customToastGravity(ImChatActivity.this, datas.getHead().getMsg(), LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    private IMChatAdapter imChatAdapter;
    private List<V2TIMMessage> mMessageList;
    /**
     * Revoked message ids in insertion order. Local recalls store the message and remote
     * revocations store null; both the recall tap and the adapter key on msgID.
     */
    private LinkedHashMap<String, V2TIMMessage> mRevokeMsgMap;
    private AlertDialog imRecallDialog;
    private ImHomeWithMePersonDatas.BodyBean.ItemsBean mChatInfo;
    /**
     * Starts as an empty list, so getResumeForIm normally takes its non-null branch.
     */
    private List<ResumeDataForIm.BodyBean.RowsBean> rowsBean = new ArrayList<>();
    private myMsgReciver myMsgReciver;
    private int tempListSize;
    /**
     * Last element of the history list before sorting, saved by the history callbacks.
     */
    private V2TIMMessage nextMessageStart;
    private V2TIMMessage imageMessage;
    private V2TIMMessageManager messageManager;
    private LinearLayoutManager linearLayoutManager;
    private String tempMsgType;
    TextView mTvApplyStat;
    private ConstraintLayout mConsTips;
    private TextView mTvImchatTipsTag;
    private ConstraintLayout mConsImChatBottom;
    private ConstraintLayout mConsImChatBottomTips;
    private TextView mTvBottomTips;
    private View mViewMore;
    private List<BaseCommonWordsDatas> commonWordsBeanList = new ArrayList<>();
    private View mViewOutSide;
    private AlertDialog applyDialog;
    private TextView mTvTopMore;
    private TextView mTvName4Services;
    private ConstraintLayout mConsEmpty;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myMsgReciver != null) {
            messageManager.removeAdvancedMsgListener(myMsgReciver);
        }
        // After the listener is removed, the peer id on mChatInfo is emptied, so any later read of
        // getThem() gives "".
        mChatInfo.setThem("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers return no RESULT_OK and send nothing.
        if (resultCode == RESULT_OK) {
            V2TIMMessage v2TIMMessage = null;
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    if (data != null) {
                        if (data.getData() != null) {
                            imageUri = data.getData();
                            // The picked content URI becomes a file path before the image message
                            // is built. The message joins the list before it is sent so the row
                            // appears straight away.
                            String realFilePath = ComUtil.getRealFilePath(ImChatActivity.this, imageUri);
                            imageMessage = messageManager.createImageMessage(realFilePath);
                            imChatAdapter.addData(imageMessage);
                            messageManager.sendMessage(imageMessage, mChatInfo.getThem(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                                @Override
                                public void onProgress(int i) {
                                }

                                @Override
                                public void onError(int i, String s) {
                                    imChatAdapter.notifyDataSetChanged();
                                    ToastUtil.customToastGravity(getApplicationContext(), s, LENGTH_SHORT, Gravity.CENTER, 0, 0);
                                }

                                @Override
                                public void onSuccess(V2TIMMessage v2TIMMessage) {
                                    //这里是本地刷新
                                    updateMsg(v2TIMMessage);
                                    //这是接口刷新
                                    pushMessage(v2TIMMessage);
                                }
                            });
                            // Runs right after sendMessage is started, before it finishes, to
                            // scroll and redraw the new image row.
                            UpDataImage(imageMessage);
                        }
                    }

                    break;
                case CAMERA_REQUEST_CODE:
                    // Picks the photo source in order: the saved output URI, then a URI returned
                    // by the camera, then the file named by cameraFielPath if the other two are
                    // null and that file exists.
                    Uri tempImageUri = this.imageUri;
                    if (data != null && data.getData() != null) {
                        tempImageUri = data.getData();
                    }
                    if (tempImageUri == null && hasFile(cameraFielPath)) {
                        tempImageUri = Uri.fromFile(new File(cameraFielPath));
                    }
                    String tempCameraPath = ComUtil.getFPUriToPath(this, tempImageUri);
                    Logger.e("cameraFielPath -  " + cameraFielPath);
                    v2TIMMessage = messageManager.createImageMessage(tempCameraPath);
                    imChatAdapter.addData(v2TIMMessage);
                    mRecyclerview.scrollToPosition(imChatAdapter.getItemCount() - 1);
                    messageManager.sendMessage(v2TIMMessage, mChatInfo.getThem(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int i) {
                        }

                        @Override
                        public void onError(int i, String s) {
                            imChatAdapter.notifyDataSetChanged();
                            ToastUtil.customToastGravity(getApplicationContext(), s, LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            //这里是本地刷新
                            updateMsg(v2TIMMessage);
                            //这是接口刷新
                            pushMessage(v2TIMMessage);
                        }
                    });
                    // Scrolls to the end and redraws the image row as soon as the send starts,
                    // matching the gallery path.
                    UpDataImage(v2TIMMessage);
                    break;

            }

        }

    }

    /**
     * Redraws the last image row whose local path equals the given message's path, or row 0 if
     * none match, after scrolling to the end.
     */
    private void UpDataImage(V2TIMMessage imageMessage) {
        mRecyclerview.scrollToPosition(imChatAdapter.getItemCount() - 1);
        int itemPosition = 0;
        for (int i = 0; i < imChatAdapter.getData().size(); i++) {
            V2TIMMessage imMessage = imChatAdapter.getData().get(i);
            if (imMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                if (imageMessage.getImageElem().getPath().equals(imMessage.getImageElem().getPath())) {
                    itemPosition = i;
                }
            }
        }
        imChatAdapter.notifyItemChanged(itemPosition);
    }

    private void pushMessage(V2TIMMessage v2TIMMessage) {
        // A new send replaces the watched message and cancels the previous timer, so at most one
        // push is pending and it belongs to the newest message.
        mTimePushMessage = v2TIMMessage;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 10 seconds and ticks once a second. Each tick checks whether the peer has read
        // the message; cancelling from onTick stops the timer, so onFinish and the push do not
        // happen.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTimePushMessage.isPeerRead()) {
                    this.cancel();
                    Logger.e("取消了计时器");
                }
            }

            @Override
            public void onFinish() {
                Logger.e("是时候推送了 == 》");
                // The push summary is the text itself for text messages and a fixed label for
                // images, locations, custom cards and any other type. Example: unread "hello" is
                // pushed with "hello" as its content.
                switch (mTimePushMessage.getElemType()) {
                    case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                        tempMsgType = mTimePushMessage.getTextElem().getText();
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                        tempMsgType = "[图片消息]";
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                        tempMsgType = "[位置信息]";
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                        tempMsgType = "[自定义消息]";
                        break;
                    default:
                        tempMsgType = "消息";
                        break;
                }
                if (mPresenter != null) {
                    if ("Chat_Company".equals(chatFrom)) {
                        mPresenter.pushIM_Com(MyApplication.jobcnid, MyApplication.jcnid, mTimePushMessage.getUserID(), String.valueOf(mTimePushMessage.getTimestamp()), tempMsgType);
                    } else {
                        mPresenter.pushIM_Person(MyApplication.mSessionId, MyApplication.mSyvariaPid, mTimePushMessage.getUserID(), String.valueOf(mTimePushMessage.getTimestamp()), tempMsgType);
                    }
                }
            }
        };
        // A message already read when it reaches this point never starts the timer.
        if (mTimePushMessage.isPeerRead()) {
            countDownTimer.cancel();
        } else {
            countDownTimer.start();
        }
    }

    /**
     * SDK listener for live events on this screen. New messages are shown only when they come from
     * the current peer, read receipts redraw one row, and revocations redraw everything.
     */
    class myMsgReciver extends V2TIMAdvancedMsgListener {
        private int position;

        @Override
        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
            super.onRecvNewMessage(v2TIMMessage);
            Logger.e("V2TIMAdvancedMsgListener 当前页面内收到新消息");
            // Messages from other conversations are ignored here. A matching one is added,
            // redrawn, and the conversation is marked read at once because the user is viewing it.
            if (v2TIMMessage.getUserID().equals(mChatInfo.getThem())) {
                imChatAdapter.addData(v2TIMMessage);
                updateMsg(v2TIMMessage);
                messageManager.markC2CMessageAsRead(mChatInfo.getThem(), new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> list) {
            super.onRecvC2CReadReceipt(list);
            // For each receipt, finds the last row from that user with a timestamp at or before
            // the receipt time; only the match for the final receipt gets redrawn. Example: rows
            // at 100, 200 and 300 with a receipt at 250 redraw row 1.
            int itemPosition = 0;
            for (V2TIMMessageReceipt receipt : list) {
                long timeStamp = receipt.getTimestamp();
                for (int i = 0; i < imChatAdapter.getData().size(); i++) {
                    V2TIMMessage v2TIMMessage = imChatAdapter.getData().get(i);
                    long timestamp = v2TIMMessage.getTimestamp();
                    if (timestamp <= timeStamp && v2TIMMessage.getUserID().equals(receipt.getUserID())) {
                        itemPosition = i;
                    }
                }
            }
            imChatAdapter.notifyItemChanged(itemPosition);
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            // Stores the revoked id with a null value and hands the whole map to the adapter
            // before redrawing the list.
            mRevokeMsgMap.put(msgID, null);
            imChatAdapter.setRevokeMsgId(mRevokeMsgMap);
            imChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDatas(String obj, String tag) {

    }

    @Override
    public boolean useEvent() {
        return true;
    }


    /**
     * Reports whether a file exists at the path. Any exception counts as absent, including the
     * NullPointerException that new File throws for a null path, for example when no photo was
     * taken.
     */
    public static boolean hasFile(String filePath) {
        File file;
        boolean has = true;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                has = false;
            }
        } catch (Exception e) {
            has = false;
        }
        return has;
    }
}
