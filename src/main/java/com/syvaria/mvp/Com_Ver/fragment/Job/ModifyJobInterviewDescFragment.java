/*
 * Edits the interview notes text, keeping it to 500 characters with a live count, and on save
 * posts the trimmed text on the default EventBus as "ModifyjobInterviewDesc" before finishing. The
 * starting text is given to newInstance and is filled in by initDatas.
 */
package com.syvaria.mvp.Com_Ver.fragment.Job;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.presenter.My.EditCompanyProfilePresenter;
import com.syvaria.mvp.Com_Ver.view.My.EditCompanyProfileV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.view.EditTextWithScrollView;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑面试事项描述--Fragment
 */

public class ModifyJobInterviewDescFragment extends BaseDetailsFragment<EditCompanyProfilePresenter> implements EditCompanyProfileV, View.OnClickListener {

    private TextView mTvTitle;
    private EditTextWithScrollView mEtCompanyProfile;
    private TextView mTvCount;
    private String mEditText;

    /**
     * The text goes into a field, not into the Bundle, which stays empty.
     */
    public static ModifyJobInterviewDescFragment newInstance(String editText) {
        Bundle args = new Bundle();
        ModifyJobInterviewDescFragment fragment = new ModifyJobInterviewDescFragment();
        fragment.setArguments(args);
        fragment.mEditText = editText;
        return fragment;
    }

    @Override
    public EditCompanyProfilePresenter newPresenter() {
        return new EditCompanyProfilePresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_job_modifyjobinterviewdesc;
    }

    /**
     * 初始化，填充数据
     */
    @Override
    public void initDatas(View holder) {
        holder.findViewById(R.id.com_head_new).findViewById(R.id.tv_save_head).setVisibility(View.VISIBLE);
        holder.findViewById(R.id.com_head_new).findViewById(R.id.tv_save_head).setOnClickListener(this);
        holder.findViewById(R.id.com_head_new).findViewById(R.id.view_back).setOnClickListener(this);
        mTvTitle = (TextView) holder.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        mTvTitle.setText("编辑面试须知");
        mEtCompanyProfile = (EditTextWithScrollView) holder.findViewById(R.id.et_modify_ProjectExp);
        mTvCount = (TextView) holder.findViewById(R.id.tv_count);
        // Only non-empty text is filled in, with the cursor at its end; 120 characters shows "120
        // / 500字". Otherwise the counter keeps its layout text until the first edit.
        if (!TextUtils.isEmpty(mEditText)) {
            mEtCompanyProfile.setText(mEditText);
            mEtCompanyProfile.setSelection(mEditText.length());
            mTvCount.setText(mEditText.length() + " / 500字");
        }
        mEtCompanyProfile.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence seen before the change; afterTextChanged checks its length
                // against 500.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                // The counter is set before trimming, so it can briefly read over 500 until the
                // trimmed text re-runs this watcher.
                mTvCount.setText(number + " / 500字");
                selectionStart = mEtCompanyProfile.getSelectionStart();
                selectionEnd = mEtCompanyProfile.getSelectionEnd();
                // Over 500 characters, the characters past 500 are removed from just before the
                // cursor in one pass. For example, typing a 501st character at the end deletes it
                // again. The delete and setText re-run this watcher, but the length is then 500.
                if (temp.length() > 500) {
                    // Worked case: 498 characters with 5 pasted at the end gives length 503 and
                    // excess 3, so characters 500 to 503 are deleted and the cursor lands at 500.
                    int excess = s.length() - 500;
                    int tempSelection = selectionStart - excess;
                    s.delete(selectionStart - excess, selectionEnd);
                    mEtCompanyProfile.setText(s);
                    mEtCompanyProfile.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish(getActivity());
                break;
            case R.id.tv_save_head:
                // The text is trimmed and posted even when empty.
                String CompanyProfile = mEtCompanyProfile.getText().toString().trim();
                // Receivers match on the name "ModifyjobInterviewDesc"; the activity is finished
                // right after posting.
                EventBus.getDefault().post(new EventBusMSG("ModifyjobInterviewDesc", CompanyProfile));
                finish(getActivity());
                break;
        }
    }
}
