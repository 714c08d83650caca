package com.syvaria.mvp.Com_Ver.uiview;

import android.content.Context;

import com.syvaria.mvp.Per_Ver.uiview.CustomDateChooseWheelViewPersonDialog;

/**
 * Date picker of the company side: the same year, month and day picker as the job seeker's
 * (CustomDateChooseWheelViewPersonDialog).
 */
public class CustomDateChooseWheelViewDialog extends CustomDateChooseWheelViewPersonDialog {

    public interface DateChooseInterface extends CustomDateChooseWheelViewPersonDialog.DateChooseInterface {
    }

    public CustomDateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        super(context, dateChooseInterface);
    }
}
