/*
 * Lets a company view and edit its licence certification, then submit it for review. On start it
 * reads two ids from application state and asks the presenter for the saved record. The presenter
 * answers through getCompanyLicenceData, which fills the form according to the review flag. The
 * user then picks a certificate type, currency, city (delivered as an event bus message), validity
 * date and a licence photo from the camera or gallery. The photo is decoded, saved to one file and
 * uploaded, and the returned URL is kept in mLicenceUrl. Submitting runs judge, which checks the
 * fields each certificate type requires, then sends everything through the presenter. Each
 * presenter callback treats code 0 as success and -2 as an expired session, which posts an error
 * event and closes the screen.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.Datas.CompanyLicenceDatas;
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.UpDataLogo;
import com.syvaria.mvp.Com_Ver.presenter.My.ModifyCompanyLicencePresenter;
import com.syvaria.mvp.Com_Ver.uiview.CustomDateChooseWheelViewDialogCompanyLicence;
import com.syvaria.mvp.Com_Ver.uiview.CustomSingleWheelViewDialog;
import com.syvaria.mvp.Com_Ver.view.My.ModifyCompanyLicenceV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.utils.AvatarScanHelper;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.ImageUtils;
import com.syvaria.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业认证（证照信息修改）
 */
public class ModifyCompanyLicenceFragment extends BaseDetailsFragment<ModifyCompanyLicencePresenter> implements View.OnClickListener, ModifyCompanyLicenceV {
    /**
     * Builds the fragment with an empty argument bundle; everything it shows comes from the load
     * request sent in initDatas.
     */
    public static ModifyCompanyLicenceFragment newInstance(){
        Bundle args = new Bundle();
        ModifyCompanyLicenceFragment fragment = new ModifyCompanyLicenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** view*/
    private TextView mTvTitle, mTvSave, mTvCardTypeModify, mTvAddress, mTvTakePhoto, mTvAlbum, mTvCancel, mTvRetistMoney, mTvState, mTvCardTerm, mTvLookCompanyLicence;
    /**
     * Editable fields whose trimmed text is read on submit. setInitData may write placeholder
     * words into them, so the checks in judge treat those words as empty.
     */
    private EditText mEtLicenceNumber, mEtCompanyName, mEtLegalPerson, mEtRegistMoney, mEtAddress;
    /**
     * Bottom sheet offering camera, album or cancel. It is created anew on each showDialogView
     * call and dismissed by the cancel button or by decodeImage.
     */
    private AlertDialog alertDialog;
    /**
     * Red asterisk markers for required fields; only updataRedStartUI changes their visibility.
     */
    private TextView redstart_legalperson, redstart_registmoney_tag, redstart_address_tag, redstart_number_tag, redstart_companyname_tag;
    /**
     * Divider shown together with the view-licence link once a licence URL is known.
     */
    private View mViewCompanyLicence;
    /**
     * Link to the rejection reason; it is visible and clickable only when the review flag is 2.
     */
    private TextView mTvCompanyLicenceNoState; // 审核未通过的查看原因
    /**
     * Validity-date wheel dialog, rebuilt on every click of the date row.
     */
    CustomDateChooseWheelViewDialogCompanyLicence mCustomDateChooseDialog;

    /**
     * Form snapshot and state passed to the submit call. mLicenceUrl is set by the load or by a
     * finished upload, mCityNo and mCityParentNo by the load or the city event, and takePath
     * records the camera target file.
     */
    private String takePath, jobcnid, jcnid, photo_image, crop_image, mReason, mCityNo, mCityName, mEtStringRegistMoney, mTvStirngRegistMoney, mCityParentNo,
                   mEtStringAddress, mTvStringAddress, mCardType, mCompanyName, mLicenceUrl, mLegalPerson,mProvinceName, mCardTerm, mTimeNow,mLicenceNumber;
    /**
     * Certificate types sent by the server, filled by getCompanyLicenceData; submit looks up the
     * chosen name here to find its numeric id.
     */
    private List<CompanyLicenceDatas.BodyBean.CertTypesBean> mCertTypeList;
    /**
     * Id sent on submit. If no type name matches the chosen text, it keeps its previous value,
     * which starts at 0.
     */
    private int cardId;
    /**
     * Names shown in the certificate-type wheel. They are appended by setInitData only for flags 2
     * and 3, so for other flags the wheel stays empty.
     */
    private List<String> mCradTypeList = new ArrayList<>();
    /**
     * Currency names for the currency wheel; setModifyCompanyLicenceData replaces this list with
     * the server's list.
     */
    private List<String> mMoneyList = new ArrayList<>();
    /**
     * imageUri is the camera output or picked image, and cropUri is the crop output;
     * onActivityResult reads whichever matches the returning request.
     */
    private Uri imageUri, cropUri;
    /**
     * show is passed to the date dialog to offer the long-term option. mLongTime records whether
     * long-term was chosen or loaded, and is sent on submit.
     */
    private boolean show = true, mLongTime;
    private CompanyLicenceDatas.BodyBean bodyBean;
    private static  String path = "/sdcard/myHead/"; // sd路径
    /**
     * Only compared in onRequestPermissionsResult, where this code opens the camera and any other
     * code opens the gallery.
     */
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 100;
    public static final int REQUEST_CODE_PERMISSION_GALLERY = 101;
    /**
     * Request codes for the crop, camera and gallery screens; onActivityResult routes on them.
     */
    public static final int CROP_REREQUEST_CODE = 3; // 裁切
    private static final int CAMERA_REQUEST_CODE = 1; // 相机
    private static final int IMAGE_REQUEST_CODE = 2; // 相册

    /**
     * The presenter gets this fragment as its view, so results return through
     * getCompanyLicenceData, upLicence and upCompanyLicence.
     */
    @Override
    public ModifyCompanyLicencePresenter newPresenter() {
        return new ModifyCompanyLicencePresenter(this);
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_modifycompanylicence;
    }

    /**
     * Returning true opts this fragment in to event bus delivery; onEventMsg relies on it to
     * receive the chosen city.
     */
    @Override
    public boolean useEventBus() {
        return true;}

    /**
     * Sends the load request with the ids held by the application object, then binds the views and
     * click listeners the result will fill.
     */
    @Override
    public void initDatas(View rootView) {
        jobcnid = MyApplication.getInstance().jobcnid;
        jcnid = MyApplication.getInstance().jcnid;
        mPresenter.getCompanyLicenceData(jcnid, jobcnid); // 获取企业认证
        rootView.findViewById(R.id.com_head_new).findViewById(R.id.view_back).setOnClickListener(this); // 返回
        mTvTitle = (TextView) rootView.findViewById(R.id.com_head_new).findViewById(R.id.tv_title); // 标题
        mTvCompanyLicenceNoState = (TextView) rootView.findViewById(R.id.tv_companylicence_nostate);
        mTvSave = (TextView) rootView.findViewById(R.id.com_head_new).findViewById(R.id.tv_save_head); // 保存
        // The header save button is relabelled as submit for review; setModifyCompanyLicenceData
        // decides whether it is visible.
        mTvSave.setText("提交审核");
        mTvSave.setOnClickListener(this);
        rootView.findViewById(R.id.tv_cardtypemodify_tag).setOnClickListener(this);
        mTvCardTypeModify = (TextView) rootView.findViewById(R.id.tv_cardtype_modify);
        rootView.findViewById(R.id.tv_companylicencemodify_tag).setOnClickListener(this); // 上传执照
        mEtLicenceNumber = (EditText) rootView.findViewById(R.id.et_licencenumber); // 证件编号
        mEtCompanyName = (EditText) rootView.findViewById(R.id.et_companyname); // 企业名称
        mEtLegalPerson = (EditText) rootView.findViewById(R.id.et_legalperson); // 法定代表人
        mEtRegistMoney = (EditText) rootView.findViewById(R.id.et_registmoney); // 注册金额
        rootView.findViewById(R.id.tv_registmoneymodify_tag).setOnClickListener(this);
        mTvRetistMoney = (TextView) rootView.findViewById(R.id.tv_registmoneymodify);
        rootView.findViewById(R.id.tv_addressmodify_tag).setOnClickListener(this);
        mTvAddress = (TextView) rootView.findViewById(R.id.tv_addressmodify); // 城市
        mEtAddress = (EditText) rootView.findViewById(R.id.et_address); // 详细地址
        rootView.findViewById(R.id.tv_cardtermmodify_tag).setOnClickListener(this);
        mTvCardTerm = (TextView) rootView.findViewById(R.id.tv_cardterm_modify); // 证件有效期
        // Today's date, fixed when the screen is built, in the same yyyy-MM-dd form as the picked
        // date so the two can be compared.
        mTimeNow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())); // 当前时间
        // 红色星号
        redstart_legalperson = (TextView) rootView.findViewById(R.id.redstart_legalperson);
        redstart_registmoney_tag = (TextView) rootView.findViewById(R.id.redstart_registmoney_tag);
        redstart_address_tag = (TextView) rootView.findViewById(R.id.redstart_address_tag);
        redstart_companyname_tag = (TextView) rootView.findViewById(R.id.redstart_companyname_tag);
        redstart_number_tag = (TextView) rootView.findViewById(R.id.redstart_number_tag);
        mTvLookCompanyLicence = (TextView) rootView.findViewById(R.id.tv_lookcompanylicencemodify);
        mViewCompanyLicence = rootView.findViewById(R.id.view_companylicencemodify);
        mTvState = (TextView) rootView.findViewById(R.id.tv_state_modifycompanylicence); // 审核状态
        mTvTitle.setText("企业认证");
    }

    /**
     * One dispatcher for the header, form rows, licence link, reason link and the three buttons of
     * the photo sheet, which showDialogView registers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back: // 返回
                finish(getActivity());
                break;
            case R.id.tv_cancel: // dialog 取消
                // Only reachable after showDialogView has created the sheet, because that method
                // registers this button.
                alertDialog.cancel();
                break;
            case R.id.tv_addressmodify_tag: // 工作城市选择
                startAreaSingleChoose();
                break;
            case R.id.tv_companylicencemodify_tag: // 证照照片上传
                showDialogView();
                break;
            case R.id.tv_takephoto: // 拍照
                // Opens the camera at once if permission is already held. Otherwise it asks for
                // permission and opens the camera from the grant callback.
                if (XXPermissions.hasPermission(context, Permission.CAMERA)) {
                    openCamera();
                } else {
                    XXPermissions.with(getActivity()).permission(Permission.CAMERA).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            openCamera(); // 打开相机
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) { // 请确保应用拥有该权限。
                            ToastUtil.customToastGravity(context, "请确保应用拥有相机权限。",Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                            // When the user has denied permanently, the library's settings screen
                            // is opened, since a new prompt would not appear.
                            if (never) {
                                XXPermissions.startPermissionActivity(context);
                            }
                        }
                    });
                }
                break;
            case R.id.tv_album: // 相册
                // Picking from the gallery is gated on the storage permission group in the same
                // way as the camera.
                if (XXPermissions.hasPermission(context, Permission.Group.STORAGE)) {
                    openGallery();
                } else {
                    XXPermissions.with(getActivity()).permission(Permission.Group.STORAGE).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            openGallery();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            ToastUtil.customToastGravity(context, "请确保应用拥有读取图库权限。", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                            if (never) {
                                XXPermissions.startPermissionActivity(context);
                            }
                        }
                    });
                }
                break;
            case R.id.tv_registmoneymodify_tag: // 资金币种
                // The wheel lists mMoneyList, which holds currencies only after the load has
                // succeeded; the choice is shown but only read on submit.
                CustomSingleWheelViewDialog dialog1 = new CustomSingleWheelViewDialog(context,
                        new CustomSingleWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String text, boolean isChoose) {
                        mTvRetistMoney.setText(text);}
                }, mMoneyList); // 自定义单选控件
                dialog1.setDateDialogTitle("资金币种");
                dialog1.showDateChooseDialog();
                break;
            case R.id.tv_cardtypemodify_tag: // 证照类型
                // Besides showing the chosen type, the callback redraws the required-field
                // asterisks for that type.
                CustomSingleWheelViewDialog dialog = new CustomSingleWheelViewDialog(context,
                        new CustomSingleWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String text, boolean isChoose) {
                        mTvCardTypeModify.setText(text);
                        updataRedStartUI(text);
                    }
                }, mCradTypeList); // 自定义单选控件
                dialog.setDateDialogTitle("证照类型");
                dialog.showDateChooseDialog();
                break;
            case R.id.tv_cardtermmodify_tag: // 选择日期
                mCustomDateChooseDialog = new CustomDateChooseWheelViewDialogCompanyLicence(context,
                        new CustomDateChooseWheelViewDialogCompanyLicence.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean longTime) {
                        // A long-term choice shows the long-term label, and that label is what
                        // gets submitted as the validity text.
                        mLongTime = longTime; // 管理是否是长期状态
                        if (mLongTime) {
                            mTvCardTerm.setText("至长期");
                        } else {
                            mTvCardTerm.setText(time);
                            // The picked date is compared with today. Code 1 keeps it, while codes
                            // 2 and 3 (today or earlier, per the toast) reset the field to the
                            // placeholder. For example, picking today's date shows the toast and
                            // leaves the placeholder, which judge then rejects.
                            int a = ComUtil.getTimeCompareSizeNoHours(time, mTimeNow);
                            switch (a) {
                                case 1:
                                    mTvCardTerm.setText(time); // 证照有效期
                                    break;
                                case 2:
                                case 3:
                                    ToastUtil.customToastGravity(context, "不能选择今天/之前时间", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                                    mTvCardTerm.setText("请选择");
                                    break;
                            }
                        }
                    }
                });
                mCustomDateChooseDialog.setDateDialogTitle("证件有效期");
                // show is never changed in this class, so the long-term option is always offered.
                mCustomDateChooseDialog.showLongTime(show);
                mCustomDateChooseDialog.showDateChooseDialog();
                break;
            case R.id.tv_companylicence_nostate: // 跳转审核未通过的原因里面
                // Opens the reason screen with the denial text saved by getCompanyLicenceData.
                startReason(mReason, "CompanyLicence");
                break;
            // Takes a trimmed snapshot of every field into the member strings; judge reads these
            // members rather than the views.
            case R.id.tv_save_head: // 提交审核
                mCardType = mTvCardTypeModify.getText().toString().trim();
                mLicenceNumber = mEtLicenceNumber.getText().toString().trim(); // 证件编号
                mCompanyName = mEtCompanyName.getText().toString().trim(); // 企业名称
                mLegalPerson = mEtLegalPerson.getText().toString().trim(); // 法定代表人
                mTvStirngRegistMoney = mTvRetistMoney.getText().toString().trim(); // 资金币种
                mEtStringRegistMoney = mEtRegistMoney.getText().toString().trim(); // 注册金额
                mTvStringAddress = mTvAddress.getText().toString().trim(); // 城市
                mEtStringAddress = mEtAddress.getText().toString().trim(); // 详细地址
                mCardTerm = mTvCardTerm.getText().toString().trim(); // 证照有限期
                // An empty type or the placeholder stops submission before any per-type check
                // runs.
                if (TextUtils.isEmpty(mCardType) || "请选择".equals(mCardType)) {
                    ToastUtil.customToastGravity(context, "请选择企业证照", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    if (judge(mCardType)) {
                        // Maps the chosen name back to its id. The loop does not stop, so if names
                        // repeat, the last match wins.
                        for (CompanyLicenceDatas.BodyBean.CertTypesBean bean: mCertTypeList) {
                            if (mCardType.equals(bean.getName())) {
                                cardId = bean.getId(); // 获取证件类型Id
                            }
                        }
                        // The progress dialog is closed by upCompanyLicence on every result code.
                        showDialog("更新中...");
                        // mLongTime travels next to mCardTerm, so the server gets both the flag
                        // and the displayed text, such as the long-term label.
                        mPresenter.upCompanyLicence(jcnid, jobcnid, mCompanyName, String.valueOf(cardId), mLicenceNumber,
                                mCityNo, mEtStringAddress, mLegalPerson, mEtStringRegistMoney, mCardTerm, mTvStirngRegistMoney,
                                mLongTime, mCityParentNo, mLicenceUrl);
                    }
                } break;
            case R.id.tv_lookcompanylicencemodify: // 查看执照
                // Previews the current licence URL, whether it came from the load or from the
                // latest upload.
                new AvatarScanHelper(context, mLicenceUrl).show();
                break;
        }
    }

    /**
     *  根据各个证件类型去判断必填内容是否已填写
     * @param mCardType 证件类型
     */
    private boolean judge(String mCardType) {
        // Returns true only when the chosen type's required fields are filled; any type outside
        // the four cases passes unchecked. In every case the licence counts as uploaded when the
        // view-licence link is visible. The business licence needs only a validity date, the last
        // case skips legal person and capital, and the other two need all eight fields. Example:
        // with a business licence, an uploaded photo and a term still on the placeholder, it shows
        // the term toast and returns false.
        switch (mCardType) {
            case "组织机构代码证":
                if (mTvLookCompanyLicence.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(mLicenceNumber) || "请输入".equals(mLicenceNumber)) {
                        ToastUtil.customToastGravity(context, "请输入证件编号", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mCompanyName) || "请输入".equals(mCompanyName)) {
                        ToastUtil.customToastGravity(context, "请输入企业名称", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mLegalPerson) || "请输入".equals(mLegalPerson)) {
                        ToastUtil.customToastGravity(context, "请输入法定代表人", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return  false;
                    } else if (TextUtils.isEmpty(mTvStirngRegistMoney) || "请选择".equals(mTvStirngRegistMoney)) {
                        ToastUtil.customToastGravity(context, "请选择资金币种", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mEtStringRegistMoney) || "请输入".equals(mEtStringRegistMoney)) {
                        ToastUtil.customToastGravity(context, "请输入注册金额", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mTvStringAddress) || "请选择城市".equals(mTvStringAddress) || "请选择".equals(mTvStringAddress)) {
                        ToastUtil.customToastGravity(context, "请选择城市", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mEtStringAddress) || "请输入详细地址".equals(mEtStringAddress) || "请输入".equals(mEtStringAddress)) {
                        ToastUtil.customToastGravity(context, "请输入详细地址", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mCardTerm) || "请选择".equals(mCardTerm)) {
                        ToastUtil.customToastGravity(context, "请选择证件有效期", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    }
                } else {
                    ToastUtil.customToastGravity(context, "请上传证照", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return false;
                } break;
            case "事业单位法人证书":
                if (mTvLookCompanyLicence.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(mLicenceNumber) || "请输入".equals(mLicenceNumber)) {
                        ToastUtil.customToastGravity(context, "请输入证件编号", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mCompanyName) || "请输入".equals(mCompanyName)) {
                        ToastUtil.customToastGravity(context, "请输入企业名称", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mLegalPerson) || "请输入".equals(mLegalPerson)) {
                        ToastUtil.customToastGravity(context, "请输入法定代表人", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return  false;
                    } else if (TextUtils.isEmpty(mTvStirngRegistMoney) || "请选择".equals(mTvStirngRegistMoney)) {
                        ToastUtil.customToastGravity(context, "请选择资金币种", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mEtStringRegistMoney) || "请输入".equals(mEtStringRegistMoney)) {
                        ToastUtil.customToastGravity(context, "请输入注册金额", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mTvStringAddress) || "请输入".equals(mTvStringAddress) || "请选择".equals(mTvStringAddress)) {
                        ToastUtil.customToastGravity(context, "请选择城市", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mEtStringAddress) || "请输入详细地址".equals(mEtStringAddress) || "请输入".equals(mEtStringAddress)) {
                        ToastUtil.customToastGravity(context, "请输入详细地址", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    } else if (TextUtils.isEmpty(mCardTerm) || "请选择".equals(mCardTerm)) {
                        ToastUtil.customToastGravity(context, "请选择证件有效期", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        return false;
                    }  } else {
                    ToastUtil.customToastGravity(context, "请上传证照", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return false;
                }
                break;
            case "企业法人营业执照":
                if (mTvLookCompanyLicence.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(mCardTerm) || "请选择".equals(mCardTerm)) {
                    ToastUtil.customToastGravity(context, "请选择证件有效期", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return false;
                }   } else {
                    ToastUtil.customToastGravity(context, "请上传证照", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return false;
                }
                break;
            case "其他":
                if (mTvLookCompanyLicence.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(mLicenceNumber) || "请输入".equals(mLicenceNumber)) {
                    ToastUtil.customToastGravity(context, "请输入证件编号", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return false;
                } else if (TextUtils.isEmpty(mCompanyName) || "请输入".equals(mCompanyName)) {
                    ToastUtil.customToastGravity(context, "请输入企业名称", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return false;
                } else if (TextUtils.isEmpty(mTvStringAddress) || "请输入".equals(mTvStringAddress) || "请选择".equals(mTvStringAddress)) {
                    ToastUtil.customToastGravity(context, "请选择城市", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return false;
                } else if (TextUtils.isEmpty(mEtStringAddress) || "请输入详细地址".equals(mEtStringAddress) || "请输入".equals(mEtStringAddress)) {
                    ToastUtil.customToastGravity(context, "请输入详细地址", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return false;
                } else if (TextUtils.isEmpty(mCardTerm) || "请选择".equals(mCardTerm)) {
                    ToastUtil.customToastGravity(context, "请选择证件有效期", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return false;
                } } else {
                    ToastUtil.customToastGravity(context, "请上传证照", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return false;
                } break;
        }
        return true;
    }

    /**
     * Code 0 stores the rejection reason and type list, then fills the form. -2 posts the session
     * error event and leaves. Any other code only closes the dialog, leaving the form unfilled.
     */
    @Override
    public void getCompanyLicenceData(CompanyLicenceDatas datas) { //【进入界面】
        if (datas.getHead().getCode() == 0) {
            closeDialog(); // 取消dialog
            mReason = datas.getBody().getDenyResion();
            // The type list must be stored before setModifyCompanyLicenceData runs, because
            // setInitData iterates over it.
            mCertTypeList = datas.getBody().getCertTypes(); // 证照类型
            setModifyCompanyLicenceData(datas.getBody()); // 设置数据
        } else if (datas.getHead().getCode() == -2) {
            closeDialog(); // 取消dialog
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            ToastUtil.customToastGravity(context, datas.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity());
        } else {
            closeDialog(); // 取消dialog
        }
    }

    /**
     * State 0 means the image was stored. The returned URL replaces mLicenceUrl, and revealing the
     * link is what judge later reads as uploaded.
     */
    @Override
    public void upLicence(UpDataLogo upDataLogo) {
        if (upDataLogo.getState() == 0) {
            closeDialog(); // 取消dialog
            mLicenceUrl = upDataLogo.getUrl();
            mTvLookCompanyLicence.setVisibility(View.VISIBLE); // 显示
            mViewCompanyLicence.setVisibility(View.VISIBLE);
            // The link gets its listener only here or in setInitData, once a URL exists.
            mTvLookCompanyLicence.setOnClickListener(this);
        } else if (upDataLogo.getState() == -2) {
            closeDialog(); // 取消dialog
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            ToastUtil.customToastGravity(context, upDataLogo.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity());
        } else {
            closeDialog();
        }
    }

    /**
     * On success the server message is shown and the screen closes. On other failures the message
     * is shown and the form stays open for correction.
     */
    @Override
    public void upCompanyLicence(FavoriteSusseccData data) { // 【提交审核】
        if (data.getHead().getCode() == 0) {
            closeDialog(); // 取消dialog
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity()); // 结束当前界面
        } else if (data.getHead().getCode() == -2) {
            closeDialog(); // 取消dialog
            EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            finish(getActivity());
        } else {
            closeDialog(); // 取消dialog
            ToastUtil.customToastGravity(context, data.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Colours the status banner and sets save and reason visibility by review flag. Only flags 2
     * and 3 fill the form, because setInitData has no case for 0 or 1; a flag outside 0 to 3
     * changes nothing but the currency list.
     */
    private void setModifyCompanyLicenceData(CompanyLicenceDatas.BodyBean bodyBean) {
        this.bodyBean = bodyBean;
        // Done before the switch, so the currency wheel is filled for every flag.
        mMoneyList = bodyBean.getCurrency(); // 币种
        switch (bodyBean.getCheckFlag()) {
            case 0:
                mTvState.setBackgroundColor(Color.parseColor("#fffbde"));
                mTvState.setTextColor(Color.parseColor("#ff9f00"));
                mTvState.setText("认证状态：待审核");
                mTvSave.setVisibility(View.GONE);// 保存
                mTvCompanyLicenceNoState.setVisibility(View.GONE); // 未通过时候的按钮
                setInitData(0, bodyBean);
                break;
            case 1:
                mTvState.setBackgroundColor(Color.parseColor("#edffe5"));
                mTvState.setTextColor(Color.parseColor("#59b749"));
                mTvState.setText("认证状态：已认证");
                mTvSave.setVisibility(View.VISIBLE); // 保存
                mTvCompanyLicenceNoState.setVisibility(View.GONE); // 未通过时候的按钮
                break;
            case 2:
                mTvState.setBackgroundColor(Color.parseColor("#ffeded"));
                mTvState.setTextColor(Color.parseColor("#ec2b2b"));
                mTvState.setText("认证状态：审核不通过");
                mTvSave.setVisibility(View.VISIBLE); // 保存
                mTvCompanyLicenceNoState.setVisibility(View.VISIBLE); // 未通过时候的按钮
                mTvCompanyLicenceNoState.setOnClickListener(this);
                setInitData(2, bodyBean);
                break;
            case 3:
                mTvState.setBackgroundColor(Color.parseColor("#fffbde"));
                mTvState.setTextColor(Color.parseColor("#ff9f00"));
                mTvState.setText("认证状态：未认证");
                mTvSave.setVisibility(View.VISIBLE);// 保存
                mTvCompanyLicenceNoState.setVisibility(View.GONE); // 未通过时候的按钮
                setInitData(3, bodyBean);
                break;
        }
    }

    /**
     * Copies the saved record into the form for a rejected record (2) or an unverified one (3).
     * Missing values are replaced by placeholders that judge treats as empty. Both cases also
     * append the type names to mCradTypeList, so calling this twice would list each type twice.
     */
    private void setInitData(int state, CompanyLicenceDatas.BodyBean bodyBean) {
        switch (state) {
            case 2: // (审核拒绝)
                // Builds the wheel names and selects the saved type by id, which also sets the
                // matching asterisks.
                for (CompanyLicenceDatas.BodyBean.CertTypesBean bean: mCertTypeList) { // 证照类型
                    mCradTypeList.add(bean.getName()); // 证照类型列表
                    if (bean.getId() == Integer.valueOf(bodyBean.getCertiType())) {
                        mTvCardTypeModify.setText(bean.getName());
                        updataRedStartUI(bean.getName());
                    }
                } mEtLicenceNumber.setText(bodyBean.getCertiCode()); // 证件编号
                mEtCompanyName.setText(bodyBean.getComName()); // 企业名称
                mEtLegalPerson.setText(bodyBean.getRegPerson()); // 法定代表人
                mCityParentNo = bodyBean.getProvinceCode(); // 省份编号
                mCityNo = bodyBean.getCityCode(); /// 城市编号
                // A stored licence path counts as already uploaded, so the link is shown and
                // submit does not ask for a new photo.
                if (!"".equals(bodyBean.getCertiPath())) { // 证照链接
                    mLicenceUrl = bodyBean.getCertiPath();
                    mTvLookCompanyLicence.setVisibility(View.VISIBLE); // 显示
                    mViewCompanyLicence.setVisibility(View.VISIBLE);
                    mTvLookCompanyLicence.setOnClickListener(this);
                } if (!"".equals(bodyBean.getCoinType()) && bodyBean.getCoinType() != null) /// 资金币种
                    mTvRetistMoney.setText(bodyBean.getCoinType());
                else
                    mTvRetistMoney.setText("请选择");
                // A saved capital of zero shows the placeholder instead of 0. For example, 500 is
                // shown as the text 500, and 0 is shown as the placeholder.
                if (bodyBean.getRegMoney() != 0 && !"0".equals(bodyBean.getRegMoney())) // 注册金额
                    mEtRegistMoney.setText(bodyBean.getRegMoney()+"");
                else
                    mEtRegistMoney.setText("请输入");
                if (bodyBean.getAddress() != "" && !"".equals(bodyBean.getAddress())) // 详细地址
                    mEtAddress.setText(bodyBean.getAddress());
                else
                    mEtAddress.setText("请输入");
                // Province and city names are joined with no separator, the same form onEventMsg
                // uses.
                mTvAddress.setText(bodyBean.getProvince() + bodyBean.getCity());
                // A long-term record sets both the label and mLongTime, so resubmitting without
                // touching the date keeps it long-term.
                if (bodyBean.isForever()) {
                    mTvCardTerm.setText("至长期");
                    mLongTime = true;
                } else
                    if (bodyBean.getValidateOfCert() != "" && !"".equals(bodyBean.getValidateOfCert())) {
                   mTvCardTerm.setText(bodyBean.getValidateOfCert());
                } else
                    mTvCardTerm.setText("请选择");
                break;
            // Same filling as the rejected case, except that an empty city shows the placeholder
            // and a type id of -1 means no type was chosen yet.
            case 3: // （未认证）
                mEtLicenceNumber.setText(bodyBean.getCertiCode()); // 证件编号
                mEtCompanyName.setText(bodyBean.getComName()); // 企业名称
                mEtLegalPerson.setText(bodyBean.getRegPerson()); // 法定代表人

                mCityParentNo = bodyBean.getProvinceCode(); // 省份编号
                mCityNo = bodyBean.getCityCode(); /// 城市编号

                if (!"".equals(bodyBean.getCertiPath())) {
                    mLicenceUrl = bodyBean.getCertiPath();
                    mTvLookCompanyLicence.setVisibility(View.VISIBLE); // 显示
                    mViewCompanyLicence.setVisibility(View.VISIBLE);
                    mTvLookCompanyLicence.setOnClickListener(this);
                } if (!"".equals(bodyBean.getCoinType()) && bodyBean.getCoinType() != null) /// 资金币种
                    mTvRetistMoney.setText(bodyBean.getCoinType());
                else
                    mTvRetistMoney.setText("请选择");
                if (bodyBean.getRegMoney() != 0 && !"0".equals(bodyBean.getRegMoney())) // 注册金额
                    mEtRegistMoney.setText(bodyBean.getRegMoney()+"");
                else
                    mEtRegistMoney.setText("请输入");
                if (bodyBean.getAddress() != "" && !"".equals(bodyBean.getAddress())) // 详细地址
                    mEtAddress.setText(bodyBean.getAddress());
                else
                    mEtAddress.setText("请输入");
                    if (!"".equals(bodyBean.getCity())) {
                        mTvAddress.setText(bodyBean.getProvince() + bodyBean.getCity()); // 城市
                    } else {
                        mTvAddress.setText("请选择");
                    }
                if (bodyBean.isForever()) {
                    mTvCardTerm.setText("至长期");
                    mLongTime = true;
                } else
                    if (bodyBean.getValidateOfCert() != "" && !"".equals(bodyBean.getValidateOfCert())) {
                    mTvCardTerm.setText(bodyBean.getValidateOfCert());
                } else
                    mTvCardTerm.setText("请选择");
                for (CompanyLicenceDatas.BodyBean.CertTypesBean bean: mCertTypeList) { // 证照类型
                    mCradTypeList.add(bean.getName()); // 证照类型列表
                    if (bean.getId() == Integer.valueOf(bodyBean.getCertiType())) {
                        // Only reached when some listed type has the saved id; a saved -1 then
                        // leaves the type on the placeholder instead of choosing that entry.
                        if (Integer.valueOf(bodyBean.getCertiType()) == -1) {
                            mTvCardTypeModify.setText("请选择"); // 证照类型
                        } else {
                            mTvCardTypeModify.setText(bean.getName()); // 证照类型
                            updataRedStartUI(bean.getName());
                        }
                    }
                }
                break; }
    }

    /**
     * Handles the city picker's result on the main thread. Both codes are kept for submit and the
     * combined name is shown, while other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventBusMSG eventMsg) {
        String tag = eventMsg.tag;
        switch (tag) {
            case "AreaSingleChoose": // 单个城市选择
                mCityName = eventMsg.text;
                mCityNo = eventMsg.areaNo; // 城市编号
                mCityParentNo = eventMsg.areaParentNo; // 省份编号
                mProvinceName = eventMsg.mProvinceName;
                mTvAddress.setText(mProvinceName + mCityName);
                break; }
    }

    /**
     *  更新红色星号是否显示
     * @param cardType 证件类型
     */
    private void updataRedStartUI(String cardType) {
        switch (cardType) {
            case "企业法人营业执照":
                redstart_legalperson.setVisibility(View.GONE);
                redstart_registmoney_tag.setVisibility(View.GONE);

                redstart_number_tag.setVisibility(View.GONE);
                redstart_companyname_tag.setVisibility(View.GONE);
                redstart_address_tag.setVisibility(View.GONE);
                break;
            case "组织机构代码证":
                redstart_legalperson.setVisibility(View.VISIBLE);
                redstart_registmoney_tag.setVisibility(View.VISIBLE);
                redstart_address_tag.setVisibility(View.VISIBLE);
                break;
            case "事业单位法人证书":
                redstart_legalperson.setVisibility(View.VISIBLE);
                redstart_registmoney_tag.setVisibility(View.VISIBLE);
                redstart_address_tag.setVisibility(View.VISIBLE);
                break;
            case "其他":
                redstart_legalperson.setVisibility(View.GONE);
                redstart_registmoney_tag.setVisibility(View.GONE);
                redstart_address_tag.setVisibility(View.VISIBLE);
                break;
            default:
                redstart_legalperson.setVisibility(View.GONE);
                redstart_registmoney_tag.setVisibility(View.GONE);
                redstart_address_tag.setVisibility(View.GONE);
                redstart_number_tag.setVisibility(View.VISIBLE);
                redstart_companyname_tag.setVisibility(View.VISIBLE);
                break; } }

    /**
     * 照相弹框
     */
    public void showDialogView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View view = View.inflate(context, R.layout.companylicence_choose, null);
        alertDialog = builder.create();
        alertDialog.setView(view);
        alertDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取当前窗口管理器的实例
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The size and position are changed after show(), once the dialog window exists, and only
        // take effect through setAttributes.
        p.width = d.getWidth();//设置dialog的宽度为当前手机屏幕的宽度
        alertDialog.getWindow().setGravity(Gravity.BOTTOM); // 设置位置底部

        alertDialog.getWindow().setAttributes(p); // 设置生效
        mTvTakePhoto = (TextView) view.findViewById(R.id.tv_takephoto); // 拍照
        mTvAlbum = (TextView) view.findViewById(R.id.tv_album); // 相册
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel); // 取消
        mTvCancel.setOnClickListener(this);
        mTvAlbum.setOnClickListener(this);
        mTvTakePhoto.setOnClickListener(this);
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /**
     * Handles permission results delivered through the platform callback. An empty result array is
     * ignored. If every permission was granted, the camera code opens the camera and any other
     * code opens the gallery; otherwise it shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) { // 运行时权限申请结果
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            boolean isGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    //如果没有授予权限，就去提示用户显示
                    isGranted = false;
                    break;
                }
            }
            if (isGranted) {
                // 如果所有的权限都授予了, 则执行动作
                if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
                    openCamera(); // 打开相机
                } else {
                    openGallery(); // 打开相册
                }
            } else {
                // 如果没有授予该权限，就去提示用户显示
                ToastUtil.customToastGravity(context, "请开启权限", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        // The file name uses a 12-hour clock (hh), so two shots taken twelve hours apart in the
        // same second would share a name.
        if (isSdCardExist()) {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            photo_image = new SimpleDateFormat("yyyy_MMdd_hhmmss").format(new Date()) + ".jpg";
            imageUri = getImageUri(photo_image);
            // With EXTRA_OUTPUT set, the camera writes to this URI instead of returning the image
            // in the result, so onActivityResult decodes the stored imageUri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Lets the camera app read the content URI made by FileProvider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            ToastUtil.customToastGravity(context, "SD卡不存在", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0); }
    }

    /***
     * 获取照片地址
     */
    private Uri getImageUri(String name) {
        if (isSdCardExist()) {
            File file = createFile(name);
            if (file != null) {
                takePath = file.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return FileProvider.getUriForFile(getApplicationContext(), "com.syvaria.android.fileProvider", file);
                } else {
                    return Uri.fromFile(file); }
            } } return Uri.EMPTY;
    }

    /**
     * 创建文件
     * @param imgType 文件名
     */
    public File createFile(String imgType) {
        if (isSdCardExist()) {
            File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null);
            if (externalFilesDirs == null || externalFilesDirs.length <= 0) {
                return null;
            } else {
                File file = externalFilesDirs[0];
                File picFile = new File(file, imgType);
                return picFile;
            }
        } else {
            return null;
        }
    }

    /**
     * 判断是SDK卡是否存在
     */
    public boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState());
    }

    /**
     * Only successful results are handled. A camera result decodes the URI stored in openCamera, a
     * gallery result takes the URI from the returned intent, and a crop result decodes cropUri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) { // 如果返回码是可以用的
            switch (requestCode) {
                case CAMERA_REQUEST_CODE: // 相机拍照返回
                    decodeImage(imageUri);
                    break;
                case IMAGE_REQUEST_CODE: // 如果是直接从相册获取
                    if (data != null && data.getData() != null) {
                        imageUri = data.getData();
                        decodeImage(imageUri);
                    } break;
                case CROP_REREQUEST_CODE: // 判断剪切是否成功
                    Logger.e("裁剪以后的地址是------------>"+cropUri);
                    decodeImage(cropUri); // 解码Uri 保存到SD卡
                    break; } }
    }

    /**
     * 裁剪图片
     */
    public void cropPhoto(String name) {
        crop_image = new SimpleDateFormat("yyyy_MMdd_hhmmss").format(new Date()) + "_crop.jpg";
        File file = createFile(crop_image);
        File imgFile = new File(name);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // On Android N and later the input must be a content URI, so imageUri is replaced with
            // a FileProvider URI for the file.
            imageUri = FileProvider.getUriForFile(getApplicationContext(),
                    "com.syvaria.android.fileProvider", imgFile);
            cropUri = Uri.fromFile(file);
        } else {
            imageUri = Uri.fromFile(imgFile);
            cropUri = Uri.fromFile(file); }
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        // One manufacturer string gets a different aspect pair; every other device asks for a
        // square crop.
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 300); // 请求图片的长宽
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true); // 是否保留比例
        intent.putExtra("output", cropUri); // 结束时把图片缓存起来
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 输出图片格式
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, CROP_REREQUEST_CODE);
    }

    /**
     * 解码Uri 保存到SD卡并上传
     * @param uri 图片的uri
     */
    private void decodeImage(Uri uri) {
        try {
            Bitmap mBitmap = ImageUtils.getBitmapFormUri(getActivity(), uri);
            alertDialog.cancel();
            File file = saveBitmapFile(mBitmap);
            List<File> files = new ArrayList<>();
            files.add(file);
            // The ids are passed here in the order jobcnid then jcnid, while the load and submit
            // calls pass jcnid first.
            mPresenter.upLicence(jobcnid, jcnid, files);
        } catch (IOException e) {
            e.printStackTrace(); } }

    /**
     * 获取Bitmap转换到SD卡上
     * @param bitmap 图片
     */
    public File saveBitmapFile(Bitmap bitmap){
        File file=createFile("head.jpg");//将要保存图片的路径
        try {
            // Creates the parent directory and an empty file on first use.
            if(!file.exists()){
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace(); }
        return file;
    }
}
