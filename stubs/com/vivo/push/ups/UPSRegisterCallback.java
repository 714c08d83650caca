/* Stand-in for the vivo push SDK (not available here). */
package com.vivo.push.ups;

public interface UPSRegisterCallback {
    void onResult(TokenResult tokenResult);
}
