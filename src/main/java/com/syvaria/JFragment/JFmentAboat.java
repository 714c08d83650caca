/*
 * Builds an about screen whose buttons and text links start other activities, dial the shown
 * number, open a web page, or ask the server whether a newer package exists. The version check
 * goes through the base class's doNetWork with this fragment as the callback. onPreUpdateUI shows
 * a progress dialog. onPostExecute then closes it, reads the ProptCheckVer held in mNetProcess,
 * and either shows a toast or calls update. update asks the user in a dialog and, if they accept,
 * starts a NetDownFile download into the directory from ComUtil.getRootDirs.
 */
package com.syvaria.JFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syvaria.activity.ActInit;
import com.syvaria.activity.ActLaw;
import com.syvaria.activity.ActMsgBack;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptCheckVer;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetDownFile;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;

public class JFmentAboat extends JFmentBase implements View.OnClickListener,NetTaskCallBack
{
    private View mJView;

    TextView mTvPhone;
    TextView mTvInternet;
    TextView mTvPrivacyProtect;
    TextView mTvUserProtocol;
    TextView mTvVer;
    Button mBtnFunGuide;
    Button mBtnBack;
    Button mBtnCheckNewVer;

    /**
     * Replaced each time the user accepts the update dialog, so it holds the most recently started
     * download.
     */
    private NetDownFile mDf;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        mJView = inflater.inflate(R.layout.act_about, container, false);


        mBtnFunGuide = (Button) mJView.findViewById(R.id.btn_function_guide);
        mBtnCheckNewVer = (Button)mJView.findViewById(R.id.btn_check_new_ver);

        mTvPhone = (TextView)mJView.findViewById(R.id.tv_phone);
        mTvInternet = (TextView)mJView.findViewById(R.id.tv_internet);
        mTvPrivacyProtect = (TextView)mJView.findViewById(R.id.tv_privacy_protect);
        mTvUserProtocol = (TextView)mJView.findViewById(R.id.tv_user_protocol);

        mTvVer = (TextView)mJView.findViewById(R.id.tv_version);
        // The shown version is the package version with a fixed suffix, e.g. package version 2.1
        // is shown as 2.1-07-02.
        String nVercode =ClientInfo.getPackageVer() + "-07-02";
        mTvVer.setText(nVercode);

        // Every view registered here is routed to onClick below, which picks the action by view
        // id.
        mBtnFunGuide.setOnClickListener(this);
        mBtnCheckNewVer.setOnClickListener(this);
        mTvPhone.setOnClickListener(this);
        mTvInternet.setOnClickListener(this);
        mTvPrivacyProtect.setOnClickListener(this);
        mTvUserProtocol.setOnClickListener(this);

        mJView.findViewById(R.id.btn_send_back).setOnClickListener(this);
        return mJView;
    }

    @Override
    public void onClick(View v)
    {
        Intent nIntent;

        // Ids not listed in the switch do nothing.
        switch (v.getId())
        {
            case R.id.btn_function_guide:
                nIntent = new Intent(getActBase(), ActInit.class);
                nIntent.putExtra("guide", true);
                this.startActivity(nIntent);
                break;
            case R.id.btn_send_back:
                Intent nIntentBack = new Intent();
                nIntentBack.setClass(getActBase(), ActMsgBack.class);
                startActivity(nIntentBack);
                break;
            case R.id.btn_check_new_ver:
                // Sends the package version and ClientInfo.sCVer, and the reply is handled in
                // onPostExecute after the request finishes.
                ProptCheckVer nPropt = new ProptCheckVer();
                nPropt.setVer(ClientInfo.getPackageVer());
                nPropt.setCver(ClientInfo.sCVer);
                this.doNetWork(ClientInfo.isCmwapNet, this, nPropt);
                break;
            case R.id.tv_phone:
                // The number dialled is whatever text the phone view shows at tap time, so
                // changing that text in the layout changes the call target.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + mTvPhone.getText().toString()));
                startActivity(intent);
                break;
            case R.id.tv_internet:
                Intent it = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.recruit.example"));
                startActivity(it);
                break;
            case R.id.tv_privacy_protect:
            // Both legal links start the same ActLaw screen with the same url extra, so from here
            // they open identical content.
            case R.id.tv_user_protocol:
                Intent it_tmp = new Intent(getActBase(), ActLaw.class);
                it_tmp.putExtra("url", "");
                startActivity(it_tmp);
                break;
        }
    }

    /**
     * aInfo is rendered as HTML in the dialog body. aName, aSize and aUrl are captured by the
     * positive button and reach NetDownFile only if the user accepts.
     */
    public void update(String aInfo, final String aName, final long aSize, final String aUrl)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActBase());
        builder.setMessage(Html.fromHtml(aInfo));
        builder.setTitle("提示");
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The dialog closes before the download starts. Any exception from init, download
                // or the toast is caught and printed, and the remaining steps are skipped.
                dialog.dismiss();
                try
                {
                    mDf = new NetDownFile();
                    mDf.init(getActBase(), aUrl, ComUtil.getRootDirs(), aName, aSize);
                    mDf.download(getActBase());
                    getActBase().showToastLong(getActBase(), "正在下载新版本中.....");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onPostExecute(NetDataSet result)
    {
        // The progress dialog opened in onPreUpdateUI is closed first, whatever the outcome.
        getActBase().closeDialog();
        // The request object is read back from mNetProcess, not from result. The cast holds
        // because the version check is the only doNetWork call in this fragment.
        ProptCheckVer nPropt = (ProptCheckVer) mNetProcess.getPropt();
        if (mNetProcess.getResponseData())
        {
            // When isNotNew returns true, the update dialog is built from the propt's update text,
            // file name, size and url. Otherwise only a toast is shown.
            if (nPropt.isNotNew())
            {
                update(nPropt.getUpdateLogo(), nPropt.getApkName(), nPropt.getApkSize(),
                        nPropt.getUrl());
            }
            else
            {
                getActBase().showToastLong(getActBase(), "已是最新版");
            }
        }
        else
        {
            // On failure, the toast appends the message carried in the propt.
            getActBase().showToastLong(getActBase(), "检测新版本失败:" + nPropt.getMsg());
        }
    }

    @Override
    public void onPreUpdateUI()
    {
        getActBase().showDialog("正在检测新版.....", null);
    }

    @Override
    public void onUpdateUI(Object aObj)
    {

    }

    @Override
    public void initMenuLeft(View aView) {
        // Only clears the shared header, so this screen shows no header title.
        this.clearAllMenuStatus(aView);
    }
}
