/*
 * Edits a job description, starting from the text given to newInstance, and shows a live count out
 * of 2000 characters. A TextWatcher updates the counter and cuts any text beyond 2000 characters.
 * Save trims the text and requires at least 20 characters, then posts it on EventBus under the
 * ModifyjobDesc tag and closes the screen. Back closes the screen without posting.
 */
package com.syvaria.mvp.Com_Ver.fragment.Job;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.presenter.My.EditCompanyProfilePresenter;
import com.syvaria.mvp.Com_Ver.view.My.EditCompanyProfileV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;
import com.syvaria.view.EditTextWithScrollView;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑招聘职位描述
 */
public class ModifyJobDescFragment extends BaseDetailsFragment<EditCompanyProfilePresenter> implements EditCompanyProfileV, View.OnClickListener {

    /**
     * Set only by newInstance, never through the arguments Bundle.
     */
    private String mEditText;
    private EditTextWithScrollView mEtCompanyProfile;
    private TextView mTvCount;
    private TextView mTvTitle;

    public static ModifyJobDescFragment newInstance(String editText) {
        Bundle args = new Bundle();
        ModifyJobDescFragment fragment = new ModifyJobDescFragment();
        fragment.setArguments(args);
        fragment.mEditText = editText;
        return fragment;
    }

    @Override
    public EditCompanyProfilePresenter newPresenter() {

        return new EditCompanyProfilePresenter(this);
    }

    @Override
    public void initDatas(View view) {
        view.findViewById(R.id.com_head_new).findViewById(R.id.tv_save_head).setVisibility(View.VISIBLE);
        view.findViewById(R.id.com_head_new).findViewById(R.id.tv_save_head).setOnClickListener(this);
        view.findViewById(R.id.com_head_new).findViewById(R.id.view_back).setOnClickListener(this);
        mTvTitle = ((TextView) view.findViewById(R.id.com_head_new).findViewById(R.id.tv_title));
        mTvTitle.setText("编辑职位描述");

        mEtCompanyProfile = (EditTextWithScrollView)view.findViewById(R.id.et_modify_ProjectExp);
        mTvCount = (TextView) view.findViewById(R.id.tv_count);

        // With null or empty text, the editor and the counter keep their layout defaults.
        if(!TextUtils.isEmpty(mEditText)){
            mEtCompanyProfile.setText(mEditText);
            // Puts the caret at the end of the prefilled text.
            mEtCompanyProfile.setSelection(mEditText.length());
            mTvCount.setText(mEditText.length() + " / 2000字");
        }

        mEtCompanyProfile.addTextChangedListener(new TextWatcher() {
            private CharSequence temp; //监听前的文本
            private int selectionEnd;
            private int selectionStart;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts every character, spaces and line breaks included, with no trimming,
                // unlike the save check.
                int number = editable.length();
                mTvCount.setText(number + " / 2000字");

                selectionStart = mEtCompanyProfile.getSelectionStart();
                selectionEnd = mEtCompanyProfile.getSelectionEnd();
                // Past 2000 characters, this deletes the characters over the limit from just
                // before the caret, normally the text just typed, in one pass. The delete and
                // setText run this watcher again, which stops once the length is within the limit.
                if(temp.length() > 2000){
                    // For example, pasting 5 characters at position 100 into 1998 characters gives
                    // length 2003 with the caret at 105. The excess is 3, characters 102 to 104
                    // are deleted, and the caret goes back to 102.
                    int excess = editable.length() - 2000;
                    int tempSelection = selectionStart - excess;
                    editable.delete(selectionStart - excess, selectionEnd);
                    // The caret is restored after setText, because setText would otherwise move
                    // it.
                    mEtCompanyProfile.setText(editable);
                    mEtCompanyProfile.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_job_modifyjobdesc;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_back:
                finish(getActivity());
                break;
            case R.id.tv_save_head:
                // Trims before measuring. For example, "  abc " counts as 3 characters and is
                // rejected.
                String string = mEtCompanyProfile.getText().toString().trim();
                if(string.length() < 20){
                    ToastUtil.customToastGravity(context, "职位描述字数最少20个字", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                // Sends the trimmed text, not the raw field, to any subscriber of the
                // ModifyjobDesc tag.
                EventBus.getDefault().post(new EventBusMSG("ModifyjobDesc", string));
                finish(getActivity());
                break;
        }
    }
}
