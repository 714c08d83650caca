/*
 * Feedback form screen that prefills name, phone and email from the stored person profile, checks
 * the input on commit, and sends it with device and app details through the presenter. When
 * arguments carry an IM user id, the request type switches from 2 to 7; if a tag is also present,
 * the content box is prefilled with a report naming the other party. The presenter answers through
 * getFeedBackData, which hides the progress shown at submit, toasts the server message and closes
 * the activity only on code 0.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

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
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.FeedBackPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.FeedBackV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.syvaria.utils.UserInfo;

/**
 * description:意见反馈
 */

public class FeedBackFragment_Person extends BaseDetailsFragment<FeedBackPresenter_Person> implements FeedBackV_Person {
    private EditText mEditName, mEditTel, mEditEmail, mEditContent;
    /**
     * Empty defaults let the checks in initDatas treat a screen opened without IM values as
     * ordinary feedback.
     */
    private String mImUserId = "", mImTag = "";
    private String mCompanyId;
    /**
     * Request type passed as the last argument of getFeedBackData: 2 for plain feedback, 7 when an
     * IM user id is present.
     */
    private int htype = 2;

    public static FeedBackFragment_Person newInstance() {
        Bundle args = new Bundle();
        FeedBackFragment_Person fragment = new FeedBackFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The three values go into fields and are also kept in the arguments bundle. mImTag decides
     * whether the content box is prefilled with a report.
     */
    public static FeedBackFragment_Person newInstance(String mImUserId, String mCompanyId, String mImTag) {
        Bundle args = new Bundle();
        FeedBackFragment_Person fragment = new FeedBackFragment_Person();
        fragment.mImUserId = mImUserId;
        fragment.mCompanyId = mCompanyId;
        fragment.mImTag = mImTag;
        args.putString("im_user_id", mImUserId);
        args.putString("company_id", mCompanyId);
        args.putString("im_tag", mImTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FeedBackPresenter_Person newPresenter() {
        return new FeedBackPresenter_Person(this);
    }

    @Override
    public void initDatas(View rootView) {
        TextView tv_title = rootView.findViewById(R.id.tv_person_head_title);
        TextView tv_commit = rootView.findViewById(R.id.tv_commit_head_person);
        rootView.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        mEditName = rootView.findViewById(R.id.et_feedback_name_person);
        mEditTel = rootView.findViewById(R.id.et_feedback_tel_person);
        mEditEmail = rootView.findViewById(R.id.et_feedback_email_person);
        mEditContent = rootView.findViewById(R.id.edit_content_person);//反馈内容

        tv_title.setText("意见反馈");
        tv_commit.setVisibility(View.VISIBLE);
        // The profile may be null, in which case the three fields stay empty for the user to fill
        // in.
        LoginPersonDatas.BodyBean bean = UserInfo.getPersonUserInfo(context);
        if (bean != null) {
            mEditName.setText(bean.getPerName());
            mEditTel.setText(bean.getMobile());
            mEditEmail.setText(bean.getEmail());
        }
        // Values are reread from the arguments because a recreated fragment gets its arguments
        // back but its fields reset to the defaults above.
        Bundle imArgs = getArguments();
        if (imArgs != null && imArgs.containsKey("im_user_id")) {
            mImUserId = imArgs.getString("im_user_id");
            mCompanyId = imArgs.getString("company_id");
            mImTag = imArgs.getString("im_tag");
        }
        if (!("".equals(mImUserId)) && mImUserId != null) {
            htype = 7;
            if (!("".equals(mImTag)) && mImTag != null) {
                // Keeps only the part before the first "@", so "abc@host" becomes "abc"; the id is
                // expected to contain "@", since indexOf returning -1 would make substring throw.
                mImUserId = mImUserId.substring(0, mImUserId.indexOf("@"));
                mEditContent.setText("对方（企业ID：" + mCompanyId + "  账号ID：" + mImUserId + "）发送的内容含有" + mImTag + "，请查证并处理");
            } else {
                // With an IM user but no tag, htype is still 7 and only the hint is set, leaving
                // the content for the user to type.
                mEditContent.setHint("请输入您的反馈内容（200字以内）");
            }
        } else {
            htype = 2;
        }

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取手机屏幕的高宽
                int height = ComUtil.getDisplayHeight(getActivity());
                int width = ComUtil.getDisplayWidth(getActivity());
                //获取手机型号
                String mobileModel = ComUtil.getMobileModel();
                //获取移动运营商名称
                String operatName = ComUtil.getMNCName(context, getActivity());
                //获取网络类型
                String networkTypeName = ComUtil.getNetTypeName(context);
                // Checks run in the order content, name, phone, then phone format; the first one
                // that fails shows a centered toast and returns before anything is sent.
                String tel = mEditTel.getText().toString().trim();
                String content = mEditContent.getText().toString().trim();
                String name = mEditName.getText().toString().trim();
                String email = mEditEmail.getText().toString().trim();

                if (content == null || "".equals(content)) {
                    ToastUtil.customToastGravity(context, "请填写反馈内容", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                if (name == null || "".equals(name)) {
                    ToastUtil.customToastGravity(context, "姓名不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                if (tel == null || "".equals(tel)) {
                    ToastUtil.customToastGravity(context, "电话不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                } else {
                    if (!ComUtil.isMobileNoS(tel)) {
                        ToastUtil.customToastGravity(context, "请输入正确的电话号码", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    } else {
                        // Progress is shown only once all checks pass and is hidden again in
                        // getFeedBackData.
                        showProgress(true);
                        // Builds a system description such as "Android <release>;<model>;API <sdk
                        // level>".
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("Android ");
                        stringBuffer.append(android.os.Build.VERSION.RELEASE);
                        stringBuffer.append(";");
                        stringBuffer.append(android.os.Build.MODEL);
                        stringBuffer.append(";API ");
                        stringBuffer.append(Build.VERSION.SDK_INT);

                        // Screen width and height go to the presenter as strings, for example 1080
                        // becomes "1080".
                        mPresenter.getFeedBack(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, tel, content, mobileModel, operatName, networkTypeName
                                , width + "", height + "", email, name, stringBuffer.toString(), htype);
                    }
                }
            }
        });
    }

    @Override
    public void getFeedBackData(FeedBackDatas datas) {
        // Code 0 counts as success; any other code keeps the screen open so the user can edit and
        // retry.
        if (datas.getHead().getCode() == 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            getActivity().finish();
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_feedback_person;
    }
}
