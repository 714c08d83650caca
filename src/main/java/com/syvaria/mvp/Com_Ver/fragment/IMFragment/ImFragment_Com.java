/*
 * Shows the company-side chat conversation list by joining two sources: the IM SDK's conversation
 * list and the server's contact items fetched through the presenter. Each item's them value is
 * matched to a conversation's user ID, and matches go into an insertion-ordered map that backs the
 * swipe list. On lazy start the fragment checks the SDK login status. When logged in, it pulls up
 * to 500 conversations and then asks the presenter for items; otherwise it shows a retry view
 * whose button reinitialises the SDK and logs in through the two nested listeners. Pin, unpin and
 * delete requests go to the presenter and return to the view callbacks, with tempDelUserId
 * carrying the target user ID between request and result.
 */
package com.syvaria.mvp.Com_Ver.fragment.IMFragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.adapter.imadapter.ImHomeComAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Im.ImPresenter_Com;
import com.syvaria.mvp.Com_Ver.view.Im.ImV_Com;
import com.syvaria.mvp.EventBusMsg.MyRedPointEvent;
import com.syvaria.mvp.Per_Ver.Datas.EventBusImMSG;
import com.syvaria.mvp.Per_Ver.Datas.ImDelPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.baseactivity.ImChatActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.DialogUtils;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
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
 * Presenter results arrive through the ImV_Com callbacks below; SDK events arrive through the
 * conversation listener and the nested SDK and login listeners.
 */
public class ImFragment_Com extends BaseDetailsFragment<ImPresenter_Com> implements ImV_Com {

    private SwipeRecyclerView mSwipeRecycler;
    private ImHomeComAdapter mAdapter;
    private ConstraintLayout mConsLoginFail,mConsEmpty;
    private TextView mTvLogin;
    /**
     * Fetched on each lazy start; the login button uses this instance to uninitialise the SDK
     * before reinitialising it.
     */
    private V2TIMManager v2TIMManager;
    /**
     * config and sdkAppId are kept in fields so onConnectFailed can call initSDK again with the
     * same values.
     */
    private V2TIMSDKConfig config;
    private int sdkAppId;
    /**
     * userName and password are reread from shared preferences on each lazy start and passed to
     * every item fetch; tempDelUserId holds the user ID of the latest pin, unpin or delete
     * request, and each new request overwrites it.
     */
    private String userName, password, tempDelUserId;
    private V2TIMConversationManager mV2ConversationManger;
    /**
     * mTimPageNo is set to 0 before a first-page pull and to the SDK's next sequence afterwards;
     * tempTime holds when the notification prompt was last shown.
     */
    private long mTimPageNo, tempTime;
    /**
     * Keyed by each item's them value. Iteration order is display order, because list positions
     * index into values().toArray().
     */
    private LinkedHashMap<String, ImHomeWithMePersonDatas.BodyBean.ItemsBean> mItemLinkedHashMap; //存放页面数据
    /**
     * Latest SDK conversation snapshot; every success callback assigns it before calling the
     * presenter, so getIMHomeWithMeData can join against it.
     */
    private List<V2TIMConversation> conversationList;
    /**
     * Supplies the SDK app ID, identifier and sig used for SDK init and login.
     */
    private LoginDatas.BodyBean mCompanyUserInfo;

    /**
     * 创建presenter对象
     */
    @Override
    public ImPresenter_Com newPresenter() {
        return new ImPresenter_Com(this);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initDatas(View createView) {
        // Loaded before the login button is wired, because the click handler passes it to initIM.
        this.mCompanyUserInfo= (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context,"com_login_user");
        mSwipeRecycler = createView.findViewById(R.id.swiperecycler_imcom_view);
        mConsLoginFail = createView.findViewById(R.id.cons_imhome_imloginfail);
        mConsEmpty = createView.findViewById(R.id.cons_imhome_nodata);
        mTvLogin = createView.findViewById(R.id.tv_imhome_login);

        // Creates the map and adapter; any data callback that writes into mItemLinkedHashMap needs
        // this to have run first.
        initRecyclerview();

        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //IM初始化
                showDialog("");
                // Tears the SDK down so the following initSDK starts from scratch; the dialog
                // stays open until a connect failure or a login result closes it.
                v2TIMManager.unInitSDK();
                initIM(mCompanyUserInfo);
            }
        });
    }

    /**
     * Only initialises the SDK. Login happens later, in myImSdkLisnner.onConnectSuccess, once the
     * connection is up.
     */
    private void initIM(LoginDatas.BodyBean mCompanyUserInfo) {
        V2TIMManager v2TIMManager=V2TIMManager.getInstance();
        config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        // The app ID goes through String.valueOf and parseInt, so a value that is not a decimal
        // int throws NumberFormatException here.
        sdkAppId= Integer.parseInt(String.valueOf(mCompanyUserInfo.getSdkAppId()));
        Logger.e("Login sdkAppId = "+sdkAppId);
        v2TIMManager.initSDK(getApplicationContext(), sdkAppId, config, new myImSdkLisnner());
    }

    /**
     * fragment懒加载刷新处理
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Credentials are reread on every lazy start and are used by each later item fetch.
        userName = (String) SharedPreferencesUtils.get(context, "login_username", "");
        password = (String) SharedPreferencesUtils.get(context, "login_password", "");
        v2TIMManager = V2TIMManager.getInstance();
        mV2ConversationManger = V2TIMManager.getConversationManager();
        // The branch depends on the SDK's current login status: logged in shows the list and pulls
        // data; otherwise only the retry view is shown.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            //已登录
            showDialog("");
            mConsLoginFail.setVisibility(View.GONE);
            mSwipeRecycler.setVisibility(View.VISIBLE);
            //初始化会话列表数据
            mTimPageNo = 0;
            // Requests up to 500 conversations starting at sequence 0; only this first page is
            // fetched.
            mV2ConversationManger.getConversationList(mTimPageNo, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
                @Override
                public void onError(int i, String s) {
                    Logger.e("拉取会话列表失败");
                    closeDialog();
                    ToastUtil.customToastGravity(context, s, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }

                @Override
                public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                    Logger.e("拉取成功");
                    // The loading dialog stays up until getIMHomeWithMeData closes it when the
                    // presenter returns.
                    showDialog("");
                    mTimPageNo = v2TIMConversationResult.getNextSeq();
                    conversationList = v2TIMConversationResult.getConversationList();
                    Logger.e("conversationList = " + conversationList);
                    // The join between conversationList and the server items happens in
                    // getIMHomeWithMeData.
                    mPresenter.getImHomeWithMeData(MyApplication.jobcnid, MyApplication.jcnid, userName, password);
                }
            });
        } else {
            //未登录
            mSwipeRecycler.setVisibility(View.GONE);
            mConsLoginFail.setVisibility(View.VISIBLE);
        }
        //初始化消息监听
        initMsgListenner();
        //推送消息弹窗
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The prompt runs when it has never been shown, or when more than 86,400,000 ms (24
            // hours) have passed since TempTime; for example, TempTime 1,000 and now 86,401,001
            // gives 86,400,001, so it prompts again.
            boolean isShow = (boolean) SharedPreferencesUtils.get(context, "IsShowPushDialog", false);
            // The stored value is read with a 0L default and cast to long; the default of 0 makes
            // any current time exceed the 24-hour gap.
            tempTime = (long) SharedPreferencesUtils.get(context, "TempTime", 0L);
            if (!isShow) {
                checkNotifySetting();
            } else if (System.currentTimeMillis() - tempTime > 1000 * 60 * 60 * 24) {
                checkNotifySetting();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void checkNotifySetting() {
        // The prompt and its timestamps are written only when notifications are disabled. If they
        // are enabled, the flags stay untouched and the check repeats on the next start.
        if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            SharedPreferencesUtils.put(context, "IsShowPushDialog", true);
            SharedPreferencesUtils.put(context, "TempTime", System.currentTimeMillis());
            // The first listener only closes the dialog; the second closes it and opens
            // notification settings.
            DialogUtils.showAppNoticeDialog(context, getActivity(),
                    new View.OnClickListener() {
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
     * 处理一个按钮,点此按钮跳转到程序自己的通知设置页
     * **/
    private void startNotify() {
        // Tries the app notification settings screen first, with package and uid extras; if
        // startActivity throws, it falls back to the app details screen built from a package URI.
        try {
            Intent intent = new Intent();
            //直接跳转到应用通知设置的代码
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            //兼容低版本
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            //跳转失败时打开应用详情设置页
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    //初始化消息监听,传入会话的变化通知
    private void initMsgListenner() {
        // Each change batch calls the presenter once per conversation, and every call carries the
        // whole batch, which updataConversation matches against the returned items.
        mV2ConversationManger.setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                super.onNewConversation(conversationList);
                Logger.e("接收新会话");
                for (V2TIMConversation conversation : conversationList) {
                    mPresenter.updataConversation(MyApplication.jobcnid, MyApplication.jcnid, conversation.getUserID(), conversationList);
                }
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                super.onConversationChanged(conversationList);
                Logger.e("会话改变");
                for (V2TIMConversation conversation : conversationList) {
                    mPresenter.updataConversation(MyApplication.jobcnid, MyApplication.jcnid, conversation.getUserID(), conversationList);
                }
                // Posted as sticky so a subscriber that registers later still receives this
                // red-point update.
                EventBus.getDefault().postSticky(new MyRedPointEvent(6,"IMRECIVER_READ"));
            }
        });

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerview() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeRecycler.setLayoutManager(mLinearLayoutManager);

        // The map is created once and shared by reference with the adapter, so later puts,
        // removals and notifyDataSetChanged refresh the list; sort refills this same instance
        // instead of replacing it.
        mItemLinkedHashMap = new LinkedHashMap<>(); //存放页面数据
        mAdapter = new ImHomeComAdapter(context, mItemLinkedHashMap);
        mSwipeRecycler.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeRecycler.setOnItemMenuClickListener(mMenuItemClickListener);
        mAdapter.setItemClick(new ImHomeComAdapter.onItemClickListenner() {
            @Override
            public void onItemClick(int position) {
                // The clicked position indexes the map's values in iteration order, and that item
                // is serialised to JSON for the chat screen.
                String chatItemInfo = GsonUtil.GsonString(mItemLinkedHashMap.values().toArray()[position]);
                startConversation(chatItemInfo);
            }
        });
        mSwipeRecycler.setAdapter(mAdapter);
    }

    //菜单点击监听
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu is closed before acting, so the row does not stay open while the request
            // runs.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            // Only right-side menus are built in swipeMenuCreator, so left-direction clicks do
            // nothing.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                ImHomeWithMePersonDatas.BodyBean.ItemsBean mItemsBean = (ImHomeWithMePersonDatas.BodyBean.ItemsBean) mItemLinkedHashMap.values().toArray()[position];
                // Menu position 0 is the pin toggle: a non-empty pinnedTime means the item is
                // pinned and requests unpinning; an empty string requests pinning.
                if (menuPosition == 0) {
                    if (mItemsBean.getPinnedTime().length() > 0) {
                        showDialog("");
                        tempDelUserId = mItemsBean.getConversation().getUserID();
                        mPresenter.doCancelTop(MyApplication.jobcnid, MyApplication.jcnid, tempDelUserId);
                    } else {
                        showDialog("");
                        tempDelUserId = mItemsBean.getConversation().getUserID();
                        mPresenter.doTop(MyApplication.jobcnid, MyApplication.jcnid, tempDelUserId);
                    }
                }
                // Menu position 1 is delete; the user ID is kept in tempDelUserId so
                // delConversationData knows which entry to remove.
                if (menuPosition == 1) {
                    showDialog("");
                    tempDelUserId = mItemsBean.getConversation().getUserID();
                    mPresenter.delConversationList(MyApplication.jobcnid, MyApplication.jcnid, new String[]{tempDelUserId});
                    Logger.e("userID -= " + tempDelUserId);
                }
            }
        }

    };

    //侧滑配置
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        // Builds each row's right menu: the first item depends on the pinned state and delete is
        // added second, matching the positions 0 and 1 handled in mMenuItemClickListener.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // 菜单项的高
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // 菜单项的宽
            int width = getResources().getDimensionPixelSize(R.dimen.load_more_footer_height_google);
            // Reads the row's item by position from the map's iteration order, as in the click
            // handlers.
            ImHomeWithMePersonDatas.BodyBean.ItemsBean mItemsBean = (ImHomeWithMePersonDatas.BodyBean.ItemsBean) mItemLinkedHashMap.values().toArray()[position];

            if (mItemsBean.getPinnedTime().length() > 0) {
                //已置顶
                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.select_im_topcancel)
                        .setText("取消置顶")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                rightMenu.addMenuItem(deleteItem);
            } else {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.select_im_topping)
                        .setText("置顶")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                rightMenu.addMenuItem(deleteItem);
            }
            SwipeMenuItem followItem = new SwipeMenuItem(context)
                    .setBackground(R.drawable.shape_im_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(followItem);// 添加一个按钮到右侧。
        }
    };

    /**
     * 单个item开始会话
     */
    public void startConversation(String chatInfo) {
        // Opens the chat screen with the item JSON and the Chat_Company source tag.
        Intent mIntent = new Intent(getActivity(), ImChatActivity.class);
        mIntent.putExtra("chatInfo", chatInfo);
        mIntent.putExtra("cahtInfoFrom", "Chat_Company");
        startActivity(mIntent);
    }

    //EventBus相关
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDelEvent(EventBusImMSG event) {
        // Only the delConversation_Com tag is handled. The sticky event is removed first so it is
        // not delivered again when the fragment re-registers.
        switch (event.tag) {
            case "delConversation_Com":
                EventBus.getDefault().removeStickyEvent(event);
                showDialog("");
                // Same path as the swipe delete: the user ID is stored for delConversationData and
                // sent as a one-element array.
                tempDelUserId = event.userid;
                mPresenter.delConversationList(MyApplication.jobcnid, MyApplication.jcnid, new String[]{tempDelUserId});
                break;
        }
    }

    //IM登录失败,进行IM初始化回调操作
    public class myImSdkLisnner extends V2TIMSDKListener {
        @Override
        public void onConnecting() {
            super.onConnecting();
        }

        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            Logger.e("连接成功");
            // Login runs only when the status is logged out, so a connection that comes back while
            // already logged in does not log in again.
            if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {  //未登录
                //登录消息平台
                V2TIMManager.getInstance().login(mCompanyUserInfo.getIdentifier(), mCompanyUserInfo.getSig(), new myImLoginLisnner());
            }
        }

        @Override
        public void onConnectFailed(int code, String error) {
            super.onConnectFailed(code, error);
            closeDialog();
            // Closes the dialog, then calls initSDK again with the stored sdkAppId and config and
            // a new listener instance.
            V2TIMManager.getInstance().initSDK(getApplicationContext(), sdkAppId, config, new myImSdkLisnner());
        }
    }
    //登录IM消息平台结果
    public class myImLoginLisnner implements V2TIMCallback {
        /**
         * On login failure the retry view is shown again so the user can tap login once more.
         */
        @Override
        public void onError(int code, String msg) {
            Logger.e("error Code " + code);
            Logger.e("error msg " + msg);
            Logger.e("init界面 登录失败");
            closeDialog();
            mConsLoginFail.setVisibility(View.VISIBLE);
        }
        @Override
        public void onSuccess() {
            Logger.e("企业版消息界面 重新登录IM成功");
            // The status is checked again after login success; if it is not logged in, the retry
            // view and a toast are shown.
            if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                //已登录
                mConsLoginFail.setVisibility(View.GONE);
                mConsEmpty.setVisibility(View.GONE);
                mSwipeRecycler.setVisibility(View.VISIBLE);
                //初始化会话列表数据
                mTimPageNo = 0;
                // Same first-page pull as on lazy start, but the dialog is closed as soon as the
                // SDK list arrives.
                mV2ConversationManger.getConversationList(mTimPageNo, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onError(int i, String s) {
                        Logger.e("拉取会话列表失败");
                        closeDialog();
                        ToastUtil.customToastGravity(context, s, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }

                    @Override
                    public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                        Logger.e("企业版拉取成功");
                        closeDialog();
                        mTimPageNo = v2TIMConversationResult.getNextSeq();
                        conversationList = v2TIMConversationResult.getConversationList();
                        mPresenter.getImHomeWithMeData(MyApplication.jobcnid, MyApplication.jcnid, userName, password);
                    }
                });
            } else {
                //未登录
                mConsLoginFail.setVisibility(View.VISIBLE);
                ToastUtil.customToastGravity(context, "企业版im登录失败，请重新登录", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
        }
    }
    // ------------------------------------------view层结果回调------------------------------------------
    //置顶
    @Override
    public void doTop(ImDelPersonDatas imDelPersonDatas) {
        closeDialog();
        // A head code of 0 or more counts as success; otherwise the server message is shown as a
        // toast.
        if (imDelPersonDatas.getHead().getCode() >= 0) {
            //重新拉取会话列表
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
                    mPresenter.getImHomeWithMeData(MyApplication.jobcnid, MyApplication.jcnid, userName, password);
                }
            });
            // This refresh uses the current map, because the re-pull above is asynchronous; the
            // updated order arrives later through getIMHomeWithMeData.
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.customToastGravity(context, imDelPersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
    //取消置顶
    @Override
    public void doCancelTop(ImDelPersonDatas imDelPersonDatas) {
        // Mirrors doTop: on success it re-pulls conversations and items so the pinned state and
        // order are rebuilt.
        closeDialog();
        if (imDelPersonDatas.getHead().getCode() >= 0) {
            //重新拉取会话列表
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
                    mPresenter.getImHomeWithMeData(MyApplication.jobcnid, MyApplication.jcnid, userName, password);
                }
            });
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.customToastGravity(context, imDelPersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
    //拉取到企业端联系人列表
    @Override
    public void getIMHomeWithMeData(ImHomeWithMePersonDatas imHomePersonDatas) {
        closeDialog();
        if (imHomePersonDatas.getHead().getCode() >= 0) {
            // The empty view appears only when items is non-null and has size 0; a null items list
            // leaves it hidden.
            if(imHomePersonDatas.getBody().getItems()!=null&&imHomePersonDatas.getBody().getItems().size()==0){
                mConsEmpty.setVisibility(View.VISIBLE);
            }else {
                mConsEmpty.setVisibility(View.GONE);
            }
            if (imHomePersonDatas.getBody().getItems() != null) {
                for (int i = 0; i < imHomePersonDatas.getBody().getItems().size(); i++) {
                    // Each item is matched against every conversation by user ID, and only items
                    // with a matching conversation enter the map. For example, items [A, B] and
                    // conversations [B, C] add only B. Because the map is keyed by them, a repeat
                    // fetch replaces entries instead of duplicating them, and entries missing from
                    // the new result stay.
                    for (int j = 0; j < conversationList.size(); j++) {
                        if (imHomePersonDatas.getBody().getItems().get(i).getThem().equals(conversationList.get(j).getUserID())) {
                            imHomePersonDatas.getBody().getItems().get(i).setConversation(conversationList.get(j));
                            mItemLinkedHashMap.put(imHomePersonDatas.getBody().getItems().get(i).getThem(),imHomePersonDatas.getBody().getItems().get(i));
                        }
                    }
                }
            }
            // The map is re-sorted after the merge so its iteration order, and therefore the list
            // order, follows ItemsBean's compareTo.
            sort(mItemLinkedHashMap);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.customToastGravity(context, imHomePersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
    //数据改变,更新list
    @Override
    public void updataConversation(ImHomeWithMePersonDatas imHomePersonDatas, List<V2TIMConversation> conversationList) {
        closeDialog();
        if (imHomePersonDatas.getHead().getCode() >= 0) {
            // Same join as getIMHomeWithMeData, but against the changed batch passed in from the
            // conversation listener rather than the full snapshot.
            for (int i = 0; i < imHomePersonDatas.getBody().getItems().size(); i++) {
                for (int j = 0; j < conversationList.size(); j++) {
                    if (imHomePersonDatas.getBody().getItems().get(i).getThem().equals(conversationList.get(j).getUserID())) {
                        imHomePersonDatas.getBody().getItems().get(i).setConversation(conversationList.get(j));
                        mItemLinkedHashMap.put(imHomePersonDatas.getBody().getItems().get(i).getThem(),imHomePersonDatas.getBody().getItems().get(i));
                    }
                }
            }
            sort(mItemLinkedHashMap);
            // The empty state is decided after merging, from the map's size, unlike
            // getIMHomeWithMeData, which looks at the server items.
            if(mItemLinkedHashMap!=null&&mItemLinkedHashMap.size()==0){
                mConsEmpty.setVisibility(View.VISIBLE);
            }else {
                mConsEmpty.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.customToastGravity(context, imHomePersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    //删除一个会话
    @Override
    public void delConversationData(ImDelPersonDatas imDelPersonDatas) {
        closeDialog();
        if (imDelPersonDatas.getHead().getCode() >= 0) {
            // Removing through the values iterator deletes the whole map entry without a
            // ConcurrentModificationException.
            for (Iterator<ImHomeWithMePersonDatas.BodyBean.ItemsBean> iterator = mItemLinkedHashMap.values().iterator(); iterator.hasNext();) {
                ImHomeWithMePersonDatas.BodyBean.ItemsBean mItemsBean = iterator.next();
                // Matches on the stored conversation's user ID rather than on the map key.
                if (mItemsBean.getConversation().getUserID().equals(tempDelUserId)) {
                    iterator.remove();
                }
            }
            if (mItemLinkedHashMap!=null&&mItemLinkedHashMap.size() == 0) {
                mConsEmpty.setVisibility(View.VISIBLE);
            }else{
                mConsEmpty.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
            //腾讯删除会话
            mV2ConversationManger.deleteConversation(tempDelUserId, new V2TIMCallback() {
                @Override
                public void onError(int i, String s) {
                    Logger.e(s);
                }

                @Override
                public void onSuccess() {
                    Logger.e("腾讯的删除成功");
                }
            });

        } else {
            ToastUtil.customToastGravity(context, imDelPersonDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    //退出登录时清空页面数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorMsage event) {
        switch (event.name) {
            case "logout":
                // Clears the same map instance the adapter holds, so the list empties on logout.
                mItemLinkedHashMap.clear();
                mAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * HashMap排序
     * @param hashMap 待排序的数据
     */
    private static void sort(LinkedHashMap<String, ImHomeWithMePersonDatas.BodyBean.ItemsBean> hashMap) {
        // A null or empty map is left as is. Otherwise the values are sorted by ItemsBean's
        // compareTo, and the cleared map is refilled in that order under the same them keys. For
        // example, entries A, B, C where compareTo ranks C first become C, A, B.
        if(hashMap!=null&&hashMap.size()!=0){
            // 将HashMap的值放入List集合中
            List<ImHomeWithMePersonDatas.BodyBean.ItemsBean> entryList = new ArrayList<>(hashMap.values());
            // 按ItemsBean的自然顺序排序
            Collections.sort(entryList);
            // 清除原先的HashMap，按排序后的顺序重新放入
            hashMap.clear();
            for (ImHomeWithMePersonDatas.BodyBean.ItemsBean imHomePersonDatasBean : entryList) {
                hashMap.put(imHomePersonDatasBean.getThem(), imHomePersonDatasBean);
            }
        }
    }
    // ------------------------------------------view层结果回调------------------------------------------

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_imcom;
    }

    @Override
    public boolean useEventBus() {
        // Opts this fragment in to EventBus so the two @Subscribe handlers above receive their
        // events.
        return true;
    }
}
