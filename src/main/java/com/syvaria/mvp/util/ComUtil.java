package com.syvaria.mvp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.syvaria.android.R;
import com.syvaria.view.CustomerDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps only the most recently shown dialog and its views; each show method replaces them, so
 * closDialog and the dismiss handlers act on the last dialog opened.
 */
public class ComUtil {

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
        Window window = activity.getWindow();
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // Translucent status must be cleared and system bar backgrounds drawn, or the
                // status bar colour has no effect.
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
        // Nested brackets form a union, and [^ ] admits everything but a space, so any 6 to 20
        // characters without a space match: "abcdef" passes, "abc def" and "abcde" fail.
        String regEx = "^[A-Z0-9[^ ]]{6,20}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(pwd);
        boolean rs = matcher.matches();
        return rs;
    }


    /**
     * Closes the static dialog, which is whichever was shown last.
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


    public static void showDialog(Context mContext, String title, String content) {
        dialog = new CustomerDialog(mContext, R.style.customDialog, R.layout.dialoglayout);
        dialog.show();
        // Views are looked up after show(), once Dialog has run onCreate.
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
     * Only cancel dismisses here; the caller's confirm listener must call closDialog itself if the
     * dialog should close.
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
        // Null or empty button text falls back to the default labels.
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
     * Safe to call before any dialog was shown; dismisses only the latest one.
     */
    public static void closDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
