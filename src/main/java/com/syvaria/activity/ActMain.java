/*
 * Hosts the main tabbed screen: a header bar, a bottom row of five tabs, and one fragment
 * container in which each tab's fragment is created on first use, added once, and afterwards only
 * hidden or shown. switchContent is the single path for changing the visible fragment and keeps
 * mContent and the application's copy in step, while each caller updates the tab highlight and
 * title separately. On creation it may open ActHr for an adv_url extra and, for a logged-in user,
 * starts a session check over the network with itself as callback. When launched with a download
 * URL, it downloads an update APK on a background thread once the window gains focus, checks the
 * APK's package name and signatures against this app, and hands it to the system installer. Logout
 * results from child screens reset the tab fragments.
 */
package com.syvaria.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.JFragment.JFmentAboat;
import com.syvaria.JFragment.JFmentBase;
import com.syvaria.JFragment.JFmentCanMgr;
import com.syvaria.JFragment.JFmentHome;
import com.syvaria.JFragment.JFmentMyself;
import com.syvaria.JFragment.JFmentRecord;
import com.syvaria.JFragment.JFmentResumeList;
import com.syvaria.JFragment.JFmentSearchValue;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptUserInfo;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.utils.ActivityCollector;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.WechatApi;
import com.syvaria.view.ComfirmDialog;
import com.syvaria.view.PopupMenuView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class ActMain extends ActBase implements View.OnClickListener, NetTaskCallBack {

    /**
     * The empty onPreUpdateUI and onUpdateUI satisfy NetTaskCallBack; only onPostExecute reacts to
     * the session check.
     */
    @Override
    public void onPreUpdateUI() {

    }

    @Override
    public void onUpdateUI(Object aObj) {

    }

    /**
     * fragment内容
     */
    private JFmentBase mContent;

    /**
     * JFmentAboat
     */
    public JFmentAboat mJfaboat;

    /**
     * Created by loadMenuView and null until then.
     */
    protected PopupMenuView mPopMenuView = null;

    /**
     * Menu item ids passed to PopupMenuView; null by default, so they must be assigned before
     * loadMenuView is called.
     */
    protected int[] mPopUpMenuIds = null;

    /**
     * 需要退出登录
     */
    public static final int NEEDEDLOGOUT = 4246;

    /**
     * JFmentHome
     */
    public JFmentHome mJFhome = null;

    /**
     * JFmentSearchValue
     */
    public JFmentSearchValue mJFsearch = null;

    /**
     * JFmentResumeList
     */
    public JFmentResumeList mJFresumes = null;

    /**
     * JFmentCanMgr
     */
    public JFmentCanMgr mJFcanMgr = null;

    /**
     * JFmentRecord
     */
    public JFmentRecord mJFrecord = null;

    /**
     * JFmentMyself
     */
    public JFmentMyself mJFMyself = null;

    /**
     * FragmentManager
     */
    private FragmentManager mFm = this.getSupportFragmentManager();

    /**
     * 顶部标题
     */
    public TextView mTvCenter;

    /**
     * 顶部标题栏
     */
    private View mViewHeadbar;

    /**
     * 下载的APK的url网址
     */
    private String mDownApkUrl;

    /**
     * 是否已开始下载
     */
    private boolean isDown = false;

    /**
     * Looked up again on each real fragment change in switchContent, so the application can be
     * told which fragment is on top.
     */
    private MyCoreApplication myCoreApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 外部跳转 直接跳转到详情

        final Intent intent = getIntent();
        // With a non-empty adv_url extra, ActHr opens on top at once, while this activity still
        // builds its own layout underneath.
        String adv_url = intent.getStringExtra("adv_url");
        if (adv_url != null && !"".equals(adv_url)) {
            Intent nIntent = new Intent();
            nIntent.setClass(this, ActHr.class);
            nIntent.putExtra("adv_url", adv_url);
            startActivity(nIntent);
        }

        setContentView(R.layout.act_main);
        // Records which screen the user exits from under the ExitFrom key.
        SharedPreferencesUtils.put(getApplicationContext(), "ExitFrom",
                "person_job");
        // Only a logged-in user triggers the session check; its reply arrives in onPostExecute,
        // which refreshes the unread badge.
        if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mLogin) {
            ProptUserInfo nPropt = new ProptUserInfo();
            nPropt.setVo(ActBase.getVoUserInfo());
            nPropt.setSessionId(ActBase.getVoUserInfo().mSessionId);
            doNetWork(ClientInfo.isCmwapNet, this, nPropt); // 检测是否未读消息以及用户是否失效
        }
        // Non-null only when the launcher passes an update URL; consumed later by
        // onWindowFocusChanged.
        mDownApkUrl = intent.getStringExtra("DownApkUrl");

        mTvCenter = (TextView) findViewById(R.id.tv_com_head_center);
        mTvCenter.setText("首页");
        mTvCenter.setVisibility(View.VISIBLE);
        mTvCenter.setTextSize(18);

        mViewHeadbar = findViewById(R.id.head_bar_main);
        mViewHeadbar.setBackgroundColor(getResources().getColor(
                R.color.title_bar_bg));
        mViewHeadbar.setVisibility(View.VISIBLE);
        // The header search box opens the search tab, creating the fragment on first use and
        // highlighting tab index 1.
        findViewById(R.id.linear_head_search).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        if (mJFsearch == null) {
                            mJFsearch = new JFmentSearchValue();
                        }

                        switchContent(mContent, mJFsearch);
                        initTabButtomBackGroundImage(1);
                        setTtileText("搜索");
                    }
                });

        // Home is the initial content. mContent must be set here before any switchContent call,
        // because switchContent calls setTop on the current fragment.
        mJFhome = new JFmentHome();
        mJFhome.setViewOut(findViewById(R.id.rl_main_right_menu));
        mJFhome.initMenuLeft(mViewHeadbar);
        mJFhome.setActMain(this);
        mContent = mJFhome;
        // Home is added once and never removed; later switches hide it and show or add other
        // fragments in the same jfg_home container.
        mFm.beginTransaction().add(R.id.jfg_home, mJFhome).commit();

        if (!ActInit.mApkDowning) {
            getIntent().getStringExtra("launch_img_url");
        }
        // Static context shared by fragments; reset again in onResume so it points at this
        // activity whenever it returns to the front.
        JFmentBase.sCxt = this;

        WechatApi wcha = new WechatApi(this);
        wcha.regToWx();
        findViewById(R.id.linear_home).setOnClickListener(this);
        findViewById(R.id.linear_search).setOnClickListener(this);
        findViewById(R.id.linear_yp).setOnClickListener(this);
        findViewById(R.id.linear_resume).setOnClickListener(this);
        findViewById(R.id.linear_my).setOnClickListener(this);
        // Highlights the home tab, index 0, to match the initial fragment.
        initTabButtomBackGroundImage(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only on gaining focus; the isDown flag makes the download start at most once per
        // activity instance, although focus returns many times.
        if (hasFocus) {
            if (mDownApkUrl != null && !"".equals(mDownApkUrl) && !isDown) {
                loadNewVersionProgress(mDownApkUrl);
                isDown = true;
            }
        }
    }

    private void loadNewVersionProgress(final String url) {
        // The dialog cannot be cancelled, so it stays up while the thread writes the file;
        // getFileFromServer sets its maximum and progress.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 进度条风格为水平
        pd.setMessage("正在下载更新");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
        // Network and file work run off the UI thread. Any exception, including the signature
        // mismatch, lands in the catch, which dismisses the dialog on the UI thread and shows a
        // toast.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(url, pd);
                    // A downloaded file whose package name or signatures differ from this app's is
                    // deleted before any install is attempted.
                    if (file != null && !hasOwnSignature(file)) {
                        file.delete();
                        throw new SecurityException("apk signature mismatch");
                    }
                    sleep(1000);
                    installApk(file);
                    // 结束掉进度条对话框
                    pd.dismiss();
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(ActMain.this, "下载新版本失败", Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 校验下载的apk与当前应用包名及签名一致
     */
    private boolean hasOwnSignature(File file) {
        // GET_SIGNATURES makes both the archive lookup and the installed-package lookup include
        // signing certificates.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        // Rejects an archive that cannot be parsed, has no signatures, or declares a different
        // package name.
        if (archive == null || archive.signatures == null
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so both sides must hold the same
            // signatures in the same order; one matching certificate on each side gives true.
            return own.signatures != null
                    && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should be found, but if it is not, the check fails closed with
            // false.
            return false;
        }
    }

    /**
     * Static, so it uses no activity state: it streams the URL into the external storage root and
     * reports byte counts to the dialog. It returns null without opening a connection when
     * external storage is not mounted.
     */
    public static File getFileFromServer(String uri, ProgressDialog pd)
            throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(uri);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The connect and read phases are each bounded, at 5000 ms.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // 获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // The current time in milliseconds prefixes the name, giving a new file per download,
            // such as <millis>updata.apk, rather than overwriting an earlier one.
            long time = System.currentTimeMillis();
            File file = new File(Environment.getExternalStorageDirectory(), time
                    + "updata.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            // Running byte count passed to setProgress after each chunk of up to 1024 bytes; it is
            // an int, matching the int range that setMax and setProgress take.
            int total = 0;
            while ((len = bis.read(buffer)) != -1)
            {
                fos.write(buffer, 0, len);
                total += len;
                // 获取当前下载量
                pd.setProgress(total);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            return null;
        }
    }

    /**
     * 安装apk
     */
    protected void installApk(File file) {
        // FLAG_ACTIVITY_NEW_TASK is set on both branches so the installer starts in its own task.
        Intent intent = new Intent();
        //调用7.0版本的安装
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkFileUri = FileProvider.getUriForFile(this, "com.syvaria.android.fileProvider", file);
            // From Android 7.0 a file URI cannot be handed to another app, so the file is exposed
            // as a content URI and the installer is granted read access to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before 7.0 the plain file URI is passed directly.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * @param from 现在的内容fragment
     * @param to   要切换到的fragment
     */
    public void switchContent(JFmentBase from, JFmentBase to) {
        // setTop runs even when from and to are the same fragment, so tapping the current tab
        // again only keeps it marked as top.
        from.setTop(false);
        to.setTop(true);
        // Everything below runs only on a real change of fragment.
        if (mContent != to) {
            mContent = to;
            // The application is given the new fragment so code outside this activity can reach
            // the visible one.
            myCoreApp = (MyCoreApplication) getApplication();
            if (myCoreApp != null) {
                myCoreApp.setMContent(to);
            }

            // The header menu and the fragment's on-screen hook run before the transaction is
            // committed.
            mContent.initMenuLeft(mViewHeadbar);

            mContent.onFragementisOn();

            // commitAllowingStateLoss lets a switch made after the activity state was saved go
            // through instead of throwing, at the cost of that change not being restored.
            FragmentTransaction transaction = mFm.beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.jfg_home, to)
                        .commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }

        }
    }

    /**
     * init 底部 tab 背景 图片
     */
    @SuppressWarnings("deprecation")
    public void initTabButtomBackGroundImage(int index) {
        // Every tab is first reset to its _0 image and gray text, and the switch then marks one.
        // Indices are 0 home, 1 search, 2 resume, 3 yp and 4 my; any other value leaves all five
        // unselected.
        ImageView nHome = (ImageView) findViewById(R.id.img_tab_home);
        nHome.setBackgroundResource(R.drawable.tab_home_0);
        TextView nTvHome = (TextView) findViewById(R.id.tv_tab_home);
        nTvHome.setTextColor(this.getResources().getColor(R.color.gray));

        ImageView nSearch = (ImageView) findViewById(R.id.img_tab_search);
        nSearch.setBackgroundResource(R.drawable.tab_searched_0);
        TextView nTvSearch = (TextView) findViewById(R.id.tv_tab_search);
        nTvSearch.setTextColor(this.getResources().getColor(R.color.gray));

        ImageView nResume = (ImageView) findViewById(R.id.img_tab_resume);
        nResume.setBackgroundResource(R.drawable.tab_resume_0);
        TextView nTvResume = (TextView) findViewById(R.id.tv_tab_resume);
        nTvResume.setTextColor(this.getResources().getColor(R.color.gray));

        ImageView nYp = (ImageView) findViewById(R.id.img_tab_yp);
        nYp.setBackgroundResource(R.drawable.tab_data_0);
        TextView nTvYp = (TextView) findViewById(R.id.tv_tab_yp);
        nTvYp.setTextColor(this.getResources().getColor(R.color.gray));

        ImageView nMy = (ImageView) findViewById(R.id.img_tab_my);
        nMy.setBackgroundResource(R.drawable.tab_my_0);
        TextView nTvMy = (TextView) findViewById(R.id.tv_tab_my);
        nTvMy.setTextColor(this.getResources().getColor(R.color.gray));

        switch (index) {
            case 0:
                nHome.setBackgroundResource(R.drawable.tab_home_1);
                nTvHome.setTextColor(this.getResources().getColor(
                        R.color.common_oringe));
                break;
            case 1:
                nSearch.setBackgroundResource(R.drawable.tab_searched_1);
                nTvSearch.setTextColor(this.getResources().getColor(
                        R.color.common_oringe));
                break;
            case 2:
                nResume.setBackgroundResource(R.drawable.tab_resume_1);
                nTvResume.setTextColor(this.getResources().getColor(
                        R.color.common_oringe));
                break;
            case 3:
                nYp.setBackgroundResource(R.drawable.tab_data_1);
                nTvYp.setTextColor(this.getResources().getColor(
                        R.color.common_oringe));
                break;
            case 4:
                nMy.setBackgroundResource(R.drawable.tab_my_1);
                nTvMy.setTextColor(this.getResources().getColor(
                        R.color.common_oringe));
                break;
        }
    }

    /**
     * 还原fragment
     */
    public void clearFragment() {
        // All three removals share one transaction. References are nulled whether or not the
        // fragment was added, so the next tap on that tab builds a fresh instance. Home, search
        // and myself are kept.
        FragmentTransaction transaction = mFm.beginTransaction();
        if (mJFresumes != null) {
            if (mJFresumes.isAdded()) {
                transaction.remove(mJFresumes);
            }
            mJFresumes = null;
        }
        if (mJFcanMgr != null) {
            if (mJFcanMgr.isAdded()) {
                transaction.remove(mJFcanMgr);
            }
            mJFcanMgr = null;
        }
        if (mJFrecord != null) {
            if (mJFrecord.isAdded()) {
                transaction.remove(mJFrecord);
            }
            mJFrecord = null;
        }
        transaction.commitAllowingStateLoss();
        System.gc();
    }

    @SuppressWarnings("deprecation")
    protected void loadMenuView(FrameLayout nFrameLayout) {

        // The popup is attached to the given frame using the ids in mPopUpMenuIds.
        mPopMenuView = new PopupMenuView(mPopUpMenuIds, nFrameLayout, this);

    }

    @SuppressWarnings("deprecation")
    public void setTtileText(String title) {
        // Only the centre text changes; the tab highlight is the caller's job.
        mTvCenter.setText(title);
    }

    /**
     * 进行搜索职位的功能
     */
    public void changeToSearch() {

        // Same steps as the search tab, for callers outside the tab bar.
        if (mJFsearch == null) {
            mJFsearch = new JFmentSearchValue();
        }

        this.switchContent(mContent, mJFsearch);
        mTvCenter.setText("搜索");
        this.initTabButtomBackGroundImage(1);
    }

    @Override
    public void onClick(View v) {
        // Each tab view carries a numeric tag. Tags 100 to 104 map to tab indices 0 to 4; for
        // example tag 103 shows the CanMgr fragment and highlights index 3. Any other number does
        // nothing.
        int tag = Integer.valueOf(v.getTag().toString());
        switch (tag) {
            case 100:
                this.switchContent(mContent, mJFhome);
                mTvCenter.setText("首页");
                this.initTabButtomBackGroundImage(0);
                break;
            case 101:
                if (mJFsearch == null) {
                    mJFsearch = new JFmentSearchValue();
                    mJFsearch.setActBase(this);
                }

                this.switchContent(mContent, mJFsearch);
                mTvCenter.setText("搜索");
                this.initTabButtomBackGroundImage(1);
                break;
            case 102:
                // The resume and CanMgr tabs require login: gotoLogin opens the login screen and
                // the click stops, leaving the current tab unchanged.
                if (gotoLogin()) {
                    return;
                }
                if (mJFresumes == null) {
                    mJFresumes = new JFmentResumeList();
                    mJFresumes.setActBase(this);
                }

                this.switchContent(mContent, mJFresumes);
                mTvCenter.setText("简历");
                this.initTabButtomBackGroundImage(2);
                break;
            case 103:
                if (gotoLogin()) {
                    return;
                }
                if (mJFcanMgr == null) {
                    mJFcanMgr = new JFmentCanMgr();
                    mJFcanMgr.setActBase(this);
                }
                this.switchContent(mContent, mJFcanMgr);
                mTvCenter.setText("应聘");
                this.initTabButtomBackGroundImage(3);
                break;
            case 104:
                if (mJFMyself == null) {
                    mJFMyself = new JFmentMyself();
                    mJFMyself.setActBase(this);
                }
                this.switchContent(mContent, mJFMyself);
                mTvCenter.setText("我的");
                this.initTabButtomBackGroundImage(4);
                break;
        }
    }

    /**
     * 有未读消息或新版本时显示提示标记
     */
    private void setUnreadMsgIMg() {
        // The badge shows when the user has unread messages or the application flags a new
        // version; a null user counts as having no unread messages.
        if ((ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mUnreadMsg > 0)
                || MyCoreApplication.getInstance().mNewApp) {
            findViewById(R.id.img_main_state).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.img_main_state).setVisibility(View.GONE);
        }
    }

    /**
     * @return 未登录时跳转到登录页并返回true
     */
    public boolean gotoLogin() {
        if (ActBase.getVoUserInfo() == null
                || !ActBase.getVoUserInfo().mLogin) {
            Intent nIntent = new Intent();
            nIntent.setClass(this, ActLogin.class);
            // Request code 6; the result comes back through onActivityResult, which refreshes the
            // badge.
            this.startActivityForResult(nIntent, 6);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        JFmentBase.sCxt = this;
        setUnreadMsgIMg();

        // The right-hand menu is visible only while logged in; INVISIBLE keeps its layout space.
        if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mLogin) {
            findViewById(R.id.rl_main_right_menu).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_main_right_menu).setVisibility(View.INVISIBLE);
        }
        // Passes the bottom bar's layout parameter height to the home fragment on every resume;
        // this is the declared layout value, not a measured size.
        View group = findViewById(R.id.linear_group);
        mJFhome.mButtomHeight = group.getLayoutParams().height;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Home recalculates its pager height, widths and bottom line for the new configuration.
        if (mJFhome != null) {
            mJFhome.setViewPagerHeight();
            mJFhome.InitWidth();
            mJFhome.setBottomLineLayoutParams();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setUnreadMsgIMg();
        // On a logout result, home clears its state and becomes current, and the CanMgr, Myself
        // and Resume references are dropped so they are rebuilt on next use.
        if (resultCode == NEEDEDLOGOUT) {
            if (mJFhome != null) {
                mJFhome.exit();
                switchContent(mContent, mJFhome);
                initTabButtomBackGroundImage(0);
                mJFcanMgr = null;
                mJFMyself = null;
                mJFresumes = null;
            }
        }
    }

    /**
     * Refreshes the header's left menu through the home fragment and hides the first right-hand
     * menu button.
     */
    public void updateHeadView() {
        mJFhome.initMenuLeft(mViewHeadbar);
        findViewById(R.id.btn_main_right_menu_1).setVisibility(View.INVISIBLE);
    }

    /**
     * 返回键弹出退出确认框，Home键不处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super, so it does not finish the activity directly; the exit dialog
        // decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 退出dialog
     */
    private void exitDialog() {
        // The positive button closes and clears the shared database handle if one is open, then
        // finishes every activity tracked by ActivityCollector. The negative button keeps the
        // dialog's default behaviour.
        final ComfirmDialog com1 = new ComfirmDialog(this,
                R.style.FullHeightDialog, getWindowManager());
        com1.setInfo("确定要退出吗?");
        com1.show();
        com1.setOnPositive(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (JcnDatabase.mSyvariaDB != null) {
                    JcnDatabase.mSyvariaDB.close();
                    JcnDatabase.mSyvariaDB = null;
                    com1.cancel();
                }
                ActivityCollector.finishAll();
            }
        });

        com1.setDefaultNagtive();
    }

    @SuppressWarnings("unused")
    private Handler popHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) // handle message
        {
            super.handleMessage(msg);
            // Message 0 starts the update download for mDownApkUrl.
            switch (msg.what) {
                case 0:
                    loadNewVersionProgress(mDownApkUrl);
                    break;
                default:
                    break;
            }
        }
    };

    Intent nIntent;

    @Override
    public void onPostExecute(NetDataSet result) {
        // getResponseData, inherited from ActBase, decides whether the reply is usable before the
        // badge is refreshed.
        if (getResponseData()) {
            setUnreadMsgIMg();
        }

    }
}
