package com.syvaria.mvp.Com_Ver.uiview;

import android.content.Context;

import java.util.Calendar;

/**
 * Picker of the expiry date of a company licence: year, month and day from this year on, and the
 * long-term box when showLongTime(true). Confirm sends "yyyy-MM-dd".
 */
public class CustomDateChooseWheelViewDialogCompanyLicence extends DateChooseWheelViewDialog {

    public CustomDateChooseWheelViewDialogCompanyLicence(Context context, DateChooseInterface dateChooseInterface) {
        super(context, dateChooseInterface, Calendar.getInstance().get(Calendar.YEAR), 51, false);
    }
}
