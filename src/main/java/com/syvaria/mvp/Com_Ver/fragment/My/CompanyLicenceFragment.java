/*
 * Shows the signed-in account's company certification and lets a verified company resubmit it.
 * initDatas wires the shared header and the detail views, then asks the presenter for the
 * certificate using the two session ids held in MyApplication. The presenter answers through
 * getCompanyLicenceData, which fills the screen through setCompanyLicenceData. That step stores
 * the certificate type list and the image path in fields, which the type lookup and the click
 * handlers then read. A resubmit runs from the header button to a confirmation dialog, then to the
 * presenter's resubmitData, and its reply arrives in getReSubmit.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.CompanyLicenceDatas;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.presenter.My.CompanyLicencePresenter;
import com.syvaria.mvp.Com_Ver.view.My.CompanyLicenceV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.AvatarScanHelper;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanyLicenceFragment extends BaseDetailsFragment<CompanyLicencePresenter> implements CompanyLicenceV, View.OnClickListener
{
    private ConstraintLayout mConstraintLayoutState;
    private TextView mTvState;
    private TextView mTvCardType;
    private TextView mTvCompanyLicence;
    private TextView mTvLicenceNumber;
    private TextView mTvCompanyName;
    private TextView mTvLegalPerson;
    private TextView mTvRegistMoney;
    private TextView mTvAddress;
    private TextView mTvCardTerm;

    /**
     * Image path of the certificate, set by setCompanyLicenceData. It is null until the first
     * successful load and is handed to the full-size viewer when the certificate row is tapped.
     */
    private String imgUrl;
    /**
     * Type id and name pairs from the last successful response, used to turn the numeric
     * certificate type into a label.
     */
    private List<CompanyLicenceDatas.BodyBean.CertTypesBean> mCertTypeList;

    //重新提交按钮
    private TextView mTvSave;
    private TextView mTvTitle;

    /**
     * The Bundle stays empty because the fragment takes all its inputs from MyApplication when it
     * builds its views.
     */
    public static CompanyLicenceFragment newInstance()
    {
        Bundle args = new Bundle();
        CompanyLicenceFragment fragment = new CompanyLicenceFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int inflateCreateView()
    {
        return R.layout.fragment_companylicence;
    }
    @Override
    public CompanyLicencePresenter newPresenter()
    {
        return new CompanyLicencePresenter(this);
    }
    @Override
    public void initDatas(View view)
    {
        String id = MyApplication.getInstance().jobcnid;
        String jcnid = MyApplication.getInstance().jcnid;

        // The header is an included layout, so its back, save and title views are looked up inside
        // com_head_new rather than from the fragment root.
        view.findViewById(R.id.com_head_new).findViewById(R.id.view_back).setOnClickListener(this);
        mTvSave = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_save_head);
        mTvSave.setOnClickListener(this);
        mTvSave.setText("重新提交");
        mTvTitle = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        mTvTitle.setText("企业认证");

        mConstraintLayoutState = view.findViewById(R.id.cons_state);
        mTvState = view.findViewById(R.id.tv_state_companylicence);
        mTvCardType = view.findViewById(R.id.tv_cardtype);
        mTvCompanyLicence = view.findViewById(R.id.tv_companylicence);
        mTvLicenceNumber = view.findViewById(R.id.tv_licencenumber);
        mTvCompanyName = view.findViewById(R.id.tv_companyname);
        mTvLegalPerson = view.findViewById(R.id.tv_legalperson);
        mTvRegistMoney = view.findViewById(R.id.tv_registmoney);
        mTvAddress = view.findViewById(R.id.tv_address);
        mTvCardTerm = view.findViewById(R.id.tv_cardterm);

        mTvCompanyLicence.setOnClickListener(this);
        // The arguments go jcnid first and jobcnid second, the same order resubmitData uses in
        // onClick.
        mPresenter.getCompanyLicenceData(jcnid,id);
    }


    @Override
    public void getCompanyLicenceData(CompanyLicenceDatas datas)
    {
        // Code 0 means success and -2 a session error. Any other code is shown as a toast, and the
        // screen stays open without data.
        if(datas.getHead().getCode() == 0)
        {
            // This must be stored before setCompanyLicenceData runs, because its type lookup
            // iterates this list.
            mCertTypeList = datas.getBody().getCertTypes();
            closeDialog();
            setCompanyLicenceData(datas.getBody());
        }
        else if(datas.getHead().getCode() == -2)
        {
            closeDialog();
            // The session error is posted on the default EventBus for any subscriber. The server
            // message is then toasted and this screen closes.
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity());

        }
        else
        {
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            closeDialog();
        }
    }

    /**
     * Handles the presenter's reply to resubmitData; on code 0 it calls startModifyCompanyLicence
     * and then closes this screen. On -2 it posts the same session-error event as
     * getCompanyLicenceData but, unlike that method, does not finish.
     */
    @Override
    public void getReSubmit(FavoriteSusseccData data)
    {
        //0 表示提交成功
        if(data.getHead().getCode() == 0)
        {
            //修改数据
            startModifyCompanyLicence();
            finish(getActivity());

            ComUtil.closDialog();

        }
        else if(data.getHead().getCode() == -2)
        {
            ComUtil.closDialog();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

        }
        else
        {
            ComUtil.closDialog();
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

        }
    }

    //根据认证状态和证照信息填充界面
    private void setCompanyLicenceData(CompanyLicenceDatas.BodyBean body)
    {
        // Only flags 0 and 1 change the banner and the resubmit button; any other value leaves
        // both as initDatas set them.
        switch (body.getCheckFlag())
        {
            case 0:
                //认证中
                mTvState.setBackgroundColor(Color.parseColor("#fffbde"));
                mTvState.setTextColor(Color.parseColor("#ff9f00"));
                mTvState.setText("认证状态：审核中 ，预计1-2个工作日");
                // While the certificate is under review the button is hidden and its listener
                // cleared, so no resubmit can start until the status comes back as verified.
                mTvSave.setVisibility(View.GONE);
                mTvSave.setOnClickListener(null);
                break;
            case 1:
                //已认证
                mTvState.setBackgroundColor(Color.parseColor("#edffe5"));
                mTvState.setTextColor(Color.parseColor("#59b749"));
                mTvState.setText("认证状态：已认证");
                mTvSave.setVisibility(View.VISIBLE);
                mTvSave.setOnClickListener(this);
                break;
        }
        // Sets the type label to the name whose id equals certiType parsed as an integer. With no
        // match the label is left unchanged, and with duplicate ids the last match wins.
        // Integer.valueOf throws NumberFormatException on a non-numeric certiType.
        for (CompanyLicenceDatas.BodyBean.CertTypesBean bean : mCertTypeList)
        {
            if(bean.getId() == Integer.valueOf(body.getCertiType()))
            {
                mTvCardType.setText(bean.getName());
            }
        }

        mTvLicenceNumber.setText(body.getCertiCode());
        mTvCompanyName.setText(body.getComName());
        mTvLegalPerson.setText(body.getRegPerson());
        // Zero registered capital leaves the row untouched. Otherwise, with coin type "CNY" and
        // 500, the row reads "CNY 500 万元".
        if(body.getRegMoney() != 0)
        {
            mTvRegistMoney.setText(body.getCoinType() + " " + body.getRegMoney() + " 万元");

        }
        // Province, city and street are joined with no separator between them.
        mTvAddress.setText(body.getProvince() + body.getCity() + body.getAddress());
        // A permanent certificate shows fixed text in place of the validity date.
        if(body.isForever())
        {
            mTvCardTerm.setText("至长期");
        }
        else
        {
            mTvCardTerm.setText(body.getValidateOfCert());

        }
        imgUrl = body.getCertiPath();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.view_back:
                //返回
                finish(getActivity());
                break;
            case R.id.tv_save_head:
                // The cancel listener only closes the dialog. The confirm listener sends the
                // request, and getReSubmit closes the dialog once the reply arrives.
                ComUtil.showConfigDialog(context, "确认重新提交证照", "\n重新提交企业证照后，在审核期内（1-2个工作日），可能会影响服务激活、职位发布等操作。是否继续操作？", "取消", "确认", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        ComUtil.closDialog();
                        return;
                    }
                }, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        mPresenter.resubmitData(MyApplication.getInstance().jcnid,MyApplication.getInstance().jobcnid);
                    }
                });


                break;

            //证照照片大图
            case R.id.tv_companylicence:
                // imgUrl is still null if the row is tapped before the data has loaded.
                new AvatarScanHelper(context,imgUrl).show();
                break;


        }
    }

}
