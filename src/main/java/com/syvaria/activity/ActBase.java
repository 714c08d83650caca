/*
 * A base activity that the app's screens extend. It keeps the shared user record alive across
 * process restarts by saving it to the instance bundle and restoring it into the MyCoreApplication
 * singleton. It registers each activity with ActivityCollector and unregisters it on destroy. It
 * offers helpers for the header bar, a single reused toast, a loading dialog and network requests.
 * A static flag, dialoghasShowed, is shared by every activity. The back key in a cancelable
 * loading dialog, and also onDestroy, cancel the request that doNetWork started most recently.
 */
package com.syvaria.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.utils.ActivityCollector;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.Ary64Tool;
import com.syvaria.until.ComUtil;
import com.syvaria.until.JcnNetProcess;
import com.syvaria.until.MyCoreApplication;

public class ActBase extends FragmentActivity {
    /**
     * Shared by all activities: while it is true, showDialog does nothing anywhere in the app. It
     * is cleared by closeDialog and by the back key in a cancelable loading dialog.
     */
    public static boolean          dialoghasShowed = false;

    /**
     * One toast for the whole app, so a new message replaces the text on screen instead of queuing
     * another toast.
     */
    protected static Toast         sToast          = null;
    public static VoUserInfo       sVoUserInfo     = null;

    public static String           mSessionId      = null;
    /**
     * Static view that showWaitInformation writes into; it must be assigned before that call or
     * the call throws.
     */
    public static TextView         mEtArea;
    public static float            sLongitude;
    public static float            sLatitude;

    protected NetTaskCallBack      mNetCallBack;
    /**
     * Most recent request. It is replaced on each doNetWork call and read by the back-key handler,
     * onDestroy and getResponseData.
     */
    protected JcnNetProcess        mNetProcess;
    /**
     * Checked in onResume together with mStatusType to decide whether and how to tint the status
     * bar.
     */
    public boolean                 setStatusBar    = true;
    protected int                  mStatusType     = 0;
    private Dialog                 mDialog;
    public static Object           objectTestSentry;

    public boolean m_bKeyRight;
    /**
     * Acitivity 保存的Key
     */
    private final static String    KEY_SAVE_USER   = "userCenter";
    
    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle aBnd) {
        //判断数据是否已经被回收，如果被回收，就把数据赋值回来
        if (aBnd != null && MyCoreApplication.getInstance().sVoUserInfo == null) {
            // aBnd is null on a first launch, so nothing is restored then. A live user record in
            // the singleton is never overwritten by the saved copy.
            MyCoreApplication.getInstance().sVoUserInfo = (VoUserInfo)aBnd.getSerializable(KEY_SAVE_USER);
        }
        // Added before super.onCreate and removed in onDestroy, so the collector holds every
        // activity that has not yet been destroyed.
        ActivityCollector.addActivity(this);
        super.onCreate(aBnd);
        // A window feature must be requested before content is set, so subclasses call
        // setContentView only after super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 回复缓存的数据
     * */
    @Override  
   public void onRestoreInstanceState(Bundle rInstanceState) {
       super.onRestoreInstanceState(rInstanceState);
       // Uses the same guard as onCreate, so whichever of the two runs first restores the record
       // and the other does nothing.
       if (rInstanceState != null && MyCoreApplication.getInstance().sVoUserInfo == null) {
           MyCoreApplication.getInstance().sVoUserInfo = (VoUserInfo)rInstanceState.getSerializable(KEY_SAVE_USER);
       }
   }
    
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The record is written even when it is null; on restore, a null value leaves the
        // singleton unset.
        savedInstanceState.putSerializable(KEY_SAVE_USER, MyCoreApplication.getInstance().sVoUserInfo);
    }
    

        /**
         * Returns true after launching ActLogin with request code 6, which the caller's
         * onActivityResult receives. Returns false if the user is already logged in.
         */
        public boolean gotoLoginForm() {
        if (getVoUserInfo() == null || getVoUserInfo().mLogin == false) {
            Intent nIntent = new Intent();
            nIntent.setClass(this, ActLogin.class);
            startActivityForResult(nIntent, 6);
            return true;
        } else
            return false;
    }

    /**
     * A new JcnNetProcess is made on each call and overwrites mNetProcess; the earlier one is not
     * cancelled here. The static session id is passed with every request.
     */
    protected void doNetWork(boolean aIsWap, NetTaskCallBack aCallBack, ProptBase aPropt) {
        mNetProcess = new JcnNetProcess();
        mNetProcess.setNetCallBack(aCallBack);
        mNetProcess.setPropt(aPropt);
        mNetProcess.doNetWork(aIsWap, this, ActBase.mSessionId);
    }

    /**
     * *******************************intro title*****************************
     */
   
    View.OnClickListener backicon_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    public void initLeftTvFinish() {
        initLeftTvFinish(null);
    }
    /**
     * With a null name, only the left text view is shown, labelled "  返回", and a tap finishes the
     * activity. Otherwise the text is blanked, the title is set and the back image is shown, also
     * finishing on tap.
     */
    public void initLeftTvFinish(String tageName){
        if (tageName == null) {
            initLeftTv("  返回", backicon_listener);
        } else {
            initLeftTv("", backicon_listener);
            setTitle(tageName);
            ImageView back_button = (ImageView)findViewById(R.id.btn_main_left_menu);
            back_button.setImageResource(R.drawable.back_icon);
            back_button.setVisibility(View.VISIBLE);
            back_button.setOnClickListener(backicon_listener);
        }
    }
    /**
     * Like the one-argument form, but the back image uses the given listener. The left text view
     * still finishes the activity.
     */
    public void initLeftTvFinish(String tageName,View.OnClickListener listener) {
        if (tageName == null) {
            initLeftTv("  返回", backicon_listener);
        } else {
            initLeftTv("", backicon_listener);
            setTitle(tageName);
            ImageView back_button = (ImageView)findViewById(R.id.btn_main_left_menu);
            back_button.setImageResource(R.drawable.back_icon);
            back_button.setVisibility(View.VISIBLE);
            back_button.setOnClickListener(listener);
        }
    }

    /**
     * 设置左上角返回图片是否可见
     */
    public void setLeftBackVisible(int visible) {
        // visible takes View.VISIBLE, View.INVISIBLE or View.GONE.
        findViewById(R.id.btn_main_left_menu).setVisibility(visible);
    }

    public void setLeftTvVisible(int visible) {
        findViewById(R.id.tv_left_item).setVisibility(visible);
    }
    
    /**
     * The layout must contain tv_left_item, or the cast view is null and setVisibility throws.
     */
    public void initLeftTv(String aString, View.OnClickListener aClick) {
        TextView nTvLeft = (TextView)findViewById(R.id.tv_left_item);
        nTvLeft.setVisibility(View.VISIBLE);
        nTvLeft.setOnClickListener(aClick);
        nTvLeft.setText(aString);
    }
    public void initRightBtn(String btnname,View.OnClickListener aClick) {
        Button btn = (Button)findViewById(R.id.btn_main_right_menu_1);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(aClick);
        btn.setText(btnname);
    }

    /**
     * ************************Dialog and other *****************************
     */
    public void showToast(Context aCxt, String aMsg, int aDur) {
        // The first call fixes the context, duration and centred gravity of the shared toast.
        // Later calls from any of the three toast methods change only the text, so aDur is ignored
        // after that. Empty or null messages are skipped only once the toast exists.
        if (sToast == null) {
            sToast = Toast.makeText(aCxt, aMsg, aDur);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            if (aMsg == null || aMsg.length() < 1)
                return;
            sToast.setText(aMsg);
        }
        sToast.show();
    }

    public void showToastShort(Context aCxt, String aMsg) {
        if (sToast == null) {
            sToast = Toast.makeText(aCxt, aMsg, Toast.LENGTH_SHORT);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            if (aMsg == null || aMsg.length() < 1)
                return;
            sToast.setText(aMsg);
        }
        sToast.show();
    }

    public void showToastLong(Context aCxt, String aMsg) {
        if (sToast == null) {
            sToast = Toast.makeText(aCxt, aMsg, Toast.LENGTH_LONG);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            if (aMsg == null || aMsg.length() < 1)
                return;
            sToast.setText(aMsg);
        }
        sToast.show();
    }

    public void showDialog(String aTil, String aMsg) {
        // The dialog shows aTil as its text and can be cancelled. If another activity's loading
        // dialog set the flag, this call shows nothing.
        if (!dialoghasShowed) {
            dialoghasShowed = true;
            mDialog = createLoadingDialog(this, aTil, true);
            mDialog.show();
        }
    }

    public static void showWaitInformation(String aMsg) {
        mEtArea.setText(aMsg);
    }

    public void showDialogCnot(String aTil, String aMsg) {
        // Ignores and never sets dialoghasShowed. It cannot be dismissed with the back key, only
        // by closeDialog or onDestroy.
        mDialog = createLoadingDialog(this, aTil, false);
        mDialog.show();
    }

    public void closeDialog() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Resets both the reference and the shared flag even when no dialog was showing, which
            // lets the next showDialog call proceed.
            mDialog = null;
            dialoghasShowed = false;
        } catch (Exception e) {

        }
    }

    public Dialog createLoadingDialog(Context context, String msg, boolean aCanceable) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_load_dialog, null);// 得到加载view
        // The view ids, animation and dialog style come from the com.syvaria.net resources, while
        // the layout comes from this app's R.
        LinearLayout layout = (LinearLayout)v.findViewById(com.syvaria.net.R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView)v.findViewById(com.syvaria.net.R.id.img);
        TextView tipTextView = (TextView)v.findViewById(com.syvaria.net.R.id.tipTextView);// 提示文字

        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,
                com.syvaria.net.R.drawable.load_animation);
        // 加载动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息
        Dialog loadingDialog = new Dialog(context, com.syvaria.net.R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCancelable(aCanceable);// 是否可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        if (aCanceable) {
            // Back key: if the current request is still busy it is cancelled and the dialog
            // closed. The flag is cleared either way. Returning false lets the cancelable dialog
            // handle back as usual and dismiss itself.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK: {
                            if (mNetProcess != null && mNetProcess.getNetDataSet() != null
                                    && mNetProcess.getNetDataSet().mIsBusy) {
                                mNetProcess.getNetProcess().netProCancel();
                                closeDialog();
                            }
                            dialoghasShowed = false;
                        }
                            break;
                        default: {

                        }
                            break;
                    }
                    return false;
                }
            });
        }
        return loadingDialog;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // Closes any dialog and cancels any pending request, so no callback arrives for a
        // destroyed activity.
        if (mDialog != null)
            closeDialog();
        if (mNetProcess != null && mNetProcess.getNetProcess() != null)
            mNetProcess.getNetProcess().netProCancel();
    }
    /**
     * ********************Result and Err process************
     */
    protected boolean getResponseData() {
        // Valid only after doNetWork; before that mNetProcess is null and this call throws.
        return mNetProcess.getResponseData();
    }

    /**
     * A String overload beside Activity.setTitle(CharSequence). It fixes the size at 19sp and does
     * nothing if the layout has no centre header.
     */
    protected void setTitle(String aTtlStr) {
        TextView nTv = (TextView)findViewById(R.id.tv_com_head_center);
        if (nTv != null) {
            nTv.setText(aTtlStr);
            nTv.setVisibility(View.VISIBLE);
            float nSize = 19;
            nTv.setTextSize(nSize);
        }
    }
    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs the database init and stat hook on every resume, not just once. The status bar is
        // tinted according to mStatusType unless a subclass cleared setStatusBar.
        JcnDatabase.initDB(this);
        StatService.onResume(this);
        if(setStatusBar)
        ComUtil.setWindowStatusBarColor(this,mStatusType);
    }
    /** {@inheritDoc} */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
    /**
     * Synchronized on the class. When the singleton holds no user the process is killed, so a
     * caller never goes on with a null record.
     */
    public synchronized static VoUserInfo getVoUserInfo() {
        if(MyCoreApplication.getInstance().sVoUserInfo == null){
            //系统已被强退，清除系统的所有运行过程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return MyCoreApplication.getInstance().sVoUserInfo;
    }

    public static void initPhotoName() {
            // Acts only for a logged-in user. The path is the app root plus "/image". The file
            // name is the account id encoded with encode62, read through ActMain's accessor. The
            // URL is the fixed avatar base followed by that name.
            if (getVoUserInfo() != null && getVoUserInfo().mLogin == true) {
                getVoUserInfo().mPhotoPath = ComUtil.getRootDirs() + "/image";
                getVoUserInfo().mPhotoName = Ary64Tool.encode62(ActMain.getVoUserInfo().mPerAccountId);
                getVoUserInfo().mPhotoUrl = "http://image.appsite.example/PersonPhoto/avatar/" + getVoUserInfo().mPhotoName;
            }
    }

    public static void setVoUserInfo(VoUserInfo sVoUserInfo) {
        // The parameter shadows the static field of the same name, so only the singleton is
        // updated and ActBase.sVoUserInfo stays as it was.
        MyCoreApplication.getInstance().sVoUserInfo = sVoUserInfo;
    }
    /**
     * Shows one confirm button in the com_dialog layout, with the cancel button and its divider
     * hidden. Touches outside are ignored, but the back key still cancels.
     */
    public void  showComSureInfoDialog(String title,String info){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.com_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_cd_title);
        tvTitle.setText(title);
        TextView msg = (TextView)view.findViewById(R.id.tv_cd_msg);
        msg.setText(info);
        // 隐藏取消
        View hline = view.findViewById(R.id.line_cd_h);
        hline.setVisibility(View.GONE);
        View bpCancel = view.findViewById(R.id.btn_cd_cancel);
        bpCancel.setVisibility(View.GONE);
        Button btn_comfirm = (Button)view.findViewById(R.id.btn_cd_sure);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The listener is attached after show(). It works because the button belongs to the view
        // already set on the dialog.
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    
    public void showInfoDialog(String title,String info) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);

        normalDialog.setTitle(title);
        normalDialog.setMessage(info);
        // The handler is empty; AlertDialog dismisses itself on a positive-button click anyway.
        normalDialog.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        normalDialog.show();
    }
}
