/*
 * Screen for editing the self-assessment text of one resume, using the Chinese layout and texts
 * when mLangType is 0 and the English ones otherwise. The starting text is taken from the bean's
 * getCareerDirection and travels through the arguments together with the language flag, resume ids
 * and completeness flag; onCreate restores them and initDatas builds the editor, length counter,
 * back handling and save button. Leaving with changed text asks for confirmation first. Saving
 * rejects text longer than 1000, otherwise shows a loading dialog and sends the text through the
 * presenter, and postSelfData closes that dialog and finishes or toasts the result's message.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.SelfPresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.SelfV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;

/**
 * 描述：修改原生简历——自我评述模块的Fragment_Person
 */

public class ResumeNativeModifySelfFragment_Person extends BaseDetailsFragment<SelfPresenter_Person> implements SelfV_Person {
    private TextView mTvSelfCount;//自我当前字数
    private EditText mEtSelf;//自我详情
    private int mLangType;//简历标记（中文/英文）
    private String mDialogTitle;//返回弹窗标题
    private String mDialogContent;//返回弹窗内容
    private String mDialogLeftButton;//返回弹窗左侧按钮
    private String mDialogrightButton;//返回弹窗右侧按钮
    private int mResumeId;//简历Id
    private String mSubResumeId;//子简历Id
    /**
     * Not used for any decision here; it is only handed to the presenter together with the text.
     */
    private boolean isFinished;//简历完整度是否已满
    /**
     * Starting text of the editor, filled only from the "careerDirection" argument in onCreate;
     * isDifference measures edits against it.
     */
    private String mCareerDirection;//自我详情初始内容

    /**
     * 创建Fragment实例
     *
     * @param langType
     * @param selfBean
     * @param resumeId
     * @param subResumeId
     * @param isFinished
     * @return
     */
    public static ResumeNativeModifySelfFragment_Person newInstance(int langType, ResumeNativeDatas.BodyBean.SelfBean selfBean, int resumeId, String subResumeId, boolean isFinished) {
        // The values go into fields and into the arguments Bundle, which onCreate reads back.
        Bundle args = new Bundle();
        args.putInt("langType", langType);
        args.putString("careerDirection", selfBean.getCareerDirection());
        args.putInt("resumeId", resumeId);
        args.putString("subResumeId", subResumeId);
        args.putBoolean("isFinished", isFinished);
        ResumeNativeModifySelfFragment_Person fragment = new ResumeNativeModifySelfFragment_Person();
        // Direct assignment gives the fields values before onCreate; onCreate later reads the same
        // values back from the arguments, which also survive recreation of the fragment.
        fragment.mLangType = langType;
        fragment.mResumeId = resumeId;
        fragment.mSubResumeId = subResumeId;
        fragment.isFinished = isFinished;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // When no arguments were set, the fields are left as they are.
        if (args != null) {
            mLangType = args.getInt("langType");
            mCareerDirection = args.getString("careerDirection");
            mResumeId = args.getInt("resumeId");
            mSubResumeId = args.getString("subResumeId");
            isFinished = args.getBoolean("isFinished");
        }
    }

    /**
     * 关联P层
     *
     * @return
     */
    @Override
    public SelfPresenter_Person newPresenter() {
        return new SelfPresenter_Person(this);
    }

    /**
     * 关联V层
     */
    @Override
    public int inflateCreateView() {
        // 0 picks the Chinese layout; every other value picks the English one.
        if (mLangType == 0) {
            return R.layout.fragment_modify_nativeresume_self;
        } else {
            return R.layout.fragment_modify_nativeresume_self_en;
        }
    }

    /**
     * 初始化数据
     *
     * @param view
     */
    @Override
    public void initDatas(View view) {
        mEtSelf = view.findViewById(R.id.et_modify_Self);
        mTvSelfCount = view.findViewById(R.id.tv_modify_Self_count);
        ((IBackInterface) getActivity()).setSelectedFragment(this);//设置于Activity交互的Fragmnet

        // These texts feed the same confirm dialog for both the back view and onBackPressed.
        if (mLangType == 0) {
            mDialogTitle = "自我评述";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_cn);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_cn);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_cn);
        } else {
            mDialogTitle = "Self";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_en);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_en);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_en);
        }

        //返回按钮
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchanged text finishes at once; changed text opens the confirm dialog, whose
                // first listener discards and finishes and whose second just closes the dialog.
                if (isDifference()) {
                    ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                            finish(getActivity());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                        }
                    });
                } else {
                    finish(getActivity());
                }
            }
        });

        //标题
        TextView tvTitle = view.findViewById(R.id.tv_person_head_title);
        if (mLangType == 0) {
            tvTitle.setText("自我评述");
        } else {
            tvTitle.setText("Self");
        }

        //初始化自我详情
        if (!mCareerDirection.equals("")) {
            // Empty starting text is skipped, so the editor and counter show the layout's own
            // initial content.
            mEtSelf.setText(mCareerDirection);
            // Filled by hand because the watcher below is added after this setText and does not
            // see it.
            mTvSelfCount.setText(ComUtil.getStringLength(mCareerDirection, 0) + "");
            // The cursor is placed at the end of the loaded text, e.g. at position 80 for 80
            // characters.
            mEtSelf.setSelection(mCareerDirection.length());
        }

        //自我当前字数
        mEtSelf.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String charSequence = s.toString();
                // The whole text is measured again after each change with the helper the save
                // check also uses.
                int len = ComUtil.getStringLength(charSequence, 0);
                mTvSelfCount.setText(len + "");
                selectionStart = mEtSelf.getSelectionStart();
                selectionEnd = mEtSelf.getSelectionEnd();
                // Red means over the limit: 1001 is red, 1000 stays grey. Input itself is not cut
                // off; only saving is refused.
                if (len > 1000) {
                    mTvSelfCount.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    mTvSelfCount.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        //保存按钮
        view.findViewById(R.id.tv_modify_baseinfo_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String charSequence = mEtSelf.getText().toString();
                int len = ComUtil.getStringLength(charSequence, 0);
                // A length of 1001 shows the limit toast in the screen's language and sends
                // nothing; 1000 or less proceeds to the request.
                if (len > 1000) {
                    if (mLangType == 0) {
                        ToastUtil.customToastGravity(context, "字数不能超过1000个字", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    } else {
                        ToastUtil.customToastGravity(context, "Limit 1000 characters.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                } else {
                    // Closed again in postSelfData, whatever the result.
                    showDialog("");
                    // The text is sent as typed, together with MyApplication's session and person
                    // values and the ids from the arguments.
                    mPresenter.postSelfData(MyApplication.mSessionId, MyApplication.mSyvariaPid, mLangType, mResumeId, mSubResumeId, isFinished, charSequence);
                }
            }
        });
    }

    /**
     * 判断编辑框文本内容是否发生改变
     *
     * @return
     */
    private boolean isDifference() {
        String modifyMessage = mEtSelf.getText().toString();//编辑框的内容
        String defultMessage = mCareerDirection;//初始信息
        // Compares the final text only: "abc" changed to "ab" and back to "abc" counts as
        // unchanged.
        if (modifyMessage.equals(defultMessage)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 实现返回弹窗（重要）
     *
     * @return
     */
    public boolean onBackPressed() {
        // true means the confirm dialog is now showing and will handle the exit; false means there
        // is nothing unsaved and the back press is left alone.
        if (isDifference()) {
            ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                    finish(getActivity());
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * V层设置interface方法
     *
     * @param nativeResumeModifySuccessData
     */
    @Override
    public void postSelfData(NativeResumeModifySuccessData nativeResumeModifySuccessData) {
        // Runs for both outcomes: success finishes the activity, failure keeps the screen open and
        // toasts the message carried by the result.
        closeDialog();
        if (nativeResumeModifySuccessData.isSuccess()) {
            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context, nativeResumeModifySuccessData.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
