/*
 * Shows the job seeker's personal page: a header with name and contact details, counters for
 * resume views, interview invites, favorites and browsed jobs, shortcuts to submitted applications
 * by status, and menu entries. Data comes from three places. getMyData is the MyV callback that
 * receives MyPresenter's account reply. The login event handlers read the cached user record from
 * UserInfo. Logout events clear it. notifyMyFragment and notifyMyFragment_LoginOut switch the
 * header between the logged-in and logged-out states. initDatas binds every view field these
 * renderers and the scroll listener write to. Most clicks check for a cached user and go either to
 * the target screen or to the login screen.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.MainActivityV2;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.EventBusMsg.MyRedPointEvent;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.MyPresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.MyV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;
import com.syvaria.view.MyScrollView;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的界面
 */
public class MyFragment extends BaseDetailsFragment<MyPresenter> implements MyV, View.OnClickListener
{
    /**
     * Custom scroll view whose offset drives the title bar fade set up in initScollView.
     */
    private MyScrollView scrollView;
    /**个人界面顶部背景图片*/
    private ImageView personBg;
    /**
     * bgHeight holds the pixel height of the decoded header background drawable. It is set once in
     * initScollView and read on every scroll event to size the fade range.
     */
    private int mLayoutHeight, bgHeight;
    private boolean isVisible; //控件是否可见
    /**
     * Pull-to-refresh container. A refresh re-requests account data. The spinner is stopped when
     * getMyData handles the reply or when showNetworkError runs. The scroll listener enables
     * pulling only while the content sits exactly at the top.
     */
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Bottom sheet for switching to the company side. Each showSwitchDialogView call replaces it
     * with a new dialog.
     */
    private AlertDialog mSwitchAlerDialog;

    private ConstraintLayout mConsPersonMyHead;
    /**
     * Header and counter labels. The *RedPotin fields are numeric badges, shown only when the
     * matching unread count is positive.
     */
    private TextView mTvLoginRegist, mTvTitle, mTvPersonName, mTvPersonResumeLookedCount, mTvPersonResumeLookedRedPotin, mTvPersonTel, mTvPersonNoViewed,
            mTvPersonViewed, mTvPersonInvited, mTvPersonInappropriate, mTvPersonMore, mTvPersonInterviewCount, mTvPersonInterviewRedPotin, mTvPersonJobFavoriteCount, mTvPersonJobFavoriteRedPoint;
    private TextView mTvPersonMyMessage, mTvPersonJobViewCount, mTvPersonMySwitch, mTvPersonMyFeedback, mTvPersonMyMoreSetting;
    private TextView mTvPersonLookAll, mTvPersonMyMessageCount, mTvTagWelcome;
    /**
     * Dot images beside the application status shortcuts, toggled by the isNewApply* flags of the
     * account data.
     */
    private ImageView mIvPersonNoViewedRedPoint, mIvPersonViewedRedPoint, mIvPersonInvitedRedPoint, mIvPersonInappropriateRedPoint;
    private View mViewPersonResumelooked, mViewPersonInterview, mViewPersonJobFavorite, mViewPersonMore;
    /**
     * Creates the fragment with an empty argument bundle; this class never reads the arguments.
     */
    public static MyFragment newInstance()
    {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Binds a presenter to this fragment as its MyV view. The MyV callbacks implemented here are
     * getMyData and showNetworkError.
     */
    @Override
    public MyPresenter newPresenter()
    {
        return new MyPresenter(this);
    }
    //带有黏性机制的时间订阅
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventMsg(EventBusMSG msg)
    {
        // Because the subscription is sticky, this handler also gets the last auto-login event
        // posted before the fragment registered, so a login that finished during startup still
        // fills the header. Only the auto-login tag with the success text is handled. The user
        // record is read from UserInfo, not from the message, and nothing happens if it is
        // missing.
        switch (msg.tag)
        {
            case "JobFragmentPerson_AutoLogin":
            {
                //通知登录成功
                if ("loginsuccess_autologin".equals(msg.text))
                {
                    if (UserInfo.getPersonUserInfo(context) != null)
                    {
                        notifyMyFragment(UserInfo.getPersonUserInfo(context));
                    }
                }
            }
        }
    }
    //事件订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG msg)
    {
        // Handles the interactive login and logout events on the main thread, so the view updates
        // it makes run on the UI thread.
        switch (msg.tag)
        {
            case "PersonLoginFragment":
            {
                //通知登录成功
                if ("loginSuccess".equals(msg.text))
                {
                    if (UserInfo.getPersonUserInfo(context) != null)
                    {
                        notifyMyFragment(UserInfo.getPersonUserInfo(context));
                    }
                }
            }
            // Without this break a login event would fall into the logout case. The text check
            // there would stop it, but the break keeps the cases apart.
            break;
            // This case is also reached when getMyData posts this event after a -222 reply. For
            // that reply, record removal and the logged-out rendering run once more.
            case "AccountFragment_LoginOut":
            {
                if ("LoginOut_Success".equals(msg.text))
                {
                    //清楚个人用户的数据
                    UserInfo.removeUserInfo(context);
                    // Removal must come first: the click handlers decide login state from
                    // UserInfo, so after this they route to the login screen.
                    notifyMyFragment_LoginOut();
                }
            }
        }
    }
    /**
     * Returns the header to its logged-out form. The welcome text and login button are shown, and
     * the name, contact line and more-link are hidden. All four counters reset to 0, and every
     * badge and dot that notifyMyFragment can show is hidden, so no figure from the previous user
     * stays on screen.
     */
    private void notifyMyFragment_LoginOut()
    {
        mTvTagWelcome.setVisibility(View.VISIBLE);
        mTvLoginRegist.setVisibility(View.VISIBLE);
        mTvPersonMore.setVisibility(View.GONE);
        mViewPersonMore.setVisibility(View.GONE);
        mTvPersonName.setVisibility(View.GONE);
        mTvPersonTel.setVisibility(View.GONE);
        mTvPersonResumeLookedRedPotin.setVisibility(View.GONE);
        mTvPersonResumeLookedCount.setText("0");
        mTvPersonInterviewRedPotin.setVisibility(View.GONE);
        mTvPersonInterviewCount.setText("0");
        mTvPersonJobFavoriteCount.setText("0");
        mTvPersonJobViewCount.setText("0");
        mIvPersonViewedRedPoint.setVisibility(View.GONE);
        mIvPersonInvitedRedPoint.setVisibility(View.GONE);
        mIvPersonInappropriateRedPoint.setVisibility(View.GONE);

        mTvPersonMyMessageCount.setVisibility(View.GONE);
    }
    /**
     * Renders a logged-in account into the header. Counters above 999 show as "999+" and the
     * message count above 99 as "99+". For resume views and interviews the cap applies only when
     * there are unread items; otherwise the raw count is printed. At the end a bottom-navigation
     * red point event is posted if anything is unread or new; when all are clear nothing is
     * posted.
     */
    private void notifyMyFragment(LoginPersonDatas.BodyBean bean)
    {
        mTvTagWelcome.setVisibility(View.GONE);
        mTvLoginRegist.setVisibility(View.GONE);
        mTvPersonMore.setVisibility(View.VISIBLE);
        mViewPersonMore.setVisibility(View.VISIBLE);
        mTvPersonName.setVisibility(View.VISIBLE);
        mTvPersonName.setText("HI, " + bean.getPerName());
        mTvPersonTel.setVisibility(View.VISIBLE);
        mTvPersonTel.setText(bean.getMobile() + "  /  " + bean.getEmail());
        // Example: 1500 checks with 0 unread prints "1500" and hides the badge. 1500 checks with 3
        // unread prints "999+" with a badge of "3". 2000 unread would show "999+" in the badge.
        if (bean.getBeViewedNotRead() <= 0)
        {
            mTvPersonResumeLookedRedPotin.setVisibility(View.GONE);
            mTvPersonResumeLookedCount.setText(bean.getResumeCheckNum() + "");
        } else
        {
            if (bean.getResumeCheckNum() > 999)
            {
                mTvPersonResumeLookedCount.setText("999+");
            } else
            {
                mTvPersonResumeLookedCount.setText(bean.getResumeCheckNum() + "");
            }
            mTvPersonResumeLookedRedPotin.setVisibility(View.VISIBLE);
            if (bean.getBeViewedNotRead() > 999)
            {
                mTvPersonResumeLookedRedPotin.setText("999+");
            } else
            {
                mTvPersonResumeLookedRedPotin.setText(bean.getBeViewedNotRead() + "");
            }
        }
        // Same rules as the resume block, using the invite count and the unread invites.
        if (bean.getBeInvitedNotRead() <= 0)
        {
            mTvPersonInterviewRedPotin.setVisibility(View.GONE);
            mTvPersonInterviewCount.setText(bean.getInviteExamNum() + "");
        } else
        {
            mTvPersonInterviewRedPotin.setVisibility(View.VISIBLE);
            if (bean.getInviteExamNum() > 999)
            {
                mTvPersonInterviewCount.setText("999+");
            } else
            {
                mTvPersonInterviewCount.setText(bean.getInviteExamNum() + "");
            }
            if (bean.getBeInvitedNotRead() > 999)
            {
                mTvPersonInterviewRedPotin.setText("999+");
            } else
            {
                mTvPersonInterviewRedPotin.setText(bean.getBeInvitedNotRead() + "");
            }
        }
        // Favorites and browsed jobs have no badge, only the 999 cap: 1000 favorites shows "999+",
        // while 999 shows "999".
        if (bean.getFavoritePositionNum() > 999)
        {
            mTvPersonJobFavoriteCount.setText("999+");
        } else
        {
            mTvPersonJobFavoriteCount.setText(bean.getFavoritePositionNum() + "");
        }
        if (bean.getPosViewNum() > 999)
        {
            mTvPersonJobViewCount.setText("999+");
        } else
        {
            mTvPersonJobViewCount.setText(bean.getPosViewNum() + "");
        }
        // The three status dots mirror their boolean flags one to one. Each is set explicitly both
        // ways, so a dot from an earlier render is cleared.
        if (bean.isNewApplyBeRead())
        {
            mIvPersonViewedRedPoint.setVisibility(View.VISIBLE);
        } else
        {
            mIvPersonViewedRedPoint.setVisibility(View.GONE);

        }
        if (bean.isNewApplyBeInvited())
        {
            mIvPersonInvitedRedPoint.setVisibility(View.VISIBLE);
        } else
        {
            mIvPersonInvitedRedPoint.setVisibility(View.GONE);

        }
        if (bean.isNewApplyNotMatch())
        {
            mIvPersonInappropriateRedPoint.setVisibility(View.VISIBLE);
        } else
        {
            mIvPersonInappropriateRedPoint.setVisibility(View.GONE);
        }
        //未读消息
        if (!"0".equals(bean.getMsgNoReadNum()))
        {
            // The unread message count arrives as a string. Anything but "0" shows the badge; the
            // value is parsed so that "150" prints "99+" while "42" prints as is.
            mTvPersonMyMessageCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(bean.getMsgNoReadNum()) > 99)
            {
                mTvPersonMyMessageCount.setText("99+");
            } else
            {
                mTvPersonMyMessageCount.setText(bean.getMsgNoReadNum());
            }
        } else
        {
            mTvPersonMyMessageCount.setVisibility(View.GONE);
        }
        //个人-我的界面-底部导航出现消息红点
        if (bean.getBeViewedNotRead() > 0 || bean.getBeInvitedNotRead() > 0 ||
                Integer.valueOf(bean.getMsgNoReadNum()) > 0 || bean.isNewApplyBeRead() || bean.isNewApplyBeInvited() || bean.isNewApplyNotMatch())
        {
            // Any one of the six conditions is enough. For example, zero unread views, zero
            // invites and zero messages with only isNewApplyNotMatch true still posts the event.
            EventBus.getDefault().post(new MyRedPointEvent(1, "MyFragment_Person_RedPoint"));

        }
    }
    /**
     * Binds every view reference and click listener, then sets up the scroll fade. Account data is
     * requested at once only when a user record is cached, while pull-to-refresh requests it in
     * every case. The renderers and the scroll listener write to the fields bound here.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void initDatas(View view)
    {
        scrollView = view.findViewById(R.id.scrollView);
        mSwipeLayout = view.findViewById(R.id.swipe_my_person);
        mSwipeLayout.setColorSchemeColors(Color.parseColor("#f26b01"));
        mTvTitle = view.findViewById(R.id.tv_title);
        personBg = view.findViewById(R.id.iv_person_my_bg);
        mConsPersonMyHead = view.findViewById(R.id.constraint_person_my_head);
        mTvTagWelcome = view.findViewById(R.id.tv_tag_welcome);
        mTvLoginRegist = view.findViewById(R.id.tv_login_regist);
        mTvPersonName = view.findViewById(R.id.tv_person_my_name);
        mTvPersonTel = view.findViewById(R.id.tv_person_my_tel);
        mTvPersonMore = view.findViewById(R.id.tv_person_my_more);
        mViewPersonMore = view.findViewById(R.id.view_person_my_more);
        mViewPersonMore.setOnClickListener(MyFragment.this);
        mTvPersonResumeLookedCount = view.findViewById(R.id.tv_person_my_resumelooked);
        mTvPersonResumeLookedRedPotin = view.findViewById(R.id.tv_red_person_my_resumelooked);
        mTvPersonInterviewCount = view.findViewById(R.id.tv_person_my_interview);
        mTvPersonInterviewRedPotin = view.findViewById(R.id.tv_red_person_my_interview);
        mTvPersonJobFavoriteCount = view.findViewById(R.id.tv_person_my_jobfavorite);
        mTvPersonJobFavoriteRedPoint = view.findViewById(R.id.tv_red_person_my_jobfavorite);
        mTvPersonJobViewCount = view.findViewById(R.id.tv_person_my_jobview);
        //职位浏览记录
        View mViewPersonMyJobview = view.findViewById(R.id.view_person_my_jobview);
        // Held in a local variable because only its click is needed; the job-view count is shown
        // through mTvPersonJobViewCount.
        mViewPersonMyJobview.setOnClickListener(MyFragment.this);

        mViewPersonResumelooked = view.findViewById(R.id.view_person_my_resumelooked);
        mViewPersonInterview = view.findViewById(R.id.view_person_my_interview);
        mViewPersonJobFavorite = view.findViewById(R.id.view_person_my_jobfavorite);
        mTvPersonLookAll = view.findViewById(R.id.tv_person_my_lookall);
        mTvPersonNoViewed = view.findViewById(R.id.tv_person_my_noviewed);
        mIvPersonNoViewedRedPoint = view.findViewById(R.id.iv_redpoint_noviewed);
        mTvPersonViewed = view.findViewById(R.id.tv_person_my_viewed);
        mIvPersonViewedRedPoint = view.findViewById(R.id.iv_redpoint_viewed);
        mTvPersonInvited = view.findViewById(R.id.tv_person_my_invited);
        mIvPersonInvitedRedPoint = view.findViewById(R.id.iv_redpoint_invited);
        mTvPersonInappropriate = view.findViewById(R.id.tv_person_my_inappropriate);
        mIvPersonInappropriateRedPoint = view.findViewById(R.id.iv_redpoint_inappropriate);

        mTvPersonMyMessage = view.findViewById(R.id.tv_person_my_message);
        mTvPersonMySwitch = view.findViewById(R.id.tv_person_my_switch);
        mTvPersonMyFeedback = view.findViewById(R.id.tv_person_my_feedback);
        mTvPersonMyMoreSetting = view.findViewById(R.id.tv_person_my_moresetting);
        mTvPersonMyMessageCount = view.findViewById(R.id.tv_person_my_messagecount);

        mTvPersonMyMessage.setOnClickListener(MyFragment.this);
        mTvPersonMySwitch.setOnClickListener(MyFragment.this);
        mTvPersonMyFeedback.setOnClickListener(MyFragment.this);
        mTvPersonMyMoreSetting.setOnClickListener(MyFragment.this);
        mViewPersonResumelooked.setOnClickListener(MyFragment.this);
        mViewPersonInterview.setOnClickListener(MyFragment.this);
        mViewPersonJobFavorite.setOnClickListener(MyFragment.this);
        mTvPersonLookAll.setOnClickListener(MyFragment.this);
        mTvPersonNoViewed.setOnClickListener(MyFragment.this);
        mTvPersonViewed.setOnClickListener(MyFragment.this);
        mTvPersonInvited.setOnClickListener(MyFragment.this);
        mTvPersonInappropriate.setOnClickListener(MyFragment.this);
        mTvLoginRegist.setOnClickListener(MyFragment.this);
        mViewPersonMore.setOnClickListener(MyFragment.this);

        // Must follow the lookups of scrollView, mTvTitle and mSwipeLayout, which the scroll
        // listener uses.
        initScollView();
        //首次登录到我的界面
        if (UserInfo.getPersonUserInfo(context) != null)
        {
            // The request passes the app version name plus the session and pid values held on
            // MyApplication. A logged-out first visit skips it and keeps the layout's default
            // state.
            mPresenter.getAccountData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
        }
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Refresh does not check for a cached user; the reply or showNetworkError ends the
                // spinner.
                mPresenter.getAccountData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);
            }
        });
    }
    @Override
    public void showNetworkError(int errorCode, String errorMessage, String methodName)
    {
        // Stops the pull-to-refresh spinner, then shows the server's message as a short centered
        // toast. errorCode and methodName are not used here.
        mSwipeLayout.setRefreshing(false);
        ToastUtil.customToastGravity(context,errorMessage, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }
    /**
     * Each lazy start reapplies the immersive bar style and reloads account data, even without a
     * cached user, so the counts are fetched again every time the base fragment triggers this.
     */
    @Override
    protected void onFragmentStartLazy()
    {
        super.onFragmentStartLazy();
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent) //状态栏颜色
                .navigationBarColor(R.color.white)  //导航栏颜色
                .statusBarDarkFont(true)   //状态栏字体是深色
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();
        mPresenter.getAccountData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid);

    }
    /**
     * Fades the title bar in as the page scrolls past the header image. The scroll offset t falls
     * into one of three bands. At or above the top the title is fully transparent. Up to half the
     * threshold it fades linearly. Beyond that it is opaque white with black text.
     */
    private void initScollView()
    {
        // Decodes the whole drawable only to read its height in pixels.
        bgHeight = BitmapFactory.decodeResource(getResources(), R.drawable.person_my_bg).getHeight();
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChanged()
        {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt)
            {
                // Computed on every event because the title height is known only after layout.
                // Example: a 125 px title and a 600 px background give 125 - 25 + 600 - 100 = 600,
                // so fading runs for t from 1 to 300.
                int threshold = (mTvTitle.getHeight() - 25) + bgHeight - 100;
                if (t <= 0)
                { //设置标题的背景颜色
                    mTvTitle.setTextColor(Color.parseColor("#00ffffff"));
                    mTvTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    if (mSwipeLayout != null)
                    {
                        // Refresh is allowed only at an offset of exactly zero; a negative
                        // overscroll offset disables it.
                        mSwipeLayout.setEnabled(t == 0);
                    }

                } else if (t > 0 && t <= threshold / 2)
                { //滑动过程中渐变
                    // Alpha is t as a share of the full threshold, so it reaches only about half
                    // opacity at the end of the band. With threshold 600, t = 150 gives 150 / 600
                    // * 255 = 63.75, truncated to 63. t = 300 gives 127, before the next band sets
                    // 255.
                    int alpha = (int) ((float) t / threshold * 255.0F);
                    mTvTitle.setTextColor(Color.argb(alpha, 0, 0, 0));
                    mTvTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                } else
                {    //过顶部图之后不在渐变
                    mTvTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mTvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    if (mSwipeLayout != null)
                    {
                        // t is always positive in this band, so pull-to-refresh is disabled while
                        // the header is scrolled away.
                        mSwipeLayout.setEnabled(t == 0);
                    }
                }
            }
        });

    }
    /**
     * Routes every registered click by view id. Most entries need a cached user record and
     * otherwise open the login screen. The login, switch, feedback and more-settings entries open
     * without that check.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_login_regist:
            {
                startPersonLogin(context);
            }
            break;
            //更多个人中心
            case R.id.view_person_my_more:
            {
                if (UserInfo.getPersonUserInfo(context) != null)
                {
                    startAccountPerson();
                } else
                {
                    //没有登录跳转到个人登录界面
                    startPersonLogin(context);
                }
            }
            break;
            //职位浏览记录
            case R.id.view_person_my_jobview:
            {
                if (UserInfo.getPersonUserInfo(context) != null)
                {
                    startJobViewHistory();
                } else
                {
                    //没有登录跳转到个人登录界面
                    startPersonLogin(context);
                }
            }
            break;
            //我的最新简历阅读情况
            case R.id.view_person_my_resumelooked:
            {
                if (UserInfo.getPersonUserInfo(context) != null)
                {
                    startResumeLookedPerson();
                } else
                {
                    //没有登录跳转到个人登录界面
                    startPersonLogin(context);
                }
            }
            break;
            case R.id.view_person_my_interview:
            {
                if (UserInfo.getPersonUserInfo(context) != null)
                {
                    startInterviewInvationPerson();
                } else
                {
                    //没有登录跳转到个人登录界面
                    startPersonLogin(context);
                }
            }
            break;
            //我收藏的职位
            case R.id.view_person_my_jobfavorite:
            {
                if (UserInfo.getPersonUserInfo(context) != null)
                {
                    startFavoritePerson();
                } else
                {
                    //没有登录跳转到个人登录界面
                    startPersonLogin(context);
                }
            }
            break;
            //我投递的职位
            case R.id.tv_person_my_lookall:
            {
                // Each status shortcut opens the same application pager and differs only in the
                // tab index passed.
                if (UserInfo.getPersonUserInfo(context) != null)
                {
                    //0代表我投递的全部职位
                    startApplicationPagerFragmetPerson(0);
                } else
                {
                    //没有登录跳转到个人登录界面
                    startPersonLogin(context);
                }
            }
            break;
            //未读
            case R.id.tv_person_my_noviewed:
            {
                if (UserInfo.getPersonUserInfo(context) != null)
                {
                    //4代表未读
                    startApplicationPagerFragmetPerson(4);
                } else
                {
                    //没有登录跳转到个人登录界面
                    startPersonLogin(context);
                }
            }
            break;
            //被阅读
            case R.id.tv_person_my_viewed:
            {
                if (UserInfo.getPersonUserInfo(context) != null)
                {
                    //3代表被阅读
                    startApplicationPagerFragmetPerson(3);
                } else
                {
                    //没有登录跳转到个人登录界面
                    startPersonLogin(context);
                }
            }
            break;
            //被邀面
            case R.id.tv_person_my_invited:
            {
                if (UserInfo.getPersonUserInfo(context) != null)
                {
                    //1代表被邀面
                    startApplicationPagerFragmetPerson(1);
                } else
                {
                    //没有登录跳转到个人登录界面
                    startPersonLogin(context);
                }
            }
            break;
            //不合适
            case R.id.tv_person_my_inappropriate:
            {
                if (UserInfo.getPersonUserInfo(context) != null)
                {
                    //2代表不合适
                    startApplicationPagerFragmetPerson(2);
                } else
                {
                    //没有登录跳转到个人登录界面
                    startPersonLogin(context);
                }
            }
            break;
            case R.id.tv_person_my_message:
            {
                if (UserInfo.getPersonUserInfo(context) != null)
                {
                    startMessagePerson();
                } else
                {
                    //没有登录跳转到个人登录界面
                    startPersonLogin(context);
                }
            }
            break;
            // Opens the bottom sheet. A click on its second image comes back into this method as
            // iv_switch2.
            case R.id.tv_person_my_switch:
            {
                showSwitchDialogView();
            }
            break;
            case R.id.tv_person_my_feedback:
            {
                startFeedBackPerson();

            }
            break;
            case R.id.tv_person_my_moresetting:
            {
                startMoreSettingPerson();
            }
            break;
            // Reachable only from the switch dialog, where showSwitchDialogView registers this
            // fragment as the listener.
            case R.id.iv_switch2:
            {
                //切换企业版本，IM退出登录
                if(V2TIMManager.getInstance().getLoginStatus() ==1 ){//对应的值为：登录成功(V2TIMManager.V2TIM_STATUS_LOGINED = 1)
                    // When logged in to the IM service, the company-side screen opens only after
                    // logout succeeds. Navigation sits inside the callback, so it waits for the
                    // asynchronous logout.
                    V2TIMManager.getInstance().logout(new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            // On failure the error is only logged, and no new screen is started.
                            Logger.e("IM退出onError" + code + " - " + desc);
                        }
                        @Override
                        public void onSuccess() {
                            // The IM SDK is uninitialised before MainActivityV2 starts, inside the
                            // success path only.
                            V2TIMManager.getInstance().unInitSDK();
                            startActivity(new Intent(getContext(), MainActivityV2.class));
                        }
                    });
                }else{
                    // Not logged in to IM, so the switch happens at once with no logout.
                    startActivity(new Intent(getContext(), MainActivityV2.class));
                }
            }
            break;
            default:
                break;
        }
    }
    /**
     * Builds and shows a new full-width dialog anchored to the bottom of the screen, with two
     * choices. The first only toasts that the personal version is already active. The second is
     * handled by onClick as iv_switch2.
     */
    public void showSwitchDialogView()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        final View dialogView = View.inflate(context, R.layout.person_my_switch, null);
        mSwitchAlerDialog = builder.create();
        mSwitchAlerDialog.setView(dialogView);
        // The window attributes are changed after show(), setting the width to the display width
        // and the gravity to bottom.
        mSwitchAlerDialog.show();
        //底部弹出
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogParams = mSwitchAlerDialog.getWindow().getAttributes();
        dialogParams.width = display.getWidth();
        mSwitchAlerDialog.getWindow().setGravity(Gravity.BOTTOM);
        mSwitchAlerDialog.getWindow().setAttributes(dialogParams);
        ImageView mIvSwitch1 = dialogView.findViewById(R.id.iv_switch1);
        ImageView mIvSwitch2 = dialogView.findViewById(R.id.iv_switch2);
        mIvSwitch1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ToastUtil.customToastGravity(context,"当前即是个人版本，无需更换",Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
            }
        });
        mIvSwitch2.setOnClickListener(MyFragment.this);
    }
    /**
     * Handles the account reply by head code. Zero or above renders the body. -222 clears the user
     * record, resets the header and posts the logout event. Any other negative code is ignored.
     */
    @Override
    public void getMyData(LoginPersonDatas datas)
    {
        if (datas.getHead().getCode() >= 0)
        {
            mSwipeLayout.setRefreshing(false);
            notifyMyFragment(datas.getBody());
        } else if (datas.getHead().getCode() == -222)
        {
            mSwipeLayout.setRefreshing(false);
            //清楚个人用户的数据
            UserInfo.removeUserInfo(context);
            notifyMyFragment_LoginOut();
            // Tells other subscribers the account is logged out; onEventMsg in this fragment
            // receives it too.
            EventBus.getDefault().post(new EventBusMSG("AccountFragment_LoginOut", "LoginOut_Success"));
        }
    }
    /**
     * Layout inflated for this fragment; initDatas looks up its views.
     */
    @Override
    public int inflateCreateView()
    {
        return R.layout.fragment_my_person;
    }
    @Override
    public boolean useEventBus()
    {
        return true;
    }
}
