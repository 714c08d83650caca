/*
 * Shows three resume filter choices in a vertical list and marks the row at the given position as
 * checked. When a row is tapped, its label is mapped to a filter type from 0 to 2, and that type
 * is posted on the default EventBus with the tapped position. The host activity is then closed.
 * newInstance stores the position in both the field and the arguments bundle, and initDatas reads
 * it back from the bundle.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.adapter.ChooseAcountTypeAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ResumeFileterPresenter;
import com.syvaria.mvp.Com_Ver.view.Resume.ResumeFileterV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResumeFileterFragment extends BaseDetailsFragment<ResumeFileterPresenter> implements ResumeFileterV {

    private int mPos;
    private ChooseAcountTypeAdapter mAdapter;
    /**
     * Order matters: indexes 0, 1 and 2 line up with filter types 0, 1 and 2. The click switch
     * compares these exact strings, so if a label is edited here but not there, that row falls to
     * the default and sends type 0.
     */
    private List<String> mFileterList = new ArrayList<>();
    private TextView mTvTitle;
    private View mBack;
    private EasyRecyclerView mEasyRecyc;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The filter type sent with the event: 0 means all resumes, 1 means matching resumes, and 2
     * means filtered-out resumes.
     */
    private int fileterType;


    public ResumeFileterFragment() {
        mPos = 0;
        fileterType = 0;
    }

    public static ResumeFileterFragment newInstance(int pos) {
        Bundle args = new Bundle();
        ResumeFileterFragment fragment = new ResumeFileterFragment();
        fragment.mPos = pos;
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumeFileterPresenter newPresenter() {
        return new ResumeFileterPresenter(this);
    }

    @Override
    public void initDatas(View rootView) {
        mTvTitle = (TextView) rootView.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        mBack = rootView.findViewById(R.id.com_head_new).findViewById(R.id.view_back);
        mEasyRecyc = (EasyRecyclerView) rootView.findViewById(R.id.easyrecyc_fileter);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        mTvTitle.setText("简历过滤");
        mFileterList.add("全部应聘简历");
        mFileterList.add("符合要求的简历");
        mFileterList.add("被过滤的简历");

        mAdapter = new ChooseAcountTypeAdapter(context);
        mEasyRecyc.setAdapter(mAdapter);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyRecyc.setLayoutManager(linearLayoutManager);
        if (getArguments() != null) {
            // The stored field is the fallback, so a fragment created without newInstance checks
            // row 0.
            mPos = getArguments().getInt("pos", mPos);
        }
        mAdapter.setIsChecked(mPos);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                mAdapter.setIsChecked(position);
                // For example, tapping row 1 gives the second label, which sets fileterType to 1,
                // and then type 1 and position 1 are posted.
                switch (mFileterList.get(position)) {
                    case "全部应聘简历":
                        fileterType = 0;
                        break;
                    case "符合要求的简历":
                        fileterType = 1;
                        break;
                    case "被过滤的简历":
                        fileterType = 2;
                        break;
                    default:
                        fileterType = 0;
                        break;
                }
                // Subscribers tell this event apart by the "ResumeFileterFragment" tag string.
                EventBus.getDefault().post(new EventBusMSG("ResumeFileterFragment", fileterType, position));
                finish(getActivity());
            }
        });
        // Clearing first means the adapter ends up holding the list's current entries rather than
        // adding them to earlier rows.
        mAdapter.clear();
        mAdapter.addAll(mFileterList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resumefileter;
    }


}
