/*
 * Declares a screen whose only work is to show the login_fragment layout when it is created with
 * both a saved state and a persistent state bundle.
 */
package com.syvaria.mvp.Com_Ver.actvity;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.syvaria.android.R;

public class LoginActivity extends FragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.login_fragment);

    }
}
