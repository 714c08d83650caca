/*
 * Shows the account screen by inflating the my-account layout on top of the shared base activity.
 */
package com.syvaria.activity;

import android.os.Bundle;

import com.syvaria.android.R;

public class ActAccount extends ActBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_myaccount);
    }
}
