/*
 * Edits the contact part of a job posting, held in the JobReleaseDatas handed to newInstance.
 * initDatas builds a flat list of child areas from the cached area JSON, collects the
 * online-contact names, binds the views, and then initContactData copies posInfo into them. Clicks
 * open a wheel dialog for the online contact, an area chooser, or an interview-tips editor, and
 * onEventMsg writes the area and tip results back into the views and posInfo. Save validates the
 * input, writes every field into the same posInfo object and sends it through the presenter.
 * pushContactData then closes the screen on a non-negative code or shows the server message.
 */
package com.syvaria.mvp.Com_Ver.fragment.Job;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.JobReleaseDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobReleasePushDatas;
import com.syvaria.mvp.Com_Ver.presenter.Job.ModifyJobContactPresenter;
import com.syvaria.mvp.Com_Ver.view.Job.ModifyJobContactV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.Per_Ver.Datas.AreaCityDatas;
import com.syvaria.mvp.Per_Ver.Datas.AreaPersonDatas;
import com.syvaria.mvp.Per_Ver.uiview.CustomSingleWheelViewPersonDialog;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.SharedPreferencesUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyJobContactFragment extends BaseDetailsFragment<ModifyJobContactPresenter> implements ModifyJobContactV , View.OnClickListener{

    private EditText mEtContact;
    private EditText mEtContactTelZ;
    private EditText mEtContactTel;
    private EditText mEtContactTelE;
    private EditText mEtContactPhone;
    private EditText mEtContactEmail;

    private EditText mEtContactAddressDesc;
    private TextView mTvImPerson;
    private TextView mTvContactArea;
    private TextView mTvInterviewTips;

    /**
     * Stored as a plain field, not in the arguments Bundle, so it is set only on instances built
     * by newInstance. All edits go into this same object the caller passed.
     */
    private JobReleaseDatas mJobReleaseData;
    /**
     * The same list both fills mContactList and maps the chosen name back to a comUserId on save.
     */
    private List<JobReleaseDatas.BodyBean.ComPosContactsBean> comPosContacts;

    /**
     * Holds names in the same order as comPosContacts, so a wheel index points to the matching
     * contact.
     */
    private List<String> mContactList;
    /**
     * Start index for the online-contact wheel, recomputed on each click.
     */
    private int  valuePos;

    /*本地保存的所有城市列表数据*/
    private AreaPersonDatas mAreaData;
    /**
     * Raw map keyed by area id. Only its values are read, to flatten their children into
     * mTempProvinceList.
     */
    private LinkedHashMap mAreaHashMap;
    private List<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX> mTempProvinceList;/*province*/

    /*现居城市列表*/
    private LinkedHashMap<String, Object> mAreaLiveMap;
    private List<AreaCityDatas> mAreaLiveList;
    /**
     * Concatenated ids of the chosen areas, copied into ExamAddress_C_id.
     */
    private String mLiveIds;

    /**
     * The arguments Bundle stays empty, and the posting data travels only through the field.
     */
    public static ModifyJobContactFragment newInstance( JobReleaseDatas mReleaseData) {
        Bundle args = new Bundle();
        ModifyJobContactFragment fragment = new ModifyJobContactFragment();
        fragment.mJobReleaseData = mReleaseData ;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ModifyJobContactPresenter newPresenter() {
        return new ModifyJobContactPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        /*现居城市列表*/
        mAreaLiveMap = new LinkedHashMap<String, Object>();
        mAreaLiveList = new ArrayList<AreaCityDatas>();

        /*读取本地保存的所有城市列表数据*/
        String area_json_str = (String) SharedPreferencesUtils.get(context, "area_json_str", "");
        // With no area list cached under area_json_str yet (the employer side never fetches it),
        // the loop below has no areas to read.
        if(!"".equals(area_json_str)){
            mAreaData = GsonUtil.GsonToBean(area_json_str, AreaPersonDatas.class);
        }

        mAreaHashMap = new LinkedHashMap(); /*id -> 地区*/
        // A null mAreaData gives an empty list here, so both maps stay empty. A repeated id
        // replaces the earlier value but keeps its first position in the LinkedHashMap.
        for(AreaPersonDatas.BodyBean.DicBean.ListBean needChooseDataBean : mAreaData == null ? new ArrayList<AreaPersonDatas.BodyBean.DicBean.ListBean>() : mAreaData.getBody().getDic().getList()){
            mAreaHashMap.put(needChooseDataBean.getId(),needChooseDataBean);
        }

        /*遍历所有地区, 把其下的子地区添加进 mTempProvinceList*/
        mTempProvinceList = new ArrayList<AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX>();
        // Flattens the children of every top-level area into one list. The area click searches
        // this list to turn the shown area name back into an id.
        for(Iterator need = mAreaHashMap.values().iterator(); need.hasNext();){
            AreaPersonDatas.BodyBean.DicBean.ListBean temp = (AreaPersonDatas.BodyBean.DicBean.ListBean) need.next();
            for(AreaPersonDatas.BodyBean.DicBean.ListBean.ChildBeanX tp : temp.getChild()){
                mTempProvinceList.add(tp);
            }
        }

        ((TextView)view.findViewById(R.id.tv_title)).setText("编辑联系方式");

        view.findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(getActivity());
            }
        });

        mContactList = new ArrayList<>();
        // Assumes getComPosContacts is non-null. Its order fixes the wheel order.
        comPosContacts = mJobReleaseData.getBody().getComPosContacts();
        for(int i = 0;i < comPosContacts.size(); i++){
            mContactList.add(comPosContacts.get(i).getComPosContact());
        }


        mEtContact = (EditText) view.findViewById(R.id.et_contacts);                            // 联系人
        mEtContactTelZ = (EditText) view.findViewById(R.id.et_contactstel_z);            // 联系电话-区号
        mEtContactTel = (EditText) view.findViewById(R.id.et_contactstel);               // 联系电话-电话
        mEtContactTelE = (EditText) view.findViewById(R.id.et_contactstel_e);            // 联系电话-分机号
        mEtContactPhone = (EditText) view.findViewById(R.id.et_contactsphone);           // 手机
        mEtContactEmail = (EditText) view.findViewById(R.id.et_contactsemail);           // 邮箱
        mEtContactAddressDesc = (EditText) view.findViewById(R.id.et_modifyjob_areadesc);


        mTvImPerson = (TextView) view.findViewById(R.id.tv_modifyjobinfo_category);
        mTvContactArea = (TextView) view.findViewById(R.id.tv_modifyjobinfo_area);
        mTvInterviewTips = (TextView) view.findViewById(R.id.tv_modifyjobinfo_interviewtips);

        view.findViewById(R.id.tv_modifyjobcontact_tag).setOnClickListener(this);
        view.findViewById(R.id.tv_modifyjobcontact_areatag).setOnClickListener(this);
        view.findViewById(R.id.et_modify_ProjectExp_Tag).setOnClickListener(this);
        view.findViewById(R.id.tv_jobrequirement_save).setOnClickListener(this);

        // Must run after the views above are bound, because it writes straight into them.
        initContactData();
    }

    /*初始化联系方式信息*/
    private void initContactData() {

        mEtContact.setText(mJobReleaseData.getBody().getPosInfo().getContactPerson());               // 联系人
        mEtContactTelZ.setText(mJobReleaseData.getBody().getPosInfo().getContactTel_Z());            // 联系电话-区号
        mEtContactTel.setText(mJobReleaseData.getBody().getPosInfo().getContactTel());               // 联系电话-电话
        mEtContactTelE.setText(mJobReleaseData.getBody().getPosInfo().getContactTel_E());            // 联系电话-分机号
        mEtContactPhone.setText(mJobReleaseData.getBody().getPosInfo().getMobile());                 // 手机
        mEtContactEmail.setText(mJobReleaseData.getBody().getPosInfo().getEmail());                  // 邮箱

        // Shows the contact's name. The matching comUserId is looked up only on save.
        mTvImPerson.setText(mJobReleaseData.getBody().getPosInfo().getComPosContact());// 在线沟通人
        mTvContactArea.setText(mJobReleaseData.getBody().getPosInfo().getExamAddress_C());
        mEtContactAddressDesc.setText(mJobReleaseData.getBody().getPosInfo().getExamAddress());
        
        // 面试提示
        mTvInterviewTips.setText(mJobReleaseData.getBody().getPosInfo().getExamNotice());
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_job_modifycontact;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_modifyjobcontact_tag:/*在线沟通人*/
                String imPerson = mTvImPerson.getText().toString();
                // A name gets its index in mContactList, for example 1 for "B" in ["A","B"]. Both
                // the 不显示 label and empty text start the wheel at 0.
                if(!"".equals(imPerson) && !"不显示".equals(imPerson)){
                    valuePos = mContactList.indexOf(imPerson);
                }else if(imPerson.equals("不显示")){
                    valuePos = 0;
                }else{
                    valuePos = 0;
                }
                // The callback only updates the label. posInfo is written when the user saves.
                CustomSingleWheelViewPersonDialog customSingleWheelImPersonDialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    /**       选择结果回调         */
                    @Override
                    public void getChooseText(String dateText, boolean IsAvailableClick) {
                        mTvImPerson.setText(dateText);
                    }
                }, mContactList,valuePos);
                customSingleWheelImPersonDialog.setDateDialogTitle("在线沟通人选择");
                customSingleWheelImPersonDialog.showDateChooseDialog();
                break;

            case R.id.tv_modifyjobcontact_areatag:/*联系地址*/
                String areaText = mTvContactArea.getText().toString();

                // The id starts at "0", becomes ReqLocation_C_id when that is non-empty, and is
                // then replaced by any child area whose cn or en equals the shown text. The loop
                // does not break, so with duplicate names the last match wins.
                String id = "0";
                if(!mJobReleaseData.getBody().getPosInfo().getReqLocation_C_id().equals("")){
                    id = mJobReleaseData.getBody().getPosInfo().getReqLocation_C_id();
                }
                for(int i = 0; i < mTempProvinceList.size(); i++){
                    if(areaText.equals(mTempProvinceList.get(i).getCn())
                            || areaText.equals(mTempProvinceList.get(i).getEn())){
                        id = mTempProvinceList.get(i).getId();
                    }
                }
                // The chooser is opened with the resolved id. onEventMsg handles the
                // ChooseArea_Person_NativeResume_Live tag, which sets the area text and id.
                startNativeResumeChooseArea(0,"现居",id);
                break;

            case R.id.et_modify_ProjectExp_Tag:/*编辑面试提示*/
                String string = mTvInterviewTips.getText().toString();
                // The current tips text is passed in. The edited value is handled in onEventMsg
                // under the ModifyjobInterviewDesc tag.
                startModifyJobInterviewDesc(string);
                break;

            // Checks run in order, and the first failure shows a toast and returns. Values written
            // to posInfo before that point stay there.
            case R.id.tv_jobrequirement_save:/*确定*/
                /*联系人*/
                String contact = mEtContact.getText().toString();
                if ("".equals(contact) ) {
                    ToastUtil.customToastGravity(context, "请输入联系人名称！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                mJobReleaseData.getBody().getPosInfo().setContactPerson(contact);

                /*在线沟通人*/
                String comPosContactPos = mTvImPerson.getText().toString();
                if (comPosContactPos.equals("")  ) {
                    ToastUtil.customToastGravity(context, "请选择在线沟通人！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }
                // Sets ComPosComUserId from the contact whose name matches the label, and the last
                // match wins on duplicates. With no match, the previous id is kept.
                for (int i = 0; i < comPosContacts.size(); i++) {
                    if (comPosContacts.get(i).getComPosContact().equals(comPosContactPos)) {
                        mJobReleaseData.getBody().getPosInfo().setComPosComUserId(comPosContacts.get(i).getComUserId());
                    }
                }

                /*联系电话*/
                String contactTelZ = mEtContactTelZ.getText().toString();
                String contactTel = mEtContactTel.getText().toString();
                // Area code and number must be both filled or both empty. For example, "010" with
                // an empty number is rejected. The extension is never checked.
                if (!"".equals(contactTelZ)) {
                    if ("".equals(contactTel)) {
                        ToastUtil.customToastGravity(context, "请输入正确联系电话！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    }
                } else {
                    if (!"".equals(contactTel)) {
                        ToastUtil.customToastGravity(context, "请输入正确联系电话！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return;
                    }
                }
                // Reads the fields again instead of reusing the values checked above, with the
                // same result.
                mJobReleaseData.getBody().getPosInfo().setContactTel_Z(mEtContactTelZ.getText().toString());
                mJobReleaseData.getBody().getPosInfo().setContactTel(mEtContactTel.getText().toString());
                mJobReleaseData.getBody().getPosInfo().setContactTel_E(mEtContactTelE.getText().toString());

                mJobReleaseData.getBody().getPosInfo().setMobile(mEtContactPhone.getText().toString());                 // 手机
                mJobReleaseData.getBody().getPosInfo().setEmail(mEtContactEmail.getText().toString());                  // 邮箱
                mJobReleaseData.getBody().getPosInfo().setExamAddress(mEtContactAddressDesc.getText ().toString());     // 联系地址 详细信息

                // 面试提示
                mJobReleaseData.getBody().getPosInfo().setExamNotice(mTvInterviewTips.getText().toString());

                // Only the area text is written here. Its id was stored in posInfo when the
                // chooser result arrived.
                mJobReleaseData.getBody().getPosInfo().setExamAddress_C(mTvContactArea.getText().toString());

                // The progress dialog stays open until pushContactData closes it.
                showDialog("");
                mPresenter.pushContactData(MyApplication.getInstance().jobcnid, MyApplication.getInstance().jcnid, mJobReleaseData.getBody().getPosInfo());
                break;
        }
    }

    /*请求返回后回调*/
    @Override
    public void pushContactData(JobReleasePushDatas jobReleasePushDatas) {
        closeDialog();
        // Any code of zero or above counts as success and closes the screen. A negative code keeps
        // the user here and shows the message.
        int code = jobReleasePushDatas.getHead().getCode();
        if(code >= 0){
            finish(getActivity());
        }else{
            ToastUtil.customToastGravity(context, jobReleasePushDatas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /*eventbus*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG eventBusMSG) {
        String tag = eventBusMSG.tag;
        switch (tag) {

            case "ChooseArea_Person_NativeResume_Live":/*现居住地请求*/
                // Clearing both collections first makes each chooser result replace the earlier
                // selection rather than add to it.
                mAreaLiveMap.clear();
                mAreaLiveList.clear();

                // The result map's value order decides the order of names and ids below.
                for (Iterator is = eventBusMSG.mResultList.values().iterator(); is.hasNext(); ) {
                    AreaCityDatas currentTime = (AreaCityDatas) is.next();
                    mAreaLiveMap.put(currentTime.getId(), currentTime);
                    mAreaLiveList.add(currentTime);
                }

                /*现居住地*/
                String liveArea = "";
                mLiveIds = "";
                // Names and ids are joined with no separator. Two areas with ids "12" and "34"
                // give mLiveIds "1234".
                for (int i = 0; i < mAreaLiveList.size(); i++) {
                    AreaCityDatas needChooseDataBean = mAreaLiveList.get(i);
                    liveArea += needChooseDataBean.getCn();
                    mLiveIds += needChooseDataBean.getId();
                }
                mTvContactArea.setText(liveArea);// 联系地址
                // The id goes into posInfo at once, while the area text is written only on save.
                mJobReleaseData.getBody().getPosInfo().setExamAddress_C_id(mLiveIds);
                break;

            case "ModifyjobInterviewDesc":// 编辑面试提示
                String tips = eventBusMSG.text;
                Logger.e("text = " + tips);
                // A null or empty result clears the label. Save writes ExamNotice again from the
                // label, so a null stored here becomes an empty string then.
                if (!TextUtils.isEmpty(tips)) {
                    mTvInterviewTips.setText(tips);
                } else {
                    mTvInterviewTips.setText("");
                }
                mJobReleaseData.getBody().getPosInfo().setExamNotice(tips);
                break;
        }
    }
}
