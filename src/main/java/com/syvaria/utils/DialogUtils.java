/*
 * Builds and shows the app's custom dialogs from layout resources: a full-width centered job
 * dialog with one or two buttons, full-width bottom sheets for an app update and for a notice, and
 * a bottom delete-confirmation sheet. Each show method creates a new dialog and calls show()
 * first, and only then sizes the window and looks up views, because those views are installed when
 * the dialog is shown. Static fields hold the latest dialog of each kind so the matching close
 * method can dismiss it from elsewhere, and showing another replaces the reference. The
 * confirmation sheets are instance methods that keep their dialog in an instance field.
 */
package com.syvaria.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.syvaria.android.R;

public class DialogUtils {
    /**
     * Most recent job dialog from either showJobDialog overload. closJobDialog dismisses it, and
     * the default left-button handler reads it when clicked.
     */
    private static AlertDialog dialog ;
    /**
     * Views of the current job dialog, looked up again on each showJobDialog call.
     */
    private static TextView  mTvTitle;
    private static TextView  mTvContent;
    private static TextView  mTvLeftButton;
    private static TextView  mTvRightButton;
    private static View mLine;
    private static TextView mTvConfig;
    private static AlertDialog  mUpdataDialog;
    private static AlertDialog mNoticeDialog;
    /**
     * Instance field, so each DialogUtils object tracks its own confirmation sheet; the dismiss
     * handlers read it when clicked.
     */
    private AlertDialog mPerBottomDialog;
    private static AlertDialog mPerDialog;


    /**
     * Both buttons run the caller's listeners unchanged and neither closes the dialog by itself,
     * so a listener must call closJobDialog to close it.
     */
    public static void showJobDialog(Context context,String title,String content,String leftText,String rightText,View.OnClickListener rightListener,final View.OnClickListener leftListener){
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT makes the dialog span the screen width; setContentView then replaces the
        // builder's default layout with dialoglayou_new.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setContentView(R.layout.dialoglayou_new);
        window.setGravity(Gravity.CENTER);
        mTvTitle=(TextView)dialog.findViewById(R.id.tv_dialog_title);
        mTvContent=(TextView)dialog.findViewById(R.id.tv_dialog_content);
        mTvLeftButton=(TextView)dialog.findViewById(R.id.tv_dialog_cancel);
        mTvRightButton=(TextView)dialog.findViewById(R.id.tv_dialog_config);
        mLine = dialog.findViewById(R.id.split_line);
        mTvRightButton.setOnClickListener(rightListener);
        mTvLeftButton.setOnClickListener(leftListener);
        // Lets long content scroll within the text view's bounds instead of being cut off.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // An empty left label gives a one-button dialog by hiding the left button and the split
        // line. A null label passes neither test, so the left button stays visible.
        if ((leftText == "")||("").equals(leftText)){
                mLine.setVisibility(View.GONE);
                mTvLeftButton.setVisibility(View.GONE);
        }
        mTvTitle.setText(title);
        mTvContent.setText(content);
        mTvLeftButton.setText(leftText);
        mTvRightButton.setText(rightText);
    }


    /**
     * Same dialog as the other overload, except that the left button only dismisses the dialog.
     */
    public static void showJobDialog(Context context, String title, String content, String leftText, String rightText, View.OnClickListener rightListener){
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setContentView(R.layout.dialoglayou_new);
        window.setGravity(Gravity.CENTER);
        mTvTitle=(TextView)dialog.findViewById(R.id.tv_dialog_title);
        mTvContent=(TextView)dialog.findViewById(R.id.tv_dialog_content);
        mTvLeftButton=(TextView)dialog.findViewById(R.id.tv_dialog_cancel);
        mTvRightButton=(TextView)dialog.findViewById(R.id.tv_dialog_config);
        mLine = dialog.findViewById(R.id.split_line);
        mTvRightButton.setOnClickListener(rightListener);
        mTvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static field at click time, so if another job dialog has been shown
                // since, that newer one is dismissed.
                dialog.dismiss();
            }
        });
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        if ((leftText == "")||("").equals(leftText)){
            mLine.setVisibility(View.GONE);
            mTvLeftButton.setVisibility(View.GONE);
        }
        mTvTitle.setText(title);
        mTvContent.setText(content);
        mTvLeftButton.setText(leftText);
        mTvRightButton.setText(rightText);

    }

    /**
     * Callers must run on API 21 or above, as the annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void showAppUpdataDialog(Context context, Activity activity , View.OnClickListener cancel , View.OnClickListener ok,boolean compelMiss,String content,String version) {
        Window window;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.dialoglayou_updata, null);
        mUpdataDialog = mBuilder.create();
        mUpdataDialog.setView(dialogView);
        mUpdataDialog.show();
        // Width comes from the activity's display in pixels rather than from MATCH_PARENT.
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        window = mUpdataDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = defaultDisplay.getWidth();
        // setGravity writes into the same window parameters fetched above, and setAttributes then
        // applies them together with the width.
        mUpdataDialog.getWindow().setGravity(Gravity.BOTTOM);
        mUpdataDialog.getWindow().setAttributes(attributes);
        if (compelMiss){
            mUpdataDialog.setCancelable(false);
        }
        TextView mContent=(TextView) dialogView.findViewById(R.id.tv_person_appupdata_content);
        TextView mCancel=(TextView) dialogView.findViewById(R.id.tv_person_updata_cancel);
        TextView mOk=(TextView) dialogView.findViewById(R.id.tv_person_updata_ok);
        TextView mVersion=(TextView) dialogView.findViewById(R.id.tv_person_updata_version);
        // Content is parsed as HTML, so markup in the update notes is rendered rather than shown
        // as tags.
        mContent.setText(Html.fromHtml(content));
        mCancel.setOnClickListener(cancel);
        mOk.setOnClickListener(ok);
        mVersion.setText(version);
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void showAppNoticeDialog(Context context, Activity activity , View.OnClickListener cancel , View.OnClickListener ok){
        Window window ;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.dialoglayou_notice, null);
        mNoticeDialog = mBuilder.create();
        mNoticeDialog.setView(dialogView);
        mNoticeDialog.show();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        window = mNoticeDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = defaultDisplay.getWidth();
        mNoticeDialog.getWindow().setGravity(Gravity.BOTTOM);
        mNoticeDialog.getWindow().setAttributes(attributes);
        mNoticeDialog.setCancelable(false);
        TextView mNoticeCancel=(TextView) dialogView.findViewById(R.id.tv_person_notice_cancel);
        TextView mNoticeOk=(TextView) dialogView.findViewById(R.id.tv_person_notice_ok);
        mNoticeCancel.setOnClickListener(cancel);
        mNoticeOk.setOnClickListener(ok);
    }

    /**
     * Shows a delete-confirmation sheet with the given labels. Both buttons only dismiss it, so
     * nothing is reported back to the caller.
     */
    public void showPerBottomDialog(Activity activity, Context context, String delText, String contentText){
        Window window;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.dialog_per, null);
        mPerBottomDialog = mBuilder.create();
        mPerBottomDialog.setView(dialogView);
        mPerBottomDialog.show();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        window = mPerBottomDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = defaultDisplay.getWidth();
        mPerBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        mPerBottomDialog.getWindow().setAttributes(attributes);
        // Views are found through the dialog rather than through dialogView, which works once the
        // dialog has been shown.
        TextView delTag = mPerBottomDialog.findViewById(R.id.tv_del_tag);
        TextView contentTag = mPerBottomDialog.findViewById(R.id.tv_content_tag);
        delTag.setText(delText);
        contentTag.setText(contentText);
        mPerBottomDialog.findViewById(R.id.tv_resume_del_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPerBottomDialog.dismiss();
            }
        });
        mPerBottomDialog.findViewById(R.id.tv_resume_del_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPerBottomDialog.dismiss();
            }
        });

    }

    /**
     * Like the other overload, but the OK button runs the caller's listener, which does not
     * dismiss the sheet; cancel still dismisses it.
     */
    public void showPerBottomDialog(Activity activity, Context context, String delText, String contentText,View.OnClickListener ok){
        Window window;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.Dialog_FS);
        View dialogView = View.inflate(context, R.layout.dialog_per, null);
        mPerBottomDialog = mBuilder.create();
        mPerBottomDialog.setView(dialogView);
        mPerBottomDialog.show();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        window = mPerBottomDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = defaultDisplay.getWidth();
        mPerBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        mPerBottomDialog.getWindow().setAttributes(attributes);
        TextView delTag = mPerBottomDialog.findViewById(R.id.tv_del_tag);
        TextView contentTag = mPerBottomDialog.findViewById(R.id.tv_content_tag);
        delTag.setText(delText);
        contentTag.setText(contentText);
        mPerBottomDialog.findViewById(R.id.tv_resume_del_ok).setOnClickListener(ok);
        mPerBottomDialog.findViewById(R.id.tv_resume_del_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPerBottomDialog.dismiss();
            }
        });

    }


    /**
     * A null field means no job dialog has been shown yet, so nothing is dismissed.
     */
    public static void closJobDialog() {
        if (dialog!=null) {
            dialog.dismiss();
        }
    }
    /**
     * Works like closJobDialog, for the update sheet.
     */
    public static void closeUpdataDialog(){
        if (mUpdataDialog!=null){
            mUpdataDialog.dismiss();
        }
    }

    /**
     * Works like closJobDialog, for the notice sheet.
     */
    public static void closeNoticeDialog(){
        if (mNoticeDialog!=null){
            mNoticeDialog.dismiss();
        }
    }

    public static void closePerDialog(){
        if (mPerDialog!=null){
            mPerDialog.dismiss();
        }
    }

}
