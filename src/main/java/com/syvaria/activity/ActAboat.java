/*
 * Shows the app's about screen with its version label and links to a guide, a newcomer page,
 * feedback, a phone number, a website and a legal page, and runs an update check on request. The
 * check sends the installed package version to the server with this activity as the network
 * callback, so a progress dialog appears in onPreUpdateUI and the reply is handled in
 * onPostExecute. When the reply reports a newer build, update() offers a dialog that starts a file
 * download into the app's root directory. Six taps on the logo open a settings screen.
 */
package com.syvaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptCheckVer;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetDownFile;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;

public class ActAboat extends ActBase implements View.OnClickListener, NetTaskCallBack {

    /**
     * Downloader created only when the user accepts the update dialog; kept as a field so it
     * outlives the anonymous listener that builds it.
     */
    private NetDownFile mDf;
    Button mBtnFunGuide, mBtnCheckNewVer;
    TextView mTvVer, mTvPhone, mTvInternet, mTvPrivacyProtect, mTvUserProtocol;
    /**
     * Logo tap counter; it is reset only when it reaches six, so taps accumulate across clicks for
     * the life of this activity instance.
     */
    private int count = 0;
    Button mBtnBack;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.act_about );
        mBtnFunGuide = (Button) findViewById( R.id.btn_function_guide );
        mBtnCheckNewVer = (Button) findViewById( R.id.btn_check_new_ver );
        mTvPhone = (TextView) findViewById( R.id.tv_phone );
        mTvInternet = (TextView) findViewById( R.id.tv_internet );
        mTvPrivacyProtect = (TextView) findViewById( R.id.tv_privacy_protect );
        mTvUserProtocol = (TextView) findViewById( R.id.tv_user_protocol );
        mTvVer = (TextView) findViewById( R.id.tv_version );
        findViewById( R.id.act_about_newcomer ).setOnClickListener( this );
        findViewById( R.id.act_about_checkforupdate ).setOnClickListener( this );
        findViewById( R.id.act_about_feedback ).setOnClickListener( this );
        // The same package version string shown here is sent in the update-check request.
        mTvVer.setText( ClientInfo.getPackageVer() );
        mBtnFunGuide.setOnClickListener( this );
        mBtnCheckNewVer.setOnClickListener( this );
        mTvPhone.setOnClickListener( this );
        mTvInternet.setOnClickListener( this );
        mTvPrivacyProtect.setOnClickListener( this );
        mTvUserProtocol.setOnClickListener( this );
        findViewById( R.id.img_log ).setOnClickListener( this );
        findViewById( R.id.btn_send_back ).setOnClickListener( this );
        initLeftTvFinish( "关于" );
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.btn_function_guide:
                Intent nIntent = new Intent( this, ActInit.class );
                nIntent.putExtra( "guide", true );
                startActivity( nIntent );
                break;
            // Both update buttons share this path; progress and the reply come back through this
            // activity's onPreUpdateUI and onPostExecute because it is passed as the callback.
            case R.id.btn_check_new_ver:
            case R.id.act_about_checkforupdate:
                ProptCheckVer nPropt = new ProptCheckVer();
                nPropt.setVer( ClientInfo.getPackageVer() );
                nPropt.setCver( ClientInfo.sCVer );
                doNetWork( ClientInfo.isCmwapNet, this, nPropt );
                StatService.onEvent( ActAboat.this, BaiduLabel.SETTING_CHECKUPDATE, "检测更新" );
                break;
            case R.id.act_about_feedback:
            case R.id.btn_send_back:
                Intent nIntentBack = new Intent();
                nIntentBack.setClass( this, ActMsgBack.class );
                startActivity( nIntentBack );
                break;
            case R.id.act_about_newcomer:
                nIntent = new Intent( this, ActNewComer.class );
                nIntent.putExtra( "guide", true );
                startActivity( nIntent );
                break;
            case R.id.tv_phone:
                // ACTION_CALL dials the number straight from the text shown in the view, prefixed
                // with the tel: scheme; the platform requires the CALL_PHONE permission for this
                // action.
                Intent intent = new Intent( "android.intent.action.CALL", Uri.parse( "tel:" + mTvPhone.getText().toString() ) );
                startActivity( intent );
                break;
            case R.id.tv_internet:
                Intent it = new Intent( "android.intent.action.VIEW", Uri.parse( "http://www.portal.example" ) );
                startActivity( it );
                break;
            case R.id.tv_user_protocol:
            case R.id.tv_privacy_protect:
                intent = new Intent( ActAboat.this, ActLaw.class );
                intent.putExtra( "url", "" );
                startActivity( intent );
                break;
            case R.id.img_log:
                // hidden entry: tapping the logo six times opens the server URL settings
                if ( ++count == 6 ) {
                    nIntent = new Intent( this, ActSetUrl.class );
                    startActivity( nIntent );
                    count = 0;
                }
                break;
        }
    }

    /**
     * Renders aInfo as HTML in a confirm dialog; accepting initialises the downloader with aUrl,
     * the root directory, aName and aSize, then starts it and shows a toast. An exception from
     * init or download is only printed, so the user gets no failure message in that case.
     */
    public void update( String aInfo, final String aName, final long aSize, final String aUrl ) {
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setMessage( Html.fromHtml( aInfo ) );
        builder.setTitle( "提示" );
        builder.setPositiveButton( "立即更新", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                dialog.dismiss();
                try {
                    mDf = new NetDownFile();
                    mDf.init( ActAboat.this, aUrl, ComUtil.getRootDirs(), aName, aSize );
                    mDf.download( ActAboat.this );
                    showToastLong( ActAboat.this, "正在下载新版本中....." );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        } );
        builder.setNegativeButton( "暂不更新",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                    }
                } );

        builder.create().show();
    }

    @Override
    public void onPreUpdateUI() {
        showDialog( "正在检测新版.....", null );
    }

    @Override
    public void onUpdateUI( Object aObj ) {

    }

    @Override
    public void onPostExecute( NetDataSet result ) {
        closeDialog();
        // The request is read back from mNetProcess and cast to ProptCheckVer; the cast holds
        // because the version check is the only request this activity sends.
        ProptCheckVer nPropt = (ProptCheckVer) mNetProcess.getPropt();
        if ( getResponseData() ) {
            // A true isNotNew() leads to the update dialog, using the server's notes, file name,
            // size and URL; false means the installed version is reported as current.
            if ( nPropt.isNotNew() ) {
                update( nPropt.getUpdateLogo(), nPropt.getApkName(), nPropt.getApkSize(), nPropt.getUrl() );
            } else {
                showToastLong( this, "已是最新版" );
            }
        } else {
            // On failure the server or transport message held by the request object is appended to
            // the toast.
            showToastLong( this, "检测新版本失败:" + nPropt.getMsg() );
        }
    }
}
