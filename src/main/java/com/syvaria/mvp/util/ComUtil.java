/*
 * Static helpers for an Android app: status-bar colouring, custom alert dialogs, device and app
 * checks, camera-file Uris and path resolution, string checks and counts, and date arithmetic. The
 * dialog methods share one set of static fields (the current dialog and its text views). Each show
 * call overwrites those fields, so closDialog and every cancel button act on whichever dialog was
 * shown last. The wrapper dialogs call a base show method first and then replace a listener. That
 * order matters, because the base method sets its own listeners. Many device and string helpers
 * delegate to a same-named class in another package.
 */
package com.syvaria.mvp.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.githang.statusbar.StatusBarCompat;
import com.syvaria.android.R;
import com.syvaria.until.StringUtil;
import com.syvaria.utils.GsonUtil;
import com.syvaria.utils.ImageUtils;
import com.syvaria.utils.WechatApi;
import com.syvaria.view.CustomerDialog;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComUtil {

    /**
     * Holds only the most recently shown dialog; it is reassigned by each show method and read by
     * the dismiss listeners and closDialog.
     */
    private static CustomerDialog dialog;
    private static TextView mTvConfig;
    private static TextView mTvTitle;
    private static TextView mTvContent;
    private static TextView mTvCancel;

    /**
     * 设置状态栏背景状态
     */
    @SuppressLint("NewApi")
    public static void setWindowStatusBarColor(Activity activity, int type) {
        // Below API 21 nothing happens. Any exception from the window or resources is caught and
        // only printed, so a caller never sees a failure.
        Window window = activity.getWindow();
        try {
            // Clearing the translucent flag and adding the system-bar-background flag lets the
            // window draw the colour itself. Type 0 picks app_bg2 and passes true as the third
            // argument; any other value picks transparent1 with false.
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //根据标志设置状态栏不同的颜色
                if (type == 0) {
                    StatusBarCompat.setStatusBarColor(activity, activity.getResources().getColor(R.color.app_bg2), true);
                } else {
                    StatusBarCompat.setStatusBarColor(activity, activity.getResources().getColor(R.color.transparent1), false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 验证密码是否符合标准
     */
    public static boolean checkPwd(String pwd) {
        // Inside the class, [^ ] joins the other ranges as a union, so any character except a
        // space is accepted. The check is effectively 6 to 20 non-space characters: "abc123"
        // passes, while "abc 12" and "abc12" fail.
        String regEx = "^[A-Z0-9[^ ]]{6,20}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(pwd);
        boolean rs = matcher.matches();
        return rs;
    }


    /**
     * Dismisses the shared dialog only when the clicked view is the confirm button; any other view
     * id is ignored.
     */
    static class DialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 确定
                case R.id.tv_dialog_config:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The text views can only be looked up after show(), because the layout is inflated at that
     * point. The single confirm button closes the dialog through DialogClick.
     */
    public static void showDialog(Context mContext, String title, String content) {
        dialog = new CustomerDialog(mContext, R.style.customDialog, R.layout.dialoglayout);
        dialog.show();
        mTvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        mTvContent = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        mTvConfig = (TextView) dialog.findViewById(R.id.tv_dialog_config);
        /**设置参数*/
        mTvTitle.setText(title);
        mTvContent.setText(content);

        /*******为相关控件单独设置点击事件*************************/
        mTvConfig.setOnClickListener(new DialogClick());

    }

    /**
     * Confirm runs the caller's listener, which must close the dialog itself, for example via
     * closDialog. Cancel always dismisses the shared dialog.
     */
    public static void showConfigDialog(Context mContext, String title, String content, View.OnClickListener onClickListener) {
        dialog = new CustomerDialog(mContext, R.style.customDialog, R.layout.dialoglayou_configt);
        dialog.show();
        mTvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        mTvContent = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        mTvConfig = (TextView) dialog.findViewById(R.id.tv_dialog_config);
        mTvCancel = (TextView) dialog.findViewById(R.id.tv_dialog_cancel);
        /**设置参数*/
        mTvTitle.setText(title);
        mTvContent.setText(content);
        /*******为相关控件单独设置点击事件*************************/
        mTvConfig.setOnClickListener(onClickListener);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public static void showSysDelDialog(Context mContext, String title, String content, View.OnClickListener onClickListener, String leftbtntext, String rightbtntext) {
        dialog = new CustomerDialog(mContext, R.style.customDialog, R.layout.dialoglayou_configt);
        dialog.show();
        mTvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        mTvContent = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        mTvConfig = (TextView) dialog.findViewById(R.id.tv_dialog_config);
        mTvCancel = (TextView) dialog.findViewById(R.id.tv_dialog_cancel);
        /**设置参数*/
        mTvTitle.setText(title);
        mTvContent.setText(content);
        // A null or empty label falls back to the default Chinese text for cancel; the right
        // button below does the same for confirm.
        if (leftbtntext == null || "".equals(leftbtntext)) {
            mTvCancel.setText("取消");
        }else {
            mTvCancel.setText(leftbtntext);
        }
        if (rightbtntext == null || "".equals(rightbtntext)) {
            mTvConfig.setText("确认");
        }else {
            mTvConfig.setText(rightbtntext);
        }
        /*******为相关控件单独设置点击事件*************************/
        mTvConfig.setOnClickListener(onClickListener);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same as showConfigDialog with the caller's listener, keeping the layout's own button labels.
     */
    public static void showSysDelDialog(Context mContext, String title, String content, View.OnClickListener onClickListener) {
        dialog = new CustomerDialog(mContext, R.style.customDialog, R.layout.dialoglayou_configt);
        dialog.show();
        mTvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        mTvContent = (TextView) dialog.findViewById(R.id.tv_dialog_content);
        mTvConfig = (TextView) dialog.findViewById(R.id.tv_dialog_config);
        mTvCancel = (TextView) dialog.findViewById(R.id.tv_dialog_cancel);
        /**设置参数*/
        mTvTitle.setText(title);
        mTvContent.setText(content);
        /*******为相关控件单独设置点击事件*************************/
        mTvConfig.setOnClickListener(onClickListener);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Safe to call before any dialog has been shown. It dismisses only the last dialog created
     * through this class.
     */
    public static void closDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 单按钮提示框，确定按钮执行 onClickListener（由它自己调用 closDialog）
     */
    public static void showDialog(Context mContext, String title, String content, View.OnClickListener onClickListener) {
        showDialog(mContext, title, content);
        // This must run after showDialog, so it replaces DialogClick and confirm no longer closes
        // the dialog unless the listener does.
        mTvConfig.setOnClickListener(onClickListener);
    }

    /**
     * 双按钮确认框：左按钮（leftbtntext）关闭，右按钮（rightbtntext）执行 onClickListener
     */
    public static void showConfigDialog(Context mContext, String title, String content, String leftbtntext, String rightbtntext, View.OnClickListener onClickListener) {
        showSysDelDialog(mContext, title, content, onClickListener, leftbtntext, rightbtntext);
    }

    /**
     * 双按钮确认框：左按钮执行 leftListener，右按钮执行 rightListener
     */
    public static void showConfigDialog(Context mContext, String title, String content, String leftbtntext, String rightbtntext,
                                        View.OnClickListener leftListener, View.OnClickListener rightListener) {
        showSysDelDialog(mContext, title, content, rightListener, leftbtntext, rightbtntext);
        // Replaces the default dismiss listener, so the left button only closes the dialog if
        // leftListener does.
        mTvCancel.setOnClickListener(leftListener);
    }

    /**
     * 拨号确认框，内容为号码
     */
    public static void showTelDialog(Context mContext, String title, String tel, View.OnClickListener onClickListener) {
        showSysDelDialog(mContext, title, tel, onClickListener, "取消", "呼叫");
    }

    /**
     * 版本更新框，内容为更新说明，右按钮开始更新
     */
    public static void showUpDataDialog(Context mContext, String title, String content, View.OnClickListener onClickListener) {
        showSysDelDialog(mContext, title, content, onClickListener, "以后再说", "立即更新");
    }

    public static void closeCustomerDialog() {
        closDialog();
    }

    /*********************************** 设备与网络 ***********************************/

    public static String getMobileModel() {
        return com.syvaria.until.ComUtil.getMobileModel();
    }

    /**
     * 手机厂商，如 samsung
     */
    public static String getMobileFacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 手机型号
     */
    public static String getMobileInfo() {
        return Build.MODEL;
    }

    public static String getNetTypeName(Context cxt) {
        return com.syvaria.until.ComUtil.getNetTypeName(cxt);
    }

    /**
     * 运营商名称；没有读取手机状态的权限时为 null
     */
    public static String getMNCName(Context cxt, Activity activity) {
        // The permission is checked against the activity, not cxt. Without READ_PHONE_STATE the
        // delegate is never called and null is returned.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return com.syvaria.until.ComUtil.getMNCName(cxt);
    }

    public static int getDisplayHeight(Activity aAct) {
        return com.syvaria.until.ComUtil.getDisplayHeight(aAct);
    }

    public static int getDisplayWidth(Activity aAct) {
        return com.syvaria.until.ComUtil.getDisplayWidth(aAct);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, density 3.0 and
        // 1.5dp gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean IsSaveSdCard() {
        return com.syvaria.until.ComUtil.IsSaveSdCard();
    }

    public static boolean isWxAppInstalledAndSupported(Context context) {
        // Reports only whether the WeChat app is installed, using the app id from WechatApi; it
        // does not check API support.
        return WXAPIFactory.createWXAPI(context, WechatApi.APP_ID).isWXAppInstalled();
    }

    public static boolean isWeiBoInstall(Context context) {
        try {
            // The lookup throws NameNotFoundException when the package is absent, and that
            // exception is the false result.
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 透明背景（PopupWindow 用）
     */
    public static Drawable getDrawable(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /*********************************** 文件与图片 ***********************************/

    /**
     * 相机拍照输出文件 name（应用外部文件目录下）的 Uri，7.0 以上为 FileProvider Uri；存储不可用时为 Uri.EMPTY
     */
    public static Uri getImageUri(Context context, String name) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        // Uses the first (primary) external files directory. When storage is unavailable, the
        // Uri.EMPTY result must be checked by callers before it is handed to a camera intent.
        if (dirs == null || dirs.length == 0 || dirs[0] == null) {
            return Uri.EMPTY;
        }
        File out = new File(dirs[0], name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.syvaria.android.fileProvider", out);
        }
        return Uri.fromFile(out);
    }

    /**
     * FileProvider（com.syvaria.android.fileProvider，见 file_paths.xml）或 file:// Uri 对应的文件路径；其它 Uri 按媒体库解析
     */
    public static String getFPUriToPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        List<String> segments = uri.getPathSegments();
        // For this app's provider, the first path segment names the root and the rest is the
        // relative path. The size check makes sure a file part follows.
        if ("com.syvaria.android.fileProvider".equals(uri.getAuthority()) && segments.size() > 1) {
            String name = segments.get(0);
            File root = null;
            if ("external".equals(name)) {
                root = Environment.getExternalStorageDirectory();
            } else if ("files".equals(name)) {
                root = context.getFilesDir();
            } else if ("cache".equals(name)) {
                root = context.getCacheDir();
            }
            if (root != null) {
                // The + 2 skips the leading "/" and the slash after the root name. For example,
                // "/files/img/a.jpg" with name "files" (length 5) gives substring(7) = "img/a.jpg"
                // under getFilesDir().
                return new File(root, uri.getPath().substring(name.length() + 2)).getAbsolutePath();
            }
        }
        // Other authorities, and unknown root names, are resolved through ImageUtils.getPath.
        return getRealFilePath(context, uri);
    }

    public static String getRealFilePath(Context context, Uri uri) {
        return ImageUtils.getPath(context, uri);
    }

    /*********************************** 字符串 ***********************************/

    public static boolean isEmail(String email) {
        return com.syvaria.until.ComUtil.isEmail(email);
    }

    public static boolean isMobileNoS(String phonenumbers) {
        return com.syvaria.until.ComUtil.isMobileNoS(phonenumbers);
    }

    /**
     * 是否全为数字（至少一位）
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /**
     * 字数：type 为 0 时每个字符（汉字、字母、emoji）都算 1 个；其它值时非 ASCII 字符算 2 个
     */
    public static int getStringLength(String str, int type) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        // Steps by code point, so an emoji stored as a surrogate pair is counted once, not twice.
        for (int i = 0; i < str.length(); i = str.offsetByCodePoints(i, 1)) {
            // Non-ASCII means above 0x7f. For example, "a中" counts 2 with type 0 and 1 + 2 = 3
            // with any other type.
            length += (type != 0 && str.codePointAt(i) > 0x7f) ? 2 : 1;
        }
        return length;
    }

    /**
     * 以逗号连接
     */
    public static String ListToString(ArrayList<String> list) {
        return StringUtil.join(list, ",");
    }

    /**
     * 按逗号拆分（ListToString 的逆操作）；空串为空列表
     */
    public static List<Object> StringToList(String str) {
        List<Object> list = new ArrayList<>();
        if (str != null && !"".equals(str)) {
            // String.split drops trailing empty items, so "a,b,," gives [a, b] and a lone ","
            // gives an empty list.
            list.addAll(Arrays.asList((Object[]) str.split(",")));
        }
        return list;
    }

    /**
     * 通过 json 把一个对象转成字段同名的另一个类的对象
     */
    public static <T> T modelAtoB(Object a, Class<T> bClass) {
        // Serialises to JSON and parses it back as bClass; fields without a matching name are left
        // at their defaults.
        return GsonUtil.GsonToBean(GsonUtil.GsonString(a), bClass);
    }

    /*********************************** 日期时间 ***********************************/

    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String formateTrackTime(double time) {
        // The cast drops any fraction of a millisecond. The result is in the device's default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date((long) time));
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm:ss" 时间相差的分钟数（end - start）；解析失败为 0
     */
    public static int formateString(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // Integer division truncates toward zero. For example, 10:00:00 to 11:30:59 gives 90,
            // and an end before the start gives a negative count.
            return (int) ((sdf.parse(end).getTime() - sdf.parse(start).getTime()) / 60000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 两个毫秒时间戳相差的分钟数（now - time）
     */
    public static long timeStamp4min(long now, long time) {
        return (now - time) / 60000;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 "MM月dd日"；解析失败时原样返回
     */
    public static String DataFormatForMonthAndDay(String time) {
        try {
            // parse reads from the start and ignores trailing text, but a string that does not
            // begin with the full pattern returns the input unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * "yyyy-MM-dd" 是星期几，如 "星期一"；解析失败为 ""
     */
    public static String getWeek(String pTime) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(pTime));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes
            // WEEK_NAMES directly.
            return WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * date 是否在本周（周一至周日）内
     */
    public static boolean isSameWeekWithToday(Date date) {
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        // Days since Monday: Monday (2) gives 0, Saturday (7) gives 12 % 7 = 5, and Sunday (1)
        // gives 6. Sunday therefore belongs to the week that started six days earlier.
        int offset = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        monday.add(Calendar.DAY_OF_MONTH, -offset);
        Calendar nextMonday = (Calendar) monday.clone();
        nextMonday.add(Calendar.DAY_OF_MONTH, 7);
        // Half-open range: midnight Monday is included, and midnight of the next Monday is
        // excluded.
        return !date.before(monday.getTime()) && date.before(nextMonday.getTime());
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份 1-12
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 两个日期相差的整月数（不分先后）
     */
    public static int getMonths(Date date1, Date date2) {
        Calendar early = Calendar.getInstance();
        Calendar late = Calendar.getInstance();
        if (date1.before(date2)) {
            early.setTime(date1);
            late.setTime(date2);
        } else {
            early.setTime(date2);
            late.setTime(date1);
        }
        // Counts calendar-month steps, then drops one if the later day of month has not reached
        // the earlier one. For example, Jan 31 to Feb 28 gives 1 - 1 = 0, while Jan 15 to Feb 15
        // gives 1.
        int months = (late.get(Calendar.YEAR) - early.get(Calendar.YEAR)) * 12 + late.get(Calendar.MONTH) - early.get(Calendar.MONTH);
        if (late.get(Calendar.DAY_OF_MONTH) < early.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }

    /**
     * 简历中的 "yyyy-MM"（可带 "-dd"）转毫秒时间戳
     */
    public static long dateToStampForResumeNative(String s) throws ParseException {
        // Trailing text after "yyyy-MM" is ignored, so "2020-05-17" gives the first of May at
        // 00:00 local time. Input that does not start with the pattern throws ParseException.
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(s).getTime();
    }

    /**
     * 比较 "yyyy-MM-dd HH:mm" 时间：1 结束早于开始，2 相同，3 结束晚于开始，0 无法解析
     */
    public static int getTimeCompareSize(String startTime, String endTime) {
        return compareTime(startTime, endTime, "yyyy-MM-dd HH:mm");
    }

    /**
     * 同 getTimeCompareSize，只比较日期 "yyyy-MM-dd"
     */
    public static int getTimeCompareSizeNoHours(String startTime, String endTime) {
        return compareTime(startTime, endTime, "yyyy-MM-dd");
    }

    private static int compareTime(String startTime, String endTime, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            long start = sdf.parse(startTime).getTime();
            long end = sdf.parse(endTime).getTime();
            // The codes are compared on parsed milliseconds. Trailing text beyond the pattern is
            // ignored, so seconds do not affect "yyyy-MM-dd HH:mm" comparisons.
            if (end < start) {
                return 1;
            } else if (end == start) {
                return 2;
            }
            return 3;
        } catch (ParseException e) {
            return 0;
        }
    }

}
