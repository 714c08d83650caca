/*
 * Supplies a base for lazily built fragments that inflate a subclass layout, create a presenter
 * and act as the MVP view for it. When the lazy creation hook runs, the layout id from the
 * subclass is inflated and handed to the parent class. The presenter is then built and initDatas
 * runs, and EventBus registration follows if the subclass opts in; onDestroy undoes that
 * registration. Two loading indicators exist: a local Dialog guarded by a static flag that every
 * instance shares, and the LoadDialog helper, and the error callbacks close both and show a
 * centered toast. Each start method builds a ContentActivity intent through getFragmentIntent,
 * tags it with a numeric screen id under key_fragment plus screen-specific extras, and launches
 * it; startPersonLogin is the one exception.
 */
package com.syvaria.mvp.basefragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.Datas.ModifyContactInformationBean;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDetailsWebDatas;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Com_Ver.uiview.LoadDialog;
import com.syvaria.mvp.Per_Ver.Datas.MessageDetailPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.Datas.SearchDatas;
import com.syvaria.mvp.Per_Ver.Datas.SubscribePersonDatas;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.Person_LoginFragment;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.basemvp.view.IMvpView;
import com.syvaria.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * P is bound by the subclass through newPresenter. The IMvpView callbacks below are the ones a
 * presenter can call on this fragment, and several are left empty here so that subclasses can
 * override them.
 */
public abstract class BaseDetailsFragment<P extends BasePresenter> extends LazyTabFragment implements IMvpView {

    /**
     * Set from getActivity() in onCreateViewLazy, so it is null before that hook runs and holds
     * the host activity afterwards. Dialogs, toasts and every intent built by
     * getContentActivityIntent use it.
     */
    protected Context context;
    /**
     * The view inflated from the id that inflateCreateView() returns; it is passed to
     * setContentView and then to initDatas.
     */
    protected View mView;
    /**
     * Null until onCreateViewLazy finds rootView set. Subclass code that runs before that hook, or
     * runs when rootView stayed null, sees null here.
     */
    protected P mPresenter;
    /**
     * The loading dialog opened by showDialog; closeDialog dismisses it and sets the field back to
     * null.
     */
    private Dialog mDialog;
    /**
     * Static, so every instance and subclass shares it. While one fragment has a loading dialog
     * up, showDialog in any other fragment returns without showing anything until some closeDialog
     * call clears the flag.
     */
    public static boolean dialoghasShowed;

    /**
     * 子类需要使用eventBus请重写此方法，并返回true
     */
    public boolean useEventBus() {

        // Read in onCreateViewLazy and again in onDestroy, so an override should return the same
        // value for the fragment's whole lifetime. Returning true registers this fragment on the
        // default EventBus at creation and unregisters it at destruction.
        return false;
    }

    /**
     * Runs set-up in a fixed order: host context, layout inflation, handing the view to the
     * parent, presenter creation, initDatas, then optional EventBus registration. The presenter is
     * made before initDatas so that initDatas can use mPresenter; in the opposite order initDatas
     * would find a null presenter.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Everything later that needs a Context (dialogs, toasts, intents) reads this field, so it
        // must be set before any of them is used.
        context = getActivity();

        // Inflated with a null parent, so no container is involved at this point; the layout
        // resource comes from inflateCreateView.
        mView = View.inflate(getActivity(), inflateCreateView(), null);
        setContentView(mView);
        // rootView is a field of the parent class. When it is null, neither newPresenter nor
        // initDatas runs and mPresenter stays null.
        if (rootView!=null) {
            mPresenter = newPresenter();
            initDatas(mView);
        }

        // The isRegistered check stops a second pass through this hook from registering the same
        // subscriber twice, which the default EventBus rejects with an exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }
    /**
     * 初始化数据，如果需要使用BasePresenter，请在此时绑定，否则产生空指针
     */
    public abstract void initDatas(View view);

    /**
     * 子类要使用BasePresenter，必须复写此方法
     */
    public abstract P newPresenter();

    /**
     * 初始化view
     */
    public abstract int inflateCreateView();

    /**
     * Undoes the set-up from onCreateViewLazy after the parent's own teardown has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded only by useEventBus, so it pairs with the registration done in onCreateViewLazy
        // and expects useEventBus to give the same answer both times.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        // Pauses the requests of the Glide RequestManager obtained for getApplicationContext().
        // Other loads that go through that same manager are paused as well, not only those of this
        // fragment.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    /**
     * 弹出加载等待框
     */
    public void showDialog(String msg) {
        // Only one loading dialog is up at a time across all instances. A second call, even from
        // another fragment, is ignored while the static flag is set, so the msg of that call never
        // appears.
        if (dialoghasShowed) {
            return;
        }
        // The flag is set before the dialog is created and shown, and only closeDialog clears it
        // again.
        dialoghasShowed = true;
        // Built as cancelable so that createLoadingDialog attaches its back-key listener.
        mDialog = createLoadingDialog(context, msg, true);
        mDialog.show();
        // Made non-cancelable only after show, so the dialog's default back handling no longer
        // dismisses it. The key listener attached during creation still calls closeDialog on back,
        // so a back press closes the dialog through closeDialog, which also resets the shared
        // flag.
        mDialog.setCancelable(false);
    }

    /**
     * 弹出加载等待框，显示 aTil（aMsg 不显示，同 ActBase.showDialog）
     */
    public void showDialog(String aTil, String aMsg) {
        // Delegates to the one-argument form, so the same shared-flag rule applies and a call made
        // while any dialog is up does nothing.
        showDialog(aTil);
    }

    /**
     * Adds nothing beyond the parent's own hook.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    /**
     * Empty default for this IMvpView callback. A presenter that delivers results through it
     * reaches nothing unless the subclass overrides it.
     */
    @Override
    public void getDatas(String typeCode,String status){

    }

    /**
     * Empty default; the succeed flag is dropped unless a subclass overrides this method.
     */
    @Override
    public void showSucceed(boolean succeed) {

    }

    /**
     * Drives the LoadDialog helper for the host activity, separate from mDialog and its static
     * flag. Showing and hiding are both keyed on getActivity(), so after the fragment detaches the
     * helper receives null.
     */
    @Override
    public void showProgress(boolean isShow) {
        if (isShow) {
            LoadDialog.show(getActivity());
        } else {
            LoadDialog.dismiss(getActivity());
        }
    }

    /**
     * A network failure closes both loading indicators and shows msg as a short toast centered
     * with zero offsets; code and methodName are not used here.
     */
    @Override
    public void showNetworkError(int code, String msg, String methodName) {
        // closeDialog also clears the shared flag, so showDialog works again after an error.
        closeDialog();
        LoadDialog.dismiss(getActivity());
        ToastUtil.customToastGravity(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER,
                0, 0);

    }

    /**
     * Handles server errors the same way as showNetworkError: both indicators are closed, mgs is
     * shown centered for a short time, and code is unused.
     */
    @Override
    public void showServerError(int code, String mgs) {
        closeDialog();
        LoadDialog.dismiss(getActivity());
        ToastUtil.customToastGravity(context, mgs, Toast.LENGTH_SHORT, Gravity.CENTER,
                0, 0);
    }

    /**
     * 创建加载等待框
     */
    public Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        // Builds the dialog but does not show it. It inflates com_view_load_dialog, starts
        // load_animation on the image view, and places the dialog_view layout inside a dialog
        // styled loading_dialog at full width and height.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.com_view_load_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.load_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        // cancelable decides both the setCancelable value and whether the back-key listener is
        // added below.
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(cancelable);// 是否可以按“返回键”消失
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        // The listener is attached only for cancelable dialogs. showDialog passes true here and
        // turns cancelable off only after show, so its dialog keeps this listener.
        if (cancelable) {
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // The listener fires for both the down and up events of the back key. The
                    // first call dismisses the dialog; the second finds mDialog already null and
                    // only resets the flag again.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        closeDialog();
                    }
                    // Returning false leaves the key event to the dialog's normal handling after
                    // closeDialog has run.
                    return false;
                }
            });
        }

        return loadingDialog;
    }


    /**
     * 关闭进度框时调用
     */
    public void closeDialog() {
        // Dismisses the dialog only if it is still showing, then drops the reference and clears
        // the shared flag. Repeated calls are harmless because a null mDialog just leads to the
        // flag reset. Any exception is caught and dropped; if dismiss throws, the two assignments
        // after it are skipped.
        try {
            if (mDialog!=null&&mDialog.isShowing()){mDialog.dismiss();}
            mDialog = null;
            // Clearing the static flag re-enables showDialog in every instance, not only this one.
            dialoghasShowed = false;

        } catch (Exception e) {}
    }

    /**
     * Finishes the activity passed in, which need not be the host; a null argument is ignored.
     */
    public void finish(FragmentActivity context) {
        if (context!=null){
            context.finish();
        }
    }

    /**
     * Only calls through to the parent; nothing of this class goes into outState, so mDialog and
     * mPresenter are not restored from it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    /*******************************************************求职者   起始页    开始****************************************************************/
    //切换到公司版
    protected void startSwitch() {
        // Every start method follows one pattern: getFragmentIntent picks the screen by number,
        // extras are added, and startActivity launches it from this fragment. This one uses screen
        // 2 with no extras.
        Intent intent = this.getFragmentIntent(2);
        startActivity(intent);
    }
    //登陆页
    protected void startLogin() {
        // Screen 1, no extras.
        Intent intent = this.getFragmentIntent(1);
        startActivity(intent);
    }
    //广告页
    protected void startAD(String adurl) {
        // Screen 25, with adurl under com_adurl. A null adurl is passed along as a null extra.
        Intent intent = this.getFragmentIntent(25);
        intent.putExtra("com_adurl",adurl);
        startActivity(intent);
    }
    // 消息页
    protected void startMessage() {
        // Screen 5, no extras.
        Intent intent = this.getFragmentIntent(5);
        startActivity(intent);
    }
    // 我的信息页
    protected void startMyInfo(String tag) {
        // Screen 3, with tag under tag_commyinfo.
        Intent intent = this.getFragmentIntent(3);
        intent.putExtra("tag_commyinfo",tag);
        startActivity(intent);
    }
    // 公司信息页
    protected void startComInfo(int id) {
        // Screen 6, with id as an int extra under powerid.
        Intent intent = this.getFragmentIntent(6);
        intent.putExtra("powerid", id);
        startActivity(intent);
    }
    // 手机验证页
    protected void startMobilePage() {
        // Screen 7, no extras.
        Intent intent = this.getFragmentIntent(7);
        startActivity(intent);
    }

    // 昵称 其他信息修改页
    protected void startModify(String tag_modify, String tag_username) {
        // Screen 4, shared with the landline overload below. This variant sets only tag_username
        // and tag_modify, so the target finds the three landline keys absent.
        Intent intent = this.getFragmentIntent(4);
        intent.putExtra("tag_username", tag_username);
        intent.putExtra("tag_modify", tag_modify);
        startActivity(intent);
    }
    //座机修改页
    protected void startModify(String tag_modify, String tag_quhao, String tag_dianhua, String tag_fenji) {
        // Also screen 4. tag_modify is common to both overloads, the three phone parts go under
        // tag_quhao, tag_dianhua and tag_fenji, and tag_username is not set.
        Intent intent = this.getFragmentIntent(4);
        intent.putExtra("tag_quhao", tag_quhao);
        intent.putExtra("tag_dianhua", tag_dianhua);
        intent.putExtra("tag_fenji", tag_fenji);
        intent.putExtra("tag_modify", tag_modify);
        startActivity(intent);
    }

    /**
     * Screen 8. position and the boolean system flag go under tag_messagposition and
     * tag_messag_system.
     */
    protected void startMessageDet(int position, boolean issystem) {
        Intent intent = this.getFragmentIntent(8);
        intent.putExtra("tag_messagposition", position);
        intent.putExtra("tag_messag_system", issystem);
        startActivity(intent);
    }

    /**
     * Screen 9. Here issystem is an int, unlike the boolean in startMessageDet, and it goes under
     * its own key tag_issystem together with the id, people and title values.
     */
    protected void startMsgResponse(int msgid, int issystem, String people,String msgtitle) {
        Intent intent = this.getFragmentIntent(9);
        intent.putExtra("tag_msgid", msgid);
        intent.putExtra("tag_issystem", issystem);
        intent.putExtra("tag_people", people);
        intent.putExtra("tag_msgtitle", msgtitle);
        startActivity(intent);
    }

    // 更多设置页
    protected void startMoreSetting(boolean tag_islogin) {
        // Screen 16, with the login state as a boolean under tag_islogin.
        Intent intent = this.getFragmentIntent(16);
        intent.putExtra("tag_islogin", tag_islogin);
        startActivity(intent);
    }



    // 部门页
    protected void startDepartMent(int pos) {
        // Screen 17, with pos under department_position.
        Intent intent = this.getFragmentIntent(17);
        intent.putExtra("department_position", pos);
        startActivity(intent);
    }

    // 部门页
    protected void startJobRefreshDepartMent(int pos) {
        // Screen 20, a different screen from startDepartMent, with pos under
        // refreshdepartment_position.
        Intent intent = this.getFragmentIntent(20);
        intent.putExtra("refreshdepartment_position", pos);
        startActivity(intent);
    }

    // 职位详情页
    protected void startJobDetails(int pos,String name,String salary,String location) {
        // Screen 18 with four extras. pos is an int under tag_jobdetails; name, salary and
        // location are strings under keys with the tag_jobdetails_ prefix.
        Intent intent = this.getFragmentIntent(18);
        intent.putExtra("tag_jobdetails", pos);
        intent.putExtra("tag_jobdetails_posname", name);
        intent.putExtra("tag_jobdetails_salary", salary);
        intent.putExtra("tag_jobdetails_location", location);
        startActivity(intent);
    }
    // 职位刷新记录页
    protected void startRefreshJob() {
        // Screen 19, no extras.
        Intent intent = this.getFragmentIntent(19);
        startActivity(intent);
    }

    // 关于我的页
    protected void startAboutMy() {
        // Screen 21, no extras.
        Intent intent = this.getFragmentIntent(21);
        startActivity(intent);
    }

    // 意见反馈页
    protected void startFeedBack() {
        // Screen 22 without extras; the overload below reaches the same screen with the two
        // IM_Feed_ keys set.
        Intent intent = this.getFragmentIntent(22);
        startActivity(intent);
    }

    // 意见反馈页
    protected void startFeedBack(String userid,String tag) {
        // Screen 22 with userid under IM_Feed_UserId and tag under IM_Feed_Tag.
        // startFeedBackPerson uses the same two keys plus a company id on screen 120.
        Intent intent = this.getFragmentIntent(22);
        intent.putExtra("IM_Feed_UserId",userid);
        intent.putExtra("IM_Feed_Tag",tag);
        startActivity(intent);
    }

    // 设置域名页
    protected void startSetUrl() {
        // Screen 23, no extras.
        Intent intent = this.getFragmentIntent(23);
        startActivity(intent);
    }

    // 用户协议页
    protected void startUserProtocol() {
        // Screen 24, no extras.
        Intent intent = this.getFragmentIntent(24);
        startActivity(intent);
    }
    /*******************************************************求职者   起始页    结束****************************************************************/

/***********************************************************公司端请求开始********************************************************************/

    //附件简历
    protected void startApplicationResume(int resumetype) {
        // Screen 32, with the resume type int under resume_type; startApplicationResumeForJob
        // reuses that key on screen 57.
        Intent intent = this.getFragmentIntent(32);
        intent.putExtra("resume_type",resumetype);
        startActivity(intent);
    }
    //存为职位面试
    protected void startApplicationResumeForJob(int resumetype,String com_jobid,String com_jobname,int deptid,String deptname) {
        // Screen 57. Besides resume_type it sets the job id, job name, department id and
        // department name under keys ending in forjob; the department id is the only int among
        // them.
        Intent intent = this.getFragmentIntent(57);
        intent.putExtra("resume_type",resumetype);
        intent.putExtra("com_jobidforjob",com_jobid);
        intent.putExtra("com_jobnameforjob",com_jobname);
        intent.putExtra("com_deptidforjob",deptid);
        intent.putExtra("com_deptnameforjob",deptname);
        startActivity(intent);
    }

    //下载简历
    protected void startApplicationDownload() {
        // Screen 34, no extras.
        Intent intent = this.getFragmentIntent(34);
        startActivity(intent);
    }
    //邀约记录 筛选
    protected void startInterviewSchedule() {
        // Screen 33, no extras.
        Intent intent = this.getFragmentIntent(33);
        startActivity(intent);
    }
    //筛选
    protected void startResumeScreen(int pos,String departname,int jobpos,String jobname,final int filter) {
        // Screen 35, with the department position and name, the job position and name, and filter.
        // The no-argument startResumeScreen reaches the same screen, and on that path the target
        // finds none of these keys.
        Intent intent = this.getFragmentIntent(35);
        intent.putExtra("department_position_for_resume", pos);
        intent.putExtra("department_name_for_resume", departname);
        intent.putExtra("department_position_job_for_resume", jobpos);
        intent.putExtra("department_name_job_for_resume", jobname);
        intent.putExtra("department_filter_position", filter);
        startActivity(intent);
    }

    //筛选 存为职位面试
    protected void startResumeScreenForInvatation(int pos,String departname,int jobpos,String jobname) {
        // Screen 64. Uses the same four department_*_for_resume keys as startResumeScreen but
        // sends no filter value.
        Intent intent = this.getFragmentIntent(64);
        intent.putExtra("department_position_for_resume", pos);
        intent.putExtra("department_name_for_resume", departname);
        intent.putExtra("department_position_job_for_resume", jobpos);
        intent.putExtra("department_name_job_for_resume", jobname);
        startActivity(intent);
    }
    //筛选
    protected void startResumeScreenForFavorite(int pos,String departname,int jobpos,String jobname) {
        // Screen 55, with the same four keys as the invitation variant; only the screen number
        // differs.
        Intent intent = this.getFragmentIntent(55);
        intent.putExtra("department_position_for_resume", pos);
        intent.putExtra("department_name_for_resume", departname);
        intent.putExtra("department_position_job_for_resume", jobpos);
        intent.putExtra("department_name_job_for_resume", jobname);
        startActivity(intent);
    }

    //筛选
    protected void startResumeScreen() {
        // Screen 35 with no extras at all.
        Intent intent = this.getFragmentIntent(35);
        startActivity(intent);
    }
    //面试邀约 筛选
    protected void startScreenForInvatationFragment(int pos,String departname,int jobpos,String jobname) {
        // Screen 53. It uses its own key set ending in _intationinterview rather than the
        // _for_resume keys of the other filter screens, so values set here are not visible under
        // those names.
        Intent intent = this.getFragmentIntent(53);
        intent.putExtra("department_position_for_resume_intationinterview", pos);
        intent.putExtra("department_name_for_resume_intationinterview", departname);
        intent.putExtra("department_position_job_for_resume_intationinterview", jobpos);
        intent.putExtra("department_name_job_for_resume_intationinterview", jobname);
        startActivity(intent);
    }

    //初始化 筛选
    protected void startScreenForDetailsFragment() {
        // Screen 54 without extras; the boolean overload adds tag_isIM.
        Intent intent = this.getFragmentIntent(54);
        startActivity(intent);

    }
    /**
     * Screen 54, with isIM under tag_isIM.
     */
    protected void startScreenForDetailsFragment(boolean isIM) {
        Intent intent = this.getFragmentIntent(54);
        intent.putExtra("tag_isIM",isIM);
        startActivity(intent);
    }
    // 选择部门 简历页
    protected void startDepartMentForResume(int pos,String tag) {
        // Screen 36. pos shares the department_position_for_resume key with the filter screens,
        // and tag goes under department_type.
        Intent intent = this.getFragmentIntent(36);
        intent.putExtra("department_position_for_resume", pos);
        intent.putExtra("department_type", tag);
        startActivity(intent);
    }
    // 选择职位 部门id
    protected void startChooseJob(int departmentid,int departmentpos) {
        // Screen 37, with the department id and its list position both passed as ints.
        Intent intent = this.getFragmentIntent(37);
        intent.putExtra("departmentid", departmentid);
        intent.putExtra("departmentpos", departmentpos);
        startActivity(intent);
    }

    //收藏夹
    protected void startFavorite() {
        // Screen 38, no extras.
        Intent intent = this.getFragmentIntent(38);
        startActivity(intent);
    }
    //邀约记录
    protected void startInvitationInterview() {
        // Screen 39, no extras.
        Intent intent = this.getFragmentIntent(39);
        startActivity(intent);
    }
    //简历详情
    protected void startResumeDetails(int dbType , int source, int arrangePositionId ,String dirFlag, String refId,String perResumeId, String displayName, BaseResumeListData mDatas) {
        // Screen 40, with eight values. dbType, source and arrangePositionId are ints, the flag
        // and ids are strings, and the list bean goes under resumedetails_bean.
        Intent intent = this.getFragmentIntent(40);
        intent.putExtra("resumedetails_dbtype", dbType);
        // The nine-argument overload adds only resumedetails_keywords on top of these.
        intent.putExtra("resumedetails_source", source);
        intent.putExtra("resumedetails_dirflag", dirFlag);
        intent.putExtra("resumedetails_referenceid", refId);
        intent.putExtra("resumedetails_arrangeposid", arrangePositionId);
        intent.putExtra("resumedetails_perresumeid", perResumeId);
        intent.putExtra("resumedetails_name", displayName);
        intent.putExtra("resumedetails_bean", mDatas);
        startActivity(intent);
    }
    /**
     * Screen 40 again with the same eight keys, plus keywordsfilter under resumedetails_keywords.
     */
    protected void startResumeDetails(int dbType , int source, int arrangePositionId ,String dirFlag, String refId,String perResumeId, String displayName, BaseResumeListData mDatas,String keywordsfilter) {
        Intent intent = this.getFragmentIntent(40);
        intent.putExtra("resumedetails_dbtype", dbType);
        intent.putExtra("resumedetails_source", source);
        intent.putExtra("resumedetails_dirflag", dirFlag);
        intent.putExtra("resumedetails_referenceid", refId);
        intent.putExtra("resumedetails_arrangeposid", arrangePositionId);
        intent.putExtra("resumedetails_perresumeid", perResumeId);
        intent.putExtra("resumedetails_name", displayName);
        intent.putExtra("resumedetails_bean", mDatas);
        intent.putExtra("resumedetails_keywords", keywordsfilter);
        startActivity(intent);
    }
    /**
     * Screen 41, carrying only the list bean under resumedetails_bean.
     */
    protected void startForward(BaseResumeListData mDatas) {
        Intent intent = this.getFragmentIntent(41);
        intent.putExtra("resumedetails_bean", mDatas);
        startActivity(intent);
    }
    /**
     * Screen 48. The list bean and the web detail bean go under resumedetails_bean and
     * resumedetails_detailbean, the same pair of keys used for screens 50, 51 and 52.
     */
    protected void startinvatation(BaseResumeListData mDatas,ResumeDetailsWebDatas detailDatas) {
        Intent intent = this.getFragmentIntent(48);
        intent.putExtra("resumedetails_bean", mDatas);
        intent.putExtra("resumedetails_detailbean", detailDatas);
        startActivity(intent);
    }
    //修改提退
    protected void startModifyTips(String value) {
        // Screen 49, with value under modifytipsvalue.
        Intent intent = this.getFragmentIntent(49);
        intent.putExtra("modifytipsvalue", value);
        startActivity(intent);
    }
    //评估添加页面
    protected void startAddInterviewAssessFragment(BaseResumeListData mDatas, ResumeDetailsWebDatas detailDatas) {
        // Screen 50, with the two resume beans under the shared keys.
        Intent intent = this.getFragmentIntent(50);
        intent.putExtra("resumedetails_bean", mDatas);
        intent.putExtra("resumedetails_detailbean", detailDatas);
        startActivity(intent);
    }
    //筛选评估
    protected void startResumeAssess(BaseResumeListData mDatas, ResumeDetailsWebDatas detailDatas) {
        // Screen 51, with the two resume beans under the shared keys.
        Intent intent = this.getFragmentIntent(51);
        intent.putExtra("resumedetails_bean", mDatas);
        intent.putExtra("resumedetails_detailbean", detailDatas);
        startActivity(intent);
    }
    //新增筛选评估
    protected void startAddResumeAssess(BaseResumeListData mDatas, ResumeDetailsWebDatas detailDatas) {
        // Screen 52, with the two resume beans under the shared keys.
        Intent intent = this.getFragmentIntent(52);
        intent.putExtra("resumedetails_bean", mDatas);
        intent.putExtra("resumedetails_detailbean", detailDatas);
        startActivity(intent);
    }
    /**
     * Screen 65, no extras.
     */
    protected void startModifyCompanyMessage() {
        Intent intent = this.getFragmentIntent(65);
        startActivity(intent);
    }

    /**
     * Screen 66, with the contact bean under modifycontactinformation_bean.
     */
    protected void startContactInformation(ModifyContactInformationBean bean) {
        Intent intent = this.getFragmentIntent(66);
        intent.putExtra("modifycontactinformation_bean", bean);
        startActivity(intent);
    }


    /**
     * Screen 67, no extras.
     */
    protected void startAreaSingleChoose() {
        Intent intent = this.getFragmentIntent(67);
        startActivity(intent);
    }


    /**
     * Screen 68, with the profile text under companymessage_text.
     */
    protected void startEditCompanyProfile(String text) {
        Intent intent = this.getFragmentIntent(68);
        intent.putExtra("companymessage_text", text);
        startActivity(intent);
    }
    /**
     * Screen 69, no extras.
     */
    protected void startSingleIndustry() {
        Intent intent = this.getFragmentIntent(69);
        startActivity(intent);
    }
    //公司营业执照页
    protected void startCompanyLicence() {
        // Screen 70, no extras.
        Intent intent = this.getFragmentIntent(70);
        startActivity(intent);
    }
    //统一社会信用代码
    protected void startModifyCompanyLicence() {
        // Screen 71, no extras.
        Intent intent = this.getFragmentIntent(71);
        startActivity(intent);
    }

    /**
     * Screen 72, with json as a string extra under wechat_json.
     */
    protected void startBindAccount(String json) {
        Intent intent = this.getFragmentIntent(72);
        intent.putExtra("wechat_json", json);
        startActivity(intent);
    }

    /**
     * Screen 73. repeat, value and type go under searchvalue_repeat, serach_keywords and
     * serach_type, and the receiving screen has to use these exact keys.
     */
    protected void startSearchValues(int repeat,String value,int type) {
        Intent intent = this.getFragmentIntent(73);
        intent.putExtra("searchvalue_repeat", repeat);
        intent.putExtra("serach_keywords", value);
        intent.putExtra("serach_type", type);
        startActivity(intent);
    }
    /**
     * Screen 73 again with no extras, so none of the three keys is present.
     */
    protected void startSearchValues() {
        Intent intent = this.getFragmentIntent(73);
        startActivity(intent);
    }
    /**
     * Screen 80. It shares the serach_keywords and serach_type keys with startSearchValues but
     * sends no repeat value.
     */
    protected void startSearchResult(String value,int type) {
        Intent intent = this.getFragmentIntent(80);
        intent.putExtra("serach_keywords", value);
        intent.putExtra("serach_type", type);
        startActivity(intent);
    }
    /**
     * Screen 81. The cast makes putExtra take its Serializable overload, so list is stored under
     * SEARCHRESULTLIST as a Serializable value.
     */
    protected void startAreaChoose(String list) {
        Intent intent = this.getFragmentIntent(81);
        intent.putExtra("SEARCHRESULTLIST", (Serializable) list);
        startActivity(intent);
    }

    /**
     * Screen 82, no extras.
     */
    protected void startChooseLogo() {
        Intent intent = this.getFragmentIntent(82);
        startActivity(intent);
    }
    //修改账户类型
    protected void startChooseAcountType(int pos) {
        // Screen 83, with pos under acount_pos.
        Intent intent = this.getFragmentIntent(83);
        intent.putExtra("acount_pos", pos);
        startActivity(intent);
    }
    /**
     * Screen 85, with reason under my_reason and tag under fragment_tag.
     */
    protected void startReason(String reason,String tag) {
        Intent intent = this.getFragmentIntent(85);
        intent.putExtra("my_reason", reason);
        intent.putExtra("fragment_tag", tag);
        startActivity(intent);
    }
    //编辑职位 名称和部门
    protected void startModifyJob(JobReleaseDatas data, boolean isNewRelease, String jobName) {
        // Screen 86. The job bean, the new-release flag and the job name go under modifyjob_bean,
        // modifyjob_isnewrelease and modifyjob_jobname.
        Intent intent = this.getFragmentIntent(86);
        intent.putExtra("modifyjob_bean", data);
        intent.putExtra("modifyjob_isnewrelease", isNewRelease);
        intent.putExtra("modifyjob_jobname", jobName);
        startActivity(intent);
    }
    //编辑职位 基本信息
    protected void startModifyJobInfo(JobReleaseDatas data, boolean isNewRelease) {
        // Screen 87, with the same bean and flag keys as startModifyJob but no job name.
        Intent intent = this.getFragmentIntent(87);
        intent.putExtra("modifyjob_bean", data);
        intent.putExtra("modifyjob_isnewrelease", isNewRelease);
        startActivity(intent);
    }
    //编辑职位 职位要求
    protected void startModifyJobRequirement(JobReleaseDatas.BodyBean.PosInfoBean posInfo, boolean isNewRelease) {
        // Screen 88. Only the nested position-info bean is sent, under modifyjob_posinfo, together
        // with the flag.
        Intent intent = this.getFragmentIntent(88);
        intent.putExtra("modifyjob_posinfo", posInfo);
        intent.putExtra("modifyjob_isnewrelease", isNewRelease);
        startActivity(intent);
    }
    //编辑职位 联系方式
    protected void startModifyJobContact(JobReleaseDatas data) {
        // Screen 89, with the bean only; modifyjob_isnewrelease is not set.
        Intent intent = this.getFragmentIntent(89);
        intent.putExtra("modifyjob_bean", data);
        startActivity(intent);
    }
    //编辑职位 职位描述
    protected void startModifyJobDesc(String text) {
        // Screen 90, with text under modifyjob_text, the same key that startModifyJobInterviewDesc
        // uses for screen 91.
        Intent intent = this.getFragmentIntent(90);
        intent.putExtra("modifyjob_text", text);
        startActivity(intent);
    }
    //编辑职位 面试说明
    protected void startModifyJobInterviewDesc(String text) {
        // Screen 91, with text under modifyjob_text.
        Intent intent = this.getFragmentIntent(91);
        intent.putExtra("modifyjob_text", text);
        startActivity(intent);
    }
    //职位预览
    protected void startModifyJobPreview(int posId) {
        // Without the flag the post is an existing one, not a new release.
        startModifyJobPreview(posId, false);
    }
    /**
     * Screen 92, with posId as an int and the flag; the one-argument overload lands here with
     * isNewRelease false.
     */
    protected void startModifyJobPreview(int posId, boolean isNewRelease) {
        Intent intent = this.getFragmentIntent(92);
        intent.putExtra("modifyjob_posid", posId);
        intent.putExtra("modifyjob_isnewrelease", isNewRelease);
        startActivity(intent);
    }

    //切换到求职版
    protected void startPersonLogin(Context context) {
        // Unlike the other start methods, this one bypasses getFragmentIntent: the intent names
        // Person_LoginFragment directly and has no key_fragment. It is built from the context
        // parameter, not from the context field.
        Intent intent = new Intent(context, Person_LoginFragment.class);
        startActivity(intent);
    }


/***********************************************************公司端请求结束********************************************************************/

/***********************************************************求职端请求开始********************************************************************/
    protected void startSearchValues_Person() {
        // Screen 97, no extras.
        Intent intent = this.getFragmentIntent(97);
        startActivity(intent);
    }

    /**
     * Screen 97 with four extras. list is cast to Serializable, so it must be a Serializable
     * implementation such as ArrayList, otherwise the cast throws ClassCastException; a null list
     * passes the cast.
     */
    protected void startSearchValues_Person(String tag,List<String> list,String selectstring,int selectint) {
        Intent intent = this.getFragmentIntent(97);
        intent.putExtra("person_search_job_tag",tag);
        intent.putExtra("person_search_keywordsagain", selectstring);
        intent.putExtra("person_search_keytypeagain", selectint);
        intent.putExtra("person_search_job_list", (Serializable) list);
        startActivity(intent);
    }
    /**
     * Screen 98, with the keyword text as a string and the keyword type as an int.
     */
    protected void startSearchResult_Person(String keywords,int kwtype) {
        Intent intent = this.getFragmentIntent(98);
        intent.putExtra("searchvalue_person_kw",keywords);
        intent.putExtra("searchvalue_person_kwtype",kwtype);
        startActivity(intent);
    }
    /**
     * Screen 98 again, this time with four job and location strings; none of the keyword keys from
     * the two-argument overload is set.
     */
    protected void startSearchResult_Person(String jobid,String jobLocid,String jobDesc,String jobLocDesc) {
        Intent intent = this.getFragmentIntent(98);
        intent.putExtra("searchvalue_person_jobid",jobid);
        intent.putExtra("searchvalue_person_joblocid",jobLocid);
        intent.putExtra("searchvalue_person_jobdesc",jobDesc);
        intent.putExtra("searchvalue_person_joblocdesc",jobLocDesc);
        startActivity(intent);
    }
    /**
     * Screen 98 with a single search list bean under searchvalue_person_searchbean. The three
     * overloads for this screen set disjoint key sets.
     */
    protected void startSearchResult_Person(SearchDatas.BodyBean.ListBean listBean) {
        Intent intent = this.getFragmentIntent(98);
        intent.putExtra("searchvalue_person_searchbean",listBean);
        startActivity(intent);
    }

    //选择行业页
    protected void startChooseCallingPerson(String jsontstr) {
        // Screen 99, with the JSON string under choosecalling_jsonstr.
        Intent intent = this.getFragmentIntent(99);
        intent.putExtra("choosecalling_jsonstr", jsontstr);
        startActivity(intent);
    }

    /**
     * Screen 272. Uses the same JSON key as screen 99 and adds the language type under
     * choosecalling_jsonstr_langtype.
     */
    protected void startChooseCallingSinglePerson(String jsontstr,int languagetype) {
        Intent intent = this.getFragmentIntent(272);
        intent.putExtra("choosecalling_jsonstr", jsontstr);
        intent.putExtra("choosecalling_jsonstr_langtype", languagetype);
        startActivity(intent);
    }

    //选择职位页
    protected void startChooseJobFuncationPerson(String jsontstr) {
        // Screen 100 with only the JSON string. The two overloads below reach the same screen and
        // add the tag, then the language type as well.
        Intent intent = this.getFragmentIntent(100);
        intent.putExtra("choosejobfucntion_jsonstr", jsontstr);
        startActivity(intent);
    }
    //选择职位页
    protected void startChooseJobFuncationPerson(String jsontstr,String tag) {
        // Screen 100, with the JSON string and choosejobfucntion_tag.
        Intent intent = this.getFragmentIntent(100);
        intent.putExtra("choosejobfucntion_jsonstr", jsontstr);
        intent.putExtra("choosejobfucntion_tag", tag);
        startActivity(intent);
    }
    //选择职位页
    protected void startChooseJobFuncationPerson(String jsontstr,String tag,int languagetype) {
        // Screen 100, with all three choosejobfucntion_ keys set.
        Intent intent = this.getFragmentIntent(100);
        intent.putExtra("choosejobfucntion_jsonstr", jsontstr);
        intent.putExtra("choosejobfucntion_tag", tag);
        intent.putExtra("choosejobfucntion_languagetype", languagetype);
        startActivity(intent);
    }
    //选择职位页
    protected void startChooseJobFuncationSinglePerson(String jsontstr,String tag,int languagetype) {
        // Screen 273. It uses its own choosejobfucntionsingle_ keys, not the choosejobfucntion_
        // keys of screen 100.
        Intent intent = this.getFragmentIntent(273);
        intent.putExtra("choosejobfucntionsingle_jsonstr", jsontstr);
        intent.putExtra("choosejobfucntionsingle_tag", tag);
        intent.putExtra("choosejobfucntionsingle_languagetype", languagetype);
        startActivity(intent);
    }
    //选择地点页
    protected void startAreaChoosePerson(String areaString) {
        // Screen 101, with the area string under choosearea_jsonstr.
        Intent intent = this.getFragmentIntent(101);
        intent.putExtra("choosearea_jsonstr", areaString);
        startActivity(intent);
    }
    //选择地点页
    protected void startAreaChoosePerson(String areaString,int languagetype) {
        // Screen 101, adding the language type under choosearea_jsonstr_languagetype.
        Intent intent = this.getFragmentIntent(101);
        intent.putExtra("choosearea_jsonstr", areaString);
        intent.putExtra("choosearea_jsonstr_languagetype", languagetype);
        startActivity(intent);
    }
    //搜索结果列表 详情页
    protected void startJobDetailsPerson(String keywords, String position,List<String> posidList) {
        // Screen 102. position is a String here, and posidList is cast to Serializable, so the
        // same ClassCastException rule as in startSearchValues_Person applies.
        Intent intent = this.getFragmentIntent(102);
        intent.putExtra("jobdetails_keywords_person", keywords);
        intent.putExtra("jobdetails_position_person", position);
        intent.putExtra("jobdetails_posidList_person", (Serializable) posidList);
        startActivity(intent);
    }
    //查看同事页
    protected void startJobDetailsSinglePerson(String posId, String tag) {
        // Screen 147, with posId and tag as strings.
        Intent intent = this.getFragmentIntent(147);
        intent.putExtra("jobdetails_posid_single_person", posId);
        intent.putExtra("jobdetails_tag_single_person", tag);
        startActivity(intent);

    }

    //更多设置页
    protected void startMoreSettingPerson() {
        // Screen 103, no extras.
        Intent intent = this.getFragmentIntent(103);
        startActivity(intent);
    }
    //关于页
    protected void startAboutMyPerson() {
        // Screen 104, no extras.
        Intent intent = this.getFragmentIntent(104);
        startActivity(intent);

    }
    //切换域名
    protected void startSetUrlPerson() {
        // Screen 105, no extras.
        Intent intent = this.getFragmentIntent(105);
        startActivity(intent);
    }
    //账户页
    protected void startAccountPerson() {
        // Screen 112, no extras.
        Intent intent = this.getFragmentIntent(112);
        startActivity(intent);
    }
    //修改信息页
    protected void startModifyPerson(String tag) {
        // Screen 113, with tag as a String under modify_account_tag_person.
        Intent intent = this.getFragmentIntent(113);
        intent.putExtra("modify_account_tag_person", tag);
        startActivity(intent);
    }
    //我查看过的简历
    protected void startResumeLookedPerson() {
        // Screen 114, no extras.
        Intent intent = this.getFragmentIntent(114);
        startActivity(intent);
    }
    //邀请面试
    protected void startInterviewInvationPerson() {
        // Screen 115, no extras.
        Intent intent = this.getFragmentIntent(115);
        startActivity(intent);
    }
    //收藏夹
    protected void startFavoritePerson() {
        // Screen 116, no extras.
        Intent intent = this.getFragmentIntent(116);
        startActivity(intent);
    }
    //我的投递
    protected void startApplicationPagerFragmetPerson(int postion) {
        // Screen 117, with postion as an int extra under modify_account_tag_person.
        Intent intent = this.getFragmentIntent(117);
        intent.putExtra("modify_account_tag_person", postion);
        startActivity(intent);
    }
    //我的浏览记录
    protected void startJobViewHistory() {
        // Screen 293, no extras.
        Intent intent = this.getFragmentIntent(293);
        startActivity(intent);

    }
    //消息页
    protected void startMessagePerson() {
        // Screen 118, no extras.
        Intent intent = this.getFragmentIntent(118);
        startActivity(intent);
    }
    //消息详情页
    protected void startMessageDetailPerson(int refId,int issystem) {
        // Screen 119, with the reference id and the system flag, both as ints.
        Intent intent = this.getFragmentIntent(119);
        intent.putExtra("person_message_refid", refId);
        intent.putExtra("person_message_systemflag", issystem);
        startActivity(intent);
    }
    //意见反馈页
    protected void startFeedBackPerson() {
        // Screen 120, no extras.
        Intent intent = this.getFragmentIntent(120);
        startActivity(intent);
    }
    /**
     * Screen 120, with the same IM_Feed_UserId and IM_Feed_Tag keys as the company-side
     * startFeedBack, plus IM_Feed_CompanyId.
     */
    protected void startFeedBackPerson(String userid,String tag,String comid) {
        Intent intent = this.getFragmentIntent(120);
        intent.putExtra("IM_Feed_UserId",userid);
        intent.putExtra("IM_Feed_Tag",tag);
        intent.putExtra("IM_Feed_CompanyId",comid);
        startActivity(intent);
    }
    //附近页
    protected void startNearbyScreen() {
        // Screen 121, no extras.
        Intent intent = this.getFragmentIntent(121);
        startActivity(intent);
    }

    //订阅页
    protected void startSubscribeScreen(SubscribePersonDatas.BodyBean.SettingBean settingBean) {
        // Screen 128, with the setting bean under person_subscribe_bean.
        Intent intent = this.getFragmentIntent(128);
        intent.putExtra("person_subscribe_bean", settingBean);
        startActivity(intent);
    }

    //职位订阅
    protected void startJobSubscribe() {
        // Screen 292, no extras.
        Intent intent = this.getFragmentIntent(292);
        startActivity(intent);
    }

    //B4简历公开设置页
    protected void starResumePublicSettingPerson(int resumeid) {
        // Screen 129, with resumeid under person_resume_resumeid.
        Intent intent = this.getFragmentIntent(129);
        intent.putExtra("person_resume_resumeid", resumeid);
        startActivity(intent);
    }
    //简历语言设置页
    protected void starResumeLanguagePerson(int resumeid) {
        // Screen 289, with resumeid under person_resume_langugaeresumeid.
        Intent intent = this.getFragmentIntent(289);
        intent.putExtra("person_resume_langugaeresumeid", resumeid);
        startActivity(intent);
    }

    //求职设置 黑名单
    protected void startBlackListPerson() {
        // Screen 130, no extras.
        Intent intent = this.getFragmentIntent(130);
        startActivity(intent);
    }
    //刷新简历
    protected void startRefreshResumePerson() {
        // Screen 131, no extras.
        Intent intent = this.getFragmentIntent(131);
        startActivity(intent);
    }
    //新增B4简历
    protected void startResumeDetailsPerson(int resumeid,String subresumeid,String ensubresumeid) {
        // Screen 133, with the int resume id and the two sub-resume id strings.
        Intent intent = this.getFragmentIntent(133);
        intent.putExtra("person_resume_id", resumeid);
        intent.putExtra("person_subresume_id", subresumeid);
        intent.putExtra("person_ensubresume_id", ensubresumeid);
        startActivity(intent);
    }
    //验证登陆
    protected void startCheckTel(String tel,int accountid) {
        // Screen 132, with the phone string and the int account id.
        Intent intent = this.getFragmentIntent(132);
        intent.putExtra("person_check_tel", tel);
        intent.putExtra("person_check_tel_accountid", accountid);
        startActivity(intent);
    }
    //邮箱转发
    protected void startEmailForwordPerson(int resumeid) {
        // Screen 134, with the int resume id under person_resumeforword_id.
        Intent intent = this.getFragmentIntent(134);
        intent.putExtra("person_resumeforword_id", resumeid);
        startActivity(intent);
    }

    //邮箱转发记录
    protected void startResumeForwordHisPerson() {
        // Screen 135, no extras.
        Intent intent = this.getFragmentIntent(135);
        startActivity(intent);
    }
    //编辑B4简历
    protected void startModifyResumeDetailPerson(int id ,String subresumeid,String engsubresumeid,int iscnfinish,int isenfinish,String titlename) {
        // Screen 136 with six values. The two finished flags are ints, not booleans, under keys
        // with the person_resumemodifydetail_ prefix.
        Intent intent = this.getFragmentIntent(136);
        intent.putExtra("person_resumemodifydetail_id", id);
        intent.putExtra("person_resumemodifydetail_subid", subresumeid);
        intent.putExtra("person_resumemodifydetail_ensubid", engsubresumeid);
        intent.putExtra("person_resumemodifydetail_cnfinished", iscnfinish);
        intent.putExtra("person_resumemodifydetail_enfinished", isenfinish);
        intent.putExtra("person_resumemodifydetail_titlename", titlename);
        startActivity(intent);
    }
    //找回密码
    protected void startFindpasswordPerson() {
        // Screen 137, no extras.
        Intent intent = this.getFragmentIntent(137);
        startActivity(intent);
    }

    //注册页
    protected void startRegeditPerson() {
        // Screen 144, no extras.
        Intent intent = this.getFragmentIntent(144);
        startActivity(intent);
    }
    //绑定账号 登陆页
    protected void startAccountBindLoginPerson(int type,String token,String weiboex,String weibouid) {
        // Screen 145, shared by three overloads that all set person_accountbind_type and differ
        // only in their other keys. This one adds the token and the two weibo values.
        Intent intent = this.getFragmentIntent(145);
        intent.putExtra("person_accountbind_type", type);
        intent.putExtra("person_accountbind_token", token);
        // weiboex goes under person_accountbind_weiboex and weibouid under person_accountbind_uid,
        // and the bind page must read these exact keys.
        intent.putExtra("person_accountbind_weiboex", weiboex);
        intent.putExtra("person_accountbind_uid", weibouid);
        startActivity(intent);
    }

    /**
     * Screen 145, with the JSON string under person_accountbind_wechatjson.
     */
    protected void startAccountBindLoginPerson(int type,String jsonstr) {
        Intent intent = this.getFragmentIntent(145);
        intent.putExtra("person_accountbind_type", type);
        intent.putExtra("person_accountbind_wechatjson", jsonstr);
        startActivity(intent);
    }
    /**
     * Screen 145, with the qq uid and tag under person_accountbind_qquid and
     * person_accountbind_qqtag.
     */
    protected void startAccountBindLoginPerson(int type,String qqUid,String qqTag) {
        Intent intent = this.getFragmentIntent(145);
        intent.putExtra("person_accountbind_type", type);
        intent.putExtra("person_accountbind_qquid", qqUid);
        intent.putExtra("person_accountbind_qqtag", qqTag);
        startActivity(intent);
    }

    //绑定账号 注册页
    protected void startAccountBindRegedit(int type,String name,String url,String jsonstr) {
        // Screen 146, with the type, nickname, avatar url and JSON under
        // person_accountbindregedit_ keys.
        Intent intent = this.getFragmentIntent(146);
        intent.putExtra("person_accountbindregedit_type", type);
        intent.putExtra("person_accountbindregedit_nickname", name);
        intent.putExtra("person_accountbindregedit_headurl", url);
        intent.putExtra("person_accountbindregedit_json", jsonstr);
        startActivity(intent);
    }
    //公司主页
    protected void startCompanyHomePerson(String comid) {
        // Screen 148, with comid as a string.
        Intent intent = this.getFragmentIntent(148);
        intent.putExtra("person_company_home_comid", comid);
        startActivity(intent);
    }
    //消息回复
    protected void startMessageReplyPerson(int refId, MessageDetailPersonDatas.BodyBean body) {
        // Screen 149, with refId and the message body bean.
        Intent intent = this.getFragmentIntent(149);
        intent.putExtra("person_msgreaply_refid", refId);
        intent.putExtra("person_msgreaply_bean",body);
        startActivity(intent);
    }
    //简历卡片
    protected void startResumeCardPerson(String resumeCardId,int resumeId,String subResumeId,String enResumeId,String photourl,String name){
        // Screen 150, with six values; resumeId is the only int, the rest are strings.
        Intent intent = this.getFragmentIntent(150);
        intent.putExtra("person_resumecard_id", resumeCardId);
        intent.putExtra("person_resumecard_resumeid", resumeId);
        intent.putExtra("person_resumecard_subresumeid", subResumeId);
        intent.putExtra("person_resumecard_enresumeid", enResumeId);
        intent.putExtra("person_resumecard_headphotourl", photourl);
        intent.putExtra("person_resumecard_pername", name);
        startActivity(intent);
    }
    //修改简历搜索
    protected void startModifyResumeForSearch(String resumeid,String subresumeid){
        // Screen 151. Both ids are strings here, unlike the int resume ids sent to other resume
        // screens.
        Intent intent = this.getFragmentIntent(151);
        intent.putExtra("person_modifyresumeforsearch_id", resumeid);
        intent.putExtra("person_modifyresumeforsearch_subid", subresumeid);
        startActivity(intent);
    }
    //修改简历搜索
    protected void startWantAreaModifyForSearch(String resumeid,String subresumeid){
        // Screen 152, with the same two person_modifyresumeforsearch_ keys as screen 151.
        Intent intent = this.getFragmentIntent(152);
        intent.putExtra("person_modifyresumeforsearch_id", resumeid);
        intent.putExtra("person_modifyresumeforsearch_subid", subresumeid);
        startActivity(intent);
    }
    //个人版广告页
    protected void startAD_Person(String adurl) {
        // Screen 153, with the URL under ad_person_url; the company-side startAD uses screen 25
        // and com_adurl instead.
        Intent intent = this.getFragmentIntent(153);
        intent.putExtra("ad_person_url",adurl);
        startActivity(intent);
    }
    // 新建中英文公共Web页 例如公司主页和广告页
    protected void startCommonWeb(String url) {
        // Screen 288, with url under common_url.
        Intent intent = this.getFragmentIntent(288);
        intent.putExtra("common_url",url);
        startActivity(intent);
    }
    //图片查看器
    protected void startPhotoViewPerson(String subresumeid,String url) {
        // Screen 256, with a sub-resume id and one image url.
        Intent intent = this.getFragmentIntent(256);
        intent.putExtra("photoview_person_subid",subresumeid);
        intent.putExtra("photoview_person_url",url);
        startActivity(intent);
    }

    /**
     * Screen 256 again. It shares photoview_person_subid with the single-image overload but sends
     * photoview_pos and the attachment list in place of photoview_person_url, and the list cast
     * follows the same Serializable rule.
     */
    protected void startPhotoViewPerson(String cn, List<ResumeDetailsWebDatas.BodyBean.AttachmentsBean> list,String pos) {
        Intent intent = this.getFragmentIntent(256);
        intent.putExtra("photoview_person_subid",cn);
        intent.putExtra("photoview_pos",pos);
        intent.putExtra("photoview_list", (Serializable) list);
        startActivity(intent);
    }
    //浏览简历
    protected void startBasePreview(String title) {
        // Screen 259, with title under basepreview_title.
        Intent intent = this.getFragmentIntent(259);
        intent.putExtra("basepreview_title",title);
        startActivity(intent);
    }
    //简历编辑ForSearch
    protected void startResumeNativeModifyBaseInfo(int languagetype,ResumeNativeDatas.BodyBean.BaseBean baseBean,int resumeid,String subid,boolean isfinished) {
        // Screen 260. This and most of the resume section editors below send the same five values:
        // language type, a section bean, the int resume id, the sub-resume id string and a
        // finished flag, each under keys with a section-specific prefix.
        Intent intent = this.getFragmentIntent(260);
        intent.putExtra("modify_nativeResume_languageType",languagetype);
        intent.putExtra("modify_nativeResume_baseBean",baseBean);
        intent.putExtra("modify_nativeResume_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_subresumeid",subid);
        // The isfinished flag is stored under modify_nativeResume_finished.
        intent.putExtra("modify_nativeResume_finished", isfinished);
        startActivity(intent);
    }
    //选择地点
    protected void startNativeResumeChooseArea(int languagetype,String title,String str) {
        // Screen 261, with the language type, the title and the selected city string.
        Intent intent = this.getFragmentIntent(261);
        intent.putExtra("modify_nativeResume_choosearea_languagetype",languagetype);
        intent.putExtra("modify_nativeResume_choosearea_title",title);
        intent.putExtra("modify_nativeResume_choosearea_selectcity",str);
        startActivity(intent);
    }
    //验证邮箱
    protected void startVerifyEmail(String email,int emailverify){
        // Screen 262, with the email and an int verify state.
        Intent intent = this.getFragmentIntent(262);
        intent.putExtra("modify_nativeResume_modify_email",email);
        intent.putExtra("modify_nativeResume_modify_email_verify",emailverify);
        startActivity(intent);
    }
    //简历编辑 求职意向
    protected void startResumeNativeModifyApply(int languagetype, ResumeNativeDatas.BodyBean.ApplyBean applyBean, int resumeid, String subid, boolean isfinished) {
        // Screen 263. The language-type key is modify_nativeResume_aapply_languageType, a
        // different prefix from the other four keys, and the reader has to match it exactly.
        Intent intent = this.getFragmentIntent(263);
        intent.putExtra("modify_nativeResume_aapply_languageType",languagetype);
        intent.putExtra("modify_nativeResume_apply_bean",applyBean);
        intent.putExtra("modify_nativeResume_apply_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_apply_subresumeid",subid);
        intent.putExtra("modify_nativeResume_apply_isfinished", isfinished);
        startActivity(intent);
    }
    //简历编辑 教育经历
    protected void startResumeNativeModifyEdu(int languagetype, ResumeNativeDatas.BodyBean.EducationBean educationBean, int resumeid, String subid, boolean isfinished) {
        // Screen 264 with the full five-value set; the one-argument overload reaches the same
        // screen with only the language type.
        Intent intent = this.getFragmentIntent(264);
        intent.putExtra("modify_nativeResume_edu_languageType",languagetype);
        intent.putExtra("modify_nativeResume_edu_bean",educationBean);
        intent.putExtra("modify_nativeResume_edu_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_edu_subresumeid",subid);
        intent.putExtra("modify_nativeResume_edu_isfinish", isfinished);
        startActivity(intent);
    }
    //简历编辑 教育经历
    protected void startResumeNativeModifyEdu(int languagetype) {
        // Screen 264 with only modify_nativeResume_edu_languageType, so no bean, ids or flag are
        // present.
        Intent intent = this.getFragmentIntent(264);
        intent.putExtra("modify_nativeResume_edu_languageType",languagetype);
        startActivity(intent);
    }
    //工作经历
    protected void startResumeNativeModifyWork(int languagetype, ResumeNativeDatas.BodyBean.WorkBean workBean, int resumeid, String subid, boolean isfinished) {
        // Screen 265, with the five work-experience values.
        Intent intent = this.getFragmentIntent(265);
        intent.putExtra("modify_nativeResume_work_languageType",languagetype);
        intent.putExtra("modify_nativeResume_work_bean",workBean);
        intent.putExtra("modify_nativeResume_work_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_work_subresumeid",subid);
        intent.putExtra("modify_nativeResume_work_isfinish",isfinished);
        startActivity(intent);
    }
    //工作经历
    protected void startResumeNativeModifyWork(int languagetype) {
        // Screen 265, with only the language type.
        Intent intent = this.getFragmentIntent(265);
        intent.putExtra("modify_nativeResume_work_languageType",languagetype);
        startActivity(intent);
    }
    //照片
    protected void startResumeNativeModifyPhoto(int languagetype, String url, int resumeid, String photoflag) {
        // Screen 281. Unlike the other section editors it sends a URL string and a photo flag
        // string instead of a bean and a finished flag.
        Intent intent = this.getFragmentIntent(281);
        intent.putExtra("modify_nativeResume_photo_languageType",languagetype);
        intent.putExtra("modify_nativeResume_photo_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_photo_url",url);
        intent.putExtra("modify_nativeResume_photo_flag",photoflag);
        startActivity(intent);
    }
    //在校经历
    protected void startResumeNativeModifyInSchool(int languagetype, ResumeNativeDatas.BodyBean.SchoolBean schoolBean, int resumeid, String subid,boolean isfinished) {
        // Screen 274, with the five in-school values under modify_nativeResume_inshcool_ keys.
        Intent intent = this.getFragmentIntent(274);
        intent.putExtra("modify_nativeResume_inshcool_languageType",languagetype);
        intent.putExtra("modify_nativeResume_inshcool_bean",schoolBean);
        intent.putExtra("modify_nativeResume_inshcool_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_inshcool_subresumeid",subid);
        intent.putExtra("modify_nativeResume_inshcool_isfinished", isfinished);
        startActivity(intent);
    }
    //语言能力
    protected void startResumeNativeModifyLanguage(int languagetype, List<ResumeNativeDatas.BodyBean.LanguageBean> languageBean, int resumeid, String subid,boolean isfinished) {
        // Screen 275. The language list is cast to Serializable, so a list type that does not
        // implement it throws ClassCastException here.
        Intent intent = this.getFragmentIntent(275);
        intent.putExtra("modify_nativeResume_language_languageType",languagetype);
        intent.putExtra("modify_nativeResume_language_bean", (Serializable) languageBean);
        intent.putExtra("modify_nativeResume_language_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_language_subresumeid",subid);
        intent.putExtra("modify_nativeResume_language_isfinished", isfinished);
        startActivity(intent);
    }
    //专业能力 职业资格
    protected void startResumeNativeModifyAbility(int languagetype, ResumeNativeDatas.BodyBean.AbilityBean abilityBean, int resumeid, String subid,boolean isfinished) {
        // Screen 276, with the ability bean and the shared values.
        Intent intent = this.getFragmentIntent(276);
        intent.putExtra("modify_nativeResume_ability_languageType",languagetype);
        intent.putExtra("modify_nativeResume_ability_bean",abilityBean);
        intent.putExtra("modify_nativeResume_ability_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_ability_subresumeid",subid);
        intent.putExtra("modify_nativeResume_ability_isfinished", isfinished);
        startActivity(intent);
    }
    //项目经历
    protected void startResumeNativeModifyProjectExp(int languagetype, ResumeNativeDatas.BodyBean.ProjectBean projectBean, int resumeid, String subid,boolean isfinished) {
        // Screen 277, with the project bean and the shared values.
        Intent intent = this.getFragmentIntent(277);
        intent.putExtra("modify_nativeResume_projectexp_languageType",languagetype);
        intent.putExtra("modify_nativeResume_projectexp_bean",projectBean);
        intent.putExtra("modify_nativeResume_projectexp_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_projectexp_subresumeid",subid);
        intent.putExtra("modify_nativeResume_projectexp_isfinished", isfinished);
        startActivity(intent);
    }
    //培训经历
    protected void startResumeNativeModifyTraining(int languagetype, ResumeNativeDatas.BodyBean.TrainBean trainBean, int resumeid, String subid,boolean isfinished) {
        // Screen 278, with the training bean and the shared values.
        Intent intent = this.getFragmentIntent(278);
        intent.putExtra("modify_nativeResume_training_languageType",languagetype);
        intent.putExtra("modify_nativeResume_training_bean",trainBean);
        intent.putExtra("modify_nativeResume_training_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_training_subresumeid",subid);
        intent.putExtra("modify_nativeResume_training_isfinished", isfinished);
        startActivity(intent);
    }
    //自我评估
    protected void startResumeNativeModifySelf(int languagetype, ResumeNativeDatas.BodyBean.SelfBean selfBean, int resumeid, String subid,boolean isfinished) {
        // Screen 279, with the self-assessment bean and the shared values.
        Intent intent = this.getFragmentIntent(279);
        intent.putExtra("modify_nativeResume_self_languageType",languagetype);
        intent.putExtra("modify_nativeResume_self_bean",selfBean);
        intent.putExtra("modify_nativeResume_self_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_self_subresumeid",subid);
        intent.putExtra("modify_nativeResume_self_isfinished", isfinished);
        startActivity(intent);
    }
    //证书上传
    protected void startResumeNativeModifAttachments(int languagetype, ResumeNativeDatas.BodyBean.CertificateBean certificateBean, int resumeid, String subid,boolean isfinished) {
        // Screen 280, with the certificate bean under the attachments keys.
        Intent intent = this.getFragmentIntent(280);
        intent.putExtra("modify_nativeResume_attachments_languageType",languagetype);
        intent.putExtra("modify_nativeResume_attachments_bean",certificateBean);
        intent.putExtra("modify_nativeResume_attachments_resumeid",resumeid);
        intent.putExtra("modify_nativeResume_attachments_subresumeid",subid);
        intent.putExtra("modify_nativeResume_attachments_isfinished", isfinished);
        startActivity(intent);
    }

    //编辑详情页从简历tab跳进来
    protected void startResumeTips(int resumeid,String subresumeid,String ensubresumeid,int cn,int en,String title) {
        // Screen 291. The two ids use resumetips_ keys, while the other four values reuse the
        // person_resumemodifydetail_ keys that startModifyResumeDetailPerson sends to screen 136.
        Intent intent = this.getFragmentIntent(291);
        intent.putExtra("resumetips_resumeid", resumeid);
        intent.putExtra("resumetips_subresumeid", subresumeid);
        intent.putExtra("person_resumemodifydetail_ensubid", ensubresumeid);
        intent.putExtra("person_resumemodifydetail_cnfinished", cn);
        intent.putExtra("person_resumemodifydetail_enfinished", en);
        intent.putExtra("person_resumemodifydetail_titlename", title);
        startActivity(intent);
    }



/***********************************************************求职端请求结束********************************************************************/
    protected Intent getFragmentIntent(int classID) {
        // The single path for every start method except startPersonLogin: it takes a fresh
        // ContentActivity intent and stores classID under key_fragment. The number is not checked,
        // so any int is sent as given. For example, startRefreshJob passes 19 and gets back an
        // intent whose only extra is key_fragment=19; callers add their own extras afterwards.
        Intent intent;
        intent = this.getContentActivityIntent();
        intent.putExtra("key_fragment", classID);
        return intent;
    }

    /**
     * Built from the context field, so it depends on onCreateViewLazy having run. Before that,
     * context is null and building the component name throws NullPointerException.
     */
    protected Intent getContentActivityIntent() {
        return new Intent(context, ContentActivity.class);
    }


}
