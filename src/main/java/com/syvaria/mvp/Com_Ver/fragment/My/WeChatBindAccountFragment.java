/*
 * Links a WeChat identity to an existing company account. newInstance passes a JSON string
 * describing the WeChat profile. initDatas parses it for the nickname and avatar and registers
 * with the host activity through IBackInterface. The bind button validates input and sends the
 * username, a salted MD5 of the password and the WeChat openid and uid from the application
 * singleton to the presenter, whose reply arrives in doBindAccount. Leaving through the header
 * back arrow, or a successful bind, clears those two singleton WeChat fields.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BindAccountDatas;
import com.syvaria.mvp.Com_Ver.Datas.WeChatInfoData;
import com.syvaria.mvp.Com_Ver.presenter.My.BindAccountPresenter;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Com_Ver.view.My.BindAccountV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.MD5;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 微信账号捆绑已经注册企业账号
 */
public class WeChatBindAccountFragment extends BaseDetailsFragment<BindAccountPresenter> implements BindAccountV,View.OnClickListener {


    private String username;
    private String password;
    private String loginPwdMd5;
    private Button mBtnVisibleAccount;
    /**
     * False until the eye button first reveals the password, and toggled on each press.
     */
    private boolean canSee;
    private EditText mEtUserName;
    private EditText mEtPassword;
    /**
     * Raw profile JSON, parsed here and also passed on unchanged to bindAccount.
     */
    private String mJson;
    private TextView mTvTitle;
    private View mViewBack;
    private RoundedImageView roundedImageView;
    private TextView mTvWxName;
    private TextView mBindLogin;
    @Override
    public BindAccountPresenter newPresenter() {
        return new BindAccountPresenter(this);
    }


    public static WeChatBindAccountFragment newInstance(String json) {
        Bundle args = new Bundle();
        WeChatBindAccountFragment fragment = new WeChatBindAccountFragment();
        fragment.mJson = json;
        args.putString("json", json);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 拦截返回事件
     */
    private IBackInterface backInterface;


    @Override
    public void initDatas(View view) {
        // The cast throws ClassCastException if the host activity does not implement
        // IBackInterface.
        backInterface = (IBackInterface) getActivity();
        backInterface.setSelectedFragment(this);
        // After re-creation the field is null, so the JSON is recovered from the arguments.
        if (mJson == null && getArguments() != null) {
            mJson = getArguments().getString("json");
        }
        WeChatInfoData infoData = GsonUtil.GsonToBean(mJson,WeChatInfoData.class);
        mTvTitle = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        mViewBack = view.findViewById(R.id.com_head_new).findViewById(R.id.view_back);
        mEtUserName = view.findViewById(R.id.et_username_bindaccount);
        mEtPassword = view.findViewById(R.id.et_password_bindaccount);
        mBtnVisibleAccount = view.findViewById(R.id.btn_visible_account);
        mBtnVisibleAccount.setOnClickListener(this);
        mTvTitle.setText("企业账号绑定");
        mViewBack.setOnClickListener(this);
        roundedImageView = view.findViewById(R.id.iv_bind_head);
        mTvWxName = view.findViewById(R.id.tv_wxname);
        mBindLogin = view.findViewById(R.id.btn_loginbind_com);
        mBindLogin.setOnClickListener(this);
        mTvWxName.setText(infoData.getNickname());
        // A signature of the current time gives each load a new cache key, so Glide fetches the
        // avatar fresh each time rather than from its cache.
        Glide.with(getApplicationContext()).load(infoData.getHeadimgurl())
                .apply(new RequestOptions().placeholder(R.drawable.home_default_head).signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).into(roundedImageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.view_back:
                // Clearing both ids also makes onBackPressed return false from then on.
                MyApplication.getInstance().weChatuid = null;
                MyApplication.getInstance().weChatOpenid = null;
                finish(getActivity());
                break;

            case R.id.btn_visible_account:
                // The first press shows plain text with the visible icon, and the next press masks
                // it again with the invisible icon.
                if(!canSee){
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBtnVisibleAccount.setBackgroundResource(R.drawable.com_icon_visible);
                    canSee = true;
                }else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBtnVisibleAccount.setBackgroundResource(R.drawable.com_icon_invisible);
                    canSee = false;
                }
                break;

            case R.id.btn_loginbind_com:
                username = mEtUserName.getText().toString().trim();
                password = mEtPassword.getText().toString().trim();
                // Because of the trim above, whitespace-only input counts as empty.
                if (username == null || username.equals("")){
                    ToastUtil.customToastGravity(context,"账号不能为空",Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
                    return;
                }
                else if (password == null || password.equals("")){
                    ToastUtil.customToastGravity(context,"密码不能为空",Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
                    return;

                }
                else if("".equals(MyApplication.getInstance().jobcnid) && "".equals(MyApplication.getInstance().jcnid)){
                    return;
                }else {
                    // The password is digested, jcnid is appended to the hex result, and that
                    // string is digested again. For a password "abc" and jcnid "12", this is
                    // getMd5Value(getMd5Value("abc") + "12").
                    loginPwdMd5 = MD5.getMd5Value(MD5.getMd5Value(password) + MyApplication.getInstance().jcnid);
                    mPresenter.bindAccount(MyApplication.getInstance().jcnid,MyApplication.getInstance().jobcnid,username,loginPwdMd5,MyApplication.getInstance().weChatOpenid,MyApplication.getInstance().weChatuid,mJson);
                }


                break;


        }
    }


    @Override
    public void doBindAccount(BindAccountDatas datas) {
        // Any non-negative code counts as success: the login body is saved under "com_login_user",
        // the WeChat ids are cleared, a success event is posted and the activity closes. A
        // negative code only shows the server's message.
        if(datas.getHead().getCode() >= 0){
            closeDialog();
            MyApplication.getInstance().weChatuid = null;
            MyApplication.getInstance().weChatOpenid = null;
            SharedPreferencesUtils.setObjectToShare(context,datas.getBody().getLogin(),"com_login_user");
            EventBus.getDefault().post(new EventBusMSG("weChatBindAccountFragment", "success"));
            getActivity().finish();
        }else {
            closeDialog();
            ToastUtil.customToastGravity(context,datas.getHead().getMsg(),Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
        }
    }


    /**
     * Returns true while both WeChat ids are still set, that is, until the back arrow or a
     * successful bind has cleared them.
     */
    public boolean onBackPressed() {

        if(MyApplication.getInstance().weChatuid != null && MyApplication.getInstance().weChatOpenid != null){
            return true;
        }
        return false;
    }


    @Override
    public int inflateCreateView() {
        return R.layout.fragment_bindaccount;
    }
}
