/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): the offline-push
   settings of sendMessage. The app passes none, and there is no push service here. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
