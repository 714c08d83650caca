package com.syvaria.mvp.Com_Ver.uiview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.syvaria.android.R;

/**
 * One loading dialog (layout com_view_load_dialog with its turning image) shared by all screens:
 * show opens it unless it is already open, dismiss closes it.
 */
public class LoadDialog {

    private static Dialog sDialog;

    public static void show(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (sDialog != null && sDialog.isShowing()) {
            return;
        }
        sDialog = new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.com_view_load_dialog, null);
        view.findViewById(R.id.img).startAnimation(AnimationUtils.loadAnimation(context, R.anim.load_animation));
        sDialog.setContentView(view);
        sDialog.setCancelable(true);
        sDialog.show();
    }

    public static void dismiss(Context context) {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
