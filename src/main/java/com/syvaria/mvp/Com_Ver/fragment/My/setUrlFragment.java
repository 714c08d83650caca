/*
 * Lets the user choose the server base address that requests are built on. initDatas fills the
 * edit field from the "com_addressurl" preference, or from RequestType.ADDRESS when nothing is
 * saved. Each of the six preset labels copies its text into the field through onClick. Saving
 * writes any non-empty text to both the static RequestType.ADDRESS and the preference, then closes
 * the activity.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.presenter.My.setUrlPresenter;
import com.syvaria.mvp.Com_Ver.view.My.setUrlV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.constant.RequestType;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;

public class setUrlFragment extends BaseDetailsFragment<setUrlPresenter> implements setUrlV,View.OnClickListener {
    private EditText mEtModify;
    private TextView mEtModifySave;

    /**
     * Holds the text of the last save attempt. It is only read inside the save listener.
     */
    private String url;

    private TextView mTvUrl1;
    private TextView mTvUrl2;
    private TextView mTvUrl3;
    private TextView mTvUrl4;
    private TextView mTvUrl5;
    private TextView mTvUrl6;

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_seturl;
    }

    public static setUrlFragment newInstance() {
        Bundle args = new Bundle();
        setUrlFragment fragment = new setUrlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public setUrlPresenter newPresenter() {
        return new setUrlPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        // The cast assumes the preference was stored as a String, which the save listener below
        // ensures.
        final String sharedUrl = (String) SharedPreferencesUtils.get(context,"com_addressurl", RequestType.ADDRESS);
        mEtModify = view.findViewById(R.id.et_modify);
        mEtModifySave = view.findViewById(R.id.tv_com_modify_save);
        view.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        mEtModify.setText(sharedUrl);
        view.findViewById(R.id.btn_modify_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field is cleared. The saved address stays unchanged until save is
                // pressed with new text.
                mEtModify.setText("");
            }
        });

        mTvUrl1 = view.findViewById(R.id.tv_url1);
        mTvUrl2 = view.findViewById(R.id.tv_url2);
        mTvUrl3 = view.findViewById(R.id.tv_url3);
        mTvUrl4 = view.findViewById(R.id.tv_url4);
        mTvUrl5 = view.findViewById(R.id.tv_url5);
        mTvUrl6 = view.findViewById(R.id.tv_url6);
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
                // getText().toString() yields a string, so the emptiness test is the real guard.
                // Text of only spaces counts as non-empty and is saved as typed.
                if (url != null && !"".equals(url)) {
                    // Updating the static field makes requests built later in this process use the
                    // new address at once. The preference is what initDatas reads back the next
                    // time this screen opens.
                    RequestType.ADDRESS = url;
                    SharedPreferencesUtils.put(context,"com_addressurl", url);
                    ToastUtil.customToastGravity(context,"保存成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    getActivity().finish();
                } else {
                    ToastUtil.customToastGravity(context,"服务器地址不能为空，请输入！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }

            }
        });
    }

    /**
     * Shared handler for the six preset labels. Tapping one only fills the field, and nothing is
     * stored until save is pressed. Ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_url1:
                mEtModify.setText(mTvUrl1.getText().toString());
                break;
            case R.id.tv_url2:
                mEtModify.setText(mTvUrl2.getText().toString());
                break;
            case R.id.tv_url3:
                mEtModify.setText(mTvUrl3.getText().toString());
                break;
            case R.id.tv_url4:
                mEtModify.setText(mTvUrl4.getText().toString());
                break;
            case R.id.tv_url5:
                mEtModify.setText(mTvUrl5.getText().toString());
                break;
            case R.id.tv_url6:
                mEtModify.setText(mTvUrl6.getText().toString());
                break;
        }
    }
}
