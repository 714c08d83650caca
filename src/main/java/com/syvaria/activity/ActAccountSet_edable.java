/*
 * Edits one account field (password, user name, email or mobile) on a single screen chosen by the
 * int extra UPDATEDATA, matched against ActAccountSet constants, with UPDATEEXTRADATA as the
 * prefilled value. init shows only the inputs for that mode. The confirm button goes through
 * updateArbitrate, which validates input and sends a request with this activity as the network
 * callback. onPostExecute dispatches on the returned request's protocol ID, writes the accepted
 * value into the shared user info from getVoUserInfo, and normally sets the NEEDEDREFRESH result
 * and finishes. After an email change it instead stays open, fetches verification status, and
 * flips isstand so that tapping again with the unchanged address sends a verification mail.
 */
package com.syvaria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptChgPw;
import com.syvaria.model.propt.ProptChgUserName;
import com.syvaria.model.propt.ProptEmailVerified;
import com.syvaria.model.propt.ProptRefreshInfo;
import com.syvaria.model.propt.ProptUpdateEmail;
import com.syvaria.model.propt.ProptVerifyStatus;
import com.syvaria.model.vo.VoBasicInfo;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.BaiduLabel;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;

/**
 * 账户设置可编辑界面
 */
public class ActAccountSet_edable extends ActBase implements NetTaskCallBack {

    /**
     * ISSTAND and BACKTOPRE are the two states of isstand; it starts as ISSTAND and is switched to
     * BACKTOPRE by the status request that follows a successful email change.
     */
    private final boolean ISSTAND = true;
    private final boolean BACKTOPRE = false;
    private boolean isstand = ISSTAND;
    Button boback;                            //回退按钮
    /**
     * Single value field for the user name, email and mobile modes, and the repeat-new-password
     * field in password mode; onPostExecute stores its current text when a change succeeds.
     */
    EditText udav;                            //值更改
    EditText udavpo;                         //密码更改,原密码
    EditText udavpc;                         //密码更改,新密码
    private Button emailVerified_btn;                 //验证
    private TextView editorTips;                             //提示文字
    /**
     * Prefill for the email and mobile modes; the user-name mode fills from the stored user info
     * instead.
     */
    String extraData;                    //待修改的原值
    private VoBasicInfo mBasicInfoVo = null;
    final public int MMOBILEVALUEID = 0;                //手机号码
    final public int MEMAILVALUEID = 1;                //邮箱
    final public int MADDRESSVALUEID = 2;            //地址
    final public int MZIPVALUEID = 3;                //邮编
    /**
     * Stays -1 when the extra is missing; a value matching none of the four mode constants makes
     * init show no field and the confirm button do nothing.
     */
    int intentNumber = -1;
    String mUserName = null;

    /**
     * Cleared by the email-change, verification-mail and verification-status replies and never set
     * back to true, so later successful replies in this activity also leave it open.
     */
    private boolean neededFinish = true;              //是否需要结束Activity
    Intent mintent;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.act_acountsetupdate );
        mintent = getIntent();
        intentNumber = mintent.getIntExtra( "UPDATEDATA", -1 );
        extraData = mintent.getStringExtra( "UPDATEEXTRADATA" );
        editorTips = (TextView) findViewById( R.id.act_accountsetupdate_tips );
        boback = (Button) findViewById( R.id.btn_main_right_menu_1 );
        udav = (EditText) findViewById( R.id.act_accountsetupdate_et );
        udavpo = (EditText) findViewById( R.id.act_accountsetupdate_etpo );
        udavpc = (EditText) findViewById( R.id.act_accountsetupdate_etpc );
        emailVerified_btn = (Button) findViewById( R.id.act_accountsetupdate_btn );
        mRlFirst = findViewById( R.id.rl_ant_first );
        mRlSe = findViewById( R.id.rl_ant_se );
        mRlTh = findViewById( R.id.rl_ant_th );

        // Each clear icon empties only its own row's field.
        findViewById( R.id.img_btn_first ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                udav.setText( "" );
            }
        } );

        findViewById( R.id.img_btn_se ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                udavpo.setText( "" );
            }
        } );
        findViewById( R.id.img_btn_th ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                udavpc.setText( "" );
            }
        } );

        // The hint is cleared before init, so only the password mode ends up with a hint.
        udav.setHint( "" );
        init( intentNumber, extraData );

        emailVerified_btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Sends a verification mail only in email mode, after a successful change has set
                // isstand to BACKTOPRE, and when the field still equals the stored address; any
                // edit to the address goes back through the normal change request.
                if ( intentNumber == ActAccountSet.EMAIL_UPDATE && isstand == BACKTOPRE
                        && udav.getText().toString().equals( getVoUserInfo().mEmail ) ) {
                    mailVerfiedInfo( getVoUserInfo().mEmail );
                } else {
                    updateArbitrate( intentNumber );
                }
            }
        } );
    }

    View mRlFirst, mRlSe, mRlTh;

    private void init( int number, String extradata ) {
        switch ( number ) {
            case ActAccountSet.PASSWORD_UPDATE:
                initLeftTvFinish( "修改密码" );
                udav.setVisibility( View.VISIBLE );
                udavpo.setVisibility( View.VISIBLE );
                udavpc.setVisibility( View.VISIBLE );
                udav.setHint( "请重复输入新密码" );
                // Class text with the password variation masks the typed characters in all three
                // password fields.
                udavpo.setInputType( EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT );
                udavpc.setInputType( EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT );
                udav.setInputType( EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT );


                editorTips.setText( R.string.act_account_accnoutPsafe_tips );
                editorTips.setVisibility( View.VISIBLE );
                mRlFirst.setVisibility( View.VISIBLE );
                mRlSe.setVisibility( View.VISIBLE );
                mRlTh.setVisibility( View.VISIBLE );
                // Focus starts on the old-password field, the first of the three inputs.
                showInputBoard( udavpo );
                break;

            case ActAccountSet.USERNAME_UPDATE:
                initLeftTvFinish( "修改用户名" );
                editorTips.setText( R.string.act_account_accnoutname_tips );
                editorTips.setVisibility( View.VISIBLE );
                udav.setText( getVoUserInfo().mName );
                udav.setVisibility( View.VISIBLE );
                mRlFirst.setVisibility( View.VISIBLE );
                showInputBoard( udav );
                break;
            case ActAccountSet.EMAIL_UPDATE:
                initLeftTvFinish( "修改邮件地址" );
                editorTips.setText( R.string.act_account_accnoutemail_tips );
                editorTips.setVisibility( View.VISIBLE );
                udav.setText( extradata );
                udav.setVisibility( View.VISIBLE );
                mRlFirst.setVisibility( View.VISIBLE );
                showInputBoard( udav );
                break;

            case ActAccountSet.PHONE_UPDATE:
                initLeftTvFinish( "修改手机号码" );
                editorTips.setText( R.string.act_account_accnoutmobile_tips );
                editorTips.setVisibility( View.VISIBLE );
                // Switches the keyboard to the phone dial pad for the mobile mode.
                udav.setInputType( EditorInfo.TYPE_CLASS_PHONE );
                udav.setText( extradata );
                udav.setVisibility( View.VISIBLE );
                mRlFirst.setVisibility( View.VISIBLE );
                showInputBoard( udav );
                break;
            default:
                break;
        }
    }

    /**
     * Requests focus on the given field and toggles the soft keyboard so that typing can start as
     * soon as the screen opens.
     */
    private void showInputBoard( EditText edit ) {
        edit.setFocusable( true );
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE );
        imm.toggleSoftInput( edit.getId(), InputMethodManager.HIDE_NOT_ALWAYS );
    }

    @Override
    public void onPostExecute( NetDataSet result ) {
        closeDialog();
        if ( getResponseData() ) {
            // The reply carries the request object that was sent, and its protocol ID identifies
            // which change the reply answers.
            ProptBase nPropt = (ProptBase) result.mDataObj;

            switch ( nPropt.getPROPT_ID() ) {
                // The password, email, mobile and user-name cases copy udav's text as it is when
                // the reply arrives, not as it was when the request was sent, into the shared user
                // info.
                case 10033:
                    getVoUserInfo().mPw = udav.getText().toString();
                    showToastLong( this, "修改成功" );
                    break;
                // The screen stays open and immediately requests verification status with
                // BACKTOPRE, which arms the verification-mail path of the confirm button.
                case 10043:
                    getVoUserInfo().mEmail = udav.getText().toString();
                    neededFinish = false;
                    getverfiedInfo( BACKTOPRE );
                    setResult( ActAccountSet.NEEDEDREFRESH );
                    break;
                // No toast here; the screen closes through the neededFinish branch below.
                case 10048:
                    getVoUserInfo().mMobile = udav.getText().toString();

                    break;
                case 10057:
                    ProptEmailVerified emverPropt = (ProptEmailVerified) result.mDataObj;
                    showToastLong( this, emverPropt.getMMsg() );
                    neededFinish = false;
                    break;
                case 10058:
                    // Shows the verify button only while the server reports the email as
                    // unverified, and hides it once the email is verified.
                    ProptVerifyStatus verPropt = (ProptVerifyStatus) result.mDataObj;
                    if ( !verPropt.ismEmailVerfied() ) {
                        showToastLong( this, "邮箱地址没有验证，马上验证吧！" );
                        emailVerified_btn.setVisibility( View.VISIBLE );
                    } else {
                        showToastLong( this, "邮箱地址已验证！" );
                        emailVerified_btn.setVisibility( View.GONE );
                    }
                    neededFinish = false;
                    setResult( ActAccountSet.NEEDEDREFRESH );
                    break;
                case 10031:
                    getVoUserInfo().mName = udav.getText().toString();
                    showToastLong( this, "修改成功" );
                    break;
            }

            // Tells the calling screen to reload account data and then closes this one.
            if ( neededFinish ) {
                setResult( ActAccountSet.NEEDEDREFRESH );
                finish();
            }
        } else {
            // On failure the message comes from the last request held by mNetProcess, not from
            // result.
            showToastLong( this, mNetProcess.getPropt().getMsg() );
        }
    }

    @Override
    public void onPreUpdateUI() {
        showDialog( "请稍后...", null );
    }

    @Override
    public void onUpdateUI( Object aObj ) {

    }

    //初始化值
    private void initValue( int valueid, String value ) {

        if ( mBasicInfoVo != null ) {
            switch ( valueid ) {
                case MMOBILEVALUEID:
                    mBasicInfoVo.mMobile = value;
                    break;
                case MEMAILVALUEID:
                    mBasicInfoVo.mEmail = value;
                    break;
                case MADDRESSVALUEID:
                    mBasicInfoVo.mAddress = value;
                    break;
                case MZIPVALUEID:
                    mBasicInfoVo.mZip = value;
                    break;
            }
        }
    }

    //判断更新的数据类型
    private void updateArbitrate( int updatevalue ) {
        switch ( updatevalue ) {
            case ActAccountSet.PASSWORD_UPDATE: //密码修改
                StatService.onEvent( ActAccountSet_edable.this, BaiduLabel.PERSON_ACCOUNT_EDITPASSWORDS, "修改密码" );
                String nOldPsw = udavpo.getText().toString();
                String mPsw = udavpc.getText().toString();
                String nRepeatPsw = udav.getText().toString();
                // Checks run in order: any empty field, then a mismatch between new and repeated
                // password, then the request. For example, old a, new b and repeat c produce the
                // mismatch toast and no request.
                if ( nOldPsw.length() == 0 || mPsw.length() == 0 || nRepeatPsw.length() == 0 ) {
                    showToastShort( getApplicationContext(), "三项内容不能为空" );
                } else if ( !mPsw.equals( nRepeatPsw ) ) {
                    showToastShort( getApplicationContext(), "输入的新密码，两次不一致" );
                } else {
                    // alterPSW takes the new password first and the old one second.
                    alterPSW( nRepeatPsw, nOldPsw );
                }
                break;
            case ActAccountSet.USERNAME_UPDATE: //用户名修改
                StatService.onEvent( ActAccountSet_edable.this, BaiduLabel.PERSON_ACCOUNT_EDITUSERNAME, "修改用户名" );
                mUserName = udav.getText().toString();
                // Only emptiness is checked, with no trimming, so a name of two spaces has length
                // 2 and is sent.
                if ( mUserName.length() == 0 ) {
                    showToastShort( getApplicationContext(), "新用户名不能为空" );
                } else {
                    alterUserName( mUserName );
                }
                break;
            case ActAccountSet.EMAIL_UPDATE: //邮件地址修改
                StatService.onEvent( ActAccountSet_edable.this, BaiduLabel.PERSON_ACCOUNT_EDITEMAIL, "修改邮箱" );
                String mNewEmail = udav.getText().toString();
                if ( mNewEmail.length() == 0 ) {
                    showToastShort( getApplicationContext(), "邮件地址不能为空" );
                } else {
                    // Non-empty input must also pass ComUtil.isEmail before any request is made.
                    if ( ComUtil.isEmail( mNewEmail ) ) {
                        alterUserEmail( mNewEmail );
                    } else {
                        showToastShort( getApplicationContext(), "邮件地址不正确" );
                    }
                }
                break;
            case ActAccountSet.PHONE_UPDATE: //手机修改
                //判断手机号码的格式
                if ( ComUtil.isMobileNoS( udav.getText().toString().trim() ) ) {
                    alterMobile( udav.getText().toString().trim() );
                } else {
                    showToastShort( getApplicationContext(), "手机号码格式有误" );
                }
                break;
        }
    }

    //修改用户名
    private void alterUserName( String aUserName ) {
        ProptChgUserName nPropt = new ProptChgUserName();
        nPropt.setSessionId( getVoUserInfo().mSessionId );
        nPropt.setUserName( aUserName );
        doNetWork( ClientInfo.isCmwapNet, this, nPropt );
    }

    //修改邮箱
    private void alterUserEmail( String aEmail ) {
        ProptUpdateEmail nPropt = new ProptUpdateEmail();
        nPropt.setSessionId( getVoUserInfo().mSessionId );
        nPropt.setEmail( aEmail );
        doNetWork( ClientInfo.isCmwapNet, this, nPropt );
    }

    //修改密码
    private void alterPSW( String aPsw, String aOldPsw ) {
        ProptChgPw nPropt = new ProptChgPw();
        nPropt.setSessionId( getVoUserInfo().mSessionId );
        nPropt.setOldPsw( aOldPsw );
        nPropt.setPsw( aPsw );
        doNetWork( ClientInfo.isCmwapNet, this, nPropt );
    }

    //修改手机号码
    private void alterMobile( String newMobile ) {
        // The mobile change is sent as a full profile update, carrying the stored telephone,
        // address, email and zip code with the new mobile number, and setUpdateMoblie(true) flags
        // the request.
        ProptRefreshInfo nPropt = new ProptRefreshInfo( getVoUserInfo().mTelephone, newMobile, getVoUserInfo().mAddress, getVoUserInfo().mEmail, getVoUserInfo().mZipCode );
        nPropt.setSessionId( getVoUserInfo().mSessionId );
        nPropt.setUpdateMoblie( true );
        doNetWork( ClientInfo.isCmwapNet, this, nPropt );
    }

    //判断手机号码格式
    private boolean checkPhoneForm( String phonenumbers ) {
        boolean isorno = false;
        //首先判断11位，接着判断是否全部数字
        if ( phonenumbers == null || (phonenumbers.length() != 11 && phonenumbers.charAt( 0 ) != '1') ) {

        } else {
            for ( int i = 0; i < phonenumbers.length(); i++ ) {
                if ( phonenumbers.charAt( i ) > '9' || phonenumbers.charAt( i ) < '0' ) {
                    return isorno;
                }
            }
            isorno = true;
        }
        return isorno;
    }

    //邮箱验证
    private void mailVerfiedInfo( String mail ) {
        ProptEmailVerified nPropt = new ProptEmailVerified();
        nPropt.setSessionId( getVoUserInfo().mSessionId );
        nPropt.setMemail( mail );
        doNetWork( ClientInfo.isCmwapNet, this, nPropt );
    }

    //获取验证状态信息
    private void getverfiedInfo( boolean isstand ) {
        this.isstand = isstand;
        ProptVerifyStatus proptVerifys = new ProptVerifyStatus();
        proptVerifys.setSessionId( getVoUserInfo().mSessionId );
        doNetWork( ClientInfo.isCmwapNet, this, proptVerifys );
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow( udav.getWindowToken(), 0 );
        imm.hideSoftInputFromWindow( udavpc.getWindowToken(), 0 );
        imm.hideSoftInputFromWindow( udavpo.getWindowToken(), 0 );
    }

    //计数器
    class TimeCount extends CountDownTimer {
        public TimeCount( long millisInFuture, long countDownInterval ) {
            super( millisInFuture, countDownInterval );
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            emailVerified_btn.setClickable( true );
            emailVerified_btn.setBackgroundResource( R.color.switch_on );
            udav.setEnabled( true );
            emailVerified_btn.setText( "重新发送" );
        }

        @Override
        public void onTick( long millisUntilFinished ) {// 计时过程显示
            emailVerified_btn.setClickable( false );
            udav.setEnabled( false );
            emailVerified_btn.setBackgroundColor( Color.GRAY );
            emailVerified_btn.setText( "重新发送" + " (" + millisUntilFinished / 1000 + ")" );
        }
    }
}
