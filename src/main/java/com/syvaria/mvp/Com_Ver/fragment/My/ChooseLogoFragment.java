/*
 * Lists logo URLs in a four-column grid and sets the one the user taps as the logo. initDatas
 * shows a dialog and asks the presenter for the list using the jobcnid and JCNID session ids.
 * getChooseLogoData fills mLogosList and the adapter. Tapping an item sends selectLogo with that
 * URL, and selectLogos posts an EventBusMSG tagged "chooseLogoFragment" with the returned logo
 * URL, then closes the screen. In both replies any non-negative head code counts as success; a
 * negative one shows the server message as a centred toast.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ChooseLogoDatas;
import com.syvaria.mvp.Com_Ver.Datas.SelectLogos;
import com.syvaria.mvp.Com_Ver.adapter.ChooseLogoAdapter;
import com.syvaria.mvp.Com_Ver.presenter.My.ChooseLogoFragmentPresneter;
import com.syvaria.mvp.Com_Ver.view.My.ChooseLogoV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChooseLogoFragment extends BaseDetailsFragment<ChooseLogoFragmentPresneter> implements ChooseLogoV {
    private View mBack;
    private TextView mTvTitle;
    private EasyRecyclerView mEasyRecycler;
    private ChooseLogoAdapter mAdapter;
    /**
     * Mirrors the adapter's item order, so a tapped position picks the matching URL.
     */
    private ArrayList<String> mLogosList = new ArrayList<>();

    public static ChooseLogoFragment newInstance() {
        Bundle bundle = new Bundle();
        ChooseLogoFragment fragment = new ChooseLogoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ChooseLogoFragmentPresneter newPresenter() {
        return new ChooseLogoFragmentPresneter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_chooselogo;
    }

    @Override
    public void initDatas(View view) {
        showDialog("更新中...");
        // The reply reaches getChooseLogoData, which uses mAdapter, so it must arrive after the
        // adapter is created further down.
        mPresenter.getChooseLogo(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid);
        mBack = view.findViewById(R.id.com_head_new).findViewById(R.id.view_back);
        mTvTitle = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        mTvTitle.setText("选择已有LOGO");
        mEasyRecycler = view.findViewById(R.id.easyrecyc_chooselogo);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });

        mAdapter = new ChooseLogoAdapter(context);
        GridLayoutManager gridManager = new GridLayoutManager(context, 4);
        // The span lookup comes from the adapter, so items take one of the four columns while its
        // extra views can span a full row.
        gridManager.setSpanSizeLookup(mAdapter.obtainGridSpanSizeLookUp(0));
        mEasyRecycler.setLayoutManager(gridManager);
        mEasyRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps before the list has loaded, or on an empty list, send no request.
                if (mLogosList == null || mLogosList.size() == 0){
                    return;
                }
                String logoUrl = mLogosList.get(position);
                // selectLogos closes this dialog on both success and failure.
                showDialog("更新中...");
                mPresenter.selectLogo(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,logoUrl);
            }
        });
    }

    @Override
    public void getChooseLogoData(ChooseLogoDatas chooseLogoDatas) {
        // Example: codes 0 and 1 count as success, while -1 shows the message in head.
        if(chooseLogoDatas.getHead().getCode() >= 0){
            closeDialog();
            // A null or empty logo list shows the empty view and leaves the earlier list and
            // adapter contents unchanged.
            if(chooseLogoDatas.getBody().getLogos() == null || chooseLogoDatas.getBody().getLogos().size() == 0){
                mEasyRecycler.showEmpty();
                return;
            }else {
                // The list and the adapter are cleared and refilled from the same reply so their
                // positions match.
                mLogosList.clear();
                mLogosList.addAll(chooseLogoDatas.getBody().getLogos());
                mAdapter.clear();
                mAdapter.addAll(chooseLogoDatas.getBody().getLogos());
                mAdapter.notifyDataSetChanged();
            }
        }else{
            closeDialog();
            ToastUtil.customToastGravity(context,chooseLogoDatas.getHead().getMsg(), Toast.LENGTH_SHORT,Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void selectLogos(SelectLogos logos) {
        if(logos.getHead().getCode() >= 0){
            closeDialog();
            // The URL sent comes from the server's reply, not the tapped item, and subscribers
            // find this result by its "chooseLogoFragment" tag.
            EventBus.getDefault().post(new EventBusMSG("chooseLogoFragment",logos.getBody().getLogoUrl()));
            finish(getActivity());
        }else {
            closeDialog();
            ToastUtil.customToastGravity(context,logos.getHead().getMsg(), Toast.LENGTH_SHORT,Gravity.CENTER, 0, 0);
        }
    }
}
