/*
 * Lets a caller hand one Activity to the implementer through a setter.
 */
package com.syvaria.mvp.Com_Ver.view;

import android.app.Activity;

public interface TestInterface {
    void setActivity(Activity activity);
}
