/*
 * Collects user feedback and submits it with device details. initDatas sends version and platform
 * info to the presenter. A successful getInit reply stores the session id that later submissions
 * carry. Tapping the header's right control checks the name and phone, then passes the fields plus
 * screen size, model, carrier and network type to the presenter. getFeedBackData shows the
 * server's message and closes the page only on success.
 */
package com.syvaria.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.FeedBackDatas;
import com.syvaria.mvp.Datas.PresonInitData;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.FeedBackPresenter;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.FeedBackV;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;

public class FeedBackFragment extends BaseDetailsFragment<FeedBackPresenter> implements FeedBackV,View.OnClickListener  {

    private TextView mTvHeadRight;
    private EditText mEditName;
    private EditText mEditTel;
    private EditText mEditEmail;
    private EditText mEditContent;
    private TextView mTvTitle;
    private TextView mTvBack;
    /**
     * Stays null until getInit receives a success code, and a submission made before then sends
     * null.
     */
    private String sessionId;
    private String ver;
    private String cVer;
    private String pf;

    public static FeedBackFragment newInstance() {
        Bundle
                args = new Bundle();
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public FeedBackPresenter newPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initDatas(View view) {
        mTvHeadRight = (TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_com_head_right);
        mTvTitle = (TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_title);
        mTvBack=(TextView) view.findViewById(R.id.com_head_my).findViewById(R.id.tv_back_com);
        mTvTitle.setText("意见反馈");
        mTvHeadRight.setVisibility(View.VISIBLE);
        mTvHeadRight.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mEditName=(EditText)view.findViewById(R.id.et_feedback_name);
        mEditTel=(EditText)view.findViewById(R.id.et_feedback_tel);
        mEditEmail=(EditText)view.findViewById(R.id.et_feedback_email);
        mEditContent=(EditText)view.findViewById(R.id.edit_content);
        ver= ClientInfo.getPackageVer();
        // Client version sent with init is fixed at "2.0", unlike ver, which comes from the
        // package.
        cVer= "2.0";
        pf= ClientInfo.getMobileInfo(getActivity());
        mPresenter.getpersonInit(ver,cVer,pf);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back_com:
                getActivity().finish();
                break;
            case R.id.tv_com_head_right:
                // Screen height goes into ch and width into cv. The presenter call below takes cv
                // before ch.
                String ch=String.valueOf(ComUtil.getDisplayHeight(getActivity()));
                String cv=String.valueOf(ComUtil.getDisplayWidth(getActivity()));
                String dc=ComUtil.getMobileModel();
                String op=ComUtil.getMNCName(context);
                String netType=ComUtil.getNetTypeName(context);
                String phone=mEditTel.getText().toString().trim();
                String des=mEditContent.getText().toString().trim();
                String iv=mEditName.getText().toString().trim();
                String email=mEditEmail.getText().toString().trim();
                // Checks run in order: name, then empty phone, then phone format. Only the first
                // failure shows a toast, and content and email are sent even if empty.
                if(iv==null||"".equals(iv)){
                    ToastUtil.showShort(context,"姓名不能为空");
                }else if(phone==null||"".equals(phone)){
                    ToastUtil.showShort(context,"电话不能为空");
                }else if(!ComUtil.isMobileNoS(phone)){
                    ToastUtil.showShort(context,"请输入正确的电话号码");
                }else {
                    showDialog("正在提交...","");
                    mPresenter.getFeedBack(sessionId,phone,des,dc,op,netType,cv,ch,email,iv);
                }
                break;
        }
    }

    @Override
    public void getFeedBackData(FeedBackDatas datas) {
        // Both branches close the dialog and show the server's message, but only code 0 finishes
        // the activity.
        if (datas.getHead().getCode()==0){
            closeDialog();
            ToastUtil.showShort(context,datas.getHead().getMsg());
            getActivity().finish();
        }else {
            closeDialog();
            ToastUtil.showShort(context,datas.getHead().getMsg());
        }
    }

    @Override
    public void getInit(PresonInitData datas) {
        // Success is the string code "0". On any other code sessionId keeps its previous value.
        if(datas.getHead().getCode()=="0"||"0".equals(datas.getHead().getCode())){
            sessionId=datas.getBody().getSessionId();
        }else {
            ToastUtil.showShort(context,"初始化失败");
        }
    }
}
