/*
 * Shows a resume summary above a checkable list of saved contact emails and forwards the resume to
 * the chosen addresses. initDatas opens a loading dialog and asks the presenter for emails. The
 * presenter's reply arrives in getEmails, which fills dataList and the adapter. Taps flip each
 * item's isSelect flag and its position in positionSet. The forward button joins the selected
 * emails, plus any typed address, into one semicolon-separated string for getForward, and
 * getForward closes the activity on success. Both callbacks treat code -2 as a session error and
 * post an event for other listeners to handle.
 */
package com.syvaria.mvp.Com_Ver.fragment.Resume;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.ForwardDatas;
import com.syvaria.mvp.Com_Ver.Datas.ForwardSuccessData;
import com.syvaria.mvp.Com_Ver.adapter.ForwardAdapter;
import com.syvaria.mvp.Com_Ver.presenter.Resume.ForwardPresenter;
import com.syvaria.mvp.Com_Ver.uiview.RoundImageView;
import com.syvaria.mvp.Com_Ver.view.Resume.ForwardV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.ToastUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class ForwardFragment extends BaseDetailsFragment<ForwardPresenter> implements View.OnClickListener, ForwardV {

    private LinearLayoutManager mLinearLayou;
    private ForwardAdapter adapter;
    /**
     * Resume being forwarded; newInstance assigns it directly rather than through the arguments
     * Bundle. The header view and the forward request both read it, so it must be set before the
     * list header is created.
     */
    private BaseResumeListData data;
    private TextView mTvSelect;
    private TextView mTvName;
    private TextView mTvForward;
    private TextView tag;
    private TextView mJobTime;
    private TextView mJobEx;
    private TextView mRefreshTime;
    private TextView mApplicationJob;
    private RoundImageView mIvHead;
    private FlowLayout mFlKeyword;
    private EasyRecyclerView easyRecyclerView;
    private View foot;
    /**
     * Email entries from the last successful load, indexed by the positions the adapter's click
     * listeners report; getEmails replaces it on each successful response.
     */
    private ArrayList<ForwardDatas.BodyBean.EmailsBean> dataList;
    private TextView mTitle;
    private EditText etEmail;
    private View viewLine;
    /**
     * Positions currently checked; its size drives the "selected contacts" counter. Iteration
     * order is the set's own, not the order of taps, so the recipient string follows that order.
     */
    private HashSet<Integer> positionSet;
    /**
     * Recipient string sent with the forward request, rebuilt from scratch on each forward click.
     */
    private String email = "";

    /**
     * Creates the fragment with an empty arguments Bundle and hands it the resume directly.
     */
    public static ForwardFragment newInstance(BaseResumeListData data) {
        Bundle args = new Bundle();
        ForwardFragment fragment = new ForwardFragment();
        fragment.data = data;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ForwardPresenter newPresenter() {
        // The presenter gets this fragment as its view and reports results back through getEmails
        // and getForward.
        return new ForwardPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_forward;
    }

    @Override
    public void initDatas(View view) {
        // Every branch of getEmails closes this dialog, whatever the response code.
        showDialog("加载中...");
        mPresenter.getEmails(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
        positionSet = new HashSet<>();
        easyRecyclerView = (EasyRecyclerView)view.findViewById(R.id.easyrecyc_forward);
        mTitle = (TextView)view.findViewById(R.id.tv_resume_title);
        mTitle.setText("转发简历");
        View viewById = view.findViewById(R.id.tv_department_resume);
        viewById.setVisibility(View.GONE);
        // The forward button's listener is attached after the adapter is built. Header and footer
        // views only exist once the adapter inflates them, so mTvSelect and etEmail stay null
        // until then.
        initRecyclerView();
        mTvForward = (TextView)view.findViewById(R.id.tv_forward);
        view.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mTvForward.setOnClickListener(this);
    }

    private void initRecyclerView() {
        adapter = new ForwardAdapter(getApplicationContext());
        easyRecyclerView.setAdapter(adapter);
        mLinearLayou = new LinearLayoutManager(getApplicationContext());
        easyRecyclerView.setLayoutManager(mLinearLayou);
        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                // Runs when the adapter inflates the header; it fills the resume summary once from
                // data, and onBindView below does nothing on later binds.
                View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_resume_list_forward, null);
                mIvHead = (RoundImageView) inflate.findViewById(R.id.iv_headicon);
                mTvName = (TextView)inflate.findViewById(R.id.tv_com_resume_name);
                mJobEx  = (TextView)inflate.findViewById(R.id.tv_com_resume_job_experience);
                mJobTime  = (TextView)inflate.findViewById(R.id.tv_com_resume_job_time);
                mFlKeyword = (FlowLayout)inflate.findViewById(R.id.fl_keyword);
                mApplicationJob = (TextView)inflate.findViewById(R.id.tv_com_resume_job);
                mRefreshTime = (TextView)inflate.findViewById(R.id.tv_com_resume_refresh_time);
                tag = (TextView) inflate.findViewById(R.id.tvtag);
                viewLine = (View) inflate.findViewById(R.id.view_line_item);
                mTvSelect = (TextView)inflate.findViewById(R.id.tv_select);
                // The duration line is shown only when the summary duration is non-empty;
                // otherwise its view is hidden.
                if (!"".equals(data.getSummaryDuration()) && data.getSummaryDuration() != ""){
                    mJobTime.setText(data.getSummaryDuration());
                }else {

                    mJobTime.setVisibility(View.GONE);

                }
                mJobEx.setText(data.getSummary());
                mTvName.setText(data.getDisplayName());
                mFlKeyword.setViews(data.getLabels(), new FlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(String text)
                    {

                    }
                });
                // Joins job function descriptions, each followed by a space, so ["A","B"] becomes
                // "A B ".
                int i = 0;
                String job = "";
                while(i<data.getJobFunDescs().size()){
                    job = job + data.getJobFunDescs().get(i) + " ";
                    i++;
                }
                mApplicationJob.setText(job);
                // dbType picks the tag label and the suffix for the time line. Type 0 uses the
                // update time and every other type uses the operation time, e.g. type 1 shows
                // operationTime + " 应聘". Type 4 with no job functions swaps the tag for a "no
                // suitable position" label and blanks the job text.
                switch (data.getDbType()) {
                    case 0:
                        tag.setText("求职");
                        mRefreshTime.setText(data.getUpdateTime() + " 更新");
                        break;
                    case 1:
                        tag.setText("应聘");
                        mRefreshTime.setText(data.getOperationTime() + " 应聘");
                        break;
                    case 2:
                        tag.setText("适合");
                        mRefreshTime.setText(data.getOperationTime() + " 推荐");
                        break;
                    case 3:
                        tag.setText("求职");
                        mRefreshTime.setText(data.getOperationTime() + " 下载");
                        break;
                    case 4:
                        tag.setText("适合");
                        mRefreshTime.setText(data.getOperationTime() + " 收藏");
                        if(data.getJobFunDescs().size() == 0){
                            tag.setText("未安排合适职位");
                            mApplicationJob.setText("");
                        }else {
                            mApplicationJob.setText(job);
                        }
                        break;
                    case 5:
                        tag.setText("面试");
                        mRefreshTime.setText(data.getOperationTime() + " 面试");
                        break;
                    default:
                        mRefreshTime.setText(data.getOperationTime() + " 更新");
                        break;
                }
                // The default avatar is shown as a placeholder while the profile photo loads.
                Glide.with(getContext())
                        .load(data.getProfilePhoto())
                        .apply(new RequestOptions().placeholder(R.drawable.icon_defaultavatar))
                        .into(mIvHead);

                return inflate;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The footer holds a free-text field for one extra recipient address, which
                // onClick reads.
                View inflate = LayoutInflater.from(context).inflate(R.layout.forward_bottom, null);
                etEmail = (EditText)inflate.findViewById(R.id.et_email);
                return inflate;
            }

            @Override
            public void onBindView(View footerView) {

            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops the selection, the cached list and the adapter rows. It
                // resets the counter to 0 before requesting the emails again, so old positions
                // cannot point at new rows.
                positionSet.clear();
                if (dataList != null) {
                    dataList.clear();
                }
                adapter.clear();
                if (mTvSelect != null){
                    mTvSelect.setText("选择已有联系人（" + positionSet.size()+"）");
                }
                mPresenter.getEmails(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid);
            }
        });

        adapter.setOnCheckClickListener(new ForwardAdapter.OnCheckClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Flipping isSelect and then calling addOrRemove keeps the item's flag and
                // positionSet in step; the item-click path below does the same.
                dataList.get(position).isSelect = !dataList.get(position).isSelect;
                addOrRemove(position);

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dataList.get(position).isSelect = !dataList.get(position).isSelect;
                addOrRemove(position);

            }
        });
    }

    /**
     * Toggles membership, so tapping position 2 twice adds and then removes it, and the counter
     * shows 1 and then 0. The label is only updated once the header, which owns mTvSelect, has
     * been created.
     */
    private void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            Log.e("----","remove");
            // positionSet holds Integer, so the int is boxed and removed as an element, not as an
            // index.
            positionSet.remove(position);
        } else {
            Log.e("----","add");
            positionSet.add(position);
        }
        if (mTvSelect != null){
            mTvSelect.setText("选择已有联系人（" + positionSet.size()+"）");
        }
    }

    @Override
    public void getEmails(ForwardDatas data) {
        // Code 0 replaces dataList with a new list but only appends rows to the adapter. Refresh
        // clears the adapter first, which keeps the rows and dataList aligned.
        if (data.getHead().getCode() == 0){
            closeDialog();
            dataList = new ArrayList<>();
            dataList.addAll(data.getBody().getEmails());
            adapter.addAll(data.getBody().getEmails());

        }else if (data.getHead().getCode() == -2){
            closeDialog();
            ToastUtil.customToastGravity(context,data.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER, 0, 0);
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else {
            closeDialog();
            ToastUtil.customToastGravity(context,data.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getForward(ForwardSuccessData data) {
        // On success the user is told the resume was mailed and the hosting activity is closed.
        if (data.getHead().getCode() == 0){
            closeDialog();
            ToastUtil.customToastGravity(context, "简历成功发送到指定邮箱！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            getActivity().finish();
        }
        else if (data.getHead().getCode() == -2){
            closeDialog();
            ToastUtil.customToastGravity(context,data.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER, 0, 0);
            EventBus.getDefault().post(new ErrorMsage("sessionid_error"));
        }else {
            closeDialog();
            ToastUtil.customToastGravity(context,data.getHead().getMsg(),Toast.LENGTH_SHORT,Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forward:
                if (positionSet.size() == 0 && positionSet == null){
                    ToastUtil.customToastGravity(context,"请选择联系人",Toast.LENGTH_SHORT,Gravity.CENTER, 0, 0);
                }else {
                    // Rebuild the recipient list on every click so retries don't repeat addresses
                    email = "";
                    // Each checked position contributes its email plus ";", so positions {0,2}
                    // with addresses a and c give "a;c;".
                    Iterator<Integer> iterator = positionSet.iterator();
                    while (iterator.hasNext()) {
                        Integer next = iterator.next();
                        email = email + dataList.get(next).getEmail() + ";";
                        }
                    // A typed address is appended after the selected ones without a trailing
                    // separator, e.g. "a;c;b". With no typed address the string keeps its trailing
                    // ";".
                    String ll = etEmail.getText().toString().trim();
                    // Both branches send the same request; the loading dialog is shown only when a
                    // typed address was added, and getForward closes it either way.
                    if (ll != null && !ll.equals("")){
                        email = email + ll;
                        showDialog("转发中...");
                        mPresenter.getForward(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,
                                data.getReferenceId(),data.getDirFlag(),data.getDbType(),email);
                    } else {
                        mPresenter.getForward(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid,
                                data.getReferenceId(),data.getDirFlag(),data.getDbType(),email);
                    }
                }
                break;
            case R.id.view_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }
}
