/*
 * Lets the user change the person-side server address held in RequestType.ADDRESS_PERSON and a
 * test-login flag, and shows the device tokens held by MyApplication. The address field starts
 * from the saved preference. The user can clear it, type into it, or fill it from one of six
 * preset text views through onClick. Saving a non-empty address stores the flag and the address in
 * SharedPreferences, shuts down the IM SDK, updates RequestType.ADDRESS_PERSON and closes the
 * screen. An empty address only shows a toast.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.setUrlPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.setUrlV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * 更改地址的页面 Person端
 */

public class SetUrlFragment_Person extends BaseDetailsFragment<setUrlPresenter_Person> implements setUrlV_Person, View.OnClickListener {

    private EditText mEtModify;
    private TextView mEtModifySave;
    /**
     * Holds the field text read on save. It is used only inside the save handler.
     */
    private String url;
    private TextView mTvUrl1;
    private TextView mTvUrl2;
    private TextView mTvUrl3;
    private TextView mTvUrl4;
    private TextView mTvUrl5;
    private TextView mTvUrl6;
    /**
     * Checked corresponds to a stored flag of 0, both when loading and when saving.
     */
    private CheckBox mCbWxTest;

    public static SetUrlFragment_Person newInstance() {
        Bundle args = new Bundle();
        SetUrlFragment_Person fragment = new SetUrlFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public setUrlPresenter_Person newPresenter() {
        return new setUrlPresenter_Person(this);
    }

    @Override
    public void initDatas(View view) {

        // Falls back to the current RequestType.ADDRESS_PERSON when no address has been saved yet.
        final String savedUrl = (String) SharedPreferencesUtils.get(context, "per_addressurl", RequestType.ADDRESS_PERSON);
        // Defaults to 0, so the checkbox starts checked when no flag has been saved yet.
        final int wxNo = (int) SharedPreferencesUtils.get(context, "per_addressurl_wx", 0);
        mEtModify = view.findViewById(R.id.et_modify);
        mEtModifySave = view.findViewById(R.id.tv_com_modify_save);
        View viewBack = view.findViewById(R.id.view_back);

        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against the fragment no longer being attached when back is tapped.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        mEtModify.setText(savedUrl);//输入
        view.findViewById(R.id.btn_modify_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtModify.setText("");
            }
        });

        mTvUrl1 = view.findViewById(R.id.tv_url1_person);
        mTvUrl2 = view.findViewById(R.id.tv_url2_person);
        mTvUrl3 = view.findViewById(R.id.tv_url3_person);
        mTvUrl4 = view.findViewById(R.id.tv_url4_person);
        mTvUrl5 = view.findViewById(R.id.tv_url5_person);
        mTvUrl6 = view.findViewById(R.id.tv_url6_person);
        mCbWxTest = view.findViewById(R.id.cb_test);//是否测试版微信登录
        if (wxNo == 0){
            mCbWxTest.setChecked(true);
        }else {
            mCbWxTest.setChecked(false);
        }
        EditText editText = view.findViewById(R.id.ed_deviceetoken);
        EditText ed_backupdeviceetoken = view.findViewById(R.id.ed_backupdeviceetoken);
        // The tokens are only displayed here and are never written back.
        editText.setText(MyApplication.getInstance().getDeviceToken());
        ed_backupdeviceetoken.setText(MyApplication.getInstance().getBackupDeviceToken());

        // All six presets share this fragment's onClick, which copies the tapped text into the
        // field.
        mTvUrl1.setOnClickListener(this);
        mTvUrl2.setOnClickListener(this);
        mTvUrl3.setOnClickListener(this);
        mTvUrl4.setOnClickListener(this);
        mTvUrl5.setOnClickListener(this);
        mTvUrl6.setOnClickListener(this);

        mEtModifySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = mEtModify.getText().toString();

                // Only an empty string is rejected. Any other text is saved exactly as typed,
                // without trimming.
                if (url != null && !"".equals(url)) {

                    if (mCbWxTest.isChecked()) {
                        // Stores 0 when checked and 2 when unchecked. initDatas treats any value
                        // other than 0 as unchecked.
                        SharedPreferencesUtils.put(context, "per_addressurl_wx", 0);
                    } else {
                        SharedPreferencesUtils.put(context, "per_addressurl_wx", 2);
                    }

                    // 退出IM
                    V2TIMManager.getInstance().unInitSDK();

                    // Updates the static address for the rest of this process and stores it under
                    // per_addressurl, so initDatas shows it the next time this screen opens.
                    RequestType.ADDRESS_PERSON = url;
                    SharedPreferencesUtils.put(context, "per_addressurl", url);

                    ToastUtil.customToastGravity(context, "保存成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    getActivity().finish();

                } else {
                    ToastUtil.customToastGravity(context, "服务器地址不能为空，请输入！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }

            }
        });

    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_seturl_person;
    }


    @Override
    public void onClick(View v) {
        // Each preset only copies its visible text into the field. Nothing is stored until save is
        // tapped.
        switch (v.getId()) {

            case R.id.tv_url1_person:
                mEtModify.setText(mTvUrl1.getText().toString());
                break;

            case R.id.tv_url2_person:
                mEtModify.setText(mTvUrl2.getText().toString());
                break;
            case R.id.tv_url3_person:
                mEtModify.setText(mTvUrl3.getText().toString());
                break;
            case R.id.tv_url4_person:
                mEtModify.setText(mTvUrl4.getText().toString());
                break;
            case R.id.tv_url5_person:
                mEtModify.setText(mTvUrl5.getText().toString());
                break;
            case R.id.tv_url6_person:
                mEtModify.setText(mTvUrl6.getText().toString());
                break;
        }
    }
}
