package com.syvaria.mvp.Com_Ver.uiview;

import android.content.Context;

import java.util.Arrays;

/**
 * Picker of an interview result (结果待定, 面试通过, 不合适): the one-wheel picker
 * CustomSingleWheelViewDialog over these labels, sending the chosen label.
 */
public class InterviewWheelViewDialog extends CustomSingleWheelViewDialog {

    public interface DateChooseInterface {
        void getDateTime(String time);
    }

    public InterviewWheelViewDialog(Context context, final DateChooseInterface dateChooseInterface) {
        super(context, new CustomSingleWheelViewDialog.DateChooseInterface() {
            @Override
            public void getChooseText(String text, boolean blnBeLongTerm) {
                dateChooseInterface.getDateTime(text);
            }
        }, Arrays.asList("结果待定", "面试通过", "不合适"));
    }
}
