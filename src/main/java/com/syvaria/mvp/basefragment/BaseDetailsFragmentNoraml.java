/*
 * Gives MVP detail fragments a common base: onCreateView inflates the subclass layout, stores the
 * host activity as context, builds the presenter through newPresenter and then hands the view to
 * initDatas, optionally registering with EventBus and unregistering in onDestroyView. Progress and
 * errors reported through IMvpView are shown with LoadDialog, with a private loading Dialog
 * guarded by a static flag, and with centered toasts. The rest is a set of protected start
 * methods; each asks getFragmentIntent for a ContentActivity Intent tagged with an integer under
 * key_fragment, adds its own extras and starts it. Dialog and navigation methods rely on context,
 * which is set only in onCreateView.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.BaseResumeListData;
import com.syvaria.mvp.Com_Ver.Datas.MyMessageDatas;
import com.syvaria.mvp.Com_Ver.actvity.ContentActivity;
import com.syvaria.mvp.Com_Ver.uiview.LoadDialog;
import com.syvaria.mvp.Per_Ver.Datas.MessageDetailPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.SubscribePersonDatas;
import com.syvaria.mvp.Per_Ver.fragment.MyPerson.Person_LoginFragment;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.basemvp.view.IMvpView;
import com.syvaria.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * P is fixed by the subclass through newPresenter; this base class only stores it in mPresenter
 * and never calls it.
 */
public abstract class BaseDetailsFragmentNoraml<P extends BasePresenter> extends Fragment implements IMvpView {
    /**
     * Set from getActivity() in onCreateView and used by the dialog, toast and Intent builders; it
     * stays null until then.
     */
    protected Context context;
    /**
     * Root view built in onCreateView from inflateCreateView() and also passed to initDatas.
     */
    protected View mView;
    protected P mPresenter;
    /**
     * Returns the layout resource id that onCreateView inflates.
     */
    public abstract int inflateCreateView();
    public abstract P newPresenter();
    /**
     * Runs after mView, context and mPresenter are assigned, so subclasses can look up views and
     * use the presenter here; it runs before EventBus registration.
     */
    public abstract void initDatas(View mView);


    /**
     * Does nothing here; subclasses may override it.
     */
    public void showSucceed(boolean loadmore){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root nothing is attached to container and the layout's root LayoutParams are
        // dropped; the fragment manager adds the returned view itself.
        mView = View.inflate(getActivity(), inflateCreateView(), null);
        context=getActivity();
        // Called on every onCreateView, after context is set, so a new presenter is made each time
        // the view is recreated, and before initDatas so initDatas may use it.
        mPresenter = newPresenter();
        initDatas(mView);
        // Registration comes only after initDatas, so subscriber methods get no events while the
        // view is still being set up.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        return mView;
    }

    /**
     * Subclasses return true to be registered with EventBus; the value is read in both
     * onCreateView and onDestroyView, so it must not change between them or register and
     * unregister will not pair up.
     */
    public boolean useEventBus(){
        return false;
    }

    /**
     * Empty default hook taking a command string and its result text; subclasses override it as
     * needed.
     */
    public void getDatas(String cmd, String result_datas){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, matching registration in onCreateView, keeps the fragment off the
        // bus while it has no view and lets the next onCreateView register it again.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The loading dialog made by showDialog; closeDialog dismisses it and sets it back to null.
     */
    private Dialog mDialog;
    /**
     * Static, so it is shared by every instance of every subclass: while one fragment's dialog is
     * open, showDialog on any other returns without showing anything until closeDialog clears it.
     */
    public static boolean dialoghasShowed;
    public void showDialog(String msg)
    {
        if (dialoghasShowed){//防止重复显示提示框
            return;
        }
        dialoghasShowed = true;
        // Needs context from onCreateView; called earlier, the dialog would be built with a null
        // context.
        mDialog = createLoadingDialog(context,msg, true);
        mDialog.show();
        // The dialog was built with canski true, so the back-key listener is attached;
        // setCancelable(false) after show stops the dialog cancelling itself on back or an outside
        // touch, but the key listener still runs and calls closeDialog.
        mDialog.setCancelable(false);
    }
    @Override
    public void showProgress(boolean show) {
         // Uses the shared LoadDialog helper rather than mDialog, so showProgress(false) does not
         // close a dialog opened by showDialog.
         if (show){
             LoadDialog.show(context);
         }else {
             LoadDialog.dismiss(context);
         }
    }

    @Override
    public void showNetworkError(int ecode, String emessage, String apiMethod) {
        // Closes both loading indicators before the toast, since either showDialog's dialog or
        // LoadDialog may be open; ecode and apiMethod are ignored and only emessage is shown,
        // centered with zero offsets for a short duration.
        closeDialog();
        LoadDialog.dismiss(getActivity());
        ToastUtil.customToastGravity(context,emessage,Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
    }
    @Override
    public void showServerError(int code, String message) {
        closeDialog();
        LoadDialog.dismiss(getActivity());
        ToastUtil.customToastGravity(context,message,Toast.LENGTH_SHORT, Gravity.CENTER,0,0);
    }

    /**
     * Inflates com_view_load_dialog, writes msg into tipTextView and returns an unshown Dialog in
     * the loading_dialog style whose content is the dialog_view layout filled to the parent;
     * canski sets both cancelability and whether the back-key listener is added.
     */
    public Dialog createLoadingDialog(Context context,String msg,boolean canski) {
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.com_view_load_dialog, null);
        // 获取整个布局
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        // 界面美化
        ImageView spaceshipImage = (ImageView) view.findViewById(R.id.img);
        // 提示文字
        TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        tipTextView.setText(msg);//设置加载的提示文字内容
        // 创建自定义样式的Dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // 是否可以用“返回键”取消
        loadingDialog.setCancelable(canski);
        // 设置布局
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        // onKey fires for both the down and up events of KEYCODE_BACK, so
        // closeDialog can run twice. The second call finds mDialog null and only clears the flag
        // again.
        if (canski){
            // Returning false leaves the key event unconsumed, so the dialog's own back handling
            // still runs after closeDialog.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 返回键关闭加载框
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        closeDialog();
                    }
                    return false;
                }
            });
        }

        // 返回创建的Dialog
        return loadingDialog;
    }

    /**
     * Works with mDialog null or already hidden: it skips dismiss but still clears mDialog and the
     * static flag, so the next showDialog from any fragment can open a new dialog.
     */
    public void closeDialog(){
        // If dismiss throws, the exception is swallowed and the two reset lines after it do not
        // run.
        try {
            if(null != mDialog && mDialog.isShowing()){
                mDialog.dismiss();
            }
            mDialog = null;
            dialoghasShowed = false;
        }catch (Exception e){

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only defers to the base class; nothing of this class is written to outState.
        super.onSaveInstanceState(outState);
    }

    /************************************后台************************************************/
    //切换后台
    protected void startSwitch(){
        // Each start method below builds its Intent with getFragmentIntent, so they differ only in
        // the key_fragment number and extras; this one passes 2 with no extras.
        startActivity(getFragmentIntent(2));
    }
    //登录
    protected void startLogin(){
        startActivity(getFragmentIntent(1));
    }
    //广告
    protected void startAD(String adUrl){
        // The ad URL goes under com_adurl alongside key_fragment 25.
        Intent intent=getFragmentIntent(25);
        intent.putExtra("com_adurl",adUrl);
        startActivity(intent);
    }
    //消息
    protected void startMessage(){
        startActivity(getFragmentIntent(5));
    }
    //自己公司总览界面
    protected void startMyInfo(String josnSrt) {
        // The JSON string is passed unparsed under tag_commyinfo.
        Intent intent=getFragmentIntent(3);
        intent.putExtra("tag_commyinfo",josnSrt);
        startActivity(intent);
    }

    //通过招聘创建的公司信息
    protected void startComInfo() {
        startActivity(getFragmentIntent(6));
    }

    //手机认证
    protected void startMobilePage(){
        startActivity(getFragmentIntent(7));
    }
    //修改账户
    protected void startModify(String pro,String guishu){
        // Both startModify overloads use screen number 4 and tag_modify; this one adds
        // tag_username, the other adds the three phone-part keys instead.
        Intent intent=getFragmentIntent(4);
        intent.putExtra("tag_username",guishu);
        intent.putExtra("tag_modify",pro);
        startActivity(intent);
    }

    //修改电话（区号、电话、分机）
    protected void startModify(String pro,String quhao,String dianhua,String fenji){
        Intent intent=getFragmentIntent(4);
        intent.putExtra("tag_quhao",quhao);
        intent.putExtra("tag_dianhua",dianhua);
        intent.putExtra("tag_fenji",fenji);
        intent.putExtra("tag_modify",pro);
        startActivity(intent);
    }
    //消息详情
    protected void startMessageDet(List<MyMessageDatas.BodyBean.RowsBean> list,int mClickPosition){
        Intent intent=getFragmentIntent(8);
        // The cast only selects the Serializable overload at compile time; at run time the list
        // passed in must itself implement Serializable, such as an ArrayList, or a
        // ClassCastException is thrown.
        intent.putExtra("tag_messaglist",(Serializable)list);
        intent.putExtra("tag_messagposition",mClickPosition);
        // Request code 1: the result comes back to this fragment's onActivityResult, which this
        // class does not override.
        startActivityForResult(intent,1);
    }

    //回复消息
    protected void startMsgResponse(int msgid,int issystem,String people,String title){
        // msgid and issystem travel as ints, people and title as strings.
        Intent intent=getFragmentIntent(9);
        intent.putExtra("tag_msgid",msgid);
        intent.putExtra("tag_issystem",issystem);
        intent.putExtra("tag_people",people);
        intent.putExtra("tag_msgtitle",title);
        startActivity(intent);
    }

    //跳入更多设置界面
    protected void startMoreSetting(boolean islogin){
        // islogin is a boolean extra under tag_islogin.
        Intent intent=getFragmentIntent(16);
        intent.putExtra("tag_islogin",islogin);
        startActivity(intent);
    }

    //部门列表
    protected void startDepartMent(int position){
        Intent intent=getFragmentIntent(17);
        intent.putExtra("department_position",position);
        startActivity(intent);
    }
    //部门列表刷新
    protected void startJobRefreshDepartMent(int position){
        // Screen 20 with its own key refreshdepartment_position, unlike startDepartMent's
        // department_position for screen 17.
        Intent intent=getFragmentIntent(20);
        intent.putExtra("refreshdepartment_position",position);
        startActivity(intent);
    }
    //职位详情
    protected void startJobDetails(int posId,String posName,String salary,String location){
        // posId goes under tag_jobdetails, with the name, salary and location strings beside it.
        Intent intent=getFragmentIntent(18);
        intent.putExtra("tag_jobdetails",posId);
        intent.putExtra("tag_jobdetails_posname",posName);
        intent.putExtra("tag_jobdetails_salary",salary);
        intent.putExtra("tag_jobdetails_location",location);
        startActivity(intent);
    }
    //职位刷新
    protected void startRefreshJob(){
        startActivity(getFragmentIntent(19));
    }
    //关于我们
    protected void startAboutMy(){
        startActivity(getFragmentIntent(21));
    }
    //反馈
    protected void startFeedBack(){
        startActivity(getFragmentIntent(22));
    }
    //面试日程
    protected void startInterviewSchedule(){
        startActivity(getFragmentIntent(33));
    }
    //修改后台地址
    protected void startSetUrl(){
        startActivity(getFragmentIntent(23));
    }
    //查看用户协议
    protected void startUserProtocol(){
        startActivity(getFragmentIntent(24));
    }

    //简历管理
    protected void startApplicationResume(int index){
        // index is stored under resume_type.
        Intent intent=getFragmentIntent(32);
        intent.putExtra("resume_type",index);
        startActivity(intent);
    }

    protected void startApplicationDownload(){
        startActivity(getFragmentIntent(34));
    }
    protected void startDepartMentForResume(int pos,String tag){
        // pos and the tag string go under separate keys for screen 36.
        Intent intent=getFragmentIntent(36);
        intent.putExtra("department_position_for_resume",pos);
        intent.putExtra("department_type",tag);
        startActivity(intent);
    }
    protected void startChooseJob(int depart_id,int departmemt_pos){
        // startChooseJob and startChooseJobFavorite put the same two keys and differ only in
        // screen number, 37 versus 56.
        Intent intent=getFragmentIntent(37);
        intent.putExtra("departmentid",depart_id);
        intent.putExtra("departmentpos",departmemt_pos);
        startActivity(intent);
    }
    protected void startChooseJobFavorite(int depart_id,int departmemt_pos){
        Intent intent=getFragmentIntent(56);
        intent.putExtra("departmentid",depart_id);
        intent.putExtra("departmentpos",departmemt_pos);
        startActivity(intent);
    }
    protected void startFavorite(){
        startActivity(getFragmentIntent(38));
    }
    protected void startResumeScreen(){
        startActivity(getFragmentIntent(35));
    }
    protected void startResumeDetails(int dbType,int source,int arrangeId,String dirFlag,String ref_id,String perResumeId,String name_tag,BaseResumeListData bean){
        // Eight extras for screen 40; putExtra accepts bean only as Serializable or Parcelable, so
        // BaseResumeListData is one of those.
        Intent intent=getFragmentIntent(40);
        intent.putExtra("resumedetails_dbtype",dbType);
        intent.putExtra("resumedetails_source",source);
        intent.putExtra("resumedetails_dirflag",dirFlag);
        intent.putExtra("resumedetails_referenceid",ref_id);
        intent.putExtra("resumedetails_arrangeposid",arrangeId);
        intent.putExtra("resumedetails_perresumeid",perResumeId);
        intent.putExtra("resumedetails_name",name_tag);
        intent.putExtra("resumedetails_bean",bean);
        startActivity(intent);
    }

    protected void startResumeFileter(int pos){
        // pos goes under fileter_pos for screen 84.
        Intent intent=getFragmentIntent(84);
        intent.putExtra("fileter_pos",pos);
        startActivity(intent);
    }

    /***********************************前台**********************************************************/
    protected void startSearchValues_Person(){
        // Both startSearchValues_Person overloads open screen 97; the other one also adds
        // person_search_job_tag.
        startActivity(getFragmentIntent(97));
    }

    protected void startPersonLogin(Context context){
        // Unlike the other start methods, this builds its Intent directly from the given context
        // and Person_LoginFragment.class and adds no key_fragment; the context parameter hides the
        // field of the same name.
        Intent intent=new Intent(context, Person_LoginFragment.class);
         startActivity(intent);
    }

    protected void startSearchValues_Person(String jobTag){
        Intent intent=getFragmentIntent(97);
        intent.putExtra("person_search_job_tag",jobTag);
        startActivity(intent);
    }

    protected void startSearchResult_Person(String kw,int kwType){
        // kw is the search text and kwType an int under a separate key.
        Intent intent=getFragmentIntent(98);
        intent.putExtra("searchvalue_person_kw",kw);
        intent.putExtra("searchvalue_person_kwtype",kwType);
        startActivity(intent);
    }

    protected void startChooseCallingPerson(String jsonStr){
        Intent intent=getFragmentIntent(99);
        intent.putExtra("choosecalling_jsonstr",jsonStr);
        startActivity(intent);
    }


    protected void startChooseJobFuncationPerson(String jsonStr){
        // Both startChooseJobFuncationPerson overloads open screen 100 with the JSON string; the
        // second also adds choosejobfucntion_tag.
        Intent intent=getFragmentIntent(100);
        intent.putExtra("choosejobfucntion_jsonstr",jsonStr);
        startActivity(intent);
    }

    protected void startChooseJobFuncationPerson(String jsonStr,String tag){
        Intent intent=getFragmentIntent(100);
        intent.putExtra("choosejobfucntion_jsonstr",jsonStr);
        intent.putExtra("choosejobfucntion_tag",tag);
        startActivity(intent);
    }

    protected void startAreaChoosePerson(String jsonStr){
        Intent intent=getFragmentIntent(101);
        intent.putExtra("choosearea_jsonstr",jsonStr);
        startActivity(intent);
    }

    protected void startJobDetailsPerson(String kw, String position, List<String> posidList){
        // posidList is cast to Serializable as in startMessageDet, so the list passed must be
        // serializable at run time.
        Intent intent=getFragmentIntent(102);
        intent.putExtra("jobdetails_keywords_person",kw);
        intent.putExtra("jobdetails_position_person",position);
        intent.putExtra("jobdetails_posidList_person",(Serializable)posidList);
        startActivity(intent);
    }

    protected void startJobDetailsSinglePerson(String posid,String fromUI){
        // Single-position variant on screen 147, keyed by posid and the calling screen's tag
        // string.
        Intent intent=getFragmentIntent(147);
        intent.putExtra("jobdetails_posid_single_person",posid);
        intent.putExtra("jobdetails_tag_single_person",fromUI);
        startActivity(intent);
    }

    //我的更多设置
    protected void startMoreSettingPerson(){
        startActivity(getFragmentIntent(103));
    }

    //关于我们
    protected void startAboutMyPerson(){
        startActivity(getFragmentIntent(104));
    }
    //修改后台地址
    protected void startSetUrlPerson(){
        startActivity(getFragmentIntent(105));
    }
    //码号设置
    protected void startAccountPerson(){
        startActivity(getFragmentIntent(112));
    }

    protected void startModifyPerson(String tag){
        Intent intent=getFragmentIntent(113);
        intent.putExtra("modify_account_tag_person",tag);
        startActivity(intent);
    }
    //查看谁看过我的简历
    protected void startResumeLookedPerson(){
        startActivity(getFragmentIntent(114));
    }
    //查看面试邀请
    protected void startInterviewInvationPerson(){
        startActivity(getFragmentIntent(115));
    }
    //收藏夹
    protected void startFavoritePerson(){
        startActivity(getFragmentIntent(116));
    }
    protected void startApplicationPagerFragmetPerson(int pos){
        Intent intent=getFragmentIntent(117);
        intent.putExtra("modify_account_tag_person",pos);
        startActivity(intent);
    }
    //消息
    protected void startMessagePerson(){
        startActivity(getFragmentIntent(118));
    }
    //系统消息详情
    protected void startMessageDetailPerson(int refId,int systemFlag){
        // refId and systemFlag are both ints for screen 119.
        Intent intent=getFragmentIntent(119);
        intent.putExtra("person_message_refid",refId);
        intent.putExtra("person_message_systemflag",systemFlag);
        startActivity(intent);
    }
    //意见反馈
    protected void startFeedBackPerson(){
        startActivity(getFragmentIntent(120));
    }

    //附近
    protected void startNearbyScreen(){
        startActivity(getFragmentIntent(121));
    }

    //订阅
    protected void startSubscribeScreen(SubscribePersonDatas.BodyBean.SettingBean bean){
        // The settings bean is put whole, so SettingBean must be Serializable or Parcelable for
        // this putExtra to compile.
        Intent intent=getFragmentIntent(128);
        intent.putExtra("person_subscribe_bean",bean);
        startActivity(intent);
    }

    //简历公开设置
    protected void starResumePublicSettingPerson(int resume_id){
        Intent intent=getFragmentIntent(129);
        intent.putExtra("person_resume_resumeid",resume_id);
        startActivity(intent);
    }

    //黑名单设置
    protected void startBlackListPerson(){
        startActivity(getFragmentIntent(130));
    }

    //刷新简历
    protected void startRefreshResumePerson(){
        startActivity(getFragmentIntent(131));
    }

    //查看简历详情
    protected void startResumeDetailsPerson(int resume_id,String subResumeId,String enSubResumeId){
        // resume_id is an int while the two sub-resume ids are strings.
        Intent intent=getFragmentIntent(133);
        intent.putExtra("person_resume_id",resume_id);
        intent.putExtra("person_subresume_id",subResumeId);
        intent.putExtra("person_ensubresume_id",enSubResumeId);
        startActivity(intent);
    }

    //手机验证
    protected void startCheckTel(String tel,int accountId){
        // Phone number string and account id int for screen 132.
        Intent intent=getFragmentIntent(132);
        intent.putExtra("person_check_tel",tel);
        intent.putExtra("person_check_tel_accountid",accountId);
        startActivity(intent);
    }

    //简历转发
    protected void startEmailForwordPerson(int resume_id){
        Intent intent=getFragmentIntent(134);
        intent.putExtra("person_resumeforword_id",resume_id);
        startActivity(intent);
    }
    //简历转发历史
    protected void startResumeForwordHisPerson(){
        startActivity(getFragmentIntent(135));
    }


    //修改简历详情
    protected void startModifyResumeDetailPerson(int resume_id,String sub_id,String ensub_id){
        Intent intent=getFragmentIntent(136);
        intent.putExtra("person_resumemodifydetail_id",resume_id);
        intent.putExtra("person_resumemodifydetail_subid",sub_id);
        intent.putExtra("person_resumemodifydetail_ensubid",ensub_id);
        startActivity(intent);
    }
    //找回密码
    protected void startFindpasswordPerson(){
        startActivity(getFragmentIntent(137));
    }

    //注册
    protected void startRegeditPerson(){
        startActivity(getFragmentIntent(144));
    }
    //第三方登陆绑定
    protected void startAccountBindLoginPerson(int flag, String token, String weiboex, String uid){
        // The three startAccountBindLoginPerson overloads all open screen 145 and set
        // person_accountbind_type; this one adds token, weiboex and uid.
        Intent intent=getFragmentIntent(145);
        intent.putExtra("person_accountbind_type",flag);
        intent.putExtra("person_accountbind_token",token);
        intent.putExtra("person_accountbind_weiboex",weiboex);
        intent.putExtra("person_accountbind_uid",uid);
        startActivity(intent);
    }
    //第三方登陆绑定
    protected void startAccountBindLoginPerson(int flag,String wechatJson){
        Intent intent=getFragmentIntent(145);
        intent.putExtra("person_accountbind_type",flag);
        // The WeChat user JSON goes under the wechatjson key.
        intent.putExtra("person_accountbind_wechatjson",wechatJson);
        startActivity(intent);
    }
    //第三方登陆绑定
    protected void startAccountBindLoginPerson(int flag,String qquid,String tag){
        // This overload carries qquid and qqtag instead.
        Intent intent=getFragmentIntent(145);
        intent.putExtra("person_accountbind_type",flag);
        intent.putExtra("person_accountbind_qquid",qquid);
        intent.putExtra("person_accountbind_qqtag",tag);
        startActivity(intent);
    }
    //第三方注册绑定
    protected void startAccountBindRegedit(int flag,String nickName,String headUrl,String pageJson){
        // Screen 146 takes the nickname, head URL and page JSON as strings.
        Intent intent=getFragmentIntent(146);
        intent.putExtra("person_accountbindregedit_type",flag);
        intent.putExtra("person_accountbindregedit_nickname",nickName);
        intent.putExtra("person_accountbindregedit_headurl",headUrl);
        intent.putExtra("person_accountbindregedit_json",pageJson);
        startActivity(intent);
    }
    //返回公司首页
    protected void startCompanyHomePerson(String comId){
        Intent intent=getFragmentIntent(148);
        intent.putExtra("person_company_home_comid",comId);
        startActivity(intent);
    }

    //回复消息
    protected void startMessageReplyPerson(int refId, MessageDetailPersonDatas.BodyBean mItem){
        // mItem is put whole, so MessageDetailPersonDatas.BodyBean must be Serializable or
        // Parcelable.
        Intent intent=getFragmentIntent(149);
        intent.putExtra("person_msgreaply_refid",refId);
        intent.putExtra("person_msgreaply_bean",mItem);
        startActivity(intent);
    }

    //简历名片
    protected void startResumeCardPerson(String resumeCardId,int resumeId,String subId,String ensubId){
        // resumeCardId, subId and ensubId are strings; resumeId is an int.
        Intent intent=getFragmentIntent(150);
        intent.putExtra("person_resumecard_id",resumeCardId);
        intent.putExtra("person_resumecard_resumeid",resumeId);
        intent.putExtra("person_resumecard_subresumeid",subId);
        intent.putExtra("person_resumecard_enresumeid",ensubId);
        startActivity(intent);
    }
    //修改简历（搜索）
    protected void startModifyResumeForSearch(String resumeId,String subResumeId){
        // Both ids are strings here, unlike startResumeDetailsPerson where the resume id is an
        // int.
        Intent intent=getFragmentIntent(151);
        intent.putExtra("person_modifyresumeforsearch_id",resumeId);
        intent.putExtra("person_modifyresumeforsearch_subid",subResumeId);
        startActivity(intent);
    }

    //修改期望地区（搜索）
    protected void startWantAreaModifyForSearch(String resumeId,String subResumeId){
        Intent intent=getFragmentIntent(152);
        // This uses the same two keys as startModifyResumeForSearch.
        intent.putExtra("person_modifyresumeforsearch_id",resumeId);
        intent.putExtra("person_modifyresumeforsearch_subid",subResumeId);
        startActivity(intent);
    }

    /************************************************************************************************/
    protected Intent getFragmentIntent(int position) {
        // Example: getFragmentIntent(18) returns a ContentActivity Intent with key_fragment=18,
        // which startJobDetails then fills with its four extras.
        Intent intent  = getContentActivityIntent();
        intent.putExtra("key_fragment",position);
        return intent;
    }

    /**
     * Uses the context field, so before onCreateView the Intent is built with a null context;
     * subclasses can override it to change the target activity for every start method that goes
     * through getFragmentIntent.
     */
    protected Intent getContentActivityIntent() {
        return new Intent(context, ContentActivity.class);
    }

    /**
     * Null-checks the activity, so calling it with getActivity() after the fragment is detached
     * does nothing.
     */
    public void finish(FragmentActivity activity) {
        if (activity != null) {
            activity.finish();
        }}
}
