/*
 * Edits a company's profile on one screen. It loads the current data through the presenter and
 * shows each field as a label. The user changes fields through wheel dialogs, through EventBus
 * messages for the industry, profile, contact and logo edits, and through a camera or gallery flow
 * for the logo, then validates and submits. The server bean is kept in messageDatasBean, and the
 * label texts form the working state that isDifference compares against it and
 * upLoadCompanyMessage reads back. The logo path runs openCamera or openGallery, onActivityResult,
 * cropPhoto, onActivityResult again, decodeImage, the presenter's modifyLogo and finally
 * upDataLogo, with takePath, imageUri and cropUri carrying file locations from step to step.
 */
package com.syvaria.mvp.Com_Ver.fragment.My;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.syvaria.mvp.Com_Ver.Datas.ErrorMsage;
import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.ModifyCompanyMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.ModifyContactInformationBean;
import com.syvaria.mvp.Com_Ver.Datas.UpDataLogo;
import com.syvaria.mvp.Com_Ver.presenter.My.ModifyCompanyMessagePresenter;
import com.syvaria.mvp.Com_Ver.uiview.CustomDateChooseWheelViewDialog;
import com.syvaria.mvp.Com_Ver.uiview.CustomSingleWheelViewDialog;
import com.syvaria.mvp.Com_Ver.view.IBackInterface;
import com.syvaria.mvp.Com_Ver.view.My.ModifyCompanyMessageV;
import com.syvaria.mvp.EventBusMsg.EventBusMSG;
import com.syvaria.mvp.basefragment.BaseDetailsFragment;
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
 * The host activity must implement IBackInterface, because initDatas casts getActivity() to it
 * without a check.
 */
public class ModifyCompanyMessageFragment extends BaseDetailsFragment<ModifyCompanyMessagePresenter> implements View.OnClickListener, ModifyCompanyMessageV {

    private TextView mTvTitle;
    private TextView mTvLogo;
    private TextView mTvIndustryTag;
    private TextView mTvNatureOfCompanyTag;
    private TextView mTvNumberOfPeopleTag;
    private TextView mTvCompanyProfileTag;
    private TextView mTvContactinformationTag;
    private ImageView mIvCompanyLogo;
    private TextView mTvCompanyName;
    private TextView mTvIndustry;
    private TextView mTvBeginDate;
    private TextView mTvNumberOfPeople;
    private TextView mTvCompanyProfile;
    private TextView mTvNatureOfCompany;
    private TextView mTvContactInformation;

    private TextView mTvBeginDateTag;
    /**
     * Stays null until getCompanyMessageData gets a code-0 response; upLoadCompanyMessage returns
     * early and onBackPressed skips its dialog while it is null.
     */
    private ModifyCompanyMessageDatas.BodyBean messageDatasBean;
    /**
     * Industry text and id that are sent on save; setMessageData seeds them from the server and a
     * "SingleIndustry" event replaces them.
     */
    private String mSingleIndustryText;
    private String mTextCompanyProfile;

    /**
     * Contact details sent on save; setMessageData builds this bean from the server data and a
     * "ModifyContactInformation" event swaps in a new one.
     */
    private ModifyContactInformationBean mContactInformationBean;
    private String industryId;
    /**
     * Option names for the nature-of-company wheel, in the order of the server's property list;
     * setMessageData appends to it rather than replacing it.
     */
    private List<String> mNatureOfCompanyList = new ArrayList<>();
    /**
     * Starts empty and is replaced by the server's scale list, so the number-of-people wheel has
     * no options before the data loads.
     */
    private List<String> mNumberOfPeopleList = new ArrayList<>();
    private AlertDialog alertDialog;
    private TextView mTvTakePhoto;
    private TextView mTvAlbum;
    private TextView mTvChooseLogo;
    private TextView mTvCancel;
    private String jobcnid;
    private String jcnid;

    /**
     * 调用相机的请求码
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * 调用相册的请求码
     */
    private static final int IMAGE_REQUEST_CODE = 2;
    /*
    剪辑图片
    */
    public static final int CROP_REREQUEST_CODE = 3;
    /**
     * 选择的图片的虚拟地址
     */
    private Uri imageUri;

    /*
     * 相机权限
     * */
    public static final int REQUEST_CODE_PERMISSION_CAMERA = 100;
    /*
     * 相册权限
     * */
    public static final int REQUEST_CODE_PERMISSION_GALLERY = 101;

    /*
     * 拍照产生的图片路径
     * */
    private String takePath;
    /*
     * 裁减以后的图片位置
     * */
    private Uri cropUri;

    private Uri uritempFile;

    private IBackInterface backInterface;
    private static String path = "/sdcard/myHead/";
    private String photo_image;
    private String crop_image;
    /**
     * Server list of nature-of-company entries (id and name), read again on save to turn the
     * chosen name back into an id.
     */
    private List<ModifyCompanyMessageDatas.BodyBean.PropertyBean> property;
    /**
     * Keeps its last value, 0 at first, when no property name matches the label during a save.
     */
    private int mNatureOfCompanyId;
    /**
     * Name of the server's current nature of company, worked out by isDifference; it stays the
     * placeholder if no property id matches.
     */
    private String tempName = "请选择";

	@Override
	public int inflateCreateView() {
		return R.layout.fragment_modifycompanymessage;
	}

	/**
	 * Arguments are an empty Bundle; all inputs come from MyApplication and the presenter.
	 */
	public static ModifyCompanyMessageFragment newInstance() {
		Bundle args = new Bundle();
		ModifyCompanyMessageFragment fragment = new ModifyCompanyMessageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Runs on the main thread, so the label updates below are safe from any posting thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMsg(EventBusMSG msg){
		switch (msg.tag){
			case "ModifyContactInformation":
				// The bean is replaced and the contact summary is rebuilt in the setMessageData format.
				mContactInformationBean = msg.mContactInformationBean;
				mTvContactInformation.setText(mContactInformationBean.getContactPerson() + "," + mContactInformationBean.getContactTel_Z()
						+ mContactInformationBean.getContactTel() + mContactInformationBean.getContactTel_E() + "...");

				break;
			// The id and text are stored even when the text is empty, but the label and tag colour
			// change only for non-empty text.
			case "SingleIndustry":
				mSingleIndustryText = msg.text;
				industryId = msg.areaNo;
				if (!TextUtils.isEmpty(mSingleIndustryText)) {
					mTvIndustry.setText(mSingleIndustryText);
					mTvIndustryTag.setTextColor(Color.parseColor("#444444"));
				}
				break;
			// An empty profile puts the placeholder back in the label, which upLoadCompanyMessage
			// then rejects.
			case "ModifyCompanyProfile":
				mTextCompanyProfile = msg.text;
				Logger.e("text = " + mTextCompanyProfile);
				if (!TextUtils.isEmpty(mTextCompanyProfile)) {
					mTvCompanyProfile.setText(mTextCompanyProfile);
					mTvCompanyProfileTag.setTextColor(Color.parseColor("#444444"));
				} else {
					mTvCompanyProfile.setText("去填写");
				}
				break;
			case "chooseLogoFragment":
				String text = msg.text;
				// A signature from the current time gives each load a new Glide cache key, so a
				// replaced logo at the same URL is fetched again instead of served from cache.
				Glide.with(getApplicationContext()).load(text).apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).into(mIvCompanyLogo);
				break;
		}
	}

	@Override
	public void initDatas(View contentView) {
		// Registering with the host comes first, then the ids are read, then the views are bound;
		// the request is sent last because its callback writes into those views.
		backInterface = (IBackInterface) getActivity();
		backInterface.setSelectedFragment(this);
		jobcnid = MyApplication.getInstance().jobcnid;
		jcnid = MyApplication.getInstance().jcnid;
		initView(contentView);
		mPresenter.getCompanyMessageDatas(jobcnid,jcnid);
	}

	private void initView(View contentView) {
		// The loading dialog shown here is closed by getCompanyMessageData in each of its
		// branches.
		showDialog("更新中...");
		mTvTitle = (TextView) findViewById(R.id.com_head_new).findViewById(R.id.tv_title);
		findViewById(R.id.com_head_new).findViewById(R.id.tv_save_head).setVisibility(View.VISIBLE);
		findViewById(R.id.com_head_new).findViewById(R.id.tv_save_head).setOnClickListener(this);
		findViewById(R.id.com_head_new).findViewById(R.id.view_back).setOnClickListener(this);
		mTvTitle.setText("编辑企业信息");
		mTvLogo = (TextView) contentView.findViewById(R.id.tv_logo_tag);
		mTvIndustryTag = (TextView) contentView.findViewById(R.id.tv_industry_tag);
		mTvNatureOfCompanyTag = (TextView) contentView.findViewById(R.id.tv_natureofcompany_tag);
		mTvNumberOfPeopleTag = (TextView) contentView.findViewById(R.id.tv_numberofpeople_tag);
		mTvCompanyProfileTag = (TextView) contentView.findViewById(R.id.tv_companyprofile_tag);
		mTvContactinformationTag = (TextView) contentView.findViewById(R.id.tv_contactinformation_tag);

		mIvCompanyLogo = (ImageView) contentView.findViewById(R.id.iv_companylogo_modify);
		mTvBeginDateTag = (TextView) contentView.findViewById(R.id.tv_begindate_tag);
		mTvCompanyName = (TextView) contentView.findViewById(R.id.tv_companyname_modify);
		mTvIndustry = (TextView) contentView.findViewById(R.id.tv_industry_modify);
		mTvBeginDate = (TextView) contentView.findViewById(R.id.tv_begindate_modify);
		mTvNumberOfPeople = (TextView) contentView.findViewById(R.id.tv_numberofpeople_modify);
		mTvCompanyProfile = (TextView) contentView.findViewById(R.id.tv_companyprofile_modify);
		mTvNatureOfCompany = (TextView) contentView.findViewById(R.id.tv_natureofcompany_modify);
		mTvContactInformation = (TextView) contentView.findViewById(R.id.tv_contactinfomation_modify);
		mTvLogo.setOnClickListener(this);
		mTvIndustryTag.setOnClickListener(this);
		mTvNatureOfCompanyTag.setOnClickListener(this);
		mTvNumberOfPeopleTag.setOnClickListener(this);
		mTvCompanyProfileTag.setOnClickListener(this);
		mTvContactinformationTag.setOnClickListener(this);
		mTvBeginDateTag.setOnClickListener(this);

	}

	/**
	 * Copies the server data into the contact bean and the labels. Filled labels are drawn in
	 * #888888 and placeholders in #b4b4b4. It also seeds the fields that a save sends when the
	 * user leaves them untouched.
	 */
	private void setMessageData(ModifyCompanyMessageDatas.BodyBean bean){
		mContactInformationBean = new ModifyContactInformationBean();
		mContactInformationBean.setContactPerson(bean.getComInfo().getContactPerson());
		mContactInformationBean.setContactTel_Z(bean.getComInfo().getContactTel_Z());
		mContactInformationBean.setContactTel(bean.getComInfo().getContactTel());
		mContactInformationBean.setContactTel_E(bean.getComInfo().getContactTel_E());
		mContactInformationBean.setMobilePhone(bean.getComInfo().getMobilePhone());
		mContactInformationBean.setEmail(bean.getComInfo().getEmail());
		mContactInformationBean.setAddressId(bean.getComInfo().getAddressId());

		// The province and city are kept two ways: joined with ";" for the description and run
		// together for display. With province "A" and city "B" this gives "A;B" and "AB".
		mContactInformationBean.setAddressDesc(bean.getComInfo().getAddress_P() + ";" + bean.getComInfo().getAddress_C());
		mContactInformationBean.setAddressShow(bean.getComInfo().getAddress_P() + bean.getComInfo().getAddress_C());
		mContactInformationBean.setAddress(bean.getComInfo().getAddress());
		if (!TextUtils.isEmpty(bean.getComInfo().getCompanyName())) {
			mTvCompanyName.setText(bean.getComInfo().getCompanyName());
			mTvCompanyName.setTextColor(Color.parseColor("#888888"));
		} else {
			mTvCompanyName.setTextColor(Color.parseColor("#b4b4b4"));
		}
		if (!TextUtils.isEmpty(bean.getComInfo().getCallingDesc())) {
			mTvIndustry.setText(bean.getComInfo().getCallingDesc());
			mTvIndustry.setTextColor(Color.parseColor("#888888"));
		} else {
			mTvIndustry.setText("请选择");
			mTvIndustry.setTextColor(Color.parseColor("#b4b4b4"));
		}
		// isDifference rebuilds the same year-month-day format, so a date the user has not touched
		// compares equal. Parts "2010", "5" and "3" give "2010-5-3".
		mTvBeginDate.setText(bean.getComInfo().getFoundDate_Y() + "-" + bean.getComInfo().getFoundDate_M() + "-" + bean.getComInfo().getFoundDate_D());
		// The contact summary is the person, a comma, the three phone parts run together and
		// "..."; onEventMsg and isDifference build the same string.
		mTvContactInformation.setText(bean.getComInfo().getContactPerson() + "," + bean.getComInfo().getContactTel_Z() + bean.getComInfo().getContactTel()
				+ bean.getComInfo().getContactTel_E() + "...");
		if (!TextUtils.isEmpty(bean.getComInfo().getEmployeeNumber())) {
			mTvNumberOfPeople.setText(bean.getComInfo().getEmployeeNumber());
			mTvNumberOfPeople.setTextColor(Color.parseColor("#888888"));
		} else {
			mTvNumberOfPeople.setText("请选择");
			mTvNumberOfPeople.setTextColor(Color.parseColor("#b4b4b4"));
		}
		if (!TextUtils.isEmpty(bean.getComInfo().getCompanyIntroduction())) {
			mTvCompanyProfile.setText(bean.getComInfo().getCompanyIntroduction());
			mTvCompanyProfile.setTextColor(Color.parseColor("#888888"));
		} else {
			mTvCompanyProfile.setText("去填写");
			mTvCompanyProfile.setTextColor(Color.parseColor("#b4b4b4"));
		}
		industryId = String.valueOf(bean.getComInfo().getCalling());
		mSingleIndustryText = bean.getComInfo().getCallingDesc();
		mTextCompanyProfile = bean.getComInfo().getCompanyIntroduction();
		property = bean.getProperty();
		// Each property name is appended as a wheel option, and the label takes the name whose id,
		// as a string, equals the company's property value.
		for (ModifyCompanyMessageDatas.BodyBean.PropertyBean propertyBean : property) {
			mNatureOfCompanyList.add(propertyBean.getName());
			if (bean.getComInfo().getProperity().equals(String.valueOf(propertyBean.getId()))) {
				mTvNatureOfCompany.setText(propertyBean.getName());
			}
		}
		mNumberOfPeopleList = bean.getScale();
		Glide.with(getApplicationContext()).load(bean.getLogoUrl()).apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).into(mIvCompanyLogo);

	}
	@Override
	public ModifyCompanyMessagePresenter newPresenter() {
		return new ModifyCompanyMessagePresenter(this);
	}

	/**
	 * Builds the logo-source sheet again on every call and stores it in alertDialog, which the
	 * cancel, choose-logo and crop steps later close.
	 */
	public void showDialogView() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, R.style.Dialog_FS);

		View view = View.inflate(context, R.layout.logo_choose, null);
		alertDialog = builder.create();
		alertDialog.setView(view);
		// The window attributes are set after show(): the width is set to the display width and
		// the sheet is pinned to the bottom.
		alertDialog.show();
		Display d = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
		p.width = d.getWidth();
		alertDialog.getWindow().setGravity(Gravity.BOTTOM);
		alertDialog.getWindow().setAttributes(p);
		mTvTakePhoto = (TextView) view.findViewById(R.id.tv_takephoto);
		mTvAlbum = (TextView) view.findViewById(R.id.tv_album);
		mTvChooseLogo = (TextView) view.findViewById(R.id.tv_chooselogo);
		mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		mTvCancel.setOnClickListener(this);
		mTvAlbum.setOnClickListener(this);
		mTvChooseLogo.setOnClickListener(this);
		mTvTakePhoto.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.view_back:
				finish(getActivity());
				break;
			case R.id.tv_begindate_tag:
				// The chosen date string replaces the label text as is, and the tag turns dark to
				// mark the field as set.
				CustomDateChooseWheelViewDialog dateChooseWheelViewDialog = new CustomDateChooseWheelViewDialog(context, new CustomDateChooseWheelViewDialog.DateChooseInterface() {
					@Override
					public void getDateTime(String time, boolean isLong) {
						mTvBeginDate.setText(time);
						mTvBeginDateTag.setTextColor(Color.parseColor("#444444"));
					}
				});
				dateChooseWheelViewDialog.setDateDialogTitle("选择成立日期");
				dateChooseWheelViewDialog.showLongTime(false);
				dateChooseWheelViewDialog.showDateChooseDialog();
				break;
			case R.id.tv_save_head:
				upLoadCompanyMessage();
				break;
			case R.id.tv_logo_tag:
				showDialogView();
				break;
			case R.id.tv_industry_tag:
				startSingleIndustry();
				break;
			case R.id.tv_natureofcompany_tag:
				//企业性质
				CustomSingleWheelViewDialog mNatureOfCompanySingleWheelViewDialog = new CustomSingleWheelViewDialog(context, new CustomSingleWheelViewDialog.DateChooseInterface() {
					@Override
					public void getChooseText(String text, boolean isLong) {
						mTvNatureOfCompany.setText(text);
						mTvNatureOfCompanyTag.setTextColor(Color.parseColor("#444444"));
					}
				}, mNatureOfCompanyList);
				mNatureOfCompanySingleWheelViewDialog.setDateDialogTitle("企业性质");
				mNatureOfCompanySingleWheelViewDialog.showDateChooseDialog();
				break;
			case R.id.tv_numberofpeople_tag:
				//企业人数
				CustomSingleWheelViewDialog mNumberOfPeopleSingleWheelViewDialog = new CustomSingleWheelViewDialog(context, new CustomSingleWheelViewDialog.DateChooseInterface() {
					@Override
					public void getChooseText(String text, boolean isLong) {
						mTvNumberOfPeople.setText(text);
						mTvNumberOfPeopleTag.setTextColor(Color.parseColor("#444444"));
					}
				}, mNumberOfPeopleList);
				mNumberOfPeopleSingleWheelViewDialog.setDateDialogTitle("企业人数");
				mNumberOfPeopleSingleWheelViewDialog.showDateChooseDialog();
				break;
			case R.id.tv_companyprofile_tag:
				startEditCompanyProfile(mTextCompanyProfile);
				break;
			case R.id.tv_contactinformation_tag:
				startContactInformation(mContactInformationBean);
				break;
			// tv_cancel, tv_album, tv_takephoto and tv_chooselogo exist only in the sheet built by
			// showDialogView, so alertDialog is set when these cases run.
			case R.id.tv_cancel:
				alertDialog.cancel();
				break;
			case R.id.tv_album:
				// With the storage group already granted the gallery opens at once; otherwise it
				// opens from the grant callback.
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

									// quick is true when the permission is denied for good, so the
									// user is sent to the app's permission settings.
									if (quick) {
										XXPermissions.startPermissionActivity(context);
									}
								}
							});
				}
				break;
			case R.id.tv_takephoto:
				if (XXPermissions.hasPermission(context, Manifest.permission.CAMERA)) {
					openCamera();
				} else {
					XXPermissions.with(getActivity())
							.permission(Manifest.permission.CAMERA)
							.request(new OnPermission() {
								@Override
								public void hasPermission(List<String> granted, boolean isAll) {
									openCamera();
								}

								@Override
								public void noPermission(List<String> denied, boolean quick) {
									ToastUtil.customToastGravity(context, "请确保应用拥有相机权限。", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
									if (quick) {
										// 如果是被永久拒绝就跳转到应用权限系统设置页面
										XXPermissions.startPermissionActivity(context);
									}
								}
							});
				}
				break;
			case R.id.tv_chooselogo:
				startChooseLogo();
				alertDialog.cancel();
				break;
		}
	}

	/**
	 * 调用系统相册
	 */
	private void openGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, IMAGE_REQUEST_CODE);
	}

	/**
	 * 调用系统相机
	 */
	private void openCamera() {
		// No camera is started without mounted external storage, because the photo is written to
		// an app file on that storage.
		if (isSdCardExist()) {
			Intent intentTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The file name is a timestamp to the second plus ".jpg"; the "hh" field is a 12-hour
			// clock.
			photo_image = new SimpleDateFormat("yyyy_MMdd_hhmmss").format(new Date()) + ".jpg";

			// getImageUri also sets takePath, which the CAMERA_REQUEST_CODE result reads to find
			// the photo.
			imageUri = getImageUri(photo_image);
			intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intentTakePhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intentTakePhoto.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
			startActivityForResult(intentTakePhoto, CAMERA_REQUEST_CODE);
		} else {
			ToastUtil.customToastGravity(context, "SD卡不存在", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 根据图片的名称获取图片的uri
	 *
	 * @param name
	 * @return
	 */
	private Uri getImageUri(String name) {
		// Returns Uri.EMPTY when storage is not mounted or createFile gives null, and then
		// takePath keeps its old value.
		if (isSdCardExist()) {
			File out = createFile(name);
			if (out != null) {
				takePath = out.getAbsolutePath();
				// From API 24 (N) on, the camera app gets a content URI through the FileProvider
				// authority; older versions get a plain file URI.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					return FileProvider.getUriForFile(getApplicationContext(), "com.syvaria.android.fileProvider", out);
				} else {
					return Uri.fromFile(out);
				}
			}
		}
		return Uri.EMPTY;
	}

	/**
	 * Places the name in the first of the app-specific external directories. It returns null when
	 * storage is not mounted or no directory is reported, and it does not create the file on disk.
	 */
	public File createFile(String name) {
		File file = null;
		if (isSdCardExist()) {
			File[] files = ContextCompat.getExternalFilesDirs(context, null);
			if (files != null) {
				if (files.length > 0) {
					// 获取外部存储目录
					File externalFilesDir = files[0];
					file = new File(externalFilesDir, name);
				}
			}
		}
		return file;
	}

	/**
	 * 判断是否存在SD卡
	 */
	public boolean isSdCardExist() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	@Override

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// The camera wrote to the file named by takePath, so that path is passed to the
				// crop step.
				case CAMERA_REQUEST_CODE:
					cropPhoto(takePath);
					break;
				case IMAGE_REQUEST_CODE:
					if (data != null && data.getData() != null) {
						//虚拟地址path
						imageUri = data.getData();
						// The picked content URI is resolved to a file path by ImageUtils, because
						// cropPhoto needs a File to build its URIs.
						String realFilePath = ImageUtils.getPath(context, imageUri);
						Log.e("abc", "选择的图片的虚拟地址是------------>" + data.getData() + "--->" + realFilePath);
						cropPhoto(realFilePath);
					}
					break;
				case CROP_REREQUEST_CODE:
					// cropUri was set by cropPhoto before the crop activity started; the cropped
					// image was written there.
					Logger.e("裁剪以后的地址是------------>" + cropUri);
					decodeImage(cropUri);
					break;
			}
		}
	}

	/**
	 * Each call makes a new timestamped "_crop.jpg" target in the app's external files directory
	 * and starts the system crop activity. It overwrites imageUri and cropUri, and
	 * onActivityResult later reads cropUri.
	 */
	public void cropPhoto(String realFilePath) {
		crop_image = new SimpleDateFormat("yyyy_MMdd_hhmmss").format(new Date()) + "_crop.jpg";

		File filecrop = createFile(crop_image);

		// 打开原始图片文件
		File file = new File(realFilePath);

		Intent intent2 = new Intent("com.android.camera.action.CROP");

		// From API 24 on, the source is shared as a FileProvider content URI with a read grant,
		// while the output stays a file URI in both branches.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.syvaria.android.fileProvider", file);
			cropUri = Uri.fromFile(filecrop);
		}else {
			imageUri = Uri.fromFile(file);
			cropUri = Uri.fromFile(filecrop);
		}

		intent2.setDataAndType(imageUri, "image/*");
		// 设置裁减
		intent2.putExtra("crop", "true");
		// 华为机型使用9998/9999的裁剪比例
		if ("HUAWEI".equals(Build.MANUFACTURER)) {
			// 高和宽不相等的裁剪区域
			intent2.putExtra("aspectX", 9998);
			intent2.putExtra("aspectY", 9999);
		} else {
			// 高和宽相等的裁剪区域
			intent2.putExtra("aspectX", 1);
			intent2.putExtra("aspectY", 1);
		}

		// 设置裁减后的输出宽高
		intent2.putExtra("outputX", 300);
		intent2.putExtra("outputY", 300);

		intent2.putExtra("scale", true);
		// 设置剪切的图片保存的路径
		intent2.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);

		// 设置输出图片的格式
		intent2.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent2.putExtra("noFaceDetection", true); // no face detection

		// 用intent调用裁剪功能
		startActivityForResult(intent2, CROP_REREQUEST_CODE);
	}

	/**
	 * 从Uri中加载图片，保存后上传为企业Logo
	 * @param uri
	 */
	private void decodeImage(Uri uri)  {
		// On IOException the trace is printed, the sheet stays open and no upload starts.
		try {
			Bitmap bitmap = ImageUtils.getBitmapFormUri(getActivity(), uri);
			// The sheet is closed only after the bitmap has loaded.
			alertDialog.cancel();
			File file = saveBitmapFile(bitmap);
			List<File> files = new ArrayList<>();
			files.add(file);
			// The ids are read again from MyApplication here, not from the jobcnid and jcnid
			// fields; the result comes back through upDataLogo.
			mPresenter.modifyLogo(MyApplication.getInstance().jobcnid,MyApplication.getInstance().jcnid,files);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/***
	* 保存到文件的Bitmap就是从Uri加载的图片
	* @param bitmap
	* @return
	*/
	public File saveBitmapFile(Bitmap bitmap){
		// Always the same head.jpg in the app's external files dir, so each logo overwrites the previous one. The File
		// is returned even if writing failed.
		File file=createFile("head.jpg");//将要保存图片的路径
		try {
			if (!file.exists()){
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file));
			// Quality 100 is the highest JPEG quality Bitmap.compress accepts.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	@Override
	public void getCompanyMessageData(ModifyCompanyMessageDatas messageDatas) {
		// Code 0 means success, and only then is the bean stored and the form filled. Code -2
		// posts a session error and closes the screen. Any other code only closes the dialog and
		// leaves messageDatasBean null.
		if (messageDatas.getHead().getCode() == 0){
			closeDialog();
			messageDatasBean = messageDatas.getBody();
			setMessageData(messageDatasBean);
		} else if (messageDatas.getHead().getCode() == -2) {
			closeDialog();
			EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
			finish(getActivity());
		} else {
			closeDialog();
		}
	}

	@Override
	public void upCompanyMessage(FavoriteSusseccData favoriteSusseccData) {
		// Any code of zero or more counts as success and -2 as a session error, so only negative
		// codes other than -2 keep the screen open after the toast.
		if (favoriteSusseccData.getHead().getCode() >= 0){
			closeDialog();
			ToastUtil.customToastGravity(context, favoriteSusseccData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
			// For one manufacturer the company-info screen is opened directly with the permission
			// id; otherwise an EventBus message tagged with this fragment's name is posted. The
			// screen closes either way.
			if("samsung".equals(ComUtil.getMobileFacturer())){
				startComInfo(messageDatasBean.getComInfo().getPowerid());
				finish(getActivity());
			}else{
				EventBus.getDefault().post(new EventBusMSG("ModifyCompanyMessageFragment"));
				finish(getActivity());
			}
		} else if (favoriteSusseccData.getHead().getCode() == -2) {
			closeDialog();
			EventBus.getDefault().post(new ErrorMsage("sessionid_error_job"));
			ToastUtil.customToastGravity(context, favoriteSusseccData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
			finish(getActivity());
		} else {
			closeDialog();
			ToastUtil.customToastGravity(context, favoriteSusseccData.getHead().getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void upDataLogo(UpDataLogo upDataLogo) {
		// Only state 0 reloads the logo, with a time signature so the new image is not served from
		// cache.
		if (upDataLogo.getState() == 0) {
			Glide.with(getApplicationContext()).load(upDataLogo.getUrl()).apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).into(mIvCompanyLogo);
		}
	}

	public boolean onBackPressed() {
		// Returning true consumes the back press while the confirm dialog is shown; false lets the
		// host handle it, as it does while the company data is not loaded.
		if (messageDatasBean != null && isDifference(messageDatasBean)) {
			// The first button throws the edits away and closes the screen, and the second submits
			// them through the same path as the save button.
			ComUtil.showConfigDialog(context, "修改提示", "您当前有修改内容，请确认是否放弃修改，如果确认修改，则企业信息再次送审！", "放弃修改", "提交审核", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ComUtil.closDialog();
					finish(getActivity());
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					upLoadCompanyMessage();
				}
			});
			return true;
		}
		return false;
	}

	/*
	 * 判断是否有修改数据
	 * */
	public boolean isDifference(ModifyCompanyMessageDatas.BodyBean bean){
        // The property list is scanned again to find the server's current nature name in tempName,
        // which is used for the last comparison.
        List<ModifyCompanyMessageDatas.BodyBean.PropertyBean> property = bean.getProperty();
        for (ModifyCompanyMessageDatas.BodyBean.PropertyBean propertyBean : property) {
            mNatureOfCompanyList.add(propertyBean.getName());
            if (bean.getComInfo().getProperity().equals(String.valueOf(propertyBean.getId()))) {
                tempName= propertyBean.getName();
            }
        }
		// && binds tighter than ||, so the number-of-people and profile lines count as changed
		// only when their label is not the placeholder. A server employee number of "" with the
		// label on the placeholder is therefore not a change.
		if(!bean.getComInfo().getCallingDesc().equals(mTvIndustry.getText().toString())
			||!(bean.getComInfo().getFoundDate_Y() + "-" + bean.getComInfo().getFoundDate_M() + "-" + bean.getComInfo().getFoundDate_D()).equals(mTvBeginDate.getText().toString())
			||!(bean.getComInfo().getEmployeeNumber().equals(mTvNumberOfPeople.getText().toString()))&&(!"请选择".equals(mTvNumberOfPeople.getText().toString()))
			||!(bean.getComInfo().getCompanyIntroduction().equals(mTvCompanyProfile.getText().toString()))&&(!"去填写".equals(mTvCompanyProfile.getText().toString()))
			||!(bean.getComInfo().getContactPerson() + "," + bean.getComInfo().getContactTel_Z() + bean.getComInfo().getContactTel()
			+ bean.getComInfo().getContactTel_E() + "...").equals(mTvContactInformation.getText().toString())
            ||!tempName.equals(mTvNatureOfCompany.getText().toString())){

			return true;
		}
		return false;
	}

	/*
	 * 修改企业的基本信息
	 * */
	public void upLoadCompanyMessage(){
		// Nothing is sent before the company data has loaded.
		if (messageDatasBean == null) {
			return;
		}
		// The checks run in screen order and stop at the first field that still shows its
		// placeholder. That field's tag turns red (#f40000) and a toast names it.
		if ("请选择".equals(mTvIndustry.getText().toString())) {
			ToastUtil.customToastGravity(context,"所属行业不能为空!",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
			mTvIndustryTag.setTextColor(Color.parseColor("#f40000"));
			return;
		}
		if ("请选择".equals(mTvNatureOfCompany.getText().toString())) {
			ToastUtil.customToastGravity(context,"企业性质不能为空!",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
			mTvNatureOfCompanyTag.setTextColor(Color.parseColor("#f40000"));
			return;
		}
		if ("请选择".equals(mTvBeginDate.getText().toString())) {
			ToastUtil.customToastGravity(context,"成立日期不能为空!",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
			mTvBeginDateTag.setTextColor(Color.parseColor("#f40000"));
			return;
		}

		if ("请选择".equals(mTvNumberOfPeople.getText().toString())) {
			ToastUtil.customToastGravity(context,"员工人数不能为空!",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
			mTvNumberOfPeopleTag.setTextColor(Color.parseColor("#f40000"));
			return;
		}

		if ("去填写".equals(mTvCompanyProfile.getText().toString())) {
			ToastUtil.customToastGravity(context,"企业简介不能为空!",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
			mTvCompanyProfileTag.setTextColor(Color.parseColor("#f40000"));
			return;
		}

		if ("去填写".equals(mTvContactInformation.getText().toString())) {
			ToastUtil.customToastGravity(context,"联系方式不能为空!",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
			mTvContactinformationTag.setTextColor(Color.parseColor("#f40000"));
			return;
		}

		// An empty address or address description also blocks the save, and it is reported as
		// missing contact details.
		if ("".equals(mContactInformationBean.getAddress()) || "".equals(mContactInformationBean.getAddressDesc())) {
			ToastUtil.customToastGravity(context,"联系方式不能为空!",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
			mTvContactinformationTag.setTextColor(Color.parseColor("#f40000"));
			return;
		}
		// This loading dialog is closed by upCompanyMessage once the presenter answers.
		showDialog("更新中...");
		// The chosen nature label is turned back into its property id by a linear scan. If "X"
		// matches a property with id 3, "3" is sent; if nothing matches, the previous id is sent.
		for (ModifyCompanyMessageDatas.BodyBean.PropertyBean bean:property){
			if (mTvNatureOfCompany.getText().toString().equals(bean.getName())) {
				mNatureOfCompanyId =bean.getId();
			}
		}
		// The company name is always taken from the server bean, since the screen has no control
		// to edit it. The blacklist flag is passed on unchanged as "true" or "false".
		mPresenter.upCompanyMessage(jobcnid, jcnid, mContactInformationBean
				, messageDatasBean.getComInfo().getCompanyName(), industryId
				, mSingleIndustryText, mNatureOfCompanyId + ""
				, mTvBeginDate.getText().toString(), mTvNumberOfPeople.getText().toString()
				, mTvCompanyProfile.getText().toString(), messageDatasBean.getComInfo()
				,String.valueOf(messageDatasBean.isBlacklist()));
	}

	@Override
	public boolean useEventBus() {
		return true;
	}

}
