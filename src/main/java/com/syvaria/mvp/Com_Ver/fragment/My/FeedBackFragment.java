/*
 * Collects a feedback message with contact details and sends it along with device and network
 * information. initDatas prefills name, phone and email from the stored login user, preferring any
 * locally saved modified phone and email. It also picks the feedback type: 7 when an IM user id
 * was supplied, 2 otherwise. For an IM report that carries a tag, it writes a ready-made complaint
 * into the content box. onClick validates the form, shows a progress dialog and calls the
 * presenter, whose reply reaches getFeedBackData.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.FeedBackDatas;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.presenter.My.FeedBackPresenter;
import com.syvaria.mvp.Com_Ver.view.My.FeedBackV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;

public class FeedBackFragment extends BaseDetailsFragment<FeedBackPresenter> implements FeedBackV, View.OnClickListener
{
    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvFeedCommit;
    private EditText mEditName;
    private EditText mEditTel;
    private EditText mEditEmail;
    private EditText mEditContent;
    private LoginDatas.BodyBean datas;
    /**
     * Session id copied from MyApplication.jcnid. It stays null when that value is null and is
     * passed to the presenter as it is.
     */
    private String sessionId;


    private String ver;
    private String pf;
    private String cVer;
    private String modifyPhone;
    private String modifyEmail;
    /**
     * IM report inputs; empty strings mark an ordinary feedback.
     */
    private String mImUserId = "";
    private String mImTag = "";
    /**
     * Feedback type sent with the request: 2 for ordinary feedback and 7 for an IM report, chosen
     * in initDatas.
     */
    private int htype = 2;

    public static FeedBackFragment newInstance()
    {
        Bundle args = new Bundle();
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }
    //IM意见反馈
    public static FeedBackFragment newInstance(String mImUserId , String mImTag)
    {
        // The IM values are stored both in fields and in the arguments. initDatas rereads them
        // from the arguments, which Android keeps when the fragment is recreated.
        Bundle args = new Bundle();
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.mImUserId = mImUserId;
        fragment.mImTag = mImTag;
        args.putString("im_user_id", mImUserId);
        args.putString("im_tag", mImTag);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int inflateCreateView()
    {
        return R.layout.fragment_feedback;
    }
    @Override
    public FeedBackPresenter newPresenter()
    {
        return new FeedBackPresenter(this);
    }
    @Override
    public void initDatas(View view)
    {
        // This is null when no login user is stored, and then name, phone and email stay empty.
        datas = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");
        modifyEmail = (String) SharedPreferencesUtils.get(context, "modify_email", "");
        modifyPhone = (String) SharedPreferencesUtils.get(context, "modify_phone", "");
        //视图
        mTvFeedCommit = view.findViewById(R.id.tv_feedcommit);
        mTvTitle = view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        view.findViewById(R.id.com_head_my).findViewById(R.id.tv_back_com).setOnClickListener(this);
        mTvTitle.setText("意见反馈");
        mTvFeedCommit.setOnClickListener(this);

        mEditName = view.findViewById(R.id.et_feedback_name);
        mEditTel = view.findViewById(R.id.et_feedback_tel);
        mEditEmail = view.findViewById(R.id.et_feedback_email);
        mEditContent = view.findViewById(R.id.edit_content);

        //界面数据
        if (MyApplication.getInstance().jcnid != null)
        {
            sessionId = MyApplication.getInstance().jcnid;
        }
        if(datas != null)
        {
            mEditName.setText(datas.getComName());
            // A non-empty, locally saved email replaces the one from the login data. The phone
            // below follows the same rule.
            if(modifyEmail != null && !"".equals(modifyEmail))
            {
                mEditEmail.setText(modifyEmail);
            }
            else
            {
                mEditEmail.setText(datas.getEmail());
            }

            if(modifyPhone != null && !"".equals(modifyPhone))
            {
                mEditTel.setText(modifyPhone);
            }
            else
            {
                mEditTel.setText(datas.getPhone());

            }

        }
        // 设置反馈内容和类型
        Bundle imArgs = getArguments();
        // The plain factory adds no im_user_id key, so in that case the fields keep their empty
        // defaults.
        if (imArgs != null && imArgs.containsKey("im_user_id"))
        {
            mImUserId = imArgs.getString("im_user_id");
            mImTag = imArgs.getString("im_tag");
        }
        if(!"".equals(mImUserId) && mImUserId!=null)
        {
            htype = 7;
            if(!"".equals(mImTag) && mImTag!=null)
            {
                // Keeps the part of the id before the first "@", so "u123@host" becomes "u123".
                mImUserId = mImUserId.substring(0,mImUserId.indexOf("@"));
                mEditContent.setText("对方（"+"账号ID："+mImUserId+"）发送的内容含有"+mImTag+"，请查证并处理");
            }
            else
            {
                // Without a tag, the content stays empty and only the hint is set.
                mEditContent.setHint("请输入您的反馈内容（200字以内）");
            }
        }
        else
        {
            htype = 2;
        }
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_feedcommit:
                //提交
                String height = String.valueOf(ComUtil.getDisplayHeight(getActivity()));
                String width = String.valueOf(ComUtil.getDisplayWidth(getActivity()));
                String models = ComUtil.getMobileModel();
                String carrier = ComUtil.getMNCName(context,getActivity());
                String net = ComUtil.getNetTypeName(context);
                String tel = mEditTel.getText().toString().trim();
                String content = mEditContent.getText().toString().trim();
                String name = mEditName.getText().toString().trim();
                String email = mEditEmail.getText().toString().trim();

                // The checks run in order: name, empty phone, phone format, then content. The
                // first failure shows a toast and stops the submit.
                if(name == null || "".equals(name))
                {
                    ToastUtil.customToastGravity(context,"姓名不能为空",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    return;
                }
                else if(tel == null || "".equals(tel))
                {
                    ToastUtil.customToastGravity(context,"电话不能为空",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    return;

                }
                else if(!ComUtil.isMobileNoS(tel))
                {
                    ToastUtil.customToastGravity(context,"请输入正确的电话号码",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    return;

                }
                else if("".equals(mEditContent.getText().toString()))
                {
                    ToastUtil.customToastGravity(context,"请填写反馈内容",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    return;
                }
                showDialog("正在提交...");
                // The system field is built as "Android <release>;<model>;API <sdk>".
                mPresenter.getFeedBack(sessionId,tel,content,models,carrier,net,width,height,email,name,"Android "+Build.VERSION.RELEASE+";"+Build.MODEL+";API "+Build.VERSION.SDK_INT,htype);



                break;
            case R.id.tv_back_com:
                getActivity().finish();
                //返回
                break;
        }
    }

    @Override
    public void getFeedBackData(FeedBackDatas datas)
    {
        // Both branches close the dialog and toast the server message. Only code 0 finishes the
        // activity, and any other code leaves the form open for another try.
        if(datas.getHead().getCode() == 0)
        {

            //反馈成功
            closeDialog();

            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            getActivity().finish();
        }
        else
        {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
