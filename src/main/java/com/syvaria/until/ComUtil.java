/*
 * Static Android helpers used across the app. They cover device and network queries, phone-number,
 * email and JSON checks, dial and mail intents, dp/px conversion and screen metrics. They also
 * handle circular bitmap cropping, date comparison and formatting, storage folder setup and status
 * bar colouring. The methods keep no mutable state; getRootDirs relies on IsSaveSdCard and falls
 * back to the non-final Constants.SELF_PATH. setListViewHeightBasedOnChildren uses convertDip2Px
 * for its fixed row height, and getAdrImageName combines getDisplayWidth and getDisplayHeight.
 */
package com.syvaria.until;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syvaria.android.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */

public class ComUtil {

    /**
     * Manufacturer and model joined by one space.
     */
    public static String getMobileModel() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    /**
     * Returns "wifi" for a Wi-Fi connection and the NetworkInfo subtype name for a mobile
     * connection. Returns null when there is no active network or its type is anything else.
     */
    public static String getNetTypeName(Context cxt) {
        ConnectivityManager nConManage = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nMTwork = nConManage.getActiveNetworkInfo();
        String result = null;
        if (nMTwork != null && nMTwork.getType() == ConnectivityManager.TYPE_WIFI) {

            result = "wifi";
        } else if (nMTwork != null && nMTwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            result = nMTwork.getSubtypeName();
        }
        return result;
    }

    /**
     * Matches the start of the subscriber ID against fixed prefixes and returns a carrier label.
     * An unmatched prefix or a null ID gives null. Reading the subscriber ID needs the phone-state
     * permission in the calling app.
     */
    public static String getMNCName(Context cxt) {
        TelephonyManager telephonyManager = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);

        String nIMSI = telephonyManager.getSubscriberId();
        String nMNCStr = null;
        if (nIMSI != null) {
            // Two prefixes map to the same label.
            if (nIMSI.startsWith("46000") || nIMSI.startsWith("46002")) {
                nMNCStr = "中国移动";
            } else if (nIMSI.startsWith("46001")) {
                nMNCStr = "中国联通";
            } else if (nIMSI.startsWith("46003")) {
                nMNCStr = "中国电信";
            }
        }
        return nMNCStr;
    }

    /**
     * Returns the input in URL form encoding over UTF-8, so "a b<" becomes "a+b%3C". If the
     * encoding is reported unsupported, the empty string is returned.
     */
    public static String getUTF8XMLString(String xml) {
        // A StringBuffer Object
        StringBuffer sb = new StringBuffer();
        sb.append(xml);
        String xmlUTF8 = "";
        try {
            xmlUTF8 = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8"), "UTF-8"),
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return xmlUTF8;
    }

    /**
     * Sphere radius in meters, so getDistance returns meters.
     */
    private static final double EARTH_RADIUS = 6378137;

    /**
     * Degrees to radians: 180 becomes PI.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 根据精度纬度，算出两者距离
     *
     * @param longitude1
     * @param latitude1
     * @param longitude2
     * @param latitude2
     * @return
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2,
            double latitude2) {
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // becomes the central angle between the points. Longitude comes before latitude in the
        // parameter list.
        double Lat1 = rad(latitude1);
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;
        double b = rad(longitude1) - rad(longitude2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Keeps four decimal places, for example 1234.567891 → 12345678.91 → 12345679 → 1234.5679.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    public static String getImgNameFromUrl(String aUrl) {
        String s = null;
        if (aUrl == null) {
            return s;
        }
        // Takes the segment after the last '/': "img/a.png" gives "a.png". String.split drops
        // trailing empty parts, so "img/a/" gives "a", and a string without '/' is returned whole.
        String[] nStrs = aUrl.split("/");
        if (nStrs != null && nStrs.length > 0) {
            s = nStrs[nStrs.length - 1];
        }
        return s;
    }

    /**
     * 旧的验证号码是否合法
     *
     * @param mobiles
     * @return
     */
    public static boolean isMobileNOold(String mobiles) {
        // Accepts exactly 11 characters: 13 plus any digit, 15 plus any digit but 4, or 18 plus 0
        // or 5–9, followed by eight digits.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 验证手机号：11位、以1开头且全为数字
     *
     * @param phonenumbers
     * @return
     */
    public static boolean isMobileNoS(String phonenumbers) {
        boolean result = false;
        // Null, a length other than 11 or a first character other than '1' fall through to false.
        // The loop then returns false at the first non-digit, so "12345678901" passes and
        // "1234567890x" fails on its last character.
        if (phonenumbers != null && phonenumbers.length() == 11 && phonenumbers.charAt(0) == '1') {
            for (int i = 0; i < phonenumbers.length(); i++) {
                if (phonenumbers.charAt(i) <= '9' && phonenumbers.charAt(i) >= '0') {
                    continue;
                } else {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Opens a mail composer through a mailto: URI with a fixed subject and body. startActivity
     * throws ActivityNotFoundException when no app handles the intent.
     */
    public static void sendMail(String aEmailRec, Context aCxt) {
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:" + aEmailRec));
        data.putExtra(Intent.EXTRA_SUBJECT, "标题");
        data.putExtra(Intent.EXTRA_TEXT, "内容");
        aCxt.startActivity(data);
    }

    public static void callPhone(String aNum, Activity aAct) {
        if (aNum == null || aNum.equals("")) {
            return;
        }
        // Removes parentheses and keeps only the part before the first '-', so "(12)345-67" dials
        // "12345". ACTION_DIAL only fills in the dialer and places no call.
        String[] nStrs = aNum.replace("(", "").replace(")",
                "").split("-");
        String nNum = nStrs[0];
        Intent intent = new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + nNum));

        aAct.startActivity(intent);
    }

    public static void makeTel(String number, Activity aAct) {

        // Puts the number into the tel: URI unchanged, without the cleanup done by the other dial
        // helper.
        Intent intent = new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aAct.startActivity(intent);
    }

    // 判断一个字符串是否为合法邮箱
    public static boolean isEmail(String email) {
        boolean flag = false;
        Pattern strPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher matcher = strPattern.matcher(email);
        if (matcher.matches()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 获取json数据中key的value返回
     *
     * @param aJson 某json串
     * @param aKey  key名称
     * @return value
     */
    public static String getJsonValue(String aJson, String aKey) {
        // Returns "" when the text is not valid JSON or the key is absent; parse errors are only
        // printed.
        String aValue = "";
        try {
            JSONObject obj = new JSONObject(aJson);
            if (obj.has(aKey)) {
                aValue = obj.getString(aKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return aValue;
    }

    public static boolean MakeDirs(String aPath) {
        File nPath = new File(aPath);
        // True when the path already exists, whether as a folder or a file, or when mkdirs created
        // it. False only when creation failed.
        return !nPath.exists() ? nPath.mkdirs() : true;
    }

    // Turn Bitmap into circle
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // The output is a square whose side is the shorter dimension. A portrait or square image
        // keeps its top square: 200x300 gives src (0,0,200,200). A landscape image keeps its
        // centred square: 300x200 gives clip 50 and src (50,0,250,200). roundPx comes from integer
        // division, so a side of 201 gives a radius of 100.
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right,
                (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);
        // Order matters: the opaque circle has to be on the canvas before the SRC_IN mode is set.
        // SRC_IN then keeps bitmap pixels only where the circle was drawn, and the corners stay
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    public static void callPhone(Context context, String number) {
        // A null number becomes an empty tel: URI. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
        // context start the dialer.
        String cellPhoneNumber = (number == null ? "" : number);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cellPhoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @Description:动态设置ListView的高度
     */
    public static int setListViewHeightBasedOnChildren(ListView listView, Context aCxt) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {

            return 0;
        }
        int totalHeight = 0;
        // Rows are not measured; each is assumed to be 60dp. At density 2 convertDip2Px turns this
        // into 120px.
        int childHeight = 60;
        childHeight = convertDip2Px(aCxt, childHeight);
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

            totalHeight += childHeight + listView.getDividerHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Worked example: density 2, divider 2 and three items give 3 × (120 + 2) = 366 in
        // totalHeight. params.height is then 366 + 2 × 2 = 370. The loop counts adapter items,
        // while this line uses the ListView's own count.
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

        // Returns the summed row-plus-divider height, not the height written into the layout
        // params.
        return totalHeight;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int convertDip2Px(Context context, int dip) {
        // 获取手机的像素密度
        float density = context.getResources().getDisplayMetrics().density;
        // 加入0.5的目的是为了四舍五入
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int convertPx2Dip(Context context, int px) {

        // 获取手机的像素密度
        float density = context.getResources().getDisplayMetrics().density;

        // Rounds half away from zero: px 121 at density 2 gives 60.5 and then 61, and px -3 gives
        // -1.5 - 0.5 and then -2.
        float dip = px / density;
        return (int) (dip + (px >= 0 ? 0.5f : -0.5f));

    }

    /**
     * 检查网络是否打开
     */
    public static boolean netWorkStatus(Context context) {

        boolean netState = false;

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network means false; otherwise NetworkInfo.isAvailable decides. The active
        // network is looked up twice.
        if (connectivity.getActiveNetworkInfo() != null) {

            netState = connectivity.getActiveNetworkInfo().isAvailable();

        }

        return netState;

    }

    /**
     * 判断adate时间是否小于等于bdate
     *
     * @param nY  年
     * @param nM  月
     * @param nD  日
     * @param nY1 年
     * @param nM1 月
     * @param nD1 日
     * @return adate<=bdate:true
     * adate>bdate:false
     */
    public static boolean checkDate(int nY, int nM, int nD, int nY1, int nM1, int nD1) {
        boolean nTrueOrFalse = false;
        // Compares year, then month, then day. The empty branches leave false when the first date
        // is later, and equal dates give true. For example, (5,3,1) against (5,2,28) stops at the
        // month step with false.
        if (nY > nY1) {
        } else if (nY == nY1 && nM > nM1) {
        } else if (nY == nY1 && nM == nM1 && nD > nD1) {
        } else {
            nTrueOrFalse = true;
        }
        return nTrueOrFalse;
    }

    /**
     * 把int转切换为yyyy-mm-dd
     */
    public static String getInfoDate(int nY, int nM, int nD) {

        StringBuilder nDateStr = new StringBuilder();
        nDateStr.append(nY).append("-");
        // Month and day under 10 get a leading zero, and the year is written as is: (7, 3, 9)
        // gives "7-03-09".
        nDateStr.append(nM < 10 ? "0" + String.valueOf(nM)
                : nM).append(
                "-");
        nDateStr.append(nD < 10 ? "0" + String.valueOf(nD)
                : nD);
        return nDateStr.toString();
    }

    public static boolean IsSaveSdCard() {
        boolean nIsSaveSdCard = false;
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            nIsSaveSdCard = true;
        }
        return nIsSaveSdCard;
    }

    /**
     * 获取根存放文件夹
     */
    public static String getRootDirs() {
        File nPath;
        // Uses "<external storage>/syvaria" when mounted, else SELF_PATH + "syvaria". mkdirs results
        // are ignored, so the returned path may not exist.
        if (IsSaveSdCard()) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            nPath = new File(sdCardDir.getAbsolutePath() + "/syvaria");
            if (!nPath.exists()) {
                nPath.mkdirs();
            }
        } else {
            nPath = new File(Constants.SELF_PATH + "syvaria");
            if (!nPath.exists()) {
                nPath.mkdirs();
            }
        }
        // With the relative fallback "./", getAbsolutePath resolves against the process's working
        // directory.
        return nPath.getAbsolutePath();
    }

    /**
     * 获得屏幕高度
     */
    public static int getDisplayHeight(Activity aAct) {
        DisplayMetrics displayMetrics = aAct.getResources().getDisplayMetrics();
        int displayHeight = displayMetrics.heightPixels; // 手机屏幕像素点信息
        return displayHeight;
    }

    /**
     * 获得屏幕宽度
     *
     * @param aAct
     * @return
     */
    public static int getDisplayWidth(Activity aAct) {
        DisplayMetrics displayMetrics = aAct.getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels; // 手机屏幕像素点信息
        return displayWidth;
    }

    /**
     * 获取顶部状态栏高度
     *
     * @param aAct
     * @return
     */
    public static int getStatusBarHeight(Activity aAct) {
        Rect rect = new Rect();
        // The visible display frame begins below the status bar, so its top edge is used as the
        // bar height.
        aAct.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int viewTop = rect.top;
        return viewTop;
    }

    /**
     * 根据屏幕宽高选择对应分辨率的图片名
     *
     * @param act
     * @return
     */
    public static String getAdrImageName(Activity act) {
        int w = getDisplayWidth(act);
        int h = getDisplayHeight(act);
        String img_name = "image_default.png";
        // Each tier needs both width and height. 1080x1800 misses the second tier because 1800 <
        // 1920 and gets image_xhdpi.png. Anything below 320x480 keeps image_default.png.
        if (w >= 1440 && h >= 2560) {
            img_name = "image_xxxhdpi.png";
        } else if (w >= 1080 && h >= 1920) {
            img_name = "image_xxhdpi.png";
        } else if (w >= 720 && h >= 1280) {
            img_name = "image_xhdpi.png";
        } else if (w >= 480 && h >= 800) {
            img_name = "image_hdpi.png";
        } else if (w >= 320 && h >= 480) {
            img_name = "image_mdpi.png";
        }
        return img_name;
    }

    /**
     * 通过反射获取状态栏高度
     *
     * @param aAct
     * @return
     */
    public static int getBarStatusHeight(Activity aAct) {
        // 获得状态栏高度
        int statusBarHeight = 0;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // converts it to pixels with the activity's resources. Any failure, such as a missing
            // class or field, is printed and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = aAct.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    // 显示或隐藏虚拟键盘
    public static void closeInputBoard(Context cxt, View view) {
        InputMethodManager imm = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A forced show is requested first and the hide follows right after, so the method leaves
        // the keyboard hidden.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @SuppressLint("NewApi")
    public static void setWindowStatusBarColor(Activity activity, int type) {
        Window window = activity.getWindow();
        try {
            // setStatusBarColor exists only from API 21, so older devices get no change. The
            // translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because
            // the window paints a status bar colour only with that flag and without translucency.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //清除透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Type 0 picks title_bar_bg; every other value picks transparent1.
                if (type == 0) {
                    window.setStatusBarColor(activity.getResources().getColor(R.color.title_bar_bg));
                } else {
                    window.setStatusBarColor(activity.getResources().getColor(R.color.transparent1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
