/*
 * Lets the user edit the company profile text while a live counter tracks its length against a
 * 5000-character cap. The starting text comes from newInstance. A TextWatcher keeps the counter
 * current and cuts back any input that pushes the length past the cap. Saving posts the trimmed
 * text on the EventBus under the "ModifyCompanyProfile" tag and closes the screen, while back
 * closes it without posting.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.presenter.My.EditCompanyProfilePresenter;
import com.syvaria.mvp.Com_Ver.view.My.EditCompanyProfileV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;

import org.greenrobot.eventbus.EventBus;

public class EditCompanyProfileFragment extends BaseDetailsFragment<EditCompanyProfilePresenter> implements EditCompanyProfileV, View.OnClickListener
{
    private EditText mEtCompanyProfile;
    private TextView mTvCount;
    private String mEditText;
    private TextView mTvTitle;

    /**
     * The starting text is kept in a field rather than in the Bundle and is read once by
     * initDatas.
     */
    public static EditCompanyProfileFragment newInstance(String mEditText)
    {
        Bundle args = new Bundle();
        EditCompanyProfileFragment fragment = new EditCompanyProfileFragment();
        fragment.setArguments(args);
        fragment.mEditText = mEditText;
        return fragment;
    }
    @Override
    public int inflateCreateView()
    {
        return R.layout.fragment_editcompanyprofile;
    }
    @Override
    public EditCompanyProfilePresenter newPresenter()
    {
        return new EditCompanyProfilePresenter(this);
    }
    @Override
    public void initDatas(View view)
    {
        view.findViewById(R.id.com_head_new).findViewById(R.id.tv_save_head).setVisibility(View.VISIBLE);
        view.findViewById(R.id.com_head_new).findViewById(R.id.tv_save_head).setOnClickListener(this);
        view.findViewById(R.id.com_head_new).findViewById(R.id.view_back).setOnClickListener(this);
        mTvTitle = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        mTvTitle.setText("编辑企业简介");

        mEtCompanyProfile = view.findViewById(R.id.et_editcompanyprofile);
        mTvCount = view.findViewById(R.id.tv_count);
        // With a null or empty starting text, the field and the counter keep their layout
        // defaults.
        if(!TextUtils.isEmpty(mEditText))
        {
            mEtCompanyProfile.setText(mEditText);
            // Puts the cursor at the end of the prefilled text.
            mEtCompanyProfile.setSelection(mEditText. length());
            mTvCount.setText(mEditText.length() + " / 5000字");
        }

        mEtCompanyProfile.addTextChangedListener( new TextWatcher()
        {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // temp keeps the text object the field passes here, so the length check in
                // afterTextChanged reads it after the edit has been applied.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                int number = s.length();
                mTvCount.setText(number +" / 5000字");

                selectionStart = mEtCompanyProfile.getSelectionStart();
                selectionEnd = mEtCompanyProfile.getSelectionEnd();
                // Example: at 4995 characters, pasting 10 at the end gives 5005, so excess is 5.
                // The delete removes 5000 up to the cursor, leaving 5000 characters with the
                // cursor at 5000.
                if (temp.length() > 5000)
                {
                    //超出字数上限时删掉光标前刚输入的字符
                    int excess = s.length() - 5000;
                    // Taken before the delete, which runs this watcher again and moves selectionStart.
                    int tempSelection = selectionStart - excess;
                    s.delete(selectionStart - excess, selectionEnd);
                    // setText runs this watcher again, but by then the length is within the cap,
                    // so this branch is not entered a second time.
                    mEtCompanyProfile.setText(s);
                    mEtCompanyProfile.setSelection(tempSelection);
                }

            }

        });


    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_save_head:
                //保存
                String editContent = mEtCompanyProfile.getText().toString().trim();
                // The text is posted even when it is empty, and the receiver gets it with
                // surrounding whitespace trimmed.
                EventBus.getDefault().post(new EventBusMSG("ModifyCompanyProfile",editContent));
                finish(getActivity());
                break;
            case R.id.view_back:
                //返回
                finish(getActivity());
                break;
        }
    }
}
