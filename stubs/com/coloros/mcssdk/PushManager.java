/* Stand-in for the older OPPO (ColorOS) push SDK (not available here): it reads the register id of the Heytap stand-in. */
package com.coloros.mcssdk;

import com.heytap.msp.push.HeytapPushManager;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getRegisterID() {
        return HeytapPushManager.getRegisterID();
    }
}
