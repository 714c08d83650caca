/*
 * Lets the user edit a contact-information bean handed in through newInstance. initDatas copies
 * the bean's values into the form. Picking an area goes through startAreaSingleChoose, and the
 * result comes back as an "AreaSingleChoose" EventBus message that onEventMsg writes straight into
 * the bean. The save button validates the form, writes the fields into the same bean object, and
 * posts it under the tag "ModifyContactInformation" before closing. onBackPressed uses
 * isDifference to decide whether leaving needs a confirmation dialog.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.ModifyContactInformationBean;
import com.syvaria.mvp.Com_Ver.presenter.My.ModifyContactInformationPresenter;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Com_Ver.view.My.ModifyContactInformationV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyContactInformation extends BaseDetailsFragment<ModifyContactInformationPresenter> implements View.OnClickListener, ModifyContactInformationV {
    private View mTvBack;
    private TextView mTvTitle, mTvSave;
    private TextView mTvContactsCityTag, mTvContactPhoneTag, mTvContactCityTag, mTvContactAddressTag, mTvContactTel;
    private TextView mTvContactsCity;
    private EditText mEtContacts, mEtContactsTel, mEtContactsPhone, mEtContactsEmail, mEtContactsAddress;
    private EditText mEtContactsTel_z, mEtContactsTel_e;

    /**
     * The bean is shared with the caller and edited in place: onEventMsg sets its address fields
     * as soon as an area is picked, and save sets the rest.
     */
    private ModifyContactInformationBean mContactInformationBean;
    private String mCityName;
    private String mProvinceName;

    private IBackInterface backInterface;
    /**
     * The bean goes into a field, not into the Bundle, so the arguments passed to setArguments
     * stay empty.
     */
    public static ModifyContactInformation newInstance(ModifyContactInformationBean contactInformationBean) {
        Bundle b = new Bundle();
        ModifyContactInformation fragment = new ModifyContactInformation();
        fragment.setArguments(b);
        fragment.mContactInformationBean = contactInformationBean;
        return fragment;
    }

    @Override
    public ModifyContactInformationPresenter newPresenter() {
        return new ModifyContactInformationPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        // The host activity must implement IBackInterface, or this cast throws ClassCastException.
        // The fragment registers itself with the host as the selected fragment.
        backInterface = (IBackInterface) getActivity();
        backInterface.setSelectedFragment(this);

        mTvTitle = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
        mTvSave = view.findViewById(R.id.com_head_new).findViewById(R.id.tv_save_head);
        mTvBack = view.findViewById(R.id.com_head_new).findViewById(R.id.view_back);
        initTitle();

        mEtContacts = view.findViewById(R.id.et_contacts);
        mEtContactsTel = view.findViewById(R.id.et_contactstel);
        mEtContactsPhone = view.findViewById(R.id.et_contactsphone);
        mEtContactsEmail = view.findViewById(R.id.et_contactsemail);
        mTvContactsCityTag = view.findViewById(R.id.tv_contactscity_tag);
        mTvContactsCity = view.findViewById(R.id.tv_contactscity);
        mEtContactsAddress = view.findViewById(R.id.et_contactsaddress);
        mEtContactsTel_z = view.findViewById(R.id.et_contactstel_z);
        mEtContactsTel_e = view.findViewById(R.id.et_contactstel_e);
        mTvContactPhoneTag = view.findViewById(R.id.tv_contactsphone);
        mTvContactCityTag = view.findViewById(R.id.tv_contactscity_tag);
        mTvContactAddressTag = view.findViewById(R.id.tv_contactsaddress);
        mTvContactTel = view.findViewById(R.id.tv_contactstel);

        // Tapping the area label opens the area picker; the result arrives later in onEventMsg.
        mTvContactsCityTag.setOnClickListener(this);

        // With no bean the fields keep their layout defaults. The city TextView shows the bean's
        // display form of the address, not its ';'-joined form.
        if (null != mContactInformationBean) {
            mEtContacts.setText(mContactInformationBean.getContactPerson());
            mEtContactsTel_z.setText(mContactInformationBean.getContactTel_Z());
            mEtContactsTel_e.setText(mContactInformationBean.getContactTel_E());
            mEtContactsTel.setText(mContactInformationBean.getContactTel());
            mEtContactsPhone.setText(mContactInformationBean.getMobilePhone());
            mEtContactsEmail.setText(mContactInformationBean.getEmail());
            mTvContactsCity.setText(mContactInformationBean.getAddressShow());
            mEtContactsAddress.setText(mContactInformationBean.getAddress());
        }
    }

    /*是否有编辑修改*/
    private boolean isDifference(ModifyContactInformationBean contactInformationBean) {
        // True as soon as any compared field differs from its trimmed on-screen text. Mobile,
        // person, area code, number and email are always compared. City and detailed address count
        // only when the field is non-empty and its hint is not the layout placeholder. The
        // extension field is not compared.
        if (!contactInformationBean.getMobilePhone().equals(mEtContactsPhone.getText().toString().trim()) ||
                !contactInformationBean.getContactPerson().equals(mEtContacts.getText().toString().trim()) ||
                !contactInformationBean.getContactTel_Z().equals(mEtContactsTel_z.getText().toString().trim()) ||
                !contactInformationBean.getContactTel().equals(mEtContactsTel.getText().toString().trim()) ||
                !contactInformationBean.getEmail().equals(mEtContactsEmail.getText().toString().trim()) ||
                (!"".equals(mTvContactsCity.getText().toString().trim()) && !contactInformationBean.getAddressDesc().equals(mTvContactsCity.getText().toString().trim()) && !"请选择城市".equals(mTvContactsCity.getHint().toString())) ||
                (!"".equals(mEtContactsAddress.getText().toString().trim()) && !contactInformationBean.getAddress().equals(mEtContactsAddress.getText().toString().trim()) && !"请输入".equals(mEtContactsAddress.getHint().toString().trim()))) {
            return true;
        }
        return false;
    }

    private void initTitle() {
        mTvTitle.setText("编辑联系方式");

        // The save button is hidden in the shared header by default and is shown only here.
        mTvSave.setVisibility(View.VISIBLE);
        mTvSave.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single listener serves the area label, the back view and the save button, switching on
        // view id.
        switch (v.getId()) {
            case R.id.tv_contactscity_tag: {
                startAreaSingleChoose();
                break;
            }
            case R.id.view_back: {
                finish(getActivity());
                break;
            }

            // Checks stop at the first failure with a centred toast, and some also turn the field
            // label red (#f40000). The bean is changed only after every check passes.
            case R.id.tv_save_head: {
                String contacts = mEtContacts.getText().toString().trim();
                String contactstel = mEtContactsTel.getText().toString().trim();
                String contactsemail = mEtContactsEmail.getText().toString().trim();
                String contactscity = mTvContactsCity.getText().toString().trim();
                String contactsaddress = mEtContactsAddress.getText().toString().trim();
                String contactsphone = mEtContactsPhone.getText().toString().trim();
                String contactsTel_z = mEtContactsTel_z.getText().toString().trim();
                String contactsTel_e = mEtContactsTel_e.getText().toString().trim();

                if (TextUtils.isEmpty(contacts)) {
                    ToastUtil.customToastGravity(context, "联系人不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }

                // Because of this check, the later email block always runs on a non-empty string.
                if (TextUtils.isEmpty(contactsemail)) {
                    ToastUtil.customToastGravity(context, "邮箱不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }

                if (TextUtils.isEmpty(contactscity)) {
                    ToastUtil.customToastGravity(context, "所在地区不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    mTvContactCityTag.setTextColor(Color.parseColor("#f40000"));
                    return;
                }

                if (TextUtils.isEmpty(contactsaddress)) {
                    ToastUtil.customToastGravity(context, "详细地址不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    mTvContactAddressTag.setTextColor(Color.parseColor("#f40000"));
                    return;
                }

                // The area code needs at least 3 characters: "10" (length 2) fails and "010"
                // passes. Only length is checked, not digits.
                if (contactsTel_z.length() <= 2) {
                    ToastUtil.customToastGravity(context, "对不起,电话区号应大于2个数字!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    mTvContactTel.setTextColor(Color.parseColor("#f40000"));
                    return;
                }

                // The phone number needs at least 6 characters: a 5-character entry fails and a
                // 6-character one passes.
                if (contactstel.length() <= 5) {
                    ToastUtil.customToastGravity(context, "对不起,电话号码应大于5个数字!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    mTvContactTel.setTextColor(Color.parseColor("#f40000"));
                    return;
                }

                // The extension is optional. If filled, it must pass ComUtil.isNumeric and be at
                // most 6 characters, so a 7-digit extension fails.
                if (!"".equals(contactsTel_e) && (!ComUtil.isNumeric(contactsTel_e) || contactsTel_e.length() > 6)) {
                    ToastUtil.customToastGravity(context, "分机号格式有误", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }

                // The mobile is optional. If filled, it must start with "1" and be exactly 11
                // characters, so a 10-character entry starting with 1 fails.
                if (!"".equals(contactsphone) && (!contactsphone.startsWith("1") || contactsphone.length() != 11)) {
                    ToastUtil.customToastGravity(context, "手机格式有误", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return;
                }

                if (!TextUtils.isEmpty(contactsemail)) {
                    String[] split = contactsemail.split(";");
                    for (int i = 0; i < split.length; i++) {
                        if (!ComUtil.isEmail(split[i])) {
                            ToastUtil.customToastGravity(context, "邮箱地址有误，请重新输入！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                            return;
                        }
                    }
                }

                // Address description, display and id are not set here; onEventMsg already wrote
                // them when the area was chosen.
                mContactInformationBean.setContactPerson(contacts);
                mContactInformationBean.setContactTel_Z(contactsTel_z);
                mContactInformationBean.setContactTel(contactstel);
                mContactInformationBean.setMobilePhone(contactsphone);
                mContactInformationBean.setEmail(contactsemail);
                mContactInformationBean.setContactTel_E(contactsTel_e);
                mContactInformationBean.setAddress(contactsaddress);

                //发布提供返回数据
                EventBus.getDefault().post(new EventBusMSG("ModifyContactInformation", mContactInformationBean));
                // The post happens before finish, so the message carrying the updated bean is sent
                // before this screen closes.
                finish(getActivity());//返回上一级
                break;

            }
        }
    }

    /**
     * Runs on the main thread, which lets it update views directly. Only the "AreaSingleChoose"
     * tag is handled; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG event) {
        String msg = event.tag;
        switch (msg) {
            case "AreaSingleChoose": {
                mCityName = event.text;
                mProvinceName = event.mProvinceName;
                // The display text is province and city joined with no separator, while the
                // description stores them as "province;city".
                mTvContactsCity.setText(mProvinceName + mCityName);//地区城市
                mContactInformationBean.setAddressDesc(mProvinceName + ";" + mCityName);
                mContactInformationBean.setAddressShow(mProvinceName + mCityName);
                // areaNo must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException.
                mContactInformationBean.setAddressId(Integer.valueOf(event.areaNo));
                // Resets the area label from the red error colour that a failed save check may
                // have set.
                mTvContactCityTag.setTextColor(Color.parseColor("#444444"));
                break;
            }
        }
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_modifycontactinformation;
    }

    @Override
    public boolean useEventBus() {
        // Registration with EventBus is needed because onEventMsg receives the area-picker result.
        return true;
    }

    //返回键监听
    public boolean onBackPressed() {
        // Returning true tells the caller the back press was handled, and the dialog's confirm
        // button closes the dialog and finishes. Returning false, when nothing differs, leaves the
        // back press to the caller.
        if (isDifference(mContactInformationBean)) {
            //返回提示框
            ComUtil.showConfigDialog(context, "修改提示", "您尚未保存修改内容，确定离开当前页面？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                    finish(getActivity());
                }
            });
            return true;
        }
        return false;
    }
}
