/*
 * Lists three account choices and reports the picked one on the event bus before closing the
 * screen. newInstance stores the index to show as checked, and initDatas fills the list, attaches
 * the adapter and a vertical layout manager, and sets the click handler. A click maps the item's
 * text to an account type code and moves the check mark. It then posts an EventBusMSG with tag
 * "ChooseAcountType", the code and the position, and finishes the activity.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.adapter.ChooseAcountTypeAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ChooseAcountPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.ChooseAcountV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseAcountTypeFragment extends BaseDetailsFragment<ChooseAcountPresenter> implements ChooseAcountV {
    private EasyRecyclerView mEasyRecyc;
    private LinearLayoutManager linearLayoutManager;
    private List<String> mChooseAcountTypeList = new ArrayList<>();
    private ChooseAcountTypeAdapter mAdapter;
    /**
     * Index checked on open. It is set only on the field and not put in the bundle, so a recreated
     * fragment falls back to 0.
     */
    private int mPos;
    /**
     * Code posted with the choice. The texts map to 1, 3 and 2 in list order, and 1 is also the
     * fallback.
     */
    private int mAcountType = 1;
    private TextView mTitle;
    private View mBack;

    public static ChooseAcountTypeFragment newInstance(int pos) {
        Bundle bundle = new Bundle();
        ChooseAcountTypeFragment mFragment = new ChooseAcountTypeFragment();
        mFragment.mPos = pos;
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public ChooseAcountPresenter newPresenter() {
        return new ChooseAcountPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        mEasyRecyc = view.findViewById(R.id.easyrecyc_chooseacount);
        mTitle = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        mBack = view.findViewById(R.id.com_head_new).findViewById(R.id.view_back);
        mTitle.setText("下载账号");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        // The order of these adds fixes the positions that the adapter, mPos and the click handler
        // use.
        mChooseAcountTypeList.add("当前账号");
        mChooseAcountTypeList.add("全部账号");
        mChooseAcountTypeList.add("其他账号");
        mAdapter = new ChooseAcountTypeAdapter(context);
        mEasyRecyc.setAdapter(mAdapter);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyc.setLayoutManager(linearLayoutManager);
        mAdapter.setIsChecked(mPos);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.e("position = " + position);
                // The switch uses the text at the clicked position. For example, tapping position
                // 1 reads "全部账号" and sets type 3, and unknown text falls to 1.
                switch (mChooseAcountTypeList.get(position)){
                    case "当前账号":
                        mAcountType = 1;
                        break;
                    case "全部账号":
                        mAcountType = 3;
                        break;
                    case "其他账号":
                        mAcountType = 2;
                        break;
                    default:
                        mAcountType = 1;
                        break;
                }
                mAdapter.setIsChecked(position);
                mAdapter.notifyDataSetChanged();
                // The message carries both the type code and the list position, so a receiver can
                // reopen this screen with the same item checked.
                EventBus.getDefault().post(new EventBusMSG("ChooseAcountType",mAcountType,position));
                finish(getActivity());
            }
        });
        // Clearing before addAll keeps the adapter from showing items from an earlier fill next to
        // the new ones.
        mAdapter.clear();
        mAdapter.addAll(mChooseAcountTypeList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_chooseacount;
    }
}
