/*
 * Edits the interview-notice text. The field is prefilled from the "tips" argument. Saving posts a
 * ModifyCodeMSG tagged "modify_tips" with the trimmed text and closes the host activity. Back
 * closes it without posting.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ModifyCodeMSG;
import com.syvaria.mvp.Com_Ver.presenter.My.ModifyTipsPresenter;
import com.syvaria.mvp.Com_Ver.view.My.ModifyTipsV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;

import org.greenrobot.eventbus.EventBus;

public class ModifyTipsFragment extends BaseDetailsFragment<ModifyTipsPresenter> implements ModifyTipsV {

    private EditText mEditTips;
    private String mTips;

    public static ModifyTipsFragment newInstance(String tips) {
        Bundle args = new Bundle();
        args.putString("tips", tips);
        ModifyTipsFragment fragment = new ModifyTipsFragment();
        fragment.setArguments(args);
        // The tips are also kept in the arguments Bundle so they survive recreation.
        fragment.mTips = tips;
        return fragment;
    }

    @Override
    public ModifyTipsPresenter newPresenter() {
        return new ModifyTipsPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_tips;
    }

    @Override
    public void initDatas(View view) {
        mEditTips = view.findViewById(R.id.edit_tips);
        if (getArguments() != null) {
            // The arguments Bundle takes precedence over the field, so an instance recreated by
            // the system still shows the text even though mTips is not restored.
            mTips = getArguments().getString("tips");
        }
        mEditTips.setText(mTips);
        TextView tv_title = view.findViewById(R.id.tv_resume_title);
        tv_title.setText("编辑面试须知");
        // The shared header's filter button has no use on this screen, so it is hidden, and the
        // save button is shown in its place.
        view.findViewById(R.id.tv_department_resume).setVisibility(View.GONE);
        TextView tv_save = view.findViewById(R.id.tv_save_head);
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存后通过 EventBus 发送编辑内容
                String editText = mEditTips.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input is posted as an empty
                // string. Subscribers must match the "modify_tips" tag.
                EventBus.getDefault().post(new ModifyCodeMSG("modify_tips", editText));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Back discards the edit: no message is posted.
        view.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }
}
