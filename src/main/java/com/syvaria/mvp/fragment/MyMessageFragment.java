/*
 * Shows the signed-in user's message list as a paged list with pull-to-refresh, load-more,
 * multi-select delete and mark-as-read. initDatas binds the views and listeners and asks
 * MyMessagePresenter for the first page. Results come back through the MyMessageV callbacks, which
 * update the adapter and the mirror list dataList. The fields page, isLoadMore and dataBean are
 * shared between the load-more listener and getMyMessageDatas, so every request must set them
 * before its response arrives. Selection is kept as adapter positions in positionSet, which delete
 * and doRead turn into message ids for a single presenter request.
 */
package com.syvaria.mvp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.DelMessageDatas;
import com.syvaria.mvp.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.MyMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadAllDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadDatas;
import com.syvaria.mvp.adapter.MessageAdapter;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.MyMessagePresenter;
import com.syvaria.utils.AnimationUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.MyMessageV;
import com.syvaria.until.MyCoreApplication;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyMessageFragment extends BaseDetailsFragment<MyMessagePresenter> implements MyMessageV, View.OnClickListener {

    private EasyRecyclerView easyRecyclerView;
    private MessageAdapter adapter;
    private LinearLayoutManager mLinearLayou;
    private int lastVisibleItem = 0;
    private final int PAGE_COUNT = 10;
    private TextView mBtnManger;
    private TextView mTvCancel;
    private TextView mTvSelcetAll;
    private TextView tvback;
    private ConstraintLayout mConsLayout;
    private TextView mTvMsgRead;
    /**
     * Adapter positions of the checked rows. A HashSet, so checking the same row twice does not
     * store it twice; positions only match rows while dataList and the adapter hold the same items
     * in the same order.
     */
    private HashSet<Integer> positionSet;
    private boolean isSelectAll;      //是否为全选状态
    private boolean isShow;              //是否为编辑状态
    /**
     * Last successful list response; the load-more listener reads its total page count, so it
     * stays null until the first request succeeds.
     */
    private MyMessageDatas dataBean;
    private List<MyMessageDatas.BodyBean.RowsBean> dataList;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One-based page index of the most recently requested page.
     */
    private int page = 1;
    /**
     * Set just before a load-more request so that getMyMessageDatas appends the rows instead of
     * replacing the list, then cleared there.
     */
    private boolean isLoadMore = false;
    private TextView mTvCountTag;
    private TextView mTvRead;
    private TextView mTvDel;

    public MyMessageFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static MyMessageFragment newInstance() {
        Bundle args = new Bundle();
        MyMessageFragment fragment = new MyMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MyMessagePresenter newPresenter() {
        return new MyMessagePresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragmentmessage;
    }

    @Override
    public void initDatas(View view) {
        showDialog("加载中...","");
        positionSet = new HashSet<>();
        dataList = new ArrayList<>();
        // Requests page 1 before the views below are looked up; the rows reach the list through
        // getMyMessageDatas.
        mPresenter.getMyMessage(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, page+"", "");
        easyRecyclerView = view.findViewById(R.id.easyrecyclerview);
        mTvCountTag = view.findViewById(R.id.tv_msg_count_tag);
        adapter = new MessageAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        mLinearLayou = new LinearLayoutManager(context);
        easyRecyclerView.setLayoutManager(mLinearLayou);
        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter position is used as an index into dataList, which relies on both
                // lists holding the same rows in the same order.
                startMessageDet(dataList.get(position).getId(),dataList.get(position).isSystemFlag());
            }
        });

        adapter.setOnCheckClickListener(new MessageAdapter.OnCheckClickListener() {
            @Override
            public void onClick(View v, int position) {
                addOrRemove(position);
            }
        });

        // The load-more footer calls this when the list reaches its end; it either requests the
        // next page or switches the footer to the no-more layout.
        adapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //还有未展示的数据
                if (dataBean.getBody().getPageInfo().getTotalPage() > page) {
                    page++;
                    showDialog("正在加载...","");
                    isLoadMore = true;
                    mPresenter.getMyMessage(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, page+"", "");
                } else { //没有新的数据
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.footview_normore);
                }
            }
        });
        //回退
        findViewById(R.id.tv_back_com).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        mBtnManger = view.findViewById(R.id.tv_com_message_manger);
        mBtnManger.setOnClickListener(this);
        mTvCancel = view.findViewById(R.id.tv_com_message_cancel);
        mTvSelcetAll = view.findViewById(R.id.tv_com_message_secletall);
        tvback = view.findViewById(R.id.tv_back_com);
        mConsLayout = view.findViewById(R.id.cons_layout);
        mTvRead = view.findViewById(R.id.tv_read);
        mTvDel = view.findViewById(R.id.tv_del);
        mTvMsgRead = view.findViewById(R.id.tv_com_message_read);
        mTvMsgRead.setOnClickListener(this);
        mTvRead.setOnClickListener(this);
        mTvDel.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvSelcetAll.setOnClickListener(this);
        tvback.setOnClickListener(this);

        // Pull-to-refresh resets paging so that the response replaces the list. It passes an empty
        // page string rather than page, like the mark-read and delete-failure reloads.
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                dataList.clear();
                isLoadMore = false;
                mPresenter.getMyMessage(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "", "");
            }
        });
    }

    /**
     * Toggles one row's membership in the selection; called by the adapter's checkbox listener
     * with that row's position.
     */
    private void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            Log.e("----", "remove");
            positionSet.remove(position);
        } else {
            Log.e("----", "add");
            positionSet.add(position);
        }
        // Clears the edit flag once nothing is selected; isShow is not read anywhere else in this
        // class.
        if (positionSet.size() == 0) {
            isShow = false;
        }
    }


    /**
     * Handles every list response, whether from first load, refresh, load-more or a reload after
     * marking. Head code 0 is success, -2 ends the screen, and any other code only closes the
     * progress dialog.
     */
    @Override
    public void getMyMessageDatas(MyMessageDatas datas) {
        if (datas.getHead().getCode() == 0) {
            dataBean = datas;
            // Stops the pull-to-refresh spinner whether this response came from a refresh or not.
            easyRecyclerView.setRefreshing(false);
            if (isLoadMore) {
                isLoadMore = false;
                closeDialog();
                adapter.addAll(datas.getBody().getRows());
                adapter.notifyDataSetChanged();
                // The new rows are added to the adapter and to dataList in the same order, so
                // positions keep indexing both lists alike.
                dataList.addAll(datas.getBody().getRows());
            } else {
                closeDialog();
                // The unread count arrives as a string; Integer.valueOf throws
                // NumberFormatException if it is not a whole number. Example: "5" shows the tag
                // "共5条未读消息", which AnimationUtils then hides with the value 3000.
                int count=Integer.valueOf(datas.getBody().getNewMsgCount());
                if (count>0){
                    mTvCountTag.setVisibility(View.VISIBLE);
                    mTvCountTag.setText("共"+datas.getBody().getNewMsgCount()+"条未读消息");
                    AnimationUtils.showAndHiddenAnimation(mTvCountTag, AnimationUtils.AnimationState.STATE_HIDDEN, 3000);
                }else {
                    mTvCountTag.setVisibility(View.GONE);
                }
                if (dataList == null || "".equals(dataList)) {
                    easyRecyclerView.showEmpty();
                }
                // A non-append response replaces the whole list: dataList is cleared and refilled,
                // then the adapter is cleared and given the same rows.
                dataList.clear();
                dataList.addAll(datas.getBody().getRows());
                adapter.clear();
                adapter.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
            Logger.e("datalist === " + dataList.size());
        } else if (datas.getHead().getCode() == -2) {
            getActivity().finish();
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
        }

    }

    /**
     * The rows were already removed locally by delete() before this response, so success only
     * refreshes the view and shows a toast.
     */
    @Override
    public void delMessage(DelMessageDatas datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            adapter.notifyDataSetChanged();
            ToastUtil.showShort(context, "删除成功");
        } else {
            closeDialog();
            ToastUtil.showShort(context, "删除失败");
            // On failure the list is reloaded from page 1, replacing the local removals with what
            // the server returns.
            page = 1;
            isLoadMore = false;
            mPresenter.getMyMessage(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, "", "");
        }
    }

    /**
     * Response to the mark-all-read request; on success the list is requested again so that read
     * flags and the unread count are refreshed.
     */
    @Override
    public void ReadAll(ReadAllDatas datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            ComUtil.showDialog(context,"标记确认","标记成功");
            mPresenter.getMyMessage(MyCoreApplication.getInstance().jobcnid,MyCoreApplication.getInstance().jcnid,"","");
        }else {
            closeDialog();
            ComUtil.showDialog(context,"标记确认",datas.getHead().getMsg());
        }
    }

    /**
     * Response to marking the selected messages; on success it reloads the list the same way as
     * ReadAll, otherwise it shows the server's message.
     */
    @Override
    public void getRead(ReadDatas datas) {
        if (datas.getHead().getCode() == 0){
            closeDialog();
            ComUtil.showDialog(context,"标记成功","成功标记所选消息");
            mPresenter.getMyMessage(MyCoreApplication.getInstance().jobcnid,MyCoreApplication.getInstance().jcnid,"","");
        }else {
            closeDialog();
            ComUtil.showDialog(context,"标记确认",datas.getHead().getMsg());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //回退
            case R.id.tv_back_com:
                getActivity().finish();
                break;
            // Enters edit mode: swaps the header buttons, shows the bottom action bar cons_layout
            // and sets the adapter's red-point, edit and type flags to 1.
            case R.id.tv_com_message_manger:
                mTvSelcetAll.setVisibility(View.VISIBLE);
                mBtnManger.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
                tvback.setVisibility(View.GONE);
                mConsLayout.setVisibility(View.VISIBLE);
                mTvMsgRead.setVisibility(View.GONE);
                adapter.setRedPoint(1);
                adapter.setEditMode(1);
                adapter.setType(1);
                adapter.notifyDataSetChanged();
                break;
            // Leaves edit mode, restoring the header and adapter flags and emptying the selection.
            case R.id.tv_com_message_cancel:
                mConsLayout.setVisibility(View.GONE);
                mBtnManger.setVisibility(View.VISIBLE);
                mTvSelcetAll.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.GONE);
                tvback.setVisibility(View.VISIBLE);
                mTvMsgRead.setVisibility(View.VISIBLE);
                adapter.setEditMode(0);
                adapter.setRedPoint(0);
                adapter.setType(-1);
                positionSet.clear();
                // Only after select-all are the rows' isSelect flags cleared here; the
                // positionSet.remove calls have no effect because the set was cleared just above.
                if (isSelectAll) {
                    isSelectAll = false;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isSelect = false;
                        positionSet.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_com_message_secletall:
                mBtnManger.setVisibility(View.GONE);
                selectAll();
                break;
            case R.id.tv_del:
                delete();
                break;
            case R.id.tv_read:
                doRead();
                break;
            case R.id.tv_com_message_read:
                // Asks for confirmation first; the request is sent only when the dialog's confirm
                // button is pressed.
                ComUtil.showConfigDialog(context,"全部标记为已读","此操作会将所有未读的消息标记为已读，是否继续操作？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ComUtil.closDialog();
                        showDialog("正在标记...","");
                        mPresenter.readAll(MyCoreApplication.getInstance().jobcnid,MyCoreApplication.getInstance().jcnid);
                    }
                });
                break;
        }
    }

    /**
     * Turns the selected positions into rows and ids, sends all ids in one delete request, then
     * removes the rows locally without waiting for the response.
     */
    void delete() {
        HashSet<MyMessageDatas.BodyBean.RowsBean> valueSet = new HashSet<>();
        List<Integer> list = new ArrayList<>();
        for (Integer integer : positionSet) {
            // Rows are collected before any removal, because removing one row would shift the
            // positions of the ones after it.
            valueSet.add(adapter.getItem(integer));
            list.add(adapter.getItem(integer).getId());
        }
        // one request for all selected messages
        if (!list.isEmpty()) {
            int size = list.size();
            Integer[] array = list.toArray(new Integer[size]);
            showDialog("正在删除...","");
            mPresenter.DodelMessage(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, array);
        }
        // Removal goes by row object, not by position, so the shrinking list does not shift the
        // remaining targets.
        for (MyMessageDatas.BodyBean.RowsBean itemModel : valueSet) {
            adapter.remove(itemModel);
            dataList.remove(itemModel);
        }
        adapter.notifyDataSetChanged();
        positionSet.clear();
    }

    /**
     * Sends the ids of the selected rows in one mark-as-read request; the rows stay in the list
     * and getRead reloads it on success.
     */
    void doRead() {
        HashSet<MyMessageDatas.BodyBean.RowsBean> valueSet = new HashSet<>();
        List<Integer> list = new ArrayList<>();
        for (Integer integer : positionSet) {
            valueSet.add(adapter.getItem(integer));
            list.add(adapter.getItem(integer).getId());
            int size = list.size();
            // The array is rebuilt on every iteration, so after the loop it holds the ids of all
            // selected rows.
            array = list.toArray(new Integer[size]);
        }
        showDialog("正在标记...","");
        // The request is sent even with no rows selected, using whatever the array field holds at
        // that point.
        mPresenter.doReadMsg(MyCoreApplication.getInstance().jobcnid, MyCoreApplication.getInstance().jcnid, array);
        adapter.notifyDataSetChanged();
        positionSet.clear();
    }

    /**
     * Id array filled by doRead and passed to the presenter; it keeps its last value between
     * calls.
     */
    private Integer[] array;

    /**
     * Toggles between checking and unchecking every row: it sets each row's isSelect flag, which
     * the adapter draws, and adds or removes positions 0 to size-1 in positionSet. Example: with 4
     * rows, the first press selects positions 0-3 and relabels the button "全不选"; the next press
     * clears them and restores "全选".
     */
    void selectAll() {
        if (isSelectAll == false) {
            isSelectAll = true;
            mTvSelcetAll.setText("全不选");
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isSelect = true;
                positionSet.add(i);
            }
            adapter.notifyDataSetChanged();
        } else {
            isSelectAll = false;
            mTvSelcetAll.setText("全选");
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isSelect = false;
                positionSet.remove(i);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
