/*
 * Edits the profile photo of a resume: it shows the current photo from a URL and sends the
 * show-photo checkbox to the presenter as 1 or 0. Tapping the photo opens a bottom dialog with
 * camera, album and cancel rows. The chosen image then passes through a chain of activity results:
 * camera or gallery, then the system crop screen, then decodeImage, which saves the bitmap to a
 * fixed file, checks its size and uploads it. postFileData reloads the image from the returned
 * path. imageUri, cropUri, takePath and alertDialog are written by one step and read by a later
 * one, so the steps must run in this order.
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
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.syvaria.MyApplication;
import com.syvaria.android.R;
import com.syvaria.mvp.Per_Ver.Datas.ResumeUpLoadPhotoDatas;
import com.syvaria.mvp.Per_Ver.presenter.ResumePerson.ResumeNativeModifyPhotoPresenter;
import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeNativeModifyPhotoV;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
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

/**
 * 个人照片
 */
public class ResumeNativeModifyPhotoFragment_Person extends BaseDetailsFragment<ResumeNativeModifyPhotoPresenter> implements View.OnClickListener
        , ResumeNativeModifyPhotoV {

    /**
     * These request codes let onActivityResult tell the camera, gallery and crop results apart.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 2;
    public static final int CROP_REREQUEST_CODE = 3;
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 100;
    public static final int REQUEST_CODE_PERMISSION_GALLERY = 101;
    private int mLangType;
    private int mResumeId;
    private String mUrl;
    private Uri imageUri;      //照片Uri地址
    private Uri cropUri;
    private ImageView mIvPhoto;
    private CheckBox mCbShow;
    private AlertDialog alertDialog;
    /**
     * "1" starts the show checkbox checked; any other value, null included, starts it unchecked.
     */
    private String mFlag;


    /**
     * Values are kept in the arguments Bundle, so they are restored when the fragment is recreated.
     * A flag of "1" starts the checkbox checked.
     */
    public static ResumeNativeModifyPhotoFragment_Person newInstance(int langType, int resumeId, String url, String flag) {
        Bundle args = new Bundle();
        args.putInt("langType", langType);
        args.putInt("resumeId", resumeId);
        args.putString("url", url);
        args.putString("flag", flag);
        ResumeNativeModifyPhotoFragment_Person fragment = new ResumeNativeModifyPhotoFragment_Person();
        // The fields are also set directly so the instance is usable at once; initDatas reads them
        // again from the arguments.
        fragment.mUrl = url;
        fragment.mLangType = langType;
        fragment.mResumeId = resumeId;
        fragment.mFlag = flag;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ResumeNativeModifyPhotoPresenter newPresenter() {
        return new ResumeNativeModifyPhotoPresenter(this);
    }

    @Override
    public void initDatas(View view) {
        // After recreation the instance fields are back to their defaults, and the arguments
        // restore them here.
        Bundle args = getArguments();
        if (args != null) {
            mLangType = args.getInt("langType");
            mResumeId = args.getInt("resumeId");
            mUrl = args.getString("url");
            mFlag = args.getString("flag");
        }
        view.findViewById(R.id.view_back_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(getActivity());
            }
        });
        mIvPhoto = view.findViewById(R.id.iv_nativeResume_photo);
        final TextView title = view.findViewById(R.id.tv_person_head_title);
        mCbShow = view.findViewById(R.id.cb_resumenative_upload);
        title.setText("个人照片编辑");
        mIvPhoto.setOnClickListener(this);
        // A time-based signature gives each load a new cache key, so Glide fetches the image again
        // even when the URL has not changed.
        Glide.with(context)
                .load(mUrl)
                .apply(new RequestOptions()
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                )
                .into(mIvPhoto);
        // The initial state is set before the listener is attached, so opening the screen does not
        // send a modifyIsShow call.
        if ("1".equals(mFlag)) {
            mCbShow.setChecked(true);
        } else {
            mCbShow.setChecked(false);
        }
        mCbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPresenter.modifyIsShow(MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId, 1);
                } else {
                    mPresenter.modifyIsShow(MyApplication.mSessionId, MyApplication.mSyvariaPid, mResumeId, 0);
                }
            }
        });
    }

    @Override
    public int inflateCreateView() {
        return R.layout.fragment_resumenative_uploadphoto;
    }

    @Override
    public void onClick(View v) {
        // One handler serves the photo and the two dialog rows, because showDialogView registers
        // this fragment as their listener.
        switch (v.getId()) {
            case R.id.iv_nativeResume_photo:
                showDialogView();
                break;
            case R.id.tv_takephoto:
                //拍照
                if (XXPermissions.hasPermission(context, Permission.CAMERA)) {
                    openCamera();
                } else {
                    XXPermissions.with(getActivity())
                            .permission(Permission.CAMERA)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    openCamera();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtil.customToastGravity(context, "请确保应用拥有相机权限。", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    if (quick) {
                                        XXPermissions.startPermissionActivity(context);
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_album:
                // The album follows the same path as the camera, using the storage permission
                // group.
                if (XXPermissions.hasPermission(context, Permission.Group.STORAGE)) {
                    openGallery();
                } else {
                    XXPermissions.with(getActivity())
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    openGallery();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtil.customToastGravity(context, "请确保应用拥有读取图库权限。", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    if (quick) {
                                        XXPermissions.startPermissionActivity(context);
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * 选择相册相机
     */
    public void showDialogView() {
        // The dialog is kept in a field so that decodeImage can cancel it after the image has been
        // processed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.attachment_upload_choose, null);
        alertDialog = builder.create();
        alertDialog.setView(dialogView);
        alertDialog.show();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // Width and gravity are applied after show(), making the dialog span the full screen width
        // at the bottom.
        params.width = display.getWidth();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.getWindow().setAttributes(params);
        TextView tvTakePhoto = dialogView.findViewById(R.id.tv_takephoto);
        TextView tvTakeAlbum = dialogView.findViewById(R.id.tv_album);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        tvTakeAlbum.setOnClickListener(this);        //相册
        tvTakePhoto.setOnClickListener(this);        //拍照
    }

    /**
     * 打开相机
     */

    private void openCamera() {
        if (isSdCardExist()) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name is a timestamp; "hh" is the 12-hour clock.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MMdd_hhmmss");
            photo_image = dateFormat.format(new Date()) + ".jpg";
            // getImageUri also sets takePath, which onActivityResult later reads to find the
            // photo, since the camera writes to EXTRA_OUTPUT rather than returning the image in
            // the intent.
            imageUri = getImageUri(photo_image);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            ToastUtil.customToastGravity(context, "SD卡不存在", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 检查是否存在SDCard
     */
    public boolean isSdCardExist() {
        // True only when external storage reports MEDIA_MOUNTED; the camera path and createFile
        // depend on this check.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns a file in the first app-specific external directory, or null when storage is not
     * mounted or no directory is returned. The file itself is not created here.
     */
    public File createFile(String fileName) {
        File targetFile = null;
        if (isSdCardExist()) {
            File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
            if (dirs != null && dirs.length > 0) {
                targetFile = new File(dirs[0], fileName);
            }
        }
        return targetFile;
    }

    private String takePath;

    /**
     * 拿到图片的地址
     */

    private Uri getImageUri(String photo_image) {
        if (isSdCardExist()) {
            File imageFile = createFile(photo_image);
            if (imageFile != null) {
                takePath = imageFile.getAbsolutePath();
                Uri fileUri;
                //如果是7.0或者7.0以上，使用FileProvider
                if (Build.VERSION.SDK_INT >= 24) {
                    fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.syvaria.android.fileProvider", imageFile);
                } else {
                    //小于7.0的用原来的
                    fileUri = Uri.fromFile(imageFile);
                }

                return fileUri;
            }
        }
        // Uri.EMPTY is returned when no file could be made; takePath then keeps its previous
        // value.
        return Uri.EMPTY;

    }


    /**
     * 选择相册
     */
    private void openGallery() {
        // 相册
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Picks from the shared image collection; the result comes back as a content URI in
        // data.getData().
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, which leaves the stored URIs and paths
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {//方法返回的判断标果 用户是否选中图片
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // The camera result is read from the file path stored by getImageUri.
                    cropPhoto(takePath);
                    break;
                case IMAGE_REQUEST_CODE:
                    if (data != null && data.getData() != null) {
                        //这里的uri有可能是虚拟地址，如果是的话需要解析成本地路径
                        imageUri = data.getData();
                        String realPath = ImageUtils.getPath(context, imageUri);        //获取图片的真实存储路径，如果虚拟地址就解析成真实路径，实际地址就原样返回
                        Log.e("zmm", "选择的图片的虚拟地址是------------>" + data.getData() + "--->" + realPath);
                        cropPhoto(realPath);
                    }
                    break;
                case CROP_REREQUEST_CODE:
                    Logger.e("裁剪以后的地址是------------>" + cropUri);
                    // The crop output is read from cropUri, which cropPhoto set before starting
                    // the crop screen.
                    decodeImage(cropUri);
                    break;
            }
        }
    }

    private String photo_image;
    private String crop_image;

    /**
     * 剪裁照片
     */
    public void cropPhoto(String realPath) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MMdd_hhmmss");
        crop_image = dateFormat.format(new Date()) + "_crop" + ".jpg";

        File file = new File(realPath);
        File cropImgFile = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cropImgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "crop_image.jpg");
        } else {
            cropImgFile = createFile(crop_image);
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.syvaria.android.fileProvider", file);//通过FileProvider创建一个content类型的Uri
            //这是原来的地址
            cropUri = Uri.fromFile(cropImgFile);
        } else {
            imageUri = Uri.fromFile(file);
            //这是原来的地址
            cropUri = Uri.fromFile(cropImgFile);
        }

        intent.setDataAndType(imageUri, "image/*");
        //开启裁剪功能
        intent.putExtra("crop", "true");
        //华为的机型，将裁剪的宽高比例调整为默认比例
        if (android.os.Build.MANUFACTURER.equals("HUAWEI")) {
            //设置裁剪框的宽高的比例
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
//                设置裁剪框的宽高的比例
            intent.putExtra("aspectX", 300);
            intent.putExtra("aspectY", 400);
        }
//        设置裁剪的高宽
//                crop：发送剪裁的指令，输入的值为true。
//        outputX：裁剪后的输出图片的宽。
//        outputY:裁剪后的输出图片的高。
//        aspectX：裁剪框宽度W的比例，可以不填（注意：aspectX、outputX、aspectY、outputY都是可以不填的）。
//        aspectY:裁剪框高度H的比例。
//        scaleUpIfNeeded:当输出的尺寸大的时候，如果只发现过大则不进行缩放，即原样不变，输入一个bool值，true为启动，false为关闭，一般设置为true。
//        scale:如果黑边被出现，则启动该功能，输出一个布尔值，如果为true，则将输出的图片和原图一样大小。
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
//        将bitmap 位图放到uri中。
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
//        是否启动人脸识别
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, CROP_REREQUEST_CODE);
    }

    /**
     * Loads the cropped bitmap, closes the chooser dialog and saves the bitmap to the fixed
     * head.jpg. A failed save shows a toast. A file over 5 MiB (5 × 1024 × 1024 = 5,242,880 bytes)
     * is rejected, so a 6,000,000-byte file only produces a toast. A smaller file opens the
     * loading dialog and is uploaded. An IOException is only printed.
     */
    private void decodeImage(Uri uri) {
        try {
            Bitmap bitmap = ImageUtils.getBitmapFormUri(getActivity(), uri);
            alertDialog.cancel();
            File file = saveBitmapFile(bitmap);
            if (file == null) {
                ToastUtil.customToastGravity(context, "图片保存失败", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                return;
            }
            List<File> mData = new ArrayList<>();       //定义文件的集合
            mData.add(file);
            if (file.length() > 1024 * 1024 * 5) {
                closeDialog();
                ToastUtil.customToastGravity(context, "文件大于5M，请重新上传", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            } else {
                showDialog("");
                mPresenter.postFile(MyApplication.mSessionId, MyApplication.mSyvariaPid, file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postFileData(ResumeUpLoadPhotoDatas data) {
        closeDialog();
        if (data.isStatus()) {
            Glide.with(getContext())
                    .asBitmap()
                    .load("https://" + data.getPerPhotoPath() + data.getPhoto())
                    .apply(new RequestOptions().skipMemoryCache(true))          //将内存缓存禁用
                    .into(mIvPhoto);
        } else {
            ToastUtil.customToastGravity(context, data.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }

    /*
    创建图片文件 并返回
     */
    private static String path = "/sdcard/myHead/";

    /**
     * Creates the parent directories and the file if they are missing, then writes the bitmap as a
     * quality-100 JPEG. Returns null on an IOException, which decodeImage checks for.
     */
    public File saveBitmapFile(Bitmap bitmap) {
        File file = new File(path + "head.jpg");
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

}
