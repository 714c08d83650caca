/*
 * Shows the user's saved job postings as a paged, pull-to-refresh list with an edit mode for
 * choosing and deleting several entries at once. initDatas sets up the views and the adapter, then
 * asks the presenter for page 1; the presenter answers through getFavoriteData, which either
 * replaces or extends the list. mList and the adapter hold the same items in the same order, and
 * mHashMap, keyed by posId, is the selection set shared with the adapter. The settings button
 * switches on edit mode and swaps the item-click handler from opening details to toggling
 * selection, and cancel switches it back. Delete removes the selected items locally, sends their
 * joined refIds to the presenter, and detFavoriteData only reports the server's message.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.FavoritePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.adapter.FavoitePersonAdapter;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.FavoritePresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.FavoriteV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 *  我的收藏界面
 */
public class FavoriteFragment_Person extends BaseDetailsFragment<FavoritePresenter_Person> implements View.OnClickListener, FavoriteV_Person {

    private EasyRecyclerView mEasyrecycler;
    private TextView mTvSelectAll;
    private TextView mTvCancel;
    private TextView mTvDel;
    /**
     * Current 1-based page: reset to 1 on refresh, raised by load-more, and lowered again when a
     * load-more request fails.
     */
    private int page = 1;
    /**
     * Local copy of the loaded items in adapter order; click positions index into it, so it has to
     * be changed together with the adapter.
     */
    private List<FavoritePersonDatas.BodyBean.CollectedListBean> mList = new ArrayList<>();
    /**
     * Set just before asking for the next page, so getFavoriteData appends the response instead of
     * replacing the list.
     */
    private boolean mLoadMore;
    /**
     * Selected items keyed by posId, so one item can be selected only once. The same map instance
     * is handed to the adapter, so edits made here are what the adapter reads when it redraws.
     */
    private LinkedHashMap<Integer, Object> mHashMap = new LinkedHashMap<>();
    private FavoitePersonAdapter mAdapter;
    /**
     * Comma-separated refIds of the entries being deleted, rebuilt on each delete tap.
     */
    private String refId;
    /**
     * Last successful list response; load-more reads its total page count, so it is set only once
     * a first page has arrived.
     */
    private FavoritePersonDatas mFavoriteData;
    private TextView mTvBack;
    private TextView mSetting;
    private View mViewBack;
    /**
     * True means the next tap on the select-all label selects every loaded item, and false means
     * it clears the selection; the value flips after each tap.
     */
    private boolean isSelectAll = true;


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static FavoriteFragment_Person newInstance() {

        Bundle args = new Bundle();

        FavoriteFragment_Person fragment = new FavoriteFragment_Person();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FavoritePresenter_Person newPresenter() {
        return new FavoritePresenter_Person(this);
    }

    /**
     * Looks up the header and list views, shows the settings button that opens edit mode, and
     * names the page "职位收藏". The recycler is set up before the first request so the adapter exists
     * when the response arrives.
     */
    @Override
    public void initDatas(View view) {
        mEasyrecycler = (EasyRecyclerView) view.findViewById(R.id.easyrecyc_favorite_person);
        TextView title = (TextView) view.findViewById(R.id.tv_person_head_title);
        mViewBack = view.findViewById(R.id.view_back_per);
        mSetting = (TextView) view.findViewById(R.id.tv_setting_head_person);
        mTvBack = (TextView) view.findViewById(R.id.tv_back_per);
        mSetting.setVisibility(View.VISIBLE);
        mSetting.setOnClickListener(this);
        title.setText("职位收藏");
        mTvSelectAll = (TextView) view.findViewById(R.id.tv_selectall_head_person);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel_head_person);
        mTvDel = (TextView) view.findViewById(R.id.tv_favorite_person_del);
        mTvDel.setOnClickListener(this);
        mTvSelectAll.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        initRecyclerview();

        // A progress indicator covers the first load; getFavoriteData hides it on both success and
        // failure.
        showProgress(true);
        mPresenter.getFavoriteData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page);


    }

    /**
     * Wires the adapter to the shared selection map and list, plus pull-to-refresh, item clicks,
     * paging and check-box toggles.
     */
    private void initRecyclerview() {

        mAdapter = new FavoitePersonAdapter(context);
        mEasyrecycler.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mEasyrecycler.setLayoutManager(linearLayoutManager);
        mEasyrecycler.setRefreshingColor(Color.parseColor("#f26b01"));
        // Passing the same map and list objects, not copies, keeps the adapter's check state and
        // data in step with this fragment.
        mAdapter.setHashMap(mHashMap);
        mAdapter.setmDataList(mList);
        mEasyrecycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1, and since mLoadMore stays false the
                // response replaces the whole list.
                page = 1;
                mPresenter.getFavoriteData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page);
            }
        });

        // Default browsing behavior: a tap opens the job details only when posState is 0, and taps
        // on other states do nothing. The edit and cancel handlers in onClick replace this
        // listener.
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.e("posid = " + mList.get(position).getPosId());
                if (mList.get(position).getPosState() == 0) {
                    // 跳转到职位详情
                    startJobDetailsSinglePerson(mList.get(position).getPosId() + "", "single");

                }
            }
        });

        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Compares the server's page count with the current page. For example, with
                // pageCnt 3 and page 1 this asks for page 2; once page reaches 3 paging stops and
                // the no-more footer is shown.
                if (mFavoriteData.getBody().getPageCnt() > page) {
                    mLoadMore = true;
                    page += 1;
                    mPresenter.getFavoriteData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, page);

                } else {
                    mAdapter.stopMore();
                    mAdapter.setNoMore(R.layout.footview_normore, new RecyclerArrayAdapter.OnNoMoreListener() {
                        @Override
                        public void onNoMoreShow() {

                        }

                        @Override
                        public void onNoMoreClick() {
                            Logger.e("no more");
                        }
                    });
                }
            }
        });


        // Toggles one item's selection by scanning the selected values for the same posId. If it
        // is found, the entry is removed, the delete button is refreshed and the method returns;
        // otherwise the item is added. Example: with posIds 12 and 40 selected, tapping 40 leaves
        // one selection and the button reads 删除（1）, and tapping it again selects it once more.
        mAdapter.setOnCheckClickListener(new FavoitePersonAdapter.OnCheckClickListener() {
            @Override
            public void onClick(View v, int position) {


                Iterator iterator = mHashMap.values().iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();

                    if (((FavoritePersonDatas.BodyBean.CollectedListBean) next).getPosId() == mList.get(position).getPosId()) {
                        iterator.remove();
                        mAdapter.notifyDataSetChanged();
                        // The delete button is red, enabled and shows the count while anything is
                        // selected, and grey and disabled at zero.
                        if (mHashMap.size() > 0) {
                            mTvDel.setEnabled(true);
                            mTvDel.setText("删除（" + mHashMap.size() + "）");
                            mTvDel.setTextColor(Color.parseColor("#ff0000"));
                        } else {
                            mTvDel.setEnabled(false);
                            mTvDel.setText("删除（" + mHashMap.size() + "）");
                            mTvDel.setTextColor(Color.parseColor("#bbbbbb"));
                        }
                        return;

                    }
                }

                mHashMap.put(mList.get(position).getPosId(), mList.get(position));

                if (mHashMap.size() > 0) {
                    mTvDel.setEnabled(true);
                    mTvDel.setText("删除（" + mHashMap.size() + "）");
                    mTvDel.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    mTvDel.setEnabled(false);
                    mTvDel.setText("删除（" + mHashMap.size() + "）");
                    mTvDel.setTextColor(Color.parseColor("#bbbbbb"));
                }
                mAdapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_favorite_person;
    }

    /**
     * Handles the header buttons (select all, settings, cancel) and the delete button.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_selectall_head_person:

                // Select-all only covers items already loaded into mList, not pages that have not
                // been fetched yet.
                if (!isSelectAll) {
                    mTvSelectAll.setText("全选");
                    mHashMap.clear();
                    mAdapter.notifyDataSetChanged();

                } else {
                    mTvSelectAll.setText("全不选");
                    // Clearing first and then putting every item by posId rebuilds the selection
                    // from the loaded list in list order.
                    mHashMap.clear();
                    Iterator<FavoritePersonDatas.BodyBean.CollectedListBean> iterator = mList.iterator();
                    while (iterator.hasNext()) {
                        FavoritePersonDatas.BodyBean.CollectedListBean next = iterator.next();

                        mHashMap.put(next.getPosId(), next);
                    }
                    if (mHashMap.size() > 0) {
                        mTvDel.setEnabled(true);
                        mTvDel.setText("删除（" + mHashMap.size() + "）");
                        mTvDel.setTextColor(Color.parseColor("#ff0000"));
                    } else {
                        mTvDel.setEnabled(false);
                        mTvDel.setText("删除（" + mHashMap.size() + "）");
                        mTvDel.setTextColor(Color.parseColor("#bbbbbb"));
                    }

                    mAdapter.notifyDataSetChanged();

                }
                // Flipped after either branch, so the label and the next action keep alternating
                // between 全选 and 全不选.
                isSelectAll = !isSelectAll;

                if (mHashMap.size() > 0) {
                    mTvDel.setEnabled(true);
                    mTvDel.setText("删除（" + mHashMap.size() + "）");
                    mTvDel.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    mTvDel.setEnabled(false);
                    mTvDel.setText("删除（" + mHashMap.size() + "）");
                    mTvDel.setTextColor(Color.parseColor("#bbbbbb"));
                }

                break;

            case R.id.tv_setting_head_person:

                // Entering edit mode hides the back and settings controls and shows cancel, select
                // all and a disabled grey delete button. The adapter is switched to edit mode with
                // -1.
                mViewBack.setVisibility(View.GONE);
                mTvBack.setVisibility(View.GONE);
                mSetting.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
                mTvSelectAll.setVisibility(View.VISIBLE);
                mTvDel.setVisibility(View.VISIBLE);
                mTvDel.setEnabled(false);
                mTvDel.setTextColor(Color.parseColor("#bbbbbb"));
                mAdapter.setEditMode(-1);
                mAdapter.notifyDataSetChanged();
                // In edit mode a tap on a row toggles its selection exactly as the check box does,
                // instead of opening details.
                mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        Iterator iterator = mHashMap.values().iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();

                            if (((FavoritePersonDatas.BodyBean.CollectedListBean) next).getPosId() == mList.get(position).getPosId()) {
                                iterator.remove();
                                mAdapter.notifyDataSetChanged();
                                if (mHashMap.size() > 0) {
                                    mTvDel.setEnabled(true);
                                    mTvDel.setText("删除（" + mHashMap.size() + "）");
                                    mTvDel.setTextColor(Color.parseColor("#ff0000"));
                                } else {
                                    mTvDel.setEnabled(false);
                                    mTvDel.setText("删除（" + mHashMap.size() + "）");
                                    mTvDel.setTextColor(Color.parseColor("#bbbbbb"));
                                }
                                return;

                            }
                        }

                        mHashMap.put(mList.get(position).getPosId(), mList.get(position));

                        if (mHashMap.size() > 0) {
                            mTvDel.setEnabled(true);
                            mTvDel.setText("删除（" + mHashMap.size() + "）");
                            mTvDel.setTextColor(Color.parseColor("#ff0000"));
                        } else {
                            mTvDel.setEnabled(false);
                            mTvDel.setText("删除（" + mHashMap.size() + "）");
                            mTvDel.setTextColor(Color.parseColor("#bbbbbb"));
                        }
                        mAdapter.notifyDataSetChanged();

                    }
                });
                break;

            case R.id.tv_cancel_head_person:

                // Leaving edit mode restores the header, sets the adapter's mode to 1, and brings
                // back the tap-to-open-details handler.
                mSetting.setVisibility(View.VISIBLE);
                mViewBack.setVisibility(View.VISIBLE);
                mTvBack.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
                mTvSelectAll.setVisibility(View.GONE);
                mTvDel.setVisibility(View.GONE);
                mAdapter.setEditMode(1);
                mAdapter.notifyDataSetChanged();
                mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Logger.e("posid = " + mList.get(position).getPosId());
                        if (mList.get(position).getPosState() == 0) {
                            // 跳转到职位详情
                            startJobDetailsSinglePerson(mList.get(position).getPosId() + "", "single");

                        }
                    }
                });
                break;
            case R.id.tv_favorite_person_del:

                // For each loaded item, looks for a selected key with the same posId. A match
                // appends the item's refId, then drops it from the map, from mList through the
                // iterator, and from the adapter. Example: selected posIds 7 and 9 with refIds 101
                // and 105 give "101,105," before trimming.
                refId = "";
                Iterator<FavoritePersonDatas.BodyBean.CollectedListBean> iterator = mList.iterator();
                while (iterator.hasNext()) {
                    FavoritePersonDatas.BodyBean.CollectedListBean next = iterator.next();

                    Iterator<Map.Entry<Integer, Object>> mapiterator = mHashMap.entrySet().iterator();
                    while (mapiterator.hasNext()) {
                        Map.Entry<Integer, Object> next1 = mapiterator.next();
                        Integer key = next1.getKey();
                        FavoritePersonDatas.BodyBean.CollectedListBean o = (FavoritePersonDatas.BodyBean.CollectedListBean) mHashMap.get(key);

                        if (next.getPosId() == key) {

                            refId += next.getRefId() + ",";
                            mapiterator.remove();
                            iterator.remove();
                            mAdapter.remove(o);

                        }

                    }
                }
                // Drops the trailing comma, so "101,105," becomes "101,105"; with nothing matched
                // refId stays empty.
                if (refId.length() > 0) {
                    refId = refId.substring(0, refId.length() - 1);
                }

                // The button reflects whatever selection is left after the removal loop.
                if (mHashMap.size() > 0) {
                    mTvDel.setEnabled(true);
                    mTvDel.setText("删除（" + mHashMap.size() + "）");
                    mTvDel.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    mTvDel.setEnabled(false);
                    mTvDel.setText("删除（" + mHashMap.size() + "）");
                    mTvDel.setTextColor(Color.parseColor("#bbbbbb"));
                }
                showProgress(true);
                // Items are already gone from the list before the server answers, and the request
                // carries only the joined refIds.
                mPresenter.delFavoriteData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, refId);
                mAdapter.notifyDataSetChanged();

                break;

        }
    }

    @Override
    public void getFavoriteData(FavoritePersonDatas favoriteData) {
        // A head code of zero or more counts as success. Any other code stops the progress
        // indicator and refresh spinner, undoes a pending page step, and shows the server message.
        if (favoriteData.getHead().getCode() >= 0) {
            mFavoriteData = favoriteData;
            showProgress(false);

            // An empty page clears the append flag and shows the empty view, leaving mList and the
            // adapter as they were.
            if (favoriteData.getBody().getCollectedList().size() == 0) {
                mLoadMore = false;
                mEasyrecycler.showEmpty();
                return;
            }
            // Load-more result: the new page is added to both mList and the adapter, because the
            // adapter keeps its own collection.
            if (mLoadMore) {
                mLoadMore = false;
                mList.addAll(favoriteData.getBody().getCollectedList());
                mAdapter.addAll(favoriteData.getBody().getCollectedList());
                mAdapter.notifyDataSetChanged();

            } else {
                // First load or refresh: the refresh spinner stops, both collections are emptied,
                // and the adapter is refilled from mList so the order matches.
                mEasyrecycler.setRefreshing(false);
                mAdapter.clear();
                mList.clear();
                mList.addAll(favoriteData.getBody().getCollectedList());
                mAdapter.addAll(mList);
                mAdapter.notifyDataSetChanged();


            }


        } else {
            showProgress(false);
            // A failed load-more undoes its page step. For example, a failed request for page 3
            // puts page back to 2, so the next scroll asks for page 3 again.
            if (mLoadMore) {
                mLoadMore = false;
                page -= 1;
            }
            mEasyrecycler.setRefreshing(false);
            ToastUtil.customToastGravity(context, favoriteData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Both outcomes hide the progress indicator and show the server's message; the list is not
     * reloaded, so the local removal stands either way.
     */
    @Override
    public void detFavoriteData(LoginOutPersonData deleteFavoriteData) {
        if (deleteFavoriteData.getHead().getCode() >= 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, deleteFavoriteData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, deleteFavoriteData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
