/*
 * Builds a settings screen with toggles for auto-login and message receipt, rows that open about,
 * feedback, share and account screens, and an in-app update path. onCreateView inflates the layout
 * and wires the rows, and init attaches the toggle listeners. onResume and each finished version
 * check call initUserInfo to sync the controls with the shared login record and the app-wide
 * new-version flag. A version check goes out through doNetWork with this fragment as callback. If
 * a newer build is reported, update shows a dialog, loadNewVersionProgress downloads the APK on a
 * worker thread, hasSameSigner checks it, and installApk hands it to the system installer.
 */
package com.syvaria.JFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.syvaria.activity.ActAboat;
import com.syvaria.activity.ActAccountSet;
import com.syvaria.activity.ActBase;
import com.syvaria.activity.ActMsgBack;
import com.syvaria.activity.ActShare;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptCheckVer;
import com.syvaria.model.sqlitebase.JcnDatabase;
import com.syvaria.model.vo.VoUserInfo;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetDownFile;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.view.SwitchView;
import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class JFmentSetting extends JFmentBase implements View.OnClickListener , NetTaskCallBack {

    /**
     * Root view inflated in onCreateView; init and setUserOprationVisible look up children through
     * it and do nothing while it is null.
     */
    private View mJView;
    /**
     * Scratch reference reassigned to each settings row in turn while onCreateView wires it up.
     */
    private View nView;
    private SwitchView auto_switcher;
    private SwitchView reMessage_switcher;
    /**
     * Marker view inside the update row, shown only while the app-wide new-version flag is set.
     */
    private View mNewApp;
    private TextView mTvNewApp;
    /**
     * Declared but never assigned in this class; the download runs through getFileFromServer
     * instead.
     */
    private NetDownFile mDf;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come before init, because init only binds the switches when mJView is
        // non-null.
        mJView = inflater.inflate(R.layout.jfm_setting, container, false);
        init();

        // Every row reuses the same child ids (title, icon, count), so each lookup is scoped to
        // that row's view rather than to mJView.
        nView = mJView.findViewById(R.id.set_item_update);
        ((TextView) nView.findViewById(R.id.tv_myself_title)).setText("检测更新");
        nView.setOnClickListener(this);
        mNewApp = nView.findViewById(R.id.img_myself_item_mark);
        mTvNewApp = (TextView) nView.findViewById(R.id.tv_myself_cnt);
        ImageView logo = (ImageView)nView.findViewById(R.id.img_myself_item);

        logo.setVisibility(View.GONE);

        nView = mJView.findViewById(R.id.set_item_tj);
        nView.setOnClickListener(this);
        ((TextView) nView.findViewById(R.id.tv_myself_title)).setText("推荐给朋友");

        ImageView logo1 = (ImageView)nView.findViewById(R.id.img_myself_item);
        logo1.setVisibility(View.GONE);

        nView = mJView.findViewById(R.id.set_item_feedback);
        nView.setOnClickListener(this);
        ((TextView) nView.findViewById(R.id.tv_myself_title)).setText("意见反馈");

        ImageView logo2 = (ImageView)nView.findViewById(R.id.img_myself_item);
        logo2.setVisibility(View.GONE);

        nView = mJView.findViewById(R.id.set_item_aboat);
        nView.setOnClickListener(this);
        ((TextView) nView.findViewById(R.id.tv_myself_title)).setText("关于");

        ImageView logo3 = (ImageView)nView.findViewById(R.id.img_myself_item);
        logo3.setVisibility(View.GONE);

        return mJView;
    }

    @Override
    public void onResume(){
        super.onResume();
        initUserInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Binds both switches and attaches listeners that write the toggled value straight into the
     * shared user record and persist it. Each write happens only while a user is logged in, so
     * toggling while logged out changes nothing stored.
     */
    private void init() {
        if (mJView != null) {
            auto_switcher = (SwitchView) mJView.findViewById(R.id.act_setting_autoLogin_switcher);
            reMessage_switcher = (SwitchView) mJView.findViewById(R.id.act_setting_revmessagePushed_switcher);

            auto_switcher.setOnSeletedListener(new SwitchView.OnMySeletedListener() {
                @Override
                public void onseleted(View mSwitchView) {
                    if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mLogin) {
                        ActBase.getVoUserInfo().mAutoLogin = true;
                        // Auto-login changes are persisted with save, while the message switch
                        // below uses update.
                        VoUserInfo.save(ActBase.getVoUserInfo(), JcnDatabase.mSyvariaDB);
                    }
                }

                @Override
                public void ondisseleted(View mSwitchView) {
                    if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mLogin) {
                        ActBase.getVoUserInfo().mAutoLogin = false;
                        VoUserInfo.save(ActBase.getVoUserInfo(), JcnDatabase.mSyvariaDB);
                    }
                }
            });

            reMessage_switcher.setOnSeletedListener(new SwitchView.OnMySeletedListener() {
                @Override
                public void onseleted(View mSwitchView) {
                    if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mLogin) {
                        ActBase.getVoUserInfo().mGetMsg = true;
                        VoUserInfo.update(ActBase.getVoUserInfo(), JcnDatabase.mSyvariaDB);
                    }
                }

                @Override
                public void ondisseleted(View mSwitchView) {
                    if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mLogin) {
                        ActBase.getVoUserInfo().mGetMsg = false;
                        VoUserInfo.update(ActBase.getVoUserInfo(), JcnDatabase.mSyvariaDB);
                    }
                }
            });
        }
    }

    /**
     * Runs on every resume and after each version check, so it must tolerate repeated calls. It
     * enables or disables both switches and shows or hides their rows and the top section
     * according to login state. It then sets the update row's marker and text from the app-wide
     * flag.
     */
    public void initUserInfo() {

        if (ActBase.getVoUserInfo() != null && ActBase.getVoUserInfo().mLogin) {
            auto_switcher.setSelectable(true);
            reMessage_switcher.setSelectable(true);
            setUserOprationVisible(View.VISIBLE);
            // Switch positions are restored from the stored record, so the screen reflects values
            // saved by the listeners in init.
            auto_switcher.setIsOn(ActBase.getVoUserInfo().mAutoLogin);
            reMessage_switcher.setIsOn(ActBase.getVoUserInfo().mGetMsg);
            mJView.findViewById(R.id.act_setting_top).setVisibility(View.VISIBLE);
        } else {
            mJView.findViewById(R.id.act_setting_top).setVisibility(View.GONE);
            auto_switcher.setSelectable(false);
            reMessage_switcher.setSelectable(false);
            setUserOprationVisible(View.GONE);
        }
        if(MyCoreApplication.getInstance().mNewApp){
            mNewApp.setVisibility(View.VISIBLE);
            mTvNewApp.setText("发现新版本，请点击更新");
        }else{
            mNewApp.setVisibility(View.GONE);
            mTvNewApp.setText("已是最新版本");
        }
    }

    /**
     * Applies one visibility value, such as View.VISIBLE or View.GONE, to both toggle rows
     * together.
     */
    public void setUserOprationVisible(int Visible) {
        if (mJView != null) {
            mJView.findViewById(R.id.act_setting_autoLogin).setVisibility(Visible);
            mJView.findViewById(R.id.act_setting_revMessagePushed).setVisibility(Visible);
        }
    }


    @Override
    public void initMenuLeft(View aView) {
        clearAllMenuStatus(aView);
    }

    /**
     * Dispatches on the clicked view id; each row opens its own screen, and the update row starts
     * a network version check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_setting_accountManager:
                /*跳转到安全设置*/
                if (getActBase().getVoUserInfo() != null && getActBase().getVoUserInfo().mLogin) {
                    Intent nIntent = new Intent();
                    nIntent.setClass(getActBase(), ActAccountSet.class);
                    getActBase().startActivityForResult(nIntent, 4246);
                }
                break;
            case R.id.set_item_aboat:

                Intent nIntent = new Intent();
                nIntent.setClass(getActBase(), ActAboat.class);
                getActBase().startActivity(nIntent);
                break;
            case R.id.set_item_feedback:
                Intent nIntentBack = new Intent();

                nIntentBack.setClass(getActBase(), ActMsgBack.class);
                startActivity(nIntentBack);
                break;
            case R.id.set_item_tj:

                // The share screen receives its title, text, link and image through the s_title,
                // s_info, s_url and s_img extras, and is started for a result with request code
                // 1000.
                Intent intent = new Intent();
                intent.putExtra("s_title", "星途招聘应用分享");
                intent.putExtra("s_info", "亲，下载星途招聘客户端，好工作触手可得 \r\n");
                intent.putExtra("s_url", "https://m.talent-app.example/touch/app.jsp");
                intent.putExtra("s_img", "http://www.talent-app.example/touch/commImage/logo_120.png");
                intent.setClass(getActBase(), ActShare.class);
                startActivityForResult(intent, 1000);

                break;
            case R.id.set_item_update:
                // The request carries the installed package version and the client version; the
                // answer arrives in onPostExecute, preceded by onPreUpdateUI showing a wait
                // dialog.
                ProptCheckVer nPropt = new ProptCheckVer();
                nPropt.setVer(ClientInfo.getPackageVer());
                nPropt.setCver(ClientInfo.sCVer);
                doNetWork(ClientInfo.isCmwapNet, this, nPropt);
                // Records an analytics event for each check the user starts.
                StatService.onEvent(getActBase(), BaiduLabel.SETTING_CHECKUPDATE, "检测更新");
                break;
        }
    }

    /**
     * Closes the wait dialog opened in onPreUpdateUI, then reads the reply back from mNetProcess.
     * When isNotNew returns true, the app-wide flag is set and the update dialog is built from the
     * reply's notes, name, size, URL and version. Otherwise the flag is cleared and a toast is
     * shown. The rows refresh only on a successful response; on failure the reply message is shown
     * in a toast.
     */
    @Override
    public void onPostExecute(NetDataSet result) {
        getActBase().closeDialog();
        ProptCheckVer nPropt = (ProptCheckVer) mNetProcess.getPropt();
        if (mNetProcess.getResponseData()) {
            if (nPropt.isNotNew()) {
                MyCoreApplication.getInstance().mNewApp=true;
                update(nPropt.getUpdateLogo(), nPropt.getApkName(), nPropt.getApkSize(), nPropt.getUrl(), nPropt.getMlVer());
            } else{
                MyCoreApplication.getInstance().mNewApp=false;
                getActBase().showToastLong(getActBase(), "已是最新版");
            }
            initUserInfo();
        }else
            getActBase().showToastLong(getActBase(), "检测新版本失败:" + nPropt.getMsg());
    }

    @Override
    public void onPreUpdateUI() {
        getActBase().showDialog("正在检测新版.....", null);

    }

    @Override
    public void onUpdateUI(Object aObj) {

    }

    /**
     * aInfo is rendered as HTML and version appears in the title. aName and aSize are accepted but
     * not used by this method.
     */
    public void update(String aInfo, String aName, long aSize, final String aUrl, String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActBase());
        builder.setMessage(Html.fromHtml(aInfo));
        builder.setTitle("更新提示（版本:"+version+"）");
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Reads the enabled state of the system downloads provider before starting the
                // download.
                int state = getActivity().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");

                // Any of the three disabled states makes the dialog send the user to re-enable the
                // provider instead of downloading.
                if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER){
                    Toast.makeText(getActivity(), "下载失败，请确认是否启动了系统下载管理器", Toast.LENGTH_LONG).show();
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:com.android.providers.downloads"));
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Some devices have no per-app details screen, so the general application
                        // list is opened as a fallback.
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                        getActivity().startActivity(intent);
                    }
                }else{
                    try {
                        Logger.e("下载地址是："+aUrl);
                        // The download runs on its own thread, so this catch only covers failures
                        // while setting up the progress dialog and thread.
                        loadNewVersionProgress(aUrl);
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }
            }

        });
        builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /*
    * 下载新版本
    * */
    private void loadNewVersionProgress(final  String url) {
        final ProgressDialog pd;
        pd = new ProgressDialog(getContext());
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条的形式为水平线的形式
        pd.setMessage("正在下载更新");
        pd.setCanceledOnTouchOutside(false);//屏幕触摸不消失
        pd.setCancelable(false); //dialog不能用取消
        pd.show();
        // The activity is captured before the thread starts, so the error path can post to the UI
        // thread without calling getActivity from the background.
        final Activity act = getActivity();

        //另起一条线程去开启下载任务
        new Thread(){
            public void run(){
                try{
                    File file = getFileFromServer(url,pd);
                    // A null file means external storage was not mounted. A failed signer check
                    // deletes the download before failing, so no unverified APK is left behind.
                    if (file == null || !hasSameSigner(file)) {
                        if (file != null) {
                            file.delete();
                        }
                        throw new Exception("apk signature mismatch");
                    }
                    // Waits one second before handing the file to the installer.
                    sleep(1000);
                    //安装APK文件
                    installApk(file);
                    pd.dismiss();
                }catch(Exception e){
                    //使用线程.runOnUiThread操作UI
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(act,"下载新版本失败",Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }
                    });
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /*
    * 下载文件
    * */

    public static File getFileFromServer(String uri,ProgressDialog pd) throws Exception{

        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            URL url = new URL(uri);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // This sets the connect and read timeouts, 5000 ms each.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            long time = System.currentTimeMillis();//当前时间的毫秒数

            // The current time in milliseconds prefixes the name, so repeated downloads land in
            // separate files, for example 12345updata.apk.
            File file = new File(ComUtil.getRootDirs(), time + "updata.apk");
            Logger.e("file path == " + ComUtil.getRootDirs());
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len ;
            int total=0;
            // Reads up to 1024 bytes per pass and reports the running total. A 3000-byte file
            // reports progress 1024, 2048, then 3000.
            while((len =bis.read(buffer))!=-1){
                fos.write(buffer, 0, len);
                total+= len;
                //获取当前下载量
                pd.setProgress(total);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        }
        else{
            return null;
        }
    }

    /**
     * Parses the downloaded archive's signatures and compares them with those of the installed
     * package. It returns false when the archive cannot be parsed or carries no signatures.
     * Arrays.equals compares element by element, so both arrays must match in length and order.
     */
    private boolean hasSameSigner(File file) throws PackageManager.NameNotFoundException {
        PackageManager pm = getContext().getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        PackageInfo installed = pm.getPackageInfo(getContext().getPackageName(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        return Arrays.equals(archive.signatures, installed.signatures);
    }

    /*
	* 安装apk
	* */
    protected void installApk(File file) {
        Intent intent = new Intent();
        // From API 24, passing a file URI to another app throws FileUriExposedException, so a
        // FileProvider content URI with a temporary read grant is used there instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){//7.0以上
            Uri contentUri = FileProvider.getUriForFile(getContext(), "com.syvaria.android.fileProvider", file);//与清单文件中的android:authorities="com.syvaria.android.fileProvider"保持一致
            //Granting Temporary Permissions to a URI
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else{//7.0以下
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before API 24 a plain file URI is passed, and no permission grant is needed.
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        }

        getContext().startActivity(intent);
    }

}
