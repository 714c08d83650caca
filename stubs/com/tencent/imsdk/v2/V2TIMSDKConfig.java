/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): the settings given to
   initSDK. The in-process cloud writes no log, so the log level changes nothing. */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_INFO = 4;

    public void setLogLevel(int logLevel) {
    }
}
