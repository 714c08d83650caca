/*
 * Message tab that sends the person user to a WeChat mini program page instead of showing chat.
 * When the fragment first becomes visible, it reads the account id from stored user info and
 * styles the status bar. The button handler then puts that id into the mini program path. The
 * ImV_Person result callbacks have empty bodies, so presenter results that reach this screen do
 * nothing.
 */
package com.syvaria.mvp.Per_Ver.fragment.IMPerson;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ImDelPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.ValidSessionData;
import com.syvaria.mvp.Per_Ver.presenter.ImPerson.ImPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.ImV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.DialogUtils;
import com.syvaria.utils.UserInfo;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class ImForOslow extends BaseDetailsFragment<ImPresenter_Person> implements ImV_Person {
    /**
     * Stays 0 until onFragmentStartLazy finds stored user info; a click before that, or with no
     * user info, sends 0 in the path.
     */
    private int mAccountId;

    public static ImForOslow newInstance() {
        Bundle args = new Bundle();
        ImForOslow fragment = new ImForOslow();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_imforlow;
    }

    @Override
    public ImPresenter_Person newPresenter() {
        return new ImPresenter_Person(this);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // getPersonUserInfo is called a second time on the next line; the null check here keeps
        // that second call from being dereferenced when nothing is stored.
        if (UserInfo.getPersonUserInfo(context)!=null) {
            mAccountId = UserInfo.getPersonUserInfo(context).getPerAccountId();
            Logger.e("AccountId = " + mAccountId);
        }
        Logger.e("IM = onFragmentStartLazy");
        // Sets a transparent status bar with dark icons and a white navigation bar. The layout is
        // not fitted to system windows, and keyboardEnable lets the bar library adjust for the
        // soft keyboard.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initDatas(View view) {
        view.findViewById(R.id.tv_im_goto_wxapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only sends the launch request when WeChat is installed and supports it;
                // otherwise a bottom dialog asks the user to install WeChat.
                if (ComUtil.isWxAppInstalledAndSupported(context)) {
                    IWXAPI api=WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req=new WXLaunchMiniProgram.Req();
                    req.userName="YOUR_MINI_PROGRAM_ID";
                    // The account id goes into the page query, so an id of 12345 gives
                    // "/pages/message/message?perAccountId=12345".
                    req.path="/pages/message/message?perAccountId="+mAccountId;
                    // Asks for the released build of the mini program rather than a test or
                    // preview build.
                    req.miniprogramType=WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    api.sendReq(req);
                } else {
                    new DialogUtils().showPerBottomDialog(getActivity(),context,"应用未安装","该操作需打开微信应用，检测到您未安装微信，请安装后重新操作");
                }
            }
        });
    }

    /**
     * This and the following callbacks have empty bodies, so no result from the presenter changes
     * this screen.
     */
    @Override
    public void getVaildSession(ValidSessionData data) {

    }

    @Override
    public void getIMHomeWithMeData(ImHomeWithMePersonDatas data) {

    }

    @Override
    public void updataConversation(ImHomeWithMePersonDatas data, List<V2TIMConversation> list) {

    }

    @Override
    public void doTop(ImDelPersonDatas data) {

    }

    @Override
    public void doCancelTop(ImDelPersonDatas data) {

    }

    @Override
    public void delConversationData(ImDelPersonDatas data) {

    }

    @Override
    public void doAllReMark(LoginOutPersonData data) {

    }

}
