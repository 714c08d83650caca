/*
 * Shows the company's personal page: a header with the logged-in company's details, a message
 * count, status labels, a set of entry rows and an ad banner. initDatas binds the views and
 * registers with EventBus. It then either restores cached session ids from shared preferences or
 * asks the presenter for init data, and that reply arrives in InitAPIJson. Each call to
 * onResumeLazy reloads the stored login record "com_login_user" into datas and redraws the header
 * from it, and onClick reads that same field to decide between opening a page and sending the user
 * to login. EventBus events for session errors, logout and login success hide or refill the
 * header, and the fragment unregisters in onDestroy.
 */
package com.syvaria.mvp.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.android.R;
import com.syvaria.model.vo.VoInit;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Datas.InitDatas;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.LoginSuccessMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.MyV2Presenter;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SaveObjectUtils;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.MyV2V;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.mvp.Com_Ver.uiview.RoundImageView;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyV2Fragment extends BaseDetailsFragment<MyV2Presenter> implements MyV2V, View.OnClickListener {

    public static SaveObjectUtils mSaveUtil;

    private Button mLogin;
    private TextView mMessageCount;
    private TextView mAccount;
    private RoundImageView mHead;
    private Banner mBanner;
    private TextView mCompanyStat,mCompanyid, mCompanyName, mCompanyClass;
    private TextView mTvCompanyinfo, mTvCompanyrenZheng, mTvCompanyinfoStat;
    private InitDatas mInitData;
    private String messageName;
    private VoInit mVoInit;

    @Override
    public MyV2Presenter newPresenter() {
        return new MyV2Presenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_com_my;
    }

    @Override
    public void initDatas(View view) {
        // Registering here is what lets onEvent and onEventMsg receive events, and it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mLogin = view.findViewById(R.id.btn_myselfv2_login);
        mHead = view.findViewById(R.id.iv_myselfv2_head);
        mBanner = view.findViewById(R.id.banner_my);

        mCompanyName = view.findViewById(R.id.tv_myselfv2_companyname);
        mCompanyid = view.findViewById(R.id.tv_myselfv2_companyid);
        mCompanyClass = view.findViewById(R.id.tv_myselfv2_userclass);
        mMessageCount = view.findViewById(R.id.tv_myselfv2_mymessage_count);
        // The message row keeps no field of its own, so onClick recognises its clicks only by the
        // view id.
        view.findViewById(R.id.tv_myselfv2_mymessage).setOnClickListener(this);

        mCompanyStat=view.findViewById(R.id.tv_myselfv2_companyrenzheng_stat);

        mTvCompanyrenZheng = (TextView) view.findViewById(R.id.tv_myselfv2_companyrenzheng);
        mTvCompanyinfoStat = (TextView) view.findViewById(R.id.tv_myselfv2_companyinfo_stat);
        mTvCompanyinfo = (TextView) view.findViewById(R.id.tv_myselfv2_companymssage);

        mAccount = view.findViewById(R.id.tv_myselfv2_myaccount);

        view.findViewById(R.id.tv_myselfv2_switch).setOnClickListener(this);
        view.findViewById(R.id.tv_myselfv2_yidong).setOnClickListener(this);
        view.findViewById(R.id.tv_myselfv2_setting).setOnClickListener(this);
        mTvCompanyinfo.setOnClickListener(this);
        mTvCompanyrenZheng.setOnClickListener(this);


        // A missing key falls back to -1. Mode 0 reuses the stored ids with no network call, while
        // mode 2 and every other value, -1 included, request fresh init data. The stored value
        // must be an int because the result is cast.
        int mIsAutoLogoin = (int) SharedPreferencesUtils.get(context, "COM_AUTOLOGIN", -1);
        if (mIsAutoLogoin == 0) {
            // The result of getInstance() is discarded: jobcnid and jcnid are static fields
            // written directly. A missing preference key leaves them at the default passed to get.
            MyCoreApplication.getInstance();
            MyCoreApplication.jobcnid = (String) SharedPreferencesUtils.get(context, "jobcid", "");
            MyCoreApplication.getInstance();
            MyCoreApplication.jcnid = (String) SharedPreferencesUtils.get(context, "jcnid", "");
        } else if (mIsAutoLogoin == 2) {
            mPresenter.getInit();
            // The dialog stays up until InitAPIJson closes it, and both the success and the
            // failure branch there do so.
            showDialog("正在初始化，请稍后","");
        } else {
            mPresenter.getInit();
            showDialog("正在初始化，请稍后","");
        }


        // This runs only when mInitData already holds init data. In the other case banner
        // visibility is set later by InitAPIJson.
        if (mInitData != null) {
            if (mInitData.getBody().isHasAd()) {
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }
        }

        mLogin.setOnClickListener(this);
        mAccount.setOnClickListener(this);

    }

    /**
     * Holds the login record the page was last drawn from, with null meaning logged out. It is
     * refreshed by onResumeLazy, by a click on the certification row and by onEventMsg, and the
     * guarded branches in onClick check it.
     */
    private LoginDatas datas;

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        datas = LoginDatas.of(SharedPreferencesUtils.getObjectFromShare(context, "com_login_user"));
        if (datas == null) {
            mCompanyName.setVisibility(View.GONE);
            mCompanyClass.setVisibility(View.GONE);
            mCompanyid.setVisibility(View.GONE);
            mHead.setVisibility(View.GONE);
            mLogin.setVisibility(View.VISIBLE);
            mMessageCount.setVisibility(View.GONE);
            mCompanyStat.setVisibility(View.GONE);
        } else {
            mCompanyName.setVisibility(View.VISIBLE);
            mCompanyName.setText(datas.getBody().getComName());
            mCompanyClass.setVisibility(View.VISIBLE);
            // Only the free branch swaps the label's background drawable, so the paid branch keeps
            // whatever background the label already had.
            if (datas.getBody().isIsPaidMember()) {
                mCompanyClass.setText("付费用户");
            } else {
                mCompanyClass.setText("免费用户");
                mCompanyClass.setBackground(getResources().getDrawable(R.drawable.text_radius_myselfv2_userclass_free));

            }
            mCompanyid.setVisibility(View.VISIBLE);
            mCompanyid.setText("用户编号：" + datas.getBody().getComUserId());
            mHead.setVisibility(View.VISIBLE);
            Glide.with(this).load(datas.getBody().getLogoPath()).apply(new RequestOptions().placeholder(R.drawable.home_default_head)).into(mHead);
            mLogin.setVisibility(View.GONE);
            mMessageCount.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the badge: 150 shows "99+", 99 shows "99" and 42 shows
            // "42".
            if (datas.getBody().getNewMsgCount() > 99) {
                mMessageCount.setText("99+");
            } else {
                mMessageCount.setText(String.valueOf(datas.getBody().getNewMsgCount()));

            }


            // Flags 0 to 3 each select one review-status text. Any other value, such as 5, hides
            // the label.
            switch (datas.getBody().getComCertCheckFlag()) {
                case 0:
                    mCompanyStat.setVisibility(View.VISIBLE);
                    mCompanyStat.setText("待审核 ");
                    break;
                case 1:
                    mCompanyStat.setVisibility(View.VISIBLE);
                    mCompanyStat.setText("审核通过");
                    break;
                case 2:
                    mCompanyStat.setVisibility(View.VISIBLE);
                    mCompanyStat.setText("审核不通过");
                    break;
                case 3:
                    mCompanyStat.setVisibility(View.VISIBLE);
                    mCompanyStat.setText("未提交审核");
                    break;
                default:
                    mCompanyStat.setVisibility(View.GONE);
                    break;
            }

            // Flag 3 also disables the company-info row, so Android delivers no clicks from it to
            // onClick until a default-flag pass enables it again. Flag 1 shows the status but
            // leaves the enabled state as an earlier call set it.
            switch (datas.getBody().getCompanyInfoCompletedFlag()) {
                case 1:
                    mTvCompanyinfoStat.setText("审核不通过");
                    mTvCompanyinfoStat.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mTvCompanyinfoStat.setText("未完善");
                    mTvCompanyinfoStat.setVisibility(View.VISIBLE);
                    mTvCompanyinfo.setEnabled(false);
                    break;
                default:
                    mTvCompanyinfoStat.setVisibility(View.GONE);
                    mTvCompanyinfo.setEnabled(true);
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_myselfv2_login:
                startLogin();
                break;
            case R.id.tv_myselfv2_companymssage:
                if (datas == null) {
                    ToastUtil.showShort(context, "企业未登录，请登录");
                    startLogin();
                } else {
                    startComInfo(datas.getBody().getPowerId());
                }
                break;
            case R.id.tv_myselfv2_companyrenzheng:
                // Re-reads the stored record instead of trusting datas, so a login saved since the
                // last resume is seen here. The field is updated for the other rows as well.
                datas = LoginDatas.of(SharedPreferencesUtils.getObjectFromShare(context, "com_login_user"));
                if (datas == null) {
                    startLogin();
                    break;
                }
                // Picks a dialog from companyInfoCompletedFlag, not from the certification flag
                // shown in the header. Values 0 to 3 each have a title and text, and any other
                // value shows nothing.
                switch (datas.getBody().getCompanyInfoCompletedFlag()) {
                    case 0:
                        ComUtil.showDialog(context, "企业证照编辑提示", "目前app暂未提供企业证照编辑功能，如需编辑，请前往电脑端操作！");
                        break;
                    case 1:
                        ComUtil.showDialog(context, "企业证照未认证", "企业证照尚未完成认证，请前往电脑端填写资料！");
                        break;
                    case 2:
                        ComUtil.showDialog(context, "企业证照已认证提示", "您的企业证照已完成认证，可以开启招聘。");
                        break;
                    case 3:
                        ComUtil.showDialog(context, "企业信息未完善", "企业资料尚未完善，无法预览企业信息，请前往电脑端填写资料！");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_myselfv2_myaccount:
                if (datas == null) {
                    ToastUtil.showShort(context, "企业未登录，请登录");
                    startLogin();
                } else {
                    // The account page receives the power id as a String, whereas startComInfo
                    // above receives it unconverted.
                    startMyInfo(String.valueOf(datas.getBody().getPowerId()));
                }

                break;
            case R.id.tv_myselfv2_mymessage:
                if (datas == null) {
                    ToastUtil.showShort(context, "企业未登录，请登录");
                    startLogin();
                } else {
                    startMessage();
                }
                break;
            case R.id.tv_myselfv2_setting:
                // Settings opens whether or not someone is logged in. The boolean passed tells the
                // next page which case applies.
                if (datas == null || "".equals(datas)) {
                    startMoreSetting(false);
                } else {
                    startMoreSetting(true);
                }
                break;
            case R.id.tv_myselfv2_switch:
                startSwitch();
                break;
            case R.id.tv_myselfv2_yidong:
                if (datas == null) {
                    ToastUtil.showShort(context, "企业未登录，请登录");
                    startLogin();
                } else {
                    startMobilePage();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorMsage messageEvent) {
        Logger.e(" message = " + messageEvent.name);
        switch (messageEvent.name) {
            // Both session-error names set "isfirst", delete the stored login record and reset the
            // header to its logged-out look.
            case "sessionid_error":
                SharedPreferencesUtils.put(getContext(), "isfirst", true);
                SharedPreferencesUtils.remove(getContext(), "com_login_user");
                mCompanyName.setVisibility(View.GONE);
                mCompanyClass.setVisibility(View.GONE);
                mCompanyid.setVisibility(View.GONE);
                mHead.setVisibility(View.GONE);
                mLogin.setVisibility(View.VISIBLE);
                mMessageCount.setVisibility(View.GONE);
                mCompanyStat.setVisibility(View.GONE);
                break;
            case "sessionid_error_job":
                SharedPreferencesUtils.put(getContext(), "isfirst", true);
                SharedPreferencesUtils.remove(getContext(), "com_login_user");
                mCompanyName.setVisibility(View.GONE);
                mCompanyClass.setVisibility(View.GONE);
                mCompanyid.setVisibility(View.GONE);
                mHead.setVisibility(View.GONE);
                mLogin.setVisibility(View.VISIBLE);
                mMessageCount.setVisibility(View.GONE);
                mCompanyStat.setVisibility(View.GONE);
                break;
            // The logout branch shows a toast, sets "isfirst" and resets the header, but it does
            // not remove "com_login_user" here.
            case "logout":
                ToastUtil.showShort(context, "退出成功");
                SharedPreferencesUtils.put(getContext(), "isfirst", true);
                mCompanyName.setVisibility(View.GONE);
                mCompanyClass.setVisibility(View.GONE);
                mCompanyid.setVisibility(View.GONE);
                mHead.setVisibility(View.GONE);
                mLogin.setVisibility(View.VISIBLE);
                mMessageCount.setVisibility(View.GONE);
                mCompanyStat.setVisibility(View.GONE);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(LoginSuccessMSG messageEvent) {
        Logger.e(" message = " + messageEvent.name);
        if ("login_success".equals(messageEvent.name)) {
            datas = LoginDatas.of(SharedPreferencesUtils.getObjectFromShare(context, "com_login_user"));
            if (datas == null) {
                return;
            }
            mCompanyName.setVisibility(View.VISIBLE);
            mCompanyName.setText(datas.getBody().getComName());
            mCompanyClass.setVisibility(View.VISIBLE);
            if (datas.getBody().isIsPaidMember()) {
                mCompanyClass.setText("付费用户");
            } else {
                mCompanyClass.setText("免费用户");
            }
            mCompanyid.setVisibility(View.VISIBLE);
            mCompanyid.setText("用户编号：" + datas.getBody().getComUserId());
            mHead.setVisibility(View.VISIBLE);
            Glide.with(this).load(datas.getBody().getLogoPath()).apply(new RequestOptions().placeholder(R.drawable.home_default_head)).into(mHead);
            mLogin.setVisibility(View.GONE);
            mMessageCount.setVisibility(View.VISIBLE);
            if (datas.getBody().getNewMsgCount() > 99) {
                mMessageCount.setText("99+");
            } else {
                mMessageCount.setText(String.valueOf(datas.getBody().getNewMsgCount()));

            }

            // The label is made visible before the switch, and the default case hides it again for
            // flag values outside 0 to 3.
            mCompanyStat.setVisibility(View.VISIBLE);


            switch (datas.getBody().getComCertCheckFlag()) {
                case 0:
                    mCompanyStat.setVisibility(View.VISIBLE);
                    mCompanyStat.setText("待审核 ");
                    break;
                case 1:
                    mCompanyStat.setVisibility(View.VISIBLE);
                    mCompanyStat.setText("审核通过");
                    break;
                case 2:
                    mCompanyStat.setVisibility(View.VISIBLE);
                    mCompanyStat.setText("审核不通过");
                    break;
                case 3:
                    mCompanyStat.setVisibility(View.VISIBLE);
                    mCompanyStat.setText("未提交审核");
                    break;
                default:
                    mCompanyStat.setVisibility(View.GONE);
                    break;
            }

            switch (datas.getBody().getCompanyInfoCompletedFlag()) {
                case 1:
                    mTvCompanyinfoStat.setText("审核不通过");
                    mTvCompanyinfoStat.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mTvCompanyinfoStat.setText("未完善");
                    mTvCompanyinfoStat.setVisibility(View.VISIBLE);
                    mTvCompanyinfo.setEnabled(false);
                    break;
                default:
                    mTvCompanyinfoStat.setVisibility(View.GONE);
                    mTvCompanyinfo.setEnabled(true);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initDatas. Without it the bus would keep the destroyed fragment
        // as a subscriber and keep calling its handlers, which update views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void InitAPIJson(InitDatas datas) {
        if (datas.getHead().getCode()==0){
            closeDialog();
            MyCoreApplication.getInstance();
            // These are the same static fields that auto-login mode 0 in initDatas fills from
            // preferences. jcnid takes the session id from the reply.
            MyCoreApplication.jobcnid = datas.getBody().getJobcncid();
            MyCoreApplication.getInstance();
            MyCoreApplication.jcnid = datas.getBody().getSessionId();
            // Caches the whole reply under the key "initData" through the utility's object store,
            // in addition to the static ids.
            SharedPreferencesUtils.setObjectToShare(context, datas, "initData");
            if (datas.getBody().isHasAd()) {
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }
        }else {
            closeDialog();
            ToastUtil.showShort(getContext(),datas.getHead().getMsg());
        }

    }

    /**
     * An image loader for the Banner library that loads each banner path with Glide into the view
     * the banner supplies. path is typed as Object and handed straight to Glide's load. As a
     * non-static inner class it keeps a reference to the enclosing fragment.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

}
