/*
 * Edits or adds one resume attachment, which is either a link or an image file taken with the
 * camera or picked from the gallery. mLangType selects the layout and every message: 0 gives
 * Chinese, any other value English. A non-null mBean shows the edit layout, whose save button goes
 * through uploadFile; a null mBean shows the add layout, whose save is handled inline in onClick.
 * Both paths check the input, fill the shared modifyAttachmentBean into a one-element list and
 * show a loading dialog, then call the presenter's postFile when a file was picked or modifyFile
 * otherwise. The presenter answers through postFile or delFile, which close the dialog and finish
 * the activity on success. Picking an image opens a bottom chooser dialog, may request a
 * permission, and ends in onActivityResult, which sets the file field that the save paths read.
 */
package com.syvaria.mvp.Per_Ver.fragment.ResumePerson;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Per_Ver.Datas.ModifyAttachmentBean;
import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeCnEnData;
import com.syvaria.mvp.Per_Ver.Datas.ResumeNativeDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.AttachmentsPresenter_Person;
import com.syvaria.mvp.Per_Ver.uiview.CustomSingleWheelViewPersonDialog;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.AttachmentsV_Person;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
import com.syvaria.mvp.util.ComUtil;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.ImageUtils;
import com.syvaria.utils.SharedPreferencesUtils;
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

/**
 * 修改简历/相关附件
 */
public class ResumeNativeAttachmentsFragment_Person extends BaseDetailsFragment<AttachmentsPresenter_Person> implements AttachmentsV_Person, View.OnClickListener {
    /**
     * Form widgets, bound in initDatas; uploadFile and the inline save read the name, type and
     * link fields back from these views.
     */
    private EditText mEtAttachmentsName, mEtAttachmentsTypeValueLink;
    /**
     * Four containers: link input, file status, add layout and edit layout; initDatas and the type
     * picker switch their visibility.
     */
    private ConstraintLayout mConsTypeValueLink, mConsTypeValue, mConsAttachmentNull, mConsAttachmentValue;
    /**
     * mTvAttachmentType holds the chosen type label, and both save paths compare it with literal
     * Chinese and English strings. mTvAttachmentTypeValue shows the file status, and uploadFile
     * reads it back to tell whether the stored file was kept.
     */
    private TextView mTvAttachmentType, mTvAttachmentTypeValue, mTvAttachmentTypeTag, mTvDelValue, mTvSaveValue, mTvSaveNull;

    /**
     * mLangType is 0 for Chinese and anything else for English. mResumeId is only passed through
     * to the presenter.
     */
    private int mLangType, mResumeId;
    /**
     * takePath is the absolute path the camera writes to, set by getImageUri and read when the
     * camera result arrives.
     */
    private String mSubResumeId, photo_image, takePath, crop_image;

    /**
     * A single bean that every save reuses and mutates. Values set by an earlier attempt stay on
     * it unless that save's branch overwrites them.
     */
    private ModifyAttachmentBean modifyAttachmentBean;
    /**
     * Each save sends this list to the presenter; the save paths clear it first so that it holds
     * one entry.
     */
    private List<ModifyAttachmentBean> mAttachmentList;//待提交的附件
    /**
     * Passed unchanged to every presenter call.
     */
    private boolean isFinished;
    /**
     * Camera or crop input URI, and the crop output URI that the crop result decodes.
     */
    private Uri imageUri, cropUri;
    /**
     * Set only by the camera and gallery results. A non-null value makes either save upload the
     * file rather than send a link.
     */
    private File file;//选择的附件文件

    //dialog
    private AlertDialog alertDialog;
    /**
     * Fixed directory that saveBitmapFile writes into.
     */
    private static String path = "/sdcard/myHead/";//sd路径

    /**
     * Dictionary parsed in initDatas from cached JSON; its attachment entry supplies the type
     * options.
     */
    private ResumeNativeCnEnData.BodyBean.DicBeanX.DicBean mResumNativeCnEnBean;
    /**
     * Options for the type wheel, taken from the cn or en list to match mLangType.
     */
    private List<String> mAttachmentCnEnList;
    /**
     * Index passed to the wheel dialog as its starting choice, recomputed on each open from the
     * current type label.
     */
    private int valuePos = -1;

    //dialog提示
    private String mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton;

    //请求图片回调
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Request codes tell apart the results that arrive in onActivityResult.
     */
    private static final int IMAGE_REQUEST_CODE = 2;
    public static final int CROP_REREQUEST_CODE = 3;

    //动态申请权限
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 100;
    /**
     * Not used by the permission calls here, which rely on the permission library's callbacks
     * instead.
     */
    public static final int REQUEST_CODE_PERMISSION_GALLERY = 101;//相册

    /**
     * Existing attachment under edit, or null when adding. uploadFile and delete read it without a
     * null check, and their buttons sit in the edit layout, which is visible only when it is
     * non-null.
     */
    private ResumeNativeDatas.BodyBean.CertificateBean mBean;

    /**
     * Stores every value directly in instance fields; the arguments bundle it attaches stays
     * empty.
     */
    public static ResumeNativeAttachmentsFragment_Person newInstance(int langType, ResumeNativeDatas.BodyBean.CertificateBean bean, int resumeId, String subResumeId, boolean isFinished) {
        Bundle bundle = new Bundle();
        ResumeNativeAttachmentsFragment_Person resumeNativeAttachmentsFragment = new ResumeNativeAttachmentsFragment_Person();
        resumeNativeAttachmentsFragment.mLangType = langType;
        resumeNativeAttachmentsFragment.mBean = bean;
        resumeNativeAttachmentsFragment.mResumeId = resumeId;
        resumeNativeAttachmentsFragment.mSubResumeId = subResumeId;
        resumeNativeAttachmentsFragment.isFinished = isFinished;

        resumeNativeAttachmentsFragment.setArguments(bundle);
        return resumeNativeAttachmentsFragment;
    }


    @Override
    public AttachmentsPresenter_Person newPresenter() {
        // The presenter gets this fragment as its view, so its results come back through delFile
        // and postFile.
        return new AttachmentsPresenter_Person(this);
    }

    @Override
    public int inflateCreateView() {
        // 0 picks the Chinese layout; any other language value picks the English one.
        if (mLangType == 0) {
            return R.layout.fragment_modify_nativeresume_attachments;
        } else {
            return R.layout.fragment_modify_nativeresume_attachments_en;
        }
    }

    @Override
    public void initDatas(View view) {
        ((IBackInterface) getActivity()).setSelectedFragment(this);
        // The dialog strings set here are shared by the back arrow handler and onBackPressed.
        if (mLangType == 0) {
            mDialogTitle = "相关附件";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_cn);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_cn);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_cn);
        } else {
            mDialogTitle = "Attachments";
            mDialogContent = getResources().getString(R.string.modifyresume_dialog_content_en);
            mDialogLeftButton = getResources().getString(R.string.modifyresume_dialog_left_button_en);
            mDialogrightButton = getResources().getString(R.string.modifyresume_dialog_right_button_en);
        }

        ((TextView) view.findViewById(R.id.tv_person_head_title)).setText(mDialogTitle);
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the name differs from the stored one, asks for confirmation. The first
                // button closes the dialog and finishes the activity, the second only closes it;
                // with no change the activity finishes at once.
                if (isDifference()) {
                    ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                            finish(getActivity());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComUtil.closDialog();
                        }
                    });
                } else {
                    finish(getActivity());
                }
            }
        });

        // Reads the cached dictionary JSON. If nothing is cached the field stays null, and the
        // next block still dereferences it.
        String string = (String) SharedPreferencesUtils.get(context, "resume_native_json_str", "");
        if (!"".equals(string)) {
            mResumNativeCnEnBean = GsonUtil.GsonToBean(string, ResumeNativeCnEnData.class).getBody().getDic().getDic();
        }
        // Language picks which option list feeds the type wheel, so the labels it returns match
        // the Chinese or English literals that the save checks test.
        if (mLangType == 0) {
            mAttachmentCnEnList = mResumNativeCnEnBean.getAttachment().getCn();
        } else {
            mAttachmentCnEnList = mResumNativeCnEnBean.getAttachment().getEn();
        }


        modifyAttachmentBean = new ModifyAttachmentBean();
        mAttachmentList = new ArrayList<>();
        mEtAttachmentsName = view.findViewById(R.id.et_modify_Attachments_Name);
        mEtAttachmentsTypeValueLink = view.findViewById(R.id.et_modify_Attachments_TypeValue_Link);
        mTvAttachmentType = view.findViewById(R.id.tv_modify_Attachments_Type);
        mTvAttachmentTypeValue = view.findViewById(R.id.tv_modify_Attachments_Type_Value);
        mConsTypeValue = view.findViewById(R.id.cons_nativeResume_Attachments_TypeValue);
        mConsTypeValueLink = view.findViewById(R.id.cons_nativeResume_Attachments_TypeValue_Link);
        mTvAttachmentTypeTag = view.findViewById(R.id.tv_modify_Attachments_TypeTag);
        mConsAttachmentNull = view.findViewById(R.id.cons_nativeResume_attachments_null);
        mConsAttachmentValue = view.findViewById(R.id.cons_nativeResume_attachments_Value);
        mTvDelValue = view.findViewById(R.id.tv_modify_del_value);
        mTvSaveValue = view.findViewById(R.id.tv_modify_baseinfo_save_value);
        mTvSaveNull = view.findViewById(R.id.tv_modify_baseinfo_save_null);

        // Save, delete, type and file-chooser clicks all go to this fragment's onClick and are
        // told apart there by view id.
        mTvAttachmentTypeTag.setOnClickListener(this);
        mTvDelValue.setOnClickListener(this);
        mTvSaveValue.setOnClickListener(this);
        mTvSaveNull.setOnClickListener(this);

        view.findViewById(R.id.tv_modify_Attachments_TypeTag_Value).setOnClickListener(this);

        // Editing: an empty stored CerFile marks a link entry, so the link row is filled;
        // otherwise the file row shows an uploaded status. In both cases the bean keeps the server
        // id, so the save updates that entry.
        if (mBean != null) {//编辑已有附件
            mConsAttachmentNull.setVisibility(View.GONE);
            mConsAttachmentValue.setVisibility(View.VISIBLE);
            if (mBean.getCerFile().equals("")) {
                mConsTypeValueLink.setVisibility(View.VISIBLE);
                mConsTypeValue.setVisibility(View.GONE);

                mEtAttachmentsTypeValueLink.setText(mBean.getCerUrl());
                if (mLangType == 0) {
                    mTvAttachmentType.setText("链接地址");
                } else {
                    mTvAttachmentType.setText("URL");
                }
                mEtAttachmentsName.setText(mBean.getCerName());
                modifyAttachmentBean.setId(mBean.getId());
            } else {
                mConsTypeValueLink.setVisibility(View.GONE);
                mConsTypeValue.setVisibility(View.VISIBLE);

                if (mLangType == 0) {
                    mTvAttachmentType.setText("上传附件");
                    // uploadFile checks for these exact status strings, "已上传" or "File to Upload",
                    // to decide that the stored file is being kept.
                    mTvAttachmentTypeValue.setText("已上传");
                } else {
                    mTvAttachmentType.setText("File to Upload");
                    mTvAttachmentTypeValue.setText("File to Upload");
                }
                mEtAttachmentsName.setText(mBean.getCerName());
                modifyAttachmentBean.setId(mBean.getId());
                modifyAttachmentBean.setCerFile(mBean.getCerFile());

            }
        } else {
            // Adding: only the empty layout shows, and both value rows stay hidden until a type is
            // picked.
            mConsAttachmentNull.setVisibility(View.VISIBLE);
            mConsTypeValueLink.setVisibility(View.GONE);
            mConsTypeValue.setVisibility(View.GONE);
            mConsAttachmentValue.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_baseinfo_save_value:
                uploadFile();

                break;
            case R.id.tv_modify_Attachments_TypeTag_Value://dialog
                showDialogView();
                break;
            case R.id.tv_takephoto://dialog-拍照
                // Opens the camera at once if the permission is held; otherwise requests it. On
                // denial it shows a toast, and if the user chose never to be asked again it opens
                // the app's permission settings.
                if (XXPermissions.hasPermission(context, android.Manifest.permission.CAMERA)) {
                    openCamera();
                } else {
                    XXPermissions.with(getActivity()).permission(android.Manifest.permission.CAMERA).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            openCamera();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            ToastUtil.customToastGravity(context, "请确保应用拥有相机权限。", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                            if (never) {
                                XXPermissions.startPermissionActivity(context);
                            }
                        }
                    });
                }
                break;
            case R.id.tv_album: {//dialog-相册

                // Same flow as the camera, but for the storage permission group and the gallery
                // picker.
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
            }
            case R.id.tv_cancel:
                // These ids live in the chooser dialog built by showDialogView, so alertDialog is
                // already set when they fire.
                alertDialog.cancel();
                break;
            case R.id.tv_modify_Attachments_TypeTag: {//选择附件

                Logger.e("mTvAttachmentType = " + mTvAttachmentType);
                // An empty label or a link label opens the wheel at index 0; any other label, such
                // as "上传附件", opens it at 1.
                if ("".equals(mTvAttachmentType.getText().toString())) {
                    valuePos = 0;
                } else if ("链接地址".equals(mTvAttachmentType.getText().toString()) || "URL".equals(mTvAttachmentType.getText().toString())) {
                    valuePos = 0;
                } else {
                    valuePos = 1;
                }

                CustomSingleWheelViewPersonDialog customSingleWheelViewDialog = new CustomSingleWheelViewPersonDialog(context, new CustomSingleWheelViewPersonDialog.DateChooseInterface() {
                    @Override
                    public void getChooseText(String string, boolean isMore) {
                        // The chosen text becomes the type label, which later drives validation.
                        // An upload choice shows the file row; any other choice shows the link
                        // row.
                        mTvAttachmentType.setText(string);
                        if (string.equals("上传附件") || string.equals("File to Upload")) {
                            mConsTypeValueLink.setVisibility(View.GONE);
                            mConsTypeValue.setVisibility(View.VISIBLE);
                        } else {
                            mConsTypeValueLink.setVisibility(View.VISIBLE);
                            mConsTypeValue.setVisibility(View.GONE);
                        }

                    }
                }, mAttachmentCnEnList,
                        valuePos);

                customSingleWheelViewDialog.setDateDialogTitle("");
                customSingleWheelViewDialog.showDateChooseDialog();
                break;
            }
            case R.id.tv_modify_baseinfo_save_null: {//新增>保存
                // Each save sends only this entry, so a retry after a failed save does not send it
                // twice.
                mAttachmentList.clear();

                // Checks run in order: name, type, link text for a link type, a picked file for an
                // upload type. The first failure shows a toast and stops the save.
                if (mEtAttachmentsName.getText().toString().equals("")) {//附件名称为空


                    if (mLangType == 0) {
                        ToastUtil.customToastGravity(context, "附件名称不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    } else {
                        ToastUtil.customToastGravity(context, "Please input the Certification Name!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                    return;
                }
                String attachmentStr = mTvAttachmentType.getText().toString();
                if (attachmentStr.equals("")) {
                    if (mLangType == 0) {
                        ToastUtil.customToastGravity(context, "请选择附件类型", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    } else {
                        ToastUtil.customToastGravity(context, "Please choose type of Certification!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    }
                    return;
                }
                if (attachmentStr.equals("链接地址") || attachmentStr.equals("URL")) {
                    if (mEtAttachmentsTypeValueLink.getText().toString().equals("")) {
                        if (mLangType == 0) {
                            ToastUtil.customToastGravity(context, "请输入链接地址", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        } else {
                            ToastUtil.customToastGravity(context, "Please input attachments URL.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }
                        return;
                    }
                }
                if (attachmentStr.equals("上传附件") || attachmentStr.equals("File to Upload")) {

                    if (file == null) {
                        if (mLangType == 0) {
                            ToastUtil.customToastGravity(context, "请上传附件", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        } else {
                            ToastUtil.customToastGravity(context, "Please upload Certification!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }
                        return;
                    }
                }

                // The branch depends on whether a file was ever picked, not on the type label, so
                // a file picked earlier is uploaded even if the type was switched back to link.
                if (file != null) {//新增-附件

                    // The limit is 5 × 1024 × 1024 = 5,242,880 bytes; a 6,000,000-byte image is
                    // rejected and nothing is sent.
                    if (file.length() > 5 * 1024 * 1024) {//大于5M
                        closeDialog();
                        if (mLangType == 0) {
                            ToastUtil.customToastGravity(context, "文件大于5M，请重新上传", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        } else {
                            ToastUtil.customToastGravity(context, "No more than 5M", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                        }
                        return;
                    }
                    // CerFile gets the literal "upload_1" and the id is left empty for a new
                    // entry. The file itself goes to the presenter as a separate argument.
                    modifyAttachmentBean.setCerFile("upload_1");
                    modifyAttachmentBean.setCerName(mEtAttachmentsName.getText().toString());
                    modifyAttachmentBean.setId("");
                    mAttachmentList.add(modifyAttachmentBean);
                    showDialog("");
                    mPresenter.postFile(MyApplication.mSessionId, MyApplication.mSyvariaPid, mLangType, mResumeId, mSubResumeId, isFinished, mAttachmentList, file);


                } else {//新增-url
                    // A link entry is sent with an empty CerFile and the typed URL, with no file.
                    modifyAttachmentBean.setCerFile("");
                    modifyAttachmentBean.setCerName(mEtAttachmentsName.getText().toString());
                    modifyAttachmentBean.setId("");
                    modifyAttachmentBean.setCerUrl(mEtAttachmentsTypeValueLink.getText().toString());
                    mAttachmentList.add(modifyAttachmentBean);
                    showDialog("");
                    mPresenter.modifyFile(MyApplication.mSessionId, MyApplication.mSyvariaPid, mLangType, mResumeId, mSubResumeId, isFinished, mAttachmentList);
                }
                break;
            }
            case R.id.tv_modify_del_value: {//单个删除

                showDialog("");
                // Deletes the entry by mBean's id; the result arrives in delFile.
                mPresenter.delPostFile(MyApplication.mSessionId, MyApplication.mSyvariaPid, mSubResumeId, mBean.getId());
                break;
            }
        }
    }

    /**
     * Saves an edit to mBean. It runs the same checks as the add path, but a stored file also
     * satisfies the upload type, and every bean it sends keeps mBean's id so the server entry is
     * updated.
     */
    private void uploadFile() {
        mAttachmentList.clear();

        if (mEtAttachmentsName.getText().toString().equals("")) {//附件名称为空

            if (mLangType == 0) {
                ToastUtil.customToastGravity(context, "附件名称不能为空", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

            } else {
                ToastUtil.customToastGravity(context, "Please input the Certification Name!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }
        String attachmentStr = mTvAttachmentType.getText().toString();
        if (attachmentStr.equals("")) {
            if (mLangType == 0) {
                ToastUtil.customToastGravity(context, "请选择附件类型", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                ToastUtil.customToastGravity(context, "Please choose type of Certification!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            }
            return;
        }

        if (attachmentStr.equals("链接地址") || attachmentStr.equals("URL")) {
            if (mEtAttachmentsTypeValueLink.getText().toString().equals("")) {
                if (mLangType == 0) {
                    ToastUtil.customToastGravity(context, "请输入链接地址", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    ToastUtil.customToastGravity(context, "Please input attachments URL.", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
                return;
            }
        }
        if (attachmentStr.equals("上传附件") || attachmentStr.equals("File to Upload")) {

            // A stored file counts as uploaded, so renaming it needs no new file.
            if (file == null && mBean.getCerFile().equals("")) {
                if (mLangType == 0) {
                    ToastUtil.customToastGravity(context, "请上传附件", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    ToastUtil.customToastGravity(context, "Please upload Certification!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
                return;
            }
        }

        if (file != null) {//附件修改
            // Same 5,242,880-byte limit as when adding; a larger picked file stops the save before
            // any request.
            if (file.length() > 5 * 1024 * 1024) {//大于5M
                closeDialog();

                if (mLangType == 0) {
                    ToastUtil.customToastGravity(context, "文件大于5M，请重新上传", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                } else {
                    ToastUtil.customToastGravity(context, "No more than 5M", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
                return;
            }

            showDialog("");
            // A newly picked file replaces the stored one: the file goes up through postFile, and
            // the bean carries the "upload_1" marker and the existing id.
            modifyAttachmentBean.setCerFile("upload_1");
            modifyAttachmentBean.setCerName(mEtAttachmentsName.getText().toString());
            modifyAttachmentBean.setId(mBean.getId());
            mAttachmentList.add(modifyAttachmentBean);
            showDialog("");
            mPresenter.postFile(MyApplication.mSessionId, MyApplication.mSyvariaPid, mLangType, mResumeId, mSubResumeId, isFinished, mAttachmentList, file);
        } else {
            String valueStr = mTvAttachmentTypeValue.getText().toString();

            // With no new file, either status text means the stored CerFile is sent back unchanged
            // with the edited name. Any other text sends the entry as a link with an empty CerFile
            // and the current URL.
            if (valueStr.equals("已上传") || valueStr.equals("File to Upload")) {//未修改附件

                modifyAttachmentBean.setCerFile(mBean.getCerFile());
                modifyAttachmentBean.setCerName(mEtAttachmentsName.getText().toString());
                modifyAttachmentBean.setId(mBean.getId());
            } else {
                modifyAttachmentBean.setCerFile("");
                modifyAttachmentBean.setCerName(mEtAttachmentsName.getText().toString());
                modifyAttachmentBean.setId(mBean.getId());
                modifyAttachmentBean.setCerUrl(mEtAttachmentsTypeValueLink.getText().toString());
            }
            mAttachmentList.add(modifyAttachmentBean);
            showDialog("");
            mPresenter.modifyFile(MyApplication.mSessionId, MyApplication.mSyvariaPid, mLangType, mResumeId, mSubResumeId, isFinished, mAttachmentList);
        }
    }

    @Override
    public void delFile(NativeResumeModifySuccessData nativeResumeModifySuccessData) {
        // The loading dialog closes first whatever the outcome. On success the host activity
        // finishes; on failure the server message appears and the form stays open for another try.
        closeDialog();
        if (nativeResumeModifySuccessData.isSuccess()) {

            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context, nativeResumeModifySuccessData.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void postFile(NativeResumeModifySuccessData nativeResumeModifySuccessData) {
        // Handles an upload result the same way: close the loading dialog, finish on success,
        // otherwise show the server message.
        closeDialog();
        if (nativeResumeModifySuccessData.isSuccess()) {

            finish(getActivity());
        } else {
            ToastUtil.customToastGravity(context, nativeResumeModifySuccessData.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    //打开相册
    private void openGallery() {
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    //返回照片回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled camera or picker leaves file and the
        // status label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE://处理拍照
                    // The camera wrote to the path getImageUri recorded in takePath, so the file
                    // comes from that path and not from the returned intent.
                    file = new File(takePath);
                    if (file != null) {//与照片回调处理相同
                        mTvAttachmentTypeValue.setText("已上传");
                        alertDialog.dismiss();
                    } else {
                        mTvAttachmentTypeValue.setText("File to Upload");
                    }
                    break;
                case IMAGE_REQUEST_CODE://处理从相册选择照片
                    // The picked content URI is turned into a filesystem path by ImageUtils, and
                    // that path becomes the file uploaded on save. The chooser dialog is then
                    // dismissed.
                    if (data != null && data.getData() != null) {
                        imageUri = data.getData();
                        String path = ImageUtils.getPath(context, imageUri);
                        file = new File(path);
                        if (file != null) {
                            mTvAttachmentTypeValue.setText("已上传");
                            alertDialog.dismiss();
                        } else {
                            mTvAttachmentTypeValue.setText("File to Upload");

                        }
                    }
                    break;
                case CROP_REREQUEST_CODE://裁剪以后的地址

                    Logger.e("裁剪以后的地址是------------>" + cropUri);
                    // The crop wrote its output to cropUri, set in cropPhoto before the crop
                    // activity started.
                    decodeImage(cropUri);
                    break;
            }
        }
    }

    /**
     * 选择照片后结果
     */
    private void decodeImage(Uri uri) {
        try {
            // Loads the image through ImageUtils, then cancels the chooser dialog. If loading
            // throws IOException the trace is printed and the dialog stays open.
            ImageUtils.getBitmapFormUri(getActivity(), uri);
            alertDialog.cancel();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //保存照片返回file
    public File saveBitmapFile(Bitmap bitmap) {
        // Always the same file in the fixed directory, so each call overwrites the last image.
        File file = new File(path + "head.jpg");//将要保存图片的路径
        try {
            if (!file.exists()) {
                // Creates missing parent directories and an empty file before writing.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG at quality 100. On IOException the trace is printed and the File is still
            // returned, possibly empty or partly written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 获取拍照输出的uri，并记录文件路径
     *
     * @param fileName
     */
    private Uri getImageUri(String fileName) {
        // Returns Uri.EMPTY when external storage is not mounted or no app directory is available;
        // in that case takePath is not updated.
        if (isSdCardExist()) {
            File file = createFile(fileName);
            if (file != null) {
                takePath = file.getAbsolutePath();
                // 判断当前系统
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                    Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.syvaria.android.fileProvider", file);
                    return contentUri;
                } else {
                    return Uri.fromFile(file);
                }
            }
        }

        return Uri.EMPTY;
    }

    /**
     * 创建文件
     *
     * @param fileName
     */
    public File createFile(String fileName) {
        // Builds a path inside the first app-specific external files directory without creating
        // the file on disk. Returns null when storage is not mounted or no directory is reported.
        File file = null;
        if (isSdCardExist()) {
            File[] listCache = ContextCompat.getExternalFilesDirs(context, null);
            if (listCache != null && listCache.length > 0) {
                File fileSK = listCache[0];
                file = new File(fileSK, fileName);
            }
        }
        return file;
    }

    /**
     * 是否存在sd卡
     */
    public boolean isSdCardExist() {
        boolean exist = false;
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; read-only media and any other state give false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            exist = true;
        }
        return exist;
    }

    /**
     * 剪切
     * 拍完照后的图片转URI
     */
    public void cropPhoto(String path) {
        // Output name is the current time in the pattern shown, where hh is the 12-hour clock,
        // followed by "_crop.jpg".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MMdd_hhmmss");
        crop_image = simpleDateFormat.format(new Date()) + "_crop.jpg";
        File fileImage = createFile(crop_image);
        File file = new File(path);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.syvaria.android.fileProvider", file);
            cropUri = Uri.fromFile(fileImage);
        } else {
            imageUri = Uri.fromFile(file);
            cropUri = Uri.fromFile(fileImage);
        }
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置正方形
        if ((Build.MANUFACTURER.equals("HUAWEI"))) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1); //1比1 切图比例
        }
        intent.putExtra("outputX", 800); //输出的X轴像素
        intent.putExtra("outputY", 800); //输出的Y轴像素

        intent.putExtra("scale", true);
        // 图片输出位置及格式
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);// no face detection
        startActivityForResult(intent, CROP_REREQUEST_CODE);
    }

    private void openCamera() {
        if (isSdCardExist()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MMdd_hhmmss");
            // Names the capture from the current time. getImageUri records its full path in
            // takePath for onActivityResult to read.
            photo_image = simpleDateFormat.format(new Date()) + ".jpg";
            imageUri = getImageUri(photo_image);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Lets the camera app use the output URI, which is a content URI on Android 7.0 and
            // later.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            ToastUtil.customToastGravity(context, "SD卡不存在", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }


    public void showDialogView() {
        // Builds a new dialog on each call and replaces the alertDialog field, so the cancel and
        // dismiss calls always act on the latest one.
        AlertDialog.Builder alertDialogBulder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.attachment_upload_choose, null);
        alertDialog = alertDialogBulder.create();
        alertDialog.setView(dialogView);
        alertDialog.show();

        //获取屏幕宽高
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();

        // Widens the dialog to the full display width and anchors it to the bottom of the screen.
        layoutParams.width = display.getWidth();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.getWindow().setAttributes(layoutParams);

        TextView mTvPhotoTake = dialogView.findViewById(R.id.tv_takephoto);
        TextView mTvAlbum = dialogView.findViewById(R.id.tv_album);
        TextView mTvCancel = dialogView.findViewById(R.id.tv_cancel);

        // Camera, gallery and cancel clicks go to this fragment's onClick and are routed there by
        // view id.
        mTvCancel.setOnClickListener(this);
        mTvAlbum.setOnClickListener(this);
        mTvPhotoTake.setOnClickListener(this);
    }

    private boolean isDifference() {
        // Only a name change on an existing entry counts, so it is false whenever mBean is null.
        // Example: stored name "CV" and typed "CV2" gives true.
        if (mBean != null) {
            if (!mEtAttachmentsName.getText().toString().equals(mBean.getCerName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when it shows the confirmation dialog, so the back press is consumed. It
     * returns false when nothing changed, leaving the back press to the caller.
     */
    public boolean onBackPressed() {
        if (isDifference()) {

            ComUtil.showConfigDialog(context, mDialogTitle, mDialogContent, mDialogLeftButton, mDialogrightButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                    finish(getActivity());
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComUtil.closDialog();
                }
            });
            return true;
        } else {
            return false;
        }
    }
}
