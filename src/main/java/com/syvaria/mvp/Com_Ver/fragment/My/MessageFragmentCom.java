/*
 * Shows the user's message list one page at a time and lets them mark messages read or delete
 * them. initDatas sets up the list, paging, refresh and buttons, then asks the presenter for page
 * 1. The presenter answers through the MyMessageV callbacks, which replace or extend both dataList
 * and the adapter. In manage mode the ticked rows are kept as positions in positionSet, and delete
 * and doRead turn those positions into message ids for the presenter. Each successful delete or
 * mark reloads the list; in the list, delete and mark-all callbacks a head code of -2 closes the
 * screen and posts a session error event.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.DelMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.MyMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadAllDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadDatas;
import com.syvaria.mvp.Com_Ver.adapter.MessageAdapter;
import com.syvaria.mvp.Com_Ver.presenter.My.MyMessagePresenter;
import com.syvaria.mvp.Com_Ver.view.My.MyMessageV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.AnimationUtils;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageFragmentCom extends BaseDetailsFragment<MyMessagePresenter> implements MyMessageV, View.OnClickListener {

    private EasyRecyclerView easyRecyclerView;
    private MessageAdapter adapter;
    /**
     * True only while a load-more request is waiting for its answer; getMyMessageDatas then
     * appends the rows instead of replacing the list, and resets the flag.
     */
    private boolean isLoadMore = false;
    /**
     * Page number of the last paged request, starting at 1; load-more raises it before asking, and
     * refresh and every full reload set it back to 1.
     */
    private int pageNo = 1;
    /**
     * Holds the same rows as the adapter; item clicks, check clicks and select-all look up rows in
     * it by position.
     */
    private List<MyMessageDatas.BodyBean.RowsBean> dataList;
    private TextView tvback, mTvCountTag;
    private TextView mBtnManger, mTvCancel, mTvSelcetAll, mTvMsgRead;
    private ConstraintLayout mConsLayout;
    /**
     * Positions of the ticked rows; each tick toggles a position in or out, so ticking the same
     * row twice leaves it out.
     */
    private HashSet<Integer> positionSet;
    /**
     * True after select-all has ticked every row, so the next press of the same button clears them
     * instead.
     */
    private boolean isSelectAll;
    /**
     * Rows picked for deletion, filled in delete and taken out of the adapter once the user
     * confirms.
     */
    private HashSet<MyMessageDatas.BodyBean.RowsBean> valueSet;
    /**
     * Message ids sent to the presenter: array when marking read, mDelArray when deleting; both
     * are filled from positionSet.
     */
    private Integer[] array, mDelArray;
    private TextView mTvRead, mTvDel;
    /**
     * Last successful list response; onLoadMore reads its total page count to decide whether to
     * ask for another page.
     */
    private MyMessageDatas dataBean;
    private LinearLayoutManager mLinearLayou;

    /**
     * The fragment takes no parameters, so the arguments bundle stays empty.
     */
    public static MessageFragmentCom newInstance() {

        Bundle args = new Bundle();

        MessageFragmentCom fragment = new MessageFragmentCom();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MyMessagePresenter newPresenter() {
        // The presenter gets this fragment as its MyMessageV, which is how list, delete and read
        // results come back.
        return new MyMessagePresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragmentmessage;
    }

    @Override
    public void initDatas(View v) {
        showDialog("加载中...");

        positionSet = new HashSet<>();
        dataList = new ArrayList<>();
        // pageNo is still 1 here; every list request in this class leaves the last argument empty.
        mPresenter.getMyMessage(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, pageNo + "", "");
        easyRecyclerView = v.findViewById(R.id.easyrecyclerview);
        mTvCountTag = v.findViewById(R.id.tv_msg_count_tag);
        adapter = new MessageAdapter(getApplicationContext());
        easyRecyclerView.setAdapter(adapter);
        mLinearLayou = new LinearLayoutManager(getApplicationContext());
        easyRecyclerView.setLayoutManager(mLinearLayou);
        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Sets the row's view flag before its details open, so the redraw below shows the
                // new flag without waiting for a reload.
                dataList.get(pos).setViewFlag(1);
                startMessageDet(dataList.get(pos).getId(), dataList.get(pos).isSystemFlag());
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnCheckClickListener(new MessageAdapter.OnCheckClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // Flips the row's own tick flag and toggles its position in positionSet; the flag
                // and the set only agree while every tick goes through this path.
                dataList.get(pos).isSelect = !dataList.get(pos).isSelect;
                addOrRemove(pos);
            }
        });

        adapter.setMore(R.layout.footview, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with 3 total pages and pageNo at 2, pageNo becomes 3 and page 3 is
                // requested; once pageNo is 3, the footer changes to the no-more layout.
                if (dataBean.getBody().getPageInfo().getTotalPage() > pageNo) {
                    pageNo++;
                    showDialog("正在加载...");
                    // Makes the reply go to the append branch of getMyMessageDatas.
                    isLoadMore = true;
                    mPresenter.getMyMessage(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, pageNo + "", "");
                } else {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.footview_normore);
                }
            }
        });

        v.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });

        mBtnManger = v.findViewById(R.id.tv_com_message_manger);
        mBtnManger.setOnClickListener(this);
        //取消
        mTvCancel = v.findViewById(R.id.tv_com_message_cancel);
        //全选
        mTvSelcetAll = v.findViewById(R.id.tv_com_message_secletall);
        //底部管理栏
        mConsLayout = v.findViewById(R.id.cons_layout);
        //标记已读
        mTvRead = v.findViewById(R.id.tv_read);
        //删除
        mTvDel = v.findViewById(R.id.tv_del);
        mTvMsgRead = v.findViewById(R.id.tv_com_message_read);
        tvback = v.findViewById(R.id.tv_back_com);

        mTvMsgRead.setOnClickListener(this);
        mTvRead.setOnClickListener(this);
        mTvDel.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvSelcetAll.setOnClickListener(this);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1; clearing isLoadMore sends the reply to the
                // replace branch, which refills dataList and the adapter.
                pageNo = 1;
                dataList.clear();
                isLoadMore = false;
                mPresenter.getMyMessage(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, pageNo + "", "");

            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

    }

    private void addOrRemove(int pos) {
        // A position already in the set is removed; otherwise it is added.
        if (positionSet.contains(pos)) {
            positionSet.remove(pos);
        } else {
            positionSet.add(pos);
        }
    }

    @Override
    public void getMyMessageDatas(MyMessageDatas Datas) {

        // Code 0 is success and -2 is a rejected session; any other code only closes the loading
        // dialog.
        if (Datas.getHead().getCode() == 0) {
            closeDialog();
            dataBean = Datas;
            easyRecyclerView.setRefreshing(false);
            if (isLoadMore) {
                isLoadMore = false;
                // The new rows go into both the adapter and dataList, so a position points to the
                // same row in each.
                adapter.addAll(Datas.getBody().getRows());
                adapter.notifyDataSetChanged();
                dataList.addAll(Datas.getBody().getRows());
                adapter.notifyDataSetChanged();
            } else {
                closeDialog();
                // The unread count comes as a string and is parsed; for example "5" makes the tag
                // visible with that count in its text, while "0" hides it.
                if (Integer.valueOf(Datas.getBody().getNewMsgCount()) > 0) {
                    mTvCountTag.setVisibility(View.VISIBLE);
                    mTvCountTag.setText("共" + Datas.getBody().getNewMsgCount() + "条未读消息");
                    AnimationUtils.showAndHiddenAnimation(mTvCountTag, AnimationUtils.AnimationState.STATE_HIDDEN, 3000);
                } else {
                    mTvCountTag.setVisibility(View.GONE);
                }
                if (dataList == null || "".equals(dataList)) {
                    easyRecyclerView.showEmpty();
                }
                // Replace branch: dataList and the adapter are both emptied and refilled with this
                // page only, so reloads after a delete or a mark show just the first page.
                pageNo = 1;
                dataList.clear();
                dataList.addAll(Datas.getBody().getRows());
                adapter.clear();
                adapter.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
        } else if (Datas.getHead().getCode() == -2) {
            // Shows the server message, closes the hosting activity and posts a session error
            // event for other listeners.
            ToastUtil.customToastGravity(context, Datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity());
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
        }
    }

    /**
     * 删除消息;
     */
    @Override
    public void delMessage(DelMessageDatas datas) {
        // On success the select-all state and its label are reset before the list is reloaded.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            isSelectAll = false;
            mTvSelcetAll.setText("全选");
            adapter.notifyDataSetChanged();
            // The page argument is empty here, unlike in the paged requests; this call does not
            // set isLoadMore, so the reply is handled as a full replace.
            mPresenter.getMyMessage(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "", "");
            ToastUtil.showShort(context, "删除成功");
        } else if (datas.getHead().getCode() == -2) {
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity());
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            // The rows were already taken off the list: reload it to show what the server kept.
            mPresenter.getMyMessage(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "", "");
        }

    }

    /**
     * Result of the mark-all request sent from the confirm dialog; on success the list is reloaded
     * so that read states come from the server.
     */
    @Override
    public void ReadAll(ReadAllDatas datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            ToastUtil.customToastGravity(context, "标记成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            mPresenter.getMyMessage(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "", "");
        } else if (datas.getHead().getCode() == -2) {
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity());
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        } else {
            closeDialog();
        }
    }

    /**
     * 标记已读
     */
    @Override
    public void getRead(ReadDatas datas) {
        // Unlike the other callbacks, any non-zero code here, -2 included, only shows the server
        // message in a dialog.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            ToastUtil.customToastGravity(context, "标记成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            mPresenter.getMyMessage(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, "", "");
        } else {
            closeDialog();
            ComUtil.showDialog(context, "标记确认", datas.getHead().getMsg());
        }

    }

    @Override
    public void onClick(View view) {
        // One handler serves the top bar and bottom bar buttons, chosen by view id.
        switch (view.getId()) {
            case R.id.tv_com_message_manger://管理
                // Manage mode: the top bar switches to select-all and cancel, the bottom bar
                // appears, and the adapter goes into edit mode.
                mTvSelcetAll.setVisibility(View.VISIBLE);
                mBtnManger.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
                tvback.setVisibility(View.GONE);
                mConsLayout.setVisibility(View.VISIBLE);

                mTvMsgRead.setVisibility(View.GONE);
                adapter.setRedPoint(1);//显示所有的红点
                adapter.setEditMode(1);
                adapter.setType(1);
                break;
            case R.id.tv_com_message_secletall://全选
                mBtnManger.setVisibility(View.GONE);
                // selectAll switches between ticking every row and clearing every row.
                selectAll();
                break;
            case R.id.tv_com_message_read://全部已读
                // Nothing is sent until the user presses the dialog's confirm button; that button
                // closes the dialog and sends readAll with the two application ids.
                ComUtil.showConfigDialog(context, "全部标记为已读", "此操作会将所有未读的消息标记为已读，是否继续操作？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ComUtil.closDialog();
                        showDialog("正在标记...");
                        mPresenter.readAll(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
                    }
                });

                break;
            case R.id.tv_del://删除
                delete();
                break;
            case R.id.tv_read://已读
                doRead();
                break;
            // Leaving manage mode always clears positionSet. Row isSelect flags are reset as
            // well, including rows ticked one by one.
            case R.id.tv_com_message_cancel://取消操作
                mConsLayout.setVisibility(View.GONE);
                mBtnManger.setVisibility(View.VISIBLE);
                mTvSelcetAll.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.GONE);
                tvback.setVisibility(View.VISIBLE);
                mTvMsgRead.setVisibility(View.VISIBLE);
                adapter.setEditMode(0);
                adapter.setRedPoint(0);//不显示红点
                adapter.setType(-1);
                //清空集合
                positionSet.clear();
                //恢复未选中的状态
                if (isSelectAll) {
                    isSelectAll = false;
                }
                for (int pos = 0; pos < dataList.size(); pos++) {
                    dataList.get(pos).isSelect = false;
                    positionSet.remove(pos);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_back_com:
                finish(getActivity());
                break;
        }
    }

    /**
     * 删除
     */
    void delete() {
        // Gathers the ticked rows and their ids first; the rows leave the adapter only after the
        // user confirms.
        valueSet = new HashSet<>();
        List<Integer> delList = new ArrayList<>();

        // Positions are looked up in the adapter, so they must still match its current rows;
        // mDelArray is rebuilt from the growing id list on each pass and ends up holding every id.
        for (Integer index : positionSet) {
            valueSet.add(adapter.getItem(index));
            delList.add(adapter.getItem(index).getId());
            mDelArray = delList.toArray(new Integer[delList.size()]);
        }


        // When nothing is ticked the loop never runs and the empty-selection dialog appears; size
        // is checked first, so mDelArray is not read in that case.
        if (positionSet.size() > 0 && mDelArray.length != 0) {
            ComUtil.showConfigDialog(context, "确认删除消息", "确认是否要删除选中的消息？", "取消", "确认", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows leave the adapter before the server answers; delMessage reloads the
                    // list whether the delete succeeds or not.
                    for (MyMessageDatas.BodyBean.RowsBean o : valueSet) {
                        adapter.remove(o);
                    }

                    showDialog("正在删除...");
                    mPresenter.DodelMessage(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mDelArray);
                    // Cleared because removing rows shifts the positions of the rows after them.
                    positionSet.clear();
                    ComUtil.closDialog();
                }
            });
        } else {
            ComUtil.showDialog(context, "确认删除消息", "已选消息为空，请选择消息");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 已读
     */
    void doRead() {
        // Builds the id array from the ticked positions the same way delete does, but sends it at
        // once with no confirmation step.
        HashSet<MyMessageDatas.BodyBean.RowsBean> readValuseSet = new HashSet<>();

        List<Integer> arrayList = new ArrayList<>();

        for (Integer pos : positionSet) {
            readValuseSet.add(adapter.getItem(pos));
            arrayList.add(adapter.getItem(pos).getId());
            array = arrayList.toArray(new Integer[arrayList.size()]);
        }

        showDialog("正在标记...");
        mPresenter.doReadMsg(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, array);
        adapter.notifyDataSetChanged();
        // The selection is cleared right after sending; getRead reloads the list on success.
        positionSet.clear();
    }

    //全选
    void selectAll() {
        // Example: with 4 rows, the first press ticks rows 0 to 3 and adds positions 0 to 3; the
        // second press unticks them and removes those positions.
        if (!isSelectAll) {
            //点击全选
            isSelectAll = true;
            mTvSelcetAll.setText("全不选");
            for (int pos = 0; pos < dataList.size(); pos++) {
                dataList.get(pos).isSelect = true;
                positionSet.add(pos);
            }
            adapter.notifyDataSetChanged();
        } else {
            //全部不选
            isSelectAll = false;
            mTvSelcetAll.setText("全选");
            for (int pos = 0; pos < dataList.size(); pos++) {
                dataList.get(pos).isSelect = false;
                positionSet.remove(pos);
            }
            adapter.notifyDataSetChanged();
        }
    }

}
