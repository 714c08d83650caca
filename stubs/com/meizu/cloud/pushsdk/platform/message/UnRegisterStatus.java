/* Stand-in for the Meizu push SDK (not available here). */
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
