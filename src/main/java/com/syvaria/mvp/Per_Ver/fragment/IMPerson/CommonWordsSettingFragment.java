/*
 * Screen for managing saved quick-reply phrases. It shows the list given to newInstance and lets
 * the user pin an entry to the top or delete it. Each request goes to the presenter with company
 * or personal session values, depending on isFromCompany. The index being acted on is kept in
 * mTopPosition or mDelPosition until the result callback arrives. On a success code of 0 or more
 * the callback changes the local list and refills the adapter from it; any other code shows the
 * server message in a toast.
 */
package com.syvaria.mvp.Per_Ver.fragment.IMPerson;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.BaseCommonWordsDatas;
import com.syvaria.mvp.Per_Ver.Datas.ValidSessionData;
import com.syvaria.mvp.Per_Ver.adapter.imchat.CommonWordsSettingAdapter;
import com.syvaria.mvp.Per_Ver.presenter.ImPerson.CommonWordsSettingPresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.CommonWordsV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

public class CommonWordsSettingFragment extends BaseDetailsFragment<CommonWordsSettingPresenter> implements CommonWordsV {

    private EasyRecyclerView mRecyclerCommonwords;
    private AlertDialog delAlertDialog;
    private CommonWordsSettingAdapter mAdapter;
    /**
     * Index of the entry whose pin request is pending; a second pin before the first reply
     * overwrites it, and both callbacks then move the same index.
     */
    private int mTopPosition;
    private int mDelPosition;

    private List<BaseCommonWordsDatas> mCommonWordsList;
    private boolean isFromCompany;

    /**
     * The list and flag are stored in fields rather than in the arguments Bundle, which stays
     * empty. The fragment holds the caller's list object itself, so the moves and removals below
     * change that same list.
     */
    public static CommonWordsSettingFragment newInstance(List<BaseCommonWordsDatas> list, boolean isFromCompany) {
        Bundle args = new Bundle();
        CommonWordsSettingFragment fragment = new CommonWordsSettingFragment();
        fragment.mCommonWordsList = list;
        fragment.isFromCompany = isFromCompany;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CommonWordsSettingPresenter newPresenter() {
        return new CommonWordsSettingPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        ((TextView) view.findViewById(R.id.per_head).findViewById(R.id.tv_person_head_title)).setText("常用语设置");
        View v = view.findViewById(R.id.per_head).findViewById(R.id.view_back_per);
        mRecyclerCommonwords = (EasyRecyclerView) view.findViewById(R.id.easyrecycler_commonwordssetting);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonWordsSettingFragment.this.finish(getActivity());
            }
        });
        initRecyclerview();
    }

    /**
     * Adapter positions reported by the click callbacks are used as indexes into mCommonWordsList.
     * The two stay aligned because every change is followed by clearing the adapter and adding the
     * whole list again.
     */
    private void initRecyclerview() {
        mAdapter = new CommonWordsSettingAdapter(context);
        mRecyclerCommonwords.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerCommonwords.setLayoutManager(layoutManager);
        mAdapter.addAll(mCommonWordsList);
        mAdapter.setTopClick(new CommonWordsSettingAdapter.topOnClick() {
            @Override
            public void OnTopClick(int pos) {
                int referenceId = mCommonWordsList.get(pos).getReferenceId();
                mTopPosition = pos;
                if (isFromCompany) {
                    // The company request also sends the entry's current display order; the
                    // personal request sends only session, person id and reference id.
                    int displayOrder = mCommonWordsList.get(pos).getDisplayOrder();
                    mPresenter.setCompanyTopCommonWords(MyApplication.jobcnid, MyApplication.jcnid, referenceId, displayOrder);
                } else {
                    mPresenter.setTopCommonWords(MyApplication.mSessionId, MyApplication.mSyvariaPid, referenceId);
                }
            }
        });
        mAdapter.setDelClick(new CommonWordsSettingAdapter.delOnClick() {
            @Override
            public void OnDelClick(int pos) {
                showResumeDelDialog(pos);
            }
        });
    }

    @Override
    public void setCompanyTopCommonWords(ValidSessionData data) {
        if (data.getHead().getCode() >= 0) {
            // remove returns the moved element and add inserts it at the front. For [A, B, C] with
            // mTopPosition 2 the result is [C, A, B].
            mCommonWordsList.add(0, mCommonWordsList.remove(mTopPosition));
            mAdapter.clear();
            mAdapter.addAll(mCommonWordsList);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.customToastGravity(getApplicationContext(), data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    //确定删除
    public void showResumeDelDialog(int pos) {

        // show() is called before findViewById on the dialog, because an AlertDialog only installs
        // its content view when it is created or shown. Setting the width to the display width and
        // the gravity to BOTTOM makes it a full-width bottom sheet.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View v = View.inflate(context, R.layout.dialog_commonwordssetting_del, null);
        delAlertDialog = builder.create();
        delAlertDialog.setView(v);
        delAlertDialog.show();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = delAlertDialog.getWindow().getAttributes();
        params.width = display.getWidth();
        delAlertDialog.getWindow().setGravity(Gravity.BOTTOM);
        delAlertDialog.getWindow().setAttributes(params);


        delAlertDialog.findViewById(R.id.tv_resume_del_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reference id is read when the user confirms, using the pos captured when the
                // dialog opened; the dialog is dismissed right after the request is sent, without
                // waiting for the reply.
                int referenceId = mCommonWordsList.get(pos).getReferenceId();
                mDelPosition = pos;
                if (isFromCompany) {
                    mPresenter.delCompanyTopCommonWords(MyApplication.jobcnid,MyApplication.jcnid,referenceId);
                } else {
                    mPresenter.delCommonWords(MyApplication.mSessionId, MyApplication.mSyvariaPid, referenceId);
                }
                delAlertDialog.dismiss();
            }
        });
        delAlertDialog.findViewById(R.id.tv_resume_del_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAlertDialog.dismiss();
            }
        });
    }

    @Override
    public void setTopCommonWords(ValidSessionData data) {
        if (data.getHead().getCode() >= 0) {
            mCommonWordsList.add(0, mCommonWordsList.remove(mTopPosition));
            mAdapter.clear();
            mAdapter.addAll(mCommonWordsList);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.customToastGravity(getApplicationContext(), data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void delCommonWords(ValidSessionData data) {
        if (data.getHead().getCode() >= 0) {
            // Removes by the stored index. For [A, B, C] with mDelPosition 1 the list becomes [A,
            // C].
            mCommonWordsList.remove(mDelPosition);
            mAdapter.clear();
            mAdapter.addAll(mCommonWordsList);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.customToastGravity(getApplicationContext(), data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void delCompanyCommonWords(ValidSessionData data) {
        if (data.getHead().getCode() >= 0) {
            // Same handling as delCommonWords, for the company delete request.
            mCommonWordsList.remove(mDelPosition);
            mAdapter.clear();
            mAdapter.addAll(mCommonWordsList);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.customToastGravity(getApplicationContext(), data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_commonwordssetting;
    }

}
