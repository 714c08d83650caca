/*
 * Lets the user edit one account attribute (username, password, contact name, email, mobile or
 * landline), chosen by a type string. newInstance stores the type and current username in the
 * arguments. initDatas configures one shared layout: a single input is used, plus two extra inputs
 * for "password" and "tel". A save click reads and trims the inputs, checks passwords locally,
 * shows a progress dialog and calls the presenter with two ids from the MyCoreApplication
 * singleton. The presenter answers through one of the ModifyV callbacks, which close the dialog,
 * finish the host activity and, on success, post a ModifyCodeMSG with the saved value through
 * EventBus.
 */
package com.syvaria.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.ModifyCodeMSG;
import com.syvaria.mvp.Com_Ver.Datas.ModifyUserNameDatas;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.ModifyPresenter;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.ModifyV;
import com.syvaria.until.MyCoreApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ModifyFragment extends BaseDetailsFragment<ModifyPresenter> implements ModifyV, View.OnClickListener {

    /**
     * The only input for username, linkman, email and phone. It holds the old password in
     * "password" mode and the area code in "tel" mode.
     */
    private EditText mEditModify;
    private Button mDel, mDelNew, mDelAgain;
    /**
     * Bound and shown only for "password" and "tel". Other types leave these and mDelNew/mDelAgain
     * null, and their clear buttons never get a listener.
     */
    private EditText mEditModifyNew, mEditModifyAgain;
    private TextView mSave, mBack;
    private TextView mTitle;
    private String mUserName;//点击传过来的用户名
    private String mType;
    /**
     * These values are written at save time and read again by the matching callback to build the
     * ModifyCodeMSG. A new save before the response arrives overwrites them.
     */
    private String newUsername;
    private String linkman;
    private String email;
    private String phone;
    private String qh, dh, fjh;
    /**
     * Used only to build the password request; the password callback posts no event.
     */
    private String oldPassWord, newPassWord, againPassWord;
    private LoginDatas datas;


    /**
     * The type and username go into fields and are also kept in the arguments bundle.
     * initDatas and onClick switch on mType, which must be one of "username", "password",
     * "linkman", "email", "phone" or "tel".
     */
    public static ModifyFragment newInstance(String type , String username) {

        // The arguments bundle is what survives fragment recreation. The fields assigned directly
        // below are lost when the system rebuilds the fragment with its no-argument constructor.
        Bundle args = new Bundle();
        ModifyFragment fragment = new ModifyFragment();
        fragment.mType = type;
        fragment.mUserName = username;
        args.putString("type", type);
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ModifyPresenter newPresenter() {
        return new ModifyPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_modify;
    }

    @Override
    public void initDatas(View view) {
        // Reloading from the arguments restores type and username even for an instance not created
        // through newInstance.
        mType = getArguments().getString("type");
        mUserName = getArguments().getString("username");
        mTitle = (TextView) view.findViewById(R.id.tv_com_modify_head);
        mSave = (TextView) view.findViewById(R.id.tv_com_modify_save);
        mDel = (Button) view.findViewById(R.id.btn_modify_del);
        mEditModify = (EditText) view.findViewById(R.id.et_modify);
        mBack = (TextView) view.findViewById(R.id.tv_back_com);

        mDel.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mSave.setOnClickListener(this);


        // A type outside these cases leaves the layout untitled. A save click then does nothing,
        // because the switch in onClick has no matching case either.
        switch (mType) {
            case "username":
                mTitle.setText("修改用户名");
                mEditModify.setText(mUserName);
                break;
            case "password":
                // "password" and "tel" bind the same two extra inputs and clear buttons. "tel"
                // uses them for the phone number and the extension.
                mEditModifyNew = (EditText) view.findViewById(R.id.et_modify_new);
                mEditModifyAgain = (EditText) view.findViewById(R.id.et_modify_new_again);
                mDelNew = (Button) view.findViewById(R.id.btn_modify_new_del);
                mDelAgain = (Button) view.findViewById(R.id.btn_modify_new_again_del);
                mDelNew.setOnClickListener(this);
                mDelAgain.setOnClickListener(this);

                mEditModifyNew.setVisibility(View.VISIBLE);
                mEditModifyAgain.setVisibility(View.VISIBLE);
                mDelNew.setVisibility(View.VISIBLE);
                mDelAgain.setVisibility(View.VISIBLE);
                mTitle.setText("修改密码");
                // Input order is old password, new password, confirmation, which is the order
                // onClick reads them back in.
                mEditModify.setHint("请输入原密码");
                break;
            case "linkman":
                mTitle.setText("修改联系人");
                mEditModify.setHint("请输入新的联系人");
                break;
            case "email":
                mTitle.setText("修改邮箱");
                mEditModify.setHint("请输入新的邮箱");
                break;
            case "phone":
                mTitle.setText("修改手机号");
                mEditModify.setHint("请输入新的手机号");
                break;
            case "tel":
                mEditModifyNew = (EditText) view.findViewById(R.id.et_modify_new);
                mEditModifyAgain = (EditText) view.findViewById(R.id.et_modify_new_again);
                mDelNew = (Button) view.findViewById(R.id.btn_modify_new_del);
                mDelAgain = (Button) view.findViewById(R.id.btn_modify_new_again_del);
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
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_del:
                mEditModify.setText("");
                break;
            case R.id.btn_modify_new_del:
                mEditModifyNew.setText("");
                break;
            case R.id.btn_modify_new_again_del:
                mEditModifyAgain.setText("");
                break;
            case R.id.tv_com_modify_save:
                // Each branch stores trimmed text in a field, then calls the presenter with
                // jobcnid and jcnid from the application singleton.
                switch (mType) {
                    case "username":
                        newUsername = mEditModify.getText().toString().trim();
                        // Sends both the new name and mUserName, the name passed to newInstance,
                        // so the server can find the old account.
                        mPresenter.modifyUserName(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, newUsername, mUserName);
                        showDialog("正在提交...", "");
                        break;
                    case "password":
                        oldPassWord = mEditModify.getText().toString().trim();
                        newPassWord = mEditModifyNew.getText().toString().trim();
                        againPassWord = mEditModifyAgain.getText().toString().trim();
                        // Trimming happens before the comparison, so "abc123 " and "abc123" count
                        // as equal.
                        if (!againPassWord.equals(newPassWord)) {
                            ToastUtil.showShort(context, "两次输入密码不一致");
                            return;
                        }
                        // A request goes out only after three checks pass in order: the two
                        // entries match, ComUtil.checkPwd accepts the new value, and getPwdPower
                        // returns more than 0.
                        if (ComUtil.checkPwd(newPassWord)) {
                            // For example, "abcdef" scores 0 and is rejected, while "abc123"
                            // scores 1 and is sent.
                            if (getPwdPower(mEditModifyNew.getText().toString().trim()) > 0) {
                                showDialog("正在修改...", "");
                                mPresenter.modifyPassword(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, newPassWord, oldPassWord);

                            } else {
                                ToastUtil.showShort(context, "密码轻度太低，请重新设置");

                            }
                        } else {
                            ToastUtil.showShort(context, "请输入6-20位的英文字母、数字或下划线");
                        }
                        break;
                    case "linkman":
                        linkman = mEditModify.getText().toString().trim();
                        showDialog("正在修改...", "");
                        mPresenter.modifyLinkMan(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, linkman);
                        break;
                    case "email":
                        email = mEditModify.getText().toString().trim();
                        showDialog("正在修改...", "");
                        mPresenter.modifyEmail(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, email);
                        break;
                    case "tel":
                        qh = mEditModify.getText().toString().trim();
                        dh = mEditModifyNew.getText().toString().trim();
                        fjh = mEditModifyAgain.getText().toString().trim();
                        showDialog("正在修改...", "");
                        // Area code, number and extension are sent as separate values; ModifyTel
                        // joins them again for the event.
                        mPresenter.modifyTel(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, qh, dh, fjh);
                        break;
                    case "phone":
                        phone = mEditModify.getText().toString().trim();
                        showDialog("正在修改...", "");
                        mPresenter.modifyPhone(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, phone);
                        break;
                }
                break;
            case R.id.tv_back_com:
                // Finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void ModifyUserName(ModifyUserNameDatas datas) {
        // A head code of 0 means the server handled the request, and the body flag then decides
        // the result. A code of -2 is treated as a session error. Any other code shows the
        // server's message.
        if(datas.getHead().getCode() == 0){
            switch (datas.getBody().getModifyResultFlag()){
                case 0:
                    closeDialog();
                    getActivity().finish();
                    ToastUtil.showShort(context, "修改成功");
                    // The event carries the newUsername saved at click time, so a subscriber can
                    // show the new name after this screen closes.
                    EventBus.getDefault().post(new ModifyCodeMSG("modifyusername", newUsername, "success"));
                    break;
                case 2:
                    closeDialog();
                    ToastUtil.showShort(context, "用户名已经存在");
                    break;
                case 3:
                    closeDialog();
                    ToastUtil.showShort(context, "旧用户名不存在");
                    break;

                case 4:
                    closeDialog();
                    ToastUtil.showShort(context, "账号修改失败");
                    break;
            }
        }else if(datas.getHead().getCode() == -2){
            // Closes the screen and leaves session handling to whatever subscribes to ErrorMsage.
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else{
            closeDialog();
            ToastUtil.showShort(context, datas.getHead().getMsg());
        }

    }

    @Override
    public void ModifyPassWord(ModifyUserNameDatas datas) {
        // A successful password change posts no event; the toast adds a prompt to log in again to
        // the server message.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            getActivity().finish();
            ToastUtil.showShort(context,datas.getHead().getMsg()+"，请重新登录");

        } else if (datas.getHead().getCode() == -2) {
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
            ToastUtil.showShort(context, datas.getHead().getMsg());
        }
    }

    @Override
    public void ModifyLinkMan(ModifyUserNameDatas datas) {
        if(datas.getHead().getCode() == 0) {
            // The event is posted before the dialog closes and the activity finishes, carrying the
            // linkman value stored by onClick.
            EventBus.getDefault().post(new ModifyCodeMSG("modifylinkname", linkman, "success"));
            closeDialog();
            getActivity().finish();
            ToastUtil.showShort(context, datas.getHead().getMsg());
        }else if(datas.getHead().getCode() == -2){
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else{
            closeDialog();
            ToastUtil.showShort(context, datas.getHead().getMsg());
        }

    }

    @Override
    public void ModifyEmail(ModifyUserNameDatas datas) {
        if(datas.getHead().getCode() == 0) {
            EventBus.getDefault().post(new ModifyCodeMSG("modifyemail", email, "success"));
            closeDialog();
            getActivity().finish();
            ToastUtil.showShort(context, datas.getHead().getMsg());
        }else if(datas.getHead().getCode() == -2){
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else{
            closeDialog();
            ToastUtil.showShort(context, datas.getHead().getMsg());
        }

    }

    @Override
    public void ModifyTel(ModifyUserNameDatas datas) {
        if(datas.getHead().getCode() == 0){
            // The three parts are joined into one display string. For example, "010", "12345678"
            // and "8" become "010-12345678转8".
            EventBus.getDefault().post(new ModifyCodeMSG("modifytel", qh+"-"+dh+"转"+fjh, "success"));
            closeDialog();
            getActivity().finish();
            ToastUtil.showShort(context, datas.getHead().getMsg());
        }else if(datas.getHead().getCode() == -2){
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else{
            closeDialog();
            ToastUtil.showShort(context, datas.getHead().getMsg());
        }

    }

    @Override
    public void ModifyPhone(ModifyUserNameDatas datas) {
        if(datas.getHead().getCode() == 0) {
            // Posts the phone value stored by onClick.
            EventBus.getDefault().post(new ModifyCodeMSG("modifyphone", phone, "success"));
            closeDialog();
            getActivity().finish();
            ToastUtil.showShort(context, datas.getHead().getMsg());
        }else if(datas.getHead().getCode() == -2){
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else{
            closeDialog();
            ToastUtil.showShort(context, datas.getHead().getMsg());
        }

    }

    /**
     * Counts how many character classes the password contains, then maps that count to a level.
     */
    private int getPwdPower(String pwd) {
        int lev = 0;// 强度，初始最弱，取值范围[0,2],0为弱密码，提示没要求

        Pattern p1 = Pattern.compile("[a-z]+");
        Matcher m1 = p1.matcher(pwd);
        if (m1.find()) {
            lev++;
        }

        Pattern p2 = Pattern.compile("[A-Z]+");
        Matcher m2 = p2.matcher(pwd);
        if (m2.find()) {
            lev++;
        }

        Pattern p3 = Pattern.compile("\\d+");
        Matcher m3 = p3.matcher(pwd);
        if (m3.find()) {
            lev++;
        }

        // Matches any character that is not a letter, digit or underscore, and also the underscore
        // itself, so "_" counts toward this class.
        Pattern p4 = Pattern.compile("([^\\w]|_)+");
        Matcher m4 = p4.matcher(pwd);
        if (m4.find()) {
            lev++;
        }
        // Finds a word character repeated at the very end of the string. For example, "ab11"
        // matches on "11", but "a1a1" does not match.
        Pattern p5 = Pattern.compile("(\\w)\\1+$");
        Matcher m5 = p5.matcher(pwd);

        // Three or four classes go straight to 2 and skip the sequence and repeat checks below.
        // For example, "Aa111" has three classes and gets 2 despite its trailing repeat.
        if (lev > 2) {
            lev = 2;
        } else {
            // Rejects input that is a run taken from one of these sequences, such as "cdef",
            // "3456" or "6543". An empty string also gets 0, because indexOf("") returns 0. One or
            // two classes without such a run give 1; for example, "ab11" gets 0 through m5.
            if ("abcdefghijklmnopqrstuvwxyz".indexOf(pwd)
                    != -1 || "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(pwd)
                    != -1 || "0123456789".indexOf(pwd)
                    != -1 || "9876543210".indexOf(pwd)
                    != -1 || m5.find()) {
                lev = 0;
            } else {
                lev = 1;
            }
        }
        return lev;
    }
}
