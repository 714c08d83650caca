/*
 * Shows the person user's message list by merging instant-messaging (IM) conversations from the
 * Tencent IM SDK with message items that the presenter loads from the app server. When the
 * fragment starts and the SDK is logged in, it fetches up to 500 conversations into
 * conversationList and then asks the presenter for the server items. getIMHomeWithMeData keys each
 * server item by its getThem() id in a LinkedHashMap, attaches the matching conversation, sums
 * unread counts, sorts the map and posts a red-point event. The adapter renders that same map.
 * Pin, unpin, delete, read-all and conversation-change callbacks go through the presenter and come
 * back to the view-interface methods, which refresh the map. conversationList must be fetched
 * before getIMHomeWithMeData runs, because that method reads its size.
 */
package com.syvaria.mvp.Per_Ver.fragment.IMPerson;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.EventBusMsg.MyRedPointEvent;
import com.syvaria.mvp.Per_Ver.Datas.EventBusImMSG;
import com.syvaria.mvp.Per_Ver.Datas.ImDelPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ValidSessionData;
import com.syvaria.mvp.Per_Ver.adapter.ImHomePersonAdapter;
import com.syvaria.mvp.Per_Ver.adapter.TabFragmentAdapter;
import com.syvaria.mvp.Per_Ver.presenter.ImPerson.ImPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.ImV_Person;
import com.syvaria.mvp.baseactivity.ImChatActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.DialogUtils;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: the presenter calls doTop, doCancelTop, delConversationData,
 * doAllReMark, getIMHomeWithMeData and updataConversation with server replies. The EventBus
 * subscribers handle deletes requested from other screens and logout.
 */
public class ImFragment_Person extends BaseDetailsFragment<ImPresenter_Person> implements TabFragmentAdapter.RefeshFragment, ImV_Person {

    private SwipeRecyclerView mSwipeRecycler;
    private ImHomePersonAdapter mAdapter;
    private LoginPersonDatas.BodyBean personUserInfo;
    private ConstraintLayout mConsEmpty;
    private ConstraintLayout mConsLoginFail;
    private TextView mTvLogin;
    private V2TIMConversationManager mV2ConversationManger;
    private V2TIMManager v2TIMManager;
    /**
     * Holds the displayed items keyed by getThem(), in display order. initRecyclerview creates it
     * once and hands the same instance to the adapter, so code only mutates it and never replaces
     * it. A put on an existing key keeps the entry's old position, which is why sort rebuilds the
     * map after each merge.
     */
    private LinkedHashMap<String, ImHomeWithMePersonDatas.BodyBean.ItemsBean> mItemLinkedHashMap;
    private V2TIMSDKConfig config;
    private int sdkAppId;
    /**
     * Epoch milliseconds at which the notification prompt was last shown, read back from
     * preferences.
     */
    private long tempTime;
    /**
     * Sum of the unread counts over the SDK conversations in the current snapshot.
     */
    private int mUnImReadCount;
    /**
     * getThem() id of the item whose pin, unpin or delete request is pending. The reply handlers
     * read it back, so only one such request should be outstanding at a time.
     */
    private String tempDelUserId;
    private TextView mTvUnReadCount;

    private String username;
    private String pw;
    private TextView mTvClearAll;
    /**
     * Sum of the unread counts reported by the server items. Only getIMHomeWithMeData recomputes
     * it, so updataConversation reuses the last value.
     */
    private int mUnStaticReadCount;
    /**
     * Latest SDK conversation snapshot. It stays null until the first successful fetch.
     */
    private List<V2TIMConversation> conversationList;
    /**
     * Next-sequence value that the SDK returns with each page and that the relogin fetch uses as
     * its start.
     */
    private long mTimPageNo; //页码
    /**
     * Builds the fragment with an empty argument bundle, since it reads no arguments.
     */
    public static ImFragment_Person newInstance() {
        Bundle bundle = new Bundle();
        ImFragment_Person imFragment_person = new ImFragment_Person();
        imFragment_person.setArguments(bundle);
        return imFragment_person;
    }

    @Override
    public ImPresenter_Person newPresenter() {
        return new ImPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_imperson;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs each time the fragment becomes visible. It resets the unread counters, reloads the
     * stored credentials, registers the conversation listener and, when the SDK is logged in,
     * starts the two-step load: SDK conversations first, then server items.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
         Logger.e("onFragmentStartLazy");
        mUnImReadCount = 0;
        mUnStaticReadCount = 0; //重置于server未读 数

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();
        // Credentials saved in preferences (empty string when absent). Every later presenter
        // reload passes them.
        username = (String) SharedPreferencesUtils.get(context, "username_person", "");
        pw = (String) SharedPreferencesUtils.get(context, "password_person", "");
        v2TIMManager = V2TIMManager.getInstance();
        mV2ConversationManger = V2TIMManager.getConversationManager(); //会话管理类
        // Called on every start, so the listener is set again each time the fragment becomes
        // visible.
        initMsgListenner();

        Logger.e("stat = "+v2TIMManager.getLoginStatus());
        int loginstat =  V2TIMManager.getInstance().getLoginStatus();
        // Only the logged-in state fetches data. Any other status hides the list and shows the
        // login-failure panel, whose button retries through initIM.
        if (loginstat == V2TIMManager.V2TIM_STATUS_LOGINED) {
            showDialog("");
            mConsLoginFail.setVisibility(View.GONE);
            mSwipeRecycler.setVisibility(View.VISIBLE);
            // Starts from sequence 0 so the first page is read, with up to 500 conversations.
            mTimPageNo = 0;
            mV2ConversationManger.getConversationList(mTimPageNo, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
                @Override
                public void onError(int i, String s) {
                    Logger.e("拉取会话列表失败");
                    closeDialog();
                    mSwipeRecycler.setVisibility(View.GONE);
                    mConsLoginFail.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                    // The loading dialog stays open until getIMHomeWithMeData closes it after the
                    // server reply.
                    showDialog("");
                    mTimPageNo = v2TIMConversationResult.getNextSeq();
                    conversationList = v2TIMConversationResult.getConversationList();
                    // Server items are requested only after conversationList is set, because the
                    // merge in getIMHomeWithMeData iterates over it.
                    mPresenter.getImHomeWithMeData(MyApplication.mSessionId, MyApplication.mSyvariaPid, username, pw);
                }
            });
        } else {
            closeDialog();
            mSwipeRecycler.setVisibility(View.GONE);
            mConsLoginFail.setVisibility(View.VISIBLE);
        }
        // The first time, the notification check runs at once. After that it runs again only when
        // more than 24*60*60*1000 = 86,400,000 ms have passed since the stored time. For example,
        // if the time was stored at T, a start at T+90,000,000 checks again, while one at
        // T+80,000,000 does not.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            boolean isPush = (boolean) SharedPreferencesUtils.get(context, "IsShowPushDialog", false);
            tempTime = (long) SharedPreferencesUtils.get(context, "TempTime", 0L);
            if (!isPush) {
                checkNotifySetting();
            } else {
                if (System.currentTimeMillis() - tempTime > 24 * 60 * 60 * 1000) {
                    checkNotifySetting();
                }
            }
        }
    }

    /**
     * Prompts only when notifications are disabled for the app. Only in that case does it store
     * the flag and the time that the 24-hour check in onFragmentStartLazy compares against.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void checkNotifySetting() {
        boolean state = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        if (!state) {
            // Stores the flag and the current time together, so the next prompt waits at least a
            // day.
            SharedPreferencesUtils.put(context, "IsShowPushDialog", true); //记录二次弹框
            SharedPreferencesUtils.put(context, "TempTime", System.currentTimeMillis());
            DialogUtils.showAppNoticeDialog(context, getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.closeNoticeDialog();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.closeNoticeDialog();
                            startNotify();
                        }
                    });
        }
    }
    /**
     * Opens the app's notification settings screen. It sets both the standard package extra and
     * the older app_package/app_uid extras on one intent. If startActivity throws, for example
     * because no activity handles the action, it opens the app details settings screen instead.
     */
    private void startNotify() {
            try {
                Intent notification = new Intent();
                notification.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                notification.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                notification.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
                notification.putExtra("app_package", context.getPackageName());
                notification.putExtra("app_uid", context.getApplicationInfo().uid);
                startActivity(notification);
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback for when the notification settings action cannot be started.
                Intent notification = new Intent();
                notification.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                notification.setData(Uri.fromParts("package", context.getPackageName(), null));
                startActivity(notification);
            }
    }

    /**
     * Loads the stored person info before initView, because the retry-login button and the login
     * listener read personUserInfo.
     */
    @Override
    public void initDatas(View view) {
        showDialog("");
        personUserInfo = UserInfo.getPersonUserInfo(context);
        initView(view);
    }

    private void initView(View view) {
        mSwipeRecycler = view.findViewById(R.id.swiperecycler_im_view);
        mConsEmpty = view.findViewById(R.id.cons_imhome_nodata);
        mConsLoginFail = view.findViewById(R.id.cons_imhome_imloginfail);
        mTvLogin = view.findViewById(R.id.tv_imhome_login);
        mTvUnReadCount = view.findViewById(R.id.tv_im_msgUnReadCount);
        mTvClearAll = view.findViewById(R.id.tv_clearall);
        // Marks every conversation in the current snapshot as read in the SDK (the callbacks
        // ignore the outcome) and then asks the server to mark all items read. The reply arrives
        // in doAllReMark, which reloads the list.
        mTvClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("");
                V2TIMMessageManager v2TIMMessageManager = V2TIMManager.getMessageManager();
                for (int i = 0; i < conversationList.size(); i++) {
                    mUnStaticReadCount = 0; //重置于server未读 数
                    mUnImReadCount = 0;
                     v2TIMMessageManager.markC2CMessageAsRead(conversationList.get(i).getUserID(), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {

                        }
                        @Override
                        public void onError(int i, String s) {
                        }
                    });
                }
                // The server-side read-all request is sent at once; it does not wait for the SDK
                // callbacks.
                mPresenter.doReadAll(MyApplication.mSessionId, MyApplication.mSyvariaPid);
            }
        });
        View mClickView0 = view.findViewById(R.id.tv_imhome_interviewicon);
        mClickView0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInterviewInvationPerson();
            }
        });
        View mClickView1 = view.findViewById(R.id.tv_imhome_resumelookedicon);
        mClickView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startResumeLookedPerson();
            }
        });
        View mClickView2 = view.findViewById(R.id.tv_imhome_notifyicon);
        mClickView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMessagePerson();
            }
        });
        initRecyclerview();
        // The retry button tears down the SDK and initialises it again. The actual login happens
        // later, in myImSdkLisnner.onConnectSuccess.
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("");
                // Uninitialising first lets initSDK start from a fresh state with a new listener.
                v2TIMManager.unInitSDK();
                initIM(personUserInfo);
            }
        });
    }

    // 一键已读
    @Override
    public void doAllReMark(LoginOutPersonData loginOutPersonData) {
        // A head code of zero or more means success throughout this class. The reload merges fresh
        // server items with the existing conversationList and does not refetch the SDK
        // conversations.
        if (loginOutPersonData.getHead().getCode() >= 0) {
            mPresenter.getImHomeWithMeData(MyApplication.mSessionId, MyApplication.mSyvariaPid, username, pw);
        } else {
            ToastUtil.customToastGravity(context, loginOutPersonData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 初始化IM SDK
     */
    private void initIM(LoginPersonDatas.BodyBean userInfo) {
        // Turns the app id into an int through its string form, which accepts either a numeric or
        // a string getter. A non-numeric value throws NumberFormatException.
        V2TIMManager v2TIMManager = V2TIMManager.getInstance();
        config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        sdkAppId = Integer.parseInt(String.valueOf(userInfo.getSdkAppId()));
        Logger.e("Login sdkAppId = " + sdkAppId);
        v2TIMManager.initSDK(getApplicationContext(), sdkAppId, config, new myImSdkLisnner());
    }

    /**
     * 初始化SDK监听器
     */
    public class myImSdkLisnner extends V2TIMSDKListener {
        /**
         * 正在连接
         */
        @Override
        public void onConnecting() {
            super.onConnecting();
        }

        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            Logger.e("连接成功");
            // Logs in only when the SDK reports logged-out, so a connect event while already
            // logged in does not trigger a second login. The identifier and signature come from
            // personUserInfo, loaded in initDatas.
            if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT){
                V2TIMManager.getInstance().login(personUserInfo.getIdentifier(),
                        personUserInfo.getSig(), new myImLoginLisnner());
            }
        }

        @Override
        public void onConnectFailed(int code, String error) {
            // On every connection failure the SDK is initialised again with the same app id and
            // config, so connecting keeps retrying for as long as failures arrive.
            super.onConnectFailed(code, error);
            closeDialog();
            V2TIMManager v2TIMManager = V2TIMManager.getInstance();
            v2TIMManager.initSDK(getApplicationContext(), sdkAppId, config, new myImSdkLisnner());
        }
    }

    /**
     * Receives the outcome of the login started in onConnectSuccess. Success re-checks the status
     * and reloads the list; failure shows the retry panel.
     */
    public class myImLoginLisnner implements V2TIMCallback {
        /**
         * 失败回调
         *
         * @param errorCode 错误码
         * @param errorMsg  错误信息
         */
        @Override
        public void onError(int errorCode, String errorMsg) {
            Logger.e("error Code " + errorCode);
            Logger.e("error msg " + errorMsg);
            Logger.e("init界面 登录失败");
            closeDialog();
            // Shows the retry panel again so the user can repeat the initIM path.
            mConsLoginFail.setVisibility(View.VISIBLE);
        }

        /**
         * 成功回调
         */
        @Override
        public void onSuccess() {
            Logger.e("消息界面 重新登录IM成功");

             int  loginstat = V2TIMManager.getInstance().getLoginStatus();
            // Re-checks the status, because the success callback alone does not guarantee the
            // logged-in state.
            if (loginstat == V2TIMManager.V2TIM_STATUS_LOGINED){
                mConsLoginFail.setVisibility(View.GONE);
                mConsEmpty.setVisibility(View.GONE);
                mSwipeRecycler.setVisibility(View.VISIBLE);
                // Fetches starting from the stored mTimPageNo sequence rather than 0, with up to
                // 500 conversations. It then chains into the same server reload as the start path.
                mV2ConversationManger.getConversationList(mTimPageNo, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onError(int i, String s) {
                        Logger.e("拉取会话列表失败");
                        closeDialog();
                        mSwipeRecycler.setVisibility(View.GONE);
                        mConsLoginFail.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                        Logger.e("拉取成功");
                        // This path closes the dialog as soon as the SDK replies, before the
                        // server items arrive.
                        closeDialog();
                        mTimPageNo = v2TIMConversationResult.getNextSeq();
                        conversationList = v2TIMConversationResult.getConversationList();
                        mPresenter.getImHomeWithMeData(MyApplication.mSessionId, MyApplication.mSyvariaPid, username, pw);
                    }
                });
            } else {
                // Logged-in status was not reached despite the success callback, so the retry
                // panel and a toast are shown.
                mConsLoginFail.setVisibility(View.VISIBLE);
                ToastUtil.customToastGravity(context,"im登录失败，请重新登录",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                //登录失败
            }
        }
    }

    /**
     * 创建IM集合，Item初始化
     */
    private void initRecyclerview() {
        // Sets up the list: a vertical layout, the shared item map and adapter, the swipe menu and
        // its click handler, and item-click routing.
        LinearLayoutManager mLlmanager = new LinearLayoutManager(context);
        mLlmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeRecycler.setLayoutManager(mLlmanager);
        // This map instance is the adapter's data source for the fragment's lifetime.
        mItemLinkedHashMap = new LinkedHashMap<>();
        mAdapter = new ImHomePersonAdapter(context, mItemLinkedHashMap);
        mSwipeRecycler.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeRecycler.setOnItemMenuClickListener(mMenuItemClickListener); // RecyclerView的Item的Menu点击监听
        mAdapter.setItemClick(new ImHomePersonAdapter.onItemClickListenner() {
            @Override
            public void onItemClick(int postion) {
                // Copies the map's values into an array to index by adapter position. This works
                // because the map's iteration order is the order the adapter shows, and sort keeps
                // that order in place.
                ImHomeWithMePersonDatas.BodyBean.ItemsBean bean = mItemLinkedHashMap.values().toArray(new ImHomeWithMePersonDatas.BodyBean.ItemsBean[]{})[postion];
                String imId = bean.getThem();
                // Four fixed identifiers open their own screens. Any other id is serialised to
                // JSON and opened as a chat. switching on a null string throws
                // NullPointerException, so getThem() must be non-null here.
                switch (imId) {
                    case "interview-invitation@static.syvaria.com":
                        startInterviewInvationPerson();
                        break;
                    case "resume-be-seen@static.syvaria.com":
                        startResumeLookedPerson();
                        break;
                    case "regular-notification@static.syvaria.com":
                        startMessagePerson();
                        break;
                    case "pos-subscription@static.syvaria.com":
                        startJobSubscribe();
                        break;
                    default:
                        // The chat screen receives the whole item as a JSON string, not just the
                        // id.
                        String mImItemJson = GsonUtil.GsonString(bean);
                        startConversation(mImItemJson);
                        break;
                }
            }
        });
        mSwipeRecycler.setAdapter(mAdapter);
    }

    /**
     * 点击聊天Item，跳转聊天界面
     *
     * @param mImItemJson
     */
    public void startConversation(String mImItemJson) {
        // Passes the item JSON and a source tag, under the extra keys exactly as spelled, so
        // ImChatActivity knows the chat came from the person message list.
        Intent intent = new Intent(getActivity(), ImChatActivity.class);
        intent.putExtra("chatInfo", mImItemJson);
        intent.putExtra("cahtInfoFrom", "Chat_Person");
        startActivity(intent);
    }

    // 侧滑菜单点击监听
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {

        // Handles taps on swipe-menu buttons. Position 0 is the pin or unpin toggle and position 1
        // is delete; this matches the order in which swipeMenuCreator adds them.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Closes the menu first so the row is back to normal before the list refreshes.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            if (direction == -1) { // 判断是否是右侧的，因为在createMenu中，只创建了右侧的
                // Looks up the item by adapter position in the same way as the item click does.
                ImHomeWithMePersonDatas.BodyBean.ItemsBean bean = mItemLinkedHashMap.values().toArray(new ImHomeWithMePersonDatas.BodyBean.ItemsBean[]{})[adapterPosition];
                if (menuPosition == 0) {
                    // A non-empty pinned time means the item is already pinned, so the toggle
                    // sends unpin; otherwise it sends pin. The same test chooses the button text
                    // in swipeMenuCreator.
                    if (bean.getPinnedTime().length() > 0) {
                        tempDelUserId = bean.getThem();
                        showDialog("");
                        mPresenter.doCancelTop(MyApplication.mSessionId, MyApplication.mSyvariaPid, tempDelUserId);
                    } else {
                        tempDelUserId = bean.getThem();
                        showDialog("");
                        mPresenter.doTop(MyApplication.mSessionId, MyApplication.mSyvariaPid, tempDelUserId);
                    }
                } else if (menuPosition == 1) {
                    showDialog("");
                    tempDelUserId = bean.getThem();
                    // Sends a one-element id array. The reply comes to delConversationData, which
                    // removes the entries by tempDelUserId.
                    mPresenter.delConversationList(MyApplication.mSessionId, MyApplication.mSyvariaPid, new String[]{tempDelUserId});
                    Logger.e("userID -= " + tempDelUserId);
                }
            }

        }
    };
    /**
     * Builds each row's right-side menu. Items whose userId is 0 get no buttons, so they cannot be
     * pinned or deleted. Otherwise a pin or unpin button comes first, followed by delete, and each
     * button's width comes from a dimension resource.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.load_more_footer_height_google);
            ImHomeWithMePersonDatas.BodyBean.ItemsBean bean = mItemLinkedHashMap.values().toArray(new ImHomeWithMePersonDatas.BodyBean.ItemsBean[]{})[position];
            // Returning early leaves both menus empty, so the row does not swipe open.
            if (bean.getUserId() == 0) {
                return;
            }
            // The label follows the current pin state, so a pinned row offers unpin.
            if (bean.getPinnedTime().length() > 0) {
                SwipeMenuItem odelete_top_cancel = new SwipeMenuItem(context)
                        .setBackground(R.drawable.select_im_topcancel)
                        .setText("取消置顶")
                        .setTextColor(Color.WHITE) // 侧滑按钮的文字颜色
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(odelete_top_cancel); // 右侧添加
            } else {
                SwipeMenuItem odelete_top = new SwipeMenuItem(context)
                        .setBackground(R.drawable.select_im_topping)
                        .setText("置顶")
                        .setTextColor(Color.WHITE) // 侧滑按钮的文字颜色
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(odelete_top); // 右侧添加
            }

            // Delete is always the second button, which the click handler treats as menu position
            // 1.
            SwipeMenuItem odelete = new SwipeMenuItem(context)
                    .setBackground(R.drawable.shape_im_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE) // 侧滑按钮的文字颜色
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(odelete); // 右侧添加
        }
    };

    /**
     * 置顶
     *
     * @param imPersonDatas
     */
    @Override
    public void doTop(ImDelPersonDatas imPersonDatas) {
        // After the server confirms a pin, it refetches the SDK conversations from sequence 0 and
        // then the server items, so the new order comes from the server data and sort. On failure
        // it shows the server's message.
        closeDialog();
        if (imPersonDatas.getHead().getCode() >= 0) {
            mV2ConversationManger.getConversationList(0, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
                @Override
                public void onError(int i, String s) {
                    Logger.e("拉取会话列表失败");
                }

                @Override
                public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                    Logger.e("拉取成功");
                    closeDialog();
                    mTimPageNo = v2TIMConversationResult.getNextSeq();
                    conversationList = v2TIMConversationResult.getConversationList();
                    Logger.e("conversationList = " + conversationList);
                    mPresenter.getImHomeWithMeData(MyApplication.mSessionId, MyApplication.mSyvariaPid, username, pw);
                }
            });
            // Redraws from the current map right away; the refetch above finishes later and
            // redraws again.
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.customToastGravity(context, imPersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 点击取消置顶
     *
     * @param imPersonDatas
     */
    @Override
    public void doCancelTop(ImDelPersonDatas imPersonDatas) {
        // Same refresh flow as doTop, used after the server confirms an unpin.
        closeDialog();
        if (imPersonDatas.getHead().getCode() >= 0) {
            mV2ConversationManger.getConversationList(0, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
                @Override
                public void onError(int i, String s) {
                    Logger.e("拉取会话列表失败");
                }

                @Override
                public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                    Logger.e("拉取成功");
                    closeDialog();
                    mTimPageNo = v2TIMConversationResult.getNextSeq();
                    conversationList = v2TIMConversationResult.getConversationList();
                    Logger.e("conversationList = " + conversationList);
                    mPresenter.getImHomeWithMeData(MyApplication.mSessionId, MyApplication.mSyvariaPid, username, pw);
                }
            });
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.customToastGravity(context, imPersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 删除消息
     *
     * @param imDelPersonDatas
     */
    @Override
    public void delConversationData(ImDelPersonDatas imDelPersonDatas) {
        // After the server confirms the delete, it removes matching entries from the map, updates
        // the empty view and then deletes the conversation in the SDK.
        closeDialog();
        if (imDelPersonDatas.getHead().getCode() >= 0) {
            // Removes through the iterator so that every entry whose id matches tempDelUserId is
            // dropped without a ConcurrentModificationException.
            for (Iterator<ImHomeWithMePersonDatas.BodyBean.ItemsBean> iterator = mItemLinkedHashMap.values().iterator(); iterator.hasNext(); ) {
                ImHomeWithMePersonDatas.BodyBean.ItemsBean bean = iterator.next();
                if (tempDelUserId.equals(bean.getThem())) {
                    iterator.remove();
                }
            }
            // The empty-state view shows only when no items remain.
            if (mItemLinkedHashMap != null && mItemLinkedHashMap.size() == 0) {
                mConsEmpty.setVisibility(View.VISIBLE);
            } else {
                mConsEmpty.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
            //从IM服务器删除该会话
            mV2ConversationManger.deleteConversation(tempDelUserId, new V2TIMCallback() {
                // The SDK result is only logged; the local list has already changed whether or not
                // the SDK delete succeeds.
                @Override
                public void onSuccess() {
                    Logger.e("腾讯的删除成功");
                }

                @Override
                public void onError(int i, String s) {
                    Logger.e(s);
                }
            });
        } else {
            ToastUtil.customToastGravity(context, imDelPersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Forwards SDK conversation events to the presenter. For each conversation in the event it
     * sends that conversation's user id together with the whole event list, so an event with three
     * conversations makes three presenter calls. Each reply lands in updataConversation.
     */
    private void initMsgListenner() {
        mV2ConversationManger.setConversationListener(new V2TIMConversationListener() { //监听会话改变
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                super.onNewConversation(conversationList);
                 Logger.e("接收新会话");
                 Logger.e("newConversationList = " + String.valueOf(conversationList.get(0).getUnreadCount()));
                // New conversations go through the same presenter path as changes.
                for (V2TIMConversation v2TIMConversation : conversationList) {
                    mPresenter.updataConversation(MyApplication.mSessionId, MyApplication.mSyvariaPid, v2TIMConversation.getUserID(), conversationList);
                }
            }


            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                super.onConversationChanged(conversationList);
                 Logger.e("会话改变");
                // Changed conversations are handled exactly like new ones.
                for (V2TIMConversation v2TIMConversation : conversationList) {
                    mPresenter.updataConversation(MyApplication.mSessionId, MyApplication.mSyvariaPid, v2TIMConversation.getUserID(), conversationList);
                }

            }
        });
    }

    /**
     * Main merge of server items with the SDK snapshot. It sets the red-point flag, recounts both
     * unread totals, keys the items by id and attaches matching conversations, then sorts, updates
     * the badge and redraws.
     */
    @Override
    public void getIMHomeWithMeData(ImHomeWithMePersonDatas imHomeWithMePersonDatas) {
        closeDialog();
        // Becomes 1 when any server item has unread messages. It decides which red-point event is
        // posted at the end.
        int dadaum = 0;
        // Nothing is merged unless the head code signals success; otherwise a toast shows the
        // server's message.
        if (imHomeWithMePersonDatas.getHead().getCode() >= 0) {
            for (int x = 0; x < imHomeWithMePersonDatas.getBody().getItems().size(); x++) {
                if (imHomeWithMePersonDatas.getBody().getItems().get(x).getUnreadCount() > 0) {
                    dadaum = 1;
                    break;
                } else {
                    dadaum = 0;
                }
            }
            // Shows the empty view only when the server returns an empty item list.
            if (imHomeWithMePersonDatas.getBody().getItems() != null && imHomeWithMePersonDatas.getBody().getItems().size() == 0) {
                mConsEmpty.setVisibility(View.VISIBLE);
            } else {
                mConsEmpty.setVisibility(View.GONE);
            }
            // 每次重新统计未读数
            mUnImReadCount = 0;
            // Both totals are rebuilt from scratch so repeated loads do not add up.
            mUnStaticReadCount = 0;
            // Requires conversationList to be non-null, which the fetch chain before each
            // presenter request provides.
            Logger.e("conversationList LoginSize = "+conversationList.size());
            for (int y = 0; y < conversationList.size(); y++) {
                mUnImReadCount += conversationList.get(y).getUnreadCount();
            }
            // Entries already in the map are overwritten by key. Keys missing from this response
            // stay in the map.
            for (int i = 0; i < imHomeWithMePersonDatas.getBody().getItems().size(); i++) {
                mUnStaticReadCount += imHomeWithMePersonDatas.getBody().getItems().get(i).getUnreadCount(); //获取于server未读  数
                // Each item goes in before matching, so an item without an SDK conversation is
                // still shown.
                mItemLinkedHashMap.put(imHomeWithMePersonDatas.getBody().getItems().get(i).getThem(), imHomeWithMePersonDatas.getBody().getItems().get(i));
                for (int j = 0; j < conversationList.size(); j++) {
                    // Attaches the SDK conversation whose user id equals the item's id.
                    if (imHomeWithMePersonDatas.getBody().getItems().get(i).getThem().equals(conversationList.get(j).getUserID())) {
                        imHomeWithMePersonDatas.getBody().getItems().get(i).setConversation(conversationList.get(j));
                        // For this one id, the time comes from the conversation's last message.
                        // The timestamp is multiplied by 1000 to give milliseconds, so 1,000
                        // becomes "1000000".
                        if (imHomeWithMePersonDatas.getBody().getItems().get(i).getThem().equals("pos-push@service.syvaria.com")){
                            imHomeWithMePersonDatas.getBody().getItems().get(i).setLastCommunicationTime(String.valueOf(conversationList.get(j).getLastMessage().getTimestamp()*1000L));
                        }
                        mItemLinkedHashMap.put(imHomeWithMePersonDatas.getBody().getItems().get(i).getThem(), imHomeWithMePersonDatas.getBody().getItems().get(i));
                    }
                }
            }
            // Reorders the map in place after all puts, because re-putting a key keeps its old
            // position.
            sort(mItemLinkedHashMap);
            // The badge shows the SDK total plus the server total in full-width parentheses. For
            // example, 2 + 3 shows "（5）". The read-all button appears only when that sum is
            // positive.
            if (mUnImReadCount+mUnStaticReadCount > 0) { //存在未读的信息
                mTvUnReadCount.setVisibility(View.VISIBLE);
                mTvClearAll.setVisibility(View.VISIBLE);
                int     sumReadCount =  mUnImReadCount+mUnStaticReadCount;
                mTvUnReadCount.setText("（" + sumReadCount + "）");
            } else {
                mTvUnReadCount.setVisibility(View.GONE);
                mTvClearAll.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
            // Posts "IMRECIVER" when any server item is unread and "IMRECIVER_READ" otherwise.
            if (dadaum != 0) {
                EventBus.getDefault().post(new MyRedPointEvent(1, "IMRECIVER"));
            } else {
                EventBus.getDefault().post(new MyRedPointEvent(1, "IMRECIVER_READ"));
            }
        } else {
            ToastUtil.customToastGravity(context, imHomeWithMePersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 收到更新部分会话信息
     *
     * @param imHomeWithMeDatas
     * @param conversationList
     */
    @Override
    public void updataConversation(ImHomeWithMePersonDatas imHomeWithMeDatas, List<V2TIMConversation> conversationList) {
        // Merges the changed conversations into the snapshot and recounts the SDK unread total. It
        // keeps mUnStaticReadCount from the last full load, then re-merges the returned server
        // items.
        mUnImReadCount = 0;
        if (imHomeWithMeDatas.getHead().getCode() >= 0) {
            // Works on a copy, so neither the old snapshot nor the SDK's event list is changed
            // while merging.
            List<V2TIMConversation> allConversations = this.conversationList == null
                    ? new ArrayList<V2TIMConversation>() : new ArrayList<>(this.conversationList);
            // Replaces a conversation with the same user id, or appends it if none matches. For
            // example, a snapshot of A(2) and B(0) with changes B(1) and C(3) becomes A, B', C
            // with 6 unread.
            for (V2TIMConversation changed : conversationList) {
                boolean found = false;
                for (int k = 0; k < allConversations.size(); k++) {
                    if (changed.getUserID().equals(allConversations.get(k).getUserID())) {
                        allConversations.set(k, changed);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    allConversations.add(changed);
                }
            }
            // The merged list becomes the snapshot that later full loads and the read-all button
            // use.
            this.conversationList = allConversations;
            // Recounts over the whole merged list, not just the changed conversations.
            for (int y = 0; y < allConversations.size(); y++) {
                mUnImReadCount += allConversations.get(y).getUnreadCount();
            }
            for (int i = 0; i < imHomeWithMeDatas.getBody().getItems().size(); i++) {
                mItemLinkedHashMap.put(imHomeWithMeDatas.getBody().getItems().get(i).getThem(), imHomeWithMeDatas.getBody().getItems().get(i));
                // Matches only against the changed conversations; other items keep the
                // conversation attached earlier.
                for (int j = 0; j < conversationList.size(); j++) {
                    if (imHomeWithMeDatas.getBody().getItems().get(i).getThem().equals(conversationList.get(j).getUserID())) {
                        imHomeWithMeDatas.getBody().getItems().get(i).setConversation(conversationList.get(j));
                        if (imHomeWithMeDatas.getBody().getItems().get(i).getThem().equals("pos-push@service.syvaria.com")){
                            imHomeWithMeDatas.getBody().getItems().get(i).setLastCommunicationTime(String.valueOf(conversationList.get(j).getLastMessage().getTimestamp()*1000L));
                        }
                        mItemLinkedHashMap.put(imHomeWithMeDatas.getBody().getItems().get(i).getThem(), imHomeWithMeDatas.getBody().getItems().get(i));
                    }
                }
            }
            // Sorting again keeps the display order consistent after the puts.
            sort(mItemLinkedHashMap);
            // The badge combines the stored server total with the recounted SDK total.
            if (mUnStaticReadCount+mUnImReadCount > 0) {
                mTvUnReadCount.setVisibility(View.VISIBLE);
                int sumReadCount  =   mUnStaticReadCount+mUnImReadCount;
                mTvUnReadCount.setText("（" + sumReadCount + "）");
                mTvClearAll.setVisibility(View.VISIBLE);
            } else {
                mTvUnReadCount.setVisibility(View.GONE);
                mTvClearAll.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
            if (mItemLinkedHashMap != null && mItemLinkedHashMap.size() == 0) {
                mConsEmpty.setVisibility(View.VISIBLE);
            } else {
                mConsEmpty.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.customToastGravity(context, imHomeWithMeDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 接受到删除的事件
     *
     * @param msg
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDelEvent(EventBusImMSG msg) {
        // Handles delete requests posted from other screens; only the listed tag is acted on.
        switch (msg.tag) {
            case "delConversation_Person":
                // The event is sticky, so it is delivered even if it was posted before this
                // fragment registered. Removing it stops it from being delivered again on the next
                // registration.
                EventBus.getDefault().removeStickyEvent(msg);
                showDialog("");
                // Stored so that delConversationData can find the entries to remove when the
                // server replies.
                tempDelUserId = msg.userid;
                mPresenter.delConversationList(MyApplication.mSessionId, MyApplication.mSyvariaPid, new String[]{tempDelUserId});
                break;
        }

    }

    /**
     * Part of the view interface; no action is taken on the session-validation result here.
     */
    @Override
    public void getVaildSession(ValidSessionData validSessionData) {

    }


    /**
     * 从小到大排序
     */
    private static void sort
    (LinkedHashMap<String, ImHomeWithMePersonDatas.BodyBean.ItemsBean> linkedhashmap) {
        // A null or empty map is left unchanged.
        if (linkedhashmap != null && linkedhashmap.size() != 0) {
            List<ImHomeWithMePersonDatas.BodyBean.ItemsBean> allItems = new ArrayList<>(linkedhashmap.values());

            // Uses the natural ordering of ItemsBean, which that class defines.
            Collections.sort(allItems);

            // A LinkedHashMap keeps insertion order, so clearing and re-inserting in sorted order
            // reorders it in place. Because the map keeps its identity, the adapter sees the new
            // order.
            linkedhashmap.clear();

            for (ImHomeWithMePersonDatas.BodyBean.ItemsBean bean : allItems) {
                linkedhashmap.put(bean.getThem(), bean);
            }

        }

    }

    /**
     * Handles logout messages from the account screen. It is not sticky, so only messages posted
     * while this fragment is registered arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEventMsg(EventBusMSG msg) {
        switch (msg.tag) {
            case "AccountFragment_LoginOut":
                Logger.e("退出成功");
                // Stored user info is removed for any message with this tag, whatever its text.
                UserInfo.removeUserInfo(context);
                // The list is cleared and redrawn only when the text reports a successful logout.
                if ("LoginOut_Success".equals(msg.text)) {
                    mItemLinkedHashMap.clear();
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
