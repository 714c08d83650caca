/*
 * Shows the signed-in person's messages as a paged, pull-to-refresh list, filtered by a message
 * group chosen from a drop-down popup, and lets rows be multi-selected and deleted. Each list
 * request goes through the presenter with the current page and groupId, and the answer comes back
 * in getMessageData, which appends or replaces rows depending on mLoadMore. mList and the adapter
 * hold the same rows and are changed together. mHashMap is the selection, keyed by refId and
 * shared with the adapter. onClick switches between normal and edit mode by swapping the adapter's
 * item-click listener. Delete removes rows locally first, then sends their refIds to
 * delMessageData.
 */
package com.syvaria.mvp.Per_Ver.fragment.MyPerson;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.MessagePersonData;
import com.syvaria.mvp.Per_Ver.adapter.MessagePersonAdapter;
import com.syvaria.mvp.Per_Ver.adapter.MyMsgSpinerAdapter;
import com.syvaria.mvp.Per_Ver.adapter.TabFragmentAdapter;
import com.syvaria.mvp.Per_Ver.presenter.MyPerson.MessagePresenter_Person;
import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.MessageV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.APKVersionCodeUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*************************************************
 *
 *         消息列表
 *
 *************************************************/
public class MessageFragment_Person extends BaseDetailsFragment<MessagePresenter_Person> implements TabFragmentAdapter.RefeshFragment, View.OnClickListener, MessageV_Person {

    private EasyRecyclerView mEasyrecycler;
    /**
     * Selected rows keyed by refId, kept in selection order; the same map object is given to the
     * adapter in initRecyclerview, so the adapter reads selections from it directly.
     */
    private LinkedHashMap<Integer, Object> mHashMap = new LinkedHashMap<>();
    private View mLayout;
    private PopupWindow popupWindow;
    private MessagePersonAdapter mAdapter;
    /**
     * Last response with a non-negative code; it stays null until such a response arrives, and
     * onLoadMore reads its page count from it.
     */
    private MessagePersonData mMessagePersonData;
    /**
     * Rows currently listed; every load and delete path changes this list and the adapter together
     * so positions in both match.
     */
    private List<MessagePersonData.BodyBean.MyMsgListBean> mList = new ArrayList<>();
    private TextView mTvTitle, mSetting, mTvCancel, mTvSelectAll, mTvDel;

    /**
     * Page of the latest list request, starting at 1; refresh and a filter change reset it to 1,
     * and only load-more increases it.
     */
    private int page = 1;
    /**
     * True while a load-more request is out, so getMessageData appends instead of replacing; every
     * response path sets it back to false.
     */
    private boolean mLoadMore;

    /**
     * Comma-joined refIds of the rows removed by the last delete tap, passed to the delete
     * request.
     */
    private String refId;

    /**
     * Group sent with each list request: 0, 1 or 2 from the popup's row position, and 0 until one
     * is chosen.
     */
    private int groupId;
    private MyMsgSpinerAdapter myMsgSpinerAdapter;
    private ConstraintLayout mConsView;

    /**
     * True means the next select-all tap selects every row; each tap flips it.
     */
    private boolean isSelectAll = true;
    private View mViewLine, mViewBack;
    private TextView mTvBack;

    /**
     * Tag passed to newInstance; "noIm" hides the back control and makes the fragment style the
     * system bars itself.
     */
    private String mTempTag;

    /**
     * No tag is set, so the back control is shown and finishes the host activity.
     */
    public static MessageFragment_Person newInstance() {
        Bundle bundle = new Bundle();
        MessageFragment_Person fragment = new MessageFragment_Person();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tag is stored in a field of the instance, not in the arguments bundle.
     */
    public static MessageFragment_Person newInstance(String tag) {
        Bundle bundle = new Bundle();
        MessageFragment_Person fragment = new MessageFragment_Person();
        fragment.mTempTag = tag;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MessagePresenter_Person newPresenter() {
        // The presenter receives this fragment as its view and answers through getMessageData and
        // delMessageData.
        return new MessagePresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_message_person;
    }

    @Override
    public void initDatas(View view) {
        mEasyrecycler = view.findViewById(R.id.easyrecyc_message_person);

        mTvTitle = view.findViewById(R.id.tv_person_head_title);
        mViewBack = view.findViewById(R.id.view_back_per);
        mSetting = (TextView) view.findViewById(R.id.tv_setting_head_person);
        mLayout = view.findViewById(R.id.view_message_per_top);
        mTvBack = view.findViewById(R.id.tv_back_per);
        mViewLine = view.findViewById(R.id.viewline_message_person);

        mSetting.setVisibility(View.VISIBLE);
        mSetting.setOnClickListener(this);

        mTvTitle.setText("全部消息");
        mTvTitle.setOnClickListener(this);
        mTvSelectAll = (TextView) view.findViewById(R.id.tv_selectall_head_person);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel_head_person);
        mTvDel = (TextView) view.findViewById(R.id.tv_message_person_del);

        // The adapter, shared map and list must be set up before the first request below, whose
        // answer fills them.
        initRecyclerview();

        mTvDel.setOnClickListener(this);
        mTvSelectAll.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        // With "noIm" the back control is hidden; otherwise tapping it finishes the host activity.
        if ("noIm".equals(mTempTag)) {
            mViewBack.setVisibility(View.GONE);
            mTvBack.setVisibility(View.GONE);
        } else {
            mViewBack.setVisibility(View.VISIBLE);
            mTvBack.setVisibility(View.VISIBLE);

            mViewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish(getActivity());
                }
            });
        }


        // Titles are in the same order as the groupId values 0, 1 and 2 that showMyMsgPop assigns
        // by row position.
        List<String> titleList = new ArrayList<>();
        titleList.add("全部消息");
        titleList.add("常规通知");
        titleList.add("企业来信");
        //初始化数据
        myMsgSpinerAdapter = new MyMsgSpinerAdapter(context);
        myMsgSpinerAdapter.clear();
        myMsgSpinerAdapter.addAll(titleList);
        myMsgSpinerAdapter.notifyDataSetChanged();

        // This icon is swapped for the fold icon while the popup is open and restored when it is
        // dismissed or a row is picked.
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0); //设置下拉图标
        mTvTitle.setCompoundDrawablePadding(8);

        // First load: page is still 1 and groupId 0, and mLoadMore is false, so the answer
        // replaces the list.
        showProgress(true);
        mPresenter.getMessageData(APKVersionCodeUtils.getVerName(context),
                MyApplication.mSessionId,
                MyApplication.mSyvariaPid,
                page, groupId);

    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Only for the "noIm" tag does this fragment set the status and navigation bars; otherwise
        // they are left as they are.
        if ("noIm".equals(mTempTag)) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true).init();
        }

    }

    private void initRecyclerview() {
        mAdapter = new MessagePersonAdapter(context);
        mEasyrecycler.setAdapter(mAdapter);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mEasyrecycler.setLayoutManager(mLinearLayoutManager);
        mEasyrecycler.setRefreshingColor(Color.parseColor("#f26b01"));
        // The adapter gets the same map and list objects, so later changes to mHashMap and mList
        // appear after notifyDataSetChanged.
        mAdapter.setHashMap(mHashMap);
        mAdapter.setmDataList(mList);

        mEasyrecycler.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with the current groupId; mLoadMore is not
                // set, so the answer replaces the rows.
                page = 1;
                mPresenter.getMessageData(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId,
                        MyApplication.mSyvariaPid,
                        page, groupId);
            }
        });

        mAdapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: pageCnt 3 and page 2 request page 3; at page 3 the else branch stops
                // loading and shows the no-more footer.
                if (mMessagePersonData.getBody().getPageCnt() > page) {
                    // Set before the request so the answer is appended rather than replacing the
                    // list.
                    mLoadMore = true;
                    page = page + 1;
                    mPresenter.getMessageData(APKVersionCodeUtils.getVerName(context),
                            MyApplication.mSessionId,
                            MyApplication.mSyvariaPid,
                            page, groupId);
                } else {
                    // Stops the load-more footer before switching it to the no-more layout.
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

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Normal mode: opens the detail for the row, then marks it viewed locally so the
                // list redraws it as read; edit mode and cancel replace this listener.
                startMessageDetailPerson(mList.get(position).getRefId(), mList.get(position).getInitReplyId());
                mList.get(position).setViewedFlag(1);
                mAdapter.notifyDataSetChanged();
            }
        });

        //item局部刷新
        mAdapter.setOnCheckClickListener(new MessagePersonAdapter.OnCheckClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Toggles the row's checkbox selection: a selected entry with the row's refId is
                // removed and the method returns; otherwise the row is added below.
                Iterator<Object> it = mHashMap.values().iterator();
                while (it.hasNext()) {
                    if (((MessagePersonData.BodyBean.MyMsgListBean) it.next()).getRefId() ==
                            (mList.get(position).getRefId())) {
                        it.remove();
                        mAdapter.notifyDataSetChanged();
                        // The delete label shows the selection count, e.g. three selected rows
                        // give "删除（3）", and the button is disabled at zero.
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

                // Keyed by refId, so selecting the same message twice replaces the entry instead
                // of adding a second one.
                mHashMap.put(mList.get(position).getRefId(), mList.get(position));
                // Right after a put the map holds at least one entry, so the enabled branch is the
                // one taken here.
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

    //列表
    @Override
    public void getMessageData(MessagePersonData data) {

        // A non-negative head code counts as success; a negative one only shows the head message
        // in a toast.
        if (data.getHead().getCode() >= 0) {
            // Kept so onLoadMore can compare the page counter against this response's page count.
            mMessagePersonData = data;
            showProgress(false);
            // An empty further page only stops loading. Any other empty page clears mList and the
            // adapter and shows the empty view.
            if (data.getBody().getMyMsgList().size() == 0) {
                if (mLoadMore) {
                    mLoadMore = false;
                    mAdapter.stopMore();
                } else {
                    mAdapter.clear();
                    mList.clear();
                    mEasyrecycler.setRefreshing(false);
                    mEasyrecycler.showEmpty();
                }
            } else {
                if (mLoadMore) {
                    mLoadMore = false;
                    // The page is added to both mList and the adapter so positions still match
                    // between them.
                    mList.addAll(data.getBody().getMyMsgList());
                    mAdapter.addAll(data.getBody().getMyMsgList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // First load, refresh or filter change: both lists are emptied and refilled,
                    // the adapter from mList.
                    mAdapter.clear();
                    mList.clear();
                    mEasyrecycler.setRefreshing(false);
                    mList.addAll(data.getBody().getMyMsgList());
                    mAdapter.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            showProgress(false);
            // A failed load-more pauses the footer instead of stopping it, and the refresh spinner
            // is cleared either way.
            if (mLoadMore) {
                mLoadMore = false;
                mAdapter.pauseMore();
            }
            mEasyrecycler.setRefreshing(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches taps on the head controls, the delete button and the title.
        switch (v.getId()) {
            case R.id.tv_setting_head_person:
                // Enters edit mode: the back and setting controls are hidden and cancel,
                // select-all and delete are shown.
                mViewBack.setVisibility(View.GONE);
                mTvBack.setVisibility(View.GONE);

                mSetting.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
                mTvSelectAll.setVisibility(View.VISIBLE);
                mTvDel.setVisibility(View.VISIBLE);
                // In edit mode a row tap toggles its selection in the same way as the checkbox
                // listener, instead of opening the detail.
                mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Iterator<Object> it = mHashMap.values().iterator();
                        while (it.hasNext()) {
                            if (((MessagePersonData.BodyBean.MyMsgListBean) it.next()).getRefId() ==
                                    (mList.get(position).getRefId())) {
                                it.remove();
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

                        mHashMap.put(mList.get(position).getRefId(), mList.get(position));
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
                // Delete starts disabled until a row is selected.
                mTvDel.setEnabled(false);
                mTvDel.setTextColor(Color.parseColor("#bbbbbb"));

                //设置编辑模式，设置之前，需要复写点击事件，不然还是局部刷新模式
                mAdapter.setEditMode(-1);

                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel_head_person:
                // Leaves edit mode and restores the normal controls; the entries in mHashMap are
                // kept.
                mSetting.setVisibility(View.VISIBLE);
                mViewBack.setVisibility(View.VISIBLE);
                mTvBack.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
                mTvSelectAll.setVisibility(View.GONE);
                mTvDel.setVisibility(View.GONE);
                // This replacement listener opens the detail only and does not mark the row
                // viewed.
                mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        startMessageDetailPerson(mList.get(position).getRefId(), mList.get(position).getInitReplyId());
                    }
                });
                // The adapter is set to 1 here and to -1 when edit mode is entered.
                mAdapter.setEditMode(1);
                mAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_selectall_head_person:
                // Example with isSelectAll true and 5 rows: every row is put in the map, the label
                // reads "删除（5）" and the flag becomes false; the next tap empties the map and the
                // label falls back to 0 with delete disabled.
                if (!isSelectAll) {
                    mTvSelectAll.setText("全选");
                    mHashMap.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mTvSelectAll.setText("全不选");
                    mHashMap.clear();
                    for (MessagePersonData.BodyBean.MyMsgListBean bean : mList
                            ) {
                        mHashMap.put(bean.getRefId(), bean);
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
                // After flipping, the delete button is refreshed from the map size for both
                // branches.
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
            case R.id.tv_message_person_del:
                // Matches every row against every selected key; a match appends the refId and
                // removes it from the map, mList and the adapter.
                refId = "";
                // The rows are removed through both iterators' own remove, so changing mList and
                // mHashMap while looping over them does not throw.
                Iterator<MessagePersonData.BodyBean.MyMsgListBean> listIterator = mList.iterator();
                while (listIterator.hasNext()) {
                    MessagePersonData.BodyBean.MyMsgListBean bean = listIterator.next();
                    Iterator<Map.Entry<Integer, Object>> iterator = mHashMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next().getKey();
                        MessagePersonData.BodyBean.MyMsgListBean value = (MessagePersonData.BodyBean.MyMsgListBean) mHashMap.get(key);
                        mHashMap.get(key);
                        if (bean.getRefId() == key) {
                            // Example: selected refIds 7 and 9 build "7,9,", which the substring
                            // below cuts to "7,9".
                            refId = refId + bean.getRefId() + ",";
                            iterator.remove();
                            listIterator.remove();
                            mAdapter.remove(value);
                        }
                    }
                }
                // No selected row matched, so no request is sent and the buttons are left
                // unchanged.
                if (refId.length() == 0) {
                    break;
                }
                refId = refId.substring(0, refId.length() - 1);
                if (mHashMap.size() > 0) {
                    mTvDel.setEnabled(true);
                    mTvDel.setText("删除（" + mHashMap.size() + "）");
                    mTvDel.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    mTvDel.setEnabled(false);
                    mTvDel.setText("删除（" + mHashMap.size() + "）");
                    mTvDel.setTextColor(Color.parseColor("#bbbbbb"));
                }

                // The rows are already gone locally before the server answers; delMessageData only
                // hides the spinner and shows a message.
                showProgress(true);
                mPresenter.delMessageData(APKVersionCodeUtils.getVerName(context), MyApplication.mSessionId, MyApplication.mSyvariaPid, refId);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_person_head_title:
                showMyMsgPop();
                break;
            default:
                break;
        }
    }

    //删除接口
    @Override
    public void delMessageData(LoginOutPersonData data) {
        // Success and failure do the same thing: hide the spinner and toast the head message.
        if (data.getHead().getCode() >= 0) {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else {
            showProgress(false);
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Builds a new popup on each title tap with the group list, drops it below mViewLine and shows
     * the mask view behind it; dismissing restores the unfold icon and hides the mask.
     */
    private void showMyMsgPop() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.spiner_window_layout, null);
        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(myMsgSpinerAdapter);

        popupWindow = new PopupWindow(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(ComUtil.getDrawable(context));
        setBackgroundAlpha(0.6f);
        // Focusable and outside-touchable with a background drawable set, so a tap outside the
        // popup dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(mViewLine);
        popupWindow.update();
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_fold_person, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                mLayout.setVisibility(View.GONE);
            }
        });

        //消息类型点击回调
        myMsgSpinerAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each known position sets groupId and the title; any other position keeps groupId
                // but still reloads.
                switch (position) {
                    case 0:
                        groupId = 0;
                        mTvTitle.setText("全部消息");
                        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        break;
                    case 1:
                        groupId = 1;
                        mTvTitle.setText("常规通知");
                        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        break;
                    case 2:
                        groupId = 2;
                        mTvTitle.setText("企业来信");
                        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_unfold_person, 0);
                        break;

                    default:
                        break;
                }

                // Dismissing also runs the dismiss listener above, which hides the mask as well.
                popupWindow.dismiss();
                mLayout.setVisibility(View.GONE);

                showProgress(true);
                // A new group restarts at page 1, and showProgress(true) covers the reload.
                page = 1;
                mPresenter.getMessageData(APKVersionCodeUtils.getVerName(context),
                        MyApplication.mSessionId,
                        MyApplication.mSyvariaPid,
                        page, groupId);

            }
        });

    }

    /**
     * 显示弹窗下方的遮罩层，参数未使用
     *
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Shows the mask view under the popup; the popup's dismiss listener hides it again.
        mLayout.setVisibility(View.VISIBLE);
    }
}
