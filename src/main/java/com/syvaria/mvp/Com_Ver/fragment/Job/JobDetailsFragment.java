/*
 * Shows one job posting's details as server-rendered HTML in a WebView and offers actions that
 * depend on the posting's status. initDatas reads the job id and display fields from the
 * arguments, sets up the WebView and asks JobDetailsPresenter for the details. getJobDetails
 * stores the response in mData and loads its HTML. onPageFinished then reads the status from mData
 * to choose which button bar is shown and what each button does. Those buttons call presenter
 * methods whose results return through the JobDetailsV callbacks, which show a message, post a
 * webRefresh event on EventBus and request the details again, so the page and buttons are rebuilt
 * for the new status.
 */
package com.syvaria.mvp.Com_Ver.fragment.Job;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.CanRecover;
import com.syvaria.mvp.Com_Ver.Datas.DepartMentMsage;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.JobDeleteData;
import com.syvaria.mvp.Com_Ver.Datas.JobDetailsDatas;
import com.syvaria.mvp.Com_Ver.Datas.LoginDatas;
import com.syvaria.mvp.Com_Ver.Datas.RecycJobDatas;
import com.syvaria.mvp.Com_Ver.Datas.RepublishDatas;
import com.syvaria.mvp.Com_Ver.Datas.StopJobDatas;
import com.syvaria.mvp.Com_Ver.presenter.Job.JobDetailsPresenter;
import com.syvaria.mvp.Com_Ver.view.Job.JobDetailsV;
import com.syvaria.mvp.Per_Ver.activity.MapActivity;
import com.syvaria.mvp.baseactivity.BaseShareActivity;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class JobDetailsFragment extends BaseDetailsFragment<JobDetailsPresenter> implements JobDetailsV, View.OnClickListener {

    /**
     * Job id sent with every presenter request; it is restored from the arguments in initDatas and
     * reused for each reload after an action.
     */
    private int jobid;
    /**
     * Read from shared preferences in initDatas; the share click takes the company name and logo
     * path from it.
     */
    private LoginDatas.BodyBean mLoginDatas;                                    //登录信息
    private TextView mTvTitle;
    private TextView mTvShare;
    private WebView mWebView;
    /**
     * Bar with the left and right buttons, shown for statuses 1, 2, 3 and 5, whose labels and
     * actions are set in onPageFinished.
     */
    private ConstraintLayout mLayoutTwo;
    private TextView mBtnRight;
    private TextView mBtnLeft;
    /**
     * Bar with three buttons, shown only for status 4.
     */
    private ConstraintLayout mLayoutThree;
    private TextView mBtnOne;
    private TextView mBtnTwo;
    private TextView mBtnThree;
    private String mPosName;                                                    //职位名称
    private String mPosSaray;                                                   //职位待遇
    private String mPosLocation;                                                //工作地点
    /**
     * Last successful details response, null until the first code-0 reply, which is why the share
     * click checks it; onPageFinished and the link handling read the status, position id and map
     * data from it.
     */
    private JobDetailsDatas mData;
    /**
     * Salary line for the share text: empty when mPosSaray is empty, otherwise the salary with a
     * label in front.
     */
    private String mShareSaray;
    /**
     * Position ids for the recover flow, kept in a field because canRecover runs later and passes
     * this same array to doReCover; the other actions build a local array instead.
     */
    private Integer[] arrposid;
    //最近一次操作的类型（"stop" 停止 / "rec" 恢复）
    private String requestType;


    /**
     * The id, name, salary and location are stored in the arguments Bundle and read back in initDatas.
     */
    public static JobDetailsFragment newInstance(int id, String posName, String posSalary, String posLocation) {
        // The fields are also assigned directly here, but initDatas reads the values back from
        // this Bundle, which the framework keeps when it recreates the fragment, so the Bundle
        // copy is the one that lasts.
        Bundle args = new Bundle();
        JobDetailsFragment fragment = new JobDetailsFragment();
        fragment.jobid = id;
        fragment.mPosName = posName;
        fragment.mPosSaray = posSalary;
        fragment.mPosLocation = posLocation;
        args.putInt("jobid", id);
        args.putString("posName", posName);
        args.putString("posSalary", posSalary);
        args.putString("posLocation", posLocation);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds the presenter with this fragment as its view, which is the type whose callbacks
     * receive the request results below.
     */
    @Override
    public JobDetailsPresenter newPresenter() {
        return new JobDetailsPresenter(this);
    }


    /**
     * Restores the arguments, wires the header, looks up both button bars and the WebView, then
     * starts the first details request; the progress dialog opened at the end stays up until
     * getJobDetails or onPageFinished closes it.
     */
    @Override
    public void initDatas(View view) {
        Bundle args = getArguments();
        // Without arguments the fields keep whatever newInstance assigned.
        if (args != null) {
            jobid = args.getInt("jobid");
            mPosName = args.getString("posName");
            mPosSaray = args.getString("posSalary");
            mPosLocation = args.getString("posLocation");
        }

        // Cached login data stored under com_login_user, used only when building the share intent.
        mLoginDatas = (LoginDatas.BodyBean) SharedPreferencesUtils.getObjectFromShare(context, "com_login_user");
        mTvTitle = findViewById(R.id.jobdetails_headlayout).findViewById(R.id.tv_title);
        // Hides the department view in the header and shows the share view; the back and share
        // clicks both go to onClick.
        findViewById(R.id.jobdetails_headlayout).findViewById(R.id.tv_department_com).setVisibility(View.GONE);
        mTvShare = findViewById(R.id.jobdetails_headlayout).findViewById(R.id.tv_jobhead_share);
        mTvShare.setVisibility(View.VISIBLE);


        findViewById(R.id.jobdetails_headlayout).findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.jobdetails_headlayout).findViewById(R.id.tv_jobhead_share).setOnClickListener(this);
        mTvTitle.setText("职位详情");

        // Clears any drawables on the header title so only the text shows.
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Only the share text uses mShareSaray; for example a salary of 8000 gives the label
        // followed by 8000, while an empty salary leaves the line empty.
        if (mPosSaray == "" || "".equals(mPosSaray)) {
            mShareSaray = "";
        } else {
            mShareSaray = "月薪待遇：" + mPosSaray;
        }
        mLayoutTwo = view.findViewById(R.id.constraintlayout_jobdet_two);
        mBtnRight = view.findViewById(R.id.btn_right);
        mBtnLeft = view.findViewById(R.id.btn_left);
        mLayoutThree = view.findViewById(R.id.constraintlayout_jobdet_three);
        mBtnOne = view.findViewById(R.id.btn_one);
        mBtnTwo = view.findViewById(R.id.btn_two);
        mBtnThree = view.findViewById(R.id.btn_three);

        mWebView = view.findViewById(R.id.web_jobdetails);


        // Tapped links go through myWebClient, whose onPageFinished also sets up the buttons once
        // the HTML has rendered.
        mWebView.setWebViewClient(new myWebClient());
        //  不显示越界滚动效果
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        WebSettings settings = mWebView.getSettings();
        // The HTML arrives as a string, so this setting affects what that page loads; those
        // resources are fetched without the cache on every reload.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false); //不显示放大缩小按钮
        mWebView.setVerticalScrollBarEnabled(false);

        // The request uses the two ids held by MyApplication plus this job id; every presenter
        // call in this class sends the same three values.
        showDialog("更新中...");
        mPresenter.getJobDetails(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, jobid);
    }

    /**
     * Result of the details request. Code 0 stores the response and loads its HTML; -2 shows the
     * message, posts an ErrorMsage, starts login and finishes the host activity; any other code
     * only closes the progress dialog and leaves the previous page in place.
     */
    @Override
    public void getJobDetails(JobDetailsDatas o) {
        if (o.getHead().getCode() == 0) {

            closeDialog();
            // mData must be set before loading, because onPageFinished reads the status from it as
            // soon as the page renders.
            mData = o;                  //获取到的数据源
            // The loaded HTML holds the links that myWebClient intercepts, and finishing its
            // render triggers onPageFinished, which rebuilds the button bars.
            mWebView.loadDataWithBaseURL(null, o.getBody().getHtml(), "text/html", "utf-8", null);

        } else if (o.getHead().getCode() == -2) {
            closeDialog();
            ToastUtil.customToastGravity(context, o.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
            getActivity().finish();
        } else {
            closeDialog();
        }
    }

    /**
     * Result of the stop request sent from the status-1 bar. On code 0 the dialog title depends on
     * requestType: stop gives the stop title and any other value gives the recover title. The
     * progress dialog is replaced by a refreshing one, other listeners are told through a
     * webRefresh event, and the details are requested again; getJobDetails or onPageFinished
     * closes the refreshing dialog.
     */
    @Override
    public void getRecycData(RecycJobDatas o) {

        if (o.getHead().getCode() == 0) {
            ComUtil.closDialog();
            if ("stop".equals(requestType)) {
                ComUtil.showDialog(context, "停止招聘", o.getHead().getMsg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ComUtil.closDialog();
                    }
                });
            } else {
                ComUtil.showDialog(context, getResources().getString(R.string.recover_job_title), o.getHead().getMsg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ComUtil.closDialog();
                    }
                });
            }
            closeDialog();
            showDialog("刷新中...");
            EventBus.getDefault().post(new DepartMentMsage("webRefresh"));

            mPresenter.getJobDetails(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, jobid);
        } else if (o.getHead().getCode() == -1) {
            ComUtil.showDialog(context, getResources().getString(R.string.recover_job_title), o.getHead().getMsg(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ComUtil.closDialog();
                }
            });
            closeDialog();
        } else if (o.getHead().getCode() == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else {
            closeDialog();
        }

    }

    /**
     * Result of the delete request sent from the status 2, 3 and 4 bars. Success shows a toast,
     * dismisses the ComUtil dialog, broadcasts webRefresh and reloads the details, so the bar is
     * rebuilt for whatever status the server now reports; -1 shows the server message as a toast.
     */
    @Override
    public void doJobDel(JobDeleteData o) {
        if (o.getHead().getCode() == 0) {
            ToastUtil.customToastGravity(context, "删除成功", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            closeDialog();
            showDialog("刷新中...");
            ComUtil.closDialog();
            EventBus.getDefault().post(new DepartMentMsage("webRefresh"));
            mPresenter.getJobDetails(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, jobid);
        } else if (o.getHead().getCode() == -1) {
            ComUtil.closDialog();
            closeDialog();
            ToastUtil.customToastGravity(context, o.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else if (o.getHead().getCode() == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else {
            closeDialog();
        }
    }

    /**
     * Result of the republish request sent from the status-4 bar. Success shows the share view
     * again, which onPageFinished had hidden for status 4, and reloads; if the new status is 1 the
     * view stays visible, because that case leaves the share view unchanged.
     */
    @Override
    public void getRepublish(RepublishDatas o) {

        if (o.getHead().getCode() == 0) {
            closeDialog();
            ComUtil.showDialog(context, getResources().getString(R.string.remove_job_title), o.getHead().getMsg(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ComUtil.closDialog();
                }
            });
            mTvShare.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new DepartMentMsage("webRefresh"));
            mPresenter.getJobDetails(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, jobid);
        } else if (o.getHead().getCode() == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else if (o.getHead().getCode() == -1) {
            closeDialog();
            ComUtil.showDialog(context, getResources().getString(R.string.remove_job_title), o.getHead().getMsg(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ComUtil.closDialog();
                }
            });
        } else {
            closeDialog();
        }

    }

    /**
     * Check that gates the recover action of the status-5 bar, reading the arrposid field set by
     * that button's click. A shielded position ends the flow with a toast. A position removed
     * along with its department asks for confirmation first. Otherwise doReCover is called at
     * once.
     */
    @Override
    public void canRecover(CanRecover o) {
        if (o.getHead().getCode() == 0) {
            // The progress dialog is closed here, before doReCover, so the recover request runs
            // without one.
            closeDialog();
            if (o.getBody().isIsShield()) {
                ToastUtil.customToastGravity(context, "存在非法职位，不能恢复", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                return;
            }
            if (o.getBody().isIsDepartmentDelete()) {
                //职位被部门删除的情况
                ComUtil.showConfigDialog(context, getResources().getString(R.string.recover_job_title), getResources().getString(R.string.recover_job_content), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.doReCover(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, arrposid);
                    }
                });
            } else {
                mPresenter.doReCover(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, arrposid);
            }
        } else if (o.getHead().getCode() == -1) {
            ComUtil.closDialog();
            closeDialog();
            ToastUtil.customToastGravity(context, o.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else if (o.getHead().getCode() == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else {
            closeDialog();
        }

    }

    /**
     * Result of doStopJob, which the status-5 right button sends after its confirmation. Success
     * broadcasts webRefresh and finishes the host activity instead of reloading, so no page for
     * this job is shown afterwards.
     */
    @Override
    public void stopJob(StopJobDatas o) {
        if (o.getHead().getCode() == 0) {
            closeDialog();
            ComUtil.closDialog();
            EventBus.getDefault().post(new DepartMentMsage("webRefresh"));
            getActivity().finish();
        } else if (o.getHead().getCode() == -1) {
            ComUtil.closDialog();
            closeDialog();
            ToastUtil.customToastGravity(context, o.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        } else if (o.getHead().getCode() == -2) {
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            startLogin();
        } else {
            closeDialog();
        }
    }


    /**
     * Handles the two header views registered in initDatas.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_jobhead_share:
                // Sharing needs the share URL from mData, so taps before the first successful load
                // do nothing.
                if (mData == null) {
                    break;
                }
                Intent inv = new Intent();
                // The title joins the company name, job name, location and raw salary; the info
                // line uses mShareSaray, so an empty salary adds no label.
                inv.putExtra("s_title", "职位分享：" + mLoginDatas.getComName() + "正在热招【" + mPosName + "】" + mPosLocation + mPosSaray);
                inv.putExtra("s_info", "工作地区：" + mPosLocation + "\r\n" + mShareSaray);
                inv.putExtra("s_url", mData.getBody().getSharePositionUrl());
                inv.putExtra("s_img", mLoginDatas.getLogoPath());
                inv.putExtra("s_tag", "com_jobdetails");
                inv.setClass(context, BaseShareActivity.class);
                startActivityForResult(inv, 1000);
                break;
            default:
                break;
        }

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; mobile
     * is the text after tel: in a tapped link.
     */
    public void diallPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Intercepts links inside the details page and, when the page finishes loading, binds the
     * button bars to the posting status.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returns true for map, reason and tel links so the WebView does not navigate. Any other
         * URL, or any exception while handling one, returns false and the WebView loads the URL
         * itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                //根据链接结尾或内容拦截页面内的地图、原因和电话链接
                if (url != null) {
                    // Checks run in this order: a URL ending in map, then one ending in reason,
                    // then one containing tel anywhere.
                    if (url.endsWith("map")) {
                        Logger.e("latitude" + Double.valueOf(mData.getBody().getMapLabeling().getLatitude()));
                        Logger.e("longitude" + Double.valueOf(mData.getBody().getMapLabeling().getLongitude()));
                        // The map screen gets the coordinates plus the city and address from the
                        // map data in mData.
                        Intent intent = new Intent(getActivity(), MapActivity.class);
                        intent.putExtra("latitude", mData.getBody().getMapLabeling().getLatitude());
                        intent.putExtra("longitude", mData.getBody().getMapLabeling().getLongitude());
                        intent.putExtra("companyname", mData.getBody().getMapLabeling().getCity());
                        intent.putExtra("companyaddress", mData.getBody().getMapLabeling().getAddress());
                        startActivity(intent);
                        return true;

                    } else if (url.endsWith("reason")) {
                        // Only statuses 2, 3 and 5 have a reason dialog; for any other status the
                        // link is still consumed and nothing is shown.
                        switch (mData.getBody().getPosStatusInfo().getPosStatus()) {
                            case 2:
                                ComUtil.showDialog(context, "未送审原因", mData.getBody().getPosStatusInfo().getReason());
                                break;
                            case 3:
                                ComUtil.showDialog(context, "审核不通过原因", mData.getBody().getPosStatusInfo().getReason());
                                break;
                            case 5:
                                ComUtil.showDialog(context, "系统删除原因", mData.getBody().getPosStatusInfo().getReason());
                                break;
                        }
                        return true;
                    } else if (url.contains("tel")) {
                        // Splitting on tel: leaves the number at index 1, for example tel:12345
                        // gives an empty string and then 12345. A URL containing tel but not tel:
                        // has no index 1, so it throws and falls through to false.
                        final String[] tel = url.split("tel:");
                        // The number is dialled only after the user confirms in this dialog.
                        ComUtil.showTelDialog(context, "确认呼叫", tel[1], new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                diallPhone(tel[1]);
                                ComUtil.closDialog();
                            }

                        });
                        return true;
                    }

                }

            } catch (Exception e) {
            }

            return false;
        }

        /**
         * Runs after every load of the details HTML, so each reload after an action rebinds the
         * buttons for the current status, and the visible buttons get fresh listeners each time. A
         * status outside 1 to 5 leaves both bars and the share view as they were.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            closeDialog();
            switch (mData.getBody().getPosStatusInfo().getPosStatus()) {
                // Deleted posting: the left button recovers through canRecover, and the right
                // button deletes permanently through doStopJob after confirmation.
                case 5:
                    //删除状态
                    mTvShare.setVisibility(View.GONE);
                    mLayoutThree.setVisibility(View.GONE);
                    mLayoutTwo.setVisibility(View.VISIBLE);
                    mBtnLeft.setText("恢复");
                    mBtnRight.setText("彻底删除");
                    mBtnLeft.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_recover, 0, 0);
                    mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_remove, 0, 0);
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Stored in the field so that canRecover can reuse it.
                            arrposid = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                            showDialog("校验中...");
                            mPresenter.canRecover(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, arrposid);
                            // Marks the pending action so getRecycData can choose its dialog
                            // title.
                            requestType = "rec";
                        }
                    });
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComUtil.showConfigDialog(context, getResources().getString(R.string.stopdel_job_title), getResources().getString(R.string.stopdel_job_content), "暂不处理", "彻底删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showDialog("正在处理");
                                    arrposid = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                                    mPresenter.doStopJob(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, arrposid);
                                }
                            });
                        }
                    });
                    break;
                // Three-button bar: the first button only shows a toast, the second republishes,
                // and the third deletes after confirmation.
                case 4:
                    mTvShare.setVisibility(View.GONE);
                    mLayoutTwo.setVisibility(View.GONE);
                    mLayoutThree.setVisibility(View.VISIBLE);
                    mBtnOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ToastUtil.customToastGravity(context, getResources().getString(R.string.stop_job_zanweikaifang), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }
                    });
                    mBtnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Integer[] arrposid = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                            showDialog("正在处理...");
                            mPresenter.doRePublish(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, arrposid);
                        }
                    });
                    mBtnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComUtil.showConfigDialog(context, getResources().getString(R.string.del_job_title), getResources().getString(R.string.del_job_content), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Integer[] arrposid = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                                    showDialog("正在处理...");
                                    mPresenter.doJobDel(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, arrposid);
                                }
                            });
                        }
                    });
                    break;
                // Statuses 3 and 2 use the same bar: the left button only shows a toast, and the
                // right button deletes through doJobDel after confirmation.
                case 3:
                    //审核不通过
                    mTvShare.setVisibility(View.GONE);
                    mLayoutThree.setVisibility(View.GONE);
                    mLayoutTwo.setVisibility(View.VISIBLE);
                    mBtnLeft.setText("编辑");
                    mBtnRight.setText("删除");
                    mBtnLeft.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_edit, 0, 0);
                    mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_delete, 0, 0);
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.customToastGravity(context, getResources().getString(R.string.stop_job_zanweikaifang), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }
                    });
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComUtil.showConfigDialog(context, getResources().getString(R.string.del_job_title), getResources().getString(R.string.del_job_content), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Integer[] arrposid = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                                    showDialog("正在处理...");
                                    mPresenter.doJobDel(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, arrposid);
                                }
                            });
                        }
                    });
                    break;
                // Same bar and actions as case 3.
                case 2:
                    //未送审
                    mTvShare.setVisibility(View.GONE);
                    mLayoutThree.setVisibility(View.GONE);
                    mLayoutTwo.setVisibility(View.VISIBLE);
                    mBtnLeft.setText("编辑");
                    mBtnRight.setText("删除");
                    mBtnLeft.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_edit, 0, 0);
                    mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_delete, 0, 0);
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.customToastGravity(context, getResources().getString(R.string.stop_job_zanweikaifang), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }
                    });
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComUtil.showConfigDialog(context, getResources().getString(R.string.del_job_title), getResources().getString(R.string.del_job_content), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Integer[] arrposid = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                                    showDialog("正在处理...");
                                    mPresenter.doJobDel(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, arrposid);
                                }
                            });
                        }
                    });
                    break;
                // Recruiting posting: the share view keeps its current state, and the right button
                // stops the posting through getRecycleJob after confirmation, with the answer
                // handled in getRecycData.
                case 1:
                    //招聘中
                    mLayoutThree.setVisibility(View.GONE);
                    mLayoutTwo.setVisibility(View.VISIBLE);
                    mBtnLeft.setText("编辑");
                    mBtnRight.setText("停止");
                    mBtnLeft.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_edit, 0, 0);
                    mBtnRight.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_icon_stop, 0, 0);
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.customToastGravity(context, getResources().getString(R.string.stop_job_zanweikaifang), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }
                    });
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ComUtil.showConfigDialog(context, getResources().getString(R.string.stop_job_title), getResources().getString(R.string.stop_job_content), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Integer[] arrposid = new Integer[]{mData.getBody().getPosStatusInfo().getPosId()};
                                    showDialog("正在处理...");
                                    mPresenter.getRecycleJob(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, arrposid);
                                    // Set after the request is sent; getRecycData reads it to
                                    // choose the stop title.
                                    requestType = "stop";

                                }
                            });
                        }
                    });
                    break;
            }
        }

    }

    /**
     * Layout holding the header, the WebView and both button bars that initDatas looks up.
     */
    @Override
    public int inflateCreateView() {
        return R.layout.fragment_jobdetails;
    }

}
