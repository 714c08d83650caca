package com.syvaria.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Dialog with the given theme that shows the given layout; its views can be found once shown.
 */
public class CustomerDialog extends Dialog {

    private final int mLayoutId;

    public CustomerDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        mLayoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutId);
    }
}
