/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): told of the connection
   to the in-process IM cloud after initSDK. */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
