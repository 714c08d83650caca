/*
 * Shows one job's details as server-rendered HTML in a WebView and offers actions on that job that
 * depend on its status, all sent through a presenter. initDatas reads the job id, sets up the
 * header and the WebView, and requests the details. getJobDetails stores the reply in mData and
 * loads its HTML, and onPageFinished then rebuilds the bottom buttons from the job's status. Each
 * button asks for confirmation or a server check, shows a progress dialog and calls a presenter
 * method. In most reply callbacks, head code 0 posts a webRefresh event and reloads the details,
 * -1 shows the server message, and -2 posts a session error and starts login. Links clicked inside
 * the page are intercepted by the inner WebViewClient to open a map or show the reason for a
 * status.
 */
package com.syvaria.mvp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaria.activity.ActShare;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.CanRecover;
import com.syvaria.mvp.Datas.DepartMentMsage;
import com.syvaria.mvp.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.JobDeleteData;
import com.syvaria.mvp.Com_Ver.Datas.JobDetailsDatas;
import com.syvaria.mvp.Com_Ver.Datas.RecycJobDatas;
import com.syvaria.mvp.Com_Ver.Datas.RepublishDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.presenter.JobDetailsPresenter;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;
import com.syvaria.mvp.view.JobDetailsV;
import com.syvaria.until.MyCoreApplication;
import com.syvaria.until.WGSTOGCJ02;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class JobDetailsFragment extends BaseDetailsFragment<JobDetailsPresenter> implements JobDetailsV, View.OnClickListener {
    /**
     * Job id sent with every details request. newInstance sets it and initDatas restores it from
     * the arguments Bundle; it defaults to 0 when neither supplies a value.
     */
    private int jobid;
    private TextView mBtnLeft, mBtnRight, mBtnOne, mBtnTwo, mBtnThree, mTvTitle, mTvShare;
    private ConstraintLayout mLayoutTwo, mLayoutThree;
    private WebView mWebView;
    /**
     * One-element position id array shared by the status-5 buttons and the canRecover callback.
     * The recover click fills it before calling canRecover, and canRecover later passes this same
     * array to doReCover, so it must be filled before that reply arrives.
     */
    private Integer[] arrposid;
    /**
     * Latest details reply with code 0, and null until the first such reply. The share click
     * checks it for null, while the web client and the button listeners read it directly.
     */
    private JobDetailsDatas mData;
    /**
     * Used only for its outofChina check on the map link's coordinates.
     */
    WGSTOGCJ02 wgs;

    /**
     * The argument is stored as the job id used by every details request.
     */
    public static JobDetailsFragment newInstance(int position) {
        Bundle args = new Bundle();
        JobDetailsFragment fragment = new JobDetailsFragment();
        // The job id is kept in this field and in the arguments Bundle.
        fragment.jobid = position;
        // Keeping the id in the arguments lets initDatas recover it after the system recreates the
        // fragment, when the field would be back to its default.
        args.putInt("jobid", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public JobDetailsPresenter newPresenter() {
        return new JobDetailsPresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_jobdetails;
    }

    @Override
    public void initDatas(View view) {
        // The Bundle value wins, and the field is used only as the default when the key is absent.
        if (getArguments() != null) jobid = getArguments().getInt("jobid", jobid);
        // The header views sit inside the included head layout, so they are looked up through that
        // layout rather than from the root view.
        mTvTitle = (TextView) findViewById(R.id.jobdetails_headlayout).findViewById(R.id.tv_title);
        // The department label of the shared header is hidden on this screen.
        findViewById(R.id.jobdetails_headlayout).findViewById(R.id.tv_department_com).setVisibility(View.GONE);
        mTvShare = (TextView) findViewById(R.id.jobdetails_headlayout).findViewById(R.id.tv_jobhead_share);
        mTvShare.setVisibility(View.VISIBLE);
        findViewById(R.id.jobdetails_headlayout).findViewById(R.id.tv_back_com).setOnClickListener(this);
        findViewById(R.id.jobdetails_headlayout).findViewById(R.id.tv_jobhead_share).setOnClickListener(this);
        mTvTitle.setText("职位详情");
        // Clears any compound drawables the shared header may put on the title.
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mLayoutTwo = (ConstraintLayout) view.findViewById(R.id.constraintlayout_jobdet_two);
        mBtnRight = (TextView) view.findViewById(R.id.btn_right);
        mBtnLeft = (TextView) view.findViewById(R.id.btn_left);
        mLayoutThree = (ConstraintLayout) view.findViewById(R.id.constraintlayout_jobdet_three);
        mBtnOne = (TextView) view.findViewById(R.id.btn_one);
        mBtnTwo = (TextView) view.findViewById(R.id.btn_two);
        mBtnThree = (TextView) view.findViewById(R.id.btn_three);
        mWebView = (WebView) view.findViewById(R.id.web_jobdetails);
        // The custom client intercepts in-page links and rebuilds the buttons after each load, so
        // it has to be set before the first loadDataWithBaseURL.
        mWebView.setWebViewClient(new myWebClient());
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mWebView.getSettings();
        // LOAD_NO_CACHE makes the WebView skip its cache for what the page loads, and JavaScript
        // and DOM storage are turned on for the HTML returned by the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        mWebView.setVerticalScrollBarEnabled(false);
        wgs = new WGSTOGCJ02();
        // The loading dialog opened here is closed by getJobDetails on any reply except -2, or by
        // onPageFinished once the HTML has rendered.
        showDialog("更新中...", "");
        // The two shared ids come from static fields on MyCoreApplication, and the presenter
        // answers through getJobDetails.
        mPresenter.getJobDetails(MyCoreApplication.jobcnid, MyCoreApplication.jcnid, jobid);
    }

    @Override
    public void getJobDetails(JobDetailsDatas datas) {
        // Code 0 is success, -2 means the session is no longer valid, and any other code only
        // drops the dialog and leaves the page as it is.
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            // On a reload after an action this replaces the previous reply, so the new status
            // decides which buttons appear.
            this.mData = datas;
            // Links in this HTML are matched by how their URLs end in shouldOverrideUrlLoading, so
            // the page's link targets decide which native action runs.
            mWebView.loadDataWithBaseURL(null, datas.getBody().getHtml(), "text/html", "utf-8", null);
        } else if (datas.getHead().getCode() == -2) {
            // The error event is posted before login starts, so listeners on the bus learn of the
            // expired session; this branch does not close the progress dialog.
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else {
            closeDialog();
        }
    }

    /**
     * Reply to the stop action of the status-1 right button, which calls getRecycleJob.
     */
    @Override
    public void getRecycData(RecycJobDatas recycJobDatas) {
        if (recycJobDatas.getHead().getCode() == 0) {

            // The server's success message is shown before the reload starts.
            ToastUtil.showShort(context, recycJobDatas.getHead().getMsg());
            closeDialog();
            // The delete and republish callbacks use the same success steps: swap the progress
            // dialog for a refresh dialog, call ComUtil.closDialog, post webRefresh, then request
            // the details again so onPageFinished redraws the buttons for the new status.
            showDialog("刷新中...", "");
            ComUtil.closDialog();
            EventBus.getDefault().post(new DepartMentMsage("webRefresh"));
            // jobid has not changed, so the same job is fetched again and its new status arrives
            // through getJobDetails.
            mPresenter.getJobDetails(MyCoreApplication.jobcnid, MyCoreApplication.jcnid, jobid);
        } else if (recycJobDatas.getHead().getCode() == -1) {
            closeDialog();
            ToastUtil.showLong(context, recycJobDatas.getHead().getMsg());
        } else if (recycJobDatas.getHead().getCode() == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else {
            closeDialog();
        }
    }

    /**
     * Reply to every delete action: the right button in statuses 2 and 3, and the third button in
     * status 4.
     */
    @Override
    public void doJobDel(JobDeleteData jobDeleteData) {
        if (jobDeleteData.getHead().getCode() == 0) {
            ToastUtil.showShort(context, jobDeleteData.getHead().getMsg());
            closeDialog();
            showDialog("刷新中...", "");
            ComUtil.closDialog();
            EventBus.getDefault().post(new DepartMentMsage("webRefresh"));
            mPresenter.getJobDetails(MyCoreApplication.jobcnid, MyCoreApplication.jcnid, jobid);
        } else if (jobDeleteData.getHead().getCode() == -1) {
            ComUtil.closDialog();
            closeDialog();
            ToastUtil.showLong(context, jobDeleteData.getHead().getMsg());
        } else if (jobDeleteData.getHead().getCode() == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else {
            closeDialog();
        }
    }

    /**
     * Reply to the middle button of status 4; on success it reloads the details without showing a
     * toast.
     */
    @Override
    public void getRepublish(RepublishDatas data) {
        if (data.getHead().getCode() == 0) {
            closeDialog();
            showDialog("刷新中...", "");
            ComUtil.closDialog();
            EventBus.getDefault().post(new DepartMentMsage("webRefresh"));
            mPresenter.getJobDetails(MyCoreApplication.jobcnid, MyCoreApplication.jcnid, jobid);
        } else if (data.getHead().getCode() == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else if (data.getHead().getCode() == -1) {
            ComUtil.closDialog();
            closeDialog();
            ToastUtil.showLong(context, data.getHead().getMsg());
        } else {
            closeDialog();
        }
    }

    /**
     * Reply to the check made by the status-5 recover button. Only a code-0 reply for a job that
     * is neither shielded nor in a deleted department goes on to doReCover, which reuses the
     * arrposid that button filled.
     */
    @Override
    public void canRecover(CanRecover datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            // When isIsShield is true, the recovery is refused with a toast and no request is
            // sent.
            if (!datas.getBody().isIsShield()) {
                // When the department is deleted, a confirmation dialog with the recover_job
                // strings is shown instead of calling doReCover.
                if (datas.getBody().isIsDepartmentDelete()) {
                    ComUtil.showConfigDialog(context, getResources().getString(R.string.recover_job_title),
                            getResources().getString(R.string.recover_job_content), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtil.showShort(context, "testtest");
                                }
                            });
                } else {
                    // arrposid still holds the position id that the recover click stored.
                    mPresenter.doReCover(MyCoreApplication.jobcnid, MyCoreApplication.jcnid, arrposid);
                }

            } else ToastUtil.showShort(context, "存在非法职位，不能回复");
        } else if (datas.getHead().getCode() == -1) {
            ComUtil.closDialog();
            closeDialog();
            ToastUtil.showLong(context, datas.getHead().getMsg());
        } else if (datas.getHead().getCode() == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else {
            closeDialog();
        }
    }

    /**
     * Reply to the permanent-delete button of status 5, which calls doStopJob. On success it posts
     * webRefresh and finishes the host activity instead of reloading the details.
     */
    @Override
    public void stopJob(StopJobDatas datas) {
        if (datas.getHead().getCode() == 0) {
            closeDialog();
            ComUtil.closDialog();
            EventBus.getDefault().post(new DepartMentMsage("webRefresh"));
            getActivity().finish();
        } else if (datas.getHead().getCode() == -1) {
            ComUtil.closDialog();
            closeDialog();
            ToastUtil.showLong(context, datas.getHead().getMsg());
        } else if (datas.getHead().getCode() == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else {
            closeDialog();
        }
    }

    /**
     * Handles only the header's back and share views; the status buttons get their own listeners
     * in onPageFinished.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jobhead_share:
                Intent intent = new Intent();
                intent.putExtra("s_title", "工作详情分享");
                intent.putExtra("s_info", "亲，下载星途招聘客户端，好工作触手可得 \r\n");
                // The title and text extras are added first, but with no details loaded there is
                // no share URL, so the click does nothing.
                if (mData == null) break;
                intent.putExtra("s_url", mData.getBody().getSharePositionUrl());
                intent.putExtra("s_img", "http://www.jobsite.example/touch/commImage/logo_120.png");
                intent.setClass(context, ActShare.class);
                // ActShare receives the title, the text, the job's share URL and a fixed logo
                // image URL, and request code 1000 marks the result it returns.
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_back_com:
                // Back finishes the whole host activity, not only this fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * 使用地图
     *
     * @param latitude
     *            纬度
     * @param logitude
     *            经度
     * @param address
     *            单位地址
     * @param cpyName
     *            单位名称
     */
    private void useMap(double latitude, double logitude, String address, String cpyName) {
        // A value of -1 for both coordinates marks a job with no coordinates. In that case a null
        // address returns before anything starts; otherwise the address is used as both the search
        // key and the city.
        Intent nIntent = new Intent(getActivity(), MapFragment.class);
        // 无经纬度
        if (latitude == -1 && logitude == -1) {
            // 地址为空，退出
            if (address == null)
                return;
            // 搜索关键字加载项目
            nIntent.putExtra("locateCmyType", 1);
            // 搜索关键字
            nIntent.putExtra("key", address);
            // 搜索城市
            nIntent.putExtra("city", address);
        }
        // 有经纬度
        else {
            // 定位地址加载项目
            nIntent.putExtra("locateCmyType", 0);
            // 经纬度
            nIntent.putExtra("longitude", latitude);
            nIntent.putExtra("latitude", logitude);
        }
        // 地址
        nIntent.putExtra("adr", address);
        // 企业名称
        nIntent.putExtra("cpy", cpyName);
        // 开始加载位置
        startActivity(nIntent);

    }

    /**
     * Links ending in map or reason are handled here, and each finished load closes the dialog and
     * rebuilds the action buttons.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every clicked URL is logged before it is matched.
            Logger.e("url === " + url);
            try {
                // A null URL is left to the WebView by returning false.
                if (url == null)
                    return false;
                else if (url.endsWith("map")) {
                    // Coordinates are parsed from mData's map labeling. Only points that
                    // outofChina does not flag open the native map; other points fall through to
                    // return false, so the WebView loads the link itself.
                    boolean isoutofChina = wgs.outofChina(Double.valueOf(mData.getBody().getMapLabeling().getLatitude()),
                            Double.valueOf(mData.getBody().getMapLabeling().getLongitude()));
                    if (!isoutofChina) {
                        useMap(Double.valueOf(mData.getBody().getMapLabeling().getLatitude()),
                                Double.valueOf(mData.getBody().getMapLabeling().getLongitude()),
                                mData.getBody().getMapLabeling().getAddress(), mData.getBody().getMapLabeling().getCity());
                        // Returning true stops the WebView from following the map link.
                        return true;
                    }
                } else if (url.endsWith("reason")) {
                    // Statuses 2, 3 and 5 show the stored reason under a title that matches the
                    // status. Any other status shows nothing, but the link is still consumed by
                    // the return true below.
                    switch (mData.getBody().getPosStatusInfo().getPosStatus()) {
                        case 2://未送审的
                            ComUtil.showDialog(context, "未送审原因", mData.getBody().getPosStatusInfo().getReason());
                            break;
                        case 3://审核未通过的
                            ComUtil.showDialog(context, "审核不通过原因", mData.getBody().getPosStatusInfo().getReason());
                            break;
                        case 5://已屏蔽的
                            ComUtil.showDialog(context, "系统删除原因", mData.getBody().getPosStatusInfo().getReason());
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            } catch (Exception e) {
            }
            // Any exception thrown while reading mData or parsing coordinates is swallowed and
            // ends here, so the WebView handles the link as ordinary navigation.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the dialog opened by initDatas or by an action's refresh, since this runs
            // after each loadDataWithBaseURL.
            closeDialog();
            // Reads mData without a check, so mData must be set before any page loads.
            // getJobDetails assigns it just before loadDataWithBaseURL. Statuses 1–3 reuse the
            // two-button layout. Status 4 swaps to the three-button layout and statuses 1 and 5
            // swap back. Statuses 2 and 3 leave layout visibility as it already is.
            switch (mData.getBody().getPosStatusInfo().getPosStatus()) {
                case 1://已开放
                    mTvShare.setVisibility(View.VISIBLE);
                    mLayoutThree.setVisibility(View.GONE);
                    mLayoutTwo.setVisibility(View.VISIBLE);
                    mBtnLeft.setText("编辑");
                    mBtnRight.setText("停止");
                    mBtnLeft.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_edit, 0, 0);
                    mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_stop, 0, 0);
                    // Listeners are replaced each time a page finishes, so after a reload the
                    // buttons match the new status. The left button in statuses 1 to 3, like
                    // btnOne in status 4, only shows the stop_job_zanweikaifang string.
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showShort(context, getResources().getString(R.string.stop_job_zanweikaifang));
                        }
                    });
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.showConfigDialog(context, getResources().getString(R.string.stop_job_title),
                                    getResources().getString(R.string.stop_job_content), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The position id is read when confirm is pressed, so
                                            // it comes from the mData current at that moment,
                                            // wrapped in the one-element array the presenter call
                                            // takes.
                                            Integer[] arr = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                                            showDialog("正在处理...",
                                                    "");
                                            // The stop action calls getRecycleJob, and its reply
                                            // arrives in getRecycData.
                                            mPresenter.getRecycleJob(MyCoreApplication.jobcnid,
                                                    MyCoreApplication.jcnid, arr);
                                        }
                                    });
                        }
                    });

                    break;

                case 2://未送审
                    // Every status except 1 hides the share button, and status 1 makes it
                    // visible again.
                    mTvShare.setVisibility(View.GONE);
                    mBtnLeft.setText("编辑");
                    mBtnRight.setText("删除");
                    mBtnLeft.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_edit, 0, 0);
                    mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_delete, 0, 0);
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showShort(context, getResources().getString(R.string.stop_job_zanweikaifang));
                        }
                    });
                    // Delete in statuses 2 and 3 uses the del_job strings and doJobDel, whose
                    // reply reloads the details.
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.showConfigDialog(context, getResources().getString(R.string.del_job_title),
                                    getResources().getString(R.string.del_job_content), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Integer[] arr = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                                            showDialog("正在处理...",
                                                    "");
                                            mPresenter.doJobDel(MyCoreApplication.jobcnid,
                                                    MyCoreApplication.jcnid, arr);
                                        }
                                    });
                        }
                    });
                    break;

                case 3://审核未能通过
                    mTvShare.setVisibility(View.GONE);
                    mBtnLeft.setText("编辑");
                    mBtnRight.setText("删除");
                    mBtnLeft.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_edit, 0, 0);
                    mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_delete, 0, 0);

                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showShort(context, getResources().getString(R.string.stop_job_zanweikaifang));
                        }
                    });
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.showConfigDialog(context, getResources().getString(R.string.del_job_title),
                                    getResources().getString(R.string.del_job_content), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Integer[] arr = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                                            showDialog("正在处理...",
                                                    "");
                                            mPresenter.doJobDel(MyCoreApplication.jobcnid,
                                                    MyCoreApplication.jcnid, arr);
                                        }
                                    });
                        }
                    });
                    break;

                case 4://已停止
                    mTvShare.setVisibility(View.GONE);
                    // Status 4 is the only case that hides the two-button layout and shows the
                    // three-button one; btnOne only toasts, btnTwo republishes and btnThree
                    // deletes.
                    mLayoutTwo.setVisibility(View.GONE);
                    mLayoutThree.setVisibility(View.VISIBLE);
                    mBtnOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showShort(context, getResources().getString(R.string.stop_job_zanweikaifang));
                        }
                    });
                    mBtnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.showConfigDialog(context, getResources().getString(R.string.remove_job_title),
                                    getResources().getString(R.string.remove_job_content), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Integer[] arr = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                                            showDialog("正在处理...",
                                                    "");
                                            // The republish reply arrives in getRepublish.
                                            mPresenter.doRePublish(MyCoreApplication.jobcnid,
                                                    MyCoreApplication.jcnid, arr);// 重新发布
                                        }
                                    });
                        }
                    });
                    mBtnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.showConfigDialog(context, getResources().getString(R.string.del_job_title),
                                    getResources().getString(R.string.del_job_content), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Integer[] arr = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                                            showDialog("正在处理...",
                                                    "");
                                            mPresenter.doJobDel(MyCoreApplication.jobcnid,
                                                    MyCoreApplication.jcnid, arr);
                                        }
                                    });
                        }
                    });
                    break;

                case 5://已屏蔽
                    mTvShare.setVisibility(View.GONE);
                    mLayoutThree.setVisibility(View.GONE);
                    mLayoutTwo.setVisibility(View.VISIBLE);
                    // Status 5 reuses the two-button layout with recover and permanent-delete
                    // labels and icons.
                    mBtnLeft.setText("恢复");
                    mBtnRight.setText("彻底删除");
                    mBtnLeft.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_recover, 0, 0);
                    mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_remove, 0, 0);
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // arrposid is refilled on each click, so canRecover later sends
                            // doReCover the id of the job shown now.
                            arrposid = new Integer[1];
                            arrposid[0] = mData.getBody().getPosStatusInfo().getPosId();
                            showDialog("校验中...",
                                    "");
                            // Nothing more happens until the canRecover callback decides whether
                            // to recover.
                            mPresenter.canRecover(MyCoreApplication.jobcnid, MyCoreApplication.jcnid, arrposid);
                        }
                    });
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.showConfigDialog(context, getResources().getString(R.string.stopdel_job_title),
                                    getResources().getString(R.string.stopdel_job_content), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showDialog("正在处理",
                                                    "");
                                            // The progress dialog is shown before the id is read,
                                            // and arrposid is overwritten here with the same job's
                                            // id.
                                            arrposid = new Integer[1];
                                            arrposid[0] = mData.getBody().getPosStatusInfo()
                                                    .getPosId();
                                            // On success, the reply to doStopJob, stopJob,
                                            // finishes the activity.
                                            mPresenter.doStopJob(MyCoreApplication.jobcnid,
                                                    MyCoreApplication.jcnid, arrposid);
                                        }
                                    });
                        }
                    });
                    break;
                // An unrecognised status leaves the buttons and listeners from the previous load,
                // or no listeners set by this class on the first load.
                default:
                    break;
            }
        }

    }

}
