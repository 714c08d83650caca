/*
 * Edits one account field (user name, password, contact person, email, mobile number or phone)
 * inside a single fragment whose mode is the string mType. The factories store the starting
 * values; initDatas maps mType to a mode index, shows the matching inputs and fills them. onClick
 * repeats that mapping on save, reads the inputs and calls the matching presenter method while a
 * progress dialog is showing. The presenter answers through the ModifyV callbacks at the bottom of
 * the file. Each callback closes the activity on success or session expiry, and posts an EventBus
 * message where other screens need to react.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.ModifyCodeMSG;
import com.syvaria.mvp.Com_Ver.Datas.ModifyUserNameDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.ModifyPresenter;
import com.syvaria.mvp.Com_Ver.view.My.ModifyV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户名、密码、联系人、邮箱、手机号或联系电话
 */

public class ModifyFragment extends BaseDetailsFragment<ModifyPresenter> implements ModifyV,View.OnClickListener {

    /**
     * Current value of the field being edited, prefilled in the input. In user-name mode it is
     * also sent to the presenter beside the new name.
     */
    private String mUserName;
    /**
     * Trimmed user name read on save, kept so the success callback can post it.
     */
    private String newUsername;
    private TextView mTitle;
    private TextView mSave;
    private Button mDel;
    private EditText mEditModify;
    /**
     * Mode key, matched literally and case-sensitively in initDatas and onClick; any other value
     * leaves the screen in its base layout and makes save do nothing.
     */
    private String mType;
    /**
     * These two inputs and their clear buttons are looked up only in password and tel modes; in
     * the other modes they stay null.
     */
    private EditText mEditModifyNew;
    private EditText mEditModifyAgain;
    private Button mDelNew;
    private Button mDelAgain;
    /**
     * Password values are lowercased before they are compared or sent.
     */
    private String oldPassWord;
    private String againPassWord;
    private String newPassWord;
    private LoginDatas datas;
    private String linkman;
    private String email;
    private String phone;
    /**
     * Starting area code, number and extension, set only through the four-argument factory and
     * shown in tel mode.
     */
    private String quhao;
    private String dianhua;
    private String fenjihao;
    /**
     * Area code, number and extension as submitted. They stay in fields so ModifyTel can join them
     * once the server confirms.
     */
    private String qh;
    private String dh;
    private String fjh;

    /**
     *
     * @param mType 修改的Type
     * @param mUserName 要修改项的当前值
     */
    public static ModifyFragment newInstance(String mType, String mUserName) {

        // Builds the editor for one field. mType must be one of "username", "password", "linkman",
        // "email", "phone" or "tel"; mUserName is the current value, prefilled in every mode
        // except password. The values live in fields and are also kept in the arguments bundle.
        Bundle args = new Bundle();
        ModifyFragment fragment = new ModifyFragment();
        fragment.mType=mType;
        fragment.mUserName=mUserName;
        args.putString("type", mType);
        args.putString("userName", mUserName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for tel mode, which splits the value into area code, number and extension; mUserName
     * is left null here.
     */
    public static ModifyFragment newInstance(String mType, String quhao, String dianhua, String fenjihao) {

        Bundle args = new Bundle();
        ModifyFragment fragment = new ModifyFragment();
        fragment.mType=mType;
        fragment.quhao=quhao;
        fragment.dianhua=dianhua;
        fragment.fenjihao=fenjihao;
        args.putString("type", mType);
        args.putString("quhao", quhao);
        args.putString("dianhua", dianhua);
        args.putString("fenjihao", fenjihao);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public ModifyPresenter newPresenter() {
        return new ModifyPresenter(this);
    }

    /**
     * Reads the arguments first, so the values are restored even when the system rebuilds the
     * fragment through its no-argument constructor and the fields start empty. Each getString
     * falls back to the current field when the key is absent.
     */
    @Override
    public void initDatas(View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getString("type", mType);
            mUserName = args.getString("userName", mUserName);
            quhao = args.getString("quhao", quhao);
            dianhua = args.getString("dianhua", dianhua);
            fenjihao = args.getString("fenjihao", fenjihao);
        }
        mTitle = (TextView) rootView.findViewById(R.id.tv_com_modify_head);
        mSave = (TextView) rootView.findViewById(R.id.tv_com_modify_save);
        mDel = (Button) rootView.findViewById(R.id.btn_modify_del);
        mEditModify = (EditText) rootView.findViewById(R.id.et_modify);
        rootView.findViewById(R.id.view_back).setOnClickListener(this);
        mDel.setOnClickListener(this);
        mSave.setOnClickListener(this);

        // Turns mType into an index; onClick repeats this mapping. mType must not be null, because
        // a switch on a null String throws NullPointerException.
        int pos=-1;
        switch (mType){
            case "username":
                pos=0;
                break;
            case "password":
                pos=1;
                break;
            case "linkman":
                pos=2;
                break;
            case "email":
                pos=3;
                break;
            case "phone":
                pos=4;
                break;
            case "tel":
                pos=5;
                break;
        }

        switch (pos) {
            case 0:
                mTitle.setText("修改用户名");
                mEditModify.setText(mUserName);
                mEditModify.setSelection(mEditModify.getText().length());
                break;
            case 1:
                // Password mode shows the new and confirm inputs with their clear buttons, and
                // uses the first input for the old password, which is why no text is prefilled.
                mEditModifyNew = (EditText) rootView.findViewById(R.id.et_modify_new);
                mEditModifyAgain = (EditText) rootView.findViewById(R.id.et_modify_new_again);
                mDelNew = (Button) rootView.findViewById(R.id.btn_modify_new_del);
                mDelAgain = (Button) rootView.findViewById(R.id.btn_modify_new_again_del);
                mDelNew.setOnClickListener(this);
                mDelAgain.setOnClickListener(this);
                mEditModifyNew.setVisibility(View.VISIBLE);
                mEditModifyAgain.setVisibility(View.VISIBLE);
                mDelNew.setVisibility(View.VISIBLE);
                mDelAgain.setVisibility(View.VISIBLE);
                mTitle.setText("修改密码");
                mEditModify.setHint("请输入原密码");
                break;
            case 2:
                mTitle.setText("修改联系人");
                mEditModify.setHint("请输入新的联系人");
                mEditModify.setText(mUserName);
                mEditModify.setSelection(mEditModify.getText().length());
                break;
            case 3:
                mTitle.setText("修改邮箱");
                mEditModify.setHint("请输入新的邮箱");
                mEditModify.setText(mUserName);
                mEditModify.setSelection(mEditModify.getText().length());
                break;
            case 4:
                mTitle.setText("修改手机号");
                mEditModify.setHint("请输入新的手机号");
                mEditModify.setText(mUserName);
                mEditModify.setSelection(mEditModify.getText().length());
                break;
            case 5:
                // Tel mode reuses the same three inputs as area code, number and extension.
                mEditModifyNew = (EditText) rootView.findViewById(R.id.et_modify_new);
                mEditModifyAgain = (EditText) rootView.findViewById(R.id.et_modify_new_again);
                mDelNew = (Button) rootView.findViewById(R.id.btn_modify_new_del);
                mDelAgain = (Button) rootView.findViewById(R.id.btn_modify_new_again_del);
                mDelNew.setOnClickListener(this);
                mDelAgain.setOnClickListener(this);
                mEditModifyNew.setVisibility(View.VISIBLE);
                mEditModifyAgain.setVisibility(View.VISIBLE);
                mDelNew.setVisibility(View.VISIBLE);
                mDelAgain.setVisibility(View.VISIBLE);
                mTitle.setText("修改联系电话");
                mEditModify.setHint("请输入区号");
                mEditModifyNew.setHint("请输入电话号码");
                mEditModifyAgain.setHint("请输入分机号");
                mEditModify.setText(quhao);
                mEditModifyNew.setText(dianhua);
                mEditModifyAgain.setText(fenjihao);
                // Sets the number and extension inputs to plain text, replacing the input type the
                // layout gives these two views.
                mEditModifyNew.setInputType(InputType.TYPE_CLASS_TEXT);
                mEditModifyAgain.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }
    /**
     * 密码等级验证
     */
    private int getPwdPower(String userPass) {
        int Power = 0;
        Pattern pattern = Pattern.compile("[a-z]+");// 匹配小写字母
        Matcher matcher = pattern.matcher(userPass);
        if (matcher.find()) {
            Power = Power + 1;
        }
        Pattern pattern_upper = Pattern.compile("[A-Z]+");// 匹配大写字母
        Matcher matcher_upper = pattern_upper.matcher(userPass);
        if (matcher_upper.find()) {
            Power = Power + 1;
        }
        Pattern pattern_digit = Pattern.compile("\\d+");// 匹配数字
        Matcher matcher_digit = pattern_digit.matcher(userPass);
        if (matcher_digit.find()) {
            Power = Power + 1;
        }
        // A non-word character or an underscore counts as the symbol class, since \w alone would
        // take in the underscore.
        Pattern pattern_character = Pattern.compile("([^\\w]|_)+");// 匹配标点符号或下划线
        Matcher matcher_character = pattern_character.matcher(userPass);
        if (matcher_character.find()) {
            Power = Power + 1;
        }
        // Matches a word character repeated up to the end of the string, such as "11" in "ab11";
        // it is only tested when fewer than three classes were found.
        Pattern duplicate = Pattern.compile("(\\w)\\1+$");
        Matcher matchDuplicate = duplicate.matcher(userPass);

        // This early return skips the sequence and repeat checks, so a password with three or more
        // classes always scores 2, even if it ends in a repeated character.
        if (Power > 2) {
            return 2;
        }
        // indexOf tests whether the entire password occurs inside each reference string, for
        // example "4567" inside "0123456789". It does not test for a partial run.
        if ("abcdefghijklmnopqrstuvwxyz".indexOf(userPass) > -1
                || "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                .indexOf(userPass) > -1
                || "0123456789".indexOf(userPass) > -1
                || matchDuplicate.find()
                || "9876543210".indexOf(userPass) > -1) {
            return 0;
        }
        return 1;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                getActivity().finish();
                break;
            case R.id.tv_com_modify_save:
                // Same mType-to-index mapping as in initDatas; keep the two in step.
                int pos=-1;
                switch (mType){
                    case "username":
                        pos=0;
                        break;
                    case "password":
                        pos=1;
                        break;
                    case "linkman":
                        pos=2;
                        break;
                    case "email":
                        pos=3;
                        break;
                    case "phone":
                        pos=4;
                        break;
                    case "tel":
                        pos=5;
                        break;
                }
                switch (pos) {
                    case 0:
                        // No client-side check is made on the user name; the old name goes along
                        // as the last argument.
                        newUsername=mEditModify.getText().toString().trim();
                        mPresenter.modifyUserName(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,newUsername,mUserName);
                        showDialog("正在提交...");
                        break;
                    case 1:
                        // Lowercasing all three values means "Abc123" and "abc123" count as the
                        // same when compared and sent.
                        oldPassWord=mEditModify.getText().toString().trim().toLowerCase();//原密码
                        newPassWord=mEditModifyNew.getText().toString().trim().toLowerCase();
                        againPassWord=mEditModifyAgain.getText().toString().trim().toLowerCase();
                        // A mismatch stops here, before the format and strength checks run.
                        if (!againPassWord.equals(newPassWord)){
                            ToastUtil.customToastGravity(context, "两次输入密码不一致", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                            return;
                        }
                        // The format check runs on the lowercased value. The strength check runs
                        // on the raw trimmed text, so uppercase letters still count as their own
                        // class. For example, "Abc123" passes a strength of 2, and "abc123" is
                        // what gets sent.
                        if (ComUtil.checkPwd(newPassWord)) {
                            if (getPwdPower(mEditModifyNew.getText().toString()
                                    .trim()) > 0) {
                                // The dialog is shown before the request starts; every callback
                                // branch except session expiry closes it.
                                showDialog("正在修改...");
                                mPresenter.modifyPassword(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,newPassWord,oldPassWord);
                            }else {
                                ToastUtil.customToastGravity(context, "密码轻度太低，请重新设置", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                            }
                        }else{
                            ToastUtil.customToastGravity(context, "请输入6-20位的英文字母、数字或下划线", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }
                        break;
                    case 2:
                        // The contact, email and phone values go to the presenter as typed,
                        // trimmed, with no local validation.
                        linkman = mEditModify.getText().toString().trim();
                        showDialog("正在修改...");
                        mPresenter.modifyLinkMan(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,linkman);
                        break;
                    case 3:
                        email = mEditModify.getText().toString().trim();
                        showDialog("正在修改...");
                        mPresenter.modifyEmail(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,email);
                        break;
                    case 4:
                        phone = mEditModify.getText().toString().trim();
                        showDialog("正在修改...");
                        mPresenter.modifyPhone(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,phone);
                        break;
                    case 5:
                        // The three phone parts are sent as separate arguments, and any of them
                        // may be empty.
                        qh = mEditModify.getText().toString().trim();
                        dh = mEditModifyNew.getText().toString().trim();
                        fjh = mEditModifyAgain.getText().toString().trim();
                        showDialog("正在修改...");
                        mPresenter.modifyTel(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,qh,dh,fjh);
                        break;
                }
                break;
            case R.id.btn_modify_del:
                // Each clear button empties only the input beside it.
                mEditModify.setText("");
                break;
            case R.id.btn_modify_new_del:
                mEditModifyNew.setText("");
                break;
            case R.id.btn_modify_new_again_del:
                mEditModifyAgain.setText("");
                break;

        }
    }
    @Override
    public int inflateCreateView() {
        return R.layout.fragment_modify;
    }

    /**
     * 修改用户名的结果回调
     */
    @Override
    public void ModifyUserName(ModifyUserNameDatas datas) {
        if (datas.getHead().getCode()==0){
            closeDialog();
            ToastUtil.customToastGravity(context, "修改成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            // The event carries the new name so listeners can refresh it. The fixed success toast
            // is shown before the activity finishes.
            EventBus.getDefault().post(new ModifyCodeMSG("modifyusername",newUsername,"success"));
            getActivity().finish();
        }else if (datas.getHead().getCode()==-2){//session过期
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * A successful password change posts no event; the server's own message is shown as the toast.
     */
    @Override
    public void ModifyPassWord(ModifyUserNameDatas datas) {
        if (datas.getHead().getCode()==0){
            closeDialog();
            getActivity().finish();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }else if (datas.getHead().getCode()==-2){//session过期
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void ModifyLinkMan(ModifyUserNameDatas datas) {
        if (datas.getHead().getCode()==0){
            // The contact name is posted before the dialog closes, so listeners already see the
            // new value while this screen is finishing.
            EventBus.getDefault().post(new ModifyCodeMSG("modifylinkname",linkman,"success"));
            closeDialog();
            getActivity().finish();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }else if (datas.getHead().getCode()==-2){//session过期
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void ModifyEmail(ModifyUserNameDatas datas) {
        if (datas.getHead().getCode()==0){
            EventBus.getDefault().post(new ModifyCodeMSG("modifyemail",email,"success"));
            closeDialog();
            getActivity().finish();
            // After success the email is also stored in shared preferences under "modify_email".
            SharedPreferencesUtils.put(context,"modify_email",email);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }else if (datas.getHead().getCode()==-2){//session过期
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void ModifyTel(ModifyUserNameDatas datas) {
        if (datas.getHead().getCode()==0){
            // Parts are joined with "-". For example, qh "20", dh "5550100" and fjh "" post
            // "20-5550100-", keeping the trailing dash for the empty extension.
            EventBus.getDefault().post(new ModifyCodeMSG("modifytel",qh+"-"+dh+"-"+fjh,"success"));
            closeDialog();
            getActivity().finish();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }else if (datas.getHead().getCode()==-2){//session过期
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void ModifyPhone(ModifyUserNameDatas datas) {
        if (datas.getHead().getCode()==0){
            EventBus.getDefault().post(new ModifyCodeMSG("modifyphone",phone,"success"));
            closeDialog();
            getActivity().finish();
            // After success the new mobile number is also stored in shared preferences under
            // "modify_phone".
            SharedPreferencesUtils.put(context,"modify_phone",phone);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }else if (datas.getHead().getCode()==-2){//session过期
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
